package fr.pelneno;

import static fr.pelneno.TraitementSVFacturationTest.GROUPES;
import static fr.pelneno.TraitementSVFacturationTest.commande;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3102;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.DecodageAPI;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Référentiel SRT et tarification STS dans les commandes du serveur : chaque fonction SRT termine et réinitialise la
 * bibliothèque SRT (sesam.ini du socle) avant son appel, une modification réussie est sauvegardée ; la recherche CCAM
 * du serveur fait la table CODE/LIBELLE/PRIX à partir du groupe 3000 trouvé et des consultations 3102 (prix) et 3100
 * (libellé) ; les appels STS reçoivent le motif et la portée de la commande.
 */
public class TraitementSVReferentielTest {

	private static final String INI = "srtInitLIB2[/etc/opt/santesocial/fsv/1.40.13/conf/sesam.ini]";

	private final TraitementSV traitement = new TraitementSV(null, 0, new DaemonGuiTools(new DemonMain(), null, null, null, false));
	private EspionSesamVitale api;

	@BeforeEach
	public void espion() throws Exception {
		api = EspionSesamVitale.installer();
	}

	@AfterEach
	public void restaurer() throws Exception {
		EspionSesamVitale.restaurer();
	}

	// La commande rend le buffer attendu (erreur de l'API : erreurApi), après exactement les appels attendus de l'API
	private void verifier(String fonction, String attributs, String buffer, String erreurApi, String... appels) {
		api.appels.clear();
		ExchangeMessage reponse = commande(traitement, fonction, attributs, GROUPES);
		assertEquals(buffer, reponse.getBuffer(), fonction);
		assertEquals(erreurApi + "/0", reponse.getErreurApi() + "/" + reponse.getErreurglobale(), fonction);
		assertEquals(List.of(appels), api.appels, fonction);
	}

	@Test
	public void referentielSRT() {
		String sauvegarde = "srtSauvegarderReferentiel[referentiel modifie par utilisateur]";
		verifier("SRT_SAUVEGARDERREFERENTIEL", "Commentaire=\"fin de mois\"", "<buffer></buffer>", "0", "srtTermLIB[]", INI, "srtSauvegarderReferentiel[fin de mois]");
		verifier("SRT_RECHERCHERPARMOTCLE", "MotCle=\"RADIO\" CadreRecherche=\"2\"", "<buffer>C7gKATEHSEJRSzAwMg==</buffer>", "0", "srtTermLIB[]", INI, "srtRechercherParMotCle[RADIO, 2]");
		verifier("SRT_RECHERCHERPARFILTRE", "Filtre=\"HBQK*\"", "<buffer>C7gKATEHSEJRSzAwMg==</buffer>", "0", "srtTermLIB[]", INI, "srtRechercherParFiltre[HBQK*]");
		verifier("SRT_APPLIQUERREGLE", "Identifiant=\"R12\"", "<buffer>" + GROUPES + "</buffer>", "0", "srtTermLIB[]", INI, "srtAppliquerRegle[R12]");
		verifier("SRT_CONSULTERDONNEE", "Identifiant=\"CCAM-99\" DateReference=\"20240101\"", "<buffer>" + GROUPES + "</buffer>", "0", "srtTermLIB[]", INI,
				"srtConsulterDonnee[CCAM-99, 20240101, " + GROUPES + "]");
		verifier("SRT_MODIFIERDONNEE", "Identifiant=\"CCAM-99\" DateReference=\"20240101\"", "<buffer>" + GROUPES + "</buffer>", "0", "srtTermLIB[]", INI,
				"srtModifierDonnee[CCAM-99, 20240101]", sauvegarde);
		verifier("SRT_ANNULERMODIFICATION", "Identifiant=\"CCAM-99\"", "<buffer>" + GROUPES + "</buffer>", "0", "srtTermLIB[]", INI, "srtAnnulerModification[CCAM-99]", sauvegarde);
		verifier("SRT_CONTROLECOMPLET", "", "<buffer>" + GROUPES + "</buffer>", "0", "srtTermLIB[]", INI, "srtControleComplet[]");

		// Liste : une consultation par buffer reçu, un buffer par résultat
		api.appels.clear();
		ExchangeMessage reponse = commande(traitement, "SRT_CONSULTERDONNEELISTE", "Identifiant=\"CCAM-99\" DateReference=\"20240101\"", "AAA=", "BBB=");
		assertEquals("<buffer>AAA=</buffer><buffer>BBB=</buffer>", reponse.getBuffer());
		assertEquals(List.of("srtTermLIB[]", INI, "srtConsulterDonnee[CCAM-99, 20240101, AAA=]", "srtConsulterDonnee[CCAM-99, 20240101, BBB=]"), api.appels);

		// Modification refusée par l'API : erreur rendue, pas de sauvegarde
		api.erreurs.put("srtModifierDonnee", 61444);
		verifier("SRT_MODIFIERDONNEE", "Identifiant=\"CCAM-99\" DateReference=\"20240101\"", "<buffer></buffer>", "61444", "srtTermLIB[]", INI, "srtModifierDonnee[CCAM-99, 20240101]");
	}

	@Test
	public void rechercheCodeCCAM() {
		ExchangeMessage reponse = commande(traitement, "_SERVEUR_RECHERCHERCODECCAM", "Filtre=\"HBQK*\"", "");
		String table = new String(new Base64().decode(reponse.getBuffer().replaceAll("</?buffer>", "")));
		assertTrue(table.matches("<header>.*\"CODE\".*\"LIBELLE\".*\"PRIX\".*</header><record><CODE>HBQK002</CODE>"
				+ "<LIBELLE>RADIOGRAPHIE INTRABUCCALE RETROALVEOLAIRE D'UN SECTEUR DE 1 A 3 DENTS CONTIGUES</LIBELLE><PRIX>7[.,]98 .* </PRIX></record>"), table);
		assertEquals("0", reponse.getErreurApi());

		// Le prix est consulté dans CCAM-37 avec le groupe 3102 de l'acte trouvé (activité 1, phase 0), le libellé dans CCAM-7
		List<String> consultations = new ArrayList<>(api.appels.stream().filter(a -> a.startsWith("srtConsulterDonnee")).toList());
		assertEquals(2, consultations.size(), consultations.toString());
		assertTrue(consultations.get(0).startsWith("srtConsulterDonnee[CCAM-37, ") && consultations.get(1).startsWith("srtConsulterDonnee[CCAM-7, "), consultations.toString());
		String bloc = consultations.get(0).replaceAll(".*, (.*)]", "$1");
		GRP_3102 acte = (GRP_3102) new DecodageAPI().decodeBufferComplet(new Base64().decode(bloc)).elementAt(0);
		assertEquals("HBQK002/1/0", acte.CodeActeCCAM + "/" + acte.CodeActivite + "/" + acte.CodePhase);

		// Recherche en erreur : l'en-tête seul, avec l'erreur de l'API
		api.erreurs.put("srtRechercherParFiltre", 61444);
		reponse = commande(traitement, "_SERVEUR_RECHERCHERCODECCAM", "Filtre=\"HBQK*\"", "");
		assertTrue(new String(new Base64().decode(reponse.getBuffer().replaceAll("</?buffer>", ""))).matches("<header>.*</header>"));
		assertEquals("61444", reponse.getErreurApi());
	}

	@Test
	public void tarificationSTS() {
		verifier("STS_ASSISTANCE", "MotifAppel=\"1\" PorteeAppel=\"3\"", "<buffer>" + GROUPES + "</buffer>", "0", "stsAssistance[1, 3]");
		verifier("STS_TARIFICATION", "MotifAppel=\"2\"", "<buffer>" + GROUPES + "</buffer>", "0", "stsTarification[2]");
	}
}
