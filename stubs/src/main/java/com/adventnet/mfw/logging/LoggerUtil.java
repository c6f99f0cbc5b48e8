/*
 * Stand-in for the maker's service framework (host): the java.util.logging loggers of a module and
 * their levels.
 */
package com.adventnet.mfw.logging;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LoggerUtil {
    private LoggerUtil() {
    }

    /** The logger of that name, as a list of one. */
    public static List getLogger(String name) {
        List<Logger> l = new ArrayList<Logger>();
        l.add(Logger.getLogger(name));
        return l;
    }

    /** Sets the level of the named logger; the flag (keep across restarts in the maker's API) is not needed here. */
    public static void setLoggerLevel(String name, Level level, boolean persist) {
        Logger.getLogger(name).setLevel(level);
    }
}
