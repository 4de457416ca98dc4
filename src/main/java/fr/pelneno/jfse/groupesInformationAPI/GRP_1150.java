/*
 * Serializes group 1150, the replacement practitioner, from five string fields. Each value is
 * written as an LG_Bloc length followed by its bytes, in declaration order. The body is then
 * preceded by the DebutGroupe(1150) header and the body length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Classe d'encapsulation du groupe 1150
 */
public class GRP_1150 extends GrpInfo {
    public String NoIdentificationRemplacant;
    public String ClefNoIdentificationRemplacant;
    public String NomRemplacant;
    public String PrenomRemplacant;
    public String IndicateurSignature;

    public GRP_1150() {
        numGroupe = 1150;
    }

    public byte[] genererGroupe() {
        Vector tableauChamp = new Vector();
        int taille = 0;
        byte[] out = new byte[0];

        EncodageAPI utilAPI = new EncodageAPI();

        byte[] entete = utilAPI.DebutGroupe(1150);

        tableauChamp.addElement(utilAPI.LG_Bloc(this.NoIdentificationRemplacant.length()));
        tableauChamp.addElement(this.NoIdentificationRemplacant.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.ClefNoIdentificationRemplacant.length()));
        tableauChamp.addElement(this.ClefNoIdentificationRemplacant.getBytes());
        // Surname and first name use the byte length of getBytes(), so the prefix stays equal to
        // the bytes appended even for multi-byte characters.
        tableauChamp.addElement(utilAPI.LG_Bloc(this.NomRemplacant.getBytes().length));
        tableauChamp.addElement(this.NomRemplacant.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.PrenomRemplacant.getBytes().length));
        tableauChamp.addElement(this.PrenomRemplacant.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.IndicateurSignature.length()));
        tableauChamp.addElement(this.IndicateurSignature.getBytes());

        // Ten is five fields times two elements. It must match the number of addElement calls
        // above.
        for (int i = 0; i < 10; i++) {
            out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
        }
        // The header goes first and the body-length block second, which lets a reader find where
        // this group ends.
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);

        return out;
    }
}
