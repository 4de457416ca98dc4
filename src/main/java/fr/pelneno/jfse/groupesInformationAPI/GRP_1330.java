/*
 * Serializes information group 1330 from three text fields by overriding GrpInfo's genererGroupe.
 * Each field is written as an LG_Bloc length and then its bytes, in order. The DebutGroupe(1330)
 * header and an LG_Bloc of the body's size go in front of the body.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1330 extends GrpInfo{
	
	
	/************************************** VARIABLES GROUPE ************************************************/	
	public String NoOperateurReglement;
	/**
	 * These fields have no initial value, so all three must be set before genererGroupe, which
	 * calls length() on each.
	 */
	public String ContexteConventionnel;
	public String ZoneSupplementaireCertifiee;

	private String[] fieldsName = {"No op\u00e9r regl",
									"Ctx conv AMC",
									"Zone supp."};
	
	/******************************** CONSTRUCTEUR ****************************************************************/
	public  GRP_1330(){
		numGroupe = 1330;
		super.setFieldName(fieldsName);
	}
	
	@Override
	public byte[] genererGroupe(){
		
		byte[] out = new byte[]{};
		Vector tableauChamp = new Vector();
		int taille = 0;
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(1330);		
		
		tableauChamp.addElement(utilAPI.LG_Bloc(NoOperateurReglement.length()));
		tableauChamp.addElement(NoOperateurReglement.getBytes());		
		tableauChamp.addElement(utilAPI.LG_Bloc(ContexteConventionnel.length()));
		tableauChamp.addElement(ContexteConventionnel.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(ZoneSupplementaireCertifiee.length()));
		tableauChamp.addElement(ZoneSupplementaireCertifiee.getBytes());
			
		// Six elements: a length and a value for each of the three fields.
		for (int i = 0; i < 6; i++) out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i));			
		
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		
		return out;
	}
}
