// Remplace l'exception de la bibliothèque cliente TPG de Cegedim (services tiers payant des AMC), qu'aucun dépôt ne
// sert : codes d'erreur et traces d'échange (logIn = réponse reçue, logOut = requête envoyée, null sans échange).
package com.cegedim.clm.tpg.client;

public class TPGException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;
	private final String detailCode;
	private final String detailLabel;
	private final String logIn;
	private final String logOut;

	public TPGException(String errorCode, String detailCode, String detailLabel, String logIn, String logOut) {
		super(detailLabel);
		this.errorCode = errorCode;
		this.detailCode = detailCode;
		this.detailLabel = detailLabel;
		this.logIn = logIn;
		this.logOut = logOut;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getDetailCode() {
		return detailCode;
	}

	public String getDetailLabel() {
		return detailLabel;
	}

	public String getLogIn() {
		return logIn;
	}

	public String getLogOut() {
		return logOut;
	}
}
