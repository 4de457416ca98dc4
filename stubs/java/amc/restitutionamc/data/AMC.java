// Paquet amc.restitutionamc.data : remplace les classes JAXB générées du service AMC de restitution de l'état
// d'abonnement du PS (tiers payant intégral ; demande DemandeEtatAMCRequest, réponse DemandeEtatAMCResponse), livrées
// avec la bibliothèque cliente TPG de Cegedim, qu'aucun dépôt ne sert. Beans simples réduits aux membres que le projet et
// le client de remplacement appellent ; EtatAbonnement et SELOuverts ont des noms que le projet ne voit pas.
package amc.restitutionamc.data;

import java.io.Serializable;

public class AMC implements Serializable {

	private static final long serialVersionUID = 1L;

	protected boolean abonneePf;
	protected boolean amcInterAMC;
	protected String critereSec;
	protected String nomAmc;
	protected String numAmc;
	protected SELOuverts selOuverts;
	protected String typeConv;

	public boolean isAbonneePf() {
		return abonneePf;
	}

	public boolean isAMCInterAMC() {
		return amcInterAMC;
	}

	public String getCritereSec() {
		return critereSec;
	}

	public void setCritereSec(String value) {
		this.critereSec = value;
	}

	public String getNomAmc() {
		return nomAmc;
	}

	public String getNumAmc() {
		return numAmc;
	}

	public void setNumAmc(String value) {
		this.numAmc = value;
	}

	public SELOuverts getSELOuverts() {
		return selOuverts;
	}

	public String getTypeConv() {
		return typeConv;
	}

	public void setTypeConv(String value) {
		this.typeConv = value;
	}
}
