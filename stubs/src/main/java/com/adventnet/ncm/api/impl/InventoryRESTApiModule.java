/*
 * Stand-in for the maker's network configuration manager (com.adventnet.ncm.api.impl), which no registry serves:
 * its device inventory (NCMDevices): devices removed from configuration management.
 */
package com.adventnet.ncm.api.impl;

import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.util.HashMap;

public class InventoryRESTApiModule {
    /** Removes the devices whose resource ids are listed (comma separated); 3001 when done. */
    public int deleteDevice(long userId, String resourceIds) throws Exception {
        for (String id : resourceIds.split(",")) {
            if (id.trim().isEmpty()) continue;
            try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("delete from NCMDevices where RESOURCE_ID = ?")) {
                ps.setLong(1, Long.parseLong(id.trim()));
                ps.executeUpdate();
            }
        }
        return 3001;
    }

    public void removeDevice(HashMap map) throws Exception {
        Long[] ids = (Long[]) map.get("DEVICE_IDS");
        if (ids == null) return;
        StringBuilder b = new StringBuilder();
        for (Long id : ids) b.append(id).append(',');
        deleteDevice(-1, b.toString());
    }
}
