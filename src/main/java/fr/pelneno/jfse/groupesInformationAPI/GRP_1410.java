/*
 * Serializes information group 1410 from two text fields. Each field is written as an LG_Bloc
 * length and its bytes. The result is then prefixed with the DebutGroupe(1410) header and the
 * body's LG_Bloc size.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1410 extends GrpInfo{
	
	
	/************************************** VARIABLES GROUPE ************************************************/	
	public String CadreRemboursement;
	/**
	 * Both fields start null and must be assigned before genererGroupe calls length() on them.
	 */
	public String DecisionAvanceFrais;

	private String[] fieldsName = { "Cadre remb. ",
									"D\u00e9c av frais"};
	
	/******************************** CONSTRUCTEUR ****************************************************************/
	public  GRP_1410(){
		numGroupe = 1410;
		super.setFieldName(fieldsName);
	}
	@Override
	public byte[] genererGroupe(){
		
		byte[] out = new byte[]{};
		Vector tableauChamp = new Vector();
		int taille = 0;
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(1410);		
		
		tableauChamp.addElement(utilAPI.LG_Bloc(CadreRemboursement.length()));
		tableauChamp.addElement(CadreRemboursement.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(DecisionAvanceFrais.length()));
		tableauChamp.addElement(DecisionAvanceFrais.getBytes());
			
		// Four elements, a prefix and a value for each of the two fields, joined in order by
		// ConcatByteTab.
		for (int i = 0; i < 4; i++) out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i));			
		
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		
		return out;
	}
	
}
