/*
 * Serializes group 1151 from two string fields: each becomes a LG_Bloc length block followed by
 * its bytes, and the joined body is framed by the DebutGroupe header and a length block of the
 * body.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1151 extends GrpInfo {
	public String NoRppsRemplacant;
	public String ClefNoRppsRemplacant;

	public GRP_1151() {
		numGroupe = 1151;
	}

	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(1151);
		
		tableauChamp.addElement(utilAPI.LG_Bloc(NoRppsRemplacant.length()));
		tableauChamp.addElement(NoRppsRemplacant.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(ClefNoRppsRemplacant.length()));
		tableauChamp.addElement(ClefNoRppsRemplacant.getBytes());

		// Four entries, two per field with the length before the value; both fields must be set
		// beforehand, since a null one throws in length().
		for (int i = 0; i < 4; i++)
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));

		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}

}
