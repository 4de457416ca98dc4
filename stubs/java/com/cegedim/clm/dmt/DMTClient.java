// Remplace le client DMT (IMTi, « informations médecin traitant intégrée ») de Cegedim, qu'aucun dépôt ne sert. Le vrai
// client appelle le téléservice national IMTi (dmt.client.prefixUrl), qui dit quel médecin traitant le bénéficiaire a
// déclaré ; ce service est hors d'atteinte ici. Ce remplaçant fait son travail sur place, sans réseau :
// - init garde la configuration (dmt.client.prefixUrl absent : CNAMCoreException) ;
// - initSession ouvre la session du bénéficiaire (NIR certifié ou matricule de l'assuré, et date de naissance,
//   obligatoires : DMTException) ;
// - infosMTStructuredResponse rend SI_INFO_MT avec le bénéficiaire de la demande (NIR, nom usuel, prénom, date de
//   naissance). Sans fichier des déclarations, aucun médecin traitant (IMT) n'est connu : la réponse n'en porte pas.
// infosMTHomologation(fichier) lit la réponse dans un fichier XML de la forme :
//   <SI_INFO_MT><BENEFICIAIRE><nir>185057512345678</nir><nomUsuel>DUPONT</nomUsuel><prenom>JEAN</prenom>
//     <dateNaissance>19850512</dateNaissance><IMT><nomUsage>MARTIN</nomUsage><prenom>PAUL</prenom></IMT>
//   </BENEFICIAIRE></SI_INFO_MT>
package com.cegedim.clm.dmt;

import com.cegedim.clm.cnam.core.CNAMCoreException;

import ir.si_infomt.SIINFOMTSIINFOMT;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class DMTClient {

	private Map<String, String> parametres;
	private Map<String, String> session;

	public static class Factory {

		public static DMTClient getInstance() {
			return new DMTClient();
		}
	}

	public void init(Map<String, String> parameters) throws DMTException, CNAMCoreException {
		String url = parameters.get("dmt.client.prefixUrl");
		if (url == null || url.isEmpty()) {
			throw new CNAMCoreException("Paramètre obligatoire absent : dmt.client.prefixUrl");
		}
		this.parametres = parameters;
	}

	public void initSession(Map<String, String> sessionParameters) throws DMTException, CNAMCoreException {
		if (parametres == null) {
			throw new CNAMCoreException("Client DMT non initialisé");
		}
		if (nir(sessionParameters) == null || sessionParameters.get("beneficiaire.identite.dateNaissance.value") == null) {
			throw new DMTException("PARAMETRE_ABSENT", "Bénéficiaire non identifié : NIR et date de naissance obligatoires");
		}
		this.session = sessionParameters;
	}

	public SIINFOMTSIINFOMT infosMTStructuredResponse(Map<String, String> sessionParameters) throws DMTException, CNAMCoreException {
		if (session == null) {
			throw new CNAMCoreException("Session DMT non ouverte");
		}
		SIINFOMTSIINFOMT.BENEFICIAIRE beneficiaire = new SIINFOMTSIINFOMT.BENEFICIAIRE();
		beneficiaire.setNir(nir(sessionParameters));
		beneficiaire.setNomUsuel(sessionParameters.get("beneficiaire.identite.nomDetaille.nomUsuel"));
		beneficiaire.setPrenom(sessionParameters.get("beneficiaire.identite.nomDetaille.prenom"));
		beneficiaire.setDateNaissance(sessionParameters.get("beneficiaire.identite.dateNaissance.value"));
		SIINFOMTSIINFOMT reponse = new SIINFOMTSIINFOMT();
		reponse.setBENEFICIAIRE(beneficiaire);
		return reponse;
	}

	public SIINFOMTSIINFOMT infosMTHomologation(String fileName) throws DMTException, CNAMCoreException {
		Element lu;
		try {
			lu = new SAXBuilder().build(new File(fileName)).getRootElement().getChild("BENEFICIAIRE");
		} catch (JDOMException | IOException e) {
			throw new DMTException("FICHIER_INVALIDE", "Fichier de réponse IMTi illisible : " + fileName + " (" + e.getMessage() + ")");
		}
		if (lu == null) {
			throw new DMTException("FICHIER_INVALIDE", "Fichier de réponse IMTi sans BENEFICIAIRE : " + fileName);
		}
		SIINFOMTSIINFOMT.BENEFICIAIRE beneficiaire = new SIINFOMTSIINFOMT.BENEFICIAIRE();
		beneficiaire.setNir(lu.getChildText("nir"));
		beneficiaire.setNomUsuel(lu.getChildText("nomUsuel"));
		beneficiaire.setPrenom(lu.getChildText("prenom"));
		beneficiaire.setDateNaissance(lu.getChildText("dateNaissance"));
		if (lu.getChild("IMT") != null) {
			SIINFOMTSIINFOMT.BENEFICIAIRE.IMT imt = new SIINFOMTSIINFOMT.BENEFICIAIRE.IMT();
			imt.setNomUsage(lu.getChild("IMT").getChildText("nomUsage"));
			imt.setPrenom(lu.getChild("IMT").getChildText("prenom"));
			beneficiaire.setIMT(imt);
		}
		SIINFOMTSIINFOMT reponse = new SIINFOMTSIINFOMT();
		reponse.setBENEFICIAIRE(beneficiaire);
		return reponse;
	}

	/** NIR certifié du bénéficiaire, à défaut matricule de l'assuré, suivi de sa clé ; null sans l'un ni l'autre. */
	private static String nir(Map<String, String> parametres) {
		String prefixe = parametres.containsKey("beneficiaire.identite.NIRcertifie.value") ? "beneficiaire.identite.NIRcertifie" : "contratAMO.matriculeAssure";
		String valeur = parametres.get(prefixe + ".value");
		String cle = parametres.get(prefixe + ".cle");
		return valeur == null ? null : valeur + (cle == null ? "" : cle);
	}
}
