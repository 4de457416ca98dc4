package fr.pelneno.jfse.groupesInformationAPI;

/**
 * Groupe 3115 : Duree en annees et en mois
 */
public class GRP_3115 extends GrpInfo
{
	/**
	 * Declares no genererGroupe and registers no field labels.
	 */
	public String NombreAnnee;
	public String NombreMois;

	//--- CONSTRUCTEUR ---//
	public GRP_3115()
	{
    	numGroupe = 3115;
    }


}
