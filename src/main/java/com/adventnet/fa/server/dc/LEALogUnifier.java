package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LEALogUnifier extends AbstractLogUnifier{

    private static final Logger LOGGER = Logger.getLogger(LEALogUnifier.class.getName());
    String DATE_FORMAT             = "ddMMMyyyy HH:mm:ss";

    private static final Integer TYPE = new Integer(2);
    /**
     * This map holds the key as FW and Value as the map of PIXVPNObject map. The 
     * VPNObject is uniquely identified by Remote user in the map.
     */
    private Map fwToVpnMap = new HashMap();
        

    private FwConfigMgmt configMgmt = null;
    /**
     * Creates a new instance of LEALogUnifier
     */
    public LEALogUnifier() {
        configMgmt = FwConfigMgmt.getInstance();
    }
    /**
     * This method is used for unifying data from the log message.
     *
     * @param host Host or IP address of the log source.
     * @param data Log data via LEA.
     *
     * @return <code>Hashtable<code> the unified information.
     */


    @Override
    public Hashtable unifyData(String host, Hashtable data)
    {
        handleNewLine(data);
        data.put("rtype",TYPE);
        if (host != null) {
            data.put("SYSLOGIP",host);
        }
	// A record without SRC is reduced to just its FW entry and returned at once, so none of the
	// later normalisation runs for it.
	if (data.get("SRC") == null) {
	    String resource = (String)data.get("FW");
	    data.clear();
	    data.put("FW",resource);
	    return data;
	}
	if (data.get("DEST") == null || "".equals(data.get("DEST"))) {
	    data.put("DEST","N/A");
	}
		Properties pr                  = new Properties();

		if (data.get("RULE_NAME") != null) {
			String ruleName = (String)data.get("RULE_NAME");
			if ( ! "".equals(ruleName)) {
			    data.put("RULE", ruleName);
			}
		}
		handleFW(host,data);

		// handleTime reads a record's own DATE_FORMAT for that record only. It runs before
		// removeVPNObject, which reads TIME as a Timestamp to compute a missing duration.
		handleTime(data);

		// handleTransfer consumes BYTES and IFDIR and writes SENT and RECEIVED. The VPN handlers
		// later read and overwrite those totals.
		handleTransfer(data);

		handleProtocol(data);

	handleAttack(data);
	handleStatus(data);
		// SRC_PORT, EVENT_TYPE and DEST_PORT are converted to integers here. The later EVENT_TYPE
		// comparison in the VPN branch depends on this conversion having happened.
		String strToInt[] = { "SRC_PORT","EVENT_TYPE","DEST_PORT" };
		strToInt(strToInt,data);

	data.put("FW_TYPE","Check Point");
	if (data.get("LOG_FORMAT") != null) {
		String fwName = (String)data.get("FW");
		String sourceIp = (String)data.get("SRC");
		// In the LOG_FORMAT branch, null is returned when the firewall or source address starts
		// with "0.0." or the source equals the firewall name. Callers must accept a null result.
		// FW must be non-null here, or startsWith throws.
		if (fwName.startsWith("0.0.") ||
		    ((sourceIp != null) && 
		    (sourceIp.startsWith("0.0.")|| sourceIp.equals(fwName)))) {
		    return null;
		}
		handleCEFFormat(data);
		if ((data.get("VPN_CONFIG") != null) || 
		    (data.get("VPN_CAT") != null)) {
		    handleVPNLogs(data,host);
		} else {
		    handleIntermitantTraffic(data);
		}
	} else {
		data.put("LOG_FORMAT","LEA");
	    assignDuration(data);
	}

    checkForLearnMe(data);
	checkPriority(data);
	assignNameForAttack(data,"scan");
	checkAdminSupport(data);

	if("Install Policy".equals((String)data.get("ACTION"))) {
	    String changedBy =  (String)data.get("USERNAME");
	    String cpGateway = (String) data.get("CP_GATEWAYNAME");
	    String resource = (String)data.get("FW");
	    LOGGER.log(Level.FINER,"cpGateway = "+cpGateway +" changedBy = "+changedBy+" resource = "+resource);
	    Long rID =  FAServerUtil.getGatewayResourceID(cpGateway);
	    rID = rID == null ? (Long)LaCacheManager.getInstance().getFirewallId(resource):rID;
	    String changedFrom = (String)data.get("SRC");
	    changedFrom = changedFrom == null? "0.0.0.0" : changedFrom; 
	    LOGGER.log(Level.FINER,"rID = "+rID +" changedFrom = "+changedFrom);
	    configMgmt.initiateConfigFetching("Check Point",resource,changedBy,rID,changedFrom);
	    LOGGER.log(Level.FINER,"Real-time Change Management triggered.");
	    data.put("FILENAME","Install Policy");
	}

	if (data.get("VPN") != null || data.get("VPN_TYPE") !=null) {
		handleVPN(host,data);
	    // When a VPN record carries neither "li" nor client byte counts, it is reduced to its FW
	    // entry, like a record without SRC.
	    if (data.get("li") == null && data.get("CLIENT_INBOUND_BYTES") == null) {
		String resource = (String)data.get("FW");
		data.clear();
		data.put("FW",resource);
		return data;
	    }
	    if ("deny".equals(data.get("STATUS")) && 
		data.get("EVENT_TYPE") != PureFirewallConstants.FAILED_VPN_LOG) {
		data.remove("VPN");
	    }
	}
		
		checkSrcDstInterfaces(data,"FW");

		// The conversion to long runs last, because earlier steps may leave SENT, RECEIVED or
		// DURATION as strings, Longs or Long-valued autoboxed values.
		String strToLong[] = { "SENT" , "RECEIVED" , "DURATION" };
		strToLong(strToLong,data);
        return data;
    }

    private void handleNewLine (Hashtable data) {
	try {
	    // Only values already present are replaced, so no keys are added. Any exception aborts the
	    // remaining keys and leaves them as they were.
	    Iterator itr = data.keySet().iterator();
	    while(itr.hasNext()) {
		Object key = itr.next();
		Object obj = data.get(key);
		if ((obj instanceof String) && (((String)obj).indexOf("\n") > -1)) {
	    String temp = ((String)obj).replaceAll("\n",",");	
		    // Every newline becomes a comma, and a trailing newline is dropped. For "a\nb\n",
		    // "a,b," becomes "a,b". For "a\nb", the result is "a,b".
		    if (((String)obj).endsWith("\n")) {
			temp = temp.substring(0,temp.length()-1);
		    }
		    data.put(key,temp);
		}
	    }
	} catch(Exception e) {
	    LOGGER.log(Level.FINER,"Exception while handling newline char"+data);
	}
    }

    private void checkAdminSupport(Hashtable data) {
	String operation = (String)data.get("OPN");
	if (operation == null) {
	    return;
	}
	// Management operations are forced to li "1", DEST set to the firewall, and EVENT_TYPE 1. OPN
	// 10, 12 and 11 map to SUBTYPE 1, 2 and 3; any other value maps to 4.
	data.put("li","1");
	data.put("DEST",data.get("FW"));
	data.put("EVENT_TYPE",new Integer(1));
	data.put("RECORD_TYPE","mgmt");
	if ("10".equals(operation)) {
		data.put("SUBTYPE","1");
	}
	else if("12".equals(operation)) {
		data.put("SUBTYPE","2");
	}
	else if("11".equals(operation)) {
		data.put("SUBTYPE","3");
	}
	else {
		data.put("SUBTYPE","4"); //mgmt
	}
    }

    private void handleFW(String host, Hashtable data) {
	if (data.get("ORIG_NAME") != null) {
	    data.put("FW",(String)data.get("ORIG_NAME"));
	}
	// When the system property SINGLE_DEVICE is "true", the syslog host overrides both FW and
	// ORIG_NAME.
	if("true".equals(System.getProperty("SINGLE_DEVICE"))) {
	    data.put("FW",host);
	}
    }

	/**
	* This method will assign the value to duration time if the log message
	* gives the duration in hh:mm:ss format.
	*
	* @param data in Hashtable format.
	*/
    protected void assignDuration(Hashtable data) {
	String elapsed = (String)data.get("DURATION");			
	if (elapsed == null) {
	    data.put("DURATION",new Long(0));
	    return;
	}
	int hour = 0;
	int min  = 0;
	int sec  = 0;
	try {
	    // Each pass reads exactly three tokens. "01:02:03" gives 3723 seconds. Fewer tokens throw,
	    // and the duration falls back to 0.
	    StringTokenizer token = new StringTokenizer(elapsed,":");
	    while(token.hasMoreTokens()){
		hour = Integer.parseInt(token.nextToken());
		min = Integer.parseInt(token.nextToken());
		sec = Integer.parseInt(token.nextToken());
	    }
	    long duration = (hour*3600)+(min*60)+sec;
	    // A parsed duration of zero is stored as 1, so 0 is left to mean "no duration known".
	    // removeVPNObject relies on that meaning.
	    if (duration == 0) {
		duration = 1;
	    }
	    data.put("DURATION",new Long(duration));
	}catch(Exception ee){
	    LOGGER.log(Level.FINER,
		       " EXCEPTION WHILE PARSING DURATION TIME {0}",
		       new Object[] {elapsed });
	    ee.printStackTrace();
	    data.put("DURATION", new Long(0));
	}
    }

	/**
	* This method will check the status of the log and change it into the
	* specified format.
	*
	* @param data in Hashtable format.
	*/
    protected void handleStatus(Hashtable data){
	String status = (String)data.get("STATUS");
	if (status != null && status.equals("accept")) {
	    data.put("STATUS", "permit");
	}
    }

	/**
	* This method will check the is log is attack or not. If it is true then
	* it return true or return false.
	*
	* @param data in Hashtable format.
	* @return boolean.
	*/
    protected boolean handleAttack(Hashtable data) {
	String attack = (String)data.get("ATTACK");
	if (attack != null) {
	    data.put("VIRUS",attack);
	    data.put("RECORD_TYPE","attack");
		String attackInfo = (String)data.get("ATTACK_INFO");
		// ATTACK_INFO and MSG are joined with a space. If ATTACK_INFO is absent, MSG is
		// left as it was.
		if (attackInfo != null && data.get("MSG") != null) {
			attackInfo = attackInfo+" "+data.get("MSG");
		}
	    if (attackInfo != null) {
		data.put("MSG",attackInfo);
	    }
	    data.put("li","1");
		return true;
	}
	return false;
    }

	/**
	* This method will check the protocol for the log and changes it into the
	* specified format.
	*
	* @param data Hashtable.
	*/
    protected void handleProtocol(Hashtable data){
	String service = (String)data.get("SERVICE");
	if (service != null && !"".equals(service)) {
	    // A numeric service such as "80" becomes "80/<protocol>"; a named service replaces
	    // PROTOCOL. An empty SERVICE leaves PROTOCOL as it is.
	    if(Character.isDigit(service.charAt(0))) {
		data.put("PROTOCOL", service+"/"+
			   (String)data.get("PROTOCOL"));
	    }
	    else {
		data.put("PROTOCOL", service);
	    }
	}
    }
	
	/**
	* This method will check the time format of the given log message and changes
	* it into the specified date format.
	*
	* @param data Hashtable
	*/
    protected void handleTime(Hashtable data) {
		// TIME is removed first, so a value that fails to parse leaves the record with no TIME at
		// all.
		String time = (String)data.remove("TIME");
		
        if (time == null) {
		    return;
		}
	
       	String recordFormat = (String)data.get("DATE_FORMAT");
       	SimpleDateFormat sdf = new SimpleDateFormat(recordFormat != null ? recordFormat : DATE_FORMAT);
  	    sdf.setTimeZone(TimeZone.getDefault());
	
		try{
  			data.put("TIME", new Timestamp(sdf.parse(time).getTime()));
		}catch(Exception ex){
			ex.printStackTrace();
		}
    }
	
	/**
	* This method will separate the RECEIVED and SENT bytes from the given log.
	*
	* @param data Hashtable.
	*/
    protected void handleTransfer(Hashtable data){
	String ifDir = (String)data.remove("IFDIR");
        String stringBytes = (String)data.remove("BYTES");
	String src     = (String)data.get("SRC");
	
        long bytes = 0;
	if (stringBytes != null) {
	    try{
		// The absolute value guards against negative counters. Unparsable input counts as 0.
		bytes = Math.abs(Long.parseLong(stringBytes));
	    }catch(Exception e){
	    }
	}
	String clientInString = (String) data.get("CLIENT_INBOUND_BYTES");
	String clientOutString = (String) data.get("CLIENT_OUTBOUND_BYTES");

	long clientInBytes = 0 ;
	long clientOutBytes= 0;
	try {
	    if (clientInString != null) {
		clientInBytes = Math.abs(Long.parseLong(clientInString));		
	    }
	    if (clientOutString != null) {
		clientOutBytes = Math.abs(Long.parseLong(clientOutString));		
	    } else {
		// Without an outbound count, received traffic is derived as total minus inbound. For
		// example, BYTES 1000 with inbound 300 gives RECEIVED 700.
		clientOutBytes = Math.abs(bytes - clientInBytes);
	    }
	} catch (Exception ee) {
	    System.out.println(ee + " clientInString ::" + clientInString + " clientOutString " + clientOutString);
	}      
		// Client outbound bytes are stored as RECEIVED and inbound bytes as SENT, which swaps the
		// names on purpose.
		data.put("RECEIVED", new Long(clientOutBytes));
		data.put("SENT", new Long(clientInBytes));
    }

	/**
	* This method will provide the instant PIXVPNObject details.
	*
	* @param resource name of the resource.
	* @return Map.
	*/
	@Override
	public Map getLiveData(String resource){
		
		Map liveVPNUserMap = new TreeMap();
        Map vpnObjMap = (Map)fwToVpnMap.get(resource);

		if(vpnObjMap != null){
			synchronized(vpnObjMap) {
			Iterator itr = vpnObjMap.keySet().iterator();
			while(itr.hasNext()){
    	        String key = (String)itr.next();
        	    PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.get(key);
	
    	        // Logic to store objects in timely order in LiveData Map
	            Timestamp time = vpnObj.getVPNTime();
				// Entries are keyed by login time; a user with the same timestamp as one already
				// listed is keyed a nanosecond later so that both are kept. The TreeMap orders the
				// result by time.
				while(liveVPNUserMap.containsKey(time)) {
					Timestamp next = new Timestamp(time.getTime());
					next.setNanos(time.getNanos() + 1);
					time = next;
				}
				liveVPNUserMap.put(time,vpnObj);
        	}
			}
		}
		return liveVPNUserMap;
	}
	/**
	 * This method will take the given log message and create a new PIXVPNObject
	 * and add it to the map.
	 *
	 * @param data Hashtable.
	 */ 
    private void addVPNObject(Hashtable data, String host) {
	try {
	    String resource = (String) data.get("FW");
	    String user  = (String) data.get("USERNAME");

	    Map vpnObjMap = (Map)fwToVpnMap.get(resource);
	    if (vpnObjMap == null) {
		// Each firewall gets its own synchronized FixedHashMap of size 800, keyed by username.
		vpnObjMap = Collections.synchronizedMap(new FixedHashMap(800));
		fwToVpnMap.put(resource,vpnObjMap);
	    }
	    // A repeated login keeps the existing session object and only refreshes the translated IP,
	    // so the original start time is preserved.
	    if (vpnObjMap.get(user) != null) {
		PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.get(user);
		if (data.get("TRAN_IP") != null) {
		    vpnObj.setTranIp((String)data.get("TRAN_IP"));
		}
	    } else {
		PIXVPNObject vpnObj = new PIXVPNObject(data);
		vpnObj.setResource(resource);
		vpnObj.setUser(user);
		vpnObjMap.put(user, vpnObj);
	    }

	}catch(Exception e){
	    e.printStackTrace();
	}
    }

	/**
	 * This method will remove the PIXVPNObject of the user from the map and
	 * incase if it the log message hold endtime or totalbytes then it will 
	 * check with the details from the map PIXVPNObject and update it to Hashtable.
	 *
	 * @param data Hashtable.
	 */ 
    private void removeVPNObject(Hashtable data, String host){
	try {
	    String resource = (String) data.get("FW");
	    String user  = (String) data.get("USERNAME");

	    Map vpnObjMap = (Map)fwToVpnMap.get(resource);
	    long sentByte = (data.get("SENT") != null) ? Long.parseLong(data.get("SENT").toString()) : 0;
	    long rcvdByte = (data.get("RECEIVED") != null) ? Long.parseLong(data.get("RECEIVED").toString()) : 0;
	    if (vpnObjMap != null) {
		PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.remove(user);
		long duration = (data.get("DURATION") != null) ? Long.parseLong(data.get("DURATION").toString()) : 0;
		if (vpnObj != null) {
		    // A zero duration is computed from the stored login time to this record's TIME, in
		    // seconds. For example, 90 000 ms gives 90.
		    if(duration == 0){
			Timestamp startTime = vpnObj.getVPNTime();
			Timestamp endTime = (Timestamp)data.get("TIME");
			duration = endTime.getTime() - startTime.getTime();
			duration = (duration / 1000);
			data.put("DURATION", new Long(duration));
		    }
		    if(vpnObj.getSentBytes() != null){
			long sent = vpnObj.getSentBytes();
			long rcvd = vpnObj.getRcvdBytes();
			// Non-zero byte counts from the log take precedence; otherwise the totals aggregated
			// in the session are used.
			data.put("SENT", (sentByte == 0 ) ? sent : sentByte);
			data.put("RECEIVED", (rcvdByte == 0 ) ? rcvd : rcvdByte);
		    }
		    data.put("TRAN_IP",vpnObj.getTranIp());
		    data.put("AV_ID",vpnObj.getactiveVpnId());
		    if (vpnObj.getVPNName() != null) {
			data.put("VPN",vpnObj.getVPNName());
		    }
		} else {
		    // A logout with no matching session is not reported as VPN.
		    data.remove("VPN");
		}
	    } else {
		data.put("DURATION",new Long(0));
	    }
	
	}catch(Exception e){
	    e.printStackTrace();
	}
    }
    /**
     * This method will handle the VPN related details and create/remove the VPNObject for that user and add 
     * the details to live data. 
     *
     * @param data Hashtable.
     */  
    private void handleVPN(String host, Hashtable data){
	String msg = (String)data.get("VPN_MSG");
	String user = (String)data.get("USERNAME");
	String type = (String)data.get("VPN_TYPE");
	if (msg != null || type != null) {
	    if ((msg != null && (msg.indexOf("Authenticated") > -1 || msg.startsWith("connected"))) || "Login".equals(type)) {
		addVPNObject(data, host);
		data.put("VPN","RemoteAccess");
	    } else if ((msg != null && msg.indexOf("disconnected") > -1) || "Logout".equals(type)) {
		removeVPNObject(data,host);
		data.remove("DEST");
		data.put("VPN","RemoteAccess");
		data.put("li","1");
		data.put("PROTOCOL","ike");
	    }
	}
	if (data.get("CLIENT_INBOUND_BYTES") != null) {
	    Map vpnObjMap = (Map)fwToVpnMap.get(data.get("FW"));
	    if (vpnObjMap != null) {
		PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.get(user);
		if (vpnObj != null) {
		    aggregateSentAndRcvd(vpnObj,data);
		    data.put("TRAN_IP",(String)data.get("SRC"));
		    // For client traffic inside a known session, the client address moves to TRAN_IP and
		    // the gateway becomes SRC.
		    data.put("SRC",(String)data.get("GATEWAY")); // the remote ip is the gateway
		    data.put("VPN","RemoteAccess");
		}
	    }
	}
    }
    protected void handleProto(Hashtable data) {
	if (data.get("L3_PROTOCOL") != null) {
	    String proto = getStringL3Protocol((String)data.get("L3_PROTOCOL"));
	    // ICMP has no ports, so it is left bare. Other protocols become "<DEST_PORT>/<proto>".
	    if ( ! "icmp".equals(proto)) {
		proto = (data.get("DEST_PORT")+"/"+proto);
	    }
	    data.put("PROTOCOL",proto);
	}
    }
    private void handleCEFFormat(Hashtable data) {
	handleProto(data);
	if (data.get("REQUEST") != null && "deny".equals((String)data.get("STATUS"))) {
	    data.put("EVENT_TYPE",PureFirewallConstants.CONTENT_FILTERING_DENY);
	}
	if(data.get("TIME_IN_MILLISEC") != null) {
	    // A millisecond epoch value, when present, overrides TIME parsed earlier.
	    data.put("TIME",new Timestamp(Long.parseLong((String)data.remove("TIME_IN_MILLISEC"))));
	}
	data.put("PRIORITY","6"); // making it as informational.
	if (data.get("RULE") == null) {
	    data.put("RULE","default");
	}
	if (data.get("VIRUS") != null) {
	    String msg = (String)data.get("MSG");
	    if (msg != null) {
		data.put("VIRUS",msg);
	    }
	}
	if (data.get("ATTACK_NAME") != null) { // Intrusion Detection
	    String attack = (String)data.get("ATTACK_INFO");
	    String msg = (String)data.get("MSG");
	    if (attack != null) {
		data.put("MSG",attack);
	    }
	    // The attack name comes from MSG when present, otherwise from ATTACK_INFO.
	    if (msg !=null) {
		attack = msg;
	    } 
	    data.put("VIRUS",attack);
	}
	if(data.get("VIRUS") != null){
	    String virus = (String)data.get("VIRUS");
	    // VIRUS is capped at 60 characters, MSG at 100 and RULE at 90.
	    if (virus.length() > 60) {
		data.put("VIRUS",virus.substring(0,60));
	    }
	}
	if (data.get("MSG") != null) {
	    String msg = (String)data.get("MSG");
	    if (msg.length() > 100) {
		msg = msg.substring(0,100);
	    }
	    data.put("MSG",msg);
	}
	if (data.get("DURATION") != null) {
	    // Here DURATION is expected as a string. A non-numeric value throws out of unifyData.
	    data.put("DURATION",Long.parseLong((String)data.get("DURATION")));
	}
	String rule = (String)data.get("RULE");
	if (rule != null) {
	    if (rule.length() > 90) {
		data.put("RULE",rule.substring(0,90));
	    }
	}
    }
    private void handleVPNLogs(Hashtable data,String host) {
	String vpn = (String)data.get("VPN_CONFIG");
	String status = (String)data.get("STATUS");
	data.put("li","1");
	// The original STATUS is read before it is replaced with "permit", so the login and logout
	// test still sees the original value.
	data.put("STATUS","permit");
	if("Log In".equalsIgnoreCase(status)) {
	    if ( (vpn != null) && (vpn.contains("VPN") ||  vpn.contains("Endpoint Security")) ) {
		data.put("VPN",vpn);
		addVPNObject(data,host);
	    }
	} else if ("Log Out".equalsIgnoreCase(status)) {
	    removeVPNObject(data,host);
	    data.remove("DEST");
	}
    }
    private void handleIntermitantTraffic(Hashtable data) {
	String resource = (String)data.get("FW");
	String user = (String)data.get("USERNAME");
	Map vpnObjMap = (Map)fwToVpnMap.get(resource);
	if (vpnObjMap != null) {
	    PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.get(user);
	    if (vpnObj != null) {
		aggregateSentAndRcvd(vpnObj,data);
	    } 
	}
    }
}
