/*
 * Normalizes one parsed syslog record from the device in place. unifyData tags the format,
 * firewall and resource with the host, then returns null for DROP_LOG records. Otherwise it sets
 * type 62 and parses the time. It marks admin login and change records, and a change starts
 * configuration fetching through FwConfigMgmt. Next it takes protocol, destination and status from
 * a REQUEST URL, builds PROTOCOL from PROTO and DEST_PORT, converts numeric fields, and reduces
 * PRIORITY. Unlike the F5 path, FW is always overwritten and the drop check comes before any other
 * processing.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.ProtocolUtility;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MikrotikLogUnifier extends AbstractLogUnifier {

	private static final Logger LOGGER = Logger.getLogger(MikrotikLogUnifier.class.getName());

	private static final Integer TYPE = new Integer(62);
	private FwConfigMgmt configMgmt = null;

	public MikrotikLogUnifier() {
		// Fills the inherited mailProtocols set that checkProtocol uses later to swap the byte
		// counts.
		populateMailProtocols();
		configMgmt = FwConfigMgmt.getInstance();
	}

	@Override
	public Hashtable unifyData(String host, Hashtable data) {
		data.put("LOG_FORMAT", "MikroTik");
		data.put("FW_TYPE", "MikroTik");
		data.put("FW", host);
		data.put("Resource", host);
		if("true".equals((String) data.get("DROP_LOG"))){
			return null; 
		}
		data.put("rtype", TYPE);
		data.put("SYSLOGIP", host);
		handleTime(data);
		// Admin handling runs first, so the PROTOCOL "Unknown" it sets is overwritten if REQUEST
		// or PROTO is present later on.
		checkAdminLog(data, host);
		if (data.get("REQUEST") != null) {
			handleURLLogs(data);
		}
		checkProtocol(data);
		String[] strToInt = { "SRC_PORT","DEST_PORT", "EVENT_TYPE" };
		strToInt(strToInt, data);
		String[] strToLong = { "SENT", "RECEIVED" };
		strToLong(strToLong, data);
		handlePriority(data);
		return data;
	}

	private void checkAdminLog(Hashtable data, String host) {
		if ("true".equals(data.get("ADMINLOG"))) {
			data.put("DEST", host);
			String action = (String) data.get("ACTION");
			if ("in".equals(action)) {
				data.put("SUBTYPE", "1");
			} else {
				data.put("SUBTYPE", "2");
				String changedBy = (String) data.get("USERNAME");
				String resource = (String) data.get("FW");
				Long rID = (Long) LaCacheManager.getInstance().getFirewallId(resource);
				String changedFrom = (String) data.get("SRC");
				changedFrom = changedFrom.equals("0.0.0.0") ? "-"
						: changedFrom;
				configMgmt.initiateConfigFetching("MikroTik", resource, changedBy, rID, changedFrom);
			}
			data.put("PROTOCOL", "Unknown");
		}
	}

	private void checkProtocol(Hashtable data) {
		if (data.get("PROTO") != null) {
			String protocol = ((String) data.get("PROTO")).toLowerCase();
			String dstPort = (String) data.get("DEST_PORT");
			// PROTO "TCP" with DEST_PORT "443" gives "443/tcp"; "icmp", or a missing port, keeps
			// the bare protocol name.
			if (!"icmp".equals(protocol) && dstPort != null) {
				protocol = dstPort + "/" + protocol;
			}
			data.put("PROTOCOL", protocol);
			checkForLearnMe(data);
			protocol = (String) data.get("PROTOCOL");
			if(protocol!=null)
			{
				// For mail protocols the RECEIVED count is reported as SENT and RECEIVED is set to
				// 0, before the numeric conversion runs.
				if( mailProtocols.contains(protocol))
				{
					Object rcvd = data.get("RECEIVED");
					data.put("SENT", rcvd);
					data.put("RECEIVED", new Long(0));
				}
			}
		}
	}

	private void handlePriority(Hashtable data) {
		try {

			if (data.get("PRIORITY") != null) {
				int pri = Integer.parseInt((String) data.get("PRIORITY"));
				// Values from 0 to 7 are kept as they are; larger values are reduced modulo 8, so
				// 30 becomes 6.
				if (pri > 7) {
					pri = pri % 8;
					data.put("PRIORITY", "" + pri);
				}
			}
		} catch (NumberFormatException e) {
			/* while parsing facility */
		}
	}

	private void handleTime(Hashtable data) {

		try {
			String dateFormat = (String) data.get("DATE_FORMAT");
			if (dateFormat != null) {
				SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
				String dateString = (String) data.get("DATE_STRING");
				if (dateString != null) {
					Calendar cal = new GregorianCalendar();
					int year = cal.get(Calendar.YEAR);
					// set the calendar instance to date parsed from the format
					cal.setTime(sdf.parse(dateString));
					// take the year out and set with logged in time
					cal.set(Calendar.YEAR, year);
					data.put("TIME", new java.sql.Timestamp(cal.getTime()
							.getTime()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Pattern pattern = Pattern.compile("(?:([^:]*)://)?([^:|/]*):?(\\d+)?"); // groups: scheme, host, port
	private void handleURLLogs(Hashtable data) {
		try {
			String url = (String) data.get("REQUEST");
			
			String action =  (String) data.get("ACTION");
			Matcher urlMatcher = pattern.matcher(url);
			if(urlMatcher.find()){
				if(urlMatcher.group(1)!= null ){
					data.put("PROTOCOL", urlMatcher.group(1));
				}
				// groupCount is 3 for this pattern, so group 2 is always read, and an empty host
				// leaves DEST as an empty string.
				if(urlMatcher.groupCount() >=2 ){
					data.put("DEST",urlMatcher.group(2)); 
				}
				if(urlMatcher.groupCount() >= 3 ){
					String dest_port=urlMatcher.group(3); 
					if(dest_port != null){
						data.put("DEST_PORT",dest_port ); 
						// A port that is known as a tcp service replaces the URL scheme as
						// PROTOCOL.
						String result = ProtocolUtility.doYouKnow(dest_port+"/tcp");
						if(result != null)
						{
							data.put("PROTOCOL", result);       		
						}
					}
				}
			}
			if(data.get("PROTOCOL") == null)
			{
				data.put("PROTOCOL", "http");
			}
			// Only ACTION "allow", in any case, maps to permit; any other value, or none, maps to
			// deny. LEARNME then copies the final protocol.
			if("allow".equalsIgnoreCase(action)){
				data.put("STATUS","permit");
			}
			else{
				data.put("STATUS","deny");
			}
			data.put("LEARNME", data.get("PROTOCOL"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
