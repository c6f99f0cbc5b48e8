/*
 * Keeps the server's runtime settings in static fields shared by the whole process, with defaults
 * that hold until loadFromDatabase reads the SystemConfigurations table and assigns each known
 * CONF_NAME row to its field. Settings go back to the same table by three routes: updateDatabase
 * issues plain updates, updateConfigValue deletes and re-adds a row, and updateConfValue updates
 * or inserts. Several toggles do more than store a value: they flush or re-zip through the
 * DataArchiver held by FwParserEngine, or flush LogIndexingAPI. Loading also builds the user-to-IP
 * handlers, which exist only when premium features are licensed, and fills two name maps that are
 * written back as "key/value" pairs joined by commas. Getters return whatever was last loaded or
 * set.
 */
package com.adventnet.fa.server;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.ad.ADUserIpHandler;
import com.adventnet.fa.server.ad.DHCPUserIPHandler;
import com.adventnet.fa.server.ad.ManualUserIPHandler;
import com.adventnet.fa.server.ad.ProxyUserHandler;
import com.adventnet.fa.server.ad.UserMACHandler;
import com.adventnet.fa.server.imp.DataArchiver;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.enterprise.startup.StartUPUtil;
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
 * Every member shown is static, so callers use the class directly and all of them share one copy
 * of each setting.
 */
public class FirewallConstants extends PureFirewallConstants { //No I18N

    // Anti Virus Scanner Status
    public static final String YET_TO_RUN               = "0";         // No I18N
    /**
     * The status codes are strings; getAVScanner re-reads the stored value only while the cached
     * one is "0", the same text as YET_TO_RUN.
     */
    public static final String RUNNING                  = "1";         // No I18N
    public static final String NO_VIRUS_SCANNER         = "2";         // No I18N
    public static final String SHOW_ALERT               = "3";         // No I18N
    public static final String ALERT_DISABLED           = "4";         // No I18N


    /**
     * Archive sizing defaults; these are never read from the table and change only through their
     * setters.
     */
    private static int archiveRecords = 300;						// No I18N
    private static int maximumArchiveRecords = 5000;
    private static int archiveBufferSize = 8192;

    /**
     * 5*60*1000 gives 300,000 milliseconds, five minutes.
     */
    private static long archiveLoggingTime = (5*60*1000);			// No I18N
    /**
     * Stored as milliseconds in a float: 24*60*60*1000 is 86,400,000, and getArchiveFileHours
     * divides by 3,600,000 to give 24.0 hours.
     */
    private static float archiveFileCreationTime = (24*60*60*1000);		// No I18N
    /**
     * Seven days, 604,800,000 ms, which still fits the int arithmetic before it is widened to
     * float.
     */
    private static float archiveZipCreationTime = (24*60*60*1000)*7;     	// No I18N
    private static int firstArchiveZipCreationHour = 0;			// No I18N
    private static int firstArchiveZipCreationMin = 0;			// No I18N
    /**
     * An epoch time in milliseconds, set only through setFirstZipCreationTime.
     */
    private static long selectedFirstZipTime = 0;

    /**
     * Public, so other classes may write it directly; loadFromDatabase fills it from the
     * "archiveStatus" row.
     */
    public static boolean archiveWrite = true;         	        // No I18N
    private static boolean enableArchiving = true;
    private static boolean enableIndexing = true;
    /**
     * Null means no stored location; getArchiveLocation then builds and caches the default folder.
     */
    private static String archiveLocation = null;
    private static String destByPort = "false";                //No I18N
    private static String displayCompliancePercentage = "true";                //No I18N
    private static String stopTFTP = "true";                //No I18N
    private static String stopSSHD = "true";                //No I18N
    /**
     * Paired with liveBpsNotation, which convertToNotation derives from this text; "1024" maps to
     * "Kbps".
     */
    private static String liveBpsValue = "1024";            //No I18N
    private static String liveBpsNotation = "Kbps";         //No I18N
    public static String iFilterCategory = null;            //No I18N
    private static String fwaDELicExStatus = "false";       //No I18N

    private static String adminUserGroup = "Admin Users,Employee_Administrator";
    /**
     * Replaced by the "virusScanner" row on load, or by setAVScanner.
     */
    private static String avScanner = "notavailable";//No I18N
    private static final Logger LOGGER = Logger.getLogger(FirewallConstants.class.getName());

    /**
     * Not read from the table; only setRawDumpingTime changes it.
     */
    private static long rawDumpingInterval = 111103l; 							// In mSeconds
    /**
     * The three handler fields stay null until initializeUserIPHandlers runs with premium features
     * licensed, so callers of their getters must allow for null.
     */
    private static UserMACHandler userProxyHandlerInstance = null;
    private static UserMACHandler dnsHandlerInstance  = null;
    private static UserMACHandler manualUserIPHandlerInstance = null;
    private static boolean dhcpAsDevice = false;
    private static boolean dropNotification = false;
    private static boolean encryptionEnabled = false;
    private static boolean timeStampingVal = false;
    private static boolean enableProxyIndexing = true;
    private static String cmContextBasedNotification= "true";

    /**
     * Maps a serial number to a firewall resource name. As a plain HashMap, its entry order, and
     * so the order of the persisted string, is not fixed.
     */
    private static Map wanIPs = new HashMap();

    private static boolean trafficIndex = false;
    private static boolean securityIndex = false;
    private static boolean disableProxyAD = false;
    private static boolean exportserverpdf = false;
    private static boolean isMigrated=false;
    private static boolean disableManualMapping = false;
    /**
     * Maps a host to a firewall resource name, persisted under "juniperSRXFirewalls" in the same
     * "key/value,key/value" form as the WAN map.
     */
    private static Map juniperFW= new HashMap();

    /**
     * Reads every SystemConfigurations row and assigns each recognised CONF_NAME to its field;
     * names with no case are ignored. Any exception, such as a failed parse or a row with a null
     * CONF_NAME reaching the switch, ends the loop in the catch, so rows after it are not applied
     * while fields already set keep their new values.
     */
    public static void loadFromDatabase(){
        try{
        	// Runs before the query, so the handlers are built even if reading the table then
        	// fails.
        	initializeUserIPHandlers();
        	
    		SelectQuery query = new SelectQueryImpl(new Table("SystemConfigurations"));            //No I18N
    		query.addSelectColumn(new Column("SystemConfigurations", "*"));                        //No I18N
    		DataObject obj = DataAccess.get(query);
    		Iterator iter = obj.getRows("SystemConfigurations");
    		String confName = null;
    		Object confValue = null;
    		while(iter.hasNext()){
    			Row row = (Row)iter.next();
    			confName = (String)row.get("CONF_NAME");
    			confValue = row.get("CONF_VALUE");
    			// A null value leaves the field at its default or previous value.
    			if (confValue == null) {
    				continue; // skip rows without a value
    			}
    			switch (confName) {
    			case "archiveFileCreationTime"://No I18N
    				// The value is milliseconds; updateDatabase stores it through String.valueOf,
    				// for example "8.64E7", which Float.parseFloat reads back as 86,400,000.
    				archiveFileCreationTime = Float.parseFloat(confValue.toString());
    				LOGGER.log(Level.INFO,"Archive File Creation Time ::"+archiveFileCreationTime);
    				break;
    			case "archiveZipCreationTime"://No I18N
    				archiveZipCreationTime = Float.parseFloat(confValue.toString());
    				LOGGER.log(Level.INFO,"Archive Zip Creation Time ::"+archiveZipCreationTime);
    				break;
    			case "firstArchiveZipCreationHour"://No I18N
    				firstArchiveZipCreationHour = Integer.parseInt(confValue.toString());
    				LOGGER.log(Level.INFO,"First Archive Zip Creation Hour ::"+firstArchiveZipCreationHour);
    				break;
    			case "firstArchiveZipCreationMin"://No I18N
    				firstArchiveZipCreationMin = Integer.parseInt(confValue.toString());
    				LOGGER.log(Level.INFO,"First Archive Zip Creation Minutes ::"+firstArchiveZipCreationMin);
    				break;
    			case "enableArchiving"://No I18N
    				// Boolean.valueOf yields true only for "true" in any letter case; any other
    				// text gives false.
    				enableArchiving = Boolean.valueOf(confValue.toString());
    				LOGGER.log(Level.INFO,"Enable Archiving ::"+enableArchiving);
    				break;
    			case "dropNotification"://No I18N
    				dropNotification = Boolean.valueOf(confValue.toString());
    				LOGGER.log(Level.INFO,"Drop Notification ::"+dropNotification);
    				break;
    			case "archiveLocation"://No I18N
    				archiveLocation = confValue.toString();
    				LOGGER.log(Level.INFO,"Archive Location ::"+archiveLocation);
    				break;
    			case "enableIndexing"://No I18N
    				enableIndexing = Boolean.valueOf(confValue.toString());
    				LOGGER.log(Level.INFO,"Enable Indexing ::"+enableIndexing);
    				break;
    			case "virusScanner"://No I18N
    				avScanner = confValue.toString();
    				LOGGER.log(Level.INFO,"Show AntiVirusScanAlert ::"+avScanner);
    				break;
    			case "destByPort":
    				destByPort = confValue.toString();
    				LOGGER.log(Level.INFO,"destByPort ::"+destByPort);
    				break;
    			case "displayCompPerc"://No I18N
    				displayCompliancePercentage = confValue.toString();
    				LOGGER.log(Level.INFO,"displayCompliancePercentage ::"+displayCompliancePercentage);
    				break;
    			case "tftp"://No I18N
    				stopTFTP = confValue.toString();
    				LOGGER.log(Level.INFO,"stopTFTP ::"+stopTFTP);
    				break;
    			case "sshd"://No I18N
    				stopSSHD = confValue.toString();
    				LOGGER.log(Level.INFO,"stopSSHD ::"+stopSSHD);
    				break;
    			case "exportserverpdf"://No I18N
    				exportserverpdf = Boolean.valueOf(confValue.toString());
    				break;
    			case "dhcpAsDevice"://No I18N
    				dhcpAsDevice = Boolean.valueOf(confValue.toString());
    				break;
    			case "archiveEncryption"://No I18N
    				encryptionEnabled = Boolean.valueOf(confValue.toString());
    				LOGGER.log(Level.INFO,"Encryption enabled ::"+encryptionEnabled);
    				break;
    			case "timeStamping"://No I18N
    				timeStampingVal = Boolean.valueOf(confValue.toString());
    				LOGGER.log(Level.INFO,"TimeStamping Val ::"+timeStampingVal);
    				break;
    			case "proxyLogIndexing"://No I18N
    				enableProxyIndexing = Boolean.valueOf(confValue.toString());
    				LOGGER.log(Level.INFO,"Enable Indexing ::"+enableProxyIndexing);
    				break;
    			case "adminUserGroup":
    				adminUserGroup = confValue.toString();
    				LOGGER.log(Level.INFO,"adminUserGroup ::"+adminUserGroup);
    				break;
    			case "contextBasedCMNotification":
    				cmContextBasedNotification = confValue.toString();
    				LOGGER.log(Level.INFO,"cmContextBasedNotification ::"+cmContextBasedNotification);
    				break;

    			case "ExvirtualFirewalls":
    				String excludedIPs =confValue.toString();
    				// The raw comma-separated text goes to FAServerUtil; no field here keeps it.
    				FAServerUtil.getExcludedFirewallList(excludedIPs);
    				LOGGER.log(Level.INFO,"virtualFirewall-disabled ::"+excludedIPs);
    				break;
    			case "sonicwallWANIP":
    				String twoWanInt =confValue.toString();
    				// Besides filling wanIPs, this rewrites the stored row with only the entries
    				// that survived validation.
    				generateWanIpMap(twoWanInt);
    				LOGGER.log(Level.INFO,"sonicwallWANIP ::"+twoWanInt);
    				break;

    			case "indexTrafficLog":
    				// Unlike setTrafficIndex, loading also passes the flag on to
    				// FAServerUtil.indexTrafficChanges.
    				trafficIndex = Boolean.parseBoolean(confValue.toString());
    				FAServerUtil.indexTrafficChanges(trafficIndex);
    				LOGGER.log(Level.INFO,"index traffic logs ::"+trafficIndex);
    				break;
    			case "indexSecurityLog":
    				securityIndex = Boolean.parseBoolean(confValue.toString());
    				LOGGER.log(Level.INFO,"index security logs ::"+securityIndex);
    				break;
                case "disableProxyAD"://No I18N
            		disableProxyAD = (Boolean.parseBoolean(confValue.toString()));
             		LOGGER.log(Level.INFO,"Diasble Proxy and AD ::"+disableProxyAD);
                    break;
    			case "liveBpsVal"://No I18N
    				liveBpsValue = confValue.toString();
    				// Keeps liveBpsNotation matched to the loaded value, for example "1024" gives
    				// "Kbps".
    				convertToNotation(liveBpsValue);
    				LOGGER.log(Level.INFO,"Live Bps Value ::"+liveBpsValue);
    				break;
    			case "iFilterCategory":
    				iFilterCategory = confValue.toString();
    				LOGGER.log(Level.INFO,"iFilterCategory ::"+iFilterCategory);
    				break;
    			case "archiveStatus"://No I18N
    				archiveWrite = Boolean.parseBoolean(confValue.toString());
    				break;
    			case "Migration"://No I18N
    				// Only a value equal to "enableEndUser" marks the install as migrated; the
    				// flag is never cleared here.
    				checkMigVer(confValue);
    				break;
    			case "disableManualMapping"://No I18N
    				disableManualMapping = Boolean.parseBoolean(confValue.toString());
    				LOGGER.log(Level.INFO,"Disable Manual_Mapping ::"+disableManualMapping);
    				break;
    			case "juniperSRXFirewalls":
    				String juniperResourceName =confValue.toString();
    				// Fills juniperFW and writes the checked list back, as the WAN case does.
    				generateJuniperResourceMap(juniperResourceName);
    				LOGGER.log(Level.INFO,"Juniper SRX FirewallNames ::"+juniperResourceName);
    			case "fwaDELicExStatus":
    				// The stored status is taken only on a collector server; elsewhere the field
    				// keeps "false" or its last set value.
    				if(StartUPUtil.getInstance().isCollectorServer()) {
    					fwaDELicExStatus =confValue.toString();
    	    			LOGGER.log(Level.INFO,"fwaDELicExStatus ::"+fwaDELicExStatus);
    				}
    				break;
    			}
    		}
        }catch(Exception ee){
            ee.printStackTrace();
        }
    }

    /**
     * The argument is the raw column value, so equals matches only when it is the String
     * "enableEndUser".
     */
    private static void checkMigVer(Object confValue){
        if(("enableEndUser".equals(confValue))){ //No I18N
            isMigrated=true;
        }
    }

    /**
     * Returns the cached status, except when it is "0": then it queries the "virusScanner" row and
     * caches that row's value. If the query or the read fails, the error is logged and the cached
     * "0" is returned.
     */
    public static String getAVScanner(){
    	if(avScanner.equals("0")){ // No I18N
    		try{
    			SelectQuery query = new SelectQueryImpl(new Table("SystemConfigurations"));            //No I18N
    			query.addSelectColumn(new Column("SystemConfigurations", "*"));                        //No I18N
    			query.setCriteria(new Criteria(new Column("SystemConfigurations","CONF_NAME"), "virusScanner", 0)); //No I18N
    			DataObject obj = DataAccess.get(query);
    			Row row = obj.getFirstRow("SystemConfigurations");
    			avScanner =  (String)row.get("CONF_VALUE");
    		}catch(Exception e){
    			LOGGER.log(Level.INFO, "Error while updating AVScanner status in FirewallConstants::"+e.getMessage()); // No I18N
    		}
    	}
    	return avScanner;
    }

    public static void setAVScanner(String status) {
        avScanner = status;
    }

    /**
     * Reflects the last value loaded or successfully stored through setDropNotification.
     */
    public static boolean dropNotification(){
        return dropNotification;
    }

    public static void setDestByPort(String destinationByPort){
        destByPort=destinationByPort;
    }
    public static String getDestByPort(){
        return destByPort;
    }

    public static void setDisplayCompPercSetting(String displayCompliancePercentageValue){
    	displayCompliancePercentage=displayCompliancePercentageValue;
    }

    public static void setTFTPSetting(String stopTFTPValue){
    	stopTFTP=stopTFTPValue;
    }

    public static void setSSHDSetting(String stopSSHDValue){
    	stopSSHD=stopSSHDValue;
    }

    public static String getDisplayCompPercSetting(){
        return displayCompliancePercentage;
    }
    public static String getTFTPSetting(){
        return stopTFTP;
    }

    public static String getSSHDSetting(){
        return stopSSHD;
    }
    
	/**
	 * Only the exact lowercase "true" turns this on, unlike loading, which accepts any letter
	 * case.
	 */
	public static void setExportPdf(String serverpdf) {
		exportserverpdf = "true".equals(serverpdf);
	}

	public static boolean getExportPdf() {
		return exportserverpdf;
	}
    /*
     *Admin user group
     */
    public static void setAdminUserGroup(String adminUserGrp){
        adminUserGroup = adminUserGrp;
    }
    
    public static String getAdminUserGroup(){
        return adminUserGroup;
    }

    public static void setNotificationType(String contextBasedNotiStatus){
        cmContextBasedNotification=contextBasedNotiStatus;
    }
    public static String getNotificationType(){
        return cmContextBasedNotification;
    }

    
    /**
     * Returns at once when nothing changes. The field is updated only after updateDatabase
     * returns, so a failed write leaves the old value in memory. updateDatabase only updates an
     * existing row and adds none.
     */
    public static void setDropNotification(boolean temp){
        if (temp == dropNotification) {
                return;
        }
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
     * Held in memory only; no table row is written.
     */
    public static void setRawDumpingTime(long temp){
        rawDumpingInterval = temp;
    }

    public static void setMaximumArchiveRecords(int size){
        maximumArchiveRecords = size;
    }

    public static int getMaximumArchiveRecords(){
        return maximumArchiveRecords;
    }

    public static void setArchiveRecords(int aRec){
        archiveRecords  = aRec;
    }

    public static void setArchiveBufferSize(int size){
        archiveBufferSize = size;
    }

    public static void setArchiveLoggingTime(long milliseconds){
        archiveLoggingTime  = milliseconds;
    }

    public static int getArchiveRecords(){
        return archiveRecords ;
    }

    public static int getArchiveBufferSize(){
        return archiveBufferSize;
    }

    public static long getArchiveLoggingTime(){
        return archiveLoggingTime;
    }

    /**
     * Converts hours to milliseconds, for example 12 gives 43,200,000. Nothing is persisted until
     * updateDatabase() is called.
     */
    public static void setArchiveFileInterval(float hours){
            archiveFileCreationTime = (hours*60*60*1000); // milliseconds
    }

    /**
     * A time already past is pushed one day ahead. If now is 10:00 and the chosen time is 09:00
     * today, the result is 09:00 tomorrow. Only one day is added.
     */
    public static void setFirstZipCreationTime(long newTime){
    	selectedFirstZipTime = newTime;
    	if(System.currentTimeMillis() > selectedFirstZipTime){
    		selectedFirstZipTime += 24*60*60*1000L;
    	}
    }

    public static void setFirstArchiveZipHour(int hour){
    	firstArchiveZipCreationHour = hour;
    }

    public static void setFirstArchiveZipMin(int min){
    	firstArchiveZipCreationMin = min;
    }

    public static void setArchiveWriteStatus(boolean archWrite){
        archiveWrite = archWrite;
    }
    /**
     * Package-private flag with no link to the table; only its setter and getter touch it.
     */
    static boolean newInitialCompressTime =false;
    public static void setNewInitialCompressTime(boolean temp){
        newInitialCompressTime = temp;
    }
    public static boolean getNewInitialCompressTime(){
        return newInitialCompressTime;
    }

    /**
     * Hours to milliseconds as with the file interval: 168 hours gives 604,800,000.
     */
    public static void setArchiveZipInterval(float hours){
            archiveZipCreationTime = (hours*60*60*1000); // milliseconds
    }

    public static void setArchiveLocation(String location){
    	archiveLocation = location;
    }

    /**
     * Picks the unit by exact string match and stores it as well as returning it. "1024" gives
     * "Kbps", the literal text "(1024*1024)" gives "Mbps", and any other value, null included,
     * gives "Gbps".
     */
    public static String convertToNotation(String byteval){
        liveBpsNotation= "1024".equals(byteval)?"Kbps":"(1024*1024)".equals(byteval)?"Mbps":"Gbps"; // No I18N
    	return liveBpsNotation;
    }
    public static void setliveBpsNotation(String val){
        liveBpsNotation = val;
    }
    public static String getliveBpsNotation(){
        return liveBpsNotation;
    }


    /**
     * A null location or the bare word "archive" is replaced by
     * <server.dir>/server/default/archive and cached. With server.dir set to /opt/app the result
     * is /opt/app/server/default/archive; any other stored text is returned unchanged.
     */
    public static String getArchiveLocation(){
    	if(archiveLocation != null && "archive".equals(archiveLocation)){ //No I18N
    		String fwaDefaultDir = checkDefaultFolder();
    		archiveLocation = fwaDefaultDir + File.separator + "archive"; // No I18N
    	}
    	if(archiveLocation == null){
    		String fwaDefaultDir = checkDefaultFolder();
    		archiveLocation = fwaDefaultDir + File.separator + "archive"; // No I18N
    	}
    	return archiveLocation;
    }

    /**
     * Builds the default folder from the server.dir system property, and creates it if absent.
     * mkdir makes only the final folder, not missing parents, and its result is not checked.
     */
    private static String checkDefaultFolder(){
    	String defDir = System.getProperty("server.dir") + File.separator + "server" + File.separator + "default"; //No I18N
    	File defaultDir = new File(defDir);
    	if(!defaultDir.exists()){
    		defaultDir.mkdir();
    	}
    	return defDir;
    }

    /**
     * Undoes the millisecond conversion: 86,400,000 / 3,600,000 gives 24.0.
     */
    public static float getArchiveFileHours(){
        return (archiveFileCreationTime/(60*60*1000));
    }

    public static float getArchiveZipHours(){
        return (archiveZipCreationTime/(60*60*1000));
    }

    public static int getFirstArchiveZipHour(){
        return firstArchiveZipCreationHour;
    }

    public static int getFirstArchiveZipMin(){
        return firstArchiveZipCreationMin;
    }

    /**
     * Truncates the float milliseconds to a whole long.
     */
    public static long getArchiveZipLong(){
        return (long)(archiveZipCreationTime);
    }

    /**
     * The long cast drops any fractional milliseconds before the value widens back to float.
     */
    public static float getArchiveFileLong(){
        return (long)(archiveFileCreationTime);
    }

    public static float getFirstZipCreationTime(){
        return selectedFirstZipTime;
    }

    public static boolean getArchiveWriteStatus(){
        return archiveWrite;
    }

    public static boolean needToArchive(){
    	return enableArchiving;
    }

    /**
     * Returns when nothing changes. When enabling, the archiver is switched on before the flag is
     * set; when disabling, the flag is cleared first. needToArchive therefore reports true only
     * once the archiver has been enabled. The setting is not persisted here; updateDatabase()
     * writes it.
     */
    public static void enableArchiving(boolean temp){
        if (enableArchiving == temp) {
            return;
        }
        if(temp){
            DataArchiver archiver = (DataArchiver)(FwParserEngine.getInstance().getDataArchiver());
            archiver.enableArchiving();        
            enableArchiving= temp;
        }else{
            enableArchiving =temp;
            DataArchiver archiver = (DataArchiver)(FwParserEngine.getInstance().getDataArchiver());            
            archiver.disableArchiving();
        } 
    }

    public static boolean isIndexingEnabled(){
    	return enableIndexing;
    }

    /**
     * Rewrites the "enableIndexing" row, flushes through fFlushLogFiles, then sets the field.
     * updateConfigValue handles its own errors, so this catch sees only flush failures, and after
     * one the field keeps its old value while the row already holds the new one.
     */
    public static void enableIndexing(boolean temp){
        if (enableIndexing == temp) {
            return;
        }

        try{
            if(temp){
                    updateConfigValue("enableIndexing","true");//No I18N
            }else{
                    updateConfigValue("enableIndexing","false");//No I18N
            }
            fFlushLogFiles();
            enableIndexing =temp;
        }catch(Exception ee){
            ee.printStackTrace();
        }
    }
    public static boolean isProxyIndexingEnabled(){
    	return enableProxyIndexing;
    }

    /**
     * updateConfigValue catches its own exceptions, so the field changes even when the row write
     * failed.
     */
    public static void enableProxyLogIndexing(boolean temp)
    {
        if (enableProxyIndexing == temp) {
            return;
        }
        
        try{
            if(temp)
            {
                    updateConfigValue("proxyLogIndexing","true");//No I18N
            }
            else
            {
                    updateConfigValue("proxyLogIndexing","false");//No I18N
            }
            enableProxyIndexing = temp;
        }
        catch(Exception ee)
        {
            ee.printStackTrace();
        }
    }
    /**
     * Both overloads fetch the current DataArchiver from FwParserEngine on each call and delegate
     * to it.
     */
    public static void createInstantZipFile(){
    	DataArchiver archiver = (DataArchiver)(FwParserEngine.getInstance().getDataArchiver());
    	archiver.createInstantZipFile();
    }

    public static void createInstantZipFile(int indexallVar){
    	DataArchiver archiver = (DataArchiver)(FwParserEngine.getInstance().getDataArchiver());
    	archiver.createInstantZipFile(indexallVar);
    }
    /**
     * Writes the five archive scheduling settings one update at a time. The first failure stops
     * the rest, and updates already made stay. Floats go out through String.valueOf, for example
     * "6.048E8" for seven days.
     */
    public static void updateDatabase(){
    	try{
    		UpdateQuery query = new UpdateQueryImpl("SystemConfigurations");//No I18N
    		Criteria crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"archiveFileCreationTime",0);//No I18N
    		query.setCriteria(crt);
    		query.setUpdateColumn("CONF_VALUE",String.valueOf(archiveFileCreationTime));//No I18N
    		DataAccess.update(query);

    		query = new UpdateQueryImpl("SystemConfigurations");//No I18N
    		crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"archiveZipCreationTime",0);//No I18N
    		query.setCriteria(crt);
    		query.setUpdateColumn("CONF_VALUE",String.valueOf(archiveZipCreationTime));//No I18N
    		DataAccess.update(query);

    		query = new UpdateQueryImpl("SystemConfigurations");//No I18N
    		crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"firstArchiveZipCreationHour",0);//No I18N
    		query.setCriteria(crt);
    		query.setUpdateColumn("CONF_VALUE",String.valueOf(firstArchiveZipCreationHour));//No I18N
    		DataAccess.update(query);

    		query = new UpdateQueryImpl("SystemConfigurations");//No I18N
    		crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"firstArchiveZipCreationMin",0);//No I18N
    		query.setCriteria(crt);
    		query.setUpdateColumn("CONF_VALUE",String.valueOf(firstArchiveZipCreationMin));//No I18N
    		DataAccess.update(query);

    		query = new UpdateQueryImpl("SystemConfigurations");//No I18N
    		crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"enableArchiving",0);//No I18N
    		query.setCriteria(crt);
    		query.setUpdateColumn("CONF_VALUE",String.valueOf(enableArchiving));//No I18N
    		DataAccess.update(query);
    	}catch(Exception ee){
    		ee.printStackTrace();
    	}


    }
    /**
     * The two flush methods differ only in calling flush or fflush on LogIndexingAPI; both then
     * flush all archived records.
     */
    public static void flushLogFiles(){
        LogIndexingAPI.getInstance().flush();
        DataArchiver archiver = (DataArchiver)(FwParserEngine.getInstance().getDataArchiver());
        archiver.flushAllArchivedRecords();
    }
    public static void fFlushLogFiles(){
        LogIndexingAPI.getInstance().fflush();
        DataArchiver archiver = (DataArchiver)(FwParserEngine.getInstance().getDataArchiver());
        archiver.flushAllArchivedRecords();
    }

    /**
     * Plain update of the row whose CONF_NAME equals key; it adds no row, and unlike the other
     * writers it passes its exceptions to the caller.
     */
    public static void updateDatabase(String key, Object value)  throws Exception{
        UpdateQuery query = new UpdateQueryImpl("SystemConfigurations");//No I18N
        Criteria crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"),key,0);//No I18N
        query.setCriteria(crt);
        query.setUpdateColumn("CONF_VALUE",value);//No I18N
        DataAccess.update(query);
    }

    /**
     * Creates the directory tree if missing and stores its absolute path in the table and in
     * memory. A relative File such as "data/arch" is resolved against the working directory first.
     */
    public static void updateArchiveLocation(File archiveDirPath){
        try{
            if(!archiveDirPath.exists()){
                archiveDirPath.mkdirs();
            }
            String absArchivePath = archiveDirPath.getAbsolutePath();

            updateConfigValue("archiveLocation",absArchivePath);//No I18N
            setArchiveLocation(absArchivePath);
            LOGGER.log(Level.INFO,"Latest Archive Dirctory ::::::: "+absArchivePath);

        }catch(Exception ee){
            ee.printStackTrace();
        }

    }
    /**
     * Replaces the setting by deleting every row with that name and adding one new row. If the add
     * fails after the delete, the setting has no row until it is written again; errors are
     * printed, not thrown.
     */
    public static void updateConfigValue(String colName,String colValue){
        try{
                Criteria crit = new Criteria(new Column("SystemConfigurations","CONF_NAME"),colName,0); //No I18N
                DataAccess.delete(crit);
                DataObject doo = DataAccess.constructDataObject();
                Row row = new Row("SystemConfigurations");//No I18N
                row.set("CONF_NAME",colName);//No I18N
                row.set("CONF_VALUE",colValue);//No I18N
                doo.addRow(row);
                DataAccess.add(doo);
        }catch(Exception ee){
                ee.printStackTrace();
        }
    }
    
    /**
     * Without premium features all three handler fields are set to null and ADUserIpHandler is not
     * initialised. Otherwise the proxy and DHCP handlers are created and initialised, the manual
     * handler singleton is taken as it is, and the AD handler singleton is initialised.
     */
    private static void initializeUserIPHandlers()
    {
      	 if(!FirewallLicenseManager.showPremiumFeatures()){
       		 userProxyHandlerInstance = null;
       		 dnsHandlerInstance = null;
       		 manualUserIPHandlerInstance = null;
          	return;
       	 }
         userProxyHandlerInstance = new ProxyUserHandler();
         userProxyHandlerInstance.init();
        
         // The DHCP handler is the one that getDNSHandlerInstance returns.
         dnsHandlerInstance = new DHCPUserIPHandler();
         dnsHandlerInstance.init();

         manualUserIPHandlerInstance = ManualUserIPHandler.getInstance();
         
         ADUserIpHandler.getInstance().init();
    }

    public static UserMACHandler getUserIpHandlerInstance()
    {
        return userProxyHandlerInstance;
    }

    public static UserMACHandler getDNSHandlerInstance()
    {
        return dnsHandlerInstance;
    }    

    public static UserMACHandler getManualUserIPHandlerInstance()
    {
        return manualUserIPHandlerInstance;
    }   
    /**
     * XOR is true only when the new value differs, so an unchanged value writes nothing. The field
     * is set before the row is rewritten.
     */
    public static void updateDHCPAsDevice(boolean val){
        if(dhcpAsDevice ^val){
            dhcpAsDevice = val;
            updateConfigValue("dhcpAsDevice",String.valueOf(val));
        }
    }
    public static boolean isDHCPAsDevice(){
        return dhcpAsDevice;
    }

    public static boolean isEncryptionEnabled(){
    	return encryptionEnabled;
    }

    /**
     * After a change is stored and applied, the archiver immediately creates a zip file through
     * createInstantZipFile.
     */
    public static void enableEncryption(boolean temp){
            if (encryptionEnabled == temp) {
                    return;
            }
            updateConfigValue("archiveEncryption",String.valueOf(temp));//No I18N
            encryptionEnabled = temp;
            DataArchiver archiver = (DataArchiver)(FwParserEngine.getInstance().getDataArchiver());
            archiver.createInstantZipFile();
    }

    public static boolean isTimeStampingEnabled(){
        return timeStampingVal;
    }

    /**
     * Row first, then field; unchanged values return early.
     */
    public static void enableTimeStamping(boolean temp){
        if (timeStampingVal == temp) {
                return;
        }
        updateConfigValue("timeStamping",String.valueOf(temp));//No I18N
        timeStampingVal = temp;
    }
    /**
     * Parses "serial/resource" pairs joined by commas and keeps a pair only when LaCacheManager
     * knows the resource as a firewall. Text after a second slash is ignored, and existing map
     * entries are kept. For "S1/fw1,bad,S2/fw9", where fw9 is unknown, only S1=fw1 is added. The
     * full map is then written back through addToWanIPMap.
     */
    public static void generateWanIpMap(String twoWanInt) {
    	if(twoWanInt != null) {
    		String arry[] = twoWanInt.split(",");
    		for(int i=0; i<arry.length; i++) {
    			String temp[] = arry[i].split("/");
    			if(temp.length < 2) {
    				continue; // skip entries without a "serial/resource" pair
    			}
    			Long rid = (Long)LaCacheManager.getInstance().getFirewallId(temp[1]);
    			if(rid != null) {
    				wanIPs.put(temp[0], temp[1]);
    			}
    		}
    		addToWanIPMap(null, null);
    	}
    }
    public static String getWanIPfromMap(String serialNo)
    {
    	return (String)wanIPs.get(serialNo);
    }
    /**
     * A null serial number skips the put and only re-saves the map. Entries are joined as
     * "key/value," and the last comma is cut, so {A=x, B=y} gives "A/x,B/y" in map order. An empty
     * map stores "".
     */
    public static void addToWanIPMap(String serialNumber,String resName ) {
    	try {
    		if(serialNumber != null) {
    			wanIPs.put(serialNumber, resName);
    		}
    		String value = "";
    		if(!wanIPs.isEmpty())
    		{
    			Iterator itr = wanIPs.entrySet().iterator();
    			while(itr.hasNext())
    			{
    				Map.Entry entry1 = (Map.Entry)itr.next();
    				value +=entry1.getKey()+"/"+entry1.getValue()+",";
    			}
    			value =value.substring(0, value.length()-1);
    		}
    		updateConfValue("sonicwallWANIP", value);
    	}
    	catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    /**
     * Same parsing and check as generateWanIpMap, but for "host/resource" pairs into juniperFW,
     * which is then saved through addToJuniperResourceMap.
     */
    public static void generateJuniperResourceMap(String juniperResourceName) {
    	if(juniperResourceName != null) {
    		String arry[] = juniperResourceName.split(",");
    		for(int i=0; i<arry.length; i++) {
    			String temp[] = arry[i].split("/");
    			if(temp.length < 2) {
    				continue; // skip entries without a "host/resource" pair
    			}
    			Long rid = (Long)LaCacheManager.getInstance().getFirewallId(temp[1]);
    			if(rid != null) {
    				juniperFW.put(temp[0], temp[1]);
    			}
    		}
    		addToJuniperResourceMap(null, null);
    	}
    }
    public static String getJuniperResourceNamefromMap(String host)
    {
    	return (String)juniperFW.get(host);
    }
    /**
     * Null host means save only. Joins entries as "host/resource" with commas and upserts the
     * "juniperSRXFirewalls" row.
     */
    public static void addToJuniperResourceMap(String host,String resource ) {
    	try {
    		if(host != null) {
    			juniperFW.put(host, resource);
    		}
    		String value = "";
    		if(!juniperFW.isEmpty())
    		{
    			Iterator itr = juniperFW.entrySet().iterator();
    			while(itr.hasNext())
    			{
    				Map.Entry entry1 = (Map.Entry)itr.next();
    				value +=entry1.getKey()+"/"+entry1.getValue()+",";
    			}
    			value =value.substring(0, value.length()-1);
    		}
    		updateConfValue("juniperSRXFirewalls", value);
    	}
    	catch(Exception e) {
    		e.printStackTrace();
    	}
    }	
    /**
     * Memory only; unlike loading, it neither persists nor calls FAServerUtil.indexTrafficChanges.
     */
    public static void setTrafficIndex(boolean status){
    	trafficIndex = status;
    }
    public static void setDisableProxyAD(boolean disableProxy_AD){
        disableProxyAD = disableProxy_AD;
    }
    public static boolean isProxyAdDisabled(){
        return disableProxyAD;
    }
    public static void setDisableManualMapping(boolean disableManual_Map){
        disableManualMapping = disableManual_Map;
    }
    public static boolean isManualMappingDisabled(){
        return disableManualMapping;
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

    /**
     * convertToNotation already assigns liveBpsNotation, so setliveBpsNotation here stores the
     * same text again; the value itself is not persisted.
     */
    public static void setliveBpsValue(String bpsValue) {
        liveBpsValue = bpsValue;
        setliveBpsNotation(convertToNotation(liveBpsValue));
    }

    public static String getliveBpsValue() {
        return liveBpsValue;
    }
    
    public static boolean isMigrated(){
        return isMigrated;
    }

    /**
     * Stored on every server type, although loadFromDatabase applies the stored value only on a
     * collector server.
     */
    public static void setFwDELicStatus(String status) {
    	fwaDELicExStatus = status;
    	updateConfValue("fwaDELicExStatus", status);
    }
    
    public static String getFwDELicStatus() 
    {
    	return fwaDELicExStatus;
    }

    /**
     * Upsert by name: inserts a row when no row has this CONF_NAME, otherwise sets CONF_VALUE on
     * the first matching row only. Errors are printed, not thrown.
     */
    public static void updateConfValue(String confName, String confValue)
    {
    	try {
    		SelectQuery query = new SelectQueryImpl(new Table("SystemConfigurations"));            //No I18N
    		query.addSelectColumn(new Column("SystemConfigurations", "*"));  
    		Criteria Crit = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), confName, 0);//No I18N
    		query.setCriteria(Crit);
    		DataObject obj = DataAccess.get(query);
    		if(obj.isEmpty()) {
    			Row row = new Row("SystemConfigurations");
    			row.set("CONF_NAME", confName);
    			row.set("CONF_VALUE", confValue);
    			obj.addRow(row);
    			DataAccess.add(obj);
    		}
    		else {
    			Row r = obj.getFirstRow("SystemConfigurations");
    			r.set("CONF_VALUE", confValue);
    			obj.updateRow(r);
    			DataAccess.update(obj);
    		}
    		
    	}catch(Exception e) {
    		e.printStackTrace();
    	}
    }
	
}
