/*
 * Stand-in for the network management platform's topology database (com.adventnet.nms.topodb): told
 * of each change.
 */
package com.adventnet.nms.topodb;

public interface TopoActionListener {
    void update(TopoNotificationEvent evt);
}
