/*
 * Serializes information group 1515 from one text field. It writes LG_Bloc of its length and its
 * bytes, behind the DebutGroupe(1515) header and the body's size.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1515 extends GrpInfo{
	
	/************************************************ VARIABLES GROUPE ****************************************************/
	public String MontantPriseCharge;
	
	/**
	 * One label for the one field.
	 */
	private String[] fieldsName = {"Montant PEC"};
	
	/************************************************ CONSTRUCTEUR ********************************************************/
	public  GRP_1515(){
		numGroupe = 1515;
		super.setFieldName(fieldsName);
	}


	
	@Override
	public byte[] genererGroupe(){
			
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[]{};
		EncodageAPI utilAPI = new EncodageAPI();
		
		byte[] entete = utilAPI.DebutGroupe(1515);			
		
		// MontantPriseCharge starts null, so it must be set before this call to length().
		tableauChamp.addElement(utilAPI.LG_Bloc(MontantPriseCharge.length()));
		tableauChamp.addElement(MontantPriseCharge.getBytes());					
				
		// Two elements: the length prefix, then the value bytes.
		for (int i=0;i<2;i++) out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i));
		
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);		
		return out;
		
	}

}
