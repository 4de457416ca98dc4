/*
 * Wraps the single EnteteFichierFSE string as group 20. Its LG_Bloc length and its bytes form the
 * body, which follows the DebutGroupe(20) header and the body's own length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0020 extends GrpInfo {

	// Entete du fichier FSE
	public String EnteteFichierFSE;

	public GRP_0020() {
		numGroupe = 20;
	}

	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];

		EncodageAPI utilAPI = new EncodageAPI();

		// En-tete
		byte[] entete = utilAPI.DebutGroupe(20);

		// The field must be set before this call, since a null makes length() throw
		// NullPointerException.
		tableauChamp.addElement(utilAPI.LG_Bloc(EnteteFichierFSE.length()));
		tableauChamp.addElement(EnteteFichierFSE.getBytes());

		// Two entries: the length block and the value.
		for (int i = 0; i < 2; i++) {
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
		}
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}

}
