/*
 * Sets up GenericMethod to manage invoice and lot numbers through its own webview, supplying only
 * names and title.
 */
package fr.pelneno.webapp.methods;

public class FACT_NEXT extends GenericMethod {

    public FACT_NEXT() {
        this.mainMethodName = this.getClass().getSimpleName();

        this.CLS_GUI_GESTION = "IDE-gui-gestionFacturesLots";
        this.CLS_WEBVIEW = "FACT_NEXT";
        this.webViewTitle = "Gestion des numéros de factures et de lots";
    }
}
