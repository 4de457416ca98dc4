// Remplace l'exception fonctionnelle du client DMT (IMTi) de Cegedim (voir DMTClient). Elle voyage sérialisée dans
// l'IMTIResponse du projet.
package com.cegedim.clm.dmt;

public class DMTException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;

	public DMTException(String errorCode, String message) {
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
