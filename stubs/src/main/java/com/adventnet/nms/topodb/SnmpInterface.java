/*
 * Stand-in for the network management platform's topology database (com.adventnet.nms.topodb): an
 * interface of a device, whose name is held in the parentNode property.
 */
package com.adventnet.nms.topodb;

public class SnmpInterface extends IpAddress {
    public String getParentNode() {
        return getUserProperty("parentNode");
    }
}
