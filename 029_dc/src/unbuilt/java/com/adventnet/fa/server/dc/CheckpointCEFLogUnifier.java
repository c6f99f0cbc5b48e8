/*
 * Turns Check Point Log Exporter CEF syslog lines into the unified field table used by the
 * firewall log pipeline. unifyData pulls key=value pairs out of RawLog, renames them through a
 * lookup table and adds protocol fields. It then classifies the record, trying admin events first,
 * then VPN, then traffic, then attack, virus and drop. VPN logins are kept per firewall and user
 * in fwToVpnMap, so later traffic and logout records can pick up the translated IP, byte counts
 * and duration. getLiveData reads the same map to list open sessions.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckpointCEFLogUnifier extends AbstractLogUnifier {

    private static final Logger LOGGER = Logger.getLogger(AbstractLogUnifier.class.getName());
    private static final Integer TYPE = new Integer(1);
    /**
     * Captures a word key and the shortest value that runs up to the next whitespace-plus-key= or
     * the end, so values may hold spaces but not '='. For example "act=Accept msg=a b" gives
     * act→"Accept" and msg→"a b".
     */
    private Pattern p = Pattern.compile("(\\w+)=([^=]+?)(?=\\s+\\w+=|$)");
    /**
     * Maps lowercased CEF keys to internal field names; keys absent from it or mapped to an empty
     * name are dropped.
     */
    private Hashtable<String, String> dbwrapper = FwaunifierDBwrapper.CHECKPOINTFWLOGFIELDS;

    /**
     * Key is the FW resource value and the value is a synchronized map of username to
     * PIXVPNObject. Entries are created on VPN login and removed on logout.
     */
    private Map fwToVpnMap = new HashMap();
    private FwConfigMgmt configMgmt = null;

    public CheckpointCEFLogUnifier() {
	configMgmt = FwConfigMgmt.getInstance();
    }

    @Override
    public Hashtable unifyData(String host, Hashtable data) {

	// RawLog is removed so only parsed fields stay in the returned table; rawLog must be non-null
	// or the matcher throws NullPointerException.
	String rawLog = (String) data.remove("RawLog");
	parseLog(rawLog, data);

	// A table with fewer than two entries after parsing is treated as unusable.
	if (data.size() < 2) {
	    return null;
	}

	// TIME_IN_MILLISEC is epoch milliseconds; TIME is required later by removeVPNObject to derive
	// a session duration.
	if (data.get("TIME_IN_MILLISEC") != null) {
	    data.put("TIME", new Timestamp(Long.parseLong((String) data.remove("TIME_IN_MILLISEC"))));
	    data.put("PRIORITY", "6");
	}

	// Runs before classification so PROTOCOL is built from the still-string DEST_PORT. The ports
	// are turned into Integers only at the end.
	handleCommonParams(data);
	handleProtocol(data);

	boolean validRecordType = syslogRecordTypeHandling(data, host);

	// A record is returned in full only if it was classified and has a source address.
	if (validRecordType && data.get("SRC") != null) {
	    data.put("SYSLOGIP", host);
	    data.put("rtype", TYPE);
	    data.put("deviceType", new Integer(1));
	    data.put("FW_TYPE", "Check Point");
	    data.put("LOG_FORMAT", "Log Exporter CEF");
	    data.put("PHYSICALDEVICENAME", host);

	    // convertToInt yields 0 for the Integer 0 that handleProtocol puts in when SRC_PORT is
	    // missing, because the String cast fails.
	    data.put("SRC_PORT", convertToInt(data.get("SRC_PORT")));
	    data.put("DEST_PORT", convertToInt(data.get("DEST_PORT")));
	    return data;
	}

	// Unclassified records that name a firewall come back stripped to the FW field alone; anything
	// else yields null.
	String resource = (String) data.get("FW");
	if (resource != null) {
	    data.clear();
	    data.put("FW", resource);
	    return data;
	}

	return null;    
    }

    private void parseLog(String rawLog, Hashtable<String, String> data) {
	Matcher m = p.matcher(rawLog);

	while (m.find()) {
	    // Keys are matched case-insensitively; a repeated key overwrites the earlier value.
	    String key = dbwrapper.get(m.group(1).toLowerCase());
	    if (key == null || key.isEmpty()) {
		continue;
	    }
	    data.put(key, m.group(2));
	}
    }

    private void handleCommonParams(Hashtable data) {
	if (data.get("RULE") == null) {
	    data.put("RULE", "default");
	}

	String msgValue = (String) data.get("MSG");
	if (msgValue != null) {
	    // MSG is cut to its first 100 characters.
	    data.put("MSG", msgValue.length() > 100 ? msgValue.substring(0, 100) : msgValue);
	}

    }

    /**
     * The order matters: checkForVPN and checkForTraffic also set RECORD_TYPE, so a VPN record is
     * never also tagged as traffic.
     */
    private boolean syslogRecordTypeHandling(Hashtable data, String host) {

	if (handleAdminEvents(data)) { // SYSTEM LOGS
	    return true;
	}
	else if (checkForVPN(data)) { //VPN LOGS
	    return handleVPNEvents(data, host);
	}
	else if (checkForTraffic(data)) { //TRAFFIC LOGS

	    String status = (String) data.get("STATUS");
	    Integer eventType = new Integer(0);

	    if (status != null) {
		// Any value other than "accept" (case-insensitive) becomes deny with EVENT_TYPE 5, so
		// "Drop" gives deny/5. A missing STATUS gives permit/0.
		status = status.equalsIgnoreCase("accept") ? "permit" : "deny";
		eventType = status.equals("deny") ? new Integer(5) : eventType;
	    } else {
		status = "permit";
	    }

	    data.put("STATUS", status);
	    data.put("EVENT_TYPE", eventType);

	    if (data.get("POLICY_ID") != null) {
		// APP_ATTACK_VALUE is moved into TRAN_PORT, so it no longer appears under its own name.
		data.put("TRAN_PORT", data.remove("APP_ATTACK_VALUE"));
	    }

	    // Missing or non-numeric counters become 0L.
	    data.put("SENT", convertToLong(data.get("SENT")));
	    data.put("RECEIVED", convertToLong(data.get("RECEIVED")));
	    data.put("DURATION", convertToLong(data.get("DURATION")));

	    checkSrcDstInterfaces(data, "FW");

	    // Attaches data from an open VPN session of the same firewall and user, if there is one.
	    handleIntermittentTraffic(data);

	    return true;
	}
	else { // ATTACK or VIRUS LOGS

	    String logType = (String) data.get("RECORD_TYPE");
	    if (logType != null) {

		String appOrAttackValue = (String) data.get("APP_ATTACK_VALUE");
		if (appOrAttackValue != null) {
		    // The attack or virus name is cut to 60 characters before it is stored as VIRUS.
		    appOrAttackValue = appOrAttackValue.length() > 60 ? appOrAttackValue.substring(0, 60) : appOrAttackValue;
		}

		// The match is case-sensitive; a RECORD_TYPE that contains neither word is still accepted,
		// with its type left as parsed.
		if (logType.contains("Attack")) {

		    data.put("RECORD_TYPE", "attack");
		    data.put("EVENT_TYPE", new Integer(3));
		    data.put("VIRUS", appOrAttackValue);
		    data.put("li", "1");
		    data.put("STATUS", "deny");
		    nullifyTraffic(data);

		} else if (logType.contains("Virus") || logType.contains("Malware")) {

		    data.put("RECORD_TYPE", "virus");
		    data.put("EVENT_TYPE", new Integer(4));
		    data.put("VIRUS", appOrAttackValue);
		    data.put("li", "1");
		    data.put("STATUS", "deny");
		    nullifyTraffic(data);
		}

		if (data.get("REQUEST") != null) {
		    String request = (String) data.get("REQUEST");
		    // FILENAME holds at most the first 90 characters of REQUEST.
		    data.put("FILENAME", request.length() > 90 ? request.substring(0, 90) : request);
		}

		return true;

	    } else { // DROP LOGS

		String status = (String) data.get("STATUS");
		// Only the exact value "Drop" is accepted here; every other record falls through to false.
		if (status != null && status.equals("Drop")) {

		    data.put("RECORD_TYPE", "traffic");
		    data.put("EVENT_TYPE", PureFirewallConstants.FIREWALL_DENIED_LOG);
		    data.put("li", "1");
		    data.put("STATUS", "deny");
		    nullifyTraffic(data);
		    return true;
		}
	    }
	}
	return false;
    }

    private boolean checkForTraffic(Hashtable data) {

	boolean isTraffic = false;
	String duration = (String) data.get("DURATION");
	String cn1 = (String) data.get("CN1LABEL");

	if (duration != null) {
	    // The value is normalised through Long, so "007" becomes "7". A non-numeric value throws
	    // NumberFormatException out of unifyData.
	    data.put("DURATION", String.valueOf(Long.parseLong(duration)));
	    isTraffic = true;
	    data.put("RECORD_TYPE", "traffic");
	} else if (cn1 != null && cn1.contains("Elapsed")) {
	    duration = (String) data.get("CN1");
	    if (duration != null) {
		data.put("DURATION", String.valueOf(Long.parseLong(duration)));
	    }
	    isTraffic = true;
	    data.put("RECORD_TYPE", "traffic");
	}

	return isTraffic;
    }

    private boolean handleAdminEvents(Hashtable data) {

	String adminUser = (String) data.get("ADMIN_USER");

	// Records without ADMIN_USER are never treated as admin events.
	if (adminUser == null) {
	    return false;
	}

	String adminOpr = (String) data.get("ADMIN_OP");
	String adminStatus = (String) data.get("ADMIN_STATUS");

	// A null operation is mapped to "" because a switch on a null String throws
	// NullPointerException; unknown operations return false with the table unchanged.
	switch (adminOpr == null ? "" : adminOpr) {

	    case "Log In":
		boolean isFailure = "Failure".equals(adminStatus);
		data.put("SUBTYPE", isFailure ? "3" : "1");
		data.put("STATUS", isFailure ? "deny" : "permit");
		break;

	    case "Log Out":
		data.put("SUBTYPE", "2");
		data.put("STATUS", "permit");
		break;

	    case "Install Policy":
		data.put("SUBTYPE", "4");
		data.put("STATUS", "permit");

		String changedBy = (String) data.get("USERNAME");
		String cpGateway = (String) data.get("CP_GATEWAYNAME");
		String resource = (String) data.get("FW");

		LOGGER.log(Level.FINER, "cpGateway = " + cpGateway + " changedBy = " + changedBy + " resource = " + resource);
		// The resource ID is looked up by gateway name first and falls back to the firewall-ID
		// cache keyed by FW.
		Long rID = FAServerUtil.getGatewayResourceID(cpGateway);
		rID = rID == null ? (Long) LaCacheManager.getInstance().getFirewallId(resource) : rID;

		String changedFrom = (String) data.get("SRC");
		changedFrom = changedFrom == null ? "0.0.0.0" : changedFrom;
		LOGGER.log(Level.FINER, "rID = " + rID + " changedFrom = " + changedFrom);

		// Starts a configuration fetch for the firewall each time an Install Policy record
		// arrives.
		configMgmt.initiateConfigFetching("Check Point", resource, changedBy, rID, changedFrom);

		LOGGER.log(Level.FINER, "Real-time Change Management triggered.");

		data.put("FILENAME", "Install Policy");
		break;

	    default:
		return false;
	}

	// Shared by the three handled operations; the default case returns before reaching this point.
	data.put("RECORD_TYPE", "Mgmt");
	data.put("EVENT_TYPE", new Integer(1));
	data.put("li", "1");

	nullifyTraffic(data);
	return true;
    }

    protected void handleProtocol(Hashtable data) {

	String proto = (String) data.get("L3_PROTOCOL");
	proto = getStringL3Protocol(proto);
	// If getStringL3Protocol gives null, tcp is used; DEST_PORT "443" with no known protocol gives
	// PROTOCOL "443/tcp".
	proto = proto == null ? "tcp" : proto;

	String destPort = (String) data.get("DEST_PORT");
	if (destPort != null) {
	    data.put("PROTOCOL", destPort + "/" + proto);
	}

	if (data.get("SRC_PORT") == null) {
	    data.put("SRC_PORT", new Integer(0));
	}
	super.checkForLearnMe(data);
    }

    private boolean checkForVPN(Hashtable data) {

	String vpnIdentity = (String) data.get("VPN_IDENTITY");
	String vpn = (String) data.get("VPN_CONFIG");
	String vpnCategory = (String) data.get("VPN_CAT");

	// The exact identity "VPN Remote Access" is kept as the VPN name; any VPN_CONFIG or VPN_CAT
	// gives the generic "VPN".
	if ("VPN Remote Access".equals(vpnIdentity)) {
	    data.put("VPN", vpnIdentity);
	    data.put("RECORD_TYPE", "vpn");
	    return true;
	}
	else if (vpn != null || vpnCategory != null) {
	    data.put("VPN", "VPN");
	    data.put("RECORD_TYPE", "vpn");
	    return true;
	}

	return false;
    }

    private boolean handleVPNEvents(Hashtable data, String host) {

	String vpn = (String) data.get("VPN");
	// STATUS holds the session action (Log In / Log Out) and is read before it is overwritten with
	// permit.
	String status = (String) data.get("STATUS");

	data.put("li", "1");
	data.put("STATUS", "permit");

	if ("Log In".equalsIgnoreCase(status)) {
	    if (vpn != null && (vpn.contains("VPN") || vpn.contains("Endpoint Security"))) {
		data.put("VPN", vpn);
		addVPNObject(data, host);
	    }
	    return true;

	}
	else if ("Log Out".equalsIgnoreCase(status)) {
	    removeVPNObject(data, host);
	    data.remove("DEST");
	    return true;
	}

	// Any other action returns false even though li and STATUS were already set, so unifyData
	// falls back to the FW-only result.
	return false;
    }

    private void addVPNObject(Hashtable data, String host) {
	try {

	    String resource = (String) data.get("FW");
	    String user = (String) data.get("USERNAME");
	    Map vpnObjMap = (Map) fwToVpnMap.get(resource);

	    if (vpnObjMap == null) {
		vpnObjMap = Collections.synchronizedMap(new FixedHashMap(800));
		fwToVpnMap.put(resource, vpnObjMap);
	    }

	    // A repeated login keeps the existing session object and its start time, updating only the
	    // translated IP.
	    if (vpnObjMap.get(user) != null) {
		PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.get(user);
		if (data.get("TRAN_IP") != null) {
		    vpnObj.setTranIp((String) data.get("TRAN_IP"));
		}
	    }
	    else {
		PIXVPNObject vpnObj = new PIXVPNObject(data);
		vpnObj.setResource(resource);
		vpnObj.setUser(user);
		vpnObjMap.put(user, vpnObj);
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    private void removeVPNObject(Hashtable data, String host) {   

	try {
	    String resource = (String) data.get("FW");
	    String user = (String) data.get("USERNAME");
	    Map vpnObjMap = (Map) fwToVpnMap.get(resource);

	    long sentByte = data.get("SENT") != null ? Long.parseLong(data.get("SENT").toString()) : 0;
	    long rcvdByte = data.get("RECEIVED") != null ? Long.parseLong(data.get("RECEIVED").toString()) : 0;

	    if (vpnObjMap != null) {
		// Removing the entry ends the session, so later traffic for this user gets no VPN data.
		PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.remove(user);
		long duration = data.get("DURATION") != null ? Long.parseLong(data.get("DURATION").toString()) : 0;

		if (vpnObj != null) {
		    // Worked example: a start of 10:00:00.000 and a TIME of 10:05:30.500 give 330500 ms,
		    // stored as 330 seconds.
		    if (duration == 0 && data.get("TIME") != null) {
			Timestamp startTime = vpnObj.getVPNTime();
			Timestamp endTime = (Timestamp) data.get("TIME");
			duration = endTime.getTime() - startTime.getTime();
			duration = duration / 1000;
			data.put("DURATION", new Long(duration));
		    }
		    if (vpnObj.getSentBytes() != null) {
			long sent = vpnObj.getSentBytes();
			long rcvd = vpnObj.getRcvdBytes();
			// A nonzero counter in the logout record wins over the session's accumulated total.
			data.put("SENT", sentByte == 0 ? sent : sentByte);
			data.put("RECEIVED", rcvdByte == 0 ? rcvd : rcvdByte);
		    }
		    data.put("TRAN_IP", vpnObj.getTranIp());
		    data.put("AV_ID", vpnObj.getactiveVpnId());
		    if (vpnObj.getVPNName() != null) {
			data.put("VPN", vpnObj.getVPNName());
		    }
		} // If Object is null, then delete VPN name to make it Traffic log
		else {
		    // With no session found, dropping VPN makes the logout read as a traffic log.
		    data.remove("VPN");
		}
	    }
	    else {
		// If no sessions were ever recorded for this firewall, the duration is reported as 0.
		data.put("DURATION", new Long(0));
	    }

	} catch (Exception e) {
	    e.printStackTrace();
	}

    }

    private void handleIntermittentTraffic(Hashtable data) {

	String resource = (String) data.get("FW");
	String user = (String) data.get("USERNAME");
	Map vpnObjMap = (Map) fwToVpnMap.get(resource);

	if (vpnObjMap != null) {

	    PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.get(user);
	    if (vpnObj != null) {

		aggregateSentAndRcvd(vpnObj, data);

		if (vpnObj.getTranIp() != null) {
		    data.put("TRAN_IP", vpnObj.getTranIp());
		}
		data.put("li", "1");
		data.put("SUBTYPE", "7");
	    }
	}
    }

    @Override
    public Map getLiveData(String resource) {

	// A TreeMap keyed by session start time returns sessions in login order; two sessions with the
	// same start time keep only the later one iterated.
	Map liveVPNUserMap = new TreeMap();
	Map vpnObjMap = (Map) fwToVpnMap.get(resource);

	if (vpnObjMap != null) {
	    // Iterating a Collections.synchronizedMap needs manual locking on the map itself to stay
	    // consistent with concurrent puts.
	    synchronized (vpnObjMap) {
	    Iterator itr = vpnObjMap.keySet().iterator();
	    while (itr.hasNext()) {
		String key = (String) itr.next();
		PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.get(key);
		Timestamp time = vpnObj.getVPNTime();
		liveVPNUserMap.put(time, vpnObj);
	    }
	    }
	}

	return liveVPNUserMap;
    }

    /**
     * Non-traffic records carry zero counters so they add nothing to traffic totals.
     */
    private void nullifyTraffic(Hashtable data) {
	data.put("SENT", new Long(0));
	data.put("RECEIVED", new Long(0));
	data.put("DURATION", new Long(0));
    }

    /**
     * Returns 0 for null, non-numeric or non-String input.
     */
    private Integer convertToInt(Object value) {
	Integer i=0;
	try 
	{
	    i=Integer .parseInt((String) value);
	} catch( Exception e) {
	    LOGGER.log(Level.FINER, " value is :: 0");
	    return 0;
	}
	return i;
    }
    /**
     * Same fallback as convertToInt: 0L for null, non-numeric or non-String input.
     */
    private Long convertToLong(Object value) {
	Long l=0L;
	try 
	{
	    l=Long .parseLong((String) value);
	} catch( Exception e) {
	    LOGGER.log(Level.FINER, " value is :: 0");
	    return 0L;
	}
	return l;
    }


}
