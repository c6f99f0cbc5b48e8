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

    public void shutDown() {
        LOGGER.log(Level.INFO, "Admin server shut down");
    }
}
