/*
 * Serializes group 1130, the beneficiary identification, from nine string fields. Each field is
 * written as an LG_Bloc length followed by its bytes, in declaration order. The body is then
 * framed by the DebutGroupe(1130) header and the body length. The constructor registers nine
 * display labels with GrpInfo, in the same order as the fields.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Classe d'encapsulation du groupe 1130
 */
public class GRP_1130 extends GrpInfo {
    public String TypeImmatriculationBeneficiaire;
    public String NoNationalImmatriculationBeneficiaireNIR;
    public String ClefNoNationalImmatriculationBeneficiaireNIR;
    public String DateNaissanceBeneficiaire;
    public String RangNaissance;
    public String Qualite;
    public String CodeALD;
    public String CodeSituation;
    public String CodePresentationCarnetMedica1;

    /**
     * Nine labels, one per field, in write order. Some labels are padded to twelve characters and
     * some are not; the strings are used as they stand.
     */
    private String[] fieldsName = {"Type ident. ", "NIR", "Clé NIR", "Dat Naiss.  ", "Rg Naiss.   ", "Qualité     ", "Code ALD", "Code situ.", "Carnet medic"};

    /**
     * Constructeur
     */
    public GRP_1130() {
        numGroupe = 1130;
        // Done in the constructor so the labels are present from the moment the object exists.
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

        byte[] entete = utilAPI.DebutGroupe(1130);

        // Every field is read here without a null check. A null field throws NullPointerException,
        // and an empty one encodes as LG_Bloc(0) with no value bytes.
        tableauChamp.addElement(utilAPI.LG_Bloc(this.TypeImmatriculationBeneficiaire.length()));
        tableauChamp.addElement(this.TypeImmatriculationBeneficiaire.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.NoNationalImmatriculationBeneficiaireNIR.length()));
        tableauChamp.addElement(this.NoNationalImmatriculationBeneficiaireNIR.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.ClefNoNationalImmatriculationBeneficiaireNIR.length()));
        tableauChamp.addElement(this.ClefNoNationalImmatriculationBeneficiaireNIR.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.DateNaissanceBeneficiaire.length()));
        tableauChamp.addElement(this.DateNaissanceBeneficiaire.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.RangNaissance.length()));
        tableauChamp.addElement(this.RangNaissance.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.Qualite.length()));
        tableauChamp.addElement(this.Qualite.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeALD.length()));
        tableauChamp.addElement(this.CodeALD.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeSituation.length()));
        tableauChamp.addElement(this.CodeSituation.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(this.CodePresentationCarnetMedica1.length()));
        tableauChamp.addElement(this.CodePresentationCarnetMedica1.getBytes());

        // 18 equals nine length/value pairs. It must be updated whenever a field is added or
        // removed above.
        for (int i = 0; i < 18; i++) {
            out = utilAPI.ConcatByteTab(out, (byte[]) tableauChamp.elementAt(i));
        }
        // Example: if the 18 pieces total 40 bytes, the result is the header, then LG_Bloc(40),
        // then those 40 bytes.
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);

        return out;
    }
}
