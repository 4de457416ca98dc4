/*
 * Shows the information groups of a StreamSV in a read-only text pane, alongside the function name
 * and the stream's API error code. The stream buffer is Base64-decoded, then either passed through
 * DecodageAPI to get its debug text or shown as a raw string. The constructor builds the labels
 * and text pane, then calls setGroupes, then shows the dialog if asked. Fermer disposes the
 * dialog, and Copier puts the displayed text on the system clipboard.
 */
package fr.pelneno.gui.windowBuilder;

import fr.pelneno.StreamSV;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.DecodageAPI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * Fenêtre d'information sur les groupes d'informations.
 */
public class FRM_GroupesInformations extends JDialog {

	/**
	 * These are filled in by the constructor before setGroupes runs, and setGroupes writes into
	 * them.
	 */
	JTextPane textPane = null;
	JLabel LBL_Fonction = null;
	JLabel LBL_ErreurSV = null;	

	/**
	 * An empty buffer leaves the text pane empty but still fills in both labels. If any step
	 * throws, for example during Base64 or group decoding, both labels are still set and the pane
	 * shows the error message.
	 */
	private void setGroupes(String fonction, StreamSV stream, boolean decode) {
		Base64 b64 = new Base64(); 
		String groupesInfosStr = "";		
		try {
			// Attention : le stream peut être vide.
			if ( stream.getBuffer().length() > 0 ) {
				if ( decode ) {
					DecodageAPI decodeApi = new DecodageAPI();
					// With decode set, the decoded bytes go through DecodageAPI and its debug text
					// is shown.
					decodeApi.decodeBufferComplet(b64.decode(stream.getBuffer()));
					groupesInfosStr+=decodeApi.getChaineDebugGroupeInfo();
				} else {
					// The bytes are turned into text with the platform default charset.
					groupesInfosStr+=new String(b64.decode(stream.getBuffer()));
				}
			}
			LBL_Fonction.setText(fonction);
			// The int error code from the stream is shown as decimal text.
			LBL_ErreurSV.setText(new Integer(stream.getError()).toString());
			textPane.setText(groupesInfosStr);
		} catch (Exception e) {
			LBL_Fonction.setText(fonction);
			LBL_ErreurSV.setText(new Integer(stream.getError()).toString());
			textPane.setText("Impossible de décoder les groupes d'informations\n" + e.getMessage());
		}
	}
	
	
	/**
	 * @wbp.parser.constructor
	 */
	public FRM_GroupesInformations(String fonction, StreamSV stream, boolean decodeMsg, boolean alwaysOnTop, boolean modal, boolean show) {
		// Always-on-top and modality come straight from the caller's arguments.
		this.setAlwaysOnTop(alwaysOnTop);
		this.setModal(modal);
		setIconImage(Toolkit.getDefaultToolkit().getImage(FRM_GroupesInformations.class.getResource("/img/jfse_16.png")));
		this.setType(Window.Type.POPUP);
		// Closing the window releases the dialog, just like the Fermer button.
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		this.setTitle("Visualisation des groupes d'informations");
		this.setBounds(100, 100, 548, 679);		
		
		getContentPane().setLayout(new BorderLayout());
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.CENTER));

		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		JButton okButton = new JButton("Fermer");

		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				dispose();				
			}
		});
		
		JButton copyButton = new JButton("Copier");

		copyButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				StringSelection contents = new StringSelection(textPane.getText());
				Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
				// The whole text of the pane is copied, with no clipboard owner.
				clipboard.setContents(contents,null);
			}
		});
		buttonPane.add(copyButton);
		
		okButton.setActionCommand("OK");
		buttonPane.add(okButton);


		// Enter closes the dialog through the Fermer button.
		getRootPane().setDefaultButton(okButton);		

		JScrollPane scrollPane = new JScrollPane();
		getContentPane().add(scrollPane, BorderLayout.CENTER);

		textPane = new JTextPane();

		// Plain text in a fixed-width font; the pane is read-only but its text can still be
		// selected.
		textPane.setContentType("text/plain");
		textPane.setFont(new Font("Courier New", Font.BOLD, 11));
		textPane.setEditable(false);
		scrollPane.setViewportView(textPane);

		JPanel panel = new JPanel();
		getContentPane().add(panel, BorderLayout.NORTH);
		// A null layout, so the two label rows below are placed by their absolute bounds.
		panel.setLayout(null);
		
		Dimension PANEL_INFORMATIONS_size = new Dimension(100, 100);
		panel.setPreferredSize(new Dimension(100, 80));
		panel.setSize(new Dimension(100, 80));
		
		JPanel panel_1 = new JPanel();

		FlowLayout flowLayout = (FlowLayout) panel_1.getLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		panel_1.setBounds(10, 11, 414, 24);
		panel.add(panel_1);
		
		JLabel lbl1 = new JLabel("Fonction :");
		panel_1.add(lbl1);

		LBL_Fonction = new JLabel("-");
		LBL_Fonction.setFont(new Font(LBL_Fonction.getFont().getFontName(), Font.BOLD, LBL_Fonction.getFont().getSize()));	
		panel_1.add(LBL_Fonction);
		
		JPanel panel_2 = new JPanel();

		FlowLayout flowLayout_1 = (FlowLayout) panel_2.getLayout();
		flowLayout_1.setAlignment(FlowLayout.LEFT);
		panel_2.setBounds(10, 46, 414, 24);
		panel.add(panel_2);
		
		JLabel lbl2 = new JLabel("Erreur API Sesam Vitale  :");
		panel_2.add(lbl2);

		LBL_ErreurSV = new JLabel("-");
		LBL_ErreurSV.setFont(new Font(LBL_ErreurSV.getFont().getFontName(), Font.BOLD, LBL_ErreurSV.getFont().getSize()));	
		panel_2.add(LBL_ErreurSV);
		
		// Runs after every label and the text pane exist, so that it can fill them.
		setGroupes(fonction, stream, decodeMsg);		
		// When modal is true, this call blocks the constructor until the dialog is closed.
		if (show) {
			setVisible(true);
		}
	}	
}
