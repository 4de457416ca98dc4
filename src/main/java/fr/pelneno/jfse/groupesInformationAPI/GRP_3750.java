/*
 * Encodes group 3750 into a byte frame: the group header, a body length block, then three
 * length-prefixed fields in this order: diagnostic code, label and the attached service number.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * codage bloc "Diagnostic Codage Telehib" 
 */
public class GRP_3750 extends GrpInfo {
    
    /** Code diagnostic
     */
    public String CodeDiagnostic;
    
    /** Libellé
     */
    public String Libelle;
    
    /** N° de prestation de rattachement
     */
    public String NoPrestationRattachement;
    
    
    public GRP_3750() {
        super();
        numGroupe = 3750;
    }
    
    /** Fournit la tramme représentant le groupe sous forme d'un tableau d'octets.
    */
    public byte[] genererGroupe() {
        Vector tableauChamp = new Vector();
        int taille=0;
        byte[] out = new byte[0];
		EncodageAPI utilAPI=new EncodageAPI();
			
		byte[] entete=utilAPI.DebutGroupe(3750);

        tableauChamp.addElement(utilAPI.LG_Bloc(CodeDiagnostic.length()));
        tableauChamp.addElement(CodeDiagnostic.getBytes());

        // The label's prefix uses getBytes().length, matching the bytes appended next. The two
        // code fields pass their character count instead.
        tableauChamp.addElement(utilAPI.LG_Bloc(Libelle.getBytes().length));
        tableauChamp.addElement(Libelle.getBytes());

        tableauChamp.addElement(utilAPI.LG_Bloc(NoPrestationRattachement.length()));
        tableauChamp.addElement(NoPrestationRattachement.getBytes());

        // Three fields give six entries. This count must follow the fields added above.
        for (int i = 0; i < 6; i++)
        {
                out = utilAPI.ConcatByteTab(out,(byte[]) tableauChamp.elementAt(i));
        }
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
        return(out);
    }   
}
