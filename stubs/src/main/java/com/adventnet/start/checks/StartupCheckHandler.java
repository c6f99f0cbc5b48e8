/*
 * Stand-in for the maker's start-up checks framework (com.adventnet.start.checks): runs checks and
 * shows a failed one on the maintenance page, holding the start until its watch dog sees it clear.
 */
package com.adventnet.start.checks;

import com.adventnet.management.log.LogMgr;
import com.adventnet.start.opm.StartupHandlerUtil;

public class StartupCheckHandler {
    private static final StartupCheckHandler INSTANCE = new StartupCheckHandler();

    public static StartupCheckHandler getInstance() {
        return INSTANCE;
    }

    /** Probe checks are the product's; this records that the named one ran at start. */
    public void doProbeStartupCheck(String checkName, Object args) {
        LogMgr.getLogUser("STARTUPLOG").log("Probe start-up check " + checkName + " run", 2);
    }

    public void showMaintanenceModePage(StartupChecks check) {
        check.setValues();
        StartupHandlerUtil util = StartupHandlerUtil.getInstance();
        util.writeMaintenanceHtmlFile(check.getPageHeading(), check.getErrorMessage(), check.getSolutionDetails());
        util.setHoldOn(true);
        check.invokeWatchDog();
    }
}
