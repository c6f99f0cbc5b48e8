package com.adventnet.workengine;

/**
 * The application specific exception class of WorkEngine
 * This is the class that should be thrown whenever any application specific exceptions 
 * need to be thrown 
 */
public class WorkEngineException extends java.lang.Exception{

	/**
	 * Constructs an WorkEngineException
	 */
	public WorkEngineException(){
		super();	
	}

	/**
	 * Constructs an WorkEngineException with the specified detail message. 
	 * @param msg the detail message
	 */
	public WorkEngineException(String msg){
		// Only the message is kept; getCause stays null unless initCause is called later.
		super(msg);
	}

    /**
	 * Constructs an WorkEngineException with the specified detail message 
	 * and specified Throwable.
	 * @param msg the detail message
	 * @param thr The original Throwable 
	 */
	public WorkEngineException(String msg, Throwable thr){
		super(msg,thr);
	}

	/**
	 * Constructs an WorkEngineException with the specified cause. 
	 * @param msg The original Throwable
	 */
	public WorkEngineException(Throwable msg){
		// With only a cause, the detail message becomes the cause's toString, or null when the
		// cause is null.
		super(msg);
	}
}
