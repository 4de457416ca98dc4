// Remplace la classe JAXB générée OutputData de l'annuaire Inter-AMC (voir Adressage).
package fr.annuaireamc.ws;

import java.io.Serializable;

public class OutputData implements Serializable {

	private static final long serialVersionUID = 1L;

	protected EtatDemande etatDemande;
	protected Reponse reponse;
	protected ArrayOfResultat resultats;

	public EtatDemande getEtatDemande() {
		return etatDemande;
	}

	public void setEtatDemande(EtatDemande value) {
		this.etatDemande = value;
	}

	public Reponse getReponse() {
		return reponse;
	}

	public void setReponse(Reponse value) {
		this.reponse = value;
	}

	public ArrayOfResultat getResultats() {
		return resultats;
	}

	public void setResultats(ArrayOfResultat value) {
		this.resultats = value;
	}
}
