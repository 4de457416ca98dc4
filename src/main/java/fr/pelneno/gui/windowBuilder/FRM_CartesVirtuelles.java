/*
 * Modal dialog that lets the user pick a virtual card from a list read from cartesVirtuelles.xml.
 * loadCVFromXml groups the card entries by their type attribute in mapVCard. initTabAndCbo then
 * builds the table and fills the type combo with the sorted type keys, and the combo's listener
 * refills the table through refreshTab whenever a type is selected. OK, Enter or a double-click
 * stores the selected card's number with an .IN suffix; Annuler, Escape or closing the window
 * stores null, and both then hide the dialog. initialize() has to run after construction and
 * before the dialog is shown, and callers read the result with getSelectedVCard once setVisible
 * returns.
 */
package fr.pelneno.gui.windowBuilder;

import e.gui.ETable;

import fr.pelneno.dataModels.CarteVirtuelle;
import fr.pelneno.dataModels.DatasTableModel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class FRM_CartesVirtuelles extends JDialog {

    public final static Logger logger = LogManager.getLogger(FRM_CartesVirtuelles.class);
    
    private final JPanel contentPanel = new JPanel();
    private ETable     tabCV;

    private JComboBox CBO_TypeVCard;
    private JScrollPane scrollPane;
    /**
     * Card lists keyed by type attribute, filled by loadCVFromXml; refreshTab sorts these lists in
     * place.
     */
    private Map<String, List<CarteVirtuelle>> mapVCard = new HashMap<String, List<CarteVirtuelle>>();
    /**
     * Selection result: the file number plus .IN after OK, null after cancel or before any choice.
     */
    private String card = null;
    private JTable table;

    public String getSelectedVCard() {
        return card;
    }

    /**
     * Reads the XML before building the combo, because the combo items come from mapVCard's keys.
     * Calling it again appends the same types and cards a second time.
     */
    public void initialize() {
        loadCVFromXml("cartesVirtuelles.xml");
        initTabAndCbo();
    }

    /**
     * Shared by the Annuler button, Escape and the window-close handler. Hiding the dialog lets
     * the caller's blocking setVisible call return.
     */
    private void cancelButtonAction()
    {
        card = null;
        setVisible(false);      
    }

    /**
     * Requires a selected row; otherwise an information message is shown and the dialog stays
     * open. For example, a selected row whose first column holds 0102 yields 0102.IN.
     */
    private void okButtonAction()
    {
        if (tabCV.getSelectedRow()>-1)
        {
            card = (String)tabCV.getValueAt(tabCV.getSelectedRow(), 0) + ".IN";
            setVisible(false); 
        }
        else
        {
            JOptionPane.showMessageDialog(this, "Vous n'avez pas sélectionné une carte virtuelle ! ","Informations",JOptionPane.INFORMATION_MESSAGE);
        }
    }


    private void initTabAndCbo()
    {
        // The table is created here rather than in the constructor, so okButtonAction and
        // refreshTab depend on initialize having run.
        tabCV = new ETable();
        scrollPane.setViewportView(tabCV);
        
        Vector<String> donnees = new Vector<String>();
        Vector<String> colonnes = new Vector<String>();
        colonnes.addElement("Numéro");
        colonnes.addElement("Libellé");
        colonnes.addElement("Type");
        // Starts empty; rows come from refreshTab.
        DatasTableModel model = new DatasTableModel(donnees,colonnes);
        tabCV.setModel(model);
        
        tabCV.getTableHeader().setReorderingAllowed(false); 
        tabCV.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        // The number column is fixed at 120 pixels and centred.
        TableColumn col0 = tabCV.getColumnModel().getColumn(0);
        col0.setCellRenderer(renderer);
        col0.setMinWidth(120);
        col0.setMaxWidth(120);
        col0.setPreferredWidth(120);
        // The Type column is hidden by pinning its width to zero; its value stays in the model.
        TableColumn col2 = tabCV.getColumnModel().getColumn(2);
        col2.setMinWidth(0);
        col2.setMaxWidth(0);
        col2.setPreferredWidth(0);

        // HashMap keys have no order, so they are copied and sorted before filling the combo.
        // Adding the first item to the empty combo selects it and fires its action listener, so
        // the table shows the alphabetically first type right away.
        Set<String> keySet = mapVCard.keySet();
        List<String> keyList = new ArrayList<String>(keySet);
        Collections.sort(keyList);

        for (int i=0;i<keyList.size();i++)
        {
            String key = (String)keyList.get(i);
            CBO_TypeVCard.addItem(key);
        }
        
        // A double-click on a row acts like OK; the first click has already selected the row, so
        // okButtonAction sees it.
        tabCV.addMouseListener(new MouseAdapter(){
        @Override
        public void mouseReleased(MouseEvent arg0)
            {
                if (arg0.getClickCount()==2){
                    okButtonAction();
                }
            }
        });     
    }
        
    /**
     * JDialog's constructor calls this to build its root pane, so Escape triggers cancel anywhere
     * in the window, whichever component has focus.
     */
    protected JRootPane createRootPane() {
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        Action actionListener = new AbstractAction() {
            public void actionPerformed(ActionEvent actionEvent) {
                cancelButtonAction();
            }
        };
        InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        inputMap.put(stroke, "ESCAPE");
        rootPane.getActionMap().put("ESCAPE", actionListener);
        return rootPane;
    }    
    /**
     * Clears the model, then collects the cards of one type, or of every type when typeCard is
     * null or ALL (case-insensitive). All collected cards go to a single addRow call as one flat
     * vector of number, label and type triples.
     */
    private void refreshTab(String typeCard)
    {
        
        DatasTableModel model = (DatasTableModel) tabCV.getModel();
        model.removeAllRow();
             
        List<CarteVirtuelle> lstCartes = new ArrayList<CarteVirtuelle>();
        if (typeCard == null || typeCard.equalsIgnoreCase("ALL"))
        {
            // In the all-types branch each list is sorted, but the types themselves follow HashMap
            // iteration order.
            Set<String> keySet = mapVCard.keySet();
            Iterator<String> itKeySet = keySet.iterator();
            while (itKeySet.hasNext())
            {
                String key = (String)itKeySet.next();
                List<CarteVirtuelle> lstCardType = (List<CarteVirtuelle>)mapVCard.get(key);
                Collections.sort(lstCardType);
                for (int i=0;i<lstCardType.size();i++)
                {                   
                    lstCartes.add((CarteVirtuelle) lstCardType.get(i));
                }
            }
        }
        else
        {
            // Sorts the map's own list in place, using CarteVirtuelle's natural order.
            lstCartes = (List) mapVCard.get(typeCard);
            Collections.sort(lstCartes);
        }
        
        if (lstCartes!=null)
        {
            Vector donnees = new Vector();
            for (int i=0;i<lstCartes.size();i++)
            {                
                CarteVirtuelle card = (CarteVirtuelle)lstCartes.get(i);
                String cardName = card.getName();
                // A card with an empty name is shown as CARTE followed by its file value.
                if (cardName.length()==0)
                {
                    cardName = "CARTE "+ card.getFile();
                }
                donnees.addElement(card.getFile());
                donnees.addElement(cardName);
                donnees.addElement(card.getType());  
            }
            model.addRow(donnees);
        }
    }

    /**
     * Resolves the file name against the working directory. Each vcard child of the root becomes a
     * CarteVirtuelle in the list for its type, and that list is created the first time the type
     * appears. A missing file is logged as a warning. A parse or other error is logged, and the
     * map keeps only the entries added before it.
     */
    private void loadCVFromXml(String fileName){
        try {
            File fic = new File(fileName);
            if (fic.exists())
            {
                SAXBuilder builder = new SAXBuilder();
                // external entities are never resolved
                builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                Document doc = builder.build(fic);
                List<Element> lstVCard = doc.getRootElement().getChildren("vcard");
                
                for (int i=0; i<lstVCard.size(); i++){
                    Element eltVCard = lstVCard.get(i);
                    String typeCard = eltVCard.getAttributeValue("type"); 
                    String fileCard = eltVCard.getAttributeValue("file"); 
                    String nameCard = eltVCard.getAttributeValue("name"); 
                    List<CarteVirtuelle> lstCartesVirtuelles = mapVCard.get(typeCard);
                    if (lstCartesVirtuelles  == null){
                        lstCartesVirtuelles  = new ArrayList<CarteVirtuelle>();
                        mapVCard.put(typeCard, lstCartesVirtuelles );
                    }
                    lstCartesVirtuelles .add(new CarteVirtuelle(typeCard,fileCard,nameCard));
                }
            }else{
                logger.warn("Fichier " + fileName + " non trouvé ! Impossible de charger la liste des cartes virtuelles !");
            }
        }catch (Exception e){
            logger.error("Impossible de charger la liste des cartes virtuelles", e);
        }  
    }
  
    
    /**
     * Lays out the type combo at the top, the scrolling area for the table in the centre and the
     * OK/Annuler buttons at the bottom; the table itself is added by initialize.
     */
    public FRM_CartesVirtuelles() {
        setIconImage(Toolkit.getDefaultToolkit().getImage(FRM_CartesVirtuelles.class.getResource("/img/ico_48_cv.png")));
        setType(Window.Type.POPUP);
        setModalityType(Dialog.ModalityType.TOOLKIT_MODAL);
        // Together with DO_NOTHING_ON_CLOSE below, the close box runs cancelButtonAction instead
        // of the default close.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e)
            {
                cancelButtonAction();
            }
        });
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setAlwaysOnTop(true);
        // setModal(true) sets the default application-modal type in place of the toolkit modality
        // above. Being modal, setVisible(true) blocks the caller until the dialog is hidden.
        setModal(true);
        setTitle("Cartes virtuelles");
        setBounds(100, 100, 416, 670);
        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        contentPanel.setLayout(new BorderLayout(0, 0));
        
        scrollPane = new JScrollPane();
        contentPanel.add(scrollPane, BorderLayout.CENTER);

        JPanel panel = new JPanel();
        FlowLayout flowLayout = (FlowLayout) panel.getLayout();
        flowLayout.setAlignment(FlowLayout.LEFT);
        flowLayout.setVgap(10);
        panel.setPreferredSize(new Dimension(0, 40));
        panel.setSize(new Dimension(0, 40));
        contentPanel.add(panel, BorderLayout.NORTH);
        
        JLabel lblNewLabel = new JLabel("Type de cartes virtuelles :");
        panel.add(lblNewLabel);
        
        CBO_TypeVCard = new JComboBox();
        CBO_TypeVCard.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0)
            {
                // Skips events with no selection, which would pass null to refreshTab and list
                // every type.
                if (CBO_TypeVCard.getSelectedIndex()>-1)
                {
                    refreshTab((String)CBO_TypeVCard.getSelectedItem());
                }
            }
        });
        panel.add(CBO_TypeVCard);
        {
            JPanel buttonPane = new JPanel();
            buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
            getContentPane().add(buttonPane, BorderLayout.SOUTH);
            {
                JButton okButton = new JButton("OK");
                okButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        okButtonAction();
                    }
                });
                okButton.setActionCommand("OK");
                buttonPane.add(okButton);
                // Enter triggers OK.
                getRootPane().setDefaultButton(okButton);
            }
            {
                JButton cancelButton = new JButton("Annuler");
                cancelButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        cancelButtonAction();
                    }
                });
                cancelButton.setActionCommand("Cancel");
                buttonPane.add(cancelButton);
            }
        }
    }
}
