/*
 * Runs one background connection thread per directory server stored in ActiveDirectoryInfo joined
 * to AdToResourceMapping. adThreadMap holds the thread for each server name and adHandlerMap holds
 * each handler whose credentials passed isValid. initialize() must run first: it creates the
 * shared EventQueue and bundle, starts threads for the stored servers, and starts the
 * EventDispatcher. Callers pass per-server data to notify, which records errors or limits how
 * often LAST_UPDATE_TIME is written, then queues the data for the dispatcher to hand to
 * ADUserIpHandler. The add, update, enable/disable/delete and reconnect methods save rows, refresh
 * ADUserIpHandler's resource map and replace the server's thread.
 */
package com.adventnet.fa.server.ad;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Logger;

import org.apache.commons.lang3.StringUtils;

public class ADHandlerForLA
{
	private static Logger logger = Logger.getLogger("ADHandlerForLA");
	
    /**
     * Collects server names as deleteOrUpdateADStatus disables them; entries are only appended, so
     * a server disabled twice appears twice.
     */
    private static List<String> disabledADs = new ArrayList<String>();

	/**
	 * notify parses the part of the Time value before the first '.' with this 14-digit pattern:
	 * year, month, day, hour, minute, second.
	 */
	private static String datePattern = "yyyyMMddHHmmss";
	
	/**
	 * Keyed by SERVERNAME exactly as given, while ADUserIpHandler is given the upper-cased name.
	 * The synchronized wrapper guards single get/put calls only, not get-then-put sequences.
	 */
	private static Map<String, ConnectionEstablisher> adThreadMap = Collections.synchronizedMap(new HashMap<String, ConnectionEstablisher>());

	/**
	 * Holds handlers that have passed isValid, keyed by server name; ConnectionEstablisher.run
	 * reuses a handler found here and skips validation.
	 */
	private static Map<String, ADHandlerForLA> adHandlerMap = Collections.synchronizedMap(new HashMap<String, ADHandlerForLA>());

    /**
     * Overwritten by each successful getResourcesDO call; when a fetch fails, the earlier value,
     * or null, is returned.
     */
    private static DataObject resourceDO = null;
    
    /**
     * Set by initialize; stays null until then, so message lookups in run and notify throw before
     * it, and their catch blocks print the error.
     */
    private static ProductBundle bundle = null;
	
	
	/**
	 * Loads the native library behind isValid and createConnection when the class loads; a load
	 * failure is only printed, so later native calls fail with UnsatisfiedLinkError.
	 */
	static
	{
		try
		{
			System.loadLibrary("pull_evtsubscribe");

		}
		catch(UnsatisfiedLinkError e)
		{
			e.printStackTrace();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	public native boolean isValid(String domain, String server, String userName, String password);

	/**
	 * Called from ConnectionEstablisher.run on that thread; the exclude list and last update
	 * string are passed through unchanged.
	 */
	public native void createConnection(String domain, String adName, String userName, String password, String[] excludeNames, String lastUpdatedtime);

	/**
	 * Null until initialize runs; a notify call before that throws inside its try and the event is
	 * dropped.
	 */
	private static EventQueue eventQueue;
	
	/**
	 * The inner join loads only servers that have a mapping row. If the query throws, no threads
	 * start and the dispatcher is not started either.
	 */
	public static void initialize()
	{
		eventQueue = new EventQueue();
		bundle = ProductBundle.getInstance();
		
		try
		{
			SelectQueryImpl sql = new SelectQueryImpl(new Table("ActiveDirectoryInfo"));
			sql.addSelectColumn(new Column("ActiveDirectoryInfo","*"));
			sql.addSelectColumn(new Column("AdToResourceMapping","*"));
			Join join = new Join("ActiveDirectoryInfo", "AdToResourceMapping", new String[]{"AD_ID"}, new String[]{"AD_ID"},Join.INNER_JOIN);
			sql.addJoin(join);
			
			DataObject dataObject = DataAccess.get(sql);
			ADHandlerForLA.startThread(dataObject);
			new ADHandlerForLA.EventDispatcher().start();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * For each server row in the given result, starts a thread when the server has none, or its
	 * thread is interrupted or has finished, and its mapping row is not disabled. A live,
	 * uninterrupted thread is left running.
	 */
	private static void startThread(DataObject dataObject)
	{
		try
		{
			Iterator itr = dataObject.getRows("ActiveDirectoryInfo");
            while(itr.hasNext())
           	{
           		Row currentRow = (Row)itr.next();
           		String server = (String)currentRow.get("SERVERNAME");
           		String domain = (String)currentRow.get("DEFAULTDOMAIN");
           		String userName = (String)currentRow.get("USERNAME");
           		String password = (String)currentRow.get("PASSWORD");
           		
           		// Stored passwords are coded, so they are decoded with the same call before they
           		// go to the thread.
           		password = ADHandlerForLA.getCodedPassword(password);
           				
           		ConnectionEstablisher ce = ADHandlerForLA.adThreadMap.get(server);
           		if(ce == null || ce.isInterrupted() || !ce.isAlive())
           		{
           			// Picks the AdToResourceMapping row joined to this server row; its ISDISABLED
           			// flag decides whether a thread starts.
           			Row resourceRow = dataObject.getRow("AdToResourceMapping", currentRow);
           			boolean isDisabled = (Boolean)resourceRow.get("ISDISABLED");
           			
           			if(!isDisabled)
           			{
           			
           			String excludeNames = (String)resourceRow.get("EXCLUDEUSERS");
               		String lastUpdatedTime = (String)resourceRow.get("LAST_UPDATE_TIME");
               		
           			// EXCLUDEUSERS is split on "," with no trimming, so "a, b" yields "a" and "
           			// b".
           			ce = new ConnectionEstablisher(server, domain, userName, password, excludeNames == null ? null : excludeNames.split(","), lastUpdatedTime);
           			
           			ce.start();
           			adThreadMap.put(server, ce);
           			}
           		}
           		else if(ce.isInterrupted())
           		{
           			synchronized(ce)
           			{
           				ce.notify();
           			}
           		}
           	}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves a server row and its mapping row and returns the generated AD_ID, or null when any
	 * step throws. A thread starts only when selectedResources is non-empty, and it gets a null
	 * last-update time.
	 */
	public static Long addNewAD(String server, String domainIp, String userName, String password, String selectedResources, boolean isForAuthentication, String excludeUsers)
	{
		Long ad_id = null;
		
		try
		{
			DataObject ADDO =  DataAccess.constructDataObject();
			Row adRow = new Row("ActiveDirectoryInfo");
			adRow.set("SERVERNAME", server);
			adRow.set("DEFAULTDOMAIN", domainIp);
			adRow.set("USERNAME", userName);
			adRow.set("PASSWORD", ADHandlerForLA.getCodedPassword(password));
			ADDO.addRow(adRow);
			DataAccess.add(ADDO);
			
			// DataAccess.add fills the generated AD_ID into the row held by ADDO, which is read
			// back here for the mapping row.
			Row updatedRow = ADDO.getRow("ActiveDirectoryInfo");
			ad_id = (Long)updatedRow.get("AD_ID");
			
			Row resourcesRow = new Row("AdToResourceMapping");
			resourcesRow.set("AD_ID", ad_id);
			resourcesRow.set("ISAUTHENTICATION",isForAuthentication);
			resourcesRow.set("RESOURCES", selectedResources);
			resourcesRow.set("EXCLUDEUSERS", excludeUsers);
            // Removing the server row from ADDO keeps the second add from inserting it again, so
            // that add writes only the mapping row.
            ADDO.deleteRow(adRow);
			ADDO.addRow(resourcesRow);
			DataAccess.add(ADDO);
			
			if(StringUtils.isNotEmpty(selectedResources))
			{
				// Turns the comma-separated RESOURCEID list into display names; for example
				// "12,15" becomes "fwA, fwB" if those are the DISPLAYNAME values.
				selectedResources = getDeviceNameStr(getResourcesDO(),selectedResources);
				ADUserIpHandler.getInstance().updateAdToResourceMap(server.toUpperCase(), selectedResources);
				// The thread gets the plain password, while the table stores the coded one.
				ConnectionEstablisher newThread = new ConnectionEstablisher(server, domainIp, userName, password, excludeUsers == null ? null: excludeUsers.split(","), null);
                
				adThreadMap.put(server, newThread);
				newThread.start();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return ad_id;
	}
	
	/**
	 * Finds the server row by SERVERNAME and rewrites its domain, user and coded password. The
	 * left join lets a server with no mapping row get one created. Returns the AD_ID, or null if
	 * any step throws.
	 */
	public static Long updateAD(String server, String domain, String userName, String password, String selectedResources, String excludeUsers)
	{
		Long ad_id = null;
		
		try
		{
        SelectQueryImpl sql = new SelectQueryImpl(new Table("ActiveDirectoryInfo"));
        sql.addSelectColumn(new Column("ActiveDirectoryInfo","*"));
        sql.addSelectColumn(new Column("AdToResourceMapping","*"));
        Join join = new Join("ActiveDirectoryInfo", "AdToResourceMapping", new String[]{"AD_ID"}, new String[]{"AD_ID"},Join.LEFT_JOIN);
        sql.addJoin(join);
        sql.setCriteria(new Criteria(new Column("ActiveDirectoryInfo", "SERVERNAME"), server, QueryConstants.EQUAL));
        
        DataObject ADDO = DataAccess.get(sql);
        
        Row adRow = ADDO.getRow("ActiveDirectoryInfo");
        adRow.set("DEFAULTDOMAIN", domain);
        adRow.set("USERNAME", userName);
        adRow.set("PASSWORD", ADHandlerForLA.getCodedPassword(password));
        ad_id = (Long)adRow.get("AD_ID");
        ADDO.updateRow(adRow);
        
        Row resourcesRow = ADDO.getRow("AdToResourceMapping");
        String lastUpdatedTime = null;
        
        // A new mapping row has no LAST_UPDATE_TIME, so the new thread gets null; an existing row
        // passes its stored time on.
        if(resourcesRow == null)
        {
        	resourcesRow = new Row("AdToResourceMapping");
	        resourcesRow.set("AD_ID", ad_id);
	        resourcesRow.set("RESOURCES", selectedResources);
	        resourcesRow.set("EXCLUDEUSERS", excludeUsers);
            ADDO.addRow(resourcesRow);
        }
        else
        {
        	lastUpdatedTime = (String)resourcesRow.get("LAST_UPDATE_TIME");
        	resourcesRow.set("RESOURCES", selectedResources);
	        resourcesRow.set("EXCLUDEUSERS", excludeUsers);
            ADDO.updateRow(resourcesRow);
        }
        // One update saves both the server row and the added or changed mapping row.
        DataAccess.update(ADDO);
        
        // Unlike addNewAD, a whitespace-only resource list skips the map refresh and the thread
        // restart.
        if(StringUtils.isNotBlank(selectedResources))
        {
        	selectedResources = getDeviceNameStr(getResourcesDO(),selectedResources);
    		ADUserIpHandler.getInstance().updateAdToResourceMap(server.toUpperCase(), selectedResources);
        
        	// The old thread is interrupted first, and the put below then replaces its entry with
        	// the new thread.
        	Thread oldThread = adThreadMap.get(server);
        
        	if(oldThread != null)
        	{
        		synchronized(oldThread)
        		{
        			oldThread.interrupt();
        		}
        	}
        
        	ConnectionEstablisher newThread = new ConnectionEstablisher(server, domain, userName, password, excludeUsers == null ? null : excludeUsers.split(","), lastUpdatedTime);
        	adThreadMap.put(server, newThread);
        	newThread.start();
        }
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return ad_id;
	}
	
	/**
	 * Writes into adHandlerMap, not adThreadMap.
	 */
	public static void updateAdThreadMap(String server, ADHandlerForLA handler)
	{
		adHandlerMap.put(server, handler);
	}
	
	/**
	 * ids is a comma-separated list of AD_IDs. A delete forces status to "Disable", so deleted
	 * servers take the disable path too: they are removed from ADUserIpHandler's maps and their
	 * threads are interrupted. Enabling sets ISDISABLED false, re-registers each server's resource
	 * names and calls startThread on the loaded rows. A delete removes only mapping rows with
	 * ISAUTHENTICATION false, then the server rows for all the ids.
	 */
	public static void deleteOrUpdateADStatus(String status, String ids, boolean isDelete)
	{
		try
		{
			if(isDelete)
			{
				status = "Disable";
			}
			String[] idArray = ids.split(",");
			SelectQueryImpl sql = new SelectQueryImpl(new Table("ActiveDirectoryInfo"));
	        sql.addSelectColumn(new Column("ActiveDirectoryInfo","*"));
	        sql.addSelectColumn(new Column("AdToResourceMapping","*"));
	        Join join = new Join("ActiveDirectoryInfo", "AdToResourceMapping", new String[]{"AD_ID"}, new String[]{"AD_ID"}, Join.LEFT_JOIN);
	        sql.setCriteria(new Criteria(new Column("ActiveDirectoryInfo", "AD_ID"), idArray, QueryConstants.IN));
	        sql.addJoin(join);
	        DataObject ADDO = DataAccess.get(sql);
	        
	        Iterator itr = ADDO.getRows("ActiveDirectoryInfo");
	        // Any status other than "Disable" is treated as enabling.
	        boolean isDisabled = "Disable".equals(status);
            String adNames = "";
            DataObject resourceDO = getResourcesDO();
            String resources = "";
	        while(itr.hasNext())
	        {
	        	Row currentRow = (Row)itr.next();
	        	String adName = (String)currentRow.get("SERVERNAME");
	        	// Builds a comma-joined list of server names; ids "3,7" matching servers srvA and
	        	// srvB give "srvA,srvB".
	        	adNames = adNames + ("".equals(adNames) ? adName: "," + adName);
	        	Row resourceRow = ADDO.getRow("AdToResourceMapping", currentRow);
	
	        	if(resourceRow != null)
		        {
	        		// On delete the flag is not set, because the rows are deleted below instead of
	        		// updated.
	        		if(!isDelete)
	        		{
		        	resourceRow.set("ISDISABLED",isDisabled);
		        	ADDO.updateRow(resourceRow);
	        		}
		        	String resourceIds = (String)resourceRow.get("RESOURCES");
	                
	                if(StringUtils.isNotBlank(resourceIds))
	                {
	                	String resourceNames = getDeviceNameStr(resourceDO, resourceIds);
	                	if(isDisabled)
	                	{
	                		// Names within one server are joined by ", " and different servers by
	                		// ","; servers with "fw1, fw2" and "fw3" give "fw1, fw2,fw3".
	                		resources = resources + ("".equals(resources) ? resourceNames: "," + resourceNames);
	                	}
	                	else
	                	{
	                		ADUserIpHandler.getInstance().updateAdToResourceMap(adName.toUpperCase(), resourceNames);
	                	}
	                }
		        }
	        }
	        
	        if(isDelete)
			{
	        // Mapping rows flagged for authentication are kept on delete; only the rest are
	        // removed before the server rows.
	        Criteria crit = new Criteria(new Column("AdToResourceMapping", "AD_ID"), idArray, QueryConstants.IN);
	        Criteria crit1 = new Criteria(new Column("AdToResourceMapping", "ISAUTHENTICATION"), false, QueryConstants.EQUAL);
	        crit = crit.and(crit1);
	        DataAccess.delete(crit);
			
	        crit = new Criteria(new Column("ActiveDirectoryInfo", "AD_ID"), idArray, QueryConstants.IN);
			DataAccess.delete(crit);
			}
			else
			{
				DataAccess.update(ADDO);
			}
	        
	        if(isDisabled)
	        {
	        	// Receives the comma-joined names as they are, not upper-cased.
	        	ADUserIpHandler.getInstance().removeAdFromMap(adNames);
	        	ADUserIpHandler.getInstance().clearConfiguredDeviceDetails(resources);
	        
	        	for(String adName: adNames.split(","))
	        	{
	        		disabledADs.add(adName);
	            

	        		ConnectionEstablisher oldThread = adThreadMap.get(adName);
                
	        		if(oldThread != null)
	        		{
	        			synchronized(oldThread)
	        			{
	        				oldThread.interrupt();
	        			}
	                
	        		// The interrupted thread stays mapped, so a later startThread sees it as
	        		// interrupted or finished and starts a replacement.
	        		adThreadMap.put(adName, oldThread);
	        		}
	        	}
	        }
	        else
	        {
	        	// Only the rows for the given ids are passed, so only those servers are restarted.
	        	startThread(ADDO);
	        }
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Parses each trimmed id as a long, filters resDO's Resources rows in memory by those ids, and
	 * joins their DISPLAYNAME values with ", ". Output follows resDO's row order, not the input
	 * order. No matches give "", and a non-numeric id or a null resDO prints the error and returns
	 * null.
	 */
	public static String getDeviceNameStr(DataObject resDO , String deviceIds)
	{
		String deviceNames = null;
		
		try
		{
			String[] deviceArr = deviceIds.split(",");
			long[] deviceIDArr = new long[deviceArr.length];
			for(int i=0; i<deviceArr.length; ++i)
			{
				deviceIDArr[i] = Long.parseLong(deviceArr[i].trim());
			}
			
			Iterator deviceItr = resDO.getRows("Resources", new Criteria(new Column("Resources", "RESOURCEID"), deviceIDArr,
			        QueryConstants.IN));
            StringBuffer displayNames = new StringBuffer();
			while(deviceItr.hasNext())
			{
				String dispName = (String)((Row)deviceItr.next()).get("DISPLAYNAME");
				displayNames.append(dispName);
				displayNames.append(", ");
			}
			
			// Drops the last ", " separator; for example "fwA, fwB, " becomes "fwA, fwB".
			deviceNames = displayNames.length() > 0 ? displayNames.substring(0, displayNames.length() - 2) : displayNames.toString();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return deviceNames;
	}
	
    /**
     * Works the same way as getDeviceNameStr but joins RESOURCENAME values instead of DISPLAYNAME.
     */
    public static String getResourceNameStr(DataObject resDO , String deviceIds)
	{
		String deviceNames = null;
		
		try
		{
			String[] deviceArr = deviceIds.split(",");
			long[] deviceIDArr = new long[deviceArr.length];
			for(int i=0; i<deviceArr.length; ++i)
			{
				deviceIDArr[i] = Long.parseLong(deviceArr[i].trim());
			}
			
			Iterator deviceItr = resDO.getRows("Resources", new Criteria(new Column("Resources", "RESOURCEID"), deviceIDArr,
			        QueryConstants.IN));
            StringBuffer displayNames = new StringBuffer();
			while(deviceItr.hasNext())
			{
				String dispName = (String)((Row)deviceItr.next()).get("RESOURCENAME");
				displayNames.append(dispName);
				displayNames.append(", ");
			}
			
			deviceNames = displayNames.length() > 0 ? displayNames.substring(0, displayNames.length() - 2) : displayNames.toString();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return deviceNames;
	}
	
	/**
	 * Reloads every Resources row on each call and caches it in the static field.
	 */
	public static DataObject getResourcesDO()
	{
		try
		{
			SelectQueryImpl select = new SelectQueryImpl(new Table("Resources"));
            select.addSelectColumn(new Column("Resources", "*"));
            resourceDO = DataAccess.get(select);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return resourceDO;
	}
	
	/**
	 * Checks the stored credentials with isValid on the calling thread. When they pass, it clears
	 * the failed status, caches the handler and replaces the server's thread; otherwise it returns
	 * false. Only DataAccessException is caught, so other exceptions reach the caller.
	 */
	public static boolean reconnectAD(Long adId)
	{
		try
		{
			SelectQueryImpl sql = new SelectQueryImpl(new Table("ActiveDirectoryInfo"));
	        sql.addSelectColumn(new Column("ActiveDirectoryInfo","*"));
	        sql.addSelectColumn(new Column("AdToResourceMapping","*"));
	        Join join = new Join("ActiveDirectoryInfo", "AdToResourceMapping", new String[]{"AD_ID"}, new String[]{"AD_ID"}, Join.LEFT_JOIN);
	        sql.addJoin(join);
	        sql.setCriteria(new Criteria(new Column("ActiveDirectoryInfo", "AD_ID"), adId, QueryConstants.EQUAL));
	        DataObject ADDO = DataAccess.get(sql);
	        
	        Row resourcesRow = ADDO.getRow("AdToResourceMapping");
	        Row currentRow = ADDO.getRow("ActiveDirectoryInfo");
	        String server = (String)currentRow.get("SERVERNAME");
       		String domain = (String)currentRow.get("DEFAULTDOMAIN");
       		String userName = (String)currentRow.get("USERNAME");
       		String password = (String)currentRow.get("PASSWORD");
       		
       		password = ADHandlerForLA.getCodedPassword(password);
       		ADHandlerForLA handler = new ADHandlerForLA();
       		
       		boolean isValid = handler.isValid(domain, server, userName, password);
       		
       		if(isValid)
       		{
       			// Clearing ISFAILED with a null message also erases any stored error text.
       			ADHandlerForLA.updateAdStatus(server, false, null);
       			adHandlerMap.put(server, handler);
       			// With no mapping row, the new thread gets no exclude list and no last-update
       			// time.
       			String excludeNames = resourcesRow == null ? null : (String)resourcesRow.get("EXCLUDEUSERS");
       			String lastUpdatedTime = resourcesRow == null ? null : (String)resourcesRow.get("LAST_UPDATE_TIME");
       			
       			Thread oldThread = adThreadMap.get(server);
       			if(oldThread != null)
       			{
       				synchronized(oldThread)
       				{
       					oldThread.interrupt();
       				}
       			}
       			ConnectionEstablisher newThread = new ConnectionEstablisher(server, domain, userName, password, excludeNames == null ? null : excludeNames.split(","), lastUpdatedTime);
	        	adThreadMap.put(server, newThread);
	        	newThread.start();
       		}
       		
       		return isValid;
       		
		}
		catch(DataAccessException e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Does nothing when proxy AD is disabled. Otherwise it uses a cached handler, or validates the
	 * credentials and caches a handler that passes, then calls createConnection. isFailed starts
	 * false and decides which status writes happen: a failed check writes AccessDenied only while
	 * it is false, and a passing check clears the failed status only while it is true.
	 */
	static class ConnectionEstablisher extends Thread
	{
		private String adName;
		private String domain;
		private String userName;
		private String password;
		private String[] excludeNames;
		/**
		 * Passed unchanged to createConnection.
		 */
		private String lastUpdatedtime;
		/**
		 * Set by notify; 0 means no event time has been recorded yet.
		 */
		private long lastUpdatedtimeinMillies;
		private boolean isFailed;
		
		public ConnectionEstablisher(String adName, String domain, String userName, String password, String[] excludeNames, String lastUpdatedtime)
		{
			this.adName = adName;
			this.domain = domain;
			this.userName = userName;
			this.password = password;
			this.excludeNames = excludeNames;
			this.lastUpdatedtime = lastUpdatedtime;
		}
		
		public long getLastUpdatedTime()
		{
			return this.lastUpdatedtimeinMillies;
		}
		
		public void setLastUpdatedTime(long lastUpdatedtime)
		{
			this.lastUpdatedtimeinMillies = lastUpdatedtime;
		}
		
		public boolean isFailed()
		{
			return isFailed;
		}
		
		public void setFailed(boolean isFailed)
		{
			this.isFailed = isFailed;
		}
		
		@Override
		public void run()
		{
			try
			{
			    if(!FirewallConstants.isProxyAdDisabled())
			    {
				ADHandlerForLA handler = ADHandlerForLA.adHandlerMap.get(this.adName);
				
				if(handler != null)
				{
					handler.createConnection(this.domain, this.adName, this.userName, this.password, this.excludeNames, this.lastUpdatedtime);
				}
				else
				{
					handler = new ADHandlerForLA();
					if(handler.isValid(this.domain, this.adName, this.userName, this.password))
					{
						ADHandlerForLA.adHandlerMap.put(this.adName, handler);
						if(this.isFailed)
						{
							ADHandlerForLA.updateAdStatus(this.adName, false, null);
						}
						handler.createConnection(this.domain, this.adName, this.userName, this.password, this.excludeNames, this.lastUpdatedtime);
					}
					else
					{
                       if(!this.isFailed)
                        {
                          ADHandlerForLA.updateAdStatus(this.adName, true, ADHandlerForLA.bundle.getString("UserIPConfig.AccessDenied"));
                        }
					}
				}
			    }
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Ignores data while proxy AD is disabled. An errorMessage or errorCode marks the server
	 * failed, using the message or the localized AccessDenied text, and the data is not queued.
	 * Otherwise the "Time" entry is removed so it is not forwarded, LAST_UPDATE_TIME is written at
	 * most once per 30 minutes of event time, and the data is queued. If the server has no thread
	 * in adThreadMap, the call throws and the event is dropped.
	 */
	public static void notify(String adName, Hashtable data)
	{
		try
		{
	        if(!FirewallConstants.isProxyAdDisabled())
	        {
		String errorMessage =  (String)data.get("errorMessage");
		String errorCode = (String)data.get("errorCode");
		
		if(StringUtils.isNotEmpty(errorMessage) || StringUtils.isNotEmpty(errorCode))
		{
			updateAdStatus(adName, true, StringUtils.isNotEmpty(errorMessage) ? errorMessage : bundle.getString("UserIPConfig.AccessDenied") );
		}
		else
		{
			String oriTime = (String)data.remove("Time");
			if(oriTime != null)
			{
				// Only the part before the first '.' is parsed, but the full string is stored.
				String time = oriTime.split("\\.")[0];
				ConnectionEstablisher ce = adThreadMap.get(adName);
				long lastUpdatedTime = ce.getLastUpdatedTime();
				SimpleDateFormat sdf = new SimpleDateFormat(ADHandlerForLA.datePattern);			
				long currentTime = sdf.parse(time).getTime();
				if(lastUpdatedTime == 0)
				{
					updateLastUpdatedTime(adName, oriTime);
					ce.setLastUpdatedTime(currentTime);
				}
				else
				{
					long timeDiff = (currentTime - lastUpdatedTime);
					// Integer division rounds down: events 29 minutes 59 seconds apart give 29 and
					// skip the write, and 30 minutes apart give 30 and write. An earlier event
					// time gives a negative value and never writes.
					long diffMinutes = (timeDiff / (60 * 1000));
					if(diffMinutes >= 30)
					{
						updateLastUpdatedTime(adName, oriTime);
						ce.setLastUpdatedTime(currentTime);
					}
				}               
				
			}
			eventQueue.add(adName, data);
		}
	        }
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Loops forever; remove blocks while the queue is empty, and null or empty results are
	 * skipped.
	 */
	static class EventDispatcher extends Thread
	{
		@Override
		public void run()
		{
		    while(true)
		    {
		        if(!FirewallConstants.isProxyAdDisabled())
	                {
		    Map<String,Hashtable<String,String>> data = eventQueue.remove();
		    if(data != null && !data.isEmpty())
		    {
		    	ADUserIpHandler.getInstance().updateUserIpMap(data);
		    }
	                }
		    }
		}
	}
	
	/**
	 * Wraps each event in a one-entry map keyed by server name. add and remove synchronize on the
	 * same queue object, so the notify in add can wake a wait in remove.
	 */
	static class EventQueue
	{
		private LinkedBlockingQueue<Map<String,Hashtable<String,String>>> bq = new LinkedBlockingQueue<Map<String,Hashtable<String,String>>>();
		
		public synchronized void add(String adname, Hashtable<String,String> obj)
		{
			Map<String,Hashtable<String,String>> map = new Hashtable<String,Hashtable<String,String>>();
			map.put(adname, obj);
			this.bq.add(map);
            this.notify();
		}
		
		public synchronized Map<String,Hashtable<String,String>> remove()
		{
			// Waits at most once; after a wakeup or an interrupt, poll may still return null,
			// which the dispatcher skips.
			if(this.bq.isEmpty())
		    {
		    	try 
		    	{
					this.wait();
				} 
		    	catch (Exception e) 
		    	{
					Thread.interrupted();
					e.printStackTrace();
				} 
		 	}
		  	return this.bq.poll();
		}
	}
	
	/**
	 * Writes the time string to the server's mapping row by SERVERNAME; if the server has no
	 * mapping row, the update changes nothing.
	 */
	private static void updateLastUpdatedTime(String adName, String time)
	{		
		try
		{
    		SelectQueryImpl sql = new SelectQueryImpl(new Table("ActiveDirectoryInfo"));
    		sql.addSelectColumn(new Column("ActiveDirectoryInfo","*"));
    		sql.addSelectColumn(new Column("AdToResourceMapping","*"));
    		Join join = new Join("ActiveDirectoryInfo", "AdToResourceMapping", new String[]{"AD_ID"}, new String[]{"AD_ID"}, Join.LEFT_JOIN);
    		sql.addJoin(join);
    		sql.setCriteria(new Criteria(new Column("ActiveDirectoryInfo", "SERVERNAME"), adName, QueryConstants.EQUAL));
    		DataObject ADDO = DataAccess.get(sql);
    		
    		Row resourcesRow = ADDO.getRow("AdToResourceMapping");
    		
    		if(resourcesRow != null)
    		{
    			resourcesRow.set("LAST_UPDATE_TIME", time);
    			ADDO.updateRow(resourcesRow);
    		}
            DataAccess.update(ADDO);
		}
		catch(DataAccessException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * A null errorMessage, passed on success, clears the stored error text.
	 */
	private static void updateAdStatus(String adName, boolean isFailed, String errorMessage)
	{
		try
		{
    		SelectQueryImpl sql = new SelectQueryImpl(new Table("ActiveDirectoryInfo"));
    		sql.addSelectColumn(new Column("ActiveDirectoryInfo","*"));
    		sql.addSelectColumn(new Column("AdToResourceMapping","*"));
    		Join join = new Join("ActiveDirectoryInfo", "AdToResourceMapping", new String[]{"AD_ID"}, new String[]{"AD_ID"}, Join.LEFT_JOIN);
    		sql.addJoin(join);
    		sql.setCriteria(new Criteria(new Column("ActiveDirectoryInfo", "SERVERNAME"), adName, QueryConstants.EQUAL));
    		DataObject ADDO = DataAccess.get(sql);

    		Row resourcesRow = ADDO.getRow("AdToResourceMapping");

    		if(resourcesRow != null)
    		{
    			resourcesRow.set("ISFAILED", isFailed);
    			resourcesRow.set("ERROR_MESSAGE", errorMessage); 
    		    ADDO.updateRow(resourcesRow);                    
    		}
            DataAccess.update(ADDO);
		}
		catch(DataAccessException e)
		{
			e.printStackTrace();
		}
	}
	
	
	
    // Toggles each character with '0' (XOR 0x30); applying it twice restores the original
    public static String getCodedPassword(String pwd)
    {

        String coded_pwd=null;
        char[] c=pwd.toCharArray();
        // An empty input returns null, not an empty string; a null input throws.
        if(c.length>0)
        {
            for (int i =0; i<c.length; i++) 
            {
                // '0' is left as it is, since coding it would turn it into the NUL character.
                if (c[i]!='0') 
                {
                    // For example 'A' (0x41) becomes 'q' (0x71), and '1' (0x31) becomes 0x01.
                    c[i] = ((char)(((int)c[i]) ^ (int)'0'));   
                }
                else
                {
                    c[i]=c[i];
                }           
            }
            coded_pwd = new String(c);               
        }
        return coded_pwd;
    }

}
