/*
 * Mutable holder for a parameter list, delimiter, resource type, time-zone string and header line.
 * Setters store what they are given with no checks, and getters return it as is.
 */
package com.adventnet.fa.server.dc;

import java.util.Vector;

public class ISAUtil
{
	private Vector parameters = new Vector();
	private String delimiter = null;
	/**
	 * The resource type is -1 until setResourceType is called. The other fields start as null,
	 * except parameters, which starts as an empty Vector.
	 */
	private Integer type = new Integer(-1);
	private String tz = null;
	private String headerLog = null;

	//Getters and Setters
	public void setParameters(Vector params)
	{
		// Keeps the caller's Vector itself, so later changes by either side are seen by both. null
		// is accepted and is then returned by getParameters.
		this.parameters = params;
	}

	public Vector getParameters()
	{
		return this.parameters;
	}

	public void setDelimiter(String d)
	{
		this.delimiter = d;
	}

	public String getDelimiter()
	{
		return this.delimiter;
	}

	public void setResourceType(Integer t)
	{
		this.type=t;
	}

	public Integer getResourceType()
	{
		return this.type;
	}

	public void setTZ(String timeZone)
	{
		this.tz = timeZone;
	}

	public String getTZ()
	{
		return this.tz;
	}

	public void setHeaderLog (String log)
	{
		this.headerLog = log;
	}

	public String getHeaderLog()
	{
		return this.headerLog;
	}
}
