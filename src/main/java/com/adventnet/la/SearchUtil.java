package com.adventnet.la;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The advanced search over the report blocks: the criteria (LAExpression rows, a field, a comparator
 * and a value each) go to the blocks whose columns (ReportBuildingBlockColumn) hold their fields.
 */
public class SearchUtil {

    private static final SearchUtil INSTANCE = new SearchUtil();

    public static SearchUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The names of the blocks holding every field of the criteria, or any of them when the criteria
     * are joined by OR (their table is FW_SEARCH); null when none does. Device criteria (table
     * Resources) are no field of a block.
     */
    public List getMatchingTables(DataObject criterias) {
        try {
            Set fields = new HashSet();
            boolean or = false;
            for (Iterator itr = criterias.getRows("LAExpression"); itr.hasNext();) {
                Row r = (Row) itr.next();
                if (!"Resources".equals(r.get("TABLE_NAME"))) {
                    fields.add(r.get("COLUMN_NAME"));
                    or |= "FW_SEARCH".equals(r.get("TABLE_NAME"));
                }
            }
            if (fields.isEmpty()) {
                return null;
            }
            DataObject cols = DataAccess.get(Arrays.asList("ReportBuildingBlock", "ReportBuildingBlockColumn"),
                    new Criteria(new Column("ReportBuildingBlockColumn", "COLUMNNAME"), fields.toArray(), QueryConstants.IN));
            Map held = new HashMap();
            for (Iterator itr = cols.getRows("ReportBuildingBlockColumn"); itr.hasNext();) {
                Row c = (Row) itr.next();
                Object name = cols.getValue("ReportBuildingBlock", "RBBNAME", new Criteria(new Column("ReportBuildingBlock", "RBBID"), c.get("RBBID"), QueryConstants.EQUAL));
                Set s = (Set) held.get(name);
                if (s == null) {
                    held.put(name, s = new HashSet());
                }
                s.add(c.get("COLUMNNAME"));
            }
            List matching = new ArrayList();
            for (Iterator itr = held.entrySet().iterator(); itr.hasNext();) {
                Map.Entry e = (Map.Entry) itr.next();
                if (or || ((Set) e.getValue()).containsAll(fields)) {
                    matching.add(e.getKey());
                }
            }
            return matching.isEmpty() ? null : matching;
        } catch (DataAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The blocks with their groups, each block's SQL narrowed to the rows that meet the criteria
     * (joined by matchStatus) and the device criteria when given.
     */
    public DataObject formQuery(List matchingTables, DataObject criterias, String matchStatus, String devCrit) {
        try {
            StringBuffer where = new StringBuffer();
            for (Iterator itr = criterias.getRows("LAExpression"); itr.hasNext();) {
                Row r = (Row) itr.next();
                if ("Resources".equals(r.get("TABLE_NAME"))) {
                    continue;
                }
                where.append(where.length() > 0 ? " " + ("OR".equals(matchStatus) ? "OR" : "AND") + " " : "")
                        .append("s.\"").append(r.get("COLUMN_NAME")).append("\" ").append(condition((String) r.get("COMPARATOR"), ((String) r.get("VALUE")).replace("'", "''")));
            }
            if (devCrit != null) {
                where.append(where.length() > 0 ? " AND " : "").append(devCrit);
            }
            DataObject queries = new WritableDataObject();
            for (Iterator itr = matchingTables.iterator(); itr.hasNext();) {
                DataObject block = SearchGroup.getInstance().getDOForRBB((String) itr.next());
                Row rbb = block.getFirstRow("ReportBuildingBlock");
                rbb.set("SQLSTRING", "SELECT * FROM (" + rbb.get("SQLSTRING") + ") s" + (where.length() > 0 ? " WHERE " + where : ""));
                queries.merge(block);
            }
            return queries;
        } catch (DataAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The search page's comparators in SQL. */
    private static String condition(String comparator, String v) {
        if ("isn't".equals(comparator) || "!=".equals(comparator)) {
            return "<> '" + v + "'";
        }
        if ("contains".equals(comparator)) {
            return "LIKE '%" + v + "%'";
        }
        if ("not contains".equals(comparator)) {
            return "NOT LIKE '%" + v + "%'";
        }
        if ("starts with".equals(comparator)) {
            return "LIKE '" + v + "%'";
        }
        if ("ends with".equals(comparator)) {
            return "LIKE '%" + v + "'";
        }
        return "= '" + v + "'";
    }
}
