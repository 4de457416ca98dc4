/*
 * Builds the byte form of group 3000 from a count held as text and that many act codes. Each is
 * written as an LG_Bloc length prefix, then its bytes.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Groupe 3000 : Liste des codes actes trouves
 */
public class GRP_3000 extends GrpInfo
{
	public String NombreCodesActes;
	public String[] CodeNiemeActeTrouve;
	
	    
    

	public GRP_3000()
	{
    	numGroupe = 3000;
	}


	//--- METHODE DE GENERATION DU GROUPE 3000 ---//
	@Override
	public byte[] genererGroupe()
	{
        Vector tableauChamp = new Vector();
        int  taille = 0;
        byte[] out = new byte[0];
        EncodageAPI utilAPI = new EncodageAPI();     
       
    	byte[] entete = utilAPI.DebutGroupe(3000);
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(NombreCodesActes.length()));
    	tableauChamp.addElement(NombreCodesActes.getBytes());
    	
		// NombreCodesActes must parse as an integer or a NumberFormatException is thrown, and
		// CodeNiemeActeTrouve needs at least that many entries.
		for (int i  = 0; i < new Integer(NombreCodesActes).intValue(); i++)
		{
			tableauChamp.addElement(utilAPI.LG_Bloc(CodeNiemeActeTrouve[i].length()));
			tableauChamp.addElement(CodeNiemeActeTrouve[i].getBytes());
		}
    
   	    	  
        // Count plus codes, two elements each: "3" gives (3+1)*2 = 8.
        for(int i=0;i<((new Integer(NombreCodesActes).intValue()+1)*2);i++){
           out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
        }//fin for       
        
    	out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);    	
    	return out;
	}
}
