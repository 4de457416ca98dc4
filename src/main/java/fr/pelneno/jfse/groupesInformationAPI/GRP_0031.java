/*
 * Serialises group 31 from ten string fields, in declaration order, each as a LG_Bloc length
 * followed by its bytes in the default charset. The resulting body goes after the DebutGroupe(31)
 * header and a LG_Bloc of its total length. genererGroupe reads every field, so all ten must be
 * set before it is called, or a NullPointerException results.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0031 extends GrpInfo {
	// Numero ARL
	public String NoARL;
	// Date creation ARL
	public String DateCreationARL;
	// type numero emetteur du lot
	public String TypeNoEmetteurLot;
	// numero emetteur du lot
	public String NoEmetteurLot;
	// numero destinataire
	public String NoDestinataire;
	// numero reference lot
	public String NoReferenceLot;
	// date du lot
	public String DateLot;
	// type code traitement
	public String TypeCodeTraitement;
	// code traitement
	public String CodeTraitement;
	// libelle code traitement
	public String LibelleCodeTraitement;

	public GRP_0031() {
		numGroupe = 31;
	}

	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];

		EncodageAPI utilAPI = new EncodageAPI();

		// En-tete
		byte[] entete = utilAPI.DebutGroupe(31);

		tableauChamp.addElement(utilAPI.LG_Bloc(NoARL.length()));
		tableauChamp.addElement(NoARL.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(DateCreationARL.length()));
		tableauChamp.addElement(DateCreationARL.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(TypeNoEmetteurLot.length()));
		tableauChamp.addElement(TypeNoEmetteurLot.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(NoEmetteurLot.length()));
		tableauChamp.addElement(NoEmetteurLot.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(NoDestinataire.length()));
		tableauChamp.addElement(NoDestinataire.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(NoReferenceLot.length()));
		tableauChamp.addElement(NoReferenceLot.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(DateLot.length()));
		tableauChamp.addElement(DateLot.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(TypeCodeTraitement.length()));
		tableauChamp.addElement(TypeCodeTraitement.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(CodeTraitement.length()));
		tableauChamp.addElement(CodeTraitement.getBytes());

		// This prefix is taken from the encoded bytes, so it matches what is written even when a
		// character takes more than one byte.
		tableauChamp.addElement(utilAPI.LG_Bloc(LibelleCodeTraitement.getBytes().length));
		tableauChamp.addElement(LibelleCodeTraitement.getBytes());

		// Twenty entries, two per field. If a field is added or removed, this bound must change,
		// or entries are dropped or elementAt throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 20; i++) {
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
		}
		// Example: if the ten values total 60 characters, out already holds ten LG_Bloc outputs
		// plus 60 bytes, and that whole size is what gets encoded here.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}

}
