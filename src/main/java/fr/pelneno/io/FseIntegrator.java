package fr.pelneno.io;

/**
 * Identification de l'éditeur intégrateur dans le flux FseIO (JSON).
 */
public class FseIntegrator {
	private String name = "";
	private String key = "";
	private String os = "";

	public FseIntegrator() {
	}

	public FseIntegrator(String name, String key, String os) {
		this.name = name;
		this.key = key;
		this.os = os;
	}

	public String getName() {
		return name;
	}

	public String getKey() {
		return key;
	}

	public void setOs(String os) {
		this.os = os;
	}
}
