/*
 * A command-line harness that repeatedly reads the CPS card, the Vitale card or both through SSV
 * and logs whether each read succeeded. main passes the arguments to testLecteurs, which deletes
 * stray hs_err_pid files, parses the options into static flags, checks them and schedules a fresh
 * Test on a java.util.Timer. On each timer tick, run builds an SSV, calls the reader methods and
 * checks the erreur element of the XML report they return. The static flags are the only state
 * shared between the parsing instance and the scheduled one. A report that cannot be read ends the
 * process.
 */
package fr.pelneno;

import fr.pelneno.utils.AddressMACInfo;
import fr.pelneno.xmlRPCServeur.SSV;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Classe principale permettant d'effectuer des tests sur les lecteurs de cartes CPS / Vitale
 */

public class Test extends TimerTask
{
	public static final Logger logger = LogManager.getLogger(Test.class);
	
	/**
	 * Static so that values parsed by the instance running testLecteurs are visible to the
	 * separate instance the timer runs.
	 */
	static boolean testCPS = false;
	static boolean testVitale = false;
	static String codePorteur = "";
	static boolean modePCSC = false;
	
	/**
	 * Seconds between ticks, 30 by default; only the parsing instance reads it, when scheduling
	 * the timer. iteration counts ticks on the scheduled instance only.
	 */
	long intervalle = 30;
	long iteration = 0;
	
	public static void main(String[] args) 
	{
		Test tests = new Test();
		tests.testLecteurs(args);				
	}
	
	private void getArgsUsage()
	{
		System.out.println ("\n");
		System.out.println ("******************************************************************************");
		System.out.println ("Arguments du programme :");
		System.out.println ("******************************************************************************");
		System.out.println ("CPS=0/1     : active ou non la lecture de la carte CPS");
		System.out.println ("VITALE=0/1  : active ou non la lecture de la carte vitale");		
		System.out.println ("DELAY=x     : où 'x'=le nombre de secondes écoulées entre chaque itération");
		System.out.println ("CODE=abcd   : où 'abcd'=le code porteur de la carte CPS - obligatoire si CPS=1");		
		System.out.println ("PCSC=0/1    : active le mode PCSC");		
	}
	
	public void testLecteurs(String [] args)
	{
		logger.info("Module de tests des lecteurs de cartes ");
		logger.info("Version : " + DemonMain.CONST_DAEMON_VERSION);
		logger.info("Java    : " + System.getProperty("java.version"));
		logger.info("os      : " + System.getProperty("os.name"));
		
		// With no arguments at all, the usage text is printed and the JVM exits with status 0.
		if (args.length == 0)
		{
			getArgsUsage();
			System.exit(0);
		}		
		
		//Suppression anciens fichiers en cas de Problemes de JVM
		
		try
		{
			// listFiles returns null when the directory cannot be listed; the resulting
			// NullPointerException lands in the catch below. A failed delete only returns false
			// and is not reported.
			File[] ficHS = new File(".").listFiles();
			for (int i = 0; i < ficHS.length; i++) 
			{
				if (ficHS[i].isFile() && ficHS[i].getName().toLowerCase().startsWith("hs_err_pid"))
				{
					ficHS[i].delete();
				}
			}
		}
		catch (Exception e)
		{
			logger.warn("Impossible de supprimer les fichier hs_err_pid");
		}
		
		//On initialise tous les paramètres du programme
		
		for (int i=0 ; i< args.length ; i++)
		{
			// Options are upper-cased first, so cps=1 and CPS=1 mean the same thing. For PCSC, CPS
			// and VITALE, any value other than 1 sets the flag false, and the last occurrence
			// wins.
			String arg = args[i].toUpperCase();
			
			// Tested in its own if, outside the else-if chain that handles the other options.
			if (arg.startsWith("PCSC="))
			{
				int pcsc = new Integer(arg.substring(5)).intValue();
				if (pcsc == 1)
					modePCSC = true;
				else
					modePCSC = false;
			}
			
			if (arg.startsWith("CPS="))
			{
				try
				{
					int cpsArg = new Integer(arg.substring(4)).intValue();
					if (cpsArg == 1)
						testCPS = true;
					else
						testCPS = false;
				}
				catch (Exception e)
				{
					logger.fatal("Problème argument [CPS]");
					getArgsUsage();
					System.exit(0);
				}
			}
			else
				if (arg.startsWith("VITALE="))
				{
					try
					{
						int vitaleArg = new Integer(arg.substring(7)).intValue();
						if (vitaleArg == 1)
							testVitale = true;
						else
							testVitale = false;
					}
					catch (Exception e)
					{
						logger.fatal("Problème argument [VITALE]");
						getArgsUsage();
						System.exit(0);
					}
				}
				else
					if (arg.startsWith("DELAY="))
					{
						try
						{
							// Zero or negative values leave intervalle unchanged, so with DELAY=0
							// it stays at 30 unless an earlier DELAY set it.
							int delayArg = new Integer(arg.substring(6)).intValue();
							if (delayArg > 0)
								intervalle = delayArg;
						}
						catch (Exception e)
						{
							logger.fatal("Problème argument [DELAY]");
							getArgsUsage();
							System.exit(0);
						}
					}
					else
					if (arg.startsWith("CODE="))
					{
						try
						{
							// The value must parse as an int in 0..9999 and its text must be
							// exactly 4 characters. For example, CODE=0123 keeps "0123"; CODE=123
							// passes the range check but is then cleared for being 3 long;
							// CODE=12345 is out of range, so codePorteur keeps its previous value.
							int codeArg = new Integer(arg.substring(5)).intValue();
							if ((codeArg >= 0) && (codeArg <10000))
								codePorteur = arg.substring(5);
							if (codePorteur.length() != 4)
								codePorteur = "";
						}
						catch (Exception e)
						{
							logger.fatal("Problème argument [CODE]");
							getArgsUsage();
							System.exit(0);
						}
					}
		}
		
		//Verifications des arguments avant de commencer les tests
		
		if (codePorteur.length() == 0)
		{
			logger.fatal("Le code porteur est nécessaire pour faire les tests");
			getArgsUsage();
			System.exit(0);
		}
		
		if ((testCPS == false) && (testVitale == false))
		{
			logger.fatal("Aucun test de lecteur déclaré : il faut au moins activer la lecteur CPS ou vitale");
			getArgsUsage();
			System.exit(0);			
		}
		
		//Affichage de tous les paramètres fixés pour le déroulement des tests
		
		logger.info ("*** Arguments des tests ***");
		logger.info ("Test CPS       : " + testCPS);
		logger.info ("Test VITALE    : " + testVitale);
		logger.info ("Intervalle     : " + intervalle + " secondes");
		logger.info ("Code CPS       : " + codePorteur);
		logger.info ("Mode PCSC      : " + modePCSC);
		
		//Lancement du timer
		
		Timer timer = new Timer();
		// Schedules a new Test rather than this one: the first tick comes after one second, then
		// one every intervalle seconds (DELAY=10 gives a 10000 ms period). new Timer() starts a
		// non-daemon thread, so the JVM keeps running until Ctrl+C or a System.exit.
		timer.schedule(new fr.pelneno.Test(), 1000, intervalle * 1000);
	}
	
    public void run()
    {
    	iteration++;
    	logger.warn("*********** " + new Date() + " Execution du test - Iteration " + iteration);
    	logger.info ("CTRL+C pour arrêter le processus");
    	SSV ssv = new SSV();
    	
    	//lecture carte CPS
    	
    	if (testCPS == true)
    	{
    		String compteRendu = "";
    		
    		// PCSC mode passes 0,0 as the first two arguments and otherwise 1,1; the Vitale read
    		// below uses the same pair.
    		if (modePCSC == true)
    			compteRendu = ssv.lectureCartePS(0,0,codePorteur);
    		else
    			compteRendu = ssv.lectureCartePS(1,1,codePorteur);
    		
			try
			{
		    	// A read counts as a success only when the root's erreur child holds exactly the
		    	// text 0. If that child is missing, getChild returns null; the
		    	// NullPointerException, like a malformed report, goes to the catch, which ends the
		    	// whole process with System.exit(0).
		    	Document doc = new SAXBuilder().build(new StringReader(compteRendu));
		    	Element erreur = (Element) doc.getRootElement().getChild("erreur");
		    	if (erreur.getValue().equals("0"))
		    		logger.warn ("Lecture CPS terminée avec SUCCES");
		    	else
		    		logger.error ("Lecture CPS échouée - code erreur API : " + erreur.getValue());
			}	    			    		
			catch (Exception e)
			{
				logger.fatal("Erreur générale lors de la Lecture CPS ...");
				System.exit(0);
			}
    	}
    	
    	//Lecture de la carte vitale
    	
    	if (testVitale == true)
    	{
    		String compteRendu = "";
    		
    		if (modePCSC == true)
    			compteRendu = ssv.lectureCarteVitaleWithoutMica(0,0,codePorteur, "20190201");
    		else
    			compteRendu = ssv.lectureCarteVitaleWithoutMica(1,1,codePorteur,"20190201");
			try
			{
		    	Document doc = new SAXBuilder().build(new StringReader(compteRendu));
		    	Element erreur = (Element) doc.getRootElement().getChild("erreur");
		    	if (erreur.getValue().equals("0"))
		    		logger.warn ("Lecture carte vitale terminée avec SUCCES");
		    	else
		    		logger.error ("Lecture carte vitale échouée - code erreur API : " + erreur.getValue());
			}	    			    		
			catch (Exception e)
			{
				logger.fatal("Erreur générale lors de la Lecture de la carte vitale...");
				System.exit(0);
			}
    	}
    }

    public static void testIfConfig()
    {
    	try
    	{
    		System.out.println("Lecture du fichier ifconfig");
	    	// Reads result.txt from the working directory one byte at a time and casts each byte
	    	// to a char, so multi-byte text is not decoded. The content then goes to
	    	// osxParseMacAddress and the result is printed.
	    	FileInputStream fis = new FileInputStream(new File("result.txt"));
	    	BufferedInputStream bis = new BufferedInputStream(fis);
	    	StringBuffer buffer = new StringBuffer();
	    	while (true) 
	    	{
	    		int c = bis.read();
	    		if (c == -1) break;
	    			buffer.append((char) c);
	    	}
	    	String outputText = buffer.toString();

	    	bis.close();
	    	fis.close();
	    	
            AddressMACInfo utilMac = new AddressMACInfo();
	    	String addMac = utilMac.osxParseMacAddress(outputText);
	    	
	    	System.out.println(addMac);    		
	    }
	    catch (Exception e) 
	    {
	    	e.printStackTrace();
	    }
    }
}
