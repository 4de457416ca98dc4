/*
 * Builds the byte form of group 3114 from one coefficient string: the DebutGroupe(3114) bytes, an
 * LG_Bloc of the body length, then the value's LG_Bloc prefix and bytes.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Groupe 3114 : Coefficient
 */
public class GRP_3114 extends GrpInfo
{
	/**
	 * Must be set before genererGroupe, which calls length() on it.
	 */
	public String Coefficient;
	

    

	public GRP_3114()
	{
    	numGroupe = 3114;
	}


	//--- METHODE DE GENERATION DU GROUPE 3114 ---//
	@Override
	public byte[] genererGroupe()
	{
        Vector tableauChamp = new Vector();
        int  taille = 0;
        byte[] out = new byte[0];
        EncodageAPI utilAPI = new EncodageAPI();     
       
    	byte[] entete = utilAPI.DebutGroupe(3114);
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(Coefficient.length()));
    	tableauChamp.addElement(Coefficient.getBytes());
	    	   	    	
        // Two elements: prefix and value.
        for(int i=0;i<2;i++){
           out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
        }//fin for       
        
    	out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);    	
    	return out;
	}
}
