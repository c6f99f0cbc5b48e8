/*
 * Maps host names and addresses, user names, protocol and priority names and hour stamps to
 * database IDs, creating a row the first time a value is seen. Each lookup first checks a
 * DBHashMap cache, or for hours, days and months a Vector of known IDs. On a miss it inserts a row
 * through the shared Persistence bean and records the new ID in that cache. The single instance
 * holds these caches for all callers, and most lookups are synchronized on it. Host lookups queue
 * unresolved addresses in dnsInQ and notify synHost, which wakes run() to resolve them and write
 * the names back to the Hosts table.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.la.store.DBHashMap;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CacheManager {

	private static final Logger LOGGER = Logger.getLogger(CacheManager.class.getName());
	/**
	 * When false, getDNSName returns the address unchanged and queues nothing.
	 */
	private static boolean enableDNS = true;
	private static CacheManager cm = null;
	public static final String FW_TABLE_NAME="Firewalls";
	public static final String SYS_TO_FW_TABLE_NAME="SyslogCollectorToFWMap";
	public static final String HOST_TABLE_NAME="Hosts";

	public static final String TIME_TABLE_NAME="TimeInHours"; //No I18N
	public static final String DAY_TABLE_NAME="TimeInDays";  //No I18N
	public static final String MONTH_TABLE_NAME="TimeInMonths";  //No I18N
	public static final String PROTOCOL_TABLE_NAME="Protocols";  //No I18N
	public static final String PRIORITY_TABLE_NAME="Priorities";  //No I18N
	/**
	 * IDs already present in TimeInDays, TimeInHours and TimeInMonths. They are filled by the
	 * initialize methods and extended after each successful insert, so contains() decides whether
	 * a row must be added.
	 */
	private Vector days = new Vector();
	private Vector time = new Vector();
	private Vector months = new Vector();
	private static Persistence persistence = null;
	/**
	 * Passed as the first argument to every DBHashMap built in init (10 * 5 = 50).
	 */
	private int max_count = 10 * 5;
	private boolean debug = false;
	/**
	 * getDNSName appends unresolved addresses to dnsInQ. run() swaps in a fresh Vector and works
	 * through the old one as dnsOutQ, so new addresses can be queued while resolution runs.
	 */
	private Vector dnsInQ = new Vector();
	private Vector dnsOutQ = new Vector();
	private boolean shutdown = false;
	/**
	 * Monitor shared by getHostID and run(): getHostID calls notifyAll on it after each lookup,
	 * and run() waits on it between passes.
	 */
	Object synHost = new Object();
	private Integer syncDNSName = new Integer(0);
	/**
	 * Caches keyed by the lookup value, each given a query and a value column in init. dns_map
	 * takes HOST_NAME as its value column, so it maps an address to a host name rather than to an
	 * ID.
	 */
	private DBHashMap dns_map = null;
	private DBHashMap hosts_map = null;
	private DBHashMap firewalls_map = null;
	private DBHashMap crunchIds_map = null;
	private DBHashMap authUsers_map = null;
	private DBHashMap protocols_map = null;
	private DBHashMap priorities_map = null;
	private DBHashMap intPriorityMap = null;
	
	/**
	 * Debug logging is on when the DEBUG system property is set to any value.
	 */
	private CacheManager(){

		if(System.getProperty("DEBUG") != null)
			debug = true;
	}

	/**
	 * Creates the instance on the first call and returns the same one afterwards.
	 */
	public static CacheManager getInstance(){

		if(cm == null)
			cm = new CacheManager();

		return cm;
	}

	public void initialize(){
	}

	private void initializeTime(){

		// Loads every TIH_ID from TimeInHours into the time Vector. On failure the stack trace is
		// printed and the Vector keeps whatever rows were read before it.
		Table ent = new Table(CacheManager.TIME_TABLE_NAME);
		SelectQuery selectquery = new SelectQueryImpl(ent);
		Column selectAtt = new Column(CacheManager.TIME_TABLE_NAME,"*"); //No I18N
		selectquery.addSelectColumn(selectAtt);

		try{
			DataObject queryConnDO = getPersistence().get(selectquery);
			Iterator it = queryConnDO.getRows(CacheManager.TIME_TABLE_NAME); 
			Row timeRow =null;
			while(it.hasNext()) { 
				timeRow= (Row)it.next(); 
				time.addElement((Integer)timeRow.get("TIH_ID"));
			}
		}catch(Exception exc){
			exc.printStackTrace();
		}
	}

	private void initializeDays(){
		// Same as initializeTime, for TID_ID values from TimeInDays into days.
		Table ent = new Table(CacheManager.DAY_TABLE_NAME);
		SelectQuery selectquery = new SelectQueryImpl(ent);
		Column selectAtt = new Column(CacheManager.DAY_TABLE_NAME,"*");  //No I18N
		selectquery.addSelectColumn(selectAtt);
		try{
			DataObject queryConnDO = getPersistence().get(selectquery);
			Iterator it = queryConnDO.getRows(CacheManager.DAY_TABLE_NAME); 
			Row dyRow = null;
			while(it.hasNext()) { 
				dyRow = (Row)it.next(); 
				days.addElement((Integer)dyRow.get("TID_ID"));
			}
		}catch (Exception exc){
			exc.printStackTrace();
		}
	}

	private void initializeMonths(){
		// Same as initializeTime, for TIM_ID values from TimeInMonths into months.
		Table ent = new Table(CacheManager.MONTH_TABLE_NAME);
		SelectQuery selectquery = new SelectQueryImpl(ent);
		Column selectAtt = new Column(CacheManager.MONTH_TABLE_NAME,"*");   //No I18N
		selectquery.addSelectColumn(selectAtt);
		try{
			DataObject queryConnDO = getPersistence().get(selectquery);
			Iterator it = queryConnDO.getRows(CacheManager.MONTH_TABLE_NAME); 
			Row dyRow = null;
			while(it.hasNext()) { 
				dyRow= (Row)it.next(); 
				months.addElement((Integer)dyRow.get("TIM_ID"));
			}
		}catch(Exception exc){
			exc.printStackTrace();
		}
	}
	
	/**
	 * Returns the resource ID for a host of TYPE Radius, creating a Resources row on a miss. The
	 * host is both RESOURCENAME and DISPLAYTYPE, and a collector mapping row goes into the same
	 * DataObject.
	 */
	public synchronized Object getRadiusID(String host, String sysLogServer){		

		if(debug)
			LOGGER.log(Level.FINER,"Called Squid ID<->"+host+"<->"+sysLogServer); //No I18N

		Object id = getFirewallId(host);
		
		if(debug)
			LOGGER.log(Level.FINER,"getFirewallID<->"+id); //No I18N

		if(id == null){

			try{

				DataObject rec = constructNewDO();

				Row resource = new Row("Resources"); //No I18N
				resource.set("RESOURCENAME", host); //No I18N
				resource.set("DISPLAYTYPE", host); //No I18N
				resource.set("SIMULATED", new Boolean("true")); //No I18N
				resource.set("CREATIONTIME",new Long(System.currentTimeMillis())); //No I18N
				resource.set("TYPE","Radius"); //No I18N
				rec.addRow(resource);
				
				// A non-numeric collector ID only drops the mapping row; the Resources row is
				// still added.
				if(sysLogServer != null){

					Object rid = resource.get("RESOURCEID");
					Row sysToFwTable = new Row(CacheManager.SYS_TO_FW_TABLE_NAME); 

					try{
						
						Object sys_id = new Long(sysLogServer);
						sysToFwTable.set("SYSLOGCOLLECTOR_ID",sys_id);
						rec.addRow(sysToFwTable);
						sysToFwTable.set("RID", rid);
						
					}catch (NumberFormatException nfe){
						LOGGER.log(Level.FINER," Unable to parse SYSLOGSERVER :: " + sysLogServer); //No I18N
						nfe.printStackTrace();
					}catch (Exception e){
						LOGGER.log(Level.FINER," Unable to add SYSLOGSERVER :: " + sysLogServer); //No I18N
						e.printStackTrace();
					}
				}
				// The ID is read from the persisted DataObject. If the add or any earlier step
				// throws, id stays null and null is returned.
				DataObject added = getPersistence().add(rec); 
				id = added.getFirstValue("Resources","RESOURCEID"); //No I18N

				if(debug) //No I18N
					LOGGER.log(Level.FINER,"BUG This should never happen.... bug here check the code flow<->"+host+"<->"+id); //No I18N
				
				// Caching under the host lets the next call for it skip the insert.
				firewalls_map.put(host, id);

			}catch (Exception dExp){
				dExp.printStackTrace();
			}
		}

		return id;
	}
	
	/**
	 * Same flow as getRadiusID, but the new Resources row has TYPE Squid.
	 */
	public synchronized Object getSquidID(String host, String sysLogServer){		

		if(debug)
			LOGGER.log(Level.FINER,"Called Squid ID<->"+host+"<->"+sysLogServer); //No I18N

		Object id = getFirewallId(host);
		
		if(debug)
			LOGGER.log(Level.FINER,"getFirewallID<->"+id); //No I18N

		if(id == null){

			try{

				DataObject rec = constructNewDO();

				Row resource = new Row("Resources"); //No I18N
				resource.set("RESOURCENAME", host); //No I18N
				resource.set("DISPLAYTYPE", host); //No I18N
				resource.set("SIMULATED", new Boolean("true")); //No I18N
				resource.set("CREATIONTIME",new Long(System.currentTimeMillis())); //No I18N
				resource.set("TYPE","Squid"); //No I18N
				rec.addRow(resource);
				
				if(sysLogServer != null){

					Object rid = resource.get("RESOURCEID");
					Row sysToFwTable = new Row(CacheManager.SYS_TO_FW_TABLE_NAME); 
					sysToFwTable.set("RID", rid);

					try{
						
						Object sys_id = new Long(sysLogServer);
						sysToFwTable.set("SYSLOGCOLLECTOR_ID",sys_id);
						rec.addRow(sysToFwTable);
						
					}catch (NumberFormatException nfe){
						LOGGER.log(Level.FINER," Unable to parse SYSLOGSERVER :: " + sysLogServer); //No I18N
						nfe.printStackTrace();
					}catch (Exception e){
						LOGGER.log(Level.FINER," Unable to add SYSLOGSERVER :: " + sysLogServer);  //No I18N
						e.printStackTrace();
					}
				}
				DataObject added = getPersistence().add(rec); 
				id = added.getFirstValue("Resources","RESOURCEID"); //No I18N

				if(debug) //No I18N
					LOGGER.log(Level.FINER,"BUG This should never happen.... bug here check the code flow<->"+host+"<->"+id); //No I18N
				
				firewalls_map.put(host, id);

			}catch (Exception dExp){
				dExp.printStackTrace();
			}
		}

		return id;
	}

	/**
	 * Returns the resource ID for a firewall keyed by its IP. On a miss it creates a Resources row
	 * of TYPE Firewall plus a Firewalls row. Unlike the Squid and Radius paths, RESOURCENAME is
	 * the given name and DISPLAYTYPE is the IP.
	 */
	public synchronized Object getFirewallID(String ip, String name,String format,String type,String syslogServer){		

		if(debug)
			LOGGER.log(Level.FINER,"MyVal<->"+ip+"<->"+name); //No I18N

		Object id = getFirewallId(ip);

		if(debug)
			LOGGER.log(Level.FINER,"MyVal<->"+ip+"<->"+name+"<->"+id); //No I18N

		if(id == null){

			if(debug)
				LOGGER.log(Level.FINER,ip + " added  ::: "+name);  //No I18N

			DataObject rec = constructNewDO();

			Row resource = new Row("Resources"); //No I18N
			resource.set("RESOURCENAME", name); //No I18N
			resource.set("DISPLAYTYPE", ip); //No I18N
			resource.set("SIMULATED", new Boolean("true")); //No I18N
			resource.set("CREATIONTIME",new Long(System.currentTimeMillis())); //No I18N
			resource.set("TYPE","Firewall"); //No I18N
			Row fwTable = new Row(CacheManager.FW_TABLE_NAME); 
			// FW_ID takes the Resources row's RESOURCEID as it stands before the add; the same
			// value is later given to RID in the collector mapping row.
			fwTable.set("FW_ID", resource.get("RESOURCEID"));
			fwTable.set("FW_NAME", name); //No I18N
			fwTable.set("FW_INT_IPADDRESS", ip); //No I18N
			fwTable.set("LOG_FORMAT", format);  //No I18N
			fwTable.set("FW_TYPE", type);  //No I18N

			try{
				// This pre-add value is replaced with the persisted ID after the add succeeds. If
				// the add throws, null is returned.
				id = resource.get("RESOURCEID"); //No I18N
				rec.addRow(resource);
				rec.addRow(fwTable);

			}catch (Exception ex){
				ex.printStackTrace();
			}

			// A null or non-numeric syslogServer adds no SyslogCollectorToFWMap row; the other
			// rows are still added.
			if(syslogServer != null){
				Long sys_id = null;
				Row sysToFwTable = new Row(CacheManager.SYS_TO_FW_TABLE_NAME); 
				sysToFwTable.set("RID",id);

				try{
					sys_id = new Long(syslogServer);
					sysToFwTable.set("SYSLOGCOLLECTOR_ID",sys_id);
					rec.addRow(sysToFwTable);
				}catch (NumberFormatException nfe){
					LOGGER.log(Level.FINER," Unable to parse SYSLOGSERVER :: " + syslogServer); //No I18N
					nfe.printStackTrace();
				}catch (Exception e){
					LOGGER.log(Level.FINER," Unable to add SYSLOGSERVER :: " + syslogServer); //No I18N
					e.printStackTrace();
				}
			}

			try{
				rec = getPersistence().add(rec); 
				id = rec.getFirstValue("Resources","RESOURCEID"); //No I18N
				// Cached under the IP, the key getFirewallId is called with at the top of this
				// method.
				firewalls_map.put(ip, id);
				if(debug){
					LOGGER.log(Level.FINER,"MyVal3<->"+id); //No I18N
				}


			}catch (Exception ex){
				ex.printStackTrace();
				id = null;
			}
		}

		if(debug)
			LOGGER.log(Level.FINER,"MyVal4<->"+id); //No I18N

		return id;
	}

	private synchronized Object getAuthUserId(String userName) throws DataAccessException, RemoteException{

		Long userID = null;

		try{

			// A null user name is stored and looked up as "-", so all records without a user share
			// one AuthUsers row.
			if(userName == null)
				userName = "-"; //No I18N

			Object temp = getAuthUserID(userName);

			if(debug)
				LOGGER.log(Level.FINER,"AuthUserID<->"+temp); //No I18N

			if(temp == null){

				Row r = new Row("AuthUsers");
				r.set("USERNAME", userName); //No I18N
				DataObject doo = getPersistence().constructDataObject();
				doo.addRow(r);
				DataObject added = getPersistence().add(doo);
				userID = (Long)added.getFirstValue("AuthUsers","AUTHUSER_ID"); //No I18N

				if(debug) //No I18N
					LOGGER.log(Level.FINER,"BUG This should never happen.... bug here check the code flow<->"+userName+"<->"+userID); //No I18N
				
				authUsers_map.put(userName, userID);

			}else
				userID = (Long)temp;

		}catch(Exception exp){
			exp.printStackTrace();
			// Every failure, including a failed insert, is rethrown as a RemoteException carrying
			// the user name and the cause.
			throw new RemoteException("Unable to get AUTHUSER_ID for " + userName, exp); //No I18N
		}

		return userID;
	}

	public synchronized Object getCrunchIdentifier(Object fwKey,String srcName, String src, String userName,String type) throws DataAccessException, RemoteException{

		// Resolves the host and auth user first, creating them on a miss, because their IDs form
		// both the cache key and the mapping row.
		Object hostId = getHostID(srcName, src);

		Object authUserId = getAuthUserId(userName);

		if(debug)
			LOGGER.log(Level.FINER,"GetCRunchID<->"+hostId+"<->"+authUserId); //No I18N

		// The key joins the three IDs with underscores; for example, firewall 5, host 12 and user
		// 3 give "5_12_3". getCrunchId builds the same key.
		String key = fwKey + "_" + hostId + "_" + authUserId;

		if(debug)
			LOGGER.log(Level.FINER,"CrunchID<->"+getCrunchId(fwKey, hostId, authUserId,type));

		Long crID =  (Long) getCrunchId(fwKey, hostId, authUserId,type);

		if(debug)
			LOGGER.log(Level.FINER,"CrunchID<->"+crID); //No I18N

		// On a miss the new mapping is inserted and cached under the key, so a repeat of the same
		// triple returns the cached ID.
		if(crID == null){

			crID = addFwToCRIDRow(fwKey,hostId,authUserId,type);

			if(debug) //No I18N
				LOGGER.log(Level.FINER,"BUG This should never happen.... bug here check the code flow<->"+key+"<->"+crID); //No I18N
			
			crunchIds_map.put(key, crID);
		}

		return crID;
	}

	/**
	 * Inserts a CrunchIdentifier row plus a mapping row chosen by type. Squid goes to
	 * SquidToCrunchIDMapping with SQ_ID, and Radius to RadiusToCrunchIDMapping with RADIUS_ID. Any
	 * other value, null included, goes to FwToCrunchIDMapping with FW_ID. getCrunchId chooses its
	 * columns the same way.
	 */
	private synchronized Long addFwToCRIDRow(Object fwKey,Object hostId,Object authUserId,String type) throws DataAccessException, RemoteException{

		DataObject doo = getPersistence().constructDataObject();
		Row rr = 	new Row("CrunchIdentifier");
		rr.set("TYPE", type);
		doo.addRow(rr);
		Row r = null;
		if ("Squid".equals(type)) {
			r = new Row("SquidToCrunchIDMapping");  //No I18N
			r.set("SQ_ID", fwKey); //No I18N
		}
		else if ("Radius".equals(type)) {
			r = new Row("RadiusToCrunchIDMapping");  //No I18N
			r.set("RADIUS_ID", fwKey); //No I18N
		}
		else {
			r = new Row("FwToCrunchIDMapping");  //No I18N
			r.set("FW_ID", fwKey); //No I18N
		}
		
		// CRUNCH_ID is copied from the CrunchIdentifier row before the add, so both rows share it.
		// The casts throw ClassCastException if hostId or authUserId is not a Long.
		r.set("CRUNCH_ID", rr.get("CRUNCH_ID"));
		r.set("HOST_ID", (Long)hostId); //No I18N
		r.set("AUTHUSER_ID", (Long)authUserId); //No I18N
		doo.addRow(r);

		// Add failures are not caught here; they reach the caller of getCrunchIdentifier.
		DataObject added = getPersistence().add(doo);
		
		if ("Squid".equals(type)) {
			return (Long)added.getFirstValue("SquidToCrunchIDMapping","CRUNCH_ID"); //No I18N
		}
		else if ("Radius".equals(type)) {  //No I18N
			return (Long)added.getFirstValue("RadiusToCrunchIDMapping","CRUNCH_ID"); //No I18N
		}
		else {
			return (Long)added.getFirstValue("FwToCrunchIDMapping","CRUNCH_ID"); //No I18N
		}
		
	}

	/**
	 * Returns priority id for the given priority name
	 * @param name priority name as string
	 * @return id integer for the priority
	 */
	public synchronized Object getPriorityID(String name){

		if(name == null)
			return null;

		// Tries the name against PRIORITY_NAME first, then against the PRIORITY column. A hit on
		// the second is copied into priorities_map by getIntPriorityId, so the next call matches
		// on the first lookup.
		Object id = getPriorityId(name);

		if(id == null)
			id = getIntPriorityId(name);

		if(id == null){

			DataObject rec = constructNewDO();
			Row prTable =  new Row(CacheManager.PRIORITY_TABLE_NAME); 

			if(name !=null){
				// A new row stores the name in both columns, so later lookups through either map
				// find it.
				prTable.set("PRIORITY_NAME",name); //No I18N
				prTable.set("PRIORITY", name); //No I18N
			}
			try{
				rec.addRow(prTable);
				rec = getPersistence().add(rec);
				id = rec.getFirstValue("Priorities","PRIORITY_ID"); //No I18N
				priorities_map.put(name, id);
			}
			catch (Exception ex){
				// On failure id stays null and nothing is cached.
				ex.printStackTrace();
			}
		}
		return id;
	}

	public synchronized Object getProtocolID(String name){

		// Trimming before both lookup and insert makes " tcp" and "tcp " share one row named
		// "tcp".
		if(name != null)
			name = name.trim();

		Object id = null;

		id = getProtocolId(name);

		if(id == null){
			DataObject rec = constructNewDO();
			Row prTable =  new Row(CacheManager.PROTOCOL_TABLE_NAME);  
			// id starts as the Row's PROTOCOL_ID before the add; if the add throws, that value is
			// the one returned.
			id = prTable.get("PROTOCOL_ID");  
			prTable.set("PROTOCOL_NAME",name);  
			// Every protocol created here is put in group 11.
			prTable.set("PROTOCOL_GROUP", new Long(11));  //No I18N
			try{
				rec.addRow(prTable);
				rec = getPersistence().add(rec);
				id = rec.getFirstValue("Protocols","PROTOCOL_ID");  //No I18N
				protocols_map.put(name, id); 
			}
			catch (Exception ex){
				ex.printStackTrace();
			}
		}
		return id;
	}
	private void debug( String print){

		if(debug)
			LOGGER.log(Level.FINER,print);
	}
	/**
	 * Resolves a host to its HOST_ID, keyed by IP. The body also holds synHost, which makes the
	 * notifyAll at the end legal so it can wake run().
	 */
	public synchronized Object getHostID(String name, String ip){

		synchronized (synHost){

			Object id = null;

			if(name != null)
				name = name.trim();

			if(ip != null)
				ip = ip.trim();

			// With no IP the name is used as the address; for example, getHostID("gw", null) looks
			// up and stores "gw" as HOST_IPADDRESS.
			if(ip == null)
				ip = name;

			// A missing name, or one that just repeats the IP, is replaced by the cached DNS name.
			// While the lookup is still queued, that value is the IP itself.
			if(ip != null && (ip.equalsIgnoreCase(name) || name == null))
				name = getDNSName(ip);

			// Tries hosts_map by IP first, then a query matching both ip and name. If several rows
			// match, the last one read wins.
			id = getHostIdforIp(ip);

			debug("HOSTID<->"+id); //No I18N

			if(id == null){

				Table ent = new Table(CacheManager.HOST_TABLE_NAME);
				SelectQuery selectquery = new SelectQueryImpl(ent);
				Column selectAtt1 = new Column(CacheManager.HOST_TABLE_NAME,"HOST_ID"); //No I18N
				selectquery.addSelectColumn(selectAtt1);
				Column selectAtt2 = new Column(CacheManager.HOST_TABLE_NAME,"HOST_IPADDRESS");  //No I18N
				Column selectAtt3 = new Column(CacheManager.HOST_TABLE_NAME,"HOST_NAME");  //No I18N
				Criteria ct =  new Criteria(selectAtt2,ip,QueryConstants.EQUAL);
				// The ip and name criteria are combined, so both must match.
				Criteria ct1 = new Criteria(selectAtt3,name,QueryConstants.EQUAL);
				selectquery.setCriteria(ct.and(ct1));

				try{
					DataObject queryConnDO = getPersistence().get(selectquery);
					Iterator it = queryConnDO.getRows(CacheManager.HOST_TABLE_NAME);  
					Row hsRow = null;
					while(it.hasNext()) { 
						hsRow= (Row)it.next(); 
						id = hsRow.get("HOST_ID");  //No I18N
					}
				}catch(Exception exc){
					exc.printStackTrace();
				}
			}

			// Still unknown, so a new Hosts row is inserted and its ID cached under the IP. On
			// failure id stays null.
			if(id == null){

				if(debug)
					LOGGER.log(Level.FINER," ADDING HOST :: " + name + "   :: " + ip);  //No I18N

				DataObject rec = constructNewDO();
				Row hostTable =  new Row(CacheManager.HOST_TABLE_NAME);

				try{
					hostTable.set("HOST_IPADDRESS",ip);   //No I18N
					hostTable.set("HOST_NAME",name);    //No I18N
					rec.addRow(hostTable);
					rec = getPersistence().add(rec);
					id = rec.getFirstValue(CacheManager.HOST_TABLE_NAME,"HOST_ID");  //No I18N

					if(debug) //No I18N
						LOGGER.log(Level.FINER,"BUG This should never happen.... bug here check the code flow<->"+ip+"<->"+id); //No I18N

					hosts_map.put(ip, id);

				}catch (Exception ex){
					LOGGER.log(Level.FINER," Error occured while inserting HOST "+name+"   ::  "+ip); //No I18N
					ex.printStackTrace();
				}
			}

			// Wakes run() so any address getDNSName queued during this call gets resolved.
			synHost.notifyAll();

			return id;
		}
	}

	/**
	 * Packs year, month, day and hour into one integer as yyyyMMddHH, padding month, day and hour
	 * to two digits. For example, month 3, day 7, hour 9 in year yyyy gives yyyy030709. A result
	 * above Integer.MAX_VALUE (2147483647) fails parseInt, and null is returned.
	 */
	Integer getHour(Calendar cal){
		String yr = String.valueOf(cal.get(Calendar.YEAR));
		String mo = String.valueOf(cal.get(Calendar.MONTH) + 1);
		String dy = String.valueOf(cal.get(Calendar.DATE));
		String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
		if(mo.length() == 1)
			mo = "0" + mo;   

		if(hr.length() == 1)
			hr = "0" + hr;	 

		if(dy.length() == 1)
			dy = "0" + dy;

		// yyyyMMddHH as a single number
		hr = yr + mo + dy + hr;
		Integer hour = null;

		try{
			hour = new Integer(Integer.parseInt(hr));
		}catch (NumberFormatException nfe){
			LOGGER.log(Level.FINER," Unable to parse HOUR :: " + hour); //No I18N
			nfe.printStackTrace();
		} 

		return hour;
	}

	public synchronized Integer getTimeID(Calendar cal){

		Integer hr = getHour(cal);

		if(hr == null)
			return null;

		int hour = hr.intValue();
		Vector timeCache = time;

		// For a new hour such as yyyy030709, HOUR is 9 (hour % 100) and the day ID is yyyy0307
		// (hour / 100).
		if(!timeCache.contains(hr)){

			DataObject rec = constructNewDO();
			Row timeTable =  new Row(CacheManager.TIME_TABLE_NAME);

			timeTable.set("TIH_ID",hr);   //No I18N
			timeTable.set("HOUR",new Integer(hour % 100));     //No I18N
			// getDayID runs before this row is added, so the day row, and through it the month
			// row, exists before the hour row that points to it.
			timeTable.set("TID_ID",getDayID(hour/100,cal));    //No I18N

			try{
				rec.addRow(timeTable);
				getPersistence().add(rec);
				// The ID is cached only after a successful add, so a failed insert is retried on
				// the next call; the ID is returned either way.
				timeCache.addElement(hr);
			}catch (Exception ex){
				ex.printStackTrace();
			}
		}

		return hr;
	}

	/**
	 * day is yyyyMMdd; for yyyy0307, DAYOFMONTH is 7 and the month ID is yyyy03. The week fields
	 * come from cal rather than from day, so the Calendar must describe the same day.
	 */
	public synchronized Integer getDayID(int day,Calendar cal){

		Vector dayCache = days;
		Integer dy = new Integer(day);

		if(!dayCache.contains(dy)){

			DataObject rec = constructNewDO();
			Row dayTable =  new Row(CacheManager.DAY_TABLE_NAME);
			dayTable.set("TID_ID",dy);     //No I18N
			dayTable.set("DAYOFMONTH",new Integer(day % 100));   //No I18N
			dayTable.set("TIM_ID",getMonthID(day/100));   //No I18N
			dayTable.set("DAYOFWEEK",new Integer(cal.get(Calendar.DAY_OF_WEEK)));  //No I18N
			dayTable.set("WEEKOFMONTH",new Integer(cal.get(Calendar.WEEK_OF_MONTH)));  //No I18N
			dayTable.set("WEEKOFYEAR",new Integer(cal.get(Calendar.WEEK_OF_YEAR)));  //No I18N

			try{
				rec.addRow(dayTable);
				getPersistence().add(rec);
				dayCache.addElement(dy);
			}catch (Exception ex){
				ex.printStackTrace();
			}
		}
		return dy;
	}

	/**
	 * month is yyyyMM; for yyyy03, MONTH is 3 and YEAR is yyyy.
	 */
	public synchronized Integer getMonthID(int month){

		Vector monthCache = months;
		Integer mo = new Integer(month);

		if(!monthCache.contains(mo)){

			DataObject rec = constructNewDO();
			Row monthTable =  new Row(CacheManager.MONTH_TABLE_NAME);
			monthTable.set("TIM_ID",mo);    //No I18N
			monthTable.set("MONTH",new Integer(month % 100));    //No I18N
			monthTable.set("YEAR",new Integer(month / 100));    //No I18N

			try{
				rec.addRow(monthTable);
				getPersistence().add(rec);
				monthCache.addElement(mo);
			}catch (Exception ex){
				ex.printStackTrace();
			}
		}
		return mo;
	}

	/**
	 * Looks up the Persistence bean once and reuses it afterwards.
	 * Returns null if the lookup fails, and the next call tries again.
	 */
	public static Persistence getPersistence(){

		if(persistence != null)
			return persistence;

		try{
			persistence = (Persistence) BeanUtil.lookup("Persistence");  //No I18N
			return persistence;
		}catch (Exception me){
			me.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns null if getPersistence returns null or constructDataObject throws.
	 */
	public static DataObject constructNewDO(){
		DataObject dataObject = null;

		try{
			dataObject = getPersistence().constructDataObject();
		}catch(Exception e){
			e.printStackTrace();
		}
		return dataObject;
	}

	/**
	 * Sets the flag run() checks each time its wait on synHost returns.
	 */
	public void shutdown(){
		shutdown = true;
	}

	/**
	 * Background DNS loop: takes the queued addresses, resolves each one, then waits on synHost
	 * until getHostID notifies it.
	 */
	public void run(){

		while(!shutdown){

			try{
				// The queue is swapped rather than drained, so getDNSName can keep appending to
				// the new dnsInQ while the old one is processed.
				if(dnsInQ.size()>0){
					synchronized (dnsInQ){
						dnsOutQ = dnsInQ;
						dnsInQ = new java.util.Vector();
					}
				}	

				for(int i=0;i<dnsOutQ.size();i++){
					String ip = (String)dnsOutQ.elementAt(i);
					populateDNSName(ip);
				}	

				dnsOutQ.removeAllElements();

				synchronized(synHost){
					try{
						synHost.wait();
					}catch(Exception ee){}		
				}

			}catch (Exception ee){
				ee.printStackTrace();
			}
		}
	}

	/**
	 * Resolves one address and caches address to name in dns_map. If resolution throws, or yields
	 * the address itself (as getCanonicalHostName does when no name is found), Hosts is left
	 * unchanged. Otherwise HOST_NAME is set on every Hosts row with that HOST_IPADDRESS.
	 */
	private void populateDNSName(String address){

		String name = address;

		debug("dns lookin up<->"+address);

		try{
			InetAddress addr = InetAddress.getByName(address);
			name = addr.getCanonicalHostName();
		}catch (Exception ee){
			ee.printStackTrace();
		}

		if(name==null)
			name = address;

		dns_map.put(address, name);

		if(address.equals(name))
			return;

		UpdateQueryImpl update = new UpdateQueryImpl(CacheManager.HOST_TABLE_NAME);
		update.setUpdateColumn("HOST_NAME",name);  //No I18N
		Criteria crit = new Criteria(new Column(CacheManager.HOST_TABLE_NAME,"HOST_IPADDRESS"),address,QueryConstants.EQUAL);  //No I18N
		update.setCriteria(crit);

		debug(" DNS LOOKUP RESULT: " + address + " WITH HOSTNAME ==" + name);	

		try{
			DataAccess.update(update);
		}catch (Exception ee){
			ee.printStackTrace();
		}
	}

	/**
	 * If dns_map has no name for the address, the address is queued for run() and returned
	 * unchanged. Once run() has cached a name, later calls return that name instead.
	 */
	public String getDNSName(String address){

		if(!enableDNS)
			return address;

		Criteria crt = new Criteria(new Column(CacheManager.HOST_TABLE_NAME,"HOST_IPADDRESS"),address,QueryConstants.EQUAL);   //No I18N

		String name = (String) dns_map.get(address, crt);

		if(name == null){
			dnsInQ.addElement(address);
			return address;
		}

		return name;
	}

	/**
	 * Builds the caches: each DBHashMap gets a select query over its table and the column whose
	 * value it holds, while hour, day and month IDs go into Vectors. Priorities get two maps over
	 * the same query, one searched by PRIORITY_NAME and one by PRIORITY.
	 */
	private void init(){

		Table ent = new Table("Resources");
		SelectQuery selectquery = new SelectQueryImpl(ent);
		Column selectAtt = new Column("Resources","*");   //No I18N
		selectquery.addSelectColumn(selectAtt);

		firewalls_map  = new DBHashMap(max_count,selectquery,"Resources","RESOURCEID");    //No I18N

		initializeTime();

		ent = new Table(CacheManager.PRIORITY_TABLE_NAME);
		selectquery = new SelectQueryImpl(ent);
		selectAtt = new Column(CacheManager.PRIORITY_TABLE_NAME,"*");  //No I18N
		selectquery.addSelectColumn(selectAtt);

		priorities_map  = new DBHashMap(max_count,selectquery,CacheManager.PRIORITY_TABLE_NAME,"PRIORITY_ID");  //No I18N

		ent = new Table(CacheManager.PRIORITY_TABLE_NAME);
		selectquery = new SelectQueryImpl(ent);
		selectAtt = new Column(CacheManager.PRIORITY_TABLE_NAME,"*");  //No I18N
		selectquery.addSelectColumn(selectAtt);

		intPriorityMap  = new DBHashMap(max_count,selectquery,CacheManager.PRIORITY_TABLE_NAME,"PRIORITY_ID");  //No I18N

		initializeDays();
		initializeMonths();

		ent = new Table(CacheManager.PROTOCOL_TABLE_NAME);
		selectquery = new SelectQueryImpl(ent);
		selectAtt = new Column(CacheManager.PROTOCOL_TABLE_NAME,"*");   //No I18N
		selectquery.addSelectColumn(selectAtt);
		protocols_map  = new DBHashMap(max_count,selectquery,CacheManager.PROTOCOL_TABLE_NAME,"PROTOCOL_ID"); //No I18N


		ent = new Table(CacheManager.HOST_TABLE_NAME);
		selectquery = new SelectQueryImpl(ent);
		selectAtt = new Column(CacheManager.HOST_TABLE_NAME,"*");   //No I18N
		selectquery.addSelectColumn(selectAtt);
		hosts_map  = new DBHashMap(max_count,selectquery,CacheManager.HOST_TABLE_NAME,"HOST_ID"); //No I18N

		ent = new Table(CacheManager.HOST_TABLE_NAME);
		selectquery = new SelectQueryImpl(ent);
		selectAtt = new Column(CacheManager.HOST_TABLE_NAME,"*");  //No I18N
		selectquery.addSelectColumn(selectAtt);
		dns_map  = new DBHashMap(max_count,selectquery,CacheManager.HOST_TABLE_NAME,"HOST_NAME");  //No I18N

		String base = "CrunchIdentifier";
		String child = "FwToCrunchIDMapping";
		String child2 = "SquidToCrunchIDMapping";
		String child3 = "RadiusToCrunchIDMapping";
		Column col1 = new Column(base,"*");  //No I18N
		Column col2 = new Column(child,"*");  //No I18N
		Column col3 = new Column(child2,"*");  //No I18N
		Column col4 = new Column(child3,"*");  //No I18N

		// CrunchIdentifier is left-joined to all three mapping tables on CRUNCH_ID, so
		// getCrunchId's criteria on any mapping table's columns apply to this one query.
		ent = new Table(base);
		String[] jCols = {"CRUNCH_ID"};
		Join j1 = new Join(ent,new Table(child),jCols,jCols,Join.LEFT_JOIN);
		Join j2 = new Join(ent,new Table(child2),jCols,jCols,Join.LEFT_JOIN);
		Join j3 = new Join(ent,new Table(child3),jCols,jCols,Join.LEFT_JOIN);
		SelectQuery sq_fw = new SelectQueryImpl(ent);
		sq_fw.addSelectColumn(col1);
		sq_fw.addSelectColumn(col2);
		sq_fw.addSelectColumn(col3);
		sq_fw.addSelectColumn(col4);
		sq_fw.addJoin(j1);
		sq_fw.addJoin(j2);
		sq_fw.addJoin(j3);

		crunchIds_map = new DBHashMap(max_count,sq_fw,base,"CRUNCH_ID");    //No I18N


		String tableName = "AuthUsers";
		ent = new Table(tableName);
		selectquery = new SelectQueryImpl(ent);
		selectAtt = new Column(tableName,"*");    //No I18N
		selectquery.addSelectColumn(selectAtt);
		authUsers_map = new DBHashMap(max_count,selectquery,tableName,"AUTHUSER_ID");   //No I18N

		if(debug)
			LOGGER.log(Level.FINER,"firewalls<->"+firewalls_map+"<->priorities<->"+priorities_map+"<->protocols<->"+protocols_map+"<->hosts<->"+hosts_map+"<->crunch<->"+crunchIds_map+"<->authusers<->"+authUsers_map);
	}

	/**
	 * Host ID by IP; getHostId below searches the same map by HOST_NAME instead.
	 */
	public synchronized Object getHostIdforIp(String key){
		Criteria crt = new Criteria(new Column(CacheManager.HOST_TABLE_NAME,"HOST_IPADDRESS"),key,QueryConstants.EQUAL);   //No I18N
		if(debug)
			LOGGER.log(Level.FINER,"hosts_map<->"+hosts_map);
		Object val = hosts_map.get(key,crt);
		if(debug)
			LOGGER.log(Level.FINER,"hosts_map after<->"+hosts_map+"<->"+val);
		return val;	    
	}

	public synchronized Object getHostId(String key){
		Criteria crt = new Criteria(new Column(CacheManager.HOST_TABLE_NAME,"HOST_NAME"),key,QueryConstants.EQUAL);   //No I18N
		if(debug)
			LOGGER.log(Level.FINER,"hosts_map<->"+hosts_map);
		Object val = hosts_map.get(key,crt);
		if(debug)
			LOGGER.log(Level.FINER,"hosts_map after<->"+hosts_map+"<->"+val);
		return val;	    
	}

	/**
	 * Matches the key against RESOURCENAME in Resources.
	 */
	public synchronized Object getFirewallId(String key){
		Criteria crt = new Criteria(new Column("Resources","RESOURCENAME"),key,QueryConstants.EQUAL);   //No I18N
		return firewalls_map.get(key,crt);	    
	}

	/**
	 * The criteria always require TYPE to match, then the three IDs on the mapping table chosen by
	 * type, as in addFwToCRIDRow. The cache key itself does not include type.
	 */
	public synchronized Object getCrunchId(Object fwKey,Object hostId,Object userid, String type){

		String key = fwKey+ "_" + hostId + "_" + userid;

		Criteria crt = new Criteria(new Column("CrunchIdentifier","TYPE"),type,QueryConstants.EQUAL);
		if ("Squid".equals(type)) {  //No I18N
			crt = crt.and(new Criteria(new Column("SquidToCrunchIDMapping","SQ_ID"),fwKey,QueryConstants.EQUAL));
			crt = crt.and(new Criteria(new Column("SquidToCrunchIDMapping","HOST_ID"),hostId,QueryConstants.EQUAL));
			crt = crt.and(new Criteria(new Column("SquidToCrunchIDMapping","AUTHUSER_ID"),(Long)userid,QueryConstants.EQUAL));
		}
		else if ("Radius".equals(type)) {//No I18N
			crt = crt.and(new Criteria(new Column("RadiusToCrunchIDMapping","RADIUS_ID"),fwKey,QueryConstants.EQUAL));
			crt = crt.and(new Criteria(new Column("RadiusToCrunchIDMapping","HOST_ID"),hostId,QueryConstants.EQUAL));
			crt = crt.and(new Criteria(new Column("RadiusToCrunchIDMapping","AUTHUSER_ID"),(Long)userid,QueryConstants.EQUAL));
		}
		else {
			crt = crt.and(new Criteria(new Column("FwToCrunchIDMapping","FW_ID"),fwKey,QueryConstants.EQUAL));
			crt = crt.and(new Criteria(new Column("FwToCrunchIDMapping","HOST_ID"),hostId,QueryConstants.EQUAL));
			crt = crt.and(new Criteria(new Column("FwToCrunchIDMapping","AUTHUSER_ID"),(Long)userid,QueryConstants.EQUAL));
		}
		return crunchIds_map.get(key,crt);	    
	}

	public synchronized Object getAuthUserID(String key){
		Criteria crt = new Criteria(new Column("AuthUsers","USERNAME"),key,QueryConstants.EQUAL);   //No I18N
		return authUsers_map.get(key,crt);    
	}

	public synchronized Object getProtocolId(String key){
		Criteria crt = new Criteria(new Column(CacheManager.PROTOCOL_TABLE_NAME,"PROTOCOL_NAME"),key,QueryConstants.EQUAL);   //No I18N
		return protocols_map.get(key,crt);	    
	}

	/**
	 * Searches by the PRIORITY column and copies a hit into priorities_map under the same key, so
	 * getPriorityId finds it next time.
	 */
	private  Object getIntPriorityId(Object key){
		Criteria crt = new Criteria(new Column(CacheManager.PRIORITY_TABLE_NAME,"PRIORITY"),key,QueryConstants.EQUAL);   //No I18N
		Object value =  intPriorityMap.get(key,crt);
		if(value !=null){
			priorities_map.put(key, value);
		}
		return value;	    
	}

	public synchronized Object getPriorityId(String key){
		Criteria crt = new Criteria(new Column(CacheManager.PRIORITY_TABLE_NAME,"PRIORITY_NAME"),key,QueryConstants.EQUAL);   //No I18N
		return priorities_map.get(key,crt);	    
	}
	
	/**
	 * Logs each map's size, then empties the seven ID maps; dns_map and the hour, day and month
	 * Vectors are kept.
	 */
	public void clearAll(){
		LOGGER.log(Level.FINER,"Sizes host<->"+hosts_map.size()+"fw<->"+firewalls_map.size()+"crunch<->"+crunchIds_map.size()+"auth<->"+authUsers_map.size()+"proto<->"+protocols_map.size()+"prio<->"+priorities_map.size()+" intprio<->"+intPriorityMap.size());
		hosts_map.clear();
		firewalls_map.clear();
		crunchIds_map.clear();
		authUsers_map.clear();
		protocols_map.clear();
		priorities_map.clear();
		intPriorityMap.clear();

	}
	/**
	 * Loads a class by name, turning ClassNotFoundException into NoClassDefFoundError with the
	 * same message.
	 */
	static Class class$(String s){
		try{
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception){
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

}
