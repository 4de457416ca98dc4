/*
 * Shows a page in the given webview and blocks the calling thread until the page sends an answer
 * or the view is closed, then offers the chosen "selection" string through getReponseValue and a
 * flag through isCancel. launch holds the webview's monitor and waits on it. onQuery handles a
 * message from the page, stores the result and wakes launch with notifyAll. closeView disposes the
 * view and wakes it too. The webview object is the lock these threads share.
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
 * Controller propre à la méthode DVF
 *
 *
 */
public class DVFController extends CefMessageRouterHandlerAdapter implements Controller {

	private Webview wv = null;
	private String reponseValue = null;
	private boolean cancel = false;
	private String wvFrameTitle = "";
	private String wvFrameResolution = "";

	public String getReponseValue() {
		return reponseValue;
	}

	public boolean isCancel() {
		return cancel;
	}

	@Override
	public void launch(Webview webview, String urlDestination) {
		// Stored first because onQuery and closeView synchronize on this same object.
		this.wv = webview;
		synchronized (this.wv) {
			try {
				logger.info(new StringBuilder().append("Browse : ").append(urlDestination).toString());
				this.wv.createWebBrowserContext(urlDestination, this);
				this.wv.setVisible(true);
				// wait() releases the monitor, which lets onQuery or closeView enter their
				// synchronized blocks and call notifyAll.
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
		// Reset before parsing so that any path that does not reach the success branch leaves a
		// cancelled state with no value.
		reponseValue = null;
		cancel = true;
		try {
			Gson gson = new Gson();
			FseIO fseio = gson.fromJson(request, FseIO.class);
			if (fseio.getMethod().isCancel()) {
			} else {
				// An output of {"selection":"A12"} yields "A12". A missing key throws, which leads
				// to the failure callback with cancel still true, yet the method still returns
				// true.
				reponseValue = fseio.getMethod().getOutput().get("selection").getAsString();
				cancel = false;
			}
			callback.success("OK");
			returnValue = true;
		} catch (Exception e) {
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
		logger.info("calling closeView()");
		cancel = true;
		reponseValue = null;
		synchronized (this.wv) {
			this.wv.setVisible(false);
			this.wv.disposeWebview();
			this.wv.notifyAll();
		}
	}

	/**
	 * Title and resolution are plain holders that default to empty strings, not null. Nothing in
	 * this class reads them.
	 */
	public String getWvFrameTitle() {
		return wvFrameTitle;
	}

	public void setWvFrameTitle(String wvFrameTitle) {
		this.wvFrameTitle = wvFrameTitle;
	}

	public String getWvFrameResolution() {
		return wvFrameResolution;
	}

	public void setWvFrameResolution(String wvFrameResolution) {
		this.wvFrameResolution = wvFrameResolution;
	}

}
