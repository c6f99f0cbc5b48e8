/*
 * Normalizes one parsed Squid access-log record, held as a Hashtable of string fields, into the
 * shared field names and returns the same table with its changes made in place. unifyData renames
 * the method, URL and user keys, derives PROTOCOL and DEST from the URL, and calls handleTime to
 * set TIME. It calls checkUser for the user name and passes the numeric fields to the inherited
 * strToLong helper.
 */
package com.adventnet.fa.server.dc;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.logging.Logger;

public class SquidLogUnifier extends AbstractLogUnifier
{
	private static final Logger LOGGER = Logger.getLogger(SquidLogUnifier.class.getName());
	private static final Integer TYPE = new Integer(6);

	public Hashtable unifyData(String host, Hashtable data) {
		data.put("ResourceType","Squid"); 
                data.put("rtype",TYPE);
		if(host != null) {
			data.put("SYSLOGIP",host);
		}
                String method = (String)data.remove("METHOD");
                data.put("OPERATION",method);
		if(host != null) {
			data.put("RESOURCE",host);
		}
		// Removes TIME_SEC, TIME_MS and the raw TIME, so no raw time key stays behind; TIME then
		// holds either a formatted String or a Timestamp.
		handleTime(data);

                // Keeps a Host that the record already carries and uses the sender address only as
                // a fallback.
                if(data.get("Host")== null && host != null) {
			data.put("Host",host);
                }

		// RFC931 wins over AUTH_USER, and only the key that was used is removed, so AUTH_USER
		// stays in the table when RFC931 was present.
		if(data.get("RFC931") != null) {
			String userName = (String) data.remove("RFC931");
                        data.put("USERNAME",checkUser(userName));
                }else {
			String userName = (String)data.remove("AUTH_USER");
                        data.put("USERNAME",checkUser(userName));
                }

		String url = (String)data.remove("URL");
                data.put("REQUEST",url);
		int index_proto = url.indexOf(":");
                if( (index_proto > 0) && (index_proto <= 5)) {
                	String proto = url.substring(0,url.indexOf(":"));
                	data.put("PROTOCOL",proto);
                }else {
			data.put("PROTOCOL","http");
                }
                int index = url.indexOf(":");
                if(index > 0) {
			int start = url.startsWith("://", index) ? index+3 : 0;
                        int end = (url.indexOf("/",start)>0)?url.indexOf("/",start):url.length();
                        String dest = url.substring(start,end);
                        if(dest.indexOf(":") > 0) {
				dest = dest.substring(0,dest.indexOf(":")); 
                        }
                        data.put("DEST", dest);
                }else {
			// A URL with no colon, or one that starts with a colon, is used whole as DEST.
			data.put("DEST",url);
                }
		String[] strToLong = new String[] {
                       "DURATION",
                       "STATUS_CODE",
			"BYTES"
                };
                strToLong(strToLong,data);
		return data;
	}

	/**
	 * TIME_SEC and TIME_MS are joined as digit strings into epoch milliseconds, so "1700000000"
	 * and "123" give 1700000000123, and a missing TIME_MS adds "000". The result is formatted in
	 * the default zone, and the join reads as milliseconds only when TIME_MS has exactly three
	 * digits.
	 */
	private void handleTime(Hashtable data) {
                String time = (String)data.remove("TIME_SEC");
		String timeMS = (String)data.remove("TIME_MS");
		String pattern = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		if(time != null) {
			if(timeMS == null) {
				time =time+"000";
			}else {
				time = time +timeMS;
			}
                try {
			data.put("TIME",sdf.format(new Date(new Long(time).longValue())));
                }catch (Exception ex) {
			ex.printStackTrace();
                }
		}else if(data.get("TIME") != null){
			time = (String)data.remove("TIME");
			String format = (String)data.get("DATE_FORMAT");
                        if(format == null)
                        {
				// Without a DATE_FORMAT the raw TIME cannot be read, so the receive time is used
				// instead.
				data.put("TIME",new Timestamp(System.currentTimeMillis()));
				return;
                        }
			SimpleDateFormat df = new SimpleDateFormat(format);
			try
                        {
				data.put("TIME",new Timestamp(df.parse(time).getTime()));
                        }catch(Exception exp)
                        {
				exp.printStackTrace();
				data.put("TIME",new Timestamp(System.currentTimeMillis()));
                        }
                }
		else
		{
			data.put("TIME",new Timestamp(System.currentTimeMillis()));
		}
	}
	
	/**
	 * Only a one-character value of a single backslash becomes "-"; every other value, including
	 * the empty string, comes back unchanged.
	 */
	private String checkUser(String invalue) {
		int len = invalue.length();
		if (len <= 1 && len != 0){
			if (invalue.equals("\\")) {
				return "-";
			}
			else{
				return invalue;
			}
		}
		else {
                        return invalue;
                }
	}
}
