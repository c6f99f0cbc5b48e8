/*
 * Runs one configured group of tasks on a ClockDaemon scheduler, either a shared one or a daemon
 * of its own. The constructor picks the scheduler, copies the group's schedule option into the
 * static START_IMMEDIATELY flag, and then schedules each task not marked schedule-on-need. The
 * handles the scheduler returns are kept in taskIds by task name, so that tasks can be cancelled
 * and rescheduled, and the task instances are kept in taskHash for lookup and direct runs. Because
 * START_IMMEDIATELY is static, its value is shared by all groups and is read at each scheduling
 * call.
 */
package com.adventnet.la.util.dm;

import EDU.oswego.cs.dl.util.concurrent.ClockDaemon;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DMTaskGroup 
{

    private static final Logger LOGGER = Logger.getLogger(DMTaskGroup.class.getName());
    /**
     * Public and static: each group's constructor overwrites it and callers may flip it around a
     * reschedule, so its value at the moment a task is scheduled decides whether a cyclic task
     * fires at once.
     */
    public static boolean START_IMMEDIATELY = false;

    DMTaskGroupConfig config = null;
    Hashtable taskIds = new Hashtable();
    DMContext context = null;
	
	public DMTaskGroup( DMTaskGroupConfig config, DMContext context)
	{
		this.config = config;
		this.context = context;
		initializeTaskGroup();
		// Set before scheduleTasks so the first scheduling pass uses this group's own option.
		START_IMMEDIATELY = config.getScheduleOption();
		scheduleTasks();
	}
	
	ClockDaemon scheduler = null;
	private void initializeTaskGroup()
	{
		// The "global" and "trend" settings reuse a shared scheduler. Any other value gives this
		// group its own daemon. stopTaskGroup shuts down only a daemon of the group's own and
		// cancels the group's tasks on a shared one.
		if ("global".equalsIgnoreCase(getProperty("scheduler")))
		{
			scheduler= DMUtility.getScheduler("global");
		}
		else if ("trend".equalsIgnoreCase(getProperty("scheduler")))
		{	
			scheduler= DMUtility.getScheduler("trend");
		}
		else
		{
			scheduler =new ClockDaemon();
			scheduler.setThreadFactory(new DMThreadFactory(context));
		}	
	} 	
	
	public void startTaskGroup()
	{
		scheduler.restart();
		// Tasks cancelled on a shared scheduler by stopTaskGroup are scheduled again.
		if (cancelled)
		{
			cancelled = false;
			scheduleTasks();
		}
	} 
	
	/**
	 * Set only when stopTaskGroup cancelled this group's tasks on a shared scheduler.
	 */
	private boolean cancelled = false;
	
	public void stopTaskGroup()
	{
		String schedulerType = getProperty("scheduler");
		if ("global".equalsIgnoreCase(schedulerType) || "trend".equalsIgnoreCase(schedulerType))
		{
			for (Enumeration ids = taskIds.elements(); ids.hasMoreElements();)
			{
				// The handles are cancelled but left in taskIds; startTaskGroup replaces them when
				// it schedules again.
				ClockDaemon.cancel(ids.nextElement());
			}
			cancelled = true;
		}
		else
		{
			scheduler.shutDown();
		}
		
	}	
	
	LinkedHashMap taskHash = new LinkedHashMap();
	
	private void scheduleTasks()
	{
		Vector taskConfigs = config.getTasks();
		for( int i=0; i< taskConfigs.size(); i++)
		{
			DMTaskConfig taskConfig = (DMTaskConfig) taskConfigs.elementAt(i);
                        // Skipped tasks are neither scheduled nor put in taskHash, so getTask
                        // returns null for them unless reScheduleTask is called by name.
                        if(taskConfig.scheduleOnNeed()) continue;
			scheduleTask( taskConfig);
		}
	}

	private void scheduleTask( DMTaskConfig taskConfig)
        {
		String name = taskConfig.getName();
		
		LOGGER.log(Level.FINER, " scheduling :::::::::: {0}", name);
		String type = taskConfig.getType();
		DMTask task = taskConfig.getTaskInstance();
		task.setTaskGroup(this);
		long interval = taskConfig.getIntervalInMillis();
		boolean startNow= START_IMMEDIATELY;
		Object id = scheduleTask( task, interval, type, startNow); 
		// A "never" task yields a null handle and stays out of taskIds, but is still stored in
		// taskHash below so it can be fetched and run directly.
		if( id != null)
		{
			 taskIds.put( name, id);
		}
		
		taskHash.put( name, task);
	}
	
	public DMTask getTask( String taskName)
	{
		return (DMTask)taskHash.get( taskName);
	}
	
	public void reScheduleTask( String taskName)
	{

		LOGGER.log(Level.FINER, " TRYING TO RESCHEDULE TASK ==={0}", taskName);
		Vector taskConfigs = config.getTasks();
		for( int i=0; i< taskConfigs.size(); i++)
		{
			DMTaskConfig taskConfig = (DMTaskConfig) taskConfigs.elementAt(i);
			String name = taskConfig.getName();
			// Names match ignoring case, and the break below means only the first matching config
			// is rescheduled.
			if(name.equalsIgnoreCase(taskName))
			{

				LOGGER.log(Level.FINER, " scheduling :::::::::: {0}", name);
				String type = taskConfig.getType();
				DMTask task = taskConfig.getTaskInstance();
				task.setTaskGroup(this);
				long interval = taskConfig.getIntervalInMillis();
				boolean startNow= START_IMMEDIATELY;
				// The earlier schedule held in taskIds is cancelled before this call, and the new
				// id overwrites the map entry; a "once" run is not kept there, so the reschedule
				// that follows it leaves it to run.
				cancelTask( name);
				Object id = scheduleTask( task, interval, type, startNow);
				if( id != null && !"once".equalsIgnoreCase(type))
				{
					 taskIds.put( name, id);
				}
				taskHash.put( name, task);
				break;
			}
			
		}
	}
	
	private Object scheduleTask( DMTask task, long interval, String type, boolean startNow)
	{
	
		LOGGER.log(Level.FINER, " interval :: {0}", new Long(interval));
		// A null type is treated as cyclic, and any unrecognised type also falls through to the
		// periodic schedule at the end.
		if(type == null) type="cyclic";
		Object element=null;
		if( type.equalsIgnoreCase("cyclic"))
		{
			element=scheduler.executePeriodically( interval, task, startNow);
			return element;
		}
		if( type.equalsIgnoreCase("once"))
		{
			// A "once" task runs a single time after interval ms; startNow has no effect here.
			element=scheduler.executeAfterDelay( interval, task);
			return element;
		}
		if( type.equalsIgnoreCase("never"))
		{
			return null;
		}
		element=scheduler.executePeriodically( interval, task, startNow);
		return element;
	}
	
	public void cancelTask( String name)
	{
		Object id = taskIds.get( name);
		
		// An unknown name, or a task that has no stored handle, is ignored.
		if( id != null)
		{
			ClockDaemon.cancel( id);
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
