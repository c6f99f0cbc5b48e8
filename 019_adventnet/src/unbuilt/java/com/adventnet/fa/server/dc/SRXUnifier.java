/*
 * Normalizes one parsed SRX firewall log, a Hashtable of named fields, into the common record
 * layout and returns it, or returns null to drop it. unifyData runs fixed steps in order: it tags
 * the record, parses time, handles admin logs, splits attack addresses, converts numeric fields,
 * then derives VPN, protocol, interface, status and priority fields. Two static collections carry
 * state between calls and across instances: telnetdevices links an admin log that has a source
 * address to the next login log of that device, and appMap links an application log to later
 * traffic logs of the same session.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

public class SRXUnifier extends AbstractLogUnifier {
    
    private static final Logger LOGGER = Logger.getLogger(SRXUnifier.class.getName());
    
    /**
     * Record type stored under rtype in every record this unifier returns.
     */
    private static final Integer TYPE = new Integer(11);
    /**
     * Shared by all instances: a device is added by its admin log carrying SRCIP, which makes its
     * next plain login log be rejected once.
     */
    private static Set telnetdevices = Collections.synchronizedSet(new HashSet());
    
    /**
     * Maps IP protocol numbers found in L3_PROTOCOL to names; it is filled in the constructor and
     * only read by checkProtocol.
     */
    private HashMap l3ProtocolMap = new HashMap();
    
    // Application name per session key, attached to later traffic logs of the same session
    private static Map appMap=new HashMap();
    
    private FwConfigMgmt configMgmt = null;

    public SRXUnifier() {
        
        l3ProtocolMap.put("17", "udp");
        l3ProtocolMap.put("6", "tcp");
        l3ProtocolMap.put("1", "icmp");
        
        configMgmt = FwConfigMgmt.getInstance();
    }

    @Override
    public Hashtable unifyData(String host, Hashtable data) {

        if (data.get("FW") == null) {
            data.put("FW", host);
        }

        // A log the parser flagged with DROP_LOG "true" is discarded before any field other than
        // FW is set.
        if("true".equals((String)data.get("DROP_LOG"))){
            return null;
        }

        data.put("rtype", TYPE);
        data.put("SYSLOGIP", host);

        handleTime(data);

        // Drops the login that follows an admin log carrying SRCIP from the same device; see
        // checkAdminLog.
        if (!checkAdminLog(data, host)) {
            return null;
        }

        // Attack addresses are split into host and port first, so the port strings written there
        // are converted by strToInt just below.
        handleSrcDst(data);
        String[] strToInt = { "SRC_PORT", "DEST_PORT" , "EVENT_TYPE"};
        strToInt(strToInt, data);

        String[] strToLong = { "SENT", "RECEIVED", "DURATION"};
        strToLong(strToLong, data);

        checkForVPN(data);

        // checkProtocol casts DEST_PORT to Integer, so it follows the conversion above; a failed
        // cast is caught inside it and PROTOCOL keeps its earlier value.
        checkProtocol(data);

        checkSrcDstInterfaces(data, "FW");

        checkForLearnMe(data);

        handleStatus(data);

        handlePriority(data);

        // Runs last: an application log is cached and cleared, so null is returned, while a
        // traffic log with SENT picks up the cached application as TRAN_PORT.
        if(checkApplication(data)){
            return null;
        }

        return data;
    }

    private void checkForVPN(Hashtable data) {
        String vpnIdentifier = (String)data.get("VPN_IDENTIFIER");
        // The match ignores case, so an identifier such as "IKE-VPN-1" marks the record as VPN
        // traffic with li set to "1".
        if(vpnIdentifier != null && vpnIdentifier.toLowerCase().contains("vpn")){
            data.put("VPN",vpnIdentifier);
            data.put("li","1");
        }
    }
    
    /**
     * Fills admin-log fields; returns false only for the login right after an admin log of the
     * same device that had SRCIP, which also clears that device.
     */
    private boolean checkAdminLog(Hashtable data, String host) {
        String dummySrc = "0.0.0.0";
        
        if( data.get("ADMINLOG") != null){
            
            // Every admin log gets the reporting host as DEST; the source comes from SRCIP or is
            // the placeholder 0.0.0.0.
            data.put("DEST",host);
            String type = (String)data.get("SUBTYPE");
            if(data.get("SRCIP") != null)
            {
                data.put("SRC", data.get("SRCIP"));
                data.put("SUBTYPE", 1);
                data.put("STATUS", "Success");
                telnetdevices.add(host);
                return true;
            }
            else
            {
                data.put("SRC", dummySrc);
                // Subtype "3" returns before PROTOCOL is set to Unknown, keeping only the
                // placeholder source.
                if( type != null && "3".equals(type) ){
                    return true;
                }
                // Subtype text containing "command" becomes "4"; any other value, including null,
                // becomes "1" for "login" and "2" otherwise.
                if( type != null && type.indexOf("command") > -1 )
                {
                    data.put("SUBTYPE", "4");
                }
                else
                {
                    type = "login".equals(type)? "1" : "2";
                    data.put("SUBTYPE", type);
                    data.put("STATUS", "Success");
                    // Subtype "2" starts a configuration fetch for the firewall named in FW, with
                    // USERNAME as the changer; any failure is printed and the log is still kept.
                    if("2".equals(type)){
                        try {
                            String changedBy = (String)data.get("USERNAME");
                            String resource = (String)data.get("FW");
                            Long rID = (Long)LaCacheManager.getInstance().getFirewallId(resource);
                            configMgmt.initiateConfigFetching("SRX Log Format", resource, changedBy,rID);
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                    else{
                        // A login from a device still in telnetdevices is dropped once; removing
                        // the host lets the next login through.
                        if(telnetdevices.remove(host))
                        {
                            return false;
                        }
                    }
                }
                // Placeholder protocol for admin logs; checkProtocol replaces it only when
                // L3_PROTOCOL is present.
                data.put("PROTOCOL", "Unknown");
            }
        }

        return true;
    }
    
    private void checkProtocol(Hashtable data){
        String protocol;
        // Example: "6" with DEST_PORT 443 gives "443/tcp", "1" gives "icmp" whatever the port, and
        // "TCP" with port 80 gives "80/TCP" keeping its case; any other value is stored unchanged.
        if( data.get("L3_PROTOCOL") != null){
            try{
                
            protocol = (String) data.get("L3_PROTOCOL");
            
            String l3Proto = (String)l3ProtocolMap.get(protocol);
            Integer dstPort = (Integer)data.get("DEST_PORT");
            if(l3Proto !=null){
                if("icmp".equals(l3Proto) || dstPort == null){
                    protocol = l3Proto;
                }else{
                    protocol = dstPort+"/"+l3Proto;
                }
            }else if(protocol.equalsIgnoreCase("UDP") || protocol.equalsIgnoreCase("TCP")){
                Object destPortObj = data.get("DEST_PORT");
                String destPort = destPortObj != null ? destPortObj.toString() : null;
                if(destPort != null){
                    protocol = destPort+"/"+protocol;
                }
            }
            data.put("PROTOCOL", protocol);
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    
    private void handlePriority(Hashtable data) {
        try {
            if (data.get("PRIORITY") != null) {
                int pri = Integer.parseInt((String)data.get("PRIORITY"));
                // Priorities above 7 wrap into 0 to 7, so 13 becomes 5; text that is not a number
                // leaves PRIORITY as it was.
                if (pri > 7) {
                    pri = (pri % 8);
                    data.put("PRIORITY", "" + pri);
                }
            }
        } catch (NumberFormatException e) {
        }
    }

    private void handleSrcDst(Hashtable data) {
        String recordType = (String) data.get("RECORD_TYPE");
        // Only attack records are split; missing ends are set to "unknown" so the code below has
        // text to work on.
        if ("attack".equals(recordType)) {
            if (data.get("SRC") == null) {
                data.put("SRC", "unknown");
            }
            if (data.get("DEST") == null) {
                data.put("DEST", "unknown");
            }
            try {
                String source = (String) data.get("SRC");
                if (source.contains(":")) {
                    String [] src = source.split(":");
                    String dest = (String) data.get("DEST");
                    // A DEST without a colon keeps no DEST_PORT.
                    String [] dst = dest.split(":");

                    data.put("SRC", src[0]);
                    data.put("SRC_PORT",src[1]);
                    data.put("DEST", dst[0]);
                    if (dst.length > 1) {
                        data.put("DEST_PORT", dst[1]);
                    }
                }
            } catch (IllegalArgumentException e) {
            }

        }
    }

    private void handleStatus(Hashtable data) {
        String rcdType = (String) data.get("RECORD_TYPE");
        
        // Management records and records without RECORD_TYPE keep STATUS and VIRUS as parsed.
        if (rcdType == null || "mgmt".equals(rcdType))
        {
            return;
        }
        String attackName = (String) data.get("VIRUS"); 

        String status = (String) data.get("STATUS");
        // Only these three values count as denied, "DROP" in any case; any other status, or none,
        // becomes permit.
        if ("URL Blocked".equals(status) || "DROP".equalsIgnoreCase(status) || "deny".equals(status)) {
            data.put("STATUS", "denied");
        }
        else
        {
           data.put("STATUS", "permit");
        }

        if (attackName != null)
        {
             // Exclamation marks are stripped first, so "Port scan!" ends up as "PortScan".
             attackName = attackName.replace("!", "");
            if ("Port scan".equals(attackName)) {
                data.put("VIRUS", "PortScan");
            }else{
                data.put("VIRUS", attackName);
            }
        }
        
        // For web-filter logs the request is URL followed directly by OBJ, with no separator.
        if ("webfilter".equals(rcdType) && (data.get("URL") != null) && (data.get("OBJ") != null))
        {
                String url = (String) data.get("URL");
                String obj = (String) data.get("OBJ");
                data.put("REQUEST", url + obj);
        }
        
        if ("attack".equals(rcdType))
        {
            // ATTACK is used only when no VIRUS was given, and it is copied without the clean-up
            // above.
            if (data.get("VIRUS") == null && data.get("ATTACK") != null)
            {
                data.put("VIRUS", (String)data.get("ATTACK"));
            }
         }
                
    }

     private void handleTime(Hashtable data) {

        String datetime;
        String time;
        try {
            String dateFormat = (String) data.get("DATE_FORMAT");
            // Nothing is set when DATE_FORMAT is missing, or when DATE_STRING is present without
            // NO_YEAR.
            if (dateFormat != null) {
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
                datetime = (String) data.get("DATE_STRING");
                if (datetime != null) {
                    if (data.get("NO_YEAR") != null) {
                        // The current year is read before the parsed time replaces the calendar,
                        // because a pattern without a year parses into 1970; "Mar 5 10:00:00" thus
                        // lands in this year.
                        Calendar cal = new GregorianCalendar();
                        int year = cal.get(Calendar.YEAR);
                        cal.setTime(sdf.parse(datetime));
                        cal.set(Calendar.YEAR, year);
                        data.put("TIME", new Timestamp(cal.getTime().getTime()));
                    }
                } else {
                    // Without DATE_STRING, the epoch milliseconds in TIMEINMILLI are removed and
                    // TIME becomes formatted text, not a Timestamp; a missing TIMEINMILLI throws
                    // and is printed.
                    time = (String) data.remove("TIMEINMILLI");
                    data.put("TIME", sdf.format(new Date(new Long(time).longValue())));
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
    }
     
    private boolean checkApplication(Hashtable data){
        String mapKey = (String)data.get("MAP_KEY");
        // A log with both MAP_KEY and APP only feeds the cache; APP "HTTP" with NESTED_APP "X" is
        // stored as "HTTP-(X)".
        if(mapKey != null && data.get("APP") != null){
            String app = (String)data.get("APP");
            String nestedApp = (String)data.get("NESTED_APP");
            if (nestedApp != null && !nestedApp.equals("UNKNOWN")) {
                app = app + "-" +"(" + nestedApp + ")";
            }
            // No entry is removed from appMap anywhere in this class.
            appMap.put(mapKey, app);
            data.clear();
            return true;
        }else if(data.get("SENT") != null){
            if(appMap.containsKey(mapKey))
            {
                data.put("TRAN_PORT" , appMap.get(mapKey));
            }
        }
        return false;
    }
}
