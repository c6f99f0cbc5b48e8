/*
 * Provides NetFlow edition and deployment checks plus Windows tray icon setup through one lazily
 * created shared instance. isNetFlow reads the proType system property, and the working-mode
 * checks combine it with WORKING_MODE from conf/netflow/nfa.properties, cached after the first
 * successful read. isInternalCollecor scans the Collector_Properties table for a row flagged as
 * internal. installTrayIcon edits the brand properties file, runs trayIcon.bat through runCommand
 * with a 90 second limit, and records a trayIconStatus row in SYSTEM_PROPERTIES so later calls
 * skip the work.
 */
package com.adventnet.me.opmanager.operations.server;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.logging.Logger;

public class NFAPatchChangesForPostProcessor {
    private static volatile NFAPatchChangesForPostProcessor nfaPatchChangesForPostProcessor = null;
    private static final Logger LOGGER = Logger.getLogger(NFAPatchChangesForPostProcessor.class.getName());

    /**
     * A value of -1 means not yet read. It stays -1 when the read fails, so the file is read again
     * on the next call.
     */
    private int workingMode = -1;

    public static NFAPatchChangesForPostProcessor getInstance() {
        // Double-checked lazy initialisation. The field is volatile.
        if (nfaPatchChangesForPostProcessor != null) {
            return nfaPatchChangesForPostProcessor;
        }
        synchronized (NFAPatchChangesForPostProcessor.class) {
            if (nfaPatchChangesForPostProcessor == null) {
                nfaPatchChangesForPostProcessor = new NFAPatchChangesForPostProcessor();
            }
        }

        return nfaPatchChangesForPostProcessor;
    }

    public void handleFileChanges(int buildNumber, boolean isWindows) throws Exception {
    }

    /**
     * Rows are sorted by COLLECTOR_ID in ascending order, and the first row with IS_INTERNAL_COLL
     * true returns true. No such row, or a DataAccessException, gives false.
     */
    public boolean isInternalCollecor() {
        try {
            String collProp = "Collector_Properties";
            String collID = "COLLECTOR_ID";
            SelectQuery confSel = new SelectQueryImpl(new Table(collProp));
            confSel.addSelectColumn(new Column(collProp, "*"));
            confSel.addSortColumn(new SortColumn(new Column(collProp, collID), true));
            DataObject confDataObj = DataAccess.get(confSel);
            Iterator confIter = confDataObj.getRows(collProp);
            while (confIter.hasNext()) {
                Row colPropRow = (Row) confIter.next();
                boolean isInternalColl = (boolean) colPropRow.get("IS_INTERNAL_COLL");
                LOGGER.info("isInternal collector==" + isInternalColl);
                if (isInternalColl) {
                    return true;
                }
            }
            return false;
        } catch (DataAccessException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isNetFlow() {
        String edition = System.getProperty("proType");
        // True only for proType NETFLOW or NFADE; a missing property (null) gives false.
        if (!("NETFLOW".equals(edition) || "NFADE".equals(edition))) {
            return false;
        }
        return true;
    }

    /**
     * nfa.properties :: WORKING_MODE
     */
    private int getWorkingMode() {
        // Cached once parsed, so later calls skip the file read.
        if (workingMode != -1) {
            return workingMode;
        }
        LOGGER.info("Getting working mode..!!");
        String opmPath = PureUtils.rootDir + File.separator + "conf" + File.separator +
                "netflow" + File.separator + "nfa.properties";
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(opmPath);
            Properties p = new Properties();
            p.load(fis);
            // A missing WORKING_MODE key or a non-numeric value throws here and leaves workingMode
            // at -1, which none of the mode checks treat as a match.
            workingMode = Integer.parseInt(p.getProperty("WORKING_MODE"));
        } catch (Exception ee) {
            ee.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        LOGGER.info("NFA workingMode = "+workingMode);
        return workingMode;
    }

    public boolean isNetFlowDE() {
        //1-Central, 2-Collector
        return isNetFlow() && (getWorkingMode() == 1 || getWorkingMode() == 2);
    }

    public boolean isNetFlowDECollector(){
        return isNetFlow() && getWorkingMode() == 2;
    }

    public boolean isNetFlowDECentral(){
        return isNetFlow() && getWorkingMode() == 1;
    }

    public void installTrayIcon(){
        FileOutputStream defaultRebrandOutput = null;
        try {
            String osName = System.getProperty("os.name");
            com.adventnet.persistence.DataObject obj = com.adventnet.persistence.DataAccess.get("SYSTEM_PROPERTIES", new Criteria
                    (new Column("SYSTEM_PROPERTIES", "PARAMETER"), "trayIconStatus", 0));

            // Runs only on Windows when no trayIconStatus row exists yet. The row written after a
            // successful install makes every later call do nothing.
            if (osName.startsWith("Win") && obj.isEmpty()) {
                LOGGER.info("NetFlowTrayIcon.exe is not present in system_properties");
                String productHome = PureUtils.rootDir + File.separator;
                if (isNetFlow()) {
                    File defaultRebrandFile = new File(productHome + "conf" + File.separator + "OpManager" +
                            File.separator + "DefaultBrandProps.properties");
                    Properties defaultBrandProps = new Properties();
                    // The input stream is closed once the properties are loaded.
                    FileInputStream defaultRebrandInput = new FileInputStream(defaultRebrandFile);
                    try {
                        defaultBrandProps.load(defaultRebrandInput);
                    } finally {
                        // The input is closed before FileOutputStream opens the same file below,
                        // which truncates it, so the properties must already be loaded in memory.
                        defaultRebrandInput.close();
                    }
                    int trayIconType = 6;
                    defaultBrandProps.setProperty("trayDisplayName", "CalvoDex NetFlow Analyzer");
                    defaultRebrandOutput = new FileOutputStream(defaultRebrandFile);
                    // Properties.store rewrites the whole file with the updated trayDisplayName
                    // and the other loaded keys.
                    defaultBrandProps.store(defaultRebrandOutput, null);

                    ArrayList<String> commands = new ArrayList<String>();
                    commands.add(productHome + "bin" + File.separator + "trayIcon.bat");
                    commands.add("-r");
                    commands.add("1");
                    // The result of this first "-r 1" run is not checked. Only the "-shortcut" run
                    // below decides whether the status row is written.
                    runCommand(commands, productHome + "bin");
                    deleteFile(productHome + "bin" + File.separator + "OpManagerTrayIcon.exe");
                    commands = new ArrayList<String>();
                    commands.add(productHome + "bin" + File.separator + "trayIcon.bat");
                    commands.add("-shortcut");
                    // trayIconType is passed as the text "6".
                    commands.add(trayIconType + "");
                    boolean result = runCommand(commands, productHome + "bin");
                    if (result) {
                        Row row = new Row("SYSTEM_PROPERTIES");
                        row.set("CATEGORY", "Application");
                        row.set("PARAMETER", "trayIconStatus");
                        row.set("PARAMVALUE", "true");
                        DataObject dobj = DataAccess.constructDataObject();
                        dobj.addRow(row);
                        DataAccess.add(dobj);
                    } else {
                        LOGGER.info("Error installing tray icon");
                        System.err.println("Error installing tray icon");
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (defaultRebrandOutput != null)
                    defaultRebrandOutput.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when the process exits with status zero. Returns false if it was killed on
     * timeout, exited non-zero, or an exception is thrown.
     */
    private boolean runCommand(ArrayList<String> command, String workingDir) {
        try {
            System.out.println("Running command " + command);
            LOGGER.info("command :"+command);

            ProcessBuilder pb = new ProcessBuilder(command);
            pb.directory(new File(workingDir));

            Process p = pb.start();

            // stderr is closed straight away, so the child's error output is not collected.
            p.getErrorStream().close();

            long now = System.currentTimeMillis();
            long timeoutInMillis = 90 * 1000L;
            long finish = now + timeoutInMillis;
            // Polls every 10 ms. After 90 seconds it calls destroy and keeps polling until the
            // process has actually ended, so exitValue below does not throw.
            while (isAlive(p)) {
                Thread.sleep(10);
                if (System.currentTimeMillis() > finish) {
                    p.destroy();
                }
            }
            return p.exitValue() == 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * exitValue throws IllegalThreadStateException while the process is still running, and that
     * exception is read as alive.
     */
    private boolean isAlive(Process p) {
        try {
            p.exitValue();
            return false;
        } catch (IllegalThreadStateException e) {
            return true;
        }
    }

    private void deleteFile(String file) {
        try {
            // File.delete signals failure by returning false, which is not checked, so the log
            // line below is written either way.
            new File(file).delete();
            LOGGER.info("Deleted OpManagerTrayIcon.exe");
        } catch (Exception e) {
            System.err.println("Unable to delete file : " + file);
        }
    }
}
