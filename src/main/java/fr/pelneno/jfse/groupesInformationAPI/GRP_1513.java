/*
 * Serializes information group 1513 from three text fields. genererGroupe writes each field as an
 * LG_Bloc length and its bytes, in declaration order. It then places the DebutGroupe(1513) header
 * and an LG_Bloc of the body's size in front of the body.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1513 extends GrpInfo{
	
	/************************************************ VARIABLES GROUPE ****************************************************/
	public String DateAccidentTravail;
	public String NoAccidentTravail;
	/**
	 * All three fields start null and must be set before genererGroupe calls length() on them.
	 */
	public String ClefNoAccidentTravail;
	
	/**
	 * The labels follow the field order.
	 */
	private String[] fieldsName = {	"Date AT",
									"No AT",
									"Cl\u00e9 AT"};
	
	/************************************************ CONSTRUCTEUR ********************************************************/
	public  GRP_1513(){
		numGroupe = 1513;
		super.setFieldName(fieldsName);
	}


	
	@Override
	public byte[] genererGroupe(){
			
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[]{};
		EncodageAPI utilAPI = new EncodageAPI();
		
		byte[] entete = utilAPI.DebutGroupe(1513);			
		
		tableauChamp.addElement(utilAPI.LG_Bloc(DateAccidentTravail.length()));
		tableauChamp.addElement(DateAccidentTravail.getBytes());		
		tableauChamp.addElement(utilAPI.LG_Bloc(NoAccidentTravail.length()));
		tableauChamp.addElement(NoAccidentTravail.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(ClefNoAccidentTravail.length()));
		tableauChamp.addElement(ClefNoAccidentTravail.getBytes());	
				
		// Six elements: a prefix and a value for each of the three fields.
		for (int i=0;i<6;i++) out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i));
		
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);		
		return out;
		
	}

}
