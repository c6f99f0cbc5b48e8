package com.adventnet.workengine.scheduler;

import com.adventnet.cis.service.SegmentationParameters;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.workengine.util.PersistenceUtil;

/**
 * The database scheduler of a work engine (WorkEngine.DATABASE): schedules kept in the database
 * by the task engine, on which workflows are set to run as tasks of the same name.
 */
public class Scheduler
{
	private final String moduleName;

	public Scheduler(String moduleName)
	{
		this.moduleName = moduleName;
	}

	/**
	 * Writes the Schedule rows of the data object and gives the id of the first.
	 */
	public long createSchedule(DataObject schedule, SegmentationParameters sp) throws Exception
	{
		return taskScheduler().createSchedule(schedule);
	}

	/**
	 * Sets the workflow on the schedule: its task (WorkFlowExecution) is registered under the
	 * workflow's name, the task inputs are added, and a Scheduled_WorkFlow row records the
	 * engine's module for the schedule.
	 */
	public DataObject scheduleWorkFlow(String scheduleName, String workFlowName, String description, DataObject taskInput, int rescheduleMode, int offset, SegmentationParameters sp) throws Exception
	{
		PersistenceUtil.checkAndAddClassName(workFlowName, "com.adventnet.workengine.internal.WorkFlowExecution");
		DataObject scheduled = taskScheduler().scheduleTask(scheduleName, workFlowName, taskInput, rescheduleMode, offset);
		Row row = new Row("Scheduled_WorkFlow");
		row.set("SCHEDULE_ID", scheduled.getFirstValue("Task_Input", "SCHEDULE_ID"));
		row.set("WORKFLOW_NAME", workFlowName);
		row.set("MODULE_NAME", moduleName);
		DataObject dobj = PersistenceUtil.getPersistence().constructDataObject();
		dobj.addRow(row);
		PersistenceUtil.getPersistence().add(dobj);
		return scheduled;
	}

	private static com.adventnet.taskengine.Scheduler taskScheduler() throws Exception
	{
		return (com.adventnet.taskengine.Scheduler) BeanUtil.lookup("Scheduler");
	}
}
