/*
 * Normalizes one parsed FreeBSD firewall log record in place: it stamps record type 10 and the
 * sending host, turns the time fields into a Timestamp, splits combined "address.port" values,
 * maps BYTES to SENT or RECEIVED by direction, and marks blocked packets as denied. Ordering
 * matters: address splitting creates the *_PORT strings before strToInt converts them, and the
 * destination port is only read after that conversion to build the "port/protocol" value. The
 * checkPriority override folds priorities above 7 back into 0..7 after the inherited check.
 */
package com.adventnet.fa.server.dc;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FreeBSDUnifier extends AbstractLogUnifier {

    private static final Logger LOGGER = Logger.getLogger(FreeBSDUnifier.class.getName());
    private static final Integer TYPE = new Integer(10);

    /**
     * Matches a dotted IPv4 address followed by ".port"; group 1 is the address, group 2 the port.
     */
    private Pattern ipAndPortPattern = null;

    public FreeBSDUnifier() {
        ipAndPortPattern = Pattern.compile("(\\d+\\.\\d+\\.\\d+\\.\\d+)\\.(\\d+)");
    }

    @Override
    public Hashtable unifyData(String host, Hashtable data) {
        data.put("rtype", TYPE);
        data.put("SYSLOGIP", host);
        if(data.get("FW") == null) {
            data.put("FW", host);
        }

        // Address splitting must precede strToInt, since it creates SRC_PORT and DEST_PORT as
        // strings.
        handleTime(data);
        handleSrcAndDest(data);
        resolveBytes(data);

        handleStatus(data);

        String[] strToInt = {"SRC_PORT", "DEST_PORT"};
        strToInt(strToInt, data);
        String[] strToLong = {"SENT", "RECEIVED", "DURATION", "SENT_PKT", "RECEIVED_PKT", "TRAN_PORT", "STATUS_CODE", "POLICY_ID"};
        strToLong(strToLong, data);

        data.put("FW_TYPE", "Free BSD");
        data.put("LOG_FORMAT", "FreeBSD");

        // strToInt fills an absent DEST_PORT with Integer 0, so a record without a port gets 0 here.
        int destPort = (Integer) data.get("DEST_PORT");
        checkForLearnMe(data, destPort);

        return data;
    }

    private void handleStatus(Hashtable data) {
        String status = (String) data.get("STATUS");
        // Only "b" is rewritten; any other status is kept as logged. A deny also sets li to "1"
        // and a RULE of "default" when none was logged.
        if("b".equalsIgnoreCase(status)) {
            data.put("STATUS", "deny");
            data.put("li", "1");
            if(data.get("RULE") == null) {
                data.put("RULE", "default");
            }
        }
    }

    private void resolveBytes(Hashtable data) {
        String bytes = (String) data.get("BYTES");
        if(bytes != null) {
            String inOrOut = (String) data.get("IN_OR_OUT");
            // Direction "OUT" counts as sent; any other value, or none, counts as received.
            if(inOrOut != null && "OUT".equals(inOrOut)) {
                data.put("SENT", bytes);
            } else {
                data.put("RECEIVED", bytes);
            }
        }
    }

    private void checkForLearnMe(Hashtable data, int destPort) {
        String proto = (String) data.get("L3_PROTOCOL");
        if(proto != null) {
            // Port 0 means no port was found, so the protocol stays bare, e.g. "udp"; otherwise
            // port 53 gives "53/udp".
            if(destPort != 0) {
                proto = destPort + "/" + proto;
            }
            data.put("PROTOCOL", proto);
        }

        // The inherited check runs even when L3_PROTOCOL is absent and PROTOCOL was not set here.
        super.checkForLearnMe(data);
    }

    private String handleSrcAndDest(Hashtable data) {
        String temp = (String) data.get("SRC");
        String destPort = null;
        if(temp != null) {
            resolveIpAndPort(data, temp, "SRC");
        }
        // Only SRC and DEST are split; a value that does not match the pattern is kept whole, and
        // no port key is added.
        temp = (String) data.get("DEST");
        if(temp != null) {
            resolveIpAndPort(data, temp, "DEST");
        }
        return destPort;
    }

    private void resolveIpAndPort(Hashtable data, String ipAndPort, String portKey) {
        Matcher matcher = ipAndPortPattern.matcher(ipAndPort);
        if(matcher.find()) {
            String ip = matcher.group(1);
            String port = matcher.group(2);
            data.put(portKey, ip);
            data.put(portKey + "_PORT", port);
        }
    }

    @Override
    public void checkPriority(Hashtable data) {
        // The inherited check runs first; then, e.g., "13" becomes "5", values up to 7 are kept,
        // and a non-numeric priority is left untouched.
        super.checkPriority(data);
        if(data.get("PRIORITY") != null ) {                                          //NO I18N
            int pri = -1;
            try {
                pri = Integer.parseInt((String)data.get("PRIORITY"));           //NO I18N
                if(pri > 7) {
                    pri = pri % 8;
                    data.put("PRIORITY", ""+pri);                               //NO I18N
                }
            } catch(NumberFormatException ne) {

            }
        }
    }

    private void handleTime(Hashtable data) {
        String timeString = (String) data.get("TIME");
        String dateString = (String) data.get("DATE");
        // A record with no TIME gets the current time.
        if(timeString == null) {
            data.put("TIME", new Timestamp(System.currentTimeMillis()));
            return;
        }else if(dateString != null && !"true".equals(timeString)){
            dateString = dateString + " " + timeString;
            String dateForm = (String) data.get("DATE_FORMAT");
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat(dateForm, Locale.ENGLISH);
                Calendar cal = new GregorianCalendar();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                cal.setTime(dateFormat.parse(dateString));
                // The log date has no year, so the current year is forced, or the previous one
                // for a month later than the current one.
                cal.set(Calendar.YEAR, cal.get(Calendar.MONTH) > month ? year - 1 : year);
                data.put("TIME", new Timestamp(cal.getTime().getTime()));
            } catch(Exception exx) {
                exx.printStackTrace();
                LOGGER.log(Level.FINER, " Exception while parsing FreeBSD Time String :: {0} ", new Object[]{timeString});
                data.put("TIME", new Timestamp(System.currentTimeMillis()));
            }
        }else if(data.get("TIME_FORMAT") != null) {
            String timeFormat = (String) data.get("TIME_FORMAT");
            try {
                SimpleDateFormat format = new SimpleDateFormat(timeFormat);
                Calendar cal = new GregorianCalendar();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int date = cal.get(Calendar.DAY_OF_MONTH);
                cal.setTime(format.parse(timeString));
                // A time-only pattern parses to 1 January 1970, so today's year, month and day
                // replace those fields.
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.DAY_OF_MONTH, date);
                data.put("TIME", new Timestamp(cal.getTime().getTime()));
            }catch(Exception ee) {
                ee.printStackTrace();
                LOGGER.log(Level.FINER, " Exception while parsing FreeBSD Time String :: {0} ", new Object[]{timeString});
                data.put("TIME", new Timestamp(System.currentTimeMillis()));
            }
        } else if(data.get("DATE_FORMAT") != null) {
            assignPreParserTime(data);
        }
    }
}
