package com.adventnet.snmp.mibs;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class represents OBJECT-GROUP macro defined in MIB module. 
 */
public class ObjectGroup implements Serializable
{
	String name;
    String status;
    String description;
    String reference;
    String OIDString;
    String numOid;
    /**
     * Created empty in the constructor, so getObjects never returns null.
     */
    Vector objects;
    
    ObjectGroup()
    {
    	objects = new Vector();
    }
    
    /**
     * This method returns Description String given in OBJECT-GROUP macro.
     * 
     * @return Description String value.
     */
    public String getDescription()
    {
        return description;
    }
    
    /**
     * Returns the group name.
     * 
     * @return a String value of Name.
     */
    public String getName()
    {
        return name;
    }
    public String getNumberedOIDString(){
    	return numOid;
    }
    public String getOIDString()
	{
        return OIDString;
    }
    
    /**
     * Returns a vector with the String values of all objects
     * declared in this group.     
     * @return a Vector object containing the names of the objects defined for this group.
     */
    public Vector getObjects()
    {
        return objects;
    }
    
    /**
     * This method returns references for this OBJECT-GROUP. 
     *  
     * @return Reference String.
     */
    public String getReference()
    {
        return reference;
    }

    /**
     * This method returns the STATUS clause in OBJECT-GROUP macro.
     * 
     * @return Status String.
     */
    public String getStatus()
    {
        return status;
    }
    
    public String toString()
    {
    	return name;
    }
}
