/*
 * Turns one parsed Check Point LEA record, held as a Hashtable of fields, into the unified record
 * by rewriting that same table in place: newlines, firewall name, time, byte counts, protocol,
 * attack, duration, admin and VPN fields. A record without SRC is cut down to just its firewall
 * name. A VPN record is also cut down that way unless it carries "li" or client byte counts. VPN
 * connect and disconnect messages keep per-firewall maps of user sessions in fwToVpnMap, and
 * getLiveData reads them back ordered by start time. A DATE_FORMAT field in any record replaces
 * the instance pattern, which then stays in effect for later records on the same instance.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LEALogUnifier extends AbstractLogUnifier {

    private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(LEALogUnifier.class.getName());

    /**
     * Pattern that handleTime parses TIME with; unifyData overwrites it whenever a record carries
     * DATE_FORMAT, so the new pattern persists for every later record.
     */
    String DATE_FORMAT = "ddMMMyyyy HH:mm:ss";
    private static final Integer TYPE = new Integer(2);

    /**
     * Firewall name to a map of USERNAME to PIXVPNObject; addVPNObject fills it, removeVPNObject
     * drops a user at disconnect, and handleVPN and getLiveData read it.
     */
    private Map fwToVpnMap = new HashMap();

    /**
     * Steps run in a fixed order: handleFW sets FW before the VPN code keys sessions by it, and
     * handleTime turns TIME into a Timestamp before removeVPNObject subtracts times.
     */
    @Override
	public Hashtable unifyData(String host, Hashtable data) {
        handleNewLine(data);
        data.put("rtype", TYPE);
        if (host != null) {
            data.put("SYSLOGIP", host);
        }

        // Without a source, only the firewall name is kept
        if (data.get("SRC") == null) {
            String resource = (String) data.get("FW");
            data.clear();
            data.put("FW", resource);
            return data;
        } else if (data.get("DEST") == null || "".equals(data.get("DEST"))) {
            data.put("DEST", "N/A");
        }

        Properties p = new Properties();
        String tempDateFormat = (String) data.get("DATE_FORMAT");
        if (tempDateFormat != null) {
            DATE_FORMAT = tempDateFormat;
        }

        // A non-empty RULE_NAME replaces RULE; an empty one leaves RULE as it was.
        if (data.get("RULE_NAME") != null) {
            String ruleName = (String) data.get("RULE_NAME");
            if (!"".equals(ruleName)) {
                data.put("RULE", ruleName);
            }
        }

        handleFW(host, data);
        handleTime(data);
        handleTransfer(data);
        handleProtocol(data);
        handleAttack(data);

        String[] strToInt = {"SRC_PORT", "EVENT_TYPE", "DEST_PORT"};
        strToInt(strToInt, data);
        data.put("FW_TYPE", "Check Point");
        data.put("LOG_FORMAT", "LEA");

        // assignDuration runs before handleVPN, so a disconnect can still replace DURATION with
        // the measured session length.
        assignDuration(data);
        checkForLearnMe(data);
        checkPriority(data);
        assignNameForAttack(data, "scan");
        // Runs after handleAttack, so a record with OPN ends with RECORD_TYPE "mgmt" even if it
        // was tagged as an attack.
        checkAdminSupport(data);

        if (data.get("VPN") != null) {
            handleVPN(host, data);

            // "li" comes from handleAttack, checkAdminSupport or a disconnect; client byte counts
            // mark a traffic summary. A bare connect record has neither and is reduced below.
            if (data.get("li") != null || data.get("CLIENT_INBOUND_BYTES") != null) {
                // record is kept as it is
            } else { // other VPN records are reduced to the firewall name
                String resource = (String) data.get("FW");
                data.clear();
                data.put("FW", resource);
                return data;
            }

            if ("deny".equals(data.get("STATUS")) && data.get("EVENT_TYPE") != PureFirewallConstants.FAILED_VPN_LOG) {
                data.remove("VPN");
            }
        }

        checkSrcDstInterfaces(data, "FW");

        return data;
    }

    /**
     * Only replaces values under keys already present, so the key iteration sees no added or
     * removed keys; any exception is logged at FINER and the table is left as processed so far.
     */
    private void handleNewLine(Hashtable data) {
        try {
            Iterator itr = data.keySet().iterator();
            while (itr.hasNext()) {
                Object key = (Object) itr.next();
                Object obj = data.get(key);
                // Embedded newlines become commas and a trailing newline is dropped, so "a\nb\n"
                // and "a\nb" both become "a,b".
                if (obj instanceof String && ((String) obj).indexOf("\n") > -1) {
                    String temp = ((String) obj).replaceAll("\n", ",");
                    data.put(key, ((String) obj).endsWith("\n") ? temp.substring(0, temp.length() - 1) : temp);
                }
            }
        } catch (Exception e) {
            LOGGER.log(Level.FINER, "Exception while handling newline char" + data);
        }
    }

    /**
     * A record with OPN becomes a management record aimed at the firewall itself. OPN "10", "12"
     * and "11" give SUBTYPE "1", "2" and "3", and any other code gives "4"; for example, OPN "12"
     * gives SUBTYPE "2".
     */
    private void checkAdminSupport(Hashtable data) {
        String operation = (String) data.get("OPN");
        if (operation == null) {
            return;
        }
        data.put("li", "1");
        data.put("DEST", data.get("FW"));
        data.put("EVENT_TYPE", new Integer(1));
        data.put("RECORD_TYPE", "mgmt");
        if ("10".equals(operation)) {
            data.put("SUBTYPE", "1");
        } else if ("12".equals(operation)) {
            data.put("SUBTYPE", "2");
        } else if ("11".equals(operation)) {
            data.put("SUBTYPE", "3");
        } else {
            data.put("SUBTYPE", "4");
        }
    }

    /**
     * SINGLE_DEVICE is checked second, so when it is "true" the syslog host wins over ORIG_NAME.
     */
    private void handleFW(String host, Hashtable data) {
        if (data.get("ORIG_NAME") != null) {
            data.put("FW", (String) data.get("ORIG_NAME"));
        }

        if ("true".equals(System.getProperty("SINGLE_DEVICE"))) {
            data.put("FW", host); // single device support
        }
    }

    /**
     * Converts an H:M:S string to seconds: "01:02:03" gives 3600 + 120 + 3 = 3723. A parsed
     * "0:0:0" is raised to 1, a missing DURATION gives 0, and fewer than three fields make
     * nextToken throw, so the result is 0.
     */
    protected void assignDuration(Hashtable data) {
        long duration = 0;
        String elapsed = (String) data.get("DURATION");
        if (elapsed == null) {
            data.put("DURATION", new Long(duration));
        } else {
            int hour = 0;
            int min = 0;
            int sec = 0;
            try {
                StringTokenizer token = new StringTokenizer(elapsed, ":");
                while (token.hasMoreTokens()) {
                    hour = Integer.parseInt(token.nextToken());
                    min = Integer.parseInt(token.nextToken());
                    sec = Integer.parseInt(token.nextToken());
                }
                duration = hour * 3600 + min * 60 + sec;
                if (duration == 0) {
                    duration = 1;
                }
                data.put("DURATION", new Long(duration));
            } catch (Exception ee) {
                LOGGER.log(Level.FINER, " EXCEPTION WHILE PARSING DURATION TIME {0}", new Object[]{elapsed});
                ee.printStackTrace();
                data.put("DURATION", new Long(duration));
            }
        }
    }

    /**
     * Copies ATTACK into VIRUS and prefixes MSG with ATTACK_INFO when present; returns true only
     * when the record was tagged as an attack.
     */
    protected boolean handleAttack(Hashtable data) {
        String attack = (String) data.get("ATTACK");
        if (attack != null) {
            data.put("VIRUS", attack);
            data.put("RECORD_TYPE", "attack");
            String attackInfo = (String) data.get("ATTACK_INFO");
            if (attackInfo != null) {
                data.put("MSG", (String) data.get("ATTACK_INFO") + " " + data.get("MSG"));
            }
            data.put("li", "1");
            return true;
        }
        return false;
    }

    /**
     * A missing or empty SERVICE leaves PROTOCOL unchanged.
     */
    protected void handleProtocol(Hashtable data) {
        String service = (String) data.get("SERVICE");
        if (service != null && !"".equals(service)) {
            // A service that starts with a digit is a port, so it is joined with the protocol, for
            // example "80/tcp".
            if (Character.isDigit(service.charAt(0))) {
                data.put("PROTOCOL", service + "/" + (String) data.get("PROTOCOL"));
            } else {
                data.put("PROTOCOL", service);
            }
        }
    }

    protected void handleTime(Hashtable data) {
        // TIME is removed before parsing, so a value that does not match DATE_FORMAT leaves the
        // record with no TIME at all.
        String time = (String) data.remove("TIME");
        if (time == null) {
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        // The parsed text is read in the JVM default time zone.
        sdf.setTimeZone(TimeZone.getDefault());
        try {
            data.put("TIME", new java.sql.Timestamp(sdf.parse(time).getTime()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * SENT is the client inbound count and RECEIVED the client outbound count. When the outbound
     * count is missing it is |BYTES - inbound|; for example, BYTES 1500 and inbound 500 give
     * RECEIVED 1000 and SENT 500, and with no client counts RECEIVED equals BYTES. Negative values
     * are taken as absolute, and an unparsable BYTES counts as 0.
     */
    protected void handleTransfer(Hashtable data) {
        String ifDir = (String) data.remove("IFDIR");
        String stringBytes = (String) data.remove("BYTES");
        String src = (String) data.get("SRC");
        long bytes = 0;
        if (stringBytes != null) {
            try {
                bytes = Math.abs(Long.parseLong(stringBytes));
            } catch (Exception ee) {
            }
        }

        String clientInString = (String) data.get("CLIENT_INBOUND_BYTES");
        String clientOutString = (String) data.get("CLIENT_OUTBOUND_BYTES");

        long clientInBytes = 0;
        long clientOutBytes = 0;
        // If the inbound count fails to parse both stay 0; if only the outbound fails, SENT keeps
        // the inbound value.
        try {
            if (clientInString != null) {
                clientInBytes = Math.abs(Long.parseLong(clientInString));
            }
            if (clientOutString != null) {
                clientOutBytes = Math.abs(Long.parseLong(clientOutString));
            } else {
                clientOutBytes = Math.abs(bytes - clientInBytes);
            }
        } catch (Exception ee) {
            System.out.println(ee + " clientInString ::" + clientInString + " clientOutString " + clientOutString);
        }
        data.put("RECEIVED", new Long(clientOutBytes));
        data.put("SENT", new Long(clientInBytes));
    }

    /**
     * An unknown firewall gives an empty map. Otherwise the TreeMap returns sessions in ascending
     * start time; for example, two sessions starting at time t are keyed t and t plus one
     * nanosecond.
     */
    @Override
    public Map getLiveData(String resource) {
        // Sessions are keyed by start time; a session that starts at the same Timestamp as one
        // already listed is keyed a nanosecond later so that both are kept.
        Map liveVPNUserMap = new TreeMap();
        Map vpnObjMap = (Map) fwToVpnMap.get(resource);
        if (vpnObjMap != null) {
            String key = null;
            for (Iterator itr = vpnObjMap.keySet().iterator(); itr.hasNext();) {
                key = (String) itr.next();
                PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.get(key);
                Timestamp time = vpnObj.getVPNTime();
                while (liveVPNUserMap.containsKey(time)) {
                    Timestamp next = new Timestamp(time.getTime());
                    next.setNanos(time.getNanos() + 1);
                    time = next;
                }
                liveVPNUserMap.put(time, vpnObj);
            }
        }
        return liveVPNUserMap;
    }

    /**
     * The per-firewall session map is created on first use. A repeated login by the same user
     * keeps the existing session, and its start time, and only updates TRAN_IP.
     */
    private void addVPNObject(Hashtable data, String host) {
        try {
            String resource = (String) data.get("FW");
            String user = (String) data.get("USERNAME");
            Map vpnObjMap = (Map) fwToVpnMap.get(resource);

            if (vpnObjMap == null) {
                vpnObjMap = Collections.synchronizedMap(new FixedHashMap(800));
                fwToVpnMap.put(resource, vpnObjMap);
            }

            if (vpnObjMap.get(user) != null) { // user already has a session
                PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.get(user);
                vpnObj.setTranIp((String) data.get("TRAN_IP"));
            } else {
                PIXVPNObject vpnObj = new PIXVPNObject(data);
                vpnObj.setResource(resource);
                vpnObj.setUser(user);
                vpnObjMap.put(user, vpnObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * DURATION is the whole seconds from session start to this record's TIME; for example, a start
     * of 10:00:00 and an end of 10:05:30 give 330000 ms / 1000 = 330. An unknown firewall or user
     * gives 0. If TIME is missing, the exception is caught and DURATION keeps the value
     * assignDuration set.
     */
    private void removeVPNObject(Hashtable data, String host) {
        try {
            String resource = (String) data.get("FW");
            String user = (String) data.get("USERNAME");
            Map vpnObjMap = (Map) fwToVpnMap.get(resource);

            if (vpnObjMap == null) {
                data.put("DURATION", new Long(0));
            } else {
                PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.remove(user);
                long duration = 0;
                if (vpnObj != null) {
                    Timestamp startTime = vpnObj.getVPNTime();
                    Timestamp endTime = (Timestamp) data.get("TIME");
                    duration = endTime.getTime() - startTime.getTime();
                    duration = duration / 1000;
                    // Session byte totals, when recorded, replace the SENT and RECEIVED values
                    // that handleTransfer set for this record.
                    if (vpnObj.getSentBytes() != null) {
                        data.put("SENT", vpnObj.getSentBytes());
                        data.put("RECEIVED", vpnObj.getRcvdBytes());
                    }
                }
                data.put("DURATION", new Long(duration));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleVPN(String host, Hashtable data) {
        String msg = (String) data.get("VPN_MSG");
        String user = (String) data.get("USERNAME");
        if (msg != null) {
            // "Authenticated" is tested before "disconnected"; a message that starts with
            // "disconnected" does not start with "connected", so it reaches the second branch.
            if (msg.indexOf("Authenticated") > -1 || msg.startsWith("connected")) {
                addVPNObject(data, host);
                data.put("VPN", "RemoteAccess");
            } else if (msg.indexOf("disconnected") > -1) {
                removeVPNObject(data, host);
                data.remove("DEST");
                data.put("VPN", "RemoteAccess");
                // Setting "li" makes unifyData keep the disconnect record instead of reducing it
                // to FW.
                data.put("li", "1");
                data.put("PROTOCOL", "ike");
            }
        }
        
        // Traffic summaries are only folded into a session that is already open for this firewall
        // and user; then the client address moves to TRAN_IP and GATEWAY becomes SRC.
        if (data.get("CLIENT_INBOUND_BYTES") != null) {
            Map vpnObjMap = (Map) fwToVpnMap.get(data.get("FW"));
            if (vpnObjMap == null) {
                return;
            }
            PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.get(user);
            if (vpnObj == null) {
                return;
            }

            aggregateSentAndRcvd(vpnObj, data);
            data.put("TRAN_IP", (String) data.get("SRC"));
            data.put("SRC", (String) data.get("GATEWAY"));
            data.put("VPN", "RemoteAccess");
        }
    }
}
