/*
 * Stand-in for the maker's usage-tracking library, which no registry serves. The maker's tracker
 * reports product usage to the maker; there is no such service here, so the tracker thread only
 * notes that it ran, and disable() and shutdown() stop it from doing even that.
 */
package com.me.tools.zcutil;

import java.util.logging.Level;
import java.util.logging.Logger;

public class METrack implements Runnable {
    private static final Logger LOGGER = Logger.getLogger(METrack.class.getName());
    private static volatile boolean enabled = true;
    private final String product;

    public METrack(String confDir, String home, String product, Object options) {
        this.product = product;
    }

    public void run() {
        if (enabled) LOGGER.log(Level.INFO, "Usage tracking for {0}: no tracking service to report to", product);
    }

    public static boolean isEnable() {
        return enabled;
    }

    public static void enable() {
        enabled = true;
    }

    public static void disable() {
        enabled = false;
    }

    public static void shutdown() {
        enabled = false;
    }
}
