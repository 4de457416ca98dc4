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

	public void setErreurCode(String erreurCode) {
		this.erreurCode = erreurCode;
	}

	public String getErreurMessage() {
		return erreurMessage;
	}

	public void setErreurMessage(String erreurMessage) {
		this.erreurMessage = erreurMessage;
	}

	public String getErreurDetailCode() {
		return erreurDetailCode;
	}

	public void setErreurDetailCode(String erreurDetailCode) {
		this.erreurDetailCode = erreurDetailCode;
	}

	public String getErreurDetailLabel() {
		return erreurDetailLabel;
	}

	public void setErreurDetailLabel(String erreurDetailLabel) {
		this.erreurDetailLabel = erreurDetailLabel;
	}

	public String getIdentifiantLot() {
		return identifiantLot;
	}

	public void setIdentifiantLot(String identifiantLot) {
		this.identifiantLot = identifiantLot;
	}
}
