/*
 * Normalizes one RADIUS syslog record in place. It tags the resource type and rtype, turns the
 * year-less DATE stamp into a Date with handleTime, and sets Host to the sender address. It then
 * runs two conversion loops over lists of field names; both lists are empty as written, so neither
 * loop changes anything.
 */
package com.adventnet.fa.server.dc;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RadiusSysLogUnifier extends AbstractLogUnifier
{
	private static final Logger LOGGER = Logger.getLogger(RadiusSysLogUnifier.class.getName());
	/**
	 * The year comes last because handleTime adds it to the end of the syslog stamp before
	 * parsing.
	 */
	String DATE_FORMAT = "MMM dd HH:mm:ss yyyy";
	private static final Integer TYPE = new Integer(5);
	public Hashtable unifyData(String host, Hashtable data) {
		data.put("ResourceType","RadiusSys"); 
                data.put("rtype",TYPE);
		handleTime(data);
                String[] strToInt = new String[] 
                {
                };
		int size = strToInt.length;
                // A named field is replaced by an Integer only when it parses; a bad value is
                // logged and left as its string.
                for(int i=0;i<size;i++)
                {
			String attribute = strToInt[i];
                        String toBeChanged = (String)data.get(attribute);
                        if(toBeChanged != null)
                        {
				Integer changed = null;
                                try{
					changed = new Integer(Integer.parseInt(toBeChanged)) ;
                                }catch(NumberFormatException nfe)
                                {
					LOGGER.log(Level.FINER, " Unable to parse {0} :: {1}", new Object[] {attribute, toBeChanged});
                                        nfe.printStackTrace();
                                }
                                if(changed != null)
                                {
					data.put(attribute,changed);
                                }
                        }
                }

                String[] strToLong = new String[] 
                {
                };
		size = strToLong.length;
                for(int i=0;i<size;i++)
                {
			String attribute = strToLong[i];
                        String toBeChanged = (String)data.get(attribute);
			Long changed = null;
                        if(toBeChanged != null)
                        {
				try
                                {
					changed = new Long(Long.parseLong(toBeChanged)) ;
                                }catch(NumberFormatException nfe)
                                {
					LOGGER.log(Level.FINER, " Unable to parse {0} :: {1}", new Object[] {attribute, toBeChanged});
                                        nfe.printStackTrace();
                                }
                        }
                        
			// Unlike the Integer loop, a named field that is missing or not numeric is stored as
			// 0, so every listed field ends up as a Long.
			if(changed == null)
			{
				changed = new Long(0);
			}
			data.put(attribute,changed);
                }
		// Always overwrites any Host the record carried, and throws when host is null because
		// Hashtable rejects null values.
		data.put("Host",host);
		return data;
	}

        private void handleTime(Hashtable data) {
		// DATE is removed before parsing, so a stamp that does not parse leaves the record with no
		// DATE.
		String time = (String)data.remove("DATE");
                if( time == null) {
			return;
                }

                Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		// The English locale lets month names such as "Mar" parse whatever the default locale is.
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
                sdf.setTimeZone(TimeZone.getDefault());
                try {
			// The syslog stamp carries no year, so the current year is appended, e.g. "Mar 05
			// 10:20:30" becomes "Mar 05 10:20:30 2024" to match DATE_FORMAT. A month later than
			// the current one belongs to the previous year.
			Date parsed = sdf.parse(time +" "+ cal.get(Calendar.YEAR));
			Calendar rec = Calendar.getInstance(TimeZone.getDefault());
			rec.setTime(parsed);
			// In January (month 0), a "Dec 31 23:59:59" stamp first parses into December of this
			// year, month 11; since 11 > 0 it is parsed again with last year.
			if(rec.get(Calendar.MONTH) > cal.get(Calendar.MONTH))
			{
				parsed = sdf.parse(time +" "+ (cal.get(Calendar.YEAR) - 1));
			}
			data.put("DATE",parsed);
                }catch ( Exception ex) {
			ex.printStackTrace();
                }
        }

}
