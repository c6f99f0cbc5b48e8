package com.adventnet.fa.server.lc;

import com.adventnet.la.util.pe.Record;

/**
 * Contract between a collector and one source of logs; the boolean results report whether the step
 * succeeded.
 */
public interface LogFetcherInterface {

    /**
     * this method will be called when this instrance is added to logcollector
     */
    public boolean initializeLogFetcher(LogCollector lc);

    /**
     * method to tell the fetcher module to start receiving or collecting logs
     */
    public boolean startLogFetcher();

    /**
     * method to tell the fetcher module to stop receiving or collecting logs and to free any resources acquired
     */
    public boolean shutdownLogFetcher();

    /**
     * method to tell the fetcher module to notify the listeners
     */
    public void notifyListeners(Record rec) throws Exception;

    /**
     * method to tell the fetcher module to stop receiving logs
     */
    public boolean stopLogFetcher();

    /**
     * method to tell the fetcher module to restart the log receiving
     */
    public boolean restartLogFetcher();

}
