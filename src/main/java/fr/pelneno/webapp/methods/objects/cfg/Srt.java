/*
 * Holds eleven string values in a mutable bean. The other ten fields start as empty strings, but
 * debug starts as null. An untouched instance can therefore be told apart from one whose debug was
 * set, even when it was set to "".
 */
package fr.pelneno.webapp.methods.objects.cfg;

public class Srt {

    private String debug = null;
	private String groupe = "";
	/**
	 * versionReferentiel and versionReferentielServeur are separate strings that are set
	 * independently, and so are versionBaseCCAM and versionBaseCCAMServeur below. Nothing in this
	 * class compares a value with its Serveur counterpart or keeps the two in step.
	 */
	private String versionReferentiel = "";
	private String versionReferentielServeur = "";
	private String versionBaseCCAM = "";
	private String versionBaseCCAMServeur = "";
	/**
	 * Stored as raw text with no date parsing or format check, so the setter keeps any string it
	 * receives exactly as given.
	 */
	private String dateModification = "";
	private String varianteReferentiel = "";
	private String commentaire = "";
	private String revisionReferentiel = "";
	private String versionPartieLogicielle = "";

	public String getGroupe() {
		return groupe;
	}

	public void setGroupe(String groupe) {
		this.groupe = groupe;
	}

	public String getVersionReferentiel() {
		return versionReferentiel;
	}

	public void setVersionReferentiel(String versionReferentiel) {
		this.versionReferentiel = versionReferentiel;
	}

	public String getVersionReferentielServeur() {
		return versionReferentielServeur;
	}

	public void setVersionReferentielServeur(String versionReferentielServeur) {
		this.versionReferentielServeur = versionReferentielServeur;
	}

	public String getVersionBaseCCAM() {
		return versionBaseCCAM;
	}

	public void setVersionBaseCCAM(String versionBaseCCAM) {
		this.versionBaseCCAM = versionBaseCCAM;
	}

	public String getVersionBaseCCAMServeur() {
		return versionBaseCCAMServeur;
	}

	public void setVersionBaseCCAMServeur(String versionBaseCCAMServeur) {
		this.versionBaseCCAMServeur = versionBaseCCAMServeur;
	}

    public String getDateModification() {
		return dateModification;
	}

	public void setDateModification(String dateModification) {
		this.dateModification = dateModification;
	}

	public String getVarianteReferentiel() {
		return varianteReferentiel;
	}

	public void setVarianteReferentiel(String varianteReferentiel) {
		this.varianteReferentiel = varianteReferentiel;
	}

	public String getCommentaire() {
		return commentaire;
	}

	public void setCommentaire(String commentaire) {
		this.commentaire = commentaire;
	}

	public String getRevisionReferentiel() {
		return revisionReferentiel;
	}

	public void setRevisionReferentiel(String revisionReferentiel) {
		this.revisionReferentiel = revisionReferentiel;
	}

	public String getVersionPartieLogicielle() {
		return versionPartieLogicielle;
	}

	public void setVersionPartieLogicielle(String versionPartieLogicielle) {
		this.versionPartieLogicielle = versionPartieLogicielle;
	}

    /**
     * Declared last but backed by the first field. It returns null, not "", when never set, so
     * string methods called on its result need a null check.
     */
    public String getDebug() {
        return debug;
    }

    public void setDebug(String debug) {
        this.debug = debug;
    }

}
