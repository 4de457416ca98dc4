package fr.pelneno.webapp.methods;

/**
 * Fabrication de la page CONFIG_ADMIN (paramètres de niveau admin)
 */
public class CONFIG_ADMIN extends GenericMethod {

	/** Constructeur */
	public CONFIG_ADMIN() {
		// mainMethodName comes from the class name; the GUI key is the admin variant of the CONFIG
		// one.
		mainMethodName = this.getClass().getSimpleName();
		CLS_GUI_GESTION = "IDE-gui-parametrage-admin";
		CLS_WEBVIEW = "CONFIG_ADMIN";
		webViewTitle = Constante.CONST_WEBVIEW_TITLE_CONFIG_ADMIN;
	}
}
