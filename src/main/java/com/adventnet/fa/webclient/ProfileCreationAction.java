/*
 * Handles the Struts request steps for creating and editing report profiles whose type is stored
 * as FIREWALL, dispatching on the "mode" and "next" parameters. In edit mode it loads a profile
 * together with its filters, report groups, firewall expressions and task through one joined query
 * in getDataObject. It copies those values into request attributes for the start page, and on
 * later steps saves changes with editProfile, rebuilds report-group mappings with cleanReports, or
 * deletes filters and report groups. Without edit mode, a non-null profile name on the form drives
 * creation: Add_Profile adds a new profile or edits one found by name, writes header and footer
 * images under the report's directory, and then hands the schedule fields to AddScheduleActionFa.
 * The request attribute "pUser", set near the start of perform, is the owner id that the save
 * helpers later parse as a number.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.LaUtil;
import com.adventnet.la.util.DepartmentUtil;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.la.webclient.AddScheduleForm;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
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
import org.apache.struts.upload.FormFile;

public class ProfileCreationAction extends Action
{
    private static final Logger LOGGER =java.util.logging.Logger.getLogger(ProfileCreationAction.class.getName()); 
    /**
     * Suffix read once from the product bundle and appended to the profile name to form the
     * schedule task name, so a profile "P1" gets a task named "P1" followed by this text.
     */
    private String scheduleString = ProductBundle.getInstance().getBundle().getString("Profile.Action.Schedule");

	/**
	 * Entry point for every step. Edit mode is checked first, and each of its branches returns.
	 * Otherwise the form's profile name picks between the creation steps and a plain reset to
	 * Profile_Start.
	 */
	public ActionForward perform(
						 ActionMapping mapping,
						 ActionForm form,
						 HttpServletRequest request,
						 HttpServletResponse response)
	{
		String profName = null;
		String tasName = null;
		String prName = null;
		DataObject doo = null;
		String profileUser =null;
		
		ProfileCreationForm theForm = (ProfileCreationForm)form;
		
		// Both mode and pUser come from the query parameters first and fall back to request
		// attributes, so another action forwarding here can pass them as attributes.
		String mode = request.getParameter("mode");
		String pUser = request.getParameter("pUser");
		if (mode == null)
		{
			mode = (String)request.getAttribute("mode");
		}
		if(pUser == null)
		{
			pUser = (String)request.getAttribute("pUser");
		}
		String selResCount = request.getParameter("selResCount");

		// A missing pUser or the literal text "null" means the profile belongs to the logged-in
		// user. The session USER_ID is turned into a string, and a missing id gives the text
		// "null".
		if((pUser == null) || ("null".equals(pUser)))
		{
			HttpSession session = request.getSession();
			Long uId = (Long)session.getAttribute("USER_ID");
			profileUser =""+uId;
		}		
		else
		{
			profileUser =pUser;
		}
		// Later steps read this attribute: editProfile and addProfile parse it with new Long, so
		// it must hold a numeric string by then.
		request.setAttribute("pUser", profileUser);
		if ("edit".equals(mode))
		{
			request.setAttribute("mode", "edit");
			String next = request.getParameter("next");
			String reportId = request.getParameter("reportId");
			prName = request.getParameter("profileName");
			// Edit mode needs a numeric reportId parameter. A null DataObject, meaning the lookup
			// failed, sends the user back to the profile list.
			doo = getDataObject(new Long(reportId));
			if (doo == null)
			{
				return mapping.findForward("ProfilesList");
			}
			// The profile name from the request wins, and the stored PROFILENAME is used only when
			// the parameter is absent.
			if (prName == null)
			{
				try
				{
					prName = (String)doo.getFirstValue("ReportConfig","PROFILENAME");
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			request.setAttribute("ProfileName", prName);
			// With no next step, the form is reset and refilled from the stored profile, and the
			// start page is shown. An exception while reading the ReportConfig row is printed and
			// the page is still shown with whatever was set before it.
			if (next == null)
			{
				theForm.reset();
				//Populate REQUEST
				try
				{	
					Row reportRow = doo.getFirstRow("ReportConfig");
					request.setAttribute("pUser",""+(Long)reportRow.get("USERID"));
					request.setAttribute("ProfileName", (String)reportRow.get("PROFILENAME"));
					request.setAttribute("ReportFormat", (String)reportRow.get("REPORTFORMAT"));
					request.setAttribute("SaveReportAs", (String)reportRow.get("SAVEREPORTAS"));
					request.setAttribute("MailId", reportRow.get("MAILID"));
					request.setAttribute("Subject", reportRow.get("SUBJECT"));
					request.setAttribute("note", reportRow.get("NOTE"));
					request.setAttribute("selectedReports",getSelectedReports(doo));
					String rbbgName = (String)doo.getFirstValue("ReportBuildingBlockGroup","RBBGNAME");
					request.setAttribute("ReportName",rbbgName);
					List tableNames = doo.getTableNames();
					// TaskDetails is in the result only when a task row joined to this report, so
					// its presence is what marks the profile as scheduled.
					if(tableNames.contains("TaskDetails"))
					{
						Row taskRow = doo.getFirstRow("TaskDetails");
						String type = (String)taskRow.get("TYPE");
						request.setAttribute("taskType",type);
						request.setAttribute("ShouldSchedule", "yes");
					}
					
				}
				catch(Exception exp)
				{
					exp.printStackTrace();
				}
				//Popuate the request with in filters and out filters.
				try 
				{	
                    Iterator rp2Filters = doo.getRows("ReportConfigToFilters");
					StringBuffer inBuffer = new StringBuffer();
					StringBuffer outBuffer = new StringBuffer();
					boolean hasInFilters = false;
					boolean hasOutFilters = false;
					
					// Builds comma lists of filter names. Rows typed "Include" go to the in list
					// and every other type goes to the out list. For example, include rows A and B
					// and an exclude row C give "A,B" and "C".
					while(rp2Filters.hasNext())
					{
						Row row = (Row)rp2Filters.next();
						String filterName = (String)row.get("FILTERNAME");
						String type = (String)row.get("TYPE");
						if ("Include".equals(type))
						{
							inBuffer.append(filterName);
							inBuffer.append(",");
							hasInFilters = true;
						}
						else
						{
							outBuffer.append(filterName);
							outBuffer.append(",");
							hasOutFilters = true;
						}
					}
					// Trims the trailing comma, but only when something was appended, so an empty
					// list stays "".
					if (hasInFilters)
					{	
						inBuffer.deleteCharAt(inBuffer.length()-1);
					}
					if(hasOutFilters)
					{	
						outBuffer.deleteCharAt(outBuffer.length()-1);
					}
					theForm.setSelectedInFilters(inBuffer.toString());
					theForm.setSelectedOutFilters(outBuffer.toString());
                    Iterator itr = doo.getRows("LAExpression");
                    List fws = new ArrayList();
                    // Only LAExpression rows whose TABLE_NAME is "Resources" count as firewall
                    // names. The attribute is set only when at least one is found.
                    while(itr.hasNext())
                    {
                        Row laExp = (Row) itr.next();
                        String tableName = (String)laExp.get("TABLE_NAME");
                        if("Resources".equals(tableName))
                        {
                            fws.add((String)laExp.get("VALUE"));
                        }
                    }
                    if(fws.size() > 0)
                    {
                        request.setAttribute("Firewalls", fws);
                    }
                    prepareRequestForFilter(request, theForm);
				}catch(DataAccessException exp)
				{
					exp.printStackTrace();
				}
				if (next == null)
				{	
					return(mapping.findForward("Profile_Start"));
				}

			}
			// Saving an edited profile. A null id from editProfile means the save failed, and the
			// list is shown without scheduling or image upload.
			if ("Add_Profile".equals(next))
			{
				Long editedId = editProfile(theForm,request,doo);
				if (editedId == null)
				{
					return mapping.findForward("ProfilesList");
				}
				String repid = editedId.toString();
				// The schedule is rebuilt only when the page sends "scheuleChanged" as "true". The
				// task name is the profile name plus scheduleString, and every timing field is
				// copied as submitted.
				boolean scheduleChanged = "true".equals(request.getParameter("scheuleChanged"));
				if (scheduleChanged)
				{
					AddScheduleForm  scheduleForm = new AddScheduleForm ();
					scheduleForm.setHiddenField("false");
					scheduleForm.setTaskName(prName+scheduleString);
					scheduleForm.setTaskType(request.getParameter("taskType"));
					scheduleForm.setProfileName(prName);
					scheduleForm.setHourlyHrs(request.getParameter("hourlyHrs"));
					scheduleForm.setHourlyMns(request.getParameter("hourlyMns"));
					scheduleForm.setHourlyTimeCrit(request.getParameter("hourlyTimeCrit"));
					scheduleForm.setDailyHrs(request.getParameter("dailyHrs"));
					scheduleForm.setDailyMns(request.getParameter("dailyMns"));
					scheduleForm.setDailyTimeCrit(request.getParameter("dailyTimeCrit"));
					scheduleForm.setDailyCheck(request.getParameter("dailyCheck"));
					scheduleForm.setWeeklyHrs(request.getParameter("weeklyHrs"));
					scheduleForm.setWeeklyMns(request.getParameter("weeklyMns"));
					scheduleForm.setWeeklyTimeCrit(request.getParameter("weeklyTimeCrit"));
					scheduleForm.setWeeklyCheck(request.getParameter("weeklyCheck"));
					scheduleForm.setWeekDay(request.getParameter("weekDay"));
					scheduleForm.setMonthHrs(request.getParameter("monthHrs"));
					scheduleForm.setMonthMns(request.getParameter("monthMns"));
					scheduleForm.setMonthTimeCrit(request.getParameter("monthTimeCrit"));
					scheduleForm.setMonthCheck(request.getParameter("monthCheck"));
					scheduleForm.setMonthDay(request.getParameter("monthDay"));
					scheduleForm.setOnceOnlyTime(request.getParameter("onceOnlyTime"));
					scheduleForm.setOnceTimeCrit(request.getParameter("onceTimeCrit"));
					scheduleForm.setEndTime(request.getParameter("endTime"));
					scheduleForm.setStartTime(request.getParameter("startTime"));
					scheduleForm.setNonworkHour(request.getParameter("nonworkHour"));
					AddScheduleActionFa scheduleAction = new AddScheduleActionFa();
					try
					{
						request.setAttribute("reportID",repid);
						// The schedule action reads the report id from the "reportID" attribute
						// set just above. Any exception it throws is printed, and the flow still
						// returns to the profile list.
						scheduleAction.execute(mapping, scheduleForm, request, response);
					}catch(Exception e)
					{
						e.printStackTrace();
					}				
	
				}
				if("true".equals(request.getParameter("updateImage")))
				{
					FormFile homeImageFile = theForm.getHomeImage();
					FormFile footImageFile = theForm.getFootImage();
					// Images are stored in server.dir/server/reports/<reportId>, as pdf.jpg for
					// the header and foot.jpg for the footer.
					String imageCopyDir = System.getProperty("server.dir")+File.separator+"server"+File.separator+"reports"+File.separator+repid;
					writeImageFile(imageCopyDir,"pdf.jpg",homeImageFile);
					writeImageFile(imageCopyDir,"foot.jpg",footImageFile);
				}
				return (mapping.findForward("ProfilesList"));
			}
			else if ("AddSchedule".equals(next))
			{
				try
				{
					// Only the stored REPORTID is needed to open the schedule page. A read failure
					// returns to the list instead.
					Long rptId = (Long)doo.getFirstValue("ReportConfig","REPORTID");
					request.setAttribute("profileID", rptId);
					request.setAttribute("profileName",prName);
				}
				catch(DataAccessException dExp)
				{
					dExp.printStackTrace();
					return mapping.findForward("ProfilesList");
				}
				return mapping.findForward(next);
			}
			else if ("ExecuteNow".equals(next))
			{
				try
				{
					// ExecuteNow saves the edits first, then forwards with the id and a
					// resultOfExecuteNow flag. An exception leaves the attributes set so far and
					// still forwards.
					Long rptId =editProfile(theForm,request,doo);
					request.setAttribute("reportId",rptId);
					request.setAttribute("profileName",prName);
					request.setAttribute("resultOfExecuteNow","true");
					prepareRequest(request, theForm);
				}
				catch(Exception ee)
				{
					ee.printStackTrace();
				}
				return mapping.findForward(next);
			}
			else if("DeleteReport".equals(next)) 
			{
				// Report groups named in the form's selected list are deleted before the form
				// values are copied back into the request for the redisplayed page.
				deleteReport(theForm);
				prepareRequest(request, theForm);
				request.setAttribute("profileName", prName);
				request.setAttribute("reportId", reportId);
				return mapping.findForward(next);
			}
			else if ("AddReport".equals(next))
			{		
				prepareRequest(request, theForm);
				request.setAttribute("profileName",prName);
				request.setAttribute("reportId", reportId);
				return mapping.findForward(next);
			}
			else if ("DeleteFilter".equals(next))
			{
				deleteFilter(theForm);
				prepareRequestForFilter(request, theForm);
				return mapping.findForward(next);
			}
			else if ("AddFilter".equals(next))
			{
				prepareRequestForFilter(request, theForm);
				return mapping.findForward(next);
			}
			else if ("Profile_Report_Options".equals(next))
			{
				request.setAttribute("selResCount",selResCount);
				request.setAttribute("SaveReportAs",request.getParameter("SaveReportAs"));
				request.setAttribute("MailId",request.getParameter("MailId"));
				request.setAttribute("Subject",request.getParameter("Subject"));
				request.setAttribute("note",request.getParameter("note"));
				request.setAttribute("ReportFormat",request.getParameter("ReportFormat"));
				request.setAttribute("selectedReports",request.getParameter("selectedReports"));
				request.setAttribute("reportId",request.getParameter("reportId"));
				request.setAttribute("taskType",request.getParameter("taskType"));
			}
			else if ("Profile_Filters".equals(next))
			{
				prepareRequestForFilter(request, theForm);
			}
			// Profile_Report_Options, Profile_Filters and any other step name end here, forwarding
			// to a mapping named exactly like the step.
			return mapping.findForward(next);
	
		}
		
		String profileName = theForm.getProfilename();
		if (profileName != null)
		{
			String next = request.getParameter("next");
			profName = theForm.getProfilename();
			// The task name is built from the form name, e.g. profile "Weekly" gives "Weekly" plus
			// scheduleString.
			tasName = profileName+scheduleString;
			// A missing step resets the form and is treated as Profile_Start. No branch below
			// matches that name, so it falls to the final forward.
			if (next == null)
			{
				theForm.reset();
				next = "Profile_Start";
			}
			//'Add Profile' step.
			if ("Add_Profile".equals(next))
			{
				//Create the schedule behind the scenes.
				AddScheduleForm  scheduleForm = new AddScheduleForm ();
				scheduleForm.setTaskName(tasName);
				scheduleForm.setTaskType(request.getParameter("taskType"));
				scheduleForm.setProfileName(profName);
				scheduleForm.setHourlyHrs(request.getParameter("hourlyHrs"));
				scheduleForm.setHourlyMns(request.getParameter("hourlyMns"));
				scheduleForm.setHourlyTimeCrit(request.getParameter("hourlyTimeCrit"));
				scheduleForm.setDailyHrs(request.getParameter("dailyHrs"));
				scheduleForm.setDailyMns(request.getParameter("dailyMns"));
				scheduleForm.setDailyTimeCrit(request.getParameter("dailyTimeCrit"));
				scheduleForm.setDailyCheck(request.getParameter("dailyCheck"));
				scheduleForm.setWeeklyHrs(request.getParameter("weeklyHrs"));
				scheduleForm.setWeeklyMns(request.getParameter("weeklyMns"));
				scheduleForm.setWeeklyTimeCrit(request.getParameter("weeklyTimeCrit"));
				scheduleForm.setWeeklyCheck(request.getParameter("weeklyCheck"));
				scheduleForm.setWeekDay(request.getParameter("weekDay"));
				scheduleForm.setMonthHrs(request.getParameter("monthHrs"));
				scheduleForm.setMonthMns(request.getParameter("monthMns"));
				scheduleForm.setMonthTimeCrit(request.getParameter("monthTimeCrit"));
				scheduleForm.setMonthCheck(request.getParameter("monthCheck"));
				scheduleForm.setMonthDay(request.getParameter("monthDay"));
				scheduleForm.setOnceOnlyTime(request.getParameter("onceOnlyTime"));
				scheduleForm.setOnceTimeCrit(request.getParameter("onceTimeCrit"));
				scheduleForm.setEndTime(request.getParameter("endTime"));
				scheduleForm.setStartTime(request.getParameter("startTime"));
				scheduleForm.setNonworkHour(request.getParameter("nonworkHour"));
				AddScheduleActionFa scheduleAction = new AddScheduleActionFa();

				// A profile with the same name is edited in place instead of added again. A
				// failure to read that existing profile gives null and returns to the list.
				Long id = checkExistingReport(theForm);
				if (id == null)
				{
					id = addProfile(theForm, request , false);
				}
				else //profile with this name already exists. edit.
				{	
					DataObject result = getDataObject(id);
					id = (result == null) ? null : editProfile(theForm, request, result);
				}
				if (id == null)
				{
					return mapping.findForward("ProfilesList");
				}
				// The profile name and the should-schedule choice are captured before reset(),
				// because the last branch below still needs them.
				String pName = theForm.getProfilename();
				String shouldSch = theForm.getShouldSchedule();
				theForm.reset();
				String rid = id.toString();
				if("true".equals(request.getParameter("updateImage")))//this needs to be done after the profile is created 
				{													//because imageCopyDir needs the reportId
					FormFile homeImageFile = theForm.getHomeImage();
					FormFile footImageFile = theForm.getFootImage();
					String imageCopyDir = System.getProperty("server.dir")+File.separator+"server"+File.separator+"reports"+File.separator+rid;
					writeImageFile(imageCopyDir,"pdf.jpg",homeImageFile);
					writeImageFile(imageCopyDir,"foot.jpg",footImageFile);
				}

				try
				{
					request.setAttribute("reportID",rid);
					scheduleAction.execute(mapping, scheduleForm, request, response);
				}catch(Exception e)
				{
					e.printStackTrace();
				}				
				// When the user asked to schedule, the schedule page opens with the new id.
				// Otherwise the list is shown.
				if("yes".equals(shouldSch))
				{
					request.setAttribute("profileID",id);
					request.setAttribute("profileName",pName);
					return (mapping.findForward("AddSchedule"));
				}
				else
				{
					return (mapping.findForward("ProfilesList"));
				}
			}
			//ExecuteNow Step . If Step is "ExecuteNow"
			else if ("ExecuteNow".equals(next))
			{
				// A new profile is added with the system-report flag set to true. For an existing
				// profile, only the report-group selection is refreshed, and only when it changed;
				// the rest of the form is not saved.
				Long id = checkExistingReport(theForm);
				if (id == null)
				{
					id = addProfile(theForm, request, true);
				}
				else
				{
					if(theForm.isReportSelectionChanged())
					{	
						cleanReports(theForm,id);
						
					}
				}
				request.setAttribute("reportId",id);
				request.setAttribute("resultOfExecuteNow","true");
				request.setAttribute("profileName",theForm.getProfilename());
				prepareRequest(request, theForm);
				return(mapping.findForward(next));
			}
			else if ("DeleteReport".equals(next))
			{
                deleteReport(theForm);
                prepareRequest(request, theForm);
                request.setAttribute("profileName", theForm.getProfilename());
				request.setAttribute("reportId", theForm.getReportId());
                return (mapping.findForward(next));
			}
			else if ("DeleteFilter".equals(next))
			{
				deleteFilter(theForm);
                prepareRequestForFilter(request, theForm);
				return (mapping.findForward(next));
			}
			else if ("AddFilter".equals(next))
			{
				prepareRequestForFilter(request, theForm);
				return (mapping.findForward(next));
			}
			else if ("AddReport".equals(next))
			{	
				prepareRequest(request, theForm);
				return(mapping.findForward(next));
			}
			else if ("CancelDeleteProfile".equals(next))
			{
				// Removes the profile whose id the form holds. The form's reportId must be numeric
				// here.
				deleteProfile(new Long(theForm.getReportId()));
				theForm.reset();
				return(mapping.findForward(next));
			}
			else if ("Profile_Report_Options".equals(next))
			{
				// The options page gets the filter lists plus defaults: the owner's mail id and
				// the profile name as the save-as name.
				request.setAttribute("selResCount",selResCount);
				prepareRequestForFilter(request, theForm);
				assignDefaultValues(request, theForm);
				return(mapping.findForward(next));
			}
			else
			{
				return(mapping.findForward(next));
			}
		}
		else
		{
			theForm.reset();
			return( mapping.findForward( "Profile_Start" ) );
		}
	}

	private void assignDefaultValues(HttpServletRequest request, ProfileCreationForm  theForm)
	{
		// The mail id is looked up for the owner stored in the "pUser" attribute, so this depends
		// on perform having set that attribute first.
		request.setAttribute("MailId",LaUtil.getInstance().getUserMailId(request.getAttribute("pUser")));
		request.setAttribute("SaveReportAs", theForm.getProfilename());
	}

	/**
	 * Joins the RBBGID of each mapping row with commas, e.g. ids 3 and 7 give "3,7". Without the
	 * mapping table the result is "". Any exception is printed and the text built so far is
	 * returned.
	 */
	private String getSelectedReports(DataObject doo)
	{
		StringBuffer buffer = new StringBuffer();
		try
		{
			if(doo.containsTable("ReportConfigToRBBGMapping"))
			{
				Iterator iter = doo.getRows("ReportConfigToRBBGMapping");
				while(iter.hasNext())
				{
					Row row = (Row)iter.next();
					buffer.append((row.get("RBBGID")).toString());
					buffer.append(",");
				}
				buffer.deleteCharAt(buffer.length()-1);
			}
		}catch(Exception ee)
		{
			ee.printStackTrace();
		}
		return(buffer.toString());
	}

	/**
	 * Loads the profile in one query. ReportConfig is left-joined to its report-group mapping and
	 * groups, to its filter links, the filters, their expression links and the expressions, and to
	 * TaskDetails. Left joins keep the config row even when any of those children is missing.
	 * Exceptions are printed and give null, which callers treat as "go back to the list".
	 */
	private DataObject getDataObject(Long reportId)
	{
		DataObject doo = null;
		try
		{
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
            //Joins 
			String[] na = {"REPORTID"};
			Join j = new Join(table, new Table("ReportConfigToRBBGMapping"), na, na, Join.LEFT_JOIN);
            
			String[] colNames = {"RBBGID"};
			Join j1 = new Join(new Table("ReportConfigToRBBGMapping"),new Table("ReportBuildingBlockGroup"),colNames,colNames, Join.LEFT_JOIN);
			
            String[] cNames = {"REPORTID"};
			Join j2 = new Join(table, new Table("ReportConfigToFilters"), cNames, cNames, Join.LEFT_JOIN);
			
            String[] cols = {"FILTERNAME"}; 
			Join j6 = new Join(new Table("Filters"),new Table("FilterToLAExpression"),cols,cols, Join.LEFT_JOIN);
			Join j3 = new Join(new Table("ReportConfigToFilters"),new Table("Filters"), cols, cols, Join.LEFT_JOIN);
			
            String[] columnNames = {"EXP_ID"}; 
			Join j4 = new Join(new Table("FilterToLAExpression"), new Table("LAExpression"), columnNames, columnNames, Join.LEFT_JOIN);
			String[] names = {"REPORTID"};
			Join j5 = new Join(table,new Table("TaskDetails"), names, names, Join.LEFT_JOIN);

			sql.addSelectColumn(col1);
			sql.addSelectColumn(col3);
			sql.addSelectColumn(col2);
			sql.addSelectColumn(col4);
			sql.addSelectColumn(col5);
			sql.addSelectColumn(col6);
			sql.addSelectColumn(col7);
			sql.addSelectColumn(col8);
			// Joins are added in an order where each join's left table is already in the query:
			// the filter link before Filters, and Filters before its expression links.
			sql.addJoin(j);
			sql.addJoin(j1);
			sql.addJoin(j2);
			sql.addJoin(j3);
			sql.addJoin(j6);
			sql.addJoin(j4);
			sql.addJoin(j5);

			Criteria crt = new Criteria(new Column("ReportConfig","REPORTID"),reportId,QueryConstants.EQUAL);
			sql.setCriteria(crt);
			doo = DataAccess.get(sql);
		}catch(Exception ee)
		{
			ee.printStackTrace();
		}
		return(doo);				
	}
	
	/**
	 * Deletes the ReportConfig row for this id, then clears its department settings. The two steps
	 * are not in one transaction, and an error in either is only printed.
	 */
	private void deleteProfile(Long id)
	{
		try
		{
			Criteria crt = new Criteria(new Column("ReportConfig","REPORTID"),id,QueryConstants.EQUAL);
			DataAccess.delete(crt);
			DepartmentUtil.removeReportConfig(id);
		}catch(Exception ee)
		{
			ee.printStackTrace();
		}
	 }
    
	/**
	 * Each filter name is handled in its own try, so a failure on one name does not stop the rest.
	 * The report links to the filter are read before the Filters row is deleted, so the regenerate
	 * thread receives the reports that used it.
	 */
	private void deleteFilter(ProfileCreationForm theForm)
	{
		List list = theForm.getDeleteFiltersList();
		String filterName = null;
		for (int i=0; i < list.size(); i++)
		{		
			try
			{
				filterName = (String)list.get(i);
                SelectQuery query = new SelectQueryImpl(new Table("ReportConfigToFilters"));
				query.addSelectColumn(new Column("ReportConfigToFilters","*"));
	            Criteria crt = new Criteria(new Column("ReportConfigToFilters","FILTERNAME"),filterName,QueryConstants.EQUAL);
				query.setCriteria(crt);
                DataObject obj = DataAccess.get(query);
				Criteria rbb = new Criteria(new Column("Filters","FILTERNAME"),filterName,QueryConstants.EQUAL);
				DataAccess.delete(rbb);
                FwUtil.startRegenerateThread(obj, null, filterName);
			}catch(Exception ee)
			{
				ee.printStackTrace();
			}
		}	
	}
	
	/**
	 * Deletes the ReportBuildingBlockGroup rows themselves, not only this profile's mappings, for
	 * each comma-separated id; "3,7" deletes groups 3 and 7. A non-numeric token fails alone and
	 * is printed.
	 */
	private void deleteReport(ProfileCreationForm theForm)
	{	
		StringTokenizer st = new StringTokenizer(theForm.getSelectedReports(),",");
		while(st.hasMoreElements())
		{
			try
			{
            	Long rbbgId = Long.valueOf((String)st.nextElement());	
				Criteria rbb = new Criteria(new Column("ReportBuildingBlockGroup","RBBGID"),rbbgId,QueryConstants.EQUAL);
				DataAccess.delete(rbb);
			}catch(Exception ee)
			{
				ee.printStackTrace();
			}
		}	
	}
    
	private void prepareRequestForFilter(HttpServletRequest request, ProfileCreationForm theForm )
	{
		request.setAttribute("selectedInFilters",theForm.getSelectedInFilters());
		request.setAttribute("selectedOutFilters",theForm.getSelectedOutFilters());
	}

	/**
	 * Copies the form's values into the same request attribute names the edit path fills from the
	 * stored row, so a redisplayed page looks the same either way.
	 */
	private void prepareRequest(HttpServletRequest request, ProfileCreationForm theForm )
	{
		request.setAttribute("SaveReportAs", theForm.getSaveReportAs());
		request.setAttribute("MailId",theForm.getMailIds());
		request.setAttribute("Subject",theForm.getReportSub());
		request.setAttribute("note",theForm.getNote());
		request.setAttribute("ReportFormat", theForm.getReportType());
		request.setAttribute("taskType",theForm.getTaskType());
		request.setAttribute("selectedReports",theForm.getSelectedReports());
	}

	/**
	 * Saves the form into the loaded profile. It overwrites the owner, delivery and format columns
	 * of the first ReportConfig row, fixes REPORTTYPE to "FIREWALL", rewrites the filter links and
	 * writes everything back with DataAccess.update. Only a DataAccessException is caught, giving
	 * null; other runtime errors, such as a non-numeric pUser, reach perform.
	 */
	private Long editProfile(ProfileCreationForm theForm,HttpServletRequest request, DataObject doo)
	{
		try
		{
			boolean regenerateSQL = true;
			Row rptConfig = doo.getFirstRow("ReportConfig");
			Long reportId = (Long)rptConfig.get("REPORTID");
			String saveAs = theForm.getSaveReportAs();
			rptConfig.set("USERID",new Long((String)request.getAttribute("pUser")));
			rptConfig.set("SAVEREPORTAS",saveAs);
			String id = theForm.getMailIds();
			String reportSub = theForm.getReportSub();
			String note = theForm.getNote();
			rptConfig.set("MAILID",id);
			rptConfig.set("SUBJECT",reportSub);
			rptConfig.set("NOTE",note);
			rptConfig.set("REPORTTYPE","FIREWALL");
			rptConfig.set("REPORTFORMAT",theForm.getReportType());
			doo.updateRow(rptConfig);
			String[] fws = theForm.getFirewallName();
			String fwSelStatus = theForm.getFirewallSelectionStatus();
			// The selection status "No Firewall Selected" overrides any firewall names still sent
			// by the form.
			if ("No Firewall Selected".equals(fwSelStatus) )
			{
				fws = null;	
			}
			theForm.getProfilename();
			getRowCount(doo);
			List includeFilters = theForm.getInclude_filters();
			List excludeFilters = theForm.getExclude_filters();
			// Filter links are rewritten in the DataObject before DataAccess.update, so the update
			// persists both the changed row and the new links together.
			regenerateSQL = handleFilters(doo, includeFilters, excludeFilters,request, fws);
			DataAccess.update(doo);
			FwUtil.handleDefaultFilters(theForm, doo, reportId, true);
			// A changed report selection rebuilds the group mappings, and cleanReports regenerates
			// the query itself. Otherwise the per-report ReportConfigToRBBMapping rows are deleted
			// and the profile query is regenerated from the current settings.
			if (theForm.isReportSelectionChanged())
			{
				cleanReports(theForm,reportId);
			}
			else if(regenerateSQL)
			{	
				Criteria crt = new Criteria(new Column("ReportConfigToRBBMapping","REPORTID"),reportId,QueryConstants.EQUAL);
				DataAccess.delete(crt);
				FwUtil.generateProfileSpecificQuery(reportId);
			}
			DepartmentUtil.loadIntranetSettingsForReport(reportId);
			return reportId;
		}catch(DataAccessException dExp)
		{
			dExp.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Finds a profile by exact name and returns the first REPORTID, or null when none exists.
	 * Unlike the other helpers it does not swallow errors: any failure is wrapped in an
	 * IllegalStateException that propagates out of perform.
	 */
	private Long checkExistingReport(ProfileCreationForm form)
	{
		String name = form.getProfilename();
		try
		{
			Table table = new Table("ReportConfig");
			SelectQueryImpl select = new SelectQueryImpl(table);
			select.addSelectColumn(new Column("ReportConfig","REPORTID"));
			select.setCriteria(new Criteria(new Column("ReportConfig","PROFILENAME"),name,QueryConstants.EQUAL));
			DataObject obj  = DataAccess.get(select);
			return obj.isEmpty() ? null : (Long)obj.getFirstValue("ReportConfig","REPORTID");
		}catch(Exception ee)
		{
			throw new IllegalStateException("Reading report profile " + name + " failed", ee);
		}
	}

	/**
	 * Replaces all group mappings for a report. It deletes the RBB and RBBG mapping rows, adds one
	 * ReportConfigToRBBGMapping row per id in the form's comma list, then regenerates the profile
	 * query. For "3,7" the report ends with two mappings, and a bad token is skipped alone.
	 */
	public void cleanReports(ProfileCreationForm form, Long reportId)
	{
		try
		{
			Criteria rbb = new Criteria(new Column("ReportConfigToRBBMapping","REPORTID"),reportId,QueryConstants.EQUAL);
			DataAccess.delete(rbb);
			Criteria rbbg = new Criteria(new Column("ReportConfigToRBBGMapping","REPORTID"),reportId,QueryConstants.EQUAL);
			DataAccess.delete(rbbg);
			String reportName = form.getSelectedReports();
			DataObject doe = DataAccess.constructDataObject();
			StringTokenizer st = new StringTokenizer(reportName,",");
			while(st.hasMoreElements())
			{
				try
				{
                    Long rbbgId = Long.valueOf((String)st.nextElement());
					Row row = new Row("ReportConfigToRBBGMapping");
					row.set("REPORTID",reportId);
					row.set("RBBGID",rbbgId);
					doe.addRow(row);
				}catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			DataAccess.add(doe);
			FwUtil.generateProfileSpecificQuery(reportId);
		}catch(Exception ee)
		{
			ee.printStackTrace();
		}
	}
	
	/**
	 * Delegates creation to FwUtil.addProfile with the owner parsed from the "pUser" attribute,
	 * then loads department settings for the new id. Any failure is printed and gives null.
	 */
	private Long addProfile(ProfileCreationForm theForm,HttpServletRequest request, boolean systemReport)
	{
		Long id = null;
		List includeFilters = theForm.getInclude_filters();
		List excludeFilters = theForm.getExclude_filters();
		try
		{
			id = FwUtil.addProfile(theForm, includeFilters, excludeFilters, new Long((String)request.getAttribute("pUser")),systemReport);
			DepartmentUtil.loadIntranetSettingsForReport(id);
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}
		return id;	
	}

	/**
	 * Counts the LAExpression rows in the loaded object whose TABLE_NAME is "Firewalls"; the
	 * database is not queried.
	 */
	private int getRowCount(DataObject doo) throws DataAccessException
	{
		int count = 0;
		Criteria crt = new Criteria(new Column("LAExpression","TABLE_NAME"),"Firewalls",QueryConstants.EQUAL);
		Iterator itr = doo.getRows("LAExpression",crt);
		while(itr.hasNext())
		{
			itr.next();
			count++;
		}							
		return count;
	}

	/**
	 * Replaces the profile's filter links in memory. It removes every ReportConfigToFilters row
	 * for the report, then adds one "Include" row per include name followed by one "Exclude" row
	 * per exclude name. A name present in both lists gets two rows. Nothing is written until the
	 * caller updates the DataObject, and the returned flag is the value it starts with.
	 */
	private boolean handleFilters(DataObject doo, List includeFilters, List excludeFilters, HttpServletRequest request, String[] fws) throws DataAccessException
	{
		boolean regenerateSQL = true;
		Long reportId = (Long)doo.getFirstValue("ReportConfig","REPORTID");
		doo.deleteRows("ReportConfigToFilters", new Criteria(new Column("ReportConfigToFilters", "REPORTID"), reportId, QueryConstants.EQUAL));
		for (int i=0; i<includeFilters.size(); i++)
		{
			String filterName = (String)includeFilters.get(i);
			doo.addRow(getFilterRow(filterName,"Include",reportId));
		}
		for (int i=0; i<excludeFilters.size(); i++)
		{
			String filterName = (String)excludeFilters.get(i);
			doo.addRow(getFilterRow(filterName, "Exclude", reportId));
		}
		return regenerateSQL;
	}
	
	private Row getFilterRow(String filterName, String type, Long rId)
	{
		Row row = new Row("ReportConfigToFilters");
		row.set("FILTERNAME", filterName);
		row.set("REPORTID",rId);
		row.set("TYPE", type);
		return row;
	}

	/**
	 * For each firewall name it adds an LAExpression row matching Resources.RESOURCENAME = name,
	 * plus a FilterToLAExpression link. EXP_ID is read from the expression row only after that row
	 * is added to doo. A null array adds nothing.
	 */
	private void updateFilterToLAExpRows(String filterName, DataObject doo, String[] fws) throws DataAccessException
	{
		if (fws == null)
		{
			return;	
		}
		
		int size = fws.length;
		for (int i=0; i<size; i++)
		{
			String exp = fws[i];
			Row toAdd = new Row("LAExpression");
			toAdd.set("TABLE_NAME","Resources");
			toAdd.set("COLUMN_NAME","RESOURCENAME");
            toAdd.set("COMPARATOR", "=");
			toAdd.set("VALUE",exp);
			doo.addRow(toAdd);
			Row filterRow = new Row("FilterToLAExpression");
			filterRow.set("FILTERNAME",filterName);
			filterRow.set("EXP_ID",toAdd.get("EXP_ID"));
			doo.addRow(filterRow);
		}	
	}	

	/**
	 * Replaces one uploaded image in the report's directory. It deletes every existing file whose
	 * name ends with fileName, so "pdf.jpg" also removes "x_pdf.jpg", or creates the directory
	 * when it is missing. Then it copies the upload in 1024-byte chunks until read returns -1.
	 * Copy errors are printed and leave any partial file in place.
	 */
	private void writeImageFile(final String dirName, final String fileName, FormFile formFileObject)
	{
		File imageDir = new File(dirName);

		if(imageDir.exists())
		{
	   		String[] fileContents = imageDir.list();

	   		for(int fi=0;fi<fileContents.length;fi++)
	   		{
		   		String fileContentName = fileContents[fi];
		   		if(fileContentName.endsWith(fileName))
		   		{
		   			new File (imageDir + File.separator +fileContentName).delete();
				}
	   		}
	   		
	   	}
	   	else
	   	{	
		   	imageDir.mkdirs();
	   	}
	   	
		InputStream input = null;
		OutputStream output = null;
		try
		{
			input = formFileObject.getInputStream();
			File file = new File(imageDir,fileName);
			output = new FileOutputStream(file);

			byte[] buf = new byte[1024];
			int len;
			while ( ( len = input.read( buf ) ) > 0 )
		   	{
			   	output.write( buf, 0, len );
		   	}
		}
		catch(Exception e)
		{
			e.printStackTrace();
	    }
	    finally
	    {
		    try
		    {
			    input.close();
			    output.close();
		    }
		    catch(Exception e)
		    {
			    e.printStackTrace();
		    }	    
	    }
	    
	}	

	/**
	 * With mode "Delete", removes "Firewalls" expression rows whose value is not in fws. Otherwise
	 * it adds a Resources expression for each name not already present and links it to the
	 * profile's first filter. If reading that filter throws, a new Include filter named pName +
	 * "_Include_Filters" is created and linked to the report first, e.g. "Weekly_Include_Filters".
	 */
	private void addOrDeleteRow(String mode, DataObject doo, String[] fws, String pName) throws DataAccessException
	{
		List fwsList = Arrays.asList(fws);
		if ("Delete".equals(mode))
		{
			Criteria crt = new Criteria(new Column("LAExpression", "TABLE_NAME"), "Firewalls", QueryConstants.EQUAL);
			Iterator itr = doo.getRows("LAExpression", crt);
			while(itr.hasNext())
			{
				Row r = (Row)itr.next();
				String fwName = (String)r.get("VALUE");
				if ( ! fwsList.contains(fwName))
				{
					// Removing through the iterator drops the row from doo while iterating, so the
					// loop does not fail on a changed row set.
					itr.remove();	
				}
			}	
		}
		else
		{
			int size = fwsList.size();
			for (int i=0; i<size; i++)
			{
				String fwName = (String)fwsList.get(i);
				Criteria crt = new Criteria(new Column("LAExpression", "TABLE_NAME"), "Resources", QueryConstants.EQUAL);
				Criteria fwCrt = new Criteria(new Column("LAExpression", "VALUE"), fwName, QueryConstants.EQUAL);
				Criteria finalCrt = crt.and(fwCrt);
				Iterator iterator = doo.getRows("LAExpression",finalCrt);
				if (! iterator.hasNext())
				{
					Row toAdd = new Row("LAExpression");
					toAdd.set("TABLE_NAME","Resources");
					toAdd.set("COLUMN_NAME","RESOURCENAME");
                    toAdd.set("COMPARATOR", "=");
					toAdd.set("VALUE",fwName);
					doo.addRow(toAdd);
					String filterName = null;
					try
					{
						filterName = (String)doo.getFirstValue("ReportConfigToFilters", "FILTERNAME");
					}catch(DataAccessException exp)
					{
						filterName = pName+"_Include_Filters";
						Long reportId = (Long)doo.getFirstValue("ReportConfig","REPORTID");
						Row rcToFilter = new Row("ReportConfigToFilters");
						rcToFilter.set("FILTERNAME", filterName);
						rcToFilter.set("REPORTID", reportId);
						rcToFilter.set("TYPE", "Include");
						doo.addRow(rcToFilter);
						Row filter = new Row("Filters");
						filter.set("FILTERNAME", filterName);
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
	
}
