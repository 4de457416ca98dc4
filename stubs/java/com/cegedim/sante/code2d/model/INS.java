// Remplace le modèle du datamatrix INS de Cegedim : l'INS qu'il porte (voir com.cegedim.clm.ins.INSClient).
package com.cegedim.sante.code2d.model;

import java.io.Serializable;

public class INS implements Serializable {

	private static final long serialVersionUID = 1L;

	private String numIdentifiant;
	private String cle;
	private String oid;

	public String getNumIdentifiant() {
		return numIdentifiant;
	}

	public void setNumIdentifiant(String numIdentifiant) {
		this.numIdentifiant = numIdentifiant;
	}

	public String getCle() {
		return cle;
	}

	public void setCle(String cle) {
		this.cle = cle;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}
}
