/*
 * Serialises group 1710 from NoPrestationRattachement and CodeAffineNABM, each as a LG_Bloc of its
 * length followed by its bytes, behind the DebutGroupe(1710) header and a LG_Bloc of the body
 * length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1710 extends GrpInfo {

    /**
     * These fields start null and must both be assigned before genererGroupe, or the .length()
     * call throws NullPointerException.
     */
    public String NoPrestationRattachement;
    public String CodeAffineNABM;

    public GRP_1710() {
        // No label table is given to setFieldName in this constructor.
        super.numGroupe = 1710;
    }

    @Override
    public byte[] genererGroupe() {

        Vector<byte[]> tableauChamp = new Vector<>();
        int taille = 0;
        byte[] out = new byte[0];

        EncodageAPI utilAPI = new EncodageAPI();

        // Debut construction du groupe 1710
        byte[] entete = utilAPI.DebutGroupe(1710);
        tableauChamp.addElement(utilAPI.LG_Bloc(NoPrestationRattachement.length()));
        tableauChamp.addElement(NoPrestationRattachement.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(CodeAffineNABM.length()));
        tableauChamp.addElement(CodeAffineNABM.getBytes());

        // 4 is two entries for each of the two fields.
        for (int i = 0; i < 4; i++) {
            out = utilAPI.ConcatByteTab(out, tableauChamp.elementAt(i));
        }
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);

        return out;

    }
}
