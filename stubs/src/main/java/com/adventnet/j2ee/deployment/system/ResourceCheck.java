/*
 * Stand-in for the host application server's resource check, which no registry serves: the port
 * of the web host the Starter runs.
 */
package com.adventnet.j2ee.deployment.system;

import com.adventnet.mfw.Server;

public final class ResourceCheck {
    private ResourceCheck() {
    }

    /** The web host's port (the setting http.port); the server folder and service name are the host's. */
    public static String getPort(String serverDir, String serviceName) throws Exception {
        return Server.setting("http.port", "18080");
    }
}
