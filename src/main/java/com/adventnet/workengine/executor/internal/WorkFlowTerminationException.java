package com.adventnet.workengine.executor.internal;

import com.adventnet.workengine.WorkFlowExecutionException;

/** This Exception is caught when Stopping the WorkFlow
 * 
 */
public class WorkFlowTerminationException extends WorkFlowExecutionException {
	
	/** This constructs a WorkFlowTerminationException without any message or any throwable
	 */
	public WorkFlowTerminationException() {
		super();
	}
	
        /** This constructs a WorkFlowTerminationException with a message
         *
         * @param msg the message describing the exception
         */
	public WorkFlowTerminationException(String msg) {
		super(msg);
	}
	
        /** This constructs a WorkFlowTerminationException with a message
         *
         * @param msg the message describing the exception
         * @param thr Throwable.
         */
	public WorkFlowTerminationException(String msg, Throwable thr) {
		super(msg, thr);
	}
	
        /** This constructs a WorkFlowTerminationException with a Throwable
         *
         * @param msg Throwable.
         */
	public WorkFlowTerminationException(Throwable msg) {
		super(msg);
	}

}
