/*
 * Turns a submitted schedule form into scheduler rows and a task-list entry for a report. execute
 * reads the task type, and unless the form's hidden field is "true" it first calls
 * deleteOldSchedules, then hands off to one add method per type; each builds Schedule rows with
 * Periodic or Calendar rows, a TaskDetails row and TaskToScheduleMap rows, and passes them to
 * addDataObject. addDataObject creates the schedule, attaches a report workflow with its own task
 * input to each Schedule row, then updates the stored Scheduled_WorkFlow row. taskName and
 * reportID are instance fields that execute sets and the helpers read, so every add path depends
 * on execute running first. getCurrentlyScheduledReports reads back the report IDs whose task
 * input time has come.
 */
package com.adventnet.la.webclient;

import com.adventnet.cis.service.SegmentationParameters;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.mfw.service.ServiceUtil;
import com.adventnet.persistence.Persistence;
import com.adventnet.workengine.WorkEngine;
import com.adventnet.workengine.scheduler.Scheduler;
import com.adventnet.workengine.service.WorkEngineService;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;


public class ScheduleUtil 
{
	private static final Logger LOGGER = Logger.getLogger(ScheduleUtil.class.getName());
	private String taskName = null;
	private String profileName = null;
	/**
	 * Besides tagging the schedule's owner module, this value picks the workflow:
	 * "EventLogAnalyzer" selects "SysLogReportWorkFlow", and any other module uses
	 * "ReportWorkFlow", both here and when listing scheduled reports.
	 */
	private String moduleName = "EventLogAnalyzer";

	/**
	 * Parsed from the id passed to execute and written into both the TaskDetails row and every
	 * ReportTaskInput row, which is how a schedule is traced back to its report.
	 */
	private Long reportID = null;

	public ScheduleUtil(String moduleName){
		this.moduleName = moduleName;
	}

	public ScheduleUtil() {
	}

	/**
	 * Only the five task types "Hourly", "Daily", "Weekly", "Monthly" and "Once" do anything; any
	 * other value neither deletes nor adds a schedule. A hidden field of "true" adds schedules
	 * alongside any existing ones, and any other value deletes the task's old schedules first.
	 */
	public void execute(AddScheduleForm addSchForm, String id) throws Exception 
	{
		// A non-numeric id throws NumberFormatException here, before anything is deleted or added.
		reportID = new Long(id);
		String hiddenField = addSchForm.getHiddenField();
		taskName = addSchForm.getTaskName();	
		profileName = addSchForm.getProfileName();	
		String taskType = addSchForm.getTaskType();

		String date = null;
		String time = null;
		String hourly = null;
		String daily = null;
		Long timeInMillis = null;

		String[] days = null;
		String daysString = "";

		String[] months = null;
		String monthsString = "";
		String radioButton = null;
		String dayOfWeek = null;
		String dayOfMonth = null;

		// Scheduling Hourly Reports	    
		if (taskType.equals("Hourly")) 
		{
			date = addSchForm.getStartDate1();
			time = addSchForm.getStartTime1();
			hourly = addSchForm.getHourInterval();
			LOGGER.log(Level.FINER, " taskName : {0} taskType : {1} time : {2} date : {3} hourly interval {4}", 
					new Object[]{taskName, taskType, time, date, hourly});
			// Deleting first clears the Schedule and TaskDetails rows stored under the same task
			// name, because the new rows reuse that name.
			if (hiddenField.equals("true")) 
			{
				addHourlySchedule(addSchForm, date, time, hourly);
			} 
			else 
			{
				deleteOldSchedules(taskName);
				addHourlySchedule(addSchForm, date, time, hourly);
			}
		}

		// Scheduling Daily Reports
		else if (taskType.equals("Daily")) 
		{
			date = addSchForm.getStartDate2();
			time = addSchForm.getStartTime2();	
			daily = addSchForm.getDayInterval();
			LOGGER.log(Level.FINER, " taskName : {0} taskType : {1} time : {2} date : {3} daily interval {4}", 
					new Object[]{taskName, taskType, time, date, daily});
			if (hiddenField.equals("true")) 
			{
				addDailySchedule(addSchForm, date, time, daily);
			} 
			else 
			{
				deleteOldSchedules(taskName);
				addDailySchedule(addSchForm, date, time, daily);
			}		
		}

		// Scheduling Weekly Reports
		else if (taskType.equals("Weekly")) 
		{
			time = addSchForm.getStartTime3();
			days = addSchForm.getDays();

			LOGGER.log(Level.FINER, " taskName : {0} taskType : {1} time : {2}", 
					new Object[]{taskName, taskType, time});

			// Joins the chosen days for the task details text only; for example {"Monday",
			// "Friday"} becomes "Monday, Friday", and an empty array leaves "".
			for (int i = 0; i < days.length; i++)
			{
				if (i < days.length - 1)
				{
					daysString += days[i] + ", ";
				} 
				else 
				{
					daysString += days[i];	
				}
			}	    
			if (hiddenField.equals("true"))
			{
				addWeeklySchedule(addSchForm, time, days, daysString);    		
			}
			else 
			{
				deleteOldSchedules(taskName);
				addWeeklySchedule(addSchForm, time, days, daysString);
			}
		}

		// Scheduling Monthly Reports 
		else if (taskType.equals("Monthly")) 
		{
			time = addSchForm.getStartTime4(); 
			months = addSchForm.getMonths();				
			LOGGER.log(Level.FINER, " taskName : {0} taskType : {1} time : {2}", 
					new Object[]{taskName, taskType, time});	

			for (int i = 0; i < months.length; i++) 
			{
				if (i < months.length - 1) 
				{
					monthsString += months[i] + ", ";
				}
				else 
				{
					monthsString += months[i];
				}
			}
			LOGGER.log(Level.FINER, " MonthsString ------ {0}", monthsString);

			// "Day" schedules on the numeric day of month, and "Week" on a weekday name; any other
			// value adds no monthly schedule, even after the old ones were deleted.
			radioButton = addSchForm.getRadioButton();
			dayOfWeek = addSchForm.getDayOfWeek();		
			dayOfMonth = addSchForm.getDayOfMonth();

			if (hiddenField.equals("true")) 
			{				
				if ("Day".equals(radioButton)) 
				{
					LOGGER.log(Level.FINER, " dayOfMonth -- {0}<->", dayOfMonth);
					addMonthlySchedule(time, months, dayOfMonth, monthsString);
					return;
				} 
				else if ("Week".equals(radioButton)) 
				{
					LOGGER.log(Level.FINER, " dayOfWeek -- {0}<->", dayOfWeek);
					addMonthlySchedule(time, months, dayOfWeek, monthsString);
				}
				return;
			} 
			else 
			{
				deleteOldSchedules(taskName);
				if ("Day".equals(radioButton)) 
				{
					addMonthlySchedule(time, months, dayOfMonth, monthsString);
					return;
				} 
				else if ("Week".equals(radioButton)) 
				{
					addMonthlySchedule(time, months, dayOfWeek, monthsString);
				}	
				return;
			}
		}		

		// Schedule Only Once
		else if (taskType.equals("Once")) 
		{
			time = addSchForm.getTime5();
			date = addSchForm.getDate5();
			LOGGER.log(Level.FINER, " taskName : {0} taskType : {1} time : {2} date : {3}", 
					new Object[]{taskName, taskType, time, date});
			if (hiddenField.equals("true")) 
			{
				addOnlyOnceSchedule(time, date);
			} 
			else 
			{
				deleteOldSchedules(taskName);
				addOnlyOnceSchedule(time, date);
			}
		}	
	}

	/** 
	 * Schedules the report to run every given number of hours
	 */ 
	private void addHourlySchedule (AddScheduleForm form, String date, String time, String hourly)
	throws Exception
	{    

		// The start moment is the form's date and time plus 15 seconds, as computed by
		// getTimeInMillis.
		Long timeInMillis = getTimeInMillis(date, time);

		DataObject doo = DataAccess.constructDataObject();
		Row sch = new Row ("Schedule");
		sch.set("SCHEDULE_NAME", taskName);
		doo.addRow(sch);

		Row per = new Row ("Periodic");
		// Copying SCHEDULE_ID from the Schedule row is what links the Periodic row to it inside
		// the same DataObject.
		per.set("SCHEDULE_ID", sch.get("SCHEDULE_ID"));
		per.set("START_DATE", timeInMillis);
		// A non-numeric interval throws NumberFormatException before anything is stored.
		per.set("TIME_PERIOD", new Long(hourly));
		per.set("UNIT_OF_TIME", "hours");
		doo.addRow(per);

		// Adding TaskDetails for Web Client
		String details = "From " + date + ", " + time + ", every " + hourly + " hour(s).";
		Row tdRow = addTaskDetailsRow("Hourly", details);

		// ScheduleName and TaskName are same as taskName in this scenario
		Row mapRow = new Row("TaskToScheduleMap");
		mapRow.set("TASKNAME", taskName);
		mapRow.set("SCHEDULENAME", taskName);

		doo.addRow(tdRow);
		doo.addRow(mapRow);

		// "LastHour" is stored as the SCHEDULETYPE of the report task input.
		addDataObject(doo, reportID, "LastHour");
	}

	/**
	 * Schedules the report everyday, or on weekdays only
	 */ 
	private void addDailySchedule (AddScheduleForm form, String date, String time, String daily)
	throws Exception
	{
		Long timeInMillis = getTimeInMillis(date, time);
		// Any value other than "Everyday" takes the weekday path: five weekly Calendar schedules,
		// Monday through Friday, at the chosen time of day.
		if (!daily.equals("Everyday"))
		{
			int hr = new Integer(time.substring(0,2)).intValue();
			int mnt = new Integer(time.substring(3,5)).intValue();
			int sec = new Integer(time.substring(6)).intValue();

			// Time is read as HH:mm:ss by position; for example "14:30:05" gives 14*3600 + 30*60 +
			// 5 = 52205 seconds after midnight.
			Long timeinsecs = new Long(hr*60*60 + mnt*60 + sec);

			String details = "From "+ date + ", " + time + " on Weekdays.";
			DataObject taskDO = DataAccess.constructDataObject();	
			taskDO = addSchedulersForWeekDays(taskDO,timeinsecs);

			Row tdRow = addTaskDetailsRow("Daily", details);		
			taskDO.addRow(tdRow);

			// Five map rows named taskName0 to taskName4 match the names addSchedulersForWeekDays
			// gives its Schedule rows, so deleteOldSchedules can find each one later.
			for(int i=0;i<5;i++){
				Row mapRow = new Row("TaskToScheduleMap");
				mapRow.set("TASKNAME", taskName);
				mapRow.set("SCHEDULENAME", taskName + i);
				taskDO.addRow(mapRow);
			}
			// No schedule type is passed here, so SCHEDULETYPE stays unset on these task inputs.
			addDataObject(taskDO,reportID);
			return;
		}

		DataObject doo = DataAccess.constructDataObject();

		Row sch = new Row ("Schedule");
		sch.set("SCHEDULE_NAME", taskName);
		doo.addRow(sch);

		Row per = new Row ("Periodic");
		per.set("SCHEDULE_ID", sch.get("SCHEDULE_ID"));
		per.set("START_DATE", timeInMillis);
		// Everyday runs as a 24-hour Periodic schedule from the chosen start, not as a Calendar
		// schedule.
		per.set("TIME_PERIOD", new Long (24));
		per.set("UNIT_OF_TIME", "hours");
		doo.addRow(per);

		// Adding TaskDetails for Web Client
		String details = "From "+ date + ", " + time + ", everyday.";
		DataAccess.constructDataObject(); 
		Row tdRow = addTaskDetailsRow("Daily", details);

		// ScheduleName and TaskName are same as taskName in this scenario
		Row mapRow = new Row("TaskToScheduleMap");
		mapRow.set("TASKNAME", taskName);
		mapRow.set("SCHEDULENAME", taskName);

		doo.addRow(tdRow);
		doo.addRow(mapRow);	    

		addDataObject(doo, reportID, "LastDay");			
	}

	/**
	 * Schedules the report on the chosen days of the week
	 */ 
	private void addWeeklySchedule (AddScheduleForm form, String time, String[] days, String daysString)
	throws Exception
	{
		// Same positional HH:mm:ss parse as the daily path; "09:00:00" gives 32400 seconds.
		int hr = new Integer(time.substring(0,2)).intValue();
		int mnt = new Integer(time.substring(3,5)).intValue();
		int sec = new Integer(time.substring(6)).intValue();

		Long timeinsecs = new Long(hr*60*60 + mnt*60 + sec);

		//Adding TaskDetails for Web Client
		String details = "At " + time + " on " +  daysString;
		DataObject taskDO = DataAccess.constructDataObject();
		taskDO = addSchedulersForChosenWeekDays(taskDO,timeinsecs,days);

		Row tdRow = addTaskDetailsRow("Weekly", details);
		taskDO.addRow(tdRow);
		// One map row per chosen day, with the index matching the taskName+i names given in
		// addSchedulersForChosenWeekDays.
		for(int i=0;i<days.length;i++){
			Row mapRow = new Row("TaskToScheduleMap");
			mapRow.set("TASKNAME", taskName);
			mapRow.set("SCHEDULENAME", taskName + i);
			taskDO.addRow(mapRow);
		}
		addDataObject(taskDO,reportID);		
	}

	/**
	 * Schedules the report on a day of the chosen months
	 */ 
	private void addMonthlySchedule (String time, String[] months, String day, String monthsString)
	throws Exception
	{

		int hr = new Integer(time.substring(0,2)).intValue();
		int mnt = new Integer(time.substring(3,5)).intValue();
		int sec = new Integer(time.substring(6)).intValue();

		Long timeinsecs = new Long(hr*60*60 + mnt*60 + sec);

		String details = null;
		// Parsing the day serves only to pick the wording: "15" gives "every Day 15 of ...", while
		// "Monday" fails the parse and gives "every Monday of ...".
		try{
			new Long(day);			
			details = "At " + time + " every Day " + day + " of " + monthsString;
		}
		catch(NumberFormatException nfe){
			details = "At " + time + " every " + day + " of " + monthsString;
		}

		DataObject taskDO = DataAccess.constructDataObject();

		Row tdRow = addTaskDetailsRow("Monthly", details);
		taskDO.addRow(tdRow);
		// Only TaskDetails is stored here; addSchedulersForChosenMonths then builds and schedules
		// a separate DataObject, with its map row, for each month.
		DataAccess.add(taskDO);
		addSchedulersForChosenMonths(timeinsecs,months,day);
	}	

	private void addOnlyOnceSchedule (String time, String date)
	throws Exception
	{    	
		// The run time is now plus 15 seconds; the form's date and time appear only in the details
		// text.
		Long timeInMillis = new Long(System.currentTimeMillis());		
		Timestamp tst = new Timestamp(timeInMillis.longValue() + 15000);
		LOGGER.log(Level.FINER, "My long<->{0}", timeInMillis);
		DataObject doo = DataAccess.constructDataObject();
		Row sch = new Row ("Schedule");
		sch.set("SCHEDULE_NAME", taskName);
		doo.addRow(sch);

		Row per = new Row ("Periodic");
		per.set("SCHEDULE_ID", sch.get("SCHEDULE_ID"));
		per.set("START_DATE", tst);
		per.set("TIME_PERIOD", new Long (100));
		per.set("UNIT_OF_TIME", "seconds");
		// START_DATE and END_DATE hold the same timestamp, so the 100-second period cannot produce
		// a second run before the end date.
		per.set("END_DATE", tst);
		doo.addRow(per);

		String details = "At " + date + ", " + time + ".";
		Row tdRow = addTaskDetailsRow("Once", details);
		Row mapRow = new Row ("TaskToScheduleMap");
		mapRow.set("TASKNAME", taskName);
		mapRow.set("SCHEDULENAME", taskName);

		doo.addRow(tdRow);
		doo.addRow(mapRow);	

		addDataObject(doo, reportID, "LastDay");    
	}

	/**
	 * Gets the time in milliseconds from the date string and time string	
	 */ 
	private Long getTimeInMillis (String date, String time) throws Exception 
	{
		// The date is read by position as MM?dd?yyyy, with any separator, and the time as
		// HH?mm?ss.
		int year = new Integer(date.substring(6)).intValue(); 
		// Calendar months start at zero, so the form's month is reduced by one; for example 03
		// becomes 2, which is MARCH.
		int month = new Integer(date.substring(0,2)).intValue() - 1;  
		int day = new Integer(date.substring(3,5)).intValue(); 
		int hr = new Integer(time.substring(0,2)).intValue();
		int mnt = new Integer(time.substring(3,5)).intValue();
		int sec = new Integer(time.substring(6)).intValue();
		LOGGER.log(Level.FINER, "{0} {1} {2} {3} {4} {5}", 
				new Object[]{new Integer(year), new Integer(month), new Integer(day), 
				new Integer(hr), new Integer(mnt), new Integer(sec)});
		GregorianCalendar clndr = new GregorianCalendar();
		// The calendar uses the JVM's default time zone.
		clndr.set(year,month,day,hr,mnt,sec);

		Date dt = clndr.getTime();
		LOGGER.log(Level.FINER, " Date --- {0}", dt.toString() );
		LOGGER.log(Level.FINER, " Time in millis : {0}", new Long(clndr.getTimeInMillis()));
		// Adds 15000 ms, so the start lands 15 seconds after the moment chosen on the form.
		return new Long( clndr.getTimeInMillis() + 15000);
	}

	/**
	 * Leaves the schedule type null, so no SCHEDULETYPE is set on the task inputs.
	 */
	private void addDataObject(DataObject doo, Long reportID) throws Exception {
		addDataObject(doo,reportID,null);
	}
	/**
	 * This method adds the necessary rows to DataObject and schedules it.
	 */ 
	private void addDataObject(DataObject doo, Long reportID, String schedulerType) throws Exception
	{ 
		// Every schedule is created in the "LogAnalyzer" work engine, through its scheduler number
		// 1.
		WorkEngineService weService =  (WorkEngineService)ServiceUtil.lookup("WorkEngineService");
		SegmentationParameters sp = new SegmentationParameters();
		sp.setOwnerModuleName(moduleName);
		WorkEngine we = weService.getWorkEngine("LogAnalyzer");	    
		Scheduler dbScheduler = we.getScheduler(1);

		LOGGER.log(Level.FINER, "DataObject<->{0}", doo);

		// One id is returned for the whole DataObject, even when it holds several Schedule rows,
		// as on the weekday and weekly paths.
		long scheduleId = dbScheduler.createSchedule(doo, sp);

		LOGGER.log(Level.FINER, " scheduleID<->{0}", new Long(scheduleId));

		DataObject wee = null;
		Iterator schedules = doo.getRows("Schedule");
		while (schedules.hasNext())
		{
			// A fresh Task_Input row is made for each Schedule row; copying its INSTANCE_ID into
			// ReportTaskInput links the report ID, and the optional type, to that instance.
			Row taskInput = new Row("Task_Input");

			Row reportTaskInput = new Row("ReportTaskInput");
			reportTaskInput.set("INSTANCE_ID", taskInput.get("INSTANCE_ID"));
			reportTaskInput.set("REPORTID", reportID);
			if(schedulerType !=  null){
				reportTaskInput.set("SCHEDULETYPE", schedulerType);
			}
			DataObject tIDO = new WritableDataObject();
			tIDO.addRow(taskInput);
			tIDO.addRow(reportTaskInput);

			// Each Schedule row in doo gets its own task input and is passed to scheduleWorkFlow.
			String scheduleName = (String) ((Row) schedules.next()).get("SCHEDULE_NAME");
			String workFlowName = "ReportWorkFlow";
			if("EventLogAnalyzer".equals(moduleName)){
				workFlowName = "SysLogReportWorkFlow";
			}
			wee  = dbScheduler.scheduleWorkFlow(scheduleName, workFlowName, null, tIDO, 1, 5, sp);
		}

		// The update looks up Scheduled_WorkFlow by the single scheduleId from createSchedule and
		// changes only the first row it returns.
		Persistence persistence = (Persistence) BeanUtil.lookup("Persistence");
		Table tab = new Table("Scheduled_WorkFlow");
		SelectQueryImpl sq = new SelectQueryImpl(tab);
		Column clm =  new Column("Scheduled_WorkFlow","SCHEDULE_ID");
		Criteria crt = new Criteria(clm,new Long(scheduleId),QueryConstants.EQUAL);
		sq.setCriteria(crt);
		sq.addSelectColumn(new Column("Scheduled_WorkFlow","*"));
		wee = persistence.get(sq);

		System.out.println("wee1:"+wee);
		Row row = wee.getFirstRow("Scheduled_WorkFlow");
		// The TRANSACTION_TIME of 900 is written back through Persistence, not through the
		// scheduler.
		row.set("TRANSACTION_TIME",new Integer(900));
		wee.updateRow(row);
		persistence.update(wee);		
	}

	/**
	 * Adds Row Objects for Every weekday in the Rows.
	 */
	private DataObject addSchedulersForWeekDays(DataObject doo, Long timeinsecs)
	throws Exception
	{
		// Monday through Friday, in order, as Calendar constants; index i also gives the name
		// suffix taskName+i.
		int[] weekdays = {Calendar.MONDAY,Calendar.TUESDAY,Calendar.WEDNESDAY,Calendar.THURSDAY,Calendar.FRIDAY};

		for (int i=0; i<5; i++)
		{
			Row sch = new Row("Schedule");
			sch.set("SCHEDULE_NAME", taskName + i);
			doo.addRow(sch);		

			Row cal = new Row("Calendar");
			cal.set("SCHEDULE_ID", sch.get("SCHEDULE_ID"));
			cal.set("REPEAT_FREQUENCY", "weekly");
			cal.set("TIME_OF_DAY", timeinsecs);
			cal.set("UNIT_OF_TIME", "seconds");
			cal.set("DAY_OF_WEEK", new Integer(weekdays[i])); 

			doo.addRow(cal);			
		}
		return doo;
	}

	/**
	 * Schedules the task for the chosen week days.
	 */
	private DataObject addSchedulersForChosenWeekDays(DataObject doo, Long time, String[] chosenDays)
	throws Exception
	{
		// Maps English day names to Calendar constants; a name not in the table yields null, which
		// then goes into DAY_OF_WEEK.
		Hashtable days = new Hashtable();
		days.put("Sunday", new Integer(Calendar.SUNDAY));
		days.put("Monday", new Integer(Calendar.MONDAY));
		days.put("Tuesday", new Integer(Calendar.TUESDAY));
		days.put("Wednesday", new Integer(Calendar.WEDNESDAY));
		days.put("Thursday", new Integer(Calendar.THURSDAY));
		days.put("Friday", new Integer(Calendar.FRIDAY));
		days.put("Saturday", new Integer(Calendar.SATURDAY));

		// Each chosen day gets its own Schedule and Calendar pair, named taskName+i by its
		// position, so a repeated day yields two schedules.
		for (int i=0; i < chosenDays.length; i++)
		{
			Row sch = new Row("Schedule");
			sch.set("SCHEDULE_NAME", taskName + i);
			doo.addRow(sch);		

			String dayOfWeek = chosenDays[i];
			Integer dayNumber = (Integer) days.get(dayOfWeek);

			Row cal = new Row("Calendar");
			cal.set("SCHEDULE_ID", sch.get("SCHEDULE_ID"));
			cal.set("REPEAT_FREQUENCY", "weekly");
			cal.set("TIME_OF_DAY", time);
			cal.set("UNIT_OF_TIME", "seconds");
			cal.set("DAY_OF_WEEK", dayNumber);

			doo.addRow(cal);			
		}
		return doo;
	}

	/**
	 * Schedules the task for the chosen months
	 */ 
	private void addSchedulersForChosenMonths(Long time, String[] chosenMonths, String day)
	throws Exception
	{
		// Month names map to the zero-based Calendar constants, so "January" is 0; an unknown name
		// yields null for MONTH_OF_YEAR.
		Hashtable months = new Hashtable();
		months.put("January", new Integer(Calendar.JANUARY));
		months.put("February", new Integer(Calendar.FEBRUARY));
		months.put("March", new Integer(Calendar.MARCH));
		months.put("April", new Integer(Calendar.APRIL));
		months.put("May", new Integer(Calendar.MAY));
		months.put("June", new Integer(Calendar.JUNE));
		months.put("July", new Integer(Calendar.JULY));
		months.put("August", new Integer(Calendar.AUGUST));
		months.put("September", new Integer(Calendar.SEPTEMBER));
		months.put("October", new Integer(Calendar.OCTOBER));
		months.put("November", new Integer(Calendar.NOVEMBER));
		months.put("December", new Integer(Calendar.DECEMBER));

		Hashtable days = new Hashtable();
		days.put("Sunday", new Integer(Calendar.SUNDAY));
		days.put("Monday", new Integer(Calendar.MONDAY));
		days.put("Tuesday", new Integer(Calendar.TUESDAY));
		days.put("Wednesday", new Integer(Calendar.WEDNESDAY));
		days.put("Thursday", new Integer(Calendar.THURSDAY));
		days.put("Friday", new Integer(Calendar.FRIDAY));
		days.put("Saturday", new Integer(Calendar.SATURDAY));

		try 
		{
			// A numeric day takes the monthly DATE_OF_MONTH branch; a NumberFormatException here
			// switches to the catch branch, which treats day as a weekday name.
			Integer dayOfMonth = new Integer(day); 
			LOGGER.log(Level.FINER, " Day of Month is -- {0}", day);

			for (int i = 0; i < chosenMonths.length; i++) 
			{
				// Each month gets its own DataObject and addDataObject call, so each gets its own
				// schedule id and Scheduled_WorkFlow update.
				DataObject doo = DataAccess.constructDataObject();

				Row sch = new Row("Schedule");
				sch.set("SCHEDULE_NAME", taskName + i);
				doo.addRow(sch);		

				String monthOfYear = chosenMonths[i];
				LOGGER.log(Level.FINER, " Month of year is -- {0}", monthOfYear );
				Integer monthNumber = (Integer) months.get(monthOfYear);

				Row cal = new Row("Calendar");
				cal.set("SCHEDULE_ID", sch.get("SCHEDULE_ID"));
				cal.set("REPEAT_FREQUENCY", "monthly");
				cal.set("TIME_OF_DAY", time);
				cal.set("UNIT_OF_TIME", "seconds");
				cal.set("DATE_OF_MONTH", dayOfMonth);
				cal.set("MONTH_OF_YEAR", monthNumber);

				doo.addRow(cal);			

				Row mapRow = new Row("TaskToScheduleMap");
				mapRow.set("TASKNAME", taskName);
				mapRow.set("SCHEDULENAME", taskName + i);
				doo.addRow(mapRow);			

				addDataObject(doo,reportID);
			}	
		}
		catch (NumberFormatException nfe) 
		{
			for (int i = 0; i < chosenMonths.length; i++)
			{
				DataObject doo = DataAccess.constructDataObject();

				Row sch = new Row("Schedule");
				sch.set("SCHEDULE_NAME", taskName + i);
				doo.addRow(sch);		

				Integer dayNumber = (Integer) days.get(day);
				String monthOfYear = chosenMonths[i];
				LOGGER.log(Level.FINER, " Month of year is -- {0}", monthOfYear);
				Integer monthNumber = (Integer) months.get(monthOfYear);

				Row cal = new Row("Calendar");
				cal.set("SCHEDULE_ID", sch.get("SCHEDULE_ID"));
				// The weekday form repeats weekly on DAY_OF_WEEK, with MONTH_OF_YEAR also set to
				// the chosen month.
				cal.set("REPEAT_FREQUENCY", "weekly");
				cal.set("TIME_OF_DAY", time);
				cal.set("UNIT_OF_TIME", "seconds");
				cal.set("DAY_OF_WEEK",dayNumber);
				cal.set("MONTH_OF_YEAR", monthNumber);

				doo.addRow(cal);			

				Row mapRow = new Row("TaskToScheduleMap");
				mapRow.set("TASKNAME", taskName);
				mapRow.set("SCHEDULENAME", taskName + i);
				doo.addRow(mapRow);			

				addDataObject(doo,reportID);
			}	
		}		
	}

	/**
	 * Deletes the task's schedules (the Schedule rows its TaskToScheduleMap rows name, with their
	 * Periodic/Calendar, Scheduled_Task and Task_Input rows by the schema's keys), so that they do
	 * not run again, then its TaskDetails row (and its map rows by the schema's keys).
	 */
	public static void deleteOldSchedules(String taskName) throws Exception
	{
		// When no map rows name this task, nothing is deleted from Schedule, but the TaskDetails
		// delete below still runs.
		Iterator maps = DataAccess.get("TaskToScheduleMap", new Criteria(new Column("TaskToScheduleMap", "TASKNAME"), taskName, QueryConstants.EQUAL)).getRows("TaskToScheduleMap");
		while (maps.hasNext())
		{
			DataAccess.delete(new Criteria(new Column("Schedule", "SCHEDULE_NAME"), ((Row) maps.next()).get("SCHEDULENAME"), QueryConstants.EQUAL));
		}
		Row r1 = new Row("TaskDetails");
		r1.set("TASKNAME", taskName);

		Persistence persistence = (Persistence) BeanUtil.lookup("Persistence");
		// The row carries only TASKNAME, so that value alone identifies the TaskDetails row to
		// delete.
		persistence.delete(r1);

	}

	public List getCurrentlyScheduledReports()
	{
		// Must match the workflow name addDataObject uses for the same module, or the query finds
		// none of its schedules.
		String templateName = "ReportWorkFlow";
		if("EventLogAnalyzer".equals(moduleName)){
			templateName = "SysLogReportWorkFlow";
		}

		List list = new ArrayList();

		try {

			List ttableNames = new ArrayList();
			ttableNames.add("Templates");
			ttableNames.add("Workflow_Templates");
			ttableNames.add("Scheduled_WorkFlow");
			ttableNames.add("Task_Input");
			ttableNames.add("ReportTaskInput");

			boolean[] boolArray = {false, false, false, false, false};

			// The five tables are joined and filtered on the template name, so every
			// ReportTaskInput row returned belongs to that template's scheduled workflows.
			Criteria crit = new Criteria(new Column("Templates", "NAME"), templateName, QueryConstants.EQUAL);	
			SelectQuery sql = QueryConstructor.get(ttableNames, boolArray, crit);
			DataObject result = DataAccess.get(sql);

			if (result.containsTable("ReportTaskInput")) 
			{
				Iterator iter = result.getRows("ReportTaskInput");

				while(iter.hasNext()) 
				{
					Row reportRow = (Row)iter.next();
					Object reportId = reportRow.get("REPORTID");

					Row taskInput = new Row("Task_Input");
					taskInput.set("INSTANCE_ID", reportRow.get("INSTANCE_ID"));
					// Finds the Task_Input row for the report row's instance, using a row that
					// carries only INSTANCE_ID.
					taskInput = result.getRow("Task_Input", taskInput);

					// -1 marks a missing SCHEDULE_TIME; such inputs are skipped, as are inputs
					// whose time is still in the future.
					long scheduleTime = -1;
					Timestamp tstmp = (Timestamp) taskInput.get("SCHEDULE_TIME");
					if (tstmp != null) {
						scheduleTime = tstmp.getTime();            
					}

					if (scheduleTime != -1 && scheduleTime <= System.currentTimeMillis()) {
						//Schedule is in present/past
						list.add(reportId);
					}
				}
				return list;
			} 
		}catch (Exception ee) {
			ee.printStackTrace();
		}
		return list;
	}

	/**
	 * Reads the taskName and reportID fields, so it only gives a full row after execute has set
	 * them; the caller still has to add the row to a DataObject.
	 */
	private Row addTaskDetailsRow(String type, String details)
	throws Exception
	{
		Row tdRow = new Row("TaskDetails");
		tdRow.set("TASKNAME", taskName);
		tdRow.set("REPORTID", reportID);
		tdRow.set("TYPE", type);
		tdRow.set("DETAILS", details);
		return tdRow;
	}

}
