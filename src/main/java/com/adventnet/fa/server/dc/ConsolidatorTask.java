package com.adventnet.fa.server.dc;

import com.adventnet.fa.server.FACacheManager;
import com.adventnet.la.util.DepartmentUtil;
import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.persistence.Row;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/* Converts parsed log data into rows for the respective table and
* hands them to the DataConsolidator.
*/
public class ConsolidatorTask implements Runnable
{
    private static final Logger LOGGER = Logger.getLogger(ConsolidatorTask.class.getName());
    private DataConsolidator dc      = null;
    private Hashtable        data    = null;
    private ParserEngineContext   context = null;

    /**
     * SimpleDateFormat keeps parse state in the instance, so each thread gets its own formatter
     * rather than sharing one across worker threads.
     */
    private ThreadLocal  dateFormatter     = new ThreadLocal() {
                                            public synchronized SimpleDateFormat initialValue()
                                            {
                                                return
                                                    new SimpleDateFormat
                                                       ("yyyy-MM-dd HH:mm:ss");
                                            }
                                        };

    public ConsolidatorTask(DataConsolidator dc, Hashtable unifiedData, ParserEngineContext context)
    {
        this.dc   = dc;
        data        = unifiedData;
        this.context  = context;
    }
    public ConsolidatorTask()
    {

    }
    /**
     * With no data the task does nothing and skips cleanup. Otherwise it builds one row, hands it
     * to the consolidator, then drops its references.
     */
    public void run()
    {
        if(data == null)
        {
            return;
        }
        // The row may be null for an unknown rtype that was not marked unparsed, and it is passed
        // on as is.
        Row row = getRowForResourceType(data);
        addRecord(row);
        cleanup();
    }

    public Row getRowForResourceType(Hashtable data)
    {
        // A record the unifier kept back (only its device, FW, is left) has no rtype and gives no
        // row. Each group of codes selects the target table, and several codes share one table.
        if(data.get("rtype") == null)
        {
            return null;
        }
        int type = ((Integer)data.get("rtype")).intValue();
        Row row = null;

        switch(type)
        {
            case 3 :
                row = createCiscoPIXRow(data, "FirewallRecords");
                break;

            case 6 :
            case 13 :
                row = createRow(data, "SquidRecords");
                break;

            case 4 :
                row = createRow(data, "RadiusRecords");
                break;
            case 5 :
                row = createRow(data, "RadiusSyslogRecords");
                break;

            case 1 :
            case 18 :
            case 2 :
            case 11 :
            case 12 :
            case 10 :
            case 15 :

            case 16 :
            case 17 :
            case 14 :

            case 34 :
            case 36 :
            case 38 :
            case 42 :
            case 24 :
            case 25 :
            case 22 :
            case 23 :
            case 35 :
            case 44 :
            case 62 :
            case 63 :
            case 64 :
            case 72 :
                row = createRow(data, "FirewallRecords");
                break;

            // Any code not listed above gives a null row unless the parser marked the record as
            // unparsed. In that case only the resource, the raw record and the syslog server are
            // kept.
            default :
                if("true".equals((String)data.get("UnParsed")))        // NO I18N
                {
                    row = new Row("UnParsedRecords");        // NO I18N

                    row.set("RESOURCE", data.get("RESOURCE"));        // NO I18N
                    row.set("RECORD", data.get("RECORD"));        // NO I18N
                    row.set("SYSLOG_SERVER", data.get("SYSLOG_SERVER"));        // NO I18N
                }
                break;
        }
        return row;
    }

    private void addRecord(List rowList)
    {
        dc.addToDO(rowList);
    }

    private void addRecord(Row record)
    {
    	dc.addToDO(record);
    }

    private Row createCiscoPIXRow(Hashtable data, String tableName)
    {
        Row record = new Row(tableName);

        record.set("PIX_LOG_ID"  , data.get("PIX_LOG_ID"));        // NO I18N
        record.set("RESOURCE"    , data.get("RESOURCE"));        // NO I18N
        record.set("LOG_FORMAT"  , data.get("LOG_FORMAT"));        // NO I18N
        record.set("GROUP_VPN"  , data.get("GROUP_VPN"));        // NO I18N
        record.set("FW_TYPE"  , data.get("FW_TYPE"));        // NO I18N


        // A null, empty or blank user is stored as "Unknown".
        String temp = (String) data.get("USER");        // NO I18N
        if(temp == null || temp.trim().length() <= 0)
        {
            temp = "Unknown";        // NO I18N
        }
        record.set("USER"        , temp);        // NO I18N

        record.set("TIME"        , data.get("TIME"));        // NO I18N

	// PROTOCOL is removed from the caller's map, not just read, so a later pass over the same map
	// sees it as missing.
	String protocol = (String)data.remove("PROTOCOL");        // NO I18N
	if(protocol == null)
	{
	    protocol = "Unknown";        // NO I18N
	}
	record.set("PROTOCOL"    , protocol);        // NO I18N

        record.set("LEARNME"     , data.get("LEARNME"));        // NO I18N
        // PRI is removed from the shared map in the same way as PROTOCOL.
        String priority = (String)data.remove("PRI");        // NO I18N
	if(priority == null)
	{
	    priority = "Unknown";        // NO I18N
	}
	record.set("PRI"         , priority);        // NO I18N
        record.set("SRC"         , data.get("SRC"));        // NO I18N
        record.set("SRCNAME"     , data.get("SRCNAME"));        // NO I18N
        record.set("SRC_PORT"    , data.get("SRC_PORT"));        // NO I18N
        record.set("DST"         , data.get("DST"));    		  // NO I18N
        record.set("DSTNAME"     , data.get("DEST_NAME"));        // NO I18N
        record.set("DST_PORT"    , data.get("DST_PORT"));        // NO I18N
        record.set("DURATION"    , data.get("DURATION"));        // NO I18N
        record.set("REQUEST"     , (String)data.get("REQUEST"));        // NO I18N
        record.set("STATUS"      , (String)data.get("STATUS"));        // NO I18N

        // A record without a rule is stored under the rule "Unknown", as a missing protocol is.
        Object rule = data.get("RULE");        // NO I18N
        record.set("RULE"        , rule == null ? "Unknown" : rule);        // NO I18N

        record.set("TYPE"        , data.get("RECORD_TYPE"));        // NO I18N

        record.set("SUBTYPE"     , data.get("SUBTYPE"));        // NO I18N
        // FILENAME is set only when present, so the column otherwise keeps whatever default Row
        // gives it.
        String fName = (String)data.get("FILENAME");        // NO I18N
        if(fName != null)
        {
            record.set("FILENAME"  , fName);        // NO I18N
        }

        record.set("SENT"        , (Long)data.get("SENT"));
        record.set("RCVD"        , (Long)data.get("RCVD"));

        // A missing event type is stored as 0, never null.
        Integer eventType = (Integer)data.get("EVENT_TYPE"); // No I18N
         if(eventType != null)
        {
            record.set("EVENT_TYPE"  , eventType ); // No I18N
        }
        else
        {
             record.set("EVENT_TYPE"  , new Integer(0) ); // No I18N
        }
        record.set("MSG"         , (String)data.get("MSG"));        // NO I18N
        record.set("VPN"         , (String)data.get("VPN"));        // NO I18N
        record.set("VIRUS"       , (String)data.get("VIRUS"));        // NO I18N
        record.set("CATEGORY"    , (String)data.get("CATEGORY"));        // NO I18N
        record.set("SRC_ID"      , (Long)data.get("SRC_ID"));        // NO I18N
        record.set("DST_ID"      , (Long)data.get("DST_ID"));        // NO I18N
        populateSrcDstInt(record, data);
        record.set("TRAN_IP"     , (String)data.get("TRAN_IP"));
	    record.set("FROM_EMAIL"  , (String)data.get("FROM_EMAIL"));
        record.set("TO_EMAIL"  , (String)data.get("TO_EMAIL"));
        record.set("MAIL_SUBJECT", (String)data.get("EMAIL_SUBJECT"));
        record.set("SRC_CNTRYID"  ,  data.get("SRC_CNTRYID"));
        record.set("DST_CNTRYID"  ,  data.get("DST_CNTRYID"));

        // These run last because they read TIME, DURATION, RESOURCE and SRC from the filled row.
        setStartTime(record);
        handleEmptyValueColumns(record,data);
        setEventCode(record);
        return record;
    }

    private Row createRow(Hashtable data, String tableName)
    {
        Row record = new Row(tableName);

        if("FirewallRecords".equals(tableName))        // No I18N
        {
            getFWRecord(record, data);
        }
        else if("SquidRecords".equals(tableName))        // No I18N
        {
            getSQRecord(record, data);
        }
        else if("RadiusRecords".equals(tableName))        // No I18N
        {
            getRaRecord(record, data);
        }
        else if("RadiusSyslogRecords".equals(tableName))        // No I18N
        {
            getRaSysRecord(record, data);
        }
        else
        {
            record = null;
        }

        return record;
    }

    private void getFWRecord(Row record, Hashtable data)
    {

        record.set("RESOURCE"    , data.get("FW"));         // No I18N
        record.set("FW_TYPE"     , data.get("FW_TYPE"));         // NO I18N
        record.set("LOG_FORMAT"  , data.get("LOG_FORMAT"));         // NO I18N
        record.set("GROUP_VPN"   , data.get("GROUP_VPN"));         // NO I18N
        record.set("TIME"        , data.get("TIME"));         // NO I18N
	// PROTOCOL and PRIORITY are taken out of the shared map. Note that the firewall path reads
	// PRIORITY, while the PIX path reads PRI.
	String protocol = (String)data.remove("PROTOCOL");         // NO I18N
	if(protocol == null)
	{
	    protocol = "Unknown";         // NO I18N
	}
	record.set("PROTOCOL"    , protocol);         // NO I18N
        record.set("LEARNME"     , data.get("LEARNME"));         // NO I18N
	String priority = (String)data.remove("PRIORITY");         // NO I18N
	if(priority == null)
	{
	    priority = "Unknown";         // NO I18N
	}
	record.set("PRI"         , priority);         // NO I18N
        record.set("TYPE"        , data.get("RECORD_TYPE"));         // NO I18N
        record.set("SUBTYPE"     , data.get("SUBTYPE"));         // NO I18N
        record.set("SRC"         , data.get("SRC"));         // NO I18N
        record.set("SRCNAME"     , data.get("SRCNAME"));         // NO I18N
        record.set("SRC_PORT"    , data.get("SRC_PORT"));         // NO I18N
	    record.set("PIX_LOG_ID"  , data.get("LOG_ID"));         // NO I18N

        String userName = (String) data.get("USERNAME");         // No I18N
        // A lone "-" counts as no user, in the same way as an empty or blank name.
        if(userName == null || userName.trim().length() <= 0 || "-".equals(userName))
        {
            userName = "Unknown";
        }
        record.set("USER"        ,userName);         // NO I18N
        record.set("SRC_PORT"    , data.get("SRC_PORT"));         // NO I18N
        record.set("DST"         , data.get("DEST"));         // NO I18N
        record.set("DSTNAME"     , data.get("DEST_NAME"));         // NO I18N
        record.set("DST_PORT"    , data.get("DEST_PORT"));         // NO I18N
        record.set("DURATION"    , data.get("DURATION"));         // NO I18N
        record.set("REQUEST"     , data.get("REQUEST"));         // NO I18N
        record.set("OP"          , data.get("OPERATION"));         // NO I18N
        record.set("STATUS"      , data.get("STATUS"));         // NO I18N
        record.set("FILENAME"    , data.get("FILENAME"));         // NO I18N
        record.set("SENT"        , data.get("SENT"));         // NO I18N
        record.set("RCVD"        , data.get("RECEIVED"));         // NO I18N
        record.set("HTTPSTATUS"  , data.get("STATUS_CODE"));         // NO I18N
        // A record without a rule is stored under the rule "Unknown", as a missing protocol is.
        Object rule = data.get("RULE");         // NO I18N
        record.set("RULE"        , rule == null ? "Unknown" : rule);         // NO I18N
        record.set("EVENT_CODE"  , data.get("EVENT_CODE"));         // NO I18N

        Integer eventType = (Integer)data.get("EVENT_TYPE"); // No I18N
         if(eventType != null)
        {
            record.set("EVENT_TYPE"  , eventType ); // No I18N
        }
        else
        {
             record.set("EVENT_TYPE"  , new Integer(0) ); // No I18N
        }

        record.set("MSG"         , data.get("MSG"));        // NO I18N
        record.set("VPN"         , data.get("VPN"));        // NO I18N
        record.set("GATEWAY"     , data.get("GATEWAY"));        // NO I18N
       	record.set("VIRUS", data.get("VIRUS"));         // NO I18N
       	record.set("CATEGORY", data.get("CATEGORY"));         // NO I18N

	// The N/A default is written into the source map as well, so it is still there after this
	// call.
	if(data.get("POLICY_ID") == null)         // No I18N
	{
	    data.put("POLICY_ID", "N/A");         // NO I18N
	}
	record.set("POLICY_ID"   , data.get("POLICY_ID"));         // No I18N
	record.set("SRC_ID"      , (Long)data.get("SRC_ID"));         // NO I18N
	record.set("DST_ID"      , (Long)data.get("DST_ID"));         // NO I18N
	populateSrcDstInt(record, data);
	String temp = (String)data.get("TRAN_IP");         // NO I18N
	if(temp == null)
	{
	    temp = "Unknown";         // NO I18N
	}
	record.set("TRAN_IP"     , temp);         // NO I18N

	// TRAN_PORT gets the same N/A default, which is also written into the source map.
	if(data.get("TRAN_PORT") == null)         // No I18N
	{
	    data.put("TRAN_PORT", "N/A");         // No I18N
	}
	record.set("TRAN_PORT"   , data.get("TRAN_PORT"));         // NO I18N
	record.set("FROM_EMAIL"  , (String)data.get("FROM_EMAIL"));
	record.set("TO_EMAIL"  , (String)data.get("TO_EMAIL"));
	record.set("MAIL_SUBJECT", (String)data.get("EMAIL_SUBJECT"));
	record.set("SRC_CNTRYID"  ,  data.get("SRC_CNTRYID"));
        record.set("DST_CNTRYID"  ,  data.get("DST_CNTRYID"));
         setStartTime(record);
         handleEmptyValueColumns(record,data);
         setEventCode(record);

    }

    /**
     * Only SRC_INT is tested. When it is present, DST_INT is copied as is, and may be null.
     */
    private void populateSrcDstInt(Row record, Hashtable data )
    {
        if( data.get("SRC_INT") != null )
        {
            record.set("SRC_INT"     , (Long)data.get("SRC_INT"));         // No I18N
            record.set("DST_INT"     , (Long)data.get("DST_INT"));         // No I18N
        }
        else
        {
            record.set("SRC_INT"     , new Long("0"));            // NO I18N
            record.set("DST_INT"     , new Long("0"));            // NO I18N
        }
    }

    /**
     * This only applies to spam records. A null or empty sender, recipient or subject becomes
     * "N/A". Other record types are left untouched.
     */
    private void handleEmptyValueColumns(Row record,Hashtable data )
    {
        String type = (String) data.get("RECORD_TYPE");     // No I18N
        String dbName = System.getProperty("DBType", "mysql");         // NO I18N
        boolean mySQL = ("mysql".equals(dbName));         // NO I18N

	String emptyVal = "N/A";       // No I18N
        if(type != null && "spam".equals(type))        // No I18N
        {
            String sender = (String)data.get("FROM_EMAIL");
            String recipient = (String)data.get("TO_EMAIL");
            String subject = (String)data.get("EMAIL_SUBJECT");

            if(sender == null || "".equals(sender))
            {
                record.set("FROM_EMAIL", emptyVal);
            }
            if(recipient == null || "".equals(recipient))
            {
                record.set("TO_EMAIL", emptyVal);
            }
            if(subject == null || "".equals(subject))
            {
                record.set("MAIL_SUBJECT", emptyVal);
            }
        }
    }

    /**
     * EVENT_CODE is "0" when the source falls in the intranet range of the resource, and "1"
     * otherwise.
     */
    private void setEventCode(Row record )
    {
        if(DepartmentUtil.isInIntranetRange((String)record.get("RESOURCE"),(String)record.get("SRC")))
        {
            record.set("EVENT_CODE", "0");      // No I18N
        }
        else
        {
            record.set("EVENT_CODE", "1");      // No I18N
        }
    }

    /**
     * STARTTIME is the end time in epoch seconds minus DURATION in seconds. For example, an end of
     * 1,000,000,000,000 ms is 1,000,000,000 s, and a duration of 300 gives 999,999,700. A missing
     * TIME counts as now, and a missing DURATION counts as 0.
     */
    private void setStartTime(Row record)
    {
        Object endTime = record.get("TIME")!=null? record.get("TIME") : new Date();        // No I18N
        // DURATION must be a Long or absent, because any other type fails this cast.
        Long duration = (Long)record.get("DURATION");        // No I18N
        if(duration == null)
        {
            duration = new Long(0);
        }
        Date endDate = null;
        if( endTime instanceof Date )
        {
            endDate = (Date) endTime ;
        }
        else if ( endTime instanceof String )
        {
            String timeString = (String) endTime;
            try
            {
                SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );

                endDate = format.parse( timeString );
            }
            catch (Exception ee )
            {
                endDate = new Date();
                ee.printStackTrace( );
            }
        }
        long seconds = endDate.getTime()/1000;
        Long startTime = new Long( seconds-duration.longValue() ) ;
        record.set("STARTTIME", startTime);        // No I18N

    }

    /**
     * This is the map form of the row version above, and it writes STARTTIME back into the same
     * map.
     */
    private static void setStartTime(Hashtable data)
    {
        Object endTime = data.get("TIME")!=null? data.get("TIME") : new Date();        // No I18N
        Long duration = (Long)data.get("DURATION");        // No I18N
        if(duration == null)
        {
            duration = new Long(0);
        }
        Date endDate = null;
        if( endTime instanceof Date )
        {
            endDate = (Date) endTime ;
        }
        else if ( endTime instanceof String )
        {
            String timeString = (String) endTime;
            // Parse failures fall back to the current time, the same as in the row version.
            try
            {
                SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );

                endDate = format.parse( timeString );
            }
            catch (Exception ee )
            {
                endDate = new Date();
                ee.printStackTrace( );
            }
        }
        long seconds = endDate.getTime()/1000;
        Long startTime = new Long( seconds-duration.longValue() ) ;
        data.put("STARTTIME", startTime);        // No I18N

    }

    private void getSQRecord(Row record, Hashtable data)
    {
        record.set("SRC_ID"       , (Long)data.get("SRC_ID"));         // NO I18N
        record.set("DST_ID"       , (Long)data.get("DST_ID"));         // NO I18N
        record.set("RESOURCE"     , data.get("RESOURCE"));         // NO I18N
    	record.set("TIME"         , data.get("TIME"));         // NO I18N
    	record.set("DURATION"     , data.get("DURATION"));         // NO I18N
    	record.set("SRC"          , data.get("SRC"));         // NO I18N
    	record.set("RESULT_CODE"  , data.get("RESULT_CODE"));         // NO I18N
    	record.set("HTTPSTATUS"   , data.get("STATUS_CODE"));         // NO I18N
    	record.set("BYTES"        , data.get("BYTES"));         // NO I18N
    	record.set("OPERATION"    , data.get("OPERATION"));         // NO I18N
        record.set("REQUEST"      , data.get("REQUEST"));         // NO I18N
	String userName = (String) data.get("USERNAME");
        // Null, "-" and blank usernames all become "Unknown" in AUTHUSER.
        if(userName == null || "-".equals(userName) || userName.trim().length() <= 0)
        {
            userName = "Unknown";
        }
        record.set("AUTHUSER", userName);         // NO I18N
        record.set("HIERARCHY_CODE", data.get("HIERARCHY_CODE"));         // NO I18N
        record.set("DST"          , data.get("DEST"));         // NO I18N
    	record.set("CATEGORY"     , data.get("CATEGORY"));         // NO I18N
    	record.set("CONTENT_TYPE" , data.get("CONTENT_TYPE"));         // NO I18N
    	record.set("VIRUS"        , data.get("VIRUS"));         // NO I18N
        record.set("STATUS"       , data.get("STATUS"));         // NO I18N
	    record.set("TIMEOUT"       , data.get("TIMEOUT"));         // NO I18N
        record.set("PROTOCOL"  , data.get("PROTOCOL"));         // NO I18N
        setStartTime(record);
    }

    private void getRaRecord(Row record, Hashtable data)
    {

        record.set("SYSLOGIP", data.get("SYSLOGIP"));         // NO I18N
        record.set("SYSLOG_SERVER"  , data.get("SYSLOG_SERVER"));         // NO I18N
       	record.set("RESOURCE", data.get("Host"));  // No I18N
        record.set("TIME"               , data.get("DATE"));         // NO I18N
        // A missing TYPE gives "Unknown" for PROTOCOL, while the TYPE column keeps the raw value,
        // which may be null.
        record.set("PROTOCOL"           , data.get("TYPE") == null ? "Unknown" : data.get("TYPE"));								// NO I18N
        record.set("USER"               , data.get("USERNAME") == null ? "Unknown" : data.get("USERNAME")); // NO I18N
       	record.set("TYPE"               ,  data.get("TYPE"));// NO I18N
       	record.set("SRC"                ,  data.get("SRC"));// NO I18N
       	record.set("DST"                ,  data.get("DEST")); // NO I18N
        record.set("OPERATION"          ,  data.get("OPERATION")); // NO I18N
	record.set("RECEIVED"      ,  data.get("RECEIVED"));
        record.set("RECEIVED_PKT"       ,  data.get("RECEIVED_PKT"));
       	record.set("SENT"               ,  data.get("SENT"));
        record.set("SENT_PKT"           ,  data.get("SENT_PKT"));
        record.set("SESSIONID"          ,  data.get("SESSIONID"));
       	record.set("IDLETIMEOUT"        ,  data.get("IDLETIME"));
        record.set("SESSIONTIMEOUT"     ,  data.get("SESSIONTIMEOUT"));
       	// FRAMEDIP reuses the SRC value.
       	record.set("FRAMEDIP"           ,  data.get("SRC"));
        record.set("FRAMEDNETMASK"      ,  data.get("FRAMEDNM"));
       	record.set("FRAMEDIPXNW"        ,  data.get("FRAMEDIPXNET"));
        record.set("FRAMEDIPXNODE"      ,  data.get("FRAMEDIPXNODE"));
       	record.set("ACTLINKCOUNT"       ,  data.get("LINKCOUNT"));
        record.set("ACTDELAYTIME"       ,  data.get("DELAYTIME"));
       	record.set("ACTSESSIONTIME"     ,  data.get("SESSIONTIME"));
        record.set("DROPPEDOCT"         ,  data.get("DROPPEDOCTETS"));
       	record.set("DROPPEDPACK"        ,  data.get("DROPPEDPACKETS"));
        record.set("BANDWIDTH"          ,  data.get("BANDWIDTH"));
    }

    private void getRaSysRecord(Row record, Hashtable data)
    {
       	record.set("RESOURCE" , data.get("Host"));  // No I18N
        // The DATE value fills the HOUR column here, not TIME.
        record.set("HOUR"     , data.get("DATE"));        // NO I18N
        record.set("SEVERITY" , data.get("SEVERITY"));         // NO I18N
        record.set("MODULE"   , data.get("MODULE"));         // NO I18N
        record.set("SOURCE"   , data.get("SOURCE"));         // NO I18N
	record.set("TYPE", data.get("TYPE"));        // NO I18N
        record.set("OPERATION", data.get("OPERATION"));         // NO I18N
        record.set("PROTOCOL" , data.get("PROTOCOL") == null ? "Unknown" : data.get("PROTOCOL"));         // NO I18N
        record.set("USER"     , data.get("USERNAME") == null ? "Unknown" : data.get("USERNAME"));   // No I18N
        record.set("EXTENSION", data.get("EXTENSION"));         // No I18N
    }

    private void normalizeData(Hashtable data)
    {
        String rType = (String)data.get("ResourceType");        // NO I18N
        if("Squid".equals(rType))        // NO I18N
        {
            normalizeSquidData(data);
        }
        else if( "Radius".equals(rType) || "RadiusSys".equals(rType)) // NO I18N
        {
            //Radius data needs no normalization
        }
        else
        {
            normalizeFwData(data);
        }
    }

    /**
     * TIME must be a Calendar. It is swapped for its HOUR time ID. The FW value is used as both
     * name and address for the firewall lookup, and FW is then overwritten by the returned key.
     */
    private void normalizeFwData(Hashtable data)
    {
        // getTimeID receives whatever TIME held, removed from the map, and a non-Calendar value
        // fails the cast.
        data.put("HOUR", CacheManager.getInstance().getTimeID( (Calendar) data.remove("TIME")));        // NO I18N
        String fw = (String)data.get("FW");        // No I18N
        String fw_ip = (String)data.get("FW");        // NO I18N
        // The format, type and syslog server are removed because they are folded into the firewall
        // key.
        String format = (String) data.remove("LOG_FORMAT");        // NO I18N
        String type = (String) data.remove("FW_TYPE");        // NO I18N
        String syslogServer = (String) data.remove("SYSLOG_SERVER");        // NO I18N
        Object fwKey = CacheManager.getInstance().getFirewallID(fw, fw_ip, format, type, syslogServer);
        data.put("FW", fwKey);        // NO I18N

	setHostId(data, fwKey, "Firewall");        // NO I18N

        setDestinationId(data);

	// PROTOCOL and PRIORITY strings are replaced by cache IDs. A missing value is looked up as
	// "Unknown", so it still gets an ID.
	String protocol = (String)data.remove("PROTOCOL");        // NO I18N
	if(protocol == null)
	{
	    protocol = "Unknown";        // NO I18N
	}
        data.put("PROTOCOL", CacheManager.getInstance().getProtocolID(protocol));        // NO I18N

	String priority = (String)data.remove("PRIORITY");        // NO I18N
	if(priority == null)
	{
	    priority = "Unknown";        // NO I18N
	}
	data.put("PRIORITY_ID", CacheManager.getInstance().getPriorityID(priority));        // NO I18N
    }

    /**
     * SRC_NAME is removed from the map. When USERNAME is absent, RFC931 stands in as the user.
     */
    private void setHostId(Hashtable data, Object fwKey, String type)
    {
    	//Handling for Src and Src_Name as null.
        String srcName = (String)data.remove("SRC_NAME");        // NO I18N
        String src = (String)data.get("SRC");        // NO I18N
        String userName = (String)data.get("USERNAME");        // NO I18N
	if(userName == null)
	{
	    userName = (String)data.get("RFC931");        // NO I18N
	}

	Object crId = null;

	try
	{
	    // Either the source address or the source name is enough for a lookup.
	    if(src != null || srcName != null)
	    {
		//This is for normal scenario where we get either SRC or SRC_NAME
		crId = CacheManager.getInstance().getCrunchIdentifier(fwKey, srcName, src, userName, type);
		data.put("CR_ID", crId);        // NO I18N
	    }
	    else
	    {
		// With neither SRC nor SRC_NAME present, LOC_IP serves as both name and address. If LOC_IP
		// is also absent, CR_ID stays unset.
		if(data.get("LOC_IP") != null)        // NO I18N
		{
		    src =  (String)data.get("LOC_IP");        // No I18N
		    crId = CacheManager.getInstance().getCrunchIdentifier(fwKey, src, src, userName, type);
		    data.put("CR_ID", crId);        // NO I18N
		}
		else
		{
		    LOGGER.log(Level.FINER, "ConsolidatorTask: SRC || SRCNAME NULL ");        // NO I18N
		}
	    }
	}
	catch(Exception exp)
	{
	    exp.printStackTrace();
	}
    }

    /**
     * DEST_NAME is removed, and DEST is replaced by a host ID. REM_IP is the fallback, used as
     * both name and address.
     */
    private void setDestinationId(Hashtable data)
    {
	//Handling for Dest and Dest_Name as null.
        String destName = (String)data.remove("DEST_NAME");        // NO I18N
        String dest = (String)data.get("DEST");        // No I18N

        if(dest != null || destName != null)
        {
       	    //This is for normal scenario where we get either DEST or DEST_NAME
    	    data.put("DEST", CacheManager.getInstance().getHostID(destName, dest));        // NO I18N
        }
        else
        {
    	    if(data.get("REM_IP") != null)        // NO I18N
    	    {
                dest =  (String)data.get("REM_IP");        // No I18N
                data.put("DEST", CacheManager.getInstance().getHostID(dest, dest));        // NO I18N
    	    }
        }

    }

    /**
     * TIME must hold a Calendar. It is removed and replaced by its HOUR time ID, so this runs once
     * per map.
     */
    private void normalizeSquidData(Hashtable data)
    {
        data.put("HOUR", CacheManager.getInstance().getTimeID( (Calendar) data.remove("TIME")));        // NO I18N
        String syslogServer = (String) data.remove("SYSLOG_SERVER");        // NO I18N
        String host = (String)data.get("Host");        // No I18N
        // The Squid ID is stored under both SquidID and FW, so the later host lookups treat it
        // like a firewall key.
        Object fwKey = CacheManager.getInstance().getSquidID(host, syslogServer);
        data.put("SquidID", fwKey);        // NO I18N
        data.put("FW", fwKey);        // NO I18N

	setHostId(data, fwKey, "Squid");        // NO I18N

        setDestinationId(data);

	String protocol = (String)data.remove("PROTOCOL");        // NO I18N
	if(protocol == null)
	{
	    protocol = "Unknown";        // NO I18N
	}

        data.put("PROTOCOL", CacheManager.getInstance().getProtocolID(protocol));        // No I18N


	String temp = (String)data.get("URL");        // NO I18N
        String dest = null;

        // Extract the host part of the URL, without scheme, path or port
        if(temp.indexOf("//") > 0)
        {
            String te = temp.substring(temp.indexOf(":")+3, temp.length());        // NO I18N
            dest = te.substring(0, te.indexOf("/"));        // NO I18N

            if( dest.indexOf(":") > 0 )
            {
                dest = dest.substring(0, dest.indexOf(":"));        // NO I18N
            }

        }
        else
        {
            dest = temp.substring(0, temp.indexOf(":"));        // NO I18N
        }
	Object destId = CacheManager.getInstance().getHostID(dest, dest);
	data.put("DEST", destId);        // NO I18N
    }

    /**
     * The map version of the PIX row checks. It reads RESOURCE and SRC before USER and the other
     * defaults are filled in.
     */
    public static void checkCisco(Hashtable data, String tableName)
    {
        setStartTime(data);
        handleEmptyValueColumns(data);
       setEventCode(data);

        // A blank USER falls back to USERNAME, and to "Unknown" when both are missing.
        String temp = (String) data.get("USER");        // NO I18N
        if(temp == null || temp.trim().length() <= 0)
        {
            String userName = (String) data.get("USERNAME");        // No I18N
	    if(userName == null)
	    {
                temp = "Unknown";        // NO I18N
	    }
	    else
	    {
		temp = (String)data.get("USERNAME");        // No I18N
	    }
        }
        data.put("USER", temp);        // NO I18N

        String protocol = (String)data.remove("PROTOCOL");        // NO I18N
	if(protocol == null)
	{
	    protocol = "Unknown";        // NO I18N
	}
	data.put("PROTOCOL", protocol);        // NO I18N

        // PRI takes precedence. PRIORITY is used and removed only when PRI is missing.
        String priority = (String)data.remove("PRI");        // NO I18N
	if(priority == null)
	{
	    if(data.get("PRIORITY")!=null)
            {
                priority = (String)data.remove("PRIORITY");
            }
            else
            {
	        priority = "Unknown";        // NO I18N
            }
	}
	data.put("PRI" , priority );        // NO I18N

        // The copies below write the table column names only when the parser's key is present, so
        // an existing value is never overwritten with null.
        if(data.get("DEST_NAME")!=null)        // No I18N
        data.put("DSTNAME"     , data.get("DEST_NAME"));        // NO I18N

	if(data.get("DEST")!=null)        // No I18N
        data.put("DST"         , data.get("DEST"));        // NO I18N

        if(data.get("RECEIVED")!=null)        // No I18N
        data.put("RCVD"        , data.get("RECEIVED")); // No I18N

        if(data.get("DEST_PORT")!=null)         // No I18N
        data.put("DST_PORT"    , data.get("DEST_PORT")); //  No I18N

        if(data.get("RECORD_TYPE")!=null)         // No I18N
        data.put("TYPE"  , data.get("RECORD_TYPE"));        // NO I18N


        String fName = (String)data.get("FILENAME");        // NO I18N
        if(fName != null)
        {
            data.put("FILENAME"  , fName);        // NO I18N
        }


        Integer eventType = (Integer)data.get("EVENT_TYPE"); // No I18N
         if(eventType != null)
        {
           data.put("EVENT_TYPE"  , eventType ); // No I18N
        }
        else
        {
             data.put("EVENT_TYPE"  , new Integer(0) ); // No I18N
        }

        if(data.get("SRC_INT") != null )
        {
            data.put("SRC_INT", (Long)data.get("SRC_INT"));         // No I18N
            data.put("DST_INT", (Long)data.get("DST_INT"));         // No I18N
        }
        else
        {
            data.put("SRC_INT", new Long("0"));            // NO I18N
            data.put("DST_INT", new Long("0"));            // NO I18N
        }




	if(data.get("EMAIL_SUBJECT") != null)
	{
	    data.put("MAIL_SUBJECT", (String)data.get("EMAIL_SUBJECT"));        // NO I18N
	}



    }
     /**
      * The target table is read from the map's tableName entry.
      */
     public static void checkBeforeInsert(Hashtable data)
    {
        checkCisco(data,( String ) data.get("tableName"));        // NO I18N
    }



   private static void handleEmptyValueColumns(Hashtable data )
    {
        String type = (String) data.get("RECORD_TYPE");     // No I18N
        String dbName = System.getProperty("DBType", "mysql");         // NO I18N
        boolean mySQL = ("mysql".equals(dbName));         // NO I18N

	String emptyVal = "N/A";       // No I18N
        if(type != null && "spam".equals(type))        // No I18N
        {
            String sender = (String)data.get("FROM_EMAIL");
            String recipient = (String)data.get("TO_EMAIL");
            String subject = (String)data.get("EMAIL_SUBJECT");

            if(sender == null || "".equals(sender))
            {
                data.put("FROM_EMAIL", emptyVal);
            }
            if(recipient == null || "".equals(recipient))
            {
                data.put("TO_EMAIL", emptyVal);
            }
            if(subject == null || "".equals(subject))
            {
                data.put("MAIL_SUBJECT", emptyVal);
            }
        }
    }


   private static void setEventCode(Hashtable data )
    {

        if(DepartmentUtil.isInIntranetRange((String)data.get("RESOURCE"),(String)data.get("SRC")))
        {
            data.put("EVENT_CODE", "0");      // No I18N
        }

        else
        {
            data.put("EVENT_CODE", "1");      // No I18N
        }
    }

    /**
     * Intranet source and destination IDs get the country ID for "Reserved" instead of a
     * geographic one.
     */
    private void setCountryForIntranetIP(Hashtable data)
    {
        if (DepartmentUtil.isInIntranet(data.get("RESOURCE"), (Long)data.get("SRC_ID")))
        {
            data.put("SRC_CNTRYID", FACacheManager.getInstance().getCountryId("Reserved"));
        }
        if (DepartmentUtil.isInIntranet(data.get("RESOURCE"), (Long)data.get("DST_ID")))
        {
            data.put("DST_CNTRYID", FACacheManager.getInstance().getCountryId("Reserved"));
        }
    }

    /**
     * References are dropped so the finished task keeps neither the consolidator nor the record
     * data alive.
     */
    private void cleanup()
    {
        dc      = null;
        data    = null;
        context   = null;
    }

    /**
     * This mutates and returns the given map rather than building a Row. Firewall codes rely on
     * tableName already being set by the caller, and the Squid and Radius codes set it here.
     */
    public Hashtable gethashtableForResourceType(Hashtable data)
    {
        int type = ((Integer)data.get("rtype")).intValue();
        switch(type)
        {

            case 3 :
                data = createCiscoPIXRow(data);
                break;

            case 6 :
            case 13 :
                    data.put("tableName","SquidRecords");
                data = createRow(data);
                break;

            case 4 :
                   data.put("tableName", "RadiusRecords");        // No I18N
                data = createRow(data);
                break;

            case 5 :
                 data.put("tableName", "RadiusSyslogRecords");        // No I18N
                data = createRow(data);
                break;

            case 1 :
            case 18 :
            case 2 :
            case 11 :
            case 12 :
        	case 10 :
            case 15 :

            case 16 :
            case 17 :
            case 14 :

            case 34 :
            case 36 :
            case 38 :
            case 42 :
            case 24 :

            case 25 :
            case 22 :
            case 23 :
            case 35 :
            case 44 :
            case 62 :
            case 63 :
            case 64 :
            case 72 :
                data = createRow(data);
                break;

            default :
                if("true".equals((String)data.get("UnParsed")))        // NO I18N
                {
                    LOGGER.log(Level.INFO, "[ConsolidatedRecords] UNPARSED RECORD IS   ------->    "+data);        // NO I18N
                }
                break;
        }
        return data;
    }

    /**
     * The dispatch keys on tableName, so records without a recognised tableName yield null and
     * nothing is built.
     */
    private Hashtable createRow(Hashtable data)
    {
        if( "FirewallRecords".equals(data.get("tableName")) )        // No I18N
        {
            // PK names the key column that goes with the chosen table.
            data.put("PK", "LRID");                        // NO I18N
            getFWRecord(data);
        }
        else if("SquidRecords".equals(data.get("tableName")) )        // No I18N
        {
            data.put("PK", "SQID");                        // NO I18N
            getSQRecord(data);
        }
        else if("RadiusRecords".equals(data.get("tableName")) || "RadiusSyslogRecords".equals(data.get("tableName")))        // No I18N
        {
            // The map takes the values the Radius row gets; its key column is generated.
            Row record = createRow(data, (String)data.get("tableName"));        // NO I18N
            data.put("PK", "RadiusRecords".equals(record.getTableName()) ? "RASID" : "RSID");        // NO I18N
            List columns = record.getColumns();
            for(int i = 0; i < columns.size(); i++)
            {
                String column = (String)columns.get(i);
                if(!column.equalsIgnoreCase((String)data.get("PK")) && record.get(column) != null)        // NO I18N
                {
                    data.put(column, record.get(column));
                }
            }
            return data;
        }
        else
        {
             return null;
        }
        if(data.get("DEST_NAME")!=null)        // No I18N
        data.put("DSTNAME"     , data.get("DEST_NAME"));        // NO I18N

        // A missing FILENAME becomes "N/A", unlike the Row path, which leaves it unset.
        if(data.get("FILENAME") == null)         // No I18N
        {
            data.put("FILENAME", "N/A");         // No I18N
        }

        // Records whose duration is an eight digit number are dropped
        if(data.get("DURATION") != null && data.get("DURATION").toString().matches("\\d{8}") )         // No I18N
        {
            return null;
        }
        return data;
    }

    private void getFWRecord(Hashtable data)
    {
        data.put("RESOURCE"    , data.get("FW"));         // No I18N

	String protocol = (String)data.remove("PROTOCOL");         // NO I18N
	if(protocol == null)
	{
            protocol = "Unknown";   // No I18N
        }
	data.put("PROTOCOL", protocol);         // NO I18N

	String priority = (String)data.remove("PRIORITY");         // NO I18N
	if(priority == null)
	{
	    priority = "Unknown";        // No I18N
	}
	data.put("PRI", priority);         // NO I18N

        if(data.get("RECORD_TYPE")!=null)         // No I18N
        data.put("TYPE", data.get("RECORD_TYPE"));         // NO I18N

        if(data.get("DEST")!=null)         // No I18N
        data.put("DST", data.get("DEST"));         // No I18N


        if(data.get("LOG_ID")!=null)         // No I18N
        data.put("PIX_LOG_ID"  , data.get("LOG_ID"));         // NO I18N


        String userName = (String) data.get("USERNAME");         // No I18N
        if(userName == null || userName.trim().length() <= 0 || "-".equals(userName))
        {
            userName = "Unknown";
        }
        data.put("USER"        ,userName);         // NO I18N
        if(data.get("DEST_PORT")!=null)         // No I18N
        data.put("DST_PORT"    , data.get("DEST_PORT"));         // NO I18N

        if(data.get("OPERATION")!=null)         // No I18N
        data.put("OP"          , data.get("OPERATION"));         // NO I18N
        if(data.get("RECEIVED")!=null)         // No I18N
        data.put("RCVD"        , data.get("RECEIVED"));         // NO I18N

        if(data.get("STATUS_CODE")!=null)         // No I18N
        data.put("HTTPSTATUS"  , data.get("STATUS_CODE"));         // NO I18N


        Integer eventType = (Integer)data.get("EVENT_TYPE"); // No I18N
         if(eventType != null)
        {
            data.put("EVENT_TYPE"  , eventType ); // No I18N
        }
        else
        {
             data.put("EVENT_TYPE"  , new Integer(0) ); // No I18N
        }


	if(data.get("POLICY_ID") == null)         // No I18N
	{
	    data.put("POLICY_ID", "N/A");         // No I18N
	}
	data.put("POLICY_ID"   , data.get("POLICY_ID"));         // NO I18N

	populateSrcDstInt(data);

	String temp = (String)data.get("TRAN_IP");         // NO I18N
	if(temp == null)
	{
	    temp = "Unknown";         // NO I18N
	}
	data.put("TRAN_IP"     , temp);         // NO I18N

	if(data.get("TRAN_PORT") == null)         // No I18N
	{
	    data.put("TRAN_PORT", "N/A");         // No I18N
	}
	data.put("TRAN_PORT"   , data.get("TRAN_PORT"));         // NO I18N

	if(data.get("EMAIL_SUBJECT") != null)
	{
	    data.put("MAIL_SUBJECT", (String)data.get("EMAIL_SUBJECT"));        // NO I18N
	}

  	// These run after the copies above because they read TYPE-related, TIME and RESOURCE entries
  	// that are already normalised.
  	setStartTime(data);
    	handleEmptyValueColumns(data);
	setEventCode(data);
	// This requires SRC_ID and DST_ID to be Long or absent.
	setCountryForIntranetIP(data);

    }

    private void getSQRecord(Hashtable data)
    {

	// Only HTTPSTATUS, AUTHUSER, DST and STARTTIME are derived. All other Squid fields stay under
	// the parser's keys.
	if(data.get("STATUS_CODE")!=null)         // No I18N
        data.put("HTTPSTATUS"  , data.get("STATUS_CODE"));         // NO I18N

	String userName = (String) data.get("USERNAME");
        if(userName == null || "-".equals(userName) || userName.trim().length() <= 0)
        {
            userName = "Unknown";
        }
        data.put("AUTHUSER", userName);
    	data.put("DST"          , data.get("DEST"));         // NO I18N
    	setStartTime(data);

    }

    private void populateSrcDstInt(Hashtable data)
    {
        if( data.get("SRC_INT") != null )
        {
            data.put("SRC_INT"     , (Long)data.get("SRC_INT"));         // No I18N
            data.put("DST_INT"     , (Long)data.get("DST_INT"));         // No I18N
        }
        else
        {
            data.put("SRC_INT"     , new Long("0"));            // NO I18N
            data.put("DST_INT"     , new Long("0"));            // NO I18N
        }
    }

    /**
     * This is the map form of createCiscoPIXRow. It removes PROTOCOL and PRI, then puts them back
     * with defaults.
     */
    private Hashtable createCiscoPIXRow(Hashtable data)
    {
	     data.put("PK"          , "LRID"); //No I18N
        String temp = (String) data.get("USER");        // NO I18N
        if(temp == null || temp.trim().length() <= 0)
        {
            temp = "Unknown";        // NO I18N
        }
        data.put("USER"        , temp);        // NO I18N
	     String protocol = (String)data.remove("PROTOCOL");        // NO I18N
	     if(protocol == null)
	     {
	         protocol = "Unknown";        // NO I18N
	     }
	     data.put("PROTOCOL"    , protocol);        // NO I18N
        String priority = (String)data.remove("PRI");        // NO I18N
	      if(priority == null)
	      {
	    	  priority = "Unknown";        // NO I18N
	      }
	      data.put("PRI"  , priority );        // NO I18N
        if(data.get("DEST_NAME")!=null)        // No I18N
        data.put("DSTNAME"     , data.get("DEST_NAME"));        // NO I18N
        if(data.get("RECORD_TYPE")!=null)         // No I18N
        data.put("TYPE"  , data.get("RECORD_TYPE"));
        String fName = (String)data.get("FILENAME");        // NO I18N
        if(fName != null)
        {
            	    data.put("FILENAME"  , fName);        // NO I18N
        }
        // SENT and RCVD must be Long or absent, because of these casts.
        data.put("SENT"        , (Long)data.get("SENT"));
        data.put("RCVD"        , (Long)data.get("RCVD"));
        Integer eventType = (Integer)data.get("EVENT_TYPE"); // No I18N
        if(eventType != null)
        {
        	    data.put("EVENT_TYPE"  , eventType ); // No I18N
        }
        else
        {
        	    data.put("EVENT_TYPE"  , new Integer(0) ); // No I18N
        }
        populateSrcDstInt(data);

	      if(data.get("EMAIL_SUBJECT") != null)
	      {
	    	    data.put("MAIL_SUBJECT", (String)data.get("EMAIL_SUBJECT"));        // NO I18N
	      }

        // This runs last so the start time, empty columns and event code see the defaults set
        // above.
        setStartTime(data);
        handleEmptyValueColumns(data);
        setEventCode(data);
        setCountryForIntranetIP(data);
        return data;
    }
}
