package com.adventnet.me.opmanager.operations.server.ppm.checks;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class checks if there is any on-going PGSql migration
 * If there is a on-going migration, cancels the PPM.
 *
 */
public class MickeyPgsqlDbChecks extends PPMPreChecks {

    private static final Logger LOGGER = Logger.getLogger(MickeyPgsqlDbChecks.class.getName());

    private String errorMessage = null;

    @Override
    protected String getProgressMsg() {
        return "Checking database compatibility";
    }

    @Override
    protected void preInvoke() {

    }

    /**
     * invoke methods executes the two below methods.
     * and shows the error message, if applicable.
     * @throws Exception if any unhandled exceptions occurs.
     */
    @Override
    protected void invoke() throws Exception {

        // Nothing here applies to an MSSQL setup, so the check passes without touching the
        // database.
        if (!preCheckHandler.isPgsql()) {
            LOGGER.log(Level.INFO, "Skipping Pgsql DB Checks..");
            return;
        }

        // The regional check below runs only once the local migration has been found complete, so
        // at most one error message is ever shown.
        if (!isHistoricalMigrationCompleted()) {
            setExitInfo(errorMessage, true);
            return;
        }

        if (!isPgMigrationInProbeCompleted()) {
            setExitInfo(errorMessage, true);
            return;
        }
    }

    /**
     * verifies whether the migration is completed or not.
     *
     * @return true if successful, else false
     */
    @Deprecated
    private boolean isHistoricalMigrationCompleted() {

        if (preCheckHandler.isSecondaryOpManagerServer()) {

            // migration not invoked for secondary probe servers
            // So returning true always.
            return true;
        }

        // Starts as false, so a failed query counts as an unfinished migration and the PPM is
        // blocked.
        boolean isMigrationCompleted = false;

        try {

            // A migration entry with status 2 means the migration is not yet completed.
            Criteria crit = new Criteria(new Column("PostgresMigrationStatus", "STATUS"), 2, QueryConstants.EQUAL);
            DataObject dObj = DataAccess.get("PostgresMigrationStatus", crit);

            LOGGER.log(Level.INFO, "MickeyPgsqlDbChecks.isHistoricalMigrationCompleted() :: dObj :: {0}", dObj);

            // Only an empty result means no row with status 2 remains; any such row blocks the
            // PPM.
            if (dObj.isEmpty()) {
                isMigrationCompleted = true;
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, leaving isMigrationCompleted false so the
            // caller reports the migration as in progress.
            LOGGER.log(Level.SEVERE, "MickeyPgsqlDbChecks.isPgsqlVersionCompatible() : ", e);
        }

        LOGGER.log(Level.INFO, "MickeyPgsqlDbChecks.isHistoricalMigrationCompleted() :: isMigrationCompleted :: {0}", isMigrationCompleted);

        if (!isMigrationCompleted) {
            errorMessage = "Historical Data Migration is in progress. PPM cannot be applied now. "
                    + "Please try again after the migration is completed. If the issue persists, "
                    + "please contact our support team at product-support@vendor.example "
                    + "with the necessary logs.";
            return false;
        }

        return true;
    }

    /**
     * verifiies whether the historical pg migration is completed for all the regions.
     *
     * @return true if successful, else false
     */
    @Deprecated
    private boolean isPgMigrationInProbeCompleted() throws Exception {

        // Runs only on a primary Central server; probes, standalone installs and secondary servers
        // pass at once.
        if (!isCentral() || preCheckHandler.isSecondaryOpManagerServer()) {
            // For local & hot standby, this is not applicable. skipping this check..
            LOGGER.log(Level.INFO, "Skipping MickeyPgsqlDbChecks.isPgMigrationInProbeCompleted() ");
            return true;
        }

        // False by default, so a failed query blocks the PPM instead of letting it through.
        boolean isProbeMigrationCompleted = false;

        try {

            // For every probe under central, migration status will be filled with regionname & status(1 or 2).
            // If not-started (1) or on-going (2) migration exists, migration entry will be there from central.
            // DB checks for that condition
            Criteria critFWA1 = new Criteria(new Column("PostgresMigrationRegionalStatus", "FIREWALLANALYZER"), 1, 0);
            Criteria critFWA2 = new Criteria(new Column("PostgresMigrationRegionalStatus", "FIREWALLANALYZER"), 2, 0);

            Criteria critNFA1 = new Criteria(new Column("PostgresMigrationRegionalStatus", "NETFLOW"), 1, 0);
            Criteria critNFA2 = new Criteria(new Column("PostgresMigrationRegionalStatus", "NETFLOW"), 2, 0);

            Criteria critOPM1 = new Criteria(new Column("PostgresMigrationRegionalStatus", "OPMANAGER"), 1, 0);
            Criteria critOPM2 = new Criteria(new Column("PostgresMigrationRegionalStatus", "OPMANAGER"), 2, 0);

            // A row matches when any of the three product columns holds 1 or 2, so one pending
            // product in any region is enough to block.
            Criteria crit = critFWA1.or(critFWA2).or(critNFA1).or(critNFA2).or(critOPM1).or(critOPM2);
            DataObject dObj = DataAccess.get("PostgresMigrationRegionalStatus", crit);

            LOGGER.log(Level.INFO, "MickeyPgsqlDbChecks.isPgMigrationInProbeCompleted() :: dObj :: {0}", dObj);

            // An empty result means every region has finished, or was never registered, for all
            // three products.
            if (dObj.isEmpty()) {
                isProbeMigrationCompleted = true;
            }
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "MickeyPgsqlDbChecks.isPgMigrationInProbeCompleted() : ", e);
        }

        LOGGER.log(Level.INFO, "MickeyPgsqlDbChecks.isPgMigrationInProbeCompleted() :: isProbeMigrationCompleted :: {0}", isProbeMigrationCompleted);

        if (!isProbeMigrationCompleted) {
            errorMessage = "Historical Data Migration (in Probe) is in progress. PPM cannot be applied now. "
                    + "Please try again after the migration is completed. If the issue persists, "
                    + "please contact our support team at product-support@vendor.example "
                    + "with the necessary logs.";
            return false;
        }

        return true;
    }

    /**
     * Checks whether this installation is an OpManager Enterprise Central server.
     *
     * @return true if Central, else false
     */
    private boolean isCentral() {

        String proName = System.getProperty("proType");
        LOGGER.log(Level.INFO, "LicenseType ::::{0}", proName);
        // Both conditions must hold: the Enterprise edition alone is not enough, the serverRole
        // entry must also name the Central initializer.
        if ("Enterprise".equalsIgnoreCase(proName)) {
            Properties prp = NmsUtil.loadInterfacesList();
            String serverRoleImpl = prp.getProperty("serverRole");

            if ("com.me.opmanager.extranet.remote.operations.server.noc.InitializeCentral".equals(serverRoleImpl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * preExit for additional clean up operations.
     * Nothing to be done here right now.
     */
    @Override
    public void preExit() {
    }
}
