/*
 * Builds the byte form of group 2200 from an act number and sixteen tooth entries. Each is written
 * as an LG_Bloc of its character count, then its bytes. The body is placed after the
 * DebutGroupe(2200) bytes and an LG_Bloc of its length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Groupe 2200 : Identifiant dent
 */
public class GRP_2200 extends GrpInfo
{
	public String NoPrestation ;
	public String[] NoDent;
	
	    
    	/**
    	 * Labels for the act number and the sixteen teeth, in encoding order.
    	 */
    	private String[] fieldsName = {
    	    "No presta.  ",
    	    "No dent 1   ",
    	    "No dent 2   ",
    	    "No dent 3   ",
    	    "No dent 4   ",
    	    "No dent 5   ",
    	    "No dent 6   ",
    	    "No dent 7   ",
    	    "No dent 8   ",
    	    "No dent 9   ",
    	    "No dent 10  ",
    	    "No dent 11  ",
    	    "No dent 12  ",
    	    "No dent 13  ",
    	    "No dent 14  ",
    	    "No dent 15  ",
    	    "No dent 16  "
    	};

	public GRP_2200()
	{
    	numGroupe = 2200;
    	// The sixteen slots start null; every one must be set, even unused ones, since
    	// genererGroupe reads all sixteen.
    	NoDent = new String[16];
        super.setFieldName(fieldsName);
	}


	//--- METHODE DE GENERATION DU GROUPE 2200 ---//
	@Override
	public byte[] genererGroupe()
	{
        Vector tableauChamp = new Vector();
        int  taille = 0;
        byte[] out = new byte[0];
        EncodageAPI utilAPI = new EncodageAPI();     
       
    	byte[] entete = utilAPI.DebutGroupe(2200);
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(NoPrestation.length()));
    	tableauChamp.addElement(NoPrestation.getBytes());
    	
    	for (int i = 0;i<16;i++)
    	{
    		tableauChamp.addElement(utilAPI.LG_Bloc(NoDent[i].length()));
    		tableauChamp.addElement(NoDent[i].getBytes());
    	}   	    
   	    	    	
        // Thirty-four elements: (1 + 16) fields times two.
        for(int i=0;i<34;i++){
           out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
        }//fin for       
        
    	out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);    	
    	return out;
	}
}
