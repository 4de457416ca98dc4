// Remplace un résultat du client INSi de Cegedim : l'INS (matricule, clé, OID de l'autorité d'affectation) ; voir INSClient.
package com.cegedim.clm.ins.model;

import java.io.Serializable;

public class INS implements Serializable {

	private static final long serialVersionUID = 1L;

	private String numIdentifiant;
	private String cle;
	private String oid;
	private String dateDebut;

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

	public String getDateDebut() {
		return dateDebut;
	}

	public void setDateDebut(String dateDebut) {
		this.dateDebut = dateDebut;
	}
}
