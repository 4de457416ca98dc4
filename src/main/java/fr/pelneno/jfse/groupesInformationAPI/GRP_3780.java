/*
 * Encodes group 3780 into a byte frame. The group identifies a module by its identifier, version,
 * external table file version, variant and comment. Each field is appended as a LG_Bloc length
 * block followed by its bytes, and the body is then prefixed by the group header and its length.
 * All five strings must be set before genererGroupe is called.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * codage bloc "Identification module STS" 
 */
public class GRP_3780 extends GrpInfo {
	
    /** Identification module STS
     */
	public String IdentificationModuleSTS;
    
    /**Version module
     */
	public String VersionModule;
      
    /** Version fichier table externe
     */
	public String VersionFichierTableExterne;
      
    /** Variante
    */
	public String Variante;
      
    /** Commentaire
     */
	public String Commentaire;
      
	public GRP_3780() {
		super();
		numGroupe = 3780;
	}
	
	/** Fournit la tramme représentant le groupe sous forme d'un tableau d'octets.
	*/
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] out = new byte[0];
		EncodageAPI utilAPI = new EncodageAPI();

		byte[] entete = utilAPI.DebutGroupe(3780);

		tableauChamp.addElement(utilAPI.LG_Bloc(IdentificationModuleSTS.length()));
		tableauChamp.addElement(IdentificationModuleSTS.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(VersionModule
				.length()));
		tableauChamp.addElement(VersionModule.getBytes());

		tableauChamp.addElement(utilAPI.LG_Bloc(VersionFichierTableExterne
				.length()));
		tableauChamp.addElement(VersionFichierTableExterne.getBytes());
            
		tableauChamp.addElement(utilAPI.LG_Bloc(Variante.length()));
		tableauChamp.addElement(Variante.getBytes());
                  
		// Only the comment is measured with getBytes(), matching the bytes appended next. The
		// other fields pass their character count.
		tableauChamp.addElement(utilAPI.LG_Bloc(Commentaire.getBytes().length));
		tableauChamp.addElement(Commentaire.getBytes());
      
		// Five fields give ten entries, read in the order they were added.
		for (int i = 0; i < 10; i++) {
			out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp
					.elementAt(i));
		}

		// The header comes first, then the body length block, then the body.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI
				.LG_Bloc(out.length)), out);

		return (out);
	}
}
