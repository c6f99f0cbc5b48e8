/*
 * Stand-in for the maker's log search (indexing) library, which no registry serves. No log is
 * indexed here, so there is nothing buffered to flush and no index to clean up.
 */
package com.adventnet.logsearch.index.api;

public final class LogIndexingAPI {
    private static final LogIndexingAPI INSTANCE = new LogIndexingAPI();

    private LogIndexingAPI() {
    }

    public static LogIndexingAPI getInstance() {
        return INSTANCE;
    }

    public void flush() {
    }

    public void fflush() {
    }

    public void cleanupIndexesByDB(int days) {
    }
}
