/*
 * Normalizes one parsed Sidewinder log into the common record layout, or returns null to drop it.
 * unifyData drops HTTP and DNS request logs and sets TIME. It pairs two logs of one session
 * through idMap to derive DURATION, and lets checkAdminSupport take a source address from login
 * messages. It then drops records still lacking SRC and converts numbers before building protocol,
 * priority and interface fields. idMap belongs to the instance, so session pairing only works
 * within one unifier.
 */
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

public class SidewinderLogUnifier extends AbstractLogUnifier {

    private static final Logger LOGGER = Logger.getLogger(AbstractLogUnifier.class.getName());
        private static final Integer TYPE = new Integer(1);
        /**
         * Session id to the start time in milliseconds of the first log seen for it; the entry is
         * removed when the second log arrives.
         */
        private Map idMap = Collections.synchronizedMap(new FixedHashMap());
        private Pattern loginPattern = null;
        private HashSet typeSet = new HashSet();

        public SidewinderLogUnifier() {
            loginPattern = Pattern.compile("from\\s*(\\d{1,3}.\\d{1,3}.\\d{1,3}.\\d{1,3})");
            typeSet.add("t_http_req");
            typeSet.add("t_dns_req");
        }

        @Override
        public Hashtable unifyData(String host, Hashtable data) {
            if (data.get("FW") == null) {
                data.put("FW", host);
            }

            String logType = (String) data.get("LOGTYPE");
            if (typeSet.contains(logType)) {
                return null;
            }

            assignPreParserTime(data);
            String sessionId = (String) data.get("SESSIONID");
            // If assignPreParserTime leaves no TIME, this call throws and the log is not unified.
            long logTime = ((Timestamp) data.get("TIME")).getTime();
            if (sessionId != null) {
                // First log of a session stores its start time, the next one gets the duration
                if (idMap.get(sessionId) == null) {
                    idMap.put(sessionId, logTime);
                } else {
                    long startTime = ((Long) idMap.remove(sessionId)).longValue();
                    // Whole seconds, truncated: a start at 10:00:00.000 and a second log at
                    // 10:00:42.500 give 42.
                    long duration = ((logTime - startTime) / 1000);

                    data.put("DURATION", duration);
                }
            }

            // A START_TIME with its own format overrides any session-derived DURATION; a parse
            // failure is logged and leaves the earlier value.
            if ((data.get("START_TIME") != null) && (data.get("STARTDATE_FORMAT") != null)) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(data.get("STARTDATE_FORMAT").toString());
                    long startTime = new Timestamp(format.parse(data.get("START_TIME").toString()).getTime()).getTime();
                    long duration = ((logTime - startTime) / 1000);
                    data.put("DURATION", duration);
                } catch (Exception exp) {
                    exp.printStackTrace();
                    LOGGER.log(Level.FINER, " Exception while parsing Start Date");
                }
            }
            data.put("rtype", TYPE);
            data.put("SYSLOGIP", host);

            // Runs before the SRC check because a login message can supply the source address.
            checkAdminSupport(data);

            if (data.get("SRC") == null) {
                return null;
            }

            String[] strToInt = { "SRC_PORT", "DEST_PORT"};
            strToInt(strToInt, data);

            String[] strToLong = { "SENT", "RECEIVED", "DURATION"};
            strToLong(strToLong, data);

            // DEST_PORT is read after the conversion above, so PROTOCOL has the form
            // "<port>/<protocol name>".
            handleProtocol(data);
            
            checkPriority(data);

            checkSrcDstInterfaces(data, "FW");

            data.put("FW_TYPE", "Sidewinder");
            data.put("LOG_FORMAT", "Sidewinder SEF");

            return data;
        }

        private void handleProtocol(Hashtable data) {
            String l3Proto = (String) data.get("PROTO");
            if (l3Proto != null) {
                // Protocol 47 becomes "gre" with no port and no L3_PROTOCOL; other values go
                // through getStringL3Protocol.
                if (l3Proto.equals("47")) {
                    data.put("PROTOCOL", "gre");
                } else {
                    l3Proto = getStringL3Protocol(l3Proto);
                    data.put("L3_PROTOCOL", l3Proto);
                    Object destPort = data.get("DEST_PORT");
                    if (destPort != null) {
                        l3Proto = destPort.toString() + "/" + l3Proto;
                    }
                    data.put("PROTOCOL", l3Proto);
                }
            }
            super.checkForLearnMe(data);
        }

        private void checkAdminSupport(Hashtable data) {
            String command = (String) data.get("CMD");
            String msg = (String) data.get("MSG");

            // Both CMD and MSG are needed; any such record gets li "1", even when it is not a
            // login.
            if ((command != null) && (msg != null)) {
                data.put("li", "1");

                if (command.indexOf("login") > -1) {
                    data.put("EVENT_TYPE", new Integer("1"));
                    // RESULT "1" gives subtype "1"; anything else, including no RESULT, gives
                    // subtype "3".
                    if ("1".equals(data.get("RESULT"))) {
                        data.put("SUBTYPE", "1");
                    } else {
                        data.put("SUBTYPE", "3");
                    }
                    Matcher m = loginPattern.matcher(msg);
                    String src = null;
                    if (m.find()) {
                        src = m.group(1);
                        data.put("SRC", src);
                        // DEST falls back to the firewall only when an address was found in the
                        // message.
                        if (data.get("DEST") == null)
                            data.put("DEST", data.get("FW"));
                    }
                }
            }
        }
}
