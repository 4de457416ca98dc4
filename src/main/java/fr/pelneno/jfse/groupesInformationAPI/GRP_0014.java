/*
 * Turns group 14 into bytes. TypeEmetteurFichier, NoEmetteurFichier and ZoneMessage are written in
 * that order, each as a LG_Bloc length followed by its bytes in the default charset. The whole
 * body then goes after the DebutGroupe(14) header and a LG_Bloc of its total size.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0014 extends GrpInfo {
	// Type emetteur du fichier
	public String TypeEmetteurFichier;
	// Numero emetteur du fichier
	public String NoEmetteurFichier;
	// Zone message
	public String ZoneMessage;

	public GRP_0014() {
		numGroupe = 14;
	}

	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];

		EncodageAPI utilAPI = new EncodageAPI();

		// En-tete
		byte[] entete = utilAPI.DebutGroupe(14);

		tableauChamp.addElement(utilAPI.LG_Bloc(TypeEmetteurFichier.length()));
		tableauChamp.addElement(TypeEmetteurFichier.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(NoEmetteurFichier.length()));
		tableauChamp.addElement(NoEmetteurFichier.getBytes());

		// Unlike the two prefixes above, this one counts encoded bytes rather than characters.
		tableauChamp.addElement(utilAPI.LG_Bloc(ZoneMessage.getBytes().length));
		tableauChamp.addElement(ZoneMessage.getBytes());

		// Six entries, a length and a value for each field; this bound must match the number of
		// elements added above.
		for (int i = 0; i < 6; i++) {
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
		}
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}

}
