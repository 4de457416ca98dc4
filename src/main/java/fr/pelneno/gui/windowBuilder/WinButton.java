/*
 * Draws a flat button as a coloured panel with one centred label, colouring it for hover, press
 * and release from GuiConfiguration according to one of two styles. The label holds the colour
 * listeners, and addMouseListener is redirected to it, so callers' click handlers receive the same
 * events. setEnabled disables both panel and label, and every colour handler checks isEnabled
 * first, so a disabled button keeps its current colour.
 */
package fr.pelneno.gui.windowBuilder;

import fr.pelneno.gui.GuiConfiguration;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class WinButton extends JPanel 
{
    /**
     * Fills the panel centre, carries the text and receives every mouse listener.
     */
    JLabel lblButton = null;
    
    /**
     * Const - Style par defaut
     */
    public static final int CONST_STYLE_DEFAULT = 0;
    /**
     * Const - Style annulation
     */
    public static final int CONST_STYLE_CANCEL = 1;
    /**
     * setStyle maps any value other than CONST_STYLE_CANCEL back to CONST_STYLE_DEFAULT, so the
     * listeners below only ever see these two constants.
     */
    private int style = CONST_STYLE_DEFAULT; // style

    /**
     * Retourner le bon listener afin de gerer le programmeMouseClicked hors du principe de la jpanel
     */
    @Override
    public void addMouseListener( MouseListener mouseListener ) 
    {
        // Listeners go to the label, not the panel, so clicks on the 1-pixel border reach none of
        // them.
        lblButton.addMouseListener( mouseListener );
    }
    
    @Override
    public void setEnabled( boolean enabled ) 
    {
        // The panel state feeds the isEnabled checks in the colour handlers; the label state greys
        // out the text.
        super.setEnabled( enabled );
        lblButton.setEnabled( enabled );
    }

    /**
     * Construction d'un bouton win style
     * @param value valeur du lebelle
     * @param style style du bouton
     */
    public WinButton( String value, int style ) 
    {
        // The new instance is discarded; the call simply runs before the static GuiConfiguration
        // fields are read below.
        new GuiConfiguration();
        
        // Bordure et dimensions du bouton
        setBorder( new LineBorder( GuiConfiguration.BACKCOLOR_STRONG, 1, true ) );
        setSize( new Dimension( 150, 30 ) );
        // Both sizes are 150 by 30, so the button keeps that size with or without a layout
        // manager.
        setPreferredSize( new Dimension( 150, 30 ) );
        setOpaque( true );
        setBackground( GuiConfiguration.BACKCOLOR_STRONG );
        setLayout( new BorderLayout( 0, 0 ) );

        lblButton = new JLabel( value );
        lblButton.setFont( GuiConfiguration.MAINFONT_13 );
        lblButton.addMouseListener( new MouseAdapter() 
        {
            @Override
            public void mouseExited( MouseEvent e ) 
            {
                // isEnabled here is the panel's, as MouseAdapter has no such method.
                if( isEnabled() )
                {
                    setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
                    switch( WinButton.this.style )
                    {
                        case CONST_STYLE_CANCEL:
                            // Leaving restores the same base colour that setStyle applies, so the
                            // colours stay in step.
                            setBackground( GuiConfiguration.BACKCOLOR_DISABLE );
                            break;
                        default:
                            setBackground( GuiConfiguration.BACKCOLOR_STRONG );
                            break;
                    }
                }
            }
            
            @Override
            public void mousePressed( MouseEvent e ) 
            {
                if( isEnabled() )
                {
                    setCursor( new Cursor( Cursor.HAND_CURSOR ) );
                    switch( WinButton.this.style )
                    {
                        case CONST_STYLE_CANCEL:
                            setBackground( new Color( 168, 168, 168 ) );
                            setBackground( GuiConfiguration.BACKCOLOR_DISABLE_CLICK );
                            break;
                        default:
                            setBackground( GuiConfiguration.BACKCOLOR_CLICK );
                            break;
                    }
                }
            }
            
            @Override
            public void mouseReleased( MouseEvent e ) 
            {
                if( isEnabled() )
                {
                    // Release restores the base colour but not the cursor, which mouseMoved or
                    // mouseExited set next.
                    switch( WinButton.this.style )
                    {
                        case CONST_STYLE_CANCEL:
                            setBackground( GuiConfiguration.BACKCOLOR_DISABLE );
                            break;
                        default:
                            setBackground( GuiConfiguration.BACKCOLOR_STRONG );
                            break;            
                    }
                }
            }
        });
    
        // The hover colour is applied on every move, not on entry, so it also comes back after a
        // release as soon as the pointer moves.
        lblButton.addMouseMotionListener( new MouseMotionAdapter() 
        {
            @Override
            public void mouseMoved( MouseEvent e ) 
            {
                if( isEnabled() )
                {
                    setCursor( new Cursor( Cursor.HAND_CURSOR ) );
                    switch( WinButton.this.style )
                    {
                        case CONST_STYLE_CANCEL:
                            setBackground( GuiConfiguration.BACKCOLOR_DISABLE_OVER );
                            break;
                        default:
                            setBackground( GuiConfiguration.BACKCOLOR_OVER );
                            break;        
                    }
                }
            }
        });

        // setStyle at the end of the constructor overrides this white foreground.
        lblButton.setForeground( Color.WHITE );
        lblButton.setHorizontalAlignment( SwingConstants.CENTER );
        add( lblButton, BorderLayout.CENTER );
        // Runs last because it needs lblButton to exist.
        setStyle( style );
    }
    
    /**
     * Gerer le style du bouton
     * @param value CONST_STYLE_DEFAULT ou CONST_STYLE_CANCEL
     */
    public void setStyle( int value )
    {
        style = value;
        
        // Same discarded instance as in the constructor, created before the static colours are
        // read.
        new GuiConfiguration();
        switch( value )
        {
            case CONST_STYLE_CANCEL:
                setBackground( GuiConfiguration.BACKCOLOR_DISABLE );
                lblButton.setForeground( GuiConfiguration.FORECOLOR_STRONG );
                break;
            default:
                setBackground( GuiConfiguration.BACKCOLOR_STRONG );
                lblButton.setForeground( GuiConfiguration.FORECOLOR_LIGHT );
                style = CONST_STYLE_DEFAULT;
                break;
        }
    }
    
    /**
     * Gerer le lebelle du bouton
     * @param value nouveau lebelle
     */
    public void setText( String value ) 
    {
        // Only the text changes; the size stays 150 by 30.
        lblButton.setText( value );
    }
}
