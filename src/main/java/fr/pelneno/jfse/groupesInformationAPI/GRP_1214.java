/*
 * Serializes group 1214 into one byte array from eight string fields in declaration order: each
 * field becomes its LG_Bloc length followed by its bytes, and the joined fields are wrapped by the
 * DebutGroupe header and a LG_Bloc of their total size. None of the fields has a default, so all
 * eight must be non-null when genererGroupe runs.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1214 extends GrpInfo {
	public String NoIdentificationPrescripteurBenevole;
	public String ClefNoIdentificationPrescripteurBenevole;
	public String SpecialitePrescripteurBenevole;
	public String DatePrescriptionPrescripteurBenevole;
	public String IdentificationPrescriptionPrescripteurBenevole;
	public String NoRPPSPrescripteurBenevole;
	public String CleRPPSPrescripteurBenevole;
	public String NoStructurePrescripteurBenevole;

	public GRP_1214() {
		numGroupe = 1214;
	}

	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(1214);
		
		// A field set to "" still adds a length block of 0 and no bytes, so every field keeps its
		// position in the body.
		tableauChamp.addElement(utilAPI.LG_Bloc(NoIdentificationPrescripteurBenevole.length()));
		tableauChamp.addElement(NoIdentificationPrescripteurBenevole.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(ClefNoIdentificationPrescripteurBenevole.length()));
		tableauChamp.addElement(ClefNoIdentificationPrescripteurBenevole.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(SpecialitePrescripteurBenevole.length()));
		tableauChamp.addElement(SpecialitePrescripteurBenevole.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(DatePrescriptionPrescripteurBenevole.length()));
		tableauChamp.addElement(DatePrescriptionPrescripteurBenevole.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(IdentificationPrescriptionPrescripteurBenevole.length()));
		tableauChamp.addElement(IdentificationPrescriptionPrescripteurBenevole.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(NoRPPSPrescripteurBenevole.length()));
		tableauChamp.addElement(NoRPPSPrescripteurBenevole.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(CleRPPSPrescripteurBenevole.length()));
		tableauChamp.addElement(CleRPPSPrescripteurBenevole.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(NoStructurePrescripteurBenevole.length()));
		tableauChamp.addElement(NoStructurePrescripteurBenevole.getBytes());

		// The bound of 16 equals the number of entries added above; adding a field means adding
		// two entries and raising it by two.
		for (int i = 0; i < 16; i++)
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));

		// The body length is measured after the loop, so it covers every field's length block and
		// bytes.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}

}
