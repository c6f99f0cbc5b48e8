package com.adventnet.fa.server.lc;

import com.adventnet.la.util.pe.Record;

/**
 * Told of each record a log collector receives.
 */
public interface LogCollectionListener {
    void recordReceived(Record record);
}
