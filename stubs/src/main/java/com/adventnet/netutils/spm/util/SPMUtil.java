/*
 * Stand-in for the maker's switch port mapper (com.adventnet.netutils.spm.util), which no registry serves: how many of its entities are
 * monitored here (topology objects of their type).
 */
package com.adventnet.netutils.spm.util;

public class SPMUtil {
    public static long addedPortCount() {
        return count("select count(*) from ManagedObject where CLASSNAME = 'PortObject'");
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
