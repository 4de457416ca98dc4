// Remplace la classe JAXB générée ActivitePS du service AMC de restitution d'état (voir AMC).
package amc.restitutionamc.data;

import java.io.Serializable;

public class ActivitePS implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String categorie;
	protected String specialite;

	public void setCategorie(String value) {
		this.categorie = value;
	}

	public void setSpecialite(String value) {
		this.specialite = value;
	}
}
