/*
 * Collects eleven string values and one nested Api object in a mutable bean that is filled through
 * setters and read through getters. The string fields start as empty strings, but the Api
 * reference starts as null, so a reader walking from here into the Api sections must check for
 * null first.
 */
package fr.pelneno.webapp.methods.objects;

import fr.pelneno.webapp.methods.objects.cfg.Api;

public class VER2Output {

	private String serveur = "";
	private String demon = "";
	private String organismes = "";
	private String socle = "";
	private String cdc = "";
	private String dateCdc = "";
	private String dateTarifs = "";
	/**
	 * This field is spelled noIdentiteNationale here but noIdentiteNational in Version, and
	 * mailUtilisateur here corresponds by name to mail there. Moving values between the two
	 * classes therefore needs an explicit field-by-field mapping rather than name matching.
	 */
	private String noIdentiteNationale = "";
	private String mailUtilisateur = "";
	private String activationOCT = "";
	private String mailOCT = "";

	/**
	 * Null until setApi is called. The Api is stored by reference, so changes made through the
	 * caller's object to it or to its Ssv, Srt and Sts parts show up here.
	 */
	private Api api = null;

	public String getServeur() {
		return serveur;
	}

	public void setServeur(String serveur) {
		this.serveur = serveur;
	}

	public String getDemon() {
		return demon;
	}

	public void setDemon(String demon) {
		this.demon = demon;
	}

	public String getOrganismes() {
		return organismes;
	}

	public void setOrganismes(String organismes) {
		this.organismes = organismes;
	}

	public String getSocle() {
		return socle;
	}

	public void setSocle(String socle) {
		this.socle = socle;
	}

	public String getCdc() {
		return cdc;
	}

	public void setCdc(String cdc) {
		this.cdc = cdc;
	}

	public String getDateCdc() {
		return dateCdc;
	}

	public void setDateCdc(String dateCdc) {
		this.dateCdc = dateCdc;
	}

	public String getDateTarifs() {
		return dateTarifs;
	}

	public void setDateTarifs(String dateTarifs) {
		this.dateTarifs = dateTarifs;
	}

	public Api getApi() {
		return api;
	}

	public void setApi(Api api) {
		this.api = api;
	}

	public String getNoIdentiteNationale() {
		return noIdentiteNationale;
	}

	public void setNoIdentiteNationale(String noIdentiteNationale) {
		this.noIdentiteNationale = noIdentiteNationale;
	}

	public String getMailUtilisateur() {
		return mailUtilisateur;
	}

	public void setMailUtilisateur(String mailUtilisateur) {
		this.mailUtilisateur = mailUtilisateur;
	}

	public String getActivationOCT() {
		return activationOCT;
	}

	public void setActivationOCT(String activationOCT) {
		this.activationOCT = activationOCT;
	}

	public String getMailOCT() {
		return mailOCT;
	}

	public void setMailOCT(String mailOCT) {
		this.mailOCT = mailOCT;
	}

}
