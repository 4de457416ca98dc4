/*
 * Response pairing an integer error code, 0 by default, with an ObjGrpInfo payload that stays null
 * until setData is called.
 */
package fr.pelneno.webServer.restapi.objects;

import fr.pelneno.jfse.groupesInformationAPI.ObjGrpInfo;

public class RestGetGroupes
{
	private int erreur = 0;
	private ObjGrpInfo data = null;

	
	public int getErreur() {
		return erreur;
	}
	public void setErreur(int erreur) {
		this.erreur = erreur;
	}
	public ObjGrpInfo getData() {
		return data;
	}
	public void setData(ObjGrpInfo data) {
		this.data = data;
	}
	

}
