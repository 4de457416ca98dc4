/*
 * Shows a borderless, always-on-top busy window with an animated GIF in the centre, an info line
 * above it and an action caption in a band at the bottom. Callers drive it through showAction. It
 * takes one of the CONST_SHOW_* codes, updates both labels, sizes the margin panels and GIF area
 * through setBorder and swaps the GIF. Depending on the code, it then shows the frame, leaves its
 * visibility unchanged, or starts a background worker that disposes the frame after a delay. All
 * other methods work on the panels the constructor stores in fields. main is a demo that steps
 * through three states with three-second pauses.
 */
package fr.pelneno.gui.windowBuilder;

import fr.pelneno.gui.GifPanel;
import fr.pelneno.gui.GuiConfiguration;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.swing.border.LineBorder;

public class FRM_BusyFrame extends JFrame {
    
    /**
     * Reference to this frame, used by the anonymous SwingWorker bodies in showAction to dispose
     * the frame from the worker thread.
     */
    private FRM_BusyFrame monForm;
    private JPanel contentPane;

    private JLabel lblAction=null;
    private JLabel lblInfos=null;
    private GifPanel gifPanel=null;
    /**
     * Margin panels around the GIF (the north one also holds lblInfos); setBorder sizes them and
     * setModeTest colours them.
     */
    private JPanel npanel = null,spanel = null, lpanel = null, rpanel = null;

    /**
     * Display codes accepted by showAction. The values 11 to 14 have no constant, and a code
     * without a case in the switch only updates the labels.
     */
    public static final int 
        CONST_SHOW_CPS_READING_BUSY=0,
        CONST_SHOW_CPS_READING_OK=1,
        CONST_SHOW_CPS_READING_FAIL=2,
        CONST_SHOW_CPS_REQUEST_CODE=3,
        CONST_SHOW_VITALE_READING_BUSY=4,
        CONST_SHOW_VITALE_READING_OK=5,
        CONST_SHOW_VITALE_READING_FAIL=6,
        CONST_SHOW_VITALE_WAITING_VIRTUAL_CARD=7,
        CONST_SHOW_CERTIFICATION_BUSY=8,
        CONST_SHOW_CERTIFICATION_OK=9,
        CONST_SHOW_CERTIFICATION_FAIL=10,
        CONST_SHOW_TSV_BUSY=15
        ;


    /**
     * The first call shows the frame. The two later states never call setVisible themselves, so
     * they reuse the frame that is already visible. Interrupted sleeps are ignored.
     */
    public static void main(String[] args) {
        new GuiConfiguration();
        FRM_BusyFrame frame = new FRM_BusyFrame();
        frame.setVisible(true);
        frame.showAction(CONST_SHOW_CPS_READING_BUSY,"Lecture de la CPS en cours...");
        try{
            Thread.sleep(3000);
        }
        catch (Exception e)
        {}
        frame.showAction(CONST_SHOW_CPS_REQUEST_CODE,"Saisir le code de la CPS");
        try{
            Thread.sleep(3000);
        }
        catch (Exception e)
        {}
        frame.showAction(CONST_SHOW_VITALE_WAITING_VIRTUAL_CARD,"Choisir une carte vitale");
    }
        
    /**
     * Layout debugging aid that paints the four margin panels in distinct colours and makes them
     * opaque so their sizes can be seen. Passing false changes nothing, so the colours stay once
     * set.
     */
    public void setModeTest(boolean value){
        if (value)
        {
            lpanel.setBackground(Color.RED);
            rpanel.setBackground(Color.CYAN);
            npanel.setBackground(Color.BLUE);
            spanel.setBackground(Color.PINK);
            lpanel.setOpaque(true);
            rpanel.setOpaque(true);
            npanel.setOpaque(true);
            spanel.setOpaque(true); 
        }
    }
    
    /**
     * In BorderLayout only the height of the north and south panels and the width of the west and
     * east panels count; the 5 is a placeholder. The GIF area is FrameWidth wide and FrameHeight
     * minus marginTop tall, so setBorder(5,70,70,5,350,350) gives a 350 x 345 GIF area between
     * 70-pixel side margins.
     */
    private void setBorder(int marginTop,int marginLeft,int marginRight,int marginBottom,int FrameWidth,int FrameHeight){
        npanel.setPreferredSize(new Dimension (5,marginTop));
        spanel.setPreferredSize(new Dimension (5,marginBottom));
        lpanel.setPreferredSize(new Dimension (marginLeft,5));
        rpanel.setPreferredSize(new Dimension (marginRight,5));    
        gifPanel.setPreferredSize(new Dimension (FrameWidth,FrameHeight-marginTop));
        // pack recomputes the window size from the new preferred sizes, so centring has to come
        // after it.
        pack();
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the packed window; on a 1920-pixel-wide screen, a 500-pixel-wide window goes to
        // x = (1920 - 500) / 2 = 710.
        setLocation((screen.width-getSize().width)/2, (screen.height-getSize().height)/2);
    }
    
    /**
     * Shorthand with no info text, so the info line is cleared.
     */
    public void showAction(int animationShow,String actionLabel){
        showAction(animationShow,actionLabel,null);
    }
    
    /**
     * Labels are set first, then the switch picks margins and GIF for the code. Busy codes call
     * setVisible(true). OK and failure codes schedule dispose after 1 to 2.5 seconds without
     * showing the frame themselves. CONST_SHOW_CPS_REQUEST_CODE and
     * CONST_SHOW_VITALE_WAITING_VIRTUAL_CARD only change the picture and margins.
     */
    public void showAction(int animationShow,String actionLabel,String infosLabel){
        String imageFileName=null;
        if (lblAction!=null)
        {
            lblAction.setText(actionLabel);
        }
        // A null info text blanks the label, so text from an earlier call does not remain.
        if (infosLabel!=null)
        {
            lblInfos.setText(infosLabel);
        }
        else
        {
            lblInfos.setText("");
        }        

        switch (animationShow)
        {
            case CONST_SHOW_CPS_READING_BUSY :
                setBorder(5,70,70,5,350,350);
                imageFileName="loading-cps.gif";
                setImage(imageFileName);
                setVisible(true);
            break;
                                    
            case CONST_SHOW_CPS_READING_OK :
                setBorder(5,70,70,5,350,350);
                imageFileName="loading-cps-ok.gif";
                setImage(imageFileName);
                // Runs on a SwingWorker background thread: the OK image stays for 1.5 seconds,
                // then the frame is disposed. An interrupted sleep only shortens the wait, since
                // dispose still follows.
                SwingWorker sw = new SwingWorker() {  
                    @Override  
                    protected Object doInBackground() throws Exception {  
                        try{
                            Thread.sleep(1500);
                        } catch (Exception e) {}
                        monForm.dispose();
                        return null;  
                    }  
                };
                sw.execute();
                break;
                
             case CONST_SHOW_CPS_READING_FAIL :
                setBorder(5,70,70,5,350,350);
                imageFileName="loading-cps-failure.gif";
                setImage(imageFileName);
                // Same delayed dispose as the OK case, with a one-second pause for the failure
                // image.
                SwingWorker sw0 = new SwingWorker() {  
                    @Override  
                    protected Object doInBackground() throws Exception {  
                        try{
                            Thread.sleep(1000);
                        } catch (Exception e) {}
                        monForm.dispose();
                        return null;  
                    }  
                };
                sw0.execute();
                break;
                
            // Reuses the failure GIF and leaves the frame open, with its visibility unchanged.
            case CONST_SHOW_CPS_REQUEST_CODE:
                setBorder(5,70,70,5,350,350);
                imageFileName="loading-cps-failure.gif";
                setImage(imageFileName);
                break;

            case CONST_SHOW_VITALE_READING_BUSY :
                setBorder(5,70,70,5,350,350);
                imageFileName="loading-vitale.gif";
                setImage(imageFileName);
                setVisible(true);
                break;
                
             case CONST_SHOW_VITALE_READING_OK :
                setBorder(5,70,70,5,350,350);
                imageFileName="loading-vitale-ok.gif";
                setImage(imageFileName);
                SwingWorker sw1 = new SwingWorker() {  
                    @Override  
                    protected Object doInBackground() throws Exception {  
                        try{
                            Thread.sleep(1500);
                        } catch (Exception e) {}
                        monForm.dispose();
                        return null;  
                    }  
                };
                sw1.execute();
                break;
                
             case CONST_SHOW_VITALE_READING_FAIL :
                setBorder(5,70,70,5,350,350);
                imageFileName="loading-vitale-failure.gif";
                setImage(imageFileName);
                SwingWorker sw2 = new SwingWorker() {  
                    @Override  
                    protected Object doInBackground() throws Exception {  
                        try{
                            Thread.sleep(1000);
                        } catch (Exception e) {}
                        monForm.dispose();
                        return null;  
                    }  
                };
                sw2.execute();
                break;
                
            // Like the code-request case, it only swaps to the failure GIF and keeps the frame
            // open for the card choice.
            case CONST_SHOW_VITALE_WAITING_VIRTUAL_CARD:
                setBorder(5,70,70,5,350,350);
                imageFileName="loading-vitale-failure.gif";
                setImage(imageFileName);
                break;
                
            case CONST_SHOW_CERTIFICATION_BUSY :
                // Certification layout uses a 30-pixel top margin, a 110-pixel left margin and a
                // 350 x 220 GIF area (250 minus 30).
                setBorder(30,110,70,5,350,250);
                imageFileName="certification.gif";
                setImage(imageFileName);
                setVisible(true);
                break;
                
             case CONST_SHOW_CERTIFICATION_OK :
                setBorder(30,110,70,5,350,250);
                imageFileName="certification-ok.gif";
                setImage(imageFileName);
                // Certification results stay on screen for 2.5 seconds before the frame is
                // disposed.
                SwingWorker sw3 = new SwingWorker() {  
                    @Override  
                    protected Object doInBackground() throws Exception {  
                        try{
                            Thread.sleep(2500);
                        } catch (Exception e) {}
                        monForm.dispose();
                        return null;  
                    }  
                };
                sw3.execute();
                break;
                
             case CONST_SHOW_CERTIFICATION_FAIL :
                setBorder(30,110,70,5,350,250);
                imageFileName="certification-failure.gif";
                setImage(imageFileName);
                SwingWorker sw4 = new SwingWorker() {  
                    @Override  
                    protected Object doInBackground() throws Exception {  
                        try{
                            Thread.sleep(2500);
                        } catch (Exception e) {}
                        monForm.dispose();
                        return null;  
                    }  
                };
                sw4.execute();
                break;
                
            case CONST_SHOW_TSV_BUSY :
                // Web teleservice layout gives a 350 x 165 GIF area (200 minus the 35-pixel top
                // margin), with a 130-pixel left and a 20-pixel right margin.
                setBorder(35,130,20,5,350,200);
                imageFileName="webteleservice.gif";
                setImage(imageFileName);
                setVisible(true);
                break;
        }

    }
    
    /**
     * Forwards the GIF file name to GifPanel; the null check only matters before the constructor
     * has created gifPanel.
     */
    public void setImage(String imageFileName){
        if (gifPanel!=null)
        {
            gifPanel.setImage(imageFileName);
        }    
    }
    
    /**
     * Updates only the bottom caption, leaving image, margins and visibility untouched.
     */
    public void setAction(String actionValue){
        if (lblAction!=null)
        {
            lblAction.setText(actionValue);
        }
    }
    /**
     * Builds a white content pane with a rounded two-pixel border. Its centre panel holds the four
     * margin panels around the GIF, and a 70-pixel-high bottom band holds the action caption.
     */
    public FRM_BusyFrame() {

        monForm = this;
        setUndecorated(true);
        setAlwaysOnTop(true);
        setIconImage(Toolkit.getDefaultToolkit().getImage(FRM_CodePorteur.class.getResource("/img/jfse_48.png")));
        setTitle("Busy Frame");
        // Closing the frame through the window system exits the whole application, not just this
        // window.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Initial bounds only; the first setBorder call packs the frame and replaces this size.
        setBounds(100, 100, 554, 405);
        contentPane = new JPanel();
        contentPane.setBackground(Color.WHITE);
        contentPane.setBorder(new LineBorder(GuiConfiguration.FORECOLOR_STRONG, 2, true));
        contentPane.setLayout(new BorderLayout(0, 0));
        setContentPane(contentPane);
        
        JPanel mainpanel = new JPanel();
        mainpanel.setOpaque(false);
        contentPane.add(mainpanel, BorderLayout.CENTER);
        mainpanel.setLayout(new BorderLayout(0, 0));

        spanel = new JPanel();
        spanel.setOpaque(false);
        mainpanel.add(spanel, BorderLayout.SOUTH);
        
        npanel = new JPanel();
        npanel.setOpaque(false);
        mainpanel.add(npanel, BorderLayout.NORTH);
        lblInfos = new JLabel("");
        lblInfos.setFont(GuiConfiguration.MAINFONT_14B);
        lblInfos.setForeground(GuiConfiguration.FORECOLOR_STRONG);
        npanel.add(lblInfos);
        
        lpanel = new JPanel();
        lpanel.setBackground(Color.WHITE);
        mainpanel.add(lpanel, BorderLayout.WEST);
        lpanel.setOpaque(false);        
        // Initial 102-pixel side margins, replaced by setBorder on every code that has a case in
        // showAction.
        lpanel.setPreferredSize(new Dimension(102,10));
        rpanel = new JPanel();
        rpanel.setBackground(Color.WHITE);
        mainpanel.add(rpanel, BorderLayout.EAST);
        rpanel.setOpaque(false);        
        rpanel.setPreferredSize(new Dimension(102,10));
        
        // Created with no image; showAction supplies one through setImage.
        gifPanel = new GifPanel(null);
        mainpanel.add(gifPanel, BorderLayout.CENTER);
        gifPanel.setBackground(Color.WHITE);
        gifPanel.setPreferredSize(new Dimension(350, 350));

        JPanel panel_1 = new JPanel();
        FlowLayout flowLayout = (FlowLayout) panel_1.getLayout();
        flowLayout.setVgap(20);
        panel_1.setBackground(GuiConfiguration.BACKCOLOR_LIGHT);
        panel_1.setPreferredSize(new Dimension(100, 70));
        contentPane.add(panel_1, BorderLayout.SOUTH);
        lblAction = new JLabel("[Action en cours]");
        lblAction.setFont(GuiConfiguration.MAINFONT_18);
        lblAction.setForeground(GuiConfiguration.FORECOLOR_STRONG);
        panel_1.add(lblAction);
        
        // Centres using the 554 x 405 size from setBounds, since the frame has not been packed
        // yet.
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((screen.width-getSize().width)/2, (screen.height-getSize().height)/2);
    }
}
