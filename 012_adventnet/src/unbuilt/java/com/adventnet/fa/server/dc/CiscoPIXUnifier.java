/*
 * Normalizes parsed firewall syslog records, each held in a Hashtable, into a common field set,
 * and drives the per-firewall state needed to pair related records. unifyData is the entry point:
 * it fills user, severity, resource name and time, then pairs built (B) and teardown (T)
 * connection records through a per-resource connection table, so the teardown record gets
 * direction, byte counts, protocol and ACL rule. It then tracks VPN sessions, maps management
 * login and logout ids to subtypes and normalizes STATUS. The records depend on one another, so
 * they must arrive in log order: built before teardown, uas before the SA pair, creation before
 * deletion. Records that should not be stored come back cleared except for FW, and getLiveData
 * reads the VPN session tables.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.fa.server.ResourceDetails;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.FixedHashMap;
import com.adventnet.persistence.DataAccess;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CiscoPIXUnifier extends AbstractLogUnifier
{
    private static final Logger LOGGER = Logger.getLogger(CiscoPIXUnifier.class.getName());
    
    /**
     * Maps a resource name to its connection table, which maps a connection id to Properties
     * (IN_OR_OUT, and optionally MAP and USER) written by a built record and removed by its
     * teardown; tables are created lazily in getConnectionTable.
     */
    private Hashtable firewalls=new Hashtable(); 

    /**
     * Keyed by the plain concatenation SRC+DST; holds GET, REQUEST and USER seen on request
     * records until identifyMe consumes them or a teardown with the same key removes them.
     */
    private Map twinsTable=null;

    private Map mappingTwinsTable=null;

    /**
     * Maps a resource to a Hashtable of point-to-point tunnel sessions, each stored under its
     * source address and, for non-EZVPN tunnels, also under its tunnel id.
     */
    private Map vpnFirewallTable=null;

    private String vpnCreationFirewallIp=null;

    /**
     * First half of an SA deletion pair: the SRC and time of the first "sad" record, held in
     * single fields rather than per resource and reset after a pair completes.
     */
    private String vpnDeletionFirewallIp=null;

    private long lastVPNCreationTime=0L;

    private long lastVPNDeletionTime=0L;

    /**
     * Maps a resource to its IPSec sessions; "sac" stores them under the source address, while
     * "sac7", "novc", "wv" and teardown lookups use the USER+SRC concatenation as the key.
     */
    private Map ipSecTable=null;

    /**
     * Maps SRC+DST from a user authentication record to the user name, so a later SA creation pair
     * can name its session.
     */
    private Map ipSecUserTable=null;
    
    /**
     * Maps a resource to a map from the concatenated connection id of a permitted ACL record to
     * its RULE, which is consumed by the matching teardown.
     */
    private Map aclDevMap=null;

    private Map aclMap=null;
    
    /**
     * User name to group, filled by 113009 records and removed when the user's "sac7" record
     * arrives.
     */
    private Map groupVpn = null;

    private SimpleDateFormat monthConvertor = new SimpleDateFormat("MMM");

    private static final Integer TYPE=new Integer(3);

    /**
     * Cleared only when the system property handleVPN is exactly "false"; when cleared,
     * handleVPNCreation does nothing and identifyMe skips VPN enrichment.
     */
    private boolean handleVPN=true;

    /**
     * When true, assignProtocolName ignores the stored direction and picks the destination by
     * comparing ports.
     */
    private boolean destByPort = false;
    
    /**
     * A GET value equal to this (case ignored) counts BYTES as received; any other GET value
     * counts them as sent, and both set PROTOCOL to the ftp constant below.
     */
    public static final String GET_OR_PUT_STRING="retrieved";

    public static final String GET_OR_PUT_PROTOCOL="ftp";

    /**
     * The VPN_CONFIG values below select the branch taken in handleVPNCreation; "uaf" and "novc"
     * are also matched there as literals.
     */
    public static final String POINT_TO_POINT_TUNNEL_CREATION="pc";

    public static final String POINT_TO_POINT_TUNNEL_DELETION="pd";

    public static final String SA_CREATION="sac";

    public static final String SA_DELETION="sad";

    public static final String SA7_CREATION="sac7";

    public static final String SA7_DELETION="sad7";

    public static final String NO_VPN_CREATION="novc";

    public static final String WEB_VPN="wv";

    public static final String USER_AUTHENTICATION_SUCCESS="uas";

    public static final String USER_AUTHENTICATION_FAILED="uaf";

    /**
     * Values of the "cid" field: B marks a built connection record and T a teardown record.
     */
    public static final String BUILT_CONNECTION="B";

    public static final String TEARDOWN_CONNECTION="T";

    public static final String CONNECTION_IDENTIFIER="cid";
                                                                                
    /**
     * Receives every record that carries an "ios" field, with no further processing here.
     */
    private CiscoIOSUnifier ios=null;

    private FwConfigMgmt configMgmt = null;

    /**
     * SRC to USER recorded from 605005 logins whose MODE is in asdmProtocolList; 606003 reads it,
     * 606004 reads and removes it, and both fall back to the IP when no user is found.
     */
    private Map<String, String> ipVsUserMapForASDMMgmtAcces = null;

    /**
     * Compared against MODE after it is upper-cased, so "https" matches "HTTPS".
     */
    private List<String> asdmProtocolList = null;

    public static long packetCount = 0L;

    public static String sshTermIP = null;

    /**
     * Per resource, the SRC of the last 315011 record, removed when a 611103 logout without SRC is
     * handled for that resource.
     */
    private Map<String, String> sshTermIPByResource = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Per resource, the pending first record of an SA creation pair as {SRC, time in ms}.
     */
    private Map<String, Object[]> vpnCreationPending = Collections.synchronizedMap(new HashMap<String, Object[]>());

    /**
     * Maps a translated IP from webvpn records to the USER+SRC key its session was last stored
     * under, so a later record with a new key can move the session.
     */
    private Map<String, String> tranIPvsVPNKeyMap = null;
    
    /**
     * Reads the destination-by-port setting from FirewallConstants when it is non-empty, and
     * otherwise from the destByPort system property, which is also used if reading
     * FirewallConstants throws; Boolean.valueOf yields true only for "true" in any case.
     */
    public CiscoPIXUnifier()
    {
        this.configMgmt = FwConfigMgmt.getInstance();
        if("false".equals(System.getProperty("handleVPN"))) {
            this.handleVPN=false;
            }
        try{
            String strDstByPort = FirewallConstants.getDestByPort();
            if((strDstByPort!=null) && (!("".equals(strDstByPort)))){
                     destByPort = Boolean.valueOf(strDstByPort).booleanValue();
                    }else{
                    destByPort=Boolean.valueOf(System.getProperty("destByPort")).booleanValue();
                    }
        }catch(Exception e){
            destByPort=Boolean.valueOf(System.getProperty("destByPort")).booleanValue();
        }
        // The size arguments passed to FixedHashMap are fixed here; every table is wrapped with
        // Collections.synchronizedMap because records for different resources may be unified
        // concurrently.
        this.twinsTable=Collections.synchronizedMap(new FixedHashMap(10000));
        this.vpnFirewallTable=Collections.synchronizedMap(new FixedHashMap());
        this.ipSecTable=Collections.synchronizedMap(new FixedHashMap(200));
        this.ipSecUserTable=Collections.synchronizedMap(new FixedHashMap(500));
        this.mappingTwinsTable=Collections.synchronizedMap(new FixedHashMap(10000));
        this.aclDevMap=Collections.synchronizedMap(new FixedHashMap(100));
        this.ipVsUserMapForASDMMgmtAcces = Collections.synchronizedMap(new HashMap(50));
        this.groupVpn = Collections.synchronizedMap(new FixedHashMap(100));
        String[] asdmProtoArray = {"8443", "443","80", "8080","SSL","HTTPS","HTTP"};
        this.asdmProtocolList = Arrays.asList(asdmProtoArray);
        populateMailProtocols();
        ios = new CiscoIOSUnifier();
        LOGGER.log(Level.INFO, " HANDLE VPN IN CISCO PIX set to :: {0} :: FixedHashMap implementation done. DestinationByPort set to {1}", new Object[]{handleVPN, destByPort});
        tranIPvsVPNKeyMap = Collections.synchronizedMap(new HashMap(5000));
    }

    /**
     * Writes table sizes and JVM memory figures to standard output for diagnostics; it changes no
     * state.
     */
    private void printSize()
    {
        System.out.println(" ########################################################################");
        System.out.println(" Firewalls Table Size ::"+firewalls.size());
        Iterator iter=firewalls.entrySet().iterator();
        while(iter.hasNext()) {
            Map.Entry entry=(Map.Entry)iter.next();
            String res=(String)entry.getKey();
            Map value=(Map)entry.getValue();
            System.out.println(" connection table size for ::"+res+" is ::"+value.size());
            }
        System.out.println(" Twins Table Size ::"+twinsTable.size());
        System.out.println(" VpnFirewall Table Size ::"+vpnFirewallTable.size());
        System.out.println(" IPSec Table Size ::"+ipSecTable.size());
        Runtime runtime=Runtime.getRuntime();
        System.out.println(" Total Memory ::"+runtime.totalMemory()+" :: Free Memory ::"+runtime.freeMemory()+" :: Max Memory ::"+runtime.maxMemory());
        System.out.println(" ########################################################################");
    }

    /**
     * Either returns the enriched record or a record cleared down to FW alone, which marks a log
     * not to be stored. The order of the steps below matters: resource naming must come before the
     * connection-table lookup, and direction assignment before the DST port stripping and the SRC
     * check.
     */
    @Override
    public Hashtable unifyData(String host,Hashtable data)
    {
        String dPort = (String) data.get("DST_PORT");
        if(dPort != null) {
            data.put("DEST_PORT", dPort); // populating "DEST_PORT" for further usage.
            }
        // IOS-format logs are handled by the IOS unifier
        if(data.get("ios")!=null) {
            return ios.unifyData(host,data);
            }
        // USER is filled only when it is null or empty, taking USERNAME first and then USER_NAME.
        String user=(String)data.get("USER");
        String userName=(String)data.get("USERNAME");
        String user_Name=(String)data.get("USER_NAME");
        if(user==null || "".equals(user)) {
            if(userName!=null) {
                data.put("USER",userName);
                } else if(user_Name!=null) {
                data.put("USER",data.get("USER_NAME"));
                }
            }
        
        // this is for the csc logs. 
        if(data.get("CSC")!=null) {
            // CSC severity is reduced to a syslog level 0–7 by taking it mod 8; for example, 13
            // becomes 5. A non-numeric PRI is dropped and the record is kept.
            String sev=(String)data.remove("PRI");
            if(sev!=null) {
                try {
                    int priority=Integer.parseInt(sev);
                    priority=(priority%8);
                    data.put("PRI",""+priority);
                } catch(Exception e) {}
            }
            String spamStatus=(String)data.get("STATUS");
            // mapping reject and blocked to Deny
            if(spamStatus!=null && (spamStatus.indexOf("Reject")>-1 || spamStatus.indexOf("blocked")>-1)) {
                    data.put("STATUS","Deny");
             } 
            if(data.get("DST")==null) {
               data.put("DST",host);
               }
            String dest = data.get("DST").toString();
            int slaDstIndex = dest.indexOf("/");
            if(slaDstIndex >-1){
                    dest = dest.substring(0,slaDstIndex);
                    data.put("DST", dest);
                    }
            if(data.get("SRC")!=null) {
            String sourceTrim =data.get("SRC").toString();
            int slaSrcIndex = sourceTrim.indexOf("/");
            if(slaSrcIndex >-1){
                    sourceTrim = sourceTrim.substring(0,slaSrcIndex);
                    data.put("SRC", sourceTrim);
            }
            }
             // DATE_STRING is the plain concatenation of DATE and TIME with no separator, and is
             // built only when the record has none.
             if(data.get("DATE_STRING")==null) {
                String dateFormat = (String) data.get("DATE") + (String) data.get("TIME");
                data.put("DATE_STRING",dateFormat);
            }
            // A passed record with EVENT_TYPE "6" loses its EVENT_TYPE, so later code treats it as
            // having none.
            if("6".equals((String)data.get("EVENT_TYPE")) && "passed".equalsIgnoreCase((String)data.get("STATUS"))) {
                data.remove("EVENT_TYPE");
              } 
        }
        
        data.put("ResourceType","CiscoPIX");
        data.put("SYSLOGIP",host);
        data.put("rtype",TYPE);

        // Firepower records use their own time handling; all others go through the pre-parser time
        // assignment inherited from the base class.
        String fwType = (String) data.get("FW_TYPE");
        if("Firepower".equalsIgnoreCase(fwType)){
            handleTimeForFirepower(data);
        }else{
            assignPreParserTime(data);
         }
        
        // The flag is removed here, so the check inside getResourceName reads null and takes its
        // lookup branch; only an explicit "false" skips renaming.
        String considerAsVdom=(String) data.remove("considerAsVdom");
        if(!"false".equals(considerAsVdom)){
            String resName = getResourceName(data, host);
            data.put("RESOURCE", resName);
            data.put("FW", resName);
        }
        // Without a RESOURCE field the syslog host serves as both RESOURCE and FW.
        String resource = (String) data.get("RESOURCE");
        if(resource==null) {
            resource=host;
            data.put("RESOURCE",resource);
            data.put("FW",resource);
        }

        // A built record is stored and stops here; a teardown with a known connection gets its
        // direction and bytes; anything else falls back to port-based assignment with empty
        // Properties, which sets fields only when BYTES is present and otherwise derives a
        // protocol.
        Map connectionTable=getConnectionTable(resource,data);
        if(!discoverInOrOut(data,connectionTable)) {
            if(!assignSentOrRcvd(data,connectionTable)) {
                assignDestByPort(data, new Properties());
                }
            }
        // A PRI that is missing or non-numeric counts as 6. For example, PRI "3" keeps the record
        // as a high-severity log, while "5" drops it.
        if(data.get("DROP_LOG")!=null) {
            int pri=6;
            try{
                pri=Integer.parseInt((String)data.get("PRI")); 
            }catch(NumberFormatException e){                
            } 
            if(pri>4) {
                data.clear();
                data.put("FW",resource);
                return data;
                 }
                data.put("EVENT_TYPE",PureFirewallConstants.HIGH_SEVERITY_LOG);
            }
        Object dropString=data.get("DST");
        if(dropString!=null) {
            int index=dropString.toString().indexOf(":");
            if(index>-1) {
                data.put("DST",dropString.toString().substring(0,index));
                }
            }
        // A record with no SRC is dropped unless it is a management record; dropString keeps this
        // SRC for the login checks further down.
        String recordType = (String)data.get("RECORD_TYPE");
        dropString=data.get("SRC");
        if(dropString == null && !"mgmt".equals(recordType)) 
        {
            data.clear();
            data.put("FW",resource);
            return data;
         }

        // SENT and RCVD default to 0 so that the long conversion below and later consumers always
        // find a value.
        if(data.get("SENT")==null) {
            data.put("SENT",new Long(0L));
            }
        if(data.get("RCVD")==null) {
            data.put("RCVD",new Long(0L));
            }
        // These conversions run before handleVPNCreation, so the SENT that a 722030 record stores
        // on a session is already a Long.
        String[] strToInt = {"SRC_PORT","DEST_PORT","EVENT_TYPE"};
        strToInt(strToInt,data);
        String[] strToLong = {"SENT","DURATION","SENT_PKT","RECEIVED_PKT","RCVD"};
        strToLong(strToLong,data);
        checkForLearnMe(data);
        checkPriority(data);
        handleMail(data);
        handleRequest(data);
        // A true result means the record only updated VPN state, such as a 113009 group or a
        // webvpn bookkeeping line, and is dropped.
        if(handleVPNCreation(data,host)) {
            data.clear();
            data.put("FW",resource);
            return data;
       }

        handleIntermittant(data);
        
        checkSrcDstInterfaces(data,"RESOURCE");

        // Management login ids are mapped to SUBTYPE "1" (login), "2" (logout, which starts a
        // config fetch) and "3". A 605005 login is recorded for ASDM user lookup when its MODE
        // matches, and is always dropped.
        if("mgmt".equals(((String)data.get("RECORD_TYPE")))){
            String subType=(String)data.get("SUBTYPE");
            if("login".equalsIgnoreCase(subType)){
             String pixId = (String)data.get("PIXID"); 
             if(("605005".equals(pixId))){
                 if(asdmProtocolList.contains(((String)data.get("MODE")).toUpperCase())){
                 String ipAdd = (String)data.get("SRC");
                 String username = (String)data.get("USER");
                 if((ipAdd != null) && (username != null)){
                     ipVsUserMapForASDMMgmtAcces.put(ipAdd,username);
                }
                 }
                data.clear();
                data.put("FW",resource);
                return data;
             }
             else if("611101".equals(pixId) || "606003".equals(pixId)){
                 data.put("SUBTYPE", "1");
                 if((dropString==null) && ("611101".equals(pixId))){
                     data.put("SRC","0.0.0.0");
                 }
                 if("606003".equals(pixId)){
                 String ipAdd = (String)data.get("SRC");
                 String username = (String)ipVsUserMapForASDMMgmtAcces.get(ipAdd);
                 username = (username != null)? username: ipAdd;
                 data.put("USER",username);
                }
             }
             else if((("611103".equals(pixId) || ("315011".equals(pixId)) || ("606004".equals(pixId))) && !"true".equals((String)data.get("fromLoadArchive")))){
                 data.put("SUBTYPE", "2");
                 if("315011".equals(pixId)){
                 // The SSH session source is remembered per firewall, so the next 611103 logout
                 // with no source on that firewall can use it. The 315011 record itself
                 // is dropped.
                 sshTermIPByResource.put(resource, (String)data.get("SRC"));
                data.clear();
                data.put("FW",resource);
                return data;
            }
                 else if("606004".equals(pixId)){
                 String ipAdd = (String)data.get("SRC");
                 String username = (String)ipVsUserMapForASDMMgmtAcces.get(ipAdd);
                 username = (username != null)? username: ipAdd;
                 data.put("USER",username);
                 ipVsUserMapForASDMMgmtAcces.remove(ipAdd);
                }
                if(dropString==null && ("611103".equals(pixId))){
                    String termIP = sshTermIPByResource.remove(resource);
                    if(termIP != null){
                    data.put("SRC", termIP);
                }else{
                    data.put("SRC","0.0.0.0");
                }
            }
                 try{
                String changedBy = (String) data.get("USER");
                Long rID = (Long) LaCacheManager.getInstance().getFirewallId(resource);
                String changedFrom = (String)data.get("SRC");
                changedFrom = (!changedFrom.equals("0.0.0.0"))?changedFrom:"-";
                configMgmt.initiateConfigFetching("Cisco",resource, changedBy, rID,changedFrom);
             }catch(Exception ex){
                 ex.printStackTrace();
                 }
             }
             else if(("605004".equals(pixId)) || ("611102".equals(pixId))||("716039".equals(pixId))){
                 data.put("SUBTYPE", "3");
                if((dropString==null) && ("611102".equals(pixId))){
                     data.put("SRC","0.0.0.0");
                 }
             }
            }
            LOGGER.log(Level.FINE, " unifyDate called with data {0} ", data);          
        }
        // For records with sc "1", any non-null STATUS other than "permitted" is turned into a
        // denied log, and the record is marked for indexing.
        String sc=(String)data.get("sc");
        if("1".equals(sc)){
            String status=(String)data.get("STATUS");
                if(status != null && !"permitted".equals(status)){
                    data.put("STATUS","deny");
                    data.put("EVENT_TYPE",PureFirewallConstants.FIREWALL_DENIED_LOG);
                    }
            data.put("li","1");
            }
        // Only "deny" or "denied" (case ignored) survive; every other STATUS, including null and
        // "permitted", becomes "permit", so CSC's "Deny" stays as it is.
        String statusInfo=(String)data.get("STATUS");
        if("deny".equalsIgnoreCase(statusInfo) || "denied".equalsIgnoreCase(statusInfo)) { 
            //do nothing;
        } else 
              data.put("STATUS", "permit");
        luceneIndex(data);
        data.put("FW",data.get("RESOURCE"));
        return data;  
    }

    /**
     * Returns host when there is no RESOURCE field. Otherwise it asks for the ResourceDetails of
     * host; if there is none, it resolves host's DNS name. A DNS name already known under another
     * IP means the device's IP changed, so stored IP data is moved to the new IP. Otherwise a
     * resource name that is already listed gets the DNS name as prefix, so "inside" from a device
     * named "edge1" becomes "edge1-inside".
     */
    private String getResourceName(Hashtable data, String host) {
        String resource = (String) data.get("RESOURCE");
        if(resource==null) {
            resource=host;
            return host;
        }
        // Reached with the flag already removed by unifyData, so this reads null and the block
        // runs.
        if(!"false".equals((String) data.remove("considerAsVdom"))) {
            String resName = null;
            Hashtable<String,String> dnsToIPMap = FAServerUtil.getPhysicalDevToIPMap();
            ResourceDetails resObj = FAServerUtil.getResObject(host);
            if(resObj!=null) {
                resName = resObj.getModResName(resource);
                data.put("physicalDeviceName",resObj.getPhysicalDevName());
                return resName;
            }
            // The resolved name is stored as physicalDeviceName whether or not it matches a known
            // device.
            String newDNSName = FAServerUtil.resolveDNSNow(host);
            data.put("physicalDeviceName",newDNSName);
            if(dnsToIPMap.containsKey(newDNSName)) {
                //The device is known under its DNS name but its IP has changed.
                String oldIP = (String) dnsToIPMap.get(newDNSName);
                resObj = (ResourceDetails) FAServerUtil.getResObject(oldIP);
                resObj.setIPAddress(host);
                resName = resObj.getModResName(resource);
                updateIPRelatedStuff(oldIP,host,resName,newDNSName);
                return resName;
            } else { 
                //An already known resource name from another device gets prefixed with the DNS name.
                List resList = (List)FAServerUtil.getResList();
                // The prefix is not added when DNS resolution returned the host string itself.
                if(resList.contains(resource) && !newDNSName.equals(host)) {
                    resource = (String)newDNSName + "-" + resource;
                    return resource;
                    }
                }
        } 
        return resource;
    }

    /**
     * Moves everything keyed by the old IP to the new one: server-side maps, the vdom or excluded
     * device lists, the Resources table columns IPADDRESS and PHYSICALDEVIP, and the cache entry
     * of each resource id that was listed under the old IP.
     */
    private void updateIPRelatedStuff(String oldIP,String newIP,String resName,String dnsName) {
        LOGGER.log(Level.INFO, "Firewall IP Got Changed : \t Firewall Name: \"{0}\"\t Old IP : \"{1}\"\t New IP: \"{2}\"\t MainDevname : \"{3}\"", new String[]{resName,oldIP,newIP,dnsName});
        // Read before updateIPResMap moves the mapping, because it is the comma-separated list of
        // resource ids that the cache loop at the end needs.
        String resourcesWithIP = FAServerUtil.getIPResMap(oldIP);
        FAServerUtil.updateIPResMap(oldIP,newIP);
        FAServerUtil.updatePhysicalDevToIPMap(newIP,dnsName);
        FAServerUtil.updateResObjHashForCisco(oldIP,newIP);
        List vdomList = FAServerUtil.getVdomDevicesList();
        if(vdomList.contains(oldIP)) {
            FAServerUtil.removeDeviceFromVdomDevicesList(oldIP);
            FAServerUtil.addDeviceToVdomDevicesList(newIP);
        } else {
            List nonVdomList = FAServerUtil.getExcludedDevList();
            if(nonVdomList.contains(oldIP)) {
                FAServerUtil.removeDevFrmExcludeList(oldIP);
                FAServerUtil.addToExcludedDevicesList(newIP);
                FAServerUtil.updateSysConf();
                }
        }
        // Two separate update queries select rows by oldIP, one on IPADDRESS and one on
        // PHYSICALDEVIP; a failure is printed and the cache updates still run.
        try{
            UpdateQuery update = new UpdateQueryImpl("Resources");
            Criteria crit  = new Criteria(new Column("Resources","IPADDRESS"),oldIP,0);
            update.setCriteria(crit);
            update.setUpdateColumn("IPADDRESS",newIP);
            DataAccess.update(update);
        
            update = new UpdateQueryImpl("Resources");
            crit  = new Criteria(new Column("Resources","PHYSICALDEVIP"),oldIP,0);
            update.setCriteria(crit);
            update.setUpdateColumn("PHYSICALDEVIP",newIP);
            DataAccess.update(update);
            }catch(Exception ee){
                ee.printStackTrace();
                }
        // Each resource id is pointed at the new IP and then removed from the in-memory cache, so
        // it is loaded again afresh.
        LaCacheManager lac = LaCacheManager.getInstance();
        String[] rids = resourcesWithIP.split(",");
        for(int i=0;i<rids.length;i++) {
            String rid = rids[i];
            String resource = (String) lac.getResourceName(new Long(rid));
            lac.updateIpToResource(newIP,resource);
            lac.removeFromMem(Long.valueOf(rid));
        }
    }

    private void handleRequest(Hashtable data) {
        String request=(String)data.get("REQUEST");
        if(request!=null && request.startsWith("/")) {
            String req=(String)data.get("REQUEST");
            data.put("REQUEST",data.get("DST")+req);
            data.put("PROTOCOL","http");
            }
    }

    /**
     * Sets li to "1" when it is not already set and the record has a MSG or VPN field.
     */
    private void luceneIndex(Hashtable data) {
        if (data.get("li") != null) {
            return;
            }
        if (data.get("MSG") == null && data.get("VPN") == null) {
            return;
            }
        data.put("li", "1");
    }

    /**
     * Updates the VPN session tables according to VPN_CONFIG and fills duration, user and
     * translated IP on records that end a session. It returns true, meaning drop the record, only
     * for 113009 group records and for webvpn records that just update a session (no session map,
     * a TRAN_IP, no matching session, or 722030). Every other path returns false, and a missing
     * session leaves the record unchanged.
     */
    private boolean handleVPNCreation(Hashtable data,String host) {
        if(!handleVPN) {
            return false;
            }
        String vpnConfig=(String)data.get("VPN_CONFIG");
        if(vpnConfig==null) {
            return false;
            }
        String resource=(String)data.get("RESOURCE");
        String user=(String)data.get("USER");
        String vpnKey=user+(String)data.get("SRC");

     // vpn user group information in group-base
        if(data.get("GROUP_VPN") != null && "113009".equals((String)data.get("PIX_ID"))) {
            groupVpn.put(user,(String)data.get("GROUP_VPN"));       
            return true;
        }

        // EZVPN tunnel deletion removes the session stored under SRC and sets DURATION in seconds:
        // a start at 10:00:00 and a record at 10:05:30 give 330. Other tunnels are removed under
        // TUNNEL_ID and also under the session's source, and no duration is set.
        if(POINT_TO_POINT_TUNNEL_DELETION.equals(vpnConfig)) {
            Hashtable vpnTable=(Hashtable)vpnFirewallTable.get(resource);
            if("EZVPN".equalsIgnoreCase((String)data.get("VPN"))){
                if(vpnTable!=null) {
                    String source=(String)data.get("SRC");
                    PIXVPNObject vpnObj=(PIXVPNObject)vpnTable.remove(source);
                    if(vpnObj==null) {
                        return false;
                    }
                    long duration=0L;
                    Timestamp startTime=vpnObj.getVPNTime();
                    if(startTime==null) {
                        return false;
                      }
                    duration=(((Timestamp)data.get("TIME")).getTime()-startTime.getTime())/1000;
                    putString("DURATION",new Long(duration),data);
                }
            }else{
                String tunnelid=(String)data.get("TUNNEL_ID");
                if(tunnelid==null) {
                    return false;
                }
                if(vpnTable!=null) {
                    PIXVPNObject vpnObj=(PIXVPNObject)vpnTable.remove(tunnelid);
                     if(vpnObj==null) {
                         return false;
                         }
                     vpnTable.remove(vpnObj.getSource());
                }
            }
        }else if(POINT_TO_POINT_TUNNEL_CREATION.equals(vpnConfig)) {
            // The VPN field is removed from the record. Non-EZVPN tunnels are named pptp and
            // stored under their tunnel id; every tunnel is stored under its source, which
            // identifyMe later uses to enrich traffic from that source.
            Hashtable vpnTable=(Hashtable)vpnFirewallTable.get(resource);
            if(vpnTable==null) {
                vpnTable=new Hashtable();
                vpnFirewallTable.put(resource,vpnTable);
             }
             PIXVPNObject vpnObj=new PIXVPNObject(data);
            if(!"EZVPN".equalsIgnoreCase((String)data.remove("VPN"))){
              vpnObj.setVPNName("pptp");
              vpnTable.put(vpnObj.getTunnelId(),vpnObj);
            }
            vpnTable.put(vpnObj.getSource(),vpnObj);
        }else if(SA_CREATION.equals(vpnConfig)) {
            // IPSec SA creation comes as a pair of records. The first stores its SRC and time. A
            // second record within 2000 ms completes the pair and records the session under the
            // second SRC, with the first SRC used as the firewall side. A later record instead
            // starts a new pair. The pending first record is kept per firewall.
            Object[] pending;
            // Trace: a record at t=1000 with SRC A becomes pending; one at t=2500 with SRC B
            // pairs, looks up the user under B+A, and stores the session. If the second record
            // came at t=3000, the 2000 ms gap would not count as within the window, and it would
            // become the new pending record.
            long logTime=((Timestamp)data.get("TIME")).getTime();
            synchronized(vpnCreationPending) {
                pending=vpnCreationPending.remove(resource);
                if(pending==null || pending[0]==null || logTime-((Long)pending[1]).longValue()>=2000) {
                    vpnCreationPending.put(resource,new Object[]{data.get("SRC"),Long.valueOf(logTime)});
                    pending=null;
                }
            }
                if(pending!=null) {
                    Map fwIpSecMap=(Map)ipSecTable.get(resource);
                    if(fwIpSecMap==null) {
                        fwIpSecMap=Collections.synchronizedMap(new FixedHashMap(1000));
                        ipSecTable.put(resource,fwIpSecMap);
                     }
                    PIXVPNObject obj=new PIXVPNObject(data);
                    // The key is second SRC followed by first SRC, which matches the SRC+DST key a
                    // uas record wrote; the name is used once and removed, and "N/A" is used when
                    // none is found.
                    String twins=(String)data.get("SRC")+(String)pending[0];
                    String usr=(String)ipSecUserTable.remove(twins);
                    if(usr!=null) {
                         obj.setUser(usr);
                    }
                    else
                    {
                     obj.setUser("N/A");
                    }
                     obj.setVPNName("IPSec");
                     fwIpSecMap.put(obj.getSource(),obj);
                 }
            }else if(SA_DELETION.equals(vpnConfig)) {
            // Same pairing idea as SA creation, but using the two single fields. A second record
            // within 2000 ms removes the session stored under its SRC and reports the first SRC as
            // DST. If no session is found, the method returns before the reset, so the pending
            // first record stays.
            if(vpnDeletionFirewallIp==null) {
                vpnDeletionFirewallIp=(String)data.get("SRC");
                lastVPNDeletionTime=((Timestamp)data.get("TIME")).getTime();
            } else {
                long logTime=((Timestamp)data.get("TIME")).getTime();
                if(logTime-lastVPNDeletionTime<2000) {
                    String src = (String)data.get("SRC");
                    Map fwIpSecMap=(Map)ipSecTable.get(resource);
                    if(fwIpSecMap==null) {
                        return false;
                         }
                    PIXVPNObject obj=(PIXVPNObject) fwIpSecMap.remove(src);
                    if(obj==null) {
                        return false;
                         }
                    long duration=0L;
                    Timestamp startTime=obj.getVPNTime();
                    if(startTime!=null) {
                        duration=(logTime-startTime.getTime())/1000;
                    }
                    putString("USER",obj.getUser(),data);
                    putString("VPN",obj.getVPNName(),data);
                    putString("DST",vpnDeletionFirewallIp,data);
                    putString("DURATION",new Long(duration),data);
                    putString("AV_ID", obj.getactiveVpnId(), data);
                     vpnDeletionFirewallIp=null;
                     lastVPNDeletionTime=0;
                 } else {
                     vpnDeletionFirewallIp=(String)data.get("SRC");
                     lastVPNDeletionTime=((Timestamp)data.get("TIME")).getTime();
                    }
                }
            }else if(USER_AUTHENTICATION_SUCCESS.equals(vpnConfig)) {
                // Names an existing session stored under SRC, if any, and records the user under
                // SRC+DST for a later creation pair; the first name stored for a key is kept.
                String src=(String)data.get("SRC");
                String uName=(String)data.get("USER");
                if(uName!=null) {
                    String temp=(String)data.get("SRC")+(String)data.get("DST");
                    Map fwIpSecMap=(Map)ipSecTable.get(resource);
                    if(fwIpSecMap!=null) {
                        PIXVPNObject obj=(PIXVPNObject)fwIpSecMap.get(src);
                        if(obj!=null) {
                              obj.setUser(uName);
                            }
                        }
                    if(ipSecUserTable.get(temp)==null) {
                        ipSecUserTable.put(temp,uName);
                    }
                 }
        }else if(SA7_CREATION.equals(vpnConfig)) {
            // Moves any pending 113009 group onto the record. A session already stored under
            // USER+SRC is reused with its source refreshed, otherwise a new one is built from the
            // record; only a new object is inserted into the map.
            Map fwIpSecMap=(Map)ipSecTable.get(resource);
            if(fwIpSecMap==null) {
                fwIpSecMap=Collections.synchronizedMap(new FixedHashMap(1000));
                ipSecTable.put(resource,fwIpSecMap);
            }
            if(groupVpn.containsKey(user)){
                 data.put("GROUP_VPN",(String)groupVpn.remove(user));
                 }
            PIXVPNObject obj=null;
            if(fwIpSecMap.containsKey(vpnKey)) {
                obj=(PIXVPNObject)fwIpSecMap.get(vpnKey);
                obj.setSource((String)data.get("SRC"));
                if(obj.getGroupVpn()!=null){
                   data.put("GROUP_VPN",obj.getGroupVpn()); 
                    } 
                }
            else {
                obj=new PIXVPNObject(data);
            }
           // The VPN name is IPSec when the record has no VPN field, "AnyConnect VPN" for 113039,
           // and the record's VPN value otherwise; the VPN field is then removed from the record.
           if(data.get("VPN") == null){
            obj.setVPNName("IPSec");
            }
           else if("113039".equals((String)data.get("PIX_ID"))){
               obj.setVPNName("AnyConnect VPN");
            }else{
            obj.setVPNName((String)data.get("VPN"));
           }
           data.remove("VPN");
            if(!fwIpSecMap.containsKey(vpnKey)) {
            fwIpSecMap.put(vpnKey,obj);
            }
        }else if(SA7_DELETION.equals(vpnConfig)) {
            // Sets DURATION from the session start but leaves the session in the map; a "novc"
            // record under the same key removes it.
            Map fwIpSecMap=(Map)ipSecTable.get(resource);
            if(fwIpSecMap==null) {
                return false;
                }
            PIXVPNObject obj=(PIXVPNObject)fwIpSecMap.get(vpnKey);
            if(obj==null) {
                return false;
                }
            long duration=0L;
            Timestamp startTime=obj.getVPNTime();
            if(startTime==null) {
                return false;
                }
            duration=(((Timestamp)data.get("TIME")).getTime()-startTime.getTime())/1000;
            putString("DURATION", new Long(duration),data);
         }else if("uaf".equals(vpnConfig)) {
                // A failed VPN authentication only changes the event type; the record goes on
                // through the rest of unifyData.
                data.put("EVENT_TYPE", PureFirewallConstants.FAILED_VPN_LOG);
           }else if("novc".equals(vpnConfig)) {
             // DURATION comes from the record's own DURATION_* fields; the session under USER+SRC
             // is removed and its translated IP, group and AV_ID are copied where they are
             // non-null.
             assignDuration(data);
             Map fwIpSecMap=(Map)ipSecTable.get(resource);
            if(fwIpSecMap==null) {
                return false;
                }
            PIXVPNObject obj=(PIXVPNObject)fwIpSecMap.remove(vpnKey);
            if(obj==null) {
                return false;
                }
            putString("TRAN_IP",obj.getTranIp(),data);
            putString("GROUP_VPN",obj.getGroupVpn(),data);
            putString("AV_ID", obj.getactiveVpnId(), data);
        }else if(WEB_VPN.equals(vpnConfig)) {
            // webvpn records keep the session keyed by USER+SRC up to date and report it when a
            // 722031 ends it.
            String pix_id=(String)data.get("PIX_ID");
            Map fwIpSecMap=(Map)ipSecTable.get(resource);
            if(fwIpSecMap==null) {
                return true ;
                }
            PIXVPNObject obj=(PIXVPNObject)fwIpSecMap.get(vpnKey);
            String tran_ip=(String)data.get("TRAN_IP");
            String src = (String) data.get("SRC");
            // A record with TRAN_IP links that IP to the session. When the current key has no
            // session but the IP was seen before, the session is moved from its earlier key to the
            // current one; the record is dropped either way.
            if(tran_ip!=null) {
                 if(obj==null) {
                     if(tranIPvsVPNKeyMap.containsKey(tran_ip)){
                      String vpnKeyfromMap = (String) tranIPvsVPNKeyMap.get(tran_ip);
                      PIXVPNObject objFromMap = (PIXVPNObject)fwIpSecMap.remove(vpnKeyfromMap);
                      if(objFromMap!=null) {
                        tranIPvsVPNKeyMap.put(tran_ip,vpnKey);
                        objFromMap.setTranIp(tran_ip);
                        if(src!=null) {
                            objFromMap.setSource(src);
                               }
                        fwIpSecMap.put(vpnKey,objFromMap);
                      }
                    }
                }
                else {
                    obj.setTranIp(tran_ip);
                    if(src!=null) {
                        obj.setSource(src);
                        }
                    tranIPvsVPNKeyMap.put(tran_ip,vpnKey);
                 }
                return true;
            } 
            if(obj==null) {
                return true;  //couldn't figure out which vpn connection this sent bytes belong to.  
                }
              // 722030 carries the sent byte count, which is kept on the session and reported when
              // the session ends.
              if("722030".equals(pix_id)) {
                   Long bytes=(Long)data.get("SENT");
                   obj.setSentBytes(bytes);
                 return true;
                } else if("722031".equals(pix_id)) {
                  // 722031 ends the session: DST becomes the firewall host, DURATION is seconds
                  // since the start, and SENT comes from the bytes stored by 722030.
                  data.put("DST",host);
                   fwIpSecMap.remove(vpnKey);
                  long duration=0L;
                  Timestamp startTime=obj.getVPNTime();
                  duration=(((Timestamp)data.get("TIME")).getTime()-startTime.getTime())/1000;
                  putString("DURATION", new Long(duration),data);
                  data.put("TRAN_IP",obj.getTranIp());
                  data.put("SENT",obj.getSentBytes());
                  data.put("VPN","webvpn");
                  data.put("AV_ID", obj.getactiveVpnId());
            }
        }else {
                // An unknown VPN_CONFIG leaves the record untouched and skips the
                // special-character handling below.
                return false;
            }
        // USER is passed through the inherited special-character handling on every VPN path that
        // reaches this point.
        handleSpecialChars(data,new String[]{"USER"});
        return false;
    }

    /**
     * A teardown with a USER is matched to an IPSec session stored under the user name or under
     * USER+SRC. When one is found, the record's SRC moves to TRAN_IP, the session's source becomes
     * SRC, and the record is marked as SUBTYPE "7" and indexed.
     */
    private void handleIntermittant(Hashtable data) {
        if(TEARDOWN_CONNECTION.equals(data.get(CONNECTION_IDENTIFIER))) {
         if(data.get("USER")!=null) {
             Map fwIpSecMap=(Map)ipSecTable.get((String)data.get("RESOURCE"));
             if(fwIpSecMap!=null) {
                 String user=(String)data.get("USER");
                 String vpnKey=user+(String)data.get("SRC");
                 PIXVPNObject obj=fwIpSecMap.get(user)!=null?(PIXVPNObject)fwIpSecMap.get(user):(PIXVPNObject)fwIpSecMap.get(vpnKey);
                 if(obj!=null) {
                     data.put("TRAN_IP",data.get("SRC"));
                     data.put("SRC",obj.getSource());
                     data.put("li","1");
                     data.put("SUBTYPE","7");
                     if(obj.getVPNName()!=null) {
                         data.put("VPN",obj.getVPNName());
                           }
                       }
          }
       }
      }
    }

    /**
     * Collects the resource's tunnel and IPSec sessions into one TreeMap ordered by session start
     * time; sessions with equal timestamps replace one another, so a tunnel stored under both its
     * source and its tunnel id appears once.
     */
    @Override
    public Map getLiveData(String resource){
     Map liveVPNUserMap = new TreeMap();
     populateMasterVPNMap(resource,vpnFirewallTable,liveVPNUserMap);
     populateMasterVPNMap(resource,ipSecTable,liveVPNUserMap);
     return liveVPNUserMap;
          }

     /**
      * Iteration holds the inner map's lock, which iterating a synchronized map requires, so
      * concurrent puts and removes from unifyData wait until the copy is done.
      */
     private void populateMasterVPNMap(String resource,Map vpnMap,Map liveVPNUserMap){
       Map vpnObjMap = (Map)vpnMap.get(resource);
       if(vpnObjMap!=null){
           synchronized(vpnObjMap) {
           Iterator itr = vpnObjMap.keySet().iterator();
           while(itr.hasNext()) {
                          String key = (String)itr.next();
                          PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.get(key);
                          Timestamp time = vpnObj.getVPNTime();
                          liveVPNUserMap.put(time,vpnObj);
                       }
           }
                     }
        }

    /**
     * Creates the resource's connection table on first use and keeps it in firewalls for the built
     * and teardown records that follow.
     */
    private Map getConnectionTable(String resource,Hashtable data) {
        Map connectionTable=(Map)firewalls.get(resource);
        if(connectionTable==null) {
            connectionTable=Collections.synchronizedMap(new FixedHashMap());
            firewalls.put(resource,connectionTable);
         }
         return connectionTable;
    }

    /**
     * Does nothing when PROTOCOL is already set or L3_PROTOCOL is missing; otherwise PROTOCOL is
     * "DST_PORT/L3_PROTOCOL", for example "53/udp", or just the L3 protocol when there is no port.
     */
    private void assignAtLeastProtocol(Hashtable data) {
        if(data.get("PROTOCOL")!=null) {
            return ;
        }
        String appProtocol=(String)data.get("L3_PROTOCOL");
        if(appProtocol==null) {
            return ;
        }
        String portString=(String)data.get("DST_PORT");
        if(portString!=null) {
            appProtocol=portString+"/"+appProtocol;
        }
        data.put("PROTOCOL",appProtocol);
    }

    /**
     * Applies only to records with BYTES and treats the side with the lower port as the
     * destination; records without BYTES get only a protocol from assignAtLeastProtocol.
     */
    private void assignDestByPort(Hashtable data,Properties transProp) {
        Object bytes=data.get("BYTES");
        if(bytes!=null) {
            // Local/foreign layout: FOREIGN_PORT 443 and LOCAL_PORT 51000 make the foreign side
            // DST with port 443. Non-numeric ports keep the foreign side as the source.
            if(data.get("LOCAL_IP")!=null) {
                String srcPort=(String)data.get("FOREIGN_PORT");
                String src=(String)data.get("FOREIGN_IP");
                String dstPort=(String)data.get("LOCAL_PORT");
                String dst=(String)data.get("LOCAL_IP");
                try{
                     int sPort=Integer.parseInt(srcPort);
                     int dPort=Integer.parseInt(dstPort);
                     if(sPort<dPort) {
                        putString("DST_PORT",srcPort,data);
                        putString("DST",src,data);
                        putString("SRC_PORT",dstPort,data);
                        putString("SRC",dst,data);
                     } else {
                      putString("SRC_PORT",srcPort,data);
                      putString("SRC",src,data);
                      putString("DST_PORT",dstPort,data);
                      putString("DST",dst,data);
                     }
                } catch(Exception ee) {
                  putString("SRC_PORT",srcPort,data);
                  putString("SRC",src,data);
                  putString("DST_PORT",dstPort,data);
                  putString("DST",dst,data);
                }
              }  else {
                // external connections
                String srcInt=(String)data.get("SRC_INTERFACE");
                String srcPort=(String)data.get("SRC_PORT");
                String src=(String)data.get("SRC");
                String dstInt=(String)data.get("DST_INTERFACE");
                String dstPort=(String)data.get("DST_PORT");
                String dst=(String)data.get("DST");
                int sPort=0;
                int dPort=0;
                try {
                    // When either port is missing both stay 0, so the else branch runs and SRC and
                    // DST keep their orientation; putString leaves a field unchanged when its new
                    // value is null.
                    if(srcPort != null && dstPort != null){
                     sPort = Integer.parseInt(srcPort);
                     dPort = Integer.parseInt(dstPort);
                    }
                    if(sPort<dPort) {
                        putString("DST_PORT",srcPort,data);
                        putString("DST",src,data);
                        putString("DST_INTERFACE",srcInt,data);
                        putString("SRC_PORT",dstPort,data);
                        putString("SRC",dst,data);
                        putString("SRC_INTERFACE",dstInt,data);
                    } else {
                    putString("SRC_PORT",srcPort,data);
                    putString("SRC",src,data);
                    putString("SRC_INTERFACE",srcInt,data);
                    putString("DST_PORT",dstPort,data);
                    putString("DST",dst,data);
                    putString("DST_INTERFACE",dstInt,data);
                    }
                } catch(Exception ee) {
                   putString("SRC_PORT",srcPort,data);
                   putString("SRC",src,data);
                   putString("SRC_INTERFACE",srcInt,data);
                   putString("DST_PORT",dstPort,data);
                   putString("DST",dst,data);
                   putString("DST_INTERFACE",dstInt,data);
                }
            }
            identifyMe(data,transProp);
        } else {
            assignAtLeastProtocol(data);
          }
    }

    /**
     * Orients a teardown record using the direction stored by its built record, then calls
     * identifyMe; the ports decide instead when destByPort is on, and nothing happens without
     * L3_PROTOCOL.
     */
    private void assignProtocolName(Hashtable data,boolean in,Properties transProp) {
        String l3Protocol=(String)data.get("L3_PROTOCOL");
        if(l3Protocol==null) {
            return;
            }
        if(destByPort) {
            assignDestByPort(data,transProp);
            return ;
            }
        // Inbound: the foreign address and port become the source. External records without
        // LOCAL_IP are left as they are apart from identifyMe.
        if(in) {
            Object bytes=data.get("BYTES");
            if(bytes!=null) {
                if(data.get("LOCAL_IP")!=null) {
                     String srcPort=(String)data.get("FOREIGN_PORT");
                     putString("SRC_PORT",srcPort,data);
                     String src=(String)data.get("FOREIGN_IP");
                     putString("SRC",src,data);
                     String dstPort=(String)data.get("LOCAL_PORT");
                     putString("DST_PORT",dstPort,data);
                     String dst=(String)data.get("LOCAL_IP");
                     putString("DST",dst,data);
                }
              identifyMe(data,transProp);
            }
        } else { //if out
            Object bytes=data.get("BYTES");
            if(bytes!=null) {
                if(data.get("LOCAL_IP")!=null) {
                    String srcPort=(String)data.get("LOCAL_PORT");
                    putString("SRC_PORT",srcPort,data);
                    String src=(String)data.get("LOCAL_IP");
                    putString("SRC",src,data);
                    String dstPort=(String)data.get("FOREIGN_PORT");
                    putString("DST_PORT",dstPort,data);
                    String dst=(String)data.get("FOREIGN_IP");
                    putString("DST",dst,data);
                } else {
                    // external connections
                    String srcInt=(String)data.get("DST_INTERFACE");
                    // Outbound external record: SRC and DST, with their ports and interfaces, are
                    // swapped; the destination values are read first so that the swap does not
                    // read fields it has already overwritten.
                    String srcPort=(String)data.get("DST_PORT");
                    String src=(String)data.get("DST");

                    putString("DST",data.get("SRC"),data);
                    putString("DST_PORT",data.get("SRC_PORT"),data);
                    putString("DST_INTERFACE",data.get("SRC_INTERFACE"),data);

                    putString("SRC",src,data);
                    putString("SRC_INTERFACE",srcInt,data);
                    putString("SRC_PORT",srcPort,data);
                }
              identifyMe(data,transProp);
            }
        }
    }

    /**
     * Splits BYTES into SENT and RCVD and fills PROTOCOL, using request data stored earlier under
     * SRC+DST. If that key finds nothing, the MAP key saved with the built connection is tried.
     * The entry is removed when used, and its GET, REQUEST and USER are copied into the record.
     */
    private void identifyMe(Hashtable data,Properties transProp) {
        Object bytes=data.get("BYTES");
        String source=(String)data.get("SRC");
        String twins=source+(String)data.get("DST");
        Properties twinsProp=(Properties)twinsTable.remove(twins);
        String getOrPut=null;
        if(twinsProp==null) {
             //check the map.
             String mapTwins=(String)transProp.get("MAP");
             // transProp is empty when called from unifyData's fallback, so only paired teardowns
             // can use the translated-address key.
             if(mapTwins!=null) {
                 twinsProp=(Properties)twinsTable.remove(mapTwins);
               }
           }
        if(twinsProp!=null) {
            getOrPut=twinsProp.getProperty("GET");
            data.putAll(twinsProp);
           }
          boolean knownProtocol=false;
          // With no GET, or GET "retrieved", bytes count as received; any other GET value counts
          // them as sent, and both GET cases mark the protocol as ftp.
          if(null==getOrPut) {
              data.put("RCVD",bytes);
              data.put("SENT",new Long(0L));
          }
          else if(GET_OR_PUT_STRING.equalsIgnoreCase(getOrPut)) {
              data.put("RCVD",bytes);
              data.put("SENT",new Long(0L));
              data.put("PROTOCOL",GET_OR_PUT_PROTOCOL);
              knownProtocol=true;
           } else {
              data.put("SENT",bytes);
              data.put("RCVD",new Long(0L));
              data.put("PROTOCOL",GET_OR_PUT_PROTOCOL);
              knownProtocol=true;
           }
         // Same "port/protocol" form as assignAtLeastProtocol, applied only when no ftp protocol
         // was chosen and PROTOCOL is still empty.
         if(!knownProtocol && data.get("PROTOCOL")==null) {
             String portString=(String)data.get("DST_PORT");
             String appProtocol=(String)data.get("L3_PROTOCOL");
             if(portString!=null) {
                  appProtocol=portString+"/"+appProtocol;
             }
             data.put("PROTOCOL",appProtocol);
          }
          // Traffic whose SRC matches a tracked tunnel's source gets that tunnel's VPN name,
          // translated IP and user.
          if(handleVPN) {
            String resource=(String)data.get("RESOURCE");
            Hashtable vpnTable=(Hashtable)vpnFirewallTable.get(resource);
            if(vpnTable!=null) {
                 PIXVPNObject vpnObj=(PIXVPNObject)vpnTable.get(source);
                 if(vpnObj==null) {
                     return ;
                  }
                 data.put("VPN",vpnObj.getVPNName());
                 data.put("TRAN_IP",vpnObj.getTranIp());
                 data.put("USER",vpnObj.getUser());
            }
        }
    }

    /**
     * Swaps source and destination address, port and interface; all values are read before any
     * write, and a null value leaves the opposite field unchanged.
     */
    private void interchangeSRCAndPort(Hashtable data) {
        String src=(String)data.get("SRC");
        String srcPort=(String)data.get("SRC_PORT");
        String srcInterface=(String)data.get("SRC_INTERFACE");

        String dst=(String)data.get("DST");
        String dstPort=(String)data.get("DST_PORT");
        String dstInterface=(String)data.get("DST_INTERFACE");

        if(src!=null) {
            data.put("DST",src);
        }
        if(srcPort!=null) {
            data.put("DST_PORT",srcPort);
        }
         if(srcInterface!=null) {
            data.put("DST_INTERFACE",srcInterface);
        }

        if(dst!=null) {
            data.put("SRC",dst);
        }
        if(dstPort!=null) {
            data.put("SRC_PORT",dstPort);
        }
        if(dstInterface!=null) {
            data.put("SRC_INTERFACE",dstInterface);
        }
    }

    /**
     * Hashtable rejects null keys and values with an exception, so null pairs are skipped here and
     * logged at FINER instead.
     */
    private void putString(Object key,Object value,Hashtable data) {
        if(key!=null &&  value!=null) {
           data.put(key,value);
        } else {
            LOGGER.log(Level.FINER, " REJECTION SRC DST SWAP REQUESTS ==={0} VALUE {1} DATA =={2}", new Object[]{key,value,data});
        }
    }

    private String getFwsmBuggyConnectionId(Hashtable data){
         String connectionid = (String)data.get("SRC")+(String)data.get("SRC_PORT")+(String)data.get("DST")+(String)data.get("DST_PORT");
       return  connectionid;                                                                             
    }

    /**
     * Returns true only for built (B) records, which are stored in the connection table and need
     * no further pairing in unifyData. For other records it saves GET or REQUEST data under
     * SRC+DST and remembers the rule of a permitted ACL record, then returns false.
     */
    private boolean discoverInOrOut(Hashtable data,Map connectionTable) {
        String twins=(String)data.get("SRC")+(String)data.get("DST");
        String cid=(String)data.get(CONNECTION_IDENTIFIER);
        if(BUILT_CONNECTION.equals(cid)) { // discover In or Out
            Properties tranProp=new Properties();
            String inOrOut=(String)data.get("IN_OR_OUT");
            String connectionId=(String)data.get("CONNECTION_ID");
            if(connectionId==null) {
               connectionId = getFwsmBuggyConnectionId(data);
            }
           if(inOrOut==null) {
                // Without an explicit direction the connection is outbound
                // unless the source port is higher than the destination port.
                 inOrOut="outbound";
                 // Example: SRC_PORT 51000 and DST_PORT 443 give inbound; 443 and 51000 give
                 // outbound; missing or non-numeric ports leave outbound.
                 String srcPort=(String)data.get("SRC_PORT");
                 String dstPort=(String)data.get("DST_PORT");
                 int sPort=0;
                 int dPort=0;
                 try {
                     if(srcPort != null && dstPort != null){
                    sPort = Integer.parseInt(srcPort);
                    dPort = Integer.parseInt(dstPort);
                    }
                 if(sPort> dPort){
                     inOrOut="inbound"; // source got higher port no, goes Inbound
                      }
                 } catch(Exception ee) {}
            }
           tranProp.setProperty("IN_OR_OUT",inOrOut);
           connectionTable.put(connectionId,tranProp);
           if(twins!=null) {
               // The MAP key is ordered MAP_SRC+MAP_DST for inbound and MAP_DST+MAP_SRC for
               // outbound, which lines up with identifyMe's SRC+DST lookup once the teardown
               // record has been reoriented; it is set only when MAP_SRC is present.
               String mapSrc=(String)data.get("MAP_SRC");
               String mapDst=(String)data.get("MAP_DST");
               if(mapSrc!=null) {
                if("inbound".equals(inOrOut)) {
                       tranProp.put("MAP",mapSrc+mapDst);
                   }else {
                       tranProp.put("MAP",mapDst+mapSrc);
                    }
                }
              if(data.get("USER")!=null) {
                  tranProp.put("USER",(String)data.get("USER"));
              }
           }
           return true;
        }
        // A denied request discards any stored entry for the same SRC+DST and returns at once, so
        // it also skips the ACL step below.
        String get=(String)data.get("GET");
        String request=(String)data.get("REQUEST");
        if(twins!=null && (get!=null || request!=null)) {
             Properties prop=new Properties();
              String user=(String)data.get("USER");
             if(get!=null) {
                 prop.put("GET",get);
             }
             if(request!=null) {
		if("deny".equals(data.get("STATUS"))) {
	            twinsTable.remove(twins);
        	    return false;
            	}
              prop.put("REQUEST",request);
             }
            if(user!=null) {
                prop.put("USER",user);
            }
            twinsTable.put(twins,prop);
        }
                
        // Only records with an sc field and STATUS "permitted" store their RULE; the teardown with
        // the same concatenated id takes it back out.
        if(data.get("sc") != null && "permitted".equals(data.get("STATUS"))){
            Map aclMap=(Map)aclDevMap.get(data.get("RESOURCE"));
            if(aclMap==null) {
                aclMap=Collections.synchronizedMap(new FixedHashMap(10000));
                aclDevMap.put(data.get("RESOURCE"),aclMap);
            }

            String key = getFwsmBuggyConnectionId(data);
            aclMap.put(key,data.get("RULE"));
            data.put("SUBTYPE", "7");
            }
	return false;

    }



    /**
     * Returns true only for a teardown (T) whose connection was stored by a built record.
     * assignDuration runs first, so every non-built record reaching here gets a DURATION even when
     * this returns false.
     */
    private boolean assignSentOrRcvd(Hashtable data,Map connectionTable) {
        assignDuration(data);
        String cid=(String)data.get(CONNECTION_IDENTIFIER);
        if(!TEARDOWN_CONNECTION.equals(cid)) {
            return false;
        }
        String connectionId=(String) data.get("CONNECTION_ID");
        if(connectionId==null) {
            connectionId = getFwsmBuggyConnectionId(data);
            }

          Properties tranProp=(Properties)connectionTable.get(connectionId);
          if(tranProp==null) {
            return false;
            } 
         // A teardown with an empty or blank USER takes the user saved from the built record.
         if((data.get("USER") == null || (((String)data.get("USER")).trim().length() == 0)) && tranProp.get("USER") != null){
          data.put("USER",(String)tranProp.get("USER"));
        }
          String inOrOut=tranProp.getProperty("IN_OR_OUT");
          if(inOrOut==null) {
            return false;
          }
          if("inbound".equalsIgnoreCase(inOrOut)) {
            assignProtocolName(data,true,tranProp);
          } else {
             assignProtocolName(data,false,tranProp);
          }
          
          // The ACL key is computed after assignProtocolName has reoriented SRC and DST, and a
          // matching rule is removed from the map once it is copied.
          if(aclDevMap!=null){
            Map aclMap=(Map)aclDevMap.get(data.get("RESOURCE"));
            if(aclMap!=null && aclMap.get(getFwsmBuggyConnectionId(data)) != null ){
                data.put("RULE",aclMap.remove(getFwsmBuggyConnectionId(data)));
                }
            }

        // The connection, twins and mapping entries are removed after use, so the next connection
        // between the same hosts starts fresh.
        connectionTable.remove(connectionId);
        String twinsString=(String)data.get("SRC")+(String)data.get("DST");
        twinsTable.remove(twinsString);
        mappingTwinsTable.remove(twinsString);
        return true;
    }

    /**
     * DURATION in seconds = days*86400 + hours*3600 + minutes*60 + seconds, with days defaulting
     * to 0: 1 day 2:03:04 gives 86400+7200+180+4 = 93784. A record without DURATION_HOUR, or with
     * an unparsable field, gets 0.
     */
    private void assignDuration(Hashtable data) {

        String dhour=(String)data.get("DURATION_HOUR");

	if(dhour==null) {
            data.put("DURATION",new Long(0L));
            return ;
        }
        String dDay = (String)data.get("DURATION_DAY");
      // Duration time is in D (day). 
        dDay = dDay == null ? "0" : dDay;
        String dmin=(String)data.get("DURATION_MIN");
        String dsec=(String)data.get("DURATION_SEC");
        try {
            long duration=Integer.parseInt(dDay)*24*60*60+Integer.parseInt(dhour)*60*60 +Integer.parseInt(dmin)*60 + Integer.parseInt(dsec);
           // A parsed duration of 0:00:00 is stored as 1, so a zero DURATION here means no
           // duration was parsed.
           if(duration==0) {
                duration=1;
              }
              data.put("DURATION",new Long(duration));
		return ;
          } catch(Exception ee) {
            LOGGER.log(Level.FINER, " EXCEPTION WHILE PARSING DURATION TIME dhour =={0} dmin {1} dsec {2}", new Object[]{dhour,dmin,dsec});
            ee.printStackTrace();
            data.put("DURATION",new Long(0l));
            return ;
          }
    }
}
