/*
 * Sets the inherited GenericMethod fields: its class name, GUI method, webview identifier and
 * title.
 */
package fr.pelneno.webapp.methods;

public class XMD_AUTO extends GenericMethod {

	public XMD_AUTO() {
		this.mainMethodName = this.getClass().getSimpleName();
		this.CLS_GUI_GESTION = "XMD-gui-teletransmission";
		this.CLS_WEBVIEW = "XMD_AUTO";
		this.webViewTitle = "Mise en lots et télétransmission";
	}
}
