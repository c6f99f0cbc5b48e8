/*
 * Keeps database-backed, in-memory lookup data for firewall log processing: syslog collectors and
 * the resources they feed, priorities, categories, user names, HTTP, Squid and peer status codes,
 * country IP ranges and SNMP interface details. A lazily created singleton loads all of it from
 * tables in its constructor. Get-or-add lookups such as getID, getPriority, getCategoryId and
 * addUser check a map first and insert a row on a miss, caching the new id. addResource and
 * removeFrmDeviceRule register and remove devices, keeping Resources, DeviceDetails and the
 * FAServerUtil vdom caches in step; an empty PHYSICALDEVIP marks the base resource of a multi-vdom
 * IP. Many methods only print or log exceptions, so a failed step leaves earlier writes in place
 * and returns a default.
 */
package com.adventnet.fa.server;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.rules.FWAPolicyParserRulesLoader;
import com.adventnet.la.util.DepartmentUtil;
import com.adventnet.la.util.FixedHashMap;
import com.adventnet.la.util.IPRange;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Maintains the firewall resources and the corresponding syslog servers
 * in the memory
 */
public class FACacheManager {

    private static final Logger LOGGER = Logger.getLogger(FACacheManager.class.getName());

    /**
     * Created on the first getInstance call and kept for the life of the class, so every load in
     * init runs once per process.
     */
    private static FACacheManager instance = null;

    /** Syslog host to the resource name first seen from it. */
    private static final Map resourcesMap = new java.util.concurrent.ConcurrentHashMap();

    /**
     * Returns null for a host that was never added; the map is static, so it is shared with no
     * instance needed.
     */
    public static String getResourceNameFromMap(String host) {
        return (String) resourcesMap.get(host);
    }

    /**
     * put replaces any resource already stored for the same host.
     */
    public static void addToResourcesMap(String host, String resource) {
        resourcesMap.put(host, resource);
    }

    /**
     * Instance field initializers run before this body, so the maps and lists declared at the end
     * of the class already exist when init fills them.
     */
    private FACacheManager() {
        init();
    }

    /**
     * Synchronized so two first callers cannot both run the constructor and its database loads.
     */
    public static synchronized FACacheManager getInstance() {
        if (instance == null) {
            instance = new FACacheManager();
        }
        return instance;
    }

    /**
     * Load order only matters within the SNMP, country and code tables below; each loader catches
     * its own exceptions, so one empty or failing table does not stop the rest.
     */
    private void init() {
       
        loadSyslogDetails();

        loadPriorities();
        
        loadSnmpDeviceMap();

        loadCategories();

        // With a null value column, loadFrmDB fills the users set instead of a map, and the true
        // flag lowercases each USERNAME so addUser can check duplicates case-insensitively.
        loadFrmDB("AuthUsers", "USERNAME", null, users, true);

        // Each of these fills a code-to-id map used by getID; a missing code is inserted later
        // rather than failing.
        loadFrmDB("HttpStatusCode", "CODE", "HTTP_ID", httpStatusCodes);

        loadFrmDB("SquidCacheCode", "CODE", "CACHE_ID", squidCacheCodes);

        loadFrmDB("PeerStatusCode", "CODE", "PEER_ID", peerStatusCodes);

        // countries maps COUNTRY_NAME to its Long COUNTRY_ID; getCountryId uses it for names and
        // getCountryName scans it in reverse.
        loadFrmDB("GeoLocation", "COUNTRY_NAME", "COUNTRY_ID", countries);

        // Must run after the GeoLocation load only for the name fallback in getCountryId; it
        // builds the sorted range arrays used for numeric lookups.
        loadCountryRange();
        
                
        // Only these two FW_TYPE values take the vdom handling in addResource.
        vdomSupportedDevList.add("Cisco");
        vdomSupportedDevList.add("FortiGate");
        
        defaultEncryptProtoList.add("scp");
        defaultEncryptProtoList.add("sftp");
        defaultEncryptProtoList.add("https");
        defaultEncryptProtoList.add("ftps");
        defaultEncryptProtoList.add("ssh");
        defaultEncryptProtoList.add("ssl");
        // Until loadEncryptProtocolsFromFile runs, encryptProtoList is the default list object
        // itself, not a copy.
        encryptProtoList = defaultEncryptProtoList;
        
        
        
        
    }
    
        	/**
        	 * encryptProtoList starts as a copy of the default list, so file lines are added to
        	 * that copy and every call starts again from the defaults. A missing
        	 * file leaves the defaults and only prints the exception.
        	 */
        	public void loadEncryptProtocolsFromFile(){
        		encryptProtoList = new ArrayList<String>(defaultEncryptProtoList);
        		// The path is built from the server.dir system property; if it is unset the string
        		// starts with "null" and opening the file fails into the catch below.
        		String homeDir = System.getProperty("server.dir");
    	        String encProtoFilePath = homeDir + File.separator + "server" + File.separator + "default" + File.separator + "EncryptedProtocolDetails.txt";
        		File encProtoFile = new File(encProtoFilePath);
        		InputStream is = null;
        		BufferedReader reader = null;
        		
        		
        		try {
                	is = new FileInputStream(encProtoFile);
                	reader = new BufferedReader(new InputStreamReader(is));
                	String proto;
	                // Each line is trimmed and added as is, so a blank line adds an empty string
	                // and a repeated protocol is added twice.
	                while ((proto = reader.readLine()) != null){
	                	proto = proto.trim();
	                	encryptProtoList.add(proto);
	                }
                }
                catch (Exception exp) {
                    exp.printStackTrace();
                }
                finally {
                    // The stream is closed first and then the reader that wraps it; a failure in
                    // either close is only printed.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (reader != null) {
                            reader.close();
                        }
                    }
                    catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
        		
        	}

    /**
     * Returns the live list, so a caller's changes show in later calls until the list is replaced
     * by loadEncryptProtocolsFromFile.
     */
    public ArrayList<String> getEncryptProtoList(){
    	return encryptProtoList;
    }


    /**
     * Returns the HTTP_ID for a status code, adding a HttpStatusCode row when the code is new;
     * null if that insert fails.
     */
    public Object getHttpStatusID(String value) {
        return getID(httpStatusCodes, "HttpStatusCode", "HTTP_ID", value);
    }

    public Object getSquidStatusID(String value) {
        return getID(squidCacheCodes, "SquidCacheCode", "CACHE_ID", value);

    }

    public Object getPeerStatusID(String value) {
        return getID(peerStatusCodes, "PeerStatusCode", "PEER_ID", value);

    }

    /**
     * Shared get-or-add for the three code tables: storage maps the trimmed code to its Long id,
     * and on a miss a row with the code in column 2 is added and fetchColumn is read back from
     * that row. A failed insert is logged, nothing is cached, and null is returned, so the next
     * call for that code tries again.
     */
    private Object getID(Map storage, String tableName, String fetchColumn, String value) {
        long startTime = System.currentTimeMillis();

        if (value != null) {
            value = value.trim();
        } else {
            // A null code is stored and looked up as "UnKnown", so all null codes share one id.
            value = "UnKnown";
        }

        Object id = (Object) storage.get(value);

        if (id == null) {
            /* We have to update the table */
            try {
                DataObject dao = getDO();
                Row r = new Row(tableName);
                r.set(2, value);
                dao.addRow(r);
                dao = DataAccess.add(dao);
                id = r.get(fetchColumn);
                // The cast requires fetchColumn to hold a Long; any other type throws here and
                // lands in the catch with the row already added.
                storage.put(value, (Long) id);
            } catch (Exception exp) {
                String msg = "Exception while updating values for table "+tableName+" with value "+value;
                LOGGER.log(Level.WARNING, msg, exp);
            }
        }
        return id;
    }

    /**
     * Fills prioritiesMap with PRIORITY to lowercased PRIORITY_NAME; rows already present
     * overwrite by key, and a null PRIORITY_NAME throws and stops the loop inside the catch.
     */
    public void loadPriorities() {
        try {
            DataObject prioritiesDO = loadDetails("Priorities");
            // loadDetails returns null after a query error, so isEmpty throws and the catch below
            // handles it.
            if (prioritiesDO.isEmpty()) {
                LOGGER.log(Level.WARNING, "Unable to load Priorities from DB ");
                return;
            }
            Iterator priDoItr = prioritiesDO.getRows("Priorities");
            while (priDoItr.hasNext()) {
                Row priRow = (Row) priDoItr.next();
                String pri = (String) priRow.get("PRIORITY");
                String priName = (String) priRow.get("PRIORITY_NAME");
                prioritiesMap.put(pri, priName.toLowerCase());
            }

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Returns the priority code for either a code or a name; unknown values are inserted and
     * returned unchanged. With {"1":"alert"}, "1" and "ALERT" both give "1", while "foo" adds a
     * row and gives "foo".
     */
    public String getPriority(String priority) {
        String frmMemory = getPriorityFrmMem(priority);
        return (frmMemory != null) ? frmMemory : addPriority(priority);
    }

    /**
     * The name must be non-null. A key hit returns name as passed; otherwise values are scanned
     * ignoring case and the first matching key is returned, or null when none matches.
     */
    private String getPriorityFrmMem(String name) {
        long startTime = System.currentTimeMillis();
        String toReturn = null;
        // The key test uses the lowercased name, so a key stored in mixed case is only found
        // through the value scan below.
        if (!prioritiesMap.containsKey(name.toLowerCase())) {
            Object[] keys = prioritiesMap.keySet().toArray();
            int size = keys.length;
            for (int i = 0; i < size; i++) {
                String key = (String) keys[i];
                String value = (String) prioritiesMap.get(key);
                if (value.equalsIgnoreCase(name.toLowerCase())) {
                    toReturn = key;
                    break;
                }
            }
        } else {
            toReturn = name;
        }
        return toReturn;
    }

    /**
     * Writes the same string into columns 2 and 3 of the new row and caches it as code to
     * lowercased name; on failure nothing is cached, but the string is still returned.
     */
    private String addPriority(String priority) {
        long startTime = System.currentTimeMillis();
        try {
            DataObject dao = getDO();
            Row r = new Row("Priorities");
            r.set(2, priority);
            r.set(3, priority);
            dao.addRow(r);
            dao = DataAccess.add(dao);
            prioritiesMap.put(priority, priority.toLowerCase());
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return priority;
    }

    /**
     * Swaps in a new empty map before loading, so a caller holding the old public map object keeps
     * its old contents.
     */
    public void reloadPriorities() {
        prioritiesMap = new FixedHashMap(100);
        loadPriorities();
    }

    /**
     * Maps CATEGORY_NAME to its Long CATEGORY_ID; names are kept in their stored case, so lookups
     * are case-sensitive.
     */
    private void loadCategories() {
        try {
            DataObject categoriesDO = loadDetails("Categories");
            if (categoriesDO.isEmpty()) {
                LOGGER.log(Level.WARNING, "Unable to load Categories from DB ");
                return;
            }
            Iterator categoryDoItr = categoriesDO.getRows("Categories");
            while (categoryDoItr.hasNext()) {
                Row categoryRow = (Row) categoryDoItr.next();
                Long categoryId = (Long) categoryRow.get("CATEGORY_ID");
                String category = (String) categoryRow.get("CATEGORY_NAME");
                categoriesMap.put(category, categoryId);
            }

        } catch (Exception exp) {
            exp.printStackTrace();
        }

    }

    /**
     * Zero means not found in memory, so a category stored with id 0 would be looked up again each
     * time. addCategory returns 0 on failure, and only a positive id is cached, so a failed insert
     * is retried on the next call and 0 is returned.
     */
    public long getCategoryId(String category) {
        long newCatId = 0;
        long idFrmMemory = getCategoryIdFrmMem(category);
        if (idFrmMemory != 0) {
            return idFrmMemory;
        } else {
            newCatId = addCategory(category);
            if (newCatId > 0) {
                categoriesMap.put(category, newCatId);
            }
        }
        return newCatId;
    }

    private long getCategoryIdFrmMem(String name) {
        long toReturn = 0;
        if (categoriesMap.containsKey(name)) {
            Long val = (Long) categoriesMap.get(name);
            toReturn = val.longValue();
        }
        return toReturn;

    }

    /**
     * The id is read from column 1 of the row after the add, so it depends on that column being
     * filled with a Long during the insert.
     */
    private long addCategory(String category) {
        long id = 0;
        try {
            DataObject dao = getDO();
            Row r = new Row("Categories");
            r.set(2, category);
            dao.addRow(r);
            dao = DataAccess.add(dao);
            id = ((Long) r.get(1)).longValue();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return id;
    }

    /**
     * The name comes from USERNAME, then USER, then "Unknown"; a null table is ignored.
     */
    public void addUser(Hashtable data) {
        if (data == null) {
            return;
        }

        String user = (String) data.get("USERNAME");
        if (user == null) {
            String uName = (String) data.get("USER");
            user = (uName == null) ? "Unknown" : uName;
        }
        addUser(user);
    }

    /**
     * Null is ignored and a blank name becomes "Unknown". The name is trimmed and doubled
     * backslashes collapsed before both the duplicate check and the insert, so "Bob" and "bob"
     * give one row stored with the first case seen.
     */
    public void addUser(String username) {
        if (username == null) {
            return;
        }

        if (username.trim().length() <= 0) {
            username = "Unknown";
        }
        long start = System.currentTimeMillis();
        username = username.trim();
        username = username.replaceAll("\\\\\\\\", "\\\\"); //replace "\\" by "\" 
        String userInLowerCase = username.toLowerCase();
        // A user is added to the set only after the insert succeeds, so a failed insert is retried
        // on the next call.
        if (!users.contains(userInLowerCase)) {
            try {
                DataObject dao = getDO();
                Row r = new Row("AuthUsers");
                r.set(2, username);
                dao.addRow(r);
                dao = DataAccess.add(dao);
                users.add(userInLowerCase);

                dao = null;

            } catch (Exception dExp) {
                LOGGER.log(Level.WARNING, "Exception while adding users to storage medium ", dExp);

            }
        }

    }

    public void updateSyslogToFWMap(Hashtable data) {
        if (data == null) {
            return;
        }
        String syslogID = (String) data.get("SYSLOG_SERVER");
        String resource = (String) data.get("RESOURCE");
        if (resource == null) {
            // Falls back from RESOURCE to FW and then Host; if all are null the next method logs a
            // warning and stores nothing.
            resource = (String) data.get("FW");

            resource = (resource == null) ? (String) data.get("Host") : resource;

        }

        String ip = (String) data.get("SYSLOGIP");

        if (ip != null) {
            syslogID = syslogID + "," + ip;
        }
        updateSyslogToFWMap(resource, syslogID);
    }

    public void updateSyslogToFWMap(String resource, String syslogID) {
        if (resource == null) {
            LOGGER.log(Level.WARNING, "Resource is Null.Unable to update Firewall to SyslogServer Map.");
            return;
        }
        // The licence manager may map a device name to a different resource name; keys are stored
        // under that name, and removeResource applies the same mapping so both agree.
        String lic_resourceName = FirewallLicenseManager.getInstance().getResourceNameFromDevice(resource);
        if (lic_resourceName != null) {
        resource = lic_resourceName;
        }
        fwToSyslogMap.put(resource, syslogID);
    }
    
        /**
         * Removes by the licence-mapped name when there is one, else by the name given; an unknown
         * resource is a no-op.
         */
        public void removeResource(String resource) {
    	String lic_resourceName = FirewallLicenseManager.getInstance().getResourceNameFromDevice(resource);
        if (lic_resourceName != null) {
        resource = lic_resourceName;
        }
        fwToSyslogMap.remove(resource);
    }

    
    /**
     * Deletes a resource's device-rule data. If a DeviceDetails row has this RID and the IP is a
     * vdom device whose DDID has several resources, the row is moved to another RID and only this
     * RID's DIPToResourcesMapping rows are deleted; otherwise the DeviceDetails rows go and the
     * method returns before the schedule deletions. Without a DeviceDetails row, the DDID comes
     * from DIPToResourcesMapping or, for vdom IPs, from the cached map. The three schedule tables
     * are then cleared and the RID is removed from its DDID's cached list.
     */
    public void removeFrmDeviceRule(String resourceId, String ip, String newBaseDevRID) {
    	try{
	    	// A non-numeric resourceId throws here and the catch ends the method with nothing
	    	// changed.
	    	Long rid = new Long(resourceId);
			Long ddid = null;
			List ddidToResList = null;
			List vdomList = FAServerUtil.getVdomDevicesList();
	    	Criteria crt = new Criteria(new Column("DeviceDetails", "RID"), rid, QueryConstants.EQUAL);
	    	Criteria profCrt = new Criteria(new Column("DIPToResourcesMapping", "RID"), rid, QueryConstants.EQUAL);
	    	DataObject dobj = DataAccess.constructDataObject();
	    	SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
		    sql.addSelectColumn(new Column("DeviceDetails", "*"));
		    sql.setCriteria(crt);
		    dobj = DataAccess.get(sql);
		    if(!dobj.isEmpty()){
		    	ddid = (Long)dobj.getFirstValue("DeviceDetails", "DDID");
		    	ddidToResList = FAServerUtil.getResForDDID(ddid);
		    	if(vdomList.contains(ip) && ddidToResList.size() > 1){
		    		// Must run before removeResForDDID below, since the replacement RID is chosen
		    		// from the cached list that still includes this one.
		    		updateRIDInDeviceDetails(ddid, rid, newBaseDevRID);
		    		Column column = new Column("DIPToResourcesMapping", "RID");
					crt = new Criteria(column, rid, QueryConstants.EQUAL);
					FAServerUtil.getPersistence().delete(crt);
		    	} else{
		    		// Deletes by the RID criteria, so every DeviceDetails row for this resource
		    		// goes, and the DDID's whole cached list is dropped.
		    		FAServerUtil.getPersistence().delete(crt);
		    		FAServerUtil.removeResListForDDID(ddid);
		    		return;
		    	}
		    } else{
		    	dobj = DataAccess.constructDataObject();
		    	sql = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
		    	sql.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
		    	sql.setCriteria(profCrt);
		    	dobj = DataAccess.get(sql);
		    	if(!dobj.isEmpty()){
		    		ddid = (Long)dobj.getFirstValue("DIPToResourcesMapping", "DDID");
					Column column = new Column("DIPToResourcesMapping", "RID");
					crt = new Criteria(column, rid, QueryConstants.EQUAL);
					FAServerUtil.getPersistence().delete(crt);	
		    	} else if(vdomList.contains(ip)){
		    		// No table links this RID, so the DDID is looked up in the in-memory map; it
		    		// stays null when no list holds the RID, and the cache step at the end is then
		    		// skipped.
		    		ddid = getDDID(rid);
		    	}
		    }
		    Column column = new Column("DDSchedules", "RID");
			crt = new Criteria(column, rid, QueryConstants.EQUAL);
			DataAccess.delete(crt);
			
			column = new Column("ChangeMgmtSchedules", "RID");
			crt = new Criteria(column, rid, QueryConstants.EQUAL);
			DataAccess.delete(crt);
			
			column = new Column("ChangeMgmt2RptConfig", "RID");
			crt = new Criteria(column, rid, QueryConstants.EQUAL);
			DataAccess.delete(crt);
		    
		    if(ddid != null){
		    	FAServerUtil.removeResForDDID(ddid, rid);
		    }
    	}catch(Exception ee){
    		ee.printStackTrace();
    	}	
    }
    
    /**
     * Picks the new RID for the DeviceDetails row: newBaseDevRID when it is in the DDID's list,
     * else the first entry. With list [11, 12, 13], "13" gives 13 and "20" gives 11. An empty list
     * throws and the update is skipped.
     */
    private void updateRIDInDeviceDetails(Long ddid, Long rid, String newBaseDevRID){
    	try{
    		Long tempRID = null;
    		Long modBaseDevRID = new Long(newBaseDevRID);
    		boolean updateNewBaseDevRID = false;
    		List ridList = FAServerUtil.getResForDDID(ddid);
    		for(int i=0; i < ridList.size(); i++){
    			tempRID = (Long)ridList.get(i);
    			if(modBaseDevRID.equals(tempRID)){
    				updateNewBaseDevRID = true;
    			}
    		}
    		tempRID = (updateNewBaseDevRID) ? modBaseDevRID : (Long)ridList.get(0);
    		UpdateQueryImpl uq = new UpdateQueryImpl("DeviceDetails");
			Criteria crit = new Criteria(new Column("DeviceDetails", "DDID"), ddid, QueryConstants.EQUAL);
			uq.setCriteria(crit);
			uq.setUpdateColumn("RID", tempRID);
			DataAccess.update(uq);
    	}catch(Exception ee){
    		ee.printStackTrace();
    	}
    	
    }
    
    /**
     * Scans the cached DDID to resource-list map and returns the first key whose list holds rid,
     * or null when none does or the map lookup fails.
     */
    private Long getDDID(Long rid){
    	Long ddid = null;
    	List resList = null;
    	try{
			Hashtable ddidToResMap = FAServerUtil.getDDIDToResMap();
			Iterator itr = ddidToResMap.keySet().iterator();
			while(itr.hasNext()){
				Long key = (Long)itr.next();
				resList = (ArrayList)ddidToResMap.get(key);
				if(resList.contains(rid)){
					ddid = key;
					break;
				}
			}
		}catch(Exception ee){
			ee.printStackTrace();
		}
    	
    	return ddid;
    }
    
    /**
     * Looks up the device object by IP first, then by physical name, and removes that key when the
     * last vdom is removed, so the key used is the one that found it.
     */
    public void handleResObj(String resName, String physicalDevName, String ip){
    	try{
			String resObjKey = ip;
			ResourceDetails resObj = FAServerUtil.getResObject(ip);
			if(resObj == null){
				resObj = FAServerUtil.getResObject(physicalDevName);
				resObjKey = physicalDevName;
			}
			
			if(resObj != null){
				resObj.removeVdom(resName);
				int count = resObj.getResCount();
				if(count == 0){
					FAServerUtil.removeResObject(resObjKey);
				}
			}
		}catch(Exception ee){
			ee.printStackTrace();
		}
    	
    }

    /**
     * For a vdom IP whose main device is gone, picks the first other RID mapped to the IP, marks
     * it as the base with updateMainDevice and returns it. With mapped "5,7,9" and resourceId "5",
     * "7" becomes the base. Returns null when the IP is not a vdom device, a main device exists,
     * or no other RID is mapped.
     */
    public String handlePhysicalDevIPUpdation(String ip, String resourceId, Boolean isMainDevAvailable){
    	try{
			List vdomList = FAServerUtil.getVdomDevicesList();
			// isMainDevAvailable is unboxed, so null throws here and the method returns null
			// through the catch.
			if(vdomList.contains(ip) && !isMainDevAvailable){
				String resIDs = FAServerUtil.getIPResMap(ip);
				String[] rids = resIDs.split(",");
				String tempRID = null;
				for(int i=0; i < rids.length; i++){
					if(!rids[i].equals(resourceId)){
						tempRID = rids[i];
						break;
					}
				}
				
				if(tempRID != null || "null".equals(tempRID)){
					updateMainDevice(new Long(tempRID));
					return tempRID;
				}
			}
		}catch(Exception ee){
			ee.printStackTrace();
		}
		
		return null;
    }
	
	/**
	 * An empty PHYSICALDEVIP is how addResource marks and later finds the base resource for an IP,
	 * so this makes tempRID that base.
	 */
	private void updateMainDevice(Long tempRID){
		try{
			UpdateQueryImpl uq = new UpdateQueryImpl("Resources");
			Criteria crit = new Criteria(new Column("Resources", "RESOURCEID"), tempRID, QueryConstants.EQUAL);
			uq.setCriteria(crit);
			uq.setUpdateColumn("PHYSICALDEVIP", "");
			DataAccess.update(uq);
		}catch(Exception ee){
			ee.printStackTrace();
		}
	}

    /**
     * Removes every firewall mapped to this collector. The
     * collector's own details are removed regardless.
     */
    public void removeSyslogServer(String syslogID) {
        if (syslogID == null) {
            LOGGER.log(Level.WARNING, "SyslogServer ID is Null.Unable to update Firewall to SyslogServer Map.");
            return;
        }
        LOGGER.log(Level.INFO, " Inside not null check & abt to delete {0} ", syslogID);
        // An entry matches only when its whole stored value equals syslogID, so entries stored as
        // "id,ip" are not removed by a bare id.
        Iterator itr = fwToSyslogMap.keySet().iterator();
        while (itr.hasNext()) {
            String key = (String) itr.next();
            String id = (String) fwToSyslogMap.get(key);
            if (syslogID.equals(id)) {
                // Removing through the iterator keeps the scan valid while entries are deleted.
                itr.remove();
                LOGGER.log(Level.INFO, " Removed the syslog server with ID {0}", id);
            }
        }
        syslogCollectorMap.remove(syslogID);
        LOGGER.log(Level.INFO, " After deletion the Firewall<->Syslog Map is {0}", fwToSyslogMap);
    }

    /**
     * Linear scan for the first resource whose stored value has exactly two comma parts with the
     * IP second; values with no IP never match.
     */
    public String getResourceNameFromIPAddress(String ip) {
        if (ip == null) {
            return null;
        }
        Iterator itr = fwToSyslogMap.entrySet().iterator();
        String key = null;
        while (itr.hasNext()) {
            Map.Entry entry = (Map.Entry) itr.next();
            key = (String) entry.getKey();
            String value = (String) entry.getValue();
            String[] array = value.split(",");
            if (array.length == 2 && array[1].equals(ip)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Returns the live map, so a caller's changes affect every later lookup here.
     */
    public Map getFwToSyslogMap() {
        return fwToSyslogMap;
    }

    private DataObject loadDetails(String tableName) {
        return loadDetails(tableName, null);
    }

    /**
     * Selects all columns of the table, filtered when crt is given; returns null after a failed
     * query, which callers meet as an exception on isEmpty inside their own try.
     */
    private DataObject loadDetails(String tableName, Criteria crt) {
        DataObject toReturn = null;
        try {
            Table ent = new Table(tableName);
            SelectQuery selectquery = new SelectQueryImpl(ent);

            Column selectAtt = new Column(tableName, "*");
            selectquery.addSelectColumn(selectAtt);
            if (crt != null) {
                selectquery.setCriteria(crt);
            }

            toReturn = DataAccess.get(selectquery);
        } catch (Exception exp) {
            String msg = "Exception while load details from table "+tableName;
            LOGGER.log(Level.WARNING, msg, exp);
        }
        return toReturn;
    }

    private void loadFrmDB(String tableName, String key, String value, Object storage) {
        loadFrmDB(tableName, key, value, storage, false);
    }

    /**
     * With a value column, each key column value maps to its Long id; without one, storage must be
     * a Collection and only keys are added. toLowerCase lowercases non-null keys, so an AuthUsers
     * row "Admin" is stored as "admin".
     */
    private void loadFrmDB(String tableName, String key, String value, Object storage, boolean toLowerCase) {
        try {
            DataObject httpDO = loadDetails(tableName);
            if (httpDO.isEmpty()) {
                LOGGER.log(Level.WARNING, "Unable to load details for {0} ", tableName);
                return;
            }
            Iterator httpDOItr = httpDO.getRows(tableName);
            while (httpDOItr.hasNext()) {
                Row httpRow = (Row) httpDOItr.next();
                String code = (String) httpRow.get(key);
                if (code != null) {
                    code = toLowerCase ? code.toLowerCase() : code;
                }
                if (value != null) {
                    Long id = (Long) httpRow.get(value);
                    ((Map) storage).put(code, id);
                } else {
                    ((Collection) storage).add(code);
                }
            }

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Replaces the map before reloading, so a caller still holding the old map keeps stale details
     * and any status set through updateStatusToSysColMap is lost.
     */
    public void reloadSyslogDetails() {
        syslogCollectorMap = new FixedHashMap(500);
        loadSyslogDetails();
    }

    /**
     * Keys are the SYSLOGCOLLECTOR_ID as a string, such as "3", to match the ids stored in
     * fwToSyslogMap. Each Properties holds name, port as text and status. Properties rejects null
     * values, so a null name or status throws and ends the load at that row.
     */
    private void loadSyslogDetails() {
        try {
            DataObject syslogDO = loadDetails("SyslogCollectors");
            if (syslogDO.isEmpty()) {
                LOGGER.log(Level.WARNING, "Unable to load SyslogCollectors from DB ");
                return;
            }
            Iterator sysDoItr = syslogDO.getRows("SyslogCollectors");
            while (sysDoItr.hasNext()) {
                Row sysRow = (Row) sysDoItr.next();
                Properties details = new Properties();
                Long sysID = (Long) sysRow.get("SYSLOGCOLLECTOR_ID");
                String syslogServerName = (String) sysRow.get("SYSLOGSERVERNAME");
                details.put("name", syslogServerName);
                Long port = (Long) sysRow.get("PORT");
                // Concatenation makes a null PORT the text "null" instead of throwing.
                details.put("port", port + "");
                String status = (String) sysRow.get("STATUS");
                details.put("status", status);
                syslogCollectorMap.put(sysID + "", details);
            }

        } catch (Exception exp) {
        	LOGGER.log(Level.WARNING, "Exception while populating SyslogCollectors details ", exp);
        }
    }

    public Map getSyslogCollectorMap() {
        return syslogCollectorMap;
    }

    /**
     * The id must already be loaded; an unknown id gives null details and the put throws to the
     * caller.
     */
    public void updateStatusToSysColMap(String sysID, String status) {
        Properties details = (Properties) syslogCollectorMap.get(sysID);
        details.put("status", status);
    }
    
    /**
     * Joins InterfaceInfo to Resources on RID and RESOURCEID for firewall resources only, then
     * fills the three SNMP maps. For resource "fw1" with interface "port1" at index 3,
     * deviceInterfaceIndexMap gets "fw1_port1" to 3. A null IF_INDEX throws on unboxing and stops
     * the whole load.
     */
    private void loadSnmpDeviceMap() {
    	try {
    		SelectQuery query = new SelectQueryImpl(new Table("InterfaceInfo"));
    		query.addSelectColumn(new Column("InterfaceInfo", "*"));
    		query.addSelectColumn(new Column("Resources", "*"));
    		Join join = new Join("InterfaceInfo", "Resources", new String[]{"RID"}, new    		String[]{"RESOURCEID"}, Join.INNER_JOIN);
    		Criteria crit = new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall",    		QueryConstants.EQUAL);
    		query.addJoin(join);
    		query.setCriteria(crit);
    		DataObject doo = DataAccess.get(query);
    		Iterator itr = doo.getRows("InterfaceInfo");
    		while(itr.hasNext()) {
    			Row intRow = (Row) itr.next();
    			Row resRow = doo.getFirstRow("Resources", intRow);
    			String resName = (String) resRow.get("RESOURCENAME");
    			String resId = ((Long) intRow.get("RID")) + "";
    			long ifIndex = (Long) intRow.get("IF_INDEX");
    			String ifName = (String) intRow.get("IF_NAME");
    			String ifDisplay = (String) intRow.get("IF_DISPLAY");
    			String ifNetwork = (String) intRow.get("IF_NETWORK");
    			String resKey = resName + "_" + ifName;
    			// Interfaces with an empty IF_NETWORK are listed as identified; a null network
    			// does not count.
    			if("".equals(ifNetwork)) {
    				addToIdentifiedInterfaceMap(resName, ifName);
    			}
    			deviceInterfaceIndexMap.put(resKey, new Long(ifIndex));
    			Map<String, String> interfaceDetails = new HashMap<String, String>();
    			InterfaceObject interObject = new InterfaceObject(ifName, ifIndex, ifNetwork, ifDisplay);    							
				addToDeviceSnmpMap(resId, ifName, interObject);
				// Runs a Resources query for every interface row and rewrites all index keys for
				// that resource each time.
				addToDeviceInterfaceMap(resId);
    		}
    		LOGGER.log(Level.INFO, "SNMP::::::FACacheManager::::::RID:::::::::::::Hash::::::"+deviceSnmpMap);
    		LOGGER.log(Level.INFO, "SNMP::::::FACacheManager::::::RES_IF_IND::::::Hash::::::"+deviceInterfaceIndexMap);
    		LOGGER.log(Level.INFO, "SNMP::::::FACacheManager::::::Iden_IFMap::::::Hash::::::"+identifiedInterfaceMap);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
  //deviceSnmpMap maintains details of all the resources of type "Firewall". For e.g.
   //deviceSnmpMap = {resId1     :   {ifName1     :    InterFaceObject-1,
   //									ifName2		 : 	  InterFaceObject-2}
   // 					resId2		:	{ifName3	 :	  InterFaceObject-3,
   //                                  ifName4		 :    InterFaceObject-4}
   //					}
    
    
    public void addToDeviceSnmpMap(String resId, String ifName, InterfaceObject interObject) {
    	// A second object with the same ifName replaces the earlier one for that resource.
    	if(deviceSnmpMap.containsKey(resId)) {
    		HashMap tempHash = (HashMap) deviceSnmpMap.get(resId);
			deviceSnmpMap.remove(resId);
			tempHash.put(ifName, interObject);
			deviceSnmpMap.put(resId, tempHash);
		} else {
			HashMap interHash = new HashMap();
			interHash.put(ifName, interObject);
			deviceSnmpMap.put(resId, interHash);
		}
    }
    
    /**
     * Returns the live inner map of ifName to InterfaceObject, or null for an unknown resource.
     */
    public HashMap getInterfaceDetails(String resId){
        if(deviceSnmpMap.containsKey(resId)) {
            return (HashMap)deviceSnmpMap.get(resId);
        }
        return null;
    }

    
    /**
     * Rebuilds the "resName_ifName" to index entries for one resource from deviceSnmpMap. The name
     * falls back to resId when no Resources row is found, giving keys like "42_port1". A
     * non-numeric resId throws and is only printed. Entries for interfaces no longer in
     * deviceSnmpMap are left in place.
     */
    public void addToDeviceInterfaceMap(String resId) {
    	String resName = resId;
    	try {
    		SelectQuery select = new SelectQueryImpl(new Table("Resources"));
    		select.addSelectColumn(new Column("Resources", "*"));
    		Criteria crit = new Criteria(new Column("Resources", "RESOURCEID"), new Long(resId), QueryConstants.EQUAL);
    		select.setCriteria(crit);
    		DataObject doo = DataAccess.get(select);
    		if(doo.containsTable("Resources")) {
    			Row rRow = doo.getRow("Resources");
    			resName = (String)rRow.get("RESOURCENAME");
    		}
    		
    		HashMap interHash = (HashMap)deviceSnmpMap.get(resId);
    		if(interHash != null && interHash.size() > 0) {
    			Iterator itr = interHash.keySet().iterator();
    			while(itr.hasNext()) {
    				String ifNamekey = (String)itr.next();
    				InterfaceObject intObject = (InterfaceObject)interHash.get(ifNamekey);
    				long ifIndex = intObject.getInterfaceIndex();
    				String resKey = resName + "_" + ifNamekey;
    				deviceInterfaceIndexMap.put(resKey, new Long(ifIndex));
    			}
			}
    	
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    public void removeDeviceInterfaceIndexMapEntry(String resName_ifName) {
        deviceInterfaceIndexMap.remove(resName_ifName);
    }

    /**
     * Returns 0 both when the map is empty and when the key is missing, so callers treat 0 as not
     * found.
     */
    public Long getInterfaceIndex(String resName_ifName) {
        if((deviceInterfaceIndexMap == null) || (deviceInterfaceIndexMap.size() == 0)) {
            return new Long(0);
        }
        if (deviceInterfaceIndexMap.containsKey(resName_ifName)) {
            return (Long) deviceInterfaceIndexMap.get(resName_ifName);
        } else {
            return new Long(0);
        }
    }
    
    public HashMap getDeviceInterfaceIndexMap() {
        return deviceInterfaceIndexMap;
    }
    
    public boolean checkDeviceInterfaceIndexMap(String resName_ifName) {
        if (deviceInterfaceIndexMap.containsKey(resName_ifName)) {
            return true;
        } else {
            return false;
        }
    }
    
//  identifiedInterfaceMap maintains details of all the resources of type "Firewall" and corresponding 
    // interfaces which are not configured with any IPs.
    //For e.g.
    //        {resName-1	:	(ifName1, ifName2)
    // 			 resName-2	:	(ifName3, ifName4)
    //		  }
    
    public boolean checkIdentifiedInterfaceMap(String resName, String ifName) {
        if (identifiedInterfaceMap.containsKey(resName)) {
            HashSet interfaceSet = (HashSet) identifiedInterfaceMap.get(resName);
            if (interfaceSet.contains(ifName)) {
                return true;
            }
        }
        return false;
    }

    public HashSet getIdentifiedInterfacesForDevice(String resName) {
        if (identifiedInterfaceMap.containsKey(resName)) {
            return (HashSet)identifiedInterfaceMap.get(resName);
        } else {
            return null;
        }
    }        
    
    /**
     * The set ignores a repeated ifName, so adding twice is harmless.
     */
    public void addToIdentifiedInterfaceMap(String resName, String ifName) {
    	String snmpKey = resName + "_" + ifName;
    	if (identifiedInterfaceMap.containsKey(resName)) {
    		HashSet interfaceSet = (HashSet) identifiedInterfaceMap.get(resName);
    		interfaceSet.add(ifName);
    		identifiedInterfaceMap.put(resName, interfaceSet);
    	} else {
    		HashSet newSet = new HashSet();
    		newSet.add(ifName);
    		identifiedInterfaceMap.put(resName, newSet);
    	}
    }
    
    /**
     * Drops the resource key when its set empties, so getIdentifiedInterfacesForDevice then
     * returns null, not an empty set.
     */
    public void removeIdentifiedInterface(String resName, String ifName) {
    	if (identifiedInterfaceMap.containsKey(resName)) {
    		HashSet interfaceSet = (HashSet) identifiedInterfaceMap.get(resName);
    		interfaceSet.remove(ifName);
    		if(interfaceSet.size() == 0) {
    			identifiedInterfaceMap.remove(resName);
    		} else {
    			identifiedInterfaceMap.put(resName, interfaceSet);
    		}
    	}
    }    
    
    public HashMap getIdentifiedInterfaceMap() {
        return identifiedInterfaceMap;
    }
    
    /**
     * Two modes chosen by upSpeed. When upSpeed is null, devId is looked up from resName, ignoring
     * the value passed, and a placeholder row with no address and speeds of 1024 is inserted and
     * marked identified; false is returned only when the name has no resource. Otherwise the row
     * for devId and ifName gets the speeds, addresses and computed networks. Exceptions in either
     * branch are only printed and true is returned.
     */
    public boolean updateInterfaceDetails(String resName, String devId, String ifName, String upSpeed, String downSpeed, String ifIP, String ifMask) {
    	if(upSpeed == null) {
    		devId = getDeviceId(resName);
    		if(devId == null) {
    			return false;
    		}
    		try {
    			DataObject doo = DataAccess.constructDataObject();
    			Row newRow = new Row("InterfaceInfo");
    			newRow.set("RID", new Long(devId));
    			newRow.set("IF_NAME", ifName);
    			newRow.set("IF_IP", "");
    			newRow.set("IF_UPLINK_SPEED", new Float("1024"));
    			newRow.set("IF_DOWNLINK_SPEED", new Float("1024"));
    			newRow.set("IF_NETMASK", "");
    			newRow.set("IF_NETWORK", "");
    			newRow.set("IF_DISPLAY", ifName);
    			doo.addRow(newRow);
    			doo = DataAccess.update(doo);
    			// IF_INDEX is read from the object returned by update, so the generated index must
    			// be present there.
    			Long dbIfIndex =  (Long) doo.getFirstRow("InterfaceInfo").get("IF_INDEX");
   				long ifIndex = dbIfIndex;
   				InterfaceObject interObject = new InterfaceObject(ifName, ifIndex, "", ifName);
   				HashMap interfaceHash = new HashMap();
   				interfaceHash.put("ipAddress", ifIP);
   				interfaceHash.put("ifIndex", ifIndex+"");
   				interfaceHash.put("ifName", ifName);
   				interfaceHash.put("netMask", "");
   				interfaceHash.put("netWork", "");
   				interObject.setInterfaceHash(interfaceHash);

    			addToDeviceSnmpMap(devId, ifName, interObject);
    			addToDeviceInterfaceMap(devId);
    			addToIdentifiedInterfaceMap(resName, ifName);
    			// The three nulls tell DepartmentUtil that the interface has no address, network
    			// or mask yet.
    			DepartmentUtil.updateInterfaceCriteriaHash(devId, ifIndex+"", null, null, null);
    		} catch (Exception ee) {
    			ee.printStackTrace();
    		}
    	} else {
    		try {
    			if(resName == null) {
    				resName = getResourceName(new Long(devId));
    			}
    			String ifNetwork = "";
    			IPRange range = new IPRange();
    			ifIP = ifIP.replaceAll("\\s*", "");
    			ifMask = ifMask.replaceAll("\\s*", "");
    			String[] IPs = ifIP.split(",");
    			String[] masks = ifMask.split(",");
    			
    			for(int i=0; i<IPs.length; i++){
    			    String mask = ((masks.length == IPs.length) ? masks[i] : masks[0]);
    			    ifNetwork = ifNetwork + "," + range.getNetwork(mask, IPs[i]);
                }
    			
    			// Each network was added with a leading comma, so the first character is dropped
    			// to give "n1,n2".
    			if(ifNetwork.length() > 1){
    			    ifNetwork = ifNetwork.substring(1);
    			}
    			
    			UpdateQuery query = new UpdateQueryImpl("InterfaceInfo");
    			Criteria crt1 = new Criteria(new Column("InterfaceInfo", "RID"), new Long(devId), QueryConstants.EQUAL);
    			Criteria crt2 = new Criteria(new Column("InterfaceInfo", "IF_NAME"), ifName, QueryConstants.EQUAL);
    			query.setCriteria(crt1.and(crt2));
    			Float uplinkSpeed = new Float(upSpeed);
    			// A zero speed is stored as 1024 instead.
    			if(uplinkSpeed.floatValue() == 0.0f) {
    				uplinkSpeed = 1024.0f;
    			}
    			Float downlinkSpeed = new Float(downSpeed);
    			if(downlinkSpeed.floatValue() == 0.0f) {
    				downlinkSpeed = 1024.0f;
    			}
    			query.setUpdateColumn("IF_UPLINK_SPEED", uplinkSpeed);
				query.setUpdateColumn("IF_DOWNLINK_SPEED", downlinkSpeed);
				query.setUpdateColumn("IF_IP", ifIP);
				query.setUpdateColumn("IF_NETMASK", ifMask);
				query.setUpdateColumn("IF_NETWORK", ifNetwork);
				DataAccess.update(query);
				// The index map is refreshed and the interface leaves the identified set, since it
				// now has an address.
				addToDeviceInterfaceMap(devId);
				removeIdentifiedInterface(resName, ifName);
				SelectQueryImpl select = new SelectQueryImpl(new Table("InterfaceInfo"));
				select.addSelectColumn(new Column("InterfaceInfo", "*"));
				select.setCriteria(crt1.and(crt2));
				DataObject doo = DataAccess.get(select);
				// The row is re-read by RID and name because the update query does not return the
				// interface index.
				Long ifIndexValue = (Long) doo.getFirstRow("InterfaceInfo").get("IF_INDEX");
    			DepartmentUtil.updateInterfaceCriteriaHash(devId, ifIndexValue.toString(), ifIP, ifNetwork, ifMask);

    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    	return true;
    }    
    
    public Long addNewInterface(Long rid, String ifName, String ifIP, String speed, String ifMask) throws DataAccessException {
    	return addNewInterface( rid, ifName, ifIP, speed, ifMask, null);
    }
    
    /**
     * Inserts an InterfaceInfo row and registers it in the SNMP maps and DepartmentUtil, returning
     * the stored index. speed must be an integer string or a NumberFormatException reaches the
     * caller. With ifIndex given, speed is multiplied by 1024 (2 gives 2048); without it, it is
     * divided by 1024 (2048 gives 2.0, 500 gives about 0.49), and a result of zero becomes 1024.
     */
    public Long addNewInterface(Long rid, String ifName, String ifIP, String speed, String ifMask, Long ifIndex) throws DataAccessException {
		Float linkSpeed = 0f;
		String resName = getResourceName(rid);
		IPRange range = new IPRange();
		String ifNetwork = "";
		// An empty mask or address leaves the network empty; otherwise networks are built as in
		// updateInterfaceDetails, with the first mask reused when the counts differ.
		if("".equals(ifMask) || "".equals(ifIP)){
		    ifNetwork = "";
		} else {
		    String[] IPs = ifIP.split(",");
	        String[] masks = ifMask.split(",");
	        
	        for(int i=0; i<IPs.length; i++){
	            String mask = ((masks.length == IPs.length) ? masks[i] : masks[0]);
	            ifNetwork = ifNetwork + "," + range.getNetwork(mask, IPs[i]);
	        }
	        
	        if(ifNetwork.length() > 1){
	            ifNetwork = ifNetwork.substring(1);
	        }
		}
		Row ifInfo = new Row("InterfaceInfo");
	    ifInfo.set("RID", rid);
	    ifInfo.set("IF_NAME", ifName);
	    if(ifIndex != null) {
	    	ifInfo.set("IF_INDEX", ifIndex);
	    	linkSpeed = new Float(new Long(speed).longValue() * 1024.0);
	    } else {
	    	linkSpeed = new Float(new Long(speed).longValue() / 1024.0);
    	}
    	if(linkSpeed.floatValue() == 0.0f) {
    		linkSpeed = 1024.0f;
    	}
    	ifInfo.set("IF_UPLINK_SPEED", linkSpeed);
    	ifInfo.set("IF_DOWNLINK_SPEED", linkSpeed);
    	ifInfo.set("IF_IP", ifIP);
    	ifInfo.set("IF_NETMASK", ifMask);
    	ifInfo.set("IF_NETWORK", ifNetwork);
    	ifInfo.set("IF_DISPLAY", ifName);
    	DataObject dObj = DataAccess.constructDataObject();
    	dObj.addRow(ifInfo);
   		DataAccess.add(dObj);
   		// The index is read from dObj itself, as the result of add is not kept; when ifIndex was
   		// passed, it is the index stored here.
   		Long dbIfIndex =  (Long) dObj.getFirstValue("InterfaceInfo", "IF_INDEX");
   		InterfaceObject interObject = new InterfaceObject(ifName, dbIfIndex, "", ifName);
   		HashMap interfaceHash = new HashMap();
   		interfaceHash.put("ipAddress", ifIP);
   		interfaceHash.put("ifIndex", dbIfIndex.toString());
   		interfaceHash.put("ifName", ifName);
   		interfaceHash.put("netMask", "");
   		interfaceHash.put("netWork", "");
   		interObject.setInterfaceHash(interfaceHash);
   		addToDeviceSnmpMap(rid.toString(), ifName, interObject);
    	addToDeviceInterfaceMap(rid.toString());
    	addToIdentifiedInterfaceMap(resName, ifName);
        // Empty mask and network are turned into null for DepartmentUtil; the stored row keeps the
        // empty strings.
        if("".equals(ifMask)) {
            ifMask = null;
        }
        if("".equals(ifNetwork)) {
            ifNetwork = null;
        }
   		DepartmentUtil.updateInterfaceCriteriaHash(rid.toString(), dbIfIndex.toString(), ifIP, ifNetwork, ifMask);
    	return dbIfIndex; 
    }
    
    /**
     * Clears one resource from the three SNMP maps by prefix, then deletes its SnmpInfo and
     * InterfaceInfo rows. A failure is logged at INFO without the exception, and earlier removals
     * stay done.
     */
    public void clearSnmpDetailsFromMemory(String resName, String resId) {
    	try {
	    	if(deviceSnmpMap.containsKey(resId)) {
	    		deviceSnmpMap.remove(resId);
	    	}
	    	
	    	if(deviceInterfaceIndexMap != null) {
	    		// The trailing underscore limits the match to keys built as resName plus "_" plus
	    		// an interface name.
	    		callDeleteMapEntry(resName+"_", deviceInterfaceIndexMap);
	    	}
	    	
	    	if(identifiedInterfaceMap != null) {
	    		callDeleteMapEntry(resName, identifiedInterfaceMap);
	    	}
	    	Criteria crt1 = new Criteria(new Column("SnmpInfo", "RID"), new Long(resId), QueryConstants.EQUAL);
	    	DataAccess.delete(crt1);
	    	Criteria crt2 = new Criteria(new Column("InterfaceInfo", "RID"), new Long(resId), QueryConstants.EQUAL);
	    	DataAccess.delete(crt2);
    	} catch (Exception e) {    	
    		LOGGER.log(Level.INFO, "Problem while deleting row from SnmpInfo, InterfaceInfo for Resource::::"+resId);	
    	}
    }
    
    /**
     * Returns null when no resource has this id or the query fails.
     */
    public String getResourceName(Long rid) {
	 try {
	  SelectQuery sel = new SelectQueryImpl(new Table("Resources"));
	  sel.addSelectColumn(new Column("Resources","*"));
	  Criteria crit = new Criteria(new Column("Resources","RESOURCEID"),rid,QueryConstants.EQUAL);
	  sel.setCriteria(crit);
	  DataObject doo = DataAccess.get(sel);
	  if(doo.isEmpty()){
	   return null;
	  }
	  return (String)doo.getFirstValue("Resources","RESOURCENAME");
	 } catch (DataAccessException dae) {
	  dae.printStackTrace();
	  return null;
	 }
	}

    /**
     * Same lookup as getResourceName but returns DISPLAYNAME, which addResource first sets to the
     * resource name.
     */
    public String getDisplayName(Long rid) {
	 try {
	  SelectQuery sel = new SelectQueryImpl(new Table("Resources"));
	  sel.addSelectColumn(new Column("Resources","*"));
	  Criteria crit = new Criteria(new Column("Resources","RESOURCEID"),rid,QueryConstants.EQUAL);
	  sel.setCriteria(crit);
	  DataObject doo = DataAccess.get(sel);
	  if(doo.isEmpty()){
	   return null;
	  }
	  return (String)doo.getFirstValue("Resources","DISPLAYNAME");
	 } catch (DataAccessException dae) {
	  dae.printStackTrace();
	  return null;
	 }
	}
    
    /**
     * Collects matching keys first and removes them afterwards, because removing through the map
     * during its key-set iteration would break the iteration.
     */
    private void callDeleteMapEntry(String keyPrefix, HashMap map) {
		List memoryList = new ArrayList();
    	Iterator itr = map.keySet().iterator();	
    	while(itr.hasNext())    	{    		
    		String key = (String)itr.next();    					
			if(key.startsWith(keyPrefix)) {
				memoryList.add(key);
			}
    	}    	
    	deleteMapEntry(memoryList, map);	
    }

    private void deleteMapEntry(List memList, HashMap map) {
    	if(memList != null && memList.size() > 0) {    		
    		for(int i=0; i< memList.size(); i++) {    			
    			String keyEntry   = (String)memList.get(i);
    			map.remove(keyEntry);    			
    		}   		
    	}
    }    
 
    /**
     * Returns the RESOURCEID as a string, or null when no resource has this name or the query
     * fails.
     */
    public String getDeviceId(String resName) {
    	try {
    		SelectQuery select = new SelectQueryImpl(new Table("Resources"));
    		select.addSelectColumn(new Column("Resources", "*"));
    		Criteria crit = new Criteria(new Column("Resources", "RESOURCENAME"), resName, QueryConstants.EQUAL);
    		select.setCriteria(crit);
    		DataObject doo = DataAccess.get(select);
    		if(!doo.containsTable("Resources")) {
    			return null;
    		}
    		Row rRow = doo.getRow("Resources");
    		Long devId = (Long)rRow.get("RESOURCEID");
    		return devId+"";
    	} catch (Exception ee) {
    		ee.printStackTrace();
    		return null;
    	}
    
    }    

    public Map getSyslogDetails(String resourceName) {
        if (resourceName == null) {
            LOGGER.log(Level.WARNING, "Error Condition: ResourceName is NULL ");
            return null;
        }
        String sysID = (String) fwToSyslogMap.get(resourceName);
        if (sysID == null) {
            LOGGER.log(Level.WARNING, "Error Condition: SyslogCollector ID is NULL ");
            return null;
        }
        String[] array = sysID.split(",");
        if (array.length == 2) {
            sysID = array[0];
        }
        return (Properties) syslogCollectorMap.get(sysID);
    }

    public void populateIPNumber(Hashtable data) {
        if (data == null) {
            return;
        }

        String src = (String) data.get("SRC");
        if (src == null) {
            data.put("SRC", "127.0.0.1");
        }

        String dst = (String) data.get("DST");
        if (dst == null || "".equals(dst)) {
            dst = (String) data.get("DEST");
        }

        try {
            Long src_id = (src != null) ? new Long(IPRange.getIPNumber(src)) : new Long(0L);
            data.put("SRC_ID", src_id);

            Long dst_id = (dst != null) ? new Long(IPRange.getIPNumber(dst)) : new Long(0L);
            data.put("DST_ID", dst_id);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Inserts a new Resources row for a device seen in logs, with an optional collector link, and
     * updates the vdom bookkeeping. For vdom types it first decides whether the new resource is
     * the base device, with PHYSICALDEVIP "", or a vdom, with PHYSICALDEVIP set to the IP, and
     * relabels the earlier resources of that IP. It then records the IP mapping, device object and
     * excluded vdoms, and copies compliance inputs for supported types. Any exception is only
     * printed, so some steps may have run.
     */
    public void addResource(String resource, String ip, Hashtable unifiedOutput, Boolean fromImport, Boolean considerAsVdom, String physicalDevName) {

        try {
            LOGGER.log(Level.INFO, "FACacheManager.addResource() Called with resource --> " + resource + ",ip --> " + ip + ",fromImport -> " + fromImport + ",considerAsVdom -> " + considerAsVdom +",physicalDevName -> " + physicalDevName);
            boolean isFromImport = fromImport.booleanValue();
            boolean isVdom = considerAsVdom.booleanValue();
            // Imported vdoms start as base candidates with "", others as null; the branches below
            // may change this before the insert.
            String physicalDevIP = isVdom ? "" : null;
            boolean updateVdomList = false;
            long start = System.currentTimeMillis();
            DataObject dao = getDO();
            String tableName = (String) unifiedOutput.get("tableName");
            // Only firewall records carry a device type; Squid and Radius records get null and
            // skip all vdom handling.
            String devType = tableName.equals("FirewallRecords") ? (String) unifiedOutput.get("FW_TYPE") : null;

            if(physicalDevName == null && "Cisco".equals(devType)){
            	physicalDevName = FAServerUtil.resolveDNSNow(ip);
            }
            // mappedRIDs is the comma list of resources already created for this IP, or null for
            // the first resource from it.
            String mappedRIDs = FAServerUtil.getIPResMap(ip);
            boolean isLogFromExternalSyslogServer = checkResFromExternalSyslogServer(devType, physicalDevName, resource, mappedRIDs, fromImport);
            if (vdomSupportedDevList.contains(devType) && (!isFromImport || isVdom) && !isLogFromExternalSyslogServer) {
            	if(mappedRIDs != null) {
            		List excludedVdomList = FAServerUtil.getExcludedDevList(); 
                    if (!excludedVdomList.contains(ip)) {
                    	boolean yetToDetectVdom = false;
						// Finds resources from the same IP and physical device that have no
						// PHYSICALDEVIP yet; a non-empty result means the base and vdom roles are
						// still undecided.
						DataObject tempDO = getFirstVdomRes(ip, physicalDevName);
						if(!tempDO.isEmpty()){
							yetToDetectVdom = true;
						}
						// A name containing "admin" or equal to the physical device name is
						// treated as the base device.
						if("admin".equals(resource) || resource.indexOf("admin") > -1 || resource.equals(physicalDevName)){
							LOGGER.log(Level.INFO, "FACacheManager.addResource() ::: inside base device handling....yetToDetectVdom -> " + yetToDetectVdom);
							if(yetToDetectVdom){
								// The unlabelled earlier resource gets the IP and so becomes a
								// vdom; otherwise the current base rows, marked "", get the IP.
								// Either way the new resource becomes the base with "".
								updatePhysicalDevIPCol4FirstRes(tempDO, ip);
							} else{
								updatePhysicalDevIPVal4DummyBaseDev(ip, physicalDevName);
							}
							physicalDevIP = "";
						} else{
							LOGGER.log(Level.INFO, "FACacheManager.addResource() ::: inside other than base device handling....yetToDetectVdom -> " + yetToDetectVdom);
							if(yetToDetectVdom){
								String valToUpdate = "";
								// The new resource is a vdom, so an unlabelled earlier resource is
								// made the base with "".
								updatePhysicalDevIPCol4FirstRes(tempDO, valToUpdate);
							}
							physicalDevIP = ip;
						}
						updateVdomList = true;
                    }
            	} else if(!devType.equals("Cisco") && !physicalDevName.equals(resource)){
            		LOGGER.log(Level.INFO, "FACacheManager.addResource() ::: inside very first log from device is vd!=root log handling...");
            		physicalDevIP = "";
            		FAServerUtil.addDeviceToVdomDevicesList(ip);
            	}
            }
            DataObject resultDO = DataAccess.constructDataObject();
            Row row = new Row("Resources");
            row.set(2, resource); //resource = RESOURCENAME
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            row.set(3, sdf.format(new Date(System.currentTimeMillis()))); //CREATED_TIME_STAMP
            if ("FirewallRecords".equals(tableName)) {
                row.set(4, "Firewall"); //RESOURCETYPE
                row.set(5, unifiedOutput.get("FW_TYPE")); //DEVICETYPE
                row.set(6, unifiedOutput.get("LOG_FORMAT")); //LOGFORMAT
            } else if ("SquidRecords".equals(tableName)) {
                row.set(4, "Squid"); //RESOURCETYPE
                row.set(5, "Unknown CLF"); //DEVICETYPE
                row.set(6, "Common Log Format"); //LOGFORMAT
            } else {
                row.set(4, "Radius"); //RESOURCETYPE
                row.set(5, "Unknown Radius Account Log"); //DEVICETYPE
                row.set(6, "Radius Account Log Format"); //LOGFORMAT
            }
            row.set(7, resource); //DISPLAYNAME
            row.set(8, new Float(1024.0f)); //LINKSPEED        
            row.set(11, new Float(1024.0f)); //DOWNLINKSPEED
            row.set(10, ip);//Set IPAddress

            //Set license status
            int licStatus = FirewallLicenseManager.getNewDeviceDefaultLicStatus();
            row.set(12, new Long(licStatus + ""));

            LOGGER.log(Level.INFO, "FACacheManager.addResource() ::: before inserting into DB,  physicalDevName -> " + physicalDevName +",physicalDevIP -> " + physicalDevIP);
            
            if(physicalDevName != null){
            	row.set(13, physicalDevName);//PHYSICALDEVICENAME
            	row.set(14, physicalDevIP);//PHYSICALDEVIP
            }
            
            // The Resources row and the optional collector row are added to one DataObject and
            // persisted in a single add.
            dao.addRow(row);
            // the syslog collector the device's first log came to, under which the report wizard lists it
            Object syslogServer = unifiedOutput.get("SYSLOG_SERVER");
            if (syslogServer != null && syslogServer.toString().matches("\\d+")) {
                Row collector = new Row(com.adventnet.fa.server.dc.CacheManager.SYS_TO_FW_TABLE_NAME);
                collector.set("SYSLOGCOLLECTOR_ID", Long.valueOf(syslogServer.toString()));
                collector.set("RID", row.get("RESOURCEID"));
                dao.addRow(collector);
            }
            resultDO = getPersistence().add(dao);
            
            FAServerUtil.addToResourceList(resource);
            
            Long resID = (Long) resultDO.getFirstValue("Resources", "RESOURCEID");
            // Only after the insert is the generated RESOURCEID known, so the IP to resource map
            // is updated here, not earlier.
            FAServerUtil.updateIPResMap(ip, resID.toString(), Boolean.TRUE);
            if (vdomSupportedDevList.contains(devType)) {
            	if("Cisco".equals(devType) || !physicalDevName.equals(resource)){
            		// FortiGate device objects are keyed by physical device name and Cisco ones by
            		// IP, matching the two lookups in handleResObj.
            		String resObjKey = "FortiGate".equals(devType) ? physicalDevName : ip;
					ResourceDetails resObj = FAServerUtil.getResObject(resObjKey);
					if(resObj != null){
						resObj.addVdom(resource, physicalDevName);
					} else{
						resObj = new ResourceDetails(ip, resource, physicalDevName);
						LOGGER.log(Level.INFO, "FACacheManager.addResource() ::: setting resource obj into memory with key::" + resObjKey);
						FAServerUtil.setResObjHash(resObjKey, resObj);
						FAServerUtil.updatePhysicalDevToIPMap(ip, physicalDevName);
					}
            	}
            	
            	if(isVdom || updateVdomList){
					List vdomList = FAServerUtil.getVdomDevicesList();
					if(!vdomList.contains(ip)){
						FAServerUtil.addDeviceToVdomDevicesList(ip);
					}
            		// Finds the base resource for this IP by its empty PHYSICALDEVIP; if none
            		// exists, tempID is null and the DeviceDetails query finds nothing.
            		Criteria tempCrit = new Criteria(new Column("Resources", "IPADDRESS"), ip, QueryConstants.EQUAL);
            		tempCrit = tempCrit.and(new Criteria(new Column("Resources", "PHYSICALDEVIP"), "", QueryConstants.EQUAL));
            		DataObject tempDO = DataAccess.get("Resources", tempCrit);
            		Long tempID = (Long) tempDO.getFirstValue("Resources", "RESOURCEID");
            		tempCrit = new Criteria(new Column("DeviceDetails", "RID"), tempID, QueryConstants.EQUAL);
            		tempDO = DataAccess.get("DeviceDetails", tempCrit);
            		if(!tempDO.isEmpty()){
            			tempID = (Long) tempDO.getFirstValue("DeviceDetails", "DDID");
            			tempCrit = new Criteria(new Column("DIPToResourcesMapping", "DDID"), tempID, QueryConstants.EQUAL);
            			DataObject dipDO = DataAccess.get("DIPToResourcesMapping", tempCrit);
            			// Only when the base's DDID has no DIPToResourcesMapping rows is the new
            			// resource appended to EXCLUDED_VDOMS; "21,22" with RID 30 becomes
            			// "21,22,30".
            			if(dipDO.isEmpty()){
            				Row ddRow = tempDO.getFirstRow("DeviceDetails");
            				String excludedRIDs = (String) ddRow.get("EXCLUDED_VDOMS");
            				if(excludedRIDs != null){
            					excludedRIDs = excludedRIDs + "," + resID.toString();
            					ddRow.set("EXCLUDED_VDOMS", excludedRIDs);
            				} else{
            					ddRow.set("EXCLUDED_VDOMS", resID);
            				}
            				tempDO.updateRow(ddRow);
            				DataAccess.update(tempDO);
            			}
            		}
            	}
            }
            
            String supportedDevices = FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices();
    		// The supported device types come as one comma-separated string and are matched
    		// exactly against devType.
    		List supportedDevicesList = Arrays.asList(supportedDevices.split(","));
    		if(supportedDevicesList.contains(devType)){
	    		SelectQueryImpl userInputSQL = new SelectQueryImpl(new Table("ComplianceUserInputs"));
	    		userInputSQL.addSelectColumn(new Column("ComplianceUserInputs", "*"));
	    		DataObject userInputDO = DataAccess.get(userInputSQL);
	    		if(!userInputDO.isEmpty()){
	    			// Only the first ComplianceUserInputs row's SERVICES_ALLOWED is copied, into a
	    			// new row for this resource; nothing is copied when it is null.
	    			String excludedServices = (String) userInputDO.getFirstValue("ComplianceUserInputs", "SERVICES_ALLOWED");
	    			if(excludedServices != null){
	    				DataObject doo = DataAccess.constructDataObject();
	    				Row userInputRow = new Row("ComplianceUserInputs");
	    				userInputRow.set("RID", resID);
	    				userInputRow.set("SERVICES_ALLOWED", excludedServices);
	    				doo.addRow(userInputRow);
	    				DataAccess.add(doo);
	    			}
	    		}
    		}
            
            LOGGER.log(Level.INFO, "Time taken to complete the task is  --> {0}", new Long(System.currentTimeMillis() - start));

        } catch (Exception exp) {
            exp.printStackTrace();
        }
        

    }
    
    /**
     * True only for a vdom-capable type whose resource name equals its device name, whose IP
     * already has resources, not from import, and with no device object under that name;
     * addResource then skips vdom handling. A null physicalDevName throws here for a vdom-capable
     * type.
     */
    private boolean checkResFromExternalSyslogServer(String devType, String physicalDevName, String resource, String mappedRIDs, Boolean fromImport){
		boolean isFromImport = fromImport.booleanValue();
		if(vdomSupportedDevList.contains(devType) && physicalDevName.equals(resource) && mappedRIDs != null && !isFromImport){
			ResourceDetails resObj = FAServerUtil.getResObject(physicalDevName);
			if(resObj == null){
				return true;
			}
		}
		return false;
	}

    private DataObject getDO() throws Exception {
        return getPersistence().constructDataObject();
    }

    /**
     * The Persistence bean is looked up once and cached; after a failed lookup null is returned
     * and the lookup is tried again on the next call.
     */
    private Persistence getPersistence(){
        if(persistence != null){
            return persistence;
        }
        try{
            persistence =  (Persistence) BeanUtil.lookup("Persistence");
        }catch(Exception e){
            e.printStackTrace();
        }
        return persistence;
    }
    
    /**
     * The third condition compares PHYSICALDEVIP with null, selecting resources that addResource
     * has not yet labelled with "" or an IP.
     */
    private DataObject getFirstVdomRes(String ip, String physicalDevName) throws Exception {
   		SelectQueryImpl resQuery = new SelectQueryImpl(new Table("Resources"));
		resQuery.addSelectColumn(new Column("Resources", "*"));
		Criteria crit = new Criteria(new Column("Resources", "IPADDRESS"), ip, QueryConstants.EQUAL);
		crit = crit.and(new Criteria(new Column("Resources", "PHYSICALDEVICENAME"), physicalDevName, QueryConstants.EQUAL));
		crit = crit.and(new Criteria(new Column("Resources", "PHYSICALDEVIP"), null, QueryConstants.EQUAL));
		resQuery.setCriteria(crit);
		DataObject doo = DataAccess.get(resQuery);		
	
		return doo;
    }

    /**
     * Only the first Resources row of the result is changed; column 14 is PHYSICALDEVIP, as set in
     * addResource.
     */
    private void updatePhysicalDevIPCol4FirstRes(DataObject dao, String ip)	{
	    try{
		    Row row = dao.getFirstRow("Resources");
		    row.set(14, ip);//PHYSICALDEVIP
			dao.updateRow(row);
			DataAccess.update(dao);
	    }catch(Exception ee){
	    	ee.printStackTrace();
	    }
    }

    /**
     * Moves every current base row of this IP and device, those with PHYSICALDEVIP "", to the IP,
     * so they become vdoms under the new base.
     */
    private void updatePhysicalDevIPVal4DummyBaseDev(String ip, String physicalDevName) throws Exception {
		UpdateQueryImpl uq = new UpdateQueryImpl("Resources");
		Criteria crit = new Criteria(new Column("Resources", "IPADDRESS"), ip, QueryConstants.EQUAL);
		crit = crit.and(new Criteria(new Column("Resources", "PHYSICALDEVICENAME"), physicalDevName, QueryConstants.EQUAL));
		crit = crit.and(new Criteria(new Column("Resources", "PHYSICALDEVIP"), "", QueryConstants.EQUAL));
		uq.setCriteria(crit);
		uq.setUpdateColumn("PHYSICALDEVIP", ip);//PHYSICALDEVIP
		DataAccess.update(uq);
    }



    /**
     * The default report groups (name to id, in id order): the firewall and common groups other
     * than custom (_CR), raw search (_RS) and saved search (_ALS) ones.
     */
    public Map getDefaultRBBGMap() throws Exception {
        SelectQuery q = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
        q.addSelectColumn(new Column("ReportBuildingBlockGroup", "*"));
        q.setCriteria(new Criteria(new Column("ReportBuildingBlockGroup", "REPORTTYPE"), new String[] {"FIREWALL", "COMMON"}, QueryConstants.IN));
        // Sorting by RBBGID and keeping a LinkedHashMap give the id order that the map's iteration
        // follows.
        q.addSortColumn(new com.adventnet.ds.query.SortColumn("ReportBuildingBlockGroup", "RBBGID", true));
        Map groups = new java.util.LinkedHashMap();
        for (Iterator it = DataAccess.get(q).getRows("ReportBuildingBlockGroup"); it.hasNext();) {
            Row r = (Row) it.next();
            String name = (String) r.get("RBBGNAME");
            // A null RBBGNAME throws here and propagates, as this method declares its exceptions
            // instead of catching them.
            if (!name.endsWith("_CR") && !name.endsWith("_RS") && !name.endsWith("_ALS")) groups.put(name, r.get("RBBGID"));
        }
        return groups;
    }

    public String getReportProfileNameForID(long reportProfileID) {
        LOGGER.log(Level.FINE, "FACacheManager.getReportProfileNameForID() Called with REPORTID ::::::: " + reportProfileID);
        return getProfileName(reportProfileID, "ReportConfig", "PROFILENAME", "REPORTID", reportIDVsReportProfileName);
    }

    /**
     * Cache by Long id; on a miss, ReportConfig is left-joined to its resources. When a linked
     * resource exists, its DISPLAYNAME is used; otherwise columnName of tableName is read. Only
     * non-null names are cached, so a missing report is queried again each call. Failures are
     * printed and null is returned.
     */
    private String getProfileName(long id, String tableName, String columnName, String criteriaColumnName, Map storage) {
        String profileName = null;
        try {
            profileName = (String) storage.get(new Long(id));
            LOGGER.log(Level.FINE, " FACacheManager.getProfileName() ProfileName reterived from Storage is ::::::::: {0} ", profileName);
            if (profileName == null) {
                LOGGER.log(Level.FINE, " Contents of Storage is ::::::::::: {0} ", storage);
                Criteria crt = new Criteria(new Column(tableName, criteriaColumnName), new Long(id), QueryConstants.EQUAL);
                LOGGER.log(Level.FINE, " FACacheManager.getProfileName(), Since Cache doesn't have this ... fetching from DB ....");

                // The joins always start from ReportConfig, so the criteria and fallback column
                // must name that table, as the one caller does.
                SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportConfig"));
                sql.addSelectColumn(new Column("ReportConfig", "*"));
                sql.addSelectColumn(new Column("ResourcesToReportConfig", "*"));
                sql.addSelectColumn(new Column("Resources", "*"));

                String[] jCols = {"REPORTID"};
                Join j1 = new Join("ReportConfig", "ResourcesToReportConfig", jCols, jCols, Join.LEFT_JOIN);

                String[] jCols_res = {"RESOURCEID"};
                Join j2 = new Join("ResourcesToReportConfig", "Resources", jCols_res, jCols_res, Join.LEFT_JOIN);
                sql.addJoin(j1);
                sql.addJoin(j2);
                sql.setCriteria(crt);

                DataObject dobj = DataAccess.get(sql);

                LOGGER.log(Level.FINE, " FACacheManager.getProfileName() ............ DataObject reterived is :::::::::::: " + dobj);
                if (!dobj.isEmpty()) {
                    Iterator itr = dobj.getRows("Resources");
                    if(itr.hasNext()) {
                        profileName = (String) dobj.getFirstValue("Resources", "DISPLAYNAME");
                    } else {
                        profileName = (String) dobj.getFirstValue(tableName, columnName);
                    }
                    LOGGER.log(Level.FINE, " FACacheManager.getProfileName() Value of profilename fetched from DB is :::::::{0} ", profileName);
                    if (profileName != null) {
                        storage.put(new Long(id), profileName);
                        LOGGER.log(Level.FINE, "FACacheManager.getProfileName() ::::: Added to storage ...");
                    }
                } else {
                    LOGGER.log(Level.INFO, " FACacheManager.getProfileName() DataObject is EMPTY !!! ");
                }
           }

        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return profileName;
    }

    public void removeReportProfileMapping(long reportID) {
        reportIDVsReportProfileName.remove(new Long(reportID));
    }

    /**
     * Deletes ReportConfig rows whose PROFILENAME matches reportName by LIKE; cached names stay
     * until removeReportProfileMapping evicts them by id.
     */
    public void removeFromReportConfig(String reportName) {
        try {
            Criteria crit = new Criteria(new Column("ReportConfig", "PROFILENAME"), reportName, QueryConstants.LIKE);
            DataAccess.delete(crit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every CountryCode upper bound with its country id in IP_TO order; when the join is
     * empty, the CSV is loaded into CountryCode once and the query repeated. The ascending order
     * lets getCountryId binary-search ipToArray, and index i of ipTo, countryId and ipToArray
     * describe the same range.
     */
    private void loadCountryRange() {
        ResultSet rs = null;
        Connection conn = null;
        Statement stmt = null;
        boolean hasData = true;
        String query = "select IP_TO,COUNTRY_ID from CountryCode inner join GeoLocation on "
                + "CountryCode.COUNTRY_CODE=GeoLocation.COUNTRY_CODE order by IP_TO";
        try {
            conn = RelationalAPI.getInstance().getConnection();
            stmt = conn.createStatement();
            rs = stmt.executeQuery(query);
            // next has already moved to the first row, so the do-while below reads that row before
            // advancing.
            if (!rs.next()) {
                FileToDBLoader.getInstance().loadIntoDatabase(stmt, "CountryCode", countryCodeFile, ",");
                rs = stmt.executeQuery(query);
                hasData = rs.next();
            }
            if(hasData) {
                do {
                    ipTo.add(rs.getLong(1));
                    countryId.add(rs.getInt(2));
                } while(rs.next());
            }
            // Built even when no rows came back, giving an empty array; an exception before this
            // line leaves ipToArray null.
            ipToArray = ipTo.toArray(new Long[ipTo.size()]);
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            try{
                if(rs != null) rs.close();
                if(stmt != null) stmt.close();
                if(conn != null) conn.close();
            } catch(Exception ee) {}
        }
    }

    /**
     * A String is treated as a country name; a Long is treated as an IP number and mapped to the
     * first range whose IP_TO is at least that number. Any other type, or any failure, gives the
     * "Unknown" country id, and that fallback throws to the caller when GeoLocation has no
     * "Unknown" row.
     */
    public int getCountryId(Object cntry_id) {
        int id = 0;
        try {
            if(cntry_id instanceof String) {
                    id = ((Long)countries.get(cntry_id)).intValue();
            } else if(ipToArray.length > 0) {
                int index = Arrays.binarySearch(ipToArray, (Long)cntry_id);
                if(index >= 0) {
                    id = countryId.get(index);
                } else {
                    // binarySearch returns minus the insertion point minus one, so this yields the
                    // insertion point. With bounds {100, 200, 300}, 150 returns -2 and selects
                    // index 1, the range ending at 200; 350 selects index 3, which is out of range
                    // and leads to "Unknown".
                    index = Math.abs(index);
                    id = countryId.get(index - 1);
                }
            }
        } catch(Exception ee) {
            id = ((Long)countries.get("Unknown")).intValue();
            LOGGER.log(Level.FINER," Cannot find countryId due to exception : {0}", ee);
        }
        return id;
    }

    /**
     * Reverse lookup by linear scan. Strings are parsed to Long first, as the map values are Long,
     * so an Integer argument never matches. Returns null when no country has the id; a non-numeric
     * string throws to the caller.
     */
    public String getCountryName(Object cntry_id) {
        if(cntry_id instanceof String) {
            cntry_id = Long.parseLong((String)cntry_id);
        }
        Iterator itr = countries.entrySet().iterator();
        while(itr.hasNext()) {
            Map.Entry entry = (Map.Entry) itr.next();
            if(entry.getValue() != null && entry.getValue().equals(cntry_id)) {
                return (String) entry.getKey();
            }
        }
        return null;
    }
    /**
     * Lowercased user names; the check behind addUser's single insert per name.
     */
    private HashSet users = new HashSet();
    /**
     * Resource name to collector id, stored as "id" or "id,ip".
     */
    private FixedHashMap fwToSyslogMap = new FixedHashMap(500);
    /**
     * Collector id as text to a Properties with name, port and status.
     */
    private FixedHashMap syslogCollectorMap = new FixedHashMap(500);
    /**
     * Priority code to lowercased priority name; public, and replaced as a whole by
     * reloadPriorities.
     */
    public FixedHashMap prioritiesMap = new FixedHashMap(100);
    private FixedHashMap categoriesMap = new FixedHashMap(800);
    private FixedHashMap httpStatusCodes = new FixedHashMap(100);
    private FixedHashMap peerStatusCodes = new FixedHashMap(100);
    private FixedHashMap squidCacheCodes = new FixedHashMap(100);
    private Persistence persistence = null;
    //SNMP related
    private FixedHashMap deviceInterfaceIndexMap = new FixedHashMap(500);
    private FixedHashMap deviceSnmpMap = new FixedHashMap(500);
    private FixedHashMap identifiedInterfaceMap = new FixedHashMap(500);
    //End SNMP related

    private FixedHashMap reportIDVsReportProfileName = new FixedHashMap(50);
    private List vdomSupportedDevList = new ArrayList();
    //countryId
    private List<Long> ipTo = new ArrayList<Long>();
    private List<Integer> countryId = new ArrayList<Integer>();
    /**
     * Array copy of ipTo for Arrays.binarySearch; null until loadCountryRange reaches its end.
     */
    private Long[] ipToArray;
    private FixedHashMap countries = new FixedHashMap(300);
    /**
     * Static, so the path is fixed from the server.home property when the class loads; used only
     * when CountryCode is empty.
     */
    private static String countryCodeFile = System.getProperty("server.home") + File.separator + "conf" + File.separator
                                            + "FirewallAnalyzer" + File.separator + "CountryCode.csv";
    
    /**
     * Built-in protocols set in init; loadEncryptProtocolsFromFile copies this list before adding
     * lines from the file.
     */
    private ArrayList<String> defaultEncryptProtoList = new ArrayList<String>();
    private ArrayList<String> encryptProtoList = new ArrayList<String>();
    
    
    
    
}
