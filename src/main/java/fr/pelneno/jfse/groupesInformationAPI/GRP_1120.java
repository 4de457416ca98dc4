/*
 * Serializes group 1120, which describes the billing health professional, from seventeen string
 * fields. Each field is appended as an LG_Bloc length and its bytes, in declaration order. The
 * complete body is then prefixed by the DebutGroupe(1120) header and the body size. The
 * constructor registers seventeen display labels with GrpInfo, aligned one to one with those
 * fields.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Classe d'encapsulation du groupe 1120
 */
public class GRP_1120 extends GrpInfo {
    public String NoIdentificationFacturation;
    public String ClefNoIdentificationFacturation;
    public String NomPS_Titulaire;
    public String PrenomPS_Titulaire;
    public String CodeConventionnel;
    public String CodeSpecialite;
    public String CodeZoneTarifaire;
    public String CodeZoneIK;
    public String CodeAgrement1;
    public String CodeAgrement2;
    public String CodeAgrement3;
    public String ConditionExercice;
    public String NoRPPS;
    public String CleRPPS;
    public String FamillePS;
    public String TopCentreSante;
    public String CodeNormeEchange;

    /**
     * Order matches the field declarations and the write order in genererGroupe. Adding, removing
     * or moving a field requires the same change here to keep labels aligned.
     */
    private String[] fieldsName = {"No facturat.", "Clé fact.", "Nom PS ", "Prénom PS", "C. conventio",
            "Spécialité", "Zone tarif.", "Zone IK", "C. agrément1", "C. agrément2", "C. agrément3",
            "Cond. exerci", "No RPPS", "Clé RPPS", "Famille PS", "Top CS", "Norme Ech."};

    /**
     * Constructeur
     */
    public GRP_1120() {
        numGroupe = 1120;
        // numGroupe and the DebutGroupe argument both carry 1120; they must stay equal.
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

        byte[] entete = utilAPI.DebutGroupe(1120);

        tableauChamp.addElement(utilAPI.LG_Bloc(this.NoIdentificationFacturation.length()));
        tableauChamp.addElement(this.NoIdentificationFacturation.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.ClefNoIdentificationFacturation.length()));
        tableauChamp.addElement(this.ClefNoIdentificationFacturation.getBytes());
        // Name fields are measured with getBytes().length, so the prefix equals the number of
        // bytes actually written in the platform default charset. For example, "Pré" is 3
        // characters but 4 bytes in UTF-8, and the prefix gives 4.
        tableauChamp.addElement(utilAPI.LG_Bloc(this.NomPS_Titulaire.getBytes().length));
        tableauChamp.addElement(this.NomPS_Titulaire.getBytes());
        // Same byte-based length as the surname, for the same reason.
        tableauChamp.addElement(utilAPI.LG_Bloc(this.PrenomPS_Titulaire.getBytes().length));
        tableauChamp.addElement(this.PrenomPS_Titulaire.getBytes());
        // Code fields are measured with String.length(), which matches the byte count written as
        // long as each character encodes to one byte.
        tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeConventionnel.length()));
        tableauChamp.addElement(this.CodeConventionnel.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeSpecialite.length()));
        tableauChamp.addElement(this.CodeSpecialite.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeZoneTarifaire.length()));
        tableauChamp.addElement(this.CodeZoneTarifaire.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeZoneIK.length()));
        tableauChamp.addElement(this.CodeZoneIK.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeAgrement1.length()));
        tableauChamp.addElement(this.CodeAgrement1.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeAgrement2.length()));
        tableauChamp.addElement(this.CodeAgrement2.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeAgrement3.length()));
        tableauChamp.addElement(this.CodeAgrement3.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.ConditionExercice.length()));
        tableauChamp.addElement(this.ConditionExercice.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.NoRPPS.length()));
        tableauChamp.addElement(this.NoRPPS.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.CleRPPS.length()));
        tableauChamp.addElement(this.CleRPPS.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.FamillePS.length()));
        tableauChamp.addElement(this.FamillePS.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.TopCentreSante.length()));
        tableauChamp.addElement(this.TopCentreSante.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeNormeEchange.length()));
        tableauChamp.addElement(this.CodeNormeEchange.getBytes());

        // 34 is the seventeen fields times two elements. This bound must track the additions
        // above, or fields are dropped or elementAt throws.
        for (int i = 0; i < 34; i++) {
            out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
        }
        // The body length is taken after all 34 pieces are joined, so it covers every length block
        // and value but not the header or itself.
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);

        return out;
    }
}
