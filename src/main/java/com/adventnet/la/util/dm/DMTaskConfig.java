/*
 * Holds the settings for one scheduled task: its name, task class name, schedule type, interval
 * and unit, free-form parameters, and ordered lists of process configs for before, during and
 * after the task. The interval is turned into milliseconds only when the unit is set, so
 * setInterval has to come before setIntervalUnit for getIntervalInMillis to reflect a new
 * interval. The task object is built lazily from the class name on first request, cached, and
 * given this config back.
 */
package com.adventnet.la.util.dm;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import org.postgresql.util.PGobject;

public class DMTaskConfig 
{

	String name= null;
	public String getName()
	{
		return name;
	}
	public void setName( String name)
	{
		this.name=name;
	}
	
	boolean scheduleOnNeed =false;
	public boolean scheduleOnNeed()
	{
		return scheduleOnNeed;
	}
	public void setScheduleOnNeed(boolean value)
	{
		this.scheduleOnNeed=value;
	}
	
	String className= null;
	public String getClassName()
	{
		return className;
	}
	public void setClassName( String className)
	{
		this.className=className;
	}
	
	String type= null;
	public String getType()
	{
		return type;
	}
	public void setType( String type)
	{
		this.type=type;
	}
	
	int interval = 0;
	/**
	 * Derived only inside setIntervalUnit from the interval held at that moment, so a later
	 * setInterval leaves it stale until the unit is set again.
	 */
	long intervalMS = 0;
	
	public int getInterval()
	{
		return interval;
	}
	public void setInterval( int interval)
	{
		this.interval=interval;
	}
	
	String intervalUnit = "MIN";  // 'HOUR','DAY','MIN','SEC', anything else is milliseconds
	public String getIntervalUnit() {
		return intervalUnit;
	}
	public void setIntervalUnit(String intervalUnit) {
		this.intervalUnit = intervalUnit;
		if(intervalUnit.equalsIgnoreCase("HOUR"))
		{
			// Example: interval 2 with "HOUR" gives 2 * 1000 * 60 * 60 = 7,200,000 ms.
			intervalMS = interval * 1000 * 60 * 60L;
		}
		else if(intervalUnit.equalsIgnoreCase("DAY"))
		{
			intervalMS = interval * 1000 * 60 * 60 * 24L;
		}
		else if(intervalUnit.equalsIgnoreCase("MIN"))
		{
			intervalMS = interval * 1000 * 60L;
		}
		else if(intervalUnit.equalsIgnoreCase("SEC"))
		{
			intervalMS = interval * 1000L;
		}
		else
		{
			// Any unit other than the four named ones treats interval as a raw millisecond count.
			intervalMS = interval ;
		}
	}
	
	public long getIntervalInMillis()
	{
		return intervalMS ;
	}

	
	Vector processes = new Vector();
	Vector preprocesses = new Vector();
	Vector postprocesses = new Vector();
	
	public Vector getProcesses() 
	{
		return processes;
	}

	public void setProcesses(Vector processes) 
	{
		this.processes = processes;
	}
	
	
	public void addProcess( DMProcessConfig process)
	{
		processes.addElement(process);
	}
	
	DMTask task = null;
	public DMTask getTaskInstance()
	{
		// Created once from className and given this config, so every later caller, including
		// reschedules, gets the same task instance.
		if( task == null)
		{
			task = DMUtility.getTaskInstance( className);
			task.setConfig(this);
		}
		return task;
	}
	
	private Hashtable parameters=new Hashtable(2);

	public Object getParameter(String key)
	{
		return parameters.get(key);
	}

	public void setParameter(String key, Object value)
	{
		// Null keys or values are dropped without notice, and a PGobject is stored as its string
		// form, so getParameter returns a String for it.
		if(key != null && value != null)
		{
			if (value instanceof PGobject){
	          	  value=value.toString();
	            }
			parameters.put(key, value);
		}
	}

	public void setParameters(Map map)
	{
		// Copies the map directly, without the null filtering and PGobject conversion of
		// setParameter; Hashtable throws NullPointerException on a null key or value.
		parameters.putAll(map);
	}
	
	
	public Vector getPreProcesses() 
	{
		return preprocesses;
	}

	public void setPreProcesses(Vector preprocesses) 
	{
		this.preprocesses = preprocesses;
	}
	
	
	public void addPreProcess( DMProcessConfig preprocess)
	{
		preprocesses.addElement(preprocess);
	}
	
	
	public Vector getPostProcesses() 
	{
		return postprocesses;
	}

	public void setPostProcesses(Vector postprocesses) 
	{
		this.postprocesses = postprocesses;
	}
	
	
	public void addPostProcess( DMProcessConfig postprocess)
	{
		postprocesses.addElement(postprocess);
	}

	String taskflow = null;
	public void setTaskFlow(String taskflow)
	{
		this.taskflow = taskflow;
	}
	
	public String getTaskFlow()
	{
		return taskflow;
	}
}
