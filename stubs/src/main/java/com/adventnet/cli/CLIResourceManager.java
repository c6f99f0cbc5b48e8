/*
 * Stand-in for the maker's CLI library (com.adventnet.cli), which no registry serves: counts open
 * sessions, per device and in all, against their limits (0 = no limit).
 */
package com.adventnet.cli;

import java.util.HashMap;

public class CLIResourceManager {

    private static final CLIResourceManager INSTANCE = new CLIResourceManager();

    private int maxConnections;
    private int systemWideMaxConnections;
    private int open;
    private final HashMap<String, Integer> openPerHost = new HashMap<String, Integer>();

    public static CLIResourceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setMaxConnections(int max) {
        maxConnections = max;
    }

    public synchronized void setSystemWideMaxConnections(int max) {
        systemWideMaxConnections = max;
    }

    synchronized void acquire(String host) throws MaxConnectionException {
        int forHost = openPerHost.getOrDefault(host, 0);
        if ((maxConnections > 0 && forHost >= maxConnections) || (systemWideMaxConnections > 0 && open >= systemWideMaxConnections)) {
            throw new MaxConnectionException("Maximum number of connections reached for " + host);
        }
        openPerHost.put(host, forHost + 1);
        open++;
    }

    synchronized void release(String host) {
        openPerHost.put(host, Math.max(0, openPerHost.getOrDefault(host, 1) - 1));
        open = Math.max(0, open - 1);
    }
}
