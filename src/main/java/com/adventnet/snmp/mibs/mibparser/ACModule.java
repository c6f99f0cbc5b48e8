/*
 * Holds an agent-capabilities module entry: the name of the supported module, a list of included
 * group names and an optional list of ACVariation records. getIncludes and setIncludes read and
 * write the groups field, and writeElements serializes the whole entry.
 */
package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class ACModule
{
	
	public Vector groups; 
	String supports; 
	Vector variation; 
	
	public Vector getIncludes()
	{
		return groups;
	}
	public String getSupports()
	{
		return supports;
	}
	public Vector getVariation()
	{
		return variation;
	}
	public void setIncludes(Vector includes)
	{
		groups=includes;
	}
	public void setSupports(String supports)
	{
		this.supports=supports;
	}
	public void setVariation(Vector variation)
	{
		this.variation = variation;
	}
	public void writeElements(DataOutputStream datastream,DataOutputStream descStream)
	throws IOException
	{
		datastream.writeUTF(getSupports());
		datastream.writeInt(groups.size());
		for(Enumeration e =groups.elements(); e.hasMoreElements();)
		{
			datastream.writeUTF((String)e.nextElement());
		}
		// A flag tells the reader whether a variation count and ACVariation records follow. Each
		// ACVariation also writes its description to descStream.
		boolean b=(variation==null)?false:true;
		datastream.writeBoolean(b);
		if(b)
		{
			int size = variation.size();
			datastream.writeInt(size);
			for( int j=0;j<size;j++)
			{
				((ACVariation)variation.elementAt(j)).writeElements(datastream,descStream);
			}
		}
	}
	
}
