/*
 * Console test for smart card readers. main lists the PC/SC terminals from the default
 * javax.smartcardio TerminalFactory. For each terminal with a card present, it points
 * CryptoLibWrapper at that terminal, reads the card and prints how long this took, then ends the
 * process with System.exit. The code after that reads the reader configuration from SesamVitaleMT,
 * Base64-decodes it and parses it into groups, then builds one PCSCReader per group of type 67 and
 * fills in card details by card type.
 */
package fr.pelneno.pcsc;

import com.cegedim.clm.cryptolib.model.CPSCard;

import fr.pelneno.SesamVitaleMT;
import fr.pelneno.StreamSV;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0067;
import fr.pelneno.jfse.groupesInformationAPI.ObjGrpInfo;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.DecodageAPI;
import fr.pelneno.webServer.restapi.objects.PCSCReader;

import java.util.ArrayList;
import java.util.List;

import javax.smartcardio.CardTerminal;
import javax.smartcardio.TerminalFactory;

public class Test {

    /**
     * Writes two uppercase hex digits per byte. The 0xff mask turns negative bytes into 0..255 and
     * values below 16 get a leading zero, so {0x0A, (byte) 0xFF} gives "0AFF".
     */
    public static String byteArrayToHexString (byte[] b) {
        StringBuffer sb = new StringBuffer(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            int v = b[i] & 0xff;
            if (v < 16) sb.append('0');
            sb.append(Integer.toHexString(v));
        }
        return sb.toString().toUpperCase();
    }

    public static void main(String[] args) {

        byte[] commandGetUIDMsg = new byte[]{(byte) 0xFF, (byte) 0xCA, 0x00, 0x00, 0x00};

        try {
            TerminalFactory factory = TerminalFactory.getDefault();
            List<CardTerminal> lstTerminals = factory.terminals().list();
            for (int idx = 0; idx < lstTerminals.size(); idx++) {
                CardTerminal terminal = lstTerminals.get(idx);
                System.out.println("Analyse de :"+terminal);
                if (terminal.isCardPresent()) {
                    long tempsA = System.currentTimeMillis();
                    // A failure on one terminal only prints a marker, so the elapsed time is still
                    // printed and the loop goes on with the next terminal.
                    try {
                        com.cegedim.clm.cryptolib.CryptoLibWrapper.setResource(terminal.getName());
                        CPSCard cpsCard = com.cegedim.clm.cryptolib.CryptoLibWrapper.readCardLite();

                    } catch (Exception e) {
                        System.out.println("-----------EXCEPTION------------");
                    }
                    System.out.println("---");
                    System.out.println("---");
                    System.out.println("---");
                    System.out.println("Durée de process : " + (System.currentTimeMillis() - tempsA) + " ms");

                }
            }
        } catch (Exception ex) {
            // A failure outside the per-terminal block, such as while listing terminals, prints a
            // stack trace and ends the scan.
            ex.printStackTrace();
        }

        // System.exit(0) terminates the JVM here, so as the code stands the configuration section
        // below is not reached.
        if (true) {
            System.exit(0);
        }

        List<PCSCReader> lstPCSCCardReader = new ArrayList<>();
        try {
            // Lecture de la configuration des lecteurs de cartes disponibles
            StreamSV str = SesamVitaleMT.ssvLireConfiguration();
            if (str != null) {
                if (!str.getBuffer().isEmpty()) {
                    DecodageAPI decApi = new DecodageAPI();
                    Base64 b64= new Base64();
                    // The configuration buffer is Base64 text, and its decoded bytes are parsed
                    // into a full group list.
                    ObjGrpInfo grpInfos=decApi.decodeBufferComplet(b64.decode(str.getBuffer()));
                    // Controle des lecteurs PCSC
                    ObjGrpInfo grpInfos67=grpInfos.getFromType(67); // On récupére les lecteurs PCSC disponibles
                    if(true) {
                        if (grpInfos67.size() > 0) {
                            lstPCSCCardReader.clear();
                            for (int i = 0; i < grpInfos67.size(); i++) { // Pour chaque lecteur
                                // Each type-67 group is cast to GRP_0067, whose reader name and
                                // card type text fill the PCSCReader.
                                GRP_0067 grp67 = (GRP_0067) grpInfos67.elementAt(i);
                                PCSCReader reader = new PCSCReader();
                                reader.setName(grp67.NomLecteurPCSC);
                                lstPCSCCardReader.add(reader);
                                // TypeCarte "1", "2" and "3" map to card types 1, 2 and 3; any
                                // other value leaves the reader's card type unchanged.
                                if (grp67.TypeCarte.equals("2")) {
                                    reader.setCardType(2);
                                } else {
                                    if (grp67.TypeCarte.equals("1")) {
                                        reader.setCardType(1);
                                    } else {
                                        if (grp67.TypeCarte.equals("3")) {
                                            reader.setCardType(3);
                                        }
                                    }
                                }
                                // Only types 1 and 2 read the card. Type 1 stores the serial
                                // number when the call reports error 0 and returns a non-empty
                                // buffer. Type 2 copies the name, first name and getIdNatPS value
                                // when readCardLite returns a card. Type 3 gets no details.
                                switch (reader.getCardType()) {
                                    case 1:
                                        reader.setCardPresent(true);
                                        str = SesamVitaleMT.getSerialNumberVitale(reader.getName());
                                        if (str.getError() == 0) {
                                            if (!str.getBuffer().isEmpty()) {
                                                reader.setVITALE_serial(str.getBuffer());
                                            }
                                        }
                                        break;
                                    case 2:
                                        reader.setCardPresent(true);
                                        com.cegedim.clm.cryptolib.CryptoLibWrapper.setResource(reader.getName());
                                        CPSCard cpsCard = com.cegedim.clm.cryptolib.CryptoLibWrapper.readCardLite();
                                        if (cpsCard != null) {
                                            reader.setCPS_nomPS(cpsCard.getInfosPS().getNomExerc());
                                            reader.setCPS_prenomPS(cpsCard.getInfosPS().getPrenomUsuel());
                                            reader.setCPS_noNat(cpsCard.getInfosPS().getIdNatPS());
                                        }
                                        System.out.println("OK");
                                        break;

                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }





    }
}
