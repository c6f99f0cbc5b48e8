/*
 * Stand-in for the network management platform's log users (com.adventnet.nms.util), which no
 * registry serves.
 */
package com.adventnet.nms.util;

import com.adventnet.management.log.LogMgr;
import com.adventnet.management.log.LogUser;

public class NmsLogMgr {
    public static LogUser MISCERR = LogMgr.getLogUser("MISCERR");
    public static LogUser MISCUSER = LogMgr.getLogUser("MISCUSER");
    public static LogUser eventAudit = LogMgr.getLogUser("EVENTAUDIT");
    public static LogUser ALERT_AUDITUSER = LogMgr.getLogUser("ALERTAUDIT");
}
