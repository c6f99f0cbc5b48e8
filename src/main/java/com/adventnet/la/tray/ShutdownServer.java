/*
 * Confirms a shutdown with the user, then shows a small progress dialog while launching the
 * shutdown command. hasProcessStarted asks for OK or Cancel using ProductLabel from the
 * Properties. On OK it builds a non-modal ShutdownServer with the same Properties, and that
 * constructor does all the work. The constructor lays out the dialog, starts a daemon thread that
 * animates the label and bar until isTerminated is set, shows the dialog, runs ShutdownCommand
 * with Runtime.exec and calls ProductTrayIcon.cleanTray. Closing the dialog calls terminated(),
 * which stops the animation.
 */
package com.adventnet.la.tray;

import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.UIManager;

public class ShutdownServer extends JDialog implements OutputProcesser {

    /**
     * Written by terminated(), which the window-closed listener calls; the status thread keeps
     * looping until this becomes true.
     */
    private boolean isTerminated;

    private JLabel jLabel1;

    private JProgressBar jProgressBar1;

    /**
     * Only sets the look and feel and logs; it builds no components and runs no command, so
     * jLabel1 and jProgressBar1 stay null on this path.
     */
    public ShutdownServer() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            throw new RuntimeException(
                    "Exception occured while trying to shutdown", e);
        }
        System.out.println("TRAYICON:::::Initializing ShutdownServer");
    }

    /** Shows the shutdown progress dialog and runs the configured shutdown command */
    public ShutdownServer(java.awt.Frame parent, boolean modal,
            Properties additionalParams) {
        super(parent, modal);
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            throw new RuntimeException(
                    "Exception occured while trying to shutdown", e);
        }
        // This must run before the status thread starts, because the thread dereferences jLabel1
        // and jProgressBar1 on every tick.
        initComponents();
        Thread showShutDownStatusThread = new Thread("ShowShutDownStatusThread") {

            @Override
            public void run() {
                // Each 200 ms tick adds one dot and 3 units. The bar's default maximum is 100, so
                // after 33 ticks the value is 99, and at tick 34 the requested 102 is clamped to
                // 100.
                while (!isTerminated) {
                    try {
                        // An interrupt is ignored, and the loop simply carries on.
                        Thread.sleep(200);
                    } catch (Exception e) {
                    }
                    jLabel1.setText(jLabel1.getText() + ".");
                    jProgressBar1.setValue(jProgressBar1.getValue() + 3);
                }
            }
        };
        // As a daemon thread, this loop cannot keep the JVM alive on its own.
        showShutDownStatusThread.setDaemon(true);
        // With DISPOSE_ON_CLOSE, closing the window fires windowClosed, which ends the status loop
        // through terminated().
        addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowClosed(java.awt.event.WindowEvent evt) {
                terminated();
            }
        });
        showShutDownStatusThread.start();
        // For the non-modal dialog built by hasProcessStarted, this returns at once and the
        // command runs next. With modal true, it blocks here until the dialog closes.
        setVisible(true);
        // additionalParams must be non-null. A missing key gives null, which skips the exec and
        // only logs.
        String dcomcommand = (String) (additionalParams
                .get("ShutdownCommand"));
        if (dcomcommand != null) {
            try {
                System.out.println("TRAYICON:::::ShutdownServer:::"+dcomcommand);
                // exec launches the command and returns without waiting for it to finish.
                Runtime.getRuntime().exec(dcomcommand);
            } catch (Exception e) {
                throw new RuntimeException(
                        "Error occured while trying to shutting down the Server",
                        e);
            }
        } else {
            System.out.println("shutdown.bat is not exists.");
        }
        // This runs right after the command is launched or skipped, not after the shutdown
        // completes.
        ProductTrayIcon.cleanTray();
    }

    public boolean processOutput(String op) {
        return false;
    }

    public boolean processError(String op) {
        return false;
    }

    public void endStringReached() {

    }

    public void terminated() {
        isTerminated = true;
    }

    /**
     * The bar goes in CENTER and the label in NORTH. The bounds centre a 300x80 window: on a
     * 1920x1080 screen the origin is (810, 500).
     */
    private void initComponents() {

        jProgressBar1 = new JProgressBar();
        jLabel1 = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Shutting down..");

        getContentPane().add(jProgressBar1, java.awt.BorderLayout.CENTER);
        jLabel1.setText("Shutting down...");
        jLabel1.setPreferredSize(new java.awt.Dimension(34, 25));
        getContentPane().add(jLabel1, java.awt.BorderLayout.NORTH);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit()
                .getScreenSize();
        setBounds((screenSize.width - 300) / 2, (screenSize.height - 80) / 2,
                300, 80);
    }

    /**
     * Uses empty Properties, so no ShutdownCommand is found and only the log line is printed; the
     * dialog is modal, so the constructor's setVisible blocks until it is closed.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new ShutdownServer(new javax.swing.JFrame(), true, new Properties())
                        .setVisible(true);
            }
        });
    }

    /**
     * Returns true when the user cancels or closes the confirm dialog, and false after the
     * shutdown has been started.
     */
    public boolean hasProcessStarted(Properties additionalParams) {
        String productLabel = (String) additionalParams.get("ProductLabel");
        new JOptionPane("This will shutdown " + productLabel
                + ". Do you want to continue?");
        int i = JOptionPane
                .showConfirmDialog(new JFrame(),
                        "This will shutdown " + productLabel
                                + ". Do you want to continue?", productLabel
                                + " Confirm Shutdown", JOptionPane.OK_CANCEL_OPTION);
        boolean check = false;
        // With OK_CANCEL_OPTION, showConfirmDialog returns OK_OPTION (0), CANCEL_OPTION (2), or -1
        // when the dialog is closed; only OK passes this test.
        if (i!=JOptionPane.CANCEL_OPTION && i !=-1) {
            check = true;
        }else{
            check = false;
        }
        if(check){
            // The constructor does everything. Because modal is false, setVisible returns at once
            // and the shutdown command runs straight away.
            new ShutdownServer(new JFrame(),false,additionalParams);
        }
        // Inverted: true means no shutdown was started.
        return !check;
    }

    /**
     * A Yes/No dialog whose result is read through getReturnStatus once it has closed. Yes gives
     * RET_OK, while No or closing the window gives RET_CANCEL.
     */
    class NewOkCancelDialog extends JDialog {

        /** A return status code - returned if Cancel button has been pressed */
        public static final boolean RET_CANCEL = false;

        /** A return status code - returned if OK button has been pressed */
        public static final boolean RET_OK = true;

        /** Creates new form NewOkCancelDialog */
        public NewOkCancelDialog(java.awt.Frame parent, boolean modal) {
            super(parent, modal);
            initComponents();
        }

        /** @return the return status of this dialog - one of RET_OK or RET_CANCEL */
        public boolean getReturnStatus() {
            return returnStatus;
        }

        /**
         * This method is called from within the constructor to initialize the
         * form.
         */
        private void initComponents() {

            buttonPanel = new javax.swing.JPanel();
            okButton = new javax.swing.JButton();
            cancelButton = new javax.swing.JButton();
            jLabel1 = new javax.swing.JLabel();

            addWindowListener(new java.awt.event.WindowAdapter() {

                public void windowClosing(java.awt.event.WindowEvent evt) {
                    closeDialog(evt);
                }
            });

            buttonPanel.setLayout(new java.awt.FlowLayout(
                    java.awt.FlowLayout.RIGHT));

            okButton.setText("Yes");
            okButton.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    okButtonActionPerformed(evt);
                }
            });

            buttonPanel.add(okButton);

            cancelButton.setText("No");
            cancelButton.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    cancelButtonActionPerformed(evt);
                }
            });

            buttonPanel.add(cancelButton);

            getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

            jLabel1.setText("Do you really want to shutdown?");
            getContentPane().add(jLabel1, java.awt.BorderLayout.CENTER);

            pack();
        }

        private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
            doClose(RET_OK);
        }

        private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
            doClose(RET_CANCEL);
        }

        /** Closes the dialog */
        private void closeDialog(java.awt.event.WindowEvent evt) {
            doClose(RET_CANCEL);
        }

        /**
         * Stores the status before disposing, so getReturnStatus still reports it after the dialog
         * is gone.
         */
        private void doClose(boolean retStatus) {
            returnStatus = retStatus;
            setVisible(false);
            dispose();
        }

        private javax.swing.JPanel buttonPanel;

        private javax.swing.JButton cancelButton;

        private javax.swing.JButton okButton;

        private javax.swing.JLabel jLabel1;

        /**
         * Defaults to cancel, so a dialog disposed without a button press reports RET_CANCEL.
         */
        private boolean returnStatus = RET_CANCEL;
    }
}
