/*
 * Holds group 3111's count as text; genererGroupe comes from GrpInfo.
 */
package fr.pelneno.jfse.groupesInformationAPI;

/**
 * Groupe 3111 : Nombre
 */
public class GRP_3111 extends GrpInfo
{
	public String Nombre;

	//--- CONSTRUCTEUR ---//
	public GRP_3111()
	{
    	numGroupe = 3111;
    }


}
