package fr.pelneno.webapp.chromium;

import fr.pelneno.webapp.methods.Constante;
import fr.pelneno.webapp.methods.interfaces.Controller;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;

import javax.swing.JFrame;

import org.cef.CefApp;
import org.cef.CefClient;
import org.cef.browser.CefBrowser;
import org.cef.browser.CefMessageRouter;
import org.cef.handler.CefMessageRouterHandler;

/**
 * Fenêtre affichant un écran web JFSE dans un navigateur Chromium (JCEF).
 * Les requêtes cefQuery de la page sont transmises au contrôleur de la fonction ;
 * la fermeture de la fenêtre est confiée au contrôleur (closeView), qui libère le thread en attente.
 *
 */
public class Webview extends JFrame {

	private static final long serialVersionUID = 1L;

	private Controller controller = null;
	private CefClient client = null;

	public Webview(Controller controller) {
		this.controller = controller;
		setSize(1024, 768);
		setLocationRelativeTo(null);
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				if (Webview.this.controller != null) {
					Webview.this.controller.closeView();
				} else {
					disposeWebview();
				}
			}
		});
	}

	/**
	 * Crée le navigateur sur l'url donnée ; le handler reçoit les requêtes cefQuery de la page.
	 */
	public void createWebBrowserContext(String url, CefMessageRouterHandler handler) {
		client = CefApp.getInstance().createClient();
		if (handler != null) {
			CefMessageRouter msgRouter = CefMessageRouter.create();
			msgRouter.addHandler(handler, true);
			client.addMessageRouter(msgRouter);
		}
		CefBrowser browser = client.createBrowser(url, false, false);
		getContentPane().add(browser.getUIComponent(), BorderLayout.CENTER);
	}

	/**
	 * Applique le titre et la taille donnés par WebviewProperties.
	 */
	public void setFrameProperties(Properties properties) {
		setName(properties.getProperty(WebviewProperties.NOM));
		setTitle(properties.getProperty(WebviewProperties.TITRE));
		if (Constante.CONST_WEBVIEW_SCREEN_SIZE_FULLSIZE.equals(properties.getProperty(WebviewProperties.TAILLE))) {
			setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
			setExtendedState(JFrame.MAXIMIZED_BOTH);
		}
	}

	/**
	 * Libère le navigateur et son client (avec le routeur de messages), puis la fenêtre.
	 */
	public void disposeWebview() {
		if (client != null) {
			client.dispose();
			client = null;
		}
		dispose();
	}

}
