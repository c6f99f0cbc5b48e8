/*
 * Stand-in for the network management platform's administration (com.adventnet.nms.admin).
 */
package com.adventnet.nms.admin;

public class ShutDownServer {
    public void shutDownNMSServer(boolean clean) {
        ShutDownAPIImpl.getInstance().shutDownNMSServer(clean);
    }
}
