/*
 * Holds the thirteen text fields of information group 1321 and turns them into one byte block.
 * genererGroupe writes each field as an LG_Bloc length followed by the field's bytes, in
 * declaration order. It then puts the DebutGroupe(1321) header and an LG_Bloc of the body's size
 * in front of the body. The constructor sets numGroupe and gives GrpInfo one display label per
 * field, in the same order.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1321 extends GrpInfo {

	/**
	 * Every field starts as an empty string, so a fresh instance can be serialized. An empty field
	 * still writes its LG_Bloc(0) prefix and keeps its place in the block.
	 */
	public String TypeContrat = "";
	public String NoOrganismeComplementaire = "";
	public String NoAdherent = "";
	public String DonneesAMC_Zone1 = "";
	public String DonneesAMC_Zone2 = "";
	public String NoOrganismeComplementaireEDI = "";
	public String CodeApplication = "";
	public String CodeRoutage = "";
	public String NomDomaine = "";
	public String IndicateurTraitement = "";
	public String IdentifiantHote = "";
	public String IdentifiantAssure = "";
	public String ZoneSupplementaireNonCertifiee = "";


	public GRP_1321() {
		super.numGroupe = 1321;
		// fieldsName is an instance initializer, which Java runs before this constructor body even
		// though it is declared below, so the labels are already filled here.
		super.setFieldName(fieldsName);
	}
	
	/**
	 * Labels match the public fields by position, thirteen each.
	 */
	private String[] fieldsName = { "Type contrat",
									"No org. comp",
									"No adh\u00e9rent ",
									"AMC zone 1",
									"AMC zone 2",
									"No org. EDI",
									"C. app.",
									"C. routage",
									"Domaine",
									"IT AMC",
									"ID h\u00f4te",
									"ID assur AMC",
									"Zone supp."
									};
	
	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[] {};
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(1321);
		
		tableauChamp.addElement(utilAPI.LG_Bloc(TypeContrat.length()));
		tableauChamp.addElement(TypeContrat.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoOrganismeComplementaire.length()));
		tableauChamp.addElement(NoOrganismeComplementaire.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoAdherent.length()));
		tableauChamp.addElement(NoAdherent.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(DonneesAMC_Zone1.length()));
		tableauChamp.addElement(DonneesAMC_Zone1.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(DonneesAMC_Zone2.length()));
		tableauChamp.addElement(DonneesAMC_Zone2.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoOrganismeComplementaireEDI.length()));
		tableauChamp.addElement(NoOrganismeComplementaireEDI.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeApplication.length()));
		tableauChamp.addElement(CodeApplication.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeRoutage.length()));
		tableauChamp.addElement(CodeRoutage.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NomDomaine.length()));
		tableauChamp.addElement(NomDomaine.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(IndicateurTraitement.length()));
		tableauChamp.addElement(IndicateurTraitement.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(IdentifiantHote.length()));
		tableauChamp.addElement(IdentifiantHote.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(IdentifiantAssure.length()));
		tableauChamp.addElement(IdentifiantAssure.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(ZoneSupplementaireNonCertifiee.length()));
		tableauChamp.addElement(ZoneSupplementaireNonCertifiee.getBytes());
		
		
		// 26 is two elements for each of the thirteen fields, and it must follow any change to the
		// field list.
		for (int i = 0; i < 26; i++)
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
		// The body size is measured after the loop, so it counts every prefix and value.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);

		return out; 
	}
}
