/*
 * Stand-in for the maker's network monitoring product's IP SLA monitors (com.adventnet.me.opmanager.ipsla), which no registry serves: how many of its entities are
 * monitored here (topology objects of their type).
 */
package com.adventnet.me.opmanager.ipsla;

public class IPSLAUtil {
    private static final IPSLAUtil INSTANCE = new IPSLAUtil();

    public static IPSLAUtil getInstance() {
        return INSTANCE;
    }

    public int getActiveMonitorsCount() {
        return count("select count(*) from ManagedObject where MANAGED = 'true' and TYPE = 'IpSlaMonitor'");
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
