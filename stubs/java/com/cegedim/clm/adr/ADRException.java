// Remplace l'exception fonctionnelle du client ADR de Cegedim (voir ADRClient). Elle voyage sérialisée dans
// l'ADRResponse du projet.
package com.cegedim.clm.adr;

public class ADRException extends Exception {

	private static final long serialVersionUID = 1L;

	private String errorCode;

	public ADRException(String message) {
		super(message);
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	/** Détail d'une faute renvoyée par le service distant : le remplaçant n'en reçoit jamais. */
	public String getDetailCode() {
		return null;
	}

	/** Libellé d'une faute renvoyée par le service distant : le remplaçant n'en reçoit jamais. */
	public String getDetailLabel() {
		return null;
	}

	/** Réponse reçue avant l'erreur : le remplaçant lève ses exceptions avant tout échange. */
	public String getLogIn() {
		return null;
	}

	/** Requête envoyée avant l'erreur : le remplaçant lève ses exceptions avant tout échange. */
	public String getLogOut() {
		return null;
	}
}
