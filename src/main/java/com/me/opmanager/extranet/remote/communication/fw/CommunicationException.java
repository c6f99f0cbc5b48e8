package com.me.opmanager.extranet.remote.communication.fw;

public class CommunicationException extends Exception {

	/**
	 * Default constructor of the class.
	 */
	public CommunicationException() {		
		super();
	}
	/**
	 * Initializes this instance of CommunicationException initializing the exception message
	 * or detail of the exception.
	 * @param message A String that represents message or detail of this exception
	 */
	public CommunicationException(String message) {
		super(message);
	}
	
}
