/*
 * Creates a per-probe statistics table and its indexes, with index statements chosen for the
 * database in use. createStatsTable derives the table name and does nothing if that table already
 * exists. Otherwise it runs the caller's CREATE statement with the name filled in, then adds
 * indexes on the pollid and time columns, whose names come from RelationalUtil aliases.
 */
package com.me.opmanager.server.util;

import com.adventnet.management.transaction.UserTransactionException;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.nms.store.NmsStorageException;
import com.adventnet.nms.store.relational.RelationalUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureServerUtils;
import com.adventnet.nms.util.StatsTableCreatorIfc;

public class RegionalStatsTableCreator implements StatsTableCreatorIfc {

	static boolean initialized = false;
	/**
	 * MySQL scopes index names to their table, so these fixed names can repeat across tables; the
	 * fallback branch for other databases also reuses the first name.
	 */
	private static String createIdxPrefix = "CREATE INDEX STATSDATA0_ndx on ";
	private static String createIdxSuffix = "(" + RelationalUtil.getAlias("pollid") + ")";
	private static String createIdxPrefix1 = "CREATE INDEX STATSDATA1_ndx on ";
	private static String createIdxSuffix1 = "(" + RelationalUtil.getAlias("time") + ")";
	
	//Combined index suffix on pollid and time, used for PostgreSQL and databases other than MySQL
    private static String createIdxSuffixForMssql = "(" + RelationalUtil.getAlias("pollid") + ","+RelationalUtil.getAlias("time") +")";
	
	public void createStatsTable(String tablePrefix,String tableSuffix, String createStr) throws NmsStorageException,UserTransactionException
  {
    // For example, prefix STATSDATA, suffix 8_1 and probe key P1 give STATSDATA8_1_P1.
    String tableName = tablePrefix + tableSuffix + "_" + NmsUtil.getProbeKey();
    if(OpManagerUtil.getInstance().checkIfTableExists(tableName,true))
    {
      return;
    }
    // String.replace is literal, so every STATSDATA% in the template becomes the table name and no
    // regex escaping applies.
    createStr = createStr.replace("STATSDATA%", tableName);
    NmsUtil.relapi.execute(createStr);
    String dbType = PureServerUtils.getDatabaseName();
    // The PostgreSQL index name is built from the full table name, so each table's index gets a
    // different name.
    String createIdxSuffixForPostGres = "CREATE INDEX SDATA"+tableName+"  on  ";
    if (dbType.equals("MYSQL")){
        NmsUtil.relapi.execute(createIdxPrefix + tableName + createIdxSuffix);
        NmsUtil.relapi.execute(createIdxPrefix1 + tableName + createIdxSuffix1);
	}
    else if (dbType.equals("POSTGRESQL")){
        NmsUtil.relapi.execute(createIdxSuffixForPostGres + tableName +createIdxSuffixForMssql);
        // Switches the INSTANCE column to PostgreSQL's case-insensitive CITEXT type.
        NmsUtil.relapi.execute("ALTER TABLE " + tableName + " ALTER  INSTANCE TYPE CITEXT");
	 }
	 else
	 {
        // Other databases get one composite index on pollid and time.
        NmsUtil.relapi.execute(createIdxPrefix + tableName + createIdxSuffixForMssql);
	 }
    
	}
}
