package fr.pelneno.fse;

import amc.med.EngagementAAnnulerType;

import java.io.Serializable;

/**
 * Serializable copy of one engagement to cancel. With the no-argument constructor all three fields
 * are empty strings.
 */
public class EngagementAAnnulerTPG implements Serializable {

	private static final long serialVersionUID = 1L;

	private String numEngagement = "";
	private String motifAnnulation = "";
	private String identifiantReponse = "";

	public EngagementAAnnulerTPG() {
	}
	/**
	 * @param engagementAAnnuler l'engagement à annuler
	 */
	public EngagementAAnnulerTPG(EngagementAAnnulerType engagementAAnnuler) {
		// Field names differ from the source getters: motifAnnulation takes the reason code and
		// identifiantReponse the response identifier. Values are copied as returned and may be
		// null.
		this.numEngagement = engagementAAnnuler.getNumEngagementAAnnuler();
		this.motifAnnulation = engagementAAnnuler.getCodeMotif();
		this.identifiantReponse = engagementAAnnuler.getIdReponseClc();
	}

	/**
	 * @return the numEngagement
	 */
	public String getNumEngagement() {
		return numEngagement;
	}
	/**
	 * @param numEngagement the numEngagement to set
	 */
	public void setNumEngagement(String numEngagement) {
		this.numEngagement = numEngagement;
	}
	/**
	 * @return the motifAnnulation
	 */
	public String getMotifAnnulation() {
		return motifAnnulation;
	}
	/**
	 * @param motifAnnulation the motifAnnulation to set
	 */
	public void setMotifAnnulation(String motifAnnulation) {
		this.motifAnnulation = motifAnnulation;
	}
	/**
	 * @return the identifiantReponse
	 */
	public String getIdentifiantReponse() {
		return identifiantReponse;
	}
	/**
	 * @param identifiantReponse the identifiantReponse to set
	 */
	public void setIdentifiantReponse(String identifiantReponse) {
		this.identifiantReponse = identifiantReponse;
	}
	
	
	
	
}
