/*
 * Tracks SonicWall SSL VPN sessions from parsed log messages and keeps only the logs that report
 * an ended or failed session. handleSonicwallSSL reads MSG. Successful logins add a session object
 * to fwToVpnMap under firewall and user, NetExtender connects copy that object into
 * fwToterminatedVpnMap, and disconnects and logouts take it out again. DROP_LOG marks the logs to
 * discard. getLiveData lists the sessions still open for one firewall; the maps belong to the
 * instance, so a login and its logout must reach the same unifier.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Logger;

public class SonicwallSSLVPNUnifier extends AbstractLogUnifier {

    private static final Logger LOGGER = Logger.getLogger(SonicwallSSLVPNUnifier.class.getName());
    private static final Integer TYPE = new Integer(23);
    /**
     * Firewall name to a synchronized map of user name to the session object created at login.
     */
    private Map fwToVpnMap = new HashMap();
    /**
     * Keyed by firewall, user and tunnel source address joined as one string, holding the login
     * session seen when NetExtender connected.
     */
    private Map fwToterminatedVpnMap = new HashMap();
    /**
     * Per-instance flag, set on any disconnect and never cleared.
     */
    private boolean isNetExtender = false;
    /**
     * Firewall and user concatenated, for NetExtender disconnects whose logout is still to come.
     */
    private Set netExtenderUsers = new HashSet();

    @Override
    public Hashtable unifyData(String host, Hashtable data) {
        if (data.get("FW") == null) {
            data.put("FW", host);
        }
        data.put("VPN", "SSLVPN");
        data.put("li", "1");
        data.put("rtype", TYPE);
        checkPriority(data);
        handleTime(data);
        handleSonicwallSSL(data, host);

        // handleSonicwallSSL sets DROP_LOG on every message it does not keep, so those logs end
        // here.
        if ("true".equals((String) data.get("DROP_LOG"))) {
            return null;
        }

        String[] strToInt = {"SRC_PORT", "DEST_PORT", "EVENT_TYPE"};
        strToInt(strToInt, data);

        String[] strToLong = {"SENT", "RECEIVED", "DURATION"};
        strToLong(strToLong, data);
        data.put("li", "1");
        return data;
    }

    private void handleTime(Hashtable data) {

        String time = (String) data.get("DATE_STRING");
        String dateFormat = (String) data.get("DATE_FORMAT");
        if (time == null) {
            return;
        }
        // A parse failure falls back to the current time instead of leaving TIME unset.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        try {
            data.put("TIME", new Timestamp(sdf.parse(time).getTime()));
        } catch (Exception ex) {
            ex.printStackTrace();
            data.put("TIME", new Timestamp(System.currentTimeMillis()));
        }
    }

    private void handleSonicwallSSL(Hashtable data, String host) {

        String msg = (String) data.get("MSG");
        String usr = (String) data.get("USERNAME");
        Map vpnObjMap = (Map) fwToVpnMap.get(data.get("FW"));
        // Only failed logins, NetExtender disconnects and logouts not preceded by a NetExtender
        // disconnect of that user return early and are kept; every other message is dropped.
        if (msg != null) {
            // Phrases are checked in this order, so a message containing several of them takes the
            // first matching branch.
            if (msg.indexOf("login successful") > -1) {
                addVPNObject(data, host);
            } else if (msg.indexOf("uniqueness enforcement") > -1) {
                removeVPNObject(data, host);
            } else if (msg.indexOf("NetExtender connected") > -1) {
                if ((vpnObjMap != null) && (vpnObjMap.get(usr) != null)) {
                    PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.get(usr);
                    // The connect log's SRC is part of the key, so the disconnect must report the
                    // same address to find the session.
                    fwToterminatedVpnMap.put((data.get("FW") + usr + data.get("SRC")), vpnObj);
                }
            } else if (msg.indexOf("failed") > -1) {
                data.put("EVENT_TYPE", new Integer(10));
                data.put("li", "1");
                data.remove("VPN");
                return;
            } else if (msg.indexOf("NetExtender disconnected") > -1) {
                Object key = (data.get("FW") + usr + data.get("SRC"));
                if (fwToterminatedVpnMap.get(key) != null) {
                    PIXVPNObject vpnObj = (PIXVPNObject) fwToterminatedVpnMap.remove(key);
                    // The tunnel address moves to TRAN_IP, and SRC and GROUP_VPN are taken from
                    // the session stored at login.
                    data.put("TRAN_IP", data.get("SRC"));
                    data.put("SRC", vpnObj.getSource());
                    data.put("GROUP_VPN", vpnObj.getGroupVpn());
                }
                data.remove("DEST");
                isNetExtender = true;
                netExtenderUsers.add(data.get("FW") + usr);
                return;
            } else if (msg.indexOf("logged out") > -1) {
                PIXVPNObject vpnObj = vpnObjMap != null ? (PIXVPNObject) vpnObjMap.remove(usr) : null;
                // The session leaves the live map in both cases; the logout is kept without DEST
                // unless a NetExtender disconnect of the same user on this firewall was already
                // kept.
                if (!netExtenderUsers.remove(data.get("FW") + usr)) {
                    data.remove("DEST");
                    return;
                } else {
                    data.put("DROP_LOG", "true");
                }
            }
        }
        data.put("DROP_LOG", "true");
    }

    private void addVPNObject(Hashtable data, String host) {
        try {
            String resource = (String) data.get("FW");
            String user = (String) data.get("USERNAME");
            String dummyKey = user;
            PIXVPNObject vpnObj = new PIXVPNObject(data);
            vpnObj.setResource(resource);
            vpnObj.setUser(user);
            // The VPN label set in unifyData moves from the record into the session object.
            vpnObj.setVPNName((String) data.remove("VPN"));
            Map vpnObjMap = (Map) fwToVpnMap.get(resource);
            if (vpnObjMap == null) {
                vpnObjMap = Collections.synchronizedMap(new FixedHashMap(800));
                fwToVpnMap.put(resource, vpnObjMap);
            }
            // Keyed by user alone, so a second login of the same user on one firewall replaces the
            // first.
            vpnObjMap.put(dummyKey, vpnObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeVPNObject(Hashtable data, String host) {
        try {
            // DEST is removed, but the record still gets DROP_LOG from handleSonicwallSSL and is
            // discarded.
            data.remove("DEST");
            String resource = (String) data.get("FW");
            String user = (String) data.get("USERNAME");
            String dummyKey = user;
            Map vpnObjMap = (Map) fwToVpnMap.get(resource);
            if (vpnObjMap != null) {
                PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.remove(dummyKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Map getLiveData(String resource) {
        // Sorted by session time; a session with the same timestamp as one already listed is
        // keyed a nanosecond later so that both are kept.
        Map liveVPNUserMap = new TreeMap();
        Map vpnObjMap = (Map) fwToVpnMap.get(resource);
        if (vpnObjMap != null) {
            // Iterating a Collections.synchronizedMap requires holding its lock; logins and
            // logouts change the map under that same lock.
            synchronized(vpnObjMap) {
            Iterator itr = vpnObjMap.keySet().iterator();
            while (itr.hasNext()) {
                String key = (String) itr.next();
                PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.get(key);
                Timestamp time = vpnObj.getVPNTime();
                // Example: two sessions at 10:00:00 with zero nanoseconds get keys ending in
                // .000000000 and .000000001.
                while (liveVPNUserMap.containsKey(time)) {
                    Timestamp next = new Timestamp(time.getTime());
                    next.setNanos(time.getNanos() + 1);
                    time = next;
                }
                liveVPNUserMap.put(time, vpnObj);
            }
            }
        }
        return liveVPNUserMap;
    }
}
