package fr.pelneno.gui.visualEditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelneno.DaemonConfiguration;
import fr.pelneno.DemonMain;
import fr.pelneno.Ecran;
import fr.pelneno.SesamVitaleMT;
import fr.pelneno.cardreader.client.CardReaderActivity;

import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.SystemTray;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * L'icône du démon dans la zone de notification (trayer sur l'Xvfb), dont le clic droit ouvre le menu, et les articles
 * de ce menu (déclenchés directement) : informations sur le lecteur, choix des lecteurs CPS et Vitale en mode 2 (écrits dans lecteurs.properties),
 * paramétrage par ParamLecteurSV qui réécrit lecteurSV.xml après contrôle des ports. Le dossier de configuration est
 * un dossier temporaire.
 */
@Timeout(60)
public class DemonFrameTest {

	@TempDir
	Path dossier;
	private DemonFrame frame;
	private Set<Window> avant;
	private final String repertoire = DaemonConfiguration.repertoireFichierConfigurationUtilisable;
	private final int modeLecteur = DaemonConfiguration.modeLecteur;
	private final boolean tomcat = DaemonConfiguration.tomcat_startup;
	private final int tomcatPort = DaemonConfiguration.tomcatPort;
	private final String lecteurCps = DemonMain.getRessourceLecteurCPS(false);
	private final String lecteurVitale = DemonMain.getRessourceLecteurVitale(false);
	private final int statut = CardReaderActivity.getStatus();
	private Object frameActivite;

	@BeforeEach
	public void preparer() throws Exception {
		avant = Ecran.ouvertes();
		frameActivite = activite().get(null);
		DaemonConfiguration.repertoireFichierConfigurationUtilisable = dossier.toString();
	}

	@AfterEach
	public void restaurer() throws Exception {
		Ecran.fermerNouvelles(avant);
		if (frame != null && frame.tiJava != null) {
			SystemTray.getSystemTray().remove(frame.tiJava);
		}
		CardReaderActivity.setStatus(statut);
		activite().set(null, frameActivite);
		DaemonConfiguration.repertoireFichierConfigurationUtilisable = repertoire;
		DaemonConfiguration.modeLecteur = modeLecteur;
		DaemonConfiguration.tomcat_startup = tomcat;
		DaemonConfiguration.tomcatPort = tomcatPort;
		DemonMain.setRessourceLecteurCPS(lecteurCps);
		DemonMain.setRessourceLecteurVitale(lecteurVitale);
	}

	private static Field activite() throws Exception {
		Field champ = CardReaderActivity.class.getDeclaredField("demonFrame");
		champ.setAccessible(true);
		return champ;
	}

	private DemonFrame demonFrame(int mode) {
		DaemonConfiguration.modeLecteur = mode;
		frame = new DemonFrame(new DemonMain(), false, false);
		return frame;
	}

	private static MenuItem article(Menu menu, String libelle) {
		for (int i = 0; i < menu.getItemCount(); i++) {
			if (menu.getItem(i).getLabel().equals(libelle)) {
				return menu.getItem(i);
			}
		}
		throw new AssertionError(libelle + " absent du menu " + menu.getLabel());
	}

	// Dans la file de l'EDT sans l'attendre : l'article peut ouvrir une fenêtre modale
	private static void choisir(MenuItem article) {
		SwingUtilities.invokeLater(() -> article.dispatchEvent(new ActionEvent(article, ActionEvent.ACTION_PERFORMED, article.getActionCommand())));
	}

	@Test
	public void iconeEtSonMenu() throws Exception {
		demonFrame(2);
		assertTrue(Arrays.asList(SystemTray.getSystemTray().getTrayIcons()).contains(frame.tiJava));
		MouseEvent clicDroit = new MouseEvent(new Label(), MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 5, 5, 1, true, MouseEvent.BUTTON3);
		for (MouseListener ecouteur : frame.tiJava.getMouseListeners()) {
			Ecran.edt(() -> ecouteur.mouseReleased(clicDroit));
		}
		Frame support = Ecran.fenetre(Frame.class, f -> f.isUndecorated() && f.getType() == Window.Type.UTILITY);
		assertEquals(support, frame.menuAwt.getParent());
		List<String> articles = new ArrayList<>();
		for (int i = 0; i < frame.menuAwt.getItemCount(); i++) {
			articles.add(frame.menuAwt.getItem(i).getLabel());
		}
		assertEquals(List.of("Informations sur le lecteur de cartes", "Paramétrage", "-", "Rafraichir la liste des lecteurs", "Lecteur avec CPS",
				"Lecteur avec Vitale", "-", "Quitter"), articles);
	}

	@Test
	public void informationsSurLeLecteur() throws Exception {
		demonFrame(0);
		choisir(article(frame.menuAwt, "Informations sur le lecteur de cartes"));
		Ecran.fenetre(DemonFrame.class, f -> f == frame);
		Ecran.composant(frame, JLabel.class, l -> l.getText().equals("Socle : " + SesamVitaleMT.getSocle()));
		CardReaderActivity.setStatus(CardReaderActivity.CONST_STATUS_BUSY);
		Ecran.composant(frame, JLabel.class, l -> l.getText().equals("Occupé"));
	}

	@Test
	public void choixDesLecteursEnMode2() throws Exception {
		Files.writeString(dossier.resolve("lecteurs.properties"), "lecteurCPS=Ancien\nlecteurVitale=Ancien\n");
		demonFrame(2);
		assertEquals("Ancien", DemonMain.getRessourceLecteurCPS(false));

		choisir(article(frame.menuAwt, "Rafraichir la liste des lecteurs"));
		assertTrue(Ecran.repondre(0).endsWith("Virtual PCD 00 00\nVirtual PCD 00 01\n"));
		Menu cps = (Menu) article(frame.menuAwt, "Lecteur avec CPS");
		Menu vitale = (Menu) article(frame.menuAwt, "Lecteur avec Vitale");
		choisir(article(cps, "Virtual PCD 00 00"));
		choisir(article(vitale, "Virtual PCD 00 01"));
		Ecran.edt(() -> { });
		assertEquals("Déclaré : Virtual PCD 00 00", cps.getItem(0).getLabel());
		Properties lecteurs = new Properties();
		try (Reader fichier = Files.newBufferedReader(dossier.resolve("lecteurs.properties"))) {
			lecteurs.load(fichier);
		}
		assertEquals("Virtual PCD 00 00", lecteurs.getProperty("lecteurCPS"));
		assertEquals("Virtual PCD 00 01", lecteurs.getProperty("lecteurVitale"));

		// Un lecteur bi-fente choisi pour la CPS lit aussi la Vitale
		frame.actionChoixLecteurCPS.actionPerformed(new ActionEvent(new MenuItem("Lecteur PSS bi-fente [CANAL:1/LECTEUR:1]"), ActionEvent.ACTION_PERFORMED, ""));
		assertEquals("Lecteur PSS bi-fente [CANAL:1/LECTEUR:1]", DemonMain.getRessourceLecteurVitale(false));
	}

	@Test
	public void parametrageEnregistreApresControleDesPorts() throws Exception {
		Path config = dossier.resolve("lecteurSV.xml");
		Files.writeString(config, "<stream><configuration><startup>ON</startup><port>6081</port><portXmlrpc>8090</portXmlrpc><timeout>30</timeout>"
				+ "<webserver><startup>OFF</startup><port>8081</port></webserver><webservice><startup>OFF</startup><port>8080</port></webservice></configuration></stream>");
		DaemonConfiguration.tomcat_startup = false;
		DaemonConfiguration.tomcatPort = 8888;
		demonFrame(0);
		choisir(article(frame.menuAwt, "Paramétrage"));
		ParamLecteurSV parametres = Ecran.fenetre(ParamLecteurSV.class, f -> true);
		JTextField port = Ecran.composant(parametres, JTextField.class, t -> t.getText().equals("6081"));

		Ecran.edt(() -> port.setText("70000"));
		Ecran.cliquerLibelle(parametres, "Enregistrer");
		assertEquals("Le numéro de port saisi (70000) est invalide !", Ecran.repondre(0));
		assertTrue(Files.readString(config).contains("<port>6081</port>"));

		Ecran.edt(() -> port.setText("6090"));
		Ecran.cliquerLibelle(parametres, "Enregistrer");
		assertTrue(Ecran.repondre(1).startsWith("Un redémarrage de l'application est nécessaire")); // Non : le démon continue
		while (parametres.isDisplayable()) {
			Thread.sleep(50);
		}
		String enregistre = Files.readString(config);
		assertTrue(enregistre.contains("<port>6090</port>") && enregistre.contains("<portXmlrpc>8090</portXmlrpc>") && enregistre.contains("<encryption>ON</encryption>"), enregistre);
	}
}
