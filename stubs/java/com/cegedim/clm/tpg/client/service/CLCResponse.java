// Remplace la réponse CLCResponse de la bibliothèque cliente TPG de Cegedim, qu'aucun dépôt ne sert : la
// réponse du service et les traces d'échange (logIn = réponse reçue, logOut = requête envoyée), au format des
// traces Apache CXF.
package com.cegedim.clm.tpg.client.service;

import amc.med.ReponseClc;

import java.io.Serializable;

public class CLCResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private final ReponseClc donnee;
	private final String logIn;
	private final String logOut;

	public CLCResponse(ReponseClc donnee, String logIn, String logOut) {
		this.donnee = donnee;
		this.logIn = logIn;
		this.logOut = logOut;
	}

	public ReponseClc getCLCResponse() {
		return donnee;
	}

	public String getLogIn() {
		return logIn;
	}

	public String getLogOut() {
		return logOut;
	}
}
