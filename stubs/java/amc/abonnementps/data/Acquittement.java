// Remplace la classe JAXB générée Acquittement du service AMC d'abonnement PS (voir AckBlock).
package amc.abonnementps.data;

import java.io.Serializable;
import javax.xml.datatype.XMLGregorianCalendar;

public class Acquittement implements Serializable {

	private static final long serialVersionUID = 1L;

	protected XMLGregorianCalendar dateEvenement;
	protected String numeroIdentificationFacturationPS;
	protected TypeDemande typeDemande;

	public XMLGregorianCalendar getDateEvenement() {
		return dateEvenement;
	}

	public void setDateEvenement(XMLGregorianCalendar value) {
		this.dateEvenement = value;
	}

	public String getNumeroIdentificationFacturationPS() {
		return numeroIdentificationFacturationPS;
	}

	public void setNumeroIdentificationFacturationPS(String value) {
		this.numeroIdentificationFacturationPS = value;
	}

	public TypeDemande getTypeDemande() {
		return typeDemande;
	}

	public void setTypeDemande(TypeDemande value) {
		this.typeDemande = value;
	}
}
