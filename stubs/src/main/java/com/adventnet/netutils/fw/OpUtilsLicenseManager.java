/*
 * Stand-in for the maker's IP address and switch port tools (com.adventnet.netutils.fw), which no registry serves: how
 * many IP addresses and ports they manage here (topology objects of those classes).
 */
package com.adventnet.netutils.fw;

public class OpUtilsLicenseManager {
    public static String getManagedIPsCount() {
        return "" + count("select count(*) from ManagedObject where MANAGED = 'true' and CLASSNAME = 'IpAddress'");
    }

    public static String getManagedPortsCount() {
        return "" + count("select count(*) from ManagedObject where MANAGED = 'true' and CLASSNAME = 'PortObject'");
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
