package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

public class JuniperSSLVPNLogUnifier extends WELFLogUnifier {
    private static final Logger LOGGER = Logger.getLogger(JuniperSSLVPNLogUnifier.class.getName());
    
    private static final Integer TYPE = new Integer(23);
    
    private Map fwToVpnMap = new HashMap();
    
    private String adminUserGroup = "Admin Users,Employee_Administrator";
    
    private ArrayList adminUserGroupList = new ArrayList();
    
    public JuniperSSLVPNLogUnifier() {
        try {
            adminUserGroup = FirewallConstants.getAdminUserGroup();
            if(adminUserGroup == null || "".equals(adminUserGroup)) {
                adminUserGroup = "Admin Users,Employee_Administrator";
            }
        } catch(Exception e) {
            e.printStackTrace();
            adminUserGroup = "Admin Users,Employee_Administrator";
        }
        
        // A value without a comma, or starting with one, is kept as a single group name; entries
        // are not trimmed, so "A, B" stores " B".
        if(adminUserGroup.indexOf(",") > 0) {
            String groups[] = adminUserGroup.split(",");
            for(int i=0; i< groups.length; i++) {
                adminUserGroupList.add(groups[i]);
            }
        } else {
            adminUserGroupList.add(adminUserGroup);
        }
        
    }
    
    /**
     * Unifies the <code>data</code> and returns the unified <code>Hashtable</code>
     * @param host    source host ip
     * @param data parsed data key-vals.
     * @return the unified data, or null if the log is to be dropped.
     */
    @Override
    public Hashtable unifyData(String host, Hashtable data)
    {
        // A missing FW or the generic device name "ive" is replaced by the syslog host, and only
        // those records are marked as SSL VPN.
        if((data.get("FW") == null) || "ive".equalsIgnoreCase((String)data.get("FW"))) { /* NO I18N */
            data.put("FW", host); /* NO I18N */
            data.put("VPN", "SSLVPN"); /* NO I18N */
        }
        
        this.checkPriority(data);
        
        String toCheck = "127.0.0.1";
        String toCheck1 = "System";
        if ("true".equals((String)data.get("DROP_LOG")) /* NO I18N */
                || (toCheck.equals(data.get("SRC")) && toCheck1.equals(data.get("USERNAME")))) /* NO I18N */{
            int pri = 6;
            try {
                pri = Integer.parseInt((String)data.get("PRIORITY")); /* NO I18N */
                // The syslog priority includes the facility; modulo 8 keeps the severity, e.g. 134
                // becomes 6.
                pri = pri % 8;
                data.put("PRIORITY", ""+pri); /* NO I18N */
            } catch(NumberFormatException nfe) {
            }
            // Only severities 0 to 4 of dropped-class records are kept, as high-severity events
            // without VPN tracking; an unparseable priority stays 6 and is dropped.
            if(pri > 4) {
                return null;
            }
            data.put("EVENT_TYPE", PureFirewallConstants.HIGH_SEVERITY_LOG); /* NO I18N */
            data.put("li", "1"); /* NO I18N */
            data.remove("VPN");
        }
        data.put("li", "1"); /* NO I18N */
        data.put("rtype",TYPE); /* NO I18N */
        data.put("FW_TYPE","Juniper SSL VPN"); /* NO I18N */
        data.put("LOG_FORMAT","Juniper SSL VPN"); /* NO I18N */
        
        this.handleUserName(data);
        this.handleTime(data);
        // Must run after handleTime, since session duration uses the parsed TIME, and after
        // handleUserName, since the session key includes the user.
        boolean dropLog=addVpnSupport(data, host);
        if(dropLog) {
            return null;
        }
        String[] strToInt = {"SRC_PORT","DEST_PORT","EVENT_TYPE"}; /* NO I18N*/
        this.strToInt(strToInt,data);
        String[] strToLong = {"SENT","RECEIVED","DURATION"}; /* NO I18N*/
        this.strToLong(strToLong, data);
        this.handleProtocol(data);
        return data;
    }
    
    @Override
    public void checkPriority(Hashtable data) {
        super.checkPriority(data);
        if(data == null) {
            return;
        }
        
        try {
            int pri = Integer.parseInt((String)data.get("PRIORITY")); /* NO I18N */
            // Values above 7 still carry facility bits; 0 to 7 are already severities and are left
            // as is.
            if(pri > 7) {
                pri = pri % 8;
                data.put("PRIORITY", ""+pri); /* NO I18N */
            }
        } catch(NumberFormatException nfe) {
        }
    }
    
    /**
     * Sets the L3 protocol, builds the protocol from the destination port
     * if it is missing and checks the protocol syntax
     */
    
    private void handleProtocol(Hashtable data) {
        String proto = "tcp"; /* NO I18N */
        data.put("L3_PROTOCOL", proto); /* NO I18N */
        if(data.get("PROTOCOL") == null) { /* NO I18N */
            // Throws NullPointerException when both PROTOCOL and DEST_PORT are absent.
            String dstPort = data.get("DEST_PORT").toString(); /* NO I18N */
            // Builds port-first text, e.g. "443/tcp", unlike the protocol-first form used
            // elsewhere.
            proto = dstPort+"/"+proto;
            data.put("PROTOCOL", proto); /* NO I18N */
        }
        super.checkProtocolSyntax(data);
    }
    
    private void handleUserName(Hashtable data) {
        String user =  (String)data.get("USERNAME"); /* NO I18N */
        if(user != null) {
            int slashIndex = user.indexOf("\\"); /* NO I18N */
            // Strips a domain prefix: "CORP\alice" becomes "alice"; a leading backslash is kept.
            user = (slashIndex <= 0)?user:user.substring(slashIndex+1);
            data.put("USERNAME", user); /* NO I18N */
        }
    }
    
    private void handleTime(Hashtable data) {
        String time = (String)data.get("DATE_STRING"); /* NO I18N */
        String dateFormat = (String)data.get("DATE_FORMAT"); /* NO I18N */
        if(time == null) {
            return;
        }
        // DATE_FORMAT must be present whenever DATE_STRING is, or the formatter constructor throws
        // outside the try.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        try {
            data.put("TIME", new Timestamp(sdf.parse(time).getTime())); /* NO I18N */
        } catch(Exception ex) {
            // On a parse failure TIME becomes the current time.
            ex.printStackTrace();
            data.put("TIME", new Timestamp(System.currentTimeMillis())); /* NO I18N */
        }
        
    }
    
    
    private boolean addVpnSupport(Hashtable data, String host) {
        boolean dropLog = false;
        if(data.get("VPN") != null) { /* NO I18N */
            String uname = "";
            String key = (String)data.get("KEY"); /* NO I18N */
            String userGroup = (String)data.get("USER_GROUP"); /* NO I18N */
            if(key != null) {
                // A record with a KEY but no USER_GROUP is treated as a non-admin group.
                if(userGroup != null)
                    userGroup  = userGroup.trim();
                String loginStatus = (String)data.get("LOGIN_STATUS"); /* NO I18N */
                if((key.equalsIgnoreCase("Login")) && (loginStatus != null)) { /* NO I18N */
                    if(loginStatus.indexOf("succeeded") > -1) {
                        // Admin-group logins are reported as admin events and leave the VPN
                        // session table untouched.
                        if(adminUserGroupList.contains(userGroup)) {
                            data.put("EVENT_TYPE", "1"); /* NO I18N */
                            data.put("SUBTYPE", "1"); /* NO I18N */
                            data.remove("VPN"); /* NO I18N */
                            
                        }else {
                            this.addVPNObject(data, host);
                        }
                    }
                    if(loginStatus.indexOf("failed") > -1) {
                        if(adminUserGroupList.contains(userGroup)) {
                            data.put("EVENT_TYPE", "1"); /* NO I18N */
                            data.put("SUBTYPE", "3"); /* NO I18N */
                            data.remove("VPN"); /* NO I18N */
                        }else {
                            // Failed non-admin logins keep the VPN marker and are only flagged
                            // with event type 10.
                            data.put("EVENT_TYPE", new Integer(10)); /* NO I18N */
                            data.put("li", "1"); /* NO I18N */
                        }
                        
                    }
                } else if(key.equals("Logout")) { /* NO I18N */
                    if(adminUserGroupList.contains(userGroup)) {
                        data.put("EVENT_TYPE", "1"); /* NO I18N */
                        data.put("SUBTYPE", "2"); /* NO I18N */
                        data.remove("VPN"); /* NO I18N */
                    }else {
                        this.removeVPNObject(data, host);
                    }
                } else if(key.equals("Session")) { /* NO I18N */
                    String sessionTimeStatus = (String)data.get("FIELD1"); /* NO I18N */
                    String sessionTerminateStatus = (String)data.get("FIELD2"); /* NO I18N */
                    String sessionStatus = "active"; /* NO I18N */
                    if(sessionTimeStatus != null) {
                        sessionStatus = sessionTimeStatus;
                    } else if(sessionTerminateStatus != null) {
                        sessionStatus = sessionTerminateStatus;
                    } else {
                        // Session logs without a status are dropped
                        dropLog = true;
                    }
                    // A Session log with neither status field is dropped and, since "active" is
                    // the default, closes no session.
                    if(sessionStatus.equals("timed out") || sessionStatus.equals("terminated")) { /* NO I18N */
                        if(adminUserGroupList.contains(userGroup)) {
                            data.put("EVENT_TYPE", "1"); /* NO I18N */
                            data.put("SUBTYPE", "2"); /* NO I18N */
                            data.remove("VPN"); /* NO I18N */
                        }else {
                            this.removeVPNObject(data, host);
                        }
                    }
                }
            } else { // Logs without a KEY add their traffic to the user's active session
                String resource = (String)data.get("FW");		 /* NO I18N */
                String user = (String)data.get("USERNAME"); /* NO I18N */
                String src = (String)data.get("SRC"); /* NO I18N */
                String dummyKey = user+src;
                Map vpnObjMap = (Map)fwToVpnMap.get(resource);
                if(vpnObjMap != null) {
                    PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.get(dummyKey);
                    // accumulate the sent and received bytes
                    if(vpnObj != null) {
                        long old = 0;
                        if(vpnObj.getSentBytes() != null)
                            old = vpnObj.getSentBytes().longValue();
                        // SENT and RECEIVED must be numeric strings here when present, because
                        // strToLong has not run yet; a missing one counts as 0.
                        long temp = (data.get("SENT") != null) ? Long.parseLong((String)data.get("SENT")) : 0; /* NO I18N */
                        long total = old+temp;
                        Long totalSent = new Long(total);
                        vpnObj.setSentBytes(totalSent);
                        if(vpnObj.getRcvdBytes() != null)
                            old = vpnObj.getRcvdBytes().longValue();
                        else
                            old = 0;
                        temp = (data.get("RECEIVED") != null) ? Long.parseLong((String)data.get("RECEIVED")) : 0; /* NO I18N */
                        total = old+temp;
                        Long totalRcvd = new Long(total);
                        vpnObj.setRcvdBytes(totalRcvd);
                        String dest = (String)data.get("DEST"); /* NO I18N */
                        // Meeting traffic is relabelled as netmeeting with the appliance as
                        // destination.
                        if(dest != null && dest.indexOf("Meeting_ID") > -1) {
                            data.put("PROTOCOL", "netmeeting"); /* NO I18N */
                            data.put("DEST", host); /* NO I18N */
                        }
                    }
                }
            }
        }
        return dropLog;
    }
    
    private void addVPNObject(Hashtable data, String host) {
        try {
            String resource = (String)data.get("FW");		 /* NO I18N */
            String user = (String)data.get("USERNAME"); /* NO I18N */
            String src = (String)data.get("SRC"); /* NO I18N */
            
            String dummyKey = user+src;
            PIXVPNObject vpnObj = new PIXVPNObject(data);
            vpnObj.setResource(resource);
            vpnObj.setUser(user);
            // Removing VPN from data both names the session and stops this record from being
            // treated as a VPN record afterwards.
            vpnObj.setVPNName((String)data.remove("VPN")); /* NO I18N */
            
            Map vpnObjMap = (Map)fwToVpnMap.get(resource);
            if(vpnObjMap == null) {
                // Each resource keeps a bounded, synchronized table of 800 sessions.
                vpnObjMap = Collections.synchronizedMap( new FixedHashMap(800) );
                fwToVpnMap.put(resource, vpnObjMap);
            }
            vpnObjMap.put(dummyKey, vpnObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    private void removeVPNObject(Hashtable data, String host) {
        try {
            // DEST is removed even when no session is found.
            data.remove("DEST"); /* NO I18N */
            String resource = (String)data.get("FW");		 /* NO I18N */
            String user = (String)data.get("USERNAME"); /* NO I18N */
            String src = (String)data.get("SRC"); /* NO I18N */
            
            String dummyKey = user+src;
            Map vpnObjMap = (Map)fwToVpnMap.get(resource);
            if(vpnObjMap != null) {
                PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.remove(dummyKey);
                long duration = 0;
                if(vpnObj != null) {
                    if(vpnObj.getSentBytes() != null) {
                        data.put("SENT", vpnObj.getSentBytes()); /* NO I18N */
                        data.put("RECEIVED", vpnObj.getRcvdBytes()); /* NO I18N */
                    }
                    Timestamp startTime = vpnObj.getVPNTime();
                    Timestamp endTime = (Timestamp)data.get("TIME"); /* NO I18N */
                    // Duration is in whole seconds between login time and this record's TIME; a
                    // non-Timestamp TIME is caught and leaves DURATION unset.
                    duration = endTime.getTime() - startTime.getTime();
                    duration = duration /(long)1000;
                }
                data.put("DURATION", new Long(duration)); /* NO I18N */
            } else {
                data.put("DURATION", new Long(0)); /* NO I18N */
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public Map getLiveData(String resource) {
        Map liveVPNUserMap = new TreeMap();
        Map vpnObjMap = (Map)fwToVpnMap.get(resource);
        if(vpnObjMap != null) {
            synchronized(vpnObjMap) {
            Iterator itr = vpnObjMap.keySet().iterator();
            while(itr.hasNext()) {
                String key = (String)itr.next();
                PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.get(key);
                Timestamp time = vpnObj.getVPNTime();
                // Sessions starting at the same Timestamp overwrite one another; entries are
                // ordered by start time.
                liveVPNUserMap.put(time,vpnObj);
            }
            }
        }
        return liveVPNUserMap;
    }
}
