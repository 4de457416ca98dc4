package fr.pelneno.webapp.security;

/**
 * Résultat d'un appel au serveur WebJFSE : code HTTP, JSON rendu, URL à ouvrir, erreur éventuelle.
 */
public class ResponseObject {
	private int httpCode = 0;
	private String jsonContent = "";
	private String url = "";
	private int errorCode = 0;
	private String errorLabel = "";

	public int getHttpCode() {
		return httpCode;
	}

	public void setHttpCode(int httpCode) {
		this.httpCode = httpCode;
	}

	public String getJsonContent() {
		return jsonContent;
	}

	public void setJsonContent(String jsonContent) {
		this.jsonContent = jsonContent;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorLabel() {
		return errorLabel;
	}

	public void setErrorLabel(String errorLabel) {
		this.errorLabel = errorLabel;
	}
}
