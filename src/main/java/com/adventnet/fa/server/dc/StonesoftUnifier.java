/*
 * Converts a parsed Stonesoft CEF record into the unified firewall form, returning the same
 * Hashtable, or null when the record is dropped. unifyData first normalises protocol, time and
 * priority, then routes by TYPE: IPS records become attack entries, Firewall records go through
 * handleTraffic, and any other type is cleared and dropped. Firewall connections are tracked
 * across calls in conOpen. An allowed-connection record only opens an entry and is dropped, and
 * later request records on the same connection add URL and category to it. The closing record is
 * emitted with the stored details and a computed duration.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.la.util.FixedHashMap;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Logger;

public class StonesoftUnifier extends AbstractLogUnifier{

	private static final Logger LOGGER = Logger.getLogger(StonesoftUnifier.class.getName());
	private static final Integer TYPE = new Integer(38);
	private FACacheManager fCache = FACacheManager.getInstance();
	// Open connections keyed by firewall, ports and addresses
        private Map  conOpen = null;
	/**
	 * Priority rows are ensured once per instance before any record is handled; conOpen is wrapped
	 * synchronized so concurrent unifyData calls can share it.
	 */
	public StonesoftUnifier() {

		addStoneSoftPriority();
		conOpen = Collections.synchronizedMap(new FixedHashMap(10000));
	}

	@Override
	public Hashtable unifyData(String host, Hashtable data) {
		data.put("rtype", TYPE);
		data.put("SYSLOGIP", host);
		String resource = (String) data.get("FW");
		data.put("RESOURCE", resource);
		data.put("FW_TYPE", "STONESOFT");
		data.put("LOG_FORMAT", "CEF");

		String type = (String) data.get("TYPE");
		checkProtocolSyntax(data);
		handleTime(data);
		// The textual priority is set before routing; handleTraffic may later overwrite it with
		// "6" or "4".
		String priority = handlePriority(data);
		data.put("PRIORITY", priority);

		if ("IPS".equals(type)) {
			data.put("RECORD_TYPE", "ATTACK");
			String attack = (String) data.get("SITUATION");
			if ("Connection_Allowed".equals(attack) || ("Connection_Closed").equals(attack)) {
				return null;
			}
			else {
				handleAttack(data);
			}
		} else if("Firewall".equals(type)) {
			data.put("RECORD_TYPE", "traffic");
			// true means the record only updated conOpen and must not be emitted.
			boolean dropLog=handleTraffic(data);
			if(dropLog) return null;
			checkSrcDstInterfaces(data, "FW");
		}
		else {
			data.clear();
			return null;
		}
		String[] strToInt = {"SRC_PORT", "DEST_PORT", "EVENT_TYPE"};
		strToInt(strToInt, data);
		String[] strToLong = {"SENT", "RECEIVED", "BYTES", "DURATION", "SENT_PKT", "RECEIVED_PKT", "STATUS_CODE"};
		strToLong(strToLong, data);
		
		data.put("FW", data.get("RESOURCE"));
		return data;
	}

	private void handleAttack(Hashtable data) {
		if ("Permit".equals((String) data.get("STATUS"))) {
			data.put("STATUS", "permit");
		} else {
			data.put("STATUS", "deny");
		}
		data.put("VIRUS", (String) data.get("SITUATION"));
		data.put("li", "1");
		data.put("EVENT_TYPE", PureFirewallConstants.ATTACK_LOG);
	}

	private boolean handleTraffic(Hashtable data) {

		String situation = (String) data.get("SITUATION");
		Map temp = new HashMap();
		String srcint= (String)data.get("SRC_INTERFACE");
		String dstint=(String)data.get("DST_INTERFACE");
		srcint= (srcint!=null)?srcint.replace("#",""):srcint;
		dstint=(dstint!=null)?dstint.replace("#",""):dstint;

		if(srcint==null){	}
		else {
			data.put("SRC_INTERFACE",srcint);
		}
		if(dstint==null){ }else {
			data.put("DST_INTERFACE",dstint);
		}
		
		// The five values are concatenated without separators in the order FW, SRC_PORT, SRC,
		// DEST, DEST_PORT; a missing value appears as "null" in the key.
		String key= (String)data.get("FW")+(String) data.get("SRC_PORT") + (String) data.get("SRC")+(String) data.get("DEST")+(String) data.get("DEST_PORT");

		try {
			// DATE_STRING is kept as the start time; a repeat open for the same key replaces the
			// earlier entry.
			if ("Connection_Allowed".equals(situation)) {
				temp.put("TIME", (String) data.get("DATE_STRING"));
				temp.put("STATUS", (String) data.get("STATUS"));
				temp.put("SRC_INTERFACE", srcint);
				temp.put("DST_INTERFACE", dstint);
				temp.put("RULE", (String) data.get("RULE"));
				conOpen.put(key,temp);	
				data.clear();
				return true;
			} else if ("Connection_Closed".equals(situation) || ("Connection_Closed-Abnormally").equals(situation)) {

				// A close with no matching open entry is still emitted, just without the stored
				// details or computed duration.
				if (conOpen.containsKey(key)) {
					HashMap open = (HashMap) conOpen.get(key);
					checkForDuration(data, open);
					data.put("STATUS", "permit");
					String srcInterface = (String) open.get("SRC_INTERFACE");
					String dstInterface = (String) open.get("DST_INTERFACE");
					String url = (String) open.get("URL");
					String cat = (String) open.get("CAT");

					if(srcInterface != null)
					{
						data.put("SRC_INTERFACE", srcInterface);
					}
					if(dstInterface != null)
					{
						data.put("DST_INTERFACE", dstInterface);
					}

					if(url != null)
					{
						data.put("REQUEST", url);
					}

					if(cat != null)
					{
						data.put("CATEGORY", cat);
					}
					if (open.get("RULE") != null) {
						data.put("RULE", (String) open.get("RULE"));
					}
					data.put("PRIORITY", "6");
					conOpen.remove(key);
					open.clear();
				}
				return false;	
			}
			else if("Connection_Discarded".equals(situation)) {
				data.put("STATUS", "deny");
				data.put("li", "1");
				data.put("PRIORITY", "4");
				data.put("DURATION", new Long(0));
				return false;	
			}
			else if(data.get("REQUEST")==null) { 
				return true; }
			String action = (String) data.get("STATUS");
			if ("Terminate".equals(action)) {
				data.put("EVENT_TYPE", "6");
				return false;
			}
			else if(conOpen.containsKey(key)) {
                                temp = (HashMap) conOpen.get(key);
                                temp.put("URL",(String)data.get("REQUEST"));
                                temp.put("CAT",(String)data.get("CATEGORY"));
                                conOpen.put(key, temp);
			} else { return false; }
		} catch (Exception e) {
			e.printStackTrace();
			localHandleNull(data);
			return false;
		}	
		return true;
	}

	// Maps the numeric priority to a severity name
	private String handlePriority(Hashtable data) {
		// Ranges: 8 to 10 Critical, 5 to 7 High, 2 to 4 Low; 0, 1, 11 and above, or a missing
		// value give Information. A non-numeric value makes parseInt throw out of unifyData.
		String priority = (String) data.get("PRIORITY");
		if (priority != null) {
			int pri = Integer.parseInt(priority);
			if (pri > 7 && pri < 11) {
				return "Critical";
			} else if (pri > 4 && pri < 8) {
				return "High";
			} else if (pri > 1 && pri < 5) {
				return "Low";
			}
		}
		return "Information";
	}

	public void checkProtocolSyntax(Hashtable data) {

		String l3Proto = (String) data.get("L3_PROTOCOL");

		if(l3Proto != null){
			// Protocol 47 sets PROTOCOL "gre" and leaves L3_PROTOCOL as the number; other values
			// are converted to a name joined to the port, so DEST_PORT 53 gives "53/" plus that
			// name.
			if (l3Proto.equals("47")) {
				data.put("PROTOCOL", "gre");
			} else {
				l3Proto = getStringL3Protocol(l3Proto);
				data.put("L3_PROTOCOL", l3Proto);
				Object destPort = data.get("DEST_PORT");
				if (destPort != null) {
					String proto = destPort.toString() + "/" + l3Proto;
					data.put("PROTOCOL", proto);
				}
				data.put("LEARNME", l3Proto);
				checkForLearnMe(data);
			}
		}
	}

	/**
	 * Computes whole seconds between the stored start DATE_STRING and this record's DATE_STRING,
	 * both parsed with the fixed pattern MMM dd yyyy HH:mm:ss regardless of DATE_FORMAT; 90500 ms
	 * apart gives 90. If either value is missing or fails to parse, DURATION keeps whatever the
	 * record had.
	 */
	private void checkForDuration(Hashtable data, HashMap tmp) {
		String endTime = (String) data.get("DATE_STRING");
		String startTime = (String) tmp.get("TIME");
		if (startTime != null && endTime != null) {
			try{
				SimpleDateFormat format = new SimpleDateFormat("MMM dd yyyy HH:mm:ss");
				Date sDate = format.parse(startTime);
				Date eDate = format.parse(endTime);
				long sTime = sDate.getTime();
				long eTime = eDate.getTime();
				long duration = (eTime-sTime)/1000;
				data.put("DURATION", duration);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * TIME is set only when both DATE_FORMAT and DATE_STRING are present and parse; otherwise it
	 * stays as the parser left it.
	 */
	private void handleTime(Hashtable data) {
		String dateFormat = (String) data.get("DATE_FORMAT");
		String dateString = (String) data.get("DATE_STRING");
		try {
			if(dateString != null && dateFormat != null)
			{
				SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
				long time = sdf.parse(dateString).getTime();
				Timestamp timeModified = new Timestamp(time);
				data.put("TIME", timeModified);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Inserts a Priorities row pairing 8 with "High" and 9 with "Low" when the cache has no entry
	 * for the lower-cased name. It then reloads the cache even if an insert failed.
	 */
	private void addStoneSoftPriority() {
		String pri[] = {"8", "9"};
		String PriName[] = {"High", "Low"};
		FixedHashMap priMap = fCache.prioritiesMap;
		try {
			for(int i = 0; i < 2; i++)
			{
				if(!priMap.containsKey(PriName[i].toLowerCase()))
				{
					//Adding Priorities in DB
					DataObject dao = DataAccess.constructDataObject();
					Row r = new Row("Priorities");
					r.set(2, pri[i]);
					r.set(3, PriName[i]);
					dao.addRow(r);
					DataAccess.add(dao);
				}
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		fCache.loadPriorities();
	}	

	/**
	 * Zero defaults for the counters that strToLong later converts, called from handleTraffic's
	 * failure path.
	 */
	private void localHandleNull(Hashtable data)
	{
		if (data.get("SENT") == null) {
			data.put("SENT", new Long(0));
		}
		if (data.get("RECEIVED") == null) {
			data.put("RECEIVED", new Long(0));
		}
		if (data.get("DURATION") == null) {
			data.put("DURATION", new Long(0));
		}
	}

}
