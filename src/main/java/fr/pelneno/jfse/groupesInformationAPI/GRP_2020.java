/*
 * Builds the byte form of group 2020 from two text fields. Each field contributes an LG_Bloc of
 * its character count followed by its getBytes() bytes, and the pairs are joined in declared
 * order. The joined body is put after the DebutGroupe(2020) bytes and an LG_Bloc of the body's
 * byte length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Groupe 2020 : Calcul de base de remboursement de l'AMO
 */
public class GRP_2020 extends GrpInfo
{
	/**
	 * Starts null and must be set, like the next field, before genererGroupe calls length() on it.
	 */
	public String NoPrestationRattachement;
	public String BaseRemboursementTheoriqueAMO;
	
	    
    private String[] fieldsName = {
        "No presta.  ",
        "Base remb cv"
};

	public GRP_2020()
	{
    	numGroupe = 2020;
        super.setFieldName(fieldsName);
	}


	//--- METHODE DE GENERATION DU GROUPE 2020 ---//
	@Override
	public byte[] genererGroupe()
	{
        Vector tableauChamp = new Vector();
        int  taille = 0;
        byte[] out = new byte[0];
        EncodageAPI utilAPI = new EncodageAPI();     
       
    	byte[] entete = utilAPI.DebutGroupe(2020);
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(NoPrestationRattachement.length()));
    	tableauChamp.addElement(NoPrestationRattachement.getBytes());
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(BaseRemboursementTheoriqueAMO.length()));
    	tableauChamp.addElement(BaseRemboursementTheoriqueAMO.getBytes());    
    	    	
        // Four elements: a prefix and the bytes for each of the two fields.
        for(int i=0;i<4;i++){
           out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
        }//fin for       
        
    	out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);    	
    	return out;
	}
}
