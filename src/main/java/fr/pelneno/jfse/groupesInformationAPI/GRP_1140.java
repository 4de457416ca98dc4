/*
 * Serializes group 1140, the structure identification, from three string fields. Each is written
 * as a length block and its bytes. The body is prefixed by the DebutGroupe(1140) header and its
 * size.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Classe d'encapsulation du groupe 1140
 */
public class GRP_1140 extends GrpInfo {
    public String TypeIdentificationStructure;
    public String NoIdentificationStructure;
    public String NomStructure;

    public GRP_1140() {
        numGroupe = 1140;
    }

    public byte[] genererGroupe() {
        Vector tableauChamp = new Vector();
        int taille = 0;
        byte[] out = new byte[0];

        EncodageAPI utilAPI = new EncodageAPI();

        byte[] entete = utilAPI.DebutGroupe(1140);

        tableauChamp.addElement(utilAPI.LG_Bloc(this.TypeIdentificationStructure.length()));
        tableauChamp.addElement(this.TypeIdentificationStructure.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.NoIdentificationStructure.length()));
        tableauChamp.addElement(this.NoIdentificationStructure.getBytes());
        // The name is measured in encoded bytes rather than characters, so accented letters that
        // take several bytes still yield a prefix matching the written data.
        tableauChamp.addElement(utilAPI.LG_Bloc(this.NomStructure.getBytes().length));
        tableauChamp.addElement(this.NomStructure.getBytes());

        // Six covers the three length/value pairs.
        for (int i = 0; i < 6; i++) {
            out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
        }
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);

        return out;
    }
}
