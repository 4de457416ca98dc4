/*
 * Holds group 3112's text; genererGroupe comes from GrpInfo.
 */
package fr.pelneno.jfse.groupesInformationAPI;

/**
 * Groupe 3112 : Texte
 */
public class GRP_3112 extends GrpInfo
{
	public String Texte;
	

    

	public GRP_3112()
	{
    	numGroupe = 3112;
	}


}
