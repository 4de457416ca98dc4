package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Fields start null: set all three before genererGroupe, or the length calls throw
 * NullPointerException.
 */
public class GRP_0094 extends GrpInfo{
	public String TypeEmetteurFichier;
	public String NoEmetteurFichier;
	public String ZoneMessage;

	public GRP_0094() {
		super();
		numGroupe = 94;
	}
	
	public byte[] genererGroupe(){
		Vector tableauChamp = new Vector();
		int nbChampsGroupe = 3;
		// ____________________________________________________________
		int taille = 0;
		byte[] out = new byte[0]; // data du groupe
		EncodageAPI utilAPI = new EncodageAPI();
		// G: TypeEmetteurFichier
		byte[] entete = utilAPI.DebutGroupe(94); //en tête du groupe et son numero
		tableauChamp.addElement(utilAPI.LG_Bloc(TypeEmetteurFichier.length())); //ajoute la longueur du champ
		tableauChamp.addElement(TypeEmetteurFichier.getBytes()); //ajoute le champ
		// G: NoEmetteurFichier
		tableauChamp.addElement(utilAPI.LG_Bloc(NoEmetteurFichier.length())); //ajoute la longueur du champ
		tableauChamp.addElement(NoEmetteurFichier.getBytes()); //ajoute le champ
		// G: ZoneMessage
		tableauChamp.addElement(utilAPI.LG_Bloc(ZoneMessage.getBytes().length)); //ajoute la longueur du champ
		// ZoneMessage's length is counted in default-charset bytes, not chars, so it matches these
		// bytes even for accented text.
		tableauChamp.addElement(ZoneMessage.getBytes()); //ajoute le champ
		// ajoute tous les champs dans l'ordre
		// -------------------------------------------------------------
			for(int i=0; i < 2*nbChampsGroupe; i++){
				// The group size is added after this loop, so it covers each field's length block
				// as well as its bytes.
				out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i)); //valeur de chaque champ
			}
		//------------------------------------------------------------
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)),out);
		// retourne un Groupe: en tête + taille + data
		return out;
	}	
}
