package fr.pelneno.jfse.appCv;

/**
 * Holds one NFC read result: the decoded text, which stays empty until a read succeeds, and an
 * error code that starts at 0, the value NfcToRead uses for success.
 */
public class RetourNFC {
	private String chaineOutput = "";
	private int codeErreur = 0;

	public RetourNFC() {
	}

	public String getChaineOutput() {
		return chaineOutput;
	}

	public void setChaineOutput(String chaineOutput) {
		this.chaineOutput = chaineOutput;
	}

	public int getCodeErreur() {
		return codeErreur;
	}

	public void setCodeErreur(int codeErreur) {
		this.codeErreur = codeErreur;
	}
}
