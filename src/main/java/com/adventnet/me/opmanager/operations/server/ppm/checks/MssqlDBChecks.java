package com.adventnet.me.opmanager.operations.server.ppm.checks;

import com.adventnet.me.opmanager.operations.util.PostInvocationUtil;
import com.adventnet.opm.util.DBParamsParser;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class checks if Mssql DB is up & running, the transaction log size is under limits
 * and the database collation is unchanged.
 *
 */
public class MssqlDBChecks extends PPMPreChecks {

    private static final Logger LOGGER = Logger.getLogger(MssqlDBChecks.class.getName());

    private String errorMessage = null;

    private DBParamsParser dbParams = null;

    private Connection connection = null;

    @Override
    protected String getProgressMsg() {
        return "Checking database connectivity and server requirements";
    }

    @Override
    protected void preInvoke() {

        // DB params are fetched only for non-PostgreSQL installs; invoke skips the same case, so
        // dbParams stays null only when it is never used.
        if (!preCheckHandler.isPgsql()) {
            dbParams = preCheckHandler.getDBParams();
        }
    }

    /**
     * invoke methods executes the checks below.
     * and shows the error message, if applicable.
     * @throws Exception if any unhandled exceptions occurs.
     */
    @Override
    protected void invoke() throws Exception {

        if (preCheckHandler.isPgsql()) {
            LOGGER.log(Level.INFO, "Skipping Mssql DB Checks..");
            return;
        }

        // The connection opened here is reused by the two later checks, so this check must run
        // first.
        if (!isDBConnected()) {
            setExitInfo(errorMessage, true);
            return;
        }

        // When a check fails, the connection stays open here and is expected to be closed by
        // preExit.
        if (isTxnLogSizeExceeded()) {
            setExitInfo(errorMessage, true);
            return;
        }

        if (isDBCollationChanged()) {
            setExitInfo(errorMessage, true);
            return;
        }

        // Closed only on the all-passed path; failures rely on preExit instead.
        closeConnection();
    }

    /**
     * verifies whether the dB is connected or not.
     * returns false otherwise.
     *
     * @return true if DB is connected, else false
     */
    private boolean isDBConnected() {

        Properties connectionProps = PostInvocationUtil.getInstance().isDBinRunningState(preCheckHandler.getHomeDir(), dbParams.getURL(), dbParams.getUserName(), dbParams.getPassword());

        LOGGER.log(Level.INFO, "SQL connectionProps :: " + connectionProps);

        // The connection is taken only when the util returned it; otherwise the field stays null
        // and that marks a failure.
        if (connectionProps.containsKey("connection")) {
            connection = (Connection) connectionProps.get("connection");
        }

        if (connection == null) {
            errorMessage = "Unable to connect to the database.";
            if (connectionProps.containsKey("sqlErrorMsg")) {
                errorMessage = errorMessage + "\n" + connectionProps.getProperty("sqlErrorMsg");
            }

            // The code is appended only when it is an Integer greater than zero, so a zero or
            // missing code adds nothing.
            if (connectionProps.containsKey("sqlErrorCode") && connectionProps.get("sqlErrorCode") instanceof Integer && (Integer) connectionProps.get("sqlErrorCode") > 0) {
                errorMessage = errorMessage + "\nSQL error code : " + connectionProps.get("sqlErrorCode");
            }

            return false;
        }

        return true;
    }

    /**
     * Checks for Db collation changes.
     * @return true if collation changed, else false
     */
    private boolean isDBCollationChanged() {

        if (PostInvocationUtil.getInstance().isDatabaseCollationChanged(connection, dbParams.getProductDBName())) {

            errorMessage = "Database collation mismatch found for OpManager database - '"
                    + dbParams.getProductDBName() + "'."
                    + "Contact OpManager support for assistance";

            return true;
        }

        return false;
    }

    /**
     * checks if the transaction log is exceeded.
     * @return true if log size exceeds, else false
     */
    private boolean isTxnLogSizeExceeded() {

        int logPercent = PostInvocationUtil.getInstance().getLogSize(connection, dbParams.getProductDBName());
        LOGGER.log(Level.INFO, "Txn logs percentage available for database [" + dbParams.getProductDBName() + "] is : " + logPercent);

        // -1 means the size could not be read and never blocks; any value above 85 blocks, so 85
        // itself passes and 86 fails.
        if (logPercent == -1 ? false : logPercent > 85) {

            errorMessage = "Transaction log is going to be full for the database - '"
                    + dbParams.getProductDBName() + "'.\n"
                    + "Please backup or shrink the transaction logs and then proceed with the upgrade. "
                    + "\nPlease contact OpManager support for assistance";

            return true;
        }

        return false;
    }

    /**
     * preExit invoked when any errors occur in any of the pre config operations.
     * Additional clean-ups to be done here.
     */
    @Override
    public void preExit() {

        LOGGER.log(Level.INFO, "MssqlDBChecks. preExit invoked.");
        closeConnection();
    }

    /**
     * closes the connection established, if any.
     */
    private void closeConnection() {

        // Safe to call twice, since it does nothing when no connection was opened; a close error
        // is logged but not thrown.
        if (connection != null) {
            try {
                connection.close();
                LOGGER.log(Level.INFO, "MssqlDBChecks. connection closed.");
            } catch (SQLException e) {
                LOGGER.log(Level.SEVERE, "MssqlDBChecks. connection close error : ", e);
            }
        }
    }
}
