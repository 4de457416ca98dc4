// Remplace la réponse AnnuaireResponse de la bibliothèque cliente TPG de Cegedim, qu'aucun dépôt ne sert : la
// réponse du service et les traces d'échange (logIn = réponse reçue, logOut = requête envoyée), au format des
// traces Apache CXF.
package com.cegedim.clm.tpg.client.service;

import fr.annuaireamc.ws.OutputData;

import java.io.Serializable;

public class AnnuaireResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private final OutputData donnee;
	private final String logIn;
	private final String logOut;

	public AnnuaireResponse(OutputData donnee, String logIn, String logOut) {
		this.donnee = donnee;
		this.logIn = logIn;
		this.logOut = logOut;
	}

	public OutputData getData() {
		return donnee;
	}

	public String getLogIn() {
		return logIn;
	}

	public String getLogOut() {
		return logOut;
	}
}
