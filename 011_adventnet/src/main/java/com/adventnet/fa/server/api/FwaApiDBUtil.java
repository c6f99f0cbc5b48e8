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

    /** Every firewall's value of one Resources column mapped to its value of another. */
    public java.util.HashMap getAllDevices(String keyColumn, String valueColumn) throws DataAccessException {
        java.util.HashMap devices = new java.util.HashMap();
        DataObject doo = DataAccess.get("Resources", new Criteria(new com.adventnet.ds.query.Column("Resources", "RESOURCETYPE"), "Firewall", 0));
        for (java.util.Iterator it = doo.getRows("Resources"); it.hasNext(); ) {
            com.adventnet.persistence.Row row = (com.adventnet.persistence.Row) it.next();
            devices.put(row.get(keyColumn), row.get(valueColumn));
        }
        return devices;
    }
}
