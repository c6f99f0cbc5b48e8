/*
 * Holds one object entry parsed from a compliance module's stored list: its name, syntax, write
 * syntax, minimum access and description, each returned unchanged by a getter.
 */
package com.adventnet.snmp.mibs;

import java.io.Serializable;

class MCObject implements Serializable
{
	String name;
	String syntax;
	String writeSyntax;
	String minAccess;
	String descr;

	MCObject(String name,String syntax, String writeSyntax, String minAccess, String descr )
	{
		this.name=name;
		this.syntax=syntax;
		this.writeSyntax=writeSyntax;
		this.minAccess=minAccess;
		this.descr=descr;	
	}

	String getDescription()
	{
		return descr;
	}

	String getMinAccess()
	{
		return minAccess;
	}

	String getName()
	{
		return name;
	}

	String getSyntax()
	{
		return syntax;
	}

	String getWriteSyntax()
	{
		return writeSyntax;
	}
}
