/*
 * Serializes group 1220, which has two string fields, as the DebutGroupe header, a body length
 * block, and a body holding each field as its length block and bytes.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1220 extends GrpInfo {
	public String NombreJoursAT;
	public String DateFinAT;

	public GRP_1220() {
		numGroupe = 1220;
	}

	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(1220);
		
		tableauChamp.addElement(utilAPI.LG_Bloc(NombreJoursAT.length()));
		tableauChamp.addElement(NombreJoursAT.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(DateFinAT.length()));
		tableauChamp.addElement(DateFinAT.getBytes());

		// Four entries; a value such as "3" is written as LG_Bloc(1) followed by the single byte
		// of "3".
		for (int i = 0; i < 4; i++)
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));

		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}

}
