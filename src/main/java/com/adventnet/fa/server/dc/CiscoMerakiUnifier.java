/*
 * Turns one parsed Cisco Meraki MX log record into the shared firewall record, or returns null
 * when the record is withheld. unifyData sets defaults and tags, then normalizes protocol,
 * priority and time, converts numbers, and handles the record by its RECORD_TYPE. Web filter logs
 * are paired per firewall through urlLogMap: a log is held until the next one arrives and is then
 * emitted with it. VPN connects and disconnects are tracked per firewall and user in fwToVpnMap,
 * and getLiveData lists the open sessions. handleTime must run before the type handling, because a
 * disconnect reads TIME to work out the duration.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

/**
 * This is a Cisco Meraki MX Firewall Log Unifier.
 *
 */

public class CiscoMerakiUnifier extends AbstractLogUnifier {

  private static final Logger LOGGER =
    Logger.getLogger(CiscoMerakiUnifier.class.getName());

  /**
   * Put as rtype on every record.
   */
  private static final Integer TYPE = new Integer(64);
  /**
   * Holds at most one pending web filter log for each firewall name, waiting to be emitted with
   * that firewall's next web filter log.
   */
  private HashMap<String,Hashtable> urlLogMap = new HashMap();

  /**
   * Maps a firewall name to a synchronized map from USERNAME to the session object.
   */
  private Map fwToVpnMap = new HashMap();

  @Override
  public Hashtable unifyData(String host, Hashtable data) {
    // Use the host as resource when the log carries no firewall name.
    if(data.get("FW") ==  null){
      data.put("FW", host);
      // Resource is set only when FW was missing and the host takes its place.
      data.put("Resource", host);
    }
    data.put("rtype", TYPE);
    data.put("FW_TYPE", "Cisco Meraki");
    data.put("LOG_FORMAT", "Cisco Meraki Format");
    handleL3protocol(data);
    handlePriority(data);
    handleTime(data);
    String []strToLong=new String[]{"SENT","RECEIVED"};
    strToLong(strToLong,data);
    String []strToInt=new String[]{"SRC_PORT","DEST_PORT","EVENT_TYPE"};
    strToInt(strToInt,data);
    if(!handleCiscoMerakiTypes(data)){
      return null;
    }
    if(data.get("SRC")==null)
    {
      return null;
    }
    return data;
  }

  private void handleTime(final Hashtable data) {
    // UNIXTIME is in seconds, so 60 becomes 60000 ms. If it does not parse, TIME stays unset. A
    // record without UNIXTIME is stamped with the current time.
    if (data.get("UNIXTIME") != null) {
      try{
        data.put("TIME", new Timestamp(Long.parseLong((String)data.get("UNIXTIME"))*1000));
      } catch (Exception exc) {
        exc.printStackTrace();
      }
    } else {
      data.put("TIME", new Timestamp(System.currentTimeMillis()));
    }
  }

  /**
   * Builds PROTOCOL as port/protocol, for example DEST_PORT 53 and L3_PROTOCOL UDP give 53/udp,
   * and removes the source field. DEST_PORT is still a String here because strToInt runs later.
   */
  private void handleL3protocol(final Hashtable data) {
    if (data.get("L3_PROTOCOL") != null) {
      String proto = (String)data.get("L3_PROTOCOL");
      String destPort = (String) data.get("DEST_PORT");
      proto = destPort+"/"+proto.toLowerCase();
      data.put("PROTOCOL", proto);
      data.remove("L3_PROTOCOL");
    }
    super.checkForLearnMe(data);
  }

  /**
   * Only 1 or deny gives deny; every other value, null included, becomes permit. It is applied to
   * traffic records only.
   */
  private void handleStatus(Hashtable data){
    String status = (String) data.get("STATUS");
    if("1".equals(status) || "deny".equals(status)){
      data.put("STATUS", "deny");
    } else {
      data.put("STATUS", "permit");
    }
  }

  private void handlePriority(Hashtable data){
    String pri = (String) data.get("PRIORITY");
    if(pri != null){  
      try {
        int priority = Integer.parseInt(pri);
        priority = priority % 8;//Normalizing priority to the 0-7 range
        data.put("PRIORITY",""+priority);
      } catch ( Exception e ){}
    }
  }

  /**
   * Returns false only for web filter logs that are held back or have no log to pair with. Every
   * other record, whatever its type, gets RULE default when it has none and is kept.
   */
  private boolean handleCiscoMerakiTypes(Hashtable data) {
    String type = (String) data.get("RECORD_TYPE");
    if("traffic".equals(type)) {//Traffic Firewall Logs.
      handleStatus(data);
    } else if("webfilter".equals(type)) {//Web filter logs
      //Consecutive web filter logs of a firewall are merged with the previously stored one.
      String status = (String) data.get("STATUS");
      String fwName = (String)data.get("FW");
      // The pending log is removed as it is read, so each stored log is emitted at most once.
      Hashtable previousURLLog = urlLogMap.get(fwName) != null ? urlLogMap.remove(fwName) : null;
      if("deny".equals(status)){//Denied logs
        if(previousURLLog == null){
          return false;
        } else {
          // The previous log's fields overwrite the same keys in this one, then STATUS is set back
          // to deny.
          data.putAll(previousURLLog);
          data.put("STATUS", "deny");
        }
      } else {//Allowed logs
        if(previousURLLog == null){
          // The first allowed log is only stored. data is cleared after storing it, so the
          // caller's table is emptied but the stored copy stays intact.
          urlLogMap.put(fwName, new Hashtable(data));
          data.clear();
          return false;
        } else {
          // The new allowed log becomes pending and the previous one is emitted as permit. The
          // caller's table is refilled with the previous log, since the caller returns its own
          // table.
          urlLogMap.put(fwName, new Hashtable(data));
          data.clear();
          data.put("STATUS", "permit");
          // Added after STATUS is set, so the previous log's own STATUS, if it has one, replaces
          // permit.
          data.putAll(previousURLLog);
        }
      }
    } else if("blockedurl".equals(type)) {//Manual Blocked URL.
      // Relabeled as webfilter but not paired through urlLogMap.
      data.put("RECORD_TYPE", "webfilter");
    } else if("attack".equals(type)) {//Virus Intrusion etc logs.
      String attack = (String) data.get("ATTACK");
      attack = attack == null ? (String)data.get("ATTACK_ID") : attack;
      data.put("VIRUS", attack);
    } else if("vpn".equals(type)) {//VPN Client logs.
      String status = (String) data.get("STATUS");
      data.put("STATUS", "permit");
      data.put("PROTOCOL", "vpn");
      data.put("LEARNME", "vpn");
      // A connect stores the session and removes VPN from the record; a disconnect gets its
      // duration from the stored session.
      if("connect".equals(status)){
        addVPNObject(data);
        data.remove("VPN");
      } else if("disconnect".equals(status)){
        removeVPNObject(data);
      }
    }
    if(data.get("RULE") == null) {
      data.put("RULE", "default");
    }
    return true;
  }

  private void addVPNObject(final Hashtable data) {
    try{
      String resource = (String)data.get("FW");
      String user = (String)data.get("USERNAME");
      Map vpnObjMap = (Map)fwToVpnMap.get(resource);
      PIXVPNObject vpnObj;
      if(vpnObjMap == null){
        vpnObjMap = Collections.synchronizedMap(new FixedHashMap(800));//TODO: find how much size we need here
        fwToVpnMap.put(resource, vpnObjMap);
      }
      // A reconnect by the same user updates TRAN_IP and SRC on the stored object instead of
      // making a new one.
      if(vpnObjMap.containsKey(user)){
        vpnObj = (PIXVPNObject) vpnObjMap.get(user);
        vpnObj.setTranIp((String) data.get("TRAN_IP"));
        vpnObj.setSource((String)data.get("SRC"));
      } else {
        vpnObj = new PIXVPNObject(data);
        vpnObj.setResource(resource);
        vpnObj.setUser(user);
      }
      vpnObjMap.put(user, vpnObj);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  private void removeVPNObject(final Hashtable data){
    try{
      String resource = (String)data.get("FW");
      String user = (String)data.get("USERNAME");
      Map vpnObjMap = (Map)fwToVpnMap.get(resource);
      if(vpnObjMap != null){
        PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.remove(user);
        long duration = 0;
        if(vpnObj != null){
          Timestamp startTime = vpnObj.getVPNTime();
          Timestamp endTime = (Timestamp)data.get("TIME");
          // Milliseconds between the stored VPN time and this record's TIME, then divided by 1000;
          // 1,000,000 and 1,330,000 give 330 seconds. If TIME is missing the exception is caught
          // and DURATION is not set.
          duration = endTime.getTime() - startTime.getTime();
          duration = duration/1000;
          data.put("AV_ID", vpnObj.getactiveVpnId());
        }
        data.put("DURATION", new Long(duration));
      } else {
        data.put("DURATION", new Long(0));
      }
    } catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Builds a TreeMap keyed by VPN time while holding the inner map's lock, which iterating a
   * synchronizedMap needs; sessions with equal times keep only the later one iterated.
   */
  @Override
  public Map getLiveData(String resource) {
    Map liveVPNUserMap = new TreeMap();
    Map vpnObjMap = (Map)fwToVpnMap.get(resource);
    if(vpnObjMap != null){
      synchronized(vpnObjMap) {
      for(Iterator itr = vpnObjMap.keySet().iterator(); itr.hasNext();){
        String key = (String)itr.next();
        PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.get(key);
        Timestamp time = vpnObj.getVPNTime();
        liveVPNUserMap.put(time, vpnObj);
      }
      }
    }
    return liveVPNUserMap;
  }

}
