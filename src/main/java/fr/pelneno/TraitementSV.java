package fr.pelneno;

import com.cegedim.clm.cryptolib.CryptoLibWrapper;
import com.cegedim.clm.cryptolib.model.CPSCard;
import fr.pelneno.dataModels.ErrorApi;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.socket.ConnexionSocket_Demon;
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

		List<MethodDatas> lstHistory = mapStatistiques.get("HISTORY");
		List<MethodDatas> lstDatas = mapStatistiques.get(methodData.getName());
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

			lstHistory.remove(MAX_DATAS_STACK);
		}

		if (lstDatas.size() > MAX_DATAS_STACK) {

			lstDatas.remove(MAX_DATAS_STACK);
		}

	}

	/**
	 * fonction d'initialisation de la liste des codes erreurs interceptés par le
	 * démon FSE (complétée par le fichier reinitSV.xml s'il existe)
	 */
	private void initListeCodesErreurs() {

		if (listeCodesErreurs == null) {

			listeCodesErreurs = new HashMap<>();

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
			final String ficOverrideFileName = "reinitSV.xml";
			final File ficOverride = new File(ficOverrideFileName);
			if (ficOverride.exists()) {
				try {
					final Document docX = new SAXBuilder().build(ficOverride);
					final List<Element> lstElt = docX.getRootElement().getChildren("error");

					for (int i = 0; i < lstElt.size(); i++) {

						final Element elt = lstElt.get(i);

						final int code = Integer.parseInt(elt.getAttributeValue("code"), 10);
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

		initListeCodesErreurs();
		ErrorApi retVal = null;

		if (listeCodesErreurs != null) {

			retVal = listeCodesErreurs.get(codeErreur);

		}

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

		if (codePorteurPS == null || (codePorteurPS.equalsIgnoreCase("NULL") || codePorteurPS.length() == 4)) {

			try {

				logger.info("Initialisation de la librairie Cryptographique avec le code porteur...");

				CryptoLibWrapper.setMode(CryptoLibWrapper.Mode.DISPLAY_NO_ERRORS);
				CryptoLibWrapper.setResource(cheminRessourcePSCryptoLibrairie);
				CryptoLibWrapper.readCard(codePorteurPS);

			} catch (Exception e) {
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

		ExchangeMessage responseMessage = null;
		final long startingTime = System.currentTimeMillis();
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		final String dateJour = sdf.format(new Date());

		try {

			// Les entités externes du message reçu ne sont pas résolues
			final SAXBuilder builder = new SAXBuilder();
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			final Document xmldoc = builder.build(new StringReader(message));

			final Element root = xmldoc.getRootElement();

			String libelleFonction;

			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setIndeterminatedMode(true);
			}

			libelleFonction = root.getChild("function").getChild("name").getValue().toUpperCase();

			if (libelleFonction.equals("DISCONNECT")) {

				responseMessage = fctDisconnect();

			} else if (libelleFonction.equals("SHUTDOWN")) {

				fctShutdown();

			} else if (libelleFonction.equals("ACCESS")) {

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

				logger.warn(new StringBuilder("la fonction [").append(libelleFonction).append("] n'est pas disponible !").toString());
				responseMessage = generateRequest(libelleFonction, "", 0, -1);

				if (sckDemon != null) {

					sckDemon.sendCommand(responseMessage);

				}

			}

		} catch (Exception e) {

			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Impossible de traiter le message reçu !", "Informations", JOptionPane.INFORMATION_MESSAGE);

		}

		final long endingTime = System.currentTimeMillis();

		if (responseMessage != null) {

			final String methodName = responseMessage.getNomFonction().toUpperCase();

			if ((methodName.startsWith("SSV_") || methodName.startsWith("SRT_") || methodName.startsWith("STS_") || methodName.startsWith("EVP_")
					|| methodName.startsWith("CLM_") || methodName.startsWith("TSV_"))) {

				addAdata(new MethodDatas(responseMessage.getNomFonction(), (endingTime - startingTime), dateJour, responseMessage.getErreurApi()));

			}

		}

		return responseMessage;

	}

}
