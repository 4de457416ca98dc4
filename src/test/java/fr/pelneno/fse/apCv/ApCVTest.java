package fr.pelneno.fse.apCv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.math.BigInteger;

import org.junit.jupiter.api.Test;

import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.teleservices.TeleservicesSV;

/**
 * Téléservices ApCV (TSV_APCV_*) tels que TeleservicesSV les appelle : l'ApCV et la SignerVitale rendus au serveur
 * JFSE, sérialisés, sont bâtis à partir des réponses du client ApCV, qui garde le contexte entre les appels.
 */
public class ApCVTest {

	private static final String CARTE = "{\"nomFamille\":\"DUPONT\",\"prenom\":\"Jean\",\"qualite\":0,\"dateNaissance\":\"19850512\","
			+ "\"rangNaissance\":1,\"nirCertifie\":{\"valeur\":\"1850575123456\",\"cle\":\"73\"},"
			+ "\"nirAssure\":{\"valeur\":\"1850575123456\",\"cle\":\"73\"},\"amo\":{\"regime\":\"01\",\"caisse\":\"751\",\"centre\":\"0000\"}}";
	private static final String UTILISATEUR = "{\"identite\":{\"nomFamille\":\"DUPONT\",\"prenom\":\"Jean\"},\"carteVitale\":" + CARTE
			+ ",\"beneficiaires\":[{\"identite\":{\"nomFamille\":\"DUPONT\",\"prenom\":\"Lea\"}}]}";

	private final TeleservicesSV tsv = new TeleservicesSV();

	@Test
	public void authentificationPuisRestitutionDuContexte() throws Exception {
		ApCV authentifie = lire(tsv.teleserviceApCVAuthentifierUtilisateurProximite(demande(true, "<DONNEEVITALE>" + UTILISATEUR + "</DONNEEVITALE>"), "CPS"));
		assertNull(authentifie.getException());
		assertFalse(authentifie.getContexte().getIdentifiant().isEmpty());
		assertEquals("Jean", authentifie.getUtilisateur().getIdentite().getPrenom());
		assertEquals("185057512345673", authentifie.getUtilisateur().getCarteVitale().getNirCertifie());
		assertEquals("751", authentifie.getUtilisateur().getCarteVitale().getCaisse());
		assertEquals("Lea", authentifie.getUtilisateur().getLstBeneficiaires().get(0).getIdentite().getPrenom());
		assertNull(authentifie.getUtilisateur().getLstBeneficiaires().get(0).getCarteVitale());

		ApCV restitue = lire(tsv.teleserviceApCVRestituerContexteApCV(demande(true, ""), "CPS"));
		assertEquals(authentifie.getContexte().getIdentifiant(), restitue.getContexte().getIdentifiant());

		// sans l'adresse du service, l'exception du client devient l'erreur générique 99
		ApCV refuse = lire(tsv.teleserviceApCVAuthentifierUtilisateurProximite(demande(false, "<DONNEEVITALE>" + UTILISATEUR + "</DONNEEVITALE>"), "CPS"));
		assertEquals("99", ((ExceptionApCV) refuse.getException()).getCodeErreur());
		assertNull(refuse.getContexte());
	}

	@Test
	public void signatureDeLaFactureDansLeContexte() throws Exception {
		ApCV authentifie = lire(tsv.teleserviceApCVAuthentifierUtilisateurProximite(demande(true, "<DONNEEVITALE>" + UTILISATEUR + "</DONNEEVITALE>"), "CPS"));

		SignerVitale signee = lire(tsv.teleserviceApCVSignerVitale(demande(true, facture(authentifie.getContexte().getIdentifiant())), "CPS"));
		assertNull(signee.getException());
		assertEquals(BigInteger.ZERO, signee.getCodeStatut());
		assertEquals(BigInteger.ONE, signee.getOccurrence());
		assertNotNull(signee.getSignatureFSE());
		assertNotNull(signee.getSignatureDRE());

		SignerVitale refusee = lire(tsv.teleserviceApCVSignerVitale(demande(true, facture("contexte-inconnu")), "CPS"));
		assertEquals("CONTEXTE_INCONNU", refusee.getErreurCode());
		assertNull(refusee.getSignatureFSE());
	}

	@Test
	public void destructionDuContextePuisRestitutionEnErreur() throws Exception {
		ApCV authentifie = lire(tsv.teleserviceApCVAuthentifierUtilisateurProximite(demande(true, "<DONNEEVITALE>" + UTILISATEUR + "</DONNEEVITALE>"), "CPS"));

		ApCV detruit = lire(tsv.teleserviceApCVDetruireContexte(demande(true, "<IDENTIFIANT_CONTEXTE>" + authentifie.getContexte().getIdentifiant() + "</IDENTIFIANT_CONTEXTE>"), "CPS"));
		assertNull(detruit.getException());
		assertNull(detruit.getContexte());

		ApCV restitue = lire(tsv.teleserviceApCVRestituerContexteApCV(demande(true, ""), "CPS"));
		assertNull(restitue.getContexte());
		assertEquals("CONTEXTE_ABSENT", ((ExceptionApCV) restitue.getException()).getCodeErreur());
	}

	private static String demande(boolean avecUrl, String contenu) {
		return new Base64().encode("<root><JAVAX_NET_SSL_TRUSTSTORE/><JAVAX_NET_SSL_TRUSTSTORE_PASSWORD/><CONTEXTE_LPS_NOM>LPS</CONTEXTE_LPS_NOM>"
				+ "<CONTEXTE_LPS_VERSION>1</CONTEXTE_LPS_VERSION><CONTEXTE_LPS_IDAM_VALUE>IDAM</CONTEXTE_LPS_IDAM_VALUE><CRL_URL/>"
				+ "<CPS_ACCESS_MODE>STANDARD</CPS_ACCESS_MODE><IDENTIFIANT_FACTURATION>123456789</IDENTIFIANT_FACTURATION>"
				+ (avecUrl ? "<APCV_SERVER_URL>https://apcv.test/auth</APCV_SERVER_URL><APCV_SIGN_SERVER_URL>https://apcv.test/sign</APCV_SIGN_SERVER_URL>" : "")
				+ contenu + "</root>");
	}

	private static String facture(String contexte) {
		return "<IDENTIFIANT_CONTEXTE>" + contexte + "</IDENTIFIANT_CONTEXTE><FACTURE><TYPE>FSE</TYPE><DATE>20240115</DATE>"
				+ "<NUMERO>42</NUMERO><MONTANT_TOTAL>30.00</MONTANT_TOTAL><MONTANT_PAYE>0.00</MONTANT_PAYE>"
				+ "<PRESTATIONS><DATE_EXECUTION>20240115</DATE_EXECUTION><CODE_ACTE>G</CODE_ACTE><MONTANT>30.00</MONTANT></PRESTATIONS>"
				+ "<BENEFICIAIRE><NOM_FAMILLE>DUPONT</NOM_FAMILLE><PRENOM>Jean</PRENOM><NIR_ASSURE><VALEUR>1850575123456</VALEUR><CLE>73</CLE></NIR_ASSURE></BENEFICIAIRE>"
				+ "<DONNEES_FSE>q83vEjRWeJA=</DONNEES_FSE><DONNEES_DRE>EjRWeJCrze8=</DONNEES_DRE>"
				+ "<PROFESSIONNEL_SANTE><IDENTIFIANT_FACTURATION>123456789</IDENTIFIANT_FACTURATION><NOM>MARTIN</NOM></PROFESSIONNEL_SANTE></FACTURE>";
	}

	@SuppressWarnings("unchecked")
	private static <T> T lire(String reponse) throws Exception {
		try (ObjectInputStream entree = new ObjectInputStream(new ByteArrayInputStream(new Base64().decode(reponse)))) {
			return (T) entree.readObject();
		}
	}
}
