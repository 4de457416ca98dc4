package fr.pelneno.jfse.groupesInformationAPI;

/**
 * Groupe 3119 : Nombre et liste des textes
 */
public class GRP_3119 extends GrpInfo
{
	/**
	 * Declares no genererGroupe; ListeTextes is not sized here.
	 */
	public String NombreTextes;
	public String[] ListeTextes;	

	//--- CONSTRUCTEUR ---//
	public GRP_3119()
	{
    	numGroupe = 3119;
    }


}
