package fr.pelneno.utils.ini;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Section [nom] d'un fichier ini : ses propriétés par nom, dans l'ordre du fichier.
 */
public class Section {
	private String nom;
	private Map<String, Propriete> proprietes = new LinkedHashMap<>();

	public Section(String nom) {
		this.nom = nom;
	}

	public String getNom() {
		return nom;
	}

	public Map<String, Propriete> getProprietes() {
		return proprietes;
	}

	/**
	 * Ajoute la propriété ou remplace celle de même nom.
	 */
	public void addPropriete(Propriete propriete) {
		proprietes.put(propriete.getNom(), propriete);
	}
}
