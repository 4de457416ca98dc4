/*
 * Wraps a service response into a serializable result holding a status code, a context and a user
 * on success, or an error otherwise. The constructor reads the response's return object first. It
 * then chooses between the success fields and an exception. Log strings are copied the same way
 * whatever the outcome.
 */
package fr.pelneno.fse.apCv;

import fr.pelneno.teleservices.ApCVResponse;

import java.io.Serializable;

public class ApCV implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private ContexteApCV contexte = null;
	private UtilisateurApCV utilisateur = null;
	/**
	 * A null status in the response leaves this at 0, yet the constructor still takes the error
	 * branch, so 0 alone does not prove contexte or utilisateur were set.
	 */
	private int codeStatut = 0;
	private ExceptionApCV exception = null;
	private String logIn = "";
	private String logOut = "";
	
	public ApCV() {
		
	}
	
	public ApCV(ApCVResponse repVal) {
		if(repVal.getReturnObject()!=null) {
			if(repVal.getReturnObject().getCodeStatut()!=null)
				this.codeStatut = repVal.getReturnObject().getCodeStatut().intValue();
			// Only status 0 counts as success; any other value, or a null status, falls to the
			// else branch, where an exception is recorded only if the response carries one, so
			// status 3 with no exception leaves contexte, utilisateur and exception all null.
			if(repVal.getReturnObject().getCodeStatut()!=null && repVal.getReturnObject().getCodeStatut().intValue()==0) {
				if(repVal.getReturnObject().getContexte()!=null)
					this.contexte = new ContexteApCV(repVal.getReturnObject().getContexte());
				if(repVal.getReturnObject().getUtilisateur()!=null)
					this.utilisateur = new UtilisateurApCV(repVal.getReturnObject().getUtilisateur());
			}else {
				if(repVal.getException()!=null)
					this.exception = new ExceptionApCV(repVal.getException().getCodeErreur(), repVal.getException().getMessage());
			}							
		}else {
			// With no return object at all, the generic exception is wrapped, which fixes the
			// error code to "99".
			this.exception = new ExceptionApCV(repVal.getGenericException());
		}
		
		// Reached on every path, success or failure.
		this.logIn = repVal.getLogIn();
		this.logOut = repVal.getLogOut();
	}

	public ContexteApCV getContexte() {
		return contexte;
	}

	public void setContexte(ContexteApCV contexte) {
		this.contexte = contexte;
	}

	public UtilisateurApCV getUtilisateur() {
		return utilisateur;
	}

	public void setUtilisateur(UtilisateurApCV utilisateur) {
		this.utilisateur = utilisateur;
	}

	/**
	 * Declared as Exception, so a caller needs a cast to ExceptionApCV to read getCodeErreur.
	 */
	public Exception getException() {
		return exception;
	}

	public void setException(ExceptionApCV exception) {
		this.exception = exception;
	}
	
	public void setLogIn(String logIn) {
		this.logIn=logIn;
	}
	
	public void setLogOut(String logOut) {
		this.logOut = logOut;
	}

	public String getLogIn() {
		return logIn;
	}

	public String getLogOut() {
		return logOut;
	}
}
