/*
 * Builds the daemon's "about" window and its system-tray icon with its menus, through which the
 * user sees status, opens the window or settings, picks card readers and quits. The constructor
 * lays out the Swing form through the lazy get* builders, fills the library-version table, builds
 * a Swing popup and an AWT tray popup that share the same listener objects, installs the tray
 * icon, and finally creates a CardReaderActivity bound to this frame. In specified-reader mode,
 * reader choices are loaded from lecteurs.properties at startup, offered in two submenus that
 * listerLecteurs rebuilds, and written back by ecritureFichierGestionLecteur on every change. The
 * public setStatut, setFonctionExecutee and setErreur methods update the status labels and the
 * tray image.
 */
package fr.pelneno.gui.visualEditor;

import com.cegedim.clm.security.CLMVersionsReader;

import e.gui.ETable;

import fr.pelneno.DaemonConfiguration;
import fr.pelneno.DemonMain;
import fr.pelneno.SesamVitaleMT;
import fr.pelneno.StreamSV;
import fr.pelneno.cardreader.client.CardReaderActivity;
import fr.pelneno.dataModels.DatasTableModel;
import fr.pelneno.gui.GuiConfiguration;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0067;
import fr.pelneno.jfse.groupesInformationAPI.ObjGrpInfo;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.DecodageAPI;
import fr.pelneno.utils.Utilitaires;
import fr.pelneno.webapp.chromium.Webview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Nothing in the constructor makes the frame visible; it stays hidden until actionOuvrir shows it,
 * and the tray menu is the entry point.
 */
public class DemonFrame extends JFrame {

	public static final Logger logger = LogManager.getLogger(DemonFrame.class);

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JLabel jLabel1 = null;
	private JLabel LBL_Statut = null;
	private JLabel jLabel2 = null;
	private JLabel LBL_Fonction = null;
	private JLabel LBL_Erreur = null;
	private JPanel jPanel1 = null;
	private JPanel jPanel2 = null;
	/**
	 * Alias of this, assigned right after initialize() returns; the anonymous listeners use it as
	 * dialog parent and as the target of setVisible and setCursor.
	 */
	private DemonFrame monForm = null;
  /**
   * Index 1 opens the window, 2 quits and 4 opens settings; the J-prefixed set lives in the Swing
   * popup, the Awt set in the tray popup.
   */
  private JMenuItem menuItem1, menuItem2, menuItem3, menuItem4;
  private MenuItem menuItem1Awt, menuItem2Awt, menuItem3Awt, menuItem4Awt;
  /**
   * Created only when the reader mode is CONST_MODE_LECTEUR_SPECIFIE; in any other mode they stay
   * null.
   */
  private PopupMenu menuCPS, menuVitale;
  private MenuItem menuItemRefreshLecteur;
  /**
   * First entry of each reader submenu, showing the current resource; kept as fields so
   * listerLecteurs can re-add and relabel them after clearing the submenus.
   */
  private MenuItem menuItemRessourceCPSDeclaree= new MenuItem("Déclaré : AUCUN");
  private MenuItem menuItemRessourceVitaleDeclaree = new MenuItem("Déclaré : AUCUN");
  JPopupMenu menu;      // Le menu
  /**
   * The popup actually shown from the tray icon.
   */
  PopupMenu menuAwt;
  
  private SystemTray trayAwt = null;
  /**
   * Stays null if the tray icon cannot be created, which is why every image or message change
   * checks it first.
   */
  TrayIcon tiJava = null;
	private DemonMain demonMain = null;
	/**
	 * True only between an open through actionOuvrir and a window close; actionQuitter and
	 * actionTester read it to decide whether to hide the frame again.
	 */
	private boolean formVisible = false;
	/**
	 * Both flags are kept only to be passed on to ParamLecteurSV when the settings dialog opens.
	 */
	private boolean readFromProgramData = false;
	private boolean saveIntoProgramData = false;
	private boolean cryptage = false;

	/**
	 * Maps mode 1, 2 or 3 to a label text and a tray image loaded fresh from the classpath; any
	 * other value changes nothing. For example setStatut(2) shows "Opérationnel" with
	 * fonctionnel.png.
	 */
	public void setStatut(int mode) {
		switch (mode) {
		case 1: // Erreur de non connexion
			LBL_Statut.setText("Déconnecté du serveur");
			String nomImageW = "/img/warning.png";
			ImageIcon icon1 = new ImageIcon(getClass().getResource(nomImageW));
			// The label is updated even when no tray icon exists.
			if (tiJava!=null)  tiJava.setImage(icon1.getImage());
			
			break;
		case 2: // Serveur opérationnel
			LBL_Statut.setText("Opérationnel");
			String nomImageOp = "/img/fonctionnel.png";
			ImageIcon icon2 = new ImageIcon(getClass().getResource(nomImageOp));
			if (tiJava!=null)  tiJava.setImage(icon2.getImage());
			
			break;
		case 3: // Mission en cours
			LBL_Statut.setText("Occupé");
			String nomImageOc = "/img/connexion.png";
			ImageIcon icon3 = new ImageIcon(getClass().getResource(nomImageOc));
			if (tiJava!=null)  tiJava.setImage(icon3.getImage());
			break;
		}
	}

	/**
	 * Clearing the error label here keeps an error code from a previous function from showing next
	 * to the new name; call setErreur afterwards to show one.
	 */
	public void setFonctionExecutee(String nomFct) {
		LBL_Fonction.setText(nomFct);
		LBL_Erreur.setText("");
	}

	/**
	 * Zero clears the label; any other code is shown in parentheses, so -5 becomes "(-5)".
	 */
	public void setErreur(int erreur) {
		if (erreur != 0) {
			LBL_Erreur.setText("(" + erreur + ")");
		} else {
			LBL_Erreur.setText("");
		}
	}

	/**
	 * initialize() must run first, since it creates LBL_Version and TAB_VersionsTSV, which this
	 * constructor fills further down.
	 */
	public DemonFrame(DemonMain demonMain, boolean readFromPD,boolean saveIntoPD) {
		// Form
		initialize();
		monForm = this;
		// Overrides the setResizable(true) done inside initialize().
		setResizable(false);
		this.demonMain = demonMain;

		readFromProgramData = readFromPD;
		saveIntoProgramData = saveIntoPD;
		cryptage = DaemonConfiguration.cryptage;

		// En mode lecteur 2, on lit le fichier de configuration et on
		// utilise les ressources spécifiées.
		if (demonMain.getModeLecteur()==DemonMain.CONST_MODE_LECTEUR_SPECIFIE) {			
			// lireConfigurationLecteurs always returns a two-element array, with empty strings on
			// failure, so indexes 0 and 1 are safe here.
			String[] lecteurs = lireConfigurationLecteurs();			
			DemonMain.setRessourceLecteurCPS(lecteurs[0]);
			DemonMain.setRessourceLecteurVitale(lecteurs[1]);
			logger.info("Ressources utilisées :");
			logger.info("CPS    : " + lecteurs[0]);
			logger.info("Vitale : " + lecteurs[1]);			
		}

		// Centers on screen using the 805x442 size set in initialize; on a 1920x1080 screen the
		// frame goes to (557, 319).
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screen.width - getSize().width) / 2,
				(screen.height - getSize().height) / 2);
		LBL_Version.setText("  Version "+DemonMain.CONST_DAEMON_VERSION+ " - "+DaemonConfiguration.arch+" Bits");

		// datas gets two entries per library, name then version, matching the two column headers.
		Vector<String> colonnes = new Vector<String>();
		Vector<String> datas = new Vector<String>();
		colonnes.addElement("Librairie");
		colonnes.addElement("version");
		
		// Any failure while reading versions is ignored, leaving datas partial or empty; the table
		// model is still built below.
		try {
		  Map<String, String> mapVersionTsv = CLMVersionsReader.execute();
		  Set<String> cleTsv = mapVersionTsv.keySet();
		  Iterator<String> itKey = cleTsv.iterator();
		  while (itKey.hasNext()) {
		  	String cle = itKey.next();
		  	String version = mapVersionTsv.get(cle);
		  	// The leading spaces indent the name inside its cell.
		  	datas.addElement("   "+cle);
		  	datas.addElement(version);
		  }
		} catch (Exception e) {
			
		}
		DatasTableModel modelTable = new DatasTableModel(datas, colonnes);
		TAB_VersionsTSV.setModel(modelTable);

    // Menu contextuel Swing
    menu = new JPopupMenu("Menu");
    // Swing popup; its items use the same listener objects as the AWT tray items so both trigger
    // identical actions.
    menuItem1 = new JMenuItem("Informations sur le lecteur de cartes");
    menuItem1.setIcon(new ImageIcon(getClass().getResource(
        "/img/ico_open.png")));
    // The listener fields are instance initializers, which run before this constructor body, so
    // they are already non-null here.
    menuItem1.addActionListener(actionOuvrir);
    menu.add(menuItem1);

    menuItem4 = new JMenuItem("Paramétrage");
    menuItem4.setIcon(new ImageIcon(getClass().getResource(
				"/img/jfse_16.png")));
    menuItem4.addActionListener(actionParametrerWebview);
    
    menu.add(menuItem4);

    menu.addSeparator();
    
    menuItem2 = new JMenuItem("Quitter");
    menuItem2.setIcon(new ImageIcon(getClass().getResource(
        "/img/ico_fermer.png")));
    menuItem2.addActionListener(actionQuitter);
    menu.add(menuItem2);
    menu.addSeparator();
    // Version line added without a listener; it only shows text.
    menu.add(new JMenuItem("SESAM Vitale - Lecteur de cartes v"+DemonMain.CONST_DAEMON_VERSION));
    
    // Menu sur le tray (AWT)
    menuAwt = new PopupMenu("Menu");



    // AWT tray popup, the menu the tray mouse listener actually shows.
    menuItem1Awt = new MenuItem("Informations sur le lecteur de cartes");
    menuItem1Awt.addActionListener(actionOuvrir);
    menuAwt.add(menuItem1Awt);

    menuItem4Awt = new MenuItem("Paramétrage");
    menuItem4Awt.addActionListener(actionParametrerWebview);
    
    menuAwt.add(menuItem4Awt);

    // Reader choice submenus exist only in specified-reader mode; until listerLecteurs runs they
    // hold just the declared entry and a separator.
    if (demonMain.getModeLecteur() == DemonMain.CONST_MODE_LECTEUR_SPECIFIE) {
			menuAwt.addSeparator();
			menuItemRefreshLecteur = new MenuItem("Rafraichir la liste des lecteurs");
			menuItemRefreshLecteur.addActionListener(actionRafraichirListeLecteurs);

			menuCPS = new PopupMenu("Lecteur avec CPS");
			menuVitale = new PopupMenu("Lecteur avec Vitale");

			menuAwt.add(menuItemRefreshLecteur);
			menuAwt.add(menuCPS);
      menuAwt.add(menuVitale);
      
			// Labels show the resources loaded from lecteurs.properties above.
			menuItemRessourceCPSDeclaree.setLabel("Déclaré : "+DemonMain.getRessourceLecteurCPS(false));
      menuItemRessourceVitaleDeclaree.setLabel("Déclaré : "+DemonMain.getRessourceLecteurVitale(false));
      menuCPS.add(menuItemRessourceCPSDeclaree);
      menuVitale.add(menuItemRessourceVitaleDeclaree);
      menuCPS.addSeparator();
			menuVitale.addSeparator();
    }

	  menuAwt.addSeparator();

    menuItem2Awt = new MenuItem("Quitter");
    menuItem2Awt.addActionListener(actionQuitter);
    menuAwt.add(menuItem2Awt);

    // The AWT items borrow the Swing item's font so both menus look alike.
    menuItem1Awt.setFont(menuItem1.getFont());
    menuItem4Awt.setFont(menuItem1.getFont());
    menuItem2Awt.setFont(menuItem1.getFont());

    
		
		// Creation du TRAY AWT
		ImageIcon icon = new ImageIcon(getClass().getResource("/img/warning.png"));
		// The tray starts with the warning image until setStatut replaces it.
		String toolTip = "Lecteur SESAM-Vitale ";
		// If the tray is unsupported or adding the icon fails, the exception is printed and the
		// frame carries on without a tray.
		try {
	    tiJava = new TrayIcon(icon.getImage(), toolTip);
			trayAwt = SystemTray.getSystemTray();
			tiJava.setImageAutoSize(true);

			tiJava.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					// Opens the menu on button 3, or on button 1 when demonMain.getOSType()
					// returns 2.
					if (e.getButton() == MouseEvent.BUTTON3 || (e.getButton() == MouseEvent.BUTTON1 && demonMain.getOSType()==2)) {
			        // An AWT PopupMenu needs a visible parent component; an undecorated utility
			        // frame is made at the default location (0,0), so the screen coordinates of
			        // the click can be used directly as offsets within it.
			        Frame framePopup = new Frame("");
			        framePopup.setUndecorated(true);
			        framePopup.setType(Window.Type.UTILITY);
			        framePopup.add(menuAwt);
			        framePopup.setVisible(true);
			        menuAwt.show(framePopup,e.getXOnScreen(),e.getYOnScreen());
					}
				}
		  });
			trayAwt.add(tiJava);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Created last, once the labels and tray icon exist, and handed this frame.
		new CardReaderActivity(this);		
	}
	
	/**
	 * Returns {CPS resource, Vitale resource} from lecteurs.properties in the configuration
	 * directory. If the file is missing or unreadable, or a key is absent (getProperty gives null
	 * and trim throws), the catch leaves both entries empty.
	 */
	private String[] lireConfigurationLecteurs() {
		String[] lecteurs = new String[2];		
		
		String propFileName = DaemonConfiguration.repertoireFichierConfigurationUtilisable+System.getProperty("file.separator")+"lecteurs.properties";
		FileInputStream fis = null;
		lecteurs[0]="";
		lecteurs[1]="";

		try {
			Properties prop = new Properties();
			fis = new FileInputStream(new File(propFileName));				
			prop.load(fis); 
			// The stream is closed right after load, before the keys are read.
			if (fis!=null) { try {fis.close();fis=null;} catch (Exception e) {}}
			
			// Lecture des clés
			lecteurs[0] = prop.getProperty("lecteurCPS").trim();
			lecteurs[1] = prop.getProperty("lecteurVitale").trim();
			
		} catch (Exception ei) {			
			lecteurs[0] = "";
			lecteurs[1] = "";
		}
		return lecteurs;
	}


	/**
	 * Action de choix d'une ressource pour la CPS, cliquable avec le menu
	 * contextuel
	 */
	ActionListener actionChoixLecteurCPS = new ActionListener() {
		// The clicked item's label is the resource name itself, so labels built in listerLecteurs
		// must be exactly what DemonMain expects.
		public void actionPerformed(ActionEvent e) {
			MenuItem source = (MenuItem) (e.getSource());
			logger.info("Switch Ressource CPS : "+source.getLabel());
			DemonMain.setRessourceLecteurCPS(source.getLabel());
			menuItemRessourceCPSDeclaree.setLabel("Déclaré : "+source.getLabel());
			
			// Si l'on a choisi un lecteur bi-fente plus de s'inquiéter
			if (DemonMain.getRessourceLecteurCPS(false).startsWith("Lecteur PSS bi-fente")) {
				// A bi-fente device serves both cards, so choosing "Lecteur PSS bi-fente
				// [CANAL:1/LECTEUR:2]" for CPS also sets Vitale to it; the prefix test relies on
				// the label format built in listerLecteurs.
				DemonMain.setRessourceLecteurVitale(DemonMain.getRessourceLecteurCPS(false));
				menuItemRessourceVitaleDeclaree.setLabel("Déclaré : "+source.getLabel());
			}
			
			// Persists both current resources after every change, so a restart reads them back in
			// lireConfigurationLecteurs.
			ecritureFichierGestionLecteur();
		}
	};

	/**
	 * Action de choix d'une ressource pour la VITALE, cliquable avec le menu
	 * contextuel
	 */
	ActionListener actionChoixLecteurVitale = new ActionListener() {
		// Mirror of actionChoixLecteurCPS with the roles of the two cards swapped.
		public void actionPerformed(ActionEvent e) {
			MenuItem source = (MenuItem) (e.getSource());
			logger.info("Switch Ressource Vitale : "+source.getLabel());
			DemonMain.setRessourceLecteurVitale(source.getLabel());
			menuItemRessourceVitaleDeclaree.setLabel("Déclaré : "+source.getLabel());
			
			// Si l'on a choisi un lecteur bi-fente plus de s'inquiéter
			if (DemonMain.getRessourceLecteurVitale(false).startsWith("Lecteur PSS bi-fente")) {
				// Same bi-fente rule as in the CPS action: the other slot follows.
				DemonMain.setRessourceLecteurCPS(DemonMain.getRessourceLecteurVitale(false));
				menuItemRessourceCPSDeclaree.setLabel("Déclaré : "+source.getLabel());
			}
			
			ecritureFichierGestionLecteur();
		}
	};

	/**
	 * Overwrites lecteurs.properties with both keys. Two Properties objects are stored one after
	 * the other into the same stream, each with its own header, and Properties.load in
	 * lireConfigurationLecteurs reads both keys back from the combined text.
	 */
	private void ecritureFichierGestionLecteur() {
		OutputStream out= null;
		try {
			out = new FileOutputStream(new File(DaemonConfiguration.repertoireFichierConfigurationUtilisable+System.getProperty("file.separator")+"lecteurs.properties"));
			Properties propsCPS = new Properties();
			Properties propsVitale = new Properties();
			propsCPS.setProperty("lecteurCPS", DemonMain.getRessourceLecteurCPS(false));
			propsVitale.setProperty("lecteurVitale", DemonMain.getRessourceLecteurVitale(false) );
			propsCPS.store(out, "");
			propsVitale.store(out, "");
			
			if (out!=null) { try {out.close();out=null;} catch (Exception e) {}}	
			
		} catch (Exception e1) {
			// On failure the old file content may already be truncated by the FileOutputStream;
			// the error is only logged.
			logger.error("Impossible de modifier le fichier lecteurs.properties", e1);
			if (out!=null) { try {out.close();} catch (Exception e) {}}	
		}
	}


	/**
	 * Asks the library for its configuration, decodes the Base64 buffer into information groups
	 * and rebuilds both submenus: declared entry, separator, then one item per bi-fente slot and
	 * one per type-67 reader name. showPopup controls whether dialogs report the result. Requires
	 * menuCPS and menuVitale, which only specified-reader mode creates.
	 */
	public void listerLecteurs(boolean showPopup) {
		String lstLecteurs = "";		
		try {
			// Wait cursor for the duration of the library call; the finally block restores it
			// whatever happens.
			monForm.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			StreamSV rep = SesamVitaleMT.ssvLireConfiguration();
			
			// removeAll also drops the declared entries, hence their re-add and relabel just
			// below.
			this.menuCPS.removeAll();
			this.menuVitale.removeAll();
			this.menuItemRessourceCPSDeclaree.setLabel("Déclaré : "+DemonMain.getRessourceLecteurCPS(false));
			this.menuItemRessourceVitaleDeclaree.setLabel("Déclaré : "+DemonMain.getRessourceLecteurVitale(false));
      this.menuCPS.add(this.menuItemRessourceCPSDeclaree);
      this.menuCPS.addSeparator();
			this.menuVitale.add(this.menuItemRessourceVitaleDeclaree);
			this.menuVitale.addSeparator();

			if (rep.getError()==0) {
				Base64 b64 = new Base64();
				DecodageAPI decodeAPI = new DecodageAPI();
				ObjGrpInfo grps = decodeAPI.decodeBufferComplet(b64.decode(rep.getBuffer()));
				ObjGrpInfo grps67PCSC = grps.getFromType(67);
				ObjGrpInfo grps61PSS = grps.getFromType(61);
				
				// Bi-fente items are offered only when at least one type-61 group was decoded.
				// Indexes start at 1 in both dimensions, and only non-empty entries count: a
				// non-empty ressourcePS[1][2] yields "Lecteur PSS bi-fente [CANAL:1/LECTEUR:2]".
				if (grps61PSS.size()>0) {
					for (int idxCanal=1;idxCanal<DemonMain.ressourcePS.length;idxCanal++) {
						for (int idxLecteur=1;idxLecteur<DemonMain.ressourcePS[idxCanal].length;idxLecteur++) {						
							if (DemonMain.ressourcePS[idxCanal][idxLecteur] != null && DemonMain.ressourcePS[idxCanal][idxLecteur].length()>0){
								MenuItem itemCPS = new MenuItem("Lecteur PSS bi-fente [CANAL:"+idxCanal+"/LECTEUR:"+idxLecteur+"]");
								MenuItem itemVitale = new MenuItem("Lecteur PSS bi-fente [CANAL:"+idxCanal+"/LECTEUR:"+idxLecteur+"]");
								itemCPS.addActionListener(actionChoixLecteurCPS);
								itemVitale.addActionListener(actionChoixLecteurVitale);
								this.menuCPS.add(itemCPS);
								this.menuVitale.add(itemVitale);	
								lstLecteurs+="Lecteur PSS bi-fente [CANAL:"+idxCanal+"/LECTEUR:"+idxLecteur+"]"+"\n";
							}
						}
					}
				}
				
				// Each GRP_0067 adds its NomLecteurPCSC as a label in both submenus, and that name
				// becomes the resource when clicked.
				for (int i=0;i<grps67PCSC.size();i++) {
					GRP_0067 grp67 = (GRP_0067) grps67PCSC.elementAt(i);
					MenuItem itemCPS = new MenuItem(grp67.NomLecteurPCSC);
					MenuItem itemVitale = new MenuItem(grp67.NomLecteurPCSC);
					itemCPS.addActionListener(actionChoixLecteurCPS);
					itemVitale.addActionListener(actionChoixLecteurVitale);
					this.menuCPS.add(itemCPS);
					this.menuVitale.add(itemVitale);
					lstLecteurs+=grp67.NomLecteurPCSC+"\n";				
				}
				
				// No dialog when nothing was detected, or when called with showPopup false.
				if (lstLecteurs.length()>0 && showPopup) {
					JOptionPane.showMessageDialog(monForm, "Les lecteurs suivants ont été détectés sur le poste : \n"+lstLecteurs);
				}
			} else {
	    	// A non-zero library error leaves the submenus with only their declared entries and
	    	// reports the code if asked.
	    	if (showPopup)JOptionPane.showMessageDialog(monForm, "Erreur lors de la détection des lecteurs\nCode erreur : " + rep.getError());
			}
		} catch (Exception e1) {
			
		}
		finally {
			monForm.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(805, 442);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/img/jfse_16.png")));
		// The close button only hides the frame; leaving the program goes through actionQuitter.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.setResizable(true);
		this.setTitle("A propos du lecteur de cartes...");
		this.setContentPane(getJContentPane());
		// This listener reads monForm at event time, after the constructor has assigned it.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				monForm.setVisible(false);
				formVisible = false;
			}
		});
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
			jContentPane.add(getJPanel(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		// The labels are created before getJPanel1 and getJPanel2 run, because those panels add
		// jLabel1, LBL_Statut, jLabel2, LBL_Fonction and LBL_Erreur, which must already exist.
		if (jPanel == null) {
			jLabel3 = new JLabel();
			jLabel3.setBounds(new Rectangle(442, 35, 325, 27));
			jLabel3.setText("  Version des librairies téléservices");
			jLabel3.setForeground(GuiConfiguration.FORECOLOR_STRONG);
			jLabel3.setFont(GuiConfiguration.MAINFONT_14B);
			LBL_Socle = new JLabel();
			LBL_Socle.setBounds(new Rectangle(181, 68, 223, 33));
			LBL_Socle.setText("");
			LBL_Socle.setForeground(GuiConfiguration.FORECOLOR_DARK);
			LBL_Socle.setFont(new Font("Tahoma", Font.PLAIN, 12));
			LBL_Version = new JLabel();
			LBL_Version.setBounds(new Rectangle(181, 34, 223, 36));
			LBL_Version.setText("  Version --");
			LBL_Version.setForeground(GuiConfiguration.FORECOLOR_STRONG);
			LBL_Version.setFont(GuiConfiguration.MAINFONT_14B);
			LBL_Version.setBackground(GuiConfiguration.BACKCOLOR_LIGHT);
			LBL_Version.setOpaque(true);
			jLabel81 = new JLabel();
			jLabel81.setBounds(new Rectangle(110, 133, 296, 27));
			jLabel81.setText("Informations sur le lecteur de cartes :");
			jLabel81.setForeground(GuiConfiguration.FORECOLOR_STRONG);
			jLabel81.setFont(GuiConfiguration.MAINFONT_14B);
			jLabel42 = new JLabel();
			jLabel42.setOpaque(true);
			jLabel42.setText("");
			jLabel42.setLocation(new Point(0, 0));
			jLabel42.setSize(new Dimension(97, 419));
			jLabel42.setBackground(GuiConfiguration.BACKCOLOR_STRONG);
			jLabel = new JLabel();
			jLabel.setIcon(new ImageIcon(getClass().getResource("/img/cv.png")));
			jLabel.setLocation(new Point(27, 22));
			jLabel.setSize(new Dimension(142, 90));
			jLabel.setText("");
			LBL_Erreur = new JLabel();
			LBL_Erreur.setText("");
			LBL_Fonction = new JLabel();
			LBL_Fonction.setText("N/A");
			LBL_Fonction.setForeground(GuiConfiguration.FORECOLOR_DARK);
			LBL_Fonction.setFont(new Font("Tahoma", Font.PLAIN, 12));
			jLabel2 = new JLabel();
			jLabel2.setText("Fonction :");
			jLabel2.setForeground(GuiConfiguration.FORECOLOR_DARK);
			jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 12));
			LBL_Statut = new JLabel();
			LBL_Statut.setText("N/A");
			LBL_Statut.setForeground(GuiConfiguration.FORECOLOR_DARK);
			LBL_Statut.setFont(new Font("Tahoma", Font.PLAIN, 12));
			jLabel1 = new JLabel();
			jLabel1.setText("Statut :");
			jLabel1.setForeground(GuiConfiguration.FORECOLOR_DARK);
			jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 12));
			jPanel = new JPanel();
			// Null layout: each child is placed by its own bounds, so moving one means editing its
			// Rectangle.
			jPanel.setLayout(null);
			jPanel.setSize(new Dimension(415, 245));
			jPanel.setBackground(Color.WHITE);
			jPanel.add(getJPanel1(), null);
			jPanel.add(getJPanel2(), null);
			jPanel.add(jLabel, null);
			jPanel.add(jLabel42, null);
			jPanel.add(jLabel81, null);
			jPanel.add(LBL_Version, null);
			jPanel.add(LBL_Socle, null);
			jPanel.add(jLabel3, null);
			jPanel.add(getJScrollPane(), null);
		}
		return jPanel;
	}

	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		// Lazy builder; the first call creates the "Statut" row, later calls return the same
		// panel.
		if (jPanel1 == null) {
			FlowLayout flowLayout = new FlowLayout();
			flowLayout.setAlignment(FlowLayout.LEFT);
			jPanel1 = new JPanel();
			jPanel1.setOpaque(false);
			jPanel1.setBounds(new Rectangle(134, 198, 272, 29));
			jPanel1.setLayout(flowLayout);
			jPanel1.add(jLabel1, null);
			jPanel1.add(LBL_Statut, null);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jPanel2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel2() {
		// "Fonction" row: name label followed by the error code label that setErreur fills.
		if (jPanel2 == null) {
			FlowLayout flowLayout1 = new FlowLayout();
			flowLayout1.setAlignment(FlowLayout.LEFT);
			jPanel2 = new JPanel();
			jPanel2.setOpaque(false);
			jPanel2.setBounds(new Rectangle(134, 165, 272, 29));
			jPanel2.setLayout(flowLayout1);
			jPanel2.add(jLabel2, null);
			jPanel2.add(LBL_Fonction, null);
			jPanel2.add(LBL_Erreur, null);
		}
		return jPanel2;
	}

	/**
	 * Evénement de fermeture de la forme
	 */
	ActionListener actionQuitter = new ActionListener() {
		// Asks for confirmation. Yes cleans the configuration files, flags shutdown, closes the
		// library and exits with status 0; exceptions from shutdown or close are ignored so the
		// exit still happens.
		public void actionPerformed(ActionEvent e) {
			Utilitaires.appleScriptActivateWindow();
			int rep = JOptionPane
					.showConfirmDialog(
							monForm,
							"Attention ! Si vous quittez ce programme, vous ne pourrez plus réaliser\n"
									+ "de feuilles de soins électroniques ou accéder au lecteur de carte SESAM-Vitale !\n"
									+ "Souhaitez vous réellement fermer ce programme ?",
							"Accès au lecteur Sesam-Vitale",
							JOptionPane.YES_NO_OPTION);
			if (rep == JOptionPane.YES_OPTION) {
				// Runs outside the try, before the shutdown flag and library close.
				DaemonConfiguration.nettoyageFichierMultiMode();
				try {
					demonMain.setShutdown(true);
					SesamVitaleMT.close();
				} catch (Exception e1) {

				}
				System.exit(0);
			}
			// On No, the frame is hidden again unless the user had opened it.
			if (!formVisible)
				monForm.setVisible(false);
		}
	};

	/**
	 * Evénement d'ouverture de la forme
	 */
	ActionListener actionOuvrir = new ActionListener() {
		// Clears the Socle label first so that a failing getSocle leaves it blank instead of
		// stale, then shows the frame.
		public void actionPerformed(ActionEvent e) {
			Utilitaires.appleScriptActivateWindow();
			LBL_Socle.setText("");
			try {
				LBL_Socle.setText("Socle : " + SesamVitaleMT.getSocle());
			} catch (Exception e1) {

			}
			monForm.setVisible(true);
			formVisible = true;
		}
	};

	/**
	 * Evénement de test des lecteurs
	 */
	ActionListener actionTester = new ActionListener() {
		// Reinitializes the library, writes the API version as a header, then probes every
		// non-empty ressourceLecteur[i][j] for i and j from 0 to 14 with a date/time read, adding
		// one line per reader to the dialog text.
		public void actionPerformed(ActionEvent e) {
			try {
				if (tiJava!=null) tiJava.displayMessage("Lecteur Sesam Vitale", "Test des lecteurs de cartes en cours.\nVeuillez patienter quelques intants...", TrayIcon.MessageType.INFO);
				
				monForm.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				SesamVitaleMT.reinitFullLibrary();				
				String message = "";
				if (!SesamVitaleMT.isModeAPI131()) { message += "- API SV 1.40 -\n"; 
			} else message += "- API SV 1.31 -\n";
			monForm.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			for (int i = 0; i < 15; i++) {
				for (int j = 0; j < 15; j++) {
					if (!DemonMain.ressourceLecteur[i][j].equals("")) {
						StreamSV str = SesamVitaleMT
								.ssvLireDateHeure(DemonMain.ressourceLecteur[i][j]);
						if (str.getError() == 0) {
							message += "Lecteur " + i + "," + j + " ["
									+ DemonMain.ressourceLecteur[i][j]
									+ "] opérationnel - " + convertDatetoString(str.getBuffer())+"\n";
						} else {
							message += "Lecteur " + i + "," + j + " ["
									+ DemonMain.ressourceLecteur[i][j]
									+ "] inactif - Erreur "
									+ str.getError()+"\n";
						}
					}
				}
			}
			monForm.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			JOptionPane.showMessageDialog(monForm, message,
					"Test des lecteurs", JOptionPane.INFORMATION_MESSAGE);
			// Errors anywhere are ignored; the finally block still restores the cursor.
			if (!formVisible)
				monForm.setVisible(false);
			} catch (Exception e1) {

			}
			finally {
				monForm.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
	};

	/**
	 * Evénement de paramétrage de la forme
	 */
	ActionListener actionParametrer = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			Utilitaires.appleScriptActivateWindow();
			// Modal settings dialog, blocking until it closes.
			ParamLecteurSV formParam = new ParamLecteurSV(demonMain,readFromProgramData,saveIntoProgramData);
			formParam.setModal(true);
			formParam.setVisible(true);
		}
	};
	
	/**
	 * Evénement de paramétrage de la forme
	 */
	ActionListener actionParametrerWebview = new ActionListener() {
		// Uses the web page when the local server startup is enabled with a positive port;
		// otherwise falls back to the same ParamLecteurSV dialog as actionParametrer.
		public void actionPerformed(ActionEvent e) {
			Utilitaires.appleScriptActivateWindow();
			
			if (DaemonConfiguration.tomcat_startup && DaemonConfiguration.tomcatPort>0) {
				Webview wv = new Webview(null);
				wv.setTitle("Paramétrage du module lecteur de cartes");
				// Points the webview at the loopback address on the configured port.
				wv.createWebBrowserContext("http://127.0.0.1:"+DaemonConfiguration.tomcatPort, null);
				wv.setVisible(true);
			} else {
				ParamLecteurSV formParam = new ParamLecteurSV(demonMain,readFromProgramData,saveIntoProgramData);
				formParam.setModal(true);
				formParam.setVisible(true);
			}
		}
	};
	
	/**
	 * Evénement de rafraichissement des lecteurs de cartes
	 */
	ActionListener actionRafraichirListeLecteurs = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// Shows dialogs, as the user asked for the refresh.
			listerLecteurs(true);
		}
	};

	/**
	 * For 8 or 12 characters, the first eight are read as year, month, day and returned as
	 * day/month/year: "12345678" gives "78/56/1234", and a 12-character input drops its last four
	 * characters. Every other length returns an empty string.
	 */
	public String convertDatetoString(String maDate) {
		String buffer = "";
		if (maDate.length() == 8)
			buffer = maDate.substring(6, 8) + "/" + maDate.substring(4, 6) + "/"
					+ maDate.substring(0, 4);
		if (maDate.length() == 12)
			buffer = maDate.substring(6, 8) + "/" + maDate.substring(4, 6) + "/"
					+ maDate.substring(0, 4);
		if (maDate.length() == 10)
			maDate = buffer;
		return buffer;
	}

	private JLabel jLabel32 = null;
	private JPanel jPanel3 = null;
	private JLabel jLabel = null;
	private JLabel jLabel42 = null;
	private JLabel jLabel81 = null;
	private JLabel LBL_Version = null;
	private JLabel LBL_Socle = null;
	private JLabel jLabel3 = null;
	private JScrollPane jScrollPane = null;
	/**
	 * Created as an ETable by getTAB_VersionsTSV; its model is set in the constructor.
	 */
	private JTable TAB_VersionsTSV = null;
	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		// Placed under the "Version des librairies" title at the same x of 442.
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBounds(new Rectangle(442, 68, 325, 310));
			jScrollPane.setViewportView(getTAB_VersionsTSV());
		}
		return jScrollPane;
	}
	/**
	 * This method initializes TAB_VersionsTSV	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getTAB_VersionsTSV() {
		// Lazy creation; the constructor's setModel call relies on it existing after initialize.
		if (TAB_VersionsTSV == null) {
			TAB_VersionsTSV = new ETable();
		}
		return TAB_VersionsTSV;
	}

	
}
