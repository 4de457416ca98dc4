package fr.pelneno.jfse.groupesInformationAPI;

/**
 * Group 40 only holds values and has no genererGroupe here. Every field starts as an empty string
 * rather than null.
 */
public class GRP_0040 extends GrpInfo {

	// Type carte vitale
	public String TypeCarteVitale = "";

	// Numero de serie de la carte vitale
	public String NoSerieCarteVitale = "";

	// Type d'identification du porteur
	public String TypeIdentificationPorteur = "";

	// Numero national d'immatriculation (NIR)
	public String NoNationalImmatriculationNIR = "";

	// Cle NIR
	public String ClefNIR = "";

	// Code regime
	public String CodeRegime = "";

	// Caisse gestionnaire
	public String CaisseGestionnaire = "";

	// Centre gestionnaire
	public String CentreGestionnaire = "";

	// Code gestion
	public String CodeGestion = "";

	public GRP_0040() {
		numGroupe = 40;
	}

}
