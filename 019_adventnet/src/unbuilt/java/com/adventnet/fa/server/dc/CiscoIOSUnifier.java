/*
 * Normalizes Cisco IOS syslog records and pairs connection-begin with connection-teardown messages
 * to work out durations. A cid "B" record only stores its TIME in a bounded map, keyed by source,
 * source port, destination and destination port, and returns null. A later cid "T" record with the
 * same four values removes that entry and derives DURATION. Every returned record gets resource
 * tags, numeric conversion, a port/protocol string, a deny status where applicable and a priority.
 * FW is copied from RESOURCE last.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Unifies CISCO IOS syslogs
 */
public class CiscoIOSUnifier extends AbstractLogUnifier 
{

	private static final Logger LOGGER = Logger.getLogger(CiscoIOSUnifier.class.getName());

	private static final Integer TYPE = new Integer(3);
	/**
	 * Layer 3 protocol names that checkForLearnMe prefixes with the destination port.
	 */
	private List l3Protocols = null;
	/**
	 * Start times of open connections keyed by the concatenated four-tuple; it lives across calls,
	 * so one instance carries state from one record to the next.
	 */
	private Map connectionMap = null;
	/**
	 * Both populate methods append these fields in this same order, which is what lets a teardown
	 * key match its begin key.
	 */
	private String[] connectionArray = null;

	/**
	 * Constructor 
	 */
	public CiscoIOSUnifier()
	{
		l3Protocols = new ArrayList();
		l3Protocols.add("icmp");
		l3Protocols.add("tcp");
		l3Protocols.add("udp");
		connectionMap = new FixedHashMap(50000);
		connectionArray = new String[]{"SRC","SRC_PORT","DST","DST_PORT"};
	}

	/**
	 * Performs the functionality and returns unified data 
	 */
	@Override
	public Hashtable unifyData(String host, Hashtable data) 
	{
		data.put("ResourceType","CiscoPIX");
		data.put("SYSLOGIP",host);
		data.put("rtype",TYPE);

		assignPreParserTime(data);

		String cid = (String)data.get("cid");
		if("B".equals(cid)){
			populateConnectionMap(data);
			return null;
		}
		if("T".equals(cid)){
			populateDuration(data);
		}
		String resource = (String)data.get("RESOURCE");
		if(resource == null){
			resource= host;
			data.put("RESOURCE",resource);
		}
		data.put("FW_TYPE","Cisco IOS");
		data.put("LOG_FORMAT","Cisco IOS");

		String[] strToInt = {"SRC_PORT", "DEST_PORT", "EVENT_TYPE"};
		strToInt(strToInt, data);

		String[] strToLong = {"SENT", "DURATION", "RCVD"};
		strToLong(strToLong, data);

		checkForLearnMe(data);
		checkStatus(data);
		checkPriority(data);

		data.put("FW",data.get("RESOURCE")); //To ensure FW and Resource are synchronized !!!
		return data;
	}

	private void populateConnectionMap(Hashtable data){
		StringBuffer buffer = new StringBuffer();
		for(int i=0; i< connectionArray.length; i++){
			buffer.append(data.get(connectionArray[i]));
		}
		connectionMap.put(buffer.toString(), data.get("TIME"));
	}

	/**
	 * The start entry is removed, so each begin pairs with at most one teardown. The difference is
	 * kept in whole seconds only when positive: 90500 ms apart gives 90. With no stored begin,
	 * DURATION is untouched.
	 */
	private void populateDuration(Hashtable data){
		StringBuffer buffer = new StringBuffer();
		for(int i=0; i< connectionArray.length; i++){
			buffer.append(data.get(connectionArray[i]));
		}
		Timestamp startTime = (Timestamp)connectionMap.remove(buffer.toString());
		Timestamp endTime = (Timestamp)data.get("TIME");
		if(startTime == null){
			return;
		}
		long duration = (endTime.getTime() - startTime.getTime())/1000;
		if(duration > 0){
			data.put("DURATION", new Long(duration));	
		}
	}
	
	/**
	 * Any status containing "den" in any case, such as "Denied", becomes deny with li "1" and the
	 * denied event type; other statuses are unchanged.
	 */
	private void checkStatus(Hashtable data)
	{
		String status = (String)data.get("STATUS");
		if(status != null && status.toLowerCase().indexOf("den") > -1){
			data.put("STATUS", "deny");
			data.put("li", "1");
			data.put("EVENT_TYPE", PureFirewallConstants.FIREWALL_DENIED_LOG);
		}
	}

	/**
	 * Checks for port/protocol
	 * @param data The Hashtable with raw data
	 */
	@Override
	public void checkForLearnMe(Hashtable data) 
	{
		// For tcp, udp or icmp, PROTOCOL becomes DST_PORT/protocol, such as "53/udp", or the bare
		// name when DST_PORT is absent. Other non-null names are copied as they are. A null
		// L3_PROTOCOL leaves PROTOCOL untouched.
		String protocol = (String)data.get("L3_PROTOCOL");
		if(l3Protocols.contains(protocol)){
			String destPort = (String)data.get("DST_PORT");
			if(destPort != null){
				protocol = destPort + "/" + protocol; 
			}
			data.put("PROTOCOL",protocol);
		}
		else if(protocol != null){
			data.put("PROTOCOL",protocol);
		}
		super.checkForLearnMe(data);
	}

}
