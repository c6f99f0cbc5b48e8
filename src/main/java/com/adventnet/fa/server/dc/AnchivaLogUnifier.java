/*
 * Normalizes Anchiva syslog records, and every record is returned, none dropped. Missing FW and
 * DEST fields are filled from the sending host. For records with no log type, a client IP is moved
 * into SRC. Blocked web-filter alerts become deny entries whose REQUEST keeps only the host part.
 * After that, TIME is set, admin login messages are classified, and priority, numeric conversion
 * and the inherited learn-me protocol check are applied in that order.
 */
package com.adventnet.fa.server.dc;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Unifies Anchiva generated syslogs
 */
public class AnchivaLogUnifier extends AbstractLogUnifier 
{

	private static final Logger LOGGER = Logger.getLogger(AnchivaLogUnifier.class.getName());
	private static final Integer TYPE = new Integer(24);

	@Override
	public Hashtable unifyData(String host, Hashtable data) 
	{
		if(data.get("FW") == null){
			data.put("FW", host);
		}
		data.put("FW_TYPE", "ANCHIVA");
		data.put("LOG_FORMAT", "ANCHIVA");
		data.put("rtype",TYPE);
		// With no LTYPE and IP_type "Client_IP", the address parsed as DEST is moved to SRC; DEST
		// then falls back to FW just below.
		String logType = (String)data.get("LTYPE");
		if(logType == null){
			String ipType = (String)data.get("IP_type");
			if("Client_IP".equals(ipType)){
				String clientIP = (String)data.remove("DEST");
				if(clientIP != null){
					data.put("SRC", clientIP);
				}
			}
		}
		// FW already defaults to host above, so a record with neither DEST nor FW ends up with
		// both set to the sending host.
		if(data.get("DEST") == null){
			String fw = (String)data.get("FW");
			data.put("DEST", fw);
		}
		String status = (String)data.get("STATUS");
		if("Webfilter_Alert".equals(logType)){
			if(data.get("FILENAME") != null){
				// Only the text before the first slash is kept, so "example.com/path/x" becomes
				// "example.com".
				String url = data.remove("FILENAME").toString();
				int slashIndex = url.indexOf("/");
				if(slashIndex > -1){
					url = url.substring(0, slashIndex);
				}
				data.put("REQUEST", url);
				if("blocked".equalsIgnoreCase(status)){
					data.put("STATUS", "deny");
					data.put("RULE", "default");
					data.put("EVENT_TYPE", "6");
				}
			}
			else if("blocked".equalsIgnoreCase(status)){
				data.put("STATUS", "deny");
				data.put("RULE", "default");
			}
		}

		handleTime(data);
		checkAdminSupport(data,host);
		checkPriority(data);
		String[] strToInt = {"SRC_PORT","DEST_PORT","EVENT_TYPE"};
		strToInt(strToInt, data);
		String[] strToLong = {"SENT", "RECEIVED", "DURATION", "SENT_PKT", "RECEIVED_PKT", "TRAN_PORT", "STATUS_CODE", "POLICY_ID"};
		strToLong(strToLong, data);
		checkForLearnMe(data);
		
		return data;
	}

	/**
	 * A missing date string or format, or any parse error, falls back to the current time, so TIME
	 * is always set after this call.
	 */
	private void handleTime(Hashtable data) {
		String dateString = (String) data.get("DATE_STRING");
		String dateFormat = (String) data.get("DATE_FORMAT");
		try {
			if (dateString == null || dateFormat == null) {
				data.put("TIME", new Timestamp(System.currentTimeMillis()));
				return;
			}
	            	SimpleDateFormat format = new SimpleDateFormat(dateFormat);
			data.put("TIME", new Timestamp(format.parse(dateString).getTime()));
		} catch (Exception ee) {
			ee.printStackTrace();
			LOGGER.log(Level.FINER, " Exception while parsing Cisco Date String :: {0} Date Format ::{1}", new Object[]{dateString, dateFormat});
		        data.put("TIME", new Timestamp(System.currentTimeMillis()));
		}
	}

	/**
	 * Any record with USERNAME gets event type "1" and is classified by case-sensitive phrases in
	 * MSG. "logged in" gives subtype 1 and "logged off" gives 2, both with Success. The failure
	 * phrases give 3 with Failed. Anything else gives 4, with MSG copied into FILENAME. MSG must
	 * be present whenever USERNAME is, because indexOf is called on it directly.
	 */
	private void checkAdminSupport(Hashtable data,String host) 
	{
		if(data.get("USERNAME") != null){
			data.put("EVENT_TYPE", "1");
			String action = (String)data.get("MSG");
			if(action.indexOf("logged in") > -1){
				data.put("SUBTYPE", "1");
				data.put("STATUS", "Success");
			}
			else if(action.indexOf("logged off") > -1){
				data.put("SUBTYPE", "2");
				data.put("STATUS", "Success");
			}
			else if(action.indexOf("failed to login") > -1 || action.indexOf("authentication failed") > -1 || action.indexOf("login failure") > -1){
				data.put("SUBTYPE","3");
				data.put("STATUS", "Failed");
			}
			else{
				data.put("SUBTYPE","4");
				data.put("FILENAME", data.get("MSG"));
			}
		}
	}	
}
