/*
 * Drives the HighPerf patch pre-checks as a lazily created singleton, passing data between steps
 * through JVM system properties. setPPMSpecificProps copies patch properties into system
 * properties. doCstoreChecks then reads the installed HighPerf version from the System_Properties
 * table and publishes it as baseHighPerfVersion. Next it hands six check objects to doChecks, and
 * afterwards stores the postgres password read from DBCredentialsAudit. Checks such as
 * NFACstorePgsqlChecks read these properties, so they must be set before doChecks runs.
 * showReportConfirmationAlert asks the user to confirm, and on anything other than proceed it
 * deletes the progress file and ends the JVM with status -1.
 */
package com.adventnet.me.opmanager.operations.server.ppm.checks;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.me.opmanager.server.util.ExePpmCommonUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.tools.update.installer.ConsoleOut;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class NFACstorePPMPreCheckHandler extends PPMPreCheckHandler
{

    /**
     * Holds the single instance created by getInstance; null until the first call.
     */
    public static NFACstorePPMPreCheckHandler ppmCheckHandler =null;
    public static boolean is64Bit = false;
    private static final Logger LOGGER = Logger.getLogger(NFACstorePPMPreCheckHandler.class.getName());
    public static int minBaseVersion_To_Install_HighPerf = 125647;

    static{
        // True only when the JVM reports a 64-bit data model.
        is64Bit = System.getProperty("sun.arch.data.model").equals("64");
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized NFACstorePPMPreCheckHandler getInstance() {
        if(ppmCheckHandler==null)
        {
            ppmCheckHandler = new NFACstorePPMPreCheckHandler();
        }
        return ppmCheckHandler;
    }

    protected NFACstorePPMPreCheckHandler(){
        super();
    }

    /**
     * System.setProperty throws NullPointerException for a null value, so each of the three keys
     * must be present in prop.
     */
    public void setPPMSpecificProps(Properties prop) {
        System.setProperty("NFACstorePPM", prop.getProperty("NFACstorePPM"));
        System.setProperty("NFACstore.HighPerf.version", prop.getProperty("NFACstore.HighPerf.version"));
        System.setProperty("NFACstore.oldPgsql.version",prop.getProperty("NFACstore.oldPgsql.version"));
    }

    /**
     * Runs only the build-number check, separately from the CStore checks in doCstoreChecks.
     */
    @Override
    public void doBuildNumberCheck() throws Exception {
        LOGGER.log(Level.INFO, "Entering NFACstorePPMPreCheckHandler.doBuildNumberCheck");
        showProgress("Validating PPM compatibility. This may take some time.", null, 20);
        List<PPMPreChecks> ppmChecks = new ArrayList<>();
        ppmChecks.add(new NFACstoreBuildNumberChecks());
        doChecks(ppmChecks);
    }

    public void doCstoreChecks() throws Exception {
        LOGGER.log(Level.INFO, "Going to do CStore Pre initial Checks");//No I18N
        showProgress("Validating PPM compatibility. This may take some time.", null, 30);

        // This must come before doChecks because NFACstorePgsqlChecks reads baseHighPerfVersion. A
        // null or empty value leaves the property unset, and that check then treats the base
        // version as 0.
        String baseHighPerfVersion = this.getBaseHighPerfVersion();
        LOGGER.log(Level.INFO, "Base HighPerf Version : {0}", baseHighPerfVersion);//No I18N
        if(baseHighPerfVersion != null && !baseHighPerfVersion.isEmpty()) {
            System.setProperty("baseHighPerfVersion",baseHighPerfVersion);
        }

        // The checks are handed to doChecks in this order.
        List<PPMPreChecks> ppmChecks = new ArrayList<>();
        ppmChecks.add(new NFACstoreInstallationChecks());
        ppmChecks.add(new NFACstoreLicenseChecks());
        ppmChecks.add(new NFACstorePgsqlChecks());
        ppmChecks.add(new NFACstore24HourChecks());
        ppmChecks.add(new NFACstoreDiskSpaceChecks());
        ppmChecks.add(new NFACstoreTableDOChecks());
        doChecks(ppmChecks);
        LOGGER.log(Level.INFO, "Completed CStore Pre initial Checks");//No I18N

        // If no postgres row is found, the password is null and System.setProperty throws
        // NullPointerException here; a failing query throws with its cause instead.
        System.setProperty("Old.db.password", getOldDBSuperUserPassword());

    }

    /**
     * Looks up the DBCredentialsAudit row whose USERNAME is postgres and returns its PASSWORD. It
     * returns null when the query finds no row. Any failure, including a failed query, is rethrown
     * as a RuntimeException that keeps the original exception as its cause.
     */
    private String getOldDBSuperUserPassword() {

        String superUserPass = null;
        try {
            SelectQuery sq = new SelectQueryImpl(new Table("DBCredentialsAudit"));

            sq.addSelectColumn(new Column("DBCredentialsAudit", "*"));

            sq.setCriteria(new Criteria(new Column("DBCredentialsAudit", "USERNAME"), "postgres", QueryConstants.EQUAL));

            DataObject dObject = DataAccess.get(sq);
            if (!dObject.isEmpty()) {
                Row row = dObject.getRow("DBCredentialsAudit");
                superUserPass = (String)row.get("PASSWORD");
            }

        }catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Unable to read DBCredentialsAudit for postgres", e);//No I18N
        }
        return superUserPass;

    }

    public void showReportConfirmationAlert() {
        // A value of 0 means proceed. If an exception is thrown before val is assigned, it stays 0
        // and installation continues.
        int val = 0;
        try {
            // Boolean.getBoolean chooses a Swing dialog when the system property mode is "true",
            // and a console prompt otherwise.
            if (Boolean.getBoolean("mode"))
            {
                String message = "HighPerf is a scalable database for storing and processing large amounts of data.\n" +
                        "Please ensure NetFlow Analyzer (or) OpManager is working correctly before proceeding with HighPerf installation to avoid errors.";
                String[] options = {"Proceed", "Cancel"};
                // Returns the index of the chosen option: 0 for Proceed, 1 for Cancel, and -1 when
                // the dialog is closed; any nonzero value aborts.
                val = JOptionPane.showOptionDialog(null, message, "Warning", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
            }
            else {
                String message = "\n\n\nHighPerf is a scalable database for storing and processing large amounts of data.\nPlease ensure NetFlow Analyzer (or) OpManager is working correctly before proceeding with HighPerf installation to avoid errors.\nDo you wish to continue? (Y/N):";
                ConsoleOut.print(message);
                BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
                String input = reader.readLine();
                // Only "Y" or "y" gives 0. End of input (null) or any other text, for example
                // "yes", gives 1 and aborts.
                val = (input == null) ? 1 : (input.equalsIgnoreCase("Y") ? 0 : 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (val != 0) {
            LOGGER.log(Level.INFO, "Report confirmation option from user :: " + val);
            LOGGER.log(Level.INFO, "Aborting HighPerf installation");
            ConsoleOut.println("\nAborting HighPerf installation");
            // The progress file is removed before System.exit(-1), which ends the JVM without
            // returning to the caller.
            ExePpmCommonUtil.getInstance().checkAndDeleteProgressFile();
            System.exit(-1);
        }
        else {
            ConsoleOut.println("\nProceeding HighPerf installation\n");
            LOGGER.log(Level.INFO, "report confirmation option from user :: "+val);
        }
    }

    /**
     * Returns PARAMVALUE from the first row where CATEGORY is Application and PARAMETER is
     * HighPerfVersion, or null when no such table data comes back. Query exceptions propagate to
     * doCstoreChecks.
     */
    public String getBaseHighPerfVersion() throws Exception{

        final SelectQuery sq = new SelectQueryImpl(new Table("System_Properties"));
        sq.addSelectColumn(new Column("System_Properties", "*"));
        sq.setCriteria(new Criteria(new Column("System_Properties", "CATEGORY"), "Application", QueryConstants.EQUAL).and(new Criteria(new Column("System_Properties", "PARAMETER"), "HighPerfVersion", QueryConstants.EQUAL)));

        final DataObject sysDataObj = DataAccess.get(sq);

        if (sysDataObj != null && sysDataObj.containsTable("System_Properties")) {
            Row sysConfStatus = sysDataObj.getFirstRow("System_Properties");
            return (String)sysConfStatus.get("PARAMVALUE");
        }

        return null;
    }

}
