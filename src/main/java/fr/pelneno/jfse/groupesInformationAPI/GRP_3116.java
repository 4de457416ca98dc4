/*
 * Holds group 3116's boolean value as text; genererGroupe comes from GrpInfo.
 */
package fr.pelneno.jfse.groupesInformationAPI;

/**
 * Groupe 3116 : Valeur booleenne
 */
public class GRP_3116 extends GrpInfo
{
	public String ValeurBooleen;

	//--- CONSTRUCTEUR ---//
	public GRP_3116()
	{
    	numGroupe = 3116;
    }


}
