package com.adventnet.snmp.mibs;

/**
* Stores information (where possible) where the error occurred
*/
public class ErrorObject
{
	int lineNo;
	int colNo;

	String error;
	
	/**
	 * Leaves line and column at 0 and the error null.
	 */
	ErrorObject()
	{
	}
	/**
	 * Arguments come in the order line, column, error.
	 */
	ErrorObject(int lineNo, int colNo, String error)
	{
		this.lineNo = lineNo;
		this.error = error;
		this.colNo = colNo;
	}

	/**
	 * Returns the column number where the error occurred
	 * @return int
	 */ 
	public int getColumnNo()
	{
		return this.colNo;
	}
	/**
	 * Returns the actual error cause 
	 * @return String
	 */ 
	public String getError()
	{
		return this.error;
	}
	/**
	 * Returns the line number where the error occurred
	 * @return int
	 */ 
	public int getLineNo()
	{
		return this.lineNo;
	}
}
