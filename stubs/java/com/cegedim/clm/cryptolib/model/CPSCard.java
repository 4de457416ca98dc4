/*
 * Stand-in des données de carte CPS de la CryptoLib CPS (com.cegedim.clm.cryptolib.model.CPSCard),
 * rendues par CryptoLibWrapper.readCardLite().
 */
package com.cegedim.clm.cryptolib.model;

public class CPSCard {

	private final InfosPS infosPS;
	private final InfosCarte infosCarte;

	public CPSCard(InfosPS infosPS, InfosCarte infosCarte) {
		this.infosPS = infosPS;
		this.infosCarte = infosCarte;
	}

	public InfosPS getInfosPS() {
		return infosPS;
	}

	public InfosCarte getInfosCarte() {
		return infosCarte;
	}
}
