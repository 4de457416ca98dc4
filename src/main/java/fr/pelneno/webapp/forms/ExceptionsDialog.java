package fr.pelneno.webapp.forms;

import fr.pelneno.io.FseException;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * Boîte de dialogue modale affichant une exception renvoyée par le serveur WebJFSE
 * (code, source, description, détails).
 */
public class ExceptionsDialog extends JDialog 
{
	private static final long serialVersionUID = 1L;
	private FseException exception = null; // Exception affichée
	private JLabel LBL_Code = new JLabel();
	private JLabel LBL_Source = new JLabel();
	private JLabel LBL_Description = new JLabel();
	private JTextArea TXT_Details = new JTextArea(6, 40);

	/**
	 * Construction de la boîte de dialogue
	 * @param exception exception à afficher (voir refreshExceptionData)
	 */
	public ExceptionsDialog( FseException exception ) 
	{
		this.exception = exception;

		setTitle( "Erreur" );
		setModal( true );
		setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
		getContentPane().setLayout( new BorderLayout() );

		JPanel PAN_Infos = new JPanel( new GridLayout( 3, 1, 0, 5 ) );
		PAN_Infos.setBorder( new EmptyBorder( 10, 10, 5, 10 ) );
		PAN_Infos.add( LBL_Code );
		PAN_Infos.add( LBL_Source );
		PAN_Infos.add( LBL_Description );
		getContentPane().add( PAN_Infos, BorderLayout.NORTH );

		TXT_Details.setEditable( false );
		TXT_Details.setLineWrap( true );
		TXT_Details.setWrapStyleWord( true );
		JScrollPane scrollPane = new JScrollPane( TXT_Details );
		scrollPane.setBorder( new EmptyBorder( 5, 10, 5, 10 ) );
		getContentPane().add( scrollPane, BorderLayout.CENTER );

		JPanel buttonPane = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		JButton CMD_OK = new JButton( "OK" );
		CMD_OK.addActionListener( new ActionListener() 
		{
			public void actionPerformed( ActionEvent e ) 
			{
				dispose();
			}
		});
		buttonPane.add( CMD_OK );
		getContentPane().add( buttonPane, BorderLayout.SOUTH );
		getRootPane().setDefaultButton( CMD_OK );
	}

	/**
	 * Remplit la boîte de dialogue avec les données de l'exception
	 */
	public void refreshExceptionData() 
	{
		LBL_Code.setText( "Code : " + exception.getCode() );
		LBL_Source.setText( "Source : " + exception.getSource() );
		LBL_Description.setText( exception.getDescription() );
		TXT_Details.setText( exception.getDetails() );
		TXT_Details.setCaretPosition( 0 );
		pack();
		setLocationRelativeTo( null );
	}
}
