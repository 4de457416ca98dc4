/*
 * Starts and runs a card reader daemon. The main method starts JCEF, sets the Swing dialog labels
 * and log4j, and handles a one-shot network configuration argument. It then builds a DemonMain,
 * whose constructor does the whole startup and never returns normally. The constructor loads
 * configuration, prepares JCEF, picks galss.ini by OS, fills the static reader-resource tables
 * through readGalss, starts periodic timers and the optional Tomcat, web and XML-RPC services,
 * then loops opening server connections over a socket or a websocket. The static tables and the
 * stored CPS and Vitale resource names are shared state read by the getRessourceLecteur methods,
 * which turn a dual-slot PSS reader name into the matching table entry.
 */
package fr.pelneno;

import fr.pelneno.cardreader.client.CardReaderActivity;
import fr.pelneno.cardreader.client.websocket.WebSocketClientEndpoint;
import fr.pelneno.crypto.CertificateTools;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.gui.GuiConfiguration;
import fr.pelneno.gui.visualEditor.DemonFrame;
import fr.pelneno.gui.visualEditor.FRM_ProgressBar;
import fr.pelneno.gui.windowBuilder.FRM_BusyFrame;
import fr.pelneno.socket.ConnexionSocket_Demon;
import fr.pelneno.utils.TaskScanPCSC;
import fr.pelneno.utils.Utilitaires;
import fr.pelneno.utils.ini.IniUtils;
import fr.pelneno.webServer.ListeningThread_WS;
import fr.pelneno.webServer.TomcatTools;
import fr.pelneno.webapp.ToolBox;
import fr.pelneno.xmlRPCServeur.DemonXMLRPCServeur;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.PopupMenu;
import java.awt.RenderingHints;
import java.awt.SplashScreen;
import java.awt.Window;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.config.Configurator;
import org.cef.CefApp;
import org.cef.CefClient;
import org.cef.CefSettings;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class DemonMain
{

    /**
     * Shared static logger; each constructor creates it only if it is still null, so static
     * methods such as restart depend on a DemonMain having been built first.
     */
    public static Logger logger = null;
    /**
     * Default version string, replaced in the constructor by the "version" entry of
     * /version.properties when that entry is non-empty; the splash screen and daemonId.js show the
     * value current when they are drawn or written.
     */
    public static String CONST_DAEMON_VERSION = "3.28";

    /**
     * When true, the constructor skips the system look and feel and creates no DemonFrame, so
     * demonFrame stays null; nothing in this class sets it.
     */
    public static boolean modeService = false;

    /**
     * Assigned in the constructor after the galss path is chosen; the settings used in this class
     * are read through static DaemonConfiguration fields rather than through this reference.
     */
    public static DaemonConfiguration configuration = null;
    /**
     * Obtained only when -nosplash is absent, and closed once the client frames are built.
     */
    private SplashScreen splash = null;
    private Graphics2D splashG2D = null;

    /**
     * Set to this in the constructor just before the services are initialised.
     */
    DemonMain demonMainObj = null;

    /**
     * Tested at the top of each pass of both connection loops in the constructor; setting it true
     * ends the loop before the next attempt, which then leads to System.exit(0).
     */
    private boolean shutdown = false;
    public void setShutdown(boolean value)
    {
        shutdown = value;
    }

    public boolean getShutdown()
    {
        return shutdown;
    }

    // Ce paramètre permet de démarrer ou pas le daemon client
    private boolean daemonClient_startup = true;

    /**
     * Reader modes compared with DaemonConfiguration.modeLecteur; at startup only the specified
     * mode (2) triggers demonFrame.listerLecteurs(false).
     */
    public final static int CONST_MODE_LECTEUR_STANDARD = 0;
    public final static int CONST_MODE_LECTEUR_PCSC_DOUBLE = 1;
    public final static int CONST_MODE_LECTEUR_SPECIFIE = 2;

    /**
     * Raw resource names kept by the setters and returned unchanged unless an API name is
     * requested for a dual-slot PSS reader.
     */
    private static String ressourceLecteurCPS = "";
    private static String ressourceLecteurVitale = "";

    public static String evpUrl = "https://www.vendor.example/sparamV2/";

    /**
     * Reads the static serial number; the same value is written into htdocs/daemonId.js.
     */
    public String getSerialNumber()
    {
        return DaemonConfiguration.serialNumber;
    }

    /**
     * Returns the XML-RPC server port as decimal text, so a port of 8080 gives "8080".
     */
    public String getPortXmlRpcServeur()
    {
        return Integer.toString(DaemonConfiguration.portServeurXmlRPC);
    }

    /**
     * Returns "" rather than null when no server address has been resolved yet.
     */
    public String getIP()
    {
        if (DaemonConfiguration.adresseServeur != null)
            return DaemonConfiguration.adresseServeur.getHostAddress();

        return "";
    }

    public int getModeLecteur()
    {
        return DaemonConfiguration.modeLecteur;
    }

    // ////////////////////
    // Ressource PS, ...
    // ////////////////////
    public static String[][] ressourceLecteur = new String[15][15];
    /**
     * Tables indexed [canal][pad] and filled by readGalss from the LAD code: 0 goes to
     * ressourceLecteur, 1 to ressourcePS and 2 to ressourceVitale. Row and column 0 stay empty
     * because the loops start at 1, and indexes from 15 up are out of range.
     */
    public static String[][] ressourcePS = new String[15][15];
    public static String[][] ressourceVitale = new String[15][15];

    /**
     * PC/SC reader names keyed by the positive "num" attribute read from pcsc.xml; readGalss
     * replaces the whole map on each call.
     */
    public Map<Integer, String> mapPCSC = new HashMap<Integer, String>();

    // Récupération du status du lecteur CPS
    public static Map<String, String> getStatus()
    {
        // Turns CardReaderActivity's numeric status into a map with keys VALUE and DESCRIPTION; 1,
        // 2 and 3 give DISCONNECTED, CONNECTED and BUSY, while any other code keeps "N/R", so
        // status 5 yields VALUE "5" and DESCRIPTION "N/R".
        Map<String, String> output = new HashMap<String, String>();

        int status = CardReaderActivity.getStatus();
        String description = "N/R";
        switch (status)
        {
            case 1:
                description = "DISCONNECTED";
                break;
            case 2:
                description = "CONNECTED";
                break;
            case 3:
                description = "BUSY";
                break;
            default:
                break;
        }

        output.put("VALUE", Integer.toString(status));
        output.put("DESCRIPTION", description);

        return output;
    }

    // ////////////////////////////////////////////////////////////////////
    // Nom de la ressource du lecteur CPS (nom API pour un lecteur PSS bi-fente)
    // ////////////////////////////////////////////////////////////////////
    public static String getRessourceLecteurCPS(boolean getApiRessourceName)
    {
        // Delegates with prefixForCrypto false, so the API name comes back without the "PSS Reader
        // on " prefix.
        return getRessourceLecteurCPS(getApiRessourceName, false);
    }

    public static String getRessourceLecteurCPS(boolean getApiRessourceName, boolean prefixForCrypto)
    {
        // Only a stored name starting with "Lecteur PSS bi-fente" is translated; any other name,
        // or a false flag, returns the stored name as is.
        if (getApiRessourceName == true)
        {
            if (ressourceLecteurCPS.startsWith("Lecteur PSS bi-fente") == true)
            {
                try
                {
                    int noCanal = 1;
                    int noLecteur = 1;

                    // The canal number is the text between "CANAL:" and the first "/", and the
                    // reader number is the text between "LECTEUR:" and the first "]". For a name
                    // ending in "[CANAL:1/LECTEUR:2]" this gives 1 and 2 and selects
                    // ressourcePS[1][2].
                    int startCanal = ressourceLecteurCPS.indexOf("CANAL:") + 6;
                    int endCanal = ressourceLecteurCPS.indexOf("/");

                    int startLecteur = ressourceLecteurCPS.indexOf("LECTEUR:") + 8;
                    int endLecteur = ressourceLecteurCPS.indexOf("]");

                    noCanal = new Integer(ressourceLecteurCPS.substring(startCanal, endCanal));
                    noLecteur = new Integer(ressourceLecteurCPS.substring(startLecteur, endLecteur));

                    // With prefixForCrypto the table entry is preceded by "PSS Reader on "; an
                    // entry that readGalss left empty yields "" or the bare prefix.
                    if (prefixForCrypto == true)
                        return "PSS Reader on " + ressourcePS[noCanal][noLecteur];
                    else
                        return ressourcePS[noCanal][noLecteur];
                }
                catch (Exception ex)
                {
                }
            }
        }

        // A missing marker, non-numeric text or an index above 14 throws, is swallowed by the
        // empty catch, and falls back to the stored name.
        return ressourceLecteurCPS;
    }

    /**
     * Stores the name verbatim; translation happens only when the name is read.
     */
    public static void setRessourceLecteurCPS(String resLecteurCPS)
    {
        ressourceLecteurCPS = resLecteurCPS;
    }

    // ////////////////////////////////////////////////////////////////////
    // Nom de la ressource du lecteur Vitale (nom API pour un lecteur PSS bi-fente)
    // ////////////////////////////////////////////////////////////////////
    public static String getRessourceLecteurVitale(boolean getApiRessourceName)
    {
        // Delegates with prefixForCrypto false, like the CPS variant.
        return getRessourceLecteurVitale(getApiRessourceName, false);
    }

    public static String getRessourceLecteurVitale(boolean getApiRessourceName, boolean prefixForCrypto)
    {
        if (getApiRessourceName == true)
        {
            if (ressourceLecteurVitale.startsWith("Lecteur PSS bi-fente") == true)
            {
                try
                {
                    int noCanal = 1;
                    int noLecteur = 1;

                    // Parses the same CANAL and LECTEUR markers as the CPS variant, but reads
                    // ressourceLecteur, the table filled from LAD code 0.
                    int startCanal = ressourceLecteurVitale.indexOf("CANAL:") + 6;
                    int endCanal = ressourceLecteurVitale.indexOf("/");

                    int startLecteur = ressourceLecteurVitale.indexOf("LECTEUR:") + 8;
                    int endLecteur = ressourceLecteurVitale.indexOf("]");

                    noCanal = new Integer(ressourceLecteurVitale.substring(startCanal, endCanal));
                    noLecteur = new Integer(ressourceLecteurVitale.substring(startLecteur, endLecteur));

                    if (prefixForCrypto == true)
                        return "PSS Reader on " + ressourceLecteur[noCanal][noLecteur];
                    else
                        return ressourceLecteur[noCanal][noLecteur];
                }
                catch (Exception ex)
                {
                }
            }
        }

        // Any parsing failure falls back to the stored name, as in the CPS variant.
        return ressourceLecteurVitale;
    }

    public static void setRessourceLecteurVitale(String resLecteurVitale)
    {
        ressourceLecteurVitale = resLecteurVitale;
    }

    /**
     * Socket de connexion du démon
     */
    public ConnexionSocket_Demon sckDemon = null;

    // Gestion du fichier de configuration pour passer dans C:\programData en mode service
    private boolean useProgramDataConfigFile = false;
    /**
     * Both ProgramData flags stay false in this class and are passed unchanged to
     * ListeningThread_WS, DemonXMLRPCServeur and DemonFrame.
     */
    private boolean saveIntoProgramData = false;

    public DemonMain()
    {
        // Creates the shared logger only on first construction and leaves an existing one in
        // place.
        if (logger == null)
            logger = LogManager.getLogger(DemonMain.class);
    }

    private void loadConfiguration() throws Exception
    {
        // Logs runtime details, then forces the French locale for the rest of the process.
        logger.warn("VERSION : " + CONST_DAEMON_VERSION);
        logger.info("JAVA    : " + System.getProperty("java.version"));
        logger.info("RUNTIME : " + System.getProperty("java.runtime.name"));
        logger.info("OS      : " + System.getProperty("os.name"));
        logger.info("ARCH    : " + System.getProperty("sun.arch.data.model") + " bits");

        Locale.setDefault(Locale.FRANCE);

        String arch = System.getProperty("sun.arch.data.model");
        // When the JVM data model is anything but 32-bit and the OS type is Windows (1), the
        // absolute win64 folder under the working directory goes first and "." goes last. With a
        // library path "A" and a working directory "D", the result is "D\win64;A;.".
        if (arch.equals("32") == false)
        {
            if (Utilitaires.getOSType() == 1)
            {
                try
                {
                    String javaLibraryPath = System.getProperty("java.library.path");
                    javaLibraryPath = new File("win64").getAbsolutePath() + File.pathSeparator + javaLibraryPath + File.pathSeparator + ".";

                    // The rebuilt path is handed to ToolBox.setLibraryPath; a failure is only
                    // printed and loading continues.
                    ToolBox.setLibraryPath(javaLibraryPath);
                    logger.info("  JAVA LIBRARY PATH (modified) : " + javaLibraryPath);
                }
                catch (Exception aEx)
                {
                    aEx.printStackTrace();
                }
            }
        }

        // Chargement de la configuration graphique
        new GuiConfiguration();

        // Création du PID
        try
        {
            // Writes the current process id into LecteurSV.pid in the working directory and marks
            // the file for deletion on normal JVM exit; a failure is logged as a warning and
            // startup continues.
            File ficPID = new File("LecteurSV.pid");
            String pid = Utilitaires.getPID();

            FileOutputStream fos = new FileOutputStream(ficPID);
            fos.write(pid.getBytes());
            fos.flush();
            fos.close();
            ficPID.deleteOnExit();

            logger.info("PID     : " + pid);
        }
        catch (Exception e)
        {
            logger.warn("Impossible de générer un fichier de PID !\n", e);
        }

        // Suppression des fichiers hs_err_pid*
        try
        {
            // Deletes each regular file in the working directory whose name starts with
            // hs_err_pid, ignoring case; directories are skipped, and a failed listing only logs a
            // warning.
            File[] ficHS = new File(".").listFiles();
            for (int i = 0; i < ficHS.length; i++)
            {
                if (ficHS[i].isFile() == false)
                    continue;

                if (ficHS[i].getName().toLowerCase().startsWith("hs_err_pid") == true)
                    ficHS[i].delete();
            }
        }
        catch (Exception e)
        {
            logger.warn("Impossible de supprimer les fichier hs_err_pid !\n", e);
        }
    }

    /**
     * Redraws the two text bands of the splash image; the Graphics2D is created once on first use
     * and then reused, and the call does nothing when no splash screen was obtained.
     */
    public void renderSplashFrame(String loadingString)
    {
        try
        {
            if (splashG2D == null && splash != null)
                splashG2D = splash.createGraphics();

            if (splashG2D != null)
            {
                splashG2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

                // The Clear composite wipes the band at x 30 to 480, y 320 to 370 that holds the
                // message, and the band at y 10 to 40 that holds the version, so an earlier
                // message never shows under the new one; setPaintMode then restores normal
                // drawing.
                splashG2D.setComposite(AlphaComposite.Clear);
                splashG2D.fillRect(30, 320, 450, 50);

                splashG2D.fillRect(30, 10, 450, 30);

                splashG2D.setPaintMode();
                splashG2D.setColor(new Color(0, 159, 203));

                // Message de chargement
                splashG2D.setFont(new Font("Tahoma", Font.BOLD, 12));
                // The message baseline at y 350 and the version baseline at y 20 fall inside the
                // cleared bands.
                splashG2D.drawString(loadingString, 30, 350);

                // Version
                splashG2D.setFont(new Font("Tahoma", Font.BOLD, 10));
                splashG2D.drawString("Version " + CONST_DAEMON_VERSION, 400, 20);

                // update pushes the drawing to the screen; any exception, for example once the
                // splash has been closed, is ignored.
                splash.update();
            }
        }
        catch (Exception e)
        {
        	;
        }
    }

    /**
     * Performs the whole startup and then stays in a connection loop; it ends through
     * System.exit(0) in the finally block, including after the fatal error dialog.
     */
    public DemonMain(String[] args)
    {
        if (logger == null)
            logger = LogManager.getLogger(DemonMain.class);

        logger.info("Programme de gestion du lecteur de carte ");

        // Lecture de la version
        try
        {
            // A missing /version.properties, a missing key or a load error is swallowed and the
            // built-in version is kept; only a non-empty value replaces it.
            InputStream is = getClass().getResourceAsStream("/version.properties");
            Properties properties = new Properties();
            properties.load(is);
            is.close();

            String version = properties.getProperty("version");
            if (version.isEmpty() == false)
            {
                CONST_DAEMON_VERSION = version;
            }
        }
        catch (Exception ex)
        {
        }

        // Analyse des éventuels arguments
        boolean launchSplash = true;

        // -nosplash, in any case, disables the splash and closes one already shown by the JVM.
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].equalsIgnoreCase("-nosplash") == true)
                launchSplash = false;
        }

        // Début de l'initialisation du programme
        if (launchSplash == true)
            splash = SplashScreen.getSplashScreen();
        else if (SplashScreen.getSplashScreen() != null)
            SplashScreen.getSplashScreen().close();

        InetAddress ipServeur = null;

        // Any exception thrown from here up to the end of the connection loops is logged as fatal
        // and shown in a dialog before the process exits.
        try
        {
            // Chargement de la configuration
            renderSplashFrame("Démarrage du lecteur de cartes : chargement de la configuration...");

            loadConfiguration();

            // JCEF is prepared only on non-32-bit JVMs and only if it is not already initialised;
            // errors are logged and startup continues without it.
            String arch = System.getProperty("sun.arch.data.model");
            if (arch.equals("32") == false)
            {
                try
                {
                    // Initialisation du module chromium
                    logger.info("Initialisation du module chromium");

                    renderSplashFrame("Démarrage du lecteur de cartes : initialisation du module chromium...");
                    if (CefApp.getState() != CefApp.CefAppState.INITIALIZED)
                    {
                        boolean osrEnabled = false;
                        boolean transparentPaintingEnabled = false;

                        // (1) Paramètres CEF : langue, rendu et répertoire du cache
                        CefSettings settings = new CefSettings();
                        settings.locale = "fr";
                        settings.windowless_rendering_enabled = osrEnabled;
                        // The CEF cache lives in .jcef/cache under the user's home folder and is
                        // cleaned before CefApp.getInstance receives the settings.
                        Path jcefPath = Paths.get(System.getProperty("user.home")).resolve(".jcef");
                        settings.cache_path = jcefPath.resolve("cache").toString();

                        // Nettoyage du cache
                        Utilitaires.cleanJCEFCache(jcefPath.resolve("cache").toString());

                        // (2) Get the singleton-instance of "CefApp" and set some preferences
                        // including the handling of command line arguments.
                        CefApp cefApp = CefApp.getInstance(args, settings);

                        logger.info("JCEF     Version : " + cefApp.getVersion().getJcefVersion() + " ");
                        logger.info("CHROMIUM Version : " + cefApp.getVersion().getChromeVersion() + " ");

                        // (3) Création puis libération d'un client
                        CefClient cefClient = null;
                        // A client is created and disposed at once, so no browser client remains
                        // after startup.
                        cefClient = cefApp.createClient();
                        if (cefClient != null)
                        {
                            cefClient.dispose();
                        }
                    }
                }
                catch (Exception aEx)
                {
                    logger.error("Impossible d'initialiser le contexte CEF", aEx);
                }
            }

            // Initialisation des services
            renderSplashFrame("Démarrage du lecteur de cartes : initialisation des services...");

            demonMainObj = this;

            // The native look and feel is applied only on Windows outside service mode; a failure
            // is printed and ignored.
            if (getOSType() == 1 && !modeService)
            {
                try
                {
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }

            // Vérification de présence des libraries nécessaires
            DaemonConfiguration.checkLibraries();

            // Chargement des informations relatives à la configuration locale du lecteur
            // Ces informations sont contenues dans le fichier galss.ini
            int OSType = getOSType();
            String galssIni = "galss.ini";

            // Windows uses %WINDIR%\galss.ini unless %USERPROFILE%\WINDOWS\galss.ini exists. Mac
            // uses /Library/Preferences and first runs "killall galsvosx", ignoring errors. Other
            // systems use /usr/local/galss. getOSType returns only 1, 2 or 3, so one of these
            // three paths always replaces the "galss.ini" default.
            switch (OSType)
            {
                case 1:
                    galssIni = System.getenv("WINDIR") + "\\galss.ini";

                    try
                    {
                        File ficGalssTest = new File(System.getenv("USERPROFILE") + "\\WINDOWS\\galss.ini");
                        if (ficGalssTest.exists() == true)
                        {
                            galssIni = System.getenv("USERPROFILE") + "\\WINDOWS\\galss.ini";
                            logger.debug("Galss.ini => " + galssIni);
                        }
                    }
                    catch (Exception e)
                    {
                    }
                    break;

                case 2:
                    galssIni = "/Library/Preferences/galss.ini";

                    try
                    {
                        // Arrêt du processus galsvosx sous Mac
                        Runtime runtime = Runtime.getRuntime();
                        runtime.exec("killall galsvosx");
                    }
                    catch (Exception ex)
                    {
                    }
                    break;

                case 3:
                    galssIni = "/usr/local/galss/galss.ini";
                    break;
            }

            // Built after the galss path is chosen and before daemonId.js is written and any
            // service starts.
            configuration = new DaemonConfiguration(this);

            // Chargement des threads
            ListeningThread_WS threadWebServer = null;
            DemonXMLRPCServeur threadDemonXMLRPCServeur = null;

            // Génération de document Javascript permettant d'accéder au numéro de série et à la version depuis un navigateur web
            generateJsDaemonId();

            // On lit le fichier sous-jacent
            if (readGalss(galssIni) == true)
            {
                // Gestion des lecteurs PC/SC si besoin
                java.util.Timer timerScanPCSC = new java.util.Timer(true);
                // Daemon timer, so it does not keep the JVM alive; TaskScanPCSC runs immediately
                // and then every 1000 ms.
                timerScanPCSC.schedule(new TaskScanPCSC(), 0, 1000);

                // Lancement d'un processus de téléchargement des liste de révocation des autorités de certification
                java.util.Timer timerCRLDownload = new java.util.Timer(true);
                // CertificateTools runs immediately and then every 3,600,000 ms, that is once an
                // hour, on its own daemon timer.
                timerCRLDownload.schedule(new CertificateTools(), 0, 3600000);

                // Lancement du service web tomcat
                if (DaemonConfiguration.tomcat_startup == true)
                {
                    renderSplashFrame("Démarrage du lecteur de cartes : initialisation du service web Tomcat...");

                    // Dans le cas du multiMode, création du fichier multiMode
                    if (DaemonConfiguration.multiMode == true)
                    {
                        // The multi-mode file is created for tomcatPort only when multi-mode is on
                        // and tomcatPortMax is positive; Tomcat starts on tomcatPort in either
                        // case.
                        if (DaemonConfiguration.tomcatPortMax > 0)
                            DaemonConfiguration.creationFichierMultiMode(DaemonConfiguration.tomcatPort);
                    }

                    TomcatTools tomcatTools = new TomcatTools(DaemonConfiguration.tomcatPort);
                    tomcatTools.tomcat.start();
                }

                // Lancement du service web
                if (DaemonConfiguration.webServer_startup == true)
                {
                    renderSplashFrame("Démarrage du lecteur de cartes : initialisation du service web...");
                    // The web and XML-RPC servers receive this instance and the ProgramData flags;
                    // their references are kept only in these locals.
                    threadWebServer = new ListeningThread_WS(DaemonConfiguration.webServerPort, this, useProgramDataConfigFile, saveIntoProgramData);
                }

                // Lancement du service Web Service
                if (DaemonConfiguration.webService_startup == true)
                {
                    renderSplashFrame("Démarrage du lecteur de cartes : initialisation du service xml-rpc...");
                    threadDemonXMLRPCServeur = new DemonXMLRPCServeur(DaemonConfiguration.webServicePort, this, useProgramDataConfigFile, saveIntoProgramData);
                }

                // daemonClient_startup est un booléen forcé à true dans le code
                if (daemonClient_startup == true)
                {
                    DemonFrame demonFrame = null;
                    FRM_ProgressBar progressBarFrame = null;
                    FRM_BusyFrame busyFrame = null;

                    // In service mode demonFrame stays null and is still passed to DaemonGuiTools;
                    // the progress and busy frames are always created.
                    if (modeService == false)
                        demonFrame = new DemonFrame(this, useProgramDataConfigFile, saveIntoProgramData);

                    progressBarFrame = new FRM_ProgressBar();
                    busyFrame = new FRM_BusyFrame();

                    // Initialisation du module Sesam Vitale
                    renderSplashFrame("Démarrage du lecteur de cartes : initialisation des api Sesam Vitale...");

                    // SesamVitaleMT.init runs before listerLecteurs and before any connection;
                    // SesamVitaleMT.close is called after the loops end and again in the finally
                    // block.
                    SesamVitaleMT.init();

                    if (modeService == false && DaemonConfiguration.modeLecteur == CONST_MODE_LECTEUR_SPECIFIE)
                        demonFrame.listerLecteurs(false);

                    try
                    {
                        // Fermeture du splashscreen
                        if (splash != null)
                            splash.close();
                    }
                    catch (Exception ex)
                    {
                    }

                    // Lancement de la thread de lecture des instructions du serveur
                    boolean determineAdresseServeur = true;

                    // Protocole = "Socket" ou "Websocket"
                    if (DaemonConfiguration.protocol.equalsIgnoreCase("WEBSOCKET") == false)
                    {
                        // Socket protocol: each pass resolves the server address when it is
                        // unknown or when the previous connection reported generalException, then
                        // builds a fresh DaemonGuiTools and ConnexionSocket_Demon.
                        while (shutdown == false)
                        {
                            // Détermination de l'adresse ip du serveur sur le réseau
                            if (DaemonConfiguration.adresseServeur == null || determineAdresseServeur == true)
                            {
                                DaemonConfiguration.setAdresseIP();
                                determineAdresseServeur = false;
                            }

                            // Connexion au serveur
                            DaemonGuiTools daemonGuiTools = new DaemonGuiTools(this, demonFrame, progressBarFrame, busyFrame, DaemonConfiguration.showPbar);
                            ConnexionSocket_Demon cd = new ConnexionSocket_Demon(DaemonConfiguration.adresseServeur, DaemonConfiguration.portServeur, DaemonConfiguration.cryptage, DaemonConfiguration.modeECF, daemonGuiTools);

                            if (cd.generalException == true)
                            {
                                determineAdresseServeur = true;
                            }

                            // Waits 1000 ms between attempts while no server address is known, and
                            // 100 ms otherwise.
                            if (DaemonConfiguration.adresseServeur == null)
                                Thread.sleep(1000);
                            else
                                Thread.sleep(100);
                        }
                    }
                    else
                    {
                        // A failed websocket connection is logged only once until a connect
                        // succeeds and resets the flag, so a server that stays down does not flood
                        // the log.
                        boolean logError = true;
                        while (shutdown == false)
                        {
                            // The loop ends as soon as CardReaderActivity reports that the
                            // connection should not start, then falls through to the close and the
                            // exit.
                            if (CardReaderActivity.getStartConnexion() == false)
                                break;

                            // Connexion au serveur
                            DaemonGuiTools daemonGuiTools = new DaemonGuiTools(this, demonFrame, progressBarFrame, busyFrame, DaemonConfiguration.showPbar);

                            // The endpoint is fixed to localhost port 8082, whatever server
                            // address or port is configured.
                            String uriString = "ws://localhost:8082/application/ws-cardreader-endpoint";

                            try
                            {
                                WebSocketClientEndpoint clientEndpoint = new WebSocketClientEndpoint(daemonGuiTools);

                                // Tentative de connexion
                                clientEndpoint.connect(uriString);

                                // Permettre un relancement à chaud de la connexion websocket
                                logError = true;
                                // After a successful connect the loop blocks in
                                // waitForStartConnexion and then pauses 5000 ms before
                                // reconnecting; a failed connect retries immediately.
                                CardReaderActivity.waitForStartConnexion();
                                Thread.sleep(5000);
                            }
                            catch (Exception ex1)
                            {
                                if (logError == true)
                                {
                                    logger.error("Impossible de se connecter au serveur FSE : " + uriString);
                                    logger.error("Erreur : ", ex1);
                                    logError = false;
                                }
                            }
                        }
                    }

                    // Fermeture de la session vitale, par précaution
                    try
                    {
                        SesamVitaleMT.close();
                    }
                    catch (Exception e1)
                    {
                        ;
                    }
                }
            }
        }
        catch (Exception e)
        {
            // The user sees the exception message; the return still passes through finally, which
            // closes the session and exits.
            logger.fatal("Impossible de démarrer le programme d'accès au lecteur Sesam vitale", e);

            JOptionPane.showMessageDialog(null, "Impossible de démarrer le programme d'accès au lecteur Sesam-vitale" + "\nMessage système : " + e.getMessage(), "ERREUR", JOptionPane.ERROR_MESSAGE);
            return;
        }
        finally
        {
            try
            {
                SesamVitaleMT.close();
            }
            catch (Exception e1)
            {
            }
            // Ends the JVM with status 0 on every path, including the fatal error path.
            System.exit(0);
        }
    }

    /**
     * Trace les propriétés système (niveau debug)
     */
    public static void restart()
    {
        // Logs every system property as "key = value" at debug level, using the static logger that
        // exists only once a DemonMain has been constructed.
        Enumeration<?> liste = System.getProperties().propertyNames();

        while (liste.hasMoreElements())
        {
            String cle = (String) liste.nextElement();
            logger.debug(cle + " = " + System.getProperty(cle));
        }

    }

    // Génère un fichier daemonId.js dans le document racine permettant d'accéder au numéro de série et à la version du démon
    private void generateJsDaemonId()
    {
        // Creates htdocs under the working directory if needed and overwrites daemonId.js with two
        // functions that return the serial number and CONST_DAEMON_VERSION as string literals; a
        // write failure is logged and startup continues.
        try
        {
            File fic = new File("htdocs");
            if (fic.exists() == false)
                fic.mkdir();

            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter("htdocs/daemonId.js")));
            out.write("function getDaemonSerialNumber(){return \"" + DaemonConfiguration.serialNumber + "\";}\n");
            out.write("function getDaemonVersion() {return \"" + CONST_DAEMON_VERSION + "\";}");
            out.flush();
            out.close();
        }
        catch (Exception e)
        {
            logger.error("Impossible de générer le script identifiant le lecteur de cartes", e);
        }
    }

    public static void main(String[] args)
    {
        // On force l'initialisation de JCEF
        new JFrame();
        
        // A JFrame is created first; if JCEF startup fails, an error dialog is shown and main
        // returns without reading any configuration or building a DemonMain.
        if (!CefApp.startup(args))
        {
          JOptionPane.showMessageDialog(null,"Impossible d'initialiser le module Chromium !", "Erreur", JOptionPane.ERROR_MESSAGE);
          System.out.println("JCEF Startup initialization failed!");
        
          return;
        }

        // Mac-only setup runs before the dialog labels and the log4j configuration.
        initComposantsMac();

        // Libellés en français des boutons ok, oui, non, Annuler
        UIManager.put("OptionPane.cancelButtonText", "Annuler");
        UIManager.put("OptionPane.noButtonText", "Non");
        UIManager.put("OptionPane.okButtonText", "OK");
        UIManager.put("OptionPane.yesButtonText", "Oui");

        try
        {
            // log4j is configured from logs/log4j2.xml in the working directory when that file
            // exists; otherwise only a console message is printed and log4j keeps its default
            // configuration.
            File configFileL4J = new File("logs/log4j2.xml");
            if (configFileL4J.exists())
                Configurator.initialize(null, configFileL4J.getAbsolutePath());
            else
                System.out.println("Impossible de charger le fichier de configuration : " + configFileL4J.getAbsolutePath());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // The first -networkconfig= argument, matched in any case, updates lecteurSV.xml in the
        // working directory through InstallTools and exits without starting the daemon. 15 is the
        // length of "-networkconfig=", so "-networkconfig=abc" passes "abc".
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].toLowerCase().startsWith("-networkconfig=") == true)
            {
                String appPath = System.getProperty("user.dir") + System.getProperty("file.separator");

                String ficConfig = appPath + "lecteurSV.xml";

                String value = args[i].substring(15);

                InstallTools it = new InstallTools();

                it.updateNetworkConfiguration(ficConfig, value);

                System.exit(0);
            }
        }

        // Any other argument list, including -nosplash, goes to the constructor, which also passes
        // it to CefApp.getInstance.
        new DemonMain(args);
    }

    /**
     * On Mac (OS type 2), shows an undecorated utility frame with an empty AWT popup menu and
     * points the smartcardio provider at the system PCSC framework library; on other systems it
     * does nothing.
     */
    @SuppressWarnings("deprecation")
    private static void initComposantsMac()
    {
        if (Utilitaires.getOSType() == 2)
        {
            PopupMenu menuAwt = new PopupMenu("");
            Frame framePopup = new Frame("");

            framePopup.setUndecorated(true);
            framePopup.setType(Window.Type.UTILITY);
            framePopup.add(menuAwt);
            framePopup.setVisible(true);
            menuAwt.show(framePopup, 0, 0);

            System.setProperty("sun.security.smartcardio.library", "/System/Library/Frameworks/PCSC.framework/Versions/Current/PCSC");
        }
    }

    /**
     * Fills the static PSS tables from galss.ini and mapPCSC from pcsc.xml; a galss.ini error only
     * logs a warning and keeps whatever was filled so far, and the method returns true in every
     * case.
     */
    private boolean readGalss(String filenameGalss)
    {
        // Chargement de galss.ini
        try
        {
            logger.info("Lecture du fichier galss.ini");

            int PROTOCOLE_PSS = -1;
            int PROTOCOLE_PCSC = -1;

            mapPCSC = new HashMap<Integer, String>();

            int nbPad = 0;
            int nbLad = 0;
            int lad = 0;

            // All three tables are reset to empty strings first, so no entry from an earlier call
            // survives.
            for (int i = 0; i < 15; i++)
            {
                for (int j = 0; j < 15; j++)
                {
                    ressourceLecteur[i][j] = "";
                    ressourcePS[i][j] = "";
                    ressourceVitale[i][j] = "";
                }
            }

            IniUtils ini = new IniUtils();

            ini.load(filenameGalss);

            // Sections PROTOCOLE0 to PROTOCOLE4 are scanned; a NomLib containing PCSC, in any
            // case, records that index, otherwise one containing PSS does, and a later match
            // overwrites an earlier one.
            for (int i = 0; i < 5; i++)
            {
                String valueProtocole = ini.get("PROTOCOLE" + i, "NomLib");
                if (valueProtocole != null)
                {
                    if (valueProtocole.toUpperCase().contains("PCSC") == true)
                        PROTOCOLE_PCSC = i;
                    else if (valueProtocole.toUpperCase().contains("PSS") == true)
                        PROTOCOLE_PSS = i;
                }
            }

            // NbCanaux is parsed even when no PSS protocol is listed; a missing key makes the
            // Integer conversion throw, which ends galss.ini processing.
            int nbCanaux = new Integer(ini.get("CONFIG", "NbCanaux"));

            if (PROTOCOLE_PSS != -1)
            {
                // Walks the CANALi, CANALi.PADj and CANALi.PADj.LADk sections. For example,
                // CANAL1.PAD2.LAD1 with LAD=1 and NomLAD=X sets ressourcePS[1][2] to X. A later
                // LAD with the same code under the same PAD replaces that entry, and LAD values
                // other than 0, 1 and 2 are ignored.
                for (int i = 1; i <= nbCanaux; i++)
                {
                    nbPad = new Integer(ini.get("CANAL" + i, "NbPAD"));

                    for (int j = 1; j <= nbPad; j++)
                    {
                        nbLad = new Integer(ini.get("CANAL" + i + ".PAD" + j, "NbLAD"));

                        for (int k = 1; k <= nbLad; k++)
                        {
                            lad = new Integer(ini.get("CANAL" + i + ".PAD" + j + ".LAD" + k, "LAD"));

                            String nomLad = ini.get("CANAL" + i + ".PAD" + j + ".LAD" + k, "NomLAD");

                            if (lad == 0)
                                ressourceLecteur[i][j] = nomLad;

                            if (lad == 1)
                                ressourcePS[i][j] = nomLad;

                            if (lad == 2)
                                ressourceVitale[i][j] = nomLad;
                        }
                    }

                }
            }
        }
        catch (Exception e)
        {
            logger.warn("Impossible d'accéder au fichier galss.ini");
        }

        // ////////////////////////////////
        // --- Chargement du fichier pcsc.xml
        // ////////////////////////////////
        logger.info("Lecture du fichier pcsc.xml");
        
        try
        {
            File ficPcscConfig = new File("pcsc.xml");

            if (ficPcscConfig.exists() == true)
            {
                // Pas de résolution des entités externes
                SAXBuilder builderPcsc = new SAXBuilder();
                // External general and parameter entities are disabled before pcsc.xml is parsed.
                builderPcsc.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builderPcsc.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                Document docPcsc = builderPcsc.build(ficPcscConfig);
                // Each lecteur child of the root whose num attribute is above 0 maps that number
                // to the element's text. Duplicates keep the last name, and a missing or
                // non-numeric num throws and stops processing of the file.
                List<Element> lstLecteursPcscElt = docPcsc.getRootElement().getChildren("lecteur");

                for (int i = 0; i < lstLecteursPcscElt.size(); i++)
                {
                    Element lecPcscElt = (Element) lstLecteursPcscElt.get(i);

                    int numLecteur = new Integer(lecPcscElt.getAttributeValue("num"));
                    String nomLecteur = lecPcscElt.getValue();

                    if (numLecteur > 0)
                    {
                        mapPCSC.put(numLecteur, nomLecteur);
                    }
                }
            }

            // Without a pcsc.xml the map stays empty and the method still returns true.
            return true;
        }
        catch (Exception e)
        {
            // A read or parse error shows a modal dialog, and the method still returns true, so
            // startup goes on.
            JOptionPane.showMessageDialog(null, "Impossible d'accéder au fichier pcsc.xml" + "\n" + "ou structure du fichier pcsc.xml incorrecte !", "ERREUR", JOptionPane.ERROR_MESSAGE);
        }

        return true;
    }

    // Fonction de détermination du type d'OS sur lequel est
    // exécuté le programme (1 : Windows, 2 : Mac, 3 : autre)
    public int getOSType()
    {
        // Matches anywhere in os.name, ignoring case: "Windows 10" gives 1, "Mac OS X" gives 2,
        // and "Linux" or any other name gives 3.
        String osName = System.getProperty("os.name").toUpperCase();

        if (osName.indexOf("WINDOWS") > -1)
            return 1;

        if (osName.indexOf("MAC") > -1)
            return 2;

        return 3;
    }

    /**
     * Converts a signed byte to its unsigned value from 0 to 255 by adding 256 to negatives; 0x7F
     * stays 127, while (byte)0xFF, which is -1, becomes 255.
     */
    public int Byte_Val(byte Octet)
    {
        int Calcul = 0;

        Calcul = new Byte(Octet).intValue();
        if (Calcul < 0)
            Calcul += 256;

        return Calcul;
    }

}
