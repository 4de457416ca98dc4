package fr.pelneno.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds two reader-name lists: NFC-capable readers, prefilled with four defaults, and other
 * readers, initially empty.
 */
public class NFCList {
    private List<String> lstNFCReaders;
    private List<String> lstOTHReaders;

    public NFCList() {
        this.lstNFCReaders = new ArrayList<String>();
        this.lstOTHReaders = new ArrayList<String>();

        // ---------------------------------------
        // Liste des lecteurs compatibles NFC
        this.lstNFCReaders.add("ACS ACR1252 Dual Reader PICC");
        this.lstNFCReaders.add("Kapelse CCID Interface CLESS slot");
        this.lstNFCReaders.add("KAP-LINK2 2");
        this.lstNFCReaders.add("ACS ACR122");
    }

    /**
     * Returns the internal list itself, not a copy, so changes a caller makes are seen by every
     * later lookup on this instance.
     */
    public List<String> getLstNFCReaders() {
        return this.lstNFCReaders;
    }

    public List<String> getLstOTHReaders() {
        return this.lstOTHReaders;
    }
}
