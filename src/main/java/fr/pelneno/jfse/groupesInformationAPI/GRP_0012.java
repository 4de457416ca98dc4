/*
 * Serializes a file description into one byte block for group 12: the file date and name, the
 * total number of batches and their total length, the application, and the recipient type and
 * number. Each field becomes an LG_Bloc length prefix followed by its bytes, behind the
 * DebutGroupe(12) header and a body-length prefix. No display labels are registered. All seven
 * fields start as null and must be set before genererGroupe is called.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0012 extends GrpInfo {

	public GRP_0012() {
		numGroupe = 12;
	}

	public String DateFichier;
	public String NomFichier;
	public String NombreTotalLotsDansFichier;
	public String LongueurTotaleDesLots;
	public String Application;
	public String TypeDestinataire;
	public String NoDestinataire;

	/**
	 * Genere la chaine correspondant au contenu du bloc (champ)
	 * 
	 * @return le tableau contenant le futur contenu du bloc
	 */
	@Override
	public byte[] genererGroupe() {
		// This must match the seven prefix/value pairs added below, because the loop reads exactly
		// nbChamp * 2 entries.
		int nbChamp = 7; // nombre de champ à sérialiser

		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(12);

		tableauChamp.addElement(utilAPI.LG_Bloc(DateFichier.length()));
		tableauChamp.addElement(DateFichier.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NomFichier.length()));
		tableauChamp.addElement(NomFichier.getBytes());
		tableauChamp
				.addElement(utilAPI.LG_Bloc(NombreTotalLotsDansFichier.length()));
		tableauChamp.addElement(NombreTotalLotsDansFichier.getBytes());
		tableauChamp
				.addElement(utilAPI.LG_Bloc(LongueurTotaleDesLots.length()));
		tableauChamp.addElement(LongueurTotaleDesLots.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(Application.length()));
		tableauChamp.addElement(Application.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(TypeDestinataire.length()));
		tableauChamp.addElement(TypeDestinataire.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoDestinataire.length()));
		tableauChamp.addElement(NoDestinataire.getBytes());

		for (int i = 0; i < nbChamp * 2; i++) {
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
		}
		// Ajout des oct et oct2 et calcul de la taille
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI
				.LG_Bloc(out.length)), out);

		// The output is the header, then a prefix for the body length, then the seven fields. The
		// body length excludes the header and that prefix itself.
		return out;
	}

}
