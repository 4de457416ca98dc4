/*
 * Holds three sets of destination organism, BGDH code and identifier strings, all empty by
 * default, for information group 103.
 */
package fr.pelneno.jfse.groupesInformationAPI;

public class GRP_0103 extends GrpInfo{

	public String OrganismeDestinataireAT1 = "";
	public String CodeAT1_BGDH = "";
	public String IdentifiantAT1 = "";
	
	public String OrganismeDestinataireAT2 = "";
	public String CodeAT2_BGDH = "";
	public String IdentifiantAT2 = "";
	
	public String OrganismeDestinataireAT3 = "";
	public String CodeAT3_BGDH = "";
	public String IdentifiantAT3 = "";
	

	public GRP_0103() {
	super();

		// numGroupe is inherited from GrpInfo; this tags the instance as group 103.
		numGroupe = 103;
	}
}
