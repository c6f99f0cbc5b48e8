/*
 * Holds archiving and notification settings and a case-insensitive protocol-name lookup as static
 * state that every caller shares. On class load it reads the SystemConfigurations table to
 * override some of the defaults, then fills a map from the Protocols table. Getters and setters
 * work on the static fields. Only setDropNotification and the no-argument updateDatabase write
 * back to the database, and enableArchiving also drives the parser engine's DataArchiver. The
 * other setters change memory only.
 */
package com.adventnet.fa.server;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.imp.DataArchiver;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FirewallConstants {

    /**
     * These are defaults. loadFromDatabase replaces only archiveFileCreationTime,
     * archiveZipCreationTime, enableArchiving and dropNotification, so archiveRecords,
     * archiveBufferSize, archiveLoggingTime and rawDumpingInterval always start from the values
     * written here.
     */
    private static int archiveRecords = 300;
    private static int archiveBufferSize = 8192;
    /**
     * Milliseconds: 5*60*1000 = 300000, five minutes.
     */
    private static long archiveLoggingTime = 5*60*1000;
    /**
     * Kept in milliseconds as a float: 24 hours = 86400000. The hour-based setters and getters
     * convert using 3600000 per hour.
     */
    private static float archiveFileCreationTime = 60*60*24*1000;
    /**
     * Seven days in milliseconds is 604800000, which getArchiveZipHours reports as 168.
     */
    private static float archiveZipCreationTime = 7*24*60*60*1000;
    private static boolean enableArchiving = true;
    private static final Logger LOGGER = Logger.getLogger(FirewallConstants.class.getName());
    /**
     * Read and written only through getRawDumpingTime and setRawDumpingTime; it is never loaded
     * from or saved to the database.
     */
    private static long rawDumpingInterval = 111103;
    /**
     * Keys are lower-cased protocol names and values are the names exactly as stored in Protocols.
     */
    private static HashMap protocolMap = new HashMap();
    private static boolean dropNotification = false;

    static {
        // Static initializers run in textual order, so LOGGER, protocolMap and the defaults above
        // already exist when these loads run; database values then overwrite the defaults.
        loadFromDatabase();
        loadProtocols();
    }

    public static void reloadProtocols() {
        // The map is emptied before it is refilled, so a lookup made during the reload can miss
        // names that exist in the table.
        protocolMap.clear();
        loadProtocols();
    }

    public static String doYouKnow(String protocol) {
        // For a stored name "Tcp", both "TCP" and "tcp" return "Tcp". An unknown name returns
        // null, and a null argument throws NullPointerException here.
        String lower = protocol.toLowerCase();
        return (String)protocolMap.get(lower);
    }

    public static void loadProtocols() {
        try {
            SelectQuery query = new SelectQueryImpl(new Table("Protocols"));
            // Rows are ordered by PROTOCOL_ID, so when two names differ only in case, the later
            // row's spelling overwrites the earlier one under the shared key.
            query.addSortColumn(new SortColumn(new Column("Protocols","PROTOCOL_ID"), true));
            query.addSelectColumn(new Column("Protocols","*"));
            DataObject obj = DataAccess.get(query);
            Iterator iter = obj.getRows("Protocols");
            while ( iter.hasNext() ) {
                Row row = (Row)iter.next();
                String realProtocol = (String)row.get("PROTOCOL_NAME");
                String lowerProto = realProtocol.toLowerCase();
                protocolMap.put(lowerProto, realProtocol);
            }
            LOGGER.log(Level.INFO, "Loaded Protocols ::"+protocolMap);
        }
        catch(Exception ee) {
            // Any failure, such as a null PROTOCOL_NAME, stops the loop; names already put stay in
            // the map.
            ee.printStackTrace();
        }
    }

    private static void loadFromDatabase() {
        try {
            SelectQuery query = new SelectQueryImpl(new Table("SystemConfigurations"));
            query.addSelectColumn(new Column("SystemConfigurations","*"));
            DataObject obj = DataAccess.get(query);
            Iterator iter = obj.getRows("SystemConfigurations");
            while ( iter.hasNext() ) {
                Row row = (Row)iter.next();
                String confName = (String)row.get("CONF_NAME");
                Object confValue = row.get("CONF_VALUE");
                // A null value keeps the default, and CONF_NAMEs not tested below are ignored.
                if(confValue == null) {
                    continue;
                }
                if(confName.equals("archiveFileCreationTime")) {
                    // Values are milliseconds as written by updateDatabase through
                    // String.valueOf(float), for example "8.64E7", which parses back to 86400000.
                    archiveFileCreationTime = Float.parseFloat(confValue.toString());
                    LOGGER.log(Level.INFO,"Archive File Creation Time ::"+archiveFileCreationTime);
                }
                else if(confName.equals("archiveZipCreationTime")) {
                    archiveZipCreationTime = Float.parseFloat(confValue.toString());
                    LOGGER.log(Level.INFO,"Archive Zip Creation Time ::"+archiveZipCreationTime);
                }
                else if(confName.equals("enableArchiving")) {
                    // Boolean(String) is true only for "true" in any case; any other text gives
                    // false.
                    enableArchiving = new Boolean(confValue.toString()).booleanValue();
                    LOGGER.log(Level.INFO,"Enable Archiving ::"+enableArchiving);
                }
                else if(confName.equals("dropNotification")) {
                    dropNotification = new Boolean(confValue.toString()).booleanValue();
                    LOGGER.log(Level.INFO,"Drop Notification ::"+dropNotification);
                }
            }
        }
        catch(Exception ee) {
            // A parse error ends the loop, so settings on later rows keep their defaults.
            ee.printStackTrace();
        }
    }

    public static boolean dropNotification() {
        return dropNotification;
    }

    public static void setDropNotification(boolean temp) {
        // When the value is unchanged, nothing is written.
        if(temp == dropNotification) {
            return;
        }
        try {
            // The database is written first, and the flag changes only if that update does not
            // throw.
            updateDatabase("dropNotification",String.valueOf(temp));
            dropNotification = temp;
        }
        catch(Exception ee) {
            ee.printStackTrace();
        }
    }

    public static long getRawDumpingTime() {
        return rawDumpingInterval;
    }

    public static void setRawDumpingTime(long temp) {
        rawDumpingInterval = temp;
    }
    public static void setArchiveRecords(int aRec) {
        archiveRecords = aRec;
    }

    public static void setArchiveBufferSize(int size){
        archiveBufferSize = size;
    }

    public static void setArchiveLoggingTime(long milliseconds){
        archiveLoggingTime = milliseconds;
    }

    public static int getArchiveRecords() {
        return archiveRecords;
    }

    public static int getArchiveBufferSize(){
        return archiveBufferSize ;
    }

    public static long getArchiveLoggingTime(){
        return archiveLoggingTime;
    }

    public static void setArchiveFileInterval(float hours){
        // Converts hours to milliseconds, so 1.5 gives 5400000. The new value reaches the database
        // only when updateDatabase() runs.
        archiveFileCreationTime = hours * 60 * 60 * 1000;
    }

    public static void setArchiveZipInterval(float hours) {
        archiveZipCreationTime = hours * 60*60*1000;
    }

    public static float getArchiveFileHours(){
        // 86400000 / 3600000 = 24 hours.
        return (archiveFileCreationTime/ 3600000);
    }

    public static float getArchiveZipHours(){
        return (archiveZipCreationTime/ 3600000);
    }

    public static long getArchiveZipLong(){
        return (long)archiveZipCreationTime;
    }

    public static float getArchiveFileLong(){
        // Truncates fractional milliseconds, then widens the result back to float.
        return (long)archiveFileCreationTime;
    }

    public static boolean needToArchive(){
        return enableArchiving;
    }

    public static void enableArchiving(boolean temp) {

        // Returning early on an equal value keeps the archiver from being called again for a state
        // it is already in.
        if(enableArchiving == temp) {
            return;
        }
        if(temp) {
            // The flag is set only after the archiver's enableArchiving returns, so if that call
            // throws, needToArchive stays false.
            DataArchiver archiver = (DataArchiver)FwParserEngine.getInstance().getDataArchiver();
            archiver.enableArchiving();
            enableArchiving = temp;
        }
        else {
            // The flag is cleared before the archiver is told, so needToArchive already reports
            // false while disableArchiving runs, or if it throws.
            enableArchiving = temp;
            DataArchiver archiver = (DataArchiver)FwParserEngine.getInstance().getDataArchiver();
            archiver.disableArchiving();
        }
    }

    public static void createInstantZipFile() {
        DataArchiver archiver = (DataArchiver)FwParserEngine.getInstance().getDataArchiver();
        archiver.createInstantZipFile();
    }

    /**
     * Persists the file interval, zip interval and enable flag, each as a string under its
     * CONF_NAME. dropNotification is saved separately by setDropNotification. The first update
     * that throws skips the remaining ones.
     */
    public static void updateDatabase() {
        try {
            UpdateQuery query = new UpdateQueryImpl("SystemConfigurations");
            Criteria crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"archiveFileCreationTime",0);
            query.setCriteria(crt);
            query.setUpdateColumn("CONF_VALUE",String.valueOf(archiveFileCreationTime));
            DataAccess.update(query);

            query = new UpdateQueryImpl("SystemConfigurations");
            crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"archiveZipCreationTime",0);
            query.setCriteria(crt);
            query.setUpdateColumn("CONF_VALUE",String.valueOf(archiveZipCreationTime));
            DataAccess.update(query);

            query = new UpdateQueryImpl("SystemConfigurations");
            crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"enableArchiving",0);
            query.setCriteria(crt);
            query.setUpdateColumn("CONF_VALUE",String.valueOf(enableArchiving));
            DataAccess.update(query);
        }
        catch(Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Updates CONF_VALUE where CONF_NAME equals key. Exceptions reach the caller, which lets
     * setDropNotification keep its old flag when the write fails.
     */
    private static void updateDatabase(String key,Object value) throws Exception {
        UpdateQuery query = new UpdateQueryImpl("SystemConfigurations");
        Criteria crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"),key,0);
        query.setCriteria(crt);
        query.setUpdateColumn("CONF_VALUE",value);
        DataAccess.update(query);
    }

    /**
     * Format codes run 1 to 6 and status codes 7 to 9, so the two groups do not overlap.
     */
    public static final int WELF_FORMAT = 1;
    public static final int LEA_FORMAT = 2;
    public static final int CISCOPIX_FORMAT = 3;
    public static final int RADIUS_FORMAT = 4;
    public static final int RADIUSSYSLOG_FORMAT = 5;
    public static final int SQUID_FORMAT=6;
    
    public static final int WAITING = 7;
    public static final int REPORT_GENERATION_STARTED = 8;
    public static final int REPORT_GENERATION_COMPLETED = 9;
   
}
