/*
 * Encodes group 110 from eight public string fields. Each field becomes a length block from
 * LG_Bloc for its character count, followed by its bytes. The 16 pieces are joined in field order,
 * and the header from DebutGroupe(110) plus a length block for that body are put in front.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_0110 extends GrpInfo {

	// attributs
	public String DateLectureCarteVitale = "";
	/**
	 * All eight fields default to empty strings, so unset ones encode as a zero length with no
	 * data bytes.
	 */
	public String TypeContexteFacturation = "";
	public String AccidentDroitCommun = "";
	public String DateAccidentDroitCommun = "";
	public String DateMaternite = "";
	public String DateAccidentTravail = "";
	public String NoAccidentTravailPlusClef = "";
	public String ZoneAMC = "";

	// constructeur par défaut
	public GRP_0110()
	{
		// The number stored here and the one passed to DebutGroupe in genererGroupe are separate
		// literals and must stay equal.
		this.numGroupe = 110;
	}
	
	// méthodes
	/* (non-Javadoc)
	 * @see fr.pelneno.jfse.groupesInformationAPI.GrpInfo#genererGroupe()
	 */
	public byte[] genererGroupe() {

		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();
		byte[] entete = utilAPI.DebutGroupe(110);

		tableauChamp.addElement(utilAPI.LG_Bloc(DateLectureCarteVitale.length()));
		tableauChamp.addElement(DateLectureCarteVitale.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(TypeContexteFacturation.length()));
		tableauChamp.addElement(TypeContexteFacturation.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(AccidentDroitCommun.length()));
		tableauChamp.addElement(AccidentDroitCommun.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(DateAccidentDroitCommun.length()));
		tableauChamp.addElement(DateAccidentDroitCommun.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(DateMaternite.length()));
		tableauChamp.addElement(DateMaternite.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(DateAccidentTravail.length()));
		tableauChamp.addElement(DateAccidentTravail.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(NoAccidentTravailPlusClef.length()));
		tableauChamp.addElement(NoAccidentTravailPlusClef.getBytes());
		tableauChamp.addElement(utilAPI.LG_Bloc(ZoneAMC.length()));
		tableauChamp.addElement(ZoneAMC.getBytes());

		// concaténation des paramètres
		for(int i=0;i<16;i++) 	// la taille de mon tableau
		{	
			// The bound 16 is eight fields times two pieces and must track the additions above.
			out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
		}
		// The order is header first, then the body length, then the body; the length excludes the
		// header.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)),out);
		return out;
	}	
}
