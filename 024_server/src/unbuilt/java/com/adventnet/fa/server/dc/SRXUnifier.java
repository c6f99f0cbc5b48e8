/*
 * Normalizes one parsed SRX log record, held as a Hashtable of column names to values. unifyData
 * runs a fixed chain of helpers that each read and rewrite keys in that same table: time,
 * admin-log handling, address and port splitting, numeric conversion, VPN, protocol, interfaces,
 * status, priority and application tagging. It returns the table, or null for a DROP_LOG record,
 * for a repeated admin login, and for an application record whose name is only cached. The two
 * static collections, telnetdevices and appMap, carry state across records and instances, so the
 * result for one record can depend on earlier ones.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

public class SRXUnifier extends AbstractLogUnifier {

    private static final Logger LOGGER = Logger.getLogger(SRXUnifier.class.getName());
    /**
     * Written under "rtype" for every record that gets past the DROP_LOG check.
     */
    private static final Integer TYPE = new Integer(11);
    /**
     * Static, so the devices are shared by all instances and threads. A device is added by its
     * admin log carrying SRCIP and is consumed by its next admin login record.
     */
    private static Set telnetdevices = Collections.synchronizedSet(new HashSet());
    /**
     * Maps IP protocol numbers, given as strings, to names. The map is per instance and the
     * constructor fills it with only 17, 6 and 1.
     */
    private HashMap l3ProtocolMap = new HashMap();
    /**
     * Shared by all instances, it maps MAP_KEY to an application name. Application records write
     * it in checkApplication and later traffic records carrying SENT read it; nothing in this
     * class removes entries.
     */
    private static Map appMap = new HashMap();
    private FwConfigMgmt configMgmt = null;

    public SRXUnifier() {
        l3ProtocolMap.put("17", "udp");
        l3ProtocolMap.put("6", "tcp");
        l3ProtocolMap.put("1", "icmp");
        configMgmt = FwConfigMgmt.getInstance();
    }

    /**
     * The order of steps matters. FW is defaulted to host before checkAdminLog reads it for the
     * config fetch. handleSrcDst splits "ip:port" strings before strToInt converts the ports.
     * checkProtocol comes after that conversion because it casts DEST_PORT to Integer.
     */
    @Override
    public Hashtable unifyData(final String host, final Hashtable data) {

        if (data.get("FW") == null) {
            data.put("FW", host);
        }

        // Only the exact string "true" drops the record; any other value, or no DROP_LOG at all,
        // continues.
        if ("true".equals((String) data.get("DROP_LOG"))) {
            return null;
        }
        data.put("rtype", TYPE);

        // SYSLOGIP is always the sending host, even when FW came from the record itself.
        data.put("SYSLOGIP", host);

        handleTime(data);

        if (!checkAdminLog(data, host)) {
            return null;
        }

        handleSrcDst(data);
        final String[] strToInt = {"SRC_PORT", "DEST_PORT", "EVENT_TYPE"};
        strToInt(strToInt, data);
        final String[] strToLong = {"SENT", "RECEIVED", "DURATION"};
        strToLong(strToLong, data);
        checkForVPN(data);
        checkProtocol(data);
        checkSrcDstInterfaces(data, "FW");
        checkForLearnMe(data);
        handleStatus(data);
        handlePriority(data);
        // A true result means the record only announced an application; its table was already
        // cleared.
        if(checkApplication(data)) {
            return null;
        }

        return data;
    }

    /**
     * Example: VPN_IDENTIFIER "IPSec-VPN-1" matches in any case and sets VPN to that string and li
     * to "1"; otherwise VPN is left as it came.
     */
    private void checkForVPN(final Hashtable data) {

        final String vpnIdentifier = (String) data.get("VPN_IDENTIFIER");
        if (vpnIdentifier != null && vpnIdentifier.toLowerCase().contains("vpn")) {
            data.put("VPN", vpnIdentifier);
            data.put("li", "1");
        }
    }

    /**
     * Returns false only for a login admin record that follows one of the same device carrying
     * SRCIP, so that pair is logged once. A "2" record instead triggers a config fetch,
     * and a failure there is only printed.
     */
    private boolean checkAdminLog(final Hashtable data, final String host) {

        final String dummySrc = "0.0.0.0";
        if (data.get("ADMINLOG") != null) {
            data.put("DEST", host);
            String type = (String) data.get("SUBTYPE");
            // With SRCIP, SRC takes that address, SUBTYPE becomes the Integer 1 (the other
            // branches store Strings), and the host is remembered in telnetdevices.
            if (data.get("SRCIP") != null) {
                data.put("SRC", data.get("SRCIP"));
                data.put("SUBTYPE", 1);
                data.put("STATUS", "Success");
                telnetdevices.add(host);
                return true;
            } else {
                data.put("SRC", dummySrc);
                // A SUBTYPE containing "command" becomes "4" and keeps its STATUS. Any other
                // SUBTYPE, including a missing one, becomes "1" for exactly "login" and "2"
                // otherwise.
                if (type != null && type.indexOf("command") > -1) {
                    data.put("SUBTYPE", "4");
                } else {
                    type = "login".equals(type)?"1":"2";
                    data.put("SUBTYPE", type);
                    data.put("STATUS", "Success");

                    if ("2".equals(type)) {
                        try {
                            String changedBy = (String) data.get("USERNAME");
                            String resource = (String) data.get("FW");
                            // The id is cast to Long; a ClassCastException or any other failure is
                            // caught below, and the record still goes on.
                            Long rID = (Long) (LaCacheManager.getInstance().getFirewallId(resource));
                            configMgmt.initiateConfigFetching("SRX Log Format", resource, changedBy, rID);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (telnetdevices.remove(host)) {
                        return false;
                    }
                }
                // Every admin record without SRCIP gets PROTOCOL "Unknown"; checkProtocol may
                // later overwrite it when L3_PROTOCOL is present.
                data.put("PROTOCOL", "Unknown");
            }
        }
        return true;
    }

    /**
     * L3_PROTOCOL "6" with DEST_PORT 443 gives "443/tcp", while "1" gives "icmp" whatever the
     * port. A name such as "udp" with DEST_PORT 53 gives "53/udp" and keeps its case. An unmapped
     * number such as "50" is stored unchanged.
     */
    private void checkProtocol(final Hashtable data) {

        if (data.get("L3_PROTOCOL") != null) {
            try {
                String protocol = (String) data.get("L3_PROTOCOL");
                final String l3Proto = (String) l3ProtocolMap.get(protocol);
                // DEST_PORT is expected to have been converted already by strToInt. A String value
                // throws ClassCastException, which is caught below, and PROTOCOL then keeps its
                // earlier value.
                final Integer dstPort = (Integer) data.get("DEST_PORT");

                if (l3Proto != null) {
                    if ("icmp".equals(l3Proto) || dstPort == null) {
                        protocol = l3Proto;
                    } else {
                        protocol = dstPort + "/" + l3Proto;
                    }
                } else {
                    if ((protocol.equalsIgnoreCase("UDP")) || (protocol.equalsIgnoreCase("TCP"))) {
                        Object destPort = data.get("DEST_PORT");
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

    /**
     * Values above 7 are folded with modulo 8, so "13" becomes "5". Non-numeric text is left as is
     * because the NumberFormatException is ignored, and negative numbers pass through unchanged.
     */
    private void handlePriority(final Hashtable data) {

        try {
            if (data.get("PRIORITY") != null) {
                int pri = Integer.parseInt((String) data.get("PRIORITY"));
                if (pri > 7) {
                    pri = pri % 8;
                    data.put("PRIORITY", "" + pri);
                }
            }
        } catch (NumberFormatException e) {

        }
    }

    private void handleSrcDst(final Hashtable data) {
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
                // Splits "ip:port" pairs; a bare DEST keeps no DEST_PORT. Ports stay Strings, and
                // strToInt runs afterwards.
                if (source.contains(":")) {
                    final String[] src = source.split(":");
                    final String dest = (String) data.get("DEST");
                    final String[] dst = dest.split(":");

                    data.put("SRC", src[0]);
                    data.put("SRC_PORT", src[1]);
                    data.put("DEST", dst[0]);
                    if (dst.length > 1) {
                        data.put("DEST_PORT", dst[1]);
                    }

                }
            } catch (IllegalArgumentException ie) {

            }
        }
    }

    /**
     * For any RECORD_TYPE except mgmt, STATUS is rewritten to exactly "denied" or "permit". "URL
     * Blocked", "deny" in exact case and "drop" in any case count as denied; everything else,
     * including a missing STATUS, becomes permit.
     */
    private void handleStatus(final Hashtable data) {
        final String rcdType = (String) data.get("RECORD_TYPE");

        if (rcdType != null && !"mgmt".equals(rcdType)) {
            String attackName = (String) data.get("VIRUS");
            String status = (String) data.get("STATUS");

            if ("URL Blocked".equals(status) || "DROP".equalsIgnoreCase(status) || "deny".equals(status)) {
                data.put("STATUS", "denied");
            } else {
                data.put("STATUS", "permit");
            }
            if (attackName != null) {
                // Every "!" is removed before the comparison, so "Port scan!" also becomes
                // "PortScan".
                attackName = attackName.replace("!", "");
                if ("Port scan".equals(attackName)) {
                    data.put("VIRUS", "PortScan");
                } else {
                    data.put("VIRUS", attackName);
                }
            }

            if ("webfilter".equals(rcdType)) {
                if (data.get("URL") != null && data.get("OBJ") != null) {
                    final String url = (String) data.get("URL");
                    final String obj = (String) data.get("OBJ");
                    data.put("REQUEST", url + obj);
                }
            }
            // This step runs after the VIRUS cleanup, so ATTACK is copied into VIRUS only when
            // VIRUS was absent, and the copy keeps any "!".
            if ("attack".equals(rcdType) && (data.get("VIRUS") == null) && data.get("ATTACK") != null) {
                data.put("VIRUS", (String) data.get("ATTACK"));
            }

        }

    }

    /**
     * With DATE_FORMAT and DATE_STRING, TIME is set only when NO_YEAR is present: the string is
     * parsed and the current year put in. Without DATE_STRING, TIMEINMILLI is removed and
     * formatted back with DATE_FORMAT. TIME is therefore a Timestamp in one case and a String in
     * the other. Any parse or number error is printed, and TIME stays unchanged.
     */
    private void handleTime(final Hashtable data) {

        try {
            final String dateFormat = (String) data.get("DATE_FORMAT");
            if (dateFormat != null) {
                final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
                final String dateString = (String) data.get("DATE_STRING");
                if (dateString != null) {
                    if (data.get("NO_YEAR") != null) {
                        final Calendar cal = new GregorianCalendar();
                        // The year is read before setTime, because a pattern without a year parses
                        // to 1970 and this call restores the current year.
                        final int year = cal.get(java.util.Calendar.YEAR);
                        cal.setTime(sdf.parse(dateString));
                        cal.set(java.util.Calendar.YEAR, year);
                        data.put("TIME", new Timestamp(cal.getTime().getTime()));
                    }
                } else {
                    String time = (String) data.remove("TIMEINMILLI");
                    data.put("TIME", sdf.format(new Date(new Long(time).longValue())));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    
    /**
     * Two kinds of records meet here through appMap, keyed by MAP_KEY. A record with both MAP_KEY
     * and APP stores its app name, adding NESTED_APP unless that is "UNKNOWN": "HTTP" with "WEB"
     * gives "HTTP-(WEB)". It then empties the table and returns true. A later record with SENT and
     * the same MAP_KEY gets that name in TRAN_PORT. Only non-null keys are stored, so a record
     * without MAP_KEY never gets TRAN_PORT.
     */
    private boolean checkApplication(Hashtable data) {
    	String mapKey = (String)data.get("MAP_KEY");
    	if(mapKey != null && data.get("APP") != null) {
    		String app = (String)data.get("APP");
            String nestedApp = (String)data.get("NESTED_APP");
            if (nestedApp != null && !nestedApp.equals("UNKNOWN"))
                app = app+"-("+nestedApp+")";
    		appMap.put(mapKey, app);
    		data.clear();
    		return true;
    	}
    	if(data.get("SENT") != null && appMap.containsKey(mapKey)) {
    		data.put("TRAN_PORT", appMap.get(mapKey));
    	}
    	return false;
    }

}
