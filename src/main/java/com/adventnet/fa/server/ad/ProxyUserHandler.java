/*
 * Maps IP addresses to user names for proxy servers, configured by ProxyConfigurations, whose
 * SERVER column holds a resource id. Server names are read from Resources, and configuration rows
 * that list no resources are deleted during the load.
 */
package com.adventnet.fa.server.ad;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.la.util.FixedHashMap;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.HashMap;
import java.util.logging.Logger;

public class ProxyUserHandler extends AbstractUserIPHandler{
	
	 	private static final Logger LOGGER = Logger.getLogger(ProxyUserHandler.class.getName());
	 	
	    /**
	     * Server name to its resource id as a string, filled as names are resolved.
	     */
	    private HashMap serverNameVsIdMap = null;
	    
	 
	   @Override
	public synchronized void init() {
			 this.configTableName = "ProxyConfigurations";
	         this.dataColumnName = "USER";
	         configurationMap = new HashMap();
	         dataMap = new FixedHashMap(AbstractUserIPHandler.DATA_MAP_SIZE);
	         serverNameVsIdMap = new HashMap();
	         loadConfigurationDetails();
		}
	   	
	    /**
	     * Returns null when no Resources row has the id or the lookup throws, including when
	     * server is not a Long; the load then skips the row.
	     */
	    protected String getServerName(DataObject resDO,Object server)
	  	{
	  		String serverName = null;
	  		try
	  		{
				Row row = resDO.getRow("Resources",new Criteria( new Column( "Resources", "RESOURCEID" ), (Long)server, QueryConstants.EQUAL ));
				if(row != null)
				{
				   serverName = (String) row.get("RESOURCENAME");
				   serverNameVsIdMap.put(serverName,server+"");
				}
	  		}
	  		catch(Exception e)
	  		{
	  			e.printStackTrace();
	  		}
	  		return serverName;
	  	}
	    
	    /**
	     * Deletes the configuration rows for this server id; a failure is printed.
	     */
	    protected void handleEmptyServer(Object serverId,String serverName)
	    {
	    	try
	    	{
	    		Criteria crit = new Criteria(new Column( configTableName,"SERVER"), serverId,QueryConstants.EQUAL);
	    		DataAccess.delete(crit);
	    	}
	    	catch(Exception e)
	    	{
	    		e.printStackTrace();
	    	}
	    }
}
