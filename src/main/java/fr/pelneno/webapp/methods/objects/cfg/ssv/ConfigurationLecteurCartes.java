/*
 * Holds the configuration of one card reader as plain text: its group, manufacturer, type, serial
 * number, operating system and declared software count, plus an optional list of LogicielLecteur
 * entries. The no-argument constructor sets every text field to an empty string. Neither
 * constructor fills the list, so it stays null until setLstLogicielLecteur is called. The software
 * count is text stored separately, and nothing keeps it equal to the list size.
 */
package fr.pelneno.webapp.methods.objects.cfg.ssv;

import java.util.List;

public class ConfigurationLecteurCartes {

private String groupe;
private String nomConstructeurLecteur;
private String typeLecteur;
private String noSerieLecteur;
private String oSLecteur;
/**
 * Kept as text and not derived from lstLogicielLecteur, so for example "3" may sit beside a list
 * of two entries or a null list.
 */
private String nombreLogicielsLecteur;
/**
 * The setter stores the caller's list reference, so later changes the caller makes to that list
 * show through the getter.
 */
private List<LogicielLecteur> lstLogicielLecteur;



  public ConfigurationLecteurCartes() {
  	groupe = "";
  	nomConstructeurLecteur = "";
  	typeLecteur = "";
  	noSerieLecteur = "";
  	oSLecteur = "";
  	nombreLogicielsLecteur = "";
  	// Callers of getLstLogicielLecteur must expect null here and not an empty list.
  	lstLogicielLecteur = null;
  }
  
  /**
   * Arguments are stored as given, null included, and the software list is left null.
   */
  public ConfigurationLecteurCartes(String	groupe
  	  										,String	nomConstructeurLecteur
  	  										,String	typeLecteur
  	  										,String	noSerieLecteur
  	  										,String	oSLecteur
  	  										,String	nombreLogicielsLecteur) {
  	this.groupe = groupe;
  	this.nomConstructeurLecteur = nomConstructeurLecteur;
  	this.typeLecteur = typeLecteur;
  	this.noSerieLecteur = noSerieLecteur;
  	this.oSLecteur = oSLecteur;
  	this.nombreLogicielsLecteur = nombreLogicielsLecteur;
  }
  
	public String getGroupe() {
  	return groupe;
  }
	public void setGroupe(String groupe) {
  	this.groupe = groupe;
  }
	public String getNomConstructeurLecteur() {
  	return nomConstructeurLecteur;
  }
	public void setNomConstructeurLecteur(String nomConstructeurLecteur) {
  	this.nomConstructeurLecteur = nomConstructeurLecteur;
  }
	public String getTypeLecteur() {
  	return typeLecteur;
  }
	public void setTypeLecteur(String typeLecteur) {
  	this.typeLecteur = typeLecteur;
  }
	public String getNoSerieLecteur() {
  	return noSerieLecteur;
  }
	public void setNoSerieLecteur(String noSerieLecteur) {
  	this.noSerieLecteur = noSerieLecteur;
  }
	public String getoSLecteur() {
  	return oSLecteur;
  }
	public void setoSLecteur(String oSLecteur) {
  	this.oSLecteur = oSLecteur;
  }
	public String getNombreLogicielsLecteur() {
  	return nombreLogicielsLecteur;
  }
	public void setNombreLogicielsLecteur(String nombreLogicielsLecteur) {
  	this.nombreLogicielsLecteur = nombreLogicielsLecteur;
  }

	public List<LogicielLecteur> getLstLogicielLecteur() {
		return lstLogicielLecteur;
	}

	public void setLstLogicielLecteur(List<LogicielLecteur> lstLogicielLecteur) {
		this.lstLogicielLecteur = lstLogicielLecteur;
	}

}
