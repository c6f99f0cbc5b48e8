/*
 * Stand-in for the network management platform's topology database (com.adventnet.nms.topodb): an
 * object with an IP address.
 */
package com.adventnet.nms.topodb;

public class TopoObject extends ManagedObject {
    public String getIpAddress() {
        return getUserProperty("ipAddress");
    }
}
