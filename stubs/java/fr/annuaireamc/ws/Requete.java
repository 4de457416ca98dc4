// Remplace la classe JAXB générée Requete de l'annuaire Inter-AMC (voir Adressage).
package fr.annuaireamc.ws;

import java.io.Serializable;

public class Requete implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String dateDemande;
	protected String editeur;
	protected String logiciel;
	protected String version;
	protected String versionLogiciel;

	public String getDateDemande() {
		return dateDemande;
	}

	public void setDateDemande(String value) {
		this.dateDemande = value;
	}

	public String getEditeur() {
		return editeur;
	}

	public void setEditeur(String value) {
		this.editeur = value;
	}

	public String getLogiciel() {
		return logiciel;
	}

	public void setLogiciel(String value) {
		this.logiciel = value;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String value) {
		this.version = value;
	}

	public String getVersionLogiciel() {
		return versionLogiciel;
	}

	public void setVersionLogiciel(String value) {
		this.versionLogiciel = value;
	}
}
