/*
 * Normalizes one parsed Snort alert into the common record layout, returning null when it has no
 * SRC. handleAlerts tags the record and sets TIME. It fills destination and protocol fields before
 * converting ports and byte counts, and defaults FW to the sending host. unifyData then adds
 * SYSLOGIP and marks records that name a VIRUS as event type 3.
 */
package com.adventnet.fa.server.dc;

import java.util.Hashtable;
import java.util.logging.Logger;

public class SnortUnifier extends AbstractLogUnifier {
    private static final Logger LOGGER = Logger.getLogger(SnortUnifier.class.getName());

    private static final Integer TYPE = new Integer(16);
    
    private String dateFormat;

    @Override
    public Hashtable unifyData(String host, Hashtable data) {
        if(!handleAlerts(host, data)){
            return null;
        }

        if (host != null) {
            data.put("SYSLOGIP", host);
        }

        if (data.get("SRC") == null) {
            return null;
        }
        
        if(data.get("VIRUS") != null) {
            data.put("EVENT_TYPE", 3);
        }
        return data;
    }

    private boolean handleAlerts(String host, Hashtable data) {
            data.put("rtype", TYPE);
            data.put("FW_TYPE", "Snort");
            data.put("LOG_FORMAT", "Snort");
            assignPreParserTime(data);
            handleDest(data);
            // Runs before strToInt, while DEST_PORT is still read as a String.
            handleProtocol(data);

            String[] strToInt = { "SRC_PORT", "DEST_PORT" };
            strToInt(strToInt, data);

            String[] strToLong = { "SENT", "RECEIVED" };
            strToLong(strToLong, data);
            
            checkForLearnMe(data);
            String fw = (String) data.get("FW");
            if (fw == null) {
                data.put("FW", host);
            }
            return true;
    }

    protected void handleProtocol(Hashtable data) {
        try{
        String L3P = (String) data.get("L3PROTOCOL");
        // A missing L3PROTOCOL makes Hashtable.put throw NullPointerException, which is caught, so
        // no PROTOCOL is set; otherwise "80" and "TCP" give "80/TCP".
        data.put("L3_PROTOCOL", L3P);
        String dport = (String) data.get("DEST_PORT");
            if (dport != null) {
                data.put("PROTOCOL", dport + "/" + L3P);
            } else {
                data.put("PROTOCOL", L3P);
            }
        } catch(NullPointerException e) {
            e.printStackTrace();
        }

    }
    
}
