/*
 * Stand-in for the maker's network monitoring product's REST API layer
 * (com.adventnet.me.opmanager.server.api), which no registry serves: queries of the API's data,
 * among them the keys with which probes call this server (ProbeApiKey table).
 */
package com.adventnet.me.opmanager.server.api;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.sql.ResultSet;

public class APIDBUtil {
    private static final APIDBUtil INSTANCE = new APIDBUtil();

    public static APIDBUtil getInstance() {
        return INSTANCE;
    }

    public DataObject getProbeAPIKeyDO(String probeName) throws Exception {
        return DataAccess.get("ProbeApiKey", new Criteria(new Column("ProbeApiKey", "PROBENAME"), probeName, QueryConstants.EQUAL));
    }

    public ResultSet getResultSet(String query) throws Exception {
        return NmsUtil.relapi.getConnection().createStatement().executeQuery(query);
    }
}
