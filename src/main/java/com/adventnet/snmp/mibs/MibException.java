package com.adventnet.snmp.mibs;

import java.io.Serializable;

/**
* If anything regarding exception comes, this will be invoked.
 */
public class MibException extends Exception implements Serializable
{
	/**
	 * Exception is already Serializable, so naming Serializable again adds nothing to behaviour.
	 */
	public MibException()
	{
		super();
	}
	public MibException(String err)
	{
		super(err);
	}
}
