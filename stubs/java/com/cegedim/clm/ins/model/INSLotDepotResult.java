// Remplace un résultat du client INSi de Cegedim : dépôt d'un lot d'INS à vérifier (voir INSClient).
package com.cegedim.clm.ins.model;

import java.io.Serializable;

public class INSLotDepotResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String erreurCode;
	private String erreurMessage;
	private String erreurDetailCode;
	private String erreurDetailLabel;
	private String identifiantLot;

	public String getErreurCode() {
		return erreurCode;
	}

	public String getErreurMessage() {
		return erreurMessage;
	}

	public String getErreurDetailCode() {
		return erreurDetailCode;
	}

	public String getErreurDetailLabel() {
		return erreurDetailLabel;
	}

	public String getIdentifiantLot() {
		return identifiantLot;
	}

	public void setIdentifiantLot(String identifiantLot) {
		this.identifiantLot = identifiantLot;
	}
}
