package com.adventnet.netflow.tablesize;

import java.util.Calendar;

/**
 * The daily table-size upkeep's schedule: its jobs run once a day, from the next midnight of the
 * server's clock. Rule administration starts its cleanup task at that time.
 */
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
