/*
 * Lazily creates one shared java.util.logging logger that appends to the smart update log file,
 * and removes its handlers on request. Both methods lock the class, so getLogger and closeLogger
 * never interleave, and a getLogger after closeLogger attaches a new file handler.
 */
package com.me.opmanager.itomee.fw.sum;

import java.io.File;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * The log of smart updates (patch distribution), written to logs/SmartUpdate/smartUpdate.txt.
 */
public class SmartUpdateLogger {

    private static Logger logger = null;

    public static synchronized Logger getLogger() {
        if (logger == null) {
            logger = Logger.getLogger(SUMConstants.LOGGER_NAME);
            try {
                // The folder is created first so the FileHandler can open its file; true makes it
                // append.
                new File(SUMConstants.SMT_UPD_LOGS_DIR).mkdirs();
                FileHandler handler = new FileHandler(SUMConstants.UPD_LOGGER, true);
                handler.setFormatter(new SimpleFormatter());
                logger.addHandler(handler);
            } catch (Exception e) {
                // On failure the logger is still returned without a file handler, so messages
                // reach only parent handlers.
                logger.warning("Smart update log file not available: " + e);
            }
        }
        return logger;
    }

    public static synchronized void closeLogger() {
        if (logger != null) {
            for (Handler h : logger.getHandlers()) {
                logger.removeHandler(h);
                h.close();
            }
            // Logger.getLogger returns the same named logger, now without handlers, so the next
            // getLogger must add one again.
            logger = null;
        }
    }
}
