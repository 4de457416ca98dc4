package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Group 105: two dates, each written as a length block followed by its bytes; both default to
 * empty.
 */
public class GRP_0105 extends GrpInfo{
	
	public String DateDebutDroitsAMO = "";
	public String DateFinDroitsAMO = "";

	private String[] fieldsName = {	"Date début  ", "Date fin    "	};
	
	public GRP_0105() {
		super();
		numGroupe = 105;
		super.setFieldName(fieldsName);
	}
	
	public byte[] genererGroupe(){
		Vector tableauChamp = new Vector();
		// Two pairs make four entries. The loop reads exactly 2*nbChampsGroupe, so this must match
		// the fields added.
		int nbChampsGroupe = 2;
		// ____________________________________________________________
		int taille = 0;
		byte[] out = new byte[0]; // data du groupe
		EncodageAPI utilAPI = new EncodageAPI();
		
		// G: DateDebutDroitsAMO
		byte[] entete = utilAPI.DebutGroupe(105); //en tête du groupe et son numero
		tableauChamp.addElement(utilAPI.LG_Bloc(DateDebutDroitsAMO.length())); //ajoute la longueur du champ
		tableauChamp.addElement(DateDebutDroitsAMO.getBytes()); //ajoute le champ
		// G: DateFinDroitsAMO
		tableauChamp.addElement(utilAPI.LG_Bloc(DateFinDroitsAMO.length())); //ajoute la longueur du champ
		tableauChamp.addElement(DateFinDroitsAMO.getBytes()); //ajoute le champ
	
		// ajoute tous les champs dans l'ordre
		// -------------------------------------------------------------
			for(int i=0; i < 2*nbChampsGroupe; i++){
				// The group size added after this loop counts both length blocks as well as the
				// date bytes.
				out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i)); //valeur de chaque champ
			}
		//------------------------------------------------------------
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)),out);
		// retourne un Groupe: en tête + taille + data
		return out;
	}	
}
