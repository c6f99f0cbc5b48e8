package com.adventnet.workengine.service;

import com.adventnet.mfw.service.Service;
import com.adventnet.workengine.WorkEngine;
import com.adventnet.workengine.WorkEngineException;

/**
 * Management view of the service; the JNDI accessors it declares are not implemented by
 * WorkEngineService, which does not implement this interface.
 */
public interface WorkEngineServiceMBean extends Service
{
	 /**
     * Sets the JNDI Name of the WorkEngine
     * 
     * @param name
     */
    public void setJndiName(String name); 
   
	public String getJndiName();
	/**
	 * Sets the JNDI Name of WorkEngine ThreadPool
	 * @param name
	 */
	public void setThreadPoolJndiName(String name);

	public String getThreadPoolJndiName();

	/**
	 * Returns an Instance of WorkEngine
	 * @param moduleName Name of the module
	 */
	public WorkEngine getWorkEngine(String moduleName)  throws WorkEngineException;

	/**
	 * Returns the WorkEngine name based on the 
	 * id of the workEngine
	 * 
	 * @return module name for the given WorkEngine id
	 */
	public String getWorkEngineName(Long workEngineID)  throws WorkEngineException;

}
