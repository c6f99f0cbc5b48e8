/*
 * Rewrites a report SQL buffer in place using filter rows from a DataObject. Each
 * FilterToLAExpression row points by EXP_ID to LAExpression rows that give a table, column,
 * comparator and value. handleSQL makes two passes over the filter rows. The first turns EVENTID,
 * SOURCE and other non-severity expressions into " and ..." fragments. The second groups
 * filter-name suffixes by SEVERITY value into quoted lists, which are spliced into severity-count
 * markers; the fragments then go before the first ")as", " group by" or " order by", led by "
 * where 1=1 " when the query had no where.
 */
package com.adventnet.la;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps no instance state, so each handleSQL call depends only on its arguments.
 */
public class SyslogQueryHandlerImpl implements QueryHandler {

    /**
     * Generated SQL is logged at FINER level.
     */
    private static final Logger LOGGER = Logger.getLogger(SyslogQueryHandlerImpl.class.getName());

    /**
     * Mutates and returns the same sql buffer. Nothing is written to sql before the severity
     * splice, so an exception raised while reading filters (for instance a non-numeric event id)
     * returns the query as it came in. Any exception is printed and swallowed.
     */
    @Override
    public StringBuffer handleSQL(StringBuffer sql, DataObject filters, Map sqlCtxt){ //add the criteria of the given filters to the given sql
        try {
            String dbType = System.getProperty("DBType", "mysql");
            
            Iterator filterIt = filters.getRows("FilterToLAExpression");
            StringBuffer criteria = new StringBuffer();

            StringBuffer evtCriteria = new StringBuffer();
            StringBuffer sourceCriteria = new StringBuffer();
            StringBuffer otherCriteria = new StringBuffer();
            // Lower-cased copy taken before any edits; both where checks use it, so a " where 1=1
            // " added later is never seen by them.
            String tempStr = sql.toString().toLowerCase();

            boolean evtAppend = false;
            boolean srcAppend = false;
            boolean otherAppend = false;

            // Matches "where" anywhere in the lowered text, including inside a subquery or
            // identifier; if found, no where clause is added and the fragments join with their own
            // leading " and ".
            if (tempStr.indexOf("where") < 0) {
                criteria.append(" where 1=1 ");
            }
            else {
                criteria.append(" and ");
            }
            // Each group buffer starts with its own " and ", so the groups can be inserted
            // independently after an existing or added where.
            evtCriteria.append(" and ");
            sourceCriteria.append(" and ");
            boolean isFirstTime = true;

            boolean isEventSummary = false;
            boolean isSyslogSummary = false;
            boolean isLogSummary = false;
            boolean isSeverityCriteria = false;

            // These are case-sensitive substring finds. Any SQL naming EventLog_Hr_Trend or
            // SysLog_Hr_Trend also contains Log_Hr_Trend, so isLogSummary is true whenever either
            // of the other two is.
            String patternStr = "(EventLog_Hr_Trend)";
            Pattern pat = Pattern.compile(patternStr);
            Matcher mat = pat.matcher(sql.toString());
            if (mat.find()){
                isEventSummary = true;
            }
            patternStr = "(SysLog_Hr_Trend)";
            pat = Pattern.compile(patternStr);
            mat = pat.matcher(sql.toString());
            if (mat.find()) {
                isSyslogSummary = true;
            }

            patternStr = "(Log_Hr_Trend)";
            pat = Pattern.compile(patternStr);
            mat = pat.matcher(sql.toString());
            if (mat.find()) {
             isLogSummary = true;
            }
            
            //to write criteria for eventid, source and all other columns except severity
            Iterator f2eIt = filters.getRows("FilterToLAExpression");
            while (f2eIt.hasNext()) {
                Row row1 = (Row) f2eIt.next();

                // Fetches the LAExpression row sharing this filter's EXP_ID; its table, column,
                // comparator and value drive the branches below.
                Row row2 = filters.getRow("LAExpression", new Criteria(new Column("LAExpression", "EXP_ID"), (Long) row1.get("EXP_ID"), QueryConstants.EQUAL));

                String filterName = (String) row1.get("FILTERNAME");
                String tableName = (String) row2.get("TABLE_NAME");
                String colName = (String) row2.get("COLUMN_NAME");
                String comparator = (String) row2.get("COMPARATOR");
                String value = (String) row2.get("VALUE");
                int index = -1;
                // The text after the last underscore decides whether an EVENTID expression joins
                // the event-id group, which it does only when that text starts with a digit. With
                // no underscore the whole name is used.
                index = filterName.lastIndexOf("_");
                String eventidMatch = filterName.substring(index + 1);

                if (isEventSummary && "EVENTID".equals(colName) && Character.isDigit(eventidMatch.charAt(0))) {
                    // Several qualifying EVENTID filters are joined with " and ", each as its own
                    // parenthesised group.
                    if (evtAppend) {
                        evtCriteria.append(" and ");
                    }
                    evtAppend = true; // to eventid criteria
                    evtCriteria.append(" ( ");
                    // Each comma-separated item becomes an equality or a range, and items are
                    // OR-ed. Example: value "4624, 4625-4630" gives " ( EVENTID=4624 or  (EVENTID
                    // between 4625 and 4630) ) ". Long.parseLong lets only numbers into the text
                    // and throws on anything else.
                    for (StringTokenizer st = new StringTokenizer(value, ","); st.hasMoreTokens();) {
                        String evtid = st.nextToken();
                        evtid = evtid.trim();
                        if (evtid.indexOf("-") != -1) {
                            StringTokenizer st1 = new StringTokenizer(evtid, "-");
                            if (st1.hasMoreTokens()) {
                                String fromid = st1.nextToken();
                                // A lone bound such as "-7" yields one token, so the range
                                // collapses to between 7 and 7.
                                String toid = st1.hasMoreTokens() ? st1.nextToken() : fromid;
                                evtCriteria.append(" (EVENTID between "+Long.parseLong(fromid.trim())+" and "+Long.parseLong(toid.trim())+")");
                            }
                        }
                        else {
                            evtCriteria.append(" EVENTID=");
                            evtCriteria.append(Long.parseLong(evtid));
                        }
                        if (st.hasMoreTokens()) {
                            evtCriteria.append(" or ");
                        }
                    }
                    evtCriteria.append(" ) ");
                }
                else if(isLogSummary && "SOURCE".equals(colName)){//to source criteria
                    if (srcAppend) {
                        sourceCriteria.append(" and ");
                    }
                    srcAppend = true;
                    sourceCriteria.append(" SOURCE in (");
                    StringTokenizer st = new StringTokenizer(value, ",");
                    int len = st.countTokens();
                    for (int i = 1; i <= len; i++) {
                        String src = st.nextToken();
                        src = src.trim();
                        sourceCriteria.append("'");
                        sourceCriteria.append(escapeLiteral(src));
                        sourceCriteria.append("'");
                        if (i != len) {
                            sourceCriteria.append(",");
                        }
                    }
                    sourceCriteria.append(") ");
                }
                else if (!"SEVERITY".equals(colName)) {//to other criteria
                    otherAppend = true;
                    otherCriteria.append(buildCriteria(new StringBuffer(sql), tableName, colName, comparator, value));
                }
            }
            //to write the severity attribute
            StringBuffer errType = new StringBuffer();
            StringBuffer warType = new StringBuffer();
            StringBuffer infoType = new StringBuffer();
            StringBuffer sucType = new StringBuffer();
            StringBuffer failType = new StringBuffer();
            StringBuffer alertType = new StringBuffer();
            StringBuffer emerType = new StringBuffer();
            StringBuffer notType = new StringBuffer();
            StringBuffer debugType = new StringBuffer();
            StringBuffer criType = new StringBuffer();

            filterIt = filters.getRows("FilterToLAExpression");
            while (filterIt.hasNext()) {
                Row frow = (Row)filterIt.next();

                String filName = (String)frow.get("FILTERNAME");

                int index = -1;
                // Names without an underscore, or whose last underscore is at position 0, are
                // skipped.
                if ((index = filName.lastIndexOf("_")) <= 0) {
                    continue;
                }
                // The suffix is quote-escaped because it is spliced into the SQL inside single
                // quotes.
                String logType = escapeLiteral(filName.substring(index+1));

                Long expid = (Long)frow.get("EXP_ID");
                Row laRow = new Row("LAExpression");
                laRow.set("EXP_ID",expid);
                // Uses laRow as a template to fetch every LAExpression row with this EXP_ID. Only
                // rows whose column is SEVERITY contribute, and a severity value not listed below
                // adds nothing.
                Iterator typeitr = filters.getRows("LAExpression",laRow);
                String sev = null;
                while (typeitr.hasNext()) {
                    laRow = (Row)typeitr.next();
                    if (!"SEVERITY".equals((String)laRow.get("COLUMN_NAME"))) {
                        continue;
                    }
                    sev = (String)laRow.get("VALUE");

                    if ("Error".equals(sev)) {
                        errType.append("'");
                        errType.append(logType);
                        errType.append("'");
                        errType.append(",");
                    }
                    else if ("Warning".equals(sev)) {
                        warType.append("'");
                        warType.append(logType);
                        warType.append("'");
                        warType.append(",");
                    }
                    else if ("Information".equals(sev)) {
                        infoType.append("'");
                        infoType.append(logType);
                        infoType.append("'");
                        infoType.append(",");
                    }
                    else if ("Success".equals(sev)) {
                        sucType.append("'");
                        sucType.append(logType);
                        sucType.append("'");
                        sucType.append(",");
                    }
                    else if ("Failure".equals(sev)) {
                        failType.append("'");
                        failType.append(logType);
                        failType.append("'");
                        failType.append(",");
                    }
                    else if ("Alert".equals(sev)) {
                        alertType.append("'");
                        alertType.append(logType);
                        alertType.append("'");
                        alertType.append(",");
                    }
                    else if ("Debug".equals(sev)) {
                        debugType.append("'");
                        debugType.append(logType);
                        debugType.append("'");
                        debugType.append(",");
                    }
                    else if ("Emergency".equals(sev)) {
                        emerType.append("'");
                        emerType.append(logType);
                        emerType.append("'");
                        emerType.append(",");
                    }
                    else if ("Notice".equals(sev)) {
                        notType.append("'");
                        notType.append(logType);
                        notType.append("'");
                        notType.append(",");
                    }
                    else if ("Critical".equals(sev)) {
                        criType.append("'");
                        criType.append(logType);
                        criType.append("'");
                        criType.append(",");
                    }
                }                
            }

            try {
                // Drops each non-empty list's trailing comma so it reads as 'a','b'.
                if(errType.length() > 0){
                    errType.deleteCharAt(errType.length()-1);
                }
                if(warType.length() > 0){
                    warType.deleteCharAt(warType.length()-1);
                }
                if(infoType.length() > 0){
                    infoType.deleteCharAt(infoType.length()-1);
                }
                if(sucType.length() > 0){
                    sucType.deleteCharAt(sucType.length()-1);
                }
                if(failType.length() > 0){
                    failType.deleteCharAt(failType.length()-1);
                }
                if(alertType.length() > 0){
                    alertType.deleteCharAt(alertType.length()-1);
                }
                if(debugType.length() > 0){
                    debugType.deleteCharAt(debugType.length()-1);
                }
                if(emerType.length() > 0){
                    emerType.deleteCharAt(emerType.length()-1);
                }
                if(notType.length() > 0){
                    notType.deleteCharAt(notType.length()-1);
                }
                if(criType.length() > 0){
                    criType.deleteCharAt(criType.length()-1);
                }
            }
            catch (Exception ex) {

            }

            // Each list replaces the two characters sitting four and three places before the first
            // "then X_CNT" marker. Example: text IN ('') then ERROR_CNT has its empty quote pair
            // replaced, giving IN ('4624','4625') then ERROR_CNT. An empty list or a missing
            // marker leaves that part alone. Event summaries take precedence and use five
            // severities.
            if (isEventSummary) {
                if (errType.length() > 0 && sql.indexOf("then ERROR_CNT") > 0) {
                    sql.replace(sql.indexOf("then ERROR_CNT")-4, sql.indexOf("then ERROR_CNT")-2, errType.toString());
                }
                if (warType.length() > 0 && sql.indexOf("then WARNING_CNT") > 0) {
                    sql.replace(sql.indexOf("then WARNING_CNT")-4, sql.indexOf("then WARNING_CNT")-2, warType.toString());
                }
                if (infoType.length() > 0 && sql.indexOf("then INFORMATION_CNT") > 0) {
                    sql.replace(sql.indexOf("then INFORMATION_CNT")-4, sql.indexOf("then INFORMATION_CNT")-2, infoType.toString());
                }
                if (sucType.length() > 0 && sql.indexOf("then SUCCESS_CNT") > 0) {
                    sql.replace(sql.indexOf("then SUCCESS_CNT")-4, sql.indexOf("then SUCCESS_CNT")-2, sucType.toString());
                }
                if (failType.length() > 0 && sql.indexOf("then FAILURE_CNT") > 0) {
                    sql.replace(sql.indexOf("then FAILURE_CNT")-4, sql.indexOf("then FAILURE_CNT")-2, failType.toString());
                }
             }
            else if (isSyslogSummary) {
                if (errType.length() > 0 && sql.indexOf("then ERROR_CNT") > 0) {
                    sql.replace(sql.indexOf("then ERROR_CNT")-4, sql.indexOf("then ERROR_CNT")-2, errType.toString());
                }
                if (warType.length() > 0 && sql.indexOf("then WARNING_CNT") > 0) {
                    sql.replace(sql.indexOf("then WARNING_CNT")-4, sql.indexOf("then WARNING_CNT")-2, warType.toString());
                }
                if (infoType.length() > 0 && sql.indexOf("then INFORMATION_CNT") > 0) {
                    sql.replace(sql.indexOf("then INFORMATION_CNT")-4, sql.indexOf("then INFORMATION_CNT")-2, infoType.toString());
                }
                if (alertType.length() > 0 && sql.indexOf("then ALERT_CNT") > 0) {
                    sql.replace(sql.indexOf("then ALERT_CNT")-4, sql.indexOf("then ALERT_CNT")-2, alertType.toString());
                }
                if (criType.length() > 0 && sql.indexOf("then CRITICAL_CNT") > 0) {
                    sql.replace(sql.indexOf("then CRITICAL_CNT")-4, sql.indexOf("then CRITICAL_CNT")-2, criType.toString());
                }
                 if (emerType.length() > 0 && sql.indexOf("then EMERGENCY_CNT") > 0) {
                    sql.replace(sql.indexOf("then EMERGENCY_CNT")-4, sql.indexOf("then EMERGENCY_CNT")-2, emerType.toString());
                }
                 if (debugType.length() > 0 && sql.indexOf("then DEBUG_CNT") > 0) {
                    sql.replace(sql.indexOf("then DEBUG_CNT")-4, sql.indexOf("then DEBUG_CNT")-2, debugType.toString());
                }
                 if (notType.length() > 0 && sql.indexOf("then NOTICE_CNT") > 0) {
                    sql.replace(sql.indexOf("then NOTICE_CNT")-4, sql.indexOf("then NOTICE_CNT")-2, notType.toString());
                }
            }

            //appending the criteria of all attributes
            /*
             * the criteria go before the first ")as", " group by" or " order by"
             * of the sql, or at its end if it has none of them
             */
            int mark = -1;
            int as = sql.indexOf(")as");
            int grp = sql.indexOf(" group by");
            int ord = sql.indexOf(" order by");
            if (as > 0 || grp > 0 || ord > 0) {
                // The nested conditionals pick the smallest index other than -1, first between
                // ")as" and " group by", then against " order by". Example: as=-1, grp=80, ord=95
                // gives 80. The finds are case-sensitive, so with only an upper-case GROUP BY the
                // criteria go at the end.
                mark = as > grp ? (grp == -1 ? as : grp) : (as == -1 ? grp : as);
                mark = mark > ord ? (ord == -1 ? mark : ord) : (mark == -1 ? ord : mark);
            }
            if (mark == -1) {
                mark = sql.length();
            }

            // All inserts use the same mark, so each lands in front of the previous one, and the
            // final order is where clause, other, source, then event-id criteria. Inserting the
            // where clause last is what puts it first.
            if (evtAppend)sql.insert(mark, evtCriteria.toString());
            if (srcAppend)sql.insert(mark, sourceCriteria.toString());
            if (otherAppend)sql.insert(mark, otherCriteria.toString());

            // When a where already existed, criteria is not inserted and each fragment's leading "
            // and " does the joining.
            boolean toAppend = tempStr.indexOf("where") < 0 && (evtAppend || srcAppend || otherAppend);
            if (toAppend)sql.insert(mark, criteria.toString());

        LOGGER.log(Level.FINER, "Generated SQL <->" + sql);

       } catch (Exception e) {
        	e.printStackTrace();
        }
        return sql;
    }

    /**
     * Returns an " and table.column ..." fragment, or an empty string when sb doesn't contain the
     * table name followed by a space, dot or comma. Example: "from EventLog where" matches through
     * "EventLog ".
     */
    private String buildCriteria(StringBuffer sb, String tableName, String columnName, String comparator, String value) {
        StringBuffer criteria = new StringBuffer();
        String findPattern = "(" + tableName + " )|(" + tableName + "\\.)|(" +tableName+",)";
        Pattern p = Pattern.compile(findPattern);
        Matcher m = p.matcher(sb.toString());
        if (m.find()) {
            criteria.append(" and ");
            criteria.append(tableName);
            criteria.append(".");
            criteria.append(columnName);

            // "bw" in any case builds BETWEEN, with the value split at the first "and" surrounded
            // by whitespace, in any case. Example: "10 AND 20" gives BETWEEN '10' AND '20'.
            if (comparator.equalsIgnoreCase("bw")) {
                criteria.append(" BETWEEN ");
                String[] bounds = value.split("(?i)\\s+and\\s+", 2);
                criteria.append(quoteBound(bounds[0]));
                if (bounds.length > 1) {
                    criteria.append(" AND ");
                    criteria.append(quoteBound(bounds[1]));
                }

            }
            else if ("IN".equals(comparator)) {
                criteria.append(" IN ('");
                criteria.append(escapeInList(value));
                criteria.append("')");
            }
            else {
                criteria.append(" = ");
                criteria.append(" '");
                criteria.append(escapeLiteral(value));
                criteria.append("'");
            }
            criteria.append(" ");
        }
        return criteria.toString();
    }

    /**
     * Doubles every single quote so the text stays one SQL string literal, e.g. o'k becomes o''k;
     * null passes through.
     */
    private static String escapeLiteral(String s) {
        return s == null ? null : s.replace("'", "''");
    }

    /**
     * Trims, removes one pair of enclosing quotes when both ends have one, escapes, then
     * re-quotes, so both '10' and 10 become '10'.
     */
    private static String quoteBound(String s) {
        String b = s.trim();
        if (b.length() >= 2 && b.startsWith("'") && b.endsWith("'")) {
            b = b.substring(1, b.length() - 1);
        }
        return "'" + escapeLiteral(b) + "'";
    }

    /**
     * Splits on the quote-comma-quote separator, keeping empty items through limit -1. It escapes
     * quotes inside each item and rejoins with the same separator, so the separators themselves
     * are not doubled.
     */
    private static String escapeInList(String value) {
        if (value == null) {
            return null;
        }
        String[] items = value.split("','", -1);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                sb.append("','");
            }
            sb.append(escapeLiteral(items[i]));
        }
        return sb.toString();
    }

    /**
     * Runs buildCriteria on a sample EventLog query. The query names EventLog followed by a space,
     * so the table check matches, and "=" takes the equality branch.
     */
    public static void main(String arg[]) throws Exception {
        StringBuffer sb = new StringBuffer("select count(SEVERITY) , SEVERITY from EventLog where HOST_ID='180' group by SEVERITY");
        SyslogQueryHandlerImpl impl = new SyslogQueryHandlerImpl();
        impl.buildCriteria(sb,"EventLog","SEVERITY","=","information");
        LOGGER.log(Level.FINER, "Output<->{0}", sb);
    }
}
