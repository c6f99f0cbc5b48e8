/*
 * Runs the tasks of one configured group on a ClockDaemon scheduler. The constructor picks the
 * scheduler, copies the group's start_immediately option into a static flag and then schedules
 * each task not marked schedule-on-need, recording its scheduler id and task object by name. Those
 * maps later serve lookups, rescheduling and cancellation, while starting and stopping act on the
 * whole scheduler.
 */
package com.adventnet.la.util.dm;

import EDU.oswego.cs.dl.util.concurrent.ClockDaemon;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DMTaskGroup 
{
	private static final Logger LOGGER=Logger.getLogger(DMTaskGroup.class.getName());
	/**
	 * Static, so every group and DataManagement.runTaskGroupNow share one value; it is read at the
	 * moment each task is scheduled.
	 */
	public static boolean START_IMMEDIATELY = false;	
	DMTaskGroupConfig config = null;
	/**
	 * Task name to scheduler id, filled only when scheduling returns an id, which the never type
	 * does not.
	 */
	Hashtable taskIds = new Hashtable();
	DMContext context = null;
	ClockDaemon scheduler = null;
	/**
	 * Task name to task object in scheduling order, including tasks of type never.
	 */
	LinkedHashMap taskHash = new LinkedHashMap();

	public DMTaskGroup(DMTaskGroupConfig config1,DMContext context)
	{
		this.config = config1;
		this.context = context;
		initializeTaskGroup();
		START_IMMEDIATELY = config.getScheduleOption();
		scheduleTasks();
	}
	private void initializeTaskGroup()
	{
		// The names global and trend map to schedulers shared through DMUtility; any other value,
		// or none, gives this group its own scheduler whose threads come from a factory holding
		// the context.
		if("global".equalsIgnoreCase(getProperty("scheduler")))
		{
			scheduler = DMUtility.getScheduler("global");
		}
		else if("trend".equalsIgnoreCase(getProperty("scheduler")))
		{
			scheduler = DMUtility.getScheduler("trend");
		}
		else
		{
			scheduler = new ClockDaemon();
			scheduler.setThreadFactory(new DMThreadFactory(context));
		}
	}
	public void startTaskGroup()
	{
		scheduler.restart();
	}
	/**
	 * On a shared scheduler this shuts it down for every group that uses the same name.
	 */
	public void stopTaskGroup()
	{
		scheduler.shutDown();
	}
	private void scheduleTasks()
	{
		Vector taskConfigs = config.getTasks();
		DMTaskConfig taskConfig = null;
		for (int i=0;i<taskConfigs.size();i++)
		{
			taskConfig = (DMTaskConfig)taskConfigs.elementAt(i);
		        if(!(taskConfig.scheduleOnNeed()))
			{
			   scheduleTask(taskConfig);
			}
		}
	}
	private void scheduleTask(DMTaskConfig taskConfig)
	{
		String name = taskConfig.getName();
		LOGGER.log(Level.FINER," scheduling :::::::::: {0}",name);
		String type = taskConfig.getType();
		DMTask task = taskConfig.getTaskInstance();
		task.setTaskGroup(this);
		long interval = taskConfig.getIntervalInMillis();
		boolean startNow = START_IMMEDIATELY;
		Object id = scheduleTask(task,interval,type,startNow);
		if(id != null)
		{
			taskIds.put(name,id);
		}
		taskHash.put(name,task);
	}
	public DMTask getTask(String taskName)
	{
		return (DMTask)taskHash.get(taskName);
	}
	public void reScheduleTask(String taskName)
	{
		LOGGER.log(Level.FINER, " TRYING TO RESCHEDULE TASK ==={0}",taskName);
		Vector taskConfigs = config.getTasks();
		for (int i=0;i<taskConfigs.size();i++)
		{
			DMTaskConfig taskConfig = (DMTaskConfig)taskConfigs.elementAt(i);
			String name = taskConfig.getName();
			// Matches the name case-insensitively and acts on the first match only; the new
			// scheduler id replaces the stored one.
			if(name.equalsIgnoreCase(taskName))
			{
				LOGGER.log(Level.FINER," scheduling :::::::::: {0}",name);
				String type = taskConfig.getType();
				DMTask task = taskConfig.getTaskInstance();
				task.setTaskGroup(this);
				long interval = taskConfig.getIntervalInMillis();
				boolean startNow = START_IMMEDIATELY;
				Object id = scheduleTask(task,interval,type,startNow);
				if(id != null)
				{
					taskIds.put(name,id);
				}
				taskHash.put(name,task);
				break;
			}
		}
	}
	// type "cyclic" (default), "once" or "never"; unknown types are treated as cyclic
	private Object scheduleTask(DMTask task,long interval, String type, boolean startNow)
	{
		LOGGER.log(Level.FINER, " interval :: {0}",new Long(interval));
		if(type == null)
		{
			type = "cyclic";
		}
		if(type.equalsIgnoreCase("cyclic"))
		{
			return scheduler.executePeriodically(interval,task,startNow);
		}
		else if(type.equalsIgnoreCase("once"))
		{

			return scheduler.executeAfterDelay(interval,task);
		}
		else if(type.equalsIgnoreCase("never"))
		{
			return null;
		}
		else
		{
			return scheduler.executePeriodically(interval,task,startNow);
		}
	}
	public void cancelTask(String name)
	{
		// Names with no stored id, such as never-type or unscheduled tasks, are ignored.
		Object id = taskIds.get(name);
		if(id != null)
		{
			ClockDaemon.cancel(id);
		}
	}
	public DMContext getContext()
	{
		return context;
	}
	public String getProperty(String name)
	{
		return config.getProperty(name);
	}
	public DMTaskGroupConfig getConfig()
	{
		return config;
	}
}
