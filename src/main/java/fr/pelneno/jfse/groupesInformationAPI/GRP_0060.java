/*
 * Encodes group 60 from NoVersionSSV, NoVersionGALSS and NoVersionPSS, in that order, each as a
 * LG_Bloc length then its bytes. The body follows the DebutGroupe(60) header and a length for the
 * body.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0060 extends GrpInfo {
	// Numero version SSV
	public String NoVersionSSV;
	// Numero version GALSS
	public String NoVersionGALSS;
	// Numero version PSS
	public String NoVersionPSS;

	public GRP_0060() {
		numGroupe = 60;
	}

	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];

		EncodageAPI utilAPI = new EncodageAPI();

		// En-tete
		byte[] entete = utilAPI.DebutGroupe(60);

		// Each of the three fields must be non-null before genererGroupe runs, or length() throws
		// NullPointerException.
		tableauChamp.addElement(utilAPI.LG_Bloc(NoVersionSSV.length()));
		tableauChamp.addElement(NoVersionSSV.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(NoVersionGALSS.length()));
		tableauChamp.addElement(NoVersionGALSS.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(NoVersionPSS.length()));
		tableauChamp.addElement(NoVersionPSS.getBytes());

		// Six entries: a length and a value for each of the three fields.
		for (int i = 0; i < 6; i++) {
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
		}
		// Example: versions of 5, 5 and 4 characters give a body of three LG_Bloc outputs plus 14
		// bytes, and this length covers all of it.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}

}
