/*
 * Normalizes parsed Huawei firewall syslog records, held in a Hashtable, into the common record
 * fields: it tags the type, host and firewall, converts time, priority and numeric fields, and
 * finally runs the base class's protocol learning and interface checks. unifyData dispatches on
 * RECORD_TYPE. Webfilter records are only remembered and then dropped. An admin logout starts a
 * configuration fetch, IPS logs are reclassified as attack or virus, and VPN login and logout
 * maintain per-firewall session maps. Traffic records later read that remembered state, so the
 * same instance must see a login before its logout and a webfilter record before the matching
 * traffic.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

/**
 * This class HuaweiUnifier is used to unify the firewall & Vpn logs of HUAWEI firewall.
 */

public class HuaweiUnifier extends AbstractLogUnifier {

    private static final Logger LOGGER = Logger.getLogger(HuaweiUnifier.class.getName());
    /**
     * Record type tag written into every unified record under "rtype".
     */
    private static final Integer TYPE = new Integer(42);
    private FwConfigMgmt configMgmt = null;
    /**
     * Firewall name mapped to a synchronized FixedHashMap (created with size 800) of active VPN
     * sessions, keyed by user name concatenated with source IP.
     */
    private Map fwToVpnMap = new HashMap();
    /**
     * Firewall name concatenated with source IP, mapped to the VPN user logged in from that
     * address; filled at login, removed at logout, read for traffic records.
     */
    private Map vpnUserMap = new HashMap();
    /**
     * Last URL and category seen for each source+destination pair, stored under that pair with a
     * "url" or "cat" suffix.
     */
    private Map webFilterMem = Collections.synchronizedMap(new FixedHashMap(500));

    public HuaweiUnifier() {
        configMgmt = FwConfigMgmt.getInstance();
    }

    @Override
    public Hashtable unifyData(String host, Hashtable data) {
        data.put("rtype", TYPE);
        data.put("SYSLOGIP", host);
        // Later lookups are keyed by FW, so the syslog host stands in when the parser found no
        // firewall name.
        if (data.get("FW") == null) {
            data.put("FW", host);
        }

        if ("true".equals((String) data.get("DROP_LOG"))) {
            return null;
        }

       
        String recordType = (String) data.get("RECORD_TYPE");
        // Webfilter records return before handleTime; they only feed webFilterMem for later
        // traffic records and yield no output themselves.
        if ("webfilter".equals(recordType)) {
            webFilterLogHandling(data);
            return null;
        }
        
        handleTime(data);
		
        if ("mgmt".equals(recordType)) {
            handleAdminLogs(data);
        } else if ("ips".equals(recordType)) {
            handleIPSLogs(data);
        } else if ("vpn".equals(recordType)) {
            handleVPNLogs(data);
        }
        // END_TIME must also be present and numeric whenever START_TIME is; otherwise the parse
        // throws out of unifyData. Example: START_TIME "1000" and END_TIME "1600" give DURATION
        // 600.
        if (data.get("START_TIME") != null) {
            data.put("DURATION", (Long.parseLong((String) data.get("END_TIME")) - Long.parseLong((String) data.get("START_TIME"))));
        }

        handlePriority(data);

        // Traffic records are enriched with the remembered URL and category, and with the VPN user
        // when their source has an active login.
        if ("traffic".equals(recordType)) {
            webFilterLogHandling(data);
            handleIntermittentTraffic(data);
        }

        // Handlers above store EVENT_TYPE as strings such as "3" or "0"; these calls convert them
        // together with ports and byte counts.
        String[] strToInt = new String[]{"SRC_PORT", "DEST_PORT", "EVENT_TYPE"};
        strToInt(strToInt, data);
        String[] strToLong = new String[]{"SENT", "RECEIVED", "DURATION"};
        strToLong(strToLong, data);
        data.put("FW_TYPE", "HUAWEI");
        data.put("LOG_FORMAT", "Huawei");

        // Relies on strToInt having stored DEST_PORT as an Integer; a null value throws when
        // unboxed.
        int destPort = (Integer) data.get("DEST_PORT");
        checkForLearnMe(data, destPort);
        checkSrcDstInterfaces(data, "FW");
        return data;
    }

    /**
     * Folds PRIORITY values above 7 into 0–7 by modulo 8, so 13 becomes 5. A non-numeric priority
     * is left unchanged because the exception is swallowed.
     */
    public void handlePriority(Hashtable data) {
        try {
            if (data.get("PRIORITY") != null) {
                int pri = Integer.parseInt((String) data.get("PRIORITY"));
                if (pri > 7) {
                    pri = pri % 8;
                    data.put("PRIORITY", String.valueOf(pri));
                }
            }
        } catch (NumberFormatException e) {

        }
    }
	
     /**
      * The date pattern comes per record in DATE_FORMAT, so a formatter is built on each call. On
      * any parse failure the stack trace is printed and TIME is left as it was.
      */
     private void handleTime(Hashtable data) {
        try {
            String dateFormat = (String) data.get("DATE_FORMAT");
            if (dateFormat != null) {
                String dateString = (String) data.get("DATE_STRING");
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                if (dateString != null) {
                    data.put("TIME", new Timestamp(sdf.parse(dateString).getTime()));
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

   
    /**
     * When the parser gave no PROTOCOL, one is derived from PROTOCOL_ID and prefixed with the
     * destination port: port 443 and protocol name P give "443/P". Port 0 keeps the bare name, and
     * an unresolvable id becomes "Unknown".
     */
    private void checkForLearnMe(Hashtable data, int destPort) {
        String proto = (String) data.get("PROTOCOL");
        if (proto == null) {
            proto = getStringL3Protocol((String) data.get("PROTOCOL_ID"));
            if (destPort != 0 && proto != null) {
                proto = destPort + "/" + proto;
            }
        }

        if (proto == null) {
            proto = "Unknown";
        }

        data.put("PROTOCOL", proto);
        super.checkForLearnMe(data);
    }

    private void handleAdminLogs(Hashtable data) {
        if (data.get("ACTION") != null) {
            // ACTION is compared case-insensitively here, unlike in handleVPNLogs. A SRC of "**"
            // or empty is rewritten to 0.0.0.0.
            String action = ((String) data.get("ACTION")).toLowerCase();
            String srcIP = (String)data.get("SRC");
            if("**".equals(srcIP) || "".equals(srcIP)){
                data.put("SRC", "0.0.0.0");
            }

            if ("login".equals(action)) {
                data.put("SUBTYPE", "1");
            } else if ("logout".equals(action)) {
                data.put("SUBTYPE", "2");
                String changedBy = (String)data.get("USERNAME");
                String resource= (String) data.get("FW");
                Long rID = (Long)LaCacheManager.getInstance().getFirewallId(resource);
                String changedFrom = (String)data.get("SRC");
                // SRC can still be null here if it was absent from the record; it is then treated
                // as unknown.
                changedFrom = (changedFrom != null && !changedFrom.equals("0.0.0.0")) ? changedFrom : "-";
                // Passes the logged-out user, the firewall name, its cached id and the source
                // address ("-" when unknown) to the configuration fetch.
                configMgmt.initiateConfigFetching("HUAWEI", resource, changedBy, rID,changedFrom);
            }
        }
        // Set for every admin record, so checkForLearnMe keeps it instead of deriving a protocol.
        data.put("PROTOCOL", "Unknown");
    }

    private void handleIPSLogs(Hashtable data) {
        // LOG_TYPE must be present, since toLowerCase on null throws. RECORD_TYPE is rewritten
        // after unifyData has already read it, so the traffic branch is unaffected.
        String logType = ((String) data.get("LOG_TYPE")).toLowerCase();
        if ("detect".equals(logType) || "exception".equals(logType)) {
            data.put("RECORD_TYPE", "attack");
            data.put("EVENT_TYPE", "3");
        } else {
            data.put("RECORD_TYPE", "virus");
            data.put("EVENT_TYPE", "4");
        }
    }

    private void handleVPNLogs(Hashtable data) {
        String action = (String) data.get("ACTION");
        // Case-sensitive match; any other action leaves the session maps untouched.
        if ("login".equals(action)) {
            addVPNObject(data);
        } else if ("logout".equals(action)) {
            removeVPNObject(data);
        }
    }

    private void addVPNObject(Hashtable data) {
        try {
            String resource = (String) data.get("FW");
            String user = (String) data.get("USERNAME");
            String src = (String) data.get("SRC");
            String tranIp = (String) data.get("TRAN_IP");

            // A null user or source concatenates as the text "null", so such records still get a
            // key.
            String dummyKey = user + src;

            Map vpnObjMap = (Map) fwToVpnMap.get(resource);
            if (vpnObjMap == null) {
                vpnObjMap = Collections.synchronizedMap(new FixedHashMap(800));
                fwToVpnMap.put(resource, vpnObjMap);
            }

            // An existing session is reused and only its translated IP is refreshed; otherwise a
            // new one is built from this record.
            PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.get(dummyKey);
            if (vpnObj == null) {
                vpnObj = new PIXVPNObject(data);
                vpnObj.setResource(resource);
                vpnObj.setUser(user);
            }

            if (tranIp != null) {
                vpnObj.setTranIp(tranIp);
            }

            vpnUserMap.put(resource + src, user);
            data.remove("VPN");
            vpnObjMap.put(dummyKey, vpnObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeVPNObject(Hashtable data) {
        try {
            String resource = (String) data.get("FW");
            String user = (String) data.get("USERNAME");
            String src = (String) data.get("SRC");
            // A non-numeric byte count throws here, before removal; the exception is caught, so
            // the session stays open.
            long sentByte = data.get("SENT") != null ? Long.parseLong(data.get("SENT").toString()) : 0;
            long rcvdByte = data.get("RECEIVED") != null ? Long.parseLong(data.get("RECEIVED").toString()) : 0;

            String dummyKey = user + src;

            Map vpnObjMap = (Map)fwToVpnMap.get(resource);
            if (vpnObjMap != null) {
                PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.remove(dummyKey);
                if (vpnObj != null) {
                    data.put("SENT", sentByte);
                    data.put("RECEIVED", rcvdByte);
                    // The session's active VPN id and the numeric byte counts are copied into the
                    // logout record only when a matching login was tracked.
                    data.put("AV_ID", vpnObj.getactiveVpnId());
                }
                // EVENT_TYPE "0" is set whenever the firewall has a session map, even if no
                // matching session was found.
                data.put("EVENT_TYPE", "0");
                vpnUserMap.remove(resource + src);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Map getLiveData(String resource) {
        // Sessions are ordered by VPN time; two sessions with equal timestamps share one key, so
        // only the later one put is kept.
        Map liveVPNUserMap = new TreeMap();
        Map vpnObjMap = (Map) fwToVpnMap.get(resource);

        if (vpnObjMap != null) {
            // Iterating a synchronizedMap's key set requires holding the map's own lock.
            synchronized (vpnObjMap) {
            for (Iterator itr = vpnObjMap.keySet().iterator(); itr.hasNext();) {
                String key = (String) itr.next();
                PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.get(key);
                Timestamp time = vpnObj.getVPNTime();
                liveVPNUserMap.put(time, vpnObj);
            }
            }
        }

        return liveVPNUserMap;
    }


    private void handleIntermittentTraffic(Hashtable data) {
        String resource = (String)data.get("FW");
        String src = (String)data.get("SRC");
        // Traffic from an address with an active VPN login is marked li=1 and SUBTYPE 7 and is
        // given that user's name.
        if (vpnUserMap.containsKey(resource + src)) {
            data.put("li", "1");
            data.put("SUBTYPE", "7");
            data.put("USERNAME", (String) vpnUserMap.get(resource + src));
        }
    }

    
    private void webFilterLogHandling(Hashtable data) {
        String src = (String) data.get("SRC");
        String dest = (String) data.get("DST");
        String recordType = (String) data.get("RECORD_TYPE");
        String webfilterKey = src + dest;
        String webfilterURLKey = webfilterKey + "url";
        String webfilterCatKey = webfilterKey + "cat";

        if ("webfilter".equals(recordType)) {
            webFilterMem.put(webfilterURLKey, (String) data.get("REQUEST"));
            webFilterMem.put(webfilterCatKey, (String) data.get("CATEGORY"));
        }
        if ("traffic".equals(recordType)) {
            if (webFilterMem.containsKey(webfilterURLKey)) {
                data.put("REQUEST", webFilterMem.get(webfilterURLKey));
            }
            if (webFilterMem.containsKey(webfilterCatKey)) {
                data.put("CATEGORY", webFilterMem.get(webfilterCatKey));
            }
        }
    }
}
