/*
 * A JavaBeans property editor whose value is a space-separated string of MIB file paths, chosen in
 * a MIB browser window. When a global ObjectIDHelper has been set, the custom editor comes from
 * that helper. Otherwise a frame is built around the shared ObjectIDEditor's browser panel with OK
 * and Cancel buttons. On OK, the selected modules' paths are made relative to the working
 * directory and quoted where needed, then stored with setValue. The value is painted as text, with
 * a placeholder when it is null.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.utils.FileUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyEditorSupport;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class MibNamesEditor extends PropertyEditorSupport
{
	/**
	 * Accumulates names during one OK action and is reset to empty afterwards, so each OK builds
	 * the value from scratch.
	 */
	String mibName = "";
	private static ObjectIDHelper objidHelper = null;
	/**
	 * Static, so every instance shows the same browser panel and reads the same tree selection.
	 */
	private static ObjectIDEditor editor = new ObjectIDEditor();
	JTextArea tarea;

	public Component getCustomEditor()
	{
		if (objidHelper == null)
		{
			JPanel browserPanel = editor.getBrowserPanel();

			Container okpanel = new JPanel();
			JButton ok = new JButton("    OK    ");
			ok.setActionCommand("ok");
			JButton cancel = new JButton("CANCEL");
			cancel.setActionCommand("cancel");
			okpanel.add(ok);
			okpanel.add(cancel);

			final JFrame f = new JFrame("MibBrowser");
			f.getContentPane().setLayout(new BorderLayout());
			f.getContentPane().add("Center", browserPanel);
  			f.getContentPane().add("South", okpanel);

			ActionListener l = new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					if ((e.getActionCommand()).equals("ok"))
					{
						String indent = "";
						StringBuffer temp = null;
						try
						{
							// If nothing is selected, no value is set and the frame stays open.
							if (ObjectIDEditor.treeComp.getSelectedModules() != null)
							{
								MibModule[] names = ObjectIDEditor.treeComp.getSelectedModules();
								for (int count = 0; count < names.length; count++)
								{
									String addString = names[count].getFileName();
									addString = addString.trim();
									// Strips the compiled .cmi extension, so the value names the
									// MIB source file.
									if (addString.endsWith(".cmi") || addString.endsWith(".CMI"))
										addString = addString.substring(0, addString.length() - 4);


									if(addString.indexOf(" ") >= 0)
									{
									}

									String s = FileUtils.getRelativePath(System.getProperty("user.dir"),addString,null);


									// Paths containing spaces are quoted, adding a leading dot
									// when they start with a backslash. The path \mibs\my mib
									// becomes ".\mibs\my mib" in quotes, and the check below then
									// sees the quote and adds nothing.
									if(s.indexOf(' ') != -1)
									{
										s = "\"" + (s.charAt(0) == '\\' ? "." : "") + s + "\"";
									}

									// An unquoted path starting with a backslash gets a dot
									// prefix, so \mibs\RFC1213-MIB becomes .\mibs\RFC1213-MIB
									// followed by a space.
									if (s.charAt(0) == '\\')
										mibName += "." + s + " ";//need to handle slashes
									else
										mibName += s + " ";
								}
								setValue(mibName);
								names = null;
								mibName = "";
								f.dispose();
							}
						}catch(NullPointerException npe)
						{
							// A NullPointerException anywhere while collecting names clears the
							// value and closes the window.
							setValue("");		//since setValue expects a String
							mibName = "";
							f.dispose();
						}
					}
					else if ((e.getActionCommand()).equals("cancel"))
					{
						f.dispose();
					}
				}
			};
			ok.addActionListener(l);
			cancel.addActionListener(l);
			f.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					f.dispose();
					f.removeWindowListener(this);
				}
			});
			f.postEvent(new Event(f, Event.WINDOW_DEICONIFY, "maximize"));
			f.pack();
			f.setVisible(true);
			return (Component)f;
		}
		else
		{
			// Registers this editor with the helper so the helper's selection is set on this
			// instance.
			objidHelper.setCurrentEditor(this);
			return objidHelper.getCustomEditor();
		}
	}

        public boolean isPaintable()
        {
          return true;
        }

        public void paintValue(Graphics g, Rectangle r)
        {
          String str= null;
          Object obj = getValue();
          // The value is cast to String, so a value of any other type throws ClassCastException.
          str = (String)obj;
          if( str == null)
           str = "Click to edit ...";
          FontMetrics fm=g.getFontMetrics();
          // Centres the text vertically using the ascent. With height 20 and ascent 12, h is 4 and
          // the baseline sits at 16.
          int h= (r.height- fm.getAscent())/2;
          g.drawString(str,0,r.height-h);
        }//paintValue()

	/**
	 * Static, so the helper applies to every instance of this editor from then on.
	 */
	public static void setObjectIDHelper(ObjectIDHelper helper)
	{
		objidHelper = helper;
	}

	public boolean supportsCustomEditor()
	{
		return true;
	}

}
