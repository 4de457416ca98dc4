/*
 * Holds four resource-name strings, each read and written only through its own getter and setter.
 * Every field starts as an empty string, so a getter returns null only after its setter has been
 * given null.
 */
package fr.pelneno.utils;

/** 
 @ingroup fac
 */
//-------------------------------------------------------------------------------------------------------------------------
public class LecteurRessourcesMapping {

	private String ressourcePS = "";
	private String ressourcePSCryptolib = "";
	private String ressourceLecteur = "";
	private String ressourceVitale = "";
	
	public String getRessourcePS() {
		return ressourcePS;
	}
	public void setRessourcePS(String ressourcePS) {
		this.ressourcePS = ressourcePS;
	}
	public String getRessourcePSCryptolib() {
		return ressourcePSCryptolib;
	}
	public void setRessourcePSCryptolib(String ressourcePSCryptolib) {
		this.ressourcePSCryptolib = ressourcePSCryptolib;
	}
	public String getRessourceLecteur() {
		return ressourceLecteur;
	}
	public void setRessourceLecteur(String ressourceLecteur) {
		this.ressourceLecteur = ressourceLecteur;
	}
	public String getRessourceVitale() {
		return ressourceVitale;
	}
	public void setRessourceVitale(String ressourceVitale) {
		this.ressourceVitale = ressourceVitale;
	}
	
}
