/*
 * Builds the byte form of group 3103 from the contextePS and contexteBS strings, PS first. Each is
 * written as an LG_Bloc of its character count, then its bytes. They follow the DebutGroupe(3103)
 * bytes and an LG_Bloc of the body length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Groupe 3103 : Contextes PS et BS
 */
public class GRP_3103 extends GrpInfo
{
	/**
	 * Both contexts must be set before genererGroupe, which calls length() on each.
	 */
	public String contextePS;  
	public String  contexteBS;  
   

	public GRP_3103()
	{
    	numGroupe = 3103;
	}


	//--- METHODE DE GENERATION DU GROUPE 3103 ---//
	@Override
	public byte[] genererGroupe()
	{
        Vector tableauChamp = new Vector();
        int  taille = 0;
        byte[] out = new byte[0];
        EncodageAPI utilAPI = new EncodageAPI();     
       
    	byte[] entete = utilAPI.DebutGroupe(3103);
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(contextePS.length()));
    	tableauChamp.addElement(contextePS.getBytes());
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(contexteBS.length()));
    	tableauChamp.addElement(contexteBS.getBytes());


    	    	
        // Four elements, two per context.
        for(int i=0;i<4;i++){
           out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
        }//fin for       
        
    	out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);    	
    	return out;
	}
}
