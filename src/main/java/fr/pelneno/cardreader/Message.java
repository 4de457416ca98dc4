/*
 * Wraps an ExchangeMessage with an id, a creation time in milliseconds and a card reader id, and
 * converts it to and from the wire format. That format is Gson JSON in UTF-8, optionally zipped,
 * then AES256-encrypted under a shared key. toByte and the byte-array constructor mirror each
 * other, so both ends must agree on the compression flag and the key.
 */
package fr.pelneno.cardreader;

import com.google.gson.Gson;

import fr.pelneno.crypto.AES256;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.tools.ZipTools;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Message {

	public final static Logger logger = LogManager.getLogger(Message.class);

	private String id;
	private long timestamp;
	private String cardReaderId;
	private ExchangeMessage data;

	/**
	 * Starts a new exchange with a fresh random UUID and the current time.
	 */
	public Message(String cardReaderId, ExchangeMessage data) {
		this.id = UUID.randomUUID().toString();
		this.timestamp = System.currentTimeMillis();
		this.cardReaderId = cardReaderId;
		this.data = data;
	}

	/**
	 * Builds a reply that reuses the request's id and card reader id but takes a new timestamp.
	 * With a null request every field stays null and timestamp stays 0.
	 */
	public Message(ExchangeMessage data, Message requestMessage) {
		if (requestMessage != null) {
			this.id = requestMessage.getId();
			this.timestamp = System.currentTimeMillis();
			this.cardReaderId = requestMessage.cardReaderId;
			this.data = data;
		}
	}

	/**
	 * Undoes toByte in reverse order: decrypt, unzip if asked, then parse JSON into a temporary
	 * Message whose fields are copied over. Any failure is logged and swallowed, leaving the
	 * fields null, so callers only see it as a null getData().
	 */
	public Message(byte[] rawMessage, boolean compression, byte[] secretKey) {
		try {

			// Decrypt message
			byte[] rawDecryptedMessage = rawMessage;
			AES256 aes256 = new AES256();
			aes256.setSecretKey(secretKey);
			rawDecryptedMessage = aes256.decrypt(rawMessage);

			// Unzip message
			rawDecryptedMessage = (compression) ? ZipTools.unzipDataFromBytes(rawDecryptedMessage) : rawDecryptedMessage;

			// Create new message from RAW
			Message messageRaw = new Gson().fromJson(new String(rawDecryptedMessage, StandardCharsets.UTF_8), Message.class);
			this.id = messageRaw.getId();
			this.timestamp = messageRaw.getTimestamp();
			this.cardReaderId = messageRaw.getCardReaderId();
			this.data = messageRaw.getData();
		}
		catch (Exception e) {
			logger.error("Error generating message from RAW data !", e);
		}
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

	/**
	 * Returns null instead of throwing when serialization, zipping or encryption fails.
	 */
	public byte[] toByte(boolean compression, byte[] secretKey) {
		byte[] dataout = null;
		Gson jsonTools = new Gson();
		AES256 aes256 = new AES256();
		aes256.setSecretKey(secretKey);
		
		try {
			// 1 - Generating JSON Message decrypt + binary format
			dataout = jsonTools.toJson(this).getBytes(StandardCharsets.UTF_8);

			// 2 - Compress message 
			if (compression) {
				dataout = ZipTools.zipDataToBytes(dataout);
			}
			
			// 3 - Crypt message 
			dataout = aes256.crypt(dataout);
			

		} catch (Exception e) {
			logger.error("Error generating byte message from data !", e);
			dataout = null;
		}

		return dataout;
	}

	public String getId() {
		return id;
	}

	public String getCardReaderId() {
		return cardReaderId;
	}

	public ExchangeMessage getData() {
		return data;
	}

	public long getTimestamp() {
		return timestamp;
	}

}
