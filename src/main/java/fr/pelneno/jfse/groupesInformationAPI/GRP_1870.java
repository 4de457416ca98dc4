/*
 * Encodes information group 1870, ten caller-set string fields, into bytes. The constructor sets
 * numGroupe and gives GrpInfo a label for each field through setFieldName. genererGroupe fills a
 * Vector with one LG_Bloc length and one byte array per field, in declaration order. It joins
 * those entries into a body and prefixes it with the DebutGroupe(1870) header and the body's total
 * length. Any field still null when genererGroupe runs makes its length() call throw
 * NullPointerException.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1870 extends GrpInfo
{
    //Declaration des champs
    public String NoPrestationRattachement; 
    public String NoIdentificationExecutant; 
    public String ClefNoIdentificationExecutant; 
    public String CodeSpecialiteExecutant; 
    public String CodeZoneTarifaireExecutant; 
    public String ConditionExerciceExecutant; 
    public String CodeConventionExecutant; 
    public String NoRPPSExecutant; 
    public String CleRPPSExecutant; 
    public String NoStructureExecutant; 
	/**
	 * The ten labels line up by position with the ten fields above, so a new field needs its label
	 * inserted at the same place.
	 */
	private String[] fieldsName = {"No presta.  ", "ID executant", "Clé execut. ", "Code spec.  ", "Cde z. tarif", "Cond. exerc.", "Code conv.  ", "No RPPS     ", "Clé RPPS    ", "No structure"};

    		
    public GRP_1870()
    {
		//Intialisation du numéro de groupe
		numGroupe = 1870;
        super.setFieldName(fieldsName);
    }
	
	
	public byte[] genererGroupe () 
	{
		//Creation d'un vecteur pour y ranger les informations
		Vector tableauChamp=new Vector();
		int taille = 0;
		byte[] out = new byte[0];

		//Creation de l'object d'encodage
		EncodageAPI utilAPI = new EncodageAPI();

		//Debut du groupe
		byte[] entete = utilAPI.DebutGroupe(1870);

		//Encodage des differents champs
		tableauChamp.addElement(utilAPI.LG_Bloc(NoPrestationRattachement.length()));
		tableauChamp.addElement(NoPrestationRattachement.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoIdentificationExecutant.length()));
		tableauChamp.addElement(NoIdentificationExecutant.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(ClefNoIdentificationExecutant.length()));
		tableauChamp.addElement(ClefNoIdentificationExecutant.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeSpecialiteExecutant.length()));
		tableauChamp.addElement(CodeSpecialiteExecutant.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeZoneTarifaireExecutant.length()));
		tableauChamp.addElement(CodeZoneTarifaireExecutant.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(ConditionExerciceExecutant.length()));
		tableauChamp.addElement(ConditionExerciceExecutant.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeConventionExecutant.length()));
		tableauChamp.addElement(CodeConventionExecutant.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoRPPSExecutant.length()));
		tableauChamp.addElement(NoRPPSExecutant.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(CleRPPSExecutant.length()));
		tableauChamp.addElement(CleRPPSExecutant.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoStructureExecutant.length()));
		tableauChamp.addElement(NoStructureExecutant.getBytes());	
		
		//Concativation du tableau
		for (int i=0;i<20;i++)
		{
			// The bound 20 is ten fields times two entries. Index 2k holds the prefix of the k-th
			// field counted from 0, and 2k+1 holds its bytes, so index 14 is the prefix of
			// NoRPPSExecutant. A bound above the vector size makes elementAt throw
			// ArrayIndexOutOfBoundsException, and one below it drops trailing fields.
			out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
		}
		// Each prefix was built from length(), a character count. It matches the bytes that
		// getBytes writes only when every character takes one byte in the default charset.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}
	
}
