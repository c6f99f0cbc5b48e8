/*
 * Starts and stops the persistence database, using the system property dbInitialized as a flag
 * shared by both methods and by any other code that reads it. getInstance hands out one instance.
 * startDB skips its work when the flag is true, and stopDB acts only when it is true. Each method
 * sets or clears the flag, so the two can alternate.
 */
package com.adventnet.me.opmanager.operations.server.ppm.checks;

import com.adventnet.persistence.PersistenceInitializer;
import com.adventnet.tools.update.installer.ConsoleOut;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class NFACStoreDBHandler {

    private static final Logger LOGGER = Logger.getLogger(NFACStoreDBHandler.class.getName());

    private static NFACStoreDBHandler nfaCStoreDBHandlerInstance = null;

    private NFACStoreDBHandler() {

    }

    public static NFACStoreDBHandler getInstance() {

        // Fast path without locking once the instance exists; the null check is repeated inside
        // the synchronized block so two first callers still create only one instance.
        if (null != nfaCStoreDBHandlerInstance) {
            return nfaCStoreDBHandlerInstance;
        }

        synchronized (NFACStoreDBHandler.class) {
            if (null == nfaCStoreDBHandlerInstance) {
                nfaCStoreDBHandlerInstance = new NFACStoreDBHandler();
            }
        }

        return nfaCStoreDBHandlerInstance;
    }

    public void startDB() throws Exception {

        boolean dbInitialized = isDbInitialized();
        LOGGER.log(Level.INFO, "NFACStoreDBHandler.startDB() dbInitialized :: " + dbInitialized);

        if (dbInitialized) {
            return;
        }

        try {
            // These three properties are set before initialize runs, and are cleared again by
            // stopDB or by the failure path below.
            System.setProperty("concurrent.tablecreation", "false");
            System.setProperty("skipOpmPreProcessor", "true");
            System.setProperty("skip.pgversion.check", "true");

            LOGGER.log(Level.INFO, "NFACStoreDBHandler.startDB() :: Going to start the DB Server");
            String confPath = System.getProperty("server.home") + File.separator + "conf";
            PersistenceInitializer.initialize(confPath);
            // The flag is set only after initialize returns, so a failed start leaves it false and
            // a later startDB call tries again.
            System.setProperty("dbInitialized", "true");
            LOGGER.log(Level.INFO, "NFACStoreDBHandler.startDB() :: initialized DB and mickey");
        } catch (Exception e) {

            LOGGER.log(Level.INFO, "Failed to initalize database", e);
            System.clearProperty("concurrent.tablecreation");
            System.clearProperty("skipOpmPreProcessor");
            System.clearProperty("skip.pgversion.check");

            // stopDB does its work only when the flag is true; the warning is shown before the
            // original exception is rethrown to the caller.
            stopDB();

            warningMessageDisplayer("Failed to initialize database. Please contact flow-support@vendor.example.");
            throw e;
        }
    }

    public void stopDB() throws Exception {

        boolean dbInitialized = isDbInitialized();
        LOGGER.log(Level.INFO, "NFACStoreDBHandler.stopDB() dbInitialized :: " + dbInitialized);

        if (dbInitialized) {
            try {
                PersistenceInitializer.stopDB();
                System.clearProperty("concurrent.tablecreation");
                System.clearProperty("skipOpmPreProcessor");
                System.clearProperty("skip.pgversion.check");
                System.clearProperty("dbInitialized");
                LOGGER.log(Level.INFO, "NFACStoreDBHandler.stopDB() success..!!");
            } catch (Exception e) {
                LOGGER.log(Level.SEVERE, "NFACStoreDBHandler.stopDB(). Error occurred.", e);
                throw e;
            }
        }
    }

    private void warningMessageDisplayer(String warningMssge) {

        // Boolean.valueOf is true only for the text true in any case, so a missing or different
        // mode value prints to the console instead of opening a dialog.
        if (Boolean.valueOf(System.getProperty("mode", "false"))) {
            JOptionPane.showMessageDialog(null, warningMssge, "Warning", JOptionPane.WARNING_MESSAGE);
        } else {
            ConsoleOut.println(warningMssge);
        }
    }

    private boolean isDbInitialized() {
        return "true".equals(System.getProperty("dbInitialized", "false"));
    }
}
