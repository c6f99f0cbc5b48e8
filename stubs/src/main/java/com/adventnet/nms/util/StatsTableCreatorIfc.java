/*
 * Stand-in for the network management platform's utilities (com.adventnet.nms.util), which no
 * registry serves: a creator of statistics tables.
 */
package com.adventnet.nms.util;

import com.adventnet.management.transaction.UserTransactionException;
import com.adventnet.nms.store.NmsStorageException;

public interface StatsTableCreatorIfc {
    void createStatsTable(String tablePrefix, String tableSuffix, String createStr) throws NmsStorageException, UserTransactionException;
}
