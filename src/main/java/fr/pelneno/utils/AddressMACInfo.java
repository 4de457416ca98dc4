package fr.pelneno.utils;

import java.text.ParseException;

/**
 * Adresse MAC lue dans la sortie de la commande ifconfig de macOS.
 */
public class AddressMACInfo {

	/**
	 * @param ifconfig sortie de ifconfig
	 * @return l'adresse de la première ligne "ether xx:xx:xx:xx:xx:xx"
	 */
	public String osxParseMacAddress(String ifconfig) throws ParseException {
		for (String ligne : ifconfig.split("\n")) {
			String[] mots = ligne.trim().split("\\s+");
			if (mots.length > 1 && mots[0].equals("ether")) {
				return mots[1];
			}
		}
		throw new ParseException("Adresse MAC introuvable dans la sortie de ifconfig", 0);
	}
}
