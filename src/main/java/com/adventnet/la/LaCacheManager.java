/*
 * Keeps one shared cache of firewall resources, priority names and default firewall report
 * building block group titles, built once when the single instance is created. Construction runs
 * init, which builds two DBHashMaps over a select of every Resources column, fills firewalls_map
 * at once, then loads the Priorities table and the report configuration XML. Name-to-id and
 * id-to-IP lookups go through those maps, while getDisplayName and getDeviceResourceName query
 * Resources directly on each call. setMaxDeviceCount must run before the first getInstance to
 * change the count passed to the maps.
 */
package com.adventnet.la;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.store.DBHashMap;
import com.adventnet.la.util.PersistenceDBUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.xml.Xml2DoConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class Description.<br>
 * Caches resources, priorities and the default report building block groups.  <br>
 */
public class LaCacheManager {

	private static final Logger LOGGER = Logger.getLogger(LaCacheManager.class
			.getName());

	/**
	 * Lazily created single instance, guarded by the synchronized getInstance.
	 */
	private static LaCacheManager cm = null;
	
	public static final String FW_TABLE_NAME = "Firewalls";

	private static Persistence persistence = null;

	/**
	 * Read only in init, so changing it after the instance exists does not affect the maps already
	 * built.
	 */
	private static int max_count = 50;
	//turns on or off the logging
	private boolean debug = false;

	private boolean shutdown = false;
	
	/**
	 * Keyed by resource name with the IP as value, and filled only by updateIpToResource.
	 */
	private HashMap ipToResource = new HashMap();
	
	/**
	 * Reverse of ipToResource, mapping IP to resource name.
	 */
	private HashMap realIpToResource = new HashMap();
	
	/**
	 * Maps each PRIORITY value to its PRIORITY_NAME in lower case, filled by loadPriorities.
	 */
	private HashMap prioritiesMap = new HashMap();
	
	/**
	 * Titles of FIREWALL report building block groups in file order; duplicates are kept here but
	 * collapse in defaultRBBGSet.
	 */
	private List defaultProfilesRBBGList = new ArrayList();
	private HashSet defaultRBBGSet 		= new HashSet();

	private LaCacheManager() {
		init();
		if (System.getProperty("DEBUG") != null) {
			debug = true;
		}
	}

	public static synchronized LaCacheManager getInstance() {
		if (cm == null) {
			cm = new LaCacheManager();
		}
		return cm;
	}

	/**
	 * set the max device count before init is called
	 * otherwise, the default is used
	 * @param maxVal
	 */
	public static void setMaxDeviceCount(int maxVal) {
		max_count = maxVal;
	}

	public synchronized Object getResourceID(String ip) {
		if (debug) {
			LOGGER.log(Level.FINER, "MyVal<->{0}", ip);
		}
		Object id = getFirewallId(ip);
		if (debug) {
			LOGGER.log(Level.FINER, "MyVal<->{0}<->{1}", new Object[]{ip, id});
		}
		return id;
	}

	public synchronized Object getResourceName(Long resId) {
		Object toReturn = null;

		// A miss triggers one repopulate of firewalls_map before giving up, so resources added
		// since the last load can still be found.
		boolean contains = firewalls_map.containsValue(resId);
		if (!contains) {
			firewalls_map.populate();
		}

		contains = firewalls_map.containsValue(resId);
		if (!contains) {
			return null;
		}

		// Reverse lookup by a linear scan over the keys, returning the first key whose Long value
		// equals resId; for example, resId 5 with the entry "fw1"->5 gives "fw1".
		Object[] keys = firewalls_map.keySet().toArray();

		int keyLength = keys.length;
		for (int i = 0; i < keyLength; i++) {
			String key = (String)keys[i];
			Long value = (Long)firewalls_map.get(key);
			if (resId.compareTo(value) == 0) {
				toReturn = key;
				break;
			}
		}
		return toReturn;

	}

	public synchronized void updateIpToResource(String ip, String resource){
		if(ip != null && resource != null){
			// Both directions are written together so getResourceIp and getResourceName(String)
			// stay consistent; a null ip or resource stores nothing.
			ipToResource.put(resource, ip);
			realIpToResource.put(ip, resource);
		}
	}

	public synchronized String getResourceIp(String name){
		Object ip = ipToResource.get(name);
		// Falls back to the given name when no IP was recorded, so a non-null name always yields a
		// non-null string.
		return  ip != null ? ip.toString() : name ;
	}

	public synchronized String getResourceName(String ip){
		Object result  = realIpToResource.get(ip);
		if ( result == null ){
			return ip;
		}
		return result.toString() ;
	}

	/** The display name of the resource (as getDisplayName). */
	public String getDisplayNameValue(Long rID){
		return getDisplayName(rID);
	}

	public String getDisplayName( Long rID ){
		String displayName = null;
		try{
			// Reads straight from the Resources table on each call, bypassing the caches; null
			// comes back when no row matches or the query throws.
			Criteria crit = new Criteria ( new Column ( "Resources" , "RESOURCEID" ), rID, QueryConstants.EQUAL);
			DataObject doo = DataAccess.get ( "Resources", crit);
			if ( !doo.isEmpty() ){
				displayName = ( String )doo.getFirstValue ( "Resources", "DISPLAYNAME");
			}
		}
		catch ( Exception ee ){
			ee.printStackTrace();
		}
		return displayName;
	}

	public synchronized boolean isExist(String key) {
		// Plain get with no criteria, unlike getFirewallId.
		if (firewalls_map.get(key) != null) {
			return true;
		}
		return false;
	}

	private void debug(String print) {
		if (debug) {
			LOGGER.log(Level.FINER, print);
		}
	}

	public static DataObject constructNewDO() {
		DataObject dataObject = null;
		try {
			// Returns null if the persistence layer throws, after printing the stack trace.
			dataObject = PersistenceDBUtil.getPersistence().constructDataObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataObject;
	}

	public void shutdown() {
		this.shutdown = true;
	}

	private DBHashMap firewalls_map = null;

	private DBHashMap resIDToIPMap = null;
	
	private void init() {
		Table ent = new Table("Resources");
		SelectQuery selectquery = new SelectQueryImpl(ent);
		// This one query, selecting every Resources column, is shared by both maps.
		Column selectAtt = new Column(ent.getTableName(), "*");
		selectquery.addSelectColumn(selectAtt);

		firewalls_map = new DBHashMap(max_count, selectquery, "Resources" ,"RESOURCEID");
		// Only firewalls_map is populated up front; resIDToIPMap is not populated here.
		firewalls_map.populate();

		resIDToIPMap = new DBHashMap(max_count, selectquery, "Resources" ,"IPADDRESS");
		// Priorities and report groups are loaded once here, and only priorities can be reloaded
		// later through reloadPriorities.
		loadPriorities();
		loadDefaultProfilesRBBGList();

	}

	public synchronized Object getFirewallId(String key) {
		// Gives the map a criteria matching RESOURCENAME to the key alongside the key itself.
		Criteria crt = new Criteria(new Column("Resources", "RESOURCENAME"), key, QueryConstants.EQUAL);
		return firewalls_map .get(key, crt);
	}

	public synchronized Object getResourceIp(Long key) {
		Criteria crt = new Criteria(new Column("Resources", "RESOURCEID"), key, QueryConstants.EQUAL);
		return resIDToIPMap .get(key, crt);
	}

	public void removeFromMem(Long key) {
		// Only resIDToIPMap is touched; firewalls_map keeps its entries.
		resIDToIPMap.remove(key);
	}

	public void clearAll() {
		// Clears firewalls_map only; resIDToIPMap keeps its entries.
		firewalls_map.clear();
	}
	
	private void loadPriorities(){
		try{
			Table ent = new Table ( "Priorities" );
			SelectQuery selectquery = new SelectQueryImpl( ent );
			Column selectAtt = new Column( ent.getTableName() , "*" );
			selectquery.addSelectColumn(selectAtt);
			DataObject prioritiesDO = PersistenceDBUtil.getPersistence().get( selectquery );
			
			Iterator priDoItr = prioritiesDO.getRows("Priorities");
			while(priDoItr.hasNext()){
				Row priRow = (Row)priDoItr.next();
				String pri = (String)priRow.get("PRIORITY");
				String priName = (String)priRow.get("PRIORITY_NAME");
				// Names are lower-cased on load so getPriority can match them case-insensitively,
				// while keys stay as read; a null PRIORITY_NAME throws and ends the load, keeping
				// only the rows already read.
				prioritiesMap.put(pri,priName.toLowerCase());
			}
		}
		catch(Exception exp){
			exp.printStackTrace();
		}
	}
	
	private void loadDefaultProfilesRBBGList() {
		try {
			// The path is built from the server.home system property; if that property is unset,
			// the path begins with the text null.
			String fileName = System.getProperty("server.home") + File.separator + "conf" + File.separator + "FirewallAnalyzer" + File.separator + "reportconfigurations.xml";
			File repFile = new File(fileName);
			
			DataObject myRBBGDO = Xml2DoConverter.transform(repFile.toURL());
			if (myRBBGDO != null && !myRBBGDO.isEmpty()) {
				Iterator rbbg = myRBBGDO.getRows("ReportBuildingBlockGroup");
				Row row = null;
				while(rbbg.hasNext()) { 
					row = (Row)rbbg.next();
					String rbbgTitle = (String)row.get("TITLE");
					String reportType = (String)row.get("REPORTTYPE");
					// Only groups whose REPORTTYPE equals FIREWALL, ignoring case, are kept; rows
					// with no REPORTTYPE are skipped.
					if (reportType != null && reportType.equalsIgnoreCase("FIREWALL")) {
						defaultProfilesRBBGList.add(rbbgTitle);
						defaultRBBGSet.add(rbbgTitle);
					}
				}		
			}
		} catch(Exception ee) {
			LOGGER.log(Level.FINE, "LACacheManager::: Exception in loadDefaultProfilesRBBGList()");
			ee.printStackTrace();
		}
	}
	
	public List getDefaultProfilesRBBGList(){
		// Returns the live list rather than a copy, so a caller's changes are seen by every user
		// of the cache.
		return this.defaultProfilesRBBGList;
	}
	
	public HashSet getDefaultRBBGSet(){
		return this.defaultRBBGSet;
	}

	public String getPriority(String name){
		String toReturn = name;
		// name must not be null. Example: with the map {"1"->"high"}, getPriority("1") returns "1"
		// unchanged, getPriority("HIGH") misses the key check, matches the value "high" and
		// returns "1", and an unknown name comes back as given.
		if( !prioritiesMap.containsKey(name.toLowerCase()) ){
			// it's not a priority level, it must be an alias name
			// return the key for this value
				Object[] keys = prioritiesMap.keySet().toArray();
				int size = keys.length;
				for (int i = 0; i < size; i++) {
					String key = (String)keys[i];
					String value = (String)prioritiesMap.get(key);
					if (value.equalsIgnoreCase(name.toLowerCase())) {
						toReturn = key;
						break;
					}
				}			
		}else{
			
			toReturn = name;
		}
		return toReturn;
	}
	
	public String getPriorityName(String priNum){
		// Returns null for an unknown number; otherwise the name comes back in lower case, as
		// stored by loadPriorities.
		return (String)prioritiesMap.get(priNum);
	}
	
	public void reloadPriorities(){
		// Clearing first drops any priorities removed from the table since the last load.
		prioritiesMap.clear();
		loadPriorities();
	}
	
	public String getDeviceResourceName( Long rID ){
		String resName = null;
		try{
			Criteria crit = new Criteria ( new Column ( "Resources" , "RESOURCEID" ), rID, QueryConstants.EQUAL);
			// Same direct query as getDisplayName, but it returns RESOURCENAME instead.
			DataObject doo = DataAccess.get ( "Resources", crit);
			if ( !doo.isEmpty() ){
				resName = ( String )doo.getFirstValue ( "Resources", "RESOURCENAME");
			}
		}
		catch ( Exception ee ){
			ee.printStackTrace();
		}
		return resName;
	}	
}
