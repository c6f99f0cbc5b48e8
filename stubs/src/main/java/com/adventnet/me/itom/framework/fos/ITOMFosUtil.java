/*
 * Stand-in for the maker's IT operations fail-over framework (com.adventnet.me.itom.framework.fos),
 * which no registry serves. Fail-over is not set up here: this server is the primary one and its
 * state folder is the product home's state folder.
 */
package com.adventnet.me.itom.framework.fos;

import com.adventnet.nms.util.PureUtils;

import java.io.File;

public class ITOMFosUtil {
    private static final ITOMFosUtil INSTANCE = new ITOMFosUtil();

    public static ITOMFosUtil getInstance() {
        return INSTANCE;
    }

    public boolean isMickeyFosEnabled() {
        return false;
    }

    public boolean isPrimary() {
        return true;
    }

    public String getSharedFolder() {
        return PureUtils.rootDir + "state";
    }

    public String getFOSStateFolder() {
        return getSharedFolder() + File.separator;
    }

    /** With fail-over off the probe status goes through the plain path; nothing to send here. */
    public void sendProbeStatusToCentral() {
    }

    public String getSharedPathOrHomeDir() {
        return System.getProperty("server.dir", ".");
    }
}
