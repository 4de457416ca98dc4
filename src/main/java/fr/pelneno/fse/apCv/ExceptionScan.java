/*
 * Checked exception with an int code and a message, both changeable through setters; wrapping
 * another exception sets the code to 99 and keeps only its message.
 */
package fr.pelneno.fse.apCv;

public class ExceptionScan extends Exception {

	private static final long serialVersionUID = 1L;
	private int codeErreur = 0;
	private String message = "";
	
	public ExceptionScan(int code, String message) {
		this.codeErreur = code;
		this.message = message;	
	}
	
	public ExceptionScan(Exception genericException) {
		this.codeErreur = 99;
		this.message = genericException.getMessage();
	}

	public int getCodeErreur() {
		return codeErreur;
	}

	public void setCodeErreur(int codeErreur) {
		this.codeErreur = codeErreur;
	}

	/**
	 * Returns this class's own field, so values set through setMessage are what callers see.
	 */
	@Override
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
	
}
