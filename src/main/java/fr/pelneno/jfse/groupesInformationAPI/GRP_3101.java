/*
 * Builds the byte form of group 3101 from an act code and an activity code. Each is written as an
 * LG_Bloc of its character count, then its bytes. They follow the DebutGroupe(3101) bytes and an
 * LG_Bloc of the body length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Groupe 3101 : Code acte CCAM et code activite
 */
public class GRP_3101 extends GrpInfo
{
	/**
	 * Both fields start null and must be set before genererGroupe.
	 */
	public String CodeActeCCAM;
	public String CodeActivite;
	

    

	public GRP_3101()
	{
    	numGroupe = 3101;
	}


	//--- METHODE DE GENERATION DU GROUPE 3101 ---//
	@Override
	public byte[] genererGroupe()
	{
        Vector tableauChamp = new Vector();
        int  taille = 0;
        byte[] out = new byte[0];
        EncodageAPI utilAPI = new EncodageAPI();     
       
    	byte[] entete = utilAPI.DebutGroupe(3101);
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(CodeActeCCAM.length()));
    	tableauChamp.addElement(CodeActeCCAM.getBytes());
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(CodeActivite.length()));
    	tableauChamp.addElement(CodeActivite.getBytes());

    	    	
        // Four elements, two per field.
        for(int i=0;i<4;i++){
           out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
        }//fin for       
        
    	out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);    	
    	return out;
	}
}
