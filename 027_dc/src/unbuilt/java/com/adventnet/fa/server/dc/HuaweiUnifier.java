/*
 * Normalizes one parsed syslog record into the unified column set, changing and returning the same
 * Hashtable; a null return drops the record. unifyData tags the record and defaults FW to the
 * sending host, stops on DROP_LOG, and rewrites admin-log fields. It then sets TIME, STATUS and
 * PRIORITY, converts the numeric fields with the inherited strToInt and strToLong, and fills
 * PROTOCOL before the inherited learn-me check. Admin logout records also start a configuration
 * fetch through the FwConfigMgmt instance taken at construction.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HuaweiUnifier extends AbstractLogUnifier {
	private static final Logger LOGGER = Logger.getLogger(HuaweiUnifier.class.getName());

	private static final Integer TYPE = new Integer(42);
	private com.adventnet.fa.server.rules.FwConfigMgmt configMgmt = null;

	public HuaweiUnifier() {
		configMgmt = com.adventnet.fa.server.rules.FwConfigMgmt.getInstance();
	}

	public Hashtable unifyData(String host, Hashtable data) {
		data.put("rtype", TYPE);    
		data.put("SYSLOGIP", host);

		if (data.get("FW") == null) {
		    data.put("FW", host);
		}

		if ("true".equals(((String)data.get("DROP_LOG")))) {
			return null;
		}
		if ("true".equals(((String)data.get("ADMINLOG")))) {
			handleAdminLogs(data);
		}
		// handleStatus runs after handleAdminLogs. Unless RECORD_TYPE is "mgmt", it replaces any
		// STATUS the admin handling set. It also tests SENT and RECEIVED for null before strToLong
		// converts them.
		handleDateAndTime(data);
		handleStatus(data);
		handlePriority(data);

		String[] strToInt = { "SRC_PORT", "DEST_PORT", "EVENT_TYPE" };
		strToInt(strToInt, data);
		String[] strToLong = { "SENT", "RECEIVED", "DURATION" };
		strToLong(strToLong, data);
		data.put("FW_TYPE", "HUAWEI");
		data.put("LOG_FORMAT", "Huawei");

		// This relies on strToInt having stored DEST_PORT as an Integer.
		int destPort = ((Integer) data.get("DEST_PORT")).intValue();
		checkForLearnMe(data, destPort);
		return data;
	}

	public void handlePriority(Hashtable data) {
		try {
			if (data.get("PRIORITY") != null) {
				int pri = Integer.parseInt((String) data.get("PRIORITY"));
				// Values above 7 are reduced modulo 8, so 13 becomes 5. Non-numeric values are
				// left as they were because the parse error is ignored, and values from 0 to 7 are
				// not touched.
				if (pri > 7) {
					pri = pri % 8; // This is to normalize the Priority value to 0-7.
					data.put("PRIORITY", String.valueOf(pri));
				}
			}
		} catch (NumberFormatException exp) {
		}
	}

	private void handleDateAndTime(Hashtable data) {
		String timeString = (String) data.get("TIME");
		String dateString = (String) data.get("DATE");

		// A missing TIME becomes the current time. An empty TIME or a missing DATE leaves the TIME
		// string unchanged.
		if (timeString == null) {
			data.put("TIME", new Timestamp(System.currentTimeMillis()));
			return;
		}
		if (dateString != null && !"".equals(timeString)) {
			dateString = dateString + " " + timeString;
			String dateFormat = (String) data.get("DATE_FORMAT");
			String timeFormat = (String) data.get("TIME_FORMAT");

			try {
				// The pattern is DATE_FORMAT followed directly by TIME_FORMAT. If parsing fails,
				// TIME falls back to the current time.
				SimpleDateFormat dateTimeFormat = new SimpleDateFormat(dateFormat+timeFormat, Locale.ENGLISH);
				Calendar cal = new GregorianCalendar();
				cal.setTime(dateTimeFormat.parse(dateString));
				data.put("TIME", new Timestamp(cal.getTime().getTime()));
			} catch (Exception e) {
				e.printStackTrace();
				LOGGER.log(Level.FINER, " Exception while parsing Huawei time string :: {0} ", new Object[] { timeString });
				data.put("TIME", new Timestamp(System.currentTimeMillis()));
			}
		}
	}

	private void checkForLearnMe(Hashtable data, int destPort) {
		String proto = (String)data.get("PROTOCOL");
		// An explicit PROTOCOL wins. Otherwise the name derived from PROTOCOL_ID gets the
		// destination port as a prefix, so port 443 with "TCP" gives "443/TCP", while port 0 keeps
		// the bare name.
		if (proto == null) {
			proto = getStringL3Protocol((String)data.get("PROTOCOL_ID"));
			if (destPort != 0 && proto != null) {
				proto = destPort + "/" + proto;
			}
		}
		if (proto != null) {
			data.put("PROTOCOL", proto);
		}
		super.checkForLearnMe(data);
	}

	private void handleStatus(Hashtable data) {
		// For records that are not "mgmt", no byte counts at all means deny. Any count means
		// permit, with RULE defaulting to "default".
		if (!"mgmt".equals(((String)data.get("RECORD_TYPE")))) {
			if (data.get("SENT") == null && data.get("RECEIVED") == null) {
				data.put("STATUS", "deny");
			} else {
				data.put("STATUS", "permit");
				if (data.get("RULE") == null) {
					data.put("RULE", "default");
				}
			}
		}
	}

	private void handleAdminLogs(Hashtable data) {
		// ACTION must be present here, because toLowerCase is called on it directly.
		String action = ((String)data.get("ACTION")).toLowerCase();
		String srcIP = (String) data.get("SRC");
		if ("**".equals(srcIP) || "".equals(srcIP)) {
			data.put("SRC", "0.0.0.0");
		}
		if (data.get("STATUS") != null) {
			String status = ((String)data.get("STATUS")).toLowerCase();
			data.put("STATUS", "permit");

			// SUBTYPE codes are 1 for login, 3 for failed login (also denied), 2 for logout and 4
			// for cmdrecord. Login and logout are only handled when STATUS is present.
			if ("login".equals(action)) {
				data.put("SUBTYPE", "1");
				if ("failed".equals(status)) {
					data.put("SUBTYPE", "3");
					data.put("STATUS", "deny");
				}
			} else if ("logout".equals(action)) {
				data.put("SUBTYPE", "2");
				String changedBy = (String)data.get("USERNAME");
				String resource = (String)data.get("FW");
				Long rID = (Long)LaCacheManager.getInstance().getFirewallId(resource);
				String changedFrom = (String)data.get("SRC");
				changedFrom = (changedFrom != null && !changedFrom.equals("0.0.0.0") ? changedFrom : "-");
                configMgmt.initiateConfigFetching("HUAWEI", resource, changedBy, rID, changedFrom);
			}
		}
		if ("cmdrecord".equals(action)) {
			data.put("SUBTYPE", "4");
			data.put("STATUS", "permit");
		}
		// Setting PROTOCOL here makes checkForLearnMe keep "Unknown" instead of deriving a
		// protocol from PROTOCOL_ID.
		data.put("PROTOCOL", "Unknown");
	}
}
