/*
 * Serializes group 163 into bytes. DRE_Securisee is Base64-decoded to raw bytes, and the three
 * other fields are written as their string bytes. Each value is preceded by its LG_Bloc length
 * block. The resulting body is then framed by the DebutGroupe(163) header and an LG_Bloc of the
 * body's total size.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Classe d'encapsulation du groupe 163
 */
public class GRP_0163 extends GrpInfo {
    /**
     * Holds Base64 text, so the length block written for it counts the decoded bytes, not the
     * characters of this string.
     */
    public String DRE_Securisee;
    public String CRL_DRE;
    public String NoIdentificationFacturationTitulaire;
    public String NoFacture;

    public GRP_0163() {
        numGroupe = 163;
    }

    public byte[] genererGroupe() {
        Vector tableauChamp = new Vector();
        int taille = 0;
        byte[] out = new byte[0];

        EncodageAPI utilAPI = new EncodageAPI();

        byte[] entete = utilAPI.DebutGroupe(163);

        Base64 b64 = new Base64();
        byte[] bufb64 = b64.decode(this.DRE_Securisee);

        tableauChamp.addElement(utilAPI.LG_Bloc(bufb64.length));
        tableauChamp.addElement(bufb64);
        tableauChamp.addElement(utilAPI.LG_Bloc(this.CRL_DRE.length()));
        tableauChamp.addElement(this.CRL_DRE.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.NoIdentificationFacturationTitulaire.length()));
        tableauChamp.addElement(this.NoIdentificationFacturationTitulaire.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.NoFacture.length()));
        tableauChamp.addElement(this.NoFacture.getBytes());

        // The bound 8 must equal the number of elements added above (four length/value pairs). A
        // smaller bound drops trailing fields, and a larger one makes elementAt throw.
        for (int i = 0; i < 8; i++) {
            out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
        }
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);

        return out;
    }
}
