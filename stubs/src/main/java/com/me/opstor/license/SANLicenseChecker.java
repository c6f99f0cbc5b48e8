/*
 * Stand-in for the maker's storage monitoring product (com.me.opstor.license), which no registry serves: how many of its entities are
 * monitored here (topology objects of their type).
 */
package com.me.opstor.license;

public class SANLicenseChecker {
    private static final SANLicenseChecker INSTANCE = new SANLicenseChecker();

    public static SANLicenseChecker getInstance() {
        return INSTANCE;
    }

    public int getCountOfAddedDisks() {
        return count("select count(*) from ManagedObject where MANAGED = 'true' and CLASSNAME = 'StorageDisk'");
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
