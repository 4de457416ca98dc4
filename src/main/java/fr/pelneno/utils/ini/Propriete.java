package fr.pelneno.utils.ini;

/**
 * Propriété nom=valeur d'une section de fichier ini.
 */
public class Propriete {
	private String nom;
	private String valeur;

	public Propriete(String nom, String valeur) {
		this.nom = nom;
		this.valeur = valeur;
	}

	public String getNom() {
		return nom;
	}

	public String getValeur() {
		return valeur;
	}
}
