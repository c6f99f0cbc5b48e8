/*
 * Stand-in for the maker's network monitoring product's wireless monitoring (com.adventnet.me.opmanager.wireless.utils), which no registry serves: how many of its entities are
 * monitored here (topology objects of their type).
 */
package com.adventnet.me.opmanager.wireless.utils;

public class WLCLicenseUtil {
    private static final WLCLicenseUtil INSTANCE = new WLCLicenseUtil();

    public static WLCLicenseUtil getInstance() {
        return INSTANCE;
    }

    public int getAvailableAPsCount() {
        return count("select count(*) from ManagedObject where MANAGED = 'true' and TYPE = 'AccessPoint'");
    }

    private static int count(String sql) {
        try (java.sql.PreparedStatement ps = com.adventnet.nms.util.NmsUtil.relapi.getPreparedStatement(sql);
             java.sql.ResultSet rs = ps.executeQuery()) {
            return rs.next() ? rs.getInt(1) : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
