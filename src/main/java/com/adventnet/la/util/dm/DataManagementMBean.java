/*
 * Management interface of the data management service: file name access, the processor, and
 * starting, stopping or running task groups by name.
 */
package com.adventnet.la.util.dm;

import com.adventnet.mfw.service.Service;

import java.util.List;

public interface DataManagementMBean extends Service {

	public String showStatus();
	public DMProcessor getDMProcessor();
	public void setFileName(String str);
	public String getFileName();
	public void startTaskGroup(String taskName);
	public void stopTaskGroup(String taskName);
	public void runTaskGroupNow(String taskGroupName);
	public void executeTaskGroups(List taskGroups);

}
