/*
 * Serializes information group 1420 from three text fields. The constructor gives GrpInfo the
 * group number and one label per field. genererGroupe emits each field as an LG_Bloc length and
 * its bytes, then puts the group header and the body size in front.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1420 extends GrpInfo{

	/************************************** VARIABLES GROUPE ************************************************/	
	
	public String NaturePieceJustificative ;
	/**
	 * None of the three fields has a default, so each must be assigned before genererGroupe runs.
	 */
	public String DateValiditePieceJustificative ;
	public String OriginePieceJustificative ;

	
	/**
	 * Each label is padded with spaces to twelve characters; they follow the field order.
	 */
	private String[] fieldsName = {"Nature      ", "Date valid. ", "Origine     "};	
	
	/********************************* CONSTUCTEUR ************************************************************/
	public  GRP_1420(){
		numGroupe = 1420;
		setFieldName(fieldsName);
	}
	
	/******************************** GENERATION DU GROUPE NUMERO 1420 ********************************************/
	@Override
	public byte[] genererGroupe(){
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[]{};
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(1420);
		
		tableauChamp.addElement(utilAPI.LG_Bloc(NaturePieceJustificative.length()));
		tableauChamp.addElement(NaturePieceJustificative.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(DateValiditePieceJustificative.length()));
		tableauChamp.addElement(DateValiditePieceJustificative.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(OriginePieceJustificative.length()));
		tableauChamp.addElement(OriginePieceJustificative.getBytes());
		
		for (int i = 0; i < 6; i++)
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
		// The size passed to LG_Bloc is taken after all six elements are joined, so it covers
		// prefixes and values, not the header.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
			
		return out; 
	}
}
