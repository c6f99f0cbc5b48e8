/*
 * Maps a parsed firewall syslog record, a Hashtable of field names to values, onto the common
 * firewall fields and returns the same table. unifyData works out a session duration, sets the
 * time, maps allow or accept status to permit, converts numeric fields and tags the format. It
 * then rewrites the protocol fields and priority through inherited helpers.
 */
package com.adventnet.fa.server.dc;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

public class ZywallUnifier extends AbstractLogUnifier
{
	private static final Integer TYPE = new Integer(1);
	private HashMap l3ProtocolMap = new HashMap();
	public ZywallUnifier()
	{
		l3ProtocolMap.put("17", "udp");
		l3ProtocolMap.put("6","tcp");
		l3ProtocolMap.put("1", "icmp");
	}
	
	public Hashtable unifyData(String host, Hashtable data) 
	{
		checkForDuration(data,host);
		data.put("rtype", TYPE);
		handleTime(data);
		handleAllowedStatus(data);
		data.put("SYSLOGIP", host);
		data.put("rtype", new Integer(1));
		String[] strToInt = {"SRC_PORT", "DEST_PORT", "EVENT_TYPE"};
        strToInt(strToInt, data);
		String[] strToLong = {"SENT", "RECEIVED", "BYTES", "DURATION", "SENT_PKT", "RECEIVED_PKT", "STATUS_CODE"};
        strToLong(strToLong, data);
		data.put("FW_TYPE", "ZYWALL");	
		data.put("LOG_FORMAT", "WELF");
		checkProtocolSyntax(data);
		checkPriority(data);
		return data;
	}
	
	public void checkProtocolSyntax(Hashtable data)
	{
		String l3Proto=(String)data.get("L3_PROTOCOL");
		if(null!=l3Proto)
		{
			// Protocol 47 only sets PROTOCOL to gre and leaves L3_PROTOCOL unchanged. Any other
			// number is replaced by getStringL3Protocol's name, and PROTOCOL becomes destination
			// port, slash, name, or just the name when there is no port.
			if(l3Proto.equals("47"))
			{
				data.put("PROTOCOL","gre");
			}
			else
			{
				l3Proto=getStringL3Protocol(l3Proto);
				data.put("L3_PROTOCOL",l3Proto);
				Object destPort=data.get("DEST_PORT");
				if(null!=destPort)
				{
					l3Proto=destPort.toString()+"/"+l3Proto;
				}
				data.put("PROTOCOL",l3Proto);
			}
		}
		super.checkForLearnMe(data);
	}
	
	private void checkForDuration(Hashtable data,String host)
	{
		String startTime = (String)data.get("BEGIN_TIME");
		String endTime = (String)data.get("END_TIME");
		if(startTime != null && endTime != null)
		{
			try
			{
				data.put("FW",host);
				// Both stamps have one-second resolution, so an end 90 seconds after the start
				// gives DURATION 90. A parse failure is printed and leaves DURATION unset, though
				// FW is already set.
				SimpleDateFormat format = new SimpleDateFormat("MMddyyyyHHmmss");
				Date sDate = format.parse(startTime);
				Date eDate = format.parse(endTime);
				long sTime = sDate.getTime();
				long eTime = eDate.getTime();
				long duration  = (eTime - sTime)/1000;
				data.put("DURATION",duration);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	private void handleTime(Hashtable data)
	{
		if(data.get("DATE_STRING") != null)
		{
			assignPreParserTime(data);
		}
	}
	
	private void handleAllowedStatus(Hashtable data)
	{
		String status = (String)data.get("STATUS");
		if(status != null)
		{
			// Lowercased and trimmed only for the test, so " Allowed" becomes permit while other
			// values keep their case.
			status = status.toLowerCase().trim();
			if(status.startsWith("allow") || status.startsWith("accept"))
			{
				data.put("STATUS","permit");
			}
		}
	}
}
