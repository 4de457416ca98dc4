// Remplace la classe JAXB générée TraitementAmcType du schéma Inter-AMC IDB/CLC (voir AdresseType).
package amc.med;

import java.io.Serializable;
import java.math.BigDecimal;

public class TraitementAmcType implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String commentaire;
	protected BigDecimal montantAmc;
	protected String motif;

	public String getCommentaire() {
		return commentaire;
	}

	public BigDecimal getMontantAmc() {
		return montantAmc;
	}

	public void setMontantAmc(BigDecimal value) {
		this.montantAmc = value;
	}

	public String getMotif() {
		return motif;
	}
}
