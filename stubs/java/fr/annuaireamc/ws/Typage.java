// Remplace la classe JAXB générée Typage de l'annuaire Inter-AMC (voir Adressage).
package fr.annuaireamc.ws;

import java.io.Serializable;

public class Typage implements Serializable {

	private static final long serialVersionUID = 1L;

	protected ArrayOfString typeAdresse;

	public ArrayOfString getTypeAdresse() {
		return typeAdresse;
	}

	public void setTypeAdresse(ArrayOfString value) {
		this.typeAdresse = value;
	}
}
