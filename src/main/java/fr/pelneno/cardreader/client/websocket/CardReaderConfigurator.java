/*
 * Performs the client side of the WebSocket key exchange. Before the handshake it sends the reader
 * id, the protocol version and a Base64 RSA public key as request headers. Afterwards it decrypts
 * the server's "server-key" header with the matching private key and keeps the result as the
 * secret that Message uses for AES. All key material is static and shared by every connection in
 * the process, so beforeRequest must run before afterResponse.
 */
package fr.pelneno.cardreader.client.websocket;

import fr.pelneno.DaemonConfiguration;
import fr.pelneno.crypto.RSA;

import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.websocket.ClientEndpointConfig;
import javax.websocket.HandshakeResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CardReaderConfigurator extends ClientEndpointConfig.Configurator {

	public final static Logger logger = LogManager.getLogger(CardReaderConfigurator.class);

	/**
	 * Copied once at class initialization; a later change to DaemonConfiguration.serialNumber is
	 * not seen here.
	 */
	public static String id = DaemonConfiguration.serialNumber;
	public static String version = "4.0";

	private static byte[] publicKey = null;
	private static byte[] privateKey = null;
	private static byte[] serverKey = null;

	public static byte[] getServerKey() {
		return serverKey;
	}

	@Override
	public void beforeRequest(Map<String, List<String>> headers) {
		// The key pair is generated on the first handshake only and reused on reconnections.
		if ((publicKey == null) || (privateKey == null)) {
			RSA rsa = new RSA();
			rsa.generateKeyPair();
			publicKey = rsa.getPublicKeyInBytes();
			privateKey = rsa.getPrivateKeyInBytes();
		}

		// Add ID, version and public key.
		headers.put("cardReader-id", Arrays.asList(id));
		headers.put("cardReader-version", Arrays.asList(version));
		headers.put("cardReader-key", Arrays.asList(Base64.getEncoder().encodeToString(publicKey)));
	}

	@Override
	public void afterResponse(HandshakeResponse handshakeResponse) {
		// Read the server's encrypted secret key from the response headers.
		Map<String, List<String>> headers = handshakeResponse.getHeaders();

		// Without a non-empty "server-key" header, serverKey keeps its previous value, which is
		// null before any successful exchange.
		if ((headers.get("server-key") != null) && (!headers.get("server-key").isEmpty())) {
			byte[] encryptedServerKey = Base64.getDecoder().decode(headers.get("server-key").get(0));
			RSA rsa = new RSA();
			rsa.setPublicKey(publicKey);
			rsa.setPrivateKey(privateKey);
			serverKey = rsa.decryptInBytes(encryptedServerKey);
			logger.debug("Secret-key received");
		}

		System.out.println("headers after Request -> " + headers);
	}
}
