/*
 * Static, process-wide registries and helpers for the firewall server. populateMemoryDetails reads
 * the Resources, DeviceDetails and DIPToResourcesMapping tables into these maps: resources by IP
 * address, physical device names, VDOM lists, DDID-to-resource lists and IPFIX aliases. The add,
 * update and remove methods then keep the maps in step as devices change. The order of the
 * populate steps matters because later steps read maps that earlier ones fill, and populateResObj
 * clears the temporary IP maps once it has used them. Other callers use the per-resource
 * processing flags here to see whether policy, compliance, user-input or exclusion work is
 * running. The class also turns report-filter expressions into exclusion maps for ReportFilter,
 * keeps a DHCP server registry, and computes flow rate, import delay and the local IP address.
 */
package com.adventnet.fa.server;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.lc.RecordHandler;
import com.adventnet.fa.server.lc.SyslogServer;
import com.adventnet.la.DefaultDataFormatter;
import com.adventnet.la.LaUtil;
import com.adventnet.la.LuceneUtil;
import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.la.util.FixedHashMap;
import com.adventnet.la.util.IPRange;
import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.la.util.pe.ParserEngineHandler;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This utility class is used for adding into memory of server for policy.
 */
public class FAServerUtil {

    private static final Logger LOGGER = Logger.getLogger(FAServerUtil.class.getName());

    private static String serverPort = null;
    private static String serverProtocol = null;
    private static String serverIP = null;
    /**
     * Stays null until handleNewDHCPServer first calls loadDHCPServerDetails. While it is null,
     * handleDHCPServerDelete deletes only from the database and leaves this cache alone.
     */
    private static HashSet dhcpServers = null;

    /**
     * Start of the current flow-rate window. getFlowRate resets it on every call, so each rate
     * covers only the time since the previous call.
     */
    private static long startTime = System.currentTimeMillis();
    
    /**
     * Built by populateResObj. A FortiGate entry is keyed by its physical device name; any other
     * entry is keyed by its IP address. updateResObjHashForCisco moves an entry from one IP key to
     * another.
     */
    private static HashMap<String, ResourceDetails> resObjHash = new HashMap<String, ResourceDetails>();
    /**
     * Resource names in table order. populateResList appends to it without clearing first, and
     * addToResourceList does not check for duplicates.
     */
    private static List<String> resList = new ArrayList<String>();
    //maps physical device name to logical device IP Address
    private static Hashtable<String, String> physicalDevToIPMap = new Hashtable<String, String>();
    
    //maps IPAddress to respective physical device name
    private static HashMap<String, String> ipToPhysicalDevname = new HashMap<String, String>();
    
    //maps IPAddress to device type
    private static HashMap<String, String> ipToDeviceType = new HashMap<String, String>();

    //maps IPAddress to list of resources
    private static HashMap<String, ArrayList> ipToResList = new HashMap<String, ArrayList>();

    //Map IP Address to comma separated list of Resource IDs.
    //This will be populated at server start up.
    private static Hashtable<String, String> ipResMap = new Hashtable<String, String>();

    // Contains DDID -> Resource ID List
    private static Hashtable<Long, List> ddidToResMap = new Hashtable<Long, List>(); 

    // This list contains all the devices which are atleast a vdom.
    private static List vdomList = new ArrayList();
    /**
     * IP addresses kept out of the VDOM list. getExcludedFirewallList fills it and updateSysConf
     * writes it back to configuration. populateVirtualFirewallList filters on it, so it must be
     * filled before populateMemoryDetails runs if the exclusions are to apply at load time.
     */
    private static List excludedVdomList = new ArrayList();
    /**
     * Holds two kinds of entry: an IP address mapped to its "-IPFIX" resource name, and a
     * SonicWall WELF resource name mapped to that name plus "-IPFIX".
     */
    private static FixedHashMap ipfixDevices = new FixedHashMap(100); 
    /**
     * Used by removeIpfixDevices to check whether a "-IPFIX" device object still exists.
     */
    private static FirewallLicenseManager fwaLic = FirewallLicenseManager.getInstance();

    /**
     * Per-resource flag read through getFlagForPolicyProcess. A resource with no entry reads as
     * false.
     */
    private static HashMap<Long, Boolean> ridVsPolicyProcessFlagMap = new HashMap<Long, Boolean>();
    /**
     * A set, so adding a resource twice keeps one entry and a single remove clears it.
     */
    private static HashSet<Long> currentPolicyProcesses = new HashSet<Long>();
    /**
     * Unlike the set above, these Vectors keep duplicates. Each add needs its own remove, because
     * Vector.remove(Object) drops only the first occurrence. A Long argument selects
     * remove(Object) rather than remove(int), so removal is by value.
     */
    private static Vector<Long> currentComplianceProcesses = new Vector<Long>();
    private static Vector<Long> currentUserInputProcesses = new Vector<Long>();
    private static Vector<Long> currentExcludeServiceProcessingList = new Vector<Long>();
    private static Vector<Long> currentNonServiceFalsePositiveProcessingList = new Vector<Long>();
    /**
     * Thread names. A name stays waiting until every add of that name has been matched by a
     * remove.
     */
    private static Vector<String> policyParsingThreadWaitList = new Vector<String>();

    /**
     * Set by the first successful getServerIPAddress and returned by every later call.
     */
    private static String localIPAddress = null; //cache the IPaddress for the first call.
    /**
     * Monitors that other classes synchronize on around compliance, excluded-service and
     * non-service false-positive work. Nothing in this class locks them.
     */
    public static final Object GLOBALCOMPLIANCELOCK=new Object();
    public static final Object GLOBALEXCLUDESERVICELOCK=new Object();
    public static final Object GLOBALNONSERVICEFALSEPOSITIVELOCK=new Object();
    /**
     * Duplicates are allowed, so a thread added twice must be removed twice before
     * shouldWaitTillPolicyParsing turns false.
     */
    public static void addToPolicyParsingThreadWaitList(String threadName){
        policyParsingThreadWaitList.add(threadName);
    }
    public static void removeFromPolicyParsingThreadWaitList(String threadName){
        if(policyParsingThreadWaitList.contains(threadName))
			policyParsingThreadWaitList.remove(threadName);
    }   
    public static boolean shouldWaitTillPolicyParsing(String threadName){
        return (policyParsingThreadWaitList.contains(threadName)) ;
    }
    /**
     * status should not be null: getFlagForPolicyProcess unboxes the stored Boolean, and a null
     * value would throw NullPointerException there.
     */
    public static void setFlagForPolicyProcess(Long rid, Boolean status){
        ridVsPolicyProcessFlagMap.put(rid, status);
    }
    /**
     * Unknown resource ids return false instead of unboxing a missing entry.
     */
    public static boolean getFlagForPolicyProcess(Long rid){
        if(ridVsPolicyProcessFlagMap.containsKey(rid)){
            return ridVsPolicyProcessFlagMap.get(rid) ;
        }else{
            return false;
        }
    }
    public static void addToCurrentPolicyProcesses(Long rid){
        currentPolicyProcesses.add(rid);
    }
    public static void removeFromCurrentPolicyProcesses(Long rid){
        currentPolicyProcesses.remove(rid);
    }
    public static boolean isPolicyProcessing(Long rid){
        return currentPolicyProcesses.contains(rid);
    }
    public static void addToCurrentComplianceProcesses(Long rid){
        currentComplianceProcesses.add(rid);
    }
    public static void removeFromCurrentComplianceProcesses(Long rid){
        currentComplianceProcesses.remove(rid);
    }
    /**
     * True while any resource has a compliance run registered. The per-device check is
     * isComplianceGeneratingNowForDevice.
     */
    public static boolean isComplianceGeneratingNow(){
        return !currentComplianceProcesses.isEmpty();
    }
    public static boolean isComplianceGeneratingNowForDevice(Long rid){
        return currentComplianceProcesses.contains(rid);
    }
    public static void addToCurrentUserInputProcesses(Long rid){
        currentUserInputProcesses.add(rid);
    }
    public static void removeFromCurrentUserInputProcesses(Long rid){
        currentUserInputProcesses.remove(rid);
    }
    public static boolean isUserInputsProcessingNow(){
        return !currentUserInputProcesses.isEmpty();
    }
    /** A rule reorder started on the device and not done yet. */
    public static boolean isReorderRunningNowForDevice(Long rid){
        // The holder is a singleton that tracks reorders per device.
        com.adventnet.fa.server.ruleReorder.RuleReorderDeviceHolder rrdh = com.adventnet.fa.server.ruleReorder.RuleReorderDeviceHolder.getInstance();
        // The device counts only when it is both registered and its status text contains
        // "reorderStart". String.valueOf turns a null status into "null", which does not match, so
        // there is no NullPointerException.
        return rrdh.isDeviceAlreadyProcessing(rid) && String.valueOf(rrdh.getStatus(rid)).contains("reorderStart");
    }
    public static boolean isUserInputsProcessingNowForDevice(Long rid){
        return currentUserInputProcesses.contains(rid);
    }
    /**
     * The same add/remove pattern as compliance: duplicates are kept and each remove drops one
     * occurrence.
     */
    public static void addToCurrentExcludeServicesProcessesingList(Long rid){
        currentExcludeServiceProcessingList.add(rid);
    }
    public static void removeFromCurrentExcludeServicesProcessesingList(Long rid){
        currentExcludeServiceProcessingList.remove(rid);
    }
    public static boolean isExcludeServicesProcessingNow(){
        return !currentExcludeServiceProcessingList.isEmpty();
    }
    public static void addToCurrentNonServiceFalsePositiveProcessesingList(Long rid){
        currentNonServiceFalsePositiveProcessingList.add(rid);
    }
    public static void removeFromCurrentNonServiceFalsePositiveProcessesingList(Long rid){
        currentNonServiceFalsePositiveProcessingList.remove(rid);
    }
    public static boolean isNonServiceFalsePositivesProcessingNow(){
        return !currentNonServiceFalsePositiveProcessingList.isEmpty();
    }
    /**
     * Sets the port.
     * @param port port.
     */
    public static void setServerPort(String port) {
        // The server values are held as given; each getter returns null until its setter has run.
        serverPort = port;
    }

    /**
     * Sets the Webapplication Protocol.
     * @param protocol protocol.
     */
    public static void setServerProtocol(String protocol) {
        serverProtocol = protocol;
    }

    /**
     * Sets the IP.
     * @param ip ip.
     */
    public static void setServerIP(String ip) {
        serverIP = ip;
    }

    /**
     * Gets the port.
     * @return port port.
     */
    public static String getServerPort() {
        return serverPort;
    }

    /**
     * Gets the Web application Protocol.
     * @return protocol protocol.
     */
    public static String getServerProtocol() {
        return serverProtocol;
    }

    /**
     * Gets the IP.
     * @return IP.
     */
    public static String getServerIP() {
        return serverIP;
    }

    /**
     * The overloads pass null for what they omit: a null uid means no user filter, and a null
     * collDown means no collector-status filter.
     */
    public static DataObject getFwAvailConfig(){
       return getFwAvailConfig(null);
    }
	
    public static DataObject getFwAvailConfig(Long uid){
       return getFwAvailConfig(uid, null);
    } 

    public static DataObject getFwAvailConfig(Long uid, String collDown){
       // On the admin server the alerts are mapped to collectors through FWAAToCollectors.CID;
       // otherwise they are mapped to resources through FWAAToResources.RID and
       // Resources.RESOURCEID.
       boolean isAdminServer = "true".equals(System.getProperty("isAdminServer"));
       String tableName = "";
       String mapTableName = "";
       String deviceID = "";
       String mapID = "";
       if(isAdminServer){
          tableName = "Collectors";
          mapTableName = "FWAAToCollectors";
          deviceID = "CID";
          mapID = "CID";
       }else{
          tableName = "Resources";
          mapTableName = "FWAAToResources";
          deviceID = "RESOURCEID";
          mapID = "RID";
       }       
       // Inner joins run alert, then mapping table, then device table, plus AaaLogin on USER_ID.
       // An alert with no mapped device or no matching login row drops out of the result.
       SelectQuery squery = new SelectQueryImpl(new Table("FWAvailabilityAlert")); 
       squery.addSelectColumn(new Column("FWAvailabilityAlert", "*"));
       squery.addSelectColumn(new Column(mapTableName, "*"));
       squery.addSelectColumn(new Column(tableName, "*"));
       // Any non-null collDown on the admin server restricts the result to collectors whose
       // COLLECTOR_STATUS is 0; the text of collDown itself is never read.
       if(isAdminServer && collDown != null){
          Criteria crit = new Criteria(new Column("Collectors", "COLLECTOR_STATUS"), new Long("0"), QueryConstants.EQUAL);
          squery.setCriteria(crit);
       }
       squery.addSelectColumn(new Column("AaaLogin", "*"));
       if(uid != null){
         // setCriteria replaces rather than combines, so the collector-down filter set above is
         // combined with the user ID here.
         Criteria crit = new Criteria(new Column("FWAvailabilityAlert", "USER_ID"), uid, QueryConstants.EQUAL);
         if(isAdminServer && collDown != null){
            crit = crit.and(new Criteria(new Column("Collectors", "COLLECTOR_STATUS"), new Long("0"), QueryConstants.EQUAL));
         }
         squery.setCriteria(crit);
       }
       String colName1[] = {"FAA_ID"};
       squery.addJoin(new Join("FWAvailabilityAlert", mapTableName, colName1, colName1, Join.INNER_JOIN));
       colName1 = new String[]{mapID};
       String colName2[] = {deviceID};
       squery.addJoin(new Join(mapTableName, tableName, colName1, colName2, Join.INNER_JOIN));
       squery.addJoin(new Join("FWAvailabilityAlert", "AaaLogin", new String[]{"USER_ID"}, new String[]{"USER_ID"}, Join.INNER_JOIN));
       // Starts as an empty WritableDataObject so that a failed query returns an empty object
       // rather than null. The exception is only printed.
       Object o = new WritableDataObject();
       try{
          o = DataAccess.get(squery);
       }catch(Exception e){
          e.printStackTrace();
       }
       return (DataObject)o;
    }

    /**
     * this method does the re-initialisation of the dynamic associations
     *
     * @param hostIP given host for which the learnings need to be cleared
     */
    public static void doRemoveLearning(String hostIP) {
        // Uses the singleton FwParserEngine context; the two-argument form lets a caller supply
        // another context.
        ParserEngineContext context = FwParserEngine.getInstance().getContext();
        doRemoveLearning(hostIP, context);
    }

    /**
     * An index of -1 means no log format has been learned for the host, and the method then does
     * nothing. Each handler flushes its memory for the host while the learning still exists, and
     * only after that are the learnings removed.
     */
    public static void doRemoveLearning(String hostIP, ParserEngineContext context) {
        int index = context.findFormatFromLearnings(hostIP);
        if (index > -1) {
            Vector handlers = context.getHandlerInstances(index);
            if (handlers != null) {
                for (int i = 0; i < handlers.size(); i++) {
                    ParserEngineHandler noti = (ParserEngineHandler) handlers.elementAt(i);
                    noti.flushMemory(hostIP);
                }
            }
            context.removeLearnings(hostIP);
        }
    }

    public static String getHeader(String hostIP){
        ParserEngineContext context = FwParserEngine.getInstance().getContext();
        return getHeader(hostIP, context);
    }

     /**
      * Returns the first non-null header the learned format's handlers give for the host. It
      * returns null if nothing is learned, if there are no handlers, or if every handler returns
      * null.
      */
     public static String getHeader(String hostIP, ParserEngineContext context){
        int index = context.findFormatFromLearnings(hostIP);
        if (index > -1) {
            Vector handlers = context.getHandlerInstances(index);
            if (handlers != null) {
                for (int i = 0; i < handlers.size(); i++) {
                    ParserEngineHandler noti = (ParserEngineHandler) handlers.elementAt(i);
                    String header =  noti.getHeader(hostIP);
                    if(header != null) return header;
                }
            }
        }
        return null;
     }

    /**
     * How a filter value is classified after conversion. STRING means left as text, ID a single
     * numeric id, WILDCARD a text containing %, RANGE an "a-->b" pair, and CIDR a slash notation.
     */
    enum Format {

        STRING(0),
        ID(1),
        WILDCARD(2),
        RANGE(3),
        CIDR(4);
        int index;

        private Format(int index) {
            this.index = index;
        }

        int getIndex() {
            return index;
        }
    }

    /**
     * Rewrites the buffer in place and returns the new format. The format passed in comes back
     * unchanged when the value is neither a range nor a known protocol.
     */
    public static Format changeProtoToId(StringBuffer result, Format format) {
        String value = result.toString();
        int i = value.indexOf("-->");
        // The test is i > 0 rather than >= 0, so a value that starts with "-->" has no left side
        // and is not taken as a range.
        if(i > 0){
            // For "A-->B" with ids a and b this produces "'a' and  'b'". Note the two spaces: "'
            // and " is followed by " '". addToMem later places this text after BETWEEN.
            value = "'"+ProtocolUtility.changeProtoToID(value.substring(0, i))+"' and "+" '" + ProtocolUtility.changeProtoToID(value.substring(i + 3))+"'";
            format = Format.RANGE;
        }else{
            // A protocol name unknown to ProtocolUtility gives null, which leaves the text
            // unchanged, and the caller then treats it as a name.
            Long id = ProtocolUtility.changeProtoToID(value);
            if (id != null) {
                value = id+"";
                format = Format.ID;
            }
        }
        // The buffer is cleared and refilled because the caller reads the converted text back from
        // the same StringBuffer object.
        result.delete(0, result.length());
        result.append(value);

        return format;
    }

    /**
     * Classifies an address in this order: "a-->b" range, then slash notation, then a single
     * address, then a text with %. Anything else keeps the format passed in, normally STRING.
     * Range and CIDR values both become "'low' and  'high'" from the IPRange long values.
     */
    public static Format changeIPToId(StringBuffer result, Format format) {
        String value = result.toString();
        // Trimmed so that spacing around a stored value does not stop it parsing as an address.
        value = value.trim();
        int i = value.indexOf("-->");
        if(i > 0){
            value = "'"+IPRange.getAddrLong(value.substring(0, i))+"' and "+" '" + IPRange.getAddrLong(value.substring(i + 3))+"'";
            format = Format.RANGE;
        }else if (value.indexOf("/") > 0){
            long[] range = IPRange.getSlashRange(value);
            value = "'" + range[0] +"' and " + " '" + range[1] + "'";
            format = Format.CIDR;
        }else{
            // Only a positive long counts as a parsed address. A value for which getAddrLong gives
            // 0 or less goes on to the % test.
            long l = IPRange.getAddrLong(value);
            if (l > 0) {
                value = IPRange.getAddrLong(value)+"";
                format = Format.ID;
            } else if (value.indexOf("%") != -1) {
                format = Format.WILDCARD;
            }
        }
        result.delete(0, result.length());
        result.append(value);

        return format;
    }

    /**
     * Builds the report's exclusion map, with keys SRC, DEST, PROTOCOL_NAME and PROTOCOL_ID. A
     * null array leaves its key out. ReportFilter.setExclusionMap then stores the map for this
     * report id.
     */
    public static void addFilterDataToMem(Long reportId, String[] src, String[] dest, String[] proto, String srcComparator, String destComparator, String protoComparator) {
        LOGGER.log(Level.FINER,"FAServerUtil: Processing ReportId for ReportFilter ::::" + reportId);
        Map memMap = new HashMap();

        if (src != null) {
            addToMem(src, memMap, "SRC", srcComparator);
        }
        if (dest != null) {
            addToMem(dest, memMap, "DEST", destComparator);
        }
        if (proto != null) {
            addToMem(proto, memMap, "PROTOCOL", protoComparator);
        }

        ReportFilter.setExclusionMap(reportId, memMap);
    }

    /**
     * Each value becomes a "COLUMN$OPERATOR$VALUE" expression, joined with "$$" and split into the
     * array stored in the map. Single ids are gathered into one IN list. Example: key SRC,
     * comparator "!=", values "10.0.0.%" and one plain address with id n. This gives "SRC$ NOT
     * LIKE $10.0.0.%" plus "SRC_ID$ NOT IN $n".
     */
    private static void addToMem(String[] val, Map map, String key, String comparator) {
        String allExp = "";
        String singleIPs = "";
        String protoNames = "";
        String oldValue = "";
        for (int i = 0; i < val.length; i++) {
            String colName = key;
            // Each value is trimmed before it is classified.
            oldValue = val[i].trim();
            StringBuffer value = new StringBuffer(oldValue);
            Format format = Format.STRING;
            if (colName.equals("PROTOCOL")) {
                // Every protocol value is recorded here in quotes, before conversion, whether or
                // not it maps to an id. The list feeds the PROTOCOL_NAME entry.
                protoNames = protoNames + "'"+ value+"',";
                format = changeProtoToId(value, format);
            } else {
                format = changeIPToId(value, format);
            }
            // Only a value that stays STRING uses the caller's comparator verbatim. RANGE and
            // WILDCARD use BETWEEN and LIKE, negated when the comparator contains "!".
            if (format.equals(Format.STRING)) {
                if (colName.startsWith("PROTOCOL")) {
                    colName = colName + "_NAME";
                }
                allExp = allExp + colName + "$" + comparator + "$" + value + "$$";
            } else if (format.equals(Format.RANGE) ) {
                colName = colName + "_ID";
                String comp = (comparator.indexOf("!") > -1) ? " NOT BETWEEN ":" BETWEEN ";
                allExp = allExp + colName + "$" + comp + "$" + value + "$$";
            } else if (format.equals(Format.WILDCARD)) {
                String comp = (comparator.indexOf("!") > -1) ? " NOT LIKE ":" LIKE ";
                allExp = allExp + colName + "$" + comp + "$" + value + "$$";
            } else{
                // ID values, and any other format not matched above, are appended with a trailing
                // comma that is cut off after the loop.
                singleIPs =  singleIPs + value + "," ;
            }
        }
        // Any comparator containing "!" flips the IN list and the PROTOCOL_NAME list to NOT IN.
        String comp = (comparator.indexOf("!") > -1) ? " NOT IN ":" IN ";
        if (!"".equals(singleIPs)){
            singleIPs =  singleIPs.substring(0, singleIPs.length()-1);
            allExp = allExp + key + "_ID" + "$" + comp + "$" + singleIPs + "$$" ;
        }
        // String.split drops trailing empty strings, so the final "$$" adds no empty expression.
        String[] exp = allExp.split("\\$\\$");
        if (key.equals("PROTOCOL")) {
            // The last character of protoNames is the trailing comma and is removed here. An empty
            // val array leaves protoNames empty, and substring(0, -1) would then throw
            // StringIndexOutOfBoundsException.
            protoNames = "PROTOCOL" + "$ "+ comp + " $" + protoNames.substring(0, protoNames.length()-1) + "$$";
            map.put(key + "_NAME", protoNames.split("\\$\\$"));
            LOGGER.log(Level.INFO,"FAServerUtil: Expression added in memory ::::::::::  key ::" + key + "_NAME Value ::" + protoNames);
            map.put(key + "_ID", exp);
            LOGGER.log(Level.INFO,"FAServerUtil: Expression added in memory ::::::::::  key ::" + key + "_ID Value ::" + allExp);
        } else {
            map.put(key, exp);
            LOGGER.log(Level.INFO,"FAServerUtil: Expression added in memory ::::::::::  key ::" + key + " Value ::" + allExp);
        }
    }

    

    /**
     * Looks up the "Persistence" bean. If the lookup fails, the stack trace is printed and null is
     * returned.
     */
    public static Persistence getPersistence() {
        Persistence persistence = null;
        try {
            persistence = (Persistence) BeanUtil.lookup("Persistence");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return persistence;
    }

    /**
     * Returns "rate,count,duration". The rate is logs per second since the previous call. Example:
     * 12000 logs over 60000 ms gives 12000*1000/60000 = 200, so the result is "200,12000,"
     * followed by the formatted 60 seconds.
     */
    public static String getFlowRate (){
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - startTime;
        // The elapsed milliseconds are turned into whole seconds for the formatter; anything under
        // a second is dropped.
        String strTimeDiff = new DefaultDataFormatter().formatDuration((int)(timeDiff/1000));
        long rate = 0;
        long logCount = 0;
        // When no time has passed, the syslog counter is not read or reset and both numbers stay
        // 0, which also avoids dividing by zero.
        if(timeDiff != 0){
            logCount =  SyslogServer.getAndResetLogCount();
            rate = logCount*1000/timeDiff;
        }
        String strRate = rate+","+logCount+","+strTimeDiff;
        // The window restarts here, so the next call measures from this moment.
        startTime = currentTime;

        return strRate;
    }

    /**
     * Loads every filter named like "*_ReportFilter", collects its SRC, DEST and PROTOCOL_NAME
     * expression values, and stores them through addFilterDataToMem for the report linked to the
     * filter. ReportFilter is registered as the dynamic query handler at the end, even when a
     * query failed.
     */
    public static void loadReportFilter() {
        try {
            SelectQueryImpl squery = new SelectQueryImpl(new Table("Filters"));
            squery.addSelectColumn(new Column("Filters", "*"));
            // The "*" in the pattern is the wildcard that the persistence LIKE criteria takes.
            Criteria crit = new Criteria(new Column("Filters", "FILTERNAME"), "*_ReportFilter", QueryConstants.LIKE);
            squery.setCriteria(crit);
            DataObject doo = DataAccess.get(squery);
            Iterator iter = doo.getRows("Filters");
            List filterNames = new ArrayList();
            while (iter.hasNext()) {
                Row r = (Row) iter.next();
                filterNames.add(r.get("FILTERNAME"));
            }
            Row r = null;
            String col = null;
            Join join1 = null;
            String protoComp = "";
            String destComp = "";
            String srcComp = "";
            String protoList = "";
            String destList = "";
            String srcList = "";
            SelectQueryImpl squery1 = null;
            int j = 0;
            // The per-filter strings are reset at the top of each pass so that one filter's values
            // do not carry over into the next.
            for (int k = 0; k < filterNames.size(); k++) {
                squery = new SelectQueryImpl(new Table("FilterToLAExpression"));
                crit = new Criteria(new Column("FilterToLAExpression", "FILTERNAME"), filterNames.get(k), QueryConstants.EQUAL);
                squery.setCriteria(crit);
                join1 = new Join("FilterToLAExpression", "LAExpression", new String[]{"EXP_ID"}, new String[]{"EXP_ID"}, Join.INNER_JOIN);
                squery.addJoin(join1);
                squery.addSelectColumn(new Column("FilterToLAExpression", "*"));
                squery.addSelectColumn(new Column("LAExpression", "*"));
                doo = DataAccess.get(squery);
                iter = doo.getRows("LAExpression");
                protoComp = "";
                destComp = "";
                srcComp = "";
                protoList = "";
                destList = "";
                srcList = "";
                j = 0;
                while (iter.hasNext()) {
                    r = (Row) iter.next();
                    col = (String) r.get("COLUMN_NAME");
                    // Values of the same column are joined with "$$". The comparator is
                    // overwritten by each row, so the last row's comparator applies to all values
                    // of that column. Rows for any other column are ignored.
                    if (col.equals("SRC")) {
                        srcList = srcList + r.get("VALUE") + "$$";
                        srcComp = (String) r.get("COMPARATOR");
                    } else if (col.equals("DEST")) {
                        destList = destList + r.get("VALUE") + "$$";
                        destComp = (String) r.get("COMPARATOR");
                    } else if (col.equals("PROTOCOL_NAME")) {
                        protoList = protoList + r.get("VALUE") + "$$";
                        protoComp = (String) r.get("COMPARATOR");
                    }
                    j++;
                }
                String[] src = "".equals(srcList) ? null : srcList.split("\\$\\$");
                String[] dest = "".equals(destList) ? null : destList.split("\\$\\$");
                // An empty list becomes null, so addFilterDataToMem leaves that key out.
                String[] proto = "".equals(protoList) ? null : protoList.split("\\$\\$");
                // A filter with no SRC, DEST or PROTOCOL_NAME rows is skipped without querying for
                // a report.
                if (src != null || dest != null || proto != null) {
                    squery1 = new SelectQueryImpl(new Table("ReportConfigToFilters"));
                    squery1.addSelectColumn(new Column("ReportConfigToFilters", "REPORTID"));
                    crit = new Criteria(new Column("ReportConfigToFilters", "FILTERNAME"), filterNames.get(k), QueryConstants.EQUAL);
                    squery1.setCriteria(crit);
                    doo = DataAccess.get(squery1);
                    // If several reports use the filter, only the first report id read here gets
                    // the exclusions.
                    Long reportId = (Long) doo.getFirstValue("ReportConfigToFilters", "REPORTID");
                    addFilterDataToMem(reportId, src, dest, proto, srcComp, destComp, protoComp);
                }
            }
        } catch (DataAccessException dae) {
            dae.printStackTrace();
        }
        // This is outside the try, so the handler is installed even if loading fails.
        LaUtil.setDynamicQueryHandler(new ReportFilter());
    }
    /**
     * Checks if the server is already exists in the database.
     *
     * @param dhcpServerName the DHCP server name that needs to be handled
     * */
    public static void handleNewDHCPServer(String dhcpServerName) {
        if (dhcpServers == null) {
            loadDHCPServerDetails();
        }
        // Both the lookup and the insert use the trimmed name.
        if (!dhcpServers.contains(dhcpServerName.trim())) {
            addDHCPServerDetail(dhcpServerName.trim());
        }
    }

    /**
     * Loads the DHCP server names from the 'DHCPConfigurations' table into memory.
     * */
    private static void loadDHCPServerDetails() {
        try {
            // The set is created before the query, so a failed query leaves an empty set rather
            // than null, and handleNewDHCPServer does not try to load it again.
            dhcpServers = new HashSet();
            SelectQuery query = new SelectQueryImpl(new Table("DHCPConfigurations"));
            query.addSelectColumn(new Column("DHCPConfigurations", "*"));
            DataObject dobj = DataAccess.get(query);
            Iterator itr = dobj.getRows("DHCPConfigurations");
            Row row = null;
            String dhcpServerName = null;
            while (itr.hasNext()) {
                row = (Row) itr.next();
                dhcpServerName = (String) row.get("SERVER");
                dhcpServers.add(dhcpServerName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds DHCP server details into the 'DHCPConfigurations' table.
     *
     * @param serverName the server name that need to be added in the DHCPConfigurations
     *
     * */
    private static void addDHCPServerDetail(String serverName) {
        // Writes one DHCPConfigurations row with only SERVER set.
        try {
            DataObject dobj = DataAccess.constructDataObject();
            Row row = new Row("DHCPConfigurations");
            row.set("SERVER", serverName);
            dobj.addRow(row);
            DataAccess.add(dobj);
            // The cache is updated only after the insert succeeds; a failed insert leaves the name
            // absent so a later call tries again.
            dhcpServers.add(serverName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the DHCP server related configurations
     *
     * @param serverName DHCP server name which need to be deleted from the database
     *
     * */
    public static void handleDHCPServerDelete(String serverName) {
        // Deletes every DHCPConfigurations row whose SERVER equals the given name exactly. The
        // cache removal also matches the name untrimmed, while handleNewDHCPServer stores names
        // trimmed.
        try {
            Criteria crit = new Criteria(new Column("DHCPConfigurations", "SERVER"), serverName, QueryConstants.EQUAL);
            DataAccess.delete(crit);
            if(dhcpServers != null){
               dhcpServers.remove(serverName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes DHCP server details from 'UserMACDetails' table
     *
     * @param serverName DHCP server name which need to be deleted from the database
     */
     /** Whether a manual user-IP mapping profile of that name exists. */
     public static boolean checkExistServerName(String serverName) throws Exception {
         return !DataAccess.get("ManualUserIPConfigurations", new Criteria(new Column("ManualUserIPConfigurations", "SERVER"), serverName, QueryConstants.EQUAL)).isEmpty();
     }
     /**
      * Deletes the server's UserMACDetails rows through a plain JDBC connection from
      * RelationalAPI, with the name bound as a parameter. Errors are printed and not rethrown.
      */
     public static void deleteUserIPConfigData (String serverName){
         String query = "delete from UserMACDetails where SERVERNAME=?";
         Connection con = null ;
         PreparedStatement stmt = null;
         try{
             RelationalAPI rapi =RelationalAPI.getInstance();
             con = rapi.getConnection();
             stmt = con.prepareStatement(query);
             stmt.setString(1, serverName);
             stmt.execute();
         }
         catch(Exception e){
             e.printStackTrace();
         }
         finally{
            try{
                if(stmt!=null){ stmt.close();}
                if(con!=null){ con.close();}
            }catch(Exception ee){
                ee.printStackTrace();
            }
         }
     }
     /**
      * The order matters. populateResList fills ipResMap, which populateDDIDToResMap reads.
      * populatePhysicalDevToIPMap fills the IP-to-name and IP-to-type maps, which populateResObj
      * consumes and then clears.
      */
     public static void populateMemoryDetails() {
         populateResList();
         populatePhysicalDevToIPMap();
         populateVirtualFirewallList();
         populateResObj();
         populateDDIDToResMap();
         populateIpfixDevices();
    }
    private static void populateResList() {
        try {
            SelectQuery resQuery = new SelectQueryImpl(new Table("Resources"));
            resQuery.addSelectColumn(new Column("Resources", "*"));
            DataObject resObj = DataAccess.get(resQuery);
            Iterator resIter = resObj.getRows("Resources");
            while(resIter.hasNext()) {
                Row row = (Row)resIter.next();   
                resList.add((String)row.get("RESOURCENAME"));
                //Get the managed rule ids for an IP also add
                String ip = (String)row.get("IPADDRESS");
                Long rID = (Long)row.get("RESOURCEID");
                String resID  = rID.toString();
                // The existing list is removed and put back extended, so a second row for the same
                // IP appends its id.
                String mappedRids = ipResMap.remove(ip);
                if (mappedRids == null) {
                    ipResMap.put(ip, resID);
                } else {
                    mappedRids = mappedRids + "," + resID;
                    ipResMap.put(ip, mappedRids);
                }
            }
        } catch(Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Reads only FortiGate and Cisco resources. Each physical device name is mapped to its IP, and
     * a later row with the same name overwrites an earlier one.
     */
    private static void populatePhysicalDevToIPMap() {
        try {
            SelectQuery resQuery = new SelectQueryImpl(new Table("Resources"));
            resQuery.addSelectColumn(new Column("Resources", "*"));
            resQuery.setCriteria(new Criteria(new Column("Resources", "VENDOR_TYPE"), new String[]{"FortiGate", "Cisco"}, QueryConstants.IN));
            DataObject resObj = DataAccess.get(resQuery);
            Iterator resIter = resObj.getRows("Resources");
            while(resIter.hasNext()) {
                Row row = (Row)resIter.next();   
                String ipAddress = (String)row.get("IPADDRESS");
                String resource = (String)row.get("RESOURCENAME");
                String physicalDevName = (String)row.get("PHYSICALDEVICENAME");
                String physicalDevIP = (String)row.get("PHYSICALDEVIP");
                String devType = (String)row.get("VENDOR_TYPE");
                // Hashtable refuses null keys and values. A row with a null PHYSICALDEVICENAME or
                // IPADDRESS throws here, and the catch below then ends the scan for the remaining
                // rows.
                physicalDevToIPMap.put(physicalDevName, ipAddress);
                
                // Cisco devices are always kept for populateResObj. FortiGate devices are kept
                // only when PHYSICALDEVIP is set.
                if (devType.equals("Cisco") || physicalDevIP != null) {
                    ipToPhysicalDevname.put(ipAddress, physicalDevName);
                    ipToDeviceType.put(ipAddress, devType);
                }
            }
        } catch(Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Populates the vdom list.
     */ 
    private static void populateVirtualFirewallList() {
        // Adds the IP of every resource whose PHYSICALDEVIP is empty and whose IP is not in
        // excludedVdomList.
        try {
           SelectQueryImpl sql = new SelectQueryImpl(new Table("Resources"));
           sql.addSelectColumn(new Column("Resources", "*"));
           // The field is initialised at declaration, so the null test below always passes and the
           // exclusion criterion is always added.
           Criteria crit = new Criteria(new Column("Resources", "PHYSICALDEVIP"), "", QueryConstants.EQUAL);
           if (excludedVdomList != null){
               crit = crit.and(new Criteria(new Column("Resources", "IPADDRESS"), excludedVdomList.toArray(), QueryConstants.NOT_IN));
           }
           sql.setCriteria(crit);
           DataObject doo = DataAccess.get(sql);
           Iterator itr = doo.getRows("Resources");
           while(itr.hasNext()){
               Row row = (Row)itr.next();
               vdomList.add((String)row.get("IPADDRESS"));
           }
         }catch(Exception e){
            e.printStackTrace();
         }
    }

    private static void populateResObj() {
        populateIPToResList();
        Iterator<String> it = ipToResList.keySet().iterator();
        while(it.hasNext()) {
            String ip = it.next();
            String physicalDevName = ipToPhysicalDevname.get(ip);
            if (physicalDevName != null) {
                ArrayList devList = ipToResList.get(ip);
                String devType =  ipToDeviceType.get(ip);
                // The "first" name is the first row the query returned for that IP.
                ResourceDetails resObj = new ResourceDetails(ip, (String)devList.get(0), physicalDevName);
                // A Cisco device is keyed by IP, which is why an IP change goes through
                // updateResObjHashForCisco.
                String resObjKey = "FortiGate".equals(devType)?physicalDevName:ip;
                setResObjHash(resObjKey, resObj);
                if (devList.size() > 1) {
                    for(int i=1; i < devList.size(); i++) {
                        resObj.addVdom((String)devList.get(i), physicalDevName);
                    }
                }
            }
        }
        // The three temporary maps are emptied, so calling this again without repopulating them
        // builds nothing.
        ipToResList.clear();
        ipToPhysicalDevname.clear();
        ipToDeviceType.clear();
    }
    /**
     * Collects resource names per IP for FortiGate and Cisco rows, in row order.
     */
    private static void populateIPToResList() {
        try {
            SelectQuery resQuery = new SelectQueryImpl(new Table("Resources"));
            resQuery.addSelectColumn(new Column("Resources", "*"));
            resQuery.setCriteria(new Criteria(new Column("Resources", "VENDOR_TYPE"), new String[]{"FortiGate", "Cisco"}, QueryConstants.IN));
            DataObject resObj = DataAccess.get(resQuery);
            Iterator resIter = resObj.getRows("Resources");
            while(resIter.hasNext()) {
                Row row = (Row)resIter.next();   
                String ipAddress = (String)row.get("IPADDRESS");
                String resource = (String)row.get("RESOURCENAME");
                ArrayList devList = ipToResList.get(ipAddress);
                if (devList == null)  {
                    devList = new ArrayList();
                    ipToResList.put(ipAddress, devList);
                }
                devList.add(resource);
            }
        } catch(Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * For each DeviceDetails row, stores the resource ids that share the device. A profile-based
     * row takes its ids from DIPToResourcesMapping. Any other row takes every id at its resource's
     * IP, read from ipResMap, minus the ids in EXCLUDED_VDOMS. This needs populateResList to have
     * run first.
     */
    public static void populateDDIDToResMap() {
        try {
            SelectQuery ddQuery = new SelectQueryImpl(new Table("DeviceDetails"));
            ddQuery.addSelectColumn(new Column("DeviceDetails", "*"));
            DataObject ddObj = DataAccess.get(ddQuery);
            Iterator ddIter = ddObj.getRows("DeviceDetails");
            Row row = null;
            Long ddid;
            Long rid;
            List resList = new ArrayList();
            List excludeList = null;
            Boolean isProfBased = null;
            while(ddIter.hasNext()) { 
                row = (Row)ddIter.next();
 		ddid = (Long)row.get("DDID");
                rid = (Long)row.get("RID");
                isProfBased = (Boolean)row.get("ISPROFILEBASED");  
                // A null ISPROFILEBASED throws NullPointerException on unboxing, and the catch
                // then ends the loop for the remaining rows.
                if(isProfBased){
                    populateFromDIPToResMapping(ddid);    
                }else{
                    SelectQuery resQuery = new SelectQueryImpl(new Table("Resources"));
 		    resQuery.addSelectColumn(new Column("Resources", "*"));
 		    resQuery.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), rid, QueryConstants.EQUAL));
 		    DataObject resObj = DataAccess.get(resQuery);
 		    String ip = (String)resObj.getFirstValue("Resources","IPADDRESS");
 		    // A resource whose IP has no ipResMap entry returns null here, and the split below
 		    // then throws, ending the loop as well.
 		    String mappedRIDS = getIPResMap(ip);
 		    String temp[] = mappedRIDS.split(",");
                    String excludedRIDs = (String)row.get("EXCLUDED_VDOMS");
 		    excludeList = new ArrayList();
 		    resList = new ArrayList();
 		    // The exclusion list is a plain comma split with no trimming, so "5, 7" would not
 		    // exclude 7.
 		    if (excludedRIDs != null) {
 		        String excludedVdoms[] = excludedRIDs.split(",");
 		        excludeList = Arrays.asList(excludedVdoms);
 		    }
 		    String tt =null;
                    for(int i=0; i<temp.length; i++) {
 		        tt = temp[i];
 		        // Example: ipResMap "5,7,9" with EXCLUDED_VDOMS "7" stores [5, 9] for the DDID.
 		        if (!excludeList.contains(tt)) {
 		            resList.add(new Long(tt));
 		        }
 		    }
                    ddidToResMap.put(ddid, resList);
 		}
            }
        } catch(Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Replaces the DDID's list with the RIDs in DIPToResourcesMapping. With no mapping rows, an
     * empty list is stored.
     */
    public static void populateFromDIPToResMapping(Long ddid) {
        try {
           List resList = new ArrayList();
           Row row = null;
           Long rid = null;
           SelectQuery dipToResQuery = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
           dipToResQuery.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
           dipToResQuery.setCriteria(new Criteria(new Column("DIPToResourcesMapping", "DDID"), ddid, QueryConstants.EQUAL));
           DataObject dipToResObj = DataAccess.get(dipToResQuery);
           Iterator dipToResIter = dipToResObj.getRows("DIPToResourcesMapping");
           while(dipToResIter.hasNext()){
              row = (Row)dipToResIter.next();
              rid = (Long)row.get("RID");
              resList.add(rid);
           }
           // Reached only if the query succeeded; on failure the previous list for the DDID stays.
           ddidToResMap.put(ddid, resList);
        }catch(Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * The list object itself is stored, so later changes the caller makes to it show up here.
     */
    public static void addResListForDDID(Long ddid, List resList) {
        ddidToResMap.put(ddid, resList);
    } 

    public static void addToResourceList(String resource) {
        resList.add(resource);
    }

    /**
     * Adds the IP only if it is not already present, so the list holds no duplicates from this
     * path.
     */
    public static void addDeviceToVdomDevicesList(String ipAddress){
        if (!vdomList.contains(ipAddress)){
            vdomList.add(ipAddress);
        }
    }

    public static void addToExcludedDevicesList(String ipAddress){
        if (!excludedVdomList.contains(ipAddress)){
            excludedVdomList.add(ipAddress);
        }
    }

    public static void setResObjHash (String resObjKey, ResourceDetails resObj) {
        resObjHash.put(resObjKey, resObj);
    }

    /** Resource id of a Check Point gateway by its name, or null when no resource has that name. */
    public static Long getGatewayResourceID(String gatewayName) {
        try {
            // If several resources share the name, the first row read gives the id.
            DataObject dobj = DataAccess.get("Resources", new Criteria(new Column("Resources", "RESOURCENAME"), gatewayName, QueryConstants.EQUAL));
            return dobj.isEmpty() ? null : (Long) dobj.getFirstValue("Resources", "RESOURCEID");
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Unable to look up the gateway " + gatewayName, e);
            return null;
        }
    }

    /** The display name of the device. */
    public static String getIdDispNameMap(Long rid) {
        return FACacheManager.getInstance().getDisplayName(rid);
    }

    /** The resources (VDOMs) that share the device's IP address, the device's own included. */
    public static List getVdomResListForRid(Long rid) throws Exception {
        List resList = new ArrayList();
        DataObject dev = DataAccess.get("Resources", new Criteria(new Column("Resources", "RESOURCEID"), rid, QueryConstants.EQUAL));
        if (!dev.isEmpty()) {
            // Every resource at the same IP is returned, the given one included. An unknown rid
            // gives an empty list.
            Iterator it = DataAccess.get("Resources", new Criteria(new Column("Resources", "IPADDRESS"), dev.getFirstValue("Resources", "IPADDRESS"), QueryConstants.EQUAL)).getRows("Resources");
            while (it.hasNext()) {
                resList.add(((Row) it.next()).get("RESOURCEID"));
            }
        }
        return resList;
    }

    /** The licensed device count ("licCount") and the count of devices added by hand ("manualDeviceCount"). */
    public static java.util.Properties getDeviceCountDetails(boolean countAll) throws Exception {
        java.util.Properties counts = new java.util.Properties();
        counts.setProperty("licCount", String.valueOf(FirewallLicenseManager.getInstance().getLicenseCount()));
        SelectQuery query = new SelectQueryImpl(new Table("ManualFirewallDevice"));
        query.addSelectColumn(new Column("ManualFirewallDevice", "*"));
        counts.setProperty("manualDeviceCount", String.valueOf(DataAccess.get(query).size("ManualFirewallDevice")));
        return counts;
    }

    /** True when no resource has the name yet. */
    public static boolean checkDeviceAvailability(String deviceName) throws Exception {
        return DataAccess.get("Resources", new Criteria(new Column("Resources", "RESOURCENAME"), deviceName, QueryConstants.EQUAL)).isEmpty();
    }

    /** Records a device added by hand (deviceName, deviceIP, deviceVendor, addedBy). */
    public static void addManualFirewallDeviceDetails(java.util.Properties props) throws Exception {
        Row row = new Row("ManualFirewallDevice");
        row.set("RESOURCENAME", props.getProperty("deviceName"));
        row.set("DEVICE_IP", props.getProperty("deviceIP"));
        row.set("DEVICE_VENDOR", props.getProperty("deviceVendor"));
        // A new manual device starts with rule status false, UPDATED_TIME 0 and status "Added".
        row.set("DEVICE_RULE_STATUS", Boolean.FALSE);
        row.set("ADDED_TIME", System.currentTimeMillis());
        row.set("ADDED_BY", props.getProperty("addedBy"));
        row.set("UPDATED_TIME", 0L);
        row.set("CURRENT_STATUS", "Added");
        DataObject d = DataAccess.constructDataObject();
        d.addRow(row);
        DataAccess.add(d);
    }

    /** The IP address of the resource. */
    public static String getResourceIpAddr(Long rid) throws Exception {
        DataObject dobj = DataAccess.get("Resources", new Criteria(new Column("Resources", "RESOURCEID"), rid, QueryConstants.EQUAL));
        return dobj.isEmpty() ? null : (String) dobj.getFirstValue("Resources", "IPADDRESS");
    }

    /**
     * Returns null for a DDID that has no entry.
     */
    public static List getResForDDID(Long ddid) {
        return ddidToResMap.get(ddid);
    }

    /** The firewalls by resource id: id to display name. */
    public static Map<Long, String> getIdResNameMap() throws Exception {
        Map<Long, String> idToName = new HashMap<Long, String>();
        DataObject d = DataAccess.get("Resources", new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall", QueryConstants.EQUAL));
        for (Iterator it = d.getRows("Resources"); it.hasNext(); ) {
            Row r = (Row) it.next();
            idToName.put((Long) r.get("RESOURCEID"), (String) r.get("DISPLAYNAME"));
        }
        return idToName;
    }

    /** The DDID (as text) whose device-details row covers this virtual domain, or null. */
    public static String getDdidForVdomRes(Long rID) {
        // Hashtable iteration order is unspecified, so if a resource appears under several DDIDs,
        // which one is returned is not fixed.
        for (Map.Entry<Long, List> e : ddidToResMap.entrySet()) {
            for (Object res : e.getValue()) {
                // Comparing text lets stored Long ids and stored String ids both match the given
                // rID.
                if (String.valueOf(rID).equals(String.valueOf(res))) return String.valueOf(e.getKey());
            }
        }
        return null;
    }

    /**
     * Returns the live map rather than a copy; callers that change it change the cache.
     */
    public static Hashtable getDDIDToResMap() {
        return ddidToResMap;
    }

    public static String getIPResMap(String ipAdd) {
        return ipResMap.get(ipAdd);
    }

    public static List getResList() {
        return resList;
    }

    public static Hashtable getPhysicalDevToIPMap() {
        return physicalDevToIPMap;
    }

    /**
     * Finds the physical device name for an IP. If the IP is not cached as a value, the first
     * Resources row with that IP supplies PHYSICALDEVICENAME, which can be null. Otherwise the
     * cached map is searched in reverse.
     */
    public static String getPhysicalDeviceName(String ip) {
    String toReturn = null;
    // containsValue scans every entry, so this check costs time linear in the map size.
    boolean contains = physicalDevToIPMap.containsValue(ip);
    if (!contains) {
          try{
             Criteria crit = new Criteria(new Column("Resources", "IPADDRESS"), ip, QueryConstants.EQUAL);
             DataObject doo = DataAccess.get("Resources", crit);
             if (!doo.isEmpty()){
                toReturn = (String)doo.getFirstValue("Resources", "PHYSICALDEVICENAME");
                return toReturn;
             }
         }catch(Exception ee) {
             ee.printStackTrace();
         }
    }

       // The search runs over a snapshot of the keys and returns the first key whose IP matches,
       // in Hashtable order. It reaches this point with nothing to find when the database has no
       // row for the IP or the query failed, and then returns null.
       Object[] keys = physicalDevToIPMap.keySet().toArray();
       int keyLength = keys.length;
       for(int i=0; i<keyLength; i++) {
          String key = (String)keys[i];
          String value  = physicalDevToIPMap.get(key);
          if (ip.compareTo(value) == 0) {
              toReturn = key;
              break;
          }
       }

       return toReturn;
   }

    /**
     * Does nothing for a null name or a name not present.
     */
    public static void removeFromPhysicalDevToIPMap(String physicalDevname) {
        if ((physicalDevname != null) && physicalDevToIPMap.containsKey(physicalDevname)) {
            physicalDevToIPMap.remove(physicalDevname);
        }
    }

    /**
     * Fetches the list of virtual firewalls that need to be excluded from the management.
     * @param excludedIPs comma delimited string representation of IPAddresses.
     */
    public static void getExcludedFirewallList(String excludedIPs){
        if (excludedIPs != null){
            String array[] = excludedIPs.split(",");
            for (int i=0; i <array.length; i++){
                addToExcludedDevicesList(array[i]);
            }
        }
    }

    
    public static List getVdomDevicesList(){
        return vdomList;
    }

    public static List getExcludedDevList() {
        return excludedVdomList;
    }

    public static ResourceDetails getResObject(String resObjKey) {
        return (resObjHash.get(resObjKey));
    }

    /**
     * If oldIP has no entry, remove returns null and null is stored under newIP, which HashMap
     * allows.
     */
    public static void updateResObjHashForCisco(String oldIP, String newIP) {
        ResourceDetails resObj = resObjHash.remove(oldIP);
        resObjHash.put(newIP, resObj);
    }

    public static void updatePhysicalDevToIPMap(String newIP, String physicalDevname) {
        physicalDevToIPMap.put(physicalDevname, newIP);
    } 

    /**
     * oldIP must have an entry: for an absent key, remove returns null, and Hashtable.put throws
     * on a null value.
     */
    public static void updateIPResMap(String oldIP, String newIP) {
        String mappedRIDs = ipResMap.remove(oldIP);
        ipResMap.put(newIP, mappedRIDs);
    }

    /**
     * Adds a resource id to an IP's comma list, or removes one from it. Example: "5,7" minus 7
     * gives "5". Removing 5 after that leaves nothing, so the entry is dropped and the IP is
     * cleared from the VDOM, excluded and physical-device maps. isAdd must not be null.
     */
    public static void updateIPResMap(String ip, String resID, Boolean isAdd) {
        String mappedRids = ipResMap.remove(ip);
        String physicalDevName = null;
        if (mappedRids == null && isAdd) {
            ipResMap.put(ip, resID);
        } else if (isAdd) {
            mappedRids = mappedRids + "," + resID;
            ipResMap.put(ip, mappedRids);
        } else {
            // Removing from an IP with no entry means mappedRids is null here, and the split then
            // throws NullPointerException.
            String rids[] = mappedRids.split(",");
            String tempResList = "";
            String tempRID = null;
            for(int i=0; i<rids.length; i++) {
                tempRID = rids[i];
                if (!resID.equals(tempRID)) {
                    if (tempResList.equals("")) {
                        tempResList = tempRID;
                    } else {
                        tempResList = tempResList + "," + tempRID;
                    }
                }
            }
            if(!tempResList.equals("")) {
                ipResMap.put(ip, tempResList);
            } else {  // Delete from vdom and exclude device/vdom list if they are present
                removeDeviceFromVdomDevicesList(ip);
                removeDevFrmExcludeList(ip);
                // The name is still found from physicalDevToIPMap, which has not yet been touched,
                // so it can be removed next.
                physicalDevName  = getPhysicalDeviceName(ip);
                removeFromPhysicalDevToIPMap(physicalDevName);
            }
        }
    }

    public static void removeResObject(String resObjKey) {
        resObjHash.remove(resObjKey);
    }

    public static void removeResListForDDID(Long ddid) {
        ddidToResMap.remove(ddid);
    }
     
    /**
     * Removes the resource from the DDID's list. When the list becomes empty, the DeviceDetails
     * row is deleted and the map entry dropped. The DDID must have an entry, or the get returns
     * null and the contains call throws.
     */
    public static void removeResForDDID(Long ddid, Long rid){   
        List resList = ddidToResMap.get(ddid); 
        // rid is a Long, so List.remove(Object) removes by value rather than by index.
        if(resList.contains(rid)){
            resList.remove(rid);
        }
        ddidToResMap.put(ddid, resList);
        // If the database delete throws, the entry stays in the map with an empty list.
        if(resList.size() == 0){
          try{
            Criteria crt = new Criteria(new Column("DeviceDetails", "DDID"), ddid, QueryConstants.EQUAL);
            DataAccess.delete(crt);
            ddidToResMap.remove(ddid);
         }catch(Exception ee) {
            ee.printStackTrace();
         }
        }
   }

    public static void removeFromResourceList(String resource) {
        resList.remove(resource);
    }

    /**
     * Removes the given device from the vdom devices list.
     */
    public static void removeDeviceFromVdomDevicesList(String ipAddress) {
        if(vdomList.contains(ipAddress)){
            vdomList.remove(ipAddress);
        }
    }  

    public static void removeDevFrmExcludeList(String ipAddress) {
        if(excludedVdomList.contains(ipAddress)){
            excludedVdomList.remove(ipAddress);
        }
    }

    public static void updateSysConf(){
       List nonVdom = getExcludedDevList();		
       String ipAddr = null;
       if (nonVdom.size() > 0){
       	    ipAddr = (String)nonVdom.get(0);
       	    for (int i=1; i<nonVdom.size(); i++){
               ipAddr = ipAddr+","+nonVdom.get(i);
            }
       }
       FirewallConstants.updateConfValue("ExvirtualFirewalls", ipAddr);
    }

    public static String resolveDNSNow(String ip){
        DNSResolverThread dnsThread = DNSResolverThread.getInstance();
        String dnsName = dnsThread.getDNSName(ip, true);
        return dnsName;
    }
   
    /**
     * This method calculates the time gap between the import start
     * time allocated by user and current time.
     * @param myMap stores the import start time.
     */
    public static void calculateTimeGap(Hashtable myMap){
       Date date = new Date();
       Calendar calendar = GregorianCalendar.getInstance();
       calendar.setTime(date);
       int hourofDay =calendar.get(Calendar.HOUR_OF_DAY);
       int minofHour =calendar.get(Calendar.MINUTE);
       
       String hrVal = (String)myMap.get("timeTostartHour");
       String minVal = (String)myMap.get("timeTostartMins");
       if("---".equals(hrVal) && "---".equals(minVal)){      	   
           return;
       }
       if("---".equals(hrVal) && !"---".equals(minVal)){
         hrVal = "0";
       }
       if(!("---".equals(hrVal)) && "---".equals(minVal)){
            minVal="0";
       }
       int hour = Integer.parseInt(hrVal);
       int minu = Integer.parseInt(minVal);
       String combinedtoStore ="";
       combinedtoStore = combinedtoStore + hour + ":";
       // A minute value set to "0" by the code above is written as "0". Any other minute value is
       // written as the caller's original text, so "05" stays "05".
       if("0".equals(minVal)){
          combinedtoStore = combinedtoStore + "0";
       }else{
          combinedtoStore = combinedtoStore + (String)myMap.get("timeTostartMins");      
       }
       myMap.put("IMPORT_STIME",combinedtoStore);
              
       // This condition is simply hour < hourofDay. A start hour earlier than the current hour
       // wraps to the next day: at 22:30, a start hour of 1 gives 24+1-22 = 3.
       if (hour <= hourofDay && hour != hourofDay) {
           hour = 24 + hour - hourofDay;
       }else{
           hour = hour - hourofDay;
       }
       // Borrows an hour when the start minute is earlier than the current one. Continuing the
       // example, minute 15 gives 60+15-30 = 45 and hour 2, so the delay is (2*60+45)*60 = 9900 s.
       // A start of 22:10 at 22:30 gives hour -1, wrapped to 23, so the delay is 23h40m.
       if (minu <= minofHour && minofHour != minu) {
           minu = 60 + minu -minofHour;
           hour=hour-1;
           if (hour < 0) {
               hour = hour + 24;
           }
       }else{
           minu = minu - minofHour;
       }
       LOGGER.log(Level.WARNING," delayfinder in seconds :: "+((hour*60 + minu)*60L));
       // The delay is stored as a Long because of the 60L factor.
       myMap.put("DELAY_TIME", ((hour*60 + minu)*60L));       
    }

    /**
     * Sets the same indexing flag in FirewallConstants, LuceneUtil and RecordHandler.
     */
    public static void indexTrafficChanges (boolean valu){
       LOGGER.log(Level.WARNING, "Indexing Traffic changes " + valu);
       FirewallConstants.setTrafficIndex(valu);
       LuceneUtil.setAllIndexing(valu);
       RecordHandler.setIndexall(valu);
    }

    /**
     * Loads the IPFIX aliases. A resource named like "*-IPFIX" is mapped from its IP to its name.
     * A SonicWall resource with log format WELF is mapped from its name to that name plus
     * "-IPFIX".
     */
    private static void populateIpfixDevices() {
        try {
            SelectQuery resQuery = new SelectQueryImpl(new Table("Resources"));
            resQuery.addSelectColumn(new Column("Resources", "*"));
            Criteria crit1 = new Criteria(new Column("Resources", "RESOURCENAME"), "*-IPFIX", QueryConstants.LIKE);
            Criteria crit2 = new Criteria(new Column("Resources", "VENDOR_TYPE"), "SonicWall", QueryConstants.EQUAL);
            crit2 = crit2.and(new Criteria(new Column("Resources", "LOG_FORMAT"), "WELF", QueryConstants.EQUAL));
            resQuery.setCriteria(crit1.or(crit2));
            DataObject resObj = DataAccess.get(resQuery);
            Iterator resIter = resObj.getRows("Resources");
            while(resIter.hasNext()) {
                Row row = (Row)resIter.next();
                String resource = (String) row.get("RESOURCENAME");
                // The choice rests on the name: a SonicWall WELF row whose name contains "IPFIX"
                // also takes the IP-keyed branch.
                if(resource.indexOf("IPFIX") > -1){
                   ipfixDevices.put((String)row.get("IPADDRESS"), resource);
                } else{
                   ipfixDevices.put(resource, resource+"-IPFIX");
                }
            }
        } catch(Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Returns the mapped alias, or the argument itself when there is no mapping.
     */
    public static String getIpfixDevices (String ipfix_ip){
        if(ipfixDevices.get(ipfix_ip) != null){
            return (String)ipfixDevices.get(ipfix_ip);
        }
        LOGGER.log(Level.FINER, "FAServerUtil: getIpfixDevices ::::" + ipfixDevices);
        return ipfix_ip;
    }
    
    /**
     * Adds an IP-to-alias entry only if none exists, so an existing mapping is not overwritten.
     */
    public static void setIpfixDevices (String ipfix_ip){
        if(ipfixDevices.get(ipfix_ip) == null){
            ipfixDevices.put(ipfix_ip, ipfix_ip+"-IPFIX");
        }
    }

    /**
     * Drops the entry keyed by resName only while the licence manager has no device object named
     * resName plus "-IPFIX".
     */
    public static void removeIpfixDevices (String resName, String ip){
        if(ipfixDevices.get(resName) != null && fwaLic.getDeviceObject(resName+"-IPFIX") == null){
           ipfixDevices.remove(resName);
        }
        LOGGER.log(Level.FINER, "FAServerUtil: removeIpfixDevices ::::" + ipfixDevices);
    }

    /**
     * Returns the cached address if there is one. Otherwise it tries the first non-loopback
     * address of the local host name that answers within 5 seconds, then the first non-loopback
     * IPv4 address of any network interface. It throws if neither search finds one.
     */
    public static String getServerIPAddress()throws Exception{

        if(localIPAddress != null){
            LOGGER.log(Level.FINER,"FAServerUtil: LocalIPAddress ::::"+localIPAddress);
            return localIPAddress;
        }
        InetAddress[] addr = java.net.InetAddress.getAllByName(java.net.InetAddress.getLocalHost().getHostName());
        for(int i =0;i<addr.length;i++){
            if(!addr[i].isLoopbackAddress()){
                // isReachable can block for up to 5000 ms per address, so the first call can be
                // slow on hosts with many addresses.
                if(addr[i].isReachable(5000)){
                    localIPAddress=addr[i].getHostAddress();
                    break;
                }
            }
        }
        if(localIPAddress!=null){
            LOGGER.log(Level.FINER,"FAServerUtil: LocalIPAddress1 ::::"+localIPAddress);
            return localIPAddress;
        }
        LOGGER.log(Level.FINER,"FAServerUtil: loopback address issue. trying to get IP address in other possible ways.");
        NetworkInterface.getByInetAddress(InetAddress.getLocalHost());
        // This fallback takes interfaces and addresses in enumeration order and does not test
        // whether they can be reached.
        for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
            NetworkInterface nic = (NetworkInterface) en.nextElement();
            for (Enumeration en1 = nic.getInetAddresses(); en1.hasMoreElements();) {
              InetAddress inet =(InetAddress) en1.nextElement();
              if(inet instanceof Inet4Address){
                if(!inet.isLoopbackAddress()){
                   localIPAddress = inet.getHostAddress();
                   LOGGER.log(Level.FINER, "FAServerUtil: LocalIPAddress2 ::::" + localIPAddress);
                   return localIPAddress;
                }
              }
            }
        }
        throw new Exception("No proper IPAddress is returned from the system");
    }

    /**
     * Gets the data object containing the FWA associated IPs
     * and returns the virtual firewall IPs.
     * @param doo data object containing the resource details.
     * @return virtualfirewallList List of virtual firewall device IPs.
     */
    public static ArrayList<String> populateVirtualFirewallList(DataObject doo){
        ArrayList<String> collVdomList = new ArrayList<String>();
        try{
           Criteria crit = new Criteria(new Column("Resources", "PHYSICALDEVIP"), "", QueryConstants.EQUAL);
           crit = crit.or(new Criteria(new Column("Resources", "PHYSICALDEVIP"), " ", QueryConstants.EQUAL));
           Iterator itr = doo.getRows("Resources", crit);
           while(itr.hasNext()){
               Row row = (Row)itr.next();
               collVdomList.add((String)row.get("IPADDRESS"));
           }
        }catch(Exception e){
            e.printStackTrace();
        }
    return collVdomList;
    }

    /**
     * Finds the DeviceDetails row for a resource. It first tries the DDID mapped in
     * DIPToResourcesMapping. If there is none, it uses the row of the base resource at the same
     * IP, the one whose PHYSICALDEVIP is empty. It returns null when nothing matches or a query
     * fails.
     */
    public static Row getDDRow(Long resID, String ip){
       try{
           Criteria crit = new Criteria(new Column("DIPToResourcesMapping", "RID"), resID, QueryConstants.EQUAL);
           Object ddidObj = getFromDB("DIPToResourcesMapping", crit, "DDID");
           if(ddidObj != null){
              crit = new Criteria(new Column("DeviceDetails", "DDID"), (Long)ddidObj, QueryConstants.EQUAL); 
              return (Row)getFromDB("DeviceDetails", crit, null);
           }
           // Reached only when the resource has no profile mapping.
           Criteria ipCrit = new Criteria(new Column("Resources", "IPADDRESS"), ip, QueryConstants.EQUAL);
           crit = ipCrit.and(new Criteria(new Column("Resources", "PHYSICALDEVIP"), "", QueryConstants.EQUAL));
           Long baseRID = (Long)getFromDB("Resources", crit, "RESOURCEID");
           if(baseRID == null){
              return null;
           }
           crit = new Criteria(new Column("DeviceDetails", "RID"), baseRID, QueryConstants.EQUAL); 
           return (Row)getFromDB("DeviceDetails", crit, null);
       }catch(Exception ee){
           ee.printStackTrace();
           return null;
       }
    }

    /**
     * Returns the first value of reqCol, or the whole first row when reqCol is null. It returns
     * null when no rows match, and lets query exceptions propagate to the caller.
     */
    public static Object getFromDB(String tableName, Criteria crit, String reqCol)throws Exception{
       DataObject doo = DataAccess.get(tableName, crit);
       if(!doo.isEmpty()){
           if(reqCol != null){
               return doo.getFirstValue(tableName, reqCol);
           }else{
               return doo.getFirstRow(tableName);
           }
       }
       return null;
    } 
}
