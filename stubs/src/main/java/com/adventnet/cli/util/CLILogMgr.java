/*
 * Stand-in for the maker's CLI library (com.adventnet.cli), which no registry serves: switches the
 * logging of what sessions send and receive.
 */
package com.adventnet.cli.util;

public class CLILogMgr {

    private static boolean debug;

    public static void setDebugOption(boolean option) {
        debug = option;
    }

    public static boolean isDebug() {
        return debug;
    }

    /** Logs a message of the given user and level while debugging is on. */
    public static void setDebugMessage(String user, String message, int level, Throwable t) {
        if (debug) {
            java.util.logging.Logger.getLogger(CLILogMgr.class.getName()).log(java.util.logging.Level.INFO, user + " [" + level + "] " + message, t);
        }
    }
}
