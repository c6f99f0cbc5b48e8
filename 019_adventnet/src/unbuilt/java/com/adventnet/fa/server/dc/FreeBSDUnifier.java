/*
 * Normalizes one parsed FreeBSD firewall syslog entry, held as a Hashtable of string fields, into
 * the common form the shared log unifier expects. unifyData edits the table in place. It fixes the
 * timestamp, splits address.port pairs, files the byte count by direction and maps the blocked
 * status. It then converts numeric fields and builds PROTOCOL before handing on to the parent's
 * checkForLearnMe. Each step reads what an earlier one wrote, so their order matters.
 */
package com.adventnet.fa.server.dc;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FreeBSDUnifier extends AbstractLogUnifier {

    private static final Logger LOGGER = Logger.getLogger(FreeBSDUnifier.class.getName());
    
    private static final Integer TYPE = new Integer(10);
    
    private Pattern ipAndPortPattern = null;

    public FreeBSDUnifier() {
        ipAndPortPattern = Pattern.compile("(\\d+\\.\\d+\\.\\d+\\.\\d+)\\.(\\d+)");
    }

    @Override
    public Hashtable unifyData(String host, Hashtable data) {
        data.put("rtype", TYPE);
        data.put("SYSLOGIP", host);
        if (data.get("FW") == null) {
            data.put("FW", host);
        }
        handleTime(data);
        handleSrcAndDest(data);
        resolveBytes(data);
        handleStatus(data);
        // The address split and byte move above must run before these conversions so that the new
        // SRC_PORT, DEST_PORT, SENT and RECEIVED strings get converted too.
        String strToInt[] = {"SRC_PORT", "DEST_PORT"};
        strToInt(strToInt, data);
        String strToLong[] = {"SENT", "RECEIVED", "DURATION", "SENT_PKT", "RECEIVED_PKT", "TRAN_PORT", "STATUS_CODE", "POLICY_ID"};
        strToLong(strToLong, data);
        data.put("FW_TYPE", "Free BSD");
        data.put("LOG_FORMAT", "FreeBSD");
        // DEST_PORT is read only after strToInt has run, and is cast to Integer here.
        int destPort = (Integer) data.get("DEST_PORT");
        checkForLearnMe(data, destPort);
        return data;
    }

    /**
     * Only a status of "b", in any case, is rewritten: it becomes "deny", li is set to "1" and a
     * missing RULE becomes "default"; any other status is kept.
     */
    private void handleStatus(Hashtable data) {        
        String status = (String) data.get("STATUS");
        if ("b".equalsIgnoreCase(status)) {
            data.put("STATUS", "deny");
            data.put("li", "1");
            if (data.get("RULE") == null) {
                data.put("RULE", "default");
            }
        }
    }
    
    /**
     * The single BYTES value goes to SENT only when IN_OR_OUT is exactly "OUT"; a missing or any
     * other direction files it as RECEIVED.
     */
    private void resolveBytes(Hashtable data) {
        String bytes = (String) data.get("BYTES");
        if (bytes != null) {
            String inOrOut = (String) data.get("IN_OR_OUT");
            if (inOrOut != null && "OUT".equals(inOrOut)) {
                data.put("SENT", bytes);
            } else {
                data.put("RECEIVED", bytes);
            }
        }
    }
    
    /**
     * With DEST_PORT 80 and L3_PROTOCOL "tcp", PROTOCOL becomes "80/tcp"; a port of 0 gives plain
     * "tcp", and without L3_PROTOCOL PROTOCOL is left untouched.
     */
    private void checkForLearnMe(Hashtable data, int destPort) {
        String proto = (String) data.get("L3_PROTOCOL");
        if (proto != null) {
             if(destPort != 0) {
                proto = destPort + "/" + proto;
            }
            data.put("PROTOCOL", proto);
        }
        super.checkForLearnMe(data);
    }

    /**
     * SRC and DEST are overwritten with the bare address, and the port goes under SRC_PORT or
     * DEST_PORT; a value not in address.port form is left unchanged.
     */
    private String handleSrcAndDest(Hashtable data) {        
        String temp = (String) data.get("SRC");
        String destPort = null;
        if (temp != null) {
            resolveIpAndPort(data, temp, "SRC");                        
        }
        temp = (String) data.get("DEST");
        if (temp != null) {
            resolveIpAndPort(data, temp, "DEST");
        }
        return destPort;
    }

    private void resolveIpAndPort(Hashtable data, String ipAndPort, String portKey) {
        Matcher matcher = ipAndPortPattern.matcher(ipAndPort);
        if (matcher.find()) {
            String ip = matcher.group(1);
            String port = matcher.group(2);
            data.put(portKey, ip);
            data.put(portKey + "_PORT", port);
        }
    }
    
    @Override
    public void checkPriority(Hashtable data) {
        super.checkPriority(data);
        if (data.get("PRIORITY") != null) {
            try {
                int pri = Integer.parseInt((String) data.get("PRIORITY"));
                if (pri > 7) {
                    pri = pri % 8;
                    data.put("PRIORITY", "" + pri);
                }
            } catch (NumberFormatException e) {
            }
        }
    }

    /**
     * With no TIME the current time is used. If DATE is present and TIME is not "true", "DATE
     * TIME" is parsed with DATE_FORMAT and given the current year. Otherwise TIME_FORMAT parses
     * TIME alone and today's date is put on it, or DATE_FORMAT alone defers to
     * assignPreParserTime. Any parse failure falls back to the current time; with none of these
     * keys TIME stays a string.
     */
    private void handleTime(Hashtable data) {

        String timeString = (String) data.get("TIME");
        String dateString = (String) data.get("DATE");

        if (timeString == null) {
            data.put("TIME", new Timestamp(System.currentTimeMillis()));
            return;
        }
                
        if ((dateString != null) && !"true".equals(timeString)) {
            dateString = dateString + " " + timeString;
            String dateForm = (String) data.get("DATE_FORMAT");
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat(dateForm);
                Calendar cal = new GregorianCalendar();
                int year = cal.get(Calendar.YEAR);
                cal.setTime(dateFormat.parse(dateString));
                cal.set(Calendar.YEAR, year);
                data.put("TIME", new Timestamp(cal.getTime().getTime()));
            } catch (Exception e) {
                e.printStackTrace();
                LOGGER.log(Level.FINER, " Exception while parsing FreeBSD Time String :: {0} ", new Object[]{timeString});
                data.put("TIME", new Timestamp(System.currentTimeMillis()));
            }
        } else if (data.get("TIME_FORMAT") != null) {
            String timeFormat = (String) data.get("TIME_FORMAT");
            try {
                SimpleDateFormat format = new SimpleDateFormat(timeFormat);
                Calendar cal = new GregorianCalendar();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int date = cal.get(Calendar.DATE);
                cal.setTime(format.parse(timeString));
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.DATE, date);
                data.put("TIME", new Timestamp(cal.getTime().getTime()));
            } catch (Exception ee) {
                ee.printStackTrace();
                LOGGER.log(Level.FINER, " Exception while parsing FreeBSD Time String :: {0} ", new Object[]{timeString});
                data.put("TIME", new Timestamp(System.currentTimeMillis()));
            }
        } else if (data.get("DATE_FORMAT") != null) {
            assignPreParserTime(data);
        }
    }
}
