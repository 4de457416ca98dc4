package fr.pelneno.fse;

import fr.annuaireamc.ws.EtatDemande;

import java.io.Serializable;

/**
 * DÃ©cris l'ÃĐtat de la demande
 * 
 */
public class EtatDemandeInterAMC implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * All four fields start empty with the no-argument constructor.
	 */
	private String codeRetour = "";
	private String message = "";
	private String typeKO = "";
	private String urlAnnuaire = "";
	
	
	
	/**
	 * Constructeur par dÃĐfaut 
	 */
	public EtatDemandeInterAMC() {}

	/**
	 * Constructeur qui initialise les donnÃĐes en utilisant un objet EtatDemande. 
	 * @param etatDemande un objet EtatDemande
	 */
	public EtatDemandeInterAMC(EtatDemande etatDemande) {
		// Nothing is interpreted here. codeRetour and typeKO stay raw strings for callers to
		// compare, and each value may be null if the source returns null.
		this.codeRetour = etatDemande.getCodeRetour();
		this.message = etatDemande.getMessage();
		this.typeKO = etatDemande.getTypeKo();
		this.urlAnnuaire = etatDemande.getUrlAnnuaire();
	}

	/**
	 * Getter le code d etatretour de la demande
	 * @return le code d etatretour de la demande
	 */
	public String getCodeRetour() {
		return codeRetour;
	}

	/**
	 * Setter le code d etatretour de la demande
	 * @param codeRetour un code d etatretour de la demande
	 */
	public void setCodeRetour(String codeRetour) {
		this.codeRetour = codeRetour;
	}

	/**
	 * Getter du message vehiculÃĐe par la rÃĐponse
	 * @return le message vehiculÃĐe par la rÃĐponse
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Setter du message vehiculÃĐe par la rÃĐponse
	 * @param message un message vehiculÃĐe par la rÃĐponse
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return the typeKO
	 */
	public String getTypeKO() {
		return typeKO;
	}

	/**
	 * @param typeKO the typeKO to set
	 */
	public void setTypeKO(String typeKO) {
		this.typeKO = typeKO;
	}

	/**
	 * @return the urlAnnuaire
	 */
	public String getUrlAnnuaire() {
		return urlAnnuaire;
	}

	/**
	 * @param urlAnnuaire the urlAnnuaire to set
	 */
	public void setUrlAnnuaire(String urlAnnuaire) {
		this.urlAnnuaire = urlAnnuaire;
	}
	
	
}
