/*
 * Runs a TCP listener on its own thread, started from the constructor, and hands each accepted
 * socket to a new TCPThread. It also builds a popup menu whose items open the ParamLecteurSV
 * settings dialog or quit the process. The quit action and the listening thread share the public
 * ss and shutdown fields.
 */
package fr.pelneno.webServer;

import fr.pelneno.DemonMain;
import fr.pelneno.gui.visualEditor.ParamLecteurSV;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.ServerSocket;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Allume le serveur de connexion web et traite les appels entrant
 */
public class ListeningThread_WS implements Runnable {
	public static final Logger logger = LogManager.getLogger(ListeningThread_WS.class);
	private int port;
	private Thread t;
	private JMenuItem menuItem3;
	private JMenuItem menuItem4;
	private JPopupMenu menu;
	private DemonMain demonMain;

	/**
	 * Null until run opens it. Closing it from another thread makes a blocked accept throw, which
	 * is the only way the loop stops waiting.
	 */
	public ServerSocket ss=null;
	public boolean shutdown=false;
	
	private boolean readFromProgramData = false;
	private boolean saveIntoProgramData = false;
	
	public ListeningThread_WS( int numport,DemonMain demonMain,boolean readFromPD,boolean saveIntoPD) {
		this.demonMain = demonMain;
		readFromProgramData = readFromPD;
		saveIntoProgramData = saveIntoPD;
		menu = new JPopupMenu("Menu");
		menu.add("SESAM-Vitale Web Server");
		menu.addSeparator();
		menuItem4 = new JMenuItem("Paramétrage");
		menuItem4.addActionListener(actionParametrer);
		menu.add(menuItem4);
		menu.addSeparator();
		menuItem3 = new JMenuItem("Quitter");
		menuItem3.addActionListener(actionQuitter);
		menu.add(menuItem3);
		
		
		port = numport;
		// Started last so that run sees port already set. The listener fields added above are
		// initialised before this constructor body runs, so they are not null here.
		t = new Thread(this);
		t.start();
	}

	ActionListener actionParametrer = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// The dialog is modal, so this call blocks the event thread until it closes.
			ParamLecteurSV formParam = new ParamLecteurSV(demonMain,readFromProgramData,saveIntoProgramData); 
			formParam.setModal(true);
			formParam.setVisible(true);			
		}
	};

	public void run(){
		try {
			logger.info("Demarrage du serveur web : écoute sur le port "+port);
			ss = new ServerSocket (port);
			while(!shutdown) {
				new TCPThread(ss.accept());
			}
		}
		catch (Exception e) {
			// With shutdown unset the failure is real, such as the port failing to open, so the
			// user is warned and the process exits.
			if (!shutdown) {
				logger.error("Erreur Listening Thread ",e);
				JOptionPane.showMessageDialog(null,
						"Attention : Impossible d'ouvrir une connexion réseau sur le port "+port +"!\n\n" +
										"Vérifiez que ce port est ouvert au niveau de votre pare-feu\n" +
										"ou que vous n'avez pas déjà lancé l'application au moins une fois !\n\n" +
										"Cliquez sur OK pour terminer cette application.",
						"Erreur de démarrage du serveur",
						JOptionPane.ERROR_MESSAGE);
				try {
					if (ss!=null) {
						ss.close();
					}
				} catch (Exception exp) {
					exp.printStackTrace();
				}
				System.exit(0);
			}
		}
		try {
			logger.info("Fermeture du thread - Web Server");
			// ss may already be null after the quit action, and the empty catch absorbs that.
			ss.close();
		} catch (Exception e) {}
	}

	ActionListener actionQuitter = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
			// Only a Yes answer stops the server; No, or closing the dialog, leaves it running.
			int rep = JOptionPane.showConfirmDialog(null,
					"Attention ! Si vous quittez ce programme, vous ne pourrez plus réaliser\n" +
							"de feuilles de soins électroniques ou accéder au lecteur de carte SESAM-Vitale !\n" +
							"Souhaitez vous réellement fermer ce programme ?",
					"Accès au lecteur Sesam-Vitale", JOptionPane.YES_NO_OPTION);
			if (rep==JOptionPane.YES_OPTION) {
				// Set before closing ss so that run treats the accept exception that follows as a
				// requested stop.
				shutdown=true;
				try {
					if (ss!=null) {
						ss.close();
					}
				} catch (Exception exp) {
					exp.printStackTrace();
				}
				ss = null;
				System.exit(0);
			}
 		}
	};

}
