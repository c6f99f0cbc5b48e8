/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.util),
 * which no registry serves: counts and details of devices in the topology.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class OpManagerDBUtil {
    private static final OpManagerDBUtil INSTANCE = new OpManagerDBUtil();

    public static OpManagerDBUtil getInstance() {
        return INSTANCE;
    }

    private int count(String sql) {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement(sql); ResultSet rs = ps.executeQuery()) {
            return rs.next() ? rs.getInt(1) : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Devices whose configuration is managed (user property ncmManaged). */
    public int getNCM_ManagedDeviceCount() {
        return count("select count(*) from ManagedObject where MANAGED = 'true' and USERPROPERTIES like '%ncmManaged=true%'");
    }

    public int getInterfaceCount() {
        return count("select count(*) from ManagedObject where MANAGED = 'true' and CLASSNAME = 'SnmpInterface'");
    }

    /** Name, probe id, site id and type of a device, or null when unknown. */
    public String[] getDeviceProps(String name) {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select NAME, PROBEID, SITEID, TYPE from ManagedObject where NAME = ?")) {
            ps.setString(1, name);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? new String[]{rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4)} : null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
