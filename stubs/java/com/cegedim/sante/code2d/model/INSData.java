// Remplace le modèle du datamatrix INS de Cegedim (com.cegedim.sante.code2d.model), qu'aucun dépôt ne sert : les
// traits d'identité qu'il porte. L'appelant le sérialise avec Gson (voir com.cegedim.clm.ins.INSClient).
package com.cegedim.sante.code2d.model;

import java.io.Serializable;

public class INSData implements Serializable {

	private static final long serialVersionUID = 1L;

	private INS ins;
	private String nomNaissance;
	private String prenomsNaissance;
	private String sexe;
	private String dateNaissance;
	private String lieuNaissance;

	public INS getIns() {
		return ins;
	}

	public void setIns(INS ins) {
		this.ins = ins;
	}

	public String getNomNaissance() {
		return nomNaissance;
	}

	public void setNomNaissance(String nomNaissance) {
		this.nomNaissance = nomNaissance;
	}

	public String getPrenomsNaissance() {
		return prenomsNaissance;
	}

	public void setPrenomsNaissance(String prenomsNaissance) {
		this.prenomsNaissance = prenomsNaissance;
	}

	public String getSexe() {
		return sexe;
	}

	public void setSexe(String sexe) {
		this.sexe = sexe;
	}

	public String getDateNaissance() {
		return dateNaissance;
	}

	public void setDateNaissance(String dateNaissance) {
		this.dateNaissance = dateNaissance;
	}

	public String getLieuNaissance() {
		return lieuNaissance;
	}

	public void setLieuNaissance(String lieuNaissance) {
		this.lieuNaissance = lieuNaissance;
	}
}
