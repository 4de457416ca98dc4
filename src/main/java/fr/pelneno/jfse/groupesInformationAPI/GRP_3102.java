/*
 * Builds the byte form of group 3102 from act, activity and phase codes, in that order. Each is
 * written as an LG_Bloc of its character count followed by its bytes. They follow the
 * DebutGroupe(3102) bytes and an LG_Bloc of the body length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Groupe 3102 : Code acte CCAM, code activite et code phase
 */
public class GRP_3102 extends GrpInfo
{
	/**
	 * All three fields start null and must be set before genererGroupe.
	 */
	public String CodeActeCCAM;  
	public String  CodeActivite;  
	public String CodePhase;  	
    

	public GRP_3102()
	{
    	numGroupe = 3102;
	}


	//--- METHODE DE GENERATION DU GROUPE 3102 ---//
	@Override
	public byte[] genererGroupe()
	{
        Vector tableauChamp = new Vector();
        int  taille = 0;
        byte[] out = new byte[0];
        EncodageAPI utilAPI = new EncodageAPI();     
       
    	byte[] entete = utilAPI.DebutGroupe(3102);
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(CodeActeCCAM.length()));
    	tableauChamp.addElement(CodeActeCCAM.getBytes());
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(CodeActivite.length()));
    	tableauChamp.addElement(CodeActivite.getBytes());

    	tableauChamp.addElement(utilAPI.LG_Bloc(CodePhase.length()));
    	tableauChamp.addElement(CodePhase.getBytes());
    	    	
        // Six elements, two per field.
        for(int i=0;i<6;i++){
           out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
        }//fin for       
        
    	out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);    	
    	return out;
	}
}
