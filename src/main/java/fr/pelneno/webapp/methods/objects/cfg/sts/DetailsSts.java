/*
 * Holds the details of one STS module as seven text fields: group, module identifier and its
 * label, module version, external tables version, variant and comment. It only stores and returns
 * values. The two constructors differ only in whether the fields start empty or are supplied at
 * once.
 */
package fr.pelneno.webapp.methods.objects.cfg.sts;

public class DetailsSts {

private String groupe;
private String identificationModule;
/**
 * Set independently of identificationModule, so nothing keeps the label matching the identifier.
 */
private String identificationModuleLibelle;
private String versionModule;
private String versionTablesExternes;
private String variante;
private String commentaire;


/**
 * Empty strings keep the getters from returning null when the object is filled field by field.
 */
public DetailsSts() {
    groupe = "";
    identificationModule = "";
    identificationModuleLibelle = "";
    versionModule = "";
    versionTablesExternes = "";
    variante = "";
    commentaire = "";
}

/**
 * Takes seven Strings in field order, so a misplaced argument compiles and lands silently in the
 * wrong field.
 */
public DetailsSts(String groupe
    							,String identificationModule
    							,String	identificationModuleLibelle
    							,String versionModule
    							,String versionTablesExternes
    							,String variante
    							,String commentaire) {
  	this.groupe = groupe;
  	this.identificationModule = identificationModule;
  	this.identificationModuleLibelle = identificationModuleLibelle;
  	this.versionModule = versionModule;
  	this.versionTablesExternes = versionTablesExternes;
  	this.variante = variante;
  	// Stores the argument unchecked, so a null comment is kept as null.
  	this.commentaire= commentaire;
}

public String getGroupe() {
  	return groupe;
}
public void setGroupe(String groupe) {
  	this.groupe = groupe;
}
public String getIdentificationModule() {
  	return identificationModule;
}
public void setIdentificationModule(String identificationModule) {
  	this.identificationModule = identificationModule;
}
public String getIdentificationModuleLibelle() {
	return identificationModuleLibelle;
}
public void setIdentificationModuleLibelle(String identificationModuleLibelle) {
	this.identificationModuleLibelle = identificationModuleLibelle;
}
public String getVersionModule() {
  	return versionModule;
}
public void setVersionModule(String versionModule) {
  	this.versionModule = versionModule;
}
public String getVersionTablesExternes() {
  	return versionTablesExternes;
}
public void setVersionTablesExternes(String versionTablesExternes) {
  	this.versionTablesExternes = versionTablesExternes;
}
public String getVariante() {
  	return variante;
}
public void setVariante(String variante) {
  	this.variante = variante;
}
public String getCommentaire() {
	return commentaire;
}

public void setCommentaire(String commentaire) {
	this.commentaire = commentaire;
}
	
}
