/*
 * Holds six string fields, NoPrestation through CodeProcedureP, and tags the instance as group
 * 3311; no encoder is declared here.
 */
package fr.pelneno.jfse.groupesInformationAPI;

public class GRP_3311 extends GrpInfo {
	 public String NoPrestation;
	 public String TopCompatibiliteActe;
	 public String CodeDiagnostic;
	 public String LibelleDiagnostic;
	 public String CodeActeY;
	 public String CodeProcedureP;
   public GRP_3311() 
   { numGroupe=3311;}
}
