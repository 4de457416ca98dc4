/*
 * Serializes information group 1512 from one text field. The field is written as its LG_Bloc
 * length plus its bytes, behind the DebutGroupe(1512) header and the body's size.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1512 extends GrpInfo{

	/************************************************ VARIABLES GROUPE ****************************************************/
	public String DateMaternite;

	private String[] fieldsName = {"Date mater."};
	
	/************************************************ CONSTRUCTEUR ********************************************************/
	public  GRP_1512(){
		numGroupe = 1512;
		super.setFieldName(fieldsName);
	}

	
	@Override
	public byte[] genererGroupe(){
			
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[]{};
		EncodageAPI utilAPI = new EncodageAPI();
		
		byte[] entete = utilAPI.DebutGroupe(1512);			
		
		tableauChamp.addElement(utilAPI.LG_Bloc(DateMaternite.length()));
		tableauChamp.addElement(DateMaternite.getBytes());		
		
		// For an 8-character DateMaternite, the body is LG_Bloc(8) followed by 8 bytes.
		for (int i=0;i<2;i++) out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i));
		
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);		
		return out;
		
	}
}
