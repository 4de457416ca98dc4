// Remplace les objets d'échange du client ApCV de Cegedim (com.cegedim.clm.apcv.models.dto), qu'aucun dépôt ne
// sert : résultat d'une authentification, d'une restitution ou d'une destruction de contexte ApCV (voir APCVClient).
package com.cegedim.clm.apcv.models.dto;

import com.cegedim.clm.apcv.models.ContexteAPCV;
import com.cegedim.clm.apcv.models.UtilisateurAPCV;

import java.io.Serializable;
import java.math.BigInteger;

public class APCVResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private BigInteger codeStatut;
	private ContexteAPCV contexte;
	private UtilisateurAPCV utilisateur;
	private String erreurCode;
	private String erreurMessage;
	private String erreurDetailCode;
	private String erreurDetailLabel;
	private String logIn;
	private String logOut;

	public BigInteger getCodeStatut() {
		return codeStatut;
	}

	public void setCodeStatut(BigInteger codeStatut) {
		this.codeStatut = codeStatut;
	}

	public ContexteAPCV getContexte() {
		return contexte;
	}

	public void setContexte(ContexteAPCV contexte) {
		this.contexte = contexte;
	}

	public UtilisateurAPCV getUtilisateur() {
		return utilisateur;
	}

	public void setUtilisateur(UtilisateurAPCV utilisateur) {
		this.utilisateur = utilisateur;
	}

	public String getErreurCode() {
		return erreurCode;
	}

	public void setErreurCode(String erreurCode) {
		this.erreurCode = erreurCode;
	}

	public String getErreurMessage() {
		return erreurMessage;
	}

	public void setErreurMessage(String erreurMessage) {
		this.erreurMessage = erreurMessage;
	}

	public String getErreurDetailCode() {
		return erreurDetailCode;
	}

	public String getErreurDetailLabel() {
		return erreurDetailLabel;
	}

	public String getLogIn() {
		return logIn;
	}

	public void setLogIn(String logIn) {
		this.logIn = logIn;
	}

	public String getLogOut() {
		return logOut;
	}

	public void setLogOut(String logOut) {
		this.logOut = logOut;
	}
}
