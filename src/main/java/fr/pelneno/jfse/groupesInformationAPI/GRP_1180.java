/*
 * Holds the seven string fields of group 1180 and serializes them in declaration order, each as a
 * LG_Bloc length block and then its bytes, framed by the DebutGroupe header and a length block of
 * the whole body. The constructor registers display labels with the base class and sets every
 * field to "", so genererGroupe can run on a fresh object and writes zero-length fields for
 * anything left unset.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1180 extends GrpInfo {
	public String IndicateurParcoursDeSoins;
	public String TopMedecinTraitant;
	public String NoIdentificationMedecinAyantOriente;
	public String ClefNoIdentificationMedecinAyantOriente;
	public String NomIdentificationMedecinAyantOriente;
	public String PrenomIdentificationMedecinAyantOriente;
	public String OptionDeCoordination;
	
	/**
	 * These labels go to setFieldName, one per field, in the same order as the fields are encoded.
	 */
	private String[] fieldsName = { "IPS         ", 
			"Top MT", 
			"No Ident PS ", 
			"Clé PS      ", 
			"Nom PS", 
			"Prénom PS", 
			"Opt coord."};

	public GRP_1180() {
		numGroupe = 1180;
		super.setFieldName(fieldsName);

		IndicateurParcoursDeSoins = "";
		TopMedecinTraitant = "";
		NoIdentificationMedecinAyantOriente = "";
		ClefNoIdentificationMedecinAyantOriente ="";
		NomIdentificationMedecinAyantOriente = "";
		PrenomIdentificationMedecinAyantOriente = "";
		OptionDeCoordination = "";
	}

	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(1180);
		
		tableauChamp.addElement(utilAPI.LG_Bloc(IndicateurParcoursDeSoins.length()));
		tableauChamp.addElement(IndicateurParcoursDeSoins.getBytes());
		
		tableauChamp.addElement(utilAPI.LG_Bloc(TopMedecinTraitant.length()));
		tableauChamp.addElement(TopMedecinTraitant.getBytes());
		
		tableauChamp.addElement(utilAPI.LG_Bloc(NoIdentificationMedecinAyantOriente.length()));
		tableauChamp.addElement(NoIdentificationMedecinAyantOriente.getBytes());
		
		tableauChamp.addElement(utilAPI.LG_Bloc(ClefNoIdentificationMedecinAyantOriente.length()));
		tableauChamp.addElement(ClefNoIdentificationMedecinAyantOriente.getBytes());
		
		// The two name fields count encoded bytes rather than chars, so accented letters such as
		// é, which take more than one byte in many charsets, still give a length that matches the
		// bytes written.
		tableauChamp.addElement(utilAPI.LG_Bloc(NomIdentificationMedecinAyantOriente.getBytes().length));
		tableauChamp.addElement(NomIdentificationMedecinAyantOriente.getBytes());
		
		tableauChamp.addElement(utilAPI.LG_Bloc(PrenomIdentificationMedecinAyantOriente.getBytes().length));
		tableauChamp.addElement(PrenomIdentificationMedecinAyantOriente.getBytes());
		
		tableauChamp.addElement(utilAPI.LG_Bloc(OptionDeCoordination.length()));
		tableauChamp.addElement(OptionDeCoordination.getBytes());

		// Fourteen entries, two for each of the seven fields.
		for (int i = 0; i < 14; i++)
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));

		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}

}
