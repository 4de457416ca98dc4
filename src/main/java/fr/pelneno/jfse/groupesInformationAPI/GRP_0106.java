package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Group 106: two dates, CodeALD and CodeSituation, written in that order as a length block then
 * bytes. All default to empty, so unset fields go out with length 0.
 */
public class GRP_0106 extends GrpInfo{
	
	public String DateDebutCodeCouverture = "";
	public String DateFinDroitsCodeCouverture = "";
	public String CodeALD = "";
	public String CodeSituation = "";

	/**
	 * Labels follow the same order as the fields in genererGroupe.
	 */
	private String[] fieldsName = {	"Date début  ", "Date fin    ", "Code ALD", "Code situ."};
	
	public GRP_0106() {
		super();
		numGroupe = 106;
		super.setFieldName(fieldsName);
	}
	
	
	public byte[] genererGroupe(){
		Vector tableauChamp = new Vector();
		// Must match the four pairs below; the loop reads exactly eight entries.
		int nbChampsGroupe = 4;
		// ____________________________________________________________
		int taille = 0;
		byte[] out = new byte[0]; // data du groupe
		EncodageAPI utilAPI = new EncodageAPI();
		
		// G: DateDebutCodeCouverture
		byte[] entete = utilAPI.DebutGroupe(106); //en tête du groupe et son numero
		tableauChamp.addElement(utilAPI.LG_Bloc(DateDebutCodeCouverture.length())); //ajoute la longueur du champ
		tableauChamp.addElement(DateDebutCodeCouverture.getBytes()); //ajoute le champ
		// G: DateFinDroitsCodeCouverture
		tableauChamp.addElement(utilAPI.LG_Bloc(DateFinDroitsCodeCouverture.length())); //ajoute la longueur du champ
		tableauChamp.addElement(DateFinDroitsCodeCouverture.getBytes()); //ajoute le champ
		// G: CodeALD
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeALD.length())); //ajoute la longueur du champ
		tableauChamp.addElement(CodeALD.getBytes()); //ajoute le champ
		// G: CodeSituation
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeSituation.length())); //ajoute la longueur du champ
		tableauChamp.addElement(CodeSituation.getBytes()); //ajoute le champ
	
		// ajoute tous les champs dans l'ordre
		// -------------------------------------------------------------
			for(int i=0; i < 2*nbChampsGroupe; i++){
				// The size block is added after this loop and covers all eight entries.
				out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i)); //valeur de chaque champ
			}
		//------------------------------------------------------------
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)),out);
		// retourne un Groupe: en tête + taille + data
		return out;
	}	
}
