package fr.pelneno.gui.visualEditor;

import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.socket.ConnexionSocket_Demon;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.jdom.Element;

/**
 * @see <p> FRM_Question.java </p>
 * 
 * Formulaire d'affichage d'une alerte, d'une alerte d'informations ou d'une 
 * question (Oui / Non).<br>
 * <br>
 * Attention ce formulaire n'est pas exclusivement dédié à recevoir un message
 * de type Alerte. S'il reçoit un message inconnu, il affiche le contenu et 
 * renvoi le message "0".
 * 
 */
public class FRM_Question extends JFrame 
{
	private String titre = "Informations";
	private String libelle = "";
	private int typeQuestion = -1;
	private int encodage = 0;
	
	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;
	private FRM_Question monForm = null;
	private ConnexionSocket_Demon sckDemon = null;
	
	public FRM_Question (Element root, ConnexionSocket_Demon sckDemon) 
	{
		super();
		
		initialize();
		this.setAlwaysOnTop (true);
		this.setUndecorated (true);
		this.sckDemon = sckDemon;
		this.monForm = this;
		
		// This path is read without a catch, so root must hold function/buffer. Each child below
		// has its own try and keeps its default when missing or unreadable.
		Element buf = root.getChild("function").getChild ("buffer");
		
		// Lecture du type de question
		try 
		{
			typeQuestion = new Integer (buf.getChild("type").getValue());
		} 
		catch (Exception e) 
		{
		}
		
		// Lecture du titre
		try 
		{
			titre = buf.getChild("titre").getValue();
		} 
		catch (Exception e) 
		{
		}
		
		// Lecture du libellé
		try 
		{
			libelle = buf.getChild("libelle").getValue();			
		} 
		catch (Exception e) 
		{
		}
		
		// Lecture de l'encodage
		try 
		{
			encodage = new Integer (buf.getChild("encodage").getValue());
		} 
		catch (Exception e) 
		{
		}
		
		// Si besoin on décode le libellé encodé en Base64
		if (encodage!=0)
			libelle = new String ((new Base64()).decode(libelle));
		
		this.setTitle(titre);

		// Pour centrer le formulaire
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation((screen.width - getSize().width) / 2, (screen.height - getSize().height) / 2);
	}
	
	private void poserLaQuestion ()
	{
		// typeQuestion holds a JOptionPane constant. 2 (OK_CANCEL_OPTION) asks OK/Cancel and 0
		// (YES_NO_OPTION) asks Yes/No. Any other value, including the default -1, only shows the
		// text and replies "0".
		switch (typeQuestion)
		{
			case JOptionPane.OK_CANCEL_OPTION:
				int rep1 = JOptionPane.showConfirmDialog(monForm, libelle, titre,JOptionPane.OK_CANCEL_OPTION);
				// YES_OPTION and OK_OPTION are both 0, so OK sends "0"; Cancel or closing the box
				// sends "2".
				if (rep1==JOptionPane.YES_OPTION)
				{
					sckDemon.sendCommand (generateRequest ("poserQuestion","0",0,0));
					if (sckDemon.getDaemonGuiTools().getDaemonFrame()!=null)
						sckDemon.getDaemonGuiTools().getDaemonFrame().setErreur (0);					
				}
				else
				{
					sckDemon.sendCommand (generateRequest ("poserQuestion","2",0,0));
					if (sckDemon.getDaemonGuiTools().getDaemonFrame()!=null)
						sckDemon.getDaemonGuiTools().getDaemonFrame().setErreur (0);					
				}
				break;
			case JOptionPane.YES_NO_OPTION:
				int rep2 = JOptionPane.showConfirmDialog(monForm, libelle, titre,JOptionPane.YES_NO_OPTION);
				// Yes sends "0"; No or closing the box sends "1".
				if (rep2==JOptionPane.YES_OPTION)
				{
					sckDemon.sendCommand (generateRequest ("poserQuestion","0",0,0));
					if (sckDemon.getDaemonGuiTools().getDaemonFrame()!=null)
						sckDemon.getDaemonGuiTools().getDaemonFrame().setErreur (0);					
				}
				else
				{
					sckDemon.sendCommand (generateRequest ("poserQuestion","1",0,0));
					if (sckDemon.getDaemonGuiTools().getDaemonFrame()!=null)
						sckDemon.getDaemonGuiTools().getDaemonFrame().setErreur (0);					
				}
				break;
			default :	
				JOptionPane.showMessageDialog(monForm, libelle, titre, JOptionPane.INFORMATION_MESSAGE);
				sckDemon.sendCommand (generateRequest ("poserQuestion","0",0,0));
				if (sckDemon.getDaemonGuiTools().getDaemonFrame()!=null)
					sckDemon.getDaemonGuiTools().getDaemonFrame().setErreur (0);
				break;
		}
		
		monForm.dispose ();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// The frame is zero-sized and undecorated, so only the JOptionPane shows. The frame serves
		// as the dialog's parent and is disposed once the reply is sent.
		this.setSize(0, 0 );
		this.setContentPane(getJContentPane());
		this.setTitle("-");
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			// The question is asked only once the frame is open, so it appears when the caller
			// shows this frame.
			public void windowOpened(java.awt.event.WindowEvent e) 
			{
				poserLaQuestion ();
			}
		});
	}

	
	/**
	 * Permet de générer le message de réponse à envoyer au démon.
	 * 
	 * @param functionName : nom de la fonction
	 * @param buffer : contenu du buffer
	 * @param erreurAPI : numéro d'erreur renvoyé par l'API JFSE
	 * @param erreurGlobale : numéro d'erreur globale
	 * @return le message à envoyer
	 */
	private ExchangeMessage generateRequest (String functionName,String buffer,int erreurAPI,int erreurGlobale)
	{
		ExchangeMessage message = new ExchangeMessage ();
		message.setNomFonction(functionName);
		// The buffer is inserted between the tags as given, with no escaping.
		message.setBuffer ("<buffer>"+buffer+"</buffer>");
		message.setErreurApi (new Integer (erreurAPI).toString());
		message.setErreurglobale (new Integer (erreurGlobale).toString());
		
		return message;
	}
	
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
		}
		return jContentPane;
	}

}
