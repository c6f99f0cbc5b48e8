/*
 * Creates a per-probe statistics table from a caller-supplied CREATE template, unless a table of
 * that name already exists, and then adds indexes whose shape depends on the configured database.
 * A separate helper hands the same statement and table name to the regional poll observer on a
 * background thread, waiting for the web NMS modules to start the first time.
 */
package com.me.opmanager.server.util;

import com.adventnet.management.transaction.UserTransactionException;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.nms.store.NmsStorageException;
import com.adventnet.nms.store.relational.RelationalUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureServerUtils;
import com.adventnet.nms.util.StatsTableCreatorIfc;
import com.me.opmanager.extranet.remote.communication.di.probe.RegionalPollObserver;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

public class RegionalStatsTableCreator implements StatsTableCreatorIfc {

    /**
     * Set by the first notify thread once modules are started, so later threads skip that wait.
     */
    static boolean initialized = false;
    private static String createIdxPrefix = "CREATE INDEX STATSDATA0_ndx on ";
    private static String createIdxSuffix =  "("+RelationalUtil.getAlias("pollid")+")";

    private static String createIdxPrefix1 = "CREATE INDEX STATSDATA1_ndx on ";
    private static String createIdxSuffix1 =  "("+RelationalUtil.getAlias("time")+")";

    /**
     * Composite index columns (pollid, time), used by the PostgreSQL branch and the fallback
     * branch.
     */
    private static String createIdxSuffixForMssql =  "("+RelationalUtil.getAlias("pollid")+","+RelationalUtil.getAlias("time")+")";

    public void createStatsTable(String tablePrefix, String tableSuffix, String createStr) throws NmsStorageException, UserTransactionException {

        // For example, prefix "A", suffix "B" and probe key "K" give "AB_K".
        String tableName=tablePrefix+tableSuffix+"_"+ NmsUtil.getProbeKey();

        // Returning here leaves an existing table and its indexes untouched.
        if (OpManagerUtil.getInstance().checkIfTableExists(tableName,true)) {
            return;
        }

        // Every "STATSDATA%" placeholder in the template becomes the real table name.
        createStr=createStr.replace("STATSDATA%", tableName);

        NmsUtil.relapi.execute(createStr);

        String dbType=PureServerUtils.getDatabaseName();

        // The index name includes the full table name, so each table's PostgreSQL index gets a
        // different name.
        String createIdxSuffixForPostGres="CREATE INDEX SDATA"+tableName+"  on  ";


        // MySQL gets two single-column indexes; PostgreSQL and other databases get one composite
        // index.
        if(dbType.equals("MYSQL")) {

            NmsUtil.relapi.execute(createIdxPrefix+tableName+createIdxSuffix);
            NmsUtil.relapi.execute(createIdxPrefix1+tableName+createIdxSuffix1);

        } else if(dbType.equals("POSTGRESQL")) {
            NmsUtil.relapi.execute(createIdxSuffixForPostGres+tableName+createIdxSuffixForMssql);
            // Makes the INSTANCE column case-insensitive text in PostgreSQL.
            NmsUtil.relapi.execute("ALTER TABLE "+tableName+" ALTER  INSTANCE TYPE CITEXT");

        } else {
            NmsUtil.relapi.execute(createIdxPrefix+tableName+createIdxSuffixForMssql);
        }

    }
    private void notifyTableCreationEvent(final String createStr, final String tableName) {

        Thread notifyThread = new Thread() {
            public void run() {
                if (!initialized) {
                    NmsWrapperUtil.waitTillWebNMSModulesAreStarted();
                    initialized = true;
                }
                // Runs on the new thread, so the caller does not block.
                RegionalPollObserver.getInstance().createStatsTable(createStr, tableName);
            }
        };
        notifyThread.start();
    }

}
