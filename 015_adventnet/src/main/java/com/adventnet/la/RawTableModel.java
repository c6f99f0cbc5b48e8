package com.adventnet.la;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A raw log search: the FirewallRecords rows of the report context's period (startDateObject,
 * endDateObject) that match the search's criteria rows (LAExpression in the context's _DO: a
 * Resources DISPLAYNAME "is" names a device, any other row a FirewallRecords column compared with
 * "is" / "isn't"), newest first, as rows of the selected columns (SelectColumns, else time,
 * RESOURCE, SRC, DST, RULE, EVENT_CODE).
 */
public class RawTableModel {
    private static final List<String> DEFAULT_COLUMNS = Arrays.asList("time", "RESOURCE", "SRC", "DST", "RULE", "EVENT_CODE");
    private final Map reportCtxt;

    public RawTableModel(Map reportCtxt) {
        this.reportCtxt = reportCtxt;
    }

    public JSONObject getResultDataJson() throws Exception {
        List<String> columns = reportCtxt.get("SelectColumns") instanceof List && !((List) reportCtxt.get("SelectColumns")).isEmpty()
                ? (List<String>) reportCtxt.get("SelectColumns") : DEFAULT_COLUMNS;
        SelectQuery query = new SelectQueryImpl(new Table("FirewallRecords"));
        query.addSelectColumn(new Column("FirewallRecords", "*"));
        Criteria crit = null;
        if (reportCtxt.get("startDateObject") != null) {
            crit = new Criteria(new Column("FirewallRecords", "time"), new java.sql.Timestamp(((java.util.Date) reportCtxt.get("startDateObject")).getTime()), QueryConstants.GREATER_EQUAL)
                    .and(new Criteria(new Column("FirewallRecords", "time"), new java.sql.Timestamp(((java.util.Date) reportCtxt.get("endDateObject")).getTime()), QueryConstants.LESS_EQUAL));
        }
        List<String> devices = new ArrayList<String>();
        DataObject search = (DataObject) reportCtxt.get("_DO");
        for (Iterator it = search == null ? new ArrayList().iterator() : search.getRows("LAExpression"); it.hasNext(); ) {
            Row exp = (Row) it.next();
            String column = (String) exp.get("COLUMN_NAME");
            Object value = exp.get("VALUE");
            if ("Resources".equals(exp.get("TABLE_NAME"))) {
                DataObject res = DataAccess.get("Resources", new Criteria(new Column("Resources", column), value, QueryConstants.EQUAL));
                devices.add(res.isEmpty() ? String.valueOf(value) : (String) res.getFirstValue("Resources", "RESOURCENAME"));
            } else if (DEFAULT_COLUMNS.contains(column.toUpperCase()) || DEFAULT_COLUMNS.contains(column)) {
                boolean not = "isn't".equals(exp.get("COMPARATOR"));
                Criteria c = "null".equals(value)
                        ? new Criteria(new Column("FirewallRecords", column.toUpperCase()), null, not ? QueryConstants.NOT_EQUAL : QueryConstants.EQUAL)
                        : new Criteria(new Column("FirewallRecords", column.toUpperCase()), value, not ? QueryConstants.NOT_EQUAL : QueryConstants.EQUAL);
                crit = crit == null ? c : crit.and(c);
            }
        }
        if (!devices.isEmpty()) {
            Criteria c = new Criteria(new Column("FirewallRecords", "RESOURCE"), devices.toArray(new String[0]), QueryConstants.IN);
            crit = crit == null ? c : crit.and(c);
        }
        query.setCriteria(crit);
        query.addSortColumn(new SortColumn("FirewallRecords", "time", false));
        JSONArray data = new JSONArray();
        for (Iterator it = DataAccess.get(query).getRows("FirewallRecords"); it.hasNext(); ) {
            Row r = (Row) it.next();
            JSONArray row = new JSONArray();
            for (String col : columns) {
                Object v = r.get(col);
                row.put(v == null ? "-" : v.toString());
            }
            data.put(row);
        }
        return new JSONObject().put("columns", new JSONArray(columns)).put("data", data);
    }
}
