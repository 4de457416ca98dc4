/*
 * Connects the card reader to a server over WebSocket and answers each binary request. An incoming
 * frame is decrypted into a Message with the key from CardReaderConfigurator. Its ExchangeMessage
 * is run through TraitementSV as XML, and the result is sent back encrypted under the same request
 * id. Connection events drive CardReaderActivity: status changes for the display, and the start
 * flag that releases the reconnection wait once the session closes.
 */
package fr.pelneno.cardreader.client.websocket;

import fr.pelneno.TraitementSV;
import fr.pelneno.cardreader.Message;
import fr.pelneno.cardreader.client.CardReaderActivity;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.jfse.serveur.ExchangeMessage;

import java.net.URI;
import java.nio.ByteBuffer;

import javax.websocket.ClientEndpoint;
import javax.websocket.CloseReason;
import javax.websocket.ContainerProvider;
import javax.websocket.OnClose;
import javax.websocket.OnError;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.WebSocketContainer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@ClientEndpoint(configurator = CardReaderConfigurator.class)
public class WebSocketClientEndpoint {

	public final static Logger logger = LogManager.getLogger(WebSocketClientEndpoint.class);

	/**
	 * Must match the server's setting, since Message zips before encrypting only when this is
	 * true.
	 */
	public final static boolean compression = true;
	
	private WebSocketContainer container;
	private Session userSession = null;
	
	private DaemonGuiTools daemonGuiTools = null;

	/**
	 * Blocks until the handshake completes. Clearing the start flag then holds any
	 * waitForStartConnexion caller until onClose sets it again.
	 */
	public void connect(String uriString) throws Exception {
		userSession = container.connectToServer(this, URI.create(uriString));
		CardReaderActivity.setStartConnexion(false);
	}

	public WebSocketClientEndpoint(DaemonGuiTools daemonGuiTools) {
		container = ContainerProvider.getWebSocketContainer();
		this.daemonGuiTools = daemonGuiTools;
	}

	/**
	 * A null from toByte surfaces here as a NullPointerException on its length, which onMessage
	 * catches before closing the session.
	 */
	public void sendBynaryMessage(Message message) throws Exception {
		byte[] encryptedMessage = message.toByte(compression, CardReaderConfigurator.getServerKey());
		logger.info("Response binary message : " + encryptedMessage.length + " bytes");
		userSession.getBasicRemote().sendBinary(ByteBuffer.wrap(encryptedMessage));
	}

	@OnOpen
	public void onOpen(Session session) {
		logger.info("Client connected : session: " + session.getId());
		CardReaderActivity.setStatus(CardReaderActivity.CONST_STATUS_CONNECTED);
	}

	@OnClose
	public void onClose(Session session, CloseReason reason) {
		logger.debug("Client closed : " + reason.getCloseCode() + ": " + reason.getReasonPhrase());
		CardReaderActivity.setStatus(CardReaderActivity.CONST_STATUS_DISCONNECTED);
		CardReaderActivity.setStartConnexion(true);
	}

	@OnError
	public void onError(Session session, Throwable t) {
		logger.error("Erreur de connexion : ", t);
		CardReaderActivity.setStatus(CardReaderActivity.CONST_STATUS_ERROR);
		try {session.close();} catch (Exception e) {}
	}

	@OnMessage
	public void onMessage(ByteBuffer rawMessage, Session session) {
		logger.info("Received message from server ");
		CardReaderActivity.setStatus(CardReaderActivity.CONST_STATUS_BUSY); 
		try {
			// Takes the whole backing array, so the buffer must be heap-backed with its content
			// filling that array. A decryption failure leaves getData() null, and the toXML call
			// below then throws into the catch block.
			Message requestMessage = new Message(rawMessage.array(), compression, CardReaderConfigurator.getServerKey());
			logger.debug("Decrypted message : " + requestMessage.toString());
			ExchangeMessage requestEM = requestMessage.getData();
			TraitementSV traitement = new TraitementSV(null, 0, daemonGuiTools);
			ExchangeMessage responseEM = traitement.processMessage(requestEM.toXML());
			// Reuses the request id so the server can pair this reply with its request.
			Message responseMessage = new Message(responseEM, requestMessage);
			sendBynaryMessage(responseMessage);
		}
		catch (Exception e) {
			logger.error("Error when processing message : closing session...", e);
			try {session.close();}
			catch (Exception e2) {}
		}
		CardReaderActivity.setStatus(CardReaderActivity.CONST_STATUS_CONNECTED); 
	}

}
