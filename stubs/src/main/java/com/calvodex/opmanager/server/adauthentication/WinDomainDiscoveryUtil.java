/*
 * Stand-in for the maker's network monitoring product (com.calvodex.opmanager.server.adauthentication),
 * which no registry serves: counts the licence depends on, users (AaaUser), racks and application
 * monitors (topology objects of those types).
 */
package com.calvodex.opmanager.server.adauthentication;

import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class WinDomainDiscoveryUtil {
    private static final WinDomainDiscoveryUtil INSTANCE = new WinDomainDiscoveryUtil();

    public static WinDomainDiscoveryUtil getInstance() {
        return INSTANCE;
    }

    private static int count(String sql) {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement(sql); ResultSet rs = ps.executeQuery()) {
            return rs.next() ? rs.getInt(1) : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public int getNumberOfUsers() {
        return count("select count(*) from AaaUser");
    }

    public int getNumberOfRacks() {
        return count("select count(*) from ManagedObject where CLASSNAME = 'RackObject'");
    }

    public int getAPMMonitorsCount() {
        return count("select count(*) from ManagedObject where MANAGED = 'true' and TYPE = 'APMMonitor'");
    }
}
