/*
 * Serializes a batch envelope into one byte block for group 13: the syntax, the sender type and
 * number, the recipient, the batch reference, the flow type and the message subject header.
 * genererGroupe writes each field as an LG_Bloc length prefix followed by its bytes, in
 * declaration order, behind the DebutGroupe(13) header and a body-length prefix. The fields start
 * as null, so all seven must be set before serialization.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0013 extends GrpInfo {

	public GRP_0013() {
		numGroupe = 13;
		// The seven labels are matched to the fields by position, following the order in which
		// genererGroupe writes them.
		super.setFieldName(fieldsName);
	}

	public String SyntaxeUtilisee;
	public String TypeEmetteurLot;
	public String NoEmetteurLot;
	public String DestinataireLot;
	public String ReferenceLot;
	public String TypeFlux;
	public String EnteteSujetMessageFSE;

	private String[] fieldsName = { "Syntaxe util", "Typ emet lot",
			"Emetteur lot", "Dest. lot", "Ref. lot FSE", "Type flux",
			"header msg" };

	/**
	 * Genere la chaine correspondant au contenu du bloc (champ)
	 * 
	 * @return le tableau contenant le futur contenu du bloc
	 */
	@Override
	public byte[] genererGroupe() {
		int nbChamp = 7; // nombre de champ à sérialiser

		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(13);

		tableauChamp.addElement(utilAPI.LG_Bloc(SyntaxeUtilisee.length()));
		tableauChamp.addElement(SyntaxeUtilisee.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(TypeEmetteurLot.length()));
		tableauChamp.addElement(TypeEmetteurLot.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoEmetteurLot.length()));
		tableauChamp.addElement(NoEmetteurLot.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(DestinataireLot.length()));
		tableauChamp.addElement(DestinataireLot.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(ReferenceLot.length()));
		tableauChamp.addElement(ReferenceLot.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(TypeFlux.length()));
		tableauChamp.addElement(TypeFlux.getBytes());
		// Like every prefix in this group, this one uses length() in characters. It equals the
		// getBytes() length only when each character encodes to a single byte in the platform
		// default charset.
		tableauChamp
				.addElement(utilAPI.LG_Bloc(EnteteSujetMessageFSE.length()));
		tableauChamp.addElement(EnteteSujetMessageFSE.getBytes());

		for (int i = 0; i < nbChamp * 2; i++) {
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
		}
		// Ajout des oct et oct2 et calcul de la taille
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI
				.LG_Bloc(out.length)), out);

		// The returned block is the header, then the body length, then the seven prefixed fields.
		return out;
	}

}
