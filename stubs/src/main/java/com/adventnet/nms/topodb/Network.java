/*
 * Stand-in for the network management platform's topology database (com.adventnet.nms.topodb): a
 * network; discover tells whether devices are discovered in it.
 */
package com.adventnet.nms.topodb;

public class Network extends TopoObject {
    public void setDiscover(boolean discover) {
        setUserProperty("discover", String.valueOf(discover));
    }
}
