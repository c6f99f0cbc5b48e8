package com.adventnet.la;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.logsearch.index.api.LogIndexingAPI;
import com.adventnet.logsearch.search.BatchResult;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import de.laures.cewolf.ChartPostProcessor;
import de.laures.cewolf.links.LinkGenerator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A raw log search: the FirewallRecords rows of the report context's period (startDateObject,
 * endDateObject) that match the search's criteria rows (LAExpression in the context's _DO: a
 * Resources DISPLAYNAME "is" names a device, the adv_log_srch row names the log types, any other
 * row a FirewallRecords column compared with "is" / "isn't"), newest first, as rows of the selected columns (SelectColumns, else time,
 * RESOURCE, SRC, DST, RULE, EVENT_CODE).
 * As the raw log page's table (RawTag), the records the log index finds for the search block of the
 * report context's _DO (Raw_Search_Result: its HANDLER turns the GENSQL of ReportConfigToRBBMapping
 * into the index's query; SQLSTRING names the columns), from Start_Index to End_Index, newest first;
 * with no block, those of the whole index; the page's search box (sTerm) narrows either to its words.
 */
public class RawTableModel extends AbstractTableModel {
    private static final List<String> DEFAULT_COLUMNS = Arrays.asList("time", "RESOURCE", "SRC", "DST", "RULE", "EVENT_CODE");
    private Map reportCtxt;
    private List<String> columns = new ArrayList<String>();
    private List<Map<String, String>> records = new ArrayList<Map<String, String>>();
    private List<String> pathList = new ArrayList<String>();
    private BatchResult result;
    private Integer msgIndex;
    private long searchTime;

    public RawTableModel(Map reportCtxt) {
        this.reportCtxt = reportCtxt;
    }

    /** Runs the search of the context's block. */
    public void setReportContext(Map reportCtxt) {
        this.reportCtxt = reportCtxt;
        long begin = System.currentTimeMillis();
        try {
            DataObject search = (DataObject) reportCtxt.get("_DO");
            Row rbb = search == null || !search.containsTable("ReportBuildingBlock") ? null : search.getFirstRow("ReportBuildingBlock");
            String selectedCols = (String) reportCtxt.get("selectedCols");
            if (selectedCols != null && selectedCols.matches("[0-9]+(-[0-9]+)*")) {
                columns = new ArrayList<String>(Arrays.asList(LuceneUtil.getColArrFromIndex(selectedCols, getLogType())));
            } else if (rbb != null) {
                columns = new ArrayList<String>(Arrays.asList(((String) rbb.get("SQLSTRING")).split(":where:")[0].split(":")));
            }
            int from = Integer.parseInt((String) reportCtxt.get("Start_Index"));
            int to = Integer.parseInt((String) reportCtxt.get("End_Index"));
            String query = new LuceneHandler().handleSQL(new StringBuffer(), search, reportCtxt).toString();
            if (rbb != null) {
                msgIndex = (Integer) rbb.get("SQLTYPE");
                QueryHandler handler = (QueryHandler) Class.forName((String) rbb.get("HANDLER")).newInstance();
                query = handler.handleSQL(new StringBuffer((String) search.getFirstValue("ReportConfigToRBBMapping", "GENSQL")), search, reportCtxt).toString();
            }
            result = LogIndexingAPI.getInstance().search(query, from, Math.max(0, to - from));
            records = result.getRecords();
            pathList = new ArrayList<String>();
            for (Map<String, String> record : records) {
                pathList.add(record.get("PATH_ID"));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Raw log search failed", e);
        }
        searchTime = System.currentTimeMillis() - begin;
    }

    private String getLogType() {
        String table = (String) reportCtxt.get("table");
        return table == null ? "s" : table;
    }

    public int getRowCount() {
        return records.size();
    }

    public int getColumnCount() {
        return columns.size();
    }

    public String getColumnName(int column) {
        return columns.get(column);
    }

    public Object getValueAt(int row, int column) {
        String value = records.get(row).get(columns.get(column).toUpperCase());
        return value == null ? "-" : value;
    }

    /** The PATH_ID of each record shown, by which RawExtracter gives its raw line. */
    public List getPathList() {
        return pathList;
    }

    public Integer getMsgIndex() {
        return msgIndex;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public long getTotalRecordsCount() {
        return result == null ? 0 : result.getTotalCount();
    }

    /** The searched text, which the page marks in the raw lines. */
    public String highLightString() {
        String text = (String) reportCtxt.get("searchText");
        return text == null ? "" : text;
    }

    public Object getLuceneResultObj() {
        return result;
    }

    /** The shown columns as their places in the log type's indexed columns ("0-2-5"). */
    public String getSelectedColumnIndexes() {
        List indexed = LuceneUtil.getColumnsList(getLogType());
        StringBuffer sb = new StringBuffer();
        for (String column : columns) {
            int i = indexed == null ? -1 : indexed.indexOf(column);
            if (i > -1) {
                sb.append(sb.length() > 0 ? "-" : "").append(i);
            }
        }
        return sb.toString();
    }

    /** Firewall records have fixed columns: no key-value fields. */
    public HashMap<String, HashSet<String>> getKvpairFields() {
        return null;
    }

    /* The graph form (reportType Graph) of the search: the raw log page asks for the table only, so
       this model draws no graph (no post-processor, tooltips or links) and says the graph is whole. */
    public String getTimePattern() {
        return "yyyy-MM-dd HH:mm:ss";
    }

    public String getTimeFieldName() {
        return "TIME";
    }

    public void setType(String type) {
    }

    public boolean isCompleteGraph() {
        return true;
    }

    public ChartPostProcessor getPP() {
        return null;
    }

    public Object getToolTipGenerator() {
        return null;
    }

    public LinkGenerator getLinkGeneratorForAdvSearch(String timeField) {
        return null;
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
            } else if (!"adv_log_srch".equals(column)) {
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
