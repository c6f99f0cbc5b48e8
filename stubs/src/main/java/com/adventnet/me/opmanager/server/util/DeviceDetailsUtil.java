/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.util),
 * which no registry serves: counts of managed devices in the topology.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class DeviceDetailsUtil {
    /** Managed devices (nodes), storage devices left out. */
    public static int getManagedDeviceCountExcludingStorage() {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement(
            "select count(*) from ManagedObject where MANAGED = 'true' and CLASSNAME in ('Node', 'SnmpNode', 'OpManagerObject') and TYPE <> 'Storage'");
             ResultSet rs = ps.executeQuery()) {
            return rs.next() ? rs.getInt(1) : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
