/*
 * Turns one parsed log record, a Hashtable of field names to values, into a persistence Row for a
 * table chosen by the record's resource type, and hands that row to a DataConsolidator. run()
 * picks a builder through getRowForResourceType, passes the row to the consolidator's addToDO,
 * then clears the task's fields. Each builder copies hashtable values under the table's column
 * names, fills some text columns with "Unknown" when absent, and most of them derive STARTTIME
 * from TIME and DURATION. Some builders remove keys from the hashtable they read, so the caller's
 * map is changed. The normalize methods follow a separate path: they replace raw values in the
 * hashtable with identifiers looked up in CacheManager.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.persistence.Row;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ConsolidatorTask implements Runnable
{

	private static final Logger LOGGER = Logger.getLogger(ConsolidatorTask.class.getName());

	private DataConsolidator dc = null;
	/**
	 * When null, run returns at once; this is the state after the no-arg constructor and after
	 * cleanup, so a second run does nothing.
	 */
	private Hashtable data = null;
	private ParserEngineContext context = null;

	public ConsolidatorTask(DataConsolidator dc, Hashtable unifiedData, ParserEngineContext ctx)
	{
	        this.dc = dc;
		data = unifiedData;
		context = ctx;
	}

	public ConsolidatorTask()
	{
	}

	public void run()
	{
	if(data==null){
		return;
	}
			// A null row comes back for an unknown type that is not flagged as unparsed.
			Row rowdata = getRowForResourceType(data);

			addRecord(rowdata);

			// Dropping the references lets the record map and the consolidator be collected while
			// the task object itself is still held.
			cleanup();
	}


	public Row getRowForResourceType(Hashtable data) {
			Row rowdata=null;
			// rtype must be present and an Integer; a missing key throws NullPointerException and
			// any other type throws ClassCastException.
			int type =((Integer)data.get("rtype")).intValue();
      switch(type)
			{
				case 1:
					rowdata = createRow(data,"FirewallRecords");
					break;
				// Types 1 and 2 take the same generic firewall path, while type 3 writes to the
				// same table through the PIX builder, which reads different keys (RESOURCE instead
				// of FW, PRI instead of PRIORITY).
				case 2:
					rowdata = createRow(data,"FirewallRecords");
					break;
				case 3:
					rowdata = createCiscoPIXRow(data,"FirewallRecords");
					break;
				case 4:
					rowdata = createRow(data,"RadiusRecords");
					break;
				case 5:
					rowdata = createRow(data,"RadiusSyslogRecords");
					break;
				case 6:
					rowdata = createRow(data,"SquidRecords");
					break;

				default :
					// Any other type yields a row only when UnParsed is exactly the string "true";
					// for example rtype 9 with UnParsed "false" or absent returns null.
					if ("true".equals((String)data.get("UnParsed")))
					{
							rowdata=new Row("UnParsedRecords");
							rowdata.set("RESOURCE", data.get("RESOURCE"));
							rowdata.set("RECORD", data.get("RECORD"));
							rowdata.set("SYSLOG_SERVER", data.get("SYSLOG_SERVER"));
					}

					break;
			}
			return rowdata;
	}

	private void addRecord(List fwrlist)
	{
		dc.addToDO(fwrlist);

	}

	private void addRecord(Row fwr)
	{
		dc.addToDO(fwr);
	}

	private Row createCiscoPIXRow(Hashtable data,String tableName)
	{
		Row rw = new Row(tableName);
		rw.set("SYSLOGIP", data.get("SYSLOGIP"));
		rw.set("SYSLOG_SERVER", data.get("SYSLOG_SERVER"));
		rw.set("PIX_LOG_ID", data.get("PIX_LOG_ID"));
		rw.set("RESOURCE", data.get("RESOURCE"));
		rw.set("LOG_FORMAT", data.get("LOG_FORMAT"));
		rw.set("FW_TYPE", data.get("FW_TYPE"));
		// USER falls back to "Unknown", whereas PROTOCOL and PRI below are removed from the map
		// rather than read, so the caller's hashtable loses those keys.
		String temp = (String) data.get("USER");
		if (temp == null) {
			temp = "Unknown";
		}
		rw.set("USER", temp);
		rw.set("TIME", data.get("TIME"));
		String protocol = (String) data.remove("PROTOCOL");
		if (protocol == null) {
			protocol = "Unknown";
		}
		rw.set("PROTOCOL", protocol);
		rw.set("LEARNME", data.get("LEARNME"));
		String priority = (String) data.remove("PRI");
		if (priority == null) {
			priority = "Unknown";
		}
		rw.set("PRI", priority);
		rw.set("SRC", data.get("SRC"));
		rw.set("SRC_PORT", data.get("SRC_PORT"));
		rw.set("DST", data.get("DST"));
		rw.set("DST_PORT", data.get("DST_PORT"));
		rw.set("DURATION", data.get("DURATION"));
		rw.set("REQUEST", (String) data.get("REQUEST"));
		rw.set("STATUS", (String) data.get("STATUS"));
		rw.set("RULE", data.get("RULE"));
		// SENT and RCVD must be Long values, or the cast throws ClassCastException.
		rw.set("SENT", (Long) data.get("SENT"));
		rw.set("RCVD", (Long) data.get("RCVD"));
		rw.set("MSG", (String) data.get("MSG"));
		rw.set("VIRUS", (String) data.get("VIRUS"));
		setStartTime(rw);

		return rw;
	}

	/**
	 * The flag is the table name; a name other than the four handled ones leaves the method
	 * returning null.
	 */
	private Row createRow(Hashtable data, String flag)
	{
		Row rw = new Row(flag);
		if("FirewallRecords".equals(flag))
		{
			getFWRecord(rw, data);
		}
		else if("SquidRecords".equals(flag))
		{
			getSQRecord(rw, data);
		}
		else if("RadiusRecords".equals(flag))
		{
			getRaRecord(rw, data);
		}
		else if("RadiusSyslogRecords".equals(flag))
		{
			getRaSysRecord(rw, data);
		}
		else
		{
			rw = null;
		}
		return rw;
	}

	/**
	 * Fills the given FirewallRecords row from the record data.
	 * The row can be used to bulk insert the data into the FirewallRecords table.
	 */
	private void getFWRecord(Row rw, Hashtable data)
	{
		// The firewall name is taken from the FW key, not from RESOURCE.
		rw.set("RESOURCE", data.get("FW"));
		// This value is overwritten below by USERNAME, or by "Unknown" when USERNAME is absent.
		rw.set("USER", data.get("USER"));
		rw.set("SYSLOGIP", data.get("SYSLOGIP"));
		rw.set("SYSLOG_SERVER", data.get("SYSLOG_SERVER"));
		rw.set("FW_TYPE", data.get("FW_TYPE"));
		rw.set("LOG_FORMAT", data.get("LOG_FORMAT"));
		rw.set("TIME", data.get("TIME"));
		String protocol = (String) data.remove("PROTOCOL");
		if (protocol == null) {
			protocol = "Unknown";
		}
		rw.set("PROTOCOL", protocol);
		rw.set("LEARNME", data.get("LEARNME"));
		// The PRIORITY key is removed from the map and stored in the PRI column.
		String priority = (String) data.remove("PRIORITY");
		if (priority == null) {
			priority = "Unknown";
		}
		rw.set("PRI", priority);
		rw.set("TYPE", data.get("RECORD_TYPE"));
		rw.set("SUBTYPE", data.get("SUBTYPE"));
		rw.set("SRC", data.get("SRC"));
		rw.set("SRCNAME", data.get("SRC_NAME"));
		rw.set("SRC_PORT", data.get("SRC_PORT"));

		String userName = (String) data.get("USERNAME");
		if (userName == null) {
			userName = "Unknown";
		}
		rw.set("USER", userName);

		rw.set("SRC_PORT", data.get("SRC_PORT"));
		rw.set("DST", data.get("DEST"));
		rw.set("DSTNAME", data.get("DEST_NAME"));
		rw.set("DST_PORT", data.get("DEST_PORT"));

		rw.set("DURATION", data.get("DURATION"));
		rw.set("REQUEST", data.get("REQUEST"));
		rw.set("OP", data.get("OPERATION"));
		rw.set("STATUS", data.get("STATUS"));
		rw.set("FILENAME", data.get("FILENAME"));

		rw.set("SENT", data.get("SENT"));
		rw.set("RCVD", data.get("RECEIVED"));
		rw.set("SENT_PKT", data.get("SENT_PKT"));
		rw.set("RCVD_PKT", data.get("RECEIVED_PKT"));

		rw.set("HTTPSTATUS", data.get("STATUS_CODE"));
		rw.set("RULE", data.get("RULE"));
		rw.set("EVENT_CODE", data.get("EVENT_CODE"));
		rw.set("EVENT_TYPE", data.get("EVENT_TYPE"));
		rw.set("MSG", data.get("MSG"));
		rw.set("VPN", data.get("VPN"));
		rw.set("GATEWAY", data.get("GATEWAY"));
		rw.set("VIRUS", data.get("VIRUS"));
		rw.set("CATEGORY", data.get("CATEGORY"));
		rw.set("POLICY_ID", data.get("POLICY_ID"));

		// Interface names and translated address
		String temp = (String) data.get("SRC_INT");
		// SRC_INT and TRAN_IP get "Unknown" when absent, while DEST_INT and TRAN_PORT are copied
		// even if null.
		if (temp == null) {
			temp = "Unknown";
		}
		rw.set("SRC_INT", temp);
		rw.set("DEST_INT", data.get("DEST_INT"));
		temp = (String) data.get("TRAN_IP");
		if (temp == null) {
			temp = "Unknown";
		}
		rw.set("TRAN_IP", temp);
		rw.set("TRAN_PORT", data.get("TRAN_PORT"));
		setStartTime(rw);
	}

	/**
	 * STARTTIME is TIME in epoch seconds minus DURATION in seconds; for example, a TIME of
	 * 1,000,000,000,500 ms with DURATION 30 gives 1,000,000,000 − 30 = 999,999,970.
	 */
	private void setStartTime(Row rw)
	{
		// A missing TIME is taken as the current moment.
		Object OTime = rw.get("TIME") != null ? rw.get("TIME") : new Date();
		// DURATION must be a Long; when absent it counts as 0, so STARTTIME equals TIME.
		Long duration = (Long) rw.get("DURATION");
		if (duration == null) {
			duration = new Long(0);
		}
		// TIME may be a Date or a "yyyy-MM-dd HH:mm:ss" string
		Date DTime = null;
		// A TIME that is neither a Date nor a String leaves DTime null, and the getTime call below
		// then throws NullPointerException.
		if (OTime instanceof Date) {
			DTime=(Date)OTime;
		} else if (OTime instanceof String) {
			String timeString = (String) OTime;
			try {
				// A fresh formatter is made for each call, so no SimpleDateFormat instance, which
				// is not thread-safe, is shared between tasks.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				DTime = format.parse(timeString);
			} catch (Exception ee) {
				// A string that does not match the pattern falls back to the current time instead
				// of failing the record.
				DTime = new Date();
				ee.printStackTrace();
			}
		}
		// Integer division drops the milliseconds, so 999 ms past a second still counts as that
		// second.
		long seconds = DTime.getTime() / 1000;
		Long startTime = new Long(seconds - duration.longValue());
		rw.set("STARTTIME", startTime);
	}

	private void getSQRecord(Row rw, Hashtable data)
	{
		rw.set("SYSLOGIP", data.get("SYSLOGIP"));
		rw.set("SYSLOG_SERVER", data.get("SYSLOG_SERVER"));
		rw.set("RESOURCE", data.get("RESOURCE"));
		rw.set("TIME", data.get("TIME"));
		rw.set("DURATION", data.get("DURATION"));
		rw.set("SRC", data.get("SRC"));
		rw.set("RESULT_CODE", data.get("RESULT_CODE"));
		rw.set("HTTPSTATUS", data.get("STATUS_CODE"));
		rw.set("BYTES", data.get("BYTES"));
		rw.set("OPERATION", data.get("OPERATION"));
		rw.set("REQUEST", data.get("REQUEST"));

		// The user goes into AUTHUSER, not USER, and defaults to "Unknown".
		String userName = (String) data.get("USERNAME");
		if (userName == null) {
			userName = "Unknown";
		}
		rw.set("AUTHUSER", userName);

		rw.set("HIERARCHY_CODE", data.get("HIERARCHY_CODE"));
		rw.set("DST", data.get("DEST"));
		rw.set("CONTENT_TYPE", data.get("CONTENT_TYPE"));
		rw.set("EXTENSION", data.get("EXTENSION"));
		rw.set("TIMEOUT", data.get("TIMEOUT"));
		// Unlike the firewall builders, PROTOCOL is copied as it is, with no default and without
		// removing it from the map.
		rw.set("PROTOCOL", data.get("PROTOCOL"));
		rw.set("RESULT", data.get("RESULT"));
		setStartTime(rw);
	}

	/**
	 * RESOURCE comes from the Host key and TIME from DATE; setStartTime is not called here, so
	 * STARTTIME is left unset.
	 */
	private void getRaRecord(Row rw, Hashtable data)
	{
		rw.set("SYSLOGIP", data.get("SYSLOGIP"));
		rw.set("SYSLOG_SERVER", data.get("SYSLOG_SERVER"));
		rw.set("RESOURCE", data.get("Host"));
		rw.set("TIME", data.get("DATE"));
		// PROTOCOL and TYPE both come from the TYPE key; only PROTOCOL gets the "Unknown" default.
		rw.set("PROTOCOL", (data.get("TYPE") == null) ? "Unknown" : data.get("TYPE"));
		rw.set("USER", (data.get("USERNAME") == null) ? "Unknown" : data.get("USERNAME"));
		rw.set("TYPE", data.get("TYPE"));
		rw.set("SRC", data.get("SRC"));
		rw.set("DST", data.get("DEST"));
		rw.set("OPERATION", data.get("OPERATION"));
		rw.set("RECEIVED", data.get("RECEIVED"));
		rw.set("RECEIVED_PKT", data.get("RECEIVED_PKT"));
		rw.set("SENT", data.get("SENT"));
		rw.set("SENT_PKT", data.get("SENT_PKT"));
		rw.set("SESSIONID", data.get("SESSIONID"));
		rw.set("IDLETIMEOUT", data.get("IDLETIME"));
		rw.set("SESSIONTIMEOUT", data.get("SESSIONTIMEOUT"));
		// The framed IP reuses the SRC value.
		rw.set("FRAMEDIP", data.get("SRC"));
		rw.set("FRAMEDNETMASK", data.get("FRAMEDNM"));
		rw.set("FRAMEDIPXNW", data.get("FRAMEDIPXNET"));
		rw.set("FRAMEDIPXNODE", data.get("FRAMEDIPXNODE"));
		rw.set("ACTLINKCOUNT", data.get("LINKCOUNT"));
		rw.set("ACTDELAYTIME", data.get("DELAYTIME"));
		rw.set("ACTSESSIONTIME", data.get("SESSIONTIME"));
		rw.set("DROPPEDOCT", data.get("DROPPEDOCTETS"));
		rw.set("DROPPEDPACK", data.get("DROPPEDPACKETS"));
		rw.set("BANDWIDTH", data.get("BANDWIDTH"));
	}

	private void getRaSysRecord(Row rw, Hashtable data)
	{
		rw.set("RESOURCE", data.get("Host"));
		// The DATE value goes into HOUR; this builder sets neither TIME nor STARTTIME.
		rw.set("HOUR", data.get("DATE"));
		rw.set("SEVERITY", data.get("SEVERITY"));
		rw.set("MODULE", data.get("MODULE"));
		rw.set("SOURCE", data.get("SOURCE"));
		rw.set("TYPE", data.get("TYPE"));
		rw.set("OPERATION", data.get("OPERATION"));
		rw.set("PROTOCOL", (data.get("PROTOCOL") == null) ? "Unknown" : data.get("PROTOCOL"));
		rw.set("USER", (data.get("USERNAME") == null) ? "Unknown" : data.get("USERNAME"));
		rw.set("EXTENSION", data.get("EXTENSION"));
	}

	private void normalizeData(Hashtable df)
	{
		// Squid records get their own handling and Radius types are left as they are; any other
		// value, including a missing ResourceType, is treated as firewall data.
		String rType = (String) df.get("ResourceType");
		if("Squid".equals(rType))
		{
			normalizeSquidData(df);
		}
		else if("Radius".equals(rType)|| "RadiusSys".equals(rType))
		{
			// Radius data is not normalized
		}
		else
		{
			normalizeFwData(df);
		}
	}

	private void normalizeFwData(Hashtable df)
	{
		// TIME must be a Calendar; it is removed and replaced by the time identifier under HOUR.
		df.put("HOUR", CacheManager.getInstance().getTimeID((Calendar) df.remove("TIME")));
		String fw = (String) df.get("FW");
		// fw and fw_ip both read the FW key, so getFirewallID gets the same value for name and
		// address.
		String fw_ip = (String) df.get("FW");
		String format = (String) df.remove("LOG_FORMAT");
		String type = (String) df.remove("FW_TYPE");
		String syslogServer = (String) df.remove("SYSLOG_SERVER");

		Object fwKey = CacheManager.getInstance().getFirewallID(fw, fw_ip, format, type, syslogServer);
		// FW now holds the lookup key, and that key is also passed to setHostId to tie the source
		// host to this firewall.
		df.put("FW", fwKey);
		setHostId(df, fwKey, "Firewall");
		setDestinationId(df);

		String protocol = (String) df.remove("PROTOCOL");
		if (protocol == null) {
			protocol = "Unknown";
		}
		df.put("PROTOCOL", CacheManager.getInstance().getProtocolID(protocol));

		String priority = (String) df.remove("PRIORITY");
		if (priority == null) {
			priority = "Unknown";
		}
		// The priority identifier is stored under PRIORITY_ID while the raw PRIORITY key stays
		// removed.
		df.put("PRIORITY_ID", CacheManager.getInstance().getPriorityID(priority));
	}

	private void setHostId(Hashtable df, Object fwKey, String type)
	{
			// SRC_NAME is removed from the map whatever happens below.
			String srcName = (String) df.remove("SRC_NAME");
			String src = (String) df.get("SRC");
			String userName = (String) df.get("USERNAME");
			if (userName == null) {
				// RFC931 is used as the user name when USERNAME is absent.
				userName = (String) df.get("RFC931");
			}

			Object crId = null;
			try {
				if (src == null && srcName == null) {
					// With neither SRC nor SRC_NAME, LOC_IP serves as both name and address; if
					// that is absent too, CR_ID is not set.
					if (df.get("LOC_IP") != null) {
						src = (String) df.get("LOC_IP");
						crId = CacheManager.getInstance().getCrunchIdentifier(fwKey, src, src, userName, type);
						df.put("CR_ID", crId);
					} else {
						LOGGER.log(Level.FINER, "ConsolidatorTask: SRC || SRCNAME NULL ");
					}
				} else {
					crId = CacheManager.getInstance().getCrunchIdentifier(fwKey, srcName, src, userName, type);
					df.put("CR_ID", crId);
				}
			} catch (Exception exp) {
				exp.printStackTrace();
			}
	}

	private void setDestinationId(Hashtable df)
	{
		String destName = (String) df.remove("DEST_NAME");
		String dest = (String) df.get("DEST");

		// As with sources, REM_IP is the fallback, and DEST stays absent when all three keys are
		// missing.
		if (dest == null && destName == null) {
			if (df.get("REM_IP") != null) {
				dest = (String) df.get("REM_IP");
				df.put("DEST", CacheManager.getInstance().getHostID(dest, dest));
			}
		} else {
			df.put("DEST", CacheManager.getInstance().getHostID(destName, dest));
		}
	}

	private void normalizeSquidData(Hashtable df)
	{
			String syslogServer = "";

			df.put("HOUR", CacheManager.getInstance().getTimeID((Calendar) df.remove("TIME")));
			syslogServer = (String) df.remove("SYSLOG_SERVER");
			String host = (String) df.get("Host");

			// The Squid identifier is stored under both SquidID and FW.
			Object fwKey = CacheManager.getInstance().getSquidID(host, syslogServer);
			df.put("SquidID", fwKey);
			df.put("FW", fwKey);
			setHostId(df, fwKey, "Squid");
			setDestinationId(df);

			String protocol = (String) df.remove("PROTOCOL");
			if (protocol == null) {
				protocol = "Unknown";
			}
			df.put("PROTOCOL", CacheManager.getInstance().getProtocolID(protocol));

			// Destination host is taken from the URL
			String temp = (String) df.get("URL");
			String dest = null;

			if (temp.indexOf("//") > 0) {
				// The URL must be present and contain a "/" after the host, and a value without
				// "//" must contain ":", or indexOf returns -1 and substring throws.
				String te = temp.substring(temp.indexOf(":") + 3, temp.length());
				dest = te.substring(0, te.indexOf("/"));
				if (dest.indexOf(":") > 0) {
					dest = dest.substring(0, dest.indexOf(":"));
				}
			} else {
				dest = temp.substring(0, temp.indexOf(":"));
			}

			Object destId = CacheManager.getInstance().getHostID(dest, dest);
			// The URL-derived host replaces any DEST identifier already set by setDestinationId.
			df.put("DEST", destId);
	}


	private void cleanup()
	{
		dc = null;
		data = null;
		context = null;
	}

}
