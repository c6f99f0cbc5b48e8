/*
 * Normalizes one parsed RADIUS log record in place and hands the same Hashtable back. unifyData
 * tags it with the Radius resource type and type code 4, then lets handleTime replace the textual
 * DATE with a Timestamp. It then passes a fixed list of counter fields to the inherited strToLong
 * and finally records the sending host.
 */
package com.adventnet.fa.server.dc;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RadiusLogUnifier extends AbstractLogUnifier {

    private static final Logger LOGGER = Logger.getLogger(RadiusLogUnifier.class.getName());
    private static final Integer TYPE = new Integer(4);
    /**
     * The pattern expects an English weekday and month name, then day, time and a trailing
     * four-digit year.
     */
    String DATE_FORMAT = "EEE MMM dd HH:mm:ss yyyy";

    /**
     *   {@inheritDoc}
     */
    @Override
    public Hashtable unifyData(String host, Hashtable data) {
        data.put("ResourceType", "Radius");
        data.put("rtype", TYPE);

        // handleTime runs first, so every later step already sees DATE as a Timestamp or not at
        // all.
        handleTime(data);


        String[] strToInt = {};
        String attribute;
        int size = strToInt.length;
        String toBeChanged;

        for (int i = 0; i < size; i++) {
            attribute = strToInt[i];
            toBeChanged = (String) data.get(attribute);
            Integer changed = null;
            if (toBeChanged != null) {
                try {
                    changed = new Integer(Integer.parseInt(toBeChanged));
                } catch (NumberFormatException nfe) {
                    LOGGER.log(Level.FINER, " Unable to parse {0} :: {1}", new Object[]{attribute, toBeChanged});
                    nfe.printStackTrace();
                }
                if (changed != null) {
                    data.put(attribute, changed);
                }
            }
        }

        String[] strToLong = {"SENT", "RECEIVED", "RECEIVED_PKT", "SENT_PKT", "SESSIONID", "IDLETIME", "SESSIONTIMEOUT", "BANDWIDTH", "LINKCOUNT", "DELAYTIME", "SESSIONTIME", "ACTSESSIONTIME", "DROPPEDPACKETS", "DROPPEDOCTETS"};
        // These counter names are handed to the inherited strToLong for conversion to numbers.
        strToLong(strToLong, data);

        data.put("Host", host);


        return data;
    }

    private void handleTime(Hashtable data) {
        // DATE is removed before parsing, so text that does not parse leaves no DATE key; a
        // current-time Timestamp is stored under TIME instead.
        String time = (String) data.remove("DATE");
        if (time == null) {
            return;
        }
        // Locale.ENGLISH lets the day and month names parse whatever the JVM's default locale is,
        // and the default zone decides the instant.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getDefault());
        try {
            data.put("DATE", new Timestamp(sdf.parse(time).getTime()));
        } catch (Exception ex) {
            ex.printStackTrace();
            data.put("TIME", new Timestamp(System.currentTimeMillis()));
        }
    }
}
