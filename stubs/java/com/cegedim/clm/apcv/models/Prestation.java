// Remplace un bean du modèle JSON du client ApCV de Cegedim (com.cegedim.clm.apcv.models, voir APCVClient).
package com.cegedim.clm.apcv.models;

import java.io.Serializable;

public class Prestation implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dateExecution;
	private String codeActe;
	private String montant;

	public String getDateExecution() {
		return dateExecution;
	}

	public void setDateExecution(String dateExecution) {
		this.dateExecution = dateExecution;
	}

	public String getCodeActe() {
		return codeActe;
	}

	public void setCodeActe(String codeActe) {
		this.codeActe = codeActe;
	}

	public String getMontant() {
		return montant;
	}

	public void setMontant(String montant) {
		this.montant = montant;
	}
}
