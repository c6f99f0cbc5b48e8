/*
 * Manages AD connections whose details are stored in the ActiveDirectoryInfo and
 * AdToResourceMapping tables. For each enabled AD, a ConnectionEstablisher thread validates the
 * credentials and opens a connection through two native methods. Events arriving through notify
 * either record a failure status or are queued in EventQueue, and one EventDispatcher thread
 * drains that queue into ADUserIpHandler. Threads are tracked per server name in adThreadMap and
 * native handlers in adHandlerMap; the add, update, delete and reconnect paths all share both
 * maps. initialize must run first, because it creates the queue and the resource bundle that
 * notify and the threads rely on.
 */
package com.adventnet.fa.server.ad;

import com.adventnet.authentication.util.AuthUtil;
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
import com.calvodex.opmanager.server.adauthentication.WinDomainDiscoveryUtil;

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
	 * Server names are appended here each time an AD is disabled, so the same name can appear more
	 * than once.
	 */
	private static List<String> disabledADs = new ArrayList<String>();
	/**
	 * Fourteen-digit timestamp pattern used to parse the part of an event's Time value before the
	 * first dot.
	 */
	private static String datePattern = "yyyyMMddHHmmss";
	
	/**
	 * Keyed by server name, with one connection thread per server. Disabling an AD keeps its
	 * interrupted thread here, so startThread later sees it as interrupted and replaces it.
	 */
	private static Map<String, ConnectionEstablisher> adThreadMap = Collections.synchronizedMap(new HashMap<String, ConnectionEstablisher>());
	/**
	 * Native handler per server name, registered once its credentials are valid.
	 * ConnectionEstablisher.run reuses a registered handler instead of validating the credentials
	 * again.
	 */
	private static Map<String, ADHandlerForLA> adHandlerMap = Collections.synchronizedMap(new HashMap<String, ADHandlerForLA>());
	
	/**
	 * Last Resources table read by getResourcesDO. If a later read fails, this earlier copy is
	 * returned instead.
	 */
	private static DataObject resourceDO = null;

	private static ProductBundle bundle = null;
	static
	{
		try
		{
			// Binds the two native methods below. A load failure is only printed, so a later call
			// to createConnection or isValid would then throw UnsatisfiedLinkError.
			System.loadLibrary("pull_evtsubscribe");
		}
		catch (UnsatisfiedLinkError e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public ADHandlerForLA() 
	{
		
	}

	public native void createConnection(String uri, String adName,
			String username, String password, String[] exUserArr, String lastUpdatedTime);
	
	public native boolean isValid(String uri, String adName,
			String username, String password);
	
	/**
	 * The queue is created before any thread starts, because notify adds to it. The inner join
	 * means only ADs that have a mapping row get a connection thread at startup.
	 */
	public static void initialize()
	{
		eventQueue = new EventQueue();
		bundle = ProductBundle.getInstance();
		try
		{
			SelectQueryImpl sql = new SelectQueryImpl(new Table("ActiveDirectoryInfo"));
			sql.addSelectColumn(new Column("ActiveDirectoryInfo", "*"));
			sql.addSelectColumn(new Column("AdToResourceMapping", "*"));

			Join join = new Join("ActiveDirectoryInfo", "AdToResourceMapping",
					new String[] { "AD_ID" }, new String[] { "AD_ID" }, Join.INNER_JOIN);
			sql.addJoin(join);

			DataObject dataObject = DataAccess.get(sql);

			startThread(dataObject);
			
			EventDispatcher dispatcher = new EventDispatcher();
			dispatcher.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * For each AD row, starts a thread when the server has none or its thread has ended or been
	 * interrupted, skipping ADs whose mapping row has ISDISABLED set. The stored password is
	 * decrypted before it is handed to the thread.
	 */
	private static void startThread(DataObject dataObject) 
	{
		try
		{
			Iterator itr = dataObject.getRows("ActiveDirectoryInfo");
			while(itr.hasNext())
			{
				Row currentRow = (Row) itr.next();

				String server = (String) currentRow.get("SERVERNAME");
				String domain = (String) currentRow.get("DEFAULTDOMAIN");
				String userName = (String) currentRow.get("USERNAME");
				String password = (String) currentRow.get("PASSWORD");
				password = AuthUtil.decryptString(password);
				
				// One thread per server name: an entry is replaced only when it has been interrupted
				// or has ended.
				ConnectionEstablisher ce = adThreadMap.get(server);
				if(ce == null || ce.isInterrupted() || !ce.isAlive())
				{
					Row resourceRow = dataObject.getRow("AdToResourceMapping", currentRow);
					boolean isDisabled = (boolean) resourceRow.get("ISDISABLED");
					
					if(!isDisabled)
					{
						String excludeNames = (String) resourceRow.get("EXCLUDEUSERS");
						String lastUpdatedTime = (String) resourceRow.get("LAST_UPDATE_TIME");
						
						// EXCLUDEUSERS is a comma-separated list. For example, "u1,u2" becomes
						// {"u1","u2"}, and null stays null.
						ce = new ConnectionEstablisher(server, domain, userName, password, excludeNames == null ? null : excludeNames.split(","), lastUpdatedTime);
						ce.start();
						adThreadMap.put(server, ce);
					}
				}
				else if(ce.isInterrupted())
				{
					synchronized (ce)
					{
						ce.notify();
					}
				}
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns the AD_ID of the row matching both domainIp and server, or null if no row exists or
	 * any step throws.
	 */
	public static Long addNewAD(String server,String domainIp,String userName, String password, String selectedResources, boolean isForAuthentication, String excludeUsers)
	{//return the AD_ID of the new domain
		Long ad_id = null;
		try 
		{
			Criteria crt = new Criteria(new Column("ActiveDirectoryInfo", "DEFAULTDOMAIN"), domainIp,QueryConstants.EQUAL);
			crt = crt.and(new Criteria(new Column("ActiveDirectoryInfo", "SERVERNAME"), server,QueryConstants.EQUAL));
			DataObject ADDO = DataAccess.get("ActiveDirectoryInfo", crt);
			// Unknown domain: registers it through the domain discovery utility with SIP and
			// auto-login off, then reads again, so ad_id is only set if that call created the row.
			if (ADDO.isEmpty()) 
			{
				Map paramsMap = new HashMap();
				paramsMap.put("sipenabled", "false");
				paramsMap.put("domainName", domainIp);
				paramsMap.put("domainController", server);
				paramsMap.put("userName", userName);
				paramsMap.put("passWord", password);
				paramsMap.put("autoLogin", "Disable");
				WinDomainDiscoveryUtil.getInstance().addDomainDetails(paramsMap);
				ADDO = DataAccess.get("ActiveDirectoryInfo", crt);
			}

			if(!ADDO.isEmpty())
			{
				Row updatedRow = ADDO.getRow("ActiveDirectoryInfo");
				ad_id = (Long) updatedRow.get("AD_ID");
				
				DataObject mapDo = DataAccess.get("AdToResourceMapping", new Criteria(new Column("AdToResourceMapping", "AD_ID"),ad_id, QueryConstants.EQUAL));
				// No mapping row yet: a new one is built from the given resources, authentication
				// flag and excluded users.
				if (mapDo.isEmpty())
				{
					Row resourcesRow = new Row("AdToResourceMapping");
					resourcesRow.set("AD_ID", ad_id);
					resourcesRow.set("ISAUTHENTICATION", isForAuthentication);
					resourcesRow.set("RESOURCES", selectedResources);
					resourcesRow.set("EXCLUDEUSERS", excludeUsers);
					
					// The AD row already holds credentials, so it is left unchanged and only taken
					// out of ADDO.
					if((updatedRow.get("USERNAME") != null && ((String)updatedRow.get("USERNAME")).length() > 0))
					{//already AD is configured, add to resourcesTable.
						ADDO.deleteRow(updatedRow);
					}
					else
					{
						// The AD row has no credentials yet, so the given ones are saved (with the
						// password encrypted) before the row is taken out of ADDO.
						updatedRow.set("USERNAME", userName);
						updatedRow.set("PASSWORD", AuthUtil.encryptString(password));
						updatedRow.set("AD_ID", ad_id);
						ADDO.updateRow(updatedRow);
						DataAccess.update(ADDO);
						ADDO.deleteRow(updatedRow);
					}
					
					// After the AD row is removed from ADDO, the add is given the new mapping row.
					ADDO.addRow(resourcesRow);
					DataAccess.add(ADDO);
				}
				else
				{
					Row res = mapDo.getFirstRow("AdToResourceMapping");
					// A mapping that already exists keeps its RESOURCES when the caller passes the
					// EndUserMonitoring marker instead of resource ids.
					if(!selectedResources.equalsIgnoreCase("EndUserMonitoring"))
					{
						res.set("RESOURCES", selectedResources);
						mapDo.updateRow(res);
						DataAccess.update(mapDo);
					}
				}
                if(StringUtils.isNotEmpty(selectedResources))
                {
                    //If selectedResources is EndUserMonitoring, the AD to resource map is not updated.
                    if(!selectedResources.equalsIgnoreCase("EndUserMonitoring"))
                    {
                    	DataObject resourcesDO = getResourcesDO();
                        // RESOURCES holds comma-separated ids; they are turned into display names
                        // before they are passed to ADUserIpHandler, keyed by the upper-cased
                        // server name.
                        selectedResources = getDeviceNameStr(resourcesDO, selectedResources);
                        ADUserIpHandler.getInstance().updateAdToResourceMap(server.toUpperCase(),selectedResources);
                    }

					// A new AD starts with no last update time. Here the map entry is set before
					// start, whereas the other paths call start first.
					ConnectionEstablisher newThread = new ConnectionEstablisher(server, domainIp, userName, password, excludeUsers == null ? null : excludeUsers.split(","), null);
					adThreadMap.put(server, newThread);
					newThread.start();
					
                }
			}
		}
		catch (Exception e)
		{
			 e.printStackTrace();
		}

		return ad_id;
	}
	
	/**
	 * The AD is found by server name alone. The left join lets an AD without a mapping row still
	 * be updated: a new mapping row is created for it.
	 */
	public static Long updateAD(String server, String domain, String userName, String password, String selectedResources, String excludeUsers)
	{
		Long ad_id = null;
		try 
		{
			SelectQueryImpl sql = new SelectQueryImpl(new Table("ActiveDirectoryInfo"));
			sql.addSelectColumn(new Column("ActiveDirectoryInfo", "*"));
			sql.addSelectColumn(new Column("AdToResourceMapping", "*"));

			Join join = new Join("ActiveDirectoryInfo", "AdToResourceMapping",
					new String[] { "AD_ID" }, new String[] { "AD_ID" }, Join.LEFT_JOIN);
			sql.addJoin(join);
			sql.setCriteria(new Criteria(new Column("ActiveDirectoryInfo", "SERVERNAME"),
					server, QueryConstants.EQUAL));

			DataObject ADDO = DataAccess.get(sql);
			
			Row adRow = ADDO.getRow("ActiveDirectoryInfo");
			adRow.set("DEFAULTDOMAIN", domain);
			adRow.set("USERNAME", userName);
			adRow.set("PASSWORD", AuthUtil.encryptString(password));
			ad_id = (Long) adRow.get("AD_ID");
			ADDO.updateRow(adRow);

			Row resourcesRow = ADDO.getRow("AdToResourceMapping");
			String lastUpdatedTime = null;
			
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
				// The stored LAST_UPDATE_TIME is carried into the replacement thread, so its
				// connection resumes from that point.
				lastUpdatedTime = (String) resourcesRow.get("LAST_UPDATE_TIME");
				resourcesRow.set("RESOURCES", selectedResources);
				resourcesRow.set("EXCLUDEUSERS", excludeUsers);
				ADDO.updateRow(resourcesRow);
			}

			DataAccess.update(ADDO);
			
			// The connection is restarted only when resources are given: the old thread is
			// interrupted and a new one takes its map entry.
			if(StringUtils.isNotBlank(selectedResources))
			{
				DataObject resourcesDO = getResourcesDO();
				selectedResources = getDeviceNameStr(resourcesDO, selectedResources);
				ADUserIpHandler.getInstance().updateAdToResourceMap(server, selectedResources);
				
				Thread oldThread = adThreadMap.get(server);
				if(oldThread != null)
				{
					synchronized (oldThread) 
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
	 * Despite its name, this stores the handler in adHandlerMap, which ConnectionEstablisher.run
	 * then reuses for the server.
	 */
	public static void updateAdThreadMap(String server, ADHandlerForLA handler)
	{
		adHandlerMap.put(server, handler);
	}
	
	/**
	 * ids is a comma-separated list of AD_IDs. Delete is handled as a disable, so the same cleanup
	 * runs before the rows are removed. Enabling instead re-maps each AD's resources and restarts
	 * its thread through startThread.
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
			sql.addSelectColumn(new Column("ActiveDirectoryInfo", "*"));
			sql.addSelectColumn(new Column("AdToResourceMapping", "*"));

			Join join = new Join("ActiveDirectoryInfo", "AdToResourceMapping",
					new String[] { "AD_ID" }, new String[] { "AD_ID" }, Join.LEFT_JOIN);
			sql.setCriteria(new Criteria(new Column("ActiveDirectoryInfo", "AD_ID"),
					idArray, QueryConstants.IN));

			sql.addJoin(join);

			DataObject ADDO = DataAccess.get(sql);

			Iterator itr = ADDO.getRows("ActiveDirectoryInfo");

			// Any status other than exactly "Disable" enables.
			boolean isDisabled = "Disable".equals(status);
			String adNames = "";

			DataObject resourceDO = getResourcesDO();
			String resources = "";
			while(itr.hasNext())
			{
				Row currentRow = (Row) itr.next();
				String adName = (String) currentRow.get("SERVERNAME");
				// Builds a comma-joined list of server names. For example, "dc1" then "dc2" gives
				// "dc1,dc2".
				adNames = adNames + ("".equals(adNames) ? adName : ","+adName);
				
				Row resourceRow = ADDO.getRow("AdToResourceMapping", currentRow);
				if(resourceRow != null)
				{
                    // On delete, ISDISABLED is not written, because the rows are removed below.
                    if(!isDelete)
                    {
                        resourceRow.set("ISDISABLED", isDisabled);
                        ADDO.updateRow(resourceRow);
                    }
                    
					String resourceIds = (String) resourceRow.get("RESOURCES");

					if(StringUtils.isNotBlank(resourceIds))
					{
						String resourceNames = getDeviceNameStr(resourceDO, resourceIds);
						// When disabling, display names are collected for the clearing step below.
						// When enabling, each AD's mapping is restored right away.
						if(isDisabled)
						{
							resources = resources + ("".equals(resources) ? resourceNames : ","+resourceNames);
						}
						else
						{
                            ADUserIpHandler.getInstance().updateAdToResourceMap(adName,resourceNames);
						}
					}
				}
			}
            
            if(isDelete)
            {
                //deleting the resource mapping if it is not an authentication AD, then the AD itself
                Criteria crit = new Criteria(new Column("AdToResourceMapping","AD_ID"),idArray,QueryConstants.IN);
                // Mapping rows flagged ISAUTHENTICATION are kept; only the other mappings and then
                // all listed AD rows are deleted.
                Criteria crit1 = new Criteria(new Column("AdToResourceMapping","ISAUTHENTICATION"),false,QueryConstants.EQUAL);
                crit = crit.and(crit1);
                DataAccess.delete(crit);
                
                crit = new Criteria(new Column("ActiveDirectoryInfo","AD_ID"),idArray,QueryConstants.IN);
                DataAccess.delete(crit);
            }
            else
            {
			    DataAccess.update(ADDO);
            }

			if(isDisabled)
			{
				ADUserIpHandler.getInstance().removeAdFromMap(adNames);
				
				ADUserIpHandler.getInstance().clearConfiguredDeviceDetails(resources, adNames);
				
				String[] names = adNames.split(",");
				for(String name : names)
				{
					disabledADs.add(name);
					ConnectionEstablisher oldThread = adThreadMap.get(name);
					if(oldThread != null)
					{
						synchronized (oldThread) 
						{
							// Interrupted threads stay in adThreadMap; startThread replaces them
							// once the AD is enabled again.
							oldThread.interrupt();
						}
						adThreadMap.put(name, oldThread);
					}
				}
			}
			else
			{
				startThread(ADDO);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Turns comma-separated resource ids into their DISPLAYNAME values joined by ", ". For
	 * example, "5, 7" with names A and B gives "A, B". No matching rows gives an empty string, and
	 * an id that is not a number gives null.
	 */
	public static String getDeviceNameStr(DataObject resDO,
			String deviceIds)
	{
		String deviceNames = null;
		try
		{
			String[] deviceArr = deviceIds.split(",");
			long[] deviceIDArr = new long[deviceArr.length];
			for (int i = 0; i < deviceArr.length; i++)
			{
				deviceIDArr[i] = Long.parseLong(deviceArr[i].trim());
			}
			Iterator deviceItr = resDO.getRows("Resources", new Criteria(new Column("Resources", "RESOURCEID"),deviceIDArr, QueryConstants.IN));
			StringBuffer displayNames = new StringBuffer();
			while (deviceItr.hasNext())
			{
				Row currentRow = (Row) deviceItr.next();
				String dispName = (String)currentRow.get("DISPLAYNAME");
				displayNames.append(dispName);
				displayNames.append(", ");
			}
			// Drops the trailing ", " added after the last name.
			deviceNames = displayNames.length() > 0 ? displayNames.substring(0, displayNames.length()-2) : displayNames.toString();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return deviceNames;
	}
	
	/**
	 * Like getDeviceNameStr but returns RESOURCENAME. An EndUserMonitoring entry is not parsed, so
	 * its slot in the id array stays 0.
	 */
	public static String getResourceNameStr(DataObject resDO,
			String deviceIds)
	{
		String deviceNames = null;
		try
		{
			String[] deviceArr = deviceIds.split(",");
			long[] deviceIDArr = new long[deviceArr.length];
			for (int i = 0; i < deviceArr.length; i++)
			{
				if(!deviceArr[i].trim().equalsIgnoreCase("EndUserMonitoring"))
				{
					deviceIDArr[i] = Long.parseLong(deviceArr[i].trim());
				}
			}
			Iterator deviceItr = resDO.getRows("Resources", new Criteria(new Column("Resources", "RESOURCEID"),deviceIDArr, QueryConstants.IN));
			StringBuffer displayNames = new StringBuffer();
			while (deviceItr.hasNext())
			{
				Row currentRow = (Row) deviceItr.next();
				String dispName = (String)currentRow.get("RESOURCENAME");
				displayNames.append(dispName);
				displayNames.append(", ");
			}
			deviceNames = displayNames.length() > 0 ? displayNames.substring(0, displayNames.length()-2) : displayNames.toString();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return deviceNames;
	}

	public static DataObject getResourcesDO()
	{
		// Read anew on every call, so resources added later are seen by the name lookups.
		try 
		{
			SelectQueryImpl select = new SelectQueryImpl(new
					Table("Resources"));
			select.addSelectColumn(new Column("Resources", "*"));
			resourceDO = DataAccess.get(select);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return resourceDO;
	}
	
	/**
	 * The stored password is decrypted; if decryption throws, the stored value is used as it is.
	 * The native check receives the domain as its uri argument and the server as its adName
	 * argument. On success the failure status is cleared, the handler is registered, and the
	 * server's thread is replaced. Only DataAccessException gives false; other exceptions reach
	 * the caller.
	 */
	public static boolean reconnectAD(Long adId)
	{
		try 
		{
			SelectQueryImpl sql = new SelectQueryImpl(new Table("ActiveDirectoryInfo"));
			sql.addSelectColumn(new Column("ActiveDirectoryInfo", "*"));
			sql.addSelectColumn(new Column("AdToResourceMapping", "*"));

			Join join = new Join("ActiveDirectoryInfo", "AdToResourceMapping",
					new String[] { "AD_ID" }, new String[] { "AD_ID" }, Join.LEFT_JOIN);
			sql.addJoin(join);
			sql.setCriteria(new Criteria(new Column("ActiveDirectoryInfo", "AD_ID"),
					adId, QueryConstants.EQUAL));

			DataObject ADDO = DataAccess.get(sql);
			Row resourcesRow = ADDO.getRow("AdToResourceMapping");
			Row currentRow = ADDO.getRow("ActiveDirectoryInfo");

			String server = (String) currentRow.get("SERVERNAME");
			String domain = (String) currentRow.get("DEFAULTDOMAIN");
			String userName = (String) currentRow.get("USERNAME");
			String password = (String) currentRow.get("PASSWORD");
			try{
				password = AuthUtil.decryptString(password);
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			ADHandlerForLA handler = new ADHandlerForLA();
			boolean isValid = handler.isValid(domain, server, userName, password);
			if(isValid)
			{
				updateAdStatus(server, false, null);
				adHandlerMap.put(server, handler);
                
				// An AD without a mapping row has no excluded users and no last update time.
				String excludeNames = resourcesRow == null ? null : (String) resourcesRow.get("EXCLUDEUSERS");
				String lastUpdatedTime = resourcesRow == null ? null : (String) resourcesRow.get("LAST_UPDATE_TIME");
				
				Thread oldThread = adThreadMap.get(server);

				if(oldThread != null)
				{
					synchronized (oldThread) 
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
		catch (DataAccessException e) 
		{
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Each character other than '0' is XORed with '0' (0x30). For example, 'A' (0x41) becomes 'q'
	 * (0x71), while '0' stays '0'. An empty input returns null.
	 */
	public static String getCodedPassword(String pwd)
	{
		String coded_pwd=null ;
		char[] c =  pwd.toCharArray();
		if(c.length > 0)
		{
			for(int i = 0; i < c.length; i++)
			{
				if(c[i] != '0')
				{
					c[i] = (char)(c[i]^'0');	
				}
				else
				{
					c[i] = c[i];	
				}
			}
			coded_pwd = new String(c) ;
		}
		return coded_pwd;
	}

	private static EventQueue eventQueue = null;

	/**
	 * An event that carries an error message or code only marks the AD failed, using the bundle's
	 * access-denied text when there is no message; it is not queued. Any other event has its Time
	 * value removed before queuing, so Time is not passed on to ADUserIpHandler.
	 */
	public static void notify(String adName,  Hashtable data)
	{
		try 
		{
			if (FirewallConstants.isProxyAdDisabled()) 
			{
				return;
			}
			
			String errorMessage = (String)data.get("errorMessage");
			String errorCode = (String)data.get("errorCode");
			
			if(StringUtils.isNotEmpty(errorMessage) || StringUtils.isNotEmpty(errorCode))
			{
				updateAdStatus(adName, true, StringUtils.isNotEmpty(errorMessage)?errorMessage:bundle.getString("UserIPConfig.AccessDenied"));
			}
			else
			{
				String oriTime = (String) data.remove("Time");
				if(oriTime != null)
				{
					// The fraction after the first dot is dropped for parsing, but the full
					// original string is what gets stored.
					String time = oriTime.split("\\.")[0];
					ConnectionEstablisher ce = adThreadMap.get(adName);
					long lastUpdatedTime = ce.getLastUpdatedTime();
					SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
					long currentTime = sdf.parse(time).getTime();
					// A fresh thread holds 0, so its first timestamp is always saved. After that,
					// LAST_UPDATE_TIME is written at most once per 30 minutes of event time: 29
					// minutes after the last write gives diffMinutes 29 and no write, and 30 gives
					// a write.
					if(lastUpdatedTime == 0)
					{
						updateLastUpdatedTime(adName , oriTime);
						ce.setLastUpdatedTime(currentTime);
					}
					else
					{
						long timeDiff = currentTime - lastUpdatedTime;
						long diffMinutes = timeDiff / (60 * 1000);
						if(diffMinutes >= 30)
						{
							updateLastUpdatedTime(adName , oriTime);
							ce.setLastUpdatedTime(currentTime);
						}
					}
				}
				
				eventQueue.add(adName, data);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * If the AD has no mapping row, nothing is changed, although the update is still called.
	 */
	private static void updateLastUpdatedTime(String adName, String time)
	{
		try 
		{
			SelectQueryImpl sql = new SelectQueryImpl(new Table("ActiveDirectoryInfo"));
			sql.addSelectColumn(new Column("ActiveDirectoryInfo", "*"));
			sql.addSelectColumn(new Column("AdToResourceMapping", "*"));

			Join join = new Join("ActiveDirectoryInfo", "AdToResourceMapping",
					new String[] { "AD_ID" }, new String[] { "AD_ID" }, Join.LEFT_JOIN);
			sql.addJoin(join);
			sql.setCriteria(new Criteria(new Column("ActiveDirectoryInfo", "SERVERNAME"),
					adName, QueryConstants.EQUAL));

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
	 * A null errorMessage clears ERROR_MESSAGE, so recovery paths pass false and null together.
	 */
	private static void updateAdStatus(String adName, boolean isFailed, String errorMessage) 
	{
		try 
		{
			SelectQueryImpl sql = new SelectQueryImpl(new Table("ActiveDirectoryInfo"));
			sql.addSelectColumn(new Column("ActiveDirectoryInfo", "*"));
			sql.addSelectColumn(new Column("AdToResourceMapping", "*"));

			Join join = new Join("ActiveDirectoryInfo", "AdToResourceMapping",
					new String[] { "AD_ID" }, new String[] { "AD_ID" }, Join.LEFT_JOIN);
			sql.addJoin(join);
			sql.setCriteria(new Criteria(new Column("ActiveDirectoryInfo", "SERVERNAME"),
					adName, QueryConstants.EQUAL));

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

	/**
	 * Runs forever, handing each queued single-entry map, keyed by AD name, to ADUserIpHandler.
	 * While proxy AD is disabled it does not take from the queue.
	 */
	static class EventDispatcher extends Thread
	{
		public void run()
		{
			while(true)
			{
				if (!FirewallConstants.isProxyAdDisabled()) 
				{
					Map<String, Hashtable<String, String>> data = eventQueue.remove();
					if(data != null && !data.isEmpty())
					{
						ADUserIpHandler.getInstance().updateUserIpMap(data);	
					}
				}
			}
		}
	}

	static class EventQueue
	{
		private LinkedBlockingQueue<Map<String, Hashtable<String, String>>> bq = new LinkedBlockingQueue<Map<String, Hashtable<String, String>>>();

		/**
		 * Each event is wrapped in its own map keyed by the AD name. notify wakes a remove call
		 * that is waiting on this same monitor.
		 */
		public synchronized void add(String adname, Hashtable<String, String> obj)
		{
			Map<String, Hashtable<String, String>> map = new Hashtable<String, Hashtable<String, String>>();
			map.put(adname, obj);
			bq.add(map);
			notify();
		}

		/**
		 * Waits only once. If the wait ends with nothing queued, for example on interrupt, poll
		 * returns null, and the dispatcher ignores null.
		 */
		public synchronized Map<String, Hashtable<String, String>> remove()
		{
			if (bq.isEmpty()) 
			{
				try
				{
					wait();
				} 
				catch (Exception e) 
				{
					// Clears the interrupt flag so the dispatcher thread keeps looping.
					Thread.interrupted();
					e.printStackTrace();
				}
			}
			return bq.poll();
		}
	}

	static class ConnectionEstablisher extends Thread
	{
		/**
		 * lastUpdatedtime is the stored string passed to the native connection; adName is the
		 * server name that keys the maps.
		 */
		private String adName, domain, userName, password, lastUpdatedtime;
		private String[] excludeNames;
		private long lastUpdatedtimeinMillies;//kept in memory only, used to limit LAST_UPDATE_TIME writes
		/**
		 * Starts false. run reads it to decide whether to write a success or failure status.
		 */
		private boolean isFailed;
		
		public ConnectionEstablisher(String adName, String domain, String userName, String password, String[] excludeNames, String lastUpdatedtime)
		{
			this.adName=adName;
			this.domain = domain;
			this.userName = userName;
			this.password = password;
			this.excludeNames = excludeNames;
			this.lastUpdatedtime = lastUpdatedtime;
		}
		
		public long getLastUpdatedTime()
		{
			return lastUpdatedtimeinMillies;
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

		/**
		 * A registered handler connects without checking the credentials again. Otherwise the
		 * credentials are checked first: on success the handler is registered and a previous
		 * failure cleared, and on failure the AD is marked failed unless it was already flagged.
		 */
		public void run()
		{
			try
			{
				if (FirewallConstants.isProxyAdDisabled()) 
				{
					return;
				}
				
				ADHandlerForLA handler = adHandlerMap.get(adName);
				if(handler != null)
				{
					handler.createConnection(domain, adName, userName, password, excludeNames, lastUpdatedtime);
				}
				else
				{
					handler = new ADHandlerForLA();
					if(handler.isValid(domain, adName, userName, password))
					{
						adHandlerMap.put(adName, handler);
						if(isFailed)
						{
							updateAdStatus(adName, false, null);
						}
						handler.createConnection(domain, adName, userName, password, excludeNames, lastUpdatedtime);
					}
					else if(!isFailed)
					{
						updateAdStatus(adName, true, bundle.getString("UserIPConfig.AccessDenied"));
					}
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
}
