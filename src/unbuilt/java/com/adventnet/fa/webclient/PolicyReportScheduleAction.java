/*
 * Struts action that creates, edits, re-saves, deletes and enables or disables scheduled policy
 * reports, choosing the branch from the "mode" request parameter. Creating a report builds SQL
 * from a stored report building block, then narrows it by resource, policy, rule filter and column
 * list. It stores that SQL as a new building block and group named after the report, adds a
 * ReportConfig with a default resource filter, and registers a periodic task with the task engine.
 * The resulting report ID and schedule description are recorded in PolicyReportScheduleDetails,
 * and the edit, save, delete and update branches find the stored report by that ID. Names derived
 * from the report name (<name>_PR, <name> Table, <name>_schedule, <name>_schtask,
 * <name>_Default_Filter) are how the group, block, schedule and filter are later found again.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.la.LaUtil;
import com.adventnet.la.ReportUtil;
import com.adventnet.la.SQLConstructor;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.taskengine.Scheduler;

import java.io.PrintWriter;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class PolicyReportScheduleAction extends Action {

	private static final Logger logger = Logger
			.getLogger(PolicyReportScheduleAction.class.getName());

	ResourceBundle bundle = ProductBundle.getInstance().getBundle();
	
	/**
	 * Parses a stored schedule description such as "Every 3 Day(s)@<tab>9 Hrs 30 Min", which is
	 * the format built in createAndScheduleTheReportTask: group 1 is the day interval 3, group 2
	 * the unit text "Day(s)@", group 3 the hour 9 and group 4 the minute 30; the tab after the
	 * unit is what the second \s matches.
	 */
	Pattern schPattern = Pattern.compile("Every\\s([\\d]+)\\s([^\\s]+)\\s([\\d]+)\\sHrs\\s([\\d]+)\\sMin");
	/**
	 * Used with matches(), so it accepts only a whole query of the exact shape "select <one token>
	 * from"; group 1 is that token.
	 */
	Pattern colListPattern = Pattern.compile("select\\s(\\S+)\\sfrom");	

	/**
	 * Plain-text modes (add, save, delete, update) write a one-word result to the response and
	 * return null so Struts renders no view; edit and schList forward to pages; any other mode,
	 * including none, prepares an empty schedule form.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		DynaActionForm scheduleForm = (DynaActionForm) form;
		HttpSession session = request.getSession();
		// The session user becomes the USERID of the ReportConfig row created on add and save.
		Long userId = (Long) session.getAttribute("USER_ID");

		/** getting data from policyReport action and then forwarding it to different modes
		 * 
		 */
		String resID		 = request.getParameter("rid");
		String displayName = request.getParameter("displayName");
		String policyName = request.getParameter("selPolicyNames");
		String policyId = request.getParameter("policyID");
		String showRuleSummaryDetails = request.getParameter("showRuleSummaryDetails");
		String rbbname = request.getParameter("rbbname");
		String reportTitle = request.getParameter("reportTitle"); 
		String filterCrit = request.getParameter("filterCrit"); 
		String filterCritOral= request.getParameter("filterCritOral");
		String colList = request.getParameter("colList"); 

		logger.fine("details from policyReport jsp is:::"+
        "resID-->"+resID+",displayName-->"+displayName+",rbbname-->"+rbbname+
        ",reportTitle-->"+reportTitle+",filterCrit-->"+filterCrit+",colList-->"+colList);

		String mode = request.getParameter("mode");
		// policyReportID is passed for edit, save, delete and update; it is null while creating
		String policyReportId = request.getParameter("policyReportId");
		// The literal string "null" is treated like an absent parameter; a non-numeric value
		// throws NumberFormatException.
		Long policyReportID = (policyReportId != null && !"null".equals(policyReportId)) ? new Long(policyReportId) : null;

		logger.fine("details from schedule list jsp page is:::"+
		        "displayName-->"+displayName+",policyReportId-->"+policyReportId+",mode-->"+mode);	

 		// An explicit rid wins; otherwise the resource is looked up by display name, and if
 		// neither yields one rID stays null and no resource criteria is added to the SQL.
 		Long rID = (resID != null) ? new Long(resID) : getRID(displayName);

		logger.fine("Finally the rid is:::"+rID);
		
		// Only this exact title switches to the unused-objects flow: a prebuilt group instead of
		// generated SQL, TaskDetails TYPE "UnUsedReport" and a profile-specific query.
		Boolean isUnUsedDetailsReport = ("Firewall UnUsed Object Details".equals(reportTitle)) ? Boolean.TRUE : Boolean.FALSE; 

		PrintWriter writer = response.getWriter();
		try {
			Long reportId = null;
			String description = null;
			if ("add".equals(mode)) {
				logger.log(Level.FINE, " inside add mode... ");
				// addReport returns "reportId,description", or null when no day was chosen;
				// splitting on the comma works because the description format contains none, e.g.
				// "41,Every 1 Day(s)@<tab>9 Hrs 30 Min" gives 41 and the description.
				String rptDetails = addReport(scheduleForm, rID, policyId, userId, displayName, rbbname, reportTitle, filterCrit, colList, isUnUsedDetailsReport);
				if(rptDetails != null){
					String[] rptDetailsArr = rptDetails.split(",");
					reportId = new Long(rptDetailsArr[0]);
					description = rptDetailsArr[1];
				}
				logger.fine("reportid after adding the report is::::"+reportId);				
				// inserting into PolicyReportScheduleDetails table
				insertIntoPolicyReportScheduleDetails(scheduleForm, reportId, displayName, policyName, policyId, reportTitle, filterCrit, filterCritOral, 
						colList, showRuleSummaryDetails, description);
				writer.print("added");
				return null;
			}
			else if ("edit".equals(mode)) {
				logger.log(Level.FINE, " inside edit mode... ");
			    // policyReportID is the ReportConfig REPORTID that addSchedule returned and that
			    // was stored as PolicyReportScheduleDetails.REPORTID.
			    DataObject dObj = getReportDO(policyReportID);
				populateDetails(request, scheduleForm, rID, dObj);
				return mapping.findForward("schPage");
			} else if ("save".equals(mode)) {
				logger.log(Level.FINE, " inside save mode... ");
				//delete report before adding again
				deleteScheduledPolicyReport(policyReportID);
				String rptDetails = addReport(scheduleForm, rID, policyId, userId, displayName, rbbname, reportTitle, filterCrit, colList, isUnUsedDetailsReport);
				if(rptDetails != null){
				    String[] rptDetailsArr = rptDetails.split(",");
				    reportId = new Long(rptDetailsArr[0]);
				    description = rptDetailsArr[1];
				}
				insertIntoPolicyReportScheduleDetails(scheduleForm, reportId, displayName, policyName, policyId, reportTitle, filterCrit, filterCritOral, 
				        colList, showRuleSummaryDetails, description);
				writer.print("saved");
				return null;
			} else if ("delete".equals(mode)) {
				logger.log(Level.FINE, " inside delete mode... ");
				deleteScheduledPolicyReport(policyReportID);
				writer.print("deleted");
				return null;
			} else if ("update".equals(mode)) {
				logger.log(Level.FINE, " inside update mode... ");
				// An action of "disable" clears ENABLE; any other value sets it.
				String action = request.getParameter("action");
				updateScheduledPolicyReport(policyReportID, action);
				writer.print("updated");
				return null;
			} else if("schList".equals(mode)){
				logger.log(Level.FINE," inside schList mode... ");
				return mapping.findForward("schListPage");
			}
			logger.log(Level.FINE, " inside mode null... ");
			// Default branch: fills the day, hour and minute choice lists and echoes the incoming
			// report parameters as request attributes so the schedule page can send them back with
			// the add request.
			initializeForm(scheduleForm);
			request.setAttribute("resID", resID);
			request.setAttribute("displayName", displayName);
			request.setAttribute("selectedFirewallPolicyNames", policyName);
			request.setAttribute("selectedFirewallPolicyIDs", policyId);
			request.setAttribute("rbbname",rbbname);
			request.setAttribute("reportTitle",reportTitle);
			request.setAttribute("filterCrit",filterCrit);
			request.setAttribute("filterCritOral",filterCritOral);
			request.setAttribute("colList",colList);
			request.setAttribute("showRuleSummaryDetails",showRuleSummaryDetails);
			
			return mapping.findForward("success");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**method to populate scheduled details for selected scheduled report
	 * @param request
	 * @param scheduleForm
	 * @param resID
	 * @param dObj
	 * @throws Exception
	 */
	private void populateDetails(HttpServletRequest request, DynaActionForm scheduleForm, Long resID, DataObject dObj) throws Exception{
	       try{
	    	   // getFirstValue reads the first PolicyReportScheduleDetails row of the object
	    	   // fetched by REPORTID.
	    	   Long policyReportID=(Long)dObj.getFirstValue("PolicyReportScheduleDetails","REPORTID");
	    	   String reportName=(String)dObj.getFirstValue("PolicyReportScheduleDetails","REPORTNAME");
	    	   String displayName=(String)dObj.getFirstValue("PolicyReportScheduleDetails","DISPLAYNAME");
	    	   String policyName=(String)dObj.getFirstValue("PolicyReportScheduleDetails","POLICYNAME");
	           String policyId=(String)dObj.getFirstValue("PolicyReportScheduleDetails","POLICYID");
	    	   String reportTitle=(String)dObj.getFirstValue("PolicyReportScheduleDetails","RULE_CATEGORY");
	    	   String filterCrit=(String)dObj.getFirstValue("PolicyReportScheduleDetails","CRITERIA");
	           String filterCritOral=(String)dObj.getFirstValue("PolicyReportScheduleDetails","CRITERIA_ORAL");	    	   
	    	   String reportType=(String)dObj.getFirstValue("PolicyReportScheduleDetails","REPORT_TYPE");
	           String mailID=(String)dObj.getFirstValue("PolicyReportScheduleDetails","EMAIL_ID");
	    	   String colList=(String)dObj.getFirstValue("PolicyReportScheduleDetails","COL_LIST");
	   		   String scheduleDescription=(String)dObj.getFirstValue("PolicyReportScheduleDetails","SCHEDULE_DETAILS");
			   String showRuleSummaryDetails = (String)dObj.getFirstValue("PolicyReportScheduleDetails","SHOW_RULE_SUMMARY");	   		   
	    	   // The building block name is not stored in the details row, so it is recovered from
	    	   // the block whose TITLE equals the stored rule category; it is null if none
	    	   // matches.
	    	   String rbbname = getRbbName(reportTitle);
	    	   
	    	   /** setting the fields to set
	    	    * 
	    	    */
	           scheduleForm.set("reportName", reportName);
	   	       // Same choice lists as initializeForm: 4 gives "1".."31", 2 gives "0".."23", 3
	   	       // gives "0","10",...,"50".
	   	       scheduleForm.set("availableDays", getScheduleFieldValue(4));
	    	   scheduleForm.set("availableHours", getScheduleFieldValue(2));
		       scheduleForm.set("availableMinutes", getScheduleFieldValue(3));
		       
		       scheduleForm.set("reportType",reportType);
		       	       
		       scheduleForm.set("ScheduleMailId",mailID);

		       // Recovers day, hour and minute from the stored description; if it does not match
		       // the pattern, the selected fields keep whatever the form already held.
		       Matcher m = schPattern.matcher(scheduleDescription);
		       if(m.matches()){
				 String day = m.group(1);
				 String hour = m.group(3);
				 String min = m.group(4);
		           scheduleForm.set("selectedDay", day);
		           scheduleForm.set("selectedHour", hour);
		           scheduleForm.set("selectedMinute", min);
		       }   
	           
	    	   request.setAttribute("resID",resID.toString());
	    	   // Carries the ID of the stored report back to the page together with mode "edit".
	    	   request.setAttribute("policyReportId", policyReportID.toString());
	    	   request.setAttribute("displayName", displayName);
	           request.setAttribute("selectedFirewallPolicyNames", policyName);
	           request.setAttribute("selectedFirewallPolicyIDs", policyId);
	    	   request.setAttribute("reportTitle", reportTitle);
	    	   request.setAttribute("filterCrit", filterCrit);
	    	   request.setAttribute("filterCritOral", filterCritOral);
	    	   request.setAttribute("colList", colList);
	    	   request.setAttribute("rbbname", rbbname);
	    	   request.setAttribute("mode", "edit");
			   request.setAttribute("showRuleSummaryDetails",showRuleSummaryDetails);
	    	   return;
	       }
	       catch(Exception ee){
	    	   throw new Exception("Problem while populating details for the policyReport DO --> "+dObj,ee);
	       }
	}
	
	    
	    /**method to get colList from report query built
	     * 
	     * @param reportName
	     * @return
	     * @throws Exception
	     */
	 private String getColList(String reportName) throws Exception{
	     	String colList = null;
	     	try{
	    	  /* get the existing query from DB
	    	   * 
	    	   */
	    	  String rbbname=reportName+" Table";    	 
	    	  String query = null;
	    	  Criteria rbbCrit = new Criteria(new Column("ReportBuildingBlock", "RBBNAME"),rbbname,0);
	    	  DataObject dObj = DataAccess.get("ReportBuildingBlock",rbbCrit);
	    	  if(!dObj.isEmpty()){
	    		  query = (String)dObj.getFirstValue("ReportBuildingBlock", "SQLSTRING");
	    		  
	    	  /** get the colList from "select" to "from"
	    	   * 
	    	   */
			    Matcher m = colListPattern.matcher(query);
			    // Without a full match colList stays null, as it does when no block exists.
			    if(m.matches()){
			    	colList = m.group(1);
				    colList = colList.trim();
			    }
	    	  }
	    	  return colList;
	     	
	     }
	     catch(Exception ee){
	    	 throw new Exception("Problem while getting colList for the policyReport --> "+reportName,ee);
	     }	        	
	}
	
	    /**method to get dataObject from PolicyReportScheduleDetails for selected reportId(ie reportID)
	     * 
	     * @param policyReportID
	     * @return
	     * @throws Exception
	     */
	    private DataObject getReportDO(Long policyReportID) throws Exception{
	    	DataObject dObj = null;
	    	try
	    	{
	    		  Criteria policyReportCrit = new Criteria(new Column("PolicyReportScheduleDetails", "REPORTID"), policyReportID, 0);
		    	  // Returns the matching details rows; an unknown ID yields an empty object rather
		    	  // than an exception here.
		    	  dObj = DataAccess.get("PolicyReportScheduleDetails", policyReportCrit);
		    	  return dObj;
	    	}
	    	catch(Exception ee){
	    		throw new Exception("Problem while getting DO for the policyReportID --> "+policyReportID,ee);
	    	}
	     }
	    
	    
	 /**method to get rbbname fro report display name
	  * 
	  * @param reportTitle
	  * @return
	  * @throws Exception
	  */  
	private String getRbbName(String reportTitle)  throws Exception{
	             String rbbName= null;
		     	 try
		    	 {
		    		// When several blocks share the title, the first row's RBBNAME is used.
		    		Criteria rbbCrit = new Criteria(new Column("ReportBuildingBlock", "TITLE"), reportTitle, 0);
		    	    DataObject dObj = DataAccess.get("ReportBuildingBlock",rbbCrit);
		    	    if(!dObj.isEmpty()){
		    	    	rbbName =(String)dObj.getFirstValue("ReportBuildingBlock", "RBBNAME");
		    	    }
		    	    return rbbName;
		    		
		    	 }
		    	 catch(Exception ee){
		    		 throw new Exception("Problem while getting rbbname for the report tile --> "+reportTitle,ee);
		    	 }	    
	  }         

    /**method to insert all the scheduling details into PolicyReportScheduleDetails table
     * 
     * @param scheduleForm
     * @param reportId
     * @param displayName
     * @param reportTitle
     * @param filterCrit
     * @throws Exception
     */
private void insertIntoPolicyReportScheduleDetails(DynaActionForm scheduleForm, Long reportId, String displayName, String policyName, String policyId, 
		            String reportTitle, String filterCrit, String filterCritOral, String colList, String showRuleSummaryDetails, String description) throws Exception{
	String reportName = null;
	try{
		 // Report name, mail ID and report type come from the submitted form; every other column
		 // comes from request parameters or the addReport result.
		 reportName = (String)scheduleForm.get("reportName");
		 String emailID = (String)scheduleForm.get("ScheduleMailId");
	     String reportType = (String)scheduleForm.get("reportType");
		 
	     DataObject doo=DataAccess.constructDataObject();
		 Row schDetailsRow=new Row("PolicyReportScheduleDetails");
		 schDetailsRow.set("REPORTID",reportId);
		 schDetailsRow.set("REPORTNAME",reportName);
		 schDetailsRow.set("DISPLAYNAME",displayName);
		 schDetailsRow.set("POLICYNAME",policyName);
		 schDetailsRow.set("POLICYID",policyId);
		 schDetailsRow.set("RULE_CATEGORY",reportTitle);
		 schDetailsRow.set("CRITERIA",filterCrit);
		 schDetailsRow.set("CRITERIA_ORAL",filterCritOral);
		 schDetailsRow.set("EMAIL_ID",emailID);
		 schDetailsRow.set("SCHEDULE_DETAILS",description);
		 schDetailsRow.set("REPORT_TYPE",reportType);
		 schDetailsRow.set("COL_LIST",colList);
		 
			String pattern="yyyy-MM-dd HH:mm:ss";
		    SimpleDateFormat sdf=new SimpleDateFormat(pattern);
		    // CREATED_ON is stored as text in "yyyy-MM-dd HH:mm:ss" form in the server's default
		    // time zone.
		    String formated=sdf.format(new Date());
		    schDetailsRow.set("CREATED_ON",formated);
		    // "-" stands in LAST_GENERATED until the report has been generated.
		    schDetailsRow.set("LAST_GENERATED","-");
		    
		    // A new schedule always starts with STATUS and ENABLE true; update mode later toggles
		    // only ENABLE.
		    schDetailsRow.set("STATUS",Boolean.TRUE);
		    schDetailsRow.set("ENABLE",Boolean.TRUE);
			schDetailsRow.set("SHOW_RULE_SUMMARY", showRuleSummaryDetails);		    

		    doo.addRow(schDetailsRow);
		    DataAccess.add(doo);
		    return;
	}
	catch(Exception ee){
		throw new Exception("Problem while inserting scheduling details into PolicyReportScheduleDetails table for the report --> "+reportName,ee);
	}
}
	
private Long getRID(String displayName) throws Exception{
            try{
            	// A null name short-circuits to null without querying; an unmatched name also
            	// yields null, and otherwise the first matching row's RESOURCEID is returned.
            	if(displayName == null) return null;
            	Criteria tempCrt = new Criteria(new Column("Resources", "DISPLAYNAME"), displayName, 0);
                DataObject  temp = DataAccess.get("Resources", tempCrt);
                if(temp.isEmpty()) return null;
                return  (Long)temp.getFirstValue("Resources", "RESOURCEID");                
            }catch(Exception ee){
            	throw ee;
            }
}

private String addReport(DynaActionForm scheduleForm, Long rID, String policyId, Long userId, String displayName, String rbbname, 
		String reportTitle,String filterCrit, String colList, Boolean isUnUsedDetailsReport) throws Exception {
	logger.log(Level.FINE, " inside addreport method... ");
	String toReturn = null;
	try{
	/* Before dumping to the DB means check filterCrit is there in the hashTable or not
	* */
	 Long rbbgId = null;
	 String reportName = (String)scheduleForm.get("reportName");
	
	
/**for UnUsedFwHostDetails
* 
* 
*/
	if(isUnUsedDetailsReport){
		rbbgId = LaUtil.getRBBGID("UnUsed Firewall Objects");   
	}
	else{
	logger.log(Level.FINE, " Before creating query... ");	
	String sql = createQuery(rbbname, rID, policyId, filterCrit, colList);
	logger.fine("The final query is:::::"+sql);
	logger.log(Level.FINE, " Before dumping into DB... ");	

	// Must run before the lookup below, because the group is found only by the "<name>_PR" name
	// this call inserts.
	dumpQueryIntoDB(sql, reportName, colList);


	rbbgId =(Long) LaUtil.getRBBGID(reportName+"_PR");
	logger.fine("dumped into DB...rbbgID is:::"+rbbgId);
	}
	/**createReportTask for the report
	 * 
	 */
	logger.log(Level.FINE, " Before creating report task... ");	

	// Schedules against whichever group was chosen above and passes back the report ID and
	// description, or null when no day was selected.
	toReturn = createAndScheduleTheReportTask(scheduleForm, reportName, rbbgId, rID, userId,isUnUsedDetailsReport);
	logger.log(Level.FINE, "Done scheduling the task...");	
	return toReturn;
	}
	catch(Exception ee){
		throw ee;
	}
}

private String createQuery(String rbbname, Long resID ,String policyId, String filterCrit, String colList) throws Exception {
	String sql = null;
try{
	
	// The cache key is the block name and the trimmed, still-encoded filter joined with no
	// separator; on a hit the cached SQL is returned as is, with none of the steps below applied.
	if(filterCrit != null && !"".equals(filterCrit)){
		logger.log(Level.FINE, "filterCrit is not null....hence trying to get from memory...");
		String key = (rbbname + filterCrit.trim());
		sql = SQLConstructor.getPolicySearchQuery(key);
		if(sql != null){
			return sql;
		}
	}
	/*
	 * get the sql from report building block here (getting it from DO)
	 * */
    sql = getSQLFromDO(rbbname);
	logger.fine("sql for rbb("+rbbname+") from DO is::::"+sql);
	
	/**generate resource criteria
	 * 
	 */
	sql = generateResourceSpecificCriteria(sql, resID);
	logger.fine("sql after appending resource criteria..."+sql);

	/**generate policy id criteria
	 * 
	 */
	sql = ReportUtil.appendPolicyCriteria(sql,policyId);	
	logger.fine("sql after appending policy id criteria..."+sql);

	
	/**generate rule filter where clause
	 * 
	 */
	if(filterCrit != null){
	    // Decodes the placeholder tokens the page sends, e.g. "hits @@rightarrow@@ 5" becomes
	    // "hits > 5" and "@@percentage@@" becomes "%".
	    filterCrit = filterCrit.trim();
	    filterCrit = filterCrit.replaceAll("@@percentage@@","%");
	    filterCrit = filterCrit.replaceAll("@@leftarrow@@", "<");
	    filterCrit = filterCrit.replaceAll("@@rightarrow@@", ">");
	}	
	// Called even when filterCrit is null, leaving the handling of a missing filter to
	// SQLConstructor.
	sql = SQLConstructor.generateRuleFilterCriteria(sql, filterCrit);
	logger.fine("sql after appending rule filter crit..."+sql);

	/**generate selected column list
	 * 
	 */
	sql = generateSQLWithSelectedColumns(sql, colList);
	logger.fine("sql after appending selected columns..."+sql);

	
	
	return sql;
}
catch(Exception ee){
	throw new Exception("Problem while creating the query",ee);
}
}


/**method to get query from DO
 * 
 * @param rbbname
 * @return
 * @throws Exception
 */
private String getSQLFromDO(String rbbname) throws Exception{
	String queryFromDB = null;
try{
	// Exact match on RBBNAME; the first row's SQLSTRING is used, and null is returned when no
	// block exists.
	Criteria sqlCrit = new Criteria(new Column("ReportBuildingBlock", "RBBNAME"),rbbname,0);
	DataObject dObj = DataAccess.get("ReportBuildingBlock",sqlCrit);
	if(!dObj.isEmpty()){
		queryFromDB = (String)dObj.getFirstValue("ReportBuildingBlock", "SQLSTRING");
	}	
	return queryFromDB;
}
catch(Exception ee){
	throw new Exception ("Problem while getting SQL from DB for rbb:: "+rbbname,ee);
}
}

/**generates Resource Specific Criteria for the selected resource and returns the updatedSQL
 * @param sql
 * @param rID
 * @return
 * @throws Exception
 */
private String generateResourceSpecificCriteria(String sql,Long rID) throws Exception{	
	try{
	    boolean openBraceAppended = false;
		// A null resource leaves the query unchanged.
		if(rID == null) return sql;
		String resID = rID.toString();
		
		// sb keeps the original text; positions are searched in the lower-cased copy and used to
		// insert into the original.
		StringBuffer sb =new StringBuffer(sql);
		int mark=-1;
		sql=sql.toLowerCase();
		int grp=sql.indexOf(" group by");
		int ord=sql.indexOf(" order by");
		
		int as=sql.indexOf(")as");

		int where = sql.indexOf("where");
		// mark ends up at the earlier of " group by" and " order by", or -1 when neither is
		// present; e.g. "... where a=1 group by b order by c" puts mark at " group by".
		if((grp<=0)&&(ord<=0)){
			mark=grp;
		}
		else{
			mark=(grp>ord)?((ord==-1)?grp:ord):((grp==-1) ? ord : grp);
		}
		// DBType comes from a system property that defaults to "mysql".
		boolean isMssql = "mssql".equals(System.getProperty("DBType","mysql"));
		// On MSSQL, a ")as" closing a derived table moves the insertion before it unless group or
		// order by comes earlier, and a where that appears only after it is treated as absent, so
		// the criteria goes inside the derived table with its own where.
		if((isMssql)&&(as>0)){
			mark = (as > mark)?((mark==-1)?as:mark):as;
			where = (where > as)? -1:where;
		}
		StringBuffer criteria=new StringBuffer();
		// openBraceAppended starts false, so the text is " where  ( " when no where was found and
		// " and  ( " otherwise.
		if((where < 0)){
		    if (!openBraceAppended) {
		        criteria.append(" where  ( ");
		        openBraceAppended = true;
		    }
		} else if (!openBraceAppended) {
            criteria.append(" and ");
            criteria.append(" ( ");
            openBraceAppended = true;
        }
        else {
            criteria.append(" and ");
        }
		// E.g. "select * from Resources where a=1 group by b" with rID 5 becomes "select * from
		// Resources where a=1 and  (  Resources.RESOURCEID = 5  )  group by b".
		criteria.append(" Resources.RESOURCEID = "+resID + " ");
		criteria.append(" ) ");
		// With no clause to insert before, the criteria is appended at the end.
		if(mark ==-1) mark=sb.length();
		sb.insert(mark,criteria.toString());
		sql=sb.toString();
		return sql;			
	}
	catch(Exception ee){
		throw new Exception("Problem while appending ResourceCrit:::",ee);
	}
}


/**generates the query restricted to the selected column list and returns the updatedSQL
 * @param sql
 * @param colList
 * @return
 * @throws Exception
 */
private String generateSQLWithSelectedColumns(String sql,String colList) throws Exception{	
	try{	
	      // SQLConstructor takes the column list through a map under the key "colList".
	      Map tempMap = new HashMap();
      tempMap.put("colList",colList);
      
	  sql =SQLConstructor.generateSQLWithSelectedColumns(sql, tempMap);
	  tempMap.clear();
	  return sql;	
	}
	catch(Exception ee){
		throw new Exception("Problem while appending selected column list:::",ee);
	}
}

private void dumpQueryIntoDB(String sql,String reportName, String colList) throws Exception {
	Long newRbbgID = null;
try{

	// Group and block go into one data object so they are added together; the block is tied to the
	// group by copying the group row's RBBGID.
	DataObject dao = DataAccess.constructDataObject();
	Row group = new Row("ReportBuildingBlockGroup");
	// These derived names are what addReport, getColList and deleteScheduledPolicyReport use to
	// find the rows again.
	group.set("RBBGNAME", reportName+"_PR");
	group.set("REPORTTYPE", "COMMON");
	group.set("TITLE", reportName);
	group.set("DESCRIPTION",reportName);
	dao.addRow(group);
	logger.log(Level.FINE, "Added RBBG row into DO...");	

	String rbbName = reportName+" Table";
	Row report = new Row("ReportBuildingBlock");
	report.set("RBBNAME",rbbName);
	report.set("SQLSTRING",sql);
	report.set("DISPLAYTYPE","TABLE");
	report.set("TITLE",rbbName);
	report.set("SQLTYPE",new Integer(1));
	report.set("DESCRIPTION",rbbName);		
	report.set("RBBGID",group.get("RBBGID"));
	dao.addRow(report);
	logger.log(Level.FINE, "Added RBB row into DO...");	
	// Persisting the new rows is delegated to FirewallCustomReportAction.addConfigurationObject.
	FirewallCustomReportAction.addConfigurationObject(dao);
    return;
	
}
catch(Exception ee){
	throw new Exception("Problem while dumping query into DB (ReportBuildingBlockGroup and ReportBuildingBlock) :::",ee);
}
}
	
private String createAndScheduleTheReportTask(DynaActionForm scheduleForm, String reportName, Long rbbgId, Long rID,
															Long userId,Boolean isUnUsedDetailsReport) throws Exception {

	logger.log(Level.FINE, "inside createAndScheduleTheReportTask method....");		
	Long reportID = null;
	String toReturn = null;
	String description = null;
    try {
    	 String reportType = (String) scheduleForm.get("reportType");
    	 String mailId = (String) scheduleForm.get("ScheduleMailId");		
		 int day = 0;
			// Hour and minute are parsed before the day check, so they must be numeric even when
			// no day is chosen; otherwise the NumberFormatException is wrapped below.
			int hour = Integer.parseInt((String)scheduleForm.get("selectedHour"));
			int min = Integer.parseInt((String)scheduleForm.get("selectedMinute"));
		 String dayString = (String) scheduleForm.get("selectedDay");
		 
		 // "-" means no schedule: the method returns null before creating any ReportConfig or
		 // task-engine rows.
		 if("-".equals(dayString))
		    return null;
		 day = Integer.parseInt(dayString);    	 	    	
		
		 Calendar cal=Calendar.getInstance();
		 int currentHour = cal.get(Calendar.HOUR_OF_DAY);
		 int currentMin = cal.get(Calendar.MINUTE);
		 long cTime = System.currentTimeMillis();
		 int minutesTillMidNight = -1;

		 // Counts from the start of the current minute, e.g. 14:20 gives 9*60+40 = 580 and 23:45
		 // gives 15.
		 if(currentHour == 23){
			 minutesTillMidNight = 60 - currentMin;
		 }
		 else minutesTillMidNight = (23-currentHour)*60 + (60-currentMin);

		 /**scheduling it for sometime later
		  * 
		  */
		int repeatFrequency =  (day ==1)? 24*60:(day*24*60); 
		long startTime = -1;
		 if(day == 1){	 
			 // Daily run whose time has already passed today starts tomorrow; e.g. at 14:20 for
			 // 09:30, 580 + 570 = 1150 minutes ahead, plus the seconds already elapsed in the
			 // current minute because cTime includes them.
			 if(currentHour>hour || (currentHour==hour && currentMin>min)){
				 startTime = cTime + ((minutesTillMidNight*60 + hour*60*60 + min*60) * 1000);
			 }
			 else{
				 Calendar.getInstance();
				 int y= cal.get(Calendar.YEAR);
				 int m= cal.get(Calendar.MONTH);
				 int d= cal.get(Calendar.DATE);
				 // Calendar.set leaves seconds and milliseconds unchanged, so today's start keeps
				 // the current seconds value.
				 cal.set(y, m, d, hour, min);
				 startTime = cal.getTimeInMillis();
			 }
		 }
		 else{
			// Multi-day runs first fire (day-1) days after the coming midnight; e.g. day 3 at
			// 09:30 from 14:20 is 580 + 2880 + 570 = 4030 minutes ahead, i.e. 09:30 three days
			// from today. The 1000L keeps the product in long arithmetic.
			startTime = cTime + ((minutesTillMidNight*60 + ((day-1)*24*60 + hour*60 + min)*60) * 1000L);			 
		 }

		 
		 // Read back by schPattern in populateDetails and split on the comma in execute, so it
		 // must keep this shape and contain no comma.
		 description = "Every "+day+" Day(s)@\t"+hour+" Hrs "+min+" Min";
			 
		 DataObject doo = DataAccess.constructDataObject();
		 Row reportConfig = new Row("ReportConfig");
		 reportConfig.set("USERID", userId);
		 reportConfig.set("PROFILENAME", reportName);
		 reportConfig.set("REPORTTYPE", "SYSTEM");
		 reportConfig.set("LANGUAGE", "ENGLISH");
		 reportConfig.set("DATEFORMAT",	"mm.dd.yy");
		 reportConfig.set("THEME", "abc");
		 reportConfig.set("LOGO", "def");
		 reportConfig.set("REPORTFORMAT", reportType);
		 reportConfig.set("SAVEREPORTAS",reportName);
			String pattern="yyyy-MM-dd HH:mm:ss";
		    SimpleDateFormat sdf=new SimpleDateFormat(pattern);
		    String formated=sdf.format(new Date());

		 reportConfig.set("CREATED_ON",formated);
		 

		 reportConfig.set("MAILID",mailId);
		 reportConfig.set("SUBJECT",reportName);
		 doo.addRow(reportConfig);
		 
		 // The first add persists ReportConfig on its own; the linked rows below read its REPORTID
		 // from the reportConfig row.
		 doo = DataAccess.add(doo);
		 
		 doo.getFirstValue("ReportConfig", "REPORTID");
		 // The ReportConfig row is removed from the returned object before the linked rows are
		 // added and the object is added again.
		 doo.deleteRow(reportConfig);

		 // Links the report to its building-block group, either the prebuilt unused-objects group
		 // or the "<name>_PR" group.
		 Row row = new Row("ReportConfigToRBBGMapping");
		 row.set("REPORTID",reportConfig.get("REPORTID"));
		 row.set("RBBGID",rbbgId);
		 doo.addRow(row);

		 // The default filter limits the report to Resources.RESOURCEID = rID; it is tied to its
		 // expression through FilterToLAExpression, included via ReportConfigToFilters and marked
		 // default via ReportConfigToDF.
		 String defaultFilterName = reportName+"_Default_Filter";
		 Row filter = new Row("Filters");
		 filter.set("FILTERNAME", defaultFilterName);
		 doo.addRow(filter);

		 Row exp = new Row("LAExpression");
		 exp.set("TABLE_NAME","Resources");
		 exp.set("COLUMN_NAME","RESOURCEID");
		 exp.set("COMPARATOR","=");
		 exp.set("VALUE",rID);
		 doo.addRow(exp);
		
		 Row f2LaExp = new Row("FilterToLAExpression");
		 f2LaExp.set("EXP_ID",exp.get("EXP_ID"));
		 f2LaExp.set("FILTERNAME",defaultFilterName);
		 doo.addRow(f2LaExp);

		 Row rcToFilter = new Row("ReportConfigToFilters");
		 rcToFilter.set("FILTERNAME",defaultFilterName);
		 rcToFilter.set("REPORTID",reportConfig.get("REPORTID"));
		 rcToFilter.set("TYPE","Include");
		 doo.addRow(rcToFilter);
		
		 Row rcToDefaultFilter = new Row("ReportConfigToDF");
		 rcToDefaultFilter.set("FILTERNAME",defaultFilterName);
		 rcToDefaultFilter.set("REPORTID",reportConfig.get("REPORTID"));
		 doo.addRow(rcToDefaultFilter);	

		 doo = DataAccess.add(doo);
		 logger.fine("the DO after added is:::"+doo);
		 if(isUnUsedDetailsReport){
		  // Runs only after the rows above are added, since it works from the new REPORTID.
		  FwUtil.generateProfileSpecificQuery((Long)reportConfig.get("REPORTID"));
		 }

		 String scheduleName = reportName+"_schedule";
		 String taskName = reportName+"_schtask";
			logger.fine("the reportid is::::"+reportConfig.get("REPORTID"));		 
		 // addSchedule returns the REPORTID it is given, so reportID equals the ReportConfig ID.
		 reportID = addSchedule(scheduleName, new java.sql.Timestamp(startTime),new Long(repeatFrequency), (Long)reportConfig.get("REPORTID"), taskName,description,isUnUsedDetailsReport);	

    }
catch (Exception e) {
    	throw new Exception("Problem while creating the task to the report...",e);
}    
    // Gives "reportId,description", or null when scheduling was skipped.
    toReturn = (reportID != null) ? (reportID +","+description) : toReturn;
    return toReturn;
}

private Long addSchedule(String scheduleName, Timestamp startDate, Long repeatTimeFrequency,
        Long reportId, String taskName, String description, Boolean isUnUsedDetailsReport) throws Exception {
    try {
        // Schedule, Periodic, TaskDetails and TaskToScheduleMap rows are built in one object and
        // handed to the task engine to create the schedule.
        DataObject doo = DataAccess.constructDataObject();
        Row schRow=new Row("Schedule");
        schRow.set("SCHEDULE_NAME", scheduleName);
        doo.addRow(schRow);

        Row pRow=new Row("Periodic");
        pRow.set("SCHEDULE_ID",schRow.get("SCHEDULE_ID"));
        pRow.set("START_DATE", startDate);
        pRow.set("TIME_PERIOD", repeatTimeFrequency);
        pRow.set("UNIT_OF_TIME", "minutes");
        doo.addRow(pRow);


        Row tdRow=new Row("TaskDetails");
        tdRow.set("TASKNAME", taskName);
        tdRow.set("REPORTID",reportId);
        tdRow.set("NON_WORK_HOUR", "false");
        tdRow.set("TYPE","PolicyReport");
        // The generic TYPE set just above is overwritten for the unused-objects report.
        if(isUnUsedDetailsReport){
      	  tdRow.set("TYPE","UnUsedReport");
        }
        tdRow.set("DETAILS",description);
        doo.addRow(tdRow);
        
        Row mapRow = new Row("TaskToScheduleMap");
        mapRow.set("TASKNAME",taskName);
        mapRow.set("SCHEDULENAME",scheduleName);
        doo.addRow(mapRow);

        
        logger.log(Level.FINE ,"PolicyReportScheduleAction.addSchedule() DataObject is :::::::::::::: "+doo);
        //Getting task engine APIs
        long scheduleID = getScheduler().createSchedule(doo);
		logger.log(Level.FINER ," scheduleID<->{0}",new Long(scheduleID));
		Row taskInput = new Row("Task_Input");
		taskInput.set(2, new Long(scheduleID));
		
        // ReportTaskInput hands the REPORTID to the task instance.
        Row reportTaskInput = new Row("ReportTaskInput");
        reportTaskInput.set("INSTANCE_ID",taskInput.get("INSTANCE_ID"));
        reportTaskInput.set("REPORTID",reportId);
        DataObject tIDO = new WritableDataObject();
		tIDO.addRow(taskInput);
		tIDO.addRow(reportTaskInput);

        String taskName1 = "ReportWorkFlow";

		// getTaskID returns null if no task named "ReportWorkFlow" exists.
		Long taskID = getTaskID(taskName1);
		Row scheduledTaskRow = new Row("Scheduled_Task");
		scheduledTaskRow.set(1,Long.valueOf(scheduleID));//Scheduled_Task_ID
		scheduledTaskRow.set(2,taskID);//Task_ID
		// Timeout comes from the "ReportTimeOut" system property, defaulting to 1500; a
		// non-numeric value throws and is wrapped below.
		scheduledTaskRow.set(7, new Integer(Integer.parseInt(System.getProperty("ReportTimeOut","1500"))));
		doo.addRow(scheduledTaskRow);
		
		// Persists the Scheduled_Task row added to the same object; scheduleTask is called only
		// after this.
		DataAccess.update(doo);

		getScheduler().scheduleTask(scheduleName, taskName1, tIDO, 1, 5);
        return reportId;
    }
    catch(Exception ee) {
    	throw new Exception("Problem while Scheduling the report task..",ee);
    }
}

private void initializeForm(DynaActionForm scheduleForm) {
	// Defaults for a new schedule: 31 day choices, 24 hour choices, 6 minute choices and PDF
	// output.
	scheduleForm.set("availableDays", getScheduleFieldValue(4));
	scheduleForm.set("availableHours", getScheduleFieldValue(2));
	scheduleForm.set("availableMinutes", getScheduleFieldValue(3));
	scheduleForm.set("reportType","pdf");
}
/**
 * @param type
 *            1 or 4 for days, 2 for hours, any other value for minutes
 * @return
 */

private List getScheduleFieldValue(int type) {
	// Day types give "1".."31", type 2 gives "0".."23", and every other type gives the six values
	// "0","10",...,"50" through the early return.
	List toReturn = new ArrayList();
	int startIndex = -1;
	int endIndex = -1;
	if(type == 1){
		startIndex = 1;
		endIndex = 32;
	}
	else if(type == 4){
		startIndex = 1;
		endIndex = 32;
	}
	else if(type == 2){
		startIndex = 0;
		endIndex = 24;
	}
	else{
		for (int i = 0; i < 6; i++) {
			toReturn.add("" + (i * 10));
		}
		return toReturn;
	}
	for (int i = startIndex; i < endIndex; i++) {
		toReturn.add("" + i);
	}
	return toReturn;
}

private void deleteScheduledPolicyReport(Long reportID) throws Exception {
	try {
//		get the reportName from the scheduleDetails table and delete from below
		Criteria tempCrt = new Criteria(new Column("PolicyReportScheduleDetails", "REPORTID"), reportID, 0);
        DataObject  temp = DataAccess.get("PolicyReportScheduleDetails", tempCrt);
        String reportName = (String)temp.getFirstValue("PolicyReportScheduleDetails", "REPORTNAME");
        String rbbname=reportName+" Table";
 	   	String rbbgname=reportName+"_PR";

		// Deletes the "<name>_PR" group, the "<name> Table" block and the ReportConfig with this
		// ID, in that order.
		Criteria crt = new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), rbbgname, 0);
		DataAccess.delete(crt);
		
		crt = new Criteria(new Column("ReportBuildingBlock", "RBBNAME"), rbbname, 0);
		DataAccess.delete(crt);
		
		crt =  new Criteria(new Column("ReportConfig", "REPORTID"), reportID, 0);
		DataAccess.delete(crt);
		
		
	} catch (Exception e) {
		throw new Exception("Problem while deleting Policy Scheduled Report with reportID.."+reportID,e);	
	}
}


/**method to update policy scheduled report 
 * 
 * @param policyReportID
 * @param action
 * @throws Exception
 */
private void updateScheduledPolicyReport(Long policyReportID,String action) throws Exception{
	try{
		// Only the ENABLE column changes, for every details row with this REPORTID.
		Boolean valToUpdate = (action.equals("disable"))?Boolean.FALSE:Boolean.TRUE;
	    UpdateQueryImpl uq=new UpdateQueryImpl("PolicyReportScheduleDetails"); 
        Criteria crit=new Criteria(new Column("PolicyReportScheduleDetails", "REPORTID"),policyReportID,0);
        uq.setCriteria(crit);
        uq.setUpdateColumn("ENABLE",valToUpdate);
        DataAccess.update(uq);	
    	return;
		
	}
	catch(Exception e)	{
			throw new Exception("Problem while updating Policy Scheduled Report with reportID.."+policyReportID,e);	
	}
}



/**
 * Shared by all instances; looked up from BeanUtil on first use and then reused.
 */
static Scheduler scheduler = null;

public static Scheduler getScheduler() throws Exception {
	if (scheduler == null) {
		scheduler = (Scheduler) BeanUtil.lookup("Scheduler");
	}

	return scheduler;
}

public Long getTaskID(String taskName) throws Exception {

	// The first returned row's column 1 is read as the task ID; null is returned when no row
	// matches.
	DataObject taskDO = DataAccess.get("TaskEngine_Task", new Criteria(new Column("TaskEngine_Task", "TASK_NAME"), taskName, 2));
	Long taskID = null;
    Row taskEngTaskRow = taskDO.getRow("TaskEngine_Task", (Row) null);
	if (taskEngTaskRow != null) {
		taskID = (Long) taskEngTaskRow.get(1);
	}
	return taskID;
}  

}
