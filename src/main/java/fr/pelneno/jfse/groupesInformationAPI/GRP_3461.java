/*
 * Holds a single field for group 3461, sets numGroupe to 3461, and inherits genererGroupe from
 * GrpInfo unchanged.
 */
package fr.pelneno.jfse.groupesInformationAPI;

public class GRP_3461 extends GrpInfo {

	public String CodeExonerationFacture;
	
	public GRP_3461(){
		super();
		this.numGroupe = 3461;
	}

}
