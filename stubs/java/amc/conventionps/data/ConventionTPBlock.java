// Remplace la classe JAXB générée ConventionTPBlock du service AMC de situation conventionnelle (voir ActivitePS).
package amc.conventionps.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConventionTPBlock implements Serializable {

	private static final long serialVersionUID = 1L;

	protected List<ConventionTiersPayant> conventionTiersPayant;

	public List<ConventionTiersPayant> getConventionTiersPayant() {
		if (conventionTiersPayant == null) {
			conventionTiersPayant = new ArrayList<ConventionTiersPayant>();
		}
		return this.conventionTiersPayant;
	}
}
