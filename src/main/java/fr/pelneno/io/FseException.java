package fr.pelneno.io;

/**
 * Erreur portée par le bloc method.lstException du flux FseIO (JSON).
 */
public class FseException {
	private int code = 0;
	private String source = "";
	private String description = "";
	private String details = "";

	public FseException() {
	}

	public FseException(int code, String source, String description, String details) {
		this.code = code;
		this.source = source;
		this.description = description;
		this.details = details;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}
}
