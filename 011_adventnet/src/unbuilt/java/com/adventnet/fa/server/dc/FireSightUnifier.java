/*
 * Normalizes one parsed firewall record in place and returns the same table: it stamps the sending
 * host and record type 1, fills firewall and resource defaults, rewrites protocol, priority and
 * status, drops "Unknown" placeholders, then converts numeric fields. The connection map is the
 * only state shared between calls: a Start record leaves its time under a key built from firewall,
 * addresses and ports, and a later End record with the same key removes it to compute DURATION.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;

public class FireSightUnifier extends AbstractLogUnifier {

    private static final Integer TYPE = new Integer(45);

    /**
     * Start timestamps of open connections, keyed by FW + SRC_PORT + SRC + DST + DEST_PORT;
     * wrapped with Collections.synchronizedMap because every call to unifyData reads and writes
     * it.
     */
    private Map connectionMap = null;

    public FireSightUnifier() {
        connectionMap = Collections.synchronizedMap(new FixedHashMap(10000));
    }

    @Override
    public Hashtable unifyData(String host, Hashtable data) {
        data.put("SYSLOGIP", host);
        data.put("rtype", new Integer(1));
        // With no FW field, the sending host stands in for both the firewall and the resource.
        if(data.get("FW") == null) {
            data.put("FW", host);                                               //NO I18N
            data.put("Resource", host);
        }
        // These steps must run before strToInt, because handleProtocol and handleDuration cast
        // DEST_PORT and SRC_PORT to String.
        handleProtocol(data);
        handlePriority(data);
        handleStatus(data);
        handleTimeForFirepower(data);
        handleUnknownValues(data);
        // A DURATION carried by the log wins; it is only derived from Start/End pairing when
        // absent.
        if(data.get("DURATION") == null) {
            handleDuration(data);
        }
        String[] strToInt = {"SRC_PORT", "DEST_PORT", "EVENT_TYPE"};            //NO I18N
        strToInt(strToInt, data);
        String[] strToLong = {"SENT", "RECEIVED", "DURATION"};                  //NO I18N
        strToLong(strToLong, data);
        checkSrcDstInterfaces(data, "FW");
        return data;
    }

    private void  handleStatus(Hashtable data) {
        String status = (String) data.get("STATUS");
        // Any value other than "block", including a missing STATUS, becomes "permit".
        if("block".equalsIgnoreCase(status)) {
            data.put("STATUS", "deny");
        } else {
            data.put("STATUS", "permit");
        }
    }

    private void handleProtocol(Hashtable data) {
        String proto = (String) data.get("L3_PROTOCOL");
        proto = proto.toLowerCase();
        // Non-ICMP traffic gets a port prefix, e.g. L3_PROTOCOL "TCP" with DEST_PORT "443" gives
        // "443/tcp"; ICMP stays "icmp".
        if(!"icmp".equals(proto)) {
            String destPort = (String) data.get("DEST_PORT");
            proto = destPort + "/" + proto;
        }
        data.put("PROTOCOL", proto);                                            //NO I18N
        super.checkForLearnMe(data);
    }

    private void handleUnknownValues(Hashtable data) {
        String value = "Unknown"; //No I18N
        String [] column = {"TRAN_PORT","REQUEST","CATEGORY","USERNAME"};
        for(int i=0; i<column.length; i++) {
            String clmVal = (String) data.get(column[i]);
            // Only a case-insensitive "Unknown" is removed; absent values are left alone.
            if(value.equalsIgnoreCase(clmVal)) {
                data.remove(column[i]);
            }
        }
    }

    private void handlePriority(Hashtable data) {
        String sev = (String) data.get("PRIORITY");
        if(sev != null) {
            int priority = Integer.parseInt(sev);                               
            try {
                // Folds the value into 0..7, e.g. "11" becomes "3".
                priority = priority % 8;
                data.put("PRIORITY", ""+priority);
            } catch(Exception ex) {
            }
        }
    }
    
    private void handleDuration(Hashtable data) {
        if(data.get("CONNECTION_TYPE") != null) {
            // Null parts concatenate as "null", so records lacking a field still share one key.
            String key = (String) data.get("FW") + (String) data.get("SRC_PORT") + (String) data.get("SRC") + (String) data.get("DST")+ (String) data.get("DEST_PORT") ;

            String conType = (String) data.get("CONNECTION_TYPE");

            if("Start".equalsIgnoreCase(conType)) {        //NO I18N
                connectionMap.put(key, (Timestamp) data.get("TIME"));   //NO I18N
            }else if("End".equalsIgnoreCase(conType) && connectionMap.containsKey(key)) {   //NO I18N
                try {
                    long endTime = ((Timestamp) data.get("TIME")).getTime();    //NO I18N
                    // Removing the entry consumes the pair, so a repeated End for the same key
                    // finds nothing.
                    long startTime = ((Timestamp) connectionMap.remove(key)).getTime();
                    // Integer division truncates, e.g. 90500 ms gives 90.
                    long duration = (endTime - startTime)/1000; //convert milliseconds to seconds

                    data.put("DURATION", duration); //No I18N
                } catch(Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
