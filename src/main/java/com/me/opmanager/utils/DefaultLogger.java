/*
 * Wraps java.util.logging loggers as named constants, so modules log through a fixed instance such
 * as DISCOVERY_EE_DEBUG; printLog passes the level and message straight through.
 */
package com.me.opmanager.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Named debug logs of the product's modules.
 */
public class DefaultLogger {

    public static final DefaultLogger DISCOVERY_EE_DEBUG = new DefaultLogger("DISCOVERY_EE_DEBUG");

    private final Logger logger;

    private DefaultLogger(String name) {
        logger = Logger.getLogger(name);
    }

    public void printLog(Level level, String message) {
        logger.log(level, message);
    }
}
