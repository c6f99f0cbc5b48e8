package com.adventnet.la.enterprise;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The admin server of the enterprise edition, which runs no syslog listener of its own.
 */
public class AdminServerUtil {
    private static final Logger LOGGER = Logger.getLogger(AdminServerUtil.class.getName());
    private static AdminServerUtil instance;

    public static synchronized AdminServerUtil getInstance() {
        if (instance == null) instance = new AdminServerUtil();
        return instance;
    }

    /**
     * The devices of a view (comma-separated resource ids) as the collectors name them. Each
     * collector numbers its resources in its own id range, which the admin server keeps, so the
     * ids are the same on both sides.
     */
    public String getSelectedViewDevice(String viewDevices) {
        return viewDevices;
    }

    public void shutDown() {
        LOGGER.log(Level.INFO, "Admin server shut down");
    }
}
