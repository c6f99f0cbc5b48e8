/*
 * Handles a Struts request that manages scheduled compliance reports for one device, with the
 * action request parameter choosing between adding, deleting, listing and re-saving schedules.
 * Each report is tracked by a ReportConfig row whose profile name is ComplianceSTDReport_ followed
 * by the device id, an underscore and the compliance type. Adding first removes any existing
 * config of that name through deleteReportConfig, then inserts a new one with addToReportConfig,
 * then attaches the report groups, schedule and device filter with addReport. Listing reads every
 * config with that device prefix and writes the matching TaskDetails to the response as JSON.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.Range;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.la.LaUtil;
import com.adventnet.la.webclient.AddScheduleForm;
import com.adventnet.la.webclient.ScheduleUtil;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.taskengine.Scheduler;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONObject;

public class CompliancePolicySchedule extends Action
{
	/**
	 * Maps each accepted compliance type, as sent by the client, to the report-group name passed
	 * to LaUtil.getRBBGID; keys must match exactly, so "PCI DSS" with a space resolves but other
	 * spellings get null from the map.
	 */
	static Map<String, String> compTypes;
	static
	{
		compTypes = new HashMap<String, String>();
		compTypes.put("PCI DSS", "PCI-DSS Compliance Queries");
		compTypes.put("SANS", "SANS Compliance Queries");
		compTypes.put("NIST", "NIST Compliance Queries");
		compTypes.put("ISO", "ISO Compliance Queries");
		compTypes.put("NERC-CIP", "NERC-CIP Compliance Queries");
	}
	/**
	 * Static, so a single monitor is shared by every instance; it makes each check, delete and
	 * re-add sequence on a profile name run as one step against other requests in this JVM.
	 */
	static final Object LOCK = new Object();
	static Scheduler scheduler = null;
	/**
	 * Returns null from every branch, so Struts forwards nowhere; only scheduleList writes a body,
	 * straight to the response.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		
		request.getParameterNames();
		String deviceId = request.getParameter("rid");
		String reportname =  request.getParameter("reportName");
		// With rid 42 this gives "ComplianceSTDReport_42_"; each branch appends a compliance type
		// to it, giving the same names that addReport and deleteReportConfig build on their own.
		String profileStartName = "ComplianceSTDReport_" + deviceId + "_";
		String action = request.getParameter("action");
		HttpSession session = request.getSession();
		Long userId = (Long) session.getAttribute("USER_ID");
		String mailId = request.getParameter("mailId");
		String reports = request.getParameter("selReport");
		if ("addReport".equals(action)) 
		{
			// selReport holds a comma-separated list of types, each trimmed; "PCI DSS, SANS"
			// yields two profiles, each handled under its own lock acquisition.
			String[] reportArr = reports.split(",");
			for (int i = 0; i < reportArr.length; i++) 
			{
				String profileName = profileStartName + reportArr[i].trim();
				synchronized (LOCK) 
				{
					// An existing config with the same name is deleted along with its schedule and
					// filter, so re-adding a type replaces it instead of leaving a second copy.
					if (checkReportConfig(profileName)) 
					{
						deleteReportConfig(profileName);
					}
					// A missing rid or type turns into the text "null" in the name, and the
					// request then stops here; this check runs after the delete step, and types
					// already handled earlier in the loop stay added.
					if (profileName.indexOf("null") > -1) 
					{
						return null;
					}
					// On a failed insert addToReportConfig returns 0, and addReport then runs with
					// report id "0".
					Long reportId = addToReportConfig(userId, profileName, mailId);
					addReport(request, reportArr[i].trim(), deviceId, reportId.toString(), profileName);
				}
			}
		}
		else if("deleteSingle".equals(action))
		{
			synchronized (LOCK) 
			{
				deleteReportConfig(profileStartName+""+reportname);
			}
		}
		else if("scheduleList".equals(action))
		{
			showScheduleList(request,response,deviceId,profileStartName);
		}
		else if ("editSave".equals(action)) 
		{

		// editSave takes selReport as a single type and only rebuilds a schedule that already
		// exists; for an unknown profile it changes nothing.
		synchronized (LOCK) 
			{

				if (checkReportConfig(profileStartName + ""+ reports)) 
				{
					deleteReportConfig(profileStartName + "" + reports);
					Long reportId = addToReportConfig(userId, profileStartName +""+ reports, mailId);
					addReport(request, reports, deviceId, reportId.toString(),profileStartName +""+ reports);
				}
			}
		}
		return null;
	}

	/**
	 * Inserts one ReportConfig row with fixed format values and the caller's user, mail id and
	 * profile name, and returns its REPORTID, or 0 if anything throws.
	 */
	protected long addToReportConfig(Long userId, String profileName, String mailId) 
	{
		try 
		{
			DataObject doo = DataAccess.constructDataObject();
			Row reportConfig = new Row("ReportConfig");
			reportConfig.set("USERID", userId);
			reportConfig.set("PROFILENAME", profileName);
			reportConfig.set("REPORTTYPE", "SYSTEM");
			reportConfig.set("LANGUAGE", "ENGLISH");
			reportConfig.set("DATEFORMAT", "mm.dd.yy");
			reportConfig.set("THEME", "abc");
			reportConfig.set("LOGO", "def");
			reportConfig.set("REPORTFORMAT", "PDF Format");
			reportConfig.set("SAVEREPORTAS", profileName);
			String pattern="yyyy-MM-dd HH:mm:ss";
			SimpleDateFormat sdf= new SimpleDateFormat(pattern);
			String formated = sdf.format(new java.util.Date());
			reportConfig.set("CREATED_ON",formated);
			reportConfig.set("MAILID", mailId);
			reportConfig.set("SUBJECT", profileName);
			doo.addRow(reportConfig); 
			doo = DataAccess.add(doo);
			// REPORTID is never set above, so the value comes from the row as it stands after
			// DataAccess.add; a null there throws on toString and the method returns 0.
			Object rcId = reportConfig.get("REPORTID");
			return new Long(rcId.toString());
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return 0;
	}

	//returns true if reportConfig already exists.
	protected boolean checkReportConfig(String profName)
	{
		try
		{		
			SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportConfig"));
			sql.addSelectColumn(new Column("ReportConfig","*"));
			Criteria tempCrt = new Criteria(new Column("ReportConfig","PROFILENAME"),profName,QueryConstants.EQUAL);
			sql.setCriteria(tempCrt);
			DataObject temp = DataAccess.get(sql);			
			if(!temp.containsTable("ReportConfig"))
				return false;
			String reptid = (temp.getFirstValue("ReportConfig","REPORTID")).toString();
			if((reptid == null) || ("".equals(reptid)))
				return false;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return true;
		}
		return true;
	}
	
	protected boolean deleteReportConfig(String profName)
	{
		try
		{
			// the report's schedule (addReport's task), so that it does not run again
			ScheduleUtil.deleteOldSchedules(profName + "_schtask");
			DataObject rddo = getReportDO(profName);
			// Every config with this exact profile name is removed by its REPORTID, so duplicate
			// rows of one name are all cleared.
			Iterator itr = rddo.getRows("ReportConfig");			
			while(itr.hasNext())
			{				
				Row row = (Row)itr.next();
				String reportid = row.get("REPORTID").toString();
				Criteria crt = new Criteria(new Column("ReportConfig","REPORTID"),reportid,QueryConstants.EQUAL);
				DataAccess.delete(crt);
			}
			// the report's device filter (addReport's), so that the report can be added again
			DataAccess.delete(new Criteria(new Column("Filters","FILTERNAME"),profName+"_Default_Filter",QueryConstants.EQUAL));
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	private void showScheduleList(HttpServletRequest req, HttpServletResponse res,String deviceid,String profileStartName)
	{
		try{
		
			// Built again from the trimmed device id, not from the profileStartName argument, so a
			// rid with surrounding spaces still matches the stored names.
			String profnamelike = "ComplianceSTDReport_"+ deviceid.trim() + "_";
	
			DataObject rddo = getReportDOs(profnamelike);
			
			Iterator itr = rddo.getRows("ReportConfig");			
			JSONObject mainJson = new JSONObject();
			JSONObject obj = null;
			JSONArray complianceSchedule = new JSONArray();
		
			while(itr.hasNext())
			{				
				obj = new JSONObject();
				Row row = (Row)itr.next();
				String reportName = (String) row.get("PROFILENAME");
				obj.put("Sch_Email",(String)row.get("MAILID"));
				// The type is the text after the last underscore:
				// "ComplianceSTDReport_42_NERC-CIP" gives "NERC-CIP".
				int startIndex = reportName.lastIndexOf("_");
			
				reportName = reportName.substring(startIndex+1);
				obj.put("reportName",reportName);
				String reportid = row.get("REPORTID").toString();
				
				DataObject doo = getTaskdetailOutput(reportid);
				// Configs with no TaskDetails row are left out of the JSON.
				if(doo.getTableNames().size() == 0)
				{
				continue;
				}
			
				
				
				String type = doo.getTableNames().size()>0 ? (String) doo.getFirstValue("TaskDetails", "TYPE") : null;
				

				
				String details = doo.getTableNames().size()>0 ? (String) doo.getFirstValue("TaskDetails", "DETAILS") : null;
				obj.put("Sch_Detail",details);
				obj.put("Sch_Type",type);
		
				complianceSchedule.put(obj);
			}
			mainJson.put("complianceSchedule",complianceSchedule);
	
				res.getWriter().write(mainJson.toString());
		}	
		catch(Exception ee){
			ee.printStackTrace();
		}

		
	}
	
	/**
	 * Returns null for an empty, null or "null" id and for any query failure; otherwise a
	 * DataObject that has no tables when nothing matches.
	 */
	private DataObject getTaskdetailOutput(String reportId)
	{
		if("".equals(reportId) || reportId == null || "null".equals(reportId))
			return null;
		try
		{
			Long id = new Long(reportId);
			SelectQueryImpl sql = new SelectQueryImpl(new Table("TaskDetails"));
			sql.addSelectColumn(new Column("TaskDetails","*"));
			Criteria crt = new Criteria(new Column("TaskDetails","REPORTID"),id,QueryConstants.EQUAL);
			sql.setCriteria(crt);
			// Range(1,1) with the ascending TASKNAME sort limits the result to the single first
			// task of the report.
			Range r = new Range(1,1);
			sql.setRange(r);
			SortColumn sortCol =  new SortColumn(new Column("TaskDetails","TASKNAME"),true);
			sql.addSortColumn(sortCol);
			return DataAccess.get(sql);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	// get reportDO of the report config with exactly the given profile name
	private DataObject getReportDO(String profName) throws Exception
	{
		SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportConfig"));
		sql.addSelectColumn(new Column("ReportConfig","*"));
		sql.setCriteria(new Criteria(new Column("ReportConfig","PROFILENAME"),profName,QueryConstants.EQUAL));
		return DataAccess.get(sql);
	}

	// get reportDO. profNamelike -> prefix of the report config profile names
		private DataObject getReportDOs(String profNamelike)
		{
			try 
			{		
				List reportNames = new ArrayList();
				SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportConfig"));
				sql.addSelectColumn(new Column("ReportConfig","*"));		
				// The "*" appended to the prefix acts as the LIKE wildcard, so
				// "ComplianceSTDReport_42_" matches every compliance type of device 42.
				Criteria crit = new Criteria(new Column("ReportConfig","PROFILENAME"),profNamelike+"*",QueryConstants.LIKE);
				sql.setCriteria(crit);			
				return DataAccess.get(sql);	
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			return null;
		}
		
	// get report profile names. profNamelike -> pattern of the report config profile names
	private List getReportNames(String profNamelike)
	{
		try 
		{		
			List reportNames = new ArrayList();
			SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportConfig"));
			sql.addSelectColumn(new Column("ReportConfig","*"));		
			// Unlike getReportDOs, the argument is used as the LIKE pattern as it stands, with no
			// wildcard added.
			Criteria crit = new Criteria(new Column("ReportConfig","PROFILENAME"),profNamelike,QueryConstants.LIKE);
			sql.setCriteria(crit);			
			DataObject reportDO = DataAccess.get(sql);	
			Iterator itr = reportDO.get("ReportConfig","PROFILENAME");
			while(itr.hasNext())
			{
				reportNames.add((String)itr.next());
			}
			return reportNames;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Builds the schedule form from request parameters, has ScheduleUtil create the task, then
	 * adds the report-group mappings, the device filter and its links for the given report id in a
	 * single DataAccess.add.
	 */
	protected void addReport(HttpServletRequest request, String compReportType, String deviceId, String reportId, String profileName) 
	{
		// These names must stay in step with deleteReportConfig, which finds the task and filter
		// again from profileName plus "_schtask" and "_Default_Filter".
		String defaultFilterName = "ComplianceSTDReport_"+deviceId+"_"+compReportType+"_Default_Filter";
		String scheduleName = "ComplianceSTDReport_"+deviceId+"_"+compReportType+"_schedule";
		String taskName = "ComplianceSTDReport_"+deviceId+"_"+compReportType+"_schtask";
		AddScheduleForm asf = new AddScheduleForm();
		asf.setProfileName(profileName);
		asf.setTaskName(taskName);
		
		asf.setTaskType(request.getParameter("taskType"));
		// The hourlyHrs and hourlyMns request parameters fill the form's daily hour and minute
		// fields.
		asf.setDailyHrs(request.getParameter("hourlyHrs"));
		asf.setDailyMns(request.getParameter("hourlyMns"));
		
		asf.setMonthDay(request.getParameter("monthDay"));
		asf.setMonthHrs(request.getParameter("monthHrs"));
		asf.setMonthMns(request.getParameter("monthMns"));
		
		asf.setWeekDay(request.getParameter("weekDay"));
		asf.setWeeklyHrs(request.getParameter("weeklyHrs"));
		asf.setWeeklyMns(request.getParameter("weeklyMns"));
		
		
		asf.setOnceOnlyTime(request.getParameter("onceOnlyTime"));
		
		
		try {
		DataObject doo = DataAccess.constructDataObject();
		Row row = new Row("ReportConfigToRBBGMapping");
		row.set("REPORTID", reportId);
		// Each report gets two groups: the one for its compliance type and the shared "Compliance
		// Queries for PDF" group.
		Long rbbgId = LaUtil.getRBBGID(compTypes.get(compReportType));

		row.set("RBBGID", rbbgId);
		doo.addRow(row);
		
		Row row1 = new Row("ReportConfigToRBBGMapping");
		row1.set("REPORTID", reportId);
		row1.set("RBBGID", LaUtil.getRBBGID("Compliance Queries for PDF"));
		doo.addRow(row1);
		
		ScheduleUtil su = new ScheduleUtil("ComplianceScheduling");
		// The schedule is created before the rows below are stored, so when the later add fails
		// the task stays without its mappings and filter.
		su.execute(asf,reportId+"");
		
		
		Row filter = new Row("Filters");
		filter.set("FILTERNAME", defaultFilterName);
		doo.addRow(filter);
		// The expression restricts Resources.RESOURCEID to the device id, so the report covers
		// only this device.
		Row exp = new Row("LAExpression");
		exp.set("TABLE_NAME", "Resources");
		exp.set("COLUMN_NAME", "RESOURCEID");
		exp.set("COMPARATOR", "=");
		exp.set("VALUE", deviceId);
		doo.addRow(exp);
		Row f2LaExp = new Row("FilterToLAExpression");
		// The link reuses the EXP_ID held by the expression row in the same DataObject, so both
		// rows are stored together by the add below.
		f2LaExp.set("EXP_ID", exp.get("EXP_ID"));
		f2LaExp.set("FILTERNAME", defaultFilterName);
		doo.addRow(f2LaExp);
		
		Row rcToFilter = new Row("ReportConfigToFilters");
		rcToFilter.set("FILTERNAME", defaultFilterName);
		rcToFilter.set("REPORTID", reportId);
		rcToFilter.set("TYPE", "Include");
		doo.addRow(rcToFilter);
		
		Row rcToDefaultFilter = new Row("ReportConfigToDF");
		rcToDefaultFilter.set("FILTERNAME", defaultFilterName);
		rcToDefaultFilter.set("REPORTID", reportId);
		doo.addRow(rcToDefaultFilter);
		doo = DataAccess.add(doo);
		
		//Generating profilespecific query
		FwUtil.generateProfileSpecificQuery(Long.parseLong(reportId));
		} catch (Exception e) {e.getMessage(); 
		e.printStackTrace();
		}
	}

	/**
	 * Builds a Schedule with a Periodic row repeating every repeatTimeFrequency minutes, picks the
	 * TaskDetails type and criteria code from rptFor, creates the schedule, then stores a
	 * Scheduled_Task row and schedules the SCWorkFlow task with the report id as task input.
	 */
	private void addSchedule(String scheduleName, Timestamp startDate, Long repeatTimeFrequency, String description, String rptFor, Long reportId, String taskName) 
	{
		try 
		{
			DataObject doo = DataAccess.constructDataObject();
			Row schRow = new Row("Schedule");
			schRow.set("SCHEDULE_NAME", scheduleName);
			doo.addRow(schRow);
			
			Row pRow = new Row("Periodic");
			pRow.set("SCHEDULE_ID", schRow.get("SCHEDULE_ID"));
			pRow.set("START_DATE", startDate);  
			pRow.set("TIME_PERIOD", repeatTimeFrequency);
			pRow.set("UNIT_OF_TIME","minutes");
			doo.addRow(pRow);
			
			
			
			Row tdRow = null;
			// Each report period text maps to one type (Hourly, Daily, Weekly or Monthly) and a
			// fixed criteria code passed through to TaskDetails.
			if ("Previous Hour".equals(rptFor) )
			{
				tdRow = addTaskDetailsRow("Hourly", description, 11, null, null, taskName, reportId);
			} 
			else if ("Last 60 Minutes".equals(rptFor)) 
			{
				tdRow = addTaskDetailsRow("Hourly", description, 12, null, null, taskName, reportId);
			} 
			else if ("Previous Day".equals(rptFor)) 
			{
				tdRow = addTaskDetailsRow("Daily", description, 1, null, null, taskName, reportId);
			} 
			else if ("Last 24 Hours".equals(rptFor)) 
			{
				tdRow = addTaskDetailsRow("Daily", description, 2, null, null, taskName, reportId);
			} 
			else if ("Previous Week".equals(rptFor)) 
			{
				tdRow = addTaskDetailsRow("Weekly", description, 5, null, null, taskName, reportId);
			} 
			else if ("Last 7 Days".equals(rptFor)) 
			{
				tdRow = addTaskDetailsRow("Weekly", description, 6, null, null, taskName, reportId);
			} 
			else if ("Previous Month".equals(rptFor)) 
			{
				tdRow = addTaskDetailsRow("Monthly", description, 9, null, null, taskName, reportId);
			} 
			else if ("Last 30 Days".equals(rptFor)) 
			{
				tdRow = addTaskDetailsRow("Monthly", description, 10, null, null, taskName, reportId);
			}
			
			doo.addRow(tdRow);
			Row mapRow = new Row("TaskToScheduleMap");
			mapRow.set("TASKNAME", taskName);
			mapRow.set("SCHEDULENAME", scheduleName);
			doo.addRow(mapRow);
			// createSchedule returns the schedule id that the task input and Scheduled_Task rows
			// below are keyed on.
			long scheduleID = getScheduler().createSchedule(doo);
			
			Row taskInput = new Row("Task_Input");
			taskInput.set(2, new Long(scheduleID));
			Row reportTaskInput = new Row("ReportTaskInput");
			reportTaskInput.set("INSTANCE_ID", taskInput.get("INSTANCE_ID"));
			reportTaskInput.set("REPORTID", reportId);

			DataObject tIDO = new WritableDataObject();
			tIDO.addRow(taskInput);
			tIDO.addRow(reportTaskInput);
			
			String schedule_Name = (String)doo.getFirstValue("Schedule", "SCHEDULE_NAME");
			String task_Name = "SCWorkFlow";
			Long taskID = getTaskID(task_Name);
			Row scheduledTaskRow = new Row("Scheduled_Task");
			scheduledTaskRow.set(1, Long.valueOf(scheduleID));
			scheduledTaskRow.set(2, taskID);
			scheduledTaskRow.set(7, new Integer(-1));
			doo.addRow(scheduledTaskRow);
			DataAccess.update(doo);
			
			getScheduler().scheduleTask(schedule_Name,task_Name,tIDO,1,5,-1);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The first call looks up the Scheduler bean and keeps it in the static field; later calls
	 * return the kept instance.
	 */
	public static Scheduler getScheduler() throws Exception 
	{
		if (scheduler != null)
		{
			return scheduler;
		}
		scheduler  = (Scheduler) BeanUtil.lookup("Scheduler");
		return scheduler;
	}
	
	/**
	 * Only builds the row without storing it; start and end times may be null, and NON_WORK_HOUR
	 * is always "false".
	 */
	private Row addTaskDetailsRow(String type, String details, int repCrit, String startTime, String endTime, String taskName, Long reportID) throws Exception 
	{
		Row tdRow = new Row("TaskDetails");
		tdRow.set("TASKNAME", taskName);
		tdRow.set("REPORTID", reportID);
		tdRow.set("REPORT_CRITERIA", new Integer(repCrit));
		tdRow.set("REPORT_START_TIME", startTime);
		tdRow.set("REPORT_END_TIME", endTime);
		tdRow.set("NON_WORK_HOUR", "false");
		tdRow.set("TYPE", type);
		tdRow.set("DETAILS", details);
		return tdRow;
	}
	
	public Long getTaskID(String taskName) throws Exception 
	{
		// Matches TASK_NAME with LIKE and takes the first row found, returning null when none
		// exists.
		DataObject taskDO = DataAccess.get("TaskEngine_Task", new Criteria(new Column("TaskEngine_Task", "TASK_NAME"), taskName, QueryConstants.LIKE));
		Long taskID = null;
		Row taskEngTaskRow = taskDO.getRow("TaskEngine_Task",(Row) null);
		if(taskEngTaskRow != null)
		{
			taskID = (Long)taskEngTaskRow.get(1);
		}
		return taskID;
	}
}
