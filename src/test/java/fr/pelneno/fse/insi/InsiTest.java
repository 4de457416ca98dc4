package fr.pelneno.fse.insi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.net.InetAddress;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.pelneno.DaemonConfiguration;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.teleservices.TeleservicesSV;

/**
 * Téléservice INSi (TSV_INSI) tel que TeleservicesSV l'appelle : l'Insi rendu au serveur JFSE porte soit le JSON
 * (Gson) du résultat du client INSi, soit l'ExceptionInsi tirée de son code d'erreur ou de son exception.
 */
public class InsiTest {

	private static final String TRAITS = param("nomNaissance", "DUPONT") + param("prenomsNaissance", "JEAN PIERRE")
			+ param("dateNaissance", "1985-05-12") + param("lieuNaissance", "75123");

	private final TeleservicesSV tsv = new TeleservicesSV();

	@BeforeAll
	public static void serveur() {
		DaemonConfiguration.adresseServeur = InetAddress.getLoopbackAddress();
	}

	@Test
	public void rechercheParTraitsPuisVerificationRefusee() throws Exception {
		Insi trouve = appel(true, "RECHERCHERINSAVECTRAITSIDENTITE", TRAITS + param("sexe", "M") + param("INSNumIdentifiant", "1850575123456"));
		assertNull(trouve.getException());
		JsonObject identite = JsonParser.parseString(trouve.getRetJsonValue()).getAsJsonObject();
		assertEquals("DUPONT", identite.get("nomNaissance").getAsString());
		assertEquals("1850575123456", identite.getAsJsonObject("insActif").get("numIdentifiant").getAsString());
		assertEquals("73", identite.getAsJsonObject("insActif").get("cle").getAsString());

		Insi refuse = appel(true, "VERIFIERINSAVECTRAITSIDENTITE", TRAITS + param("sexe", "F") + param("INSNumIdentifiant", "1850575123456"));
		assertNull(refuse.getRetJsonValue());
		assertEquals("02", refuse.getException().getCode());

		// l'exception du client n'a pas de détail : son code et son message en tiennent lieu
		Insi sansService = appel(false, "RECHERCHERINSAVECTRAITSIDENTITE", TRAITS + param("sexe", "M"));
		assertEquals("PARAMETRE_ABSENT", sansService.getException().getCode());
		assertEquals("Paramètre obligatoire absent : ins.client.prefixUrl", sansService.getException().getLibelle());
	}

	@Test
	public void lotDeposePuisRetire() throws Exception {
		Insi depot = appel(true, "VERIFIERINSLOTDEPOT", "<list>" + TRAITS + param("sexe", "M") + param("INSNumIdentifiant", "1850575123456") + "</list>"
				+ "<list>" + TRAITS + param("sexe", "M") + param("INSNumIdentifiant", "2850575123456") + "</list>");
		String lot = JsonParser.parseString(depot.getRetJsonValue()).getAsJsonObject().get("identifiantLot").getAsString();

		Insi retrait = appel(true, "VERIFIERINSLOTRETRAIT", param("identifiantLot", lot));
		JsonObject resultat = JsonParser.parseString(retrait.getRetJsonValue()).getAsJsonObject();
		assertEquals("73", resultat.getAsJsonArray("resultats").get(0).getAsJsonObject().getAsJsonObject("insActif").get("cle").getAsString());
		assertEquals("02", resultat.getAsJsonArray("resultats").get(1).getAsJsonObject().get("erreurCode").getAsString());
	}

	@Test
	public void datamatrixCreePuisDecode() throws Exception {
		Insi cree = appel(true, "CREATEDATAMATRIX", param("INSNumIdentifiant", "1850575123456") + param("INSCle", "73")
				+ param("INSOid", "1.2.250.1.213.1.4.8") + param("nomNaissance", "Dupont") + param("prenomsNaissance", "Jean")
				+ param("sexe", "M") + param("dateNaissance", "1985-05-12") + param("lieuNaissance", "75123") + "<param name=\"horizontalDPI\" type=\"int\" value=\"200\"/>");
		String image = JsonParser.parseString(cree.getRetJsonValue()).getAsJsonObject().get("data").getAsString();

		Insi decode = appel(true, "DECODEDATAMATRIX", param("code2D", image));
		JsonObject donnees = JsonParser.parseString(decode.getRetJsonValue()).getAsJsonObject();
		assertEquals("DUPONT", donnees.get("nomNaissance").getAsString());
		assertEquals("1985-05-12", donnees.get("dateNaissance").getAsString());
		assertEquals("73", donnees.getAsJsonObject("ins").get("cle").getAsString());
	}

	private Insi appel(boolean avecUrl, String methode, String parametres) throws Exception {
		String demande = "<root><JAVAX_NET_SSL_TRUSTSTORE/><JAVAX_NET_SSL_TRUSTSTORE_PASSWORD/><CONTEXTE_LPS_NOM>LPS</CONTEXTE_LPS_NOM>"
				+ "<CONTEXTE_LPS_VERSION>1</CONTEXTE_LPS_VERSION><CONTEXTE_LPS_VERSION_COMMERCIALE>1</CONTEXTE_LPS_VERSION_COMMERCIALE>"
				+ "<CONTEXTE_LPS_IDAM_VALUE>IDAM</CONTEXTE_LPS_IDAM_VALUE><CONTEXTE_LPS_INSTANCE>1</CONTEXTE_LPS_INSTANCE><CRL_URL/>"
				+ "<INS_SERVER_URL>" + (avecUrl ? "https://insi.test" : "") + "</INS_SERVER_URL>"
				+ "<IDENTIFIANT_FACTURATION>123456789</IDENTIFIANT_FACTURATION><CPS_ACCESS_MODE>STANDARD</CPS_ACCESS_MODE>"
				+ "<method name=\"" + methode + "\"/>" + parametres + "</root>";
		try (ObjectInputStream entree = new ObjectInputStream(new ByteArrayInputStream(new Base64().decode(tsv.teleserviceINSI(new Base64().encode(demande), "CPS", "VITALE"))))) {
			return (Insi) entree.readObject();
		}
	}

	private static String param(String nom, String valeur) {
		return "<param name=\"" + nom + "\" value=\"" + valeur + "\"/>";
	}
}
