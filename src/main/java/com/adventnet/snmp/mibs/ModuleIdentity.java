package com.adventnet.snmp.mibs;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class represents MODULE-IDENTITY macro. The field values in this class	
 * represents the macro fields, which has been collected in this macro.
 */
public class ModuleIdentity implements Serializable
{
    String name;
    String description;
    String lastupdated;
    String organization;
    String contactinfo;
    String OIDString;
    String numOid;
    /**
     * revisions and revisionDescriptions are parallel lists: the entry at index i of one describes
     * the entry at index i of the other, so they must grow together.
     */
    Vector revisions;
    Vector revisionDescriptions;
    
    ModuleIdentity()
    {
    	revisions = new Vector();
    	revisionDescriptions = new Vector();
    }
    
    /**
     * To retrieve contact information of the Module Identity object.
     * 
     * @return contact info of the Module Identity object. 
     */
    public String getContactInfo()
    {
    	return contactinfo;
    }
    
    /**
     * To retrieve the description of the Module Identity object.
     *
     * @return description of the Module Identity object.        
     */
    public String getDescription()
    {
    	return description;
    }
    
    /**
     * To retrieve LAST-UPDATED of the Module Identity object.
     * 
     * @return "LAST-UPDATED" string of the Module Identity object. 
     */
    public String getLastUpdated()
    {
    	return lastupdated;
    }
    
    /**
     * To retrieve name of the Module Identity object.
     * 
     * @return name of the Module Identity object. 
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
     * To retrieve organization of the Module Identity object.
     *
     * @return organization of the Module Identity object. 
     */
    public String getOrganization()
    {
    	return organization;
    }
    
    /**
     * To retrieve REVISION description for the specified revision.
     * 
     * @param revision revision whose description is to be retrieved. 
     * @return description for the specified revision. 
     */
    public String getRevisionDescription(String revision)
    {
    	String retVal = null;
    	// Returns the description of the first exact match, or null. A shorter descriptions list
    	// would throw here.
    	for(int i=0;i<revisions.size(); i++)
    	{
    		if(((String)revisions.elementAt(i)).equals(revision))
    		{
    			retVal = (String)revisionDescriptions.elementAt(i);
    			break;
    		}
    	}
    	return retVal;
    }
    
    /**
     * To retrieve all the revision information of the parsed MIB.
     * 
     * @return all the revision information of the parsed MIB. 
     */
    public Vector getRevisions()
    {
    	return revisions;
    }
    
    public String toString()
    {
    	return name;
    }
}
