// Remplace le client ApCV (application carte Vitale) de Cegedim, qu'aucun dépôt ne sert. Le vrai client appelle les
// téléservices nationaux ApCV (authentification à apcv.client.prefixUrl, signature à apcv.sign.prefixUrl), hors
// d'atteinte ici ; ce remplaçant fait leur travail sur place, sans réseau :
// - authentifierUtilisateurProximite lit l'utilisateur dans les données lues sur son téléphone (NFC ou QR code), qui
//   sont ici le JSON d'un UtilisateurAPCV :
//   {"identite":{"nomFamille":"..","nomUsage":"..","prenom":"..","dateNaissance":".."},
//    "carteVitale":{"nomFamille":"..","nomUsage":"..","prenom":"..","qualite":0,"dateNaissance":"..","rangNaissance":1,
//                   "natureCarte":"..","numSerie":"..","nirCertifie":{"valeur":"..","cle":".."},
//                   "nirAssure":{"valeur":"..","cle":".."},"amo":{"regime":"..","caisse":"..","centre":".."}},
//    "beneficiaires":[{"identite":{..},"carteVitale":{..}}]}
//   puis ouvre un contexte : identifiant tiré au hasard, paire de clés EC propre au contexte ;
// - le client est unique (Factory.getInstance) et garde ce contexte : restituerContexteApCV le rend,
//   detruireContexteApCV(identifiant) le ferme ;
// - signerVitale(JSON d'un SignerVitaleDto) signe en SHA256withECDSA, avec la clé du contexte, les données FSE et DRE
//   (base64) de la facture ; occurrence = rang de la signature dans le contexte.
// Un paramètre obligatoire absent (URL du service, données, identifiant) lève APCVException ; un contexte absent ou
// inconnu est une erreur fonctionnelle rendue dans erreurCode/erreurMessage, avec codeStatut 1.
// getLogOut()/getLogIn() tiennent la requête et la réponse SOAP au format des traces Apache CXF.
package com.cegedim.clm.apcv;

import com.cegedim.clm.apcv.models.ContexteAPCV;
import com.cegedim.clm.apcv.models.UtilisateurAPCV;
import com.cegedim.clm.apcv.models.dto.APCVResult;
import com.cegedim.clm.apcv.models.dto.APCVSignerVitaleResult;
import com.cegedim.clm.apcv.models.dto.SignerVitaleDto;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.output.XMLOutputter;

public class APCVClient {

	private static final APCVClient INSTANCE = new APCVClient();
	private static final Namespace SOAP = Namespace.getNamespace("soap", "http://www.w3.org/2003/05/soap-envelope");
	private static final Namespace WSA = Namespace.getNamespace("wsa", "http://www.w3.org/2005/08/addressing");
	private static final String ENTREE = "Inbound Message\n----------------------------\nID: 1\nResponse-Code: 200\n";

	private final ObjectMapper json = new ObjectMapper();
	private Map<String, String> parametres;
	private ContexteAPCV contexte;
	private UtilisateurAPCV utilisateur;
	private KeyPair cles;
	private int occurrences;

	public static class Factory {

		public static APCVClient getInstance() {
			return INSTANCE;
		}
	}

	public void init(Map<String, String> parameters) throws APCVException {
		this.parametres = parameters;
	}

	public APCVResult authentifierUtilisateurProximite(Map<String, String> parameters, String donneesVitale) throws APCVException {
		String url = obligatoire(parameters, "apcv.client.prefixUrl");
		if (donneesVitale == null || donneesVitale.isEmpty()) {
			throw new APCVException("PARAMETRE_ABSENT", "Données ApCV (NFC ou QR code) absentes");
		}
		UtilisateurAPCV lu;
		KeyPair paire;
		try {
			lu = json.readValue(donneesVitale, UtilisateurAPCV.class);
			KeyPairGenerator generateur = KeyPairGenerator.getInstance("EC");
			generateur.initialize(256);
			paire = generateur.generateKeyPair();
		} catch (JsonProcessingException | GeneralSecurityException e) {
			throw new APCVException("DONNEES_INVALIDES", "Données ApCV illisibles : " + e.getMessage());
		}
		utilisateur = lu;
		cles = paire;
		occurrences = 0;
		contexte = new ContexteAPCV();
		contexte.setIdentifiant(UUID.randomUUID().toString());

		Element requete = new Element("AuthentifierUtilisateurProximiteReq");
		requete.addContent(new Element("IdentifiantFacturation").setText(parameters.get("identifiant.facturation")));
		requete.addContent(new Element("Donnees").setText(donneesVitale));
		return resultat(url, "urn:ApCV_AUTH:1.0.0:authentifierUtilisateurProximite", requete, null, null);
	}

	public APCVResult restituerContexteApCV() throws APCVException {
		String url = obligatoire(parametres, "apcv.client.prefixUrl");
		Element requete = new Element("RestituerContexteApCVReq");
		if (contexte == null) {
			return resultat(url, "urn:ApCV_AUTH:1.0.0:restituerContexteApCV", requete, "CONTEXTE_ABSENT", "Aucun contexte ApCV ouvert");
		}
		return resultat(url, "urn:ApCV_AUTH:1.0.0:restituerContexteApCV", requete, null, null);
	}

	public APCVResult detruireContexteApCV(String idContexte) throws APCVException {
		String url = obligatoire(parametres, "apcv.client.prefixUrl");
		if (idContexte == null || idContexte.isEmpty()) {
			throw new APCVException("PARAMETRE_ABSENT", "Identifiant du contexte ApCV absent");
		}
		Element requete = new Element("DetruireContexteApCVReq").addContent(new Element("Identifiant").setText(idContexte));
		if (contexte == null || !contexte.getIdentifiant().equals(idContexte)) {
			return resultat(url, "urn:ApCV_AUTH:1.0.0:detruireContexteApCV", requete, "CONTEXTE_INCONNU", "Contexte ApCV inconnu : " + idContexte);
		}
		contexte = null;
		utilisateur = null;
		cles = null;
		return resultat(url, "urn:ApCV_AUTH:1.0.0:detruireContexteApCV", requete, null, null);
	}

	public APCVSignerVitaleResult signerVitale(String donnees) throws APCVException {
		String url = obligatoire(parametres, "apcv.sign.prefixUrl");
		SignerVitaleDto demande;
		try {
			demande = json.readValue(donnees, SignerVitaleDto.class);
		} catch (JsonProcessingException e) {
			throw new APCVException("DONNEES_INVALIDES", "Demande de signature illisible : " + e.getMessage());
		}
		String idContexte = demande.getIdentifiantContexteApCV();
		if (idContexte == null || idContexte.isEmpty() || demande.getFacture() == null || demande.getFacture().getDonneeFSE() == null) {
			throw new APCVException("PARAMETRE_ABSENT", "Identifiant du contexte ApCV ou données FSE absents");
		}

		APCVSignerVitaleResult resultat = new APCVSignerVitaleResult();
		Element reponse = new Element("SignerVitaleResp");
		if (contexte == null || !contexte.getIdentifiant().equals(idContexte)) {
			resultat.setCodeStatut(BigInteger.ONE);
			resultat.setErreurCode("CONTEXTE_INCONNU");
			resultat.setErreurMessage("Contexte ApCV inconnu : " + idContexte);
			reponse.addContent(new Element("CodeStatut").setText("1"));
			reponse.addContent(new Element("Erreur").setAttribute("code", "CONTEXTE_INCONNU").setText(resultat.getErreurMessage()));
		} else {
			resultat.setCodeStatut(BigInteger.ZERO);
			resultat.setOccurrence(BigInteger.valueOf(++occurrences));
			resultat.setSignatureFSE(signer(demande.getFacture().getDonneeFSE()));
			reponse.addContent(new Element("CodeStatut").setText("0"));
			reponse.addContent(new Element("Occurrence").setText(resultat.getOccurrence().toString()));
			reponse.addContent(new Element("SignatureFSE").setText(Base64.getEncoder().encodeToString(resultat.getSignatureFSE())));
			if (demande.getFacture().getDonneeDRE() != null) {
				resultat.setSignatureDRE(signer(demande.getFacture().getDonneeDRE()));
				reponse.addContent(new Element("SignatureDRE").setText(Base64.getEncoder().encodeToString(resultat.getSignatureDRE())));
			}
		}
		Element requete = new Element("SignerVitaleReq").addContent(new Element("Demande").setText(donnees));
		resultat.setLogOut(trace(sortie(url), "urn:ApCV_SIGN:1.0.0:signerVitale", requete));
		resultat.setLogIn(trace(ENTREE, "urn:ApCV_SIGN:1.0.0:signerVitale", reponse));
		return resultat;
	}

	/** Résultat d'un appel du service d'authentification : le contexte courant, ou l'erreur fonctionnelle donnée. */
	private APCVResult resultat(String url, String action, Element requete, String erreurCode, String erreurMessage) {
		APCVResult resultat = new APCVResult();
		Element reponse = new Element(requete.getName().replace("Req", "Resp"));
		if (erreurCode != null) {
			resultat.setCodeStatut(BigInteger.ONE);
			resultat.setErreurCode(erreurCode);
			resultat.setErreurMessage(erreurMessage);
			reponse.addContent(new Element("CodeStatut").setText("1"));
			reponse.addContent(new Element("Erreur").setAttribute("code", erreurCode).setText(erreurMessage));
		} else {
			resultat.setCodeStatut(BigInteger.ZERO);
			reponse.addContent(new Element("CodeStatut").setText("0"));
			if (contexte != null) {
				resultat.setContexte(contexte);
				resultat.setUtilisateur(utilisateur);
				reponse.addContent(new Element("Identifiant").setText(contexte.getIdentifiant()));
				reponse.addContent(new Element("Utilisateur").setText(json.valueToTree(utilisateur).toString()));
			}
		}
		resultat.setLogOut(trace(sortie(url), action, requete));
		resultat.setLogIn(trace(ENTREE, action, reponse));
		return resultat;
	}

	private byte[] signer(String donnee) throws APCVException {
		try {
			Signature signature = Signature.getInstance("SHA256withECDSA");
			signature.initSign(cles.getPrivate());
			signature.update(Base64.getMimeDecoder().decode(donnee));
			return signature.sign();
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			throw new APCVException("DONNEES_INVALIDES", "Données à signer invalides : " + e.getMessage());
		}
	}

	private static String obligatoire(Map<String, String> parametres, String cle) throws APCVException {
		String valeur = parametres == null ? null : parametres.get(cle);
		if (valeur == null || valeur.isEmpty()) {
			throw new APCVException("PARAMETRE_ABSENT", "Paramètre obligatoire absent : " + cle);
		}
		return valeur;
	}

	private static String sortie(String url) {
		return "Outbound Message\n---------------------------\nID: 1\nAddress: " + url + "\nHttp-Method: POST\n";
	}

	/** Message SOAP tracé comme le fait Apache CXF : en-têtes, « Payload: » puis une ligne de tirets. */
	private static String trace(String debut, String action, Element corps) {
		Element enveloppe = new Element("Envelope", SOAP);
		enveloppe.addNamespaceDeclaration(WSA);
		enveloppe.addContent(new Element("Header", SOAP).addContent(new Element("Action", WSA).setText(action)));
		enveloppe.addContent(new Element("Body", SOAP).addContent(corps));
		return debut + "Encoding: UTF-8\nContent-Type: application/soap+xml; charset=UTF-8\nHeaders: {}\nPayload: "
				+ new XMLOutputter().outputString(enveloppe) + "\n--------------------------------------\n";
	}
}
