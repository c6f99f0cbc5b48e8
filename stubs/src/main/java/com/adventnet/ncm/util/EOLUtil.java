/*
 * Stand-in for the maker's network configuration manager (com.adventnet.ncm.util), which no registry serves:
 * end-of-life of devices: a device's system OID is kept (NCMDeviceEOL,
 * RESOURCE_ID, SYSOID) and it is marked end of life when its OID is listed in NCMEOLModels.
 */
package com.adventnet.ncm.util;

import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;

public class EOLUtil {
    public static void updateEOLData(long resourceId, String sysOID) throws Exception {
        try (PreparedStatement del = NmsUtil.relapi.getPreparedStatement("delete from NCMDeviceEOL where RESOURCE_ID = ?");
             PreparedStatement ins = NmsUtil.relapi.getPreparedStatement("insert into NCMDeviceEOL (RESOURCE_ID, SYSOID, IS_EOL) values (?, ?, false)")) {
            del.setLong(1, resourceId);
            del.executeUpdate();
            ins.setLong(1, resourceId);
            ins.setString(2, sysOID);
            ins.executeUpdate();
        }
    }

    public static void defineEOLNotEOLAndPutInRespectiveTable(long resourceId) throws Exception {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement(
            "update NCMDeviceEOL set IS_EOL = exists (select 1 from NCMEOLModels m where m.SYSOID = NCMDeviceEOL.SYSOID) where RESOURCE_ID = ?")) {
            ps.setLong(1, resourceId);
            ps.executeUpdate();
        }
    }
}
