/*
 * Encodes information group 1830 from eight caller-set string fields into bytes. The constructor
 * only sets numGroupe and never calls setFieldName, so this group registers no labels with
 * GrpInfo. genererGroupe queues a length prefix and the bytes for each field in declaration order,
 * then joins the 16 entries into a body. It then puts the DebutGroupe(1830) header and the body
 * length in front. A null field throws NullPointerException when its length() is read.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1830 extends GrpInfo
{
    //Declaration des champs
    public String NoPrestationRattachement; 
    public String DisciplinePrestation; 
    public String ModeTraitement; 
    public String IdentificationAppareillage; 
    public String DateInstallation; 
    public String Puissance; 
    public String ZoneImplantation; 
    public String NoOrdreExamen; 
			
    public GRP_1830()
    {
		//Intialisation du numéro de groupe
		numGroupe = 1830;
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
		byte[] entete = utilAPI.DebutGroupe(1830);

		//Encodage des differents champs
		tableauChamp.addElement(utilAPI.LG_Bloc(NoPrestationRattachement.length()));
		tableauChamp.addElement(NoPrestationRattachement.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(DisciplinePrestation.length()));
		tableauChamp.addElement(DisciplinePrestation.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(ModeTraitement.length()));
		tableauChamp.addElement(ModeTraitement.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(IdentificationAppareillage.length()));
		tableauChamp.addElement(IdentificationAppareillage.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(DateInstallation.length()));
		tableauChamp.addElement(DateInstallation.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(Puissance.length()));
		tableauChamp.addElement(Puissance.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(ZoneImplantation.length()));
		tableauChamp.addElement(ZoneImplantation.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoOrdreExamen.length()));
		tableauChamp.addElement(NoOrdreExamen.getBytes());



		//Concativation du tableau
		for (int i=0;i<16;i++)
		{
			// Each pass returns a new array one entry longer. A bound larger than the 16 queued
			// entries makes elementAt throw ArrayIndexOutOfBoundsException, and a smaller one
			// silently drops the last fields.
			out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
		}
		// The result is the header, then the LG_Bloc length of the whole body (prefixes included),
		// then the body itself.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}
	
}
