/*
 * Holds twelve string values in a mutable bean with one getter and one setter per field. Every
 * field starts as an empty string, so a getter returns null only if null was passed to its setter,
 * which stores the value without checking.
 */
package fr.pelneno.webapp.methods.objects.cfg;

public class Version {

	/**
	 * Several names here differ from those in VER2Output. noIdentiteNational lacks the trailing e,
	 * mail stands where VER2Output has mailUtilisateur, and serveurVersion, daemonVersion and
	 * socleApiVersion match its serveur, demon and socle only loosely. Code that copies between
	 * the two classes must map each field by hand.
	 */
	private String organismes = "";
	private String cdc = "";
	private String dateCdc = "";
	private String dateTarifs = "";
	private String mail = "";
	private String noIdentiteNational = "";
	private String activationOCT = "";
	private String mailOCT = "";
	/**
	 * These version strings are stored as text and are never parsed or compared. This class alone
	 * cannot work out which of two versions is newer.
	 */
	private String serveurVersion = "";
	private String daemonVersion = "";
	private String ccamVersion = "";
	private String socleApiVersion = "";

	public String getCdc() {
		return cdc;
	}

	public void setCdc(String cdc) {
		this.cdc = cdc;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getServeurVersion() {
		return serveurVersion;
	}

	public void setServeurVersion(String serveurVersion) {
		this.serveurVersion = serveurVersion;
	}

	public String getDaemonVersion() {
		return daemonVersion;
	}

	public void setDaemonVersion(String daemonVersion) {
		this.daemonVersion = daemonVersion;
	}

	public String getCcamVersion() {
		return ccamVersion;
	}

	public void setCcamVersion(String ccamVersion) {
		this.ccamVersion = ccamVersion;
	}

	public String getSocleApiVersion() {
		return socleApiVersion;
	}

	public void setSocleApiVersion(String socleApiVersion) {
		this.socleApiVersion = socleApiVersion;
	}

	public String getOrganismes() {
		return organismes;
	}

	public void setOrganismes(String organismes) {
		this.organismes = organismes;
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

	public String getNoIdentiteNational() {
		return noIdentiteNational;
	}

	public void setNoIdentiteNational(String noIdentiteNational) {
		this.noIdentiteNational = noIdentiteNational;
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
