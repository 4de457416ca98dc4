package fr.pelneno.teleservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import fr.pelneno.jfse.serveur.decodageAPI.Base64;

/**
 * Téléservices ADRi et IMTi (TSV_ADRI, TSV_ADRI_HF, TSV_IMTI, TSV_IMTI_HF) tels que TeleservicesSV les appelle : la
 * réponse sérialisée rendue au serveur JFSE, ses erreurs et, pour ADRi, les durées des étapes lues par MonitorADR.
 */
public class TeleservicesCnamTest {

	private static final String COMMUN = "<JAVAX_NET_SSL_TRUSTSTORE/><JAVAX_NET_SSL_TRUSTSTORE_PASSWORD/><CONTEXTE_LPS_NOM>LPS</CONTEXTE_LPS_NOM>"
			+ "<CONTEXTE_LPS_VERSION>1</CONTEXTE_LPS_VERSION><CONTEXTE_LPS_IDAM_VALUE>IDAM</CONTEXTE_LPS_IDAM_VALUE><CRL_URL/>"
			+ "<CONTEXTE_LPS_INSTANCE>1</CONTEXTE_LPS_INSTANCE><MICA_ENABLED>false</MICA_ENABLED><IDENTIFIANT_STRUCTURE>1</IDENTIFIANT_STRUCTURE>"
			+ "<CPS_IDENTIFIANT_FACTURATION_VALUE>12345678</CPS_IDENTIFIANT_FACTURATION_VALUE><CPS_IDENTIFIANT_FACTURATION_CLE>9</CPS_IDENTIFIANT_FACTURATION_CLE>"
			+ "<VITALE_DATE_NAISSANCE_VALUE>19850512</VITALE_DATE_NAISSANCE_VALUE><VITALE_NOM_USUEL>DUPONT</VITALE_NOM_USUEL>";
	private static final String NIR = "<VITALE_NIR_CERTIFIE_VALEUR>1850575123456</VITALE_NIR_CERTIFIE_VALEUR><VITALE_NIR_CERTIFIE_CLE>73</VITALE_NIR_CERTIFIE_CLE>";

	private final TeleservicesSV tsv = new TeleservicesSV();

	@Test
	public void adriEnLigneEtParFichier(@TempDir Path dossier) throws Exception {
		ADRResponse droits = lire(tsv.teleserviceAdri(demande("<ADR_SERVER_URL>https://adri.test</ADR_SERVER_URL>" + NIR
				+ "<VITALE_AMO_REGIME>01</VITALE_AMO_REGIME>"), "CPS", "VITALE", false, null));
		assertTrue(droits.isChecked());
		assertEquals("185057512345673", droits.getReturnObject().getNir());
		assertEquals("01", droits.getReturnObject().getCodeRegime());
		assertEquals(1L, droits.getMonitorMap().get(MonitorADR.CONST_SUCCESS));
		assertNotNull(droits.getMonitorMap().get(MonitorADR.CONST_TOTAL_CALL_API));

		ADRResponse sansNir = lire(tsv.teleserviceAdri(demande("<ADR_SERVER_URL>https://adri.test</ADR_SERVER_URL>"), "CPS", "VITALE", false, null));
		assertFalse(sansNir.isChecked());
		assertEquals("PARAMETRE_ABSENT", sansNir.getException().getErrorCode());
		assertEquals(1L, sansNir.getMonitorMap().get(MonitorADR.CONST_RESPONSE_ERROR));

		Path fichier = dossier.resolve("REP_ADRi_N_DUPONT.xml");
		Files.writeString(fichier, "<ReponseSEINFOADR><nir>185057512345673</nir><codeCaisse>751</codeCaisse></ReponseSEINFOADR>");
		ADRResponse homologation = lire(tsv.teleserviceAdriHomologationFile(new Base64().encode("<root><fichier>" + fichier + "</fichier></root>")));
		assertEquals("751", homologation.getReturnObject().getCodeCaisse());
	}

	@Test
	public void imtiEnLigneEtParFichier(@TempDir Path dossier) throws Exception {
		IMTIResponse medecin = lire(tsv.teleserviceImti(demande("<DMT_SERVER_URL>https://imti.test</DMT_SERVER_URL>" + NIR), "CPS", "VITALE"));
		assertTrue(medecin.isChecked());
		assertEquals("DUPONT", medecin.getReturnObject().getBENEFICIAIRE().getNomUsuel());

		IMTIResponse sansService = lire(tsv.teleserviceImti(demande("<DMT_SERVER_URL/>" + NIR), "CPS", "VITALE"));
		assertFalse(sansService.isChecked());
		assertNotNull(sansService.getCnamException());
		assertNull(sansService.getReturnObject());

		Path fichier = dossier.resolve("REP_IMTi.xml");
		Files.writeString(fichier, "<SI_INFO_MT><BENEFICIAIRE><nomUsuel>DUPONT</nomUsuel><IMT><nomUsage>MARTIN</nomUsage><prenom>PAUL</prenom></IMT></BENEFICIAIRE></SI_INFO_MT>");
		IMTIResponse homologation = lire(tsv.teleserviceImtiHomologationFile(new Base64().encode("<root><fichier>" + fichier + "</fichier></root>")));
		assertEquals("MARTIN", homologation.getReturnObject().getBENEFICIAIRE().getIMT().getNomUsage());
	}

	private static String demande(String contenu) {
		return new Base64().encode("<root>" + COMMUN + contenu + "</root>");
	}

	@SuppressWarnings("unchecked")
	private static <T> T lire(String reponse) throws Exception {
		try (ObjectInputStream entree = new ObjectInputStream(new ByteArrayInputStream(new Base64().decode(reponse)))) {
			return (T) entree.readObject();
		}
	}
}
