// Remplace la réponse du client ADR de Cegedim (voir ADRClient) : réponse ADRi, traces des échanges et durées des
// étapes de l'appel.
package com.cegedim.clm.adr;

import ir.se_info_adr.ReponseSEINFOADR;

import java.util.List;

public class ADRResponse {

	private ReponseSEINFOADR reponseSEINFOADR;
	private String logIn;
	private String logOut;
	private List<String> traces;

	public ReponseSEINFOADR getReponseSEINFOADR() {
		return reponseSEINFOADR;
	}

	public void setReponseSEINFOADR(ReponseSEINFOADR reponseSEINFOADR) {
		this.reponseSEINFOADR = reponseSEINFOADR;
	}

	public String getLogIn() {
		return logIn;
	}

	public void setLogIn(String logIn) {
		this.logIn = logIn;
	}

	public String getLogOut() {
		return logOut;
	}

	public void setLogOut(String logOut) {
		this.logOut = logOut;
	}

	public List<String> getTraces() {
		return traces;
	}

	public void setTraces(List<String> traces) {
		this.traces = traces;
	}
}
