// Paquet amc.abonnementps.data : remplace les classes JAXB générées du service AMC d'abonnement du PS au tiers
// payant (demande DemandeAbonPSRequest, réponse AckBlock), livrées avec la bibliothèque cliente TPG de Cegedim, qu'aucun
// dépôt ne sert. Beans simples réduits aux membres que le projet et le client de remplacement appellent ; Acquittement
// et DonneesCEGEPASS (noms que le projet ne voit pas) tiennent ce que ce client renvoie.
package amc.abonnementps.data;

import java.io.Serializable;

public class AckBlock implements Serializable {

	private static final long serialVersionUID = 1L;

	protected Acquittement acquittement;
	protected DonneesCEGEPASS cegepass;

	public Acquittement getAcquittement() {
		return acquittement;
	}

	public void setAcquittement(Acquittement value) {
		this.acquittement = value;
	}

	public DonneesCEGEPASS getCEGEPASS() {
		return cegepass;
	}

	public void setCEGEPASS(DonneesCEGEPASS value) {
		this.cegepass = value;
	}
}
