/*
 * Normalizes one parsed Check Point LEA record in place and returns it, or returns null when it
 * has no SRC. It tags the record type and sender IP first, so even a rejected record is changed.
 * It then turns TIME into a Timestamp, splits BYTES into SENT and RECEIVED, converts SRC_PORT and
 * labels the firewall and log format. Finally it turns DURATION into seconds and runs the
 * inherited learn-me and priority checks.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.la.DepartmentUtil;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LEALogUnifier extends AbstractLogUnifier
{
	private static final Logger LOGGER = Logger.getLogger(LEALogUnifier.class.getName());
	
	String DATE_FORMAT = "ddMMMyyyy HH:mm:ss";
	private static final Integer TYPE = new Integer(2);
	
	public Hashtable unifyData(String host, Hashtable data) 
	{
		data.put("rtype", TYPE);
		if(host != null)
			data.put("SYSLOGIP", host);		
		if(data.get("SRC")==null)
		{
			return null;
		}
		Properties props = new Properties();
		// A per-record DATE_FORMAT overrides the field for this record only; handleTime reads it
		// from the record.
		handleTime(data);
		handleTransfer(data);
		data.remove("TYPE");
		String[] strToInt = {"SRC_PORT"};
		strToInt(strToInt, data);
		data.put("FW_TYPE","Check Point VPN-1 Firewall");
		data.put("LOG_FORMAT","LEA");
		assignDuration(data);
		checkForLearnMe(data);
		checkPriority(data);		
		return data;
	}
	
	private void assignDuration(Hashtable data)
	{
		String elapsed = (String)data.get("DURATION");
		if(elapsed == null) 
		{
			data.put("DURATION",new Long(0));
			return ;
		}
		// DURATION is read as hours:minutes:seconds, e.g. "01:02:03" gives 3600+120+3 = 3723; a
		// missing field throws and the catch stores 0.
		int hour = 0 ;
		int min = 0 ;
		int sec = 0 ;
		try
		{
			StringTokenizer token = new StringTokenizer(elapsed,":");
			while(token.hasMoreTokens())
			{
				hour = Integer.parseInt(token.nextToken());
				min = Integer.parseInt(token.nextToken());
				sec = Integer.parseInt(token.nextToken());
			}
			long duration = ((hour*3600)+(min*60)+sec);
			// A parsed zero duration is stored as 1, so 0 is stored only for a missing or
			// unparsable value.
			if(duration == 0)
				duration = 1;
			data.put("DURATION",new Long(duration));
		}
		catch(Exception ee)
		{
			LOGGER.log(Level.FINER, " EXCEPTION WHILE PARSING DURATION TIME {0}", new Object[]{elapsed});
			ee.printStackTrace();
			data.put("DURATION",new Long(0));
		}
	}
	
	private void handleTime(Hashtable data)
	{
		// TIME is removed first, so a value that fails to parse leaves the record with no TIME.
		String time = (String)data.remove("TIME");
		if(time == null)
			return;
		String recordFormat = (String)data.get("DATE_FORMAT");
		SimpleDateFormat sdf = new SimpleDateFormat(recordFormat != null ? recordFormat : DATE_FORMAT);
		sdf.setTimeZone(TimeZone.getDefault());
		try
		{
			data.put("TIME",new Timestamp(sdf.parse(time).getTime()));
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
			
	private void handleTransfer(Hashtable data)
	{
		String ifDir = (String)data.remove("IFDIR");
		String stringBytes = (String)data.remove("BYTES");
		Long longRcvd = new Long(0);
		Long longSent = new Long(0);
		String src = (String)data.get("SRC");
		Long bytes = new Long(0);
		if(stringBytes == null)
		{
			data.put("RECEIVED",longRcvd);
			data.put("SENT",longSent);
			return;
		}
		try
		{
			// A non-numeric BYTES leaves bytes at 0, so both counters become 0.
			bytes = Long.valueOf(stringBytes);
		}
		catch(Exception ee)
		{}

		// Direction depends on IFDIR and on whether SRC lies in a department range: inbound from
		// an inside address counts as received and inbound from outside as sent, and any other
		// IFDIR, including none, swaps the two.
		if("inbound".equalsIgnoreCase(ifDir))
		{
			if(DepartmentUtil.isIpInRange(src))
			{
				longRcvd = bytes;
			}
			else
			{
				longSent = bytes ;
			}
		}
		else
		{
			if(DepartmentUtil.isIpInRange(src))
			{
				longSent = bytes;
			}
			else
			{
				longRcvd = bytes ;
			}
		}
		data.put("RECEIVED",longRcvd);
		data.put("SENT",longSent);
	}
}
