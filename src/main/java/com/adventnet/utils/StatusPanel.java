/*
 * Builds a status bar: an etched box holding the given LED panel at its natural size on the left,
 * and a split pane of two text labels that takes all remaining width. showStatus sets both labels,
 * and the update methods set one each. The font is read from SnmpUIUtils once in the constructor,
 * so later font changes do not reach an existing panel.
 */
package com.adventnet.utils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class StatusPanel extends JPanel {

	private JLabel label1;
	private JLabel label2;


	public StatusPanel(LedPanel ledPanel) {
		int MIN_HEIGHT = 20;
		label1 = new JLabel();
		label2 = new JLabel();
		Font font = SnmpUIUtils.getFont();
		label1.setFont(font);
		label1.setForeground(Color.black);
		label2.setFont(font);
		label2.setForeground(Color.black);
		JPanel panel1 = new JPanel(), panel2 = new JPanel();
		JPanel  panel3 = new JPanel ();
		panel3.setBorder(BorderFactory.createEtchedBorder (Color.white, Color.gray));
		panel3.add(ledPanel);

		panel1.add(label1);
		panel2.add(label2);
		// A minimum width of 1 lets the divider push either label almost out of view.
		panel1.setMinimumSize(new Dimension(1, MIN_HEIGHT));
		panel2.setMinimumSize(new Dimension(1, MIN_HEIGHT));
		JSplitPane splitPane =
			new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, panel1, panel2);
		splitPane.setContinuousLayout(true);
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		setLayout(gridbag);
		buildConstraints(constraints, 0, 0, 1, 1, 0, 0);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(panel3, constraints);
		add(panel3);
		// Weight 100 against the LED box's 0 gives the split pane all extra width; the WEST anchor
		// set earlier is still on the reused constraints.
		buildConstraints(constraints, 1, 0, 1, 1, 100, 0);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(splitPane, constraints);
		add(splitPane);

		setBorder(BorderFactory.createEtchedBorder(Color.white, Color.gray));

	}
	/**
	 * Only grid position, span and weights are reset, so fill and anchor carry over between calls.
	 */
	private void buildConstraints(GridBagConstraints constraints, int x, int y, int w, int h, int wx, int wy) {
		constraints.gridx = x;
		constraints.gridy = y;
		constraints.gridwidth = w;
		constraints.gridheight = h;
		constraints.weightx = wx;
		constraints.weighty = wy;
	}
	
	public void showStatus(String statusString1,String statusString2) {
		label1.setText(statusString1);
		label2.setText(statusString2);

	}

	public void updateLeftStatus(String string) {
		label1.setText(string);
	}

	public void updateRightStatus(String string) {
		label2.setText(string);
	}

}
