/*
 * Serializes group 1212, which has one string field, as the DebutGroupe header, then a length
 * block for the body, then the body: the field's length block followed by its bytes.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1212 extends GrpInfo {
	public String DateDebut;

	public GRP_1212() {
		numGroupe = 1212;
	}

	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(1212);
		
		tableauChamp.addElement(utilAPI.LG_Bloc(DateDebut.length()));
		tableauChamp.addElement(DateDebut.getBytes());

		// Two entries; DateDebut must be set beforehand, as it starts out null.
		for (int i = 0; i < 2; i++)
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));

		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}

}
