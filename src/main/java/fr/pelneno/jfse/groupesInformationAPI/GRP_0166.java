/*
 * Serializes group 166 from three fields. The encrypted DRE is Base64-decoded, while the
 * complement and the invoice number are written as their string bytes. Each value gets an LG_Bloc
 * length prefix. The joined body is then preceded by the DebutGroupe(166) header and the body
 * length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Classe d'encapsulation du groupe 166
 */
public class GRP_0166 extends GrpInfo {
    /**
     * Base64 text whose decoded bytes, not the text, go into the group.
     */
    public String DRE_Chiffree;
    public String Complement_DRE_PdT;
    public String NoFacture;

    public GRP_0166() {
        numGroupe = 166;
    }

    public byte[] genererGroupe() {
        Vector tableauChamp = new Vector();
        int taille = 0;
        byte[] out = new byte[0];

        EncodageAPI utilAPI = new EncodageAPI();

        byte[] entete = utilAPI.DebutGroupe(166);

        Base64 b64 = new Base64();
        byte[] bufb64 = b64.decode(this.DRE_Chiffree);

        tableauChamp.addElement(utilAPI.LG_Bloc(bufb64.length));
        tableauChamp.addElement(bufb64);
        tableauChamp.addElement(utilAPI.LG_Bloc(this.Complement_DRE_PdT.length()));
        tableauChamp.addElement(this.Complement_DRE_PdT.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.NoFacture.length()));
        tableauChamp.addElement(this.NoFacture.getBytes());

        // Six is three fields times two elements (length block, value); keep it in step with the
        // additions above.
        for (int i = 0; i < 6; i++) {
            out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
        }
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);

        return out;
    }
}
