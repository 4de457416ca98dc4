/*
 * Shows a small undecorated, always-on-top frame with an icon, a bold title banner and a progress
 * bar, centred on screen under a wait cursor. The constructor builds the layout and starts the bar
 * in indeterminate mode. Callers then switch the mode, set the maximum and push values, change the
 * banner text or icon, and hide the frame with closeForm. Hiding does not dispose the frame, so
 * one instance can be shown again after resetProgressBar.
 */
package fr.pelneno.gui.windowBuilder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class FRM_ProgressBar extends JFrame 
{
    /**
     * Content pane
     */
	private JPanel contentPane;
        /**
         * Jprogressbar
         */
	private JProgressBar progressBar;
        /**
         * Icone
         */
	private JLabel LBL_Ico;
        /**
         * Label
         */
	private JLabel LBL_Title;
	
	/**
	 * Positionne une valeur
	 * @param valeur valeur à positionner
	 */
        public void setProgressBarValue( int valeur )
        {
        	// Values above the current maximum are dropped rather than clamped, so the bar keeps
        	// its old value; with the default maximum of 100, a call with 120 changes nothing.
        	// Call setProgressBarMaxValue before pushing larger values.
        	if( valeur <= progressBar.getMaximum() )
        		progressBar.setValue( valeur );
        }
        
        /**
         * Positionne la valeur X de final
         * @param valeur valeur à positionner
         */
        public void setProgressBarMaxValue( int valeur )
        {
        	// The bar's model keeps the value inside the range, so lowering the maximum below the
        	// current value also pulls the value down to it.
        	progressBar.setMaximum( valeur );
        }
        
        /**
         * Reset la Progress bar
         */
        public void resetProgressBar()
        {
            // Only the value goes back to 0; the maximum and the indeterminate mode stay as they
            // are.
            setProgressBarValue( 0 );
        }
        
        /**
         * Fermer la form
         */
        public void closeForm()
        {
            // Hidden, not disposed, so the same frame can be made visible again.
            setVisible( false );
        }
        
        /**
         * Positionne le titre de la zone d'informations
         * @param value noueau titre
         */
        public void setInfos( String value )
        {
            // The label's preferred width is fixed at 280, so longer text is cut short by the
            // label rather than widening the frame.
            LBL_Title.setText( value );
        }
        
        /**
         * Positionne la bonne icone
         * @param type type d'icone
         */
        public void setIco( int type )
        {
            // Each listed type loads one fixed image from the classpath; any other value leaves
            // the current icon unchanged.
            switch( type )
            {
                case 0:
                    LBL_Ico.setIcon( new ImageIcon( this.getClass().getResource("/img/ico_48_cle.png" ) ) );
                    break;
                case 1:
                    LBL_Ico.setIcon( new ImageIcon( this.getClass().getResource("/img/ico_48_cps.png" ) ) );
                    break;
                case 2:
                    LBL_Ico.setIcon( new ImageIcon( this.getClass().getResource("/img/ico_48_cv.png" ) ) );
                    break;
                case 3:
                    LBL_Ico.setIcon( new ImageIcon( this.getClass().getResource("/img/ico_48_lecteur.png" ) ) );
                    break;
                case 4:
                    LBL_Ico.setIcon( new ImageIcon( this.getClass().getResource("/img/ico_48_install.png" ) ) );
                    break;
            }
        }
        
        /**
         * Mode Indéterminé
         * @param value true pour activer
         */
        public void setIndeterminatedMode( boolean value )
        {
            // While indeterminate, the bar animates and does not show the value set through
            // setProgressBarValue.
            progressBar.setIndeterminate( value );
        }
        
	/**
	 * Create the frame.
	 */
	public FRM_ProgressBar()
        {
    		setTitle( "Informations" );
    		setAlwaysOnTop( true );
    		setResizable( false );
    		setIconImage( Toolkit.getDefaultToolkit().getImage( FRM_ProgressBar.class.getResource( "/img/connexion.png" ) ) );
    		// These bounds give the 360 by 60 size that the centring step at the end relies on,
    		// since the frame is never packed.
    		setBounds( 100, 100, 360, 60 );
    		
    		contentPane = new JPanel();
    		contentPane.setBorder( new EmptyBorder( 5, 5, 5, 5 ) );
    		contentPane.setLayout( new BorderLayout( 0, 0 ) );
    		// This border replaces the EmptyBorder set two lines above, because only the last
    		// setBorder call takes effect.
    		contentPane.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createMatteBorder( 1, 1, 1, 1, Color.gray ), BorderFactory.createMatteBorder( 1, 1, 1, 1, Color.lightGray ) ) );
    		setContentPane( contentPane );
    		
    		LBL_Ico = new JLabel( "New label" );
    		LBL_Ico.setBackground( Color.WHITE );
    		LBL_Ico.setOpaque( true );
    		LBL_Ico.setPreferredSize( new Dimension( 56, 48 ) );
    		LBL_Ico.setHorizontalAlignment( SwingConstants.RIGHT );
    		LBL_Ico.setIcon( new ImageIcon( this.getClass().getResource( "/img/ico_48_cle.png" ) ) );
    		// The placeholder text passed to the constructor is cleared here, leaving only the
    		// icon.
    		LBL_Ico.setText( "" );
    		contentPane.add( LBL_Ico, BorderLayout.WEST );
    		
    		JPanel jContentPane = new JPanel();
    		contentPane.add( jContentPane, BorderLayout.CENTER );
    		jContentPane.setLayout( new BorderLayout( 0, 0 ) );
    		
    		JPanel jPanel = new JPanel();
    		jPanel.setPreferredSize( new Dimension( 132, 26 ) );
    		jPanel.setBackground( Color.white );
    		jContentPane.add( jPanel, BorderLayout.NORTH );
    		
    		LBL_Title = new JLabel( "Accès au lecteur Sesam vitale en cours..." );
    		// Builds a bold font with the same font name and size as the label's default.
    		LBL_Title.setFont( new Font( LBL_Title.getFont().getFontName(), Font.BOLD, LBL_Title.getFont().getSize() ) );
    		LBL_Title.setPreferredSize( new Dimension( 280, 20 ) );
    		LBL_Title.setHorizontalAlignment( SwingConstants.CENTER );
    		LBL_Title.setBackground( new Color( 128, 0, 0 ) );
    		LBL_Title.setForeground( Color.white );
    		LBL_Title.setOpaque( true );
    		jPanel.add( LBL_Title );
    		
    		JPanel jPanel1 = new JPanel();
    		jPanel1.setBackground( Color.white );
    		jContentPane.add( jPanel1 );
    		
    		progressBar = new JProgressBar();
    		progressBar.setString( "0%" );
    		progressBar.setOrientation( SwingConstants.HORIZONTAL );
    		progressBar.setPreferredSize( new Dimension( 280, 21 ) );
    		// With string painting off, the "0%" text set above is not drawn.
    		progressBar.setStringPainted( false );
    		// The bar starts indeterminate until setIndeterminatedMode(false) is called.
    		progressBar.setIndeterminate( true );
    		jPanel1.add( progressBar );
    		
            // This is allowed here only because the frame has not been made displayable yet;
            // calling it after the frame is shown throws.
            setUndecorated( true );
            
    		// Position au centre de l'écran
    		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    		// Uses the 360 by 60 size from setBounds; on a 1920 by 1080 screen, x = (1920 - 360) /
    		// 2 = 780 and y = (1080 - 60) / 2 = 510.
    		setLocation( ( ( screen.width - getSize().width ) / 2 ), ( ( screen.height - getSize().height ) / 2 ) );
    		setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
        }

}
