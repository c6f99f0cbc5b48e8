/*
 * Runs one configured task on its own thread, then hands a list of further task-group names to
 * PacketUtil.executeTaskGroups. The start/stop flag picks which task runs, out of the task groups
 * loaded from an XML file. The follow-up list depends on the DBType and highFlow system
 * properties: MSSQL adds ReportSummaryCleanUp, and highFlow (default true) cuts the list down to
 * the cleanup and splitter groups. Any failure is logged and printed, and the thread then ends.
 */
package com.adventnet.fa.server;

import com.adventnet.fa.server.lc.PacketUtil;
import com.adventnet.la.util.dm.DMProcessor;
import com.adventnet.la.util.dm.DMTask;
import com.adventnet.la.util.dm.DMTaskGroup;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Autonumberfix extends Thread
{
	
	private static final Logger LOGGER = Logger.getLogger(Autonumberfix.class.getName());
	
	
	private String fileName="/conf/Autonumberfix.xml";
	private boolean init=true;	
	/**
	 * The constructor suffixes this with "start" or "stop", and the result must match both a
	 * task-group key and a task name inside that group.
	 */
	private String tName="Autonumberfix_";
	
	/**
	 * Read once at class load; any value other than "true", including an explicit "false", selects
	 * the longer task lists below.
	 */
	private static boolean isHighFlow = "true".equals(System.getProperty("highFlow","true"));
	
	public Autonumberfix()
	{
		this(true);
	}
	
	public Autonumberfix(boolean init)
	{
		LOGGER.log(Level.INFO, "Autonumber instantiated...{0}",new Boolean(init));
		this.init=init;
		this.tName=this.tName+((init)?"start":"stop");
	}
	
	public void run()
	{
		try 
		{
			DMProcessor processor = new DMProcessor(fileName);
			Hashtable hash = processor.getTaskGroupHash();
			// With init true the key is "Autonumberfix_start"; if the file has no such group, get
			// returns null, the next line throws, and the catch below logs it.
			DMTaskGroup taskGroup = (DMTaskGroup) hash.get(tName);
			
			DMTask task = taskGroup.getTask(tName);
			LOGGER.log(Level.INFO, "Going to run task<->{0}",task.getTaskConfig().getName());
			task.run();
			LOGGER.log(Level.INFO, "Running of task complete<->{0}",task.getTaskConfig().getName());
			
			String [] tasks = null;
			
    		if("mssql".equals(System.getProperty("DBType","mysql")) ){
    			 tasks = new String[]{ 
        				"ReportSummaryCleanUp", 
    		   			"ConfigurationTablePopulator-1", 
    		   			"ConfigurationTablePopulator-2", 
    		   			"ConfigurationTablePopulator-3", 
    		   			"ConfigurationTablePopulator-4", 
    		   			"RawTableSplitter" 
    		   	  } ;
    			 
    			// Example: with DBType mssql and highFlow unset, the six-name list is replaced by
    			// just ReportSummaryCleanUp and RawTableSplitter.
    			tasks = isHighFlow ?  new String[]{ 
       				"ReportSummaryCleanUp", 
   		   			"RawTableSplitter" 
   		   	  } :  tasks ;
   		   			 
    		} else {
       			 tasks = new String[]{ 
       		   			"ConfigurationTablePopulator-1", 
       		   			"ConfigurationTablePopulator-2", 
       		   			"ConfigurationTablePopulator-3", 
       		   			"ConfigurationTablePopulator-4", 
       		   			"RawTableSplitter" 
       		   	  } ;
       			 
       		   	tasks = isHighFlow ? new String[]{ 
   		   			"RawTableSplitter" 
   		   	  } : tasks;
       		   		
    		} 
    		
    		PacketUtil.executeTaskGroups(tasks);
    		
    		LOGGER.log(Level.INFO, "Completed executing the tasks ");
    		
		}
		catch (Exception exp) 
		{
			LOGGER.log(Level.INFO, "Exception while updating the autonumber issue....");
			exp.printStackTrace();
		}
	}
}
