/*
 * Serializes group 1213 from eight string fields in declaration order, each encoded as a LG_Bloc
 * length block and then its bytes. The concatenated pairs are the body, and the output is the
 * DebutGroupe header, a length block of the body size, then the body. The constructor only sets
 * the group number, so callers fill each field before genererGroupe.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1213 extends GrpInfo {
	public String NoIdentificationPrescripteurSalarie;
	public String ClefNoIdentificationPrescripteurSalarie;
	public String SpecialitePrescripteurSalarie;
	public String DatePrescriptionPrescripteurSalarie;
	public String IdentificationPrescriptionPrescripteurSalarie;
	public String NoRPPSPrescripteurSalarie;
	public String CleRPPSPrescripteurSalarie;
	public String NoStructurePrescripteurSalarie;

	public GRP_1213() {
		numGroupe = 1213;
	}

	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(1213);
		
		// Lengths are char counts from String.length(), so each field is expected to hold only
		// characters that encode to one byte in the default charset, which keeps each length equal
		// to the bytes that follow it.
		tableauChamp.addElement(utilAPI.LG_Bloc(NoIdentificationPrescripteurSalarie.length()));
		tableauChamp.addElement(NoIdentificationPrescripteurSalarie.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(ClefNoIdentificationPrescripteurSalarie.length()));
		tableauChamp.addElement(ClefNoIdentificationPrescripteurSalarie.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(SpecialitePrescripteurSalarie.length()));
		tableauChamp.addElement(SpecialitePrescripteurSalarie.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(DatePrescriptionPrescripteurSalarie.length()));
		tableauChamp.addElement(DatePrescriptionPrescripteurSalarie.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(IdentificationPrescriptionPrescripteurSalarie.length()));
		tableauChamp.addElement(IdentificationPrescriptionPrescripteurSalarie.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(NoRPPSPrescripteurSalarie.length()));
		tableauChamp.addElement(NoRPPSPrescripteurSalarie.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(CleRPPSPrescripteurSalarie.length()));
		tableauChamp.addElement(CleRPPSPrescripteurSalarie.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(NoStructurePrescripteurSalarie.length()));
		tableauChamp.addElement(NoStructurePrescripteurSalarie.getBytes());

		// Sixteen entries, two per field; this bound has to follow the number of addElement calls
		// above.
		for (int i = 0; i < 16; i++)
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));

		// For an 8-byte body, the result is the header, then LG_Bloc(8), then those 8 bytes.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}

}
