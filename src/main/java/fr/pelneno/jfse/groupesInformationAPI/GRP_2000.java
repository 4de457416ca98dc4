package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_2000 extends GrpInfo
{
    //Declaration des champs
    public String NoPrestation; 
    public String IndicateurForcage; 
    /**
     * Labels follow the encoding order: the line number, then the forcing indicator.
     */
    private String[] fieldsName = {"No presta.  ", "Forçage AMO "};
    		
    public GRP_2000()
    {
		//Intialisation du numéro de groupe
		numGroupe = 2000;
        super.setFieldName(fieldsName);
    }
	
	
	/**
	 * Both fields must be non-null, because each one's length() is called.
	 */
	public byte[] genererGroupe () 
	{
		//Creation d'un vecteur pour y ranger les informations
		Vector tableauChamp=new Vector();
		int taille = 0;
		byte[] out = new byte[0];

		//Creation de l'object d'encodage
		EncodageAPI utilAPI = new EncodageAPI();

		//Debut du groupe
		byte[] entete = utilAPI.DebutGroupe(2000);

		//Encodage des differents champs
		tableauChamp.addElement(utilAPI.LG_Bloc(NoPrestation.length()));
		tableauChamp.addElement(NoPrestation.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(IndicateurForcage.length()));
		tableauChamp.addElement(IndicateurForcage.getBytes());

		//Concativation du tableau
		for (int i=0;i<4;i++)
		{
			// The bound 4 is 2 fields × (length block + value).
			out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
		}
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}
	
}
