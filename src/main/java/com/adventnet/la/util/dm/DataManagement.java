/*
 * Service lifecycle wrapper that exposes the data-management scheduler through an MBean interface.
 * create builds a DMProcessor from an XML path chosen by the DBType system property, and start and
 * stop hand off to it with startup timing logs, so create has to run before any other call. The
 * remaining methods look up task groups by name in the processor's map to start, stop, trigger at
 * once, or run synchronously.
 */
package com.adventnet.la.util.dm;

import com.adventnet.persistence.DataObject;
import com.adventnet.start.checks.StartupLogUtil;

import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DataManagement implements DataManagementMBean
{
  	private static final Logger LOGGER = Logger.getLogger(DataManagement.class.getName());
	
  	private DMProcessor processor = null;
	/**
	 * With DBType unset this is "/conf/fw/postgres/DataManagement.xml"; setFileName only has an
	 * effect if it is called before create.
	 */
	private String fileName = "/conf/fw/" + System.getProperty("DBType", "postgres") + "/DataManagement.xml";
	
	public void create(DataObject serviceDO)
	{
		// Every other method uses this processor, so it stays null until create runs.
		processor = new DMProcessor(fileName);
	}
	
	 public void start()
	 {
		long startTime = System.currentTimeMillis();
		StartupLogUtil.getInstance().logMessage(DataManagement.class.getSimpleName(), "[Start Method Called]");
		processor.startScheduler();
		StartupLogUtil.getInstance().logMessage(DataManagement.class.getSimpleName(), "[Started]", System.currentTimeMillis() - startTime );
	 }
	 
	 public void destroy()
	 {
	 
	 }
	 
	 public void stop()
	 {
		long startTime = System.currentTimeMillis();
		StartupLogUtil.getInstance().logMessage(DataManagement.class.getSimpleName(), "[Stop Method Called]");
		 processor.shutdown(); 
		StartupLogUtil.getInstance().logMessage(DataManagement.class.getSimpleName(), "[Stopped]",System.currentTimeMillis() - startTime );
	 }
	

	
    public String showStatus() 
    {
		return "Under progress...";
    }

    public DMProcessor getDMProcessor() 
    {
    	return processor;
    }
    
    public void setFileName( String fileName)
	{
		this.fileName=fileName;
	}
	
	public String getFileName()
	{
		return fileName;
	}
	
	public void startTaskGroup(String name)
	{
		DMTaskGroup tskGrp = (DMTaskGroup)processor.getTaskGroupHash().get(name);
		if(tskGrp!=null) tskGrp.startTaskGroup();
	}
	
	public void runTaskGroupNow(String name)
	{
	
		LOGGER.log(Level.FINER, "hash:{0}", processor.getTaskGroupHash());
		DMTaskGroup tskGrp = (DMTaskGroup)processor.getTaskGroupHash().get(name);
		if(tskGrp!=null) 
		{
			Vector tasks = tskGrp.getConfig().getTasks();
			for(int i=0;i<tasks.size();i++)
			{
				DMTaskConfig taskConfig=null;
				int old=0;
				String old_type=null;
				String old_unit=null;
				boolean saved=false;
				try
				{
					// This writes the static field, so the change is seen by every group while it
					// is set.
					tskGrp.START_IMMEDIATELY=true;
					taskConfig=(DMTaskConfig)tasks.elementAt(i);
					String tcname = taskConfig.getName();

					LOGGER.log(Level.FINER, "tc:{0}", tcname);
					old = taskConfig.getInterval() ;
					old_type = taskConfig.getType() ;
					old_unit = taskConfig.getIntervalUnit() ;
					saved=true;
					// Interval comes before unit because milliseconds are computed in
					// setIntervalUnit: 1 with "SEC" gives 1000 ms.
					taskConfig.setInterval(1); // interval will be 1 second
					taskConfig.setType("once");
					taskConfig.setIntervalUnit("SEC");
					tskGrp.reScheduleTask(tcname);
					tskGrp.START_IMMEDIATELY=false;
					// Interval is again restored before the unit, so the recomputed milliseconds
					// use the original interval.
					taskConfig.setInterval(old);
					taskConfig.setIntervalUnit(old_unit);
					taskConfig.setType(old_type);
					tskGrp.reScheduleTask(tcname);
				}
				catch(Exception e)
				{
					tskGrp.START_IMMEDIATELY=false;
					// The old values are written back only if they were read before the failure,
					// and the loop then goes on to the next task.
					if(saved)
					{
						taskConfig.setInterval(old);
						taskConfig.setIntervalUnit(old_unit);
						taskConfig.setType(old_type);
					}
					e.printStackTrace();

					LOGGER.log(Level.FINER, "rt:{0}", e);
				}
			}
		}
		else
		{

			LOGGER.log(Level.FINER, "No Such Task Group:{0}", name);
		}
	}
	public void stopTaskGroup(String name)
	{
		DMTaskGroup tskGrp = (DMTaskGroup)processor.getTaskGroupHash().get(name);
		if(tskGrp!=null) tskGrp.stopTaskGroup();
    }

    @Override
    public void executeTaskGroups(List tgNames)
    {
        // Each task runs synchronously on the caller's thread, in config order; a group name not
        // in the map leaves taskGroup null, and the next call then throws NullPointerException.
        for(int i=0; i<tgNames.size(); i++)
        {
            String tgName =  (String)tgNames.get(i);
            LOGGER.log(Level.FINER, "Start Executing executing TaskGroup ::: {0}", tgName);
            DMTaskGroup taskGroup = (DMTaskGroup)processor.getTaskGroupHash().get(tgName);
            Vector taskConfigs = taskGroup.getConfig().getTasks();
            for(int j=0; j<taskConfigs.size(); j++)
            {
                DMTaskConfig org_config=null;
                DMTask task = null;
                String tName =  ((DMTaskConfig)taskConfigs.get(j)).getName();
                task = taskGroup.getTask(tName);
                LOGGER.log(Level.FINER, "Going to run task<->{0}", tName);
                // Tasks that were never scheduled, such as schedule-on-need ones, are absent from
                // taskHash and are skipped.
                if(task == null)
                {
                    LOGGER.log(Level.FINER, "No scheduled task found<->{0}", tName);
                    continue;
                }
                task.run();
                LOGGER.log(Level.FINER, "Running of task complete<->{0}", tName);
            }
        }
    }
}
