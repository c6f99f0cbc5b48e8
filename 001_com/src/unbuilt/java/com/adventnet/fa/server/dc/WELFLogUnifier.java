/*
 * Normalizes one WELF firewall record in place. It joins DATE and TIME, may parse TIME, and drops
 * zero-traffic "accept" notifications by returning null. It converts the port, count and ID fields
 * through the inherited strToInt and strToLong helpers, tags the format, and runs the inherited
 * checkForLearnMe and checkPriority. handleDate must run before handleTime, because handleTime
 * parses the joined "date time" string.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.FirewallConstants;

import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.logging.Logger;

public class WELFLogUnifier extends AbstractLogUnifier
{
	private static final Logger LOGGER = Logger.getLogger(WELFLogUnifier.class.getName());
	String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Reads the system property once per instance and defaults to true; any value other than a
	 * case-insensitive "true" turns it off. When it is true, TIME stays a string.
	 */
	boolean useReceiverFallBack = (new Boolean(System.getProperty("useReceiverFallback", "true"))).booleanValue();
	private static final Integer TYPE = new Integer(1);
	public Hashtable unifyData(String host, Hashtable data) {
		data.put("rtype",TYPE); 
		handleDate(data);
		handleTime(data);
        // A null return tells the caller to discard the record, so SYSLOGIP and the numeric
        // conversions are skipped for it.
        if(dropNotification(data))
        {
            return null;
        }
		data.put("SYSLOGIP",host);
                data.put("rtype",new Integer(1));
                String[] strToInt = new String[] {
                       "SRC_PORT", "DEST_PORT", "EVENT_TYPE"
                };
                strToInt(strToInt,data);
                String[] strToLong = new String[] {
                       "SENT","RECEIVED","DURATION","SENT_PKT","RECEIVED_PKT","TRAN_PORT","STATUS_CODE", "POLICY_ID"
                };
		strToLong(strToLong,data);
		data.put("FW_TYPE", "Unknown (WELF)");
		data.put("LOG_FORMAT", "WELF"); 
		checkForLearnMe(data);
                checkPriority(data);
		return data;
	}

        /**
         * Drops a record only when the FirewallConstants switch is on, SENT and RECEIVED are both
         * present and equal to "0", TYPE is absent, STATUS is exactly "accept", and the trimmed
         * PRIORITY is "5" or "Notification". Any other mix keeps the record.
         */
        private boolean dropNotification(Hashtable data)
        {
            if(FirewallConstants.dropNotification())
            {
                Object sent = data.get("SENT");
                Object rcvd = data.get("RECEIVED");
                Object type = data.get("TYPE");
                Object status = data.get("STATUS");
                if(sent == null || rcvd == null || type != null || !("accept".equals(status)) ){
                    return false;
                }

                if("0".equals(sent.toString()) && "0".equals(rcvd.toString())){
                    String priority = (String)data.get("PRIORITY");
					if(priority != null)
					{
						priority = priority.trim();
					}
                    if("5".equals(priority) || "Notification".equals(priority)){
                       return true;
                   }
                }
                
            }
            return false;
        }

        /**
         * DATE is kept, and TIME is replaced by "DATE TIME", e.g. "2003-01-01" and "10:00:00" give
         * "2003-01-01 10:00:00", which fits DATE_FORMAT; when TIME is missing, nothing changes.
         */
        private void handleDate(Hashtable data) {
                String date = null;
                if((date = (String)data.get("DATE")) != null) {
                        String time  = (String)data.get("TIME");
                        if( time == null) {
                                return;
                        }
                        time = date+" "+time;
                        data.put("TIME",time);
                }
        }

	private void handleTime(Hashtable data) {
		if (useReceiverFallBack) {
			return;
		}
		
		// TIME is removed before it is parsed, so a string that does not parse leaves the record
		// with no TIME; on success TIME holds a java.util.Date.
		String time = (String)data.remove("TIME");
                if( time == null) {
			return;
                }

		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
                sdf.setTimeZone(TimeZone.getDefault());
                try {
			data.put("TIME",sdf.parse(time));
                }catch ( Exception ex) {
			ex.printStackTrace();
                }
	}
}
