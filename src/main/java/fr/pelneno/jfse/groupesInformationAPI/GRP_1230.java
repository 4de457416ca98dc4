/*
 * Serializes group 1230, whose only field is written as a LG_Bloc length and then its bytes, and
 * frames that body with the DebutGroupe header and a length block of its size.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1230 extends GrpInfo {
	public String originePrescription;

	public GRP_1230() {
		numGroupe = 1230;
	}

	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(1230);
		
		tableauChamp.addElement(utilAPI.LG_Bloc(originePrescription.length()));
		tableauChamp.addElement(originePrescription.getBytes());

		// Two entries; the field must be set first, since it starts null.
		for (int i = 0; i < 2; i++)
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));

		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}

}
