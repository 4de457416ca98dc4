/*
 * Carries one addressing result from the web-service Resultat type as a serializable holder of
 * strings: CSR code and label, contact name, mail and telephone, network label, convention type,
 * addressing type and result. It is built either empty or by copying a Resultat field by field.
 * Its setters store values without checks.
 */
package fr.pelneno.fse;

import fr.annuaireamc.ws.Resultat;

import java.io.Serializable;

public class ResultatsInterAMC implements Serializable {
	private static final long serialVersionUID = 1L;

	private String codeCsr; // Code CSR
	private String codeTypeConvention; // Code Type Convention
	private String commentaire; // Commentaire adressage PS
	private String libelleCsr; // Libelle CSR
	private String libelleReseau; // Libelle du reseau
	private String mailContact; // Mail contact CSR
	private String nomContact; // Nom contact CSR
	private String prenomContact; // Prenom contact CSR
	private String resultat; // Resultat adressage
	private String telephone; // Telephone contact
	private String typeAdressage; //Type Adressage

	/**
	 * Sets every field to the empty string, so a default-built instance returns no null from its
	 * getters unless a setter is later given null.
	 */
	public ResultatsInterAMC() {
		this.codeCsr = "";
		this.codeTypeConvention = "";
		this.commentaire = "";
		this.libelleCsr = "";
		this.libelleReseau = "";
		this.mailContact = "";
		this.nomContact = "";
		this.prenomContact = "";
		this.resultat = "";
		this.telephone = "";
		this.typeAdressage = "";
	}

	/**
	 * Copies each value as Resultat returns it, with none of the empty-string defaulting the
	 * no-argument constructor applies, so a missing element reaches the caller in whatever form
	 * the generated getter gives.
	 */
	public ResultatsInterAMC(Resultat r) {
		this.codeCsr = r.getCodeCsr();
		this.codeTypeConvention = r.getCodeTypeConvention();
		// Three fields take values from getters with different names: commentaire from
		// getCommentairePs, telephone from getTelephoneContact and typeAdressage from
		// getTypeAdresse; keep this mapping in mind when searching by field name.
		this.commentaire = r.getCommentairePs();
		this.libelleCsr = r.getLibelleCsr();
		this.libelleReseau = r.getLibelleReseau();
		this.mailContact = r.getMailContact();
		this.nomContact = r.getNomContact();
		this.prenomContact = r.getPrenomContact();
		this.resultat = r.getResultat();
		this.telephone = r.getTelephoneContact();
		this.typeAdressage = r.getTypeAdresse();
	}

	public String getCodeCsr() {
		return codeCsr;
	}

	public void setCodeCsr(String codeCsr) {
		this.codeCsr = codeCsr;
	}

	public String getCodeTypeConvention() {
		return codeTypeConvention;
	}

	public void setCodeTypeConvention(String codeTypeConvention) {
		this.codeTypeConvention = codeTypeConvention;
	}

	public String getCommentaire() {
		return commentaire;
	}

	public void setCommentaire(String commentaire) {
		this.commentaire = commentaire;
	}

	public String getLibelleCsr() {
		return libelleCsr;
	}

	public void setLibelleCsr(String libelleCsr) {
		this.libelleCsr = libelleCsr;
	}

	public String getLibelleReseau() {
		return libelleReseau;
	}

	public void setLibelleReseau(String libelleReseau) {
		this.libelleReseau = libelleReseau;
	}

	public String getMailContact() {
		return mailContact;
	}

	public void setMailContact(String mailContact) {
		this.mailContact = mailContact;
	}

	public String getNomContact() {
		return nomContact;
	}

	public void setNomContact(String nomContact) {
		this.nomContact = nomContact;
	}

	public String getPrenomContact() {
		return prenomContact;
	}

	public void setPrenomContact(String prenomContact) {
		this.prenomContact = prenomContact;
	}

	public String getResultat() {
		return resultat;
	}

	public void setResultat(String resultat) {
		this.resultat = resultat;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getTypeAdressage() {
		return typeAdressage;
	}

	public void setTypeAdressage(String typeAdressage) {
		this.typeAdressage = typeAdressage;
	}

}
