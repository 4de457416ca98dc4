/*
 * Stand-in des données du porteur de la carte CPS de la CryptoLib CPS (com.cegedim.clm.cryptolib.model),
 * rendues par CPSCard.getInfosPS().
 */
package com.cegedim.clm.cryptolib.model;

public class InfosPS {

	private final String idNatPS;
	private final String nomExerc;
	private final String nomPatronym;
	private final String prenomUsuel;
	private final String typeCartePS;
	private final Integer codeProfessionPS;

	public InfosPS(String idNatPS, String nomExerc, String nomPatronym, String prenomUsuel, String typeCartePS, Integer codeProfessionPS) {
		this.idNatPS = idNatPS;
		this.nomExerc = nomExerc;
		this.nomPatronym = nomPatronym;
		this.prenomUsuel = prenomUsuel;
		this.typeCartePS = typeCartePS;
		this.codeProfessionPS = codeProfessionPS;
	}

	public String getIdNatPS() {
		return idNatPS;
	}

	public String getNomExerc() {
		return nomExerc;
	}

	public String getNomPatronym() {
		return nomPatronym;
	}

	public String getPrenomUsuel() {
		return prenomUsuel;
	}

	public String getTypeCartePS() {
		return typeCartePS;
	}

	public Integer getCodeProfessionPS() {
		return codeProfessionPS;
	}
}
