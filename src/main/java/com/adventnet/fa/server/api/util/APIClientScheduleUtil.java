/*
 * Builds a periodic schedule for one report from request parameters and then puts the
 * "ReportWorkFlow" task on it through the Scheduler bean. The Schedule, Periodic and
 * TaskToScheduleMap rows are created together by createSchedule before scheduleTask is called with
 * the same schedule name.
 */
package com.adventnet.fa.server.api.util;

import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.taskengine.Scheduler;

import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;

/**
 * A report schedule asked for through the API: the schedule (every "scheduleType" period from
 * "startTime"), the module's report task on it with the report id as its input.
 */
public class APIClientScheduleUtil {
	/**
	 * The module name appears in the default schedule and task names.
	 */
	private final String module;

	public APIClientScheduleUtil(String module) {
		this.module = module;
	}

	public void execute(HttpServletRequest request, String reportId) throws Exception {
		// Without "scheduleName", module "FW" and report "12" give "FW_12_schedule", and the task
		// is "FW_12_schedule_task".
		String scheduleName = request.getParameter("scheduleName") != null ? request.getParameter("scheduleName") : module + "_" + reportId + "_schedule";
		String taskName = scheduleName + "_task";
		String type = request.getParameter("scheduleType");
		// Period in minutes: "Hourly" 60, "Weekly" 10080, "Monthly" a fixed 43200 (30 days); any
		// other or missing type is daily, 1440.
		long minutes = "Hourly".equals(type) ? 60 : "Weekly".equals(type) ? 7 * 1440 : "Monthly".equals(type) ? 30 * 1440 : 1440;
		String start = request.getParameter("startTime");
		Scheduler scheduler = (Scheduler) BeanUtil.lookup("Scheduler");

		DataObject doo = DataAccess.constructDataObject();
		Row schedule = new Row("Schedule");
		schedule.set("SCHEDULE_NAME", scheduleName);
		doo.addRow(schedule);
		Row periodic = new Row("Periodic");
		periodic.set("SCHEDULE_ID", schedule.get("SCHEDULE_ID"));
		// "startTime" is read as epoch milliseconds and defaults to now. A non-numeric value
		// throws here, before anything is created.
		periodic.set("START_DATE", new Timestamp(start == null ? System.currentTimeMillis() : Long.parseLong(start)));
		periodic.set("TIME_PERIOD", minutes);
		periodic.set("UNIT_OF_TIME", "minutes");
		doo.addRow(periodic);
		Row map = new Row("TaskToScheduleMap");
		map.set("TASKNAME", taskName);
		map.set("SCHEDULENAME", scheduleName);
		doo.addRow(map);
		scheduler.createSchedule(doo);

		Row taskInput = new Row("Task_Input");
		Row reportInput = new Row("Default_Task_Input");
		// Ties the report variable to the task input row in the same DataObject.
		reportInput.set("INSTANCE_ID", taskInput.get("INSTANCE_ID"));
		reportInput.set("VARIABLE_NAME", "REPORTID");
		reportInput.set("VARIABLE_TYPE", "Long");
		reportInput.set("VARIABLE_VALUE", reportId);
		DataObject input = new WritableDataObject();
		input.addRow(taskInput);
		input.addRow(reportInput);
		scheduler.scheduleTask(scheduleName, "ReportWorkFlow", input, 1, 5);
	}
}
