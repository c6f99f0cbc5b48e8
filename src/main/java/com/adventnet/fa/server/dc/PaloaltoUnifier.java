/*
 * Turns one comma-separated Palo Alto firewall line (CompleteLog) into the unified field set.
 * unifyData stamps firewall and resource fields, folds PRIORITY into 0..7, splits the line and
 * derives TIME from field 1. It then dispatches on the record type in field 3: SYSTEM lines that
 * handleVPN consumes update the per-host VPN session map and are dropped, while TRAFFIC, THREAT
 * and CONFIG lines are mapped by position in localLogHandle. resourceMap is state shared across
 * calls: handleVPN writes it at login and logout, localLogHandle reads it to fill a missing
 * TRAFFIC username, and getLiveData reports it ordered by session time.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 * Translates raw CompleteLog into proper FA Object
 */
public class PaloaltoUnifier extends AbstractLogUnifier {


    /**
     * Used only when the incoming record carries no DATE_FORMAT of its own.
     */
    private static final String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";
    private static final Logger LOGGER = Logger.getLogger(PaloaltoUnifier.class.getName());
    private static final Integer TYPE = new Integer(34);
    private Pattern vpnPattern = null;
    private Pattern vpnLogoutPattern = null;
    /**
     * Keyed by syslog host; each value is a FixedHashMap from private VPN IP to the PIXVPNObject
     * created at login.
     */
    private Map resourceMap = new FixedHashMap(100);

    /**
     * Constructor.
     */
    public PaloaltoUnifier() {
        // Group 1 is the user name (word characters, possibly empty) and group 2 a dotted IPv4
        // address. The login pattern keys on "succeeded", the logout pattern on "released".
        vpnPattern = Pattern.compile("succeeded\\.?\\s*User name:\\s*(\\w*).*Private IP:\\s*(\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3})");
        vpnLogoutPattern = Pattern.compile("released\\.?\\s*User name:\\s*(\\w*).*Private IP:\\s*(\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3})");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Hashtable unifyData(String host, Hashtable data) {
        // localTimeHandler reads DATE_FORMAT back, so it must be present before the time is
        // derived.
        String newDate = (String) data.get("DATE_FORMAT");
        if (newDate == null) {
            data.put("DATE_FORMAT", DATE_FORMAT);
        } else {
            data.put("DATE_FORMAT", newDate);
        }
        data.put("SYSLOGIP", host);
        data.put("RESOURCE", host);
        data.put("FW", host);
        data.put("FW_TYPE", "Paloalto");
        data.put("LOG_FORMAT", "Paloalto");
        data.put("rtype", TYPE);
        this.checkPriority(data);
        String[] datum = splitLog((String) data.get("CompleteLog"));        
        // String.split drops trailing empty fields, so a line such as "a,b,c" yields 3 entries.
        // With no type at index 3 the record is dropped.
        boolean badlog = datum == null || datum.length < 4;
        if (badlog) {
            return null;
        }
        data.put("DATE_STRING", datum[1]);
        localTimeHandler(data);
        // A SYSTEM line that handleVPN does not consume falls through. localLogHandle sets no SRC
        // for it, so the check below discards it.
        if ("SYSTEM".equals(datum[3])) {
            if (handleVPN(data, datum, host)) {
                return null;
            }
        }
        localLogHandle(data, datum);
        // Must run after localLogHandle has stored BYTES, SENT and RECEIVED, and before those
        // fields are converted below.
        handleBytes(data);
        String[] strtoInt = {"SRC_PORT", "DEST_PORT", "EVENT_TYPE"};
        strToInt(strtoInt, data);
        String strtoLong[] = {"SENT", "RECEIVED", "DURATION"};
        strToLong(strtoLong, data);
        // Any record still lacking SRC or DEST after mapping is discarded rather than returned.
        if (data.get("SRC") == null || data.get("DEST") == null) {
            return null;
        }
        return data;
    }

    /**
     * Fallback for a record whose field mapping threw partway, so later byte and counter handling
     * finds numbers rather than nulls.
     */
    private void localHandleNull(Hashtable data) {
        if (data.get("SENT") == null) {
            data.put("SENT", new Long(0L));
        }
        if (data.get("RECEIVED") == null) {
            data.put("RECEIVED", new Long(0L));
        }
        if (data.get("DURATION") == null) {
            data.put("DURATION", new Long(0L));
        }
    }

    /**
     * A plain comma split with no quote handling. Commas inside a quoted field produce extra
     * entries, which handleDoubleQuotes and the URL category offset compensate for.
     */
    private String[] splitLog(String log) {
        String[] myTable = null;
        if (log != null) {
            myTable = log.split(",");
            return myTable;
        }
        return myTable;
    }

    private String localPriorityHandler(String priorit) {
        int priority = -1;
        if (priorit != null && !"Unknown".equalsIgnoreCase(priorit)) {
            priority = Integer.parseInt(priorit);
            String priorityStr = null;
            try {
                priority = priority % 8;
            } catch (Exception ex) {
                // ignore
            }
            priorityStr = Integer.toString(priority);
            return priorityStr;
        }
        return null;
    }

    private void handleBytes(Hashtable data) {
        String bytes = (String) data.get("BYTES");
        if (bytes != null) {
            Long byteInfo = Long.valueOf(bytes);
            // Throws if SENT or RECEIVED is missing. BYTES is only set for TRAFFIC records, and
            // those always set both fields, as text or, after a short record, as Long 0.
            Long total = Long.valueOf(String.valueOf(data.get("SENT"))) + Long.valueOf(String.valueOf(data.get("RECEIVED")));
            // When the device's BYTES is smaller than SENT plus RECEIVED, both are replaced by
            // BYTES counted in one direction. BYTES 100 with SENT 80 and RECEIVED 50 gives 100 <
            // 130, so RECEIVED becomes 100 and SENT is removed unless the protocol is smtp or
            // smtps.
            if (byteInfo.longValue() < total.longValue()) {
                data.remove("SENT");
                data.remove("RECEIVED");
                String protoco = (String) data.get("PROTOCOL");
                if ("smtp".equalsIgnoreCase(protoco) || "smtps".equalsIgnoreCase(protoco)) {
                    data.put("SENT", byteInfo);
                } else {
                    data.put("RECEIVED", byteInfo);
                }
            }
        }
    }

    private void localTimeHandler(Hashtable data) {

        try {
            String dateFormat = (String) data.get("DATE_FORMAT");
            String dateString = (String) data.get("DATE_STRING");
            // A missing date text or format, like any parse failure below, falls back to the
            // current time.
            if( dateString != null && dateFormat != null ) {
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
                long time = -1;
                // With NO_YEAR present, the parsed date is moved into the current year, because a
                // pattern without a year parses as 1970; a month later than the current one is
                // moved into the previous year.
                if (data.get("NO_YEAR") != null) {
                    Calendar cal = new GregorianCalendar();
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH);
                    cal.setTime(sdf.parse(dateString));
                    // Current month March (2) and a parsed month of 11 set the previous year; any
                    // month up to March keeps the current year.
                    cal.set(Calendar.YEAR, cal.get(Calendar.MONTH) > month ? year - 1 : year);
                    time = cal.getTime().getTime();
                    data.put("TIME", new Timestamp(cal.getTime().getTime()));
                } else {
                    time = sdf.parse(dateString).getTime();
                    Timestamp timeModified = new Timestamp(time);
                    data.put("TIME", timeModified);
                }
            }
            else {
                long currentTime = System.currentTimeMillis();
                Timestamp currentTimeModified = new Timestamp(currentTime);
                data.put("TIME", currentTimeModified);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            data.put("TIME", new Timestamp(System.currentTimeMillis()));
        }
    }

    /**
     * The superclass check runs first. Values above 7 are then folded modulo 8, so 13 becomes "5".
     * A missing or non-numeric PRIORITY makes parseInt throw NumberFormatException and is left as
     * it is.
     */
    @Override
    public void checkPriority(Hashtable data) {
        super.checkPriority(data);
        if (data == null) {
            return;
        }
        try {
            int pri = Integer.parseInt((String) data.get("PRIORITY"));
            if (pri > 7) {
                pri = pri % 8;
                data.put("PRIORITY", "" + pri);
            }
        } catch (NumberFormatException nfe) {
            //ignore
        }
    }

    /**
     * Fields are read by fixed position. An index past the end of a short line throws, and the
     * catch below then fills zero counters while keeping whatever was stored before the failure.
     */
    private void localLogHandle(Hashtable data, String[] datum) {
        try {
            if ("TRAFFIC".equals(datum[3]) || "THREAT".equals(datum[3])) {
                data.put("SRC", datum[7]);
                data.put("DEST", datum[8]);
                data.put("RULE", datum[11]);
                data.put("SRC_INTERFACE", datum[18]);
                data.put("DST_INTERFACE", datum[19]);
                data.put("USERNAME", datum[12]);
                data.put("TRAN_PORT", datum[14]);
                data.put("SRC_PORT", datum[24]);
                data.put("DEST_PORT", datum[25]);
                // Only allow and alert count as permit; any other action value is recorded as
                // deny.
                if (!"allow".equalsIgnoreCase(datum[30]) && !"alert".equalsIgnoreCase(datum[30])) {
                    data.put("STATUS", "deny");
                } else {
                    data.put("STATUS", "permit");
                }
                // Field 25 of 443 and field 29 of tcp give "443/tcp".
                String proto = datum[25] + "/" + datum[29];
                data.put("PROTOCOL", proto);
                data.put("L3_PROTOCOL", datum[29]);
                checkForLearnMe(data);
                if (datum[3].equals("TRAFFIC")) {
                    int datumLength = datum.length;
                    data.put("BYTES", datum[31]);
                    data.put("SENT", datum[32]);
                    data.put("RECEIVED", datum[33]);
                    // DURATION is parsed at once, so a non-numeric field 36 throws here after SENT
                    // and RECEIVED are already stored as text.
                    data.put("DURATION", Long.valueOf(datum[36]));
                    data.put("EVENT_TYPE", new Integer(0));
                    data.put("REQUEST", datum[14]);
                    data.put("CATEGORY", datum[37]);
                    data.put("POLICY_ID", datum[37]);
                    // A session whose field 16 contains "vpn" is marked SSLVPN. If it carries no
                    // user name, the name comes from the login recorded for this resource under
                    // the source address in field 7.
                    if (datum[16] != null && datum[16].toLowerCase().indexOf("vpn") > -1) {
                        data.put("VPN", "SSLVPN");
                        data.put("li", "1");
                        if (datum[12] == null || "".equals(datum[12])) {
                            try {
                                data.put("USERNAME", ((PIXVPNObject) ((FixedHashMap) resourceMap.get(data.get("RESOURCE"))).get(datum[7])).getUser());
                            } catch (Exception ex) {
                                // no known VPN user for this address
                            }
                        }
                    }
                    // The country fields are only read when the record has them: field 41 past 41
                    // fields, field 42 past 42.
                    if (datumLength > 41) {
                        data.put("SRC_CNTRY", datum[41]);
                    }
                    if (datumLength > 42) {
                        data.put("DST_CNTRY", datum[42]);
                    }
                } else {
                    String typeCheck = datum[4];
                    if ("url".equalsIgnoreCase(typeCheck)) {
                        int datumLength = datum.length;
                        // 33 is the category position in a url record of 36 fields.
                        int falseComma = 33;
                        data.put("EVENT_TYPE", new Integer(6));
                        // extra fields come from commas inside the URL
                        if (datumLength > 36) {
                            // A 38-field record gives 33 + 38 - 36 = 35, moving the category right
                            // by the two extra fields.
                            falseComma = (33 + datumLength) - 36;
                        }
                        data.put("CATEGORY", datum[falseComma]);
                        data.put("REQUEST", datum[31]);
                    } else if ("virus".equalsIgnoreCase(typeCheck)) {
                        data.put("EVENT_TYPE", new Integer(4));
                        String virus = datum[31];
                        // Quotes are stripped from the threat name before it is stored.
                        if (virus.indexOf("\"") > -1) {
                            virus = virus.replaceAll("\"", "");
                        }
                        data.put("VIRUS", virus);
                        data.put("RECORD_TYPE", "virus");
                    } else {
                        data.put("EVENT_TYPE", new Integer(3));
                        data.put("RECORD_TYPE", "attack");
                        data.put("VIRUS", datum[31]);
                    }
                    data.put("li", "1");
                }
                // Runs only for TRAFFIC and THREAT records, after both interface fields are set.
                this.checkSrcDstInterfaces(data, "FW");
            }
            if ("CONFIG".equals(datum[3])) {
                data.put("SRC", datum[7]);
                data.put("FILENAME", datum[9]);
                data.put("USERNAME", datum[10]);
                data.put("RECORD_TYPE", "mgmt");
                data.put("STATUS", datum[12]);
                data.put("EVENT_TYPE", new Integer(1));
                // Either success spelling in field 12 yields SUBTYPE 1; any other status yields
                // SUBTYPE 4.
                if ("sucess".equalsIgnoreCase(datum[12]) || "Succeeded".equalsIgnoreCase(datum[12])) {
                    data.put("SUBTYPE", "1");
                } else {
                    data.put("FILENAME", datum[9]);
                    data.put("SUBTYPE", "4");
                }
                data.put("li", "1");
            }

        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, " Error while Processing Paloalto");
            this.localHandleNull(data);
        }
    }

    /**
     * Returns true when the record has been consumed (a login, a logout or an error) so unifyData
     * drops it. It returns false when neither pattern matches, and normal handling continues.
     */
    private boolean handleVPN(Hashtable data, String[] datum, String host) {
        try {
            // The message in field 14 may have been cut at commas, so its quoted pieces are joined
            // back before matching.
            handleDoubleQuotes(datum, 14);
            Matcher matcher = vpnPattern.matcher(datum[14]);
            Matcher logOutMatch = vpnLogoutPattern.matcher(datum[14]);
            if (matcher.find()) {
                String username = matcher.group(1);
                String privateIP = matcher.group(2);
                data.put("TRAN_IP", privateIP);
                data.put("SRC", privateIP);
                data.put("USER", username);
                data.put("VPN", "SSLVPN");
                // The per-host session map is created on the first login seen from that host.
                if (!resourceMap.containsKey(host)) {
                    resourceMap.put(host, new FixedHashMap(1000));
                }
                HashMap hm = (FixedHashMap) resourceMap.get(host);
                if (privateIP != null && username != null) {
                    // The PIXVPNObject is built from data after TRAN_IP, SRC, USER and VPN have
                    // been set on it.
                    hm.put(privateIP, new PIXVPNObject(data));
                }
                return true;
            } else if (logOutMatch.find()) {
                String username = logOutMatch.group(1);
                String privateIP = logOutMatch.group(2);
                if (resourceMap.containsKey(host)) {
                    HashMap hm = (FixedHashMap) resourceMap.get(host);
                    // Logout removes the session by private IP alone; the user name in the message
                    // is not compared.
                    hm.remove(privateIP);
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a line too short for field 14, also reports the record as
            // consumed, so it is dropped.
            return true;
        }
    }

    /**
     * Joins a quoted field split by commas with up to four following fields; the commas are not
     * restored. Field 14 `"a` followed by `b` and `c"` becomes `"abc"`. Without a closing quote
     * among the next four, those four are appended and the fifth is not.
     */
    private void handleDoubleQuotes(String[] datum, int no) {
        if (datum[no].startsWith("\"")) {
            if (!datum[no].endsWith("\"")) {
                String tmp = "";
                int x = 1;
                for (; x < 5; x++) {
                    if (datum[no + x].endsWith("\"")) {
                        break;
                    }
                    tmp = tmp + datum[no + x];
                }
                if (x < 5) {
                    tmp = tmp + datum[no + x];
                }
                datum[no] = datum[no] + tmp;

            }
        }

    }

    /**
     * Sessions come back ordered by their VPN time. An unknown resource gives an empty map.
     */
    @Override
    public Map getLiveData(String resource) {
        Map liveVPNUserMap = new TreeMap();
        populateMasterVPNMap(resource, resourceMap, liveVPNUserMap);
        return liveVPNUserMap;
    }

    private void populateMasterVPNMap(String resource, Map vpnMap, Map liveVPNUserMap) {
        Map vpnObjMap = (Map) vpnMap.get(resource);
        Timestamp time;
        PIXVPNObject vpnObj;
        String key;
        if (vpnObjMap != null) {
            Iterator itr = vpnObjMap.keySet().iterator();
            while (itr.hasNext()) {
                key = (String) itr.next();
                vpnObj = (PIXVPNObject) vpnObjMap.get(key);
                time = vpnObj.getVPNTime();
                // Keyed by session time, so two sessions with the same time leave only the one put
                // last.
                liveVPNUserMap.put(time, vpnObj);
            }
        }
    }
}
