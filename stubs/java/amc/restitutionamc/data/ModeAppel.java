// Remplace la classe JAXB générée ModeAppel du service AMC de restitution d'état (voir AMC).
package amc.restitutionamc.data;

import java.io.Serializable;
import javax.xml.datatype.XMLGregorianCalendar;

public class ModeAppel implements Serializable {

	private static final long serialVersionUID = 1L;

	protected XMLGregorianCalendar dateEvenement;
	protected String typeDemande;

	public void setDateEvenement(XMLGregorianCalendar value) {
		this.dateEvenement = value;
	}

	public void setTypeDemande(String value) {
		this.typeDemande = value;
	}
}
