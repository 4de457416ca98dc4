/*
 * Builds the byte form of group 3117 from one amount string: the DebutGroupe(3117) bytes, an
 * LG_Bloc of the body length, then the amount's LG_Bloc prefix and bytes.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Groupe 3117 : Montant
 */
public class GRP_3117 extends GrpInfo
{
	/**
	 * Must be set before genererGroupe, which calls length() on it.
	 */
	public String Montant;
	

    

	public GRP_3117()
	{
    	numGroupe = 3117;
	}


	//--- METHODE DE GENERATION DU GROUPE 3117 ---//
	@Override
	public byte[] genererGroupe()
	{
        Vector tableauChamp = new Vector();
        int  taille = 0;
        byte[] out = new byte[0];
        EncodageAPI utilAPI = new EncodageAPI();     
       
    	byte[] entete = utilAPI.DebutGroupe(3117);
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(Montant.length()));
    	tableauChamp.addElement(Montant.getBytes());
	    	   	    	
        // Two elements: prefix and value.
        for(int i=0;i<2;i++){
           out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
        }//fin for       
        
    	out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);    	
    	return out;
	}
}
