/*
 * Struts action that lets a user create, view, replace or remove a scheduled application report
 * for a device, found by a profile name built from the device name together with the session user
 * id. execute looks up the stored ReportConfig and, by the mode parameter, shows the form (filled
 * from the stored schedule when one exists), adds a report through addReport, or deletes it
 * through deleteReport. addReport saves the report config and its filter rows, computes the first
 * run time and the repeat period, and passes them to addSchedule, which creates the task-engine
 * schedule and binds the ReportWorkFlow task to it. The schedule text that addReport writes is the
 * same text execute later parses back with cmPattern, so the two formats must stay in step.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.LaUtil;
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
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class AppScheduleAction extends FetchRulesAction {
	private static final Logger LOGGER = Logger.getLogger(FetchRulesAction.class.getName());
	/**
	 * Supplies the option labels, read under keys of the form Device.Rule.<range>.
	 */
	ResourceBundle bundle = ProductBundle.getInstance().getBundle();
	/**
	 * Parses the DETAILS text written by addReport; for "Every 2 Day(s)@\t9 Hrs 30 Min For
	 * Previous Day" the groups are 2, Day(s)@, 9, 30 and Previous Day, and only groups 1, 3, 4 and
	 * 5 are read back.
	 */
	Pattern cmPattern=Pattern.compile("Every\\s+([\\d]+)\\s+([^\\s]+)\\s+([\\d]+)\\s+Hrs\\s+([\\d]+)\\s+Min\\s+For\\s+(.*)");
    /**
     * The eight report ranges offered in the form; addSchedule recognises exactly these strings
     * when it picks a task type and criteria code, and initializeForm uses each one as a bundle
     * key suffix.
     */
    private String[] rptFor= {"Previous Hour", "Last 60 Minutes", "Previous Day",  "Last 24 Hours",  "Previous Week",  "Last 7 Days",  "Previous Month",  "Last 30 Days"};
		
         /**
          * Returns the success forward when the form should be shown, and null when a plain-text
          * reply (added or deleted) was written or an exception was caught and printed. With an
          * existing report, an unknown mode falls through to the edit view; without one, a
          * non-null mode other than add returns null and writes nothing.
          */
         public ActionForward execute(ActionMapping mapping , ActionForm form , HttpServletRequest request , HttpServletResponse response ) throws Exception{
		DynaActionForm scheduleForm=(DynaActionForm)form; 
		HttpSession session=request.getSession();
		
		Long userId = (Long)session.getAttribute("USER_ID");
		request.getParameter("type");
		String deviceId = request.getParameter("appDeviceId");
		String deviceName = request.getParameter("appDeviceName");
		String mode = request.getParameter("mode");
		// The stored report is identified only by this profile name together with the session user
		// id.
		String profileName = deviceName+"_Application_Report";
		String scheduleName = profileName+"schedule";
		String taskName = profileName+"schedule_task";
		try{			
			SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportConfig"));
			sql.addSelectColumn(new Column("ReportConfig","*"));
			Criteria crit = new Criteria(new Column("ReportConfig", "PROFILENAME"),profileName,QueryConstants.EQUAL);
			crit = crit.and(new Criteria(new Column("ReportConfig", "USERID"),userId,QueryConstants.EQUAL));
			sql.setCriteria(crit);
			DataObject reportDO = DataAccess.get(sql);
			
			// The writer is obtained before branching and used for the plain-text replies of the
			// add and reset modes.
			PrintWriter writer = response.getWriter();
			
			if(reportDO.isEmpty())
			{
				if(mode == null){
						// No stored report and no mode: show an empty form with its defaults.
						scheduleForm.initialize(mapping);
						initializeForm(scheduleForm);
						return mapping.findForward("success");	
				}
				else if("add".equals(mode))
				{
					addReport(scheduleForm,deviceId,userId,profileName,scheduleName,taskName);
					writer.print("added");
				}
				return null;
			}
			else //ReportDO is not empty
			{			
				if("add".equals(mode))
				{
					// The new report is saved before the old one is removed; reportDO still holds
					// the old row, so deleteReport removes only the old REPORTID, and if addReport
					// throws, the catch below is reached and the old report stays.
					addReport(scheduleForm,deviceId,userId,profileName,scheduleName,taskName);
					deleteReport(reportDO);
					writer.print("added");
					return null;
				}
				else if("reset".equals(mode))
				{
					deleteReport(reportDO);
					// Reset clears the form as well as the stored report.
					scheduleForm.initialize(mapping);				
					writer.print("deleted"); 
					return null;
				}
				
				initializeForm(scheduleForm);
			
				Object repId = reportDO.getFirstValue("ReportConfig","REPORTID");
				// Rebuilds the task name the way addReport names it, AppRpt_<REPORTID>_schtask,
				// instead of the device-based name built above.
				taskName="AppRpt_"+repId+"_schtask";
				
				SelectQueryImpl tasksql = new SelectQueryImpl(new Table("TaskDetails"));
				tasksql.addSelectColumn(new Column("TaskDetails","*"));
				Criteria taskcrit = new Criteria(new Column("TaskDetails", "TASKNAME"),taskName,QueryConstants.EQUAL);
				tasksql.setCriteria(taskcrit);
				DataObject taskDO = DataAccess.get(tasksql);
				
				
				// DETAILS holds the description string that addReport stored through
				// addTaskDetailsRow.
				String scheduleDescription =(String)taskDO.getFirstValue("TaskDetails", "DETAILS");
				
				Matcher m = cmPattern.matcher(scheduleDescription);
				// When the text does not match, the schedule fields keep the values set by
				// initializeForm.
				if(m.matches())
				{
					String day = m.group(1);
					String hour = m.group(3);
					String min = m.group(4);
					String rptFor = m.group(5);
					scheduleForm.set("selectedCMDay", day);
					scheduleForm.set("selectedCMHour", hour);
					scheduleForm.set("selectedCMMinute", min);
					scheduleForm.set("selRptOption", rptFor);
				}
				
				scheduleForm.set("reportType",(String)reportDO.getFirstValue("ReportConfig","REPORTFORMAT"));
				scheduleForm.set("ScheduleMailId",(String)reportDO.getFirstValue("ReportConfig","MAILID"));
				// The edit attribute is set only on this path, where an existing report is shown.
				request.setAttribute("edit","true");
				
				return mapping.findForward("success");
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	 }
         private void addReport(DynaActionForm scheduleForm,String deviceId,Long userId,String profileName,String scheduleName,String taskName)
         {
			 try{
                 String reportType = (String)scheduleForm.get("reportType");
                 String mailId = (String)scheduleForm.get("ScheduleMailId");
                 Long rbbgId = LaUtil.getRBBGID("Application Report");

                 int day=0;
                 int hour = Integer.parseInt((String)scheduleForm.get("selectedCMHour"));
                 int min = Integer.parseInt((String)scheduleForm.get("selectedCMMinute"));
                 String rptFor = (String)scheduleForm.get("selRptOption");
                 String dayString =  (String)scheduleForm.get("selectedCMDay");

                 // A day of "-" is rejected here; through the catch at the end of this method it
                 // reaches the caller as a RuntimeException, as do non-numeric hour or minute
                 // values.
                 if("-".equals(dayString))
                 {
                     throw new IllegalArgumentException("selectedCMDay");
                 } else {
                         day = Integer.parseInt(dayString);
                 }

                 Calendar cal = Calendar.getInstance();

                 int currentHour = cal.get(Calendar.HOUR_OF_DAY);
                 int currentMin = cal.get(Calendar.MINUTE);

                 long cTime = System.currentTimeMillis();
                 // Whole minutes from now to the next midnight, counting the current minute as
                 // full; at 14:20 this is 9*60 + 40 = 580, and at 23:45 it is 15.
                 int minutesTillMidNight = -1;
                 if (currentHour == 23) {
                         minutesTillMidNight = 60 - currentMin;
                 } else {
                         minutesTillMidNight = (23 - currentHour)*60 + (60 - currentMin)  ;
                 }

                 // Repeat period in minutes; both branches give day*1440, e.g. 2880 for every 2
                 // days.
                 int repeatFrequency =  day == 1 ? 1440 : day*24*60;


                 long startTime = -1;
                 if (day == 1) {
                     // Daily schedule: if today's hour:min has already passed, start tomorrow at
                     // that time, otherwise today. At 14:20:45 with 09:30 the start is now +
                     // (580*60 + 9*3600 + 30*60) seconds, tomorrow 09:30:45, since the seconds of
                     // the current time carry over.
                     if (currentHour > hour || (currentHour == hour && currentMin > min)) {
                         startTime = cTime + ((minutesTillMidNight)*60 + hour*60*60 + min*60) * 1000;
                     } else {
                         Calendar.getInstance();
                         int y = cal.get(Calendar.YEAR);
                         int m = cal.get(Calendar.MONTH);
                         int d = cal.get(Calendar.DATE);
                         // Sets today's date at the chosen hour and minute, keeping the current
                         // seconds and milliseconds; an equal hour and minute also lands here,
                         // giving a start of about now.
                         cal.set(y, m, d, hour, min);
                         startTime = cal.getTimeInMillis() ;

                     }

                 } else {
                         // Multi-day schedule: start day-1 days after the next midnight at
                         // hour:min; at 14:20 with day 2 and 09:30 that is now + (580 + 1440 + 540
                         // + 30) minutes, the day after tomorrow at 09:30.
                         startTime = cTime + (minutesTillMidNight*60L + ((day - 1)*24*60 + hour*60 + min)*60L) * 1000L;
                 }
                 // This format must match cmPattern for execute to read the fields back.
                 String description = "Every "+day+" Day(s)@\t" + hour +" Hrs "+min+" Min For " +rptFor ;


                 // Look up the device mapping.
                 SelectQueryImpl sql = new SelectQueryImpl(new Table("ResourcesToReportConfig"));
                         sql.addSelectColumn(new Column("ResourcesToReportConfig", "*"));
                         // The deviceId parameter is matched against REPORTID here; the RESOURCEID
                         // of the first matching row becomes the filter value below.
                         Criteria tempCrt = new Criteria(new Column("ResourcesToReportConfig", "REPORTID"), deviceId, QueryConstants.EQUAL);

                         sql.setCriteria(tempCrt);


                 DataObject temp = DataAccess.get(sql);


                 DataObject doo = DataAccess.constructDataObject();

                 Row reportConfig = new Row("ReportConfig");
                 reportConfig.get("REPORTID");

                 reportConfig.set("USERID", userId);
                 reportConfig.set("PROFILENAME", profileName);
                 reportConfig.set("REPORTTYPE", "SYSTEM");
                 reportConfig.set("LANGUAGE", "ENGLISH");
                 reportConfig.set("DATEFORMAT", "mm.dd.yy");
                 reportConfig.set("THEME", "abc");
                 reportConfig.set("LOGO", "def");
                                reportConfig.set("REPORTFORMAT", reportType);
                 reportConfig.set("SAVEREPORTAS", profileName);
                                String pattern = "yyyy-MM-dd HH:mm:ss";
                                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                                String formated = sdf.format(new Date());
                                reportConfig.set("CREATED_ON",formated);
                                reportConfig.set("MAILID", mailId);
                                reportConfig.set("SUBJECT", profileName);
                 doo.addRow(reportConfig);

                 // The first add persists the ReportConfig row so its generated REPORTID can be
                 // read back as rcid and used in the names below.
                 doo = DataAccess.add(doo);
                 Object rcid = doo.getFirstValue("ReportConfig", "REPORTID");

                 // Takes the saved config row out of doo so the second add carries only the
                 // mapping and filter rows, which still read the report id from reportConfig.
                 doo.deleteRow(reportConfig);

                 Row row = new Row("ReportConfigToRBBGMapping");
                 row.set("REPORTID", reportConfig.get("REPORTID"));
                 row.set("RBBGID", rbbgId);

                 doo.addRow(row);

                 // Add Filters

                 String defaultFilterName = "AppRpt_"+rcid+"_Default_Filter";

                 // The filter, expression and link rows form an include filter
                 // Resources.RESOURCEID = <resource> named AppRpt_<rcid>_Default_Filter, which is
                 // also recorded as the report's default filter.
                 Row filter = new Row("Filters");
                 filter.set("FILTERNAME", defaultFilterName);

                 doo.addRow(filter);

                 Row exp = new Row("LAExpression");
                 exp.set("TABLE_NAME", "Resources");
                 exp.set("COLUMN_NAME", "RESOURCEID");
                 exp.set("COMPARATOR", "=");
                 exp.set("VALUE", (Long)temp.getFirstValue("ResourcesToReportConfig", "RESOURCEID"));

                 doo.addRow(exp);

                 Row f2LaExp = new Row("FilterToLAExpression");
                 // The link takes EXP_ID from the expression row placed in the same data object,
                 // so both are saved together by the second add.
                 f2LaExp.set("EXP_ID", exp.get("EXP_ID"));
                 f2LaExp.set("FILTERNAME", defaultFilterName);

                 doo.addRow(f2LaExp);

                 Row rcToFilter = new Row("ReportConfigToFilters");
                 rcToFilter.set("FILTERNAME", defaultFilterName);
                 rcToFilter.set("REPORTID",  reportConfig.get("REPORTID"));
                 rcToFilter.set("TYPE", "Include");

                 doo.addRow(rcToFilter);

                 Row rcToDefaultFilter = new Row("ReportConfigToDF");
                 rcToDefaultFilter.set("FILTERNAME",defaultFilterName );
                 rcToDefaultFilter.set("REPORTID", reportConfig.get("REPORTID"));

                 doo.addRow(rcToDefaultFilter);

                 doo = DataAccess.add(doo);
                 // Schedule and task names are rebuilt from rcid, replacing the names passed in;
                 // execute finds the task by this same AppRpt_<id>_schtask form.
                 scheduleName = "AppRpt_"+rcid+"_schedule";
                 taskName = "AppRpt_"+rcid+"_schtask";
                 addSchedule(scheduleName,new Timestamp(startTime), new Long(repeatFrequency),description,rptFor,(Long)reportConfig.get("REPORTID"),taskName);
			 }
			 catch(Exception e){e.printStackTrace(); throw new RuntimeException(e);}
         }
         /**
          * Creates the schedule with its periodic timing, task details and task-to-schedule
          * mapping through the scheduler, then writes a Scheduled_Task row and starts the
          * ReportWorkFlow task on the new schedule with the report's task input. Exceptions are
          * printed and rethrown as RuntimeException.
          */
         private void addSchedule(String scheduleName,Timestamp startDate, Long repeatTimeFrequency, String description,String rptFor,Long reportId,String taskName) {
                try{
                 DataObject doo = DataAccess.constructDataObject();
                 
                 Row schRow = new Row("Schedule");
                 schRow.set("SCHEDULE_NAME", scheduleName);
                
                 doo.addRow(schRow);
                 
                 Row pRow = new Row("Periodic");
                 pRow.set("SCHEDULE_ID", schRow.get("SCHEDULE_ID"));
                 pRow.set("START_DATE", startDate);
	         pRow.set("TIME_PERIOD",repeatTimeFrequency);

                 // TIME_PERIOD is counted in minutes, matching repeatFrequency from addReport.
                 pRow.set("UNIT_OF_TIME","minutes");
                 
                 doo.addRow(pRow);
                 
                 Row tdRow =  null;
                 // Maps each range to a task type and criteria code: hourly 11/12, daily 1/2,
                 // weekly 5/6, monthly 9/10, the first of each pair for the Previous range and the
                 // second for the Last range. A range outside these eight leaves tdRow null.
                 if("Previous Hour".equals(rptFor)){
                         tdRow = addTaskDetailsRow("Hourly", description,11,null,null,taskName,reportId);
                 } else if("Last 60 Minutes".equals(rptFor)){
                         tdRow = addTaskDetailsRow("Hourly", description,12,null,null,taskName,reportId);
                 } else if("Previous Day".equals(rptFor)){
                         tdRow = addTaskDetailsRow("Daily", description,1,null,null,taskName,reportId);
                 } else if("Last 24 Hours".equals(rptFor)){
                         tdRow = addTaskDetailsRow("Daily", description,2,null,null,taskName,reportId);
                 } else if("Previous Week".equals(rptFor)){
                         tdRow =  addTaskDetailsRow("Weekly", description,5,null,null,taskName,reportId);
                 } else if("Last 7 Days".equals(rptFor)){
                         tdRow =  addTaskDetailsRow("Weekly", description,6,null,null,taskName,reportId);
                 } else if("Previous Month".equals(rptFor)){
                         tdRow =  addTaskDetailsRow("Monthly", description,9,null,null,taskName,reportId);
                 } else if("Last 30 Days".equals(rptFor)){
                         tdRow =  addTaskDetailsRow("Monthly", description,10,null,null,taskName,reportId);
                 }
                 
                 doo.addRow(tdRow);
                 
                 Row mapRow = new Row("TaskToScheduleMap");
                 mapRow.set("TASKNAME", taskName);
                 mapRow.set("SCHEDULENAME", scheduleName);
                 
                 doo.addRow(mapRow);

                 // createSchedule returns the new schedule id, which the task input and
                 // Scheduled_Task rows below refer to.
                 long scheduleID = getScheduler().createSchedule(doo);
                 
                 // Add the task input
                 
                 Row taskInput = new Row("Task_Input");
                 // Column 2 of Task_Input is set by position to the schedule id; ReportTaskInput
                 // ties that input instance to the report id.
                 taskInput.set(2, new Long(scheduleID));
                 Row reportTaskInput = new Row("ReportTaskInput");
                 reportTaskInput.set("INSTANCE_ID",taskInput.get("INSTANCE_ID"));
                 reportTaskInput.set("REPORTID", reportId);
                 
                 DataObject tIDO = new WritableDataObject();
                 tIDO.addRow(taskInput);
                 tIDO.addRow(reportTaskInput);
                 
                 
                 String schedule_Name = (String) doo.getFirstValue("Schedule","SCHEDULE_NAME");
                 String task_Name = "ReportWorkFlow";

                 Long taskID = getTaskID(task_Name);
                 Row scheduledTaskRow = new Row("Scheduled_Task");
                 scheduledTaskRow.set(1, Long.valueOf(scheduleID));
                 scheduledTaskRow.set(2, taskID);
                 // Column 7 gets a timeout read from the ReportTimeOut system property, 1500 when
                 // it is unset; a non-numeric value throws NumberFormatException.
                 scheduledTaskRow.set(7, new Integer(Integer.parseInt(System.getProperty("ReportTimeOut","1500"))));
                 
                 doo.addRow(scheduledTaskRow);

                 // The Scheduled_Task row is written with the rest of doo by update before
                 // scheduleTask runs with the task input data object.
                 DataAccess.update(doo);
                 getScheduler().scheduleTask(schedule_Name, task_Name,tIDO, 1, 5);
                }
                catch(Exception ee) { ee.printStackTrace(); throw new RuntimeException(ee);}
         }
         
         static Scheduler scheduler=null;
         /**
          * The Scheduler bean is looked up through BeanUtil on first use and then reused from the
          * static field shared by all instances.
          */
         public static Scheduler getScheduler() throws Exception {
             if(scheduler == null) {
                 scheduler=(Scheduler)BeanUtil.lookup("Scheduler");
             }
             return scheduler;
         }
         /**
          * Returns column 1 of the first TaskEngine_Task row whose TASK_NAME matches by LIKE, or
          * null when none matches; wildcard characters in the name act as patterns.
          */
         @Override
         public Long getTaskID(String taskName) throws Exception{
             
             DataObject taskDO = DataAccess.get("TaskEngine_Task", new Criteria(new Column("TaskEngine_Task", "TASK_NAME"), taskName,QueryConstants.LIKE));
             Long taskID = null;
             Row taskEngTaskRow = taskDO.getRow("TaskEngine_Task", (Row)null);
             if (taskEngTaskRow != null) {
                 taskID = (Long) taskEngTaskRow.get(1);
             }
             return taskID;
         }
         /**
          * Builds an unsaved TaskDetails row for the caller to add to the schedule data object;
          * every caller here passes null start and end times.
          */
         private Row addTaskDetailsRow(String type, String details,int repCrit,String startTime,String endTime,String taskName,Long reportID) throws Exception
         {
                 Row tdRow = new Row("TaskDetails");
                 tdRow.set("TASKNAME", taskName);
                 tdRow.set("REPORTID",reportID);
                 tdRow.set("REPORT_CRITERIA", new Integer(repCrit));
                 tdRow.set("REPORT_START_TIME", startTime);
                 tdRow.set("REPORT_END_TIME", endTime);
                 tdRow.set("NON_WORK_HOUR", "false");
                 tdRow.set("TYPE", type);
                 tdRow.set("DETAILS", details);
                 
                 return tdRow;
         }
         /**
          * Fills the range options with the raw strings as values and bundle text as labels, and
          * defaults the report format to pdf; a missing bundle key throws
          * MissingResourceException.
          */
         private void initializeForm(DynaActionForm scheduleForm)
		{
			initializeCMScheduleValues(scheduleForm);
			
                		List timeCritOptions = new ArrayList();
                		List timeCritOptionsLabel = new ArrayList();
                		for(int j=0;j<rptFor.length;j++)
                		{
                    			String tt = rptFor[j];
                    			timeCritOptions.add(tt);
                    			timeCritOptionsLabel.add(bundle.getString("Device.Rule."+tt));
                    		}
                		scheduleForm.set("rptingOptions", timeCritOptions);
                		scheduleForm.set("rptingOptionsLabel", timeCritOptionsLabel);
                		scheduleForm.set("reportType", "pdf");		
		
                }
		 /**
		  * Deletes the ReportConfig rows with the REPORTID of the first row in reportDO; failures
		  * are printed and swallowed, so execute still replies as if the deletion had succeeded.
		  */
		 private void deleteReport(DataObject reportDO)
         {
			 try{
				Long reportId = (Long)reportDO.getFirstValue("ReportConfig","REPORTID");
 				Criteria crt = new Criteria(new Column("ReportConfig","REPORTID"),reportId,QueryConstants.EQUAL);
 				DataAccess.delete(crt);
			 }catch(Exception e){e.printStackTrace();}
         }
}
