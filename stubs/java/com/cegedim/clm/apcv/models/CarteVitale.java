// Remplace un bean du modèle JSON du client ApCV de Cegedim (com.cegedim.clm.apcv.models, voir APCVClient).
package com.cegedim.clm.apcv.models;

import java.io.Serializable;

public class CarteVitale implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nomFamille;
	private String nomUsage;
	private String prenom;
	private int qualite;
	private String dateNaissance;
	private int rangNaissance;
	private String natureCarte;
	private String numSerie;
	private Nir nirCertifie;
	private Nir nirAssure;
	private OrganismeAMO amo;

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

	public int getQualite() {
		return qualite;
	}

	public void setQualite(int qualite) {
		this.qualite = qualite;
	}

	public String getDateNaissance() {
		return dateNaissance;
	}

	public void setDateNaissance(String dateNaissance) {
		this.dateNaissance = dateNaissance;
	}

	public int getRangNaissance() {
		return rangNaissance;
	}

	public void setRangNaissance(int rangNaissance) {
		this.rangNaissance = rangNaissance;
	}

	public String getNatureCarte() {
		return natureCarte;
	}

	public void setNatureCarte(String natureCarte) {
		this.natureCarte = natureCarte;
	}

	public String getNumSerie() {
		return numSerie;
	}

	public void setNumSerie(String numSerie) {
		this.numSerie = numSerie;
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
}
