package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1820 extends GrpInfo
{
    //Declaration des champs
    public String NoPrestationRattachement; 
    public String CodeJustifExo; 
	/**
	 * Labels follow the encoding order: the attachment number, then the exemption code.
	 */
	private String[] fieldsName = {"No presta.  ", "Code exo TM " };
    		
    public GRP_1820()
    {
		//Intialisation du numéro de groupe
		numGroupe = 1820;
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
		byte[] entete = utilAPI.DebutGroupe(1820);

		//Encodage des differents champs
		tableauChamp.addElement(utilAPI.LG_Bloc(NoPrestationRattachement.length()));
		tableauChamp.addElement(NoPrestationRattachement.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeJustifExo.length()));
		tableauChamp.addElement(CodeJustifExo.getBytes());

		//Concativation du tableau
		for (int i=0;i<4;i++)
		{
			// The bound 4 is 2 fields × 2 elements. Raise it whenever a field is added.
			out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
		}
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}
	
}
