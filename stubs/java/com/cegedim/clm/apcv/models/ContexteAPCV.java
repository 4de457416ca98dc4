// Remplace un bean du modèle JSON du client ApCV de Cegedim (com.cegedim.clm.apcv.models, voir APCVClient).
package com.cegedim.clm.apcv.models;

import java.io.Serializable;

public class ContexteAPCV implements Serializable {

	private static final long serialVersionUID = 1L;

	private String identifiant;

	public String getIdentifiant() {
		return identifiant;
	}

	public void setIdentifiant(String identifiant) {
		this.identifiant = identifiant;
	}
}
