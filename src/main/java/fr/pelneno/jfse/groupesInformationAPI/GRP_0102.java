package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Group 102: a service code with its start and end dates, each written as a length block followed
 * by its bytes.
 */
public class GRP_0102 extends GrpInfo{
	public String CodeServiceAMO_Famille = "";
	public String DateDebutCodeServiceAMO_Famille = "";
	public String DateFinCodeServiceAMO_Famille = "";

	private String[] fieldsName = {	"ServiceAMO", "Date début", "Date fin" };
	
	public GRP_0102() {
		super();
		numGroupe = 102;
		super.setFieldName(fieldsName);
	}
	
	public byte[] genererGroupe(){
		Vector tableauChamp = new Vector();
		// The loop reads exactly 2*nbChampsGroupe entries, so this must stay equal to the three
		// pairs added below.
		int nbChampsGroupe = 3;
		// ____________________________________________________________
		int taille = 0;
		byte[] out = new byte[0]; // data du groupe
		EncodageAPI utilAPI = new EncodageAPI();
		
		// G: CodeServiceAMO_Famille
		byte[] entete = utilAPI.DebutGroupe(102); //en tête du groupe et son numero
		tableauChamp.addElement(utilAPI.LG_Bloc(CodeServiceAMO_Famille.length())); //ajoute la longueur du champ
		tableauChamp.addElement(CodeServiceAMO_Famille.getBytes()); //ajoute le champ
		// G: DateDebutCodeServiceAMO_Famille
		tableauChamp.addElement(utilAPI.LG_Bloc(DateDebutCodeServiceAMO_Famille.length())); //ajoute la longueur du champ
		tableauChamp.addElement(DateDebutCodeServiceAMO_Famille.getBytes()); //ajoute le champ
		// G: DateFinCodeServiceAMO_Famille
		tableauChamp.addElement(utilAPI.LG_Bloc(DateFinCodeServiceAMO_Famille.length())); //ajoute la longueur du champ
		tableauChamp.addElement(DateFinCodeServiceAMO_Famille.getBytes()); //ajoute le champ
	
		// ajoute tous les champs dans l'ordre
		// -------------------------------------------------------------
			for(int i=0; i < 2*nbChampsGroupe; i++){
				// Empty fields still add a length block of 0, and the group size added after the
				// loop counts all six entries.
				out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i)); //valeur de chaque champ
			}
		//------------------------------------------------------------
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)),out);
		// retourne un Groupe: en tête + taille + data
		return out;
	}	
}
