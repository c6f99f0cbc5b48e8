/*
 * Keeps static tables of which field names are indexed and which are shown for each log type key,
 * and turns position-based column index strings into those names. The static block fills the
 * firewall lists and the default display lists when the class loads. initForELA can later replace
 * the indexed map with lists read from the FormatFields and FormatDetails tables, passing each
 * list on to LogIndexingAPI as it goes. getColumnsList is the shared lookup behind the
 * index-decoding methods, so the order of names in each stored list fixes what every index number
 * means. All state sits in static fields with no locking.
 */
package com.adventnet.la;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.logsearch.index.api.LogIndexingAPI;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LuceneUtil
{
    /**
     * Log type key to the ordered list of indexed names; list positions are what index strings
     * refer to. Replaced wholesale by initForFWA, initForELA and setAppToColsMap.
     */
    private static HashMap appToColsMap = null;
    /**
     * Lowercased log type key to view field lists; stays null until addViewColsMap first runs.
     */
    private static HashMap viewColsMap = null;
    private static LuceneFormatter format = null;
    /**
     * Read only by initForFWA, where it adds SENT and RCVD to the "s" list; nothing in this class
     * assigns it after its initializer.
     */
    private static boolean indexAll = true;
    /**
     * Log type key to the shorter default column lists built by prepareDefaultColumnList.
     */
    private static HashMap defColsMap = null;
    
    static 
    {
        // Both maps are filled when the class loads, so the getters return data without any
        // explicit init call.
        initForFWA();
        prepareDefaultColumnList();
    }
    
    /**
     * Static initializers run in source order, so this null assignment runs after the static block
     * above; the block's calls do not touch this field, so nothing is lost.
     */
    private static HashSet excludeFields = null;
    
    /**
     * Rebuilds the indexed map from scratch with fixed lists for keys "s", "t", "lt", "u" and
     * "proxy", then installs a new LuceneFormatter; any lists registered earlier through
     * addAppToColsMap are dropped.
     */
    public static void initForFWA() 
    {
      List FWlist = null;      
      appToColsMap = new HashMap();
      FWlist = new ArrayList();
      FWlist.add("TIME");
      FWlist.add("RESOURCE");
      FWlist.add("SRCNAME");
      FWlist.add("SRC_PORT");
      FWlist.add("USER");
      FWlist.add("LEARNME");
      FWlist.add("PROTOCOL");
      FWlist.add("DSTNAME");
      FWlist.add("DST_PORT");
      FWlist.add("VIRUS");
      FWlist.add("VPN");
      FWlist.add("PRI");
      FWlist.add("RULE");
      FWlist.add("RULE_INDEX");
      FWlist.add("STATUS");
      FWlist.add("REQUEST");
      FWlist.add("CATEGORY");
      FWlist.add("TRAN_PORT");
      FWlist.add("DURATION");
      FWlist.add("EVENT_TYPE");
      FWlist.add("SUBTYPE");
      FWlist.add("MSG");
      FWlist.add("PATH_ID");
      FWlist.add("GROUP_VPN");
      FWlist.add("PORT_INFO");
      // With indexAll true the "s" list ends with SENT and RCVD, giving 27 names at positions 0 to
      // 26, so index 27 decodes to STARTTIME.
      if (indexAll){
          FWlist.add("SENT");
          FWlist.add("RCVD");
      }
      appToColsMap.put("s", FWlist);
      
      FWlist = new ArrayList();
      FWlist.add("TIME");
      FWlist.add("RESOURCE");
      FWlist.add("SRCNAME");
      FWlist.add("SRC_PORT");
      FWlist.add("USER");
      FWlist.add("LEARNME");
      FWlist.add("PROTOCOL");
      FWlist.add("DSTNAME");
      FWlist.add("DST_PORT");
      FWlist.add("REQUEST");
      FWlist.add("CATEGORY");
      FWlist.add("TRAN_PORT");
      FWlist.add("VPN");
      FWlist.add("RULE");
      
      FWlist.add("SENT");
      FWlist.add("RCVD");
      FWlist.add("DURATION");
      FWlist.add("PATH_ID");
      appToColsMap.put("t", FWlist);
      
      // "lt" holds the very list object stored under "s", so a change made through either key
      // shows under both.
      appToColsMap.put("lt", appToColsMap.get("s"));
      
      FWlist = new ArrayList();
      FWlist.add("TIME");
      FWlist.add("RESOURCE");
      FWlist.add("SRCNAME");
      FWlist.add("LEARNME");
      FWlist.add("DSTNAME");
      FWlist.add("USER");
      FWlist.add("VPN");
      FWlist.add("SENT");
      FWlist.add("RCVD");
      FWlist.add("PATH_ID");
      FWlist.add("STATUS");
      appToColsMap.put("u", FWlist);
      
      String[] proxyCols = {"TIME", "RESOURCE", "SRC", "AUTHUSER", "PROTOCOL", "DST", "CATEGORY",
              "REQUEST", "BYTES", "DURATION", "PATH_ID", "VIRUS", "STATUS"};
      // Arrays.asList gives a fixed-size list, so adding to the "proxy" entry throws
      // UnsupportedOperationException; this list names SRC and DST directly.
      appToColsMap.put("proxy", Arrays.asList(proxyCols));
      
        setAppToColsMap(appToColsMap);
      LuceneFormatter test = new LuceneFormatter();
      setFormatter(test);
      HashMap commonFieldNames = new HashMap();
      commonFieldNames.put("MESSAGE", Arrays.asList(new String[] { "MSG" }));
    }
    
    /**
     * Rebuilds the firewall lists by rerunning initForFWA.
     */
    public static void setAllIndexing(boolean val){
        initForFWA();
    }
    /**
     * Replaces the indexed map and LogIndexingAPI's field name map with lists built from the
     * format tables, one entry per FormatDetails row keyed by its FORMATID as a string, then sets
     * the alias map and resets the exclude set. On a DataAccessException the trace is printed and
     * the remaining setup still runs, keeping whatever entries were added before the failure.
     */
    public static void initForELA() 
    { 
        appToColsMap = new HashMap();
        LogIndexingAPI.getInstance().setFieldNameMap(new HashMap());
        try {
            Table logFormatTable = new Table("FormatFields");
            Table logFormatDetailsTable = new Table("FormatDetails");
            SelectQueryImpl selectQuery = new SelectQueryImpl(logFormatTable);
            selectQuery.addSelectColumn(new Column("FormatFields", "*"));
            selectQuery.addSelectColumn(new Column("FormatDetails", "*"));
            Join logFormatJoin = new Join(logFormatTable, logFormatDetailsTable, new String[] { "FORMATID" }, new String[] { "FORMATID" }, 2);
            selectQuery.addJoin(logFormatJoin);
            DataObject dataObject = DataAccess.get(selectQuery);
            Iterator it = dataObject.getRows("FormatDetails");
            while (it.hasNext()) {
                Row row = (Row)it.next();
                Long formatID = (Long)row.get("FORMATID");
                String formatName = (String)row.get("FORMATNAME");
                ArrayList columns = new ArrayList();
                // Selects this format's FormatFields rows from the same dataObject, using a
                // criteria on FORMATID.
                Criteria crit = new Criteria(new Column("FormatFields", "FORMATID"), formatID, 0);
                Iterator dataObj = dataObject.getRows("FormatFields", crit);
                while(dataObj.hasNext()){
                    Row r1 = (Row)dataObj.next();
                    columns.add((String)r1.get("FIELDNAME"));
                }
                // Formats other than oracleLogs and PrinterLogs get five shared fields after their
                // own; e.g. a format with fields A and B is stored as A, B, COMMON_SEVERITY,
                // MATCHING_REPORTS, RAWLOG, MESSAGE, LOGTYPE.
                if(!(formatName.equals("oracleLogs") || formatName.equals("PrinterLogs"))){
                columns.add("COMMON_SEVERITY");
                columns.add("MATCHING_REPORTS");
                columns.add("RAWLOG");
                columns.add("MESSAGE");
                columns.add("LOGTYPE");
                }
                addAppToColsMap(String.valueOf(row.get("FORMATID")), columns);
                
                // FIM List
                List logList = new ArrayList();
                // The FIM entry is rebuilt and stored again on every pass, so it exists only if at
                // least one FormatDetails row was read.
                logList.add("FILENAME");
                logList.add("TIME");
                logList.add("CHANGETYPE");
                logList.add("ISFILE");
                logList.add("AGENTID");
                logList.add("DATE");
                addAppToColsMap("FIM", logList);
                // View Fields List
                List viewFieldsList = new ArrayList(columns);
                // The view list is a copy, so adding FORMATID here leaves the indexed list for the
                // format unchanged.
                viewFieldsList.add("FORMATID");
                addViewColsMap(String.valueOf(row.get("FORMATID")), viewFieldsList);
            }
        }
        catch (DataAccessException e) {
            e.printStackTrace();
        }
        LogIndexingAPI.getInstance().setLogTypeFieldNames(new String[] { "HOSTTYPE", "FORMATID" });
        /**
         * alias field names for message and log type
         */
        HashMap commonFieldNames = new HashMap();
        commonFieldNames.put("MESSAGE", Arrays.asList(new String[] { "MSGFIELD", "RAWLOG" }));
        commonFieldNames.put("LOGTYPE", Arrays.asList(new String[] { "HOSTTYPE", "FORMATID" }));
        LogIndexingAPI.getInstance().setAliasFieldNamesMap(commonFieldNames);
        String[] excludes = {"HOUR", "HOUROFDAY", "HOURINMILLIS", "APPID", "HOSTID", "RAWLOG", "UUID"};
        // A new set replaces the old one, so fields added through addFieldsToELAExcludeList before
        // this call are lost; add them afterwards.
        excludeFields = new HashSet(Arrays.asList(excludes));
    }
    
    /**
     * Creates the set if initForELA has not run yet; duplicates collapse since it is a set.
     */
    public static void addFieldsToELAExcludeList(List excList){
        if(excludeFields == null){
            excludeFields = new HashSet();
        }
        excludeFields.addAll(excList);
    }
    
    /**
     * Returns the live set, or null if neither initForELA nor addFieldsToELAExcludeList has run.
     */
    public static HashSet getELAExcludeFields(){
        return excludeFields;
    }
    
    /**
     * Stores the caller's list itself under the key as given, while LogIndexingAPI gets the
     * lowercased key, so lookups through getColumnsList must use the original case. A repeated key
     * replaces the earlier list.
     */
    public static void addAppToColsMap(String appid, List cols)
    {
        if(appToColsMap == null) {
            appToColsMap = new HashMap();
        }
        appToColsMap.put(appid, cols);
        LogIndexingAPI.getInstance().addFieldNameMapValues(appid.toLowerCase(), cols);
    }
    
    /**
     * Lowercases the key for both the local map and LogIndexingAPI, unlike addAppToColsMap.
     */
    public static void addViewColsMap(String appid, List cols)
    {
        if(viewColsMap == null) {
            viewColsMap = new HashMap();
        }
        viewColsMap.put(appid.toLowerCase(), cols);
        LogIndexingAPI.getInstance().addViewFieldsForType(appid.toLowerCase(), cols);
    }
        
    /**
     * Installs the given map as is; later changes the caller makes to it are visible here.
     */
    public static void setAppToColsMap(HashMap colsMap)
    {
        appToColsMap = colsMap;
    }
    
    /**
     * Returns a copy of the stored list, so the renames below never alter the stored one; the copy
     * is fixed-size, so callers can set entries but not add or remove. An unknown key falls back
     * to the "Unix" entry, which is null unless something registered that key.
     */
    public static List getColumnsList(String args)
    {
        if(appToColsMap.containsKey(args)) { 
            List list = (List)appToColsMap.get(args) ;
            String cols[] = (String[])list.toArray(new String[list.size()]);
            List storedCols = Arrays.asList(cols);
            // Each name is renamed only if it is present, so lists without it, such as ELA
            // format lists, are returned as they are.
            if ("fw".equals(System.getProperty("Context", "fw")) && !"proxy".equals(args)) {
                int srcIdx = storedCols.indexOf("SRCNAME");
                if (srcIdx >= 0) {
                    storedCols.set(srcIdx, "SRC");
                }
                int dstIdx = storedCols.indexOf("DSTNAME");
                if (dstIdx >= 0) {
                    storedCols.set(dstIdx, "DST");
                }
            }
            return storedCols;
        }
        else {
            return (List)appToColsMap.get("Unix");
        }
    }
    
    /**
     * Returns the live map, not a copy.
     */
    public static HashMap getAllColumnMap()
    {
        return appToColsMap;
    }
    
    public static HashMap getViewColsMap()
    {
        return viewColsMap;
    }
    
    public static void setFormatter(LuceneFormatter test)
    {
        format = test;
    }
    
    public static LuceneFormatter getLuceneFormatter()
    {
        return format;
    }
    
    /**
     * Decodes dash-separated positions into names joined by colons; with the default context,
     * "0-2-27" for "s" gives TIME:SRC:STARTTIME, since 27 equals the list size. A null index gives
     * an empty string; an empty or non-numeric part throws NumberFormatException, a position past
     * the size throws IndexOutOfBoundsException, and an unknown type with no "Unix" entry throws
     * NullPointerException.
     */
    public static String getSqlStringFromColumnIndex(String columnIndex,
            String logType)
    {
        StringBuffer buff = new StringBuffer();
        List storedCols = getColumnsList(logType);
        String concatenatedColumns = null, seperator = ":";
        if(columnIndex != null) {
            String split[] = columnIndex.split("-");
            for(int i=0; i<split.length; i++) {
                int index = Integer.parseInt(split[i]);
                String columnName = null;
                if(index == storedCols.size() ) {
                    columnName = "STARTTIME"; 
                }
                else {
                    columnName = (String) storedCols.get(index);
                }
                buff.append(columnName);
                if(i != split.length-1) {
                    buff.append(seperator);
                }
            }
        }
        concatenatedColumns = buff.toString();
        return concatenatedColumns;
    }
    
    /**
     * Same decoding as getSqlStringFromColumnIndex but returns the names as an array, e.g. "0-2"
     * for "s" gives {TIME, SRC}; a null index gives an empty array rather than null.
     */
    public static String[] getColArrFromIndex(String columnIndex, String logType)
    {
        List storedCols = getColumnsList(logType) ;
        String[] retNames = null ;
        if(columnIndex != null) {
            String split[] = columnIndex.split("-");
            retNames = new String[split.length];
            for(int i=0; i<split.length; i++) {
                int index = Integer.parseInt(split[i]);
                String columnName = null;
                if(index == storedCols.size()) {
                    columnName = "STARTTIME"; 
                }
                else {
                    columnName = (String) storedCols.get(index);
                }
                retNames[i] = columnName;
            }
        }
        else {
            retNames = new String[]{};
        }
        return retNames;
    }
    
    /**
     * Snapshots made on first use; entries added to the source maps afterwards do not appear in
     * them.
     */
    private static HashMap<String, List<String>> defaultTypeViewColsMap = null, defaultTypeIndexedColsMap = null;
    
    /**
     * Copies viewColsMap once and then keeps returning a read-only view of that copy; the lists
     * inside are shared, not copied. If viewColsMap is still null on the first call, putAll throws
     * NullPointerException, so initForELA or addViewColsMap must run first.
     */
    public static Map getAllDefaultTypeVsViewColsMap(){
        if(defaultTypeViewColsMap == null){
            HashMap finalMap = new HashMap();
            finalMap.putAll(viewColsMap); //serves as static map
            defaultTypeViewColsMap = finalMap;
        }
        return Collections.unmodifiableMap(defaultTypeViewColsMap);
    }
    /**
     * Same one-time snapshot of the indexed map; the map current at the first call is the one
     * kept, even if initForELA later replaces appToColsMap.
     */
    public static Map getAllDefaultTypeVsIndexedColsMap(){
        if(defaultTypeIndexedColsMap == null){
            HashMap finalMap = new HashMap();
            finalMap.putAll(appToColsMap); //serves as static map
            defaultTypeIndexedColsMap = finalMap;
        }
        return Collections.unmodifiableMap(defaultTypeIndexedColsMap);
    }
    
    /**
     * Lists are put into the map before all their names are added, so the later adds still show
     * under the earlier keys.
     */
    public static void prepareDefaultColumnList(){
        defColsMap = new HashMap();
        List firewallList = null;
        firewallList = new ArrayList();
        firewallList.add("SRC");
        firewallList.add("DST");
        firewallList.add("LEARNME");
        firewallList.add("USER");
        firewallList.add("TIME");
        firewallList.add("PRI");
        defColsMap.put("s", firewallList); // firewall
        
        firewallList.add("SENT");
        firewallList.add("RCVD");
        firewallList.add("DURATION");
        // "s", "lt" and "t" all map to this one list object, so all three hold the same nine
        // names: SRC, DST, LEARNME, USER, TIME, PRI, SENT, RCVD, DURATION.
        defColsMap.put("lt", firewallList); //traffic
        defColsMap.put("t", firewallList); //traffic
        
        firewallList = new ArrayList();
        firewallList.add("SRC");
        firewallList.add("DST");
        firewallList.add("LEARNME");
        firewallList.add("STATUS");
        firewallList.add("SENT");
        firewallList.add("RCVD");
        firewallList.add("TIME");
        defColsMap.put("u", firewallList);// unknownTraffic
        
        String[] proxyCols = {"SRC", "DST", "PROTOCOL", "AUTHUSER", "TIME", "BYTES", "DURATION"};
        
        defColsMap.put("proxy", Arrays.asList(proxyCols));
    }
    
    /**
     * Returns the live stored list, or null for a key not built above.
     */
    public static List getSpecificColumnsList(String logType){
        return (List)defColsMap.get(logType);
    }
}
