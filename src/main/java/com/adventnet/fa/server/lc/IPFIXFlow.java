/*
 * Builds a SonicWall flow from one IPFIX data record, given as a string array indexed by IPFIX_IDS
 * ordinals, and parses addresses, counters, times and signature ids in the constructor. URL
 * records arrive separately through handleURL, which stores each URL in a static map keyed by
 * host, timestamp and flow id. A later non-delta flow record with a matching key takes that URL
 * out. So a URL record must be handled before its matching non-delta flow record. handleInterface
 * adds interface records to the shared cache for devices the cache knows.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.lc.IPFIXTemplate.IPFIX_IDS;
import com.adventnet.la.util.FixedHashMap;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Populates IPFIX Flow information for SonicWall devices
 */
public class IPFIXFlow extends V9Flow{

	private static final Logger LOGGER = Logger.getLogger(IPFIXFlow.class.getName());  
	private static IPFIX_IDS ipfix_ids;
	/**
	 * Static and synchronized, so one map serves all flows; an entry leaves it when a matching
	 * non-delta flow removes it.
	 */
	private static Map urlMap =  Collections.synchronizedMap(new FixedHashMap(1000));
	private static FACacheManager facache = FACacheManager.getInstance();

        int delta_sent;
	int delta_rcvd;
	int appl ;
	int ips;
	int gav;
	int aspy;
	int internal_flag = 0;
	private String sent;
	private String rcvd;
	private String url;
	long flow_start_time;
	long flow_end_time;
	boolean isDeltaPkt = true;

	/**
	 * Numeric fields are parsed with Integer or Long, so a null or non-numeric value for any of
	 * them throws NumberFormatException and no flow is built.
	 */
	IPFIXFlow(String[] data, String hostIP,int entId){
		this.hostIP = hostIP;
		fw_type="SonicWall";
		// The flow end time doubles as the event time that getTime formats.
		event_occur_time = new Long(data[IPFIX_IDS.FLOW_END_TIME.ordinal()]);
		conn_id = data[IPFIX_IDS.FLOW_ID.ordinal()];
		String temp = data[IPFIX_IDS.SRC_ADDR.ordinal()];
		src = PacketUtil.str_addr(new Long(temp));
		temp = data[IPFIX_IDS.DST_ADDR.ordinal()];
		dst = PacketUtil.str_addr(new Long(temp));

		src_if = data[IPFIX_IDS.SRC_INTF.ordinal()];
		dst_if = data[IPFIX_IDS.DST_INTF.ordinal()];

		srcPort = data[IPFIX_IDS.SRC_PORT.ordinal()];
		dstPort = data[IPFIX_IDS.DST_PORT.ordinal()];

		sent = data[IPFIX_IDS.BYTES_SENT.ordinal()];
		rcvd = data[IPFIX_IDS.BYTES_RCVD.ordinal()];

		delta_sent = new Integer(data[IPFIX_IDS.DELTA_BYTES_SENT.ordinal()]);
		delta_rcvd = new Integer(data[IPFIX_IDS.DELTA_BYTES_RCVD.ordinal()]);

		flow_start_time = new Long(data[IPFIX_IDS.FLOW_START_TIME.ordinal()]);
		flow_end_time = new Long(data[IPFIX_IDS.FLOW_END_TIME.ordinal()]);
		// In the units of the two time fields, e.g. start 1000 and end 1060 give 60.
		duration = flow_end_time - flow_start_time;

		proto = data[IPFIX_IDS.PROTOCOL.ordinal()];
		event_code = new Integer(data[IPFIX_IDS.FLOW_BLOCK_REASON.ordinal()]);

		appl = new Integer(data[IPFIX_IDS.FLOW_TO_APP_SIG_ID.ordinal()]);            
		ips = new Integer(data[IPFIX_IDS.FLOW_TO_IPS_ID.ordinal()]);            
		gav = new Integer(data[IPFIX_IDS.FLOW_TO_GAV_ID.ordinal()]);            
		aspy = new Integer(data[IPFIX_IDS.FLOW_TO_ASPY_ID.ordinal()]);            
		internal_flag = new Integer(data[IPFIX_IDS.INTERNAL_FLAG.ordinal()]);

        	// Bit value 2 of the internal flag marks a non-delta record: flag 3 gives 3 & 2 = 2,
        	// so isDeltaPkt is false; flag 1 gives 0, so it is true.
        	isDeltaPkt = (internal_flag & 2 ) == 0 ? true : false;

		if(isDeltaPkt == false){
			// The key must equal the one handleURL built, so the URL record's timestamp has to
			// equal this flow's start time. remove hands each stored URL to one flow only; url
			// stays null if nothing was stored.
			url = (String)urlMap.remove(hostIP+"_"+flow_start_time+"_"+ conn_id);
		}
	}

	public boolean isDeltaPktFlow()
	{
		return isDeltaPkt;
	}

	@Override
	public String getSentBytes() {
		return sent;
	}

	@Override
	public String getRcvdBytes() {
		return rcvd;
	}

	public int getDeltaSent() {
		return delta_sent;
	}

	public int getDeltaRcvd() {
		return delta_rcvd;
	}

	public int getApplID() {
		return appl;
	}

	public int getAttackID() {
		return ips;
	}

	public int getVirusID() {
		return gav;
	}

	public int getAspyID() {
		return aspy;
	}

	@Override
		public String getTime(){
		        // event_occur_time holds seconds and is scaled to Date's milliseconds; the text
		        // uses the JVM default time zone, so 0 reads 1970-01-01 00:00:00 only under UTC.
		        Date time = new Date(new Long(event_occur_time)*1000);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return sdf.format(time); 
	       }

	public String getUrl() {
		return url;
	}

	public static void handleURL(String[] data, String hostIP){

		long timestamp = new Long(data[IPFIX_IDS.TIME_STAMP.ordinal()]);
		String flow_id = data[IPFIX_IDS.FLOW_ID.ordinal()];
		String url = data[IPFIX_IDS.REQUEST.ordinal()];
		// Host "h", timestamp 1700 and flow id "42" give key "h_1700_42"; a second URL under the
		// same key replaces the first.
		urlMap.put(hostIP+"_"+timestamp+"_"+flow_id , url);
        	LOGGER.log(Level.FINER, " conn_id {0} url {1} and Map size {2} ",new Object [] {flow_id,url,urlMap.size()});
	}

	public static void handleInterface(String[] data, String hostIP){

		try {
			// Keyed by host IP plus interface name, so an interface already in the cache is
			// skipped.
			String key = hostIP + "_" + data[IPFIX_IDS.IF_NAME.ordinal()];
			if(!facache.checkDeviceInterfaceIndexMap(key)) {
				String rid = facache.getDeviceId(hostIP);
				// Interfaces of devices the cache has no id for are dropped.
				if(rid != null) {
					Long interfaceIndex = new Long(data[IPFIX_IDS.IF_INDEX.ordinal()]).longValue();
					String interface_name = data[IPFIX_IDS.IF_NAME.ordinal()];
					String ipAddr = PacketUtil.str_addr(new Long(data[IPFIX_IDS.IF_IPADDR.ordinal()]));
					String speedString = data[IPFIX_IDS.IF_SPEED.ordinal()];
					String mask = "";
					// The device id string is parsed to a Long for the cache; the mask goes in
					// empty.
					facache.addNewInterface(Long.valueOf(Long.parseLong(rid)), interface_name, ipAddr, speedString, mask, interfaceIndex);
				}
			}
		} catch(Exception e) {
			// Parse or cache failures are printed and swallowed, so the caller carries on.
			e.printStackTrace();
		}
	}
}
