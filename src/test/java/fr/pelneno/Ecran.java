package fr.pelneno;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Ce que fait l'utilisateur devant les fenêtres du démon, depuis le fil du test : attendre qu'une fenêtre s'affiche
 * (10 s au plus), y trouver un composant, cliquer un bouton par la file de l'EDT, répondre à une boîte JOptionPane.
 */
public class Ecran {

	public static <T extends Window> T fenetre(Class<T> type, Predicate<T> critere) throws InterruptedException {
		long fin = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < fin) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing() && critere.test(type.cast(w))) {
					return type.cast(w);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("Aucune fenêtre " + type.getSimpleName() + " affichée");
	}

	public static <T extends Component> List<T> composants(Container conteneur, Class<T> type) {
		List<T> trouves = new ArrayList<>();
		for (Component c : conteneur.getComponents()) {
			if (type.isInstance(c)) {
				trouves.add(type.cast(c));
			}
			if (c instanceof Container) {
				trouves.addAll(composants((Container) c, type));
			}
		}
		return trouves;
	}

	public static <T extends Component> T composant(Container conteneur, Class<T> type, Predicate<T> critere) {
		return composants(conteneur, type).stream().filter(critere).findFirst().orElseThrow(() -> new AssertionError(type.getSimpleName() + " absent"));
	}

	public static void edt(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
	}

	// Le clic passe par la file de l'EDT sans l'attendre : il peut ouvrir une boîte modale
	public static void cliquer(Container conteneur, String texte) {
		AbstractButton bouton = composant(conteneur, AbstractButton.class, b -> texte.equals(b.getText()));
		SwingUtilities.invokeLater(bouton::doClick);
	}

	// Clic sur un libellé qui sert de bouton (WinButton)
	public static void cliquerLibelle(Container conteneur, String texte) {
		JLabel libelle = composant(conteneur, JLabel.class, l -> texte.equals(l.getText()));
		SwingUtilities.invokeLater(() -> libelle.dispatchEvent(new MouseEvent(libelle, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
	}

	/**
	 * Clique le bouton n° bouton (0 : Oui / OK, 1 : Non / Annuler) de la boîte JOptionPane affichée
	 * @return le message de la boîte
	 */
	public static String repondre(int bouton) throws Exception {
		JDialog boite = fenetre(JDialog.class, d -> !composants(d, JOptionPane.class).isEmpty());
		JOptionPane panneau = composants(boite, JOptionPane.class).get(0);
		AbstractButton choix = composants(panneau, AbstractButton.class).get(bouton);
		SwingUtilities.invokeLater(choix::doClick);
		return String.valueOf(panneau.getMessage());
	}

	/*
	 * Ferme dans l'EDT les fenêtres ouvertes depuis la liste avant (hors cadre partagé des boîtes JOptionPane) :
	 * un dispose() depuis un autre fil, pendant que l'EDT ferme la même fenêtre, peut ne jamais rendre la main
	 */
	public static void fermerNouvelles(Set<Window> avant) throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows()) {
				if (!avant.contains(w) && w != JOptionPane.getRootFrame()) {
					w.dispose();
				}
			}
		});
	}

	public static Set<Window> ouvertes() {
		return Set.copyOf(Arrays.asList(Window.getWindows()));
	}
}
