/*
 * Serializes group 1211 from seven string fields, written in declaration order as pairs of a
 * LG_Bloc length block and the field's bytes. The joined pairs form the body, which is then
 * preceded by the DebutGroupe header and a length block giving the body's byte size.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1211 extends GrpInfo {
	public String NoIdentificationPS_Liberal;
	public String ClefNoIdentificationPS_Liberal;
	public String DatePrescriptionPS_Liberal;
	public String IdentificationPrescriptionPS_Liberal;
	public String NoRPPSPS_Liberal;
	public String CleRPPSPS_Liberal;
	public String NoStructurePS_Liberal;

	public GRP_1211() {
		numGroupe = 1211;
	}

	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(1211);
		
		// Every field must be assigned before genererGroupe is called, because the constructor
		// leaves them null and length() would throw; the length counts chars, which equals the
		// byte count only for one-byte characters.
		tableauChamp.addElement(utilAPI.LG_Bloc(NoIdentificationPS_Liberal.length()));
		tableauChamp.addElement(NoIdentificationPS_Liberal.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(ClefNoIdentificationPS_Liberal.length()));
		tableauChamp.addElement(ClefNoIdentificationPS_Liberal.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(DatePrescriptionPS_Liberal.length()));
		tableauChamp.addElement(DatePrescriptionPS_Liberal.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(IdentificationPrescriptionPS_Liberal.length()));
		tableauChamp.addElement(IdentificationPrescriptionPS_Liberal.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(NoRPPSPS_Liberal.length()));
		tableauChamp.addElement(NoRPPSPS_Liberal.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(CleRPPSPS_Liberal.length()));
		tableauChamp.addElement(CleRPPSPS_Liberal.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(NoStructurePS_Liberal.length()));
		tableauChamp.addElement(NoStructurePS_Liberal.getBytes());

		// Fourteen entries: seven fields times two.
		for (int i = 0; i < 14; i++)
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));

		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}

}
