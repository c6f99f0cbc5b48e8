/*
 * Normalizes Palo Alto firewall syslog records, held in a Hashtable, into a common set of fields,
 * or drops a record by returning null. unifyData sets fixed fields and the priority, then takes
 * one of two routes. If a raw CompleteLog line is present, it is split on commas and handled
 * according to the record type in field 3. Otherwise the fields already parsed into the table are
 * used. State is kept across calls, so the order in which records arrive changes the output. URL
 * threat records are parked by session id until the TRAFFIC record for that session collects them.
 * VPN logins are held per host in resourceMap until logout. The source IP of a CONFIG commit is
 * held per host until the SYSTEM commit-succeeded message uses it and starts a configuration
 * fetch.
 */
package com.adventnet.fa.server.dc;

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
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaloaltoUnifier extends AbstractLogUnifier
{
	private static final String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";
	private static final Logger LOGGER = Logger.getLogger(PaloaltoUnifier.class.getName());
	private static final Integer TYPE = new Integer(34);
	private Pattern vpnPattern = null;
	private Pattern vpnLoginPattern = null;
	private Pattern vpnLogoutPattern =null;
	private Pattern failedVpnPattern=null;
	private Pattern adminLogPattern =null;
	private Pattern adminFailedLogonPattern =null;
	/**
	 * Keyed by syslog host; each value is a FixedHashMap of PIXVPNObject sessions keyed by host
	 * followed by user name, which the GlobalProtect path lowercases first.
	 */
	private Map resourceMap = new FixedHashMap(100); //for vpn
	/**
	 * Maps session id to the URL of a permitted url threat record; the entry is removed when the
	 * TRAFFIC record with the same session id takes it as REQUEST.
	 */
	private Map urlMap = Collections.synchronizedMap(new FixedHashMap(500));
	/**
	 * Same as urlMap for url records whose STATUS is not permit; a hit here also turns the
	 * matching TRAFFIC record into a deny.
	 */
	private Map denyUrlMap = Collections.synchronizedMap(new FixedHashMap(500));
	private FwConfigMgmt configMgmt = null;
	private Pattern portScanAttack =null;
	private Pattern commitSuccessLog = null;
	/**
	 * Host to source IP of the last submitted or succeeded CONFIG "commit" record; handleAdminLogs
	 * removes the entry when the commit-succeeded SYSTEM message arrives.
	 */
	private HashMap<String, String> commitSourceIPMap = new HashMap<String,String>();
	public PaloaltoUnifier()
	{
		// Group 1 is the login source and group 2 the user name; the optional Source region clause
		// is skipped.
		vpnLoginPattern = Pattern.compile("login\\ssucceeded.\\sLogin\\sfrom:\\s(\\S+)," +
				"(?:\\sSource\\sregion:\\s\\S+\\,)?\\sUser\\sname:\\s(\\S+),");
		vpnPattern  = Pattern.compile(
				"configuration\\sgenerated\\.\\sUser\\sname:\\s*(\\S+),\\sPrivate\\sIP:\\s*(\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3})");
		vpnLogoutPattern = Pattern.compile(
				"released\\.\\sUser\\sname:\\s*(\\S+),\\sPrivate IP:\\s*(\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3})");
		failedVpnPattern= Pattern.compile(
				"failed\\.\\sLogin\\sfrom:\\s(\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}),(?:\\sSource\\sregion:\\s\\S+\\,)?\\sUser\\sname:\\s([^,]+)");
		adminLogPattern = Pattern.compile(
				"User\\s+(\\S+)\\s+(logged\\s+(in|out)).*from\\s+(\\d{1,3}.\\d{1,3}.\\d{1,3}.\\d{1,3})(?:\\s+using\\s+([^,\\s\"]+))?");
		adminFailedLogonPattern = Pattern.compile(
				"failed\\s+authentication\\s+for\\s+user\\s*\\'([^']+)\\'.*From:\\s*(\\d{1,3}.\\d{1,3}.\\d{1,3}.\\d{1,3})");
		configMgmt = FwConfigMgmt.getInstance();
		portScanAttack = Pattern.compile("(?i)Port\\s*Scan");
		// Group 1 takes everything after "User" or "user" and an optional colon, up to a double
		// quote, so "user: admin" yields " admin" with its leading space.
		commitSuccessLog = Pattern.compile("Commit\\s+job\\s+succeeded.*(?:User|user):?([^\"]+)");
	}

	/**
	 * A null return tells the caller to discard the record; every other return is the same table,
	 * filled in.
	 */
	public Hashtable unifyData(String host, Hashtable data) 
	{
		String newDate = (String) data.get("DATE_FORMAT");
		// A DATE_FORMAT already supplied by the caller takes precedence over the default pattern.
		if(newDate == null)
		{
			data.put("DATE_FORMAT", DATE_FORMAT);
		}
		data.put("SYSLOGIP", host);
		data.put("RESOURCE", host);
		data.put("FW", host);
		data.put("FW_TYPE", "Paloalto");
		data.put("LOG_FORMAT", "Paloalto");
		data.put("rtype", TYPE);
		checkPriority(data);
		if(data.get("CompleteLog") != null)
		{
			String[] datum = splitLog((String)data.get("CompleteLog"));
			// Field 3 holds the record type, so lines with fewer than four fields cannot be
			// dispatched.
			boolean badlog = datum == null || datum.length <4;
			if(badlog)
			{
				return null;
			}
			// When the first field equals this literal, it replaces the host as RESOURCE and FW.
			if(datum[0].equals("Paloalto_Sim"))
			{
				data.put("RESOURCE", datum[0]);
				data.put("FW", datum[0]);
			}
			data.put("DATE_STRING", datum[1]);// received time
			// TIME must be set before localLogHandle, because the VPN logout paths compute
			// DURATION from it.
			localTimeHandler(data);
			if(!localLogHandle(data,datum,host))
			{
				return null;
			}
		}
		else
		{
			// Without a raw line, the record's fields must already be in the table under the names
			// handleCLFLogs reads.
			if(!handleCLFLogs(data,host))
			{
				return null;
			}
		}
        // Runs before the numeric conversion; when BYTES is set, SENT and RECEIVED must both hold
        // numbers.
        handleBytes(data);
		//converting to long or int primitive type....
		String []strtoInt= {"SRC_PORT","DEST_PORT","EVENT_TYPE"};
		strToInt(strtoInt,data);
		String []strtoLong= {"SENT","RECEIVED","DURATION"};
		strToLong(strtoLong,data);
		// Records that still have neither endpoint are dropped, for example a GlobalProtect logout
		// with no stored session.
		if(data.get("SRC") == null && data.get("DEST") == null)
		{
			return null;
		}
				
		return data;
	}
	/**
	 * Used on the exception paths so that records kept after a parse error still carry zero
	 * counters.
	 */
	private void localHandleNull(Hashtable data)
	{
		if(data.get("SENT")==null)
		{
			data.put("SENT", new Long(0L));
		}
		if(data.get("RECEIVED")==null)
		{
			data.put("RECEIVED", new Long(0L));
		}
		if(data.get("DURATION")==null)
		{
			data.put("DURATION", new Long(0L));
		}
	}
	/**
	 * Splits only on commas that are followed by an even number of quotes up to the end, meaning
	 * commas outside quotes. For example, a,"b,c",d gives a, "b,c" and d, with the quotes kept.
	 * String.split drops trailing empty fields, so lines can be shorter than the full field
	 * layout.
	 */
	private String [] splitLog(String log)
	{
		if(log != null)
		{
			//Splitting Syslog to String array when log is not inside the double quotes 
			//eg:(Group1,Group2,Group3....)
			String []myTable = log.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
			return myTable;
		}
		return null;
	}
	private String localPriorityHandler(String priorit) 
	{
		int priority = 0;
		if(priorit != null && !"Unknown".equalsIgnoreCase(priorit))
		{
			priority = Integer.parseInt(priorit);
			try
			{
				priority %=8;
			}
			catch(Exception e)
			{
			}
			return Integer.toString(priority); 
		}
		else
		{
			return null;
		}
	}
	/**
	 * Only acts when BYTES is less than SENT plus RECEIVED. For example, with BYTES 1000, SENT 600
	 * and RECEIVED 500 the total is 1100, so both are removed and 1000 goes into RECEIVED, or into
	 * SENT for smtp or smtps. When BYTES is greater than or equal to the sum, nothing changes.
	 */
	private void handleBytes(Hashtable data)
	{
		String bytes = (String) data.get("BYTES");
		if(bytes != null)
		{
			Long byteInfo = Long.valueOf(bytes);
			Long total = Long.valueOf(String.valueOf(data.get("SENT")))+ Long.valueOf(String.valueOf(data.get("RECEIVED")));
			if(byteInfo < total)
			{
				data.remove("SENT");
				data.remove("RECEIVED");
				String protoco = (String) data.get("PROTOCOL");
				if("smtp".equalsIgnoreCase(protoco) || "smtps".equalsIgnoreCase(protoco))
				{
					data.put("SENT", byteInfo);
				}
				else
				{
					data.put("RECEIVED", byteInfo);
				}
			}
		}		
	}
	private void localTimeHandler(Hashtable data)
	{
		try
		{
			String dateFormat = (String) data.get("DATE_FORMAT");
			String dateString = (String) data.get("DATE_STRING");
			if(dateString != null && dateFormat != null && !dateString.equals(""))
			{
				SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
				// With NO_YEAR set, the parsed date keeps the current year instead of the year
				// SimpleDateFormat defaults to.
				if(data.get("NO_YEAR")!=null)
				{
					Calendar cal = new GregorianCalendar();
					int year = cal.get(Calendar.YEAR);
					cal.setTime(sdf.parse(dateString));
					cal.set(Calendar.YEAR, year);
					data.put("TIME", new Timestamp(cal.getTime().getTime()));
				}
				else
				{
					long time = sdf.parse(dateString).getTime();
					Timestamp timeModified = new Timestamp(time);
					data.put("TIME", timeModified);
				}	
			}
			else
			{
				// A missing or empty date string, or a missing format, stamps the record with the
				// current time; a parse failure does the same in the catch.
				long currentTime = System.currentTimeMillis();
				Timestamp currentTimeModified =  new Timestamp(currentTime);
				data.put("TIME", currentTimeModified);
			}
			
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			data.put("TIME", new Timestamp(System.currentTimeMillis()));
		}
	}

	/**
	 * Applies the superclass rule first, then folds values above 7 into 0 to 7; for example, 14
	 * becomes "6". A missing or non-numeric PRIORITY makes parseInt throw, and the value is left
	 * as is.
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
			int pri = Integer.parseInt((String) data.get("PRIORITY"));
			if(pri > 7)
			{
				pri %= 8;
				data.put("PRIORITY", "" + pri);
			}
		}
		catch (NumberFormatException e)
		{
			//Non-numeric priority is left unchanged
		}
	}

	/**
	 * Returns true to keep the record and false to drop it. Any exception, such as a line with too
	 * few fields, is caught, and the record is kept with zeroed counters.
	 */
	private boolean localLogHandle(Hashtable data,String[] datum,String host) 
	{
		try
		{
			if("TRAFFIC".equals(datum[3]) || "THREAT".equals(datum[3]))
			{
				data.put("SRC", datum[7]);
				data.put("DEST", datum[8]);
				data.put("RULE", datum[11]);
				data.put("SRC_INTERFACE", datum[18]);
				data.put("DST_INTERFACE", datum[19]);
				data.put("USERNAME",datum[12]);
				data.put("SRC_PORT", datum[24]);
				data.put("DEST_PORT", datum[25]);
				// Field 30 is the action; any value other than allow or alert counts as a deny.
				if("allow".equalsIgnoreCase(datum[30]) || "alert".equalsIgnoreCase(datum[30]))
				{
					data.put("STATUS", "permit");
				}
				else
				{
					data.put("STATUS", "deny");
					data.put("li","1");
				}
				// A deny or drop in field 4 overrides a permit taken from the action.
				if("deny".equalsIgnoreCase(datum[4]) || "drop".equalsIgnoreCase(datum[4]))
				{
					data.put("STATUS","deny");
					data.put("li","1");
				}
				if(!datum[14].equalsIgnoreCase("incomplete"))
				{
					data.put("TRAN_PORT",datum[14]);
				}
				// Built from the destination port and the protocol in field 29, for example
				// "443/tcp".
				String proto = datum[25]+"/"+datum[29];
				data.put("PROTOCOL",proto);
				data.put("L3_PROTOCOL", datum[29]);
				checkForLearnMe(data);//to add LEARNME
				// Field 22 is the session id that links url threat records to their TRAFFIC
				// record.
				String sessionId = datum[22];
				if(datum[3].equals("TRAFFIC"))
				{
					int datumLength = datum.length;
					data.put("BYTES", datum[31]);
					data.put("SENT", datum[32]);
					data.put("RECEIVED", datum[33]);
					data.put("DURATION", Long.valueOf(datum[36]));
					data.put("EVENT_TYPE", new Integer(0));
					data.put("CATEGORY",datum[37]);
					if(urlMap.containsKey(sessionId))
					{
						data.put("REQUEST",urlMap.remove(sessionId));
					}
					// Checked after urlMap, so if both maps hold the session, the deny URL and
					// deny status win and both entries are removed.
					if(denyUrlMap.containsKey(sessionId))
					{
						data.put("REQUEST",denyUrlMap.remove(sessionId));
						data.put("STATUS","deny");
						data.put("li","1");
					}
					// Field 41 is read only on lines longer than 41 fields, and field 42 on lines
					// longer than 42. A value that starts with a digit is not stored as a country.
					if(datumLength>41)
					{
						String country = datum[41];
						// An empty country field makes charAt throw; the outer catch then keeps
						// the record with default counters.
						if(!Character.isDigit(country.charAt(0)))
						{
							data.put("SRC_CNTRY", country);
						}
						if(datumLength>42 && !Character.isDigit(datum[42].charAt(0)))
						{
							data.put("DST_CNTRY", datum[42]);
						}
					}
					// Needs USERNAME and SRC already set, because it may move SRC into TRAN_IP for
					// VPN users.
					handleIntermittantLog(data,host,datum);
				}
				else
				{
					String typeCheck = datum[4];
					if("url".equalsIgnoreCase(typeCheck))
					{
						int datumLength = datum.length;
						// Category sits at field 33, but on lines with more than 42 fields it is
						// counted from the end; for example, 50 fields gives index 41.
						int falseComma=33;
						data.put("EVENT_TYPE",new Integer(6));
						if(datumLength>42)
						{
							falseComma = datumLength-9;
						}
						data.put("CATEGORY",datum[falseComma]);
						String request = datum[31].contains("\"")? datum[31].replace("\"", ""):datum[31];
						// STATUS was set above from the action, so it is never null here.
						String status = (String) data.get("STATUS");
						if(status.equals("permit"))
						{
							urlMap.put(sessionId, request);
						}
						else
						{
							denyUrlMap.put(sessionId,request);
						}
						// URL records are only parked for their TRAFFIC record and are never
						// emitted themselves.
						return false;
					}
					else if("virus".equalsIgnoreCase(typeCheck))
					{
						data.put("EVENT_TYPE",new Integer(4));
						String virus = datum[32];
						if(virus.indexOf("\"")>-1)
						{
							virus = virus.replaceAll("\"","");
						}
						data.put("VIRUS",virus);
						data.put("RECORD_TYPE", "virus");
					}
					else
					{
						data.put("EVENT_TYPE",new Integer(3));
						data.put("RECORD_TYPE", "attack");
						String attack = datum[32];
						// Any attack name containing "Port Scan", in any case and with or without
						// the space, keeps its full text in MSG and is recorded in VIRUS as
						// "PortScan".
						if(portScanAttack.matcher(attack).find()){
							data.put("MSG",attack);
							attack = "PortScan";
						}
						data.put("VIRUS",attack);
					}
					data.put("li","1");
				}
				checkSrcDstInterfaces(data,"FW");
				return true;
			}
			else if("CONFIG".equals(datum[3]))
			{
				// CONFIG layout: field 7 is the source address, 9 the command, 10 the admin and 12
				// the result.
				String command = datum[9];
				String changedBy = datum[10];
				String changedFrom = datum[7];
				data.put("SRC",changedFrom);
				data.put("USERNAME", changedBy);
				data.put("RECORD_TYPE", "mgmt");
				data.put("EVENT_TYPE", new Integer(1));
				data.put("FILENAME", command);
				data.put("MSG", command);
				data.put("SUBTYPE", "4");
				data.put("DEST",host);
				data.put("PROTOCOL","Unknown");
				data.put("LEARNME","Unknown");
				if("Submitted".equalsIgnoreCase(datum[12]) || "Succeeded".equalsIgnoreCase(datum[12])){
					data.put("STATUS", "permit");
					if("commit".equalsIgnoreCase(command)){
						// Remembered so that the later commit-succeeded SYSTEM message can report
						// where the commit came from.
						commitSourceIPMap.put(host, changedFrom);
					}
				}else{
					data.put("STATUS", "deny");
				}
				data.put("li", "1");
				return true;
			}
			else if("SYSTEM".equals(datum[3]))
			{
				// Admin patterns are tried on field 14 alone; the VPN patterns run only if none
				// match, and they scan the whole raw line.
				if(handleAdminLogs(data, datum[14], host) || handleVPN(data,datum,host) )
				{
					if(data.get("PROTOCOL")==null)
					{
						data.put("PROTOCOL","Unknown");
						data.put("LEARNME","Unknown");

					}
					return true;
				}
				return false;
			}
			else if("GLOBALPROTECT".equals(datum[5]))
			{
				if(handleNewVPNLogs(data,datum,host)){
					return true;
				}
				return false;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LOGGER.log(Level.WARNING, " Error while Processing Paloalto");
			localHandleNull(data);
			return true;
		}
		// Any other record type is dropped.
		return false;
		
	}
	/**
	 * Patterns are tried in the order login, configuration generated, released and failed; only
	 * the first match is handled. Returns false when none match.
	 */
	private boolean handleVPN(Hashtable data,String []datum,String host){
		try{
			handleDoubleQuotes(datum,14);
			String sysLog = (String)data.get("CompleteLog");//To get the system Log.
			Matcher matcher = vpnLoginPattern.matcher(sysLog);
			Matcher logOutMatch = vpnLogoutPattern.matcher(sysLog);
			Matcher tranIPMatch = vpnPattern.matcher(sysLog);
			Matcher failedVpn = failedVpnPattern.matcher(sysLog);
			data.put("li", "1");
			if(matcher.find()){
				String username = matcher.group(2);
				String src = matcher.group(1);
				data.put("SRC",src);
				data.put("USER", username);
				data.put("USERNAME", username);
				// VPN is present only while the PIXVPNObject is built from data; the emitted login
				// record carries no VPN field.
				data.put("VPN", "SSLVPN");
				if(!resourceMap.containsKey(host))
				{
					resourceMap.put(host,new FixedHashMap(1000));
				}
				HashMap hm = (FixedHashMap)resourceMap.get(host);
				if(src!=null && username != null)
				{
					PIXVPNObject vpnobj = new PIXVPNObject(data);
					hm.put(host+username, vpnobj);
				}
				data.remove("VPN");
				return true;
			}
			else if(tranIPMatch.find()){
				String username = tranIPMatch.group(1);
				String privateIP = tranIPMatch.group(2);
				data.put("TRAN_IP", privateIP);
				data.put("USERNAME", username);
				// If no login was ever recorded for this host, hmap is null; the exception is
				// caught below and the record is kept.
				HashMap hmap =(FixedHashMap )resourceMap.get(host);
				PIXVPNObject obj=(PIXVPNObject)hmap.get(host+username);
				if(obj!=null)
				{
					obj.setTranIp(privateIP);
					return true;
				}
				// A configuration message for an unknown session is dropped.
				return false;
			}
			else if(logOutMatch.find()){
				String username = logOutMatch.group(1);
				String privateIP = logOutMatch.group(2);
				if(resourceMap.containsKey(host))
				{
					HashMap hm = (FixedHashMap)resourceMap.get(host);
					PIXVPNObject vpnObj = (PIXVPNObject)hm.remove(host+username);
					if(vpnObj != null)
					{
						if(vpnObj.getSentBytes()!=null)
						{
							long sent = vpnObj.getSentBytes();
							long rcvd = vpnObj.getRcvdBytes();
							data.put("SENT",sent);
							data.put("RECEIVED", rcvd);
						}
						data.put("TRAN_IP", privateIP);
						data.put("USERNAME", username);
						data.put("SRC",vpnObj.getSource());
						data.put("VPN",vpnObj.getVPNName());
						long logTime = ((Timestamp)data.get("TIME")).getTime();
						long startTime = vpnObj.getVPNTime().getTime();
						// Session length in whole seconds; for example, a login at 10:00:00 and a
						// release at 10:30:00 give "1800".
						String duration = Long.toString((logTime-startTime)/1000);
						data.put("DURATION",duration);
						data.put("EVENT_TYPE","0");
						data.put("AV_ID", vpnObj.getactiveVpnId());
						return true;
					}
					return true;
				}
				// Release records are kept even when no stored session matches.
				return true;
			}
			else if(failedVpn.find()){
				String username = failedVpn.group(2);
				String src = failedVpn.group(1);
				data.put("SRC",src);
				data.put("DEST",host);
				data.put("USERNAME", username);
				data.put("STATUS", "deny");
				data.put("EVENT_TYPE",new Integer(10));
				return true;
			}
			}catch(Exception e){
				e.printStackTrace();
				return true;
			}
			return false;
	}
	/**
	 * Re-attributes traffic from a known VPN user. The tunnel address already in SRC moves to
	 * TRAN_IP, and SRC becomes the session's stored source. Everything up to the first backslash
	 * is stripped from the name, so corp\jdoe becomes jdoe; the lookup tries that name first and
	 * then its lowercase form.
	 */
	private void handleIntermittantLog(Hashtable data, String host, String []datum)
	{
		if(data.get("USERNAME") != null)
		{
			String userName = (String)data.get("USERNAME");
			int slashIndex = userName.indexOf('\\');
			userName = slashIndex == -1 ? userName : userName.substring(slashIndex+1);
			HashMap hmap =(FixedHashMap )resourceMap.get(host);
			if(hmap != null)
			{
				PIXVPNObject obj=(PIXVPNObject)hmap.get(host+userName);
				if(obj==null)
				{
					obj=(PIXVPNObject)hmap.get(host+userName.toLowerCase());
				}
				if(obj!=null)
				{
					data.put("USERNAME", userName);
					data.put("TRAN_IP",data.get("SRC"));
					data.put("SRC",obj.getSource());
					data.put("li", "1");
					data.put("SUBTYPE", "7");
					aggregateSentAndRcvd(obj, data);
					if(obj.getVPNName() != null)
					{
						data.put("VPN", obj.getVPNName());
					}
				}
			}
		}
	}
	/**
	 * When field no opens a quote without closing it, up to four following fields are appended
	 * until one ends with a quote. Commas are not restored, and the appended fields remain in the
	 * array. For example, "a, b and c" at fields 14 to 16 become "abc" in field 14.
	 */
	private void handleDoubleQuotes (String []datum, int no){
		//To handle double quotes
		//eg: "/userid Logout: domain\\user\\jdoe, IP address (203.0.113.10), was logged out automatically"
		if(datum[no].startsWith("\"") && !datum[no].endsWith("\""))
		{
			String tmp = "";
			int x = 1;
			for(; x < 5; x++){
				if(datum[no+x].endsWith("\""))//To handle double quotes
				{
					break;
				}
				tmp = tmp+datum[no+x];
			}
			if(x < 5)
				tmp = tmp+datum[no+x];
			datum[no] = datum[no]+tmp;
		}
	}
	/**
	 * Returns the host's open sessions sorted by start time. Sessions that share an identical
	 * start time collapse into a single entry.
	 */
	public Map getLiveData(String resource)
	{
		Map liveVPNUserMap = new TreeMap();
		populateMasterVPNMap(resource,resourceMap,liveVPNUserMap);
		return liveVPNUserMap;
	}	
	private void populateMasterVPNMap(String resource,Map vpnMap ,Map liveVPNUserMap){
		Map vpnObjMap = (Map)vpnMap.get(resource);
		if(vpnObjMap != null){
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
	/**
	 * Tries successful login or logout first, then failed authentication, then commit succeeded;
	 * returns false if none match.
	 */
	private boolean handleAdminLogs(Hashtable data, String adminEvent, String host){
		String action;
		Matcher adminMatcher = adminLogPattern.matcher(adminEvent);
		if (adminMatcher.find()) {
			// Successful Login/Logout
			action = "";
			data.put("EVENT_TYPE", "1");
			data.put("DEST", host);
			data.put("li", "1");
			data.put("USERNAME", adminMatcher.group(1));
			data.put("STATUS", "permit"); // sending status as permit for login/logout
			data.put("RECORD_TYPE", "mgmt");
			data.put("MSG", adminEvent);
			if(adminMatcher.group(3) !=null){
				action = adminMatcher.group(3);
				// Group 3 is either in or out, so anything other than "in" is treated as a logout.
				action = "in".equals(action) ? "login" : "logout";
			}
			String srcIp = adminMatcher.group(4);
			if(srcIp == null){
				srcIp = "0.0.0.0";
			}
			data.put("SRC", srcIp);
			if ("login".equals(action)) {
				data.put("SUBTYPE", "1");
			}
			if ("logout".equals(action)) {
				data.put("SUBTYPE", "2");
			}
			if(adminMatcher.group(5) != null){
				data.put("PROTOCOL", adminMatcher.group(5));
				data.put("LEARNME", adminMatcher.group(5));
			}
			return true;
		}
		Matcher adminMatcher2 = adminFailedLogonPattern.matcher(adminEvent);
		if (adminMatcher2.find()) {
			// Login failure
			data.put("RECORD_TYPE", "mgmt");
			data.put("EVENT_TYPE", "1");
			data.put("DEST", host);
			data.put("li", "1");
			data.put("STATUS", "deny");
			data.put("USERNAME", adminMatcher2.group(1));
			data.put("MSG", adminEvent);
			String srcIp = adminMatcher2.group(2);
			if(srcIp == null){
				srcIp = "0.0.0.0";
			}
			data.put("SRC", srcIp);
			// sub type as 3 for login failure
			data.put("SUBTYPE", "3");
			return true;
		}
		Matcher commitMatcher = commitSuccessLog.matcher(adminEvent);
		if(commitMatcher.find()){
			// Commit succeeded: record it and fetch the new config
			data.put("RECORD_TYPE", "mgmt");
			data.put("EVENT_TYPE", "1");
			data.put("SUBTYPE", "4");
			data.put("DEST", host);
			data.put("li", "1");
			data.put("STATUS", "permit");
			String changedBy = commitMatcher.group(1);
			data.put("USERNAME", changedBy);
			data.put("MSG", adminEvent);
			String changedFrom = "0.0.0.0";
			if(commitSourceIPMap.containsKey(host)){
			  changedFrom = commitSourceIPMap.remove(host);
			}
			data.put("SRC", changedFrom);
			try{
				String resource = (String)data.get("FW");
				changedFrom = !changedFrom.equals("0.0.0.0") ? changedFrom : "-";
				Long rID = (Long)LaCacheManager.getInstance().getFirewallId(resource);
				// A failed fetch is only printed; the commit record is still returned.
				configMgmt.initiateConfigFetching("Paloalto", resource, changedBy, rID, changedFrom);
			}catch(Exception ex){
				ex.printStackTrace();
			}
			return true;
		}
		return false;
	}
	/**
	 * Mirrors localLogHandle for records already parsed into named fields. Unlike the raw path, a
	 * status other than allow or alert is kept as given rather than being turned into deny.
	 * Exceptions are caught, and the record is kept with zeroed counters.
	 */
	private boolean handleCLFLogs(Hashtable data,String host)
	{
		try
		{
			String type = (String)data.get("RECORD_TYPE");
			if("TRAFFIC".equals(type) || "THREAT".equals(type))
			{
				String status = (String)data.get("STATUS");
				if("allow".equalsIgnoreCase(status) || "alert".equalsIgnoreCase(status))
				{
					data.put("STATUS", "permit");
				}
				if("incomplete".equalsIgnoreCase((String)data.get("TRAN_PORT")))
				{
					data.remove("TRAN_PORT");
				}
				String proto = data.get("DEST_PORT")+"/"+data.get("L3_PROTOCOL") ;
				data.put("PROTOCOL",proto);
				checkForLearnMe(data);//to add LEARNME
				String sessionId= (String)data.get("SESSION_ID");
				if("TRAFFIC".equals(type))
				{
					data.put("EVENT_TYPE", new Integer(0));
					if(urlMap.containsKey(sessionId))
					{
						data.put("REQUEST",urlMap.remove(sessionId));
					}
					if(denyUrlMap.containsKey(sessionId))
					{
						data.put("REQUEST",denyUrlMap.remove(sessionId));
						data.put("STATUS","deny");
						data.put("li","1");
					}	
				}
				else
				{
					String typeCheck= (String)data.get("LOG_TYPE");
					String request = (String)data.get("REQUEST");
					if("url".equalsIgnoreCase(typeCheck))
					{
						data.put("EVENT_TYPE",new Integer(6));
						status = (String)data.get("STATUS");
						if(status.equals("permit"))
						{
							urlMap.put(sessionId, request);
						}
						else
						{
							denyUrlMap.put(sessionId,request);
						}
						// As on the raw path, url records are parked by session id and not
						// emitted.
						return false;
					}
					else if("virus".equalsIgnoreCase(typeCheck) || typeCheck.contains("wildfire"))
					{
						data.put("EVENT_TYPE",new Integer(4));
						data.put("VIRUS",request);
						data.put("RECORD_TYPE", "virus");
					}
					else
					{
						data.put("EVENT_TYPE",new Integer(3));
						data.put("RECORD_TYPE", "attack");
						if(portScanAttack.matcher(request).find()){
							data.put("MSG",request);
							request = "PortScan";
						}
						data.put("VIRUS",request);
					}
					data.put("li","1");
				}
				checkSrcDstInterfaces(data,"FW");
				return true;
			}
			else if ("CONFIG".equals(type))
			{
				// Every CONFIG record on this path is treated as permitted, with no check of its
				// result.
				data.put("RECORD_TYPE", "mgmt");
				data.put("EVENT_TYPE", "1");
				data.put("FILENAME", (String)data.get("MSG"));
				data.put("SUBTYPE", "4");
				data.put("li", "1");
				data.put("STATUS", "permit");
				return true;
			}
			else if("SYSTEM".equals(type))
			{
				if(handleAdminLogs(data, (String)data.get("MSG"), host))
				{
					return true;
				}
				return false;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LOGGER.log(Level.WARNING, " Error while Processing Paloalto");
			localHandleNull(data);
			return true;
		}
		
		return false;
		
	}
	/**
	 * GlobalProtect field layout: 11 is the event, 14 the user, 15 the country, 17 the source, 19
	 * the tunnel address and 30 the status. Session keys use the lowercased name, while USER and
	 * USERNAME keep the original case.
	 */
	private boolean handleNewVPNLogs(Hashtable data, String []datum, String host)
	{
		String logType = datum[11];
		String userName = datum[14];
		int slashIndex = userName.indexOf('\\');
		userName = slashIndex == -1 ? userName : userName.substring(slashIndex+1);
		data.put("USER", userName);
		data.put("USERNAME",userName);
		data.put("li", "1");
		data.put("RECORD_TYPE","vpn");
		userName = userName.toLowerCase();
		String src = datum[17];
		String status = datum[30];
		String vpnKey = host+userName;
		if("success".equalsIgnoreCase(status)){
			if("login".equals(logType)){
				data.put("SRC",src);
				data.put("VPN", "SSLVPN");
				data.put("STATUS", "permit");
				if(!resourceMap.containsKey(host))
				{
					resourceMap.put(host, new FixedHashMap(1000));
				}
				HashMap hm = (FixedHashMap)resourceMap.get(host);
				// Only the first login for a key is stored and emitted; a repeated login while the
				// session is open is dropped.
				if(hm.get(vpnKey) == null){
					PIXVPNObject vpnobj = new PIXVPNObject(data);
					hm.put(vpnKey, vpnobj);
					data.remove("VPN");
					data.put("SRC_CNTRY",datum[15]);
					return true;
				}
				return false;
			}
			else if("tunnel".equals(logType)) {
				// Tunnel records only attach the tunnel address to the open session and are never
				// emitted. With no login on this host, hmap is null, and localLogHandle's catch
				// keeps the record.
				HashMap hmap =(FixedHashMap )resourceMap.get(host);
				PIXVPNObject vpnObj =(PIXVPNObject)hmap.get(vpnKey);
				String tranIP = datum[19];
				if(vpnObj!=null)
				{
					vpnObj.setTranIp(tranIP);
				}
				return false;
			}
			else if("logout".equals(logType)){
				// Logout removes the session and reports its counters, addresses and duration in
				// seconds from the stored login time.
				HashMap hmap =(FixedHashMap )resourceMap.get(host);
				PIXVPNObject vpnObj =(PIXVPNObject)hmap.remove(vpnKey);
				if(vpnObj!=null)
				{
					if(vpnObj.getSentBytes()!=null)
					{
						long sent = vpnObj.getSentBytes();
						long rcvd = vpnObj.getRcvdBytes();
						data.put("SENT",sent);
						data.put("RECEIVED", rcvd);
					}
					data.put("TRAN_IP",vpnObj.getTranIp());
					data.put("SRC",vpnObj.getSource());
					data.put("VPN",vpnObj.getVPNName());
					data.put("STATUS", "permit");
					long logTime = ((Timestamp)data.get("TIME")).getTime();
					long startTime = vpnObj.getVPNTime().getTime();
					String duration = Long.toString((logTime-startTime)/1000);
					data.put("DURATION",duration);
					data.put("EVENT_TYPE","0");
					data.put("AV_ID", vpnObj.getactiveVpnId());
				}
			}
			else
			{
				return false;
			}
		}
		else if("failure".equalsIgnoreCase(status)){
			// Failed logins are emitted as deny with EVENT_TYPE 10; a status that is neither
			// success nor failure keeps only the user fields and is later dropped for lacking SRC
			// and DEST.
			data.put("SRC", src);
			data.put("SRC_CNTRY", datum[15]);
			data.put("VPN", "SSLVPN");
			data.put("DEST", host);
			data.put("STATUS", "deny");
			data.put("EVENT_TYPE",new Integer(10));
		}
		return true;
	}
}
