package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Group 9 serializer: one field carrying formatted FSE data, supplied as base64 text and written
 * as raw bytes.
 */
public class GRP_0009 extends GrpInfo {

	public GRP_0009() {
		numGroupe = 9;
	}

	public String FSE_Formatees = "";

	/**
	 * Genere la chaine correspondant au contenu du bloc (champ)
	 * 
	 * @return le tableau contenant le futur contenu du bloc
	 */
	@Override
	public byte[] genererGroupe() {
		int nbChamp = 1; // nombre de champ à sérialiser

		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(9);

		// Les FSE formatees sont fournies encodees en base64
		Base64 b64 = new Base64();
		byte[] bufb64 = b64.decode(FSE_Formatees);
		// The prefix is the decoded byte count, not the text length. "QUJD" (4 characters) decodes
		// to 3 bytes, so 3 is written.
		tableauChamp.addElement(utilAPI.LG_Bloc(bufb64.length));
		tableauChamp.addElement(bufb64);
		for (int i = 0; i < nbChamp * 2; i++) {
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
		}
		// Ajout des oct et oct2 et calcul de la taille
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI
				.LG_Bloc(out.length)), out);

		return out;
	}

}
