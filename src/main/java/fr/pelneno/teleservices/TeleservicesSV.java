/*
 * Turns Base64-encoded XML requests into calls on the DMT, ADR, TPG, APCV and INS teleservice
 * clients and hands each outcome back as a Java-serialized response object that is Base64-encoded
 * again. Most public methods follow the same path. They decode the buffer, parse it with JDOM and
 * copy root elements into a String-keyed parameter map, taking the proxy from the XML or else from
 * DaemonConfiguration. They then build a typed request where the service needs one, call the
 * client, and store either the result or the caught exception in a response bean. Client failures
 * travel inside that bean. In most methods, decoding, parsing and missing required elements throw
 * out of the method instead. The only shared state is the static logger and the static
 * DaemonConfiguration values.
 */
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
import amc.abonnementps.data.AckBlock;
import amc.abonnementps.data.ActivitePS;
import amc.abonnementps.data.AdressePS;
import amc.abonnementps.data.CodeCivilite;
import amc.abonnementps.data.CoordonneesPS;
import amc.abonnementps.data.DemandeAbonPSRequest;
import amc.abonnementps.data.DonneesAdminPS;
import amc.abonnementps.data.DonneesBancairesPS;
import amc.abonnementps.data.IdentificationPS;
import amc.abonnementps.data.ModeAppel;
import amc.abonnementps.data.TypeDemande;
import amc.conventionps.data.ConventionTPBlock;
import amc.conventionps.data.DemandeSituationConventionnelleTPRequest;
import amc.conventionps.data.SituationConventionTP;
import com.cegedim.clm.tpg.client.TPGClient;
import com.cegedim.clm.tpg.client.TPGException;
import fr.pelneno.fse.TPGAbonnement;
import fr.pelneno.fse.TPGConvention;
import javax.xml.datatype.DatatypeFactory;
import com.cegedim.clm.tpg.client.service.IDBResponse;
import fr.pelneno.fse.TPGIDB;
import fr.pelneno.gui.visualEditor.FRM_AFFICHAGE;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import amc.med.AdresseType;
import amc.med.ContactType;
import amc.med.ContexteDemandeTypeClc;
import amc.med.DemandeClc;
import amc.med.DemandeurType;
import amc.med.EngagementAAnnulerType;
import amc.med.IdentifiantBeneficiaireSoinsType;
import amc.med.IdentifiantNirType;
import amc.med.IdentifiantOuvrantDroitType;
import amc.med.InfoActeType;
import amc.med.InfoServiceAdditionnelType;
import com.cegedim.clm.tpg.client.service.CLCResponse;
import fr.pelneno.fse.TPGCLC;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import javax.xml.datatype.XMLGregorianCalendar;
import com.cegedim.clm.apcv.models.BeneficiaireSignerVitale;
import com.cegedim.clm.apcv.models.Facture;
import com.cegedim.clm.apcv.models.Nir;
import com.cegedim.clm.apcv.models.OrganismeAMO;
import com.cegedim.clm.apcv.models.Prestation;
import com.cegedim.clm.apcv.models.ProfessionnelSante;
import com.cegedim.clm.apcv.models.dto.SignerVitaleDto;
import com.cegedim.clm.tpg.client.service.AnnuaireResponse;
import fr.annuaireamc.ws.Adressage;
import fr.annuaireamc.ws.ArrayOfString;
import fr.annuaireamc.ws.InputData;
import fr.annuaireamc.ws.Requete;
import fr.annuaireamc.ws.Typage;
import fr.pelneno.fse.InterAMC;
import fr.pelneno.utils.Utilitaires;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import amc.restitutionamc.data.DemandeEtatAMCRequest;
import com.cegedim.clm.apcv.APCVClient;
import com.cegedim.clm.apcv.APCVException;
import com.cegedim.clm.apcv.models.dto.APCVResult;
import com.cegedim.clm.apcv.models.dto.APCVSignerVitaleResult;
import com.cegedim.clm.tpg.client.service.RestitutionAMCResponse;
import com.fasterxml.jackson.databind.ObjectMapper;
import fr.pelneno.fse.apCv.ApCV;
import fr.pelneno.fse.apCv.SignerVitale;
import fr.pelneno.fse.tpi.etatAmc.EtatAMC;
import com.cegedim.clm.ins.INSClient;
import com.cegedim.clm.ins.INSException;
import com.cegedim.clm.ins.model.INSLotDepotResult;
import com.cegedim.clm.ins.model.INSLotRetraitResult;
import com.cegedim.clm.ins.model.INSResult;
import com.cegedim.sante.code2d.model.INS;
import com.cegedim.sante.code2d.model.INSData;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import fr.pelneno.fse.insi.Datamatrix;
import fr.pelneno.fse.insi.ExceptionInsi;
import fr.pelneno.fse.insi.Insi;
import fr.pelneno.teleservices.obj.ResultList;
import java.nio.charset.StandardCharsets;
import com.cegedim.clm.adr.ADRTimeoutException;

/**
 * The class has no field besides the logger, and every method builds its own parser, map, client
 * reference and response bean. Response beans and their wrappers are written with
 * ObjectOutputStream, so every object reachable from them must be Serializable; otherwise
 * writeObject throws NotSerializableException out of the method, after the service call has
 * already happened.
 */
public class TeleservicesSV 
{
	/**
	 * A single static Log4j logger serves every method, including the private helpers. Its name is
	 * this class's name, so its level and appenders come from the Log4j configuration entry for
	 * that name.
	 */
	public static final Logger logger = LogManager.getLogger(TeleservicesSV.class);

	/**
	 * Invocation de la fonction infosMTHomologation du client DMT, specifique a l'homologation<br>
	 *
	 * @param bufferXML donnees au format XML encodees en base 64
	 * @return Un objet IMTIResponse encode en base 64
	 */
	public String teleserviceImtiHomologationFile(final String bufferXML) throws Exception
	{
		// The response bean is created before parsing, but a parse failure still never reaches it
		// because those steps throw out of the method. Inside the try, checked is set true on
		// success and false in every catch, alongside one of the exception slots.
		IMTIResponse retVal = new IMTIResponse();

		// The same codec instance decodes the incoming buffer and, at the end, encodes the
		// serialized response.
		final Base64 b64 = new Base64();
		// pas de resolution des entites externes
		final SAXBuilder builder = new SAXBuilder();
		// With external general and parameter entities disabled, an entity declared with a system
		// identifier in the buffer is neither fetched nor expanded by the SAX parser.
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// new String(byte[]) decodes with the platform default charset, so non-ASCII text is read
		// as intended only when the sender used that same encoding. SAXBuilder.build throws
		// JDOMException or IOException for bad input, and those leave the method unwrapped.
		final Document docXml = builder.build(new StringReader(new String(b64.decode(bufferXML))));
		final Element root = docXml.getRootElement();
		// Only the fichier element's text is needed. Without that element, getChild returns null
		// and getValue throws NullPointerException before any client call, so no IMTIResponse is
		// produced.
		final String nomFichier = root.getChild("fichier").getValue();

		try {
			//execution du service IMTIHOMOLOGATION
			final DMTClient client = DMTClient.Factory.getInstance();
			// The homologation variant sends only the file name. No proxy, trust store, LPS
			// context or card parameters are built here, unlike teleserviceImti.
			final SIINFOMTSIINFOMT response = client.infosMTHomologation(nomFichier);
			// The return object and the success flags are stored before the beneficiary lookup
			// below. If getBENEFICIAIRE() returns null, that NullPointerException reaches the
			// generic catch, which clears the return object again and sets checked to false.
			retVal.setReturnObject(response);

			retVal.setException(null);
			retVal.setGenericException(null);
			retVal.setChecked(true);

			if (response.getBENEFICIAIRE().getIMT() != null) {
				// Logging the beneficiary name is best effort. The empty catch means an exception
				// from the IMT getters cannot turn a successful call into a failure.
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
			// DMTException exposes three diagnostics: detail code, detail label and error code.
			// Each is logged on its own line, and the exception object itself goes back to the
			// caller in the exception slot.
			logger.error("DMT Exception\n", e);
			logger.info(new StringBuilder("Detail code  : ").append(e.getDetailCode()).toString());
			logger.info(new StringBuilder("Detail label : ").append(e.getDetailLabel()).toString());
			logger.info(new StringBuilder("Error code   : ").append(e.getErrorCode()).toString());

			// This branch clears the return object, the generic slot and the CNAM slot, so the
			// caller finds the DMT error only in the exception slot.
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


		// The bean is serialized into memory and the bytes are Base64-encoded. Reading it back
		// therefore needs a compatible IMTIResponse class on the receiving side.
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
		// The parser setup matches the IMTI homologation entry. Only the client called and the
		// response type differ.
		final Base64 b64 = new Base64();
		// pas de resolution des entites externes
		final SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		final Document docXml = builder.build(new StringReader(new String(b64.decode(bufferXML))));
		final Element root = docXml.getRootElement();
		// Without a fichier element, getValue throws NullPointerException here, outside the try,
		// and no ADRResponse is ever serialized.
		final String nomFichier = root.getChild("fichier").getValue();

		// ADRResponse is created only after parsing succeeds, so it can only ever hold outcomes of
		// the client call itself.
		final ADRResponse retVal = new ADRResponse();
		
		try {
			// Appel ADRI Acquerir Les Droits specifique homologation
			ADRClient adrClient = ADRClient.Factory.getInstance();
			// acquerirLesDroitsHomologation is driven by the file name alone. No parameter map is
			// built, unlike the non-homologation path through callWebService.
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

		// This is the same in-memory Java serialization followed by Base64 encoding. The caller
		// needs a compatible ADRResponse class to read the result.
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
		// Every value below comes from this root. Any element read through
		// getChild(...).getValue() without a null check is mandatory, and a missing one throws
		// NullPointerException before the service is called.
		final Document docXml = builder.build(new StringReader(new String(b64.decode(bufferXML))));
		final Element root = docXml.getRootElement();

		// One flat map carries every setting to callWebService. Its keys are the property names
		// the ADR client is given.
		final Map<String, String> parameters = new HashMap<>();

		try {
			// The busy-frame block only displays information. Its empty catch means that a
			// non-numeric MODEAPPEL, or a null busyFrame while activerBusyFrame is true, just
			// skips the display and never stops the call.
			if (activerBusyFrame) {
				String beneficiaire = "";
				int modeAppel = 0;

				if (root.getChild("BENEFICIAIRE") != null) {
					beneficiaire = root.getChild("BENEFICIAIRE").getValue();
				}

				if (root.getChild("MODEAPPEL") != null) {
					// new Integer parses the element text. A value such as 2a throws
					// NumberFormatException, which the empty catch absorbs, so no action is shown
					// at all.
					modeAppel = new Integer(root.getChild("MODEAPPEL").getValue());
				}

				String messageAdri = "Appel du télé" + "service ADRI ";

				// MODEAPPEL 2 adds "(mode ciblé)" and 1 adds "(mode systématique)". Any other
				// number, including the default 0 when the element is absent, adds "(demande du
				// PS)".
				if (modeAppel == 2) {
					messageAdri += "(mode ciblé) ";
				} else if (modeAppel == 1) {
					messageAdri += "(mode systématique) ";
				} else {
					messageAdri += "(demande du PS) ";
				}

				String infosBenef = null;

				// infosBenef stays null when BENEFICIAIRE is absent or empty, so showAction then
				// receives null as its third argument.
				if (!beneficiaire.isEmpty()) {
					infosBenef = new StringBuilder("Bénéficiaire : ").append(beneficiaire).toString();
				}

				busyFrame.showAction(15, messageAdri, infosBenef);
			}
		} catch (Exception e) {}

		// The XML proxy host wins whenever the element exists, even with empty text.
		// DaemonConfiguration.proxyHost is used only when the element is missing, and an empty
		// configured host leaves the key out of the map entirely.
		if (root.getChild("HTTP_PROXY_HOST") != null) {
			parameters.put("http.proxyHost", root.getChild("HTTP_PROXY_HOST").getValue());
		} else if (!DaemonConfiguration.proxyHost.isEmpty()) {
			parameters.put("http.proxyHost", DaemonConfiguration.proxyHost);
		}

		// The port follows the same precedence. A configured int such as 3128 is stored as the
		// text "3128", and a configured 0 means no port key at all.
		if (root.getChild("HTTP_PROXY_PORT") != null) {
			parameters.put("http.proxyPort", root.getChild("HTTP_PROXY_PORT").getValue());
		} else if (DaemonConfiguration.proxyPort != 0) {
			parameters.put("http.proxyPort", Integer.toString(DaemonConfiguration.proxyPort));
		}

		// parameters.get returns null for an unset key, so the log shows PROXY_PORT:null when
		// neither the XML nor the configuration supplied a port.
		logger.info(new StringBuilder("PROXY_PORT:").append(parameters.get("http.proxyPort")).toString());
		logger.info(new StringBuilder("PROXY_HOST:").append(parameters.get("http.proxyHost")).toString());

		// These values are fixed: the timeout key is always the string 15000 and the access mode
		// is always STANDARD. Nothing in the XML can override them in this method.
		parameters.put("cnam.timeout.value", "15000");
		parameters.put("cps.access.mode",  "STANDARD");
		// The trust store path and password, the ADR server URL, the four LPS context values and
		// the CRL URL are all mandatory here.
		parameters.put("javax.net.ssl.trustStore", root.getChild("JAVAX_NET_SSL_TRUSTSTORE").getValue());
		parameters.put("javax.net.ssl.trustStorePassword",root.getChild("JAVAX_NET_SSL_TRUSTSTORE_PASSWORD").getValue());
		parameters.put("adr.client.prefixUrl", root.getChild("ADR_SERVER_URL").getValue());
		parameters.put("contexteLPS.lps.nom",root.getChild("CONTEXTE_LPS_NOM").getValue());
		parameters.put("contexteLPS.lps.version",root.getChild("CONTEXTE_LPS_VERSION").getValue());
		parameters.put("contexteLPS.lps.idam.value",root.getChild("CONTEXTE_LPS_IDAM_VALUE").getValue());
		parameters.put("cnam.crl.url",root.getChild("CRL_URL").getValue());
		parameters.put("contexteLPS.lps.instance", root.getChild("CONTEXTE_LPS_INSTANCE").getValue());

		if (root.getChild("CONTEXTE_LPS_VERSION_COMMERCIALE") != null) {
			// The key spells LPS in upper case (contexteLPS.LPS.versionCommerciale), and it is
			// added only when the element exists.
			parameters.put("contexteLPS.LPS.versionCommerciale", root.getChild("CONTEXTE_LPS_VERSION_COMMERCIALE").getValue());
		}

		// The PIN is optional. It is added only when the trimmed text is exactly four characters
		// and is not the word NULL in any letter case. The test uses the trimmed text, but the map
		// receives the raw element value, so " 1234 " passes and is stored with its spaces.
		if (root.getChild("CPS_PIN_CODE") != null) {
			final String codePorteurPS = root.getChild("CPS_PIN_CODE").getValue().trim();
			if  (!codePorteurPS.isEmpty() && codePorteurPS.length() == 4 && !codePorteurPS.equalsIgnoreCase("NULL")) {
				parameters.put("cps.pin.code", root.getChild("CPS_PIN_CODE").getValue());
			}
		}

		if (root.getChild("CNAM_CLIENT_PS") != null) {
			parameters.put("cnam.client.ps", root.getChild("CNAM_CLIENT_PS").getValue());
		}

		// Both the billing identifier value and its key are mandatory. They are stored under the
		// porteur.situationExercice path keys.
		parameters.put(
				"porteur.situationExercice.situationFacturation.identifiantFacturation.value",
				root.getChild("CPS_IDENTIFIANT_FACTURATION_VALUE").getValue()
		);
		parameters.put(
				"porteur.situationExercice.situationFacturation.identifiantFacturation.cle",  
				root.getChild("CPS_IDENTIFIANT_FACTURATION_CLE").getValue()
		);

		if (root.getChild("IDENTIFIANT_STRUCTURE") != null) {
			parameters.put("identifiant.structure", root.getChild("IDENTIFIANT_STRUCTURE").getValue());
		}
		// MICA_ENABLED is mandatory and copied as given text, whereas the TPG-based methods always
		// write the literal true.
		parameters.put("mica.enabled", root.getChild("MICA_ENABLED").getValue());

		// From here on, each card and insurance field is copied only when its element exists and
		// has non-empty text. An empty element therefore behaves exactly like a missing one, and
		// no empty string is ever sent for these keys.
		if (root.getChild("VITALE_NIR_CERTIFIE_VALEUR") != null && !root.getChild("VITALE_NIR_CERTIFIE_VALEUR").getValue().isEmpty()) {
			parameters.put("beneficiaire.identite.NIRcertifie.value", root.getChild("VITALE_NIR_CERTIFIE_VALEUR").getValue());
		}

		if (root.getChild("VITALE_NIR_CERTIFIE_CLE") != null && !root.getChild("VITALE_NIR_CERTIFIE_CLE").getValue().isEmpty()) {
			parameters.put("beneficiaire.identite.NIRcertifie.cle", root.getChild("VITALE_NIR_CERTIFIE_CLE").getValue());
		}
		
		if (root.getChild("VITALE_NIR_CERTIFIE_DATE") != null && !root.getChild("VITALE_NIR_CERTIFIE_DATE").getValue().isEmpty()) {
			parameters.put("beneficiaire.identite.NIRcertifie.dateCertification", root.getChild("VITALE_NIR_CERTIFIE_DATE").getValue());
		}

		// The ADR reference date follows the same present-and-non-empty rule. It is passed on as
		// raw text, without date parsing.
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

		// The card reader resources come from the method arguments, not from the XML. HashMap
		// accepts null, so a null argument is stored as a null value under its key.
		parameters.put("ressourceCPS", ressourceCPS);
		parameters.put("ressourceVitale", ressourceVitale);


		logger.info(new StringBuilder("Ressource CPS    = ").append(ressourceCPS).toString());
		logger.info(new StringBuilder("Ressource Vitale = ").append(ressourceVitale).toString());

		logger.info("Appel de la fonction CLM : acquerirLesDroits");
		String result = null;
		// callWebService performs the call, catches its failures and returns the final Base64
		// text. This method only adds parsing, parameter building and the busy-frame display
		// around it.
		result = callWebService(parameters);

		return result;

	}

    /**
     * This is the live IMTI call. It builds two maps from the XML: parameters for client
     * initialisation, and sessionParameters for the session and for the request itself. It then
     * calls the DMT client in the order init, initSession, infosMTStructuredResponse. Failures of
     * that sequence are stored in an IMTIResponse, while parsing errors and missing mandatory
     * elements throw out of the method.
     */
    public String teleserviceImti(String bufferXML, String ressourceCPS, String ressourceVitale) throws Exception{

        //Objet pour le decodage base64 du bufferXML;
        Base64 b64 = new Base64();

        //Creation d'un document XML et lecture du flux issu de bufferXML, sans resolution d'entites externes
        SAXBuilder saxBuilder = new SAXBuilder();
        saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // Turning off loading of the external DTD stops the parser from reading a DTD referenced
        // by a DOCTYPE, which the two entity features alone do not cover.
        saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document docXml = saxBuilder.build(new StringReader(new String(b64.decode( bufferXML ))));
        Element root = docXml.getRootElement();

        //Creation de la reponse IMTIResponse et des tables de parametres
        IMTIResponse retVal = new IMTIResponse();
        // The split between the two maps decides which of the three client calls receives each
        // key. Moving a key from one map to the other changes what init or initSession is given.
        Map<String, String> parameters = new HashMap<String, String>();
        Map<String, String> sessionParameters = new HashMap<String, String>();

        // Initialisation proxy
        if (root.getChild("HTTP_PROXY_HOST") != null)
            parameters.put("http.proxyHost",root.getChild("HTTP_PROXY_HOST").getValue());
        else{
            if(!DaemonConfiguration.proxyHost.isEmpty())
                parameters.put("http.proxyHost",DaemonConfiguration.proxyHost);
        }

        if (root.getChild("HTTP_PROXY_PORT") != null)
            parameters.put("http.proxyPort",root.getChild("HTTP_PROXY_PORT").getValue());
        else{
            if(DaemonConfiguration.proxyPort!=0)
                parameters.put("http.proxyPort",Integer.toString(DaemonConfiguration.proxyPort));
        }

        logger.info("PROXY_PORT:"+parameters.get("http.proxyPort"));
        logger.info("PROXY_HOST:"+parameters.get("http.proxyHost"));

        // Initialisation des proprietes "techniques"
        parameters.put("cps.access.mode", "STANDARD");

        parameters.put("javax.net.ssl.trustStore", root.getChild("JAVAX_NET_SSL_TRUSTSTORE").getValue());
        parameters.put("javax.net.ssl.trustStorePassword", root.getChild("JAVAX_NET_SSL_TRUSTSTORE_PASSWORD").getValue());
        parameters.put("dmt.client.prefixUrl", root.getChild("DMT_SERVER_URL").getValue());

        parameters.put("contexteLPS.lps.nom", root.getChild("CONTEXTE_LPS_NOM").getValue());
        parameters.put("contexteLPS.lps.version", root.getChild("CONTEXTE_LPS_VERSION").getValue());
        parameters.put("contexteLPS.lps.idam.value", root.getChild("CONTEXTE_LPS_IDAM_VALUE").getValue());

        parameters.put("cnam.crl.url", root.getChild("CRL_URL").getValue());
        parameters.put("contexteLPS.lps.instance", root.getChild("CONTEXTE_LPS_INSTANCE").getValue());

        if (root.getChild("CONTEXTE_LPS_VERSION_COMMERCIALE") != null)
            parameters.put("contexteLPS.LPS.versionCommerciale", root.getChild("CONTEXTE_LPS_VERSION_COMMERCIALE").getValue());

        // Renseignement Code Porteur facultatif pour CPS
        if (root.getChild("CPS_PIN_CODE") != null)
        {
            String codePorteurPS = root.getChild("CPS_PIN_CODE").getValue().trim();
            if(!codePorteurPS.isEmpty()&&codePorteurPS.length()==4&&!codePorteurPS.equalsIgnoreCase("NULL"))
            parameters.put("cps.pin.code", root.getChild("CPS_PIN_CODE").getValue());
        }

        // MICA_ENABLED is mandatory here too and goes into the init map.
        parameters.put("mica.enabled", root.getChild("MICA_ENABLED").getValue());

        // From this point, structure, card and beneficiary data go into sessionParameters. The one
        // exception is the card nature below, which is placed in the init map.
        if (root.getChild("CNAM_CLIENT_PS") != null)
            sessionParameters.put("cnam.client.ps", root.getChild("CNAM_CLIENT_PS").getValue());

        // IDENTIFIANT_STRUCTURE is mandatory in this method, whereas teleserviceAdri treats it as
        // optional.
        sessionParameters.put("identifiant.structure", root.getChild("IDENTIFIANT_STRUCTURE").getValue());

        // on ne renseigne le numSerie de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_NUM_SERIE") != null && !root.getChild("VITALE_NUM_SERIE").getValue().isEmpty())
        {
            // The card serial number goes to the session map and is skipped when absent or empty.
            sessionParameters.put("carte.identificationExterne.numSerie", root.getChild("VITALE_NUM_SERIE").getValue());
        }

        // on ne renseigne la nature de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_CARTE_NATURE") != null && !root.getChild("VITALE_CARTE_NATURE").getValue().isEmpty())
        {
            // carte.nature is the only card field stored in the init map rather than the session
            // map.
            parameters.put("carte.nature", root.getChild("VITALE_CARTE_NATURE").getValue());
        }

        // on ne renseigne le code caisse de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_AMO_CAISSE") != null && !root.getChild("VITALE_AMO_CAISSE").getValue().isEmpty())
        {
            sessionParameters.put("contratAMO.organismeAMO.codeCaisse", root.getChild("VITALE_AMO_CAISSE").getValue());
        }

        // on ne renseigne le code centre de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_AMO_CENTRE") != null && !root.getChild("VITALE_AMO_CENTRE").getValue().isEmpty())
        {
            sessionParameters.put("contratAMO.organismeAMO.codeCentre", root.getChild("VITALE_AMO_CENTRE").getValue());
        }

        // on ne renseigne le code régime de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_AMO_REGIME") != null && !root.getChild("VITALE_AMO_REGIME").getValue().isEmpty())
        {
            sessionParameters.put("contratAMO.organismeAMO.codeRegime", root.getChild("VITALE_AMO_REGIME").getValue());
        }

        // on ne renseigne la clé de matricule de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_AMO_MATRICULE_CLE") != null && !root.getChild("VITALE_AMO_MATRICULE_CLE").getValue().isEmpty())
        {
            sessionParameters.put("contratAMO.matriculeAssure.cle", root.getChild("VITALE_AMO_MATRICULE_CLE").getValue());
        }

        // on ne renseigne la valeur du matricule de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_AMO_MATRICULE_VALUE") != null && !root.getChild("VITALE_AMO_MATRICULE_VALUE").getValue().isEmpty())
        {
            sessionParameters.put("contratAMO.matriculeAssure.value", root.getChild("VITALE_AMO_MATRICULE_VALUE").getValue());
        }

        // on ne renseigne le rang de Naissance de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_DATE_NAISSANCE_RANG") != null && !root.getChild("VITALE_DATE_NAISSANCE_RANG").getValue().isEmpty())
        {
            sessionParameters.put("beneficiaire.identite.dateNaissance.rang", root.getChild("VITALE_DATE_NAISSANCE_RANG").getValue());
        }

        // on ne renseigne la Date de Naissance de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_DATE_NAISSANCE_VALUE") != null && !root.getChild("VITALE_DATE_NAISSANCE_VALUE").getValue().isEmpty())
        {
            sessionParameters.put("beneficiaire.identite.dateNaissance.value", root.getChild("VITALE_DATE_NAISSANCE_VALUE").getValue());
        }

        // on ne renseigne le Nom Usuel de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_NOM_USUEL") != null && !root.getChild("VITALE_NOM_USUEL").getValue().isEmpty())
        {
            // The beneficiary's usual name and first name are sent by this method only.
            // teleserviceAdri does not copy VITALE_NOM_USUEL or VITALE_PRENOM.
            sessionParameters.put("beneficiaire.identite.nomDetaille.nomUsuel", root.getChild("VITALE_NOM_USUEL").getValue());
        }

        // on ne renseigne le Prénom de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_PRENOM") != null && !root.getChild("VITALE_PRENOM").getValue().isEmpty())
        {
            sessionParameters.put("beneficiaire.identite.nomDetaille.prenom", root.getChild("VITALE_PRENOM").getValue());
        }

        // on ne renseigne la valeur du n° NIR certifié de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_NIR_CERTIFIE_VALEUR") != null && !root.getChild("VITALE_NIR_CERTIFIE_VALEUR").getValue().isEmpty())
        {
            sessionParameters.put("beneficiaire.identite.NIRcertifie.value", root.getChild("VITALE_NIR_CERTIFIE_VALEUR").getValue());
        }

        // on ne renseigne la Clé du n° NIR certifié de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_NIR_CERTIFIE_CLE") != null && !root.getChild("VITALE_NIR_CERTIFIE_CLE").getValue().isEmpty())
        {
            sessionParameters.put("beneficiaire.identite.NIRcertifie.cle", root.getChild("VITALE_NIR_CERTIFIE_CLE").getValue());
        }

        // on ne renseigne la date de Certification du n° NIR de la carte Vitale que si la valeur n'est pas vide
        if (root.getChild("VITALE_NIR_CERTIFIE_DATE") != null && !root.getChild("VITALE_NIR_CERTIFIE_DATE").getValue().isEmpty())
        {
            sessionParameters.put("beneficiaire.identite.NIRcertifie.dateCertification", root.getChild("VITALE_NIR_CERTIFIE_DATE").getValue());
        }

        // on ne renseigne le code Spécialité du PS que si la valeur n'est pas vide
        if (root.getChild("CODE_SPECIALITE_AMO") != null && !root.getChild("CODE_SPECIALITE_AMO").getValue().isEmpty())
        {
            sessionParameters.put("codeSpecialiteAMO", root.getChild("CODE_SPECIALITE_AMO").getValue());
        }

        // The card reader resources go to the init map, next to the technical settings.
        parameters.put("ressourceCPS", ressourceCPS);
        parameters.put("ressourceVitale", ressourceVitale);

        logger.info("Ressource CPS    = "+ressourceCPS);
        logger.info("Ressource Vitale = "+ressourceVitale);

        logger.info("Appel de la fonction CLM : acquerirLesDroits");

        //Appel du DMTClient pour le service infosMT (IMTI)
        try
        {
            DMTClient client = DMTClient.Factory.getInstance();

            // The calls run in this order: init with the technical map, initSession with the
            // session map, then the request, which reuses sessionParameters as its input. All
            // three go to the same factory instance.
            client.init(parameters);
            client.initSession(sessionParameters);

            SIINFOMTSIINFOMT response = client.infosMTStructuredResponse(sessionParameters);

            retVal.setReturnObject(response);
            retVal.setException(null);
            retVal.setGenericException(null);
            retVal.setChecked(true);

            // The beneficiary name is logged on a best-effort basis, as in the homologation
            // variant. A null BENEFICIAIRE here likewise ends in the generic catch, which clears
            // the stored response.
            if (response.getBENEFICIAIRE().getIMT() != null) {
                try {
                    logger.info("Service IMTI :" + response.getBENEFICIAIRE().getIMT().getNomUsage() + " " + response.getBENEFICIAIRE().getIMT().getPrenom());
                } catch (Exception e) {
                }
            }

        }
        catch (DMTException e){
            logger.error("DMT Exception\n", e);
            logger.info("Detail code  : "+e.getDetailCode());
            logger.info("Detail label : "+e.getDetailLabel());
            logger.info("Error code   : "+ e.getErrorCode());

            retVal.setReturnObject(null);
            retVal.setException(e);
            retVal.setGenericException(null);
            retVal.setCnamException(null);
            retVal.setChecked(false);
        }
        catch (CNAMCoreException e) {
            // This CNAM branch logs nothing. The exception is only stored, with every other slot
            // cleared.
            retVal.setReturnObject(null);
            retVal.setCnamException(e);
            retVal.setException(null);
            retVal.setGenericException(null);
            retVal.setChecked(false);
        }
        catch (Exception e) {
            // The generic branch prints the stack trace to standard error instead of the logger,
            // then stores the exception as genericException.
            e.printStackTrace();
            retVal.setReturnObject(null);
            retVal.setGenericException(e);
            retVal.setCnamException(null);
            retVal.setChecked(false);
        }

        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bOut);
        oos.writeObject(retVal);
        return b64.encode(bOut.toByteArray());
    }

	/**
	 * Teleservice d'abonnement PS : lit la demande XML encodee en Base64, appelle le client TPG
	 * et renvoie le resultat serialise puis encode en Base64.
	 */
	public String teleserviceTPGAbonnement(String bufferXML, String ressourceCPS, String ressourceVitale) throws Exception{

		// On decode le texte pour le lire
		Base64 b64 = new Base64();
		// Only the two entity features are disabled here. External DTD loading is not turned off,
		// unlike in the IMTI and IDB parsers.
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document docXml = builder.build( new StringReader(new String(b64.decode(bufferXML))));
		Element root = docXml.getRootElement();

		//on prepare la reponse
		TPGABOResponse retVal = null;

		//on initialise la map des parametres du client
		Map<String, String> parameters = new HashMap<String, String>();

		//on initialise le Proxy
		retVal = new TPGABOResponse();

		// Proxy host and port follow the same XML-first, configuration-second precedence as the
		// ADR and DMT methods.
		if (root.getChild("HTTP_PROXY_HOST")!=null)
			parameters.put("http.proxyHost",root.getChild("HTTP_PROXY_HOST").getValue());
		else if (!DaemonConfiguration.proxyHost.isEmpty())
			parameters.put("http.proxyHost",DaemonConfiguration.proxyHost);

		if (root.getChild("HTTP_PROXY_PORT")!=null)
			parameters.put("http.proxyPort",root.getChild("HTTP_PROXY_PORT").getValue());
		else if (DaemonConfiguration.proxyPort!=0)
			parameters.put("http.proxyPort",Integer.toString(DaemonConfiguration.proxyPort));
		logger.info("PROXY_PORT:"+parameters.get("http.proxyPort"));
		logger.info("PROXY_HOST:"+parameters.get("http.proxyHost"));

		parameters.put("javax.net.ssl.trustStore",root.getChild("JAVAX_NET_SSL_TRUSTSTORE").getValue());
		parameters.put("javax.net.ssl.trustStorePassword",root.getChild("JAVAX_NET_SSL_TRUSTSTORE_PASSWORD").getValue());

		// ABO_SERVER_URL, the editor name, the LPS context values, the CRL URL and the billing
		// identifier are all mandatory here.
		parameters.put("abo.client.prefixUrl",			root.getChild("ABO_SERVER_URL").getValue());
		parameters.put("contexteLPS.lps.nom",				root.getChild("CONTEXTE_LPS_NOM").getValue());
		parameters.put("contexteLPS.editeur.nom",		root.getChild("CONTEXTE_EDITEUR_NOM").getValue());
		parameters.put("contexteLPS.lps.version",		root.getChild("CONTEXTE_LPS_VERSION").getValue());
		parameters.put("contexteLPS.lps.idam.value",	root.getChild("CONTEXTE_LPS_IDAM_VALUE").getValue());
		parameters.put("cnam.crl.url",					root.getChild("CRL_URL").getValue());
		parameters.put("contexteLPS.lps.instance",		root.getChild("CONTEXTE_LPS_INSTANCE").getValue());
		parameters.put("identifiant.facturation",		root.getChild("IDENTIFIANT_FACTURATION").getValue());
		// mica.enabled is always the literal true for the TPG services, never read from the XML.
		parameters.put("mica.enabled","true");

//		Dire ce que l'on a
		parameters.put("ressourceCPS",ressourceCPS);
		parameters.put("ressourceVitale",ressourceVitale);
		logger.info("Ressource CPS    = "+ressourceCPS);
		logger.info("Ressource Vitale = "+ressourceVitale);

		//==================================================================
		//on recupere les donnees EF_SEL

		// Creation de l'objet requete qui contient les EF
		DemandeAbonPSRequest requestAbonnement = new DemandeAbonPSRequest();

		// EF_SEL504 --> ModeAppel
		ModeAppel requestModeAppel = new ModeAppel();
		// EF_SEL504 supplies the request type and the event date. TYPE maps one-to-one onto
		// TypeDemande I, A, M or R. Any other text, including a lower-case letter, leaves the type
		// unset, and the request is still sent.
		Element efSel504Elt = root.getChild("EF_SEL504");
		String typeDemande = efSel504Elt.getChild("TYPE").getValue();
		if ( typeDemande.equals("I")) {
			requestModeAppel.setTypeDemande(TypeDemande.I);
		} else if( typeDemande.equals("A") ) {
			requestModeAppel.setTypeDemande(TypeDemande.A);
		} else if( typeDemande.equals("M") ) {
			requestModeAppel.setTypeDemande(TypeDemande.M);
		} else if( typeDemande.equals("R") ) {
			requestModeAppel.setTypeDemande(TypeDemande.R);
		}
		// DATE must be XML Schema lexical text for a date or dateTime. Anything else makes
		// newXMLGregorianCalendar throw IllegalArgumentException out of the method before the call
		// is made.
		requestModeAppel.setDateEvenement(DatatypeFactory.newInstance().newXMLGregorianCalendar(efSel504Elt.getChild("DATE").getValue()));
		requestAbonnement.setModeAppel(requestModeAppel);

		// EF_SEL501 --> IdentificationPS
		IdentificationPS requestIdentificationPS = new IdentificationPS();
		// EF_SEL501 and all four of its identifiers (domain, national, structure and billing) are
		// mandatory.
		Element efSel501Elt = root.getChild("EF_SEL501");
		requestIdentificationPS.setDomaine(					efSel501Elt.getChild("DOMAINETP").getValue());
		requestIdentificationPS.setNumeroIdentificationNationale(	efSel501Elt.getChild("IDNATIONAL").getValue());
		requestIdentificationPS.setNumeroIdentificationStructure(	efSel501Elt.getChild("IDSTRUCTURE").getValue());
		requestIdentificationPS.setNumeroIdentificationFacturationPS(efSel501Elt.getChild("IDFACTURATION").getValue());
		requestAbonnement.setIdentificationPS(requestIdentificationPS);

		// EF_SEL500 --> ActivitePS
		ActivitePS requestActivitePS = new ActivitePS();
		Element efSel500Elt = root.getChild("EF_SEL500");
		requestActivitePS.setCategorie(efSel500Elt.getChild("CATEGORIE").getValue());
		requestActivitePS.setSpecialite(efSel500Elt.getChild("SPECIALITE").getValue());
		requestAbonnement.setActivitePS(requestActivitePS);

		// EF_SEL505 --> DonneesAdminPS
		Element efSel505Elt = root.getChild("EF_SEL505");
		DonneesAdminPS requestDonneesAdminPS = new DonneesAdminPS();
		// Civility defaults to M. Only CIVILITE equal to Mme, ignoring case, selects MME, so Mme,
		// MME and mme all give MME, while Mlle or empty text gives M.
		CodeCivilite civilite = CodeCivilite.M;
		if ( efSel505Elt.getChild("CIVILITE").getValue().equalsIgnoreCase("Mme") ) civilite = CodeCivilite.MME;
		requestDonneesAdminPS.setRaisonSociale(	 	efSel505Elt.getChild("RAISONSOCIALE").getValue());
		// FONCTION is optional and is set only when the element exists. The company name, last
		// name and first name are required.
		if( efSel505Elt.getChild("FONCTION") != null ) {
			requestDonneesAdminPS.setFonctionSignataire(efSel505Elt.getChild("FONCTION").getValue() );
		}
		requestDonneesAdminPS.setCivilite( civilite ) ;
		requestDonneesAdminPS.setNom(				efSel505Elt.getChild("NOM").getValue());
		requestDonneesAdminPS.setPrenom(			efSel505Elt.getChild("PRENOM").getValue());
		requestAbonnement.setDonneesAdminPS(requestDonneesAdminPS);

		// EF_SEL506 --> AdressePS
		Element efSel506Elt = root.getChild("EF_SEL506");
		AdressePS requestAdressePS = new AdressePS();
		requestAdressePS.setCP(		efSel506Elt.getChild("CODEPOSTAL").getValue());
		requestAdressePS.setVille(	efSel506Elt.getChild("VILLE").getValue());
		// Postal code and city are required. Each remaining address line is optional, and an
		// absent element leaves its field unset.
		if( efSel506Elt.getChild("COMPLEMENT") != null )
			requestAdressePS.setL2Cplt(efSel506Elt.getChild("COMPLEMENT").getValue());
		if( efSel506Elt.getChild("NOVOIE") != null )
			requestAdressePS.setL3NumVoie(efSel506Elt.getChild("NOVOIE").getValue());
		if( efSel506Elt.getChild("COMPLEMENTNOVOIE") != null )
			requestAdressePS.setL3NumVoieCplt(efSel506Elt.getChild("COMPLEMENTNOVOIE").getValue());
		if( efSel506Elt.getChild("TYPEVOIE") != null )
			requestAdressePS.setL3TypeVoie(efSel506Elt.getChild("TYPEVOIE").getValue());
		if( efSel506Elt.getChild("LIBELLEVOIE") != null )
			requestAdressePS.setL3LibelleVoie(efSel506Elt.getChild("LIBELLEVOIE").getValue());
		if( efSel506Elt.getChild("LIEUDITBP") != null )
		requestAdressePS.setL4LieuDitBp(efSel506Elt.getChild("LIEUDITBP").getValue());
		requestAbonnement.setAdressePS(requestAdressePS);

		// EF_SEL507 --> Coordonnees
		Element efSel507Elt = root.getChild("EF_SEL507");
		CoordonneesPS requestCoordonneesPS = new CoordonneesPS();
		// EMAIL and TEL1 are required. TEL2 maps to the mobile number and is optional, as are FAX
		// and SERVICE.
		requestCoordonneesPS.setEmail(efSel507Elt.getChild("EMAIL").getValue());
		requestCoordonneesPS.setTelFixe(efSel507Elt.getChild("TEL1").getValue());
		if( efSel507Elt.getChild("TEL2") != null )
			requestCoordonneesPS.setTelPortable(efSel507Elt.getChild("TEL2").getValue());
		if( efSel507Elt.getChild("FAX") != null )
			requestCoordonneesPS.setFax(efSel507Elt.getChild("FAX").getValue());
		if( efSel507Elt.getChild("SERVICE") != null )
			requestCoordonneesPS.setService(efSel507Elt.getChild("SERVICE").getValue());
		requestAbonnement.setCoordonneesPS(requestCoordonneesPS);

		// EF_SEL508 --> DonneesBancairesPS
		Element efSel508Elt = root.getChild("EF_SEL508");
		DonneesBancairesPS requestDonneesBancaires = new DonneesBancairesPS();
		// IBAN, BIC, account holder and bank name in EF_SEL508 are all required and copied as
		// text, with no format check.
		requestDonneesBancaires.setIban(			efSel508Elt.getChild("IBAN").getValue());
		requestDonneesBancaires.setBic(				efSel508Elt.getChild("BIC").getValue());
		requestDonneesBancaires.setTitulaireCompte(	efSel508Elt.getChild("TITULAIRE").getValue());
		requestDonneesBancaires.setNomBanque(		efSel508Elt.getChild("BANQUE").getValue());
		requestAbonnement.setDonneesBancairesPS(requestDonneesBancaires);

		// Only the client call sits inside the try. The request object is already complete, so
		// building errors never reach the response.
		try {
			logger.info("Appel de la fonction CLM : abonnementPSServiceOperation");
			// Recuperation de l'instance de TPGClient.
			TPGClient tpgClient = TPGClient.Factory.getInstance();

			// Envoi de la requete d'abonnement PS a la CLM.
			AckBlock repTPG = tpgClient.abonnementPSServiceOperation(parameters, requestAbonnement);
			retVal.setReturnObject(repTPG);
			retVal.setException(null);
		} catch (TPGException e) {
			logger.error("TPG Exception\n", e);

			logger.info("Detail code  : " + e.getDetailCode());
			logger.info("Detail label : " + e.getDetailLabel());
			logger.info("Error code   : " + e.getErrorCode());
			retVal.setReturnObject(null);
			retVal.setException(e);
		} catch (Exception e) {
			// Any other failure is stored as genericException, and the TPG exception slot is
			// cleared.
			logger.error("Generic Exception\n", e);
			retVal.setReturnObject(null);
			retVal.setException(null);
			retVal.setGenericException(e);
		}

		// On prepare le retour
		TPGAbonnement objTPG = new TPGAbonnement(retVal);
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bOut);
		// The TPGAbonnement wrapper built from retVal is what gets serialized, not the
		// TPGABOResponse itself.
		oos.writeObject(objTPG);
		return b64.encode(bOut.toByteArray());
	}

	/**
	 * Teleservice de situation conventionnelle PS : lit la demande XML encodee en Base64, appelle
	 * le client TPG et renvoie le resultat serialise puis encode en Base64.
	 */
	public String teleserviceTPGConvention(String bufferXML, String ressourceCPS, String ressourceVitale) throws Exception{
		// On decode le texte pour le lire
		Base64 b64 = new Base64();
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document docXml = builder.build( new StringReader(new String(b64.decode(bufferXML))));
		Element root = docXml.getRootElement();

		//on prepare la reponse
		TPGCNVResponse retVal = null;

		//on initialise la map des parametres du client
		Map<String, String> parameters = new HashMap<String, String>();
		//on initialise le Proxy
		retVal = new TPGCNVResponse();
		if (root.getChild("HTTP_PROXY_HOST")!=null)
			parameters.put("http.proxyHost",root.getChild("HTTP_PROXY_HOST").getValue());
		else if (!DaemonConfiguration.proxyHost.isEmpty())
			parameters.put("http.proxyHost",DaemonConfiguration.proxyHost);

		if (root.getChild("HTTP_PROXY_PORT")!=null)
			parameters.put("http.proxyPort",root.getChild("HTTP_PROXY_PORT").getValue());
		else if (DaemonConfiguration.proxyPort!=0)
			parameters.put("http.proxyPort",Integer.toString(DaemonConfiguration.proxyPort));
		logger.info("PROXY_PORT:"+parameters.get("http.proxyPort"));
		logger.info("PROXY_HOST:"+parameters.get("http.proxyHost"));
		parameters.put("javax.net.ssl.trustStore",root.getChild("JAVAX_NET_SSL_TRUSTSTORE").getValue());
		parameters.put("javax.net.ssl.trustStorePassword",root.getChild("JAVAX_NET_SSL_TRUSTSTORE_PASSWORD").getValue());
		// CNV_SERVER_URL selects the convention endpoint. The remaining context keys match those
		// of the subscription request.
		parameters.put("cnv.client.prefixUrl",			root.getChild("CNV_SERVER_URL").getValue());
		parameters.put("contexteLPS.lps.nom",				root.getChild("CONTEXTE_LPS_NOM").getValue());
		parameters.put("contexteLPS.editeur.nom",		root.getChild("CONTEXTE_EDITEUR_NOM").getValue());
		parameters.put("contexteLPS.lps.version",		root.getChild("CONTEXTE_LPS_VERSION").getValue());
		parameters.put("contexteLPS.lps.idam.value",	root.getChild("CONTEXTE_LPS_IDAM_VALUE").getValue());
		parameters.put("cnam.crl.url",					root.getChild("CRL_URL").getValue());
		parameters.put("contexteLPS.lps.instance",		root.getChild("CONTEXTE_LPS_INSTANCE").getValue());
		parameters.put("identifiant.facturation",		root.getChild("IDENTIFIANT_FACTURATION").getValue());
		parameters.put("mica.enabled","true");

		// EF_SEL502 itself is mandatory: if it is missing, getChild returns null and the NUMAMC
		// lookup throws NullPointerException. NUMAMC is copied to tpg.amc.num when present, then
		// read again below as a required request field.
		if (root.getChild("EF_SEL502").getChild("NUMAMC")!=null)
		parameters.put("tpg.amc.num",root.getChild("EF_SEL502").getChild("NUMAMC").getValue());

		//Dire ce que l'on a
		parameters.put("ressourceCPS",ressourceCPS);
		parameters.put("ressourceVitale",ressourceVitale);
		logger.info("Ressource CPS    = "+ressourceCPS);
		logger.info("Ressource Vitale = "+ressourceVitale);

		//==================================================================
		//on recupere les donnees EF_SEL

		// Creation de l'objet requete qui contient les EF
		DemandeSituationConventionnelleTPRequest requestConvention = new DemandeSituationConventionnelleTPRequest();

		// EF_SEL501 --> IdentificationPS
		amc.conventionps.data.IdentificationPS requestIdentificationPS = new amc.conventionps.data.IdentificationPS();
		// The conventionps package has its own IdentificationPS and ActivitePS types, hence the
		// fully qualified names beside the abonnementps imports. EF_SEL501 and EF_SEL500 are
		// required, as for the subscription request.
		Element efSel501Elt = root.getChild("EF_SEL501");
		requestIdentificationPS.setDomaine(					efSel501Elt.getChild("DOMAINETP").getValue());
		requestIdentificationPS.setNumeroIdentificationNationale(	efSel501Elt.getChild("IDNATIONAL").getValue());
		requestIdentificationPS.setNumeroIdentificationStructure(	efSel501Elt.getChild("IDSTRUCTURE").getValue());
		requestIdentificationPS.setNumeroIdentificationFacturationPS(efSel501Elt.getChild("IDFACTURATION").getValue());
		requestConvention.setIdentificationPS(requestIdentificationPS);

		// EF_SEL500 --> ActivitePS
		amc.conventionps.data.ActivitePS requestActivitePS = new amc.conventionps.data.ActivitePS();
		Element efSel500Elt = root.getChild("EF_SEL500");
		requestActivitePS.setCategorie(efSel500Elt.getChild("CATEGORIE").getValue());
		requestActivitePS.setSpecialite(efSel500Elt.getChild("SPECIALITE").getValue());
		requestConvention.setActivitePS(requestActivitePS);

		// EF_SEL502 --> SituationConventionTP
		SituationConventionTP requestSituationConventionTP = new SituationConventionTP();
		Element efSel502Elt = root.getChild("EF_SEL502");
		// NUMAMC is mandatory in the request body, so a request without it fails here with
		// NullPointerException before the call.
		requestSituationConventionTP.setNumeroAMC(efSel502Elt.getChild("NUMAMC").getValue());
		// The convention type and secondary criterion are set only when present and non-empty, so
		// empty text behaves like an absent element.
		if( efSel502Elt.getChild("CODETYPECONV") != null && !efSel502Elt.getChild("CODETYPECONV").getValue().isEmpty() )
			requestSituationConventionTP.setCodeTypeConv(efSel502Elt.getChild("CODETYPECONV").getValue());
		if( efSel502Elt.getChild("CRITERESECONDAIRE") != null && !efSel502Elt.getChild("CRITERESECONDAIRE").getValue().isEmpty() )
			requestSituationConventionTP.setCritereSecondaire(efSel502Elt.getChild("CRITERESECONDAIRE").getValue());
		requestConvention.setSituationConventionTP(requestSituationConventionTP);

		try {
			logger.info("Appel de la fonction CLM : demandeSituationConventionnelle");
			TPGClient tpgClient = TPGClient.Factory.getInstance();

			// Envoi de la demande de situation conventionnelle a la CLM.
			ConventionTPBlock repTPG = tpgClient.demandeSituationConventionnelle(parameters, requestConvention);
			// The returned ConventionTPBlock becomes the return object, and the exception slot is
			// cleared.
			retVal.setReturnObject(repTPG);
			retVal.setException(null);
		} catch (TPGException e) {
			logger.error("TPG Exception\n", e);
			logger.info("Detail code  : " + e.getDetailCode());
			logger.info("Detail label : " + e.getDetailLabel());
			logger.info("Error code   : " + e.getErrorCode());
			retVal.setReturnObject(null);
			retVal.setException(e);
		} catch (Exception e) {
			logger.error("Generic Exception\n", e);
			retVal.setReturnObject(null);
			retVal.setException(null);
			retVal.setGenericException(e);
		}

		// On prepare le retour
		TPGConvention objTPG = new TPGConvention(retVal);
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bOut);
		// The TPGConvention wrapper around retVal is the object that gets serialized and returned.
		oos.writeObject(objTPG);
		return b64.encode(bOut.toByteArray());
	}

	/**
	 * Builds an IDB request from the base64 XML buffer, calls the TPG client
	 * and returns the serialized TPGIDB result, base64 encoded.
	 */
	@SuppressWarnings("nls")
    public String teleserviceTPGIDB(final String bufferXML,final String ressourceCPS,final String ressourceVitale) throws Exception{
		final Base64 b64 = new Base64();
		final SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// External DTD loading is off as well. The same builder is reused later to parse the trace
		// payloads, so these settings apply to them too.
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		final Document docXml = builder.build(new StringReader( new String(b64.decode(bufferXML))));
		final Element root = docXml.getRootElement();
		// The IDB response bean is created right after parsing and is filled only by the try block
		// at the end of the method.
		final TPGIDBResponse retVal = new TPGIDBResponse();

		final Map<String, String> parameters = new java.util.HashMap<String, String>();
		if (root.getChild("HTTP_PROXY_HOST") != null) {
			parameters.put("http.proxyHost", root.getChild("HTTP_PROXY_HOST").getValue()); 
		}else if(!DaemonConfiguration.proxyHost.isEmpty()){
			parameters.put("http.proxyHost", DaemonConfiguration.proxyHost);
		} 
        
		if (root.getChild("HTTP_PROXY_PORT") != null) {
			parameters.put("http.proxyPort", root.getChild("HTTP_PROXY_PORT").getValue()); 
		}else if(DaemonConfiguration.proxyPort!=0){
			parameters.put("http.proxyPort", Integer.toString(DaemonConfiguration.proxyPort)); 
		}
        
		
		logger.info("PROXY_PORT:"+parameters.get("http.proxyPort"));
		logger.info("PROXY_HOST:"+parameters.get("http.proxyHost"));
		
		parameters.put("javax.net.ssl.trustStore", root.getChild("JAVAX_NET_SSL_TRUSTSTORE").getValue()); 
		parameters.put("javax.net.ssl.trustStorePassword", root.getChild("JAVAX_NET_SSL_TRUSTSTORE_PASSWORD").getValue());
		
		parameters.put("idb.client.prefixUrl", root.getChild("IDB_SERVER_URL").getValue());
		parameters.put("contexteLPS.lps.nom", root.getChild("CONTEXTE_LPS_NOM").getValue());
		parameters.put("contexteLPS.editeur.nom", root.getChild("CONTEXTE_EDITEUR_NOM").getValue());
		parameters.put("contexteLPS.lps.version", root.getChild("CONTEXTE_LPS_VERSION").getValue());
		parameters.put("contexteLPS.lps.idam.value", root.getChild("CONTEXTE_LPS_IDAM_VALUE").getValue());

		parameters.put("cnam.crl.url", root.getChild("CRL_URL").getValue());
		parameters.put("contexteLPS.lps.instance", root.getChild("CONTEXTE_LPS_INSTANCE").getValue());

		parameters.put("identifiant.facturation", root.getChild("IDENTIFIANT_FACTURATION").getValue());
		// TPI must be exactly 1 to set amc.padding.mode to ON. Any other value, including " 1"
		// with a space, or a missing element leaves the key unset.
		if (root.getChild("TPI") != null && root.getChild("TPI").getValue().equals("1")) parameters.put("amc.padding.mode","ON");

		parameters.put("mica.enabled", "true");

		// EF_SEL001 is required, and its NUMAMC is copied to tpg.amc.num when present.
		if (root.getChild("EF_SEL001").getChild("NUMAMC") != null){
			parameters.put("tpg.amc.num", root.getChild("EF_SEL001").getChild("NUMAMC").getValue());
		}
		// tpg.conv.dom is added only when its element exists. The convention type and CSR below
		// always get a key, defaulting to the empty string.
		if (root.getChild("TPG_CONV_DOM") != null){
			parameters.put("tpg.conv.dom", root.getChild("TPG_CONV_DOM").getValue());
		}
		if (root.getChild("TPG_CONV_TYPE") != null){
			parameters.put("tpg.conv.type", root.getChild("TPG_CONV_TYPE").getValue());
		}else{
			parameters.put("tpg.conv.type","");
		}
		if (root.getChild("TPG_CONV_CSR") != null){
			parameters.put("tpg.conv.csr", root.getChild("TPG_CONV_CSR").getValue());
		}else{
			parameters.put("tpg.conv.csr","");
		}

		parameters.put("ressourceCPS", ressourceCPS);
		parameters.put("ressourceVitale",  ressourceVitale );
		logger.info("Ressource CPS    = " + ressourceCPS);
		logger.info("Ressource Vitale = " + ressourceVitale);

		// The request tree is filled section by section from the EF_SEL elements and sent as a
		// single object. The optional header fields come straight from root children.
		final amc.med.DemandeIdb demandeIdb = new amc.med.DemandeIdb();

		if (root.getChild("VERSION") != null){demandeIdb.setVersion(root.getChild("VERSION").getValue());}
		if (root.getChild("VERSIONTABLE") != null){demandeIdb.setVersionTable(root.getChild("VERSIONTABLE").getValue());}
		// HORODATAGE uses the XML Schema lexical parser, so invalid text throws
		// IllegalArgumentException out of the method before the call.
		if (root.getChild("HORODATAGE") != null){demandeIdb.setHorodatage(DatatypeFactory.newInstance().newXMLGregorianCalendar(root.getChild("HORODATAGE").getValue()));}
		if (root.getChild("IDDEMANDEIDB") != null){demandeIdb.setId(root.getChild("IDDEMANDEIDB").getValue());}

		final amc.med.DemandeIdb.BeneficiaireDeSoins requestBeneficiaireDeSoins = new  amc.med.DemandeIdb.BeneficiaireDeSoins();

		final Element efSel001Elt = root.getChild("EF_SEL001");
		// NUMAMC is required. The member, file and patient numbers are optional.
		if (efSel001Elt.getChild("NUMADHERENT") != null) {requestBeneficiaireDeSoins.setNumAdh(efSel001Elt.getChild("NUMADHERENT").getValue());}
		requestBeneficiaireDeSoins.setNumAmc(efSel001Elt.getChild("NUMAMC").getValue());
		if (efSel001Elt.getChild("NUMDOSSIER") != null) {requestBeneficiaireDeSoins.setNumDossier(efSel001Elt.getChild("NUMDOSSIER").getValue());}
		if (efSel001Elt.getChild("NUMPATIENT") != null) {requestBeneficiaireDeSoins.setNumPatient(efSel001Elt.getChild("NUMPATIENT").getValue());}

		final amc.med.IdentifiantOuvrantDroitType requestIdentifiantOuvrantDroitType = new amc.med.IdentifiantOuvrantDroitType();
		final Element efSel002Elt = root.getChild("EF_SEL002");
		if (efSel002Elt.getChild("CODECAISSE") != null) {requestIdentifiantOuvrantDroitType.setCodeCaisseAmo(efSel002Elt.getChild("CODECAISSE").getValue());}
		if (efSel002Elt.getChild("CODECENTRE") != null) {requestIdentifiantOuvrantDroitType.setCodeCentreAmo(efSel002Elt.getChild("CODECENTRE").getValue());}
		if (efSel002Elt.getChild("CODEREGIME") != null) {requestIdentifiantOuvrantDroitType.setCodeRegimeAmo(efSel002Elt.getChild("CODEREGIME").getValue());}
		if (efSel002Elt.getChild("NOM") != null) {requestIdentifiantOuvrantDroitType.setNom(efSel002Elt.getChild("NOM").getValue());}
		if (efSel002Elt.getChild("PRENOM") != null) {requestIdentifiantOuvrantDroitType.setPrenom(efSel002Elt.getChild("PRENOM").getValue());}

		// The insured person's NIR and its key are both required in EF_SEL002, while every other
		// field there is optional.
		final amc.med.IdentifiantNirType identNir = new amc.med.IdentifiantNirType();
		identNir.setNum(efSel002Elt.getChild("NIR").getValue());
		identNir.setCle(efSel002Elt.getChild("CLENIR").getValue());
		requestIdentifiantOuvrantDroitType.setNir(identNir);

		requestBeneficiaireDeSoins.setInfoOdr( requestIdentifiantOuvrantDroitType );

		final amc.med.IdentifiantBeneficiaireSoinsType requestIdentifiantBeneficiaireSoinsType = new amc.med.IdentifiantBeneficiaireSoinsType();
		final Element efSel003Elt = root.getChild("EF_SEL003");

		// The birth date is reshaped by position from eight characters to a hyphenated form:
		// 12345678 becomes 1234-56-78. Any other length gives an empty string, including a value
		// that is already hyphenated, and no digit check is made.
		String dateNaiss = efSel003Elt.getChild("DATENAISSANCEBS").getValue();
		if(dateNaiss.length() == 8){
			dateNaiss = efSel003Elt.getChild("DATENAISSANCEBS").getValue().substring(0, 4) + "-" + efSel003Elt.getChild("DATENAISSANCEBS").getValue().substring(4, 6) + "-" + efSel003Elt.getChild("DATENAISSANCEBS").getValue().substring(6, 8);
		}else{
			dateNaiss = "";
		}
		requestIdentifiantBeneficiaireSoinsType.setDateNaiss(dateNaiss);
		requestIdentifiantBeneficiaireSoinsType.setNom(efSel003Elt.getChild("NOMBS").getValue());
		requestIdentifiantBeneficiaireSoinsType.setPrenom(efSel003Elt.getChild("PRENOMBS").getValue());
		requestIdentifiantBeneficiaireSoinsType.setRang(efSel003Elt.getChild("RANGBS").getValue());

		// The beneficiary's own NIR is attached only when NIRBS exists and is non-empty. CLENIRBS
		// is then read unconditionally and must exist.
		if ((efSel003Elt.getChild("NIRBS") != null) && (efSel003Elt.getChild("NIRBS").getValue().length() > 0)){
			final amc.med.IdentifiantNirType qualqqch = new amc.med.IdentifiantNirType();
			qualqqch.setNum(efSel003Elt.getChild("NIRBS").getValue());
			qualqqch.setCle(efSel003Elt.getChild("CLENIRBS").getValue());
			requestIdentifiantBeneficiaireSoinsType.setNir(qualqqch);
		}
		requestBeneficiaireDeSoins.setInfoBs(requestIdentifiantBeneficiaireSoinsType);

		// The contact object is created in every case, but it is attached only when EF_SEL004
		// exists.
		final amc.med.ContactType requestContactType = new amc.med.ContactType();
		final Element efSel004Elt = root.getChild("EF_SEL004");
		if(efSel004Elt != null ){
			if (efSel004Elt.getChild("EMAIL") != null) {requestContactType.setEmail(efSel004Elt.getChild("EMAIL").getValue());}
			if (efSel004Elt.getChild("TELEPHONE") != null) {requestContactType.setTelephone(efSel004Elt.getChild("TELEPHONE").getValue());}
			requestBeneficiaireDeSoins.setContact(requestContactType);
		}
		demandeIdb.setBeneficiaireDeSoins(requestBeneficiaireDeSoins);

		final amc.med.DemandeurType requestDemandeurType = new amc.med.DemandeurType();
		final Element efSel005Elt = root.getChild("EF_SEL005");
		// The convention code, specialty, requester name and invoicing number are required in
		// EF_SEL005. The domain and case indicator are optional.
		requestDemandeurType.setCodeConv(efSel005Elt.getChild("CODECONV").getValue());
		requestDemandeurType.setCodeSpe(efSel005Elt.getChild("CODESPE").getValue());
		if (efSel005Elt.getChild("DOMAINE") != null) {requestDemandeurType.setDomaine(efSel005Elt.getChild("DOMAINE").getValue());}
		if (efSel005Elt.getChild("INDICATEURCAS") != null) {requestDemandeurType.setIndicateurCas(efSel005Elt.getChild("INDICATEURCAS").getValue());}
		requestDemandeurType.setNom(efSel005Elt.getChild("NOMDEMANDEUR").getValue());
		requestDemandeurType.setNumFact(efSel005Elt.getChild("NUMFACT").getValue());

		// EF_SEL006, EF_SEL007 and EF_SEL008 are optional blocks. Each absent block leaves the
		// matching complement unset on the requester.
		final Element efSel006Elt = root.getChild("EF_SEL006");
		if (efSel006Elt != null){
			final amc.med.DemandeurType.ComplementPs requestComplementPs = new  amc.med.DemandeurType.ComplementPs();
			if (efSel006Elt.getChild("NOADELI") != null) {requestComplementPs.setAdeli(efSel006Elt.getChild("NOADELI").getValue());}
			if (efSel006Elt.getChild("NORPPS") != null) {requestComplementPs.setRpps(efSel006Elt.getChild("NORPPS").getValue());}
			requestDemandeurType.setComplementPs(requestComplementPs);
		}

		final Element efSel007Elt = root.getChild("EF_SEL007");
		if (efSel007Elt != null){
			final amc.med.DemandeurType.ComplementEs requestComplementEs = new  amc.med.DemandeurType.ComplementEs();
			if (efSel007Elt.getChild("CATEGORIE") != null){requestComplementEs.setCategorie(efSel007Elt.getChild("CATEGORIE").getValue());}
			if (efSel007Elt.getChild("FINESSGEO") != null){requestComplementEs.setFinessGeo(efSel007Elt.getChild("FINESSGEO").getValue());}
			if (efSel007Elt.getChild("FINESSJUR") != null){requestComplementEs.setFinessJur(efSel007Elt.getChild("FINESSJUR").getValue());}
			if (efSel007Elt.getChild("SIRET") != null){requestComplementEs.setSiret(efSel007Elt.getChild("SIRET").getValue());; }
			if (efSel007Elt.getChild("STATUTJUR") != null){requestComplementEs.setStatutJur(efSel007Elt.getChild("STATUTJUR").getValue());; }
			requestDemandeurType.setComplementEs(requestComplementEs);
		}

		final Element efSel008Elt = root.getChild("EF_SEL008");
		if (efSel008Elt != null){
			final amc.med.DemandeurType.Contact requestContact = new  amc.med.DemandeurType.Contact();
			if (efSel008Elt.getChild("EMAIL") != null){requestContact.setEmail(efSel008Elt.getChild("EMAIL").getValue());}
			if (efSel008Elt.getChild("FAX") != null){requestContact.setFax(efSel008Elt.getChild("FAX").getValue());}
			if (efSel008Elt.getChild("NOM") != null){requestContact.setNom(efSel008Elt.getChild("NOM").getValue());}
			if (efSel008Elt.getChild("TELEPHONE") != null){requestContact.setTelephone(efSel008Elt.getChild("TELEPHONE").getValue());}

			// Within EF_SEL008 an address object is always attached, even when none of its eight
			// elements is present.
			final amc.med.AdresseType requestAdresseType = new amc.med.AdresseType();
			if (efSel008Elt.getChild("ADRESSE") != null){requestAdresseType.setAdresse(efSel008Elt.getChild("ADRESSE").getValue());}
			if (efSel008Elt.getChild("CP") != null){requestAdresseType.setCodePostal(efSel008Elt.getChild("CP").getValue());}
			if (efSel008Elt.getChild("COMPLEMENTADR") != null){requestAdresseType.setComplementAdresse(efSel008Elt.getChild("COMPLEMENTADR").getValue());}
			if (efSel008Elt.getChild("COMPLEMENTDEST") != null){requestAdresseType.setComplementDestinataire(efSel008Elt.getChild("COMPLEMENTDEST").getValue());; }
			if (efSel008Elt.getChild("COMPLEMENTPOINTGEO") != null){requestAdresseType.setComplementPointGeographique(efSel008Elt.getChild("COMPLEMENTPOINTGEO").getValue());}
			if (efSel008Elt.getChild("DESTINATAIRE") != null){requestAdresseType.setDestinataire(efSel008Elt.getChild("DESTINATAIRE").getValue());; }
			if (efSel008Elt.getChild("PAYS") != null){requestAdresseType.setPays(efSel008Elt.getChild("PAYS").getValue());}
			if (efSel008Elt.getChild("VILLE") != null){requestAdresseType.setVille(efSel008Elt.getChild("VILLE").getValue());}

			requestContact.setAdresse(requestAdresseType);
			requestDemandeurType.setContact(requestContact);
		}

		demandeIdb.setDemandeur(requestDemandeurType);

		final amc.med.ContexteDemandeTypeIdb requestContexteDemandeTypeIdb = new amc.med.ContexteDemandeTypeIdb();
		// EF_SEL009 is required, and so is PRESENCECV inside it. The other context indicators are
		// optional.
		final Element efSel009Elt = root.getChild("EF_SEL009");	
		if (efSel009Elt.getChild("INDICATEURMT") != null){requestContexteDemandeTypeIdb.setIndicateurMt(efSel009Elt.getChild("INDICATEURMT").getValue());}
		if (efSel009Elt.getChild("INDICATEURPDS") != null){requestContexteDemandeTypeIdb.setIndicateurParcoursSoins(efSel009Elt.getChild("INDICATEURPDS").getValue());}
		if (efSel009Elt.getChild("INDICATEURTPRO") != null){requestContexteDemandeTypeIdb.setIndicateurTpRo(efSel009Elt.getChild("INDICATEURTPRO").getValue());}
		if (efSel009Elt.getChild("NATURASSURANCE") != null){requestContexteDemandeTypeIdb.setNatureAssurance(efSel009Elt.getChild("NATURASSURANCE").getValue());}
		requestContexteDemandeTypeIdb.setPresenceCv(efSel009Elt.getChild("PRESENCECV").getValue());
		// DATEAT goes through the lexical parser here, so it keeps exactly what the text states,
		// unlike the CLC request, which converts it through SimpleDateFormat.
		if (efSel009Elt.getChild("DATEAT") != null){requestContexteDemandeTypeIdb.setDateAt( DatatypeFactory.newInstance().newXMLGregorianCalendar(efSel009Elt.getChild("DATEAT").getValue()));}

		demandeIdb.setContexteDemande(requestContexteDemandeTypeIdb);

		final amc.med.DemandeIdb.Prestation requestPrestation = new  amc.med.DemandeIdb.Prestation();
		final Element efSel010Elt = root.getChild("EF_SEL010");	
		// EF_SEL010 and its DATEDEBUT are required. DATEFIN is optional.
		requestPrestation.setDateDebut(DatatypeFactory.newInstance().newXMLGregorianCalendar(efSel010Elt.getChild("DATEDEBUT").getValue()));
		if (efSel010Elt.getChild("DATEFIN") != null){requestPrestation.setDateFin(DatatypeFactory.newInstance().newXMLGregorianCalendar(efSel010Elt.getChild("DATEFIN").getValue()));}

		demandeIdb.setPrestation(requestPrestation);

		// The prescription block is optional, but when EF_SEL011 exists its DATEPRESCRIPTION is
		// required.
		final Element efSel011Elt = root.getChild("EF_SEL011");
		if (efSel011Elt != null){
			final amc.med.DemandeIdb.Prescription requestPrescription = new  amc.med.DemandeIdb.Prescription();
			requestPrescription.setDate(DatatypeFactory.newInstance().newXMLGregorianCalendar(efSel011Elt.getChild("DATEPRESCRIPTION").getValue()));
			demandeIdb.setPrescription(requestPrescription);
		}

		// Only operationIdb is guarded. Every building step above throws straight out of the
		// method.
		try{
			logger.info("Appel de la fonction CLM : operationIdb");
			final com.cegedim.clm.tpg.client.TPGClient tpgClient = com.cegedim.clm.tpg.client.TPGClient.Factory.getInstance();
			final IDBResponse repTPG = tpgClient.operationIdb(parameters, demandeIdb);
			retVal.setReturnObject(repTPG);
			retVal.setException(null);
		}
		catch ( final com.cegedim.clm.tpg.client.TPGException e )
		{
			logger.error( "TPG Exception\n", e) ;
			logger.info("Detail code  : " + e.getDetailCode());
			logger.info("Detail label : " + e.getDetailLabel());
			logger.info("Error code   : " + e.getErrorCode());
			retVal.setReturnObject(null);
			retVal.setException(e);
		}
		catch ( final Exception e )
		{
			logger.error("Generic Exception\n", e);		
			retVal.setReturnObject(null);
			retVal.setException(null);
			retVal.setGenericException(e);
		}
		// TPGIDB wraps the response, and its getLogIn and getLogOut texts feed the optional trace
		// display below.
		final TPGIDB objTPG = new TPGIDB(retVal);
		// When afficherTracesTeleservices is set in DaemonConfiguration, the sent and received XML
		// payloads are cut out of the logs, pretty-printed and shown in FRM_AFFICHAGE windows. The
		// serialized return value is the same either way.
		if(DaemonConfiguration.afficherTracesTeleservices){	
			String payloadEnvoye="", payloadRecu="";
			if (objTPG != null) {
				if(objTPG.getLogIn() != null && !objTPG.getLogIn().isEmpty()){
					// The payload starts 9 characters after the marker "Payload: ", which is the
					// marker's own length. It ends at the first run of ten dashes found at or
					// after index 240 of the log text.
					payloadRecu=objTPG.getLogIn().substring(objTPG.getLogIn().indexOf("Payload: ")+9, objTPG.getLogIn().indexOf("----------",240));
				}
				if(objTPG.getLogOut() != null && !objTPG.getLogOut().isEmpty()){
					payloadEnvoye=objTPG.getLogOut().substring(objTPG.getLogOut().indexOf("Payload: ")+9, objTPG.getLogOut().indexOf("----------",240));
				}

				// The pretty format uses a three-space indent. The same format object serves both
				// payloads, with a new outputter for each.
				final Format f=Format.getPrettyFormat();
				f.setIndent("   ");
				XMLOutputter xmlOutputter;
				if(!payloadEnvoye.isEmpty()){
					xmlOutputter = new XMLOutputter(f);
					payloadEnvoye=xmlOutputter.outputString(builder.build(new StringReader(payloadEnvoye)));
					// The window is constructed only for its side effect, and the variable is
					// never read.
					@SuppressWarnings("unused")
					final FRM_AFFICHAGE frmaffichage = new FRM_AFFICHAGE(payloadEnvoye, "IDB requete envoyée");
				}
				if(!payloadRecu.isEmpty()){
					xmlOutputter = new XMLOutputter(f);
					payloadRecu=xmlOutputter.outputString(builder.build(new StringReader(payloadRecu)));
					@SuppressWarnings("unused")
					final FRM_AFFICHAGE frmaffichage = new FRM_AFFICHAGE(payloadRecu, "IDB reponse reçue");
				}
			}
		}

		final java.io.ByteArrayOutputStream bOut = new java.io.ByteArrayOutputStream();
		final java.io.ObjectOutputStream  oos = new java.io.ObjectOutputStream( bOut );
		oos.writeObject(objTPG);
		return b64.encode(bOut.toByteArray());
	}

  // Construit une demande CLC depuis le buffer XML encodé en Base64, l'envoie via le client TPG
  // et renvoie le résultat sérialisé, encodé en Base64.
  public String teleserviceTPGCLC(String bufferXML, String ressourceCPS, String ressourceVitale) throws Exception {

    Base64 b64 = new Base64();
    SAXBuilder saxBuilder = new SAXBuilder();
    saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
    saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    // The CLC parser has the same three restrictions as the IDB one and is likewise reused for the
    // trace payloads.
    saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    Document docXml = saxBuilder.build(new StringReader(new String(b64.decode(bufferXML))));
    Element root = docXml.getRootElement();
    
    TPGCLCResponse retVal = new TPGCLCResponse();
    
    Map<String, String> parameters = new HashMap<String, String>();

    if(root.getChild("HTTP_PROXY_HOST") != null) {
      parameters.put("http.proxyHost", root.getChild("HTTP_PROXY_HOST").getValue());
    } else if (!DaemonConfiguration.proxyHost.isEmpty()) {
      parameters.put("http.proxyHost", DaemonConfiguration.proxyHost);
    }
        
    if(root.getChild("HTTP_PROXY_PORT") != null) {
      parameters.put("http.proxyPort", root.getChild("HTTP_PROXY_PORT").getValue());
    } else if (DaemonConfiguration.proxyPort != 0) {
      parameters.put("http.proxyPort", Integer.toString(DaemonConfiguration.proxyPort));
    }
    
    logger.info("PROXY_PORT:"+parameters.get("http.proxyPort"));
    logger.info("PROXY_HOST:"+parameters.get("http.proxyHost"));

    parameters.put("javax.net.ssl.trustStore", root.getChild("JAVAX_NET_SSL_TRUSTSTORE").getValue());
    parameters.put("javax.net.ssl.trustStorePassword", root.getChild("JAVAX_NET_SSL_TRUSTSTORE_PASSWORD").getValue());
    parameters.put("clc.client.prefixUrl", root.getChild("CLC_SERVER_URL").getValue());
    parameters.put("contexteLPS.lps.nom", root.getChild("CONTEXTE_LPS_NOM").getValue());
    parameters.put("contexteLPS.editeur.nom", root.getChild("CONTEXTE_EDITEUR_NOM").getValue());
    parameters.put("contexteLPS.lps.version", root.getChild("CONTEXTE_LPS_VERSION").getValue());
    parameters.put("contexteLPS.lps.idam.value", root.getChild("CONTEXTE_LPS_IDAM_VALUE").getValue());
    parameters.put("cnam.crl.url", root.getChild("CRL_URL").getValue());
    parameters.put("contexteLPS.lps.instance", root.getChild("CONTEXTE_LPS_INSTANCE").getValue());
    parameters.put("identifiant.facturation", root.getChild("IDENTIFIANT_FACTURATION").getValue());

    parameters.put("mica.enabled", "true");

    // The padding rule is the same as for the IDB request: only a TPI text of exactly 1 sets the
    // key.
    if (root.getChild("TPI") != null && root.getChild("TPI").getValue().equals("1")) {
      parameters.put("amc.padding.mode", "ON");
    }
    
    if(root.getChild("EF_SEL001").getChild("NUMAMC") != null) {
      parameters.put("tpg.amc.num", root.getChild("EF_SEL001").getChild("NUMAMC").getValue());
    }

    if(root.getChild("TPG_CONV_DOM") != null) {
      parameters.put("tpg.conv.dom", root.getChild("TPG_CONV_DOM").getValue());
    }

    // The convention type and CSR default to empty strings when absent, while the domain key is
    // simply omitted.
    if(root.getChild("TPG_CONV_TYPE") != null) {
      parameters.put("tpg.conv.type", root.getChild("TPG_CONV_TYPE").getValue());
    } else {
      parameters.put("tpg.conv.type", "");
    }

    if(root.getChild("TPG_CONV_CSR") != null) {
      parameters.put("tpg.conv.csr", root.getChild("TPG_CONV_CSR").getValue());
    } else {
      parameters.put("tpg.conv.csr", "");
    }
    
    parameters.put("ressourceCPS", ressourceCPS);
    parameters.put("ressourceVitale", ressourceVitale);
        
    logger.info("Ressource CPS    = " + ressourceCPS);
    logger.info("Ressource Vitale = " + ressourceVitale);

    ///// Creation des objets JAXB /////
    DemandeClc demandeClc = new DemandeClc();

    // The CLC request mirrors the IDB one. It adds an IDB response identifier, a contract flag,
    // billed acts, additional services and an engagement to cancel.
    if(root.getChild("VERSION") != null) {
      demandeClc.setVersion(root.getChild("VERSION").getValue());
    }

    if(root.getChild("VERSIONTABLE") != null) {
      demandeClc.setVersionTable(root.getChild("VERSIONTABLE").getValue());
    }

    if(root.getChild("HORODATAGE") != null) {
      demandeClc.setHorodatage(DatatypeFactory.newInstance().newXMLGregorianCalendar(root.getChild("HORODATAGE").getValue()));
    }
    
    // IDREPONSEIDB is optional and is copied to the request's idReponseIbd field when present.
    if(root.getChild("IDREPONSEIDB") != null) {
      demandeClc.setIdReponseIbd(root.getChild("IDREPONSEIDB").getValue());
    }

    if(root.getChild("IDDEMANDECLC") != null) {
      demandeClc.setId(root.getChild("IDDEMANDECLC").getValue());
    }

    DemandeClc.BeneficiaireDeSoins requestBeneficiaireDeSoins = new DemandeClc.BeneficiaireDeSoins();

    Element efSel001Elt = root.getChild("EF_SEL001");
    if(efSel001Elt.getChild("NUMADHERENT") != null) {
      requestBeneficiaireDeSoins.setNumAdh(efSel001Elt.getChild("NUMADHERENT").getValue());
    }
    requestBeneficiaireDeSoins.setNumAmc(efSel001Elt.getChild("NUMAMC").getValue());
    if(efSel001Elt.getChild("NUMDOSSIER") != null) {
      requestBeneficiaireDeSoins.setNumDossier(efSel001Elt.getChild("NUMDOSSIER").getValue());
    }
    if(efSel001Elt.getChild("NUMPATIENT") != null) {
      requestBeneficiaireDeSoins.setNumPatient(efSel001Elt.getChild("NUMPATIENT").getValue());
    }

    IdentifiantOuvrantDroitType requestIdentifiantOuvrantDroitType = new IdentifiantOuvrantDroitType();

    Element efSel002Elt = root.getChild("EF_SEL002");
    if(efSel002Elt.getChild("CODECAISSE") != null) {
      requestIdentifiantOuvrantDroitType.setCodeCaisseAmo(efSel002Elt.getChild("CODECAISSE").getValue());
    }
    if(efSel002Elt.getChild("CODECENTRE") != null) {
      requestIdentifiantOuvrantDroitType.setCodeCentreAmo(efSel002Elt.getChild("CODECENTRE").getValue());
    }
    if(efSel002Elt.getChild("CODEREGIME") != null) {
      requestIdentifiantOuvrantDroitType.setCodeRegimeAmo(efSel002Elt.getChild("CODEREGIME").getValue());
    }
    if(efSel002Elt.getChild("NOM") != null) {
      requestIdentifiantOuvrantDroitType.setNom(efSel002Elt.getChild("NOM").getValue());
    }
    if(efSel002Elt.getChild("PRENOM") != null) {
      requestIdentifiantOuvrantDroitType.setPrenom(efSel002Elt.getChild("PRENOM").getValue());
    }

    IdentifiantNirType identNir = new IdentifiantNirType();
    identNir.setNum(efSel002Elt.getChild("NIR").getValue());
    identNir.setCle(efSel002Elt.getChild("CLENIR").getValue());
    requestIdentifiantOuvrantDroitType.setNir(identNir);

    requestBeneficiaireDeSoins.setInfoOdr(requestIdentifiantOuvrantDroitType);

    IdentifiantBeneficiaireSoinsType requestIdentifiantBeneficiaireSoinsType = new IdentifiantBeneficiaireSoinsType();

    Element efSel003Elt = root.getChild("EF_SEL003");
    // The birth date follows the same positional rule as in the IDB request. Only an
    // eight-character value is reshaped, and anything else becomes empty.
    String dateNaiss = efSel003Elt.getChild("DATENAISSANCEBS").getValue();
    if (dateNaiss.length()==8 ) {
      dateNaiss = efSel003Elt.getChild("DATENAISSANCEBS").getValue().substring(0, 4)+"-"+efSel003Elt.getChild("DATENAISSANCEBS").getValue().substring(4, 6)+"-"+efSel003Elt.getChild("DATENAISSANCEBS").getValue().substring(6, 8);
    }else {
      dateNaiss = "";
    }
    requestIdentifiantBeneficiaireSoinsType.setDateNaiss(dateNaiss);
    requestIdentifiantBeneficiaireSoinsType.setNom(efSel003Elt.getChild("NOMBS").getValue());
    requestIdentifiantBeneficiaireSoinsType.setPrenom(efSel003Elt.getChild("PRENOMBS").getValue());
    requestIdentifiantBeneficiaireSoinsType.setRang(efSel003Elt.getChild("RANGBS").getValue());
    // Unlike the IDB request, the beneficiary NIR here needs both NIRBS and CLENIRBS present, and
    // it is attached even when NIRBS has empty text.
    if (efSel003Elt.getChild("NIRBS") != null && (efSel003Elt.getChild("CLENIRBS") != null)) {
      identNir = new IdentifiantNirType();
      if(efSel003Elt.getChild("NIRBS") != null) {
        identNir.setNum(efSel003Elt.getChild("NIRBS").getValue());
      }
      if(efSel003Elt.getChild("CLENIRBS") != null) {
        identNir.setCle(efSel003Elt.getChild("CLENIRBS").getValue());
      }
      requestIdentifiantBeneficiaireSoinsType.setNir(identNir);
    }

    requestBeneficiaireDeSoins.setInfoBs(requestIdentifiantBeneficiaireSoinsType);

    ContactType requestContactType = new ContactType();

    Element efSel004Elt = root.getChild("EF_SEL004");
    if (efSel004Elt != null) {
      if(efSel004Elt.getChild("EMAIL") != null) {
        requestContactType.setEmail(efSel004Elt.getChild("EMAIL").getValue());
      }
      if(efSel004Elt.getChild("TELEPHONE") != null) {
        requestContactType.setTelephone(efSel004Elt.getChild("TELEPHONE").getValue());
      }

      requestBeneficiaireDeSoins.setContact(requestContactType);
    }

    // EF_SEL012 is optional, and only its CONTRATACS child is read.
    Element efSel012Elt = root.getChild("EF_SEL012");
    if (efSel012Elt != null) {
      if(efSel012Elt.getChild("CONTRATACS") != null) {
        requestBeneficiaireDeSoins.setIndicateurContratAcs(efSel012Elt.getChild("CONTRATACS").getValue());
      }
    }

    demandeClc.setBeneficiaireDeSoins(requestBeneficiaireDeSoins);

    DemandeurType requestDemandeurType = new DemandeurType();

    Element efSel005Elt = root.getChild("EF_SEL005");
    requestDemandeurType.setCodeConv(efSel005Elt.getChild("CODECONV").getValue());
    requestDemandeurType.setCodeSpe(efSel005Elt.getChild("CODESPE").getValue());
    if(efSel005Elt.getChild("DOMAINE") != null) {
      requestDemandeurType.setDomaine(efSel005Elt.getChild("DOMAINE").getValue());
    }
    if(efSel005Elt.getChild("INDICATEURCAS") != null) {
      requestDemandeurType.setIndicateurCas(efSel005Elt.getChild("INDICATEURCAS").getValue());
    }
    requestDemandeurType.setNom(efSel005Elt.getChild("NOMDEMANDEUR").getValue());
    requestDemandeurType.setNumFact(efSel005Elt.getChild("NUMFACT").getValue());

    Element efSel006Elt = root.getChild("EF_SEL006");
    if (efSel006Elt != null) {
      DemandeurType.ComplementPs requestComplementPs = new DemandeurType.ComplementPs();

      if(efSel006Elt.getChild("NOADELI") != null) {
        requestComplementPs.setAdeli(efSel006Elt.getChild("NOADELI").getValue());
      }
      if(efSel006Elt.getChild("NORPPS") != null) {
        requestComplementPs.setRpps(efSel006Elt.getChild("NORPPS").getValue());
      }

      requestDemandeurType.setComplementPs(requestComplementPs);
    }

    Element efSel007Elt = root.getChild("EF_SEL007");
    if (efSel007Elt != null) {
      DemandeurType.ComplementEs  requestComplementEs = new DemandeurType.ComplementEs();
      if(efSel007Elt.getChild("CATEGORIE") != null) {
        requestComplementEs.setCategorie(efSel007Elt.getChild("CATEGORIE").getValue());
      }
      if(efSel007Elt.getChild("FINESSGEO") != null) {
        requestComplementEs.setFinessGeo(efSel007Elt.getChild("FINESSGEO").getValue());
      }
      if(efSel007Elt.getChild("FINESSJUR") != null) {
        requestComplementEs.setFinessJur(efSel007Elt.getChild("FINESSJUR").getValue());
      }
      if(efSel007Elt.getChild("SIRET") != null) {
        requestComplementEs.setSiret(efSel007Elt.getChild("SIRET").getValue());
      }
      if(efSel007Elt.getChild("STATUTJUR") != null) {
        requestComplementEs.setStatutJur(efSel007Elt.getChild("STATUTJUR").getValue());
      }

      requestDemandeurType.setComplementEs(requestComplementEs);
    }

    Element efSel008Elt = root.getChild("EF_SEL008");
    if (efSel008Elt != null) {

      DemandeurType.Contact  requestContact = new DemandeurType.Contact();

      if(efSel008Elt.getChild("EMAIL") != null) {
        requestContact.setEmail(efSel008Elt.getChild("EMAIL").getValue());
      }

      if(efSel008Elt.getChild("FAX") != null) {
        requestContact.setFax(efSel008Elt.getChild("FAX").getValue());
      }

      if(efSel008Elt.getChild("NOM") != null) {
        requestContact.setNom(efSel008Elt.getChild("NOM").getValue());
      }
      if(efSel008Elt.getChild("TELEPHONE") != null) {
        requestContact.setTelephone(efSel008Elt.getChild("TELEPHONE").getValue());
      }

      AdresseType requestAdresseType = new AdresseType();

      if(efSel008Elt.getChild("ADRESSE") != null) {
        requestAdresseType.setAdresse(efSel008Elt.getChild("ADRESSE").getValue());
      }
      if(efSel008Elt.getChild("CP") != null) {
        requestAdresseType.setCodePostal(efSel008Elt.getChild("CP").getValue());
      }
      if(efSel008Elt.getChild("COMPLEMENTADR") != null) {
        requestAdresseType.setComplementAdresse(efSel008Elt.getChild("COMPLEMENTADR").getValue());
      }
      if(efSel008Elt.getChild("COMPLEMENTDEST") != null) {
        requestAdresseType.setComplementDestinataire(efSel008Elt.getChild("COMPLEMENTDEST").getValue());
      }
      if(efSel008Elt.getChild("COMPLEMENTPOINTGEO") != null) {
        requestAdresseType.setComplementPointGeographique(efSel008Elt.getChild("COMPLEMENTPOINTGEO").getValue());
      }
      if(efSel008Elt.getChild("DESTINATAIRE") != null) {
        requestAdresseType.setDestinataire(efSel008Elt.getChild("DESTINATAIRE").getValue());
      }
      if(efSel008Elt.getChild("PAYS") != null) {
        requestAdresseType.setPays(efSel008Elt.getChild("PAYS").getValue());
      }
      if(efSel008Elt.getChild("VILLE") != null) {
        requestAdresseType.setVille(efSel008Elt.getChild("VILLE").getValue());
      }

      requestContact.setAdresse(requestAdresseType);
      requestDemandeurType.setContact(requestContact);
    }

    demandeClc.setDemandeur(requestDemandeurType);

    ContexteDemandeTypeClc requestContexteDemandeTypeClc = new ContexteDemandeTypeClc();

    Element efSel009Elt = root.getChild("EF_SEL009");
    if(efSel009Elt.getChild("INDICATEURMT") != null) {
      requestContexteDemandeTypeClc.setIndicateurMt(efSel009Elt.getChild("INDICATEURMT").getValue());
    }
    if(efSel009Elt.getChild("INDICATEURPDS") != null) {
      requestContexteDemandeTypeClc.setIndicateurParcoursSoins(efSel009Elt.getChild("INDICATEURPDS").getValue());
    }
    if(efSel009Elt.getChild("INDICATEURTPRO") != null) {
      requestContexteDemandeTypeClc.setIndicateurTpRo(efSel009Elt.getChild("INDICATEURTPRO").getValue());
    }
    if(efSel009Elt.getChild("NATURASSURANCE") != null) {
      requestContexteDemandeTypeClc.setNatureAssurance(efSel009Elt.getChild("NATURASSURANCE").getValue());
    }
    requestContexteDemandeTypeClc.setPresenceCv(efSel009Elt.getChild("PRESENCECV").getValue());

    // DATEAT goes through SimpleDateFormat instead of the lexical parser used for the other dates.
    // That formatter is lenient by default, so an out-of-range month rolls into the following year
    // instead of failing, and text that does not match throws ParseException out of the method.
    // The resulting XMLGregorianCalendar carries midnight and the default time zone offset, not
    // just a date.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    if(efSel009Elt.getChild("DATEAT") != null) {
      GregorianCalendar gregorianCalendar = (GregorianCalendar) GregorianCalendar.getInstance();
      Date date = simpleDateFormat.parse(efSel009Elt.getChild("DATEAT").getValue());
      gregorianCalendar.setTime(date);
      XMLGregorianCalendar result = DatatypeFactory.newInstance().newXMLGregorianCalendar(gregorianCalendar);

      requestContexteDemandeTypeClc.setDateAt(result);
    }

    demandeClc.setContexteDemande(requestContexteDemandeTypeClc);

    DemandeClc.Prestation requestPrestation = new DemandeClc.Prestation();

    Element efSel010Elt = root.getChild("EF_SEL010");
    // result is reused for every date conversion below, so after each assignment it holds only the
    // latest one.
    XMLGregorianCalendar result = DatatypeFactory.newInstance().newXMLGregorianCalendar(efSel010Elt.getChild("DATEDEBUT").getValue());
    requestPrestation.setDateDebut(result);
    if(efSel010Elt.getChild("DATEFIN") != null) {
      result = DatatypeFactory.newInstance().newXMLGregorianCalendar(efSel010Elt.getChild("DATEFIN").getValue());
      requestPrestation.setDateFin(result);
    }

    // JDOM's getChildren returns an empty list rather than null when nothing matches, so this
    // block always runs. With no EF_SEL033 elements, an empty ListeActesFactures is still
    // attached.
    if(root.getChildren("EF_SEL033") != null) {
      DemandeClc.Prestation.ListeActesFactures lstActesFacture = new DemandeClc.Prestation.ListeActesFactures();
      List<Element> lstEF_SEL033 = root.getChildren("EF_SEL033");
      for (int j = 0 ; j < lstEF_SEL033.size(); j++) {
        InfoActeType acte = new InfoActeType();
        Element elt = lstEF_SEL033.get(j);
        // Each EF_SEL033 element becomes one billed act, added in document order. NUMLIGNE and
        // ACTESUPPORT become BigInteger, and the counts, rates and amounts become BigDecimal. A
        // non-numeric value throws NumberFormatException out of the method before the call.
        acte.setLigne(new BigInteger(elt.getChild("NUMLIGNE").getValue()));
        acte.setCodeActe(elt.getChild("CODEACTE").getValue());
        if(elt.getChild("ACTESUPPORT") != null) {
          acte.setActeSupport(new BigInteger(elt.getChild("ACTESUPPORT").getValue()));
        }
        result = DatatypeFactory.newInstance().newXMLGregorianCalendar(elt.getChild("DATEACTE").getValue());
        acte.setDateActe(result);
        // BigDecimal keeps the scale written in the text, so 10.50 stays 10.50 instead of becoming
        // 10.5.
        acte.setNbActes(new BigDecimal(elt.getChild("NBPRESTATIONS").getValue()));
        acte.setCoeffActe(new BigDecimal(elt.getChild("COEFFICIENT").getValue()));
        acte.setNbUnites(new BigDecimal(elt.getChild("QUANTITE").getValue()));
        acte.setPrixUnitActe(new BigDecimal(elt.getChild("PRIXUNITAIRE").getValue()));
        acte.setBrRo(new BigDecimal(elt.getChild("BASEREMB").getValue()));
        acte.setTauxRo(new BigDecimal(elt.getChild("TAUX").getValue()));
        acte.setMrRo(new BigDecimal(elt.getChild("MONTANTAMO").getValue()));
        acte.setMontantTotal(new BigDecimal(elt.getChild("MONTANTTOTAL").getValue()));
        // TOPEXONERATION, ZONETARIF, CODESPECIALITE, LIEUEXECUTION, NATUREDEPASSEMENT and
        // ACTESUPPORT are optional. Every other child of an act is required.
        if(elt.getChild("TOPEXONERATION") != null) {
          acte.setTopExo(elt.getChild("TOPEXONERATION").getValue());
        }
        acte.setIdentExe(elt.getChild("IDENTIFIANTPS").getValue());

        if(elt.getChild("ZONETARIF") != null) {
          acte.setZoneExe(elt.getChild("ZONETARIF").getValue());
        }
        if(elt.getChild("CODESPECIALITE") != null) {
          acte.setCodeSpe(elt.getChild("CODESPECIALITE").getValue());
        }
        if(elt.getChild("LIEUEXECUTION") != null) {
          acte.setLieuExe(elt.getChild("LIEUEXECUTION").getValue());
        }
        if(elt.getChild("NATUREDEPASSEMENT") != null) {
          acte.setNatureDep(elt.getChild("NATUREDEPASSEMENT").getValue());
        }

        lstActesFacture.getActeFacture().add(acte);
      }
      requestPrestation.setListeActesFactures(lstActesFacture);
    }
    // Additional services are attached only when at least one EF_SEL036 exists, unlike the acts
    // list above, which is attached in every case.
    List<Element> lstEF_SEL036 = root.getChildren("EF_SEL036");
    if(lstEF_SEL036 != null && !lstEF_SEL036.isEmpty()) {
      DemandeClc.Prestation.ListeServicesAdditionnels lstServ = new DemandeClc.Prestation.ListeServicesAdditionnels();
      for (int j = 0; j < lstEF_SEL036.size(); j++) {
        Element elt = lstEF_SEL036.get(j);

        InfoServiceAdditionnelType info = new InfoServiceAdditionnelType();
        // NUMLIGNE, CODE, LIBELLE, DATEDEBUT, QUANTITE, PRIXUNITAIRE and MONTANTTOTAL are required
        // for each service, and DATEFIN is optional. Services keep document order.
        info.setLigne(new BigInteger(elt.getChild("NUMLIGNE").getValue()));
        info.setCode(elt.getChild("CODE").getValue());
        info.setLibelle(elt.getChild("LIBELLE").getValue());
        result = DatatypeFactory.newInstance().newXMLGregorianCalendar(elt.getChild("DATEDEBUT").getValue());
        info.setDateDebut(result);

        if(elt.getChild("DATEFIN") != null) {
          result = DatatypeFactory.newInstance().newXMLGregorianCalendar(elt.getChild("DATEFIN").getValue());
          info.setDateFin(result);
        }

        info.setQuantite(new BigDecimal(elt.getChild("QUANTITE").getValue()));
        info.setPrixUnit(new BigDecimal(elt.getChild("PRIXUNITAIRE").getValue()));
        info.setMontantTotal(new BigDecimal(elt.getChild("MONTANTTOTAL").getValue()));

        lstServ.getServiceAdditionnel().add(info);
      }
      requestPrestation.setListeServicesAdditionnels(lstServ);
    }
    demandeClc.setPrestation(requestPrestation);

    Element efSel011Elt = root.getChild("EF_SEL011");
    if (efSel011Elt != null) {
      DemandeClc.Prescription requestPrescription = new DemandeClc.Prescription();
      result = DatatypeFactory.newInstance().newXMLGregorianCalendar(efSel011Elt.getChild("DATEPRESCRIPTION").getValue());
      requestPrescription.setDate(result);
      demandeClc.setPrescription(requestPrescription);
    }
    // EF_SEL032 describes an engagement to cancel. NUMENGAGEMENT is required when the block
    // exists, while the reason code and the earlier CLC response identifier are optional.
    Element efSel032Elt = root.getChild("EF_SEL032");
    if (efSel032Elt != null) {
      EngagementAAnnulerType eng = new EngagementAAnnulerType();
      eng.setNumEngagementAAnnuler(efSel032Elt.getChild("NUMENGAGEMENT").getValue());
      if(efSel032Elt.getChild("CODEMOTIF") != null) {
        eng.setCodeMotif(efSel032Elt.getChild("CODEMOTIF").getValue());
      }
      if(efSel032Elt.getChild("IDENTIFIANTREPONSECLC") != null) {
        eng.setIdReponseClc(efSel032Elt.getChild("IDENTIFIANTREPONSECLC").getValue());
      }
      demandeClc.setEngagementAAnnuler(eng);
    }

    ///// Execution de la demande //////
    try {
      logger.info("Appel de la fonction CLM : operationClc");
      TPGClient tpgClient = TPGClient.Factory.getInstance();
      // operationClc receives the same map keys as operationIdb, plus the CLC server URL instead
      // of the IDB one.
      CLCResponse repTPG = tpgClient.operationClc(parameters, demandeClc);

      retVal.setReturnObject(repTPG);
      retVal.setException(null);
    } 
    catch (TPGException e) {
      logger.error("TPG Exception\n", e);

      logger.info("Detail code  : " + e.getDetailCode());
      logger.info("Detail label : " + e.getDetailLabel());
      logger.info("Error code   : " + e.getErrorCode());

      retVal.setReturnObject(null);
      retVal.setException(e);
    }
    catch (Exception e) {
      logger.error("Generic Exception\n", e);
      retVal.setReturnObject(null);
      retVal.setException(null);
      retVal.setGenericException(e);
    }

    // TPGCLC wraps the response and exposes its logs for the trace display below.
    TPGCLC objTPG = new TPGCLC(retVal);

    // Affichage des traces du logger (logIn contient la réponse reçue, logOut la requête envoyée) :
    if (DaemonConfiguration.afficherTracesTeleservices) {
      String payloadEnvoye = "";
      StringBuffer payloadRecu = new StringBuffer();
      if(objTPG != null) {
        if(objTPG.getLogIn() != null && !objTPG.getLogIn().isEmpty()) {
          // The received payload is cut the same way as in the IDB trace: 9 characters after
          // "Payload: ", up to the first ten-dash run at or after index 240.
          payloadRecu.append(objTPG.getLogIn().substring(objTPG.getLogIn().indexOf("Payload: ")+9, objTPG.getLogIn().indexOf("----------", 240)));
        }
        if(objTPG.getLogOut() != null && !objTPG.getLogOut().toString().isEmpty()) {
          payloadEnvoye = objTPG.getLogOut().substring(objTPG.getLogOut().indexOf("Payload: ")+9, objTPG.getLogOut().indexOf("----------", 240));
        }
        Format format = Format.getPrettyFormat();
        format.setIndent("   ");
        if(!payloadEnvoye.isEmpty()) {
          // Formatting of the sent payload is not guarded. The received payload below, by
          // contrast, falls back to a fixed message when it cannot be parsed.
          String payloadEnvoyeFormatted = new XMLOutputter(format).outputString(saxBuilder.build(new StringReader(payloadEnvoye)));
          new FRM_AFFICHAGE(payloadEnvoyeFormatted, "CLC requete envoy\u00e9e");
        }
        if(!payloadRecu.toString().isEmpty()) {
          String payloadRecuFormatted = "";
          try {
            // Any parse failure of the received text, such as a payload cut off mid-element, shows
            // the message about an oversized trace instead of the XML.
            payloadRecuFormatted = new XMLOutputter(format).outputString(saxBuilder.build(new StringReader(payloadRecu.toString())));
          } catch (Exception e) {
            payloadRecuFormatted = "Trace trop volumineuse pour \u00eatre afficher.";
          }
          new FRM_AFFICHAGE(payloadRecuFormatted, "CLC reponse re\u00e7ue");
        } 
      }
    }

    ByteArrayOutputStream bOut  = new ByteArrayOutputStream();
    ObjectOutputStream oos   = new ObjectOutputStream(bOut);
    oos.writeObject(objTPG);
    return b64.encode(bOut.toByteArray());
  }

    /**
     * Appel le web service InterAMC.
     * @param bufferXML Parameters of use in XML format
     * @return the structure {@link fr.pelneno.fse.InterAMC} transformed in
     * base64 String, holding either the result or the exception raised.
     * @throws Exception 
     */
    public String teleserviceInterAMC(String bufferXML,
            String ressourceCPS,
            String ressourceVitale) throws Exception {
        
        Base64 b64 = new Base64();
        SAXBuilder builder = new SAXBuilder();
        // No external entities in the incoming XML
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document docXml = builder.build(new StringReader(new String(b64.decode(bufferXML))));
        Element root = docXml.getRootElement();
        // The InterAMC response also carries the request and response logs, copied from the client
        // result or, on failure, from the exception.
        InterAMCResponse retVal = new InterAMCResponse();
        // out is assigned only after serialization. Its initial empty value is never returned.
        String out = "";
                
        Map<String, String> parameters = new HashMap<String, String>();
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
        logger.info("PROXY_PORT:"+parameters.get("http.proxyPort"));
        logger.info("PROXY_HOST:"+parameters.get("http.proxyHost"));

        parameters.put("javax.net.ssl.trustStore", root.getChild("JAVAX_NET_SSL_TRUSTSTORE").getValue());
        parameters.put("javax.net.ssl.trustStorePassword", root.getChild("JAVAX_NET_SSL_TRUSTSTORE_PASSWORD").getValue());
        // TPG_SERVER_URL feeds tpg.client.prefixUrl. The convention keys below are added only when
        // their elements exist, with no empty-string defaults, unlike in the IDB and CLC methods.
        parameters.put("tpg.client.prefixUrl", root.getChild("TPG_SERVER_URL").getValue());
        parameters.put("contexteLPS.lps.nom", root.getChild("CONTEXTE_LPS_NOM").getValue());
        parameters.put("contexteLPS.editeur.nom", root.getChild("CONTEXTE_EDITEUR_NOM").getValue());
        parameters.put("contexteLPS.lps.version", root.getChild("CONTEXTE_LPS_VERSION").getValue());
        parameters.put("contexteLPS.lps.idam.value", root.getChild("CONTEXTE_LPS_IDAM_VALUE").getValue());
        parameters.put("cnam.crl.url", root.getChild("CRL_URL").getValue());
        parameters.put("contexteLPS.lps.instance", root.getChild("CONTEXTE_LPS_INSTANCE").getValue());
        parameters.put("identifiant.facturation", root.getChild("IDENTIFIANT_FACTURATION").getValue());
        parameters.put("mica.enabled", "true");

        if (root.getChild("TPG_CONV_DOM") != null) {
            parameters.put("tpg.conv.dom", root.getChild("TPG_CONV_DOM").getValue());
        }
        if (root.getChild("TPG_CONV_TYPE") != null) {
            parameters.put("tpg.conv.type", root.getChild("TPG_CONV_TYPE").getValue());
        }
        if (root.getChild("TPG_CONV_CSR") != null) {
            parameters.put("tpg.conv.csr", root.getChild("TPG_CONV_CSR").getValue());
        }
        parameters.put("ressourceCPS" , ressourceCPS);
        parameters.put("ressourceVitale", ressourceVitale);
        logger.info("Ressource CPS    = "+ressourceCPS);
        logger.info("Ressource Vitale = "+ressourceVitale);
        
        // Valorisation des parametres d'entree
        InputData input = new InputData();
        
        // Informations techniques sur la requete
        Requete requete = new Requete();
        // REQUETE, with its DATE_DEMANDE and VERSION, is required. The software version, editor
        // and software name are read a second time from the root context elements.
        Element requeteElt = root.getChild("REQUETE");
        requete.setDateDemande(requeteElt.getChild("DATE_DEMANDE").getValue());
        requete.setVersion(requeteElt.getChild("VERSION").getValue());
        requete.setVersionLogiciel(root.getChild("CONTEXTE_LPS_VERSION").getValue());
        requete.setEditeur(root.getChild("CONTEXTE_EDITEUR_NOM").getValue());
        requete.setLogiciel(root.getChild("CONTEXTE_LPS_NOM").getValue());
        input.setRequete(requete);
        
        // Adressage
        Adressage adressage = new Adressage();
        // ADRESSAGE is required, together with its service norm code, service code, AMC number and
        // service version. The CSR, convention type and domain come from the optional root
        // TPG_CONV_* elements.
        Element adressageElt = root.getChild("ADRESSAGE");
        if (root.getChild("TPG_CONV_CSR") != null) {
            adressage.setCodeCsr(root.getChild("TPG_CONV_CSR").getValue());
        }
        adressage.setCodeNormeService(adressageElt.getChild("TPG_CODE_NORME_SERVICE").getValue());
        adressage.setCodeService(adressageElt.getChild("TPG_CODE_SERVICE").getValue());
        if (root.getChild("TPG_CONV_TYPE") != null) {
            adressage.setCodeTypeConvention(root.getChild("TPG_CONV_TYPE").getValue());
        }
        if (root.getChild("TPG_CONV_DOM") != null) {
            adressage.setDomaineConventionnel(root.getChild("TPG_CONV_DOM").getValue());
        }
        adressage.setNumeroAmc(adressageElt.getChild("TPG_NUM_AMC").getValue());
        adressage.setVersionNormeService(adressageElt.getChild("TPG_VERSION_SERVICE").getValue());
        input.setAdressage(adressage);
        
        // Typage
        List<Element> lstTypage = root.getChildren("TYPAGE");
        // Each TYPAGE element contributes its ITEM text to one shared list, in document order.
        // With no TYPAGE elements, the input carries no typing section at all.
        if ((lstTypage != null) && (!lstTypage.isEmpty())){
            Typage typage = new Typage();
            ArrayOfString value = new ArrayOfString();

            for (int i = 0; i < lstTypage.size(); i++) {
                value.getItem().add(lstTypage.get(i).getChild("ITEM").getValue());
            }
            typage.setTypeAdresse(value);
            input.setTypage(typage);
        }        
        
        try {            
            logger.info("Appel de la fonction CLM : operationIdb");                               
            TPGClient tpgClient = TPGClient.Factory.getInstance();
            // annuaireAmcSearch returns a wrapper whose logs and data are unpacked into the
            // response. Only getData() becomes the return object.
            AnnuaireResponse annuaireRep = tpgClient.annuaireAmcSearch(parameters, input);

            retVal.setLogIn(annuaireRep.getLogIn());
            retVal.setLogOut(annuaireRep.getLogOut());
            retVal.setReturnObject(annuaireRep.getData());
            retVal.setException(null);
        } catch (TPGException e) {
            logger.error("TPG Exception\n", e);

            logger.info("Detail code  : " + e.getDetailCode());
            logger.info("Detail label : " + e.getDetailLabel());
            logger.info("Error code   : " + e.getErrorCode());
                
            retVal.setReturnObject(null);
            retVal.setException(e);

            // Logs come from the exception when it carries them. A missing outgoing log is
            // replaced by the text Utilitaires.toString produces from the request input, so the
            // caller still sees what was sent.
            if (e.getLogIn() != null) {
                retVal.setLogIn(e.getLogIn());
            }
            if (e.getLogOut() != null) {
                retVal.setLogOut(e.getLogOut());
            } else {
                retVal.setLogOut(new Utilitaires().toString(input));
            }
        } catch (Exception e) {
            logger.error("Generic Exception\n", e);

            retVal.setReturnObject(null);
            retVal.setException(null);
            retVal.setGenericException(e);
        }
        InterAMC objTPG = new InterAMC(retVal);
        ByteArrayOutputStream bOut=new ByteArrayOutputStream();
        ObjectOutputStream oos=new ObjectOutputStream(bOut);
        oos.writeObject(objTPG);
        out = b64.encode(bOut.toByteArray());

        return out;
    }
            
    
    /**
     * Convert the XML string into an input object for the Vitale signer.
     * @param bufferXML Parameters of use in XML format
     * @return the object {@link SignerVitaleDto} filled with the parameters.
     * @throws Exception
     */
    public SignerVitaleDto getTeleserviceApCvSignerVitaleInputObj(String bufferXML) throws Exception {
        Base64 b64 = new Base64();
        SAXBuilder builder = new SAXBuilder();
        // No external entities in the incoming XML
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document docXml = builder.build(new StringReader(new String(b64.decode(bufferXML))));
        Element root = docXml.getRootElement();
        
        // creation de l'objet qui sera retourne a partir du XML
        SignerVitaleDto objOut = new SignerVitaleDto();
        // The version is fixed at 1.0, and IDENTIFIANT_CONTEXTE is required.
        objOut.setVersion("1.0");
        
        objOut.setIdentifiantContexteApCV(root.getChild("IDENTIFIANT_CONTEXTE").getValue());

        // creation de la facture
        Facture facture = new Facture();
        // FACTURE and its five scalar children are required and copied as text, amounts included,
        // with no numeric parsing.
        Element eltFacture = root.getChild("FACTURE");
        facture.setType(eltFacture.getChild("TYPE").getValue());
        facture.setDate(eltFacture.getChild("DATE").getValue());
        facture.setNumero(eltFacture.getChild("NUMERO").getValue());
        facture.setMontantTotal(eltFacture.getChild("MONTANT_TOTAL").getValue());
        facture.setMontantPaye(eltFacture.getChild("MONTANT_PAYE").getValue());
        
        List<Prestation> lstPrestations = new ArrayList<Prestation>();
        // Each PRESTATIONS child of FACTURE becomes one prestation, in document order, and each
        // needs DATE_EXECUTION, CODE_ACTE and MONTANT. With none, the invoice gets an empty list.
        List<Element> lstEF_PRESTATIONS = eltFacture.getChildren("PRESTATIONS");
        for (int i = 0; i < lstEF_PRESTATIONS.size(); i++) {
            Element Eltprestation = lstEF_PRESTATIONS.get(i);
            Prestation prestation = new Prestation();
            prestation.setDateExecution(Eltprestation.getChild("DATE_EXECUTION").getValue());
            prestation.setCodeActe(Eltprestation.getChild("CODE_ACTE").getValue());
            prestation.setMontant(Eltprestation.getChild("MONTANT").getValue());
            lstPrestations.add(prestation);
        }        
        facture.setPrestations(lstPrestations);
        
        // BENEFICIAIRE is required, while its family name, usage name and first name are each
        // optional.
        Element eltBenef = eltFacture.getChild("BENEFICIAIRE");
        BeneficiaireSignerVitale beneficiaire = new BeneficiaireSignerVitale();        
        if (eltBenef.getChild("NOM_FAMILLE") != null) {
            beneficiaire.setNomFamille(eltBenef.getChild("NOM_FAMILLE").getValue());
        }
        if (eltBenef.getChild("NOM_USAGE") != null) {
            beneficiaire.setNomUsage(eltBenef.getChild("NOM_USAGE").getValue());
        }
        if (eltBenef.getChild("PRENOM") != null) {
            beneficiaire.setPrenom(eltBenef.getChild("PRENOM").getValue());
        }
        // Without NIR_CERTIFIE, the certified NIR is set to null explicitly. When the element is
        // present, both VALEUR and CLE must exist.
        if (eltBenef.getChild("NIR_CERTIFIE") != null) {
            Element eltnirCertif = eltBenef.getChild("NIR_CERTIFIE");
            Nir nirCertif = new Nir();
            nirCertif.setValeur(eltnirCertif.getChild("VALEUR").getValue());
            nirCertif.setCle(eltnirCertif.getChild("CLE").getValue());
            beneficiaire.setNirCertifie(nirCertif);
        } else {
            beneficiaire.setNirCertifie(null);
        }

        // NIR_ASSURE is mandatory, and so are its VALEUR and CLE.
        Element eltnirAssure = eltBenef.getChild("NIR_ASSURE");
        Nir nirAssure = new Nir();
        nirAssure.setValeur(eltnirAssure.getChild("VALEUR").getValue());
        nirAssure.setCle(eltnirAssure.getChild("CLE").getValue());
        beneficiaire.setNirAssure(nirAssure);

        Element elAmo = eltBenef.getChild("AMO");
        // AMO is optional. When present, its REGIME, CAISSE and CENTRE are all required.
        if (elAmo != null) {
            OrganismeAMO organismeAMO = new OrganismeAMO();
            organismeAMO.setRegime(elAmo.getChild("REGIME").getValue());
            organismeAMO.setCaisse(elAmo.getChild("CAISSE").getValue());
            organismeAMO.setCentre(elAmo.getChild("CENTRE").getValue());
            beneficiaire.setAmo(organismeAMO);
        }
        if (eltBenef.getChild("NUMERO_AMC") != null) {
            beneficiaire.setNumeroAMC(eltBenef.getChild("NUMERO_AMC").getValue());
        }
        
        facture.setBeneficiaire(beneficiaire);

        // Ajout des données FSE et DRE
        if (eltFacture.getChild("DONNEES_FSE") != null) {
            // FSE and DRE data are passed through exactly as the element text, unchanged.
            String hashFSEb64 = eltFacture.getChild("DONNEES_FSE").getValue();
            facture.setDonneeFSE(hashFSEb64);
        }
        if (eltFacture.getChild("DONNEES_DRE") != null) {
            String hashDREb64 = eltFacture.getChild("DONNEES_DRE").getValue();
            facture.setDonneeDRE(hashDREb64);
        }

        // PROFESSIONNEL_SANTE is required, with its billing identifier and name. ID_NAT_PS is
        // optional.
        Element elPS = eltFacture.getChild("PROFESSIONNEL_SANTE");
        ProfessionnelSante ps = new ProfessionnelSante();
        ps.setIdentifiantFacturation(elPS.getChild("IDENTIFIANT_FACTURATION").getValue());
        if (elPS.getChild("ID_NAT_PS") != null) {
            ps.setIdNatPS(elPS.getChild("ID_NAT_PS").getValue());
        }
        ps.setNom(elPS.getChild("NOM").getValue());
        facture.setProfessionnelSante(ps);

        objOut.setFacture(facture);
        
        return objOut;
    }
    
    
    /**
     * Convert the XML string into an Map<String, String> of init parameters
     * for the ApCV services.
     * @param bufferXML Parameters of use in XML format
     * @return the object Map<String, String> filled with the parameters.
     * @throws Exception
     */
    public Map<String, String> getTeleserviceApCvInitParameters(String bufferXML,
            String ressourceCPS) throws Exception {
        
        Base64 b64 = new Base64();
        SAXBuilder builder = new SAXBuilder();
        // No external entities in the incoming XML
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document docXml = builder.build(new StringReader(new String(b64.decode(bufferXML))));
        Element root = docXml.getRootElement();

        // creation des parametres
        Map<String, String> parameters = new HashMap<String, String>();

        // The PIN follows the same four-character, not-NULL rule as the other methods and is
        // stored untrimmed when it passes.
        if (root.getChild("CPS_PIN_CODE") != null) {
            String codePorteurPS = root.getChild("CPS_PIN_CODE").getValue().trim();

            if (!codePorteurPS.isEmpty() && codePorteurPS.length() == 4 && !codePorteurPS.equalsIgnoreCase("NULL")) {
                parameters.put("cps.pin.code", root.getChild("CPS_PIN_CODE").getValue());
            }
        }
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
        logger.info("PROXY_PORT:"+parameters.get("http.proxyPort"));
        logger.info("PROXY_HOST:"+parameters.get("http.proxyHost"));

        parameters.put("javax.net.ssl.trustStore", root.getChild("JAVAX_NET_SSL_TRUSTSTORE").getValue());
        parameters.put("javax.net.ssl.trustStorePassword", root.getChild("JAVAX_NET_SSL_TRUSTSTORE_PASSWORD").getValue());
        // These keys spell LPS and IDAM in upper case, unlike the contexteLPS.lps.* keys built for
        // the other clients. HashMap lookups are case-sensitive, so each spelling is a distinct
        // key.
        parameters.put("contexteLPS.LPS.nom", root.getChild("CONTEXTE_LPS_NOM").getValue());
        parameters.put("contexteLPS.LPS.version", root.getChild("CONTEXTE_LPS_VERSION").getValue());
        parameters.put("contexteLPS.LPS.IDAM.value", root.getChild("CONTEXTE_LPS_IDAM_VALUE").getValue());

        if (root.getChild("CONTEXTE_LPS_ID") != null) {
            parameters.put("contexteLPS.LPS.id", root.getChild("CONTEXTE_LPS_ID").getValue());
        }
        if (root.getChild("CONTEXTE_LPS_VERSION_COMMERCIALE") != null) {
            parameters.put("contexteLPS.LPS.versionCommerciale", root.getChild("CONTEXTE_LPS_VERSION_COMMERCIALE").getValue());
        }
        // Both ApCV URLs are optional, and each is copied only when its element exists.
        if (root.getChild("APCV_SERVER_URL") != null) {
            parameters.put("apcv.client.prefixUrl", root.getChild("APCV_SERVER_URL").getValue());
        }
        if (root.getChild("APCV_SIGN_SERVER_URL") != null) {
            parameters.put("apcv.sign.prefixUrl", root.getChild("APCV_SIGN_SERVER_URL").getValue());
        }

        parameters.put("cnam.crl.url", root.getChild("CRL_URL").getValue());
        // CPS_ACCESS_MODE is required here and taken from the XML, instead of the fixed STANDARD
        // used by the ADR and DMT methods.
        parameters.put("cps.access.mode", root.getChild("CPS_ACCESS_MODE").getValue());
       
        // Only the CPS resource is added to this map. The card data for authentication is passed
        // separately, as a call argument.
        parameters.put("ressourceCPS" , ressourceCPS);
        logger.info("Ressource CPS    = "+ressourceCPS);

        parameters.put("identifiant.facturation", root.getChild("IDENTIFIANT_FACTURATION").getValue());
        // Si valeur nulle ou vide on ne positionne pas le parametre
        if (root.getChild("CPS_IDENTIFIANT_NATIONAL_VALUE") != null &&
            !root.getChild("CPS_IDENTIFIANT_NATIONAL_VALUE").getValue().isEmpty()){
            // The national identifier is skipped when absent or empty. The names, card category
            // and client key below are copied whenever present, even with empty text.
            parameters.put("porteur.caracteristiquesNationales.identifiantNational.value", root.getChild("CPS_IDENTIFIANT_NATIONAL_VALUE").getValue());
        }
        if (root.getChild("CPS_NOM_EXERCICE") != null) {
            parameters.put("porteur.caracteristiquesNationales.nomExercice", root.getChild("CPS_NOM_EXERCICE").getValue());
        }
        if (root.getChild("CPS_NOM_PATRONYMIQUE") != null) {
            parameters.put("porteur.nomPatronymique", root.getChild("CPS_NOM_PATRONYMIQUE").getValue());
        }
        if (root.getChild("CPS_PRENOM") != null) {
            parameters.put("porteur.prenomUsuel", root.getChild("CPS_PRENOM").getValue());
        }
        if (root.getChild("CPS_CATEGORIE_CARTE") != null) {
            parameters.put("cps.categorie.carte", root.getChild("CPS_CATEGORIE_CARTE").getValue());
        }
        if (root.getChild("CNAM_CLIENT_PS") != null) {
            parameters.put("cnam.client.ps", root.getChild("CNAM_CLIENT_PS").getValue());
        }
        // Ajout du code spécialité
        if (root.getChild("CODE_SPECIALITE_AMO") != null && !root.getChild("CODE_SPECIALITE_AMO").getValue().isEmpty()) {
            parameters.put("codeSpecialiteAMO", root.getChild("CODE_SPECIALITE_AMO").getValue());
        }

        // Logger la liste des paramètres (secrets masques)
        Set <String> keySet = parameters.keySet();
        // The map is listed at debug level in HashMap iteration order, which is unspecified. The
        // CPS PIN and the trust store password appear as four asterisks, and every other value is
        // shown in clear.
        Iterator <String> itKeySet = keySet.iterator();
        while (itKeySet.hasNext()){
            String key = itKeySet.next();
            String value = parameters.get(key);
            if (key.equals("cps.pin.code") || key.equals("javax.net.ssl.trustStorePassword")) {
                value = "****";
            }
            logger.debug(key + " = " + value);
        }

        return parameters;
    }

    /**
     * Télé-service ApCV : authentifierUtilisateurProximite
     *
     * @param bufferXML
     * @param ressourceCPS
     * @return Un ensemble de donnees encodees Base64 contenant les resultats de
     * l'appel au télé-service
     * @throws Exception l'exception
     */
    public String teleserviceApCVAuthentifierUtilisateurProximite(String bufferXML, String ressourceCPS) throws Exception {

        Base64 b64 = new Base64();
        byte[] decodeDocumentB64 = b64.decode(bufferXML);

        // Document JDOM
        SAXBuilder builder = new SAXBuilder();
        // With doctype declarations disallowed, any DOCTYPE in the buffer makes the parse throw.
        // The exception leaves the method before the response bean exists.
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document docXml = builder.build(new StringReader(new String(decodeDocumentB64)));

        Element root = docXml.getRootElement();

        ApCVResponse retVal = new ApCVResponse();

        // init records whether client initialisation succeeded. When it is false, the service call
        // is skipped and the response carries only the initialisation exception.
        boolean init = true;

        Map<String, String> parameters = new HashMap<>();

        // Récupère une instance du client
        APCVClient apClient = APCVClient.Factory.getInstance();

        // Initialise le client avec les paramètres nécessaires
        try {
            // The init parameters come from a second decode and parse of the same buffer. Any
            // failure there, including a missing mandatory element, is caught below instead of
            // escaping.
            parameters = getTeleserviceApCvInitParameters(bufferXML, ressourceCPS);
            apClient.init(parameters);

        } catch(Exception e) {
            logger.error("Erreur lors de l'initialisation du téléservice ApCV\n", e);
            init = false;
            retVal.setGenericException(e);
        }

        // Appel du télé-service
        if (init) {
            // DONNEEVITALE is required once initialisation has succeeded. Because it is read
            // before the try, a missing element throws NullPointerException out of the method.
            String ressourceVitale = root.getChild("DONNEEVITALE").getValue();
            logger.info("Ressource Vitale via NFC/QRCode= " + ressourceVitale);

            logger.info("Appel de la fonction AppCV : authentifierUtilisateurProximite");
        
        try {
            // Appel au télé-service
            APCVResult result = apClient.authentifierUtilisateurProximite(parameters, ressourceVitale);

            // gestion de code erreur
            if( result != null && result.getErreurCode() != null && result.getErreurCode().length() > 0 ) {
                // When the result carries a non-empty error code, its three diagnostics are logged
                // and the result object is also placed in the exception slot.
                logger.info("Detail code  : " + result.getErreurDetailCode());
                logger.info("Detail label : " + result.getErreurDetailLabel());
                logger.info("Error code   : " + result.getErreurCode());

                retVal.setReturnObject(null);
                retVal.setException(result);

            }
            

            // Contruction du bean de résultat
            retVal.setReturnObject(result);

            // Set l'exception à null
            retVal.setGenericException(null);

            // Set le log d'entrée si il est présent
            if (result.getLogIn() != null) {
                retVal.setLogIn(result.getLogIn());
            }

            // Set le log de sortie si il est présent
            if (result.getLogOut() != null) {
                retVal.setLogOut(result.getLogOut());
            }

        } catch (APCVException e) {
            // An APCVException is stored as genericException, not in the exception slot used for
            // error codes carried inside a result. Its logs are copied only when non-null.
            logger.error("APCV Exception\n", e);
            logger.info("Detail code  : " + e.getDetailCode());
            logger.info("Detail label : " + e.getDetailLabel());
            logger.info("Error code   : " + e.getErrorCode());

            // Set le log d'entrée si il est présent
            if (e.getLogIn() != null) {
                retVal.setLogIn(e.getLogIn());
            }

            // Set le log de sortie si il est présent
            if (e.getLogOut() != null) {
                retVal.setLogOut(e.getLogOut());
            }

            // Contruction du bean de résultat
            retVal.setReturnObject(null);

            // Ajout de l'exception APCV
            retVal.setGenericException(e);
        }
       }

        // Serialisation du bean de retour et encodage en base 64 de cet objet
        ApCV objTPG = new ApCV(retVal);
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bOut);
        oos.writeObject(objTPG);

        String objetB64 = b64.encode(bOut.toByteArray());

        return objetB64;
    }
 
    /**
     * Télé-service ApCV : restituerContexteApCV
     *
     * @param bufferXML
     * @param ressourceCPS
     * @return Un ensemble de donnees encodees Base64 contenant les resultats de
     * l'appel au télé-service
     * @throws Exception l'exception
     */
    public String teleserviceApCVRestituerContexteApCV(String bufferXML, String ressourceCPS) throws Exception {


        Base64 b64 = new Base64();
        byte[] decodeDocumentB64 = b64.decode(bufferXML);

        // Document JDOM
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document docXml = builder.build(new StringReader(new String(decodeDocumentB64)));

        // The parsed root is not used. The request content has no effect on the call, but a
        // malformed buffer or a DOCTYPE still makes the method throw.
        docXml.getRootElement();

        ApCVResponse retVal = new ApCVResponse();

        // init is never changed in this method, so the block below always runs.
        boolean init = true;

        // Appel du télé-service
        if (init) {
            logger.info("Appel de la fonction AppCV : restituerContexteApCV");
            
            // No init call and no parameter map are made here. restituerContexteApCV is called
            // with no arguments on the factory instance.
            APCVClient appClient = APCVClient.Factory.getInstance();

            try {
                // Appel au télé-service
                APCVResult result = appClient.restituerContexteApCV();
             
            // gestion de code erreur
            if( result != null && result.getErreurCode() != null && result.getErreurCode().length() > 0 ) {
                logger.info("Detail code  : " + result.getErreurDetailCode());
                logger.info("Detail label : " + result.getErreurDetailLabel());
                logger.info("Error code   : " + result.getErreurCode());

                retVal.setReturnObject(null);
                retVal.setException(result);

            }
                // Contruction du bean de résultat
                retVal.setReturnObject(result);

                // Set l'exception à null
                retVal.setGenericException(null);

                // Set le log d'entrée si il est présent
                if (result.getLogIn() != null) {
                    retVal.setLogIn(result.getLogIn());
                }

                // Set le log de sortie si il est présent
                if (result.getLogOut() != null) {
                    retVal.setLogOut(result.getLogOut());
                }

            } catch (APCVException e) {
                logger.error("APCV Exception\n", e);
                logger.info("Detail code  : " + e.getDetailCode());
                logger.info("Detail label : " + e.getDetailLabel());
                logger.info("Error code   : " + e.getErrorCode());

                // Set le log d'entrée si il est présent
                if (e.getLogIn() != null) {
                    retVal.setLogIn(e.getLogIn());
                }

                // Set le log de sortie si il est présent
                if (e.getLogOut() != null) {
                    retVal.setLogOut(e.getLogOut());
                }

                // Contruction du bean de résultat
                retVal.setReturnObject(null);

                // Ajout de l'exception APCV
                retVal.setGenericException(e);
            }
        }

        // Serialisation du bean de retour et encodage en base 64 de cet objet
        ApCV objTPG = new ApCV(retVal);
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bOut);
        oos.writeObject(objTPG);

        String objetB64 = b64.encode(bOut.toByteArray());

        return objetB64;
    }

    /**
     * Télé-service ApCV : detruireContexteApCV
     *
     * @param bufferXML
     * @param ressourceCPS
     * @return Un ensemble de donnees encodees Base64 contenant les resultats de
     * l'appel au télé-service
     * @throws Exception l'exception
     */
    public String teleserviceApCVDetruireContexte(String bufferXML, String ressourceCPS) throws Exception {

        Base64 b64 = new Base64();
        byte[] decodeDocumentB64 = b64.decode(bufferXML);

        // Document JDOM
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document docXml = builder.build(new StringReader(new String(decodeDocumentB64)));

        Element root = docXml.getRootElement();

        ApCVResponse retVal = new ApCVResponse();

        boolean init = true;

        // Appel du télé-service
        if (init) {
            // IDENTIFIANT_CONTEXTE is required, and its text is the single argument given to
            // detruireContexteApCV.
            String ressourceVitale = root.getChild("IDENTIFIANT_CONTEXTE").getValue();

            logger.info("Appel de la fonction AppCV : detruireContexteApCV");

            APCVClient appClient = APCVClient.Factory.getInstance();

            try {
                // Appel au télé-service
                APCVResult result = appClient.detruireContexteApCV(ressourceVitale);

                // gestion de code erreur
                if( result != null && result.getErreurCode() != null && result.getErreurCode().length() > 0 ) {
                    logger.info("Detail code  : " + result.getErreurDetailCode());
                    logger.info("Detail label : " + result.getErreurDetailLabel());
                    logger.info("Error code   : " + result.getErreurCode());

                    retVal.setReturnObject(null);
                    retVal.setException(result);

                }
            
                // Contruction du bean de résultat
                retVal.setReturnObject(result);

                // Set l'exception à null
                retVal.setGenericException(null);

                // Set le log d'entrée si il est présent
                if (result.getLogIn() != null) {
                    retVal.setLogIn(result.getLogIn());
                }

                // Set le log de sortie si il est présent
                if (result.getLogOut() != null) {
                    retVal.setLogOut(result.getLogOut());
                }
            } catch (APCVException e) {
                logger.error("APCV Exception\n", e);
                logger.info("Detail code  : " + e.getDetailCode());
                logger.info("Detail label : " + e.getDetailLabel());
                logger.info("Error code   : " + e.getErrorCode());

                // Set le log d'entrée si il est présent
                if (e.getLogIn() != null) {
                    retVal.setLogIn(e.getLogIn());
                }

                // Set le log de sortie si il est présent
                if (e.getLogOut() != null) {
                    retVal.setLogOut(e.getLogOut());
                }

                // Contruction du bean de résultat
                retVal.setReturnObject(null);

                // Ajout de l'exception APCV
                retVal.setGenericException(e);
            }
        }

        // Serialisation du bean de retour et encodage en base 64 de cet objet
        ApCV objTPG = new ApCV(retVal);
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bOut);
        oos.writeObject(objTPG);

        return b64.encode(bOut.toByteArray());
    }

    /**
     * Télé-service ApCV : signerVitale
     *
     * @param bufferXML
     * @param ressourceCPS
     * @return Un ensemble de donnees encodees Base64 contenant les resultats de
     * l'appel au télé-service
     * @throws Exception l'exception
     */
    public String teleserviceApCVSignerVitale(String bufferXML, String ressourceCPS) throws Exception {

        // This method never parses the buffer itself. getTeleserviceApCvInitParameters and
        // getTeleserviceApCvSignerVitaleInputObj each decode and parse it, so the same XML is read
        // twice.
        logger.info("Appel de la fonction AppCV : SignerVitale");
        
        Base64 b64 = new Base64();

        ApCVSignerVitaleResponse retVal = new ApCVSignerVitaleResponse();

        boolean init = true;

        Map<String, String> parameters = new HashMap<>();
        
        // Récupère une instance du client
        APCVClient apClient = APCVClient.Factory.getInstance();
             

        // Initialise le client avec les paramètres nécessaires
        try {
            // Initialisation failures, including missing parameter elements, are caught and stored
            // as genericException, and the signing call is then skipped.
            parameters = getTeleserviceApCvInitParameters(bufferXML, ressourceCPS);            
            apClient.init(parameters);

        } catch(Exception e) {
            logger.error("Erreur lors de l'initialisation du téléservice ApCV\n", e);
                   
            init = false;
            retVal.setGenericException(e);
        }

        // Appel du télé-service
        if (init) {
            try {
                // This try catches only APCVException. A missing required invoice element while
                // building the DTO, or a Jackson serialization error, therefore leaves the method,
                // and no response is returned.
                SignerVitaleDto inputObj = getTeleserviceApCvSignerVitaleInputObj(bufferXML);

                // Sérialise l'objet d'entrée en JSON
                String serialObj = new ObjectMapper().writeValueAsString(inputObj);
                
                // Appel au télé-service
                APCVSignerVitaleResult result = apClient.signerVitale(serialObj);

                // Contruction du bean de résultat
                retVal.setReturnObject(result);

                // Set le log d'entrée si il est présent
                if (result.getLogIn() != null) {
                    // The signing result is stored as it is, with no error-code inspection, and
                    // its logs are copied when present.
                    retVal.setLogIn(result.getLogIn());
                }

                // Set le log de sortie si il est présent
                if (result.getLogOut() != null) {
                    retVal.setLogOut(result.getLogOut());
                }

            } catch (APCVException e) {
                logger.error("APCV Exception\n", e);
                logger.info("Detail code  : " + e.getDetailCode());
                logger.info("Detail label : " + e.getDetailLabel());
                logger.info("Error code   : " + e.getErrorCode());

                // Set le log d'entrée si il est présent
                if (e.getLogIn() != null) {
                    retVal.setLogIn(e.getLogIn());
                }

                // Set le log de sortie si il est présent
                if (e.getLogOut() != null) {
                    retVal.setLogOut(e.getLogOut());
                }

                // Contruction du bean de résultat
                retVal.setReturnObject(null);

                // Ajout de l'exception APCV
                retVal.setGenericException(e);
            }
        }

        // Serialisation du bean de retour et encodage en base 64 de cet objet
        SignerVitale objSignerVitale = new SignerVitale(retVal);
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bOut);
        oos.writeObject(objSignerVitale);

        return b64.encode(bOut.toByteArray());
    }

    /**
     * Télé-service tpi : operationRestitutionAMC
     *
     * @param bufferXML
     * @return Un ensemble de donnees encodees Base64 contenant les resultats de
     * l'appel au télé-service
     * @throws Exception l'exception
     */
    public String teleserviceRestitutionAMC(String bufferXML) throws Exception  {

        Base64 b64 = new Base64();
        byte[] decodeDocumentB64 = b64.decode(bufferXML);

        // Document JDOM
        SAXBuilder builder = new SAXBuilder();
        // DOCTYPE declarations are rejected here as well, so such a buffer throws before any
        // parameter is read.
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document docXml = builder.build(new StringReader(new String(decodeDocumentB64)));

        Element root = docXml.getRootElement();

        EtatAMCResponse retVal = new EtatAMCResponse();

        Map<String, String> parameters = new HashMap<>();

        if(root.getChild("HTTP_PROXY_HOST") != null){
        	parameters.put("http.proxyHost", root.getChild("HTTP_PROXY_HOST").getValue());
        } else if (!DaemonConfiguration.proxyHost.isEmpty()) {
            parameters.put("http.proxyHost", DaemonConfiguration.proxyHost);
        }
        
        if(root.getChild("HTTP_PROXY_PORT") != null){
        	parameters.put("http.proxyPort", root.getChild("HTTP_PROXY_PORT").getValue());
        } else if (DaemonConfiguration.proxyPort != 0) {
            parameters.put("http.proxyPort", Integer.toString(DaemonConfiguration.proxyPort));
        }

        logger.info("PROXY_PORT:" + parameters.get("http.proxyPort"));   
        logger.info("PROXY_HOST:" + parameters.get("http.proxyHost"));   



        parameters.put("javax.net.ssl.trustStore", root.getChild("JAVAX_NET_SSL_TRUSTSTORE").getValue());
        parameters.put("javax.net.ssl.trustStorePassword", root.getChild("JAVAX_NET_SSL_TRUSTSTORE_PASSWORD").getValue());
    	// AMC_SERVER_URL selects the endpoint. The context, CRL and billing elements are required,
    	// as in the other TPG calls.
    	parameters.put("amc.client.prefixUrl", root.getChild("AMC_SERVER_URL").getValue());
        parameters.put("contexteLPS.lps.nom", root.getChild("CONTEXTE_LPS_NOM").getValue());
        parameters.put("contexteLPS.editeur.nom", root.getChild("CONTEXTE_EDITEUR_NOM").getValue());
        parameters.put("contexteLPS.lps.version", root.getChild("CONTEXTE_LPS_VERSION").getValue());
        parameters.put("contexteLPS.lps.idam.value", root.getChild("CONTEXTE_LPS_IDAM_VALUE").getValue());
        parameters.put("cnam.crl.url", root.getChild("CRL_URL").getValue());
        parameters.put("contexteLPS.lps.instance", root.getChild("CONTEXTE_LPS_INSTANCE").getValue());
        parameters.put("identifiant.facturation", root.getChild("IDENTIFIANT_FACTURATION").getValue());
        parameters.put("mica.enabled", "true");


        // Remplissage de la structure DemandeEtatAMC
        DemandeEtatAMCRequest demandeEtat = new DemandeEtatAMCRequest();
        // Every part of REQUETE is optional. Without it, or with any child missing, the matching
        // section of DemandeEtatAMCRequest stays unset and the request is still sent.
        Element requeteElt = root.getChild("REQUETE");

        if(requeteElt != null){
            // On remplit la requete
            Element modeAppelElt = requeteElt.getChild("MODE_APPEL");

            if(modeAppelElt != null){
                amc.restitutionamc.data.ModeAppel modeAppel = new amc.restitutionamc.data.ModeAppel();
                // TYPE_DEMANDE is copied as free text, unlike the enum mapping in
                // teleserviceTPGAbonnement.
                if(modeAppelElt.getChild("TYPE_DEMANDE") != null){
                    modeAppel.setTypeDemande(modeAppelElt.getChild("TYPE_DEMANDE").getValue());
                }
                if(modeAppelElt.getChild("DATE_EVENEMENT") != null){
                    DatatypeFactory datatypeFactory = DatatypeFactory.newInstance();
                    // DATE_EVENEMENT uses XML Schema lexical syntax. Bad text throws
                    // IllegalArgumentException out of the method, because this code runs before
                    // the try.
                    XMLGregorianCalendar result = datatypeFactory.newXMLGregorianCalendar(modeAppelElt.getChild("DATE_EVENEMENT").getValue());
                    modeAppel.setDateEvenement(result);
                }
                demandeEtat.setModeAppel(modeAppel);
            }
            Element identificationPSElt = requeteElt.getChild("IDENTIFICATION_PS");
            if(identificationPSElt != null){
                amc.restitutionamc.data.IdentificationPS identificationPS = new amc.restitutionamc.data.IdentificationPS();
                if(identificationPSElt.getChild("DOMAINE") != null){
                    identificationPS.setDomaineTP(identificationPSElt.getChild("DOMAINE").getValue());
                }
                if(identificationPSElt.getChild("NUM_NATIONAL") != null){
                    identificationPS.setNumeroIdentificationNationale(identificationPSElt.getChild("NUM_NATIONAL").getValue());
                }
                if(identificationPSElt.getChild("NUM_STRUCTURE") != null){
                    identificationPS.setNumeroIdentificationStructure(identificationPSElt.getChild("NUM_STRUCTURE").getValue());
                }
                if(identificationPSElt.getChild("NUM_FACTURATION") != null){
                    identificationPS.setNumeroIdentificationFacturationPS(identificationPSElt.getChild("NUM_FACTURATION").getValue());
                }
                demandeEtat.setIdentificationPS(identificationPS);
            }
            Element activitePSElt = requeteElt.getChild("ACTIVITE_PS");
            if(activitePSElt != null){
                amc.restitutionamc.data.ActivitePS activite = new amc.restitutionamc.data.ActivitePS();
                if(activitePSElt.getChild("SPECIALITE") != null) {
                    activite.setSpecialite(activitePSElt.getChild("SPECIALITE").getValue());
                }
                if(activitePSElt.getChild("CATEGORIE") != null) {
                    activite.setCategorie(activitePSElt.getChild("CATEGORIE").getValue());
                }
                demandeEtat.setActivitePS(activite);
            }
        }

        // Appel du télé-service
        try {
            logger.info("Appel de la fonction TPI : operationRestitutionAmc");
            TPGClient tpgClient = TPGClient.Factory.getInstance();

            // operationRestitutionAmc receives the map and the request, which may be entirely
            // empty.
            RestitutionAMCResponse etatAmcResponse = tpgClient.operationRestitutionAmc(parameters , demandeEtat);

            // Contruction du bean de résultat
            retVal.setLogIn(etatAmcResponse.getLogIn());
            // Logs and data are unpacked from the wrapper, and only the data becomes the return
            // object.
            retVal.setLogOut(etatAmcResponse.getLogOut());
            retVal.setReturnObject(etatAmcResponse.getData());
            retVal.setException(null);

        } catch (TPGException e) {
            logger.error("TPI Exception\n", e);
            logger.info("Detail code  : " + e.getDetailCode());
            logger.info("Detail label : " + e.getDetailLabel());
            logger.info("Error code   : " + e.getErrorCode());

            // Contruction du bean de résultat
            retVal.setReturnObject(null);

            // Ajout de l'exception TPI
            retVal.setException(e);

            // Set le log d'entrée si il est présent
            if (e.getLogIn() != null) {
                // On a TPGException, the logs carried by the exception replace anything set
                // earlier, but only when they are non-null.
                retVal.setLogIn(e.getLogIn());
            }

            // Set le log de sortie si il est présent
            if (e.getLogOut() != null) {
                retVal.setLogOut(e.getLogOut());
            }

        } catch (Exception e) {
            logger.error("Generic Exception\n", e);

            // Contruction du bean de résultat
            retVal.setReturnObject(null);

            // Pas d'exception TPI
            retVal.setException(null);

            // Ajout de l'exception générique
            retVal.setGenericException(e);
        }

        // Sérialisation du bean de retour et encodage en base 64 de cet objet
        EtatAMC objTPG = new EtatAMC(retVal);
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bOut);
        oos.writeObject(objTPG);

        return b64.encode(bOut.toByteArray());
    }

    /**
     * This is the single entry point for the INS client. After building the init map, it reads an
     * operation name from the name attribute of the method element and dispatches on it, passing
     * values gathered from param and list elements as JSON. Each branch stores either the result
     * as JSON text or an ExceptionInsi in an Insi object, which is serialized and Base64-encoded.
     * A name that matches no branch leaves objINSI null, and the serialized null is returned.
     */
    public String teleserviceINSI(String bufferXML, String ressourceCPS, String ressourceVitale) throws Exception {

        Base64 b64 = new Base64();
        SAXBuilder sbobjXML = new SAXBuilder();
        // Do not resolve external entities from the received XML
        sbobjXML.setFeature("http://xml.org/sax/features/external-general-entities", false);
        sbobjXML.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document docXml = sbobjXML.build(new StringReader(new String(b64.decode(bufferXML))));
        Element root = docXml.getRootElement();

        Map<String, String> parameters = new HashMap<String, String>();
        // The operation names are compared with the upper-cased method attribute, so the XML may
        // use any letter case.
        final String METHOD_RECHERCHER_INS_AVEC_CARTE_VITALE = "RECHERCHERINSAVECCARTEVITALE";
        final String METHOD_RECHERCHER_INS_AVEC_TRAITS_IDENTITE = "RECHERCHERINSAVECTRAITSIDENTITE";
        final String METHOD_RECHERCHER_INS_HOMOLOGATION = "RECHERCHERINSHOMOLOGATION";
        final String METHOD_VERIFIER_INS_HOMOLOGATION = "VERIFIERINSHOMOLOGATION";
        final String METHOD_RECUPERER_NOMS_FICHIERS_INS_HOMOLOGATION = "RECUPERERNOMSFICHIERSINSHOMOLOGATION";
        final String METHOD_VERIFIER_INS_AVEC_TRAITS_IDENTITE = "VERIFIERINSAVECTRAITSIDENTITE";
        final String METHOD_VERIFIER_INS_LOT_DEPOT = "VERIFIERINSLOTDEPOT";
        final String METHOD_VERIFIER_INS_LOT_RETRAIT = "VERIFIERINSLOTRETRAIT";
        final String METHOD_RECUPERER_NOMS_FICHIERS_INS_VERIF_RETRAIT_HOMOLOGATION = "RECUPERERNOMSFICHIERSINSVERIFRETRAITHOMOLOGATION";
        final String METHOD_VERIFIER_INS_LOT_RETRAIT_HOMOLOGATION = "VERIFIERINSLOTRETRAITHOMOLOGATION";
        final String METHOD_CREATE_DATAMATRIX = "CREATEDATAMATRIX";
        final String METHOD_DECODE_DATAMATRIX = "DECODEDATAMATRIX";

        if (root.getChild("HTTP_PROXY_HOST") != null)
            parameters.put("http.proxyHost", root.getChild("HTTP_PROXY_HOST").getValue());
        else if (!DaemonConfiguration.proxyHost.isEmpty())
            parameters.put("http.proxyHost", DaemonConfiguration.proxyHost);

        if (root.getChild("HTTP_PROXY_PORT") != null)
            parameters.put("http.proxyPort", root.getChild("HTTP_PROXY_PORT").getValue());
        else if (DaemonConfiguration.proxyPort != 0)
            parameters.put("http.proxyPort", Integer.toString(DaemonConfiguration.proxyPort));

        logger.info("PROXY_PORT:" + parameters.get("http.proxyPort"));
        logger.info("PROXY_HOST:" + parameters.get("http.proxyHost"));

        parameters.put("javax.net.ssl.trustStore", root.getChild("JAVAX_NET_SSL_TRUSTSTORE").getValue());
        parameters.put("javax.net.ssl.trustStorePassword", root.getChild("JAVAX_NET_SSL_TRUSTSTORE_PASSWORD").getValue());
        parameters.put("contexteLPS.lps.nom", root.getChild("CONTEXTE_LPS_NOM").getValue());
        parameters.put("contexteLPS.lps.version", root.getChild("CONTEXTE_LPS_VERSION").getValue());
        // CONTEXTE_LPS_VERSION_COMMERCIALE is required here and stored under a lower-case lps key,
        // while the ADR and DMT methods treat it as optional.
        parameters.put("contexteLPS.lps.versionCommerciale", root.getChild("CONTEXTE_LPS_VERSION_COMMERCIALE").getValue());
        parameters.put("contexteLPS.lps.idam.value", root.getChild("CONTEXTE_LPS_IDAM_VALUE").getValue());
        parameters.put("contexteLPS.lps.instance", root.getChild("CONTEXTE_LPS_INSTANCE").getValue());
        parameters.put("mica.enabled", "true");
        if (root.getChild("CPS_PIN_CODE") != null) {
            String codePorteurPS = root.getChild("CPS_PIN_CODE").getValue().trim();
            if (!codePorteurPS.isEmpty() && codePorteurPS.length() == 4 && !codePorteurPS.equalsIgnoreCase("NULL"))
                parameters.put("cps.pin.code", root.getChild("CPS_PIN_CODE").getValue());
        }
        // The reader number and channel number are optional and are copied as text when present.
        if (root.getChild("NUMERO_LECTEUR") != null)
            parameters.put("numero.lecteur", root.getChild("NUMERO_LECTEUR").getValue());

        if (root.getChild("NUMERO_CANAL") != null)
            parameters.put("numero.canal", root.getChild("NUMERO_CANAL").getValue());

        parameters.put("ins.client.prefixUrl", root.getChild("INS_SERVER_URL").getValue());
        parameters.put("cnam.crl.url", root.getChild("CRL_URL").getValue());
        parameters.put("identifiant.facturation", root.getChild("IDENTIFIANT_FACTURATION").getValue());
        parameters.put("cps.access.mode", root.getChild("CPS_ACCESS_MODE").getValue());

        if (root.getChild("PELNENO_DAEMON_ID") != null)
            parameters.put("pelneno.daemon.id", root.getChild("PELNENO_DAEMON_ID").getValue());

        // The daemon's own address is built from DaemonConfiguration: the host address text, a
        // colon, then the port number.
        parameters.put("pelneno.server.url", DaemonConfiguration.adresseServeur.getHostAddress() + ":" + DaemonConfiguration.portServeur);
        parameters.put("pelneno.config.dir", DaemonConfiguration.repertoireFichierConfigurationUtilisable);
        parameters.put("ressourceCPS", ressourceCPS);
        logger.info("Ressource CPS = " + ressourceCPS);
        parameters.put("ressourceVitale", ressourceVitale);
        logger.info("Ressource Vitale = " + ressourceVitale);
        if (root.getChild("CNAM_CLIENT_PS") != null)
            parameters.put("cnam.client.ps", root.getChild("CNAM_CLIENT_PS").getValue());
        if (root.getChild("IDENTIFIANT_STRUCTURE") != null)
            parameters.put("identifiant.structure", root.getChild("IDENTIFIANT_STRUCTURE").getValue());
        if (root.getChild("VITALE_NUM_SERIE") != null && !root.getChild("VITALE_NUM_SERIE").getValue().isEmpty())
            parameters.put("carte.identificationExterne.numSerie", root.getChild("VITALE_NUM_SERIE").getValue());
        if (root.getChild("SECTEUR_ACTIVITE") != null)
            parameters.put("secteurActivite", root.getChild("SECTEUR_ACTIVITE").getValue());
        if (root.getChild("MUTUAL_AUTH_BY_CERT_SERVER_URL") != null)
            parameters.put("mutual.auth.cert.server.url", root.getChild("MUTUAL_AUTH_BY_CERT_SERVER_URL").getValue());
        // Certificate file contents arrive Base64-encoded. Turning the decoded bytes into a String
        // with ISO-8859-1 maps each byte value 0 to 255 to exactly one character, so binary file
        // content survives inside the String map.
        if (root.getChild("INS_AUTO_CERT_FILE_CONTENT") != null)
            parameters.put("ins.auto.cert.file.content", new String(b64.decode(root.getChild("INS_AUTO_CERT_FILE_CONTENT").getValue()), StandardCharsets.ISO_8859_1));
        if (root.getChild("INS_MANU_CERT_FILE_CONTENT") != null)
            parameters.put("ins.manu.cert.file.content", new String(b64.decode(root.getChild("INS_MANU_CERT_FILE_CONTENT").getValue()), StandardCharsets.ISO_8859_1));
        if (root.getChild("INS_AUTO_CERT_PASSWORD") != null)
            parameters.put("ins.auto.cert.password", root.getChild("INS_AUTO_CERT_PASSWORD").getValue());
        if (root.getChild("INS_MANU_CERT_PASSWORD") != null)
            parameters.put("ins.manu.cert.password", root.getChild("INS_MANU_CERT_PASSWORD").getValue());

        // objINSI stays null until a branch or a catch creates it.
        Insi objINSI = null;
        try {
            INSClient insClient = INSClient.Factory.getInstance();
            // init is inside the try, so an initialisation failure becomes an ExceptionInsi
            // instead of escaping.
            insClient.init(parameters);

            String methode = "";
            JsonObject jsonParam = new JsonObject();
            List<JsonObject> lstJsonParam = new ArrayList<JsonObject>();
            if (root.getChild("method") != null)
                methode = root.getChild("method").getAttribute("name").getValue();
            // Each list element's param children become one JsonObject in lstJsonParam. Only the
            // lot-deposit operation reads this list.
            if (root.getChildren("list") != null) {
                List<Element> maListe = root.getChildren("list");
                for (int i = 0; i < maListe.size(); i++) {
                    List<Element> lstParams = maListe.get(i).getChildren("param");
                    lstJsonParam.add(getJsonParam(lstParams));
                }
            }
            // Root-level param elements become jsonParam, the argument for most operations. With
            // none present, jsonParam is an empty JSON object.
            if (root.getChildren("param") != null) {
                List<Element> lstParams = root.getChildren("param");
                jsonParam = getJsonParam(lstParams);
            }

            switch (methode.toUpperCase()) {
                case METHOD_RECHERCHER_INS_AVEC_CARTE_VITALE:
                    logger.info("Appel de la fonction INSI : rechercherInsAvecCarteVitale");
                    // The operation receives jsonParam as a JSON string written by Gson.
                    INSResult resultRechercherInsAvecCarteVitale = insClient.rechercherInsAvecCarteVitale(new Gson().toJson(jsonParam));
                    objINSI = new Insi();
                    // A null result leaves the Insi with neither a JSON value nor an exception.
                    if (resultRechercherInsAvecCarteVitale != null) {
                        // The code is the detail code when non-empty, else the general error code,
                        // else empty. The label is the detail label, else the error message, else
                        // empty. For example, an empty detail code with error code E1 gives code
                        // E1. An empty final code means success and the whole result goes back as
                        // JSON; otherwise only the code and label travel back in an ExceptionInsi.
                        String code = resultRechercherInsAvecCarteVitale.getErreurDetailCode();
                        String libelle = resultRechercherInsAvecCarteVitale.getErreurDetailLabel();
                        if (code == null || code.isEmpty())
                            code = resultRechercherInsAvecCarteVitale.getErreurCode();
                        if (code == null)
                            code = "";
                        if (libelle == null)
                            libelle = resultRechercherInsAvecCarteVitale.getErreurMessage();
                        if (libelle == null)
                            libelle = "";
                        if (code.isEmpty()) {
                            String jsonReturn = new Gson().toJson(resultRechercherInsAvecCarteVitale);
                            objINSI.setRetJsonValue(jsonReturn);
                        } else
                            objINSI.setException(new ExceptionInsi(code, libelle));
                    }
                    break;
                case METHOD_RECHERCHER_INS_AVEC_TRAITS_IDENTITE:
                    logger.info("Appel de la fonction INSI : rechercherInsAvecTraitsIdentite");
                    INSResult resultRechercherInsAvecTraitsIdentite = insClient.rechercherInsAvecTraitsIdentite(new Gson().toJson(jsonParam));
                    objINSI = new Insi();
                    if (resultRechercherInsAvecTraitsIdentite != null) {
                        String code = resultRechercherInsAvecTraitsIdentite.getErreurDetailCode();
                        String libelle = resultRechercherInsAvecTraitsIdentite.getErreurDetailLabel();
                        if (code == null || code.isEmpty())
                            code = resultRechercherInsAvecTraitsIdentite.getErreurCode();
                        if (code == null)
                            code = "";
                        if (libelle == null)
                            libelle = resultRechercherInsAvecTraitsIdentite.getErreurMessage();
                        if (libelle == null)
                            libelle = "";
                        if (code.isEmpty()) {
                            String jsonReturn = new Gson().toJson(resultRechercherInsAvecTraitsIdentite);
                            objINSI.setRetJsonValue(jsonReturn);
                        } else
                            objINSI.setException(new ExceptionInsi(code, libelle));
                    }
                    break;
                case METHOD_RECHERCHER_INS_HOMOLOGATION:
                    logger.info("Appel de la fonction INSI : rechercherInsHomologation");
                    // The homologation calls take only a file name from the fichier param, which
                    // defaults to empty text when missing.
                    String nomFichier = jsonParam.get("fichier") != null ? jsonParam.get("fichier").getAsString() : "";
                    INSResult resultRechercherInsHomologation = insClient.rechercherInsHomologation(nomFichier);
                    objINSI = new Insi();
                    if (resultRechercherInsHomologation != null) {
                        String code = resultRechercherInsHomologation.getErreurDetailCode();
                        String libelle = resultRechercherInsHomologation.getErreurDetailLabel();
                        if (code == null || code.isEmpty())
                            code = resultRechercherInsHomologation.getErreurCode();
                        if (code == null)
                            code = "";
                        if (libelle == null)
                            libelle = resultRechercherInsHomologation.getErreurMessage();
                        if (libelle == null)
                            libelle = "";
                        if (code.isEmpty()) {
                            String jsonReturn = new Gson().toJson(resultRechercherInsHomologation);
                            objINSI.setRetJsonValue(jsonReturn);
                        } else
                            objINSI.setException(new ExceptionInsi(code, libelle));
                    }
                    break;
                case METHOD_VERIFIER_INS_HOMOLOGATION:
                    logger.info("Appel de la fonction INSI : verifierInsHomologation");
                    nomFichier = jsonParam.get("fichier") != null ? jsonParam.get("fichier").getAsString() : "";
                    INSResult resultVerifierInsHomologation = insClient.verifierInsHomologation(nomFichier);
                    objINSI = new Insi();
                    if (resultVerifierInsHomologation != null) {
                        String code = resultVerifierInsHomologation.getErreurDetailCode();
                        String libelle = resultVerifierInsHomologation.getErreurDetailLabel();
                        if (code == null || code.isEmpty())
                            code = resultVerifierInsHomologation.getErreurCode();
                        if (code == null)
                            code = "";
                        if (libelle == null)
                            libelle = resultVerifierInsHomologation.getErreurMessage();
                        if (libelle == null)
                            libelle = "";
                        if (code.isEmpty()) {
                            String jsonReturn = new Gson().toJson(resultVerifierInsHomologation);
                            objINSI.setRetJsonValue(jsonReturn);
                        } else
                            objINSI.setException(new ExceptionInsi(code, libelle));
                    }
                    break;
                case METHOD_VERIFIER_INS_LOT_DEPOT:
                    logger.info("Appel de la fonction INSI : verifierInsLotDepot");
                    // The lot deposit wraps every list-derived object in a JSON array under
                    // lotInsADeposer, so two list elements give an array of two objects.
                    JsonObject lstInsADeposerObj = new JsonObject();
                    JsonArray lstJsonParamArray = new JsonArray();
                    for (int i = 0; i < lstJsonParam.size(); i++)
                        lstJsonParamArray.add(lstJsonParam.get(i));
                    lstInsADeposerObj.add("lotInsADeposer", lstJsonParamArray);
                    INSLotDepotResult resultVerifierInsLotDepot = insClient.verifierInsLotDepot(new Gson().toJson(lstInsADeposerObj));
                    objINSI = new Insi();
                    if (resultVerifierInsLotDepot != null) {
                        String code = resultVerifierInsLotDepot.getErreurDetailCode();
                        String libelle = resultVerifierInsLotDepot.getErreurDetailLabel();
                        if (code == null || code.isEmpty())
                            code = resultVerifierInsLotDepot.getErreurCode();
                        if (code == null)
                            code = "";
                        if (libelle == null)
                            libelle = resultVerifierInsLotDepot.getErreurMessage();
                        if (libelle == null)
                            libelle = "";
                        if (code.isEmpty()) {
                            String jsonReturn = new Gson().toJson(resultVerifierInsLotDepot);
                            objINSI.setRetJsonValue(jsonReturn);
                        } else
                            objINSI.setException(new ExceptionInsi(code, libelle));
                    }
                    break;
                case METHOD_VERIFIER_INS_AVEC_TRAITS_IDENTITE:
                    logger.info("Appel de la fonction INSI : verifierInsAvecTraitsIdentite");
                    INSResult resultVerifierInsAvecTraitsIdentite = insClient.verifierInsAvecTraitsIdentite(new Gson().toJson(jsonParam));
                    objINSI = new Insi();
                    if (resultVerifierInsAvecTraitsIdentite != null) {
                        String code = resultVerifierInsAvecTraitsIdentite.getErreurDetailCode();
                        String libelle = resultVerifierInsAvecTraitsIdentite.getErreurDetailLabel();
                        if (code == null || code.isEmpty())
                            code = resultVerifierInsAvecTraitsIdentite.getErreurCode();
                        if (code == null)
                            code = "";
                        if (libelle == null)
                            libelle = resultVerifierInsAvecTraitsIdentite.getErreurMessage();
                        if (libelle == null)
                            libelle = "";
                        if (code.isEmpty()) {
                            String jsonReturn = new Gson().toJson(resultVerifierInsAvecTraitsIdentite);
                            objINSI.setRetJsonValue(jsonReturn);
                        } else
                            objINSI.setException(new ExceptionInsi(code, libelle));
                    }
                    break;
                case METHOD_VERIFIER_INS_LOT_RETRAIT:
                    logger.info("Appel de la fonction INSI : verifierInsLotRetrait");
                    // The batch withdrawal check takes the root params unchanged and uses the same
                    // code and label selection as the other checks.
                    INSLotRetraitResult resultVerifierInsLotRetrait = insClient.verifierInsLotRetrait(new Gson().toJson(jsonParam));
                    objINSI = new Insi();
                    if (resultVerifierInsLotRetrait != null) {
                        String code = resultVerifierInsLotRetrait.getErreurDetailCode();
                        String libelle = resultVerifierInsLotRetrait.getErreurDetailLabel();
                        if (code == null || code.isEmpty())
                            code = resultVerifierInsLotRetrait.getErreurCode();
                        if (code == null)
                            code = "";
                        if (libelle == null)
                            libelle = resultVerifierInsLotRetrait.getErreurMessage();
                        if (libelle == null)
                            libelle = "";
                        if (code.isEmpty()) {
                            String jsonReturn = new Gson().toJson(resultVerifierInsLotRetrait);
                            objINSI.setRetJsonValue(jsonReturn);
                        } else
                            objINSI.setException(new ExceptionInsi(code, libelle));
                    }
                    break;
                case METHOD_RECUPERER_NOMS_FICHIERS_INS_VERIF_RETRAIT_HOMOLOGATION:
                    logger.info("Appel de la fonction INSI : recupererNomsFichiersInsVerifRetraitHomologation");
                    // The file-name listings are wrapped in ResultList before Gson serialization
                    // and get no error-code handling. A null list leaves the Insi empty.
                    List<String> resultRecupererNomsFichiersInsVerifRetraitHomologation = insClient.recupererNomsFichiersInsVerifRetraitHomologation();
                    objINSI = new Insi();
                    if (resultRecupererNomsFichiersInsVerifRetraitHomologation != null) {
                        ResultList resultList = new ResultList(resultRecupererNomsFichiersInsVerifRetraitHomologation);
                        String jsonReturn = new Gson().toJson(resultList);
                        objINSI.setRetJsonValue(jsonReturn);
                    }
                    break;
                case METHOD_VERIFIER_INS_LOT_RETRAIT_HOMOLOGATION:
                    logger.info("Appel de la fonction INSI : verifierInsLotRetraitHomologation");
                    // nomFichierXml is removed from jsonParam before serialization, so it reaches
                    // the client only as the second argument, not inside the JSON.
                    String nomFichierXml = jsonParam.get("nomFichierXml") != null ? jsonParam.get("nomFichierXml").getAsString() : "";
                    jsonParam.remove("nomFichierXml");
                    INSLotRetraitResult resultverifierInsLotRetraitHomologation = insClient.verifierInsLotRetraitHomologation(new Gson().toJson(jsonParam), nomFichierXml);
                    objINSI = new Insi();
                    if (resultverifierInsLotRetraitHomologation != null) {
                        String code = resultverifierInsLotRetraitHomologation.getErreurDetailCode();
                        String libelle = resultverifierInsLotRetraitHomologation.getErreurDetailLabel();
                        if (code == null || code.isEmpty())
                            code = resultverifierInsLotRetraitHomologation.getErreurCode();
                        if (code == null)
                            code = "";
                        if (libelle == null)
                            libelle = resultverifierInsLotRetraitHomologation.getErreurMessage();
                        if (libelle == null)
                            libelle = "";
                        if (code.isEmpty()) {
                            String jsonReturn = new Gson().toJson(resultverifierInsLotRetraitHomologation);
                            objINSI.setRetJsonValue(jsonReturn);
                        } else
                            objINSI.setException(new ExceptionInsi(code, libelle));
                    }
                    break;
                case METHOD_RECUPERER_NOMS_FICHIERS_INS_HOMOLOGATION:
                    logger.info("Appel de la fonction INSI : recupererNomsFichiersInsHomologation");
                    List<String> resultRecupererNomsFichiersInsHomologation = insClient.recupererNomsFichiersInsHomologation();
                    objINSI = new Insi();
                    if (resultRecupererNomsFichiersInsHomologation != null) {
                        ResultList resultList = new ResultList(resultRecupererNomsFichiersInsHomologation);
                        String jsonReturn = new Gson().toJson(resultList);
                        objINSI.setRetJsonValue(jsonReturn);
                    }
                    break;
                case METHOD_DECODE_DATAMATRIX:
                    logger.info("Appel de la fonction INSI : createDatamatrix");
                    // code2D defaults to empty text. The decoded INSData is returned as JSON with
                    // no error-code check.
                    String code2D = jsonParam.get("code2D") != null ? jsonParam.get("code2D").getAsString() : "";
                    INSData decodeDatamatrix = insClient.decodeDatamatrix(code2D);
                    objINSI = new Insi();
                    if (decodeDatamatrix != null) {
                        String jsonReturn = new Gson().toJson(decodeDatamatrix);
                        objINSI.setRetJsonValue(jsonReturn);
                    }
                    break;
                case METHOD_CREATE_DATAMATRIX:
                    logger.info("Appel de la fonction INSI : createDatamatrix");
                    // Each DPI value defaults to 300. A missing key makes jsonParam.get return
                    // null and getAsInt throw, which the empty catch absorbs. A value stored as
                    // the string 150 is still parsed by Gson into 150.
                    int horizontalDPI = 300;
                    try {
                        horizontalDPI = jsonParam.get("horizontalDPI").getAsInt();
                    } catch (Exception e) {
                    }
                    int verticalDPI = 300;
                    try {
                        verticalDPI = jsonParam.get("verticalDPI").getAsInt();
                    } catch (Exception e) {
                    }

                    INSData insData = new INSData();
                    // The identifier, birth names and place of birth are upper-cased with the
                    // default locale. The key, OID, sex and birth date are copied unchanged, and
                    // every missing field becomes empty text.
                    String numIdentifiant = jsonParam.get("INSNumIdentifiant") != null ? jsonParam.get("INSNumIdentifiant").getAsString().toUpperCase() : "";
                    String cle = jsonParam.get("INSCle") != null ? jsonParam.get("INSCle").getAsString() : "";
                    String oid = jsonParam.get("INSOid") != null ? jsonParam.get("INSOid").getAsString() : "";
                    String nomNaissance = jsonParam.get("nomNaissance") != null ? jsonParam.get("nomNaissance").getAsString().toUpperCase() : "";
                    String prenomsNaissance = jsonParam.get("prenomsNaissance") != null ? jsonParam.get("prenomsNaissance").getAsString().toUpperCase() : "";
                    String sexe = jsonParam.get("sexe") != null ? jsonParam.get("sexe").getAsString() : "";
                    String dateNaissance = jsonParam.get("dateNaissance") != null ? jsonParam.get("dateNaissance").getAsString() : "";
                    String lieuNaissance = jsonParam.get("lieuNaissance") != null ? jsonParam.get("lieuNaissance").getAsString().toUpperCase() : "";
                    INS ins = new INS();
                    ins.setCle(cle);
                    ins.setNumIdentifiant(numIdentifiant);
                    ins.setOid(oid);
                    insData.setIns(ins);
                    insData.setNomNaissance(nomNaissance);
                    insData.setPrenomsNaissance(prenomsNaissance);
                    insData.setSexe(sexe);
                    insData.setDateNaissance(dateNaissance);
                    insData.setLieuNaissance(lieuNaissance);
                    // The image comes back as raw bytes. They are Base64-encoded and wrapped in
                    // Datamatrix so they fit inside the JSON text.
                    byte[] dataMatrix = insClient.createDatamatrix(insData, horizontalDPI, verticalDPI);
                    objINSI = new Insi();
                    if (dataMatrix != null) {
                        String jsonReturn = new Gson().toJson(new Datamatrix(new Base64().encode(dataMatrix)));
                        objINSI.setRetJsonValue(jsonReturn);
                    }
                    break;
            }
        } catch (INSException e) {
            logger.error("INSI Exception\n", e);
            logger.info("Detail code  : " + e.getDetailCode());
            logger.info("Detail label : " + e.getDetailLabel());
            logger.info("Error code   : " + e.getErrorCode());
            objINSI = new Insi();
            // This ExceptionInsi is built from the INSException itself, whereas result-level
            // errors above pass only a code and a label.
            ExceptionInsi exceptionInsi = new ExceptionInsi(e);
            objINSI.setException(exceptionInsi);
        } catch (Exception e) {
            logger.error("Generic Exception\n", e);
            objINSI = new Insi();
            ExceptionInsi exception = new ExceptionInsi(e);
            objINSI.setException(exception);
        }

        // A null objINSI, left by an unmatched method name, is written as a serialized null.
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bOut);
        oos.writeObject(objINSI);
        return b64.encode(bOut.toByteArray());
    }

	/**
	 * Calls the ADRI service and returns the serialized ADRResponse, Base64 encoded.
	 */
	private String callWebService(Map<String, String> parameters) throws Exception {

		// The ADR call for teleserviceAdri starts here. The start time lets the execution time
		// logged at the end cover the client call plus all error handling.
		long startingTime = System.currentTimeMillis();

		Base64 b64 = new Base64();

		ADRResponse retVal = new ADRResponse();

		try {

			// Call the ADR WS
			ADRClient adrClient = ADRClient.Factory.getInstance();

			// acquerirLesDroits receives the whole map built by teleserviceAdri. The wrapper it
			// returns carries the logs, the rights answer and a list of traces.
			com.cegedim.clm.adr.ADRResponse repAcquerirDroits = adrClient.acquerirLesDroits(parameters);

			if (repAcquerirDroits.getLogIn() != null) {
				retVal.setLogIn(repAcquerirDroits.getLogIn());
			}
			if (repAcquerirDroits.getLogOut() != null) {
				retVal.setLogOut(repAcquerirDroits.getLogOut());
			}
			// Only the rights answer becomes the return object; the logs were copied above when
			// non-null.
			retVal.setReturnObject(repAcquerirDroits.getReponseSEINFOADR());

			retVal.setException(null);
			retVal.setGenericException(null);
			retVal.setCnamException(null);
			retVal.setChecked(true);

			// The traces, and then four outcome flags, are passed to MonitorADR with the
			// response's monitor map. The flag positions used here are success, ADR error,
			// timeout, and CNAM-or-generic failure, and each branch sets exactly one of them to
			// true.
			List<String> lstTraces = repAcquerirDroits.getTraces();
			MonitorADR.setMonitorADR(retVal.getMonitorMap(), lstTraces);
			MonitorADR.setMonitorADR(retVal.getMonitorMap(), true, false, false, false);
		} catch (ADRTimeoutException e) {
			// ADR call timed out
			logger.error("ADR Timeout Exception\n", e);
			// A timeout is replaced by a new ADRException carrying error code TIMEOUT and a fixed
			// message. The caller thus gets the usual ADR exception type with a recognisable code,
			// while the original exception is only logged.
			ADRException eADR = new ADRException("Impossible de joindre le téléservice ADRI dans le temps imparti !");
			eADR.setErrorCode("TIMEOUT");
			retVal.setReturnObject(null);
			retVal.setException(eADR);
			retVal.setGenericException(null);
			retVal.setCnamException(null);
			retVal.setChecked(false);
			MonitorADR.setMonitorADR(retVal.getMonitorMap(), false, false, true, false);
		} catch (ADRException e) {
			logger.error("ADR Exception\n", e);
			logger.info("Detail code  : " + e.getDetailCode());
			logger.info("Detail label : " + e.getDetailLabel());
			logger.info("Error code   : " + e.getErrorCode());
			// Logs from the failed exchange are kept when the exception carries them, so the
			// caller can inspect what was sent and received.
			if (e.getLogIn() != null) {
				retVal.setLogIn(e.getLogIn());
			}
			if (e.getLogOut() != null) {
				retVal.setLogOut(e.getLogOut());
			}
			retVal.setReturnObject(null);
			retVal.setException(e);
			retVal.setCnamException(null);
			retVal.setGenericException(null);
			retVal.setChecked(false);
			MonitorADR.setMonitorADR(retVal.getMonitorMap(), false, true, false, false);
		} catch (CNAMCoreException e) {
			// The CNAM and generic branches set the same fourth monitor flag, so the monitor map
			// does not tell them apart, though the exception slots do.
			retVal.setReturnObject(null);
			retVal.setException(null);
			retVal.setCnamException(e);
			retVal.setGenericException(null);
			retVal.setChecked(false);

			logger.error("ADR CNAM Core Exception\n", e);
			MonitorADR.setMonitorADR(retVal.getMonitorMap(), false, false, false, true);
		} catch (Exception e) {
			// Any other problems
			logger.error("Generic Exception\n", e);
			retVal.setReturnObject(null);
			retVal.setException(null);
			retVal.setGenericException(e);
			retVal.setCnamException(null);
			retVal.setChecked(false);
			MonitorADR.setMonitorADR(retVal.getMonitorMap(), false, false, false, true);
		}

		// globalTime is wall-clock milliseconds; a start at 1000 and an end at 1350 gives 350 ms.
		// It is logged and then stored in the monitor map before serialization.
		long globalTime = System.currentTimeMillis() - startingTime;
		logger.info("ADRI Execution Time : " + globalTime + " ms");
		MonitorADR.setGlobalTime(retVal.getMonitorMap(), globalTime);
		MonitorADR.logTime(retVal.getMonitorMap());

		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bOut);
		oos.writeObject(retVal);

		return (b64.encode(bOut.toByteArray()));

	}

	/**
	 * Converts param elements into one JSON object keyed by each element's name attribute, typed
	 * by its type attribute. Each element needs name and value attributes, or getAttribute returns
	 * null and the following getValue throws NullPointerException. Elements whose type is not
	 * STRING, INT or LIST<STRING> are skipped, and a name repeated later overwrites the earlier
	 * entry.
	 */
	private JsonObject getJsonParam(List<Element> lstParams) {
		JsonObject jsonParam = new JsonObject();

		for (int j=0; j<lstParams.size(); j++) {
			Element elt = lstParams.get(j);
			String typeElt = elt.getAttributeValue("type");
			// A missing or empty type counts as STRING. The comparison uses the upper-cased type,
			// so int or List<String> also match.
			if (typeElt == null || typeElt.isEmpty() || typeElt.toUpperCase().equals("STRING")) {
				String valeurElt = elt.getAttribute("value").getValue();
				jsonParam.addProperty(elt.getAttribute("name").getValue(), valeurElt);
			}
			else if (typeElt.toUpperCase().equals("INT")) {
				int valeurElt = 0;
				try {
					// getIntValue throws DataConversionException for non-integer text such as 12a,
					// and the catch then leaves the default 0.
					valeurElt = elt.getAttribute("value").getIntValue();
				} catch (Exception e) {
					// valeur non entière : 0 par défaut
				}
				jsonParam.addProperty(elt.getAttribute("name").getValue(), valeurElt);
			}
			// Type LIST<STRING> : valeurs séparées par des virgules
			else if (typeElt.toUpperCase().equals("LIST<STRING>")) {
				// String.split drops trailing empty parts: A,B,C gives three items, A,,B keeps an
				// empty middle item, and A,B, gives two. Items are not trimmed, so a space after a
				// comma stays part of the value.
				String[] valeurEltSplit = elt.getAttribute("value").getValue().split(",");
				JsonArray jsonArray = new JsonArray();
				for (int i=0; i<valeurEltSplit.length;i++){
					jsonArray.add(valeurEltSplit[i]);
				}
				jsonParam.add(elt.getAttribute("name").getValue(), jsonArray);
			}
		}

		return jsonParam;
	}

	/**
	 * This standalone check runs the JDK Base64 decoder on a fixed literal and discards the bytes.
	 * It prints OK only when decoding did not throw IllegalArgumentException.
	 */
	public static void main(String[] args) {
		java.util.Base64.getDecoder().decode("NTJ0QfAkM3XY+2KR7gEtKPGWQyfwoUm04e5i/tjOTaU=");
		System.out.println("OK");
	}
}
