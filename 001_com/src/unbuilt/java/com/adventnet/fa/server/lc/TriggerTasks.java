/*
 * Runs a thread that passes a list of task group names to PacketUtil.executeTaskGroups, either
 * once after a delay or repeatedly with a delay after each run. awaken cuts the current delay
 * short. status reports progress: 7 before run, 8 once the single run starts, and 9 after the
 * thread exits.
 */
package com.adventnet.fa.server.lc;

import java.util.logging.Level;
import java.util.logging.Logger;

public class TriggerTasks extends Thread
{
	private static final Logger LOGGER = Logger.getLogger(TriggerTasks.class.getName());
	/**
	 * Delay in milliseconds passed to Object.wait; 20*1000 is 20 seconds.
	 */
	int wait_time=20*1000;
	String threadName="TriggerTasks";
	/**
	 * Default task group names, used when the constructor receives null.
	 */
	String[] array= new String[] {"ConfigurationTablePopulator-1","ConfigurationTablePopulator-2","ConfigurationTablePopulator-3","ConfigurationTablePopulator-4","ConfigurationTablePopulator-5","ConfigurationTablePopulator-6","ConfigurationTablePopulator-7"};
	Object obj=new Integer(0);
	boolean runOnce=false;
	/**
	 * 7 before running, 8 once the single run starts, 9 after exit.
	 */
	private int status=7;

	public TriggerTasks(String threadName,int waitfor,String[] tasks,boolean runOnce)
	{
		LOGGER.log(Level.INFO,"Creating new instance for {0}",threadName);
		this.threadName=threadName;
		this.wait_time=waitfor;
		if(tasks !=null)
			this.array=tasks;
		this.runOnce=runOnce;
	}
	/**
	 * notify wakes the thread only while it is waiting; a call made at any other time has no
	 * effect.
	 */
	public void awaken()
	{
		synchronized(obj)
		{
			obj.notify();
		}
	}
	public int getStatus()
	{
		return this.status;
	}
	public void run()
	{
		// The name is set again after each task run as well.
		Thread.currentThread().setName(threadName);
		try
		{
			boolean wait=true;
			if(runOnce)
			{
				// Makes a single pass: wait, run the tasks, then leave.
				while ( wait )
				{
					LOGGER.log(Level.INFO," Wait Count for Host ::{0} ::  Temp Thread :{1} :: Thanks for waiting {2} seconds",new Object[]{threadName,Thread.currentThread().getName(),new Integer(wait_time)});
					synchronized(obj)
					{
						obj.wait(wait_time);
					}
					status=8;
					LOGGER.log(Level.INFO," Hei !!! Good Starting Generating Reports ============>>>>{0} for :::{1}",new Object[]{Thread.currentThread().getName(),threadName});
					PacketUtil.executeTaskGroups(array);
					Thread.currentThread().setName(threadName);
					wait=false;
				}
			}
			else
			{
				// wait is never set to false here, so this loop ends only when an exception leaves
				// it.
				while(wait)
				{
					LOGGER.log(Level.INFO," Hei !!! Good Starting Generating Reports ============>>>>{0} for :::{1}",new Object[]{Thread.currentThread().getName(),threadName});
					PacketUtil.executeTaskGroups(array);
					Thread.currentThread().setName(threadName);	
					LOGGER.log(Level.INFO," Wait Count for Host ::{0} ::  Temp Thread :{1} :: Thanks for waiting {2} seconds",new Object[]{threadName,Thread.currentThread().getName(),new Integer(wait_time)});
					synchronized(obj)
					{
						obj.wait(wait_time);
					}
				}
			}
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
		}
		// Reached after the single run, or after an exception in either mode.
		LOGGER.log(Level.INFO," Exiting thread for{0}:: {1} :: Thanks for waiting {2} seconds",new Object[]{threadName,Thread.currentThread().getName(),new Integer(wait_time)});
		status=9;
	}

}
