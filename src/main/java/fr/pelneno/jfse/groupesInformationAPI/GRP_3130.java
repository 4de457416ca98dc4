/*
 * Holds one string field and tags the instance as group 3130.
 */
package fr.pelneno.jfse.groupesInformationAPI;

public class GRP_3130 extends GrpInfo {
	 public String DateDeModification;

	 public GRP_3130() {
	 numGroupe=3130; }
}
