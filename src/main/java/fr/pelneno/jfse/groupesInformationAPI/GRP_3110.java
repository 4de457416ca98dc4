/*
 * Builds the byte form of group 3110 from one return code: the DebutGroupe(3110) bytes, an LG_Bloc
 * of the body length, then the code's LG_Bloc prefix and bytes.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Groupe 3110 : Code retour
 */
public class GRP_3110 extends GrpInfo
{
	/**
	 * Must be set before genererGroupe, which calls length() on it.
	 */
	public String RetourCode;
	

    

	public GRP_3110()
	{
    	numGroupe = 3110;
	}


	//--- METHODE DE GENERATION DU GROUPE 3110 ---//
	@Override
	public byte[] genererGroupe()
	{
        Vector tableauChamp = new Vector();
        int  taille = 0;
        byte[] out = new byte[0];
        EncodageAPI utilAPI = new EncodageAPI();     
       
    	byte[] entete = utilAPI.DebutGroupe(3110);
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(RetourCode.length()));
    	tableauChamp.addElement(RetourCode.getBytes());
	    	   	    	
        // Two elements: prefix and value.
        for(int i=0;i<2;i++){
           out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
        }//fin for       
        
    	out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);    	
    	return out;
	}
}
