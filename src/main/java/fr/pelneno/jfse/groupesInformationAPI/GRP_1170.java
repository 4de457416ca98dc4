/*
 * Serializes group 1170, which has a single string field, as the DebutGroupe header, a length
 * block of the body, and a body made of the field's length block and bytes.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1170 extends GrpInfo {
	public String DateReferenceListeOpposition;

	public GRP_1170() {
		numGroupe = 1170;
	}

	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(1170);
		
		tableauChamp.addElement(utilAPI.LG_Bloc(DateReferenceListeOpposition.length()));
		tableauChamp.addElement(DateReferenceListeOpposition.getBytes());

		// There are two entries for the one field, and the field must not be null.
		for (int i = 0; i < 2; i++)
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));

		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}

}
