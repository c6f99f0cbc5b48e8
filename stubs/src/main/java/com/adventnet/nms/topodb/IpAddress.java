/*
 * Stand-in for the network management platform's topology database (com.adventnet.nms.topodb): an
 * IP address of a device.
 */
package com.adventnet.nms.topodb;

public class IpAddress extends TopoObject {
    /** The network the address is in. */
    public String getParentNet() {
        return getUserProperty("parentNet");
    }
}
