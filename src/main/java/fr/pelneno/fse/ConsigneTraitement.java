/*
 * Groups a code, an optional libelle and up to three Consigne objects (Sd, Ad, Hc). The values
 * come from one of four ReponseIdb consigne levels: domaine, categorie de soins, acte or service
 * additionnel. Each constructor reads the same getters from its own source type, so the four must
 * stay aligned when a consigne kind is added.
 */
package fr.pelneno.fse;

import amc.med.ReponseIdb;

import java.io.Serializable;

public class ConsigneTraitement implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String code = ""; 
	/**
	 * libelle starts null, not empty, and only the service additionnel constructor sets it.
	 */
	private String libelle = null;
	private Consigne consigneSd = null;
	private Consigne consigneAd = null;
	private Consigne consigneHc = null;
	
	public ConsigneTraitement() {
		
	}
	
	public ConsigneTraitement(ReponseIdb.Prestation.Consignes.Domaine domaine) {
		this.code = domaine.getCode();
		// Each Consigne is created with no null check on its source, so these fields are non-null
		// after the constructor. The Consigne constructor calls getCode on its argument, so a
		// missing source consigne throws NullPointerException.
		this.consigneSd = new Consigne(domaine.getConsigneSd());
		this.consigneAd = new Consigne(domaine.getConsigneAd());
		this.consigneHc = new Consigne(domaine.getConsigneHc());
	}
	
	public ConsigneTraitement(ReponseIdb.Prestation.Consignes.ListeCategoriesSoins.CategorieSoins categorieSoins) {
		this.code = categorieSoins.getCode();
		this.consigneSd = new Consigne(categorieSoins.getConsigneSd());
		this.consigneAd = new Consigne(categorieSoins.getConsigneAd());
		this.consigneHc = new Consigne(categorieSoins.getConsigneHc());
	}

	public ConsigneTraitement(ReponseIdb.Prestation.Consignes.ListeActes.Acte acte) {
		this.code = acte.getCode();
		this.consigneSd = new Consigne(acte.getConsigneSd());
		this.consigneAd = new Consigne(acte.getConsigneAd());
		this.consigneHc = new Consigne(acte.getConsigneHc());
	}

	public ConsigneTraitement(ReponseIdb.Prestation.Consignes.ListeServicesAdditionnels.ServiceAdditionnel serviceAdditionnel) {
		this.code = serviceAdditionnel.getCode();
		this.libelle = serviceAdditionnel.getLibelle();
		// This constructor sets no consigneAd, so for a service additionnel getConsigneAd returns
		// null and callers must handle it.
		this.consigneSd = new Consigne(serviceAdditionnel.getConsigneSd());
		this.consigneHc = new Consigne(serviceAdditionnel.getConsigneHc());
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Consigne getConsigneSd() {
		return consigneSd;
	}

	public void setConsigneSd(Consigne consigneSd) {
		this.consigneSd = consigneSd;
	}

	public Consigne getConsigneAd() {
		return consigneAd;
	}

	public void setConsigneAd(Consigne consigneAd) {
		this.consigneAd = consigneAd;
	}

	public Consigne getConsigneHc() {
		return consigneHc;
	}

	public void setConsigneHc(Consigne consigneHc) {
		this.consigneHc = consigneHc;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	

	
	
}
