package fr.pelneno.gui.windowBuilder;

import e.gui.ETable;

import fr.pelneno.dataModels.DatasTableModel;
import fr.pelneno.utils.StringOperation;
import fr.pelneno.utils.Utilitaires;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

import org.jdom.Element;

/**
 * Editing dialog with one row per record element (organisme, adresse, msg); column 2 is edited
 * through the text field below the table, and the table is written back as record tags on close.
 */
public class FRM_ZoneMessage extends JDialog 
{
    private final JPanel contentPanel = new JPanel(); // Content pane 
	private JTable TAB_ZoneMessage; // Tableau de saisi
	private JPanel PAN_Message; // Zone de saisi lors d'une selection
	private List<Element> lstElements = null; // Liste des elements a ajouter -> Liste des organismes
	private String output = ""; // valeur de sortie pour la xml
	private JTextField TXT_Message; // Saisie du libelle
	private int ligneEditee = -1; // Ligne du tableau en cours d'edition
	
	/**
	 * Constructeur de la fenetre
	 * @param lstElt Liste des elements à inscrire dans le tableau
	 */
	public FRM_ZoneMessage( List<Element> lstElt ) 
	{
	    // Closing from the title bar also validates, so the output is rebuilt whichever way the
	    // dialog is left.
	    addWindowListener( new WindowAdapter() 
	    {
	        @Override
	        public void windowClosing( WindowEvent e ) 
	        {
	        	valider();
	        	setVisible( false );
	        }
	    });
		// The list is only read by rafraichirTableau, so initialization must run before display to
		// fill the table.
		lstElements = lstElt;
                
		setTitle( "Mise en fichiers - Zone message spécifique" );
		setBounds( 100, 100, 757, 334 );
    	getContentPane().setLayout( new BorderLayout() );
		contentPanel.setBorder( new EmptyBorder( 5, 5, 5, 5 ) );
                
    	getContentPane().add( contentPanel, BorderLayout.CENTER );
    	contentPanel.setLayout( new BorderLayout( 0, 0 ) );
    		
    	JScrollPane scrollPane = new JScrollPane();
    	contentPanel.add( scrollPane, BorderLayout.CENTER );
    		
    	TAB_ZoneMessage = new ETable();
    	TAB_ZoneMessage.addMouseListener( new MouseAdapter()
    	{
            @Override
            public void mouseReleased( MouseEvent e ) 
            {
            	// Faire apparaitre le libelle du message pour l'edition
            	int row = TAB_ZoneMessage.getSelectedRow();
            	// getSelectedRow returns -1 when nothing is selected.
            	if( row > -1 )
            		selectionnerLigne( row );
            }
    	});
    	scrollPane.setViewportView( TAB_ZoneMessage );
    		
    	PAN_Message = new JPanel();
    	FlowLayout fl_PAN_Message = (FlowLayout) PAN_Message.getLayout();
    	fl_PAN_Message.setAlignment( FlowLayout.LEFT );
    	fl_PAN_Message.setVgap( 10 );
    	contentPanel.add( PAN_Message, BorderLayout.SOUTH );
    		
    	JLabel lblNewLabel = new JLabel( "Message :" );
    	PAN_Message.add( lblNewLabel );
    		
    	TXT_Message = new JTextField();
    	TXT_Message.addFocusListener( new FocusAdapter()
    	{
            @Override
            public void focusLost( FocusEvent e ) 
            {
            	// Saisie terminé , libelle mis à jour
            	int row = ligneEditee;
            	// ligneEditee stays -1 until a row has been selected.
            	if( row > -1 )
            		rafraichirLigne( row );
            }
    	});
    	PAN_Message.add( TXT_Message );
    	TXT_Message.setColumns( 37 );
    		
    	JPanel buttonPane = new JPanel();
    	buttonPane.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createMatteBorder( 1, 0, 0, 0, Color.lightGray ), BorderFactory.createMatteBorder( 1, 0, 0, 0, Color.white ) ) );
    	FlowLayout fl_buttonPane = new FlowLayout( FlowLayout.CENTER );
    	fl_buttonPane.setHgap( 10 );
    	fl_buttonPane.setVgap( 10 );
    	buttonPane.setLayout( fl_buttonPane );
    	getContentPane().add( buttonPane, BorderLayout.SOUTH );
    	JButton okButton = new JButton( "Fermer" );
    	okButton.addActionListener( new ActionListener()
	    		{
					@Override
					public void actionPerformed( ActionEvent e ) 
					{
		            	// Formulation de la donnée de sortie et fermer
		            	valider();
		            	setVisible( false );						
					}
                });
    	okButton.setActionCommand( "OK" );
    	buttonPane.add( okButton );
    	// Enter triggers the close button.
    	getRootPane().setDefaultButton( okButton );
	}
	
	/**
	 * Recuperer la donnée de sortie
	 * @param forceValidation si true, alors force la validation du contenu pour retour
	 * @return le contenu du tableau en String
	 */
	public String getOutputMsg( boolean forceValidation )
	{
		// Without forcing, returns the text of the last validation, or "" if there was none.
		if( forceValidation )
			valider();
		return output;
	}
	
	/**
	 *  Initialisation de la fenetre
	 */
	public void initialization()
    {
		// Call before showing: rebuilds the table from lstElements and hides the edit panel;
		// centring uses the 757x334 size from setBounds.
		ligneEditee = -1;
		rafraichirTableau();
		PAN_Message.setVisible( false );
		// Position au centre de l'écran
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation( ( ( screen.width - getSize().width ) / 2 ),  ( ( screen.height - getSize().height ) / 2 ) );
    }
	
	/**
	 *  Faire apparaitre le libelle du message pour l'edition
	 * @param row index de la ligne selectionné du tableau
	 */
	private void selectionnerLigne( int row )
	{
		 ligneEditee = row;
		 // Column 2 holds the message; the cast expects the model to store Strings.
		 TXT_Message.setText( (String) TAB_ZoneMessage.getValueAt( row, 2 ) );
		 PAN_Message.setVisible( true );
		 TXT_Message.requestFocus();
	}

	/**
	 * Mettre à jour la valeur du Message en fonction de la saisie et de la valeur initiale du tableau
	 * @param row index de la ligne selectionné du tableau
	 * @return true si la ligne a été mise à jour
	 */
	private boolean rafraichirLigne( int row )
	{
		// The text is uppercased and stripped of accents first; it is written back only if
		// removing special characters changes nothing, otherwise the row keeps its old message and
		// the edit panel stays visible.
		String valeurInit = StringOperation.sansAccents( TXT_Message.getText().toUpperCase() );
		String valeurFinale = StringOperation.sansCaracteresSpeciaux( valeurInit, false, " " );
		if( valeurFinale.equals( valeurInit ) )
		{
			TAB_ZoneMessage.setValueAt( valeurFinale, row, 2 );
			PAN_Message.setVisible( false );
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Formulation de la donnée de sortie xml
	 */
	private void valider()
	{
		// Test d'une dernière mise à jour du libelle
		int row = TAB_ZoneMessage.getSelectedRow();
    	// Applies pending text to the row currently selected in the table.
    	if( row > -1 )
    		rafraichirLigne( row );
    	
    	// Buffer
        StringBuffer returnValue = new StringBuffer();
        Utilitaires util = new Utilitaires();
        
        // Représente l'élément standard
        for( int i = 0; i < TAB_ZoneMessage.getRowCount(); i++ )
        {
			String organisme = (String) TAB_ZoneMessage.getValueAt( i, 0 );
			String adresse = (String) TAB_ZoneMessage.getValueAt( i, 1 );
			String message = (String) TAB_ZoneMessage.getValueAt( i, 2 );
	        // Each row gives one self-closing tag, e.g. <record organisme="A" adresse="B" msg="C"
	        // />; rows are concatenated with no separator or root element, and an empty table
	        // gives "".
	        returnValue.append( "<record " );
	        returnValue.append( "organisme=\"" + util.xmlFormat( organisme ) + "\" " );
	        returnValue.append( "adresse=\"" + util.xmlFormat( adresse ) + "\" " );
	        returnValue.append( "msg=\"" + util.xmlFormat( message ) + "\" " );
	        returnValue.append( " />" );
        }
        // Mise à jour du retour
        output = returnValue.toString();
	}
	
	/**
	 * Insertion des valeurs dans le tableau
	 */
	private void rafraichirTableau()
	{
		Vector<String> colonnes = new Vector<String>();
        // Flat vector of cells, three consecutive entries per record in column order.
        Vector datas = new Vector();

        // Construction des colonnes
        colonnes.addElement( "Organisme destinataire" );
        colonnes.addElement( "Adresse destinataire" );
        colonnes.addElement( "Message" );
        // Cycle des message
        for( int i = 0; i < lstElements.size(); i++ )
        {
        	Element record = lstElements.get( i );
        	// A missing attribute gives a null cell.
        	String organisme = record.getAttributeValue( "organisme" );
        	String adresse = record.getAttributeValue( "adresse" );
        	String msg = record.getAttributeValue( "msg" );
        	
        	datas.addElement( organisme );
        	datas.addElement( adresse );
        	datas.addElement( msg );
        }
        // Modele d'insertion
        DatasTableModel model = new DatasTableModel( datas, colonnes );
        // Replacing the model drops any edits that were not kept in lstElements.
        TAB_ZoneMessage.setModel( model );
	}
	
	/**
	 * PRISE EN COMPTE DE LA TOUCHE ECHAP
	 */
	@Override
	protected JRootPane createRootPane() 
	{
		// Escape anywhere in the window validates and hides the dialog, like the close button.
		JRootPane rootPane = new JRootPane();
		KeyStroke stroke = KeyStroke.getKeyStroke( "ESCAPE" );
		Action actionListener = new AbstractAction() 
		{
			@Override
			public void actionPerformed( ActionEvent actionEvent ) 
			{
            	// Formulation de la donnée de sortie et fermer
            	valider();
            	setVisible( false );
			}
		};
		InputMap inputMap = rootPane.getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW );
		inputMap.put( stroke, "ESCAPE" );
		rootPane.getActionMap().put( "ESCAPE", actionListener );

		return rootPane;
	}

}
