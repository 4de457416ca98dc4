package fr.pelneno.fse;

import amc.med.ParametresConsigneType;

import java.io.Serializable;

/**
 * Numeric parameters read from a ParametresConsigneType, each held as a double that stays 0 unless
 * the source supplies a value.
 */
public class ParametreFormule implements Serializable {
	private static final long serialVersionUID = 1L;

	private double plafond = 0;
	private double dr = 0;
	private double tr = 0;
	/**
	 * The field is mRO, the source getter is getMro and the accessors are getmRO/setmRO; keep all
	 * three in step when renaming.
	 */
	private double mRO = 0;
	private double pmss = 0;
	private double tm = 0;
	private double forfait = 0;
	private double tct = 0;


	public ParametreFormule() {}

	/**
	 * Copies only the values present in p, so an absent one keeps its 0 and cannot be told apart
	 * from an explicit zero afterwards. p itself must not be null.
	 */
	public ParametreFormule(ParametresConsigneType p) {
		if (p.getPlafond() != null) {
			this.plafond = p.getPlafond().doubleValue();
		}
		if (p.getDr() != null) {
			this.dr = p.getDr().doubleValue();
		}
		if (p.getTr() != null) {
			this.tr = p.getTr().doubleValue();
		}
		if (p.getMro() != null) {
			this.mRO = p.getMro().doubleValue();
		}
		if (p.getPmss() != null) {
			this.pmss = p.getPmss().doubleValue();
		}
		if (p.getTm() != null) {
			this.tm = p.getTm().doubleValue();
		}
		if (p.getForfait() != null) {
			this.forfait = p.getForfait().doubleValue();
		}
		if (p.getTct() != null) {
			this.tct = p.getTct().doubleValue();
		}
	}

	/**
	 * @return the plafond
	 */
	public double getPlafond() {
		return plafond;
	}

	/**
	 * @param plafond the plafond to set
	 */
	public void setPlafond(double plafond) {
		this.plafond = plafond;
	}

	/**
	 * @return the dr
	 */
	public double getDr() {
		return dr;
	}

	/**
	 * @param dr the dr to set
	 */
	public void setDr(double dr) {
		this.dr = dr;
	}

	/**
	 * @return the tr
	 */
	public double getTr() {
		return tr;
	}

	/**
	 * @param tr the tr to set
	 */
	public void setTr(double tr) {
		this.tr = tr;
	}

	/**
	 * @return the mRO
	 */
	public double getmRO() {
		return mRO;
	}

	/**
	 * @param mRO the mRO to set
	 */
	public void setmRO(double mRO) {
		this.mRO = mRO;
	}

	/**
	 * @return the pmss
	 */
	public double getPmss() {
		return pmss;
	}

	/**
	 * @param pmss the pmss to set
	 */
	public void setPmss(double pmss) {
		this.pmss = pmss;
	}

	/**
	 * @return the tm
	 */
	public double getTm() {
		return tm;
	}

	/**
	 * @param tm the tm to set
	 */
	public void setTm(double tm) {
		this.tm = tm;
	}

	/**
	 * @return the forfait
	 */
	public double getForfait() {
		return forfait;
	}

	/**
	 * @param forfait the forfait to set
	 */
	public void setForfait(double forfait) {
		this.forfait = forfait;
	}

	/**
	 * @return the tct
	 */
	public double getTct() {
		return tct;
	}

	/**
	 * @param tct the tct to set
	 */
	public void setTct(double tct) {
		this.tct = tct;
	}

}
