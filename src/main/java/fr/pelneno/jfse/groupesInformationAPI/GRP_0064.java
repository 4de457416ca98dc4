package fr.pelneno.jfse.groupesInformationAPI;

/**
 * Holds the values for group 64. All fields are null until assigned.
 */
public class GRP_0064 extends GrpInfo {
	// Identifiant composant
	public String IdentifiantComposant;
	// Libelle composant
	public String LibelleComposant;
	// Version composant
	public String VersionComposant;

	public GRP_0064() {
		numGroupe = 64;
	}

}
