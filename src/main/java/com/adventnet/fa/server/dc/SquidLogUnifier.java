/*
 * Turns a parsed Squid proxy record, a Hashtable of named fields, into the unified form. unifyData
 * edits the table in place and returns it, or returns null when DROP_LOG is "true". Its private
 * steps remove the raw keys they consume (METHOD, RFC931, AUTH_USER, URL, TIME_SEC, TIME_MS) and
 * add OPERATION, USERNAME, REQUEST, PROTOCOL, DEST and CATEGORY. They also normalise TIME,
 * DURATION and STATUS before inherited helpers finish the codes and numeric fields. Last, a named
 * user may be handed to the shared UserMACHandler together with the source address.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.ad.UserMACHandler;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SquidLogUnifier extends AbstractLogUnifier {

	private static final Logger LOGGER = Logger.getLogger(SquidLogUnifier.class.getName());
	private static final Integer TYPE = new Integer(6);
	// Captures the host part of a URL in group 2
	private static Pattern pattern = Pattern.compile("(.*?://)?([^:|/]*)");
	// Captures the trailing category words of the message
	private static Pattern regex = Pattern.compile("\\s([a-zA-Z]+\\s*&?\\s*[a-zA-Z]*)$");

	@Override
	public Hashtable unifyData(String host, Hashtable data) {
		if ("true".equals((String)data.get("DROP_LOG")))
		{
			return null;
		}
		data.put("Proxy","true");
		data.put("ResourceType", "Squid");
		data.put("rtype", TYPE);
		
		if (host != null) {
			data.put("SYSLOGIP", host);
		}

		String method = (String) data.remove("METHOD");
		if(!(method == null))
		data.put("OPERATION", method);
		else
		{
			data.put("OPERATION", "-");
		}
		data.put("RESOURCE", host);
		data.put("FW", host);
		handleTime(data);

		if (data.get("Host") == null) {
			data.put("Host", host);
		}
		// RFC931 wins unless checkUser reduces it to "-" (null, a lone backslash or a literal
		// "-"); only then is AUTH_USER tried, and USERNAME ends as "-" when both are missing.
		if (data.get("RFC931") != null) {
			String userName = (String) data.remove("RFC931");
			String userNameTemp = checkUser(userName);
			if ((userNameTemp.equals("-"))) {
				userName = (String) data.remove("AUTH_USER");
				if (userName != null) {
					data.put("USERNAME", checkUser(userName));
				} else {
					data.put("USERNAME", userNameTemp);
				}
			} else {
				data.put("USERNAME", userNameTemp);
			}
		} else {
			String userName = (String) data.remove("AUTH_USER");
			data.put("USERNAME", checkUser(userName));
		}
		// Concatenating user name and group when a group is present.
		String userName = (String)data.get("USERNAME");
		String userGroup = (String)data.get("USERGROUP");
		// A user "user1" with USERGROUP "Sales" becomes "user1-Sales"; a "-" user stays bare.
		if(userName!=null && !"-".equals(userName) && userGroup!=null)
		{
			data.put("USERNAME", userName+"-"+userGroup);
		}
        
		String url = (String) data.remove("URL");
		if (url.length() > 2000)
		{
			url = url.substring(0, 2000);
		}
		data.put("REQUEST", url);

		int index_proto =  url.indexOf(":");
		if(index_proto>0 && index_proto<=5)
		{
			String proto = url.substring(0, url.indexOf(":"));
			data.put("PROTOCOL", proto);
		} else {
                        data.put("PROTOCOL", "http");
                }

		//msg is used to store the category. Separate the category and put in a new key-value in the hashtable.
		if (data.get("MSG") != null) {
			Matcher cat = regex.matcher((String)data.get("MSG"));
			if (cat.find()) {
				if (cat.groupCount() >= 1) {
					String category = cat.group(1);
					data.put("CATEGORY", category);
				}
			}
		}

		Matcher dstMatcher = pattern.matcher(url);
		if (dstMatcher.find()) {
			if (dstMatcher.groupCount() >= 2) {
				
				String dest = dstMatcher.group(2);
				data.put("DEST",dest);
			}
		}
		handleDuration(data);
		handleStatus(data);
		populateSquidCodes(data);
		String[] strToLong = {"STATUS_CODE", "BYTES"};
		strToLong(strToLong, data);
		// Mapping only happens for managed devices, when the user-IP setting is 1 and host is a
		// configured proxy server.
		boolean isUnManagedDevice = FirewallLicenseManager.getInstance().isUnManagedDevice(host);
		if(!isUnManagedDevice) {
			if (FirewallConstants.getUserIPConfigValue() == 1) {
				UserMACHandler proxyHandler = FirewallConstants.getUserMACHandlerInstance();
				if (proxyHandler.isConfiguredServer(host))
				{
					if( !( "-".equals(data.get("USERNAME")) ) )	
					{
						proxyHandler.putData(host, (String)data.get("SRC"), (String)data.get("USERNAME"));
					}
				}
			}
		}

		return data;
	}

	//Setting Timestamp
	private void handleTime(Hashtable data) {

		String time = (String) data.remove("TIME_SEC");
		String timeMS =	(String) data.remove("TIME_MS");
		String pattern = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);

		// If Time Stamp is sent in seconds.ms
		if(time != null) {              
			// Seconds and milliseconds are joined as text into one millisecond count: "12" with
			// "345" gives "12345", and "12" alone gives "12000".
			if(timeMS == null) {
				time = time + "000";
			} else {
				time = time + timeMS;
			}
			try {
				// This branch stores TIME as a yyyy-MM-dd HH:mm:ss String in the default time zone
				// rather than a Timestamp; an unparsable number leaves TIME unset.
				data.put("TIME", sdf.format(new Date(new Long(time).longValue())));				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else { // Date format
			if(data.get("TIME") != null) {
				time = (String)data.remove("TIME");
				String format = (String) data.get("DATE_FORMAT");
				// Without DATE_FORMAT the logged time is replaced by the current time, the same
				// fallback used after a parse failure.
				if(format == null) {
					data.put("TIME", new Timestamp(System.currentTimeMillis()));
					return;
				}

				SimpleDateFormat df = new SimpleDateFormat(format);
				try {
					data.put("TIME", new Timestamp(df.parse(time).getTime()));
				} catch (Exception exp) {
					exp.printStackTrace();
					data.put("TIME", new Timestamp(System.currentTimeMillis()));
				}
			} else{ // when both time and time_sec are null
				data.put("TIME", new Timestamp(System.currentTimeMillis()));
			}
		}
	}

	/**
	 * Converts DURATION milliseconds to whole seconds: "5.250" gives 5*1000+250 = 5250, then 5,
	 * and "5.25" gives 5025, then 5. A result at or below zero, such as from "300", becomes 1, so
	 * only a missing or unparsable value (logged) ends as 0.
	 */
	private void handleDuration( Hashtable hash) {
		Object toBeChangedObj = hash.get("DURATION");
		if(toBeChangedObj == null)
		{
			hash.put("DURATION", new Long(0));
		}
		else {
			long duraVal=0;
			Long changed=null;
			String durationStr = (String)toBeChangedObj;
			int dotPoint = durationStr.indexOf(".");
			try
			{
			if (dotPoint == -1)
			{
				duraVal = Long.parseLong(durationStr);
			}
			else
			{
				duraVal = new Long(durationStr.substring(0,dotPoint))*1000 + new Long(durationStr.substring(dotPoint+1,durationStr.length()));
			}
				duraVal = duraVal/1000;//to convert to seconds from milliseconds
				if(duraVal<=0)
				{
					duraVal=1;
				}
				changed= new Long(duraVal);
			}
			catch(NumberFormatException nfe)
			{
				LOGGER.log(Level.INFO," Unable to parse as Long {0} :: {1}", new Object[]{ "DURATION", durationStr});
				changed = new Long(0);
			}

			hash.put("DURATION", changed);
		}  
	}

	/**
	 * Only null and a lone backslash become "-"; every other value, the empty string included, is
	 * returned unchanged.
	 */
	private String checkUser(String invalue) {
		if (invalue != null) {
			int len = invalue.length();

			if (len > 1 || len == 0) {
				return invalue;
			}

			if (invalue.equals("\\")) {
				return "-";
			} else {
				return invalue;
			}

		} else {
			return "-";
		}
	}

	@Override
	protected void handleUserIPIntegration(String logSource, Hashtable logData) {

	}

	/**
	 * Only "B" means blocked; any other present STATUS becomes "permit" and a missing one stays
	 * missing.
	 */
	private void handleStatus(Hashtable hash)
	{
		String status =(String) hash.get("STATUS");
		if(status!=null)
		{
			if("B".equals(status)) { 
				hash.put("STATUS", "denied");
				hash.put("RESULT_CODE", "TCP_DENIED");
			}
			else 
			{
				hash.put("STATUS", "permit");        }
		}
	}
}
