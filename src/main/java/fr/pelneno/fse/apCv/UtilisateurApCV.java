/*
 * Builds a serializable user tree from the service model. Identity and card are converted only
 * when present. The main user's beneficiaries become a list, each entry built by the second
 * constructor. That constructor reads only identity and card, so the tree never goes deeper than
 * one level.
 */
package fr.pelneno.fse.apCv;

import com.cegedim.clm.apcv.models.BeneficiaireAPCV;
import com.cegedim.clm.apcv.models.UtilisateurAPCV;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UtilisateurApCV implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private Identite identite = null;
	private CarteVitale carteVitale = null;
	/**
	 * Stays null, not empty, when the source has no beneficiaries, so callers must check for null
	 * before iterating.
	 */
	private List<UtilisateurApCV> lstBeneficiaires = null;
	
	public UtilisateurApCV(UtilisateurAPCV utilisateur) {
		if(utilisateur.getIdentite() != null)
			this.identite = new Identite(utilisateur.getIdentite());
		
		if(utilisateur.getCarteVitale()!=null)
			this.carteVitale = new CarteVitale(utilisateur.getCarteVitale());
		
		// A null list and an empty list both leave lstBeneficiaires null.
		if(utilisateur.getBeneficiaires()!=null && !utilisateur.getBeneficiaires().isEmpty()) {
			this.lstBeneficiaires = new ArrayList<UtilisateurApCV>();	
			for(BeneficiaireAPCV utilisateurAPCV : utilisateur.getBeneficiaires())
				this.lstBeneficiaires.add(new UtilisateurApCV(utilisateurAPCV));
		}
								
	}
	
	/**
	 * Beneficiary form: builds no beneficiary list, so lstBeneficiaires stays null for every
	 * nested entry.
	 */
	public UtilisateurApCV(BeneficiaireAPCV utilisateurAPCV) {
		if(utilisateurAPCV.getIdentite() != null)
			this.identite = new Identite(utilisateurAPCV.getIdentite());
		
		if(utilisateurAPCV.getCarteVitale()!=null)
			this.carteVitale = new CarteVitale(utilisateurAPCV.getCarteVitale());				
	}

	public Identite getIdentite() {
		return identite;
	}

	public void setIdentite(Identite identite) {
		this.identite = identite;
	}

	public CarteVitale getCarteVitale() {
		return carteVitale;
	}

	public void setCarteVitale(CarteVitale carteVitale) {
		this.carteVitale = carteVitale;
	}

	public List<UtilisateurApCV> getLstBeneficiaires() {
		return lstBeneficiaires;
	}

	public void setLstBeneficiaires(List<UtilisateurApCV> lstBeneficiaires) {
		this.lstBeneficiaires = lstBeneficiaires;
	}
}
