/*
 * Stand-in for the maker's network configuration manager (com.adventnet.ncm.devicemgmt.utils), which no registry serves:
 * its device management: whether a device's credentials work (NCMDevices,
 * CREDENTIAL_VALID).
 */
package com.adventnet.ncm.devicemgmt.utils;

import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;

public class DeviceMgmtUtils {
    private static final DeviceMgmtUtils INSTANCE = new DeviceMgmtUtils();

    public static DeviceMgmtUtils getInstance() {
        return INSTANCE;
    }

    public void updateCredentialValidity(Long[] resourceIds, boolean valid) throws Exception {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("update NCMDevices set CREDENTIAL_VALID = ? where RESOURCE_ID = ?")) {
            for (Long id : resourceIds) {
                ps.setBoolean(1, valid);
                ps.setLong(2, id);
                ps.executeUpdate();
            }
        }
    }
}
