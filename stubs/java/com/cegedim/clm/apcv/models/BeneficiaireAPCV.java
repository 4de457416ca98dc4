// Remplace un bean du modèle JSON du client ApCV de Cegedim (com.cegedim.clm.apcv.models, voir APCVClient).
package com.cegedim.clm.apcv.models;

import java.io.Serializable;

public class BeneficiaireAPCV implements Serializable {

	private static final long serialVersionUID = 1L;

	private Identite identite;
	private CarteVitale carteVitale;

	public Identite getIdentite() {
		return identite;
	}

	public void setIdentite(Identite identite) {
		this.identite = identite;
	}

	public CarteVitale getCarteVitale() {
		return carteVitale;
	}

	public void setCarteVitale(CarteVitale carteVitale) {
		this.carteVitale = carteVitale;
	}
}
