/*
 * Carries one message (severity level, text, source code, rule and diagnostic data) and provides
 * static helpers that work on lists of such messages. Callers fill a message through the setters,
 * often through setDescriptionEtGenre, which splits a "genre@text" string into idGenre and
 * description. The list helpers fold levels into one overall severity with addErrorLevel. They
 * remove messages by source, by idGenre, by level or by a protected-genre list, and every removal
 * path except cleanLstMessagesDiagnInfoIsRuf and the full clear then calls cleanDoublon, which
 * drops entries that share idGenre and description, ignoring case. The only shared state is the
 * static protected-genre list, which the boolean cleanLstMessages rebuilds before it tests any
 * message against it.
 */
package fr.pelneno.io;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Instances order through compareTo so that a sorted list puts the most severe level, the lowest
 * number, first. Within one level, rule-attached messages lead, then higher ids, then idGenre in
 * String order. Serializable lets a message, and lists of them, be written with Java
 * serialization; the static protected-genre list belongs to no instance and is not part of that
 * form.
 */
public class Message implements Serializable, Comparable<Message>{

	/**
	 * Kept fixed so that serialized forms stay readable after compatible edits; changing it makes
	 * Java serialization reject streams written with the old value.
	 */
	private static final long serialVersionUID = 1L;
	// constante d'erreur
	public static final  int CONST_ERROR = 0; 
	/**
	 * The level scale runs from most to least severe as the number rises: CONST_ERROR 0,
	 * CONST_WARNING 1, CONST_INFO 2, CONST_OK 3. addErrorLevel and compareTo both depend on this
	 * order, and a new Message starts at level 0, which is CONST_ERROR.
	 */
	public static final  int CONST_WARNING = 1;
	public static final  int CONST_INFO = 2;
	public static final  int CONST_OK = 3;
	
	//constante de source
	public static final int SRC_GLOBAL = 0;
	/**
	 * Source codes are plain ints grouped by hundreds per family: 0 to 25 for the CHK codes, 100
	 * to 139 for FDS, 400 to 431 for ACT, and so on up to 3302. Each value must stay unique
	 * because getLibSource switches on these constants, and a duplicate case label does not
	 * compile. A new source also needs its own case there to get a label other than "NEW".
	 */
	public static final int SRC_CHK_ACTE_CCAM = 1;
	public static final int SRC_CHK_ACTE_NGAP = 2;
	public static final int SRC_CHK_ACCIDENT_DC = 3;
	public static final int SRC_CHK_ACTES_FACTURES = 4;
	public static final int SRC_CHK_DEPASSEMENT_CMU = 5;
	public static final int SRC_CHK_ENTENTE_PREALABLE = 6;
	public static final int SRC_CHK_MEDECIN_EXECUTANT = 7;
	public static final int SRC_CHK_PARCOURS_SOINS = 8;
	public static final int SRC_CHK_AVENANT_19 = 9;
	public static final int SRC_CHK_PAV = 10;
	public static final int SRC_CHK_NATURE_ASSURANCE = 11;
	public static final int SRC_CHK_PIECE_JUSTIFICATIVE = 12;
	public static final int SRC_CHK_MEDECINS_PRESCRIPTEURS = 13;
	public static final int SRC_CHK_REGLE_FACTURE = 14;
	public static final int SRC_CHK_REGLE_ACTE = 15;
	public static final int SRC_CHK_ASSOCIATION_CCAM = 16;
	public static final int SRC_CHK_FACTURE_CONCERNE_PAV = 17;
	public static final int SRC_CHK_FACTURE = 18;
	public static final int SRC_CHK_CONTROLE_COMPLET = 19;
	public static final int SRC_CHK_DROITS_AMO = 20;
	public static final int SRC_CHK_MONTANTS = 21;
	public static final int SRC_CHK_DATE_ELABORATION = 22;
	public static final int SRC_CHK_ORGANISME_COMPLEMENTAIRE = 23;
	public static final int SRC_CHK_FORCAGE_EXO_MATERNITE = 24;
	public static final int SRC_CHK_AJOUT_ACTES_AUTO = 25;

	/**
	 * The FDS family starts at 100 and uses values up to 139, so the next FDS code can take 140
	 * before it reaches the 200 family.
	 */
	public static final int SRC_FDS_AJOUTER_COTATION = 100;
	public static final int SRC_FDS_ANNULER_FACTURE = 101;
	public static final int SRC_FDS_INIT = 102;
	public static final int SRC_FDS_SET_ACCIDENT_DC = 103;
	public static final int SRC_FDS_SET_PIECE_JUSTIFICATIVE = 104;
	public static final int SRC_FDS_SET_MEDECIN_PRESCRIPTEUR = 105;
	public static final int SRC_FDS_SET_FORCAGE_REGLES_STD = 106;
	public static final int SRC_FDS_CREER_FACTURE = 107;
	public static final int SRC_FDS_SET_FORCAGE_REGLES_CC = 108;
	public static final int SRC_FDS_SET_PAV_AUTO = 109;
	public static final int SRC_FDS_SET_DATE_ELABORATION = 110;
	public static final int SRC_FDS_VERIF_MAX_ACTES = 111;
	public static final int SRC_FDS_SET_EXONERATION = 112;
	public static final int SRC_FDS_SET_ORGANISME_COMPLEMENTAIRE = 113;
	public static final int SRC_FDS_LST_FORMULES = 114;
	public static final int SRC_FDS_CALCUL_PART_AMO = 115;
	public static final int SRC_FDS_RECHERCHE_CONVENTION = 116;
	public static final int SRC_FDS_CALCUL_PART_AMC = 117;
	public static final int SRC_FDS_ANNULER_MODIFICATION = 118;
	public static final int SRC_FDS_REPONDRE_QUESTION = 119;
	public static final int SRC_FDS_UPDATE_ORGANISME_COMPLEMENTAIRE = 120;
	public static final int SRC_FDS_UPDATE_EXONERATION = 121;
	public static final int SRC_FDS_SET_TYPE_TRAITEMENT = 122;
	public static final int SRC_FDS_SET_FORCAGE_MONTANT = 123;
	public static final int SRC_FDS_SET_COMPLEMENTATETVA = 124;
	public static final int SRC_FDS_SET_FORCAGE_EXO_MATERNITE = 125;
	public static final int SRC_FDS_SET_ANONIMYSER = 126;
	public static final int SRC_FDS_UPDATE_ANONIMYSER = 127;
	public static final int SRC_FDS_SET_SERVICE_AMO = 128;
	public static final int SRC_FDS_UPDATE_SERVICE_AMO = 129;
	public static final int SRC_FDS_SET_CODE_ASSOCIATION = 130;
	public static final int SRC_FDS_ASSISTANT_ACS = 131;
	public static final int SRC_FDS_SET_PLAFOND_CMU = 132;
	public static final int SRC_FDS_ETAT_DROITS_AMO = 133;
	public static final int SRC_FDS_SET_DIFFERER_ENVOI = 134;
	public static final int SRC_FDS_SET_CODE_COUVERTURE = 135;
	public static final int SRC_FDS_SET_CHECK_CARTE_VITALE = 136;
	public static final int SRC_FDS_SET_DESACTIVATION_STS = 137;
	public static final int SRC_FDS_UPDATE_VIA_TPG = 138;
	public static final int SRC_FDS_SET_MODELE = 139;

	public static final int SRC_PDS_SET_PARCOURS_SOINS = 200;

	public static final int SRC_NAT_SET_NATURE_ASSURANCE = 300;

	/**
	 * The ACT family runs from 400 to 431. Several of these codes share their getLibSource label
	 * with a CHK code, for example "ACTE NGAP", so the label alone does not always tell which code
	 * produced a message.
	 */
	public static final int SRC_ACT_SET_ACTE_INFO_NGAP = 400;
	public static final int SRC_ACT_LST_ZONE_TARIFIAIRE = 401;
	public static final int SRC_ACT_LST_DONNEES_ACTES = 402;
	public static final int SRC_ACT_DELETE_ACTE_COMPOSE = 403;
	public static final int SRC_ACT_LST_ACTES_COMPOSES = 404;
	public static final int SRC_ACT_UPDATE_ACTE_INFO_NGAP = 405;
	public static final int SRC_ACT_LST_ACTES = 406;
	public static final int SRC_ACT_LST_ACTES_CCAM = 407;
	public static final int SRC_ACT_LST_ACTES_NGAP = 408;
	public static final int SRC_ACT_INFO_ACTES_CCAM = 409;
	public static final int SRC_ACT_INFO_ACTES_NGAP = 410;
	public static final int SRC_ACT_UPDATE_ACTE_COMPOSE = 411;
	public static final int SRC_ACT_LST_ACTES_SUPPORT = 412;
	public static final int SRC_ACT_DELETE_ACTE_FAVORIS = 413;
	public static final int SRC_ACT_LST_MEDICAMENTS = 414;
	public static final int SRC_ACT_SUPPRIMER_ACTES = 415;
	public static final int SRC_ACT_INFO_LPP = 416;
	public static final int SRC_ACT_LST_DONNEES_PRODUITS = 417;
	public static final int SRC_ACT_UPDATE_ACTE_INFO_CCAM = 418;
	public static final int SRC_ACT_GET_ARBORESCENCE_CCAM = 419;
	public static final int SRC_ACT_UPDATE_MAJORATIONS = 420;
	public static final int SRC_ACT_GET_LST_MAJORATION = 421;
	public static final int SRC_ACT_LST_CCAM_HREF = 422;
	public static final int SRC_ACT_UPDATE_CCAM_HORS_REF = 423;
	public static final int SRC_ACT_DELETE_CCAM_HORS_REF = 424;
	public static final int SRC_ACT_ALL_INFO_CCAM = 425;
	public static final int SRC_ACT_DELETE_QUALIF_DEPENSE = 426;
	public static final int SRC_ACT_UPDATE_QUALIF_DEPENSE = 427;
	public static final int SRC_ACT_INFO_ACTES_CCAM_HORS_REF = 428;
	public static final int SRC_ACT_COPIE_ACTE_ENTRE_MEDECIN = 429;
	public static final int SRC_ACT_LST_SPECIALITE_ACTE_PAR_DEFAUT = 430;
	public static final int SRC_ACT_UPDATE_ACTE_PAR_DEFAUT = 431;

	public static final int SRC_MED_SET_MEDECIN_PRESCRIPTEUR = 500;
	public static final int SRC_MED_SUPPRIMER_MEDECIN_PRESCRIPTEUR = 501;
	public static final int SRC_MED_UPDATE_MEDECIN_REMPLACANT = 502;
	public static final int SRC_MED_SUPPRIMER_MEDECIN_REMPLACANT = 503;
	public static final int SRC_MED_SUPPRIMER_CALENDRIER_MEDECIN_REMPLACANT = 504;
	public static final int SRC_MED_LISTE_CALENDRIER_BY_REMPLACANT = 505;
	
	public static final int SRC_COT_SET_COTATION = 600;

	public static final int SRC_TEL_GET_IMTI = 700;
	public static final int SRC_TEL_GET_ADRI = 701;
	public static final int SRC_TEL_GET_TPG_ABONNEMENT = 702;
	public static final int SRC_TEL_GET_TPG_CONVENTION = 703;

	public static final int SRC_CNV_SUPPRIMER_CONVENTION = 800;
	public static final int SRC_CNV_SUPPRIMER_CORRESPONDANCE = 801;
	public static final int SRC_CNV_SUPPRIMER_REGROUPEMENT = 802;
	public static final int SRC_CNV_UPDATE_CONVENTION = 803;
	public static final int SRC_CNV_UPDATE_CORRESPONDANCE = 804;
	public static final int SRC_CNV_UPDATE_REGROUPEMENT = 805;
	public static final int SRC_CNV_IMPORT_BIN = 806;
	public static final int SRC_CNV_IMPORT_ZIP = 807;
	public static final int SRC_CNV_UPLOAD_CONVENTION_CSV = 808;
	public static final int SRC_CNV_LST_CONV_A_INSTALLER = 809;
	public static final int SRC_CNV_UPDATE_VIA_CSV = 810;
	public static final int SRC_CVN_IMPORT_ENTRE_PS = 811;
	public static final int SRC_CNV_DELETE_FICHIER_CONV = 812;

	public static final int SRC_TP_LIBELLE_MUTUELLE = 900;
	public static final int SRC_TP_LST_INDICATEUR_TRAITEMENT = 901;

	public static final int SRC_TOK_SAVE_TOKEN = 1000;
	public static final int SRC_TOK_GET_TOKEN = 1001;

	public static final int SRC_SIT_GET_LST_SITUATIONS = 1100;

	public static final int SRC_IDE_UPDATE_UTILISATEUR = 1200;
	public static final int SRC_IDE_DELETE_UTILISATEUR = 1201;
	public static final int SRC_IDE_GET_LST_PARAM = 1202;
	public static final int SRC_IDE_UPDATE_PARAM = 1203;
	public static final int SRC_IDE_DELETE_PARAM = 1204;
	public static final int SRC_IDE_GET_LST_PS = 1205;
	public static final int SRC_IDE_UPDATE_UTILISATEUR_CARTE = 1206;
	public static final int SRC_IDE_GET_NOM_CAISSE = 1207;
	public static final int SRC_IDE_LST_ETABLISSEMENT = 1208;
	public static final int SRC_IDE_UPDATE_ETABLISSEMENT = 1209;
	public static final int SRC_IDE_DELETE_ETABLISSEMENT = 1210;
	public static final int SRC_IDE_LST_PS_PAR_ETABLISSEMENT = 1211;
	public static final int SRC_IDE_ADD_PS_ETABLISSEMENT = 1212;
	public static final int SRC_IDE_DELETE_PS_ETABLISSEMENT = 1213;
	public static final int SRC_IDE_LST_PS_CPECDE = 1214;
	public static final int SRC_IDE_ADD_CPE_ETABLISSEMENT = 1215;
	public static final int SRC_IDE_DELETE_CPE_ETABLISSEMENT = 1216;
	public static final int SRC_IDE_GET_SIGNATURE = 1217;
	public static final int SRC_IDE_UPDATE_SIGNATURE = 1218;
	public static final int SRC_IDE_DELETE_SIGNATURE = 1219;
	public static final int SRC_IDE_UPDATE_CS_UTILISATEUR = 1220;

	public static final int SRC_FER_GET_LST_JF = 1300;
	public static final int SRC_FER_UPDATE_JOUR_FERIE = 1301;
	public static final int SRC_FER_DELETE_JOUR_FERIE = 1302;

	public static final int SRC_CFG_LECTURE_API = 1400;
	public static final int SRC_CFG_VERSION = 1401;
	public static final int SRC_CFG_UPDATE_DATE = 1402;

	public static final int SRC_SYN_SYNCHRONISER = 1500;
	public static final int SRC_SYN_GET_LST_FACT_DESYNCHRO = 1501;

	public static final int SRC_GEC_SET_EMETTEUR_CONFIANCE = 1600;
	public static final int SRC_GEC_DELETE_EMETTEUR_CONFIANCE = 1601;

	public static final int SRC_TAB_TABLEAU_DE_BORD = 1700;
	public static final int SRC_TAB_LST_FACTURES_A_FORMATER = 1701;
	public static final int SRC_TAB_LST_FACTURES_A_PARTIR_ID = 1702;
	public static final int SRC_TAB_DETAIL_FACTURE = 1703;
	public static final int SRC_TAB_VISUALISER_GROUPE_INFO = 1704;
	public static final int SRC_TAB_DELETE_FACTURES = 1705;
	public static final int SRC_TAB_EXPORT_FULL_CSV = 1706;

	public static final int SRC_DVF_GET_DONNEES_VITALE = 1800;

	public static final int SRC_SCOR_LST_FACURES = 1900;
	public static final int SRC_SCOR_MISE_EN_LOTS = 1901;
	public static final int SRC_SCOR_LST_FACURES_PAR_PATIENT = 1902;
	public static final int SRC_SCOR_LST_MESSAGES = 1903;
	public static final int SRC_SCOR_LST_LOTS_TRAIT_MANUEL = 1904;
	public static final int SRC_SCOR_LST_FACT_LOTS = 1905;
	public static final int SRC_SCOR_DELETE_LIEN_FSE_DOCUMENT = 1906;
	public static final int SRC_SCOR_DELETE_DOCUMENT = 1907;
	public static final int SRC_SCOR_GET_DOCUMENT = 1908;
	public static final int SRC_SCOR_LST_CODE_REGION = 1909;
	public static final int SRC_SCOR_SET_DOCUMENT = 1910;
	public static final int SRC_SCOR_ARCHIVAGE_CDROM = 1911;
	public static final int SRC_SCOR_DETAIL_STATUT_LOT = 1912;
	public static final int SRC_SCOR_SET_STATUT_LOT = 1913;
	public static final int SRC_SCOR_UPDATE_ABSENCE_ARL = 1914;
	public static final int SRC_SCOR_GESTION_RETOURS = 1915;
	public static final int SRC_SCOR_LST_MEL = 1916;

	/**
	 * This family starts at 2001 rather than 2000. Codes are only compared by value, so the gap
	 * changes nothing.
	 */
	public static final int SRC_LOI_INITIALISER = 2001;
	public static final int SRC_LOI_APPLIQUER = 2002;
	public static final int SRC_LOI_MAJ = 2003;
	public static final int SRC_LOI_RETOURS = 2004;

	public static final int SRC_CFL_MISE_EN_LOTS = 2100;
	public static final int SRC_CFL_MISE_EN_FICHIERS = 2101;
	public static final int SRC_CFL_PREPARATION_ZONE_MESSAGE = 2102;

	public static final int SRC_PRINT_TICKET_VITALE = 2200;
	public static final int SRC_PRINT_INFO_FSE_PHARMA = 2201;
	public static final int SRC_PRINT_BORDEREAU = 2202;
	public static final int SRC_PRINT_QUITTANCE = 2203;
	public static final int SRC_PRINT_CERFA = 2204;
	public static final int SRC_PRINT_COPIE_DRE = 2205;
	public static final int SRC_PRINT_INFOS_FSE = 2206;
	public static final int SRC_PRINT_BON_EXAMEN = 2207;

	public static final int SRC_DIC_UPDATE_REGIME = 2300;
	public static final int SRC_DIC_DELETE_REGIME = 2301;
	public static final int SRC_DIC_LST_ORGANISMES = 2302;
	public static final int SRC_DIC_UPDATE_ORGANISME = 2303;
	public static final int SRC_DIC_LST_DMT_MT = 2304;
	public static final int SRC_DIC_LST_DICO_REGLEM_11_1 = 2305;
	public static final int SRC_DIC_LST_DICO_REGLEM_11_2 = 2306;
	public static final int SRC_DIC_LST_DICO_REGLEM_11_3 = 2307;
	public static final int SRC_DIC_LST_DICO_REGLEM_11_4 = 2308;
	public static final int SRC_DIC_LST_CODE_GESTION = 2309;
	public static final int SRC_DIC_CODE_DEST_INFO = 2310;

	public static final int SRC_NOT_GET_NOTIFICATION = 2400;
	public static final int SRC_NOT_GET_FSEIO_NOTIFICATION = 2401;

	public static final int SRC_DAR_LST_DRE_ANNULATION = 2500;
	public static final int SRC_DAR_SAVE_DRE = 2501;
	public static final int SRC_DAR_DETAILS_FACTURES = 2502;

	public static final int SRC_NOE_LST_ARL_POSITIF = 2600;
	public static final int SRC_NOE_LST_ARL_NEGATIF = 2601;
	public static final int SRC_NOE_LST_VIREMENTS = 2602;
	public static final int SRC_NOE_LST_OPERATIONS_PONCTUELLES = 2603;
	public static final int SRC_NOE_LST_RAPPORT_RECLAMATION = 2604;
	public static final int SRC_NOE_LST_FACTURES_TP = 2605;
	public static final int SRC_NOE_DETAILS_VIREMENTS = 2606;
	public static final int SRC_NOE_LST_ARP = 2607;
	public static final int SRC_NOE_LST_ART = 2608;
	public static final int SRC_NOE_DELETE_MESSAGE_SERVICE = 2609;
	public static final int SRC_NOE_LST_RSP_NON_RAPPROCHE = 2610;
	public static final int SRC_NOE_GENERER_RAPPORT_RECLAMATION = 2611;
	public static final int SRC_NOE_LST_ABSENCE_ARL = 2612;
	public static final int SRC_NOE_GESTION_RETOURS = 2613;
	public static final int SRC_NOE_LST_FACTURE_LOT = 2614;
	public static final int SRC_NOE_UPDATE_FACTURE_ARL_NEG = 2615;
	public static final int SRC_NOE_LST_LOTS = 2616;
	public static final int SRC_NOE_UPDATE_LOT_MESSAGE_SERVICE = 2617;
	public static final int SRC_NOE_UPDATE_FACTURE_RAPPROCHEMENT = 2618;
	public static final int SRC_NOE_FORCAGE_ETAT_RSP = 2619;
	public static final int SRC_NOE_LST_MAILS = 2620;
	public static final int SRC_NOE_EXPORT = 2621;
	public static final int SRC_NOE_REEMISSION_ABS_ARL = 2622;
	
	public static final int SRC_CML_GENERIC_CALL = 2700;

	public static final int SRC_TLA_IDENTIFICATION = 2800;
	public static final int SRC_TLA_CHARGER_FACTURES_PDT = 2801;
	public static final int SRC_TLA_DECHARGER_TLA = 2802;
	/**
	 * Although it carries the NOE prefix, this code sits in the 2800 block with the TLA codes, and
	 * getLibSource labels it "CHARGER DONNEES TLA".
	 */
	public static final int SRC_NOE_CHARGER_DONNEES =2803;
	
	public static final int SRC_FORM_UPDATE_FORMULE_HSTS = 2900;
	public static final int SRC_FORM_DELETE_FORMULE_HSTS = 2901;
	
	public static final int SRC_XMD_ENVOYER = 3000;
	
	public static final int SRC_NOMADE_GET_PLAGES = 3100;
	public static final int SRC_NOMADE_UPDATE_PLAGES = 3101;
	public static final int SRC_NOMADE_DEPLOYER_FICHIER = 3102;
	
	public static final int SRC_MUT_GET_LST_MUTUELLE = 3200;
	public static final int SRC_MUT_UPDATE_MUTUELLE = 3201;
	public static final int SRC_MUT_DELETE_MUTUELLE = 3202;
	
	public static final int SRC_MOD_LST_MODELE = 3300;
	public static final int SRC_MOD_UPDATE_MODELE = 3301;
	public static final int SRC_MOD_DELETE_MODELE = 3302;
	
	//Constantes de priorité du messages 
	public static final int  CONST_PRIORITY_NORMAL = 1;
	/**
	 * Priority values rise with importance: LOW 0, NORMAL 1, HIGH 2. This runs in the opposite
	 * direction to the level scale above.
	 */
	public static final int  CONST_PRIORITY_LOW = 0;
	public static final int  CONST_PRIORITY_HIGH = 2;
	
	//Constante de définition de la Règle
	public static final int CONST_NON_REGLE = 0;
	/**
	 * These are rule kinds for the regle field. CONST_NON_REGLE is 0 and every rule kind is
	 * positive, which is what compareTo tests with getRegle() > 0 to put rule-attached messages
	 * first within a level.
	 */
	public static final int CONST_REGLE_STD = 1;
	public static final int CONST_REGLE_CONTROLE_COMPLET = 2;
	public static final int CONST_REGLE_DIAGNOSTIC_STS = 3;
	
	
	/**
	 * A message built without setter calls has id 0, level 0 (CONST_ERROR), empty strings, source
	 * SRC_GLOBAL and no rule. The id only matters for ordering: compareTo places a higher id
	 * before a lower one when level and rule attachment tie.
	 */
	private long id = 0L;
	
	//Cette variable est le niveau d'erreur d'un objet
	private int level = 0;
	
	//Cette variable est le libelle d'erreur
	private String description = "";
	
	//Code actes associé au message
	private String prestationsConcernees = "";
	
	//Cette variable est la source d'erreur
	private int source = 0;
	
	//Nom de la source
	private String libSource = "";
	
	//Code interne pour definir le message de maniere generique par classe quand cela est necessaire.
	private String idGenre = "";
	
	//Ce champ détermine s'il s'agit d'un message obligeant la validation de la facture pour certains controles
	//de Reglementation Facture.
	private boolean messageValidation = false;

	//Ce champ permet de déterminer si le message est attaché à une règle de controle de facture
	//Une règle est définie par un entier positif est obligatoirement déclarée un constante CONST_ de Message
	private int regle = 0;
	
	//Ce champ permet de déterminer si le message est attaché à un acteur lui aussi identifié par un id
	private String regleId = "";
	
	//Ce boolean permet de déterminer si la règle peut être forcée par l'utilisateur
	private boolean regleForcable = false; 
	
	//Ce long permet de référencer la règle par son numero séquentiel en base
	private long regleSerialId = 0L;
	
	//Code de diagnostic lié au message
	private String codeDiagn = "";
	
	//Module de diagnostic (S_S_C_S_R_T )
	private String moduleDiagn = "";
	
	//L'objet gere le niveau de diagnistic a savoir :
	//0 NON SIGNIFICATIF
	//1 INFORMATION
	//2 ATTENTION
	//3 ERREUR REDHIBITOIRE 
	private int niveauDiagn = 0;
	
	//Liste des messages non effacable
	private static List<String> lstMessageNonEffacable = null;
	
	public long getId() {
		return id;
	}

	/**
	 * Returns the stored level. A message whose level was never set reports 0, which is
	 * CONST_ERROR, so it raises any level that getLstMessagesLevel computes over its list to
	 * error.
	 */
	public int getLevel() {
		return level;
	}
	
	//Methode pour identifier et retourner un niveau de gravité à partir d'un
	//niveau de gravité de diagnostic.
	public  int getLevel(int niveauDiag) {
		// Converts a diagnostic grade to a level without reading or changing this object. 1 and 2
		// give CONST_INFO, 3 and 4 give CONST_WARNING, and anything else, including 0 and negative
		// values, gives CONST_OK. CONST_ERROR is never produced. Example: getLevel(3) returns 1,
		// which is CONST_WARNING.
		switch (niveauDiag) {
		case 1:
			return CONST_INFO;
		case 2:
			return CONST_INFO;	
		case 3:
			return CONST_WARNING;
		case 4:
			return CONST_WARNING;
		default:
			return CONST_OK;	
		}
	}
	
	/**
	 * Stores the value without a range check. Values outside 0..3 still sort by their number in
	 * compareTo, but addErrorLevel turns an unknown starting level into CONST_OK, so they do not
	 * combine the way the four known levels do.
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * The description takes part in duplicate detection in cleanDoublon and presenceDoublon, where
	 * it is compared ignoring case. compareTo does not look at it.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Stores the text as given and leaves idGenre untouched; setDescriptionEtGenre is the path for
	 * strings that carry a genre prefix. A null description can make cleanDoublon throw
	 * NullPointerException, because it calls equalsIgnoreCase on the description of each listed
	 * message whose genre matches.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	public int getSource() {
		return source;
	}
	
	/**
	 * When this is true, both source-based removals, cleanLstMessages with an int and
	 * cleanLstMessagesSpeciale, drop the message whatever its source.
	 */
	public boolean isMessageValidation() {
		return messageValidation;
	}

	public void setMessageValidation(boolean messageValidation) {
		this.messageValidation = messageValidation;
	}

	/**
	 * Only the int is kept; getLibSource derives the label from it again on each call.
	 */
	public void setSource(int source) {
		this.source = source;
	}
	
	/**
	 * Recomputes the label from source on each call and writes it into libSource before returning
	 * it, so this switch, not setLibSource, decides the returned text. Example: source 21
	 * (SRC_CHK_MONTANTS) gives "MONTANTS", and source 0 gives "GLOBAL".
	 */
	public String getLibSource() {
		switch (source) {
		case SRC_GLOBAL:
			this.libSource = "GLOBAL";
			break;
		case SRC_CHK_ACTE_CCAM:
			this.libSource = "ACTE CCAM";
			break;
		case SRC_CHK_ACTE_NGAP:
			this.libSource = "ACTE NGAP";
			break;	
		case SRC_CHK_ACCIDENT_DC:
			this.libSource = "ACCIDENT DE DROIT COMMUN";
			break;
		case SRC_CHK_ACTES_FACTURES:
			this.libSource = "ACTES FACTURES";
			break;
		case SRC_CHK_DEPASSEMENT_CMU:
			this.libSource = "DEPASSEMENT ET CMU";
			break;
		case SRC_CHK_ENTENTE_PREALABLE:
			this.libSource = "ENTENTE PREALABLE";
			break;
		case SRC_CHK_MEDECIN_EXECUTANT:
			this.libSource = "MEDECIN EXECUTANT";
			break;	
		case SRC_CHK_PARCOURS_SOINS:
			this.libSource = "PARCOURS DE SOINS";
			break;
		case SRC_CHK_AVENANT_19:
			this.libSource = "AVENANT 19";
			break;
		case SRC_CHK_PAV:
			this.libSource = "PAV";
			break;
		case SRC_CHK_NATURE_ASSURANCE:
			this.libSource = "NATURE ASSURANCE";
			break;
		case SRC_CHK_PIECE_JUSTIFICATIVE:
			this.libSource = "PIECE JUSTIFICATIVE";
			break;
		case SRC_CHK_MEDECINS_PRESCRIPTEURS:
			this.libSource = "MEDECIN PRESCRIPTEUR";
			break;
		case SRC_CHK_REGLE_FACTURE:
			this.libSource = "REGLE FACTURE";
			break;
		case SRC_CHK_REGLE_ACTE:
			this.libSource = "REGLE ACTE";
			break;
		case SRC_CHK_ASSOCIATION_CCAM:
			this.libSource = "ASSOCIATION CCAM";
			break;
		case SRC_CHK_FACTURE_CONCERNE_PAV:
			this.libSource = "FACTURE CONCERNE PAV";
			break;
		case SRC_CHK_FACTURE:
			this.libSource = "FACTURE";
			break;
		case SRC_CHK_CONTROLE_COMPLET:
			this.libSource = "CONTROLE COMPLET SRT";
			break;
		case SRC_CHK_DROITS_AMO:
			this.libSource = "DROITS AMO";
			break;		
		case SRC_CHK_MONTANTS:
			this.libSource = "MONTANTS";
			break;		
		case SRC_CHK_DATE_ELABORATION:
			this.libSource = "DATE ELABORATION";
			break;	
		case SRC_CHK_ORGANISME_COMPLEMENTAIRE:
			this.libSource = "ORGANISME COMPLEMENTAIRE";
			break;	
		case SRC_CHK_FORCAGE_EXO_MATERNITE:
			this.libSource = "FORCAGE EXO/PROLONGATION MATERNITE";
			break;	
		case SRC_CHK_AJOUT_ACTES_AUTO:
			this.libSource = "AJOUT D'ACTE AUTOMATIQUE";
			break;	
		case SRC_FDS_AJOUTER_COTATION:
			this.libSource = "AJOUTER COTATION";
			break;		
		case SRC_FDS_ANNULER_FACTURE:
			this.libSource = "ANNULATION DE LA FACTURE";
			break;	
		case SRC_FDS_INIT:
			this.libSource = "INITIALISATION DE LA FEUILLE DE SOINS";
			break;	
		case SRC_FDS_SET_ACCIDENT_DC:
			this.libSource = "ACCIDENT DE DROIT COMMUN";
			break;			
		case SRC_FDS_SET_PIECE_JUSTIFICATIVE:
			this.libSource = "NATURE ASSURANCE";
			break;	
		case SRC_FDS_SET_MEDECIN_PRESCRIPTEUR:
			this.libSource = "MEDECIN PRESCRIPTEUR";
			break;
		case SRC_FDS_SET_FORCAGE_REGLES_STD:
			this.libSource = "FORCAGE REGLES STANDARD";
			break;
		case SRC_FDS_CREER_FACTURE:
			this.libSource = "CREER FACTURE";
			break;
		case SRC_FDS_SET_FORCAGE_REGLES_CC:
			this.libSource = "FORCAGE REGLES CONTROLE COMPLET";
			break;
		case SRC_FDS_SET_PAV_AUTO:
			this.libSource = "PAV AUTOMATIQUE";
			break;
		case SRC_FDS_SET_DATE_ELABORATION:
			this.libSource = "DATE ELABORATION";
			break;
		case SRC_FDS_VERIF_MAX_ACTES:
			this.libSource = "VERIFICATION MAXIMUN D'ACTES";
			break;
		case SRC_FDS_SET_EXONERATION:
			this.libSource = "EXONERATION";
			break;
		case SRC_FDS_SET_ORGANISME_COMPLEMENTAIRE:
			this.libSource = "ORGANISME COMPLEMENTAIRE";
			break;
		case SRC_FDS_LST_FORMULES:
			this.libSource = "LISTE FORMULES";
			break;
		case SRC_FDS_CALCUL_PART_AMO:
			this.libSource = "CALCUL PART AMO";
			break;
		case SRC_FDS_RECHERCHE_CONVENTION:
			this.libSource = "RECHERCHE CONVENTION";
			break;
		case SRC_FDS_CALCUL_PART_AMC:
			this.libSource = "CALCUL PART AMC";
			break;
		case SRC_FDS_ANNULER_MODIFICATION:
			this.libSource = "ANNULER MODIFICATION";
			break;
		case SRC_FDS_REPONDRE_QUESTION:
			this.libSource = "REPONDRE QUESTIONS";
			break;
		case SRC_FDS_UPDATE_ORGANISME_COMPLEMENTAIRE:
			this.libSource = "MISE A JOUR ORGANISME COMPLEMENTAIRE";
			break;
		case SRC_FDS_UPDATE_EXONERATION:
			this.libSource = "MISE A JOUR EXONERATION";
			break;
		case SRC_FDS_SET_TYPE_TRAITEMENT:
			this.libSource = "MISE A JOUR DU TYPE DE TRAITEMENT";
			break;
		case SRC_FDS_SET_FORCAGE_MONTANT:
			this.libSource = "FORCAGE DES MONTANTS AMO/AMC";
			break;
		case SRC_FDS_SET_COMPLEMENTATETVA:
			this.libSource = "COMPLEMENT AT ET VICTIME D'ATTENTAT";
			break;
		case SRC_FDS_SET_FORCAGE_EXO_MATERNITE:
			this.libSource = "FORCAGE EXONERATION MATERNITE";
			break;	
		case SRC_FDS_SET_ANONIMYSER:
			this.libSource = "ANONYMISATION DE LA FACTURE";
			break;	
		case SRC_FDS_UPDATE_ANONIMYSER:
			this.libSource = "MISE A JOUR ANONYMISATION";
			break;	
		case SRC_FDS_SET_SERVICE_AMO:
			this.libSource = "SERVICE AMO";
			break;	
		case SRC_FDS_UPDATE_SERVICE_AMO:
			this.libSource = "MISE A JOUR SERVICE AMO";
			break;	
		case SRC_FDS_SET_CODE_ASSOCIATION:
			this.libSource = "MISE A JOUR CODE ASSOCIATION";
			break;	
		case SRC_FDS_ASSISTANT_ACS:
			this.libSource = "ASSISTANT ACS";
			break;	
		case SRC_FDS_SET_PLAFOND_CMU:
			this.libSource = "MISE A JOUR DU PLAFOND CMU";
			break;	
		case SRC_FDS_ETAT_DROITS_AMO:
			this.libSource = "ETAT DROITS AMO";
			break;
		case SRC_FDS_SET_DIFFERER_ENVOI:
			this.libSource = "MISE A JOUR DIFFERER ENVOI";
			break;
		case SRC_FDS_SET_CODE_COUVERTURE:
			this.libSource = "MISE A JOUR CODE COUVERTURE";
			break;	
		case SRC_FDS_SET_CHECK_CARTE_VITALE:
			this.libSource = "MISE A JOUR CHECK CARTE VITALE";
			break;
		case SRC_FDS_SET_DESACTIVATION_STS:
			this.libSource = "MISE A JOUR DU FLAG DESACTIVATION STS";
			break;
		case SRC_FDS_UPDATE_VIA_TPG:
			this.libSource = "MISE A JOUR VIA TPI";
			break;	
		case SRC_FDS_SET_MODELE:
			this.libSource = "MISE EN PLACE DU MODELE";
			break;
		case SRC_PDS_SET_PARCOURS_SOINS:
			this.libSource = "PARCOURS DE SOINS";
			break;
		case SRC_NAT_SET_NATURE_ASSURANCE:
			this.libSource = "NATURE ASSURANCE";
			break;
		case SRC_ACT_SET_ACTE_INFO_NGAP :
			this.libSource = "ACTE NGAP";
			break;
		case SRC_ACT_LST_ZONE_TARIFIAIRE :
			this.libSource = "LISTE ZONES TARIFIAIRES";
			break;	
		case SRC_ACT_LST_DONNEES_ACTES :
			this.libSource = "LISTE DONNEES ACTES";
			break;
		case SRC_ACT_DELETE_ACTE_COMPOSE :
			this.libSource = "SUPPRESSION ACTE COMPOSE";
			break;
		case SRC_ACT_LST_ACTES_COMPOSES :
			this.libSource = "LISTE ACTES COMPOSES";
			break;
		case SRC_ACT_UPDATE_ACTE_INFO_NGAP :
			this.libSource = "MISE A JOUR INFO ACTE NGAP";
			break;
		case SRC_ACT_LST_ACTES :
			this.libSource = "LISTE ACTES";
			break;
		case  SRC_ACT_LST_ACTES_CCAM :
			this.libSource = "LISTE ACTES CCAM";
			break;
		case SRC_ACT_LST_ACTES_NGAP :
			this.libSource = "LISTE ACTES NGAP";
			break;
		case SRC_ACT_INFO_ACTES_CCAM :
			this.libSource = "INFO ACTE CCAM";
			break;
		case SRC_ACT_INFO_ACTES_NGAP :
			this.libSource = "INFO ACTE NGAP";
			break;
		case SRC_ACT_UPDATE_ACTE_COMPOSE :
			this.libSource = "MISE A JOUR ACTE COMPOSE";
			break;
		case SRC_ACT_LST_ACTES_SUPPORT :
			this.libSource = "LISTE ACTES SUPPORTS";
			break;
		case SRC_ACT_DELETE_ACTE_FAVORIS :
			this.libSource = "SUPPRIMER FAVORIS";
			break;
		case SRC_ACT_LST_MEDICAMENTS :
			this.libSource = "LISTE MEDICAMENTS";
			break;
		case SRC_ACT_SUPPRIMER_ACTES :
			this.libSource = "SUPPRESSION ACTES";
			break;
		case SRC_ACT_INFO_LPP :
			this.libSource = "INFO PRODUIT LPP";
			break;
		case SRC_ACT_UPDATE_ACTE_INFO_CCAM :
			this.libSource = "MISE A JOUR INFO ACTE CCAM";
			break;
		case SRC_ACT_GET_ARBORESCENCE_CCAM :
			this.libSource = "ARBORESCENCE CCAM";
			break;
		case SRC_ACT_UPDATE_MAJORATIONS :
			this.libSource = "MISE A JOUR MAJORATIONS";
			break;
		case SRC_ACT_GET_LST_MAJORATION :
			this.libSource = "LISTE DES MAJORATIONS";
			break;	
		case SRC_ACT_LST_CCAM_HREF :
			this.libSource = "LISTE DES ACTES CCAM HORS REF";
			break;	
		case SRC_ACT_UPDATE_CCAM_HORS_REF :
			this.libSource = "MISE A JOUR ACTE CCAM HORS REF";
			break;	
		case SRC_ACT_DELETE_CCAM_HORS_REF :
			this.libSource = "SUPPRESSION ACTE CCAM HORS REF";
			break;	
		case SRC_ACT_ALL_INFO_CCAM:
			this.libSource = "TOUTES LES INFORMATIONS ACTE CCAM";
			break;	
		case SRC_ACT_DELETE_QUALIF_DEPENSE:
			this.libSource = "SUPPRIMER QUALIFICATIF DE LA DEPENSE";
			break;	
		case SRC_ACT_UPDATE_QUALIF_DEPENSE:
			this.libSource = "MISE A JOUR QUALIFICATIF DEPENSE";
			break;	
		case SRC_ACT_INFO_ACTES_CCAM_HORS_REF:
			this.libSource = "INFO ACTE CCAM HORS REFERENTIEL";
			break;	
		case SRC_ACT_COPIE_ACTE_ENTRE_MEDECIN:
			this.libSource = "COPIE D'ACTES ENTRE MEDECIN";
			break;	
		case SRC_ACT_LST_SPECIALITE_ACTE_PAR_DEFAUT:
			this.libSource = "LISTE DES SPECIALITES POUR LES ACTES PAR DEFAUT";
			break;
		case SRC_ACT_UPDATE_ACTE_PAR_DEFAUT:
			this.libSource = "GESTION DES ACTES PAR DEFAUT";
			break;
		case SRC_MED_SET_MEDECIN_PRESCRIPTEUR :
			this.libSource = "MISE A JOUR MEDECIN PRESCRIPTEUR";
			break;
		case SRC_MED_SUPPRIMER_MEDECIN_PRESCRIPTEUR :
			this.libSource = "SUPPRIMER MEDECIN PRESCRIPTEUR";
			break;
		case SRC_MED_UPDATE_MEDECIN_REMPLACANT :
			this.libSource = "MISE A JOUR MEDECIN REMPLACANT";
			break;
		case SRC_MED_SUPPRIMER_MEDECIN_REMPLACANT :
			this.libSource = "SUPPRIMER MEDECIN REMPLACANT";
			break;	
		case SRC_MED_SUPPRIMER_CALENDRIER_MEDECIN_REMPLACANT :
			this.libSource = "SUPPRIMER CALENDRIER MEDECIN REMPLACANT";
			break;	
		case SRC_MED_LISTE_CALENDRIER_BY_REMPLACANT:
			this.libSource = "LISTE DES CALENDRIER";
			break;
		case SRC_COT_SET_COTATION :
			this.libSource = "COTATION";
			break;
		case SRC_TEL_GET_IMTI :
			this.libSource = "TELESERVICE IMTI";
			break;
		case SRC_TEL_GET_ADRI :
			this.libSource = "TELESERVICE ADRI";
			break;	
		case SRC_TEL_GET_TPG_ABONNEMENT :
			this.libSource = "TELESERVICE TPI ABONNEMENT";
			break;
		case SRC_TEL_GET_TPG_CONVENTION :
			this.libSource = "TELESERVICE TPI CONVENTION";
			break;	
		case SRC_CNV_SUPPRIMER_CONVENTION :
			this.libSource = "SUPPRIMER CONVENTION";
			break;
		case SRC_CNV_SUPPRIMER_CORRESPONDANCE :
			this.libSource = "SUPPRIMER CORRESPONDANCE";
			break;
		case SRC_CNV_SUPPRIMER_REGROUPEMENT :
			this.libSource = "SUPPRIMER REGROUPEMENT";
			break;
		case SRC_CNV_UPDATE_CONVENTION :
			this.libSource = "MISE A JOUR CONVENTION";
			break;
		case SRC_CNV_UPDATE_CORRESPONDANCE :
			this.libSource = "MISE A JOUR CORRESPONDANCE";
			break;
		case SRC_CNV_UPDATE_REGROUPEMENT :
			this.libSource = "MISE A JOUR REGROUPEMENT";
			break;	
		case SRC_CNV_IMPORT_BIN :
			this.libSource = "IMPORT CONVENTION VIA BIN";
			break;	
		case SRC_CNV_IMPORT_ZIP :
			this.libSource = "IMPORT CONVENTION VIA ZIP";
			break;
		case SRC_CNV_UPLOAD_CONVENTION_CSV :
			this.libSource = "CHARGEMENT FICHIER CSV";
			break;
		case SRC_CNV_LST_CONV_A_INSTALLER :
			this.libSource = "LISTE DES CONVENTIONS A INSTALLER";
			break;
		case SRC_CNV_UPDATE_VIA_CSV:
			this.libSource = "MISE A JOUR CONVENTION VIA CSV";
			break;	
		case SRC_CVN_IMPORT_ENTRE_PS:
			this.libSource = "COPIE CONVENTION/REGROUPEMENT ENTRE PS";
			break;
		case SRC_CNV_DELETE_FICHIER_CONV:
			this.libSource = "SUPPRESSION D'UN FICHIER CONVENTION";
			break;
		case SRC_TP_LIBELLE_MUTUELLE :
			this.libSource = "LIBELLE MUTUELLE";
			break;
		case SRC_TP_LST_INDICATEUR_TRAITEMENT :
			this.libSource = "LISTE INDICATEUR TRAITEMENT";
			break;	
		case SRC_TOK_SAVE_TOKEN :
			this.libSource = "SAUVEGARDE TOKEN";
			break;	
		case SRC_SIT_GET_LST_SITUATIONS :
			this.libSource = "LISTE SITUATIONS";
			break;	
		case SRC_IDE_UPDATE_UTILISATEUR :
			this.libSource = "MISE A JOUR UTILISATEUR";
			break;
		case SRC_IDE_DELETE_UTILISATEUR :
			this.libSource = "SUPPRESSION UTILISATEUR";
			break;	
		case SRC_IDE_GET_LST_PARAM :
			this.libSource = "LISTE PARAMETRES UTILISATEUR";
			break;	
		case SRC_IDE_UPDATE_PARAM :
			this.libSource = "MISE A JOUR PARAMETRES UTILISATEUR";
			break;
		case SRC_IDE_DELETE_PARAM :
			this.libSource = "DELETE PARAMETRES UTILISATEUR";
			break;		
	    case SRC_IDE_GET_LST_PS :
			this.libSource = "LISTE PS";
			break;	
		case SRC_IDE_UPDATE_UTILISATEUR_CARTE :
			this.libSource = "MISE A JOUR UTILISATEUR VIA CPS";
			break;	
		case SRC_IDE_GET_NOM_CAISSE :
			this.libSource = "NOM CAISSE";
			break;	
		case SRC_IDE_LST_ETABLISSEMENT :
			this.libSource = "LISTE DES ETABLISSEMENTS";
			break;
		case  SRC_IDE_UPDATE_ETABLISSEMENT :
			this.libSource  = "MISE A JOUR D'UN ETABLISSEMENT";
			break;
		case SRC_IDE_DELETE_ETABLISSEMENT :
			this.libSource = "SUPPRESSION D'UN ETABLISEMENT";
			break;
		case SRC_IDE_LST_PS_PAR_ETABLISSEMENT :
			this.libSource = "LISTE DES PS PAR ETABLISSEMENT";
			break;
		case SRC_IDE_ADD_PS_ETABLISSEMENT :
			this.libSource = "AJOUT D'UN PS A UN ETABLISSEMENT";
			break;
		case SRC_IDE_DELETE_PS_ETABLISSEMENT :
			this.libSource = "SUPPRESSION D'UN PS A UN ETABLISSEMENT";
			break;
		case SRC_IDE_LST_PS_CPECDE :
			this.libSource = "LISTE DES PS PAR CPE/CDE";
			break;
		case SRC_IDE_ADD_CPE_ETABLISSEMENT :
			this.libSource = "AJOUT D'UN CPE A UN ETABLISSEMENT";
			break;
		case SRC_IDE_DELETE_CPE_ETABLISSEMENT :
			this.libSource = "SUPPRESSION D'UN CPE";
			break;
		case SRC_IDE_GET_SIGNATURE :
			this.libSource = "RECUPERATION DE LA SIGNATURE";
			break;	
		case SRC_IDE_UPDATE_SIGNATURE :
			this.libSource  = "MISE A JOUR DE LA SIGNATURE";
			break;
		case SRC_IDE_DELETE_SIGNATURE :
			this.libSource = "SUPPRESSION DE LA SIGNATURE";
			break;
		case SRC_IDE_UPDATE_CS_UTILISATEUR:
			this.libSource  = "MISE A JOUR DES DONNEES CENTRE DE SANTE";
			break;	
		case SRC_FER_GET_LST_JF :
			this.libSource = "LISTE DES JOURS FERIES";	
			break;	
		case SRC_FER_UPDATE_JOUR_FERIE :
			this.libSource = "MISE A JOUR JOURS FERIES";
			break;
		case SRC_FER_DELETE_JOUR_FERIE :
			this.libSource = "SUPPRIMER JOURS FERIES";
			break;
		case SRC_CFG_LECTURE_API :
			this.libSource = "LECTURE API";	
			break;	
		case SRC_CFG_VERSION :
			this.libSource = "VERSION";
			break;
		case SRC_CFG_UPDATE_DATE :
			this.libSource = "MISE A JOUR DATE HEURE DU DEMON";
			break;		
		case SRC_SYN_SYNCHRONISER :
			this.libSource = "SYNCHRONISER";
			break;	
		case SRC_SYN_GET_LST_FACT_DESYNCHRO :
			this.libSource = "LISTE DES FACTURES DESYNCHRONISEES";
			break;		
		case SRC_GEC_SET_EMETTEUR_CONFIANCE :
			this.libSource = "MISE A JOUR EMETTEUR DE CONFIANCE";
			break;
		case SRC_GEC_DELETE_EMETTEUR_CONFIANCE :
			this.libSource = "SUPRESSION EMETTEUR DE CONFIANCE";
			break;		
		case SRC_TAB_TABLEAU_DE_BORD :
			this.libSource = "LISTE FACTURES TABLEAU DE BORD";
			break;	
		case SRC_TAB_LST_FACTURES_A_FORMATER :
			this.libSource = "LISTE FACTURES A FORMATER";
			break;
		case SRC_TAB_LST_FACTURES_A_PARTIR_ID :
			this.libSource = "LISTE FACTURES A PARTIR D'UN ID";
			break;
		case SRC_TAB_DETAIL_FACTURE :
			this.libSource = "DETAIL D'UNE FACTURE";
			break;	
		case SRC_TAB_VISUALISER_GROUPE_INFO :
			this.libSource = "VISUALISER GROUPE INFO";
			break;	
		case SRC_TAB_DELETE_FACTURES :
			this.libSource = "SUPPRESSION FACTURES";
			break;	
		case SRC_TAB_EXPORT_FULL_CSV:
			this.libSource = "EXPORT DU TABLEAU DE BORD";
			break;	
		case SRC_DVF_GET_DONNEES_VITALE :
			this.libSource = "DONNEES CARTE VITALE";
			break;	
		case SRC_SCOR_LST_FACURES :
			this.libSource ="LISTE DES FACTURES SCOR";
			break;
		case SRC_SCOR_MISE_EN_LOTS :
			this.libSource = "MISE EN LOTS SCOR";
			break;
		case SRC_SCOR_LST_FACURES_PAR_PATIENT :
			this.libSource ="LISTE DES FACTURES SCOR PAR PATIENT";
			break;	
		case SRC_SCOR_LST_LOTS_TRAIT_MANUEL :
			this.libSource ="LISTE LOTS TRAITEMENT MANUEL SCOR";
			break;
		case SRC_SCOR_LST_FACT_LOTS :
			this.libSource ="LISTE FACTURE EN LOTS SCOR";
			break;	
		case SRC_SCOR_DELETE_LIEN_FSE_DOCUMENT :
			this.libSource ="SUPPRESSION LIEN FSE/DOCUMENT SCOR";
			break;
		case SRC_SCOR_DELETE_DOCUMENT :
			this.libSource ="SUPPRESSION DOCUMENT SCOR";
			break;
		case SRC_SCOR_GET_DOCUMENT  :
			this.libSource ="RECUPERATION DOCUMENT SCOR";
			break;	
		case SRC_SCOR_LST_CODE_REGION   :
			this.libSource ="LISTE DES CODES REGIONS";
			break;		
		case SRC_SCOR_SET_DOCUMENT   :
			this.libSource ="AJOUT D'UN DOCUMENT SCOR A UNE FACTURE";
			break;
		case SRC_SCOR_ARCHIVAGE_CDROM   :
			this.libSource ="ARCHIVAGE CD ROM";
			break;
		case SRC_SCOR_DETAIL_STATUT_LOT  :
			this.libSource ="DETAIL ET STATUS D'UN LOT SCOR";
			break;
		case SRC_SCOR_SET_STATUT_LOT   :
			this.libSource ="MISE A JOUR STATUT LOT";
			break;
		case SRC_SCOR_UPDATE_ABSENCE_ARL    :
			this.libSource ="MISE A JOUR DES ABSENCES D'ARL SCOR";
			break;
		case SRC_SCOR_GESTION_RETOURS    :
			this.libSource ="GESTION DES RETOURS SCOR";
			break;	
		case SRC_SCOR_LST_MEL    :
			this.libSource ="LISTE DES FACTURES A METTRE EN LOTS";
			break;		
		case SRC_LOI_INITIALISER :
			this.libSource ="INITIALISATION DE LA LOI";
			break;	
		case SRC_LOI_APPLIQUER :
			this.libSource ="APPLICATION INCREMENTATION DE LA LOI";
			break;	
		case SRC_LOI_MAJ :
			this.libSource ="DEMANDE DE DLOI";
			break;	
		case SRC_LOI_RETOURS :
			this.libSource ="LISTE DES RETOURS";
			break;	
		case SRC_CFL_MISE_EN_LOTS :
			this.libSource ="MISE EN LOTS";
			break;	
		case SRC_CFL_MISE_EN_FICHIERS :
			this.libSource ="MISE EN FICHIERS";
			break;	
		case SRC_CFL_PREPARATION_ZONE_MESSAGE :
			this.libSource ="PREPARATION ZONE MESSAGE";
			break;		
		case SRC_PRINT_TICKET_VITALE :
			this.libSource = "IMPRESSION TICKET VITALE";
			break;		case SRC_PRINT_INFO_FSE_PHARMA :
			this.libSource = "IMPRESSION INFO FSE PHARMACIE";
			break;	
		case SRC_PRINT_BORDEREAU :
			this.libSource = "IMPRESSION BORDEREAU";
			break;	
			case SRC_PRINT_QUITTANCE :
				this.libSource = "IMPRESSION QUITTANCE";
				break;	
		case SRC_DIC_UPDATE_REGIME :
			this.libSource = "MISE A JOUR REGIMES";
			break;	
		case SRC_DIC_DELETE_REGIME :
			this.libSource = "SUPPRIMER REGIME";
			break;	
		case SRC_DIC_LST_ORGANISMES :
			this.libSource = "LISTE DES ORGANISMES";
			break;
		case SRC_DIC_UPDATE_ORGANISME:
			this.libSource = "MISE A JOUR ORGANISME";
			break;	
		case  SRC_DIC_LST_DMT_MT:
			this.libSource = "LISTE DES DMT et MT";
			break;	
		case  SRC_DIC_LST_DICO_REGLEM_11_1:
			this.libSource = "LISTE DES DONNEES DE LA TABLE 11.1";
			break;	
		case  SRC_DIC_LST_DICO_REGLEM_11_2   :
			this.libSource = "LISTE DES DONNEES DE LA TABLE 11.2";
			break;	
		case SRC_DIC_LST_DICO_REGLEM_11_3  :
			this.libSource = "LISTE DES DONNEES DE LA TABLE 11.3";
			break;	
		case SRC_DIC_LST_DICO_REGLEM_11_4    :
			this.libSource = "LISTE DES DONNEES DE LA TABLE 11.4";
			break;		
		case SRC_DIC_LST_CODE_GESTION    :
			this.libSource = "LISTE DES CODES GESTIONS";
			break;
        case SRC_DIC_CODE_DEST_INFO:
			this.libSource = "CODE DESTINATAIRE INFO";
			break;					
		case SRC_NOT_GET_NOTIFICATION:
			this.libSource = "RECUPERATION NOTIFICATION";
			break;
		case SRC_NOT_GET_FSEIO_NOTIFICATION:
			this.libSource = "RECUPERATION FSEIO NOTIFICATION";
			break;
		case SRC_DAR_LST_DRE_ANNULATION:
			this.libSource = "LISTE DRE ANNULATION";
			break;
		case SRC_DAR_SAVE_DRE:
			this.libSource = "SAUVEGARDE DRE ANNULATION";
			break;	
		case SRC_DAR_DETAILS_FACTURES:
			this.libSource = "DETAILS FACTURE DRE ANNULATION";
			break;
		case SRC_NOE_LST_ARL_POSITIF:
			this.libSource = "LISTE DES ARLS POSITIFS";
			break;
		case SRC_NOE_LST_ARL_NEGATIF :
			this.libSource = "LISTE DES ARLS NEGATIFS";
			break;	
		case SRC_NOE_LST_VIREMENTS :
			this.libSource = "LISTE DES VIREMENTS";
			break;	
		case SRC_NOE_LST_OPERATIONS_PONCTUELLES:
			this.libSource = "LISTE DES OPERATIONS PONCTUELLES";
			break;	
		case SRC_NOE_LST_RAPPORT_RECLAMATION:
			this.libSource = "LISTE DES RAPPORTS DE RECLAMATION";
			break;	
		case SRC_NOE_LST_FACTURES_TP:
			this.libSource = "LISTE DES FACTURES TP";
			break;
		case SRC_NOE_DETAILS_VIREMENTS:
			this.libSource = "DETAILS VIREMENTS";
			break;
		case SRC_NOE_LST_ARP:
			this.libSource = "LISTE DES ARPs";
			break;
		case SRC_NOE_LST_ART:
			this.libSource = "LISTE DES ARLs";
			break;
		case SRC_NOE_DELETE_MESSAGE_SERVICE:
			this.libSource = "SUPPRESSION MESSAGE SERVICE";
			break;
		case SRC_NOE_LST_RSP_NON_RAPPROCHE:
			this.libSource = "LISTE DES RSP NON RAPPROCHE";
			break;
		case SRC_NOE_GENERER_RAPPORT_RECLAMATION:
			this.libSource = "GENERATION RAPPORT RECLAMATION";
			break;
		case SRC_NOE_LST_ABSENCE_ARL:
			this.libSource = "LISTE DES ABSENCES ARL";
			break;
		case SRC_NOE_GESTION_RETOURS:
			this.libSource = "GESTION DES RETOURS";
			break;
		case SRC_NOE_LST_FACTURE_LOT:
			this.libSource = "LISTE DES FACTURES LOTS";
			break;
		case SRC_NOE_UPDATE_FACTURE_ARL_NEG:
			this.libSource = "MISE A JOUR FACTURE ARL NEGATIF";
			break;	
			
		case SRC_NOE_LST_LOTS:
			this.libSource = "LISTE DES LOTS";
			break;
		case SRC_NOE_UPDATE_LOT_MESSAGE_SERVICE:
			this.libSource = "MISE A JOUR LOT MESSAGE SERVICE";
			break;
		case SRC_NOE_UPDATE_FACTURE_RAPPROCHEMENT:
			this.libSource = "MISE A JOUR FACTURE RAPPROCHEMENT";
			break;	
		case SRC_NOE_FORCAGE_ETAT_RSP:
			this.libSource = "FORCAGE ETAT RSP";
			break;
	    case SRC_NOE_LST_MAILS:
			this.libSource = "LISTE DES MAILS";
			break;
	    case SRC_NOE_EXPORT:
			this.libSource = "EXPORT";
			break;
	    case SRC_NOE_REEMISSION_ABS_ARL:
			this.libSource = "REEMISSION DES ABSENCES D'ARL";
			break;
	    case SRC_CML_GENERIC_CALL:
	    	this.libSource = "GENERIC CALL";
		    break;
	    case SRC_TLA_IDENTIFICATION:
	    	this.libSource = "IDENTIFICATION TLA";
		    break;	
	    case SRC_TLA_CHARGER_FACTURES_PDT:
	    	this.libSource = "CHARGEMENT DES FACTURES PDT";
		    break;		
	    case SRC_TLA_DECHARGER_TLA:
	    	this.libSource = "DECHARGEMENT TLA";
		    break;	
	    case SRC_NOE_CHARGER_DONNEES:
	    	this.libSource = "CHARGER DONNEES TLA";
		    break;
	    case SRC_FORM_UPDATE_FORMULE_HSTS:
	    	this.libSource = "MISE A JOUR FORMULE HORS STS";
		    break;
	    case SRC_FORM_DELETE_FORMULE_HSTS:
	    	this.libSource = "SUPPRESSION FORMULE HORS STS";
		    break;
	    case SRC_XMD_ENVOYER:
	    	this.libSource = "ENVOYER MESSAGES";
		    break;	
	    case SRC_NOMADE_GET_PLAGES:
	    	this.libSource = "RECUPERER PLAGES";
		    break;
	    case SRC_NOMADE_UPDATE_PLAGES:
	    	this.libSource = "MISE A JOUR DE PLAGES";
		    break;	
	    case SRC_NOMADE_DEPLOYER_FICHIER:
	    	this.libSource = "DEPLOYEMENT FICHIER";
		    break;	
	    case SRC_MUT_GET_LST_MUTUELLE:
	    	this.libSource = "LISTE DE MUTUELLES";
		    break;	
	    case SRC_MUT_UPDATE_MUTUELLE:
	    	this.libSource = "MISE A JOUR DE MUTUELLE";
		    break;
	    case SRC_MUT_DELETE_MUTUELLE:
	    	this.libSource = "SUPPRESSION DE MUTUELLE";
		    break;	
	    case SRC_MOD_LST_MODELE:
	    	this.libSource = "LISTE DES MODELES";
		    break;	
	    case SRC_MOD_UPDATE_MODELE:
	    	this.libSource = "MISE AJOUR D'UN MODELE";
		    break;	
	    case SRC_MOD_DELETE_MODELE:
	    	this.libSource = "SUPPRESSION D'UN MODELE";
		    break;	
		// Any source that has no case here, including a value passed to setSource that matches no
		// constant, falls back to "NEW".
		default :
			this.libSource = "NEW";
		}
		return libSource;
	}
	
	/**
	 * Sets the field, but the next getLibSource call overwrites it from source, so a value set
	 * here never comes back from getLibSource.
	 */
	public void setLibSource(String libSource) {
		this.libSource = libSource;
	}
	
	//Methode permattant de determiner le niveau de la liste de message passé en paramètre
	public static int getLstMessagesLevel(List<Message> lstMessages){
		// Starts at CONST_OK, so a null or empty list reports OK, then folds each message level in
		// with addErrorLevel, which keeps the most severe level seen. Example: levels [INFO,
		// WARNING, INFO] go OK to INFO to WARNING to WARNING, and the method returns 1. A null
		// element in the list throws when getLevel is called on it.
		int retValue = CONST_OK;
		if (lstMessages!=null){
			// The loop does not stop early at CONST_ERROR, but addErrorLevel keeps returning
			// CONST_ERROR once it has been reached, so the result is the same.
			for (int i = 0;i<lstMessages.size();i++) {
				Message msg = lstMessages.get(i);
				retValue = Message.addErrorLevel(retValue, msg.getLevel());
			}
			return retValue;
		}else{
			return retValue;
		}
	}

	/**
	 * This field is free text carried with the message. No helper in this class filters, compares
	 * or deduplicates on it.
	 */
	public String getPrestationsConcernees() {
		return prestationsConcernees;
	}

	public void setPrestationsConcernees(String prestationsConcernees) {
		this.prestationsConcernees = prestationsConcernees;
	}

	/**
	 * compareTo reads this value: anything above 0 marks the message as rule-attached and moves it
	 * ahead of same-level messages that have no rule.
	 */
	public int getRegle() {
		return regle;
	}

	public void setRegle(int regle) {
		this.regle = regle;
	}

	/**
	 * The rule id, the forcable flag and the serial id are carried data only. compareTo and the
	 * static list helpers never read them, so changing them affects neither ordering nor cleaning.
	 */
	public String getRegleId() {
		return regleId;
	}

	public void setRegleId(String regleId) {
		this.regleId = regleId;
	}

	public boolean isRegleForcable() {
		return regleForcable;
	}

	public void setRegleForcable(boolean regleForcable) {
		this.regleForcable = regleForcable;
	}

	public long getRegleSerialId() {
		return regleSerialId;
	}

	public void setRegleSerialId(long regleSerialId) {
		this.regleSerialId = regleSerialId;
	}

	/**
	 * Only compareTo reads the id: higher ids sort earlier among messages with equal level and
	 * rule attachment. Two messages left at the default 0 fall through to the idGenre comparison.
	 */
	public void setId(long id) {
		this.id = id;
	}

	public String getCodeDiagn() {
		return codeDiagn;
	}

	public void setCodeDiagn(String codeDiagn) {
		this.codeDiagn = codeDiagn;
	}

	/**
	 * The module and code strings are stored as given. No method here parses them or checks them
	 * against the S_S_C_S_R_T pattern named in the field comment.
	 */
	public String getModuleDiagn() {
		return moduleDiagn;
	}

	public void setModuleDiagn(String moduleDiagn) {
		this.moduleDiagn = moduleDiagn;
	}

	/**
	 * Setting niveauDiagn leaves level unchanged. getLevel(int) can convert a grade to a level,
	 * but nothing here links the two fields.
	 */
	public int getNiveauDiagn() {
		return niveauDiagn;
	}

	public void setNiveauDiagn(int niveauDiagn) {
		this.niveauDiagn = niveauDiagn;
	}
	
	//Retourner idgenre
	public String getIdGenre() {
		// idGenre is the key the cleaning helpers match on. The match is exact in
		// cleanLstMessagesSpecifiques and isMessageNonEffacable and ignores case in cleanDoublon
		// and presenceDoublon. It defaults to "" and is filled by setDescriptionEtGenre.
		return idGenre;
	}

	
	//Cette implementation scindant le idgenre et la description du message va permettre 
	// d'identifier de maniere generique un type de message selon les besoins definis.
	public void setDescriptionEtGenre(String description) {
		// des collects the tail of the text when it holds more than one separator.
		String des = "";
		// String.split drops trailing empty pieces, and the cases below depend on that: "M042@"
		// splits to one piece, and "@" alone splits to none. A null argument throws
		// NullPointerException here, before any field changes.
		String[] detail = description.split("@");
		switch (detail.length) {
		// This case is reached when the text is made only of separators, such as "@" or "@@". The
		// description is cleared and idGenre keeps its value.
		case 0:
			this.description = "";
			break;
		// With no separator, or only trailing ones, the single piece becomes the description and
		// idGenre keeps its previous value, which on a reused message may be a genre from an
		// earlier call. Example: "Texte" gives description "Texte", "M042@" gives description
		// "M042", and "" gives description "".
		case 1:
			this.description = detail[0];
			break;
		// With one separator, the left part becomes the genre and the right part the text.
		// Example: "M042@Montant faux" gives idGenre "M042" and description "Montant faux";
		// "@Texte" gives idGenre "" and description "Texte".
		case 2:
			this.idGenre = detail[0];
			this.description = detail[1];
			break;			
		default:
			//Cas inattendu si plus de @
			this.idGenre = detail[0];
			// Each piece after the first is joined back with a leading "@", so the description
			// keeps a separator in front. Example: "A@B@C" gives idGenre "A" and description
			// "@B@C". Empty pieces in the middle survive the split, so "A@@C" gives "@@C".
			for (int i=1;i<detail.length;i++){
				des = des+"@"+detail[i];
			}
			this.description = des;
		}	
	}

	//Methode utilisée pour gérer le niveau d'erreur quand un message s'ajoute a la liste lstErreur
	//cette methode est pour l'instant ecrite pour 4 niveau d'erreur
	public static int addErrorLevel(int initValue,int levelToAdd){
		// Combines a running level with one more level and, for the four known values, returns the
		// more severe of the two, with severity falling as the number rises. Worked cases:
		// (WARNING 1, ERROR 0) gives 0; (INFO 2, WARNING 1) gives 1; (OK 3, INFO 2) gives 2;
		// (ERROR 0, anything) stays 0.
		switch (initValue) {
		case CONST_ERROR :
			return CONST_ERROR;
		case CONST_WARNING :
			if (levelToAdd == CONST_ERROR){
				return levelToAdd;
			}else{
				return CONST_WARNING;
			}
		// From INFO, only a lower number raises the result, while INFO and OK keep INFO. Any other
		// levelToAdd is returned as given, so a value outside the scale replaces INFO.
		case CONST_INFO :
			if ((levelToAdd == CONST_INFO)||(levelToAdd == CONST_OK)){
				return CONST_INFO;
			}else{
				return levelToAdd;
			}
		// From OK, any different value is adopted unchanged.
		case CONST_OK :
			if (levelToAdd != CONST_OK){
				return levelToAdd;
			}else{
				return CONST_OK;
			}
		// A starting value outside 0..3 gives CONST_OK, and the level to add is discarded.
		default :
			return CONST_OK;
		}
	}

	//Methode utilisée pour supprimer des messages spécifiques
	public static void cleanLstMessagesSpecifiques(List<Message> lstMessages,List<String> lstIdGenre){
		// Removes each message whose idGenre equals one entry of lstIdGenre, then removes
		// duplicates with cleanDoublon. A null lstMessages is ignored. lstIdGenre must be non-null
		// whenever the list has messages, and a message with a null idGenre throws
		// NullPointerException.
		if (lstMessages!=null){
			for (int i = 0;i<lstMessages.size();i++) {
				Message msg = lstMessages.get(i);
				for (int j=0;j<lstIdGenre.size();j++){
					String idGenre = lstIdGenre.get(j);
					// The comparison here is case-sensitive, unlike in cleanDoublon: a message
					// with idGenre "m042" is not removed by the entry "M042".
					if (msg.getIdGenre().equals(idGenre)){
						lstMessages.remove(msg);
						//il faut tenir compte qu'apres remove de l'element la liste est decalée de 1
						i-=1;
					}
				}
			}
			//Clean doublon
			cleanDoublon(lstMessages);
		}
	}
	
	//Methode utilisée pour supprimer des messages lies à la classe passée en paramètre
	public static void cleanLstMessagesSpeciale(List<Message> lstMessages,int source){
		// Removes every message from the given source and every message flagged with
		// messageValidation, whatever its source, then removes duplicates. Example: with source
		// 21, the list [source 21, source 4 flagged, source 4 unflagged] keeps only the last
		// message. A null list is left as it is.
		if (lstMessages!=null){
			for (int i = 0;i<lstMessages.size();i++) {
				Message msg = lstMessages.get(i);
				if ((msg.getSource() == source)||(msg.messageValidation)){
					lstMessages.remove(msg);
					//il faut tenir compte qu'apres remove de l'element la liste est decalée de 1
					i-=1;
				}
			}
			//Clean doublon
			cleanDoublon(lstMessages);
		}
	}
	
	//Methode utilisée pour supprimer des messages lies à la classe passée en paramètre
	public static void cleanLstMessages(List<Message> lstMessages,int source){
		// Performs the same source and flag removal as cleanLstMessagesSpeciale, then a second
		// pass drops every message whose idGenre is exactly "M042", whatever its source. As a
		// result cleanDoublon runs twice: once here and once inside cleanLstMessagesSpecifiques.
		if (lstMessages!=null){
			for (int i = 0;i<lstMessages.size();i++) {
				Message msg = lstMessages.get(i);
				if ((msg.getSource() == source)||(msg.messageValidation)){
					lstMessages.remove(msg);
					//il faut tenir compte qu'apres remove de l'element la liste est decalée de 1
					i-=1;
				}
			}
			//Clean doublon
			cleanDoublon(lstMessages);
			//Clean specifique
			List<String> lstIdGenre = new ArrayList<String>();
			// A new one-element list is built on each call; a genre added here is removed from
			// every list cleaned through this overload.
			lstIdGenre.add("M042");
			cleanLstMessagesSpecifiques(lstMessages,lstIdGenre);
		}
	}
	
	//Methode utilisée pour supprimer des messages 
	// Des messages strategiques sont definis et protégé de cet effacement. 
	public static void cleanLstMessages(List<Message> lstMessages,boolean allErase){
		// With allErase true the list is emptied outright, protected genres included. With false,
		// only messages whose idGenre is a protected genre survive, and cleanDoublon then merges
		// survivors that share genre and description. Example: genres [M028, M100, M065] keep M028
		// and M065. A null list is ignored.
		if (lstMessages!=null){
			if (!allErase){
				//Creer la liste des messages non effacable
				getLstMessageNonEffacable();
				// getLstMessageNonEffacable must run before this loop. It fills the static list
				// that isMessageNonEffacable reads, and that list is null until the first call.
				for (int i = 0;i<lstMessages.size();i++) {
					Message msg = lstMessages.get(i);
					if (!isMessageNonEffacable(msg)){
						lstMessages.remove(msg);
						//il faut tenir compte qu'apres le remove de l'element la liste est decalée de 1
						i-=1;
					}
				}
				cleanDoublon(lstMessages);
			}else{
				// clear() empties the caller's list in place, so every holder of a reference to it
				// sees an empty list.
				lstMessages.clear();
			}
		}
	}
	
	//Methode permettant de créer la liste des messages non effaçable
	//pour l'instant : M028,M065,M235,M229,M264,M266
	private static List<String> getLstMessageNonEffacable(){
		// Replaces the shared static list with a new one on each call, so its contents always
		// match the six genres below even if an earlier holder changed the returned list.
		// cleanLstMessages discards the return value and reads the static field instead.
		lstMessageNonEffacable = new ArrayList<String>();
		//0 20 = VF en retour annulée
		lstMessageNonEffacable.add("M028");
		//0 21 = VIT en retour annulée
		lstMessageNonEffacable.add("M065");
		//4 01 = Code gestion retour = 04
		lstMessageNonEffacable.add("M235");
		//RM TLA : 1 anomalie => FSE rejetée
		lstMessageNonEffacable.add("M229");
		//RM TLA : OE : Code décision = I
		lstMessageNonEffacable.add("M264");
		//RM TLA : 2 anomalies => Information
		lstMessageNonEffacable.add("M266");
		return lstMessageNonEffacable;
	}
	
	/**
	 * Checks the message idGenre against the protected list with an exact, case-sensitive match.
	 * It needs getLstMessageNonEffacable to have run first, since the static list starts null and
	 * a null list throws here. A message with a null idGenre also throws.
	 */
	private static boolean isMessageNonEffacable(Message msg){
		for (int index = 0;index<lstMessageNonEffacable.size();index++){
			String idGenre = lstMessageNonEffacable.get(index);
			if (msg.idGenre.equals(idGenre)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Reports whether a listed message has the same idGenre and description as msg, ignoring case,
	 * which is the same test cleanDoublon uses. If msg is itself in the list it matches itself, so
	 * the answer only tells something for a message not yet added.
	 */
	private static boolean presenceDoublon(Message msg,List<Message> lstMessages){
		for (Message message:lstMessages){
			if((message.getIdGenre().equalsIgnoreCase(msg.getIdGenre())) &&
			   (message.getDescription().equalsIgnoreCase(msg.getDescription()))){
			 return true;
			}
		}
	return false;
	}
	
	//Methode utilisée pour supprimer la liste des messages des INFORMATIONS DU SERIEUX (RUF)
	// pour le module DIAGNOST
	public static void cleanLstMessagesDiagnInfoIsRuf(List<Message> lstMessages,int source){
		// Removes messages that both come from the given source and have level CONST_INFO.
		// Warnings, errors and OK messages from that source stay, as do messages from other
		// sources, and no duplicate pass follows. Example: source 19 with [INFO from 19, WARNING
		// from 19, INFO from 4] leaves the last two.
		if (lstMessages!=null){
			for (int i = 0;i<lstMessages.size();i++) {
				Message msg = lstMessages.get(i);
				if ((msg.getSource() == source)&&(msg.getLevel()==CONST_INFO)){
					lstMessages.remove(msg);
					//il faut tenir compte qu'apres le remove de l'element la liste est decalée de 1
					i-=1;
				}
			}
		}
	}
	
	/** Methode utilisée pour supprimer les messages en doublons
	 * 
	 * @param lstMessages liste de messages à évaluer
	 */ 
	public static void cleanDoublon(List<Message> lstMessages){
		//Les doublons sont detectés par idGenre et description, pas par instance
		for (int i = 0;i<lstMessages.size();i++) {
			// The message at i is kept, and every other entry with the same idGenre and
			// description, ignoring case, is removed. Index i reaches a message before its later
			// copies, so the earliest occurrence survives. Example: [A "x", B "y", a "X"] becomes
			// [A "x", B "y"]. Unlike the public cleaners, this method has no null check, so the
			// list must not be null.
			Message msg = lstMessages.get(i);
			Message msg2 = null;
			int j = 0;
			// j advances only when nothing was removed, because a removal shifts the next element
			// into slot j. The scan makes about n² comparisons for n messages.
			while (j<lstMessages.size()){
				msg2 = lstMessages.get(j);
				// The j != i test comes last, so a message is compared with itself but never
				// removes itself.
				if ((msg2.getIdGenre().equalsIgnoreCase(msg.getIdGenre()))&&
				(msg2.getDescription().equalsIgnoreCase(msg.getDescription()))&&
				(j != i)){
					lstMessages.remove(msg2);
				}else{
					j=j+1;
				}
			}
		}	
	}	

	/**
	 * Orders by level number ascending, so CONST_ERROR (0) sorts before CONST_OK (3). Ties are
	 * broken by rule attachment, then by id descending, then by idGenre in String order. The
	 * description is not compared, so two messages equal on everything else compare as 0. Example:
	 * for two WARNING messages with regle 0 and ids 5 and 9, the one with id 9 comes first.
	 */
	public int compareTo(Message o){
		int levelThis =this.getLevel();
		int levelO =o.getLevel();
		
		// Within one level, a message with regle above 0 precedes a message whose regle is 0 or
		// below. When both or neither have a rule, the ids decide.
		if (levelThis == levelO){
			//Les messages attachés à une règle passent en premier
			if ((this.getRegle() > 0) && (o.getRegle() <= 0)){
				return -1;  
			}
			if((o.getRegle() > 0) && (this.getRegle() <= 0)){
				return 1;
			}

			// Higher id first: this returns -1 when its own id is larger, which reverses the usual
			// ascending order.
			if (this.getId() > o.getId()){
				return -1;
			}else 
				if (this.getId() < o.getId()){
					return 1;
				}else{
					// Equal ids fall back to idGenre order, and a null idGenre on either side
					// throws here.
					return this.getIdGenre().compareTo(o.getIdGenre());
				}
				}else if (levelThis <levelO){
					return -1;
				}else{
					return 1;					
				}
				

			
	}

}
