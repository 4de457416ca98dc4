// Remplace un objet d'échange du client ApCV de Cegedim : résultat de signerVitale (voir APCVClient).
package com.cegedim.clm.apcv.models.dto;

import java.io.Serializable;
import java.math.BigInteger;

public class APCVSignerVitaleResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private BigInteger codeStatut;
	private BigInteger occurrence;
	private byte[] signatureFSE;
	private byte[] signatureDRE;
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

	public BigInteger getOccurrence() {
		return occurrence;
	}

	public void setOccurrence(BigInteger occurrence) {
		this.occurrence = occurrence;
	}

	public byte[] getSignatureFSE() {
		return signatureFSE;
	}

	public void setSignatureFSE(byte[] signatureFSE) {
		this.signatureFSE = signatureFSE;
	}

	public byte[] getSignatureDRE() {
		return signatureDRE;
	}

	public void setSignatureDRE(byte[] signatureDRE) {
		this.signatureDRE = signatureDRE;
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
