/*
 * Maps IP addresses seen on configured servers to a stored replacement value, backed by the
 * UserMACDetails table and an in-memory cache. The subclass picks the kind of value through
 * dataColumnName: a user name or a MAC address. configurationMap links each resource name to its
 * server name, and dataMap caches values under keys of the form server#ip. A subclass init must
 * set configTableName, dataColumnName and both maps before calling loadConfigurationDetails, which
 * fills configurationMap from the configuration table and preloads the cache for the servers it
 * found. putData writes to the database and then to the cache, while getReplacementValue reads the
 * cache first and goes to the database only when a miss cannot be taken as no value.
 */
package com.adventnet.fa.server.ad;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.Range;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.la.util.FixedHashMap;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractUserIPHandler implements UserMACHandler{

	 private static final Logger LOGGER = Logger.getLogger(AbstractUserIPHandler.class.getName());
     /**
      * Resource name to the name of the server it is configured under; several resources can share
      * one server, so server lookups scan the values.
      */
     protected HashMap configurationMap;
     /**
      * Values keyed by server#ip, created with DATA_MAP_SIZE; besides the startup load it also
      * receives entries from database lookups and writes.
      */
     protected FixedHashMap dataMap = null;
     protected String configTableName = null;
     protected final static int DATA_MAP_SIZE = 50000;
     /**
      * Column of UserMACDetails that holds the value this handler stores and returns.
      */
     protected String dataColumnName = null;
     /**
      * Set when the startup load fails, so that from then on every cache miss in
      * getReplacementValue is looked up in the database rather than answered with the IP.
      */
     private volatile boolean dataLoadFailed = false;
     
     /**
      * A null value, or one equal to the cached entry, returns without touching the database.
      * Otherwise the subclass hook gets the first chance to store it, and if it declines,
      * addUpdateDataIntoDB inserts or updates the row. The cache comparison uses the value as
      * given while the stored value is trimmed.
      */
     @Override
 	public void putData( String serverName,String ipAddress, String value) {
         if(value == null || value.equals(dataMap.get(serverName + "#" + ipAddress))){
				return;
		 }
			
		 boolean isUpdated = updateExistingMACData(serverName, ipAddress, value.trim());
		 
		 if(!isUpdated){
		     addUpdateDataIntoDB(serverName, ipAddress, value.trim());
		 }
 	}
     
     /**
      * A resource that is not configured gets its own IP back unchanged, just as an IP with no
      * stored value does.
      */
     @Override
 	public String getReplacementValue( String resourceName,String ipAddress) {

         String replacementVal = null;
         String serverName = (String) configurationMap.get(resourceName);
         
         if(serverName == null){
        	 return ipAddress;
         }
         
         replacementVal = (String) this.dataMap.get(serverName + "#" + ipAddress);
         
         // While the cache is below DATA_MAP_SIZE and the stored rows were loaded, a cache miss
         // means no stored value, so the IP is returned without a query; otherwise misses go to
         // the database.
         replacementVal =( replacementVal != null)? replacementVal: ( !dataLoadFailed && dataMap.size() < AbstractUserIPHandler.DATA_MAP_SIZE) ? ipAddress : getReplacementValueFromDB(serverName, ipAddress);
         
         return replacementVal;
     }

     /**
      * Returns false before init has created the map; otherwise it scans every configured server
      * name for the trimmed name.
      */
     @Override
 	public boolean isConfiguredServer( String serverName) {

         if (this.configurationMap == null) {
             return false;
         }

         return ( this.configurationMap.containsValue( serverName.trim()) );
     }
     
     /**
      * Returns false before init; otherwise it checks the trimmed name against the configured
      * resource names.
      */
     @Override
 	public boolean isConfiguredResource( String resourceName) {
         	if(configurationMap == null)
         		return false;
            return (this.configurationMap.containsKey(resourceName.trim()));
     }
     
     /**
      * A name matching a configured resource drops only that resource's entry. Otherwise, if it
      * names a server, every resource under that server is dropped from memory and the server's
      * stored configuration is deleted through FAServerUtil. A name matching neither changes
      * nothing.
      */
     @Override
 	public void deleteResourceDetails( String resourceName) {
     	if(isConfiguredResource(resourceName))
         	configurationMap.remove(resourceName);
         else if (isConfiguredServer(resourceName)) 
     		deleteServerConfigDetails(resourceName);
     }
     
     /**
      * Clears the value for the IP on the server from both the cache and UserMACDetails; if the
      * delete throws, the error is printed and the cache entry stays removed.
      */
     @Override
 	public void removeData( String serverName, String ipAddress) {
         
             if(dataMap.get( serverName + "#" + ipAddress) != null){
                 dataMap.remove(serverName + "#" + ipAddress);
             }
            
              try {
               Criteria crit1 = new Criteria(new Column("UserMACDetails","SERVERNAME"),serverName,QueryConstants.EQUAL);
               Criteria crit2 = new Criteria(new Column("UserMACDetails","IPADDRESS"),ipAddress,QueryConstants.EQUAL);
               Criteria crit = crit1.and(crit2);
               
                DataAccess.delete(crit);
              }
              catch (Exception e) {
                  e.printStackTrace();
              } 
     }
     
    /**
     * Changes memory only. Every resource mapped to the server is removed first, then each
     * comma-separated name is trimmed and mapped to it, so "dev1, dev2" yields dev1 and dev2. A
     * name already under another server moves to this one.
     */
    public void updateConfigDetails(String serverName, String deviceNames) {
         this.deleteServerConfigDetailsFrmMemory(serverName);
             String[] deviceNameArr  = deviceNames.split(",");
             for(int i = 0;i <deviceNameArr.length ; i++){
                 String devName = deviceNameArr[i].trim();
                 configurationMap.put(devName, serverName);
             }
     }
        
     @Override
 	public void clearConfiguredDeviceDetails( String deviceNames) {
            String[] deviceNameArr  = deviceNames.split(",");
            for(int i = 0;i <deviceNameArr.length ; i++){
                String  devName = deviceNameArr[i].trim();
                configurationMap.remove(devName);
            }
     }
     
     private void deleteServerConfigDetails(String serverName){
     	this.deleteServerConfigDetailsFrmMemory(serverName);
        FAServerUtil.deleteUserIPConfigData(serverName);
     }
    
     /**
      * Removing the name from the values view removes every map entry whose value equals it, which
      * is every resource under that server.
      */
     private void deleteServerConfigDetailsFrmMemory(String serverName){
         List list = new ArrayList();
         list.add(serverName);
         Collection collectionVals = configurationMap.values();
         collectionVals.removeAll(list);
     }
     
     /**
      * For each configuration row, the subclass turns SERVER into a server name, and rows it
      * cannot name are skipped. A row with no RESOURCES goes to handleEmptyServer. Otherwise each
      * listed resource id is matched against Resources and its name is mapped to the server. An
      * empty configuration table leaves both maps empty. Any exception is printed and ends the
      * load at that point.
      */
     protected void loadConfigurationDetails(){
	 		try
	 		{
	 			DataObject configDO = getDataObject(configTableName,null);
	 			
	 			if(configDO.isEmpty())
	 			{
	 				return;
	 			}
	 			
	 			// Resources is read once and then filtered in memory for each configuration row.
	 			DataObject resDO = getDataObject("Resources",null);
	 			Iterator itr = configDO.getRows(configTableName);
	 			StringBuffer serverNameBuffer = new StringBuffer();
	 			while(itr.hasNext())
	 			{
	 				Row row = (Row) itr.next();
					String resourceIds = (String) row.get("RESOURCES");
					Object serverId = row.get("SERVER");
					String serverName = getServerName(resDO,serverId);
					if(serverName == null) {
						continue;
					}
	 				if(resourceIds == null)
	 				{
	 					handleEmptyServer(serverId,serverName);
	 					continue;
	 				}
	 				// Only servers with a resource list are collected for the cache preload.
	 				serverNameBuffer.append(serverName + ",");
	 				String[] arr = resourceIds.split(",");
	 				long[] resIdArr = new long[arr.length];
	 				for(int j = 0 ; j < arr.length; j++)
	 				{
	 					// A resource id that is not a number stays 0, which no resource has, so only
	 					// that id is skipped.
	 					try {
	 						resIdArr[j] = Long.parseLong(arr[j]);
	 					} catch (NumberFormatException nfe) {
	 						LOGGER.log(Level.WARNING, "Skipping invalid resource id " + arr[j], nfe);
	 					}
	 				}
	 				
	 				// Ids with no Resources row add nothing to the map.
	 				Iterator resItr = resDO.getRows("Resources",new Criteria( new Column( "Resources", "RESOURCEID" ), resIdArr, QueryConstants.IN ));
	 				while(resItr.hasNext())
	 	    		{
	 	    			String resName = (String) ((Row) resItr.next()).get("RESOURCENAME");
	 	    			this.configurationMap.put(resName, serverName);
	 	    		}
	 			}
	 			// Names are joined with a trailing comma: servers a and b give "a,b,", and cutting
	 			// the last character passes "a,b".
	 			if(serverNameBuffer.length() >0)
	 				loadDBDataIntoMemory(serverNameBuffer.substring(0, serverNameBuffer.length()-1));
	 		}
	 		catch(Exception e)
	 		{
	 			e.printStackTrace();
	 		}
     }
     
     /**
      * Turns a configuration row's SERVER value into a server name, or returns null to skip that
      * row.
      */
     protected abstract String getServerName(DataObject resDO,Object server);
     /**
      * Called for a configuration row that names a server but has no RESOURCES value.
      */
     protected abstract void handleEmptyServer(Object serverId,String serverName);
     
    
     /**
      * Fills the cache with the given servers' rows whose value column is not null, sorted by
      * UMDID, at most DATA_MAP_SIZE of them. Once the cache holds that many, getReplacementValue
      * sends misses to the database. A failure sets dataLoadFailed, which has the same effect.
      */
     private void loadDBDataIntoMemory(String serverNames) 
     {
         long startTime = System.currentTimeMillis();
         try 
         {
        	 SelectQueryImpl select = new SelectQueryImpl(new Table("UserMACDetails"));
        	 select.addSelectColumn(new Column("UserMACDetails", "*"));
        	 // The comma-joined names are split back into an IN list.
        	 Criteria crit1 = new Criteria( new Column( "UserMACDetails", "SERVERNAME" ), serverNames.split(","), QueryConstants.IN );
             Criteria crit2 = new Criteria( new Column( "UserMACDetails", this.dataColumnName), null, QueryConstants.NOT_EQUAL);
             select.setCriteria(crit1.and(crit2)); 
             
             select.addSortColumn(new SortColumn("UserMACDetails", "UMDID", false));
             select.setRange(new Range(1,AbstractUserIPHandler.DATA_MAP_SIZE));

             DataObject dobj = DataAccess.get(select);
             Iterator itr = dobj.getRows("UserMACDetails");
             while(itr.hasNext())
             {
                 Row row = (Row)itr.next();
                 String serverName =(String) row.get("SERVERNAME");
                 String ip = (String) row.get( "IPADDRESS" );
                 String mac = (String) row.get( this.dataColumnName);
                 dataMap.put(serverName + "#" + ip, mac);
             }

         }
         catch (Exception e) {
             dataLoadFailed = true;
             e.printStackTrace();
         }
         // The elapsed time is logged at FINER whether or not the load succeeded.
         long time = System.currentTimeMillis() - startTime;
         LOGGER.log(Level.FINER, "Time taken to load UserMACDetails into memory is " + time + "mSec");
     }
     
     /**
      * Selects all columns of the table, filtered by crit when it is given; if the query throws,
      * the error is printed and null is returned.
      */
     protected DataObject getDataObject(String tableName, Criteria crit) {
         DataObject loadedDO = null;
         try {
        	 SelectQuery selectQuery = new SelectQueryImpl(new Table(tableName));
        	 selectQuery.addSelectColumn(new Column(tableName, "*"));
        	 if(crit != null)
        		 selectQuery.setCriteria(crit);
             loadedDO = DataAccess.get(selectQuery);
         } catch (Exception e) {
             e.printStackTrace();
         }
         return loadedDO;
       }
     
     /**
      * Hook that lets a subclass store the value by changing an existing row. Returning true means
      * the row and the cache are already updated, so putData stops. This default always declines.
      */
     protected boolean updateExistingMACData(String serverName, String ipAddress, String value){
    	 return false;
     }
     
     /**
      * The currently stored value decides the action. If it equals the new value, nothing is done;
      * if it equals the IP, nothing is stored yet, so a row is inserted; anything else is
      * overwritten. For example, stored "u1" and new "u2" run the update. A new value equal to the
      * IP with no row stored takes the first branch and is not saved.
      */
     private void addUpdateDataIntoDB(String serverName, String ipAddress, String value) {

         // This lookup also caches any stored value it finds.
         String replacementStr = getReplacementValueFromDB(serverName, ipAddress);

         if(replacementStr.equals(value))
         {
             return;
         }else if(replacementStr.equals(ipAddress))
         {
             try {
                 DataObject doo = DataAccess.constructDataObject();
                 Row row = new Row("UserMACDetails");
                 row.set("SERVERNAME",serverName);
                 row.set( "IPADDRESS", ipAddress );
                 row.set( this.dataColumnName, value);
                 doo.addRow(row);
                 DataAccess.add(doo);
             } catch (Exception e) {
                 e.printStackTrace();
                 return;
             }
         }else
         {
             try {
                 UpdateQuery query = new UpdateQueryImpl("UserMACDetails");
                 Criteria crit1 = new Criteria(new Column("UserMACDetails","SERVERNAME"),serverName,QueryConstants.EQUAL);
                 Criteria crit2 = new Criteria(new Column("UserMACDetails","IPADDRESS"),ipAddress,QueryConstants.EQUAL);
                 Criteria crit = crit1.and(crit2);
                 query.setCriteria(crit);
                 query.setUpdateColumn(this.dataColumnName, value);
                 DataAccess.update(query);
             } catch (Exception e) {
                 e.printStackTrace();
                 return;
             }
         }
         // The cache is updated only after the insert or update above succeeds.
         this.dataMap.put(serverName + "#" + ipAddress, value);
     }
     
    
     /**
      * Returns the row's non-null value for the server and IP and caches it, or else the IP
      * itself; a failed query or row read counts as no row.
      */
     private String getReplacementValueFromDB(String serverName, String ipAddress)
     {
         String replacementStr = ipAddress;
         Criteria crit1 = new Criteria(new Column("UserMACDetails","SERVERNAME"),serverName,QueryConstants.EQUAL);
         Criteria crit2 = new Criteria(new Column("UserMACDetails","IPADDRESS"),ipAddress,QueryConstants.EQUAL);
         Criteria crit = crit1.and(crit2);
         DataObject dobj = getDataObject("UserMACDetails",crit);
         Row row = null;
         try {
                row = dobj.getRow("UserMACDetails");
            } catch (Exception e)
            {
            
            }
         if(row != null)
         {
             String user = (String)row.get(this.dataColumnName);
             if(user != null)
             {
                 replacementStr = user;
                 dataMap.put(serverName + "#" + ipAddress, replacementStr);
             }
         }

         return replacementStr;
     }	
}
