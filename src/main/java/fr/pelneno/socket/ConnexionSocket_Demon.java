/*
 * Runs a receive session on the base class's connection: the constructor calls run, so it blocks
 * the creating thread until the session shuts down. run starts a paused PingServer on the same
 * streams. It then keeps reading ExchangeMessages, decrypts those whose function name starts with
 * #, and passes each non-PING message as XML to a new TraitementSV. In mode 2 the first processed
 * message switches the connection to mode 1 and starts pinging. A read timeout reopens the
 * streams; any other error, or a null message, ends the session.
 */
package fr.pelneno.socket;

import fr.pelneno.TraitementSV;
import fr.pelneno.cardreader.client.CardReaderActivity;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ConnexionSocket_Demon extends ConnexionSocket {
	
	public static final Logger logger               = LogManager.getLogger(ConnexionSocket_Demon.class);
	
    private DaemonGuiTools daemonGuiTools = null;

	public DaemonGuiTools getDaemonGuiTools() {
		return daemonGuiTools;
	}

	public PingServer pingServer;

	/**
	 * Classe ConnexionSoket - Constructeur
	 * @param ip IP du serveur ECF
	 * @param port Port du serveur ECF
	 */
	public ConnexionSocket_Demon(InetAddress ip, int port, boolean cryptage, int modeECF, DaemonGuiTools daemonGuiTools) {	
		super(ip, port, cryptage);
		this.daemonGuiTools=daemonGuiTools;
		this.modeECF=modeECF;
		// If the base constructor failed, shutdown is already true, so the loop is skipped and the
		// ping thread is stopped at once.
		this.run();
	}

	/**
	 * The same filtered-stream helper as the base class's private one, used here to reopen the
	 * input stream after a timeout.
	 */
	private static ObjectInputStream ouvrirFluxEntree(InputStream in) throws IOException {
		ObjectInputStream flux = new ObjectInputStream(in);
		flux.setObjectInputFilter(ObjectInputFilter.Config.createFilter("fr.pelneno.**;java.lang.*;java.util.*;!*"));
		return flux;
	}

	public void setRSAPublicKey(byte[] key) {
		Base64 b64 = new Base64();
		// Must be set before the first encrypted sendCommand, which wraps the symmetric key with
		// it.
		this.rsaPublicKey = key;
	}

	public void run() {		
		// Pings every 5000 ms once started, sharing the current streams and socket.
		this.pingServer = new PingServer(PingServer.STATUS_PAUSED, 5000, this.fluxOut, this.fluxIn, this.sock);
		
		while(!super.getShutdown()) {	
			// Returns after a timeout reset or an error; the outer loop re-enters while shutdown
			// is false.
			GetDatafromSocket();
		}
		pingServer.setStatut(PingServer.STATUS_STOPPED);
        CardReaderActivity.setStatus(CardReaderActivity.CONST_STATUS_DISCONNECTED);
		
	}

	/**
	 * Réception des données issues de la socket et traitement associé (connexion, déconnexion, ping & données autres)
	 * La présente fonction centralise une part importante de logique puisqu'elle gère le décryptage du message ainsi que sa transformation en objet XML 
	 */
	private void GetDatafromSocket() { 
	    Base64 b64 = new Base64();
        
		try {
		    while (!super.getShutdown()) {
		        CardReaderActivity.setStatus(CardReaderActivity.CONST_STATUS_CONNECTED_TCP);
                // Blocks up to the socket read timeout: 5 minutes, or 10 seconds once PingServer
                // has pinged.
                ExchangeMessage message = (ExchangeMessage) this.fluxIn.readObject();

		        if(message != null) {
					// A leading # marks an encrypted message; decryption uses encryptionAlgorithm,
					// which exists only after an encrypted send. Before Base64 decoding, the
					// buffer loses its first 8 and last 9 characters and the arguments their first
					// 7 and last 1; a 40-character buffer keeps characters 8 to 30.
					if(message.getNomFonction().startsWith("#")) {

						message.setNomFonction( new String(encryptionAlgorithm.decrypt(b64.decode(message.getNomFonction().substring(1))))  );
						message.setBuffer( new String(encryptionAlgorithm.decrypt(b64.decode(message.getBuffer().substring(8, message.getBuffer().length()-9))))  );
						message.setArguments( new String(encryptionAlgorithm.decrypt(b64.decode(message.getArguments().substring(7, message.getArguments().length()-1))))  );
					}

					// PING replies only refresh the connected status and are not processed.
					if(!message.getNomFonction().equalsIgnoreCase("PING")) {
				        CardReaderActivity.setStatus(CardReaderActivity.CONST_STATUS_BUSY);
				        
						TraitementSV traitement = new TraitementSV(this, modeECF, daemonGuiTools);
						traitement.processMessage(message.toXML());
						
						//TransfertECFReponse[Finish]
						if(modeECF==2)
						{
							modeECF=1;
							pingServer.setStatut(PingServer.STATUS_STARTED);
						}
					}
				}
				else {
					super.setShutdown(true);
					this.sock.close();
				}				
			}
		}
		catch (SocketTimeoutException timeoutE){
			//Logger l'heure ...
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
			String monHeure = sdf.format (new Date ());				
			logger.info("TimeOutException - "+monHeure+" : "+timeoutE.getMessage()+" - (cause probable d'inactivité)");			
			
			// Mise à jour socket
			try {
				// Both streams are closed and new ones are built on the same socket, output first
				// as in the constructor; any failure here ends the session.
				this.fluxIn.close();
				this.fluxOut.close();

		    	this.fluxOut = new ObjectOutputStream(this.sock.getOutputStream());
				this.fluxIn = ouvrirFluxEntree(this.sock.getInputStream());
			} 
			catch (Exception e) {				
				super.setShutdown(true);
			}
		} 
		catch (java.io.InterruptedIOException e) {
			logger.error("Erreur - InterruptedIOException ", e);
			
			
			generalException = true;
			
			super.setShutdown(true);						
		}
		catch(Exception e) { // IOException, ObjectStreamException, OptionalDataException, ClassNotFoundException
			// Only exceptions with a message are logged, but all of them end the session.
			if(e.getMessage() != null)
				logger.error("Erreur : ", e);			
			
			generalException = true;
			
			super.setShutdown(true);			
		}		
	}
}
