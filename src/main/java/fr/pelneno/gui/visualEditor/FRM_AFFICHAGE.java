package fr.pelneno.gui.visualEditor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * @see <p> FRM_AFFICHAGE.java </p>
 * 
 * Fenêtre d'affichage d'un texte (traces des téléservices : requêtes envoyées et réponses reçues).<br>
 * Le constructeur construit et affiche la fenêtre.
 */
public class FRM_AFFICHAGE extends JFrame 
{
	private static final long serialVersionUID = 1L;

	/**
	 * Construit, centre et affiche la fenêtre.
	 * 
	 * @param contenu : texte à afficher.
	 * @param titre : titre de la fenêtre.
	 */
	public FRM_AFFICHAGE(String contenu, String titre) 
	{
		super(titre);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/img/jfse_16.png")));
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setSize(800, 600);

		JTextArea TXT_Contenu = new JTextArea(contenu);
		TXT_Contenu.setEditable(false);
		TXT_Contenu.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		TXT_Contenu.setCaretPosition(0);
		this.getContentPane().add(new JScrollPane(TXT_Contenu), BorderLayout.CENTER);

		// Pour centrer le formulaire
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation((screen.width - getSize().width) / 2, (screen.height - getSize().height) / 2);
		this.setVisible(true);
	}
}
