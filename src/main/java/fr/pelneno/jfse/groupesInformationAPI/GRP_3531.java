/*
 * Holds one prestation number for group 3531, sets numGroupe to 3531, and inherits genererGroupe
 * from GrpInfo unchanged.
 */
package fr.pelneno.jfse.groupesInformationAPI;

public class GRP_3531 extends GrpInfo {

	public String NoPrestation;	  
	
	public GRP_3531() {
		super();
		this.numGroupe = 3531;
	}
}
