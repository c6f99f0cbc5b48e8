package com.adventnet.snmp.mibs;

import java.io.Serializable;
import java.util.Vector;

/**
 * <P> This class represents MODULE-COMPLIANCE macro. The field values in this class
 * holds the values present in this macro. The details about each MODULE is available
 * in the ModuleComplianceModule objects.
 * @see com.adventnet.snmp.mibs.ModuleComplianceModule
 */
public class ModuleCompliance implements Serializable
{
    String  mcName;
    String  status;
    String  descr;
    String  ref;
    String  OIDString;
    String  numOid;
    /**
     * Holds ModuleComplianceModule objects in definition order. It is created empty in the
     * constructor, so it is never null here.
     */
    Vector  mcModules;
    
    ModuleCompliance()
    {
    	mcModules = new Vector();
    }
    /**
     * This method returns the description of Module Compliance object as a string.
     *
     * @return Description String for the Module Compliance object.
     */
    public String getDescription()
    {
        return descr;
    }
    
    /**
     * This method gives the object defined in the Module specified by <b>mName</b> parameter.
     *
     * @return Returns null, if no module exists with the given module name.
     * @param mName Name of the module.
     * @see com.adventnet.snmp.mibs.ModuleComplianceModule
     */
    public ModuleComplianceModule getMCModule(String mName)
    {
        // Linear search that returns the first module whose name equals mName exactly, with case
        // mattering. A module with a null name would throw here.
        int size = mcModules.size();
        ModuleComplianceModule mcm = null;
        String tmp;
        
        for(int i=0;i<size;i++)
        {
            mcm = (ModuleComplianceModule) mcModules.elementAt(i);
            tmp = mcm.getName();
            if(tmp.equals(mName))
            	return mcm;    
        }
        return null;
    }
    
    /**
     * This method returns all the modules and their specifications in MODULE-COMPLIANCE. 
     * @return This returns a vector object whose elements are <B>ModuleComplianceModule</B> objects . 
     * @see com.adventnet.snmp.mibs.ModuleComplianceModule
     */
    public Vector getMCModules()
    {
        return mcModules;    
    }
	
    /**
     * This method returns Compliance Name defined.
     * @return Compliance Name as String .
     */
    public String getName()
    {
        return mcName;
    }
    /**
     * Dotted numeric form of the OID, held separately from the named form returned by
     * getOIDString.
     */
    public String getNumberedOIDString(){
    	return numOid;
    }
    public String getOIDString()
	{
        return OIDString;
    }
    
    /**
     * This method returns Reference String of MODULE-COMPLIANCE.
     * @return REFERENCE String.
     */
    public String getReference()
    {
        return ref;
    }
    
    /**
     * This method returns STATUS clause of this Module definition.
     * @return STATUS value
     */
    public String getStatus()
    {
        return status;
    }

    public String toString()
    {
    	return mcName;
    }
}
