package fr.pelneno.utils;

import java.text.Normalizer;
import java.util.regex.Matcher;

/**
 * Nettoyage de chaînes : accents, caractères spéciaux.
 */
public class StringOperation {

	public static String sansAccents(String valeur) {
		return Normalizer.normalize(valeur, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}

	/**
	 * Remplace tout caractère hors des lettres majuscules (et minuscules si admises), chiffres, espace et ' . , - /
	 * @param valeur chaîne à nettoyer
	 * @param minusculesAdmises les lettres minuscules sont conservées
	 * @param remplacement chaîne mise à la place de chaque caractère refusé
	 */
	public static String sansCaracteresSpeciaux(String valeur, boolean minusculesAdmises, String remplacement) {
		String refuses = minusculesAdmises ? "[^A-Za-z0-9 '.,\\-/]" : "[^A-Z0-9 '.,\\-/]";
		return valeur.replaceAll(refuses, Matcher.quoteReplacement(remplacement));
	}
}
