/*
 * Stand-in for the maker's event log add-on (com.adventnet.me.opmanager.ela), which no registry serves: a licence
 * applied here is handed on to it (eventlog/conf), when it is installed.
 */
package com.adventnet.me.opmanager.ela;

public class OpManELACommandGen {
    private static final OpManELACommandGen INSTANCE = new OpManELACommandGen();

    public static OpManELACommandGen getInstance() {
        return INSTANCE;
    }

    public boolean applyLicenseForEventLog() throws Exception {
        if (!EventLogDetails.getInstance().isEventLogInstalled()) return false;
        java.nio.file.Files.copy(new java.io.File(com.adventnet.nms.util.PureUtils.rootDir, "conf/AdventNetLicense.xml").toPath(),
            new java.io.File(com.adventnet.nms.util.PureUtils.rootDir, "eventlog/conf/AdventNetLicense.xml").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return true;
    }
}
