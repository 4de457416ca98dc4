/*
 * Opens a TCP connection to a server and wraps it in Java object streams, keeping the socket,
 * streams, shutdown flag and encryption state that subclasses share. The constructor never throws:
 * a connection failure sets shutdown and generalException instead, so callers must check those
 * flags. sendCommand creates a symmetric cipher on first use, encrypts its key with the RSA public
 * key and the message buffer with the cipher, and puts both in a <buffer> element. It then writes
 * either a five-field copy of the message (modes 0 and 2) or the message itself (mode 1).
 */
package fr.pelneno.socket;

import fr.pelneno.crypto.AES256;
import fr.pelneno.crypto.Blowfish;
import fr.pelneno.crypto.EncryptionAlgorithm;
import fr.pelneno.crypto.RSA;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

abstract class ConnexionSocket {
	//Informations de connexion Serveur
	public  InetAddress 	ipServ;
	public  int 			portServ;
	public String			debugVar;	

	//Socket IP & Flux de données
	public SocketAddress 	        sockAddr;
	public Socket 			        sock;
	public ObjectOutputStream	    fluxOut;
	public ObjectInputStream	    fluxIn;
	/**
	 * Set true when the connection fails or ends; receive loops in subclasses run until it becomes
	 * true.
	 */
	public boolean			        shutdown;
	public Thread			        t;
	
	//Cryptage
	public String 					securityDialect = "BLOWFISH";
	public EncryptionAlgorithm 		encryptionAlgorithm = null;
	/**
	 * The symmetric cipher and its key are created on the first encrypted send and reused while
	 * cryptedKey stays non-empty; cryptedKey holds the RSA-encrypted key in Base64.
	 */
	public byte[] 					encryptionKey = null;
	public byte[] 					rsaPublicKey = null;
	public String 					cryptedKey = "";
	public boolean					cryptage = false;
	/**
	 * Send mode: 0 and 2 send a copy of the message, 1 sends the message object itself, and any
	 * other value sends nothing.
	 */
	public int 						modeECF=0;
    public boolean                  generalException = false;
	
	// Constante de temps
	public final static int 	SOCK_TIMEOUT_INITIALIZATION = 30000;	
	public final static int		SOCK_WAITING_TIME = 300000;	//5 minutes
	public final static int 	SOCK_TESTING_TIME = 10000; 

	public static final Logger logger = LogManager.getLogger(ConnexionSocket.class);


	/**
	 * Classe ConnexionSoket - Constructeur
	 * @param ip IP du serveur ECF
	 * @param port Port du serveur ECF
	 * @param cryptage Active le cryptage des messages envoyés
	 */
	public ConnexionSocket(InetAddress ip, int port, boolean cryptage) {	
		this.ipServ = ip;
		this.portServ = port;
		this.shutdown = false;
		this.cryptage = cryptage;

        this.generalException = false;

		try {
			this.sockAddr = new InetSocketAddress(ip, port);
			this.sock = new Socket();
			// readObject on this socket throws SocketTimeoutException after 5 minutes without
			// data.
			this.sock.setSoTimeout(SOCK_WAITING_TIME); // Timeout 5 minutes
			this.sock.setKeepAlive(true);

			/*
			 * Fonction bloquante - Break au bout de SOCK_TIMEOUT_INITIALIZATION ms
			 * @throws SocketTimeoutException
			 */         
			this.sock.connect(sockAddr, SOCK_TIMEOUT_INITIALIZATION);

			// The output stream is created first because the ObjectInputStream constructor blocks
			// until it reads the peer's stream header; building ours first writes our header so
			// both ends can proceed.
			this.fluxOut = new ObjectOutputStream(this.sock.getOutputStream());
			this.fluxIn = ouvrirFluxEntree(this.sock.getInputStream());

			logger.info("Connexion socket [OK] : "+this.sock);
			
			if(!cryptage)
				logger.warn("Sécurisation Cryptage [INACTIF]");            

		} 
		catch (Exception e) {
            // The streams stay null when the connection fails.
            this.shutdown = true;
            generalException = true;
            modeECF = 0;
		}
	} 

	/**
	 * Send Command
	 */		
	public void sendCommand(ExchangeMessage messageOut) {
		// Sends without the wrapped key, using the instance's current mode.
		sendCommand(messageOut, false, modeECF);
	}
	
	
	/**
	 * Send Command
	 * @param sendKey Joint la clé cryptée au buffer
	 * @param modeECF Mode d'envoi du message
	 */	
	public void sendCommand(ExchangeMessage messageOut, boolean sendKey, int modeECF) {			

		try {
			Base64 b64 = new Base64();

			// There are no braces here: the key setup below runs only when cryptage is on and no
			// key exists yet.
			if(cryptage)
				if(encryptionAlgorithm == null || cryptedKey.length() == 0) {
					switch(securityDialect) {
					case "BLOWFISH" : encryptionAlgorithm = new Blowfish(); break;
					case "AES" : encryptionAlgorithm = new AES256(); break;
					default : encryptionAlgorithm = new Blowfish(); break;			
					}

					encryptionAlgorithm.generateKey();
					encryptionKey = encryptionAlgorithm.getSecretKey();

					RSA rsa = new RSA();
					rsa.setPublicKey(rsaPublicKey);

					// The symmetric key is encrypted with rsaPublicKey, then Base64-encoded so it
					// can sit in an attribute.
					cryptedKey = b64.encode(rsa.crypt(encryptionKey));            

                    logger.info("Sécurisation Cryptage [ACTIF] - " + encryptionAlgorithm.getAlgorithm());

				}

			// If the RSA key or the generated key is missing, encryption is skipped and the buffer
			// goes out in clear.
			if(cryptage && encryptionKey != null && rsaPublicKey != null && cryptedKey.length() > 0) {

				String originalBuffer = messageOut.getBuffer();				
				byte[] cryptedBuffer = encryptionAlgorithm.crypt(originalBuffer.getBytes());
				String newBuffer = "";

				// Only with sendKey does the element carry the algorithm name and the wrapped key;
				// otherwise the key attribute is the literal ***.
				if(sendKey) {
					newBuffer = "<buffer algorithm=\""+ encryptionAlgorithm.getAlgorithm() +"\" bidirectional=\"1\" key=\""+cryptedKey+"\">"+ b64.encode(cryptedBuffer) +"</buffer>";											
				}
				else {
					newBuffer = "<buffer key=\"***\">"+ b64.encode(cryptedBuffer) +"</buffer>";											
				}
				
				// The caller's message is changed in place, so after the call its buffer holds the
				// encrypted element.
				messageOut.setBuffer(newBuffer);
			}

			if(modeECF == 0 || modeECF == 2) {
				// Only these five fields are copied; anything else on messageOut is not sent in
				// modes 0 and 2.
				ExchangeMessage messageOutSimple =new ExchangeMessage();

				messageOutSimple.setArguments(messageOut.getArguments());
				messageOutSimple.setBuffer(messageOut.getBuffer());
				messageOutSimple.setErreurApi(messageOut.getErreurApi());
				messageOutSimple.setErreurglobale(messageOut.getErreurglobale());
				messageOutSimple.setNomFonction(messageOut.getNomFonction());

				this.fluxOut.writeObject(messageOutSimple);
				this.fluxOut.flush();
			}
			else if (modeECF == 1){
				this.fluxOut.writeObject(messageOut);
				this.fluxOut.flush();
			}

		}
		catch (Exception e) {

			// Failures are printed, not thrown, so a caller cannot tell that a send failed.
			e.printStackTrace();
		}
	}


	private static ObjectInputStream ouvrirFluxEntree(InputStream in) throws IOException {
		ObjectInputStream flux = new ObjectInputStream(in);
		// Deserialization filter: classes in fr.pelneno and its subpackages, java.lang and
		// java.util are allowed, and any other class is rejected, which makes readObject throw
		// InvalidClassException.
		flux.setObjectInputFilter(ObjectInputFilter.Config.createFilter("fr.pelneno.**;java.lang.*;java.util.*;!*"));
		return flux;
	}

	public boolean getShutdown() {		
		return shutdown;
	}
	
	public void setShutdown(boolean value) {
		shutdown=value;
	}    
}
