package com.adventnet.snmp.mibs;

import java.io.Serializable;
import java.util.Vector;

/**
 * <P> This class represents a NOTIFICATION-GROUP. The field values in
 * this class hold the values present in a NOTIFICATION-GROUP macro. 
 * To get the details about every NOTIFICATION in this NOTIFICATION-GROUP, 
 * use the getNotifications() method in this class to get a vector of the 
 * MibNode Objects of these NOTIFICATIONs.
 */
public class NotificationGroup implements Serializable
{
	String    name;
    String    status;
    String    description;
    String    reference;
    String    OIDString;
    String    numOid;
    Vector    notifications;
    
    NotificationGroup()
    {
    	notifications = new Vector();
    }
    
    /**
     * <P>This method returns the description String of the
     * NOTIFICATION-GROUP.
     * 
     * @return Description of the notification group
     */
    public String getDescription()
    {
        return description;
    }
   
   
    /**
     * <P>This method returns the notification group name.
     * @return name of the notification group
     */
    public String getName()
    {
        return name;
    }
   
	/**
	 * This method returns a Vector containing the all the notifications objects as MibNode Objects
	 * for this NOTIFICATION-GROUP.
	 * @return a Vector containing all the MibNode Objects of the notifications defined in this Notification Group
	 */
	public Vector getNotifications()
	{
		return notifications;
	}
	public String getNumberedOIDString(){
		return numOid;
	}
	public String getOIDString()
	{
		return OIDString;
	}
	/**
	 * This method returns the value of the reference member variable.
	 * @return Returns the value of the REFERENCE clause given in the 
	 * NOTIFICATION-GROUP definition in the MIB
	 */
	public String getReference()
	{
	    // A blank or whitespace-only reference is turned into null and stored that way, so every
	    // later call sees null.
	    if(reference!= null && reference.trim().equals(""))
	    {
	        reference=null;
	    }
		return reference;
	}
   
	/**
	 * This method returns a String of the value that was present in 
	 * the STATUS clause of the NOTIFICATION-GROUP.
	 * @return STATUS string of the notification group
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
