/*
 * Rewrites a report SQL query so that rows matched by configured filters are left out and optional
 * time windows are applied. handleSQL walks the FilterToLAExpression rows twice. The first pass
 * turns each filter's LAExpression rows into parenthesised groups inside one negated block, using
 * buildCriteria for each column condition and quoteLiteral/quoteBound for escaping. The second
 * pass adds TIMESTAMP BETWEEN ranges for filters whose name ends in EvtTime or SysTime. The built
 * text is inserted into the caller's buffer before any group by or order by clause, and only when
 * something was actually built.
 */
package com.adventnet.la;

import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SyslogQueryHandlerImpl implements QueryHandler {

    private static final Logger LOGGER = Logger.getLogger(SyslogQueryHandlerImpl.class.getName());

    String winArr[] = {"Application", "System", "Security", "EvtTime"};
    /**
     * A filter whose suffix (the text after its last underscore) appears here is treated as a
     * syslog filter and restricted by SysLog.FACILITY; any other suffix takes the EventLog.TYPE
     * path.
     */
    String sysArr[] = {"Kernel", "User", "Mail", "Daemon", "Auth", "Syslog", "Lpr", "News", "UUCP", "Clock", "Authpriv", "Ftp", "Ntp", "LogAudit", "LogAlert", "Cron", "Local0", "Local1", "Local2", "Local3", "Local4", "Local5", "Local6", "Local7", "SysTime"};
    List win = Arrays.asList(winArr);
    List sys = Arrays.asList(sysArr);

    public StringBuffer handleSQL(StringBuffer sql, DataObject filters, Map sqlCtxt) {
        try {
            Iterator filterIt = filters.getRows("FilterToLAExpression");
            StringBuffer criteria = new StringBuffer();
            String tempStr = sql.toString().toLowerCase();
            boolean toAppend =false; //flag to check if there is any update in the sqlquery
            // The test runs on the lowercased copy, so WHERE in any case counts, as do those
            // letters inside any identifier or literal.
            if(tempStr.indexOf("where") < 0){
                criteria.append(" where ");
            }else{
                criteria.append(" and ");
            }
            boolean isFirstTime = true;
            // Every group from the first pass sits inside this negated block, so a row is dropped
            // when it matches any group. If no group is added, the block closes as ' ! (  )  ',
            // which the time pass looks for.
            criteria.append(" ! ( ");
            while (filterIt.hasNext()) {
                StringBuffer criteria1 = new StringBuffer();
                if(!isFirstTime){
                    criteria1.append(" or ");
                }
                criteria1.append(" ( ");
                Row row = (Row) filterIt.next();
                String filterName = (String) row.get("FILTERNAME");
                Long expID = (Long) row.get("EXP_ID");
                int index = -1;
                boolean isLinux = false;
                //Adding code for filterName -OS selection;
                if ((index = filterName.lastIndexOf("_")) <= 0) {
                    continue;
                }
                String syslogMatch = filterName.substring(index + 1);
                if (sys.contains(syslogMatch)) {
                    isLinux = true;
                }
                if (isLinux) {
                    if (!"SysTime".equals(syslogMatch)) {
                        criteria1.append(" SysLog.FACILITY='");
                        criteria1.append(syslogMatch);
                        criteria1.append("'");
                        criteria1.append(" and ");
                    }
                } else {
                    /* When the sql contains condition on TYPE column, include the facility only if the exact value
                       of TYPE col is mentioned in sql..
                     */
                    String findPattern = null;
                    boolean isType = false;
                    boolean isSpecificType = false;
                    findPattern = "(TYPE=\")";
                    Pattern p = Pattern.compile(findPattern);
                    Matcher m = p.matcher(sql.toString());
                    if (m.find()) isType = true; 
                    //check if win facility is mentioned in sql...
                    findPattern = new StringBuffer().append("(TYPE=\"").append(syslogMatch).append("\" )|(TYPE=\"").append(syslogMatch).append("\",)").toString();
                    p = Pattern.compile(findPattern);
                    m = p.matcher(sql.toString());
                    if (m.find())isSpecificType = true;
                    // The filter is skipped only when the query restricts TYPE without naming this
                    // suffix; with no TYPE condition at all, the filter still applies.
                    if(!(isType && !isSpecificType)){
                        criteria1.append(" EventLog.TYPE='");
                        criteria1.append(quoteLiteral(syslogMatch));
                        criteria1.append("'");
                        criteria1.append(" and ");
                    }else{  //Skip the loop to move to next filter
                    	continue;
                    }
                }
                ArrayList criterialist = new ArrayList();
                Row crtRow = new Row("LAExpression");
                crtRow.set("EXP_ID", expID);
                Iterator it = filters.getRows("LAExpression", crtRow);
                while (it.hasNext()) {
                    row = (Row) it.next();
                    String tableName = (String) row.get("TABLE_NAME");
                    String columnName = (String) row.get("COLUMN_NAME");
                    String comparator = (String) row.get("COMPARATOR");
                    String value = (String) row.get("VALUE");
                    if(!("TIMESTAMP".equals(columnName))){
                            String query = buildCriteria(sql, tableName, columnName, comparator, value);
                            if (query != null) {
                                criterialist.add(query);
                            }
                    }
                }
                // Each column condition gets its own copy of the prefix, so conditions within one
                // filter are ORed: conditions A and B on a Kernel filter give ' (
                // SysLog.FACILITY='Kernel' and A ) or  (  SysLog.FACILITY='Kernel' and B ) '.
                // After the first group, criteria1 already starts with ' or ', so the explicit '
                // or ' is added only while isFirstTime holds.
                if (criterialist.size() > 0) {
                    StringBuffer tempCrt = new StringBuffer();
                    for (int i = 0; i < criterialist.size(); i++) {
                        if(i!=0 && isFirstTime){
                            tempCrt.append(" or ");
                        }
                        tempCrt.append(criteria1);
                        tempCrt.append(criterialist.get(i));
                        tempCrt.append(" ) ");
                    }
                    toAppend =true;
                    isFirstTime =false;
                    criteria.append(tempCrt);
                }
            }
            criteria.append(" )  ");
            // EvtTime and SysTime
            Iterator fItr = filters.getRows("FilterToLAExpression");
            while(fItr.hasNext()) {
                Row fRow = (Row) fItr.next();
                String fName = (String) fRow.get("FILTERNAME");
                String tCrit = fName.substring(fName.lastIndexOf("_") + 1);
                if (!("EvtTime".equals(tCrit) || "SysTime".equals(tCrit))) {
                    continue;
                }
                Long expID = (Long) fRow.get("EXP_ID");
                Row laeRow = new Row("LAExpression");
                laeRow.set("EXP_ID", expID);
                // Only the filter's first LAExpression row supplies the range, appended after '$'
                // without escaping; 'All' means no time limit.
                laeRow = filters.getFirstRow("LAExpression", laeRow);
                String tCriteria = (String) laeRow.get("VALUE");
                if("All".equals(tCriteria)) {
                  continue;
                }
                if("EvtTime".equals(tCrit)) {
                  // When the exclusion block came out empty, it is discarded and rebuilt as just
                  // the range with its own where/and keyword. toAppend is set so the range is
                  // still inserted. The marker is then gone, so a later time filter is appended
                  // with ' and '.
                  if(criteria.indexOf(" ! (  ) ") != -1) {
                      criteria = new StringBuffer(new StringBuffer().append(tempStr.indexOf("where") < 0 ? " where " : " and ").append("EventLog.TIMESTAMP BETWEEN $").append(tCriteria).toString());
                      toAppend =true;
                  }
                  else {
                    criteria.append(new StringBuffer().append(" and EventLog.TIMESTAMP BETWEEN $").append(tCriteria).toString());
                  }
                }
                else {
                  if(criteria.indexOf(" ! (  ) ") != -1) {
                      criteria = new StringBuffer(new StringBuffer().append(tempStr.indexOf("where") < 0 ? " where " : " and ").append("SysLog.TIMESTAMP BETWEEN $").append(tCriteria).toString());
                      toAppend =true;
                  }
                  else {
                    criteria.append(new StringBuffer().append(" and SysLog.TIMESTAMP BETWEEN $").append(tCriteria).toString());
                  }
                }
            }
            //check the sql query for group/order by clause and add the timestamp criteria before that.
            int mark = -1;
            int grp = tempStr.indexOf(" group by");
            int ord = tempStr.indexOf(" order by");
            // Picks the earlier clause that exists: group by at 50 and order by at 70 gives 50,
            // and order by alone at 40 gives 40. With neither clause, the text goes at the end.
            if(grp > 0 || ord >0 ){
                    mark = ((grp > ord)?(ord == -1?grp:ord):(grp == -1?ord:grp));
            }
            if(mark == -1){
                mark =sql.length();
            }
            if(toAppend){
                sql.insert(mark, criteria.toString());
            }
            return sql;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sql;
    }

    /**
     * Returns null, dropping the condition, unless the query contains tableName followed by a
     * space, dot or comma; tableName is used as a regex. For comparator 'bw' (any case), the value
     * is split at its first 'and', so table T, column C and "'10' AND 20" give " T.C BETWEEN '10'
     * AND '20' ". Any other comparator gives an equality test.
     */
    private String buildCriteria(StringBuffer sb, String tableName, String columnName, String comparator, String value) {
        String findPattern = new StringBuffer().append("(").append(tableName).append(" )|(").append(tableName).append("\\.)|(").append(tableName).append(",)").toString(); //No I18N
        Pattern p = Pattern.compile(findPattern);
        Matcher m = p.matcher(sb.toString());
        if (m.find()) {
            StringBuffer criteria = new StringBuffer();
            criteria.append(" ");
            criteria.append(tableName);
            criteria.append(".");
            criteria.append(columnName);
            if (comparator.equalsIgnoreCase("bw")) {
                criteria.append(" BETWEEN ");
                String[] bounds = value.split("(?i)\\s+and\\s+", 2);
                criteria.append(quoteBound(bounds[0]));
                if (bounds.length > 1) {
                    criteria.append(" AND ");
                    criteria.append(quoteBound(bounds[1]));
                }
            } else {
                criteria.append(" = ");
                criteria.append("'");
                criteria.append(quoteLiteral(value));
                criteria.append("'");
            }
            criteria.append(" ");
            return criteria.toString();
        }
        return null;
    }

    /**
     * Trims and strips one pair of outer single quotes before escaping, so "'O'Brien'" becomes
     * 'O''Brien' and 5 becomes '5'.
     */
    private static String quoteBound(String s) {
        String b = s.trim();
        if (b.length() >= 2 && b.startsWith("'") && b.endsWith("'")) {
            b = b.substring(1, b.length() - 1);
        }
        return "'" + quoteLiteral(b) + "'";
    }

    /**
     * Doubles each single quote so the value can sit inside a SQL string literal.
     */
    private static String quoteLiteral(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }

    public static void main(String arg[]) throws Exception {
        StringBuffer sb = new StringBuffer("select count(SEVERITY) , SEVERITY from EventLog where HOST_ID='180' group by SEVERITY");
        SyslogQueryHandlerImpl impl = new SyslogQueryHandlerImpl();
        impl.buildCriteria(sb, "EventLog", "SEVERITY", "=", "information");
        LOGGER.log(Level.FINER, "Output<->{0}", sb);
    }
    
}
