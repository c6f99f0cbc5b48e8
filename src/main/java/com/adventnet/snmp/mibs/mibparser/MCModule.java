/*
 * Holds a module-compliance entry: a name, a list of group-name strings and a list of ModuleGroup
 * objects. It writes them as the name, the group count and names, then the ModuleGroup count and
 * each record.
 */
package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class MCModule
{
	String name = null; 
	Vector groups = new Vector();
	Vector groupList;
	public Vector getGroupList()
	{
		return groupList;
	}
	public Vector getGroups()
	{
		return groups;
	}
	public String getName()
	{
		return name;
	}
	public void setGroupList(Vector groupList)
	{
		this.groupList=groupList;
	}
	public void setGroups(Vector groups)
	{
		this.groups=groups;
	}
	public void setName(String name)
	{
		this.name=name;
	}
	public void writeElements(DataOutputStream datastream,DataOutputStream descStream)
	throws IOException
	{
		datastream.writeUTF(getName());
		datastream.writeInt(groups.size());
		for(Enumeration e =groups.elements(); e.hasMoreElements();)
		{
			datastream.writeUTF((String)e.nextElement());
		}
		// groupList starts null, unlike groups, so it must be set before writeElements runs.
		datastream.writeInt(groupList.size());
		for(Enumeration e =groupList.elements(); e.hasMoreElements();)
		{
			((ModuleGroup)e.nextElement()).writeElements(datastream,descStream);
		}
	}

}
