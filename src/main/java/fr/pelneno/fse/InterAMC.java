package fr.pelneno.fse;

import fr.annuaireamc.ws.Resultat;
import fr.pelneno.teleservices.InterAMCResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Retour de l'action sur l'interrogation de l'annuaire Inter-AMC
 * 
 */
public class InterAMC implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private EtatDemandeInterAMC etatDemande = null;
	private ReponseInterAMC reponse = null;
	/**
	 * Null, not an empty list, when the response carried no results.
	 */
	private List<ResultatsInterAMC> lstResultats = null;
	private ExceptionTpg exception = null;
	/**
	 * logIn and logOut have getters only, so only the constructor sets them.
	 */
	private String logIn = "";
	private String logOut = "";

	
	/**
	 * Constructeur par defaut
	 */
	public InterAMC() {}
	
	/**
	 * Constructeur qui initialise les donnees en utilisant un objet InterAMCResponse
	 * @param repVal un objet InterAMCResponse
	 */
	public InterAMC(InterAMCResponse repVal) {
		
		// Each part of the return object is converted only when present; missing parts leave their
		// fields null.
		if (repVal.getReturnObject() != null) {
			if (repVal.getReturnObject().getEtatDemande() != null) {
				this.etatDemande = new EtatDemandeInterAMC(repVal.getReturnObject().getEtatDemande());
			}
			if (repVal.getReturnObject().getReponse() != null) {
				this.reponse = new ReponseInterAMC(repVal.getReturnObject().getReponse());
			}
			// The list is created only when there is at least one item, so a response with zero
			// results leaves lstResultats null. Each item is cast to Resultat, and any other
			// element type throws ClassCastException.
			if (repVal.getReturnObject().getResultats() != null && repVal.getReturnObject().getResultats().getItem()!= null && !repVal.getReturnObject().getResultats().getItem().isEmpty()) {
				lstResultats = new ArrayList<ResultatsInterAMC>();
				for (int j = 0; j < repVal.getReturnObject().getResultats().getItem().size(); j++) {
					this.lstResultats.add(new ResultatsInterAMC((Resultat) repVal.getReturnObject().getResultats().getItem().get(j)));
				}
			}
		}
		
		// A web-service exception takes priority. The generic exception is recorded only when the
		// first is absent, so at most one is kept.
		if (repVal.getException() != null) {
			this.exception = new ExceptionTpg(repVal.getException());
		} else if (repVal.getGenericException() != null) {
			this.exception = new ExceptionTpg(repVal.getGenericException());
		}
		// The logs are copied whatever the outcome, replacing the empty defaults, possibly with
		// null.
		this.logIn = repVal.getLogIn();
		this.logOut = repVal.getLogOut();

	}

	/**
	 * @return the etatDemande
	 */
	public EtatDemandeInterAMC getEtatDemande() {
		return etatDemande;
	}

	/**
	 * @param etatDemande the etatDemande to set
	 */
	public void setEtatDemande(EtatDemandeInterAMC etatDemande) {
		this.etatDemande = etatDemande;
	}

	/**
	 * @return the reponse
	 */
	public ReponseInterAMC getReponse() {
		return reponse;
	}

	/**
	 * @param reponse the reponse to set
	 */
	public void setReponse(ReponseInterAMC reponse) {
		this.reponse = reponse;
	}

	/**
	 * @return the resultats
	 */
	public List<ResultatsInterAMC> getLstResultats() {
		return lstResultats;
	}

	/**
	 * @param lstResultats the resultats to set
	 */
	public void setLstResultats(List<ResultatsInterAMC> lstResultats) {
		this.lstResultats = lstResultats;
	}

	/**
	 * @return the exception
	 */
	public ExceptionTpg getException() {
		return exception;
	}

	/**
	 * @param exception the exception to set
	 */
	public void setException(ExceptionTpg exception) {
		this.exception = exception;
	}

	/**
	 * @return the logIn
	 */
	public String getLogIn() {
		return logIn;
	}

	/**
	 * @return the logOut
	 */
	public String getLogOut() {
		return logOut;
	}
	
	
	
}
