// Remplace un bean du modèle JSON du client ApCV de Cegedim (com.cegedim.clm.apcv.models, voir APCVClient).
package com.cegedim.clm.apcv.models;

import java.io.Serializable;

public class Nir implements Serializable {

	private static final long serialVersionUID = 1L;

	private String valeur;
	private String cle;

	public String getValeur() {
		return valeur;
	}

	public void setValeur(String valeur) {
		this.valeur = valeur;
	}

	public String getCle() {
		return cle;
	}

	public void setCle(String cle) {
		this.cle = cle;
	}
}
