/*
 * Holds the settings for one scheduled task: name, task class, schedule type, interval and unit,
 * three ordered process lists and a parameter table. DMTaskGroup reads it to schedule the task,
 * DMTask reads the process lists when it runs, and the task object is built once with a back
 * reference to this config.
 */
package com.adventnet.la.util.dm;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class DMTaskConfig 
{
	String name = null;
	public String getName()
	{
		return name;
	}
        public void setName(String name1)
        {
		name = name1;
        }
	/**
	 * When true, DMTaskGroup skips this task in its initial scheduling pass.
	 */
	boolean scheduleOnNeed = false;
	public boolean scheduleOnNeed() 
	{
		return scheduleOnNeed;
	}
	public void setScheduleOnNeed(boolean value) 
	{
		scheduleOnNeed = value;
	}
	String className = null;
	public String getClassName()
	{
		return className;
	}
        public void setClassName(String className1)
        {
		className = className1;
        }
	String type = null;
	public String getType()
	{
		return type;
	}
	public void setType(String type1)
	{
		type = type1;
	}
	int interval = 0;
	/**
	 * Only setIntervalUnit recomputes this value, so it stays 0 until that is called, and
	 * setInterval alone does not change it.
	 */
	long intervalMS = 0;
	public int getInterval()
	{
		return interval;
	}
	public void setInterval(int int1)
	{
		interval = int1;
	}
	String intervalUnit = "MIN";
	public String getIntervalUnit()
	{
		return intervalUnit;
	}
	// converts the current interval to milliseconds, so setInterval must be called first
	public void setIntervalUnit(String str)
	{
		intervalUnit  = str;
		// For example, interval 5 with unit HOUR gives 5 x 3,600,000 = 18,000,000 ms; an
		// unrecognised unit leaves the number as milliseconds.
		if(intervalUnit.equalsIgnoreCase("HOUR")) 
		{
			intervalMS = interval*1000*60*60L;
		} 
		else if(intervalUnit.equalsIgnoreCase("DAY")) 
		{
			intervalMS = interval*1000*60*60*24L;
		} 
		else if(intervalUnit.equalsIgnoreCase("MIN")) 
		{
			intervalMS = interval*1000*60L;
		} 
		else if(intervalUnit.equalsIgnoreCase("SEC")) 
		{
			intervalMS = interval*1000L;
		} 
		else 
		{
			intervalMS = interval;
		}
	}
	public long getIntervalInMillis()
	{
		return intervalMS;
	}
	/**
	 * DMTask runs preprocesses, then processes, then postprocesses; the getters hand out the live
	 * Vectors, so callers can change them in place.
	 */
	Vector processes = new Vector();
        Vector preprocesses = new Vector();
        Vector postprocesses = new Vector();

	public Vector getProcesses()
	{
		return processes;
	}
	public void setProcesses(Vector processes1)
	{
		processes = processes1;
	}
	public void addProcess(DMProcessConfig processConf)
	{
		processes.addElement(processConf);
	}

	DMTask task = null;
	/**
	 * Creates the task through DMUtility by class name on the first call and caches it, so every
	 * later call returns the same instance bound to this config.
	 */
	public DMTask getTaskInstance()
	{
		if ( task==null )
		{
			task = DMUtility.getTaskInstance(className);
			task.setConfig(this);
		}
		return task;
	}
        private Hashtable parameters = new Hashtable(2);

        public Object getParameter(String key)
        {
                return parameters.get(key);
        }

        public void setParameter(String key,Object value)
        {
                if ( key!=null && value != null)
                        parameters.put(key,value);
        }
	/**
	 * Copies all entries in without the null filter that setParameter applies.
	 */
	public void setParameters(Map map)
        {
                parameters.putAll(map);
        }

	public Vector getPreProcesses()
        {
                return preprocesses;
        }
        public void setPreProcesses(Vector preprocesses1)
        {
                preprocesses = preprocesses1;
        }
        public void addPreProcess(DMProcessConfig preprocess)
        {
                preprocesses.addElement(preprocess);
        }

	public Vector getPostProcesses()
        {
                return postprocesses;
        }
        public void setPostProcesses(Vector postprocesses1)
        {
                postprocesses = postprocesses1;
        }
        public void addPostProcess(DMProcessConfig postprocess)
        {
                postprocesses.addElement(postprocess);
        }

}
