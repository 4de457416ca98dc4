// Stand-in du serveur JFSE, le serveur de facturation qui pilote le démon (absent de ce dépôt).
// - socket TCP (défaut) : écoute sur le port <port> de lecteurSV.xml (6081), où le démon se connecte, lui envoie une
//   commande (ExchangeMessage sérialisé), affiche la réponse et s'arrête. Chiffrement comme le démon : actif sauf
//   <encryption>FORCE-OFF</encryption> dans lecteurSV.xml ; ACCESS remet d'abord la clé publique RSA de ce serveur
//   (<publicKey>) et, avec --dialecte=BLOWFISH|AES, le <securityDialect> ; la clé de session de la réponse, déchiffrée
//   par la clé privée RSA, chiffre la commande (nom "#" + base64, buffer et attributs en base64) et déchiffre la réponse ;
// - --websocket : même chose en serveur websocket sur le port 8082, chemin /application/ws-cardreader-endpoint
//   (échange de clés RSA/AES de CardReaderConfigurator, trames cardreader.Message zippées et chiffrées) ;
// - --http : sert la webapp sous /application/jfse-web sur le port <portService> de lecteurSV.xml (8082) : get-token
//   rend un jeton JWT signé par ce serveur, init rend un FseIO fait de la requête (paramètres repris dans output, sans
//   url), jusqu'à l'arrêt du programme.
// Usage : ServeurJFSE [--websocket|--http] [--port=N] [--dialecte=BLOWFISH|AES] FONCTION ['attributs'] [contenu du buffer]
package serveurjfse;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import fr.pelneno.cardreader.Message;
import fr.pelneno.crypto.AES256;
import fr.pelneno.crypto.Blowfish;
import fr.pelneno.crypto.EncryptionAlgorithm;
import fr.pelneno.crypto.RSA;
import fr.pelneno.io.FseException;
import fr.pelneno.io.FseIO;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.jfse.serveur.decodageAPI.DecodageAPI;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class ServeurJFSE {

	public static final String CHEMIN_WEBSOCKET = "/application/ws-cardreader-endpoint";
	public static final String CHEMIN_HTTP = "/application/jfse-web";

	private static final String GUID_WEBSOCKET = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
	private static final byte[] CLE_JETONS = new byte[32];

	static {
		new SecureRandom().nextBytes(CLE_JETONS);
	}

	public static void main(String[] args) throws Exception {
		String mode = "";
		int port = 0;
		String dialecte = null;
		List<String> commandeEtArguments = new ArrayList<>();
		for (String arg : args) {
			if (arg.equals("--websocket") || arg.equals("--http"))
				mode = arg;
			else if (arg.startsWith("--port="))
				port = Integer.parseInt(arg.substring(7));
			else if (arg.startsWith("--dialecte="))
				dialecte = arg.substring(11);
			else
				commandeEtArguments.add(arg);
		}

		if (mode.equals("--http")) {
			HttpServer serveur = demarrerHttp(port != 0 ? port : portLecteurSV("portService", 8082));
			System.out.println("Serveur JFSE (webapp) : http://127.0.0.1:" + serveur.getAddress().getPort() + CHEMIN_HTTP);
			return;
		}

		if (commandeEtArguments.isEmpty()) {
			System.out.println("Usage : ServeurJFSE [--websocket|--http] [--port=N] [--dialecte=BLOWFISH|AES] FONCTION ['attributs'] [contenu du buffer]");
			System.exit(2);
		}
		ExchangeMessage commande = new ExchangeMessage();
		commande.setNomFonction(commandeEtArguments.get(0));
		commande.setArguments(commandeEtArguments.size() > 1 ? commandeEtArguments.get(1) : "");
		commande.setBuffer("<buffer>" + (commandeEtArguments.size() > 2 ? commandeEtArguments.get(2) : "") + "</buffer>");

		if (port == 0)
			port = mode.equals("--websocket") ? 8082 : portLecteurSV("port", 6081);
		try (ServerSocket serveur = new ServerSocket(port)) {
			System.out.println("Serveur JFSE : attente du démon sur le port " + port);
			afficher(mode.equals("--websocket") ? echangerParWebsocket(serveur, commande) : echangerParSocket(serveur, commande,
					!"FORCE-OFF".equalsIgnoreCase(lireLecteurSV("encryption")), dialecte));
		}
	}

	/**
	 * Réglage lu dans le lecteurSV.xml du dossier de travail, celui que lit le démon ; null s'il manque
	 */
	private static String lireLecteurSV(String element) {
		try {
			Document document = new SAXBuilder().build(new File("lecteurSV.xml"));
			return document.getRootElement().getChild("configuration").getChildText(element);
		}
		catch (Exception e) {
			return null;
		}
	}

	private static int portLecteurSV(String element, int defaut) {
		try {
			return Integer.parseInt(lireLecteurSV(element));
		}
		catch (NumberFormatException e) {
			return defaut;
		}
	}

	private static void afficher(ExchangeMessage reponse) {
		if (reponse == null) {
			System.out.println("Réponse sans message");
			return;
		}
		System.out.println("Fonction      : " + reponse.getNomFonction());
		System.out.println("erreurApi     : " + reponse.getErreurApi());
		System.out.println("erreurGlobale : " + reponse.getErreurglobale());
		System.out.println("buffer        : " + reponse.getBuffer());

		// Buffer en base64 de groupes SESAM-Vitale : décodé ; autre base64 (clé, réponse sérialisée) : le buffer seul
		String contenu = reponse.getBuffer().replaceAll("^<buffer[^>]*>|</buffer>$", "");
		if (contenu.length() % 4 == 0 && contenu.matches("[A-Za-z0-9+/]+=*")) {
			try {
				DecodageAPI decodage = new DecodageAPI();
				decodage.decodeBufferComplet(Base64.getDecoder().decode(contenu));
				System.out.println(decodage.getChaineDebugGroupeInfo());
			}
			catch (ArrayIndexOutOfBoundsException e) {
				System.out.println("(buffer base64 qui n'est pas fait de groupes SESAM-Vitale)");
			}
		}
	}

	/**
	 * Socket TCP : accepte la connexion du démon, ouvre le flux de sortie puis celui d'entrée (comme le démon),
	 * envoie la commande et rend la première réponse qui n'est pas un PING.
	 * Chiffrée : ACCESS d'abord, avec la clé publique RSA de ce serveur et le dialecte (null : celui du démon, Blowfish) ;
	 * la clé de session de sa réponse chiffre la commande comme ConnexionSocket_Demon la lit, et déchiffre la réponse.
	 */
	public static ExchangeMessage echangerParSocket(ServerSocket serveur, ExchangeMessage commande, boolean cryptage, String dialecte) throws Exception {
		try (Socket demon = serveur.accept()) {
			ObjectOutputStream out = new ObjectOutputStream(demon.getOutputStream());
			out.flush();
			ObjectInputStream in = new ObjectInputStream(demon.getInputStream());
			if (!cryptage)
				return envoyer(out, in, commande);

			RSA rsa = new RSA();
			rsa.generateKeyPair();
			ExchangeMessage acces = new ExchangeMessage();
			acces.setNomFonction("ACCESS");
			acces.setBuffer("<buffer><publicKey>" + Base64.getEncoder().encodeToString(rsa.getPublicKeyInBytes()) + "</publicKey>"
					+ (dialecte != null ? "<securityDialect>" + dialecte + "</securityDialect>" : "") + "</buffer>");
			// <buffer algorithm="BLOWFISH|AES" bidirectional="1" key="base64 de la clé chiffrée par RSA">...</buffer>
			Element cle = new SAXBuilder().build(new StringReader(envoyer(out, in, acces).getBuffer())).getRootElement();
			EncryptionAlgorithm algo = cle.getAttributeValue("algorithm").equals("AES") ? new AES256() : new Blowfish();
			algo.setSecretKey(rsa.decryptInBytes(Base64.getDecoder().decode(cle.getAttributeValue("key"))));

			ExchangeMessage chiffree = new ExchangeMessage();
			chiffree.setNomFonction("#" + chiffrer(algo, commande.getNomFonction()));
			chiffree.setArguments("crypt=\"" + chiffrer(algo, commande.getArguments()) + "\"");
			chiffree.setBuffer("<buffer>" + chiffrer(algo, commande.getBuffer()) + "</buffer>");
			ExchangeMessage reponse = envoyer(out, in, chiffree);
			// <buffer key="***">base64 du buffer chiffré</buffer>
			String contenu = reponse.getBuffer().replaceAll("^<buffer[^>]*>|</buffer>$", "");
			reponse.setBuffer(new String(algo.decrypt(Base64.getDecoder().decode(contenu))));
			return reponse;
		}
	}

	private static ExchangeMessage envoyer(ObjectOutputStream out, ObjectInputStream in, ExchangeMessage commande) throws Exception {
		out.writeObject(commande);
		out.flush();
		ExchangeMessage reponse;
		do {
			reponse = (ExchangeMessage) in.readObject();
		} while (reponse.getNomFonction().equalsIgnoreCase("PING"));
		return reponse;
	}

	private static String chiffrer(EncryptionAlgorithm algo, String texte) throws Exception {
		return Base64.getEncoder().encodeToString(algo.crypt(texte.getBytes()));
	}

	/**
	 * Websocket (RFC 6455) : poignée de main avec échange de clés, une trame binaire chiffrée pour la commande,
	 * lecture de la trame de réponse, fermeture.
	 */
	public static ExchangeMessage echangerParWebsocket(ServerSocket serveur, ExchangeMessage commande) throws Exception {
		try (Socket demon = serveur.accept()) {
			DataInputStream in = new DataInputStream(demon.getInputStream());
			OutputStream out = demon.getOutputStream();

			String requete = lireLigne(in);
			Map<String, String> entetes = new HashMap<>();
			for (String ligne = lireLigne(in); !ligne.isEmpty(); ligne = lireLigne(in)) {
				int i = ligne.indexOf(':');
				entetes.put(ligne.substring(0, i).trim().toLowerCase(), ligne.substring(i + 1).trim());
			}
			if (!requete.startsWith("GET " + CHEMIN_WEBSOCKET + " ")) {
				out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				throw new IOException("Chemin inconnu : " + requete);
			}

			// Clé AES du serveur, chiffrée avec la clé publique RSA du lecteur
			AES256 aes = new AES256();
			aes.generateKey();
			byte[] cle = aes.getSecretKey();
			RSA rsa = new RSA();
			rsa.setPublicKey(Base64.getDecoder().decode(entetes.get("cardreader-key")));
			String accept = Base64.getEncoder().encodeToString(
					MessageDigest.getInstance("SHA-1").digest((entetes.get("sec-websocket-key") + GUID_WEBSOCKET).getBytes(StandardCharsets.ISO_8859_1)));
			out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
					+ "Sec-WebSocket-Accept: " + accept + "\r\n"
					+ "server-key: " + Base64.getEncoder().encodeToString(rsa.crypt(cle)) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));

			ecrireTrame(out, 0x2, new Message(entetes.get("cardreader-id"), commande).toByte(true, cle));

			// Trames du démon (masquées) jusqu'à un message binaire complet
			ByteArrayOutputStream message = new ByteArrayOutputStream();
			while (true) {
				int octet0 = in.readUnsignedByte();
				int octet1 = in.readUnsignedByte();
				long longueur = octet1 & 0x7F;
				if (longueur == 126)
					longueur = in.readUnsignedShort();
				else if (longueur == 127)
					longueur = in.readLong();
				byte[] masque = new byte[4];
				if ((octet1 & 0x80) != 0)
					in.readFully(masque);
				byte[] donnees = new byte[(int) longueur];
				in.readFully(donnees);
				for (int i = 0; i < donnees.length; i++)
					donnees[i] ^= masque[i % 4];

				int code = octet0 & 0x0F;
				if (code == 0x8)
					throw new IOException("Connexion fermée par le démon");
				if (code == 0x9)
					ecrireTrame(out, 0xA, donnees);
				if (code == 0x0 || code == 0x2) {
					message.write(donnees);
					if ((octet0 & 0x80) != 0)
						break;
				}
			}
			ecrireTrame(out, 0x8, new byte[] { 0x03, (byte) 0xE8 });
			return new Message(message.toByteArray(), true, cle).getData();
		}
	}

	private static String lireLigne(DataInputStream in) throws IOException {
		ByteArrayOutputStream ligne = new ByteArrayOutputStream();
		for (int c = in.read(); c != '\n'; c = in.read()) {
			if (c == -1)
				throw new IOException("Poignée de main interrompue");
			if (c != '\r')
				ligne.write(c);
		}
		return ligne.toString(StandardCharsets.ISO_8859_1);
	}

	private static void ecrireTrame(OutputStream out, int code, byte[] donnees) throws IOException {
		ByteArrayOutputStream trame = new ByteArrayOutputStream();
		trame.write(0x80 | code);
		if (donnees.length < 126) {
			trame.write(donnees.length);
		}
		else if (donnees.length < 65536) {
			trame.write(126);
			trame.write(donnees.length >> 8);
			trame.write(donnees.length);
		}
		else {
			trame.write(127);
			trame.write(ByteBuffer.allocate(8).putLong(donnees.length).array());
		}
		trame.write(donnees);
		out.write(trame.toByteArray());
		out.flush();
	}

	/**
	 * HTTP de la webapp : get-token et appels de méthodes (init)
	 */
	public static HttpServer demarrerHttp(int port) throws IOException {
		HttpServer serveur = HttpServer.create(new InetSocketAddress(port), 0);
		serveur.createContext(CHEMIN_HTTP + "/get-token", ServeurJFSE::jeton);
		serveur.createContext(CHEMIN_HTTP + "/init", ServeurJFSE::methode);
		serveur.start();
		return serveur;
	}

	// GET get-token?idJfse=&editorKey=&editorName= : TokenResponse avec un JWT valable une heure
	private static void jeton(HttpExchange echange) throws IOException {
		Map<String, String> parametres = new HashMap<>();
		for (String parametre : echange.getRequestURI().getRawQuery().split("&")) {
			String[] cleValeur = parametre.split("=", 2);
			parametres.put(cleValeur[0], URLDecoder.decode(cleValeur.length > 1 ? cleValeur[1] : "", StandardCharsets.UTF_8));
		}
		JsonObject contenu = new JsonObject();
		contenu.addProperty("exp", System.currentTimeMillis() / 1000 + 3600);
		contenu.addProperty("editor", parametres.get("editorName"));
		contenu.addProperty("idJfse", parametres.get("idJfse"));
		String jeton = base64Url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
				+ base64Url(contenu.toString().getBytes(StandardCharsets.UTF_8));
		jeton = jeton + "." + signature(jeton);

		JsonObject reponse = new JsonObject();
		reponse.addProperty("error", false);
		reponse.addProperty("token", jeton);
		reponse.addProperty("errorMessage", "");
		repondre(echange, 200, reponse.toString());
	}

	// POST init, FseIO JSON, Authorization: Bearer <jeton> : FseIO de la requête, paramètres repris dans output
	private static void methode(HttpExchange echange) throws IOException {
		FseIO fse = new Gson().fromJson(new String(echange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), FseIO.class);
		int code = 200;
		if (jetonValide(echange.getRequestHeaders().getFirst("Authorization"))) {
			JsonObject sortie = fse.getMethod().getParameters().deepCopy();
			sortie.addProperty("method", fse.getMethod().getName());
			fse.getMethod().setOutput(sortie);
		}
		else {
			code = 401;
			fse.getMethod().getLstException().add(new FseException(401, "FSE-SERVER", "Jeton absent, invalide ou expiré", ""));
		}
		repondre(echange, code, new Gson().toJson(fse));
	}

	private static boolean jetonValide(String autorisation) {
		try {
			String[] parties = autorisation.substring("Bearer ".length()).split("\\.");
			JsonObject contenu = new Gson().fromJson(new String(Base64.getUrlDecoder().decode(parties[1]), StandardCharsets.UTF_8), JsonObject.class);
			return signature(parties[0] + "." + parties[1]).equals(parties[2]) && contenu.get("exp").getAsLong() > System.currentTimeMillis() / 1000;
		}
		catch (Exception e) {
			return false;
		}
	}

	private static String signature(String donnees) {
		try {
			Mac hmac = Mac.getInstance("HmacSHA256");
			hmac.init(new SecretKeySpec(CLE_JETONS, "HmacSHA256"));
			return base64Url(hmac.doFinal(donnees.getBytes(StandardCharsets.UTF_8)));
		}
		catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String base64Url(byte[] donnees) {
		return Base64.getUrlEncoder().withoutPadding().encodeToString(donnees);
	}

	private static void repondre(HttpExchange echange, int code, String json) throws IOException {
		byte[] corps = json.getBytes(StandardCharsets.UTF_8);
		echange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
		echange.sendResponseHeaders(code, corps.length);
		try (OutputStream out = echange.getResponseBody()) {
			out.write(corps);
		}
	}
}
