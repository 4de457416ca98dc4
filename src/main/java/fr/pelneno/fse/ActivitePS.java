/*
 * A serializable pair of integer codes, categorie and specialite. The mapping constructor converts
 * them from the string fields of amc.conventionps.data.ActivitePS.
 */
package fr.pelneno.fse;

import java.io.Serializable;

public class ActivitePS implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private int categorie = 0;
	private int specialite = 0;
	
	public ActivitePS() {
		
	}
	
	public ActivitePS(amc.conventionps.data.ActivitePS act) {
		// A null or empty string keeps the default 0. Any other text must parse as an integer,
		// otherwise Integer.valueOf throws NumberFormatException; for example, "12" gives 12.
		if (act.getCategorie() != null && act.getCategorie().length() > 0) {
			this.categorie = Integer.valueOf(act.getCategorie());
		}
		if (act.getSpecialite() != null && act.getSpecialite().length() > 0) {
			this.specialite = Integer.valueOf(act.getSpecialite());
		}
	}

	public int getCategorie() {
		return categorie;
	}

	public void setCategorie(int categorie) {
		this.categorie = categorie;
	}

	public int getSpecialite() {
		return specialite;
	}

	public void setSpecialite(int specialite) {
		this.specialite = specialite;
	}

	
}
