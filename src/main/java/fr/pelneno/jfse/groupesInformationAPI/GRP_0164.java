/*
 * Serializes group 164 into one byte array. The partially secured DRE arrives as Base64 and is
 * decoded first. That field and three plain strings are each appended as an LG_Bloc length
 * followed by the value bytes. The body is prefixed with the DebutGroupe(164) header and the
 * body's byte count, so a reader can skip the whole group.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Classe d'encapsulation du groupe 164
 */
public class GRP_0164 extends GrpInfo {
    /**
     * Base64 text; genererGroupe decodes it and writes the decoded bytes with their decoded
     * length.
     */
    public String DRE_Partiellement_Securisee;
    public String Complement_DRE_Desynchro;
    public String NoIdentificationPS_Titulaire;
    public String NoFacture;

    public GRP_0164() {
        numGroupe = 164;
    }

    public byte[] genererGroupe() {
        Vector tableauChamp = new Vector();
        int taille = 0;
        byte[] out = new byte[0];

        EncodageAPI utilAPI = new EncodageAPI();

        byte[] entete = utilAPI.DebutGroupe(164);

        Base64 b64 = new Base64();
        byte[] bufb64 = b64.decode(this.DRE_Partiellement_Securisee);

        tableauChamp.addElement(utilAPI.LG_Bloc(bufb64.length));
        tableauChamp.addElement(bufb64);
        tableauChamp.addElement(utilAPI.LG_Bloc(this.Complement_DRE_Desynchro.length()));
        tableauChamp.addElement(this.Complement_DRE_Desynchro.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.NoIdentificationPS_Titulaire.length()));
        tableauChamp.addElement(this.NoIdentificationPS_Titulaire.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.NoFacture.length()));
        tableauChamp.addElement(this.NoFacture.getBytes());

        for (int i = 0; i < 8; i++) {
            out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
        }
        // Frame order is header, then LG_Bloc of the body length, then the body. The inner
        // concatenation runs first, so the length sits between header and data.
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);

        return out;
    }
}
