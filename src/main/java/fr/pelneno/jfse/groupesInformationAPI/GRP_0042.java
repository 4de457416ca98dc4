package fr.pelneno.jfse.groupesInformationAPI;

/**
 * Holds the values for group 42, with no genererGroupe here. Every field is null until assigned.
 */
public class GRP_0042 extends GrpInfo {

	// Date lecture de la carte vitale
	public String DateLectureCarteVitale;

	// Type de contexte de facturation
	public String TypeContexteFacturation;

	// Accident droit commun
	public String AccidentDroitCommun;

	// Date accident droit commun
	public String DateAccidentDroitCommun;

	// Date de maternite
	public String DateMaternite;

	// Date accident du travail
	public String DateAccidentTravail;

	// Numero accident du trvail plus clef
	public String NoAccidentTravailPlusClef;

	public GRP_0042() {
		numGroupe = 42;
	}

}
