/*
 * Holds the server's process-wide settings in static fields, filled from the SystemConfigurations
 * table by loadFromDatabase and read through static getters. Setters either change only the
 * in-memory value or also write the row back through one of three helpers: updateDatabase updates
 * existing rows, updateConfigValue deletes and re-adds a row, and updateConfValue updates or
 * inserts. Several toggles also drive the data archiver or log indexer taken from FwParserEngine.
 * The user-IP setting decides which UserMACHandler is active. Archive intervals are kept
 * internally as float milliseconds, while the interval setters and hour getters work in hours.
 */
package com.adventnet.fa.server;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.ad.DHCPUserIPHandler;
import com.adventnet.fa.server.ad.ProxyUserHandler;
import com.adventnet.fa.server.ad.UserMACHandler;
import com.adventnet.fa.server.imp.DataArchiver;
import com.adventnet.la.LaCacheManager;
import com.adventnet.logsearch.index.api.LogIndexingAPI;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Every member shown is static, so each value is shared by all callers in the JVM.
 */
public class FirewallConstants extends PureFirewallConstants {

    /**
     * Status codes kept as strings; getAVScanner treats a cached value of "0" (equal to
     * YET_TO_RUN) as the cue to re-read virusScanner from the database.
     */
    public static final String YET_TO_RUN ="0";
    public static final String RUNNING ="1";
    public static final String NO_VIRUS_SCANNER = "2";
    public static final String SHOW_ALERT = "3";
    public static final String ALERT_DISABLED = "4";
    
    private static int archiveRecords = 300;
    private static int maximumArchiveRecords = 5000;
    private static int archiveBufferSize = 8192; // Buffer Size 
    /**
     * 300000 ms is five minutes.
     */
    private static long archiveLoggingTime = 300000; // five minutes
    /**
     * Stored in milliseconds as a float: 24*60*60*1000 is 86,400,000, which getArchiveFileHours
     * divides by 3,600,000 to give 24.0.
     */
    private static float archiveFileCreationTime = 24*60*60*1000; // one day
    /**
     * The int product 604,800 is multiplied by 1000f, giving 604,800,000 ms, or 168 hours through
     * getArchiveZipHours.
     */
    private static float archiveZipCreationTime = 7*24*60*60*1000f; // one week
    private static int firstArchiveZipCreationHour = 0; // hours 
    private static int firstArchiveZipCreationMin = 0; // min
    /**
     * Epoch milliseconds of the first zip, set only by setFirstZipCreationTime; 0 until then.
     */
    private static long selectedFirstZipTime = 0;

    /**
     * Public and writable directly; loadFromDatabase only ever turns it false (statusAlertConfig
     * containing "archivefalse") and never back to true.
     */
    public static boolean archiveWrite = true;
    
    private static boolean enableArchiving = true;
    private static boolean enableIndexing = true;
    
    /**
     * Null, or the literal "archive", means getArchiveLocation resolves and caches the default
     * directory on first read.
     */
    private static String archiveLocation = null;
    private static String destByPort = "false";
    private static String displayCompliancePercentage = "true";
    /**
     * Value and notation travel together; convertToNotation derives the notation from the value.
     */
    private static String liveBpsValue = "1024";
    private static String liveBpsNotation = "Kbps";
    /**
     * Comma-separated group names, returned as one string by getAdminUserGroup.
     */
    private static String adminUserGroup = "Admin Users,Employee_Administrator";
    private static String avScanner = "notavailable";
    private static final Logger LOGGER= Logger.getLogger(FirewallConstants.class.getName());
    private static long rawDumpingInterval = 111103;
    /**
     * 0 means no handler, 1 the proxy handler, 2 the DHCP handler; setUserIPConfigValue forces 0
     * when premium features are off.
     */
    private static int userIPConfig = 0;
    private static UserMACHandler userMACHandlerInstance = null;
    private static boolean dhcpAsDevice = false;
    private static boolean dropNotification = false;

    private static boolean encryptionEnabled = false;
    private static boolean timeStampingVal = false;
    private static boolean enableProxyIndexing = true;
    private static String cmContextBasedNotification = "true";

    /**
     * Maps a serial number to a resource name; addToWanIPMap persists it as "serial/resource"
     * pairs joined by commas.
     */
    private static Map wanIPs = new HashMap();
    private static boolean trafficIndex =false;
    private static boolean securityIndex = false;
    private static boolean disableProxyAD = false;

    /**
     * Reads every SystemConfigurations row and dispatches on CONF_NAME; unknown names are ignored
     * and each matched branch ends the row with continue. One exception, such as a
     * NumberFormatException from a numeric setting, ends the whole loop in the catch below, so
     * rows already read stay applied and later rows are skipped.
     */
    public static void loadFromDatabase(){
        try{
            SelectQuery query = new SelectQueryImpl(new Table("SystemConfigurations"));
            query.addSelectColumn(new Column("SystemConfigurations","*"));
            DataObject obj = DataAccess.get(query);
            
            Iterator iter = obj.getRows("SystemConfigurations");
            while(iter.hasNext()){
                Row row = (Row)iter.next();
                String confName = (String)row.get("CONF_NAME");
                Object confValue = row.get("CONF_VALUE");
                // A null value keeps the field's current value, usually its default.
                if(confValue == null){
                   continue;
                }
                if(confName.equals("archiveFileCreationTime")){
                    // The stored value is in milliseconds, the same unit updateDatabase writes; a
                    // float of one day is written as "8.64E7", which Float.parseFloat reads back
                    // as 86,400,000.
                    archiveFileCreationTime = Float.parseFloat(confValue.toString());
                    LOGGER.log(Level.INFO,"Archive File Creation Time ::"+archiveFileCreationTime);
                    continue;
                }
               
                if(confName.equals("archiveZipCreationTime")){
                    archiveZipCreationTime = Float.parseFloat(confValue.toString());
                    LOGGER.log(Level.INFO,"Archive Zip Creation Time ::"+archiveZipCreationTime);
                    continue;
                }
               
                if(confName.equals("firstArchiveZipCreationHour")){
                    firstArchiveZipCreationHour = Integer.parseInt(confValue.toString());
                    LOGGER.log(Level.INFO,"First Archive Zip Creation Hour ::"+firstArchiveZipCreationHour);
                    continue;
                }
               
                if(confName.equals("firstArchiveZipCreationMin")){
                    firstArchiveZipCreationMin = Integer.parseInt(confValue.toString());
                   LOGGER.log(Level.INFO,"First Archive Zip Creation Minutes ::"+firstArchiveZipCreationMin);
                  continue;
                }

                if(confName.equals("enableArchiving")){
                    // new Boolean(String) is true only for "true" in any case and false for
                    // anything else; the result is unboxed into the primitive field.
                    enableArchiving = new Boolean(confValue.toString());
                   LOGGER.log(Level.INFO,"Enable Archiving ::"+enableArchiving);
                  continue;
                }
  
                if(confName.equals("dropNotification")){
                    dropNotification = new Boolean(confValue.toString());
                   LOGGER.log(Level.INFO,"Drop Notification ::"+dropNotification);
                  continue;
                }
               
                if(confName.equals("archiveLocation")){
                    archiveLocation = confValue.toString();
                    LOGGER.log(Level.INFO,"Archive Location ::"+archiveLocation);
                    continue;
                }

                if(confName.equals("enableIndexing")){
                    enableIndexing = new Boolean(confValue.toString());
                   LOGGER.log(Level.INFO,"Enable Indexing ::"+enableIndexing);
                  continue;
                }

                if(confName.equals("virusScanner")){
                    avScanner = confValue.toString();
                    LOGGER.log(Level.INFO,"Show AntiVirusScanAlert ::"+avScanner);
                  continue;
                }

                if(confName.equals("destByPort")){
                    destByPort = confValue.toString();
                    LOGGER.log(Level.INFO,"destByPort ::"+destByPort);
                  continue;
                }   
                
                if(confName.equals("displayCompPerc")){
                    displayCompliancePercentage = confValue.toString();
                    LOGGER.log(Level.INFO,"displayCompliancePercentage ::"+displayCompliancePercentage);
                  continue;
                }
                
                if(confName.equals("userIPConfig")){
                    // The parsed number goes through setUserIPConfigValue, which builds the
                    // matching handler and may reset the value to 0 without premium features.
                    userIPConfig = Integer.parseInt(confValue.toString());
                    setUserIPConfigValue(userIPConfig);
                    continue;
                }
                
                if(confName.equals("disableProxyAD")){
                    disableProxyAD = Boolean.parseBoolean(confValue.toString());
                    continue;
                }
                if(confName.equals("disableManualMapping")){
                    // This field is declared further down the class; being static, it is already
                    // initialised before this method can run.
                    disableManualMapping = Boolean.parseBoolean(confValue.toString());
                    continue;
                }

                if(confName.equals("dhcpAsDevice")){
                    dhcpAsDevice = Boolean.valueOf(confValue.toString());
                    continue;
                }
                
                if(confName.equals("archiveEncryption")){
                    encryptionEnabled = Boolean.valueOf(confValue.toString());
                    LOGGER.log(Level.INFO,"Encryption enabled ::"+encryptionEnabled);
                    continue;
                }                
                
                 if(confName.equals("timeStamping")){
                    timeStampingVal = Boolean.valueOf(confValue.toString());
                    LOGGER.log(Level.INFO,"TimeStamping Val ::"+timeStampingVal);
                    continue;
                }
                if(confName.equals("proxyLogIndexing")){
                    enableProxyIndexing = Boolean.valueOf(confValue.toString());
                   LOGGER.log(Level.INFO,"Enable Indexing ::"+enableProxyIndexing);
                  continue;
                }
                
                if(confName.equals("adminUserGroup")){
                    adminUserGroup = confValue.toString();
                    LOGGER.log(Level.INFO,"adminUserGroup ::"+adminUserGroup);
                  continue;
                }

                if(confName.equals("contextBasedCMNotification")){
                    cmContextBasedNotification = confValue.toString();
                    LOGGER.log(Level.INFO,"cmContextBasedNotification ::"+cmContextBasedNotification);
                  continue;
                }
                if(confName.equals("ExvirtualFirewalls")){
                    String excludedIPs = confValue.toString();
                    // The raw string is handed to FAServerUtil.getExcludedFirewallList; nothing is
                    // stored in this class.
                    FAServerUtil.getExcludedFirewallList(excludedIPs);
                    LOGGER.log(Level.INFO,"virtualFirewall-disabled ::"+excludedIPs);
                  continue;
                }
                if(confName.equals("sonicwallWANIP")){
                    String twoWanInt = confValue.toString();
                    // Merges the pairs into wanIPs and rewrites the stored row, dropping pairs
                    // whose resource is not a known firewall.
                    generateWanIpMap(twoWanInt);
                    LOGGER.log(Level.INFO,"sonicwallWANIP ::"+twoWanInt);
                  continue;
                }
                if(confName.equals("indexTrafficLog")){
                    trafficIndex = Boolean.parseBoolean(confValue.toString());
                    // Unlike setTrafficIndex, loading also tells FAServerUtil about the
                    // traffic-index setting.
                    FAServerUtil.indexTrafficChanges(trafficIndex);
                    LOGGER.log(Level.INFO,"index traffic logs ::"+trafficIndex);
                  continue;
                }
                if(confName.equals("indexSecurityLog")){
                    securityIndex = Boolean.parseBoolean(confValue.toString());
                    LOGGER.log(Level.INFO,"index security logs ::"+securityIndex);
                  continue;
                }
                if(confName.equals("liveBpsVal")) {
                    liveBpsValue = confValue.toString();
                    // The return value is discarded; convertToNotation already sets
                    // liveBpsNotation itself.
                    convertToNotation(liveBpsValue);   
                    LOGGER.log(Level.INFO,"Live Bps Value ::"+liveBpsValue);
                    continue;
                }

                if(confName.equals("statusAlertConfig")) {
                    String statusAlert = confValue.toString();
                    // A simple substring test on the whole stored string; its absence leaves
                    // archiveWrite as it was.
                    if (statusAlert.contains("archivefalse")){
                        archiveWrite = false;
                    }
                }
            }
        }catch(Exception ee){
            // Errors are only printed, so a failed load leaves defaults or partly loaded values in
            // place.
            ee.printStackTrace();
        }
    }

    /**
     * Returns the cached scanner status and queries the database only while the cache holds "0".
     * If the query fails, the error is logged and the cached "0" is returned unchanged.
     */
    public static String getAVScanner(){
        if(avScanner.equals("0")) {
            try{
                SelectQuery query = new SelectQueryImpl(new Table("SystemConfigurations"));
                query.addSelectColumn(new Column("SystemConfigurations","*"));
                query.setCriteria(new Criteria(new Column("SystemConfigurations","CONF_NAME"),
                                               "virusScanner", QueryConstants.EQUAL));
                DataObject obj = DataAccess.get(query);
                Row row = obj.getFirstRow("SystemConfigurations");
                avScanner = (String)row.get("CONF_VALUE");
            }
            catch(Exception e) {
                LOGGER.log(Level.INFO,"Error while updating AVScanner status in FirewallConstants::"+e.getMessage());
            }
        }
        return avScanner;
    }

    public static void setAVScanner(String status) {

        avScanner = status;
    }
    public static boolean dropNotification(){
        return dropNotification;
    }

     public static void setDestByPort(String destinationByPort)
     {
        destByPort =destinationByPort;
     }

     public static String getDestByPort()
     {
         return destByPort;
     }

     public static void setDisplayCompPercSetting(String displayCompliancePercentageValue)
     {
        displayCompliancePercentage = displayCompliancePercentageValue;
     }

     public static String getDisplayCompPercSetting()
     {
         return displayCompliancePercentage;
     }
     
     public static void setAdminUserGroup(String adminUserGrp){
        adminUserGroup = adminUserGrp;
     }
     
     public static String getAdminUserGroup(){
         return adminUserGroup;
     }
          
     public static void setNotificationType(String contextBasedNotiStatus)
     {
         cmContextBasedNotification = contextBasedNotiStatus;
     }

     
     public static String getNotificationType()
     {
         return cmContextBasedNotification;
     }     
         
          
    /**
     * No-op when the value is unchanged. The row is written before the field changes, so if the
     * write throws, memory keeps the old value. updateDatabase only updates an existing
     * dropNotification row and never inserts one.
     */
    public static void setDropNotification(boolean temp){
        if(temp == dropNotification)
            return;
        try{
            updateDatabase("dropNotification",String.valueOf(temp));
            dropNotification = temp;
        }catch(Exception ee){
            ee.printStackTrace();
        }
    }
    
    public static long getRawDumpingTime(){
        return rawDumpingInterval;
    }
    
    /**
     * In memory only; this interval is never read from or written to the database here.
     */
    public static void setRawDumpingTime(long temp){
        rawDumpingInterval = temp;
    }

    /**
     * These archive record and buffer setters change memory only; none of them is persisted here.
     */
    public static void setMaximumArchiveRecords(int size){
        maximumArchiveRecords = size;
    }
    
    public static int getMaximumArchiveRecords(){
        return maximumArchiveRecords;
    }
    public static void setArchiveRecords(int aRec){
        archiveRecords = aRec;
    } 
    public static void setArchiveBufferSize(int size){
        archiveBufferSize = size;
    }
    
    public static void setArchiveLoggingTime(long milliseconds){
        archiveLoggingTime = milliseconds;
    }
    
    public static int getArchiveRecords(){
        return archiveRecords;
    }
    
    public static int getArchiveBufferSize(){
        return archiveBufferSize;
    }
    public static long getArchiveLoggingTime(){
       return archiveLoggingTime;
    }
    
    public static void setArchiveFileInterval(float hours){
        /** Remember configuration will be done in hours.
         * But internally it should be in milli seconds.
         * hence the interval parameter will be passed in hours 
              **/
        archiveFileCreationTime = hours*60*60*1000; 
    }
    
    /**
     * A time already in the past is moved forward by exactly one day, and only once: with the
     * current time 10:00 and a chosen 09:00 today, the result is 09:00 tomorrow. A time two days
     * back stays in the past.
     */
    public static void setFirstZipCreationTime(long newTime){
        selectedFirstZipTime = newTime;
        if(System.currentTimeMillis() > selectedFirstZipTime){
            selectedFirstZipTime = selectedFirstZipTime+(1000*60*60*24);
        }
    }
    
    public static void setFirstArchiveZipHour(int hour){
        firstArchiveZipCreationHour = hour;
    }
    
    public static void setFirstArchiveZipMin(int min){
        firstArchiveZipCreationMin = min;
    }
    
    public static void setArchiveWriteStatus(boolean archWrite) {
        archiveWrite = archWrite;
    }
    /**
     * Plain flag with its own getter and setter; nothing in this class reads it.
     */
    static boolean newInitialCompressTime = false;

    public static void setNewInitialCompressTime(boolean temp){
        newInitialCompressTime = temp;
    }
    
    public static boolean getNewInitialCompressTime() {
        return newInitialCompressTime;
    }

    public static void setArchiveZipInterval(float hours){
        /** Remember configuration will be done in hours.
         * But internally it should be in milli seconds.
         * hence the interval parameter will be passed in hours 
              **/
        archiveZipCreationTime =(hours*60*60*1000f);
    }
    
    public static void setArchiveLocation(String location){
        archiveLocation = location;

    }

    /**
     * Exact string comparison: "1024" gives "Kbps", the literal text "(1024*1024)" gives "Mbps",
     * and any other string, including null, gives "Gbps". The result is stored in liveBpsNotation
     * as well as returned.
     */
    public static String convertToNotation(String byteval){
        liveBpsNotation = ("1024".equals(byteval)) ? "Kbps" : ("(1024*1024)".equals(byteval)) ? "Mbps" : "Gbps";
        return liveBpsNotation;
    }

    public static void setliveBpsNotation(String val){
        liveBpsNotation = val;

    }

    public static String getliveBpsNotation(){
        return liveBpsNotation; 
    }
    
    /**
     * Resolves null or "archive" to the default folder plus "archive" and caches the result in
     * archiveLocation, so later calls skip resolution. With server.dir "/opt/fw" the result is
     * "/opt/fw/server/default/archive". Any other stored path is returned as is, without checking
     * that it exists.
     */
    public static String getArchiveLocation(){
        if(archiveLocation != null ){
            if(("archive").equals(archiveLocation)){
                String fwaDefaultDir = checkDefaultFolder();
                archiveLocation = fwaDefaultDir+File.separator+"archive"   ;
            }
        }
        if(archiveLocation == null){
            String fwaDefaultDir = checkDefaultFolder();
            archiveLocation = fwaDefaultDir+File.separator+"archive";
        }
        return archiveLocation;
    }
    
    /**
     * Builds server.dir/server/default and creates only that last level if it is missing; the
     * archive subfolder itself is not created here, and the result of mkdir is ignored.
     */
    private static String checkDefaultFolder(){
        String defDir = System.getProperty("server.dir")+File.separator+"server"+File.separator+"default";
        File defaultDir = new File(defDir);
        if(!defaultDir.exists()){
            defaultDir.mkdir();
        }
        return defDir;
    }
    public static float getArchiveFileHours(){
        // Divides milliseconds by 3,600,000, giving 24.0 for the default of 86,400,000.
        return archiveFileCreationTime/(60*60*1000); /// hours 
    }
    
    
    public static float getArchiveZipHours() {
       return archiveZipCreationTime/(60*60*1000); /// hours
    }
    
     public static int getFirstArchiveZipHour(){
        return firstArchiveZipCreationHour;
    }
    
    public    static int getFirstArchiveZipMin(){
        return firstArchiveZipCreationMin;
    }
   
    public static long getArchiveZipLong(){
        // Casting to long drops any fraction of a millisecond.
        return (long)archiveZipCreationTime;
    }
    
    public static float getArchiveFileLong(){
        // Truncates to a whole number of milliseconds, then widens back to float through the
        // return type.
        return (long)archiveFileCreationTime;
    }
    
    public static float getFirstZipCreationTime(){
        // Returns the time set by setFirstZipCreationTime, widened to float.
        return selectedFirstZipTime ;
    }
    
    public static boolean getArchiveWriteStatus() {
        return archiveWrite;
    }
    
    public static boolean needToArchive(){
        return enableArchiving;
    }
    
    /**
     * Changes memory and the archiver but not the database; updateDatabase() writes
     * enableArchiving. When enabling, the archiver is started before the flag turns true. When
     * disabling, the flag turns false before the archiver is stopped.
     */
    public static void enableArchiving(boolean temp) {
        if (enableArchiving == temp) {
            return;
        }
        if (temp) {
            DataArchiver archiver = (DataArchiver)FwParserEngine.getInstance().getDataArchiver();
            archiver.enableArchiving();
            enableArchiving = temp;
        } else {
            enableArchiving = temp;
            DataArchiver archiver = (DataArchiver)FwParserEngine.getInstance().getDataArchiver();
            archiver.disableArchiving();
        }
    }
    
    public static boolean isIndexingEnabled(){
        return enableIndexing;
    }
    
    /**
     * Stores the new value, forces a log flush, and only then flips the flag. updateConfigValue
     * handles its own errors, so the catch here sees failures from fFlushLogFiles. In that case
     * the stored value has already changed while the in-memory flag keeps its old value until the
     * next load.
     */
    public static void enableIndexing(boolean temp) {
        if (enableIndexing == temp) {
            return;
        }
        try {
            if (temp) {
                updateConfigValue("enableIndexing", "true");
            } else {
                updateConfigValue("enableIndexing", "false");
			}
            fFlushLogFiles();
            enableIndexing = temp;
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
    
    public static boolean isProxyIndexingEnabled(){
        return enableProxyIndexing;
    }
    
    /**
     * Same pattern as enableIndexing but without a flush; the flag changes after the stored value.
     */
    public static void enableProxyLogIndexing(boolean temp) {
        if (enableProxyIndexing == temp) {
            return;
        }
        try {
            if (temp) {
                updateConfigValue("proxyLogIndexing", "true");
            } else {
                updateConfigValue("proxyLogIndexing", "false");
            }
            enableProxyIndexing = temp;
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
    
    /**
     * Delegates to the archiver held by FwParserEngine; the overload below passes its int argument
     * through unchanged.
     */
    public static void createInstantZipFile() {
        DataArchiver archiver = (DataArchiver)FwParserEngine.getInstance().getDataArchiver();
        archiver.createInstantZipFile();
    }   
    
    public static void createInstantZipFile(int indexallVar) {
        DataArchiver archiver = (DataArchiver)FwParserEngine.getInstance().getDataArchiver();
        archiver.createInstantZipFile(indexallVar);
    }   
    
    
    /**
     * Writes the five archive settings from memory as separate UPDATE statements, with the
     * intervals in milliseconds so loadFromDatabase reads the same units back. A failure stops the
     * remaining updates, and any earlier ones are not undone. Only existing rows are updated; a
     * missing row is not created.
     */
    public static void updateDatabase(){
        try{
            UpdateQuery query = new UpdateQueryImpl("SystemConfigurations");
            Criteria crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"archiveFileCreationTime",QueryConstants.EQUAL);
            query.setCriteria(crt);
            query.setUpdateColumn("CONF_VALUE",String.valueOf(archiveFileCreationTime));
            DataAccess.update(query);
            query = new UpdateQueryImpl("SystemConfigurations");
            crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"archiveZipCreationTime",QueryConstants.EQUAL);
            query.setCriteria(crt);
            query.setUpdateColumn("CONF_VALUE",String.valueOf(archiveZipCreationTime));
            DataAccess.update(query);
            query = new UpdateQueryImpl("SystemConfigurations");
            crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"firstArchiveZipCreationHour",QueryConstants.EQUAL);
            query.setCriteria(crt);
            query.setUpdateColumn("CONF_VALUE",String.valueOf(firstArchiveZipCreationHour));
            DataAccess.update(query);
            query = new UpdateQueryImpl("SystemConfigurations");
            crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"firstArchiveZipCreationMin",QueryConstants.EQUAL);
            query.setCriteria(crt);
            query.setUpdateColumn("CONF_VALUE",String.valueOf(firstArchiveZipCreationMin));
            DataAccess.update(query);
            query = new UpdateQueryImpl("SystemConfigurations");
            crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"enableArchiving",QueryConstants.EQUAL);
            query.setCriteria(crt);
            query.setUpdateColumn("CONF_VALUE",String.valueOf(enableArchiving));
            DataAccess.update(query);
        }catch(Exception ee){
            ee.printStackTrace();
        }
    }
    
    /**
     * Both flush methods also flush the archiver's pending records; they differ only in calling
     * flush or fflush on LogIndexingAPI.
     */
    public static void flushLogFiles(){
            LogIndexingAPI.getInstance().flush();
            DataArchiver archiver = (DataArchiver)FwParserEngine.getInstance().getDataArchiver();
            archiver.flushAllArchivedRecords();
    }
    
    public static void fFlushLogFiles(){
            LogIndexingAPI.getInstance().fflush();
            DataArchiver archiver = (DataArchiver)FwParserEngine.getInstance().getDataArchiver();
            archiver.flushAllArchivedRecords();
    }
    
    /**
     * Unlike the other writers, this one throws to its caller, and it only updates rows that
     * already exist.
     */
    public static void updateDatabase(String key,Object value)throws Exception{
            UpdateQuery query = new UpdateQueryImpl("SystemConfigurations");
            Criteria crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"),key,QueryConstants.EQUAL);
            query.setCriteria(crt);
            query.setUpdateColumn("CONF_VALUE",value);
            DataAccess.update(query);
    }
    
    /**
     * Creates the directory tree if needed, persists its absolute path, then updates memory; a
     * relative File resolves against the process's working directory. Errors are printed and leave
     * the cached location unchanged.
     */
    public static void updateArchiveLocation(File archiveDirPath){
        try{
            if(!archiveDirPath.exists())
                archiveDirPath.mkdirs();
            String absArchivePath = archiveDirPath.getAbsolutePath();
            updateConfigValue("archiveLocation",absArchivePath);
            setArchiveLocation(absArchivePath);
            LOGGER.log(Level.INFO,"Latest Archive Dirctory ::::::: "+absArchivePath);
        }catch(Exception ee){
            ee.printStackTrace();
        }
    }
    
    /**
     * Deletes every row with this CONF_NAME, then adds one new row, so duplicates end up as a
     * single row. These are two separate calls: if the add fails after the delete, the setting is
     * gone from the table and the error is only printed.
     */
    private static void updateConfigValue(String colName,String colValue){
        try{
            Criteria crit = new Criteria(new Column("SystemConfigurations","CONF_NAME"),colName,QueryConstants.EQUAL);
            DataAccess.delete(crit);        
            DataObject doo = DataAccess.constructDataObject();
            Row row = new Row("SystemConfigurations");
            row.set("CONF_NAME",colName);
            row.set("CONF_VALUE",colValue);
            doo.addRow(row);
            DataAccess.add(doo);
        }catch(Exception ee){
            ee.printStackTrace();
        }
    }
    
    public static int getUserIPConfigValue(){
        return userIPConfig;
    }
    
    /**
     * Without premium features, any value is replaced by 0 and the handler cleared. Otherwise 1
     * builds and inits a ProxyUserHandler, 2 a DHCPUserIPHandler, and anything else clears the
     * handler while still storing the number, so 5 is kept with a null handler.
     */
    private static void setUserIPConfigValue(int value){
        FirewallLicenseManager flm = FirewallLicenseManager.getInstance();
        if(!flm.showPremiumFeatures()){
            userIPConfig = 0;
            userMACHandlerInstance = null;
            return;
        }
        if(value == 1){
            // enable proxy user ip
            userMACHandlerInstance = new ProxyUserHandler();
            userMACHandlerInstance.init();
        }else if(value == 2){
            // enable dhcp ip
            userMACHandlerInstance = new DHCPUserIPHandler();
            userMACHandlerInstance.init();
        }else{
            //disable it
            userMACHandlerInstance = null;
        }
        userIPConfig = value;
    }
    
    /**
     * A non-numeric string throws NumberFormatException to the caller. The raw string is persisted
     * even when setUserIPConfigValue reset memory to 0: "1" without premium leaves 0 in memory and
     * "1" in the table. Each later load resets it to 0 again while premium stays off.
     */
    public static void updateUserIPConfigValue(String value){
        int configValue = Integer.parseInt(value);
        if(userIPConfig == configValue)
            return;
        setUserIPConfigValue(configValue);
        updateConfigValue("userIPConfig", value);
    }

    /**
     * Null when user-IP mapping is off, premium features are absent, or the value was not 1 or 2.
     */
    public static UserMACHandler getUserMACHandlerInstance(){
        return userMACHandlerInstance;
     }

    /** The DHCP servers' handler, when DHCP is the user-IP source. */
    public static UserMACHandler getDNSHandlerInstance(){
        // Both type-filtered getters read the one shared handler, so at most one of this and
        // getUserIpHandlerInstance returns non-null.
        return userMACHandlerInstance instanceof DHCPUserIPHandler ? userMACHandlerInstance : null;
    }

    /** The proxy servers' handler, when a proxy is the user-IP source. */
    public static UserMACHandler getUserIpHandlerInstance(){
        return userMACHandlerInstance instanceof ProxyUserHandler ? userMACHandlerInstance : null;
    }

    /**
     * In memory only; loadFromDatabase sets the same field from disableProxyAD.
     */
    public static void setDisableProxyAD(boolean disableProxy_AD){
        disableProxyAD = disableProxy_AD;
    }

    
    public static void updateDHCPAsDevice(boolean val){
        // XOR is true only when the values differ, so an unchanged value writes nothing; memory
        // changes before the row is rewritten.
        if(dhcpAsDevice ^ val){
            dhcpAsDevice = val;
            updateConfigValue("dhcpAsDevice", String.valueOf(val));
        }  
    }
    
    public static boolean isProxyAdDisabled(){
        return disableProxyAD;
    }

    public static boolean isDHCPAsDevice(){
        return dhcpAsDevice;
    }
    
    public static boolean isEncryptionEnabled(){
        return encryptionEnabled;
    }
    
    /**
     * No-op when unchanged. Otherwise the setting is stored, the flag flipped, and an instant zip
     * created at once through the archiver.
     */
    public static void enableEncryption(boolean temp){
        if(encryptionEnabled == temp)
            return;
        updateConfigValue("archiveEncryption", String.valueOf(temp));
        encryptionEnabled = temp;
        DataArchiver archiver = (DataArchiver)FwParserEngine.getInstance().getDataArchiver();
        archiver.createInstantZipFile();
    }   
    
   public static boolean isTimeStampingEnabled(){
        return timeStampingVal;
    }
    
    /**
     * Stored, then the flag flips; nothing else reacts here.
     */
    public static void enableTimeStamping(boolean temp){
        if(timeStampingVal == temp)
            return;
        updateConfigValue("timeStamping", String.valueOf(temp));
        timeStampingVal = temp;
    }
	
	
    /**
     * Expects "serial/resource" pairs separated by commas and keeps only pairs whose resource
     * LaCacheManager maps to a firewall id. Existing map entries are not cleared, so pairs merge
     * into the map. A pair without "/" throws ArrayIndexOutOfBoundsException to the caller. For
     * "S1/fw1,S2/fw2" where only fw1 is known, the map gains S1=fw1 and the stored string is
     * rewritten without S2.
     */
    public static void generateWanIpMap(String twoWanInt){
        if(twoWanInt!=null){
            String arry[] = twoWanInt.split(",");
            for(int i=0;i<arry.length;i++){
                String temp[]=arry[i].split("/");
                Long rid=(Long)LaCacheManager.getInstance().getFirewallId(temp[1]);
                if(rid!=null){
                    wanIPs.put(temp[0],temp[1]);
                }
            }
            // Null arguments add nothing; the call only rewrites the stored string from the
            // current map.
            addToWanIPMap(null,null);

        }
    }
    
    public static String getWanIPfromMap(String serialNo){
        // Returns the resource part stored for this serial, or null when absent.
        return (String)wanIPs.get(serialNo);
    }

    /**
     * Adds the pair when the serial is non-null, then joins the whole map as key/value pairs with
     * commas and removes the trailing comma. {S1=fw1, S2=fw2} becomes "S1/fw1,S2/fw2", in the
     * HashMap's iteration order. An empty map stores "".
     */
    public static void addToWanIPMap(String serialNumber,String resName){
        try{
        if(serialNumber!=null){
            wanIPs.put(serialNumber, resName);
        }
        String value = "";
        if(!wanIPs.isEmpty()){
            Iterator itr= wanIPs.entrySet().iterator();
            while(itr.hasNext()){
                Map.Entry entry1 = (Map.Entry)itr.next();
                value = value + entry1.getKey()+"/"+entry1.getValue()+",";
            }
            value = value.substring(0,value.length()-1);
        }
        updateConfValue("sonicwallWANIP",value);
        }catch(Exception e){
        e.printStackTrace();
        }

    }
    
    /**
     * These setters change memory only, and setTrafficIndex does not notify FAServerUtil the way
     * loadFromDatabase does.
     */
    public static void setTrafficIndex(boolean status){
        trafficIndex = status;
    }

    public static boolean getTrafficIndex(){
        return trafficIndex;
    }

    public static boolean getSecurityIndex(){
        return securityIndex;
    }

    public static void setSecurityIndex(boolean status){
        securityIndex = status;
    }

    public static void setliveBpsValue(String bpsValue){
        liveBpsValue = bpsValue;
        // convertToNotation already assigns liveBpsNotation; setliveBpsNotation then assigns the
        // same value again.
        FirewallConstants.setliveBpsNotation(FirewallConstants.convertToNotation(FirewallConstants.liveBpsValue)); 
    }

    public static String getliveBpsValue(){
        return liveBpsValue;
    }

    /** The distributed edition's licence status that the admin server gave at registration. */
    private static String fwaDELicExStatus = "false";       //No I18N

    public static void setFwDELicStatus(String status) {
    	// Memory first, then an upsert; a failed write is only printed and the in-memory status
    	// stays changed.
    	fwaDELicExStatus = status;
    	updateConfValue("fwaDELicExStatus", status);
    }

    public static String getFwDELicStatus()
    {
    	return fwaDELicExStatus;
    }

    /**
     * Selects the rows with this name. If there are none, a new row is added through the same
     * DataObject; otherwise only the first matching row's value is updated. Errors are printed and
     * not rethrown.
     */
    public static void updateConfValue(String confName,String confValue){
        try{
        SelectQuery query = new SelectQueryImpl(new Table("SystemConfigurations"));
        query.addSelectColumn(new Column("SystemConfigurations","*"));
        Criteria Crit = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), confName, QueryConstants.EQUAL);
         query.setCriteria(Crit);
        DataObject obj = DataAccess.get(query);
        if(obj.isEmpty()){
            Row row = new Row("SystemConfigurations");
            row.set("CONF_NAME", confName);
            row.set("CONF_VALUE", confValue);
            obj.addRow(row);
            DataAccess.add(obj);
        }else{
            Row r = obj.getFirstRow("SystemConfigurations");
            r.set("CONF_VALUE", confValue);
            obj.updateRow(r);
            DataAccess.update(obj);
            }
        }catch(Exception e){
            e.printStackTrace();
            }

    }

    private static String tftpSetting;
    private static String sshdSetting;

    /** Whether the TFTP server that devices copy configurations to is stopped (the settings screen's choice). */
    public static void setTFTPSetting(String stop) {
        tftpSetting = stop;
    }

    /** Whether the SSH/SCP server that devices copy configurations to is stopped. */
    public static void setSSHDSetting(String stop) {
        sshdSetting = stop;
    }

    /**
     * Set from the disableManualMapping row by loadFromDatabase, or in memory only by
     * setDisableManualMapping.
     */
    private static boolean disableManualMapping = false;
    private static boolean exportserverpdf = false;

    public static void setDisableManualMapping(boolean disableManual_Map){
        disableManualMapping = disableManual_Map;
    }
    public static boolean isManualMappingDisabled(){
        return disableManualMapping;
    }
    public static void setExportPdf(String serverpdf) {
        // Case-sensitive: only the exact string "true" gives true, and null gives false.
        exportserverpdf = "true".equals(serverpdf);
    }
    /** A setting of the settings screen stored anew (SystemConfigurations). */
    public static void reload(String confName, String confValue){
        // Persists only; no cached field here changes until loadFromDatabase runs again.
        updateConfValue(confName, confValue);
    }

    /** The manual user-IP mappings' handler; none without the premium features. */
    public static UserMACHandler getManualUserIPHandlerInstance(){
        // Returns the ManualUserIPHandler singleton when premium features are shown, otherwise
        // null.
        return FirewallLicenseManager.showPremiumFeatures() ? com.adventnet.fa.server.ad.ManualUserIPHandler.getInstance() : null;
    }
}
