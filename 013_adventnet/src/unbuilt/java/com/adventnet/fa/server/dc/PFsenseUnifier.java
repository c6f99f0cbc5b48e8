/*
 * Normalizes one parsed pfSense record in place and returns it, or returns null when the record is
 * dropped. Besides field cleanup, it tracks VPN sessions across calls in three maps. fwToVpnMap
 * groups session objects by firewall under a user-plus-source key. vpnUserMap holds OpenVPN
 * records that arrive without a status until a status record for the same user. tranIPMap maps a
 * translated address back to a session key. Login records add sessions, logout records remove them
 * and report duration and byte counts, records from a tracked translated address are passed to
 * their session, and getLiveData lists a firewall's open sessions by start time.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class used to update the firewall name into the data set
 */
public class PFsenseUnifier extends AbstractLogUnifier{
    
    private static final Logger LOGGER = Logger.getLogger(PFsenseUnifier.class.getName());

    private static final Integer TYPE = new Integer(44);
    /**
     * Group 1 is an optional scheme with its "://" and group 2 is the host up to the first ':',
     * '|' or '/', optionally followed by a colon and a port.
     */
    private static Pattern pattern = Pattern.compile("(.*?://)?([^:|/]*)(:([^:|/]*))?");
    
    /**
     * Maps a firewall name to a synchronized map from session key (user followed by source
     * address) to its PIXVPNObject; each inner map is created on the first session added for that
     * firewall.
     */
    private Map fwToVpnMap = new HashMap();

    /**
     * Whole copies of OpenVPN records that had no STATUS, keyed by USERNAME, waiting for a later
     * login or deny record from that user.
     */
    private Map vpnUserMap = Collections.synchronizedMap(new FixedHashMap(100));
    /**
     * Maps a translated IP to its session key in fwToVpnMap, so later records from that IP can be
     * matched to the session.
     */
    private Map<String, String> tranIPMap = Collections.synchronizedMap(new HashMap<String, String>(100));

	public PFsenseUnifier(){}

    @Override
    public Hashtable unifyData(String host,Hashtable data) {
        data.put("rtype", TYPE);
        data.put("SYSLOGIP", host);
        
        String resource = (String)data.get("FW");
        if(resource == null)
        {
            data.put("FW",host);
        }
        
        // URL handling comes first because it may mark the record for dropping, and it sets STATUS
        // to "pass", which handleStatus below turns into "permit".
        if ("true".equals((String) data.get("URL_LOG")))
        {
            handleURLLogs(data);
        }

        if (data.get("TIME_SEC") != null)
        { 
            handleTime(data);
        }
        else
        {
            assignPreParserTime(data);
        }

        String status = (String) data.get("STATUS");
        if(status != null)
        {
            // Runs before handleVPN, so a "block" status reaches it as "deny" and "pass" as
            // "permit".
            handleStatus(data,status);
        }
        String vpnType = (String) data.get("VPN");
        if ("OpenVPN".equals(vpnType))
        {
            // A false result means the record was buffered or had no matching session, so nothing
            // is returned.
            if(!handleVPN(data))
            {
                return null;
            }
            data.put("RECORD_TYPE","event");
        }
        else if ("ipsec".equals(vpnType))
        {
            handleIpsecVPN(data);
        }
        
        // Runs before the DROP_LOG check, so a record from a tracked translated address reaches
        // its session even when the record is dropped afterwards.
        handleIntermitantLog(data);

        if ("true".equals((String) data.get("DROP_LOG")))
        {
            return null;
        }
        
        handlePriority(data);
        localEmptyHandle(data);
        // Moves BYTES into SENT or RECEIVED before the numeric conversion below, so whichever
        // field was filled gets converted.
        handleBytes(data);
        // Reads DEST_PORT as a String, so it has to run before strToInt.
        checkProtocolSyntax(data);
        
        String[] strToInt = {"SRC_PORT","DEST_PORT","EVENT_TYPE"};
        strToInt(strToInt, data);
        
        String[] strToLong = {"SENT","RECEIVED","BYTES","SENT_PKT","RECEIVED_PKT","STATUS_CODE","DURATION"};
        strToLong(strToLong, data);
        super.checkForLearnMe(data);
        return data;
	}
    
    private void localEmptyHandle(Hashtable data)
    {
        // An empty RULE becomes "default" and empty interface names are removed; fields that are
        // absent are left alone.
        String default_constant = "default";
        if("".equals((String) data.get("RULE")))
        {
            data.put("RULE", default_constant);
        }
        
        if("".equals((String) data.get("SRC_INTERFACE")))
        {
            data.remove("SRC_INTERFACE");
        }
        
        if("".equals((String) data.get("DST_INTERFACE")))
        {
            data.remove("DST_INTERFACE");
        }
    }

    private void handleStatus(Hashtable data,String status)
    {
        
        // Both refusal spellings become "deny" with the denied event type, priority 4 and li set.
        // "pass" becomes "permit", and any other value is stored back unchanged.
        if(status.equalsIgnoreCase("block") || status.equalsIgnoreCase("deny"))
        {
            status = "deny";
            data.put("EVENT_TYPE", PureFirewallConstants.FIREWALL_DENIED_LOG);
            data.put("PRIORITY", "4");
            data.put("li", "1");
        }
        else if(status.equalsIgnoreCase("pass"))
        {
            status = "permit";
        }
        data.put("STATUS", status);	
    }
    
    private void handleBytes(Hashtable data)
    {
        // Runs only when both fields are present: direction "in" counts the bytes as RECEIVED, and
        // any other direction counts them as SENT.
        if(data.get("DIRECTION") != null && data.get("BYTES") != null)
        {
            String direction = (String) data.get("DIRECTION");
            if("in".equals(direction))
            {
                data.put("RECEIVED", data.remove("BYTES"));
            }
            else
            {
                data.put("SENT", data.remove("BYTES"));
            }
        }
    }
    
    protected void checkProtocolSyntax(Hashtable data) 
    {
        String proto = (String)data.get("PROTOCOL");
        String port  = (String)data.get("DEST_PORT");
        // Builds "port/protocol" for everything but icmp, e.g. "tcp" with port "443" gives
        // "443/tcp"; with neither a protocol nor a port the result is "unknown".
        if (!"icmp".equals(proto)) {
            proto = (port != null) ? (port+"/"+proto) : proto;
        }
        proto = (proto == null) ? "unknown" : proto; 
        data.put("PROTOCOL", proto);
    }

	private void handlePriority(Hashtable data) {
		String sev = (String) data.get("PRIORITY");
		if (sev != null) {

			// Keeps the remainder by 8, e.g. 12 becomes 4. parseInt is outside the try, so
			// non-numeric text throws out of unifyData.
			int priority = Integer.parseInt(sev);
			try {
				priority = priority % 8;
				data.put("PRIORITY", "" + priority);
			} catch (Exception e) {
			}
		}
	}

    private void handleURLLogs(Hashtable data)
    {
        String url = (String)data.remove("URL");
        // A URL of "-" marks the record for dropping and skips the rest.
        if ("-".equals(url))
        {
            data.put("DROP_LOG", "true");
            return;
        }
        data.put("STATUS", "pass");
        // "-" stands for no value: SRCNAME is removed, while USERNAME becomes "Unknown".
        if("-".equals((String)data.get("SRCNAME")))
        {
            data.remove("SRCNAME");
        }
        if("-".equals((String)data.get("USERNAME")))
        {
            data.put("USERNAME", "Unknown");
        }
        if (url != null)
        {
            data.put("REQUEST", url);
            Matcher dstMatcher = pattern.matcher(url);
            if (dstMatcher.find())
            {   
                if(dstMatcher.groupCount() >= 2)
                {
                    data.put("DEST", dstMatcher.group(2));
                    String scheme = dstMatcher.group(1);
                    data.put("PROTOCOL", (scheme == null) ? "http" : scheme.substring(0, scheme.length() - 3));
                }
                else
                {
                    data.put("PROTOCOL", "http");
                }
            }
        }
    }

    private void addVPNObject(Hashtable data,String user)
    {
        try
        {
            String resource = (String)data.get("FW");
            String src = (String) data.get("SRC");
            String tranIp = (String) data.get("TRAN_IP");
            // Without a translated IP the source address stands in, so tranIPMap is keyed by SRC
            // for such sessions.
            tranIp =  (tranIp == null) ? src : tranIp;
            String dummyKey = user+src;

            Map vpnObjMap = (Map)fwToVpnMap.get(resource);
            if(vpnObjMap == null)
            {
                vpnObjMap = Collections.synchronizedMap(new FixedHashMap(800));
                fwToVpnMap.put(resource,vpnObjMap);
            }

            // An object already stored under the key is reused, and only its translated IP is
            // updated, so a repeated login or ipassign record keeps the object built from the
            // first one.
            PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.get(dummyKey);

            if(vpnObj == null)
            {
                vpnObj = new PIXVPNObject(data);
                vpnObj.setResource(resource);
                vpnObj.setUser(user);
            }

            if(tranIp != null)
            {
                vpnObj.setTranIp(tranIp);
                tranIPMap.put(tranIp, dummyKey);
            }
            data.remove("VPN");
            vpnObjMap.put(dummyKey,vpnObj);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private boolean removeVPNObject(Hashtable data,String user)
    {
        // Returns true when the record should be dropped: no map for the firewall, no session for
        // the key, or an exception along the way.
        boolean dropLog = true;
        try 
        {
            String resource = (String)data.get("FW");
            String src = (String) data.get("SRC");

            Map vpnObjMap = (Map)fwToVpnMap.get(resource);
            if(vpnObjMap == null)
            {
                return dropLog;
            }
            PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.remove(user+src);

            if(vpnObj != null)
            {
                long logTime = ((Timestamp)data.get("TIME")).getTime();
                long startTime = vpnObj.getVPNTime().getTime();
                // TIME must be a Timestamp here. For example, a logout 300000 ms after the
                // session's start time gives DURATION 300.
                long duration = (logTime - startTime)/1000;  //In seconds
                data.put("DURATION",duration);
                // Byte totals come from the session; when no received count was recorded, both are
                // reported as 0.
                if (vpnObj.getRcvdBytes() != null)
                {
                    data.put("SENT",vpnObj.getSentBytes());
                    data.put("RECEIVED",vpnObj.getRcvdBytes());
                }
                else
                {
                    data.put("SENT",new Long(0));
                    data.put("RECEIVED",new Long(0));
                }

                String tranIP = vpnObj.getTranIp();
                if (tranIP != null)
                {
                    // Both the translated IP and the source address are removed from tranIPMap,
                    // which covers sessions where the source stood in for the translated IP.
                    tranIPMap.remove(tranIP);
                    data.put("TRAN_IP",tranIP);
                    tranIPMap.remove(src);
                }
                dropLog = false;
                data.put("EVENT_TYPE", "0");
                data.put("li", "1");
                data.put("AV_ID",vpnObj.getactiveVpnId());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return dropLog;
    }

    private boolean handleVPN(Hashtable data)
    {
        String status = (String) data.get("STATUS");
        String user = (String) data.get("USERNAME");
        
        // A record without a status is copied, buffered under its user and cleared; the false
        // result makes unifyData return null.
        if(status == null)
        {
            Hashtable tmp = new Hashtable();
            tmp.putAll(data);
            vpnUserMap.put(user,tmp);
            data.clear();
            return false;
        }
        else if("login".equals(status) || "deny".equals(status))
        {
            // The buffered record's fields overwrite the current ones; with nothing buffered for
            // the user, the record is dropped.
            Hashtable temp = (Hashtable)vpnUserMap.remove(user);
            if(temp == null)
            {
                return false;
            }
            data.putAll(temp);

            String src = (String) data.get("SRC");
            if(src != null)
            {
                data.putAll(temp);
                data.put("SRC",src);
                // A login opens a session, while a deny gets event type 10 as an Integer and loses
                // its VPN field.
                if ("login".equals(status))
                {
                    addVPNObject(data, user);
                }
                else
                {
                    data.put("EVENT_TYPE", new Integer(10));
                    data.remove("VPN");
                }
            }
        }
        else if("ipassign".equals(status))
        {
            // ipassign adds or updates the session for this user and source.
            addVPNObject(data, user);
        }
        else if(status.equals("logout"))
        {
            // A logout is dropped when no session matched; any other status keeps the record.
            if(removeVPNObject(data, user))
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public Map getLiveData(String resource)
    {
        // Keyed by each session's start Timestamp, so the result is sorted oldest first, and
        // sessions with an equal start time keep only the last one iterated.
        Map liveVPNUserMap = new TreeMap();

        Map vpnObjMap = (Map)fwToVpnMap.get(resource);
        if(vpnObjMap != null)
        {
            for(Iterator itr = vpnObjMap.keySet().iterator();itr.hasNext();)
            {
                String key =(String)itr.next();
                PIXVPNObject vpnObj =(PIXVPNObject) vpnObjMap.get(key);

                Timestamp time = vpnObj.getVPNTime();

                liveVPNUserMap.put(time,vpnObj);
            }
        }
        return liveVPNUserMap;
    }
    
    private void handleIntermitantLog(Hashtable data)
    {
        // if any log doesn't have login but by transaction ip add the stats
        String src = (String)data.get("SRC");

        // Only addresses registered by addVPNObject match. The record is marked SUBTYPE 7 whenever
        // the firewall has a session map, even if the stored key no longer finds a session.
        if(tranIPMap.containsKey(src))
        {
            String resource = (String)data.get("FW");
            String vpnKey = tranIPMap.get(src);
            Map vpnObjMap = (Map)fwToVpnMap.get(resource);
            
            if(vpnObjMap != null)
            {
                PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.get(vpnKey);
                if(vpnObj != null)
                {
                    aggregateSentAndRcvd(vpnObj,data);
                }
                data.put("SUBTYPE", "7");
                data.put("li", "1");
            }
        }
    }
    
    private void handleIpsecVPN(Hashtable data)
    {
        String recordType = (String)data.get("RECORD_TYPE");
        String userName =  (String)data.get("USERNAME");
        
        // IPsec login and logout are told apart by RECORD_TYPE. The logout result is ignored, so
        // an unmatched IPsec logout is still returned.
        if("vpn-login".equals(recordType))
        {
            addVPNObject(data, userName);
        }
        else if("vpn-logout".equals(recordType))
        {
            removeVPNObject(data, userName);
        }
    }

    //To handle the separate pre-parsed time 
    private void handleTime(Hashtable data)
    {
        String time = (String)data.remove("TIME_SEC");
        String timeMS = (String)data.remove("TIME_MS");
        
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        
        // TIME_SEC holds epoch seconds and TIME_MS milliseconds, so appending the two gives epoch
        // milliseconds, e.g. "1700000000" and "250" give 1700000000250. TIME_MS is expected as
        // three digits, and "000" is used when it is absent. TIME is stored as formatted text in
        // the default time zone; bad numbers are printed and leave TIME unset.
        if (time != null)
        {
            if(timeMS == null)
            {
                time = time + "000";
            }
            else
            {
                time = time+timeMS;
            }
            try
            {
                data.put("TIME",sdf.format(new Date(new Long(time).longValue())));
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
}
