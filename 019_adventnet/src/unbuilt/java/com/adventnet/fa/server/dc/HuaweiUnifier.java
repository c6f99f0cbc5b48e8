/*
 * Normalises one parsed Huawei syslog record in place and returns the same table. It tags the
 * record type and source host and rebuilds TIME from DATE plus TIME. It sets STATUS from whether
 * byte counts are present, folds PRIORITY above 7 back into 0 to 7, and converts ports and
 * counters. Last, it fills PROTOCOL and delegates to the inherited learn-me check.
 */
package com.adventnet.fa.server.dc;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HuaweiUnifier extends AbstractLogUnifier {

    private static final Logger LOGGER = Logger.getLogger(HuaweiUnifier.class.getName());
    private static final Integer TYPE = new Integer(42);

    @Override
    public Hashtable unifyData(String host, Hashtable data) {
        data.put("rtype", TYPE);
        data.put("SYSLOGIP", host);
        // An FW value already in the log wins, and the syslog host is used only as a fallback.
        if (data.get("FW") == null) {
            data.put("FW", host);
        }
        handleDateAndTime(data);
        this.handleStatus(data);
        this.checkPriority(data);
        String[] strToInt = {"SRC_PORT", "DEST_PORT"};
        this.strToInt(strToInt, data);

        String[] strToLong = {"SENT", "RECEIVED", "DURATION"};
        this.strToLong(strToLong, data);
        data.put("FW_TYPE", "HUAWEI");
        data.put("LOG_FORMAT", "Huawei"); // no i18n

        // The cast expects DEST_PORT to hold an Integer at this point. If the key is absent,
        // intValue() is called on null and throws.
        int destPort = ((Integer) data.get("DEST_PORT")).intValue();
        checkForLearnMe(data, destPort);
        return data;
    }

    @Override
    public void checkPriority(Hashtable data) {
        super.checkPriority(data);
        try {
            // Values above 7 are reduced modulo 8, so 13 becomes 5. A missing or non-numeric
            // PRIORITY makes parseInt throw NumberFormatException, and the value is then left as
            // it is.
            int pri = Integer.parseInt((String) data.get("PRIORITY"));
            if (pri > 7) {
                pri = pri % 8;
                data.put("PRIORITY", String.valueOf(pri));
            }
        } catch (NumberFormatException nfe) {
            //not a valid number
        }
    }

    private void handleDateAndTime(Hashtable data) {
        String timeString = (String) data.get("TIME");
        String dateString = (String) data.get("DATE");
        // A missing TIME becomes the current time before DATE is even looked at. A missing DATE or
        // an empty TIME leaves the value unchanged.
        if (timeString == null) {
            data.put("TIME", new Timestamp(System.currentTimeMillis()));
            return;
        }
        if (dateString == null || "".equals(timeString)) {
            // Without a date or with an empty time the TIME field is left untouched
            return;
        }
        dateString = dateString + " " + timeString;
        String dateFormat = (String) data.get("DATE_FORMAT");
        String timeFormat = (String) data.get("TIME_FORMAT");
        try {
            // The pattern joins DATE_FORMAT and TIME_FORMAT directly, while the text joins DATE
            // and TIME with a space. If either format is missing, the text null enters the
            // pattern, which SimpleDateFormat rejects, and the catch stores the current time.
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat(dateFormat + timeFormat);
            Calendar cal = new GregorianCalendar();
            cal.setTime(dateTimeFormat.parse(dateString));

            data.put("TIME", new Timestamp(cal.getTime().getTime()));
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.log(Level.FINER, " Exception while parsing Huawei time string :: {0} ", new Object[]{timeString});
            data.put("TIME", new Timestamp(System.currentTimeMillis())); // if the time from syslog message is not in proper format
        }
    }

    private void checkForLearnMe(Hashtable data, int destPort) {
        String proto = (String) data.get("PROTOCOL");
        // PROTOCOL_ID is used only when PROTOCOL is absent, and it is prefixed with the
        // destination port. For example, port 443 and id 6 give 443/6, while port 0 keeps the bare
        // id.
        if (proto == null) {
            proto = (String) data.get("PROTOCOL_ID");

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
        String status = (String) data.get("STATUS");
        // A record with neither SENT nor RECEIVED counts as denied, and any logged STATUS is
        // overwritten. Otherwise the record is permitted and gets RULE default when no rule was
        // logged.
        if (data.get("SENT") == null && data.get("RECEIVED") == null) // No i18n
        {
            data.put("STATUS", "deny");
        } else {
            data.put("STATUS", "permit");
            if (data.get("RULE") == null) {
                data.put("RULE", "default");
            }
        }
    }

}
