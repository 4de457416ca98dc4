/*
 * Serializes a practice situation into one byte block for group 2, using twenty-one string fields.
 * These cover the structure IDs and their keys, the company name, the billing and replacement IDs,
 * convention and specialty codes, tariff zones, three approval codes and two signing
 * authorizations. genererGroupe writes each field as an LG_Bloc length prefix followed by its
 * bytes, joins them in declaration order, and puts the DebutGroupe(2) header and a body-length
 * prefix in front. The caller must assign every field first.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0002 extends GrpInfo {

	public GRP_0002() {
		numGroupe = 2;
		// The 21 labels registered here are positional. Their order must match the order in which
		// genererGroupe writes the fields, so a field added or moved there needs its label added
		// or moved here as well.
		super.setFieldName(fieldsName);
	}

	/**
	 * None of these fields has an initializer, so each starts as null. Calling length() or
	 * getBytes() on an unset field inside genererGroupe throws a NullPointerException.
	 */
	public String NoLogiqueSituationPS;
	public String ModeExercice;
	public String StatutExercice;
	public String SecteurActivite;
	public String TypeIdentificationStructure;
	public String NoIdentificationStructure;
	public String ClefIdentificationStructure;
	public String RaisonSociale;
	public String NoIdentificationFactPS;
	public String ClefIdentificationPS;
	public String NoIdentificationPSRemplacant;
	public String ClefIndentificationPSRemplacant;
	public String CodeConvention;
	public String CodeSpecialite;
	public String CodeZoneTarifaire;
	public String CodeZoneIK;
	public String CodeAgrement1;
	public String CodeAgrement2;
	public String CodeAgrement3;
	public String HabilitationSignerFacture;
	public String HabilitationSignerLot;

	private String[] fieldsName = { "No sit fact", "Mode exerc. ",
			"Stat exerc. ", "Secteur act.", "Type ID stru",
			"No ID struct", "Cl\u00e9 ID struc", "Raison soci.",
			"No facturat.", "Cl\u00e9 fact.", "No PS rempl",
			"Cl\u00e9 PS rempl", "C. conventio", "Sp\u00e9cialit\u00e9",
			"Zone tarif.", "Zone IK", "C. agr\u00e9ment1",
			"C. agr\u00e9ment2", "C. agr\u00e9ment3", "Sign. fact", "Sign lot" };

	/**
	 * Genere la chaine correspondant au contenu du bloc (champ)
	 * 
	 * @return le tableau contenant le futur contenu du bloc
	 */
	@Override
	public byte[] genererGroupe() {
		// This count must equal the number of prefix/value pairs added below, which is 21 pairs or
		// 42 Vector entries. A lower value silently drops the last fields, and a higher one makes
		// elementAt throw an ArrayIndexOutOfBoundsException.
		int nbChamp = 21; // nombre de champ à sérialiser

		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(2);
		// Construction des champs
		tableauChamp.addElement(utilAPI.LG_Bloc(NoLogiqueSituationPS.length()));
		tableauChamp.addElement(NoLogiqueSituationPS.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(ModeExercice.length()));
		tableauChamp.addElement(ModeExercice.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(StatutExercice.length()));
		tableauChamp.addElement(StatutExercice.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(SecteurActivite.length()));
		tableauChamp.addElement(SecteurActivite.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(TypeIdentificationStructure
				.length()));
		tableauChamp.addElement(TypeIdentificationStructure.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoIdentificationStructure
				.length()));
		tableauChamp.addElement(NoIdentificationStructure.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(ClefIdentificationStructure
				.length()));
		tableauChamp.addElement(ClefIdentificationStructure.getBytes());
		// Unlike most fields here, this prefix measures the encoded byte count rather than the
		// character count. The prefix therefore matches the bytes written even when accented
		// letters take more than one byte in the platform default charset.
		tableauChamp.addElement(utilAPI.LG_Bloc(RaisonSociale.getBytes().length));
		tableauChamp.addElement(RaisonSociale.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoIdentificationFactPS
				.length()));
		tableauChamp.addElement(NoIdentificationFactPS.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(ClefIdentificationPS.length()));
		tableauChamp.addElement(ClefIdentificationPS.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoIdentificationPSRemplacant
				.length()));
		tableauChamp.addElement(NoIdentificationPSRemplacant.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(ClefIndentificationPSRemplacant
				.length()));
		tableauChamp.addElement(ClefIndentificationPSRemplacant.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeConvention.length()));
		tableauChamp.addElement(CodeConvention.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeSpecialite.length()));
		tableauChamp.addElement(CodeSpecialite.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeZoneTarifaire.length()));
		tableauChamp.addElement(CodeZoneTarifaire.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeZoneIK.length()));
		tableauChamp.addElement(CodeZoneIK.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeAgrement1.length()));
		tableauChamp.addElement(CodeAgrement1.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeAgrement2.length()));
		tableauChamp.addElement(CodeAgrement2.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeAgrement3.length()));
		tableauChamp.addElement(CodeAgrement3.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(HabilitationSignerFacture
				.length()));
		tableauChamp.addElement(HabilitationSignerFacture.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(HabilitationSignerLot.length()));
		tableauChamp.addElement(HabilitationSignerLot.getBytes());

		// The entries are appended in insertion order, so each length prefix sits directly before
		// the value it measures.
		for (int i = 0; i < nbChamp * 2; i++) {
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
		}
		// Ajout des oct et oct2 et calcul de la taille
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI
				.LG_Bloc(out.length)), out);

		// The result is laid out as the group header, then a prefix holding the body length only
		// (excluding the header and that prefix itself), then the body.
		return out;
	}
}
