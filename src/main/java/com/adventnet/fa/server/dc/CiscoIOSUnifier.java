/*
 * Normalizes Cisco IOS firewall syslog records into the unified Hashtable form with type 3 and
 * device type 2. Connection-build records (cid "B") are held back, and only their start time is
 * kept in connectionMap. A matching teardown (cid "T") takes that time back out to compute
 * DURATION. Every other record gets default resource, numeric conversions, protocol, deny status
 * and priority filled in before being returned.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.logging.Logger;

public class CiscoIOSUnifier extends AbstractLogUnifier {

    private static final Logger LOGGER = Logger.getLogger(CiscoIOSUnifier.class.getName());
    private static final Integer TYPE = new Integer(3);
    private java.util.List l3Protocols = null;
    private java.util.Map connectionMap = null;
    private String[] connectionArray = null;

    public CiscoIOSUnifier() {
        l3Protocols = new java.util.ArrayList();
        l3Protocols.add("icmp");
        l3Protocols.add("tcp");
        l3Protocols.add("udp");
        // Maps the concatenated SRC, SRC_PORT, DST and DST_PORT values to the connection start
        // Timestamp.
        connectionMap = new FixedHashMap(50000);
        connectionArray = new String[]{"SRC", "SRC_PORT", "DST", "DST_PORT"};
    }

    @Override
    public Hashtable unifyData(String host, Hashtable data) {
        data.put("ResourceType", "CiscoPIX");
        data.put("SYSLOGIP", host);
        data.put("rtype", TYPE);
        data.put("deviceType", new Integer(2));
        this.assignPreParserTime(data);
        String cid = (String) data.get("cid");
        // Build records are stored and return null, so they never appear as records themselves.
        if ("B".equals(cid)) {
            this.populateConnectionMap(data);
            return null;
        }
        if ("T".equals(cid)) {
            this.populateDuration(data);
        }

        String resource = (String) data.get("RESOURCE");
        if (resource == null) {
            resource = host;
            data.put("RESOURCE", resource);
        }

        data.put("FW_TYPE", "Cisco IOS");
        data.put("LOG_FORMAT", "Cisco IOS");

        String[] strToInt = {"SRC_PORT", "DEST_PORT", "EVENT_TYPE"};
        this.strToInt(strToInt, data);

        String[] strToLong = {"SENT", "DURATION", "RCVD"};
        this.strToLong(strToLong, data);

        this.checkForLearnMe(data);
        
        this.checkStatus(data);
        
        this.checkPriority(data);

        data.put("FW", data.get("RESOURCE"));

        return data;
    }

    private void populateConnectionMap(java.util.Hashtable data) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < connectionArray.length; i++) {
            buffer.append(data.get(connectionArray[i]));
        }
        connectionMap.put(buffer.toString(), data.get("TIME"));
    }

    private void populateDuration(java.util.Hashtable data) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < connectionArray.length; i++) {
            buffer.append(data.get(connectionArray[i]));
        }
        Timestamp startTime = (Timestamp) connectionMap.remove(buffer.toString());
        Timestamp endTime = (Timestamp) data.get("TIME");
        if (startTime == null) {
            return;
        }

        // Whole seconds: ends 90500 ms apart give 90. Under one second gives 0, which is not
        // stored.
        long duration = (endTime.getTime() - startTime.getTime()) / 1000;
        if (duration > 0) {
            data.put("DURATION", new Long(duration));
        }
    }
    
    private void checkStatus(Hashtable data){
        String status = (String) data.get("STATUS");
        // Any status containing "den" in any case, such as "Denied", becomes deny with the
        // denied-log event type.
        if (status != null && status.toLowerCase().indexOf("den") > -1) {
            data.put("STATUS", "deny");
            data.put("li", "1");
            data.put("EVENT_TYPE", PureFirewallConstants.FIREWALL_DENIED_LOG);
        }
    }

    /**
     * For icmp, tcp or udp with DST_PORT "80" and protocol "tcp", PROTOCOL becomes "80/tcp". Any
     * other non-null protocol is copied unchanged.
     */
    @Override
    public void checkForLearnMe(Hashtable data) {
        String protocol = (String) data.get("L3_PROTOCOL");
        if (this.l3Protocols.contains(protocol)) {
            String destPort = (String) data.get("DST_PORT");
            if (destPort != null) {
                protocol = destPort + "/" + protocol;
            }
            data.put("PROTOCOL", protocol);
        } else if (protocol != null) {
            data.put("PROTOCOL", protocol);
        }
        super.checkForLearnMe(data);
    }
}
