/*
 * Holds three string fields and tags the instance as group 3123.
 */
package fr.pelneno.jfse.groupesInformationAPI;

public class GRP_3123 extends GrpInfo{
	 public String GrilleTarifaire;
	 public String Libelle;
	 public String Description;
	  public GRP_3123 ()  {numGroupe=3123;}
}
