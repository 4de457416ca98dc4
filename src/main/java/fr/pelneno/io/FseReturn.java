package fr.pelneno.io;

/**
 * Mode de retour du flux FseIO (JSON) : 4 = écriture de la sortie dans le fichier fileName.
 */
public class FseReturn {
	private int mode = 0;
	private String fileName = "";

	public int getMode() {
		return mode;
	}

	public String getFileName() {
		return fileName;
	}
}
