/*
 * Starts the XML-RPC web server on the given port and exposes the SSV and UTIL handlers. It also
 * builds a popup menu with a settings entry and a quit entry. The settings entry opens the reader
 * settings dialog with the DemonMain and the two ProgramData flags kept from the constructor. Any
 * exception during startup shows an error dialog and ends the process, so a constructed instance
 * always has a running server.
 */
package fr.pelneno.xmlRPCServeur;

import fr.pelneno.DemonMain;
import fr.pelneno.gui.visualEditor.ParamLecteurSV;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.ws.commons.util.NamespaceContextImpl;
import org.apache.xmlrpc.common.TypeFactoryImpl;
import org.apache.xmlrpc.common.XmlRpcStreamConfig;
import org.apache.xmlrpc.parser.TypeParser;
import org.apache.xmlrpc.serializer.SerializableSerializer;
import org.apache.xmlrpc.serializer.XmlRpcWriter;
import org.apache.xmlrpc.server.PropertyHandlerMapping;
import org.apache.xmlrpc.server.XmlRpcServer;
import org.apache.xmlrpc.server.XmlRpcServerConfigImpl;
import org.apache.xmlrpc.webserver.WebServer;

public class DemonXMLRPCServeur {

	public static final Logger logger = LogManager.getLogger(DemonXMLRPCServeur.class);

	private JMenuItem menuItem3;
	private JMenuItem menuItem4;
	private JPopupMenu menu;
	
	private DemonMain demonMain;
	private boolean useProgramData;
	
	/**
	 * These two flags are only stored here and passed on to ParamLecteurSV when the settings entry
	 * is chosen.
	 */
	private boolean readFromProgramData = false;
	private boolean saveIntoProgramData = false;
	
	public DemonXMLRPCServeur(int port, DemonMain demonMain, boolean readFromPD, boolean saveIntoPD) {
		
		this.demonMain = demonMain;
		
		this.readFromProgramData = readFromPD;
		this.saveIntoProgramData = saveIntoPD;
		
		try {

			menu = new JPopupMenu("Menu");
			menu.add("SESAM-Vitale Web Service");
			menu.addSeparator();

			menuItem4 = new JMenuItem("Paramétrage");
			// The listener fields are initialised before the constructor body runs, so
			// actionParametrer and actionQuitter are already set when they are attached here.
			menuItem4.addActionListener(actionParametrer);
			menu.add(menuItem4);

			menu.addSeparator();

			menuItem3 = new JMenuItem("Quitter");
			menuItem3.addActionListener(actionQuitter);
			menu.add(menuItem3);
			
			// Démarrage du serveur XML-RPC
			WebServer webServer = new WebServer(port);

			XmlRpcServer xmlRpcServer = webServer.getXmlRpcServer();

			PropertyHandlerMapping phm = new PropertyHandlerMapping();
			// Void methods must be enabled so that UTIL.shutdown, which returns nothing, can be
			// called remotely.
			phm.setVoidMethodEnabled(true);
			// The handler names become method prefixes, so clients call for example
			// "SSV.lireConfig" or "UTIL.getVersion".
			phm.addHandler("SSV",  SSV.class);
			phm.addHandler("UTIL", UTIL.class);
			xmlRpcServer.setHandlerMapping(phm);

			XmlRpcServerConfigImpl serverConfig = (XmlRpcServerConfigImpl) xmlRpcServer.getConfig();
			// Extensions allow types beyond standard XML-RPC, including the ex:serializable tag
			// that the type factory below handles.
			serverConfig.setEnabledForExtensions(true);
			xmlRpcServer.setTypeFactory(new TypeFactoryImpl(xmlRpcServer) {
				@Override
				public TypeParser getParser(XmlRpcStreamConfig pConfig, NamespaceContextImpl pContext, String pURI, String pLocalName) {
					// For the ex:serializable tag in the extensions namespace no parser is
					// returned, so Java-serialized values in requests are not deserialized. All
					// other types go to the default factory.
					if (XmlRpcWriter.EXTENSIONS_URI.equals(pURI) && SerializableSerializer.SERIALIZABLE_TAG.equals(pLocalName)) {
						return null;
					}
					return super.getParser(pConfig, pContext, pURI, pLocalName);
				}
			});
			
			// Le paramètre Content-Length est exigé des clients
			serverConfig.setContentLengthOptional(false);

			// The server listens on its own thread, so the constructor returns once the port is
			// bound. A port already in use ends up in the catch below.
			webServer.start();
			
			logger.info("Serveur XML-RPC actif sur le port " + port);
			
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Impossible de démarrer le programme d'accès au lecteur Sesam-vitale\nMessage système : " + e.getMessage(), "ERREUR", JOptionPane.ERROR_MESSAGE);
			// The process exits with status 0 even when startup fails.
			System.exit(0);
		}

	}
	
	ActionListener actionQuitter = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Only an explicit Yes ends the process; No or closing the dialog keeps the server
			// running.
			int rep = JOptionPane.showConfirmDialog(null, "Attention ! Si vous quittez ce programme, vous ne pourrez plus réaliser\nde feuilles de soins électroniques ou accéder au lecteur de carte SESAM-Vitale !\nSouhaitez vous réellement fermer ce programme ?", "Accès au lecteur Sesam-Vitale", JOptionPane.YES_NO_OPTION);
			if(rep == JOptionPane.YES_OPTION) {
				System.exit(0);
			}
		}
	};

	ActionListener actionParametrer = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			ParamLecteurSV formParam = new ParamLecteurSV(demonMain, readFromProgramData, saveIntoProgramData);
			// Being modal, the dialog blocks the event thread until the user closes it.
			formParam.setModal(true);
			formParam.setVisible(true);
			
		}
	};

}
