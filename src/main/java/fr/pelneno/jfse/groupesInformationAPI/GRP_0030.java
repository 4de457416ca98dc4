/*
 * Builds group 30 from FichierRetourARL, which holds Base64 text. The decoded bytes, not the text,
 * become the value, preceded by their length. The body then gets the DebutGroupe(30) header and
 * its own length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0030 extends GrpInfo {

	// Fichier retour ARL
	public String FichierRetourARL;

	public GRP_0030() {
		numGroupe = 30;
	}

	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];

		EncodageAPI utilAPI = new EncodageAPI();

		// En-tete
		byte[] entete = utilAPI.DebutGroupe(30);
		
        Base64 b64 = new Base64();
        byte[] bufb64 = b64.decode(FichierRetourARL);
		// The prefix uses the decoded size; by standard Base64 rules, eight unpadded characters
		// decode to 6 bytes, so the prefix holds 6.
		tableauChamp.addElement(utilAPI.LG_Bloc(bufb64.length));
		tableauChamp.addElement(bufb64);

		for (int i = 0; i < 2; i++) {
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
		}
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}

}
