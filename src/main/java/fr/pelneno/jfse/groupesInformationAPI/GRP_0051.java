/*
 * Encodes group 51. TypeApplication and VersionLogiciel go in as text, and DonneesBinaire goes in
 * as the bytes decoded from its Base64 form, each after a LG_Bloc length. The body is then
 * preceded by the DebutGroupe(51) header and its own length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0051 extends GrpInfo {

	// Type d'application
	public String TypeApplication;

	// Version logiciel
	public String VersionLogiciel;

	// Donnees binaires
	public String DonneesBinaire;

	public GRP_0051() {
		numGroupe = 51;
	}

	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		byte[] out = new byte[0];

		EncodageAPI utilAPI = new EncodageAPI();

		// En-tete
		byte[] entete = utilAPI.DebutGroupe(51);

		tableauChamp.addElement(utilAPI.LG_Bloc(TypeApplication.length()));
		tableauChamp.addElement(TypeApplication.getBytes());
		
		tableauChamp.addElement(utilAPI.LG_Bloc(VersionLogiciel.length()));
		tableauChamp.addElement(VersionLogiciel.getBytes());
		
		Base64 b64 = new Base64();        
		// The binary payload travels as Base64 text in the field; the decoded array sets both the
		// value and its length block.
		byte[] bufb64 = b64.decode(DonneesBinaire);

		tableauChamp.addElement(utilAPI.LG_Bloc(bufb64.length));
		tableauChamp.addElement(bufb64);
        
		// Six entries, two per field; this bound must track the elements added above.
		for (int i = 0; i < 6; i++) {
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
		}
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}

}
