package fr.pelneno.webapp.methods;

/**
 * Fabrication de la page CONFIG (paramètre)
 */
public class CONFIG extends GenericMethod {

	/** Constructeur */
	public CONFIG() {
		// mainMethodName comes from the class name; the GUI key uses the IDE prefix, not CONFIG.
		mainMethodName = this.getClass().getSimpleName();
		CLS_GUI_GESTION = "IDE-gui-parametrage";
		CLS_WEBVIEW = "CONFIG";
		webViewTitle = Constante.CONST_WEBVIEW_TITLE_CONFIG;
	}
}
