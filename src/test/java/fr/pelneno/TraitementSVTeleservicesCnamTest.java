package fr.pelneno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.pelneno.fse.apCv.ApCV;
import fr.pelneno.fse.apCv.SignerVitale;
import fr.pelneno.fse.insi.Insi;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.gui.visualEditor.DemonFrame;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.teleservices.ADRResponse;
import fr.pelneno.teleservices.IMTIResponse;
import fr.pelneno.teleservices.MonitorADR;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Téléservices de l'Assurance Maladie demandés par le serveur JFSE (TSV_ADRI(_HF), TSV_IMTI(_HF), TSV_INSI et ses douze
 * méthodes, TSV_APCV_AUT_UTILISATEUR, _RESTITUER_CONTEXTE, _SIGNER_VITALE, _DETRUIRE_CONTEXTE) : TraitementSV lit la
 * commande, trouve les lecteurs, appelle TeleservicesSV et rend sous le nom de la réponse l'objet sérialisé que le serveur
 * relit ; une demande illisible est rendue en erreur globale -1, buffer vide.
 */
public class TraitementSVTeleservicesCnamTest {

	private static final String LECTEURS = "canal=\"0\" lecteur=\"PCSC2@PS=Virtual PCD 00 00@VITALE=Virtual PCD 00 01\"";
	private static final String CONTEXTE = "<JAVAX_NET_SSL_TRUSTSTORE/><JAVAX_NET_SSL_TRUSTSTORE_PASSWORD/><CONTEXTE_LPS_NOM>LPS</CONTEXTE_LPS_NOM>"
			+ "<CONTEXTE_LPS_VERSION>1</CONTEXTE_LPS_VERSION><CONTEXTE_LPS_VERSION_COMMERCIALE>1</CONTEXTE_LPS_VERSION_COMMERCIALE>"
			+ "<CONTEXTE_LPS_IDAM_VALUE>IDAM</CONTEXTE_LPS_IDAM_VALUE><CONTEXTE_LPS_INSTANCE>1</CONTEXTE_LPS_INSTANCE><CRL_URL/>"
			+ "<MICA_ENABLED>false</MICA_ENABLED><CPS_ACCESS_MODE>STANDARD</CPS_ACCESS_MODE><IDENTIFIANT_FACTURATION>123456789</IDENTIFIANT_FACTURATION>"
			+ "<IDENTIFIANT_STRUCTURE>1</IDENTIFIANT_STRUCTURE><CPS_IDENTIFIANT_FACTURATION_VALUE>12345678</CPS_IDENTIFIANT_FACTURATION_VALUE>"
			+ "<CPS_IDENTIFIANT_FACTURATION_CLE>9</CPS_IDENTIFIANT_FACTURATION_CLE>";
	private static final String VITALE = "<VITALE_NIR_CERTIFIE_VALEUR>1850575123456</VITALE_NIR_CERTIFIE_VALEUR><VITALE_NIR_CERTIFIE_CLE>73</VITALE_NIR_CERTIFIE_CLE>"
			+ "<VITALE_DATE_NAISSANCE_VALUE>19850512</VITALE_DATE_NAISSANCE_VALUE><VITALE_NOM_USUEL>DUPONT</VITALE_NOM_USUEL><VITALE_AMO_REGIME>01</VITALE_AMO_REGIME>";
	private static final String TRAITS = param("nomNaissance", "DUPONT") + param("prenomsNaissance", "JEAN PIERRE") + param("sexe", "M")
			+ param("dateNaissance", "1985-05-12") + param("lieuNaissance", "75123") + param("INSNumIdentifiant", "1850575123456");
	private static final String UTILISATEUR = "{\"identite\":{\"nomFamille\":\"DUPONT\",\"prenom\":\"Jean\"},\"carteVitale\":{\"nomFamille\":\"DUPONT\","
			+ "\"prenom\":\"Jean\",\"qualite\":0,\"dateNaissance\":\"19850512\",\"rangNaissance\":1,\"nirCertifie\":{\"valeur\":\"1850575123456\",\"cle\":\"73\"},"
			+ "\"nirAssure\":{\"valeur\":\"1850575123456\",\"cle\":\"73\"},\"amo\":{\"regime\":\"01\",\"caisse\":\"751\",\"centre\":\"0000\"}},\"beneficiaires\":[{\"identite\":{\"nomFamille\":\"DUPONT\",\"prenom\":\"Lea\"}}]}";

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

	private static ExchangeMessage commande(String fonction, String demande) {
		return traitement.processMessage("<stream><function><name " + LECTEURS + ">" + fonction + "</name><buffer>"
				+ (demande.isEmpty() ? "" : new Base64().encode(demande)) + "</buffer></function></stream>");
	}

	/** Réponse réussie du démon, nommée nomReponse, relue comme le fait le serveur JFSE. */
	@SuppressWarnings("unchecked")
	private static <T> T reponse(String fonction, String demande, String nomReponse) throws Exception {
		ExchangeMessage message = commande(fonction, demande);
		assertEquals(nomReponse, message.getNomFonction());
		assertEquals("0", message.getErreurApi());
		assertEquals("0", message.getErreurglobale());
		try (ObjectInputStream entree = new ObjectInputStream(new ByteArrayInputStream(new Base64().decode(message.getBuffer().replaceAll("</?buffer>", ""))))) {
			return (T) entree.readObject();
		}
	}

	private static void echec(String fonction, String nomReponse) {
		ExchangeMessage message = commande(fonction, "");
		assertEquals(nomReponse, message.getNomFonction());
		assertEquals("-1", message.getErreurglobale());
		assertEquals("<buffer></buffer>", message.getBuffer());
	}

	@Test
	public void adriEnLigneEnPreserieEtParFichier() throws Exception {
		ADRResponse droits = reponse("TSV_ADRI", "<root>" + CONTEXTE + VITALE + "<ADR_SERVER_URL>https://adri.test</ADR_SERVER_URL></root>", "TSV_adri");
		assertTrue(droits.isChecked());
		assertEquals("185057512345673", droits.getReturnObject().getNir());
		assertEquals("01", droits.getReturnObject().getCodeRegime());
		assertEquals(1L, droits.getMonitorMap().get(MonitorADR.CONST_SUCCESS));

		// <PRESERIE>1</PRESERIE> rejoue la réponse de pré-série livrée
		String preserie = DaemonConfiguration.repertoireFichierFichierPreserie;
		DaemonConfiguration.repertoireFichierFichierPreserie = "config/preserieFiles";
		try {
			ADRResponse rejouee = reponse("TSV_ADRI", "<root><PRESERIE>1</PRESERIE></root>", "TSV_adri");
			assertEquals("185057512345678", rejouee.getReturnObject().getNir());
			assertEquals("751", rejouee.getReturnObject().getCodeCaisse());
			assertEquals("20240115", rejouee.getReturnObject().getDateReference());
		} finally {
			DaemonConfiguration.repertoireFichierFichierPreserie = preserie;
		}

		ADRResponse fichier = reponse("TSV_ADRI_HF", "<root><fichier>config/preserieFiles/REP_ADRi_N_DUPONT.xml</fichier></root>", "TSV_adri_hf");
		assertEquals("0000", fichier.getReturnObject().getCodeCentre());
		// l'échec de TSV_ADRI_HF est rendu sous le nom TSV_adri
		echec("TSV_ADRI_HF", "TSV_adri");
	}

	@Test
	public void imtiEnLigneEtParFichier(@TempDir Path dossier) throws Exception {
		IMTIResponse medecin = reponse("TSV_IMTI", "<root>" + CONTEXTE + VITALE + "<DMT_SERVER_URL>https://imti.test</DMT_SERVER_URL></root>", "TSV_imti");
		assertTrue(medecin.isChecked());
		assertEquals("DUPONT", medecin.getReturnObject().getBENEFICIAIRE().getNomUsuel());
		assertEquals("185057512345673", medecin.getReturnObject().getBENEFICIAIRE().getNir());

		Path fichier = Files.writeString(dossier.resolve("REP_IMTi.xml"),
				"<SI_INFO_MT><BENEFICIAIRE><nomUsuel>DUPONT</nomUsuel><IMT><nomUsage>MARTIN</nomUsage><prenom>PAUL</prenom></IMT></BENEFICIAIRE></SI_INFO_MT>");
		IMTIResponse homologation = reponse("TSV_IMTI_HF", "<root><fichier>" + fichier + "</fichier></root>", "TSV_imti_hf");
		assertEquals("MARTIN", homologation.getReturnObject().getBENEFICIAIRE().getIMT().getNomUsage());
		// l'échec de TSV_IMTI_HF est rendu sous le nom TSV_imti
		echec("TSV_IMTI_HF", "TSV_imti");
	}

	@Test
	public void insiParSesDouzeMethodes(@TempDir Path dossier) throws Exception {
		Path insi = Files.createDirectories(dossier.resolve("homologation/insi"));
		Path retrait = Files.createDirectories(dossier.resolve("homologation/insi-retrait"));
		Files.writeString(insi.resolve("REP_TROUVE.json"), "{\"nomNaissance\":\"MARTIN\",\"insActif\":{\"numIdentifiant\":\"2850575123456\"}}");
		Files.writeString(insi.resolve("REP_REFUS.json"), "{\"erreurCode\":\"01\",\"erreurDetailCode\":\"INS_01\",\"erreurDetailLabel\":\"Identité inconnue\"}");
		Files.writeString(retrait.resolve("REP_LOT.json"), "{\"identifiantLot\":\"LOT-7\",\"resultats\":[{\"nomNaissance\":\"MARTIN\"}]}");
		InetAddress serveur = DaemonConfiguration.adresseServeur;
		String configuration = DaemonConfiguration.repertoireFichierConfigurationUtilisable;
		DaemonConfiguration.adresseServeur = InetAddress.getLoopbackAddress();
		DaemonConfiguration.repertoireFichierConfigurationUtilisable = dossier.toString();
		try {
			assertEquals("DUPONT", json(insi("RECHERCHERINSAVECCARTEVITALE", TRAITS)).get("nomNaissance").getAsString());
			assertEquals("JEAN PIERRE", json(insi("RECHERCHERINSAVECTRAITSIDENTITE", TRAITS)).get("prenomsNaissance").getAsString());
			assertEquals("1850575123456", json(insi("VERIFIERINSAVECTRAITSIDENTITE", TRAITS)).getAsJsonObject("insActif").get("numIdentifiant").getAsString());

			String lot = json(insi("VERIFIERINSLOTDEPOT", "<list>" + TRAITS + "</list><list>" + TRAITS + "</list>")).get("identifiantLot").getAsString();
			JsonObject verifications = json(insi("VERIFIERINSLOTRETRAIT", param("identifiantLot", lot)));
			assertEquals(lot, verifications.get("identifiantLot").getAsString());
			assertEquals(2, verifications.getAsJsonArray("resultats").size());

			// homologation : réponses lues dans <configuration>/homologation ; le code de détail d'erreur prime
			assertEquals("MARTIN", json(insi("RECHERCHERINSHOMOLOGATION", param("fichier", "REP_TROUVE.json"))).get("nomNaissance").getAsString());
			Insi refus = insi("VERIFIERINSHOMOLOGATION", param("fichier", "REP_REFUS.json"));
			assertNull(refus.getRetJsonValue());
			assertEquals("INS_01", refus.getException().getCode());
			assertEquals("Identité inconnue", refus.getException().getLibelle());
			assertEquals("[\"REP_REFUS.json\",\"REP_TROUVE.json\"]", json(insi("RECUPERERNOMSFICHIERSINSHOMOLOGATION", "")).get("lstResult").toString());
			assertEquals("[\"REP_LOT.json\"]", json(insi("RECUPERERNOMSFICHIERSINSVERIFRETRAITHOMOLOGATION", "")).get("lstResult").toString());
			assertEquals("LOT-7", json(insi("VERIFIERINSLOTRETRAITHOMOLOGATION", param("nomFichierXml", "REP_LOT.json"))).get("identifiantLot").getAsString());

			String image = json(insi("CREATEDATAMATRIX", TRAITS + param("INSCle", "73") + param("INSOid", "1.2.250.1.213.1.4.8"))).get("data").getAsString();
			assertTrue(new Base64().decode(image).length > 0);
			Insi decode = insi("DECODEDATAMATRIX", param("code2D", image));
			assertNull(decode.getException());
			assertNotNull(decode.getRetJsonValue());

			echec("TSV_INSI", "TSV_INSI");
		} finally {
			DaemonConfiguration.adresseServeur = serveur;
			DaemonConfiguration.repertoireFichierConfigurationUtilisable = configuration;
		}
	}

	@Test
	public void apcvAuthentificationContexteEtSignature() throws Exception {
		ApCV authentifie = reponse("TSV_APCV_AUT_UTILISATEUR", apcv("<DONNEEVITALE>" + UTILISATEUR + "</DONNEEVITALE>"), "TSV_APPCV_AUT_UTILISATEUR");
		assertNull(authentifie.getException());
		String contexte = authentifie.getContexte().getIdentifiant();
		assertEquals("Jean", authentifie.getUtilisateur().getIdentite().getPrenom());
		assertEquals("185057512345673", authentifie.getUtilisateur().getCarteVitale().getNirCertifie());
		assertEquals("751", authentifie.getUtilisateur().getCarteVitale().getCaisse());
		assertEquals("Lea", authentifie.getUtilisateur().getLstBeneficiaires().get(0).getIdentite().getPrenom());

		ApCV restitue = reponse("TSV_APCV_RESTITUER_CONTEXTE", apcv(""), "TSV_APCV_RESTITUER_CONTEXTE");
		assertEquals(contexte, restitue.getContexte().getIdentifiant());

		// la facture de la demande part signer dans le contexte ouvert
		SignerVitale signee = reponse("TSV_APCV_SIGNER_VITALE", apcv("<IDENTIFIANT_CONTEXTE>" + contexte + "</IDENTIFIANT_CONTEXTE><FACTURE><TYPE>FSE</TYPE>"
				+ "<DATE>20240115</DATE><NUMERO>42</NUMERO><MONTANT_TOTAL>30.00</MONTANT_TOTAL><MONTANT_PAYE>0.00</MONTANT_PAYE>"
				+ "<PRESTATIONS><DATE_EXECUTION>20240115</DATE_EXECUTION><CODE_ACTE>G</CODE_ACTE><MONTANT>30.00</MONTANT></PRESTATIONS>"
				+ "<BENEFICIAIRE><NOM_FAMILLE>DUPONT</NOM_FAMILLE><NIR_ASSURE><VALEUR>1850575123456</VALEUR><CLE>73</CLE></NIR_ASSURE></BENEFICIAIRE>"
				+ "<DONNEES_FSE>q83vEjRWeJA=</DONNEES_FSE><PROFESSIONNEL_SANTE><IDENTIFIANT_FACTURATION>123456789</IDENTIFIANT_FACTURATION>"
				+ "<NOM>MARTIN</NOM></PROFESSIONNEL_SANTE></FACTURE>"), "TSV_ApCV_SignerVitale");
		assertNull(signee.getException());
		assertTrue(signee.getLogOut().contains("\"identifiantContexteApCV\":\"" + contexte + "\""), signee.getLogOut());
		assertTrue(signee.getLogOut().contains("\"numero\":\"42\""), signee.getLogOut());

		ApCV detruit = reponse("TSV_APCV_DETRUIRE_CONTEXTE", apcv("<IDENTIFIANT_CONTEXTE>" + contexte + "</IDENTIFIANT_CONTEXTE>"), "TSV_APCV_DETRUIRE_CONTEXTE");
		assertNull(detruit.getException());
		assertNull(detruit.getContexte());

		echec("TSV_APCV_AUT_UTILISATEUR", "TSV_APPCV_AUT_UTILISATEUR");
	}

	private static Insi insi(String methode, String parametres) throws Exception {
		return reponse("TSV_INSI", "<root>" + CONTEXTE + "<INS_SERVER_URL>https://insi.test</INS_SERVER_URL><method name=\"" + methode + "\"/>" + parametres + "</root>", "TSV_INSI");
	}

	private static JsonObject json(Insi reponse) {
		assertNull(reponse.getException());
		return JsonParser.parseString(reponse.getRetJsonValue()).getAsJsonObject();
	}

	private static String apcv(String contenu) {
		return "<root>" + CONTEXTE + "<APCV_SERVER_URL>https://apcv.test/auth</APCV_SERVER_URL><APCV_SIGN_SERVER_URL>https://apcv.test/sign</APCV_SIGN_SERVER_URL>"
				+ contenu + "</root>";
	}

	private static String param(String nom, String valeur) {
		return "<param name=\"" + nom + "\" value=\"" + valeur + "\"/>";
	}
}
