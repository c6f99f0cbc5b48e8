/*
 * Collects the access entries of one group name and picks the one that applies to a request.
 * getMibView scans entries in the order addElement stored them and returns the first whose model,
 * or model 0, context and level all fit. Insertion order therefore decides between several
 * matching entries.
 */
package com.adventnet.snmp.snmp2.vacm;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class VacmGroupAccessEntry implements Serializable
{
    byte[] groupName;
    Vector accessEntryVector;

    VacmGroupAccessEntry(byte[] groupName)
    {
        this.groupName=groupName.clone();
        accessEntryVector=new Vector();
    }

    void addElement(VacmAccessEntry vacmAccessEntry)
    {
        accessEntryVector.addElement(vacmAccessEntry);
    }

    public Vector getAccessEntries()
    {
        return accessEntryVector;
    }

    public byte[] getGroupName()
    {
        return groupName;
    }

    public Object getKey()
    {
        return getKey(groupName);
    }

    public static Object getKey(byte [] groupName)
    {
        // The name is decoded with the default charset, and a null name throws
        // NullPointerException.
        return new String(groupName);
    }

    VacmAccessEntry getMibView(int securityModel,byte securityLevel,byte [] context)
	{
		Enumeration enumeration=accessEntryVector.elements();
		VacmAccessEntry vacmAccessEntry=null;
		while(enumeration.hasMoreElements())
		{
			boolean contextMatch=false;
			vacmAccessEntry=(VacmAccessEntry)enumeration.nextElement();
			/* security model 0 matches any model */
			if(vacmAccessEntry.securityModel==securityModel || vacmAccessEntry.securityModel==0)
			{
				if(vacmAccessEntry.contextMatch==VacmAccessEntry.EXACT_MATCH)
                {
                    // An exact match needs the whole context string to equal the prefix.
                    if((new String(vacmAccessEntry.contextPrefix)).equals(new String(context))) contextMatch=true;
                }
				else if(vacmAccessEntry.contextMatch==VacmAccessEntry.PREFIX_MATCH)
				{
					String ctContext = new String(context);
					String ctPreFix  = new String(vacmAccessEntry.contextPrefix);
					// An empty prefix matches every context.
					if(ctContext.startsWith(ctPreFix)) contextMatch=true;
				}
				/**
				 * If contextMatch is true then check for the securityLevel
				 */
				if(contextMatch)
				{
					// An entry with level 2 is accepted for a requested level of 3 but not of 1.
					if(vacmAccessEntry.securityLevel<= securityLevel)return vacmAccessEntry;
				}				
			}
		}
		// Reached when no entry fits model, context and level together.
		return null;	
	}
}
