/*
 * Adds the filter rows of an LAExpression data object to a report query's SQL text as extra WHERE
 * conditions, editing the given StringBuffer in place. handleSQL groups the rows by filter table
 * and hands each group to process, which picks the and/or joining and marks the group's last row.
 * insertCriteria then works out which column of the query can carry the filter: directly, through
 * a foreign key lookup, or through a fixed table-to-column mapping. appendCriteria finds where in
 * the text to insert and writes the condition. The two instance fields carry state between these
 * calls for one table group, so each group ends up inside one pair of brackets.
 */
package com.adventnet.la;

import com.adventnet.db.persistence.metadata.ForeignKeyDefinition;
import com.adventnet.db.persistence.metadata.PrimaryKeyDefinition;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.util.IPRange;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QueryHandlerImpl implements QueryHandler {

    private static final Logger LOGGER = Logger.getLogger(QueryHandlerImpl.class.getName());

    /**
     * True once the current table group has written its opening bracket; later conditions of the
     * group then add only their and/or connector.
     */
    private boolean openBraceAppended = false;
    // where the last criteria inserted ends, so a bracket left open can be closed there
    private int criteriaEnd = -1;

    /**
     * Read once at class load; with DBType unset the default "mysql" makes this false.
     */
    private static boolean isMssql = "mssql".equals(System
            .getProperty("DBType", "mysql"));

    private static boolean isPostgres = "postgres".equals(System
            .getProperty("DBType"));

    /**
     * Returns the same buffer it was given. Any exception puts the buffer back to its text on
     * entry, clears the bracket flag and is rethrown as a RuntimeException.
     */
    public StringBuffer handleSQL(StringBuffer sql, DataObject filters, Map sqlCtxt) {
        String originalSql = sql.toString();
        try {
            Iterator it = filters.getRows("LAExpression");
            List processedList = new ArrayList();

            // For report tables whose name contains "_Trend", only filters on the Resources table
            // are applied and every other filter row is ignored.
            String reportTable = LaUtil.getInstance().getOldTableName(sql.toString());
            if (reportTable.indexOf("_Trend") != -1) {
                Criteria ridCrit = new Criteria(new Column("LAExpression", "TABLE_NAME"), "Resources", QueryConstants.EQUAL);
                it = filters.getRows("LAExpression", ridCrit);
            }

            while (it.hasNext()) {
                // each table's filters are processed only once
                Row row = (Row) it.next();
                String tableName = (String) row.get("TABLE_NAME");
                // process already fetches every row of the table, so a table seen again is skipped
                // rather than inserted twice.
                if (!processedList.contains(tableName)) {
                    processedList.add(tableName);
                    process(tableName, filters, sql);
                    // Clearing the flag makes the next table open its own bracket, giving "( a or
                    // b ) and ( c )".
                    openBraceAppended = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            sql.setLength(0);
            sql.append(originalSql);
            openBraceAppended = false;
            throw new RuntimeException(e);
        }
        return sql;
    }

    private void process(String tableName, DataObject doo, StringBuffer sql) throws DataAccessException {
        String oldTableName = null;
        boolean isOR = false;
        Criteria crt = new Criteria(new Column("LAExpression", "TABLE_NAME"), tableName, QueryConstants.EQUAL);
        Iterator itr = doo.getRows("LAExpression", crt);

        while (itr.hasNext()) {
            Row row = (Row) itr.next();
            String columnName = (String) row.get("COLUMN_NAME");
            String comparator = (String) row.get("COMPARATOR");
            String value = (String) row.get("VALUE");
            // Later rows of one table are joined with or, so several values of one filter widen
            // the match. A negated comparator (containing "!") is joined with and, so two
            // exclusions both apply. The first row always gets and, because oldTableName is still
            // null.
            if (tableName.equals(oldTableName) && comparator.indexOf("!") < 0) {
                isOR = true;
            } else {
                isOR = false;
            }
            // Only the group's last row closes the bracket.
            if (itr.hasNext()) {
                insertCriteria(sql, tableName, columnName, comparator, value, isOR, false);
            } else {
                insertCriteria(sql, tableName, columnName, comparator, value, isOR, true);
            }
            oldTableName = tableName;
        }
    }

    private void insertCriteria(StringBuffer sb, String tableName, String columnName, String comparator, String value) {
        insertCriteria(sb, tableName, columnName, comparator, value, false, false);
    }

    private void insertCriteria(StringBuffer sb, String tableName, String columnName, String comparator, String value, boolean isOR, boolean appendCloseBrace) {
        String condition = isOR ? " or " : " and ";
        // Matches the filter table's name followed by a space, dot or comma, taken to mean the
        // table already appears in the query and its column can be used directly.
        String findPattern = "(" + tableName + " )|(" + tableName + "[.])|(" + tableName + ",)";
        boolean found = checkPatternExists(findPattern, sb.toString());
        if (!found) {
            try {
                // Otherwise the condition is written against the report table found in the query,
                // translated to one of that table's columns.
                String reportTable = LaUtil.getInstance().getOldTableName(sb.toString());
                // Raw record tables compare stored names rather than ids, so a RESOURCEID filter
                // value is swapped for the cached resource name first.
                String rawCriteriaColumn = getHardCodedRawCriteriaColumn(reportTable, tableName);
                if (rawCriteriaColumn != null) {
                    value = getHardCodedRawTableValue(reportTable, columnName, value);
                    appendCriteria(sb, condition, comparator, reportTable, rawCriteriaColumn, value, appendCloseBrace);
                    return;
                }

                String criteriaColumn = null;
                String criteriaValue = null;
                // Host filters skip the foreign key lookup and go straight to the SRC_ID/DEST_ID
                // handling below.
                if (!("InternalHosts".equals(tableName.trim()) || "ExternalHosts".equals(tableName.trim()))) {
                    criteriaColumn = getForeignKeyColumn(reportTable, tableName);
                    if (criteriaColumn == null) {
                        criteriaColumn = getHardCodedCriteriaColumn(reportTable, tableName, true);
                    }
                    // No column can carry this filter, so it is dropped. If it was the group's
                    // last row, the bracket it should have closed is inserted at the end of the
                    // previous condition.
                    if (criteriaColumn == null) {
                        if (appendCloseBrace && openBraceAppended) {
                            sb.insert(criteriaEnd, " ) ");
                        }
                        return;
                    }
                    // Turns the filter value into the criteria table's primary key value by
                    // selecting the row whose filter column equals the value.
                    criteriaValue = getForeignKeyValue(tableName, columnName, value, getPrimaryKey(tableName));
                }

                if (criteriaValue != null) {
                    appendCriteria(sb, condition, comparator, reportTable, criteriaColumn, criteriaValue, appendCloseBrace);
                    return;
                }

                // Reached when the key lookup found no row, or for a host filter; the report
                // table's plain column is compared with the raw value.
                criteriaColumn = getHardCodedCriteriaColumn(reportTable, tableName);
                if (criteriaColumn != null) {
                    if (criteriaColumn.equals("SRC_ID") || criteriaColumn.equals("DEST_ID")) {
                        String oldValue = value;
                        value = changeIPToId(value);
                        // A range conversion yields "'a' and  'b'", so the comparator becomes
                        // BETWEEN, or NOT BETWEEN when negated. A value left unchanged is compared
                        // on the SRC or DEST column instead, using LIKE when it holds the "%"
                        // wildcard.
                        if (value != oldValue && value.indexOf(" and ") > 0) {
                            comparator = comparator.indexOf("!") < 0 ? " BETWEEN " : " NOT BETWEEN ";
                        } else if (value.equals(oldValue)) {
                            criteriaColumn = criteriaColumn.startsWith("SRC") ? "SRC" : "DEST";
                            if (value.indexOf("%") != -1) {
                                comparator = comparator.indexOf("!") < 0 ? " LIKE " : " NOT LIKE ";
                            }
                        }
                    }
                    appendCriteria(sb, condition, comparator, reportTable, criteriaColumn, value, appendCloseBrace);
                } else if (appendCloseBrace && openBraceAppended) {
                    sb.insert(criteriaEnd, " ) ");
                }
                return;
            } catch (Exception ee) {
                ee.printStackTrace();
                throw new RuntimeException(ee);
            }
        } // already exists
        appendCriteria(sb, condition, comparator, tableName, columnName, value, appendCloseBrace);
    }

    /**
     * An "a-->b" pair and a slash range become a quoted pair joined by "and" for BETWEEN. A single
     * address becomes its number when that is positive; otherwise the trimmed text is returned.
     */
    private String changeIPToId(String value) {
        value = value.trim();
        int i = value.indexOf("-->");
        if (i > 0) {
            value = "\'" + IPRange.getAddrLong(value.substring(0, i)) + "\' and  \'" + IPRange.getAddrLong(value.substring(i + 3)) + "\'";
        } else if (value.indexOf("/") > 0) {
            long[] range = IPRange.getSlashRange(value);
            value = "\'" + range[0] + "\' and  \'" + range[1] + "\'";
        } else {
            long l = IPRange.getAddrLong(value);
            if (l > 0) {
                value = String.valueOf(IPRange.getAddrLong(value));
            }
        }
        return value;
    }

    /**
     * Non-numeric values, and ids with no cached name, are returned unchanged.
     */
    private String getHardCodedRawTableValue(String reportTable, String criteriaColumn, String value) {
        if (criteriaColumn.equals("RESOURCEID")) {
            Long rid = null;
            try {
                rid = new Long(value);
            } catch (Exception ee) {
                ee.printStackTrace();
                return value;
            }
            String result = (String) LaCacheManager.getInstance().getResourceName(rid);
            if (result == null) {
                return value;
            }
            return result;
        }
        return value;
    }

    private String getHardCodedRawCriteriaColumn(String reportTable, String criteriaTable) throws Exception {
        String colName = null;
        // The report table name's part before the first underscore decides whether it is a Virus
        // or Attack table; for these, only Protocols filters map to a raw column.
        int tableprefix = reportTable.indexOf("_");
        String virusAttack = null;
        if (tableprefix != -1) {
            virusAttack = reportTable.substring(0, tableprefix);
        }
        if (virusAttack != null && (virusAttack.equalsIgnoreCase("Virus") || virusAttack.equalsIgnoreCase("Attack"))) {
            if ("Protocols".equals(criteriaTable)) {
                colName = "PROTOCOL";
            }
            TableDefinition table = MetaDataUtil.getTableDefinitionByName(reportTable);
            // A mapping counts only if the report table really defines that column.
            if (table.getColumnNames().contains(colName)) {
                return colName;
            }
        }
        if (reportTable.equals("FirewallRecords") || reportTable.equals("SquidRecords") || reportTable.equals("RadiusRecords")) {
            if ("Resources".equals(criteriaTable)) {
                colName = "RESOURCE";
            } else if ("AuthUsers".equals(criteriaTable)) {
                colName = "USER";
            } else if ("Priorities".equals(criteriaTable)) {
                colName = "PRI";
            } else if ("InternalHosts".equals(criteriaTable)) {
                colName = "SRC";
            } else if ("ExternalHosts".equals(criteriaTable)) {
                colName = "DST";
            } else if ("Protocols".equals(criteriaTable)) {
                colName = "PROTOCOL";
            }
            TableDefinition table = MetaDataUtil.getTableDefinitionByName(reportTable);
            if (table.getColumnNames().contains(colName)) {
                return colName;
            }
        }
        return null;
    }

    private String getHardCodedCriteriaColumn(String reportTable, String criteriaTable) throws Exception {
        return getHardCodedCriteriaColumn(reportTable, criteriaTable, false);
    }

    /**
     * basedOnFK picks the id column a foreign key would use, such as USER_ID rather than USER;
     * hosts and resources map the same either way. Returns null when the report table is unknown
     * or lacks the column.
     */
    private String getHardCodedCriteriaColumn(String reportTable, String criteriaTable, boolean basedOnFK) throws Exception {
        String colName = null;

        if ("AuthUsers".equals(criteriaTable)) {
            colName = basedOnFK ? "USER_ID" : "USER";
        } else if ("Priorities".equals(criteriaTable)) {
            colName = basedOnFK ? "PRIORITY_ID" : "PRIORITY_NAME";
        } else if ("InternalHosts".equals(criteriaTable)) {
            colName = "SRC_ID";
        } else if ("ExternalHosts".equals(criteriaTable)) {
            colName = "DEST_ID";
        } else if ("Protocols".equals(criteriaTable)) {
            colName = basedOnFK ? "PROTOCOL_ID" : "PROTOCOL";
        } else if ("Resources".equals(criteriaTable)) {
            colName = "RID";
        }
        TableDefinition table = MetaDataUtil.getTableDefinitionByName(reportTable);
        if ((table != null) && table.getColumnNames().contains(colName)) {
            return colName;
        }
        return null;
    }

    /**
     * Only the first primary key column is used.
     */
    private String getPrimaryKey(String tableName) throws Exception {
        TableDefinition table = MetaDataUtil.getTableDefinitionByName(tableName);
        PrimaryKeyDefinition pkd = table.getPrimaryKey();
        return pkd.getColumnList().get(0).toString();
    }

    /**
     * Returns the first column of the first foreign key of the report table that points at the
     * criteria table, or null when there is none.
     */
    private String getForeignKeyColumn(String reportTable, String criteriaTable) throws Exception {
        LOGGER.log(Level.FINER, " REPORT TABLE :::" + reportTable + " criteriaTable ::" + criteriaTable);
        TableDefinition slave = MetaDataUtil.getTableDefinitionByName(reportTable);
        if (slave == null) {
            return null;
        }
        List list = slave.getForeignKeyList();
        if (list == null || list.size() == 0) {
            return null;
        }
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            ForeignKeyDefinition defn = (ForeignKeyDefinition) iter.next();
            String master = defn.getMasterTableName();
            if (master.equals(criteriaTable)) {
                List fkColumns = defn.getFkColumns();
                return (String) fkColumns.get(0);
            }
        }
        return null;
    }

    private String getForeignKeyValue(String criteriaTable, String orgCriteriaColumn, Object orgCriteriaValue, String valueColumn) throws Exception {
        SelectQuery query = new SelectQueryImpl(new Table(criteriaTable));
        query.addSelectColumn(new Column(criteriaTable, "*"));
        Criteria crt = new Criteria(new Column(criteriaTable, orgCriteriaColumn), orgCriteriaValue, QueryConstants.EQUAL);
        query.setCriteria(crt);
        DataObject resultObj = DataAccess.get(query);
        if (!resultObj.containsTable(criteriaTable)) {
            return null;
        }

        // When several rows match the filter value, the first one's key is used.
        Object value = resultObj.getFirstValue(criteriaTable, valueColumn);
        return value.toString();
    }

    /**
     * Adds the connector, bracket and quoting around one condition. With two rows for T on "select
     * a from T group by a", the result is roughly "select a from T where ( T.c = 'v' or T.c = 'w'
     * ) group by a".
     */
    public void appendCriteria(StringBuffer sb, String condition, String comparator, String tableName, String columnName, String value, boolean appendCloseBrace) {
        int mark = -1;
        String tempStr = sb.toString().toLowerCase();
        int grp = tempStr.indexOf(" group by");
        int ord = tempStr.indexOf(" order by");

        int as = tempStr.indexOf(")as");
        int where = tempStr.indexOf("where");

        // Inserts before the earlier of " group by" and " order by". With group at 40 and order at
        // 60, grp > ord is false and mark is 40; with only order at 60, grp is -1 and mark is 60.
        if ((grp > 0) || (ord > 0)) {
            mark = grp > ord ? (ord == -1 ? grp : ord) : (grp == -1 ? ord : grp);
        } else if (psuedoParamQueryPattern.matcher(tempStr.toString()).matches()) {
            int insertPos = tempStr.lastIndexOf("\"");
            mark = insertPos > 0 ? insertPos : -1;
        } else {
            mark = grp;
        }

        // A subquery closing with ")as" also bounds the insert point, and a "where" after it
        // belongs to the outer query, so it is treated as absent.
        if (as > 0) {
            mark = as > mark ? (mark == -1 ? as : mark) : as;
            where = where > as ? -1 : where;
        }
        StringBuffer criteria = new StringBuffer();

        // The group's first condition opens the bracket, starting with " where " when the query
        // has none yet.
        if (where < 0) {
            if (!openBraceAppended) {
                criteria.append(" where ").append(" ( ");
                openBraceAppended = true;
            }
        } else {
            if (!openBraceAppended) {
                criteria.append(condition).append(" ( ");
                openBraceAppended = true;
            } else {
                criteria.append(condition);
            }
        }
        // IN lists are wrapped in brackets as given and BETWEEN ranges are left as built; every
        // other value is escaped and quoted.
        if (comparator.indexOf(" IN") != -1) {
            value = "(" + value + ")";
        } else if (comparator.indexOf("BETWEEN") == -1) {
            value = "'" + escapeLiteral(value) + "'";
        }

        // USER and RULE are reserved words, so they are bracketed on SQL Server, and USER is
        // double-quoted on PostgreSQL.
        if (isMssql) {
            if ("USER".equals(columnName)) {
                columnName = "[USER]";
            } else if ("RULE".equals(columnName)) {
                columnName = "[RULE]";
            }
        } else if (isPostgres) {
            if ("USER".equals(columnName)) {
                columnName = "\"USER\"";
            }
        }
        criteria.append(" ").append(tableName).append(".").append(columnName).append(comparator).append(value).append(" ");

        if (appendCloseBrace) {
            criteria.append(" ) ");
        }

        // With no clause to insert before, the condition goes at the end of the query.
        if (mark == -1) {
            mark = sb.length();
        }
        sb.insert(mark, criteria.toString());
        criteriaEnd = mark + criteria.length();
    }

    /**
     * Single quotes are doubled for every database, so O'Brien becomes O''Brien. Backslashes are
     * doubled only for the default MySQL type.
     */
    private static String escapeLiteral(String value) {
        if (value == null) {
            return null;
        }
        String escaped = value;
        if (!isMssql && !isPostgres) {
            escaped = escaped.replace("\\", "\\\\");
        }
        return escaped.replace("'", "''");
    }

    private boolean checkPatternExists(String pattern, String source) {
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(source);
        return m.find();
    }

    public static void main(String[] arg) throws Exception {

    }

    /**
     * Used with matches(), so the whole lowercased query must fit this shape, not just a part of
     * it.
     */
    private static Pattern psuedoParamQueryPattern = Pattern.compile("(select\\s+\")(\\s+\\(?\\s*select(.)*)(\"\\s*as\\s*\\S+)");
}
