/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.utils), which no
 * registry serves: its named logs, through java.util.logging.
 */
package com.adventnet.me.opmanager.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

public class OpManagerLogger {
    public static final OpManagerLogger DAIO_ERR = new OpManagerLogger("DAIO_ERR");
    public static final OpManagerLogger SQLLOG = new OpManagerLogger("SQLLOG");
    private static final OpManagerLogger DEFAULT = new OpManagerLogger("OpManager");
    private final Logger logger;

    private OpManagerLogger(String name) {
        logger = Logger.getLogger(name);
    }

    /** Levels 1 and 2 are INFO, higher FINE. */
    public void log(String message, int level) {
        logger.log(level <= 2 ? Level.INFO : Level.FINE, message);
    }

    public void logException(Throwable t, int level) {
        logger.log(level <= 2 ? Level.WARNING : Level.FINE, t.getMessage(), t);
    }

    /** Level 1 is SEVERE, others INFO. */
    public static void printLog(int level, String message) {
        DEFAULT.logger.log(level == 1 ? Level.SEVERE : Level.INFO, message);
    }

    /** Level 1 is SEVERE, others WARNING. */
    public static void printErr(int level, String message, Exception e) {
        DEFAULT.logger.log(level == 1 ? Level.SEVERE : Level.WARNING, message, e);
    }
}
