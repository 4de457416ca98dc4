/*
 * Holds three string fields and tags the instance as group 3321.
 */
package fr.pelneno.jfse.groupesInformationAPI;

public class GRP_3321 extends GrpInfo {
	 public String NoPrestation;
	 public String NoAssociation;
	 public String TypeAssociation;
	 
    public GRP_3321() {numGroupe=3321;}
}
