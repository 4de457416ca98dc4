// Remplace un bean du modèle JSON du client ApCV de Cegedim (com.cegedim.clm.apcv.models, voir APCVClient).
package com.cegedim.clm.apcv.models;

import java.io.Serializable;

public class OrganismeAMO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String regime;
	private String caisse;
	private String centre;

	public String getRegime() {
		return regime;
	}

	public void setRegime(String regime) {
		this.regime = regime;
	}

	public String getCaisse() {
		return caisse;
	}

	public void setCaisse(String caisse) {
		this.caisse = caisse;
	}

	public String getCentre() {
		return centre;
	}

	public void setCentre(String centre) {
		this.centre = centre;
	}
}
