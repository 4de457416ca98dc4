// Remplace la classe JAXB générée ArrayOfString de l'annuaire Inter-AMC (voir Adressage).
package fr.annuaireamc.ws;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArrayOfString implements Serializable {

	private static final long serialVersionUID = 1L;

	protected List<String> item;

	public List<String> getItem() {
		if (item == null) {
			item = new ArrayList<String>();
		}
		return this.item;
	}
}
