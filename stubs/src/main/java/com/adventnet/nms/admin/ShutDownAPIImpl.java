/*
 * Stand-in for the network management platform's administration (com.adventnet.nms.admin): shuts
 * this server down; the JVM ends and the host's shut-down hook stops the services.
 */
package com.adventnet.nms.admin;

public class ShutDownAPIImpl {
    private static final ShutDownAPIImpl INSTANCE = new ShutDownAPIImpl();

    public static ShutDownAPIImpl getInstance() {
        return INSTANCE;
    }

    public void shutDownNMSServer(boolean clean) {
        new Thread(() -> System.exit(0), "ShutDownNMSServer").start();
    }
}
