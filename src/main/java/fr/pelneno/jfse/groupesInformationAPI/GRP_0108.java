package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Group 108: DateDebutDroitsMutuelle and DateFinDroitsMutuelle, each written as a length block
 * then its bytes; both default to empty.
 */
public class GRP_0108 extends GrpInfo{
	
	public String DateDebutDroitsMutuelle = "";
	public String DateFinDroitsMutuelle = "";

	private String[] fieldsName = {	"Date début", "Date fin  "	};
	
	public GRP_0108() {
		super();
		numGroupe = 108;
		super.setFieldName(fieldsName);
	}
	
	
	public byte[] genererGroupe(){
		Vector tableauChamp = new Vector();
		// Two pairs, so the loop below reads exactly four entries.
		int nbChampsGroupe = 2;
		// ____________________________________________________________
		int taille = 0;
		byte[] out = new byte[0]; // data du groupe
		EncodageAPI utilAPI = new EncodageAPI();
		
		// G: DateDebutDroitsMutuelle
		byte[] entete = utilAPI.DebutGroupe(108); //en tête du groupe et son numero
		tableauChamp.addElement(utilAPI.LG_Bloc(DateDebutDroitsMutuelle.length())); //ajoute la longueur du champ
		tableauChamp.addElement(DateDebutDroitsMutuelle.getBytes()); //ajoute le champ
		// G: DateFinDroitsMutuelle
		tableauChamp.addElement(utilAPI.LG_Bloc(DateFinDroitsMutuelle.length())); //ajoute la longueur du champ
		tableauChamp.addElement(DateFinDroitsMutuelle.getBytes()); //ajoute le champ
	
		// ajoute tous les champs dans l'ordre
		// -------------------------------------------------------------
			for(int i=0; i < 2*nbChampsGroupe; i++){
				// The group size is computed after this loop, so it includes both length blocks,
				// not only the dates.
				out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i)); //valeur de chaque champ
			}
		//------------------------------------------------------------
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)),out);
		// retourne un Groupe: en tête + taille + data
		return out;
	}	
}
