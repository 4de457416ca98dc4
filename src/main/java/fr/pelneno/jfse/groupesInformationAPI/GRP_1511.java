/*
 * Serializes information group 1511 from two text fields that have defaults. Each field is written
 * as an LG_Bloc length and its bytes. The DebutGroupe(1511) header and the body's LG_Bloc size
 * then go in front.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1511 extends GrpInfo{


	/************************************************ VARIABLES GROUPE ****************************************************/
	public String DateAccidentDroitCommun = "";
	/**
	 * With these defaults the body is LG_Bloc(0), no date bytes, LG_Bloc(1), and the single byte
	 * of "N".
	 */
	public String IndicateurAlsaceMoselle = "N";

	private String[] fieldsName = {"Date acc. DC", "Ind. AlsaceM"};
	
	/************************************************ CONSTRUCTEUR ********************************************************/
	public  GRP_1511(){
		numGroupe = 1511;
		super.setFieldName(fieldsName);
	}
	
	@Override
	public byte[] genererGroupe(){
		
		
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[]{};
		EncodageAPI utilAPI = new EncodageAPI();
		
		byte[] entete = utilAPI.DebutGroupe(1511);		
		tableauChamp.addElement(utilAPI.LG_Bloc(DateAccidentDroitCommun.length()));
		tableauChamp.addElement(DateAccidentDroitCommun.getBytes());		
		tableauChamp.addElement(utilAPI.LG_Bloc(IndicateurAlsaceMoselle.length()));
		tableauChamp.addElement(IndicateurAlsaceMoselle.getBytes());
		
		// Four elements, a prefix and a value per field, in that order.
		for (int i=0;i<4;i++) out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i));	
		
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);		
		return out;
		
	}
}
