/*
 * Stand-in for the network management platform's event manager (com.adventnet.nms.eventdb): its
 * fault manager is the alert API.
 */
package com.adventnet.nms.eventdb;

import com.adventnet.nms.alertdb.AlertAPI;
import com.adventnet.nms.util.NmsUtil;

public class EventMgr {
    public static AlertAPI getFaultMgr() {
        return (AlertAPI) NmsUtil.getAPI("AlertAPI");
    }
}
