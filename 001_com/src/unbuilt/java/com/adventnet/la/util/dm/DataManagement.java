/*
 * Exposes the data management engine as a managed service: creating the service builds a
 * DMProcessor from the configured file, and start and stop hand off to it. Task groups are looked
 * up by name in the processor's table, where they can be started, stopped, run once through the
 * scheduler, or run directly on the calling thread.
 */
package com.adventnet.la.util.dm;

import com.adventnet.service.ServiceMBeanSupport;

import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;

public class DataManagement extends ServiceMBeanSupport implements
		DataManagementMBean {
	private static final Logger LOGGER=Logger.getLogger(DataManagement.class.getName());

	private DMProcessor processor = null;

	/**
	 * Read only by createService, so a new name must be set before the service is created to have
	 * any effect.
	 */
	private String fileName = "/conf/DataManagement.xml";
	

	public DataManagement() throws NamingException {}

	public void createService() {
		processor = new DMProcessor(fileName);
	}

	public void startService() {
		processor.startScheduler();
	}

	public void stopService() {
		processor.shutdown();
	}

	public String showStatus() {
		return "Under progress...";
	}

	public DMProcessor getDMProcessor() {
		return processor;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;

	}

	public void startTaskGroup(String name) {

		// Unknown group names are ignored; stopTaskGroup does the same.
		DMTaskGroup tskGrp = (DMTaskGroup)processor.getTaskGroupHash().get(name);
		if(tskGrp != null) {
			tskGrp.startTaskGroup();
		}
	}

	public void runTaskGroupNow(String name) {
		LOGGER.log(Level.FINER, "hash:{0}",processor.getTaskGroupHash());
			DMTaskGroup tskGrp = (DMTaskGroup)processor.getTaskGroupHash().get(name);
		if(tskGrp != null) {
			Vector tasks = tskGrp.getConfig().getTasks();

			// schedule each task once after one second, then restore its original schedule
			for(int i = 0; i < tasks.size(); i++) {
				DMTaskConfig taskConfig = null;
				int old = 0;
				String old_type = null;
				String old_unit = null;
				boolean saved = false;
				try {
					DMTaskGroup.START_IMMEDIATELY = true;
					taskConfig = (DMTaskConfig)tasks.elementAt(i);
					String tcname = taskConfig.getName();
					LOGGER.log(Level.FINER, "tc:{0}",tcname);
					old = taskConfig.getInterval();
					old_type = taskConfig.getType();
					old_unit = taskConfig.getIntervalUnit();
					saved = true;
					// With interval 1 and unit SEC, setIntervalUnit computes 1 x 1000 = 1000 ms,
					// which the once type waits a single time before running.
					taskConfig.setInterval(1);
					taskConfig.setType("once");
					taskConfig.setIntervalUnit("SEC");
					tskGrp.reScheduleTask(tcname);
					DMTaskGroup.START_IMMEDIATELY = false;
					// setInterval must come before setIntervalUnit, because only the latter
					// recomputes the milliseconds from the restored interval.
					taskConfig.setInterval(old);
					taskConfig.setIntervalUnit(old_unit);
					taskConfig.setType(old_type);
					tskGrp.reScheduleTask(tcname);
				} catch(Exception e) {
					DMTaskGroup.START_IMMEDIATELY = false;
					// saved keeps the catch from writing back values that were never read when the
					// failure came before them.
					if(saved) {
						taskConfig.setInterval(old);
						taskConfig.setIntervalUnit(old_unit);
						taskConfig.setType(old_type);
					}
					e.printStackTrace();
					LOGGER.log(Level.FINER, "rt:{0}", e);
				}
			}
		} else {
			LOGGER.log(Level.FINER,"No Such Task Group:{0}",name);
		}

	}

	public void stopTaskGroup(String name) {

		DMTaskGroup tskGrp = (DMTaskGroup)processor.getTaskGroupHash().get(name);
		if(tskGrp != null) {
			tskGrp.stopTaskGroup();
		}
	}

	public void executeTaskGroups(List taskGroups) {
		for(int i=0;i<taskGroups.size();i++) {
			String tgName = (String) taskGroups.get(i);
			LOGGER.log(Level.FINER,"Start Executing executing TaskGroup ::: {0}",tgName);
			DMTaskGroup taskGroup = (DMTaskGroup)processor.getTaskGroupHash().get(tgName);
			Vector taskConfigs = taskGroup.getConfig().getTasks();
			for(int j=0;j<taskConfigs.size();j++) {
				DMTaskConfig org_config=null;
				DMTask task=null;
				String tName = ((DMTaskConfig)taskConfigs.get(j)).getName();
				task = taskGroup.getTask(tName);
				LOGGER.log(Level.FINER,"Going to run task<->{0}",tName);
				// Runs each task synchronously on this thread in configuration order; DMTask.run
				// is synchronized, so it waits if a scheduled run of the same task object is in
				// progress.
				task.run();
				LOGGER.log(Level.FINER,"Running of task complete<->{0}",tName);
			}
		}
	}

}
