package fr.pelneno.crypto;

import fr.pelneno.fse.SignatureCPS;
import fr.pelneno.gui.windowBuilder.FRM_CodePorteur;
import fr.pelneno.utils.Utilitaires;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Finds the CPS signing certificate and private key on a PKCS#11 token, trying slots in order and
 * keeping the first match.
 */
public class CPS 
{
	public static final String LIB_PKCS11_WIN64 = "cps3_pkcs11_w64.dll";
	public static final String LIB_PKCS11_WIN32 = "cps3_pkcs11_w32.dll";
	public static final String LIB_PKCS11_LINUX = "";
	public static final String LIB_PKCS11_MAC   = "";
	public final static String WINDIR = System.getenv("windir");
	public final static String ARCH_MODEL = System.getProperty("sun.arch.data.model");
	
	public final static Logger logger = LogManager.getLogger(CPS.class);

	/**
	 * Récupération du certificat CPS avec Code Porteur (PIN)
	 * 
	 * @param codePorteurCPS saisie du code porteur si pas null, sinon saisie din GUI
	 * @param noNatPS si non null, sélection du certificat dont le numéro national lu dans le CN est égal à noNatPS
	 * 
	 * @param objSignatureCPSOutput Objet de sortie avec le certificat, la clé privée et validité
	 * 
	 * @return 0 si le certificat CPS a été récupéré via le code porteur OU valeur d'erreur
	 *           7002 si code porteur non présent
	 *           7004 si aucun certificat CPS trouvé sur les slots
	 *           7003 problème lors de l'utilisation de la librairie PKCS11
	 *           7000 si la clé privée ou la chaîne de certification du certificat CPS est indisponible
	 *           7001 lib PKCS11 manquante
	 */
	public int getCPSCertificate(String codePorteurCPS, String noNatPS, SignatureCPS objSignatureCPSOutput)
	{
		String libPkcs11Path = LIB_PKCS11_WIN64;
		File fileLibPkcs11 = null;
		boolean mode64bits = false;
		
		// This is the JVM's data model, not the OS's, so a 32-bit JVM on 64-bit Windows takes the
		// 32-bit library.
		if (ARCH_MODEL.equals("64"))
		{
			mode64bits = true;
		}
		
		// Récupération du path des dll pkcs11
		int osType = Utilitaires.getOSType();
		// Any other OS type keeps the bare 64-bit Windows file name, which is looked up relative
		// to the working directory.
		switch (osType) 
		{
			case 1 : // Windows
				if (mode64bits)
				{
					libPkcs11Path = WINDIR + "\\System32\\" + LIB_PKCS11_WIN64;
				}
				else
				{
					// A 32-bit JVM tries SysWOW64 first and falls back to System32 only if the
					// file is absent there.
					libPkcs11Path = WINDIR + "\\SysWOW64\\" + LIB_PKCS11_WIN32;
					fileLibPkcs11 = new File(libPkcs11Path);
					if (!fileLibPkcs11.exists())
					{
						libPkcs11Path = WINDIR + "\\System32\\" + LIB_PKCS11_WIN32;
					}
				}
				break;
			case 3 : // Linux
				libPkcs11Path = "/usr/local/galss/libcps3_pkcs11_lux.so";
				break;
		}
		
		fileLibPkcs11 = new File(libPkcs11Path);
		
		if (fileLibPkcs11.exists())
		{
			logger.info("Librairie PKCS11 trouvée : " + fileLibPkcs11.getPath());
			
			// Utilisation de la librairie PKCS11
			try 
			{
				// Slots 0 to 9 are tried in order, and the first certificate that matches ends the
				// search.
				int SLOTSLENGTH = 10; // Nombre de slot à parcourir
				FRM_CodePorteur frm = null;
				
				// Si pas de code porteur, saisie GUI pour demande code porteur
				if (codePorteurCPS == null)
				{
					frm = new FRM_CodePorteur(null, null, "");
					frm.setVisible(true);
					if (!frm.getCancel())
					{
						codePorteurCPS = frm.getCodePorteur();
						frm.dispose();
					}
				}
				
				// Cancelling the PIN dialog leaves the code null, which returns 7002.
				if (codePorteurCPS != null)
				{
					for (int i = 0; i < SLOTSLENGTH; i++) 
					{
						logger.info("Tentative de récupération des certificats de signature sur le slot " + i);
						
						// Création du fichier pkcs11.cfg dans le répertoire de lancement 
						String properties = "name=CPS\nlibrary=" + libPkcs11Path + "\n"
								          + "slot=" + i + "\n" 
								          + "disabledMechanisms = {\n" 
								          + " CKM_SHA224_RSA_PKCS\n" 
								          + " CKM_SHA256_RSA_PKCS\n" 
								          + " CKM_SHA384_RSA_PKCS\n" 
								          + " CKM_SHA512_RSA_PKCS\n" + "}";
						ByteArrayInputStream stream = new ByteArrayInputStream(properties.getBytes());
						File fileConf = new File("pkcs11.cfg");
						// The same pkcs11.cfg in the working directory is overwritten for each
						// slot.
						FileUtils.writeByteArrayToFile(fileConf, stream.readAllBytes());
						
						Provider provider = Security.getProvider("SunPKCS11");
						boolean erreurProvider = false;
						
						// Configuration dynamique  provider PKCS11
						try 
						{
							// A slot whose configuration fails is skipped silently.
							provider = provider.configure(fileConf.getAbsolutePath());
						} 
						catch (Exception exception) 
						{
							erreurProvider = true;
						}
						
						if (!erreurProvider) 
						{
							// Ajout du provider
							if (Security.getProvider(provider.getName()) != null) 
							{
								// An earlier provider with this name is replaced, so the "PKCS11"
								// lookup below resolves to this slot's provider.
								Security.removeProvider(provider.getName());
							}
							Security.addProvider(provider);
							
							// Accès au KeyStore
							KeyStore keyStore = KeyStore.getInstance("PKCS11");
							boolean keyStoreLoaded = false;
							try 
							{
								keyStore.load(stream, codePorteurCPS.toCharArray());
								keyStoreLoaded = true;
							} 
							catch (Exception exception) 
							{
								// A wrong PIN or an empty slot only moves on to the next slot, so
								// it ends in 7004 rather than an error code.
								logger.info("Impossible d'accéder au keyStore avec code porteur envoyé sur slot " + i);
							}
							
							if (keyStoreLoaded) 
							{ 
								// Récupération des entrées du keyStore et du certificat CPS
								Enumeration<String> aliases = keyStore.aliases();
								while (aliases.hasMoreElements()) 
								{
									String alias = aliases.nextElement();
									logger.info("Entry Alias : "+alias);
									
									// Le certificat de signature sélectionné doit obligatoirement avoir son extendedKeyUsage "1.3.6.1.5.5.7.3.4"
									X509Certificate cert = (X509Certificate) keyStore.getCertificate(alias);
									// Only the first extended key usage is compared, and a
									// certificate without that extension gives "" and is skipped.
									String extendeKeyUsage = cert.getExtendedKeyUsage() != null ? cert.getExtendedKeyUsage().get(0) : "";
									logger.info("Extended Key : " + extendeKeyUsage);
									if (extendeKeyUsage.equals("1.3.6.1.5.5.7.3.4")) // Certificat de signature CPS trouvé
									{
										PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, codePorteurCPS.toCharArray());
										Certificate[] signatureCertificationChain = keyStore.getCertificateChain(alias);

										logger.info(cert.getSubjectDN().getName());
										String[] certSplit = cert.getSubjectDN().getName().split(",");
										String CNString = null;
										String noLu = null;
										String noNat = null;
										String nomPs = null;
										String prenomPs = null;
										
										// Les infos sur le cerificat CPS se trouve dans le CN que l'on récupère
										for (int j = 0; j < certSplit.length && CNString == null; j++)
										{
											if (certSplit[j].contains("CN="))
											{
												CNString = certSplit[j];
											}
										}
										
										// Récupération des infos utiles du porteur
										// - Son noNatRPPS est dans un string nomLu = '.'+noNatRPPS+'+'
										if (CNString != null)
										{
											// Multi-valued RDN: for example
											// "CN=X12345+SURNAME=A+GIVENNAME=B" gives noLu
											// "X12345", nomPs "A", prenomPs "B".
											String[] CNSplit = CNString.split("\\+");  // On split sur le '+' dont il faut protèger donc le carctère!
											for (int j = 0; j < CNSplit.length; j++)
											{
												if (CNSplit[j].trim().startsWith("CN="))
												{
													noLu = CNSplit[j].trim().substring(3);
												}
												else if (CNSplit[j].trim().startsWith("SURNAME="))
												{
													nomPs = CNSplit[j].trim().substring(8);
												}
												else if (CNSplit[j].trim().startsWith("GIVENNAME="))
												{
													prenomPs = CNSplit[j].trim().substring(10);
												}
											}
											// The first character of the CN value is dropped, so
											// "X12345" gives noNat "12345". A CN of one character
											// leaves noNat null.
											if (noLu != null && noLu.length() > 1)
											{
												noNat = noLu.substring(1).trim();
											}
										}

										logger.info("nom PS certificat    : " + nomPs);
										logger.info("prenom PS certificat : " + prenomPs);
										logger.info("NoNat certificat     : " + noNat);
										logger.info("NoNat attendu        : " + noNatPS);
										
										// With noNatPS null, the first signing certificate found
										// is accepted whatever its number.
										if (noNatPS == null
										||  (noNat != null && noNat.equals(noNatPS)))
										{
											logger.info("Certificat CPS trouvé : " + noNat + " - NOM/PRENOM : " + nomPs + "/" + prenomPs);
											// A missing key or chain stops the search with 7000.
											// Later aliases and slots are not tried.
											if (privateKey != null && signatureCertificationChain != null)
											{
												objSignatureCPSOutput.setCertificate(cert);
												objSignatureCPSOutput.setCertificateValidity(true);
												objSignatureCPSOutput.setPrivateKeyObj(privateKey);
												objSignatureCPSOutput.setPsNom(nomPs);
												objSignatureCPSOutput.setPsPrenom(prenomPs);
												objSignatureCPSOutput.setPsNoNat(noNat);
												// A certificate that is expired or not yet valid
												// still returns 0. The caller must read the validity
												// flag.
												try
												{
													cert.checkValidity();
												}
												catch (Exception dateExceptionTmp)
												{
													objSignatureCPSOutput.setCertificateValidity(false);
												}
												return 0;
											}
											else
											{
												logger.error("Problème avec le certificat CPS - Impossible de le récupérer");
												return 7000;
											}
										}
									}
								}
							}						
						}						
					}
				}
				else
				{
					logger.info("Code porteur non envoyé !");
					return 7002;
				}
			}
			catch (Exception ex)
			{
				// Any other exception, including a ClassCastException from the casts, maps to
				// 7003.
				logger.fatal("Impossible d'utiliser la librairie PKCS11 " , ex);
				return 7003;
			}
		}
		else
		{
			String messageErreur = "Librairie PKCS11 non trouvée : " + fileLibPkcs11.getPath()
			                     + "\nVeuiller réinstaller les API cryptolib CPS";
			logger.fatal(messageErreur);
			JOptionPane.showMessageDialog(null, messageErreur, "Librairie manquante", JOptionPane.ERROR_MESSAGE);
			return 7001;
		}
		// Reached when no slot gave a matching certificate.
		return 7004;
	}	 

	public static void main(String[] args) 
	{
	    SignatureCPS objSignatureCPSOutput = new SignatureCPS();
		logger.info("Return Value: " + new CPS().getCPSCertificate("1234", "", objSignatureCPSOutput));
	}
}
