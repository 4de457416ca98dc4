/*
 * Opens a page in a webview and blocks the caller on the webview's monitor until closeView
 * disposes the view and notifies it. No onQuery override is present, so page messages go to the
 * inherited adapter handling. This class never stores a response value other than null.
 */
package fr.pelneno.webapp.methods.controllers;

import fr.pelneno.webapp.chromium.Webview;
import fr.pelneno.webapp.methods.interfaces.Controller;

import org.cef.handler.CefMessageRouterHandlerAdapter;

/**
 * Controller propre à la méthode TLA
 *
 *
 */
public class TLAController extends CefMessageRouterHandlerAdapter implements Controller {

	private Webview wv = null;
	private String reponseValue = null;
	private boolean cancel = false;

	public String getReponseValue() {
		return reponseValue;
	}

	public boolean isCancel() {
		return cancel;
	}

	@Override
	public void launch(Webview webview, String urlDestination) {
		this.wv = webview;
		synchronized (this.wv) {
			try {
				logger.info(new StringBuilder().append("Browse : ").append(urlDestination).toString());
				this.wv.createWebBrowserContext(urlDestination, this);
				// attente par défaut de la validation
				this.wv.setVisible(true);
				// Within this class only closeView notifies this monitor. Afterwards cancel is
				// true and the value is null.
				this.wv.wait();
				logger.info("Fermeture de la webview");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void closeView() {
		logger.info("calling GenericController.closeView()");
		// Set before disposal, so the resumed caller sees a cancelled result.
		cancel = true;
		reponseValue = null;
		synchronized (this.wv) {
			this.wv.setVisible(false);
			this.wv.disposeWebview();
			this.wv.notify();
		}
	}

}
