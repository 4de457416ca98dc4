/*
 * Builds the byte form of group 2030 from three text fields. Each one adds an LG_Bloc of its
 * character count, then its bytes, in declared order. The body is put after the DebutGroupe(2030)
 * bytes and an LG_Bloc of its byte length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Groupe 2030 : Prevention commune AMO/AMC
 */
public class GRP_2030 extends GrpInfo
{
	/**
	 * All three fields start null and must be set before genererGroupe, which calls length() on
	 * each.
	 */
	public String NoPrestationRattachement;
	public String TopPreventionCommuneAMO_AMC;
	public String QualifiantDispositifPrevention;
	
	    
    private String[] fieldsName = {
        "No presta.  ",
        "Top prev. co",
        "Qualifiant  "
};

	public GRP_2030()
	{
    	numGroupe = 2030;
        super.setFieldName(fieldsName);
	}


	//--- METHODE DE GENERATION DU GROUPE 2030 ---//
	@Override
	public byte[] genererGroupe()
	{
        Vector tableauChamp = new Vector();
        int  taille = 0;
        byte[] out = new byte[0];
        EncodageAPI utilAPI = new EncodageAPI();     
       
    	byte[] entete = utilAPI.DebutGroupe(2030);
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(NoPrestationRattachement.length()));
    	tableauChamp.addElement(NoPrestationRattachement.getBytes());
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(TopPreventionCommuneAMO_AMC.length()));
    	tableauChamp.addElement(TopPreventionCommuneAMO_AMC.getBytes());
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(QualifiantDispositifPrevention.length()));
    	tableauChamp.addElement(QualifiantDispositifPrevention.getBytes());
    	    	
        // Six elements, two per field; this bound must grow if a field is added above.
        for(int i=0;i<6;i++){
           out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
        }//fin for       
        
    	out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);    	
    	return out;
	}
}
