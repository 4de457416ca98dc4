/*
 * Builds the byte form of group 2100 from thirteen text fields. For each field, in declared order,
 * genererGroupe adds an LG_Bloc of its character count and then its bytes, and joins them. It puts
 * the body after the DebutGroupe(2100) bytes and an LG_Bloc of the body length. The constructor
 * registers one display label per field with GrpInfo.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Groupe 2100 : Codification CCAM
 */
public class GRP_2100 extends GrpInfo
{
	/**
	 * Every field defaults to the empty string. A field left unset is still encoded, as a
	 * zero-length prefix with no value bytes, and genererGroupe does not fail on it.
	 */
	public String NoPrestationRattachement = "";
	public String CodeActeCCAM = "";
	public String CodeExtensionDocumentaire = "";
	public String CodeActivite = "";
	public String CodePhase = "";
	public String CodeModificateur1 = "";
	public String CodeModificateur2 = "";
	public String CodeModificateur3 = "";
	public String CodeModificateur4 = "";
	public String CodeAssociation = "";
	public String CodeRemboursementExceptionnel = "";
	public String SupplementCharge = "";
	public String DonneesCCAM_Complementaires= "";
	
	    
    /**
     * Labels listed in the same order as the fields are encoded, each padded to twelve characters.
     */
    private String[] fieldsName = {
        "No presta.  ",
        "Code CCAM   ",
        "Cde ext doc.",
        "Cde activité",
        "Cde phase   ",
        "Modific. 1  ",
        "Modific. 2  ",
        "Modific. 3  ",
        "Modific. 4  ",
        "Cde assoc.  ",
        "Cde remb exp",
        "Supp. charge",
        "Donnees comp"
};

	/**
	 * Constructeur
	 */
	public GRP_2100()
	{
    	// Sets the group number used by GrpInfo, then registers the labels above.
    	numGroupe = 2100;
        super.setFieldName(fieldsName);
	}


	//--- METHODE DE GENERATION DU GROUPE 2100 ---//
	@Override
	public byte[] genererGroupe()
	{
        Vector tableauChamp = new Vector();
        int  taille = 0;
        byte[] out = new byte[0];
        EncodageAPI utilAPI = new EncodageAPI();     
       
    	byte[] entete = utilAPI.DebutGroupe(2100);
    	    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(NoPrestationRattachement.length()));
    	tableauChamp.addElement(NoPrestationRattachement.getBytes());

    	tableauChamp.addElement(utilAPI.LG_Bloc(CodeActeCCAM.length()));
    	tableauChamp.addElement(CodeActeCCAM.getBytes());


    	tableauChamp.addElement(utilAPI.LG_Bloc(CodeExtensionDocumentaire.length()));
    	tableauChamp.addElement(CodeExtensionDocumentaire.getBytes());    

    	tableauChamp.addElement(utilAPI.LG_Bloc(CodeActivite.length()));
    	tableauChamp.addElement(CodeActivite.getBytes());
    	

    	tableauChamp.addElement(utilAPI.LG_Bloc(CodePhase.length()));
    	tableauChamp.addElement(CodePhase.getBytes());
   	
    	tableauChamp.addElement(utilAPI.LG_Bloc(CodeModificateur1.length()));
    	tableauChamp.addElement(CodeModificateur1.getBytes()); 
   	
    	tableauChamp.addElement(utilAPI.LG_Bloc(CodeModificateur2.length()));
    	tableauChamp.addElement(CodeModificateur2.getBytes()); 
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(CodeModificateur3.length()));
    	tableauChamp.addElement(CodeModificateur3.getBytes()); 
    	    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(CodeModificateur4.length()));
    	tableauChamp.addElement(CodeModificateur4.getBytes()); 
    	   	
    	tableauChamp.addElement(utilAPI.LG_Bloc(CodeAssociation.length()));
    	tableauChamp.addElement(CodeAssociation.getBytes());  

    	tableauChamp.addElement(utilAPI.LG_Bloc(CodeRemboursementExceptionnel.length()));
    	tableauChamp.addElement(CodeRemboursementExceptionnel.getBytes());     	
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(SupplementCharge.length()));
    	tableauChamp.addElement(SupplementCharge.getBytes());     	
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(DonneesCCAM_Complementaires.length()));
    	tableauChamp.addElement(DonneesCCAM_Complementaires.getBytes());                      	
    	    
       	    	    	
        // Twenty-six elements: a prefix and a value for each of the thirteen fields; the bound
        // must match the number of addElement calls above.
        for(int i=0;i<26;i++){
           out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
        }//fin for       
        
    	// The body length is taken after all fields are joined, so the outer prefix counts every
    	// field prefix as well as the values. For example, with only a five-character ASCII
    	// CodeActeCCAM set, the body holds thirteen prefixes plus five value bytes.
    	out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);    	
    	return out;
	}
}
