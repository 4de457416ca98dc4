/*
 * Keeps an ordered list of GrpInfo groups that callers append to or insert into, then count or
 * filter by their numGroupe type, or slice after a given occurrence of a master type. Filters
 * return new ObjGrpInfo instances holding the same GrpInfo objects, in the original order.
 * genererBloc joins every group's own encoding in list order, so list order is output order.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ObjGrpInfo {

    /**
     * Raw Vector whose elements are cast to GrpInfo on every read, so it may hold only GrpInfo
     * objects.
     */
    private Vector groupes;
    public static final Logger logger = LogManager.getLogger(ObjGrpInfo.class);

    public ObjGrpInfo() {
        this.groupes = new Vector();
    }

    /**
     * Matches JustBeforeGroupe by reference (==), not equals. With several matches the last one
     * wins, and with none nothing is inserted. Example: [A, B, C] with B gives [A, B, monGroupe,
     * C].
     */
    public void addAfter(GrpInfo monGroupe, GrpInfo JustBeforeGroupe) {
        int index = -1;
        for (int i = 0; i < groupes.size(); i++) {
            GrpInfo grp = (GrpInfo) groupes.elementAt(i);
            if (grp == JustBeforeGroupe)
                index = i;
        }
        // SI ON TROUVE UN OBJET EN PARAMETRE
        if (index > -1) {
            // ON VA CHERCHER LES DONNEES ORIGINALES
            Vector temp = new Vector();
            for (int i = 0; i < groupes.size(); i++)
                temp.addElement(this.groupes.elementAt(i));
            // The list is emptied and refilled from the copy: positions 0..index, then the new
            // group, then the rest.
            this.groupes.removeAllElements();
            // ON INSERE L'OBJET SOUS CONDITION DANS LE VECTEUR
            for (int i = 0; i < index + 1; i++)
                this.groupes.addElement(temp.elementAt(i));
            this.groupes.addElement(monGroupe);
            for (int i = index + 1; i < temp.size(); i++)
                this.groupes.addElement(temp.elementAt(i));
        }
    }

    public void add(GrpInfo monGroupe) {
        this.groupes.addElement(monGroupe);
    }


    public int typeAt(int index) {
        return ((GrpInfo) groupes.elementAt(index)).numGroupe;
    }

    /**
     * The argument is compared with numGroupe, so it is a group type, not a position.
     */
    public int count(int index) {
        int compteur = 0;
        for (int i = 0; i < groupes.size(); i++) {
            if (((GrpInfo) groupes.elementAt(i)).numGroupe == index)
                compteur++;
        }
        return compteur;
    }

    public int size() {
        return this.groupes.size();
    }

    public GrpInfo elementAt(int index) {
        return (GrpInfo) this.groupes.elementAt(index);
    }

    public ObjGrpInfo getFromType(int index) {
        ObjGrpInfo objet = new ObjGrpInfo();
        for (int i = 0; i < groupes.size(); i++) {
            if (((GrpInfo) groupes.elementAt(i)).numGroupe == index)
                objet.add((GrpInfo) groupes.elementAt(i));
        }
        return objet;
    }

    /**
     * Returns the groups after the indexGrpDependency-th (counted from 0) group of type
     * numGrpDependency, up to the next group of that type or the end of the list. Example: types
     * [1, 5, 6, 1, 5] with (1, 0) give 5 and 6, with (1, 1) the last 5, and with (1, 2) nothing.
     */
    public ObjGrpInfo getFromTypeWithDependency(int numGrpDependency, int indexGrpDependency) {
        ObjGrpInfo objet = new ObjGrpInfo();
        int compteur = -1;
        for (int i = 0; i < groupes.size(); i++) {
            if (((GrpInfo) groupes.elementAt(i)).numGroupe == numGrpDependency) {
                compteur++;
                if (compteur == indexGrpDependency) {
                    i++;
                    while ((i < groupes.size()) && (((GrpInfo) groupes.elementAt(i)).numGroupe != numGrpDependency)) {
                        objet.add((GrpInfo) groupes.elementAt(i));
                        i++;
                    }
                }
            }
        }
        return objet;
    }

    /**
     * Same slice as getFromTypeWithDependency but led by the matching master group itself: with
     * types [1, 5, 6, 1, 5] and (1, 0) it gives 1, 5 and 6.
     */
    public ObjGrpInfo getFromTypeWithDependencyAndMaster(int numGrpDependency, int indexGrpDependency) {
        ObjGrpInfo objet = new ObjGrpInfo();
        int compteur = -1;
        for (int i = 0; i < groupes.size(); i++) {
            if (((GrpInfo) groupes.elementAt(i)).numGroupe == numGrpDependency) {
                compteur++;
                if (compteur == indexGrpDependency) {
                    objet.add((GrpInfo) groupes.elementAt(i));
                    i++;
                    while ((i < groupes.size()) && (((GrpInfo) groupes.elementAt(i)).numGroupe != numGrpDependency)) {
                        objet.add((GrpInfo) groupes.elementAt(i));
                        i++;
                    }
                }
            }
        }
        return objet;
    }


    /**
     * Logs each group's type at debug level, then appends that group's genererGroupe bytes in list
     * order. An empty list yields an empty array.
     */
    public byte[] genererBloc() {
        byte[] out = new byte[0];
        EncodageAPI utilAPI = new EncodageAPI();
        GrpInfo monGroupe;
        for (int i = 0; i < groupes.size(); i++) {
            monGroupe = (GrpInfo) groupes.elementAt(i);
            logger.debug("Génération du groupe : " + monGroupe.numGroupe);
            out = utilAPI.ConcatByteTab(out, monGroupe.genererGroupe());
        }
        return out;
    }
}
