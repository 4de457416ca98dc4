// Remplace la classe JAXB générée CodeEtParametresConsigneType du schéma Inter-AMC IDB/CLC (voir AdresseType).
package amc.med;

import java.io.Serializable;

public class CodeEtParametresConsigneType implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String code;
	protected ParametresConsigneType params;

	public String getCode() {
		return code;
	}

	public ParametresConsigneType getParams() {
		return params;
	}
}
