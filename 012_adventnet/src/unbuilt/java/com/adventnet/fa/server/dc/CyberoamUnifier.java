/*
 * Turns one raw firewall syslog line into a normalized record. It pulls key=value pairs from the
 * RawLog text under column names, sets status and time, then shapes the record by the leading
 * letter or text of LOG_TYPE into traffic, attack, web filter, virus, spam or management form. VPN
 * logs feed a per-firewall map of open sessions: an established session is stored and its log
 * dropped, and a later Terminated log takes its duration from the stored start. Web filter logs
 * share a map keyed by source address and port, so a URL and category seen in one log can be
 * copied into a later one. unifyData returns null for each log it discards, and getLiveData reads
 * the open sessions of one firewall.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CyberoamUnifier extends AbstractLogUnifier {

	private static final Logger LOGGER = Logger.getLogger(AbstractLogUnifier.class.getName());
	/**
	 * Written as "rtype" on every record that unifyData returns.
	 */
	private static final Integer TYPE = new Integer(1);

	/**
	 * Maps raw log keys to column names; parseLog ignores any raw key that has no entry here.
	 */
	private Hashtable<String, String> dbwrapper = FwaunifierDBwrapper.DBNAMESVSLOGNAMES;

	private Map globalConnectionTable = new Hashtable();

	/**
	 * Keyed by the FW value of a log, each entry holds that firewall's open VPN sessions keyed by
	 * user followed by source address; checkVPNLog fills it, while getLiveData and
	 * handleIntermittentLog read it.
	 */
	private Map resourMap = null;
	private Pattern p = Pattern.compile("(\\w+)=(?:([^\\s\"]+)|(?:\"([^\"]+)\"))");
	/**
	 * Keys are SRC followed by SRC_PORT, then "url" or "cat"; webFilterLogHandling stores entries
	 * here and later removes them.
	 */
	private Map tempWebfilterMem = Collections.synchronizedMap(new FixedHashMap(500));

	/**
	 * handleTime replaces this format on every call, so this initial pattern is never used to
	 * parse.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-ddHH:mm:ssz");


	long timeInMilliSec = 0;
	private FwConfigMgmt configMgmt = null;

	public CyberoamUnifier() {

		this.resourMap = Collections.synchronizedMap(new FixedHashMap(200));

		this.configMgmt = FwConfigMgmt.getInstance();

	}



	@SuppressWarnings("rawtypes")
	public Hashtable unifyData(String host, Hashtable data) {

		parseLog(data); //parsing the raw log. log content in tag section will be parsed using regex to find the key value pair.Key will be matched up with DBname value and then it will be put in data


		// Must follow parseLog, because it reads the parsed VIRUS, STATUS and ACTION; it copies
		// STATUS to VPN_STATUS before checkforAction can overwrite STATUS from ACTION.
		includeOpenAttributes(data);

		data.put("FW", host);
		// DATE, TIME and TZ must be present, because they are read outside the try block.
		handleTime(data);

		String logComp = (String) data.get("LOG_COMP");
		String ltype = (String) data.get("LOG_TYPE");
		String logSubType = (String) data.get("ACTION");
		boolean isVPNLog = false;

		// Logs without a type are discarded; a log without LOG_COMP is no VPN log.
		if (ltype == null) {
			return null;
		}

		if (logComp != null && logComp.indexOf("VPN") > -1) {
			isVPNLog = true;
		}

		//traffic logs based on Access
		if (ltype.startsWith("F")) {
			if ("Start".equals(data.get("CTYPE"))) {
				return null;
			}
			data.put("RECORD_TYPE", "traffic");
			if ("deny".equals(data.get("STATUS"))) {
				data.put("EVENT_TYPE", PureFirewallConstants.FIREWALL_DENIED_LOG);
				nullifyTraffic(data);
			} 
			else {
				// Runs while SRC_PORT is still the raw string, because the cache key joins SRC and
				// SRC_PORT as text, and the port only becomes an Integer further down.
				webFilterLogHandling(data);
				// convertToLong turns a missing or non-numeric value such as null or "12k" into 0.
				data.put("SENT", convertToLong(data.get("SENT")));
				data.put("RECEIVED", convertToLong(data.get("RECEIVED")));
				long dur = convertToLong(data.get("DURATION"));

				data.put("DURATION", dur);

				// A TRAN_IP lets handleIntermittentLog match this traffic against an open VPN
				// session.
				if (data.get("TRAN_IP") != null) {
					handleIntermittentLog(data);
				}
			}
		} else if (ltype.startsWith("I")) { //traffic logs based on attack
			removeRule(data);
			data.remove("REQUEST");
			if (logComp != null) {
				data.put("SUBTYPE", logComp);
			}
			data.put("li", "1");
			// Because includeOpenAttributes has already run, copying ATTACK into VIRUS here does
			// not trigger checkforVirus.
			data.put("VIRUS", data.get("ATTACK"));
			data.put("EVENT_TYPE", PureFirewallConstants.ATTACK_LOG);

			nullifyTraffic(data);
		} 
		else if (ltype.startsWith("C")) {//webfilter logs based on access 
			data.put("RECORD_TYPE", "webfilter");
			String status = (String) data.get("STATUS");

			// STATUS must be present for these logs, either parsed or set by checkforAction.
			if (!status.equals("deny")) {
				// A non-deny log lacking either counter only caches or restores its URL and
				// category and is dropped, so a later log from the same source address and port
				// can carry them.
				if ((data.get("SENT") == null) || (data.get("RECEIVED") == null)) {
					webFilterLogHandling(data);
					return null;
				}
				data.put("SENT", convertToLong(data.get("SENT")));
				data.put("RECEIVED", convertToLong(data.get("RECEIVED")));
			}
		} 
		else if ((ltype.indexOf("Virus") > -1)) {//webfilter virus logs based on access  
			if (!"Virus".equals(data.get("ACTION"))) {
				if (data.get("REQUEST") == null) {
					return null;
				}
				data.remove("RECORD_TYPE");
			} 
			else {
				// Only the last 250 characters of the request are kept, so a 300-character name
				// keeps characters 50 to 299.
				String fileName = (String) data.remove("REQUEST");
				int len = fileName.length();
				if (len > 250) {
					fileName = fileName.substring(len - 250);
				}
				data.put("FILENAME", fileName);
				data.put("li", "1");
			}
			removeRule(data);
			nullifyTraffic(data);
			data.put("EVENT_TYPE", PureFirewallConstants.VIRUS_LOG);
			data.put("STATUS", "deny");
		} 
		else if (ltype.startsWith("A")) {//webfilter spam logs based on access
			if (logComp != null) {
				data.put("PROTOCOL", logComp);
			}
			data.put("RECORD_TYPE", "spam");
			data.put("li", "1");
			// Spam logs must carry TO_EMAIL, because trimToAddress reads it without a null check.
			trimToAddress(data);
			nullifyTraffic(data);
		} 
		else if (logSubType != null && (logSubType.equalsIgnoreCase("Authentication") || logSubType.equalsIgnoreCase("Admin")) && !isVPNLog) {
			data.put("RECORD_TYPE", "mgmt");
			data.put("EVENT_TYPE", new Integer("1"));
			data.put("li", "1");
			if (logComp != null) {
				data.put("MODE", logComp);
			}
			if (data.get("DEST") == null) {
				data.put("DEST", host);
			}
			checkMgmtEvents(data);

		}
		// Applies to any log that got this far; true means an established VPN session was stored,
		// and its log is dropped.
		if (checkVPNLog(data, logComp, isVPNLog)) {
			return null;
		}


		// checkVPNLog may have filled SRC from TRAN_IP, and checkforAction fills it for denied or
		// dropped logs.
		if (data.get("SRC") == null) {
			return null;
		}

		data.put("rtype", TYPE);
		data.put("SYSLOGIP", host);

		data.put("SRC_PORT", convertToInt(data.get("SRC_PORT")));
		data.put("DEST_PORT", convertToInt(data.get("DEST_PORT")));
		// Must come after the port conversion, because checkForLearnMe calls toString on
		// DEST_PORT, which would throw if it were null.
		checkForLearnMe(data);

		if (data.get("DST_INTERFACE") != null) {

			checkSrcDstInterfaces(data, "FW");

		}

		return data;
	}

	/**
	 * Keeps only the first recipient, so "a@x,b@y" becomes "a@x".
	 */
	private void trimToAddress(Hashtable data) {
		String temp = (String) data.get("TO_EMAIL");
		int i = temp.indexOf(",");
		if (i != -1) {
			temp = temp.substring(0, i);
			data.put("TO_EMAIL", temp);
		}
	}

	private void nullifyTraffic(Hashtable data) {
		data.put("SENT", new Long(0L));
		data.put("RECEIVED", new Long(0L));
		data.put("DURATION", new Long(0L));
	}

	private void removeRule(Hashtable data) {
		data.remove("RULE");
	}

	/**
	 * With DEST_PORT 443 and L3_PROTOCOL TCP, PROTOCOL becomes "443/TCP"; port 0 leaves PROTOCOL
	 * as it was, and the parent check runs only when L3_PROTOCOL is present.
	 */
	public void checkForLearnMe(Hashtable data) {
		String protocol = ((String) data.get("L3_PROTOCOL")); 
		if(protocol!=null) { 
			String destPort = data.get("DEST_PORT").toString(); 
			if (destPort != null && !("0".equals(destPort))) {
                data.put("PROTOCOL", destPort + "/" + protocol);
            } 
			super.checkForLearnMe(data);  
			}
	}

	/**
	 * DATE, TIME and TZ are joined with no separators to match the pattern; if parsing fails, TIME
	 * becomes the current time and TIME_IN_MILLISEC is not set.
	 */
	private void handleTime(Hashtable data)//converting time in timestamp format(time in milli second)
	{
		String timeZone = (String) data.get("TZ"); 
		String dateString = new StringBuilder((String) data.get("DATE")).append((String) data.get("TIME")).append(timeZone).toString();

		// A numeric offset such as +05:30 needs the X pattern; a zone name uses z. The pattern is
		// chosen again for each log.
		if(timeZone.startsWith("+") || timeZone.startsWith("-")){
			dateFormat =new SimpleDateFormat("yyyy-MM-ddHH:mm:ssX");
		} else {
			dateFormat =new SimpleDateFormat("yyyy-MM-ddHH:mm:ssz");
		}
		try {
			timeInMilliSec = dateFormat.parse(dateString).getTime();
			data.put("TIME", new Timestamp(timeInMilliSec));
			data.put("TIME_IN_MILLISEC", timeInMilliSec);

		} catch (Exception ee) {

			ee.printStackTrace();
			LOGGER.log(Level.FINER, " Exception while parsing Cisco Date String :: {0} Date Format ::{1}",	new Object[] { dateString, dateFormat });
			data.put("TIME", new Timestamp(System.currentTimeMillis()));
		}
	}

	@SuppressWarnings("unchecked")
	private boolean checkVPNLog(Hashtable data, String logComp, boolean isVPNLog) {
		if (isVPNLog) {
			data.put("li", "1");
			data.put("VPN", "SSLVPN");
			String status = (String) data.get("VPN_STATUS");
			String resource = (String) data.get("FW");

			String user = data.get("USERNAME") != null ? (String) data.get("USERNAME") : (String) data.get("SRC");

			data.put("USER", user);

			String src = (String) data.get("SRC");
			String tranIp = (String) data.get("TRAN_IP");
			if ((src == null) && (tranIp != null)) {
				data.put("SRC", tranIp);
				src = tranIp;
			}

			String vpnobjkey = user + src;

			Map fwvpnMap = (Map) this.resourMap.get(resource);
			if ((status.equalsIgnoreCase("Successful")) || (status.equalsIgnoreCase("Established"))) { //vpn established
				data.remove("SENT");
				data.remove("RECEIVED");
				if (fwvpnMap == null) {
					fwvpnMap = Collections.synchronizedMap(new FixedHashMap(1000));
					this.resourMap.put(resource, fwvpnMap);
				}

				// A repeated establish log for the same key keeps the first object, so its start
				// time is not reset.
				if (!fwvpnMap.containsKey(vpnobjkey)) {
					PIXVPNObject obj = new PIXVPNObject(data);
					fwvpnMap.put(vpnobjkey, obj);

				}
				return true;
			} else if (status.equalsIgnoreCase("Terminated")) { //vpn terminated
				long duration = 0L;
				if ((fwvpnMap != null) && (fwvpnMap.containsKey(vpnobjkey))) {
					PIXVPNObject ob = (PIXVPNObject) fwvpnMap.remove(vpnobjkey);
					if (ob != null) {
						Timestamp startTime = ob.getVPNTime();
						if (startTime == null) {
							duration = 1;
						} else {

							// Gives the duration in seconds: a start at 1000 ms and a TIME of
							// 61000 ms give 60; a session with no start time gives 1, and no
							// stored session leaves 0.
							duration = (((Timestamp) data.get("TIME")).getTime() - startTime.getTime()) / 1000L;
						}
						data.put("AV_ID", ob.getactiveVpnId());

					}

				}

				data.put("DURATION", new Long(duration));

				data.put("STATUS", "permit");
				data.put("EVENT_TYPE", new Integer(0));
				data.remove("DEST");
				data.put("SENT", convertToLong(data.get("SENT")));
				data.put("RECEIVED", convertToLong(data.get("RECEIVED")));
			} else if ((status.equalsIgnoreCase("Failed")) || (status.equalsIgnoreCase("deny"))) {
				data.put("EVENT_TYPE", new Integer(10));
				data.put("STATUS", "deny");
				if (data.get("USERNAME") != null) {
					if ("".equals(((String) data.get("USERNAME")).trim())) {
						data.put("USERNAME", (String) data.get("SRC"));
					}
				}
				nullifyTraffic(data);
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	public Map getLiveData(String resource) {
		Map liveVPNUserMap = new TreeMap();
		Map vpnObjMap = (Map) this.resourMap.get(resource);
		if (vpnObjMap != null) {
			synchronized (vpnObjMap) {
			for (Iterator itr = vpnObjMap.keySet().iterator(); itr.hasNext();) {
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
	 * Any failure, including a null or non-String value, gives 0.
	 */
	private Integer convertToInt(Object value) {
		try {
			return Integer.parseInt((String) value);
		} catch (Exception e) {
			LOGGER.log(Level.FINER, " value is :: 0");
		}
		return 0;
	}

	private Long convertToLong(Object value) {
		try {
			return Long.parseLong((String) value);
		} catch (Exception e) {
			LOGGER.log(Level.FINER, " value is :: 0");
		}
		return 0L;
	}

	@SuppressWarnings("unchecked")
	private void parseLog(Hashtable data) {
		String rawLog = (String) data.remove("RawLog");
		Matcher m = this.p.matcher(rawLog);
		while (m.find()) {
			String val = m.group(2);
			String key = (String) this.dbwrapper.get(m.group(1));
			if (key != null) {
				data.put(key, val == null ? m.group(3) : val);
			}
		}
		data.put("LOG_FORMAT", "Sophos XG");
		data.put("FW_TYPE", "Sophos XG");
	}

	/**
	 * Runs after parsing and before the type branches in unifyData, so the STATUS and SRC set here
	 * decide which branch a log takes and whether it survives.
	 */
	private void includeOpenAttributes(Hashtable data) {
		if (data.get("VIRUS") != null) {
			checkforVirus(data);
		}
		if (data.get("STATUS") != null) {
			data.put("VPN_STATUS", data.get("STATUS"));
		}

		if (data.get("ACTION") != null) {
			checkforAction(data);
		}
	}

	//Checking the action and setting status accordingly.
	private void checkforAction(Hashtable data) {
		String status = (String) data.get("ACTION");
		if ((status.equalsIgnoreCase("denied")) || (status.equalsIgnoreCase("drop"))) {
			data.put("STATUS", "deny");
			data.put("li", "1");
			if (data.get("SRC") == null) {
				String tmp = "0.0.";
				data.put("SRC", tmp + "0.0");
			}
		} 
		else if (("allowed").equalsIgnoreCase(status)) {
			data.put("STATUS", "permit");
		}
	}

	private void webFilterLogHandling(Hashtable data) {
		StringBuffer sourceKey = new StringBuffer((String) data.get("SRC")).append((String) data.get("SRC_PORT"));
		if (data.get("REQUEST") != null) {
			this.tempWebfilterMem.put(sourceKey + "url", data.get("REQUEST"));
			if (data.get("CATEGORY") != null) {
				this.tempWebfilterMem.put(sourceKey + "cat", data.get("CATEGORY"));
			}
		} 
		else if (this.tempWebfilterMem.get(sourceKey + "url") != null) {
			data.put("REQUEST", this.tempWebfilterMem.remove(sourceKey + "url"));
			if (this.tempWebfilterMem.get(sourceKey + "cat") != null) {
				data.put("CATEGORY", this.tempWebfilterMem.remove(sourceKey + "cat"));
			}
		}
	}

	/**
	 * EVENT_TYPE is set here as the string "4"; the branches in unifyData may later replace it.
	 */
	private void checkforVirus(Hashtable data) {

		data.put("li", "1");
		data.put("EVENT_TYPE", "4");
		data.put("RECORD_TYPE", "virus");
	}

	private void checkMgmtEvents(Hashtable data) {

		String message = data.get("MSG").toString();
		String adminStatus = (String) data.get("STATUS");

		if (adminStatus.equals("Successful")) {
			if (message.contains("logged out")) {

				data.put("SUBTYPE", "2");
				String changedBy = (String) data.get("USERNAME");
				String resource = (String) data.get("FW");
				Long rID = (Long) LaCacheManager.getInstance().getFirewallId(resource);
				String changedFrom = (String) data.get("SRC");
				changedFrom = changedFrom.equals("0.0.0.0") ? "-" : changedFrom;


				this.configMgmt.initiateConfigFetching("Sophos XG", resource, changedBy, rID, changedFrom);
			} else if (message.contains("logged in")) {
				data.put("SUBTYPE", "1");
			} else if (message.contains("Enable") || message.contains("Disable")) {
				data.put("SUBTYPE", "4");
				data.put("FILENAME", data.get("MSG"));
			}

		} else if (adminStatus.equals("Failed")) {
			data.put("SUBTYPE", "3");
		}
	}

	/**
	 * Runs before checkVPNLog, so USER here comes only from the parsed log. A match marks the
	 * traffic as VPN with subtype 7 and sets the stored session's source to TRAN_IP.
	 */
	private void handleIntermittentLog(Hashtable data) {
		if (data.get("USER") != null) {
			// The map is looked up by FW and user plus source, as sessions are stored.
			Map fwVpnMap = (Map) this.resourMap.get((String) data.get("FW"));
			if (fwVpnMap != null) {
				PIXVPNObject obj = (PIXVPNObject) fwVpnMap.get((String) data.get("USER") + data.get("SRC"));
				if (null != obj) {
					data.put("li", "1");
					data.put("SUBTYPE", "7");
					data.put("VPN", "SSL VPN");

					obj.setSource((String) data.get("TRAN_IP"));
				}
			}
		}
	}
}
