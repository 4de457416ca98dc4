/*
 * Shows a page in a webview and blocks the caller until a page message or closeView hides it, then
 * exposes the "selection" string if one was sent. The waiting runs in a helper thread on a private
 * lock, and that thread rechecks the webview's visibility on every wake-up. launch joins the
 * helper thread. onQuery and closeView hide the view and notify the same lock, which ends the
 * loop.
 */
package fr.pelneno.webapp.methods.controllers;

import com.google.gson.Gson;

import fr.pelneno.io.FseIO;
import fr.pelneno.webapp.chromium.Webview;
import fr.pelneno.webapp.methods.interfaces.Controller;

import org.cef.browser.CefBrowser;
import org.cef.browser.CefFrame;
import org.cef.callback.CefQueryCallback;
import org.cef.handler.CefMessageRouterHandlerAdapter;

/**
 * Controller générique : l'attente de la fermeture de la webview se fait
 * dans un thread dédié, synchronisé sur un verrou interne.
 *
 *
 */
public class GenericController extends CefMessageRouterHandlerAdapter implements Controller {

	private Webview wv = null;
	private String reponseValue = null;
	private boolean cancel = false;
	/**
	 * A private monitor is used instead of the webview, so only this class synchronizes on it.
	 */
	private Object lock = new Object();

	public String getReponseValue() {
		return reponseValue;
	}

	public boolean isCancel() {
		return cancel;
	}

	@Override
	public void launch(Webview webview, String urlDestination) {
		this.wv = webview;
		logger.info(new StringBuilder().append("Browse : ").append(urlDestination).toString());
		// This object is registered as the message handler before the view is shown, so onQuery
		// can run as soon as the page is up.
		this.wv.createWebBrowserContext(urlDestination, this);
		this.wv.setVisible(true);

		Thread t = new Thread() {
			public void run() {
				synchronized (GenericController.this.lock) {
					// Looping on visibility means a wake-up while the view is still visible goes
					// back to waiting.
					while (wv != null && wv.isVisible()) {
						try {
							lock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		};
		t.start();
		try {
			// join makes launch return only after the helper thread exits, so the caller blocks
			// until the view is hidden.
			t.join();
		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.info("Fermeture de la webview");
	}

	@Override
	public boolean onQuery(CefBrowser browser, CefFrame frame, long query_id, String request, boolean persistent, CefQueryCallback callback) {
		boolean returnValue = true;
		reponseValue = null;
		cancel = true;
		try {
			Gson gson = new Gson();
			FseIO fseio = gson.fromJson(request, FseIO.class);
			if (fseio.getMethod().isCancel()) {
				callback.success("OK");
				returnValue = true;
			} else {
				// A result without "selection" is still acknowledged with OK but leaves cancel
				// true and no value. For example, output {} gives isCancel() true.
				if (fseio.getMethod().getOutput().get("selection") != null) {
					reponseValue = fseio.getMethod().getOutput().get("selection").getAsString();
					cancel = false;
					callback.success("OK");
					returnValue = true;
				} else {
					callback.success("OK");
					returnValue = true;
				}
			}
		} catch (Exception e) {
			callback.failure(0, "FAIL");
			returnValue = false;
		}

		synchronized (this.lock) {
			// The view is hidden under the lock before notifying, so the waiting loop sees
			// isVisible() false and exits.
			this.wv.setVisible(false);
			this.lock.notifyAll();
		}
		return returnValue;
	}

	@Override
	public void closeView() {
		logger.info("calling GenericController.closeView()");
		cancel = true;
		reponseValue = null;
		synchronized (this.lock) {
			this.wv.setVisible(false);
			this.wv.disposeWebview();
			this.lock.notify();
		}
	}

}
