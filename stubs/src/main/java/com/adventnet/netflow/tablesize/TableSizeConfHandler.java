/*
 * Stand-in for the host NetFlow product's table-size configuration handler, which no registry
 * serves: its daily table-size upkeep runs at each midnight of the server's clock, and
 * getNextRuntime gives the next one (rule administration starts its cleanup task then).
 */
package com.adventnet.netflow.tablesize;

import java.util.Calendar;

public class TableSizeConfHandler {

    private static TableSizeConfHandler handler = null;

    public static synchronized TableSizeConfHandler getInstance() {
        if (handler == null) {
            handler = new TableSizeConfHandler();
        }
        return handler;
    }

    public long getNextRuntime() {
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_MONTH, 1);
        next.set(Calendar.HOUR_OF_DAY, 0);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        return next.getTimeInMillis();
    }
}
