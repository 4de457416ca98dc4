// Remplace la classe JAXB générée Resultat de l'annuaire Inter-AMC (voir Adressage).
package fr.annuaireamc.ws;

import java.io.Serializable;

public class Resultat implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String codeCsr;
	protected String codeTypeConvention;
	protected String commentairePs;
	protected String libelleCsr;
	protected String libelleReseau;
	protected String mailContact;
	protected String nomContact;
	protected String prenomContact;
	protected String resultat;
	protected String telephoneContact;
	protected String typeAdresse;

	public String getCodeCsr() {
		return codeCsr;
	}

	public void setCodeCsr(String value) {
		this.codeCsr = value;
	}

	public String getCodeTypeConvention() {
		return codeTypeConvention;
	}

	public void setCodeTypeConvention(String value) {
		this.codeTypeConvention = value;
	}

	public String getCommentairePs() {
		return commentairePs;
	}

	public String getLibelleCsr() {
		return libelleCsr;
	}

	public String getLibelleReseau() {
		return libelleReseau;
	}

	public String getMailContact() {
		return mailContact;
	}

	public String getNomContact() {
		return nomContact;
	}

	public String getPrenomContact() {
		return prenomContact;
	}

	public String getResultat() {
		return resultat;
	}

	public void setResultat(String value) {
		this.resultat = value;
	}

	public String getTelephoneContact() {
		return telephoneContact;
	}

	public String getTypeAdresse() {
		return typeAdresse;
	}

	public void setTypeAdresse(String value) {
		this.typeAdresse = value;
	}
}
