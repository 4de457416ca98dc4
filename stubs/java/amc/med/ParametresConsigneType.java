// Remplace la classe JAXB générée ParametresConsigneType du schéma Inter-AMC IDB/CLC (voir AdresseType).
package amc.med;

import java.io.Serializable;
import java.math.BigDecimal;

public class ParametresConsigneType implements Serializable {

	private static final long serialVersionUID = 1L;

	protected BigDecimal dr;
	protected BigDecimal forfait;
	protected BigDecimal mro;
	protected BigDecimal plafond;
	protected BigDecimal pmss;
	protected BigDecimal tct;
	protected BigDecimal tm;
	protected BigDecimal tr;

	public BigDecimal getDr() {
		return dr;
	}

	public BigDecimal getForfait() {
		return forfait;
	}

	public BigDecimal getMro() {
		return mro;
	}

	public BigDecimal getPlafond() {
		return plafond;
	}

	public BigDecimal getPmss() {
		return pmss;
	}

	public BigDecimal getTct() {
		return tct;
	}

	public BigDecimal getTm() {
		return tm;
	}

	public BigDecimal getTr() {
		return tr;
	}
}
