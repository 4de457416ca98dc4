/*
 * Holds seven String fields describing referential versions for group 3600 and sets numGroupe to
 * 3600. This class declares no encoding of its own and inherits genererGroupe from GrpInfo
 * unchanged.
 */
package fr.pelneno.jfse.groupesInformationAPI;

public class GRP_3600 extends GrpInfo {

	public String VersionReferentiel;  
	public String VersionBaseCCAM;  
	public String DateModification;  
	public String VarianteReferentiel;  
	public String Commentaire;  
	public String RevisionReferentiel;  
	public String VersionPartieLogicielle;  
	
	public GRP_3600() {
		super();
		this.numGroupe = 3600;
	}
}
