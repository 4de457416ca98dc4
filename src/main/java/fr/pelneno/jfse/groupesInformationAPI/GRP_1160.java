/*
 * Serializes group 1160, which has two string fields, into a header, a body length and a body,
 * where each field is written as a LG_Bloc of its char count followed by its default-charset
 * bytes.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1160 extends GrpInfo {
	public String NIR_Individuel;
	public String ClefNIR_Individuel;

	public GRP_1160() {
		numGroupe = 1160;
	}

	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(1160);
		
		tableauChamp.addElement(utilAPI.LG_Bloc(NIR_Individuel.length()));
		tableauChamp.addElement(NIR_Individuel.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(ClefNIR_Individuel.length()));
		tableauChamp.addElement(ClefNIR_Individuel.getBytes());

		for (int i = 0; i < 4; i++)
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));

		// The header comes first, then the body length, then the body; for fields "12" and "3" the
		// body is LG_Bloc(2), "12", LG_Bloc(1), "3".
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}

}
