/*
 * Encodes group 3421 from four text fields. The result is the header from DebutGroupe(3421), then
 * a length block for the body, then a body made of each field's length block and bytes. All four
 * fields must hold non-null strings before genererGroupe runs, or it throws NullPointerException.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_3421 extends GrpInfo {

	public String NoPrestation; 
	public String BaseRemboursement; 
	public String BaseRemboursementHorsModificateurEtSupplementCharge; 
	public String BaseRemboursementTheoriqueAssuranceMaladie;

	public GRP_3421(){
		super();
		// Must stay equal to the literal 3421 passed to DebutGroupe below.
		this.numGroupe = 3421;
	}

	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] entete = {};
		byte[] out = {};
		EncodageAPI utilAPI= new EncodageAPI();
		
		entete=utilAPI.DebutGroupe(3421);
		
		/*Génération Chaque champ*/
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.NoPrestation.length()) );
		tableauChamp.addElement( this.NoPrestation.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.BaseRemboursement.length()) );
		tableauChamp.addElement( this.BaseRemboursement.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.BaseRemboursementHorsModificateurEtSupplementCharge.length()) );
		tableauChamp.addElement( this.BaseRemboursementHorsModificateurEtSupplementCharge.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.BaseRemboursementTheoriqueAssuranceMaladie.length()) );
		tableauChamp.addElement( this.BaseRemboursementTheoriqueAssuranceMaladie.getBytes() );
		
		
		/*Out*/
		for(int i =0; i<8; i ++){
			// Eight elements here: four fields, each adding a length block and then its data
			// bytes.
			out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i) );
		}
		
		// The body length measured here already includes the per-field length blocks, not only the
		// text bytes.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete , utilAPI.LG_Bloc(out.length)),out);
		
		return out;
	}

}
