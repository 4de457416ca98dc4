// Remplace la classe JAXB générée EtatDemande de l'annuaire Inter-AMC (voir Adressage).
package fr.annuaireamc.ws;

import java.io.Serializable;

public class EtatDemande implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String codeRetour;
	protected String message;
	protected String typeKo;
	protected String urlAnnuaire;

	public String getCodeRetour() {
		return codeRetour;
	}

	public void setCodeRetour(String value) {
		this.codeRetour = value;
	}

	public String getMessage() {
		return message;
	}

	public String getTypeKo() {
		return typeKo;
	}

	public String getUrlAnnuaire() {
		return urlAnnuaire;
	}

	public void setUrlAnnuaire(String value) {
		this.urlAnnuaire = value;
	}
}
