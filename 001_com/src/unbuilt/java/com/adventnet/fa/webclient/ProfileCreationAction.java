/*
 * Drives a multi-step wizard that creates and edits firewall report profiles, dispatching on the
 * request parameter "next". With mode "edit", a saved report is loaded by reportId through one
 * joined query covering its report groups, filters, expressions and task details, and editProfile
 * changes that DataObject in place and writes it back. Without edit mode, the profile name on the
 * form selects the create flow: an existing name is edited, and a new one is added through
 * FwUtil.addProfile. Schedules are set up by filling an AddScheduleForm from request parameters
 * and running AddScheduleActionFa. Most database errors are printed, and the flow then continues
 * or forwards to ProfilesList.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.LaUtil;
import com.adventnet.la.webclient.AddScheduleForm;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProfileCreationAction extends Action {

	private static final Logger LOGGER = Logger.getLogger(ProfileCreationAction.class.getName()); 

	public ActionForward perform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String profName = null;
		String tasName = null;
		String prName = null;
		DataObject doo = null;
		ProfileCreationForm theForm = (ProfileCreationForm) form;
		String mode = request.getParameter("mode");
		if ("edit".equals(mode)) {
			request.setAttribute("mode", "edit");
			String next = request.getParameter("next");
			String reportId = request.getParameter("reportId");
			request.getParameter("profileName");
			prName = request.getParameter("profileName");
			// reportId must be a decimal string; otherwise the Long constructor throws
			// NumberFormatException.
			doo = getDataObject(new Long(reportId));
			// getDataObject returns null on any failure, so the user is sent back to the profile
			// list.
			if(doo == null){
				return mapping.findForward("ProfilesList");
			}
			// A missing "next" is the first request of an edit: the form is reset and the saved
			// values are loaded for display.
			if(next == null){
				theForm.reset();
				try {
					Row reportRow = doo.getFirstRow("ReportConfig");
					request.setAttribute("ProfileName", (String)reportRow.get ("PROFILENAME"));
					request.setAttribute("ReportFormat", (String)reportRow.get ("REPORTFORMAT"));
					request.setAttribute("SaveReportAs", (String)reportRow.get ("SAVEREPORTAS"));
					request.setAttribute("MailId",reportRow.get ("MAILID"));
					request.setAttribute("selectedReports", getSelectedReports(doo));
					String rbbgName = (String)doo.getFirstValue("ReportBuildingBlockGroup", "RBBGNAME");
					request.setAttribute("ReportName",rbbgName);
					List tableNames = doo.getTableNames();
					// The presence of a TaskDetails table in the loaded object is what marks the
					// profile as scheduled.
					if(tableNames.contains("TaskDetails")){
						Row taskRow = doo.getFirstRow("TaskDetails");
						String type = (String)taskRow.get("TYPE");
						request.setAttribute("taskType", type);
						request.setAttribute("ShouldSchedule","yes");

					}
			   }catch(Exception exp){
				  exp.printStackTrace();
			   }
			   // Filter names are joined with commas into two lists. TYPE "Include" goes to the
			   // include list and any other TYPE goes to the exclude list, so rows (A,Include),
			   // (B,Exclude), (C,Include) give "A,C" and "B".
			   try{
			   		Iterator rp2Filters = doo.getRows("ReportConfigToFilters");
			   		StringBuffer inBuffer = new StringBuffer();
			   		StringBuffer outBuffer = new StringBuffer();
			   		boolean hasInFilters = false;
			   		boolean hasOutFilters = false;
			   		while(rp2Filters.hasNext()){
			   			Row row = (Row)rp2Filters.next();
			   			String filterName = (String)row.get("FILTERNAME");
			   			String type = (String)row.get("TYPE");
			   			if("Include".equals(type)){
			   				inBuffer.append(filterName);
			   				inBuffer.append(",");
			   				hasInFilters = true;
			   			}else{
			   				outBuffer.append(filterName);
			   				outBuffer.append(",");
			   				hasOutFilters = true;
			   			}
			   		}
			   		// The trailing comma is removed only if at least one name was appended, so an
			   		// empty list stays "".
			   		if(hasInFilters){
			   			inBuffer.deleteCharAt(inBuffer.length() -1);
			   		}
			   		if(hasOutFilters){
			   			outBuffer.deleteCharAt(outBuffer.length() -1);
			   		}
			   		theForm.setSelectedInFilters(inBuffer.toString());
			   		theForm.setSelectedOutFilters(outBuffer.toString());
					Iterator itr = doo.getRows("LAExpression");
					List fws = new ArrayList();
					while(itr.hasNext()){
						Row laExp = (Row)itr.next();
						String tableName = (String)laExp.get("TABLE_NAME");
						// Only expressions on the Resources table are offered as selected
						// firewalls.
						if("Resources".equals(tableName)){
							fws.add((String)laExp.get("VALUE"));
						}
					}
					if(fws.size() >0){
						request.setAttribute("Firewalls",fws);
					}

			   }catch(DataAccessException exp){
			   		exp.printStackTrace();
			   }
				// Inside this block "next" is still null, so the first edit request always ends at
				// Profile_Start.
				if(next == null){
					return mapping.findForward("Profile_Start");
				}
			}
			if ("Add_Profile".equals(next)) {
				// The edits are saved first; a null id means editProfile hit a
				// DataAccessException.
				Long editedId = editProfile(theForm, request, doo);
				if(editedId == null){
					return mapping.findForward("ProfilesList");
				}
				String repid = editedId.toString();
				// In edit mode the schedule is rebuilt only when the task type changed; the create
				// flow runs it on every save.
				if(theForm.isTaskTypeChanged()){
					AddScheduleForm a = new AddScheduleForm();
					// Task name is the profile name followed by "schedule", so "Daily" becomes
					// "Dailyschedule".
					a.setTaskName(new StringBuffer().append(prName).append("schedule").toString());
					a.setTaskType(request.getParameter("taskType"));
					a.setProfileName(prName);
					a.setProfileNameList(prName);
					a.setStartTime1(request.getParameter("startTime1"));
					a.setStartTime2(request.getParameter("startTime2"));
					a.setStartTime3(request.getParameter("startTime3"));
					a.setStartTime4(request.getParameter("startTime4"));
					a.setStartDate1(request.getParameter("startDate1"));
					a.setStartDate2(request.getParameter("startDate2"));
					a.setTime5(request.getParameter("time5"));
					a.setDate5(request.getParameter("date5"));
					a.setHourInterval(request.getParameter("hourInterval"));
					a.setDayInterval(request.getParameter("dayInterval"));
					a.setDayOfWeek(request.getParameter("dayOfWeek"));
					a.setDayOfMonth(request.getParameter("dayOfMonth"));
					a.setDays(request.getParameterValues("days"));
					a.setMonths(request.getParameterValues("months"));
					a.setHiddenField("false");
					a.setRadioButton(request.getParameter("radioButton"));
					AddScheduleActionFa as = new AddScheduleActionFa();
					// A taskType of "Select" skips scheduling; any other value, including a
					// missing parameter, runs the schedule action.
					if (!"Select".equals(request.getParameter("taskType"))) {
						try {
							// The saved report id reaches the schedule action through the request
							// attribute reportID.
							request.setAttribute("reportID", repid);
							as.execute(mapping, a, request, response);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				return mapping.findForward("ProfilesList");
			}
			if("AddSchedule".equals(next)){
				try{
					// Id and name come from the loaded report, not from the form, so unsaved edits
					// to the name are not shown.
					Long rptId = (Long)doo.getFirstValue("ReportConfig","REPORTID");
					String pName = (String)doo.getFirstValue("ReportConfig","PROFILENAME");
					request.setAttribute("profileID",rptId);
					request.setAttribute("profileName",pName);
				}catch(DataAccessException dExp){
					dExp.printStackTrace();
					return mapping.findForward("ProfilesList");
				}

				return mapping.findForward(next);
			}
			if("ExecuteNow".equals(next)){
				try{
					// ExecuteNow saves the edits before marking the result; rptId is null if the
					// save failed, and any exception is only printed.
					Long rptId = this.editProfile(theForm, request, doo);
					request.setAttribute("reportId", rptId);
					request.setAttribute("profileName", theForm.getProfilename());
					request.setAttribute("resultOfExecuteNow","true");
					prepareRequest(request, theForm);
				}catch(Exception ee){
					ee.printStackTrace();
				}
				return mapping.findForward(next);
			}
			if("DeleteReport".equals(next)){
				deleteReport(theForm);
				prepareRequest(request,theForm);
				return mapping.findForward(next);
			}
			if("AddReport".equals(next)){
				prepareRequest(request, theForm);
				return mapping.findForward(next);
			}
			if("DeleteFilter".equals(next)){
				deleteFilter(theForm);
				prepareRequestForFilter(request, theForm);
				return mapping.findForward(next);
			}
			if("AddFilter".equals(next)){
				prepareRequestForFilter(request, theForm);
				return mapping.findForward(next);
			}
			// These attributes are copied straight from the request, and the flow then falls
			// through to the common forward below.
			if("Profile_Report_Options".equals(next)){
				request.setAttribute("SaveReportAs", request.getParameter("SaveReportAs"));
				request.setAttribute("MailId", request.getParameter("MailId"));
				request.setAttribute("ReportFormat", request.getParameter("ReportFormat"));
			    request.setAttribute("selectedReports",request.getParameter("selectedReports"));
			    request.setAttribute("reportId",request.getParameter("reportId"));
				request.setAttribute("taskType",request.getParameter("taskType"));
			}else if("Profile_Filters".equals(next)){
				prepareRequestForFilter(request, theForm);
			}
			// Any other "next" value is used directly as the forward name.
			return mapping.findForward(next);
		}
		// Outside edit mode, a non-null profile name drives the create flow; otherwise the form is
		// reset and Profile_Start is shown.
		String profileName = theForm.getProfilename();
		if (profileName != null) {
			String next = request.getParameter("next");
			profName = theForm.getProfilename();
			tasName = new StringBuffer().append(profileName).append("schedule").toString();
			// A missing "next" becomes Profile_Start, which matches no branch below and reaches
			// the final forward.
			if (next == null) {
				theForm.reset();
				next = "Profile_Start";
			}
			if ("Add_Profile".equals(next)) {
				AddScheduleForm a = new AddScheduleForm();
				a.setTaskName(tasName);
				a.setTaskType(request.getParameter("taskType"));
				a.setProfileName(profName);
				a.setProfileNameList(profName);
				a.setStartTime1(request.getParameter("startTime1"));
				a.setStartTime2(request.getParameter("startTime2"));
				a.setStartTime3(request.getParameter("startTime3"));
				a.setStartTime4(request.getParameter("startTime4"));
				a.setStartDate1(request.getParameter("startDate1"));
				a.setStartDate2(request.getParameter("startDate2"));
				a.setTime5(request.getParameter("time5"));
				a.setDate5(request.getParameter("date5"));
				a.setHourInterval(request.getParameter("hourInterval"));
				a.setDayInterval(request.getParameter("dayInterval"));
				a.setDayOfWeek(request.getParameter("dayOfWeek"));
				a.setDayOfMonth(request.getParameter("dayOfMonth"));
				a.setDays(request.getParameterValues("days"));
				a.setMonths(request.getParameterValues("months"));
				a.setHiddenField("true");
				a.setRadioButton(request.getParameter("radioButton"));
				AddScheduleActionFa as = new AddScheduleActionFa();
				// A name that already exists is edited instead of being added a second time;
				// checkExistingReport returns null both for no match and for a failed lookup.
				Long id = checkExistingReport(theForm);
				if(id == null){
					id = addProfile(theForm, request, false);
				}else{
					DataObject result = getDataObject(id);
					// If the reload fails, id stays null and the flow returns to ProfilesList.
					id = (result == null) ? null : this.editProfile(theForm, request, result);
				}
				if(id == null){
					return mapping.findForward("ProfilesList");
				}
				// The name and schedule choice are read before theForm.reset() is called, so the
				// values used below come from this submission.
				String pName = theForm.getProfilename();
				String shouldSch = theForm.getShouldSchedule();
				theForm.reset();
				String rid = id.toString();
				if (!"Select".equals(request.getParameter("taskType"))) {
					try {
						request.setAttribute("reportID", rid);
						as.execute(mapping, a, request, response);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// "yes" sends the user to add a schedule for the saved profile, passing its id and
				// name.
				if("yes".equals(shouldSch)){
					request.setAttribute("profileID",id);
					request.setAttribute("profileName",pName);
					return mapping.findForward("AddSchedule");
				}
				return mapping.findForward("ProfilesList");
			}
			if ("ExecuteNow".equals(next)) {
				// A new profile is added as a system report (true). An existing one only has its
				// report list rewritten, and only when the selection changed; its other fields are
				// not saved here.
				Long id = checkExistingReport(theForm);
				if(id == null){
					id = this.addProfile(theForm, request,true);
				}else{
					if(theForm.isReportSelectionChanged()){
						cleanReports(theForm, id);
					}
				}
				request.setAttribute("reportId", id);
				request.setAttribute("resultOfExecuteNow","true");
				request.setAttribute("profileName", theForm.getProfilename());
				prepareRequest(request, theForm);
				return mapping.findForward(next);
			}
			if("DeleteReport".equals(next)){
				deleteReport(theForm);
				prepareRequest(request,theForm);
				return mapping.findForward(next);
			}
			if("DeleteFilter".equals(next)){
				deleteFilter(theForm);
				prepareRequestForFilter(request, theForm);
				return mapping.findForward(next);
			}
			if("AddFilter".equals(next)){
				prepareRequestForFilter(request, theForm);
				return mapping.findForward(next);
			}
			if("AddReport".equals(next)){
				prepareRequest(request, theForm);
				return mapping.findForward(next);
			}
			if("CancelDeleteProfile".equals(next)){
				// The form's reportId must be numeric; the ReportConfig row with that id is
				// deleted.
				this.deleteProfile(new Long(theForm.getReportId()));
				theForm.reset();
				return mapping.findForward(next);
			}
			if("Profile_Report_Options".equals(next)){
				// The defaults are the session user's mail id and the profile name as the save-as
				// value.
				this.assignDefaultValues(request, theForm);
				return mapping.findForward(next);
			}else if("Profile_Filters".equals(next)){
				prepareRequestForFilter(request, theForm);
				return mapping.findForward(next);
			}
			return mapping.findForward(next);
		}
		theForm.reset();
		return mapping.findForward("Profile_Start");
	}
	/**
	 * This method is used to assign the default values to the corresponding fields.
	 */
	private void assignDefaultValues(HttpServletRequest request, ProfileCreationForm theForm ){
		HttpSession session = request.getSession();
		Object userid =session.getAttribute("USER_ID");
		request.setAttribute("MailId",LaUtil.getInstance().getUserMailId(userid));
		request.setAttribute("SaveReportAs",theForm.getProfilename());
	}
	/**
	 * Joins the RBBGID values of the mapping rows with commas, so ids 3 and 7 give "3,7". It
	 * returns "" when the table is absent; on any exception it prints it and returns the text
	 * built so far.
	 */
	private String getSelectedReports(DataObject doo){
		StringBuffer buffer = new StringBuffer();
		try{
			if(doo.containsTable("ReportConfigToRBBGMapping")){
				Iterator iter = doo.getRows("ReportConfigToRBBGMapping");
				while(iter.hasNext()){
					Row row =(Row)iter.next();
					buffer.append(row.get("RBBGID").toString());
					buffer.append(",");
				}
				buffer.deleteCharAt(buffer.length() -1);
			}
		}catch(Exception ee){
			ee.printStackTrace();
		}
		return buffer.toString();
	}
	/**
	 * Loads one report with its report-group mappings and groups, its filters, their expressions
	 * and its task details in a single query filtered on REPORTID. It returns null on any
	 * exception.
	 */
	private DataObject getDataObject(Long reportId){
		try{
			Table table = new Table("ReportConfig");
			SelectQueryImpl sql = new SelectQueryImpl(table);
			Column col1 = new Column("ReportConfig","*");
			Column col2 = new Column("ReportConfigToFilters","*");
			Column col3 = new Column("ReportBuildingBlockGroup","*");
			Column col4 = new Column("Filters","*");
			Column col5 = new Column("LAExpression","*");
			Column col6 = new Column("FilterToLAExpression","*");
			Column col7 = new Column("ReportConfigToRBBGMapping","*");
			Column col8 = new Column("TaskDetails","*");
			String[] na = {"REPORTID"};
			Join j = new Join(table,new Table("ReportConfigToRBBGMapping"),na,na,1);
			String[] colNames = {"RBBGID"};
			Join j1 = new Join(new Table("ReportConfigToRBBGMapping"),new Table("ReportBuildingBlockGroup"),colNames,colNames,2);
			String[] cNames = {"REPORTID"};
			Join j2 = new Join(table,new Table("ReportConfigToFilters"),cNames,cNames,1);
			String[] cols = {"FILTERNAME"};
			Join j6 = new Join(new Table("Filters"),new Table("FilterToLAExpression"),cols,cols,1);
			Join j3 = new Join(new Table("ReportConfigToFilters"),new Table("Filters"),cols,cols,1);
			String[] columnNames = {"EXP_ID"};
			Join j4 = new Join(new Table("FilterToLAExpression"),new Table("LAExpression"),columnNames,columnNames,1);
			String[] names = {"REPORTID"};
			Join j5 = new Join(table,new Table("TaskDetails"),names,names,1);
			sql.addSelectColumn(col1);
			sql.addSelectColumn(col3); 
			sql.addSelectColumn(col2);
			sql.addSelectColumn(col4);
			sql.addSelectColumn(col5);
			sql.addSelectColumn(col6);
			sql.addSelectColumn(col7);
			sql.addSelectColumn(col8);
			sql.addJoin(j);
			sql.addJoin(j1);
			sql.addJoin(j2);
			sql.addJoin(j3);
			sql.addJoin(j6);
			sql.addJoin(j4);
			sql.addJoin(j5);
			Criteria crt = new Criteria(new Column("ReportConfig","REPORTID"),reportId,0);
			sql.setCriteria(crt);
			return  DataAccess.get(sql);
		}catch(Exception ee){
			ee.printStackTrace();
		}
		return null;
	}
	private void deleteProfile(Long id){
		 try{
			 Criteria crt = new Criteria(new Column("ReportConfig","REPORTID"),id,0);
			 DataAccess.delete(crt);
		 }catch(Exception ee){
			ee.printStackTrace(); 
		 }
	}
	/**
	 * Each name is handled in its own try, so a failure on one filter does not stop the rest.
	 */
	private void deleteFilter(ProfileCreationForm theForm){
		List list = theForm.getDeleteFiltersList();
		String filterName = null;
		for(int i=0;i<list.size();i++){
		try{
			filterName = (String)list.get(i);
			SelectQuery query = new SelectQueryImpl(new Table("ReportConfigToFilters"));
			query.addSelectColumn(new Column("ReportConfigToFilters","*"));
			Criteria crt = new Criteria(new Column("ReportConfigToFilters","FILTERNAME"),filterName,0);
			query.setCriteria(crt);
			// The mapping rows that reference the filter are read before the Filters row is
			// deleted, so they can be passed to the regenerate thread.
			DataObject obj = DataAccess.get(query);
			Criteria rbb = new Criteria(new Column("Filters","FILTERNAME"),filterName,0);
			DataAccess.delete(rbb);
			FwUtil.startRegenerateThread(obj, null,filterName);
		}catch(Exception ee){
			ee.printStackTrace();
		}
		}
	}
	/**
	 * Each comma-separated id in selectedReports is deleted on its own; a token that is not a
	 * number is printed and skipped, so "3,x,7" deletes 3 and 7.
	 */
	private void deleteReport(ProfileCreationForm theForm){
		StringTokenizer st = new StringTokenizer(theForm.getSelectedReports(),",");
		while(st.hasMoreElements()){
			try{
				Long rbbgId = Long.valueOf((String)st.nextElement());
				Criteria rbb = new Criteria(new Column("ReportBuildingBlockGroup","RBBGID"),rbbgId,0);
				DataAccess.delete(rbb);
			}catch(Exception ee){
				ee.printStackTrace();
			}
		}
	}
	private void prepareRequestForFilter(HttpServletRequest request,ProfileCreationForm theForm){
		request.setAttribute("selectedInFilters", theForm.getSelectedInFilters());
 	    request.setAttribute("selectedOutFilters",theForm.getSelectedOutFilters());
	}
	private void prepareRequest(HttpServletRequest request,ProfileCreationForm theForm){
		request.setAttribute("SaveReportAs", theForm.getSaveReportAs());
		request.setAttribute("MailId",theForm.getMailIds());
		request.setAttribute("ReportFormat", theForm.getReportType());
		request.setAttribute("taskType",theForm.getTaskType());
	    request.setAttribute("selectedReports",theForm.getSelectedReports());
	}
	/**
	 * Updates the ReportConfig row and replaces its filter mappings inside doo, writes doo back,
	 * and then rebuilds the report mappings or the profile query. It returns the report id, or
	 * null on DataAccessException.
	 */
	private Long editProfile(ProfileCreationForm theForm,HttpServletRequest request,DataObject doo){
		try{
		boolean regenerateSQL = true;
		Row rptConfig = doo.getFirstRow("ReportConfig");
		Long reportId = (Long)rptConfig.get("REPORTID");
		String saveAs = theForm.getSaveReportAs();
		rptConfig.set("SAVEREPORTAS", saveAs);
		String id = theForm.getMailIds();
		rptConfig.set("MAILID",id);
		rptConfig.set("REPORTTYPE", "FIREWALL");
		rptConfig.set("REPORTFORMAT",theForm.getReportType());
		doo.updateRow(rptConfig);
		String[] fws = theForm.getFirewallName();
		String fwSelStatus = theForm.getFirewallSelectionStatus();
		if("No Firewall Selected".equals(fwSelStatus)){
			fws =null;
		}
		theForm.getProfilename();
		getRowCount(doo);
		List includeFilters = theForm.getInclude_filters();
		List excludeFilters = theForm.getExclude_filters();
		// handleFilters always returns true, so when the report selection is unchanged the else
		// branch below still deletes the RBB mappings and regenerates the query.
		regenerateSQL = handleFilters(doo,includeFilters,excludeFilters,request,fws);
		// The update runs after the filter rows are replaced in memory, so the default filters and
		// query generation that follow see the stored filters.
		DataAccess.update(doo);
		FwUtil.handleDefaultFilters(theForm, doo, reportId,true);
		if(theForm.isReportSelectionChanged()){
			// cleanReports regenerates the profile query itself, so the regeneration below is not
			// repeated.
			cleanReports(theForm, reportId);
		}else if(regenerateSQL){
			 Criteria crt = new Criteria(new Column("ReportConfigToRBBMapping","REPORTID"),reportId,0);
			 DataAccess.delete(crt);
			FwUtil.generateProfileSpecificQuery(reportId);
		}
		return reportId;
		}catch(DataAccessException dExp){
			dExp.printStackTrace();
			return null;
		}
	}
	/**
	 * Returns the REPORTID of the first ReportConfig row whose PROFILENAME matches the form, or
	 * null if the lookup throws.
	 */
	private Long checkExistingReport(ProfileCreationForm form){
		String name = form.getProfilename();
		try{
			Table table = new Table("ReportConfig"); 
			SelectQueryImpl select = new SelectQueryImpl(table);
			select.addSelectColumn( new Column("ReportConfig","REPORTID"));
			select.setCriteria(new Criteria(new Column("ReportConfig","PROFILENAME"),name,0));
			DataObject obj = DataAccess.get(select);
			Long result = (Long)obj.getFirstValue("ReportConfig","REPORTID");
			return result;
		}catch(Exception ee){
			return null;
		}
	}
	/**
	 * Deletes both mapping tables for the report, then adds one RBBG mapping per numeric token of
	 * selectedReports, so "4,9" adds (reportId,4) and (reportId,9). It regenerates the query at
	 * the end; if an earlier step throws, the regeneration is skipped.
	 */
	public void cleanReports(ProfileCreationForm form, Long reportId){
		try{	
				Criteria rbb = new Criteria(new Column("ReportConfigToRBBMapping","REPORTID"),reportId,0);
				DataAccess.delete(rbb);
				Criteria rbbg = new Criteria(new Column("ReportConfigToRBBGMapping","REPORTID"),reportId,0);
				DataAccess.delete(rbbg);
			  	String reportName = form.getSelectedReports();
			  	DataObject doe = DataAccess.constructDataObject();
				StringTokenizer st = new StringTokenizer(reportName,",");
				while(st.hasMoreElements()){
				try{
					Long rbbgId = Long.valueOf((String)st.nextElement());
					Row row = new Row("ReportConfigToRBBGMapping");
					row.set("REPORTID",reportId);
					row.set("RBBGID",rbbgId);
					doe.addRow(row);
				}catch(Exception e){	
					e.printStackTrace();
				}
		}
				DataAccess.add(doe);
				FwUtil.generateProfileSpecificQuery(reportId);
		}catch(Exception ee){
			ee.printStackTrace();
		}
	}
	/**
	 * The owner is the session attribute USER_ID, which must be a Long. It returns null if
	 * FwUtil.addProfile throws.
	 */
	private Long addProfile(ProfileCreationForm theForm,HttpServletRequest request,boolean systemReport){
		Long id = null;
		List includeFilters = theForm.getInclude_filters();
		List excludeFilters = theForm.getExclude_filters();
		HttpSession session = request.getSession();
		Long uId = (Long)session.getAttribute("USER_ID");
		try{
			id=FwUtil.addProfile(theForm, includeFilters, excludeFilters,uId,systemReport);
		}catch(Exception exp){
			exp.printStackTrace();
		}
		return id;
	}
	/**
	 * Counts the LAExpression rows in doo whose TABLE_NAME is "Firewalls".
	 */
	private int getRowCount(DataObject doo) throws DataAccessException {
		int count = 0;
		Criteria crt = new Criteria(new Column("LAExpression","TABLE_NAME"),"Firewalls",0);
		Iterator itr = doo.getRows("LAExpression",crt);
		while(itr.hasNext()){
			itr.next();
			count++;
		}
		return count;
	}
	/**
	 * The report's existing filter rows are removed from doo in memory and rebuilt, includes first
	 * and then excludes, so the stored set matches the form exactly. It always returns true.
	 */
	private boolean handleFilters(DataObject doo,List includeFilters,List excludeFilters,HttpServletRequest request,String[] fws) throws DataAccessException{
		boolean regenerateSQL = true; 
		Long reportId = (Long)doo.getFirstValue("ReportConfig", "REPORTID");
		//Now delete all the rows which are already in the table and reset them
		doo.deleteRows("ReportConfigToFilters", new Criteria(new Column("ReportConfigToFilters","REPORTID"),reportId,0));
		for(int i=0;i<includeFilters.size();i++){
				String filterName = (String)includeFilters.get(i);
				doo.addRow(getFilterRow(filterName,"Include",reportId));
		}
		for(int i=0;i<excludeFilters.size();i++){
				String filterName = (String)excludeFilters.get(i);
				doo.addRow(getFilterRow(filterName,"Exclude",reportId));
		}
		return regenerateSQL;
	}
	private Row getFilterRow(String filterName,String type,Long rId){
		Row row = new Row("ReportConfigToFilters");
		row.set("FILTERNAME",filterName);
		row.set("REPORTID",rId);
		row.set("TYPE",type);
		return row;
	}
	/**
	 * For each firewall it adds a Resources expression (RESOURCENAME = name) and a
	 * FilterToLAExpression row that links filterName to the new row's EXP_ID. EXP_ID is read after
	 * the row is added to doo. A null array adds nothing.
	 */
	private void updateFilterToLAExpRows(String filterName,DataObject doo,String[] fws) throws DataAccessException{
		if(fws == null){
			return;
		}
		int size = fws.length;
		for(int i=0;i<size;i++){
			String exp = fws[i];
			Row toAdd = new Row("LAExpression");
			toAdd.set("TABLE_NAME","Resources");
			toAdd.set("COLUMN_NAME","RESOURCENAME");
			toAdd.set("COMPARATOR","=");
			toAdd.set("VALUE",exp);
			doo.addRow(toAdd);
			Row filterRow = new Row("FilterToLAExpression");
			filterRow.set("FILTERNAME",filterName);
			filterRow.set("EXP_ID",toAdd.get("EXP_ID"));
			doo.addRow(filterRow);
		}
	}	
	/**
	 * Method to add or delete LAExpression rows for the selected firewalls.
	 * @param mode to specify whether to add or delete rows
	 * @param doo DataObject
	 * @param fws the selected firewalls
	 * @param pName the profile name used for a newly created include filter
	 */
	private void addOrDeleteRow(String mode,DataObject doo,String[] fws,String pName) throws DataAccessException{
		// "Delete" removes "Firewalls" expressions whose value is not among the selected
		// firewalls. Any other mode adds a Resources expression for each selected firewall that
		// has none.
		List fwsList = Arrays.asList(fws);
		if("Delete".equals(mode)){
			Criteria crt = new Criteria(new Column("LAExpression","TABLE_NAME"),"Firewalls",0);
			Iterator itr = doo.getRows("LAExpression",crt);
			while(itr.hasNext()){
				Row r = (Row)itr.next();
				String fwName = (String)r.get("VALUE");
				if(!(fwsList.contains(fwName))){
					itr.remove();
				}
			}
			return;
		}
		int size = fwsList.size();
		for(int i=0;i<size;i++){
			String fwName = (String)fwsList.get(i);
			Criteria crt = new Criteria(new Column("LAExpression","TABLE_NAME"),"Resources",0);
			Criteria fwCrt = new Criteria(new Column("LAExpression","VALUE"),fwName,0);
			Criteria finalCrt = crt.and(fwCrt);
			Iterator iterator = doo.getRows("LAExpression",finalCrt);
			if(!(iterator.hasNext())){
				Row toAdd = new Row("LAExpression");
				toAdd.set("TABLE_NAME","Resources");
				toAdd.set("COLUMN_NAME","RESOURCENAME");
				toAdd.set("COMPARATOR","=");
				toAdd.set("VALUE",fwName);
				doo.addRow(toAdd);
				String filterName = null;
				try{
					// The new expression is linked to the report's first filter. If reading it
					// throws, an include filter named after the profile is created instead, so
					// "Weekly" gives "Weekly_Include_Filters".
					filterName = (String)doo.getFirstValue("ReportConfigToFilters", "FILTERNAME");
				}catch(DataAccessException exp){
					filterName = new StringBuffer().append(pName).append("_Include_Filters").toString();
					Long reportId = (Long)doo.getFirstValue("ReportConfig","REPORTID");	
					Row rcToFilter = new Row("ReportConfigToFilters");
					rcToFilter.set("FILTERNAME",filterName);
					rcToFilter.set("REPORTID",reportId);
					rcToFilter.set("TYPE","Include");
					doo.addRow(rcToFilter);
					Row filter = new Row("Filters");
					filter.set("FILTERNAME",filterName);
					doo.addRow(filter);	
					
				}
				Row filterRow = new Row("FilterToLAExpression");
				filterRow.set("FILTERNAME",filterName);
				filterRow.set("EXP_ID",toAdd.get("EXP_ID"));
				doo.addRow(filterRow);	
			}
		}
	}
}
