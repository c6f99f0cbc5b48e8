/*
 * Turns one raw key=value firewall log line into a normalized Hashtable record, or returns null
 * when the line should not be stored. unifyData first parses RawLog through a regex and a
 * name-mapping table, then derives status fields, parses the time, and branches on the first
 * letter of LOG_TYPE. Two shared caches carry state between calls: URL and category remembered per
 * source IP and port for web filtering, and per-resource maps of open VPN sessions that
 * getLiveData reads back. Accepted records then go through the parent class's learn-me and
 * interface checks.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CyberoamUnifier extends AbstractLogUnifier {

  private static final Logger LOGGER =
    Logger.getLogger(AbstractLogUnifier.class.getName());

  private static final Integer TYPE = new Integer(1);

  /**
   * Maps raw log keys to internal column names; parseLog drops any raw key not found here.
   */
  private Hashtable<String, String> dbwrapper =
    FwaunifierDBwrapper.DBNAMESVSLOGNAMES;

  private Map globalConnectionTable = new Hashtable();
  /**
   * Per resource (the FW value), a map of open VPN sessions keyed by user plus source address;
   * created lazily in checkVPNLog and read by getLiveData.
   */
  private Map resourMap = null;

  private Pattern pattern = Pattern.compile("(\\w+)=(?:([^\\s\"]+)|(?:\"([^\"]+)\"))");
  /**
   * Holds the last URL and category per source IP and port, so a later log of the same session
   * that lacks REQUEST can inherit them.
   */
  private Map tempWebfilterMem = Collections.synchronizedMap(new FixedHashMap(500));
  /**
   * Parses DATE, TIME and TZ joined with no separators, as handleTime builds them.
   */
  SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-ddHH:mm:ssz");
  long timeInMilliSec = 0L;

  private FwConfigMgmt configMgmt = null;

  public CyberoamUnifier() {
    resourMap = Collections.synchronizedMap(new FixedHashMap(200));
    configMgmt = FwConfigMgmt.getInstance();
  }


  /**
   * Step order matters: every later step reads keys that parseLog creates, and the time fix-ups
   * need the Timestamp set by handleTime.
   */
  @Override
  public Hashtable unifyData(String host, Hashtable data) {
    parseLog(data);
    includeOpenAttributes(data);
    // FW holds the host here; the Event and VPN branches read it back as the resource name.
    data.put("FW", host);

    handleTime(data);

    /*
     * If the log doesn't correspond to a handled log type, null is returned.
     *
     * SUBTYPE -> 1 Login Success
     *          2 Logout
     */
    String logComp = (String)data.get("LOG_COMP");
    String ltype = (String)data.get("LOG_TYPE");
    if(ltype == null) {
      return null;
    }

    boolean isLoginOrLogout = false;
    if(ltype.startsWith("F")){ /* FireWall */
      // Connection start records are dropped, so only the closing record with byte counts is kept.
      if("Start".equals(data.get("CTYPE"))) {
        return null;
      }

      data.put("RECORD_TYPE", "traffic");

      if("deny".equals(data.get("STATUS"))) {
        data.put("EVENT_TYPE", PureFirewallConstants.FIREWALL_DENIED_LOG);
        nullifyTraffic(data);
      } else {
        // Must run while SRC_PORT is still a String, before the port conversion further down.
        webFilterLogHandling(data);
        data.put("SENT", convertToLong(data.get("SENT")));
        data.put("RECEIVED", convertToLong(data.get("RECEIVED")));
        long dur = convertToLong(data.get("DURATION"));
        if(dur > 0) {
          // End time is the parsed start plus DURATION in seconds: 1,000,000 ms plus 30 s gives
          // 1,030,000 ms. TIME holds the parsed start, or the fallback time when the date did not parse.
          long endTime = ((Timestamp)data.get("TIME")).getTime() + dur*1000;
          data.put("TIME", new Timestamp(endTime));
        }
        // DURATION is stored as a Long, zero when missing or not numeric.
        data.put("DURATION", dur);
      }
    } else if(ltype.startsWith("I")) { /* IPS */
      removeRule(data);
      data.remove("REQUEST"); /* this is not required here */
      if(logComp != null) {
        data.put("SUBTYPE", logComp);
      }
      data.put("li", "1");
      data.put("VIRUS", data.get("ATTACK"));
      data.put("EVENT_TYPE", PureFirewallConstants.ATTACK_LOG);
      nullifyTraffic(data);
    } else if(ltype.startsWith("C")) { /* Content Filtering */
      data.put("RECORD_TYPE", "webfilter");
      String status = (String)data.get("STATUS");
      // Permitted content-filter logs lacking a byte count only feed the URL cache and are not
      // emitted.
      if(!status.equals("deny") && (data.get("SENT") == null || data.get("RECEIVED") == null)) {
        webFilterLogHandling(data);
        return null;
      }
    }else if(ltype.indexOf("Virus") > -1) {
      if(!"Virus".equals(data.get("ACTION"))) {
        if(data.get("REQUEST") == null) {
          // Not infected and not HTTP, so considered as safe and ignored.
          return null;
        } else {
          /**
           * For HTTP VIRUS log with no action attribute
           * stop it from caching.
           */
          data.remove("RECORD_TYPE");
        } 
      } else {
        /**
         * Trimming the filename.
         */
        String fileName = (String)data.remove("REQUEST");
        // Only the last 250 characters are kept; a 300-character name keeps characters 50 to 299.
        int len = fileName.length();
        if(len > 250) {
          fileName = fileName.substring(len-250);
        }
        data.put("FILENAME", fileName);
        data.put("li", "1");
      }
      removeRule(data);
      nullifyTraffic(data);
      data.put("EVENT_TYPE", PureFirewallConstants.VIRUS_LOG);
      data.put("STATUS", "deny");

    } else if(ltype.startsWith("A")) { /* Mail Guard */
      if(logComp != null) {
        data.put("PROTOCOL", logComp);
      }
      data.put("RECORD_TYPE", "spam");
      data.put("li", "1");
      trimToAddress(data);
      nullifyTraffic(data);
    } else if(ltype.equalsIgnoreCase("Event")) {
      if(data.containsKey("MSG") && data.containsKey("STATUS")){
        String message = data.get("MSG").toString();
        String adminStatus=(String)data.get("STATUS");
        if(message.contains("logged out of Web Admin Console") && "permit".equals(adminStatus) ){
          data.put("EVENT_TYPE",new Integer("1"));
          data.put("SUBTYPE", "2");
          isLoginOrLogout=true;
          
          /**
           * Configuration fetching is done on Logout,
           * by resource (FW attribute), user and source.
           */
          String changedBy = (String)data.get("USERNAME");
          String resource = (String)data.get("FW");
          Long rID = (Long)LaCacheManager.getInstance().getFirewallId(resource);
          String changedFrom = (String)data.get("SRC");
          changedFrom = (!changedFrom.equals("0.0.0.0"))?changedFrom:"-";
          this.configMgmt.initiateConfigFetching("Sophos XG",resource,changedBy,rID,changedFrom);
        }else if(message.contains("logged in successfully to Web Admin Console") && "permit".equals(adminStatus)){        
          data.put("EVENT_TYPE",new Integer("1"));  
          data.put("SUBTYPE", "1");
          isLoginOrLogout=true;
        }        
      } else {
        return null;
      }
    }else {
      return null;
    }

    // True only for a successful VPN connect, which is cached as a live session instead of being
    // emitted.
    if(checkVPNLog(data, logComp)) {
      return null;
    }

    // Records without both addresses are dropped, except admin login and logout events.
    if((data.get("SRC") == null || data.get("DEST") == null) && !isLoginOrLogout) {
      return null;
    }

    data.put("rtype", TYPE);
    data.put("SYSLOGIP", host);
    // Ports become Integers here; missing or non-numeric values become 0.
    data.put("SRC_PORT", convertToInt(data.get("SRC_PORT")));
    data.put("DEST_PORT", convertToInt(data.get("DEST_PORT")));

    /**
     * Learn Me processing is delegated to the super class.
     * Interface to Interface (if present) processing is delegated to the super class.
     */
    if(!isLoginOrLogout){
      checkForLearnMe(data);
    }

    if(data.get("DST_INTERFACE") != null)
    {
      checkSrcDstInterfaces(data, "FW");/* If destination interfaces are specified */
    }
    return data;
  }

  /**
   * Keeps only the first recipient: "a@x,b@y" becomes "a@x"; a single address is left as is.
   */
  private void trimToAddress(Hashtable data){
    String temp = (String)data.get("TO_EMAIL");
    int i = temp.indexOf(",");
    if(i != -1) {
      data.put("TO_EMAIL", temp.substring(0, i));
    }
  }

  /**
   * Zeroes the byte counts and duration for event types that carry no traffic.
   */
  private void nullifyTraffic(Hashtable data) {
    data.put("SENT", new Long(0));
    data.put("RECEIVED", new Long(0));
    data.put("DURATION", new Long(0));
  }

  private void removeRule(Hashtable data) {
    data.remove("RULE");
  }

  /**
   * Sets PROTOCOL to port/L3 protocol, so 443 with TCP gives "443/TCP"; port 0 leaves PROTOCOL
   * unchanged. DEST_PORT is already an Integer here, hence toString.
   */
  @Override
  public void checkForLearnMe(Hashtable data){
    String protocol = (String)data.get("L3_PROTOCOL");
    String destPort = data.get("DEST_PORT").toString(); 

    if((destPort != null) && (!"0".equals(destPort)) ){
      data.put("PROTOCOL",destPort+"/"+protocol);
    }
    super.checkForLearnMe(data);
  }

  /**
   * A missing part is appended as "null", so parsing fails. On failure TIME becomes the current
   * time and TIME_IN_MILLISEC is not set.
   */
  private void handleTime(Hashtable data) {
    String dateString = new StringBuilder(
          (String)data.get("DATE")
        ).append((String)data.get("TIME")).append((String)data.get("TZ")).toString();

    try{
      timeInMilliSec = dateFormat.parse(dateString).getTime();
      data.put("TIME",new Timestamp(timeInMilliSec));
      data.put("TIME_IN_MILLISEC", timeInMilliSec);
    }catch(Exception ee) {
      ee.printStackTrace();
      LOGGER.log(Level.FINER," Exception while parsing Cisco Date String :: {0} Date Format ::{1}",new Object[]{dateString,dateFormat});
      data.put("TIME", new Timestamp(System.currentTimeMillis()));
    }
  }

  /**
   * Sessions are keyed by user plus source. Successful stores a PIXVPNObject and returns true.
   * Terminated removes it and sets DURATION in seconds: a start at 1,000,000 ms and an end at
   * 1,090,000 ms give 90, and a missing start gives 1. Failed or deny marks the record as denied.
   */
  private boolean checkVPNLog(Hashtable data, String logComp) {
    // A log without LOG_COMP is no VPN log.
    if(logComp != null && logComp.indexOf("VPN") > -1) {
      data.put("li", "1");
      data.put("VPN", "SSL VPN");
      data.put("LOG_TYPE", "vpn");
      String status = (String) data.get("VPN_STATUS");
      String resource = (String) data.get("FW");
      // Without a user name, the source address stands in as the user.
      String user = (data.get("USERNAME") != null) ? (String)data.get("USERNAME") : (String)data.get("SRC");
      data.put("USERNAME", user);
      String vpnobjkey = user + (String) data.get("SRC");
      Map fwvpnMap = (Map)resourMap.get(resource);

      if(data.get("PROTOCOL") == null){
        data.put("PROTOCOL","VPN");
      }

      if(data.get("DEST") == null){
        String tmp = "0.0.";
        data.put("DEST",tmp+"0.0");
      }

      if (status.equalsIgnoreCase("Successful")) {
        PIXVPNObject obj = new PIXVPNObject(data);
        if (fwvpnMap == null) {
          fwvpnMap = Collections.synchronizedMap(new FixedHashMap(1000));
          resourMap.put(resource,fwvpnMap);
        }
        fwvpnMap.put(vpnobjkey,obj);
        return true;
      }
      else if (status.equalsIgnoreCase("Terminated")) {
        if (fwvpnMap != null && fwvpnMap.containsKey(vpnobjkey)) {
          PIXVPNObject ob = (PIXVPNObject) fwvpnMap.remove(vpnobjkey);
          long duration = 0;
          if (ob != null) {
            Timestamp startTime = ob.getVPNTime();
            if (startTime == null) {
              duration = 1;
            }
            else {
              duration = (((Timestamp)data.get("TIME")).getTime()-startTime.getTime())/1000;
            }
            if(duration > 0) {
              data.put("DURATION", new Long(duration));
            }
          }
        }
      }
      else if (status.equalsIgnoreCase("Failed") || status.equalsIgnoreCase("deny")) {
        data.put("EVENT_TYPE", new Integer(10));
        data.put("STATUS","deny");
        // A blank user name is replaced by the source address.
        if(data.get("USERNAME") != null && "".equals(((String)data.get("USERNAME")).trim())) {
          data.put("USERNAME", (String)data.get("SRC"));
        }
      }
    }
    return false;
  }

  /**
   * TreeMap keys sort sessions by start time, so sessions with identical times collapse into one
   * entry. Iteration locks the synchronized map, as such maps require.
   */
  @Override
  public Map getLiveData(String resource) {
    Map liveVPNUserMap = new TreeMap();
    Map vpnObjMap = (Map)resourMap.get(resource);
    if (vpnObjMap != null) {
      synchronized(vpnObjMap) {
      Iterator itr = vpnObjMap.keySet().iterator();
      while(itr.hasNext()) {
        String key = (String)itr.next();
        PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.get(key);
        Timestamp time = vpnObj.getVPNTime();
        liveVPNUserMap.put(time,vpnObj);
      }
      }
    }
    return liveVPNUserMap;
  }

  /**
   * Returns 0 for null or non-numeric input instead of throwing.
   */
  private Integer convertToInt(Object value){
    try{
      return Integer.parseInt((String)value);
    }catch(Exception e){
      LOGGER.log(Level.FINER," value is :: 0");
    }
    return 0;
  }
  private Long convertToLong(Object value){
    try{
      return Long.parseLong((String)value);
    }catch(Exception e){
      LOGGER.log(Level.FINER," value is :: 0");
    }
    return 0L;
  }

  /**
   * The quoted group 3 is used when group 2 is null. A repeated key keeps its last value.
   */
  private void parseLog(Hashtable data) {
    String rawLog = (String)data.remove("RawLog");
    Matcher matcher = pattern.matcher(rawLog);
    while(matcher.find()) {
      String val = matcher.group(2);
      String key = dbwrapper.get(matcher.group(1));
      if(key != null) {
        data.put(key, (val == null) ? matcher.group(3) : val);
      }
    }
    data.put("LOG_FORMAT", "Sophos XG");
    data.put("FW_TYPE", "Sophos XG");
  }

  /**
   * VPN_STATUS is copied before checkforAction rewrites STATUS, so it keeps the raw device status.
   */
  private void includeOpenAttributes(Hashtable data) {
    if(data.get("VIRUS") != null) {
      checkforVirus(data);
    }
    if(data.get("STATUS") != null) {
      data.put("VPN_STATUS", data.get("STATUS"));
    }
    if(data.get("ACTION") != null) {
      checkforAction(data);
    }
  }
  /**
   * denied or drop become deny with a placeholder source, allowed becomes permit, and other
   * actions leave STATUS untouched.
   */
  private void checkforAction(Hashtable data) {
    String status = (String)data.get("ACTION");
    if (status.equalsIgnoreCase("denied") || status.equalsIgnoreCase("drop")) {
      data.put("STATUS", "deny");
      data.put("li", "1");
      if(data.get("SRC") == null) {
        String tmp = "0.0.";
        data.put("SRC",tmp+"0.0");
      }
    }
    else if ("allowed".equalsIgnoreCase(status)) {
      data.put("STATUS", "permit");
    }
  }

  private void webFilterLogHandling(Hashtable data) {
    String sessionKey = new StringBuffer((String)data.get("SRC")).append((String)data.get("SRC_PORT")).toString();

    if(data.get("REQUEST") != null) {
      tempWebfilterMem.put(sessionKey+"url", data.get("REQUEST"));
      if(data.get("CATEGORY") != null) {
        tempWebfilterMem.put(sessionKey+"cat", data.get("CATEGORY"));
      }
    } else if(tempWebfilterMem.get(sessionKey+"url") != null) {
      data.put("REQUEST", tempWebfilterMem.remove(sessionKey+"url"));
      if(tempWebfilterMem.get(sessionKey+"cat") != null) {
        data.put("CATEGORY", tempWebfilterMem.remove(sessionKey+"cat"));
      }
    }
  }

  /**
   * EVENT_TYPE is a String here, and the LOG_TYPE branches may overwrite it with an Integer.
   */
  private void checkforVirus(Hashtable data) {
    data.put("li", "1");
    data.put("EVENT_TYPE", "4");
    data.put("RECORD_TYPE", "virus");
  }
}
