/*
 * Loads the native Sesam Vitale reader library that matches the configured socle and the JVM's
 * bitness, then finds the installed API directory and sesam.ini for the current OS. It exposes the
 * library's SSV, SRT and STS functions as native methods, each returning a StreamSV. The
 * constructor runs all setup in a fixed order: read socle.properties, pick and load the library,
 * pass the API path to the native side, check the install, detect the 1.31 mode once per JVM, then
 * initialise the three libraries unless that mode is on. Socle, paths and the 1.31 flags are
 * static, so every instance shares them and the latest constructor run sets them. Callers then use
 * the native functions and call close to terminate the libraries; main runs this sequence and
 * writes a decoded configuration report to a text file.
 */
package fr.pelneno;

import fr.pelneno.jfse.groupesInformationAPI.GRP_0060;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0061;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0064;
import fr.pelneno.jfse.groupesInformationAPI.ObjGrpInfo;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.DecodageAPI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Properties;

import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SesamVitale {
    //--Instance de log4J
    public static final Logger logger = LogManager.getLogger(SesamVitale.class);

    //--Version du socle utilisé
    public static String socle = "1.40.13";
    /**
     * Fallback used when the properties file is missing or unreadable, or when its value is
     * shorter than three characters.
     */
    private static String defaultSocle = "1.40.13";
    private final boolean modeReduit = false;
    /**
     * Set only by chercherVersionAPIMode, and only on Windows; when true the constructor skips
     * every InitLIB2 call, so the three init codes keep their initial 0.
     */
    private static boolean mode131 = false;
    /**
     * Makes sure ssvLireConfiguration is probed at most once per JVM; later instances reuse the
     * mode131 already stored.
     */
    private static boolean modeRecherche = false;

    /**
     * Filled by the constructor with the per-OS install directory plus the socle, with no trailing
     * separator; the native side receives it with one appended.
     */
    private static String apiPath = "";
    /**
     * Per-OS location of conf/sesam.ini for the socle, read by every InitLIB2 call and by
     * reinitSSVLibrary.
     */
    private static String sesamIniPath = "";

    //================================================================================================
    //--Interrogation de la librairie native : version APIs 1.31
    //================================================================================================
    public boolean isModeAPI131() {
        // Reads the shared static flag, so every instance gives the same answer.
        return mode131;
    }


    /**
     * Every native method below binds to the library loaded in the constructor, so a call made
     * before that load raises UnsatisfiedLinkError; each returns a StreamSV carrying an error code
     * and an output buffer.
     */
    public native StreamSV lireCompteurCarte(String buffer, int retry);
    /**
     * Called by the constructor right after the library loads, with the API directory plus a
     * trailing separator.
     */
    public native StreamSV setApiPath(String path);
    public native StreamSV getSerialNumberVitale(String bufferIn);

    public native StreamSV ssvLireCartePS(String lecteur, String carte, String option);
    public native StreamSV ssvLireDroitsVitale(String nir, String lectureDroits, String lectureDonnees, String dateDemande);
    public native StreamSV ssvLireDroitsVitaleMica(String lectureDroits, String lectureDonnees, String nomMica, String nirMica, String nirBeneficiaire);
    public native StreamSV ssvFormaterFactures(String bufferIn, String format, String transmission, char tiersPayant, char liberte, String releves);
    public native StreamSV ssvSecuriserFacture(String formatFacture, String identifiantFacture, String identifiantFluxFacture, char tiersPayant, String liberte, String fse);
    public native StreamSV ssvFormaterLot(String numeroEmetteur, String numFluxEmetteur, String formatFacture, String identifiantFacture);
    public native StreamSV ssvFormaterFichier(String bufferIn);
    public native StreamSV ssvTraduireARL(String buffer);
    /**
     * Probed by chercherVersionAPIMode, which looks only at the error code; main Base64-decodes
     * its buffer into information groups.
     */
    public native StreamSV ssvLireConfiguration();

    public native StreamSV ssvLireDateHeure(String appli);
    public native StreamSV ssvMajDateLecteur(String appli, String date);

    public native StreamSV ssvChargerAppli(String metadata, String logiciel);
    /**
     * Paired with ssvInitLIB2 in reinitSSVLibrary and with the other two TermLIB calls in close.
     */
    public native StreamSV ssvTermLIB();
    public native StreamSV ssvInitLIB2(String sesamIni);

    public native StreamSV ssvFormaterFactures2(char format, char tiersPayant, char liberte, String donnees);
    public native StreamSV ssvChiffrerFacture(String donnees);
    public native StreamSV ssvSignerFactureVitale(String identifiant, String fluxFacture);
    public native StreamSV ssvCalculerHashFactureAssure(String identifiant, String fluxFacture);
    public native StreamSV ssvAjouterSignatureAssureFacture(String donnees);
    public native StreamSV ssvSignerFactureCPS(String identifiant, String origine, String fluxFacture, char tiersPayant, String hashAssure);

    public native StreamSV ssvFormaterLot2(String donnees);
    public native StreamSV ssvSignerLotCPS(String identifiant, String numeroEmetteur, String numeroFluxEmetteur, char tiersPayant, String hashAssure);

    public native StreamSV ssvIdentifierTLA(String identifiant, String motCle);
    public native StreamSV ssvChargerDonneesTLA(String identifiant, String donnees);
    public native StreamSV ssvDechargerFacturesPdT(String identifiantATTO, String identifiantPDT, String referenceNomLot, String dateDebut, String dateFin);
    public native StreamSV ssvChargerFacturesPdT(String identifiantFacturePdt, String origine, String facture);
    public native StreamSV ssvDechargerFSETLA(String identifiant, String dateDebut, String dateFin, String referenceNomFacture);
    public native StreamSV ssvDechargerBeneficiaires(String identifiant, String date, String origineListe, String refListe);

    public native StreamSV ssvTraduireFSE(String donnees);

    public native StreamSV ssvEffacerTLA(String identifiantGenTLA, String declencheurEffacement, String typeMarqueur, String dateDebut, String dateFin);


    //================================================================================================
    //--Interrogation de la librairie native : SRT
    //================================================================================================
    //--Init
    public native StreamSV srtInitLIB2(String sesamIni);
    public native StreamSV srtTermLIB();
    public native StreamSV srtLireVersion();
    //--Traitements batchs
    public native StreamSV srtSauvegarderReferentiel(String folder);
    //--Traitements interactifs et applicatifs
    public native StreamSV srtRechercherParMotCle(String codeReferentiel, int nbOcc);
    public native StreamSV srtRechercherParFiltre(String codeReferentiel);
    public native StreamSV srtConsulterDonnee(String codeReferentiel, String numeroInterne, String flux);
    public native StreamSV srtModifierDonnee(String codeReferentiel, String numeroInterne, String flux);
    public native StreamSV srtAnnulerModification(String numeroInterne, String flux);
    //--API de contrôle niveau API
    public native StreamSV srtControlerDonnees(String codeReferentiel, String numeroInterne, String flux);
    public native StreamSV srtAppliquerRegle(String codeRegle, String flux);
    public native StreamSV srtControleComplet(String codeReferentiel);

    //================================================================================================
    //--Interrogation de la librairie native : STS
    //================================================================================================
    public native StreamSV stsInitLIB2(String sesamIni);
    public native StreamSV stsTermLIB();
    public native StreamSV stsLireVersion();
    public native StreamSV stsAssistance(char format, int referentiel, String flux);
    public native StreamSV stsTarification(char effecteur, String flux);

    /**
     * Stored only through the setter and returned by the getter; nothing else in this class reads
     * these two values.
     */
    private int modeSV140 = 0;
    private int versionBibliothequeSRT = 0;

    public int getModeSV140() {
        return modeSV140;
    }

    public int getVersionBibliothequeSRT() {
        return versionBibliothequeSRT;
    }

    public void setModeSV140(int modeSV140) {
        this.modeSV140 = modeSV140;
    }

    public void setVersionBibliothequeSRT(int versionBibliothequeSRT) {
        this.versionBibliothequeSRT = versionBibliothequeSRT;
    }

    /**
     * Error codes returned by the three InitLIB2 calls; all stay 0 when mode131 skips
     * initialisation.
     */
    private int SSVinit = 0;
    private int SRTinit = 0;
    private int STSinit = 0;

    /**
     * Base names passed to System.loadLibrary, which maps them to the platform file name, for
     * example a .dll on Windows or a lib-prefixed .so on Linux.
     */
    private final String CONST_LIB_14013_32 = "APILecteurSV14013-32";
    private final String CONST_LIB_14013_64 = "APILecteurSV14013-64";
    private final String CONST_LIB_14014_64 = "APILecteurSV14014-64";

    /**
     * Performs the whole setup and can end the JVM: when the API directory or sesam.ini is
     * missing, it shows a modal error dialog and then calls System.exit(0).
     */
    public SesamVitale() {
        //--Lecture fichier de propriété, afin de déterminer l API Sesam vitale à utiliser (socle)
        boolean soclePropError = false;
        String propSocleFileName = "socle.properties";
        FileInputStream fis = null;
        try {
            Properties prop = new Properties();
            // The file name is relative, so it resolves against the JVM's working directory.
            fis = new FileInputStream(new File(propSocleFileName));
            prop.load(fis);
            // The stream is closed as soon as loading succeeds, so the catch below only needs to
            // close it when the failure happened before this point.
            if (fis != null) try {
                fis.close();
                fis = null;
            } catch (Exception ex) {
            }
            // If the key is absent, getProperty yields null and trim throws, so control reaches
            // the catch below, which falls back to the default in the same way.
            socle = prop.getProperty("socle").trim();
            if (socle == null) {
                socle = defaultSocle;
                soclePropError = true;
            } else {
                // Only the length is checked, not the format: "1.4" is kept, while "14" is
                // replaced by the default.
                if (socle.length() < 3) {
                    socle = defaultSocle;
                    soclePropError = true;
                }
            }
            logger.debug("Socle API utilisé : " + socle);
        } catch (Exception ex) {
            // Covers a missing file, a read error and an absent key alike; the stream is closed
            // here because the early close above may not have run.
            logger.error("Fichier socle.properties invalide - Utilisation de la configuration par défaut");
            socle = defaultSocle;
            soclePropError = true;

            if (fis != null) try {
                fis.close();
                fis = null;
            } catch (Exception ex2) {
            }
        }

        //--Si defaut de lecture du socle - Suppression du fichier socle.properties
        if (soclePropError) {
            // After a fallback the file is removed at once, or scheduled with deleteOnExit if the
            // first attempt throws, so the next start finds no file and takes the same default
            // path.
            try {
                logger.warn("Suppression du fichier " + propSocleFileName);
                File fic = new File(propSocleFileName);
                if (fic.exists()) fic.delete();
            } catch (Exception ex) {
                logger.error("Impossible de supprimer le fichier " + propSocleFileName, ex);
                try {
                    File fic = new File(propSocleFileName);
                    if (fic.exists()) fic.deleteOnExit();
                } catch (Exception ex2) {
                }
            }
        }

        // Initial choice, kept when neither switch branch assigns a name.
        String libraryName = CONST_LIB_14013_64;
        //--Chargement de la librairie NATIVE

        boolean mode64Bits = false;
        // sun.arch.data.model reports the JVM's bitness as "64" or "32"; it decides the library
        // variant here and, on Windows, which Program Files directory is used.
        if (System.getProperty("sun.arch.data.model").equals("64")) mode64Bits = true;
        // Example: socle 1.40.14 on a 64-bit JVM loads APILecteurSV14014-64; socle 1.40.13 or any
        // other value loads APILecteurSV14013-64 on 64 bits and APILecteurSV14013-32 on 32 bits.
        switch (socle) {
            case "1.40.14":
                if (mode64Bits) libraryName = CONST_LIB_14014_64;
                break;
            default:
                if (mode64Bits) libraryName = CONST_LIB_14013_64;
                else libraryName = CONST_LIB_14013_32;
        }
        logger.info("Chargement librairie " + libraryName);
        // Must come before setApiPath and every other native call; a missing library throws
        // UnsatisfiedLinkError, which nothing here catches.
        System.loadLibrary(libraryName);

        //--Déterminer l OS utilisé
        String osName = System.getProperty("os.name").toUpperCase();

        if (osName.indexOf("WINDOWS") > -1) {
            // os.version is parsed as a number and truncated, so "6.1" gives 6 and "10.0" gives
            // 10; only this major part decides the ProgramData location below.
            int osMajorVersion = (new Double(System.getProperty("os.version"))).intValue();
            // A 32-bit JVM prefers ProgramFiles(x86), a 64-bit JVM takes ProgramFiles, and either
            // one falls back to ProgramFiles and then to C:\Program Files when the variable is
            // unset.
            String ProgramFiles = System.getenv("ProgramFiles(x86)");
            if (mode64Bits) ProgramFiles = System.getenv("ProgramFiles");
            if (ProgramFiles == null) ProgramFiles = System.getenv("ProgramFiles");
            if (ProgramFiles == null) ProgramFiles = "C:\\Program Files";
            // Example: a 64-bit JVM with ProgramFiles=C:\Program Files and socle 1.40.13 gives
            // C:\Program Files\santesocial\fsv\1.40.13, and the native side gets that path with a
            // trailing backslash.
            apiPath = ProgramFiles + "\\santesocial\\fsv\\" + socle;
            setApiPath(apiPath + "\\");

            String ProgramData = null;
            // Major version 6 and above use ALLUSERSPROFILE directly, defaulting to
            // C:\ProgramData; older versions append Application Data to it.
            if (osMajorVersion >= 6) {
                ProgramData = System.getenv("ALLUSERSPROFILE");
                if (ProgramData == null) ProgramData = "C:\\ProgramData";
            } else {
                //--Pour les OS d avant VISTA (c'est à dire Windows XP)
                ProgramData = System.getenv("ALLUSERSPROFILE") + "\\Application Data";
            }
            // Example: with ALLUSERSPROFILE=C:\ProgramData and socle 1.40.13 this gives
            // C:\ProgramData\santesocial\fsv\1.40.13\conf\sesam.ini.
            sesamIniPath = ProgramData + "\\santesocial\\fsv\\" + socle + "\\conf\\sesam.ini";

            //--Vérifier le répertoire des APIS SESAM
            File rep = new File(apiPath);
            // showMessageDialog blocks until the user dismisses it, and then the process exits
            // with status 0; the sesam.ini check runs only when the directory exists.
            if (rep.exists() == false) {
                JOptionPane.showMessageDialog(null, "Attention !\nLes API Sesam vitale ne sont pas correctement installées.\nVeuillez réinstaller les API " + socle, "ERREUR", javax.swing.JOptionPane.ERROR_MESSAGE);
                System.exit(0);
            }
            //--Vérifier la présence du fichier SESAM.INI
            File repSesam = new File(sesamIniPath);
            if (repSesam.exists() == false) {
                JOptionPane.showMessageDialog(null, "Attention !\nFichier SESAM.INI non trouvé !\nCe programme n'est pas compatible avec une ancienne version des API Sesam vitale.\nVeuillez réinstaller les API " + socle, "ERREUR", javax.swing.JOptionPane.ERROR_MESSAGE);
                System.exit(0);
            }
        } else if (osName.indexOf("MAC") > -1) {
            //--Cas MAC
            apiPath = "/Library/Application Support/santesocial/fsv/" + socle;
            // Runs the same two checks as on Windows, using fixed paths under /Library and no
            // environment variables.
            setApiPath(apiPath + "/");
            sesamIniPath = "/Library/Preferences/santesocial/fsv/" + socle + "/conf/sesam.ini";

            //--Vérifier le répertoire des APIS SESAM
            File rep = new File(apiPath);
            if (rep.exists() == false) {
                JOptionPane.showMessageDialog(null, "Attention !\nCe programme n'est pas compatible avec une ancienne version des API Sesam vitale\nVeuillez réinstaller les API " + socle, "ERREUR", javax.swing.JOptionPane.ERROR_MESSAGE);
                System.exit(0);
            }
            //--Vérifier la présence du fichier SESAM.INI
            File repSesam = new File(sesamIniPath);
            if (repSesam.exists() == false) {
                JOptionPane.showMessageDialog(null, "Attention !\nFichier SESAM.INI non trouvé !\nCe programme n'est pas compatible avec une ancienne version des API Sesam vitale.\nVeuillez réinstaller les API " + socle, "ERREUR", javax.swing.JOptionPane.ERROR_MESSAGE);
                System.exit(0);
            }
        } else {
            //--Linux et autres cas...
            apiPath = "/opt/santesocial/fsv/" + socle;
            // Any OS name containing neither WINDOWS nor MAC lands here, with fixed paths under
            // /opt and /etc/opt.
            setApiPath(apiPath + "/");
            sesamIniPath = "/etc/opt/santesocial/fsv/" + socle + "/conf/sesam.ini";

            //--Vérifier le répertoire des APIS SESAM
            File rep = new File(apiPath);
            if (rep.exists() == false) {
                JOptionPane.showMessageDialog(null, "Attention !\nCe programme n'est pas compatible avec une ancienne version des API Sesam vitale\nVeuillez réinstaller les API " + socle, "ERREUR", javax.swing.JOptionPane.ERROR_MESSAGE);
                System.exit(0);
            }
            //--Vérifier la présence du fichier SESAM.INI
            File repSesam = new File(sesamIniPath);
            if (repSesam.exists() == false) {
                JOptionPane.showMessageDialog(null, "Attention !\nFichier SESAM.INI non trouvé !\nCe programme n'est pas compatible avec une ancienne version des API Sesam vitale.\nVeuillez réinstaller les API " + socle, "ERREUR", javax.swing.JOptionPane.ERROR_MESSAGE);
                System.exit(0);
            }
        }

        // Probes ssvLireConfiguration before any InitLIB2 call has been made; on systems other
        // than Windows it does nothing, so mode131 stays false and initialisation always runs
        // there.
        chercherVersionAPIMode();
        if (mode131) {
            logger.debug("Mode 131 activé : Pas d'initialisation nécessaire des librairies");
        } else {
            //--Init des librairies nécessaries au bon fonctionnement du lecteur
            logger.info("Initialisation des API Sesam Vitale - InitLIB");
            // These preset values last only until the init calls return, because both fields are
            // overwritten with the returned error codes just after.
            SRTinit = 0xdf00;
            STSinit = 0xdf00;
            // STS is initialised first, then SRT, then SSV, all from the same sesam.ini; a
            // non-zero code is stored in the fields but never stops construction, so callers must
            // check the getters.
            StreamSV stsI = stsInitLIB2(sesamIniPath);
            StreamSV srtI = srtInitLIB2(sesamIniPath);
            SRTinit = srtI.getError();
            STSinit = stsI.getError();
            StreamSV ssvI = ssvInitLIB2(sesamIniPath);
            logger.info("SSV InitLib2 : " + ssvI.getError());
            SSVinit = ssvI.getError();
        }
    }

    /**
     * Restarts only the SSV library, using the stored sesam.ini path; both return codes are
     * discarded, and SSVinit keeps its value from construction.
     */
    public void reinitSSVLibrary() {
        ssvTermLIB();
        ssvInitLIB2(sesamIniPath);
    }

    /**
     * Maps the configuration probe to a mode: error code 0 means 1.31 mode, while 62976 or any
     * other value means not; the result is stored in static fields, so the decision is made once
     * per JVM.
     */
    private void chercherVersionAPIMode() {
        String osName = System.getProperty("os.name").toUpperCase();
        if (osName.indexOf("WINDOWS") > -1) { //--Methode de Windows
            //--Determiner le mode d'API vitale utilisée : mode 1.31 ou non
            if (modeRecherche == false) { //--Mode encore jamais recherché on doit essayer de le trouver
                modeRecherche = true;
                StreamSV ssvI = ssvLireConfiguration();
                if (ssvI.getError() == 62976) {
                    mode131 = false;
                } else if (ssvI.getError() == 0) {
                    mode131 = true;
                } else {
                    mode131 = false;
                    //--Impossible de déterminer le socle quel mode utiliser ...
                }
            }

        }
    }


    //================================================

    public void close() {
        //--Termine les librairies nécessaries au bon fonctionnement du lecteur
        ssvTermLIB();
        // All three libraries are terminated even when mode131 skipped their initialisation, and
        // whatever their init codes were.
        srtTermLIB();
        stsTermLIB();
    }

    //================================================================================================
    //--TEST DU BON FONCTIONNEMENT
    //================================================================================================
    public static void main(String[] args) {
        // Construction may show an error dialog and exit before any of the test below runs, if the
        // install is missing.
        SesamVitale sv = new SesamVitale();

        // Called again here even when Windows mode detection has already called it once.
        StreamSV objSV1 = sv.ssvLireConfiguration();

        String message = "";
        message += "\nInitialisation des SSV : " + sv.getSSVinit();
        message += "\n-";
        message += "\nSSV Lire Configuration : " + objSV1.getError();

        try {
            // Written to the working directory; every write and the decode sit in one try whose
            // exceptions are ignored, so a failure just ends the report where it stopped and main
            // goes on to close.
            FileOutputStream fos = new FileOutputStream(new File("sesamVitaleTest.txt"));
            fos.write(("ssvLireConfiguration : " + new Date().toString() + "\r\n").getBytes());
            fos.write(("Init SSV    : " + sv.getSSVinit() + "\r\n").getBytes());
            fos.write(("Erreur      : " + objSV1.getError() + "\r\n").getBytes());
            fos.write(("BufferOut   : " + objSV1.getBuffer() + "\r\n").getBytes());
            fos.write("---------------------------------------------------\r\n".getBytes());
            fos.write("Decodage du buffer de sortie\r\n".getBytes());

            DecodageAPI decapi = new DecodageAPI();
            Base64 b64 = new Base64();
            // The output buffer is Base64 text; it is decoded to bytes and then parsed into a list
            // of information groups, whose concrete classes are tested below.
            ObjGrpInfo objetCFG_SSV = decapi.decodeBufferComplet(b64.decode(objSV1.getBuffer()));


            fos.write(("Taille liste : " + objetCFG_SSV.size() + "\r\n\r\n").getBytes());
            for (int i = 0; i < objetCFG_SSV.size(); i++) {
                Object obj = objetCFG_SSV.elementAt(i);
                fos.write(("==ELEMENT [" + i + "]\r\n").getBytes());
                // getClass is compared exactly, so a subclass of one of these group types would be
                // reported as autre.
                if (obj.getClass() == GRP_0060.class) {
                    GRP_0060 grp60 = (GRP_0060) obj;
                    fos.write(("groupe : " + grp60.numGroupe + "\r\n").getBytes());
                    fos.write(("noVersionGALSS:" + grp60.NoVersionGALSS + "\r\n").getBytes());
                    fos.write(("noVersionPSS:" + grp60.NoVersionPSS + "\r\n").getBytes());
                    fos.write(("noVersionSSV:" + grp60.NoVersionSSV + "\r\n").getBytes());
                } else if (obj.getClass() == GRP_0061.class) {
                    GRP_0061 grp61 = (GRP_0061) obj;
                    fos.write(("groupe : " + grp61.numGroupe + "\r\n").getBytes());
                    fos.write(("NomConstructeurLecteur:" + grp61.NomConstructeurLecteurSV + "\r\n").getBytes());
                    fos.write(("TypeLecteur:" + grp61.TypeLecteur + "\r\n").getBytes());
                    fos.write(("OSLecteur:" + grp61.OsLecteur + "\r\n").getBytes());
                    fos.write(("NoSerieLecteur:" + grp61.NoSerieLecteur + "\r\n").getBytes());
                    fos.write(("NbLogicielLecteur:" + grp61.NbreLogicielsLecteur + "\r\n").getBytes());
                    // The reader's software count arrives as text and is parsed to bound the loop;
                    // each index reads the four parallel arrays, so they must hold at least that
                    // many entries.
                    int nbLogiciels = (new Integer(grp61.NbreLogicielsLecteur)).intValue();
                    for (int j = 0; j < nbLogiciels; j++) {
                        fos.write(("\t==LOGICIEL [" + j + "]\r\n").getBytes());
                        fos.write(("\tNomLogicielLecteur:" + grp61.NomLogicielLecteur[j] + "\r\n").getBytes());
                        fos.write(("\tNoVersionLogiciel:" + grp61.NoVersionLogiciel[j] + "\r\n").getBytes());
                        fos.write(("\tCheckSum:" + grp61.CheckSumLogiciel[j] + "\r\n").getBytes());
                        fos.write(("\tDate:" + grp61.DateHeureLogiciel[j] + "\r\n").getBytes());
                    }
                } else if (obj.getClass() == GRP_0064.class) {
                    GRP_0064 grp64 = (GRP_0064) obj;
                    fos.write(("groupe : " + grp64.numGroupe + "\r\n").getBytes());
                    fos.write(("identifiantComposant:" + grp64.IdentifiantComposant + "\r\n").getBytes());
                    fos.write(("LibelleComposant:" + grp64.LibelleComposant + "\r\n").getBytes());
                    fos.write(("versionComposant:" + grp64.VersionComposant + "\r\n").getBytes());
                } else {
                    fos.write(("groupe : autre\r\n").getBytes());
                }
                fos.write("\r\n".getBytes());

            }
            fos.close();
        } catch (Exception ex) {
        }

        // Reached even when the report failed, because the exception above is swallowed; it
        // terminates the three libraries before the JVM exits.
        sv.close();

        System.exit(0);
    }


    /**
     * Init codes captured during construction; 0 also appears when mode131 skipped initialisation.
     */
    public int getSRTinit() {
        return SRTinit;
    }

    public int getSSVinit() {
        return SSVinit;
    }

    public int getSTSinit() {
        return STSinit;
    }

    /**
     * Static, so it returns the path set by the latest constructor run, or its initial value
     * before any instance exists.
     */
    public static String getSesamIniPath() {
        return sesamIniPath;
    }

    /**
     * Returns the static socle, which all instances share.
     */
    public String getSocle() {
        return socle;
    }

    public String getAPIPath() {
        return apiPath;
    }
}
