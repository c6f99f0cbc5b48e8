/*
 * Builds a panel with one JButton per label in `names`, laid out by a GridBagLayout in which every
 * button gets the same horizontal weight and stretches to fill its cell. Every constructor funnels
 * into `init`, which creates the buttons and then applies the optional tooltips, mnemonics and
 * listeners. `thisLayout` then sets the shared font and adds the buttons in array order. The
 * index-based methods act on the `buttons` array that `init` fills, checking only that an index is
 * below its length.
 */
package com.adventnet.utils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ButtonPanel extends JPanel
{
	/**
	 * Filled by `init` with one button per label, in the order of `names`.
	 */
	JButton[] buttons = null;
	public boolean drawBorder = true;


	public ButtonPanel(String[] names, ActionListener commonListener)
	{
		init(names, null, null, commonListener, null);
	}

	public ButtonPanel(String[] names, ActionListener[] buttonListeners)
	{
		init(names, null, buttonListeners, null, null);
	}

	public ButtonPanel(String[] names, String[] tips)
	{
		init(names, tips, null, null, null);
	}
	public ButtonPanel(String[] names, String[] tips,ActionListener commonListener)
	{
		init(names, tips, null, commonListener, null);
	}

	public ButtonPanel(String[] names, String[] tips, ActionListener[] buttonListeners)
	{
		init(names, tips, buttonListeners, null, null);
	}

	public ButtonPanel(String[] names, String[] tips, String[] buttonMnemonics, 	ActionListener commonListener)
	{
		init(names, tips, null, commonListener, buttonMnemonics);
	}

	public void addButton(JButton btn)
	{
		btn.setFont(SnmpUIUtils.getFont());
		add(btn);
	}

	/**
	 * `tips` and `mnems` must have at least as many entries as `names`. Each mnemonic string must
	 * be non-empty, since only its first character is used.
	 */
	private void init(String[] names, String[] tips, ActionListener[] buttons_actlist, ActionListener commonlist, String[] mnems)
	{
		if (names == null) return;
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();
		gc.weightx = 1.0;
		gc.fill = GridBagConstraints.HORIZONTAL;
		setLayout(gb);
		buttons = new JButton[names.length];

		// Constrain the Each Button
		for (int i = 0; i < names.length; i++)
		{
			buttons[i] = new JButton(names[i]);

			// The same constraints object is registered for every button, so all buttons share
			// weightx 1.0 and horizontal fill.
			gb.setConstraints(buttons[i], gc);
			// The action command starts out equal to the label, so a shared listener can tell the
			// buttons apart by their text.
			buttons[i].setActionCommand(names[i]);
		}

		// Give tool tip
		if (tips != null)
		{
			for (int i = 0; i < names.length; i++)
				buttons[i].setToolTipText(tips[i]);
		}

		// Give mnemonic
		if (mnems != null)
		{
			for (int i = 0; i < names.length; i++) {
				buttons[i].setMnemonic((mnems[i].charAt(0)));
				// The fixed 109x27 preferred size is applied only on the mnemonic path, so other
				// constructors leave buttons at their natural size.
				buttons[i].setPreferredSize(new Dimension(109, 27));
			}
		}
		// For every button, add actionlistener
		if(buttons_actlist != null)
		{
			// A per-button listener array of the wrong length is ignored entirely rather than
			// applied in part.
			if(buttons_actlist.length == buttons.length)
			{
				for (int i = 0; i < names.length; i++)
				{	buttons[i].addActionListener(buttons_actlist[i]); }
			}
		}

		// If only one common listener for Buttons
		if(commonlist != null)
		{
			for (int i = 0; i < names.length; i++)
				buttons[i].addActionListener(commonlist);
		}

		thisLayout();
	}

	public boolean isEnabledIndex(int which)
	{
		if (which < buttons.length)
			return buttons[which].isEnabled();
		else
			return false;
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		if (drawBorder)
		{
			int x = this.getSize().width;
			int y = this.getSize().height;
			g.setColor(Color.white);
			g.setColor(Color.gray);
		}

	}

	public void setEnabledButtons(boolean value)
	{
		for (int i = 0; i < buttons.length; i++)
			buttons[i].setEnabled(value);
	}

	public void setEnabledIndex(int which, boolean value)
	{
		if (which < buttons.length) buttons[which].setEnabled(value);
	}

	public void setTextIndex(int index, String text)
	{
		if((index  < buttons.length))
		{
			buttons[index].setText(text);
			// The action command is updated along with the label so that listeners matching on
			// command text see the new name.
			buttons[index].setActionCommand(text);
		}
	}

	void thisLayout()
	{
		int counter = 0;
		while (counter < buttons.length)
		{
			buttons[counter].setFont(SnmpUIUtils.getFont());
			add(buttons[counter++]);
		}
	}

	private void toDo()
	{

	}
}
