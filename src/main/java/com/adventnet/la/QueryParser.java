/*
 * Rewrites a simple SQL select so that it reads from another table, turning aggregate columns into
 * sums over their aliases and swapping grouped id columns for the aliases of their display
 * columns. parserSql cuts a query into a map keyed "selectColumns", "from", "join", "group by",
 * "order by" and "limit", with getSelectColumns splitting the select list so that function calls
 * holding commas stay whole. getFinalSql builds a second map of the same shape from the first and
 * hands it to getSql, which joins the parts back in a fixed order through appendCriteria. Parsing
 * uses plain index searches in a lowercased copy, not a grammar, so each cut point is the first
 * place its keyword text appears.
 */
package com.adventnet.la;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QueryParser {
    /**
     * Built on the first getInstance call and returned by every later call.
     */
    private static QueryParser qParser = null;
    /**
     * Named after LaUtil, so records from this class go to that logger.
     */
    private static final Logger LOGGER = Logger.getLogger(LaUtil.class.getName());
    
    //select \" (QUERY) \" as query
    private Pattern psuedoQueryPattern = Pattern.compile("(select)\\s+\"\\s+(\\(?\\s*select(.)*\"\\s*as\\s*\\S+)");
    /**
     * Off by default; when set, getFinalSql first tries psuedoQueryPattern, and on a match it
     * keeps group 2 as the only select column: the inner select through the closing quote and its
     * alias.
     */
    public static boolean shouldCheckForPsuedoQuery = false;
    
    private QueryParser() {

    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static QueryParser getInstance() {
        if (qParser == null) {
            qParser = new QueryParser();
        }
        return qParser;
    }

    /**
     * Splits the text between select and from into column expressions. When none of the listed
     * function names is found past position 0, a plain comma split is returned untrimmed, and its
     * size is fixed because it comes from Arrays.asList. Otherwise tokens are rejoined per
     * function so that argument commas do not break a column. Any branch that asks for more tokens
     * than remain throws NoSuchElementException from nextToken.
     */
    private List getSelectColumns(String selectSqls) {
        List toReturn = null;
        // indexOf gives 0 for a name at the very start and -1 for a missing one, and both count as
        // absent here.
        if (selectSqls.indexOf("COALESCE") <= 0 && selectSqls.indexOf("as decimal") <= 0 && selectSqls.indexOf("date_part") <= 0
            && selectSqls.indexOf("to_char") <= 0 && selectSqls.indexOf("DATE_FORMAT") <= 0 && selectSqls.indexOf("LOCATE") <= 0
            && selectSqls.indexOf("POSITION") <= 0 && selectSqls.indexOf("IFNULL") <= 0 && selectSqls.indexOf("RIGHT") <= 0) {
            String[] columns = selectSqls.split(",");
            toReturn = Arrays.asList(columns);
        } else {
            toReturn = new ArrayList();
            StringTokenizer stk = new StringTokenizer(selectSqls, ",");
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                // A date formatting call is rebuilt from this token and the next, appended
                // directly, when that next token holds " as ", and from the next two otherwise.
                // For example "to_char(t.TIME" followed by " 'HH') as h" stops after one.
                if (token.indexOf("DATE_FORMAT") >= 0 || token.indexOf("to_char") >= 0) {
                    StringBuffer columnName = new StringBuffer(token);
                    String next = stk.nextToken();
                    if (next.indexOf(" as ") >= 0) {
                        columnName.append(next);
                    } else {
                        columnName.append(next);
                        columnName.append(stk.nextToken());
                    }
                    toReturn.add(columnName.toString());
                } else if (token.indexOf("IFNULL") >= 0 || token.indexOf("RIGHT(") >= 0 || token.indexOf("COALESCE") >= 0 || token.indexOf("as decimal") >= 0 || token.indexOf("date_part") >= 0) {
                    // These calls are taken to hold exactly one comma, so when the token leaves a
                    // parenthesis open only the next token is rejoined, with its comma put back.
                    if (hasOpenParen(token)) {
                        token = token + "," + stk.nextToken();
                    }
                    toReturn.add(token);
                } else if (token.indexOf("LOCATE") >= 0 || token.indexOf("POSITION") >= 0) {
                    // LOCATE and POSITION take any number of arguments, so tokens are gathered
                    // until one holds " as ". If none does, nextToken throws. A call whose
                    // parentheses close within the token holds no comma and is kept as it is.
                    if (!hasOpenParen(token)) {
                        toReturn.add(token);
                        continue;
                    }
                    StringBuffer columnName = new StringBuffer(token + ',');
                    String next = stk.nextToken();
                    while (next.indexOf(" as ") == -1) {
                        columnName.append(next + ',');
                        next = stk.nextToken();
                    }
                    columnName.append(next);
                    toReturn.add(columnName.toString());
                } else {
                    // Only this branch trims, unlike the plain split above.
                    toReturn.add(token.trim());
                }
            }
        }
        return toReturn;
    }

    /**
     * Counts '(' up and ')' down over the whole token and reports true when more open than close.
     * "IFNULL(a" gives 1 and true, "b)" gives -1 and false. Brackets inside quoted text are
     * counted too.
     */
    private boolean hasOpenParen(String token) {
        int depth = 0;
        for (int i = 0; i < token.length(); i++) {
            char ch = token.charAt(i);
            if (ch == '(') {
                depth++;
            } else if (ch == ')') {
                depth--;
            }
        }
        return depth > 0;
    }

    /**
     * Cuts the original text, so case is kept, at positions found in the lowercased copy. Returns
     * null when "union" appears past index 0, which getFinalSql turns into returning the query
     * unchanged. The table name must be followed by a space: its end index comes from the next
     * space, and without one it is -1 and substring throws StringIndexOutOfBoundsException.
     */
    public HashMap parserSql(String sql) {
        
        String lowerCaseSql = sql.toLowerCase();
        if(lowerCaseSql.indexOf("union") > 0)
        {
            return null;
        }
        HashMap contents = new HashMap();
        int selectIndex = lowerCaseSql.indexOf("select");
        int frmIndex = lowerCaseSql.indexOf(" from ");
        int tableNameEndIndex = lowerCaseSql.indexOf(" ", frmIndex + 6);
        // Starts at the space after "from" and ends one past the next space, so "select a from T
        // where x" yields " T " with both spaces.
        String tableName = sql.substring(frmIndex + 5, tableNameEndIndex + 1);
        contents.put("from", tableName);
        // Includes the space that follows "select".
        String selectSqls = sql.substring(selectIndex + 6, frmIndex);
        List selectColumns = getSelectColumns(selectSqls);
        contents.put("selectColumns", selectColumns);
        // "join" is only sought after the from keyword. The stored text runs from just past the
        // table name to the first later clause, so a where clause is carried inside it.
        int joinIndex = lowerCaseSql.indexOf("join", frmIndex);
        int groupByIndex = lowerCaseSql.indexOf("group by");
        int orderByIndex = lowerCaseSql.indexOf("order by");
        int limitIndex = lowerCaseSql.indexOf("limit");
        int totalLength = sql.length();
        int spaceAfterFrom = lowerCaseSql.indexOf(" ", frmIndex + 6);
        if (joinIndex > 0) {
            // The first of group by, order by and limit that is present ends the join text, which
            // relies on those clauses appearing in that order.
            int endIndex = groupByIndex > 0 ? groupByIndex : orderByIndex > 0 ? orderByIndex : limitIndex > 0 ? limitIndex : totalLength;
            String joinStr = sql.substring(spaceAfterFrom + 1, endIndex);
            contents.put("join", joinStr);
        }
        if (groupByIndex > 0) {
            int endIndex = orderByIndex > 0 ? orderByIndex : limitIndex > 0 ? limitIndex : totalLength;
            // +9 skips "group by" and the character after it; order by uses the same offset and
            // limit uses 6.
            String grpSql = sql.substring(groupByIndex + 9, endIndex);
            contents.put("group by", grpSql);
        }

        if (orderByIndex > 0) {
            int endIndex = limitIndex > 0 ? limitIndex : totalLength;
            String orderSql = sql.substring(orderByIndex + 9, endIndex);
            contents.put("order by", orderSql);
        }
        if (limitIndex > 0) {
            String limitSql = sql.substring(limitIndex + 6, totalLength);
            contents.put("limit", limitSql);
        }
        return contents;
    }

    /**
     * Rebuilds a query string from a map shaped like parserSql's result, or returns null when it
     * has no select columns. Columns [a, sum(b) as b], from "t" and group by "a" give " select a,
     * sum(b) as b from t group by a ".
     */
    public String getSql(HashMap contents) {
        StringBuffer finalQuery = new StringBuffer();
        List selectCols = (List) contents.get("selectColumns");
        if (selectCols == null) {
            return null;
        }
        finalQuery.append(" select ");
        int size = selectCols.size();
        for (int i = 0; i < size; i++) {
            String col = (String) selectCols.get(i);
            finalQuery.append(col);
            if ((i + 1) != size) {
                finalQuery.append(", ");
            }
        }
        String tableName = (String) contents.get("from");
        finalQuery.append(" from ");
        finalQuery.append(tableName);
        finalQuery.append(" ");
        String joinSql = (String) contents.get("join");
        // Join text already begins with its own join keyword, so the key is not written.
        appendCriteria(finalQuery, "join", joinSql, false);
        String grpSql = (String) contents.get("group by");
        appendCriteria(finalQuery, "group by", grpSql, true);
        String orderSql = (String) contents.get("order by");
        appendCriteria(finalQuery, "order by", orderSql, true);
        String limitFactor = (String) contents.get("limit");
        LOGGER.log(Level.FINER, "QueryParser LIMITFACTOR IS   ", limitFactor);
        appendCriteria(finalQuery, "limit", limitFactor, true);
        return finalQuery.toString();
    }

    /**
     * Skips null values; otherwise writes the key if asked, then a space, the value and a trailing
     * space.
     */
    private void appendCriteria(StringBuffer finalQuery, String key, String value, boolean appendKey) {
        if (value == null) {
            return;
        }
        if (appendKey) {
            finalQuery.append(key);
        }
        finalQuery.append(" ");
        finalQuery.append(value);
        finalQuery.append(" ");
    }

    /**
     * Aliased aggregates become sums of their alias, other aliased columns read the alias from
     * newTableName, and group by entries are swapped for aliases noted while scanning columns.
     * With isTotal, remaining aliased columns become constant literals. The parsed from value is
     * dropped and newTableName always takes its place. Returns oldSql unchanged when parsing
     * yields null.
     */
    String getFinalSql(String oldSql, String oldTableName, String newTableName, boolean isTotal) {
        LOGGER.log(Level.FINER, " Query to parse is {0}  ", oldSql);
        // getSql starts with " select ", so a leading bracket would be lost; it is put back at the
        // end.
        boolean startsWithBracket = oldSql.startsWith("(");
        HashMap contents =  null;
        boolean useDefault = true;
        if(shouldCheckForPsuedoQuery)
        {
            long start = System.currentTimeMillis();
            Matcher isPseudoQuery = psuedoQueryPattern.matcher(oldSql);
            long totalTime = System.currentTimeMillis() - start;
            // Only the inner select and its alias are kept, so no group by, order by or limit
            // reaches the output.
            if(isPseudoQuery.matches())
            {
                String selectColumn = isPseudoQuery.group(2);
                contents = new HashMap();
                contents.put("selectColumns", Arrays.asList(new String[]{selectColumn}));
                useDefault = false;
            }
        }
        if(useDefault)
        {
            contents = parserSql(oldSql);
        }
        // Null here means parserSql met "union".
        if(contents == null)
        {
            return oldSql;
        }
        HashMap finalContents = new HashMap();

        finalContents.put("from", newTableName);
        String tableName = (String) contents.get("from");

        List columns = (List) contents.get("selectColumns");
        int length = columns.size();
        HashMap columnNameToAlias = new HashMap(); 
        // Each *_REPLACEMENT holds the alias of a display column that the group by loop puts in
        // place of a matching id column; a later matching column overwrites an earlier one.
        String SRC_ID_REPLACEMENT = null;
        String DEST_ID_REPLACEMENT = null;
        String PROTOCOL_ID_REPLACEMENT = null;
        String PROTOCOL_GROUP_ID_REPLACEMENT = null;
        String PRIORITY_ID_REPLACEMENT = null;
        String RID_REPLACEMENT = null;
        String USERID_REPLACEMENT = null;
        String SQUIDCACHECODE_REPLACEMENT = null;
        String ERROR_COUNT_REPLACEMENT = null;
        List finalColumns = new ArrayList(length);
        for (int i = 0; i < length; i++) {
            StringBuffer columnName = new StringBuffer();
            String col = (String) columns.get(i);
            String aliasName = null;
            String tempCol = col.toLowerCase();
            // The last " as " is taken, so one inside a function argument is passed over.
            int aliasIndex = tempCol.lastIndexOf(" as ");
            if(aliasIndex < 0)
            {
            //Checking higher priority to "as" because it can be DATE_FORMAT (to_char...,'DD/MM/YY HH12:MI AM') 
                int startQuoteIndex = tempCol.indexOf("\"");
                if(startQuoteIndex >= 0)
                {
                    int endQuoteIndex = tempCol.indexOf("\"", startQuoteIndex + 1);
                    if(endQuoteIndex >= 0)
                    {
                        aliasIndex = startQuoteIndex;
                    }
                }
            }
            // An aliasIndex of 0, a column starting with a quote, counts as no alias. 'COUNT(*)
            // "Hits"' gives alias Hits, orgColName COUNT(*), and later "sum(Hits) as Hits".
            if (aliasIndex > 0) {
                if (tempCol.indexOf(" as ") > 0) {
                    aliasName = col.substring(aliasIndex + 4, col.length()).trim();
                }
                else if(tempCol.indexOf("\"") >= 0)
                {
                    aliasName = col.substring(aliasIndex, col.length());
                    aliasName = aliasName.replaceAll("\"", " ").trim();
                }
                String orgColName = col.substring(0, aliasIndex).trim();
                LOGGER.log(Level.FINER, " QueryParser: AliasName is  {0} ", aliasName);
                // Tests run in order and only the first match records the alias. Most test the
                // expression before the alias; protocol and priority test the alias itself, and
                // user tests either.
                if (orgColName.endsWith("SRC")) {
                    SRC_ID_REPLACEMENT = aliasName;
                } else if (orgColName.endsWith("DEST")) {
                    DEST_ID_REPLACEMENT = aliasName;
                } else if (aliasName.equalsIgnoreCase("PROTOCOL") || aliasName.equalsIgnoreCase("PROTOCOL_NAME")) {
                    PROTOCOL_ID_REPLACEMENT = aliasName;
                } else if (orgColName.endsWith("PROTOCOL_GROUP")) {
                    PROTOCOL_GROUP_ID_REPLACEMENT = aliasName;
                } else if ("PRIORITYNAME".equals(aliasName) || "PRIORITY_NAME".equals(aliasName)) {
                    PRIORITY_ID_REPLACEMENT = aliasName;
                } else if ("Resources.RESOURCENAME".equals(orgColName) || "Resources.DISPLAYNAME".equals(orgColName)) {
                    RID_REPLACEMENT = aliasName;
                } else if ("User".equalsIgnoreCase(aliasName) || orgColName.endsWith("USER")) {
                    USERID_REPLACEMENT = aliasName;
                } else if ("SquidCacheCode.CODE".equalsIgnoreCase(orgColName)) {
                    SQUIDCACHECODE_REPLACEMENT = aliasName;
                } else if (orgColName.endsWith("CATEGORY_NAME")) {
                    ERROR_COUNT_REPLACEMENT = aliasName;
                }
                // Keyed by the expression before the alias so group by entries can be looked up by
                // their text.
                columnNameToAlias.put(orgColName.trim(), aliasName.trim());
                // Division inside a function call, outside date formatting, is re-aggregated:
                // "sum(x)/count(y) as r" becomes "sum(r) as r".
                if(col.indexOf("/") > 0 && col.indexOf("(") >= 0 && tempCol.indexOf("date_format") < 0 && tempCol.indexOf("to_char") < 0)
                {
                    boolean appliedSum = tempCol.indexOf("sum") >= 0;
                    int divIndex = tempCol.indexOf("/");
                    columnName.append("sum(");
                    columnName.append(aliasName);
                    columnName.append(") as ");
                    columnName.append(aliasName);
                }
                else if (tempCol.indexOf("sum") >= 0 || tempCol.indexOf("count(") >= 0) {
                    columnName.append("sum(");
                    columnName.append(aliasName);
                    columnName.append(") as ");
                    columnName.append(aliasName);
                }  else if(col.indexOf("/") > 0) {
                    columnName.append(aliasName);
                    columnName.append(" as ");
                    columnName.append(aliasName);
                } else if (isTotal) {
                    if(orgColName.indexOf("''") > -1)
                    {
                        columnName.append(" '-' ");
                    }
                    else if(orgColName.indexOf("'Total'") > -1)
                    {
                        columnName.append(" 'Total' ");
                    }
                    else
                    {
                        columnName.append(" '100' ");
                    }
                } else {
                    // Table T and alias Source give "T.Source as Source".
                    columnName.append(newTableName);
                    columnName.append(".");
                    columnName.append(aliasName);
                    columnName.append(" as ");
                    columnName.append(aliasName);
                }
                finalColumns.add(columnName.toString());
            } else {
                //Strip the table prefix from the column name
                int colIndex = col.indexOf(".");
                // Only the first dot splits, so "db.Hosts.NAME" keeps "Hosts.NAME"; the result is
                // not trimmed.
                if (colIndex > 0) {
                    String temp = col.substring(colIndex + 1, col.length());
                    finalColumns.add(temp);
                } 
                else {
                    finalColumns.add(col);
                }
            }
        }
        finalContents.put("selectColumns", finalColumns);
        LOGGER.log(Level.FINER, "columnNameToAlias MAP is {0}  ", columnNameToAlias);

        String grpStr = (String) contents.get("group by");
        LOGGER.log(Level.FINER, "GROUP BY STRING IS ::: {0}  ", grpStr);
        if (grpStr != null) {
            StringBuffer tail = new StringBuffer();
            // Entries are split on every comma, even inside brackets; ")" is blanked from a piece
            // and " ) " appended after its rewrite.
            String[] grpCols = grpStr.split(",");
            for (int i = 0; i < grpCols.length; i++) {
                boolean appendCloseBrace = false;
                if (i > 0) {
                    tail.append(", ");
                }
                String name = grpCols[i];
                if(name.indexOf(")") > 0)
                {
                    name = name.replaceAll("\\)", " ");
                    appendCloseBrace = true;
                }
                int dotIndex = name.indexOf(".");
                // After a column "Hosts.SRC as Source", " Traffic.SRC_ID" becomes "Source". An id
                // with no recorded alias falls back to the alias map keyed by the whole trimmed
                // entry, then to the name after the dot.
                if (dotIndex > 0) {
                    String tempName = name.substring(dotIndex + 1, name.length()).trim();
                    LOGGER.log(Level.FINER, "Aiyo Aiyo {0} ", tempName);
                    if("SRC_ID".equalsIgnoreCase(tempName) && SRC_ID_REPLACEMENT != null) {
                        tail.append(SRC_ID_REPLACEMENT);
                    } else if("DEST_ID".equalsIgnoreCase(tempName) && DEST_ID_REPLACEMENT != null) {
                        tail.append(DEST_ID_REPLACEMENT);
                    } else if("PROTOCOL_ID".equalsIgnoreCase(tempName) && PROTOCOL_ID_REPLACEMENT != null) {
                        tail.append(PROTOCOL_ID_REPLACEMENT);
                    } else if("PG_ID".equalsIgnoreCase(tempName) && PROTOCOL_GROUP_ID_REPLACEMENT != null) {
                        tail.append(PROTOCOL_GROUP_ID_REPLACEMENT);
                    } else if("PRIORITY_ID".equals(tempName) && PRIORITY_ID_REPLACEMENT != null) {
                        tail.append(PRIORITY_ID_REPLACEMENT);
                    } else if(("RID".equals(tempName) || "RESOURCEID".equals(tempName)) && RID_REPLACEMENT != null) {
                        tail.append(RID_REPLACEMENT);
                    } else if("USER_ID".equalsIgnoreCase(tempName) && USERID_REPLACEMENT != null) {
                        tail.append(USERID_REPLACEMENT);
                    } else if("CACHE_ID".equalsIgnoreCase(tempName) && SQUIDCACHECODE_REPLACEMENT != null) {
                        tail.append(SQUIDCACHECODE_REPLACEMENT);
                    } else if("ERROR_COUNT".equalsIgnoreCase(tempName) && ERROR_COUNT_REPLACEMENT != null) {
                        tail.append(ERROR_COUNT_REPLACEMENT);
                    }
                    else {
                        String aliasName = (String) columnNameToAlias.get(name.trim());
                        if(aliasName != null)
                        {
                            tail.append(aliasName);
                        }
                        else
                        {
                            tail.append(tempName);
                        }
                    }
                } else {
                    // Copied untrimmed.
                    tail.append(name);
                }
                if(appendCloseBrace)
                {
                    tail.append(" ) ");
                }
            }
            finalContents.put("group by", tail.toString());
        }

        // Both pass through as parsed; in order by, "Resources.RESOURCEID" is replaced by the
        // resource alias when one was recorded. replaceAll reads that text as a regex, so its dot
        // matches any character.
        String[] keys = {"order by", "limit"};
        for (int j = 0; j < keys.length; j++) {
            String result = (String) contents.get(keys[j]);
            LOGGER.log(Level.FINER, "Key is {0}  and Value is  {1} ", new String[]{keys[j], result});
            if (result != null) {
                if ("order by".equalsIgnoreCase(keys[j]) && RID_REPLACEMENT != null) {
                    result = result.replaceAll("Resources.RESOURCEID", RID_REPLACEMENT);
                }
                finalContents.put(keys[j], result);
            }
        }
        String finalQuery = getSql(finalContents);
        if(startsWithBracket)
        {
            // Gives "( select ..." since getSql's output begins with a space.
            finalQuery = "(" + finalQuery;
        }
        LOGGER.log(Level.FINER, "getFinalSql() FINAL QUERY IS {0}  ", finalQuery);
        return finalQuery;
    }
    
    /**
     * Runs getFinalSql on a sample quoted inner query and prints it; with
     * shouldCheckForPsuedoQuery at its default false, the sample goes through parserSql rather
     * than the pattern.
     */
    public static void main(String args[])
    {        
        String sql = "select \" (select distinct RULENAME from AbsoluteRules_Dy inner join Resources on AbsoluteRules_Dy.RID = Resources.RESOURCEID order by NULL) \" as query";
        String oldTableName = "AbsoluteRules_Dy";
        String newTableName = "tmptable_346848352_1238651352207";
        boolean isTotal = false;
        QueryParser qp = new QueryParser();
        String finalSQL = qp.getFinalSql(sql, oldTableName, newTableName, isTotal);
        System.out.println("FINAL SQL is " + finalSQL);
    }
}
