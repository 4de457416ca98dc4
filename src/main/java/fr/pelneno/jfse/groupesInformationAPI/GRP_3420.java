/*
 * Serializes one group 3420 record of sixteen text fields into a byte array. Callers fill the
 * public String fields and then call genererGroupe. That method writes each field as a length
 * block followed by its bytes, in the order of the add calls, and joins these into a body. It then
 * places the header from DebutGroupe(3420) and a length block for the body's byte count in front
 * of the body.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_3420 extends GrpInfo {

	/**
	 * The byte layout follows the order of the add calls in genererGroupe, not the order of these
	 * declarations, so a change to one does not change the other.
	 */
	public String NoPrestation;
	public String DateExecution;
	public String LieuExecution; 
	public String IdentifiantLieuExercice;
	public String CodeActe;
	public String CodeActivite;
	public String CodePhase;
	public String CodeModificateur1;
	public String CodeModificateur2;
	public String CodeModificateur3;
	public String CodeModificateur4;
	public String CodeAssociation;
	public String CodeRemboursementExceptionnel;
	public String SupplementCharge;
	public String NoIdentificationExecutant;
	public String ClefNoIdentificationExecutant;
	
	public GRP_3420() {
		super();
		// Nothing ties this to the literal 3420 passed to DebutGroupe, so the two must be kept
		// equal by hand.
		this.numGroupe = 3420;
	}

	/**
	 * All sixteen fields must be non-null, because length() and getBytes() are called on each one
	 * and an unset field throws NullPointerException. An empty string is written as the length
	 * block for 0 with no data bytes after it.
	 */
	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] entete = {};
		byte[] out = {};
		EncodageAPI utilAPI= new EncodageAPI();
		
		entete=utilAPI.DebutGroupe(3420);
		
		/*Génération Chaque champ*/
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.NoPrestation.length()) );
		tableauChamp.addElement( this.NoPrestation.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.DateExecution.length()) );
		tableauChamp.addElement( this.DateExecution.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.LieuExecution.length()) );
		tableauChamp.addElement( this.LieuExecution.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.IdentifiantLieuExercice.length()) );
		tableauChamp.addElement( this.IdentifiantLieuExercice.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeActe.length()) );
		tableauChamp.addElement( this.CodeActe.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeActivite.length()) );
		tableauChamp.addElement( this.CodeActivite.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodePhase.length()) );
		tableauChamp.addElement( this.CodePhase.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeModificateur1.length()) );
		tableauChamp.addElement( this.CodeModificateur1.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeModificateur2.length()) );
		tableauChamp.addElement( this.CodeModificateur2.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeModificateur3.length()) );
		tableauChamp.addElement( this.CodeModificateur3.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeModificateur4.length()) );
		tableauChamp.addElement( this.CodeModificateur4.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeAssociation.length()) );
		tableauChamp.addElement( this.CodeAssociation.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeRemboursementExceptionnel.length()) );
		tableauChamp.addElement( this.CodeRemboursementExceptionnel.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.SupplementCharge.length()) );
		tableauChamp.addElement( this.SupplementCharge.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.NoIdentificationExecutant.length()) );
		tableauChamp.addElement( this.NoIdentificationExecutant.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.ClefNoIdentificationExecutant.length()) );
		tableauChamp.addElement( this.ClefNoIdentificationExecutant.getBytes() );
		
		
		/*Out*/
		for(int i =0; i<32; i ++){
			// The bound of 32 is sixteen fields times two elements each. If a field is added
			// without raising the bound, its elements are silently dropped; a bound above the
			// Vector's size makes elementAt throw ArrayIndexOutOfBoundsException.
			out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i) );
		}
		
		// The outer length counts every body byte, including each field's own length block. For
		// fields "12" and "3" alone it would be LG_Bloc(2).length + 2 + LG_Bloc(1).length + 1.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete , utilAPI.LG_Bloc(out.length)),out);
		
		return out;
	}
}
