/*
 * Serializes group 1310 from five string fields, each written as a LG_Bloc length and then its
 * bytes in declaration order, placed behind the DebutGroupe header and a length block of the body.
 * The constructor also passes one display label per field to the base class, while the fields
 * themselves start null and must be set before genererGroupe.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1310 extends GrpInfo {
	public String CodeRegime;
	public String CaisseGestionnaire;
	public String CentreGestionnaire;
	public String CodeOrganismeDestinataire;
	public String CodeCentreInformatique;
	private String fieldsName[]={"Code régime ","Caisse gest.","Centre gest.","Orga. dest.","Centre info."};

	public GRP_1310() {
		numGroupe = 1310;
		super.setFieldName(fieldsName);
	}

	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(1310);
		
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeRegime.length()));
		tableauChamp.addElement(CodeRegime.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(CaisseGestionnaire.length()));
		tableauChamp.addElement(CaisseGestionnaire.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(CentreGestionnaire.length()));
		tableauChamp.addElement(CentreGestionnaire.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(CodeOrganismeDestinataire.length()));
		tableauChamp.addElement(CodeOrganismeDestinataire.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(CodeCentreInformatique.length()));
		tableauChamp.addElement(CodeCentreInformatique.getBytes());

		// Ten entries, two for each of the five fields.
		for (int i = 0; i < 10; i++)
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));

		// The header and the body length are joined first and the body is appended after them, so
		// the length block sits between the header and the body.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
		return out;
	}

}
