/*
 * Runs task groups in the order given by the task's flow string, some inline and some on their own
 * threads. Each semicolon-separated entry is "flow:groupName"; flow "S" waits for every thread
 * started so far and then runs the group's task inline, and any other flow starts it on a new
 * thread. Split table names and, once known, the fw/sq minimum and maximum bounds are copied into
 * each group's task config before it runs, passing these values from group to group.
 */
package com.adventnet.la.util.dm;

import com.adventnet.mfw.service.Service;
import com.adventnet.mfw.service.ServiceUtil;

import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DMParallelProcessHandler implements DMProcessHandlerInterface {
	private DMProcessor processor = null;
	 /**
	  * Threads started since the last serial entry; cleared after each round of joins.
	  */
	 private ArrayList<Thread> workingThreads = new ArrayList<Thread>(10);
	private static final Logger LOGGER = Logger.getLogger(DMProcessHandler.class
			.getName());
	DMProcessConfig config = null;
	DMTaskConfig taskConfig = null;
	DMTask task = null;
	DMTaskConfig dummy;
	/**
	 * Read back after the ParallelTablePopulator-TmpRecords group runs serially; until then they
	 * are null and not forwarded.
	 */
	Object fw_max, sq_max,fw_min,sq_min;
	public void setConfig(DMProcessConfig config, DMTaskConfig taskConfig,
			DMTask task) {
		this.config = config;
		this.taskConfig = taskConfig;
		this.task = task;
	}

	public void executeProcess() throws Exception {
		if (processor == null) {
			getProcessor();
		}
		String fwSplittedTable = (String) taskConfig
				.getParameter("FW_TableName_To_Replace_With"); 
		String squidSplittedTable = (String) taskConfig
		.getParameter("SQ_TableName_To_Replace_With"); 

		 // For example "S:A;P:B;P:C;S:D" runs A inline, starts B and C together, then waits for
		 // both before running D; an entry without ':' makes the index [1] throw.
		 String[] taskgroupflowArray = taskConfig.getTaskFlow().split(";");

		long timeSpentInIteration = System.currentTimeMillis();
		for (short i = 0; i < taskgroupflowArray.length; i++) {
			String taskGroupFlow = taskgroupflowArray[i].split(":")[0];
			String taskGroupName = taskgroupflowArray[i].split(":")[1];
			DMTaskGroup taskGroup = (DMTaskGroup) processor
					.getTaskGroupHash().get(taskGroupName);
			Vector taskConfigs = taskGroup.getConfig().getTasks();
			for (int j = 0; j < taskConfigs.size(); j++) {
				((DMTaskConfig) taskConfigs.get(j)).setParameter("FW_TableName_To_Replace_With",
						fwSplittedTable);
				((DMTaskConfig) taskConfigs.get(j)).setParameter("SQ_TableName_To_Replace_With",
						squidSplittedTable);
				// Only the first task of a group runs; any further ones are just logged.
				if (j > 0) {
					LOGGER.log(Level.FINER,"Exception occured, since there are more than one task inside a task group");
				} else {
					DMTaskConfig org_config = null;
					DMTask task = null;
					String tName = ((DMTaskConfig) taskConfigs.get(j)).getName();
					task = taskGroup.getTask(tName);
					if (task == null) continue;
					LOGGER.log(Level.FINE,"Going to run task<->{0} from parallel process handler",tName);
					if(fw_max != null)	{
						((DMTaskConfig) taskConfigs.get(j)).setParameter("fw_max",
								this.fw_max);
						((DMTaskConfig) taskConfigs.get(j)).setParameter("sq_max",
								this.sq_max);
						((DMTaskConfig) taskConfigs.get(j)).setParameter("fw_min",
								this.fw_min);
						((DMTaskConfig) taskConfigs.get(j)).setParameter("sq_min",
								this.sq_min);
					}
					if ("S".equals(taskGroupFlow)) {
						for(Thread t : workingThreads){
				            	// Each join waits at most 2,000,000 ms; the list is cleared
				            	// afterwards whether or not each thread finished.
				            	t.join(2000000);
				            }
				            workingThreads.clear();
				            task.run();
				            	if(taskGroupName.equals("ParallelTablePopulator-TmpRecords") )	{
				    				this.fw_max = ((DMTaskConfig) taskConfigs.get(j)).getParameter("fw_max");
				    				this.sq_max = ((DMTaskConfig) taskConfigs.get(j)).getParameter("sq_max");
				    				this.fw_min = ((DMTaskConfig) taskConfigs.get(j)).getParameter("fw_min");
				    				this.sq_min = ((DMTaskConfig) taskConfigs.get(j)).getParameter("sq_min");
				    			}
					} else {
						// Any flow other than "S" starts the task on its own thread; threads still
						// running when the loop ends are joined after it.
						Thread t = new Thread(task);
				             workingThreads.add(t);
				             	t.start();
					}
					LOGGER.log(Level.FINER,"Running of task complete<->{0}",tName);
				}
			}
		}
		for(Thread t : workingThreads){
			t.join(2000000);
		}
		workingThreads.clear();
	}	
	/**
	 * Looks the processor up once through the DataManagement service; a failed lookup is only
	 * printed and leaves processor null.
	 */
	private void getProcessor(){
		try {
			Service service = ServiceUtil.lookup("DataManagement");
			DataManagement dmService = (DataManagement)service;
			this.processor= dmService.getDMProcessor();
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
}
