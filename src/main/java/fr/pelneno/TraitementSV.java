/*
 * Receives XML requests from the daemon socket and answers each with an ExchangeMessage after
 * running the matching SESAM-Vitale, SRT, STS, CryptoLib, EVP, CLM, teleservice or dialog
 * operation. processMessage parses the request and reads function/name, then dispatches to one
 * private fct handler. Each handler reads its options from the attributes of name and its payload
 * from buffer, calls SesamVitaleMT or another service, and wraps the result with generateRequest.
 * It pushes the reply through sckDemon when a socket is set and returns it. Card handlers share
 * one pattern: resolve readers with getMapRessources, retry once after reinitAPISesamVitale on a
 * listed code, and prompt for the holder code on 65313.
 */
package fr.pelneno;

import com.cegedim.clm.cryptolib.CryptoLibWrapper;
import com.cegedim.clm.cryptolib.model.CPSCard;
import fr.pelneno.dataModels.ErrorApi;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.socket.ConnexionSocket_Demon;
import fr.pelneno.socket.PingServer;
import fr.pelneno.webServer.restapi.objects.MethodDatas;
import java.io.File;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import fr.pelneno.crypto.CertificateTools;
import fr.pelneno.fse.SignatureCPS;
import fr.pelneno.gui.GuiConfiguration;
import fr.pelneno.gui.windowBuilder.FRM_CodePorteur;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.tools.ZipTools;
import fr.pelneno.utils.LecteurRessource;
import fr.pelneno.utils.LecteurRessourcesMapping;
import fr.pelneno.utils.Utilitaires;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Properties;
import javax.mail.BodyPart;
import javax.mail.Session;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.mail.smime.SMIMESignedGenerator;
import org.bouncycastle.util.Store;
import fr.pelneno.gui.visualEditor.FRM_Question;
import fr.pelneno.gui.visualEditor.FRM_Question2;
import fr.pelneno.gui.visualEditor.FRM_Question3;
import fr.pelneno.gui.windowBuilder.FRM_GroupesInformations;
import fr.pelneno.gui.windowBuilder.FRM_Popup;
import fr.pelneno.utils.CartesVirtuelles;
import java.io.OutputStream;
import fr.pelneno.gui.windowBuilder.FRM_ZoneMessage;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0067;
import fr.pelneno.jfse.groupesInformationAPI.ObjGrpInfo;
import fr.pelneno.jfse.serveur.decodageAPI.DecodageAPI;
import fr.pelneno.gui.windowBuilder.FRM_CartesVirtuelles;
import fr.pelneno.utils.DataTools;
import fr.pelneno.webServer.restapi.objects.PCSCReader;
import fr.pelneno.xmlRPCServeur.CLM;
import fr.pelneno.xmlRPCServeur.EVP;
import java.util.Iterator;
import fr.pelneno.gui.visualEditor.FRM_AFFICHAGE;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3000;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3100;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3102;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3112;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3117;
import fr.pelneno.teleservices.ADRResponse;
import fr.pelneno.teleservices.TeleservicesSV;
import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.text.DecimalFormat;
import javax.swing.JFileChooser;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import fr.pelneno.fse.InterAMC;
import fr.pelneno.fse.apCv.ApCV;
import fr.pelneno.jfse.appCv.AppCv;
import fr.pelneno.jfse.appCv.RetourNFC;
import fr.pelneno.fse.apCv.SignerVitale;
import com.cegedim.sante.comm.AsyncSerialReader;
import com.cegedim.sante.comm.SerialReader;
import fr.pelneno.fse.tpi.etatAmc.EtatAMC;
import fr.pelneno.gui.WebcamFrame;
import fr.pelneno.gui.windowBuilder.FRM_Douchette;
import fr.pelneno.gui.windowBuilder.LoggerCallback;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Classe de callback d'API du démon FSE
 */
public class TraitementSV {

	/**
	 * Log4j
	 */
	public static final Logger logger = LogManager.getLogger(TraitementSV.class); 
	

	/**
	 * Num&eacute;ro de la version du cahier des charges
	 */
	private String CONST_NUM_VERSION_CDC = "SV140200";

	/**
	 * Historique des statistiques (nombre de fonctions &agrave; conserver)
	 */
	private int MAX_DATAS_STACK = 40;
	
	/**
	 * Socket permettant la connexion avec le d&eacute;mon FSE
	 */
	public ConnexionSocket_Demon sckDemon = null;

	/**
	 * Indicateur de communication avec le socket d&eacute;mon FSE
	 */
	private int modeECF = 0;

	/**
	 * Ensemble d'outils li&eacute; &agrave; la gestion graphique du d&eacute;mon
	 * FSE
	 */
	private DaemonGuiTools daemonGuiTools = null;

	/**
	 * Identifiant du lecteur de carte CPS PS
	 */
	private static final int CONST_PCSC_CPS = 0;

	/**
	 * Identifiant du lecteur de carte vitale classique
	 */
	private static final int CONST_PCSC_VITALE = 1;

	/**
	 * Null API
	 */
	private final int API_NULL = 0;

	/**
	 * API STS
	 */
	private final int API_STS = 1;

	/**
	 * Liste des erreurs interpr&eacute;t&eacute;es par le D&eacute;mon FSE
	 */
	private static Map<Integer, ErrorApi> listeCodesErreurs = null;

	/**
	 * Liste des cartes habilit&eacute;es pr&eacute;alablement lues par le d&eacute;mon
	 * FSE
	 */
	public static ConcurrentHashMap<String, CPSCard> cacheCartographie = new ConcurrentHashMap<>();

	/**
	 * R&eacute;cup&eacute;ration des statistiques ( historis&eacute;es par fonction &agrave; partir du
	 * d&eacute;part du d&eacute;mon FSE )
	 * @return Historique des statistiques
	 */
	public static Map<String, List<MethodDatas>> getMapStatistiques() {
		// Returns the live map rather than a copy, so callers see every entry addAdata adds
		// afterwards. The map is a plain HashMap written from processMessage without any locking,
		// and the lists it holds are ordered newest first.
		return mapStatistiques;
	}

	/**
	 * Statistiques (nombre de fonctions &agrave; conserver)
	 */
	private static final Map<String, List<MethodDatas>> mapStatistiques = new HashMap<>();

	/**
	 * Ajout d'une statistique &agrave; l'historique des statistiques
	 * @param methodData Fonction de l'API a historisé
	 */
	private void addAdata(final MethodDatas methodData) {

		// Each call inserts the entry twice: at the head of the shared "HISTORY" list, which mixes
		// all functions, and at the head of the list keyed by the function name. Both lists
		// therefore run from newest to oldest, and the same MethodDatas object is referenced from
		// both.
		List<MethodDatas> lstHistory = mapStatistiques.get("HISTORY");
		List<MethodDatas> lstDatas = mapStatistiques.get(methodData.getName());
		// Lists are created lazily the first time a key is seen, so the map only holds keys of
		// functions that have actually replied.
		if (lstHistory == null) {

			lstHistory = new ArrayList<MethodDatas>();
			mapStatistiques.put("HISTORY", lstHistory);
		}

		if (lstDatas == null) {

			lstDatas = new ArrayList<MethodDatas>();
			mapStatistiques.put(methodData.getName(), lstDatas);
		}

		// Ajout en tête de la fonction ...

		lstHistory.add(0, methodData);
		lstDatas.add(0, methodData);

		// Nettoyage ....

		if (lstHistory.size() > MAX_DATAS_STACK) {

			// Trimming removes the element at index MAX_DATAS_STACK, which is the oldest one. With
			// the limit at 40, the 41st insertion grows the list to 41 and removing index 40
			// brings it back to 40. One removal per call is enough because each call adds exactly
			// one entry.
			lstHistory.remove(MAX_DATAS_STACK);
		}

		if (lstDatas.size() > MAX_DATAS_STACK) {

			// The per-function list is trimmed on its own, so a rarely used function keeps its 40
			// newest calls even after they have left the global history.
			lstDatas.remove(MAX_DATAS_STACK);
		}

	}

	/**
	 * fonction d'initialisation de la liste des codes erreurs interceptés par le
	 * démon FSE (complétée par le fichier reinitSV.xml s'il existe)
	 */
	private void initListeCodesErreurs() {

		// The table is static and is built once per process: later calls see a non-null map and
		// return at once, so changes to reinitSV.xml are only seen after a restart. The null test
		// and the assignment are not synchronized.
		if (listeCodesErreurs == null) {

			listeCodesErreurs = new HashMap<>();

			// Keys are the integer error codes returned by SesamVitaleMT calls. A code listed here
			// makes every handler that calls checkListeCodesErreurs reinitialise the APIs and
			// retry once, so adding a code changes retry behaviour across all card and invoice
			// functions.
			listeCodesErreurs.put(4096,
					new ErrorApi(4096, "En cas de persistance, merci de vérifier qu'une autre application n'utilise pas de le lecteur de carte."));
			listeCodesErreurs.put(65535,
					new ErrorApi(65535, "En cas de persistance, merci de vérifier qu'une autre application n'utilise pas de le lecteur de carte."));

			listeCodesErreurs.put(61460,
					new ErrorApi(61460, "Vérifiez l'état de la puce de la carte vitale ainsi que sa bonne introduction dans le lecteur de carte."));

			listeCodesErreurs.put(0xFF01, new ErrorApi(0xFF01, "Problème d'initialisation du protocole PC/SC"));
			listeCodesErreurs.put(0xFF25, new ErrorApi(0xFF25, "Problème de chargement de la librairie Cryptographique"));
			listeCodesErreurs.put(0xFF30, new ErrorApi(0xFF30, "Problème de chargement de la librairie Cryptographique"));
			listeCodesErreurs.put(0xF001, new ErrorApi(0xF001, "Carte du PS absente du lecteur"));
			listeCodesErreurs.put(0xF004, new ErrorApi(0xF004, "Carte PS non valide, inexploitable par le logiciel lecteur ou sans DAM"));
			listeCodesErreurs.put(0xF007, new ErrorApi(0xF007, "Carte PS inaccessible"));
			listeCodesErreurs.put(0xF101, new ErrorApi(0xF101, "Problème de paramétrage des lecteurs PC/SC ou du fichier GALSS.ini"));
			listeCodesErreurs.put(0xFF09, new ErrorApi(0xFF09, "Ressource déjà prise en exclusivité"));

			listeCodesErreurs.put(0xFFF0, new ErrorApi(0xFFF0, "Erreurs internes aux Services SESAM-Vitale"));
			listeCodesErreurs.put(0xFFF1, new ErrorApi(0xFFF1, "Erreurs internes aux Services SESAM-Vitale"));
			listeCodesErreurs.put(0xFFF2, new ErrorApi(0xFFF2, "Erreurs internes aux Services SESAM-Vitale"));
			listeCodesErreurs.put(0xFFF3, new ErrorApi(0xFFF3, "Erreurs internes aux Services SESAM-Vitale"));
			listeCodesErreurs.put(0xFFF4, new ErrorApi(0xFFF4, "Erreurs internes aux Services SESAM-Vitale"));
			listeCodesErreurs.put(0xFFF5, new ErrorApi(0xFFF5, "Erreurs internes aux Services SESAM-Vitale"));
			listeCodesErreurs.put(0xFFF6, new ErrorApi(0xFFF6, "Erreurs internes aux Services SESAM-Vitale"));
			listeCodesErreurs.put(0xFFF7, new ErrorApi(0xFFF7, "Erreurs internes aux Services SESAM-Vitale"));
			listeCodesErreurs.put(0xFFF8, new ErrorApi(0xFFF8, "Erreurs internes aux Services SESAM-Vitale"));
			listeCodesErreurs.put(0xFFF9, new ErrorApi(0xFFF9, "Erreurs internes aux Services SESAM-Vitale"));
			listeCodesErreurs.put(0xFFFA, new ErrorApi(0xFFFA, "Erreurs internes aux Services SESAM-Vitale"));
			listeCodesErreurs.put(0xFFFB, new ErrorApi(0xFFFB, "Erreurs internes aux Services SESAM-Vitale"));
			listeCodesErreurs.put(0xFFFC, new ErrorApi(0xFFFC, "Erreurs internes aux Services SESAM-Vitale"));
			listeCodesErreurs.put(0xFFFD, new ErrorApi(0xFFFD, "Erreurs internes aux Services SESAM-Vitale"));
			listeCodesErreurs.put(0xFFFE, new ErrorApi(0xFFFE, "Erreurs internes aux Services SESAM-Vitale"));
			listeCodesErreurs.put(0xFFFF, new ErrorApi(0xFFFF, "Erreurs internes aux Services SESAM-Vitale"));
			// The override file is looked up relative to the process working directory. A missing
			// file is normal and leaves only the built-in entries.
			final String ficOverrideFileName = "reinitSV.xml";
			final File ficOverride = new File(ficOverrideFileName);
			if (ficOverride.exists()) {
				try {
					final Document docX = new SAXBuilder().build(ficOverride);
					// Each error child of the root element is read with a decimal code attribute.
					// Because the built-in keys are written in hexadecimal, overriding 0xF001
					// means writing code="61441" in the file. An entry with an existing code
					// replaces its description; a new code adds a retry case.
					final List<Element> lstElt = docX.getRootElement().getChildren("error");

					for (int i = 0; i < lstElt.size(); i++) {

						final Element elt = lstElt.get(i);

						// A missing or non-numeric code throws and jumps to the catch below:
						// entries already read stay in the table and the remaining ones are
						// skipped.
						final int code = Integer.parseInt(elt.getAttributeValue("code"), 10);
						// A missing description attribute is stored as the text NR rather than
						// null.
						final String description = (elt.getAttributeValue("description") != null
								? elt.getAttributeValue("description")
								: "NR");
						listeCodesErreurs.put(code, new ErrorApi(code, description));

					}

				} catch (Exception e) {

					logger.error(new StringBuilder("Impossible de lire le fichier ").append(ficOverride.getAbsolutePath()).toString(), e);

				}
			}

		}

	}

	/**
	 * 
	 * @param codeErreur Code erreur re&ccedil;u
	 * @return Description de l'erreur
	 */
	private ErrorApi checkListeCodesErreurs(final int codeErreur) {

		// Ensures the lazy table exists before the lookup. A null result means the code is not
		// listed, and callers then keep their first result without retrying.
		initListeCodesErreurs();
		ErrorApi retVal = null;

		if (listeCodesErreurs != null) {

			retVal = listeCodesErreurs.get(codeErreur);

		}

		// Only listed codes are logged here. Several handlers also pass the returned ErrorApi to
		// FRM_CodePorteur as context for the holder code dialog.
		if (retVal != null) {

			logger.info(new StringBuilder("Code erreur intercepté : ").append(codeErreur).append(" -> Traitement spécifique avant nouvel appel").toString());

		}

		return retVal;
	}

	/**
	 * 
	 * @param codePorteurPS                    Code Porteur
	 * @param cheminRessourcePSCryptoLibrairie Ressource de la Cryptolibrairie
	 * @return false = Une erreur est survenue
	 */
	private boolean initCodePorteurCryptolib(final String codePorteurPS, final String cheminRessourcePSCryptoLibrairie) {

		// Accepts a null holder code, the literal NULL in any case, or exactly four characters.
		// Anything else, the empty string included, returns false without touching
		// CryptoLibWrapper. For example "1234" proceeds, while "12345" and "" are rejected.
		if (codePorteurPS == null || (codePorteurPS.equalsIgnoreCase("NULL") || codePorteurPS.length() == 4)) {

			try {

				logger.info("Initialisation de la librairie Cryptographique avec le code porteur...");

				// Mode and resource are set before readCard because CryptoLibWrapper keeps them as
				// global state. The resource is the PCSC name chosen for CryptoLib, which may
				// differ from the SESAM-Vitale PS resource.
				CryptoLibWrapper.setMode(CryptoLibWrapper.Mode.DISPLAY_NO_ERRORS);
				CryptoLibWrapper.setResource(cheminRessourcePSCryptoLibrairie);
				CryptoLibWrapper.readCard(codePorteurPS);

			} catch (Exception e) {
				// Any exception from the library is logged and turned into false; callers then
				// treat the certificate as unusable.
				logger.error("Erreur sur la fonction d'initialisation du code pin CryptolibWrapper.readCard !\n", e);

				return false;
			}

			return true;

		}

		return false;

	}

	/**
	 * Traitement des messages re&ccedil;us par le d&eacute;mon de TP
	 * @param message
	 *            Flux de donn&eacute;es XML re&ccedil;u par le serveur du d&eacute;mon FSE
	 * @return Flux de donn&eacute;es XML envoy&eacute; en r&eacute;ponse au client
	 */
	public ExchangeMessage processMessage(final String message) {

		// The response stays null for SHUTDOWN, ACCESS, PINGON and the POSERQUESTION variants.
		// Those handlers reply themselves or not at all, so nothing is returned for them and
		// nothing is counted in the statistics.
		ExchangeMessage responseMessage = null;
		// Start time and the yyyyMMddHHmmss stamp are taken before parsing. The measured duration
		// therefore covers parsing, dispatch and any dialog the handler opens while waiting for
		// the user.
		final long startingTime = System.currentTimeMillis();
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		final String dateJour = sdf.format(new Date());

		try {

			// Les entités externes du message reçu ne sont pas résolues
			final SAXBuilder builder = new SAXBuilder();
			// External general and parameter entities and external DTD loading are turned off
			// before the build. Entity references in the socket message are therefore not fetched
			// or expanded from outside sources.
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// The message must be a complete XML document. A parse error lands in the catch at the
			// end, which shows a dialog and returns null.
			final Document xmldoc = builder.build(new StringReader(message));

			final Element root = xmldoc.getRootElement();

			String libelleFonction;

			// The progress bar is put in indeterminate mode for each request. FormaterFichier,
			// FormaterLot and FormaterLot2 switch it back to determinate before setting their
			// counts.
			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setIndeterminatedMode(true);
			}

			// The expected shape is root/function/name, whose text is the function name and whose
			// attributes carry options such as canal, lecteur or CodePorteurPS;
			// root/function/buffer carries the payload. Upper-casing makes matching case
			// insensitive. A missing function or name element throws and is caught below.
			libelleFonction = root.getChild("function").getChild("name").getValue().toUpperCase();

			if (libelleFonction.equals("DISCONNECT")) {

				responseMessage = fctDisconnect();

			} else if (libelleFonction.equals("SHUTDOWN")) {

				fctShutdown();

			} else if (libelleFonction.equals("ACCESS")) {

				// ACCESS sends its own reply with extra socket arguments and returns nothing, so
				// processMessage returns null for it.
				fctAccess(root);

			} else if (libelleFonction.equals("IMPULSION")) {

				responseMessage = fctImpulsion(root);

			} else if (libelleFonction.equals("PINGON")) {

				fctPingOn();

			} else if (libelleFonction.equals("KEEPALIVE")) {

				responseMessage = fctKeepAlive();

			} else if (libelleFonction.equals("MAJAPI")) {

				responseMessage = fctMajAPI(root);

			} else if (libelleFonction.equals("SETMAJAPI")) {

				responseMessage = fctSetMajAPI(root);

			} else if (libelleFonction.equals("GETMAJAPI")) {

				responseMessage = fctGetMajAPI(root);

			} else if (libelleFonction.equals("KILLPROGRESSBAR")) {

				responseMessage = fctKillProgressBarFrame();

			} else if (libelleFonction.equals("VERSION")) {

				responseMessage = fctGetVersion();

			} else if (libelleFonction.equals("CODEPORTEUR")) {

				responseMessage = fctGetCodePorteur(root);

			} else if (libelleFonction.equals("ZONEMSG")) {

				responseMessage = fctZoneMessages(root);

			} else if (libelleFonction.equals("SCANCODE")) {

				responseMessage = fctScanCode();

			} else if (libelleFonction.equals("POSERQUESTION3")) {

				fctPoserQuestion3(root);

			} else if (libelleFonction.equals("POSERQUESTION2")) {

				fctPoserQuestion2(root);

			} else if (libelleFonction.equals("POSERQUESTION")) {

				fctPoserQuestion(root);

			} else if (libelleFonction.equals("CONFIRMDIALOG")) {

				responseMessage = fctConfirmDialog(root);

			} else if (libelleFonction.equals("POPUPDIALOG")) {

				responseMessage = fctPopupDialog(root);

			} else if (libelleFonction.equals("SHOWSTS")) {

				// SHOWSTS and VISUGROUPES share one handler. The second argument decides whether
				// the STS display setting gates the windows.
				responseMessage = fctShowApiFrame(root, API_STS);

			} else if (libelleFonction.equals("VISUGROUPES")) {

				responseMessage = fctShowApiFrame(root, API_NULL);

			} else if (libelleFonction.equals("MAPPCSC")) {

				responseMessage = fctMapPCSC(root);

			} else if (libelleFonction.equals("GETCPSRESSOURCE")) {

				responseMessage = fctGetCpsRessource(root);

			} else if (libelleFonction.equals("SETCARTEVIRTUELLE")) {

				responseMessage = fctUtiliserCarteVirtuelle(root);

			} else if (libelleFonction.equals("RAZCARTEVIRTUELLE")) {

				responseMessage = fctSupprimerCarteVirtuelle();

			} else if (libelleFonction.equals("UPDATEFILE")) {

				responseMessage = fctUpdateFile(root);

			} else if (libelleFonction.equals("SETSESAMINIMODECAS")) {

				responseMessage = fctUpdateSesamIniModeCas(root);

			} else if (libelleFonction.equals("CRYPTO_CERTIFICAT_CPS")) {

				responseMessage = fctCRYPTO_GetCPSCertificate(root);

			} else if (libelleFonction.equals("SSV_LIREDATELECTEUR")) {

				responseMessage = fctSSV_LireDateLecteur(root);

			} else if (libelleFonction.equals("SSV_MAJDATELECTEUR")) {

				responseMessage = fctSSV_MajDateLecteur(root);

			} else if (libelleFonction.equals("SSV_LIRECARTEPS")) {

				responseMessage = fctSSV_LireCartePS(root);

			} else if (libelleFonction.equals("SSV_LIRECONFIG")) {

				responseMessage = fctSSV_LireConfig(root);

			} else if (libelleFonction.equals("SSV_LIREDROITSVITALE")) {

				responseMessage = fctSSV_LireDroitsVitale(root);

			} else if (libelleFonction.equals("SSV_CHARGERAPPLI")) {

				responseMessage = fctSSV_ChargerAppli(root);

			} else if (libelleFonction.equals("SSV_FORMATERFACTURES")) {

				responseMessage = fctSSV_FormaterFactures(root);

			} else if (libelleFonction.equals("SSV_SECURISERFACTURE")) {

				responseMessage = fctSSV_SecuriserFacture(root);

			} else if (libelleFonction.equals("SSV_SECURISERFACTURE_ADD7")) {

				// Same handler as SSV_SECURISERFACTURE, with the ADD7 compatibility flag set. That
				// flag swaps the loaded libraries for the duration of the call and restores them
				// afterwards.
				responseMessage = fctSSV_SecuriserFacture(root, true);

			} else if (libelleFonction.equals("SSV_TRADUIREARL")) {

				responseMessage = fctSSV_TraduireARL(root);

			} else if (libelleFonction.equals("SSV_FORMATERLOT")) {

				responseMessage = fctSSV_FormaterLot(root);

			} else if (libelleFonction.equals("SSV_FORMATERFICHIER")) {

				responseMessage = fctSSV_FormaterFichier(root);

			} else if (libelleFonction.equals("SSV_FORMATERFACTURES2")) {

				responseMessage = fctSSV_FormaterFactures2(root);

			} else if (libelleFonction.equals("SSV_CHIFFRERFACTURE")) {

				responseMessage = fctSSV_ChiffrerFacture(root);

			} else if (libelleFonction.equals("SSV_SIGNERFACTUREVITALE")) {

				responseMessage = fctSSV_SignerFactureVitale(root);

			} else if (libelleFonction.equals("SSV_SIGNERFACTURECPS")) {

				responseMessage = fctSSV_SignerFactureCPS(root);

			} else if (libelleFonction.equals("SSV_FORMATERLOT2")) {

				responseMessage = fctSSV_FormaterLot2(root);

			} else if (libelleFonction.equals("SSV_SIGNERLOTCPS")) {

				responseMessage = fctSSV_SignerLotCPS(root);

			} else if (libelleFonction.equals("SSV_CALCULERHASHFACTUREASSURE")) {

				responseMessage = fctSSV_CalculerHashFactureAssure(root);

			} else if (libelleFonction.equals("SSV_AJOUTERSIGNATUREASSUREFACTURE")) {

				responseMessage = fctSSV_AjouterSignatureAssureFacture(root);

			} else if (libelleFonction.equals("SSV_IDENTIFIERTLA")) {

				responseMessage = fctSSV_IdentifierTLA(root);

			} else if (libelleFonction.equals("SSV_CHARGERDONNEESTLA")) {

				responseMessage = fctSSV_ChargerDonneesTLA(root);

			} else if (libelleFonction.equals("SSV_DECHARGERFSETLA")) {

				responseMessage = fctSSV_DechargerFSETLA(root);

			} else if (libelleFonction.equals("SSV_DECHARGERBENEFICIAIRES")) {

				responseMessage = fctSSV_DechargerBeneficiaires(root);

			} else if (libelleFonction.equals("SSV_TRADUIREFSE")) {

				responseMessage = fctSSV_TraduireFSE(root);

			} else if (libelleFonction.equals("SSV_EFFACERTLA")) {

				responseMessage = fctSSV_EffacerTLA(root);

			} else if (libelleFonction.equals("SSV_CHARGERFACTURESPDT")) {

				responseMessage = fctSSV_ChargerFacturesPdT(root);

			} else if (libelleFonction.equals("SSV_DECHARGERFACTURESPDT")) {

				responseMessage = fctSSV_DechargerFacturesPdT(root);

			} else if (libelleFonction.equals("SRT_LIREVERSION")) {

				responseMessage = fctSRT_LireVersion(root);

			} else if (libelleFonction.equals("SRT_SAUVEGARDERREFERENTIEL")) {

				responseMessage = fctSRT_SauvegarderReferentiel(root);

			} else if (libelleFonction.equals("SRT_RECHERCHERPARMOTCLE")) {

				responseMessage = fctSRT_RechercherParMotCle(root);

			} else if (libelleFonction.equals("SRT_RECHERCHERPARFILTRE")) {

				responseMessage = fctSRT_RechercherParFiltre(root);

			} else if (libelleFonction.equals("SRT_APPLIQUERREGLE")) {

				responseMessage = fctSRT_AppliquerRegle(root);

			} else if (libelleFonction.equals("SRT_CONSULTERDONNEE")) {

				responseMessage = fctSRT_ConsulterDonnee(root);

			} else if (libelleFonction.equals("SRT_CONSULTERDONNEELISTE")) {

				responseMessage = fctSRT_ConsulterDonneeListe(root);

			} else if (libelleFonction.equals("SRT_MODIFIERDONNEE")) {

				responseMessage = fctSRT_ModifierDonnee(root);

			} else if (libelleFonction.equals("SRT_ANNULERMODIFICATION")) {

				responseMessage = fctSRT_AnnulerModification(root);

			} else if (libelleFonction.equals("SRT_CONTROLECOMPLET")) {

				responseMessage = fctSRT_ControleComplet(root);

			} else if (libelleFonction.equals("_SERVEUR_RECHERCHERCODECCAM")) {

				responseMessage = fct_SERVEUR_rechercherCodeCCAM(root);

			} else if (libelleFonction.equals("STS_LIREVERSION")) {

				responseMessage = fctSTS_LireVersion(root);

			} else if (libelleFonction.equals("STS_ASSISTANCE")) {

				responseMessage = fctSTS_Assistance(root);

			} else if (libelleFonction.equals("STS_TARIFICATION")) {

				responseMessage = fctSTS_Tarification(root);

			} else if (libelleFonction.equals("EVP_CREATESPOTFILE")) {

				responseMessage = fctEVP_createSpotFile(root);

			} else if (libelleFonction.equals("EVP_CREATESPOTFILEJSON")) {

				responseMessage = fctEVP_createSpotFileJson(root);

			} else if (libelleFonction.equals("EVP_EXECUTESPARAM")) {

				responseMessage = fctEVP_executeSparam(root);

			} else if (libelleFonction.equals("CLM_GENERICCALL")) {

				responseMessage = fctCLM_genericCall(root);

			} else if (libelleFonction.equals("TSV_ADRI")) {

				responseMessage = fctTSV_adri(root);

			} else if (libelleFonction.equals("TSV_IMTI")) {

				responseMessage = fctTSV_imti(root);
			} else if (libelleFonction.equals("TSV_ADRI_HF")) {

				responseMessage = fctTSV_adri_hf(root);

			} else if (libelleFonction.equals("TSV_IMTI_HF")) {

				responseMessage = fctTSV_imti_hf(root);

			} else if (libelleFonction.equals("TSV_TPG_ABONNEMENT")) {

				responseMessage = fctTSV_tpg_abonnement(root);

			} else if (libelleFonction.equals("TSV_TPG_CONVENTION")) {

				responseMessage = fctTSV_tpg_convention(root);

			} else if (libelleFonction.equals("TSV_TPG_IDB")) {

				responseMessage = fctTSV_tpg_idb(root);

			} else if (libelleFonction.equals("TSV_TPG_CLC")) {

				responseMessage = fctTSV_tpg_clc(root);

			} else if (libelleFonction.equals("TSV_INTER_AMC")) {

				responseMessage = fctTSV_inter_amc(root);

			} else if (libelleFonction.equals("TSV_ETAT_AMC")) {

				responseMessage = fctTSV_etat_amc(root);

			} else if (libelleFonction.equals("TSV_INSI")) {

				responseMessage = fctTSV_insi(root);

			} else if (libelleFonction.equals("TSV_APCV_LECTURE_NFC")) {

				responseMessage = fctTSV_apCv_lecture_carte_nfc(root);

			} else if (libelleFonction.equals("TSV_APCV_AUT_UTILISATEUR")) {

				responseMessage = fctTSV_ApCV_Authentifier_Utilisateur_Proximite(root);

			} else if (libelleFonction.equals("TSV_APCV_RESTITUER_CONTEXTE")) {

				responseMessage = fctTSV_ApCV_Restituer_Contexte(root);

			} else if (libelleFonction.equals("TSV_APCV_DETRUIRE_CONTEXTE")) {

				responseMessage = fctTSV_ApCV_Detruire_Contexte(root);

			} else if (libelleFonction.equals("TSV_APCV_SIGNER_VITALE")) {

				responseMessage = fctTSV_ApCV_SignerVitale(root);

			} else if (libelleFonction.equals("GALSS_LIRECOMPTEURCARTE")) {

				responseMessage = fctGALSS_LireCompteurCarte(root);

			} else {

				// Unknown functions still get a reply with an empty buffer, API error 0 and global
				// error -1, so the client can tell the name was not recognised. The reply is sent
				// here and also returned.
				logger.warn(new StringBuilder("la fonction [").append(libelleFonction).append("] n'est pas disponible !").toString());
				responseMessage = generateRequest(libelleFonction, "", 0, -1);

				if (sckDemon != null) {

					sckDemon.sendCommand(responseMessage);

				}

			}

		} catch (Exception e) {

			// Handlers catch their own failures, so this path mainly receives parse and dispatch
			// errors. The client gets no reply from here; the user sees a modal dialog instead.
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Impossible de traiter le message reçu !", "Informations", JOptionPane.INFORMATION_MESSAGE);

		}

		final long endingTime = System.currentTimeMillis();

		if (responseMessage != null) {

			// Statistics use the name of the reply, not of the request. Replies such as
			// LireCompteurCarte, CRYPTO_GetCPSCertificates or _SERVEUR_rechercherCodeCCAM carry no
			// counted prefix and are not recorded.
			final String methodName = responseMessage.getNomFonction().toUpperCase();

			if ((methodName.startsWith("SSV_") || methodName.startsWith("SRT_") || methodName.startsWith("STS_") || methodName.startsWith("EVP_")
					|| methodName.startsWith("CLM_") || methodName.startsWith("TSV_"))) {

				// Records the reply name, the elapsed milliseconds, the start stamp and the API
				// error text. addAdata then keeps only the 40 newest entries per list.
				addAdata(new MethodDatas(responseMessage.getNomFonction(), (endingTime - startingTime), dateJour, responseMessage.getErreurApi()));

			}

		}

		return responseMessage;

	}

	// Initialisation du traitement avec la socket, le mode ECF et les outils graphiques
	public TraitementSV(ConnexionSocket_Demon sckDemon, int modeECF, DaemonGuiTools daemonGuiTools) {
		// All three collaborators are stored as given. Handlers test sckDemon before sending, but
		// they dereference daemonGuiTools without a test, so it must be supplied.
		this.sckDemon = sckDemon;
		this.modeECF = modeECF;
		this.daemonGuiTools = daemonGuiTools;
	}


	// Lecture du lecteur ECF par defaut
	private LecteurRessource getLecteurFromXml(Element root,int type) {
		
		// The default reader number is 1 when nothing usable is parsed. The lecteur attribute of
		// function/name is either a plain integer, taken directly, or a PCSC@ or PCSC2@ list
		// handled in the catch. If the attribute is missing, the second read in the catch throws
		// too and the exception reaches the caller.
		LecteurRessource ressource=new LecteurRessource();
		ressource.setNoLecteur(1);
		try {
			ressource.setNoLecteur(Integer.valueOf(root.getChild("function").getChild("name").getAttribute("lecteur").getValue()));
		}
		catch (Exception e) { 
			String argument=root.getChild("function").getChild("name").getAttribute("lecteur").getValue();
			// The PCSC@ form selects reader numbers: the default becomes 0, and a PS= entry (type
			// 0) or VITALE= entry (type 1) sets the number. For lecteur="PCSC@PS=2@VITALE=3" the
			// split gives PCSC, PS=2 and VITALE=3, so type 0 yields 2 and type 1 yields 3. A
			// non-numeric value is ignored and leaves 0.
			if (argument.startsWith("PCSC@")) {
				// on est en PCSC
				// on a peut etre les ressources en parametres
				ressource.setNoLecteur(0);
				// On va splitter pour savoir
				String[] tabArgs=argument.split("@");
				if (tabArgs.length>1) {
					for (int i=1;i<tabArgs.length;i++) {
						// Keys are compared upper-cased, so ps=2 also matches. When a key repeats,
						// the last occurrence wins.
						String valCompare=tabArgs[i].toUpperCase();
						if ((type==0) && (valCompare.startsWith("PS="))) {
							try {
								ressource.setNoLecteur(Integer.valueOf(valCompare.substring(3)));	
							}
							catch (Exception e1) {}
						}
						else if ((type==1) && (valCompare.startsWith("VITALE="))) {
							try {
								ressource.setNoLecteur(Integer.valueOf(valCompare.substring(7)));	
							}
							catch (Exception e1){}
						}

					}
					// Returns once at least one entry follows the prefix. A bare PCSC@ with
					// nothing after it splits into a single element and falls through to the final
					// return with reader 0.
					return ressource;
				}
			}	
			else  if (argument.startsWith("PCSC2@")) {
				// on est en PCSC
				// on a peut etre les ressources en parametres
				ressource.setNoLecteur(0);
				// On va splitter pour savoir
				String[] tabArgs=argument.split("@");
				// The PCSC2@ form carries reader names instead of numbers: noLecteur is 0, and
				// nomRessource takes the text after PS= or VITALE=. That text is cut from the
				// original argument, so its case is kept. For PCSC2@PS=Reader A@VITALE=Reader B,
				// type 0 gets Reader A. The PCSC@ test above does not match this prefix, since the
				// fifth character is 2.
				if (tabArgs.length>1) {
					for (int i=1;i<tabArgs.length;i++) {
						String valCompare=tabArgs[i].toUpperCase();
						if ((type==0) && (valCompare.startsWith("PS="))) {
							try {
								ressource.setNomRessource(tabArgs[i].substring(3));	
							}
							catch (Exception e1){}
							
						}
						else if ((type==1) && (valCompare.startsWith("VITALE="))) {
							try {
								ressource.setNomRessource(tabArgs[i].substring(7));	
							}
							catch (Exception e1){}
							
						}

					}
					return ressource;
				}
			}	
		}
		// Any other non-numeric value, such as a bare reader name, leaves the default reader 1.
		return ressource;
	}
	
	

	// Construction de la reponse
	private ExchangeMessage generateRequest(String functionName,String buffer,int erreurAPI,int erreurGlobale) {
		// Delegates without a holder code, so the reply buffer carries no cp attribute.
		return generateRequest(functionName,buffer,erreurAPI,erreurGlobale,null);
	}
	
	// Construction de la reponse
	private ExchangeMessage generateRequest(String functionName,String buffer,int erreurAPI,int erreurGlobale,String codePorteur) {
		
		// Only the API code chooses the log level; a non-zero global error with API code 0 is
		// still logged at info.
		if (erreurAPI==0) {
			logger.info("Methode : "+functionName+" - Code retour API SV : "+erreurAPI);
		}
		else {
			logger.warn("Methode : "+functionName+" - Code retour API SV : "+erreurAPI);
		}
		
		ExchangeMessage message=new ExchangeMessage();
		message.setNomFonction(functionName);
		
		// The cp attribute is used only by the ADD7 path of SSV_SecuriserFacture. Neither the
		// holder code nor the buffer is escaped here, so callers that need escaping, such as the
		// reader name replies, apply xmlFormat before calling.
		if (codePorteur!=null) {
			message.setBuffer("<buffer cp='"+codePorteur+"' >"+buffer+"</buffer>");
		}
		else {
			message.setBuffer("<buffer>"+buffer+"</buffer>");
		}
		// Both codes travel as decimal strings: 65313 becomes "65313" and -1 becomes "-1".
		message.setErreurApi(new Integer(erreurAPI).toString());
		message.setErreurglobale(new Integer(erreurGlobale).toString());
		return message;		
	}
	
	// Construction de la reponse pour des buffer multiples
	private ExchangeMessage generateRequest(String functionName,String buffer[],int erreurAPI,int erreurGlobale) {
		
		if (erreurAPI==0) {
			logger.info("Methode : "+functionName+" - Code retour API SV : "+erreurAPI);
		}
		else {
			logger.warn("Methode : "+functionName+" - Code retour API SV : "+erreurAPI);
		}
		
		ExchangeMessage message=new ExchangeMessage();
		message.setNomFonction(functionName);
		message.setErreurApi(new Integer(erreurAPI).toString());
		message.setErreurglobale(new Integer(erreurGlobale).toString());
		// Each array entry gets its own buffer element, in order, so three results produce three
		// sibling buffers. An empty array yields an empty buffer string.
		StringBuffer out=new StringBuffer(5000);
		for (int i=0;i<buffer.length;i++) {
			out.append("<buffer>"+buffer[i]+"</buffer>");
		}
		message.setBuffer(out.toString());
		return message;
	}


	/*
	 * ************************************************************
	 * **                                                        **
	 * ** Fonction de mise a jour d'un fichier                   **
	 * **                                                        **
	 * ************************************************************
	 */
	private ExchangeMessage fctUpdateFile(Element root) {
		ExchangeMessage out=null;
		try {
			// The bar is shown whenever isShowPbar is set, without the CONST_STYLE test used by
			// the card functions.
			if (daemonGuiTools.getProgressBarFrame()!=null) {
				if (daemonGuiTools.isShowPbar()) 
					daemonGuiTools.getProgressBarFrame().setVisible(true);
				daemonGuiTools.getProgressBarFrame().setInfos("Mise à jour des tables...");
				daemonGuiTools.getProgressBarFrame().setIco(4);
			}
			
			Base64 b64=new Base64();
			Utilitaires util=new Utilitaires();
			logger.info("Execution de la fonction : UpdateFile");

			// On affiche la fonction executee dans la frame principale
			if (daemonGuiTools.getDaemonFrame()!=null) {
				daemonGuiTools.getDaemonFrame().setFonctionExecutee("UpdateFile");
			}
			
			// Lecture du buffer source pour recuperer le fichier desire
			Element buf = root.getChild("function").getChild("buffer");

			// FICHIER holds base64 of zipped bytes. TAILLE must parse as an integer or the call
			// fails with global error -1, but its value is never compared with the data.
			// DESTINATION is the target path and may contain placeholders.
			String fichierSourceStr = buf.getChild("FICHIER").getValue();
			// La taille n'est que controlee (valeur entiere attendue)
			new Integer(buf.getChild("TAILLE").getValue()).intValue();
			String destination = buf.getChild("DESTINATION").getValue();

			util.lireSesamIni();
			
			// Remplacement de la destination dans le fichier initial du SV
			String temp = destination;

			// Placeholders are replaced only for OS types 1 and 2 as reported by Utilitaires;
			// #PROGRAMFILES#, #WINDOWS# and #SYSTEM32# exist only for type 1. On any other type
			// the destination is used exactly as received, placeholders included.
			switch (Utilitaires.getOSType()) {

			case 1: {

				temp = temp.replace("#PROGRAMFILES#", Utilitaires.WIN_PROGRAMFILES);
				temp = temp.replace("#WINDOWS#", Utilitaires.WIN_WINDIR);
				temp = temp.replace("#SYSTEM32#", Utilitaires.WIN_SYSTEM32);
				temp = temp.replace("#SSV#", Utilitaires.WIN_API_SSV);
				temp = temp.replace("#SRT#", Utilitaires.WIN_API_SRT);
				temp = temp.replace("#STS#", Utilitaires.WIN_API_STS);
				temp = temp.replace("#ADM#", Utilitaires.WIN_API_ADM);
				break;

			}

			case 2: {
				
				temp = temp.replace("#SSV#", Utilitaires.MAC_API_SSV);
				temp = temp.replace("#SRT#", Utilitaires.MAC_API_SRT);
				temp = temp.replace("#STS#", Utilitaires.MAC_API_STS);
				temp = temp.replace("#ADM#", Utilitaires.MAC_API_ADM);
				break;

			}
			default: {
				
				// Pas de nouvel emplacement sur les autres systemes
				break;

			}
			}

			String fileNameDestination = temp;

			// Dezippage temporaire du fichier source
			byte fichierSource[] = ZipTools.unzipDataFromBytes(b64.decode(fichierSourceStr));
			
			// Ecriture du fichier temporaire dans le repertoire desire
	        BufferedOutputStream fos = new BufferedOutputStream(
				new FileOutputStream(fileNameDestination));

	        // Bytes are written one by one through the buffered stream, and an existing file at
	        // the destination is overwritten.
	        for (int i = 0; i < fichierSource.length; i++) {
				fos.write(fichierSource[i]);
			}
	        
	        fos.flush();
	        fos.close();
			if (daemonGuiTools.getProgressBarFrame()!=null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			// The success reply carries API 0, global 0 and an empty buffer; any exception above
			// yields global error -1 instead.
			out=generateRequest("UpdateFile","",0,0);
			if (sckDemon!=null) {
				sckDemon.sendCommand(out);
			}
			if (daemonGuiTools.getDaemonFrame()!=null) {
				daemonGuiTools.getDaemonFrame().setErreur(0);
			}
			return out;

		}
		catch (Exception e) {
			out=generateRequest("UpdateFile","",0,-1);
			if (daemonGuiTools.getProgressBarFrame()!=null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (sckDemon!=null) {
				sckDemon.sendCommand(out);
			}
			e.printStackTrace();
		}
		// Contrat : la fonction retourne un objet Exchange
		return out;
	}
	
	/*
	 * ************************************************************
	 * **                                                        **
	 * ** Fonction de lecture de la carte PS et de signature     **
	 * **                                                        **
	 * ************************************************************
	 */
	private ExchangeMessage fctCRYPTO_GetCPSCertificate(Element root) {

		logger.info("Execution de la fonction : CRYPTO_GetCPSCertificates");
		ExchangeMessage out=null;

		// On recupere le nom de la fonction executee
		if (daemonGuiTools.getDaemonFrame()!=null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("CRYPTO_GetCPSCertificates");
		}
		if (daemonGuiTools.getProgressBarFrame()!=null) {
			
			// Style 0 uses the progress bar and style 1 the busy frame set just below. Both are
			// hidden on every exit path of this method.
			if (daemonGuiTools.isShowPbar() && GuiConfiguration.CONST_STYLE==0) 
				daemonGuiTools.getProgressBarFrame().setVisible(true);
			daemonGuiTools.getProgressBarFrame().setInfos("Lecture de la carte PS en cours...");
			daemonGuiTools.getProgressBarFrame().setIco(1);
		}

		if ((daemonGuiTools.isShowPbar())  & (GuiConfiguration.CONST_STYLE==1)) {
			if (daemonGuiTools.getBusyFrame()!=null) {
				daemonGuiTools.getBusyFrame().showAction(0,"Lecture de la carte PS en cours...");
			}
		}

		try {
			

			
			Base64 b64=new Base64();

			// Objet en sortie
			SignatureCPS objSignatureCPSOutput=new SignatureCPS();
			// Donnees a signer
			byte []documentXMLaSigner=null;

			// Boolean global de verification de certificat
			boolean checkCertificat=false;
			
			// DOCUMENTXML in the buffer is optional. Without it nothing is signed, and the reply
			// carries global error 7006 even when the card and certificate are fine.
			X509Certificate cert=null;
			PrivateKey pkey=null;

			// Recuperation du buffer passe en argument
			Element bufferElt=root.getChild("function").getChild("buffer");


			// Recuperation des donnees à signer
			if (bufferElt.getChild("DOCUMENTXML")!=null) documentXMLaSigner=b64.decode(bufferElt.getChild("DOCUMENTXML").getValue());
			
			// Ressources par défaut ou pas
			LecteurRessourcesMapping mapRes;
			// Passing true lets getMapRessources query SSV_LireConfiguration for the CryptoLib
			// reader name when no mapping provides one.
			mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);

			
			String ressourcePS=mapRes.getRessourcePS();
			String ressourcePSCryptolib=mapRes.getRessourcePSCryptolib();
			String ressourceLecteur=mapRes.getRessourceLecteur();
			// on recupere s'il existe celui passe en parametre
			String codePorteurPS=root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");
			// A missing or NULL holder code becomes empty. The card read may then answer 65313 and
			// open the dialog, and initCodePorteurCryptolib is not called below.
			if ((codePorteurPS==null) || (codePorteurPS.equalsIgnoreCase("NULL"))) {
				codePorteurPS="";
			}
			
			// On lit la carte PS
			StreamSV str=SesamVitaleMT.ssvLireCartePS(ressourcePS,ressourceLecteur,codePorteurPS);
			
			ErrorApi errorApiChecked=null;
			
			// A listed code triggers one full API reinitialisation and a second read, whose result
			// replaces the first.
			errorApiChecked=checkListeCodesErreurs(str.getError());
			// 	reset de l'api si besoin
			if (errorApiChecked!=null) {
				
				reinitAPISesamVitale();
				// et MAJ
				str=SesamVitaleMT.ssvLireCartePS(ressourcePS,ressourceLecteur,codePorteurPS);
			}
			// TODO : check des differentes erreurs possibles dans la lecture de la PS

			
			//------------------------------------------------------------------------------------------
			// Si le code renvoyé est un code Porteur, on ouvre une fenêtre demandant de saisir le code
			//------------------------------------------------------------------------------------------
			if (str.getError()==65313) {

				// On recupere le nom de la ressource qui nous interesse
				String CPSName=Utilitaires.getCPSName(ressourcePSCryptolib);
				// Reached when the card read reports 65313. The PIN dialog is brought up over the
				// progress bar and the busy frame is hidden so it does not cover it. On validation
				// the card is read again with the typed code; on cancel the busy frame is disposed
				// and the 65313 result is kept.
				if (daemonGuiTools.getProgressBarFrame()!=null) {
					// La barre de progression est toujours au premier plan
					daemonGuiTools.getProgressBarFrame().toFront();
				}
				
				if (daemonGuiTools.getBusyFrame()!=null) {
					// La barre de progression est toujours au premier plan
					daemonGuiTools.getBusyFrame().toFront();
				}
				
				
				
				// Traitement du busy Frame sous-jacent
				if (daemonGuiTools.getBusyFrame()!=null) {
					daemonGuiTools.getBusyFrame().setVisible(false);
				}

				// getCancel and getCodePorteur are read as soon as setVisible returns, and the
				// dialog is disposed on both outcomes.
				FRM_CodePorteur frm=new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(),errorApiChecked,CPSName);
				frm.setVisible(true);
				boolean cancelCertif = frm.getCancel();
				if (!cancelCertif) {
					codePorteurPS=frm.getCodePorteur();
					// Le busyFrame s'affiche avec la barre de progresssion au premier plan 
					if ((daemonGuiTools.isShowPbar())  & (GuiConfiguration.CONST_STYLE==1)) {
						if (daemonGuiTools.getBusyFrame()!=null) {
							daemonGuiTools.getBusyFrame().showAction(0,"Lecture de la carte PS en cours...");
						}
					}
					
					str=SesamVitaleMT.ssvLireCartePS(ressourcePS,ressourceLecteur,codePorteurPS);
				}
				else {
					if (daemonGuiTools.getBusyFrame() != null) {
						daemonGuiTools.getBusyFrame().dispose();
					}
				}
				
				frm.dispose();
			}

			//------------------------------------------------------------------------------------------
			// Initialisation de cryptolib ou non si la PS lue n'est pas en erreur
			//------------------------------------------------------------------------------------------
			checkCertificat=false;


			// Test rapide si le code porteur est bon
			// si isSigned alors le code Porteur a été validé en amont
			if (CryptoLibWrapper.isSigned()) {
				// isSigned reports an earlier successful CryptoLib initialisation, so a holder
				// code validated in a previous call is enough to proceed without a new one.
				checkCertificat=true;
			}
			
			
			// Initialisation de cryptolib avec le code porteur s'il existe et si la ressource n'est pas en erreur
			if ((str.getError()==0) && (!codePorteurPS.isEmpty())) {
				// CryptoLib is initialised only after a successful card read with a non-empty
				// code. Its result overrides the isSigned shortcut, so a failed readCard clears
				// checkCertificat even if a previous session was signed.
				boolean ok=initCodePorteurCryptolib(codePorteurPS,ressourcePSCryptolib);
				if (!ok) {
					checkCertificat=false;
				}
				else {
					checkCertificat=true;
				}
			}
			
			//------------------------------------------------------------------------------------------
			// -- Boolean checkCertificat permet de savoir si le certificat est positionne pour la signature
			//------------------------------------------------------------------------------------------

			
			if (checkCertificat) {
				//-------------
				// Si le certificat est present, alors on peut tester sa date de validite, et s'il est ou pas revoque
				//-------------
				
				cert = CryptoLibWrapper.getSignatureCertificate();
				// Certificate and private key come from CryptoLib's global state set by readCard.
				// The certificate starts as valid and is downgraded if expired or revoked; both
				// checks run even when the first one already failed.
				if (cert!=null) {
					pkey = CryptoLibWrapper.getSignaturePrivateKey();
					CertificateTools ct = new CertificateTools();

					boolean revocationCertificat = ct.revocationCheck(cert);
					boolean expirationCertificat=ct.expirationCheck(cert);

					objSignatureCPSOutput.setCertificate(cert);
					objSignatureCPSOutput.setCertificateValidity(true);
					objSignatureCPSOutput.setPrivateKeyObj(pkey);

					// Certificat expire : il est marque invalide
					if (expirationCertificat) {
						objSignatureCPSOutput.setCertificateValidity(false);
					}
					// Certificat revoque : il est marque invalide
					if (revocationCertificat) {
						objSignatureCPSOutput.setCertificateValidity(false);
					}
				}
			}
			
			
			// Signing needs all four: a document, a certificate, validity after the checks and a
			// usable CryptoLib session.
			if ((documentXMLaSigner!=null) && (cert!=null) && (objSignatureCPSOutput.isCertificateValidity()) && (checkCertificat)) {
				try {
					// Creation du contenu S/MIME des differentes partie du mail
					
					MimeMultipart mimeMultipart=generateSmimeMessage(documentXMLaSigner,objSignatureCPSOutput);

					// Transformation en mime message
				    Properties prop = System.getProperties();
				    
				    // The default JavaMail session is process wide and built from system
				    // properties. It only serialises the MIME message here; nothing is sent by
				    // mail.
				    Session sessionMail = Session.getDefaultInstance( prop,null);
				    
				    MimeMessage message= new MimeMessage( sessionMail);

			  		message.setContent( mimeMultipart, mimeMultipart.getContentType());
			  		// saveChanges fills the MIME headers before writeTo. The base64 reply
			  		// therefore holds a complete message with its headers and the signed
			  		// multipart.
			  		message.saveChanges();

			  		//  Transformation en base64
			  		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
					message.writeTo(bOut);
					
					String bufferOut=new Base64().encode(bOut.toByteArray());
					bOut.close();
					
					if (daemonGuiTools.getProgressBarFrame()!=null) {
						daemonGuiTools.getProgressBarFrame().setVisible(false);
					}
					
					if (daemonGuiTools.getBusyFrame()!=null) {
						daemonGuiTools.getBusyFrame().setVisible(false);
					}
					
					out=generateRequest("CRYPTO_GetCPSCertificates",bufferOut,0,0);
					if (sckDemon!=null) {
						sckDemon.sendCommand(out);
					}
				}
				catch (Exception e) {
					logger.error("Impossible de signer le document XML LOI",e);
					if (daemonGuiTools.getProgressBarFrame()!=null) {
						daemonGuiTools.getProgressBarFrame().setVisible(false);
					}
					if (daemonGuiTools.getBusyFrame()!=null) {
						daemonGuiTools.getBusyFrame().setVisible(false);
					}
					// A failure while building or serialising the S/MIME message gives global
					// error 7005 with API error 0.
					out=generateRequest("CRYPTO_GetCPSCertificates","",0,7005);
					if (sckDemon!=null) {
						sckDemon.sendCommand(out);
					}
				}
			}
			// Mauvais certificat
			else {
				// Message d'erreur LOI au choix, a manier avec precaution
				int codeErreurRetour=7007;
				// The error is chosen in this order: no document 7006, then no CryptoLib session
				// 7002, then an expired or revoked certificate 7000, then a missing certificate
				// 7004, else 7007. A call with no document and no card still reports 7006, since
				// the first test wins.
				if (documentXMLaSigner==null) {
					codeErreurRetour=7006;
				}
				else if (!checkCertificat) {
					codeErreurRetour=7002;
				}
				else if (!objSignatureCPSOutput.isCertificateValidity()) {
					// Le certificat est expire ou revoque
					codeErreurRetour=7000;
				}
				else if (cert==null) {
					// Le certificat est null
					codeErreurRetour=7004;
				}
							
				if (daemonGuiTools.getProgressBarFrame()!=null) {
					daemonGuiTools.getProgressBarFrame().setVisible(false);
				}
				if (daemonGuiTools.getBusyFrame()!=null) {
					daemonGuiTools.getBusyFrame().setVisible(false);
				}
				out=generateRequest("CRYPTO_GetCPSCertificates","",0,codeErreurRetour);
				if (sckDemon!=null) {
					sckDemon.sendCommand(out);
				}
			}
		}
		catch (Exception e) {
			logger.error("Erreur dans la fonction CRYPTO_GetCPSCertificates !",e);
			
			if (daemonGuiTools.getProgressBarFrame()!=null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame()!=null) {
				daemonGuiTools.getBusyFrame().setVisible(false);
			}
			
			// Unexpected exceptions, for example a request without a buffer or without the canal
			// attribute needed by getMapRessources, give global error -1.
			out=generateRequest("CRYPTO_GetCPSCertificates","",0,-1);
			if (sckDemon!=null) {
				sckDemon.sendCommand(out);
			}
		}
		return out;
	}

	
	
	/*
	 * Generate the S/MIME content from the XML document to be signed
	 */
	private MimeMultipart generateSmimeMessage(byte[] messageXML,SignatureCPS objSignature) throws Exception {
		
		/*
		 * Definition of the base64 of the XML message
		 */
	    byte[] fichier = java.util.Base64.getMimeEncoder().encode(messageXML);

	 	/*
		 * Definition of the Header Part
		 */
	    
	 	InternetHeaders heads = new InternetHeaders(); 
	 	// The XML is MIME base64 encoded first, and the part is declared with
	 	// Content-Transfer-Encoding BASE64. The constructor taking headers and bytes keeps the
	 	// content in that encoded form, so the signature covers the encoded part as sent.
	 	heads.setHeader("Content-Type", "application/EDI-consent"); 
	 	heads.setHeader("Content-Transfer-Encoding", "BASE64"); 
	 	heads.setHeader("Content-Description", "DEMANDE/dLOI");
	    MimeBodyPart  mbp=new MimeBodyPart(heads,fichier); 

	    /*
	     * Definition of the smime generator
	     */
	    SMIMESignedGenerator gen = new SMIMESignedGenerator();
	    
	    // create a CertStore containing the certificates we want carried
	    // in the signature
	    Store certs = new JcaCertStore(Arrays.asList(objSignature.getCertificate()));

	    // Registering Bouncy Castle on every call is harmless: Security.addProvider returns -1 and
	    // changes nothing when the provider is already installed.
	    Security.addProvider(new BouncyCastleProvider());
	    
	    // signer built on the CPS card provider
	    gen.addSignerInfoGenerator(new JcaSimpleSignerInfoGeneratorBuilder().setProvider("SunPKCS11-CPS").build("SHA1withRSA", objSignature.getPrivateKeyObj(), objSignature.getCertificate()));

	    // The signer uses SHA1withRSA from the SunPKCS11-CPS provider, which must already be
	    // registered to reach the card's private key. The certificate store makes the signature
	    // carry the signer certificate.
	    gen.addCertificates(certs);
	    
	    // generate the multipart object containing the signed
	    // body and the signature
	    MimeMultipart multiPart = gen.generate(mbp);
	    

	    // Part 1 of the generated multipart is the detached signature. Its description is dropped
	    // and its Content-Type replaced by application/pkcs7-signature named smime.p7s; part 0
	    // stays the signed EDI body.
	    BodyPart mbp2=multiPart.getBodyPart(1); 
	    mbp2.removeHeader("Content-Description");
	    mbp2.setHeader("Content-Type", "application/pkcs7-signature;   name=\"smime.p7s\"");
	    
	    return multiPart;
	}
	
	
	
	/*
	 * ************************************************************
	 * **                                                        **
	 * ** Fonction de déconnexion de la socket                    **
	 * **                                                        **
	 * ************************************************************
	 */
	private ExchangeMessage fctDisconnect() {
		ExchangeMessage out=null;
				
		logger.info("Execution de la fonction : DISCONNECT");
		
		// The reply goes out before the shutdown flags are set, so the client receives it while
		// the connection is still open. The socket and the daemon are then both marked for
		// shutdown.
		out=generateRequest("disconnect","",0,0);
		if (sckDemon!=null) {
			sckDemon.sendCommand(out);
		}
		if (daemonGuiTools.getDaemonFrame()!=null) {
			daemonGuiTools.getDaemonFrame().setErreur(0);
		}
	
		sckDemon.setShutdown(true);
		daemonGuiTools.getMyDaemon().setShutdown(true);
		return out;
	}
	
	/*
	 * ************************************************************
	 * **                                                        **
	 * ** Fonction d'arret du démon                               **
	 * **                                                        **
	 * ************************************************************
	 */
	private void fctShutdown() {
		logger.info("Execution de la fonction : SHUTDOWN");
		// The process exits at once with status 0; no reply is sent, and processMessage never
		// returns for this request.
		System.exit(0);
	}

	/*
	 * ************************************************************
	 * **                                                        **
	 * ** Fonction de fermeture de la fenetre progressBar         **
	 * **                                                        **
	 * ************************************************************
	 */
	private ExchangeMessage fctKillProgressBarFrame() {
		ExchangeMessage out=null;
				
		// Only the progress bar is hidden; the busy frame is left as it is.
		if (daemonGuiTools.getProgressBarFrame()!=null) {
			daemonGuiTools.getProgressBarFrame().setVisible(false);
		}
		out=generateRequest("killProgressBar","",0,0);
		if (sckDemon!=null) {
			sckDemon.sendCommand(out);
		}
		if (daemonGuiTools.getDaemonFrame()!=null) {
			daemonGuiTools.getDaemonFrame().setErreur(0);
		}
		return out;
	}
	

	/*
	 * ************************************************************
	 * **                                                        **
	 * ** Fonction de keep alive                                  **
	 * **                                                        **
	 * ************************************************************
	 */
	private ExchangeMessage fctKeepAlive() {
		// Keep-alive has no effect besides the log line and the reply. Day and month names in the
		// log follow the default locale.
		SimpleDateFormat sdf=new SimpleDateFormat("EEEE dd MMMM yyyy HH:mm:ss");
		ExchangeMessage out=null;
				
		logger.info("Execution de la fonction : Keep_Alive "+sdf.format(new Date()));
		
		out=generateRequest("keepAlive","",0,0);
		if (sckDemon!=null) {
			sckDemon.sendCommand(out);
		}
		if (daemonGuiTools.getDaemonFrame()!=null) {
			daemonGuiTools.getDaemonFrame().setErreur(0);
		}
		return out;
	}

//-----------------------------------------------------------------------------------------------
//
//  fctImpulsion
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction Impulsion qui affirme au serveur que le daemon est en vie.
	 * @param root
	 */
	private ExchangeMessage fctImpulsion(Element root) {
		logger.info("Execution de la fonction : IMPULSION");
		ExchangeMessage out = null;
		// The ping server is paused before answering, while PINGON sets it back to started. The id
		// from the buffer is echoed verbatim so the server can pair the reply with its request. A
		// missing id element throws, and this handler has no catch, so the exception reaches
		// processMessage.
		sckDemon.pingServer.setStatut(PingServer.STATUS_PAUSED);
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("Impulsion");;


		out = generateRequest("impulsion","<id>"+root.getChild("function").getChild("buffer").getChild("id").getValue()+"</id>",0,0);
		if (sckDemon!=null) sckDemon.sendCommand(out);
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		return out;
	}

//-----------------------------------------------------------------------------------------------
//
//  fctPingOn
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Lance la fonction fctPingOn qui passe le ping du daemon en mode PING-ON
	 *
	 */
	private void fctPingOn() {
		logger.info("Execution de la fonction : PING-ON");
		// No reply is sent; only the ping server state changes, so processMessage returns null.
		sckDemon.pingServer.setStatut(PingServer.STATUS_STARTED);  // passage en ping-on
	}

//-----------------------------------------------------------------------------------------------
//
//  fctShowApiFrame
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctShowApiFrame
	 * @param root
	 * @param APItype
	 * @return
	 */
	private ExchangeMessage fctShowApiFrame(Element root, int APItype) {
		ExchangeMessage out = null;
		// Type 0 (VISUGROUPES) always displays; type 1 (SHOWSTS) displays only when the STS groups
		// setting is on. Either way the reply is an empty success, so the client cannot tell
		// whether any window was shown.
		if (APItype==0||(DaemonConfiguration.afficherGroupesInformationsSTS&&APItype==1)) {

			logger.info("Execution de la fonction : SHOW_API_FRAME");
			if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SHOWAPIFRAME");

			try {
				Element buf = root.getChild("function").getChild("buffer");
				List<Element> lstElt = buf.getChildren("GRP");

				for (int i=0 ; i<lstElt.size() ; i++) {
					StreamSV str = new StreamSV();
					Element record = lstElt.get(i);
					// Each GRP record needs BUFFER, ERROR and TITLE; DECODE is optional, and only
					// the value 0 turns decoding off. A malformed record stops the loop, keeps the
					// windows already opened and is only logged.
					str.setBuffer(record.getChild("BUFFER").getValue());
					str.setError(new Integer(record.getChild("ERROR").getValue()));

					String title  = record.getChild("TITLE").getValue();
					boolean decode = true;
					if (record.getChild("DECODE")!=null) if (record.getChild("DECODE").getValue().equals("0")) decode=false;
					new FRM_GroupesInformations(title,str,decode,true,true,true);
				}
			} catch(Exception e) {
				logger.error("Erreur dans la fonction fctShowApiFrame",e);
			}
		}
		out = generateRequest("showApiFrame","",0,0);
		if (sckDemon!=null) sckDemon.sendCommand(out);
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		return out;
	}

//-----------------------------------------------------------------------------------------------
//
//  fctPoserQuestion3
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctPoserQuestion3
	 * @param root
	 */
	private void fctPoserQuestion3(Element root) {
		logger.info("Execution de la fonction : POSER_QUESTION3");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("POSERQUESTION3");
		// Outside silent mode the form receives the socket and sends the answer itself. This
		// method only blocks, polling every 500 ms until the form is hidden, so the request thread
		// waits for the user. In silent mode an answer with an empty buffer is sent at once.
		if (!DaemonConfiguration.modeSilencieux) {
			FRM_Question3 frmQuestion = new FRM_Question3(root,sckDemon);
			frmQuestion.setVisible(true);
			while (frmQuestion.isVisible()) {
				try{Thread.sleep(500);}catch(Exception e){}  // Attente de la fermeture effective de la popup
			}
		} else {
			// Silent replies are named poserQuestion for all variants; this one carries an empty
			// buffer, while POSERQUESTION2 sends 0.
			if (sckDemon!=null) sckDemon.sendCommand(generateRequest("poserQuestion","",0,0));
			if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		}
	}



//-----------------------------------------------------------------------------------------------
//
//  fctPoserQuestion2
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctPoserQuestion2
	 * @param root
	 */
	private void fctPoserQuestion2(Element root) {
		logger.info("Execution de la fonction : POSER_QUESTION2");
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("POSERQUESTION2");
		// Same flow as POSERQUESTION3 with FRM_Question2; in silent mode the answer is the fixed
		// value 0.
		if (!DaemonConfiguration.modeSilencieux) {
			FRM_Question2 frmQuestion = new FRM_Question2(root,sckDemon);
			frmQuestion.setVisible(true);
			while (frmQuestion.isVisible()) {
				try{Thread.sleep(500);}catch(Exception e){}  // Attente de la fermeture effective de la popup
			}
		} else {
			if (sckDemon!=null) sckDemon.sendCommand(generateRequest("poserQuestion","0",0,0));
			if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		}
	}

//-----------------------------------------------------------------------------------------------
//
//  fctPoserQuestion
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctPoserQuestion
	 * @param root
	 */
	private void fctPoserQuestion(Element root) {
		logger.info("Execution de la fonction : POSER_QUESTION");
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("POSERQUESTION");
		// This variant has no silent-mode branch: the form is shown even when silent mode is on,
		// and the thread waits in 500 ms steps until it is hidden.
		FRM_Question frmQuestion = new FRM_Question(root,sckDemon);
		frmQuestion.setVisible(true);
		while (frmQuestion.isVisible()) {
			try{Thread.sleep(500);}catch(Exception e){}  // Attente de la fermeture effective de la popup
		}
	}

//-----------------------------------------------------------------------------------------------
//
//  fctConfirmDialog
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctConfirmDialog, qui affiche une boite de confirmation et retourne son resultat au serveur.
	 * @param root
	 * @return
	 */
	private ExchangeMessage fctConfirmDialog(Element root) {
		logger.info("Execution de la fonction : CONFIRM_DIALOG");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("CONFIRMDIALOG");
		// Silent mode answers with an empty reponse element and, unlike the normal path, leaves
		// the daemon frame error as it was.
		if (DaemonConfiguration.modeSilencieux) {
			// Mode silencieux : reponse vide, sans affichage
			String bufferReturn = "<reponse></reponse>";
			out = generateRequest("confirmDialog",bufferReturn,0,0);
			if (sckDemon!=null) sckDemon.sendCommand(out);
		} else {
			Element buffer = root.getChild("function").getChild("buffer");
			// Type 1 makes FRM_Popup a confirmation. Its return value is read right after
			// construction and sent as the text of reponse, for example <reponse>0</reponse>.
			FRM_Popup frm = new FRM_Popup(1,buffer);
			int retValue = frm.getReturnValue();
			String bufferReturn = "<reponse>"+retValue+"</reponse>";
			out = generateRequest("confirmDialog",bufferReturn,0,0);
			if (sckDemon!=null) sckDemon.sendCommand(out);
			if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		}
		return out;
	}



//-----------------------------------------------------------------------------------------------
//
//  fctPopupDialog
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctPopupDialog qui formate un message pour une fenetre d'information
	 * @param root
	 * @return
	 */
	private ExchangeMessage fctPopupDialog(Element root) {
		logger.info("Execution de la fonction : POPUP_DIALOG");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("POPUPDIALOG");

		Element buffer = root.getChild("function").getChild("buffer");
		// Type 0 makes an information popup. The reply is an empty success and carries nothing
		// from the user.
		new FRM_Popup(0,buffer);

		out = generateRequest("popupDialog","",0,0);
		if (sckDemon!=null) sckDemon.sendCommand(out);
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		return out;
	}

//-----------------------------------------------------------------------------------------------
//
//  fctUtiliserCarteVirtuelle
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctUtiliserCarteVirtuelle
	 * @param root
	 * @return
	 */
	private ExchangeMessage fctUtiliserCarteVirtuelle(Element root) {
		logger.info("Execution de la fonction : UTILISER_CARTE_VIRTUELLE");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("UTILISER_CARTE_VIRTUELLE");

		Element buf = root.getChild("function").getChild("buffer");
		String noCarte  = "";
		int typeCarte = -1;
		// Both fields are optional: missing or non-numeric values keep the defaults "" and -1, and
		// then no card is validated.
		try {
			noCarte  = buf.getChild("noCarte").getValue();
		} catch(Exception e) { }
		try {
			typeCarte = new Integer(buf.getChild("typeCarte").getValue());
		} catch(Exception e) { }

		int rep = 0;
		// Validation needs a non-empty card number and a type of 0 or more. The integer from
		// valideCarte becomes the reply buffer while the API error stays 0; when validation is
		// skipped the buffer is 0.
		if (noCarte.length()>0&&typeCarte>-1) {
			CartesVirtuelles cv = new CartesVirtuelles(SesamVitaleMT.getSocle());
			rep = cv.valideCarte(noCarte,typeCarte);
		}

		out = generateRequest("setCarteVirtuelle",""+rep,0,0);
		if (sckDemon!=null) sckDemon.sendCommand(out);
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		return out;
	}

//-----------------------------------------------------------------------------------------------
//
//  fctUpdateSesamIniModeCas
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctUpdateSesamIniModeCas
	 * @param root
	 * @return
	 */
	private ExchangeMessage fctUpdateSesamIniModeCas(Element root) {
		logger.info("Execution de la fonction : SESAM_INI MODE CAS");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SESAM_INI_MODE_CAS");

		Element buf = root.getChild("function").getChild("buffer");
		// CAS mode defaults to on: only an explicit modeCAS of 0 turns it off, and a missing or
		// non-numeric value keeps it on. The integer from update_sesam_ini_modeCAS becomes the
		// reply buffer.
		boolean modeCAS  = true;
		try {
			int val = new Integer(buf.getChild("modeCAS").getValue());
			if (val==0) modeCAS = false;
		} catch(Exception e) { }

		int rep = 0;
		CartesVirtuelles cv = new CartesVirtuelles(SesamVitaleMT.getSocle());
		rep = cv.update_sesam_ini_modeCAS(modeCAS);

		out = generateRequest("setSesamIniModeCAS",""+rep,0,0);
		if (sckDemon!=null) sckDemon.sendCommand(out);
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		return out;
	}




//-----------------------------------------------------------------------------------------------
//
//  fctSupprimerCarteVirtuelle
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctSupprimerCarteVirtuelle
	 * @return
	 */
	private ExchangeMessage fctSupprimerCarteVirtuelle() {
		logger.info("Execution de la fonction : SUPPRIMER_CARTE_VIRTUELLE");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SUPPRIMER_CARTE_VIRTUELLE");

		int rep = 0;
		CartesVirtuelles cv = new CartesVirtuelles(SesamVitaleMT.getSocle());
		// sesam.ini is reset for the current socle, and the integer result becomes the reply
		// buffer with success codes.
		rep = cv.reinitSesam_ini();

		out = generateRequest("razCarteVirtuelle",""+rep,0,0);
		if (sckDemon!=null) sckDemon.sendCommand(out);

		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);

		return out;
	}


//-----------------------------------------------------------------------------------------------
//
//  fctAccess
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctAccess : enregistre la clef RSA publique du serveur et lui renvoie les informations du daemon.
	 * @param root
	 */
	private void fctAccess(Element root) {
		boolean mustRestart = false;
		logger.info("Execution de la fonction : ACCESS");
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("ACCESS");

		Utilitaires util=new Utilitaires();

		Element publicKeyNode = root.getChild("function").getChild("buffer").getChild("publicKey");
		Element securityDialect = root.getChild("function").getChild("buffer").getChild("securityDialect");

		Element socleApiNode = root.getChild("function").getChild("buffer").getChild("socle");
		Element serveurVersion = root.getChild("function").getChild("buffer").getChild("serveurVersion");

		// The server version is stored in the static configuration before anything else, so later
		// requests can read it.
		if (serveurVersion!=null) DaemonConfiguration.serveurVersion = serveurVersion.getValue();

		Base64 b64 = new Base64();
		// The public key is stored only when present and non-empty after base64 decoding. An
		// absent element keeps whatever key the socket already holds.
		if (publicKeyNode!=null) {
			byte[] publicKey = b64.decode(publicKeyNode.getValue());
			if (publicKey.length>0) {
				sckDemon.setRSAPublicKey(b64.decode(publicKeyNode.getValue()));
			}
		}
		// The security dialect is stored on the socket upper-cased.
		if (securityDialect != null) {
			sckDemon.securityDialect = securityDialect.getValue().toUpperCase();
		}

		// Configuration is read before any socle change, so the reply describes the libraries
		// loaded at the time of the request. Its error becomes the API error of the reply.
		StreamSV str = SesamVitaleMT.ssvLireConfiguration();

		// On definit le mode ECF en fonction de modeECF.
	    int modeECFtrouve = 0;
	    // ECF modes 1 and 2 are both reported as 1; any other value, 0 included, is reported as 0.
	    if (modeECF==1||modeECF==2) modeECFtrouve = 1;

		// On verifie si le socle de l'API est le meme que le socle de configuration
		if (socleApiNode!=null) {
			String socleApi = socleApiNode.getValue();
			logger.info("Serveur JFSE avec socle API SV : "+socleApi);
			OutputStream out = null;
			try {
				// Modification du fichier de configuration
		        Properties props = new Properties();
		        // The socle sent by the server is written to socle.properties in the working
		        // directory, replacing its previous contents. A write failure is only logged and
		        // does not stop the comparison below.
		        props.setProperty("socle",socleApi);
		        out = new FileOutputStream(new File("socle.properties"));
		        props.store(out,"");
		        if (out!=null) {
		        	try { out.close(); out = null; } catch(Exception e) { }
		        }
			} catch (Exception e) {
				logger.error("Impossible de modifier le fichier socle.properties",e);
				if (out!=null) {
		        	try { out.close(); } catch(Exception e1) { }
				}
			}
			// When the server's socle differs from the loaded one, the APIs are reinitialised now
			// and the daemon is restarted after the reply is sent, so the client learns the
			// current state first.
			if (!SesamVitaleMT.getSocle().equals(socleApi)) {
				reinitAPISesamVitale();
				mustRestart = true;
			}
		}

		// Only the serial number passes through xmlFormat; the other values are inserted as they
		// are.
		String outputBuf =  "<modeECF>"+modeECFtrouve+"</modeECF>"+
				            "<serialnumber>"+util.xmlFormat(daemonGuiTools.getMyDaemon().getSerialNumber())+"</serialnumber>"+
		                    "<ssvinfo>"+str.getBuffer()+"</ssvinfo>"+
		                    "<version>"+DemonMain.CONST_DAEMON_VERSION+"</version>"+
		                    "<port>"+DaemonConfiguration.webServerPort+"</port>"+
		                    "<tomcatPort>"+DaemonConfiguration.tomcatPort+"</tomcatPort>"+
		                    "<automap>"+(DaemonConfiguration.automap?1:0)+"</automap>";
		// This is the only reply sent with the extra sendCommand arguments true and modeECF, and
		// nothing is returned to processMessage.
		if (sckDemon!=null) sckDemon.sendCommand(generateRequest("access",outputBuf,str.getError(),0),true,modeECF);
		if (mustRestart) {
			// Le daemon doit etre redemarre
			logger.warn("Serveur avec socle d'API diff\u00e9rent - Red\u00e9marrage du lecteur de cartes");
			Utilitaires.restartDaemon();
		}
	}

//-----------------------------------------------------------------------------------------------
//
//  fctMajAPI
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctMajAPI
	 * @param root
	 */
	private ExchangeMessage fctMajAPI(Element root) {
		logger.info("Execution de la fonction : majAPI");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("majAPI");

		StreamSV ssvConfig = SesamVitaleMT.ssvLireConfiguration();
		StreamSV srtConfig = SesamVitaleMT.srtLireVersion();
		StreamSV stsConfig = SesamVitaleMT.stsLireVersion();

		// Precedence is ssv over srt over sts, because each later non-zero test overwrites the
		// previous one. With sts=5, srt=0 and ssv=7 the reply carries 7; with only srt failing it
		// carries srt's code. All three buffers are sent regardless.
		int codeErreur = 0;
		if (stsConfig.getError()!=0) codeErreur = stsConfig.getError();
		if (srtConfig.getError()!=0) codeErreur = srtConfig.getError();
		if (ssvConfig.getError()!=0) codeErreur = ssvConfig.getError();


			out = generateRequest("majAPI","<record><ssv>"+ssvConfig.getBuffer()+"</ssv>"+
					         "<srt>"+srtConfig.getBuffer()+"</srt>"+
					         "<sts>"+stsConfig.getBuffer()+"</sts>"+
					         "</record>",
					         codeErreur,0);
			if (sckDemon!=null) sckDemon.sendCommand(out);
			if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(codeErreur);

		return out;
	}

//-----------------------------------------------------------------------------------------------
//
//  fctSetMajAPI
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctSetMajAPI
	 * @param root
	 */
	private ExchangeMessage fctSetMajAPI(Element root) {
		logger.info("Execution de la fonction : setMajAPI");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("setMajAPI");

		try {
			// Both values are required integers under buffer/record. If either is missing or
			// non-numeric, the exception is swallowed, possibly after modeSV140 was already set,
			// and the reply still reports success.
			SesamVitaleMT.setModeSV140(new Integer(root.getChild("function").getChild("buffer").getChild("record").getChild("modeSV140").getValue()));
			SesamVitaleMT.setVersionBibliothequeSRT(new Integer(root.getChild("function").getChild("buffer").getChild("record").getChild("versionBibliothequeSRT").getValue()));
			if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		} catch(Exception e) { }
		out = generateRequest("setMajAPI","",0,0);
		if (sckDemon!=null) sckDemon.sendCommand(out);
		return out;
	}

//-----------------------------------------------------------------------------------------------
//
//  fctGetMajAPI
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctGetMajAPI
	 * @param root
	 */
	private ExchangeMessage fctGetMajAPI(Element root) {
		logger.info("Execution de la fonction : getMajAPI");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("getMajAPI");

		// Reports the values currently held by SesamVitaleMT, as possibly changed by SETMAJAPI.
		out = generateRequest("getMajAPI","<record><modeSV140>"+SesamVitaleMT.getModeSV140()+"</modeSV140>"+
		                                  "<versionBibliothequeSRT>"+SesamVitaleMT.getVersionBibliothequeSRT()+"</versionBibliothequeSRT>"+
		                                  "</record>",0,0);

		if (sckDemon!=null) sckDemon.sendCommand(out);
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		return out;
	}

//-----------------------------------------------------------------------------------------------
//
//  fctSSV_LireConfig
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctSSV_LireConfig de fournir les informations sur le socle SSV
	 * @param root
	 */
	private ExchangeMessage fctSSV_LireConfig(Element root) {
		logger.info("Execution de la fonction : SSV_LireConfig");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_LireConfig");

		// No reinit-and-retry here: the first result is returned as is. When the SSV display
		// setting is on, its groups are shown before replying.
		StreamSV str = SesamVitaleMT.ssvLireConfiguration();
		if (DaemonConfiguration.afficherGroupesInformationsSSV) new FRM_GroupesInformations("SSV_LireConfig (sortie)",str,true,true,true,true);

		out = generateRequest("SSV_LireConfig",str.getBuffer(),str.getError(),0);
		if (sckDemon!=null) sckDemon.sendCommand(out);
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(str.getError());
		return out;
	}

//-----------------------------------------------------------------------------------------------
//
//  fctSRT_LireVersion
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctSRT_LireVersion de fournir les informations sur le socle SRT.
	 * @param root
	 */
	@SuppressWarnings("unused")
	private ExchangeMessage fctSRT_LireVersion(Element root) {
		logger.info("Execution de la fonction : SRT_LireVersion");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SRT_LireVersion");
		// SRT is terminated and reinitialised with the current sesam.ini path before the read. The
		// other SRT handlers do the same, so each SRT call starts from a freshly loaded library.
		SesamVitaleMT.srtTermLIB();
		SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());
		StreamSV str = SesamVitaleMT.srtLireVersion();
		if (DaemonConfiguration.afficherGroupesInformationsSRT) new FRM_GroupesInformations("SRT_LireVersion (sortie)",str,true,true,true,true);

		out = generateRequest("SRT_LireVersion",str.getBuffer(),str.getError(),0);
		if (sckDemon!=null) sckDemon.sendCommand(out);
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(str.getError());
		return out;
	}

//-----------------------------------------------------------------------------------------------
//
//  fctSTS_LireVersion
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctSTS_LireVersion
	 * @param root
	 */
	private ExchangeMessage fctSTS_LireVersion(Element root) {
		logger.info("Execution de la fonction : STS_LireVersion");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("STS_LireVersion");
		// Unlike the SRT handlers, STS is read without any reinitialisation.
		StreamSV str = SesamVitaleMT.stsLireVersion();
		if (DaemonConfiguration.afficherGroupesInformationsSTS) new FRM_GroupesInformations("STS_LireVersion (sortie)",str,true,true,true,true);
		out = generateRequest("STS_LireVersion",str.getBuffer(),str.getError(),0);
		if (sckDemon!=null) sckDemon.sendCommand(out);
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(str.getError());
		return out;
	}

//-----------------------------------------------------------------------------------------------
//
//  fctGetVersion
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctGetVersion
	 */
	private ExchangeMessage fctGetVersion() {
		logger.info("Execution de la fonction : getVersion()");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("getVersion");
		try {
			// Returns the constant daemon version. The catch only covers failures while building
			// or sending the reply.
			out = generateRequest("getVersion","<record><versionDemon>"+DemonMain.CONST_DAEMON_VERSION+"</versionDemon></record>",0,0);
			if (sckDemon!=null) sckDemon.sendCommand(out);
			if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		} catch(Exception e) {
			out = generateRequest("getVersion","",0,-1);
			if (sckDemon!=null) sckDemon.sendCommand(out);

		}
		return out;
	}

/**
 * Shows the message zone form for the records sent by the client and returns the form's output
 * text as the reply buffer.
 */
private ExchangeMessage fctZoneMessages(Element root){

	logger.info("Affichage de la fenêtre ZM de préparation des fichiers ");
	
	ExchangeMessage out = null;
	if (daemonGuiTools.getDaemonFrame() != null)
		daemonGuiTools.getDaemonFrame().setFonctionExecutee("ZONEMSG");

	try{
		Base64 b64 = new Base64();
		// The buffer is base64 of an XML document. The decoded bytes become text with the platform
		// default charset, and the record children of its root are handed to the form.
		String inputBuffer = new String (b64.decode(root.getChild("function").getChild("buffer").getValue()));
		// On récupère les balises <record> 
		SAXBuilder saxBuilder = new SAXBuilder();
		// Entity expansion and external DTD loading are disabled for this nested document as well.
		saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document docX = saxBuilder.build(new StringReader(inputBuffer));
		Element rootElt = docX.getRootElement();
        List<Element> lstElt = rootElt.getChildren("record");
        
        // Affichage de la fenêtre de préparation de fichiers
        FRM_ZoneMessage frmMsg = new FRM_ZoneMessage(lstElt);
		frmMsg.setModal(true);
		frmMsg.initialization();
		
		String output = "";
		// Si on est en Mode Silencieux on ne doit pas afficher la fenetre
		if (DaemonConfiguration.modeSilencieux){
			frmMsg.setVisible(false);
			output = frmMsg.getOutputMsg(true);	
		}else{
			frmMsg.setVisible(true);
			output = frmMsg.getOutputMsg(false);	
		}
		frmMsg.dispose();
		
		// On renvoie le buffer
		out = generateRequest("ZONEMSG", output, 0, 0);
		if (sckDemon != null)
			sckDemon.sendCommand( out );
		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setErreur(0);
		
	} catch (Exception e) {
		// The failure reply is named zoneMessages, while success replies use ZONEMSG.
		out = generateRequest("zoneMessages", "", 0, -1);
		if (sckDemon != null)
			sckDemon.sendCommand( out );
	}
	return out;
}

/**
 * Traitement de la fonction getCodePorteur
 * @param root : trame reçue depuis le Socket
 */
private ExchangeMessage fctGetCodePorteur(Element root){

	logger.info("Affichage de la fenêtre de saisie du code porteur : getCodePorteur()");
	
	ExchangeMessage out = null;
	
	if (daemonGuiTools.getDaemonFrame() != null)
		daemonGuiTools.getDaemonFrame().setFonctionExecutee("CODEPORTEUR");
	
	try{
		
		String psName = "";
		// nomPS supplies the name shown in the dialog by default; when the attribute is absent it
		// stays null.
		psName = root.getChild("function").getChild("name").getAttributeValue("nomPS");
		
		if(root.getChild("function").getChild("name").getAttribute("resLect") != null){
			String resLect = root.getChild("function").getChild("name").getAttributeValue("resLect");
			
			if (!resLect.isEmpty()){
				// A PCSC2 reader description overrides it: the first PS= entry's text goes through
				// getCPSName. For resLect PCSC2@PS=Reader A, the dialog shows getCPSName("Reader
				// A"). Unlike getLecteurFromXml, matching here is case sensitive.
				if (resLect.startsWith("PCSC2")){
					// on traite la ressource de la CPS
					String[] resLectTab = resLect.split("@");
					for (int i = 0; i < resLectTab.length; i++) {
						String value = resLectTab[i];
						if (value.startsWith("PS=")){
							String res = value.substring(3);
							psName = Utilitaires.getCPSName(res);
							break;
						}
					}
				}
			}
		}
	
		// Null is passed as the ErrorApi argument, whereas the card handlers pass the error they
		// checked.
		FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), null, psName);
		frm.setVisible(true);
		
		boolean cancelCertif = frm.getCancel();
		if (cancelCertif == false){
			String codePorteurPS = frm.getCodePorteur();
			// The typed code is inserted into the record as typed, without escaping.
			out = generateRequest("CODEPORTEUR", "<record><codePorteur>" + codePorteurPS + "</codePorteur></record>", 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand( out );
			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(0);
			
		} else {
			// On assigne le code erreur d'appli à 2 : Arrêt par utilisateur de l'opération
			out = generateRequest("CODEPORTEUR", "<record><codePorteur /></record>", 0, 2);
			// Cancel is reported with global error 2 and an empty codePorteur element, and the
			// daemon frame also shows error 2.
			if (sckDemon != null)
				sckDemon.sendCommand( out );
			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(2);
		}

	} catch (Exception e) {
		out = generateRequest("CODEPORTEUR", "", 0, -1);
		if (sckDemon != null)
			sckDemon.sendCommand( out );
	}
	return out;
}

/**
 * Reads the reader's date and time. A listed code gets one full reinit and retry.
 */
private ExchangeMessage fctSSV_LireDateLecteur(Element root){

	logger.info("Execution de la fonction : SSV_LireDateLecteur");
	
	ExchangeMessage out = null;

	if (daemonGuiTools.getDaemonFrame() != null)
		daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_LireDateLecteur");
	
	try{

		// Only the reader resource is used; false skips the CryptoLib lookup through
		// SSV_LireConfiguration.
		LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
		
		mapRes.getRessourcePS();
		String ressourceLecteur = mapRes.getRessourceLecteur();
		StreamSV stream = SesamVitaleMT.ssvLireDateHeure(ressourceLecteur);
		
		// Sur certaines erreurs, on réinitialise l'API et on relance la lecture
		ErrorApi errorApiChecked = null;
		errorApiChecked = checkListeCodesErreurs(stream.getError());
		if (errorApiChecked != null){
			reinitAPISesamVitale();
			stream = SesamVitaleMT.ssvLireDateHeure(ressourceLecteur);
		}
		
		// Aucun buffer exploitable pour ce code erreur
		if(stream.getError() == 0xF101){
			// For 0xF101 the buffer is blanked, so the reply carries an empty dateHeure element
			// next to that error code.
			stream.setBuffer("");
		}
		
		// The date text from the API is wrapped in record/dateHeure without escaping.
		out = generateRequest("SSV_LireDateLecteur", "<record><dateHeure>" + stream.getBuffer() + "</dateHeure></record>", stream.getError(), 0);
		
		if (sckDemon != null)
			sckDemon.sendCommand( out );
		
		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setErreur(stream.getError());

	} catch (Exception e) {
		out = generateRequest("SSV_LireDateLecteur", "", 0, -1);
		if (sckDemon != null)
			sckDemon.sendCommand( out );
	}
	
	return out;

}

/**
 * Sets the reader's date from the request. This handler has no reinit retry and no holder code
 * step.
 */
private ExchangeMessage fctSSV_MajDateLecteur(Element root){

	logger.info("Execution de la fonction : SSV_MajDateLecteur");

	
	ExchangeMessage out = null;

	if (daemonGuiTools.getDaemonFrame()!=null)
		daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_MajDateLecteur");
	
	try{

		LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
	
		mapRes.getRessourcePS();
		String ressourceLecteur = mapRes.getRessourceLecteur();
		// The new date is required at buffer/record/dateHeure and is passed to the API exactly as
		// received.
		String dateHeure = root.getChild("function").getChild("buffer").getChild("record").getChild("dateHeure").getValue();
		StreamSV stream = SesamVitaleMT.ssvMajDateLecteur(ressourceLecteur, dateHeure);
		
		out = generateRequest("SSV_MajDateLecteur", "", stream.getError(), 0);
		
		if (sckDemon != null)
			sckDemon.sendCommand( out );
		
		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setErreur(stream.getError());

	} catch (Exception e) {
		out = generateRequest("SSV_MajDateLecteur", "", 0, -1);
		if (sckDemon != null)
			sckDemon.sendCommand( out );
	}
	
	return out;

}

/**
 * Fonction utilitaire
 * Détermine les ressources des lecteurs (PS, Cryptolib, lecteur, Vitale) selon le mode lecteur du démon
 * @param root : trame reçue depuis le Socket
 * @param monDemon : démon courant
 * @param searchCryptolibRes : recherche de la ressource Cryptolib via SSV_LireConfiguration
 * @return les ressources trouvées
 * @throws Exception
 */
private LecteurRessourcesMapping getMapRessources(Element root, DemonMain monDemon, boolean searchCryptolibRes)
throws Exception{

	LecteurRessourcesMapping returnObj = new LecteurRessourcesMapping();
	
	// canal is required and must be an integer, otherwise the exception goes back to the calling
	// handler. Both reader descriptions come from the same lecteur attribute: type 0 for the PS,
	// type 1 for the Vitale reader.
	int canal = Integer.valueOf(root.getChild("function").getChild("name").getAttribute("canal").getValue());
	LecteurRessource lecteur = getLecteurFromXml(root, 0);
	LecteurRessource lecteurVitale = getLecteurFromXml(root, 1);
	String ressourcePS = "";
	String ressourcePSCryptolib = "";
	String ressourceLecteur = "";
	String ressourceVitale = "";
	
	if (monDemon.getModeLecteur() == DemonMain.CONST_MODE_LECTEUR_STANDARD){
		
		logger.info("Mode Lecteur = " + monDemon.getModeLecteur());
		logger.info("Canal = " + canal + " / Lecteur = " + lecteur.getNoLecteur());
		
		// Standard mode with a positive canal indexes the static DemonMain tables by canal and PS
		// reader number; the Vitale reader number is not used on this path. The CryptoLib name is
		// the PS resource behind the fixed prefix "PSS Reader on ".
		if (canal > 0){
			
			ressourcePS 				= DemonMain.ressourcePS[canal][lecteur.getNoLecteur()];
			ressourceLecteur 		= DemonMain.ressourceLecteur[canal][lecteur.getNoLecteur()];
			ressourcePSCryptolib 	= "PSS Reader on " + DemonMain.ressourcePS[canal][lecteur.getNoLecteur()];
			
			ressourceVitale = DemonMain.ressourceVitale[canal][lecteur.getNoLecteur()];
			
			logger.info("ressourcePS="+ressourcePS);
			logger.info("ressourceLecteur="+ressourceLecteur);
			logger.info("ressourcePSCryptolib="+ressourcePSCryptolib);
			logger.info("ressourceVitale="+ressourceVitale);
			
			// If the canal has no resources at all, the method continues as canal 0 and forces the
			// CryptoLib lookup, even for callers that passed false.
			if(ressourcePS.isEmpty() && ressourceLecteur.isEmpty() && ressourceVitale.isEmpty()){
				canal = 0;
				ressourcePSCryptolib = "";
				// Aucune ressource sur ce canal : on force l'appel à SSV_LireConfiguration
				searchCryptolibRes = true;
			}
		}
		
		if (canal == 0){
			// On canal 0 an explicit PCSC2 name wins. Otherwise the reader numbers index the
			// daemon's mapPCSC: the PS number for the PS and CryptoLib resources, the Vitale
			// number for the reader. A PCSC2 Vitale name then overrides the reader, and the Vitale
			// resource is set equal to the reader resource.
			if(!lecteur.getNomRessource().isEmpty()){
				ressourcePS 				= lecteur.getNomRessource();
				ressourcePSCryptolib 	= lecteur.getNomRessource();
			}
			else if(monDemon.mapPCSC.get(lecteur.getNoLecteur()) != null){
				ressourcePS 				= monDemon.mapPCSC.get(lecteur.getNoLecteur());
				ressourceLecteur 		= monDemon.mapPCSC.get(lecteurVitale.getNoLecteur());
				ressourcePSCryptolib = monDemon.mapPCSC.get(lecteur.getNoLecteur());
			}

			if(!lecteurVitale.getNomRessource().isEmpty())
				ressourceLecteur = lecteurVitale.getNomRessource();

			ressourceVitale = ressourceLecteur;
		}
		
	}
	else if (monDemon.getModeLecteur() == DemonMain.CONST_MODE_LECTEUR_PCSC_DOUBLE){
		// PCSC double mode uses only the names given in the request; without PCSC2 entries the
		// corresponding resources stay empty.
		canal = 0;
		ressourcePS = "";
		ressourceLecteur = "";
		ressourcePSCryptolib = "";
		ressourceVitale = "";
		
		if (!lecteur.getNomRessource().isEmpty()){
			ressourcePS = lecteur.getNomRessource();
			ressourcePSCryptolib = lecteur.getNomRessource();
		}
		
		if (!lecteurVitale.getNomRessource().isEmpty()){
			ressourceLecteur = lecteurVitale.getNomRessource();
			ressourceVitale = lecteurVitale.getNomRessource();
		}
	}

	else if (monDemon.getModeLecteur() == DemonMain.CONST_MODE_LECTEUR_SPECIFIE){
		// Specified mode ignores the request and takes the readers from DemonMain. The
		// two-argument call supplies the CryptoLib form of the CPS resource.
		ressourcePS = DemonMain.getRessourceLecteurCPS(true);
		
		ressourceLecteur = DemonMain.getRessourceLecteurVitale(true);
		
		ressourcePSCryptolib = DemonMain.getRessourceLecteurCPS(true, true);
		
		ressourceVitale = DemonMain.getRessourceLecteurVitale(true);
	}
	
	// ressourcePSCryptolib peut être différent de ressourcePS
	// On extrait donc la ressource CryptoLib depuis les groupes 67 de SSV_LireConfiguration
	if (canal == 0 && searchCryptolibRes && ressourcePSCryptolib.isEmpty()){
		
		// On efface tout pour être sur d'avoir la bonne ressource
		ressourcePSCryptolib = "";
		
		// The lookup runs only on canal 0, when requested and when no CryptoLib name is known yet.
		// Its group 67 entries list each PCSC reader with a card type.
		StreamSV stream = SesamVitaleMT.ssvLireConfiguration();
		// The buffer is decoded when the call succeeded or still returned data. An error with an
		// empty buffer leaves the CryptoLib name empty.
		if (stream.getError() == 0 || !stream.getBuffer().isEmpty()){
			Base64 b64 = new Base64();
			DecodageAPI decApi = new DecodageAPI();
			ObjGrpInfo groupes = decApi.decodeBufferComplet(b64.decode(stream.getBuffer()));
			ObjGrpInfo objetGrp67 = groupes.getFromType(67);
			
			List<Object> allGrp67 = new ArrayList<Object>();
			
			
			for(int i = 0 ; i < objetGrp67.size() ; i++) {
				GRP_0067 grp0067 = (GRP_0067) objetGrp67.elementAt(i);
				String typeCarte = grp0067.TypeCarte;
				String nomLecteur = grp0067.NomLecteurPCSC;
				// A type 2 reader wins and stops the loop; otherwise the last type 0 reader whose
				// name has no PICC is kept. With entries (0, ReaderA), (0, PICC ReaderB) and (2,
				// ReaderC) the result is ReaderC. Without the third entry it is ReaderA.
				if (typeCarte.equals("2")) {
					ressourcePSCryptolib = nomLecteur;
					break;
				} 
				else if (typeCarte.equals("0") && nomLecteur.toUpperCase().indexOf("PICC") == -1) {
					// lecteur sans contact (PICC) exclu
					ressourcePSCryptolib = nomLecteur;
				}
			}
		}
	}

	
	// Resources that no branch filled are returned as the empty strings they started as.
	returnObj.setRessourcePS(ressourcePS);
	returnObj.setRessourcePSCryptolib(ressourcePSCryptolib);
	returnObj.setRessourceLecteur(ressourceLecteur);
	returnObj.setRessourceVitale(ressourceVitale);
	
	return returnObj;
}


private ExchangeMessage fctSSV_LireCartePS(Element root){

	logger.info("Execution de la fonction : SSV_LireCartePS");
	
	ExchangeMessage out = null;
	
	if (daemonGuiTools.getDaemonFrame() != null)
		daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_LireCartePS");
	
	if (daemonGuiTools.getProgressBarFrame() != null){
		// The display mirrors CRYPTO_CERTIFICAT_CPS: the progress bar for style 0, the busy frame
		// for style 1.
		if (daemonGuiTools.isShowPbar() && GuiConfiguration.CONST_STYLE == 0)
			daemonGuiTools.getProgressBarFrame().setVisible(true);
		daemonGuiTools.getProgressBarFrame().setInfos("Lecture de la carte PS en cours...");
		daemonGuiTools.getProgressBarFrame().setIco(1);
	}

	if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1){
		if (daemonGuiTools.getBusyFrame() != null){
			daemonGuiTools.getBusyFrame().showAction(0, "Lecture de la carte PS en cours...");
		}
	}
	
	try{
	
		LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
		
		String ressourcePS = mapRes.getRessourcePS();
		String ressourcePSCryptolib = mapRes.getRessourcePSCryptolib();
		String ressourceLecteur = mapRes.getRessourceLecteur();
		
		String codePorteurPS = root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");
		if (codePorteurPS == null || codePorteurPS.equalsIgnoreCase("NULL"))
			codePorteurPS = "";
		
		// reinitCodePorteurPS=1 forces a full reinitialisation of the SESAM-Vitale APIs before the
		// first read. Any other value, or no attribute, skips it.
		String reinitCodePorteur = root.getChild("function").getChild("name").getAttributeValue("reinitCodePorteurPS");
		
		if (reinitCodePorteur != null)
			if (reinitCodePorteur.equals("1")){
				reinitAPISesamVitale();
			}
			
		boolean erreurCryotilibPin = false;
		StreamSV stream = new StreamSV();
		if (!erreurCryotilibPin) {
			stream = SesamVitaleMT.ssvLireCartePS(ressourcePS, ressourceLecteur, codePorteurPS);
			
			if (stream.getError() != 0)
				logger.error("Erreur API fctSSV_LireCartePS : " + stream.getError());
			
			// Sur certaines erreurs, on réinitialise l'API et on relance la lecture
			ErrorApi errorApiChecked = null;
			// A listed code causes one reinit and retry, and the retried result is the one checked
			// for 65313 below.
			errorApiChecked = checkListeCodesErreurs(stream.getError());
			if (errorApiChecked != null){
				reinitAPISesamVitale();
				stream = SesamVitaleMT.ssvLireCartePS(ressourcePS, ressourceLecteur, codePorteurPS);
			}

			// On 65313 the holder code dialog opens with the checked ErrorApi as context. On
			// validation the card is read again with the typed code. On cancel the busy frame is
			// disposed and 65313 is returned.
			if (stream.getError() == 65313){
				// On active ici la saisie du code PIN
				String CPSName = Utilitaires.getCPSName(ressourcePSCryptolib);
				
				if (daemonGuiTools.getProgressBarFrame() != null)
					daemonGuiTools.getProgressBarFrame().toFront();
				
				if (daemonGuiTools.getBusyFrame() != null)
					daemonGuiTools.getBusyFrame().toFront();
					
				if (daemonGuiTools.getBusyFrame() != null)
					daemonGuiTools.getBusyFrame().setVisible(false);
					
				FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), errorApiChecked, CPSName);
				frm.setVisible(true);
						
				boolean cancelCertif = frm.getCancel();
				if (cancelCertif == false){
					codePorteurPS = frm.getCodePorteur();
					
					// Affichage et switching au mode Processing
					if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1){
						if (daemonGuiTools.getBusyFrame() != null){
							daemonGuiTools.getBusyFrame().showAction(0, "Lecture de la carte PS en cours...");
						}
					}
					
					stream = SesamVitaleMT.ssvLireCartePS(ressourcePS, ressourceLecteur, codePorteurPS);
				}
				else {
					if (daemonGuiTools.getBusyFrame() != null)
						daemonGuiTools.getBusyFrame().dispose();
				}
				
				frm.dispose();
			}
			
			boolean checkCertificat = false;
			
			if (CryptoLibWrapper.isSigned())
				checkCertificat = true;
			
			// After a successful read with a known code, CryptoLib is initialised on the CryptoLib
			// resource so its certificate can be checked. A failure there clears the flag even if
			// isSigned was true.
			if (stream.getError() == 0 && !codePorteurPS.isEmpty()){
				
				// Cryptolib doit être initialisée avec la ressource CPS
				boolean ok = initCodePorteurCryptolib(codePorteurPS, ressourcePSCryptolib);
				
				if (ok)
					checkCertificat = true;
				else
					checkCertificat = false;
			}

			// Without a CryptoLib session, meaning no code and no earlier signature or a failed
			// init, no certificate check runs and the API result is returned unchanged.
			if (checkCertificat){
				X509Certificate cert = CryptoLibWrapper.getSignatureCertificate();
				if(cert != null){
					CertificateTools ct = new CertificateTools();
					boolean revocationCertificat = ct.revocationCheck(cert);
					boolean expirationCertificat = ct.expirationCheck(cert);
					
					logger.info("Carte CPS revoquée : " + revocationCertificat);
					
					// Codes d'erreur propres : 99998 certificat expiré, 99999 certificat révoqué
					if(expirationCertificat)
						stream.setError(99998);
					
					// Revocation is checked after expiration, so a certificate that is both
					// expired and revoked gives 99999. The card buffer from the read is still sent
					// with that code.
					if(revocationCertificat)
						stream.setError(99999);
				}
			}
		} 
		else {
			stream.setError(61447);
		}

		// The progress bar is hidden while the groups window is open and shown again only for
		// style 0; it is hidden again just below in all cases.
		if (DaemonConfiguration.afficherGroupesInformationsSSV){
			if (daemonGuiTools.getProgressBarFrame() != null)
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			// Ajout de la fenêtre contenant les groupes d'informations
			new FRM_GroupesInformations("SSV_LireCartePS (sortie)", stream, true, true, true, true);
			if (daemonGuiTools.isShowPbar() && GuiConfiguration.CONST_STYLE == 0)
				if (daemonGuiTools.getProgressBarFrame() != null)
					daemonGuiTools.getProgressBarFrame().setVisible(true);
		}

		if (daemonGuiTools.getProgressBarFrame() != null)
			daemonGuiTools.getProgressBarFrame().setVisible(false);
		
		// The busy frame shows failure for any non-zero code, the local codes 99998 and 99999
		// included.
		if (daemonGuiTools.getBusyFrame() != null){
			if (stream.getError() != 0)
				daemonGuiTools.getBusyFrame().showAction(2, "Echec de la lecture CPS !");
			else
				daemonGuiTools.getBusyFrame().showAction(1, "Lecture CPS terminée avec succès !");
		}

		out = generateRequest("SSV_LireCartePS", stream.getBuffer(), stream.getError(), 0);
		if (sckDemon != null)
			sckDemon.sendCommand( out );
	
		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setErreur(stream.getError());

	} catch (Exception e) {
		
		logger.error("Erreur d'execution de la fonction fctSSV_LireCartePS", e);
		
		if (daemonGuiTools.getProgressBarFrame() != null)
			daemonGuiTools.getProgressBarFrame().setVisible(false);
		
		if (daemonGuiTools.getBusyFrame() != null)
			daemonGuiTools.getBusyFrame().showAction(2, "Echec de la lecture CPS !");

		if (daemonGuiTools.getBusyFrame() != null)
			daemonGuiTools.getBusyFrame().setVisible(false);

		// Exceptions, such as a missing canal attribute, reply with global error -1 after the busy
		// frame has been marked as failed.
		out = generateRequest("SSV_LireCartePS", "", 0, -1);
		if (sckDemon != null)
			sckDemon.sendCommand( out );
	}
	return out;
}

	/**
	 *  Get CPS resource reader
	 */
	private ExchangeMessage fctGetCpsRessource(Element root)
	{
		logger.info("Execution de la fonction : GetCpsRessource");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("GetCpsRessource");
		Utilitaires util = new Utilitaires();
		String ressourceName = "";
		
		// immatriculations possibles, separees par '@'
		logger.info("Get CPS from : " + root.getChild("function").getChild("name").getAttributeValue("immatriculation"));
		// immatriculation is required and may list several candidates separated by @. Duplicates
		// are dropped in first-seen order, so A@B@A gives A then B.
		String[] tabImmatriculation = root.getChild("function").getChild("name").getAttributeValue("immatriculation").split("@");
				
		List<String> lstImmatriculation = new ArrayList<String>();
		for(int i=0; i<tabImmatriculation.length; i++)
		{
			if(!lstImmatriculation.contains(tabImmatriculation[i])) lstImmatriculation.add(tabImmatriculation[i]);
		}
				
		logger.info("Nombre immatriculations possibles : " + lstImmatriculation.size());
				
		// get the first reader with CPS inserted
		for(int i=0; i<lstImmatriculation.size() && ressourceName.isEmpty(); i++)
		{
			logger.info("R\u00e9cup\u00e9ration de la ressource pour : " + lstImmatriculation.get(i));
			// Candidates are tried in order until one yields a non-empty reader name; empty
			// candidates, such as the middle one of A@@B, are skipped. If none matches, the reply
			// carries an empty ressourceCPS.
			if(!lstImmatriculation.get(i).isEmpty()) ressourceName = Utilitaires.getCpsReaderName(lstImmatriculation.get(i));
		}
		
		try
		{
			// The reader name is escaped with xmlFormat before insertion.
			out = generateRequest("getCpsRessource", "<record><ressourceCPS>" + util.xmlFormat(ressourceName) + "</ressourceCPS></record>", 0, 0); 
			if (sckDemon!=null) sckDemon.sendCommand(out);
			
			if (daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		}
		catch (Exception e)
		{
			out = generateRequest("getCpsRessource", "", 0, -1);
			if (sckDemon!=null) sckDemon.sendCommand(out);
		}
		return out;
	}
	  

	/**
	 *  Map PCSC readers
	 */
	private ExchangeMessage fctMapPCSC(Element root)
	{
		logger.info("Execution de la fonction : MapPCSC");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("MapPCSC");
		if (daemonGuiTools.getProgressBarFrame()!=null)
		{
			if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE==0)) daemonGuiTools.getProgressBarFrame().setVisible(true);
			daemonGuiTools.getProgressBarFrame().setInfos("Cartographie des lecteurs en cours...");
			daemonGuiTools.getProgressBarFrame().setIco(2);
		}
		if ((daemonGuiTools.isShowPbar()) & (GuiConfiguration.CONST_STYLE==1)) if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().showAction(0, "Cartographie des lecteurs...");
		
		List<PCSCReader> lstPCSCCardReader = new ArrayList<>();
		StreamSV str = null;
		
		try
		{
			logger.info("lecture de la configuration des lecteurs --> SSV.lireConfiguration");						
			// The reader list comes from the group 67 entries of SSV_LireConfiguration; an empty
			// buffer gives an empty list in the reply.
			str = SesamVitaleMT.ssvLireConfiguration();		
			if (str!=null && !str.getBuffer().isEmpty())
			{
				// get cards props from psc card readers configured inside SesamVitale 
				logger.info("lecture de la configuration des lecteurs --> Analyse des cartes");
				
				DecodageAPI decApi = new DecodageAPI();
				Base64 b64 = new Base64();
				ObjGrpInfo grpInfos = decApi.decodeBufferComplet(b64.decode(str.getBuffer()));
				ObjGrpInfo grpInfos67 = grpInfos.getFromType(67);
				if(grpInfos67.size() > 0)
				{
					lstPCSCCardReader.clear();
					for(int i=0; i<grpInfos67.size(); i++)
					{
						GRP_0067 grp67 = (GRP_0067)grpInfos67.elementAt(i);
						PCSCReader reader = new PCSCReader();
						reader.setName(grp67.NomLecteurPCSC);
						lstPCSCCardReader.add(reader);
						// Only types 1, 2 and 3 are copied to the reader; other values leave the
						// type as PCSCReader initialises it. Types 1 and 2 also query the card,
						// while type 3 is only listed.
						if(grp67.TypeCarte.equals("2")) reader.setCardType(2);
						else if(grp67.TypeCarte.equals("1")) reader.setCardType(1);
						else if(grp67.TypeCarte.equals("3")) reader.setCardType(3);
						switch(reader.getCardType())
						{
							case 1: //Carte Vitale
								logger.info("Carte Vitale trouv\u00e9e --> R\u00e9cup\u00e9ration des donn\u00e9es");
								reader.setCardPresent(true);
								// str is reused for the Vitale serial number read. The error sent
								// at the end is therefore that of the last Vitale read when one
								// happened, otherwise that of SSV_LireConfiguration.
								str = SesamVitaleMT.getSerialNumberVitale(reader.getName());
								if(str.getError()==0 && !str.getBuffer().isEmpty()) reader.setVITALE_serial(str.getBuffer());
								logger.info("Carte Vitale --> Fin de la r\u00e9cup\u00e9ration des donn\u00e9es");
								break;
							case 2: //Carte CPS
								logger.info("Carte CPS trouv\u00e9e --> R\u00e9cup\u00e9ration des donn\u00e9es sur : " + reader.getName());
								reader.setCardPresent(true);
								// Setting the CryptoLib resource changes the library's global
								// state, so after mapping it points at the last CPS reader seen.
								// readCardLite may return null, leaving the PS fields unset.
								CryptoLibWrapper.setResource(reader.getName());
								CPSCard cps = CryptoLibWrapper.readCardLite();
								if(cps != null)
								{
									reader.setCPS_nomPS(cps.getInfosPS().getNomExerc());
									reader.setCPS_prenomPS(cps.getInfosPS().getPrenomUsuel());
									reader.setCPS_noNat(cps.getInfosPS().getIdNatPS());
								}
								logger.info("Carte CPS --> Fin de la r\u00e9cup\u00e9ration des donn\u00e9es");
								break;
						}
					}
				}
			}
			
			// mise en forme données
			StringBuffer buffer = new StringBuffer(1024);
			Utilitaires util = new Utilitaires();
			for(int i=0; i<lstPCSCCardReader.size(); i++)
			{
				PCSCReader reader = lstPCSCCardReader.get(i);
				// Reader names and PS fields are escaped with xmlFormat; the Vitale serial is
				// inserted as it is.
				buffer.append("<cardReader name=\"" + util.xmlFormat(reader.getName()) + "\" >");
				buffer.append("<card type=\"" + reader.getCardType() + "\" description=\"" + util.xmlFormat(DataTools.getCardDescription(reader.getCardType())) + "\" >");
				if(reader.getCardType() == 2)
				{
					buffer.append("<CPS nom=\"" + util.xmlFormat(reader.getCPS_nomPS()) + "\" ");
					buffer.append("prenom=\"" + util.xmlFormat(reader.getCPS_prenomPS()) + "\" ");
					buffer.append("idNat=\"" + util.xmlFormat(reader.getCPS_noNat()) + "\" />");
				}
				else if(reader.getCardType() == 1)
				{
					buffer.append("<VITALE serial=\"" + reader.getVITALE_serial() + "\" />");
				}
				buffer.append("</card>");
				buffer.append("</cardReader>");
			}
			
			
			// final return message
			if (daemonGuiTools.getProgressBarFrame()!=null) daemonGuiTools.getProgressBarFrame().setVisible(false);
			if (daemonGuiTools.getBusyFrame()!=null) 
			{
				// Busy frame success or failure follows the same str error that becomes the
				// reply's API error.
				if(str.getError() != 0) daemonGuiTools.getBusyFrame().showAction(2, "Echec de la cartographie des lecteurs !");
				else daemonGuiTools.getBusyFrame().showAction(1, "Cartographie r\u00e9alis\u00e9e !");
			}
			out = generateRequest("MapPCSC", buffer.toString(), str.getError(), 0);
			if (sckDemon!=null) sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(str.getError());
		}
		catch (Exception e)
		{
			out = generateRequest("MapPCSC", "", 0, -1);
			if (daemonGuiTools.getProgressBarFrame()!=null) daemonGuiTools.getProgressBarFrame().setVisible(false);
			if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().showAction(2, "Echec de la cartographie des lecteurs !");
			if (sckDemon!=null) sckDemon.sendCommand(out);
		}
		return out;
	}


	/**
	 *  Lire droits vitale
	 */
	private ExchangeMessage fctSSV_LireDroitsVitale(Element root)
	{
		logger.info("Execution de la fonction : SSV_LireDroitsVitale");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_LireDroitsVitale");
		if (daemonGuiTools.getProgressBarFrame()!=null)
		{
			if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE==0)) daemonGuiTools.getProgressBarFrame().setVisible(true);
			daemonGuiTools.getProgressBarFrame().setInfos("Lecture de la carte vitale en cours...");
			daemonGuiTools.getProgressBarFrame().setIco(2);
		}
		if ((daemonGuiTools.isShowPbar()) & (GuiConfiguration.CONST_STYLE==1)) if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().showAction(4, "Lecture de la carte vitale...");
		// Gestion des cartes virtuelles
		String selectedVCard = null;
		try
		{	
			if (root.getChild("function").getChild("name").getAttribute("CarteVirtuelle") != null)
			{
				// The virtual card name is upper-cased and given the .IN suffix when missing, so
				// carte1 becomes CARTE1.IN; an empty value counts as none.
				selectedVCard = root.getChild("function").getChild("name").getAttributeValue("CarteVirtuelle").toUpperCase();
				if (selectedVCard != null) if (selectedVCard.isEmpty()) selectedVCard = null; else if (!selectedVCard.endsWith(".IN")) selectedVCard += ".IN";
			}
		} catch (Exception e) {selectedVCard = null;}
		
		// With virtual cards disabled and none requested, sesam.ini is reset before the read.
		if (!DaemonConfiguration.cartesVirtuelles && (selectedVCard==null))
		{
			CartesVirtuelles cvToolBox = new CartesVirtuelles(SesamVitaleMT.getSocle());
			cvToolBox.reinitSesam_ini();
		}
		else
		{
			// Otherwise, if no card was named, the user picks one in FRM_CartesVirtuelles. A null
			// choice resets sesam.ini, and a chosen card is validated with the argument "1".
			if (selectedVCard==null)
			{
				// Choix sur IHM carte virtuelle
				if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().showAction(7, "Attente du choix de la carte virtuelle !");
				FRM_CartesVirtuelles frmCV = new FRM_CartesVirtuelles();
				frmCV.initialize();
				frmCV.setVisible(true);
				selectedVCard = frmCV.getSelectedVCard();
			}
			logger.info("Carte Virtuelle = " + selectedVCard);
			// Affecte carte virtuelle sélectionnée sur IHM / reinit sesam.ini (pas de carte virtuelle) si pas de carte virtuelle sélectionnée
			// sur IHM carte virtuelle
			CartesVirtuelles cvToolBox = new CartesVirtuelles(SesamVitaleMT.getSocle());
			if (selectedVCard==null) cvToolBox.reinitSesam_ini(); else cvToolBox.valideCarte(selectedVCard, "1");
			if ((daemonGuiTools.isShowPbar()) & (GuiConfiguration.CONST_STYLE==1)) if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().showAction(4, "Lecture de la carte vitale...");
		}
		
		
		// appel carte vitale
		StreamSV str = null;
		try
		{
			// canal is parsed here because it decides MICA eligibility; getMapRessources reads it
			// again on its own.
			int canal = Integer.valueOf(root.getChild("function").getChild("name").getAttribute("canal").getValue());
			
			LecteurRessourcesMapping mapRes = this.getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePS();
			String ressourcePSCryptolib = mapRes.getRessourcePSCryptolib();
			String ressourceLecteur = mapRes.getRessourceLecteur();
			String ressourceVitale = mapRes.getRessourceVitale();
			logger.info("RessourcePS = " + ressourcePS);
			logger.info("RessourceLecteur = " + ressourceLecteur);
			logger.info("RessourceVitale = " + ressourceVitale);
									
			String codePorteurPS = root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");
			String dateConsultation = root.getChild("function").getChild("name").getAttributeValue("DateConsultation");
			if ((codePorteurPS == null) || (codePorteurPS.equalsIgnoreCase("NULL")) ) codePorteurPS = "";
			logger.debug("Demande de lecture de la carte vitale au : " + dateConsultation);
				
			// flag d'activation du mode MICA
			boolean activeMicaFlag = false;
			// MICA needs Mica=1 in the request, useMica in the configuration, standard reader
			// mode, a positive canal and virtual cards disabled. For example, Mica=1 on canal 2 in
			// standard mode calls ssvLireDroitsVitaleMica, while the same request on canal 0 falls
			// back to the normal read.
			if ( (root.getChild("function").getChild("name").getAttribute("Mica") != null) && (root.getChild("function").getChild("name").getAttributeValue("Mica").equals("1"))) activeMicaFlag = true;
			if (!DaemonConfiguration.useMica) activeMicaFlag = false;	// Mode non autorisé via configuration daemon
			if (daemonGuiTools.getMyDaemon().getModeLecteur() != DemonMain.CONST_MODE_LECTEUR_STANDARD) activeMicaFlag = false;
			else if (canal == 0) activeMicaFlag = false;
			else if (DaemonConfiguration.cartesVirtuelles) activeMicaFlag = false;		// Mode MICA interdit pour cartes virtuelles
			
			if (!activeMicaFlag) 
			{
				// Normal read: one reinit retry on listed codes, then the holder code dialog on
				// 65313.
				str = SesamVitaleMT.ssvLireDroitsVitale(ressourcePS, ressourceLecteur, codePorteurPS, dateConsultation);
				
				ErrorApi errorApiChecked = null;	
				errorApiChecked = checkListeCodesErreurs(str.getError());
				if(errorApiChecked != null)
				{
					reinitAPISesamVitale();
					str = SesamVitaleMT.ssvLireDroitsVitale(ressourcePS, ressourceLecteur, codePorteurPS, dateConsultation);
				}
				
				// code porteur requis
				if(str.getError() == 65313)
				{
					String CPSName = Utilitaires.getCPSName(ressourcePSCryptolib);
					
					if (daemonGuiTools.getProgressBarFrame()!=null) daemonGuiTools.getProgressBarFrame().toFront();
					if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().toFront();
					if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().setVisible(false);
					
				    FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), errorApiChecked, CPSName);
				    
				    frm.setVisible(true);
					boolean cancelCertif = frm.getCancel();
					if (!cancelCertif)
					{
						codePorteurPS = frm.getCodePorteur();
						// appel ssv lire droits vitale
						if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE==1)) if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().showAction(4, "Lecture de la carte vitale...");
						str = SesamVitaleMT.ssvLireDroitsVitale(ressourcePS, ressourceLecteur, codePorteurPS, dateConsultation) ;
					}
					else if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().dispose();
					frm.dispose();
				}
				// After a successful read the holder code is also pushed to CryptoLib. Its boolean
				// result is ignored, so a rejected code does not change the reply.
				if(str.getError() == 0)
				{
					initCodePorteurCryptolib(codePorteurPS, ressourcePSCryptolib);
				}
			}
			else {
				// The MICA read also passes the Vitale resource. Its holder code path keeps the
				// busy frame showing action 3 instead of hiding it, and on cancel it only disposes
				// the dialog. CryptoLib is not initialised afterwards.
				str = SesamVitaleMT.ssvLireDroitsVitaleMica(ressourcePS, ressourceLecteur, codePorteurPS, dateConsultation, ressourceVitale);
				
				ErrorApi errorApiChecked = null;	
				errorApiChecked = checkListeCodesErreurs(str.getError());
				if (errorApiChecked!=null)
				{
					reinitAPISesamVitale();
					str = SesamVitaleMT.ssvLireDroitsVitaleMica(ressourcePS, ressourceLecteur, codePorteurPS, dateConsultation, ressourceVitale);
				}
					
				// code porteur requis
				if(str.getError() == 65313)
				{
					String CPSName = Utilitaires.getCPSName(ressourcePSCryptolib);
					
					if (daemonGuiTools.getProgressBarFrame()!=null) daemonGuiTools.getProgressBarFrame().toFront();
					if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().toFront();
					if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().showAction(3, "Attente de la saisie du code porteur !");
					
					FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), errorApiChecked, CPSName);
				    frm.setVisible(true);
					boolean cancelCertif = frm.getCancel();
					if (!cancelCertif)
					{
						codePorteurPS = frm.getCodePorteur();
						// appel ssv lire droits vitale
						if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE==1)) if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().showAction(4, "Lecture de la carte vitale...");
						str = SesamVitaleMT.ssvLireDroitsVitaleMica(ressourcePS, ressourceLecteur, codePorteurPS, dateConsultation, ressourceVitale);
					}
					frm.dispose();
				}
			}
			

			// controle Groupes - Informations
			if(DaemonConfiguration.afficherGroupesInformationsSSV)
			{
				if (daemonGuiTools.getProgressBarFrame()!=null) daemonGuiTools.getProgressBarFrame().setVisible(false);
				new FRM_GroupesInformations("SSV_LireDroitsVitale (sortie)", str, true, true, true, true); 
				if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE==0)) if (daemonGuiTools.getProgressBarFrame()!=null) daemonGuiTools.getProgressBarFrame().setVisible(true);
			}
							
			// return message
			if (daemonGuiTools.getProgressBarFrame()!=null) daemonGuiTools.getProgressBarFrame().setVisible(false);
			if (daemonGuiTools.getBusyFrame()!=null) 
			{
				// The busy frame reports success for 0 and also for 61441 (0xF001 in the error
				// table); any other code shows failure. The reply carries the real code in every
				// case.
				if((str.getError() != 0) && (str.getError() != 61441) ) daemonGuiTools.getBusyFrame().showAction(6, "Echec de la lecture carte vitale !");
				else daemonGuiTools.getBusyFrame().showAction(5, "Carte vitale lue avec succ\u00e8s !");
			}
			out = generateRequest("SSV_LireDroitsVitale", str.getBuffer(), str.getError(), 0);
			if (sckDemon!=null) sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(str.getError());
		}
		catch (Exception e)
		{
			out = generateRequest("SSV_LireDroitsVitale", "", 0, -1);
			if (daemonGuiTools.getProgressBarFrame()!=null) daemonGuiTools.getProgressBarFrame().setVisible(false);
			if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().showAction(6, "Echec de la lecture carte vitale !");
			if (sckDemon!=null) sckDemon.sendCommand(out);
		}
		return out;
	}

	/**
     * Execute la fonction <strong>SSV_IdentifierTLA</strong>.
     * @param root : élement racine à dépouiller
     * @return le message de retour. En cas d'erreur remonte un message (-1)
     */
    private ExchangeMessage fctSSV_IdentifierTLA(Element root) {
        logger.info("Execution de la fonction : SSV_IdentifierTLA");
        // Unlike the other TLA handlers, identification starts by resetting the SSV library, and
        // it can still do the full reinit of reinitAPISesamVitale on a listed code.
        ExchangeMessage out = (ExchangeMessage) null;
        
    	// Réinitialisation de la librairie SSV avant l'opération
        SesamVitaleMT.reinitSSVLibrary();
    	
    	// Gestion de l'IHM
		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_IdentifierTLA");
		}
		if (daemonGuiTools.getProgressBarFrame() != null) {
			if (daemonGuiTools.isShowPbar() && (GuiConfiguration.CONST_STYLE == 0)) {
				daemonGuiTools.getProgressBarFrame().setVisible(true);
			}			
			daemonGuiTools.getProgressBarFrame().setInfos("Initialisation du TLA");
			daemonGuiTools.getProgressBarFrame().setIco(3);
		}
		
		try {
			// Contrôle de la présence des ressources dans le buffer XML
	        LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
	        mapRes.getRessourcePS();
			String ressourceLecteur = mapRes.getRessourceLecteur();

			// Appel de la méthode pour identifier le TLA
			StreamSV str = SesamVitaleMT.ssvIdentifierTLA (ressourceLecteur, CONST_NUM_VERSION_CDC);

			// Gestion de la liste d'erreurs spéciales
			ErrorApi errorApiChecked = (ErrorApi)null;
			// The fixed specification version CONST_NUM_VERSION_CDC is sent with the reader
			// resource. A listed code triggers a full reinit and one retry with the same
			// arguments.
			errorApiChecked = checkListeCodesErreurs (str.getError());

			if (errorApiChecked != null) {
				reinitAPISesamVitale();
				// On ressaiera l'opération
				str = SesamVitaleMT.ssvIdentifierTLA (ressourceLecteur, CONST_NUM_VERSION_CDC);
			}

            // Gestion de la popup du visualisateur de groupes d'informations SSV
            // Juste avant le retour pour surcharger l'affichage
            if (DaemonConfiguration.afficherGroupesInformationsSSV) {
				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().setVisible(false);
				}
 				// Groups are shown after the retry, so they display the final result.
 				new FRM_GroupesInformations("SSV_IdentifierTLA (sortie)", str, true, true, true, true);
				if (daemonGuiTools.isShowPbar() && (GuiConfiguration.CONST_STYLE == 0)) {
					if (daemonGuiTools.getProgressBarFrame() != null) {
						daemonGuiTools.getProgressBarFrame().setVisible(true);
					}
				}
			}
			
			// Gestion de l'IHM en sortie de fonction
			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}

			// Conversion pour pelneno
			out = generateRequest("SSV_IdentifierTLA", str.getBuffer(), str.getError(), 0);

			// Envoi de la réponse à Pelneno
			if (this.sckDemon != null) {
				this.sckDemon.sendCommand(out);
			}

			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());
			}
		}
		catch (Exception e) {
            out = generateRequest("SSV_IdentifierTLA", "", 0, -1);

            if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}

            // Envoi de la réponse à Pelneno
			if (this.sckDemon != null) {
				this.sckDemon.sendCommand(out);
			}

		}    	
		return out;
    }

    /**
     * Execute la fonction <strong>SSV_ChargerDonneesTLA</strong>.
     * @param root : élément racine à dépouiller
     * @return le message de retour. En cas d'erreur remonte un message (-1)
     */
    private ExchangeMessage fctSSV_ChargerDonneesTLA(Element root) {
        logger.info("Execution de la fonction : SSV_ChargerDonneesTLA");
        ExchangeMessage out = (ExchangeMessage) null;

        // Gestion de l'IHM
        if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_ChargerDonneesTLA");
		}
		
        try {
        	// The whole buffer text is passed to the API. No progress bar, busy frame or holder
        	// code is involved in this handler.
        	String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			// Contrôle de la présence des ressources dans le buffer XML
	        LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
	        mapRes.getRessourcePS();
			String ressourceLecteur = mapRes.getRessourceLecteur();

	       	// Appel de la méthode pour charger les données du TLA
	        StreamSV str = SesamVitaleMT.ssvChargerDonneesTLA(ressourceLecteur, inputBuffer);

			// Gestion de la liste d'erreurs spéciales
			ErrorApi errorApiChecked = (ErrorApi)null;
			errorApiChecked = checkListeCodesErreurs (str.getError());

			if (errorApiChecked != null) {
				reinitAPISesamVitale();
				// On ressaiera l'opération
				str = SesamVitaleMT.ssvChargerDonneesTLA(ressourceLecteur, inputBuffer);
			}

            // Conversion pour pelneno
            out = generateRequest("SSV_ChargerDonneesTLA", str.getBuffer(), str.getError(), 0);

			// Envoi de la réponse à Pelneno
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}

            if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());
			}
			
		}
		catch (Exception e) {
            out = generateRequest("SSV_ChargerDonneesTLA", "", 0, -1);
            // Envoi de la réponse à Pelneno
			if (this.sckDemon != null) {
				this.sckDemon.sendCommand(out);
			}
		}
		return out;
    }

    /**
     * Execute la fonction <strong>SSV_ChargerFacturesPdT</strong>.
     * @param root : élement racine à dépouiller
     * @return le message de retour. En cas d'erreur remonte un message (-1).
     */
    private ExchangeMessage fctSSV_ChargerFacturesPdT(Element root) {
    	logger.info("Execution de la fonction : SSV_ChargerFacturesPdT");
        ExchangeMessage out = (ExchangeMessage) null;

    	// Gestion de l'IHM
        if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_ChargerFacturesPdT");
		}
        if (daemonGuiTools.getProgressBarFrame() != null) {
			if (daemonGuiTools.isShowPbar() && (GuiConfiguration.CONST_STYLE == 0)) {
				daemonGuiTools.getProgressBarFrame().setVisible(true);
			}
			daemonGuiTools.getProgressBarFrame().setInfos("Chargement des factures PDT");
			daemonGuiTools.getProgressBarFrame().setIco(3);
		}
		
		if (daemonGuiTools.isShowPbar() & (GuiConfiguration.CONST_STYLE == 1)
				&& (daemonGuiTools.getBusyFrame()) != null) {
			daemonGuiTools.getBusyFrame().showAction(4, "Chargement des factures PDT...");
		}

        try {
        	String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			// Contrôle de la présence des ressources dans le buffer XML
	        LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
	        mapRes.getRessourcePS();
			String ressourceLecteur = mapRes.getRessourceLecteur();
			
			// NumFacturation is read without a null test and passed through; the input buffer is
			// sent unchanged.
			String numFacturation = root.getChild("function").getChild("name").getAttributeValue("NumFacturation");

        	// Appel de la méthode pour charger les factures PdT
            StreamSV str = SesamVitaleMT.ssvChargerFacturesPdT(ressourceLecteur, numFacturation, inputBuffer);

			// Gestion de la liste d'erreurs spéciales
			ErrorApi errorApiChecked = (ErrorApi)null;
			errorApiChecked = checkListeCodesErreurs (str.getError());

			if (errorApiChecked != null) {
				reinitAPISesamVitale();
				// On ressaiera l'opération
				str = SesamVitaleMT.ssvChargerFacturesPdT(ressourceLecteur, numFacturation, inputBuffer);
			}

            // Gestion de la popup du visualisateur de groupes d'informations SSV
            // Juste avant le retour pour surcharger l'affichage
            if (DaemonConfiguration.afficherGroupesInformationsSSV) {
				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().setVisible(false);
				}
 				// When the SSV display setting is on, both the input and the output groups are
 				// shown.
 				StreamSV strInput = new StreamSV();
 				strInput.setBuffer(inputBuffer);
 				new FRM_GroupesInformations("SSV_ChargerFacturesPdT (entrée)", strInput, true, true, true, true);
 				new FRM_GroupesInformations("SSV_ChargerFacturesPdT (sortie)", str, true, true, true, true);
				if (daemonGuiTools.getProgressBarFrame() != null && daemonGuiTools.isShowPbar() && (GuiConfiguration.CONST_STYLE == 0)) {
					daemonGuiTools.getProgressBarFrame().setVisible(true);
				}
			}
            
            // Gestion de l'IHM en sortie de fonction
			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame() != null) {
				// The busy frame is disposed, not just hidden, at the end of both the success and
				// the failure paths.
				daemonGuiTools.getBusyFrame().dispose();
			}
            
            // Conversion pour pelneno
            out = generateRequest("SSV_ChargerFacturesPdT", str.getBuffer(), str.getError(), 0);

			// Envoi de la réponse à Pelneno
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}

            if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());
			}
			
		}
		catch (Exception e) {
            out = generateRequest("SSV_ChargerFacturesPdT", "", 0, -1);

            if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}

            // Envoi de la réponse à Pelneno
			if (this.sckDemon != null) {
				this.sckDemon.sendCommand(out);
			}

		}
		return out;
    }

    /**
     * Execute la fonction <strong>SSV_DechargerFacturesPdT</strong>.
     * @param root : élement racine à dépouiller
     * @return le message de retour. En cas d'erreur remonte un message -1.
     */
    private ExchangeMessage fctSSV_DechargerFacturesPdT(Element root) {
    	logger.info("Execution de la fonction : SSV_DechargerFacturesPdT");
        ExchangeMessage out = (ExchangeMessage) null;

        // Gestion de l'IHM
        if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_DechargerFacturesPdT");
		}
        if (daemonGuiTools.getProgressBarFrame() != null) {
			if (daemonGuiTools.isShowPbar() && (GuiConfiguration.CONST_STYLE == 0)) {
				daemonGuiTools.getProgressBarFrame().setVisible(true);
			}
			daemonGuiTools.getProgressBarFrame().setInfos("Déchargement des factures PDT");
			daemonGuiTools.getProgressBarFrame().setIco(3);
		}
		
		if (daemonGuiTools.isShowPbar() & (GuiConfiguration.CONST_STYLE == 1)
				&& (daemonGuiTools.getBusyFrame()) != null) {
			daemonGuiTools.getBusyFrame().showAction(4, "Déchargement des factures PDT...");
		}

        try {
        	String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			// Contrôle de la présence des ressources dans le buffer XML
	        LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
	        // Despite its name, PCSC_NameCryptolib holds the PS resource; the CryptoLib resource
	        // is only used to name the card in the PIN dialog.
	        String PCSC_NameCryptolib = mapRes.getRessourcePS();
			String ressourceLecteur = mapRes.getRessourceLecteur();
			
			String numFacturation = root.getChild("function").getChild("name").getAttributeValue("NumFacturation");

            // A missing or NULL holder code is sent as an empty string, which may lead the API to
            // answer 65313 and open the dialog below.
            String codePorteurPS = (root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS") == null)
									||	root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS").equalsIgnoreCase("NULL") ?
									"" : root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");

        	// Appel de la méthode pour décharger les factures PdT
     		StreamSV str = SesamVitaleMT.ssvDechargerFacturesPdT(PCSC_NameCryptolib, ressourceLecteur, codePorteurPS, numFacturation, inputBuffer);

     		// Gestion de la liste d'erreurs spéciales
			ErrorApi errorApiChecked = (ErrorApi)null;
			errorApiChecked = checkListeCodesErreurs (str.getError());
			if (errorApiChecked != null) {
				reinitAPISesamVitale();
				// On ressaiera l'opération
				str = SesamVitaleMT.ssvDechargerFacturesPdT(PCSC_NameCryptolib, ressourceLecteur, codePorteurPS, numFacturation, inputBuffer);
			}

            // Erreur 65313 : on demande le code porteur
     		if (str.getError() == 65313) {
				String CPSName = Utilitaires.getCPSName(mapRes.getRessourcePSCryptolib());
				
				//Première fenêtre "au survol"
				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().toFront();
				}					
				if (daemonGuiTools.getBusyFrame() != null ) {
					daemonGuiTools.getBusyFrame().setVisible(false);//pour laisser passer la saisie du code porteur
				}
				
				// Unlike LireCartePS, the dialog receives no ErrorApi context.
				FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), null, CPSName);
				
				frm.setVisible(true);
				
				boolean cancelCertif = frm.getCancel();
				
				if (!cancelCertif) {
					codePorteurPS = frm.getCodePorteur();
					if (daemonGuiTools.isShowPbar() & (GuiConfiguration.CONST_STYLE == 1)
							&& (daemonGuiTools.getBusyFrame()) != null) {
						daemonGuiTools.getBusyFrame().showAction(4, "Déchargement des factures PDT...");
					}
					// Nouvel essai avec le code porteur saisi
					str = SesamVitaleMT.ssvDechargerFacturesPdT(PCSC_NameCryptolib, ressourceLecteur, codePorteurPS, numFacturation, inputBuffer);
				} else {
					if (daemonGuiTools.getBusyFrame() != null) {
						daemonGuiTools.getBusyFrame().dispose();
					}
				}
				frm.dispose();
     		}
     		
            // Gestion de la popup du visualisateur de groupes d'informations SSV
            // Juste avant le retour pour surcharger l'affichage
            if (DaemonConfiguration.afficherGroupesInformationsSSV) {
				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().setVisible(false);
				}
				StreamSV strInput = new StreamSV();
 				strInput.setBuffer(inputBuffer);
 				new FRM_GroupesInformations("SSV_DechargerFacturesPdT (entrée)", strInput, true, true, true, true);
 				new FRM_GroupesInformations("SSV_DechargerFacturesPdT (sortie)", str, true, true, true, true);
				if (daemonGuiTools.getProgressBarFrame() != null && daemonGuiTools.isShowPbar() && (GuiConfiguration.CONST_STYLE == 0)) {
					daemonGuiTools.getProgressBarFrame().setVisible(true);
				}
			}
			
            // Gestion de l'IHM en sortie de fonction
			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}

     		// Conversion pour pelneno
            out = generateRequest("SSV_DechargerFacturesPdT", str.getBuffer(), str.getError(), 0);

			// Envoi de la réponse à Pelneno
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}

            if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());
			}

		}
		catch (Exception e) {
            out = generateRequest("SSV_DechargerFacturesPdT", "", 0, -1);

            if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}

            // Envoi de la réponse à Pelneno
			if (this.sckDemon != null) {
				this.sckDemon.sendCommand(out);
			}

		}
		return out;
    }

    /**
     * Execute la fonction <strong>SSV_DechargerFSETLA</strong>.
     * @param root : élement racine à dépouiller
     * @return le message de retour. En cas d'erreur remonte un message -1.
     */
    private ExchangeMessage fctSSV_DechargerFSETLA(Element root) {
    	logger.info("Execution de la fonction : SSV_DechargerFSETLA");
        ExchangeMessage out = (ExchangeMessage) null;

        // Gestion de l'IHM
        if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_DechargerFSETLA");
		}
        if (daemonGuiTools.getProgressBarFrame() != null) {
			if (daemonGuiTools.isShowPbar() && (GuiConfiguration.CONST_STYLE == 0)) {
				daemonGuiTools.getProgressBarFrame().setVisible(true);
			}
			daemonGuiTools.getProgressBarFrame().setInfos("Déchargement des factures du TLA");
			daemonGuiTools.getProgressBarFrame().setIco(3);
		}
		
		if (daemonGuiTools.isShowPbar() & (GuiConfiguration.CONST_STYLE == 1)
				&& (daemonGuiTools.getBusyFrame()) != null) {
			daemonGuiTools.getBusyFrame().showAction(4, "Déchargement des factures du TLA...");
		}

        try {
			// Contrôle de la présence des ressources dans le buffer XML
	        LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
	        // Same flow as DechargerFacturesPdT without an input buffer: PS resource, reader,
	        // holder code and NumFacturation, one retry after reinit, then the PIN dialog on
	        // 65313.
	        String PCSC_NameCryptolib = mapRes.getRessourcePS();
			String ressourceLecteur = mapRes.getRessourceLecteur();
			
			String codePorteurPS = (root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS") == null)
									||	root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS").equalsIgnoreCase("NULL") ?
									"" : root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");
			String numFacturation = root.getChild("function").getChild("name").getAttributeValue("NumFacturation");

        	// Appel de la méthode pour décharger les FSE du TLA
     		StreamSV str = SesamVitaleMT.ssvDechargerFSETLA(PCSC_NameCryptolib, ressourceLecteur, codePorteurPS, numFacturation);

     		// Gestion de la liste d'erreurs spéciales
			ErrorApi errorApiChecked = (ErrorApi)null;
			errorApiChecked = checkListeCodesErreurs (str.getError());
			if (errorApiChecked != null) {
				reinitAPISesamVitale();
				// On ressaiera l'opération
				str = SesamVitaleMT.ssvDechargerFSETLA(PCSC_NameCryptolib, ressourceLecteur, codePorteurPS, numFacturation);
			}

            // Erreur 65313 : on demande le code porteur
     		if (str.getError() == 65313) {
				String CPSName = Utilitaires.getCPSName(mapRes.getRessourcePSCryptolib());
				
				//Première fenêtre "au survol"
				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().toFront();
				}					
				if (daemonGuiTools.getBusyFrame() != null ) {
					daemonGuiTools.getBusyFrame().setVisible(false);//pour laisser passer la saisie du code porteur
				}
				
				FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), null, CPSName);
				
				frm.setVisible(true);
				
				boolean cancelCertif = frm.getCancel();
				
				if (!cancelCertif) {
					codePorteurPS = frm.getCodePorteur();
					if (daemonGuiTools.isShowPbar() & (GuiConfiguration.CONST_STYLE == 1)
							&& (daemonGuiTools.getBusyFrame()) != null) {
						daemonGuiTools.getBusyFrame().showAction(4, "Déchargement des factures du TLA...");
					}
					// Nouvel essai avec le code porteur saisi
					str = SesamVitaleMT.ssvDechargerFSETLA(PCSC_NameCryptolib, ressourceLecteur, codePorteurPS, numFacturation);
				} else {
					if (daemonGuiTools.getBusyFrame() != null) {
						daemonGuiTools.getBusyFrame().dispose();
					}
				}
				frm.dispose();
     		}
     		
            // Gestion de la popup du visualisateur de groupes d'informations SSV
            // Juste avant le retour pour surcharger l'affichage
            if (DaemonConfiguration.afficherGroupesInformationsSSV) {
				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().setVisible(false);
				}
				new FRM_GroupesInformations("SSV_DechargerFSE_TLA (sortie)", str, true, true, true, true);
				if (daemonGuiTools.isShowPbar() && (GuiConfiguration.CONST_STYLE == 0)) {
					if (daemonGuiTools.getProgressBarFrame() != null) {
						daemonGuiTools.getProgressBarFrame().setVisible(true);
					}
				}
			}

            // Gestion de l'IHM en sortie de fonction
			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}
     		// Conversion pour pelneno
            out = generateRequest("SSV_DechargerFSETLA", str.getBuffer(), str.getError(), 0);

			// Envoi de la réponse à Pelneno
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}

            if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());
			}
		}
		catch (Exception e) {
            out = generateRequest("SSV_DechargerFSETLA", "", 0, -1);

            if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}

            // Envoi de la réponse à Pelneno
			if (this.sckDemon != null) {
				this.sckDemon.sendCommand(out);
			}

		}
		return out;
    }

	/**
	 * Downloads the beneficiaries from the TLA with the PS resource, the reader, the holder code
	 * and NumFacturation. It follows the reinit retry and 65313 dialog of the other TLA downloads,
	 * and disposes the busy frame at every exit.
	 */
	private ExchangeMessage fctSSV_DechargerBeneficiaires(Element root) {
		logger.info("Execution de la fonction : SSV_DechargerBeneficiaires");

		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_DechargerBeneficiaires");
		}
		if (daemonGuiTools.getProgressBarFrame() != null) {
			if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE == 0)) {
				daemonGuiTools.getProgressBarFrame().setVisible(true);
			}
			daemonGuiTools.getProgressBarFrame().setInfos("Déchargement des bénéficiaires du TLA");
			daemonGuiTools.getProgressBarFrame().setIco(3);
		}
		if ((daemonGuiTools.isShowPbar() & (GuiConfiguration.CONST_STYLE == 1))
				&& (daemonGuiTools.getBusyFrame() != null)) {
			daemonGuiTools.getBusyFrame().showAction(4, "Déchargement des bénéficiaires du TLA...");
		}
		try {
			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
			String ressourcePS = mapRes.getRessourcePS();
			String ressourceLecteur = mapRes.getRessourceLecteur();
			String codePorteurPS = root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");

			if ((codePorteurPS == null) || (codePorteurPS.equalsIgnoreCase("NULL"))) {
				codePorteurPS = "";
			}

			String numFacturation = root.getChild("function").getChild("name").getAttributeValue("NumFacturation");
			StreamSV stream = SesamVitaleMT.ssvDechargerBeneficiaires(ressourcePS, ressourceLecteur, codePorteurPS, numFacturation);

			ErrorApi errorApiChecked = null;

			// Listed error code: reinitialise the API and retry once
			errorApiChecked = checkListeCodesErreurs(stream.getError());
			if (errorApiChecked != null) {
				reinitAPISesamVitale();
				stream = SesamVitaleMT.ssvDechargerBeneficiaires(ressourcePS, ressourceLecteur, codePorteurPS, numFacturation);
			}

			// Holder code required: ask the user for it and retry
			if (stream.getError() == 65313) {

				String CPSName = Utilitaires.getCPSName(mapRes.getRessourcePSCryptolib());

				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().toFront();
				}
				if (daemonGuiTools.getBusyFrame() != null) {
					daemonGuiTools.getBusyFrame().setVisible(false);
				}
				FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), null, CPSName);
				frm.setVisible(true);
				boolean cancelCertif = frm.getCancel();
				if (!cancelCertif) {
					codePorteurPS = frm.getCodePorteur();
					if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE == 1) && (daemonGuiTools.getBusyFrame() != null)) {
						daemonGuiTools.getBusyFrame()
								.showAction(4, "Déchargement des bénéficiaires du TLA...");
					}
					stream = SesamVitaleMT.ssvDechargerBeneficiaires(ressourcePS, ressourceLecteur, codePorteurPS, numFacturation);
				} else {
					if (daemonGuiTools.getBusyFrame() != null) {
						daemonGuiTools.getBusyFrame().dispose();
					}
				}
				frm.dispose();
			}

			if (DaemonConfiguration.afficherGroupesInformationsSSV) {
				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().setVisible(false);
				}
				new FRM_GroupesInformations("SSV_DechargerBeneficiaires (sortie)", stream, true, true, true, true);
				if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE == 0)
						&& (daemonGuiTools.getProgressBarFrame() != null)) {
					daemonGuiTools.getProgressBarFrame().setVisible(true);
				}
			}

			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}

			out = generateRequest("SSV_DechargerBeneficiaires", stream.getBuffer(), stream.getError(), 0);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(stream.getError());
			}
		} catch (Exception e) {
			out = generateRequest("SSV_DechargerBeneficiaires", "", 0, -1);
			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
		}
		return out;
	}

	/**
	 * Translates an FSE buffer without any reader or card. There is no retry; the progress bar is
	 * only hidden around the optional group windows.
	 */
	private ExchangeMessage fctSSV_TraduireFSE(Element root) {
		logger.info("Execution de la fonction : SSV_TraduireFSE");

		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_TraduireFSE");
		}
		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			StreamSV stream = SesamVitaleMT.ssvTraduireFSE(inputBuffer);

			if (DaemonConfiguration.afficherGroupesInformationsSSV) {
				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().setVisible(false);
				}
				StreamSV strInput = new StreamSV();
				strInput.setBuffer(inputBuffer);
				new FRM_GroupesInformations("SSV_TraduireFSE (entrée)", strInput, true, true, true, true);
				new FRM_GroupesInformations("SSV_TraduireFSE (sortie)", stream, true, true, true, true);
				if ((daemonGuiTools.getProgressBarFrame() != null) && daemonGuiTools.isShowPbar()
						&& (GuiConfiguration.CONST_STYLE == 0)) {
					daemonGuiTools.getProgressBarFrame().setVisible(true);
				}
			}

			out = generateRequest("SSV_TraduireFSE", stream.getBuffer(), stream.getError(), 0);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(stream.getError());
			}
		} catch (Exception e) {
			out = generateRequest("SSV_TraduireFSE", "", 0, -1);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
		}
		return out;
	}

	/**
	 * Erases TLA data of the type named by TypeDonnee. Unlike the other TLA calls there is no
	 * reinit-and-retry step, only the holder code dialog on 65313.
	 */
	private ExchangeMessage fctSSV_EffacerTLA(Element root) {
		logger.info("Execution de la fonction : SSV_EffacerTLA");

		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_EffacerTLA");
		}
		if (daemonGuiTools.getProgressBarFrame() != null) {
			if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE == 0)) {
				daemonGuiTools.getProgressBarFrame().setVisible(true);
			}
			daemonGuiTools.getProgressBarFrame().setInfos("Suppression des informations du TLA");
			daemonGuiTools.getProgressBarFrame().setIco(3);
		}
		try {
			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
			String ressourcePS = mapRes.getRessourcePS();
			String ressourceLecteur = mapRes.getRessourceLecteur();
			String codePorteurPS = root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");

			if ((codePorteurPS == null) || (codePorteurPS.equalsIgnoreCase("NULL"))) {
				codePorteurPS = "";
			}

			String numFacturation = root.getChild("function").getChild("name").getAttributeValue("NumFacturation");
			String typeDonnee = root.getChild("function").getChild("name").getAttributeValue("TypeDonnee");
			String messageSuppression = "Suppression des informations du TLA";

			// TypeDonnee is required: equalsIgnoreCase on a missing attribute throws and gives -1.
			// TLA, BEN and PDT pick a specific progress message; other values keep the generic one
			// but are still passed to the API.
			if (typeDonnee.equalsIgnoreCase("TLA")) {
				messageSuppression = "Suppression des factures du TLA...";
			} else if (typeDonnee.equalsIgnoreCase("BEN")) {
				messageSuppression = "Suppression des bénéficiaires du TLA...";
			} else if (typeDonnee.equalsIgnoreCase("PDT")) {
				messageSuppression = "Suppression des factures PDT du TLA... ";
			}
			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setInfos(messageSuppression);
			}
			if ((daemonGuiTools.isShowPbar() & (GuiConfiguration.CONST_STYLE == 1))
					&& (daemonGuiTools.getBusyFrame() != null)) {
				daemonGuiTools.getBusyFrame().showAction(4, messageSuppression);
			}

			StreamSV stream = SesamVitaleMT.ssvEffacerTLA(ressourcePS, ressourceLecteur, codePorteurPS, numFacturation, typeDonnee);
			// Holder code required: ask the user for it and retry
			if (stream.getError() == 65313) {

				String CPSName = Utilitaires.getCPSName(mapRes.getRessourcePSCryptolib());

				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().toFront();
				}
				if (daemonGuiTools.getBusyFrame() != null) {
					daemonGuiTools.getBusyFrame().setVisible(false);
				}
				FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), null, CPSName);
				frm.setVisible(true);
				boolean cancelCertif = frm.getCancel();
				if (!cancelCertif) {
					codePorteurPS = frm.getCodePorteur();
					if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE == 1) && (daemonGuiTools.getBusyFrame() != null)) {
						daemonGuiTools.getBusyFrame().showAction(4, messageSuppression);
					}
					stream = SesamVitaleMT.ssvEffacerTLA(ressourcePS, ressourceLecteur, codePorteurPS, numFacturation, typeDonnee);
				} else {
					if (daemonGuiTools.getBusyFrame() != null) {
						daemonGuiTools.getBusyFrame().dispose();
					}
				}
				frm.dispose();
			}

			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}

			out = generateRequest("SSV_EffacerTLA", stream.getBuffer(), stream.getError(), 0);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(stream.getError());
			}
		} catch (Exception e) {
			out = generateRequest("SSV_EffacerTLA", "", 0, -1);
			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
		}
		return out;
	}

	private ExchangeMessage fctSTS_Assistance(Element root) {
		logger.info("Execution de la fonction : STS_Assistance");

		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("STS_Assistance");
		}
		try {
			// MotifAppel contributes only its first character, and PorteeAppel must be an integer.
			// An empty MotifAppel throws and yields global error -1.
			char motifAppel = root.getChild("function").getChild("name").getAttributeValue("MotifAppel").charAt(0);
			int porteeAppel = new Integer(root.getChild("function").getChild("name").getAttributeValue("PorteeAppel"));
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			StreamSV stream = SesamVitaleMT.stsAssistance(motifAppel, porteeAppel, inputBuffer);

			// STS windows appear without touching the progress bar, since this handler never shows
			// it.
			if (DaemonConfiguration.afficherGroupesInformationsSTS) {
				StreamSV strInput = new StreamSV();
				strInput.setBuffer(inputBuffer);
				new FRM_GroupesInformations("STS_Assistance (entrée)", strInput, true, true, true, true);
				new FRM_GroupesInformations("STS_Assistance (sortie)", stream, true, true, true, true);
			}

			out = generateRequest("STS_Assistance", stream.getBuffer(), stream.getError(), 0);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(stream.getError());
			}
		} catch (Exception e) {
			out = generateRequest("STS_Assistance", "", 0, -1);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
		}
		return out;
	}

	private ExchangeMessage fctSTS_Tarification(Element root) {
		logger.info("Execution de la fonction : STS_Tarification");

		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("STS_Tarification");
		}
		try {
			// Same as STS_Assistance without PorteeAppel: the first character of MotifAppel and
			// the raw buffer.
			char motifAppel = root.getChild("function").getChild("name").getAttributeValue("MotifAppel").charAt(0);
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			StreamSV stream = SesamVitaleMT.stsTarification(motifAppel, inputBuffer);

			if (DaemonConfiguration.afficherGroupesInformationsSTS) {
				StreamSV strInput = new StreamSV();
				strInput.setBuffer(inputBuffer);
				new FRM_GroupesInformations("STS_Tarification (entrée)", strInput, true, true, true, true);
				new FRM_GroupesInformations("STS_Tarification (sortie)", stream, true, true, true, true);
			}

			out = generateRequest("STS_Tarification", stream.getBuffer(), stream.getError(), 0);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(stream.getError());
			}
		} catch (Exception e) {
			out = generateRequest("STS_Tarification", "", 0, -1);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
		}
		return out;
	}

	private ExchangeMessage fctSSV_ChargerAppli(Element root) {
		logger.info("Execution de la fonction : SSV_ChargerAppli");

		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_ChargerAppli");
		}
		if (daemonGuiTools.getProgressBarFrame() != null) {
			// The bar is shown whenever isShowPbar is set, whatever the style, and the reply is
			// sent before the bar is hidden.
			if (daemonGuiTools.isShowPbar()) {
				daemonGuiTools.getProgressBarFrame().setVisible(true);
			}
			daemonGuiTools.getProgressBarFrame().setInfos("Installation logiciel lecteur...");
			daemonGuiTools.getProgressBarFrame().setIco(4); // SETIMAGE Installation logiciel lecteur DAEMON.
		}
		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
			mapRes.getRessourcePS();
			String ressourceLecteur = mapRes.getRessourceLecteur();
			StreamSV stream = SesamVitaleMT.ssvChargerAppli(ressourceLecteur, inputBuffer);

			out = generateRequest("SSV_ChargerAppli", stream.getBuffer(), stream.getError(), 0);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}

			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(stream.getError());
			}
		} catch (Exception e) {
			out = generateRequest("SSV_ChargerAppli", "", 0, -1);
			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
		}
		return out;
	}

	private ExchangeMessage fctSSV_FormaterFichier(Element root) {
		logger.info("Execution de la fonction : SSV_FormaterFichier");

		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_FormaterFichier");
		}
		if (daemonGuiTools.getProgressBarFrame() != null) {
			if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE == 0)) {
				daemonGuiTools.getProgressBarFrame().setVisible(true);
			}
			daemonGuiTools.getProgressBarFrame().setInfos("Formatage des fichiers en cours...");
			daemonGuiTools.getProgressBarFrame().setIco(0);
			daemonGuiTools.getProgressBarFrame().setIndeterminatedMode(false);
		}
		try {

			// valeur and maxValeur are required integers that drive a determinate bar; valeur=3
			// with maxValeur=10 fills it to three tenths. Missing values fail the call with -1
			// before the API runs.
			int PB_valeur = new Integer(root.getChild("function").getChild("name").getAttribute("valeur").getValue()).intValue();
			int PB_valeurMax = new Integer(root.getChild("function").getChild("name").getAttribute("maxValeur").getValue()).intValue();
			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setProgressBarMaxValue(PB_valeurMax);
				daemonGuiTools.getProgressBarFrame().setProgressBarValue(PB_valeur);
			}
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			StreamSV stream = SesamVitaleMT.ssvFormaterFichier(inputBuffer);

			ErrorApi errorApiChecked = null;

			// Listed error code: reinitialise the API and retry once
			errorApiChecked = checkListeCodesErreurs(stream.getError());
			if (errorApiChecked != null) {
				reinitAPISesamVitale();
				stream = SesamVitaleMT.ssvFormaterFichier(inputBuffer);
			}

			if (DaemonConfiguration.afficherGroupesInformationsSSV) {
				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().setVisible(false);
				}
				StreamSV strInput = new StreamSV();
				strInput.setBuffer(inputBuffer);
				new FRM_GroupesInformations("SSV_FormaterFichier (entrée)", strInput, true, true, true, true);
				new FRM_GroupesInformations("SSV_FormaterFichier (sortie)", stream, true, true, true, true);
				if ((daemonGuiTools.getProgressBarFrame() != null) && daemonGuiTools.isShowPbar() && (GuiConfiguration.CONST_STYLE == 0)) {
					daemonGuiTools.getProgressBarFrame().setVisible(true);
				}
			}

			out = generateRequest("SSV_FormaterFichier", stream.getBuffer(), stream.getError(), 0);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(stream.getError());
			}
		} catch (Exception e) {
			out = generateRequest("SSV_FormaterFichier", "", 0, -1);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
		}
		return out;
	}

    private ExchangeMessage fctSSV_TraduireARL(Element root) {
        logger.info("Execution de la fonction : SSV_TraduireARL");

        ExchangeMessage out = null;
        if (daemonGuiTools.getDaemonFrame() != null)
            daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_TraduireARL");

        /**************************************************
         * On extrait les paramètres de la fonction.
         **************************************************/
        try {
            // The buffer goes straight to ssvTraduireARL and its result is returned. No reader,
            // retry or group display is involved.
            String inputBuffer = root.getChild("function").getChild("buffer").getValue();

            // Appel API
            StreamSV resultStream = SesamVitaleMT.ssvTraduireARL(inputBuffer);

            // On génère un message de réponse au serveur.
            out = generateRequest("SSV_TraduireARL", resultStream.getBuffer(), resultStream.getError(), 0);

            if (sckDemon != null) {
                sckDemon.sendCommand(out);
            }

            if (daemonGuiTools.getDaemonFrame() != null)
                daemonGuiTools.getDaemonFrame().setErreur(resultStream.getError());

        } catch (Exception e) {
            out = generateRequest("SSV_TraduireARL", "", 0, -1);
            if (sckDemon != null) {
                sckDemon.sendCommand(out);
            }
        }

        return out;
    }

    private ExchangeMessage fctSSV_FormaterFactures(Element root) {
        logger.info("Execution de la fonction : SSV_FormaterFactures");

        ExchangeMessage out = null;
        if (daemonGuiTools.getDaemonFrame() != null)
            daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_FormaterFactures");

        if (daemonGuiTools.getProgressBarFrame() != null) {
            if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 0) {
                daemonGuiTools.getProgressBarFrame().setVisible(true);
            }

            daemonGuiTools.getProgressBarFrame().setInfos("Validation de la feuille de soins...");
            daemonGuiTools.getProgressBarFrame().setIco(3);
        }

        if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1) {
            if (daemonGuiTools.getBusyFrame() != null)
                daemonGuiTools.getBusyFrame().showAction(8, "Validation de la feuille de soins...");
        }

        /**************************************************
         * On extrait les paramètres de la fonction.
         **************************************************/
        try {
            // On cherche la ressource (Carte et lecteur) demandée
            LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
            String ressourcePS = mapRes.getRessourcePS();
            String ressourceLecteur = mapRes.getRessourceLecteur();
            String ressourcePSCryptolib = mapRes.getRessourcePSCryptolib();

            String codePorteurPS = root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");
            if (codePorteurPS == null || codePorteurPS.equalsIgnoreCase("NULL"))
                codePorteurPS = "";

            // FactureACreer and ModeSecur are required single-character options taken from the
            // first character of each attribute.
            char factureACreer = root.getChild("function").getChild("name").getAttributeValue("FactureACreer").charAt(0);
            char modeSecur = root.getChild("function").getChild("name").getAttributeValue("ModeSecur").charAt(0);

            String inputBuffer = root.getChild("function").getChild("buffer").getValue();

            // Appel API
            StreamSV resultStream = SesamVitaleMT.ssvFormaterFactures(ressourcePS, ressourceLecteur, codePorteurPS,
                    factureACreer, modeSecur, inputBuffer);

            ErrorApi errorApiChecked = null;
            // Listed codes cause one reinit and retry before the 65313 test, so the dialog sees
            // the retried result along with the ErrorApi found on the first call.
            errorApiChecked = this.checkListeCodesErreurs(resultStream.getError());
            if (errorApiChecked != null) {
                reinitAPISesamVitale();
                resultStream = SesamVitaleMT.ssvFormaterFactures(ressourcePS, ressourceLecteur, codePorteurPS, factureACreer, modeSecur, inputBuffer);
            }

            // On gère un code porteur non valide
            if (resultStream.getError() == 65313) { // 0xFF21
                String CPSName = Utilitaires.getCPSName(ressourcePSCryptolib);

                if (daemonGuiTools.getProgressBarFrame() != null)
                    daemonGuiTools.getProgressBarFrame().toFront();

                if (daemonGuiTools.getBusyFrame() != null)
                    daemonGuiTools.getBusyFrame().setVisible(false);

                FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), errorApiChecked, CPSName);
                frm.setVisible(true);
                boolean cancelCertif = frm.getCancel();
                if (!cancelCertif) {
                    codePorteurPS = frm.getCodePorteur();

                    if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1)
                        if (daemonGuiTools.getBusyFrame() != null)
                            daemonGuiTools.getBusyFrame().showAction(8, "Validation de la feuille de soins...");

                    resultStream = SesamVitaleMT.ssvFormaterFactures(ressourcePS, ressourceLecteur, codePorteurPS, factureACreer, modeSecur, inputBuffer);
                } else {
                    if (daemonGuiTools.getBusyFrame() != null)
                        daemonGuiTools.getBusyFrame().dispose();
                }
                frm.dispose();
            }

            if (DaemonConfiguration.afficherGroupesInformationsSSV) {
                if (daemonGuiTools.getProgressBarFrame() != null)
                    daemonGuiTools.getProgressBarFrame().setVisible(false);
                StreamSV inputStream = new StreamSV();
                inputStream.setBuffer(inputBuffer);
                new FRM_GroupesInformations("SSV_FormaterFactures (entrée)", inputStream, true, true, true, true);
                new FRM_GroupesInformations("SSV_FormaterFactures (sortie)", resultStream, true, true, true, true);
                if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 0) {
                    if (daemonGuiTools.getProgressBarFrame() != null)
                        daemonGuiTools.getProgressBarFrame().setVisible(true);
                }
            }

            if (daemonGuiTools.getProgressBarFrame() != null)
                daemonGuiTools.getProgressBarFrame().setVisible(false);

            // The busy frame reports success for 0 and 65056 and failure otherwise; the real code
            // is still returned.
            if (daemonGuiTools.getBusyFrame() != null)
                if ((resultStream.getError() != 0) && (resultStream.getError() != 65056)) {
                    daemonGuiTools.getBusyFrame().showAction(10, "Erreur durant la validation de la facture !");
                } else {
                    daemonGuiTools.getBusyFrame().showAction(9, "La feuille de soins a été validée !");
                }

            // On génère un message de réponse au serveur.
            out = generateRequest("SSV_FormaterFactures", resultStream.getBuffer(), resultStream.getError(), 0);

            if (sckDemon != null) {
                sckDemon.sendCommand(out);
            }

            if (daemonGuiTools.getDaemonFrame() != null)
                daemonGuiTools.getDaemonFrame().setErreur(resultStream.getError());

        } catch (Exception e) {
            // Exceptions locales
            if (daemonGuiTools.getProgressBarFrame() != null)
                daemonGuiTools.getProgressBarFrame().setVisible(false);

            if (daemonGuiTools.getBusyFrame() != null) {
                daemonGuiTools.getBusyFrame().showAction(10, "Echec de la validation de la facture !");
                daemonGuiTools.getBusyFrame().setVisible(false);
            }

            // Exceptions here reply with global error 10 instead of the -1 used by most handlers.
            // The busy frame shows action 10 before being hidden.
            out = generateRequest("SSV_FormaterFactures", "", 0, 10);
            if (sckDemon != null) {
                sckDemon.sendCommand(out);
            }
        }

        return out;
    }

    private ExchangeMessage fctSSV_SecuriserFacture(Element root) {
        // Standard entry point with ADD7 compatibility off.
        return fctSSV_SecuriserFacture(root, false);
    }

    private ExchangeMessage fctSSV_SecuriserFacture(Element root, boolean forceCompatibilityAdd7) {
        logger.info("Execution de la fonction : SSV_SecuriserFacture");
        ExchangeMessage out = null;
        String separator = System.getProperty("file.separator");
        String currentApiPath = SesamVitaleMT.getAPIPath();
        String currentSesamIniPath = SesamVitaleMT.getSesamIniPath();

        String codePorteurAdd7 = null;
        // ADD7 mode closes the loaded libraries and reopens STS, SRT then SSV from paths where the
        // current socle name is replaced by the socle string fixed here. The original paths saved
        // above are restored after the call on both the normal and the exception paths.
        if (forceCompatibilityAdd7) {
            String apiPathAdd7 = SesamVitaleMT.getAPIPath().replaceAll(SesamVitaleMT.getSocle(), "1.40.13");
            String sesamIniPathAdd7 = SesamVitaleMT.getSesamIniPath().replaceAll(SesamVitaleMT.getSocle(), "1.40.13");
            SesamVitaleMT.close();
            SesamVitaleMT.setApiPath(apiPathAdd7 + separator);
            SesamVitaleMT.stsInitLIB2(sesamIniPathAdd7);
            SesamVitaleMT.srtInitLIB2(sesamIniPathAdd7);
            SesamVitaleMT.ssvInitLIB2(sesamIniPathAdd7);
            logger.info("Mode compatibilité ADD7");
        }

        if (daemonGuiTools.getDaemonFrame() != null)
            daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_SecuriserFacture");

        if (daemonGuiTools.getProgressBarFrame() != null) {
            if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 0) {
                daemonGuiTools.getProgressBarFrame().setVisible(true);
            }

            daemonGuiTools.getProgressBarFrame().setInfos("Sécurisation de la feuille de soins...");
            daemonGuiTools.getProgressBarFrame().setIco(0);
        }

        /**************************************************
         * On extrait les paramètres de la fonction.
         **************************************************/
        try {
            // On cherche la ressource (Carte et lecteur) demandée
            LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
            String ressourcePS = mapRes.getRessourcePS();
            String ressourceLecteur = mapRes.getRessourceLecteur();

            String codePorteurPS = root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");
            if (codePorteurPS == null || codePorteurPS.equalsIgnoreCase("NULL"))
                codePorteurPS = "";

            String inputBuffer = root.getChild("function").getChild("buffer").getValue();

            // Extraction du numéro Logique de situation
            byte noLogByte[] = new byte[1];
            // NoLogSituation is a required integer turned into one character through a single byte
            // decoded with the platform charset. The value 1 becomes the character with code 1,
            // not the digit '1'.
            int noLogInt = new Integer(root.getChild("function").getChild("name").getAttributeValue("NoLogSituation")).intValue();
            noLogByte[0] = (byte) noLogInt;
            char noLogiqueSituation = (new String(noLogByte)).charAt(0);

            // On extrait le numéro de facturation
            String numFacturation = root.getChild("function").getChild("name").getAttributeValue("NumFacturation");

            // Appel API
            StreamSV resultStream = SesamVitaleMT.ssvSecuriserFacture(ressourcePS, ressourceLecteur, codePorteurPS, noLogiqueSituation, numFacturation, inputBuffer);

            ErrorApi errorApiChecked = null;
            errorApiChecked = this.checkListeCodesErreurs(resultStream.getError());
            // In ADD7 mode a listed code is returned as is, without the reinit retry.
            if (errorApiChecked != null && !forceCompatibilityAdd7) {
                reinitAPISesamVitale();
                resultStream = SesamVitaleMT.ssvSecuriserFacture(ressourcePS, ressourceLecteur, codePorteurPS, noLogiqueSituation, numFacturation, inputBuffer);
            }

            // On gère un code porteur non valide
            if (resultStream.getError() == 65313) { // 0xFF21
                String CPSName = Utilitaires.getCPSName(mapRes.getRessourcePSCryptolib());

                if (daemonGuiTools.getProgressBarFrame() != null)
                    daemonGuiTools.getProgressBarFrame().toFront();
                // Cancelling keeps the 65313 result. This handler never uses the busy frame.
                FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), errorApiChecked, CPSName);
                frm.setVisible(true);
                boolean cancelCertif = frm.getCancel();
                if (!cancelCertif) {
                    codePorteurPS = frm.getCodePorteur();
                    // Only a code typed in the dialog is remembered for the ADD7 reply; a code
                    // supplied in the request is not echoed back.
                    codePorteurAdd7 = codePorteurPS;

                    resultStream = SesamVitaleMT.ssvSecuriserFacture(ressourcePS, ressourceLecteur, codePorteurPS, noLogiqueSituation, numFacturation, inputBuffer);
                }
                frm.dispose();
            }

            if (DaemonConfiguration.afficherGroupesInformationsSSV) {
                if (daemonGuiTools.getProgressBarFrame() != null)
                    daemonGuiTools.getProgressBarFrame().setVisible(false);
                StreamSV inputStream = new StreamSV();
                inputStream.setBuffer(inputBuffer);
                new FRM_GroupesInformations("SSV_SecuriserFacture (entrée)", inputStream, true, true, true, true);
                new FRM_GroupesInformations("SSV_SecuriserFacture (sortie)", resultStream, true, true, true, true);
                if (daemonGuiTools.getProgressBarFrame() != null) {
                    if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 0)
                        daemonGuiTools.getProgressBarFrame().setVisible(true);
                }
            }

            if (daemonGuiTools.getProgressBarFrame() != null)
                daemonGuiTools.getProgressBarFrame().setVisible(false);

            if (forceCompatibilityAdd7) {
                SesamVitaleMT.close();
                SesamVitaleMT.setApiPath(currentApiPath + separator);
                SesamVitaleMT.stsInitLIB2(currentSesamIniPath);
                SesamVitaleMT.srtInitLIB2(currentSesamIniPath);
                SesamVitaleMT.ssvInitLIB2(currentSesamIniPath);
                // The cp attribute is sent only in ADD7 mode, after a successful call with a typed
                // code; every other case sends the buffer without it.
                if (resultStream.getError() != 0)
                    codePorteurAdd7 = null;
            } else {
                codePorteurAdd7 = null;
            }
            // On génère un message de réponse au serveur.
            out = generateRequest("SSV_SecuriserFacture", resultStream.getBuffer(), resultStream.getError(), 0, codePorteurAdd7);

            if (sckDemon != null) {
                sckDemon.sendCommand(out);
            }

            if (daemonGuiTools.getDaemonFrame() != null)
                daemonGuiTools.getDaemonFrame().setErreur(resultStream.getError());
        } catch (Exception e) {
            if (daemonGuiTools.getProgressBarFrame() != null)
                daemonGuiTools.getProgressBarFrame().setVisible(false);
            if (forceCompatibilityAdd7) {
                SesamVitaleMT.close();
                SesamVitaleMT.setApiPath(currentApiPath + separator);
                SesamVitaleMT.stsInitLIB2(currentSesamIniPath);
                SesamVitaleMT.srtInitLIB2(currentSesamIniPath);
                SesamVitaleMT.ssvInitLIB2(currentSesamIniPath);
            }
            out = generateRequest("SSV_SecuriserFacture", "", 0, -1);
            if (sckDemon != null) {
                sckDemon.sendCommand(out);
            }
        }

        return out;
    }

    /**
     * Formats a lot with the PS resource, the reader and the holder code. It uses a determinate
     * progress bar, one reinit retry and the 65313 dialog, but no busy frame.
     */
    private ExchangeMessage fctSSV_FormaterLot(Element root) {
        logger.info("Execution de la fonction : SSV_FormaterLot");

        ExchangeMessage out = null;
        if (daemonGuiTools.getDaemonFrame() != null)
            daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_FormaterLot");

        if (daemonGuiTools.getProgressBarFrame() != null) {
            if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 0)
                daemonGuiTools.getProgressBarFrame().setVisible(true);

            daemonGuiTools.getProgressBarFrame().setInfos("Formatage des lots en cours...");
            daemonGuiTools.getProgressBarFrame().setIco(0);
            daemonGuiTools.getProgressBarFrame().setIndeterminatedMode(false);
        }

        /**************************************************
         * On extrait les paramètres de la fonction.
         **************************************************/
        try {
            // On cherche la ressource (Carte et lecteur) demandée
            LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
            String ressourcePS = mapRes.getRessourcePS();
            String ressourceLecteur = mapRes.getRessourceLecteur();

            // On récupère les infos de la PB
            int PB_valeur = new Integer(root.getChild("function").getChild("name").getAttribute("valeur").getValue()).intValue();
            int PB_valeurMax = new Integer(root.getChild("function").getChild("name").getAttribute("maxValeur").getValue()).intValue();

            if (daemonGuiTools.getProgressBarFrame() != null) {
                daemonGuiTools.getProgressBarFrame().setProgressBarMaxValue(PB_valeurMax);
                daemonGuiTools.getProgressBarFrame().setProgressBarValue(PB_valeur);
            }

            String codePorteurPS = root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");
            if (codePorteurPS == null || codePorteurPS.equalsIgnoreCase("NULL"))
                codePorteurPS = "";

            String inputBuffer = root.getChild("function").getChild("buffer").getValue();

            // Appel API
            StreamSV resultStream = SesamVitaleMT.ssvFormaterLot(ressourcePS, ressourceLecteur, codePorteurPS, inputBuffer);

            ErrorApi errorApiChecked = null;
            errorApiChecked = this.checkListeCodesErreurs(resultStream.getError());
            if (errorApiChecked != null) {
                reinitAPISesamVitale();
                resultStream = SesamVitaleMT.ssvFormaterLot(ressourcePS, ressourceLecteur, codePorteurPS, inputBuffer);
            }

            // On gère un code porteur non valide
            if (resultStream.getError() == 65313) { // 0xFF21
                String CPSName = Utilitaires.getCPSName(mapRes.getRessourcePSCryptolib());

                if (daemonGuiTools.getProgressBarFrame() != null)
                    daemonGuiTools.getProgressBarFrame().toFront();

                FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), errorApiChecked, CPSName);
                frm.setVisible(true);
                boolean cancelCertif = frm.getCancel();
                if (!cancelCertif) {
                    codePorteurPS = frm.getCodePorteur();
                    resultStream = SesamVitaleMT.ssvFormaterLot(ressourcePS, ressourceLecteur, codePorteurPS, inputBuffer);
                }
                frm.dispose();
            }

            if (DaemonConfiguration.afficherGroupesInformationsSSV) {
                // Here the bar is hidden before the group windows only for style 0.
                if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 0) {
                    if (daemonGuiTools.getProgressBarFrame() != null)
                        daemonGuiTools.getProgressBarFrame().setVisible(false);
                }
                StreamSV inputStream = new StreamSV();
                inputStream.setBuffer(inputBuffer);
                new FRM_GroupesInformations("SSV_FormaterLot (entrée)", inputStream, true, true, true, true);
                new FRM_GroupesInformations("SSV_FormaterLot (sortie)", resultStream, true, true, true, true);
                if (daemonGuiTools.getProgressBarFrame() != null) {
                    if (daemonGuiTools.isShowPbar() && GuiConfiguration.CONST_STYLE == 0)
                        daemonGuiTools.getProgressBarFrame().setVisible(true);
                }
            }

            // On génère un message de réponse au serveur.
            out = generateRequest("SSV_FormaterLot", resultStream.getBuffer(), resultStream.getError(), 0);

            if (sckDemon != null) {
                sckDemon.sendCommand(out);
            }

            if (daemonGuiTools.getDaemonFrame() != null)
                daemonGuiTools.getDaemonFrame().setErreur(resultStream.getError());

        } catch (Exception e) {
            out = generateRequest("SSV_FormaterLot", "", 0, -1);

            if (sckDemon != null) {
                sckDemon.sendCommand(out);
            }
        }

        return out;
    }

    /**
     * Saves the SRT reference data after reinitialising SRT, with the comment given in the
     * request.
     */
    private ExchangeMessage fctSRT_SauvegarderReferentiel(Element root) {
        logger.info("Execution de la fonction : SRT_SauvegarderReferentiel");

        ExchangeMessage out = null;
        if (daemonGuiTools.getDaemonFrame() != null)
            daemonGuiTools.getDaemonFrame().setFonctionExecutee("SRT_SauvegarderReferentiel");

        try {
            // Commentaire may be absent, in which case null is passed.
            String commentaire = root.getChild("function").getChild("name").getAttributeValue("Commentaire");

            SesamVitaleMT.srtTermLIB();
            SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());

            StreamSV resultStream = SesamVitaleMT.srtSauvegarderReferentiel(commentaire);
            out = generateRequest("SRT_SauvegarderReferentiel", resultStream.getBuffer(), resultStream.getError(), 0);

            if (sckDemon != null) {
                sckDemon.sendCommand(out);
            }

            if (daemonGuiTools.getDaemonFrame() != null)
                daemonGuiTools.getDaemonFrame().setErreur(resultStream.getError());
        } catch (Exception e) {
            out = generateRequest("SRT_SauvegarderReferentiel", "", 0, -1);
            if (sckDemon != null) {
                sckDemon.sendCommand(out);
            }
        }

        return out;
    }

	/**
	 * Keyword search in the SRT reference data, done after the usual SRT reinitialisation.
	 */
	private ExchangeMessage fctSRT_RechercherParMotCle(Element root) {
		logger.info("Execution de la fonction : SRT_RechercherParMotCle");

		StreamSV str;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SRT_RechercherParMotCle");

		try {
			// CadreRecherche must be an integer; MotCle is passed without checks.
			int cadreRecherche = new Integer(root.getChild("function").getChild("name").getAttributeValue("CadreRecherche")).intValue();
			String motCle = root.getChild("function").getChild("name").getAttributeValue("MotCle");

			SesamVitaleMT.srtTermLIB();
			SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());
			str = SesamVitaleMT.srtRechercherParMotCle(motCle, cadreRecherche);
			out = generateRequest("SRT_RechercherParMotCle", str.getBuffer(), str.getError(), 0);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());

		} catch (Exception e) {
			out = generateRequest("SRT_RechercherParMotCle", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	/**
	 * Filter search in the SRT reference data. The filter text is passed as received, null when
	 * absent.
	 */
	private ExchangeMessage fctSRT_RechercherParFiltre(Element root) {
		logger.info("Execution de la fonction : SRT_RechercherParFiltre");

		StreamSV str;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SRT_RechercherParFiltre");

		try {
			String filtre = root.getChild("function").getChild("name").getAttributeValue("Filtre");
			SesamVitaleMT.srtTermLIB();
			SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());
			str = SesamVitaleMT.srtRechercherParFiltre(filtre);
			out = generateRequest("SRT_RechercherParFiltre", str.getBuffer(), str.getError(), 0);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());

		} catch (Exception e) {
			out = generateRequest("SRT_RechercherParFiltre", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	/**
	 * Cancels a modification of the SRT data item named by Identifiant, using the buffer as input.
	 */
	private ExchangeMessage fctSRT_AnnulerModification(Element root) {

		logger.info("Execution de la fonction : SRT_AnnulerModification");

		StreamSV str;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SRT_AnnulerModification");

		try {

			String identifiant = root.getChild("function").getChild("name").getAttributeValue("Identifiant");
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			SesamVitaleMT.srtTermLIB();
			SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());
			str = SesamVitaleMT.srtAnnulerModification(identifiant, inputBuffer);

			// A successful cancellation is saved at once with a fixed comment. The save's own
			// result is not checked and does not affect the reply.
			if (str.getError() == 0)
				SesamVitaleMT.srtSauvegarderReferentiel("referentiel modifie par utilisateur");

			out = generateRequest("SRT_AnnulerModification", str.getBuffer(), str.getError(), 0);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());

		} catch (Exception e) {
			out = generateRequest("SRT_AnnulerModification", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	/**
	 * Modifies an SRT data item for the given identifier and reference date.
	 */
	private ExchangeMessage fctSRT_ModifierDonnee(Element root) {

		logger.info("Execution de la fonction : SRT_ModifierDonnee");

		StreamSV str;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SRT_ModifierDonnee");

		try {
			String identifiant = root.getChild("function").getChild("name").getAttributeValue("Identifiant");
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			String dateReference = root.getChild("function").getChild("name").getAttributeValue("DateReference");
			SesamVitaleMT.srtTermLIB();
			SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());
			str = SesamVitaleMT.srtModifierDonnee(identifiant, dateReference, inputBuffer);

			// As in SRT_AnnulerModification, a successful change is saved immediately with the
			// same fixed comment.
			if (str.getError() == 0)
				SesamVitaleMT.srtSauvegarderReferentiel("referentiel modifie par utilisateur");

			out = generateRequest("SRT_ModifierDonnee", str.getBuffer(), str.getError(), 0);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());

		} catch (Exception e) {
			out = generateRequest("SRT_ModifierDonnee", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	/**
	 * Reads one SRT data item for an identifier and reference date, after reinitialising SRT.
	 */
	private ExchangeMessage fctSRT_ConsulterDonnee(Element root) {

		logger.info("Execution de la fonction : SRT_ConsulterDonnee");

		StreamSV str;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SRT_ConsulterDonnee");

		try {
			String identifiant = root.getChild("function").getChild("name").getAttributeValue("Identifiant");
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			// DateReference and Identifiant are passed as read, null when absent.
			String dateReference = root.getChild("function").getChild("name").getAttributeValue("DateReference");
			SesamVitaleMT.srtTermLIB();
			SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());
			str = SesamVitaleMT.srtConsulterDonnee(identifiant, dateReference, inputBuffer);
			out = generateRequest("SRT_ConsulterDonnee", str.getBuffer(), str.getError(), 0);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());

		} catch (Exception e) {
			out = generateRequest("SRT_ConsulterDonnee", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	/**
	 * Batch form of SRT_ConsulterDonnee: one lookup per buffer element, with one reinitialisation
	 * for the whole batch.
	 */
	private ExchangeMessage fctSRT_ConsulterDonneeListe(Element root) {

		logger.info("Execution de la fonction : SRT_ConsulterDonneeListe");

		String[] bufferOut;
		StreamSV str;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SRT_ConsulterDonneeListe");

		try {
			String identifiant = root.getChild("function").getChild("name").getAttributeValue("Identifiant");
			String dateReference = root.getChild("function").getChild("name").getAttributeValue("DateReference");

			SesamVitaleMT.srtTermLIB();
			SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());

			// Each buffer child of function is looked up separately with the same identifier and
			// date, and the results come back in the same order, one buffer each.
			List listBuffer = root.getChild("function").getChildren("buffer");
			Iterator itBuffer = listBuffer.iterator();

			if (listBuffer.size() > 0) {
				bufferOut = new String[listBuffer.size()];

				for (int i = 0; i < listBuffer.size(); i++) {
					Element buffer = (Element) itBuffer.next();
					String inputBuffer = buffer.getValue();
					str = SesamVitaleMT.srtConsulterDonnee(identifiant, dateReference, inputBuffer);

					bufferOut[i] = str.getBuffer();

					if (daemonGuiTools.getDaemonFrame() != null)
						daemonGuiTools.getDaemonFrame().setErreur(str.getError());
				}

				// The reply's API error is 0 whatever the individual calls returned. Per-item
				// codes only reach the daemon frame, where the last one stays displayed.
				out = generateRequest("SRT_ConsulterDonneeListe", bufferOut, 0, 0);

				if (sckDemon != null)
					sckDemon.sendCommand(out);
			} else {
				// Without any buffer element the reply is a single empty buffer with success
				// codes.
				out = generateRequest("SRT_ConsulterDonneeListe", "", 0, 0);

				if (sckDemon != null)
					sckDemon.sendCommand(out);
			}

		} catch (Exception e) {
			out = generateRequest("SRT_ConsulterDonneeListe", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	/**
	 * Applies the SRT rule named by Identifiant to the buffer.
	 */
	private ExchangeMessage fctSRT_AppliquerRegle(Element root) {

		logger.info("Execution de la fonction : SRT_AppliquerRegle");

		StreamSV str;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SRT_AppliquerRegle");

		try {

			String identifiant = root.getChild("function").getChild("name").getAttributeValue("Identifiant");
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			SesamVitaleMT.srtTermLIB();
			SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());
			// The buffer is passed as received; the SRT error becomes the API error of the reply.
			str = SesamVitaleMT.srtAppliquerRegle(identifiant, inputBuffer);
			out = generateRequest("SRT_AppliquerRegle", str.getBuffer(), str.getError(), 0);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());

		} catch (Exception e) {
			out = generateRequest("SRT_AppliquerRegle", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	/**
	 * Forwards the raw buffer to CLM.genericCall and returns its buffer and status.
	 */
	private ExchangeMessage fctCLM_genericCall(Element root) {

		logger.info("Execution de la fonction : CLM_genericCall");

		CLM clm;
		StreamSV str;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("CLM_genericCall");

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			clm = new CLM();

			str = clm.genericCall(inputBuffer);
			// The CLM status goes into the global error slot with API error 0, unlike the
			// SESAM-Vitale handlers, which use the API slot.
			out = generateRequest("CLM_genericCall", str.getBuffer(), 0, str.getError());

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());

		} catch (Exception e) {
			out = generateRequest("CLM_genericCall", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	/**
	 * Creates a spot file through EVP from the raw buffer.
	 */
	private ExchangeMessage fctEVP_createSpotFile(Element root) {

		logger.info("Execution de la fonction : EVP_createSpotFile");

		EVP evp;
		int errorCode;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("EVP_createSpotFile");

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			evp = new EVP();
			errorCode = evp.createSpotFile(inputBuffer);

			// The EVP result is only a status code, sent as the global error with an empty buffer.
			out = generateRequest("EVP_createSpotFile", "", 0, errorCode);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(errorCode);

		} catch (Exception e) {
			out = generateRequest("EVP_createSpotFile", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	/**
	 * Same as EVP_createSpotFile with the JSON variant of the EVP call.
	 */
	private ExchangeMessage fctEVP_createSpotFileJson(Element root) {

		logger.info("Execution de la fonction : EVP_createSpotFileJson");

		EVP evp;
		int errorCode;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("EVP_createSpotFileJson");

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			evp = new EVP();
			// The returned code becomes the global error and is also shown on the daemon frame.
			errorCode = evp.createSpotFileJson(inputBuffer);

			out = generateRequest("EVP_createSpotFileJson", "", 0, errorCode);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(errorCode);

		} catch (Exception e) {
			out = generateRequest("EVP_createSpotFileJson", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	/**
	 * Runs the EVP sparam step. The request carries no parameters that this handler reads.
	 */
	private ExchangeMessage fctEVP_executeSparam(Element root) {

		logger.info("Execution de la fonction : EVP_executeSparam");

		EVP evp;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("EVP_executeSparam");

		try {

			evp = new EVP();
			evp.executeSparam();

			// executeSparam returns nothing, so success is reported unless it throws.
			out = generateRequest("EVP_executeSparam", "", 0, 0);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(0);

		} catch (Exception e) {
			out = generateRequest("EVP_executeSparam", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	/**
	 * Reads a card counter on a reader chosen directly by canal and lecteur, with one reinit retry
	 * on a listed code.
	 */
	private ExchangeMessage fctGALSS_LireCompteurCarte(Element root) {

		logger.info("Execution de la fonction : LireCompteurCarte");

		StreamSV str;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("LireCompteurCarte");

		try {
			// canal and lecteur must be plain integers here and directly index
			// DemonMain.ressourceLecteur. The PCSC@ forms accepted elsewhere throw here and give
			// -1.
			int canal = (new Integer(root.getChild("function").getChild("name").getAttribute("canal").getValue())).intValue();
			int lecteur = (new Integer(root.getChild("function").getChild("name").getAttribute("lecteur").getValue())).intValue();

			// PCSC double mode forces index [0][0] whatever the request says.
			if (daemonGuiTools.getMyDaemon().getModeLecteur() == DemonMain.CONST_MODE_LECTEUR_PCSC_DOUBLE) {
				canal = 0;
				lecteur = 0;
			}

			int numCoupleur = (new Integer(root.getChild("function").getChild("name").getAttribute("NumCoupleur").getValue())).intValue();

			str = SesamVitaleMT.lireCompteurCarte(DemonMain.ressourceLecteur[canal][lecteur],
					numCoupleur);

			ErrorApi errorApiChecked = null;

			errorApiChecked = checkListeCodesErreurs(str.getError());
			if (errorApiChecked != null) {
				reinitAPISesamVitale();

				str = SesamVitaleMT.lireCompteurCarte(DemonMain.ressourceLecteur[canal][lecteur],
						numCoupleur);
			}

			// The reply is named LireCompteurCarte, without a counted prefix, so it does not enter
			// the statistics.
			out = generateRequest("LireCompteurCarte", str.getBuffer(), str.getError(), 0);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());

		} catch (Exception e) {
			out = generateRequest("LireCompteurCarte", "", 0, -1);

			if (daemonGuiTools.getProgressBarFrame() != null)
				daemonGuiTools.getProgressBarFrame().setVisible(false);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	//***************************************************************************
	//fct_SERVEUR_rechercherCodeCCAM
	//***************************************************************************
	/**
	 * Recherche des codes CCAM et récupération des libellés
	 */
	@SuppressWarnings("unused")
	private ExchangeMessage fct_SERVEUR_rechercherCodeCCAM(Element root) {
		logger.info("Execution de la fonction : _SERVEUR_rechercherCodeCCAM");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("_SERVEUR_rechercherCodeCCAM");

		Base64 b64 = new Base64();
		StringBuffer bufferXMLOut = new StringBuffer(32000);
		StringBuffer bufferXMLHeader = new StringBuffer(256);
		// Prices get two decimals and a euro sign, with the decimal separator of the default
		// locale.
		DecimalFormat formatMonetaire = new DecimalFormat("#0.00 €");
		Utilitaires util = new Utilitaires();

		// The header describing the three columns is sent even on failure, where it is the only
		// content.
		bufferXMLHeader.append("<header>");
		bufferXMLHeader.append("<column name=\"CODE\">Code</column>");
		bufferXMLHeader.append("<column name=\"LIBELLE\">Libell&#233; de l'acte</column>");
		bufferXMLHeader.append("<column name=\"PRIX\">Prix</column>");
		bufferXMLHeader.append("</header>");


		try {

			SesamVitaleMT.srtTermLIB();
			SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());

			String monFiltre = root.getChild("function").getChild("name").getAttributeValue("Filtre");
			// The filter search returns group 3000, whose first element holds the number of codes
			// found and the codes themselves.
			StreamSV streamOut = SesamVitaleMT.srtRechercherParFiltre(monFiltre);

			DecodageAPI decapi = new DecodageAPI();

			if (streamOut.getError() == 0) {

				ObjGrpInfo objetGrp3000 = decapi.decodeBufferComplet(b64.decode(streamOut.getBuffer()));
				GRP_3000 grp3000 = (GRP_3000) objetGrp3000.elementAt(0);

				int nbCodesActes = new Integer(((GRP_3000) objetGrp3000.elementAt(0)).NombreCodesActes).intValue();


				for (int i = 0; i < nbCodesActes; i++) {

					// Each code gets two lookups dated today. CCAM-37 with a group 3102 (activity
					// 1, phase 0) returns group 3117 with the price. CCAM-7 with a group 3100
					// returns group 3112 with the label.
					GRP_3100 grp3100 = new GRP_3100();
					grp3100.CodeActeCCAM = grp3000.CodeNiemeActeTrouve[i];
					ObjGrpInfo grps2 = new ObjGrpInfo();
					grps2.add(grp3100);

					//PRIX
					GRP_3102 grp3102 = new GRP_3102();
					grp3102.CodeActeCCAM = grp3000.CodeNiemeActeTrouve[i];
					grp3102.CodeActivite = "1";
					grp3102.CodePhase = "0";
					ObjGrpInfo grps = new ObjGrpInfo();
					grps.add(grp3102);

					Date dateJour = new Date();
					SimpleDateFormat dateStandard = new SimpleDateFormat("yyyyMMdd");

					b64.encode(grps.genererBloc());
					b64.encode(grps2.genererBloc());

					StreamSV streamPrix = SesamVitaleMT.srtConsulterDonnee("CCAM-37", dateStandard.format(dateJour), b64.encode(grps.genererBloc()));
					ObjGrpInfo grps3117 = decapi.decodeBufferComplet(b64.decode(streamPrix.getBuffer()));
					GRP_3117 grp3117 = new GRP_3117();
					// Defaults cover empty answers: a price of 0 and an empty label.
					grp3117.Montant = "0";
					if (grps3117.size() > 0) {
						grp3117 = (GRP_3117) grps3117.elementAt(0);
					}


					StreamSV streamLibelle = SesamVitaleMT.srtConsulterDonnee("CCAM-7", dateStandard.format(dateJour), b64.encode(grps2.genererBloc()));
					ObjGrpInfo grps3112 = decapi.decodeBufferComplet(b64.decode(streamLibelle.getBuffer()));
					GRP_3112 grp3112 = new GRP_3112();
					grp3112.Texte = "";
					if (grps3112.size() > 0) {
						grp3112 = (GRP_3112) grps3112.elementAt(0);
					}

					// Codes without a label are left out of the list.
					if (grp3112.Texte.length() > 0) {
						bufferXMLOut.append("<record>");
						bufferXMLOut.append("<CODE>" + ((GRP_3000) objetGrp3000.elementAt(0)).CodeNiemeActeTrouve[i] + "</CODE>");
						bufferXMLOut.append("<LIBELLE>" + util.xmlFormat(grp3112.Texte) + "</LIBELLE>");
						// Montant is read in hundredths: 2500 becomes 25.00 €, or 25,00 € in a
						// locale with a decimal comma. The label is escaped with xmlFormat; the
						// code is inserted as it is.
						bufferXMLOut.append("<PRIX>" + formatMonetaire.format( (new Double(grp3117.Montant)).doubleValue() / 100) + " </PRIX>");
						bufferXMLOut.append("</record>");
					}
				}
			}
			// The whole table is base64 encoded. The reported API error is that of the filter
			// search; the price and label lookups do not affect it.
			out = this.generateRequest("_SERVEUR_rechercherCodeCCAM", b64.encode(bufferXMLHeader.toString() + bufferXMLOut.toString()), streamOut.getError(), 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(streamOut.getError());

		} catch (Exception e) {
			out = this.generateRequest("_SERVEUR_rechercherCodeCCAM", b64.encode(bufferXMLHeader.toString()), 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;

	}
	//***************************************************************************
	//*************************************************************** FIN FONCTION

	//***************************************************************************
	//fctSRT_ControleComplet
	//***************************************************************************
	/**
	 * Contrôle complet SESAM-Vitale du buffer reçu
	 */
	private ExchangeMessage fctSRT_ControleComplet(Element root) {
		logger.info("Execution de la fonction : SRT_ControleComplet");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SRT_ControleComplet");

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			// The full control runs after reinitialising SRT, and the input and output groups are
			// shown when the SRT display setting is on.
			SesamVitaleMT.srtTermLIB();
			SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());

			//Lancement du contrôle SESAM-Vitale
			StreamSV str = SesamVitaleMT.srtControleComplet(inputBuffer);
			if (DaemonConfiguration.afficherGroupesInformationsSRT) {
				StreamSV strInput = new StreamSV();
				strInput.setBuffer(inputBuffer);
				new FRM_GroupesInformations("SRT_ControleComplet (entrée)", strInput, true, true, true, true);
				new FRM_GroupesInformations("SRT_ControleComplet (sortie)", str, true, true, true, true);
			}

			out = this.generateRequest("SRT_ControleComplet", str.getBuffer(), str.getError(), 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());
		} catch (Exception e) {
			out = this.generateRequest("SRT_ControleComplet", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;

	}
	//***************************************************************************
	//*************************************************************** FIN FONCTION

	//***************************************************************************
	//fctTSV_adri
	//***************************************************************************
	/**
	 * ADRi via CryptoLib
	 */
	private ExchangeMessage fctTSV_adri(Element root) {

		logger.info("Execution de la fonction : TSV_adri");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_adri");
		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			// The teleservice receives the CryptoLib resource as its PS resource, found through
			// the SSV_LireConfiguration lookup if needed.
			String ressourcePS = mapRes.getRessourcePSCryptolib();
			String ressourceLecteur = mapRes.getRessourceLecteur();

			logger.info("Lancement du téléservice");
			boolean activerBusyFrame = false;
			if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1) {
				activerBusyFrame = true;
			}

			//ADRI
			logger.info("Initialisation de la classe des Téléservices");
			TeleservicesSV tsv = new TeleservicesSV();

			String bufferOut = "";

			//Pré-série

			// Entités externes désactivées pour le XML reçu
			SAXBuilder builder = new SAXBuilder();
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// The input buffer is base64 of an XML document, and only its optional PRESERIE child
			// is read here; the full base64 buffer is what goes to the teleservice. External
			// entities are disabled for this parse.
			Document docXml = builder.build(new StringReader(new String(new Base64().decode(inputBuffer))));
			Element root2 = docXml.getRootElement();
			String preserie = "";
			if (root2.getChild("PRESERIE") != null) preserie = root2.getChild("PRESERIE").getValue();

			int reponseInjection = JOptionPane.NO_OPTION;
			// PRESERIE=1 replaces the live call with a response file from the configured
			// pre-series directory. If that file is missing, the reply carries an empty buffer
			// with success codes.
			if (preserie.equalsIgnoreCase("1")) {
				reponseInjection = JOptionPane.YES_OPTION;
				String nomFic = DaemonConfiguration.repertoireFichierFichierPreserie + System.getProperty("file.separator") + "REP_ADRi_N_DUPONT.xml";
				File f = new File(nomFic);

				if (f.exists()) {
					String bufferXML = new Base64().encode("<root><fichier>" + nomFic + "</fichier></root>");
					logger.info("Lancement de la méthode ADRI du téléservice - Mode Préserie APCV");
					bufferOut = tsv.teleserviceAdriHomologationFile(bufferXML);
				} else {
					logger.error("Fichier de préserie inexistant dans le répertoire ! \n");
				}
			} else {
				//Affichage des traces
				if (DaemonConfiguration.afficherTracesTeleservices) {

					logger.info("Affichage des traces du téléservices");
					// In trace mode the user may inject a response file instead of calling the
					// service. OS type 2 asks for a path in a text dialog, other systems use a
					// file chooser. A blank, missing or cancelled choice falls back to the live
					// call.
					reponseInjection = JOptionPane.showConfirmDialog(daemonGuiTools.getBusyFrame(), "Souhaitez-vous injecter un fichier permettant de remplacer la réponse du téléservice ADRI ?", "Mode CNDA - Tests ADRI", JOptionPane.YES_NO_OPTION);

					if (reponseInjection == JOptionPane.YES_OPTION) {

						if (Utilitaires.getOSType() == 2) {
							String repFichierInjection = JOptionPane.showInputDialog("Indiquez le chemin complet du fichier à injecter : ");
							if (repFichierInjection != null && !repFichierInjection.isEmpty() && new File(repFichierInjection).exists()) {
								String bufferXML = new Base64().encode("<root><fichier>" + new File(repFichierInjection).getAbsolutePath() + "</fichier></root>");
								bufferOut = tsv.teleserviceAdriHomologationFile(bufferXML);
							} else {
								logger.info("Lancement de la méthode ADRI du téléservice");
								bufferOut = tsv.teleserviceAdri(inputBuffer, ressourcePS, ressourceLecteur, activerBusyFrame, daemonGuiTools.getBusyFrame());
							}
						} else {

							JFileChooser choix = new JFileChooser();
							int retour = choix.showOpenDialog(daemonGuiTools.getBusyFrame());
							if (retour == JFileChooser.APPROVE_OPTION) {
								String bufferXML = new Base64().encode("<root><fichier>" + choix.getSelectedFile().getAbsolutePath() + "</fichier></root>");
								bufferOut = tsv.teleserviceAdriHomologationFile(bufferXML);
							} else {
								logger.info("Lancement de la méthode ADRI du téléservice");
								bufferOut = tsv.teleserviceAdri(inputBuffer, ressourcePS, ressourceLecteur, activerBusyFrame, daemonGuiTools.getBusyFrame());
							}
						}
					} else {
						logger.info("Lancement de la méthode ADRI du téléservice");
						bufferOut = tsv.teleserviceAdri(inputBuffer, ressourcePS, ressourceLecteur, activerBusyFrame, daemonGuiTools.getBusyFrame());
					}
				} else {
					logger.info("Lancement de la méthode ADRI du téléservice");
					bufferOut = tsv.teleserviceAdri(inputBuffer, ressourcePS, ressourceLecteur, activerBusyFrame, daemonGuiTools.getBusyFrame());
				}
			}


			//Log
			if (DaemonConfiguration.afficherTracesTeleservices) {
				// Traces are shown only for live calls, when the answer is NO_OPTION; pre-series
				// and injected responses skip them. The result is base64 of a serialized
				// ADRResponse whose logs hold the payloads.
				try {
					ADRResponse retVal = new ADRResponse();
					ByteArrayInputStream bis = new ByteArrayInputStream(new Base64().decode(bufferOut));
					ObjectInputStream ois = new ObjectInputStream(bis);
					retVal = (ADRResponse) ois.readObject();
					ois.close();
					bis.close();

					String payloadEnvoye = "";
					String payloadRecu = "";

					if (reponseInjection == JOptionPane.NO_OPTION) {
						if (retVal != null && !retVal.getLogIn().isEmpty() && !retVal.getLogOut().isEmpty()) {
							// Each payload starts 9 characters after "Payload: ", the marker's
							// length, and ends at the first "----------" found from index 240.
							// With the marker at index 100 the payload starts at 109. A log
							// without these markers throws, and the failure is only logged.
							payloadRecu = retVal.getLogIn().substring(retVal.getLogIn().indexOf("Payload: ") + 9, retVal.getLogIn().indexOf("----------", 240));
							payloadEnvoye = retVal.getLogOut().substring(retVal.getLogOut().indexOf("Payload: ") + 9, retVal.getLogOut().indexOf("----------", 240));

							Format format = Format.getPrettyFormat();
							format.setIndent("   ");

							String payloadEnvoyeFormatted = (new XMLOutputter(format)).outputString((new SAXBuilder()).build(new StringReader(payloadEnvoye)));
							String payloadRecuFormatted = (new XMLOutputter(format)).outputString((new SAXBuilder()).build(new StringReader(payloadRecu)));

							new FRM_AFFICHAGE(payloadEnvoyeFormatted, "ADRi requete envoyée");
							new FRM_AFFICHAGE(payloadRecuFormatted, "ADRi reponse reçue");
						}
					}
				} catch (Exception e) {
					logger.error("Impossible d'afficher les traces ADRi ! \n", e);
				}
			}

			// The teleservice result is passed through unchanged with success codes; errors inside
			// it are not inspected here.
			out = this.generateRequest("TSV_adri", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(0);

			if (daemonGuiTools.getBusyFrame() != null)
				daemonGuiTools.getBusyFrame().dispose();
		} catch (Exception e) {
			out = this.generateRequest("TSV_adri", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
			System.out.println(e);
		} finally {
			// The busy frame is disposed in finally too, so both outcomes close it.
			if (daemonGuiTools.getBusyFrame() != null)
				daemonGuiTools.getBusyFrame().dispose();
		}
		return out;
	}
	//***************************************************************************
	//*************************************************************** FIN FONCTION

	//***************************************************************************
	//fctTSV_tpg_abonnement
	//***************************************************************************
	/**
	 * Appel du téléservice des abonnements TPG
	 */
	private ExchangeMessage fctTSV_tpg_abonnement(Element root) {


		logger.info("Execution de la fonction : fctTSV_tpg_abonnement");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_tpg_abonnement");
		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePSCryptolib();
			String ressourceLecteur = mapRes.getRessourceLecteur();

			TeleservicesSV tsv = new TeleservicesSV();
			// Calls the TPG subscription teleservice with the CryptoLib and reader resources and
			// forwards its result. No busy frame is shown.
			String bufferOut = tsv.teleserviceTPGAbonnement(inputBuffer, ressourcePS, ressourceLecteur);

			out = this.generateRequest("TSV_tpg_abonnement", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(0);
		} catch (Exception e) {
			e.printStackTrace();
			out = this.generateRequest("TSV_tpg_abonnement", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}
		return out;
	}
	//***************************************************************************
	//*************************************************************** FIN FONCTION

	//***************************************************************************
	//fctTSV_tpg_convention
	//***************************************************************************
	/**
	 * Appel du téléservice des conventions TPI
	 */
	private ExchangeMessage fctTSV_tpg_convention(Element root) {


		logger.info("Execution de la fonction : fctTSV_tpg_convention");

		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_tpg_convention");
		try {
			// The busy frame message is best effort: any exception, including a missing frame, is
			// ignored.
			if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1)
				try {
					daemonGuiTools.getBusyFrame().showAction(15, "Appel du téléservice des conventions TPI", null);
				} catch (Exception ignore) {
				}

			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePSCryptolib();
			String ressourceLecteur = mapRes.getRessourceLecteur();

			TeleservicesSV tsv = new TeleservicesSV();
			String bufferOut = tsv.teleserviceTPGConvention(inputBuffer, ressourcePS, ressourceLecteur);

			out = this.generateRequest("TSV_tpg_convention", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(0);
		} catch (Exception e) {
			e.printStackTrace();
			out = this.generateRequest("TSV_tpg_convention", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		} finally {
			// The busy frame is disposed on every exit through finally.
			if (daemonGuiTools.getBusyFrame() != null)
				daemonGuiTools.getBusyFrame().dispose();
		}
		return out;
	}
	//***************************************************************************
	//*************************************************************** FIN FONCTION

	//***************************************************************************
	//fctTSV_tpg_idb
	//***************************************************************************
	/**
	 * Interrogation des droits AMC en ligne
	 */
	private ExchangeMessage fctTSV_tpg_idb(Element root) {
		logger.info("Execution de la fonction : fctTSV_tpg_idb");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_tpg_idb");
		try {
			if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1)
				try {
					daemonGuiTools.getBusyFrame().showAction(15, "Interrogation des droits AMC en ligne", null);
				} catch (Exception ignore) {
				}

			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePSCryptolib();
			String ressourceLecteur = mapRes.getRessourceLecteur();

			TeleservicesSV tsv = new TeleservicesSV();
			// Same flow as TSV_tpg_convention with the IDB teleservice; its result is forwarded
			// unchanged.
			String bufferOut = tsv.teleserviceTPGIDB(inputBuffer, ressourcePS, ressourceLecteur);

			out = this.generateRequest("TSV_tpg_idb", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(0);
		} catch (Exception e) {
			e.printStackTrace();
			out = this.generateRequest("TSV_tpg_idb", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		} finally {
			if (daemonGuiTools.getBusyFrame() != null)
				daemonGuiTools.getBusyFrame().dispose();
		}

		return out;
	}
	//***************************************************************************
	//*************************************************************** FIN FONCTION

	/**
	 * Exécute le téléservice TPG CLC
	 * 
	 * @param root
	 * @return l'ExchangeMessage contenant le XML de sortie.
	 */
	private ExchangeMessage fctTSV_tpg_clc(Element root) {
		logger.info("Execution de la fonction : fctTSV_tpg_clc");
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_tpg_clc");

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			// Resources are resolved before the busy frame message here, so a missing canal fails
			// before anything is shown.
			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePSCryptolib();
			String ressourceLecteur = mapRes.getRessourceLecteur();

			if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1) {
				try {
					daemonGuiTools.getBusyFrame().showAction(15, "Calcul des montants AMC en ligne", null);
				} catch (Exception e) {
				}
			}

			String bufferOut;
			TeleservicesSV tsv = new TeleservicesSV();
			bufferOut = tsv.teleserviceTPGCLC(inputBuffer, ressourcePS, ressourceLecteur);

			out = generateRequest("TSV_tpg_clc", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(0);

		} catch (Exception e) {
			e.printStackTrace();
			out = generateRequest("TSV_tpg_clc", "", 0, -1);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
		} finally {
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}
		}
		return out;
	}

	/**
	 * Exécute le téléservice Inter AMC 
	 * 
	 * @param root
	 * @return l'ExchangeMessage contenant le XML de sortie.
	 */
	private ExchangeMessage fctTSV_inter_amc(Element root) {
		logger.info("Execution de la fonction : fctTSV_inter_amc");
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_inter_amc");

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePSCryptolib();
			String ressourceLecteur = mapRes.getRessourceLecteur();

			if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1) {
				try {
					daemonGuiTools.getBusyFrame().showAction(15, "Appel de l'annuaire AMC en ligne", null);
				} catch (Exception e) {
				}
			}

			String bufferOut;
			TeleservicesSV tsv = new TeleservicesSV();
			bufferOut = tsv.teleserviceInterAMC(inputBuffer, ressourcePS, ressourceLecteur);

			// In trace mode the result is decoded as a serialized InterAMC. The sent log falls
			// back to its raw text when it has no "Payload: " marker, and each log is handled in
			// its own try, so one bad log does not hide the other.
			if(DaemonConfiguration.afficherTracesTeleservices) {
				try {
					InterAMC retVal = new InterAMC();
					ByteArrayInputStream bis = new ByteArrayInputStream(new Base64().decode(bufferOut));
					ObjectInputStream ois = new ObjectInputStream(bis);
					retVal = (InterAMC) ois.readObject();
					ois.close();
					bis.close();

					Format format = Format.getPrettyFormat();
					format.setIndent("   ");

					if (retVal != null && !retVal.getLogOut().isEmpty()) {
						try {
							String payloadEnvoye = "";
							int idxPayload = retVal.getLogOut().indexOf("Payload: ");
							if(idxPayload > -1) {
								payloadEnvoye = retVal.getLogOut().substring(idxPayload + 9, 
										retVal.getLogOut().indexOf("----------", 240));
								String payloadEnvoyeFormatted = new XMLOutputter(format).outputString(
										new SAXBuilder().build(new StringReader(payloadEnvoye)));
								new FRM_AFFICHAGE(payloadEnvoyeFormatted, "Annuaire AMC - requete envoyée");
							} else {
								new FRM_AFFICHAGE(retVal.getLogOut(), "Annuaire AMC - données à envoyer au téléservice");
							}					
						} catch(Exception e) {
							logger.error("Pas de trace retournée en entrée du téléservice annuaire AMC");
						}
					}

					if (retVal != null && !retVal.getLogIn().isEmpty()) {
						try {
							String payloadRecu = "";
							payloadRecu = retVal.getLogIn().substring(retVal.getLogIn().indexOf("Payload: ") + 9,
									retVal.getLogIn().indexOf("----------", 240));
							String payloadRecuFormatted = new XMLOutputter(format).outputString(
									new SAXBuilder().build(new StringReader(payloadRecu)));
							new FRM_AFFICHAGE(payloadRecuFormatted, "Annuaire AMC - reponse reçue");			
						} catch(Exception e) {
							logger.error("Pas de trace retournée en sortie du téléservice annuaire AMC");
						}
					}
				} catch(Exception e) {
					logger.error("Impossible d'afficher les traces de l'annuaire AMC ! \n", e);
				}
			}

			out = generateRequest("TSV_inter_amc", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(0);
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}

		} catch (Exception e) {
			e.printStackTrace();
			out = generateRequest("TSV_inter_amc", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		} finally {
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}
		}
		return out;
	}
	
	/**
	 * Calls the IMTI teleservice. In trace mode a response file may be injected instead, and the
	 * busy frame is disposed after the call.
	 */
	private ExchangeMessage fctTSV_imti(Element root) {

		logger.info("Execution de la fonction : TSV_imti");

		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_imti");
		}

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePSCryptolib();
			String ressourceLecteur = mapRes.getRessourceLecteur();

			// activerBusyFrame also requires an existing frame, so the later showAction call needs
			// no null test.
			boolean activerBusyFrame = false;						

			if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1 &&
					daemonGuiTools.getBusyFrame() != null) {
				activerBusyFrame = true;				
			}

			TeleservicesSV tsv = new TeleservicesSV();
			String bufferOut = "";

			// 1 is JOptionPane.NO_OPTION. It stays so when traces are off, and only an approved
			// file choice marks the response as injected.
			int reponseInjection = 1;
			boolean isInjectedFile = false;
			if(DaemonConfiguration.afficherTracesTeleservices) {
				logger.info("Affichage des traces du téléservices");
				reponseInjection = JOptionPane.showConfirmDialog(daemonGuiTools.getBusyFrame(),
						"Souhaitez-vous injecter un fichier permettant de remplacer la réponse du téléservice IMTI ?", 
						"Mode CNDA - Tests IMTI", JOptionPane.YES_NO_OPTION);

				if(reponseInjection == JOptionPane.YES_OPTION) {
					JFileChooser choix = new JFileChooser();
					int retour = choix.showOpenDialog(daemonGuiTools.getBusyFrame());
					// Ainsi, si l'utilisateur clique sur le bouton Ouvrir
					if(retour == JFileChooser.APPROVE_OPTION){
						String bufferXML = new Base64().encode("<root><fichier>".concat(choix.getSelectedFile().
								getAbsolutePath()).concat("</fichier></root>"));
						isInjectedFile = true;
						bufferOut = tsv.teleserviceImtiHomologationFile(bufferXML);
					}
				}            	
			}

			// Without an injected file the live IMTI call runs, including when the user said yes
			// but then cancelled the chooser.
			if(!isInjectedFile) {
				logger.info("Lancement de la méthode IMTI du téléservice");
				if (activerBusyFrame) {
					daemonGuiTools.getBusyFrame().showAction(15, "Appel du téléservice IMTI en cours...");
				}

				bufferOut = tsv.teleserviceImti(inputBuffer, ressourcePS, ressourceLecteur);
			}

			out = generateRequest("TSV_imti", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(0);
			}
		} catch (Exception e) {
			out = generateRequest("TSV_imti", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

		}

		// The busy frame is disposed after the try rather than in a finally. Since the catch does
		// not rethrow, this covers both outcomes.
		if (daemonGuiTools.getBusyFrame() != null) {
			daemonGuiTools.getBusyFrame().dispose();
		}	

		return out;
	}	

	/**
	 * Exécute le téléservice ADRI en homologation par fichier
	 * 
	 * @param root
	 * @return l'ExchangeMessage contenant le XML de sortie.
	 */
	private ExchangeMessage fctTSV_adri_hf(Element root) {
		logger.info("Execution de la fonction : TSV_adri_hf");

		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_adri_hf");
		}

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			TeleservicesSV tsv = new TeleservicesSV();
			// The request buffer goes straight to teleserviceAdriHomologationFile, the method
			// TSV_adri calls with a base64 root/fichier document. No card resources are needed.
			String bufferOut = tsv.teleserviceAdriHomologationFile(inputBuffer);

			out = generateRequest("TSV_adri_hf", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(0);
			}
		} catch (Exception e) {
			// The failure reply is named TSV_adri, while the success reply is TSV_adri_hf.
			out = generateRequest("TSV_adri", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

		}
		return out;
	}

	/**
	 * Reads an IMTI response from a homologation file given in the request, without card
	 * resources.
	 */
	private ExchangeMessage fctTSV_imti_hf(Element root) {

		logger.info("Execution de la fonction : TSV_imti_hf");

		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_imti_hf");
		}

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			TeleservicesSV tsv = new TeleservicesSV();
			String bufferOut = tsv.teleserviceImtiHomologationFile(inputBuffer);

			out = generateRequest("TSV_imti_hf", bufferOut, 0, 0);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}

			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(0);
			}
		} catch (Exception e) {
			// The failure reply is named TSV_imti, while the success reply is TSV_imti_hf.
			out = generateRequest("TSV_imti", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

		}

		return out;
	}

	/**
	 * Scans a card over NFC through AppCv, showing a scan prompt on the busy frame for style 1.
	 */
	private ExchangeMessage fctTSV_apCv_lecture_carte_nfc(Element root) {
		logger.info("Execution de la fonction : fctTSV_apCv_lecture_carte");
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_apCv_lecture_carte");

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1) {
				try {
					daemonGuiTools.getBusyFrame().showAction(15, "Veuillez scanner votre carte !", null);
				} catch (Exception e) {
				}
			}


			// The NFC result carries both an output string and an error code. The code goes into
			// the global error slot, while the daemon frame is set to 0.
			RetourNFC retourNFC = AppCv.scanNFC(inputBuffer);
			String bufferOut = retourNFC.getChaineOutput();
			int codeErreur = retourNFC.getCodeErreur();			


			out = generateRequest("TSV_apCv_lecture_carte", bufferOut, 0, codeErreur);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
			
			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(0);
			
		} catch (Exception e) {
			logger.error("", e);
			out = generateRequest("TSV_apCv_lecture_carte", "", 0, -1);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
		} finally {
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}
		}
		return out;
	}

	/**
	 * Authenticates the user through the ApCV teleservice with the CryptoLib resource only; no
	 * reader resource is passed.
	 */
	private ExchangeMessage fctTSV_ApCV_Authentifier_Utilisateur_Proximite(Element root) {
		logger.info("Execution de la fonction : fctTSV_ApCV_Authentifier_Utilisateur_Proximite");
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_APCV_AUT_UTILISATEUR");

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePSCryptolib();

			if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1) {
				try {
					daemonGuiTools.getBusyFrame().showAction(15, "Authentification de l'utilisateur via l'ApCV", null);
				} catch (Exception e) {
				}
			}

			String bufferOut;
			TeleservicesSV tsv = new TeleservicesSV();
			bufferOut = tsv.teleserviceApCVAuthentifierUtilisateurProximite(inputBuffer, ressourcePS);
			
			// In trace mode the result is decoded as a serialized ApCV, and both logs are shown
			// through displayLogInLogOutExchange. Any failure there is only logged.
			if(DaemonConfiguration.afficherTracesTeleservices) {
				try {
					ApCV retVal = new ApCV();
					ByteArrayInputStream bis = new ByteArrayInputStream(new Base64().decode(bufferOut));
					ObjectInputStream ois = new ObjectInputStream(bis);
					retVal = (ApCV) ois.readObject();
					ois.close();
					bis.close();
					if(retVal != null) {
						displayLogInLogOutExchange("ApCV Authentifier Utilisateur Proximite", 
								retVal.getLogIn(), retVal.getLogOut());
					}
				} catch(Exception e) {
					logger.error("Impossible d'afficher les traces ApCV Authentifier Utilisateur Proximite ! \n", e);
				}
			}

			// The reply is named TSV_APPCV_AUT_UTILISATEUR, with a double P, unlike the request
			// name TSV_APCV_AUT_UTILISATEUR.
			out = generateRequest("TSV_APPCV_AUT_UTILISATEUR", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(0);
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}

		} catch (Exception e) {
			logger.error("Erreur APCV générale !",e);
			out = generateRequest("TSV_APPCV_AUT_UTILISATEUR", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);

		} finally {			
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}
		}
		return out;
	}

	/**
	 * Restores an ApCV context through the teleservice, following the same pattern as the
	 * authentication call.
	 */
	private ExchangeMessage fctTSV_ApCV_Restituer_Contexte(Element root) {
		logger.info("Execution de la fonction : fctTSV_ApCV_Restituer_Contexte");
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_APCV_RESTITUER_CONTEXTE");

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePSCryptolib();

			if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1) {
				try {
					daemonGuiTools.getBusyFrame().showAction(15, "Appel à la restitution du contexte pour l'ApCV", null);
				} catch (Exception e) {
				}
			}

			String bufferOut;
			TeleservicesSV tsv = new TeleservicesSV();

			// The teleservice receives the raw buffer and the CryptoLib resource; its result is
			// forwarded unchanged.
			bufferOut = tsv.teleserviceApCVRestituerContexteApCV(inputBuffer, ressourcePS);
			
			if(DaemonConfiguration.afficherTracesTeleservices) {
				try {
					ApCV retVal = new ApCV();
					ByteArrayInputStream bis = new ByteArrayInputStream(new Base64().decode(bufferOut));
					ObjectInputStream ois = new ObjectInputStream(bis);
					retVal = (ApCV) ois.readObject();
					ois.close();
					bis.close();
					if(retVal != null) {
						displayLogInLogOutExchange("ApCV Restituer Contexte", 
								retVal.getLogIn(), retVal.getLogOut());
					}
				} catch(Exception e) {
					logger.error("Impossible d'afficher les traces ApCV Restituer Contexte ! \n", e);
				}
			}

			out = generateRequest("TSV_APCV_RESTITUER_CONTEXTE", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(0);
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}

		} catch (Exception e) {
			e.printStackTrace();
			out = generateRequest("TSV_APCV_RESTITUER_CONTEXTE", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		} finally {
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}
		}
		return out;
	}

	/**
	 * Destroys an ApCV context. Unlike the other ApCV calls it shows no busy frame message, but
	 * still disposes the frame at the end.
	 */
	private ExchangeMessage fctTSV_ApCV_Detruire_Contexte(Element root) {
		logger.info("Execution de la fonction : fctTSV_ApCV_Detruire_Contexte");
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_APCV_DETRUIRE_CONTEXTE");

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePSCryptolib();

			String bufferOut;
			TeleservicesSV tsv = new TeleservicesSV();

			// Trace handling decodes the result as a serialized ApCV, as in the other ApCV
			// handlers.
			bufferOut = tsv.teleserviceApCVDetruireContexte(inputBuffer, ressourcePS);
			
			if(DaemonConfiguration.afficherTracesTeleservices) {
				try {
					ApCV retVal = new ApCV();
					ByteArrayInputStream bis = new ByteArrayInputStream(new Base64().decode(bufferOut));
					ObjectInputStream ois = new ObjectInputStream(bis);
					retVal = (ApCV) ois.readObject();
					ois.close();
					bis.close();
					if(retVal != null) {
						displayLogInLogOutExchange("ApCV Detruire Contexte", 
								retVal.getLogIn(), retVal.getLogOut());
					}
				} catch(Exception e) {
					logger.error("Impossible d'afficher les traces ApCV Detruire Contexte ! \n", e);
				}
			}
			
			out = generateRequest("TSV_APCV_DETRUIRE_CONTEXTE", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(0);
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}

		} catch (Exception e) {
			e.printStackTrace();
			out = generateRequest("TSV_APCV_DETRUIRE_CONTEXTE", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		} finally {
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}
		}
		return out;
	}

	/**
	 * *** Sesam Vitale ***.
	 *
	 * @param root the root
	 * @return the exchange message
	 */
	// appel de la fonction ApCV_SignerVitale.
	private ExchangeMessage fctTSV_ApCV_SignerVitale (Element root)
	{
		logger.info("Execution de la fonction : fctTSV_ApCV_SignerVitale");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_ApCV_SignerVitale");

		try
		{
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			// on recupere les ressources mappees.
			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePSCryptolib();

			// affichage du PogressBar
			if ((daemonGuiTools.isShowPbar()) & ((GuiConfiguration.CONST_STYLE == 1)))
			try { daemonGuiTools.getBusyFrame().showAction(15,"Signature de la FSE via ApCV", null); } catch(Exception _ex) { }

			// on appelle l'appli TSV via un appel Java
			TeleservicesSV tsv = new TeleservicesSV();
			// Signs with the CryptoLib resource. In trace mode the result is decoded as a
			// serialized SignerVitale to show its logs.
			String bufferOut = tsv.teleserviceApCVSignerVitale(inputBuffer,ressourcePS);

			// traces
			if (DaemonConfiguration.afficherTracesTeleservices)
			{
				try
				{
					SignerVitale retVal = new SignerVitale();
					ByteArrayInputStream bis = new ByteArrayInputStream((new Base64()).decode(bufferOut));
					ObjectInputStream ois = new ObjectInputStream(bis);
					retVal = (SignerVitale)ois.readObject();
					ois.close();
					bis.close();
					if (retVal != null) displayLogInLogOutExchange("ApCV Signer Vitale",retVal.getLogIn(),retVal.getLogOut());
				}
				catch (Exception e)
				{
					logger.error("Impossible d'afficher les traces ApCV Signer Vitale ! \n", e);
				}
			}


			// generation de la reponse
			out = generateRequest("TSV_ApCV_SignerVitale", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			// effacement de la barre de progression
			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(0);
			if (daemonGuiTools.getBusyFrame() != null) daemonGuiTools.getBusyFrame().dispose();

		}
		catch(Exception e)
		{
			e.printStackTrace();
			out = generateRequest("TSV_ApCV_SignerVitale", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}
		finally
		{
			if (daemonGuiTools.getBusyFrame() != null) daemonGuiTools.getBusyFrame().dispose();			
		}
		return out;
	}

	/**
	 * Reinitialisation des API Sesam Vitale
	 */
	private void reinitAPISesamVitale ()
	{
		logger.info("Réinitialisation des API Sesam Vitale");
		// The single place where the full library reinitialisation is triggered. Handlers call it
		// before their one retry on listed codes, and ACCESS and LireCartePS call it directly.
		SesamVitaleMT.reinitFullLibrary();
	}

	/**
	 * Appel de la fonction SSV_FormaterFactures2.
	 *
	 * @param root     le document envoi par le daemon.
	 * @return         message de réponse.
	 */
	private ExchangeMessage fctSSV_FormaterFactures2 (Element root)
	{
		logger.info("Execution de la fonction : SSV_FormaterFactures2");
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_FormaterFactures2");

		// affichage du PogressBar
		if(daemonGuiTools.getProgressBarFrame() != null)
		{
			if ((daemonGuiTools.isShowPbar()) & (GuiConfiguration.CONST_STYLE == 0)) daemonGuiTools.getProgressBarFrame().setVisible(true);
			daemonGuiTools.getProgressBarFrame().setInfos ("Validation de la feuille de soins...");
			daemonGuiTools.getProgressBarFrame().setIco(3);
		}

		try
		{
			// FactureACreer, ModeSecur and TypeFlux each contribute their first character. No
			// reader or holder code is involved, so there is no 65313 dialog.
			char factureACreer = root.getChild("function").getChild("name").getAttributeValue("FactureACreer").charAt(0);
			char modeSecur = root.getChild("function").getChild("name").getAttributeValue("ModeSecur").charAt(0);
			char typeFlux = root.getChild("function").getChild("name").getAttributeValue("TypeFlux").charAt(0);
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			StreamSV streamOut = SesamVitaleMT.ssvFormaterFactures2 (factureACreer, modeSecur, typeFlux, inputBuffer);
			ErrorApi errorApiChecked = null;

			// si l'erreur fait partie de la liste des codes d'erreur connus, on réinitialise totalement les API Sesam Vitale et on rejoue la fonction
			errorApiChecked = checkListeCodesErreurs (streamOut.getError());
			if (errorApiChecked != null)
			{
				reinitAPISesamVitale();
				streamOut = SesamVitaleMT.ssvFormaterFactures2 (factureACreer, modeSecur, typeFlux, inputBuffer);
			}

			// affiche les groupes d'informations si demande
			if (DaemonConfiguration.afficherGroupesInformationsSSV)
			{
				if(daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(false);
				StreamSV streamIn = new StreamSV();
				streamIn.setBuffer(inputBuffer);
				new FRM_GroupesInformations("SSV_FormaterFactures (entr\u00E9e)", streamIn, true, true, true, true);
				new FRM_GroupesInformations("SSV_FormaterFactures (sortie)", streamOut, true, true, true, true);
	
				if ((daemonGuiTools.isShowPbar()) & (GuiConfiguration.CONST_STYLE == 0))
					if(daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(true);
			}

			// supprime la progress bar
			if(daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(false);

			// Success (0 or 65056) disposes the busy frame; any other code shows action 10 and
			// leaves it open.
			if (daemonGuiTools.getBusyFrame() != null)
			{
				if(streamOut.getError()!=0 && streamOut.getError()!=65056)
				{
					daemonGuiTools.getBusyFrame().showAction(10,"Erreur durant la validation de la facture !");
				}
				else
				{
					daemonGuiTools.getBusyFrame().dispose();
				}
			}


			out = generateRequest("SSV_FormaterFactures2", streamOut.getBuffer(), streamOut.getError(),0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setErreur(streamOut.getError());
		}
		catch(Exception e)
		{
			if(daemonGuiTools.getProgressBarFrame() != null)  daemonGuiTools.getProgressBarFrame().setVisible(false);

			if (daemonGuiTools.getBusyFrame() != null)
			{
				daemonGuiTools.getBusyFrame().showAction(10,"Echec de la validation de la facture !");
				daemonGuiTools.getBusyFrame().setVisible(false);
			}
			// Exceptions reply with global error 10, as in SSV_FormaterFactures.
			out = generateRequest("SSV_FormaterFactures2", "", 0, 10);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}
		return out;
	}

	/**
	 * Appel de la fonction SSV_ChiffrerFacture.
	 *
	 * @param root     le document envoi par le daemon.
	 * @return         message de réponse.
	 */
	private ExchangeMessage fctSSV_ChiffrerFacture (Element root)
	{
		logger.info("Execution de la fonction : SSV_ChiffrerFacture");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_ChiffrerFacture");

		try
		{
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			// Encrypts the invoice buffer, with one reinit retry on listed codes and no UI besides
			// the optional group windows.
			StreamSV streamOut = SesamVitaleMT.ssvChiffrerFacture (inputBuffer);
			ErrorApi errorApiChecked = null;

			// si l'erreur fait partie de la liste des codes d'erreur connus, on réinitialise totalement les API Sesam Vitale et on rejoue la fonction
			errorApiChecked = checkListeCodesErreurs (streamOut.getError());
			if (errorApiChecked != null)
			{
				reinitAPISesamVitale();
				streamOut = SesamVitaleMT.ssvChiffrerFacture (inputBuffer);
			}

			if (DaemonConfiguration.afficherGroupesInformationsSSV)
			{
				if(daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(false);

				StreamSV streamIn = new StreamSV();
				streamIn.setBuffer(inputBuffer);
				new FRM_GroupesInformations("SSV_ChiffrerFacture (entr\u00E9e)", streamIn, true, true, true, true);
				new FRM_GroupesInformations("SSV_ChiffrerFacture (sortie)", streamOut, true, true, true, true);
			}
			out = generateRequest("SSV_ChiffrerFacture", streamOut.getBuffer(), streamOut.getError(), 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setErreur(streamOut.getError());
		}
		catch(Exception e)
		{
			out = generateRequest("SSV_ChiffrerFacture", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	/**
	 * Appel de la fonction SSV_SignerFactureVitale.
	 *
	 * @param root     le document envoi par le daemon.
	 * @return         message de réponse.
	 */
	private ExchangeMessage fctSSV_SignerFactureVitale (Element root)
	{
		logger.info("Execution de la fonction : SSV_SignerFactureVitale");
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_SignerFactureVitale");

		// affichage du PogressBar
		if ((daemonGuiTools.isShowPbar()) & (GuiConfiguration.CONST_STYLE == 1))
			if(daemonGuiTools.getBusyFrame() != null)
				daemonGuiTools.getBusyFrame().showAction(4,"Signature via la carte vitale...");

		try
		{
			// on va chercher le contenu du buffer en entree.
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			//on va chercher la ressource vitale mappee
			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			// Signs with the Vitale resource from the mapping. On canal 0 in standard mode this
			// resource is set equal to the reader resource.
			String ressourceVitale = mapRes.getRessourceVitale();
			logger.info("RessourceVitale = " + ressourceVitale);

			// on fait signer la facture par la carte vitale
			StreamSV streamOut = SesamVitaleMT.ssvSignerFactureVitale (ressourceVitale,inputBuffer);
			ErrorApi errorApiChecked = null;

			// si l'erreur fait partie de la liste des codes d'erreur connus, on réinitialise totalement les API Sesam Vitale et on rejoue la fonction
			errorApiChecked = checkListeCodesErreurs (streamOut.getError());
			if (errorApiChecked != null)
			{
				reinitAPISesamVitale();
				streamOut = SesamVitaleMT.ssvSignerFactureVitale (ressourceVitale,inputBuffer);
			}

			// affiche les groupes d'informations si demande
			if (DaemonConfiguration.afficherGroupesInformationsSSV)
			{
				if(daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(false);

				StreamSV streamIn = new StreamSV();
				streamIn.setBuffer(inputBuffer);
				new FRM_GroupesInformations("SSV_SignerFactureVitale (entr\u00E9e)", streamIn, true, true, true, true);
				new FRM_GroupesInformations("SSV_SignerFactureVitale (sortie)", streamOut, true, true, true, true);
			}

			//on cree le document de retour.
			out = generateRequest("SSV_SignerFactureVitale", streamOut.getBuffer(), streamOut.getError(), 0);

			// on renvoit la reponse
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			// et on ecrit l'erreur s'il y a lieu dans la barre d'etat
			if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setErreur(streamOut.getError());

			// The busy frame is disposed on success and kept open showing action 6 on failure.
			if (daemonGuiTools.getBusyFrame() != null)
			{
				if(streamOut.getError()==0)
					daemonGuiTools.getBusyFrame().dispose();
				else
					daemonGuiTools.getBusyFrame().showAction(6,"Echec de la signature via la carte vitale !");
			}
		}
		catch(Exception e)
		{
			out = generateRequest("SSV_SignerFactureVitale", "", 0, -1);
			if (daemonGuiTools.getBusyFrame() != null) daemonGuiTools.getBusyFrame().showAction(6,"Echec de la signature via la carte vitale !");

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		// renvoie la trame de reponse.
		return out;
	}

	/**
	 * Appel de la fonction SSV_CalculerHashFactureAssure.
	 *
	 * @param root     le document envoi par le daemon.
	 * @return         message de réponse.
	 */
	private ExchangeMessage fctSSV_CalculerHashFactureAssure (Element root)
	{
		logger.info("Execution de la fonction : SSV_CalculerHashFactureAssure");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_CalculerHashFactureAssure");

		try
		{
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			// NumSerie is passed as read, null when absent, together with the raw buffer.
			String numSerie = root.getChild("function").getChild("name").getAttributeValue("NumSerie");
			StreamSV streamOut = SesamVitaleMT.ssvCalculerHashFactureAssure (numSerie,inputBuffer);
			ErrorApi errorApiChecked = null;

			// si l'erreur fait partie de la liste des codes d'erreur connus, on réinitialise totalement les API Sesam Vitale et on rejoue la fonction
			errorApiChecked = checkListeCodesErreurs (streamOut.getError());
			if (errorApiChecked != null)
			{
				reinitAPISesamVitale();
				streamOut = SesamVitaleMT.ssvCalculerHashFactureAssure (numSerie,inputBuffer);
			}

			if (DaemonConfiguration.afficherGroupesInformationsSSV)
			{
				if(daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(false);

				StreamSV streamIn = new StreamSV();
				streamIn.setBuffer(inputBuffer);
				new FRM_GroupesInformations("SSV_CalculerHashFactureAssure (entr\u00E9e)", streamIn, true, true, true, true);
				new FRM_GroupesInformations("SSV_CalculerHashFactureAssure (sortie)", streamOut, true, true, true, true);
			}
			out = generateRequest("SSV_CalculerHashFactureAssure", streamOut.getBuffer(), streamOut.getError(), 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setErreur(streamOut.getError());
		}
		catch(Exception e)
		{
			out = generateRequest("SSV_CalculerHashFactureAssure", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	/**
	 * Appel de la fonction SSV_AjouterSignatureAssureFacture.
	 *
	 * @param root     le document envoi par le daemon.
	 * @return         message de réponse.
	 */
	private ExchangeMessage fctSSV_AjouterSignatureAssureFacture (Element root)
	{
		logger.info("Execution de la fonction : SSV_AjouterSignatureAssureFacture");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_AjouterSignatureAssureFacture");

		try
		{
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			// Adds the insured's signature to the buffer, with the same retry and group display
			// pattern as the other invoice calls.
			StreamSV streamOut = SesamVitaleMT.ssvAjouterSignatureAssureFacture (inputBuffer);
			ErrorApi errorApiChecked = null;

			// si l'erreur fait partie de la liste des codes d'erreur connus, on réinitialise totalement les API Sesam Vitale et on rejoue la fonction
			errorApiChecked = checkListeCodesErreurs (streamOut.getError());
			if (errorApiChecked != null)
			{
				reinitAPISesamVitale();
				streamOut = SesamVitaleMT.ssvAjouterSignatureAssureFacture (inputBuffer);
			}

			if (DaemonConfiguration.afficherGroupesInformationsSSV)
			{
				if(daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(false);

				StreamSV streamIn = new StreamSV();
				streamIn.setBuffer(inputBuffer);
				new FRM_GroupesInformations("SSV_AjouterSignatureAssureFacture (entr\u00E9e)", streamIn, true, true, true, true);
				new FRM_GroupesInformations("SSV_AjouterSignatureAssureFacture (sortie)", streamOut, true, true, true, true);
			}
			out = generateRequest("SSV_AjouterSignatureAssureFacture", streamOut.getBuffer(), streamOut.getError(), 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setErreur(streamOut.getError());
		}
		catch(Exception e)
		{
			out = generateRequest("SSV_AjouterSignatureAssureFacture", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	/**
	 * Appel de la fonction SSV_SignerFactureCPS.
	 *
	 * @param root     le document envoi par le daemon.
	 * @return         message de réponse.
	 */
	private ExchangeMessage fctSSV_SignerFactureCPS (Element root)
	{
		logger.info("Execution de la fonction : SSV_SignerFactureCPS");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_SignerFactureCPS");

		// affichage de la BusyFrame
		if ((daemonGuiTools.isShowPbar()) & (GuiConfiguration.CONST_STYLE == 1))
			if(daemonGuiTools.getBusyFrame() != null)
				daemonGuiTools.getBusyFrame().showAction(0,"Signature via la carte PS...");

		try
		{
			// on va chercher le contenu du buffer en entree.
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			String codePorteurPS = root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");
			if(codePorteurPS==null || codePorteurPS.equalsIgnoreCase("NULL")) codePorteurPS = "";

			// on recupere les ressources mappees.
			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
			String ressourcePS = mapRes.getRessourcePS();
			String ressourceLecteur = mapRes.getRessourceLecteur();

			// recuperation du numero logique de situation (la valeur lue dans le XML ne tient que sur un byte, mais elle est stockee
			// dans un int : on la convertit en byte pour pouvoir la convertir en caractere via un new String(byte[])
			byte[] noLogByte = new byte[1];
			// NoLogSituation becomes one character through a single byte: 3 gives the character
			// with code 3.
			int noLogInt = Integer.parseInt(root.getChild("function").getChild("name").getAttributeValue("NoLogSituation"));
			noLogByte[0] = (byte)noLogInt;
			char noLogiqueSituation = (new String(noLogByte)).charAt(0);

			// on fait signer la facture par la carte PS
			StreamSV streamOut = SesamVitaleMT.ssvSignerFactureCPS (ressourcePS,ressourceLecteur,codePorteurPS,noLogiqueSituation,inputBuffer);
			ErrorApi errorApiChecked = null;

			// si l'erreur fait partie de la liste des codes d'erreur connus, on réinitialise totalement les API Sesam Vitale et on rejoue la fonction
			errorApiChecked = checkListeCodesErreurs (streamOut.getError());
			if (errorApiChecked != null)
			{
				reinitAPISesamVitale();
				streamOut = SesamVitaleMT.ssvSignerFactureCPS (ressourcePS,ressourceLecteur,codePorteurPS,noLogiqueSituation,inputBuffer);
			}

			// si on a l'erreur 65313, on demande un nouveau code porteur a l'utilisateur
			if (streamOut.getError() == 65313)
			{
				// On 65313 the busy frame is hidden for the dialog, then shown again for style 1
				// before the retry with the typed code.
				String CPSName = Utilitaires.getCPSName (mapRes.getRessourcePSCryptolib());
				if(daemonGuiTools.getBusyFrame() != null) daemonGuiTools.getBusyFrame().setVisible(false);
				FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(),errorApiChecked,CPSName);
				frm.setVisible(true);
				boolean cancelCertif = frm.getCancel();
				if (!cancelCertif)
				{
					codePorteurPS = frm.getCodePorteur();
					if ((daemonGuiTools.isShowPbar()) & (GuiConfiguration.CONST_STYLE == 1))
						if(daemonGuiTools.getBusyFrame() != null) daemonGuiTools.getBusyFrame().showAction(0,"Signature via la carte PS...");
					streamOut = SesamVitaleMT.ssvSignerFactureCPS (ressourcePS,ressourceLecteur,codePorteurPS,noLogiqueSituation,inputBuffer);
				}
				frm.dispose();
			}

			// si on a l'erreur 61477, on rejoue la signature avec le numero logique de situation 1
			if (streamOut.getError() == 61477 && noLogInt != 1)
			{
				// On 61477 the signature is replayed once with situation 1 unless 1 was already
				// used. With NoLogSituation=3 and a first answer of 61477, the call is repeated
				// with the character of code 1, and that result is returned.
				noLogInt = 1;
				noLogByte[0] = (byte)noLogInt;
				noLogiqueSituation = (new String(noLogByte)).charAt(0);
				streamOut = SesamVitaleMT.ssvSignerFactureCPS (ressourcePS,ressourceLecteur,codePorteurPS,noLogiqueSituation,inputBuffer);
			}


			// affiche les groupes d'informations si demande
			if (DaemonConfiguration.afficherGroupesInformationsSSV)
			{
				if(daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(false);

				StreamSV streamIn = new StreamSV();
				streamIn.setBuffer(inputBuffer);
				new FRM_GroupesInformations("SSV_SignerFactureCPS (entr\u00E9e)", streamIn, true, true, true, true);
				new FRM_GroupesInformations("SSV_SignerFactureCPS (sortie)", streamOut, true, true, true, true);
			}

			//on cree le document de retour.
			out = generateRequest("SSV_SignerFactureCPS", streamOut.getBuffer(), streamOut.getError(), 0);

			// on renvoit la reponse
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			// et on ecrit l'erreur s'il y a lieu dans la barre d'etat
			if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setErreur(streamOut.getError());

			if (daemonGuiTools.getBusyFrame() != null)
			{
				if(streamOut.getError()==0)
					daemonGuiTools.getBusyFrame().dispose();
				else
					daemonGuiTools.getBusyFrame().showAction(2,"Echec de la signature via la carte PS !");
			}

		}
		catch(Exception e)
		{
			out = generateRequest("SSV_SignerFactureCPS", "", 0, -1);
			if (daemonGuiTools.getBusyFrame() != null) daemonGuiTools.getBusyFrame().showAction(2,"Echec de la signature via la carte PS !");

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

    /**
     * Fonction SSV_FormaterLot2
     *   
     * @param root              Root de l'element provenant du fichier xml
     * @return ExchangeMessage  Message de reponse envoye au demon
     */
    private ExchangeMessage fctSSV_FormaterLot2(Element root) {
        logger.info("Execution de la fonction : SSV_FormaterLot2");

        ExchangeMessage out = null;

        if (daemonGuiTools.getDaemonFrame() != null) {
            daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_FormaterLot2");    
        }
        if (daemonGuiTools.getProgressBarFrame() != null) {
            if (daemonGuiTools.isShowPbar() && GuiConfiguration.CONST_STYLE==0) {
                daemonGuiTools.getProgressBarFrame().setVisible(true);
            }
            daemonGuiTools.getProgressBarFrame().setInfos("Formatage des lots en cours...");
            daemonGuiTools.getProgressBarFrame().setIco(0);
            daemonGuiTools.getProgressBarFrame().setIndeterminatedMode(false);
        }
        try {
            // Recuperation de la ressource approprée
            LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
            // Resources are resolved only so that canal and lecteur are read; their values are not
            // passed to ssvFormaterLot2.
            mapRes.getRessourcePS();
            mapRes.getRessourceLecteur();

            // valeur and maxValeur are required integers that drive the determinate progress bar.
            int PB_valeur = new Integer(root.getChild("function").getChild("name").getAttribute("valeur").getValue());
            int PB_valeurMax = new Integer(root.getChild("function").getChild("name").getAttribute("maxValeur").getValue());
            if (daemonGuiTools.getProgressBarFrame() != null) {
                daemonGuiTools.getProgressBarFrame().setProgressBarMaxValue(PB_valeurMax);
                daemonGuiTools.getProgressBarFrame().setProgressBarValue(PB_valeur);
            }

            String inputBuffer = root.getChild("function").getChild("buffer").getValue();

            StreamSV str = SesamVitaleMT.ssvFormaterLot2(inputBuffer); 
            ErrorApi errorApiChecked = null;
            errorApiChecked = checkListeCodesErreurs(str.getError());
            if (errorApiChecked!=null) {
                reinitAPISesamVitale();
                str = SesamVitaleMT.ssvFormaterLot2(inputBuffer);
            }

            // Affichage des informations si besoin
            if (DaemonConfiguration.afficherGroupesInformationsSSV) {
                if (daemonGuiTools.isShowPbar() && GuiConfiguration.CONST_STYLE==0 && daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(false);
                StreamSV strInput = new StreamSV();
                strInput.setBuffer(inputBuffer);
                new FRM_GroupesInformations("SSV_FormaterLot (entrée)", strInput, true, true, true, true);					
                new FRM_GroupesInformations("SSV_FormaterLot (sortie)", str, true, true, true, true);	
                if (daemonGuiTools.isShowPbar() && GuiConfiguration.CONST_STYLE==0 && daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(true);
            }
            out = generateRequest("SSV_FormaterLot2",str.getBuffer(),str.getError(),0);
            if (sckDemon!=null) sckDemon.sendCommand(out);
            if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setErreur(str.getError());
        }
        catch (Exception e) {
            out = generateRequest("SSV_FormaterLot2","",0,-1);
            if (sckDemon!=null) sckDemon.sendCommand(out);
        }
        return out; 
    }
        
    /**
     * Fonction SSV_SignerLotCPS
     */
    private ExchangeMessage fctSSV_SignerLotCPS(Element root) {
        logger.info("Execution de la fonction : SSV_SignerLotCPS");

        ExchangeMessage out = null;

        if (daemonGuiTools.getDaemonFrame() != null) {
            daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_SignerLotCPS");
        }
        try {
            String inputBuffer = root.getChild("function").getChild("buffer").getValue();
            String codePorteurPS = root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");
            if (codePorteurPS==null || codePorteurPS.equalsIgnoreCase("NULL")) {
                codePorteurPS="";
            }

            LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
            String ressourcePS = mapRes.getRessourcePS();
            String ressourceLecteur = mapRes.getRessourceLecteur();

            // Calcul de la LogiqueSituation
            byte[] noLogByte = new byte[1];
            int noLogInt = Integer.parseInt(root.getChild("function").getChild("name").getAttributeValue("NoLogSituation"));
            noLogByte[0]=(byte)noLogInt;
            char noLogiqueSituation = new String(noLogByte).charAt(0);

            StreamSV str = SesamVitaleMT.ssvSignerLotCPS(ressourcePS, ressourceLecteur, codePorteurPS, noLogiqueSituation, inputBuffer); 
            ErrorApi errorApiChecked = null;
            errorApiChecked = checkListeCodesErreurs(str.getError());
            if (errorApiChecked!=null) {
                reinitAPISesamVitale();
                str = SesamVitaleMT.ssvSignerLotCPS(ressourcePS, ressourceLecteur, codePorteurPS, noLogiqueSituation, inputBuffer); 
            }

            // 0xFF21 is the same value as the 65313 tested elsewhere, so this opens the same
            // holder code dialog. Here the busy frame is neither hidden nor updated.
            if (str.getError()==0xFF21) {
                String CPSName = Utilitaires.getCPSName(mapRes.getRessourcePSCryptolib());
                FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), errorApiChecked, CPSName);
                frm.setVisible(true);
                boolean cancelCertif = frm.getCancel();
                if (!cancelCertif) {
                    codePorteurPS = frm.getCodePorteur();
                    str = SesamVitaleMT.ssvSignerLotCPS(ressourcePS, ressourceLecteur, codePorteurPS, noLogiqueSituation, inputBuffer);
                }
                frm.dispose();
            }

            // Affichage des informations si besoin
            if (DaemonConfiguration.afficherGroupesInformationsSSV) {
                if (daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(false);		
                StreamSV strInput = new StreamSV();
                strInput.setBuffer(inputBuffer);
                new FRM_GroupesInformations("SSV_SignerLotCPS (entrée)", strInput, true, true, true, true);					
                new FRM_GroupesInformations("SSV_SignerLotCPS (sortie)", str, true, true, true, true);	
            }
            out = generateRequest("SSV_SignerLotCPS",str.getBuffer(),str.getError(),0);
            if (sckDemon!=null) sckDemon.sendCommand(out);
            if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setErreur(str.getError());
        }
        catch (Exception e) {
            out = generateRequest("SSV_SignerLotCPS","",0,-1);
            if (sckDemon!=null) sckDemon.sendCommand(out);
        }
        return out;
    }




    /**
     * Fonction TSV_etat_amc
     */
    private ExchangeMessage fctTSV_etat_amc(Element root) {
        logger.info("Execution de la fonction : fctTSV_etat_amc");

        ExchangeMessage out = null;

        if (daemonGuiTools.getDaemonFrame() != null)
            daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_etat_amc");
        try {
            String inputBuffer = root.getChild("function").getChild("buffer").getValue();

            // Utilisation du service des Etat AMC
            TeleservicesSV tsv = new TeleservicesSV();
            // The AMC state teleservice takes only the buffer, with no card resources.
            String bufferOut = tsv.teleserviceRestitutionAMC(inputBuffer);

            if (DaemonConfiguration.afficherTracesTeleservices) {
                try {
                    EtatAMC retVal = new EtatAMC();
                    ByteArrayInputStream bis = new ByteArrayInputStream((new Base64()).decode(bufferOut));
                    ObjectInputStream ois;
                    ois = new ObjectInputStream(bis);
                    retVal = (EtatAMC) ois.readObject();
                    ois.close();
                    bis.close();

                    Format format = Format.getPrettyFormat();
                    format.setIndent("   ");

                    if (retVal!=null && !retVal.getLogOut().isEmpty()) {
                        try {
                            String payloadEnvoye = "";													
                            int idxPayload = retVal.getLogOut().indexOf("Payload: ");
                            if (idxPayload>-1) {
                                payloadEnvoye = retVal.getLogOut().substring(idxPayload+9, retVal.getLogOut().indexOf("----------", 240));
                                String payloadEnvoyeFormatted = new XMLOutputter(format).outputString(new SAXBuilder().build(new StringReader(payloadEnvoye)));
                                new FRM_AFFICHAGE(payloadEnvoyeFormatted, "Etat AMC - requete envoyée");									    			        			    	
                            }
                            else {
                                new FRM_AFFICHAGE(retVal.getLogOut(), "Etat AMC - données à envoyer au téléservice");
                            }
                        }
                        catch (Exception e) {
                            logger.error("Pas de trace retournée en entrée du téléservice état AMC");
                        }
                    }

                    if (retVal!=null && !retVal.getLogIn().isEmpty()) {
                        try {
                            String payloadRecu = "";
                            payloadRecu = retVal.getLogIn().substring(retVal.getLogIn().indexOf("Payload: ")+9, retVal.getLogIn().indexOf("----------", 240));
                            String payloadRecuFormatted = new XMLOutputter(format).outputString(new SAXBuilder().build(new StringReader(payloadRecu)));
                            new FRM_AFFICHAGE(payloadRecuFormatted, "Etat AMC - reponse reçue");
                        }
                        catch (Exception e) {
                            logger.error("Pas de trace retournée en sortie du téléservice état AMC");
                        }
                    }
                }
                catch (Exception e) {
                    logger.error("Impossible d'afficher les traces de l'appel au téléservice des états AMC ! \n", e );
                }
            }	

            out = generateRequest("TSV_etat_amc", bufferOut, 0, 0);

            if (sckDemon != null) sckDemon.sendCommand(out);
            daemonGuiTools.getDaemonFrame().setErreur(0);
        }
        catch (Exception e) {
            e.printStackTrace();
            out = generateRequest("TSV_etat_amc", "", 0, -1);
            if (sckDemon!=null) sckDemon.sendCommand(out);
        }
        return out; 
    }



    /**
     * Shows the XML payloads of a teleservice exchange in two pretty-printed windows, the sent one
     * first. Each payload starts 9 characters after "Payload: " and ends at the first "----------"
     * from index 240. A log missing either marker, or a payload that is not XML, throws to the
     * caller, which logs it. Null or empty logs are skipped.
     */
    private void displayLogInLogOutExchange(String titre, String logIn, String logOut) throws Exception {
        Format format = Format.getPrettyFormat();
        format.setIndent("   ");

        if (logOut!=null && !logOut.isEmpty()) {
            String payloadEnvoye = logOut.substring(logOut.indexOf("Payload: ")+9, logOut.indexOf("----------", 240));
            String payloadEnvoyeFormatted = new XMLOutputter(format).outputString(new SAXBuilder().build(new StringReader(payloadEnvoye)));			    			        			    	
            new FRM_AFFICHAGE(payloadEnvoyeFormatted, titre+" requete envoyée");			    			        			    	
        }

        if (logIn!=null && !logIn.isEmpty()) {
            String payloadRecu = logIn.substring(logIn.indexOf("Payload: ")+9, logIn.indexOf("----------", 240));
            String payloadRecuFormatted = new XMLOutputter(format).outputString(new SAXBuilder().build(new StringReader(payloadRecu)));
            new FRM_AFFICHAGE(payloadRecuFormatted, titre+" reponse reçue");
        }
    }

    /**
     * Fonction TSV_INSI
     */
    private ExchangeMessage fctTSV_insi(Element root) {
        logger.info("Execution de la fonction : fctTSV_insi");

        ExchangeMessage out = null;

        if (daemonGuiTools.getDaemonFrame() != null)
            daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_INSI");

        try {
            String inputBuffer = root.getChild("function").getChild("buffer").getValue();

            if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE==1) {
                try {
                    daemonGuiTools.getBusyFrame().showAction(15, "Appel du téléservice INSI", null);
                }
                catch (Exception e) {
                }
            }

            // Resources are resolved after the busy frame message, so the frame may be visible
            // when resolution fails; finally disposes it in either case.
            LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
            String ressourcePS = mapRes.getRessourcePSCryptolib();
            String ressourceLecteur = mapRes.getRessourceLecteur();

            // Utilisation du service d'interrogation INSI
            TeleservicesSV tsv = new TeleservicesSV();
            String bufferOut = tsv.teleserviceINSI(inputBuffer, ressourcePS, ressourceLecteur);

            out = generateRequest("TSV_INSI", bufferOut, 0, 0);

            if (sckDemon!=null) sckDemon.sendCommand(out);

            if (daemonGuiTools.getDaemonFrame() != null)
                daemonGuiTools.getDaemonFrame().setErreur(0);

            if (daemonGuiTools.getBusyFrame() != null) daemonGuiTools.getBusyFrame().dispose(); // On ferme cette fenêtre
        }
        catch (Exception e) {
            e.printStackTrace();

            out = generateRequest("TSV_INSI", "", 0, -1);
            if (sckDemon!=null) sckDemon.sendCommand(out);
        } finally {
            if (daemonGuiTools.getBusyFrame() != null) daemonGuiTools.getBusyFrame().dispose(); // On ferme cette fenêtre
        }
        return out; 
    }

    /**
     * Fonction fctScanCode
     */
    private ExchangeMessage fctScanCode() {
        logger.info("Execution de la fonction : fctScanCode");

        ExchangeMessage out = null;
        
        if (daemonGuiTools.getDaemonFrame() != null)
            daemonGuiTools.getDaemonFrame().setFonctionExecutee("SCANCODE");

        String qrCodeValue = "";
        // qrCodeReaderType picks the source: 1 is a serial reader read asynchronously, 2 a webcam,
        // and 3 or any other value the keyboard form.
        switch (DaemonConfiguration.qrCodeReaderType) {
        case 1: {

            AtomicBoolean processing = new AtomicBoolean(true);

            FRM_Douchette frm = new FRM_Douchette();

            LoggerCallback lcb = new LoggerCallback(processing);
            try {
                // The serial reader gets a 30000 ms read. The form watches the same AtomicBoolean,
                // and this thread waits on it until either party notifies it.
                AsyncSerialReader serialReader = SerialReader.getAsyncReader(DaemonConfiguration.qrCodeReaderName);

                serialReader.register(lcb);
                serialReader.read(30000, false);
                frm.getQrCodeFromComAsync(DaemonConfiguration.qrCodeReaderName, processing);
                synchronized (processing) {
                    processing.wait();
                    // Still processing after the wait: cancel the serial read
                    if (processing.get())
                    {
                        logger.info("Canceling waiting for SerialReader");
                        serialReader.cancel();
                    }
                }
                qrCodeValue = lcb.getData();
                if (qrCodeValue == null) qrCodeValue = "";
                // One trailing CRLF or LF is removed, so "ABC\r\n" gives "ABC"; a lone trailing CR
                // stays. Any exception yields an empty code.
                if (qrCodeValue.endsWith("\r\n")) {
                    qrCodeValue = qrCodeValue.substring(0, qrCodeValue.length()-2);
                } else if (qrCodeValue.endsWith("\n")) {
                    qrCodeValue = qrCodeValue.substring(0, qrCodeValue.length()-1);
                }
            } catch (Exception e) {
                qrCodeValue = "";
            }
            frm.dispose();
            break;
        }
        case 2: {
            WebcamFrame frm = new WebcamFrame(DaemonConfiguration.qrCodeReaderName);
            qrCodeValue = frm.getQrCodeFromWebcam();
            frm.dispose();
            break;
        }
        case 3: default: {
            FRM_Douchette frm = new FRM_Douchette();
            qrCodeValue = frm.getQrCodeFromKeyboard();
            frm.dispose();
            break;
        }
        }

		logger.info("QR code : "+qrCodeValue);
        Base64 b64 = new Base64();
        // The code is base64 encoded inside data, so its characters cannot break the reply XML.
        String bufferOut = "<data>"+b64.encode(qrCodeValue)+"</data>";
        
        out = generateRequest("SCANCODE", bufferOut, 0, 0);
        if (sckDemon!=null) sckDemon.sendCommand(out);
        daemonGuiTools.getDaemonFrame().setErreur(0);

   
        return out; 
    }
}
