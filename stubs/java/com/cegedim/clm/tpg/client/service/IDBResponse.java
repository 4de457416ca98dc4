// Remplace la réponse IDBResponse de la bibliothèque cliente TPG de Cegedim, qu'aucun dépôt ne sert : la
// réponse du service et les traces d'échange (logIn = réponse reçue, logOut = requête envoyée), au format des
// traces Apache CXF.
package com.cegedim.clm.tpg.client.service;

import amc.med.ReponseIdb;

import java.io.Serializable;

public class IDBResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private final ReponseIdb donnee;
	private final String logIn;
	private final String logOut;

	public IDBResponse(ReponseIdb donnee, String logIn, String logOut) {
		this.donnee = donnee;
		this.logIn = logIn;
		this.logOut = logOut;
	}

	public ReponseIdb getIDBResponse() {
		return donnee;
	}

	public String getLogIn() {
		return logIn;
	}

	public String getLogOut() {
		return logOut;
	}
}
