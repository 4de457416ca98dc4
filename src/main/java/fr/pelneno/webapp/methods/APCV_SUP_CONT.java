package fr.pelneno.webapp.methods;

import com.google.gson.Gson;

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

/**
 * Suppression d'un contexte CV
 * 
 */
public class APCV_SUP_CONT implements Method
{
	/** Les paramètres d'entrées */
	private FseIO input								= null;
	/** Les paramètres de sortie */
	private FseIO output							= null;

	/** Nom de la classe / méthode */
	public final static String CLASS_METHOD_NAME = "APCV_SUP_CONT";

	/**
	 * Name the server knows this deletion under; it is sent as the request method name, while
	 * CLASS_METHOD_NAME only labels logs and messages.
	 */
	public static final String APCV_SUP_CONT = "TEL-deleteContexteApCV";

	/**
	 * Set only when a 200 response body parses; stays null on every failure path, which is how
	 * launchMethod tells a server answer from local errors.
	 */
	FseIO reponseServeur							= null;
	private int idJfse								= 0;

	@Override
	public FseIO launchMethod(FseIO input)
	{
		logger.info("Démarrage de la fonction : APCV_SUP_CONT");
		this.input = input;
		// Built before delete() runs, so that delete() can set cancel on it and append its
		// exceptions.
		output = ToolBox.makeFseOutput(input, null, new ArrayList<>());

		boolean checkParam = true;
		boolean getParam = true;
// On lance la fonction seulement si tous les paramètres d'entrées sont Ok
		if (checkParam && getParam) {
			delete();

			// Pas de réponse du serveur : seules les exceptions locales sont affichées
			if (reponseServeur != null) {
				// The server output replaces the local one; server exceptions go after any local
				// ones already in the list.
				output.getMethod().setOutput(reponseServeur.getMethod().getOutput());


				List<FseException> lstExceptionsCV = reponseServeur.getMethod().getLstException();
				for (int i = 0; i < lstExceptionsCV.size(); i++) {
					output.getMethod().getLstException().add(lstExceptionsCV.get(i));
				}
			}
// Appel des exceptions pour affichage
			List<FseException> lstExceptions = output.getMethod().getLstException();
			// Every collected exception, local or from the server, opens its own dialog, one per
			// entry, in list order.
			for (int i = 0; i < lstExceptions.size(); i++) {
				ExceptionsDialog frmExcp = new ExceptionsDialog(lstExceptions.get(i));
				frmExcp.refreshExceptionData();
				frmExcp.setVisible(true);
			}
		}
		return output;
	}

	/**
	 * Suppresion d'un contexte CV
	 * @return true si Ok
	 */
	private boolean delete()
	{
// _______ récupération de l'API
		logger.info("Récupération de la version : " + APCV_SUP_CONT);
		String serverMethodName = APCV_SUP_CONT;
												// Création de la requête json
												// On charge les paramètres d'entrées du client
		FseIO request = ToolBox.makeFseOutput(input, null, new ArrayList<>());
		// The request copies the id and parameters from the input, but the integrator is looked up
		// through the configuration and the service flag is set.
		request.setIdJfse(input.getIdJfse());
		request.setIntegrator(Configuration.getInstance().getFseIntegrator(input.getIntegrator()));
		request.getMethod().setName(serverMethodName);
		request.getMethod().setService(true);
		request.getMethod().setParameters(input.getMethod().getParameters());

		try {
			ResponseObject ro = null;
			TokenResponse token = null;
			// A token is fetched first; no request reaches the server unless the token is free of
			// error.
			token =
					Token.getToken(Configuration.getInstance().getUrlToken(), input.getIdJfse(),
							request.getIntegrator().getKey(), request.getIntegrator().getName());
			if (!token.isError()) {
// Envoi de la requête au serveur
				ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(), token.getToken(), request);

				// Only HTTP 200 is parsed; any other code becomes a code 10 exception and sets
				// cancel.
				if (ro.getHttpCode() == 200) {
// Charger la réponse du serveur en objet json
					try {
						logger.debug(new StringBuilder("Response :").append(ro.getJsonContent()).toString());
						// If parsing throws, reponseServeur stays null and a code 10 exception is
						// added with the HTTP code and error label.
						reponseServeur = new Gson().fromJson(ro.getJsonContent(), FseIO.class);

					} catch (Exception e) {
						logger.error("Impossible de supprimer l'utilisateur", e);
						// Ajout des message d'exceptions générales pour la fenêtre d'exceptions
						FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME, new StringBuilder("Impossible de supprimer l'utilisateur : ").append(ro.getHttpCode()).append(
								" : ").append(ro.getErrorLabel()).toString());
						output.getMethod().setCancel(true);
						output.getMethod().getLstException().add(fseExceptionGLOBALE);
					}
				} else {
					logger.error(new StringBuilder("Impossible de contacter le serveur JFSE : ").append(ro.getHttpCode()).append(" : ").append(ro.getErrorLabel()).toString());
					// Ajout des message d'exceptions générales pour la fenêtre d'exceptions
					FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME, new StringBuilder("Impossible de contacter le serveur JFSE : ").append(ro.getHttpCode())
							.append(" : ").append(ro.getErrorLabel()).toString());
					output.getMethod().setCancel(true);
					output.getMethod().getLstException().add(fseExceptionGLOBALE);
				}
			} else {
				logger.error(new StringBuilder("Impossible de générer un TOKEN : ").append(token.getErrorMessage()).toString());
				// Ajout des message d'exceptions générales pour la fenêtre d'exceptions
				FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME, new StringBuilder("Impossible de générer un TOKEN : ").append(token.getErrorMessage()).toString());
				output.getMethod().setCancel(true);
				output.getMethod().getLstException().add(fseExceptionGLOBALE);
			}
		} catch (TokenException te) {
			// Token failures, thrown or returned, both give code 10; a failed send gives code 11
			// instead.
			logger.error("Impossible d'éxécuter la fonction " + CLASS_METHOD_NAME, te);
			// Ajout des message d'exceptions générales pour la fenêtre d'exceptions
			FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME, new StringBuilder("Impossible de générer un TOKEN : ").append(te.getMessage()).toString());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		} catch (RequestBuilderException rbe) {
			logger.error("Impossible d'éxécuter la fonction " + CLASS_METHOD_NAME, rbe);
			// Ajout des message d'exceptions générales pour la fenêtre d'exceptions
			FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME, new StringBuilder("Impossible de contacter le serveur JFSE : ").append(rbe.getMessage()).toString());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		}

		// True only when a server response was parsed.
		if (reponseServeur != null) {
			return true;
		} else {
			return false;
		}
	}
}
