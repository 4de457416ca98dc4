package fr.pelneno.gui.visualEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * @see <p> FRM_ProgressBar.java </p>
 * 
 * Formulaire d'affichage d'une barre de progression.<br>
 * <br>
 * Méthodes disponibles :
 * <ul>
 * <li>Définition de la valeur de progression : <code>setProgressBarValue(int valeur)</code></li>
 * <li>Définition de la valeur maximale (100 par défaut) : <code>setProgressBarMaxValue(int valeur)</code></li>
 * <li>Initialisation de la barre d'état : <code>resetProgressBar()</code></li>
 * <li>Fermeture du formulaire : <code>closeForm()</code></li>
 * <li>Définition des informations à afficher : <code>setInfos(String value)</code></li>
 * <li>Affichage d'une icône :<code>setIco(int type)</code></li>
 * <li>Création du formulaire : <code>FRM_ProgressBar()</code></li>
 * </ul>
 * Des icônes peuvent être affichées, pour cela il suffit d'utiliser la fonction suivante :
 * <ul>
 * <li>Clé : <code>public void setIco(int type)</code></li>
 * <li>CPS : <code>public void setIco(int type)</code></li>
 * <li>CV : <code>public void setIco(int type)</code></li>
 * <li>Lecteur : <code>public void setIco(int type)</code></li>
 * <li>Installation : <code>public void setIco(int type)</code></li>
 * </ul>
 */
public class FRM_ProgressBar extends JFrame 
{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JLabel LBL_Title = null;
	private JProgressBar progressBar = null;
	private JPanel Main_PAN = null;
	private JLabel LBL_Ico = null;
	private JPanel jPanel1 = null;

	/**
	 * Permet de définir la valeur de progression.
	 * 
	 * @param valeur : valeur de progression à fixer.
	 */
	public void setProgressBarValue(int valeur) 
	{
		// A value above the current maximum is ignored and the previous value stays: with the
		// default maximum of 100, 150 changes nothing.
		if (valeur <= progressBar.getMaximum()) 
		{
			progressBar.setValue(valeur);
		}
	}

	/**
	 * Permet de définir la valeur maximale de progression.
	 * 
	 * @param valeur : valeur maximale de progression.
	 */
	public void setProgressBarMaxValue(int valeur) 
	{
		// If the new maximum is below the current value, JProgressBar lowers the value to it.
		progressBar.setMaximum(valeur);
	}
	
	/**
	 * Permet de remettre à zéro la progression
	 */
	public void resetProgressBar() 
	{
		setProgressBarValue(0);
	}

	public void closeForm() 
	{
		setVisible(false);
	}
	
	public void setInfos(String value) 
	{
		LBL_Title.setText(value);
	}
	
	/**
	 * type = 0 : Icone de la Clé.<br>
	 * type = 1 : Icone CPS.<br>
	 * type = 2 : Icone CV.<br>
	 * type = 3 : Icone lecteur.<br>
	 * type = 4 : Icone d'installation.
	 * 
	 * @param type : type d'icône à afficher, les autres valeurs sont ignorées.
	 */
	public void setIco(int type) 
	{
		// The image is loaded again on each call; unknown types keep the current icon.
		switch (type) 
		{
			case 0:
				LBL_Ico.setIcon(new ImageIcon(getClass().getResource(
				"/img/ico_48_cle.png")));
				break;
			case 1:
				LBL_Ico.setIcon(new ImageIcon(getClass().getResource(
				"/img/ico_48_cps.png")));
				break;
			case 2:
				LBL_Ico.setIcon(new ImageIcon(getClass().getResource(
				"/img/ico_48_cv.png")));
				break;
			case 3:
				LBL_Ico.setIcon(new ImageIcon(getClass().getResource(
				"/img/ico_48_lecteur.png")));
				break;
			case 4:
				LBL_Ico.setIcon(new ImageIcon(getClass().getResource(
				"/img/ico_48_install.png")));
				break;
			default:
				break;
		}
	}

	/**
	 * Permet de définir si la progression se fait en mode indéterminé ou non.
	 * 
	 * @param value : true si la progression se fait en mode indéterminé et 
	 * false dans le cas contraire.
	 */
	public void setIndeterminatedMode(boolean value) 
	{
		progressBar.setIndeterminate(value);
	}

	/**
	 * Construit et centre le formulaire.
	 * 
	 */
	public FRM_ProgressBar() 
	{
		super();
		initialize();
		
		// Pour centrer le formulaire
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Uses the 360 x 60 size set in initialize. On a 1920 x 1080 screen the frame goes to
		// (780, 510).
		this.setLocation((screen.width - getSize().width) / 2, (screen.height - getSize().height) / 2);
		
		// On commute la souris en mode sablier;
		setCursor(new Cursor (Cursor.WAIT_CURSOR));
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		this.setSize(360, 60);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/img/connexion.png")));
		this.setContentPane(getMain_PAN());
		// Closing only hides the frame, as closeForm does, so the same instance can be shown
		// again.
		this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		this.setResizable(false);
		this.setAlwaysOnTop(true);
		this.setTitle("Informations");
		// setUndecorated is allowed only while the frame is not displayable, so this call must
		// stay before the frame is first shown.
		this.setUndecorated(true);
		
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), java.awt.BorderLayout.NORTH);
			jContentPane.add(getJPanel1(), java.awt.BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			LBL_Title = new JLabel();
			LBL_Title.setText("Accès au lecteur Sesam vitale en cours...");
			LBL_Title.setFont(new Font(LBL_Title.getFont().getFontName(), Font.BOLD, LBL_Title.getFont().getSize()));
			LBL_Title.setPreferredSize (new Dimension(280, 20));
			LBL_Title.setHorizontalAlignment(JLabel.CENTER);
			LBL_Title.setBackground (new Color (128, 0, 0));
			LBL_Title.setForeground (Color.white);
			LBL_Title.setOpaque (true);
			jPanel = new JPanel();
			jPanel.setLayout(new FlowLayout());
			jPanel.setPreferredSize (new Dimension (132, 26));
			jPanel.setBackground (Color.white);
			jPanel.add(LBL_Title, null);
		}
		return jPanel;
	}

	/**
	 * This method initializes progressBar
	 * 
	 * @return javax.swing.JProgressBar
	 */
	private JProgressBar getProgressBar() {
		if (progressBar == null) {
			progressBar = new JProgressBar();
			progressBar.setString("0%");
			progressBar.setOrientation(JProgressBar.HORIZONTAL);
			progressBar.setPreferredSize(new Dimension(280, 21));
			progressBar.setStringPainted(false);
			// The bar starts indeterminate, so values given to setProgressBarValue are not shown
			// until setIndeterminatedMode(false) is called. String painting is off, so "0%" is
			// never drawn.
			progressBar.setIndeterminate(true);
			
		}
		return progressBar;
	}

	/**
	 * This method initializes Main_PAN
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getMain_PAN() 
	{
		if (Main_PAN == null) 
		{
			LBL_Ico = new JLabel();
			LBL_Ico.setText("");
			LBL_Ico.setOpaque (true);
			LBL_Ico.setPreferredSize (new Dimension(56, 48));
			LBL_Ico.setHorizontalAlignment (JLabel.RIGHT);
			LBL_Ico.setBackground (Color.white);
			LBL_Ico.setText("");
			// The key icon, type 0 of setIco, is shown until setIco picks another.
			LBL_Ico.setIcon(new ImageIcon(getClass().getResource("/img/ico_48_cle.png")));
			
			Main_PAN = new JPanel();
			Main_PAN.setLayout(new BorderLayout());
			Main_PAN.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.gray),BorderFactory.createMatteBorder(1, 1, 1, 1, Color.lightGray)));
			Main_PAN.add (LBL_Ico,"West");
			Main_PAN.add(getJContentPane(), java.awt.BorderLayout.CENTER);
		}
		return Main_PAN;
	}

	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			jPanel1.setLayout(new FlowLayout());
			jPanel1.setBackground (Color.white);
			jPanel1.add(getProgressBar(), null);
		}
		return jPanel1;
	}

}
