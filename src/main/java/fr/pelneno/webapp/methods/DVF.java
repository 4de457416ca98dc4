/*
 * Runs the DVF method. It reads the input parameters, then asks the JFSE server, through a token
 * and a proxy request, to read the card. When choixBeneficiaire is 1, it picks a beneficiary,
 * either automatically or through a webview. launchMethod drives this sequence: lectureCarteVitale
 * fills the shared reponseCarteVitale field, which afficherChoixBeneficiaire then reads and
 * annotates with noBeneficiaireSelectionne. Token and server failures become FseExceptions
 * appended to the shared output and mark it cancelled. Unless masqueErreur is nonzero, each
 * collected exception is shown in a dialog before output is returned.
 */
package fr.pelneno.webapp.methods;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import fr.pelneno.io.FseException;
import fr.pelneno.io.FseIO;
import fr.pelneno.webapp.Configuration;
import fr.pelneno.webapp.ToolBox;
import fr.pelneno.webapp.chromium.Webview;
import fr.pelneno.webapp.chromium.WebviewProperties;
import fr.pelneno.webapp.forms.ExceptionsDialog;
import fr.pelneno.webapp.methods.controllers.DVFController;
import fr.pelneno.webapp.methods.interfaces.Method;
import fr.pelneno.webapp.security.RequestBuilder;
import fr.pelneno.webapp.security.RequestBuilderException;
import fr.pelneno.webapp.security.ResponseObject;
import fr.pelneno.webapp.security.Token;
import fr.pelneno.webapp.security.TokenException;
import fr.pelneno.webapp.security.TokenResponse;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class DVF implements Method {

    private final String mainMethodName = this.getClass().getSimpleName();
    /**
     * input is the caller's request; output is built from it at launch and carries the result, the
     * cancel flag and the exceptions returned to the caller.
     */
    private FseIO input = null;
    private FseIO output = null;

    /**
     * Method names sent to the server: the first is a service call that reads the card, the second
     * a non-service call whose response carries the URL of the beneficiary selection page.
     */
    private final String DVF_LIRE_CARTE = "DVF-lire";
    private final String DVF_GUI_CHOIX_BENEFICIAIRE = "DVF-gui-choix/beneficiaire";
    /**
     * Key passed to WebviewProperties to select the frame settings for this webview.
     */
    public final static String DVF_WEBVIEW = "DVF";
    private final String webViewTitle = "Liste des bénéficiaire de la carte vitale";
    private final String webViewScreenSize = "FULLSCREEN";

    // Paramètres methode
    private String codePorteur = "";
    /**
     * Flags read by getParameters and compared to 1 or 0; the defaults of 0 mean no beneficiary
     * choice, no automatic choice, and errors displayed.
     */
    private int choixBeneficiaire = 0;
    private int choixAutomatique = 0;
    private int masqueErreur = 0;

    /**
     * Parsed server reply from the card read; null until lectureCarteVitale succeeds, after which
     * its output JSON receives the chosen beneficiary and is passed into output.
     */
    private FseIO reponseCarteVitale = null;

    @Override
    public FseIO launchMethod(FseIO input) {
        logger.info("Démarrage de la fonction : DVF");

        this.input = input;
        // Output is created first so every later step, including each failure path, has a place to
        // record exceptions and the cancel flag.
        this.output = ToolBox.makeFseOutput(this.input, null, new ArrayList<>());

        boolean checkParam = true;
        boolean getParam = true;

        // A failure here is only logged; checkParam stays true, so it does not stop the run.
        try {
            checkParameters();
        } catch (Exception e) {
            logger.fatal("Erreur de récupération des paramètres d'entrée (checkParameters)", e);
        }

        // Parameters missing from the input keep their defaults; only an exception escaping
        // getParameters skips the card read and the error dialogs.
        try {
            getParameters();
        } catch (Exception e) {
            logger.fatal("Erreur de récupération des paramètres d'entrée (getParameters)", e);
            getParam = false;
        }

        if (checkParam && getParam) {
            // The beneficiary steps run only if the server reply was parsed; otherwise output
            // already holds the exception added by lectureCarteVitale.
            boolean retLecture = this.lectureCarteVitale();
            if (retLecture) {
                // On affiche la liste des bénéficiaires si l'option choixBeneficiaire == 1 et si les données de la carte vitale sont présentes.
                if (this.choixBeneficiaire == 1 && this.reponseCarteVitale.getMethod() != null
                        && this.reponseCarteVitale.getMethod().getOutput() != null
                        && this.reponseCarteVitale.getMethod().getOutput().get("donneescv") != null) {

                    boolean isBeneficiaireSelectionne = false;
                    // Automatic selection applies only when the card lists exactly one
                    // beneficiary: a list of size 1 records noBeneficiaireSelectionne = 1 and
                    // clears cancel, so the webview is skipped; with 2 or more entries the user is
                    // asked.
                    if (this.choixAutomatique == 1) {
                        int sizeLstDonneesBeneficiaire = this.reponseCarteVitale.getMethod().getOutput().get("donneescv").getAsJsonObject().get("lstDonneesBeneficiaire").getAsJsonArray().size();
                        if (sizeLstDonneesBeneficiaire == 1) {
                            isBeneficiaireSelectionne = true;
                            int noBeneficiaireSelectionne = 1;

                            this.output.getMethod().setCancel(false);
                            // The number is 1-based, matching the +1 applied to the webview's
                            // 0-based answer.
                            this.reponseCarteVitale.getMethod().getOutput().getAsJsonObject("donneescv").addProperty("noBeneficiaireSelectionne", noBeneficiaireSelectionne);

                        }
                    }

                    // Reached when automatic choice is off or the list size is not 1.
                    if (!isBeneficiaireSelectionne) {
                        this.afficherChoixBeneficiaire();
                    }
                }

                // Runs after the selection so the output carries the card data with
                // noBeneficiaireSelectionne when one was chosen.
                this.output.getMethod().setOutput(this.reponseCarteVitale.getMethod().getOutput());

                // Exceptions reported in the server's reply are appended after those raised
                // locally, so the dialogs below show local errors first.
                List<FseException> lstExceptionsCV = this.reponseCarteVitale.getMethod().getLstException();
                for (int i = 0; i < lstExceptionsCV.size(); i++) {
                    this.output.getMethod().getLstException().add(lstExceptionsCV.get(i));
                }
            }

            // Affichage des exceptions si l'option masqueErreur == 0
            if (this.masqueErreur == 0) {
                // Runs even when the card read failed, so its exceptions are shown too; each entry
                // opens its own dialog centred on screen by setLocationRelativeTo(null).
                List<FseException> lstExceptions = this.output.getMethod().getLstException();
                for (int i = 0; i < lstExceptions.size(); i++) {
                    ExceptionsDialog frmExcp = new ExceptionsDialog(lstExceptions.get(i));
                    frmExcp.setLocationRelativeTo(null);
                    frmExcp.refreshExceptionData();
                    frmExcp.setVisible(true);
                }
            }
        }

        return this.output;
    }

    /**
     * Builds a service request for the card read from the caller's input, gets a token for the
     * configured integrator, sends the request through the proxy and parses a 200 reply into
     * reponseCarteVitale. Returns true only when that field is non-null. Each failure path instead
     * appends an FseException (code 10 for token or HTTP errors, 11 when the request cannot be
     * sent) and sets cancel.
     */
    private boolean lectureCarteVitale() {
        logger.info("Lecture de la carte vitale : " + DVF_LIRE_CARTE);
        String methodName = DVF_LIRE_CARTE;

        FseIO request = ToolBox.makeFseOutput(this.input, null, new ArrayList<>());
        request.setIdJfse(this.input.getIdJfse());
        // The integrator is resolved from configuration using the input's value; its key and name
        // are then used to request the token.
        request.setIntegrator(Configuration.getInstance().getFseIntegrator(this.input.getIntegrator()));

        request.getMethod().setName(methodName);
        request.getMethod().setService(true);

        // codePorteur is sent only when non-empty, so the default empty string leaves the
        // parameter out.
        if (this.codePorteur.length() > 0) {
            request.getMethod().getParameters().addProperty("codePorteur", this.codePorteur);
        }

        try {
            ResponseObject ro = null;
            TokenResponse token = null;
            token = Token.getToken(Configuration.getInstance().getUrlToken(), this.input.getIdJfse(), request.getIntegrator().getKey(), request.getIntegrator().getName());

            if (!token.isError()) {
                ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(), token.getToken(), request);
                // Any other status, such as 500, is reported as an unreachable server, with the
                // code and error label in the message.
                if (ro.getHttpCode() == HttpURLConnection.HTTP_OK) {
                    try {
                        logger.debug("Response :" + ro.getJsonContent());
                        // A parsing failure leaves reponseCarteVitale unchanged, so the method
                        // then returns false.
                        reponseCarteVitale = new Gson().fromJson(ro.getJsonContent(), FseIO.class);

                    } catch (Exception e) {
                        logger.error("Impossible de récupérer le contenu de la carte vitale", e);

                        FseException fseExceptionGLOBALE = new FseException(
                                10,
                                "FSE-SERVER",
                                "Erreur générale lors de l'exécution de la fonction DVF",
                                "Impossible de récupérer le contenu de la carte vitale"
                                + " : " + ro.getHttpCode() + " : " + ro.getErrorLabel()
                        );

                        this.output.getMethod().setCancel(true);
                        this.output.getMethod().getLstException().add(fseExceptionGLOBALE);
                    }

                } else {
                    logger.error("Impossible de contacter le serveur JFSE"
                            + " : " + ro.getHttpCode() + " : " + ro.getErrorLabel()
                    );

                    FseException fseExceptionGLOBALE = new FseException(
                            10,
                            "FSE-SERVER",
                            "Erreur générale lors de l'exécution de la fonction DVF",
                            "Impossible de contacter le serveur JFSE"
                            + " : " + ro.getHttpCode() + " : " + ro.getErrorLabel()
                    );

                    this.output.getMethod().setCancel(true);
                    this.output.getMethod().getLstException().add(fseExceptionGLOBALE);
                }
            } else {
                logger.error("Impossible de générer un TOKEN"
                        + " : " + token.getErrorMessage()
                );

                FseException fseExceptionGLOBALE = new FseException(
                        10,
                        "FSE-SERVER",
                        "Erreur générale lors de l'exécution de la fonction DVF",
                        "Impossible de générer un TOKEN"
                        + " : " + token.getErrorMessage()
                );

                this.output.getMethod().setCancel(true);
                this.output.getMethod().getLstException().add(fseExceptionGLOBALE);
            }

        } catch (TokenException e) {
            logger.error("Impossible d'éxécuter la fonction DVF", e);
            FseException fseExceptionGLOBALE = new FseException(
                    10,
                    "FSE-SERVER",
                    "Erreur générale lors de l'exécution de la fonction DVF",
                    "Impossible de générer un TOKEN : " + e.getMessage()
            );

            this.output.getMethod().setCancel(true);
            this.output.getMethod().getLstException().add(fseExceptionGLOBALE);
        } catch (RequestBuilderException e) {
            logger.error("Impossible d'éxécuter la fonction DVF", e);
            FseException fseExceptionGLOBALE = new FseException(
                    11,
                    "FSE-SERVER",
                    "Erreur générale lors de l'exécution de la fonction DVF",
                    "Impossible de contacter le serveur JFSE : " + e.getMessage()
            );

            this.output.getMethod().setCancel(true);
            this.output.getMethod().getLstException().add(fseExceptionGLOBALE);
        }

        if (this.reponseCarteVitale != null) {
            return true;
        }
        return false;
    }

    /**
     * Asks the server, in a non-service call carrying the card output under "cv", for the URL of
     * the selection page, then shows that page in a webview driven by DVFController. The user's
     * 0-based answer is stored in the card data as a 1-based noBeneficiaireSelectionne, and a
     * cancelled choice sets cancel on output. Needs reponseCarteVitale to be set.
     */
    private void afficherChoixBeneficiaire() {
        logger.info("Affichage de la liste des bénéficiaires via la webview");
        String methodName = DVF_GUI_CHOIX_BENEFICIAIRE;

        FseIO request = ToolBox.makeFseOutput(this.input, null, new ArrayList<>());
        request.setIdJfse(this.input.getIdJfse());
        request.setIntegrator(Configuration.getInstance().getFseIntegrator(this.input.getIntegrator()));

        request.getMethod().setName(methodName);
        request.getMethod().setService(false);
        request.getMethod().getParameters().add("cv", this.reponseCarteVitale.getMethod().getOutput());

        try {
            TokenResponse token = null;
            ResponseObject ro = null;

            token = Token.getToken(Configuration.getInstance().getUrlToken(), this.input.getIdJfse(), request.getIntegrator().getKey(), request.getIntegrator().getName());

            if (!token.isError()) {
                ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(), token.getToken(), request);
                // An empty URL counts as a failure even with a 200 status, and the early return
                // keeps the webview from opening.
                if (ro.getUrl().isEmpty() || ro.getHttpCode() != HttpURLConnection.HTTP_OK) {
                    logger.error("Impossible de générer l'url d'appel"
                            + " : " + ro.getHttpCode() + " : " + ro.getErrorLabel()
                    );

                    FseException fseExceptionGLOBALE = new FseException(
                            10,
                            "FSE-SERVER",
                            "Erreur générale lors de l'exécution de la fonction DVF",
                            "Impossible de générer l'url d'appel"
                            + " : " + ro.getHttpCode() + " : " + ro.getErrorLabel()
                    );

                    this.output.getMethod().setCancel(true);
                    this.output.getMethod().getLstException().add(fseExceptionGLOBALE);
                    return;
                }                
            } else {
                logger.error("Impossible de générer un TOKEN"
                        + " : " + token.getErrorMessage()
                );

                FseException fseExceptionGLOBALE = new FseException(
                        10,
                        "FSE-SERVER",
                        "Erreur générale lors de l'exécution de la fonction DVF",
                        "Impossible de générer un TOKEN"
                        + " : " + token.getErrorMessage()
                );

                this.output.getMethod().setCancel(true);
                this.output.getMethod().getLstException().add(fseExceptionGLOBALE);
                return;
            }

            DVFController controller = new DVFController();
            Webview webview = new Webview(controller);

            webview.setFrameProperties(
                    new WebviewProperties().getProperties(
                            DVF_WEBVIEW,
                            webViewTitle,
                            webViewScreenSize
                    )
            );

            // Opens the page returned by the server; the cancel state and the answer are read from
            // the controller once launch returns.
            controller.launch(webview, ro.getUrl());

            if (!controller.isCancel()) {
                this.output.getMethod().setCancel(false);
                int noBeneficiaireSelectionne = 0;
                try {
                    // For example, an answer of "2" stores 3. A non-numeric answer is only logged,
                    // leaving cancel false and no beneficiary number in the data.
                    noBeneficiaireSelectionne = Integer.parseInt(controller.getReponseValue()) + 1;
                    this.reponseCarteVitale.getMethod().getOutput().getAsJsonObject("donneescv").addProperty("noBeneficiaireSelectionne", noBeneficiaireSelectionne);

                } catch (Exception e) {
                    logger.error("Impossible de récupérer le numéro du bénéficiaire sélectionné", e);
                }
            } else {
                this.output.getMethod().setCancel(true);
            }

            // Hidden and disposed on both the confirmed and cancelled paths; an exception thrown
            // earlier in this block skips these two calls.
            webview.setVisible(false);
            webview.disposeWebview();
        } catch (TokenException e) {
            logger.error("Impossible d'éxécuter la fonction DVF", e);
            FseException fseExceptionGLOBALE = new FseException(
                    10,
                    "FSE-SERVER",
                    "Erreur générale lors de l'exécution de la fonction DVF",
                    "Impossible de générer un TOKEN : " + e.getMessage()
            );

            this.output.getMethod().setCancel(true);
            this.output.getMethod().getLstException().add(fseExceptionGLOBALE);
        } catch (RequestBuilderException e) {
            logger.error("Impossible d'éxécuter la fonction DVF", e);
            FseException fseExceptionGLOBALE = new FseException(
                    11,
                    "FSE-SERVER",
                    "Erreur générale lors de l'exécution de la fonction DVF",
                    "Impossible de générer l'url d'appel : " + e.getMessage()
            );

            this.output.getMethod().setCancel(true);
            this.output.getMethod().getLstException().add(fseExceptionGLOBALE);
        } catch (Exception e) {
            logger.error("Impossible d'éxécuter la fonction DVF", e);
            FseException fseExceptionGLOBALE = new FseException(
                    12,
                    "FSE-SERVER",
                    "Erreur générale lors de l'exécution de la fonction DVF",
                    e.getMessage()
            );

            this.output.getMethod().setCancel(true);
            this.output.getMethod().getLstException().add(fseExceptionGLOBALE);
        }
    }

    /**
     * Performs no check and always returns true; launchMethod does not read its result.
     */
    private boolean checkParameters() throws Exception {
        logger.info("Vérification des paramètres d'entrée de la fonction");
        return true;
    }

    /**
     * Copies each known key from the input parameters into its field when present, and absent keys
     * keep their defaults. Conversion errors, such as a non-numeric choixBeneficiaire, are caught
     * here and return false, while fields read before the error keep their new values.
     */
    private boolean getParameters() throws Exception {
        logger.info("Récupération des paramètres d'entrée de la fonction");
        boolean ret = true;
        JsonObject parameters = null;

        try {
            parameters = this.input.getMethod().getParameters();
            if (parameters.get("codePorteur") != null) {
                this.codePorteur = parameters.get("codePorteur").getAsString();
            }

            if (parameters.get("choixBeneficiaire") != null) {
                this.choixBeneficiaire = parameters.get("choixBeneficiaire").getAsInt();
            }

            if (parameters.get("choixAutomatique") != null) {
                this.choixAutomatique = parameters.get("choixAutomatique").getAsInt();
            }

            if (parameters.get("masqueErreur") != null) {
                this.masqueErreur = parameters.get("masqueErreur").getAsInt();
            }
        } catch (Exception e) {
            logger.error("Problème de récupération des données d'entrée de la fonctionn", e);
            return false;
        }

        return ret;
    }
}
