package fr.pelneno.webapp.methods.objects.cfg.ssv;

/**
 * Composant SESAM-Vitale (identifiant, libellé, version) de la configuration lue sur le serveur JFSE.
 */
public class ComposantSesamVitale {

	private String identifiant = "";
	private String libelle = "";
	private String version = "";

}
