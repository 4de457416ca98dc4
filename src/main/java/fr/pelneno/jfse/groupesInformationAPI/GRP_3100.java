/*
 * Builds the byte form of group 3100 from one CCAM act code: the DebutGroupe(3100) bytes, an
 * LG_Bloc of the body length, then the code's own LG_Bloc prefix and bytes.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Groupe 3100 : Code acte CCAM
 */
public class GRP_3100 extends GrpInfo
{
	/**
	 * Must be set before genererGroupe, which calls length() on it.
	 */
	public String CodeActeCCAM;
	

    

	public GRP_3100()
	{
    	numGroupe = 3100;
	}


	//--- METHODE DE GENERATION DU GROUPE 3100 ---//
	@Override
	public byte[] genererGroupe()
	{
        Vector tableauChamp = new Vector();
        int  taille = 0;
        byte[] out = new byte[0];
        EncodageAPI utilAPI = new EncodageAPI();     
       
    	byte[] entete = utilAPI.DebutGroupe(3100);
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(CodeActeCCAM.length()));
    	tableauChamp.addElement(CodeActeCCAM.getBytes());
	    	   	    	
        // Two elements: the code's prefix and its bytes.
        for(int i=0;i<2;i++){
           out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
        }//fin for       
        
    	out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);    	
    	return out;
	}
}
