/*
 * Reads a file from a contactless card through javax.smartcardio and returns its bytes as UTF-8
 * text in a RetourNFC with an error code. getCardInformations picks a terminal, polls until a card
 * is present, then calls the reader routine. That routine selects an application by name, selects
 * a file, and reads it in chunks. The result, card and terminal live in instance fields, so an
 * instance that already holds output skips the polling loop and returns its old result.
 */
package fr.pelneno.jfse.appCv;

import fr.pelneno.fse.apCv.ExceptionApCV;
import fr.pelneno.utils.DataTools;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.smartcardio.Card;
import javax.smartcardio.CardChannel;
import javax.smartcardio.CardException;
import javax.smartcardio.CardTerminal;
import javax.smartcardio.CommandAPDU;
import javax.smartcardio.ResponseAPDU;
import javax.smartcardio.TerminalFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NfcToRead {
	public final static Logger logger = LogManager.getLogger(NfcToRead.class);

	private final int MAX_READ_SIZE = 255;

	// fields for APPLICATION SELECT
	// CLA
	private static final int COMMAND_APDU_APPLI_CLA = 0x00;
	//INS
	private static final int COMMAND_APDU_APPLI_INS = 0xA4;
	// P1 (p1 : Selection by name)
	private static final int COMMAND_APDU_APPLI_P1 = 0x04;
	// P2
	private static final int COMMAND_APDU_APPLI_P2 = 0x0C;

	/**
	 * SW1 0x90 is the ISO 7816 success status.
	 */
	private static final int COMMAND_APDU_APPLI_TARGET_SW1 = 0x90;

	// Data = D2 50 00 00 02 41 50 43 56
	private static final byte[] COMMAND_APDU_APPLI_DATA = {(byte)0xD2, 0x50, 0x00, 0x00, 0x02, 0x41, // D2 50 00 00 02 41
			0x50, 0x43, 0x56}; // 50 43 56

	// fields for INTERNAL EF SELECT
	// CLA
	private static final int COMMAND_APDU_FILE_CLA = 0x00;
	// INS
	private static final int COMMAND_APDU_FILE_INS = 0xA4;
	// P1 (Selection of EF)
	private static final int COMMAND_APDU_FILE_P1 = 0x02;
	// P2
	private static final int COMMAND_APDU_FILE_P2 = 0x00;
	// P3 (NE)
	private static final int COMMAND_APDU_FILE_NE = 0xEF;

	// SW1
	private static final int COMMAND_APDU_FILE_SW1_TARGET = 0x90;

	// read
	// CLA
	private static final int COMMAND_APDU_READ_CLA = 0x00;
	// INS
	private static final int COMMAND_APDU_READ_INS = 0xB0 ;
	// P1
	private static final int COMMAND_APDU_READ_P1 = 0x00;
	// P2
	private static final int COMMAND_APDU_READ_P2 = 0x00;
	// NE
	private static final int COMMAND_APDU_READ_NE = 0xFF;

	// SW1 TARGET
	private static final int COMMAND_APDU_READ_SW1_TARGET1 = 0x90;
	/**
	 * SW1 0x6C is the ISO 7816 wrong-length status, where SW2 carries the exact length to ask for.
	 */
	private static final int COMMAND_APDU_READ_SW1_TARGET2 = 0x6C;

	private RetourNFC retourNFC = new RetourNFC();

	private Card card = null;
	private CardTerminal terminal = null;

	/**
	 * Checked as retry <= limitRetry, so up to six read attempts are made; polls without a card
	 * are not counted.
	 */
	private int limitRetry = 5; // nombre maximal de tentatives de lecture de la carte
	/**
	 * Compared against the elapsed time only before each iteration, so a read already under way
	 * can run past this limit.
	 */
	private long limitTimer = 5000; // durée maximale d'attente de la lecture, en millisecondes

	private static final int CODE_ERREUR_OK = 0;
	private static final int CODE_ERREUR_TERMINAL_NON_DETECTE = 1;
	private static final int CODE_ERREUR_CARTE_NON_DETECTEE = 2;
	private static final int CODE_ERREUR_PROBLEM_PROCESS_READ_CARD = 3;
	private static final int CODE_ERREUR_INCONNU = 4;

	public NfcToRead() {
	}

	public List<String> getTerminalsListName() {
		List<CardTerminal> terminals = getTerminalsList();
		List<String> terminalsStrings = new ArrayList<>();

		// Keeps only terminals for which DataTools.getNfcCompatibility returns exactly 1, in
		// platform order.
		for (int i = 0; i < terminals.size(); i++) {
			CardTerminal terminal = terminals.get(i);
			int nfcCompatibility = DataTools.getNfcCompatibility(terminal);

			if (nfcCompatibility == 1) {
				terminalsStrings.add(terminal.getName());
				
			}
		}

		return terminalsStrings;
	}

	public List<CardTerminal> getTerminalsList() {
		List<CardTerminal> terminals = null;
		try {
			TerminalFactory factory = TerminalFactory.getDefault();
			terminals = factory.terminals().list();
		} catch (CardException e) {
			// A CardException becomes an empty list, which callers then see as "no terminal".
			terminals = new ArrayList<CardTerminal>();
		}

		return terminals;
	}

	public CardTerminal selectTerminalFromName(String terminalName) {
		// A name is required: null or empty gives null.
		if (terminalName == null || terminalName.isEmpty()) {
			return null;
		}

		List<CardTerminal> terminals = getTerminalsList();
		for (CardTerminal terminal : terminals) {
			// Matches by substring and returns the first hit, so "Reader" selects a terminal named
			// "USB Reader 0".
			if (terminal.getName().contains(terminalName)) {
				return terminal;
			}
		}

		return null;
	}

	/**
	 * Lire la carte vitale de l'utilisateur
	 * @param terminalName
	 * @return
	 * @throws ExceptionApCV
	 * @throws Exception
	 */
	public RetourNFC getCardInformations(String terminalName) throws ExceptionApCV, Exception {
		// Turns off the provider's automatic GET RESPONSE handling, so the card's own status words
		// reach the read loop below.
		System.setProperty("sun.security.smartcardio.t0GetResponse", "false");
		System.setProperty("sun.security.smartcardio.t1GetResponse", "false");

		int retry = 0;
		long initTimer = System.currentTimeMillis();
		long currentTimer = System.currentTimeMillis();

		// With no name given, the first NFC-compatible terminal is used; if there is none, the
		// terminal stays null and the loop is skipped.
		if (terminalName == null || terminalName.isEmpty()) {
			List<String> lstTerminals = getTerminalsListName();
			if (lstTerminals.size() > 0) {
				terminalName = lstTerminals.get(0);
			}
		}
		terminal = selectTerminalFromName(terminalName);

		// Ends on the first non-empty output, after limitTimer ms, or once retry passes
		// limitRetry. While no card is present it sleeps 50 ms between polls. An attempt that
		// yields empty text still counts and is repeated.
		while (terminal != null && retourNFC.getChaineOutput().isEmpty() && (currentTimer - initTimer) < limitTimer && retry <= limitRetry) {
			if (terminal.isCardPresent()) {
				lectureApplicationCarteVitaleviaNFC();
				retry++;
			} else {
				Thread.sleep(50);
			}

			currentTimer = System.currentTimeMillis();
		}

		// Sets a code only when nothing was read and no exchange failure was recorded. With no
		// attempts, the code is 1 if no terminal was found and 2 if no card appeared in time.
		// Otherwise it is 4, for example when the application select never answered 0x90.
		if (retourNFC.getChaineOutput().isEmpty() && retourNFC.getCodeErreur() == CODE_ERREUR_OK) {
			if (retry == 0) {
				retourNFC.setCodeErreur(terminal == null ? CODE_ERREUR_TERMINAL_NON_DETECTE : CODE_ERREUR_CARTE_NON_DETECTEE);
			} else {
				retourNFC.setCodeErreur(CODE_ERREUR_INCONNU);
			}
		}

		return retourNFC;
	}



	private void lectureApplicationCarteVitaleviaNFC() {

		try {

			// "*" accepts any protocol. Exclusive access keeps other applications off the card
			// until the finally block releases it.
			card = terminal.connect("*");
			card.beginExclusive();

			CardChannel channel = card.getBasicChannel();

			CommandAPDU cmdAPDU = null;
			ResponseAPDU answer = null;

			// SELECT by name with no expected length; in ISO 7816-4, P2 0x0C asks for no response
			// data.
			cmdAPDU = new CommandAPDU(COMMAND_APDU_APPLI_CLA,
					COMMAND_APDU_APPLI_INS,
					COMMAND_APDU_APPLI_P1,
					COMMAND_APDU_APPLI_P2,
					COMMAND_APDU_APPLI_DATA);

			answer = channel.transmit(cmdAPDU);

			if (answer.getSW1() == COMMAND_APDU_APPLI_TARGET_SW1) {
				// The fifth argument goes to the Ne constructor, so this SELECT with P1 0x02
				// carries no data and expects up to 0xEF response bytes.
				cmdAPDU = new CommandAPDU(COMMAND_APDU_FILE_CLA,
						COMMAND_APDU_FILE_INS,
						COMMAND_APDU_FILE_P1,
						COMMAND_APDU_FILE_P2,
						COMMAND_APDU_FILE_NE);

				answer = channel.transmit(cmdAPDU);

				// If the file select fails, the empty buffer is still stored as output with code
				// 0, which the polling loop treats as "not read yet".
				ByteArrayOutputStream bos = new ByteArrayOutputStream();

				if (answer.getSW1() == COMMAND_APDU_FILE_SW1_TARGET) {
					int P1 = COMMAND_APDU_READ_P1;
					int P2 = COMMAND_APDU_READ_P2;
					int NeToRead = COMMAND_APDU_READ_NE;
					int NeRead = 0;
					boolean derniereLecture = false;

					// READ BINARY at the offset held in P1 (high byte) and P2 (low byte). For
					// example, after two 255-byte chunks NeRead is 510, so P1 = 0x01 and P2 =
					// 0xFE.
					while (true) {
						cmdAPDU = new CommandAPDU(COMMAND_APDU_READ_CLA, 
								COMMAND_APDU_READ_INS,
								P1, P2,
								NeToRead);

						answer = channel.transmit(cmdAPDU);
						int sw1 = answer.getSW1();
						if (sw1 == COMMAND_APDU_READ_SW1_TARGET1) {
							byte[] data = answer.getData();
							bos.write(data, 0, data.length);

							if (derniereLecture) {
								break;
							}

							NeRead += data.length;
							P1 = (NeRead >> 8) & 0xFF;
							P2 = NeRead & 0xFF;
						} else if (sw1 == COMMAND_APDU_READ_SW1_TARGET2) {
							// wrong length: SW2 gives the exact number of bytes left to read
							NeToRead = answer.getSW2();

							// SW2 0 means nothing remains at this offset, so the data already
							// collected is kept.
							if(NeToRead == 0) {
								break;
							}

							// The next request repeats the same offset with the exact length from
							// SW2, and its 0x90 answer is treated as the last chunk.
							derniereLecture = true;
						} else {
							// Any other status word stops reading and keeps the bytes gathered so
							// far.
							break;
						}
					}
				}

				byte[] bufRead = bos.toByteArray();

				retourNFC.setChaineOutput(new String(bufRead, StandardCharsets.UTF_8));
				// Overwrites any failure code left by an earlier attempt on this instance.
				retourNFC.setCodeErreur(CODE_ERREUR_OK);

			}

		} catch (Exception e) {
			// The output stays empty, so the polling loop may try again while time and attempts
			// remain; a later success resets the code to 0.
			retourNFC.setCodeErreur(CODE_ERREUR_PROBLEM_PROCESS_READ_CARD);

			logger.error("APPCV NFC Exception\n", e);
		} finally {
			
			if( card != null) {

				// Each cleanup step swallows its own exception, so disconnect still runs if
				// endExclusive fails.
				try {
					card.endExclusive();
				} catch (Exception e) {
				}
				
				try {
					// false disconnects without resetting the card.
					card.disconnect(false);
				} catch (Exception e) {
				}
			}

		}
	}

	public static void main (String args[]) {

		RetourNFC output = new RetourNFC();

		try {
			// An empty name makes the read use the first NFC-compatible terminal.
			output = new NfcToRead().getCardInformations("");
		} catch (Exception e) {
				e.printStackTrace();
		}

		System.out.println (output.getChaineOutput());
		System.out.println (output.getCodeErreur());

		System.out.println("done");

	}
}
