/*
 * Shows a question from an XML element in a borderless, always-on-top Swing window and sends the
 * user's answer back through the daemon socket. The constructor reads width, height, type, title,
 * text and encoding from the element's function/buffer child, keeping a default for any value that
 * is missing or cannot be parsed, then picks which buttons are visible. The layout is built lazily
 * by getter methods, each creating its component on first call, and initialize must run before the
 * constructor sets the title label, the text pane or the buttons. Each button sends a
 * "poserQuestion" message built by generateRequest, then hides and disposes the window.
 */
package fr.pelneno.gui.visualEditor;

import fr.pelneno.dataModels.JPanelPro;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.socket.ConnexionSocket_Demon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import org.jdom.Element;

/**
 * Formulaire de question
 * 
 */
public class FRM_Question2 extends JFrame{

	private static final long serialVersionUID = 1L;

	/**
	 * Panneau de contenu principal
	 * 
	 */
	private JPanel jContentPane = null;

	/**
	 * Composant d'affichage de la question
	 * 
	 */
	private JTextPane TXT_Question = null;
	
	/**
	 * Panneau des boutons
	 * 
	 */
	private JPanel jPanel = null;
	
	/**
	 * Bouton =oui
	 * 
	 */
	private JButton CMD_OUI = null;
	
	/**
	 * Bouton =Non
	 * 
	 */
	private JButton CMD_NON = null;
	
	/**
	 * Panneau du titre
	 * 
	 */
	private JPanel PAN_Titre = null;
	
	/**
	 * Coin haut gauche
	 * 
	 */
	private JLabel BG = null;
	
	/**
	 * Coin haut droit
	 * 
	 */
	private JLabel BD = null;
	
	/**
	 * Panneau bas large
	 * 
	 */
	private JPanel jPanel1 = null;
	
	/**
	 * Coin bas gauche
	 * 
	 */
	private JLabel jLabel = null;	
	
	/**
	 * Bord bas du milieu
	 * 
	 */
	private JLabel jLabel1 = null;
	
	/**
	 * Coin bas droit
	 * 
	 */
	private JLabel jLabel2 = null;

	
	/**
	 * Panneau du milieu
	 * 
	 */
	private JPanel jPanel2 = null;
	
	/**
	 * Image du milieu
	 * 
	 */
	private JLabel jLabel3 = null;
	
	/**
	 * Image du milieu
	 * 
	 */
	private JLabel jLabel4 = null;

	
	/**
	 * Grand panneau du bas
	 * 
	 */
	private JPanel jPanel3 = null;
	
	/**
	 * Bord droit du bas
	 * 
	 */
	private JLabel jLabel41 = null;
	
	/**
	 * Bord gauche du bas
	 * 
	 */
	private JLabel jLabel31 = null;
	
	/**
	 * Conserve le lien sur le forumlaire lui même
	 * 
	 */
	private FRM_Question2 monForm = null;
	
	/**
	 * Conserve le lien vers la socket démon
	 * 
	 */
	private ConnexionSocket_Demon sckDemon = null;
	
	/**
	 * Panneau du haut de la fenêtre
	 * 
	 */
	private JPanel PAN_TitreHaut = null;
	
	/**
	 * Affiche le titre de la fenêtre
	 * 
	 */
	private JLabel LBL_Titre = null;
	
	/**
	 * Bouton OK
	 * 
	 */
	private JButton CMD_OK = null;
	
	/**
	 * Permet d'annuler la requête utilisateur
	 * 
	 */
	private JButton CMD_Annuler = null;
	
	/** 
	 * Permet  de disposer que d'un panneau défilant de question
	 * 
	 */
	private JScrollPane jScrollPane = null;

	/**
	 * Constructeur de base du formulaire
	 * 
	 */
	public FRM_Question2(Element ele, ConnexionSocket_Demon scc){
		super();
		// initialize builds the whole component tree through the lazy getters, so it must come
		// before the lines below that set LBL_Titre, TXT_Question and the buttons, which are still
		// null until then.
		this.initialize();
		this.setAlwaysOnTop(true);
		// setUndecorated is only allowed while the frame is not displayable, which holds here
		// because it has been neither packed nor shown; the image border panels stand in for the
		// system frame.
		this.setUndecorated(true);
		
		this.sckDemon = scc;
		// The anonymous button listeners use this reference to hide and dispose the window, since
		// inside them "this" is the listener.
		this.monForm = this;
		
		/*-->Lecture des arguments de l'élément<--*/
		Element buf = ele.getChild("function").getChild("buffer");
		// Defaults used when a child is absent: 350x150 pixels, type -1, which falls into the
		// OK-only case, and encoding 0, meaning plain text.
		String titre = "Informations";
		String libelle = "";
		int largeur = 350;
		int hauteur = 150;
		int typeQuestion = -1;
		int encodage = 0;
		// Each read sits in its own try block, so a missing child or a non-numeric value only
		// keeps that one default; for example largeur "abc" leaves 350 while hauteur is still
		// read.
		try{largeur = new Integer(((Element)buf.getChild("largeur")).getValue()).intValue();}catch(Exception e){}
		try{hauteur = new Integer(((Element)buf.getChild("hauteur")).getValue()).intValue();}catch(Exception e){}
		try{typeQuestion = new Integer(((Element)buf.getChild("type")).getValue()).intValue();}catch(Exception e){}
		try{titre = ((Element)buf.getChild("titre")).getValue();}catch(Exception e){}
		try{libelle = ((Element)buf.getChild("libelle")).getValue();}catch(Exception e){}
		try{encodage = new Integer(((Element)buf.getChild("encodage")).getValue()).intValue();}catch(Exception e){}

		this.setTitle(titre);
		// The title is also put in the label because the undecorated frame has no system title bar
		// to show it.
		this.LBL_Titre.setText(titre);
		// With encoding 0 the text is shown as is, and any other value, such as 1, first sends it
		// through the Base64 decoder; either way the pane renders it as HTML.
		if (encodage == 0) this.TXT_Question.setText(libelle);
		else this.TXT_Question.setText(new String(new Base64().decode(libelle)));
		
		// Size is capped at 660x460: a request for 800x500 becomes 660x460. There is no lower
		// bound.
		if (hauteur > 460) hauteur = 460;
		if (largeur > 660) largeur = 660;			
		// This replaces the 437x285 placeholder size set by initialize.
		this.setSize(largeur, hauteur);

		/*-->Configuration des boutons : 0 = Oui/Non, 2 = OK/Annuler, sinon OK seul<--*/
		switch (typeQuestion) {
		// Oui answers "0" and Non answers "1".
		case 0:
			this.CMD_OUI.setVisible(true);
			this.CMD_NON.setVisible(true);
			this.CMD_OK.setVisible(false);
			this.CMD_Annuler.setVisible(false);
			break;
		// OK answers "0" and Annuler answers "2".
		case 2:
			this.CMD_OUI.setVisible(false);
			this.CMD_NON.setVisible(false);
			this.CMD_OK.setVisible(true);
			this.CMD_Annuler.setVisible(true);
			break;
			// Any other type, including the default -1, leaves only OK, so the reply can only be
			// "0".
			default:
				this.CMD_OUI.setVisible(false);
				this.CMD_NON.setVisible(false);
				this.CMD_OK.setVisible(true);
				this.CMD_Annuler.setVisible(false);
				break;
		}
		
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Centering uses the final size, so it must follow setSize: a 350x150 window on a
		// 1920x1080 screen is placed at (785, 465).
		this.setLocation((screen.width-this.getSize().width)/2, (screen.height-this.getSize().height)/2);
	}
	
	/**
	 * Initialise le formulaire
	 * 
	 */
	private void initialize(){
		// Placeholder size, replaced by the constructor once the requested size is known.
		this.setSize(437, 285);
		this.setContentPane(getJContentPane());
		this.setTitle("-");		
	}
	
	/**
	 * Permet la génération d'une requête simple
	 * 
	 */
	private ExchangeMessage generateRequest(String functionName,String buffer,int erreurAPI,int erreurGlobale){
		// The buffer is wrapped in buffer tags, so "1" becomes "<buffer>1</buffer>", and both
		// error codes become decimal strings; every caller here passes 0 for both.
		ExchangeMessage message = new ExchangeMessage();
		message.setNomFonction(functionName);
		message.setBuffer(new StringBuilder("<buffer>").append(buffer).append("</buffer>").toString());
		message.setErreurApi(new Integer(erreurAPI).toString());
		message.setErreurglobale(new Integer(erreurGlobale).toString());
		return message;
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane(){
		// The content pane puts the button band and bottom border in the south and the title, side
		// borders and question in the centre.
		if (jContentPane == null){
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.setBackground(Color.gray);
			jContentPane.add(getJPanel3(), java.awt.BorderLayout.SOUTH);
			jContentPane.add(getJPanel2(), java.awt.BorderLayout.CENTER);
		}
		return jContentPane;
	}

	

	/**
	 * Composant d'affichage de la question
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getTXT_Question(){
		if (TXT_Question == null){
			TXT_Question = new JTextPane();			
			TXT_Question.setEditable(false);	
			// HTML content type means the question text is read as markup; the "test" text below
			// is a placeholder the constructor replaces.
			TXT_Question.setContentType("text/html");
			TXT_Question.setOpaque(true);
			TXT_Question.setText("<center>test</center>");		
			TXT_Question.setEnabled(true);	
		}
		return TXT_Question;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel(){
		if (jPanel == null){
			java.awt.FlowLayout flowLayout = new FlowLayout();
			// The vertical gap of 10 pixels pads the buttons above and below.
			flowLayout.setVgap(10);
			jPanel = new JPanel();
			jPanel.setLayout(flowLayout);			
			
			jPanel.setBackground(Color.white);
			
			// All four buttons are added, and the constructor's visibility settings decide which
			// ones appear.
			jPanel.add(getCMD_OUI(), null);
			jPanel.add(getCMD_NON(), null);
			jPanel.add(getCMD_OK(), null);
			jPanel.add(getCMD_Annuler(), null);
		}
		return jPanel;
	}

	

	/**
	 * This method initializes jButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCMD_OUI(){
		if (CMD_OUI == null){
			CMD_OUI = new JButton();
			CMD_OUI.setText("Oui");
			CMD_OUI.addActionListener(new java.awt.event.ActionListener(){public void actionPerformed(java.awt.event.ActionEvent e){
				// Sends "0" for yes, then passes 0 to the daemon frame's setErreur, but only when
				// that frame exists.
				sckDemon.sendCommand(generateRequest("poserQuestion", "0", 0, 0));
				if (sckDemon.getDaemonGuiTools().getDaemonFrame()!= null ) sckDemon.getDaemonGuiTools().getDaemonFrame().setErreur(0);
				// Hiding then disposing releases the window's native resources, so the form is not
				// reused after an answer.
				monForm.setVisible(false);
				monForm.dispose();
			}});
		}
		return CMD_OUI;
	}

	/**
	 * This method initializes jButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCMD_NON(){
		if (CMD_NON == null){
			CMD_NON = new JButton();
			CMD_NON.setText("Non");
			CMD_NON.addActionListener(new java.awt.event.ActionListener(){public void actionPerformed(java.awt.event.ActionEvent e){
				// Sends "1" for no, with the same follow-up as the Oui button.
				sckDemon.sendCommand(generateRequest("poserQuestion", "1", 0, 0));
				if (sckDemon.getDaemonGuiTools().getDaemonFrame()!= null ) sckDemon.getDaemonGuiTools().getDaemonFrame().setErreur(0);
				monForm.setVisible(false);
				monForm.dispose();
			}});
		}
		return CMD_NON;
	}
	
	/**
	 * This method initializes PAN_Titre	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPAN_Titre(){
		if (PAN_Titre == null){
			// Top strip: corner images on the left and right with the title panel between them;
			// the left corner is held at 10x18 pixels.
			BD = new JLabel();
			BD.setText("");
			BD.setIcon(new ImageIcon(getClass().getResource("/img/HD.png")));
			BG = new JLabel();
			BG.setText("");
			BG.setPreferredSize(new Dimension(10, 18));
			BG.setIcon(new ImageIcon(getClass().getResource("/img/HG.png")));
			PAN_Titre = new JPanel();
			PAN_Titre.setOpaque(false);
			PAN_Titre.setLayout(new BorderLayout());
			PAN_Titre.add(BG, java.awt.BorderLayout.WEST);
			PAN_Titre.add(BD, java.awt.BorderLayout.EAST);
			PAN_Titre.add(getPAN_TitreHaut(), java.awt.BorderLayout.CENTER);
		}
		return PAN_Titre;
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1(){
		// Bottom edge: two corner images with the middle edge image stretched between them by
		// BorderLayout.
		if (jPanel1 == null){
			jLabel2 = new JLabel();
			jLabel2.setText("");
			jLabel2.setIcon(new ImageIcon(getClass().getResource("/img/BD.png")));
			jLabel1 = new JLabel();
			jLabel1.setText("");
			jLabel1.setIcon(new ImageIcon(getClass().getResource("/img/BM.png")));
			jLabel = new JLabel();
			jLabel.setText("");
			jLabel.setIcon(new ImageIcon(getClass().getResource("/img/BG.png")));
			jPanel1 = new JPanel();
			jPanel1.setOpaque(false);
			jPanel1.setLayout(new BorderLayout());
			jPanel1.add(jLabel, java.awt.BorderLayout.WEST);
			jPanel1.add(jLabel1, java.awt.BorderLayout.CENTER);
			jPanel1.add(jLabel2, java.awt.BorderLayout.EAST);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jPanel2	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel2(){
		// Middle band: side border images, the title strip on top and the scrolling question in
		// the centre.
		if (jPanel2 == null){
			jLabel4 = new JLabel();
			jLabel4.setText("");
			jLabel4.setIcon(new ImageIcon(getClass().getResource("/img/MD.png")));
			jLabel3 = new JLabel();
			jLabel3.setText("");
			jLabel3.setIcon(new ImageIcon(getClass().getResource("/img/MG.png")));
			jPanel2 = new JPanel();
			jPanel2.setOpaque(false);
			jPanel2.setLayout(new BorderLayout());
			jPanel2.add(jLabel3, java.awt.BorderLayout.WEST);
			jPanel2.add(jLabel4, java.awt.BorderLayout.EAST);
			jPanel2.add(getPAN_Titre(), java.awt.BorderLayout.NORTH);
			jPanel2.add(getJScrollPane(), java.awt.BorderLayout.CENTER);
		}
		return jPanel2;
	}

	/**
	 * This method initializes jPanel3	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel3(){
		// The button band reuses the middle side images so the side borders continue past the
		// buttons; as the SOUTH child, only its 45-pixel preferred height is used.
		if (jPanel3 == null){
			jLabel31 = new JLabel();
			jLabel31.setIcon(new ImageIcon(getClass().getResource("/img/MG.png")));
			jLabel31.setText("");
			jLabel41 = new JLabel();
			jLabel41.setIcon(new ImageIcon(getClass().getResource("/img/MD.png")));
			jLabel41.setText("");
			jPanel3 = new JPanel();
			jPanel3.setOpaque(false);
			jPanel3.setLayout(new BorderLayout());
			jPanel3.setPreferredSize(new Dimension(391, 45));
			jPanel3.add(getJPanel1(), java.awt.BorderLayout.SOUTH);
			jPanel3.add(jLabel41, java.awt.BorderLayout.EAST);
			
			jPanel3.add(jLabel31, java.awt.BorderLayout.WEST);
			jPanel3.add(getJPanel(), java.awt.BorderLayout.CENTER);
		}
		return jPanel3;
	}
	
	/**
	 * Génère le panneau du titre
	 * 
	 */
	private JPanel getPAN_TitreHaut(){
		if (PAN_TitreHaut == null){
			// LBL_Titre is created here, so the constructor can only set the real title after
			// initialize has run.
			LBL_Titre = new JLabel();
			LBL_Titre.setText("  Titre");
			
			// Built as a JPanelPro given "titre.png", with the title label filling its centre.
			PAN_TitreHaut = new JPanelPro("titre.png");
			PAN_TitreHaut.setLayout(new BorderLayout());
			PAN_TitreHaut.add(LBL_Titre, java.awt.BorderLayout.CENTER);
		}
		return PAN_TitreHaut;
	}
	
	/**
	 * This method initializes jButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCMD_OK(){
		if (CMD_OK == null){
			CMD_OK = new JButton();
			CMD_OK.setText("OK");
			CMD_OK.addActionListener(new java.awt.event.ActionListener(){public void actionPerformed(java.awt.event.ActionEvent e){
				// OK sends "0", the same code as Oui, so the receiver cannot tell the two apart.
				sckDemon.sendCommand(generateRequest("poserQuestion", "0", 0, 0));
				if (sckDemon.getDaemonGuiTools().getDaemonFrame()!= null ) sckDemon.getDaemonGuiTools().getDaemonFrame().setErreur(0);
				monForm.setVisible(false);
				monForm.dispose();
			}});
		}
		return CMD_OK;
	}

	/**
	 * This method initializes jButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCMD_Annuler()
	{
		if (CMD_Annuler == null)
		{
			CMD_Annuler = new JButton();
			CMD_Annuler.setText("Annuler");
			CMD_Annuler.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					// Annuler sends "2", the only answer code not shared with another button.
					sckDemon.sendCommand(generateRequest("poserQuestion","2",0,0));
					if (sckDemon.getDaemonGuiTools().getDaemonFrame() != null)
					{
						sckDemon.getDaemonGuiTools().getDaemonFrame().setErreur(0);
					}
					monForm.setVisible(false);
					monForm.dispose();
				}
			});
		}
		return CMD_Annuler;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// A one-pixel light gray border frames the question, and with horizontal scrolling
			// disabled only vertical scrolling is offered when the text is taller than the pane.
			jScrollPane.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.lightGray));
			jScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane.setViewportView(getTXT_Question());
		}
		return jScrollPane;
	}
}
