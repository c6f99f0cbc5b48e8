package com.adventnet.fa.server.dc;

import java.util.Hashtable;
import java.util.logging.Logger;

/**
 * Unifier file for Snort Log Format.
 */
public class SnortUnifier extends AbstractLogUnifier {

    private static final Logger LOGGER = Logger.getLogger(SnortUnifier.class.getName());

    private static final Integer TYPE = new Integer(16);

    private String dateFormat;

    /**
     * This is the overridden method, (from AbstractLogUnifier) which will unify all kind of
     * Syslogs into a common format given by DataViews. based on the host.
     *
     * @param data holds the data parsed from the logs
     * @param host holds the Firewall IP
     */
    @Override
    public Hashtable unifyData(final String host, final Hashtable data) {
        // handleAlerts always returns true, so this never returns null.
        if (!handleAlerts(host, data)) {
            return null;
        }
        if (host != null) {
            data.put("SYSLOGIP", host);
        }
        if (data.get("SRC") == null) { // No I18N
            return null;
        }
        String virus = (String) data.get("VIRUS");
        if (virus != null) {
            data.put("EVENT_TYPE", 3);
            // Names of 96 or more characters are cut to 90; names of 91 to 95 are kept whole.
            if(virus.length() >= 96) {
                data.put("VIRUS", virus.substring(0,90));
            }
        }
        return data;
    }

    private boolean handleAlerts(final String host, final Hashtable data) {
        data.put("rtype", TYPE);
        data.put("FW_TYPE", "Snort");
        data.put("LOG_FORMAT", "Snort");
        assignPreParserTime(data);
        handleDest(data);
        handleProtocol(data);
        String[] strToInt = {"SRC_PORT", "DEST_PORT"}; //No I18N
        strToInt(strToInt, data);
        String[] strToLong = {"SENT", "RECEIVED"}; //No I18N
        strToLong(strToLong, data);
        checkForLearnMe(data);
        String fw = (String) data.get("FW");    //No I18N
        if (fw == null) {
            data.put("FW", host); //No I18N
        }
        return true;
    }

    protected void handleProtocol(final Hashtable data) {
        try {
            // A missing L3PROTOCOL would make put throw NullPointerException on the Hashtable,
            // which is caught and printed.
            String L3P = (String) data.get("L3PROTOCOL");
            data.put("L3_PROTOCOL", L3P);
            // Read before strToInt runs, so DEST_PORT is still a string here.
            String dport = (String) data.get("DEST_PORT");
            if (dport != null) {
                data.put("PROTOCOL", dport + "/" + L3P);
            } else {
                data.put("PROTOCOL", L3P);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
