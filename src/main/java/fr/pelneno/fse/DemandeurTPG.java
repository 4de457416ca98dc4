package fr.pelneno.fse;

import amc.med.DemandeurType;

import java.io.Serializable;

/**
 * DÃ©cris les informations liÃĐs au professionnel
 * 
 */
public class DemandeurTPG implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With the no-argument constructor the strings start empty and the three complements start
	 * null. A null complement means the source had none.
	 */
	private String numFacturation = "";
	private String codeCouverture = "";
	private String codespecialite = "";
	private String domaine = "";
	private String nomDemandeur = "";
	private String indicateurCAS = "";
	private ComplementPS complementPS = null;
	private ComplementES complementES = null;
	private ContactDemandeur contactDemandeur = null;

	/**
	 * Constructeur par dÃĐfaut 
	 */
	public DemandeurTPG() {}

	/**
	 * Constructeur qui initialise les données en utilsant un DemandeurType
	 * @param demandeur un objet DemandeurType 
	 */
	public DemandeurTPG(DemandeurType demandeur) {
		// Strings are copied as returned, so they may be null here despite the empty defaults.
		// codeCouverture comes from the source's convention code and codespecialite from its
		// speciality code.
		this.numFacturation = demandeur.getNumFact();
		this.codeCouverture = demandeur.getCodeConv();
		this.codespecialite = demandeur.getCodeSpe();
		this.domaine = demandeur.getDomaine();
		this.nomDemandeur = demandeur.getNom();
		this.indicateurCAS = demandeur.getIndicateurCas();
		// Each complement is wrapped only when the source holds one; otherwise the field stays
		// null. Callers must null-check all three separately.
		if (demandeur.getComplementPs() != null) {
			this.complementPS = new ComplementPS(demandeur.getComplementPs());
		}
		if (demandeur.getComplementEs() != null) {
			this.complementES = new ComplementES(demandeur.getComplementEs());
		}
		if (demandeur.getContact() != null ) {
			this.contactDemandeur = new ContactDemandeur(demandeur.getContact());
		}
	}

	/**
	 * Getter du numÃĐro de facturation 
	 * @return le numÃĐro de facturation
	 */
	public String getNumFacturation() {
		return numFacturation;
	}

	/**
	 * Setter du numÃĐro de facturation
	 * @param numFacturation le numÃĐro de facturation
	 */
	public void setNumFacturation(String numFacturation) {
		this.numFacturation = numFacturation;
	}

	/**
	 * Getter du code de couverture (convention tiers payants) entre le professionnel et l'AMO 
	 * @return Le code de couverture entre le professionnel et l'AMO 
	 */
	public String getCodeCouverture() {
		return codeCouverture;
	}

	/**
	 * Setter du code de couverture entre le professionnel et l'AMO
	 * @param codeCouverture un codeCouverture (convention tiers payants) liant le professionnel et l'AMO
	 */
	public void setCodeCouverture(String codeCouverture) {
		this.codeCouverture = codeCouverture;
	}

	/**
	 * @return the codespecialite
	 */
	public String getCodespecialite() {
		return codespecialite;
	}

	/**
	 * @param codespecialite the codespecialite to set
	 */
	public void setCodespecialite(String codespecialite) {
		this.codespecialite = codespecialite;
	}

	/**
	 * Getter du domaine
	 * @return le domaine
	 */
	public String getDomaine() {
		return domaine;
	}

	/**
	 * Setter du domaine 
	 * @param domaine un domaine 
	 */
	public void setDomaine(String domaine) {
		this.domaine = domaine;
	}

	/**
	 * @return the nomDemandeur
	 */
	public String getNomDemandeur() {
		return nomDemandeur;
	}

	/**
	 * @param nomDemandeur the nomDemandeur to set
	 */
	public void setNomDemandeur(String nomDemandeur) {
		this.nomDemandeur = nomDemandeur;
	}

	/**
	 * @return the indicateurCAS
	 */
	public String getIndicateurCAS() {
		return indicateurCAS;
	}

	/**
	 * @param indicateurCAS the indicateurCAS to set
	 */
	public void setIndicateurCAS(String indicateurCAS) {
		this.indicateurCAS = indicateurCAS;
	}

	/**
	 * @return the complementPS
	 */
	public ComplementPS getComplementPS() {
		return complementPS;
	}

	/**
	 * @param complementPS the complementPS to set
	 */
	public void setComplementPS(ComplementPS complementPS) {
		this.complementPS = complementPS;
	}

	/**
	 * @return the complementES
	 */
	public ComplementES getComplementES() {
		return complementES;
	}

	/**
	 * @param complementES the complementES to set
	 */
	public void setComplementES(ComplementES complementES) {
		this.complementES = complementES;
	}

	/**
	 * @return the contactDemandeur
	 */
	public ContactDemandeur getContactDemandeur() {
		return contactDemandeur;
	}

	/**
	 * @param contactDemandeur the contactDemandeur to set
	 */
	public void setContactDemandeur(ContactDemandeur contactDemandeur) {
		this.contactDemandeur = contactDemandeur;
	}

	
}
