/*
 * Lists of FSV and CLM library entries start empty, and the getters hand out the live lists, so
 * callers fill them after construction.
 */
package fr.pelneno.webServer.restapi.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe représentant l'ensemble des librairies utilisées par l'application
 */
public class RestGetLib extends RestGetId
{
	
	private List<LibInfo> lstFSVLibraries = new ArrayList<LibInfo>();

	private List<LibInfo> lstCLMLibraries = new ArrayList<LibInfo>();

	
	public List<LibInfo> getLstCLMLibraries()
	{
		return lstCLMLibraries;
	}

	public List<LibInfo> getLstFSVLibraries()
	{
		return lstFSVLibraries;
	}
	

}
