/*
 * Sets up the inherited GenericMethod fields for the version screen: its GUI action, webview key
 * and "about" title, with the simple class name used as the method name.
 */
package fr.pelneno.webapp.methods;

public class VER extends GenericMethod {

	/**
	 * <p>Initializes specific method and webview parameters.</p>
	 */
	public VER() {
		this.mainMethodName = this.getClass().getSimpleName();
		this.CLS_GUI_GESTION = "CFG-gui-version/jfse";
		this.CLS_WEBVIEW = "VER";
		this.webViewTitle = "A propos de JFSE...";
	}
}
