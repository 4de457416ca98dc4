/*
 * Decodes a Base64 XML profile and writes it either as one semicolon-separated line (spot.inf) or
 * as a JSON object (spot.json) into a per-OS folder, and separately makes sure a local copy of
 * Sparam is current before launching it. The launch path runs on a SwingWorker: executeSparam
 * schedules threadEVP, which compares the local and server copies of sparam-version.xml plus an
 * optional MD5 hash, calls recupererSparam to fetch files through downloadFile when needed, then
 * calls lancerSparam. Folders are chosen from Utilitaires.getOSType(), where 1 selects paths under
 * the SystemDrive variable and the Mac branches use paths under user.home. Results travel as small
 * integer codes rather than exceptions.
 */
package fr.pelneno.xmlRPCServeur;

import fr.pelneno.DaemonConfiguration;
import fr.pelneno.crypto.MD5Checksum;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.utils.Utilitaires;
import fr.pelneno.utils.Zip;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.Writer;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdesktop.swingworker.SwingWorker;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class EVP {

   /**
    * Shared by all instances; the spot writers log failed deletions through it and the Sparam path
    * logs its progress.
    */
   public static final Logger logger = LogManager.getLogger(EVP.class);

   /**
    * Windows program name, used both as the download target and as the program the generated batch
    * script calls.
    */
   private final String CONST_WIN_SPARAM_EXE = "sparam.exe";
   /**
    * The Mac download is a zip archive that recupererSparam extracts into the Sparam folder; its
    * hash, not that of any extracted file, is what gets compared with the md5 attribute.
    */
   private final String CONST_MAC_SPARAM_EXE = "sparam-mac.zip";
   /**
    * Version descriptor fetched from the server and kept beside the program; its windows or mac
    * child carries the version and optional md5 attributes read by threadEVP and recupererSparam.
    */
   private final String CONST_SPARAM_VER = "sparam-version.xml";

   /*
    * Décode le XML reçu en base 64 et écrit les informations dans le fichier spot.inf
    * (dossier CLMLIVE sous Windows, ClmLive sous Mac OS)
    */
   public int createSpotFile(String buffer) {

      // Return codes: 0 written, 1 no SystemDrive on Windows, 2 folder could not be created, 3 no
      // SOFTWARE, 4 neither IDCHALLENGER nor PROFESSIONALNUMBER, 5 I/O error, 6 XML parse error, 7
      // any other exception. Validation runs before any disk access, so codes 3 and 4 leave
      // existing files untouched.
      try {
         Base64 b64=new Base64();
         SAXBuilder sxb = new SAXBuilder();
         // These three features stop the parser from resolving external entities or fetching an
         // external DTD, so the document is built from the decoded string alone.
         sxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
         sxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         sxb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
         // new String(byte[]) uses the platform default charset, so non-ASCII text in the payload
         // is read correctly only when that charset matches the sender's encoding.
         Document docXML = sxb.build(new StringReader(new String(b64.decode(buffer))));

         Element root = docXML.getRootElement();
         String idChallenger = "";
         String specialty = "";
         String firstName = "";
         String lastName = "";
         String professionalNumber = "";
         String phoneNumber = "";
         String emailAddress = "";
         String software = "";


         String creationDate = "";


         // Timestamp of the write, not of the payload: two-digit day, month, hour and minute,
         // four-digit year, local time zone.
         SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy HH:mm");
         creationDate = formatDate.format(new Date());

         // Each absent child leaves its field as the empty string, so a missing tag and an empty
         // tag give the same output; getChild looks only at direct children of the root.
         if (root.getChild("IDCHALLENGER") != null)
            idChallenger = root.getChild("IDCHALLENGER").getValue();
         if (root.getChild("SPECIALTY") != null)
            specialty = root.getChild("SPECIALTY").getValue();
         if (root.getChild("FIRSTNAME") != null)
            firstName = root.getChild("FIRSTNAME").getValue();
         if (root.getChild("LASTNAME") != null)
            lastName = root.getChild("LASTNAME").getValue();
         if (root.getChild("PROFESSIONALNUMBER") != null)
            professionalNumber = root.getChild("PROFESSIONALNUMBER").getValue();
         if (root.getChild("PHONENUMBER") != null)
            phoneNumber = root.getChild("PHONENUMBER").getValue();
         if (root.getChild("EMAILADDRESS") != null)
            emailAddress = root.getChild("EMAILADDRESS").getValue();
         if (root.getChild("SOFTWARE") != null)
            software = root.getChild("SOFTWARE").getValue();

         /*
          * On controle tout
          */
         if (software.length() == 0) {
            // SOFTWARE is checked first, so a payload lacking it and both identifiers still
            // returns 3, not 4.
            return 3;
         } else if ((idChallenger.length() == 0)&&(professionalNumber.length() == 0)) {
            // One identifier is enough: with PROFESSIONALNUMBER "123", no IDCHALLENGER and only
            // SOFTWARE "X" otherwise, the check passes and the line built below is the date
            // followed by ";;;123;;;;;X" and a newline.
            return 4;
         }

         /* on construit la ligne ...
          * date;nom;prénom;numéro professionnel;spécialité;téléphone;mail;idChallenger;logiciel
          */

         String spotLine = new StringBuilder(creationDate).append(";").append(lastName).append(";").append(firstName).append(";")
                  .append(professionalNumber).append(";").append(specialty).append(";")
                  .append(phoneNumber).append(";").append(emailAddress).append(";")
                  .append(idChallenger).append(";").append(software).append("\n").toString();

         // Variable qui va contenir le type de système d'exploitation
         Utilitaires util = new Utilitaires();
         // getOSType picks the target folder; 1 means the SystemDrive layout, any other value the
         // Mac layout under user.home.
         int typeOS = util.getOSType();

         if (typeOS == 1) {
            //Creation du repertoire AVI
            String systemDrive = System.getenv("SystemDrive");
            // Without SystemDrive no absolute path can be formed, so the method gives up with 1
            // before touching the disk.
            if (systemDrive == null || systemDrive.length() == 0)
               return 1;

            // For example, SystemDrive "C:" gives C:\AVI\CLMLIVE.
            String path = new StringBuilder(systemDrive).append("\\AVI\\CLMLIVE").toString();

            File rep = new File(path);

            // mkdirs also creates missing parents; a false result yields 2 and nothing is written.
            if (!rep.exists()) {
               if (!rep.mkdirs())
                  return 2;
            }

            String spotJsonFileName = "spot.json";
            String spotInfFileName = "spot.inf";

            File spotJsonFile = new File(new StringBuilder(path).append("\\").append(spotJsonFileName).toString());
            File spotInfFile = new File(new StringBuilder(path).append("\\").append(spotInfFileName).toString());

            /*
             * Destruction des fichiers existants
             */
            try {
               // Both spot.json and spot.inf are removed so only the format written now remains;
               // File.delete reports failure by returning false, so only thrown exceptions such as
               // a SecurityException reach the log.
               if (spotJsonFile != null && spotJsonFile.exists())
                  spotJsonFile.delete();
            } catch (Exception ex) {
               logger.error("Impossible de supprimer le fichier spot.json !", ex);
            }

            try {
               if (spotInfFile != null && spotInfFile.exists())
                  spotInfFile.delete();
            } catch (Exception ex) {
               logger.error("Impossible de supprimer le fichier spot.inf !", ex);
            }

            /*
             * Une fois supprimés, on écrit la ligne dans le fichier
             */
            Writer output = null;
            // FileWriter creates or truncates spot.inf and encodes with the platform default
            // charset; an IOException here is mapped to 5 by the outer handler.
            output = new BufferedWriter(new FileWriter(spotInfFile));
            output.write(spotLine);
            output.flush();
            output.close();

            // 0 is returned only after the line has been flushed and the file closed.
            return 0;
         } else {
            //Creation du repertoire ClmLive
            String path = new StringBuilder(System.getProperty("user.home")).append("/Library/Application Support/ClmLive").toString();
            // Same steps as the Windows branch, but under user.home/Library/Application
            // Support/ClmLive with '/' separators and no environment lookup, so this branch never
            // returns 1.
            File rep = new File(path);
            if (!rep.exists()) {
               if (!rep.mkdirs())
                  return 2;
            }
            String spotJsonFileName = "spot.json";
            String spotInfFileName = "spot.inf";
            File spotJsonFile = new File(new StringBuilder(path).append("/").append(spotJsonFileName).toString());
            File spotInfFile = new File(new StringBuilder(path).append("/").append(spotInfFileName).toString());
            /*
             * Destruction des fichiers existants
             */
            try {
               if (spotJsonFile != null && spotJsonFile.exists())
                  spotJsonFile.delete();
            } catch (Exception ex) {
               logger.error("Impossible de supprimer le fichier spot.json !", ex);
            }

            try {
               if (spotInfFile != null && spotInfFile.exists())
                  spotInfFile.delete();
            } catch (Exception ex) {
               logger.error("Impossible de supprimer le fichier spot.inf !", ex);
            }

            /*
             * Une fois supprimés, on écrit la ligne dans le fichier
             */
            Writer output = null;
            output = new BufferedWriter(new FileWriter(spotInfFile));
            output.write(spotLine);
            output.flush();
            output.close();

            return 0;
         }

      } catch (IOException e) {
         e.printStackTrace();
         // The handlers are tried in order, so file errors give 5, malformed XML gives 6, and any
         // other exception, including runtime ones, falls through to 7.
         return 5;
      } catch (JDOMException e) {
         e.printStackTrace();
         return 6;
      } catch (Exception e) {
         e.printStackTrace();
         return 7;
      }
   }


   /**
    * Same decoding and folder handling as createSpotFile, but writes a single-line JSON object to
    * spot.json. Codes: 0 written, 1 no SystemDrive, 2 folder not created, 5 I/O error, 6 malformed
    * XML, a non-numeric LASTACTIVATION, a failing boolean conversion or an unknown ABONNEMENTBCB,
    * 7 other exceptions; there is no required-field check, so 3 and 4 never occur.
    */
   public int createSpotFileJson(String buffer) {

      try {
         Base64 b64=new Base64();
         SAXBuilder sxb = new SAXBuilder();
         sxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
         sxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         sxb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
         Document docXML = sxb.build(new StringReader(new String(b64.decode(buffer))));

         Element root = docXML.getRootElement();
         // Created early because convertStrToBoolean is needed for the flag fields; the same
         // instance later supplies getOSType.
         Utilitaires util = new Utilitaires();

         String creationDate = "";
         SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy HH:mm");
         creationDate = formatDate.format(new Date());

         String challengerId = "";
         String adeli = "";
         String phone = "";
         String mail = "";
         String specialty = "";
         String specialtyStart = "";
         String codePostal = "";
         String typeContrat = "";
         String software = "";
         // Defaults are 0, false or the empty string, so absent tags still produce every JSON key.
         Long lastActivation = 0L;
         boolean forceContratAVI = false;
         String firstName = "";
         String lastName = "";
         String networkId = "";
         String signId = "";
         String id = "";
         String plateform = "";
         String abonnementBCB = "";
         boolean observatoire = false;
         boolean remonteeEtudesClmLive = false;
         boolean updateLgc = false;
         String mailOct = "";
         String siteId = "";

         if (root.getChild("IDCHALLENGER") != null) {
            challengerId = root.getChild("IDCHALLENGER").getValue();
         }

         if (root.getChild("ADELI") != null) {
            adeli = root.getChild("ADELI").getValue();
         }

         if (root.getChild("PHONENUMBER") != null) {
            phone = root.getChild("PHONENUMBER").getValue();
         }

         if (root.getChild("EMAILADDRESS") != null) {
            mail = root.getChild("EMAILADDRESS").getValue();
         }

         // Both spellings are accepted; when both are present SPECIALTY wins because the else-if
         // skips the second lookup.
         if (root.getChild("SPECIALTY") != null) {
            specialty = root.getChild("SPECIALTY").getValue();
         }

         else if (root.getChild("SPECIALITY") != null) {
            specialty = root.getChild("SPECIALITY").getValue();
         }
         // Same rule as the specialty lookup: SPECIALTYSTART takes precedence over
         // SPECIALITYSTART.
         if (root.getChild("SPECIALTYSTART") != null) {
            specialtyStart = root.getChild("SPECIALTYSTART").getValue();
         } else if (root.getChild("SPECIALITYSTART") != null) {
            specialtyStart = root.getChild("SPECIALITYSTART").getValue();
         }

         if (root.getChild("CODEPOSTAL") != null) {
            codePostal = root.getChild("CODEPOSTAL").getValue();
         }

         if (root.getChild("TYPECONTRAT") != null) {
            typeContrat = root.getChild("TYPECONTRAT").getValue();
         }

         if (root.getChild("SOFTWARE") != null) {
            software = root.getChild("SOFTWARE").getValue();
         }


         if (root.getChild("FIRSTNAME") != null) {
            firstName = root.getChild("FIRSTNAME").getValue();
         }


         if (root.getChild("LASTNAME") != null) {
            lastName = root.getChild("LASTNAME").getValue();
         }

         if (root.getChild("NETWORKID") != null) {
            networkId = root.getChild("NETWORKID").getValue();
         }

         if (root.getChild("SIGNID") != null) {
            signId = root.getChild("SIGNID").getValue();
         }

         if (root.getChild("ID") != null) {
            id = root.getChild("ID").getValue();
         }

         if (root.getChild("PLATEFORM") != null) {
            plateform = root.getChild("PLATEFORM").getValue();
         }

         if (root.getChild("ABONNEMENTBCB") != null) {
            abonnementBCB = root.getChild("ABONNEMENTBCB").getValue();
         }

         if (root.getChild("MAILOCT") != null) {
            mailOct = root.getChild("MAILOCT").getValue();
         }

         if (root.getChild("SITEID") != null) {
            siteId = root.getChild("SITEID").getValue();
         }


         /*
          * On controle tout
          */
         try {
            // An empty LASTACTIVATION keeps 0 instead of failing; text such as "12a" makes the
            // Long constructor throw NumberFormatException, which the catch below turns into 6.
            if (root.getChild("LASTACTIVATION") != null) {
               if ( root.getChild("LASTACTIVATION").getValue().length() > 0) {
                  lastActivation = new Long(root.getChild("LASTACTIVATION").getValue());
               }
            }

            if ( root.getChild("FORCECONTRATAVI") != null) {
               // Which strings count as true is decided by Utilitaires.convertStrToBoolean; any
               // exception it throws ends the method with 6.
               forceContratAVI  =  util.convertStrToBoolean( root.getChild("FORCECONTRATAVI").getValue() );
            }

            if ( root.getChild("OBSERVATOIRE") != null) {
               observatoire  =  util.convertStrToBoolean( root.getChild("OBSERVATOIRE").getValue() );
            }

            if ( root.getChild("REMONTEEETUDESCLMLIVE") != null) {
               remonteeEtudesClmLive  =  util.convertStrToBoolean( root.getChild("REMONTEEETUDESCLMLIVE").getValue() );
            }

            if ( root.getChild("UPDATELGC") != null) {
               updateLgc  =  util.convertStrToBoolean( root.getChild("UPDATELGC").getValue() );
            }


         } catch (Exception e) {
            // This inner catch returns 6 directly, so these conversion errors never reach the
            // outer handler's code 7.
            return 6;
         }

         // An empty value is allowed; otherwise it must equal one of the three listed values
         // ignoring case, so "abonne_bcb" passes but "ABONNE" returns 6. The value is written back
         // exactly as received, not normalised.
         if ( abonnementBCB.length() > 0 &&
                  !abonnementBCB.equalsIgnoreCase("ABONNE_BCB") &&
                  !abonnementBCB.equalsIgnoreCase("NON_ABONNE_BCB") &&
                  !abonnementBCB.equalsIgnoreCase("AUCUN_ABONNEMENT")) {

            return 6;
         }


         // String fields are placed between quotes as received, lastActivation is written as
         // quoted text and the four booleans are written bare, for example "lastActivation": "0"
         // and "observatoire": false.
         String spotLine =    new StringBuilder("{\"creationDate\": \"").append(creationDate).append("\", ")

                                    .append("\"challengerId\": \"").append(challengerId).append("\", ")
                                    .append("\"adeli\": \"").append(adeli).append("\", ")
                                    .append("\"phone\": \"").append(phone).append("\", ")
                                    .append("\"mail\": \"").append(mail).append("\", ")
                                    .append("\"specialty\": \"").append(specialty).append("\", ")
                                    .append("\"specialtyStart\": \"").append(specialtyStart).append("\", ")
                                    .append("\"codePostal\": \"").append(codePostal).append("\",")
                                    .append("\"typeContrat\": \"").append(typeContrat).append("\", ")
                                    .append("\"software\": \"").append(software).append("\", ")
                                    .append("\"lastActivation\": \"").append(lastActivation).append("\", ")
                                    .append("\"forceContratAVI\": ").append(forceContratAVI).append(", ")

                                    .append("\"firstName\": \"").append(firstName).append("\", ")
                                    .append("\"lastName\": \"").append(lastName).append("\", ")
                                    .append("\"networkId\": \"").append(networkId).append("\", ")
                                    .append("\"signId\": \"").append(signId).append("\", ")
                                    .append("\"id\": \"").append(id).append("\", ")
                                    .append("\"plateform\": \"").append(plateform).append("\", ")
                                    .append("\"abonnementBCB\": \"").append(abonnementBCB).append("\", ")

                                    .append("\"observatoire\": ").append(observatoire).append(", ")

                                    .append("\"updateLgc\": ").append(updateLgc).append(", ")
                                    .append("\"mailOct\": \"").append(mailOct).append("\", ")
                                    .append("\"siteId\": \"").append(siteId).append("\", ")
                                    .append("\"remonteeEtudesClmLive\": ").append(remonteeEtudesClmLive).append("}").toString();


         // Same OS split as createSpotFile: 1 uses SystemDrive, any other value the Mac folder.
         int typeOS = util.getOSType();

         if (typeOS == 1) {
            //Creation du repertoire AVI
            String systemDrive = System.getenv("SystemDrive");
            if (systemDrive == null || systemDrive.length() == 0)
               return 1;

            String path = new StringBuilder(systemDrive).append("\\AVI\\CLMLIVE").toString();

            File rep = new File(path);

            if (!rep.exists()) {
               if (!rep.mkdirs())
                  return 2;
            }

            String spotJsonFileName = "spot.json";
            String spotInfFileName = "spot.inf";

            File spotJsonFile = new File(new StringBuilder(path).append("\\").append(spotJsonFileName).toString());
            File spotInfFile = new File(new StringBuilder(path).append("\\").append(spotInfFileName).toString());

            /*
             * Destruction des fichiers existants
             */
            try {
               // Deleting spot.inf as well leaves only the JSON file after a successful call.
               if (spotJsonFile != null && spotJsonFile.exists())
                  spotJsonFile.delete();
            } catch (Exception ex) {
               logger.error("Impossible de supprimer le fichier spot.json !", ex);
            }

            try {
               if (spotInfFile != null && spotInfFile.exists())
                  spotInfFile.delete();
            } catch (Exception ex) {
               logger.error("Impossible de supprimer le fichier spot.inf !", ex);
            }

            /*
             * Une fois supprimés, on écrit le JSON dans le fichier
             */
            Writer output = null;
            // Only spot.json is written here; the spot.inf removed above is not recreated.
            output = new BufferedWriter(new FileWriter(spotJsonFile));
            output.write(spotLine);
            output.flush();
            output.close();

            return 0;
         } else {
            //Creation du repertoire ClmLive
            String path = new StringBuilder(System.getProperty("user.home")).append("/Library/Application Support/ClmLive").toString();
            // Mirrors the Windows branch under user.home/Library/Application Support/ClmLive,
            // without the SystemDrive check.
            File rep = new File(path);
            if (!rep.exists()) {
               if (!rep.mkdirs()) {
                  return 2;
               }
            }
            String spotJsonFileName = "spot.json";
            String spotInfFileName = "spot.inf";
            File spotJsonFile = new File(new StringBuilder(path).append("/").append(spotJsonFileName).toString());
            File spotInfFile = new File(new StringBuilder(path).append("/").append(spotInfFileName).toString());
            /*
             * Destruction des fichiers existants
             */
            try {
               if (spotJsonFile != null && spotJsonFile.exists())
                  spotJsonFile.delete();
            } catch (Exception ex) {
               logger.error("Impossible de supprimer le fichier spot.json !", ex);
            }

            try {
               if (spotInfFile != null && spotInfFile.exists())
                  spotInfFile.delete();
            } catch (Exception ex) {
               logger.error("Impossible de supprimer le fichier spot.inf !", ex);
            }

            /*
             * Une fois supprimés, on écrit le JSON dans le fichier
             */
            Writer output = null;
            output = new BufferedWriter(new FileWriter(spotJsonFile));
            output.write(spotLine);
            output.flush();
            output.close();

            return 0;
         }

      } catch (IOException e) {
         // Same mapping as createSpotFile: 5 for I/O errors, 6 for XML errors, 7 for the rest.
         e.printStackTrace();
         return 5;
      } catch (JDOMException e) {
         e.printStackTrace();
         return 6;
      } catch (Exception e) {
         e.printStackTrace();
         return 7;
      }
   }






   /*
    * fonction permettant de lancer SPARAM
    * Envoie d'un thread pour verifier si Sparam est installe
    */
   public void executeSparam() {

      // Runs threadEVP off the calling thread: doInBackground returns its code, and done() runs
      // after it finishes and reads the code through get() to log it. executeSparam returns as
      // soon as the task is scheduled, so callers never receive the code.
      SwingWorker<Integer, Void> tache = new SwingWorker<Integer, Void>() {
         @Override
         protected Integer doInBackground() throws Exception {
            // Any exception escaping threadEVP resurfaces in done() as an ExecutionException,
            // which is printed instead of logged.
            Integer errorCode = new Integer(threadEVP());
            return errorCode;
         }

         @Override
         protected void done() {
            super.done();
            try {
               // get() does not block here because done() is only invoked after doInBackground has
               // completed.
               logger.info(new StringBuilder("Le Thread EVP s'est terminé - CODE ERREUR : ").append(get().toString()).toString());
            } catch (InterruptedException e) {
               e.printStackTrace();
            } catch (ExecutionException e) {
               e.printStackTrace();
            }
         }

      };

      // On lance le thread
      tache.execute();
      // Logged right after scheduling, so it normally appears before the completion message.
      logger.info("Thread EVP en cours d'éxécution...");
   }


   /**
    * Decides whether Sparam must be downloaded, downloads it if so, and launches it when no error
    * occurred. Codes: 0 success, 1 no SystemDrive, 2 unsupported OS type, 3 server version file
    * unreachable, otherwise the code from recupererSparam; the launch result is not part of the
    * return value.
    */
   private int threadEVP() {
      //1 - controle de l'existence du fichier sparam.exe
      int errorCode = 0;

      File sparamExeFile = null; //nom de fichier
      File sparamVerFile = null; //nom de fichier
      File sparamSHFile = null;

      boolean downloadVersion = true;

      Utilitaires util = new Utilitaires();
      int typeOS = util.getOSType();
      
      // Type 1 uses SystemDrive\AVI\SPARAM, type 2 uses user.home/Applications/Avi/Sparam, and any
      // other type ends with 2 before any file access.
      if (typeOS == 1) {
         String systemDrive = System.getenv("SystemDrive");
         if (systemDrive == null || systemDrive.length() == 0)
            return 1;
         sparamExeFile = new File(new StringBuilder(systemDrive).append("\\AVI\\SPARAM\\").append(CONST_WIN_SPARAM_EXE).toString());
         sparamVerFile = new File(new StringBuilder(systemDrive).append("\\AVI\\SPARAM\\").append(CONST_SPARAM_VER).toString());
         sparamSHFile = new File(new StringBuilder(systemDrive).append("\\AVI\\SPARAM\\").append(CONST_WIN_SPARAM_EXE).toString());


      }else if (typeOS == 2){ //MAC OS

         sparamExeFile = new File(new StringBuilder(System.getProperty("user.home")).append("/Applications/Avi/Sparam/").append(CONST_MAC_SPARAM_EXE).toString());
         sparamVerFile = new File(new StringBuilder(System.getProperty("user.home")).append("/Applications/Avi/Sparam/").append(CONST_SPARAM_VER).toString());
         // On Mac the "program" file is the downloaded zip, while sparam.sh is the launcher that
         // lancerSparam runs after extraction.
         sparamSHFile = new File(new StringBuilder(System.getProperty("user.home")).append("/Applications/Avi/Sparam/").append("sparam.sh").toString());

      } else {
         return 2;
      }

      /*
       *   on vérifie si on télécharge Sparam
       *   -=> Si l'application n'est pas présente
       *   -=> Si l'application présente est obsolete (controle du fichier de version à faire)
       */
      if (sparamExeFile.exists() && sparamVerFile.exists() && sparamSHFile.exists()) {
         // A program file under 1000 bytes is treated as damaged and replaced, without reading
         // either version file.
         if (sparamExeFile.length() < 1000) {
            downloadVersion = true;   // fichier trop petit : on télécharge Sparam
         } else {
            Document sParamXmlOrigine = null;
            Document sParamXmlNet = null;

            /*
             * lecture local
             */
            try {
               SAXBuilder sxb = new SAXBuilder();
               // A missing or unreadable local file leaves sParamXmlOrigine null while
               // downloadVersion stays true; the comparison below then throws on that null and is
               // caught, so a download follows.
               sParamXmlOrigine = sxb.build(sparamVerFile);
            } catch (Exception e) {
               downloadVersion = true; // il y a un probleme dans le fichier XML -> on télécharge une nouvelle version
            }

            /*
             * lecture sur le serveur
             */
            try {
               SAXBuilder sxb = new SAXBuilder();
               // The file name is appended to DaemonConfiguration.evpUrl with no separator added.
               // If the server copy cannot be fetched, nothing is downloaded or launched and the
               // method returns 3, even when the local copy would be current.
               sParamXmlNet = sxb.build(new URL(new StringBuilder(String.valueOf(DaemonConfiguration.evpUrl)).append(CONST_SPARAM_VER).toString()));
            } catch (Exception e1) {
               downloadVersion = false;
               errorCode = 3;
            }

            /*
             * Controle des versions
             */
            if (downloadVersion == true) {
               // Only matching version attributes can cancel the download; a missing windows or
               // mac child or version attribute throws and is caught below, which keeps the
               // download.
               try {
                  Element rootO = sParamXmlOrigine.getRootElement();
                  Element rootN = sParamXmlNet.getRootElement();
                  if (typeOS == 1) {
                     // Versions are compared as exact strings, so "1.2" and "1.2.0" count as
                     // different and trigger a download.
                     if (rootO.getChild("windows").getAttributeValue("version").equals(rootN.getChild("windows").getAttributeValue("version"))) {
                        downloadVersion = false;
                        // With an md5 attribute, equal versions are not enough: the local file's
                        // hash must match it ignoring case, and any hashing error also forces a
                        // download; without the attribute, equal versions alone skip the download.
                        if (rootN.getChild("windows").getAttribute("md5") != null) {
                           try {
                              String md5Valide = rootN.getChild("windows").getAttributeValue("md5");
                              String md5Calcul = MD5Checksum.getMD5Checksum(sparamExeFile);
                              if (!md5Valide.equalsIgnoreCase(md5Calcul)) {
                                 downloadVersion = true;
                              }
                           } catch (Exception ex) {
                              downloadVersion = true;
                           }
                        }
                     }
                  } else {
                     // Same checks against the mac child, hashing the zip archive.
                     if (rootO.getChild("mac").getAttributeValue("version").equals(rootN.getChild("mac").getAttributeValue("version"))) {
                        downloadVersion = false;
                        if (rootN.getChild("mac").getAttribute("md5") != null) {
                           try {
                              String md5Valide = rootN.getChild("mac").getAttributeValue("md5");
                              String md5Calcul = MD5Checksum.getMD5Checksum(sparamExeFile);
                              if (!md5Valide.equalsIgnoreCase(md5Calcul)) {
                                 downloadVersion = true;
                              }
                           } catch (Exception ex) {
                              downloadVersion = true;
                           }
                        }
                     }
                  }


               } catch (Exception er) {
                  downloadVersion = true; // il y a un probleme dans le fichier XML -> on télécharge une nouvelle version
               }
            }// fin du controle de la version
         } // fin de la comparaison de la taille des fichiers Sparam
      } else {
         // Any of the three files missing forces a download.
         downloadVersion = true; // un des fichiers est manquant on télécharge une nouvelle version
      }

      /*
       * dans le cas où le téléchargement de la version locale est confirmé,
       * on récupère Sparam
       */
      if (downloadVersion == true) {
         logger.info("Téléchargement de l'application SPARAM");
         // errorCode is replaced by the download result, so any non-zero code from recupererSparam
         // prevents the launch.
         errorCode = recupererSparam();
      }

      /*
       * lancement de Sparam dans le cas d'une absence d'erreur dans la récupération
       */
      if (errorCode == 0) {
         // The return value of lancerSparam is not used, so a launch failure still leaves
         // threadEVP returning 0.
         lancerSparam();
      }

      return errorCode;
   }

   /**
    * Starts the installed Sparam and waits for the started process to exit. Returns 0 on success,
    * 1 without SystemDrive on Windows, 7 on any failure while writing the script or starting the
    * process.
    */
   private int lancerSparam() {
      logger.info("Démarrage de Sparam");
      Utilitaires util = new Utilitaires();
      int typeOS = util.getOSType();

      if (typeOS == 1) {
         String systemDrive = System.getenv("SystemDrive");
         if (systemDrive == null || systemDrive.length() == 0)
            return 1;

         /*
          * Creation d'un script sous Windows pour rentrer dans le dossier
          */
         try {
            // The Windows launch goes through a temporary batch file so the program runs with the
            // SPARAM folder as its working directory.
            String fileScriptCmdWin = new StringBuilder(systemDrive).append("\\AVI\\SPARAM\\launcherSP.bat").toString();
            File fichierScript = new File(fileScriptCmdWin);
            FileOutputStream out = new FileOutputStream(fichierScript);
            // With SystemDrive "C:" the script holds three CRLF-separated lines: "C:" to switch
            // drive, "CD\AVI\SPARAM", then "CALL sparam.exe".
            String commande = new StringBuilder(systemDrive).append("\r\nCD\\AVI\\SPARAM\r\nCALL ").append(CONST_WIN_SPARAM_EXE).toString();

            // getBytes encodes with the platform default charset.
            out.write(commande.getBytes());
            out.flush();
            out.close();

            try {
               // Marks the AVI folder hidden; a failure is only logged and does not stop the
               // launch, and this attrib process is not waited for.
               String[] cmdDroits = { "attrib", "+H", new StringBuilder(systemDrive).append("\\AVI").toString()};
               Runtime.getRuntime().exec(cmdDroits);

            } catch (Exception er) {
               logger.info("Impossible d'appliquer l'attribut caché au dossier");
               er.printStackTrace();
            }

            Runtime rt = Runtime.getRuntime();
            Process process = rt.exec(fileScriptCmdWin);
            process.getErrorStream();
            // Blocks the background thread until the batch process exits.
            process.waitFor();
            logger.info("Sparam a été lancé...");

            try {
               // The script is removed only after the process has exited; a failed deletion is
               // ignored.
               fichierScript.delete();
            } catch (Exception ex) {
            }
         } catch (Exception e) {
            e.printStackTrace();
            return 7;
         }

      } else {

         try {
            // Any OS type other than 1 lands here and uses the Mac folder.
            String path = new StringBuilder(System.getProperty("user.home")).append("/Applications/Avi/Sparam/").toString();
            // sparam.sh comes from the extracted archive; mode 755 makes it executable before it
            // is run.
            String[] cmdDroits = { "chmod", "755", new StringBuilder(path).append("sparam.sh").toString()};
            Runtime.getRuntime().exec(cmdDroits);

            // The script receives the Sparam folder, with its trailing '/', as its first argument.
            String [] cmd =  {new StringBuilder(path).append("sparam.sh").toString(), path};
            Runtime rt = Runtime.getRuntime();
            Process process = rt.exec(cmd);
            process.getErrorStream();
            process.waitFor();
            logger.info("Sparam a été lancé...");

         } catch (Exception e) {
            e.printStackTrace();
            return 7;
         }
      }
      return 0;
   }


   /*
    * fonction permettant d'installer sparam en local
    */
   private int recupererSparam() {

      // Downloads the version file and the program (an exe on Windows, a zip on Mac that is then
      // extracted). Codes: 0 success, 1 no SystemDrive, 2 folder not created, 3 version file
      // missing or unreadable, 4 program missing, too small or failing the MD5 check, 5 extraction
      // failed (Mac only).
      Utilitaires util = new Utilitaires();
      int typeOS = util.getOSType();

      if (typeOS == 1) {
         //Creation du repertoire AVI
         String systemDrive = System.getenv("SystemDrive");
         if (systemDrive == null || systemDrive.length() == 0)
            return 1;
         String path = new StringBuilder(systemDrive).append("\\AVI\\SPARAM").toString();
         File rep = new File(path);
         if (!rep.exists()) {
            if (!rep.mkdirs())
               return 2;
         }
         /*
          * Telechargement du fichier sparam.exe et du fichier de version
          */
         boolean sparamVerOK = downloadFile(new StringBuilder(String.valueOf(DaemonConfiguration.evpUrl)).append(CONST_SPARAM_VER).toString(), new StringBuilder(path).append("\\").append(CONST_SPARAM_VER).toString());
         // Both downloads are always attempted, even when the first one fails; each writes to its
         // destination file in the SPARAM folder.
         boolean sparamExeOK = downloadFile(new StringBuilder(String.valueOf(DaemonConfiguration.evpUrl)).append(CONST_WIN_SPARAM_EXE).toString(), new StringBuilder(path).append("\\").append(CONST_WIN_SPARAM_EXE).toString());

         // The MD5 check runs only when both files arrived; a missing windows child makes this
         // step throw and return 3.
         if (sparamVerOK == true && sparamExeOK == true) {
            /*
             * on verifie le contenu du fichier XML
             */
            try {
               SAXBuilder sxb = new SAXBuilder();
               Document docXml = sxb.build(new File(new StringBuilder(path).append("\\").append(CONST_SPARAM_VER).toString()));
               Element rootN = docXml.getRootElement();
               if (rootN.getChild("windows").getAttribute("md5") != null) {
                  try {
                     String md5Valide = rootN.getChild("windows").getAttributeValue("md5");
                     String md5Calcul = MD5Checksum.getMD5Checksum(new StringBuilder(path).append("\\").append(CONST_WIN_SPARAM_EXE).toString());
                     // A mismatch returns 4 at once, leaving the downloaded files in place.
                     if (!md5Valide.equalsIgnoreCase(md5Calcul)) {
                        return 4;
                     }
                  } catch (Exception ex) {
                     return 4;
                  }
               }
            } catch (Exception er) {
               return 3;
            }

         }

         // Checks run in this order: a program under 1000 bytes gives 4 first, so if both
         // downloads failed and no program file exists, length() is 0 and the result is 4, not 3.
         File sparamFile = new File(new StringBuilder(path).append("\\").append(CONST_WIN_SPARAM_EXE).toString());
         if (sparamFile.length() < 1000)
            return 4;
         // Reached with a program of valid size but no version file, giving 3.
         if (sparamVerOK == false) {
            return 3;
         }
         if (sparamExeOK == false) {
            return 4;
         }
         return 0;
      } else { // MAC OS
         //Creation du repertoire Sparam
         String path = new StringBuilder(System.getProperty("user.home")).append("/Applications/Avi/Sparam").toString();
         File rep = new File(path);
         if (!rep.exists()) {
            if (!rep.mkdirs())
               return 2;
         }
         /*
          * Telechargement de l'archive sparam-mac.zip et du fichier de version
          */
         boolean sparamVerOK = downloadFile(new StringBuilder(String.valueOf(DaemonConfiguration.evpUrl)).append(CONST_SPARAM_VER).toString(), new StringBuilder(path).append("/").append(CONST_SPARAM_VER).toString());
         boolean sparamExeOK = downloadFile(new StringBuilder(String.valueOf(DaemonConfiguration.evpUrl)).append(CONST_MAC_SPARAM_EXE).toString(), new StringBuilder(path).append("/").append(CONST_MAC_SPARAM_EXE).toString());
         // Stays true when extraction is skipped, so only an actual extraction failure yields 5.
         boolean unzipOK = true;

         // Same MD5 rule as Windows, applied to the downloaded zip against the mac child.
         if (sparamVerOK == true && sparamExeOK == true) {
            /*
             * on verifie le contenu du fichier XML
             */
            try {
               SAXBuilder sxb = new SAXBuilder();
               Document docXml = sxb.build(new File(new StringBuilder(path).append("/").append(CONST_SPARAM_VER).toString()));
               Element rootN = docXml.getRootElement();
               if (rootN.getChild("mac").getAttribute("md5") != null) {
                  try {
                     String md5Valide = rootN.getChild("mac").getAttributeValue("md5");
                     String md5Calcul = MD5Checksum.getMD5Checksum(new StringBuilder(path).append("/").append(CONST_MAC_SPARAM_EXE).toString());
                     if (!md5Valide.equalsIgnoreCase(md5Calcul)) {
                        return 4;
                     }
                  } catch (Exception ex) {
                     return 4;
                  }
               }
            } catch (Exception er) {
               return 3;
            }
         }
         /*
          * On unzip le MAC OS version de sparam
          */
         if (sparamExeOK == true) {
            // The archive is extracted whenever it was downloaded, even if the version file
            // failed, because sparamExeOK alone guards this step.
            try {
               Zip unzip = new Zip();
               unzip.decompress(new File(new StringBuilder(path).append("/").append(CONST_MAC_SPARAM_EXE).toString()), new File(path), false);
            } catch (Exception e) {
               unzipOK = false;
               e.printStackTrace();
            }
         }

         // Checks run in this order, so a missing version file gives 3 even when extraction also
         // failed; unlike Windows, there is no minimum size check.
         if (sparamVerOK == false) {
            return 3;
         }
         if (sparamExeOK == false) {
            return 4;
         }
         if (unzipOK == false) {
            return 5;
         }

         /*
          * Téléchargement et décompression réussis
          */

         return 0;
      }
   }

   /**
    * Download une ressource via HTTP
    * @param sourceUrl
    * @param destinationFile
    */
   private boolean downloadFile(String sourceUrl, String destinationFile) {
      // Copies the resource at sourceUrl into destinationFile one byte at a time through buffered
      // streams and returns true only once the end of the stream is reached. A ConnectException is
      // logged as a connection problem and any other exception, such as a malformed URL, is logged
      // generically; both return false.
      try {
         logger.info("Downloading File : " + sourceUrl);
         URL url = new URL(sourceUrl);
         URLConnection connection = url.openConnection();
         long length = connection.getContentLength();
         java.io.InputStream in = new BufferedInputStream(url.openStream());
         // The destination is created or truncated as soon as this stream opens, before any byte
         // is copied.
         java.io.OutputStream fos = new BufferedOutputStream(new FileOutputStream(destinationFile));
         int car;
         long compteur = 0;
         while ((car = in.read()) != -1) {
            fos.write(car);
            int i = (int) ((compteur * 100) / length);
            compteur++;
         }
         fos.flush();
         fos.close();
         in.close();
         return true;
      } catch (ConnectException e) {
         logger.info("Impossible d'établir une connexion avec le serveur distant ! Problème de connexion Internet... \n");
         e.printStackTrace();
         return false;
      } catch (Exception e) {
         logger.info("Erreur générale lors du téléchargement du composant ...\n");
         e.printStackTrace();
         return false;
      }
   }

   /**
    * Standalone entry point: builds one EVP and starts the background Sparam check and launch.
    */
   public static void main(String[] args) {
      EVP monEVP = new EVP();
      monEVP.executeSparam();
   }
}
