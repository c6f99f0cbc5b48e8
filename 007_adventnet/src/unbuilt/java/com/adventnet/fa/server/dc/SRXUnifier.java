/*
 * Normalizes one parsed Juniper SRX syslog record in place and returns the same Hashtable.
 * unifyData runs the steps in a fixed order: VDOM resource naming, drop checks, time, addresses,
 * numeric conversion, protocol, status, priority and application. Some records come back holding
 * only FW: those flagged DROP_LOG, those rejected by checkAdminLog, and those consumed by
 * checkApplication. The static telnetdevices set and appMap are shared by all instances and carry
 * state from one record to a later one. setResourceName can detect a device IP change and then
 * rewrite caches and the Resources table through updateIPRelatedStuff.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.ResourceDetails;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;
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
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Juniper SRX Log Unifier.
 */
public class SRXUnifier extends AbstractLogUnifier {

    private static final Logger LOGGER = Logger.getLogger(SRXUnifier.class.getName());

    /**
     * Put under "rtype" only for records that pass the DROP_LOG check.
     */
    private static final Integer TYPE = new Integer(11);
    /**
     * Devices whose next admin login log is checked, noted by their admin log with SRCIP
     */
    private static Set telnetdevices = Collections.synchronizedSet(new HashSet());
    /**
     * Maps IP protocol numbers, held as strings, to lowercase names for checkProtocol; any other
     * L3_PROTOCOL value goes to its name branch.
     */
    private HashMap l3ProtocolMap = new HashMap();
    /**
     * Session key (MAP_KEY) to application label, shared across instances; in this class entries
     * are only added or overwritten, never removed.
     */
    private static Map appMap = new HashMap();
    /**
     * Singleton used by checkAdminLog to schedule a configuration fetch after an admin change.
     */
    private FwConfigMgmt configMgmt = null;

    /**
     * Constructor.
     */
    public SRXUnifier() {
        l3ProtocolMap.put("17", "udp");
        l3ProtocolMap.put("6", "tcp");
        l3ProtocolMap.put("1", "icmp");
        configMgmt = FwConfigMgmt.getInstance();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Hashtable unifyData(String host, Hashtable data) {
        String vdomName = (String) data.get("VDOM");
        List nonVdomList = FAServerUtil.getExcludedDevList();
        String considerAsVdom = (String)data.get("considerAsVdom");
   // A missing considerAsVdom counts as enabled; only the exact string "false" skips VDOM naming.
   if (!"false".equals(considerAsVdom)) {
        if (vdomName != null && !nonVdomList.contains(host)) {
            setResourceName(data, host, vdomName);
        }
   }
        // FW is still null here only when no VDOM name was applied, so the syslog host becomes
        // both FW and Resource.
        String resource = (String) data.get("FW");
        if (resource == null) {
            data.put("FW", host);
            data.put("Resource", host);
        }
        // A dropped record keeps only FW and returns before rtype, SYSLOGIP or TIME are set.
        if ("true".equals((String) data.get("DROP_LOG"))) {
            resource = (String) data.get("FW");
            data.clear();
            data.put("FW", resource);
            return data;
        }
        data.put("rtype", TYPE);
        data.put("SYSLOGIP", host);
        handleTime(data);

        // A false result means this login record is the one that follows an SRCIP admin record for
        // the same host; it is reduced to FW like a dropped log.
        if (!checkAdminLog(data, host)) {
            resource = (String) data.get("FW");
            data.clear();
            data.put("FW", resource);
            return data;
        }
        // handleSrcDst splits "ip:port" values into string ports, so it must run before the
        // strToInt step that converts SRC_PORT and DEST_PORT.
        handleSrcDst(data);
        String[] strToInt = {"SRC_PORT", "DEST_PORT", "EVENT_TYPE"};
        strToInt(strToInt, data);
        String[] strToLong = {"SENT", "RECEIVED", "DURATION"};
        strToLong(strToLong, data);
        checkForVPN(data);
        // checkProtocol casts DEST_PORT to Integer, so it comes after strToInt; a value still held
        // as a String would make the cast throw, be caught, and leave PROTOCOL unset.
        checkProtocol(data);
        checkSrcDstInterfaces(data, "FW");
        checkForLearnMe(data);
        handleStatus(data);
        handlePriority(data);
        // Runs last because it may clear the whole record down to FW.
        checkApplication(data);
        return data;
    }

    /**
     * Matches "vpn" anywhere, ignoring case: an identifier such as "IPSec-VPN-1" sets VPN and li
     * "1", while null or "tunnel-2" changes nothing.
     */
    private void checkForVPN(Hashtable data) {
        String vpnIdentifier = (String) data.get("VPN_IDENTIFIER");
        if (vpnIdentifier != null && vpnIdentifier.toLowerCase().contains("vpn")) {
            data.put("VPN", vpnIdentifier);
            data.put("li", "1");
        }
    }

    /**
     * Returns false only for a login admin record ("2" is only set for logins' opposite case)
     * that follows an SRCIP admin record of the same device; the caller then reduces the record
     * to just FW. Any other record returns true.
     */
    private boolean checkAdminLog(Hashtable data, String host) {
        // Admin records without SRCIP have no real source, so this placeholder fills SRC.
        String dummySrc = "0.0.0.0";
        if (data.get("ADMINLOG") != null) {
            // An admin action targets the device itself, so the syslog host becomes DEST.
            data.put("DEST", host);
            String type = (String) data.get("SUBTYPE");
            if (data.get("SRCIP") != null) {
                data.put("SRC", data.get("SRCIP"));
                // This branch stores SUBTYPE as the Integer 1; the other branches store Strings.
                data.put("SUBTYPE", 1);
                data.put("STATUS", "Success");
                // The device is noted; its next admin record without SRCIP and with a "login"
                // subtype clears it and is dropped.
                telnetdevices.add(host);
                return true;
            }
            data.put("SRC", dummySrc);
            // Command records get SUBTYPE "4" with no STATUS and do not touch telnetdevices.
            if ((type != null) && (type.indexOf("command") > -1)) {
                data.put("SUBTYPE", "4");
            } else {
                // Only an exact "login" maps to "1"; every other value, including a null SUBTYPE,
                // maps to "2" and schedules a config fetch.
                type = "login".equals(type) ? "1" : "2";
                data.put("SUBTYPE", type);
                data.put("STATUS", "Success");
                if ("2".equals(type)) {
                    /**
                     * the changes made at admin Level, so config fetch is scheduled.
                     */
                    try {
                        String changedBy = (String) data.get("USERNAME");
                        String resource = (String) data.get("FW");
                        // Any failure in the id lookup, the cast or the fetch is printed, and the
                        // record is still returned.
                        Long rID = (Long) LaCacheManager.getInstance().getFirewallId(resource);
                        configMgmt.initiateConfigFetching("SRX Log Format", resource, changedBy, rID);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // remove is true only while the host is noted, so just the first login after
                    // an SRCIP record is dropped and later logins pass.
                    if (telnetdevices.remove(host)) {
                        return false;
                    }
                }
            }
            // Every admin record that did not return early gets this PROTOCOL; checkProtocol may
            // later replace it if L3_PROTOCOL is present.
            data.put("PROTOCOL", "Unknown");
        }
        return true;
    }

    private void checkProtocol(Hashtable data) {

        if (data.get("L3_PROTOCOL") != null) {
            try {

                String protocol = (String) data.get("L3_PROTOCOL");
                String l3Proto = (String) l3ProtocolMap.get(protocol);
                Integer dstPort = (Integer) data.get("DEST_PORT");
                if (l3Proto != null) {
                    // Numeric protocols: "6" with DEST_PORT 443 gives "443/tcp"; "1" gives "icmp"
                    // even when a port is present; "17" with no port gives "udp".
                    if ("icmp".equals(l3Proto) || dstPort == null) {
                        protocol = l3Proto;
                    } else {
                        protocol = dstPort + "/" + l3Proto;
                    }
                } else {
                    // Named protocols keep their case: "UDP" with DEST_PORT 53 gives "53/UDP";
                    // other names such as "gre" pass through unchanged.
                    if (protocol.equalsIgnoreCase("UDP") || protocol.equalsIgnoreCase("TCP")) {
                        String destPort = data.get("DEST_PORT") != null ? data.get("DEST_PORT").toString() : null;
                        if (destPort != null) {
                            protocol = destPort + "/" + protocol;
                        }
                    }
                }
                data.put("PROTOCOL", protocol);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handlePriority(Hashtable data) {
        try {
            if (data.get("PRIORITY") != null) {
                // Values above 7 wrap modulo 8, so "13" becomes "5"; values of 7 or less,
                // including negatives, stay as sent; non-numeric values are ignored.
                int pri = Integer.parseInt((String) data.get("PRIORITY"));
                if (pri > 7) {
                    pri = pri % 8;
                    data.put("PRIORITY", "" + pri);
                }
            }
        } catch (NumberFormatException nfe) {
        }

    }

    private void handleSrcDst(Hashtable data) {
        String recordType = (String) data.get("RECORD_TYPE");
        // Only attack records are split; a missing SRC or DEST becomes "unknown", which has no
        // colon and so stops the split.
        if ("attack".equals(recordType)) {
            if (data.get("SRC") == null) {
                data.put("SRC", "unknown");
            }
            if (data.get("DEST") == null) {
                data.put("DEST", "unknown");
            }
            try {
                String source = (String) data.get("SRC");
                // Only SRC is checked for a colon; a DEST without one keeps no DEST_PORT.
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
            } catch (IllegalArgumentException iae) {
            }
        }
    }

    private void handleStatus(Hashtable data) {
        String rcdType = (String) data.get("RECORD_TYPE");
        // Management and untyped records keep their STATUS and VIRUS exactly as parsed.
        if (rcdType == null || "mgmt".equals(rcdType)) {
            return;
        }
        String attackName = (String) data.get("VIRUS");
        String status = (String) data.get("STATUS");
        // "URL Blocked" and "deny" match case-sensitively and "DROP" in any case; every other
        // status, including null, becomes "permit".
        if ("URL Blocked".equals(status) || "DROP".equalsIgnoreCase(status) || "deny".equals(status)) {
            data.put("STATUS", "denied");
        } else {
            data.put("STATUS", "permit");
        }
        if (attackName != null) {
            // "Port scan!" loses the "!" and then becomes "PortScan"; other names only lose their
            // "!" characters.
            attackName = attackName.replace("!", "");
            if ("Port scan".equals(attackName)) {
                data.put("VIRUS", "PortScan");
            } else {
                data.put("VIRUS", attackName);
            }
        }
        if ("webfilter".equals(rcdType) && data.get("URL") != null && data.get("OBJ") != null) {
            String url = (String) data.get("URL");
            String obj = (String) data.get("OBJ");
            // The URL and object are joined with no separator, so "host" and "/path" give
            // "host/path".
            data.put("REQUEST", url + obj);
        }
        // Checked after the VIRUS rewrite, so ATTACK only fills an attack record that has no
        // VIRUS.
        if ("attack".equals(rcdType) && data.get("VIRUS") == null && data.get("ATTACK") != null) {
            data.put("VIRUS", (String) data.get("ATTACK"));
        }
    }

    private void handleTime(Hashtable data) {
        try {
            String dateFormat = (String) data.get("DATE_FORMAT");
            // With no DATE_FORMAT, TIME is left untouched.
            if (dateFormat != null) {
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
                String dateString = (String) data.get("DATE_STRING");
                if (dateString != null) {
                    // With DATE_STRING but no NO_YEAR, nothing is set here.
                    if (data.get("NO_YEAR") != null) {
                        Calendar cal = new GregorianCalendar();
                        // The current year is read before setTime, because a date parsed without a
                        // year would otherwise keep the formatter's default year.
                        int year = cal.get(Calendar.YEAR);
                        cal.setTime(sdf.parse(dateString));
                        cal.set(Calendar.YEAR, year);
                        data.put("TIME", new Timestamp(cal.getTime().getTime()));
                    }
                } else {
                    // This branch stores TIME as a formatted String, not a Timestamp; a missing
                    // TIMEINMILLI makes new Long throw, and the exception is printed.
                    String time = (String) data.remove("TIMEINMILLI");
                    data.put("TIME", sdf.format(new Date(new Long(time).longValue())));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method remembers the application name logged for a session (keyed by MAP_KEY).
     * If a nested application other than UNKNOWN is present, it is appended to the application name.
     * Later logs of the same session carrying SENT get the remembered application as TRAN_PORT.
     */
    private void checkApplication(Hashtable data) {
        String mapKey = (String) data.get("MAP_KEY");
        if ((mapKey != null) && (data.get("APP") != null)) {
            String app = (String) data.get("APP");
            String nestedApp = (String) data.get("NESTED_APP");
            if (nestedApp != null && !nestedApp.equals("UNKNOWN")) {
                app = app + "-(" + nestedApp + ")";
            }
            // APP "http" with NESTED_APP "facebook" is stored as "http-(facebook)"; the record
            // itself is then reduced to FW and emits nothing else.
            appMap.put(mapKey, app);
            String devName = (String) (data.get("FW"));
            data.clear();
            data.put("FW", devName);
        }
        // After a clear SENT is gone, so this only labels later records of the session; a null
        // MAP_KEY never matches because only non-null keys are stored.
        if ((data.get("SENT") != null) && (appMap.containsKey(mapKey))) {
            data.put("TRAN_PORT", appMap.get(mapKey));
        }
    }

    /**
     * <code>setResourceName</code> method is called to add the vdom as a resource
     * and also if the IP Details has changed the information in the cache like dev
     * List,IPResMap,PhyDevMap and DB are changed
     *
     * @param data a <code>Hashtable</code> value
     * @param host a <code>String</code> value
     * @param vdomName a <code>String</code> value
     */
    private void setResourceName(final Hashtable data, final String host, final String vdomName) {
        data.put("RESOURCE", vdomName);
        data.put("FW", vdomName);
        // Removing the flag keeps it out of the returned record.
        if(!"false".equals((String) data.remove("considerAsVdom"))) {
        String resName = null;
        Hashtable<String, String> dnsToIPMap = FAServerUtil.getPhysicalDevToIPMap();
        ResourceDetails resObj = (ResourceDetails) FAServerUtil.getResObject(host);
        if (resObj != null) {
            data.put("physicalDeviceName", resObj.getPhysicalDevName());
        } else {
            // An unknown host is resolved by DNS; if that name is already mapped to another IP,
            // the device has moved, and its resource and caches are rewritten to the new IP.
            String newDNSName = FAServerUtil.resolveDNSNow(host);
            data.put("physicalDeviceName", newDNSName);
            if (dnsToIPMap.containsKey(newDNSName)) {
                String oldIP = (String) dnsToIPMap.get(newDNSName);
                resObj = (ResourceDetails) FAServerUtil.getResObject(oldIP);
                resObj.setIPAddress(host);
                resName = resObj.getModResName(vdomName);
                updateIPRelatedStuff(oldIP, host, resName, newDNSName);
            }
            List resList = FAServerUtil.getResList();
            // When the VDOM name is already a resource name and DNS gave a real name, FW is
            // qualified, for example "fw1" and "root" give "fw1-root".
            if (resList.contains(vdomName) && !newDNSName.equals(host)) {
                resName = newDNSName + "-" + vdomName;
                data.put("FW", resName);
            }
        }
     }
    }

    private void updateIPRelatedStuff(final String oldIP, final String newIP, final String resName, final String dnsName) {
        LOGGER.log(Level.INFO,
                "Firewall IP Got Changed : \t Firewall Name: \"{0}\"\t Old IP : \"{1}\"\t New IP: \"{2}\"\t MainDevname : \"{3}\"",
                new Object[] {resName, oldIP, newIP, dnsName});
        // Read before updateIPResMap so the resource ids still sit under the old IP; the value is
        // a comma-separated id list.
        String resourcesWithIP = FAServerUtil.getIPResMap(oldIP);
        FAServerUtil.updateIPResMap(oldIP, newIP);
        FAServerUtil.updatePhysicalDevToIPMap(newIP, dnsName);
        FAServerUtil.updateResObjHashForCisco(oldIP, newIP);
        /**
         * Changing IP address in DB and Cache.
         */
        List vdomList = FAServerUtil.getVdomDevicesList();
        // The device keeps its membership in either the VDOM list or the excluded list under its
        // new IP; only the excluded list is followed by updateSysConf.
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
        // Rows matching the old IP are updated in both IPADDRESS and PHYSICALDEVIP; a failure is
        // printed and the cache refresh below still runs.
        try {
            UpdateQuery update = new UpdateQueryImpl("Resources");
            Criteria crit = new Criteria(new Column("Resources", "IPADDRESS"), oldIP, 0);
            update.setCriteria(crit);
            update.setUpdateColumn("IPADDRESS", newIP);
            DataAccess.update(update);
            update = new UpdateQueryImpl("Resources");
            crit = new Criteria(new Column("Resources", "PHYSICALDEVIP"), oldIP, 0);
            update.setCriteria(crit);
            update.setUpdateColumn("PHYSICALDEVIP", newIP);
            DataAccess.update(update);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        //Firewall IP has changed,so the cache has to be updated so that logs are parsed properly.
        LaCacheManager lac = LaCacheManager.getInstance();
        String[] rids = resourcesWithIP.split(",");
        // Each id is mapped to its resource name, re-bound to the new IP and evicted from memory
        // so it is reloaded with the new address.
        for (int i = 0; i < rids.length; i++) {
            String rid = rids[i];
            String resource = (String) lac.getResourceName(new Long(rid));
            lac.updateIpToResource(newIP, resource);
            lac.removeFromMem(Long.valueOf(rid));

        }
    }
}
