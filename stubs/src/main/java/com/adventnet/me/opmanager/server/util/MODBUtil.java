/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.util),
 * which no registry serves: lookups in the ManagedObject table.
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class MODBUtil {
    private static final MODBUtil INSTANCE = new MODBUtil();

    public static MODBUtil getInstance() {
        return INSTANCE;
    }

    private long number(String sql, String arg) {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement(sql)) {
            if (arg != null) ps.setString(1, arg);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getLong(1) : -1;
            }
        } catch (Exception e) {
            return -1;
        }
    }

    public long getMoID(String name) {
        return number("select MOID from ManagedObject where NAME = ?", name);
    }

    public int getRowsCount(String table) {
        return (int) number("select count(*) from ManagedObject where CLASSNAME = ?", table);
    }

    public int getAvailableDeviceCount() {
        return (int) number("select count(*) from ManagedObject where MANAGED = 'true' and CLASSNAME in ('Node', 'SnmpNode', 'OpManagerObject')", null);
    }

    /** The devices of the list that are virtual machines or hosts (type VirtualMachine, VHost). */
    public List<String> getVirtualDeviceNames(List<String> devices) {
        List<String> v = new ArrayList<String>();
        for (String d : devices) {
            try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select 1 from ManagedObject where NAME = ? and TYPE in ('VirtualMachine', 'VHost')")) {
                ps.setString(1, d);
                try (ResultSet rs = ps.executeQuery()) {
                    if (rs.next()) v.add(d);
                }
            } catch (Exception e) {
                // not found
            }
        }
        return v;
    }
}
