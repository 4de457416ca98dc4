/*
 * Serializes a batch's billing information into one byte block for group 8. It covers the software
 * approval number, the billing PS ID and key, the structure name, the situation number, the file
 * sender type and number, and the batch date, reference and FSE count. genererGroupe writes each
 * field as an LG_Bloc length prefix followed by its bytes, joins them in declaration order, and
 * puts the DebutGroupe(8) header and a body-length prefix in front. The ten labels passed to the
 * parent follow the same order.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0008 extends GrpInfo {

	public GRP_0008() {
		numGroupe = 8;
		super.setFieldName(fieldsName);
	}

	/**
	 * Every field here defaults to "", so a field left unset still serializes without error. For
	 * example, an empty NoLot becomes LG_Bloc(0) followed by no bytes.
	 */
	public String NoAgrementLogiciel = "";
	public String NoIdentificationPS_Facturation = "";
	public String ClefNoIdentificationPS_Facturation = "";

	public String NomOuRaisonSocialeStructure = "";
	public String NoLogiqueSituationExercice = "";
	public String TypeEmetteurFichier = "";
	public String NoEmetteurFichier = "";
	public String DateLot = "";
	public String NoLot = "";
	public String NombreFSE = "";

	private String[] fieldsName = { "No agrement ", "No fact. PS ",
			"Cle fact. PS", "Nom       ", "No situation", "Type Emett. ",
			"No emetteur", "Date lot", "Ref lot FSE", "Nbre FSE" };

	/**
	 * Genere la chaine correspondant au contenu du bloc (champ)
	 * 
	 * @return le tableau contenant le futur contenu du bloc
	 */
	@Override
	public byte[] genererGroupe() {
		// The loop below reads nbChamp * 2 entries, so this value must stay equal to the ten
		// prefix/value pairs added. Adding a field means raising it.
		int nbChamp = 10; // nombre de champ à sérialiser

		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(8);

		tableauChamp.addElement(utilAPI.LG_Bloc(NoAgrementLogiciel.length()));
		tableauChamp.addElement(NoAgrementLogiciel.getBytes());
		tableauChamp.addElement(utilAPI
				.LG_Bloc(NoIdentificationPS_Facturation.length()));
		tableauChamp.addElement(NoIdentificationPS_Facturation.getBytes());
		tableauChamp.addElement(utilAPI
				.LG_Bloc(ClefNoIdentificationPS_Facturation.length()));
		tableauChamp.addElement(ClefNoIdentificationPS_Facturation.getBytes());
		// The name prefix uses the encoded byte length, so it stays consistent with the bytes
		// written when the name contains multibyte characters in the default charset. The other
		// fields here are measured in characters.
		tableauChamp.addElement(utilAPI
				.LG_Bloc(NomOuRaisonSocialeStructure.getBytes().length));
		tableauChamp.addElement(NomOuRaisonSocialeStructure.getBytes());
		tableauChamp.addElement(utilAPI
				.LG_Bloc(NoLogiqueSituationExercice.length()));
		tableauChamp.addElement(NoLogiqueSituationExercice.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(TypeEmetteurFichier.length()));
		tableauChamp.addElement(TypeEmetteurFichier.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoEmetteurFichier.length()));
		tableauChamp.addElement(NoEmetteurFichier.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(DateLot.length()));
		tableauChamp.addElement(DateLot.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoLot.length()));
		tableauChamp.addElement(NoLot.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NombreFSE.length()));
		tableauChamp.addElement(NombreFSE.getBytes());

		for (int i = 0; i < nbChamp * 2; i++) {
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
		}
		// Ajout des oct et oct2 et calcul de la taille
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI
				.LG_Bloc(out.length)), out);

		// The returned block is the header, then the body length prefix, then the ten fields. The
		// outer prefix counts only the field prefixes and values that follow it.
		return out;
	}

}
