/*
 * Holds NoPrestation and sixteen numbered TopCompatibiliteDent string fields, and tags the
 * instance as group 3301. It declares no genererGroupe of its own, so these fields are only stored
 * here, never encoded by this class.
 */
package fr.pelneno.jfse.groupesInformationAPI;

public class GRP_3301 extends GrpInfo {
	 public String NoPrestation;
	 public String TopCompatibiliteDent01;
	 public String TopCompatibiliteDent02;
	 public String TopCompatibiliteDent03;
	 public String TopCompatibiliteDent04;
	 public String TopCompatibiliteDent05;
	 public String TopCompatibiliteDent06;
	 public String TopCompatibiliteDent07;
	 public String TopCompatibiliteDent08;
	 public String TopCompatibiliteDent09;
	 public String TopCompatibiliteDent10;
	 public String TopCompatibiliteDent11;
	 public String TopCompatibiliteDent12;
	 public String TopCompatibiliteDent13;
	 public String TopCompatibiliteDent14;
	 public String TopCompatibiliteDent15;
	 public String TopCompatibiliteDent16;
    public GRP_3301() 
    { numGroupe=3301;}
}
