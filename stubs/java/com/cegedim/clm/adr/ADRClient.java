// Remplace le client ADR (ADRi, « acquisition des droits intégrée ») de Cegedim, qu'aucun dépôt ne sert. Le vrai client
// lit la carte CPS, appelle en SOAP le téléservice national ADRi (adr.client.prefixUrl) et rend les droits AMO du
// bénéficiaire ; ce service est hors d'atteinte ici. Ce remplaçant fait son travail sur place, sans réseau : il lit
// dans les paramètres le bénéficiaire (NIR certifié, ou à défaut matricule de l'assuré, date et rang de naissance), son
// organisme AMO et la date de référence (adr.date.reference, sinon le jour) et les rend dans la réponse SE_INFO_ADR.
// adr.client.prefixUrl absent lève CNAMCoreException ; NIR ou date de naissance absents lèvent ADRException.
// getLogOut()/getLogIn() tiennent la requête et la réponse SOAP au format des traces Apache CXF ; getTraces() les
// durées des étapes (« étape : millisecondes ») que lit MonitorADR.
// acquerirLesDroitsHomologation(fichier) lit la réponse dans un fichier XML de la forme de celle des traces :
//   <ReponseSEINFOADR><nir>185057512345678</nir><dateNaissance>19850512</dateNaissance><rangNaissance>1</rangNaissance>
//     <codeRegime>01</codeRegime><codeCaisse>751</codeCaisse><codeCentre>0000</codeCentre>
//     <dateReference>20240115</dateReference></ReponseSEINFOADR>
package com.cegedim.clm.adr;

import com.cegedim.clm.cnam.core.CNAMCoreException;

import ir.se_info_adr.ReponseSEINFOADR;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class ADRClient {

	private static final Namespace SOAP = Namespace.getNamespace("soap", "http://www.w3.org/2003/05/soap-envelope");
	private static final Namespace WSA = Namespace.getNamespace("wsa", "http://www.w3.org/2005/08/addressing");
	private static final String ACTION = "urn:ADRi:1.0.0:acquerirLesDroits";

	public static class Factory {

		public static ADRClient getInstance() {
			return new ADRClient();
		}
	}

	public ADRResponse acquerirLesDroits(Map<String, String> parameters) throws ADRTimeoutException, ADRException, CNAMCoreException {
		long debut = System.currentTimeMillis();
		String url = parameters.get("adr.client.prefixUrl");
		if (url == null || url.isEmpty()) {
			throw new CNAMCoreException("Paramètre obligatoire absent : adr.client.prefixUrl");
		}
		String nir = nir(parameters, "beneficiaire.identite.NIRcertifie");
		if (nir == null) {
			nir = nir(parameters, "contratAMO.matriculeAssure");
		}
		String dateNaissance = parameters.get("beneficiaire.identite.dateNaissance.value");
		if (nir == null || dateNaissance == null) {
			ADRException erreur = new ADRException("Bénéficiaire non identifié : NIR et date de naissance obligatoires");
			erreur.setErrorCode("PARAMETRE_ABSENT");
			throw erreur;
		}
		Element requete = new Element("acquerirLesDroits");
		for (Map.Entry<String, String> parametre : new TreeMap<String, String>(parameters).entrySet()) {
			if (!parametre.getKey().equals("cps.pin.code") && !parametre.getKey().equals("javax.net.ssl.trustStorePassword")) {
				requete.addContent(new Element("parametre").setAttribute("nom", parametre.getKey()).setText(parametre.getValue()));
			}
		}
		long appel = System.currentTimeMillis();

		ReponseSEINFOADR reponse = new ReponseSEINFOADR();
		reponse.setNir(nir);
		reponse.setDateNaissance(dateNaissance);
		reponse.setRangNaissance(parameters.getOrDefault("beneficiaire.identite.dateNaissance.rang", "1"));
		reponse.setCodeRegime(parameters.get("contratAMO.organismeAMO.codeRegime"));
		reponse.setCodeCaisse(parameters.get("contratAMO.organismeAMO.codeCaisse"));
		reponse.setCodeCentre(parameters.get("contratAMO.organismeAMO.codeCentre"));
		reponse.setDateReference(parameters.getOrDefault("adr.date.reference", new SimpleDateFormat("yyyyMMdd").format(new Date())));
		long fin = System.currentTimeMillis();

		ADRResponse resultat = new ADRResponse();
		resultat.setReponseSEINFOADR(reponse);
		resultat.setLogOut(trace("Outbound Message\n---------------------------\nID: 1\nAddress: " + url + "\nHttp-Method: POST\n", requete));
		resultat.setLogIn(trace("Inbound Message\n----------------------------\nID: 1\nResponse-Code: 200\n", ecrire(reponse)));
		resultat.setTraces(Arrays.asList("prepare call : " + (appel - debut), "call adr service : " + (fin - appel),
				"total acquerirlesdroits : " + (fin - debut)));
		return resultat;
	}

	public ReponseSEINFOADR acquerirLesDroitsHomologation(String fileName) throws ADRException, CNAMCoreException {
		Element racine;
		try {
			racine = new SAXBuilder().build(new File(fileName)).getRootElement();
		} catch (JDOMException | IOException e) {
			ADRException erreur = new ADRException("Fichier de réponse ADRi illisible : " + fileName + " (" + e.getMessage() + ")");
			erreur.setErrorCode("FICHIER_INVALIDE");
			throw erreur;
		}
		ReponseSEINFOADR reponse = new ReponseSEINFOADR();
		reponse.setNir(racine.getChildText("nir"));
		reponse.setDateNaissance(racine.getChildText("dateNaissance"));
		reponse.setRangNaissance(racine.getChildText("rangNaissance"));
		reponse.setCodeRegime(racine.getChildText("codeRegime"));
		reponse.setCodeCaisse(racine.getChildText("codeCaisse"));
		reponse.setCodeCentre(racine.getChildText("codeCentre"));
		reponse.setDateReference(racine.getChildText("dateReference"));
		return reponse;
	}

	/** NIR suivi de sa clé, lus sous prefixe.value et prefixe.cle ; null sans valeur. */
	private static String nir(Map<String, String> parametres, String prefixe) {
		String valeur = parametres.get(prefixe + ".value");
		String cle = parametres.get(prefixe + ".cle");
		return valeur == null ? null : valeur + (cle == null ? "" : cle);
	}

	private static Element ecrire(ReponseSEINFOADR reponse) {
		Element racine = new Element("ReponseSEINFOADR");
		racine.addContent(new Element("nir").setText(reponse.getNir()));
		racine.addContent(new Element("dateNaissance").setText(reponse.getDateNaissance()));
		racine.addContent(new Element("rangNaissance").setText(reponse.getRangNaissance()));
		racine.addContent(new Element("codeRegime").setText(reponse.getCodeRegime()));
		racine.addContent(new Element("codeCaisse").setText(reponse.getCodeCaisse()));
		racine.addContent(new Element("codeCentre").setText(reponse.getCodeCentre()));
		racine.addContent(new Element("dateReference").setText(reponse.getDateReference()));
		return racine;
	}

	/** Message SOAP tracé comme le fait Apache CXF : en-têtes, « Payload: » puis une ligne de tirets. */
	private static String trace(String debut, Element corps) {
		Element enveloppe = new Element("Envelope", SOAP);
		enveloppe.addNamespaceDeclaration(WSA);
		enveloppe.addContent(new Element("Header", SOAP).addContent(new Element("Action", WSA).setText(ACTION)));
		enveloppe.addContent(new Element("Body", SOAP).addContent(corps));
		return debut + "Encoding: UTF-8\nContent-Type: application/soap+xml; charset=UTF-8\nHeaders: {}\nPayload: "
				+ new XMLOutputter().outputString(enveloppe) + "\n--------------------------------------\n";
	}
}
