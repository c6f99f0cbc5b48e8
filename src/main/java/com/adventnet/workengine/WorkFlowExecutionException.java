package com.adventnet.workengine;

/**
 * The application specific exception class of WorkEngine
 * This is the class that should be thrown whenever any application specific exceptions 
 * that occur during the execution of the workflows need to be thrown 
 */
public class WorkFlowExecutionException extends WorkEngineException{

	/**
	 * Constructs an WorkFlowExecutionException
	 */
	public WorkFlowExecutionException(){
		// Subclass of WorkEngineException, so callers catching the parent also catch execution
		// failures.
		super();	
	}

	/**
	 * Constructs an WorkFlowExecutionException with the specified detail message. 
	 * @param msg the detail message
	 */
	public WorkFlowExecutionException(String msg){
		// Only the message is kept; no cause is attached.
		super(msg);
	}

    /**
	 * Constructs an WorkFlowExecutionException with the specified detail message 
	 * and specified Throwable.
	 * @param msg the detail message
	 * @param thr The original Throwable 
	 */
	public WorkFlowExecutionException(String msg, Throwable thr){
		super(msg,thr);
	}

	/**
	 * Constructs an WorkFlowExecutionException with the specified cause. 
	 * @param msg The original Throwable
	 */
	public WorkFlowExecutionException(Throwable msg){
		// With only a cause, the detail message becomes the cause's toString, or null when the
		// cause is null.
		super(msg);
	}
}
