// Remplace un résultat du client INSi de Cegedim : retrait des vérifications d'un lot d'INS (voir INSClient).
package com.cegedim.clm.ins.model;

import java.io.Serializable;
import java.util.List;

public class INSLotRetraitResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String erreurCode;
	private String erreurMessage;
	private String erreurDetailCode;
	private String erreurDetailLabel;
	private String identifiantLot;
	private List<INSResult> resultats;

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

	public String getErreurDetailLabel() {
		return erreurDetailLabel;
	}

	public String getIdentifiantLot() {
		return identifiantLot;
	}

	public void setIdentifiantLot(String identifiantLot) {
		this.identifiantLot = identifiantLot;
	}

	public List<INSResult> getResultats() {
		return resultats;
	}

	public void setResultats(List<INSResult> resultats) {
		this.resultats = resultats;
	}
}
