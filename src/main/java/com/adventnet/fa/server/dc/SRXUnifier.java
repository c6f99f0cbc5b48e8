/*
 * Normalizes one parsed syslog record from an SRX firewall, held as a Hashtable of named fields,
 * into the unified form. unifyData resolves the resource name, then normalizes the status, time,
 * admin, VPN, address, protocol and priority fields, and returns the record; a record to be
 * dropped comes back holding only FW. Several steps link separate logs through per-instance
 * memory. Permitted web-filter logs pass request and category to later traffic logs, and
 * application logs pass TRAN_PORT to later logs that carry SENT. VPN up and down logs keep live
 * sessions per firewall, which traffic logs add bytes to and getLiveData reads. The step order in
 * unifyData matters because later steps read fields that earlier steps rewrite.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.ResourceDetails;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.FixedHashMap;
import com.adventnet.persistence.DataAccess;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SRXUnifier extends AbstractLogUnifier {

    private static final Logger LOGGER = Logger.getLogger(SRXUnifier.class.getName());
    /**
     * Value written to rtype in each record that is not dropped as a web-filter duplicate.
     */
    private static final Integer TYPE = new Integer(11);
    /**
     * Hosts whose last admin log carried SRCIP. The set is static and synchronized, so the mark is
     * shared by all instances and threads.
     */
    private static Set telnetdevices = Collections.synchronizedSet(new HashSet());
    /**
     * Application name per MAP_KEY, kept from an application log until a later log with SENT and
     * the same key takes it as TRAN_PORT.
     */
    private FixedHashMap appMap = new FixedHashMap(5000);
    /**
     * Firewall name to a synchronized map of live VPN sessions keyed by user name joined to source
     * address; filled by up logs and emptied by down logs.
     */
    private Map fwToVpnMap = new HashMap();
    /**
     * Request and category of permitted web-filter logs, keyed by the connection four-tuple plus a
     * url or cat suffix, and read by later traffic logs.
     */
    private FixedHashMap webFilterMem = new FixedHashMap(1000);
    /**
     * Firewall name joined to a source or translated address, mapped to the VPN user of the open
     * session, so traffic logs can find their session.
     */
    private Map ipVsUserMap = new HashMap();
    /**
     * Config manager singleton, used to start a config fetch when an admin log reports a
     * configuration change.
     */
    private FwConfigMgmt configMgmt = null;

    public SRXUnifier() {
        this.configMgmt = FwConfigMgmt.getInstance();
    }

    /**
     * Status is normalized before the web-filter step, so its permit test sees the normalized
     * value. Time is parsed before VPN handling, which subtracts Timestamps. Source/destination
     * splitting and the VPN step run before strToInt and strToLong, so the ports and counters they
     * write are among the fields passed to those calls. checkProtocol runs after strToInt because
     * it reads DEST_PORT as an Integer.
     */
    @Override
    public Hashtable unifyData(String host, Hashtable data) {
        String vdomName = (String) data.get("VDOM");
        List nonVdomList = FAServerUtil.getExcludedDevList();
        String considerAsVdom = (String) data.get("considerAsVdom");
        // A record is treated as a VDOM only when it names one, is not marked
        // considerAsVdom=false, and its host is not on the excluded list; otherwise the name comes
        // from the per-host cache.
        if (("false".equals(considerAsVdom)) || (vdomName == null) || (nonVdomList.contains(host))) {
            handleResources(host, data);
        } else {
            setResourceName(data, host, vdomName);
        }
        String resource = (String) data.get("FW");
        handleStatus(data);
        handleWebFilterLogs(data);
        // Permitted web-filter logs are remembered and suppressed; the returned record keeps only
        // FW.
        if ("true".equals((String) data.get("DROP_LOG"))) {
            resource = (String) data.get("FW");
            data.clear();
            data.put("FW", resource);
            return data;
        }
        // N/A user names are removed, so the record carries no user rather than a placeholder.
        if ("N/A".equals((String) data.get("USERNAME"))) {
            data.remove("USERNAME");
        }
        data.put("rtype", TYPE);
        data.put("SYSLOGIP", host);
        handleTime(data);
        // A false result means a repeated login log, which is discarded in the same way as a
        // web-filter duplicate.
        if (!checkAdminLog(data, host)) // handling AdminLog
        {
            resource = (String) data.get("FW");
            data.clear();
            data.put("FW", resource);
            return data;
        }
        handleVPNLog(data, host);
        handleSrcDst(data);
        String[] strToInt = {"SRC_PORT", "DEST_PORT", "EVENT_TYPE"};
        strToInt(strToInt, data);
        String[] strToLong = {"SENT", "RECEIVED", "DURATION"};
        strToLong(strToLong, data);
        checkForVPN(data);
        checkProtocol(data);
        checkSrcDstInterfaces(data, "FW");
        checkForLearnMe(data);
        handlePriority(data);
        checkApplication(data);
        return data;

    }


    /**
     * Marks the record as VPN traffic, with li set to 1, when VPN_IDENTIFIER contains vpn in any
     * case, e.g. an identifier ending in -VPN.
     */
    private void checkForVPN(Hashtable data) {
        String vpnIdentifier = (String) data.get("VPN_IDENTIFIER");
        if (vpnIdentifier != null && (vpnIdentifier.toLowerCase().contains("vpn"))) {
            data.put("VPN", vpnIdentifier);
            data.put("li", "1");
        }

    }

    // It Handle the Admin Log
    private boolean checkAdminLog(Hashtable data, String host) {
        String dummySrc = "0.0.0.0";

        // Only records with ADMINLOG change here, and DEST becomes the sending host. SUBTYPE ends
        // as 3 for failed logins (returned early, without SRC), 1 when SRCIP is present, 4 for
        // command logs, 1 for login and 2 for anything else, including a missing type. The method
        // returns false only for a login log from a host marked by an earlier SRCIP log.
        if (data.get("ADMINLOG") != null) {
            data.put("DEST", host);
            String type = (String) data.get("SUBTYPE");
            if (type != null) {
                type = type.toLowerCase();
            } else {
                String status = (String) data.get("STATUS");
                if (status != null) {
                    // Without SUBTYPE, STATUS decides: FAIL in any case gives 3 and any other
                    // status gives login. With neither, type stays null and later maps to 2.
                    type = "FAIL".equalsIgnoreCase(status) ? "3" : "login";
                    data.put("SUBTYPE", type);
                }
            }

            if (type != null && "3".equals(type)) {
                return true;
            }

            if (data.get("SRCIP") != null) {
                data.put("SRC", data.get("SRCIP"));
                data.put("SUBTYPE", 1);
                data.put("STATUS", "Success");
                // The device is noted, so that its next login-type admin log, which repeats this
                // login, is dropped.
                telnetdevices.add(host);
                return true;
            }
            data.put("SRC", dummySrc);
            if (type != null && type.indexOf("command") > -1) {
                data.put("SUBTYPE", "4");
                if (data.get("FILENAME") != null) {
                    String fileName = (String) data.get("FILENAME");
                    if (fileName.length() > 250) {
                        fileName = fileName.substring(0, 245);
                        data.put("FILENAME", fileName);
                    }
                }
            } else {
                // Any non-command type other than login, including null, becomes 2 and is treated
                // as a configuration change.
                type = "login".equals(type) ? "1" : "2";
                data.put("SUBTYPE", type);
                data.put("STATUS", "Success");
                if ("2".equals(type)) // if config change detected by SRX Device,this logs will be received
                {
                    // A lookup or fetch failure is printed, and the record still continues with
                    // SUBTYPE 2.
                    try {
                        String changedBy = (String) data.get("USERNAME");
                        String resource = (String) data.get("FW");
                        Long rID = (Long) LaCacheManager.getInstance().getFirewallId(resource);
                        // initiate config fetching
                        this.configMgmt.initiateConfigFetching("SRX Log Format", resource, changedBy, rID, "-");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (telnetdevices.remove(host)) {
                    return false;
                }
            }
            // Admin logs carry no network protocol; checkProtocol replaces this value only if
            // L3_PROTOCOL is present.
            data.put("PROTOCOL", "Unknown");
        }
        return true;
    }

    /**
     * Builds PROTOCOL as port/protocol. For example, L3_PROTOCOL mapped to tcp with DEST_PORT 443
     * gives 443/tcp, while icmp or a missing port gives the bare name. When getStringL3Protocol
     * returns null, a literal TCP or UDP value keeps its original case, e.g. 53/UDP; other values
     * pass through unchanged.
     */
    private void checkProtocol(Hashtable data) {

        if (data.get("L3_PROTOCOL") != null) {
            try {
                String protocol = (String) data.get("L3_PROTOCOL");
                String l3Proto = getStringL3Protocol(protocol);
                // Expects DEST_PORT to hold an Integer by now, hence the call after strToInt. Any
                // other type throws, the exception is caught, and PROTOCOL keeps its earlier
                // value.
                Integer dstPort = (Integer) data.get("DEST_PORT");//Destination port integer
                if (l3Proto != null) {
                    data.put("L3_PROTOCOL", l3Proto);
                    if (!"icmp".equals(l3Proto) && dstPort != null) {
                        protocol = dstPort + "/" + l3Proto;
                    } else {
                        protocol = l3Proto;
                    }
                } else if (protocol.equalsIgnoreCase("UDP") || protocol.equalsIgnoreCase("TCP")) {
                    String destPort = data.get("DEST_PORT").toString();
                    if (destPort != null) {
                        protocol = destPort + "/" + protocol;
                    }
                }
                data.put("PROTOCOL", protocol);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Priority values above 7 keep only their remainder modulo 8, e.g. 134 becomes 6. Values up to
     * 7, negatives and non-numeric text are left as they are.
     */
    private void handlePriority(Hashtable data) {
        try {
            if (data.get("PRIORITY") != null) {
                int pri = Integer.parseInt((String) data.get("PRIORITY"));
                if (pri > 7) {
                    pri = pri % 8;
                    data.put("PRIORITY", "" + pri);
                }
            }

        } catch (NumberFormatException ex) {

        }
    }

    private void handleSrcDst(Hashtable data) {

        String recordType = (String) data.get("RECORD_TYPE");

        if ("attack".equals(recordType)) {
            if (data.get("SRC") == null) {
                data.put("SRC", "unknown");
            }

            if (data.get("DEST") == null) {
                data.put("DEST", "unknown");
            }

            try {

                String source = (String) data.get("SRC");
                if (source.contains(":")) {
                    String[] src = source.split(":");
                    String dest = (String) data.get("DEST");
                    String[] dst = dest.split(":");
                    data.put("SRC", src[0]);
                    data.put("SRC_PORT", src[1]);
                    data.put("DEST", dst[0]);
                    if (dst.length > 1) {
                        data.put("DEST_PORT", dst[1]);
                    }
                }
            } catch (IllegalArgumentException e) {
            }

        }

    }

    /**
     * For every record type except mgmt, STATUS is reduced to denied (URL Blocked, deny, or DROP
     * in any case) or permit (anything else, including no status). VIRUS loses every exclamation
     * mark, so Port scan! becomes PortScan. Attack records without VIRUS take ATTACK instead.
     * Records without RECORD_TYPE are untouched.
     */
    private void handleStatus(Hashtable data) {
        String rcdType = (String) data.get("RECORD_TYPE");
        if (rcdType != null) {
            if (!"mgmt".equals(rcdType)) {
                String attackName = (String) data.get("VIRUS"); // Attack name used to handle VIRUS attribute.
                String status = (String) data.get("STATUS");
                if ("URL Blocked".equals(status) || "DROP".equalsIgnoreCase(status) || "deny".equals(status)) {
                    data.put("STATUS", "denied");
                } else {
                    data.put("STATUS", "permit");
                }
                if (attackName != null) {
                    attackName = attackName.replace("!", "");
                    if ("Port scan".equals(attackName)) {
                        data.put("VIRUS", "PortScan");
                    } else {
                        data.put("VIRUS", attackName);
                    }
                }
                if ("attack".equals(rcdType) && data.get("VIRUS") == null && data.get("ATTACK") != null) {
                    data.put("VIRUS", (String) data.get("ATTACK"));
                }
            }
        }
    }

    /**
     * The first name seen for a host, the log's FW or else the host address, is cached and then
     * overrides FW in every later log from that host. A failure is printed and leaves FW as
     * parsed.
     */
    private void handleResources(String host, Hashtable data) {
        try {
            String resourceName = FACacheManager.getResourceNameFromMap(host); // get the Resource name from Map
            if (resourceName != null) {
                data.put("FW", resourceName);
            } else {
                if (data.get("FW") == null) {
                    data.put("FW", host);
                }
                FACacheManager.addToResourcesMap(host, (String) data.get("FW"));
            }

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * TIME is set only when DATE_FORMAT is present. DATE_STRING, TIME_STRING and TIME_OFFSET are
     * joined with spaces and parsed in the English locale; e.g. with an offset, format dd/MM/yyyy
     * HH:mm:ss becomes dd/MM/yyyy HH:mm:ss XXX. A parse error is printed and TIME stays unset.
     */
    private void handleTime(Hashtable data) {
        try {
            String dateFormat = (String) data.get("DATE_FORMAT"); // Date format string parsed from the log message
            String dateString = null;
            if (dateFormat != null) {
                dateString = (String) data.get("DATE_STRING");
                if (data.get("TIME_STRING") != null) { // adding the time string when the date and time come separately
                    dateString += " " + (String) data.remove("TIME_STRING");
                }
                if (data.get("TIME_OFFSET") != null) {
                    dateString += " " + (String) data.remove("TIME_OFFSET");
                    // The " XXX" pattern parses an ISO 8601 zone offset such as "+05:30" that was
                    // appended to the date string.
                    dateFormat += " XXX";
                }
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                if (dateString != null) {
                    // Formats without a year parse into 1970, the SimpleDateFormat default, so the
                    // current year is put in instead.
                    if (data.get("NO_YEAR") != null) {
                        Calendar cal = new GregorianCalendar();
                        int year = cal.get(Calendar.YEAR);
                        cal.setTime(sdf.parse(dateString));
                        cal.set(Calendar.YEAR, year);
                        data.put("TIME", new Timestamp(cal.getTime().getTime()));
                    } else {
                        data.put("TIME", new Timestamp(sdf.parse(dateString).getTime()));
                    }
                } else {
                    // With no DATE_STRING, the epoch millisecond value is formatted, so TIME holds
                    // a String here rather than a Timestamp.
                    String time = (String) data.remove("TIMEINMILLI");
                    data.put("TIME", sdf.format(new Date(new Long(time))));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Two logs share a MAP_KEY. The one with APP stores the name, with a nested app other than
     * UNKNOWN appended (e.g. HTTP and FOO give HTTP-(FOO)), and is reduced to FW only. A later log
     * with SENT and the same key takes the name as TRAN_PORT and removes the entry, so each stored
     * name is used once.
     */
    private void checkApplication(Hashtable data) {
        String mapKey = (String) data.get("MAP_KEY");
        if (mapKey != null && data.get("APP") != null) {
            String app = (String) data.get("APP");
            String nestedApp = (String) data.get("NESTED_APP");
            if (nestedApp != null && !nestedApp.equals("UNKNOWN")) {
                app += "-(" + nestedApp + ")";
            }
            this.appMap.put(mapKey, app);
            String devName = (String) data.get("FW");
            data.clear();
            data.put("FW", devName);
        }
        // Runs after the clear above, so a record that stored an application never also takes one.
        if (data.get("SENT") != null && this.appMap.containsKey(mapKey)) {
            data.put("TRAN_PORT", this.appMap.remove(mapKey));
        }
    }

    /**
     * RESOURCE and FW become the VDOM name. For a host already known as a resource, only
     * physicalDeviceName is added. For an unknown host, its resolved name becomes
     * physicalDeviceName, and if that name was registered under another address, the device is
     * treated as having changed IP.
     */
    private void setResourceName(Hashtable data, String host, String vdomName) {
        data.put("RESOURCE", vdomName);
        data.put("FW", vdomName);
        // From unifyData this test always passes, since the false case goes to handleResources;
        // its lasting effect is removing the considerAsVdom flag from the record.
        if (!"false".equals((String) data.remove("considerAsVdom"))) {
            String resName = null;
            Hashtable<String, String> dnsToIPMap = FAServerUtil.getPhysicalDevToIPMap();
            ResourceDetails resObj = FAServerUtil.getResObject(host);
            //if it already Imported VDOM
            if (resObj != null) {
                data.put("physicalDeviceName", resObj.getPhysicalDevName());
            } //if it is new VDOM from old Resource.
            else {
                String newDNSName = FAServerUtil.resolveDNSNow(host);
                data.put("physicalDeviceName", newDNSName);
                if (dnsToIPMap.containsKey(newDNSName)) {
                    String oldIP = dnsToIPMap.get(newDNSName);
                    resObj = FAServerUtil.getResObject(oldIP);
                    resObj.setIPAddress(host);
                    resName = resObj.getModResName(vdomName);
                    updateIPRelatedStuff(oldIP, host, resName, newDNSName);
                }

                List resList = FAServerUtil.getResList();
                // When getResList holds the VDOM name and the host resolved to a name other than
                // its address, FW is qualified; e.g. a host resolving to fw1 with VDOM root gives
                // fw1-root.
                if (resList.contains(vdomName) && !newDNSName.equals(host)) {
                    // qualify the VDOM name with the physical device name
                    resName = newDNSName + "-" + vdomName;
                    data.put("FW", resName);
                }
            }
        }
    }

    /**
     * Moves a device's records from oldIP to newIP: the in-memory maps, the VDOM or excluded
     * device list (the latter also persisted through updateSysConf), the IPADDRESS and
     * PHYSICALDEVIP columns of Resources, and the cache of each linked resource ID. resName is
     * used only in the log message.
     */
    private void updateIPRelatedStuff(String oldIP, String newIP, String resName, String dnsName) {
        LOGGER.log(Level.INFO, "Firewall IP Got Changed : \t Firewall Name: \"{0}\"\t Old IP : \"{1}\"\t New IP: \"{2}\"\t MainDevname : \"{3}\"",
                new Object[]{resName, oldIP, newIP, dnsName});
        // Read before updateIPResMap remaps the address; the comma-separated resource IDs found
        // here drive the cache update at the end.
        String resourcesWithIP = FAServerUtil.getIPResMap(oldIP);
        FAServerUtil.updateIPResMap(oldIP, newIP);
        FAServerUtil.updatePhysicalDevToIPMap(newIP, dnsName);
        FAServerUtil.updateResObjHashForCisco(oldIP, newIP);
        List vdomList = FAServerUtil.getVdomDevicesList();
        if (vdomList.contains(oldIP)) {
            FAServerUtil.removeDeviceFromVdomDevicesList(oldIP);
            FAServerUtil.addDeviceToVdomDevicesList(newIP);
        } else {
            List nonVdomList = FAServerUtil.getExcludedDevList();
            if (nonVdomList.contains(oldIP)) {
                FAServerUtil.removeDevFrmExcludeList(oldIP);
                FAServerUtil.addToExcludedDevicesList(newIP);
                FAServerUtil.updateSysConf();
            }
        }
        // A database failure is printed, and the in-memory changes above are not undone.
        try {
            UpdateQuery update = new UpdateQueryImpl("Resources");
            Criteria crit = new Criteria(new Column("Resources", "IPADDRESS"), oldIP, QueryConstants.EQUAL);
            update.setCriteria(crit);
            update.setUpdateColumn("IPADDRESS", newIP);
            DataAccess.update(update);
            update = new UpdateQueryImpl("Resources");
            crit = new Criteria(new Column("Resources", "PHYSICALDEVIP"), oldIP, QueryConstants.EQUAL);
            update.setCriteria(crit);
            update.setUpdateColumn("PHYSICALDEVIP", newIP);
            DataAccess.update(update);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        //Removing all the linked vdoms
        LaCacheManager lac = LaCacheManager.getInstance();
        String[] rids = resourcesWithIP.split(",");
        for (int i = 0; i < rids.length; i++) {
            String rid = rids[i];
            // The name is read before removeFromMem drops the cached resource, and is then bound
            // to the new address.
            String resource = (String) lac.getResourceName(new Long(rid));
            lac.updateIpToResource(newIP, resource);
            lac.removeFromMem(Long.valueOf(rid));
        }
    }

    /**
     * vpn records open or close a session by ACTION, compared case-insensitively; other ACTION
     * values change nothing. traffic records are checked against open sessions.
     */
    private void handleVPNLog(Hashtable data, String host) {
        String recordType = (String) data.get("RECORD_TYPE");
        if ("vpn".equals(recordType)) {
            String status = ((String) data.get("ACTION")).toLowerCase();
            if ("up".equals(status)) {
                this.addVPNObject(data, host);
            } else if ("down".equals(status)) {
                this.removeVPNObject(data, host);
            }
        } else if ("traffic".equals(recordType)) {
            this.handleIntermitantLog(data);
        }
    }

    /**
     * Sessions are keyed by USERNAME joined to SRC, so a second up log for the same user and
     * source replaces the first. Both SRC and TRAN_IP are mapped to the user, so traffic from
     * either address can be matched.
     */
    private void addVPNObject(Hashtable data, String host) {
        try {
            String resource = (String) data.get("FW");
            String user = (String) data.get("USERNAME");
            String src = (String) data.get("SRC");
            String tranIP = (String) data.get("TRAN_IP");
            String dummyKey = user + src;
            PIXVPNObject vpnObj = new PIXVPNObject(data);
            vpnObj.setResource(resource);
            vpnObj.setUser(user);
            Map vpnObjMap = (Map) this.fwToVpnMap.get(resource);
            if (vpnObjMap == null) {
                // Created on first use per firewall; synchronized, and getLiveData locks it while
                // iterating.
                vpnObjMap = Collections.synchronizedMap(new FixedHashMap(800));
                this.fwToVpnMap.put(resource, vpnObjMap);
            }
            data.remove("VPN");
            vpnObjMap.put(dummyKey, vpnObj);
            this.ipVsUserMap.put(resource + src, user);
            this.ipVsUserMap.put(resource + tranIP, user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the session keyed by USERNAME and SRC. Byte counts that are zero or absent in the
     * down log are replaced by the session's totals. DURATION is in whole seconds from session
     * start to this log's TIME, e.g. 10:00:00 to 10:05:30 gives 330. EVENT_TYPE 0 is set whenever
     * the firewall has a session map, even if no session matched.
     */
    private void removeVPNObject(Hashtable data, String host) {
        try {
            String resource = (String) data.get("FW");
            String user = (String) data.get("USERNAME");
            String src = (String) data.get("SRC");
            String tranIP = (String) data.get("TRAN_IP");
            long sentByte = (data.get("SENT") != null) ? Long.parseLong(data.get("SENT").toString()) : 0;
            long rcvdByte = (data.get("RECEIVED") != null) ? Long.parseLong(data.get("RECEIVED").toString()) : 0;
            String dummyKey = user + src;
            Map vpnObjMap = (Map) this.fwToVpnMap.get(resource);
            if (vpnObjMap != null) {
                PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.remove(dummyKey);
                if (vpnObj != null) {
                    if (vpnObj.getSentBytes() != null) {
                        long sent = vpnObj.getSentBytes();
                        long rcvd = vpnObj.getRcvdBytes();
                        data.put("SENT", (sentByte == 0) ? sent : sentByte);
                        data.put("RECEIVED", (rcvdByte == 0) ? rcvd : rcvdByte);
                    }
                    // A String TIME throws here and is caught after the session was already
                    // removed, leaving DURATION, AV_ID and EVENT_TYPE unset and both address links
                    // in place.
                    long logTime = ((Timestamp) data.get("TIME")).getTime(); // time of the down log
                    long startTime = vpnObj.getVPNTime().getTime();
                    String duration = Long.toString((logTime - startTime) / 1000);
                    data.put("DURATION", duration.toString());
                    data.put("AV_ID", vpnObj.getactiveVpnId());
                }
                data.put("EVENT_TYPE", "0");
            }
            this.ipVsUserMap.remove(resource + src);
            this.ipVsUserMap.remove(resource + tranIP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the firewall's open sessions ordered by start time. Because the TreeMap is keyed by
     * Timestamp, sessions starting at the same instant keep only the last one iterated. The lock
     * is held for the whole iteration, since the synchronized map's iterator is not guarded by the
     * map itself.
     */
    @Override
    public Map getLiveData(String resource) {
        Map liveVPNUserMap = new TreeMap();
        Map vpnObjMap = (Map) this.fwToVpnMap.get(resource);
        if (vpnObjMap != null) {
            synchronized (vpnObjMap) {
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

    /**
     * Traffic from an address linked to an open VPN session gets SUBTYPE 7 and li 1, and its bytes
     * are added to the session. The session is looked up by user and this log's SRC, so a match
     * through TRAN_IP finds no session unless it equals the session's SRC, and the bytes are then
     * not added.
     */
    private void handleIntermitantLog(Hashtable data) {
        String resource = (String) data.get("FW");
        String src = (String) data.get("SRC");
        if (this.ipVsUserMap.containsKey(resource + src)) {
            String userName = (String) this.ipVsUserMap.get(resource + src);
            Map map = (Map) this.fwToVpnMap.get(resource);
            if (map != null) {
                PIXVPNObject vpnObj = (PIXVPNObject) map.get(userName + src);
                if (vpnObj != null) {
                    this.aggregateSentAndRcvd(vpnObj, data);
                }
                data.put("SUBTYPE", "7");
                data.put("li", "1");
            }
        }
    }

    /**
     * Connections are matched on SRC, SRC_PORT, DEST and DEST_PORT joined without separators. A
     * webfilter log gets REQUEST from URL plus OBJ, or dest:port without a URL. A permitted one is
     * stored and dropped, while a denied one stays. A later traffic log with the same four values
     * takes the stored REQUEST and CATEGORY. Entries are not removed on reading, so every matching
     * traffic log gets them.
     */
    private void handleWebFilterLogs(Hashtable data) {
        String recordType = (String) data.get("RECORD_TYPE");
        if ("webfilter".equals(recordType) || "traffic".equals(recordType)) {
            String status = (String) data.get("STATUS");
            String src = (String) data.get("SRC");
            String srcPort = (String) data.get("SRC_PORT");
            String dst = (String) data.get("DEST");
            String dstPort = (String) data.get("DEST_PORT");
            String urlKey = src + srcPort + dst + dstPort + "url";
            String catKey = src + srcPort + dst + dstPort + "cat";
            if ("webfilter".equals(recordType)) {
                if (data.get("URL") != null) {
                    String req = (String) data.get("URL");
                    if (data.get("OBJ") != null) {
                        req += (String) data.get("OBJ");
                    }
                    data.put("REQUEST", req);
                } else {
                    data.put("REQUEST", dst + ":" + dstPort);
                }
                // STATUS was already reduced to permit or denied by handleStatus, so every
                // webfilter log that is not denied is stored here.
                if ("permit".equals(status)) {
                    this.webFilterMem.put(urlKey, data.get("REQUEST"));
                    this.webFilterMem.put(catKey, data.get("CATEGORY"));
                    data.put("DROP_LOG", "true");
                }
            } else {
                if (this.webFilterMem.containsKey(urlKey)) {
                    data.put("REQUEST", this.webFilterMem.get(urlKey));
                }
                if (this.webFilterMem.get(catKey) != null) {
                    data.put("CATEGORY", this.webFilterMem.get(catKey));
                }
            }
        }
    }

}
