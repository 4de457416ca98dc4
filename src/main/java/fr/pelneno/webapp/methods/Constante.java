/*
 * Groups the fixed strings shared by the page classes of this package: each GenericMethod subclass
 * picks one title here and assigns it to webViewTitle in its constructor. The values are
 * compile-time constants, so the classes that read them must be recompiled after a change here.
 */
package fr.pelneno.webapp.methods;

/**
 * Constante pour l'utilisation de classe Method.<br/>
 *
 */
public class Constante {

	public static final String CONST_WEBVIEW_TITLE_ACT = "Gestion des actes";
	public static final String CONST_WEBVIEW_TITLE_AMC_SERV_LIGNE = "Abonnements aux téléservices";
	/**
	 * Not read by CFG, whose constructor assigns CONST_WEBVIEW_TITLE_VER instead, so editing this
	 * text does not change the CFG page title.
	 */
	public static final String CONST_WEBVIEW_TITLE_CFG = "Informations sur les API SESAM Vitale";
	/**
	 * Same text as CONST_WEBVIEW_TITLE_XMD_AUTO; CFL reads this one, and changing one of the two
	 * does not change the other.
	 */
	public static final String CONST_WEBVIEW_TITLE_CFL = "Mise en lots et télétransmission";
	public static final String CONST_WEBVIEW_TITLE_CNV = "Gestion des conventions";
	public static final String CONST_WEBVIEW_TITLE_CONFIG = "Gestion des paramètres";
	public static final String CONST_WEBVIEW_TITLE_CONFIG_ADMIN = "Gestion des paramètres administrateur";
	public static final String CONST_WEBVIEW_TITLE_DICORG = "Gestion des organismes destinataires";
	public static final String CONST_WEBVIEW_TITLE_DICREG = "Gestion des régimes";

	public static final String CONST_WEBVIEW_TITLE_DVF = "Liste des bénéficaire de la carte vitale";
	public static final String CONST_WEBVIEW_TITLE_FACT_NEXT = "Gestion des numéros de factures et de lots";
	public static final String CONST_WEBVIEW_TITLE_FDS = "Feuille de soins électronique";
	public static final String CONST_WEBVIEW_TITLE_FER = "Gestion des jours fériés";
	public static final String CONST_WEBVIEW_TITLE_FORMULES = "Gestion des formules manuelles (hors STS)";
	public static final String CONST_WEBVIEW_TITLE_GEC = "Gestion des émetteurs de confiance";
	public static final String CONST_WEBVIEW_TITLE_IDE = "Gestion des utilisateurs";
	public static final String CONST_WEBVIEW_TITLE_IDE_ETABLISSEMENTS = "Gestion des établissements";

	/**
	 * Same text as CONST_WEBVIEW_TITLE_USR_SIT; the two are separate constants, so editing one
	 * leaves the other page title as it is.
	 */
	public static final String CONST_WEBVIEW_TITLE_LPS = "Choix de la situation du Professionnel de Santé";
	public static final String CONST_WEBVIEW_TITLE_MED = "Gestion des médecins";
	public static final String CONST_WEBVIEW_TITLE_MRF = "Gestion du référentiel CCAM";
	public static final String CONST_WEBVIEW_TITLE_NOE = "Gestion des retours NOEMIE";
	public static final String CONST_WEBVIEW_TITLE_RAZLOTS = "Déformatage des lots";
	public static final String CONST_WEBVIEW_TITLE_SCOR = "Tableau de bord SCOR";
	public static final String CONST_WEBVIEW_TITLE_SIT = "Liste des situations du bénéficiaire";
	public static final String CONST_WEBVIEW_TITLE_SYN = "Synchronisation des factures";

	public static final String CONST_WEBVIEW_TITLE_TAB = "Tableau de bord";
	public static final String CONST_WEBVIEW_TITLE_TLA = "Gestion du TLA";
	public static final String CONST_WEBVIEW_TITLE_USR_ACT = "Gestion des actes par défaut";
	public static final String CONST_WEBVIEW_TITLE_USR_SIT = "Choix de la situation du Professionnel de Santé";
	/**
	 * Title assigned by the CFG constructor, shown on the page described there as A propos de
	 * JFSE.
	 */
	public static final String CONST_WEBVIEW_TITLE_VER = "A propos de JFSE...";
	public static final String CONST_WEBVIEW_TITLE_XMD_AUTO = "Mise en lots et télétransmission";


	/**
	 * Screen-size value rather than a page title, kept alongside the titles in this class.
	 */
	public static final String CONST_WEBVIEW_SCREEN_SIZE_FULLSIZE = "FULLSCREEN";

}
