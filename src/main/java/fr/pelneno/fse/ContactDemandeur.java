/*
 * A serializable flat copy of a DemandeurType Contact. It holds the nom, email, telephone and fax
 * strings plus eight fields taken from the contact's nested address. The no-argument constructor
 * leaves all twelve fields as empty strings, for use with the setters.
 */
package fr.pelneno.fse;

import amc.med.DemandeurType;

import java.io.Serializable;

public class ContactDemandeur implements Serializable {
	
	private static final long serialVersionUID = 1L;
		
	/**
	 * Because the defaults are empty strings, a contact without an address keeps empty address
	 * fields rather than null.
	 */
	private String nom = "";
	private String email = "";
	private String telephone = "";
	private String fax = "";
	private String destinataire = "";
	private String compltDest = "";
	private String compltPointGeo = "";
	private String adresse = "";
	private String compltAdress = "";
	private String codePostal = "";
	private String ville = "";
	private String pays = "";
	
	public ContactDemandeur() {
		
	}
	
	public ContactDemandeur(DemandeurType.Contact contact) {
		this.nom = contact.getNom();
		this.email = contact.getEmail();
		this.telephone = contact.getTelephone();
		this.fax = contact.getFax();
		// The address is optional. When getAdresse returns null, the eight address fields keep
		// their empty defaults. The nom, email, telephone and fax fields above are copied without
		// a check and take whatever the source returns, null included.
		if (contact.getAdresse() != null) {
			// Source getter names are longer than the field names: getComplementDestinataire goes
			// to compltDest, getComplementPointGeographique to compltPointGeo and
			// getComplementAdresse to compltAdress.
			this.destinataire = contact.getAdresse().getDestinataire();
			this.compltDest = contact.getAdresse().getComplementDestinataire();
			this.compltPointGeo = contact.getAdresse().getComplementPointGeographique();
			this.adresse = contact.getAdresse().getAdresse();
			this.compltAdress = contact.getAdresse().getComplementAdresse();
			this.codePostal = contact.getAdresse().getCodePostal();
			this.ville = contact.getAdresse().getVille();
			this.pays = contact.getAdresse().getPays();
		}
		
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getDestinataire() {
		return destinataire;
	}

	public void setDestinataire(String destinataire) {
		this.destinataire = destinataire;
	}

	public String getCompltDest() {
		return compltDest;
	}

	public void setCompltDest(String compltDest) {
		this.compltDest = compltDest;
	}

	public String getCompltPointGeo() {
		return compltPointGeo;
	}

	public void setCompltPointGeo(String compltPointGeo) {
		this.compltPointGeo = compltPointGeo;
	}

	public String getAdresse() {
		return adresse;
	}

	public void setAdresse(String adresse) {
		this.adresse = adresse;
	}

	public String getCompltAdress() {
		return compltAdress;
	}

	public void setCompltAdress(String compltAdress) {
		this.compltAdress = compltAdress;
	}

	public String getCodePostal() {
		return codePostal;
	}

	public void setCodePostal(String codePostal) {
		this.codePostal = codePostal;
	}

	public String getVille() {
		return ville;
	}

	public void setVille(String ville) {
		this.ville = ville;
	}

	public String getPays() {
		return pays;
	}

	public void setPays(String pays) {
		this.pays = pays;
	}
	
}
