package com.adventnet.snmp.beans;

import java.io.Serializable;

/** 
 * DataException is thrown if an error occurs during validating input values.
 */
public class DataException extends Exception implements Serializable {

	/**
	 * Constructs a DataException without detail message
	 */
	public DataException() {
		// Carries no extra state; the detail message alone describes the invalid input.
		super();
	}

	/**
	 * Constructs a DataException with the detail message
	 * @param s Description of the exception.
	 */
	public DataException(String s) {
		super(s);
	}

}
