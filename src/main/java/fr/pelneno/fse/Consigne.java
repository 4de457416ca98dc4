/*
 * A serializable pair made of a consigne code and its optional ParametreFormule, built from a
 * CodeEtParametresConsigneType.
 */
package fr.pelneno.fse;

import amc.med.CodeEtParametresConsigneType;

import java.io.Serializable;

public class Consigne implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String code = "";
	private ParametreFormule paramFormule = null;
	
	public Consigne() {
		
	}
	
	public Consigne(CodeEtParametresConsigneType consigne) {
		this.code = consigne.getCode();
		// Parameters are wrapped only when the source has them. For a consigne without params,
		// paramFormule stays null, so callers must test it.
		if (consigne.getParams() != null) {
			this.paramFormule = new ParametreFormule(consigne.getParams());
		}
	}
	
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public ParametreFormule getParamFormule() {
		return paramFormule;
	}

	public void setParamFormule(ParametreFormule paramFormule) {
		this.paramFormule = paramFormule;
	}

	
	
}
