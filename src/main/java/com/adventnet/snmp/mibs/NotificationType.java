package com.adventnet.snmp.mibs;

import java.io.Serializable;
import java.util.Vector;

/**
 * <P> This class corresponds to the object of NOTIFICATION-TYPE 
 * in SMI macros. The values in the various fields are obtained
 * from the macro of the SNMPv2-SMI module.
 */
public class NotificationType implements Serializable
{
    String 	name;
    String  status;
    String  description;
    String  reference;
    String  OIDString;
    String  numOid;
    Vector  objects;
    
    NotificationType()
    {
    	objects = new Vector();
    }
   
	/**
	 * This method returns text describing the semantics of the object.
	 *
	 * @return the description String
	 */
	public String getDescription()
	{
		return description;
	}
   
	/**
	 * This method returns the name of the Notification Type.
	 *
	 * @return Name of the NOTIFICATION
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
	 * Returns a vector with all objects variables in the 
	 * OBJECTS clause.
	 *
	 * @return a Vector of all objects declared for this NotificationType
	 * */
	public Vector getObjects()
	{
		return objects;
	}
	
	/**
	 * This method returns a description of the Reference where this object is defined.
	 * 
	 * @return the reference String
	 */
	public String getReference()
	{
		// Unlike NotificationGroup, only an exactly empty string becomes null here; a
		// whitespace-only reference is returned unchanged.
		if(reference != null && reference.equals(""))
		{    
		    reference=null;
		}

		return reference;
	}
	
	/**
	 * This method returns the status of the NotificationType.
	 *
	 * @return The "status" value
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
