package com.adventnet.la.util.dm;

/**
 * This class is the Handler for DM Process, Which is used to execute the SQL
 */
public interface DMProcessHandlerInterface {

	/**
	 * Called before executeProcess so the process, task config and task are available to it.
	 */
	public void setConfig(DMProcessConfig process, DMTaskConfig task, DMTask dmTask);

	public void executeProcess() throws Exception;
}
