package fr.pelneno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.gui.visualEditor.FRM_Question2;
import fr.pelneno.gui.visualEditor.FRM_Question3;
import fr.pelneno.gui.windowBuilder.FRM_CodePorteur;
import fr.pelneno.gui.windowBuilder.FRM_GroupesInformations;
import fr.pelneno.gui.windowBuilder.FRM_ZoneMessage;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.socket.ConnexionSocket_Demon;

import java.awt.Window;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Fenêtres ouvertes à la demande du serveur JFSE : le serveur (ce test) envoie la commande au démon sur une socket
 * locale (ConnexionSocket_Demon la passe à TraitementSV), l'utilisateur (ce test) répond dans la fenêtre, et le
 * serveur lit la réponse sur la socket. En mode silencieux, aucune fenêtre ne s'ouvre.
 */
@Timeout(60)
public class TraitementSVDialoguesTest {

	static Socket serveur;
	static ObjectOutputStream versDemon;
	static ObjectInputStream depuisDemon;
	static Thread demon;
	Set<Window> avant;
	boolean modeSilencieux = DaemonConfiguration.modeSilencieux;
	boolean visualisationSts = DaemonConfiguration.afficherGroupesInformationsSTS;

	@BeforeAll
	public static void connecter() throws Exception {
		try (ServerSocket ecoute = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			DaemonGuiTools outils = new DaemonGuiTools(new DemonMain(), null, null, null, false);
			demon = new Thread(() -> new ConnexionSocket_Demon(InetAddress.getLoopbackAddress(), ecoute.getLocalPort(), false, 0, outils));
			demon.start();
			serveur = ecoute.accept();
		}
		serveur.setSoTimeout(20000);
		versDemon = new ObjectOutputStream(serveur.getOutputStream());
		versDemon.flush();
		depuisDemon = new ObjectInputStream(serveur.getInputStream());
	}

	@AfterAll
	public static void deconnecter() throws Exception {
		serveur.close();
		demon.join(10000);
	}

	@BeforeEach
	public void preparer() {
		avant = Ecran.ouvertes();
		DaemonConfiguration.modeSilencieux = false;
		DaemonConfiguration.afficherGroupesInformationsSTS = false;
	}

	@AfterEach
	public void restaurer() throws Exception {
		Ecran.fermerNouvelles(avant);
		DaemonConfiguration.modeSilencieux = modeSilencieux;
		DaemonConfiguration.afficherGroupesInformationsSTS = visualisationSts;
	}

	private static void commande(String fonction, String arguments, String buffer) throws Exception {
		ExchangeMessage message = new ExchangeMessage();
		message.setNomFonction(fonction);
		message.setArguments(arguments);
		message.setBuffer("<buffer>" + buffer + "</buffer>");
		versDemon.writeObject(message);
		versDemon.flush();
	}

	private static ExchangeMessage reponse(String fonction) throws Exception {
		ExchangeMessage reponse = (ExchangeMessage) depuisDemon.readObject();
		assertEquals(fonction, reponse.getNomFonction());
		return reponse;
	}

	private static String b64(String texte) {
		return Base64.getEncoder().encodeToString(texte.getBytes());
	}

	@Test
	public void questionsOuiNonEtOkAnnuler() throws Exception {
		commande("POSERQUESTION", "", "<type>0</type><titre>FSE</titre><libelle>" + b64("Supprimer la facture ?") + "</libelle><encodage>1</encodage>");
		assertEquals("Supprimer la facture ?", Ecran.repondre(1));
		assertEquals("<buffer>1</buffer>", reponse("poserQuestion").getBuffer());

		commande("POSERQUESTION2", "", "<type>2</type><titre>Lot</titre><libelle>Envoyer le lot ?</libelle>");
		Ecran.cliquer(Ecran.fenetre(FRM_Question2.class, f -> true), "Annuler");
		assertEquals("<buffer>2</buffer>", reponse("poserQuestion").getBuffer());
	}

	@Test
	public void fichierExportePuisImporte(@TempDir Path dossier) throws Exception {
		byte[] importe = { 0, 1, 2, (byte) 0xFE };
		Files.write(dossier.resolve("importe.bin"), importe);
		commande("POSERQUESTION3", "", "<titre>Export FSE</titre><libelle>" + b64("FSE 42") + "</libelle><fileName>fse.bin</fileName>");
		FRM_Question3 question = Ecran.fenetre(FRM_Question3.class, f -> true);
		choisirFichier(question, "Exporter", dossier.resolve("exporte.bin"));
		choisirFichier(question, "Importer", dossier.resolve("importe.bin"));
		Ecran.cliquer(question, "OK");
		assertEquals("<buffer>" + Base64.getEncoder().encodeToString(importe) + "</buffer>", reponse("poserQuestion").getBuffer());
		assertEquals("FSE 42", Files.readString(dossier.resolve("exporte.bin")));
	}

	private static void choisirFichier(Window fenetre, String bouton, Path fichier) throws Exception {
		Ecran.cliquer(fenetre, bouton);
		JDialog boite = Ecran.fenetre(JDialog.class, d -> !Ecran.composants(d, JFileChooser.class).isEmpty());
		JFileChooser choix = Ecran.composants(boite, JFileChooser.class).get(0);
		Ecran.edt(() -> {
			choix.setSelectedFile(fichier.toFile());
			choix.approveSelection();
		});
		while (boite.isShowing()) {
			Thread.sleep(50);
		}
	}

	@Test
	public void confirmationEtInformation() throws Exception {
		commande("CONFIRMDIALOG", "", "<titre>Vitale</titre><libelle>Mettre à jour la carte ?</libelle>");
		assertEquals("Mettre à jour la carte ?", Ecran.repondre(0));
		assertEquals("<buffer><reponse>0</reponse></buffer>", reponse("confirmDialog").getBuffer());

		commande("POPUPDIALOG", "", "<libelle>Lot envoyé</libelle>");
		assertEquals("Lot envoyé", Ecran.repondre(0));
		assertEquals("<buffer></buffer>", reponse("popupDialog").getBuffer());
	}

	@Test
	public void zoneMessageEnMajusculesSansAccents() throws Exception {
		String records = b64("<zm><record organisme=\"CPAM\" adresse=\"751\" msg=\"A\"/></zm>");
		commande("ZONEMSG", "", records);
		saisirMessage("réponse urgente");
		assertEquals("<buffer><record organisme=\"CPAM\" adresse=\"751\" msg=\"REPONSE URGENTE\"  /></buffer>", reponse("ZONEMSG").getBuffer());

		// Un caractère refusé : la saisie n'est pas reprise
		commande("ZONEMSG", "", records);
		saisirMessage("urgent !");
		String buffer = reponse("ZONEMSG").getBuffer();
		assertTrue(buffer.contains("msg=\"A\""), buffer);
	}

	private static void saisirMessage(String texte) throws Exception {
		FRM_ZoneMessage zone = Ecran.fenetre(FRM_ZoneMessage.class, f -> true);
		JTable table = Ecran.composant(zone, JTable.class, t -> true);
		JTextField message = Ecran.composant(zone, JTextField.class, t -> true);
		Ecran.edt(() -> {
			table.setRowSelectionInterval(0, 0);
			message.setText(texte);
		});
		Ecran.cliquer(zone, "Fermer");
	}

	@Test
	public void groupesAffichesEtStsSelonLaConfiguration() throws Exception {
		String groupes = Files.readString(Path.of("stubs/sesam-vitale/reponses/ssvLireConfiguration.b64")).trim();
		commande("VISUGROUPES", "", "<GRP><BUFFER>" + groupes + "</BUFFER><ERROR>0</ERROR><TITLE>SSV_LireConfig</TITLE></GRP>");
		FRM_GroupesInformations fenetre = Ecran.fenetre(FRM_GroupesInformations.class, f -> true);
		assertTrue(Ecran.composant(fenetre, JTextPane.class, t -> true).getText().contains("Virtual PCD 00 01"));
		Ecran.composant(fenetre, JLabel.class, l -> l.getText().equals("SSV_LireConfig"));
		Ecran.cliquer(fenetre, "Fermer");
		reponse("showApiFrame");

		// visualisationSTS à OFF : SHOWSTS répond sans rien afficher
		commande("SHOWSTS", "", "<GRP><BUFFER>" + groupes + "</BUFFER><ERROR>0</ERROR><TITLE>STS</TITLE></GRP>");
		reponse("showApiFrame");
	}

	@Test
	public void codePorteurSaisiOuAbandonne() throws Exception {
		boolean enCache = TraitementSV.cacheCartographie.containsKey("Virtual PCD 00 00");
		commande("CODEPORTEUR", "resLect=\"PCSC2@PS=Virtual PCD 00 00@VITALE=Virtual PCD 00 01\"", "");
		FRM_CodePorteur saisie = Ecran.fenetre(FRM_CodePorteur.class, f -> true);
		Ecran.composant(saisie, JLabel.class, l -> l.getText().equals("DUPONT JEAN ")); // porteur lu sur la CPS
		saisirCode(saisie, "1234");
		ExchangeMessage reponse = reponse("CODEPORTEUR");
		assertEquals("<buffer><record><codePorteur>1234</codePorteur></record></buffer>", reponse.getBuffer());
		assertEquals("0", reponse.getErreurglobale());
		if (!enCache) {
			TraitementSV.cacheCartographie.remove("Virtual PCD 00 00");
		}

		// Code de moins de 4 chiffres refusé, puis abandon : erreur 2
		commande("CODEPORTEUR", "nomPS=\"DUPONT\"", "");
		saisie = Ecran.fenetre(FRM_CodePorteur.class, f -> true);
		saisirCode(saisie, "12");
		assertTrue(Ecran.repondre(0).contains("moins de 4 chiffres"));
		Ecran.cliquerLibelle(saisie, "Annuler");
		reponse = reponse("CODEPORTEUR");
		assertEquals("<buffer><record><codePorteur /></record></buffer>", reponse.getBuffer());
		assertEquals("2", reponse.getErreurglobale());
	}

	private static void saisirCode(FRM_CodePorteur saisie, String code) throws Exception {
		Ecran.edt(() -> Ecran.composant(saisie, JPasswordField.class, p -> true).setText(code));
		Ecran.cliquer(saisie, "OK");
	}

	@Test
	public void modeSilencieuxSansFenetre() throws Exception {
		DaemonConfiguration.modeSilencieux = true;
		commande("CONFIRMDIALOG", "", "<libelle>Mettre à jour la carte ?</libelle>");
		assertEquals("<buffer><reponse></reponse></buffer>", reponse("confirmDialog").getBuffer());
		commande("POSERQUESTION2", "", "<type>0</type><libelle>Envoyer ?</libelle>");
		assertEquals("<buffer>0</buffer>", reponse("poserQuestion").getBuffer());
		commande("POSERQUESTION3", "", "<libelle>" + b64("FSE") + "</libelle>");
		assertEquals("<buffer></buffer>", reponse("poserQuestion").getBuffer());
		commande("ZONEMSG", "", b64("<zm><record organisme=\"MSA\" adresse=\"012\" msg=\"B\"/></zm>"));
		assertEquals("<buffer><record organisme=\"MSA\" adresse=\"012\" msg=\"B\"  /></buffer>", reponse("ZONEMSG").getBuffer());
	}
}
