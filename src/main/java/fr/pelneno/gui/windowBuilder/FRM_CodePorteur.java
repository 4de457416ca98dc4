/*
 * Shows a modal dialog that asks for a card holder code, checks that it is exactly four digits,
 * and tells the caller whether the user cancelled. OK, the Enter key and the hidden default button
 * close the dialog with cancel false, but only after verificationCodePorteur accepts the input.
 * Escape, the window close box, Annuler and the timeout close it with cancel true. Because the
 * dialog is modal, the caller reads getCancel and getCodePorteur after setVisible(true) returns.
 * Showing the dialog also starts a one-second java.util.Timer that polls checkTimeout, and a
 * separate thread that uses Robot to click into the code field.
 */
package fr.pelneno.gui.windowBuilder;

import fr.pelneno.dataModels.ErrorApi;
import fr.pelneno.dataModels.LimitedPasswordField;
import fr.pelneno.gui.GifPanel;
import fr.pelneno.gui.GuiConfiguration;
import fr.pelneno.utils.Utilitaires;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FRM_CodePorteur extends JDialog {

	public static final Logger logger = LogManager.getLogger(FRM_CodePorteur.class);
	
	private final JPanel contentPanel = new JPanel();
	/**
	 * Every close path writes this before hiding the dialog: true for Escape, the close box,
	 * Annuler and the timeout, and false after a successful validation.
	 */
	private boolean cancel = false;
	/**
	 * Set to this in the constructor so the anonymous listeners can reach the dialog.
	 */
	private FRM_CodePorteur monForm = null;
	private JPasswordField TXT_CodePorteur;
	JTextPane txtpnHelloWorld; 
	JLabel 	lblCPSName;
	
	/**
	 * Setting this to zero or below turns off the check in checkTimeout.
	 */
	private int timeout = 30; // En secondes 
	/**
	 * Zero means the timer has not started yet, and checkTimeout does nothing until
	 * setVisible(true) fills it in.
	 */
	private long startingTime = 0;
	
	private Timer timer = null;
	
	public boolean getCancel() {
		return cancel;
	}

	/**
	 * Builds a new String from the field's char array on each call. It returns whatever was typed,
	 * even when the dialog was cancelled or the input was rejected.
	 */
	public String getCodePorteur() {
		return new String(TXT_CodePorteur.getPassword());
	}
	
	/**
	 * Runs on the Timer's own thread, not on the Swing event thread.
	 */
	TimerTask task = new TimerTask() {
		public void run() {
			checkTimeout();
		}
	};

	// =======================================================================
	// Indique qu'une popup d'erreur est en cours d'affichage.
	// =======================================================================
	private boolean popupActive = false;
	
	/**
	 * Empty input returns false with no message. Lengths 1 to 3 and lengths of 5 or more each show
	 * their own error. For length 4, parseInt decides: for example, "12a4" throws and shows the
	 * digits error. Around each message dialog, popupActive is true while that message is on
	 * screen.
	 */
	private boolean verificationCodePorteur() {
		String codePorteurPS = new String(this.TXT_CodePorteur.getPassword());
		// Si la saisie du code porteur est vide, on renvoie SANS message d'erreur.
		if (codePorteurPS.length() == 0)	 return false;
				
		// The empty case has already returned, so this branch only covers lengths 1 to 3.
		if (codePorteurPS.length() < 4) {
			popupActive = true;
			JOptionPane.showMessageDialog(this.monForm, "Erreur avec le code porteur : il comporte moins de 4 chiffres.", "Erreur!", JOptionPane.ERROR_MESSAGE);
			popupActive = false;
			return false;
		}
		if (codePorteurPS.length() > 4) {
			popupActive = true;
			JOptionPane.showMessageDialog(this.monForm, "Erreur avec le code porteur : il comporte plus de 4 chiffres.", "Erreur!", JOptionPane.ERROR_MESSAGE);
			popupActive = false;
			return false;
		}
		// ==========================================================
		// Vérification que le code porteur ne comporte que des chiffres.
		// ==========================================================
		try {
			// The parsed value is discarded; only the exception matters here.
			Integer.parseInt(codePorteurPS);
		} catch (NumberFormatException expt) {
			popupActive = true;
			JOptionPane.showMessageDialog(this.monForm, "Erreur avec le code porteur : il ne comporte pas que des chiffres.", "Erreur!", JOptionPane.ERROR_MESSAGE);
			popupActive = false;
			return false;			
		}
		return true;		
	}
	/**
	 * Called once a second by task. With timeout 30, it hides the dialog on the first tick after
	 * more than 30000 ms have passed since startingTime.
	 */
	private void checkTimeout() {
		if ( (this.startingTime > 0) && (this.timeout > 0) ) {
			long endingTime = System.currentTimeMillis();
			if ( (endingTime - this.startingTime) > (this.timeout * 1000 )) {
				logger.error("Timeout sur la fenêtre de saisie du code porteur (attente > " + this.timeout + " secondes) ");
				// cancel is set before hiding so that the caller, released by the modal show, sees
				// a cancelled result.
				this.cancel = true;
				this.setVisible(false);
			}
		}
	}
	
	/**
	 * JDialog builds its root pane through this method during construction, so the Escape binding
	 * is in place before any content is added. WHEN_IN_FOCUSED_WINDOW makes Escape work whichever
	 * child has focus.
	 */
	@Override
	protected JRootPane createRootPane() {
		JRootPane rootPane = new JRootPane();
		KeyStroke stroke = KeyStroke.getKeyStroke("ESCAPE");
		Action actionListener = new AbstractAction() {
			public void actionPerformed(ActionEvent actionEvent) {
				cancel = true;
				setVisible(false);
			}
		};
		InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(stroke, "ESCAPE");
		rootPane.getActionMap().put("ESCAPE", actionListener);

		return rootPane;
	}	

	/**
	 * Each call puts the dialog on top. Showing starts the timeout timer the first time, and
	 * hiding cancels it. super.setVisible runs last; on this modal dialog, setVisible(true) blocks
	 * until something hides the dialog.
	 */
	@Override	
	public void setVisible(boolean b) {
		// Au cas où un autre programme est affiché AU dessus 
		this.setAlwaysOnTop(true);		
		
		// ========================================================
		// DEBUT DE LA GESTION DU TIMEOUT SUR LA VISUALISATION
		// ========================================================
		if ( b ) {
			requestFocus();
			logger.info("Affichage de la fenêtre de saisie du code porteur");
			// The timer and startingTime are set only while timer is null, which is on the first
			// showing.
			if (timer == null) {
				startingTime = System.currentTimeMillis();
				timer = new Timer();
				// There is no initial delay, and a one-second period, so checkTimeout first runs
				// right away.
				timer.schedule(task,0,1000);
				//detruire au bout de X secondes l'IHM 
			}
			
		} else if ( timer != null) {
			timer.cancel();
		}		
		if ( TXT_CodePorteur.isVisible() && b ) {
				// The mouse moves run on their own thread because the modal super.setVisible(true)
				// that follows blocks the calling thread.
				Thread safe = new Thread(new Runnable() {
					public void run() {
						try {
							Robot r = null;
							// Le code ci dessous permet de forcer le déplacement de la souris à des endroits particuliers de l'écran, 
							// Cela afin de placer le curseur/saisie clavier à l'endroit souhaité
							GraphicsConfiguration config = getGraphicsConfiguration();
							GraphicsDevice myScreen = config.getDevice();
							GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
							GraphicsDevice[] allScreens = env.getScreenDevices();
							// Finds the position of the dialog's screen in the device array so
							// that the Robot is created on that screen.
							int myScreenIndex = -1;
							for (int i = 0; i < allScreens.length; i++) {
								if (allScreens[i].equals(myScreen)) {
									myScreenIndex = i;
								}
							}
							// The pointer position is saved so it can be restored after the click.
							Point oldMouse = MouseInfo.getPointerInfo().getLocation();							
							r = new Robot(allScreens[myScreenIndex]);							
							r.setAutoDelay(10);
							// Aims at the centre of the field: a field at (200,150) with size
							// 120x40 gives (260,170).
							r.mouseMove(TXT_CodePorteur.getLocationOnScreen().x + TXT_CodePorteur.getWidth()/2, TXT_CodePorteur.getLocationOnScreen().y + TXT_CodePorteur.getHeight()/2);
							// With autoDelay 10 and the explicit 20 ms pauses, each press and
							// release is spaced out.
							r.mousePress(InputEvent.BUTTON1_DOWN_MASK);							
							r.delay(20);
							r.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
							r.delay(20);
							// On remet le curseur à sa place d'origine.
							r.mouseMove(oldMouse.x, oldMouse.y);
						} catch (Exception e) {
							// Any failure here is only printed; the dialog is shown regardless.
							e.printStackTrace();
						}
					}
				});
				safe.start();						
			}
		super.setVisible(b);
	}		

	/**
	 * When CPSName is null, the name label stays empty.
	 */
	public FRM_CodePorteur(Frame owner, ErrorApi errorAPIChecked, String CPSName) {
		// TOOLKIT_MODAL blocks input to the other windows of the same toolkit while the dialog is
		// visible.
		super(owner, Dialog.ModalityType.TOOLKIT_MODAL);
		setIconImage(Toolkit.getDefaultToolkit().getImage(FRM_CodePorteur.class.getResource("/img/jfse_16.png")));
		this.setAlwaysOnTop(true);
		this.monForm = this;
		this.setModal(true);
		this.setModalityType(Dialog.ModalityType.TOOLKIT_MODAL);
		
		Utilitaires.appleScriptActivateWindow();
		
		// Closing the window counts as a cancel, and the dialog is hidden rather than disposed.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent arg0) {
			}
			@Override
			public void windowClosing(WindowEvent arg0) {
				cancel = true;
				monForm.setVisible(false);				
			}
		});
		setResizable(false);
		setTitle("Authentification CPS");
		setBounds(100, 100, 553, 427);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setPreferredSize(new Dimension(50, 200));
		contentPanel.setSize(new Dimension(50, 200));
		contentPanel.setBackground(Color.WHITE);
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(new BorderLayout(0, 0));
		{
			JPanel panel = new JPanel();
			panel.setOpaque(false);
			panel.setPreferredSize(new Dimension(0, 45));
			contentPanel.add(panel, BorderLayout.NORTH);
			panel.setLayout(new GridLayout(2, 1, 0, 0));
			
			lblCPSName = new JLabel("");
			lblCPSName.setHorizontalAlignment(SwingConstants.CENTER);
			lblCPSName.setFont(GuiConfiguration.MAINFONT_18);
			lblCPSName.setForeground(GuiConfiguration.FORECOLOR_STRONG);			
			panel.add(lblCPSName);
			
			JLabel lblSaisissezLeCode = new JLabel("Saisissez le code porteur de la carte :");
			lblSaisissezLeCode.setHorizontalAlignment(SwingConstants.CENTER);
			panel.add(lblSaisissezLeCode);
			lblSaisissezLeCode.setFont(GuiConfiguration.MAINFONT_18);
			lblSaisissezLeCode.setForeground(GuiConfiguration.FORECOLOR_STRONG);			
		}
		{
			JPanel panel = new JPanel();
			panel.setOpaque(false);
			contentPanel.add(panel, BorderLayout.CENTER);
			{
				TXT_CodePorteur = new LimitedPasswordField(4);
				// Enter in the code field runs the same check as OK.
				TXT_CodePorteur.addKeyListener(new KeyAdapter() {
					@Override
					public void keyPressed(KeyEvent e) {
						if ( e.getKeyCode()==KeyEvent.VK_ENTER ) {
							if ( verificationCodePorteur()) {
								cancel = false;
								monForm.setVisible(false);		
							}
						}
					}
				});
				panel.add(TXT_CodePorteur);
				TXT_CodePorteur.setFont(new Font("Tahoma", Font.BOLD, 18));
				TXT_CodePorteur.setForeground(GuiConfiguration.FORECOLOR_STRONG);
				TXT_CodePorteur.setBackground(Color.WHITE);
				TXT_CodePorteur.setPreferredSize(new Dimension(120, 40));
				TXT_CodePorteur.setHorizontalAlignment(SwingConstants.CENTER);
				TXT_CodePorteur.setColumns(7);
			}
		}
		{
			JPanel buttonPane = new JPanel();
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			buttonPane.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 20));
			{
				final WinButton buttonOK = new WinButton("OK", 0);
				
				buttonOK.setText("OK");
				buttonOK.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseReleased(MouseEvent arg0) {
						if ( verificationCodePorteur()) {
							cancel = false;
							monForm.setVisible(false);		
						}												
					}
				});
			
				
				WinButton buttonAnnuler = new WinButton("Annuler", 1);
				buttonAnnuler.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseReleased(MouseEvent arg0) {
						cancel = true;
						monForm.setVisible(false);										
					}
				});
				
				buttonPane.add(buttonOK);
				buttonPane.add(buttonAnnuler);
			}
			{
				// This button is hidden but is registered as the root pane's default button, so
				// Enter anywhere in the dialog triggers the same validation.
				JButton CMD_OK = new JButton("OK");
				CMD_OK.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						if ( verificationCodePorteur()) {
							cancel = false;
							monForm.setVisible(false);		
						}	
					}
				});
				CMD_OK.setActionCommand("OK");
				buttonPane.add(CMD_OK);
				CMD_OK.setVisible(false);
				getRootPane().setDefaultButton(CMD_OK);
			}
		}
		GifPanel panel = new GifPanel ("loading-cps-code-crop.gif");
		panel.setPreferredSize(new Dimension(155, 106));
		
		JPanel panelSupport = new JPanel();   
		panelSupport.setBackground(Color.WHITE);
		FlowLayout fl_panelSupport = new FlowLayout();
		fl_panelSupport.setVgap(37);
		panelSupport.setLayout(fl_panelSupport);
		
		panelSupport.add(panel);
		panelSupport.setPreferredSize(new Dimension(0, 180));
		getContentPane().add(panelSupport, BorderLayout.NORTH);
		
		if ( CPSName != null ) {
			lblCPSName.setText(CPSName);			
		}
		
		// Centres the dialog using the 553x427 size from setBounds and the screen size from
		// Toolkit: on a 1920x1080 screen, this gives (683,326).
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation((screen.width-this.getSize().width)/2,(screen.height-this.getSize().height)/2);
		
	}	
}
