/*
 * Base parser-engine handler that turns each parsed firewall log record, a Hashtable of field
 * names to values, into the common form the firewall modules store. recordParsed passes the record
 * to the subclass's unifyData and then enriches the returned table in place, in a fixed order:
 * default names, webfilter deny marking, category, IP numbers, country ids, syslog address,
 * priority, consolidation, denied event types, user name escaping, the user cache, a fallback time
 * and user replacement for names. The other public and protected helpers cover numeric conversion,
 * date and time zone parsing, interface lookup, protocol learning, Squid code mapping and mail
 * byte swapping, and are there for subclasses to call from unifyData. Lookups go through the
 * shared FACacheManager instance, and handleMail only recognises protocols after
 * populateMailProtocols has filled mailProtocols.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.ProtocolUtility;
import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.fa.server.ad.UserMACHandler;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.la.util.pe.ParserEngineHandler;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * Implements the methods of com.adventnet.la.util.pe.ParserEngineHandler. It also defines some helper methods needed by subclasses.
 */

public abstract class AbstractLogUnifier implements ParserEngineHandler {

    private static final Logger LOGGER = Logger.getLogger(AbstractLogUnifier.class.getName());
    /**
     * Filled by populateMailProtocols and read by handleMail; it stays empty until a subclass
     * calls populateMailProtocols.
     */
    protected HashSet mailProtocols = new HashSet();

    private FACacheManager fCache = FACacheManager.getInstance();
    private LaCacheManager cache = LaCacheManager.getInstance();
    /**
     * Database type from the DBType system property, defaulting to mysql; only the exact value
     * "mysql" makes handleSpecialChars and handleUserIPIntegration double backslashes.
     */
    private String dbType = System.getProperty("DBType","mysql");

    /**
     * Maps IP protocol numbers, held as strings, to protocol names; the constructor fills it with
     * 17, 6 and 1.
     */
    private HashMap l3ProtocolMap = new HashMap();

    /**
     * Subclass hook that maps a raw parsed record onto the common field names. recordParsed uses
     * its return value in place of the input. A null result skips most of the enrichment, and a
     * result with exactly one entry is returned untouched.
     */
    public abstract Hashtable unifyData(String ip, Hashtable data);

    public AbstractLogUnifier(){
        l3ProtocolMap.put("17","udp");
        l3ProtocolMap.put("6","tcp");
        l3ProtocolMap.put("1","icmp");
    }

    /**
     * Returns the name of the L3 protocol for the given protocol number,
     * or the number itself if it is not known.
     */

    public String getStringL3Protocol(String l3ProtoNumber) {
        // For "6" the result is "tcp"; for a number with no entry, such as "47", the input string
        // itself is returned.
        String temp = (String)l3ProtocolMap.get(l3ProtoNumber);

        if(temp == null)
            return l3ProtoNumber;

        return temp;

    }

    /**
     * Enrichment order matters: assignName runs before contentFilter because contentFilter reads
     * the DEST_NAME that assignName may have just filled. handleSpecialChars escapes user names
     * before the record goes to addUser, and handleUserIPIntegration runs last so it can replace
     * the SRCNAME and DEST_NAME set earlier.
     */
    public Hashtable recordParsed(ParserEngineContext context,String ip, Hashtable data) {

        data = unifyData(ip, data);
        if(data != null)
        {
            // A one-entry result is returned at once and skips every later step, including the
            // TIME default.
            if(data.size() ==1)
                return data;

            /**
             * Assign names 
            */
            assignName(data);
            
            contentFilter(data);
            if (data.get("CATEGORY")!=null){
                // The returned category id is not stored in the record.
                fCache.getCategoryId((String)data.get("CATEGORY"));
            }
        }

        fCache.populateIPNumber( data );
        findCountryId(data);

        // SYSLOGIP falls back to the receiving address only when unifyData did not set it, and it
        // is set before the record is passed to updateSyslogToFWMap.
        if(data != null && data.get("SYSLOGIP") == null)
            data.put("SYSLOGIP",ip);

        fCache.updateSyslogToFWMap(data);
        // checkPriority swaps the raw PRIORITY for the cached value and may set li, before the
        // consolidator and the denied-event logic see the record.
        checkPriority(data);
        if (data != null) {
            consolidateData(context, data);
            handleEventTypeForDenied(data);
            handleSpecialChars(data, new String[]{"USERNAME","USER"}); //No I18N
            
            fCache.addUser(data);
            // A record whose time was never parsed is stamped with the time of processing.
            if (data.get("TIME")==null) {
                data.put("TIME", new java.sql.Timestamp(System.currentTimeMillis()));
            }
            handleUserIPIntegration(ip,data);
        }

        return data;
    }

    /**
     * This only acts when STATUS is present. It also requires EVENT_TYPE to be absent or the
     * traffic type, so records that already have another type keep it. EVENT_TYPE must be an
     * Integer or absent, or the cast throws.
     */
    private void handleEventTypeForDenied(Hashtable data) {
        String status = (String)data.get("STATUS");
        Integer eventType = (Integer)data.get("EVENT_TYPE");

        if(status == null) return;

        if(eventType == null || eventType.intValue() ==  PureFirewallConstants.TRAFFIC_LOG.intValue()) {
            // A deny or denied status in any case splits on REQUEST. With a request the record
            // becomes a content filtering denial and gets li; without one it becomes a plain
            // firewall denial.
            if(status.equalsIgnoreCase("deny") || status.equalsIgnoreCase("denied")){
                if(data.get("REQUEST") != null){
                    data.put("EVENT_TYPE",PureFirewallConstants.CONTENT_FILTERING_DENY );

                    data.put("li","1"); //NO Trans
                }else{
                    data.put("EVENT_TYPE",PureFirewallConstants.FIREWALL_DENIED_LOG );
                }

            }

        }

    }

    /**
     * Marks denied or blocked webfilter records as content filtering denials;
     * for other webfilter records the RULE key is removed.
     */
    private void contentFilter(Hashtable data){
        String recordType = (String) data.get("RECORD_TYPE");
        if("webfilter".equals(recordType)){ //No I18N
            String status = (String)data.get("STATUS");
            if("deny".equalsIgnoreCase(status) || "denied".equalsIgnoreCase(status) ||"block".equalsIgnoreCase(status) || "blocked".equalsIgnoreCase(status) ){ //No I18N
                data.put("li","1"); //No I18N
                data.put("EVENT_TYPE",PureFirewallConstants.CONTENT_FILTERING_DENY); 
                // RULE gets "default" only when no rule was parsed and a destination name exists;
                // assignName supplies DEST_NAME from DST or DEST.
                if(data.get("RULE")==null && data.get("DEST_NAME")!=null){
                    data.put("RULE", "default"); //No I18N
                } 
            }else{
                data.remove("RULE"); //No I18N
            }
        }
    }


    
    /**
     * The consolidator is looked up under DATA_CONSOLIDATOR in the parser context. With no
     * context, or no consolidator in it, the record is left as it is.
     */
    private void consolidateData(ParserEngineContext context, Hashtable data){
    	if(context == null) return;
    	DataConsolidator consolidator = (DataConsolidator)context.getParameter("DATA_CONSOLIDATOR");
    	if(consolidator != null){
    		consolidator.consolidateData(data,context);
    	}
    	
    }



    /**
     * Returns a new empty map on every call, whatever the id.
     */
    public Map getLiveData(String id) {

        return new HashMap();

    }

    /**
     * Converts each named field in place. A missing field becomes Integer 0, and a non-String
     * value is left alone. A non-blank string made only of digits is parsed to Integer: "443"
     * becomes 443, while "99999999999" overflows int and stays the original string after a log
     * line. A blank or other string, such as "-1" or " 443", becomes Long 0 rather than Integer 0.
     */
    public void strToInt(String[] strToInt, Hashtable data){
        int size = strToInt.length;
        for (int i=0;i<size;i++) {
            String attribute = strToInt[i];
            Object toBeChangedObj = data.get(attribute);
            if (toBeChangedObj==null) {
                data.put(attribute,new Integer(0));                
            } else if (toBeChangedObj instanceof String) {
                String toBeChanged =  (String)toBeChangedObj;
                if ((toBeChanged.trim()).length()>0 && toBeChanged.matches("\\d*")) {
                    if (toBeChanged != null) {
                        Integer changed = null;
                        try{
                            changed = new Integer( Integer.parseInt(toBeChanged) );
                        }catch(NumberFormatException nfe){
                            LOGGER.log(Level.FINER," Unable to parse as Int {0} :: {1}",new Object[]{attribute,toBeChanged});
                        }
                        if(changed != null){
                            data.put( attribute ,  changed);
                        }
                    }
                } else {
                    data.put(attribute,new Long(0));                
                }
            }
        }
    }

    /**
     * Converts each named field in place. A missing field becomes Long 0, and a non-String value
     * is left alone. Any string that Long.parseLong rejects, such as "" or "12k", is logged and
     * stored as Long 0.
     */
    public void strToLong(String[] strToLong, Hashtable data){
        int size = strToLong.length;
        for (int i=0;i<size;i++) {
            String attribute = strToLong[i];
            Object toBeChangedObj = data.get(attribute);
            if (toBeChangedObj==null) {
                data.put(attribute,new Long(0));                
            } else if (toBeChangedObj instanceof String) {
                String toBeChanged =  (String)toBeChangedObj;
                Long changed = null;
                if (toBeChanged != null) {
                    try{
                        changed = new Long( Long.parseLong(toBeChanged) );
                    }catch(NumberFormatException nfe){
                        LOGGER.log(Level.INFO," Unable to parse as Long {0} :: {1}",new Object[]{attribute,toBeChanged});
                    }
                }

                if(changed == null){
                    changed = new Long(0);
                }
                data.put(attribute,changed);
            }
        }
    } 


    public void assignPreParserTime(Hashtable data) {

        // A TIME_ZONE field hands all time handling to handleTimeZone, which also reads
        // DATE_STRING and DATE_FORMAT.
        if (data.get("TIME_ZONE") != null) {
            handleTimeZone(data);
            return;
        }

        String dateString = (String)data.get("DATE_STRING");
        String dateFormat = (String)data.get("DATE_FORMAT");

        // Parsing uses the JVM's default locale and time zone. A missing string or format, or any
        // parse failure, stores the current time as TIME.
        if (dateString!=null && dateFormat !=null) {

            try {
                SimpleDateFormat format = new SimpleDateFormat(dateFormat);
                if (data.get("NO_YEAR") != null) {
                    // For formats without a year the current year is forced in; a month later than
                    // the current one belongs to the previous year.
                    Calendar cal = new GregorianCalendar();
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH);
                    cal.setTime(format.parse(dateString));
                    // A format without a year parses into 1970, so the year is replaced. If it is
                    // now March and the parsed month is December, the record gets last year; a
                    // parsed March or earlier month keeps this year.
                    cal.set(Calendar.YEAR, cal.get(Calendar.MONTH) > month ? year - 1 : year);
                    data.put("TIME", new java.sql.Timestamp((cal.getTime()).getTime()));
                } else {
                    data.put("TIME", new java.sql.Timestamp((format.parse(dateString)).getTime()));
                }
            }catch (Exception ee) {

                ee.printStackTrace();

                LOGGER.log(Level.FINER," Exception while parsing Cisco Date String :: {0} Date Format ::{1}",
                        new Object[]{dateString,dateFormat});


                data.put("TIME", new java.sql.Timestamp(System.currentTimeMillis()));

            }
        }else{

            data.put("TIME", new java.sql.Timestamp(System.currentTimeMillis()));

        }
    }

    /** Firepower stamps its events in UTC: DATE_STRING is read in UTC, else as assignPreParserTime reads it. */
    public void handleTimeForFirepower(Hashtable data) {
        // Any failure, including a missing DATE_FORMAT or DATE_STRING, falls back to
        // assignPreParserTime, which then honours TIME_ZONE or uses local time.
        try {
            SimpleDateFormat format = new SimpleDateFormat((String) data.get("DATE_FORMAT"), java.util.Locale.ENGLISH);
            format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            data.put("TIME", new java.sql.Timestamp(format.parse((String) data.get("DATE_STRING")).getTime()));
        } catch (Exception e) {
            assignPreParserTime(data);
        }
    }

    /**
     * Parses DATE_STRING with the TIME_ZONE name appended, so the zone in the record decides the
     * instant. When TIME_OFFSET is present it also adds a signed offset built from OFFSET_SIGN,
     * OFFSET_HOUR and OFFSET_MIN. A missing string or format, or any parse failure, stores the
     * current time.
     */
    public void handleTimeZone(Hashtable data) {

        String dateString = (String)data.get("DATE_STRING");
        String dateFormat = (String)data.get("DATE_FORMAT");

        if (dateString!=null && dateFormat !=null) {

            try {

                String timeZone = (String)data.get("TIME_ZONE");
                long offsetTime = 0L;
                // A bad or missing offset part is printed and leaves the offset at 0, while the
                // date itself is still parsed.
                if (data.get("TIME_OFFSET") != null) {
                    try {
                        String offsetSign = (String)data.get("OFFSET_SIGN");
                        String offsetHour = (String)data.get("OFFSET_HOUR");
                        String offsetMin = (String)data.get("OFFSET_MIN");

                        // The sign is put on both the hour and the minutes; for "-05" and "30" the
                        // offset is -5*3600000 - 30*60000 = -19800000 ms.
                        if ("-".equals(offsetSign)) {
                            offsetHour = offsetSign+offsetHour;
                            offsetMin = offsetSign+offsetMin;
                        }

                        offsetTime = (Integer.parseInt(offsetHour)*3600000) + (Integer.parseInt(offsetMin)*60000);

                    }catch(Exception ee) {
                        ee.printStackTrace();
                    }

                }
                // For DATE_STRING "Jan 5 10:00:00", TIME_ZONE "UTC" and DATE_FORMAT "MMM d
                // HH:mm:ss", the parser sees "Jan 5 10:00:00 UTC" with the pattern "MMM d HH:mm:ss
                // z".
                dateString = dateString + " " + timeZone;
                dateFormat = dateFormat + " z"; 


                SimpleDateFormat simDateFormat = null;

                if (data.get("NO_YEAR") != null) {
                    Calendar cal = new GregorianCalendar();
                    int year = cal.get(Calendar.YEAR);
                    // The current year is prefixed to both the pattern and the string, so the
                    // parsed date lands in this year before the month check below.
                    simDateFormat = new SimpleDateFormat("yyyy " + dateFormat);
                    dateString = year + " " + dateString;
                    // A month later than the current one belongs to the previous year.
                    Calendar parsed = new GregorianCalendar();
                    parsed.setTime(simDateFormat.parse(dateString));
                    if (parsed.get(Calendar.MONTH) > cal.get(Calendar.MONTH)) {
                        parsed.add(Calendar.YEAR, -1);
                    }
                    java.util.Date d = parsed.getTime();
                    long msTime = d.getTime();
                    msTime = msTime + offsetTime;
                    data.put("TIME", new java.sql.Timestamp(msTime));
                } else {
                    simDateFormat = new SimpleDateFormat(dateFormat);
                    long msTime = simDateFormat.parse(dateString).getTime();
                    msTime = msTime + offsetTime;
                    data.put("TIME", new java.sql.Timestamp(msTime));
                }

            }catch (Exception ee) {

                ee.printStackTrace();

                LOGGER.log(Level.FINER,"Exception while parsing Time Zone String:::{0}:::Date Format:::{1}",
                        new Object[]{dateString,dateFormat});


                data.put("TIME", new java.sql.Timestamp(System.currentTimeMillis()));

            }
        }else{

            data.put("TIME", new java.sql.Timestamp(System.currentTimeMillis()));

        }
    }

    /**
     * The device argument is the record key whose value names the device. Interface indexes are
     * cached under device name plus "_" plus interface, so "fw1" with SRC_INTERFACE "inside" gives
     * the key "fw1_inside". Nothing happens unless SRC_INTERFACE is present.
     */
    public void checkSrcDstInterfaces(Hashtable data, String device) {

        if (data.get("SRC_INTERFACE")!=null) {
            String devName = (String)data.get(device);
            String srcInt = (String)data.get("SRC_INTERFACE");
            String dstInt = (String)data.get("DST_INTERFACE");
            String srcKey = devName + "_" + srcInt;
            String dstKey = devName + "_" + dstInt;
            if (fCache.checkDeviceInterfaceIndexMap(srcKey)) {
                data.put("SRC_INT",fCache.getInterfaceIndex(srcKey));
            }else {
                // An unknown source interface gets index 0. Its details are requested only if this
                // device and interface pair has not been identified, a destination interface
                // exists and the two interfaces differ.
                if(!fCache.checkIdentifiedInterfaceMap(devName,srcInt) && dstInt!=null && !srcInt.equals(dstInt)){
                    boolean isResAvailable = fCache.updateInterfaceDetails(devName,null,srcInt,null,null,null,null);
                    // The pair is remembered only when updateInterfaceDetails returns true, so a
                    // false result lets later records ask again.
                    if(isResAvailable){
                        fCache.addToIdentifiedInterfaceMap(devName,srcInt);
                    }

                }
                data.put("SRC_INT",new Long(0));
            }
            if (fCache.checkDeviceInterfaceIndexMap(dstKey)) {
                data.put("DST_INT",fCache.getInterfaceIndex(dstKey));
            }else {
                // The destination follows the same rule as the source, except that a missing
                // destination interface is not checked here.
                if(!fCache.checkIdentifiedInterfaceMap(devName,dstInt) && !srcInt.equals(dstInt)){
                    boolean isResAvailable = fCache.updateInterfaceDetails(devName,null,dstInt,null,null,null,null);
                    if(isResAvailable){
                        fCache.addToIdentifiedInterfaceMap(devName,dstInt);
                    }

                }
                data.put("DST_INT",new Long(0));
            }
        } 

    }



    public void checkForLearnMe(Hashtable data){

        // The whole method is skipped when getPerlVM returns true.
        if(PureFirewallConstants.getPerlVM()) return;

        String protocol = (String)data.get("PROTOCOL");
        if(protocol == null){
            protocol = "Unknown";
            data.put("PROTOCOL","Unknown"); //no I18N
        }
        // PORT_INFO keeps the raw protocol text before PROTOCOL is replaced below.
        data.put("PORT_INFO",protocol);

        String result  = ProtocolUtility.doYouKnow(protocol);

        if(result != null){

            data.put("LEARNME",result); //No I18N
            data.put("PROTOCOL",result); //No I18N

        }else{

            // A name not known to ProtocolUtility but containing "/icmp" is reported as ICMP, with
            // the raw text kept in LEARNME.
            if(protocol.indexOf("/icmp")>-1){
                data.put("PROTOCOL","ICMP"); //No I18N
                data.put("LEARNME",protocol); //No I18N
            }else{
                data.put("PROTOCOL","Unknown"); //No I18N
                data.put("LEARNME",protocol); //No I18N
                data.put("uli","1"); //No I18N

                // The ports must be Integer objects, as strToInt makes them. A port held as
                // another type, such as the Long 0 that strToInt stores for bad strings, is caught
                // as ClassCastException, and any port left at 0 skips the port lookup.
                int sPort=0,dPort=0;
                try{
                    sPort = ((Integer)data.get("SRC_PORT")).intValue(); //No I18N
                    dPort = ((Integer)data.get("DEST_PORT")).intValue(); //No I18N

                }catch(ClassCastException cc){

                    LOGGER.log(Level.FINER," Unable to convert ports from String to Integer in strToInt method so here we are not able to get int value for src and dst ports");

                }
                String l3Proto = (String)data.get("L3_PROTOCOL"); //No I18N
                if(l3Proto != null && sPort != 0 && dPort != 0){
                    // The lower port names the service: SRC_PORT 51000, DEST_PORT 443 and
                    // L3_PROTOCOL "tcp" give "443/tcp". If that is known, it replaces PROTOCOL and
                    // LEARNME and clears the uli flag.
                    protocol = (dPort < sPort)?(dPort+"/"+l3Proto):(sPort+"/"+l3Proto); //No I18N
                    String newProtocol = ProtocolUtility.doYouKnow(protocol);

                    if(newProtocol != null){

                        data.put("LEARNME",newProtocol); //No I18N
                        data.put("PROTOCOL",newProtocol); //No I18N
                        data.remove("uli"); //No I18N

                    }

                }
            }
        }
    }

    /**
     * This method checks for the priority of the event. If it is of high priority then
     * sets the corresponding key and Value for 'li'
     */

    public void checkPriority(Hashtable data){
        if(PureFirewallConstants.getPerlVM()) return;

        if(data==null) return ;

        String pri = (String) data.get("PRIORITY"); //No I18N
        if(pri==null)
            pri = "Unknown";
        // fCache.getPriority is expected to return a non-empty string. A value such as "3" is
        // below 5 and sets li, "5" does not, and a non-digit value is stored without setting li.
        String value = fCache.getPriority(pri);
        if(Character.isDigit(value.charAt(0))){
            int intValue = Integer.parseInt(value);
            if(intValue < 5){
                data.put("li","1"); //No I18N
            }
        }
        data.put("PRIORITY", value); //No I18N

    }

    // Returns true for DROP_LOG records whose priority is above 4 or not numeric.
    protected boolean dropInfoEvents(Hashtable data){

        if(data.get("DROP_LOG")!= null ){
            // A missing or non-numeric PRIORITY keeps the default 6, so such DROP_LOG records
            // count as droppable.
            int pri = 6;

            try {

                pri = Integer.parseInt((String)data.get("PRIORITY"));

            }catch (NumberFormatException nfe) {

            }

            if (pri > 4) {
                return true;
            }

        }
        return false;
    }

    /**
     * Splits "host:port" values of SRC and DEST into address and port
     */
    protected void handleDest(Hashtable data){

        String src= (String)data.get("SRC"); //No I18N
        String des= (String)data.get("DEST"); //No I18N

        if(src != null){

            String[] a = src.split(":");
            data.put("SRC",a[0]); //No I18N
            if(a.length == 2){
                data.put("SRC_PORT",a[1]); //No I18N
            }
        }

        if(des != null){
            String[] b = des.split(":");
            data.put("DEST",b[0]); //No I18N
            if(b.length == 2){
                data.put("DEST_PORT",b[1]); //No I18N
            }

        }

    }

    /**
     * Marks ATTACK records whose message contains the pattern (default "portscan") as port scans
     */

    public void assignNameForAttack(Hashtable data,String pattern){

        String msg = (String)data.get("MSG");

        if(msg == null) return;
        // The message is lower-cased before matching, so the pattern only matches if it is written
        // in lower case; the record type is compared ignoring case.
        pattern = pattern == null ? "portscan": pattern;

        String type = (String)data.get("RECORD_TYPE");

        if("ATTACK".equalsIgnoreCase(type) && msg.toLowerCase().indexOf(pattern) >= 0){  //No I18N
            data.put("VIRUS","PortScan"); //No I18N
            data.put("EVENT_TYPE",PureFirewallConstants.ATTACK_LOG); //No I18N
        }


    }
    /**
     * Loads the mail protocols from the comma separated CONF_VALUE of the
     * "mailProtocols" entry in SystemConfigurations; falls back to smtp and smtps.
     */

    protected void populateMailProtocols() {

        try {
            Table resourceTable = new Table("SystemConfigurations");
            SelectQueryImpl sqlImpl = new SelectQueryImpl(resourceTable);
            sqlImpl.addSelectColumn(new Column("SystemConfigurations","*"));
            Criteria migCrit = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"mailProtocols",QueryConstants.EQUAL);
            sqlImpl.setCriteria(migCrit);
            DataObject obj = DataAccess.get(sqlImpl);
            Iterator itr = obj.getRows("SystemConfigurations");
            while(itr.hasNext())
            {
                String confValue = (String)((Row)itr.next()).get("CONF_VALUE");
                if(confValue != null){
                    // Values are added exactly as split, without trimming, so "smtp, pop3" adds "
                    // pop3" with a leading space. Because this is a set, calling the method again
                    // adds no duplicates.
                    String [] array = confValue.split(",");
                    //  Populate each protocol found in the SystemConfigurations table
                    for(int i=0;i<array.length;i++) {
                        mailProtocols.add(array[i]);
                    }

                }

            }

        }catch(Exception ee)
        {
            LOGGER.log(Level.WARNING," Error while Loading Mail Protocols");
            ee.printStackTrace();
        }
        // The smtp and smtps defaults apply when the query returned nothing usable or failed.
        if (mailProtocols.size()==0) {
            mailProtocols.add("smtp");
            mailProtocols.add("smtps");
        }
        LOGGER.log(Level.INFO," Mail Protocol in CiscoPIX Log :::"+mailProtocols);

    }


    protected void handleMail(Hashtable data){

        String protocol = (String)data.get("PROTOCOL"); //No I18N
        // The protocol must match a stored entry exactly, case included. For mail, the bytes
        // recorded as RCVD are moved to SENT, overwriting any earlier SENT, and both RCVD and
        // RECEIVED are set to 0.
        if(protocol != null && mailProtocols.contains(protocol)){
            Object recd = data.get("RCVD"); //No I18N
            data.put("SENT",recd); //No I18N
            data.put("RCVD",new Long(0L)); //No I18N
            data.put("RECEIVED",new Long(0L)); //No I18N
        }

    }

    /**
     * SRCNAME defaults to SRC, or to SRC_NAME when SRC is absent; DEST_NAME defaults to DST, then
     * DEST. Names already present are never overwritten.
     */
    private void assignName(Hashtable data){

        String ip = (String)data.get("SRC"); //No I18N
        ip = ip == null ? (String)data.get("SRC_NAME") : ip;  //No I18N
        if (data.get("SRCNAME")==null && ip !=null ){
            data.put("SRCNAME", ip); //No I18N
        } 

        ip = (String)data.get("DST"); //No I18N
        ip = ip == null ? (String)data.get("DEST") : ip;  //No I18N
        if (data.get("DEST_NAME")==null && ip !=null ){
            data.put("DEST_NAME", ip); //No I18N
        } 

    }

    /**
     *
     * This method is used to find the unique ids based on the codes like so HIT etc from the cached resource table
     */

    protected void populateSquidCodes(Hashtable data) {
        if (data == null) {
            return;
        }
        String code = null;
        Object codeObject = data.get("STATUS_CODE"); //No I18N
        if (codeObject!=null) {
            code = codeObject.toString();
        }
        // The status code is looked up by its string form, and null is passed when STATUS_CODE is
        // absent; the field is only replaced when an id is found.
        Object id = fCache.getHttpStatusID(code);
        if(id != null)
        {
            data.put("STATUS_CODE",id); //No I18N
        }
        //HANDLE PEER STATUS
        code = (String)data.get("HIERARCHYCODE_HOST"); //No I18N
        // HIERARCHYCODE_HOST takes precedence over HIERARCHY_CODE and "Unknown" is the last
        // fallback, so the check below always passes. The resulting id is always written to
        // HIERARCHY_CODE.
        code = code == null ? (String)data.get("HIERARCHY_CODE") : code; //No I18N
        code = code != null ? code :"Unknown"; //No I18N
        if(code != null)
        {
            int slashIndex = code.indexOf("/");

            String peerStatus = slashIndex <= 0 ? code : code.substring(0, slashIndex);

            id = fCache.getPeerStatusID(peerStatus );
            if(id != null)
            {
                data.put("HIERARCHY_CODE",id); //No I18N
            }
        }
        //HANDLE RESULT CODE
        code = (String)data.get("RESULT_CODE"); //No I18N
        if (code != null) {
            // TCP_DENIED and UDP_DENIED set STATUS to deny, and any other result code sets permit.
            // When this runs inside unifyData, a deny here can later become a denied event type in
            // handleEventTypeForDenied.
            if ("TCP_DENIED".equals(code) || "UDP_DENIED".equals(code)) { //No I18N
                data.put("STATUS","deny"); //No I18N
            } else {
                data.put("STATUS","permit"); //No I18N
            }
        }

        id = fCache.getSquidStatusID(code);

        if(id != null)
        {
            data.put("RESULT_CODE",id); //No I18N
        }
    }




    //Default no implementation
    public void flushMemory(String ip){ }


    /*
     * Method which replaces the double quotes from given String	
     * @param String
     * @return String which is with out double quotes
     */
    public String getQuotesTrimmed( String value){

        return value.replaceAll("\"","");
    }


    public String getHeader(String id){
        return null;
    }

    protected void handleSpecialChars(Hashtable data, String[] fields){

        for (int i=0; i<fields.length; i++){
            String temp = (String)data.get(fields[i]);
            if(temp != null){
                //Escape number of escape chars to MySQL's requirements.
                if("mysql".equals(dbType)){
                    temp = temp.replaceAll("\\\\", "\\\\\\\\");
                }

                data.put(fields[i], temp);
            }
        }
    }

    protected void handleUserIPIntegration(String host, Hashtable data){

        // The device whose user mapping applies is taken from RESOURCE, then FW, then the
        // receiving address.
        String resource = (String) data.get( "RESOURCE" );

        if( resource == null ){
            resource = (String) data.get( "FW" );
            if(resource == null){
                resource = host;
            }
        }

        if( resource == null ){
            return;
        }

        // Devices that the license manager reports as unmanaged, and resources the handler is not
        // configured for, keep their names as they are.
        boolean isUnManagedDevice = FirewallLicenseManager.getInstance().isUnManagedDevice(resource);
        if(isUnManagedDevice) return;
        UserMACHandler userIPHandler = FirewallConstants.getUserMACHandlerInstance();
        if( userIPHandler != null && userIPHandler.isConfiguredResource( resource )){
            String[] arr = new String[]{"SRCNAME", "DEST_NAME"};
            String ip = null;
            for( int i=0; i<arr.length; i++ ){
                ip = (String)data.get( arr[i] );
                if( ip !=null && !("0.0.0.0".equals(ip)) ){

                    String value = userIPHandler.getReplacementValue( resource, ip );

                    if("mysql".equals(dbType)){
                        //Escape number of escape chars to MySQL's requirements.
                        value = value.replaceAll("\\\\", "\\\\\\\\");
                    }
                    data.put(arr[i], value);	
                }	
            }
        }

    }

    /**
     * Adds this record's SENT and RECEIVED to the running totals held on vpnObj, counting a
     * missing field or total as 0. With 1000 bytes already sent and SENT "250", the new sent total
     * is 1250. The sent total is stored before RECEIVED is parsed, so a bad RECEIVED leaves the
     * sent total updated but li and SUBTYPE unset.
     */
    protected void aggregateSentAndRcvd( PIXVPNObject vpnObj, Hashtable data ){
        try{
            long old = 0l;

            if(vpnObj.getSentBytes() != null){
                old = vpnObj.getSentBytes().longValue();
            }
            long temp = data.get("SENT") != null ? Long.parseLong(data.get("SENT").toString()) : new Long(0l).longValue();
            long total = old+temp;
            Long totalSent = new Long(total);
            vpnObj.setSentBytes(totalSent);

            if(vpnObj.getRcvdBytes()!= null){
                old = vpnObj.getRcvdBytes().longValue();
            }else{
                old = 0l;
            }
            temp = data.get("RECEIVED") != null ? Long.parseLong(data.get("RECEIVED").toString()) : new Long(0l).longValue();
            total = old+temp;
            Long totalRcvd = new Long(total);
            vpnObj.setRcvdBytes(totalRcvd);

            data.put("li", "1"); //No I18N
            data.put("SUBTYPE","7"); //No I18N

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void findCountryId(Hashtable data){
        try{
            if(data == null) return;
            // An explicit country field takes precedence over the id field for both source and
            // destination, and the cache turns the value into SRC_CNTRYID and DST_CNTRYID.
            Object srcCntryId = (data.get("SRC_CNTRY") != null) ? data.get("SRC_CNTRY") : data.get("SRC_ID");
            Object dstCntryId = (data.get("DST_CNTRY") != null) ? data.get("DST_CNTRY") : data.get("DST_ID");
            data.put("SRC_CNTRYID", fCache.getCountryId(srcCntryId));
            data.put("DST_CNTRYID", fCache.getCountryId(dstCntryId));
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
