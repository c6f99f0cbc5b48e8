/*
 * Collects database server settings in one OK/Cancel dialog and copies them into ChangeDBServer's
 * static fields. It then runs the server check, rewrites the configuration and creates the
 * database, in that order.
 */
package com.adventnet.la.tools;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/** The window form of ChangeDBServer's wizard: the same fields, check, configuration and creation. */
public class ChangeDBServerGUI {

    public static void main(String[] args) throws Exception {
        JComboBox type = new JComboBox(new String[] {"postgres", "mysql", "mssql"});
        JTextField host = new JTextField(ChangeDBServer.dbServerName);
        JTextField port = new JTextField(ChangeDBServer.dbPort);
        JTextField name = new JTextField(ChangeDBServer.dbName);
        JTextField user = new JTextField(ChangeDBServer.dbUserName);
        JPasswordField password = new JPasswordField();
        JPanel form = new JPanel(new GridLayout(0, 2));
        Object[] fields = {"Database Server", type, "Host Name", host, "Port", port, "Database Name", name, "User Name", user, "Password", password};
        for (Object f : fields) {
            form.add(f instanceof String ? new JLabel((String) f) : (java.awt.Component) f);
        }
        // Cancel or closing the dialog exits with status 0 before any field is copied.
        if (JOptionPane.showConfirmDialog(null, form, "DB Server Setup wizard", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
            System.exit(0);
        }
        // The static fields are set before the calls below, which take no arguments.
        ChangeDBServer.dbType = (String) type.getSelectedItem();
        ChangeDBServer.dbServerName = host.getText();
        ChangeDBServer.dbPort = port.getText();
        ChangeDBServer.dbName = name.getText();
        ChangeDBServer.dbUserName = user.getText();
        ChangeDBServer.dbPassword = new String(password.getPassword());
        String running = ChangeDBServer.isDBServerRunning();
        // Any answer other than exactly "yes" is shown and the process exits with status 1, before
        // updateDBConfigFile runs.
        if (!"yes".equals(running)) {
            JOptionPane.showMessageDialog(null, running);
            System.exit(1);
        }
        ChangeDBServer.updateDBConfigFile();
        // createDB's returned string is shown, then the tool exits 0 whatever it says.
        JOptionPane.showMessageDialog(null, ChangeDBServer.createDB());
        System.exit(0);
    }
}
