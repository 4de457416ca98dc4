/*
 * Encodes group 3500 from a single text field into a header, a body length block, and that field's
 * length block and bytes. The constructor also passes an array of field labels to setFieldName.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_3500 extends GrpInfo {

	public String NoCaisseExecutant;

	public GRP_3500() {
		super();
		this.numGroupe = 3500;
		// Instance initializers run after super() and before this line, so fieldsName is already
		// filled here even though it is declared lower in the class.
		super.setFieldName( fieldsName);
	}

	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] entete = {};
		byte[] out = {};
		EncodageAPI utilAPI= new EncodageAPI();
		
		entete=utilAPI.DebutGroupe(3500);
		
		/*Génération Chaque champ*/
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.NoCaisseExecutant.length()) );
		tableauChamp.addElement( this.NoCaisseExecutant.getBytes() );
		
		
		/*Out*/
		for(int i =0; i<2; i ++){
			out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i) );
		}
		
		// NoCaisseExecutant must be non-null by this point, since it was dereferenced above.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete , utilAPI.LG_Bloc(out.length)),out);
		
		return out;
	}

	/**
	 * Holds one label per field; it must keep that count if fields are added.
	 */
	private String[] fieldsName = {
			"No caisse ex"};
}
