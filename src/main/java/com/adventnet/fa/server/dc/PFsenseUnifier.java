/*
 * Normalizes one parsed firewall syslog record, a Hashtable of field names to values, in place, or
 * returns null so the record is dropped. unifyData tags the record, rewrites URL, status and VPN
 * fields, and then fixes priority, empty fields, byte counters and protocol before converting
 * numeric strings. A VPN login or deny line is held in vpnUserMap by user until a follow-up line
 * without STATUS completes it. Completed logins become live sessions in fwToVpnMap for each
 * firewall, a logout removes its session and gains a duration, and getLiveData lists the open
 * sessions.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PFsenseUnifier extends AbstractLogUnifier
{				
		private static final Logger LOGGER = Logger.getLogger(PFsenseUnifier.class.getName());
    private static final Integer TYPE = new Integer(44);
		private static Pattern pattern = Pattern.compile("(.*?://)?([^:|/]*)(:([^:|/]*))?");
    /**
     * Maps a firewall (the FW value) to its open sessions, each keyed by user plus source address.
     */
    private Map fwToVpnMap = new HashMap();
    /**
     * Maps a user name to a copy of its pending login or deny record.
     */
    private Map vpnUserMap = Collections.synchronizedMap(new FixedHashMap(100)); 

    public Hashtable unifyData(String host, Hashtable data)
    {
        data.put("rtype",TYPE);
        data.put("SYSLOGIP",host);
        
        String resource = (String)data.get("FW");
        // Records without their own FW field are attributed to the syslog host that sent them.
        if( resource == null)
        {
            data.put("FW",host);
        }
 
        if("true".equals((String)data.get("URL_LOG")))
        {
	  handleURLLogs(data);
        }
        assignPreParserTime(data);
      
				String status = (String)data.get("STATUS");
        if (status != null)
        {
					handleStatus(data,status);
        }
        if( data.get("VPN") != null  )
        {
            // A false result means the line was only held or could not be matched, so nothing is
            // stored for it.
            if( ! handleVPN(data) )
            {
                return null;
            }
            else
            {
                data.put("RECORD_TYPE","event");
            }
        }
	// Set by handleURLLogs when the URL is "-".
	if("true".equals((String)data.get("DROP_LOG")))
        {
		return null;
        }
	
	  // Order matters: handleBytes creates SENT or RECEIVED before strToLong converts them, and
	  // checkProtocolSyntax reads DEST_PORT as a String before strToInt runs.
	  handlePriority(data);
	  localEmptyHandle(data);
	  handleBytes(data);
	  checkProtocolSyntax(data);
      
    // Converting to int
    String strToInt[] = {"SRC_PORT","DEST_PORT","EVENT_TYPE"};
    strToInt(strToInt,data);
      
    // Converting to long
    String strToLong[] = {"SENT","RECEIVED","BYTES","SENT_PKT","RECEIVED_PKT","STATUS_CODE"};
    strToLong(strToLong,data);
     
    return data;
  }

	/**
	* Handling some empty value
	*/
	private void localEmptyHandle(Hashtable data)
	{
		//Setting the rule name if it is empty
    if("".equals(((String)data.get("RULE"))))
    {
    	data.put("RULE","default");
    }        
    if("".equals(((String)data.get("SRC_INTERFACE"))))
    {
    	data.remove("SRC_INTERFACE");
    }
    if("".equals(((String)data.get("DST_INTERFACE"))))
    {
    	data.remove("DST_INTERFACE");
    }
	}

	/**
	* Handling firewall status
	*/
	private void handleStatus(Hashtable data, String status)
	{
		// Any other status value is stored unchanged. PRIORITY "4" set here passes through
		// handlePriority as 4 % 8 = 4.
		if (status.equalsIgnoreCase("block") || status.equalsIgnoreCase("deny"))
    {
    	status="deny";
      data.put("EVENT_TYPE",PureFirewallConstants.FIREWALL_DENIED_LOG);
			data.put("PRIORITY","4");
      data.put("li","1");
    }
    else if (status.equalsIgnoreCase("pass"))
    {
    	status="permit";
    }
    data.put("STATUS",status);
  }

	/**
	* Handling sent and received bytes
	*/
 	private void handleBytes(Hashtable data)
	{
		if (data.get("DIRECTION") != null && data.get("BYTES") != null)
    {
    	String direction = (String)data.get("DIRECTION");
      // Any direction other than "in", such as "out", counts the bytes as sent.
      if ("in".equals(direction))
      {
      	data.put("RECEIVED", data.remove("BYTES"));
      }
      else
      {
      	data.put("SENT", data.remove("BYTES"));
      }
		}
	}

	/**
	* 	Format the protocol
	*/
	 protected void checkProtocolSyntax(Hashtable data)
    {
	String proto = (String)data.get("PROTOCOL");
	String port = (String)data.get("DEST_PORT");
	// A port is prefixed for everything except ICMP: tcp with DEST_PORT 443 becomes "443/tcp". A
	// null protocol with no port becomes "unknown".
	if(!("icmp".equals(proto)))
	proto = port!=null?port+"/"+proto:proto;
	proto = proto == null?"unknown":proto;
	data.put("PROTOCOL",proto);
	super.checkForLearnMe(data);
    }

	/**
	* Handling the syslog priority
	*/
	private void handlePriority(Hashtable data)
	{
		String sev = (String)data.get("PRIORITY");
    if(sev != null)
    {
    	int priority = Integer.parseInt(sev);
	try{
	// Keeps only the syslog severity part of the priority value: 134 % 8 = 6.
	priority = priority%8;
	data.put("PRIORITY",""+priority);
}catch(Exception e){}
		}
	}
	/**
   * Handles url logs
   */
  private void handleURLLogs(Hashtable data)
  {
    String url = (String)data.remove("URL");
    // "-" means the line carries no URL, so the record is marked for dropping.
    if("-".equals(url))
    {
       data.put("DROP_LOG","true");
       return;
    }
    // unifyData later maps "pass" to "permit" in handleStatus.
    data.put("STATUS","pass");
    if("-".equals((String)data.get("SRCNAME")))
    {
       data.remove("SRCNAME");
    }
    if("-".equals((String)data.get("USERNAME")))
    {
       data.put("USERNAME","Unknown");
    }
    data.put("REQUEST",url);
    Matcher dstMatcher = pattern.matcher(url);
    if( dstMatcher.find())
    {
        // A URL with an explicit port is recorded as TCP to that port; otherwise it is treated as
        // HTTP with no DEST_PORT.
        if(dstMatcher.group(4) != null)
        {
	   data.put("DEST",dstMatcher.group(2));
	   data.put("DEST_PORT",dstMatcher.group(4));
	   data.put("PROTOCOL","tcp");
        }
        else if(dstMatcher.group(2) != null )
        {
	   data.put("DEST",dstMatcher.group(2));
	   data.put("PROTOCOL","http");
        }
    }
  }
    private void addVPNObject(Hashtable data,String user)
    {
        try{
            String resource = (String)data.get("FW");
            String src = (String)data.get("SRC");
            String dummyKey = user+src;
            PIXVPNObject vpnObj = new PIXVPNObject(data);
            vpnObj.setResource(resource);
            vpnObj.setUser(user);
            Map vpnObjMap = (Map)fwToVpnMap.get(resource);
            if(vpnObjMap == null)
            {
                // The session map for a firewall is created on its first login.
                vpnObjMap = Collections.synchronizedMap(new FixedHashMap(800));
                fwToVpnMap.put(resource,vpnObjMap);
            }
            data.remove("VPN");
            vpnObjMap.put(dummyKey,vpnObj);
        }catch(Exception e){
          e.printStackTrace();
        }
    }

    /**
     * Returns true, meaning drop the logout line, unless a session with the same user and source
     * is found. Errors are printed and also lead to a drop.
     */
    private boolean removeVPNObject(Hashtable data,String user)
    {
        boolean dropLog = true;
        try{
                String resource = (String)data.get("FW");
                String src = (String)data.get("SRC");
                Map vpnObjMap = (Map)fwToVpnMap.get(resource);
                if(vpnObjMap != null)
                {
                  PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.remove(user+src);
       if(vpnObj != null)
       {
          long logTime = ((Timestamp)data.get("TIME")).getTime();
          long startTime = vpnObj.getVPNTime().getTime();
          // Seconds between login and logout: a login at 10:00:00 and a logout at 10:05:30 give
          // 330.
          long duration = (logTime - startTime)/1000;
          data.put("DURATION",duration);
          data.put("SENT", new Long(0));
          data.put("RECEIVED",new Long(0));
          data.put("TRAN_IP",(String)data.get("SRC"));
          dropLog = false;
          data.put("EVENT_TYPE","0");
          data.put("li","1");
          data.put("AV_ID",vpnObj.getactiveVpnId());
       }
    }
  }catch(Exception e){e.printStackTrace();}
      return dropLog;
    }

    private boolean handleVPN(Hashtable data)
    {
        String status = (String)data.get("STATUS");
        String user = (String)data.get("USERNAME");

        // A line without STATUS is the second half of a login or deny. It is rebuilt from the
        // record held for the user, and only SRC is taken from the current line.
        if(status == null)
        {
            String src = (String)data.get("SRC");
            // Cleared first so only the held fields and the new SRC remain.
            data.clear();
            Hashtable temp = (Hashtable)vpnUserMap.remove(user);
            if(temp == null)
	    {
		    return false;
	    }
            data.putAll(temp);
            data.put("SRC",src);
            String action = (String)data.get("STATUS");
            if(action.equals("login"))
            {
                addVPNObject(data,user);
            }
            else
            {
                // A completed deny is kept as an event with EVENT_TYPE 10 and opens no session.
                data.put("EVENT_TYPE",new Integer(10));
                data.remove("VPN");
            }
        }
        else
        {
            // The first line is stored as a copy because data is cleared right after.
            if(status.equals("login") || status.equals("deny"))
            {
                Hashtable tmp = new Hashtable();
                tmp.putAll(data);
                vpnUserMap.put(user,tmp);
                data.clear();
                return false;
            }
            else if(status.equals("logout"))
            {
                if(removeVPNObject(data,user))
								{
                	return false;
                }
            }
        }
        return true;
    }


    /**
     * Returns the open sessions of one firewall, keyed by start time in ascending order. Two
     * sessions with the same start Timestamp keep only one entry.
     */
    public Map getLiveData(String resource)
    {
        Map liveVPNUserMap = new TreeMap();
        Map vpnObjMap = (Map)fwToVpnMap.get(resource);
        if(vpnObjMap != null)
        {
            // Iterating a synchronizedMap requires holding its lock, so logins and logouts on
            // other threads cannot change it mid-loop.
            synchronized(vpnObjMap) {
            for(Iterator itr=vpnObjMap.keySet().iterator();itr.hasNext();)
            {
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
