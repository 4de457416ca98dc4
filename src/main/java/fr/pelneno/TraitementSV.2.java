package fr.pelneno;

import com.cegedim.clm.cryptolib.CryptoLibWrapper;

import fr.pelneno.crypto.CertificateTools;
import fr.pelneno.dataModels.ErrorApi;
import fr.pelneno.fse.SignatureCPS;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.gui.GuiConfiguration;
import fr.pelneno.gui.windowBuilder.FRM_CodePorteur;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.socket.ConnexionSocket_Demon;
import fr.pelneno.tools.ZipTools;
import fr.pelneno.utils.LecteurRessource;
import fr.pelneno.utils.LecteurRessourcesMapping;
import fr.pelneno.utils.Utilitaires;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;

import javax.mail.BodyPart;
import javax.mail.Session;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.mail.smime.SMIMESignedGenerator;
import org.bouncycastle.util.Store;
import org.jdom.Element;

public class TraitementSV {

	// instance de log
	public static final Logger logger = LogManager.getLogger(TraitementSV.class);
	
	// connexion socket vers le demon
	public ConnexionSocket_Demon sckDemon = null;
	
	private int modeECF = 0;

	
	// Reference sur l'objet Jframe du processus
	private DaemonGuiTools daemonGuiTools=null;


	// Initialisation du traitement avec la socket, le mode ECF et les outils graphiques
	public TraitementSV(ConnexionSocket_Demon sckDemon, int modeECF, DaemonGuiTools daemonGuiTools) {
		this.sckDemon = sckDemon;
		this.modeECF = modeECF;
		this.daemonGuiTools = daemonGuiTools;
	}


	// Lecture du lecteur ECF par defaut
	private LecteurRessource getLecteurFromXml(Element root,int type) {
		
		LecteurRessource ressource=new LecteurRessource();
		ressource.setNoLecteur(1);
		try {
			ressource.setNoLecteur(Integer.valueOf(root.getChild("function").getChild("name").getAttribute("lecteur").getValue()));
		}
		catch (Exception e) { 
			String argument=root.getChild("function").getChild("name").getAttribute("lecteur").getValue();
			if (argument.startsWith("PCSC@")) {
				// on est en PCSC
				// on a peut etre les ressources en parametres
				ressource.setNoLecteur(0);
				// On va splitter pour savoir
				String[] tabArgs=argument.split("@");
				if (tabArgs.length>1) {
					for (int i=1;i<tabArgs.length;i++) {
						String valCompare=tabArgs[i].toUpperCase();
						if ((type==0) && (valCompare.startsWith("PS="))) {
							try {
								ressource.setNoLecteur(Integer.valueOf(valCompare.substring(3)));	
							}
							catch (Exception e1) {}
						}
						else if ((type==1) && (valCompare.startsWith("VITALE="))) {
							try {
								ressource.setNoLecteur(Integer.valueOf(valCompare.substring(7)));	
							}
							catch (Exception e1){}
						}

					}
					return ressource;
				}
			}	
			else  if (argument.startsWith("PCSC2@")) {
				// on est en PCSC
				// on a peut etre les ressources en parametres
				ressource.setNoLecteur(0);
				// On va splitter pour savoir
				String[] tabArgs=argument.split("@");
				if (tabArgs.length>1) {
					for (int i=1;i<tabArgs.length;i++) {
						String valCompare=tabArgs[i].toUpperCase();
						if ((type==0) && (valCompare.startsWith("PS="))) {
							try {
								ressource.setNomRessource(tabArgs[i].substring(3));	
							}
							catch (Exception e1){}
							
						}
						else if ((type==1) && (valCompare.startsWith("VITALE="))) {
							try {
								ressource.setNomRessource(tabArgs[i].substring(7));	
							}
							catch (Exception e1){}
							
						}

					}
					return ressource;
				}
			}	
		}
		return ressource;
	}
	
	

	// Construction de la reponse
	private ExchangeMessage generateRequest(String functionName,String buffer,int erreurAPI,int erreurGlobale) {
		return generateRequest(functionName,buffer,erreurAPI,erreurGlobale,null);
	}
	
	// Construction de la reponse
	private ExchangeMessage generateRequest(String functionName,String buffer,int erreurAPI,int erreurGlobale,String codePorteur) {
		
		if (erreurAPI==0) {
			logger.info("Methode : "+functionName+" - Code retour API SV : "+erreurAPI);
		}
		else {
			logger.warn("Methode : "+functionName+" - Code retour API SV : "+erreurAPI);
		}
		
		ExchangeMessage message=new ExchangeMessage();
		message.setNomFonction(functionName);
		
		if (codePorteur!=null) {
			message.setBuffer("<buffer cp='"+codePorteur+"' >"+buffer+"</buffer>");
		}
		else {
			message.setBuffer("<buffer>"+buffer+"</buffer>");
		}
		message.setErreurApi(new Integer(erreurAPI).toString());
		message.setErreurglobale(new Integer(erreurGlobale).toString());
		return message;		
	}
	
	// Construction de la reponse pour des buffer multiples
	private ExchangeMessage generateRequest(String functionName,String buffer[],int erreurAPI,int erreurGlobale) {
		
		if (erreurAPI==0) {
			logger.info("Methode : "+functionName+" - Code retour API SV : "+erreurAPI);
		}
		else {
			logger.warn("Methode : "+functionName+" - Code retour API SV : "+erreurAPI);
		}
		
		ExchangeMessage message=new ExchangeMessage();
		message.setNomFonction(functionName);
		message.setErreurApi(new Integer(erreurAPI).toString());
		message.setErreurglobale(new Integer(erreurGlobale).toString());
		StringBuffer out=new StringBuffer(5000);
		for (int i=0;i<buffer.length;i++) {
			out.append("<buffer>"+buffer[i]+"</buffer>");
		}
		message.setBuffer(out.toString());
		return message;
	}


	/*
	 * ************************************************************
	 * **                                                        **
	 * ** Fonction de mise a jour d'un fichier                   **
	 * **                                                        **
	 * ************************************************************
	 */
	private ExchangeMessage fctUpdateFile(Element root) {
		ExchangeMessage out=null;
		try {
			if (daemonGuiTools.getProgressBarFrame()!=null) {
				if (daemonGuiTools.isShowPbar()) 
					daemonGuiTools.getProgressBarFrame().setVisible(true);
				daemonGuiTools.getProgressBarFrame().setInfos("Mise à jour des tables...");
				daemonGuiTools.getProgressBarFrame().setIco(4);
			}
			
			Base64 b64=new Base64();
			Utilitaires util=new Utilitaires();
			logger.info("Execution de la fonction : UpdateFile");

			// On affiche la fonction executee dans la frame principale
			if (daemonGuiTools.getDaemonFrame()!=null) {
				daemonGuiTools.getDaemonFrame().setFonctionExecutee("UpdateFile");
			}
			
			// Lecture du buffer source pour recuperer le fichier desire
			Element buf = root.getChild("function").getChild("buffer");

			String fichierSourceStr = buf.getChild("FICHIER").getValue();
			// La taille n'est que controlee (valeur entiere attendue)
			new Integer(buf.getChild("TAILLE").getValue()).intValue();
			String destination = buf.getChild("DESTINATION").getValue();

			util.lireSesamIni();
			
			// Remplacement de la destination dans le fichier initial du SV
			String temp = destination;

			switch (Utilitaires.getOSType()) {

			case 1: {

				temp = temp.replace("#PROGRAMFILES#", Utilitaires.WIN_PROGRAMFILES);
				temp = temp.replace("#WINDOWS#", Utilitaires.WIN_WINDIR);
				temp = temp.replace("#SYSTEM32#", Utilitaires.WIN_SYSTEM32);
				temp = temp.replace("#SSV#", Utilitaires.WIN_API_SSV);
				temp = temp.replace("#SRT#", Utilitaires.WIN_API_SRT);
				temp = temp.replace("#STS#", Utilitaires.WIN_API_STS);
				temp = temp.replace("#ADM#", Utilitaires.WIN_API_ADM);
				break;

			}

			case 2: {
				
				temp = temp.replace("#SSV#", Utilitaires.MAC_API_SSV);
				temp = temp.replace("#SRT#", Utilitaires.MAC_API_SRT);
				temp = temp.replace("#STS#", Utilitaires.MAC_API_SRT);
				temp = temp.replace("#ADM#", Utilitaires.MAC_API_SRT);
				break;

			}
			default: {
				
				// Pas de nouvel emplacement sur les autres systemes
				break;

			}
			}

			String fileNameDestination = temp;

			// Dezippage temporaire du fichier source
			byte fichierSource[] = ZipTools.unzipDataFromBytes(b64.decode(fichierSourceStr));
			
			// Ecriture du fichier temporaire dans le repertoire desire
	        BufferedOutputStream fos = new BufferedOutputStream(
				new FileOutputStream(fileNameDestination));

	        for (int i = 0; i < fichierSource.length; i++) {
				fos.write(fichierSource[i]);
			}
	        
	        fos.flush();
	        fos.close();
			if (daemonGuiTools.getProgressBarFrame()!=null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			out=generateRequest("UpdateFile","",0,0);
			if (sckDemon!=null) {
				sckDemon.sendCommand(out);
			}
			if (daemonGuiTools.getDaemonFrame()!=null) {
				daemonGuiTools.getDaemonFrame().setErreur(0);
			}
			return out;

		}
		catch (Exception e) {
			out=generateRequest("UpdateFile","",0,-1);
			if (daemonGuiTools.getProgressBarFrame()!=null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (sckDemon!=null) {
				sckDemon.sendCommand(out);
			}
			e.printStackTrace();
		}
		// Contrat : la fonction retourne un objet Exchange
		return out;
	}
	
	/*
	 * ************************************************************
	 * **                                                        **
	 * ** Fonction de lecture de la carte PS et de signature     **
	 * **                                                        **
	 * ************************************************************
	 */
	private ExchangeMessage fctCRYPTO_GetCPSCertificate(Element root) {

		logger.info("Execution de la fonction : CRYPTO_GetCPSCertificates");
		ExchangeMessage out=null;

		// On recupere le nom de la fonction executee
		if (daemonGuiTools.getDaemonFrame()!=null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("CRYPTO_GetCPSCertificates");
		}
		if (daemonGuiTools.getProgressBarFrame()!=null) {
			
			if (daemonGuiTools.isShowPbar() && GuiConfiguration.CONST_STYLE==0) 
				daemonGuiTools.getProgressBarFrame().setVisible(true);
			daemonGuiTools.getProgressBarFrame().setInfos("Lecture de la carte PS en cours...");
			daemonGuiTools.getProgressBarFrame().setIco(1);
		}

		if ((daemonGuiTools.isShowPbar())  & (GuiConfiguration.CONST_STYLE==1)) {
			if (daemonGuiTools.getBusyFrame()!=null) {
				daemonGuiTools.getBusyFrame().showAction(0,"Lecture de la carte PS en cours...");
			}
		}

		try {
			

			
			Base64 b64=new Base64();

			// Objet en sortie
			SignatureCPS objSignatureCPSOutput=new SignatureCPS();
			// Donnees a signer
			byte []documentXMLaSigner=null;

			// Boolean global de verification de certificat
			boolean checkCertificat=false;
			
			X509Certificate cert=null;
			PrivateKey pkey=null;

			// Recuperation du buffer passe en argument
			Element bufferElt=root.getChild("function").getChild("buffer");


			// Recuperation des donnees à signer
			if (bufferElt.getChild("DOCUMENTXML")!=null) documentXMLaSigner=b64.decode(bufferElt.getChild("DOCUMENTXML").getValue());
			
			// Ressources par défaut ou pas
			LecteurRessourcesMapping mapRes;
			mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);

			
			String ressourcePS=mapRes.getRessourcePS();
			String ressourcePSCryptolib=mapRes.getRessourcePSCryptolib();
			String ressourceLecteur=mapRes.getRessourceLecteur();
			// on recupere s'il existe celui passe en parametre
			String codePorteurPS=root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");
			if ((codePorteurPS==null) || (codePorteurPS.equalsIgnoreCase("NULL"))) {
				codePorteurPS="";
			}
			
			// On lit la carte PS
			StreamSV str=SesamVitaleMT.ssvLireCartePS(ressourcePS,ressourceLecteur,codePorteurPS);
			
			ErrorApi errorApiChecked=null;
			
			errorApiChecked=checkListeCodesErreurs(str.getError());
			// 	reset de l'api si besoin
			if (errorApiChecked!=null) {
				
				reinitAPISesamVitale();
				// et MAJ
				str=SesamVitaleMT.ssvLireCartePS(ressourcePS,ressourceLecteur,codePorteurPS);
			}
			// TODO : check des differentes erreurs possibles dans la lecture de la PS

			
			//------------------------------------------------------------------------------------------
			// Si le code renvoyé est un code Porteur, on ouvre une fenêtre demandant de saisir le code
			//------------------------------------------------------------------------------------------
			if (str.getError()==65313) {

				// On recupere le nom de la ressource qui nous interesse
				String CPSName=Utilitaires.getCPSName(ressourcePSCryptolib);
				if (daemonGuiTools.getProgressBarFrame()!=null) {
					// La barre de progression est toujours au premier plan
					daemonGuiTools.getProgressBarFrame().toFront();
				}
				
				if (daemonGuiTools.getBusyFrame()!=null) {
					// La barre de progression est toujours au premier plan
					daemonGuiTools.getBusyFrame().toFront();
				}
				
				
				
				// Traitement du busy Frame sous-jacent
				if (daemonGuiTools.getBusyFrame()!=null) {
					daemonGuiTools.getBusyFrame().setVisible(false);
				}

				FRM_CodePorteur frm=new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(),errorApiChecked,CPSName);
				frm.setVisible(true);
				boolean cancelCertif = frm.getCancel();
				if (!cancelCertif) {
					codePorteurPS=frm.getCodePorteur();
					// Le busyFrame s'affiche avec la barre de progresssion au premier plan 
					if ((daemonGuiTools.isShowPbar())  & (GuiConfiguration.CONST_STYLE==1)) {
						if (daemonGuiTools.getBusyFrame()!=null) {
							daemonGuiTools.getBusyFrame().showAction(0,"Lecture de la carte PS en cours...");
						}
					}
					
					str=SesamVitaleMT.ssvLireCartePS(ressourcePS,ressourceLecteur,codePorteurPS);
				}
				else {
					if (daemonGuiTools.getBusyFrame() != null) {
						daemonGuiTools.getBusyFrame().dispose();
					}
				}
				
				frm.dispose();
			}

			//------------------------------------------------------------------------------------------
			// Initialisation de cryptolib ou non si la PS lue n'est pas en erreur
			//------------------------------------------------------------------------------------------
			checkCertificat=false;


			// Test rapide si le code porteur est bon
			// si isSigned alors le code Porteur a été validé en amont
			if (CryptoLibWrapper.isSigned()) {
				checkCertificat=true;
			}
			
			
			// Initialisation de cryptolib avec le code porteur s'il existe et si la ressource n'est pas en erreur
			if ((str.getError()==0) && (!codePorteurPS.isEmpty())) {
				boolean ok=initCodePorteurCryptolib(codePorteurPS,ressourcePSCryptolib);
				if (!ok) {
					checkCertificat=false;
				}
				else {
					checkCertificat=true;
				}
			}
			
			//------------------------------------------------------------------------------------------
			// -- Boolean checkCertificat permet de savoir si le certificat est positionne pour la signature
			//------------------------------------------------------------------------------------------

			
			if (checkCertificat) {
				//-------------
				// Si le certificat est present, alors on peut tester sa date de validite, et s'il est ou pas revoque
				//-------------
				
				cert = CryptoLibWrapper.getSignatureCertificate();
				if (cert!=null) {
					pkey = CryptoLibWrapper.getSignaturePrivateKey();
					CertificateTools ct = new CertificateTools();

					boolean revocationCertificat = ct.revocationCheck(cert);
					boolean expirationCertificat=ct.expirationCheck(cert);

					objSignatureCPSOutput.setCertificate(cert);
					objSignatureCPSOutput.setCertificateValidity(true);
					objSignatureCPSOutput.setPrivateKeyObj(pkey);

					// Certificat expire : il est marque invalide
					if (expirationCertificat) {
						objSignatureCPSOutput.setCertificateValidity(false);
					}
					// Certificat revoque : il est marque invalide
					if (revocationCertificat) {
						objSignatureCPSOutput.setCertificateValidity(false);
					}
				}
			}
			
			
			if ((documentXMLaSigner!=null) && (cert!=null) && (objSignatureCPSOutput.isCertificateValidity()) && (checkCertificat)) {
				try {
					// Creation du contenu S/MIME des differentes partie du mail
					
					MimeMultipart mimeMultipart=generateSmimeMessage(documentXMLaSigner,objSignatureCPSOutput);

					// Transformation en mime message
				    Properties prop = System.getProperties();
				    
				    Session sessionMail = Session.getDefaultInstance( prop,null);
				    
				    MimeMessage message= new MimeMessage( sessionMail);

			  		message.setContent( mimeMultipart, mimeMultipart.getContentType());
			  		message.saveChanges();

			  		//  Transformation en base64
			  		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
					message.writeTo(bOut);
					
					String bufferOut=new Base64().encode(bOut.toByteArray());
					bOut.close();
					
					if (daemonGuiTools.getProgressBarFrame()!=null) {
						daemonGuiTools.getProgressBarFrame().setVisible(false);
					}
					
					if (daemonGuiTools.getBusyFrame()!=null) {
						daemonGuiTools.getBusyFrame().setVisible(false);
					}
					
					out=generateRequest("CRYPTO_GetCPSCertificates",bufferOut,0,0);
					if (sckDemon!=null) {
						sckDemon.sendCommand(out);
					}
				}
				catch (Exception e) {
					logger.error("Impossible de signer le document XML LOI",e);
					if (daemonGuiTools.getProgressBarFrame()!=null) {
						daemonGuiTools.getProgressBarFrame().setVisible(false);
					}
					if (daemonGuiTools.getBusyFrame()!=null) {
						daemonGuiTools.getBusyFrame().setVisible(false);
					}
					out=generateRequest("CRYPTO_GetCPSCertificates","",0,7005);
					if (sckDemon!=null) {
						sckDemon.sendCommand(out);
					}
				}
			}
			// Mauvais certificat
			else {
				// Message d'erreur LOI au choix, a manier avec precaution
				int codeErreurRetour=7007;
				if (documentXMLaSigner==null) {
					codeErreurRetour=7006;
				}
				else if (!checkCertificat) {
					codeErreurRetour=7002;
				}
				else if (!objSignatureCPSOutput.isCertificateValidity()) {
					// Le certificat est expire ou revoque
					codeErreurRetour=7000;
				}
				else if (cert==null) {
					// Le certificat est null
					codeErreurRetour=7004;
				}
							
				if (daemonGuiTools.getProgressBarFrame()!=null) {
					daemonGuiTools.getProgressBarFrame().setVisible(false);
				}
				if (daemonGuiTools.getBusyFrame()!=null) {
					daemonGuiTools.getBusyFrame().setVisible(false);
				}
				out=generateRequest("CRYPTO_GetCPSCertificates","",0,codeErreurRetour);
				if (sckDemon!=null) {
					sckDemon.sendCommand(out);
				}
			}
		}
		catch (Exception e) {
			logger.error("Erreur dans la fonction CRYPTO_GetCPSCertificates !",e);
			
			if (daemonGuiTools.getProgressBarFrame()!=null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame()!=null) {
				daemonGuiTools.getBusyFrame().setVisible(false);
			}
			
			out=generateRequest("CRYPTO_GetCPSCertificates","",0,-1);
			if (sckDemon!=null) {
				sckDemon.sendCommand(out);
			}
		}
		return out;
	}

	
	
	/*
	 * Generate the S/MIME content from the XML document to be signed
	 */
	private MimeMultipart generateSmimeMessage(byte[] messageXML,SignatureCPS objSignature) throws Exception {
		
		/*
		 * Definition of the base64 of the XML message
		 */
	    byte[] fichier = java.util.Base64.getMimeEncoder().encode(messageXML);

	 	/*
		 * Definition of the Header Part
		 */
	    
	 	InternetHeaders heads = new InternetHeaders(); 
	 	heads.setHeader("Content-Type", "application/EDI-consent"); 
	 	heads.setHeader("Content-Transfer-Encoding", "BASE64"); 
	 	heads.setHeader("Content-Description", "DEMANDE/dLOI");
	    MimeBodyPart  mbp=new MimeBodyPart(heads,fichier); 

	    /*
	     * Definition of the smime generator
	     */
	    SMIMESignedGenerator gen = new SMIMESignedGenerator();
	    
	    // create a CertStore containing the certificates we want carried
	    // in the signature
	    Store certs = new JcaCertStore(Arrays.asList(objSignature.getCertificate()));

	    Security.addProvider(new BouncyCastleProvider());
	    
	    // signer built on the CPS card provider
	    gen.addSignerInfoGenerator(new JcaSimpleSignerInfoGeneratorBuilder().setProvider("SunPKCS11-CPS").build("SHA1withRSA", objSignature.getPrivateKeyObj(), objSignature.getCertificate()));

	    gen.addCertificates(certs);
	    
	    // generate the multipart object containing the signed
	    // body and the signature
	    MimeMultipart multiPart = gen.generate(mbp);
	    

	    BodyPart mbp2=multiPart.getBodyPart(1); 
	    mbp2.removeHeader("Content-Description");
	    mbp2.setHeader("Content-Type", "application/pkcs7-signature;   name=\"smime.p7s\"");
	    
	    return multiPart;
	}
	
	
	
	/*
	 * ************************************************************
	 * **                                                        **
	 * ** Fonction de déconnexion de la socket                    **
	 * **                                                        **
	 * ************************************************************
	 */
	private ExchangeMessage fctDisconnect() {
		ExchangeMessage out=null;
				
		logger.info("Execution de la fonction : DISCONNECT");
		
		out=generateRequest("disconnect","",0,0);
		if (sckDemon!=null) {
			sckDemon.sendCommand(out);
		}
		if (daemonGuiTools.getDaemonFrame()!=null) {
			daemonGuiTools.getDaemonFrame().setErreur(0);
		}
	
		sckDemon.setShutdown(true);
		daemonGuiTools.getMyDaemon().setShutdown(true);
		return out;
	}
	
	/*
	 * ************************************************************
	 * **                                                        **
	 * ** Fonction d'arret du démon                               **
	 * **                                                        **
	 * ************************************************************
	 */
	private void fctShutdown() {
		logger.info("Execution de la fonction : SHUTDOWN");
		System.exit(0);
	}

	/*
	 * ************************************************************
	 * **                                                        **
	 * ** Fonction de fermeture de la fenetre progressBar         **
	 * **                                                        **
	 * ************************************************************
	 */
	private ExchangeMessage fctKillProgressBarFrame() {
		ExchangeMessage out=null;
				
		if (daemonGuiTools.getProgressBarFrame()!=null) {
			daemonGuiTools.getProgressBarFrame().setVisible(false);
		}
		out=generateRequest("killProgressBar","",0,0);
		if (sckDemon!=null) {
			sckDemon.sendCommand(out);
		}
		if (daemonGuiTools.getDaemonFrame()!=null) {
			daemonGuiTools.getDaemonFrame().setErreur(0);
		}
		return out;
	}
	

	/*
	 * ************************************************************
	 * **                                                        **
	 * ** Fonction de keep alive                                  **
	 * **                                                        **
	 * ************************************************************
	 */
	private ExchangeMessage fctKeepAlive() {
		SimpleDateFormat sdf=new SimpleDateFormat("EEEE dd MMMM yyyy HH:mm:ss");
		ExchangeMessage out=null;
				
		logger.info("Execution de la fonction : Keep_Alive "+sdf.format(new Date()));
		
		out=generateRequest("keepAlive","",0,0);
		if (sckDemon!=null) {
			sckDemon.sendCommand(out);
		}
		if (daemonGuiTools.getDaemonFrame()!=null) {
			daemonGuiTools.getDaemonFrame().setErreur(0);
		}
		return out;
	}


}
