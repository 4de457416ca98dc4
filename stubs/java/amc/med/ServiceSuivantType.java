// Remplace la classe JAXB générée ServiceSuivantType du schéma Inter-AMC IDB/CLC (voir AdresseType).
package amc.med;

import java.io.Serializable;

public class ServiceSuivantType implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String codeTypeConv;
	protected String critereSecondaire;
	protected String numAmc;
	protected String service;

	public String getCodeTypeConv() {
		return codeTypeConv;
	}

	public String getCritereSecondaire() {
		return critereSecondaire;
	}

	public String getNumAmc() {
		return numAmc;
	}

	public String getService() {
		return service;
	}
}
