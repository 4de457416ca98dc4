// Remplace la classe JAXB générée InputData de l'annuaire Inter-AMC (voir Adressage).
package fr.annuaireamc.ws;

import java.io.Serializable;

public class InputData implements Serializable {

	private static final long serialVersionUID = 1L;

	protected Adressage adressage;
	protected Requete requete;
	protected Typage typage;

	public Adressage getAdressage() {
		return adressage;
	}

	public void setAdressage(Adressage value) {
		this.adressage = value;
	}

	public Requete getRequete() {
		return requete;
	}

	public void setRequete(Requete value) {
		this.requete = value;
	}

	public Typage getTypage() {
		return typage;
	}

	public void setTypage(Typage value) {
		this.typage = value;
	}
}
