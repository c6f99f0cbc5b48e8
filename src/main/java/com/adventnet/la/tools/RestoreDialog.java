/*
 * Modal Swing dialog that lets the user pick a backup file and restores it by calling
 * RestoreBackup.main on a background thread. After OK, the file row is replaced by an
 * indeterminate progress bar and a status label, and a ShutdownThread hook is registered. A
 * polling thread waits for RestoreBackup.getErrorCode to leave -1, then shows
 * RestoreBackup.getErrorString with a Close button. As an Observer, update writes each String it
 * receives into the status label. Closing is refused while RestoreBackup reports a restore under
 * way with code -1. With -c or --console plus a file name, main restores from the console without
 * a dialog.
 */
package com.adventnet.la.tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class RestoreDialog extends javax.swing.JDialog implements Observer {
    /**
     * Last value read from RestoreBackup.isDataRestored by isDataRestoring; it is static, so all
     * instances share it.
     */
    private static boolean bkUpStat =false;
    /**
     * Latest text received through update and returned by getStatusBar; null until the first
     * update.
     */
    private String progressStr;
    private Thread restoreThread;
    private Thread progressbarThread;
    private Thread refreshThread;
    /**
     * Set only on main's window path; getObject returns it, and it stays null in console mode.
     */
    private static RestoreDialog jDialog;

    private JTextField backupFileText;
    private JButton browseButton;
    private JButton cancelButton;
    private JLabel headerLabel;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JLabel noteLabel;
    private JButton okButton;
    private JLabel statusLabel;
    private JLabel successLabel;
    private JProgressBar restoreProgressBar;
    private String fileName;

    /** Creates new form RestoreDialog */
    
    public RestoreDialog(Frame parent, boolean modal) {
        super(parent, modal);  
        initComponents();
    }
    
    

    private void initComponents() {
        jPanel1 = new JPanel();
        headerLabel = new JLabel();
        noteLabel = new JLabel();
        jPanel2 = new JPanel();
        backupFileText = new JTextField();
        browseButton = new JButton();
        jPanel4 = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();

        // Panels stack from top to bottom: header and note, then the file row, then the buttons.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        


        // Close requests go to closeDialog, which decides whether the window may close.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setTitle("Restore Database");
        setBackground(new Color(231, 231, 231));
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);

            }
        });

        jPanel1.setLayout(new BorderLayout());

        headerLabel.setHorizontalAlignment(JLabel.LEFT);
        // The Context property defaults to /event; only a different value makes the header name
        // the target database server.
        boolean isEventLog = "/event".equals(System.getProperty("Context","/event"));
        if (!isEventLog){
             String dbType = "mssql";
             try {
                // If the lookup throws, the default mssql is kept. Any result other than mssql,
                // null included, is shown as Mysql Server, e.g. mysql gives Mysql Server.
                dbType = BackUp.getActiveDBServer();
             }catch (Exception e){
                    e.printStackTrace();
             }
             dbType = "mssql".equals(dbType)? "SQL Server" : "Mysql Server";            
             headerLabel.setText("<html> Data will be restored into " + dbType + " <br><br>Please choose the data to be restored</html>");
        }else { 
            headerLabel.setText("<html><br>Please choose the data to be restored</html>");
        }
        
        
        jPanel1.add(new JLabel("  "), BorderLayout.WEST);
        jPanel1.add(headerLabel, BorderLayout.CENTER);

        noteLabel.setFont(new Font("Dialog",Font.PLAIN,10));
        noteLabel.setText("   Note : The existing data will be rewritten with the backup data");
        jPanel1.add(noteLabel, BorderLayout.SOUTH);

        getContentPane().add(jPanel1);
                        
        jPanel2.setLayout(new GridBagLayout());

        backupFileText.setHorizontalAlignment(JTextField.LEFT);
        backupFileText.setMinimumSize(new Dimension(44, 19));
        backupFileText.setPreferredSize(new Dimension(250, 19));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
                            // The text field spans 11 grid columns with horizontal fill; the
                            // browse button takes the next cell with default constraints.
                            gridBagConstraints.gridwidth = 11;
                            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                            gridBagConstraints.insets = new Insets(0, 44, 0, 17);
                            jPanel2.add(backupFileText, gridBagConstraints);

        browseButton.setText("Browse");
        browseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseButtonActionPerformed(evt);

            }
        });

        jPanel2.add(browseButton, new GridBagConstraints());

        getContentPane().add(jPanel2);

        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);

            }
        });

        jPanel4.add(okButton);

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);

            }
        });

        jPanel4.add(cancelButton);

        getContentPane().add(jPanel4);

        pack();
    }
    
    private void cancelButtonActionPerformed(ActionEvent evt) {
       // Exits the JVM at once. Before OK no hook is registered; after a restore the button reads
       // Close, and the hook's loop ends at once because the error code has left -1.
       System.exit(0);
    }
    
    private void okButtonActionPerformed(ActionEvent evt) {
        System.out.println("File name is :  "+ backupFileText.getText());
        fileName = backupFileText.getText();
        // A null, empty or whitespace-only name only shows a message; the dialog stays as it was
        // and no restore starts.
        if ( fileName == null || ( ( fileName != null) && ( fileName.trim().equals( "" ) ) ) ){
           System.out.println("fileName is empty");
           JOptionPane.showMessageDialog(null,"You have not chosen the data file to be restored.\nPlease choose the file to be restored.");
        }else {   
            // Registered before the restore thread starts, so a JVM exit during the restore waits
            // in ShutdownThread until RestoreBackup stops reporting a run with code -1.
            Runtime.getRuntime().addShutdownHook(new ShutdownThread(this));
            headerLabel.setHorizontalAlignment(JLabel.LEFT);
            headerLabel.setText("<html><br>&nbsp;&nbsp;Restore data in progress . . .</html>");
            // The file row is rebuilt as a BorderLayout, with the progress bar above statusLabel.
            // statusLabel exists only from here on, so update must not be called before OK starts
            // a restore.
            jPanel2.removeAll();
            restoreProgressBar = new JProgressBar();
            statusLabel = new JLabel();
            jPanel2.setLayout(new BorderLayout());
            
            restoreProgressBar.setIndeterminate(true);
            jPanel2.add(restoreProgressBar, BorderLayout.CENTER);
            jPanel2.add(statusLabel, BorderLayout.SOUTH);
                        
            // Both buttons stay disabled until the refresh thread enables Cancel again as Close.
            okButton.setEnabled(false);
            cancelButton.setEnabled(false);  
            
            // Run the restore operation in a separate thread

           	Runnable dload = new Runnable(){
               	    public void run(){
                            try {                      
                            	// The chosen path is the only argument. Exceptions are only
                            	// printed; the outcome is read later through getErrorCode and
                            	// getErrorString.
                            	RestoreBackup.main(new String[]{fileName});
                            	}
                    	   catch(Exception e){
                            	    e.printStackTrace();
                    	   }
               	}
           	};

            restoreThread = new Thread(dload);
            restoreThread.start();
            
           
            
            Runnable progress = new Runnable() {
            public void run() {
                try  {
                    // Shows the bar only if RestoreBackup does not yet report a restore; the check
                    // also refreshes bkUpStat.
                    if (!isDataRestoring()) {
                           restoreProgressBar.show();
                    }
                } catch (Exception e) {
                    System.out.println("Exception while showing ProgressBar :");
                    e.printStackTrace();
                }
            }
             };

            Runnable refresh = new Runnable() {
            public void run() {
                try {
                        long waitTime = 0;
                        int attempts = 0;                       
                        // -1 counts as still running: the loop wakes every 100 ms and sets the
                        // indeterminate state again on the event thread until any other code
                        // appears.
                        while (RestoreBackup.getErrorCode() == -1) {
                           try {
                                SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                            restoreProgressBar.setIndeterminate(true);
                                        }
                                   });
                                Thread.sleep(100);
                           } catch (InterruptedException e) {
                                // An interrupt is only printed and polling continues, so the loop
                                // ends only through the error code.
                                e.printStackTrace();
                           }
                        }
                        // After completion the progress UI is replaced by the result text, on the
                        // event thread, and Cancel becomes the only way out, relabelled Close.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                        remove(jPanel1);
                        jPanel2.removeAll();
                        successLabel = new JLabel();
    				    successLabel.setText(RestoreBackup.getErrorString());
    				    jPanel2.add(successLabel, BorderLayout.CENTER);
    				   
    				    cancelButton.setText("Close");
                        cancelButton.setEnabled(true);                                                   
                        validate();
                        repaint();
                            }
                        });
                    }
                    catch(Exception exp2){
                        exp2.printStackTrace();
                        // Reached only if scheduling the final update throws; the message box is
                        // then shown from this worker thread.
                        JOptionPane.showMessageDialog(null,"Exception while updating the progressBar","Error",JOptionPane.ERROR_MESSAGE );
                    }
               }
           
             };
             
             progressbarThread = new Thread(progress);
             progressbarThread.start();
             
             // Three threads now run: the restore, the one-shot progress check and the polling
             // refresh. None is joined, so the event thread returns at once.
             refreshThread = new Thread(refresh);
             refreshThread.start();

             this.repaint();
      	  }
    }
    
    private void browseButtonActionPerformed(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        // The chooser opens in the directory named by the server.home property. Only an approved
        // choice replaces the text field, so cancelling keeps the previous path.
        chooser.setCurrentDirectory(new File(
                System.getProperty("server.home")));
        int returnVal = chooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            System.out.println("You chose to open this file: "
                    + chooser.getSelectedFile());
            backupFileText.setText(chooser.getSelectedFile().toString()); 
        }
    }
    
    private void closeDialog(WindowEvent evt) {
        // Closing is refused only while isDataRestored is true and the error code is still -1;
        // before a restore starts or after it ends, the window closes and the JVM exits.
        boolean stat = RestoreBackup.isDataRestored();
        if (stat && RestoreBackup.getErrorCode() == -1){
            JOptionPane.showMessageDialog(null,"Closing the window will cause the data to be in an inconsistent state.\nHence cannot close the window."  ,"Close",JOptionPane.INFORMATION_MESSAGE);
        }
        else{
            setVisible(false);
            dispose();
            System.exit(0);
        }
    }
             
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) throws Exception{
        System.out.println("*********************************************************************************");
        System.out.println("\t\t\t Restore DB Setup Wizard");
        System.out.println("*********************************************************************************");
        System.out.println("");
        System.out.println("Execute Restore DB Utility from command prompt");
        System.out.println("");
        System.out.println("\tFor Windows users : ");
        System.out.println("\t\ttools>restoreData -c [backup file]");
        System.out.println("");
        System.out.println("\tFor Linux users : ");
        System.out.println("\t\\tools]#sh restoreData.sh -c [backup file]");
        System.out.println("");
        System.out.println("*********************************************************************************");
 
        // Console mode needs exactly two arguments: -c or --console (spaces trimmed), then the
        // backup file. Anything else opens the dialog.
        if ((args.length == 2) && ("--console".equals(args[0].trim()) || "-c".equals(args[0].trim())) ){
            System.out.println("FYI [SEVERE]: Please don't kill this utility until the operation is completed");
            RestoreBackup.main(new String[]{args[1]});
        }
        else {
            // The dialog is modal and its parent is a new JFrame that is never shown, so show
            // blocks main until the dialog is hidden.
            jDialog = new RestoreDialog(new JFrame(), true);
            jDialog.setSize(450,200);
            jDialog.setLocation(200,200);
                 
            jDialog.show();

        }
        
        
    }

    /**
     * Null until OK is clicked; after that, the untrimmed text of the file field.
     */
    public String getFileName(){
        return fileName;
    }
    
    /**
     * Each call queries RestoreBackup afresh and stores the answer in the static bkUpStat.
     */
    public boolean isDataRestoring(){
        	bkUpStat =RestoreBackup.isDataRestored();
        	return bkUpStat;
    	}
    
    public static Object getObject() {
    	return jDialog;
    	}
    
    /**
     * Returns the last String passed to update, or null if none has arrived.
     */
    public String getStatusBar(){
		return progressStr;
	}
    
    public void update(Observable o,Object arg){
		// arg must be a String or the cast throws ClassCastException; the label is changed on
		// whichever thread calls update.
		progressStr = (String)arg;
		statusLabel.setText(progressStr);
		
	}
}
