/*
 * Stand-in for the maker's start-up checks library (host): the log of service start and stop
 * steps, written to the program's log.
 */
package com.adventnet.start.checks;

import java.util.logging.Logger;

public final class StartupLogUtil {
    private static final Logger LOGGER = Logger.getLogger(StartupLogUtil.class.getName());
    private static final StartupLogUtil INSTANCE = new StartupLogUtil();

    private StartupLogUtil() {
    }

    public static StartupLogUtil getInstance() {
        return INSTANCE;
    }

    public void logMessage(String service, String message) {
        LOGGER.info(service + " " + message);
    }

    public void logMessage(String service, String message, long millis) {
        LOGGER.info(service + " " + message + " in " + millis + " ms");
    }
}
