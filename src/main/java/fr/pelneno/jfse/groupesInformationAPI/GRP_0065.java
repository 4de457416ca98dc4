/*
 * Encodes group 65 from six strings, written in declaration order, each as a LG_Bloc length
 * followed by its bytes in the default charset. The body is then placed after the DebutGroupe(65)
 * header and a LG_Bloc of its size. Every field is read, so all six must be set before
 * genererGroupe is called, or a NullPointerException is thrown.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0065 extends GrpInfo {

	// Numero d'identification TLA
	public String NoIdentificationTLA;

	// Numero de version logiciel TLA
	public String NoVersionLogicielTLA;

	// Numero de serie TLA
	public String NoSerieTLA;

	// Type fonctionnel TLA
	public String TypeFonctionnelTLA;

	// Entete numero FSE
	public String EnteteNoFSE;

	// Nombre identification facturation
	public String NombreIdentificationFacturation;

	public GRP_0065() {
		numGroupe = 65;
	}

	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];

		EncodageAPI utilAPI = new EncodageAPI();

		// En-tete
		byte[] entete = utilAPI.DebutGroupe(65);

		// These pairs appear in the output in the order they are added here, so moving a pair
		// changes the byte layout.
		tableauChamp.addElement(utilAPI.LG_Bloc(NoIdentificationTLA.length()));
		tableauChamp.addElement(NoIdentificationTLA.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(NoVersionLogicielTLA.length()));
		tableauChamp.addElement(NoVersionLogicielTLA.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(NoSerieTLA.length()));
		tableauChamp.addElement(NoSerieTLA.getBytes());
		
        tableauChamp.addElement(utilAPI.LG_Bloc(TypeFonctionnelTLA.length()));
        tableauChamp.addElement(TypeFonctionnelTLA.getBytes());
        
        tableauChamp.addElement(utilAPI.LG_Bloc(EnteteNoFSE.length()));
        tableauChamp.addElement(EnteteNoFSE.getBytes());
        
        tableauChamp.addElement(utilAPI.LG_Bloc(NombreIdentificationFacturation.length()));
        tableauChamp.addElement(NombreIdentificationFacturation.getBytes());

		// Twelve entries, a length and a value for each of the six fields; the bound must match
		// what was added above, or entries are lost or elementAt throws.
		for (int i = 0; i < 12; i++) {
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
		}
		// The header comes first, then the body length, then the body. For example, six values
		// totalling 30 characters give a body of six LG_Bloc outputs plus 30 bytes.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}

}
