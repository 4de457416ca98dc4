package fr.pelneno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelneno.fse.ConventionTP;
import fr.pelneno.fse.InterAMC;
import fr.pelneno.fse.PrestationFacture;
import fr.pelneno.fse.TPGAbonnement;
import fr.pelneno.fse.TPGCLC;
import fr.pelneno.fse.TPGConvention;
import fr.pelneno.fse.TPGIDB;
import fr.pelneno.fse.tpi.etatAmc.EtatAMC;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.gui.visualEditor.DemonFrame;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Téléservices tiers payant AMC demandés par le serveur JFSE (TSV_TPG_ABONNEMENT, TSV_TPG_CONVENTION, TSV_TPG_IDB,
 * TSV_TPG_CLC, TSV_INTER_AMC, TSV_ETAT_AMC) : TraitementSV rend sous le nom de la réponse l'objet sérialisé bâti par
 * TeleservicesSV à partir des EF_SEL de la demande ; une demande illisible est rendue en erreur globale -1.
 */
public class TraitementSVTeleservicesTPGTest {

	private static final String LECTEURS = "canal=\"0\" lecteur=\"PCSC2@PS=Virtual PCD 00 00@VITALE=Virtual PCD 00 01\"";
	private static final String PS = "<EF_SEL501><DOMAINETP>D</DOMAINETP><IDNATIONAL>810001234567</IDNATIONAL><IDSTRUCTURE>S</IDSTRUCTURE>"
			+ "<IDFACTURATION>991234567</IDFACTURATION></EF_SEL501><EF_SEL500><CATEGORIE>1</CATEGORIE><SPECIALITE>01</SPECIALITE></EF_SEL500>";
	private static final String BENEFICIAIRE = "<EF_SEL001><NUMAMC>87654321</NUMAMC></EF_SEL001><EF_SEL002><NIR>1800175123456</NIR><CLENIR>12</CLENIR></EF_SEL002>"
			+ "<EF_SEL003><DATENAISSANCEBS>19800115</DATENAISSANCEBS><NOMBS>DUPONT</NOMBS><PRENOMBS>LEA</PRENOMBS><RANGBS>1</RANGBS></EF_SEL003>"
			+ "<EF_SEL004><EMAIL>lea@exemple.fr</EMAIL></EF_SEL004>"
			+ "<EF_SEL005><CODECONV>1</CODECONV><CODESPE>01</CODESPE><NOMDEMANDEUR>DR X</NOMDEMANDEUR><NUMFACT>991234567</NUMFACT></EF_SEL005>"
			+ "<EF_SEL009><PRESENCECV>1</PRESENCECV></EF_SEL009><EF_SEL010><DATEDEBUT>2024-03-01</DATEDEBUT><DATEFIN>2024-03-31</DATEFIN></EF_SEL010>";

	private static DemonFrame cadre;
	private static TraitementSV traitement;

	@BeforeAll
	public static void ouvrir() {
		cadre = new DemonFrame(new DemonMain(), false, false);
		traitement = new TraitementSV(null, 0, new DaemonGuiTools(new DemonMain(), cadre, null, null, false));
	}

	@AfterAll
	public static void fermer() {
		cadre.dispose();
	}

	private static ExchangeMessage commande(String fonction, String buffer) {
		return traitement.processMessage("<stream><function><name " + LECTEURS + ">" + fonction + "</name><buffer>" + buffer + "</buffer></function></stream>");
	}

	/** Réponse réussie du démon à la demande (URL du service sous cleUrl), relue comme le fait le serveur JFSE. */
	@SuppressWarnings("unchecked")
	private static <T> T reponse(String fonction, String cleUrl, String corps, String nomReponse) throws Exception {
		ExchangeMessage message = commande(fonction, new Base64().encode("<TSV><JAVAX_NET_SSL_TRUSTSTORE>ts</JAVAX_NET_SSL_TRUSTSTORE>"
				+ "<JAVAX_NET_SSL_TRUSTSTORE_PASSWORD>pw</JAVAX_NET_SSL_TRUSTSTORE_PASSWORD><" + cleUrl + ">https://tpg.test</" + cleUrl + ">"
				+ "<CONTEXTE_LPS_NOM>LPS</CONTEXTE_LPS_NOM><CONTEXTE_EDITEUR_NOM>Ed</CONTEXTE_EDITEUR_NOM><CONTEXTE_LPS_VERSION>1</CONTEXTE_LPS_VERSION>"
				+ "<CONTEXTE_LPS_IDAM_VALUE>I</CONTEXTE_LPS_IDAM_VALUE><CRL_URL>c</CRL_URL><CONTEXTE_LPS_INSTANCE>1</CONTEXTE_LPS_INSTANCE>"
				+ "<IDENTIFIANT_FACTURATION>991234567</IDENTIFIANT_FACTURATION>" + corps + "</TSV>"));
		assertEquals(nomReponse, message.getNomFonction());
		assertEquals("0", message.getErreurApi());
		assertEquals("0", message.getErreurglobale());
		try (ObjectInputStream entree = new ObjectInputStream(new ByteArrayInputStream(new Base64().decode(message.getBuffer().replaceAll("</?buffer>", ""))))) {
			return (T) entree.readObject();
		}
	}

	@Test
	public void tiersPayantAmc() throws Exception {
		TPGAbonnement abonnement = reponse("TSV_TPG_ABONNEMENT", "ABO_SERVER_URL", "<EF_SEL504><TYPE>I</TYPE><DATE>2024-03-01</DATE></EF_SEL504>" + PS
				+ "<EF_SEL505><CIVILITE>Mme</CIVILITE><RAISONSOCIALE>Cabinet</RAISONSOCIALE><NOM>X</NOM><PRENOM>Y</PRENOM></EF_SEL505>"
				+ "<EF_SEL506><CODEPOSTAL>75001</CODEPOSTAL><VILLE>Paris</VILLE></EF_SEL506><EF_SEL507><EMAIL>ps@exemple.fr</EMAIL><TEL1>0102030405</TEL1><SERVICE>Accueil</SERVICE></EF_SEL507>"
				+ "<EF_SEL508><IBAN>FR76</IBAN><BIC>B</BIC><TITULAIRE>T</TITULAIRE><BANQUE>Bq</BANQUE></EF_SEL508>", "TSV_tpg_abonnement");
		assertNull(abonnement.getException());
		assertEquals("I", abonnement.getAcquittement().getTypeDemande());
		assertEquals("20240301", abonnement.getAcquittement().getDateEvenement());
		assertEquals("991234567", abonnement.getAcquittement().getNumFacturationPS());
		assertEquals("ps@exemple.fr", abonnement.getDonneesCEGEPASS().getEmail());

		TPGConvention convention = reponse("TSV_TPG_CONVENTION", "CNV_SERVER_URL", PS + "<EF_SEL502><NUMAMC>87654321</NUMAMC><CODETYPECONV>RO</CODETYPECONV></EF_SEL502>",
				"TSV_tpg_convention");
		ConventionTP cnv = convention.getLstConventionTP().get(0);
		assertEquals(1, cnv.getActivitePs().getSpecialite());
		assertEquals("RO", cnv.getSituationConventionTP().getCodeTypeConv());

		TPGIDB idb = reponse("TSV_TPG_IDB", "IDB_SERVER_URL", BENEFICIAIRE, "TSV_tpg_idb");
		assertNull(idb.getException());
		assertEquals("DUPONT", idb.getBeneficiaireDeSoinTPG().getInfoBS().getNom());
		assertEquals("19800115", idb.getBeneficiaireDeSoinTPG().getInfoBS().getDateNaissance());
		assertEquals("20240331", idb.getBeneficiaireDeSoinTPG().getInfoContrat().getDateFinCouverture());

		TPGCLC clc = reponse("TSV_TPG_CLC", "CLC_SERVER_URL", BENEFICIAIRE + "<EF_SEL033><NUMLIGNE>1</NUMLIGNE><CODEACTE>C</CODEACTE>"
				+ "<DATEACTE>2024-03-02</DATEACTE><NBPRESTATIONS>1</NBPRESTATIONS><COEFFICIENT>1</COEFFICIENT><QUANTITE>1</QUANTITE>"
				+ "<PRIXUNITAIRE>30</PRIXUNITAIRE><BASEREMB>26.50</BASEREMB><TAUX>70</TAUX><MONTANTAMO>18.55</MONTANTAMO><MONTANTTOTAL>30.00</MONTANTTOTAL>"
				+ "<IDENTIFIANTPS>991234567</IDENTIFIANTPS></EF_SEL033>", "TSV_tpg_clc");
		assertNull(clc.getException());
		assertEquals("lea@exemple.fr", clc.getBeneficiaireDeSoinTPG().getContactBS().getEmail());
		PrestationFacture facture = clc.getPrestationTPG().getLstPrestationFactures().get(0);
		assertEquals("20240302", facture.getDateActe());
		assertEquals(18.55, facture.getMontantAMO(), 0.001);

		InterAMC annuaire = reponse("TSV_INTER_AMC", "TPG_SERVER_URL", "<TPG_CONV_TYPE>RO</TPG_CONV_TYPE><REQUETE><DATE_DEMANDE>2024-03-01</DATE_DEMANDE>"
				+ "<VERSION>1</VERSION></REQUETE><ADRESSAGE><TPG_CODE_NORME_SERVICE>N</TPG_CODE_NORME_SERVICE><TPG_CODE_SERVICE>IDB</TPG_CODE_SERVICE>"
				+ "<TPG_NUM_AMC>87654321</TPG_NUM_AMC><TPG_VERSION_SERVICE>1</TPG_VERSION_SERVICE></ADRESSAGE>"
				+ "<TYPAGE><ITEM>URL</ITEM></TYPAGE><TYPAGE><ITEM>PORTAIL</ITEM></TYPAGE>", "TSV_inter_amc");
		assertNull(annuaire.getException());
		assertEquals(2, annuaire.getLstResultats().size());
		assertEquals("PORTAIL", annuaire.getLstResultats().get(1).getTypeAdressage());
		assertEquals("RO", annuaire.getLstResultats().get(1).getCodeTypeConvention());

		// l'état des AMC est demandé pour le PS de la demande
		EtatAMC etat = reponse("TSV_ETAT_AMC", "AMC_SERVER_URL", "<REQUETE><MODE_APPEL><TYPE_DEMANDE>E</TYPE_DEMANDE><DATE_EVENEMENT>2024-03-01</DATE_EVENEMENT>"
				+ "</MODE_APPEL><IDENTIFICATION_PS><NUM_FACTURATION>991234567</NUM_FACTURATION></IDENTIFICATION_PS></REQUETE>", "TSV_etat_amc");
		assertNull(etat.getException());
		assertTrue(etat.getLogOut().contains("<numeroIdentificationFacturationPS>991234567</numeroIdentificationFacturationPS>"), etat.getLogOut());

		ExchangeMessage echec = commande("TSV_TPG_CLC", "");
		assertEquals("TSV_tpg_clc", echec.getNomFonction());
		assertEquals("-1", echec.getErreurglobale());
		assertEquals("<buffer></buffer>", echec.getBuffer());
	}
}
