/*
 * Normalizes a parsed firewall syslog record, a Hashtable of field names to values, into the
 * shared firewall fields, or returns null to drop it. unifyData runs its steps in a fixed order:
 * module filter, web-filter pairing, status and admin mapping, time, byte and request fields,
 * number conversion, protocol and priority, then VPN session tracking. Instance state persists
 * across calls. categoryMap pairs web-filter detail lines with their request lines, and
 * resToVpnMap holds open VPN sessions per resource. sslVpnMap and ipSecKey carry partial data from
 * one line to the next. getLiveData reads the open sessions of one resource.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.la.util.FixedHashMap;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WatchGuardLogUnifier extends WELFLogUnifier

{
	
	private static final Logger LOGGER = Logger.getLogger(WatchGuardLogUnifier.class.getName());
	private static final Integer TYPE = new Integer(15);
	String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";
	
	private Hashtable sslVpnMap = new Hashtable();
	/**
	 * checkProtocolSyntax keeps only the non-digit name before the slash, so "https/tcp" becomes
	 * "https", while "443/tcp" does not match and is left alone.
	 */
	private String protocolNamePattern = "([^\\d]+)/([\\S]*)";
	private Pattern protocolPattern = null;
	
	/**
	 * Resource name to a map of its open VPN sessions, filled by checkForVPN and handleSSL and
	 * read by getLiveData.
	 */
	private Map resToVpnMap = null;
	
	/**
	 * Key of the latest IPSec session start, used to attach a translated IP that arrives on a
	 * later line.
	 */
	private String ipSecKey = null;
	private Map categoryMap = null;
	
	public WatchGuardLogUnifier()
	{
		protocolPattern = Pattern.compile(protocolNamePattern);
		resToVpnMap = Collections.synchronizedMap(new FixedHashMap(500));	
		categoryMap = Collections.synchronizedMap(new FixedHashMap(1000));
	}
	
	public Hashtable unifyData(String host, Hashtable data) 
	{	
		String version = (String)data.get("VERSION");
		// For version 8.0 logs only these modules are kept; every other module drops the line. A
		// missing MODULE drops the line too.
		if("8.0".equals(version))
		{
			String module = (String)data.get("MODULE");
			if(module == null || (!"FWAllow".equals(module) && !"FWDeny".equals(module) && !module.startsWith("ProxySMTPR") && !"ProxyMatch".equals(module) && !"ProxyHTTPReq".equals(module)))
			{
				return null;
			}
		}
		// RESOURCE is defaulted before checkWebFilter because that method calls toString on it
		// outside its try block.
		String resource = (String)data.get("RESOURCE");
		if(resource == null)
		{
			data.put("FW",host);
			data.put("RESOURCE",host);
		}
		checkWebFilter(data);
		if("true".equals((String)data.get("DROP_LOG")))
		{
			return null;
		}
		// The raw STATUS is kept and tested again at the end, after the VPN handlers, to map allow
		// or accept values to permit.
		String status = (String)data.get("STATUS");
		if("deny".equalsIgnoreCase(status))
		{
			data.put("STATUS", "deny");
			data.put("li", "1");
		}
		if("rejected".equals(data.get("VPN_STATUS")))
		{
			data.put("STATUS", "deny");
			data.put("EVENT_TYPE", "10");
			data.remove("VPN");
			data.put("li", "1");
		}
		checkAdminLog(data);	
		handleSecurityLog(data);
		// TIME must hold a Timestamp before checkForVPN and handleSSL, which subtract stored
		// session start times from it.
		handleTime(data);
		updateBytesInfo(data);
		updateRequest(data);
		data.put("rtype", TYPE);
		data.put("SYSLOGIP", host);		
		String[] strToInt = {"SRC_PORT", "DEST_PORT", "EVENT_TYPE"};
        strToInt(strToInt, data);
		String[] strToLong = {"SENT", "RECEIVED"};
        strToLong(strToLong, data);
        String duration = (String)data.get("DURATION");
        if(duration != null)
        {
        	// A fractional value is rounded to four places and then truncated by longValue, so
        	// "12.7" gives 12. A missing DURATION becomes 0.
        	BigDecimal decimal = new BigDecimal(duration).setScale(4, BigDecimal.ROUND_HALF_UP);
        	data.put("DURATION", new Long(decimal.longValue()));
        }
        else
        {
        	data.put("DURATION", new Long(0));
        }
		data.put("FW_TYPE", "WatchGuard Firewall");	
		data.put("LOG_FORMAT", "WatchGuard Native Format");
		checkProtocolSyntax(data);
		checkArgument(data);
		checkPriority(data);
		// Lines with VPN SSL or a TUNNEL_ID go to the SSL tracker, all others to the general VPN
		// tracker. Either may return null to drop the line, and the status mapping below skips a
		// null result.
		if(!("SSL".equals(data.get("VPN")))&&(data.get("TUNNEL_ID") == null))
		{
			data = checkForVPN(data,host);	
		}
		else
		{
			data = handleSSL(data);
		}
		if(status != null && data != null)
		{
			status = status.toLowerCase();
			if(status.startsWith("allow") || status.startsWith("accept"))
			{
				data.put("STATUS", "permit");
			}
		}
		return data;
	}
	
	public void checkPriority(Hashtable data)
	{
		super.checkPriority(data);
		if(data == null)
		{
			return;
		}
		try
		{
			int pri = Integer.parseInt((String)data.get("PRIORITY"));
			// Priorities above 7 wrap modulo 8, so 13 becomes 5. A missing or non-numeric PRIORITY
			// throws inside parseInt and is left as it is.
			if(pri > 7)
			{
				pri = pri % 8;
				data.put("PRIORITY", ""+pri);
			}			
		}
		catch(NumberFormatException e)
		{
		}
	}
	
	// Category and application details come in separate log lines; they are cached per resource and source port
	private void checkWebFilter(Hashtable data)
	{
		if("http-proxy".equals(data.get("MODULE")))
		{
			String key = ((data.get("RESOURCE").toString())+data.get("SRC_PORT"));
			String cat = (String)data.get("CATEGORY");
			try
			{
				// A detail line carrying CAT_INT and CATEGORY, or one carrying TRAN_PORT, is
				// stored under the key plus a suffix and then returns early. A later line with the
				// same key takes the stored values back out.
				if((data.get("CAT_INT")!=null)&&(cat!=null))
				{
					if(cat.indexOf("&amp;")>0)
					{
						// Only replaces " &amp; " when it is not at index 0; for example "News
						// &amp; Media" becomes "News,Media".
						cat = cat.replaceAll("\\s&amp;\\s", ",");
					}
					// Drops the ",cache-hit" marker when it follows other text, so
					// "News,cache-hit" is stored as "News".
					if(cat.indexOf(",cache-hit")>0)
					{
						cat = cat.replace(",cache-hit", "");
					}
					categoryMap.put((key+"_cat"), cat);
					return;
				}
				if(data.get("TRAN_PORT")!=null)
				{
					categoryMap.put((key+"_app"), data.get("TRAN_PORT"));
					categoryMap.put((key+"_appcat"), data.get("POLICY_ID"));
					return;
				}
				if(categoryMap.containsKey(key+"_cat"))
				{
					// remove takes each cached value out, so it fills only the first matching
					// line.
					data.put("CATEGORY", (String)categoryMap.remove((key+"_cat")));
				}
				if(categoryMap.containsKey(key+"_app"))
				{
					data.put("TRAN_PORT", (String)categoryMap.remove((key+"_app")));
					data.put("POLICY_ID", (String)categoryMap.remove((key+"_appcat")));
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	private void handleSecurityLog(Hashtable data)
	{
		String msg = (String)data.get("MSG");
		// The test is case-sensitive. "SPAM" or "bulk" anywhere in MSG marks the line as spam with
		// event type 7, and attack handling is skipped.
		if(msg != null && (msg.contains("SPAM") || msg.contains("bulk")))
		{
			data.put("EVENT_TYPE", "7");
			data.put("RECORD_TYPE", "spam");
			data.put("li", "1");
		}
		else if("attack".equals((String)data.get("RECORD_TYPE")))
		{
			if(data.get("VIRUS") == null)
			{
				data.put("VIRUS", "Unknown");
			}
			// When SENDER is the literal "sender", DEST_NAME holds the sender address and is moved
			// to FROM_EMAIL.
			if("sender".equals(data.get("SENDER")))
			{
				data.put("FROM_EMAIL", (String)data.get("DEST_NAME"));
				data.remove("DEST_NAME");
			}
		}
	}
	
	private Hashtable handleSSL(Hashtable data)
	{
		String status = (String)data.get("VPN_STATUS");
		String resource = (String) data.get("RESOURCE");
		Map connections = (Map)resToVpnMap.get(resource);
		// Start lines accumulate in the shared sslVpnMap, later values overwriting earlier ones,
		// until both USERNAME and TUNNEL_ID are known. The session is then stored under its tunnel
		// id and the merged map is cleared. This branch always reaches the final return null, so
		// start lines are never emitted.
		if("in".equals(status) || "Add".equals(data.get("CONN")))
		{
			sslVpnMap.putAll(data);	
            if((sslVpnMap.get("USERNAME")!=null)&&(sslVpnMap.get("TUNNEL_ID")!=null))
            {	
            	String tunId = (String)sslVpnMap.get("TUNNEL_ID");           	
            	if(connections == null)
            	{
            		connections = Collections.synchronizedMap(new FixedHashMap(500));
            		resToVpnMap.put(resource, connections);
            	}
            	PIXVPNObject obj = new PIXVPNObject(sslVpnMap);
            	obj.setUser((String)sslVpnMap.get("USERNAME"));
				obj.setTranIp((String)sslVpnMap.get("TUNNEL_IP"));
				connections.put(tunId, obj);
				sslVpnMap.clear();
            }
		}
		else if("Del".equals(data.get("CONN")))
		{
			// An end line fills DURATION in whole seconds since the stored start, copies source
			// and user, and removes the session. It is returned even when no session matches.
			String key = (String)data.get("TUNNEL_ID");
			if(connections != null)
			{
				PIXVPNObject obj = (PIXVPNObject)connections.get(key);
				if(obj != null)
				{
					long duration = ((Timestamp)data.get("TIME")).getTime() - obj.getVPNTime().getTime();
					duration = duration /1000;
					data.put("DURATION",new Long(duration));
					data.put("SRC",obj.getSource());
					data.put("USERNAME",obj.getUser());
					data.put("TRAN_IP",data.get("TUNNEL_IP"));
					data.put("PRIORITY", "5");
					data.put("VPN", "SSL");
					connections.remove(key);				
				}
			}
			return data;
		}
		else
		{
			// Lines that are neither SSL start nor end are dropped.
			return null;
		}
		return null;
	}
	
	private Hashtable checkForVPN(Hashtable data, String host)
	{
		String type = (String)data.get("MODULENAME");
		// Lines from the iked module pass through with zero duration and priority 5, without
		// session tracking.
		if("iked".equals(type))
		{
			data.put("DURATION", new Long(0));
			data.put("PRIORITY", "5");
			return data;
		}
		String status = (String)data.get("VPN_STATUS");
		String resource = (String)data.get("RESOURCE");
		// Start and end lines must carry the same TRAN_IP, or the same SRC when TRAN_IP is absent,
		// to reach the same session.
		String key = data.get("TRAN_IP") != null ? (String)data.get("TRAN_IP")+host : (String)data.get("SRC")+host;
		Map connections = (Map)resToVpnMap.get(resource);
		// A start line only records the session and is dropped.
		if("in".equals(status))
		{
			if(connections == null)
			{
				connections = Collections.synchronizedMap(new FixedHashMap(500));
				resToVpnMap.put(resource, connections);
			}
			PIXVPNObject obj = new PIXVPNObject(data);
			obj.setUser((String)data.get("USERNAME"));
			if("IPSec".equals(data.get("VPN")))
			{
				ipSecKey = key;
			}
			connections.put(key, obj);
			return null;
		}
		if("out".equals(status))
		{
			if(connections == null)
			{
				LOGGER.log(Level.WARNING,"Unable to retrive vpn connections for key ",key);
				return data;
			}
			PIXVPNObject obj = (PIXVPNObject)connections.get(key);
			if(obj == null)
			{
				LOGGER.log(Level.WARNING,"Unable to retrive start time for key ",key);
				return data;
			}
			// Duration is end TIME minus the stored start in whole seconds, so an end 120500 ms
			// after the start gives 120. Without a stored session the line is logged and returned
			// unchanged.
			long duration =((Timestamp)data.get("TIME")).getTime() - obj.getVPNTime().getTime();
			duration = duration /1000;
			data.put("DURATION",new Long(duration));
			data.put("TRAN_IP", obj.getTranIp());
			data.put("PRIORITY", "5");
			connections.remove(key);
		}
		else if(data.get("TRAN_IP") != null)
		{
			if(connections != null)
			{
				if(ipSecKey != null)
				{
					PIXVPNObject obj = (PIXVPNObject)connections.get(ipSecKey);
					if(obj != null)
					{
						obj.setTranIp((String)data.get("TRAN_IP"));
					}
				}
			}
			return null;
		}
		// Other lines with RECEIVED bytes on a known session go to handleIntermitant.
		if((data.get("RECEIVED") != null) && (connections != null) && (connections.get(key) != null))
		{
			handleIntermitant(data,host,connections,key);
		}
		return data;
	}
	
	private void handleIntermitant(Hashtable data,String host, Map connections,String key)
	{
		// Looks the session up again by RESOURCE and passes it with this line to
		// aggregateSentAndRcvd. It then marks the line as IPSEC with TRAN_IP set to its source.
		Map vpnObjMap = (Map)resToVpnMap.get(data.get("RESOURCE"));
		if(vpnObjMap != null)
		{
			PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.get(key);
			aggregateSentAndRcvd(vpnObj,data);
			data.put("TRAN_IP", (String)data.get("SRC"));
			data.put("VPN", "IPSEC");
			
		}
	}
	
	/**
	 * Returns the open sessions of one resource in a TreeMap keyed by start Timestamp, so they
	 * come out oldest first. Sessions with equal start times keep only the last one read, and an
	 * unknown resource gives an empty map.
	 */
	public Map getLiveData(String resource)
	{ 
		Map liveVPNUserMap = new TreeMap();
		Map vpnObjMap = (Map)resToVpnMap.get(resource);
		if(vpnObjMap != null)
		{
			// Iterating a synchronized map needs its lock, otherwise a concurrent put or remove
			// could break the iteration.
			synchronized(vpnObjMap) {
			Iterator itr = vpnObjMap.keySet().iterator();
			while(itr.hasNext())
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
	
	private void updateBytesInfo(Hashtable data)
	{
		String headerLength = (String)data.get("HEADER_LENGTH");
		String packetLength =(String)data.get("PACKET_LENGHT");
		try
		{
			if((headerLength != null) && (packetLength != null))
			{
				// RECEIVED is header plus packet length, so 20 and 1480 give 1500. A non-numeric
				// value logs a warning and leaves RECEIVED as it was.
				long hLen = Long.parseLong(headerLength);
				long pLen = Long.parseLong(packetLength);
				long total = hLen + pLen;
				String direction = (String)data.get("DIRECTION");
				data.put("RECEIVED", new Long(total));
			}
		}
		catch(NumberFormatException nfe)
		{
			LOGGER.log(Level.WARNING,"Unable to obtain bytes information for {0} ", data);
		}
		super.handleMail(data);
	}
	
	private void updateRequest(Hashtable data)
	{
		String url = (String)data.get("URL");
		String dest = (String)data.get("DEST");
		String destPort = (String)data.get("DEST_PORT");
		String dest_name = (String)data.get("DEST_NAME");
		if(url != null)
		{
			if(dest_name!= null)
			{
				data.put("REQUEST", dest_name+url);
			}
			else if((dest != null) && (destPort != null))
			{
				String request = dest + ":"+ destPort+"/"+url;
				data.put("REQUEST", request);
			}
		}
	}
	private void checkAdminLog(Hashtable data)
	{
		if("mgmt".equals(data.get("RECORD_TYPE")))
		{
			// A missing SUBTYPE becomes the text "false", which matches no phrase and lands in the
			// last case: FILENAME "false", SUBTYPE 4.
			String type = data.get("SUBTYPE") != null ? (String)data.get("SUBTYPE") : "false";
			// Codes are 1 logged in, 2 logged out, 3 rejected (also marked deny), and 4 anything
			// else, whose text is kept in FILENAME.
			if(type.contains("logged in"))
			{
				data.put("SUBTYPE", "1");
			}
			else if(type.contains("logged out"))
			{
				data.put("SUBTYPE", "2");
			}
			else if(type.contains("rejected"))
			{
				data.put("SUBTYPE", "3");
				data.put("STATUS", "deny");
			}
			else
			{
				data.put("FILENAME", type);
				data.put("SUBTYPE", "4");
			}
		}
	}
	
	public void checkProtocolSyntax(Hashtable data)
	{
		// Without PROTOCOL, one is built from L3_PROTOCOL as destination port, slash, L3 value,
		// for example "53/udp", or as the bare L3 value. The parent check runs in every case.
		String protocol = (String)data.get("PROTOCOL");
		if(protocol != null)
		{
			Matcher match = protocolPattern.matcher(protocol);
			if(match.find())
			{
				protocol = match.group(1);
				data.put("PROTOCOL", protocol);
			}
		}
		else
		{
			String l3Proto = (String)data.get("L3_PROTOCOL");
			if(l3Proto != null)
			{
				Object destPort = data.get("DEST_PORT");
				if(destPort != null)
				{
					l3Proto = destPort.toString() + "/" + l3Proto;
				}
				data.put("PROTOCOL", l3Proto);
			}
		}
		super.checkProtocolSyntax(data);
	}

	private void handleTime(Hashtable data)
	{
		try
		{
			String dateFormat = (String)data.get("DATE_FORMAT");
			String dateString = (String)data.get("DATE_STRING");
			// Without both DATE_STRING and DATE_FORMAT, or on a parse error, TIME falls back to
			// the current time.
			if(dateString != null&& dateFormat != null)
			{
				SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
				if(data.get("NO_YEAR") != null)
				{
					// Logs without a year get the current year, or the previous one for a month
					// later than the current one.
					Calendar cal = new GregorianCalendar();
					int year = cal.get(Calendar.YEAR);
					int month = cal.get(Calendar.MONTH);
					// Year and month are read from today before the parsed date replaces them, so
					// in March a December entry gets last year.
					cal.setTime(sdf.parse(dateString));
					cal.set(Calendar.YEAR,cal.get(Calendar.MONTH) > month ? year - 1 : year);
					data.put("TIME", new Timestamp(cal.getTime().getTime()));					
				}
				else
				{
					long time = sdf.parse(dateString).getTime();
					Timestamp timeModified = new Timestamp(time);
					data.put("TIME", timeModified);
				}
			}
			else
			{
				long currentTime = System.currentTimeMillis();
				Timestamp currentTimeModified = new Timestamp(currentTime);
				data.put("TIME", currentTimeModified);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			data.put("TIME", new Timestamp(System.currentTimeMillis()));
		}
	}
}
