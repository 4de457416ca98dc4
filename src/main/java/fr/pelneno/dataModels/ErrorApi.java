package fr.pelneno.dataModels;

/**
 * Code d'erreur de l'API SESAM-Vitale qui déclenche une réinitialisation de l'API, avec son conseil.
 */
public class ErrorApi {
	private int code;
	private String description;

	public ErrorApi(int code, String description) {
		this.code = code;
		this.description = description;
	}
}
