package com.adventnet.workengine;

/**
 * class that should be thrown whenever any exceptions occur during the initialization of workengine
 */
public class WorkEngineInitializationException extends java.lang.Exception{

	/**
	 * Constructs an WorkEngineInitializationException
	 */
	public WorkEngineInitializationException(){
		// No detail message and no cause are recorded.
		super();	
	}

	/**
	 * Constructs an WorkEngineInitializationException with the specified detail message. 
	 * @param msg the detail message
	 */
	public WorkEngineInitializationException(String msg){
		super(msg);
	}

	/**
	 * Constructs an WorkEngineInitializationException with the specified cause. 
	 * @param msg The original Throwable
	 */
	public WorkEngineInitializationException(Throwable msg){
		// With only a cause, the detail message becomes the cause's toString, or null when the
		// cause is null.
		super(msg);
	}
}
