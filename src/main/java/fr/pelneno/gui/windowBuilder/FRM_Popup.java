package fr.pelneno.gui.windowBuilder;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.jdom.Element;

/**
 * Undecorated, zero-size dialog that serves only as the always-on-top owner of a JOptionPane; the
 * whole exchange runs inside the constructor.
 */
public class FRM_Popup extends JDialog 
{
    private final JPanel contentPanel = new JPanel();
    
    /**
     * Const - Popup d'informations
     */
    public static final int CONST_POPUP_DIALOG = 0;
    
    /**
     * Const - Popup de question
     */
    public static final int CONST_CONFIRM_DIALOG = 1;

    /**
     * Valeur de retour lorsqu'il y'a eut validation ( 0 - oui / 1 - non / -1 - fermée )
     */
    private int returnValue = 1;
    
    /**
     * Retour la par du client
     * @return 0 - oui / 1 - non / -1 - fermée
     */
    public int getReturnValue() 
    {
        // Stays 1 (no) for an information popup, since only the confirm path assigns it.
        return returnValue;
    }

    /**
     * Affiche l'invite
     * @param buffer paramètres
     */
    private void showConfirmDialog( Element buffer )
    {
            String titre = "Question";
            String libelle = "";
        
            // Lecture des informations
            try { titre = buffer.getChild( "titre" ).getValue(); } catch( Exception e ) {}
            // A null buffer or a missing child leaves the default value, because any exception is
            // swallowed.
            try { libelle = buffer.getChild( "libelle" ).getValue(); } catch( Exception e ) {}
            
            // Boite de message
            returnValue = JOptionPane.showConfirmDialog( this, libelle, titre, JOptionPane.YES_NO_OPTION );
            
            // Hides the invisible owner once the user has answered; the dialog is not disposed
            // here.
            setVisible( false );
    }
    
    /**
     * Construction d'une popup d'informations
     * @param buffer paramètres
     */
    private void showPopupDialog( Element buffer )
    {
            String titre = "Informations";
            String libelle = "";
        
            // Lecture des informations
            try { titre = buffer.getChild( "titre" ).getValue(); } catch( Exception e ) {}
            try { libelle = buffer.getChild( "libelle" ).getValue(); } catch( Exception e ) {}
            
            // Boite de message
            JOptionPane.showMessageDialog( this, libelle, titre, JOptionPane.INFORMATION_MESSAGE );
            
            setVisible( false );
    }
    
    /**
     * Construction de la popup
     * @param typePopup type de popup (CONST_POPUP_DIALOG / CONST_CONFIRM_DIALOG )
     * @param buffer paramètres de la popup
     */
    public FRM_Popup( int typePopup, Element buffer ) 
    {                
        // Paramètres de la form
        setUndecorated( true );
        // Zero bounds keep the owner unseen while still giving the option pane a parent to centre
        // on.
        setBounds( 0, 0, 0, 0 );
        getContentPane().setLayout( new BorderLayout() );
        contentPanel.setLayout( new FlowLayout() );
        contentPanel.setBorder( new EmptyBorder( 5, 5, 5, 5 ) );
        getContentPane().add( contentPanel, BorderLayout.CENTER );
        setLocationRelativeTo( null );
        toFront();
        setAlwaysOnTop( true );
        // Shown before the option pane so that the pane has a displayed, always-on-top owner.
        setVisible( true );

        switch( typePopup )
        {
            case CONST_CONFIRM_DIALOG:
                showConfirmDialog( buffer );
                break;
            // Any type other than CONST_CONFIRM_DIALOG falls back to an information popup.
            default:
                showPopupDialog( buffer );
                break;
        }
    }
}
