/*
 * Serializes group 1110, the invoice identification, from six string fields. Each field is written
 * as an LG_Bloc length followed by its bytes, in declaration order. The body is then framed by the
 * DebutGroupe(1110) header and the body length. The constructor also registers display labels with
 * GrpInfo, one per field.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Classe d'encapsulation du groupe 1110
 */
public class GRP_1110 extends GrpInfo {
    public String NoFacture;
    public String NatureOperation;
    public String DateElaborationFacture;
    public String NoLogiqueSituationFacturation;
    public String NoFactureRectifiee;
    public String DateElaborationFactureRectifiee;

    /**
     * Labels are positional: entry i names the i-th field written by genererGroupe, so reordering
     * fields means reordering this array.
     */
    private String fieldsName[] = {"No facture  ", "Nat. opérat.", "Date élabor.", "No sit. PS", "Facture rect", "Date rectif "};

    /**
     * Constructeur
     */
    public GRP_1110() {
        numGroupe = 1110;
        // Registers the labels with the parent at construction, so they are set before any
        // generation.
        super.setFieldName(fieldsName);
    }

    /**
     * Generation du groupe d'information
     */
    public byte[] genererGroupe() {
        Vector tableauChamp = new Vector();
        int taille = 0;
        byte[] out = new byte[0];

        EncodageAPI utilAPI = new EncodageAPI();

        byte[] entete = utilAPI.DebutGroupe(1110);

        // Every field must be non-null; a null makes length() throw NullPointerException before
        // any bytes are returned. An empty string writes LG_Bloc(0) and no value bytes.
        tableauChamp.addElement(utilAPI.LG_Bloc(this.NoFacture.length()));
        tableauChamp.addElement(this.NoFacture.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.NatureOperation.length()));
        tableauChamp.addElement(this.NatureOperation.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.DateElaborationFacture.length()));
        tableauChamp.addElement(this.DateElaborationFacture.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.NoLogiqueSituationFacturation.length()));
        tableauChamp.addElement(this.NoLogiqueSituationFacturation.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.NoFactureRectifiee.length()));
        tableauChamp.addElement(this.NoFactureRectifiee.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.DateElaborationFactureRectifiee.length()));
        tableauChamp.addElement(this.DateElaborationFactureRectifiee.getBytes());

        // 12 is six fields times a length block and a value.
        for (int i = 0; i < 12; i++) {
            out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
        }
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);

        return out;
    }
}
