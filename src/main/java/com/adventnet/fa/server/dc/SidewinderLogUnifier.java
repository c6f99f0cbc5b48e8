package com.adventnet.fa.server.dc;

import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <code>SidewinderLogUnifier</code> is the class which unifies sidewinder log formats in a single type.
 */
public class SidewinderLogUnifier extends AbstractLogUnifier {
    private static final Logger LOGGER = Logger.getLogger(AbstractLogUnifier.class.getName());

    private static final Integer TYPE = new Integer(1);

    /**
     * Holds the first log time per session; the next log with that ID removes it and gets DURATION
     * in seconds.
     */
    private Map idMap = Collections.synchronizedMap(new FixedHashMap()); // Used for storing the session ID and the start time. Just a timestamp.

    /**
     * Keeps the URL and category of allowed HTTP requests until the matching traffic record
     * arrives; limited to 500 entries.
     */
    private Map webfilterMem = Collections.synchronizedMap(new FixedHashMap(500));

    private Pattern loginPattern = null;

    private HashSet typeSet = new HashSet();

    /**
     * <code>SidewinderLogUnifier</code> Constructor.
     */
    public SidewinderLogUnifier() {
        // The dots are unescaped, so any character is accepted between the digit groups.
        loginPattern = Pattern.compile("from\\s*(\\d{1,3}.\\d{1,3}.\\d{1,3}.\\d{1,3})");
        typeSet.add("t_info"); // NO I18N
        typeSet.add("t_geninfo"); // NO I18N
        typeSet.add("t_dns_req"); // NO I18N
    }

    /**
     * <code>unifyData</code> method implemented from <code>AbstractLogUnifier</code>.
     *
     * @param host a <code>String</code> value
     * @param data a <code>Hashtable</code> value
     * @return a <code>Hashtable</code> value
     */
    @Override
    public Hashtable unifyData(final String host, final Hashtable data) {
        if (data.get("FW") == null) { //No I18N
            data.put("FW", host); //No I18N
        }
        String logType = (String) data.get("LOG_TYPE"); //No I18N
        if (typeSet.contains(logType)) {
            // Informational and DNS request records are discarded.
            return null;
        }
        assignPreParserTime(data);
        String sessionId = (String) data.get("SESSIONID"); //No I18N
        // Assumes assignPreParserTime always leaves a Timestamp in TIME; otherwise this throws.
        long logTime = ((Timestamp) data.get("TIME")).getTime(); //No I18N
        String status = (String) data.get("STATUS"); //No I18N
        if (sessionId != null) {
            if (idMap.get(sessionId) == null) {
                idMap.put(sessionId, new Long(logTime));
            } else {
                long startTime = ((Long) idMap.remove(sessionId)).longValue();
                // Integer seconds, e.g. 12500 ms apart gives 12.
                long duration = (logTime - startTime) / 1000;
                data.put("DURATION", duration); //No I18N
            }
        }
        if (webLogHandling(data, sessionId, status)) {
            return null;
        }
        // A parsable START_TIME overrides the session-derived duration.
        if (data.get("START_TIME") != null && data.get("STARTDATE_FORMAT") != null) { //No I18N
            try {
                SimpleDateFormat format = new SimpleDateFormat((data.get("STARTDATE_FORMAT")).toString()); //No I18N
                long startTime =  new Timestamp((format.parse((data.get("START_TIME")).toString())).getTime()).getTime(); //No I18N
                long duration = (logTime - startTime) / 1000;
                data.put("DURATION", duration); //No I18N
            } catch (Exception exp) {
                exp.printStackTrace();
                LOGGER.log(Level.FINER, " Exception while parsing Start Date"); //No I18N
            }
        }
        data.put("rtype", TYPE); //No I18N
        data.put("SYSLOGIP", host); //No I18N
        checkAdminSupport(data);
        if (data.get("SRC") == null) { //No I18N
            // Records with no source, even after the admin login parsing, are discarded.
            return null;
        }
        String[] strToInt = {"SRC_PORT", "DEST_PORT"}; //No I18N
        strToInt(strToInt, data);
        String[] strToLong = {"SENT", "RECEIVED", "DURATION"}; //No I18N
        strToLong(strToLong, data);
        handleProtocol(data);
        checkPriority(data);
        checkSrcDstInterfaces(data, "FW"); // No I18N
        // Authentication failures are kept as plain admin events rather than attack records.
        if ("t_attack".equalsIgnoreCase(logType) && (!"Authentication failed".equals((String) data.get("MSG")))) { //No I18N
            handleSecurityLogs(data);
        }
        // Must run after handleSecurityLogs, which can change STATUS only in data, not in the
        // local status.
        if (("BLOCK".equalsIgnoreCase(status)) && (data.get("REQUEST") != null)) { //No I18N
            data.put("EVENT_TYPE", new Integer(6)); //No I18N
        }
        data.put("FW_TYPE", "Sidewinder"); //No I18N
        data.put("LOG_FORMAT", "Sidewinder SEF");
        return data;
    }

    private void handleProtocol(Hashtable data) {
        String l3Proto = (String) data.get("PROTO"); //No I18N
        if (l3Proto != null) {
            if (l3Proto.equals("47")) {
                data.put("PROTOCOL", "gre");
            } else {
                l3Proto = getStringL3Protocol(l3Proto);
                data.put("L3_PROTOCOL", l3Proto); //No I18N
                Object destPort = data.get("DEST_PORT"); //No I18N
                if (destPort != null) {
                    l3Proto = destPort.toString() + "/" + l3Proto;
                }
                data.put("PROTOCOL", l3Proto); //No I18N
            }
        }
        super.checkForLearnMe(data);
    }

    private void handleSecurityLogs(Hashtable data) {
        String category = (String) data.get("CATEGORY"); //No I18N
        String status = (String) data.get("EVENT"); //No I18N
        String msg = (String) data.get("MSG"); //No I18N
        // An attack record without EVENT keeps its STATUS and gets no VIRUS.
        if (status != null && status.contains("deny")) {
            data.put("STATUS", "deny");
        }
        if ("virus".equalsIgnoreCase(category)) {
            // Group 2 is the file name after the last slash, group 3 the virus name between "virus
            // " and " found".
            Pattern virusMsg = Pattern.compile("\\w+(.*\\/([^'^\\s]+))?.*virus\\s(.*)\\sfound"); //No I18N
            Matcher matcher = virusMsg.matcher(msg);
            if (matcher.find()) {
                if (matcher.group(2) != null) {
                    data.put("FILENAME", matcher.group(2)); //No I18N
                }
                data.put("VIRUS", matcher.group(3)); //No I18N
            } else {
                data.put("VIRUS", (String) data.get("ATTACKNAME")); //No I18N
            }
            data.put("RECORD_TYPE", "VIRUS"); //No I18N
            data.put("EVENT_TYPE", new Integer(4)); //No I18N
        } else {
            if (status != null) {
                data.put("VIRUS", status); //No I18N
            }
            data.put("RECORD_TYPE", "ATTACK"); //No I18N
            data.put("EVENT_TYPE", new Integer(3)); //No I18N
        }
        data.put("li", "1"); //No I18N
    }

    private void checkAdminSupport(Hashtable data) {
        String command = (String) data.get("CMD"); //No I18N
        String msg = (String) data.get("MSG"); //No I18N
        String action = (String) data.get("EVENT"); //No I18N
        if (command != null && msg != null) {
            data.put("li", "1"); //No I18N
            if ((command.indexOf("login") > -1) || ("sshd".equalsIgnoreCase(command))) { //No I18N
                data.put("EVENT_TYPE", new Integer("1")); //No I18N
                if ("1".equals(data.get("RESULT")) || "auth allow".equals(action)) { //No I18N
                    data.put("SUBTYPE", "1"); //No I18N
                } else {
                    data.put("SUBTYPE", "3"); //No I18N
                }
                Matcher m = loginPattern.matcher(msg);
                String src = null;
                if (m.find()) {
                    src = m.group(1);
                    data.put("SRC", src); //No I18N
                    if (data.get("DEST") == null) { //No I18N
                        data.put("DEST", data.get("FW"));
                    }
                } else {
                    data.put("SRC", "0.0.0.0"); //No I18N
                    data.put("DEST", data.get("FW"));
                }
            }
        }
    }

    private boolean webLogHandling(Hashtable data, String sessionID, String status) {
        String src = (String) data.get("SRC"); //No I18N
        String logType = (String) data.get("LOG_TYPE"); //No  I18N
        // A null SRC or session ID becomes the text "null" in the key, so unrelated records can
        // share an entry.
        String webfilterKey = src + sessionID;
        String url;
        String cat;
        String webfilterURLKey = webfilterKey + "url"; // NO I18N
        String webfilterCatKey = webfilterKey + "cat"; // NO I18N
        if ("t_http_req".equals(logType) && "ALLOW".equalsIgnoreCase(status)) { //No  I18N
            if (data.get("REQUEST") != null) { //No I18N
                url = (String) data.get("REQUEST"); //No I18N
                webfilterMem.put(webfilterURLKey, url);
                if (data.get("CATEGORY") != null) { //No I18N
                    cat = (String) data.get("CATEGORY"); //No I18N
                    webfilterMem.put(webfilterCatKey, cat);
                }
                // The request is absorbed and not forwarded; its URL and category come back on the
                // t_nettraffic record.
                return true;
            }
        }else if("t_nettraffic".equals(logType)){ //No  I18N
            url = (String) webfilterMem.remove(webfilterURLKey);
            cat = (String) webfilterMem.remove(webfilterCatKey);
            if(url != null){
                data.put("REQUEST",url); //No I18N
            }
            if(cat != null){
                data.put("CATEGORY",cat); //No I18N
            }
        }
        return false;
    }
}
