// Remplace la classe JAXB générée IdentifiantNirType du schéma Inter-AMC IDB/CLC (voir AdresseType).
package amc.med;

import java.io.Serializable;

public class IdentifiantNirType implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String cle;
	protected String num;

	public String getCle() {
		return cle;
	}

	public void setCle(String value) {
		this.cle = value;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String value) {
		this.num = value;
	}
}
