/*
 * Checked exception carrying a string error code and its own message; wrapping another exception
 * fixes the code to "99" and keeps only that exception's message.
 */
package fr.pelneno.fse.apCv;

public class ExceptionApCV extends Exception {
	
	private static final long serialVersionUID = 1L;
	private String codeErreur = "0";
	private String message = "";
	
	public ExceptionApCV(String code, String message) {
		this.codeErreur = code;
		this.message = message;	
	}
	
	public ExceptionApCV(Exception genericException) {
		this.codeErreur = "99";
		this.message = genericException.getMessage();
	}

	public String getCodeErreur() {
		return codeErreur;
	}

	@Override
	public String getMessage() {
		return message;
	}
}
