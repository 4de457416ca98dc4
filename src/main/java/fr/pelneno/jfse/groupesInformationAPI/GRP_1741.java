/*
 * Builds the byte form of information group 1741 from six string fields that the caller sets. The
 * constructor sets numGroupe and passes the field labels to GrpInfo through setFieldName.
 * genererGroupe queues each field as an LG_Bloc length followed by its bytes, in declaration
 * order, and joins them into a body. It then puts the DebutGroupe(1741) header and the body length
 * in front of that body. Every field must be set before genererGroupe runs, because a null field
 * throws NullPointerException at its length() call.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1741 extends GrpInfo
{
    //Declaration des champs
    public String NoPrestationRattachement; 
    public String NoRangLot; 
    public String NoLotConditionnement; 
    public String QuantiteConditionnement; 
    public String ConditionnementDeconditionne; 
    public String NoSerieConditionnement; 
    /**
     * Labels match the six fields by position. This is a field initializer, so it is already set
     * when the constructor passes it to setFieldName.
     */
    private String[] fieldsName = {"No presta.  ", "No rang lot ", "No lot cond.", "Qté cond lot", "Cond. décond", "No série    "};
	
    public GRP_1741()
    {
		//Intialisation du numéro de groupe
		numGroupe = 1741;
        super.setFieldName(fieldsName);
    	}
	
	public byte[] genererGroupe () 
	{
		//Creation d'un vecteur pour y ranger les informations
		Vector tableauChamp=new Vector();
		int taille = 0;
		// The array starts empty, so the first ConcatByteTab call yields just the first queued
		// entry.
		byte[] out = new byte[0];

		//Creation de l'object d'encodage
		EncodageAPI utilAPI = new EncodageAPI();

		//Debut du groupe
		byte[] entete = utilAPI.DebutGroupe(1741);

		//Encodage des differents champs
		tableauChamp.addElement(utilAPI.LG_Bloc(NoPrestationRattachement.length()));
		tableauChamp.addElement(NoPrestationRattachement.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoRangLot.length()));
		tableauChamp.addElement(NoRangLot.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoLotConditionnement.length()));
		tableauChamp.addElement(NoLotConditionnement.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(QuantiteConditionnement.length()));
		tableauChamp.addElement(QuantiteConditionnement.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(ConditionnementDeconditionne.length()));
		tableauChamp.addElement(ConditionnementDeconditionne.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoSerieConditionnement.length()));
		tableauChamp.addElement(NoSerieConditionnement.getBytes());
		
		//Concativation du tableau
		for (int i=0;i<12;i++)
		{
			// The bound 12 is two entries per field for six fields, and it must be changed
			// whenever a field is added or removed above.
			out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
		}
		// The length is taken after the loop, so it counts the field prefixes as well as the
		// values.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}
	
}
