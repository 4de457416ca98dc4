/*
 * Shows a page in a webview and blocks the caller until the page sends a final answer or the view
 * is closed, keeping the whole output object as JSON text. onQuery accepts two kinds of message on
 * the same channel. A frame-options message only toggles whether closeView may close the window. A
 * result message wakes launch. A result whose event has code 2 and comes from "VIEW-EXCEPTIONS" is
 * left unanswered and the view stays open. launch and the handlers coordinate through the
 * webview's monitor.
 */
package fr.pelneno.webapp.methods.controllers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import fr.pelneno.io.FrameOptions;
import fr.pelneno.io.FseIO;
import fr.pelneno.webapp.chromium.Webview;
import fr.pelneno.webapp.methods.interfaces.Controller;

import org.cef.browser.CefBrowser;
import org.cef.browser.CefFrame;
import org.cef.callback.CefQueryCallback;
import org.cef.handler.CefMessageRouterHandlerAdapter;

/**
 * Controller propre à la méthode FDS
 *
 *
 */
public class FDSController extends CefMessageRouterHandlerAdapter implements Controller {

	private Webview wv = null;
	private String reponseValue = null;
	private boolean cancel = false;

	/**
	 * Désactive la fermeture intempestive de la webview
	 */
	private boolean disabledCloseWindow = false;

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
				this.wv.setVisible(true);
				// Woken by notifyAll from onQuery or by notify from closeView; the monitor is
				// released while waiting so those blocks can enter.
				this.wv.wait();
				logger.info("Fermeture de la webview");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onQuery(CefBrowser browser, CefFrame frame, long query_id, String request, boolean persistent, CefQueryCallback callback) {
		boolean returnValue = true;
		reponseValue = null;
		cancel = true;
		FrameOptions frameOptions = null;
		try {
			Gson gson = new Gson();
			// Every request is first tried as frame options; a parse failure is only logged, and
			// handling moves on to the result form.
			frameOptions = gson.fromJson(request, FrameOptions.class);
			// A non-null flag marks a frame-options message. The flag is stored and false is
			// returned with no callback and no wake-up, so launch keeps waiting. A flag of true
			// makes later closeView calls do nothing.
			if (frameOptions.isDisableCloseWindow() != null) {
				this.disabledCloseWindow = frameOptions.isDisableCloseWindow();
				return false;
			}
		} catch (Exception e) {
			logger.info(e);
		}
		try {
			// Any result message re-enables closing before it is examined.
			this.disabledCloseWindow = false;
			Gson gson = new Gson();
			FseIO fseio = gson.fromJson(request, FseIO.class);

			//si l'on a un from=VIEW-EXCEPTION, on ne ferme pas, et on n'exploite pas la réponse
			try {
				// Exceptions inside this check are swallowed, so a malformed event falls through
				// to normal result handling.
				if (fseio.getMethod().getOutput() != null) {
					JsonObject output = fseio.getMethod().getOutput();
					if (output.get("event") != null) {
						JsonObject event = output.get("event").getAsJsonObject();
						if ((event.get("code") != null) && (event.get("code").getAsInt() == 2)) {
							if ((event.get("from") != null) && event.get("from").getAsString().equals("VIEW-EXCEPTIONS")) {
								// Returns before the callback and before hiding the view, so the
								// page stays shown and launch keeps waiting.
								return true;
							}
						}
					}
				}
			} catch (Exception e) {
			}

			if (fseio.getMethod().isCancel()) {
			} else {
				// The whole output is serialized, so an output {"a":1} becomes the string {"a":1}.
				reponseValue = new Gson().toJson(fseio.getMethod().getOutput());
				cancel = false;
			}
			callback.success("OK");
			returnValue = true;
		} catch (Exception e) {
			// On this path the method also returns false.
			cancel = true;
			reponseValue = null;
			returnValue = false;
			e.printStackTrace();
			callback.failure(0, "FAIL");
		}

		synchronized (this.wv) {
			this.wv.setVisible(false);
			this.wv.notifyAll();
		}
		return returnValue;
	}

	@Override
	public void closeView() {
		// While closing is disabled, nothing is reset or notified, so launch stays blocked.
		if (disabledCloseWindow) {
		} else {
			logger.info("calling GenericController.closeView()");
			cancel = true;
			reponseValue = null;
			synchronized (this.wv) {
				this.wv.setVisible(false);
				this.wv.disposeWebview();
				this.wv.notify();
			}
		}
	}

}
