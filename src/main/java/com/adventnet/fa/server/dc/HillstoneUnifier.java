/*
 * Normalizes one parsed syslog record, a Hashtable of field names to values, into the common form
 * by tagging it with the sending host and record type 72, then rewriting priority, protocol,
 * status, time, duration, user name and numeric fields. Web filter records that carry a URL are
 * held in a bounded map keyed by source address and port, and are merged into the next traffic
 * record with the same key; unifyData returns null for the held record so it is not kept on its
 * own. Logout records from management logs also start a configuration fetch. The order of steps
 * matters: status must be normalized before the web filter check tests for "deny", and TIME must
 * be set before duration is derived from it.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

public class HillstoneUnifier extends AbstractLogUnifier {

    private static final Logger LOGGER = Logger.getLogger(AbstractLogUnifier.class.getName());
    private static final Integer TYPE = new Integer(72);
    /**
     * Per-instance cache of pending web filter URLs and categories, created with capacity argument
     * 500; the synchronized wrapper makes each put and remove atomic.
     */
    private Map tempWebfilterMem = Collections.synchronizedMap(new FixedHashMap(500));
    private FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();

    @Override
    public Hashtable unifyData(String host, Hashtable data) {
        // FW and Resource default to the sending host only when the record lacks FW.
        data.put("SYSLOGIP", host);
        data.put("rtype", TYPE);
        if (data.get("FW") == null) {
            data.put("FW", host);
            data.put("Resource", host);
        }
        if ("true".equals((String) data.get("DROP_LOG"))) {
            return null; //discards logs flagged with DROP_LOG
        }
        //sev assignment
        handlePriority(data);
        handleProtocol(data);
        handleStatus(data);
        handleTime(data);

        // Null here means the web filter data was cached for a later traffic record.
        if (webFilterLogHandling(data)) {
            return null;
        }

        // handleDuration reads the Timestamp that handleTime stored in TIME, so it must run after
        // it.
        if (data.get("START_TIME") != null) {
            handleDuration(data);
        }
        handleUserName(data);
        handleMgmtLogs(data);
        String[] strToInt = {"SRC_PORT", "DEST_PORT", "EVENT_TYPE"};
        strToInt(strToInt, data);
        String[] strToLong = {"SENT", "DURATION", "RECEIVED"};
        strToLong(strToLong, data);
        return data;
    }

    private void handlePriority(Hashtable data) {

        String sev = (String) data.get("PRIORITY");
        if (sev != null) {
            int priority = Integer.parseInt(sev);
            try {
                // Keeps the syslog severity and drops the facility; for example, PRIORITY 190
                // becomes "6".
                priority = (priority % 8);
                data.put("PRIORITY", "" + priority);
            } catch (Exception e) {
            }
        }
    }

    private void handleProtocol(Hashtable data) {

        String proto = (String) data.get("L3_PROTOCOL");
        if (proto != null) {
            proto = proto.toLowerCase();
            // Example: L3_PROTOCOL "TCP" with DEST_PORT "443" gives PROTOCOL "443/tcp", while
            // "ICMP" stays "icmp".
            if (!"icmp".equals(proto)) {
                String destPort = (String) data.get("DEST_PORT");
                proto = destPort + "/" + proto;
            }
            data.put("PROTOCOL", proto);
        }

        super.checkForLearnMe(data);
    }

    private void handleStatus(Hashtable data) {

        String status = (String) data.get("STATUS");
        if (status != null) {
            status = status.toLowerCase();
            // Both block and deny become "deny" and set li to "1"; any other value, including
            // unknown words, becomes "permit".
            if ("block".equals(status) || "deny".equals(status)) {
                status = "deny";
                data.put("li", "1");
            } else {
                status = "permit";
            }
            data.put("STATUS", status);
        }
    }

    private void handleTime(Hashtable data) {
        try {
            String dateFormat = (String) data.get("DATE_FORMAT");
            if (dateFormat != null) {
                String dateString = (String) data.get("DATE_STRING");
                // The format comes from the record itself; English locale lets month names parse
                // regardless of the server locale.
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                if (dateString != null) {
                    // the log date carries no year, so the current year is kept
                    Calendar cal = new GregorianCalendar();
                    int year = cal.get(Calendar.YEAR);
                    cal.setTime(sdf.parse(dateString));
                    // A format without a year parses to 1970, so the current year replaces it; for
                    // example, "Mar 5 10:00:00" is dated March 5 of this year.
                    cal.set(Calendar.YEAR, year);
                    data.put("TIME", new Timestamp(cal.getTime().getTime()));
                }
            }
        } catch (Exception ee) {
            // On a parse failure, TIME is left as it was.
            ee.printStackTrace();
        }
    }

    // Web filter URL and category are held back and merged into the matching traffic log
    private boolean webFilterLogHandling(Hashtable data) {

        String src = (String) data.get("SRC");
        String srcPort = (String) data.get("SRC_PORT");
        String recordType = (String) data.get("RECORD_TYPE");
        String status = (String) data.get("STATUS");
        String webfilterKey = src + srcPort;
        String webfilterURLKey = webfilterKey + "url";
        String webfilterCatKey = webfilterKey + "cat";

        if ("webfilter".equals(recordType)) {
            // Denied web filter records, and those without REQUEST, pass through as ordinary
            // records.
            if ("deny".equals(status)) {
                return false;
            }
            if (data.get("REQUEST") != null) {
                String url = (String) data.get("REQUEST");
                tempWebfilterMem.put(webfilterURLKey, url);
                if (data.get("CATEGORY") != null) {
                    String cat = (String) data.get("CATEGORY");
                    tempWebfilterMem.put(webfilterCatKey, cat);
                }
                return true;
            }
        } else if ("traffic".equals(recordType)) {
            // Removing rather than reading means each cached URL is merged into one traffic record
            // at most.
            String url = (String) tempWebfilterMem.remove(webfilterURLKey);
            String cat = (String) tempWebfilterMem.remove(webfilterCatKey);
            if (url != null) {
                data.put("REQUEST", url);
            }
            if (cat != null) {
                data.put("CATEGORY", cat);
            }
        }
        return false;
    }

    private void handleDuration(Hashtable data) {

        String startTime = (String) data.get("START_TIME");
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date sDate = format.parse(startTime);
            long sTime = sDate.getTime();
            long eTime = ((Timestamp) data.get("TIME")).getTime();
            // Seconds from START_TIME to TIME; for example, a start of 10:00:00 and a TIME of
            // 10:01:30 give 90.
            long duration = (eTime - sTime) / 1000;
            data.put("DURATION", duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleUserName(Hashtable data) {

        String userName = (String) data.get("USERNAME");
        if ("-@-".equals(userName)) {
            data.put("USERNAME", "Unknown");
        }
    }

    private void handleMgmtLogs(Hashtable data) {

        if ("mgmt".equals(data.get("RECORD_TYPE"))) {
            String action = (String) data.get("ACTION");
            if ("logined".equals(action)) {
                data.put("SUBTYPE", "1");
            } else if ("logged out".equals(action)) {
                data.put("SUBTYPE", "2");
                String changedBy = (String) data.get("USERNAME");
                String resource = (String) data.get("FW");
                String ipAddress = (String) data.get("SRC");
                ipAddress = (ipAddress != null && !ipAddress.equals("0.0.0.0")) ? ipAddress : "-";
                Long rID = (Long) LaCacheManager.getInstance().getFirewallId(resource);
                configMgmt.initiateConfigFetching("Hillstone Firewall", resource, changedBy, rID, ipAddress);
            }
        }
    }
}
