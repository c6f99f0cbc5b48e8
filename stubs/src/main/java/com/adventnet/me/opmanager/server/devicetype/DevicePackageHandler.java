/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.devicetype),
 * which no registry serves: the ids of graphs (GraphDetails table, GRAPHID and GRAPHNAME).
 */
package com.adventnet.me.opmanager.server.devicetype;

import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class DevicePackageHandler {
    private static final DevicePackageHandler INSTANCE = new DevicePackageHandler();

    public static DevicePackageHandler getInstance() {
        return INSTANCE;
    }

    public Long getGraphID(String graphName) throws Exception {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select GRAPHID from GraphDetails where GRAPHNAME = ?")) {
            ps.setString(1, graphName);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getLong(1) : null;
            }
        }
    }
}
