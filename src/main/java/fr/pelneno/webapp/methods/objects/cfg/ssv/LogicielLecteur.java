/*
 * Describes one software entry of a card reader: its name, version, date-time and checksum, all
 * stored as unvalidated text.
 */
package fr.pelneno.webapp.methods.objects.cfg.ssv;

public class LogicielLecteur {

private String nom;
private String noVersion;
private String dateHeure;
private String checksum;

  /**
   * Starts every field as an empty string so the getters never return null for an object built
   * this way.
   */
  public LogicielLecteur() {
  	nom="";
  	noVersion="";
  	dateHeure="";
  	checksum="";
  }
  
	/**
	 * Stores the values as given, with no parsing of the date-time or checking of the checksum.
	 */
	public LogicielLecteur(String nom, String noVersion, String dateHeure, String checksum) {
  	this.nom = nom;
  	this.noVersion = noVersion;
  	this.dateHeure = dateHeure;
  	this.checksum = checksum;
  }
	
	public String getNom() {
  	return nom;
  }
	public void setNom(String nom) {
  	this.nom = nom;
  }
	public String getNoVersion() {
  	return noVersion;
  }
	public void setNoVersion(String noVersion) {
  	this.noVersion = noVersion;
  }
	public String getDateHeure() {
  	return dateHeure;
  }
	public void setDateHeure(String dateHeure) {
  	this.dateHeure = dateHeure;
  }
	public String getChecksum() {
  	return checksum;
  }
	public void setChecksum(String checksum) {
  	this.checksum = checksum;
  }

}
