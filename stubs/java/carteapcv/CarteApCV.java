// Remplace le téléphone portant l'application carte Vitale (ApCV) présenté à un lecteur NFC : la carte sans contact que
// NfcToRead lit par PC/SC. C'est une carte virtuelle de vsmartcard : elle se connecte au pilote vpcd de pcscd (port TCP
// local 35963 pour le lecteur « Virtual PCD 00 00 », 35964 pour « Virtual PCD 00 01 »), qui la voit posée sur le
// lecteur tant que la connexion dure, et répond aux APDU sur les données ApCV qu'on lui donne (celles que le client ApCV
// lit dans <DONNEEVITALE> : le JSON d'un UtilisateurAPCV, forme en tête d'APCVClient) :
// - SELECT par nom (00 A4 04) de l'AID ApCV D2 50 00 00 02 41 50 43 56 : 90 00 ; autre AID : 6A 82 ;
// - SELECT EF (00 A4 02), l'application choisie : 90 00 ; sinon 6A 82 ; autre mode de sélection : 6A 86 ;
// - READ BINARY (00 B0 P1P2 Le), le fichier choisi : Le octets depuis le décalage P1P2 et 90 00 ; 6C xx quand il en
//   reste xx < Le (6C 00 à la fin des données) ; 6B 00 au-delà ; sans fichier choisi : 69 86 ;
// - autre instruction : 6D 00 ; autre classe : 6E 00 ; APDU trop court : 67 00.
// Protocole vpcd : chaque message est précédé de sa longueur sur 2 octets ; un message d'un octet est une commande du
// lecteur (0 hors tension, 1 sous tension, 2 remise à zéro : la sélection est perdue ; 4 : la carte rend son ATR).
// Présenter le téléphone : java -cp <classes> carteapcv.CarteApCV <fichier des données ApCV> <port vpcd>
package carteapcv;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public class CarteApCV implements Closeable {

	private static final byte[] AID = { (byte) 0xD2, 0x50, 0x00, 0x00, 0x02, 0x41, 0x50, 0x43, 0x56 };

	// ATR d'une carte sans contact ISO 14443-4 sans octets historiques, tel qu'un lecteur PC/SC le rend (protocole T=1)
	private static final byte[] ATR = { 0x3B, (byte) 0x80, (byte) 0x80, 0x01, 0x01 };

	private final byte[] donnees;
	private final Socket socket;
	private final Thread lecteur;
	private boolean applicationChoisie;
	private boolean fichierChoisi;

	/** Pose la carte sur le lecteur vpcd du port donné ; close() l'en retire. */
	public CarteApCV(byte[] donnees, int port) throws IOException {
		this.donnees = donnees;
		socket = new Socket(InetAddress.getLoopbackAddress(), port);
		lecteur = new Thread(this::servir, "CarteApCV-" + port);
		lecteur.setDaemon(true);
		lecteur.start();
	}

	@Override
	public void close() throws IOException {
		socket.close();
	}

	private void servir() {
		try (DataInputStream entree = new DataInputStream(socket.getInputStream());
				DataOutputStream sortie = new DataOutputStream(socket.getOutputStream())) {
			while (true) {
				byte[] message = new byte[entree.readUnsignedShort()];
				entree.readFully(message);
				byte[] reponse = null;
				if (message.length == 1 && message[0] == 4) {
					reponse = ATR;
				} else if (message.length == 1) {
					applicationChoisie = false;
					fichierChoisi = false;
				} else {
					reponse = repondre(message);
				}
				if (reponse != null) {
					sortie.writeShort(reponse.length);
					sortie.write(reponse);
					sortie.flush();
				}
			}
		} catch (IOException e) {
			// carte retirée du lecteur
		}
	}

	private byte[] repondre(byte[] apdu) {
		if (apdu.length < 4) {
			return etat(0x6700);
		}
		if (apdu[0] != 0) {
			return etat(0x6E00);
		}
		if ((apdu[1] & 0xFF) == 0xA4 && apdu[2] == 0x04) {
			int lc = apdu.length > 4 ? apdu[4] & 0xFF : 0;
			fichierChoisi = false;
			applicationChoisie = apdu.length >= 5 + lc && Arrays.equals(Arrays.copyOfRange(apdu, 5, 5 + lc), AID);
			return etat(applicationChoisie ? 0x9000 : 0x6A82);
		}
		if ((apdu[1] & 0xFF) == 0xA4 && apdu[2] == 0x02) {
			fichierChoisi = applicationChoisie;
			return etat(fichierChoisi ? 0x9000 : 0x6A82);
		}
		if ((apdu[1] & 0xFF) == 0xA4) {
			return etat(0x6A86);
		}
		if ((apdu[1] & 0xFF) != 0xB0) {
			return etat(0x6D00);
		}
		if (!fichierChoisi) {
			return etat(0x6986);
		}
		int decalage = ((apdu[2] & 0xFF) << 8) | (apdu[3] & 0xFF);
		int demandes = apdu.length == 5 && apdu[4] != 0 ? apdu[4] & 0xFF : 256;
		int restants = donnees.length - decalage;
		if (restants < 0) {
			return etat(0x6B00);
		}
		if (restants < demandes) {
			return etat(0x6C00 | restants);
		}
		byte[] reponse = Arrays.copyOfRange(donnees, decalage, decalage + demandes + 2);
		reponse[demandes] = (byte) 0x90;
		reponse[demandes + 1] = 0x00;
		return reponse;
	}

	private static byte[] etat(int motEtat) {
		return new byte[] { (byte) (motEtat >> 8), (byte) motEtat };
	}

	public static void main(String[] args) throws Exception {
		CarteApCV carte = new CarteApCV(Files.readAllBytes(Paths.get(args[0])), Integer.parseInt(args[1]));
		System.out.println("Téléphone ApCV posé sur le lecteur vpcd du port " + args[1] + " (Ctrl+C pour le retirer)");
		carte.lecteur.join();
	}
}
