/*
 * Builds the byte form of group 3120 from one executing-fund code: the DebutGroupe(3120) bytes, an
 * LG_Bloc of the body length, then the code's LG_Bloc prefix and bytes.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Groupe 3120 : Code caisse executant
 */
public class GRP_3120 extends GrpInfo
{
	/**
	 * Must be set before genererGroupe, which calls length() on it.
	 */
	public String CodeCaisseExecutant;
	

    

	public GRP_3120()
	{
    	numGroupe = 3120;
	}


	//--- METHODE DE GENERATION DU GROUPE 3120 ---//
	@Override
	public byte[] genererGroupe()
	{
        Vector tableauChamp = new Vector();
        int  taille = 0;
        byte[] out = new byte[0];
        EncodageAPI utilAPI = new EncodageAPI();     
       
    	byte[] entete = utilAPI.DebutGroupe(3120);
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(CodeCaisseExecutant.length()));
    	tableauChamp.addElement(CodeCaisseExecutant.getBytes());
	    	   	    	
        // Two elements: prefix and value.
        for(int i=0;i<2;i++){
           out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
        }//fin for       
        
    	out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);    	
    	return out;
	}
}
