/*
 * Serializes information group 1440 from three indicator and version text fields. genererGroupe
 * writes each field as an LG_Bloc length and its bytes, in declaration order. It then puts the
 * DebutGroupe(1440) header and an LG_Bloc of the body's size in front of them.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1440 extends GrpInfo{


	public String IndicateurForcageAMO_NiveauFacture;
	public String IndicateurForcageAMC_NiveauFacture;
	/**
	 * All three fields start null and must be set before genererGroupe, which calls length() on
	 * each.
	 */
	public String NoVersionSRT_ReferencielElectronique;
	
	/**
	 * Each label is twelve characters long and follows the field order.
	 */
	private String[] fieldsName = { "for\u00e7age AMO ", "for\u00e7age AMC ", "ver. ref SRT"};

	/********************************* CONSTUCTEUR ************************************************************/
	public GRP_1440() {
		numGroupe = 1440;
		super.setFieldName(fieldsName);
	}

	
	/******************************** GENERATION DU GROUPE NUMERO 1440 ********************************************/
	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[] {};
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(1440);

		tableauChamp.addElement(utilAPI.LG_Bloc(IndicateurForcageAMO_NiveauFacture.length()));
		tableauChamp.addElement(IndicateurForcageAMO_NiveauFacture.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(IndicateurForcageAMC_NiveauFacture.length()));
		tableauChamp.addElement(IndicateurForcageAMC_NiveauFacture.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoVersionSRT_ReferencielElectronique.length()));
		tableauChamp.addElement(NoVersionSRT_ReferencielElectronique.getBytes());

		// Six elements for three fields; an empty field still contributes its LG_Bloc(0) prefix.
		for (int i = 0; i < 6; i++)
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);

		return out;
	}
}
