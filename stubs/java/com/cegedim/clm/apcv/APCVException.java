// Remplace l'exception du client ApCV de Cegedim (voir APCVClient) : erreur technique d'un appel ApCV.
package com.cegedim.clm.apcv;

public class APCVException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;

	public APCVException(String errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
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
