/*
 * Serializes information group 1450 from two text fields. Each field is written as an LG_Bloc
 * length followed by its bytes. The DebutGroupe(1450) header and the body's LG_Bloc size are then
 * placed in front.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1450 extends GrpInfo{
	
	public String IdentifiantModuleSTS;
	/**
	 * Both fields start null and must be assigned before genererGroupe calls length() on them.
	 */
	public String NoVersionModuleSTS;

	
	/******************************** VARIBALES GROUPE ************************************	*/
	private String[] fieldsName = {"Id mod STS", "ver. tab STS"};
	
	/****************************************CONSTRUCTEUR****************************************/
	public GRP_1450(){
		numGroupe = 1450;
		super.setFieldName(fieldsName);
	}
	
	
	/***************************************GENERATION TRAME***********************************/


	@Override
	public byte[] genererGroupe(){
		
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[]{};
		EncodageAPI utilAPI = new EncodageAPI();
	
		byte[] entete = utilAPI.DebutGroupe(1450);
	
		tableauChamp.addElement(utilAPI.LG_Bloc(IdentifiantModuleSTS.length()));
		tableauChamp.addElement(IdentifiantModuleSTS.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoVersionModuleSTS.length()));
		tableauChamp.addElement(NoVersionModuleSTS.getBytes());
	
		// Four elements; if IdentifiantModuleSTS has 3 characters, the first two are LG_Bloc(3)
		// and those 3 bytes.
		for (int i = 0; i < 4; i++)
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
	
		return out; 
	}

}
