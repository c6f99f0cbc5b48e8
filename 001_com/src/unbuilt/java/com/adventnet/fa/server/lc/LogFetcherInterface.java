/*
 * Lifecycle a collector drives on each fetcher: initialize with the collector, start, shut down,
 * and forward records.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.la.util.pe.Record;

public interface LogFetcherInterface {
    boolean initializeLogFetcher(LogCollector lc);

    boolean startLogFetcher();

    boolean shutdownLogFetcher();

    public void notifyListeners(Record record) throws Exception;
}
