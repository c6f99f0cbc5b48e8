/*
 * Unchecked exception whose toString returns only the message given to its constructor.
 */
package com.adventnet.la.util.dm;

public class CountException extends RuntimeException
{
	String message;
	public CountException(String message)
	{
		this.message=message;
	}
	public String toString()
	{
		return this.message;
	}
}
