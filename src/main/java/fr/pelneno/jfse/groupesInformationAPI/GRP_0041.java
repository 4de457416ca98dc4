package fr.pelneno.jfse.groupesInformationAPI;

/**
 * Holds the values for group 41. The text fields start empty, but ChampsComplementaires stays null
 * until assigned.
 */
public class GRP_0041 extends GrpInfo {
	// Non usuel du beneficiaire
	public String NonUsuelBeneficiaire = "";

	// Nom patronymique du beneficiaire
	public String NomPatronymiqueBeneficiaire = "";

	// Prenom
	public String Prenom = "";

	// Adresse
	public String Adresse = "";

	// Date de naissance du beneficiaire
	public String DateNaissanceBeneficiaire = "";

	// Rang de naissance
	public String RangNaissance = "";

	// Qualite
	public String Qualite = "";

	// Identification mutuelle
	public String IdentificationMutuelle = "";

	// Garanties effectives
	public String GarantiesEffectives = "";

	// Champs complementaires
	public String[] ChampsComplementaires;

	public GRP_0041() {
		numGroupe = 41;
	}
}
