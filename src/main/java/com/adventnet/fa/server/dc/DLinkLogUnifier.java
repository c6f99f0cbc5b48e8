/*
 * Turns WELF-style firewall log records into unified records, or returns null for records that are
 * only kept as state or are dropped. unifyData dispatches on MODULE, and several record kinds are
 * merged across calls through shared maps. ALG, APPCONTROL and ANTISPAM records are stored in
 * tempMem and attached to the matching CONN close record. CONN open records are parked in
 * connTable so their close record can get a duration. VPN session records are tracked per firewall
 * in vpnConnTable, and their assigned-IP mapping lets later connection closes recover user and
 * tunnel type.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * DLinkLogUnifier converts the D-Link (Clavister) firewall WELF syslogs into unified log data.
 * It handles protocol definition, user definition (IP to Username mapping), permission and other ignore information
 * and NAT mapping.
 */

public class DLinkLogUnifier extends WELFLogUnifier{

	private static final Logger LOGGER = Logger.getLogger(DLinkLogUnifier.class.getName());

	/**
	 * Stored as "rtype" on every record that unifyData returns.
	 */
	private static final Integer TYPE = new Integer(22);

	/**
	 * Filled with three protocol-number entries by the constructor; in this class it is only read
	 * by printMemStatus.
	 */
	private HashMap l3ProtocolMap = new HashMap();

	/**
	 * Cross-record scratch store keyed by a value plus a suffix. Examples are src+port+"url",
	 * "category", "status" or "appl", src+port+"srcInt"/"destInt", src+"result", src+"user",
	 * src+"VPN", src+"tran_ip", and a bare tunnel ID mapped to a source IP.
	 */
	private Map tempMem = null;  //Used for Temp storage

	private Map vpnIPMapping = null; //firewall + assigned IP as key and original source IP as value

	private int tempCount = 0;
	
	private ArrayList rulesList = new ArrayList();
		
	/**
	 * Firewall address mapped to a per-firewall map from src+port to the object built from that
	 * connection's open record.
	 */
	private Map connTable = Collections.synchronizedMap(new FixedHashMap());
	
	/**
	 * Firewall address mapped to a per-firewall map from trimmed VPN client IP to the object built
	 * from its session-start record; getLiveData reads it.
	 */
	private Map vpnConnTable = Collections.synchronizedMap(new FixedHashMap());

	/**
	 * public constructor
	 * 
	 */
	public  DLinkLogUnifier(){

		l3ProtocolMap.put("17","udp"); //default udp
		l3ProtocolMap.put("6","tcp"); //default tcp
		l3ProtocolMap.put("1","icmp"); //default icmp
		
		// Both scratch maps are wrapped with Collections.synchronizedMap, so single get/put/remove
		// calls are synchronized even if several threads unify logs.
		tempMem = Collections.synchronizedMap(new FixedHashMap(20000));
		vpnIPMapping = Collections.synchronizedMap(new FixedHashMap(10000));
	}

	/**
	 * converts the incoming Clavister WELF sys log into unified log data.
	 * @param host - origination IP address
	 * @param data - received log message
	 * @return unified log data, or null if the log is dropped
	 */
	public Hashtable unifyData(String host, Hashtable data){
		String module = (String) data.get("MODULE");
		LOGGER.log(Level.FINE,  " the module is:::  "+module);
		if(module == null){
			return null;
		}
		// DROP_LOG is checked before any field is rewritten, so dropped records leave no state in
		// the shared maps.
		if("true".equals((String)data.get("DROP_LOG"))){
			LOGGER.log(Level.FINE,  "DLinkLogUnifier ::: DROP_LOG is set to true, hence dropping ::::: "+data);
			return null;
		}
		
		String subType = (String) data.get("SUBTYPE");
		if(subType == null || "".equals(subType)){
			data.put("SUBTYPE","100");
		}		
		String action = (String) data.get("STATUS");
		String connectionStatus = (String)data.get("ConnStatus");
		// LOG_TYPE is removed from the record here but still steers the ALG, VPN, SYSTEM, IDP and
		// APPCONTROL branches below.
		String logType = (String)data.remove("LOG_TYPE");
		
		String logID = (String) data.get("LOG_ID");
		String src = (String) data.get("SRC");
		
		// Runs for every module, so a missing or non-numeric PRIORITY throws out of unifyData
		// before any module handling.
		handlePriority(data);
		
		//handle Generate Time
		assignPreParserTime(data);
		
		// FW must be set before the module branches, because CONN and VPN handling key their
		// per-firewall tables on it.
		if(data.get("FW")==null){
			data.put("FW", host);
		}
		
		boolean dropLog = false;
		
		if(module.equalsIgnoreCase("CONN")){
			dropLog = handleConnection(data, connectionStatus, src);
			
			if(dropLog){
				return null;
			}
		}else if(module.equalsIgnoreCase("ALG")){
			if("request_url".equalsIgnoreCase(logType)){
				String srcPort = (String)data.get("SRC_PORT");
				String dummyKey = src + srcPort;

				String urlKey = dummyKey + "url";
				String categoryKey = dummyKey + "category";
				String statusKey = dummyKey + "status";
				
				tempMem.put(urlKey, (String)data.get("REQUEST"));
				tempMem.put(categoryKey, (String)data.get("CATEGORY"));
				tempMem.put(statusKey, (String)data.get("STATUS"));
			}
			// URL data only enriches the later connection close, so the ALG record itself is never
			// emitted.
			return null;
		}else if(module.equalsIgnoreCase("VPN")){
			LOGGER.log(Level.FINE, " inside VPN module...");
			dropLog = handleVPN(data,src,logType);
			
			if(dropLog){
				return null;
			}
		}else if(module.equalsIgnoreCase("RULE")){
			// Rule records survive only when STATUS is exactly drop, reject or block (any case);
			// checkForStatus later turns them into deny events.
			if(!"drop".equalsIgnoreCase(action) && !"reject".equalsIgnoreCase(action) && !"block".equalsIgnoreCase(action)){
				return null;
			}
		}else if(module.equalsIgnoreCase("ANTISPAM")){
			if("05900814".equals(logID)){ //deny event is handled in connection module
				String resultKey = src + "result";
				// Keyed by source IP alone, with no port, so the next closing connection from that
				// IP with no URL data picks up this result as its STATUS.
				tempMem.put(resultKey,(String)data.remove("RESULT"));
			}
			return null;
		}else if(module.equalsIgnoreCase("ANTIVIRUS")){
			data.put("EVENT_TYPE" ,"4");
			data.put("RECORD_TYPE","virus");
			if(data.get("VIRUS") == null){
				String filename = (String)data.get("FILENAME");
				data.put("VIRUS",filename);
			}
			data.put("li","1");
		}else if(module.equalsIgnoreCase("SYSTEM")){
			if(logType.indexOf("admin") > -1){
				data.put("EVENT_TYPE" ,"1");
				data.put("li","1");
				// Only the exact admin_login and admin_logout/admin_timeout types count as
				// success; any other admin log type becomes SUBTYPE 3, Failed.
				if(logType.equalsIgnoreCase("admin_login")){
					data.put("SUBTYPE","1");
					data.put("STATUS","Success");
				}else if(logType.equalsIgnoreCase("admin_logout") || logType.equalsIgnoreCase("admin_timeout")){
					data.put("SUBTYPE","2");
					data.put("STATUS","Success");
				}else{
					data.put("SUBTYPE","3");
					data.put("STATUS","Failed");
				}
			}
			else{
				String priority = (String)data.get("PRIORITY");
				Integer.parseInt(priority);
				
				//for System Status logs src is none for these logs and hence it is replaced by 0.0.0.0
				if(src == null){
					data.put("SRC","0.0.0.0");
				}
				data.put("EVENT_TYPE", "9");
				data.put("li","1");
			}
		}else if(module.equalsIgnoreCase("IDP")){
			if(logType.indexOf("virus") > -1){
				data.put("RECORD_TYPE","virus");
				data.put("EVENT_TYPE" ,"4");
				data.put("li","1");
			}
			else if(logType.indexOf("intrusion") > -1){
				data.put("RECORD_TYPE","attack");
				data.put("EVENT_TYPE" ,"3");
				data.put("li","1");
			}
			else if(logType.indexOf("evasion") > -1){
				data.put("RECORD_TYPE","attack");
				data.put("EVENT_TYPE" ,"3");
				data.put("li","1");
			}
		}else if(module.equalsIgnoreCase("HA") || module.equalsIgnoreCase("THRESHOLD")){
			String priority = (String)data.get("PRIORITY");
			Integer.parseInt(priority);
			
			//for System Status logs src is none for these logs and hence it is replaced by 0.0.0.0
			if(src == null){
				data.put("SRC","0.0.0.0");
			}
			data.put("EVENT_TYPE", "9");
			data.put("li","1");
		}else if(module.equalsIgnoreCase("IDPUPDATE")){
			//for System Status logs src is none for these logs and hence it is replaced by 0.0.0.0
			if(src == null){
				data.put("SRC","0.0.0.0");
			}
			
		}else if(module.equalsIgnoreCase("APPCONTROL")){
			if("application_end".equalsIgnoreCase(logType)){
				String srcPort = (String)data.get("SRC_PORT");
				String dummyKey = src + srcPort;
				String appKey = dummyKey + "appl";
				// The application name waits in tempMem until the CONN close for the same src+port
				// puts it into TRAN_PORT.
				tempMem.put(appKey, (String)data.get("APPLICATION"));
			}
			return null;
		}
		else{
			return null;
		}
		// Every record that reaches this point goes through checkForStatus before strToInt, so an
		// EVENT_TYPE it sets is handed to strToInt with the other fields.
		checkForStatus(data, module); //pass all to checkForStatus to handle status from RULES
		data.put("rtype",TYPE);
		data.put("SYSLOGIP",host);
		
		String[] strToInt = {"SRC_PORT","DEST_PORT","EVENT_TYPE"};
		
		strToInt(strToInt,data);
		
		String[] strToLong = { "SENT","RECEIVED","DURATION"};
		
		strToLong(strToLong,data);
		
		// Runs after strToInt, so DEST_PORT may already be a non-string value; checkProtocolSyntax
		// only uses its toString.
		checkProtocolSyntax(data);
		
		data.put("FW_TYPE", "Clavister Firewall");
		data.put("LOG_FORMAT", "Clavister Firewall");
		
		checkPriority(data);
		
		checkSrcDstInterfaces(data,"FW");
		
		// Prints all state maps to standard output only when the system property printMemStatus is
		// exactly "true".
		if("true".equals(System.getProperty("printMemStatus"))){
			printMemStatus();
		}
		
		return data;
	}
	
	private void printMemStatus(){
		//print the map details
		System.out.println("Size of L3 Protocol Map is :::: "+l3ProtocolMap.size());
		System.out.println("Size of tempMem hash is :::::::::: "+tempMem.size());
		System.out.println("Content of tempMem hash is :::::::::: "+tempMem);
		System.out.println("Size of vpnIPMapping hash is ::::::: "+vpnIPMapping.size());
		System.out.println("Content of vpnIPMapping hash is ::::::: "+vpnIPMapping);
		System.out.println("Size of connTable is ::::::::::: "+connTable.size());
		System.out.println("Content of connTable is ::::::::::: "+connTable);
		System.out.println("Size of VPNconnTable is :::::::::::"+vpnConnTable.size());
		System.out.println("Content of VPNconnTable is :::::::::::"+vpnConnTable);
	}
	
	
	/**
	 * Reverses the priority scale by subtracting from 7: a logged PRIORITY of 2 becomes "5" and 7
	 * becomes "0".
	 */
	private void handlePriority(Hashtable data){
		String pri = (String)data.get("PRIORITY");
		int actualPri = Integer.parseInt(pri);
		
		int standardPri = 7 - actualPri;
		
		pri = Integer.toString(standardPri);
		data.put("PRIORITY",pri);
	}

	
	
	/**
	 * Returns true when the record should be dropped. Open records are stored and dropped. Close
	 * records are enriched and kept. Any other status is dropped. Without a SRC_PORT, CONN_ID is
	 * used as the second half of the connection key.
	 */
	private boolean handleConnection(Hashtable data,String connectionStatus, String src){
		
	
		boolean dropLog = false;
		
		try{
			String resource = (String)data.get("FW");
			
			String srcPort = (String) data.get("SRC_PORT");
			if (srcPort == null) {
				srcPort = (String) data.get("CONN_ID");
			}

			String dummyKey = src + srcPort; 
			String srcIntKey = dummyKey + "srcInt";
			String destIntKey = dummyKey + "destInt";
			String vpnIPMapKey = resource + src;
			// A hit means src is an address handed out to a VPN client by a VPN "vc" record on
			// this firewall; the value is the client's real IP.
			String origIP = (String)vpnIPMapping.get(vpnIPMapKey);
			
			LOGGER.log(Level.FINER, " vpnipmap key is ::::  "+vpnIPMapKey);
			LOGGER.log(Level.FINER, " original ip is  ::::  "+origIP);
			if ("open".equalsIgnoreCase(connectionStatus)) {
				if(origIP != null){
					LOGGER.log(Level.FINER," origIP is not null and hence it is vpn open ORIGINAL IP is <----->"+origIP);
					data.put("TRAN_IP" ,src);
				}
				Map connMap = (Map)connTable.get(resource);
				if(connMap == null){
					connMap = Collections.synchronizedMap(new FixedHashMap(10000));
					connTable.put(resource, connMap);
				}
				
				// The stored object's time becomes the start time that the matching close record
				// subtracts from its own TIME.
				PIXVPNObject obj = new PIXVPNObject(data);
				connMap.put(dummyKey, obj);
				
				tempMem.put(srcIntKey, (String)data.get("SRC_INTERFACE"));
				tempMem.put(destIntKey, (String)data.get("DST_INTERFACE"));
				dropLog = true;

			} else if ("close".equalsIgnoreCase(connectionStatus)) {
				if(origIP != null){
					
					LOGGER.log(Level.FINER," origIP is not null and hence it is vpn close ....."+origIP);
					String userKey = origIP + "user";
					String vpnKey = origIP + "VPN";
					String userName = (String)tempMem.get(userKey);
					String vpn = (String)tempMem.get(vpnKey);
					
					// User and tunnel type come from tempMem entries that handleVPN saved under
					// the client's real IP.
					data.put("USERNAME",userName);
					data.put("VPN",vpn);
					
					String originalSRC = (String)data.get("ORIG_SRC");
					
					LOGGER.log(Level.FINER, " original src is::: "+originalSRC);
					if(originalSRC != null){
						data.put("SRC",originalSRC);
						data.put("TRAN_IP",src);
					}
					data.put("li","1");
					data.put("SUBTYPE","7");
					
				}else{
			
					LOGGER.log(Level.FINER," origIP is null and hence it is normal conn close ");
					
					String log = (String)data.get("LOG");
					// A LOG value containing "origDROP" anywhere, including at the start, is
					// dropped here. A close with no LOG entry throws, and the
					// catch below leaves dropLog false.
					if(log.indexOf("origDROP") >= 0){
						
						return true;
					}
					// A close whose open record was never seen, or was already consumed, is still
					// emitted, but without duration or any merged URL, spam or application data.
					Map connMap = (Map)connTable.get(resource);
					PIXVPNObject obj = null;
					if(connMap != null){
						obj = (PIXVPNObject) connMap.remove(dummyKey);
					}
					
					if(obj != null){
						Timestamp startTime = obj.getVPNTime();
						long duration = 0;
						// Seconds between open and close, for example an open at 10:00:00 and a
						// close at 10:02:30 give 150.
						duration = (((Timestamp) data.get("TIME")).getTime() - startTime.getTime()) / 1000;
						data.put("DURATION",new Long(duration));
						
						String urlKey = dummyKey + "url";
						String categoryKey = dummyKey + "category";
						String statusKey = dummyKey + "status";
						String resultKey = src + "result";
						
						// The interface entries are removed only when the source one is present,
						// since both were written together on open.
						if(tempMem.get(srcIntKey) != null){
							data.put("SRC_INTERFACE",(String)tempMem.remove(srcIntKey));
							data.put("DST_INTERFACE",(String)tempMem.remove(destIntKey));
						}
						String request = (String)tempMem.remove(urlKey);
						
						String result = (String)tempMem.remove(resultKey);
						String app = (String)tempMem.remove(dummyKey + "appl");
						
						
						// URL data takes precedence: when both a URL and a spam result are
						// pending, only the URL is applied. The result entry is still removed from
						// tempMem.
						if(request != null){
							data.put("REQUEST", request);
							data.put("CATEGORY", (String)tempMem.remove(categoryKey));
							String status = (String)tempMem.remove(statusKey);
							if("block".equalsIgnoreCase(status)){
								data.put("li", "1");
								data.put("EVENT_TYPE" ,PureFirewallConstants.CONTENT_FILTERING_DENY);
							}
						}else if(result != null){
							data.put("STATUS", result);
							data.put("RECORD_TYPE", "spam");
							data.put("li",  "1");
						}
						
						if(app != null){
							data.put("TRAN_PORT",app);
						}
					}
				}
			}else{ // neither open nor close
				// The catch covers NullPointerExceptions such as a missing TIME; the record is
				// then kept with whatever fields were already set.
				dropLog =  true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return dropLog;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	private  void checkForStatus(Hashtable data, String module){
		// The superclass handling of allowed statuses runs first, so this method sees the STATUS
		// it leaves.
		handleAllowedStatus(data);
		String action = (String)data.get("STATUS");
		
		// Any status containing "block", including at index 0, is rewritten here. The equality
		// check below still catches the exact word.
		if(action != null && action.indexOf("block") >= 0){
			action = "block"; //statuses containing block are treated as block
		}
		
		// SYSTEM records are excluded so admin login Failed/Success statuses are not turned into
		// deny events.
		if(!module.equalsIgnoreCase("SYSTEM") && ("drop".equalsIgnoreCase(action) || "reject".equalsIgnoreCase(action) || "block".equalsIgnoreCase(action) )){
			data.put("li", "1");
			data.put("STATUS" ,"deny");
			data.put("EVENT_TYPE","5");
		}
	}
	
	public void checkProtocolSyntax(Hashtable data){
		final String l3Proto = (String)data.get("L3_PROTOCOL");
		if(l3Proto !=null){
			final Object destPort = data.get("DEST_PORT");
			String proto = l3Proto;
			if(destPort !=null){
				// A destination port is prefixed to the layer-3 protocol, so DEST_PORT 443 with
				// L3_PROTOCOL tcp yields PROTOCOL "443/tcp".
				proto = destPort.toString()+"/"+l3Proto;
			}
			data.put("PROTOCOL", proto);
		}
		super.checkProtocolSyntax(data);
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private boolean handleVPN(Hashtable data,String src, String logType){
		LOGGER.log(Level.FINE,  " the logtype is::::"+logType);
		boolean dropLog = false;
		
		
		String vpnType = (String)data.get("VPNTYPE");
		String tunnelID = (String)data.get("TUNNEL_ID");
		
		
		// L2TP session records may lack SRC; the source saved by the earlier ltu record for this
		// TUNNEL_ID is taken and removed from tempMem.
		if(src == null && "L2TP".equalsIgnoreCase(vpnType) ){ //getting source from memory
			
			LOGGER.log(Level.FINER," inside getting IP from memory....");
			
			
			String srcFrmMem = (String)tempMem.remove(tunnelID);
			data.put("SRC",srcFrmMem);
			src = srcFrmMem;
		}
		// Every VPN record that is kept carries li "1", including sessions whose start was never
		// seen.
		data.put("li","1");
		String tranIPKey = src + "tran_ip";
		String userKey = src + "user";
		String vpnKey = src + "VPN";
		
		String resource = (String)data.get("FW");
		
		if("vc".equalsIgnoreCase(logType)){
			LOGGER.log(Level.FINER, " inside add vpn obj. src is::: "+src);
			String user = (String)data.get("USERNAME");
			data.put("USER",user);
			if("L2TP".equalsIgnoreCase(vpnType)){
				data.put("VPN","IPSEC/L2TP");
				tempMem.put(vpnKey,"IPSEC/L2TP");
			}else{
				data.put("VPN","PPTP");
				tempMem.put(vpnKey,"PPTP");
			}
			// addVPNObject removes VPN from the record, so VPN is set here first and is not
			// present on the emitted vc record.
			addVPNObject(data,src, resource);
			
			
			String assignedIP = (String)data.get("TRAN_IP");
			String vpnIPMapKey = resource + assignedIP;
			LOGGER.log(Level.FINER, " the ipmap key is ::: "+vpnIPMapKey);
			
			// Records which real client is behind the assigned address, so later CONN records from
			// that address can be tied back to the VPN user.
			vpnIPMapping.put(vpnIPMapKey, src);
			LOGGER.log(Level.FINER, " the userkey in pc is::: "+userKey);
			tempMem.put(tranIPKey, (String)data.get("TRAN_IP"));
			// The user entry is kept in tempMem past the session end, because removeVPNObject only
			// reads it.
			tempMem.put(userKey, user);
			
		}else if("vd".equalsIgnoreCase(logType)){
			LOGGER.log(Level.FINE, " inside pptp vpn deletion...");
			String dest = (String)data.get("DEST");
			if("L2TP".equalsIgnoreCase(vpnType)){
				data.put("VPN","IPSEC/L2TP");
				
			}else{
				data.put("VPN","PPTP");
			}
			removeVPNObject(data, resource);
		
		}else if("ltu".equalsIgnoreCase(logType)){
			LOGGER.log(Level.FINER, " inside before add L2TP vpn obj...tunnelID and IP map::::: "+src);
			tempMem.put(tunnelID, src);
			dropLog = true;
		}else{
			dropLog = true;
		}
		return dropLog;
	}
	
	
	private void addVPNObject(Hashtable data, String src, String resource) {
		
		Map VPNconnMap = (Map)vpnConnTable.get(resource);
		if(VPNconnMap == null){
			VPNconnMap = Collections.synchronizedMap(new FixedHashMap(1000));
			vpnConnTable.put(resource, VPNconnMap);
		}
		PIXVPNObject obj = new PIXVPNObject(data);
		// The session's VPN type moves from the record onto the stored object.
		obj.setVPNName((String)data.remove("VPN"));
		src = src.trim();
		// Keys are trimmed, so removeVPNObject also trims DEST and SRC before looking them up.
		VPNconnMap.put(src,obj);
	}

	
	
	private void removeVPNObject(Hashtable data, String resource){
		
		Map VPNconnMap = (Map)vpnConnTable.get(resource);
		String dest = (String)data.get("DEST");
		String src = (String)data.get("SRC");
		dest = dest.trim();
		src = src.trim();
		String tranIPKey = null;
		String userKey = null;
		String vpnKey = null;
		if(VPNconnMap != null){
			// The client may appear as either end of the end-of-session record, so DEST is tried
			// before SRC.
			PIXVPNObject obj = (PIXVPNObject)VPNconnMap.remove(dest);
			if(obj != null){
				LOGGER.log(Level.FINER, " the vpn obj isn't null for dest:::"+dest);
				tranIPKey = dest + "tran_ip";
				userKey = dest + "user";
				vpnKey = dest + "VPN";
			}else{
				obj = (PIXVPNObject)VPNconnMap.remove(src);
				if(obj != null){
					LOGGER.log(Level.FINER, " the vpn obj isn't null for src:::"+src);
				
					tranIPKey = src + "tran_ip";
					userKey = src + "user";
					vpnKey = src + "VPN";
				}
			}
			
			// If neither end matches a stored session, the session fields are left as logged.
			if(obj == null){
				return;
			}
			Timestamp startTime = obj.getVPNTime();
			long duration = 0;
			// Session length in seconds; a start at 09:00:00 and an end at 09:30:00 give 1800.
			duration = (((Timestamp) data.get("TIME")).getTime() - startTime.getTime()) / 1000;
			data.put("DURATION" , new Long(duration));
			// The assigned-IP entry is consumed here, while the user entry is only read and stays
			// in tempMem.
			data.put("TRAN_IP", (String)tempMem.remove(tranIPKey));
			data.put("USERNAME",(String)tempMem.get(userKey));
			data.remove("DEST");
			
		}
	}

	
	
	/**
	 * Lists current VPN sessions for one firewall, ordered by start time in a TreeMap. Two
	 * sessions with the same start time share one key, so only the later one iterated is kept. An
	 * unknown firewall yields an empty map.
	 */
	public Map getLiveData(String resource){
		Map liveVPNUserMap = new TreeMap();
		
		Map vpnObjMap = (Map)vpnConnTable.get(resource);
		if(vpnObjMap != null){
			// Iteration over a Collections.synchronizedMap view must hold the map's own lock, or
			// concurrent adds and removes from unifyData could break the iterator.
			synchronized(vpnObjMap) {
			Iterator itr = vpnObjMap.keySet().iterator();
			while(itr.hasNext()){
				String key = (String)itr.next();
				PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.get(key);
				Timestamp time = vpnObj.getVPNTime();
				liveVPNUserMap.put(time,vpnObj);
			}
			}
		}
		return liveVPNUserMap;
	}
}
