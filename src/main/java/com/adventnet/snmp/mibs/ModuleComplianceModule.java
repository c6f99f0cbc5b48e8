package com.adventnet.snmp.mibs;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <P> This class represents a "MODULE" subclause of a "MODULE-COMPLIANCE"
 * macro.
 */
public class ModuleComplianceModule implements Serializable
{
    /**
     * mandatoryGroups keeps the raw clause text. getMandatoryGroups splits it on demand.
     */
    String  modName;
    String  mandatoryGroups = null;
    Vector  objects;
    Vector  groups;
    /**
     * Both tables are keyed by name, and their values are cast to MCObject or MCGroup by the
     * lookups. The Vectors hold the same entries in declaration order.
     */
    Hashtable objectTable;
    Hashtable groupTable;
    
    ModuleComplianceModule()
    {
    	objects = new Vector();
    	groups = new Vector();
    	objectTable = new Hashtable();
    	groupTable = new Hashtable();
    }
    
    /**
     * Returns the Description for group associated the given name.
     * @return the Description String, null if it does not exist.
     * @param gName name of the group.
     */
    public String getGroupDescr(String gName)
    {
        String descr = null;
        
    	// A lookup with a null gName throws from Hashtable instead of returning null.
    	MCGroup grp = (MCGroup)groupTable.get(gName);
    	if(grp != null)
    		descr = grp.getDescription();
        
        return descr;
    }
    
	/**
     * Returns a vector with all MC group names.
     * @return a vector with the String value of all MC group name
	 * @see com.adventnet.snmp.mibs.MCGroup
     */
    public Vector getGroups()
    {
        return groups;
    }
    
    /**
     * Returns the mandatory group names.
     * 
     * @return a Vector with all the mandatory group names. 
     */
    public Vector getMandatoryGroups()
    {
    	Vector v = null;
    	// Splits on spaces and commas; for example "a, b c" gives [a, b, c]. This returns null
    	// rather than an empty Vector when there are no tokens, and throws if mandatoryGroups was
    	// never set.
    	StringTokenizer st = new StringTokenizer(mandatoryGroups," ,");
    	if(st.countTokens()>0)
    	{
    		v = new Vector();
    		while(st.hasMoreTokens())
    		{
    			v.addElement(st.nextToken());
    		}
    		return v;
    	}
    	return v;
    }
    
    /**
     * Retrieves MIB name containing the specifications.
     * 
     * @return a String value of MC Module name.
     */
    public String getName()
    {
        return modName;
    }
    
    /**
     * Returns the Description for object associated with the given name.
     * @return the Description String, null if it does not exist.
     * @param objName name of the MC object.
     */
    public String getObjectDescr(String objName)
    {
        String descr = null;
        
    	MCObject obj = (MCObject)objectTable.get(objName);
    	if(obj != null)
    		descr = obj.getDescription();
        
        return descr;
    }
    
    /**
     * Returns the Min Access for object associated with the given name.
     * @return the Min Access String, null if it does not exist.
     * @param objName name of the MC object.
     */
    public String getObjectMinAccess(String objName)
    {
        String minAccess = null;
        
    	// Each of the per-object getters returns null both for an unknown name and for an object
    	// whose attribute is null, so callers cannot tell the two cases apart.
    	MCObject obj = (MCObject)objectTable.get(objName);
    	if(obj != null)
    		minAccess = obj.getMinAccess();
        
        return minAccess;
    }
    
    /**
     * Returns the Syntax Value for object associated with the given name.
     * @return the syntax String, null if it does not exist.
     * @param objName name of the MC object.
     */
    public String getObjectSyntax(String objName)
    {
        String syntax = null;
        
    	MCObject obj = (MCObject)objectTable.get(objName);
    	if(obj != null)
    		syntax = obj.getSyntax();
        
        return syntax;
    }
    
    /**
     * Returns the Write Syntax Value for object associated with the given name.
     * @return the write syntax String, null if it does not exist.
     * @param objName name of the MC object.
     */
    public String getObjectWriteSyntax(String objName)
    {
        String writesyntax = null;
        
    	MCObject obj = (MCObject)objectTable.get(objName);
    	if(obj != null)
    		writesyntax = obj.getWriteSyntax();
        
        return writesyntax;
    }
    
    /**
     * Returns the MC objects defined by the MIB specified.
     * @return the Vector object of MCObjects
     * @see com.adventnet.snmp.mibs.MCObject
     */
    public Vector getObjects()
    {
       return objects;
    }

    public String toString()
    {
    	return modName;
    }
}
