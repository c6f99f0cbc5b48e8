/*
 * Swing window that shows how many logs an IndexData instance would index, with a time and disk
 * estimate. It lets the user choose all logs or only the last n days, then runs
 * IndexData.startIndex on a worker thread. A one-second Swing timer polls the shared IndexData for
 * progress and messages and watches the static IndexData.isIndexing flag. When that flag turns
 * false, the timer stops and the Start button is enabled again. Closing is refused while indexing
 * runs; otherwise closing releases the database and exits the JVM. With -c or --console as the
 * only argument, main hands over to IndexData.main and no window is shown.
 */
package com.adventnet.la.tools;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * This class defines the different components used for building the Data Indexing dialog.
 */

public class IndexDataDialog extends JFrame {

    /**
     * Divisor that turns the log count into the minutes shown in the time estimate, e.g. 120,000
     * logs give 2 minutes.
     */
    public static final int ONE_MINUTE = 60000;
    private  JPanel panel;
    private  JLabel numberLogs;
    private  JLabel estimatedTime;
    private  JLabel estimatedSpace;
    private  JLabel indexLocation;
    private  JLabel mysqlLocation;
    private  JLabel datadirWarning;
    private  JLabel datadirWarning1;
    private  JLabel locationWarning;
    private  JLabel footNote;
    private  JLabel footNote1;
    private  JLabel footNote2;
    private  JLabel footNote3;
    private  JRadioButton allLogs;
    private  JRadioButton nLogs;
    private  JLabel numDaysLabel;
    private  JTextField numDays;
    private  JLabel progress;
    private  JProgressBar progressBar;
    private  JTextArea taskOutput;
    private  JToggleButton startButton;
    private  JScrollPane pane;
    private  Timer timer;
    /**
     * Single IndexData shared by the window, the timer and the indexing thread; counts, locations,
     * progress and messages are all read from it.
     */
    private  IndexData data;
    /**
     * Last message appended to taskOutput, so the timer appends a message only when it differs
     * from the previous tick's.
     */
    private String progressMessage = "";

    /** Creates a new instance of IndexDataDialog */
    public IndexDataDialog() {
        // Must exist before initComponents, which reads the count, the locations and the database
        // type from it while building the labels.
        data = new IndexData(true);
        initComponents();
    }

    private void initComponents() {
        // Window close requests are routed to closeDialog instead, so the window cannot be
        // dismissed while indexing runs.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent evt) {
                        closeDialog(evt);
                    }
            });

        panel = new JPanel();        
        panel.setBorder(BorderFactory.createTitledBorder("Log Indexer"));
        setTitle("Log Indexer");

        // The same count feeds both the time estimate and the space estimate below.
        long count = data.getCount();
        
        numberLogs = new JLabel();
        numberLogs.setText("Number of Logs to be indexed : " +count);
        add(numberLogs);
        numberLogs.setBounds(50,30,300,20);
        
        // Whole hours by integer division, and any positive result is shown one higher, e.g.
        // 7,200,000 logs give t = 2 and the label reads 3 hours. Below 3,600,000 logs t is 0 and
        // the minutes branch is used, e.g. 1,800,000 / 60000 gives 30 minutes.
        int t = (int) count/3600000;
        String estTime = null;
        if ( t > 0 ){
             estTime =  "Estimated time for indexing : " + (t+1) + " hours";
        }   
        else {
             estTime = "Estimated time for indexing : " + count/ONE_MINUTE + " minutes";
        }        
        estimatedTime = new JLabel();
        estimatedTime.setText(estTime);
        add(estimatedTime);
        estimatedTime.setBounds(50,50,300,20);
        
        // The quotient is truncated and then incremented, so the estimate is never below 1 GB;
        // e.g. 2,621,440 logs give 2,621,440 * 0.4 / 1,048,576 = 1.0, shown as 2 GB.
        int space = (int)(count*0.4/(1024*1024)) +1;
        String unit = "GB";
        
        estimatedSpace = new JLabel();
        estimatedSpace.setText("Estimate disk space required* : " + space + " " + unit);
        add(estimatedSpace);
        estimatedSpace.setBounds(50,70,300,20);
        
        indexLocation = new JLabel();
        indexLocation.setText("Indexing Location** : " + data.getIndexLocation() );
        add(indexLocation);
        indexLocation.setBounds(50,90,400,20);
               
        //Note
        
        footNote = new JLabel();
        // The four note lines and the space warning are separate labels placed 20 pixels apart;
        // they explain the ** and * markers used in the labels above.
        footNote.setText("** To Change indexing location: \n");
        add(footNote);
        footNote.setBounds(50,400,500,20);
        
        footNote1 = new JLabel();
        footNote1.setText("\t\tLogin to application at http://localhost:8400/event/rawConfig.do\n ");
        add(footNote1);
        footNote1.setBounds(50,420,500,20);
        
        footNote2 = new JLabel();
        footNote2.setText("\t\tUpdate the 'Raw Logs Indexing Directory ' field to the new location\n");
        add(footNote2);
        footNote2.setBounds(50,440,500,20);
        
        footNote3 = new JLabel();
        footNote3.setText("\t\tCopy index files present(if any) in the old location to the new location ");
        add(footNote3);
        footNote3.setBounds(50,460,500,20);
        
        locationWarning = new JLabel();
        locationWarning.setText("* Please ensure suffcient space is available at the indexing location");
        add(locationWarning);
        locationWarning.setBounds(50,480,500,20);

        // Only for a mysql database: compares the first path component of the index location with
        // that of the data directory, and adds three warning labels when they differ.
        if ("mysql".equals(data.getDbType())){
            String indexLocation= data.getIndexLocation();
            String dataDirLocation = data.getDataDirLocation();
            String indexDrive = "", dataDrive = "";

            // The OS string must start with lowercase windows for the backslash rule to be used;
            // any other value takes the slash rule.
            if ( data.getOs().startsWith("windows") ){
                // On Windows the drive is the text before the first backslash. Each substring uses
                // its own path's separator position.
                indexDrive = indexLocation.substring(0,indexLocation.indexOf('\\') );
                dataDrive = dataDirLocation.substring(0,dataDirLocation.indexOf('\\') );
            }else {
                // Here the drive is the first path segment, found by searching for '/' from index
                // 1 so the leading slash is skipped, e.g. /opt/index gives /opt and /var/lib/mysql
                // gives /var.
                indexDrive = indexLocation.substring(0,indexLocation.indexOf('/',1) );
                dataDrive = dataDirLocation.substring(0,dataDirLocation.indexOf('/',1) );
                // On these systems a mismatch is also printed to the console; on Windows it
                // appears only in the window.
                if ( ! indexDrive.equals(dataDrive ) ){
                    System.out.println("Data directory for the mysql database is present at : " + dataDirLocation);
                    System.out.println("Warning! Data directory and the default index location are different.");
                }
            }
            if ( ! indexDrive.equals(dataDrive) ){
                mysqlLocation = new JLabel();
                mysqlLocation.setText("Mysql data directory location** : " +  dataDirLocation);
                add(mysqlLocation);
                mysqlLocation.setBounds(50,110,400,20);
                
                datadirWarning = new JLabel();
                datadirWarning.setText("Data directory and the default index location are in different drives.");
                add(datadirWarning);
                datadirWarning.setBounds(50,130,400,20);
                
                datadirWarning1 = new JLabel();
                datadirWarning1.setText("Please ensure if space is available at the indexing location or change the indexing location**.");
                add(datadirWarning1);
                datadirWarning1.setBounds(50,150,600,20);
            }
        }
              
        // The two radio buttons are not in a ButtonGroup, so each listener below clears the other
        // button itself and shows or hides the days field.
        allLogs = new JRadioButton();
        nLogs = new JRadioButton();
        allLogs.setSelected(true);
        nLogs.setSelected(false);
        allLogs.setVisible(true);
        nLogs.setVisible(true);
        
        allLogs.setBounds(50, 170,300,20);
        nLogs.setBounds(50,190,300,20);
        allLogs.setText("Index all logs");
        nLogs.setText("Index logs for the last n days");
        
        add(allLogs);
        add(nLogs);
        
        numDaysLabel = new JLabel();
        numDaysLabel.setText("Number of days :");
        add(numDaysLabel);
        // Hidden until nLogs is clicked; its text is read only when nLogs is selected at Start.
        numDaysLabel.setVisible(false);
        numDaysLabel.setBounds(80,210,100,20);
        
        numDays = new JTextField();
        add(numDays);
        numDays.setBounds(200,210,50,20);
        numDays.setVisible(false);
        
        allLogs.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                                nLogs.setSelected(false);
                                numDaysLabel.setVisible(false);
                                numDays.setVisible(false);
                            }
         });
        
        nLogs.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                                allLogs.setSelected(false);
                                numDaysLabel.setVisible(true);
                                numDays.setVisible(true);
                            }
        });
        // Clicking starts indexing once. The button is disabled until the timer sees indexing
        // finish or indexing fails.
        startButton = new JToggleButton();
        startButton.setText("Start");
        startButton.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                                startButtonActionPerformed(evt);
                            }
        });
        add(startButton);
        startButton.setBounds(50,240,80,25);
        
        progress = new JLabel();
        progress.setText("Progress : ");
        add(progress);
        progress.setBounds(50,270,100,20);
        progress.setVisible(false);
        
        progressBar = new JProgressBar();
        // The maximum is set from getTableCount when Start is clicked; until then the bar keeps
        // its default range and stays hidden.
        progressBar.setValue(0);
        progressBar.setStringPainted(true);
        add(progressBar);
        progressBar.setBounds(150,270,100,20);
        progressBar.setVisible(false);
        
        // Read-only log of distinct IndexData messages, filled by the timer and shown together
        // with the progress bar once indexing starts.
        taskOutput = new JTextArea(5, 200);
        taskOutput.setMargin(new Insets(5,5,5,5));
        taskOutput.setEditable(false);
        taskOutput.setCursor(null);
        pane = new JScrollPane(taskOutput);
        add(pane, BorderLayout.CENTER);
        pane.setBounds(50,295,400,100);
        pane.setVisible(false);
             
        //Instantiate a timer to update the progress bars
        timer = new Timer(1000, new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                                // Runs on the event thread every second; the bar's model keeps the
                                // value inside 0..getTableCount().
                                progressBar.setValue(data.getProgress());
                                String s = data.getMessage();
                                if ( ( s != null) && ( ! s.equals(progressMessage) ) ){
                                    taskOutput.append(s + "\n");
                                    // Moves the caret to the end so the newest message stays in
                                    // view.
                                    taskOutput.setCaretPosition(taskOutput.getDocument().getLength());
                                    progressMessage = s ;
                                }
                                
                                // The timer is stopped before the modal message box is shown, so
                                // the beep and the completion dialog happen once instead of on
                                // every later tick.
                                boolean flag = IndexData.isIndexing();
                                if (! flag){
                                    Toolkit.getDefaultToolkit().beep();
                                    timer.stop();
                                    startButton.setEnabled(true);
                                    setCursor(null);
                                    JOptionPane.showMessageDialog(null,"Indexing of logs is complete"  ,"Indexing Complete",JOptionPane.WARNING_MESSAGE);
                                }
                            }
        });
        add(panel);
    }
        
   /* Start the indexer */
    
    private void startButtonActionPerformed(ActionEvent evt){
        // Disabled first, so a second click cannot launch another indexing thread while this one
        // is being set up.
        startButton.setEnabled(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        // getSelectedObjects is non-null only while nLogs is selected. Non-numeric or empty text
        // is rejected here, before any indexing starts.
        if ( nLogs.getSelectedObjects() != null){
            try {
                // e.g. "7" sets 7 days, while "" or "7d" throws; the method then returns with the
                // button enabled again, and nothing is started.
                int n = Integer.parseInt(numDays.getText() );
                data.setNumDays(n);
            } catch (NumberFormatException e) {
                startButton.setEnabled(true);
                setCursor(null);
                return;
            }
        }
        
        // The table count becomes the bar's maximum, so each progress value reported by IndexData
        // is drawn against that total.
        int count = data.getTableCount();
        System.out.println("Count " + count);
                    
        progressBar.setMaximum(count);
        progressBar.setVisible(true);
        
        pane.setVisible(true);
        progress.setVisible(true);
                     
        // startIndex runs off the event thread so the window stays responsive and the timer can
        // keep polling.
        Runnable indexer = new Runnable(){
            public void run(){
                try{
                    data.startIndex();
                }
                catch(Exception e){
                    e.printStackTrace();
                    // The timer would wait on (IndexData still reports indexing): stop it, show the failure.
                    SwingUtilities.invokeLater(new Runnable(){
                        public void run(){
                            timer.stop();
                            startButton.setEnabled(true);
                            setCursor(null);
                            JOptionPane.showMessageDialog(null,"Indexing of logs failed : " + e ,"Indexing Failed",JOptionPane.ERROR_MESSAGE);
                        }
                    });
                }
            }
        };
        new Thread(indexer).start();
        // The timer starts after the thread, and its first tick fires one second later.
        timer.start();
    }
    
    private void closeDialog(WindowEvent evt) {
        // While indexing, the close is refused and the window stays open. Otherwise the connection
        // is closed and the database server stopped, in that order, before the window is disposed
        // and the JVM exits.
        boolean flag = IndexData.isIndexing();
        if ( flag ){
            JOptionPane.showMessageDialog(null,"Indexing is in progress. Please wait for completion of the process. " ,"Close",JOptionPane.WARNING_MESSAGE);
        }  
        else{
            data.closeConnection();
            data.stopDBServer();
            setVisible(false);
            dispose();
            System.exit(0);
        }
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        System.out.println("*********************************************************************************");
        System.out.println("\t\t\t Data Indexing Wizard");
        System.out.println("*********************************************************************************");
        System.out.println("");
        System.out.println("Converts raw logs present in EventLog Analyzer database to file based indexes. ");
        System.out.println("");
        System.out.println("*********************************************************************************");
        
        // Console mode needs exactly one argument, -c or --console, with surrounding spaces
        // ignored; any other arguments open the window.
        if ((args.length == 1) && ("--console".equals(args[0].trim()) || "-c".equals(args[0].trim()))){
            System.out.println("FYI [SEVERE]: Please don't kill this utility until the operation is completed");
            IndexData.main(new String[] {});
        }
        else {
            IndexDataDialog obj = new IndexDataDialog();
            obj.setLocation(200,200);
            // 650 by 540 pixels leaves room for the lowest label, placed at y = 480.
            obj.setSize(650,540);
            
            obj.setVisible(true);
        }
    }     
}
