/*
 * Handles the search screens for log data: it saves a search as a report profile, lists saved
 * profile names, runs a basic search and builds an advanced search from numbered request
 * parameters. `perform` picks the path from request parameters. Aggregated advanced searches turn
 * each criterion into an LAExpression row and hand them to SearchUtil to form report queries. Raw
 * searches pack devices, criteria and log types into a pipe-separated GENSQL string plus a
 * ReportBuildingBlock row. Search requests store their result DataObjects in the session
 * ("reportQueries", "matchingRbbs", "_RDO"), and the later save requests read them back, so a save
 * only works after a search in the same session.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.LuceneUtil;
import com.adventnet.la.RawColumnConverter;
import com.adventnet.la.SQLGenerator;
import com.adventnet.la.SearchAction;
import com.adventnet.la.SearchGroup;
import com.adventnet.la.SearchUtil;
import com.adventnet.la.util.IPRange;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

/**
 * Struts action that extends SearchAction; only the basic non-raw search is passed on to the
 * superclass, and the other paths are handled here.
 */
public class FASearchAction extends SearchAction {
    
	private static final Logger LOGGER = Logger.getLogger(FASearchAction.class.getName());
	
	/**
	 * Per-instance resource bundle from ProductBundle, read for localized report titles and
	 * descriptions; `getString` throws if a key is missing, and only the advanced-save path
	 * catches that.
	 */
	ResourceBundle rb=ProductBundle.getInstance().getBundle();
	
	/**
	 * Each construction sets the shared SearchGroup singleton's default include groups to a set
	 * holding only "Host", so the setting is global rather than per action.
	 */
	public FASearchAction() {
	    HashSet toIncludeSet = new HashSet();
	    toIncludeSet.add("Host");
	    SearchGroup.getInstance().setDefaultGroupsToInclude(toIncludeSet);
	} 
    
   
    /**
     * Checks run in a fixed order: a `saveProfile` of "true" saves, "displayReports" lists
     * profiles, a search text outside "adv" mode runs a basic search, and "adv" mode runs an
     * advanced search. A request that matches none of these falls through to the "displayResults"
     * forward. Because `saveProfile` is tested first, a save request that also carries search text
     * never searches.
     */
    public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
	   
	    // Default forward name; the advanced path may switch it to "displayCollResults" before it
	    // is used.
	    String fwdString = "displayResults";
	    DynaActionForm f=(DynaActionForm)form;
	    String textToSearch=(String)f.get("searchText");
	    String mode = request.getParameter("sMode");
	    String saveAsProfile=request.getParameter("saveProfile");
	    // The constant is the receiver of `equalsIgnoreCase`, so an absent `saveProfile` parameter
	    // (null) just fails the test instead of throwing.
	    if("true".equalsIgnoreCase(saveAsProfile)) {
	        saveAsReportProfile(request, mode);
		    return mapping.findForward("profilesList");
	    }
	    else if("displayReports".equalsIgnoreCase(saveAsProfile)) {
	    	
	    	String dataType=request.getParameter("dataType");
	    	// The three raw-style data types share one column-selection display; aggregated data
	    	// skips it.
	    	if("raw".equals(dataType) || "rawProxy".equals(dataType) || "advProto".equals(dataType)) {
	    		fillRawColumnsDisplay(request);
	    	}
	    	request.setAttribute("dataType",request.getParameter("dataType"));
	        // Either null or a comma-wrapped list such as ",Daily,Weekly," built by
	        // `getAllReportProfiles`.
	        String allReportProfileNames=getAllReportProfiles();
	        request.setAttribute("allProfileNames",allReportProfileNames); 	  	
	        return mapping.findForward("listRBBs");
	    }
	    else if(textToSearch != null && !"adv".equalsIgnoreCase(mode)) {
	       
	    	String dataType=request.getParameter("dataType");
	    	// Only plain "raw" gets the local raw search; "rawProxy", "advProto" and aggregated
	    	// types in basic mode go to the superclass.
	    	if("raw".equals(dataType))
	    	{
	    		return basicRawSearch(request,mapping);
	    	}
	        return super.perform(mapping, form, request, response);
	    }
	    else {
	        if("adv".equalsIgnoreCase(mode)) {
                
	        
	                String actionFwd=request.getParameter("actionFwd");
	               
	                // A `actionFwd` of "true" selects the collector-results page instead of the
	                // default one.
	                if("true".equals(actionFwd)) {
	                    fwdString = "displayCollResults";
	                }
	                String dataType=request.getParameter("dataType");
	                // Must run before the raw branch and before the device loop below, because it
	                // sets the request attribute "selectedDevices" that both of them read with
	                // `getAttribute`.
	                fillResourceDetails(request);
	               
	            	// Raw-style advanced searches return straight from `showRawLogs`, so
	            	// everything below handles only aggregated data.
	            	if("raw".equals(dataType) || "rawProxy".equals(dataType) || "advProto".equals(dataType)) {
	                	return(showRawLogs(request,mapping));
	                   }
	                else
	                {
	            		request.setAttribute("dataType","agg");
	            	}
	                
	            LOGGER.log(Level.FINE, "FASearchAction: Mode is {0} ", mode);
	            String rowCtStr = request.getParameter("rowCount");
	            String matchStatus = request.getParameter("matchStatus");
	           
	            request.setAttribute("rowCount",rowCtStr);
	            request.setAttribute("match",matchStatus);
	            LOGGER.log(Level.FINE, "FASearchAction: RowCount is {0} ", rowCtStr);
                
               
	            // Starts at -1 so that a missing or non-numeric `rowCount` makes the criteria loop
	            // below run zero times; the DataObject is built before the parse, so a parse
	            // failure still leaves it usable.
	            DataObject doo = null;
	            int rowCt = -1;
	            
	            try {
	            	
	                   doo = DataAccess.constructDataObject();
	                rowCt = Integer.parseInt(rowCtStr);
	                
	            }catch(Exception nfe) {
                   nfe.printStackTrace();
                    
                }
	            	            
	            try {
	                String selDevices = (String)request.getAttribute("selectedDevices");
	                
	                // The attribute holds comma-separated display names. Each is trimmed and
	                // mapped to a resource name through `getAllDevices`, for example "fw1, fw2"
	                // gives "fw1" and "fw2". A name with no match is logged and skipped, so no
	                // criterion row is added for it.
	                if(selDevices != null) {
	                    HashMap allDevices = getAllDevices();
	                    String devices[] = selDevices.split(",");
	                    int size=devices.length;
	                    for(int i=0;i<size;i++) {
	                        String displayName = devices[i].trim();
	                        String resName = (String) allDevices.get(displayName);
	                        if(resName == null) {
	                            LOGGER.log(Level.WARNING," Unable to determine resourcename for display name ",displayName);
	                        }
	                        else {
	                            // A matched device becomes an "is" criterion on the Resources
	                            // DISPLAYNAME column, with the resource name as its value.
	                            Row row = new Row("LAExpression");
	                            row.set("TABLE_NAME","Resources");
	                            row.set("COLUMN_NAME","DISPLAYNAME");
	                            row.set("COMPARATOR","is");
	                            row.set("VALUE",resName);
	                            doo.addRow(row);
	                        }
	                    }
	                }
	            }catch(DataAccessException dExp) {
	                LOGGER.log(Level.WARNING,"Exception while populating Resource information in DataObject ",dExp);
	            }
               
	            // Human-readable form of the criteria shown to the user as "criteriaString"; it is
	            // separate from the LAExpression rows that drive the query.
	            StringBuffer searchstring = new StringBuffer();
	            
	            // Criteria rows are numbered from 1 to `rowCount` and read from the parameters
	            // searchfieldN, textconditionN and searchtextN.
	            for(int i=1;i<=rowCt;i++){
	                String colName = request.getParameter("searchfield"+i);
	               
	                // A row without a field name is skipped entirely: it gets no display text, no
	                // separator and no LAExpression row.
	                if(colName!=null)
	                {
	                	String condition = request.getParameter("textcondition"+i);
	                	String val = request.getParameter("searchtext"+i);
	                	// The values are echoed back as request attributes so the results page can
	                	// redraw the search form.
	                	request.setAttribute("searchfield"+i,colName);
	                	request.setAttribute("textcondition"+i,condition);
	                	request.setAttribute("searchtext"+i,val);
	                
	                	// Example with two filled rows and `matchStatus` "AND": the text becomes
	                	// "Host like a AND User is b". The separator is appended after every row
	                	// except the last, whether or not that row had a value.
	                	if(!"".equals(val)) {
	                		searchstring.append(colName);
	                		searchstring.append(" ");
	                		searchstring.append(condition);
	                		searchstring.append(" ");
	                		searchstring.append(val);
	                	}
	                	if(i!=rowCt) {
	                		searchstring.append(" ");
	                		searchstring.append(matchStatus);
	                		searchstring.append(" ");
	                	}
	                
	                // An expression row is added even when the value is empty. TABLE_NAME holds
	                // the column name for AND searches, and the literal "FW_SEARCH" whenever
	                // `matchStatus` is "OR".
	                try {
	                	Row r = new Row("LAExpression");
	                	String tabName = colName;
	                	if("OR".equals(matchStatus)) {
	                	    tabName = "FW_SEARCH";
	                	}
	                	r.set("TABLE_NAME",tabName);
	                	r.set("COLUMN_NAME",colName);
	                	r.set("COMPARATOR",condition);
	                	r.set("VALUE",val);
	                	doo.addRow(r);
	                }
	                catch(DataAccessException dExp) {
	                	dExp.printStackTrace();
	                }
	            }
	        }
	            // A single dash stands in for an empty criteria text so the page always has
	            // something to show.
	            if(searchstring.length()==0)
	            {
	            	request.setAttribute("criteriaString", "-");
	        	}
	        	else
	        	{
	        		request.setAttribute("criteriaString", searchstring.toString());
	        	}
	           
	            long b1 = System.currentTimeMillis();
	            // Report queries are formed only when SearchUtil returns a non-null list of
	            // matching tables; otherwise no query attributes are set and the plain forward is
	            // used.
	            List matchingTables = SearchUtil.getInstance().getMatchingTables(doo);
	            String shownRbb = null;
	            if(matchingTables != null) {
                    // No device criteria string is passed here; device restrictions travel only as
                    // the LAExpression rows added above.
                    String devCrit = null;
                    DataObject reportQueries = SearchUtil.getInstance().formQuery(matchingTables, doo,matchStatus, devCrit);
                    if(reportQueries != null) {
                  	   // `getRBBRows` yields whole ReportBuildingBlock rows, while `getTableNames`
                  	   // yields group names as strings; the page receives both.
                  	   List rbbNames=getRBBRows(reportQueries);
                  	   List rbbgNames=getTableNames(reportQueries);
                  	   request.setAttribute("reportQueries",reportQueries);
                  	   request.setAttribute("matchingTables",rbbgNames);
                  	   request.setAttribute("matchingRbbs",rbbNames);
                  	   request.setAttribute("advSearchCriterias",doo);
                  	   // The complete-data page shows the first matching block from the session's queries.
                  	   request.getSession().setAttribute("reportQueries",reportQueries);
                  	   // The first block row's name is the one shown first; with no blocks,
                  	   // `shownRbb` stays null and the plain forward is used.
                  	   if(!rbbNames.isEmpty()) {
                  	       shownRbb = (String)((Row)rbbNames.get(0)).get("RBBNAME");
                  	   }
                    }
                    
                }
	            LOGGER.log(Level.FINER, "FASearchAction: DODO DODO complete dataobject is {0} ", matchingTables);

                
                long e1 = System.currentTimeMillis() - b1;
                LOGGER.log(Level.FINER, "Total Time taken for forming the DO of RBBG's is {0} ", new Long(e1));
                request.setAttribute("includeSearchResult","true");
                // The block name is URL-encoded in UTF-8 and appended as an "rbbname" parameter,
                // so a name like "Top Hosts" travels as "Top+Hosts".
                if(shownRbb != null) {
                    try {
                        return new ActionForward(mapping.findForward(fwdString).getPath() + "&rbbname=" + URLEncoder.encode(shownRbb, "UTF-8"));
                    } catch(java.io.UnsupportedEncodingException e) {
                        // UTF-8 is a charset every Java platform must support, so this branch is
                        // not expected to run; it is rethrown unchecked instead of being
                        // swallowed.
                        throw new IllegalStateException(e);
                    }
                }
            
    	}
    }
	   // Reached by the aggregated advanced search when no block was found, and by any request
	   // that matched no branch in `perform`.
	   return mapping.findForward(fwdString); 
   }
    /**
     * Collects the RBBGNAME of every ReportBuildingBlockGroup row. On an exception the trace is
     * printed and whatever was collected so far is returned, so the result is never null.
     */
    private List getTableNames(DataObject reportQueries) {
 	   List rbbgNames = new ArrayList();
 	   try {
 	   	Iterator itr = reportQueries.getRows("ReportBuildingBlockGroup");
 	   	while(itr.hasNext()) {
 	   		Row r = (Row)itr.next();
 	   		rbbgNames.add((String)r.get("RBBGNAME"));
 	   	}
 	   }
 	   catch(Exception exp) {
 	   	exp.printStackTrace();
 	   }
 	   return rbbgNames; 	   
    }	
 	/**
 	 * Returns the ReportBuildingBlock Row objects themselves, not their names, because callers
 	 * read RBBNAME from them. A null input gives null, and an exception gives the partial list.
 	 */
 	private List getRBBRows(DataObject reportQueries) {
 	   if(reportQueries==null) {
 	   	return null;
 	   }
 	   List rbbNames = new ArrayList();
 	   try {
 	   	Iterator itr = reportQueries.getRows("ReportBuildingBlock");
 	   	while(itr.hasNext()) {
 	   		Row r = (Row)itr.next();
 	   		rbbNames.add(r);	   		
 	   	}
 	   }
 	   catch(Exception exp) {
 	   	exp.printStackTrace();
 	   }
 	   return rbbNames;  	   
 	}
    /**
     * Stores the array under "searchGroupName" and its comma-joined form under
     * "groupNamesAsString", for example ["Host","User"] becomes "Host,User". A null array sets
     * neither attribute.
     */
    private void setGroupNames(String[] associatedColumns,HttpServletRequest request) {        
        if(associatedColumns == null)return;
        request.setAttribute("searchGroupName",associatedColumns);
        StringBuffer sb = new StringBuffer();
        int size = associatedColumns.length;
        for(int i=0;i<size;i++) {
            if(i > 0) {
                sb.append(",");
            }
            sb.append(associatedColumns[i]);
        }
        request.setAttribute("groupNamesAsString",sb.toString());
    }
    
    
    /**
     * Turns the raw-search DataObject kept in the session under "matchingRbbs" into a saved
     * profile by adding filter, report-config and group rows to it, then renaming its first block.
     * It therefore needs an earlier raw search in the same session. Any exception, including a
     * missing session object, is printed and the save is silently dropped.
     */
    private void saveRawReportProfile(HttpServletRequest request,String mode) {
    	try {
    		String sqlString=null;
    		// "ReportCols" holds the user's chosen column indexes; it is removed as soon as it is
    		// read so a later save does not reuse it.
    		String selectedCols = (String)request.getSession().getAttribute("ReportCols");
    		if(selectedCols!=null) {
    			request.getSession().removeAttribute("ReportCols");
    			// The column format follows the data type: "proxy" for "rawProxy", "u" for
    			// "advProto", and "s" for everything else.
    			String logFormat = "rawProxy".equals(request.getParameter("dataType"))?"proxy":"s";
    			logFormat = "advProto".equals(request.getParameter("dataType"))?"u":logFormat;
    			sqlString = LuceneUtil.getSqlStringFromColumnIndex(selectedCols,logFormat);
    		}
    		String mail = request.getParameter("mail");
    		String subject = request.getParameter("searchSub");
    		String note=request.getParameter("reportNote");
    		Long usId=(Long)request.getSession().getAttribute("USER_ID");
    		String profName = request.getParameter("profileName");
    		String rFormat = request.getParameter("reportType");
    		// The current time in milliseconds makes the filter name unique per save, for example
    		// profile "Daily" at 1000 ms gives "Daily1000_filter".
    		String filterName=profName+System.currentTimeMillis()+"_filter";
    		// This is the session's own object, so every row added below also changes what the
    		// session holds.
    		DataObject doo = (DataObject)request.getSession().getAttribute("matchingRbbs");
    		// PDF is the fallback format when none is given or the parameter is empty.
    		if(rFormat ==null || "".equals(rFormat)){
    			rFormat ="pdf";
    		}
    		Row r = new Row("Filters");
    		r.set("FILTERNAME",filterName);
    		doo.addRow(r);
    		Row rr=new Row("UserToFilters");
    		rr.set("USERID",usId);
    		rr.set("FILTERNAME",filterName);
    		rr.set("TYPE","Include");
    		doo.addRow(rr);
    		// Each criterion row from the search is linked to the new filter by its EXP_ID, so the
    		// saved filter repeats the search's conditions.
    		Iterator laExpItr=doo.getRows("LAExpression");
    		while(laExpItr.hasNext()){
    			Row laExpRow=(Row)laExpItr.next();
    			Row filter2LaExp=new Row("FilterToLAExpression");
    			filter2LaExp.set("FILTERNAME",filterName);
    			filter2LaExp.set("EXP_ID",laExpRow.get("EXP_ID"));
    			doo.addRow(filter2LaExp);
    		}
    		Row rc=new Row("ReportConfig");
    		// The REPORTID object is read from the fresh row before any field is set, and the same
    		// object is reused in every mapping row so they all refer to this ReportConfig row.
    		Object rcId = rc.get("REPORTID");
    		rc.set("USERID",usId);
    		rc.set("PROFILENAME",profName);
    		rc.set("REPORTTYPE","FW_SEARCH");
    		rc.set("LANGUAGE","ENGLISH");
    		rc.set("DATEFORMAT","mm.dd.yy");
    		rc.set("THEME","abc");
    		rc.set("LOGO","def");
    		rc.set("REPORTFORMAT",rFormat);
    		rc.set("SAVEREPORTAS",profName);	
    	
    		if(mail != null) {
    			rc.set("MAILID",mail);
    			rc.set("SUBJECT",subject);
    			rc.set("NOTE",note);
    		}
    		Row rcTodf=new Row("ReportConfigToDF");
    		rcTodf.set("REPORTID",rcId);
    		rcTodf.set("FILTERNAME",filterName);
    		doo.addRow(rcTodf);
    		// The creation time is stored as text in year-month-day 24-hour form.
    		String pattern = "yyyy-MM-dd HH:mm:ss";
    		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
    		String formated = sdf.format(new Date());
    		rc.set("CREATED_ON",formated);
    		Row rcToFilter=new Row("ReportConfigToFilters");
    		rcToFilter.set("FILTERNAME",filterName);
    		rcToFilter.set("REPORTID",rcId);
    		rcToFilter.set("TYPE","Include");
    		doo.addRow(rcToFilter);
    		Row rbbgRow=new Row("ReportBuildingBlockGroup");
    		// As with REPORTID, the group ID is taken from the new row and then written into the
    		// block and the group mapping.
    		Object rbbgId=rbbgRow.get("RBBGID");
    		rbbgRow.set("RBBGNAME",profName+"_RS");
    		rbbgRow.set("REPORTTYPE","FIREWALL");
    		rbbgRow.set("TITLE",profName+" Report Group");
    		rbbgRow.set("DESCRIPTION","View details for report "+profName+" Report Group");
    		doo.addRow(rbbgRow);
    	
    		String rbbName=profName+"_LSR";
    		// Reuses the single block row that the raw search created, renaming it "<profile>_LSR"
    		// and attaching it to the new group.
    		Row rbb=doo.getFirstRow("ReportBuildingBlock");
    		rbb.set("RBBGID",rbbgId);
    		rbb.set("RBBNAME",rbbName);
    		// Chosen columns replace the column list but keep the old ":where" tail. Example: an
    		// old value "SRC:DST:where:STATUS_lt:1:deny" with new columns "TIME:MSG" becomes
    		// "TIME:MSG:where:STATUS_lt:1:deny".
    		if(sqlString!=null) {
    			String columns = (String)rbb.get("SQLSTRING");
    			int whereIndex = columns.indexOf(":where");
    			if(whereIndex>-1)
    				sqlString =sqlString+columns.substring(whereIndex);		 	      		   
    			rbb.set("SQLSTRING",sqlString);
    			// Column count is the number of dash-separated indexes: 4 to 6 columns pick the
    			// "_fw" template (for example "report5_table_fw.jasper"), any other count picks
    			// the plain one, for example "report3_table.jasper".
    			int columnLength = selectedCols.split("-").length;
    			if(columnLength >= 4 && columnLength <= 6)
    				rbb.set("JASPERNAME","report"+columnLength+"_table_fw.jasper");
    			else
    				rbb.set("JASPERNAME","report"+columnLength+"_table.jasper");
    		}
    		// The mapping row written by the raw search is repointed at the new report and the
    		// renamed block.
    		Row rbbm=doo.getFirstRow("ReportConfigToRBBMapping");	
    		rbbm.set("REPORTID",rcId);
    		rbbm.set("RBBNAME",rbbName);	
    		Row one=new Row("ReportConfigToRBBGMapping");
    		one.set("REPORTID",rcId);
    		one.set("RBBGID",rbbgId);
    		doo.addRow(one);
    		doo.addRow(rc);
    		// Later steps use the DataObject that `addReportQueries` returns, not the one passed
    		// in.
    		doo = addReportQueries(doo);
    		String associateSchedule = request.getParameter("associateSchedule");
    		if("true".equalsIgnoreCase(associateSchedule)) {
    			String taskType = request.getParameter("taskType");
    			// Taken from the group mapping row, which carries the same REPORTID object as the
    			// ReportConfig row.
    			Long rId = (Long)one.get("REPORTID");
    			addSchedule(taskType,profName,rId,request);    	
    		}
    	   	   
    	}
    	catch(Exception ee) {
    		ee.printStackTrace();
    	}

    }
    
    
    // Saves the current search settings as a report profile.
    private void saveAsReportProfile(HttpServletRequest request,String mode) {
        // The result of whichever branch runs below; its group rows supply the IDs for the profile
        // form.
        DataObject addedContentDo = null;
    	String dataType=request.getParameter("dataType");
    	// Raw-style data types are saved by `saveRawReportProfile`, and nothing below runs for
    	// them.
    	if("raw".equals(dataType) || "rawProxy".equals(dataType) || "advProto".equals(dataType))
    	{
    		saveRawReportProfile(request,mode);
    		return;
    	}
    	
        try {
            LOGGER.log(Level.FINER, "Inside SaveAsProfile Mode is {0}   ",mode);
            // A `masterSelector` of "All" keeps every report in the advanced branch instead of
            // only the ones listed in "reportsSelected".
            boolean includeAllReports = "All".equals(request.getParameter("masterSelector"));
            String saveProf = request.getParameter("saveProfile");
            String profileName = request.getParameter("profileName");
            String rFormat = request.getParameter("reportType");
            String mail = request.getParameter("mail");
            String subject = request.getParameter("searchSub");
            String note = request.getParameter("reportNote");
            String groupNames = request.getParameter("groupNames");
            String textToSearch = request.getParameter("textToSearch");
            String selectedReports = request.getParameter("reportsSelected");
            // "reportsSelected" must be present: a null value throws here, the outer catch prints
            // it, and nothing is saved.
            List reportsSelected = Arrays.asList(selectedReports.split(","));
            int size = reportsSelected.size();
            if(size <= 0) return;
            Long usId=(Long)request.getSession().getAttribute("USER_ID");
            // Same time-based naming as the raw save, so each save creates a new filter.
            String filterName=profileName+System.currentTimeMillis()+"_filter";
            // Outside "adv" mode the group names select which filter fields receive the search
            // text, and the reports are built from those groups.
            if(!"adv".equals(mode) ) {
                SearchGroup sGroup = SearchGroup.getInstance();
                String[] associatedColumns = groupNames.split(",");
                addFilter(mode,profileName,associatedColumns,textToSearch,usId,filterName);
                addedContentDo = populateReportQueries(associatedColumns,sGroup,profileName,reportsSelected, textToSearch,request);
            }
            else {      
                // Advanced mode needs the criteria and queries left in the session by an earlier
                // search; with both absent there is nothing to save, and with only criteria absent
                // an empty DataObject stands in.
                DataObject criterias = (DataObject)request.getSession().getAttribute("advSearchCriterias");
                DataObject queries = (DataObject)request.getSession().getAttribute("reportQueries");  
                if(queries == null && criterias == null) return;
                if(criterias == null) criterias = DataAccess.constructDataObject();
                
                Row r = new Row("Filters");
        		r.set("FILTERNAME",filterName);
        		criterias.addRow(r);
        		Row rr=new Row("UserToFilters");
        		rr.set("USERID",usId);
        		rr.set("FILTERNAME",filterName);
        		rr.set("TYPE","Include");
        		criterias.addRow(rr);
        		// Every criterion row is linked to the filter by EXP_ID before the whole set is
        		// written with `DataAccess.add`.
        		Iterator laExpItr=criterias.getRows("LAExpression");
        		while(laExpItr.hasNext()){
        			Row laExpRow=(Row)laExpItr.next();
        			Row filter2LaExp=new Row("FilterToLAExpression");
        			filter2LaExp.set("FILTERNAME",filterName);
        			filter2LaExp.set("EXP_ID",laExpRow.get("EXP_ID"));
        			criterias.addRow(filter2LaExp);
        		}
                criterias = DataAccess.add(criterias);
               
                
                // The queries are edited on a copy, so the session's "reportQueries" keeps its
                // original rows for later requests; the copy's recorded operations are cleared
                // first.
                DataObject clonedReportQueries = (DataObject)queries.clone();
                ((WritableDataObject)clonedReportQueries).clearOperations();
               
                // For a partial selection, each chosen block name serves as a template row, the
                // rows related to that block are pulled out of the copy, and they are merged into
                // a fresh DataObject. Names with no match add nothing.
                if(!includeAllReports) {  
                   DataObject finalReportQueries = DataAccess.constructDataObject();
                   int reportCt = reportsSelected.size();
                   for(int i=0;i<reportCt;i++) {
                       String rbbName = (String)reportsSelected.get(i);
                       Row crt = new Row("ReportBuildingBlock");
                       crt.set("RBBNAME",rbbName);
                       DataObject specificDO = clonedReportQueries.getDataObject(clonedReportQueries.getTableNames(), crt);
                       if(specificDO != null) {                           
                           finalReportQueries.merge(specificDO);
                       }
                   }                   
                   clonedReportQueries = finalReportQueries; 
                               
                }                
                // English defaults stay in place if a bundle key is missing; if only the
                // description key is missing, the localized title is still kept.
                String title ="Search Report";
                String desc = "View reports for aggregated log data search";
                try {
                	title = rb.getString("AdvSearch.TITLE");
                	desc = rb.getString("AdvSearch.DESC");
                }catch(Exception exp) {
                	LOGGER.log(Level.WARNING, " Unable to create ResourceBundle object ",exp);
                }
                
                // A single new group "<profile>_ALS" takes over: every block row is pointed at it,
                // then every other group row is deleted. Adding it before the delete matters,
                // because the not-equal criterion keeps only this group.
                Row rbbgRow=new Row("ReportBuildingBlockGroup");
                String rbbgName = profileName + "_ALS";
                Object rbbgId=rbbgRow.get("RBBGID");
                rbbgRow.set("RBBGNAME",profileName + "_ALS");
                rbbgRow.set("REPORTTYPE","FIREWALL");
                rbbgRow.set("TITLE",profileName +" "+title);
                rbbgRow.set("DESCRIPTION",desc);
                
                clonedReportQueries.addRow(rbbgRow);
                clonedReportQueries.set("ReportBuildingBlock","RBBGID",rbbgId);
                
                Criteria crt = new Criteria(new Column("ReportBuildingBlockGroup","RBBGNAME"),rbbgName,QueryConstants.NOT_EQUAL);
                clonedReportQueries.deleteRows("ReportBuildingBlockGroup",crt);
                
                // Renames and retypes the rows in place before they are stored, so the saved names
                // differ from the search's own.
                updateReportQueries(clonedReportQueries,profileName);  
                addedContentDo = addReportQueries(clonedReportQueries);
              
                
            }            
            // Builds a comma-terminated ID list for the profile form, for example groups 5 and 7
            // give "5,7,".
            Iterator itr = addedContentDo.getRows("ReportBuildingBlockGroup");
            StringBuffer sb = new StringBuffer();
            while(itr.hasNext()) {
                Row r = (Row)itr.next();
                Object rbbgId = r.get("RBBGID");
                sb.append(rbbgId);
                sb.append(",");                
            }
           
            ProfileCreationForm pcf = new ProfileCreationForm();
            pcf.setSelectedReports(sb.toString());
            pcf.setProfileType("FW_SEARCH");
            pcf.setProfilename(profileName);
            pcf.setReportType(rFormat);
            pcf.setSaveReportAs(profileName);
            pcf.setMailIds(mail);
            pcf.setReportSub(subject);
            pcf.setNote(note);
            List filterIds = new ArrayList();
            filterIds.add(filterName);
            // The new filter is the only filter attached; the returned report ID links the
            // filter-mapping row, the SQL generation and the schedule below.
            Long rId=FwUtil.addProfile(pcf,filterIds,new ArrayList(),usId,false);
            Row rcTodf=new Row("ReportConfigToDF");
            rcTodf.set("REPORTID",rId);
            rcTodf.set("FILTERNAME",filterName);
            DataObject doo = new WritableDataObject();
            if(doo != null) {
                doo.addRow(rcTodf);
                // This write has its own try block, so a failure here is printed while SQL
                // generation and scheduling still go ahead.
                try
                {
                    DataAccess.add(doo);
                }
                catch(Exception e )
                {
                    e.printStackTrace();
                }
            }
            HashMap map = new HashMap();
            map.put("value",textToSearch);
            // The search text is passed to the SQL generator under the key "value".
            SQLGenerator sqlGen = new SQLGenerator(rId,map);
            sqlGen.generate();
            
            String associateSchedule = request.getParameter("associateSchedule");
            if("true".equalsIgnoreCase(associateSchedule)) {
                String taskType = request.getParameter("taskType");
                addSchedule(taskType,profileName,rId,request);                
            }
            
        }
        catch(Exception exp) {
        	exp.printStackTrace();
        }
         
    }
    
    
    /**
     * Retypes every group row to "FIREWALL". It also adds " - <profile>" to the RBBNAME of both
     * block rows and block parameter rows, so "Top Hosts" with profile "Daily" becomes "Top Hosts
     * - Daily". The two tables get the same suffix so their names still match each other. Block
     * rows also get FwQueryHandlerImpl as their handler.
     */
    private void updateReportQueries(DataObject reportQueries,String profileName) {
        try {
    
	        String[] tableNames={"ReportBuildingBlockGroup","ReportBuildingBlock","ReportBuildingBlockParams"};
	        int size = tableNames.length;
	        for(int i=0;i<size;i++) {
	            String name = tableNames[i];
	            Iterator itr = reportQueries.getRows(name);
	            while(itr.hasNext()) {
	                Row r = (Row)itr.next();
	                if("ReportBuildingBlockGroup".equals(name)) {
	                    String rbbgName = (String)r.get("RBBGNAME");
	                    r.set("REPORTTYPE","FIREWALL");
	                    continue;
	                }
	                
	                if("ReportBuildingBlock".equals(name)) {
	                    String rbbName = (String)r.get("RBBNAME");
	                    r.set("RBBNAME",rbbName + " - "+profileName);
	                    r.set("HANDLER","com.adventnet.fa.webclient.FwQueryHandlerImpl");
	                    continue;
	                }
	                
	                if("ReportBuildingBlockParams".equals(name)) {
	                    String rbbName = (String)r.get("RBBNAME");
	                    r.set("RBBNAME",rbbName + " - "+profileName);
	                }	                 
	            }
	        }
        }
        catch(DataAccessException dExp) {
            dExp.printStackTrace();
        }
        
        
    }
    
    /**
     * Builds one filter whose only criterion is the search text, placed into the field chosen by
     * each group name (compared without regard to case). Group names other than Protocol, Host,
     * User, Attack and Virus are ignored. A null array saves nothing, and failures are printed.
     */
    private void addFilter(String mode,String profileName,String[] associatedColumns,String textToSearch,Long usId,String filterName) {
    	try {
    		if(associatedColumns == null) return;
    		String condIndex = "like";
    		FilterCreationForm fcForm = new FilterCreationForm();
    		fcForm.setFilterName(filterName);
    		int count = associatedColumns.length;
    		String[] criteria = { textToSearch};
    		for(int i=0;i<count;i++) {
    			String assCol = associatedColumns[i];
    			if("Protocol".equalsIgnoreCase(assCol)) {
    				fcForm.setSelectedView(criteria);
    			}
    			else if("Host".equalsIgnoreCase(assCol)) {
    				fcForm.setCriteriaOptions(criteria);
    			}
    			else if("User".equalsIgnoreCase(assCol)) {
    				fcForm.setUserSelected(criteria);
    			}
    			else if("Attack".equalsIgnoreCase(assCol)) {
    				fcForm.setAttackSelected(criteria);
    			}
    			else if("Virus".equalsIgnoreCase(assCol)) {
    				fcForm.setVirusSelected(criteria);
    			}
    		} 
    		List filtersList=new ArrayList();
    		filtersList.add(fcForm);
    		// The filter is saved through FwUtil as a one-element list.
    		FwUtil.addFilters(filtersList,null,usId);
    	}
    	catch(Exception exp) {
    		exp.printStackTrace();
    	}
     }
    
    // Puts the device display strings into the request.
    private void fillResourceDetails(HttpServletRequest request) {    
    	// The posted lists are used when present. Otherwise every device visible to the session's
    	// "userId" is both listed and selected, so a first visit searches all devices.
    	String allDevices=request.getParameter("allDevices");
    	String selectedDevices=request.getParameter("selectedDevices");
    	if(allDevices==null){
    		Long userId=(Long)request.getSession().getAttribute("userId");
    		allDevices = FwUtil.getDeviceDisplayString(userId);
    		selectedDevices = allDevices;
    	}
    	
    	request.setAttribute("allDevices",allDevices);
    	request.setAttribute("selectedDevices",selectedDevices);
    }    
    
   
   /**
    * Builds a one-block raw search result from the session device list and the search text. It
    * stores the result in the session under "_RDO" and "matchingRbbs", so a later
    * `saveRawReportProfile` can turn it into a profile.
    */
   private ActionForward basicRawSearch(HttpServletRequest request,ActionMapping mapping)
   {
	   request.setAttribute("dataType","raw");
       request.setAttribute("countType",request.getParameter("countType"));
	   String searchText = request.getParameter("searchText");
       request.setAttribute("searchText",searchText);
       
	   DataObject resObj = null;
	   
       try {
       	
           	// If this fails, `resObj` stays null and the `addRow` calls below throw; their catches
           	// only print the trace.
           	resObj = DataAccess.constructDataObject();
             
       }catch(Exception nfe) {
          nfe.printStackTrace();
           
       }
       
       StringBuffer devices=new StringBuffer();
       HttpSession session=request.getSession();
       String selDevice=(String)session.getAttribute("deviceList");
       // "deviceList" holds comma-separated resource IDs; no device rows are added when it is
       // absent or equals "-1". Every token must be numeric, because a non-numeric token makes the
       // Long constructor throw out of this method.
       if(selDevice != null && !"-1".equals(selDevice))
       {
		       StringTokenizer tokenizer = new StringTokenizer(selDevice,",");
		       while(tokenizer.hasMoreTokens())
		       {
		    
		    	   Long resId = new Long(tokenizer.nextToken());
		               Row row = new Row("LAExpression");
		               row.set("COLUMN_NAME","RESOURCENAME");
		               row.set("COMPARATOR","=");
		               // Names come from LaCacheManager by ID, and they are collected in order to
		               // form the device part of GENSQL.
		               String resName = (String) LaCacheManager.getInstance().getResourceName(resId);
		               row.set("VALUE",resName);
		               devices.append(resName);
		               if(tokenizer.hasMoreTokens()) {
		               	devices.append(",");
		               }
		               try
		               {
		               	
		                   resObj.addRow(row);
		               }
		               catch(Exception ee )
		               {
		               	ee.printStackTrace();
		               }
		        
		
		    	   
		        }
       }
       // GENSQL takes the form "<devices>||<search text>". Example: IDs "3,8" naming fw-a and
       // fw-b, with text "deny", give "fw-a,fw-b||deny".
       devices.append("|");
       devices.append("|");
       if(searchText != null)
       {
    	   devices.append(searchText);
    	   Row row = new Row("LAExpression");
           row.set("COLUMN_NAME","Search Term");
           row.set("COMPARATOR","=");
           row.set("VALUE",searchText);
        
           try
           {
           	
               resObj.addRow(row);
           }
           catch(Exception ee )
           {
           	ee.printStackTrace();
           }
    	
       }
       Row analyticsRow = new Row("ReportConfigToRBBMapping");
       analyticsRow.set("GENSQL",devices.toString());
       analyticsRow.set("RBBNAME","Raw_Search_Result");
       try
       {
           resObj.addRow(analyticsRow);
       }
       catch(Exception ee )
       {
       	ee.printStackTrace();
       }
       Row rbbRow= new Row("ReportBuildingBlock");
       String selectedCols = request.getParameter("selectedCols");
       boolean removeSessionValue = "true".equals(request.getParameter("removeSessionVal"));
       if(removeSessionValue)
       {
    	   	request.getSession().removeAttribute("ReportCols");
       }
       // With no posted columns, a fixed default list of ten column names joined by colons is
       // used.
       if(selectedCols==null || "".equals(selectedCols))
       {
    	   selectedCols = "RESOURCE:TIME:SRC:USER:LEARNME:DST:PRI:RULE:STATUS:VPN";
       }
       // The unselected-column list is fixed here, and `fillRawColumnsDisplay` later reads it back
       // when it is posted as "uSelectedCols".
       String uSelectedCols = "VIRUS:REQUEST:MSG";
       rbbRow.set("RBBNAME","Raw_Search_Result");
       rbbRow.set("SQLSTRING", selectedCols);
       rbbRow.set("SQLTYPE", new Integer(10));
       rbbRow.set("JASPERNAME", "report10_table.jasper");
       rbbRow.set("HANDLER", "com.adventnet.la.LuceneHandler");
        
       String title = rb.getString("pdf_SrchResultTitle");
       rbbRow.set("TITLE",title);
       
       
       try
       {
           resObj.addRow(rbbRow);
       }
       catch(Exception ee )
       {
       	ee.printStackTrace();
       }
       
       // Both session keys point to the same object, so saving a profile later changes the result
       // shown under "_RDO" as well.
       request.getSession().setAttribute("_RDO",resObj);  
       request.getSession().setAttribute("matchingRbbs",resObj);  
       request.setAttribute("includeSearchResult","true");  
       request.setAttribute("selectedCols",selectedCols);  
       request.setAttribute("uSelectedCols",uSelectedCols);  
       return mapping.findForward("displayRawResults");
   }
       
   /**
    * Builds a raw advanced search. GENSQL holds five pipe-separated parts: devices, match flag,
    * criteria, log-type tokens and log types. Example with device fw-a (not every device), AND,
    * one criterion and `sLogType` "0,0,0,1,0":
    * "fw-a|1|<column>:<condition>:bob|STATUS:1:deny|LOGTYPE:1:s". The ReportBuildingBlock row
    * holds the column list and, after ":where:", the "_lt" log-type tokens that
    * `saveRawReportProfile` later keeps.
    */
   private ActionForward showRawLogs(HttpServletRequest request,ActionMapping mapping) {
	        String fwdString = "displayResults";
	        String actionFwd=request.getParameter("actionFwd");
	        
	        if("true".equals(actionFwd)) {
	            fwdString = "displayCollResults";
	        }
	        String rowCtStr = request.getParameter("rowCount");
	        String matchStatus = request.getParameter("matchStatus");
	        // The archive index status, when present, is only echoed back to the page.
	        if(request.getParameter("indexStatus")!=null) {
		       String archiveIndexVar=request.getParameter("indexStatus");
	           request.setAttribute("indexVar", archiveIndexVar);	           
	        }
	        // A non-empty "log" parameter replaces the log types worked out from `sLogType`, both
	        // in the criterion row and in the last part of GENSQL.
	        String classifiedLog = request.getParameter("log");
	        String logFormat = "s";
	        // The format defaults to "s"; it later picks the default column set and tells
	        // LuceneUtil how to read saved column indexes.
	        if(request.getParameter("logFormat")!=null) {
	        	logFormat =request.getParameter("logFormat");
	        	request.setAttribute("logFormat",logFormat);
	        }
	        LOGGER.log(Level.FINER, "LogFormat in FAArchivedFiles is "+logFormat);
	        if(logFormat!=null)	{
		    request.setAttribute("logFormat",logFormat);
		}
	        request.setAttribute("rowCount",rowCtStr);
	        request.setAttribute("match",matchStatus);
	        String dataType=request.getParameter("dataType");
	        // A missing data type is treated as "raw"; this matters for the column lookup and the
	        // handler choice below.
	        if(dataType==null)
	        {
	        	dataType="raw";
	        }
	        request.setAttribute("dataType",dataType);
	        request.setAttribute("countType",request.getParameter("countType"));
	        int rowCt = -1;
	        DataObject doo = null;
	        DataObject resObj = null;
			
	        try {
	            doo = DataAccess.constructDataObject();
	            resObj = DataAccess.constructDataObject();
	                // As in `perform`, a bad `rowCount` leaves -1 and skips all criteria.
	                rowCt = Integer.parseInt(rowCtStr);
	            }catch(Exception nfe) {
	               nfe.printStackTrace();
	                
	            }
		    // Relies on `fillResourceDetails` having set this attribute earlier in the request,
		    // because the StringTokenizer constructor throws on null.
		    String selectedDevices = (String)request.getAttribute("selectedDevices");
		    HashMap allDevices = getAllDevices();
		    StringBuffer resBuffer=null;
		    StringBuffer searchBuffer = new StringBuffer();
		    StringBuffer regenBuffer = new StringBuffer();		    
		    StringTokenizer token = new StringTokenizer(selectedDevices,",");
		    int is_all = 0;
		    try {
			    // Unlike the aggregated path, an unknown display name is kept as-is instead of
			    // being dropped. Each token adds one resource criterion and increments the count.
			    if(token.hasMoreTokens()) {
				while(token.hasMoreTokens()) {
				    String displayName = token.nextToken().trim();
				    String resName = (String) allDevices.get(displayName);
				    if(resName == null) {
					resName = displayName;
				    }
				    searchBuffer.append(resName);
				    if(token.hasMoreTokens()) {
					searchBuffer.append(",");
				    }
				    Row row = new Row("LAExpression");
				    row.set("TABLE_NAME","Resources");
				    row.set("COLUMN_NAME","RESOURCENAME");
				    row.set("COMPARATOR","is");
				    row.set("VALUE",resName);
				    resObj.addRow(row);
				    is_all++;
				}
			    }
		// Selecting as many devices as exist counts as no device filter: the device part is
		// emptied and the device rows are not merged. Example: 3 of 3 gives an empty first part,
		// while 2 of 3 gives "a,b" plus two rows.
		if(is_all == allDevices.size()) {
		    searchBuffer = new StringBuffer();
		}
		else {
		    doo.merge(resObj);
		}
		
	    }catch(Exception ee) {
		ee.printStackTrace();
	    }
	                
	      // Only "AND" yields flag 1; any other value, including a missing one, yields 0 and
	      // switches the criterion rows to the "FW_SEARCH" table name.
	      int is_or=0;       
	      if("AND".equals(matchStatus)) {	     
		searchBuffer.append("|1|"); 
	      } else {
		searchBuffer.append("|0|");
		is_or=1;
	      }
	      
	       StringBuffer displayBuffer = new StringBuffer();
	       RawColumnConverter converter = new RawColumnConverter();
	       for(int i=1;i<=rowCt;i++){
		   String colName = request.getParameter("searchfield"+i);
		   
		   if(colName!=null)
		   {
			   String condition = request.getParameter("textcondition"+i);
			   String val = request.getParameter("searchtext"+i);
			   request.setAttribute("searchfield"+i,colName);
			   request.setAttribute("textcondition"+i,condition);
			   // A search field without a matching searchtext parameter throws here, because the
			   // value is trimmed.
			   request.setAttribute("searchtext"+i,val.trim());
			   
			    
			    // Display text wraps each clause in parentheses, for example "(User is bob) AND
			    // (Host is x)".
			    if(!"".equals(val)) {
				displayBuffer.append("(");
				displayBuffer.append(colName);
				displayBuffer.append(" ");
				displayBuffer.append(condition);
				displayBuffer.append(" ");
				displayBuffer.append(val);
				displayBuffer.append(")");
			    }
			    // Whitespace-only values add no search term, no separator and no criterion row,
			    // though the untrimmed value still appears in the display text.
			    if(!val.trim().equals("")) {
			    	String luceneColumn = getLogTypeSpecificColumn(converter, dataType, colName);
			    	// Source and destination columns go through `appendIpAddress` so ranges and
			    	// slash notation are rewritten; other columns use the converter's condition
			    	// code directly.
			    	if("SRC".equals(luceneColumn) || "DST".equals(luceneColumn)) {
						appendIpAddress(luceneColumn, val, condition, searchBuffer, converter);
			    	}
			    	else {
					    searchBuffer.append(luceneColumn+":"+converter.getNumberCondition(condition)+":"+val);
			    	}
				// Criteria are comma-separated within their GENSQL part, and the match word
				// separates them in the display text.
				if(i!=rowCt) {
				    searchBuffer.append(",");
				    displayBuffer.append(" ");
				    displayBuffer.append(matchStatus);
				    displayBuffer.append(" ");
				}
			    
			    	try {
			    		Row r = new Row("LAExpression");
			    		r.set("COLUMN_NAME",colName);
			    		if(is_or==1) {
			    			r.set("TABLE_NAME","FW_SEARCH");
			    		} else {
			    			r.set("TABLE_NAME",colName);
			    		}
			    		r.set("COMPARATOR",condition);
			    		r.set("VALUE",val);
			    		doo.addRow(r);
			    	}
			    	catch(DataAccessException dExp) {
		                	dExp.printStackTrace();
			    	}
			    }
		   }
	       }
	       
	       String inpLogType = request.getParameter("sLogType");
	       String logType = addLogtypes(inpLogType);
	       if(classifiedLog!=null && classifiedLog.length() > 0)
	    	   logType = classifiedLog;
		try {
			// The chosen log types are also stored as one criterion row so a saved filter keeps
			// them.
			Row r = new Row("LAExpression");
			r.set("COLUMN_NAME","adv_log_srch");
    		if(is_or==1) {
    			r.set("TABLE_NAME","FW_SEARCH");
    		} else {
			r.set("TABLE_NAME","adv_log_srch");
    		}
			r.set("COMPARATOR","is");
			r.set("VALUE",logType);
			doo.addRow(r);
		}
		catch(DataAccessException dExp) {
       	dExp.printStackTrace();
	    	}
	   
	    request.setAttribute("sLogType",inpLogType);
	    // The log-type tokens part stays empty unless `sLogType` is given; the same call also
	    // fills `regenBuffer`, which is used for the ":where:" tail below.
	    searchBuffer.append("|");
	    if(inpLogType != null && inpLogType.length() > 0) {
	        StringBuffer logTypeBuffer = getLogTypeBuffer(inpLogType,regenBuffer);
	        searchBuffer.append(logTypeBuffer);
	    }
	    searchBuffer.append("|");
	    logType = addLogtypes(inpLogType);
	    if(classifiedLog!=null && classifiedLog.length() > 0)
	    	logType = classifiedLog;
	    searchBuffer.append(logType);	
	    Row analyticsRow = new Row("ReportConfigToRBBMapping");
	    analyticsRow.set("GENSQL",searchBuffer.toString());
	    analyticsRow.set("RBBNAME","Raw_Search_Result");
	    try {
		doo.addRow(analyticsRow);
	    }
	    catch(Exception ee ) {
		ee.printStackTrace();
	    }
	    
	     
	    
	    // Column choice order: saved "ReportCols" indexes if present, otherwise the FwUtil
	    // defaults for proxy, then traffic ("t"), then unassigned ("u"), then the general set. The
	    // proxy check comes before the format checks.
	    String selectedColumns[] = request.getParameterValues("selectedRightList");	    
	    boolean bRemoveSessValue = "true".equals(request.getParameter("removeSessionVal"));
	    if(bRemoveSessValue) {
	    	request.getSession().removeAttribute("ReportCols");
	    }	    
	    String selectedCols=(String)request.getSession().getAttribute("ReportCols");
	    String[] array = request.getParameterValues("selectedLeftList");
	    if(selectedCols!=null) {  
		selectedColumns = LuceneUtil.getColArrFromIndex(selectedCols,logFormat);
	    }
	    else {		
	    	if("rawProxy".equals(dataType)) {
	    		selectedColumns = FwUtil.DEFAULT_PROXY_RIGHT_COLUMNS;
	    		array = FwUtil.DEFAULT_PROXY_LEFT_COLUMNS;
	    	}
		else if("t".equals(logFormat)) {
			selectedColumns = FwUtil.DEFAULT_TRAFFIC_RIGHT_COLUMNS;
		    	array = FwUtil.DEFAULT_TRAFFIC_LEFT_COLUMNS;
		} 
	    	else if("u".equals(logFormat)) {
			selectedColumns = FwUtil.DEFAULT_UNASSIGNED_RIGHT_COLUMNS;
		    	array = FwUtil.DEFAULT_UNASSIGNED_LEFT_COLUMNS;
		} 
		else {
		    	selectedColumns = FwUtil.DEFAULT_RIGHT_COLUMNS;
		    	array = FwUtil.DEFAULT_LEFT_COLUMNS;
		}
	    }
	    StringBuffer sqlStr = new StringBuffer();
	    int msgIndex = -1;
	    // Default column names are converted through the converter, while names decoded from
	    // "ReportCols" are used unchanged. The position of "MSG" becomes SQLTYPE. Example: TIME,
	    // SRC, MSG gives "TIME:SRC:MSG" with index 2, and -1 when MSG is absent.
	    for(int i=0;i<selectedColumns.length;i++) {
	    	String name = selectedColumns[i];
	    	if(selectedCols == null) {
	                name = converter.getLuceneColumn(selectedColumns[i]);
	    	}
	    	if(name.equals("MSG")) {
	    		msgIndex = i;
	    	}
	    	sqlStr.append(name);
	    	if(i !=  selectedColumns.length -1) {
		    sqlStr.append(":");
	    	}
	    }
	    // Example tail: "TIME:SRC:MSG:where:STATUS_lt:1:deny"; the ":where" marker is what
	    // `saveRawReportProfile` searches for when it swaps the columns.
	    if(regenBuffer.length() > 0) {
		sqlStr.append(":where:");
		sqlStr.append(regenBuffer);
	    }
	    Row rbbRow= new Row("ReportBuildingBlock");       
	    rbbRow.set("RBBNAME","Raw_Search_Result");
	    rbbRow.set("SQLSTRING", sqlStr.toString());
	    rbbRow.set("SQLTYPE", new Integer(msgIndex));
	    int length = selectedColumns.length;
	    // Same template rule as the raw save: 4, 5 or 6 columns use the "_fw" template, and any
	    // other count uses the plain one.
	    if(length != 4 && length != 5 && length != 6) {
		rbbRow.set("JASPERNAME", "report"+length+"_table.jasper");  
	    } else {
		rbbRow.set("JASPERNAME", "report"+length+"_table_fw.jasper");  
	    }
	    String handlerName="com.adventnet.la.LuceneHandler";
	    
	    String title = rb.getString("pdf_SrchResultTitle");
	    // Proxy and unassigned-protocol data get their own handler class and localized title;
	    // "advProto" is checked last, so its choice stands.
	    if("rawProxy".equals(dataType)) {
	    	handlerName="com.adventnet.la.LuceneProxyLogHandler";
	        title = rb.getString("pdf_ProxySrchResultTitle");
	    }
	    if("advProto".equals(dataType)) {
	    	handlerName="com.adventnet.la.LuceneUnassignedProtocolHandler";
	    	title = rb.getString("pdf_UnknownSrchResultTitle");
	    }
	    rbbRow.set("HANDLER", handlerName);  
	    
	    rbbRow.set("TITLE",title);
	    
	    try {
		doo.addRow(rbbRow);
	    }
	    catch(Exception ee ) {
		ee.printStackTrace();
	    }
	    // Stored under both keys so the page can show the result and a later save can reuse it.
	    request.getSession().setAttribute("matchingRbbs",doo);  
	    request.getSession().setAttribute("_RDO",doo);  
	    
	    request.setAttribute("includeSearchResult","true");  
	    request.setAttribute("selectedRightList",selectedColumns);
	    request.setAttribute("selectedLeftList",array);
	    if(displayBuffer.length() > 0) {
		request.setAttribute("criteriaString", displayBuffer.toString());
	    }
	    else {
		request.setAttribute("criteriaString", "-");
	    }
	    
	    return mapping.findForward(fwdString);	   
    }
    
    /**
     * For proxy logs, "Protocol" and "User" map to the proxy-specific columns PROTOCOL and
     * AUTHUSER; every other case uses the converter's column name.
     */
    private String getLogTypeSpecificColumn(RawColumnConverter converter, String dataTypeSpecified, String colName) {
    	if("rawProxy".equals(dataTypeSpecified)) {
    		if("Protocol".equals(colName)) {
    			return "PROTOCOL";
    		}
    		if("User".equals(colName)) {
    			return "AUTHUSER";
    		}
    	}
        return converter.getLuceneColumn(colName);
    }
    
    /**
     * Writes one "<key>:<condition>:<value>" term. A value "A-->B" becomes a starts-with string
     * built from start "A" and end "B". A value with "/" is expanded by `getSlashRange` into two
     * numbers, which are converted back to addresses first. Both range forms use the converter's
     * starts-with condition. The markers must appear after the first character (index greater than
     * 0) to count.
     */
    private void appendIpAddress(String key,String value,String comp,StringBuffer luceneBuffer,RawColumnConverter converter) {
		    int index = value.indexOf("-->");
		    if(index > 0) {
			String startIp = value.substring(0,index);
			String endIp = value.substring(index+3);
			value = IPRange.getStartsWithString(startIp,endIp);
			comp = converter.getStartsWithNumberCondition(); 
		    	}
			else if(value.indexOf("/") > 0) {
				long array[] = IPRange.getSlashRange(value);
				String startIp = IPRange.convertAddr(array[0]);
				String endIp = IPRange.convertAddr(array[1]);
				value = IPRange.getStartsWithString(startIp,endIp);
				comp = converter.getStartsWithNumberCondition(); 
			}
		    	else {
		    		comp = converter.getNumberCondition(comp);
		    	}
			 luceneBuffer.append(key);
		         luceneBuffer.append(":");
			 luceneBuffer.append(comp);
			 luceneBuffer.append(":");
			 luceneBuffer.append(value);
				    }
	/**
	 * Reads comma-separated flags, which need at least five entries or an array index exception is
	 * thrown. Each position set to "1" adds a fixed token to the result and an "_lt" version to
	 * `regenBuffer`. Example: "1,0,0,1,0" gives "VPN:2:null,STATUS:1:deny" and
	 * "VPN_lt:2:null,STATUS_lt:1:deny". Both buffers grow together, so each loses its one trailing
	 * comma.
	 */
	private StringBuffer getLogTypeBuffer(String logValue,StringBuffer regenBuffer) {
	    	StringBuffer logTypeBuffer = new StringBuffer();
	    	String arr[] = logValue.split(",");
	    	if("1".equals(arr[0]))
	    	{
	    		logTypeBuffer.append("VPN:2:null,");
	    		regenBuffer.append("VPN_lt:2:null,");
	    	}
	    	if("1".equals(arr[1]))
	    	{
	    		logTypeBuffer.append("VIRUS:2:null,");
	    		regenBuffer.append("VIRUS_lt:2:null,");
	    	}
	    	if("1".equals(arr[2]))
	    	{
	    		logTypeBuffer.append("EVENT_TYPE:1:1,");
	    		regenBuffer.append("EVENT_TYPE_lt:1:1,");
	    	}
	    	if("1".equals(arr[3]))
	    	{
	    		logTypeBuffer.append("STATUS:1:deny,");
	    		regenBuffer.append("STATUS_lt:1:deny,");
	    	}
	    	if("1".equals(arr[4]))
	    	{
	    		logTypeBuffer.append("LOGTYPE:1:lt,");
	    		regenBuffer.append("LOGTYPE_lt:1:lt,");
	    	}
	    	if(logTypeBuffer.length() > 0) { 
	    		logTypeBuffer.deleteCharAt(logTypeBuffer.length() - 1);
	    		regenBuffer.deleteCharAt(regenBuffer.length() - 1);
	    	} 
	    	return logTypeBuffer;
	    }
			
	    /**
	     * Outside "adv" mode the lists come from colon-joined "selectedCols" and "uSelectedCols",
	     * and both must be present or the split throws. In "adv" mode the posted multi-value lists
	     * are passed through unchanged.
	     */
	    private void fillRawColumnsDisplay(HttpServletRequest request) {
	    	if(!"adv".equals(request.getParameter("sMode"))) {
		    	String selectedCols=request.getParameter("selectedCols");
		    	String rightList[] = selectedCols.split(":");
		    	String uSelectedCols=request.getParameter("uSelectedCols");
		    	String leftList[] = uSelectedCols.split(":");
			request.setAttribute("selectedRightList",rightList);
			request.setAttribute("selectedLeftList",leftList);
		}
		else {
			request.setAttribute("selectedRightList",request.getParameterValues("selectedRightList"));
			request.setAttribute("selectedLeftList",request.getParameterValues("selectedLeftList"));
		}
	    }
	    /**
	     * Maps every resource's display name to its resource name; a repeated display name keeps
	     * the last row read. On any failure the map is empty, so all lookups return null.
	     */
	    private HashMap getAllDevices()
	    {
	    	HashMap map = new HashMap();
	    	try
	    	{
	    		
	    		SelectQuery query = new SelectQueryImpl(new Table("Resources"));
	    		query.addSelectColumn(new Column("Resources","*"));
	    		DataObject result = DataAccess.get(query);
	    		Iterator iter = result.getRows("Resources");
	    		while(iter.hasNext())
	    		{
	    			Row row = (Row)iter.next();
	    			map.put(row.get("DISPLAYNAME"),row.get("RESOURCENAME"));
	    		}
	    		
	    	}
	    	catch(Exception ee)
	    	{
	    		ee.printStackTrace();
	    	}
	    	return map;
	    }
	    /**
	     * Returns the profile names each wrapped by commas, such as ",Daily,Weekly,"; it gives
	     * null when the query returns no tables or the read fails.
	     */
	    private String getAllReportProfiles() {
	    	StringBuffer sb=null;
	    	try {
	    		SelectQueryImpl sql=new SelectQueryImpl(new Table("ReportConfig"));
	    		sql.addSelectColumn(new Column("ReportConfig", "*"));
	    		DataObject allRCs=DataAccess.get(sql);
	    		if(allRCs.getTableNames().size()>0) {
	    			sb=new StringBuffer(",");
	    		}
	    		Iterator itr=allRCs.getRows("ReportConfig");
	    		while(itr.hasNext()) {
	    			Row r=(Row)itr.next();
	    			String profileName=(String)r.get("PROFILENAME");
		    		sb.append(profileName);
		    		sb.append(",");
	    		}
	    	}
	    	catch(DataAccessException dExp) {
	    		dExp.printStackTrace();
	    	}
	    	return sb!=null?sb.toString():null;
	    }
	    /**
	     * With five or more flags, a "1" in any of the first four adds "LOGTYPE:1:s" and a "1" in
	     * the fifth adds "LOGTYPE:1:lt". For example "0,1,0,0,1" gives both, joined by a comma,
	     * while all zeros give an empty string. A null value or fewer than five flags gives both
	     * types.
	     */
	    private String addLogtypes(String logval) {
	    	boolean hasFirst=false;
	    	String logTypes="";
	    	String arr[] = logval != null ? logval.split(",") : null;
	    	if(arr!=null && arr.length > 4) {
			if(arr[0].equals("1") || arr[1].equals("1") || arr[2].equals("1") || arr[3].equals("1")) {
			    logTypes="LOGTYPE:1:s";
			    hasFirst=true;
			}
			if(arr[4].equals("1")) {
			    if(hasFirst)
				logTypes+=",";
			    hasFirst=true;
			    logTypes+="LOGTYPE:1:lt";
			}
		}
	    	else {
	    		logTypes="LOGTYPE:1:s,LOGTYPE:1:lt";
	    	}
	    	return logTypes;
	    }
}
