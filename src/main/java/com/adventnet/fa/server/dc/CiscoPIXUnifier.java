/*
 * Normalizes parsed firewall syslog records, each a Hashtable of named fields, into a common field
 * set. It also keeps state across records so that later logs can be completed from earlier ones.
 * unifyData is the entry point: it sends records flagged "ios" to CiscoIOSUnifier, otherwise fills
 * USER and names the resource. It then pairs Built ("B") and Teardown ("T") logs through a
 * per-resource connection table to fix direction and byte counts, and passes VPN logs through
 * handleVPNCreation and handleIntermittant. Request, ACL and VPN details live in instance maps
 * shared by every call, so the pairings only work when a firewall's records arrive in log order;
 * getLiveData reads the VPN maps to list open sessions.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.fa.server.ResourceDetails;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.FixedHashMap;
import com.adventnet.persistence.DataAccess;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CiscoPIXUnifier extends AbstractLogUnifier {
	
	private static final Logger LOGGER = Logger.getLogger(CiscoPIXUnifier.class.getName());
	// FirewallName, <Tranaction, TransProperty>
	private Hashtable firewalls = new Hashtable();
	/**
	 * Keyed by SRC concatenated with DST; holds Properties (GET, REQUEST, USER) taken from request
	 * logs, which identifyMe consumes once when the matching connection is torn down.
	 */
	private Map twinsTable = null;
	private Map mapppingTwinsTable = null;
	/**
	 * Resource name to a Hashtable of PIXVPNObject; point-to-point tunnels are keyed by source,
	 * and non-EZVPN ones also by tunnel id, so one object can sit under two keys.
	 */
	private Map vpnFirewallTable = null;
	/**
	 * Resource name to Object[]{SRC, log time in ms} of the first SA creation log still waiting
	 * for its partner.
	 */
	private Map vpnCreationPending = Collections.synchronizedMap(new HashMap());
	/**
	 * One pending SA deletion for all resources together: the SRC and time of the first deletion
	 * log, reset to null and 0 once a partner arrives within 2000 ms.
	 */
	private String vpnDeletionFirewallIp = null;
	private long lastVPNDeletionTime = 0;
	/**
	 * Resource name to a map of PIXVPNObject, keyed by user for group, "sac7" and web VPN logs,
	 * and by the object's source for paired "sac" logs.
	 */
	private Map ipSecTable = null;
	/**
	 * SRC+DST of a successful user authentication to the user name; the first name stored for a
	 * key wins, and "sac" pairing removes it when it builds the IPSec entry.
	 */
	private Map ipSecUserTable = null;
	/**
	 * Resource name to a map from the four-part connection id to the RULE of a permitted "sc"
	 * record, moved onto the record when that connection is torn down.
	 */
	private Map aclDevMap = null;
	private Map aclMap = null;

	private SimpleDateFormat monthConvertor = new SimpleDateFormat("MMM");

	private static final Integer TYPE = new Integer(3);
	
	/**
	 * Turned off only when the system property handleVPN is exactly "false"; it gates
	 * handleVPNCreation and the tunnel lookup at the end of identifyMe.
	 */
	private boolean handleVPN = true;
	/**
	 * When true, assignProtocolName ignores the Built log's direction and picks the destination as
	 * the side with the lower port (see assignDestByPort).
	 */
	private boolean destByPort = false;
	/**
	 * A GET value equal to this, ignoring case, makes identifyMe count BYTES as received and set
	 * PROTOCOL to "ftp"; any other GET value counts them as sent.
	 */
	public static final String GET_OR_PUT_STRING = "retrieved";
	public static final String GET_OR_PUT_PROTOCOL = "ftp";
	/**
	 * Values of the VPN_CONFIG field; each picks one branch of handleVPNCreation, and an unknown
	 * value leaves the record as it is.
	 */
	public static final String POINT_TO_POINT_TUNNEL_CREATION = "pc";
	public static final String POINT_TO_POINT_TUNNEL_DELETION = "pd";
	public static final String SA_CREATION = "sac";
	public static final String SA_DELETION = "sad";
	public static final String SA7_CREATION = "sac7";
	public static final String SA7_DELETION = "sad7";
	public static final String NO_VPN_CREATION = "novc";
	public static final String WEB_VPN = "wv";
	public static final String USER_AUTHENTICATION_SUCCESS = "uas";
	public static final String USER_AUTHENTICATION_FAILED = "uaf";
	/**
	 * Values of the "cid" field: a Built log records a connection and a Teardown log closes it.
	 */
	public static final String BUILT_CONNECTION = "B";
	public static final String TEARDOWN_CONNECTION = "T";
	public static final String CONNECTION_IDENTIFIER = "cid";
	
	/**
	 * Takes over records carrying an "ios" field; unifyData returns its result without any of the
	 * steps below.
	 */
	private CiscoIOSUnifier ios = null;
	
	private FwConfigMgmt configMgmt = null;

	public static long packetCount = 0L;
	
	/**
	 * Reads configuration once per instance. The FwConfigMgmt singleton is kept for the config
	 * fetch triggered by certain management logins.
	 */
	public CiscoPIXUnifier() {
		configMgmt = FwConfigMgmt.getInstance();

		if("false".equals(System.getProperty("handleVPN"))) {
			handleVPN = false;
		}
		try {
			// A non-empty configured value wins; a null or empty value, or any exception while
			// reading it, falls back to the destByPort system property. Boolean.valueOf yields
			// true only for "true", ignoring case, so a missing property means false.
			String strDstByPort= FirewallConstants.getDestByPort();
			if(strDstByPort != null && !"".equals(strDstByPort))
				destByPort = Boolean.valueOf(strDstByPort).booleanValue();
			else
				destByPort = Boolean.valueOf(System.getProperty("destByPort")).booleanValue();
		}catch (Exception e) {
			destByPort = Boolean.valueOf(System.getProperty("destByPort")).booleanValue();
		}

		// ************************************************************************//
		// We may allocate more memory for those maps if required
		// ************************************************************************//
		twinsTable = Collections.synchronizedMap(new FixedHashMap(10000));
		// Every state map is wrapped with Collections.synchronizedMap, so each single get, put or
		// remove is done under the map's lock.
		vpnFirewallTable = Collections
				.synchronizedMap(new FixedHashMap());
		ipSecTable = Collections.synchronizedMap(new FixedHashMap(200));
		ipSecUserTable = Collections.synchronizedMap(new FixedHashMap(500));
		mapppingTwinsTable = Collections.synchronizedMap(new FixedHashMap(10000));
		aclDevMap = Collections.synchronizedMap(new FixedHashMap(100));
		populateMailProtocols();
		ios = new CiscoIOSUnifier();
		LOGGER.log(Level.INFO," HANDLE VPN IN CISCO PIX set to :: "+handleVPN+" :: FixedHashMap implementation done. DestinationByPort set to "+ destByPort);
	}
	/**
	 * Writes the sizes of the state maps, and of each resource's connection table, plus JVM memory
	 * figures to standard output.
	 */
	private void printSize() {
		System.out.println(" ########################################################################");
		System.out.println(" Firewalls Table Size ::"+firewalls.size());
		Iterator iter = firewalls.entrySet().iterator();
		while(iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			String res = (String) entry.getKey();
			Map value = (Map) entry.getValue();
			System.out.println(" connection table size for ::"+res+" is ::"+value.size());
		}
		System.out.println(" Twins Table Size ::"+twinsTable.size());
		System.out.println(" VpnFirewall Table Size ::"+vpnFirewallTable.size());
		System.out.println(" IPSec Table Size ::"+ipSecTable.size());
		Runtime runtime = Runtime.getRuntime();
		System.out.println(" Total Memory ::"+runtime.totalMemory()+" :: Free Memory ::"+runtime.freeMemory()+" :: Max Memory ::"+runtime.maxMemory());
		System.out.println(" ########################################################################");
	}
	/**
	 * Works on the record in place and returns it. Some paths clear the record and leave only FW:
	 * a DROP_LOG with PRI above 4, a record without SRC that is not a management record, and a VPN
	 * log absorbed into state.
	 */
	@Override
	public Hashtable unifyData(String host, Hashtable data) {
		
		// DST_PORT is kept as it is because the direction logic below reads it; DEST_PORT is the
		// copy that strToInt later converts.
		String dPort = (String)data.get("DST_PORT");
		if(dPort != null) {
			data.put("DEST_PORT", dPort);
		}
		
		if(data.get("ios") != null) {
			return ios.unifyData(host, data);
		}else {
			// USER is filled only when it is missing or empty, taking USERNAME first and USER_NAME
			// second.
			String user = (String) data.get("USER");
			String userName = (String) data.get("USERNAME");
			String user_Name = (String) data.get("USER_NAME");
			if(user == null || "".equals(user)) {
				if(userName != null) {
					data.put("USER", userName);
				}else if(user_Name != null) {
					data.put("USER", data.get("USER_NAME"));
				}
			}
		}
		if(data.get("CSC") != null) {
			String sev=(String)data.remove("PRI");
			if(sev != null)	{	
	    	  	// A non-numeric PRI is dropped and the record is kept. The modulo keeps the
	    	  	// lowest three bits of the syslog priority; for
	    	  	// example, 190 becomes 6.
	    	  	try {
	    	  		int priority = Integer.parseInt(sev);
	    	  		priority = priority % 8;
	    	  		data.put("PRI", ""+priority);
	    	  	} catch(Exception ex) {
	    	  	}
			}
			// A STATUS containing "Reject" or "blocked" becomes "Deny", which the final status
			// step keeps because it compares ignoring case.
			String spamStatus = ((String)data.get("STATUS"));
			if(spamStatus != null && (spamStatus.indexOf("Reject") > -1 || spamStatus.indexOf("blocked") > -1)) {
				data.put("STATUS","Deny");
			}
			if(data.get("DST") == null) {
				data.put("DST",host);
			}
			String dest = data.get("DST").toString();
			int slaDstIndex=dest.indexOf("/");
			if(slaDstIndex>-1){
				dest=dest.substring(0,slaDstIndex);
				data.put("DST",dest);
			}
			if(data.get("SRC") != null) {
				String sourceTrim = data.get("SRC").toString();
				int slaSrcIndex = sourceTrim.indexOf("/");
				if(slaSrcIndex > -1) {
					sourceTrim = sourceTrim.substring(0, slaSrcIndex);
					data.put("SRC", sourceTrim);
				}
			}
			
			if(data.get("DATE_STRING") == null) {
				// DATE and TIME are joined with no separator between them.
				String dateFormat =(String)data.get("DATE")+(String)data.get("TIME");
				data.put("DATE_STRING",dateFormat);
			}
			// An EVENT_TYPE of "6" on a record whose STATUS is "passed" is dropped rather than
			// kept.
			if("6".equals((String)data.get("EVENT_TYPE")) && "passed".equalsIgnoreCase((String)data.get("STATUS"))) {
				data.remove("EVENT_TYPE");
			}
		}
		data.put("ResourceType","CiscoPIX");
		data.put("SYSLOGIP",host);
		data.put("rtype",TYPE);

		assignPreParserTime(data);
		
		// The flag is removed here so it never reaches storage; naming is skipped only for the
		// exact value "false", and a missing flag still runs getResourceName.
		String considerAsVdom = (String) data.remove("considerAsVdom");
		String resName = null;
		if(!"false".equals(considerAsVdom)) {
			resName = getResourceName(data, host);
			data.put("RESOURCE",resName);
			data.put("FW",resName);
		}
		String resource = (String) data.get("RESOURCE");
		// When naming was skipped and the parser gave no RESOURCE, the syslog host is used, so
		// RESOURCE is set from here on.
		if(resource == null) {
			resource = host;
			data.put("RESOURCE",resource);		
			data.put("FW",resource);		
		}
		// Built logs are recorded by discoverInOrOut and skip the next two steps. Other records go
		// to assignSentOrRcvd, which completes a known Teardown. If neither applies, the port rule
		// runs with empty Properties, so identifyMe has no mapped-address key to try.
		Map connectionTable = getConnectionTable(resource, data);
		if(!discoverInOrOut(data, connectionTable)) {
			if(!assignSentOrRcvd(data, connectionTable)) {
				assignDestByPort(data, new Properties());
			}
		}
		data.put("FW_TYPE","Cisco");
		data.put("LOG_FORMAT","Cisco");
		
		if(data.get("DROP_LOG") != null) {
			// A missing or non-numeric PRI counts as 6 and so empties the record. For example, PRI
			// "3" keeps the record and marks it as a high-severity log.
			int pri = 6;
			try {
				pri = Integer.parseInt((String)data.get("PRI")); 
			} catch(NumberFormatException nfe) {
				
			}
	        if(pri > 4) {
	            data.clear();
	            data.put("FW",resource);
	    		return data;
	        }
	        data.put("EVENT_TYPE", PureFirewallConstants.HIGH_SEVERITY_LOG);
		}
		
		Object dropString = data.get("DST");
		if(dropString != null) {
			int index = dropString.toString().indexOf(":");
			if(index > -1)
				data.put("DST",dropString.toString().substring(0,index));
		}
		String recordType = (String) data.get("RECORD_TYPE");
		dropString = data.get("SRC");
		// SRC is required for every record type except "mgmt"; anything else without it is emptied
		// down to FW.
		if(dropString == null && !"mgmt".equals(recordType)) {
	        data.clear();
	        data.put("FW",resource);
            return data;
		}
		// Zero defaults come before strToLong so that SENT and RCVD always exist as numbers for
		// later steps.
		if(data.get("SENT") == null) {
		data.put("SENT",new Long(0));
		}
		if(data.get("RCVD") == null) {
		data.put("RCVD",new Long(0));
		}
		
		String[] strToInt = {"SRC_PORT", "DEST_PORT", "EVENT_TYPE"};
		strToInt(strToInt, data);
		String[] strToLong = {"SENT", "DURATION", "SENT_PKT", "RECEIVED_PKT", "RCVD"};
		strToLong(strToLong, data);
		
		checkForLearnMe(data);
		checkPriority(data);
		handleMail(data);
		handleRequest(data);
		// A true result means the VPN log was taken into state and produces no record of its own.
		if(handleVPNCreation(data, host)) {
			data.clear();
			data.put("FW",resource);
		    return data;
		}
		// Runs after the direction steps, so SRC here is the value those steps settled on.
		handleIntermittant(data);
		checkSrcDstInterfaces(data, "RESOURCE");

		if("mgmt".equals((String) data.get("RECORD_TYPE"))) {
			String subType = (String) data.get("SUBTYPE");
			if("login".equalsIgnoreCase(subType)) {
				String pixId = (String) data.get("PIXID");
				// Only these PIXID values change the login SUBTYPE: "611101" and "605005" give
				// "1", "611103" and "315011" give "2", and "605004" and "611102" give "3".
				if("611101".equals(pixId) || ("605005".equals(pixId))) {
					data.put("SUBTYPE", "1");
				} else if(("611103".equals(pixId) || ("315011".equals(pixId)))) {
					// Records replayed from an archive set SUBTYPE but do not start a config
					// fetch. A failed fetch is printed and the record is still returned.
					if(!"true".equals((String) data.get("fromLoadArchive"))) {
						data.put("SUBTYPE", "2");
						try {
							String changedBy = (String) data.get("USER");
							Long rID = (Long) LaCacheManager.getInstance().getFirewallId(resource);
							configMgmt.initiateConfigFetching("Cisco",resource,changedBy, rID);
						}catch(Exception ex) {
							ex.printStackTrace();
						}
					}
				} else if(("605004".equals(pixId) || ("611102".equals(pixId)))) {
					data.put("SUBTYPE", "3");
				}
			}
			LOGGER.log(Level.FINE, " unifyDate called with data {0} ", data);

		}
		String sc = (String) data.get("sc");
		// On records with "sc" set to "1", any STATUS other than "permitted" becomes a
		// firewall-denied event and is marked with li.
		if("1".equals(sc)) {
			String status =  (String) data.get("STATUS");
			if(status != null && !"permitted".equals(status)) {
				data.put("STATUS", "deny");
				data.put("EVENT_TYPE", PureFirewallConstants.FIREWALL_DENIED_LOG);
				data.put("li", "1");
			}
		}
		String statusInfo = (String) data.get("STATUS");
		// Every STATUS other than "deny" or "denied" (ignoring case), including a missing one,
		// becomes "permit".
		if(!"deny".equalsIgnoreCase(statusInfo) && !"denied".equalsIgnoreCase(statusInfo)) {
			data.put("STATUS", "permit");
		}
		
		luceneIndex(data);
		// FW is copied from RESOURCE again at the end so the two fields match on the normal return
		// path.
		data.put("FW",data.get("RESOURCE"));
		return data;
	}
	/**
	 * Gives the RESOURCE field when there is one and the host otherwise. A host with a known
	 * ResourceDetails object gets that object's modified name and physical device name. An unknown
	 * host is resolved by DNS, and if that name was already recorded under another IP, the device
	 * is treated as having changed IP.
	 */
	private String getResourceName(Hashtable data, String host){
		String resource = (String) data.get("RESOURCE");
		if(resource == null) {
			resource = host;
			return host;
		}
		// unifyData has already removed this flag before calling here, so from that caller this
		// test reads null.
		if("false".equals((String)data.remove("considerAsVdom"))) {
			return resource;
		}
		
		String resName = null;
		Hashtable<String,String> dnsToIPMap = FAServerUtil.getPhysicalDevToIPMap();
		ResourceDetails resObj = FAServerUtil.getResObject(host);
		
		if(resObj != null) {
			resName = resObj.getModResName(resource);
			data.put("physicalDeviceName",resObj.getPhysicalDevName());
			return resName;
		} else {
			String newDNSName = FAServerUtil.resolveDNSNow(host);
			data.put("physicalDeviceName",newDNSName);
			// The DNS name is known under an older IP, so the stored object gets the new IP and
			// every cache and table keyed by the old IP is moved across.
			if(dnsToIPMap.containsKey(newDNSName)) {
				String oldIP = dnsToIPMap.get(newDNSName);
				resObj = FAServerUtil.getResObject(oldIP);
				resObj.setIPAddress(host);
				resName = resObj.getModResName(resource);
				updateIPRelatedStuff(oldIP, host, resName, newDNSName);
				return resName;
			} else {
				List resList = FAServerUtil.getResList();  
				// A resource name already in use is prefixed with the DNS name when that name
				// differs from the host, so "fw1" plus "ctx1" gives "fw1-ctx1".
				if(resList.contains(resource)) {
					if(!newDNSName.equals(host)) {
						resource = newDNSName+"-"+resource;
						return resource;
					}
				}
				return resource;
			}
		}
		
	}
	/**
	 * Moves everything keyed by a device's old IP to its new IP: the IP and resource maps, the
	 * vdom or excluded device list, the Resources table columns IPADDRESS and PHYSICALDEVIP, and
	 * each affected resource in LaCacheManager.
	 */
	private void updateIPRelatedStuff(String oldIP, String newIP, String resName, String dnsName) {
		LOGGER.log(Level.INFO,"Firewall IP Got Changed : \t Firewall Name: \"{0}\"\t Old IP : \"{1}\"\t New IP: \"{2}\"\t MainDevname : \"{3}\"",new Object[]{resName,oldIP,newIP,dnsName});
		// The list of resource ids must be read before updateIPResMap replaces the old IP's entry.
		String resourcesWithIP = FAServerUtil.getIPResMap(oldIP);
		FAServerUtil.updateIPResMap(oldIP, newIP);
		FAServerUtil.updatePhysicalDevToIPMap(newIP, dnsName);
		FAServerUtil.updateResObjHashForCisco(oldIP, newIP);
		List vdomList = FAServerUtil.getVdomDevicesList();
		if(vdomList.contains(oldIP)) {
			FAServerUtil.removeDeviceFromVdomDevicesList(oldIP);
			FAServerUtil.addDeviceToVdomDevicesList(newIP);
		} else {
			List nonVdomList = FAServerUtil.getExcludedDevList();
			if(nonVdomList.contains(oldIP)) {
				FAServerUtil.removeDevFrmExcludeList(oldIP);
				FAServerUtil.addToExcludedDevicesList(newIP);
				FAServerUtil.updateSysConf();
			}
		}
		// A failed database update is printed, and the cache updates below still run.
		try {
			UpdateQuery update = new UpdateQueryImpl("Resources");
			Criteria crit = new Criteria(new Column("Resources", "IPADDRESS"), oldIP, QueryConstants.EQUAL);
			update.setCriteria(crit);
			update.setUpdateColumn("IPADDRESS", newIP);
			DataAccess.update(update);
			
			update = new UpdateQueryImpl("Resources");
			crit = new Criteria(new Column("Resources", "PHYSICALDEVIP"), oldIP, QueryConstants.EQUAL);
			update.setCriteria(crit);
			update.setUpdateColumn("PHYSICALDEVIP", newIP);
			DataAccess.update(update);
			
		}catch(Exception ee) {
			ee.printStackTrace();
		}
		LaCacheManager lac = LaCacheManager.getInstance();
		// The value is a comma-separated list of resource ids, each parsed as a Long, pointed at
		// the new IP and then dropped from the in-memory cache.
		String rids[] = resourcesWithIP.split(",");
		for(int i=0;i<rids.length;i++) {
			String rid = rids[i];
			String resource = (String)lac.getResourceName(new Long(rid));
			lac.updateIpToResource(newIP, resource);
			lac.removeFromMem(Long.valueOf(rid));
		}
	}
	private void handleRequest(Hashtable data) {
		String request = (String) data.get("REQUEST");
		if(request != null) {
			if(request.startsWith("/")) {
				String req = (String) data.get("REQUEST");
	    		data.put("REQUEST", data.get("DST")+req);
	    		data.put("PROTOCOL","http");
			}
		}
	}
	/**
	 * Marks the record with li = "1" when it carries MSG or VPN, and leaves an existing li alone.
	 */
	private void luceneIndex(Hashtable data) {
		if(data.get("li") != null) {
			return;
		}
		if(data.get("MSG") == null && data.get("VPN") == null) {
			return;
		}
		data.put("li", "1");
	}
	/**
	 * Returns true only when the record has been fully absorbed: a group VPN log with PIX_ID
	 * "113009", or a web VPN log other than "722031". Every other path returns false and lets
	 * unifyData go on with the record, possibly changed.
	 */
	private boolean handleVPNCreation(Hashtable data, String host) {
		
		if(!handleVPN)
			return false;
		
		/* vpn Config :
		 * called when we get a vpn log 
		 */
		
		String vpnConfig = (String)data.get("VPN_CONFIG");
		if(vpnConfig == null) {
			return false;
		}
		
		String resource = (String) data.get("RESOURCE");
		String user = (String) data.get("USER");
		
		// Group VPN details are stored under the user for every VPN_CONFIG value, before the
		// branch for that value runs.
		if(data.get("GROUP_VPN") != null) {
			// for storing the group vpn details..
			Map fwIpSecMap = (Map) ipSecTable.get(resource);
			if(fwIpSecMap == null) {
				fwIpSecMap = Collections.synchronizedMap(new FixedHashMap(1000));
				ipSecTable.put(resource, fwIpSecMap);
			}
			PIXVPNObject obj = new PIXVPNObject(data);
			fwIpSecMap.put(user, obj);
			if("113009".equals((String)data.get("PIX_ID"))) {
				return true;
			}
		}
		
		// Closing a tunnel removes its entry. EZVPN entries are looked up by SRC and get DURATION
		// in seconds: a start at 10:00:00 and a TIME of 10:05:30 give 330. Other tunnels are
		// looked up by TUNNEL_ID, and their source key is removed as well.
		if(POINT_TO_POINT_TUNNEL_DELETION.equals(vpnConfig)) {
			Hashtable vpnTable = (Hashtable) vpnFirewallTable.get(resource);  
			if("EZVPN".equalsIgnoreCase((String)data.get("VPN"))) {
				if(vpnTable != null) {

					String source = (String) data.get("SRC");
					PIXVPNObject vpnObj = (PIXVPNObject)vpnTable.remove(source);
					if(vpnObj == null) {
						return false;
					}
					long duration = 0;
					Timestamp startTime = vpnObj.getVPNTime();
					if(startTime == null) {
						return false;
					}
					duration = (((Timestamp)data.get("TIME")).getTime() - startTime.getTime())/1000;
					putString("DURATION", new Long(duration), data);
				}
			} else {
				String tunnelid = (String)data.get("TUNNEL_ID");
				if(tunnelid == null) {
					return false;
				}
				if(vpnTable != null) {
					PIXVPNObject vpnObj = (PIXVPNObject)vpnTable.remove(tunnelid);
					if(vpnObj == null) {
						return false;
					}
					vpnTable.remove(vpnObj.getSource());
				}
			}
		} else if(POINT_TO_POINT_TUNNEL_CREATION.equals(vpnConfig)) {
			// The VPN field is removed from the record here. Non-EZVPN tunnels are named "pptp"
			// and stored under both tunnel id and source so either close path can find them.
			Hashtable vpnTable = (Hashtable) vpnFirewallTable.get(resource); 
			if(vpnTable == null) {
				vpnTable = new Hashtable();
				vpnFirewallTable.put(resource,vpnTable);
			}
			PIXVPNObject vpnObj = new PIXVPNObject(data);
			if(!"EZVPN".equalsIgnoreCase((String)data.remove("VPN"))) {
				vpnObj.setVPNName("pptp");
				vpnTable.put(vpnObj.getTunnelId(),vpnObj);
			}
			vpnTable.put(vpnObj.getSource(),vpnObj);
		}else if(SA_CREATION.equals(vpnConfig)) {
			
			Object[] pending;
			long logTime =  ((Timestamp)data.get("TIME")).getTime();
			// SA creation logs are paired by time, per firewall. The first log keeps its SRC and
			// time. A second log within 2000 ms completes the pair and creates an IPSec entry
			// keyed by its own SRC. A later one starts a new pair instead.
			synchronized(vpnCreationPending) {
				pending = (Object[]) vpnCreationPending.remove(resource);
				if(pending == null || pending[0] == null || logTime - ((Long)pending[1]).longValue() >= 2000) {
					vpnCreationPending.put(resource, new Object[]{data.get("SRC"), Long.valueOf(logTime)});
					pending = null;
				}
			}
				// The pair is complete. The user lookup key is this log's SRC followed by the
				// first log's SRC, the same shape the "uas" branch stores as SRC+DST. With no user
				// stored for it, the entry gets user "N/A".
				if(pending != null) {
					// This is a IPSEC VPN CREATION LOG
					Map fwIpSecMap = (Map) ipSecTable.get(resource);
					if(fwIpSecMap  == null) {
						fwIpSecMap = Collections.synchronizedMap(new FixedHashMap(1000));
						ipSecTable.put(resource, fwIpSecMap);
					}
					PIXVPNObject obj = new PIXVPNObject(data);
					String twins = ((String)data.get("SRC"))+(String)pending[0];
					String usr = (String) ipSecUserTable.remove(twins);
					if(usr != null) {
						obj.setUser(usr);
					}else {
						obj.setUser("N/A");
					}
					obj.setVPNName("IPSec");
					fwIpSecMap.put(obj.getSource(), obj);
				}
		}else if(SA_DELETION.equals(vpnConfig)) {
			
			// Deletion logs pair on the shared fields. The first keeps its SRC as the firewall
			// address and its time. A second within 2000 ms closes the IPSec entry keyed by its
			// own SRC and fills USER, VPN, DST and DURATION. A later one starts a new pair.
			if(vpnDeletionFirewallIp == null) {

				vpnDeletionFirewallIp = (String) data.get("SRC");
				lastVPNDeletionTime  = ((Timestamp)data.get("TIME")).getTime();
				
			} else {
				long logTime =  ((Timestamp)data.get("TIME")).getTime();
				if(logTime - lastVPNDeletionTime < 2000) {
					String src = (String)data.get("SRC");
					Map fwIpSecMap = (Map) ipSecTable.get(resource);
					
					// When no entry is found, the pending deletion is left as it was, so a further
					// log within 2000 ms can still pair with it.
					if(fwIpSecMap == null)
						return false;
					
					PIXVPNObject obj = (PIXVPNObject)fwIpSecMap.remove(src);
					if(obj == null) {
						return false;
					}
					
					long duration = 0;
					Timestamp startTime = obj.getVPNTime();
					if(startTime != null) {
						duration = (logTime - startTime.getTime())/1000;
					}
					
					putString("USER", obj.getUser(), data);
					putString("VPN", obj.getVPNName(), data);
					putString("DST", vpnDeletionFirewallIp, data);
					putString("DURATION", (new Long(duration)), data);
					vpnDeletionFirewallIp = null;
					lastVPNDeletionTime = 0;
				}else {
					vpnDeletionFirewallIp = (String)data.get("SRC");
					lastVPNDeletionTime  = ((Timestamp)data.get("TIME")).getTime();
				}
			}
		}else if(USER_AUTHENTICATION_SUCCESS.equals(vpnConfig)) {
			
			// Sets the user on an IPSec entry already keyed by SRC, and saves SRC+DST to user for
			// a "sac" pair that may come later.
			String src = (String)data.get("SRC");
			String uName = (String)data.get("USER");
			if(uName != null) {
				String temp = ((String)data.get("SRC"))+((String)data.get("DST"));
				Map fwIpSecMap = (Map)ipSecTable.get(resource);
				if(fwIpSecMap != null) {
					PIXVPNObject obj = (PIXVPNObject)fwIpSecMap.get(src);
					if(obj != null) {
						obj.setUser(uName);
					}
				}
				if(ipSecUserTable.get(temp) == null) {
					ipSecUserTable.put(temp, uName);
				}
			}
		}else if(SA7_CREATION.equals(vpnConfig)) {
			// "sac7" entries are keyed by user. An existing entry takes this log's SRC as its
			// source and gives its GROUP_VPN to the record, and the VPN name is this record's VPN
			// field or "IPSec" when there is none.
			Map fwIpSecMap = (Map) ipSecTable.get(resource);
			if(fwIpSecMap == null) {
				fwIpSecMap = Collections.synchronizedMap(new FixedHashMap(1000));
				ipSecTable.put(resource, fwIpSecMap);
			}
			PIXVPNObject obj = null;
			if(fwIpSecMap.containsKey(user)) {
				obj = (PIXVPNObject)fwIpSecMap.get(user);
				obj.setSource((String)data.get("SRC"));
				if(obj.getGroupVpn() != null) {
					data.put("GROUP_VPN", obj.getGroupVpn());
				}
			} else {
				obj = new PIXVPNObject(data);
			}
			if(data.get("VPN") == null) {
				obj.setVPNName("IPSec");
			}else {
				obj.setVPNName((String)data.get("VPN"));
			}
			data.remove("VPN");
			
			if(!fwIpSecMap.containsKey(user)) {
				fwIpSecMap.put(user, obj);
			}
		}else if(SA7_DELETION.equals(vpnConfig)) {
			Map fwIpSecMap = (Map)ipSecTable.get(resource);
			if(fwIpSecMap == null)
				return false;
			
			// The entry is read, not removed, so the session still counts as live; user-keyed
			// entries are removed only in the "novc" branch and on web VPN "722031".
			PIXVPNObject obj = (PIXVPNObject)fwIpSecMap.get(user);
			if(obj == null) {
				return false;
			}
			long duration = 0;
			Timestamp startTime = obj.getVPNTime();
			if(startTime == null) {
				return false;
			}
			duration = (((Timestamp)data.get("TIME")).getTime() - startTime.getTime())/1000;
			putString("DURATION", new Long(duration), data);
		}else if(USER_AUTHENTICATION_FAILED.equals(vpnConfig)) {
			data.put("EVENT_TYPE",PureFirewallConstants.FAILED_VPN_LOG);
		}else if(NO_VPN_CREATION.equals(vpnConfig)) {
			// DURATION comes from the log's own day, hour, minute and second fields here, not from
			// a stored start time.
			assignDuration(data);
			Map fwIpSecMap = (Map) ipSecTable.get(resource);
			if(fwIpSecMap == null) {
				return false;
			}
			PIXVPNObject obj = (PIXVPNObject)fwIpSecMap.remove(user);
			if(obj == null) {
				return false;
			}
			putString("TRAN_IP", obj.getTranIp(), data);
			putString("GROUP_VPN", obj.getGroupVpn(), data);
		}else if(WEB_VPN.equals(vpnConfig)) {
			// Web VPN logs build one user-keyed entry in steps. "722051" and "713228" store
			// TRAN_IP, "722030" stores SENT, and both are absorbed. "722031" removes the entry and
			// fills the closing record with DST, DURATION, TRAN_IP, SENT and VPN "webvpn".
			String pix_id = (String)data.get("PIX_ID");
			Map fwIpSecMap = (Map)ipSecTable.get(resource);
			if(fwIpSecMap == null) {
				return true;
			}
			PIXVPNObject obj = (PIXVPNObject)fwIpSecMap.get(user);
			if(obj == null) {
				return true;
			}
			if("722051".equals(pix_id) || "713228".equals(pix_id)) {
				String tran_ip = (String)data.get("TRAN_IP");
				obj.setTranIp(tran_ip);
				return true;
			}else if("722030".equals(pix_id)) {
				Long bytes = (Long)data.get("SENT");
				obj.setSentBytes(bytes);
				return true;
			}else if("722031".equals(pix_id)) {
				data.put("DST", host);
				fwIpSecMap.remove(user);
				long duration = 0;
				
				Timestamp startTime = obj.getVPNTime();
				duration = (((Timestamp)data.get("TIME")).getTime() - startTime.getTime())/1000;
				putString("DURATION", new Long(duration), data);
				data.put("TRAN_IP", obj.getTranIp());
				data.put("SENT", obj.getSentBytes());
				data.put("VPN","webvpn");
			}
		} else {
			return false;
		}
		// Reached only when a known VPN_CONFIG was handled and the record goes on to be stored.
		handleSpecialChars(data,new String[]{"USER"});
		return false;
		
	}
	
	/**
	 * On a Teardown with USER, a matching user-keyed IPSec entry turns the record into a VPN
	 * record. The record's SRC moves to TRAN_IP, SRC becomes the entry's source, and SUBTYPE "7"
	 * and li are set.
	 */
	private void handleIntermittant(Hashtable data) {
		// handles the teardown "T" logs of VPN users..
		if(TEARDOWN_CONNECTION.equals(data.get(CONNECTION_IDENTIFIER)) && data.get("USER") != null) {
			Map fwIpSecMap = (Map)ipSecTable.get((String)data.get("RESOURCE"));
			if(fwIpSecMap != null) {
				PIXVPNObject obj = (PIXVPNObject)fwIpSecMap.get(data.get("USER"));
				if(obj != null) {
					data.put("TRAN_IP", data.get("SRC"));
					data.put("SRC", obj.getSource());
					data.put("li", "1");
					data.put("SUBTYPE","7");
					if(obj.getVPNName() != null) {
						data.put("VPN", obj.getVPNName());
					}
					
				}
			}
			
		}
	}
	/**
	 * Merges tunnel and IPSec entries into a TreeMap keyed by start Timestamp, so results come out
	 * in start order. Entries with the same start time keep only the last one put, so a pptp
	 * object stored under two keys shows up once.
	 */
	@Override
	public Map getLiveData(String resource) {
		// For live VPN Connections
		
		Map liveVPNUserMap = new TreeMap();
		populateMasterVPNMap(resource,vpnFirewallTable,liveVPNUserMap);
		populateMasterVPNMap(resource,ipSecTable,liveVPNUserMap);
		return liveVPNUserMap;
	}
	private void populateMasterVPNMap(String resource, Map vpnMap, Map liveVPNUserMap) {
		Map vpnObjMap = (Map)vpnMap.get(resource);
		if(vpnObjMap != null) {
			// The inner map is locked for the whole iteration so puts from unifyData cannot change
			// it while its keys are walked.
			synchronized(vpnObjMap) {
			Iterator itr = vpnObjMap.keySet().iterator();
			while(itr.hasNext()) {
				String key = (String)itr.next();
				PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.get(key);
				Timestamp time = vpnObj.getVPNTime();
				liveVPNUserMap.put(time,vpnObj);
			}
			}
		}
	}
	
	/**
	 * Gives each resource its own connection table, created on first use; Built logs fill it and
	 * Teardown logs empty it.
	 */
	private Map getConnectionTable(String resource, Hashtable data) {
		Map connectionTable = (Map)firewalls.get(resource);
		if(connectionTable == null) {
			connectionTable = Collections.synchronizedMap(new FixedHashMap());
			firewalls.put(resource, connectionTable);
		}
		return connectionTable;
	}
	
	/**
	 * Used when a record has no BYTES. It builds PROTOCOL as port/protocol, such as "443/tcp", or
	 * the protocol alone when there is no port, and never replaces an existing PROTOCOL.
	 */
	private void assignAtLeastProtocol(Hashtable data) {
		if(data.get("PROTOCOL") != null)
			return;
		String appProtocol = (String) data.get("L3_PROTOCOL");
		if(appProtocol == null)
			return;
		String portString = (String)data.get("DST_PORT");
		if(portString != null)
			appProtocol = portString+"/"+appProtocol;
		data.put("PROTOCOL",appProtocol);
	}
	/**
	 * Treats the side with the lower port as the destination. With LOCAL_IP, FOREIGN_PORT 443 and
	 * LOCAL_PORT 51000 make the foreign side DST. Equal ports, or a port that will not parse, keep
	 * foreign as SRC. Without LOCAL_IP, SRC and DST swap only when SRC_PORT is lower; a missing
	 * port leaves both at 0, so nothing swaps.
	 */
	private void assignDestByPort(Hashtable data, Properties transProp) {
		Object bytes = data.get("BYTES");
		
		if(bytes != null) {
			
			if(data.get("LOCAL_IP") != null) {
				
				String srcPort = (String) data.get("FOREIGN_PORT");
				String src = (String) data.get("FOREIGN_IP");
				String dstPort = (String) data.get("LOCAL_PORT");
				String dst = (String) data.get("LOCAL_IP");
				
				int sPort = 0,dPort =0;
				try {
					sPort = Integer.parseInt(srcPort);
					dPort = Integer.parseInt(dstPort);
					if(sPort < dPort) {
						// putString skips null values, so a missing field leaves the record's
						// current value in place instead of failing.
						putString("DST_PORT", srcPort, data);
						putString("DST", src, data);
						putString("SRC_PORT", dstPort, data);
						putString("SRC", dst, data);
					} else {
						putString("SRC_PORT", srcPort, data);
						putString("SRC", src, data);
						putString("DST_PORT", dstPort, data);
						putString("DST", dst, data);
					}
				} catch(Exception ee) {
					putString("SRC_PORT", srcPort, data);
					putString("SRC", src, data);
					putString("DST_PORT", dstPort, data);
					putString("DST", dst, data);
				}
				
			} else {
				String srcInt = (String) data.get("SRC_INTERFACE");
				String srcPort = (String) data.get("SRC_PORT");
				String src = (String) data.get("SRC");
				String dstInt = (String) data.get("DST_INTERFACE");
				String dstPort = (String) data.get("DST_PORT");
				String dst = (String) data.get("DST");
				
				int sPort = 0,dPort =0;
				try {
					if(srcPort != null && dstPort != null) {
						sPort = Integer.parseInt(srcPort);
						dPort = Integer.parseInt(dstPort);
					}
					if(sPort < dPort) {
						putString("DST_PORT", srcPort, data);
						putString("DST", src, data);
						putString("DST_INTERFACE", srcInt, data);
						putString("SRC_PORT", dstPort, data);
						putString("SRC", dst, data);
						putString("SRC_INTERFACE", dstInt, data);
					} else {
						putString("SRC_PORT", srcPort, data);
						putString("SRC", src, data);
						putString("SRC_INTERFACE", srcInt, data);
						putString("DST_PORT", dstPort, data);
						putString("DST", dst, data);
						putString("DST_INTERFACE", dstInt, data);
					}
				} catch(Exception ee) {
					putString("SRC_PORT", srcPort, data);
					putString("SRC", src, data);
					putString("SRC_INTERFACE", srcInt, data);
					putString("DST_PORT", dstPort, data);
					putString("DST", dst, data);
					putString("DST_INTERFACE", dstInt, data);
				}
				
			}
			identifyMe(data,transProp);
		} else {
			assignAtLeastProtocol(data);
		}
	}
	/**
	 * Sets SRC and DST from the direction stored at Built time, and does nothing without
	 * L3_PROTOCOL or BYTES. Inbound puts the foreign side first. Outbound puts the local side
	 * first, or swaps the existing SRC and DST fields when there is no LOCAL_IP.
	 */
	private void assignProtocolName(Hashtable data,boolean in, Properties transProp) {
		String l3Protocol = (String) data.get("L3_PROTOCOL");
		
		if(l3Protocol == null)
			return;
		
		if(destByPort) {
			assignDestByPort(data,transProp);
			return;
		}
		if(in) {
			Object bytes = data.get("BYTES");
			
			if(bytes != null) {
			
				if(data.get("LOCAL_IP") != null) {
					String srcPort = (String) data.get("FOREIGN_PORT");
					putString("SRC_PORT", srcPort, data);
					String src = (String) data.get("FOREIGN_IP");
					putString("SRC", src, data);
					String dstPort = (String) data.get("LOCAL_PORT");
					putString("DST_PORT", dstPort, data);
					String dst = (String) data.get("LOCAL_IP");
					putString("DST", dst, data);
				}
				identifyMe(data,transProp);
			}
		}else{
			Object bytes = data.get("BYTES");
			if(bytes != null) {
				if(data.get("LOCAL_IP") != null) {
					String srcPort = (String) data.get("LOCAL_PORT");
					putString("SRC_PORT", srcPort, data);
					String src = (String) data.get("LOCAL_IP");
					putString("SRC", src, data);
					String dstPort = (String) data.get("FOREIGN_PORT");
					putString("DST_PORT", dstPort, data);
					String dst = (String) data.get("FOREIGN_IP");
					putString("DST", dst, data);
				} else {
					// The destination fields are read into locals first because the next three
					// lines overwrite them.
					String srcInt = (String) data.get("DST_INTERFACE");
					String srcPort = (String) data.get("DST_PORT");
					String src = (String) data.get("DST");
					putString("DST", data.get("SRC"), data);
					putString("DST_PORT", data.get("SRC_PORT"), data);
					putString("DST_INTERFACE", data.get("SRC_INTERFACE"), data);
					putString("SRC", src, data);
					putString("SRC_INTERFACE", srcInt, data);
					putString("SRC_PORT", srcPort, data);
				}
				identifyMe(data,transProp);
			}
		}
	}
	/**
	 * Called once direction is fixed. It takes the stored request details for this SRC+DST, or for
	 * the mapped-address key saved at Built time, removes them so they apply once, and copies them
	 * onto the record. BYTES then goes to RCVD or SENT depending on GET, and a known tunnel for
	 * SRC adds VPN, TRAN_IP and USER.
	 */
	private void identifyMe(Hashtable data,Properties transProp) {
		Object bytes = data.get("BYTES");
		String source = (String)data.get("SRC");
		String twins = source+(String)data.get("DST");
		// The key is built from the final SRC and DST, so it only matches a request log whose SRC
		// and DST came in the same order.
		Properties twinsProp = (Properties)twinsTable.remove(twins);
		String getOrPut = null;
			
		if(twinsProp == null) {
			String mapTwins = (String)transProp.get("MAP");
			if(mapTwins != null) {
				twinsProp = (Properties)twinsTable.remove(mapTwins);
			}
		}
		if(twinsProp != null) {
			getOrPut = twinsProp.getProperty("GET");
			// Adding the GET or PUT values to the data
			data.putAll(twinsProp);
		}

		boolean knownProtocol = false;
		if(null == getOrPut) {
			data.put("RCVD",bytes);
			data.put("SENT",new Long(0));

		} else if(GET_OR_PUT_STRING.equalsIgnoreCase(getOrPut)) {
			data.put("RCVD",bytes);
			data.put("SENT",new Long(0));
			data.put("PROTOCOL",GET_OR_PUT_PROTOCOL);
			knownProtocol = true;
		}else{
			data.put("SENT",bytes);
			data.put("RCVD",new Long(0));
			data.put("PROTOCOL",GET_OR_PUT_PROTOCOL);
			knownProtocol = true;
		}
		// PROTOCOL falls back to port/protocol as in assignAtLeastProtocol, unless the GET rule
		// above already set "ftp".
		if(!knownProtocol && data.get("PROTOCOL") == null) {
			String portString = (String)data.get("DST_PORT");
			String appProtocol = (String) data.get("L3_PROTOCOL");
			if(portString != null)
				appProtocol = portString+"/"+appProtocol;
			data.put("PROTOCOL",appProtocol);
		}
		if(handleVPN) {
			String resource = (String)data.get("RESOURCE"); 
			Hashtable vpnTable = (Hashtable) vpnFirewallTable.get(resource); 
			if(vpnTable != null) {
				PIXVPNObject vpnObj = (PIXVPNObject)vpnTable.get(source);
				if(vpnObj == null)
					return;
				data.put("VPN", vpnObj.getVPNName());
				data.put("TRAN_IP", vpnObj.getTranIp());
				data.put("USER", vpnObj.getUser());
			}
		}
	}
	/**
	 * Swaps source and destination address, port and interface. Only non-null values are written,
	 * so a side with no value keeps what it had.
	 */
	private void interchangeSRCAndPort(Hashtable data) {
		String src = (String)data.get("SRC");
		String srcPort = (String)data.get("SRC_PORT");
		String srcInterface = (String) data.get("SRC_INTERFACE");
		String dst = (String)data.get("DST");
		String dstPort = (String)data.get("DST_PORT");
		String dstInterface = (String) data.get("DST_INTERFACE");

		if(src != null) {
			data.put("DST",src);
		}
		if(srcPort != null) {
			data.put("DST_PORT",srcPort);
		}
		if(srcInterface != null) {
			data.put("DST_INTERFACE",srcInterface);
		}
		if(dst != null) {
			data.put("SRC",dst);
		}
		if(dstPort != null) {
			data.put("SRC_PORT",dstPort);
		}
		if(dstInterface != null) {
			data.put("SRC_INTERFACE",dstInterface);
		}
	}

	/**
	 * Hashtable does not accept null keys or values, so these are logged at FINER and skipped
	 * instead of thrown.
	 */
	private void putString(Object key, Object value, Hashtable data) {
		if(key == null || value == null) {
			LOGGER.log(Level.FINER," REJECTION SRC DST SWAP REQUESTS ==={0} VALUE {1} DATA =={2}",new Object[]{key, value, data});
		} else {
			data.put(key, value);
		}
	}
	/**
	 * Returns true only for Built logs, which are only recorded here. For other records it saves
	 * request details under SRC+DST and the rule of permitted "sc" records under the connection
	 * id, then returns false so unifyData keeps going with them.
	 */
	private boolean discoverInOrOut(Hashtable data,Map connectionTable) {
		// connectionTable == connection table on the firewall
		//twinsTable == Map with source and destination as key
		String twins = (String)data.get("SRC")+(String)data.get("DST");
		
		String cid = (String) data.get(CONNECTION_IDENTIFIER);
		if(BUILT_CONNECTION.equals(cid)) {
			Properties tranProp = new Properties();
			String inOrOut = (String)data.get("IN_OR_OUT");
			String connectionId = (String)data.get("CONNECTION_ID");
			if(connectionId == null) {
				// build the id from source, destination and their ports
				connectionId = getFwsmBuggyConnectionId(data);
			}
			// Without IN_OR_OUT, the direction comes from the ports: SRC_PORT 51000 against
			// DST_PORT 443 gives "inbound". Equal ports, missing ports or ports that will not
			// parse leave "outbound".
			if(inOrOut == null) {
				inOrOut = "outbound";
				String srcPort = (String) data.get("SRC_PORT");
				String dstPort = (String) data.get("DST_PORT");
				int sPort = 0,dPort =0;
				try {
					if(srcPort != null && dstPort != null) {
						sPort = Integer.parseInt(srcPort);
						dPort = Integer.parseInt(dstPort);
					}
					if(sPort > dPort) {
						inOrOut = "inbound";
					}
				} catch(Exception ee) {
				}
			}
			
			tranProp.setProperty("IN_OR_OUT", inOrOut);
			connectionTable.put(connectionId,tranProp);
			
			if(twins != null) {
				String mapSrc = (String)data.get("MAP_SRC");
				String mapDst = (String)data.get("MAP_DST");
				// The mapped-address key is saved in the order identifyMe will build it after
				// direction is set: MAP_SRC+MAP_DST for inbound and MAP_DST+MAP_SRC otherwise.
				if(mapSrc != null) {
					if("inbound".equals(inOrOut)) {
						tranProp.put("MAP",mapSrc+mapDst);
					}else {
						tranProp.put("MAP",mapDst+mapSrc);
					}
				}
				if(data.get("USER")!= null) {
					tranProp.put("USER", (String)data.get("USER"));
				}
			}
			return true;
		}

		String get = (String)data.get("GET");
		String request = (String)data.get("REQUEST");
		if(twins != null && (get != null || request != null)) {
			Properties prop = new Properties();
			String user = (String) data.get("USER");
			
			if(get != null) {
				prop.put("GET",get);
			}
			if(request != null) {
				// A denied request removes any earlier request details for the pair, and returns
				// before the ACL step.
				if("deny".equals(data.get("STATUS"))) {
					twinsTable.remove(twins);
					return false;
				}
				prop.put("REQUEST",request);				
			}
			if(user != null) {
				prop.put("USER",user);				
			}
			twinsTable.put(twins,prop);
		} 
		if(data.get("sc") != null && "permitted".equals(data.get("STATUS"))) {
			Map aclMap = (Map)aclDevMap.get(data.get("RESOURCE"));
			if(aclMap == null) {
				aclMap = Collections.synchronizedMap(new FixedHashMap(10000));
				aclDevMap.put(data.get("RESOURCE"),aclMap);
			}
			String key = getFwsmBuggyConnectionId(data);
			aclMap.put(key, data.get("RULE")); 
			data.put("SUBTYPE", "7");
		} 
		return false;
	}
	/**
	 * Builds a connection id from source, source port, destination and destination port.
	 * @param data
	 * @return
	 */
	private String getFwsmBuggyConnectionId(Hashtable data) {
		return ((String)data.get("SRC"))+((String)data.get("SRC_PORT"))+((String)data.get("DST"))+((String)data.get("DST_PORT")); 
	}
	
	/**
	 * Always sets DURATION first, even for records that are not Teardowns. It returns true only
	 * for a Teardown that matches a stored Built entry with a direction. In that case it fills
	 * USER and sets direction and bytes, attaches the ACL rule, and removes the connection and
	 * request state.
	 */
	private boolean assignSentOrRcvd(Hashtable data, Map connectionTable) {
		
		assignDuration(data);
		
		String cid = (String)data.get("cid");
		if(!TEARDOWN_CONNECTION.equals(cid)) {
			return false;
		}
		String connectionId = (String)data.get("CONNECTION_ID");
		if(connectionId == null) {
			// build the id from source, destination and their ports
			connectionId = getFwsmBuggyConnectionId(data);
		}
		
		
		// A Teardown whose Built log was never seen returns false, and unifyData then uses the
		// port rule.
		Properties tranProp = (Properties)connectionTable.get(connectionId);
		if(tranProp == null) {
			return false;
		}
		
		if(((String)data.get("USER") == null || ((String)data.get("USER")).trim().length() == 0) && tranProp.get("USER") != null) {
			data.put("USER",(String)tranProp.get("USER"));
		}
		
		String inOrOut = tranProp.getProperty("IN_OR_OUT");
		if(inOrOut == null)
			return false;
		
		if("inbound".equalsIgnoreCase(inOrOut)) {
			assignProtocolName(data,true,tranProp);
		}else{
			assignProtocolName(data,false,tranProp);
		}

		if(aclDevMap != null) {
			Map aclMap = (Map)aclDevMap.get(data.get("RESOURCE"));
			if(aclMap != null) {
				// The ACL key is rebuilt after assignProtocolName may have swapped SRC and DST, so
				// a rule is found only if the permit record used the same order.
				if(aclMap.get(getFwsmBuggyConnectionId(data)) != null) {
					data.put("RULE", aclMap.remove(getFwsmBuggyConnectionId(data)));
				}
			}
		}
		connectionTable.remove(connectionId);
		
		// remove the twins entries of this source and destination
		String twinsString = ((String)data.get("SRC"))+((String)data.get("DST"));
		twinsTable.remove(twinsString);
		mapppingTwinsTable.remove(twinsString);
		return true;
	}
	/**
	 * Turns day, hour, minute and second fields into seconds; days default to 0. For example 1
	 * day, 2 h, 3 min, 4 s gives 86400 + 7200 + 180 + 4 = 93784. A parsed total of 0 is stored as
	 * 1. A missing hour, or any missing or non-numeric minute or second, gives 0.
	 */
	private void assignDuration(Hashtable data) {
		String dhour = (String) data.get("DURATION_HOUR");
		if(dhour == null) {
			data.put("DURATION",new Long(0));
			return;
		}
		String dDay = (String) data.get("DURATION_DAY");
		dDay = dDay == null?"0":dDay;
		String dmin = (String) data.get("DURATION_MIN");
		String dsec = (String) data.get("DURATION_SEC");
		try {
			long duration = Integer.parseInt(dDay)*24*60*60 + Integer.parseInt(dhour)*60*60 + Integer.parseInt(dmin)*60 + Integer.parseInt(dsec);
			if(duration == 0) {
				duration = 1;
			}
			data.put("DURATION",new Long(duration));
		} catch(Exception ee) {
			LOGGER.log(Level.FINER, " EXCEPTION WHILE PARSING DURATION TIME dhour =={0} dmin {1} dsec {2}",new Object[]{dhour, dmin, dsec});
			ee.printStackTrace();
			data.put("DURATION",new Long(0));
		}
	}
}
