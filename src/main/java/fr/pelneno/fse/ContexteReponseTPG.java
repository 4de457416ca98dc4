/*
 * A serializable copy of the response context from a ReponseIdb or a ReponseClc response. It holds
 * indicator strings plus an optional list of ServiceSuivant built from the source's
 * listeServicesSuivants. Both constructors follow the same steps, but only the Idb one copies
 * typeDateRef. There is no no-argument constructor, so every instance comes from one of the two
 * response types.
 */
package fr.pelneno.fse;

import amc.med.ReponseClc;
import amc.med.ReponseIdb;
import amc.med.ServiceSuivantType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContexteReponseTPG implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts null, not empty, and the Clc constructor never sets it. For a Clc response it stays
	 * null unless setTypeDateRef is called.
	 */
	private String typeDateRef = null; 
	private String indicateurTraitement = "";
	private String naturePJAMC = "";
	private String indicateurTPPS = "";
	private String indicateurTPConditionneTPRO = "";
	private String indicateurTPConditionnePECRO = "";
	/**
	 * Null, not empty, when the source has no list of following services, so callers must check
	 * for null before iterating.
	 */
	private List<ServiceSuivant> lstServiceSuivants = null;
	
	/**
	 * Constructeur pour récupérer le contexte d'une réponse de type TYPAC IDB
	 * 
	 * @param contexteReponse
	 */
	public ContexteReponseTPG(ReponseIdb.ContexteReponse contexteReponse) {
		this.typeDateRef = contexteReponse.getTypeDateRef();
		this.indicateurTraitement = contexteReponse.getIndicateurTrt();
		this.naturePJAMC = contexteReponse.getNaturePjAmc();
		this.indicateurTPPS = contexteReponse.getIndicateurTpPs();
		this.indicateurTPConditionneTPRO = contexteReponse.getIndicateurTpRo();
		this.indicateurTPConditionnePECRO = contexteReponse.getIndicateurTpPecRo();
		// Two levels are checked: the wrapper and its service list. A list is created only when
		// both exist, and it gets one ServiceSuivant per source entry in source order. An empty
		// source list therefore gives an empty, non-null list.
		if (contexteReponse.getListeServicesSuivants()!= null) {
			if (contexteReponse.getListeServicesSuivants().getService() != null) {
				this.lstServiceSuivants = new ArrayList<ServiceSuivant>();
				// Each entry is cast to ServiceSuivantType, and an entry of another type would
				// throw ClassCastException. The source getters are called again on every pass of
				// the loop, both for the size and for each element.
				for (int i=0; i < contexteReponse.getListeServicesSuivants().getService().size(); i++)
				this.lstServiceSuivants.add(new ServiceSuivant((ServiceSuivantType) contexteReponse.getListeServicesSuivants().getService().get(i)));
			}
		}
	}

	/**
	 * Constructeur pour récupérer le contexte d'une réponse de type TYPAC CLC
	 * 
	 * @param contexteReponse
	 */
	public ContexteReponseTPG(ReponseClc.ContexteReponse contexteReponse) {
		// This is the same mapping as the ReponseIdb constructor without typeDateRef, which keeps
		// its null default here. A change to one constructor's indicator copies or list building
		// should be made in the other as well.
		this.indicateurTraitement = contexteReponse.getIndicateurTrt();
		this.naturePJAMC = contexteReponse.getNaturePjAmc();
		this.indicateurTPPS = contexteReponse.getIndicateurTpPs();
		this.indicateurTPConditionneTPRO = contexteReponse.getIndicateurTpRo();
		this.indicateurTPConditionnePECRO = contexteReponse.getIndicateurTpPecRo();
		if (contexteReponse.getListeServicesSuivants()!= null) {
			if (contexteReponse.getListeServicesSuivants().getService() != null) {
				this.lstServiceSuivants = new ArrayList<ServiceSuivant>();
				for (int i=0; i < contexteReponse.getListeServicesSuivants().getService().size(); i++)
				this.lstServiceSuivants.add(new ServiceSuivant((ServiceSuivantType) contexteReponse.getListeServicesSuivants().getService().get(i)));
			}
		}
	}
	
	public String getTypeDateRef() {
		return typeDateRef;
	}

	public void setTypeDateRef(String typeDateRef) {
		this.typeDateRef = typeDateRef;
	}

	public String getIndicateurTraitement() {
		return indicateurTraitement;
	}

	public void setIndicateurTraitement(String indicateurTraitement) {
		this.indicateurTraitement = indicateurTraitement;
	}

	public String getNaturePJAMC() {
		return naturePJAMC;
	}

	public void setNaturePJAMC(String naturePJAMC) {
		this.naturePJAMC = naturePJAMC;
	}

	public String getIndicateurTPPS() {
		return indicateurTPPS;
	}

	public void setIndicateurTPPS(String indicateurTPPS) {
		this.indicateurTPPS = indicateurTPPS;
	}

	public String getIndicateurTPConditionneTPRO() {
		return indicateurTPConditionneTPRO;
	}

	public void setIndicateurTPConditionneTPRO(String indicateurTPConditionneTPRO) {
		this.indicateurTPConditionneTPRO = indicateurTPConditionneTPRO;
	}

	public String getIndicateurTPConditionnePECRO() {
		return indicateurTPConditionnePECRO;
	}

	public void setIndicateurTPConditionnePECRO(String indicateurTPConditionnePECRO) {
		this.indicateurTPConditionnePECRO = indicateurTPConditionnePECRO;
	}

	public List<ServiceSuivant> getLstServiceSuivants() {
		return lstServiceSuivants;
	}

	public void setLstServiceSuivants(List<ServiceSuivant> lstServiceSuivants) {
		this.lstServiceSuivants = lstServiceSuivants;
	}

}
