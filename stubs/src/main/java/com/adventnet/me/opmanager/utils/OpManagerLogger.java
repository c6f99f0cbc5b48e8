/*
 * Stand-in for the host product's logger (OpManagerLogger): level 1 is an error, others are
 * information.
 */
package com.adventnet.me.opmanager.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

public class OpManagerLogger {
    private static final Logger LOGGER = Logger.getLogger(OpManagerLogger.class.getName());

    public static void printLog(int level, String message) {
        LOGGER.log(level == 1 ? Level.SEVERE : Level.INFO, message);
    }
}
