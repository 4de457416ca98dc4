// Remplace l'exception du client INSi de Cegedim (voir INSClient) : erreur technique d'un appel.
package com.cegedim.clm.ins;

public class INSException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;

	public INSException(String errorCode, String message) {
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
}
