package fr.pelneno.fse;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Acquittement par l'AMC d'une demande d'abonnement du PS.
 */
public class Acquittement implements Serializable {

	private static final long serialVersionUID = 1L;

	private String typeDemande = "";
	private String dateEvenement = "";
	private String numFacturationPS = "";

	/**
	 * @param acquittement l'acquittement du service d'abonnement ; la date est rendue en aaaammjj
	 */
	public Acquittement(amc.abonnementps.data.Acquittement acquittement) {
		if (acquittement.getTypeDemande() != null) {
			this.typeDemande = acquittement.getTypeDemande().name();
		}
		if (acquittement.getDateEvenement() != null) {
			DateFormat df = new SimpleDateFormat("yyyyMMdd");
			this.dateEvenement = df.format(acquittement.getDateEvenement().toGregorianCalendar().getTime());
		}
		this.numFacturationPS = acquittement.getNumeroIdentificationFacturationPS();
	}

	public String getTypeDemande() {
		return typeDemande;
	}

	public String getDateEvenement() {
		return dateEvenement;
	}

	public String getNumFacturationPS() {
		return numFacturationPS;
	}
}
