/*
 * Stand-in des données de la carte CPS de la CryptoLib CPS (com.cegedim.clm.cryptolib.model),
 * rendues par CPSCard.getInfosCarte() ; dates au format aaaaMMjj.
 */
package com.cegedim.clm.cryptolib.model;

public class InfosCarte {

	private final String idCarteLog;
	private final String dateDebutVal;
	private final String dateFinVal;

	public InfosCarte(String idCarteLog, String dateDebutVal, String dateFinVal) {
		this.idCarteLog = idCarteLog;
		this.dateDebutVal = dateDebutVal;
		this.dateFinVal = dateFinVal;
	}

	public String getIdCarteLog() {
		return idCarteLog;
	}

	public String getDateDebutVal() {
		return dateDebutVal;
	}

	public String getDateFinVal() {
		return dateFinVal;
	}
}
