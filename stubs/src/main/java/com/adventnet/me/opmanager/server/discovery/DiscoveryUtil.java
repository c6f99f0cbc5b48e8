/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.discovery),
 * which no registry serves: an audit entry for an operation on several devices.
 */
package com.adventnet.me.opmanager.server.discovery;

import com.adventnet.me.opmanager.server.audit.AuditUtil;

import java.util.Properties;

public class DiscoveryUtil {
    private static final DiscoveryUtil INSTANCE = new DiscoveryUtil();

    public static DiscoveryUtil getInstance() {
        return INSTANCE;
    }

    public void doAuditEntryForMultipleDevices(Properties audit, String devices, String messageKey) {
        Properties p = (Properties) audit.clone();
        p.setProperty("DESCRIPTION", messageKey + " : " + devices);
        AuditUtil.getInstance().auditEntry(p);
    }
}
