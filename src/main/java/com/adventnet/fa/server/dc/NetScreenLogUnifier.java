/*
 * Normalises NetScreen firewall log records, each held as a Hashtable of named fields, into the
 * unified record form; unifyData runs every record through a fixed chain of steps and returns null
 * for any record that should not be stored. Several steps keep per-firewall memory across calls
 * and use it to complete later records: VPN users by name, IP-to-user bindings, open sessions by
 * source address and port, and mail senders by source address. A record that opens a session or
 * logs a URL request is stored and then dropped. The record that closes the session receives the
 * duration, traffic and request gathered earlier.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.FixedHashMap;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetScreenLogUnifier extends WELFLogUnifier
{
    private static final Logger LOGGER=Logger.getLogger(NetScreenLogUnifier.class.getName());
	private static final Integer TYPE = new Integer(11);

    /**
     * Protocol numbers (as strings) mapped to protocol names; filled in the constructor.
     */
    private HashMap l3ProtocolMap = new HashMap();
    /**
     * Per firewall (FW value), a map from user IP to user name, built from records that carry
     * USER_IP and read back by updateUserInfo.
     */
    private Map fwToUserMap = null;
    /**
     * Per firewall, a map from VPN user name to that user's open PIXVPNObject; filled on IKE
     * "passed", emptied on expiry and read by getLiveData.
     */
    private Map fwToVpnMap = new HashMap();
    /**
     * Per firewall, one inner map that holds two kinds of entry: sessions keyed "SRC:SRC_PORT"
     * from handleLiveData, and mail sender addresses keyed by SRC from handleSPLog.
     */
    private Map resourceMap = null;
        /**
         * Maps SRC+host to the user name of an IKE session that passed, so later traffic records
         * from that address can be attributed to the user.
         */
        private Map temp = new HashMap();
	private static Pattern regex = Pattern.compile(":\\/\\/([^\\/]+)\\/");	
	/**
	 * Set once any record has carried USER_IP; until then updateUserInfo skips the lookup for
	 * records without USER_IP.
	 */
	boolean userToIPMapPopulated =false;
	private FwConfigMgmt configMgmt = null;

	public NetScreenLogUnifier()
        {
            l3ProtocolMap.put("17","udp");
            l3ProtocolMap.put("6","tcp");
            l3ProtocolMap.put("1","icmp");
			configMgmt = FwConfigMgmt.getInstance();
            fwToUserMap = Collections.synchronizedMap(new FixedHashMap(100));
            resourceMap = Collections.synchronizedMap(new FixedHashMap(50));
	}

	/**
	 * Order matters: the session and mail steps may set DROP_LOG, and checkPriority may clear it
	 * again for severe records, so the DROP_LOG test must come after all three. An IKE "passed"
	 * record is consumed by addVpnSupport and returns null after it has been remembered.
	 */
	public Hashtable unifyData(String host,Hashtable data) {
            // Records that name no firewall are attributed to the sending host, because every
            // per-firewall map below is keyed by FW.
            if(data.get("FW") == null){
                data.put("FW", host);
            }
            if(data.get("ACTION") != null) {
                handleLiveData(data);
            }
            handleSPLog(data);
            checkPriority(data);

            if("true".equals((String)data.get("DROP_LOG"))) {
                return null;
            }
            getOriginalTime(data);

            data.put("rtype", TYPE);
            assignPreParserTime(data);
            data.put("SYSLOGIP",host);
            if(dropInfoEvents(data)) {
                return null;
            }
            checkAdminSupport(data,host);

            if(addVpnSupport(data, host)) {
                return null;
            }

            String[] strToInt=new String[]{"SRC_PORT","DEST_PORT","EVENT_TYPE"};
            strToInt(strToInt, data);

            String[] strToLong = new String[]{"SENT","RECEIVED","DURATION"};
            strToLong(strToLong, data);
            checkProtocolSyntax(data);
            checkArgument(data);
            assignNameForAttack(data, "port scan");
		    updateUserInfo(data);
            checkParams(data);
            checkSrcDstInterfaces(data, "FW");

            handleDestName(data);
            return data;
	}
	/**
	 * Fills DEST_NAME from the host part of REQUEST only when the record has no DEST_NAME of its
	 * own.
	 */
	private void handleDestName(Hashtable data){
		if((data.get("REQUEST") != null) && (data.get("DEST_NAME") == null)){
			String url = (String) data.get("REQUEST");
			Matcher mat  = regex.matcher(url);
			if(mat.find() && mat.groupCount() >= 1){
				String dstName = mat.group(1);
				data.put("DEST_NAME", dstName);
			}
		}
	}

	/**
	 * BLOCKED, block, D and R all become a denied firewall event with STATUS "deny", and A becomes
	 * "permit". TIME_DUR is in milliseconds and is turned into whole seconds, at least 1: 2500
	 * gives 2, and 400 gives 0, which is raised to 1. A TCP_DENIED result code then overrides the
	 * event as a content-filtering deny, even after a status match above.
	 */
	private void checkParams(Hashtable data){
		String status = (String)data.get("STATUS");
		if("BLOCKED".equals(status) || "block".equals(status) || "D".equals(status) || "R".equals(status)){
			data.put("STATUS", "deny");
			data.put("EVENT_TYPE", PureFirewallConstants.FIREWALL_DENIED_LOG);
			data.put("li","1");
		}

		if ("A".equals(status)){
			data.put("STATUS", "permit");
		}
		if(data.get("TIME_DUR") != null){
			try{
				long dur = Long.parseLong((String)data.get("TIME_DUR"));
				dur = (dur/1000);
				if(dur <= 0){
					dur = 1;
				}
				data.put("DURATION", new Long(dur));
			}catch(Exception exp){
				exp.printStackTrace();
			}
		}
		if("TCP_DENIED".equals(data.get("RESULT_CODE"))){
			data.put("STATUS", "deny");
			data.put("EVENT_TYPE", PureFirewallConstants.CONTENT_FILTERING_DENY);
			data.put("li","1");
		}
	}
	/**
	 * When the record has START_TIME and DURATION, DATE_STRING is moved forward by DURATION
	 * seconds: "… 12:00:00" with DURATION 90 becomes "… 12:01:30". It uses a fixed yyyy-MM-dd
	 * HH:mm:ss pattern rather than DATE_FORMAT. DURATION is read through toString because it has
	 * not yet been converted to Long at this point.
	 */
	private void getOriginalTime(Hashtable data)
	{
		try
		{
			
			String start_time=(String)data.get("START_TIME");
			Object duration=data.get("DURATION");
			if(start_time !=null && duration != null)
			{
				SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Calendar cal = new GregorianCalendar();
				cal.setTime(date_format.parse((String)data.get("DATE_STRING")));
				cal.add(Calendar.SECOND, Integer.parseInt(duration.toString()));
				data.put("DATE_STRING",date_format.format(cal.getTime()));
			}
			
		} catch(Exception e)
		{
			e.printStackTrace();
		}
	}

    /**
     * Returns a firewall's open VPN sessions in a TreeMap keyed by start Timestamp, so they come
     * out oldest first. Two sessions with the same timestamp collapse to the later one. If the
     * firewall is unknown, the map is empty.
     */
    public Map getLiveData(String resource)
    {
        Map liveVPNUserMap = new TreeMap();

        Map vpnObjMap = (Map)fwToVpnMap.get(resource);
        if(vpnObjMap != null)
        {
            // A synchronizedMap must be locked by hand while it is iterated; without the lock, a
            // concurrent put or remove could break the iteration.
            synchronized(vpnObjMap) {
            Iterator itr = vpnObjMap.keySet().iterator();
            while(itr.hasNext())
            {
                String key = (String)itr.next();
                PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.get(key);
                Timestamp time = vpnObj.getVPNTime();
                liveVPNUserMap.put(time, vpnObj);
            }
            }
        }
        return liveVPNUserMap;
    }

    /**
     * Returns true only for an IKE record whose KEY is "passed"; that record is stored as an open
     * session and not kept. Expired, terminated or aborted sessions are closed and their SRC+host
     * bindings removed by user-name value. A failed IKE record becomes event type 10 and loses its
     * VPN field. Any record with SENT whose SRC+host is bound is then treated as traffic inside a
     * session.
     */
    private boolean addVpnSupport(Hashtable data, String host)
    {
        String vpnType = (String)data.get("VPNType");
        String src = (String)data.get("SRC");

        if("IKE".equals(vpnType))
        {
            String uname = (String)data.get("USERNAME");
            String key = (String)data.get("KEY");

            if(key.equals("passed"))
            {
                addVPNObject(data,host);
                if(src != null)
                        temp.put(src+host,data.get("USERNAME"));
                return true;
            }
            else if(key.equals("expired") || key.equals("terminated") || key.equals("aborted"))
                    {
                removeVPNObject(data,host);
                temp.values().removeAll(Collections.singleton(uname));
                    }
            else if(key.equals("failed"))
            {
                data.put("EVENT_TYPE", new Integer(10));
                data.remove("VPN");
            }

            // An empty user name is shown as "Unknown" so that login events still have a user.
            if(uname.equals(""))
            {
                data.put("USERNAME","Unknown");
            }
            data.put("li","1");
        }

        if(data.get("SENT") != null && temp.get(src+host) != null)
                handleIntermitant(data,host);
        return false;
    }

    /**
     * GRE (47) only sets PROTOCOL. Other protocol numbers are converted to a name and combined
     * with the destination port, so 6 with DEST_PORT 80 gives PROTOCOL "80/tcp". This runs before
     * the parent's check.
     */
    public void checkProtocolSyntax(Hashtable data)
    {
         String l3Proto=(String)data.get("L3_PROTOCOL");
         if(l3Proto!=null)
         {
             if(l3Proto.equals("47"))
                 data.put("PROTOCOL","gre");
             else
             {
                 l3Proto=getStringL3Protocol(l3Proto);
                 data.put("L3_PROTOCOL",l3Proto);
                 Object destPort=data.get("DEST_PORT");

                 if(destPort!=null)
                     l3Proto=destPort.toString()+"/"+l3Proto;
                 data.put("PROTOCOL",l3Proto);
             }
         }
         super.checkProtocolSyntax(data);
    }

    /**
     * Admin records become event type 1, aimed at the sending host. SUBTYPE is picked by the first
     * flag present, in this order: FAILOVER 5, LOGINFAIL 3, ISLOGOUT 2, CMD 4, and otherwise 1 for
     * a login.
     */
    private void checkAdminSupport(Hashtable data, String host)
    {
        if(data.get("ADMINLOG") != null)
        {
            data.put("EVENT_TYPE", "1");
            data.put("DEST",host);
            String[] strToInt=new String[]{"EVENT_TYPE"};
            strToInt(strToInt, data);
            if (data.get("PROTOCOL") == null)
            {
                data.put("PROTOCOL","Unknown");
            }

            if(data.get("FAILOVER") != null)
            {
                data.put("SRC","0.0.0.0");
                data.put("SUBTYPE","5");
            }

            else if(data.get("LOGINFAIL") != null)
            {
                data.put("SUBTYPE","3");
                data.put("STATUS","Failed");
            }

            else if(data.get("ISLOGOUT") != null)
            {
                data.put("SUBTYPE","2");
                data.put("STATUS","Success");
                // A logout starts a configuration fetch for this firewall, with the logged-out
                // user as the one who made the change. The firewall id comes from the cache, and
                // any failure is only printed so the record is still kept.
                try{
                	String changedBy = (String)data.get("USERNAME");
                	String resource = (String)data.get("FW");
                	Long rID = (Long)LaCacheManager.getInstance().getFirewallId(resource);
                	configMgmt.initiateConfigFetching("Netscreen Native", resource, changedBy, rID);
                }catch(Exception ex){
                	ex.printStackTrace();
                }
            }

            else if(data.get("CMD") != null)
            {
                if(data.get("SRC") == null)
                    data.put("SRC","0.0.0.0");
                data.put("SUBTYPE","4");
            }

            else
            {
                data.put("SUBTYPE","1");
                data.put("STATUS","Success");
            }

        }
    }

    /**
     * Removes the user's session. DURATION is the whole seconds between the session's record time
     * and this record's time, and the SENT and RECEIVED totals gathered on the session are copied
     * in when present. DURATION is 0 when the firewall or the user has no open session.
     */
    private void removeVPNObject(Hashtable data, String host)
    {

        try
        {
            String resource = (String)data.get("FW");
            String user = (String)data.get("USERNAME");
            Map vpnObjMap = (Map)fwToVpnMap.get(resource);
            if(vpnObjMap != null)
            {
                PIXVPNObject vpnObj = (PIXVPNObject)vpnObjMap.remove(user);
                long duration = 0;
                if(vpnObj != null)
                {
                    Timestamp startTime = vpnObj.getVPNTime();
                    Timestamp endTime = getTimeStamp( data );
                    duration = endTime.getTime() - startTime.getTime();
                    duration = duration/1000;
                    if(vpnObj.getSentBytes() != null)
                    {
                            data.put("SENT",vpnObj.getSentBytes());
                            data.put("RECEIVED",vpnObj.getRcvdBytes());
                    }
                }
                data.put("DURATION",new Long(duration));
            }
            else
                data.put("DURATION", new Long(0));

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
}

    /**
     * Attributes a traffic record to the VPN user bound to its SRC+host, marks it SUBTYPE 7, and
     * adds its byte counts to that user's open session.
     */
    private void handleIntermitant(Hashtable data, String host)
    {
        data.put("SUBTYPE","7");
        data.put("USERNAME",(String)temp.get((String)data.get("SRC")+host));

        Map vpnObjMap = (Map)fwToVpnMap.get(data.get("FW")); // No I18N
        if(vpnObjMap != null)
        {
            PIXVPNObject vpnObj=(PIXVPNObject)vpnObjMap.get(data.get("USERNAME")); // No I18N
            aggregateSentAndRcvd(vpnObj,data);
            data.put("TRAN_IP",(String)data.get("SRC"));
            data.put("VPN","IKE"); // No I18N
        }
    }

    /**
     * TIME is set to the record's own timestamp before the session object is built, so the
     * object's start time is the log time and not the processing time. A second "passed" record
     * for the same user replaces the earlier session.
     */
    private void addVPNObject(Hashtable data, String host)
    {
        try
        {
            String resource = (String)data.get("FW");
            String user = (String)data.get("USERNAME");
            data.put("TIME", getTimeStamp(data));
            PIXVPNObject vpnObj = new PIXVPNObject(data);
            vpnObj.setResource(resource);
            vpnObj.setUser(user);

            Map vpnObjMap = (Map)fwToVpnMap.get(resource);
            if(vpnObjMap == null)
            {
                vpnObjMap = Collections.synchronizedMap(new FixedHashMap(800));
                fwToVpnMap.put(resource,vpnObjMap);
            }
            vpnObjMap.put(user,vpnObj);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
	/**
	 * Three cases. LOG_ID 00543 deletes the USER_IP binding. A record with USER_IP binds that IP
	 * to its USERNAME. Any other record with no USERNAME takes the name bound to its SRC.
	 */
	private void updateUserInfo(Hashtable data)
	{
        String userIP=(String)data.get("USER_IP");
        String resource=(String)data.get("FW");
        String logID=(String)data.get("LOG_ID");
        if("00543".equals(logID)) 
        {
            Map userToIPMap = (Map)fwToUserMap.get(resource);
            if(userToIPMap != null) {
                userToIPMap.remove(userIP);
            }
            return;
        }
        if(userIP!=null) {
            String userName=(String)data.get("USERNAME");
            Map userToIPMap = (Map)fwToUserMap.get(resource);
            if(userToIPMap==null) {
                userToIPMap=Collections.synchronizedMap(new FixedHashMap(800));
                fwToUserMap.put(resource,userToIPMap);
            }
            userToIPMap.put(userIP,userName);
            userToIPMapPopulated=true;
            return;
        }
		if(!userToIPMapPopulated) //  no need to check as there is no data to be refered
			return;
        Map userToIPMap = (Map)fwToUserMap.get(resource);
        if(userToIPMap==null) {
            return; // no map available
        }
        String source=(String)data.get("SRC");
        String user = (String)data.get("USERNAME");
        String userNameFrmMemory=(String)userToIPMap.get(source);

        if((userNameFrmMemory!=null) && user==null)
        {
            data.put("USERNAME",userNameFrmMemory);
		} 
	}
    private void handleLiveData(Hashtable data)
    {
        try{
            String id = (String)data.get("SRC")+":"+(String)data.get("SRC_PORT");
            String fw = (String)data.get("FW");
            Timestamp time =  getTimeStamp(data);
            if("create".equals(data.get("ACTION"))){
                data.put("TIME", time);
                Map idMap = (Map)resourceMap.get(fw);
                if(idMap == null) {
                    idMap = Collections.synchronizedMap(new FixedHashMap(200));
                    resourceMap.put(fw, idMap);
                }
                PIXVPNObject pObj = new PIXVPNObject(data);
                idMap.put(id, pObj);
                data.put("DROP_LOG", "true");
            }

            if(data.get("REQUEST") != null)
            {
                Map idMap = (Map)resourceMap.get(fw);
                if(idMap != null) {
                    PIXVPNObject pObj = (PIXVPNObject)idMap.get(data.get("SRCIP"));
                    if(pObj != null) {
                        pObj.setUser((String)data.get("REQUEST") );
                    }
                }
                data.put("DROP_LOG", "true");

           }

            if("destroy".equals(data.get("ACTION"))){
                long duration = 0;
                Map idMap = (Map)resourceMap.get(fw);
		        PIXVPNObject pObj = (PIXVPNObject)idMap.remove(id);
                if(pObj != null){
                    Timestamp startTime = pObj.getVPNTime();
                    duration = time.getTime() - startTime.getTime();
                    duration = duration/1000;
                    if(pObj.getUser() != null){
                        data.put("REQUEST", pObj.getUser());
                    }
                }
                data.put("DURATION", new Long(duration));
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pairs milter records by SRC. The first one, without SENT, stores FROM_EMAIL and is dropped.
     * A later one with SENT gets the stored address as TO_EMAIL, and the entry is removed. An
     * unpaired record with SENT is dropped. Every milter record is relabelled "spam".
     */
    private void handleSPLog(Hashtable data){
        if("milter".equals(data.get("RECORD_TYPE"))){
            String fw = (String)data.get("FW");
            Map srcMap = (Map)resourceMap.get(fw);
            if(data.get("SENT") == null){
                if(srcMap == null){
                    srcMap = Collections.synchronizedMap(new FixedHashMap(50));
                    resourceMap.put(fw, srcMap);
                }
                srcMap.put(data.get("SRC"), data.get("FROM_EMAIL"));
                data.put("DROP_LOG", "true");
            }else if(srcMap != null && srcMap.containsKey(data.get("SRC"))){
                data.put("TO_EMAIL", (String)srcMap.get(data.get("SRC")));
                srcMap.remove(data.get("SRC"));
            }else{
                data.put("DROP_LOG", "true");
            }
            data.put("RECORD_TYPE", "spam");
        }
    }
    /**
     * A priority above 7 is reduced modulo 8, so 13 becomes 5. A record marked to drop but with
     * priority below 5 is raised to a high-severity event and kept, unless it is an admin log with
     * no SRC. A missing or non-numeric priority leaves the record as it is.
     */
    public void checkPriority(Hashtable data)
    {
        super.checkPriority(data);
        if(data == null)
        {
            return;
        }
        try
        {
            int pri = Integer.parseInt((String)data.get("PRIORITY"));
            if(pri > 7){
                pri = pri % 8;
                data.put("PRIORITY", pri+"");
            }
            if(data.get("DROP_LOG") != null && pri < 5){
                data.put("EVENT_TYPE", PureFirewallConstants.HIGH_SEVERITY_LOG);
                if(!"true".equals(data.get("ADMINLOG")) || data.get("SRC") != null){
                    data.remove("DROP_LOG");
                }
            }
        }
        catch(NumberFormatException e){}
    }
     /**
      * Parses DATE_STRING with the record's own DATE_FORMAT. If parsing fails, the current time is
      * used, so session durations are still computed, though against the processing time.
      */
     private Timestamp getTimeStamp(Hashtable data){
        SimpleDateFormat sdf = new SimpleDateFormat((String)data.get("DATE_FORMAT"));
        long time = System.currentTimeMillis();

        try
        {
            time = sdf.parse((String)data.get("DATE_STRING")).getTime();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return (new Timestamp(time));
    }
}
