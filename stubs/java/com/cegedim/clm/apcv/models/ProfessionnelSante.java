// Remplace un bean du modèle JSON du client ApCV de Cegedim (com.cegedim.clm.apcv.models, voir APCVClient).
package com.cegedim.clm.apcv.models;

import java.io.Serializable;

public class ProfessionnelSante implements Serializable {

	private static final long serialVersionUID = 1L;

	private String identifiantFacturation;
	private String idNatPS;
	private String nom;

	public String getIdentifiantFacturation() {
		return identifiantFacturation;
	}

	public void setIdentifiantFacturation(String identifiantFacturation) {
		this.identifiantFacturation = identifiantFacturation;
	}

	public String getIdNatPS() {
		return idNatPS;
	}

	public void setIdNatPS(String idNatPS) {
		this.idNatPS = idNatPS;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}
}
