/*
 * Encodes group 109 from twelve public string fields into bytes. genererGroupe emits each field as
 * a length block from LG_Bloc for its character count, followed by its getBytes data. It joins
 * these 24 pieces in field order, then prefixes the header from DebutGroupe(109) and a length
 * block covering the whole body.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0109 extends GrpInfo {

	// attributs
	public String NoComplementaireB2 = "";
	public String NoComplementaireEDI = "";
	public String NoAdherentAMC = "";
	public String IndicateurTraitementAMC = "";
	public String DateDebutDonneesAMC = "";
	public String DateFinDonneesAMC = "";
	public String CodeRoutageAMC = "";
	public String IdentificationHoteAMC = "";
	public String NomDomaineAMC = "";
	public String CodeAiguillageSTS = "";
	public String TypeServicesAssocies = "";
	public String ServicesAssociesAuContrat = "";

	// constructeur par défaut
	public GRP_0109()
	{
		this.numGroupe = 109;
		// fieldsName is already set here although it is declared below, because field initializers
		// run before the constructor body.
		super.setFieldName(fieldsName);
	}
	
	/**
	 * One 12-character label per field, in the same order that genererGroupe writes the fields.
	 */
	private String[] fieldsName = {"Num. B2     ","Num. EDI    ","Num. adhér. ","Ind. trait. ","Dat. début  ","Dat. fin    ","C. routage  ","Id. hôte    ","Nom domaine ","C. Aig STS  ","T. Serv Asso","Serv contrat"};

	// méthodes
	/* (non-Javadoc)
	 * @see fr.pelneno.jfse.groupesInformationAPI.GrpInfo#genererGroupe()
	 */
	public byte[] genererGroupe() {

		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(109);

		tableauChamp.addElement(utilAPI.LG_Bloc(NoComplementaireB2.length()));
		tableauChamp.addElement(NoComplementaireB2.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoComplementaireEDI.length()));
		tableauChamp.addElement(NoComplementaireEDI.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoAdherentAMC.length()));
		tableauChamp.addElement(NoAdherentAMC.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(IndicateurTraitementAMC.length()));
		tableauChamp.addElement(IndicateurTraitementAMC.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(DateDebutDonneesAMC.length()));
		tableauChamp.addElement(DateDebutDonneesAMC.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(DateFinDonneesAMC.length()));
		tableauChamp.addElement(DateFinDonneesAMC.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeRoutageAMC.length()));
		tableauChamp.addElement(CodeRoutageAMC.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(IdentificationHoteAMC.length()));
		tableauChamp.addElement(IdentificationHoteAMC.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NomDomaineAMC.length()));
		tableauChamp.addElement(NomDomaineAMC.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeAiguillageSTS.length()));
		tableauChamp.addElement(CodeAiguillageSTS.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(TypeServicesAssocies.length()));
		tableauChamp.addElement(TypeServicesAssocies.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(ServicesAssociesAuContrat.length()));
		tableauChamp.addElement(ServicesAssociesAuContrat.getBytes());

		// concaténation des paramètres
		for(int i=0;i<24;i++) 	// la taille de mon tableau
		{	
			// The bound 24 is twelve fields times two pieces. A higher bound throws
			// ArrayIndexOutOfBoundsException and a lower one drops the last fields, so change it
			// whenever the field list changes.
			out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
		}
		// The outer length counts the body, including its inner length blocks, but not the header.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)),out);
		return out;
	}	
}
