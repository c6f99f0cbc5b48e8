/*
 * Declares a factory through which callers obtain WorkFlowListener objects.
 */
package com.adventnet.workengine.internal;

/**
 *
 * <code>WorkFlowListenerFactory</code> creates <code>WorkFlowListener</code> instances.
 *
 */


public interface WorkFlowListenerFactory {


	/**
	 * Implementations may throw any checked Exception, which callers must handle.
	 */
	public WorkFlowListener getListenerInstance() throws Exception;

}
