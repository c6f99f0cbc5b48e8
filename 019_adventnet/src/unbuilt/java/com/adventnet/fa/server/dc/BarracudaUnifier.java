/*
 * Turns a parsed Barracuda syslog record into a unified firewall record, or returns null when the
 * record should produce no output. unifyData first tags the record with fixed type markers. It
 * then drops records flagged DROP_LOG, sets the time, folds the priority, and fills in blank
 * fields. Records whose status is Allow are dropped next. The rest get status mapping, a
 * port/protocol string and numeric conversion. The order inside unifyData matters: handleStatus
 * rewrites STATUS before checkDuration reads it.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.PureFirewallConstants;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.logging.Logger;

/**
 * Unifies Barracuda generated Syslogs
 */
public class BarracudaUnifier extends AbstractLogUnifier 
{

	private static final Logger LOGGER = Logger.getLogger(BarracudaUnifier.class.getName());
	private static final Integer TYPE = new Integer(36);

	@Override
	public Hashtable unifyData(String host, Hashtable data) 
	{
		data.put("rtype",TYPE);
		data.put("SYSLOGIP", host);

		String resource = (String)data.get("FW");
		data.put("FW_TYPE", "Barracuda");
		data.put("LOG_FORMAT", "Barracuda");
		data.put("RECORD_TYPE","Traffic");
		// A DROP_LOG value of "true" discards the record before any time or status handling; both
		// null returns in this method mean the record yields nothing.
		if("true".equals((String)data.get("DROP_LOG"))){
			return null;
		}
		handleTime(data);
		handlePriority(data);
		localEmptyHandle(data);
		String status=(String)data.get("STATUS");
		// Allow entries are discarded only after time and priority handling, so those steps run
		// even for records that end up dropped.
		if("Allow".equals(status) ){
			return null;
		}
		handleStatus(data,status);
		checkProtocolSyntax(data);
		// Runs last, after handleStatus and checkDuration may already have rewritten STATUS and
		// DURATION.
		String[] strToLong = {"SENT", "RECEIVED", "BYTES", "DURATION", "SENT_PKT", "RECEIVED_PKT", "STATUS_CODE"};
		strToLong(strToLong, data);
		return data;
	}
	
	/**
	 * A blank RULE becomes "default", while blank interface fields are removed rather than kept
	 * empty; keys that are absent are left alone because "".equals(null) is false.
	 */
	private void localEmptyHandle(Hashtable data){
          if("".equals((String)data.get("RULE"))){
              data.put("RULE","default");
          }
          if("".equals((String)data.get("SRC_INTERFACE"))){
              data.remove("SRC_INTERFACE");
          }
          if("".equals((String)data.get("DST_INTERFACE"))){
              data.remove("DST_INTERFACE");
          }
          
      }
		

	/**
	 * TIME is set only when DATE_FORMAT, DATE_STRING and a NO_YEAR marker are all present; the
	 * pattern has no year, so the parsed value would land in 1970 and the current calendar year is
	 * forced in instead. A parse failure is printed and TIME stays as it was.
	 */
	private void handleTime(Hashtable data) {
		try{
		String dateFormat = (String) data.get("DATE_FORMAT");
		if (dateFormat != null) {
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
			String dateString = (String) data.get("DATE_STRING");
			if (dateString != null && data.get("NO_YEAR") != null) {
				Calendar cal = new GregorianCalendar();
				int year = cal.get(Calendar.YEAR);
				cal.setTime(sdf.parse((String) dateString));
				cal.set(Calendar.YEAR, year);
				data.put("TIME", new Timestamp(cal.getTime().getTime()));
			}
            
		}
	}catch(Exception e){e.printStackTrace();}}
	
	/**
	 * Drop and Block become deny, with the denied event type, priority "4" and li "1"; any other
	 * status, including null, becomes permit and goes through the interface and duration checks.
	 */
	private void handleStatus(Hashtable data,String status){
		if("Drop".equals(status) || "Block".equals(status) ){
			data.put("STATUS","deny");
			data.put("EVENT_TYPE",PureFirewallConstants.FIREWALL_DENIED_LOG);
			data.put("PRIORITY", "4");
			data.put("li", "1");
		}else{
			data.put("STATUS","permit");
		    checkSrcDstInterfaces(data,"FW");
			 checkDuration(data);
		}
	}

	/**
	 * When PROTOCOL is null or blank and DEST_PORT exists, it is built as DEST_PORT/PROTO, so port
	 * 443 with proto tcp gives "443/tcp"; without DEST_PORT the field is left as it was.
	 */
	protected void checkProtocolSyntax(Hashtable data){
		String protocol = (String)data.get("PROTOCOL");
		if(protocol == null || "".equals(protocol)){
			String port = (String)data.get("DEST_PORT");
			String proto = (String)data.get("PROTO");
			if(port != null){
				proto = port + "/" + proto;
				data.put("PROTOCOL",proto);
			}
		}
		super.checkForLearnMe(data);
	}
	
	/**
	 * DURATION is parsed from a millisecond string and divided by 1000 with integer division, so
	 * "4500" becomes 4. Long.valueOf throws when DURATION is missing or not numeric. Reached only
	 * from the permit branch, so the test below holds there.
	 */
	private void checkDuration(Hashtable data)
	{
		Long duration = Long.valueOf((String)data.get("DURATION"));
		String action = (String)data.get("STATUS");
		if("permit".equals(action)){
			duration = duration / 1000L;
			data.put("DURATION",duration);
		}
	}

	/**
	 * Reduces the syslog priority modulo 8, so 13 gives "5"; parseInt runs before the try block,
	 * so a non-numeric value propagates out of unifyData.
	 */
	private void handlePriority(Hashtable data) 
	{
		String sev = (String)data.get("PRIORITY");
		if(sev != null){
			int priority = Integer.parseInt(sev);
			try{
				priority = priority % 8;
				data.put("PRIORITY", "" + priority);
			}
				catch(Exception e){}
		}
	}
}
