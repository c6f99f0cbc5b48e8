/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.util),
 * which no registry serves: the ids of device types (DeviceTypes table, DEVICETYPEID and
 * DEVICETYPE).
 */
package com.adventnet.me.opmanager.server.util;

import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class DevicePackageUtil {
    private static final DevicePackageUtil INSTANCE = new DevicePackageUtil();

    public static DevicePackageUtil getInstance() {
        return INSTANCE;
    }

    public Long getDevicePackageID(String deviceType) throws Exception {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select DEVICETYPEID from DeviceTypes where DEVICETYPE = ?")) {
            ps.setString(1, deviceType);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getLong(1) : null;
            }
        }
    }
}
