/*
 * Sets which password and privacy fields of a user editor can be edited when the chosen security
 * level changes. With no authentication, both passwords and the privacy field are cleared, greyed
 * and disabled, along with the auth protocol choice. With authentication only, the auth password
 * is restored from the editor's aud record and the privacy field stays blank. Any other item
 * enables both passwords with their stored values.
 */
package com.adventnet.snmp.beans;

import com.adventnet.utils.SnmpUtils;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PropertyCustomPanelClosure
implements ItemListener {
	private final PropertyCustomPanel.UserAddEditor editor;

	PropertyCustomPanelClosure(PropertyCustomPanel.UserAddEditor userAddEditor) {
		this.editor = userAddEditor;
	}

	public void itemStateChanged(ItemEvent itemEvent) {

		// Item text is compared with the labels SnmpUtils.getString returns, so matching depends
		// on that lookup.
		if (itemEvent.getItem().toString().equals(SnmpUtils.getString("noAuth,noPriv"))) {
			this.editor.apassTxt.setText("");
			this.editor.ppassTxt.setText("");
			this.editor.apassTxt.setEnabled(false);
			this.editor.ppassTxt.setEnabled(false);
			this.editor.apassTxt.setBackground(Color.lightGray);
			this.editor.ppassTxt.setBackground(Color.lightGray);
			this.editor.userEnttxt[1].setText("");
			this.editor.userEnttxt[1].setBackground(Color.lightGray);
			this.editor.userEnttxt[1].setEnabled(false);
			this.editor.authProtChoice.setEnabled(false);
		} else if (itemEvent.getItem().toString().equals(SnmpUtils.getString("Auth,noPriv"))) {
			this.editor.apassTxt.setEnabled(true);
			this.editor.apassTxt.setText(this.editor.aud.aPass);
			this.editor.ppassTxt.setText("");
			this.editor.ppassTxt.setEnabled(false);
			this.editor.apassTxt.setBackground(Color.white);
			this.editor.ppassTxt.setBackground(Color.lightGray);
			this.editor.userEnttxt[1].setText("");
			this.editor.userEnttxt[1].setBackground(Color.lightGray);
			this.editor.userEnttxt[1].setEnabled(false);
			this.editor.authProtChoice.setEnabled(true);
		} else {	//auth priv
			this.editor.apassTxt.setEnabled(true);
			this.editor.apassTxt.setText(this.editor.aud.aPass);
			this.editor.ppassTxt.setEnabled(true);
			this.editor.ppassTxt.setText(this.editor.aud.pPass);
			this.editor.apassTxt.setBackground(Color.white);
			this.editor.ppassTxt.setBackground(Color.white);
			this.editor.userEnttxt[1].setEnabled(true);
			// The privacy field is filled with the fixed text "CBC-DES" and then disabled, so it
			// shows the value but cannot be edited.
			this.editor.userEnttxt[1].setText("CBC-DES");
			this.editor.userEnttxt[1].setEnabled(false);
			this.editor.authProtChoice.setEnabled(true);
		}
	}
}
