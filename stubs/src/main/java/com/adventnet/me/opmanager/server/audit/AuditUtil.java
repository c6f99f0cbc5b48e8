/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.audit): the
 * audit trail of operations (user, client address, operation, description), kept in the log of
 * audited operations.
 */
package com.adventnet.me.opmanager.server.audit;

import com.adventnet.management.log.LogMgr;

import java.util.Properties;

public class AuditUtil {
    private static final AuditUtil INSTANCE = new AuditUtil();

    public static AuditUtil getInstance() {
        return INSTANCE;
    }

    public void auditEntry(Properties p) {
        LogMgr.getLogUser("AUDIT").log(p.getProperty("USERNAME") + " from " + p.getProperty("CLIENTADDRESS") + " operation " + p.getProperty("OPERATIONID") + " : " + p.getProperty("DESCRIPTION"), 1);
    }
}
