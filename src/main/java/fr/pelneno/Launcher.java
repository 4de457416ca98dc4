/*
 * Startup launcher whose constructor does all the work before main returns. It makes sure an
 * "update" folder exists and extracts every ZIP file in it into the current directory, in name
 * order. It deletes each archive after extraction. It then builds a java command line for
 * DemonMain and prints it, reusing this JVM's options and classpath.
 */
package fr.pelneno;

import fr.pelneno.utils.Zip;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Classe de lancement.
 */
public class Launcher {

	public static void main(String[] args) {
		System.out.println("JFSE-Lecteur Launcher");
		
			try {
				new Launcher();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
	}
	
	public Launcher() throws Exception
	{
		//Vérification présence du dossier
		File updFolder=new File("update");
		if(!updFolder.exists())
		{
			updFolder.mkdirs();
		}
		
		// Rechecked because mkdirs may fail or "update" may be a plain file; extraction is then
		// skipped but the daemon command is still built.
		if(updFolder.exists()&&updFolder.isDirectory())
		{
			//Chercher tous les ZIP du dossier
			Comparator<File> comparatorFile=(File f1, File f2) -> f1.getName().compareTo(f2.getName());
			// The ".ZIP" test ignores case, but sorting compares names case-sensitively, so
			// "B.zip" comes before "a.zip".
			List<File> lstFichiers=Arrays.asList(updFolder.listFiles()).stream()
					.filter(f->f.isFile())
					.filter(f -> f.getName().toUpperCase().endsWith(".ZIP"))
					.sorted(comparatorFile)
					.collect(Collectors.toList());

			//Pour chaque fichier => extraction
			for(File file:lstFichiers)
			{
				System.out.println("Extraction du fichier : "+file.getName());
				File zipFolder=new File(".");
				Zip zipEngine=new Zip();
				zipEngine.decompress(file, zipFolder, false);

				System.out.println("Suppression du fichier : "+file.getName());
				// If decompress throws, the exception leaves the constructor, so this archive
				// stays and startDaemon is not reached.
				file.delete();
			}
			
		}
		
		//Lancer
		startDaemon();
	}
	
	/**
	 * Construit et affiche la commande de lancement du démon.
	 */
	 public void startDaemon() {
    	try {
    		/* Build command: java [arguments JVM] -cp ... fr.pelneno.DemonMain */
    		    StringBuilder cmd=new StringBuilder();
    		    cmd.append(System.getProperty("java.home")+File.separator+"bin"+File.separator+"java ");
    		    
    		    // Options given to this JVM, such as memory settings, are copied onto the new
    		    // command.
    		    for (String jvmArg : ManagementFactory.getRuntimeMXBean().
    		            getInputArguments()) {
    		        cmd.append(jvmArg+" ");
    		    }
    		    
    		    cmd.append("-cp "+ManagementFactory.getRuntimeMXBean().getClassPath()+" ");
    		    cmd.append(DemonMain.class.getName()+" ");
    		    
    			// The command is only printed here, and any exception while building it is
    			// silently ignored.
    			System.out.println(cmd.toString());
    		
    	} catch (Exception e) {
    	}
	}
}
