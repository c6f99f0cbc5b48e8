/*
 * Normalizes one parsed FireSight or Firepower record in place and returns it, or returns null
 * when it has no SRC. A FW_TYPE of "Cisco FMC" selects admin-log handling. Other records get a
 * port/protocol field and, for connection start and end pairs, a DURATION computed from start
 * times kept in connectionMap across calls. Status, priority, time and placeholder values are
 * normalized before the numeric conversion.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;

public class FireSightUnifier extends AbstractLogUnifier {

    private static final Integer TYPE = new Integer(45);
    
    private Map connectionMap =  null;
    
    public FireSightUnifier() {
        // Holds the start TIME for each connection key until the matching End record removes it.
        connectionMap = Collections.synchronizedMap(new FixedHashMap(10000));
    }
    
    @Override
    public Hashtable unifyData(String host,Hashtable data) {
		
	    data.put("SYSLOGIP",host);
	    data.put("rtype", new Integer(1));
        
        if(data.get("FW") == null)
        {
            data.put("FW", host);
            data.put("Resource", host);
        }
        
        boolean isFMC = false;
        String fwType = (String) data.get("FW_TYPE");
        isFMC = (fwType != null && "Cisco FMC".equals(fwType));
        
        if(!isFMC) {
        	// handleProtocol calls toLowerCase on L3_PROTOCOL, so non-FMC records must carry that
        	// field.
        	handleProtocol(data);
        }
	    handlePriority(data);
	    // Runs before handleAdminLogs, which relies on STATUS already being "deny" or "permit".
	    handleStatus(data);
	    handleTimeForFirepower(data);
	    handleUnknownValues(data);
	    if (isFMC){
	    	handleAdminLogs(data);
	    }
	    // A DURATION already present in the record is kept; start/end pairing runs only when it is
	    // missing.
	    if (!isFMC && data.get("DURATION") == null) {
	    	handleDuration(data);
	    }
	    
	    String[] strToInt = {"SRC_PORT","DEST_PORT","EVENT_TYPE"};
	    strToInt(strToInt, data);
	    
	    String[] strToLong = {"SENT","RECEIVED","DURATION"};
	    strToLong(strToLong, data);
	    
	    checkSrcDstInterfaces(data, "FW");
	    
	    if(data.get("SRC") == null) {
	    	return null;
	    }
	    
	    // Keep only the last 96 characters of long file names
	    if(data.get("FILENAME") != null) {
	    	String fileName = (String) data.get("FILENAME");
	    	int len = fileName.length();
	    	if (len > 96) {
	    		// e.g. a 100-character name drops its first 4 characters.
	    		fileName = fileName.substring(len - 96);
	    		data.put("FILENAME", fileName);
	    	}
	    }
	    
	    return data;
	}
	
    private void handleStatus(Hashtable data) {
        String status = (String) data.get("STATUS");
        status = status != null ? status.toLowerCase() : "permit";
        
        // A missing status counts as permit. A status containing "block" in any case, e.g. "Block
        // with reset", or exactly "failed" becomes deny; everything else becomes permit.
        if (status.indexOf("block") >-1 || status.equals("failed")) {
            data.put("STATUS", "deny");
        }else{
            data.put("STATUS", "permit");
        }
    }
    
    private void handleProtocol(Hashtable data) {
        String proto = (String) data.get("L3_PROTOCOL");
        proto = proto.toLowerCase();
        if (!"icmp".equals(proto)) {
          String destPort = (String) data.get("DEST_PORT");
          // e.g. "TCP" on port "443" gives "443/tcp", while icmp stays without a port.
          proto = destPort+"/"+proto;
        }
        data.put("PROTOCOL", proto);
        super.checkForLearnMe(data);
    }
    
    /**
     * Removes columns whose value is "Unknown".
     * @param data
     */
    private void handleUnknownValues(Hashtable data) 
    {
	String value = "Unknown";
    	String[] column = {"TRAN_PORT","REQUEST","CATEGORY","USERNAME"};
    	// The match ignores case, so "unknown" is removed too; absent columns are skipped.
    	for (int i=0; i < column.length; i++) {
    		String clmVal = (String) data.get(column[i]);
    		if (value.equalsIgnoreCase(clmVal)) {
    			data.remove(column[i]);
    		}
    	}
    }
	
	private void handlePriority(Hashtable data) {
		String sev = (String) data.get("PRIORITY");
		if (sev != null) {

			int priority = Integer.parseInt(sev);
			try {
				priority = priority % 8;
				data.put("PRIORITY", "" + priority);
			} catch (Exception e) {
			}
		}
	}

	private void handleDuration(Hashtable data) {
		if(data.get("CONNECTION_TYPE") != null) {
			// The key joins firewall, source port, source, DST and destination port with no
			// separator; the ports are still text because this runs before strToInt. Start stores
			// the record's TIME, and an End with the same key takes it back, e.g. 12:00:00 to
			// 12:01:30 gives DURATION 90.
			String key = (String) data.get("FW")+(String) data.get("SRC_PORT")+(String) data.get("SRC")+(String) data.get("DST")+(String) data.get("DEST_PORT");
			String conType = (String) data.get("CONNECTION_TYPE");
			if("Start".equalsIgnoreCase(conType)) {
				connectionMap.put(key, (Timestamp) data.get("TIME"));
			}else if("End".equalsIgnoreCase(conType) && connectionMap.containsKey(key)){

				try {
					long endTime = ((Timestamp) data.get("TIME")).getTime();
					long startTime = ((Timestamp) connectionMap.remove(key)).getTime();
					long duration = (endTime - startTime)/1000;
					data.put("DURATION", duration);
				}catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void handleAdminLogs(Hashtable data) {
		String action = (String) data.get("ACTION");
		String status = (String) data.get("STATUS");
		if("login".equalsIgnoreCase(action)) {
			// Because STATUS was normalized earlier, a failed login arrives here as "deny" and
			// gets SUBTYPE 3. Other logins get 1, logouts get 2, and other actions get none.
			if("deny".equals(status)) {
				data.put("SUBTYPE","3");
			} else {
				data.put("SUBTYPE","1");
			}
		}else if("logout".equalsIgnoreCase(action)) {
			data.put("SUBTYPE", "2");
		}
	}
}
