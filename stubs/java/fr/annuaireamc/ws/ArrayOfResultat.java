// Remplace la classe JAXB générée ArrayOfResultat de l'annuaire Inter-AMC (voir Adressage).
package fr.annuaireamc.ws;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArrayOfResultat implements Serializable {

	private static final long serialVersionUID = 1L;

	protected List<Resultat> item;

	public List<Resultat> getItem() {
		if (item == null) {
			item = new ArrayList<Resultat>();
		}
		return this.item;
	}
}
