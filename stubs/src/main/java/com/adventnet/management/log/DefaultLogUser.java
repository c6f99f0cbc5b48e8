/*
 * Stand-in for the management platform's logging library (com.adventnet.management.log): a log
 * user writing through java.util.logging under its name; levels 1 and 2 are INFO, higher FINE.
 */
package com.adventnet.management.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class DefaultLogUser implements LogUser {
    private final Logger logger;

    public DefaultLogUser(String name, int level, String file) {
        logger = Logger.getLogger(name == null ? "DefaultLogUser" : name);
    }

    public void log(String message, int level) {
        logger.log(level <= 2 ? Level.INFO : Level.FINE, message);
    }

    public void fail(String message, Throwable cause) {
        logger.log(Level.WARNING, message, cause);
    }
}
