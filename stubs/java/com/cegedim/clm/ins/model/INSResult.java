// Remplace les résultats du client INSi de Cegedim (com.cegedim.clm.ins.model), qu'aucun dépôt ne sert. L'appelant
// les sérialise avec Gson : les noms des champs sont ceux du JSON rendu au serveur JFSE (voir INSClient).
package com.cegedim.clm.ins.model;

import java.io.Serializable;

public class INSResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String erreurCode;
	private String erreurMessage;
	private String erreurDetailCode;
	private String erreurDetailLabel;
	private String nomNaissance;
	private String prenomsNaissance;
	private String sexe;
	private String dateNaissance;
	private String lieuNaissance;
	private INS insActif;

	public String getErreurCode() {
		return erreurCode;
	}

	public void setErreurCode(String erreurCode) {
		this.erreurCode = erreurCode;
	}

	public String getErreurMessage() {
		return erreurMessage;
	}

	public void setErreurMessage(String erreurMessage) {
		this.erreurMessage = erreurMessage;
	}

	public String getErreurDetailCode() {
		return erreurDetailCode;
	}

	public String getErreurDetailLabel() {
		return erreurDetailLabel;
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

	public INS getInsActif() {
		return insActif;
	}

	public void setInsActif(INS insActif) {
		this.insActif = insActif;
	}
}
