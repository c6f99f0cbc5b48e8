/*
 * Turns one parsed Barracuda log record, held as a Hashtable of named fields, into the shared
 * firewall record and returns it, or returns null when the record must be dropped. unifyData tags
 * the record, then sets its resource name, priority, time, status, numeric fields and protocol, in
 * that order. It drops records marked DROP_LOG, records with status Allow, VPN login records and
 * records without SRC. Each VPN login is stored per firewall in fwToVpnMap until its logout, which
 * adds the stored user and source to the logout record. getLiveData lists the sessions still open.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

/**
 * Unifies Barracuda firewall logs.
 * Barracuda time comes in 3 different formats; this class handles all of them.
 */
public class BarracudaUnifier extends AbstractLogUnifier {

  private static final Logger LOGGER = Logger.getLogger(BarracudaUnifier.class.getName());

  /**
   * Put as rtype on every record that unifyData handles.
   */
  private static final Integer TYPE = new Integer(36);
  /**
   * Maps a firewall resource name to a synchronized map from VPN_KEY to the session object; login
   * records fill it and logout records drain it.
   */
  private Map fwToVpnMap = new HashMap();

  @Override
  public Hashtable  unifyData(String host, Hashtable data)
  {
    data.put("rtype",TYPE);
    data.put("SYSLOGIP", host);
    handleResources(host, data);
    data.put("FW_TYPE", "Barracuda");
    data.put("LOG_FORMAT", "Barracuda");
    handlePriority(data);
    // Checked after priority handling, so a dropped record has still passed through resource
    // registration in handleResources.
    if ("true".equals((String) data.get("DROP_LOG"))) {
      return null;
    }
    handleTime(data);
    localEmptyHandle(data);
    // Only the exact value Allow is dropped; a null or any other status goes to handleStatus,
    // which maps it to deny or permit.
    String status = (String) data.get("STATUS");
    if("Allow".equals(status))
    {
      return null;
    }
    else
    {
      handleStatus(data,status);
    }
    // Runs after handleResources has set FW, which the VPN maps are keyed by.
    if(handleVPN(data))
    {
      return null;
    }
    String []strToInt=new String[]{"SRC_PORT","DEST_PORT","EVENT_TYPE"};
    strToInt(strToInt,data);
    String []strToLong=new String[]{"SENT","RECEIVED","RCVD","DURATION","SENT_PKT", "RECEIVED_PKT", "STATUS_CODE"};
    strToLong(strToLong,data);
    checkProtocolSyntax(data);//handling protocol

    // A logout record can gain SRC from its stored session in removeVPNObject, so this check comes
    // after handleVPN.
    if(data.get("SRC")==null)
    {
      return null;
    }
    return data;
  }

  /**
   * Runs before handleStatus, so the check there that both interfaces are present only sees
   * non-empty values.
   */
  private void localEmptyHandle(final Hashtable data) {
    if ("".equals((String) data.get("RULE"))) {
      data.put("RULE", "default");
    }

    if ("".equals((String) data.get("SRC_INTERFACE"))) {
      data.remove("SRC_INTERFACE");
    }

    if ("".equals((String) data.get("DST_INTERFACE"))) {
      data.remove("DST_INTERFACE");
    }
  }

  /**
   * Acts only when DATE_FORMAT is set and picks one of three paths: NO_YEAR parses DATE_STRING and
   * supplies the year, TIMEINSEC stores TIME as a formatted String rather than a Timestamp, and
   * otherwise the joined date, time and zone strings are parsed. On any exception the trace is
   * printed and TIME stays unset.
   */
  private void handleTime(final Hashtable data) {
    try {
      String dateFormat = (String) data.get("DATE_FORMAT");
      if (dateFormat != null) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        String dateString = null;
        if (data.get("NO_YEAR") != null) {
          dateString = (String) data.get("DATE_STRING"); //Date has no year, so the current year is used
          Calendar cal = new GregorianCalendar();
          int year = cal.get(Calendar.YEAR);
          int month = cal.get(Calendar.MONTH);
          // The current year is read before parsing, because the parsed date defaults to 1970 and
          // its year is then overwritten; a month later than the current one is last year's.
          cal.setTime(sdf.parse(dateString));
          // For example, if the current month is March and the log says December, December is
          // later than March, so the previous year is used.
          cal.set(Calendar.YEAR, cal.get(Calendar.MONTH) > month ? year - 1 : year);
          data.put("TIME", new Timestamp(cal.getTime().getTime()));
        } else if (data.get("TIMEINSEC") != null) {
          // TIMEINSEC holds seconds and Date takes milliseconds, so 60 becomes 60000.
          data.put("TIME", sdf.format(new Date(new Long(
                      (String) data.remove("TIMEINSEC")).longValue() * 1000)));
        } else {
          // The three parts are joined with no separator, so DATE_FORMAT must match them written
          // back to back; a null TIME_STRING or TIMEZONE is appended as the text null and the
          // parse then fails.
          dateString = new StringBuilder((String) data.get("DATE_STRING"))
            .append((String) data.get("TIME_STRING"))
            .append((String) data.get("TIMEZONE")).toString();
          data.put("TIME", new Timestamp(sdf.parse(dateString).getTime()));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * A null status whose MSG contains Block counts as Block. Drop and Block become deny, with the
   * denied event type, PRIORITY 4 and li 1. Any other status becomes permit. A present
   * ACTION_NUMBER then overrides STATUS, 1 meaning deny with EVENT_TYPE 6, but it leaves PRIORITY
   * and li as they were.
   */
  private void handleStatus(Hashtable data,String status)
  {
    String msg = (String) data.get("MSG");
    if(status == null && msg != null && msg.contains("Block")) status = "Block";
    if("Drop".equals(status) || "Block".equals(status))
    {
      //deny!!!
      data.put("STATUS", "deny");
      data.put("EVENT_TYPE",PureFirewallConstants.FIREWALL_DENIED_LOG);
      data.put("PRIORITY","4");
      data.put("li","1");
    }
    else
    {
      data.put("STATUS", "permit");
      if( data.get("SRC_INTERFACE")!=null&&data.get("DST_INTERFACE")!=null)
      {
        checkSrcDstInterfaces(data,"FW");
      }
    }
    if(data.get("ACTION_NUMBER")!=null)// status may come as action number 1 or 0
    {
      String action_num=(String)data.remove("ACTION_NUMBER");
      if("1".equals(action_num))
      {
        data.put("STATUS", "deny");
        data.put("EVENT_TYPE","6");
      }
      else
      {
        data.put("STATUS", "permit");
      }
      if(data.get("PROTOCOL")==null)
      {
        data.put("PROTOCOL","http");
      }
    }

  }

  /**
   * An empty or missing PROTOCOL is built as port/protocol, for example DEST_PORT 443 and PROTO
   * TCP give 443/tcp. ICMP, or a missing port or PROTO, gives Unknown. The port is read as an
   * Object and turned into text with toString, since strToInt has already run on DEST_PORT.
   */
  protected void checkProtocolSyntax(final Hashtable data) {
    String protocol = (String)data.get("PROTOCOL");
    if(protocol == null || "".equals(protocol)) {
      Object port = data.get("DEST_PORT");
      String proto = (String) data.get("PROTO");
      if(port != null && proto != null && !"icmp".equalsIgnoreCase(proto)) {
        proto = proto.toLowerCase();
        proto= port.toString()+"/"+proto;
        data.put("PROTOCOL", proto);
      } else {
        data.put("PROTOCOL", "Unknown");
      }
    }
    super.checkForLearnMe(data);
  }

  /**
   * Keeps the remainder after dividing by 8, so 134 becomes 6; a value that does not parse is left
   * as it is.
   */
  private void handlePriority(Hashtable data){
    String sev = (String) data.get("PRIORITY");
    if(sev != null){  
      try {
        int priority = Integer.parseInt(sev);
        priority = priority % 8;//Normalizing priority to the 0-7 range
        data.put("PRIORITY",""+priority);
      } catch ( Exception e ){}
    }
  }

  /**
   * Returns true only for a VPN login, so unifyData drops it after storing it; a logout goes on to
   * be emitted with the stored session's details added.
   */
  private boolean handleVPN(Hashtable data) {
    if("vpn".equals((String) data.get("RECORD_TYPE"))) {
      data.put("VPN","vpn");
      String action = (String) data.get("ACTION");
      if("login".equals(action)){
        addVPNObject(data);
        return true;
      } else if("logout".equals(action)){
        removeVPNObject(data);
      }
    }
    return false;
  }

  /**
   * The map for a firewall is made at its first login; a second login with the same VPN_KEY
   * replaces the stored object.
   */
  private void addVPNObject(final Hashtable data) {
    try{
      String resource = (String)data.get("FW");
      String vpnKey = (String) data.get("VPN_KEY");
      String user = (String)data.get("USERNAME");
      Map vpnObjMap = (Map)fwToVpnMap.get(resource);
      if(vpnObjMap == null){
        vpnObjMap = Collections.synchronizedMap(new FixedHashMap(800));//TODO: find how much size we need here
        fwToVpnMap.put(resource, vpnObjMap);
      }
      PIXVPNObject vpnObj = new PIXVPNObject(data);
      vpnObj.setResource(resource);
      vpnObj.setUser(user);
      vpnObjMap.put(vpnKey, vpnObj);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Takes the stored session out of the map and copies its user and source into the logout record.
   * A firewall with no map gets DURATION 0, while a known firewall with no matching session gets
   * no DURATION.
   */
  private void removeVPNObject(Hashtable data){
    try{
      String resource = (String)data.get("FW");
      String vpnKey = (String) data.get("VPN_KEY");
      Map vpnObjMap = (Map)fwToVpnMap.get(resource);
      if(vpnObjMap != null){
        PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.remove(vpnKey);
        if(vpnObj != null){
          String user= vpnObj.getUser();
          data.put("USERNAME",user);
          String src = vpnObj.getSource();
          data.put("SRC",src);
          if(data.get("DURATION_HOUR")!=null)
          {
            // Duration is hours times 3600 plus minutes times 60 plus seconds, so 1, 2 and 3 give
            // 3723. If the minute or second field is missing, parseInt throws, the catch prints it
            // and DURATION is not set.
            int hr =Integer.parseInt((String)data.remove("DURATION_HOUR"));
            int min = Integer.parseInt((String)data.remove("DURATION_MIN"));
            int sec = Integer.parseInt((String)data.remove("DURATION_SEC"));
            long duration= (hr*60*60)+(min*60)+sec;
            data.put("DURATION",duration);
          }
          data.put("AV_ID", vpnObj.getactiveVpnId());
        }
      } else {
        data.put("DURATION", new Long(0));
      }
    } catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Lists the firewall's open sessions in order of their VPN time. The loop holds the inner map's
   * lock, because iterating a synchronizedMap needs it. Two sessions with equal times keep only
   * the later one iterated.
   */
  @Override
  public Map getLiveData(String resource) {
    Map liveVPNUserMap = new TreeMap();
    Map vpnObjMap = (Map)fwToVpnMap.get(resource);
    if(vpnObjMap != null){
      synchronized(vpnObjMap) {
      for(Iterator itr = vpnObjMap.keySet().iterator(); itr.hasNext();){
        String key = (String)itr.next();
        PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.get(key);
        Timestamp time = vpnObj.getVPNTime();
        liveVPNUserMap.put(time, vpnObj);
      }
      }
    }
    return liveVPNUserMap;
  }

  /**
   * A name cached for the host wins over any FW in the record. Without one, the record's FW, or
   * else the host, is used and added to the cache for later records.
   */
  private void handleResources(String host, Hashtable data) {
    try{
      String resourceName = FACacheManager.getResourceNameFromMap(host);
      if (resourceName != null) {
        data.put("FW", resourceName);
      } else {
        if (data.get("FW") == null) {
          data.put("FW", host);//As default.
        }
        FACacheManager.addToResourcesMap(host, (String)data.get("FW"));
      }
    } catch (Exception ee) {
      ee.printStackTrace();
    }
  }

}
