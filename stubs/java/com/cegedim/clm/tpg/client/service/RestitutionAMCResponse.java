// Remplace la réponse RestitutionAMCResponse de la bibliothèque cliente TPG de Cegedim, qu'aucun dépôt ne sert : la
// réponse du service et les traces d'échange (logIn = réponse reçue, logOut = requête envoyée), au format des
// traces Apache CXF.
package com.cegedim.clm.tpg.client.service;

import amc.restitutionamc.data.DemandeEtatAMCResponse;

import java.io.Serializable;

public class RestitutionAMCResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private final DemandeEtatAMCResponse donnee;
	private final String logIn;
	private final String logOut;

	public RestitutionAMCResponse(DemandeEtatAMCResponse donnee, String logIn, String logOut) {
		this.donnee = donnee;
		this.logIn = logIn;
		this.logOut = logOut;
	}

	public DemandeEtatAMCResponse getData() {
		return donnee;
	}

	public String getLogIn() {
		return logIn;
	}

	public String getLogOut() {
		return logOut;
	}
}
