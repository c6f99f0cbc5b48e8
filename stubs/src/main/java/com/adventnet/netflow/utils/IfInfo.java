/*
 * Stand-in for the maker's flow analysis add-on (com.adventnet.netflow.utils), which no registry serves: how many
 * interfaces (and access points) it manages here.
 */
package com.adventnet.netflow.utils;

public class IfInfo {
    private static final IfInfo INSTANCE = new IfInfo();

    public static IfInfo getIfInfoInstance() {
        return INSTANCE;
    }

    public int getManagedIfAndAPCountFromDB() {
        return count("select count(*) from ManagedObject where MANAGED = 'true' and (CLASSNAME = 'SnmpInterface' or TYPE = 'AccessPoint')");
    }

    public int getCumulativeManagedIfCountFromCache() {
        return getManagedIfAndAPCountFromDB();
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
