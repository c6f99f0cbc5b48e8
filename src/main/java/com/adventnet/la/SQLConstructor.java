/*
 * Builds and runs the SQL behind a named report building block and wraps the result in a dataset
 * model created by reflection. generateReport loads the block's DataObject, by report id or else
 * from the generic block definition. It runs the block's parameter queries and a derived totals
 * query into the shared context map, then rewrites the main SQL with time criteria, limits, ranges
 * and ordering before executing it. The context map is both input and output: parameter values,
 * per-column totals and Total_Row are written into it before later SQL preparation reads it. Every
 * query goes through QueryUtil, whose execute flag is set around the main queries and whose
 * temporary-table list is dropped and cleared after each report.
 */
package com.adventnet.la;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.la.util.QueryUtil;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.lang.reflect.Constructor;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public class SQLConstructor {

    private static final Logger LOGGER = Logger.getLogger(SQLConstructor.class.getName());
    /**
     * Block names whose data query gets neither the Start_Index/End_Index range nor the orderBy
     * rewrite; matched by exact, case-sensitive equals.
     */
    private static List noOrderByList = new ArrayList();
    /**
     * Block names that never get time criteria from applyConstraints, even when applyTimeCriteria
     * is set; each entry must equal the block name character for character.
     */
    private static List fwTrendRBB = new ArrayList();
    /**
     * Accepts one or more dot-separated identifiers, each either word characters or a
     * backtick-quoted name, e.g. host or t.`Host Name`; nothing else may reach the ORDER BY text.
     */
    private static final Pattern ORDER_BY_COLUMN = Pattern.compile("(\\w+|`[^`]+`)(\\.(\\w+|`[^`]+`))*");
    /**
     * Accepts a row count alone or an "offset, count" pair, e.g. 50 or 10, 50, with optional
     * spaces around the comma.
     */
    private static final Pattern LIMIT_VALUE = Pattern.compile("\\d+(\\s*,\\s*\\d+)?");

    static {
        noOrderByList.add("fetch_bookmark");
        noOrderByList.add("Profile_List");
        noOrderByList.add("AlertDetails_FW");
        noOrderByList.add("AlertCount_List");
        noOrderByList.add("Syslog_Port");
        noOrderByList.add("Syslog_Server");
        noOrderByList.add("Host_Count");
        noOrderByList.add("AlertCountDetails_FW");
        noOrderByList.add("AlertCountDetails_SYS");
        noOrderByList.add("ActiveUsers");
        fwTrendRBB.add("Web Protocol Usage - Hourly Comparison");
        fwTrendRBB.add("Ftp Protocol Usage - Hourly Comparison");
        fwTrendRBB.add("Telnet Protocol Usage - Hourly Comparsion");
        fwTrendRBB.add("Mail Protocol Usage - Hourly Comparison");
        fwTrendRBB.add("Protocol Usage - Working Hour");
        fwTrendRBB.add("Protocol Usage - Non Working Hour");
        fwTrendRBB.add("Hourly Trend Projection - Bandwidth Comparison");
        fwTrendRBB.add("Weekly Trend Projection - BandWidth Comparison");
        fwTrendRBB.add("Working Hour - BandwidthUsage");
        fwTrendRBB.add("Non Working Hour - BandwidthUsage");
        fwTrendRBB.add("Hourly Event Trend Projection - Comparsion");
        fwTrendRBB.add("Weekly Trend Projection - Event Comparison");
        fwTrendRBB.add("Working Hour - Event Distribution");
        fwTrendRBB.add("Non Working Hour - Event Distribution");

    }

    /**
     * Shared by all callers of getDataSource; entries are stored under the block name only.
     */
    private static DataSourceHolder holder = new DataSourceHolder();

    /**
     * The cache key is rbbname alone, so a later call with a different context or datasetType gets
     * whatever the holder returns for that name. Only when it returns null is a report generated
     * and stored, and a null result is stored too.
     */
    public static TableDatasetModel getDataSource(String rbbname, Map reportCtxt, int datasetType) {
        TableDatasetModel model = holder.get(rbbname);
        if (model == null) {
            model = generateReport(rbbname, reportCtxt, datasetType);
            holder.set(rbbname, model);
        }
        return model;
    }

    /**
     * To create the corresponding from the Building Block framework. Returns
     * the created Report
     *
     * @param rbbname The String value of the RBBNAME which needs to be fetched
     * @param reportCtxt The Map holding the Context for this RBB.
     * @return The TableDatasetModel corresponding to the table model of the
     * reports
     */
    public static List<Map> getReportResultList(String rbbname, Map reportCtxt, int datasetType) {
        // Always generates a fresh report and bypasses the holder cache.
        List<Map> result = new ArrayList<Map>();
        TableDatasetModel model = generateReport(rbbname, reportCtxt, datasetType);
        // A failed report (null model) yields an empty list rather than an exception.
        for (Object row : model == null ? new ArrayList() : model.tableData) {
            Map m = new java.util.LinkedHashMap();
            // Each row is a List indexed by column position; the LinkedHashMap keeps the model's
            // column order, so a row [host1, 42] with columns [HOST, COUNT] becomes {HOST=host1,
            // COUNT=42}.
            for (int i = 0; i < model.columnNames.size(); i++) m.put(model.columnNames.get(i), ((List) row).get(i));
            result.add(m);
        }
        return result;
    }

    /**
     * datasetType 0 falls through to the RSDatasetModel branch.
     */
    public static TableDatasetModel generateReport(String rbbname, Map reportCtxt) {
        return generateReport(rbbname, reportCtxt, 0);
    }

    /**
     * To create the corresponding from the Building Block framework. Returns
     * the created Report
     *
     * @param rbbname The String value of the RBBNAME which needs to be fetched
     * @param reportCtxt The Map holding the Context for this RBB.
     * @param datasetType 1 for ReportDS, 2 for TableDatasetModel, any other
     * value for RSDatasetModel.
     * @return The TableDatasetModel corresponding to the table model of the
     * reports
     */
    public static TableDatasetModel generateReport(String rbbname, Map reportCtxt, int datasetType) {
        DataObject dobj = null;
        ResultSet rs = null;
        TableDatasetModel model = null;
        boolean fallback = false;
        Connection con = null;
        try {
            // A missing reportId makes Long.valueOf(null) throw NumberFormatException, so both a
            // missing and a non-numeric id lead to the generic block definition path.
            String id = (reportCtxt.get("reportId") == null) ? null : reportCtxt.get("reportId").toString();
            LOGGER.log(Level.FINE, "Inside generateReport() ReportID obtained frm reportContext is {0}", new Object[]{id});
            Long reportId = null;
            try {
                reportId = Long.valueOf(id);
            } catch (NumberFormatException e) {
                reportId = null;
                fallback = true;
            }
            dobj = (DataObject) reportCtxt.get("_DO");
            // When the caller's _DO already holds the row for this block (and report id), it is
            // reused and no fetch is made on either path below.
            boolean alreadyFetched = validate(rbbname, reportId, dobj);
            LOGGER.log(Level.FINE, "AlreadyFetched value is {0} ", new Object[]{new Boolean(alreadyFetched)});
            if (reportId != null) {
                try {
                    if (!alreadyFetched) {
                        dobj = LaUtil.getDO(rbbname, reportId);
                    }
                    LOGGER.log(Level.FINE, " DataObject obtained is {0} ", new Object[]{dobj});
                    // With fallback false, parameter queries come from ReportConfigToRBBPMapping;
                    // any failure switches to the generic path below.
                    updateParams(dobj, reportCtxt, fallback);
                } catch (Exception e) {
                    e.printStackTrace();
                    fallback = true;
                }
                // A report-specific object without the mapping table cannot supply GENSQL, so the
                // generic definition is loaded instead.
                if (dobj != null && !dobj.containsTable("ReportConfigToRBBMapping")) {
                    fallback = true;
                }
            }
            if (reportId == null || fallback) {
                try {
                    if (!alreadyFetched) {
                        dobj = LaUtil.getDO(rbbname, null);
                    }
                    LOGGER.log(Level.FINE, "DataObject obtained is {0} ", new Object[]{dobj});
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
                // Parameter queries run before the main SQL is prepared so their column values are
                // already in the context that prepareSQL receives.
                updateParams(dobj, reportCtxt, fallback);
            }
            String sql = null;
            // The report-specific generated SQL wins over the block's own SQLSTRING whenever the
            // mapping table is present.
            if (dobj.containsTable("ReportConfigToRBBMapping")) {
                sql = (String) dobj.getFirstValue("ReportConfigToRBBMapping", "GENSQL");
            } else {
                sql = (String) dobj.getFirstValue("ReportBuildingBlock", "SQLSTRING");
            }
            RelationalAPI relAPI = RelationalAPI.getInstance();
            con = relAPI.getConnection();
            // Runs on its own connection and may put null (SQLTYPE 1 or no time criteria) into
            // Total_Row; it also copies each total into the context by column name.
            List totalMap = getTotalRBB(rbbname, sql, reportCtxt, dobj);
            reportCtxt.put("Total_Row", totalMap);
            /*
             * Set the execute ThreadLocal read by QueryUtil. By default the
             * execute variable is true.
             */

            QueryUtil.execute.set(new Boolean(true));

            // completeData selects paged mode: one count query plus one ranged data query, always
            // wrapped in TableDatasetModel regardless of datasetType.
            if (reportCtxt.get("completeData") != null) {
                ResultSet result_count = null;
                ResultSet result_data = null;
                try {
                    String[] preparedSQL = getSQLs(rbbname, sql, reportCtxt);
                    // The count query runs with the execute flag still true, as set just above.
                    result_count = getResultSet(rbbname, preparedSQL[0], con);
                    /*
                     * The ranged data query runs with the execute flag off;
                     * the flag is restored afterwards.
                     */
                    QueryUtil.execute.set(new Boolean(false));
                    result_data = getResultSet(rbbname, preparedSQL[1], con);
                    QueryUtil.execute.set(new Boolean(true));
                    // Passing false selects the five-argument constructor whose boolean argument
                    // is false.
                    model = getModel("com.adventnet.la.TableDatasetModel", rbbname, result_data, dobj, reportCtxt, false);
                    // The total is the number of rows the count query returns, not a COUNT value
                    // read from it.
                    updateTotalCount(model, result_count);
                } catch (Exception exp) {
                    exp.printStackTrace();
                } finally {
                    if (result_count != null) {
                        result_count.close();
                    }
                    if (result_data != null) {
                        result_data.close();
                    }
                }
            } else {
                // Non-paged mode applies prepareSQL, time criteria and rowCount limit, but never
                // the orderBy rewrite.
                sql = applyConstraints(rbbname, sql, reportCtxt);
                rs = getResultSet(rbbname, sql, con);
                // 1 builds ReportDS, 2 builds TableDatasetModel, anything else RSDatasetModel,
                // each through its four-argument constructor.
                if (datasetType == 1) {
                    model = getModel("com.adventnet.la.ReportDS", rbbname, rs, dobj, reportCtxt);
                } else if (datasetType == 2) {
                    model = getModel("com.adventnet.la.TableDatasetModel", rbbname, rs, dobj, reportCtxt);
                } else {
                    model = getModel("com.adventnet.la.RSDatasetModel", rbbname, rs, dobj, reportCtxt);
                }
            }
        } catch (Exception excep) {
            LOGGER.log(Level.FINER, " Exception while Fetching Data {0}", excep);
            excep.printStackTrace();
            // Any failure, including a null DataObject or an invalid orderBy, mode or rowCount,
            // ends in a null model.
            return null;
        } finally {//close temporary table
            try {
                // Temporary tables are dropped on the same connection before it is closed; this
                // runs even when con is null, and closeTemporaryTable then still clears its list.
                closeTemporaryTable(con, rbbname);
                if (rs != null) {
                    rs.close();
                }
                if (con != null) {
                    con.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                rs = null;
                con = null;
            }
        }

        return model;
    }

    /**
     * Returns true only when dobj already has a row for rbbname in ReportConfigToRBBMapping
     * (matching REPORTID too) or, without a report id, in ReportBuildingBlock; null dobj or any
     * lookup error gives false.
     */
    private static boolean validate(String rbbname, Long reportId, DataObject dobj) {
        long startTime = System.currentTimeMillis();
        boolean toReturn = false;
        if (dobj == null) {
            return toReturn;
        }
        try {
            String tableName = (reportId != null) ? "ReportConfigToRBBMapping" : "ReportBuildingBlock";
            Row criteria = new Row(tableName);
            criteria.set("RBBNAME", rbbname);
            if (reportId != null) {
                criteria.set("REPORTID", reportId);
            }
            toReturn = dobj.getFirstRow(tableName, criteria) != null;
        } catch (Exception exp) {
            toReturn = false;
            exp.printStackTrace();
        }
        long total = System.currentTimeMillis() - startTime;
        LOGGER.log(Level.FINE, "Validate method took :::::::: {0} ", new Object[]{new Long(total)});

        return toReturn;
    }

    /**
     * Derives a totals query from the main SQL, sums each numeric column over all rows, and
     * returns the totals in column order; it uses and closes a connection of its own.
     */
    private static List getTotalRBB(String rbbname, String normalQuery, Map reportCtxt, DataObject obj) throws Exception {
        long start = System.currentTimeMillis();
        List totalMap = new ArrayList();
        // SQLTYPE 1 blocks have no totals row; callers then store null under Total_Row.
        int sqltype = (int) ((Integer) obj.getFirstValue("ReportBuildingBlock", "SQLTYPE"));
        if (sqltype == 1) {
            return null;
        }

        String sql = createTotalQuery(normalQuery, reportCtxt);
        // Time criteria are applied before prepareSQL here, the reverse of applyConstraints; a
        // null result from appendTimeCriteria means no totals.
        sql = LaUtil.getInstance().appendTimeCriteria(sql, reportCtxt);
        if (sql == null) {
            return null;
        }
        sql = LaUtil.getInstance().prepareSQL(sql, reportCtxt);
        // Queries are logged and executed under the name rbbname_Total, e.g. Top_Hosts_Total.
        String totalRbb = new StringBuffer().append(rbbname).append("_Total").toString();
        Connection con = null;
        ResultSet rs = null;
        try {
            RelationalAPI relAPI = RelationalAPI.getInstance();
            con = relAPI.getConnection();
            rs = getResultSet(totalRbb, sql, con);
            ResultSetMetaData rsmd = rs.getMetaData();
            int columnCount = rsmd.getColumnCount();
            Map sumMap = new HashMap();
            // Null cells count as 0. A column keeps its first numeric value as is and becomes a
            // Double sum from the second row on, e.g. 10 then 5 gives 15.0. A non-numeric value is
            // simply replaced by the next row's value.
            while (rs.next()) {
                for (int i = 1; i <= columnCount; i++) {
                    Object value = rs.getObject(i);
                    if (value == null) {
                        value = new Double(0);
                    }
                    if (value instanceof Number) {
                        // Column sums are keyed by the 1-based column index as a string, "1", "2"
                        // and so on.
                        Number temp = (Number) sumMap.get(new StringBuffer().append(i).append("").toString());
                        if (temp == null) {
                            temp = (Number) value;
                        } else {
                            temp = new Double(temp.doubleValue() + ((Number) value).doubleValue());
                        }
                        value = temp;
                    }
                    sumMap.put(new StringBuffer().append(i).append("").toString(), value);

                }
            }
            for (int i = 1; i <= columnCount; i++) {
                String columnName = rsmd.getColumnName(i);
                Object value = sumMap.get(new StringBuffer().append(i).append("").toString());
                // The 'Total' label column returns its own text as a value when the column is
                // named Total, and that pair is not copied into the context.
                if (!columnName.equals(value)) {
                    reportCtxt.put(columnName, value);

                }
                LOGGER.log(Level.FINE, new StringBuffer().append("SQLConstructor: Key obtained frm Total Query is  ").append(columnName).append(" corresponding value is ").append(value).toString());
                // The list holds one entry per column even when no rows came back, in which case
                // every entry is null.
                totalMap.add(sumMap.get(new StringBuffer().append(i).append("").toString()));
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (con != null) {
                con.close();
            }
        }
        long total = System.currentTimeMillis() - start;
        LOGGER.log(Level.FINE, "SQLConstructor:Time Taken to Process is  {0}", new Object[]{new Long(total)});
        return totalMap;
    }

    /**
     * Each union branch gets its own totals projection, and the branches are joined again with
     * union; when LaUtil's tokenize yields nothing, the whole query is rewritten as one.
     */
    private static String createTotalQuery(String sql, Map context) {
        Vector sqls = LaUtil.getInstance().tokenize(sql, "union", false);
        int size = sqls.size();
        if (size <= 0) {
            return prepareTotalQuery(new StringBuffer(sql), context).toString();
        }
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                result.append(" union  ");
            }
            StringBuffer tempBuffer = new StringBuffer((String) sqls.get(i));
            result.append(prepareTotalQuery(tempBuffer, context));

        }
        return result.toString();
    }

    /**
     * Cuts the query at the first group by, or failing that order by, or failing that limit, then
     * rebuilds the select list. For example, "select host, sum(bytes), perc_bytes from t group by
     * host" becomes " select  'Total' , sum(bytes), '100' from t".
     */
    private static StringBuffer prepareTotalQuery(StringBuffer buffer, Map context) {
        String lowerQuery = buffer.toString().toLowerCase();
        int index = lowerQuery.indexOf("group by");
        if (index < 0) {
            index = lowerQuery.indexOf("order by");
            if (index < 0) {
                index = lowerQuery.indexOf("limit");
            }
        }
        // An index of 0 (keyword at the very start) leaves the query uncut.
        if (index > 0) {
            buffer = buffer.delete(index, buffer.length());
        }
        // The from position is taken from the lowercased original; the cut above only removed text
        // after it, so the index still holds for the buffer.
        index = lowerQuery.indexOf("from");
        String tail = buffer.substring(index);
        String head = buffer.substring(0, index);
        StringBuffer result = new StringBuffer(" select ");
        StringTokenizer columns = new StringTokenizer(head, ",");
        boolean firstToken = true;
        while (columns.hasMoreTokens()) {
            String token = columns.nextToken();
            // The case-sensitive IFNULL check rejoins an IFNULL(x, y) expression that the comma
            // split broke in two; a second comma inside it would still split.
            if (token.indexOf("IFNULL") > -1) {
                token = new StringBuffer().append(token).append(",").append(columns.nextToken()).toString();
            }
            String lowerToken = token.toLowerCase();
            // The first column becomes the 'Total' label, perc_ columns become '100', sum columns
            // are kept, and every other column becomes an empty string, so the column count is
            // unchanged.
            if (firstToken) {
                result.append(" 'Total' ");
                firstToken = false;
            } else if (lowerToken.indexOf("perc_") > -1) {
                result.append(" '100' ");
            } else if (lowerToken.indexOf("sum") > -1) {
                result.append(token);
            } else {
                result.append(" '' ");
            }
            if (columns.hasMoreTokens()) {
                result.append(",");
            }
        }

        return result.append(tail);
    }

    /**
     * Replaces everything from the first "limit" text (case-insensitive, found anywhere) with "
     * limit " plus rowCount. A query without limit is left alone unless isExporting is set.
     */
    private static String appendLimit(String sql, Map context) {
        String smallQuery = sql.toLowerCase();
        int limitIndex = smallQuery.indexOf("limit");
        String isExporting = (String) context.get("isExporting");
        LOGGER.log(Level.FINER, "SQLConstructor STEP :: 1 isExporting is -->{0} ", new Object[]{isExporting});
        if (limitIndex < 0 && isExporting == null) {
            return sql;
        }
        StringBuffer buffer = null;
        if (limitIndex >= 0) {
            buffer = new StringBuffer(sql.substring(0, limitIndex));
        } else {
            // The whole query is kept when there is no existing limit to cut at.
            buffer = new StringBuffer(sql.substring(0, sql.length()));
        }
        LOGGER.log(Level.FINE, "SQLConstructor STEP :: 2 SQL is {0}  ", new Object[]{sql});

        String rowCount = (String) context.get("rowCount");
        // A null or malformed rowCount aborts with IllegalArgumentException instead of reaching
        // the SQL; the trimmed value is what gets appended.
        if (rowCount == null || !LIMIT_VALUE.matcher(rowCount.trim()).matches()) {
            throw new IllegalArgumentException("Invalid row count: " + rowCount);
        }
        rowCount = rowCount.trim();
        buffer.append(" limit ");
        buffer.append(rowCount);
        LOGGER.log(Level.FINE, "SQLConstructor: STEP :: 3 After appending LIMIT {0} ", new Object[]{buffer.toString()});
        String resultString = buffer.toString();
        LOGGER.log(Level.FINER, " RESULT STRING IS == {0} ", new Object[]{resultString});
        return buffer.toString();
    }

    /**
     * Adds or replaces the ORDER BY clause only when the query has a limit after position 0.
     * Blocks in noOrderByList and contexts without orderBy are returned unchanged.
     */
    private static String appendOrderByColumn(String rbbname, String sql, Map context) {
        if (noOrderByList.contains(rbbname)) {
            return sql;
        }
        String orderByColumn = (String) context.get("orderBy");
        String mode = (String) context.get("mode");
        if (orderByColumn == null) {
            return sql;
        }
        if (orderByColumn != null) {
            orderByColumn = orderByColumn.trim();
            // Both values are checked against fixed patterns before they are concatenated into
            // SQL; invalid input throws IllegalArgumentException.
            if (!ORDER_BY_COLUMN.matcher(orderByColumn).matches()) {
                throw new IllegalArgumentException("Invalid order by column: " + orderByColumn);
            }
        }
        if (mode != null) {
            mode = mode.trim();
            // Mode may only be asc or desc in any case; a missing mode leaves the database's
            // default order.
            if (!"asc".equalsIgnoreCase(mode) && !"desc".equalsIgnoreCase(mode)) {
                throw new IllegalArgumentException("Invalid sort mode: " + mode);
            }
        } else {
            mode = "";
        }

        String toReturnSQL = null;
        String tempSQL = sql.toLowerCase();
        int orderByIndex = tempSQL.indexOf("order by");
        int limitIndex = tempSQL.indexOf("limit");
        // For "select a from t order by b limit 10 offset 0" with orderBy a and mode desc, the
        // result is "select a from t  order by a desc limit 10 offset 0".
        if (orderByIndex > 0 && limitIndex > 0) {//have order by and limit
            toReturnSQL = new StringBuffer().append(sql.substring(0, orderByIndex)).append(" order by ").append(orderByColumn).append(" ").append(mode).append(" ").append(sql.substring(limitIndex, sql.length())).toString();
        } else if (limitIndex > 0) {//have Limit but not orderby
            toReturnSQL = new StringBuffer().append(sql.substring(0, limitIndex)).append(" order by ").append(orderByColumn).append(" ").append(mode).append(" ").append(sql.substring(limitIndex, sql.length())).toString();
        } else {// no limit: left unchanged
            toReturnSQL = sql;
        }
        LOGGER.log(Level.FINER, "[SQLConstructor.appendOrderByColumn] Before returing Query is {0}", toReturnSQL);
        return toReturnSQL;

    }

    /**
     * Exact membership test against the trend name list.
     */
    private static boolean isFwRBBTrend(String rbbname) {
        return fwTrendRBB.contains(rbbname);
    }

    /**
     * Steps run in a fixed order: prepareSQL first, then time criteria, then limit, so the limit
     * is always cut and appended last.
     */
    private static String applyConstraints(String rbbname, String sql, Map reportCtxt) {
        boolean applyTimeCriteria = reportCtxt.get("applyTimeCriteria") != null;
        boolean completeData = reportCtxt.get("completeData") != null;
        boolean applylimit = reportCtxt.get("rowCount") != null;
        boolean isFwRBBTrend = isFwRBBTrend(rbbname);
        sql = LaUtil.getInstance().prepareSQL(sql, reportCtxt);
        LOGGER.log(Level.FINER, "TRK new code...");

        // Trend blocks in fwTrendRBB skip time criteria even when applyTimeCriteria is present.
        if (applyTimeCriteria && isFwRBBTrend == false) {
            sql = LaUtil.getInstance().appendTimeCriteria(sql, reportCtxt);

        }
        // Paged (completeData) queries get no rowCount limit here; their range is added later by
        // getSQLs.
        if (!completeData && applylimit) {
            LOGGER.log(Level.FINER, "SQLConstructor: Inside applylimit CHECK");
            sql = appendLimit(sql, reportCtxt);
        }
        return sql;
    }

    /**
     * Start_Index and End_Index must be decimal strings; a missing or non-numeric value throws
     * NumberFormatException.
     */
    private static String parseAndGetSqlForRange(String mainSql, Map reportCtxt) {
        int frmIndex = Integer.parseInt((String) reportCtxt.get("Start_Index"));
        int toIndex = Integer.parseInt((String) reportCtxt.get("End_Index"));
        return getSqlForRange(frmIndex, toIndex, mainSql);
    }

    // Returns the count query and the ranged, ordered data query.
    private static String[] getSQLs(String rbbname, String mainSql, Map reportCtxt) {
        String[] sqls = new String[2];
        // getSQLs is only reached with completeData set, so this step adds no rowCount limit; any
        // limit here came from the stored SQL.
        String fQuery = applyConstraints(rbbname, mainSql, reportCtxt);
        // The count query is the constrained query without its limit, so it returns every matching
        // row.
        String countSQL = getCountSql(fQuery);
        sqls[0] = countSQL;
        int frmIndex = Integer.parseInt((String) reportCtxt.get("Start_Index"));
        int toIndex = Integer.parseInt((String) reportCtxt.get("End_Index"));
        String modSql = null;
        // Blocks in noOrderByList skip the range, and appendOrderByColumn then leaves them
        // unchanged as well.
        if (noOrderByList.contains(rbbname)) {
            modSql = fQuery;
        } else {
            modSql = getSqlForRange(frmIndex, toIndex, fQuery);
        }
        // Ordering is applied after the range so it can find the range's limit and be inserted in
        // front of it.
        modSql = appendOrderByColumn(rbbname, modSql, reportCtxt);
        sqls[1] = modSql;

        return sqls;
    }

    /**
     * The search is case-sensitive and cuts at the first "limit" anywhere, then ends the query
     * with " ; ".
     */
    private static String getCountSql(String mainSql) {
        if (mainSql.indexOf("limit") > 0) {
            String tempSql = mainSql.substring(0, mainSql.indexOf("limit"));
            return new StringBuffer().append(tempSql).append(" ; ").toString();
        }
        return mainSql;
    }

    /**
     * Uses end as the row count and start as the offset: start 20 and end 10 give " limit 10
     * offset 20". An existing lowercase limit and everything after it are replaced.
     */
    private static String getSqlForRange(int start, int end, String mainSql) {
        if (mainSql.indexOf("limit") > 0) {//already there is a limit query appended so now patch for the data range
            String limitSql = mainSql.substring(0, mainSql.indexOf("limit"));
            limitSql = limitSql.concat(new StringBuffer().append(" limit ").append(end).append(" offset ").append(start).toString());
            return limitSql;
        } else {//drop anything from the first semicolon before appending the range
            // Without a limit, anything from the first semicolon after position 0 is dropped
            // before the range is appended.
            if (mainSql.indexOf(";") > 0) {
                mainSql = mainSql.substring(0, mainSql.indexOf(";"));
            }
            String tmpStr = new StringBuffer().append(" limit ").append(end).append(" offset ").append(start).toString();
            mainSql = mainSql.concat(tmpStr);
            return mainSql;
        }
    }

    /**
     * Counts by stepping through every row of the count result, which must not be null.
     */
    private static void updateTotalCount(TableDatasetModel model, ResultSet count) throws Exception {
        int size = 0;
        while (count.next()) {
            size++;
        }
        model.setTotalRecordsCount(size);
    }

    /**
     * Looks up modelName's constructor by reflection. computeTotal false selects (String,
     * ResultSet, DataObject, Map, boolean) and passes false; true selects the four-argument form
     * without the boolean.
     */
    private static TableDatasetModel getModel(String modelName, String rbbname, ResultSet rs, DataObject dobj, Map reportCtxt, boolean computeTotal) throws Exception {
        Class[] ins = null;
        // Array length and constructor must agree; a model class lacking the chosen form throws
        // NoSuchMethodException.
        ins = (!computeTotal) ? new Class[5] : new Class[4];
        ins[0] = Class.forName("java.lang.String");
        ins[1] = Class.forName("java.sql.ResultSet");
        ins[2] = Class.forName("com.adventnet.persistence.DataObject");
        ins[3] = Class.forName("java.util.Map");
        if (!computeTotal) {
            ins[4] = boolean.class;
        }
        Constructor cons = Class.forName(modelName).getConstructor(ins);
        Object[] args = null;
        args = (!computeTotal) ? new Object[5] : new Object[4];
        args[0] = rbbname;
        args[1] = rs;
        args[2] = dobj;
        args[3] = reportCtxt;
        if (!computeTotal) {
            args[4] = new Boolean(computeTotal);
        }
        return (TableDatasetModel) cons.newInstance(args);
    }

    /**
     * Callers of this overload always get the four-argument constructor.
     */
    private static TableDatasetModel getModel(String modelName, String rbbname, ResultSet rs, DataObject dobj, Map reportCtxt) throws Exception {
        return getModel(modelName, rbbname, rs, dobj, reportCtxt, true);
    }

    /**
     * Runs each parameter query of the block and stores the columns of its first row in
     * reportCtxt, with later queries overwriting earlier keys.
     */
    private static void updateParams(DataObject dobj, Map reportCtxt, boolean fallBack) throws Exception {
        // fallBack picks the generic block's parameter table; otherwise the report-specific
        // mapping table is used.
        Iterator paramIterator = (fallBack) ? dobj.get("ReportBuildingBlockParams", "PARAMSQL") : dobj.get("ReportConfigToRBBPMapping", "PARAMSQL");
        while (paramIterator.hasNext()) {
            ResultSet rs = null;
            Connection con = null;
            String paramQuery = (String) paramIterator.next();
            try {
                RelationalAPI relAPI = RelationalAPI.getInstance();
                con = relAPI.getConnection();
                String preparedSQL = LaUtil.getInstance().prepareSQL(paramQuery, reportCtxt);
                preparedSQL = LaUtil.getInstance().appendTimeCriteria(preparedSQL, reportCtxt);
                rs = getResultSet((String) dobj.getFirstValue("ReportBuildingBlock", "RBBNAME"), preparedSQL, con);
                ResultSetMetaData rsMetaData = rs.getMetaData();
                int columnCount = rsMetaData.getColumnCount();
                // Only the first row is read; an empty result adds nothing to the context.
                if (rs.next()) {
                    for (int i = 1; i <= columnCount; i++) {
                        String key = rsMetaData.getColumnName(i);
                        Object value = rs.getObject(i);
                        // A null column value is stored as Long 1 rather than null.
                        if (value == null) {
                            value = new Long(1);
                        }
                        reportCtxt.put(key, value);
                    }
                }
            } catch (Exception e) {
                // a failing parameter query is skipped
            } finally {
                if (rs != null) {
                    rs.close();
                }
                if (con != null) {
                    con.close();
                }
            }

        }

    }

    /**
     * Builds a " 'start' AND 'end' " pair of epoch milliseconds for Today, Yesterday, Week or
     * Month; any other name gives null. Each range starts at local midnight from a
     * GregorianCalendar.
     */
    private static String getReplacementString(String tobeReplaced) {
        String replacedString = null;
        Long timeNow = new Long(System.currentTimeMillis());
        GregorianCalendar cal = new GregorianCalendar();
        int year = cal.get(cal.YEAR);
        int month = cal.get(cal.MONTH);
        int day = cal.get(cal.DAY_OF_MONTH);
        int dayOfWeek = cal.get(cal.DAY_OF_WEEK);
        cal.set(year, month, day, 0, 0, 0);
        long midniteToday = cal.getTimeInMillis();
        if ("Today".equals(tobeReplaced)) {
            replacedString = new StringBuffer().append(" '").append(midniteToday).append("' AND '").append(timeNow).append("' ").toString();
        } else if ("Yesterday".equals(tobeReplaced)) {
            // Day minus one on the first of a month relies on the default lenient calendar rolling
            // back to the previous month's last day.
            cal.set(year, month, day - 1, 0, 0, 0);
            long midniteYesterday = cal.getTimeInMillis();
            replacedString = new StringBuffer().append(" '").append(midniteYesterday).append("' AND '").append(midniteToday).append("' ").toString();
        } else if ("Week".equals(tobeReplaced)) {
            // Week starts at the most recent Sunday midnight: Wednesday steps back three days,
            // Saturday (the else case) six.
            if (dayOfWeek == Calendar.SUNDAY) {
                cal.set(year, month, day, 0, 0, 0);
            } else if (dayOfWeek == Calendar.MONDAY) {
                cal.set(year, month, day - 1, 0, 0, 0);
            } else if (dayOfWeek == Calendar.TUESDAY) {
                cal.set(year, month, day - 2, 0, 0, 0);
            } else if (dayOfWeek == Calendar.WEDNESDAY) {
                cal.set(year, month, day - 3, 0, 0, 0);
            } else if (dayOfWeek == Calendar.THURSDAY) {
                cal.set(year, month, day - 4, 0, 0, 0);
            } else if (dayOfWeek == Calendar.FRIDAY) {
                cal.set(year, month, day - 5, 0, 0, 0);
            } else {
                cal.set(year, month, day - 6, 0, 0, 0);
            }
            long midniteWeekBegin = cal.getTimeInMillis();
            replacedString = new StringBuffer().append(" '").append(midniteWeekBegin).append("' AND '").append(timeNow).append("' ").toString();
        } else if ("Month".equals(tobeReplaced)) {
            cal.set(year, month, 1, 0, 0, 0);
            long midniteMonthBegin = cal.getTimeInMillis();
            replacedString = new StringBuffer().append(" '").append(midniteMonthBegin).append("' AND '").append(timeNow).append("' ").toString();
        }

        return replacedString;
    }

    /**
     * Query failures are printed and turn into a null result, so callers fail later on the null
     * rather than here.
     */
    private static ResultSet getResultSet(String rbbname, String query, Connection con) throws Exception {
        ResultSet rs = null;
        try {
            Statement stmt = con.createStatement();
            rs = QueryUtil.executeQuery(rbbname, stmt, query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rs;
    }

    /**
     * Drops every table name QueryUtil.temporaryTable has collected with DROP TABLE IF EXISTS. The
     * list is then set to null whether or not the drops succeed, so the next report starts with an
     * empty list.
     */
    private static void closeTemporaryTable(Connection con, String rbbname) {
        ArrayList list = (ArrayList) QueryUtil.temporaryTable.get();
        if (list == null) {
            return;
        }
        Statement stmt = null;
        try {
            stmt = con.createStatement();
            for (int i = 0; i < list.size(); i++) {
                String tablename = (String) list.get(i);
                QueryUtil.executeTemporaryUpdate(rbbname, stmt, new StringBuffer().append("DROP TABLE IF EXISTS ").append(tablename).toString());
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        } finally {
            try {
                // Clearing comes first so a failing close cannot leave stale table names behind.
                QueryUtil.temporaryTable.set(null);
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception ee) {
            }
        }
    }

    /**
     * Splits on the exact, case-sensitive delimiter text: "a union b" gives ["a ", " b"], or ["a
     * ", "union", " b"] when delimiterAsGroup is true. A leading delimiter yields an empty first
     * token, a trailing one adds no empty token, and empty input gives an empty vector.
     */
    private static Vector tokenize(String input, String delimiters, boolean delimiterAsGroup) {
        Vector v = new Vector();
        int start = 0;
        int end = input.length();
        while (start < end) {
            int delimIdx = input.indexOf(delimiters, start);
            if (delimIdx < 0) {
                String tok = input.substring(start);
                v.addElement(tok);
                start = end;
            } else {
                String tok = input.substring(start, delimIdx);
                v.addElement(tok);
                start = delimIdx + delimiters.length();
                if (delimiterAsGroup) { // for adding delimiter as a token in the vector
                    v.addElement(delimiters);
                }
            }
        }
        return v;
    }

}
