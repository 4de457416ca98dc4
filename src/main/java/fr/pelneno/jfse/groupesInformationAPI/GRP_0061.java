package fr.pelneno.jfse.groupesInformationAPI;

/**
 * Holds the values for group 61. The count is kept as a String, and the four arrays stay null
 * until assigned.
 */
public class GRP_0061 extends GrpInfo {

	// Nom du constructeur du lecteur de carte vitale
	public String NomConstructeurLecteurSV;

	// Type de lecteur
	public String TypeLecteur;

	// Numero de serie lecteur
	public String NoSerieLecteur;

	// OS lecteur
	public String OsLecteur;

	// Nombre de logicies lecteurs
	public String NbreLogicielsLecteur;

	// Nom logiciel lecteur
	public String[] NomLogicielLecteur;

	// Numero de version logiciel
	public String[] NoVersionLogiciel;

	// Date et heure logiciel
	public String[] DateHeureLogiciel;

	// Checksum logiciel
	public String[] CheckSumLogiciel;

	public GRP_0061() {
		numGroupe = 61;
	}

}
