/*
 * Holds the name and description of one group parsed from a compliance module's stored group and
 * object list.
 */
package com.adventnet.snmp.mibs;

import java.io.Serializable;

class MCGroup implements Serializable
{
	String name;	
	String descr;
	
	MCGroup(String name, String descr )
	{
		this.name=name;
		this.descr=descr;	
	}

	String getDescription()
	{
		return descr;
	}

	String getName()
	{
		return name;
	}
}
