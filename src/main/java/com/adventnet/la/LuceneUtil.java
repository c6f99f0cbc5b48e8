/*
 * Keeps static maps from a log type key to three column lists: the columns indexed for it, the
 * columns shown in its table view, and a shorter default list. It registers these lists with
 * LogIndexingAPI. At class load the static block fills the firewall maps (keys s, t, lt, u and
 * proxy) and the default lists. initForELA instead rebuilds the indexed and view maps from the
 * FormatFields and FormatDetails tables, keyed by FORMATID. getColumnsList is the read path used
 * by the two index-decoding helpers. Each init method replaces appToColsMap rather than merging
 * into it.
 */
package com.adventnet.la;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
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

/**
* Keeps the list of indexed columns per log type and registers them with the log indexer.
*/

public class LuceneUtil {
	/**
	 * Maps a log type key to its list of indexed column names. initForFWA, initForELA and
	 * setAppToColsMap each swap in a whole new map.
	 */
	static private HashMap appToColsMap = null;
	/**
	 * Maps a lowercased log type key to its table-view columns. Only addViewColsMap fills it, so
	 * it stays null until initForELA or an outside caller adds an entry.
	 */
	static private HashMap viewColsMap = null;
	
	static private LuceneFormatter format = null;
	/**
	 * initForFWA reads this to decide whether s and lt also index SENT and RCVD. Change it through
	 * setAllIndexing so that the maps get rebuilt.
	 */
	static private boolean indexAll = true;
	static //Log type vs. its default list of columns.
	private HashMap defColsMap = null;
	
	/**
	 * Stays null until initForELA or addFieldsToELAExcludeList creates it. After that it only
	 * grows and is never cleared.
	 */
	private static HashSet excludeFields = null;
	
	/**
	 * Each of these is a snapshot taken on the first call of its getter. Later changes to
	 * viewColsMap or appToColsMap do not reach it.
	 */
	private static HashMap<String, List<String>> defaultTypeViewColsMap = null;
	private static HashMap<String, List<String>> defaultTypeIndexedColsMap = null;
	
	static{
		initForFWA();
		prepareDefaultColumnList();  
	}
	
	
	/**
	Code for FWA
	*/
        public static void initForFWA(){
            // Starting a fresh map drops any keys added earlier through addAppToColsMap each time
            // the maps are rebuilt.
            appToColsMap = new HashMap();
            List fwList = new ArrayList();
	    fwList.add("TIME");
	    fwList.add("RESOURCE");
	    fwList.add("SRCNAME");
	    fwList.add("SRC_PORT");
	    fwList.add("USER");
	    fwList.add("LEARNME");
	    fwList.add("PROTOCOL");
	    fwList.add("DSTNAME");
	    fwList.add("DST_PORT"); 
	    fwList.add("VIRUS");
	    fwList.add("VPN");
	    fwList.add("PRI");
            fwList.add("SEVERITY_LEVEL");
	    fwList.add("RULE");
            fwList.add("RULE_INDEX");
	    fwList.add("STATUS");
	    fwList.add("REQUEST");
            fwList.add("CATEGORY");
	    fwList.add("TRAN_PORT");
	    fwList.add("DURATION");
	    fwList.add("EVENT_TYPE");
	    fwList.add("SUBTYPE");
	    fwList.add("MSG");
	    fwList.add("PATH_ID");
	    fwList.add("GROUP_VPN");
            fwList.add("PORT_INFO");
            fwList.add("SRC_CNTRY");
            fwList.add("DST_CNTRY");
            fwList.add("SRC_INTERFACE");
            fwList.add("DST_INTERFACE");
            fwList.add("CLOUD_NAME");
            fwList.add("CLOUD_CAT");
            fwList.add("FROM_EMAIL");
            fwList.add("TO_EMAIL");
            fwList.add("NAT_SRC");
            fwList.add("NAT_SRC_PORT");
            fwList.add("NAT_DST");
            fwList.add("NAT_DST_PORT");
            // SENT and RCVD are indexed for this type only when indexAll is set.
            if(indexAll){
                fwList.add("SENT");
                fwList.add("RCVD");
            }
	    appToColsMap.put("s", fwList);
            
            //For traffic use case.
            List traffList = new ArrayList();
	    traffList.add("TIME");
            traffList.add("RESOURCE");
	    traffList.add("SRCNAME");
	    traffList.add("SRC_PORT");
	    traffList.add("USER");
	    traffList.add("LEARNME");
	    traffList.add("PROTOCOL");
	    traffList.add("DSTNAME");
	    traffList.add("DST_PORT");
            traffList.add("REQUEST");
            traffList.add("CATEGORY");
            traffList.add("TRAN_PORT");
            traffList.add("VPN");
            traffList.add("RULE");
            traffList.add("SENT");
            traffList.add("RCVD");
            traffList.add("DURATION");
            traffList.add("PATH_ID");
	    appToColsMap.put("t", traffList);
			
			// lt holds the same list object as s, so both keys always have identical columns,
			// including the SENT and RCVD choice.
			appToColsMap.put("lt", fwList);
			
			List unMatched = new ArrayList();
	    unMatched.add("TIME");
	    unMatched.add("RESOURCE");
	    unMatched.add("SRCNAME");
	    unMatched.add("LEARNME");
	    unMatched.add("DSTNAME");
	    unMatched.add("USER");
	    unMatched.add("VPN");
	    unMatched.add("SENT");
	    unMatched.add("RCVD");
            unMatched.add("PATH_ID");
            unMatched.add("STATUS");
			appToColsMap.put("u", unMatched);
                        
                        String[] proxyColsArr = {
						"TIME",
						"RESOURCE",
						"SRC",
						"AUTHUSER",
						"PROTOCOL",
						"DST",
						"CATEGORY",
						"REQUEST",
						"BYTES",
						"DURATION",
                                                "PATH_ID",
                                                "VIRUS",  
                                                "STATUS"
                          };
                        // Arrays.asList gives a fixed-size list, so callers can set entries of the
                        // proxy list but cannot add or remove them.
                        appToColsMap.put("proxy", Arrays.asList(proxyColsArr));
                        
                        setAppToColsMap(appToColsMap);
			
			// A new LuceneFormatter is installed on every call, so setAllIndexing also replaces
			// any formatter set earlier with setFormatter.
			setFormatter(new LuceneFormatter());
            
			
			HashMap specialFieldMapping = new HashMap();
			specialFieldMapping.put("MESSAGE", Arrays.asList("MSG"));
      }
        
        /**
         * Sets whether all columns are indexed and rebuilds the firewall maps.
         */
        public static void setAllIndexing(boolean val){
            // The flag must be assigned before the rebuild, which reads it. With false, s and lt
            // no longer contain SENT and RCVD.
            indexAll = val;
            initForFWA();
        }

	/**
	Code for ELA
		*/
	public static void initForELA(){
		// Both the local map and the indexer's field-name map start empty here. Every format is
		// then registered again from the database.
		appToColsMap = new HashMap();
		LogIndexingAPI.getInstance().setFieldNameMap(new HashMap());
		try {
			
			Table table = new Table("FormatFields");
			Table t = new Table("FormatDetails");
			SelectQueryImpl sqi = new SelectQueryImpl(table);
			sqi.addSelectColumn(new Column("FormatFields","*"));
			sqi.addSelectColumn(new Column("FormatDetails","*"));
			 // Because this is an inner join on FORMATID, a format with no FormatFields rows is
			 // not returned and gets no map entry.
			 Join join = new Join(table, t, new String[]{"FORMATID"}, new String[]{"FORMATID"}, Join.INNER_JOIN);
			sqi.addJoin(join);
			DataObject dobj = DataAccess.get(sqi);
		
			Iterator fmts = dobj.getRows("FormatDetails");
			while(fmts.hasNext()){
				Row fmtrow = (Row)fmts.next();
					Long fmtid = (Long)fmtrow.get("FORMATID");
					String fmtName = (String)fmtrow.get("FORMATNAME");
					ArrayList fieldlist = new ArrayList();
			
					Criteria itemid = new Criteria(new Column("FormatFields", "FORMATID"), fmtid, QueryConstants.EQUAL);
					Iterator fieldrows = dobj.getRows("FormatFields",itemid);
					while(fieldrows.hasNext()){
						Row fieldrow = (Row)fieldrows.next();
						fieldlist.add((String)fieldrow.get("FIELDNAME"));
					}
			/*The default fields are added to every format except the oracle and printer formats. */
					if(!(fmtName.equals("oracleLogs") || fmtName.equals("PrinterLogs")  )){
					fieldlist.add("COMMON_SEVERITY");
                    fieldlist.add("MATCHING_REPORTS");					
					fieldlist.add("RAWLOG");
					fieldlist.add("MESSAGE");
					fieldlist.add("LOGTYPE");
					}
				
					// The key is the FORMATID as a decimal string; for example, FORMATID 12
					// becomes "12".
					addAppToColsMap(String.valueOf(fmtrow.get("FORMATID")), fieldlist);
						
				//Fields indexed for the FIM format.
				List FIMlist=new ArrayList();
				FIMlist.add("FILENAME");
				FIMlist.add("TIME");
				FIMlist.add("CHANGETYPE");
				FIMlist.add("ISFILE");
				FIMlist.add("AGENTID");
				FIMlist.add("DATE");
				// FIM is registered again with an equal list on every pass of the loop. As a
				// result it exists only if the query returned at least one format row.
				addAppToColsMap("FIM",FIMlist);
					
				// The list is copied so that adding FORMATID for the view does not change the
				// indexed list registered above.
				List viewList = new ArrayList(fieldlist);
                viewList.add("FORMATID");
                addViewColsMap(String.valueOf(fmtrow.get("FORMATID")), viewList);
			}
			
		} 
		catch (DataAccessException ex) {
			// On a database failure the stack trace is printed and setup carries on. Formats
			// registered before the error stay in place, and the steps below still run.
			ex.printStackTrace();
		}
		LogIndexingAPI.getInstance().setLogTypeFieldNames(new String[]{"HOSTTYPE", "FORMATID"});
		
		HashMap specialFieldMapping = new HashMap();
		specialFieldMapping.put("MESSAGE", Arrays.asList("MSGFIELD", "RAWLOG"));
		specialFieldMapping.put("LOGTYPE", Arrays.asList("HOSTTYPE", "FORMATID"));
		
		LogIndexingAPI.getInstance().setAliasFieldNamesMap(specialFieldMapping);
		
		String[] excludeFieldsArray = {	
					"HOUR",	
					"HOUROFDAY", 	
					"HOURINMILLIS",	
					"APPID", 
					"HOSTID",  
					"RAWLOG",
					"UUID"
				};
		// Keeps any exclusions added earlier through addFieldsToELAExcludeList.
		if(excludeFields == null){
			excludeFields = new HashSet();
		}
		excludeFields.addAll(Arrays.asList(excludeFieldsArray));
		
	}
	
        /**
         * Adds to the same set that initForELA fills. Neither method clears the set, so the order
         * of calls does not matter.
         */
        public static void addFieldsToELAExcludeList(List excList){
            if(excludeFields == null){
                excludeFields = new HashSet();
            }
            excludeFields.addAll(excList);
        }
	/**
	 * Returns the live set, or null if neither ELA method has run. A caller that changes the set
	 * changes the exclusions.
	 */
	public static HashSet getELAExcludeFields(){
		return excludeFields;
	}
        
	/**
	 * The local map keeps id as given, while the indexer receives it lowercased. Lookups through
	 * getColumnsList must therefore use the original case.
	 */
	public static void addAppToColsMap(String id, List colList){
		if(appToColsMap == null){
			appToColsMap = new HashMap();
		}
		appToColsMap.put(id, colList);
		LogIndexingAPI.getInstance().addFieldNameMapValues(id.toLowerCase(), colList);
	}
	/*Added to add the default fields those we are displaying in the table view.*/
	public static void addViewColsMap(String id, List colList){
		if(viewColsMap == null){
			viewColsMap = new HashMap();
		}
		viewColsMap.put(id.toLowerCase(), colList);
		LogIndexingAPI.getInstance().addViewFieldsForType(id.toLowerCase(), colList);
	}
        
        public static void setAppToColsMap(HashMap inmap){
            appToColsMap = inmap;
        }

	/**
	 * Copies the stored list into a fixed-size list, so the renames below never alter the stored
	 * list. The Context system property defaults to fw, so the rename applies unless the property
	 * holds another value. For example, with Context unset, id s returns TIME, RESOURCE, SRC,
	 * SRC_PORT and so on. An id with no entry returns whatever is stored under Unix, which is null
	 * if no such key exists.
	 */
	public static List getColumnsList(String id){
		if(appToColsMap.containsKey(id)){
			List<String> l =(List)appToColsMap.get(id);
                        String[] arr = l.toArray( new String[l.size()] );
			List arList = Arrays.asList(arr);
			
			/* In the firewall context the source and destination columns are named SRC and DST, except for proxy logs */
			if("fw".equals(System.getProperty("Context", "fw")) && (!"proxy".equals(id)))
			{
				// Only the first occurrence of each name is replaced. set works on the
				// array-backed list even though add would not.
				if(arList.contains("SRCNAME")) arList.set(arList.indexOf("SRCNAME"),"SRC");
				if(arList.contains("DSTNAME")) arList.set(arList.indexOf("DSTNAME"),"DST");
			}
			return arList;
		}
		else{
			return (List)appToColsMap.get("Unix");
		}
	}
	
	
	public static HashMap getAllColumnMap(){
		return appToColsMap;
	}
	
	
	public static HashMap getViewColsMap(){
		return viewColsMap;
	}
        
	public static void setFormatter(LuceneFormatter tformt){
		format = tformt;
	}
	
	public static LuceneFormatter getLuceneFormatter(){
		return format;
	}
	
	/* returns a string of the col names */
	public static String getSqlStringFromColumnIndex(String colIndexes, String formatName){
		StringBuffer buff = new StringBuffer();
		List l = getColumnsList(formatName);
		String colName = null;
		int multInt = 0;
		if(colIndexes != null){
			String[] arr = colIndexes.split("-");
			for(int i = 0; i<arr.length; i++){
				multInt = Integer.parseInt(arr[i]);
					if(multInt == l.size()){
						colName = "STARTTIME";
					}
					else{
						colName = (String)l.get(multInt);								
					}
					buff.append(colName);
					if(i != (arr.length - 1) ){
						buff.append(":");
					}
					
					
				}				
		}
		return buff.toString();	
	}
	
	
	/* returns an array of the col names */
	public static String[] getColArrFromIndex(String colIndexes, String formatName){
		List l = getColumnsList(formatName);
		String[] colsArr = new String[0];
		String colName = null;
		int multInt = 0;
		String[] arr = {};
		
		if(colIndexes != null){
			arr = colIndexes.split("-");
			colsArr = new String[arr.length];
			for(int i = 0; i<arr.length; i++){
				multInt = Integer.parseInt(arr[i]);
					if(multInt == l.size()){
						colName = "STARTTIME";
					}
					else{
						colName = (String)l.get(multInt);								
					}
					colsArr[i] = colName;
					
					
				}				
		}
		return colsArr;	
	}
	
	/**
	 * The copy is shallow and made only once. The lists inside are shared with viewColsMap, and
	 * keys added later are missing. The returned view rejects put and remove.
	 */
	public static Map getAllDefaultTypeVsViewColsMap() {
		if(defaultTypeViewColsMap == null) {
			HashMap newMap = new HashMap();
			newMap.putAll(viewColsMap);
			defaultTypeViewColsMap = newMap;
		}
		return Collections.unmodifiableMap(defaultTypeViewColsMap);
	}
	
	/**
	 * Takes the same one-time shallow snapshot, of appToColsMap. A later initForFWA, initForELA or
	 * setAllIndexing does not refresh it.
	 */
	public static Map getAllDefaultTypeVsIndexedColsMap() {
		if(defaultTypeIndexedColsMap == null) {
			HashMap newMap = new HashMap();
			newMap.putAll(appToColsMap);
			defaultTypeIndexedColsMap = newMap;
		}
		return Collections.unmodifiableMap(defaultTypeIndexedColsMap);
	}

    /**
     * The default lists use SRC and DST directly, instead of SRCNAME and DSTNAME that
     * getColumnsList renames. Each call replaces the whole map.
     */
    public static void prepareDefaultColumnList() {
		defColsMap = new HashMap();
		
		// One list object is stored under s, then grown and stored under lt and t. All three keys
		// therefore end up with the same nine columns: SRC, DST, LEARNME, USER, TIME, PRI, SENT,
		// RCVD and DURATION.
		List<String> list = new ArrayList<String>();
		list.add("SRC");
		list.add("DST");
            	list.add("LEARNME");
		list.add("USER");
		list.add("TIME");	
                list.add("PRI");		
		defColsMap.put("s", list);
		list.add("SENT");
		list.add("RCVD");
		list.add("DURATION");
		defColsMap.put("lt", list);
		defColsMap.put("t", list);
			
		List<String> uList = new ArrayList<String>();
		uList.add("SRC");
		uList.add("DST");
            	uList.add("LEARNME");
                uList.add("STATUS");
		uList.add("SENT");
		uList.add("RCVD");
		uList.add("TIME");
		defColsMap.put("u", uList);
                
                String[] proxyColsArr = {
						"SRC",
						"DST",
						"PROTOCOL",
						"AUTHUSER",
						"TIME",
						"BYTES",
						"DURATION"
                          };
                defColsMap.put("proxy", Arrays.asList(proxyColsArr));
	}
    
    /**
     * Returns the stored list itself, not a copy, so a caller's change shows up under every key
     * that shares that list. An unknown id gives null.
     */
    public static List getSpecificColumnsList(String id){
        return (List)defColsMap.get(id);
    }
	
}
