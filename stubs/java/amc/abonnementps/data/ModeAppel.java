// Remplace la classe JAXB générée ModeAppel du service AMC d'abonnement PS (voir AckBlock).
package amc.abonnementps.data;

import java.io.Serializable;
import javax.xml.datatype.XMLGregorianCalendar;

public class ModeAppel implements Serializable {

	private static final long serialVersionUID = 1L;

	protected XMLGregorianCalendar dateEvenement;
	protected TypeDemande typeDemande;

	public XMLGregorianCalendar getDateEvenement() {
		return dateEvenement;
	}

	public void setDateEvenement(XMLGregorianCalendar value) {
		this.dateEvenement = value;
	}

	public TypeDemande getTypeDemande() {
		return typeDemande;
	}

	public void setTypeDemande(TypeDemande value) {
		this.typeDemande = value;
	}
}
