package com.adventnet.workengine.internal;

/**
 * <code>WorkFlowListener</code> is notified of workflow life-cycle events.
 *
 */
public interface WorkFlowListener{

	/**
	 * <code>workFlowRequested</code> is called when a workflow execution
	 * is requested.
	 *
	 * @throws Exception
	 */

	public void workFlowRequested() throws Exception;

	/**
	 * <code>workFlowStarted</code> is called when a workflow execution starts.
	 *
	 * @throws Exception
	 */
	public void workFlowStarted() throws Exception;


}
