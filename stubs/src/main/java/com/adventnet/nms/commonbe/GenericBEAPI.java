/*
 * Stand-in for the network management platform's back-end API (com.adventnet.nms.commonbe).
 */
package com.adventnet.nms.commonbe;

public interface GenericBEAPI {
    boolean isReadyForConnection();
}
