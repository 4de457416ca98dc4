// Remplace la classe JAXB générée ModalitesSvType du schéma Inter-AMC IDB/CLC (voir AdresseType).
package amc.med;

import java.io.Serializable;

public class ModalitesSvType implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String accordTp;
	protected String codeAiguillageSts;
	protected String codeRoutageSv;
	protected String indicateurAnnulDre;
	protected String indicateurDesactivSts;
	protected String operateurReglement;

	public String getAccordTp() {
		return accordTp;
	}

	public String getCodeAiguillageSts() {
		return codeAiguillageSts;
	}

	public String getCodeRoutageSv() {
		return codeRoutageSv;
	}

	public String getIndicateurAnnulDre() {
		return indicateurAnnulDre;
	}

	public String getIndicateurDesactivSts() {
		return indicateurDesactivSts;
	}

	public String getOperateurReglement() {
		return operateurReglement;
	}
}
