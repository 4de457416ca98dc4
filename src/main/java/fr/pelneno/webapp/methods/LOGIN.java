package fr.pelneno.webapp.methods;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import fr.pelneno.io.FseException;
import fr.pelneno.io.FseIO;
import fr.pelneno.webapp.Configuration;
import fr.pelneno.webapp.ToolBox;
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
 * Classe LOGIN : implémente l'interface Method
 */
public class LOGIN implements Method {
	/**
	 * fseData transmis par le client
	 */
	private FseIO input = null;
	/**
	 * fseData de retour de la fonction
	 */
	private FseIO output = null;

	/**
	 * Nom du service de la classe
	 */
	public static final String CLASS_METHOD_NAME = "LOGIN";
	/**
	 * Methode fonctionnelle appelé au niveau du serveur
	 */
	public static final String IDE_GET_INFOS_PS = "IDE-getInfoPS";

	// Resultat de la réponse
	FseIO reponseServeur = null;

	// Paramètres d'entrée
	/**
	 * Identifiant du professionnel
	 */
	private String login = "";
	/**
	 * Mot de passe du professionnel
	 */
	private String password = "";
	/**
	 * Idjfse du professionnel
	 */
	private int idjfseDemande = 0;

	/**
	 *
	 * Launch the Method and contact the server
	 *
	 * @param pInput
	 */
	@Override
	public FseIO launchMethod(FseIO pInput) {
		logger.info("Démarrage de la fonction : LOGIN");

		this.input = pInput;

		this.output = ToolBox.makeFseOutput(pInput, null, new ArrayList<FseException>());
		// Initialisation des paramètres d'entrées
		boolean checkParam = true;
		boolean getParam = true;

		try {
			// The booleans returned by checkParameters and getParameters are not read. Only an
			// exception thrown out of them clears getParam.
			checkParameters();
		} catch (Exception e) {
			logger.fatal("Erreur de récupération des paramètres d'entrée (checkParameters)", e);
		}

		try {
			getParameters();
		} catch (Exception e) {
			logger.fatal("Erreur de récupération des paramètres d'entrée (getParameters)", e);
			getParam = false;
		}

		if (checkParam && getParam) {
			this.getInfosPS();

			if (reponseServeur != null) {
				// The output is copied before the exceptions. This loop has no catch, so a
				// response without an exception list throws out of launchMethod.
				this.output.getMethod().setOutput(reponseServeur.getMethod().getOutput());
				List<FseException> lstExceptionsServeur = reponseServeur.getMethod().getLstException();
				// Ajout des exception dans l'output
				for (int i = 0; i < lstExceptionsServeur.size(); i++) {
					output.getMethod().getLstException().add(lstExceptionsServeur.get(i));
				}
			}

		}

		return this.output;
	}

	// -------------------------------------------------------------------------------

	/**
	 *
	 * getInfosPS : Appelle de l'api serveur pour l'authentifiacation du PS
	 *
	 * @return boolean
	 */
	private boolean getInfosPS() {
		logger.info("Récupération des informations du PS : ");

		// Nom du service au niveau serveur
		String methodName = IDE_GET_INFOS_PS;

		// Build the HTTP Request
		FseIO request = ToolBox.makeFseOutput(this.input, null, new ArrayList<FseException>());
		request.setIdJfse(this.input.getIdJfse());

		// The caller's integrator is swapped for the configured one. Its key and name are used for
		// the token request.
		request.setIntegrator(Configuration.getInstance().getFseIntegrator(this.input.getIntegrator()));

		// The server function is IDE-getInfoPS, the same function IDE_INFOS_PS calls, this time
		// with credential parameters.
		request.getMethod().setName(methodName);
		request.getMethod().setService(true);
		// L'idJfse demandé est prioritaire sur le couple login / mot de passe
		if (idjfseDemande != 0) {
			request.getMethod().getParameters().addProperty("idJfse", idjfseDemande);
		} else if (login.length() > 0) {
			request.getMethod().getParameters().addProperty("login", login);
			request.getMethod().getParameters().addProperty("mdp", password);
		}
		try {

			ResponseObject ro = null;
			TokenResponse token = null;

			// The token is requested for the caller's idJfse, not for idjfseDemande.
			token = Token.getToken(Configuration.getInstance().getUrlToken(), this.input.getIdJfse(),
					request.getIntegrator().getKey(), request.getIntegrator().getName());

			if (!token.isError()) {
				ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(), token.getToken(),
						request);

				if (ro.getHttpCode() == 200) {
					try {
						logger.debug(new StringBuilder("Response :").append(ro.getJsonContent()).toString());
						// Get fse object
						reponseServeur = new Gson().fromJson(ro.getJsonContent(), FseIO.class);
					} catch (Exception e) {
						logger.error("Impossible de récupérer les informations du PS", e);
						// Gson returns null for an empty body without throwing. In that case
						// reponseServeur stays null and no exception is added.
						FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
								"Erreur générale lors de l'exécution de la fonction " + LOGIN.CLASS_METHOD_NAME,
								new StringBuilder("Impossible de récupérer les informations du PS : ")
										.append(ro.getHttpCode()).append(" : ").append(ro.getErrorLabel()).toString());
						output.getMethod().setCancel(true);
						output.getMethod().getLstException().add(fseExceptionGLOBALE);
					}
				}
				// if the response Code is not validated (!=200)
				else {
					logger.error(new StringBuilder("Impossible de contacter le serveur JFSE : ").append(ro.getHttpCode())
							.append(" : ").append(ro.getErrorLabel()).toString());
					FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
							"Erreur générale lors de l'exécution de la fonction " + LOGIN.CLASS_METHOD_NAME,
							new StringBuilder("Impossible de contacter le serveur JFSE : ").append(ro.getHttpCode())
									.append(" : ").append(ro.getErrorLabel()).toString());
					output.getMethod().setCancel(true);
					output.getMethod().getLstException().add(fseExceptionGLOBALE);
				}
			} else {
				// Erreur lors de la génération du token : impossible de
				// contacter le serveur JFSE
				logger.error(new StringBuilder("Impossible de générer un TOKEN : ").append(token.getErrorMessage())
						.toString());
				FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
						"Erreur générale lors de l'exécution de la fonction " + LOGIN.CLASS_METHOD_NAME,
						new StringBuilder("Impossible de générer un TOKEN : ").append(token.getErrorMessage())
								.toString());
				output.getMethod().setCancel(true);
				output.getMethod().getLstException().add(fseExceptionGLOBALE);
			}

		} catch (TokenException e) {
			// Erreur lors de la génération du token : impossible de contacter
			// le serveur JFSE
			logger.error("Impossible d'éxécuter la fonction " + LOGIN.CLASS_METHOD_NAME, e);
			FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
					"Erreur générale lors de l'exécution de la fonction " + LOGIN.CLASS_METHOD_NAME,
					new StringBuilder("Impossible de générer un TOKEN : ").append(e.getMessage()).toString());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		} catch (RequestBuilderException e) {
			// Erreur lors de l'envoi de la requête : impossible de contacter
			// le serveur JFSE
			logger.error("Impossible d'éxécuter la fonction " + LOGIN.CLASS_METHOD_NAME, e);
			// Code 11 is used only when sending the request throws. Token and response failures
			// use code 10.
			FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER",
					"Erreur générale lors de l'exécution de la fonction " + LOGIN.CLASS_METHOD_NAME,
					new StringBuilder("Impossible de contacter le serveur JFSE : ").append(e.getMessage()).toString());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		}

		if (reponseServeur != null) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 *
	 * checkParameters : Vérifie la présence des paramètres d'entrée
	 *
	 * @return false en cas d'erreur
	 * @throws Exception
	 */
	private boolean checkParameters() throws Exception {
		boolean returnValue = true;

		// INFO : Pas de paramètres d'entrées

		return returnValue;
	}

	// -------------------------------------------------------------------------------
	/**
	 *
	 * getParameters : Récupérations des paramètres d'entrée
	 *
	 * @return false en cas d'erreur
	 * @throws Exception
	 */
	private boolean getParameters() throws Exception {
		boolean returnValue = true;
		logger.info("Récupération des paramètres d'entrée de la fonction");
		try {
			JsonObject parameters = this.input.getMethod().getParameters();
			// A JSON null value comes back as JsonNull, not as Java null. getAsInt then throws, as
			// it does on a non-numeric value such as "abc", and the catch below returns false.
			if (parameters.get("idJfse") != null) {
				idjfseDemande = parameters.get("idJfse").getAsInt();
			}
			if (parameters.get("login") != null) {
				login = parameters.get("login").getAsString();
			}
			if (parameters.get("mdp") != null) {
				password = parameters.get("mdp").getAsString();
			}
		} catch (Exception e) {
			// The fields are read in the order idJfse, login, mdp. Any field read before the
			// failing one keeps its new value.
			logger.error("Problème de récupération des données d'entrée de la fonctionn", e);
			returnValue = false;
		}

		return returnValue;
	}
}
