package fr.pelneno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.gui.windowBuilder.FRM_CodePorteur;
import fr.pelneno.jfse.serveur.ExchangeMessage;

import java.awt.GraphicsEnvironment;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JPasswordField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Factures, lots et TLA dans les commandes du serveur : TraitementSV passe à l'API SESAM-Vitale (stand-in, vu par
 * EspionSesamVitale) les lecteurs, le code porteur et les attributs de la commande, et rend son buffer dans la réponse ;
 * règles de reprise : code d'erreur de la liste (réinitialisation et nouvel appel, pas en mode ADD7), 61477 (situation 1),
 * 65313 (code porteur saisi dans FRM_CodePorteur, rendu dans cp= en mode ADD7).
 */
public class TraitementSVFacturationTest {

	static final String PS = "Virtual PCD 00 00", VITALE = "Virtual PCD 00 01", GROUPES = "C7gKATEHSEJRSzAwMg==";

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

	static ExchangeMessage commande(TraitementSV traitement, String fonction, String attributs, String... buffers) {
		return traitement.processMessage("<stream><function><name canal=\"0\" lecteur=\"PCSC2@PS=" + PS + "@VITALE=" + VITALE + "\" CodePorteurPS=\"1234\" "
				+ attributs + ">" + fonction + "</name><buffer>" + String.join("</buffer><buffer>", buffers) + "</buffer></function></stream>");
	}

	// La commande rend le buffer attendu sans erreur, après l'appel attendu de l'API
	private void verifier(String fonction, String attributs, String buffer, String appel) {
		ExchangeMessage reponse = commande(traitement, fonction, attributs, GROUPES);
		assertEquals("<buffer>" + buffer + "</buffer>", reponse.getBuffer(), fonction);
		assertEquals("0/0", reponse.getErreurApi() + "/" + reponse.getErreurglobale(), fonction);
		if (appel != null)
			assertEquals(appel, api.dernier(), fonction);
	}

	@Test
	public void facturesFormateesSecuriseesEtSignees() {
		verifier("SSV_FORMATERFACTURES", "FactureACreer=\"1\" ModeSecur=\"3\"", GROUPES, "ssvFormaterFactures[" + PS + ", " + VITALE + ", 1234, 1, 3]");
		verifier("SSV_FORMATERFACTURES2", "FactureACreer=\"2\" ModeSecur=\"4\" TypeFlux=\"F\"", GROUPES, "ssvFormaterFactures2[2, 4, F]");
		verifier("SSV_SECURISERFACTURE", "NoLogSituation=\"3\" NumFacturation=\"991234567\"", GROUPES, "ssvSecuriserFacture[" + PS + ", " + VITALE + ", 1234, 3, 991234567]");
		verifier("SSV_CHIFFRERFACTURE", "", GROUPES, null);
		verifier("SSV_SIGNERFACTUREVITALE", "", GROUPES, "ssvSignerFactureVitale[" + VITALE + "]");
		verifier("SSV_CALCULERHASHFACTUREASSURE", "NumSerie=\"0123456789\"", GROUPES, "ssvCalculerHashFactureAssure[0123456789]");
		verifier("SSV_AJOUTERSIGNATUREASSUREFACTURE", "", GROUPES, null);
		verifier("SSV_SIGNERFACTURECPS", "NoLogSituation=\"2\"", GROUPES, "ssvSignerFactureCPS[" + PS + ", " + VITALE + ", 1234, 2]");
		verifier("SSV_TRADUIREFSE", "", GROUPES, null);

		// ADD7 : l'API passe au socle 1.40.13 le temps de la sécurisation, puis revient au socle courant
		api.appels.clear();
		verifier("SSV_SECURISERFACTURE_ADD7", "NoLogSituation=\"1\" NumFacturation=\"991234567\"", GROUPES, null);
		assertEquals(List.of("setApiPath[/opt/santesocial/fsv/1.40.13/]", "ssvSecuriserFacture[" + PS + ", " + VITALE + ", 1234, 1, 991234567]",
				"setApiPath[/opt/santesocial/fsv/1.40.14/]"), api.appels.stream().filter(a -> a.matches("(setApi|ssvSec).*")).toList());
	}

	@Test
	public void lotsEtFichiers() {
		verifier("SSV_FORMATERLOT", "valeur=\"1\" maxValeur=\"3\"", GROUPES, "ssvFormaterLot[" + PS + ", " + VITALE + ", 1234]");
		verifier("SSV_FORMATERLOT2", "valeur=\"1\" maxValeur=\"3\"", GROUPES, null);
		verifier("SSV_SIGNERLOTCPS", "NoLogSituation=\"2\"", GROUPES, "ssvSignerLotCPS[" + PS + ", " + VITALE + ", 1234, 2]");
		verifier("SSV_FORMATERFICHIER", "valeur=\"1\" maxValeur=\"3\"", GROUPES, null);
		verifier("SSV_TRADUIREARL", "", GROUPES, null);
	}

	@Test
	public void tlaEtFacturesPdT() {
		verifier("SSV_IDENTIFIERTLA", "", "", "ssvIdentifierTLA[" + VITALE + ", SV140200]");
		assertEquals("ssvTermLIB[]", api.appels.get(0)); // la bibliothèque SSV est réinitialisée d'abord
		verifier("SSV_CHARGERDONNEESTLA", "", GROUPES, "ssvChargerDonneesTLA[" + VITALE + "]");
		verifier("SSV_DECHARGERFSETLA", "NumFacturation=\"991234567\"", "", "ssvDechargerFSETLA[" + PS + ", " + VITALE + ", 1234, 991234567]");
		verifier("SSV_DECHARGERBENEFICIAIRES", "NumFacturation=\"991234567\"", "", "ssvDechargerBeneficiaires[" + PS + ", " + VITALE + ", 1234, 991234567]");
		verifier("SSV_EFFACERTLA", "NumFacturation=\"991234567\" TypeDonnee=\"BEN\"", "", "ssvEffacerTLA[" + PS + ", " + VITALE + ", 1234, 991234567, BEN]");
		verifier("SSV_CHARGERFACTURESPDT", "NumFacturation=\"991234567\"", GROUPES, "ssvChargerFacturesPdT[" + VITALE + ", 991234567]");
		verifier("SSV_DECHARGERFACTURESPDT", "NumFacturation=\"991234567\"", GROUPES, "ssvDechargerFacturesPdT[" + PS + ", " + VITALE + ", 1234, 991234567]");
	}

	@Test
	public void reprisesSurErreur() throws Exception {
		// 61477 : nouvelle signature avec la situation 1
		api.erreurs.put("ssvSignerFactureCPS", 61477);
		verifier("SSV_SIGNERFACTURECPS", "NoLogSituation=\"2\"", GROUPES, "ssvSignerFactureCPS[" + PS + ", " + VITALE + ", 1234, 1]");

		// Erreur de la liste en mode ADD7 : rendue telle quelle, l'API revient au socle courant
		api.erreurs.put("ssvSecuriserFacture", 4096);
		ExchangeMessage reponse = commande(traitement, "SSV_SECURISERFACTURE_ADD7", "NoLogSituation=\"1\" NumFacturation=\"991234567\"", GROUPES);
		assertEquals("4096", reponse.getErreurApi());
		assertEquals("setApiPath[/opt/santesocial/fsv/1.40.14/]", api.appels.stream().filter(a -> a.startsWith("setApi")).reduce((a, b) -> b).get());

		// Hors ADD7 : l'API est réinitialisée et la fonction rappelée
		api.erreurs.put("ssvSecuriserFacture", 4096);
		verifier("SSV_SECURISERFACTURE", "NoLogSituation=\"1\" NumFacturation=\"991234567\"", GROUPES, null);
		assertNotEquals(api.getSocle(), SesamVitaleMT.getSocle(), "API non réinitialisée");

		// Commande incomplète : erreur globale -1
		assertEquals("-1", commande(traitement, "SSV_SECURISERFACTURE", "", GROUPES).getErreurglobale());
	}

	@Test
	@Timeout(60)
	public void codePorteurDemandeEnModeAdd7() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		boolean enCache = TraitementSV.cacheCartographie.containsKey(PS);
		api.erreurs.put("ssvSecuriserFacture", 65313);
		try {
			CompletableFuture<ExchangeMessage> reponse = CompletableFuture.supplyAsync(
					() -> commande(traitement, "SSV_SECURISERFACTURE_ADD7", "NoLogSituation=\"1\" NumFacturation=\"991234567\"", GROUPES));
			FRM_CodePorteur saisie = Ecran.fenetre(FRM_CodePorteur.class, f -> true);
			Ecran.edt(() -> Ecran.composant(saisie, JPasswordField.class, p -> true).setText("4321"));
			Ecran.cliquer(saisie, "OK");
			assertEquals("<buffer cp='4321' >" + GROUPES + "</buffer>", reponse.get(30, TimeUnit.SECONDS).getBuffer());
			assertEquals("ssvSecuriserFacture[" + PS + ", " + VITALE + ", 4321, 1, 991234567]", api.appels.stream().filter(a -> a.startsWith("ssvSec")).reduce((a, b) -> b).get());
		} finally {
			if (!enCache)
				TraitementSV.cacheCartographie.remove(PS);
		}
	}
}
