/*
 * Builds group 15 from Categorie, StatutJuridique and ModeFixationTarifs, each written as a
 * LG_Bloc length then its bytes, after the DebutGroupe(15) header and a length for the whole body.
 * The constructor also hands the parent one label per field.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0015 extends GrpInfo {
	// Categorie
	public String Categorie;
	// Statut juridique
	public String StatutJuridique;
	// Mode de fixation des tarifs
	public String ModeFixationTarifs;

	public GRP_0015() {
		numGroupe = 15;
		// fieldsName is already filled here, even though it is declared below, because instance
		// initialisers run before the constructor body.
		super.setFieldName(fieldsName);
	}

	/**
	 * Each label is padded to exactly 12 characters, and they follow the same field order as
	 * genererGroupe.
	 */
	private String[] fieldsName = { "Categorie   ", "Statut jurid", "Mode tarifs " };

	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];

		EncodageAPI utilAPI = new EncodageAPI();

		// En-tete
		byte[] entete = utilAPI.DebutGroupe(15);

		// Every field must be non-null by now, or length() throws NullPointerException.
		tableauChamp.addElement(utilAPI.LG_Bloc(Categorie.length()));
		tableauChamp.addElement(Categorie.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(StatutJuridique.length()));
		tableauChamp.addElement(StatutJuridique.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(ModeFixationTarifs.length()));
		tableauChamp.addElement(ModeFixationTarifs.getBytes());

		for (int i = 0; i < 6; i++) {
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
		}
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}
			
}
