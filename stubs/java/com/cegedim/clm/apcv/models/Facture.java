// Remplace un bean du modèle JSON du client ApCV de Cegedim (com.cegedim.clm.apcv.models, voir APCVClient).
package com.cegedim.clm.apcv.models;

import java.io.Serializable;
import java.util.List;

public class Facture implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private String date;
	private String numero;
	private String montantTotal;
	private String montantPaye;
	private List<Prestation> prestations;
	private BeneficiaireSignerVitale beneficiaire;
	private String donneeFSE;
	private String donneeDRE;
	private ProfessionnelSante professionnelSante;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getMontantTotal() {
		return montantTotal;
	}

	public void setMontantTotal(String montantTotal) {
		this.montantTotal = montantTotal;
	}

	public String getMontantPaye() {
		return montantPaye;
	}

	public void setMontantPaye(String montantPaye) {
		this.montantPaye = montantPaye;
	}

	public List<Prestation> getPrestations() {
		return prestations;
	}

	public void setPrestations(List<Prestation> prestations) {
		this.prestations = prestations;
	}

	public BeneficiaireSignerVitale getBeneficiaire() {
		return beneficiaire;
	}

	public void setBeneficiaire(BeneficiaireSignerVitale beneficiaire) {
		this.beneficiaire = beneficiaire;
	}

	public String getDonneeFSE() {
		return donneeFSE;
	}

	public void setDonneeFSE(String donneeFSE) {
		this.donneeFSE = donneeFSE;
	}

	public String getDonneeDRE() {
		return donneeDRE;
	}

	public void setDonneeDRE(String donneeDRE) {
		this.donneeDRE = donneeDRE;
	}

	public ProfessionnelSante getProfessionnelSante() {
		return professionnelSante;
	}

	public void setProfessionnelSante(ProfessionnelSante professionnelSante) {
		this.professionnelSante = professionnelSante;
	}
}
