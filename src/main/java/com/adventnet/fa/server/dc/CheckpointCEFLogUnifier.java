/*
 * Turns a Check Point Log Exporter CEF syslog line into a unified record Hashtable. unifyData
 * takes the raw line out of the table, and parseLog maps its key=value pairs through a field
 * lookup table. Protocol, common-field and record-type handling then normalize the fields before
 * device identifiers are added. The record type is tried in a fixed order: admin, VPN, traffic,
 * threat, then drop. VPN login and logout events keep per-firewall, per-user session objects in
 * fwToVpnMap, which traffic handling enriches from and getLiveData reads.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckpointCEFLogUnifier extends AbstractLogUnifier {

    private static final Logger LOGGER = Logger.getLogger(AbstractLogUnifier.class.getName());
    private static final Integer TYPE = new Integer(1);
    /**
     * Each match is one key=value pair. The lazy value runs until whitespace followed by the next
     * "word=" or the end of the line, so "msg=hello world rt=5" yields msg="hello world" and
     * rt="5".
     */
    private Pattern logPattern = Pattern.compile("(\\w+)=([^=]+?)(?=\\s+\\w+=|$)");
    /**
     * Maps a lowercased CEF key to the internal column name that parseLog stores the value under.
     */
    private java.util.Hashtable<String, String> dbwrapper = FwaunifierDBwrapper.CHECKPOINTFWLOGFIELDS;
    /**
     * Outer key is the FW resource; the value is a synchronized map from USERNAME to that user's
     * open PIXVPNObject session. addVPNObject and removeVPNObject write it;
     * handleIntermittentTraffic and getLiveData read it.
     */
    private Map fwToVpnMap = new HashMap(); //Key resource gives the VPN User Map
    private FwConfigMgmt configMgmt = null;

    public CheckpointCEFLogUnifier() {
        configMgmt = FwConfigMgmt.getInstance();
    }

    @Override
    public Hashtable unifyData(String host, Hashtable data) {

        // The raw line is removed from the table, so it is not carried into the returned record.
        String rawLog = (String) data.remove("RawLog");

        this.parseLog(rawLog, data);

        // Fewer than two mapped fields is treated as an unusable line, and null drops it.
        if (data.size() < 2) {
            return null;
        }
        if (data.get("TIME_IN_MILLISEC") != null) {
            // The value is read as epoch milliseconds; a non-numeric value throws
            // NumberFormatException out of unifyData.
            data.put("TIME", new Timestamp(Long.parseLong((String) data.remove("TIME_IN_MILLISEC"))));
            data.put("PRIORITY", "6");
        }

        this.handleCommonParams(data);

        this.handleProtocol(data);

        // This call also rewrites RECORD_TYPE, STATUS and the counters as a side effect, even when
        // it returns false.
        boolean validRecordType = this.syslogRecordTypeHandling(data, host);

        if (validRecordType && data.get("SRC") != null) { // Source IP is compulsorily required.
            data.put("SYSLOGIP", host);
            data.put("rtype", TYPE);
            data.put("deviceType", new Integer(1));
            data.put("FW_TYPE", "Check Point");
            data.put("LOG_FORMAT", "Log Exporter CEF");
            data.put("PHYSICALDEVICENAME", host);
            // The ports are still strings (or the Integer 0 set in handleProtocol); anything that
            // is not a numeric string becomes 0.
            data.put("SRC_PORT", this.convertToInt(data.get("SRC_PORT")));
            data.put("DEST_PORT", this.convertToInt(data.get("DEST_PORT")));
            return data;
        }

        // Records that are not accepted but name a firewall are returned with only FW, so the
        // caller still sees the resource.
        String resource = (String) data.get("FW");
        if (resource != null) {
            data.clear();
            data.put("FW", resource);
            return data;
        }
        return null;
    }

    private void parseLog(String rawLog, Hashtable<String, String> data) {
        Matcher m = logPattern.matcher(rawLog);
        while (m.find()) {
            // Keys with no entry, or an empty entry, in the lookup table are skipped, so unknown
            // CEF extensions never reach the record.
            String key = dbwrapper.get(m.group(1).toLowerCase());
            if (key == null || key.isEmpty()) {
                continue;
            }
            data.put(key, m.group(2));
        }
    }

    private void handleCommonParams(Hashtable data) {
        // Rule
        if (data.get("RULE") == null) {
            data.put("RULE", "default");
        }
        // Message String 
        String msgValue = (String) data.get("MSG");
        if(msgValue!=null){
            // Long messages are cut to their first 100 characters; a 150-character MSG keeps
            // characters 0 to 99.
            data.put("MSG", msgValue.length() > 100 ? msgValue.substring(0, 100) : msgValue);
        }
    }

    private boolean syslogRecordTypeHandling(Hashtable data, String host) {

        // Order matters: admin events win over VPN, and VPN wins over traffic. Each check* call
        // writes RECORD_TYPE before returning true.
        if (this.handleAdminEvents(data)) {
            return true;
        }

        if (this.checkForVPN(data)) {
            return this.handleVPNEvents(data, host);
        }

        if (this.checkForTraffic(data)) {

            String status = (String) data.get("STATUS");

            Integer eventType = new Integer(0);
            if (status != null) {
                //Setting status as permit or deny alone
                status = status.equalsIgnoreCase("accept") ? "permit" : "deny";
                eventType = status.equals("deny") ? new Integer(5) : eventType;
            } else {
                status = "permit";
            }

            data.put("STATUS", status);
            data.put("EVENT_TYPE", eventType);

            // On traffic that has a policy id, the app/attack value is moved into TRAN_PORT
            // instead of VIRUS.
            if (data.get("POLICY_ID") != null && data.get("APP_ATTACK_VALUE") != null) {
                data.put("TRAN_PORT", (String) data.remove("APP_ATTACK_VALUE"));
            }

            data.put("DURATION", this.convertToLong(data.get("DURATION")));
            data.put("SENT", this.convertToLong(data.get("SENT")));
            data.put("RECEIVED", this.convertToLong(data.get("RECEIVED")));

            checkSrcDstInterfaces(data, "FW");

            this.handleIntermittentTraffic(data);


            return true;

        } else {

            // This branch is reached only when neither DURATION nor CN1LABEL was present.
            // RECORD_TYPE here is still the raw value from the log.
            String logType = (String) data.get("RECORD_TYPE");
            if (logType != null) {

                if (data.get("APP_ATTACK_VALUE") != null) {
                    String appOrAttackValue = (String) data.remove("APP_ATTACK_VALUE");
                    appOrAttackValue = appOrAttackValue.length() > 60 ? appOrAttackValue.substring(0, 60) : appOrAttackValue;
                    data.put("VIRUS", appOrAttackValue);
                }

                // A type starting with anything other than Attack, Virus or Malware keeps its raw
                // RECORD_TYPE and gets no EVENT_TYPE.
                if (logType.startsWith("Attack")) {
                    data.put("RECORD_TYPE", "attack");
                    data.put("EVENT_TYPE", new Integer(3));
                }
                else if (logType.startsWith("Virus") || logType.startsWith("Malware")) {
                    data.put("RECORD_TYPE", "virus");
                    data.put("EVENT_TYPE", new Integer(4));
                }
                data.put("li", "1");
                data.put("STATUS", "deny");

                this.nullifyTraffic(data);

                if (data.get("REQUEST") != null) {
                    String request = (String) data.remove("REQUEST");
                    data.put("FILENAME", request.length() > 22 ? request.substring(0, 22) : request);
                }

                return true;
            } else {
                //Drop event
                String status = (String) data.get("STATUS");
                // The match is exact and case-sensitive: "drop" does not qualify, and the method
                // falls through to false.
                if (status != null && status.equals("Drop")) {
                    data.put("RECORD_TYPE", "traffic");
                    data.put("EVENT_TYPE", PureFirewallConstants.FIREWALL_DENIED_LOG);
                    data.put("li", "1");
                    data.put("STATUS", "deny");

                    this.nullifyTraffic(data);

                    return true;

                }
            }
        }
        return false;
    }

    /**
     * Returns true and sets RECORD_TYPE to traffic when DURATION exists or any CN1LABEL exists.
     * CN1LABEL is always removed from the record.
     */
    private boolean checkForTraffic(Hashtable data) {

        boolean isTraffic = false;
        if (data.get("DURATION") != null) {
            isTraffic = true;
            data.put("RECORD_TYPE", "traffic");

        } else if (data.get("CN1LABEL") != null) {

            String cn1label = (String) data.remove("CN1LABEL");

            // CN1 is used as DURATION only when its label begins with "Elapsed"; otherwise CN1
            // stays and DURATION stays unset.
            if (cn1label.startsWith("Elapsed") && data.get("CN1") != null) {
                data.put("DURATION", (String) data.remove("CN1"));
            }
            isTraffic = true;
            data.put("RECORD_TYPE", "traffic");

        }
        return isTraffic;
    }

    /**
     * Returns false, with data untouched, when there is no ADMIN_USER or the operation is not one
     * of the three handled ones, so the VPN and traffic checks still run.
     */
    private boolean handleAdminEvents(Hashtable data) {

        String adminUser = (String) data.get("ADMIN_USER");
        if (adminUser == null) {
            return false;
        }

        String adminOpr = (String) data.get("ADMIN_OP");
        String adminStatus = (String) data.get("ADMIN_STATUS");

        // Mapping null to "" keeps the string switch from throwing on a missing operation.
        switch (adminOpr == null ? "" : adminOpr) {
            case "Log In":
                boolean isFailure = "Failure".equals(adminStatus);
                data.put("SUBTYPE", isFailure ? "3" : "1");
                data.put("STATUS", isFailure ? "deny" : "permit");
                break;

            case "Log Out":
                data.put("SUBTYPE", "2");
                data.put("STATUS", "permit");
                break;

            case "Install Policy":
                data.put("SUBTYPE", "4");
                data.put("STATUS", "permit");
                String changedBy = (String) data.get("USERNAME");
                String cpGateway = (String) data.get("CP_GATEWAYNAME");
                String resource = (String) data.get("FW");
                LOGGER.log(Level.FINER, "cpGateway = " + cpGateway + " changedBy = " + changedBy + " resource = " + resource);
                // The resource id is looked up by gateway name first, then by the FW resource
                // through the cache.
                Long rID = FAServerUtil.getGatewayResourceID(cpGateway);
                rID = rID == null ? (Long) LaCacheManager.getInstance().getFirewallId(resource) : rID;
                String changedFrom = (String) data.get("SRC");
                changedFrom = changedFrom == null ? "0.0.0.0" : changedFrom;
                LOGGER.log(Level.FINER, "rID = " + rID + " changedFrom = " + changedFrom);
                // The configuration fetch is started inside unifyData, before the record is
                // returned.
                configMgmt.initiateConfigFetching("Check Point", resource, changedBy, rID, changedFrom);
                LOGGER.log(Level.FINER, "Real-time Change Management triggered.");
                data.put("FILENAME", "Install Policy");
                break;

            default:
                return false;
        }

        data.put("RECORD_TYPE", "Mgmt");
        data.put("EVENT_TYPE", new Integer(1));
        data.put("li", "1");

        this.nullifyTraffic(data);

        return true;

    }

    /**
     * For example, DEST_PORT "443" with no mapped L3 protocol gives PROTOCOL "443/tcp". A record
     * without DEST_PORT gets no PROTOCOL.
     */
    protected void handleProtocol(Hashtable data) {
        String proto = (String) data.get("L3_PROTOCOL");
        String l3Proto = getStringL3Protocol(proto);
        l3Proto = l3Proto == null ? "tcp" : l3Proto;
        String destPort = (String) data.get("DEST_PORT");
        if (destPort != null) {
            data.put("PROTOCOL", destPort + "/" + l3Proto);
        }
        // The Integer 0 set here later passes through convertToInt, which also yields 0.
        if (data.get("SRC_PORT") == null) {
            data.put("SRC_PORT", new Integer(0));
        }
        super.checkForLearnMe(data);
    }


    //---------------------------------------VPN Events-------------------------------------------//
    private boolean checkForVPN(Hashtable data) {

        // Either a "VPN Remote Access" identity or any VPN_CONFIG/VPN_CAT value marks the record
        // as vpn.
        String vpnIdentity = (String) data.get("VPN_IDENTITY");
        String vpn = (String) data.get("VPN_CONFIG");
        String vpnCategory = (String) data.get("VPN_CAT");

        if ("VPN Remote Access".equals(vpnIdentity)) {
            data.put("VPN", vpnIdentity);
            data.put("RECORD_TYPE", "vpn");
            return true;
        } else if (vpn != null || vpnCategory != null) {
            data.put("VPN", "VPN");
            data.put("RECORD_TYPE", "vpn");
            return true;
        }
        return false;
    }

    /**
     * The original STATUS is read before being overwritten with permit. Only "Log In" and "Log
     * Out", in any case, are accepted; any other status makes the record invalid.
     */
    private boolean handleVPNEvents(Hashtable data, String host) {
        String vpn = (String) data.get("VPN");
        String status = (String) data.get("STATUS");

        data.put("li", "1");
        data.put("STATUS", "permit");

        if ("Log In".equalsIgnoreCase(status)) {
            if (vpn != null && (vpn.contains("VPN") || vpn.contains("Endpoint Security"))) {
                data.put("VPN", vpn);
                addVPNObject(data, host);
            }
            return true;

        } else if ("Log Out".equalsIgnoreCase(status)) {
            removeVPNObject(data, host);
            data.remove("DEST");
            return true;
        }
        return false;
    }

    /**
     * On first sight of a firewall, its per-user map is created with capacity argument 800 and
     * wrapped in Collections.synchronizedMap.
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

            // A repeat login for a user with an open session only refreshes TRAN_IP; the original
            // session object and its start time are kept.
            if (vpnObjMap.get(user) != null) {
                PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.get(user);
                if (data.get("TRAN_IP") != null) {
                    vpnObj.setTranIp((String) data.get("TRAN_IP"));
                }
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

    // AV_ID, TRAN_IP, VPN, DURATION, SENT, RECEIVED
    private void removeVPNObject(Hashtable data, String host) {

        // Values from the logout line win; a zero or missing SENT, RECEIVED or DURATION falls back
        // to the stored session. Any exception, such as a non-numeric SENT, is printed and
        // swallowed, which leaves data partly updated.
        try {

            String resource = (String) data.get("FW");
            String user = (String) data.get("USERNAME");

            Map vpnObjMap = (Map) fwToVpnMap.get(resource);
            long sentByte = data.get("SENT") != null ? Long.parseLong(data.get("SENT").toString()) : 0;
            long rcvdByte = data.get("RECEIVED") != null ? Long.parseLong(data.get("RECEIVED").toString()) : 0;

            if (vpnObjMap != null) {

                PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.remove(user);

                long duration = data.get("DURATION") != null ? Long.parseLong(data.get("DURATION").toString()) : 0;

                if (vpnObj != null) {
                    // The duration is derived from the session start: a login stored at t and a
                    // logout TIME of t+125000 ms give DURATION 125 seconds.
                    if (duration == 0 && data.get("TIME") != null) {
                        Timestamp startTime = vpnObj.getVPNTime();
                        Timestamp endTime = (Timestamp) data.get("TIME");
                        duration = endTime.getTime() - startTime.getTime();
                        duration = duration / 1000;
                        data.put("DURATION", new Long(duration));
                    }

                    if (vpnObj.getSentBytes() != null) {
                        long sent = vpnObj.getSentBytes();
                        long rcvd = vpnObj.getRcvdBytes();

                        data.put("SENT", sentByte == 0 ? sent : sentByte);
                        data.put("RECEIVED", rcvdByte == 0 ? rcvd : rcvdByte);

                    }
                    data.put("TRAN_IP", vpnObj.getTranIp());
                    data.put("AV_ID", vpnObj.getactiveVpnId());

                    if (vpnObj.getVPNName() != null) {
                        data.put("VPN", vpnObj.getVPNName());
                    }

                } else {
                    data.remove("VPN");
                }

            } else {
                // When the firewall has no sessions at all, DURATION is forced to 0.
                data.put("DURATION", new Long(0));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Traffic from a user with an open VPN session is linked to it: the byte counts go to
     * aggregateSentAndRcvd, and the record is marked SUBTYPE 7 with the session's TRAN_IP.
     */
    private void handleIntermittentTraffic(Hashtable data) {

        String resource = (String) data.get("FW");
        String user = (String) data.get("USERNAME");

        Map vpnObjMap = (Map) fwToVpnMap.get(resource);

        if (vpnObjMap != null) {

            PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.get(user);

            if (vpnObj != null) {

                this.aggregateSentAndRcvd(vpnObj, data);
                if (vpnObj.getTranIp() != null) {
                    data.put("TRAN_IP", vpnObj.getTranIp());
                }
                data.put("li", "1");
                data.put("SUBTYPE", "7");

            }
        }

    }

    /**
     * Returns the open sessions of one firewall ordered by login Timestamp, or an empty map. Two
     * sessions with an equal Timestamp collapse into the later-iterated one.
     */
    @Override
    public Map getLiveData(String resource) {

        Map liveVPNUserMap = new TreeMap();

        Map vpnObjMap = (Map) fwToVpnMap.get(resource);

        if (vpnObjMap != null) {

            // Iterating a Collections.synchronizedMap view needs a manual lock on the map itself.
            synchronized(vpnObjMap) {
            Iterator itr = vpnObjMap.keySet().iterator();

            while (itr.hasNext()) {
                String key = (String) itr.next();
                PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.get(key);
                Timestamp time = vpnObj.getVPNTime();
                liveVPNUserMap.put(time, vpnObj);
            }
            }
        }
        return liveVPNUserMap;
    }

    // -------------------------------- Common Methods ----------------------------//
    private void nullifyTraffic(Hashtable data) {
        // Used for non-traffic records, so the counters are present as zero Longs.
        data.put("SENT", new Long(0));
        data.put("RECEIVED", new Long(0));
        data.put("DURATION", new Long(0));
    }

    /**
     * Returns 0 for null, non-String or non-numeric input, such as "abc", instead of throwing.
     */
    private Integer convertToInt(Object value) {
        try {
            return Integer.parseInt((String)value);
        } catch (Exception e) {
            LOGGER.log(Level.FINER," value is :: 0");
            return 0;
        }
    }
    
    private Long convertToLong(Object value) {
        try {
            return Long.parseLong((String)value);
        } catch (Exception e) {
            LOGGER.log(Level.FINER," value is :: 0");
            return 0L;
        }
    }
}
