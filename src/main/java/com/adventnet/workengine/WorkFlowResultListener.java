package com.adventnet.workengine;

/**
 * This Interface can be implemented by the user to receive the notifications 
 * about the exceptions 
 */
public interface WorkFlowResultListener {

	/**
	 * Called with an event holding the failing message, text, error code and throwable, any of
	 * which may be null.
	 */
	public void notifyListener(WorkFlowEvent workflowEvent);
}
