/*
 * Serializes information group 1514 from four text fields. genererGroupe writes each field as an
 * LG_Bloc length followed by its bytes, in declaration order. The DebutGroupe(1514) header and an
 * LG_Bloc of the whole body's size are put in front. The constructor only records the group
 * number.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1514 extends GrpInfo{

	/************************************************ VARIABLES GROUPE ****************************************************/
	public String ChampApplicationDispositifPrevention;
	public String DateLieeDispositifPrevention;
	public String NoAccidentLieDispositifPrevention;
	/**
	 * None of the four fields has a default, so all must be assigned before genererGroupe, which
	 * calls length() on each.
	 */
	public String ClefNoAccidentLieDispositifPrevention;

	
	/************************************************ CONSTRUCTEUR ********************************************************/
	public  GRP_1514(){
		numGroupe = 1514;
	}

	@Override
	public byte[] genererGroupe(){
	
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[]{};
		EncodageAPI utilAPI = new EncodageAPI();
	
		byte[] entete = utilAPI.DebutGroupe(1514);	
	
		tableauChamp.addElement(utilAPI.LG_Bloc(ChampApplicationDispositifPrevention.length()));
		tableauChamp.addElement(ChampApplicationDispositifPrevention.getBytes());		
		tableauChamp.addElement(utilAPI.LG_Bloc(DateLieeDispositifPrevention.length()));
		tableauChamp.addElement(DateLieeDispositifPrevention.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoAccidentLieDispositifPrevention.length()));
		tableauChamp.addElement(NoAccidentLieDispositifPrevention.getBytes());	
		tableauChamp.addElement(utilAPI.LG_Bloc(ClefNoAccidentLieDispositifPrevention.length()));
		tableauChamp.addElement(ClefNoAccidentLieDispositifPrevention.getBytes());
	
		// Eight elements, two per field; the body size used next is measured after this loop.
		for (int i=0;i<8;i++) out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i));
	
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);		
		return out;
	
	}
}
