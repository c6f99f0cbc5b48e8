/*
 * Stand-in for the network management platform's polling engine (com.adventnet.nms.poll): collects
 * the data of the polls (or tests the objects) given to it.
 */
package com.adventnet.nms.poll;

import java.util.Vector;

public interface ProtocolProvider {
    void collectData(Vector pdatas);
}
