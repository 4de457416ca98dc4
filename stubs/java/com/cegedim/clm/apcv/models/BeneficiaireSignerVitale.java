// Remplace un bean du modèle JSON du client ApCV de Cegedim (com.cegedim.clm.apcv.models, voir APCVClient).
package com.cegedim.clm.apcv.models;

import java.io.Serializable;

public class BeneficiaireSignerVitale implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nomFamille;
	private String nomUsage;
	private String prenom;
	private Nir nirCertifie;
	private Nir nirAssure;
	private OrganismeAMO amo;
	private String numeroAMC;

	public String getNomFamille() {
		return nomFamille;
	}

	public void setNomFamille(String nomFamille) {
		this.nomFamille = nomFamille;
	}

	public String getNomUsage() {
		return nomUsage;
	}

	public void setNomUsage(String nomUsage) {
		this.nomUsage = nomUsage;
	}

	public String getPrenom() {
		return prenom;
	}

	public void setPrenom(String prenom) {
		this.prenom = prenom;
	}

	public Nir getNirCertifie() {
		return nirCertifie;
	}

	public void setNirCertifie(Nir nirCertifie) {
		this.nirCertifie = nirCertifie;
	}

	public Nir getNirAssure() {
		return nirAssure;
	}

	public void setNirAssure(Nir nirAssure) {
		this.nirAssure = nirAssure;
	}

	public OrganismeAMO getAmo() {
		return amo;
	}

	public void setAmo(OrganismeAMO amo) {
		this.amo = amo;
	}

	public String getNumeroAMC() {
		return numeroAMC;
	}

	public void setNumeroAMC(String numeroAMC) {
		this.numeroAMC = numeroAMC;
	}
}
