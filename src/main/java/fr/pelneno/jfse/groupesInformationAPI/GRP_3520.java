/*
 * Holds group 3520 values and sets numGroupe to 3520, including an array of prestation numbers
 * next to a count stored as a String. Nothing here keeps the two in step, and genererGroupe is
 * inherited from GrpInfo unchanged.
 */
package fr.pelneno.jfse.groupesInformationAPI;

public class GRP_3520 extends GrpInfo {

	public String ReferenceRegleNonRespectee;  
	public String NiveauErreur;  
	public String LibellePrincipal;  
	public String LibelleSecondaire;  
	public String NbrePrestationsConcernees;  
	public String []NoPrestationsConcernees;  
	
	public GRP_3520() {
		super();
		this.numGroupe = 3520;
	}
}
