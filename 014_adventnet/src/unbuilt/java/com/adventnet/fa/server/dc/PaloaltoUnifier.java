/*
 * Turns one comma-separated Paloalto syslog line, held under "CompleteLog" in the data Hashtable,
 * into normalized fields. unifyData sets fixed device fields, splits the line with a quote-aware
 * regex and parses its time. localLogHandle then dispatches on the fourth field (TRAFFIC, THREAT,
 * CONFIG, SYSTEM) to fill source, destination, status and counters; a null result from unifyData
 * drops the line. State carries across calls: URL threat records wait in urlMap/denyUrlMap keyed
 * by session id until that session's TRAFFIC line arrives, and SSL VPN logins are kept per host in
 * resourceMap for later session, logout and traffic lines. getLiveData exposes the tracked VPN
 * users keyed by login time.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaloaltoUnifier extends AbstractLogUnifier {
    /**
     * Default pattern, applied only when the caller has not already put a DATE_FORMAT into the
     * data.
     */
    private static final String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";    
    private static final Logger LOGGER = Logger.getLogger(PaloaltoUnifier.class.getName());    
    /**
     * Stored as "rtype" on every record that unifyData handles.
     */
    private static final Integer TYPE = new Integer(34);

    private Pattern vpnPattern = null;
    private Pattern vpnLoginPattern = null;
    private Pattern vpnLogoutPattern = null;
    private Pattern failedVpnPattern = null;
    private Pattern adminLogPattern = null;    
    /**
     * Maps host to a per-host FixedHashMap of (host + username) to PIXVPNObject; filled by VPN
     * logins, emptied by logouts.
     */
    private Map resourceMap = new FixedHashMap(100);
    /**
     * Session id to URL of a permitted URL threat record, held until the TRAFFIC line of the same
     * session picks it up.
     */
    private Map urlMap = Collections.synchronizedMap(new FixedHashMap(500));
    /**
     * Same as urlMap, but for URL records whose status was not permit.
     */
    private Map denyUrlMap = Collections.synchronizedMap(new FixedHashMap(500));
    private FwConfigMgmt configMgmt = null;

    public PaloaltoUnifier() {        
	// Group 1 is the login source, group 2 the user name; the source-region clause is optional so
	// lines with and without it both match.
	vpnLoginPattern = Pattern.compile("login\\ssucceeded.\\sLogin\\sfrom:\\s(\\S+)," + 
            "(?:\\sSource\\sregion:\\s\\S+\\,)?\\sUser\\sname:\\s(\\S+),");
	// Group 1 is the user name, group 2 the private IPv4 address handed to that user.
	vpnPattern = Pattern.compile("configuration\\sgenerated\\.\\sUser\\sname:\\s*(\\S+),\\sPrivate\\sIP:\\s*(\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3})");
	// Release line: group 1 user name, group 2 the private IPv4 address being released.
	vpnLogoutPattern = Pattern.compile("released\\.\\sUser\\sname:\\s*(\\S+),\\sPrivate IP:\\s*(\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3})");
	// Failed login: group 1 the IPv4 source, group 2 the user name up to the next comma.
	failedVpnPattern = Pattern.compile("failed\\.\\sLogin\\sfrom:\\s(\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3})," + 
            "(?:\\sSource\\sregion:\\s\\S+\\,)?\\sUser\\sname:\\s([^,]+)");
        // Group 1 user, group 2 "failed" or "logged in/out", group 3 "in"/"out" (set only for the
        // logged form), group 4 the address after "from", group 5 the optional method after
        // "using".
        adminLogPattern = Pattern.compile("User\\s+(\\S+)\\s+(failed|logged\\s+(in|out)).*from\\s+([^,\\s]+)(?:\\s+using\\s+([^,\\s]+))?");
        configMgmt= FwConfigMgmt.getInstance();

	return;
    }

    /**
     * Fills shared fields first, then type-specific ones, then converts numeric strings; returns
     * null for lines too short, not unifiable, held for later, or with neither SRC nor DEST.
     */
    public Hashtable unifyData(String host,Hashtable data){
	
        String newDate=(String)data.get("DATE_FORMAT");
        if(newDate==null)
	    data.put("DATE_FORMAT",DATE_FORMAT);        
	data.put("SYSLOGIP",host);
	data.put("RESOURCE",host);	
	data.put("FW",host);
        data.put("FW_TYPE", "Paloalto");	
	data.put("LOG_FORMAT", "Paloalto");
	data.put("rtype",TYPE);
	// Priority is normalized before splitting, so even dropped lines have it folded.
	checkPriority(data);

	String[] datum = splitLog((String)data.get("CompleteLog"));
	// Index 3 holds the log type that localLogHandle dispatches on, so fewer than four fields
	// cannot be handled.
	boolean badlog = datum == null || datum.length<4 ? true : false;
        if(badlog)
	    return null;

	// A simulator feed names itself in the first field, which then replaces the host as resource
	// and firewall.
	if(datum[0].equals("Paloalto_Sim")) {
	    data.put("RESOURCE",datum[0]);
	    data.put("FW",datum[0]);
	}
	data.put("DATE_STRING",datum[1]);
	
	
	// Must run before localLogHandle, because the VPN logout branch reads TIME to compute session
	// duration.
	localTimeHandler(data);
	// False means the line was consumed (e.g. a URL record stored for its session) or has an
	// unhandled type.
	if(!localLogHandle(data,datum,host))
	    return null;
	
	// handleBytes reads BYTES, SENT and RECEIVED while they are still strings, so it must run
	// before strToLong.
	handleBytes(data);	String[] strtoInt={"SRC_PORT","DEST_PORT","EVENT_TYPE"};
	strToInt(strtoInt,data);
	String[] strtoLong={"SENT","RECEIVED","DURATION"};
	strToLong(strtoLong,data);
	
        if(data.get("SRC")==null && data.get("DEST")==null){
	    return null;
	}
	
	return data;
    }
    
    /**
     * Used only when localLogHandle hits an exception: zeroes missing counters so the later
     * conversions find values.
     */
    private void localHandleNull(Hashtable data){
	if(data.get("SENT")==null)
	    data.put("SENT",new Long(0));
	if(data.get("RECEIVED")==null)
	    data.put("RECEIVED",new Long(0));
	if(data.get("DURATION")==null)
	    data.put("DURATION",new Long(0));	
    }
    
    /**
     * Splits on a comma only when an even number of quotes follows it, i.e. outside quoted text:
     * a,"b,c",d gives a | "b,c" | d, quotes kept.
     */
    private String[] splitLog(String log){	
	if(log != null){
	    String myTable[] = log.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
	    return myTable;
	}
	return null;
    }
    
    
    /**
     * Folds a numeric priority into 0..7 and returns it as text, e.g. "13" gives "5"; null or
     * "Unknown" gives null.
     */
    private String localPriorityHandler(String priorit){
	if(priorit!=null && !"Unknown".equalsIgnoreCase(priorit) ){
	    int priority=Integer.parseInt(priorit);
	    try{
		priority=priority%8;
	    }
	    catch(Exception ex){}
	    return Integer.toString(priority);
	}
	return null;
    }
    
    /**
     * When BYTES is below SENT + RECEIVED, both are replaced by BYTES credited to one direction:
     * SENT for smtp/smtps, else RECEIVED. Example: BYTES 100, SENT 80, RECEIVED 60 gives total
     * 140, so SENT is removed and RECEIVED becomes 100.
     */
    private void handleBytes(Hashtable data){
	String bytes = (String)data.get("BYTES");
	if(bytes!=null){
	    Long byteInfo = Long.valueOf(bytes);
	    Long total = Long.valueOf(String.valueOf(data.get("SENT"))) + Long.valueOf(String.valueOf(data.get("RECEIVED")));
	    if(byteInfo < total){
		data.remove("SENT");
		data.remove("RECEIVED");
		
		String protoco = (String)data.get("PROTOCOL");
		if("smtp".equalsIgnoreCase(protoco) || "smtps".equalsIgnoreCase(protoco))
		    data.put("SENT",byteInfo);
		else
		    data.put("RECEIVED",byteInfo);
	    }
	}	   
    }
    
    /**
     * Sets TIME from DATE_STRING parsed with DATE_FORMAT, or to now when either is missing or the
     * string is empty; a parse error is printed and leaves TIME unset.
     */
    private void localTimeHandler(Hashtable data){
	try{
            String dateFormat = (String)data.get("DATE_FORMAT");
	    String dateString=(String)data.get("DATE_STRING");
	    if(dateString!=null && dateFormat!=null && !dateString.equals("")){
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);	    
		
		if(data.get("NO_YEAR") != null){
		    // With NO_YEAR the format carries no year, so the current year is read first and
		    // written back after setTime overwrites the calendar.
		    Calendar cal = new GregorianCalendar();
		    int year = cal.get(Calendar.YEAR);
		    cal.setTime(sdf.parse(dateString));
		    cal.set(Calendar.YEAR, year);
		    data.put("TIME", new Timestamp(cal.getTime().getTime()));
		}else{
		    long time=sdf.parse(dateString).getTime();
		    Timestamp timeModified = new Timestamp(time);
		    data.put("TIME",timeModified);
		}
	    }else{
		long currentTime =  System.currentTimeMillis();
		Timestamp currentTimeModified = new Timestamp(currentTime);
		data.put("TIME",currentTimeModified); 
	    }
	}catch(Exception e){
	    e.printStackTrace();
        }
    }
    
    
    /**
     * After the superclass pass, a PRIORITY above 7 is reduced modulo 8, e.g. 13 becomes "5"; a
     * missing or non-numeric value makes parseInt throw NumberFormatException, which is caught and
     * leaves the field as is.
     */
    public void checkPriority(Hashtable data){
        super.checkPriority(data);
	if(data==null)
	    return;
	try{
	    
	    int pri=Integer.parseInt((String)data.get("PRIORITY"));
	    
	    if(pri>7){
		pri=pri%8;
		data.put("PRIORITY",""+pri);
	    }
	    
	}catch(NumberFormatException nfe){
	    
	}
	return;
    }
    
    /**
     *@return whether the log is unifiable or not (fwlog or fwsummary or..)
     */
    private boolean localLogHandle(Hashtable data,String[] datum, String host){	
	// Field positions are fixed per log type; an index past the line's end raises an exception,
	// caught below.
	try{
            
	    // TRAFFIC and THREAT share the layout for addresses, rule, interfaces, user and ports.
	    if("TRAFFIC".equals(datum[3])||"THREAT".equals(datum[3])){
		data.put("SRC",datum[7]);
		data.put("DEST",datum[8]);	             
		data.put("RULE",datum[11]); 
		data.put("SRC_INTERFACE", datum[18]);
		data.put("DST_INTERFACE", datum[19]);
		data.put("USERNAME",datum[12]);
		data.put("SRC_PORT", datum[24]);
		data.put("DEST_PORT", datum[25]);
		
		// Action field 30 decides permit versus deny; field 4 then forces deny for deny or drop
		// whatever field 30 said.
		if(("allow".equalsIgnoreCase(datum[30])) || ("alert".equalsIgnoreCase(datum[30])))
		    data.put("STATUS", "permit");			
		else
		    data.put("STATUS", "deny");
                
		if("deny".equalsIgnoreCase(datum[4]) || "drop".equalsIgnoreCase(datum[4]))
		    data.put("STATUS", "deny");
		if(!datum[14].equalsIgnoreCase("incomplete")){			
		    data.put("TRAN_PORT",datum[14]);				
		}
                
		// Destination port joined with field 29, e.g. "443" and "tcp" give "443/tcp".
		String proto=datum[25]+"/"+datum[29];
		data.put("PROTOCOL",proto);
		data.put("L3_PROTOCOL",datum[29]);
		checkForLearnMe(data);
		
		// The session id links a URL threat record to the TRAFFIC line of the same session.
		String sessionId = datum[22];
		if((datum[3]).equals("TRAFFIC")){
		    int datumLength=datum.length;
		    data.put("BYTES",datum[31]);	            
		    data.put("SENT",datum[32]);			
		    data.put("RECEIVED",datum[33]);
		    data.put("DURATION",Long.valueOf(datum[36]));
		    data.put("EVENT_TYPE",new Integer(0));
		    data.put("CATEGORY", datum[37]);			
		    if(urlMap.containsKey(sessionId)){
			data.put("REQUEST",urlMap.remove(sessionId));
		    }
		    // The deny map is checked second, so a denied URL replaces a permitted one for the
		    // same session and forces STATUS to deny.
		    if(denyUrlMap.containsKey(sessionId)){
			data.put("REQUEST",denyUrlMap.remove(sessionId));
			data.put("STATUS", "deny");
		    }

		    if(datumLength > 41){
			data.put("SRC_CNTRY", datum[41]);
			data.put("DST_CNTRY", datum[42]);
		    }
		    
		    // Lets traffic of a tracked VPN user carry the login source and VPN name.
		    handleIntermittantLog(data, host, datum);

		}else{
		    String typeCheck=datum[4];
		    // URL records are never emitted themselves: the URL is parked by session and the
		    // method returns false.
		    if("url".equalsIgnoreCase(typeCheck)){
			int datumLength=datum.length;
			// Category sits at field 33 on standard lines; a line longer than 42 fields takes it
			// from length - 9, e.g. 50 fields gives index 41.
			int falseComma = 33;
			data.put("EVENT_TYPE",new Integer(6));
			if(datumLength > 42)
			    falseComma = datumLength-9;
			
			data.put("CATEGORY", datum[falseComma]);
			String request=datum[31].contains("\"") ? datum[31].replace("\"","") : datum[31];
			String status=(String)data.get("STATUS");

			if(status.equals("permit")){
			    urlMap.put(sessionId,request);
			    return false;
			}else{
			    denyUrlMap.put(sessionId,request);
			    return false;
			}


		    }else if("virus".equalsIgnoreCase(typeCheck)){
			data.put("EVENT_TYPE",new Integer(4));
			String virus=datum[32];
			if(virus.indexOf("\"") > -1)
			    virus=virus.replaceAll("\"", "");
			data.put("VIRUS",virus);
			data.put("RECORD_TYPE", "virus");
		    }else{
			// Any THREAT subtype other than url or virus is recorded as an attack, with field 32
			// kept as-is.
			data.put("EVENT_TYPE",new Integer(3));
			data.put("RECORD_TYPE", "attack");
			data.put("VIRUS",datum[32]);
		    }
		    data.put("li","1");
		}
		checkSrcDstInterfaces(data, "FW");
		return true;
	    }else if("CONFIG".equals(datum[3])){
		
		// CONFIG lines have their own layout: field 9 the file, 10 the user, 12 the result.
		data.put("SRC",datum[7]);
		data.put("FILENAME",datum[9]);
		data.put("USERNAME",datum[10]);
		data.put("RECORD_TYPE","mgmt");
		data.put("STATUS", datum[12]);
		data.put("EVENT_TYPE", new Integer(1));
		// Both spellings of the success result give SUBTYPE 1; anything else gives 4.
		if(("sucess".equalsIgnoreCase(datum[12])) || ("Succeeded".equalsIgnoreCase(datum[12]))){
		    
		    data.put("SUBTYPE", "1");
		}
		else{			
		    data.put("FILENAME", datum[9]);
		    data.put("SUBTYPE","4");
		}
		data.put("li","1");
		return true;
	    }else if("SYSTEM".equals(datum[3])){
		// Admin login/logout lines are tried before VPN lines; a SYSTEM line matching neither is
		// dropped.
		if (handleAdminLogs(data,datum,host))
		    return true;
		if (handleVPN(data,datum,host))
		    return true;
		return false;
	    }
	}catch(Exception e){
	    e.printStackTrace();
	    LOGGER.log(Level.WARNING," Error while Processing Paloalto");
	    // On a parse error the partly filled record is still kept, with zeroed counters.
	    localHandleNull(data);
	    return true;
	}
	
	return false;
    }
    
    /**
     * Tries login, session, logout and failed patterns in that order against the whole line. A
     * login stores a PIXVPNObject under host + username; a session line sets its private IP; a
     * logout removes it and emits bytes and duration.
     */
    private boolean handleVPN(Hashtable data, String[] datum, String host){
        try{
            // Re-joins field 14 when a quoted description was split into several fields.
            handleDoubleQuotes(datum, 14);	
            String sysLog = (String)data.get("CompleteLog");
            Matcher matcher = vpnLoginPattern.matcher(sysLog);
            Matcher logOutMatch = vpnLogoutPattern.matcher(sysLog);        
            Matcher tranIPMatch = vpnPattern.matcher(sysLog);
            Matcher failedVpn = failedVpnPattern.matcher(sysLog);
            
            data.put("li", "1");
            //LOGIN 
            if(matcher.find()){  //LOGIN           
               String username = matcher.group(2);
               String src = matcher.group(1);
               data.put("SRC", src);
               data.put("USER", username);
               data.put("USERNAME", username);
               data.put("VPN", "SSLVPN");
               
               // The per-host map is created on that host's first login.
               if(!resourceMap.containsKey(host))
                   resourceMap.put(host, new FixedHashMap(1000));
               
               HashMap hm = (FixedHashMap)resourceMap.get(host);
               if(src != null && username != null){ 
                   PIXVPNObject vpnobj = new PIXVPNObject(data);
                   hm.put((host + username), vpnobj);
               }
               // VPN is in the data only while the PIXVPNObject is built from it.
               data.remove("VPN");
               return true;
           }
            //SESSION
            else if(tranIPMatch.find()){  //SESSION 
               String username = tranIPMatch.group(1);
               String privateIP = tranIPMatch.group(2);
               data.put("TRAN_IP", privateIP);
               data.put("USERNAME", username);
               HashMap hmap = (FixedHashMap)resourceMap.get(host);
               PIXVPNObject obj = (PIXVPNObject)hmap.get((host + username));                
               if(obj != null){
                   obj.setTranIp(privateIP);
                   return true;
               }else{
                   return false;
               }
           } 
            //LOGOUT
            else if(logOutMatch.find()){ //LOGOUT               
                String username = logOutMatch.group(1);
                String privateIP = logOutMatch.group(2);
                // A logout with no tracked login still returns true, with only the base fields
                // set.
                if(resourceMap.containsKey(host)){                
                    HashMap hm = (FixedHashMap)resourceMap.get(host);
                    PIXVPNObject vpnObj = (PIXVPNObject)hm.remove((host + username));
                    if(vpnObj != null){
                        if(vpnObj.getSentBytes() != null){                        
                            long sent = (long)vpnObj.getSentBytes();
                            long rcvd = (long)vpnObj.getRcvdBytes();
                            data.put("SENT", sent);
                            data.put("RECEIVED", rcvd);
                        }
                        data.put("TRAN_IP", privateIP);
                        data.put("USERNAME", username);
                        data.put("SRC", (String)vpnObj.getSource());
                        data.put("VPN", (String)vpnObj.getVPNName());
                        
                        long logTime = ((Timestamp)data.get("TIME")).getTime();
                        long startTime = ((Timestamp)vpnObj.getVPNTime()).getTime();
                        // Duration in seconds: the logout TIME minus the login time, divided by
                        // 1000, e.g. 3,600,000 ms gives "3600".
                        String duration = Long.toString((logTime - startTime)/1000);
                        data.put("DURATION", duration);
                        data.put("EVENT_TYPE", "0");
                        return true;

                    }
                }  
                return true;
           }
            else if(failedVpn.find()){
                String username = failedVpn.group(2);
                String src = failedVpn.group(1);
                data.put("SRC", src);
                data.put("DEST", host);
                data.put("USERNAME", username);
                data.put("STATUS", "deny");
                data.put("EVENT_TYPE", new Integer(10));
                return true;
            }
            return false;
       }
       catch(Exception e){
            e.printStackTrace();
       }
       // An exception in matching keeps the line.
       return true;
    }
    
    private void handleIntermittantLog(Hashtable data,String host, String[] datum){
        if(data.get("USERNAME")!= null){
            String userName = (String)data.get("USERNAME");
            int slashIndex = userName.indexOf('\\');
            userName = (slashIndex == -1) ?  userName : userName.substring(slashIndex+1);          
            HashMap hmap = (FixedHashMap)resourceMap.get(host);
            
            if(hmap != null){
		PIXVPNObject obj = (PIXVPNObject)hmap.get((host + userName));
		if(obj != null){
		    data.put("USERNAME", userName);
		    data.put("TRAN_IP", data.get("SRC"));
		    data.put("SRC", (String)obj.getSource());
		    data.put("li","1");
		    data.put("SUBTYPE","7");
		    aggregateSentAndRcvd(obj, data);
		    if(obj.getVPNName() != null)
			data.put("VPN", (String)obj.getVPNName());
		}else if(datum[16] != null && datum[16].toLowerCase().indexOf("vpn") > -1){
		    data.put("VPN", "SSLVPN");
		    data.put("li","1");   
		    if(datum[12] == null || "".equals(datum[12])){
			try{
			    // Falls back to an entry keyed by source address in the resource's map; any
			    // failure is ignored and leaves USERNAME unchanged.
			    data.put("USERNAME", ((PIXVPNObject)((FixedHashMap)resourceMap.get(data.get("RESOURCE"))).get(datum[7])).getUser());
			}catch(Exception e){}
		    }
		}
	    }
	}
    }

    /**
     * combine the logs whoose entire data is inside a double quote and comma is inside the double quote
     */
    private void handleDoubleQuotes(String[] datum, int no){
	// Appends up to four following fields until one ends in a quote, dropping the commas. For
	// example "a, b, c" gives "abc"; x below 5 means a closing field was found and is appended
	// too.
	if(datum[no].startsWith("\"") && !datum[no].endsWith("\"")){
	    String tmp = "";
	    int x;
	    for(x = 1; x < 5 ; x++){
		if(datum[no+x].endsWith("\""))
		    break;
		tmp += datum[no+x];
	    }
	    if(x < 5)
		tmp += datum[no+x];
	    datum[no] = datum[no]+tmp;
	}
    }
    
    public Map getLiveData(String resource){
        // The TreeMap orders users by login Timestamp; two logins with equal times keep only the
        // last one iterated.
        Map liveVPNUserMap = new TreeMap();
        populateMasterVPNMap(resource,resourceMap,liveVPNUserMap);
        return liveVPNUserMap;
    }
    
    private void populateMasterVPNMap(String resource, Map vpnMap, Map liveVPNUserMap) {
        Map vpnObjMap = (Map)vpnMap.get(resource);
        if(vpnObjMap != null){
            Iterator itr = vpnObjMap.keySet().iterator();
            while(itr.hasNext()){
                String key = (String)itr.next();
                PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.get(key);
                Timestamp time = (Timestamp)vpnObj.getVPNTime();
                liveVPNUserMap.put(time, vpnObj);
            }
        }
    }
    /**
     * Matches the description in field 14; on a match the firewall is DEST and the status starts
     * as permit.
     */
    private boolean handleAdminLogs(Hashtable data, String[] datum, String host) {
        String adminEvent = datum[14];
        Matcher adminMatcher = adminLogPattern.matcher(adminEvent);
        String action = "";
	if(adminMatcher.find()){
	    data.put("EVENT_TYPE", "1");
	    data.put("DEST", host);
	    data.put("li","1");
	    data.put("USERNAME", adminMatcher.group(1));
            data.put("STATUS", "permit");
	    if(adminMatcher.group(3) != null){
		action = adminMatcher.group(3);
		// Group 3 is set only for "logged in/out"; "in" becomes login and "out" becomes logout.
		action = ("in").equals(action) ?  "login" : "logout";
            }
	    String srcIp = adminMatcher.group(4);
            srcIp = (srcIp == null) ? "0.0.0.0" : srcIp;
            data.put("SRC", srcIp);
            if(("login").equals(action))
                data.put("SUBTYPE", "1");
            // An admin logout also starts a configuration fetch for this firewall, naming the user
            // and the source ("-" when none was parsed).
            if(("logout").equals(action)){
                data.put("SUBTYPE", "2");
                try{
                    String changedBy = (String)data.get("USERNAME");
                    String resource = (String)data.get("FW");
                    String changedFrom = (String)data.get("SRC");
                    changedFrom = changedFrom.equals("0.0.0.0") ? "-" : changedFrom;
                    Long rID = (Long)LaCacheManager.getInstance().getFirewallId(resource);
                    configMgmt.initiateConfigFetching("Paloalto", resource, changedBy, rID, changedFrom); 
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
            // Group 2 is checked last, so a failed attempt ends as SUBTYPE 3 with STATUS deny.
            action = adminMatcher.group(2).toLowerCase();
            if(("failed").equals(action)){
                data.put("SUBTYPE", "3");
                data.put("STATUS", "deny");
            }
            if(adminMatcher.group(5)!= null)
                data.put("PROTOCOL", adminMatcher.group(5));
            return true;
        }
        return false;
    }
}
