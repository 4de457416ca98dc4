/*
 * Shows a modal dialog that asks for the four-digit card holder code, using a password field, OK
 * and Annuler buttons, and Enter and Escape shortcuts. OK and Enter run verificationCodePorteur,
 * and only on success do they clear cancel and hide the dialog. Annuler, Escape and closing the
 * window set cancel and hide it. The caller shows the dialog, which blocks because it is modal,
 * then reads getCancel before getCodePorteur. The overridden setVisible keeps the dialog on top
 * and starts a thread that uses a Robot to click into the field and then put the mouse back where
 * it was.
 */
package fr.pelneno.gui.visualEditor;

import fr.pelneno.dataModels.LimitedPasswordField;
import fr.pelneno.utils.Utilitaires;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * @see <p> FRM_CodePorteur.java </p>
 * 
 * 
 * Classe permettant d'obtenir le code porteur de la carte PS :<br>
 * <br>
 * <ul>
 * <li>accès au code porteur : <code>getCodePorteur()</code></li>
 * </ul>
 * 
 */
public class FRM_CodePorteur extends JDialog
{
	private JPanel jContentPane = null;
	private JPasswordField TXT_CodePorteur = null;
	private JPanel jPanel = null;
	private JLabel jLabel1 = null;
	private JPanel jPanel1 = null;
	private JButton CMD_OK = null;
	private JButton CMD_Annuler = null;

	/**
	 * Permet d'accéder au code porteur tapé dans le champ réservé à cet effet.
	 * 
	 * @return le code porteur saisit par l'utilisateur.
	 */
	public String getCodePorteur ()
	{		
		// A new String is built from the field's char array on every call, so an empty field
		// yields "". The cancel flag is not looked at here, so callers must check getCancel
		// themselves.
		return new String (TXT_CodePorteur.getPassword());
	}
	
	/**
	 * Permet de vérifier si la valeur saisit par l'utilisateur pour le code porteur est <br>
	 * valable !
	 * 
	 */
	private boolean verificationCodePorteur ()
	{
		// The input passes only when it is empty, or when it is exactly 4 characters long and
		// parses as an Integer. For example, "12a4" has length 4 but fails to parse, so the third
		// error message is shown and the method returns false.
		String codePorteurPS = new String (TXT_CodePorteur.getPassword());
		
		// An empty code skips every check and returns true, so pressing OK on an empty field
		// closes the dialog with cancel left false.
		if (codePorteurPS.length()!=0)
		{
			if (codePorteurPS.length() < 4)
			{
				JOptionPane.showMessageDialog(monForm,"Erreur avec le code porteur : il comporte moins de 4 chiffres.","Erreur!",JOptionPane.ERROR_MESSAGE);
				return false;
			}
			if (codePorteurPS.length() > 4)
			{
				JOptionPane.showMessageDialog(monForm,"Erreur avec le code porteur : il comporte plus de 4 chiffres.","Erreur!",JOptionPane.ERROR_MESSAGE);
				return false;
			}
			try
			{
				// The parsed value is thrown away; all that matters is whether the parse throws.
				new Integer (codePorteurPS).intValue();
			}
			catch (NumberFormatException expt) {
			    JOptionPane.showMessageDialog(monForm,"Erreur avec le code porteur : il ne comporte pas que des chiffres.","Erreur!",JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		
		return true;
	}
	
	
	/**
	 * Starts false. Annuler, Escape and window closing set it to true; a validated OK or Enter
	 * sets it back to false.
	 */
	private boolean cancel = false;
	/**
	 * Set to this only after initialize has run. The listeners registered there read it only when
	 * they fire, which is after construction.
	 */
	private FRM_CodePorteur monForm = null;
	
	/**
	 * Permet de savoir si l'utilisateur a cliqué sur "Annuler" ou non.
	 * 
	 * @return true si "Annuler" a été pressé, false dans le cas contraire.
	 */
	public boolean getCancel ()
	{
		return cancel;
	}

	/**
	 * This method initializes TXT_CodePorteur	
	 * 	
	 * @return JPasswordField	
	 */
	private JPasswordField getTXT_CodePorteur() {
		if (TXT_CodePorteur == null) {
			TXT_CodePorteur = new LimitedPasswordField(4);
			TXT_CodePorteur.setPreferredSize(new Dimension(80, 27));
			TXT_CodePorteur.setHorizontalAlignment(JTextField.CENTER);
			
			TXT_CodePorteur.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyReleased(java.awt.event.KeyEvent e) {
					// The Enter key follows the same validate-then-hide path as the OK button.
					if (e.getKeyCode() == KeyEvent.VK_ENTER && verificationCodePorteur()) {
						cancel = false;
						monForm.setVisible(false);					}
				}
			});
			
			
		}
		return TXT_CodePorteur;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			FlowLayout flowLayout1 = new FlowLayout();
			flowLayout1.setVgap(20);
			jLabel1 = new JLabel();
			jLabel1.setText("Saisissez le code porteur de la carte PS :");
			jPanel = new JPanel();
			jPanel.setLayout(flowLayout1);
			jPanel.add(jLabel1, null);
			jPanel.add(getTXT_CodePorteur(), null);
		}
		return jPanel;
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			FlowLayout flowLayout = new FlowLayout();
			flowLayout.setAlignment(FlowLayout.RIGHT);
			flowLayout.setVgap(10);
			flowLayout.setHgap(10);
			jPanel1 = new JPanel();
			jPanel1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.lightGray), BorderFactory.createMatteBorder(1, 0, 0, 0, Color.white)));
			jPanel1.setLayout(flowLayout);
			
			// On macOS the Annuler button is added before OK; on other systems OK comes first.
			if ((new Utilitaires()).isMacOs())
			{
				jPanel1.add(getCMD_Annuler(), null);
				jPanel1.add(getCMD_OK(), null);
			}
			else
			{
				jPanel1.add(getCMD_OK(), null);
				jPanel1.add(getCMD_Annuler(), null);
			}
			
			
		}
		return jPanel1;
	}

	/**
	 * This method initializes CMD_OK	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCMD_OK() {
		if (CMD_OK == null) {
			CMD_OK = new JButton();
			CMD_OK.setText("OK");
			CMD_OK.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (verificationCodePorteur())
					{
						cancel = false;
						monForm.setVisible(false);
					}
					
				}
			});
		}
		return CMD_OK;
	}

	/**
	 * This method initializes CMD_Annuler	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCMD_Annuler() {
		if (CMD_Annuler == null) {
			CMD_Annuler = new JButton();
			CMD_Annuler.setText("Annuler");
			CMD_Annuler.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					cancel = true;
					monForm.setVisible(false);
				}
			});
		}
		return CMD_Annuler;
	}
	
	/**
	 * Gestion de la touche échap.
	 */
	@SuppressWarnings("serial")
	protected JRootPane createRootPane() {

		// Escape is bound in the root pane with WHEN_IN_FOCUSED_WINDOW, so it cancels whichever
		// child currently has focus.
		JRootPane rp = new JRootPane();
		// Pour rediriger la touche echap vers l'annulation
		KeyStroke stroke = KeyStroke.getKeyStroke("ESCAPE");
		Action actionListener = new AbstractAction() {
			public void actionPerformed(ActionEvent actionEvent) {
				cancel = true;
				// This calls the overridden setVisible, so hiding goes through the same path as
				// the buttons.
				setVisible(false);
			}
		};
		InputMap inputMap = rp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);

		inputMap.put(stroke, "ESCAPE");
		rp.getActionMap().put("ESCAPE", actionListener);

		return rp;
	}
	


	/**
	 * Construit le formulaire de saisie du code porteur.
	 * 
	 */
	public FRM_CodePorteur(Frame owner) {
		// The modality given here is replaced later: initialize calls setModal(false), and the
		// constructor then calls setModal(true).
		super(owner,Dialog.ModalityType.TOOLKIT_MODAL);
		this.initialize();
		
		monForm = this;
		// setModal(true) sets the modality to Dialog.DEFAULT_MODALITY_TYPE, so showing the dialog
		// blocks the caller until it is hidden.
		this.setModal(true);

		// Pour centrer le formulaire
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// This must run after initialize because it uses the 432x137 size set there. On a
		// 1920x1080 screen the result is (1920-432)/2 = 744 and (1080-137)/2 = 471.
		this.setLocation((screen.width - getSize().width) / 2, (screen.height - getSize().height) / 2);

		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowOpened(java.awt.event.WindowEvent e) {
				monForm.toFront();
			}
		});
		
	}
	
	public void setVisible(boolean b)
	{
		setAlwaysOnTop (true);
		if (b)
			requestFocus ();
		
		// The click thread must start before super.setVisible(true), because that call blocks
		// while the modal dialog is showing.
		if (TXT_CodePorteur.isVisible() && b)
		{
			// On lance un thread qui simule un clic dans la boite de saisie,
			// puis remet la souris à sa position d'origine.
			Thread safe = new Thread (new Runnable ()
			{ 
				public void run ()
				{
					try 
					{
						Robot r;
						GraphicsConfiguration config = getGraphicsConfiguration();
						GraphicsDevice myScreen = config.getDevice();
						GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
						GraphicsDevice[] allScreens = env.getScreenDevices();
				
						// If the dialog's screen is not found, the index stays -1 and the Robot
						// constructor line throws. The catch below prints the error and no click
						// is made.
						int myScreenIndex = -1;
						for (int i = 0; i < allScreens.length; i++) 
						{
							if (allScreens[i].equals(myScreen))
								myScreenIndex = i;
						}				
					
						// The pointer position is saved so the mouse can be returned there once
						// the click is done.
						Point oldMouse = MouseInfo.getPointerInfo ().getLocation ();
						
						r = new Robot(allScreens[myScreenIndex]);
						r.setAutoDelay (10);
						r.setAutoWaitForIdle(true);
						// The target is the centre of the field. For example, a field at (900,
						// 500) with size 80x27 gives (940, 513). If the field is not yet on
						// screen, getLocationOnScreen throws and the exception is printed.
						r.mouseMove (TXT_CodePorteur.getLocationOnScreen ().x + (TXT_CodePorteur.getWidth() / 2), TXT_CodePorteur.getLocationOnScreen ().y + (TXT_CodePorteur.getHeight() / 2));
						r.mousePress (InputEvent.BUTTON1_MASK );
						r.delay (20);
						r.mouseRelease(InputEvent.BUTTON1_MASK );
						r.delay (20);
						r.mouseMove (oldMouse.x,oldMouse.y);			
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
			});
	
			safe.start ();
		}
		
		super.setVisible(b);
		
	}
	
	
	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// The size is fixed and the dialog is not resizable, so the constructor's centering stays
		// correct.
		this.setSize(432, 137);
		this.setModal(false);
		this.setResizable(false);
		this.setTitle("Code porteur");
		this.setContentPane(getJContentPane());
		
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			// Closing the window from its title bar is treated the same as Annuler.
			public void windowClosing(java.awt.event.WindowEvent e) {
				cancel = true;
				monForm.setVisible (false);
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
			// The buttons go in the south area and the prompt with its field fills the centre.
			jContentPane.add(getJPanel1(), BorderLayout.SOUTH);
			jContentPane.add(getJPanel(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

}
