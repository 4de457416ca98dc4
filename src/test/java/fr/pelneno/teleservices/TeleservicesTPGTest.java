package fr.pelneno.teleservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

import org.junit.jupiter.api.Test;

import fr.pelneno.fse.ConventionTP;
import fr.pelneno.fse.ExceptionTpg;
import fr.pelneno.fse.InterAMC;
import fr.pelneno.fse.PrestationFacture;
import fr.pelneno.fse.TPGAbonnement;
import fr.pelneno.fse.TPGCLC;
import fr.pelneno.fse.TPGConvention;
import fr.pelneno.fse.TPGIDB;
import fr.pelneno.fse.tpi.etatAmc.EtatAMC;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;

/**
 * Téléservices tiers payant AMC (TSV_TPG_CLC, TSV_TPG_IDB, TSV_TPG_ABONNEMENT, TSV_TPG_CONVENTION, TSV_ETAT_AMC,
 * TSV_INTER_AMC) : demande XML en base 64, réponse Java-sérialisée relue comme le fait le serveur JFSE.
 */
public class TeleservicesTPGTest {

	private static final String BENEFICIAIRE = "<EF_SEL001><NUMAMC>12345678</NUMAMC></EF_SEL001>"
			+ "<EF_SEL002><NIR>1800175123456</NIR><CLENIR>12</CLENIR></EF_SEL002>"
			+ "<EF_SEL003><DATENAISSANCEBS>19800115</DATENAISSANCEBS><NOMBS>DUPONT</NOMBS><PRENOMBS>LEA</PRENOMBS><RANGBS>1</RANGBS></EF_SEL003>"
			+ "<EF_SEL004><EMAIL>lea@exemple.fr</EMAIL></EF_SEL004>"
			+ "<EF_SEL005><CODECONV>1</CODECONV><CODESPE>01</CODESPE><NOMDEMANDEUR>DR X</NOMDEMANDEUR><NUMFACT>123456789</NUMFACT></EF_SEL005>"
			+ "<EF_SEL009><PRESENCECV>1</PRESENCECV></EF_SEL009>"
			+ "<EF_SEL010><DATEDEBUT>2024-03-01</DATEDEBUT><DATEFIN>2024-03-31</DATEFIN></EF_SEL010>";

	private static String demande(String cleUrl, String url, String corps) {
		String xml = "<TSV><JAVAX_NET_SSL_TRUSTSTORE>ts</JAVAX_NET_SSL_TRUSTSTORE><JAVAX_NET_SSL_TRUSTSTORE_PASSWORD>pw</JAVAX_NET_SSL_TRUSTSTORE_PASSWORD>"
				+ "<" + cleUrl + ">" + url + "</" + cleUrl + "><CONTEXTE_LPS_NOM>LPS</CONTEXTE_LPS_NOM><CONTEXTE_EDITEUR_NOM>Ed</CONTEXTE_EDITEUR_NOM>"
				+ "<CONTEXTE_LPS_VERSION>1</CONTEXTE_LPS_VERSION><CONTEXTE_LPS_IDAM_VALUE>I</CONTEXTE_LPS_IDAM_VALUE><CRL_URL>c</CRL_URL>"
				+ "<CONTEXTE_LPS_INSTANCE>1</CONTEXTE_LPS_INSTANCE><IDENTIFIANT_FACTURATION>123456789</IDENTIFIANT_FACTURATION>" + corps + "</TSV>";
		return new Base64().encode(xml.getBytes());
	}

	private static Object relire(String reponse) throws Exception {
		return new ObjectInputStream(new ByteArrayInputStream(new Base64().decode(reponse))).readObject();
	}

	@Test
	public void clcRendLaPartAmcDesActesPourLeBeneficiaire() throws Exception {
		String acte = "<EF_SEL033><NUMLIGNE>1</NUMLIGNE><CODEACTE>C</CODEACTE><DATEACTE>2024-03-02</DATEACTE><NBPRESTATIONS>1</NBPRESTATIONS>"
				+ "<COEFFICIENT>1</COEFFICIENT><QUANTITE>1</QUANTITE><PRIXUNITAIRE>30</PRIXUNITAIRE><BASEREMB>26.50</BASEREMB><TAUX>70</TAUX>"
				+ "<MONTANTAMO>18.55</MONTANTAMO><MONTANTTOTAL>30.00</MONTANTTOTAL><IDENTIFIANTPS>123456789</IDENTIFIANTPS></EF_SEL033>";
		TPGCLC clc = (TPGCLC) relire(new TeleservicesSV().teleserviceTPGCLC(
				demande("CLC_SERVER_URL", "https://clc.invalid", BENEFICIAIRE + acte), "CPS", "VITALE"));

		assertNull(clc.getException());
		assertEquals("DUPONT", clc.getBeneficiaireDeSoinTPG().getInfoBS().getNom());
		assertEquals("19800115", clc.getBeneficiaireDeSoinTPG().getInfoBS().getDateNaissance());
		assertEquals("lea@exemple.fr", clc.getBeneficiaireDeSoinTPG().getContactBS().getEmail());
		assertEquals("20240331", clc.getBeneficiaireDeSoinTPG().getInfoContrat().getDateFinCouverture());
		PrestationFacture facture = clc.getPrestationTPG().getLstPrestationFactures().get(0);
		assertEquals("20240302", facture.getDateActe());
		assertEquals(18.55, facture.getMontantAMO(), 0.001);
		assertEquals(11.45, facture.getTraitementAMC().getMontantAMC(), 0.001);
		assertEquals("20240331", clc.getEngagementTPG().getDateFinEngagement());
	}

	@Test
	public void idbSansUrlDuServiceRendLExceptionTpg() throws Exception {
		TPGIDB idb = (TPGIDB) relire(new TeleservicesSV().teleserviceTPGIDB(demande("IDB_SERVER_URL", "", BENEFICIAIRE), "CPS", "VITALE"));

		assertNull(idb.getBeneficiaireDeSoinTPG());
		assertEquals(ExceptionTpg.CONST_EXCEPTION_GENERAL, idb.getException().getType());
		assertEquals("idb.client.prefixUrl", idb.getException().getCode());
	}

	@Test
	public void abonnementAcquitteLaDemandeDuPs() throws Exception {
		String ps = "<EF_SEL504><TYPE>I</TYPE><DATE>2024-03-01</DATE></EF_SEL504>"
				+ "<EF_SEL501><DOMAINETP>D</DOMAINETP><IDNATIONAL>810001234567</IDNATIONAL><IDSTRUCTURE>S</IDSTRUCTURE><IDFACTURATION>123456789</IDFACTURATION></EF_SEL501>"
				+ "<EF_SEL500><CATEGORIE>1</CATEGORIE><SPECIALITE>01</SPECIALITE></EF_SEL500>"
				+ "<EF_SEL505><CIVILITE>Mme</CIVILITE><RAISONSOCIALE>Cabinet</RAISONSOCIALE><NOM>X</NOM><PRENOM>Y</PRENOM></EF_SEL505>"
				+ "<EF_SEL506><CODEPOSTAL>75001</CODEPOSTAL><VILLE>Paris</VILLE></EF_SEL506>"
				+ "<EF_SEL507><EMAIL>ps@exemple.fr</EMAIL><TEL1>0102030405</TEL1></EF_SEL507>"
				+ "<EF_SEL508><IBAN>FR76</IBAN><BIC>B</BIC><TITULAIRE>T</TITULAIRE><BANQUE>Bq</BANQUE></EF_SEL508>";
		TPGAbonnement abonnement = (TPGAbonnement) relire(new TeleservicesSV().teleserviceTPGAbonnement(
				demande("ABO_SERVER_URL", "https://abo.invalid", ps), "CPS", "VITALE"));

		assertNull(abonnement.getException());
		assertEquals("I", abonnement.getAcquittement().getTypeDemande());
		assertEquals("20240301", abonnement.getAcquittement().getDateEvenement());
		assertEquals("123456789", abonnement.getAcquittement().getNumFacturationPS());
		assertEquals("ps@exemple.fr", abonnement.getDonneesCEGEPASS().getEmail());
	}

	@Test
	public void conventionPuisEtatDesAmcDuPs() throws Exception {
		String ps = "<EF_SEL501><DOMAINETP>D</DOMAINETP><IDNATIONAL>810001234567</IDNATIONAL><IDSTRUCTURE>S</IDSTRUCTURE><IDFACTURATION>991234567</IDFACTURATION></EF_SEL501>"
				+ "<EF_SEL500><CATEGORIE>1</CATEGORIE><SPECIALITE>01</SPECIALITE></EF_SEL500><EF_SEL502><NUMAMC>87654321</NUMAMC><CODETYPECONV>RO</CODETYPECONV></EF_SEL502>";
		TPGConvention convention = (TPGConvention) relire(new TeleservicesSV().teleserviceTPGConvention(
				demande("CNV_SERVER_URL", "https://cnv.invalid", ps), "CPS", "VITALE"));

		assertNull(convention.getException());
		ConventionTP cnv = convention.getLstConventionTP().get(0);
		assertEquals("C", cnv.getCodeAction());
		assertEquals(1, cnv.getActivitePs().getSpecialite());
		assertEquals("RO", cnv.getSituationConventionTP().getCodeTypeConv());

		EtatAMC etat = (EtatAMC) relire(new TeleservicesSV().teleserviceRestitutionAMC(demande("AMC_SERVER_URL", "https://amc.invalid",
				"<REQUETE><MODE_APPEL><TYPE_DEMANDE>E</TYPE_DEMANDE><DATE_EVENEMENT>2024-03-01</DATE_EVENEMENT></MODE_APPEL>"
						+ "<IDENTIFICATION_PS><NUM_FACTURATION>991234567</NUM_FACTURATION></IDENTIFICATION_PS></REQUETE>")));
		assertNull(etat.getException());
		assertEquals("NON_ABONNE", etat.getEtatPS().getEtatAbonnement());
		assertEquals("87654321", etat.getLstAMCs().get(0).getNumAmc());
		assertEquals("RO", etat.getLstAMCs().get(0).getTypeConvention());
	}

	@Test
	public void annuaireInterAmcRendUneAdresseParType() throws Exception {
		InterAMC annuaire = (InterAMC) relire(new TeleservicesSV().teleserviceInterAMC(demande("TPG_SERVER_URL", "https://annuaire.invalid",
				"<TPG_CONV_TYPE>RO</TPG_CONV_TYPE><REQUETE><DATE_DEMANDE>2024-03-01</DATE_DEMANDE><VERSION>1</VERSION></REQUETE>"
						+ "<ADRESSAGE><TPG_CODE_NORME_SERVICE>N</TPG_CODE_NORME_SERVICE><TPG_CODE_SERVICE>IDB</TPG_CODE_SERVICE>"
						+ "<TPG_NUM_AMC>87654321</TPG_NUM_AMC><TPG_VERSION_SERVICE>1</TPG_VERSION_SERVICE></ADRESSAGE>"
						+ "<TYPAGE><ITEM>URL</ITEM></TYPAGE><TYPAGE><ITEM>PORTAIL</ITEM></TYPAGE>"), "CPS", "VITALE"));

		assertNull(annuaire.getException());
		assertEquals("OK", annuaire.getEtatDemande().getCodeRetour());
		assertEquals(2, annuaire.getLstResultats().size());
		assertEquals("PORTAIL", annuaire.getLstResultats().get(1).getTypeAdressage());
		assertEquals("https://annuaire.invalid/87654321/IDB/PORTAIL", annuaire.getLstResultats().get(1).getResultat());
		assertEquals("RO", annuaire.getLstResultats().get(1).getCodeTypeConvention());
	}
}
