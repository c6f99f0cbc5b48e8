/*
 * Stand-in for the network management platform's severity API (com.adventnet.nms.severity).
 */
package com.adventnet.nms.severity;

public class SeverityAPI {
    public SeverityInfo getInstance() {
        return SeverityInfo.getInstance();
    }
}
