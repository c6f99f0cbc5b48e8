/*
 * Normalizes one parsed RADIUS record in place: it tags the resource type and rtype 4, parses DATE
 * into a Timestamp, converts the byte, packet, session and timing counters to Long and adds the
 * sending host.
 */
package com.adventnet.fa.server.dc;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RadiusLogUnifier extends AbstractLogUnifier
{
	private static final Logger LOGGER = Logger.getLogger(RadiusLogUnifier.class.getName());

	String DATE_FORMAT = "EEE MMM dd HH:mm:ss yyyy";
	private static final Integer TYPE = new Integer(4);
	
	public Hashtable unifyData(String host,Hashtable data)
	{
		data.put("ResourceType","Radius");
		data.put("rtype", TYPE);
		handleTime(data);
		String[] strToInt = new String[]
		{
		};
		int size = strToInt.length;
		for (int i = 0; i < size; i++)
		{
			String attribute = strToInt[i];
			String toBeChanged = (String)data.get(attribute);
			if(toBeChanged != null)
			{
				Integer changed = null;
				try
				{
					changed = new Integer(Integer.parseInt(toBeChanged));
				}
				catch (NumberFormatException nfe)
				{
					LOGGER.log(Level.FINER, " Unable to parse {0} :: {1}", new Object[]{attribute, toBeChanged});
					nfe.printStackTrace();
				}
				if(changed != null)
				{
					data.put(attribute,changed);
				}
			}
		}
		// Each field named here that is present is converted to Long by the inherited strToLong.
		String[] strToLong =
		{
			"SENT",
			"RECEIVED",
			"RECEIVED_PKT",
			"SENT_PKT",
			"SESSIONID",
			"IDLETIME",
			"SESSIONTIMEOUT",
			"BANDWIDTH",
			"LINKCOUNT",
			"DELAYTIME",
			"SESSIONTIME",
			"ACTSESSIONTIME",
			"DROPPEDPACKETS",
			"DROPPEDOCTETS"
		};
		strToLong(strToLong,data);
		data.put("Host",host);
		return data;
	}

	private void handleTime(Hashtable data)
	{
		String time = (String)data.remove("DATE");
		if(time == null)
			return;
		// Locale.ENGLISH lets the day and month names in the pattern parse regardless of the
		// server locale; the zone is the server default.
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
		sdf.setTimeZone(TimeZone.getDefault());
		try
		{
			data.put("DATE",new Timestamp(sdf.parse(time).getTime()));
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			// On a parse failure DATE stays removed and the current time is stored under TIME
			// instead.
			data.put("TIME",new Timestamp(System.currentTimeMillis()));
		}
	}
}
