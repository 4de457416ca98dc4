// Paquet amc.conventionps.data : remplace les classes JAXB générées du service AMC de situation conventionnelle
// du PS (demande DemandeSituationConventionnelleTPRequest, réponse ConventionTPBlock), livrées avec la bibliothèque
// cliente TPG de Cegedim, qu'aucun dépôt ne sert. Beans simples réduits aux membres que le projet et le client de
// remplacement appellent ; CodeAction est l'énumération JAXB (value()) des actions C (création) et S (suppression).
package amc.conventionps.data;

import java.io.Serializable;

public class ActivitePS implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String categorie;
	protected String specialite;

	public String getCategorie() {
		return categorie;
	}

	public void setCategorie(String value) {
		this.categorie = value;
	}

	public String getSpecialite() {
		return specialite;
	}

	public void setSpecialite(String value) {
		this.specialite = value;
	}
}
