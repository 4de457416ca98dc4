package fr.pelneno.webServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Traite une connexion au serveur web : répond à une requête HTTP GET avec un fichier du dossier <b>htdocs</b>
 */
public class TCPThread implements Runnable {
	public static final Logger logger = LogManager.getLogger(TCPThread.class);
	private Socket socket;

	public TCPThread(Socket socket) {
		this.socket = socket;
		new Thread(this).start();
	}

	public void run() {
		try (Socket s = socket) {
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
			String[] requete = String.valueOf(in.readLine()).split(" ");
			String ligne;
			while ((ligne = in.readLine()) != null && !ligne.isEmpty()) {
				// les en-têtes ne sont pas utilisés
			}

			// Document racine : htdocs dans le répertoire de travail
			File racine = new File(System.getProperty("user.dir"), "htdocs");
			File fichier = new File(racine, requete.length > 1 ? requete[1] : "");
			OutputStream out = s.getOutputStream();
			if (requete[0].equals("GET") && fichier.toPath().toAbsolutePath().normalize().startsWith(racine.toPath().toAbsolutePath().normalize()) && fichier.isFile()) {
				byte[] contenu = Files.readAllBytes(fichier.toPath());
				String type = URLConnection.guessContentTypeFromName(fichier.getName());
				out.write(("HTTP/1.0 200 OK\r\nContent-Type: " + (type != null ? type : "application/octet-stream") + "\r\nContent-Length: " + contenu.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
				out.write(contenu);
			} else {
				out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			}
			out.flush();
		} catch (Exception e) {
			logger.error("Erreur de traitement d'une requête du serveur web", e);
		}
	}
}
