/*
 * Stand-in for the maker's network monitoring product's SQL Server monitors (com.adventnet.me.opmanager.mssql), which no registry serves: they are turned on or off by setting the ACTIVE
 * of their polls (PolledData of that policy).
 */
package com.adventnet.me.opmanager.mssql;

public class MSSQLMonitoringUtil {
    public static void enableMSSQLMonitors(boolean on) {
        try {
            com.adventnet.nms.util.NmsUtil.relapi.execute("UPDATE PolledData SET ACTIVE = '" + on + "' WHERE POLICYNAME LIKE 'MSSQL%'");
        } catch (com.adventnet.nms.store.NmsStorageException e) {
            throw new IllegalStateException(e);
        }
    }
}
