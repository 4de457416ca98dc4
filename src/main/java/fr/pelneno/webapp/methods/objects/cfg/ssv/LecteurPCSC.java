/*
 * Holds a reader's group, name and card-type text. The card type is never kept as the raw code:
 * the three-argument constructor and setTypeCarte both pass it through getTypeCarteDescription.
 */
package fr.pelneno.webapp.methods.objects.cfg.ssv;

public class LecteurPCSC {

private String groupe;
private String nom;
private String typeCarte;


public LecteurPCSC() {
	groupe = "";
	nom = "";
	// Stays empty here instead of holding a description, so getTypeCarte returns "" until a type
	// is set.
	typeCarte = "";
}
public LecteurPCSC(String groupe, String nom, String typeCarte) {
	this.groupe = groupe;
	this.nom = nom;
	this.typeCarte = getTypeCarteDescription(typeCarte);
}
public String getGroupe() {
	return groupe;
}
public void setGroupe(String groupe) {
	this.groupe = groupe;
}
public String getNom() {
	return nom;
}
public void setNom(String nom) {
	this.nom = nom;
}
public String getTypeCarte() {
	return typeCarte;
}
/**
 * Expects the numeric code, so passing back a description from getTypeCarte gives "pas de carte
 * présente".
 */
public void setTypeCarte(String typeCarte) {
	this.typeCarte = getTypeCarteDescription(typeCarte);
}

/**
 * Parses the code as an integer, and null or non-numeric text falls back to 0. For example "2"
 * gives "carte PS", while "7" or "abc" gives the default text.
 */
private String getTypeCarteDescription(String value) {
	
	String typeCarteDescription = "";
	int valueInt = 0;
	
	try {
		valueInt = (new Integer(value)).intValue();
	}
	catch (Exception e) {
		valueInt = 0;
	}

	switch (valueInt) {
		case 1 :
			typeCarteDescription = "carte vitale";
			break;
		case 2 :
			typeCarteDescription = "carte PS";
			break;
		case 3:
			typeCarteDescription = "carte inconnue";
			break;
		default:
			typeCarteDescription = "pas de carte pr\u00e9sente";
			break;
	}
	
	return typeCarteDescription;
}

}
