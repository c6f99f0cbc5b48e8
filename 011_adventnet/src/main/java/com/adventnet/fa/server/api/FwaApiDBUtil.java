package com.adventnet.fa.server.api;

import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;

/**
 * Database reads the API handlers share.
 */
public class FwaApiDBUtil {
    private static FwaApiDBUtil fwaApiDBUtil = null;

    public static synchronized FwaApiDBUtil getInstance() {
        if (fwaApiDBUtil == null) {
            fwaApiDBUtil = new FwaApiDBUtil();
        }
        return fwaApiDBUtil;
    }

    /** The rows of the table that match the criteria; a null criteria reads the whole table. */
    public DataObject getFWATableDO(String tableName, Criteria criteria) throws DataAccessException {
        return DataAccess.get(tableName, criteria);
    }

    /** The user's role: Administrator, Operator or Guest (the first the user's account holds), or null. */
    public String getUserRole(Object userId) {
        String sql = "SELECT r.NAME FROM AaaLogin l JOIN AaaAccount a ON a.LOGIN_ID = l.LOGIN_ID JOIN AaaAuthorizedRole ar ON ar.ACCOUNT_ID = a.ACCOUNT_ID"
                + " JOIN AaaRole r ON r.ROLE_ID = ar.ROLE_ID WHERE l.USER_ID = ? AND r.NAME IN ('Administrator', 'Operator', 'Guest') ORDER BY r.ROLE_ID";
        try (java.sql.Connection c = com.adventnet.db.api.RelationalAPI.getInstance().getConnection();
                java.sql.PreparedStatement ps = c.prepareStatement(sql)) {
            ps.setLong(1, Long.parseLong(String.valueOf(userId)));
            try (java.sql.ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        } catch (Exception e) {
            java.util.logging.Logger.getLogger(FwaApiDBUtil.class.getName()).log(java.util.logging.Level.WARNING, "Cannot read the role of user " + userId, e);
            return null;
        }
    }

    /** Whether the user may see the device: an administrator all, others the devices of their view. */
    public boolean isAuthorisedResource(Long userId, String rid) {
        return "Administrator".equals(getUserRole(userId)) || (rid != null && com.adventnet.fa.webclient.FwUtil.getUserDeviceIdList(userId).contains(Long.valueOf(rid)));
    }
}
