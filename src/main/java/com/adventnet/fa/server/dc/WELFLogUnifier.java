/*
 * Turns one WELF-style firewall syslog line, stored in a Hashtable under "RawLog", into the
 * unified field set used by the firewall server. unifyData is the entry point. parseLog splits the
 * key=value pairs and renames keys through the DB-name table, and includeOpenAttributes derives
 * record and event fields from whichever keys are present. After that come, in a fixed order, date
 * and time handling, FortiGate VDOM resource naming, notification dropping, web-filter
 * correlation, SonicWall or VPN session tracking, and numeric and protocol cleanup. Instance maps,
 * plus two static SonicWall application maps, carry state from one log to the next, so a close or
 * logout is only enriched if its opening log passed through the same unifier first.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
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

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps per-device session state between calls, so one instance must see every log of a device in
 * arrival order for start/stop pairs to match.
 */
public class WELFLogUnifier extends AbstractLogUnifier {

    private static final Logger LOGGER = Logger.getLogger(WELFLogUnifier.class.getName());
    /**
     * Default pattern for a DATE value and a TIME value joined by one space; handleTime uses it
     * unless TIME_ZONE is present, and getTimeStamp always uses it.
     */
    String DATE_FORMAT                 = "yyyy-MM-dd HH:mm:ss";

    /**
     * Value put under "rtype" at the start of unifyData.
     */
    private static final Integer TYPE                      = new Integer(1);
    private Pattern protocolPattern                        = null;
    private Pattern attack_msg                             = null;
    /**
     * Layer-3 names that checkProtocolSyntax keeps as L3_PROTOCOL instead of letting them replace
     * PROTOCOL; lookups lower-case the suffix first.
     */
    private List l3ProtocolList                            = new ArrayList();
    /**
     * Resource name (FW) mapped to a synchronized FixedHashMap(800) of PIXVPNObject keyed by
     * username+source. addVPNObject creates entries, handleIntermitantLog adds traffic to them,
     * removeVPNObject takes them out, and getLiveData reads them.
     */
    private Map fwToVpnMap                                 = new HashMap(); // To
                                                                            // hold
                                                                            // the
                                                                            // vpn
                                                                            // objects
    private Hashtable tempMem                              = new Hashtable(); // store
                                                                              // SVPN
                                                                              // reference(tranip,username)
                                                                              // data
    private Map tempWebfilterMem                           = Collections.synchronizedMap(new FixedHashMap(500));
    /**
     * Resource name mapped to a synchronized FixedHashMap(15000) from
     * source+sourcePort+destination to the Timestamp of a SonicWall "Opened" log, used to compute
     * connection DURATION.
     */
    private Map resMap                                     = new HashMap(); // for
                                                                            // sonicwall
                                                                            // traffic
                                                                            // duration
                                                                            // calculation
    private Map temp                                       = new HashMap(); // store
                                                                            // temporarily
                                                                            // when
                                                                            // VPN
                                                                            // started
                                                                            // and
                                                                            // get
                                                                            // the
                                                                            // tranIP
                                                                            // for
                                                                            // SonicWall
    private static Map sonicAPPMap = new HashMap();
    /**
     * Static set, stored as a map, of SonicWall APPIDs whose first Application Control log was a
     * Prevention; their later logs are marked as denied traffic.
     */
    private static Map sonicDeniedApp = new HashMap();
    /**
     * host+tunnelIP+username mapped to the FortiGate VPN client's real source IP. handleVPN looks
     * it up with host+SRC+username, so a later log whose SRC is the tunnel IP finds the client
     * address.
     */
    private Map tempVPN = new HashMap(); // store temporarily VPN (for live user
                                            // purpose separate)
    private List actionList = Arrays.asList(new String[] {"login", "logout", "add", "delete", "edit"});
    /**
     * Group 1 is the key. Group 2 is a double-quoted value and group 3 an unquoted value that
     * stops at a comma, whitespace or quote. Example: `user="a b" sent=120` gives ("user","a b")
     * and ("sent","120").
     */
    private Pattern p = Pattern.compile("((?:[\\w])+)=(?:(?:\"([^\"]+)\")|([^\\,\\s\"]+))");
    /**
     * Splits SonicWall "address:port:interface:name" text. Example: "gw:80:X1:srv" gives group 1
     * "gw", group 3 "80", group 4 "X1" and group 6 "srv"; absent parts leave their groups null.
     */
    private Pattern sonicWallsrc = Pattern.compile("([^:]*)(:(\\d+):([^:^\\s]+))?(:([^\\s]+))?");
    private Pattern sWAdminDeni = Pattern.compile("(Administrator|User)\\s+login (denied|failed).*?"); // Sonicwall
                                                                                                      // Admin
                                                                                                      // Denied
                                                                                                      // Patterns
    private Pattern sWAdminLogout = Pattern.compile("(Administrator|User)\\s+logged out.*?"); // Sonicwall
                                                                                              // Admin
                                                                                              // Logout
    private Pattern sWAdminLogin = Pattern.compile(".*(Administrator|User)\\s+login.*?"); // Sonicwall
                                                                                          // Admin
                                                                                          // Login
    private Pattern sWwatchDenied = Pattern.compile(".*?(?i)( drop|denied).*?"); // Sonicwall
                                                                                 // Application
                                                                                 // watch
                                                                                 // Denied
    private Pattern sWAttack2 = Pattern.compile("(?!Application Control).*Alert:\\s*([^\"]*)"); // Sonicwall
                                                                                                 // Attack
                                                                                                 // Patterns
    private Pattern sWAttack1 = Pattern.compile("(.*?)\\s*(?i)( attack).*?"); // Sonicwall
                                                                              // Attack
    private Pattern sWAttack = Pattern.compile("(.*(spoof|fragment|death|scan|Syn).*)\\s+(dropped|detected)");
    /**
     * Group 1 is the message without its surrounding quotes, group 2 the first token after the
     * last ": ", and group 3 the text from there up to " -- ", which checkforSonicWall stores as
     * APP.
     */
    private Pattern sWApplication = Pattern.compile("\"*(Application Control.*:\\s([\\S+]+)\\s+([^\\s].*)\\s--\\s([^\"]*))\"*"); // Sonicwall
                                                                                                                                  // Application
                                                                                                                                  // Control
                                                                                                                                  // Pattern
    private Pattern sWserialNo = Pattern.compile("([A-Z0-9]{12})");

    /**
     * Lower-case raw log key mapped to unified column name; parseLog consults it for each pair it
     * extracts.
     */
    private Hashtable<String, String> dbwrapper = FwaunifierDBwrapper.DBNAMESVSLOGNAMES;
    private FwConfigMgmt configMgmt         = null ; 
    /**
     * Compiles the protocol patterns and fetches the configuration-management singleton that
     * checkAdminSupport uses on FortiGate admin logouts.
     */
    public  WELFLogUnifier()
    {
    	l3ProtocolList.add("tcp");
    	l3ProtocolList.add("udp");
    	// Group 1 is the layer-3 name before "/", group 3 optional digits after an optional
    	// "port:", and group 4 any remaining text.
    	protocolPattern =  Pattern.compile("(\\D+)/(port:)?(\\d*)?(.*)");
    	configMgmt = FwConfigMgmt.getInstance() ;
        populateMailProtocols();
        // Captures the text after the first ": " up to a comma, '[', '^' or quote;
        // handleSecurityLog uses it to replace a numeric attack id with a readable name.
        attack_msg = Pattern.compile(":\\s+([^\\,^\\[^\"]+)");

    }

	/**
	 * Derives event fields from optional keys. The order matters because later checks overwrite
	 * earlier ones. ATTACK_NAME fills ATTACK before the ATTACK check runs, so it also reaches
	 * VIRUS. ARKOON_ATTACK fills VIRUS, so checkforVirus then changes RECORD_TYPE from "attack" to
	 * "virus". ACTION "block" is applied last and sets STATUS "deny" over any status the M code
	 * set.
	 */
	private void includeOpenAttributes(Hashtable data)
	{

        if(data.get("FW_NAME") != null)
		{

			checkforSecondaryFW(data);

		}

		if(data.get("ALERT_TYPE") != null)
		{

			checkforAlerttype(data);

		}

		if(data.get("ARKOON_ATTACK") != null)
		{

			checkforArkoonatt(data);

		}

		if(data.get("VIRUS") != null)
		{

			checkforVirus(data);

		}

		if(data.get("ATTACK_NAME") != null)
		{

			checkforAttackName(data);

		}

        if(data.get("ATTACK") != null)
		{

			checkforAttack(data);

		}
        if(data.get("LOG_TYPE")!=null)
        {
            checkforSubtype(data);
        }

        if (data.get("RECORD_TYPE") != null)
        {
            checkforType(data);
        }
		if (data.get("VPNPOLICY") != null)
		{
			checkforvpnPolicy(data);
		}
        if(data.get("SN")!=null)
		{
			checkforSonicWall(data);
		}

        if(data.get("M")!=null)
        {
            checkforM(data);
        }

		if (data.get("ACTION") != null)
        {
            checkforAction(data);
        }

	}

	/**
	 * FW is replaced with FW_NAME only when the cache already knows FW_NAME as a firewall;
	 * otherwise FW stays as the device that sent the log.
	 */
	private void checkforSecondaryFW(Hashtable data)
	{

		String fgtDeviceName = (String)data.get("FW_NAME"); //Name of the secondary device
		Object rid = LaCacheManager.getInstance().getFirewallId(fgtDeviceName); //Primary device may be a resource only if device id is present in db.

		//In case of FortiGate open log attributes "dev_type,ips" check condition becomes true (Only Primary device will have resource id as FW_NAME may contain IP address of HA secondaryDevice)
		if(rid != null)
		{

			data.put("FW", fgtDeviceName);

		}

	}

	private void checkforAttackName(Hashtable data)
	{

		data.put("ATTACK", data.get("ATTACK_NAME"));
        data.put("RECORD_TYPE", "attack");

	}

	/**
	 * The comparison ignores case, so "Block" and "BLOCK" also force the default rule and STATUS
	 * "deny".
	 */
	private void checkforAction(Hashtable data)
	{

		if(((String)data.get("ACTION")).equalsIgnoreCase("block"))
        {

            data.put("RULE","default");
            data.put("STATUS","deny");
            data.put("li","1");

        }

	}

	/**
	 * The check is case-sensitive: only ALERT_TYPE text containing "Attack" becomes an attack
	 * event, with a placeholder source and the alert text as MSG.
	 */
	private void checkforAlerttype(Hashtable data)
	{

		if (((String)data.get("ALERT_TYPE")).indexOf("Attack") > -1)
        {

            data.put("li","1");
            data.put("SRC","0.0.0.0");
            data.put("EVENT_TYPE","3");
            data.put("MSG",(String)data.get("ALERT_TYPE"));

        }

	}

	private void checkforArkoonatt(Hashtable data)
	{

		data.put("VIRUS", data.get("ARKOON_ATTACK"));
        data.put("RECORD_TYPE", "attack");

	}

	/**
	 * ATTACK "N/A" (any case) leaves the record untouched; any other value becomes an attack event
	 * with the value copied to VIRUS.
	 */
	private void checkforAttack(Hashtable data)
	{

		if ("N/A".equalsIgnoreCase((String)data.get("ATTACK"))) {

            return;
        }

        data.put("li","1");
        data.put("EVENT_TYPE", "3");
        data.put("RECORD_TYPE", "attack");
        data.put("VIRUS", data.get("ATTACK"));

	}

	private void checkforVirus(Hashtable data)
	{

		data.put("li","1");
        data.put("EVENT_TYPE", "4");
        data.put("RECORD_TYPE", "virus");
	}

	/**
	 * "contains" makes every LOG_TYPE holding "sslvpn", such as "sslvpn-user" or "sslvpn-session",
	 * a VPN log. unifyData reads the resulting Is_VPNLOG flag and passes it to handleVPN.
	 */
	private void checkforSubtype(Hashtable data)
	{

		String temp = (String)data.get("LOG_TYPE");

        if(temp.equalsIgnoreCase("dlp"))
        {
            data.put("li","1");
        }

        if( temp.contains("sslvpn") || temp.equalsIgnoreCase("ppp") || temp.equalsIgnoreCase("ipsec") || temp.equalsIgnoreCase("pppoe") || temp.equalsIgnoreCase("vpn"))
        {
            data.put("Is_VPNLOG","true");
        }

		if(temp.equalsIgnoreCase("emailfilter"))
        {
            data.put("li","1");
            data.put("EVENT_TYPE","7");
            data.put("RECORD_TYPE", "spam");
        }

	}

	/**
	 * RECORD_TYPE "vpn" gets the placeholder VPN "Unknown"; "emailfilter" is turned into a spam
	 * event, the same as in checkforSubtype.
	 */
	private void checkforType(Hashtable data)
	{

		String temp = (String)data.get("RECORD_TYPE");

        if(temp.equalsIgnoreCase("vpn"))
        {
            data.put("VPN","Unknown");
        }
        else if(temp.equalsIgnoreCase("emailfilter"))
        {
            data.put("li","1");
            data.put("EVENT_TYPE","7");
            data.put("RECORD_TYPE", "spam");
        }

	}

	private void checkforvpnPolicy(Hashtable data)
	{

		data.put("VPN",(String)data.get("VPNPOLICY"));
		data.put("li","1");

	}

	/**
	 * Sets status and traffic fields from the numeric message code in M. The codes are compared as
	 * exact strings, so "097" matches nothing.
	 */
	private void checkforM(Hashtable data)
	{

		String temp=(String)data.get("M");

        if(temp.equals("537") || temp.equals("97") || temp.equals("98"))
        {

            data.put("LTYPE","Traffic");
            data.put("STATUS","permit");

        }

        if(temp.equals("14"))
        {
            data.put("STATUS","deny");
        }


        // Codes 97 and 14 carry a destination host name, which checkArgument later prefers,
        // through DOMAIN, when it builds REQUEST.
        if((temp.equals("97") || temp.equals("14")) && data.get("DEST_NAME") != null)
        {
            data.put("DOMAIN",(String)data.get("DEST_NAME"));
        }

        if (temp.equals("809"))
        {

            // Example: MSG "Alert: Foo blocked" matches with group 2 " Foo". Group 1 is greedy up
            // to the last colon, and group 2 keeps the leading space.
            Pattern sonicVirus = Pattern.compile("\"?(.*):(.*)\\s+(blocked)\"?");
            Matcher m = sonicVirus.matcher((String)data.get("MSG"));
            if(m.find())
            {

                data.put("li", "1");
                data.put("EVENT_TYPE", new Integer(4));
                data.put("RECORD_TYPE", "VIRUS");
                data.put("VIRUS", m.group(2));

            }

        }

	}

	/**
	 * Writes the group only when it took part in the match, so optional parts that are absent keep
	 * any existing value under that key.
	 */
	private void checkforNullAttribute(Matcher m, int groupNo, Hashtable data, String key)
    {

        if (m.group(groupNo) != null)  {

            data.put(key, m.group(groupNo));

        }

    }

	/**
	 * Applies only when SN holds a 12-character serial. Otherwise SN is removed, so unifyData
	 * skips its SonicWall branch for this log.
	 */
	private void checkforSonicWall(Hashtable data)
	{

		Matcher sm1 = sWserialNo.matcher((String)data.get("SN"));

		//validating serial no
		if(sm1.find())
		{

			data.put("FW_TYPE","SonicWall");

			if (data.get("SRC") != null) {

				Matcher m = sonicWallsrc.matcher((String)data.get("SRC"));
				if (m.find()) {
					// Overwrites SRC with only the address part, for example "gw" from
					// "gw:80:X1:srv".
					checkforNullAttribute(m, 1, data, "SRC");
					checkforNullAttribute(m, 3, data, "SRC_PORT");
					checkforNullAttribute(m, 4, data, "SRC_INTERFACE");
					checkforNullAttribute(m, 6, data, "SRC_NAME");
				}
			}

			if(data.get("DEST") != null)
			{
				Matcher m = sonicWallsrc.matcher((String)data.get("DEST"));
				if (m.find())
				{

					checkforNullAttribute(m, 1, data, "DEST");
					checkforNullAttribute(m, 3, data, "DEST_PORT");
					checkforNullAttribute(m, 4, data, "DST_INTERFACE");
					checkforNullAttribute(m, 6, data, "DEST_NAME");

				}
			}

			// Each message test below is independent, and later matches overwrite VIRUS and
			// SUBTYPE. Example: "Administrator login denied" matches the login test and then the
			// denied test, so SUBTYPE ends as "3". The " drop|denied" test also sets STATUS "deny"
			// for it.
			if(data.get("MSG")!=null) {

				String temp=(String)data.get("MSG");
					Matcher m = sWAttack.matcher(temp);
					if(m.find()){
							data.put("li", "1");
							data.put("EVENT_TYPE", "3");
					  data.put("RECORD_TYPE", "attack");
							data.put("VIRUS", m.group(1));
					   }

					if (sWwatchDenied.matcher(temp).find())
					{
					   data.put("RULE", "default");
					   data.put("STATUS", "deny");
					   data.put("li", "1");
					}

					m = sWAttack1.matcher(temp);
					if (m.find()) {
						data.put("RECORD_TYPE", "attack");
						data.put("EVENT_TYPE", "3");
						data.put("li", "1");
						data.put("VIRUS", m.group(1));
					}

					m = sWAttack2.matcher(temp);
					if (m.find()) {
					   data.put("RECORD_TYPE", "attack");
					   data.put("EVENT_TYPE", "3");
					   data.put("li", "1");
					   data.put("VIRUS", m.group(1));
					}

					if (sWAdminLogin.matcher(temp).find()) {
					  data.put("EVENT_TYPE", "1");
					  data.put("SUBTYPE", "1");
					  data.put("li", "1");
					}
					if (sWAdminLogout.matcher(temp).find()) {
					  data.put("EVENT_TYPE", "1");
					  data.put("SUBTYPE", "2");
					  data.put("li", "1");
					}
					if (sWAdminDeni.matcher(temp).find()) {
					  data.put("EVENT_TYPE", "1");
					  data.put("SUBTYPE", "3");
					  data.put("li", "1");
					}
					Matcher m1 = sWApplication.matcher(temp);
					if (m1.find()) {
					  data.put("MSG", m1.group(1));
					  data.put("APP", m1.group(3));

					}
			}
		}
		else
		{
			data.remove("SN");

		}

	}

	/**
	 * Consumes RawLog, so the line is parsed only once. Keys found in dbwrapper with a non-empty
	 * mapping are renamed; other keys are stored upper-cased. A repeated key keeps its last value.
	 */
	private void parseLog(Hashtable data)
	{

		String rawLog = (String) data.remove("RawLog");

		Matcher m = p.matcher(rawLog);

		while(m.find())
		{

			String val = m.group(3);
			String key = dbwrapper.get(m.group(1).toLowerCase());
			if(key != null && !"".equals(key))
			{

				// An unquoted value wins; a quoted value is used only when group 3 is null.
				data.put(key,(val==null) ? m.group(2) : val);

			}
			else
			{

				data.put(m.group(1).toUpperCase(),(val==null) ? m.group(2) : val);

			}

		}

        //Detect FortiGate logs by log id or device id prefix

        boolean isFortigate = false;
        // Any LOG_ID or LOGID marks the line as FortiGate. Otherwise DEVICE_ID, FW and DEVID are
        // checked in that order for an "FG" prefix, stopping at the first hit.
        String logid        = (String) data.get("LOG_ID");
        logid               = (logid == null) ? (String) data.get("LOGID") : logid;
        isFortigate         = (logid != null);

        if(!isFortigate)
        {
            String []keys = {"DEVICE_ID","FW","DEVID"};

            for(String tKey : keys)
            {

                String val = (String) data.get(tKey);

                if(val != null && val.startsWith("FG"))
                {

                    data.put("LOG_FORMAT", "FortiGate");
                    data.put("FW_TYPE", "FortiGate");
                    return;

                }

            }

        }
        else
        {

            data.put("LOG_FORMAT", "FortiGate");
            data.put("FW_TYPE", "FortiGate");

        }

	}

    @Override
    public Hashtable unifyData(String host, Hashtable data)
    {

        parseLog(data); //Required as data sometimes contain the like username="admin"
        includeOpenAttributes(data);

        // Set here so that even records reduced or returned early carry the record type.
        data.put("rtype", TYPE);
		// Must run before anything reads FW, because a known SonicWall serial replaces FW with its
		// stored resource name.
		handleResources(data);
        // handleDate joins DATE and TIME into one string before handleTime parses it into a
        // Timestamp; reversing the calls would parse the time without its date.
        handleDate(data);
        handleTime(data);
        // STATUS is normalised before it is captured below and before dropNotification compares it
        // with "permit".
        handleAllowedStatus(data);

        String vdomName            = (String) data.get("VDOM");
        List nonVdomList           = FAServerUtil.getExcludedDevList();
        List vdomList              = FAServerUtil.getVdomDevicesList();
        String considerAsVdom      = (String) data.remove("considerAsVdom");
        // Captured once here, so later changes such as handleSecurityLog removing RECORD_TYPE do
        // not change the recordType passed to the helpers below.
        String recordType          = (String) data.get("RECORD_TYPE");
        boolean isFortiGate        = "FortiGate".equals((String) data.get("LOG_FORMAT"));

        if(isFortiGate) {

            // Keeps the device FW before setResourceName may replace it with a VDOM-specific
            // resource name.
            data.put("physicalDeviceName", (String) data.get("FW"));
            handleSecurityLog(data, recordType);

        }

        //-----------------------Set resource Name If FortiGate VDOM is Found------------//
        if(isFortiGate && vdomName != null && !"root".equals(vdomName) && !nonVdomList.contains(host) && !"false".equals(considerAsVdom))
        {

            // Archive replays arrive from a cloned host IP, so the real IP is looked up and the
            // excluded-list check is repeated on it.
            if("true".equals((String) data.get("fromLoadArchive"))) {

                LaCacheManager lac   = LaCacheManager.getInstance();
                host                 = lac.getResourceIp(host);  //Retriving original host-Ip from clonned host-Ip

                if(!nonVdomList.contains(host)) {

                    setResourceName(data, host, vdomName, nonVdomList, vdomList);

                }

            } else {

                setResourceName(data, host, vdomName, nonVdomList, vdomList);

            }

        }

        //------------------------------------------------------------------------------------//
        String status = (String) data.get("STATUS");

        // Dropped FortiGate lines are reduced to a map holding only FW instead of null; the same
        // reduction is used at every drop point below.
        if(dropNotification(data, recordType))
        {

            if(isFortiGate)
            {

                String resource = (String) data.get("FW");
                data.clear();
                data.put("FW", resource);

            }
            else {

                return null;

            }

            return data;

        }

        // Runs before web-filter handling so that a stashed or stored REQUEST already has its
        // domain prefix.
        checkArgument(data);

        // A FortiGate web-filter log carrying a REQUEST is stashed for its traffic log and reduced
        // to FW here.
        if(isFortiGate && webFilterLogHandling(data, recordType, status))
        {

            String resource = (String) data.get("FW");
            data.clear();
            data.put("FW", resource);

            return data;

        }

        data.put("SYSLOGIP",host);
        data.put("rtype", new Integer(1));
        checkAdminSupport(data, host);
        // Read only after the earlier steps, so the flag set by checkforSubtype decides whether
        // handleVPN treats this as a VPN log.
        String vpnLog = (String) data.get("Is_VPNLOG");

        // SN remains only when checkforSonicWall validated the serial, so this branch runs only
        // for SonicWall logs.
        if(data.get("SN") != null)
        {

            if("Traffic".equals(data.get("LTYPE")))
            {

                // An "Opened" connection log is stored for duration matching and dropped; the
                // later close log gets DURATION instead.
                boolean drop = getSonicLiveData(data);

                if(drop)
                {

                    if(isFortiGate)
                    {

                        String resource = (String) data.get("FW");
                        data.clear();
                        data.put("FW", resource);

                    }
                    else {

                        return null;

                    }

                    return data;

                }

            }
            String mess=(String)data.get("MSG");

            // Session tracking runs only when a NOTE, a USERNAME, or "logout" in MSG suggests a
            // VPN event.
            if(data.get("NOTE")!=null || data.get("USERNAME")!=null || (mess!=null && mess.indexOf("logout")>-1))
                checkSonicwallVPN(data, host);

            // Cleared before checkSonicwallApplication, which may reuse TRAN_PORT to carry the
            // stored application name.
            data.remove("TRAN_PORT");

            if(data.get("APPID")!=null)
            {

                boolean dropAppLog = checkSonicwallApplication(data);

                if(dropAppLog)
                {

                    // Unlike the other drop points, a dropped application log is always returned
                    // as null, even for FortiGate.
                    data.clear();
                    return null;

                }

                data.remove("APPID");

            }

            data.put("FW_TYPE","SonicWall");
            FAServerUtil.setIpfixDevices((String)data.get("FW"));

        }
        else
        {

            // Non-SonicWall logs go through FortiGate-style VPN handling; a true result means the
            // log is only session bookkeeping and is dropped.
            boolean dropVPN = handleVPN(data, host, vpnLog);

            if(dropVPN)
            {

                if(isFortiGate)
                {

                    String resource = (String) data.get("FW");
                    data.clear();
                    data.put("FW", resource);

                }
                else {

                    return null;

                }

                return data;

            }

            // SSL-VPN traffic logs add their bytes to the open session kept in fwToVpnMap.
            if(data.get("VPN")!=null)
            {

				if("traffic".equals(recordType)) {

					if(((String)data.get("VPN")).indexOf("sslvpn") > -1)
					{

						handleIntermitantLog( data, host );

					}

				}

			}


        }

        // A blocked log with a request URL is marked as event type 6.
        if("blocked".equals(status) && data.get("REQUEST")!=null)
            data.put("EVENT_TYPE","6");


        // Converts these fields to Integer and Long. This must precede checkProtocolSyntax, which
        // casts DEST_PORT to Integer, and the traffic check below, which casts BYTES to Long.
        String []strToInt = {"SRC_PORT", "DEST_PORT", "EVENT_TYPE"};
        strToInt(strToInt, data);
        String []strToLong = {"SENT", "RECEIVED", "BYTES", "DURATION","SENT_PKT","RECEIVED_PKT","STATUS_CODE"};
        strToLong(strToLong, data);
        String fw_type=(String)data.get("FW_TYPE");

        if(fw_type==null)
            data.put("FW_TYPE","Unknown (WELF)");

        if (data.get("LOG_FORMAT") == null)
                    data.put("LOG_FORMAT", "WELF");

        // These cleanups need the converted fields and the final FW_TYPE, so they run after the
        // defaults above.
        checkVPN(data);
        checkProtocolSyntax(data);
        checkPriority(data);
        assignNameForAttack(data,"portscan");

        // Cisco logs report one byte count, so BYTES is copied to RECEIVED and RCVD. A non-blank
        // translated destination address or port replaces DEST or DEST_PORT.
        if("Cisco".equals(fw_type))
        {
            data.put("RECEIVED",data.get("BYTES"));
            data.put("RCVD",data.get("BYTES"));
            String xlate_dest  = (String) data.get("XLATE_DEST");
            String xlate_dport = (String) data.get("XLATE_DPORT");
            if(xlate_dest != null && !"".equals(xlate_dest.trim()))
            {
                data.put("DEST",xlate_dest);
            }

            if(xlate_dport != null && !"".equals(xlate_dport.trim()))
            {
                data.put("DEST_PORT",xlate_dport);
            }
            handleMail(data);
        }

        // IPFIX interfaces arrive as numbers and are stored as Long SRC_INT and DST_INT; other
        // formats resolve interface names against the FW device.
        if(!"IPFIX".equals(data.get("LOG_FORMAT")))
            checkSrcDstInterfaces(data,"FW");
        else
        {
            data.put("SRC_INT",new Long((String)data.remove("SRC_INTERFACE")));
            data.put("DST_INT",new Long((String)data.remove("DST_INTERFACE")));
        }
        // HA logs are always stored as log-index records with a placeholder source.
        if("ha".equalsIgnoreCase((String)data.get("LOG_TYPE")))
        {
            data.put("li","1");
            data.put("SRC", "0.0.0.0");
        }

        if (data.get("SRC")== null && data.get("DEST") == null)
        {

            if(isFortiGate) {

                String resource = (String)data.get("FW");
                data.clear();
                data.put("FW", resource);

            }
            else {

                return null;

            }

            return data;

        }
        else if (data.get("SRC")==null) { data.put("SRC","0.0.0.0"); }

        String type = (String) data.get("RECORD_TYPE");

        // A traffic record is dropped only when both BYTES and TIME are missing. TIME is missing
        // only if handleTime failed to parse it, because it had already removed the field.
        if("traffic".equals(type))
        {

            Long bytes = (Long) data.get("BYTES");
            Timestamp time   = (Timestamp) data.get("TIME");

            if(bytes == null && time == null)
            {

                return null;

            }

        }

        LOGGER.log(Level.FINER," WELFLogUnifier data ::: "+data);
        return (data);
    }

   /**
    * Renames FW from the physical device ID to a per-VDOM resource. A known device uses
    * getModResName. An unknown device becomes deviceID+"-"+vdom when that VDOM name already exists
    * as a resource, for example "FGT1-dmz", and the bare VDOM name otherwise.
    */
   private void setResourceName(Hashtable data, String host, String vdomName, List nonVdomList, List vdomList) {

        String deviceID = (String) data.get("FW");
        data.put("FW", vdomName);

        boolean isFromLoadArchive = "true".equals((String) data.get("fromLoadArchive"));

        ResourceDetails resObj  = FAServerUtil.getResObject(deviceID);

        if(resObj != null)
        {

            String resName = resObj.getModResName(vdomName);
            data.put("FW", resName);

            // A live log whose host differs from the stored resource IP, with the host in neither
            // list, means the device IP changed; caches and the database are moved to the new IP.
            if(!vdomList.contains(host) && !nonVdomList.contains(host) && !isFromLoadArchive) {

                String oldIP = resObj.getIPAddress();
                if(!oldIP.equals(host))
                {

                    updateIPRelatedStuff(oldIP, host, deviceID, Boolean.TRUE);
                    resObj.setIPAddress(host);

                 }

            }

        } else if(!isFromLoadArchive) {

            // An unknown device whose recorded IP is in the excluded list keeps its device ID as
            // FW, and only its IP change is recorded.
            Hashtable<String, String> deviceIDToIPMap =  FAServerUtil.getPhysicalDevToIPMap();    // Loading deviceID and respective deviceIP Map

            if(deviceIDToIPMap.containsKey(deviceID))
            {

                String memIP = deviceIDToIPMap.get(deviceID);

                if(nonVdomList.contains(memIP)) {

                    data.put("FW", deviceID);
                    updateIPRelatedStuff(memIP, host, deviceID, Boolean.FALSE);
                    return;
                }

            }

            List resList = FAServerUtil.getResList();

            if(resList.contains(vdomName))
            {

                String resName = deviceID+"-"+vdomName;
                data.put("FW", resName);

            } else {

                data.put("FW", vdomName);

            }

        }

    }

// vdomIPChange : is boolean and TRUE->Normal vdom_ip changed, FALSE->Non Vdom_ip changed

    private void updateIPRelatedStuff(String oldIP, String newIP, String deviceID, Boolean vdomIPChange) {

        LOGGER.log(Level.INFO, "Firewall IP Got Changed : \t vdomIPChange Name: \"{0}\"\t Old IP : \"{1}\"\t New IP: \"{2}\"\t MainDevname : \"{3}\"",
                                new Object[]{vdomIPChange, oldIP, newIP, deviceID});

        // Returns a comma-separated string of resource IDs, which the loop at the end splits to
        // refresh each resource's cache entry.
        String resourcesWithIP  = FAServerUtil.getIPResMap(oldIP);    //Getting ResourceID's with this ip ( will return multiple resource if it is a NONVDOM)
        FAServerUtil.updateIPResMap(oldIP, newIP);                    //Update old ip to new ip
        FAServerUtil.updatePhysicalDevToIPMap(newIP, deviceID);       //Update deviceID to newIP

        // TRUE moves the IP within the VDOM device list. FALSE swaps it in the excluded list and
        // persists the system configuration only when oldIP was excluded.
        if(vdomIPChange) {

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

        try
        {

            // Both IPADDRESS and PHYSICALDEVIP are rewritten, so a VDOM resource's own IP and its
            // physical-device IP follow the change. A database failure is printed and the cache
            // update below still runs.
            UpdateQuery update = new UpdateQueryImpl("Resources");

            Criteria crit = new Criteria(new Column("Resources", "IPADDRESS"), oldIP, QueryConstants.EQUAL);
            update.setCriteria(crit);
            update.setUpdateColumn("IPADDRESS", newIP);
            DataAccess.update(update);

            update = new UpdateQueryImpl("Resources");
            crit = new Criteria(new Column("Resources", "PHYSICALDEVIP"), oldIP, QueryConstants.EQUAL);
            update.setCriteria(crit);
            update.setUpdateColumn("PHYSICALDEVIP", newIP);
            DataAccess.update(update);

        } catch(Exception ee) {
			ee.printStackTrace();
        }

        LaCacheManager lac  = LaCacheManager.getInstance();
        String[] rids       = (resourcesWithIP).split(",");

        for(int i=0; i<rids.length; i++)
        {

            String rid      = rids[i];
            String resource = (String)lac.getResourceName(new Long(rid));

            // Each resource is re-pointed to newIP, and its cached entry is removed so the next
            // lookup reloads it.
            lac.updateIpToResource(newIP, resource);
            lac.removeFromMem(Long.valueOf(rid));

        }

    }

    protected void handleSpecialChars(Hashtable data,String []fields)
    {

        super.handleSpecialChars(data,fields);

    }

    /**
     * A VPN value of "n/a", in any case and with surrounding spaces ignored, is removed so the
     * record is not treated as VPN traffic.
     */
    protected void checkVPN(Hashtable data)
    {

        String vpn=(String)data.get("VPN");
        if(vpn == null)
            return;
        if("n/a".equalsIgnoreCase(vpn.trim()))
            data.remove("VPN");

    }

    /**
     * Returns true when the log should be dropped. A STATUS of "start" always drops. A flagged VPN
     * log is matched by LOG_TYPE and ACTION, and flagged logs that match no case are dropped. An
     * unflagged log whose host+SRC+user was recorded as a tunnel IP is rewritten with the client's
     * real address and added to the open SSL-VPN session.
     */
    private boolean handleVPN(Hashtable data, String host,String vpnLog)
    {

        String usrName = (String) data.get("USERNAME");
        String src = (String) data.get("SRC");
        String dummyKey = host+src+usrName;
        String logType = (String) data.get("LOG_TYPE");
        String status = (String) data.get("STATUS");
        boolean dropLog = false;

        if("start".equalsIgnoreCase(status))
            dropLog = true;
        else if ("true".equals(vpnLog)) {

            String action = (String) data.get("ACTION");
            String duration = (String) data.get("DURATION");
            String tunnelIP =(String) data.get("TUNNELIP");
            data.put("li","1");

            // A FortiGate tunnel log whose tunnel IP is the literal "(null)" is dropped.
            if("vpn".equalsIgnoreCase(logType) && "(null)".equals(tunnelIP)) {

                return true;
            }
            else if ("sslvpn-user".equalsIgnoreCase(logType) && (action.indexOf("fail") > -1 || "failure".equalsIgnoreCase(status)) ) {

                data.put("VPN","SSLVPN");
                data.put("EVENT_TYPE", new Integer(10));
                data.put("DEST",host);
                data.put("TRAN_IP",(String) data.get("SRC"));

            }
            else if ("vpn".equalsIgnoreCase(logType) && action.indexOf("fail") > -1 ) {

                data.put("VPN","SSLVPN");
                data.put("EVENT_TYPE", new Integer(10));
                data.put("DEST",host);
                data.put("TRAN_IP",(String) data.get("SRC"));

            }
            else if ("sslvpn-user".equalsIgnoreCase(logType) && ("login".equalsIgnoreCase(action) || "tunnel-up".equalsIgnoreCase(action)))
            {

                data.put("VPN", "SSLVPN");
                addVPNObject(data, host);

            }
            else if ("sslvpn-user".equalsIgnoreCase(logType) && ("logout".equalsIgnoreCase(action) || "tunnel-down".equalsIgnoreCase(action)))
            {

                data.put("VPN", "SSLVPN");
                removeVPNObject(data, host);

            }
            else if("sslvpn-session".equalsIgnoreCase(logType) && "tunnel-down".equalsIgnoreCase(action))
            {

                data.put("VPN", "SSLVPN");
                handleIntermitantLog(data, host);

            }
            else if("vpn".equalsIgnoreCase(logType) && "tunnel-up".equalsIgnoreCase(action) && tunnelIP != null && !"".equals(tunnelIP))
            {

                // Records tunnel IP to real source, so later traffic from the tunnel IP can be
                // mapped back in the branch at the end of this method.
                data.put("VPN", "SSLVPN");
                data.put("TRAN_IP", src);
                tempVPN.put(host+tunnelIP+usrName, src);
                addVPNObject(data, host);

            }
            else if("vpn".equalsIgnoreCase(logType) && "tunnel-down".equalsIgnoreCase(action) && tunnelIP != null && !"".equals(tunnelIP))
            {

                data.put("VPN", "SSLVPN");
                tempVPN.remove(host+tunnelIP+usrName);
                removeVPNObject(data, host);

            }
            else if ("ppp".equalsIgnoreCase(logType) && action.indexOf("success")> -1)
            {

                data.put("VPN","PPTP");
                data.put("PROTOCOL","PPTP");

            }
            else if ("ppp".equalsIgnoreCase(logType) && action.indexOf("fail") > -1)
            {

                data.put("VPN","PPTP");
                data.put("EVENT_TYPE", new Integer(10));

            }
            else if("ipsec".equalsIgnoreCase(logType) && "tunnel-up".equalsIgnoreCase(action))
            {

                data.remove("DEST");
                data.put("SUBTYPE", "7");

            }

            else if("ipsec".equalsIgnoreCase(logType) && "tunnel-down".equalsIgnoreCase(action))
            {

                data.put("USERNAME", "Unknown");
                data.put("TRAN_IP", (String) data.get("SRC"));

            }
            else {

                dropLog = true;

            }

        }
        else if(tempVPN.containsKey(dummyKey)) {

            // Once a tunnel IP is known, "user" logs for it are dropped.
            if("user".equals(logType)) {

                return true;

            }

            data.put("TRAN_IP", tempVPN.get(dummyKey));
            data.put("SRC", tempVPN.get(dummyKey));
            data.put("VPN", "SSLVPN");
            handleIntermitantLog(data, host);

        }

        return dropLog;
    }

    /**
     * Turns a path-only REQUEST into host+path, preferring DOMAIN, then DEST_NAME, then DEST.
     * Example: DOMAIN "shop.local" and REQUEST "/a" give "shop.local/a"; a bare "/" gives just the
     * host.
     */
    protected void checkArgument(Hashtable data) {

        String req=(String)data.get("REQUEST");
        if(req!=null && req.startsWith("/"))
        {

            String dstName=(String)data.get("DEST_NAME");
            if(dstName==null)
                dstName=(String)data.get("DEST");
            String domain=(String)data.get("DOMAIN");
            if(req.equals("/"))
                    req="";
            if(domain!=null)
                data.put("REQUEST",domain+req);
            else
                data.put("REQUEST",dstName+req);
        }
    }

    /**
     * Normalises PROTOCOL to "port/l3" or a service name and sets L3_PROTOCOL. Examples:
     * "tcp/port:443" gives PROTOCOL "443/tcp" and L3 "tcp"; "udp/dns" gives "dns". "443/tcp" does
     * not match the pattern and keeps PROTOCOL with L3 "tcp"; "8080/http" becomes "http".
     */
    protected void checkProtocolSyntax(Hashtable data)
    {

        String proto=(String)data.get("PROTO");
        // Any PROTO containing "47" is labelled gre, and the rest of the protocol parsing is
        // skipped.
        if(proto!=null && proto.indexOf("47")>-1)
        {

            data.put("PROTOCOL","gre");

        } else {

            String protocol = (String) data.get("PROTOCOL");

            if (protocol != null) {

                Matcher matcher = protocolPattern.matcher(protocol);
                if (matcher.find()) {

                    String l3Protocol = matcher.group(1);
                    data.put("L3_PROTOCOL", l3Protocol);
                    String tempProtocol = matcher.group(4);
                    String port = matcher.group(3);
                    if (port != null && !port.trim().equals("")){
                         data.put("PROTOCOL", port + "/" + l3Protocol);
                     }
                    else {
                        data.put("PROTOCOL", tempProtocol);
                    }

                } else {

                    // A bare "UDP" or "TCP" gains the destination port first, so "TCP" with
                    // DEST_PORT 22 becomes "22/TCP", and then L3_PROTOCOL "TCP".
                    if(protocol.equalsIgnoreCase("UDP") || protocol.equalsIgnoreCase("TCP"))
                    {
                        String destPort = data.get("DEST_PORT") != null ? data.get("DEST_PORT").toString() : null;
                        if(destPort != null)
                        {
                            protocol = destPort + "/" + protocol;
                            data.put("PROTOCOL", protocol);
                        }
                    }

                    int slaIndex = protocol.indexOf("/");
                    int lastIndex = protocol.length() - 1;
                    if(slaIndex > -1 && slaIndex < lastIndex)
                    {

                        String l3Protocol = protocol.substring(slaIndex + 1);

                        if(!l3ProtocolList.contains(l3Protocol.toLowerCase())) {

                            data.put("PROTOCOL", l3Protocol);

                        } else {

                            data.put("L3_PROTOCOL", l3Protocol);

                        }

                    }

                }

            } else {

                // With no PROTOCOL, TCP on the destination port is assumed; the cast relies on
                // strToInt having already converted DEST_PORT.
                String port = data.get("DEST_PORT") != null ? ((Integer) data.get("DEST_PORT")).toString() : null;

                if (port != null) {
                    protocol = port + "/tcp";
                    data.put("PROTOCOL", protocol);
                }

            }

        }

	    super.checkForLearnMe(data);

    }

    /**
     * Returns true for notification noise to be dropped; never when running under the Perl VM.
     * When the feature is on, a deny STATUS marks the record, and denied traffic gets the denied
     * event type, even if it is not dropped. Passed app-control logs are dropped. Permit logs with
     * SENT and RECEIVED both "0" and priority "5" or "Notification" are dropped unless the record
     * type is dlp.
     */
    private boolean dropNotification(Hashtable data,String recordType){

        if(PureFirewallConstants.getPerlVM())
            return false;
        if(FirewallConstants.dropNotification())
        {
            Object sent=data.get("SENT");
            Object rcvd=data.get("RECEIVED");
            String status=(String)data.get("STATUS");

            if(status!=null && "deny".equals(status.trim())){

                data.put("li","1");
                if("traffic".equals(recordType)){

                    data.put("EVENT_TYPE" ,PureFirewallConstants.FIREWALL_DENIED_LOG);
                }
            }
            if("app-ctrl-all".equals(data.get("LOG_TYPE")) && "pass".equals(data.get("ACTION"))){
                return true;
            }
            // Runs before strToLong, so SENT and RECEIVED may still be strings; toString compares
            // either form.
            if(sent==null || rcvd==null || !"permit".equals(status))
                return false;
            if("0".equals(sent.toString()) && "0".equals(rcvd.toString()))
            {
                String priority = (String)data.get("PRIORITY");
                if(priority != null)
                    priority = priority.trim();
                if(("5".equals(priority)) || "Notification".equals(priority)){
                    if(!"dlp".equals(recordType))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * DATE and TIME are joined with a space for DATE_FORMAT. DATE without TIME leaves both as they
     * are. Without DATE, a DATE_STRING goes to the inherited pre-parser, which sets TIME itself.
     */
    private void handleDate(Hashtable data) {

        String date = null;
        if((date = (String)data.get("DATE")) != null)
        {

            String time = (String) data.get("TIME");
            if(time == null)
                return;
            time = date+" "+time;
            data.put("TIME",time);

        } else if(data.get("DATE_STRING") != null) {

            assignPreParserTime(data);

        }

    }

    /**
     * When TIME_ZONE is present, the record's own DATE_FORMAT becomes the pattern. A missing TIME
     * becomes the current time. A parse failure leaves the record with no TIME, because the field
     * was already removed.
     */
    private void handleTime(Hashtable data)
    {

        try
        {

            String date_format=DATE_FORMAT;
            if(data.get("TIME_ZONE")!=null)
                date_format = (String) data.get("DATE_FORMAT");
            if (data.get("DATE_STRING") == null)
            {

                String time = (String) data.remove("TIME");
                SimpleDateFormat sdf = new SimpleDateFormat(date_format);
                if(time != null) {

                    data.put("TIME", new Timestamp(sdf.parse(time).getTime()));

                } else {

                    data.put("TIME", new Timestamp(System.currentTimeMillis()));

                }

            }

        } catch(Exception ex) {

			ex.printStackTrace();

        }

    }

    /**
     * Marks admin actions as event type 1 against the device (DEST = host). SUBTYPE is 1 for a
     * successful login, 2 for a successful logout, 3 for a failed login and 4 for add, delete or
     * edit, where MSG is also copied to FILENAME.
     */
    private void checkAdminSupport(Hashtable data, String host)
    {

        String adminAction = (String) data.get("ACTION");
        if((data.get("ACTION") != null) && actionList.contains(adminAction))
        {

            data.put("EVENT_TYPE", "1");
            data.put("DEST", host);
            data.put("li", "1");

            if(data.get("PROTOCOL")==null)
                data.put("PROTOCOL", "Unknown");

            if(data.get("MSG")!=null)
            {

                String paramValue = (String)data.get("MSG");
                // The lazy prefix and greedy suffix make the first find() consume the rest of MSG,
                // so SRC becomes the first dotted-quad in the message.
                String ipRegEx = ".*?(\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}).*";
                Pattern p = Pattern.compile(ipRegEx);
                Matcher m = p.matcher(paramValue);
                String srcIP="0.0.0.0";
                while(m.find())
                    srcIP = m.group(1);
                data.put("SRC", srcIP);

            }
            else
                data.put("SRC", "0.0.0.0");

            String adminStatus = (String) data.get("STATUS");

            if("login".equalsIgnoreCase(adminAction) && "success".equalsIgnoreCase(adminStatus))
            {

                data.put("SUBTYPE","1");

            }
            else if("logout".equalsIgnoreCase(adminAction) && "success".equalsIgnoreCase(adminStatus))
            {

                data.put("SUBTYPE","2");
                // config Change Handling
                try{
                 // A live FortiGate admin logout starts a configuration fetch for the device,
                 // attributed to the logged-out user; archive replays are skipped.
                 if("FortiGate".equalsIgnoreCase((String)data.get("LOG_FORMAT")) && !"true".equals((String) data.get("fromLoadArchive")))
                 {
                     String changedBy = (String)data.get("USERNAME") ;
                     String resource  = (String)data.get("FW");
                     Long   rID       = (Long) LaCacheManager.getInstance().getFirewallId(resource);
                     configMgmt.initiateConfigFetching("FortiGate", resource, changedBy, rID);

                 }
                }
                catch(Exception ex){

					ex.printStackTrace();
                }
                // config Change Handling

            }
            else if("login".equalsIgnoreCase(adminAction) && "failed".equalsIgnoreCase(adminStatus))
            {

                data.put("SUBTYPE","3");

            }
            else if("add".equalsIgnoreCase(adminAction) || "delete".equalsIgnoreCase(adminAction) || "edit".equalsIgnoreCase(adminAction))
            {

                data.put("SUBTYPE","4");
                if(data.get("MSG") != null)
                    data.put("FILENAME", data.get("MSG"));

            }

        }

    }

    /**
     * Opens a live session keyed by username+source under the FW resource. A new login with the
     * same key replaces the earlier session. VPN is removed from data so the login record is not
     * stored as VPN traffic.
     */
    private void addVPNObject(Hashtable data, String host)
    {

        try
        {

            String resource     = (String) data.get("FW");
            String user         = (String) data.get("USERNAME");
            String src          = (String) data.get("SRC");
            String dummyKey     = user+src;
            PIXVPNObject vpnObj = new PIXVPNObject(data);
            vpnObj.setResource(resource);
            vpnObj.setUser(user);
            Map vpnObjMap       = (Map) fwToVpnMap.get(resource);

            if(vpnObjMap == null)
            {

                vpnObjMap = Collections.synchronizedMap(new FixedHashMap(800));
                fwToVpnMap.put(resource, vpnObjMap);

            }

            data.remove("VPN"); //no need store this in DB. It is as like an intermidiate LiveLog.
            vpnObjMap.put(dummyKey, vpnObj);

        }
        catch(Exception e)
        {

            e.printStackTrace();

        }

    }

    /**
     * Marks the log as an intermittent session record (SUBTYPE 7) and adds its bytes to the open
     * session with the same username+source. Without an open session only the marking and the DEST
     * default apply.
     */
    private void handleIntermitantLog(Hashtable data,String host){

        data.put("li","1");
        data.put("SUBTYPE","7");
        if(data.get("DEST") ==  null)
            data.put("DEST", host);
        String resource = (String) data.get("FW");
        String user = (String) data.get("USERNAME");

        String src = (String) data.get("SRC");

        String dummyKey = user + src;

        Map vpnObjMap = (Map) fwToVpnMap.get(resource);
        if(vpnObjMap != null){

            PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.get(dummyKey);

            if(vpnObj != null){

                aggregateSentAndRcvd(vpnObj, data);
                // A translated IP is remembered for the logout; without one, TRAN_IP falls back to
                // the source.
                if(data.get("TRAN_IP") != null){
                    String tranKey = dummyKey + "tranIp";
                    tempMem.put(tranKey, (String) data.get("TRAN_IP"));
                }
                else{
                    data.put("TRAN_IP", src);
                }
                if(data.get("SN")!=null){
                    vpnObj.setVPNName((String)data.get("VPN"));
                }
            }

        }

    }

    /**
     * Closes the session for username+source and completes the logout record. SENT and RECEIVED
     * must be present, or the whole method stops in its catch block.
     */
    private void removeVPNObject(Hashtable data, String host){

        try{
            String resource= (String) data.get("FW");
            String user = (String) data.get("USERNAME");
            String src = (String) data.get("SRC");
            long sentByte= Long.parseLong(data.get("SENT").toString());
            long rcvdByte= Long.parseLong(data.get("RECEIVED").toString());

            String dummyKey = user+src;

            Map vpnObjMap = (Map) fwToVpnMap.get(resource);

            if(vpnObjMap == null)
                return;

            PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.remove(dummyKey);

            if(vpnObj!=null && vpnObj.getSentBytes()!=null){

                long sent = vpnObj.getSentBytes();
                long rcvd = vpnObj.getRcvdBytes();
                // A logout that reports zero bytes takes the totals gathered from the session's
                // intermediate logs instead.
                data.put("SENT", sentByte == 0 ? sent: sentByte);
                data.put("RECEIVED", rcvdByte == 0 ? rcvd : rcvdByte);

            }

            String tranKey = dummyKey+"tranIp";  //Getting tranIP from vpn start time.
            if(tempMem.get(tranKey) != null)
            {

                data.put("TRAN_IP", (String)tempMem.remove(tranKey));

            }
            else
            {
                data.put("TRAN_IP", src);
            }

            String duration = (String) data.get("DURATION");
            if(duration == null) {

                // TIME must already be a Timestamp, which handleTime guarantees earlier. Example:
                // a logout 90 000 ms after the session start gives DURATION "90".
                long logTime = ((Timestamp)data.get("TIME")).getTime();
                if(vpnObj != null){

                    long startTime = vpnObj.getVPNTime().getTime();
                    duration = Long.toString((logTime - startTime )/1000);
                    data.put("DURATION", duration);

                }

                data.put("DEST",host);
                data.put("EVENT_TYPE", "0");

            } else {

                data.remove("DEST"); //Replace redundant data (for fgt sslvpn-user type log)
            }
            // SonicWall sessions take their VPN type from the session object, and DEST is dropped.
            if(data.get("SN")!=null){
                data.put("VPN", vpnObj.getVPNName()); //Setting the Sonicwall VPN Type
                data.remove("DEST");
            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Parses TIME with the default pattern and falls back to the current time when TIME is missing
     * or malformed.
     */
    private Timestamp getTimeStamp(Hashtable data){

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        long time=System.currentTimeMillis();
        try{
            time = sdf.parse((String)data.get("TIME")).getTime();

        }catch(Exception e){
            e.printStackTrace();
        }
        return (new Timestamp(time));
    }

    /**
     * Returns the open sessions of one resource, sorted by start Timestamp; sessions with the same
     * start time collapse into one entry. An unknown resource gives an empty map.
     */
    public Map getLiveData(String resource){

        Map liveVPNUserMap = new TreeMap();

        Map vpnObjMap = (Map) fwToVpnMap.get(resource);

        if(vpnObjMap == null)
        {

            return liveVPNUserMap;

        }


        // Iterating a synchronized map's key set requires holding the map's own lock, otherwise
        // concurrent adds or removes could break the iteration.
        synchronized(vpnObjMap) {
        Iterator itr = vpnObjMap.keySet().iterator();
        while(itr.hasNext()){

            String key = (String)itr.next();
            PIXVPNObject vpnObj = (PIXVPNObject) vpnObjMap.get(key);
            Timestamp time = vpnObj.getVPNTime();
            liveVPNUserMap.put(time, vpnObj);

        }
        }

        return liveVPNUserMap;
    }

    protected void handleAllowedStatus(Hashtable data)
    {

        String status=(String)data.get("STATUS");
        if(status != null)
        {

            status = status.toLowerCase().trim();
            // Example: " Allowed " and "accepted" both become "permit"; other values keep their
            // original case and spacing.
            if(status.startsWith("allow") || status.startsWith("accept"))
                data.put("STATUS", "permit");

        }

    }

    /**
     * Returns true to drop a SonicWall " Opened" log after storing its time under
     * source+port+destination. A later log with the same key gets DURATION in whole seconds, for
     * example 45 999 ms gives 45. A log with no stored start is left unchanged.
     */
    private boolean getSonicLiveData(Hashtable data){

        String src = (String) data.get("SRC");
        String dst = (String) data.get("DEST");
        String sPort = (String) data.get("SRC_PORT");
        String msg = (String) data.get("MSG");
        String resource = (String) data.get("FW");
        String key = src + sPort + dst;

        Map liveMap = (Map) resMap.get(resource);

        if(liveMap == null){

            liveMap = Collections.synchronizedMap(new FixedHashMap(15000));
            resMap.put(resource, liveMap);

        }
        if( msg != null && msg.indexOf(" Opened") > -1)
        {

            liveMap.put(key, data.get("TIME"));
            return true;

        }
        else
        {

             if((liveMap.get(key)) != null){

                Timestamp startTime = (Timestamp) liveMap.remove(key);
                long duration = ((Timestamp)data.get("TIME")).getTime() - startTime.getTime();
                data.put("DURATION", duration/1000);

                }
        }

        return false;

    }

    /**
     * Returns true when a FortiGate web-filter log should be stashed and dropped. A web-filter log
     * with a REQUEST that is not blocked saves its URL and category under source+port. A later
     * traffic log from the same source+port takes them and removes them.
     */
    private boolean webFilterLogHandling(Hashtable data, String recordType, String status){

        if(status == null){

            status = (String) data.get("ACTION");
            if(status != null)
                data.put("STATUS", status);

        }

        String src = (String) data.get("SRC");
        String srcPort = (String) data.get("SRC_PORT");
        String logType = (String) data.get("LOG_TYPE");
        String webfilterKey = src+srcPort;
        String webfilterURLKey = webfilterKey+"url";
        String webfilterCatKey = webfilterKey+"cat";

        System.out.println("the dummykey is::::"+webfilterKey+":::::logtype::::::"+logType+"::::::::recordType:::::"+recordType+":::::Status::::::"+status);

        // Blocked web-filter logs are kept as records; only traffic records consume stashed
        // entries.
        if((!"webfilter".equals(recordType) && !"webfilter".equals(logType)) || "blocked".equals(status)){

            if("traffic".equals(recordType)){

                String url = (String) tempWebfilterMem.remove(webfilterURLKey);
                String cat =  (String) tempWebfilterMem.remove(webfilterCatKey);
                if(url != null){

                    data.put("REQUEST", url);

                }
                if(cat != null){

                    data.put("CATEGORY", cat);

                }

            }

        }
        else if(data.get("REQUEST") != null){

            System.out.println("In not null check");
            String url = (String) data.get("REQUEST");
            tempWebfilterMem.put(webfilterURLKey, url);
            if(data.get("CATEGORY") != null){
                String cat = (String) data.get("CATEGORY");
                tempWebfilterMem.put(webfilterCatKey, cat);
            }

            return true;

        }

        return false;

    }

    /**
     * Tracks SonicWall VPN users from message text. Login messages store the user's source and
     * open a session; later byte-count logs swap SRC back to that source. Logout messages restore
     * SRC and close the session. Failed and denied logins become event type 10. Every path marks
     * the record.
     */
    private void checkSonicwallVPN(Hashtable data, String host){

        String usrName = (String) data.get("USERNAME");
        String src = (String) temp.get(host+usrName);
        String msg=(String)((data.get("MSG")!=null)?data.get("MSG"):"noMsg");

        if(msg.indexOf("XAUTH Succeeded")>-1 || msg.matches("L2TP.*Authentication Suc.*")){
            // The username is taken from NOTE, where present, before the source is stored under
            // host+username.
            Object note = data.remove("NOTE");
            if(note != null)
                data.put("USERNAME",note); //for Showing username also in event management
            temp.put(host+(String)data.get("USERNAME"),data.get("SRC"));  //temperoarily store the srcIP before transforming to tranIP
            data.put("VPN", "IPSec");
            addVPNObject(data, host);
        }
        else{

            // A byte-count log from a known user is intermediate traffic: the current SRC becomes
            // TRAN_IP and the stored original source becomes SRC.
            if( data.get("SENT")!=null && src!=null){

                data.put("TRAN_IP",data.get("SRC"));
                data.put("SRC", src);

                String vpn=(String)data.get("VPN");
                if(vpn == null)
                  data.put("VPN","SSLVPN");

                handleIntermitantLog(data, host);

            }
            else if(msg.matches("User\\s+logged\\s+out.*") && src!=null){

                data.put("SRC", src);
                data.remove("SUBTYPE"); //remove for live user purpose
                removeVPNObject(data, host);
                temp.remove(host+usrName);

            }
            else if(msg.indexOf("XAUTH Failed")>-1){
                data.put("EVENT_TYPE", "10");
            }
            else if(msg.matches("SSLVPN.*login allowed")){
                temp.put(host+(String)data.get("USERNAME"), data.get("SRC"));
                data.put("USERNAME", data.get("USERNAME"));
                data.put("VPN","SSLVPN");
                addVPNObject(data, host);
            }
            else if(msg.matches("User.*logout")){
                String usr=null;
                // The username is the first word between two spaces. Example: "User u1 logout"
                // gives "u1", whose stored source is restored as SRC.
                Matcher m = Pattern.compile("(\\s(.*?)\\s)").matcher(msg);
                if(m.find()){
                    usr = m.group(1); //Searching pattern of space followed by username followed by space
                    usr = usr.trim();
                }
                Object usrSrc = temp.get(host+usr);
                if(usrSrc != null)
                    data.put("SRC", usrSrc);
                data.put("USERNAME", usr);
                data.put("VPN","SSLVPN");
                removeVPNObject(data, host);
                temp.remove(host+usr);
            }
            else if(msg.matches(".*login denied.*"))
            {
                data.put("EVENT_TYPE", "10");
            }
        }
        data.put("li","1");
    }

    /**
     * Returns true to drop a log. The first Detection for an APPID stores "APP,POLICY_ID" and
     * keeps the log. The first Prevention records the APPID as denied and drops the log. Later
     * logs without MSG inherit the stored app as TRAN_PORT, or are marked as denied traffic. Any
     * other log has TRAN_PORT and POLICY_ID stripped.
     */
    private boolean checkSonicwallApplication(Hashtable data){

        String msg=(String)((data.get("MSG")!=null)?data.get("MSG"):"noMsg");
        int appID = Integer.parseInt((String)data.get("APPID"));
        if( msg.indexOf("Application Control Detection") >  -1 && ! sonicAPPMap.containsKey(appID)) // if its firsttime then we dont need to check deny and also to store it
        {
            sonicAPPMap.put(appID,(String)data.get("APP")+","+ (String)data.get("POLICY_ID"));
        }
        else if( msg.indexOf("Application Control Prevention") >  -1 && ! sonicDeniedApp.containsKey(appID))// if it is denied first time then we dont need to check Allow and also to store it
        {
            sonicDeniedApp.put(appID,appID);
            return true;
        }
        else if(msg.equals("noMsg") && sonicAPPMap.containsKey(appID))
        {
            String str = (String)sonicAPPMap.get(appID);
            String[] appValue=str.split(",");

            // Example: a stored "AppX,7" gives TRAN_PORT "AppX" and POLICY_ID "7".
            data.put("TRAN_PORT",appValue[0]);
            data.put("POLICY_ID",appValue[1]);
            return false;
        }
        else if(msg.equals("noMsg") && sonicDeniedApp.containsKey(appID))
        {
            data.put("li", "1");
            data.put("EVENT_TYPE" , PureFirewallConstants.FIREWALL_DENIED_LOG); //Identify the Denied App log in Traffic log
            data.remove("POLICY_ID"); //remove the same data in Deny application log
            return false;
        }
        else
        {
            data.remove("TRAN_PORT");
            data.remove("POLICY_ID");
            return false;
        }

        return true;

    }

    /**
     * Maps a SonicWall serial to a single resource name. The first FW seen for a serial is stored,
     * and later logs with that serial get that FW whatever device they came from.
     */
    private void handleResources(Hashtable data)
    {

        try
        {

            if(data.get("SN")!=null)
            {

                String sn=(String)data.get("SN");
                String resName=FirewallConstants.getWanIPfromMap(sn);
				if(resName!=null)
					data.put("FW",resName);
				else
                    FirewallConstants.addToWanIPMap(sn,data.get("FW").toString());

            }

        }

        catch(Exception e)
        {

            e.printStackTrace();

        }

    }

    /**
     * Cleans FortiGate security fields. A virus of "N/A" is cleared, and a purely numeric attack
     * id is replaced with the name taken from MSG. SUBTYPE is set to the attack-log value for
     * every FortiGate log, and a missing STATUS is taken from ACTION.
     */
    private void handleSecurityLog(Hashtable data, String recordType)
    {

        try {

            if("virus".equals(recordType) && (("N/A").equals(data.get("VIRUS"))))
			{

                data.remove("VIRUS");
                data.remove("RECORD_TYPE");

			}

			if("attack".equals(recordType) && ((String)data.get("VIRUS")).matches("\\d+"))
			{

				// Example: MSG "sig: web.exploit, id" gives VIRUS "web.exploit".
				Matcher matcher = attack_msg.matcher((String)data.get("MSG"));
				if(matcher.find()) {

					data.put("VIRUS", matcher.group(1));

				}

			}

			data.put("SUBTYPE", PureFirewallConstants.ATTACK_LOG);

			if(data.get("STATUS") == null) //STATUS is not present in security log
			{

				data.put("STATUS", (String)data.get("ACTION"));

			}

		} catch (Exception e) {

			e.printStackTrace();

		}

    }

    /**
     * Feeds each line of the file named by the first argument through unifyData. One Hashtable is
     * reused, so keys left by a previous line remain unless unifyData cleared the map.
     */
    public static void main(String[] args)
    {

        WELFLogUnifier wf=new WELFLogUnifier();
        try{
            File ft = new File(args[0]);
            Hashtable<String, String> ht = new Hashtable<String, String>();

            try(BufferedReader br = new BufferedReader(new FileReader(ft))) {
            String line = null;

            while((line = br.readLine()) != null)
            {

                ht.put("RawLog", line);
				wf.unifyData("192.268.26.71", ht);

            }
            }

        }catch(Exception e){
            e.printStackTrace();
        }


    }
}
