package fr.pelneno.teleservices;

import com.cegedim.clm.adr.ADRClient;
import com.cegedim.clm.adr.ADRException;
import com.cegedim.clm.cnam.core.CNAMCoreException;
import com.cegedim.clm.dmt.DMTClient;
import com.cegedim.clm.dmt.DMTException;
import fr.pelneno.DaemonConfiguration;
import fr.pelneno.gui.windowBuilder.FRM_BusyFrame;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;

import ir.se_info_adr.ReponseSEINFOADR;
import ir.si_infomt.SIINFOMTSIINFOMT;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class TeleservicesSV 
{
	public static final Logger logger = LogManager.getLogger(TeleservicesSV.class);

	/**
	 * Invocation de la fonction infosMTHomologation du client DMT, specifique a l'homologation<br>
	 *
	 * @param bufferXML donnees au format XML encodees en base 64
	 * @return Un objet IMTIResponse encode en base 64
	 */
	public String teleserviceImtiHomologationFile(final String bufferXML) throws Exception
	{
		IMTIResponse retVal = new IMTIResponse();

		final Base64 b64 = new Base64();
		// pas de resolution des entites externes
		final SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		final Document docXml = builder.build(new StringReader(new String(b64.decode(bufferXML))));
		final Element root = docXml.getRootElement();
		final String nomFichier = root.getChild("fichier").getValue();

		try {
			//execution du service IMTIHOMOLOGATION
			final DMTClient client = DMTClient.Factory.getInstance();
			final SIINFOMTSIINFOMT response = client.infosMTHomologation(nomFichier);
			retVal.setReturnObject(response);

			retVal.setException(null);
			retVal.setGenericException(null);
			retVal.setChecked(true);

			if (response.getBENEFICIAIRE().getIMT() != null) {
				try {
					logger.info(
						new StringBuilder("Service IMTI :")
							.append(response.getBENEFICIAIRE().getIMT().getNomUsage())
							.append(" ")
							.append(response.getBENEFICIAIRE().getIMT().getPrenom())
							.toString()
					);
					} catch (Exception e) {}
			}
		} catch (DMTException e) {
			logger.error("DMT Exception\n", e);
			logger.info(new StringBuilder("Detail code  : ").append(e.getDetailCode()).toString());
			logger.info(new StringBuilder("Detail label : ").append(e.getDetailLabel()).toString());
			logger.info(new StringBuilder("Error code   : ").append(e.getErrorCode()).toString());

			retVal.setReturnObject(null);
			retVal.setException(e);
			retVal.setGenericException(null);
			retVal.setCnamException(null);

			retVal.setChecked(false);
        } catch (CNAMCoreException e) {
			logger.error("IMT CNAM Core Exception\n", e);

			retVal.setReturnObject(null);
			retVal.setCnamException(e);

			retVal.setException(null);
			retVal.setGenericException(null);
			retVal.setChecked(false);
		} catch (Exception e) {
			logger.error("Generic Exception\n", e);

			retVal.setReturnObject(null);
			retVal.setGenericException(e);

			retVal.setCnamException(null);
			retVal.setChecked(false);
		}


		final ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		final ObjectOutputStream oos = new ObjectOutputStream(bOut);
		oos.writeObject(retVal);
		final String encodedXml = b64.encode(bOut.toByteArray());

		return encodedXml;
	}

	/**
	 * Invocation de la fonction acquerirLesDroitsHomologation du client ADR, specifique a l'homologation<br>
	 *
	 * @param bufferXML donnees au format XML encodees en base 64
	 * @return Un objet ADRResponse encode en base 64
	 */
	public String teleserviceAdriHomologationFile(final String bufferXML) throws Exception
	{
		final Base64 b64 = new Base64();
		// pas de resolution des entites externes
		final SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		final Document docXml = builder.build(new StringReader(new String(b64.decode(bufferXML))));
		final Element root = docXml.getRootElement();
		final String nomFichier = root.getChild("fichier").getValue();

		final ADRResponse retVal = new ADRResponse();
		
		try {
			// Appel ADRI Acquerir Les Droits specifique homologation
			ADRClient adrClient = ADRClient.Factory.getInstance();
			ReponseSEINFOADR acquerirLesDroits = adrClient.acquerirLesDroitsHomologation(nomFichier);
			retVal.setReturnObject(acquerirLesDroits);

			retVal.setException(null);
			retVal.setGenericException(null);
			retVal.setCnamException(null);
			retVal.setChecked(true);
		} catch (ADRException e) {
			logger.error("ADR Exception\n", e);
			logger.info(new StringBuilder("Detail code  : ").append(e.getDetailCode()).toString());
			logger.info(new StringBuilder("Detail label : ").append(e.getDetailLabel()).toString());
			logger.info(new StringBuilder("Error code   : ").append(e.getErrorCode()).toString());

			retVal.setReturnObject(null);
			retVal.setException(e);

			retVal.setCnamException(null);
			retVal.setGenericException(null);
			retVal.setChecked(false);
		} catch (CNAMCoreException e) {
			retVal.setReturnObject(null);
			retVal.setException(null);
			retVal.setCnamException(e);

			retVal.setGenericException(null);
			retVal.setChecked(false);

			logger.error("ADR CNAM Core Exception\n", e);
		} catch (Exception e) {
			logger.error("Generic Exception\n", e);

			retVal.setReturnObject(null);
			retVal.setException(null);
			retVal.setGenericException(e);

			retVal.setCnamException(null);
			retVal.setChecked(false);
		}

		final ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		final ObjectOutputStream oos = new ObjectOutputStream(bOut);
		oos.writeObject(retVal);
		final String encodedXml = b64.encode(bOut.toByteArray());

		return encodedXml;
	}

	/**
	 * @param bufferXML les donnees XML encodees en base 64
	 * @param ressourceCPS ressource du lecteur de la carte CPS
	 * @param ressourceVitale ressource du lecteur de la carte Vitale
	 * @param activerBusyFrame affiche l'action en cours dans la fenetre d'attente si vrai
	 * @param busyFrame fenetre d'attente
	 * @return une chaine de caracteres encodee en base 64 contenant l'objet resultat de l'appel
	 * au WS ADR
	 */
	public String teleserviceAdri(
			final String bufferXML,
			final String ressourceCPS,
			final String ressourceVitale,
			final boolean activerBusyFrame,
			final FRM_BusyFrame busyFrame) throws Exception
	{
		final Base64 b64 = new Base64();
		// pas de resolution des entites externes
		final SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		final Document docXml = builder.build(new StringReader(new String(b64.decode(bufferXML))));
		final Element root = docXml.getRootElement();

		final Map<String, String> parameters = new HashMap<>();

		try {
			if (activerBusyFrame) {
				String beneficiaire = "";
				int modeAppel = 0;

				if (root.getChild("BENEFICIAIRE") != null) {
					beneficiaire = root.getChild("BENEFICIAIRE").getValue();
				}

				if (root.getChild("MODEAPPEL") != null) {
					modeAppel = new Integer(root.getChild("MODEAPPEL").getValue());
				}

				String messageAdri = "Appel du télé" + "service ADRI ";

				if (modeAppel == 2) {
					messageAdri += "(mode ciblé) ";
				} else if (modeAppel == 1) {
					messageAdri += "(mode systématique) ";
				} else {
					messageAdri += "(demande du PS) ";
				}

				String infosBenef = null;

				if (!beneficiaire.isEmpty()) {
					infosBenef = new StringBuilder("Bénéficiaire : ").append(beneficiaire).toString();
				}

				busyFrame.showAction(15, messageAdri, infosBenef);
			}
		} catch (Exception e) {}

		if (root.getChild("HTTP_PROXY_HOST") != null) {
			parameters.put("http.proxyHost", root.getChild("HTTP_PROXY_HOST").getValue());
		} else if (!DaemonConfiguration.proxyHost.isEmpty()) {
			parameters.put("http.proxyHost", DaemonConfiguration.proxyHost);
		}

		if (root.getChild("HTTP_PROXY_PORT") != null) {
			parameters.put("http.proxyPort", root.getChild("HTTP_PROXY_PORT").getValue());
		} else if (DaemonConfiguration.proxyPort != 0) {
			parameters.put("http.proxyPort", Integer.toString(DaemonConfiguration.proxyPort));
		}

		logger.info(new StringBuilder("PROXY_PORT:").append(parameters.get("http.proxyPort")).toString());
		logger.info(new StringBuilder("PROXY_HOST:").append(parameters.get("http.proxyHost")).toString());

		parameters.put("cnam.timeout.value", "15000");
		parameters.put("cps.access.mode",  "STANDARD");
		parameters.put("javax.net.ssl.trustStore", root.getChild("JAVAX_NET_SSL_TRUSTSTORE").getValue());
		parameters.put("javax.net.ssl.trustStorePassword",root.getChild("JAVAX_NET_SSL_TRUSTSTORE_PASSWORD").getValue());
		parameters.put("adr.client.prefixUrl", root.getChild("ADR_SERVER_URL").getValue());
		parameters.put("contexteLPS.lps.nom",root.getChild("CONTEXTE_LPS_NOM").getValue());
		parameters.put("contexteLPS.lps.version",root.getChild("CONTEXTE_LPS_VERSION").getValue());
		parameters.put("contexteLPS.lps.idam.value",root.getChild("CONTEXTE_LPS_IDAM_VALUE").getValue());
		parameters.put("cnam.crl.url",root.getChild("CRL_URL").getValue());
		parameters.put("contexteLPS.lps.instance", root.getChild("CONTEXTE_LPS_INSTANCE").getValue());

		if (root.getChild("CONTEXTE_LPS_VERSION_COMMERCIALE") != null) {
			parameters.put("contexteLPS.LPS.versionCommerciale", root.getChild("CONTEXTE_LPS_VERSION_COMMERCIALE").getValue());
		}

		if (root.getChild("CPS_PIN_CODE") != null) {
			final String codePorteurPS = root.getChild("CPS_PIN_CODE").getValue().trim();
			if  (!codePorteurPS.isEmpty() && codePorteurPS.length() == 4 && !codePorteurPS.equalsIgnoreCase("NULL")) {
				parameters.put("cps.pin.code", root.getChild("CPS_PIN_CODE").getValue());
			}
		}

		if (root.getChild("CNAM_CLIENT_PS") != null) {
			parameters.put("cnam.client.ps", root.getChild("CNAM_CLIENT_PS").getValue());
		}

		parameters.put(
				"porteur.situationExercice.situationFacturation.identifiantFacturation.value",
				root.getChild("CPS_IDENTIFIANT_FACTURATION_VALUE").getValue()
		);
		parameters.put(
				"porteur.situationExercice.situationFacturation.identifiantFacturation.cle",  
				root.getChild("CPS_IDENTIFIANT_FACTURATION_CLE").getValue()
		);

		parameters.put("identifiant.structure", root.getChild("CPS_IDENTIFIANT_FACTURATION_CLE").getValue());
		parameters.put("mica.enabled", root.getChild("MICA_ENABLED").getValue());

		if (root.getChild("VITALE_NIR_CERTIFIE_VALEUR") != null && !root.getChild("VITALE_NIR_CERTIFIE_VALEUR").getValue().isEmpty()) {
			parameters.put("beneficiaire.identite.NIRcertifie.value", root.getChild("VITALE_NIR_CERTIFIE_VALEUR").getValue());
		}

		if (root.getChild("VITALE_NIR_CERTIFIE_CLE") != null && !root.getChild("VITALE_NIR_CERTIFIE_CLE").getValue().isEmpty()) {
			parameters.put("beneficiaire.identite.NIRcertifie.cle", root.getChild("VITALE_NIR_CERTIFIE_CLE").getValue());
		}
		
		if (root.getChild("VITALE_NIR_CERTIFIE_DATE") != null && !root.getChild("VITALE_NIR_CERTIFIE_DATE").getValue().isEmpty()) {
			parameters.put("beneficiaire.identite.NIRcertifie.dateCertification", root.getChild("VITALE_NIR_CERTIFIE_DATE").getValue());
		}

		if (root.getChild("ADR_DATE_REFERENCE") != null && !root.getChild("ADR_DATE_REFERENCE").getValue().isEmpty()) {
			parameters.put("adr.date.reference", root.getChild("ADR_DATE_REFERENCE").getValue());
		}
 
		if (root.getChild("VITALE_AMO_CAISSE") != null && !root.getChild("VITALE_AMO_CAISSE").getValue().isEmpty()) {
			parameters.put("contratAMO.organismeAMO.codeCaisse", root.getChild("VITALE_AMO_CAISSE").getValue());
		}

		if (root.getChild("VITALE_AMO_CENTRE") != null && !root.getChild("VITALE_AMO_CENTRE").getValue().isEmpty()) {
			parameters.put("contratAMO.organismeAMO.codeCentre", root.getChild("VITALE_AMO_CENTRE").getValue());
		}

		if (root.getChild("VITALE_AMO_REGIME") != null && !root.getChild("VITALE_AMO_REGIME").getValue().isEmpty()) {
			parameters.put("contratAMO.organismeAMO.codeRegime", root.getChild("VITALE_AMO_REGIME").getValue());
		}

		if (root.getChild("VITALE_AMO_MATRICULE_CLE") != null && !root.getChild("VITALE_AMO_MATRICULE_CLE").getValue().isEmpty()) {
			parameters.put("contratAMO.matriculeAssure.cle", root.getChild("VITALE_AMO_MATRICULE_CLE").getValue());
		}

		if (root.getChild("VITALE_AMO_MATRICULE_VALUE") != null && !root.getChild("VITALE_AMO_MATRICULE_VALUE").getValue().isEmpty()) {
			parameters.put("contratAMO.matriculeAssure.value", root.getChild("VITALE_AMO_MATRICULE_VALUE").getValue());
		}
		
		if (root.getChild("VITALE_DATE_NAISSANCE_RANG") != null && !root.getChild("VITALE_DATE_NAISSANCE_RANG").getValue().isEmpty()) {
			parameters.put("beneficiaire.identite.dateNaissance.rang", root.getChild("VITALE_DATE_NAISSANCE_RANG").getValue());
		}
		
		if (root.getChild("VITALE_DATE_NAISSANCE_VALUE") != null && !root.getChild("VITALE_DATE_NAISSANCE_VALUE").getValue().isEmpty()) {
			parameters.put("beneficiaire.identite.dateNaissance.value", root.getChild("VITALE_DATE_NAISSANCE_VALUE").getValue());
		}
		
		if (root.getChild("VITALE_CARTE_NATURE") != null && !root.getChild("VITALE_CARTE_NATURE").getValue().isEmpty()) {
			parameters.put("carte.nature", root.getChild("VITALE_CARTE_NATURE").getValue());
		}
		
		if (root.getChild("VITALE_NUM_SERIE") != null && !root.getChild("VITALE_NUM_SERIE").getValue().isEmpty()) {
			parameters.put("carte.identificationExterne.numSerie", root.getChild("VITALE_NUM_SERIE").getValue());
		}

		if (root.getChild("CODE_SPECIALITE_AMO") != null && !root.getChild("CODE_SPECIALITE_AMO").getValue().isEmpty()) {
			parameters.put("codeSpecialiteAMO", root.getChild("CODE_SPECIALITE_AMO").getValue());
		}

		parameters.put("ressourceCPS", ressourceCPS);
		parameters.put("ressourceVitale", ressourceVitale);


		logger.info(new StringBuilder("Ressource CPS    = ").append(ressourceCPS).toString());
		logger.info(new StringBuilder("Ressource Vitale = ").append(ressourceVitale).toString());

		logger.info("Appel de la fonction CLM : acquerirLesDroits");
		String result = null;
		result = callWebService(parameters);

		return result;

	}
}
