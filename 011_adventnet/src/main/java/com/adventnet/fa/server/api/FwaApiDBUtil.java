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

    /** The API key of the user who signs in as the given login name (null when none). */
    public String getApikeyForUser(String user) throws Exception {
        try (java.sql.Connection c = com.adventnet.db.api.RelationalAPI.getInstance().getConnection();
             java.sql.PreparedStatement ps = c.prepareStatement("SELECT ApiKey.APIKEY FROM ApiKey INNER JOIN AaaLogin ON AaaLogin.USER_ID = ApiKey.USER_ID WHERE AaaLogin.NAME = ?")) {
            ps.setString(1, user);
            try (java.sql.ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }
}
