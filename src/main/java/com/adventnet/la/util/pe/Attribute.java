package com.adventnet.la.util.pe;

/**
 * A field taken from a regex match: the field's name and the number of the group holding it.
 */
public class Attribute
{
	private String groupName;
	private Integer groupNumber;

	public Attribute(String groupName,Integer groupNumber)
	{
		this.groupName = groupName;
		this.groupNumber = groupNumber;
	}

	public String getGroupName()
	{
		return groupName;
	}

	public Integer getGroupNumber()
	{
		return groupNumber;
	}
}
