/*
 * Stand-in for the maker's start-up handler (com.adventnet.start.opm), which no registry serves:
 * this server runs alone, so it is the primary one; the maintenance page
 * (webapps/fw/maintenance.html) and whether the start is held on.
 */
package com.adventnet.start.opm;

import com.adventnet.nms.util.PureUtils;

import java.io.File;
import java.nio.file.Files;

public class StartupHandlerUtil {
    private static final StartupHandlerUtil INSTANCE = new StartupHandlerUtil();
    private volatile boolean holdOn;

    public static StartupHandlerUtil getInstance() {
        return INSTANCE;
    }

    public boolean isPrimaryServer() {
        return true;
    }

    public void setHoldOn(boolean hold) {
        holdOn = hold;
    }

    private File page() {
        return new File(PureUtils.rootDir + "webapps" + File.separator + "fw" + File.separator + "maintenance.html");
    }

    public void writeMaintenanceHtmlFile(String heading, String error, String solution) {
        try {
            Files.writeString(page().toPath(), "<html><body><h2>" + heading + "</h2><p>" + error + "</p><p>" + solution + "</p></body></html>");
        } catch (Exception e) {
            // the web folder is absent
        }
    }

    public void removeMaintenanceHtmlFile() {
        page().delete();
    }
}
