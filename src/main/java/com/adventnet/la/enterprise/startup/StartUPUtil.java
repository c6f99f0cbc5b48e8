/*
 * Works out at startup whether this server runs as "DS" or "AS" and records that choice once in
 * the SystemConfigurations table. On a warm start the stored type is used; on the first start it
 * comes from the enterprise.txt install properties. For "DS", initialize registers with the admin
 * server through EnterpriseStartUpUtil, keeps the returned start ID range, and seeds the
 * LAAlertAudit identity and the CruncherState pointers. It also writes the returned
 * table-to-column map to TablesToSync.xml. One shared instance holds the role flags and the
 * decrypted UID that the later request checks compare against.
 */
package com.adventnet.la.enterprise.startup;

import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.la.enterprise.AdminServerUtil;
import com.adventnet.la.enterprise.EnterpriseException;
import com.adventnet.la.enterprise.EnterpriseStartUpUtil;
import com.adventnet.la.enterprise.HTTPUtil;
import com.adventnet.la.enterprise.dc.DataHandlerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.persistence.xml.Do2XmlConverter;
import com.adventnet.persistence.xml.Xml2DoConverter;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 *
 * Handles enterprise server startup: determines the server type and
 * persists the related startup state in the database.
 */
public class StartUPUtil {

    /**
     * Created lazily by getInstance and then reused for the life of the JVM.
     */
    private static StartUPUtil sUtil = null;
    private boolean isWarmStart  =  false;
    /**
     * Value of CONF_NAME for the row that holds the server type in SystemConfigurations.
     */
    private final String dbKey = "server.type";
    /**
     * Holds the last saved table map. A warm start compares against it to find tables no longer
     * returned, and its absence on a converted warm start marks the first start after conversion.
     */
    private String fileToSave = System.getProperty("server.home") + File.separator + "server" + File.separator + "conf" + File.separator + "TablesToSync.xml";
    private File enterpriseTxt = new File(System.getProperty("server.home")+File.separator+"enterprise.txt");
    private boolean isAdminServer = false;
    private boolean isCollector = false;
    private String uid = null;
    /**
     * When DBType is unset, isMssql is false and isPostgres is true, so the Postgres branches are
     * taken.
     */
    private boolean isMssql = "mssql".equals(System.getProperty("DBType", "mysql"));
    private boolean isPostgres = "postgres".equals(System.getProperty("DBType", "postgres"));
    /**
     * Keys of the registration response that are not table names; populateDataObjects treats every
     * other key as a table name mapped to a column.
     */
    private List excludedProp = Arrays.asList(new String[]{"startIDRange", "tablesToSync", "isCentralArchiveEnabled", "EELicStatus", "UID","adminserver.id"}); 
    /**
     * Static, so every caller of getExcludeCruncherTables sees and may change the same set.
     */
    private static HashSet excludeCruncherTables = new HashSet(); 

    static {
        excludeCruncherTables.add("LAAlertAudit");
        excludeCruncherTables.add("AnomalyAudit");
    }
    private StartUPUtil() {
    }
    /**
     * Synchronized so that callers racing on the first call still share one instance.
     */
    public static synchronized StartUPUtil getInstance() {
        if(sUtil == null) {
            sUtil = new StartUPUtil();
        }
        return sUtil;
    }

    public void initialize() throws EnterpriseException {

        String serverTypeFrmDB = getServerTypeFrmDB();
        // Any stored type row makes this a warm start, even if the rest of an earlier startup
        // failed after the row was written.
        boolean isWarmStart = serverTypeFrmDB != null;

        Properties installProps = EnterpriseStartUpUtil.getInstallProperties(enterpriseTxt);
        if(installProps == null) {
            throw new EnterpriseException("Unable to reterive install properties");
        }
        
        // On a warm start the database value wins, so a later edit of server.type in
        // enterprise.txt has no effect.
        String serverType = isWarmStart ? serverTypeFrmDB : installProps.getProperty("server.type");

        if("DS".equals(serverType)) {
            
            // Example: warm start with isConverted=true and no TablesToSync.xml gives
            // isFirstStartAfterConversion=true; with the file present it is false.
            boolean isConverted = isWarmStart && "true".equals(installProps.getProperty("isConverted"));
            boolean isFirstStartAfterConversion = isConverted && !new File(fileToSave).exists();
            // Registration runs on every "DS" start, warm or cold, and its properties drive all
            // the steps below.
            Properties registeredProps = EnterpriseStartUpUtil.registerWithAdminServer(installProps,System.getProperty("server.home"),isConverted);
            String fwaDELicExStatus = registeredProps.getProperty("EELicStatus");
            if(fwaDELicExStatus != null) {
                FirewallConstants.setFwDELicStatus(fwaDELicExStatus) ;
            }

            //If there is error quiting the process...            
            String error = registeredProps.getProperty("error");
            if(error != null) {
                throw new EnterpriseException("Error occured while registring with Admin Server !!");
            }
            // initalizeTheCruncherPointer only updates CruncherState rows that already exist; rows
            // added later by saveTablesToSync start at 0 or at the collector start ID instead.
            if(!isWarmStart) {
                //isWarmStart is false only when registering with AdminServer for the first time.
                installProps.put("server.startidrange",registeredProps.getProperty("startIDRange"));
                EnterpriseStartUpUtil.saveStartIDInEntepriseTxtFile(installProps,enterpriseTxt,"server.startidrange","isConverted");
                initalizeTheCruncherPointer(registeredProps.getProperty("startIDRange"));
            }
            // isEmptyLAAlertAudit may reseed on its own and return false; a true result means the
            // table and the alert hour timer are both empty.
            if(!isWarmStart || isFirstStartAfterConversion || isEmptyLAAlertAudit()) {
                setAutoIncrementSeed(registeredProps.getProperty("startIDRange"));
            }
            System.setProperty("server.type","DS");
            isCollector = true;
            // Also sets the uid field from the decrypted UID in the registration response.
            saveTablesToSync(registeredProps,isWarmStart,isFirstStartAfterConversion);
            DataHandlerUtil.getInstance();
        }
        else if("AS".equals(serverType)) {
            isAdminServer = true;
            System.setProperty("server.type","AS");
            System.setProperty("isAdminServer","true");
            AdminServerUtil.getInstance();
            String proxyHost = installProps.getProperty("proxy.host");
            if(proxyHost != null && !"".equals(proxyHost)) {
                HTTPUtil.getInstance().init(installProps);
                AdminServerUtil.getInstance().setAdminProxyConfig(true);
            }
        }
        else {
            throw new EnterpriseException("Invalid Server Type value encountered, hence quitting.");
        }
        // Written only after the role-specific setup succeeds, so an exception above leaves no row
        // and the next start is again treated as cold.
        if(!isWarmStart) {
            updateServerTypeInDB(serverType);
        }
    }

    public boolean isAdminServer() {
        return isAdminServer;
    }
    public boolean isCollectorServer() {
        return isCollector;
    }
    
    /**
     *
     * This returns null when no value has been set.
     */
    private String getServerTypeFrmDB() throws EnterpriseException {

        String toReturn = null;
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("SystemConfigurations"));
            sql.addSelectColumn(new Column("SystemConfigurations","*"));
            sql.setCriteria(new Criteria(new Column("SystemConfigurations","CONF_NAME"),dbKey ,QueryConstants.EQUAL));
            DataObject dobj = DataAccess.get(sql);
            // Only the first matching row's CONF_VALUE is returned.
            toReturn = dobj.isEmpty() ? null : (String)dobj.getFirstValue("SystemConfigurations","CONF_VALUE");
        }
        catch(Exception exp) {
            exp.printStackTrace();
            throw new EnterpriseException("Unable to fech server type from DB ",exp);
        }
        return toReturn;
    }

    private void updateServerTypeInDB(String type) throws EnterpriseException {

        try {
            Row r = new Row("SystemConfigurations");
            // Columns are set by position: 1 is CONF_NAME and 2 is CONF_VALUE, matching the
            // criteria used in getServerTypeFrmDB.
            r.set(1,dbKey);
            r.set(2,type);

            DataObject dobj = new WritableDataObject();
            dobj.addRow(r);
            DataAccess.add(dobj);
        }
        catch(DataAccessException dExp) {
            dExp.printStackTrace();
            throw new EnterpriseException(dExp);
        }
    }
    /**
     * On a cold start or the first start after conversion, every table gets a CruncherState row.
     * On a plain warm start, only tables found by the diff get one.
     */
    private void saveTablesToSync(Properties returnedProps,boolean isWarmStart,boolean isFirstStartAfterConversion) throws EnterpriseException {

        try {
            uid = AuthUtil.decryptString(returnedProps.getProperty("UID"));
            DataObject latestTablesToSync = new WritableDataObject();
            DataObject cruncherState = new WritableDataObject();
            populateDataObjects(latestTablesToSync,cruncherState,returnedProps,isWarmStart,isFirstStartAfterConversion);
            if(isWarmStart) {

                if(new File(fileToSave).exists()) {
                    DataObject oldTablesToSync = Xml2DoConverter.transform(fileToSave);
                    DataObject diffDo = oldTablesToSync.diff(latestTablesToSync);
                    //The deleted tables should be populated in the cruncherState table with state value as 0.
                    Iterator itr = diffDo.getRows("SystemConfigurations");
                    while(itr.hasNext()) {
                        Row r = (Row)itr.next();
                        // Column 1 holds the table name, as written by populateDataObjects.
                        String tableName = (String)r.get(1);
                        Row temp = new Row("CruncherState");
                        temp.set(1,tableName);
                        temp.set(2,new Long(0));
                        cruncherState.addRow(temp);
                    }
                }
            }
            // With no table rows the old file is kept, so the next warm start compares against it
            // again.
            if(latestTablesToSync.getTableNames().size() > 0) {
                Do2XmlConverter.transform(latestTablesToSync,fileToSave);
            }
            // Empty on a plain warm start with no diff rows, so nothing is inserted then.
            if(cruncherState.getTableNames().size() > 0) {
                DataAccess.add(cruncherState);
            }
        }
        catch(Exception exp) {
            exp.printStackTrace();
            throw new EnterpriseException("Error occurred while persisting tables to sync !!!",exp);
        }
    }

    /**
     * Example: response {UID, startIDRange, FirewallRecords=X} on a cold start gives one
     * SystemConfigurations row (FirewallRecords, X) and one CruncherState row (FirewallRecords,
     * 0).
     */
    private void populateDataObjects(DataObject latestTablesToSync,DataObject cruncherState,Properties returnedProps,boolean isWarmStart,boolean isFirstStartAfterConversion) throws EnterpriseException {

        try {
            Enumeration enu = returnedProps.propertyNames();
            while(enu.hasMoreElements()) {
                String tableName = (String)enu.nextElement();
                if(excludedProp.contains(tableName)) {
					continue;
				}
                String columnName = returnedProps.getProperty(tableName);
                Row r = new Row("SystemConfigurations");
                r.set(1,tableName);
                r.set(2,columnName);
                latestTablesToSync.addRow(r);
                // A plain warm start refreshes only the sync map and leaves existing pointers
                // alone.
                if(isWarmStart && !isFirstStartAfterConversion) {
					continue;
				}
                long cruncherPointer = 0;
                // Example: on the first start after conversion, LAAlertAudit gets the collector
                // start ID as its pointer while other tables get 0.
                if(isFirstStartAfterConversion && excludeCruncherTables.contains(tableName)) {
					cruncherPointer = EnterpriseStartUpUtil.getCollectorStartID();
				}
                Row cruncherRow = new Row("CruncherState");
                cruncherRow.set(1,tableName);
                cruncherRow.set(2,new Long(cruncherPointer));
                cruncherState.addRow(cruncherRow);
            }
        }
        catch(DataAccessException dExp) {
            dExp.printStackTrace();
            throw new EnterpriseException(dExp);
        }
    }

    /**
     * The update targets eight fixed table names. A non-numeric range or a database error is only
     * printed, and startup goes on with the pointers unchanged.
     */
    private void initalizeTheCruncherPointer(String startid) {
		
        try{
            Long sID = new Long(startid);
            String[] tableNames = {"FirewallRecords","FirewallRecords_1","FirewallRecords_2","SquidRecords","SquidRecords_1","SquidRecords_2",
                                "LiveFirewallRecords","LiveSquidRecords"};            
            Criteria  finalCriteria = null;
            Column col = new Column("CruncherState", "TABLE_NAME");

            for(int i = 0; i < tableNames.length; i++) {
                Criteria crt = new Criteria(col,tableNames[i],QueryConstants.EQUAL);
                // The first criterion starts the chain and each later one is OR-ed onto it, so a
                // row matching any of the names is updated.
                finalCriteria = finalCriteria == null ? crt : finalCriteria.or(crt);
            }
            UpdateQueryImpl uQuery = new UpdateQueryImpl("CruncherState");
            uQuery.setCriteria(finalCriteria);
            uQuery.setUpdateColumn("CRUNCHER_POINTER",sID);
            DataAccess.update(uQuery);
        }
        catch(NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        catch(DataAccessException dExp) {
            dExp.printStackTrace();
        }
    }    
    
    public HashSet  getExcludeCruncherTables() {
        return excludeCruncherTables;
    }
    private void setAutoIncrementSeed(String startID){
        // Nothing is reseeded when Context is "fw" or unset.
        if("fw".equals(System.getProperty("Context", "fw"))) {
			return;
		}
            Connection con=null;
            Statement stmt=null;
        try{
            //Only a numeric seed may be placed into the statement.
            long seed = Long.parseLong(startID.trim());
            con = RelationalAPI.getInstance().getConnection();
            stmt = con.createStatement();
            // Dialect choice: Postgres sets the sequence, MSSQL reseeds the identity, anything
            // else uses MySQL syntax. Example: seed 5000 on MySQL runs ALTER TABLE LAAlertAudit
            // AUTO_INCREMENT = 5000.
            if(isPostgres)
            {
                stmt.execute("select setval('laalertaudit_audit_id_seq' ,"+seed+")");
            }
            else
            {
                if(isMssql){
                stmt.execute("DBCC CHECKIDENT ('LAAlertAudit', RESEED, "+seed+")");
            }else{
                stmt.execute("ALTER TABLE LAAlertAudit AUTO_INCREMENT = "+seed);
            }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            // Errors while closing are ignored so that they do not hide a reseed that already ran.
            try{
                if(stmt != null)
                stmt.close();
                if(con != null)
                con.close();
                }catch(Exception e){}
            }
        }

 /**
  * Only queries for databases other than MSSQL and Postgres, and only when Context is not "fw". It
  * returns true only when LAAlertAudit has no rows and the ALERT_HOUR_TIMER timestamp is "0" or
  * missing.
  */
 private boolean isEmptyLAAlertAudit(){ 

        Connection con=null;
        Statement stmt=null;
        ResultSet rs=null;
        boolean emptyAlerttable=true;
        Long AuditID=0l;
        String alerthrTimer="0";

     if(!(isMssql||isPostgres))
     {
         if("fw".equals(System.getProperty("Context", "fw"))) {
			 return false;
		 }
         try{
             con = RelationalAPI.getInstance().getConnection();
             stmt = con.createStatement();
             rs=stmt.executeQuery("Select Max(AUDIT_ID) from LAAlertAudit");

             if(rs.next()){

                 // Assumes the driver returns MAX as a Long; any other type throws, is caught, and
                 // gives false.
                 AuditID=(Long)rs.getObject(1);
                 AuditID=(AuditID==null)?0l:AuditID;
             }

             // Existing audit rows mean no reseed is needed by the caller.
             if(AuditID != 0){

                 return false;
             }

                 rs = stmt.executeQuery("Select TIMESTAMP from DataManagementTiming where TIMER_NAME='ALERT_HOUR_TIMER'");

                 if(rs.next()){
                     alerthrTimer=(String)rs.getObject(1);
                     alerthrTimer=(alerthrTimer==null)?"0":alerthrTimer;
                 }

                 if(AuditID == 0 && "0".equals(alerthrTimer)){
                     return emptyAlerttable;
             }
             else if(AuditID == 0 || !"0".equals(alerthrTimer)){
                     long splitIncrement=1;
                     long splitAlerttable=Long.parseLong(alerthrTimer)+splitIncrement;
                     setAutoIncrementSeed(Long.toString(splitAlerttable));
             }
         }catch(Exception e){
             e.printStackTrace();
         }finally{
             try{
                 if(rs != null)
                 rs.close();
                 if(stmt != null)
                 stmt.close();
                 if(con != null)
                 con.close();
                 }catch(Exception e){
                 e.printStackTrace();
                 }
             }

     }
     // Also reached for MSSQL and Postgres and after any exception.
     return false;
 }

    public boolean validate(String reqUid){
        return updateAndCheckSeq(reqUid);
    }     
      
    /**
     * Re-reads and decrypts UID from enterprise.txt on every call and overwrites the field. If
     * that fails the previous value stays, and a null reqUid throws.
     */
    private boolean updateAndCheckSeq(String reqUid){
         try{
            Properties prop = EnterpriseStartUpUtil.getInstallProperties(enterpriseTxt);
            uid = AuthUtil.decryptString(prop.getProperty("UID"));
            }catch(Exception e){
                  e.printStackTrace();
            }
            return reqUid.equals(uid);            
        }
     
     /**
      * Sets the role flags from enterprise.txt alone, without the database or registration. Flags
      * are only ever set to true here, never cleared.
      */
     public void loadEnterpriseProp(){
         try{
            Properties prop = EnterpriseStartUpUtil.getInstallProperties(enterpriseTxt);
            String type = prop.getProperty("server.type");
            if("DS".equals(type)){
                isCollector = true;
            }         
            else if("AS".equals(type)){
                isAdminServer = true;
            }
         }catch(Exception e){
                  e.printStackTrace();
         }
     }
     
     /**
      * The stored UID is compared with the decrypted request value. A non-numeric startId, a
      * failed lookup or a failed decrypt gives false, and the uid field is left unchanged.
      */
     public boolean validateCollectorReq(String reqUid,String startId){
        boolean toReturn = false;
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("Collectors"));
            sql.addSelectColumn(new Column("Collectors","*"));
            sql.setCriteria(new Criteria(new Column("Collectors","START_ID"), new Long(startId),QueryConstants.EQUAL));
            DataObject dobj = DataAccess.get(sql);
            String uid = (String)dobj.getFirstValue("Collectors", "UID");
            reqUid = AuthUtil.decryptString(reqUid);
            toReturn = reqUid.equals(uid);
        }
        catch(Exception exp) {
            exp.printStackTrace();
        }
        return toReturn;
    }
}
