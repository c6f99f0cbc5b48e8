/*
 * Property editor for one object identifier. Without a registered helper, its custom editor opens
 * a window around the shared MIB tree with OK and CANCEL buttons; with a helper, it hands the job
 * to that helper. OK stores the tree's selected node as the editor's value, and
 * PropertyEditorSupport reports the change to its listeners. CANCEL or closing the window leaves
 * the value as it was.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.ui.MibTreeComponent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyEditorSupport;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class ObjectIDEditor extends PropertyEditorSupport {
    /**
     * Static, so one helper applies to every instance of this class; while it is non-null,
     * getCustomEditor never builds its own window.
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
    JTextArea tarea;
    //This method constructs the JPanel to attach to the frame window
    JPanel getBrowserPanel() {
        browserPanel = null;
        // A new panel is built on every call, but the tree inside it is the single static
        // component.
        browserPanel = new BrowserPanel(this);
        return browserPanel;
    }
    
    //
    //Custom editor
    // 
    public Component getCustomEditor() {
        // The window is made visible here and the frame itself is returned, so the caller receives
        // a window that is already showing.
        if (objidHelper == null) {
            JPanel browserPanel = getBrowserPanel();
            JPanel buttonpan = new JPanel();
            AbstractButton okbutton = new JButton("   OK   ");
            okbutton.setActionCommand("ok");
            AbstractButton cancelbutton = new JButton("CANCEL");
            cancelbutton.setActionCommand("cancel");
            buttonpan.add(okbutton);
            buttonpan.add(cancelbutton);
            final JFrame frame = new JFrame("MibBrowser");
            BorderLayout layout = new BorderLayout();
            frame.getContentPane().setLayout(layout);
            frame.getContentPane().add(browserPanel, BorderLayout.CENTER);
            frame.getContentPane().add(buttonpan, BorderLayout.SOUTH);
            //
            // Listen to OK and CANCEL events.
            //
            ActionListener listener = new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        if (ae.getActionCommand().equals("ok")) {
                            // The value is the numeric form of whichever node is selected in the
                            // shared tree when OK is pressed.
                            setValue(treeComp.getNumericObjectID());
                            frame.dispose();
                        } else if (ae.getActionCommand().equals("cancel")) {
                            frame.dispose();
                        }
                    }
                };
            okbutton.addActionListener(listener);
            cancelbutton.addActionListener(listener);
            
            frame.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent we) {
                        frame.dispose();
                        // The frame is disposed and the listener removes itself.
                        frame.removeWindowListener(this);
                    }
                });
            
            frame.postEvent(new Event(frame, Event.WINDOW_DEICONIFY,
                "maximize"));
            frame.pack();
            frame.setVisible(true);

            return frame;
        } else {
            // The helper must know which editor to call setValue on before its component is
            // requested, so this call comes first.
            objidHelper.setCurrentEditor(this);
            return objidHelper.getCustomEditor();
        }
    }
    
    
    public boolean isPaintable() {
        return true;
    }
    
    public void paintValue(Graphics gfx, Rectangle box) {
        // The value is expected to be a String; null shows the prompt text instead.
        String text = (String)getValue();
        if (text == null)
            text = "Click to edit ...";
        
        FontMetrics fm = gfx.getFontMetrics();
        // Centers the text's ascent in the box: with a height of 20 and an ascent of 12, vpad is 4
        // and the baseline is drawn at y = 16.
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
     * Wraps the static tree, which is created only once, with an empty argument, and reused by
     * every later panel. Adding it here moves it out of any earlier panel, because a Swing
     * component has only one parent.
     */
    static class BrowserPanel extends JPanel {
        private final ObjectIDEditor editor;
        
        BrowserPanel(ObjectIDEditor editor) {
            this.editor = editor;
            this.setLayout(new BorderLayout());

            if (treeComp == null)
                treeComp = new MibTreeComponent("");

            //
            //Expand the root
            //
            add("Center", treeComp);
            // Row 0 is the root, so the first level of the tree is visible when the panel opens.
            treeComp.getTree().tree.expandRow(0);

        }
    }
}
