/*
 * Encodes group 16 from RangLot, TypeIdentificationStructure and NoIdentificationStructure, each
 * as a LG_Bloc length followed by its bytes. The body is then placed after the DebutGroupe(16)
 * header and its own length. The constructor passes one label per field to the parent.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0016 extends GrpInfo {
	// Rang du lot
	public String RangLot;

	// Type identification de la structure
	public String TypeIdentificationStructure;

	// Numero d'identification de la structure
	public String NoIdentificationStructure;

	public GRP_0016() {
		numGroupe = 16;
		// Instance initialisers run before this body, so fieldsName is set despite being declared
		// after the constructor.
		super.setFieldName(fieldsName);
	}

	/**
	 * Each label is 12 characters long, in the field order used below.
	 */
	private String[] fieldsName = { "Rang lot    ", "Typ Id struc", "No Id struct" };

	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];

		EncodageAPI utilAPI = new EncodageAPI();

		// En-tete
		byte[] entete = utilAPI.DebutGroupe(16);

		tableauChamp.addElement(utilAPI.LG_Bloc(RangLot.length()));
		tableauChamp.addElement(RangLot.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(TypeIdentificationStructure.length()));
		tableauChamp.addElement(TypeIdentificationStructure.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(NoIdentificationStructure.length()));
		tableauChamp.addElement(NoIdentificationStructure.getBytes());

		for (int i = 0; i < 6; i++) {
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
		}
		// Example: values of 1, 1 and 9 characters give a body of three LG_Bloc outputs plus 11
		// bytes, and out.length counts both.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}

}
