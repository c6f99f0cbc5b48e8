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

    /** The id of the report building-block group of that name; null when there is none. */
    public Long getRBBGID(String rbbgName) throws Exception {
        return com.adventnet.la.LaUtil.getRBBGID(rbbgName);
    }

    /** The user's role, kept as the first name of the AaaUser row (Administrator, Operator ...). */
    public String getUserRole(Long userId) throws Exception {
        DataObject dobj = DataAccess.get("AaaUser", new com.adventnet.ds.query.Criteria(new com.adventnet.ds.query.Column("AaaUser", "USER_ID"), userId, 0));
        return dobj.isEmpty() ? null : (String) dobj.getFirstValue("AaaUser", "FIRST_NAME");
    }

    public boolean isOperator(String userId) throws Exception {
        return "Operator".equals(getUserRole(Long.valueOf(userId)));
    }
}
