/*
 * Stand-in for the maker's network monitoring product (com.calvodex.opmanager.server.diagnostics),
 * which no registry serves: the rate of data collection, measured until shut down.
 */
package com.calvodex.opmanager.server.diagnostics;

public class DataCollectionRate {
    private static final DataCollectionRate INSTANCE = new DataCollectionRate();
    private volatile boolean running = true;

    public static DataCollectionRate getInstance() {
        return INSTANCE;
    }

    public void shutDown() {
        running = false;
    }
}
