/*
 * Deletes a user on the server through one service request whose target id comes from the idJfse
 * input parameter. launchMethod builds the output envelope and reads the parameters, and only when
 * reading succeeds does it call delete. delete gets a token, sends the request and keeps the
 * parsed reply in reponseServeur. When there is a reply, its output is copied over and its
 * exceptions are appended; token, HTTP or parse failures instead add an FseException and set
 * cancel. Each collected exception is then shown in its own dialog before the output is returned.
 */
package fr.pelneno.webapp.methods;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import fr.pelneno.io.FseException;
import fr.pelneno.io.FseIO;
import fr.pelneno.webapp.Configuration;
import fr.pelneno.webapp.ToolBox;
import fr.pelneno.webapp.forms.ExceptionsDialog;
import fr.pelneno.webapp.methods.interfaces.Method;
import fr.pelneno.webapp.security.RequestBuilder;
import fr.pelneno.webapp.security.RequestBuilderException;
import fr.pelneno.webapp.security.ResponseObject;
import fr.pelneno.webapp.security.Token;
import fr.pelneno.webapp.security.TokenException;
import fr.pelneno.webapp.security.TokenResponse;

import java.util.ArrayList;
import java.util.List;

public class USR_SUP implements Method {

    private FseIO input = null;
    private FseIO output = null;
    public static final String CLASS_METHOD_NAME = "USR_SUP";

    /**
     * Name of the server action that delete places in the request's method name.
     */
    public static final String USR_SUP_DELETE = "IDE-deleteUtilisateur";

    FseIO reponseServeur = null;

    /**
     * Id of the user to delete. It stays 0 when the input has no idJfse, and 0 is then sent as
     * idUtilisateur.
     */
    private int idJfse = 0;

    @Override
    public FseIO launchMethod(FseIO input) {

        logger.info("Démarrage de la fonction : " + CLASS_METHOD_NAME);
        this.input = input;
        output = ToolBox.makeFseOutput(input, null, new ArrayList<>());

        boolean checkParam = true;
        boolean getParam = true;

        try {
            checkParameters();
        } catch (Exception e) {
            logger.fatal("Erreur de récupération des paramètres d'entrée (checkParameters)", e);
        }

        try {
            // Unlike the checkParameters result, this return value gates the delete call, so a
            // parse failure skips the server request and the dialogs.
            getParam = getParameters();
        } catch (Exception e) {
            logger.fatal("Erreur de récupération des paramètres d'entrée (getParameters)", e);
            getParam = false;
        }
        // Si pas de problème, on continue
        if (checkParam && getParam) {
            delete();

            // Pas de réponse du serveur : les erreurs sont déjà dans l'output global
            if (reponseServeur != null) {
                // The server output replaces the local one as it is, with no unwrapping of its
                // content.
                output.getMethod().setOutput(reponseServeur.getMethod().getOutput());
                // Server-side exceptions are appended after any exceptions that delete added
                // locally.
                List<FseException> lstExceptionsCV = reponseServeur.getMethod().getLstException();
                for (int i = 0; i < lstExceptionsCV.size(); i++) {
                    output.getMethod().getLstException().add(lstExceptionsCV.get(i));
                }
            }

            List<FseException> lstExceptions = output.getMethod().getLstException();
            // Opens one dialog per collected exception, in list order. These dialogs are shown
            // without the positioning call used in TLA.
            for (int i = 0; i < lstExceptions.size(); i++) {
                ExceptionsDialog frmExcp = new ExceptionsDialog(lstExceptions.get(i));
                frmExcp.refreshExceptionData();
                frmExcp.setVisible(true);
            }
        }

        return output;
    }

    
    /**
     * Sends the delete action in service mode and stores the parsed reply in reponseServeur. It
     * returns true only when a 200 reply parsed into FseIO.
     */
    private boolean delete() {

        logger.info("Récupération de la version : " + USR_SUP_DELETE);

        String serverMethodName = USR_SUP_DELETE;

        FseIO request = ToolBox.makeFseOutput(this.input, null, new ArrayList<>());
        // The token is tied to the envelope's idJfse, while the user being deleted is the idJfse
        // field read from the parameters; the two values need not be the same.
        request.setIdJfse(this.input.getIdJfse());
        request.setIntegrator(Configuration.getInstance().getFseIntegrator(this.input.getIntegrator()));
        request.getMethod().setName(serverMethodName);
        request.getMethod().setService(true);
        JsonObject json = new JsonObject();
        
        json.addProperty("idUtilisateur", idJfse);
        // The payload goes into the request's output object, not its parameters. With idJfse 42 it
        // reads {"deleteUtilisateur":{"idUtilisateur":42}}.
        request.getMethod().getOutput().add("deleteUtilisateur", json);
       try {
            ResponseObject ro = null;
            TokenResponse token = null;
            token = Token.getToken(Configuration.getInstance().getUrlToken(), this.input.getIdJfse(),
                    request.getIntegrator().getKey(), request.getIntegrator().getName());
            if (!token.isError()) {
                ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(), token.getToken(), request);
                // réponse 200
                if (ro.getHttpCode() == 200) {
                    try {
                        logger.debug(new StringBuilder("Response :").append(ro.getJsonContent()).toString());
                        // A body that cannot be mapped to FseIO falls into the catch below, which
                        // leaves reponseServeur null.
                        reponseServeur = new Gson().fromJson(ro.getJsonContent(), FseIO.class);
                    } catch (Exception e) {
                        logger.error("Impossible de supprimer l'utilisateur", e);
                        FseException fseExceptionGLOBALE = null;
                        fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
                                "Erreur générale lors de l'exécution de la fonction USR_SUP",
                                "Impossible de supprimer l'utilisateur : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
                        output.getMethod().setCancel(true);
                        output.getMethod().getLstException().add(fseExceptionGLOBALE);
                    }
                } else {
                    // A reply that arrives with any status other than 200 is reported as the
                    // server being unreachable, with its code and error label.
                    logger.error("Impossible de contacter le serveur JFSE : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
                    FseException fseExceptionGLOBALE = null;
                    fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
                            "Erreur générale lors de l'exécution de la fonction USR_SUP",
                            "Impossible de contacter le serveur JFSE : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
                    output.getMethod().setCancel(true);
                    output.getMethod().getLstException().add(fseExceptionGLOBALE);
                }
            } else {
                logger.error("Impossible de générer un TOKEN : " + token.getErrorMessage());
                FseException fseExceptionGLOBALE = null;
                fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
                        "Erreur générale lors de l'exécution de la fonction USR_SUP",
                        "Impossible de générer un TOKEN : " + token.getErrorMessage());
                output.getMethod().setCancel(true);
                output.getMethod().getLstException().add(fseExceptionGLOBALE);
            }
        } catch (TokenException e) {
            logger.error("Impossible d'éxécuter la fonction USR_SUP", e);
            FseException fseExceptionGLOBALE = null;
            fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
                    "Erreur générale lors de l'exécution de la fonction USR_SUP",
                    "Impossible de générer un TOKEN : " + e.getMessage());
            output.getMethod().setCancel(true);
            output.getMethod().getLstException().add(fseExceptionGLOBALE);
        } catch (RequestBuilderException e) {
            logger.error("Impossible d'éxécuter la fonction USR_SUP", e);
            FseException fseExceptionGLOBALE = null;
            // Code 11 marks request-sending failures, while the token, status and parse failures
            // above use code 10.
            fseExceptionGLOBALE = new FseException(11, "FSE-SERVER",
                    "Erreur générale lors de l'exécution de la fonction USR_SUP",
                    "Impossible de contacter le serveur JFSE : " + e.getMessage());
            output.getMethod().setCancel(true);
            output.getMethod().getLstException().add(fseExceptionGLOBALE);
        }

        // launchMethod does not use this result; it checks reponseServeur itself.
        if (reponseServeur != null) {
            return true;
        } else {
            return false;
        }
    }
    
  
    
    /**
     * No rule is enforced; the method returns true on every call.
     */
    private boolean checkParameters() throws Exception {
        boolean boolCheckParameters = false;
        boolCheckParameters = true;
        return boolCheckParameters;
    }

    /**
     * Reads only idJfse from the input parameters. A value that is not numeric is caught here and
     * makes the method return false.
     */
    private boolean getParameters() throws Exception {
        logger.info("Récupération des paramètres d'entrée de la fonction");
        try {
            JsonObject parameters = input.getMethod().getParameters();
            if (parameters.get("idJfse") != null) {
                idJfse = parameters.get("idJfse").getAsInt();
            }

            return true;
        } catch (Exception e) {
            logger.error("Problème de récupération des données d'entrée de la fonctionn", e);
            return false;
        }
    }
}
