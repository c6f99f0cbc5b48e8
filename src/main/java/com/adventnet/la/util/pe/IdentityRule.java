package com.adventnet.la.util.pe;

/**
 * A regex that must be found in a line for the line to belong to a log format.
 */
public class IdentityRule
{
	private String id;
	private String regex;

	public IdentityRule(String id,String regex)
	{
		this.id = id;
		this.regex = regex;
	}

	public String getID()
	{
		return id;
	}

	public String getRegex()
	{
		return regex;
	}
}
