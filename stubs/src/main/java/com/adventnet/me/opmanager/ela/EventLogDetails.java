/*
 * Stand-in for the maker's event log add-on (com.adventnet.me.opmanager.ela), which no registry serves: it is installed
 * when its folder (eventlog) is in the product home.
 */
package com.adventnet.me.opmanager.ela;

public class EventLogDetails {
    private static final EventLogDetails INSTANCE = new EventLogDetails();

    public static EventLogDetails getInstance() {
        return INSTANCE;
    }

    public boolean isEventLogInstalled() {
        return new java.io.File(com.adventnet.nms.util.PureUtils.rootDir, "eventlog").isDirectory();
    }
}
