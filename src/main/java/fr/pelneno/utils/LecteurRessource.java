/*
 * Bean pairing a reader number with a resource name; both start at non-null defaults (0 and an
 * empty string) until their setters are called.
 */
package fr.pelneno.utils;

/** 
 @ingroup fac
 */
public class LecteurRessource {

	// -------------------------------------------------------------------------------------------------------------------------
	private int noLecteur = 0;
	private String nomRessource = "";

	public int getNoLecteur() {
		return noLecteur;
	}

	public void setNoLecteur(int noLecteur) {
		this.noLecteur = noLecteur;
	}

	public String getNomRessource() {
		return nomRessource;
	}

	public void setNomRessource(String nomRessource) {
		this.nomRessource = nomRessource;
	}
}
