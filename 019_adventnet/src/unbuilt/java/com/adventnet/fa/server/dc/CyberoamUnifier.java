/*
 * Normalizes parsed Cyberoam syslog records into the common field layout of the log unifier base
 * class, or returns null to discard them. unifyData fills in the firewall name and a parsed TIME,
 * then picks a branch by the LTYPE prefix: firewall or VPN, attack, web filter, virus, or spam.
 * Each branch sets the event type and clears fields before shared conversions and a final source
 * and destination check. Firewall records can be held back until both the firewall and the proxy
 * halves of a connection are seen, using a per-firewall connection table kept across calls.
 * Successful SSL VPN logins go into a per-firewall session map that getLiveData reads.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * One instance keeps its connection and VPN tables across calls, so the pairing only works when
 * records from the same firewall reach the same instance.
 */
public class CyberoamUnifier extends AbstractLogUnifier {
    private static final Logger LOGGER = Logger.getLogger(AbstractLogUnifier.class.getName());
    /**
     * Record type tag written as rtype on every record this unifier returns.
     */
    private static final Integer TYPE = new Integer(1);
    /**
     * Maps each firewall resource to its own connection table of CyberoamTraffic entries. An entry
     * is removed only when both halves of a connection are merged, or when a firewall-only
     * connection ends.
     */
    private Map globalConnectionTable = new Hashtable();
    /**
     * Maps each firewall resource to a map of open SSL VPN sessions keyed by user name plus source
     * address; both levels are synchronized maps, and getLiveData locks the inner map while
     * iterating.
     */
    private Map resourMap = null;
    public CyberoamUnifier() {
        this.resourMap = Collections.synchronizedMap(new FixedHashMap(200));
    }
    
    @Override
    public Hashtable unifyData( String host, Hashtable data) {
        String ltype =(String)data.get("LTYPE");
        String logComp = (String)data.get("LOG_COMP");
        // A record without LTYPE cannot be classified and is dropped before any field is changed.
        if (ltype == null) {
            return null;
        }
        // The FW value also keys both per-firewall tables, so records that omit it are grouped
        // under the sending host.
        String resource = (String)data.get("FW");
        if (resource == null) {
            resource = host;
            data.put("FW",host);
        }
        // TIME must be a Timestamp before checkVPN runs, because the VPN termination branch casts
        // it to compute the session length.
        handleTime(data);
        // logComp is checked here even when LTYPE is not "F"; a record without LOG_COMP goes on to
        // the branches below.
        if (ltype.startsWith("F") || (logComp != null && logComp.indexOf("VPN") > -1)) {
            // Held-back or unmatched connection records stop here; only a record that completes a
            // connection, or one without CTYPE, continues.
            if (this.dropTrafficLog(data,resource)) {
                return null;
            }
            if ("deny".equals(data.get("STATUS"))) {
                data.put("EVENT_TYPE",PureFirewallConstants.FIREWALL_DENIED_LOG);
            }
            // A successful VPN login is only stored as a live session and is not emitted;
            // terminations and failures go on.
            if (this.checkVPN(data)) {
                return null;
            }
            this.checkPriority(data);
            if (dropInfoEvents(data)) {
                return null;
            }
        } else if (ltype.startsWith("I")) {
            // Attack records drop RULE and REQUEST, take LOG_COMP as their subtype and carry zero
            // byte counts.
            this.removeRule(data);
            data.remove("REQUEST");
            logComp  = (String)data.get("LOG_COMP");
            if (logComp != null) {
                data.put("SUBTYPE",logComp);
            }
            data.put("li", "1");
            data.put("EVENT_TYPE",PureFirewallConstants.ATTACK_LOG);
            this.nullifyTraffic(data);
        } else if(ltype.startsWith("C")) {
            // Web filter denials are normalized to the firewall's deny status and get zeroed
            // counters; allowed web records keep their traffic values.
            data.put("RECORD_TYPE","webfilter");
            if ("denied".equals(data.get("STATUS"))) {
                data.put("STATUS","deny");
                data.put("li",1);
                this.nullifyTraffic(data);
            }
        } else if (ltype.indexOf("Virus") > -1) {
            // A record whose STATUS is not Virus is kept only when it has a REQUEST, and it then
            // loses RECORD_TYPE; a detected virus instead loses REQUEST and is flagged with li.
            if (!"Virus".equals(data.get("STATUS"))) {
                if (data.get("REQUEST") == null) {
                    return null;
                }
                data.remove("RECORD_TYPE");
            } else {
                data.remove("REQUEST");
                data.put("li", "1");
            }
            this.removeRule(data);
            this.nullifyTraffic(data);
            data.put("EVENT_TYPE",PureFirewallConstants.VIRUS_LOG);
        } else if (ltype.startsWith("A")) {
            // Spam records reuse LOG_COMP as the protocol and keep only the first recipient
            // address.
            data.put("PROTOCOL",data.get("LOG_COMP"));
            data.put("RECORD_TYPE","spam");
            data.put("li",  "1");
            this.trimToAddress(data);
        }else {
            // Any other LTYPE is dropped.
            return null;
        }
        String strToLong[] = {"SENT","RECEIVED","DURATION"};
        strToLong(strToLong,data);
        
        data.put("rtype",(Object)TYPE);
        data.put("SYSLOGIP",host);
        
        // Ports are converted before checkForLearnMe reads DEST_PORT to build the port/protocol
        // label.
        String strToInt[] = {"SRC_PORT", "DEST_PORT"};
        strToInt(strToInt,data);
        checkForLearnMe(data);
        // Interfaces are compared only when both are present and non-empty.
        if (data.get("DST_INTERFACE") != null && !"".equals(data.get("DST_INTERFACE")) && data.get("SRC_INTERFACE") != null && !"".equals(data.get("SRC_INTERFACE"))) {
            checkSrcDstInterfaces(data, "FW");
        }
        // Records missing a source or destination are dropped here, except for the denied-with-MAC
        // case handled in checksrcdstnull.
        if (checksrcdstnull(data)) {
            return null;
        }
        return data;
    }
    
    /**
     * Keeps only the text before the first comma of TO_EMAIL, so first,second becomes first; a
     * single recipient is left as is.
     */
    private void trimToAddress(Hashtable data) {
        String temp = (String)data.get("TO_EMAIL");
        int i = temp.indexOf(",");
        if (i != -1 ){
            data.put("TO_EMAIL", temp.substring(0,i));
        }
    }
    // Pairs the firewall and proxy records of a connection; returns true while the record is held back
    private boolean dropTrafficLog(Hashtable data, String resource) {
        String connectionType = (String)data.get("CTYPE");
        // Records without CTYPE are not connection records and pass through unchanged.
        if (connectionType == null) {
            return false;
        }
        Map firewallConnectionTable = (Map)this.globalConnectionTable.get(resource);
        // Creates this firewall's table on first use.
        if (firewallConnectionTable == null) {
            firewallConnectionTable = new FixedHashMap(10000);
            this.globalConnectionTable.put(resource, firewallConnectionTable);
        }
        // A CTYPE ending in t is treated as a start record. Without a VID it is a firewall
        // connection stored under its CID; with a VID it marks the proxy half of the stored entry
        // whose CID equals that VID. The start record itself is never emitted in either case.
        if (connectionType.endsWith("t")) {
            String vid = (String)data.get("VID");
            CyberoamTraffic traffic = null;
            if (vid == null) {
                String cid = (String)data.get("CID");
                if (cid == null) {
                    return true;
                }
                traffic = new CyberoamTraffic(cid,(String)data.get("SRC"),(String)data.get("DEST"));
                firewallConnectionTable.put(cid,traffic);
            } else {
                traffic = (CyberoamTraffic)firewallConnectionTable.get(vid);
                if (traffic == null) {
                    return true;
                }
                traffic.setProxyStarted(true);
            }
            return true;
        }
        // Other CTYPE values are end records; one with neither id, or whose connection was never
        // stored, is dropped.
        String vid = (String)data.get("VID");
        CyberoamTraffic traffic = null;
        if (vid == null) {
            String cid = (String)data.get("CID");
            if (cid == null) {
                return true;
            }
            traffic = (CyberoamTraffic)firewallConnectionTable.get(cid);
            if (traffic == null) {
                return true;
            }
            // With a proxy half, the firewall end is emitted only if the proxy end has already
            // arrived; otherwise its counters are stored and it waits.
            if (traffic.isProxyStarted()) {
                if (traffic.isProxyEnded()) {
                    traffic.setFirewallTraffic((String)data.get("SENT"),(String)data.get("RECEIVED"));
                    populateTrafficValues(traffic,data);
                    firewallConnectionTable.remove(cid);
                    return false;
                }
                traffic.setFirewallTraffic((String)data.get("SENT"),(String)data.get("RECEIVED"));
                traffic.setFirewallEnded(true);
                return true;
            }
            // Firewall-only connection: the end record is emitted at once, with SENT and RECEIVED
            // taken from the traffic object.
            traffic.setFirewallTraffic((String)data.get("SENT"),(String)data.get("RECEIVED"));
            populateTrafficValues(traffic,data);
            firewallConnectionTable.remove(cid);
            return false;
        }
        // Proxy end, looked up by VID: emitted only once the firewall end has been seen, otherwise
        // stored and held, so whichever end arrives last carries the merged counters.
        traffic = (CyberoamTraffic)firewallConnectionTable.get(vid);
        if (traffic == null) {
            return true;
        }
        if (traffic.isFirewallEnded()) {
            traffic.setProxyTraffic((String)data.get("SENT"),(String)data.get("RECEIVED"));
            populateTrafficValues(traffic,data);
            firewallConnectionTable.remove(vid);
            return false;
        }
        traffic.setProxyTraffic((String)data.get("SENT"),(String)data.get("RECEIVED"));
        traffic.setProxyEnded(true);
        return true;
    }
    
    private void populateTrafficValues(CyberoamTraffic traffic, Hashtable data) {
        // Overwrites the record's counters with the values the traffic object returns, as Long.
        data.put("SENT",new Long(traffic.getSent()));
        data.put("RECEIVED",new Long(traffic.getRcvd()));
    }
    
    private void nullifyTraffic(Hashtable data) {
        // Non-traffic events carry zero bytes and zero duration.
        data.put("SENT",new Long(0));
        data.put("RECEIVED",new Long(0));
        data.put("DURATION",new Long(0));
    }
    
    private void removeRule(Hashtable data) {
        data.remove("RULE");
    }
    
    @Override
    public void checkForLearnMe(Hashtable data) {
        // When PROTOCOL is missing, L3_PROTO is copied to L3_PROTOCOL and PROTOCOL is built from
        // DEST_PORT, so port 443 with TCP gives 443/TCP; a missing or zero port leaves PROTOCOL
        // unset.
        String protocol = (String)data.get("PROTOCOL");
        if (protocol == null) {
            protocol = (String)data.get("L3_PROTO");
            data.put("L3_PROTOCOL", protocol);
            Object destPortValue = data.get("DEST_PORT");
            String destPort = destPortValue == null ? null : destPortValue.toString();
            if (destPort != null && !"0".equals(destPort)) {
                data.put("PROTOCOL",destPort + "/" + protocol);
            }
        }
        super.checkForLearnMe(data);
    }
    
    private void handleTime(Hashtable data) {
        // DATE, TIME and TZ are joined with no separator, so the pattern has none between day and
        // hour and ends with the zone. If a part is missing, the joined text contains null, the
        // parse fails and the current time is used.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-ddHH:mm:ssz");
        String dateString = (String)data.get("DATE") + (String)data.get("TIME") +(String)data.get("TZ");
        dateFormat.setTimeZone(TimeZone.getTimeZone((String)data.get("TZ")));
        try {
            data.put("TIME" ,  new Timestamp((dateFormat.parse(dateString)).getTime()));
        } catch (Exception ee) {
            ee.printStackTrace();
            LOGGER.log(Level.FINER, " Exception while parsing Cisco Date String :: {0} Date Format ::{1}",new Object[]{dateString , dateFormat});
            data.put("TIME" , new Timestamp(System.currentTimeMillis()));
        }
    }
    
    private boolean checkVPN(Hashtable data) {
        String logComp = (String)data.get("LOG_COMP");
        if (logComp.indexOf("VPN") > -1) {
            data.put("li", "1");
            data.put("VPN","SSL VPN");
            String status = (String)data.get("STATUS1");
            String resource = (String)data.get("FW");
            data.put("USER",(String)data.get("USERNAME"));
            // Sessions are keyed by user name followed by source address, so a login and its
            // termination must carry both unchanged.
            String vpnobjkey = (String)data.get("USERNAME") + (String)data.get("SRC");
            Map fwvpnMap = (Map)resourMap.get(resource);
            // The placeholder protocol and the all-zero destination keep VPN records from being
            // dropped by checksrcdstnull.
            if(data.get("PROTOCOL")==null) {
                data.put("PROTOCOL","VPN"); 
            }
            if(data.get("DEST")==null) {
                String tmp ="0.0.";
                data.put("DEST",tmp+"0.0");
            }
            // STATUS1 decides the session step. Successful stores a session and suppresses the
            // record, Terminated removes it and emits the record with its length, and Failed
            // becomes a deny event; any other status is emitted unchanged.
            if(status.equalsIgnoreCase("Successful")) {
                PIXVPNObject obj = new PIXVPNObject(data);
                if(fwvpnMap == null) {
                    fwvpnMap = Collections.synchronizedMap ( new FixedHashMap( 1000 ));
                    resourMap.put(resource, fwvpnMap);
                }
                fwvpnMap.put(vpnobjkey,obj);
                return true;
            } else if(status.equalsIgnoreCase("Terminated")) {
                PIXVPNObject ob = null;
                long duration = 0;
                if(fwvpnMap != null && fwvpnMap.containsKey(vpnobjkey)) {
                    ob = (PIXVPNObject)fwvpnMap.remove(vpnobjkey);
                    if(ob != null){
                        Timestamp startTime = ob.getVPNTime();
                        if(startTime==null) {
                            duration =1;
                        } else {
                            // Duration is in seconds from the stored login time to this record's
                            // TIME, so 90000 ms apart gives 90; an unknown login time counts as 1.
                            duration = (((Timestamp)data.get("TIME")).getTime()- startTime.getTime())/1000;
                        }
                        this.putString("DURATION",new Long(duration),data);
                    }
                }
                return false;
            } else if(status.equalsIgnoreCase("Failed")) {
                data.put("EVENT_TYPE",new Integer(10));
                data.put("STATUS","deny");
                // A present but blank user name is replaced by the source address.
                if (data.get("USERNAME") != null && "".equals(((String)data.get("USERNAME")).trim())) {
                    data.put("USERNAME",(String)data.get("SRC"));
                }
            }
        }
        return false;
    }
    @Override
    public Map getLiveData(String resource){
        // Returns live sessions sorted by login time; two sessions with the same login time share
        // one key, so only the last one iterated is kept.
        Map liveVPNUserMap = new TreeMap();
        Map vpnObjMap = (Map)resourMap.get(resource);
        if(vpnObjMap!=null) {
            // Iterating a synchronized map requires holding its lock, otherwise concurrent puts
            // from checkVPN could break the iteration.
            synchronized (vpnObjMap) {
            Iterator itr = (vpnObjMap.keySet()).iterator();
            String key = null;
            PIXVPNObject vpnObj = null;
            Timestamp time =null;
            while(itr.hasNext()) {
                key = (String)itr.next();
                vpnObj =(PIXVPNObject) vpnObjMap.get(key);
                time = vpnObj.getVPNTime();
                liveVPNUserMap.put(time,vpnObj);
            }
            }
        }
        return liveVPNUserMap;
    }
    private boolean checksrcdstnull(Hashtable data){
        // The status is compared case-insensitively, so both deny and Deny are flagged with li.
        if("Deny".equalsIgnoreCase((String)data.get("STATUS"))) {
            data.put("li", "1");
            // A denied record with no source IP but a source MAC is kept: the MAC moves into
            // MESSAGE and SRC gets an all-zero placeholder.
            if((data.get("SRC") == null) && data.get("src_mac") != null) {
                data.put("MESSAGE","src_mac="+((String)data.get("src_mac")));
                String tmp = "0.0.";
                data.put("SRC",tmp+"0.0");
                return false;
            } else if((data.get("SRC") == null) || (data.get("DEST") == null)) {
                return true;
            }
        } else if((data.get("SRC") == null) || (data.get("DEST") == null)) {
            return true;
        }
        return false;
    }
    private void putString(Object key, Object value, Hashtable data) {
        // Stores the pair unless key or value is null; in that case it only logs at FINER level.
        if(key ==null || value ==null) {
            LOGGER.log(Level.FINER," REJECTION SRC DST SWAP REQUESTS ==={0} VALUE {1} DATA =={2}",new Object[]{key,value,data});
        } else {
            data.put(key, value);
        }
    }
}
