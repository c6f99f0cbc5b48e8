/*
 * Fills one map with the device type and four lists of distinct column values, each read by the
 * private values method for the rows of a single RID. FirewallObjects is queried twice, with
 * OBJECT_TYPE separating network objects from services.
 */
package com.adventnet.fa.server.policyOptimization;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The choices of the rule impact form for a device, from its parsed configuration: its policies
 * (policyname), interfaces (interface), network objects (networkObject) and services (service).
 */
public class ImpactAnalyzer {

    public static Map getImpactInputDetails(String rid, String deviceType) throws Exception {
        // A non-numeric rid throws NumberFormatException here, before any query runs.
        Long rID = Long.valueOf(rid);
        Map inputs = new HashMap();
        inputs.put("deviceType", deviceType);
        inputs.put("policyname", values("PolicyDetails", "POLICYNAME", rID, null));
        inputs.put("interface", values("InterfaceDetails", "INTERFACE_NAME", rID, null));
        inputs.put("networkObject", values("FirewallObjects", "NAME", rID, "Network"));
        inputs.put("service", values("FirewallObjects", "NAME", rID, "Service"));
        return inputs;
    }

    private static ArrayList values(String table, String column, Long rID, String objectType) throws Exception {
        Criteria crit = new Criteria(new Column(table, "RID"), rID, QueryConstants.EQUAL);
        // A null objectType means the table has no OBJECT_TYPE filter and only RID is matched.
        if (objectType != null) {
            crit = crit.and(new Criteria(new Column(table, "OBJECT_TYPE"), objectType, QueryConstants.EQUAL));
        }
        ArrayList values = new ArrayList();
        for (Iterator it = DataAccess.get(table, crit).getRows(table); it.hasNext(); ) {
            Object value = ((Row) it.next()).get(column);
            // Null values are skipped and duplicates dropped, so the list keeps first-seen order.
            // The contains check scans the list, so cost grows quadratically with row count.
            if (value != null && !values.contains(value)) values.add(value);
        }
        return values;
    }
}
