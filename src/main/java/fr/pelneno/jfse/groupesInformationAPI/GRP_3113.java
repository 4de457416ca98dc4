/*
 * Holds group 3113's date as text; genererGroupe comes from GrpInfo.
 */
package fr.pelneno.jfse.groupesInformationAPI;

/**
 * Groupe 3113 : Date
 */
public class GRP_3113 extends GrpInfo
{
	public String Date;

	//--- CONSTRUCTEUR ---//
	public GRP_3113()
	{
    	numGroupe = 3113;
    }


}
