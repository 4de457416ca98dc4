package fr.pelneno.fse;

import amc.conventionps.data.ConventionTiersPayant;

import java.io.Serializable;

/**
 * L'objet ConventionTP permet de d√©crire les modifications 
 * survenant sur la convention entre l'organisme AMO et le 
 * professionnel exercant dans la structure demandeuse.
 */
public class ConventionTP implements Serializable{

	/**
	 * Flat, serializable copy of a ConventionTiersPayant. With the no-argument constructor every
	 * string field is empty, every indicator is 0 and the two nested objects are null.
	 */
	private static final long serialVersionUID = 1L;

	private String codeAction = ""; //Code 'C' / 'S'
	private String referenceConvention = ""; //un code
	private String message  = ""; //un texte maximum 50 caractËres
	private String idSignataire = ""; //Code de maximum 6 caractËres
	private String libelleSignataire = ""; // un texte maximum 50 caractËres
	/**
	 * Stored as an int here although the source carries it as text; see the parsing in the
	 * constructor.
	 */
	private int    indicateurConvGroupe = 0; //Valeur 0 ou 1 (0 = non collective; 1= collective)
	private String typeAccord = ""; //Un code 'S' ou 'T'
	private int	   desactivationSTS = 0; //Deux valeurs 0 ou 1
	private String codeAiguillageSTS = ""; //Un texte
	private int	   attestationPapier = 0; //Indicateur valeur 0(SAS doit recevoir les doc papier rattaches aux incidents)- ou 1 (recept)
	private int	   annulationDRE = 0; // Indicateur 0 = AMO n'autorise pas 1(AMO autorise)
	private int	   rectificationDRE = 0; // Indicateur 0 = AMO n'autorise pas 1(AMO autorise)
 	private String operateurReglement = ""; // un texte 3 caractËres
	private String codeRoutage = "";
	private String idHote = "";
	private String nomDomaine = "";

	private ActivitePS activitePs = null; // informations sur les activités du PS
	private SituationConventionTP situationConventionTP = null; // informations sur la situation de l'organisme AMO signataire

	/**
	 * Constructeur par défaut
	 */
	public ConventionTP() {}
	
	/**
	 * Constructeur qui initialise les données à partir d'un objet ConventionTiersPayant
	 * @param cvn un objet ConventionTiersPayant
	 */
	public ConventionTP(ConventionTiersPayant cvn) {
		// getCodeAction() is dereferenced without a check, so the source must carry a code action.
		// The string kept is its value(), for example 'C' or 'S' as the field comment lists.
		this.codeAction = cvn.getCodeAction().value();
		// Plain string copies replace the empty defaults with whatever the source returns, so
		// these fields can hold null after this constructor.
		this.referenceConvention = cvn.getReferenceConv();
		this.message = cvn.getMessageConv();
		this.idSignataire = cvn.getIdSignataire();
		this.libelleSignataire = cvn.getLibelleSignataire();
		// The indicator arrives as text. Null or empty leaves the default 0; otherwise it is
		// parsed in base 10, so "1" gives 1. A non-numeric value throws NumberFormatException out
		// of the constructor.
		if (cvn.getIndicateurConv() != null && cvn.getIndicateurConv().length() > 0) {
			this.indicateurConvGroupe = Integer.valueOf(cvn.getIndicateurConv());
		}
		this.typeAccord = cvn.getTypeAccord();
		// Same rule as the group indicator: absent or empty keeps 0.
		if (cvn.getDesactivationSTS() != null && cvn.getDesactivationSTS().length() > 0) {
			this.desactivationSTS = Integer.valueOf(cvn.getDesactivationSTS());
		}
		this.codeAiguillageSTS = cvn.getAiguillageSTS();
		// Same rule. The paper attestation indicator keeps 0 when absent or empty.
		if (cvn.getAttestationPapier() != null && cvn.getAttestationPapier().length() > 0) {
			this.attestationPapier = Integer.valueOf(cvn.getAttestationPapier());
		}
		// Cancellation and rectification follow the same rule and are checked independently, so
		// one may be parsed while the other keeps 0.
		if (cvn.getAnnulationDRE() != null && cvn.getAnnulationDRE().length() > 0) {
			this.annulationDRE = Integer.valueOf(cvn.getAnnulationDRE());
		}
		if (cvn.getRectificationDRE() != null && cvn.getRectificationDRE().length() > 0) {
			this.rectificationDRE = Integer.valueOf(cvn.getRectificationDRE());
		}
		this.operateurReglement = cvn.getOperateurReglement();
		this.codeRoutage = cvn.getCodeRoutage();
		this.idHote = cvn.getIdHote();
		this.nomDomaine = cvn.getNomDomaine();	
		// Both nested objects are built every time from whatever the source returns, with no null
		// check here. Their own constructors decide how a missing part is handled.
		this.activitePs = new ActivitePS(cvn.getActivitePS());
		this.situationConventionTP = new SituationConventionTP(cvn.getSituationConventionTP());
	}

	/**
	 * Getter du code action 'C' (Création) ou 'S' (Suppression d'une convention)
	 * @return le code action
	 */
	public String getCodeAction() {
		return codeAction;
	}

	/**
	 * Setter du code action 'C' (Création) ou 'S' (Suppression d'une convention)
	 * @param codeAction un texte
	 */
	public void setCodeAction(String codeAction) {
		this.codeAction = codeAction;
	}

	/**
	 * Getter de la réference de la convention
	 * @return la réference de la convention
	 */
	public String getReferenceConvention() {
		return referenceConvention;
	}

	/**
	 * Setter de la réference de la convention
	 * @param referenceConvention un texte de 13 caractères maximum
	 */
	public void setReferenceConvention(String referenceConvention) {
		this.referenceConvention = referenceConvention;
	}

	/**
	 * Getter du message liée à la convention
	 * @return le message liée à la convention
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Setter du message liée à la convention
	 * @param message un texte maximum 50 caractères
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Getter de l'identifiant du signataire
	 * @return l'identifiant du signataire 
	 */
	public String getIdSignataire() {
		return idSignataire;
	}

	/**
	 * Setter de l'identifiant du signataire
	 * @param idSignataire un code de maximum 6 caractères
	 */
	public void setIdSignataire(String idSignataire) {
		this.idSignataire = idSignataire;
	}

	/**
	 * Getter du nom du signataire
	 * @return le nom du signataire
	 */
	public String getLibelleSignataire() {
		return libelleSignataire;
	}

	/** Setter du nom du signataire
	 * @param libelleSignataire un texte maximum 50 caractères
	 */
	public void setLibelleSignataire(String libelleSignataire) {
		this.libelleSignataire = libelleSignataire;
	}

	/**
	 * Getter de l'indicateur de convention groupé (Quand cet indicateur est actif c’est que la convention est une convention 
	 * collective qui donc ne peut être annulée par le 
     * professionnel. Le retour se fait dans la 
     * ConventionTP)
	 * @return l'indicateur spécifiant si la convention est une convention 
     * collective (1=collective 0=non collective)
	 */
	public int getIndicateurConvGroupe() {
		return indicateurConvGroupe;
	}

	/**
	 * Setter de l'indicateur de convention groupé (Quand cet indicateur est actif c’est que la convention est une convention 
	 * collective qui donc ne peut être annulée par le 
     * professionnel. Le retour se fait dans la 
     * ConventionTP)
	 * @param indicateurConvGroupe un indicateur spécifiant si la convention est une convention 
     * collective (1=collective 0=non collective)
	 */
	public void setIndicateurConvGroupe(int indicateurConvGroupe) {
		// No check is made, so values other than 0 and 1 are stored as given.
		this.indicateurConvGroupe = indicateurConvGroupe;
	}

	/**
	 * Getter du type d'accord entre le Professionnel et le Réseau AMO (C = cmup, S simple , P = CPS,  T télétransmission)
	 * @return le type d'accord entre le Professionnel et le Réseau AMO
	 */
	public String getTypeAccord() {
		return typeAccord;
	}

	/**
	 * Setter du type d'accord entre le Professionnel et le Réseau AMO (C = cmup, S simple , P = CPS,  T télétransmission)
	 * @param typeAccord un type d'accord entre le Professionnel et le Réseau AMO
	 */
	public void setTypeAccord(String typeAccord) {
		this.typeAccord = typeAccord;
	}

	/**
	 * Getter de l'indicateur de désactivation STS
	 * @return l'indicateur de désactivation STS
	 */
	public int getDesactivationSTS() {
		return desactivationSTS;
	}
	
	/**
	 * Setter de l'indicateur de désactivation STS
	 * @param desactivationSTS un indicateur
	 */
	public void setDesactivationSTS(int desactivationSTS) {
		// Any int is stored as given; nothing limits it to 0 or 1.
		this.desactivationSTS = desactivationSTS;
	}

	/**
	 * Getter du code Aiguillage STS
	 * @return le code Aiguillage STS
	 */
	public String getCodeAiguillageSTS() {
		return codeAiguillageSTS;
	}

	/**
	 * Setter du code Aiguillage STS
	 * @param codeAiguillageSTS un texte
	 */
	public void setCodeAiguillageSTS(String codeAiguillageSTS) {
		this.codeAiguillageSTS = codeAiguillageSTS;
	}

	/**
	 * Getter du Indicateur valeur 0(SAS doit recevoir les doc papier rattaches aux incidents) - ou 1 (recept)
	 * @return Indicateur spécifiant si le SAS doit recevoir les doc papier rattachés aux incidents
	 */
	public int getAttestationPapier() {
		return attestationPapier;
	}

	/**
	 * Setter du Indicateur valeur 0(SAS doit recevoir les doc papier rattaches aux incidents) - ou 1 (recept)
	 * @param attestationPapier un indicateur spécifiant si le SAS doit recevoir les doc papier
	 */
	public void setAttestationPapier(int attestationPapier) {
		this.attestationPapier = attestationPapier;
	}
	
	/**
	 * Getter de l'indicateur d'annulation DRE
	 * @return l'indicateur d'annulation DRE
	 */
	public int getAnnulationDRE() {
		return annulationDRE;
	}

	/**
	 * Setter de l'indicateur d'annulation DRE
	 * @param annulationDRE un indicateur 0 = AMO n'autorise pas , 1 = AMO autorise
	 */
	public void setAnnulationDRE(int annulationDRE) {
		this.annulationDRE = annulationDRE;
	}

	/**
	 * Getter de l'indicateur de rectification DRE
	 * @return l'indicateur de rectification DRE
	 */
	public int getRectificationDRE() {
		return rectificationDRE;
	}

	/**
	 * Setter de l'indicateur de rectification DRE
	 * @param rectificationDRE un indicateur 0 = AMO n'autorise pas , 1 = AMO autorise
	 */
	public void setRectificationDRE(int rectificationDRE) {
		this.rectificationDRE = rectificationDRE;
	}

	/**
	 * Getter de l'opérateur de règlement
	 * @return l'opérateur de règlement
	 */
	public String getOperateurReglement() {
		return operateurReglement;
	}

	/**
	 * @param operateurReglement the operateurReglement to set
	 */
	public void setOperateurReglement(String operateurReglement) {
		this.operateurReglement = operateurReglement;
	}

	/**
	 * @return the codeRoutage
	 */
	public String getCodeRoutage() {
		return codeRoutage;
	}

	/**
	 * @param codeRoutage the codeRoutage to set
	 */
	public void setCodeRoutage(String codeRoutage) {
		this.codeRoutage = codeRoutage;
	}

	/**
	 * @return the idHote
	 */
	public String getIdHote() {
		return idHote;
	}

	/**
	 * @param idHote the idHote to set
	 */
	public void setIdHote(String idHote) {
		this.idHote = idHote;
	}

	/**
	 * @return the nomDomaine
	 */
	public String getNomDomaine() {
		return nomDomaine;
	}

	/**
	 * @param nomDomaine the nomDomaine to set
	 */
	public void setNomDomaine(String nomDomaine) {
		this.nomDomaine = nomDomaine;
	}

	/**
	 * @return the activitePs
	 */
	public ActivitePS getActivitePs() {
		return activitePs;
	}

	/**
	 * @param activitePs the activitePs to set
	 */
	public void setActivitePs(ActivitePS activitePs) {
		this.activitePs = activitePs;
	}

	/**
	 * @return the situationConventionTP
	 */
	public SituationConventionTP getSituationConventionTP() {
		return situationConventionTP;
	}

	/**
	 * @param situationConventionTP the situationConventionTP to set
	 */
	public void setSituationConventionTP(SituationConventionTP situationConventionTP) {
		this.situationConventionTP = situationConventionTP;
	}
	
	
	
}
