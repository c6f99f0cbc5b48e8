/*
 * Stand-in for the network management platform's topology database (com.adventnet.nms.topodb): a
 * device.
 */
package com.adventnet.nms.topodb;

public class Node extends TopoObject {
    /** The networks the device is in (user property parentNets, comma separated). */
    public java.util.Vector getParentNets() {
        String v = getUserProperty("parentNets");
        return v == null ? new java.util.Vector() : new java.util.Vector(java.util.Arrays.asList(v.split(",")));
    }
}
