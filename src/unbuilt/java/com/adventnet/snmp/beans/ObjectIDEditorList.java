/*
 * Property editor whose value is an array of numeric object identifiers, built up in a list beside
 * the shared MIB tree. ADD appends the tree's selected node, and DELETE removes the selected list
 * entry. OK snapshots the list and stores its numeric entries as the value, while CANCEL restores
 * the last snapshot. The list model and the numeric vector are instance fields, so a reopened
 * window shows the entries left by the previous session. When a helper is registered, the whole
 * window is replaced by the helper's component.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.ui.MibTreeComponent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyEditorSupport;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ObjectIDEditorList extends PropertyEditorSupport {
    /**
     * Static and shared by every instance; when set, getCustomEditor delegates to it instead of
     * building the list window.
     */
    private static ObjectIDHelper objidHelper = null;

    //
    //Reference to Tree Component
    //
    static MibTreeComponent treeComp = null;
    //
    //Main panel
    //
    JPanel browserPanel = null;
    /**
     * Display strings shown in the list. Every add, delete and restore changes this model and oid
     * at the same index, keeping the two aligned.
     */
    DefaultListModel listmodel = null;
    Vector oid = null;//holds  oids
    Vector strtemp = null;//holds the displayed list entries
    /**
     * strtemp and numtemp hold the snapshot taken at the last OK. Both stay null until the first
     * OK, so a CANCEL before that empties the list.
     */
    Vector numtemp = null;//holds the numeric oids
    //This method constructs the JPanel to attach to the frame window
    JPanel getBrowserPanel() {
        browserPanel = null;
        browserPanel = new BrowserPanel(this);
        return browserPanel;
    }
    
    //
    //Custom editor
    // 
    public Component getCustomEditor() {
        if (objidHelper == null) {
            JComponent browserPanel = getBrowserPanel();
            browserPanel.setPreferredSize(new Dimension(700,300));
            //
            // controlpan : shall consist of OK CANCEL buttons
            //
            JPanel controlpan = new JPanel();
            JPanel addpan = new JPanel();//ADD DEL

            GridBagLayout gridbag = new GridBagLayout();
            GridBagConstraints c = new GridBagConstraints();
            addpan.setLayout(gridbag);
            
            //
            //add, delete and list go into the addpan with gridbaglayout
            //
            final AbstractButton addbutton = new JButton("ADD");
            addbutton.setActionCommand("add");
            final JButton delbutton = new JButton("DELETE");
            delbutton.setActionCommand("del");
            // Starts disabled because nothing is selected yet; the selection listener enables it.
            delbutton.setEnabled(false);
            //
            //ok and Cancel buttons
            //
            AbstractButton okbutton = new JButton("   OK   ");
            okbutton.setActionCommand("ok");
            AbstractButton cancelbutton = new JButton("CANCEL");
            cancelbutton.setActionCommand("cancel");
            
            // Created only on the first call, so entries survive closing and reopening the window
            // on the same editor.
            if (oid == null) 
                oid = new Vector();
            
            if (listmodel == null)
                listmodel = new DefaultListModel();
            
            final JList list = new JList(listmodel);
            
            JScrollPane scrollPane = new JScrollPane(list,
                JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            
            controlpan.add(okbutton);
            controlpan.add(cancelbutton);
            // The list spans two grid rows, and its weight of 1 against the buttons' 0.15 gives it
            // most of the extra width.
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1;
            c.gridx = 0;
            c.gridy = 0;
            c.gridheight = 2;
            c.insets = new Insets(3,5,3,5);
            gridbag.setConstraints(scrollPane, c);
            addpan.add(scrollPane);
            
            c.insets = new Insets (4,5,0,5);
            c.fill = GridBagConstraints.HORIZONTAL;
            c.gridheight = 1;
            c.weightx = 0.15;
            c.gridx = 1;
            c.gridy = 0;
            gridbag.setConstraints(addbutton, c);
            addpan.add(addbutton);
            
            c.insets = new Insets (2,5,0,5);
            c.gridx = 1;
            c.gridy = 1;
            gridbag.setConstraints(delbutton, c);
            addpan.add(delbutton);
            
            addpan.setBorder(BorderFactory.createLoweredBevelBorder());
            addpan.setPreferredSize(new Dimension(700,100));
            
            JPanel controlPane = new JPanel();
            controlPane.setLayout(new BorderLayout());
            controlPane.add(addpan, BorderLayout.NORTH);
            controlPane.add(controlpan, BorderLayout.SOUTH);
            
            final JFrame frame = new JFrame("MibBrowser");
            BorderLayout layout = new BorderLayout();
            frame.getContentPane().setLayout(layout);
            frame.getContentPane().add(browserPanel, BorderLayout.CENTER);
            frame.getContentPane().add(controlPane, BorderLayout.SOUTH);
            //
            // Listen to ADD, DELETE, OK and CANCEL events.
            //
            ActionListener listener = new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        if (ae.getActionCommand().equals("add")) {
                            // Each ADD appends one entry to both stores: the numeric form goes
                            // into oid, and a readable form goes into the list.
                            String str = treeComp.getNumericObjectID();//currently displayed oid has to be added to the list
                            String oidstr = null;
                            MibOperations op = new MibOperations();
                            final MibModule selectedModule = treeComp.getSelectedModule();
                            if ( selectedModule != null) {
                                try {
                                    // A load failure is only logged; the instance lookup below
                                    // still runs with this MibOperations.
                                    op.loadMibModule(selectedModule.getFileName());
                                }catch (Exception eee) {
                                    logErrorMessage("ERROR: "+eee);
                                }
                                String  tempinstance = op.getInstanceString (new SnmpOID(str));
                                if(tempinstance != null) {
                                    // The instance suffix is cut from the end of the numeric
                                    // string by its length. Only the remaining prefix is
                                    // translated to names, and the suffix is appended unchanged.
                                    String names = selectedModule.translateToNames(str.substring(0,str.length() - tempinstance.length()));
                                    oidstr = names + tempinstance;
                                } else {
                                    // No instance part was found, so the numeric string is shown
                                    // as is, just as when no module is selected.
                                    oidstr = str;
                                }
                            }else {
                                oidstr = str;
                            }
                            if (oidstr != null) {
                                listmodel.addElement(oidstr);
                                oid.addElement(str);
                            }
                        } else if (ae.getActionCommand().equals("del")) {
                            // Does nothing when no entry is selected.
                            int i = list.getSelectedIndex();
                            // A DELETE with no selection is ignored, so both stores keep their
                            // entries.
                            if (i == -1)
                                return;
                            listmodel.removeElementAt(i);
                            oid.removeElementAt(i);
                            int j = listmodel.getSize();
                            // Moves the selection to the entry before the removed one. If index 0
                            // was removed and entries remain, the last entry is selected instead.
                            // For example, removing index 0 from three entries leaves two and
                            // selects index 1.
                            if (i != 0)
                                list.setSelectedIndex(--i);
                            else if (i == 0 && j !=0)
                                list.setSelectedIndex(j - 1);
                            // This runs after the selection changes above, because the selection
                            // listener enables the button on every change.
                            if (j == 0)
                                delbutton.setEnabled(false);
                        } else if (ae.getActionCommand().equals("ok")) {
                            //Keep a copy of the entries so CANCEL can restore them
                            strtemp = new Vector();
                            numtemp = new Vector();
                            for (int tempcount =0; tempcount < oid.size(); tempcount++){
                                strtemp.addElement(listmodel.elementAt(tempcount));
                                numtemp.addElement(oid.elementAt(tempcount));
                            }
                            // Only the numeric strings become the value; the display strings stay
                            // in the list model.
                            String[] num = new String[oid.size()];
                            oid.copyInto(num);
                            setValue (num);
                            frame.dispose();
                        } else if (ae.getActionCommand().equals("cancel")) {
                            // Both stores are emptied and refilled from the last OK snapshot,
                            // which discards every ADD and DELETE made since then.
                            listmodel.clear();
                            oid.clear();
                            if (strtemp != null){
                                for (int tempcount =0; tempcount < strtemp.size(); tempcount++) {
                                    listmodel.addElement(strtemp.elementAt(tempcount));
                                    oid.addElement(numtemp.elementAt(tempcount));
                                }
                            }
                            frame.dispose();
                        }
                    }
                };
            
            ListSelectionListener listsel = new ListSelectionListener() {
                    public void valueChanged (ListSelectionEvent lse) {
                        // Any selection event enables DELETE, even one that leaves nothing
                        // selected; the DELETE handler tolerates that case.
                        delbutton.setEnabled(true);
                    }
                };
            list.addListSelectionListener(listsel);
            
            addbutton.addActionListener(listener);
            delbutton.addActionListener(listener);
            okbutton.addActionListener(listener);
            cancelbutton.addActionListener(listener);
            
            // Closing the window disposes it and does not restore or save anything, so
            // unconfirmed edits stay in the list.
            frame.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent we) {
                        frame.dispose();
                        frame.removeWindowListener(this);
                    }
                });
            
            frame.postEvent(new Event(frame, Event.WINDOW_DEICONIFY,
                "maximize"));
            frame.pack();
            frame.setVisible(true);

            return frame;
        } else {
            // The helper learns which editor it serves before its component is requested.
            objidHelper.setCurrentEditor(this);
            return objidHelper.getCustomEditor();
        }
    }
    

    public boolean isPaintable() {
        return true;
    }

    void logErrorMessage(String mess) {
        // Messages go to LogManager when it has clients, and otherwise to standard error.
        if (com.adventnet.utils.LogManager.getLogClients() != null)
            com.adventnet.utils.LogManager.logErrorMessage(mess);
        else
            System.err.println(mess);
    }

    void logInfoMessage(String mess) {
        if (com.adventnet.utils.LogManager.getLogClients() != null)
            com.adventnet.utils.LogManager.logInfoMessage(mess);
        else
            System.out.println(mess);
    }

    public void paintValue(Graphics gfx, Rectangle box) {
        // The value must be a String array, or null. Any non-null array, even an empty one, is
        // painted as the same placeholder.
        String[] oid = (String[])getValue();
        String text = null;
        if (oid == null)
            text = "Click to edit ...";
        else
            text = " { ... }";

        FontMetrics fm = gfx.getFontMetrics();
        // Vertically centers the ascent: a box 20 high with an ascent of 12 gives vpad 4 and a
        // baseline at y = 16.
        int vpad = (int)((box.height - fm.getAscent()) / 2);
        gfx.drawString(text, 0, box.height - vpad);
    }

    public static void setObjectIDHelper(ObjectIDHelper helper) {
        objidHelper = helper;
    }

    public boolean supportsCustomEditor() {
        return true;
    }

    /**
     * Holds the static tree, which is created once for this class and shared by all its editors.
     * Adding it here moves it out of any earlier panel.
     */
    static class BrowserPanel extends JPanel {
        private final ObjectIDEditorList list;
        
        BrowserPanel(ObjectIDEditorList list) {
            this.list = list;
            this.setLayout(new BorderLayout());

            if (treeComp == null)
                treeComp = new MibTreeComponent("");

            //
            //Expand the root
            //
            add("Center", treeComp);
            // Expands row 0, the root, so its children show when the window opens.
            treeComp.getTree().tree.expandRow(0);

        }
    }
}
