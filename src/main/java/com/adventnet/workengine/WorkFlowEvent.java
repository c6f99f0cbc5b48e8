package com.adventnet.workengine;

import com.adventnet.workengine.message.WorkFlowMessage;

/**
 * The WorkFlowEvent with the information regarding the exception
 * @see Exception
 */
public class WorkFlowEvent {

	private String message = null;
	private Throwable throwable = null;
	private WorkFlowMessage workFlowMessage = null;
 	/**
 	 * Minus one is only the field default; the constructor always overwrites it with the caller's
 	 * code.
 	 */
 	private long errorCode = -1; 

	/**
	 * Constructs an WorkFlowEvent 
	 * @param message the String which represents the exception message 
	 */
	public WorkFlowEvent(WorkFlowMessage workFlowMessage, String message, long errorCode, Throwable throwable)
	{
		// Fields are stored as given, with no null checks, so any getter may return null.
		this.workFlowMessage = workFlowMessage;
		this.message = message;
		this.throwable = throwable;
		this.errorCode = errorCode; 
	}

	/**
	 * This method is used to get the WorkFlowMessage in which the exception occurred. 
	 * @return the <code>WorkFlowMessage</code> 
	 * @see WorkFlowMessage
	 */
	public WorkFlowMessage getWorkFlowMessage()
	{
		return workFlowMessage;
	}

	public String getExceptionMessage()
	{
		return message;
	}

	public Throwable getThrowable()
	{
		return throwable;
	}
	
	public long getErrorCode()
	{
		return errorCode;
	}
}
