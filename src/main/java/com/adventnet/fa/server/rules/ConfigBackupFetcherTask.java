/*
 * Runs one scheduled job per call. The job is either a device configuration backup or, if no
 * enabled backup schedule has the given ID, a rule-expiry notice mail. For a backup, executeTask
 * turns the schedule's device list into display names and connection properties, then starts one
 * BackupFetcherTask thread per device, five minutes apart. Each thread fetches the running
 * configuration, through a device API or a CLI session, per VDOM when the device has them. It
 * stores each result as an encrypted, versioned FWAConfigBackup row, after pruning older rows by
 * the schedule's retention type, and mails the outcome. While it runs, the device's ID sits in
 * DeviceConnection.backupProgressList, and its finally block always removes it and cleans up the
 * session.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.cli.CLIMessage;
import com.adventnet.cli.CLISession;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.handler.ComplianceAPIHandler;
import com.adventnet.fa.server.api.util.RuleExpiryScheduleUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.HTMLFileReader;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.taskengine.Task;
import com.adventnet.taskengine.TaskContext;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Worker threads are non-static inner objects, so they share this instance's helpers and call its
 * saveConfig, updateStatus and getMailSettings.
 */
public class ConfigBackupFetcherTask implements Task
{
    private static final Logger LOGGER = Logger.getLogger(ConfigBackupFetcherTask.class.getName());
    private DataObject obj = null;
    /**
     * Singleton helpers, shared by every fetcher thread this task starts: dCon opens sessions,
     * retrieves configuration and cleans up, and dcp supplies the per-device-type command lists.
     */
    private DeviceConnection dCon = DeviceConnection.getInstance();
    private DeviceCommandParser dcp= DeviceCommandParser.getInstance();
    private RuleExpiryScheduleUtil expiryUtil = RuleExpiryScheduleUtil.getInstance();
    private EncryptionAPI encryptionObj=EncryptionAPI.getEncryptionObj();
    private LaCacheManager lacache = LaCacheManager.getInstance();
	
	/**
	 * Called by the task engine with the schedule ID in the Task_Input row. It does not wait for
	 * the backup threads, but it does block for five minutes after each device it starts, so a
	 * list of three devices keeps this call busy for about fifteen minutes.
	 */
	public void executeTask(TaskContext context) 
	{
               DataObject doo= null;
               Properties prop = null;
		try
		{
                                DataObject tInput = context.getTaskInputDO();
                                Row row = tInput.getFirstRow("Task_Input");
                                Long scheduleId = (Long) row.get("SCHEDULE_ID");
                                LOGGER.info( "@@ConfigFetcherTask::: inside Configbackup schedule Task executeTask method...for scheduleId::"+ scheduleId );
                                SelectQueryImpl schSql = new SelectQueryImpl(new Table("FWAConfigBackupSchedule"));
                                schSql.addSelectColumn(new Column("FWAConfigBackupSchedule", "*"));
                                Criteria crt = new Criteria(new Column("FWAConfigBackupSchedule", "SCHEDULEID"), scheduleId , QueryConstants.EQUAL );
                                // A disabled schedule returns no row here, so its ID falls through
                                // to the rule-expiry lookup below instead of running a backup.
                                crt = crt.and(new Criteria(new Column("FWAConfigBackupSchedule", "ENABLED"), true, QueryConstants.EQUAL));
                                schSql.setCriteria(crt);
                                DataObject dobj = DataAccess.get(schSql);
                                if(!dobj.isEmpty())
                                {
                                      Row schRow = dobj.getFirstRow("FWAConfigBackupSchedule");
                                      String devices = (String)schRow.get("DEVICELIST");
                                      String scheduleName = (String)schRow.get("SCHEDULENAME");
                                      String backupType = (String)schRow.get("BACKUP_TYPE");
                                      StringBuilder deviceList = new StringBuilder();
                                      Map<Long, String> getIdResNameMap = FAServerUtil.getIdResNameMap();
                                      // DEVICELIST mixes numeric resource IDs and plain names. For
                                      // "101,edge", 101 is replaced by its name from the
                                      // ID-to-name map, while "edge" is kept as it is, giving
                                      // "name101,edge," before the trailing comma is cut.
                                      String[] ridArr = devices.split(",");
                                      for(String rid : ridArr){
                                          String dispName = rid.matches("\\d+") ? getIdResNameMap.get(new Long(rid)) : rid ;
                                          deviceList.append(dispName+ ",");
                                      }
                                      String selectedDevices = deviceList.toString();
                                      // Drops only the single trailing comma added by the loop
                                      // above, so the split below yields one entry per device.
                                      if(selectedDevices.indexOf(",") > 0){
                                          selectedDevices = selectedDevices.substring(0, selectedDevices.length() - 1);
                                      }
                                      String[] resArr = selectedDevices.split(",");
                                      for(String displayName: resArr)
                                      {
                                        // getDO looks the device up by display name. If
                                        // DIPToResourcesMapping is present in the result, the
                                        // device takes its credentials from its device info
                                        // profile's DIPCredentials rows, and otherwise from its
                                        // own credential rows.
                                        doo = getDO(displayName);
                                        boolean isDIPBased = doo.getTableNames().contains("DIPToResourcesMapping");
                                        prop = (!isDIPBased) ? dCon.getPropertiesFromDO(doo) : dCon.getPropertiesFromDO(doo, "DIPCredentials");
                                        // The thread reads these two keys back out of the
                                        // properties, so they must be set before it starts.
                                        prop.setProperty("scheduleName", scheduleName);
                                        prop.setProperty("backupType", backupType);
                                        // Each device gets its own thread. An exception in that
                                        // thread is handled inside its run method and never
                                        // reaches this loop.
                                        Thread t = new Thread(new BackupFetcherTask(prop,displayName,scheduleId,doo));
                                        t.start();
                                        LOGGER.info("Backup schedule executed for resourcename : "+displayName);
                                        LOGGER.info("Going to call 5 mins sleep...");
                                        // Staggers the device threads: device n starts about
                                        // 5*(n-1) minutes after the first. The sleep also follows
                                        // the last device.
                                        TimeUnit.MINUTES.sleep(5);
                                        LOGGER.info("5 mins sleep time completed...");
                                      }
                                }
                                else{
                                           // Reached only when no enabled backup schedule has this
                                           // ID. The same ID is then tried as a rule-expiry
                                           // notification schedule, and nothing happens if that is
                                           // absent too.
                                           SelectQueryImpl expiry = new SelectQueryImpl(new Table("RuleExpiryNotificationSchedule"));
                                           expiry.addSelectColumn(new Column("RuleExpiryNotificationSchedule", "*"));
                                           Criteria ecrt = new Criteria(new Column("RuleExpiryNotificationSchedule", "SCHEDULEID"), scheduleId , QueryConstants.EQUAL );       
                                           expiry.setCriteria(ecrt);
                                           dobj = DataAccess.get(expiry);
                                           if(!dobj.isEmpty()){
                                               Row schRow = dobj.getFirstRow("RuleExpiryNotificationSchedule");
                                               String to = (String)schRow.get("TO_ADDRESS");
                                               String subject = (String)schRow.get("SUBJECT");
                                               String ruleName = (String)schRow.get("RULENAME");
                                               String scheduleName = "RuleExpirySchedule_Rule "+ruleName;
                                               Long rID = (Long)schRow.get("RID");
                                               ComplianceAPIHandler.getDeviceTypeFor(rID);          
                                               HashMap mailMap=new HashMap();
                                               mailMap.put("toaddress", to);
                                               mailMap.put("subject", subject);                                         
                                               String resourceName=(String)lacache.getResourceName(rID);                    
                                               // The expiry text comes in one of two shapes. With
                                               // an "@", only the part after the last "-" is kept
                                               // and each "@" becomes a space, so "A-B@C" reads "B
                                               // C". Otherwise, the text between the first comma
                                               // and the last two characters is kept.
                                               String expiryDate=expiryUtil.getRuleExpiryStartDate(new Long(rID),ruleName);
                                               if(expiryDate.contains("@")){
                                                   expiryDate=expiryDate.substring(expiryDate.lastIndexOf("-")+1,expiryDate.length());
                                                   expiryDate=expiryDate.replaceAll("@", " ");                                            
                                               }
                                               else{
                                                   expiryDate=expiryDate.substring(expiryDate.indexOf(",")+1,expiryDate.length() - 2);
                                               }
                                               mailMap.put("alertMessage","Rule "+ruleName+" of Device: "+resourceName+" is going to expire on "+expiryDate);                       
                                               ResourceBundle rb = ProductBundle.getInstance().getBundle();
                                               mailMap.put("CommonMailHeader", rb.getString("StatusAlertMail.Header")); 
                                               LOGGER.info("Rule Expiry task going to initiate notification mail for schedule name:"+scheduleName);
                                               // TO_ADDRESS may hold several comma-separated
                                               // recipients, and each becomes a separate address.
                                               OpManagerUtil.getInstance().sendMail(null, HTMLFileReader.getMailContent(7, mailMap), "BOTH", null, subject, to.split(","),null, null); 
                                           }
                                }
		}
		catch(Exception e){
                        // Any exception ends the whole method, including an interrupt during the
                        // five-minute sleep, so devices later in the list are never started.
                        e.printStackTrace();
                     }  
	}

	 /**
	  * Empty: a stop request neither interrupts the sleep between devices nor the fetcher threads
	  * already running.
	  */
	 public void stopTask() {
	 
	 }
	 
    /**
     * One device's backup run. Its Properties and DataObject belong to this thread alone, since
     * executeTask builds fresh ones per device.
     */
    class BackupFetcherTask implements Runnable
     {
                    /**
                     * Display name from the schedule list, used in the failure mail text.
                     */
                    private String resourceName = null;
                    /**
                     * Set from the device's own resource ID at the start of run. Unlike the local
                     * rID, which the VDOM loop moves to each VDOM's ID, this keeps the device ID
                     * for the progress list, session cleanup and CLI status.
                     */
                    private  Long baseRID=null;
                    private DataObject doo = null;
                    private Boolean isVdom = Boolean.FALSE;
                    private Properties prop = null;
                    /**
                     * The finally block of run reads these fields to decide on the failure row and
                     * mail.
                     */
                    boolean gotException = false;
                    String errMsg = null;
                    private Long scheduleId;
                    /**
                     * Copied once, when the thread object is built, and then used for the branches
                     * that swap real device calls for test data.
                     */
                    boolean isTestingSetup = DeviceConnection.isTestingSetup;
                    
                    BackupFetcherTask(Properties prop,String resourceName,Long scheduleId, DataObject doo){
                        this.resourceName = resourceName;
                        this.doo = doo;
                        this.prop = prop;
                        this.isVdom =  this.isVdom;
                        this.scheduleId = scheduleId;
                    }	 
	
    /**
     * Order matters here. The device is registered in the progress list, a CLI session is opened
     * unless the mode is "100", configuration is fetched and saved per VDOM or for the whole
     * device, and the finally block then unregisters it, cleans up the session and records status.
     */
    public void run()
	   { CLISession cli=null;                       
                        String resID = prop.getProperty("resourceID");
                        // Parsed before the try, so a missing or non-numeric resourceID throws
                        // NumberFormatException out of run without reaching the cleanup below.
                        Long rID = new Long(resID);
                        String scheduleName = prop.getProperty("scheduleName");
                        String backupType = prop.getProperty("backupType");
                     try{
                         String runningConfigData = null;
                         List complianceCmds = null;
                         boolean gotException = false;
                         String errMsg = null;
                         LOGGER.info("@@ConfigFetcherTask::: inside Configbackup schedule Task run method...for rID::"+ rID);	                  
                         // The mode value "100" selects the API path. Any other value, including
                         // null, selects the CLI path and opens a session.
                         String mode = prop.getProperty("mode");
                         String deviceType = prop.getProperty("deviceType");
                         LOGGER.info( "Configbackup Fetchertask::::::: Executing task for the resource ::: " +(String)lacache.getResourceName(rID) + " with RID :::" +rID);
                         baseRID = rID;
                                        List vdomDevicesList = FAServerUtil.getVdomDevicesList();
                                        String ipAddress = (String) doo.getFirstValue("Resources","IPADDRESS");
                                        if(ipAddress == null){
                                                ipAddress = FAServerUtil.getResourceIpAddr(rID);
                                        }
                                        // A device counts as VDOM-capable when its IP, taken from
                                        // the Resources row or looked up by ID if that is null,
                                        // appears in the VDOM device list.
                                        boolean isVdom = vdomDevicesList.contains(ipAddress);
                          
                                        LOGGER.info("@@ConfigFetcherTask::: Going to add RID:"+ rID + " entry in DeviceConnection.getInstance().backupProgressList ...");
                                        DeviceConnection.getInstance();
                                        // Added after baseRID is set, so the finally block removes
                                        // the same ID even though rID may change in the VDOM loop.
                                        DeviceConnection.backupProgressList.add(rID);
                                        if(!"100".equals(mode))
                                        {//FOR CLI
                                            // For this device type, the rule-management API
                                            // details overwrite the session properties key by key:
                                            // webServerPath to hostName, keyname to mgmtUserName,
                                            // value to mgmtPassword, userName to loginName, plus
                                            // domain and password. Keys absent from the details
                                            // leave the existing values alone.
                                            if ("Check Point".equals(deviceType)) {
                                                Properties apiProps = null;
                                                apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rID);
                                                if (apiProps.containsKey("webServerPath")) {
                                                    prop.setProperty("hostName", apiProps.getProperty("webServerPath"));
                                                }
                                                if (apiProps.containsKey("domain")) {
                                                    prop.setProperty("domain", apiProps.getProperty("domain"));
                                                }
                                                if (apiProps.containsKey("keyname")) {
                                                    prop.setProperty("mgmtUserName", apiProps.getProperty("keyname"));
                                                }
                                                if (apiProps.containsKey("value")) {
                                                    prop.setProperty("mgmtPassword", apiProps.getProperty("value"));
                                                }
                                                if (apiProps.containsKey("userName")) {
                                                    prop.setProperty("loginName", apiProps.getProperty("userName"));
                                                }
                                                if (apiProps.containsKey("password")) {
                                                    prop.setProperty("password", apiProps.getProperty("password"));
                                                }
                                            }
                                            try {
                                                // In a testing setup no session is opened, and cli
                                                // stays null for every later command call.
                                                if(!DeviceConnection.isTestingSetup){
                                                    DeviceConnection.getInstance();
                                                    DeviceConnection.checkFWACLIStatus("ConfigBackupFetcherTask", "run", baseRID, "configBackup");
                                                    cli = dCon.createSession(prop);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                // Wrapped and rethrown, so a failed session start
                                                // skips the whole fetch and lands in the outer catch
                                                // and finally.
                                                throw new Exception(e);
                                            }
                                        }
                                        // Each VDOM of the device is fetched and saved under its
                                        // own resource ID, with its own try block, so one VDOM's
                                        // failure writes a failed row for that VDOM and the loop
                                        // moves on to the next.
                                        if (isVdom) {                                                       
                                                List vdomList = FAServerUtil.getVdomResListForRid(rID);
                                                Iterator itr = vdomList.iterator();                                                      
                                                while (itr.hasNext()) {
                                                     try {
                                                         // From here on rID is the VDOM's ID, not the
                                                         // device's. baseRID still holds the device ID.
                                                         rID = (Long) itr.next();
                                                         String vdomName = (String) lacache.getResourceName(rID);
                                                         if ("100".equals(mode)) {
                                                                  if ("FortiGate".equalsIgnoreCase(deviceType)) {
                                                                      String tmpVdomName = dCon.getVdomName(ipAddress,vdomName);
                                                                      String baseDeviceName = dCon.getBaseDeviceResName(ipAddress,vdomName);
                                                                      // When the VDOM name matches the base device's
                                                                      // resource name, the API is asked for the "root"
                                                                      // VDOM instead.
                                                                      if(baseDeviceName.equals(tmpVdomName)){
                                                                          tmpVdomName = "root";
                                                                      }
                                                                      // The API call is made against the base device ID
                                                                      // with the VDOM name. The result is saved under the
                                                                      // VDOM's own ID.
                                                                      runningConfigData = FortigateRuleMgmtUtil.getConfigData(baseRID, tmpVdomName, false);
                                                                  if (runningConfigData != null) {
                                                                      saveConfig(runningConfigData, rID, scheduleId, scheduleName, backupType, vdomName);
                                                                  }
                                                                } else {
                                                                        prop.put("vdomName", vdomName);
                                                                        complianceCmds = dcp.getVdomRunningComplianceCommands(deviceType);
                                                                        // vdomName in prop tells the retrieval which VDOM to
                                                                        // enter. Enable mode is set on the shared session
                                                                        // after each VDOM, before the next one is fetched.
                                                                        runningConfigData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", Boolean.TRUE, cli, Boolean.TRUE);
                                                                        dCon.setEnableModeStatus(cli, Boolean.TRUE);
                                                                    if (runningConfigData != null) {
                                                                        saveConfig(runningConfigData, rID, scheduleId, scheduleName, backupType, vdomName);
                                                                    }
                                                                }
                                                         }//end of api mode 100
                                                         else {
                                                            prop.put("vdomName", vdomName);
                                                            complianceCmds = dcp.getVdomRunningComplianceCommands(deviceType);
                                                            runningConfigData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", Boolean.TRUE, cli, Boolean.TRUE);
                                                            dCon.setEnableModeStatus(cli, Boolean.TRUE);
                                                                if (runningConfigData != null) {
                                                                    saveConfig(runningConfigData, rID, scheduleId, scheduleName, backupType, vdomName);
                                                                }
                                                        }
                                                } catch (Exception ee) {
                                                        ee.printStackTrace(); 
                                                        gotException = true;
                                                        errMsg = ee.getMessage();
                                                        // The failed row's error text carries the VDOM's ID,
                                                        // for example "timeout for rid::205".
                                                        errMsg = errMsg + " for rid::" + rID.toString();
                                                        // insert backup data with status false and errormessage
                                                        updateStatus(scheduleId, rID, 0, backupType, errMsg);                                                                                                           
                                                   }
                                                } //end of while
                                        } else {
                                        // Stays empty unless the rulebase command path below fills
                                        // it, and the command loop only runs while it is empty.
                                        String configData = "";
                                        String resourceName = (String) lacache.getResourceName(rID);
                                        // API mode picks a fetcher by exact device-type string. A
                                        // type not listed leaves runningConfigData null, so
                                        // nothing is saved and no status row is written.
                                        if ("100".equals(mode)) {
                                            LOGGER.log(Level.INFO, " About to execute Configbackup fetcher task api mode:::devicetype::" + deviceType);
                                            if ("Check Point".equals(deviceType)) {
                                                runningConfigData = CheckPointRuleMgmtUtil.fetchCheckPointRuleDetails(rID, true);
                                            } else if ("Sophos".equals(deviceType)) {
                                                runningConfigData = SophosRuleMgmtUtil.getSophosUTMConfigData(rID);
                                            } else if ("Sophos XG".equals(deviceType)) {
                                                // The testing setup reads dummy data for this type
                                                // instead of calling the device.
                                                if(isTestingSetup)
                                                    runningConfigData = SophosXGRuleMgmtUtil.getSophosXGConfigData_dummy(rID);
                                                else
                                                        runningConfigData = SophosXGRuleMgmtUtil.getSophosXGConfigData(rID);
                                            } else if ("Paloalto".equals(deviceType)) {
                                                runningConfigData = PaloaltoRuleMgmtUtil.getPaloaltoConfigData(rID);
                                            } else if ("SonicWall".equals(deviceType)) {
                                                runningConfigData = SonicwallRuleMgmtUtil.getSonicallConfigData(rID);
                                            } else if ("FortiGate".equals(deviceType)) {
                                                runningConfigData = FortigateRuleMgmtUtil.getConfigData(rID, null, false);
                                            } else if ("Firepower".equals(deviceType)) {
                                                runningConfigData = CiscoFirepowerRuleMgmtUtil.getConfigData(rID);
                                            } else if ("SRX Log Format".equals(deviceType)) {
                                                runningConfigData = SRXRuleMgmtUtil.getSRXConfigData(rID);
                                            } else if ("Cisco Meraki".equals(deviceType)) {
                                                runningConfigData = CiscoMerakiRuleMgmtUtil.getCiscoMerakiConfigData(rID);
                                            }
                                            if (runningConfigData != null) {
                                                saveConfig(runningConfigData, rID, scheduleId, scheduleName, backupType, resourceName);
                                            }
                                        }//end of api mode 100
                                        else {
                                            // The command list for this device type is fetched
                                            // once and then walked in order, so commands such as
                                            // login run before the rulebase command.
                                            complianceCmds = dcp.getRunningComplianceCommands(deviceType);
                                            if ("Check Point".equals(deviceType)) {
                                                if (configData != null && !configData.equals("")) {
                                                    runningConfigData = configData;
                                                } else {
                                                    new StringUtils();
                                                    for (int i = 0; i < complianceCmds.size(); i++) {
                                                        String command = (String) complianceCmds.get(i);
                                                        // Credential placeholders are filled from the API
                                                        // details. If the domain is null, "-" or empty,
                                                        // everything from " domain " on is cut away, so the
                                                        // command runs without a domain argument.
                                                        if (command.contains("@@user@@")) {
                                                            Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rID);
                                                            String domain = apiProps.getProperty("domain");
                                                            String mgmtUserName = apiProps.getProperty("keyname");
                                                            String mgmtPassword = apiProps.getProperty("value");
                                                            command = command.replace("@@user@@", mgmtUserName);
                                                            command = command.replace("@@password@@", mgmtPassword);
                                                            if (domain == null || "-".equals(domain) || "".equals(domain)) {
                                                                command = StringUtils.substringBefore(command, " domain ");
                                                            } else {
                                                                command = command.replace("@@domain@@", domain);
                                                            }
                                                        }//end of user 
                                                           // The rulebase command is not run as written. It
                                                           // serves as a template that is run once per matching
                                                           // policy package, and its results are collected into
                                                           // one JSON document.
                                                           if (command.contains("mgmt_cli show access-rulebase name")) {
                                                                if(isTestingSetup){
                                                                    // The testing setup hands the whole command list to
                                                                    // the generic retrieval instead of parsing live
                                                                    // output.
                                                                    configData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", Boolean.FALSE, cli, Boolean.FALSE);
                                                                } else {
                                                                    DeviceConnection.getInstance();  
                                                                    // The gateway name, or the display name if there is
                                                                    // none, and the optional cluster name decide which
                                                                    // policy packages target this device.
                                                                    String resName = DeviceConnection.getGatewayName(rID);
                                                                    if (resName == null) {
                                                                        resName = (String) LaCacheManager.getInstance().getResourceName(rID);                                                                        
                                                                    }
                                                                    DeviceConnection.getInstance();
                                                                    String clusterName = DeviceConnection.getClusterName(rID);
                                                                    String messageData="";
                                                                    CLIMessage msg = null;
                                                                    StringBuilder configBuilder=null;
                                                                    ArrayList layerList = new ArrayList<>();
                                                                    // Collects the access layer names, which are later
                                                                    // used to turn a package name into its layer name.
                                                                    msg = dCon.executeCommand(cli, "mgmt_cli show access-layers limit 50 offset 0 details-level \"standard\" --format json", ">,$,#,:", false);
                                                                    if (msg != null) {
                                                                        messageData = msg.getData();    
                                                                        // Command output holds prompt and echo text around
                                                                        // the JSON. Keeping only what lies between the first
                                                                        // "{" and the last "}", then wrapping it in braces
                                                                        // again, turns "cmd {\"a\":1} >" into
                                                                        // "{\n\"a\":1\n}".
                                                                        messageData = StringUtils.substringAfter(messageData, "{");
                                                                        messageData = StringUtils.substringBeforeLast(messageData, "}");
                                                                        configBuilder = new StringBuilder("{").append("\n").append(messageData).append("\n").append("}");
                                                                        messageData = configBuilder.toString();
                                                                        JSONObject layerObj = new JSONObject(messageData);
                                                                        JSONArray layerArray = layerObj.getJSONArray("access-layers");
                                                                        for (int count = 0; count < layerArray.length(); count++) {
                                                                            JSONObject layerObject = layerArray.getJSONObject(count);
                                                                            String layerName = layerObject.getString("name");
                                                                            layerList.add(layerName);
                                                                        }
                                                                    }                                                                    
                                                                    // Lists the policy packages together with their
                                                                    // installation targets. If nothing comes back,
                                                                    // configData stays empty.
                                                                    msg = dCon.executeCommand(cli, "mgmt_cli show packages details-level \"full\" --format json", ">,$,#,:", false);
                                                                    if (msg != null) {
                                                                        messageData = msg.getData();
                                                                        messageData = StringUtils.substringAfter(messageData, "{");
                                                                        messageData = StringUtils.substringBeforeLast(messageData, "}");
                                                                        configBuilder = new StringBuilder("{").append("\n").append(messageData).append("\n").append("}");
                                                                        messageData = configBuilder.toString();
                                                                        JSONObject layerObj = new JSONObject(messageData);
                                                                        JSONArray layerArray = layerObj.getJSONArray("packages");
                                                                        // The template is kept apart because command is
                                                                        // overwritten with each filled-in copy.
                                                                        String tempCommand=command;
                                                                        JSONArray configArray = new JSONArray();
                                                                        for (int count = 0; count < layerArray.length(); count++) {
                                                                            JSONObject layerObject = layerArray.getJSONObject(count);
                                                                            String layerName = layerObject.getString("name");
                                                                            // A package named "standard", in any case, maps to
                                                                            // the "Network" layer. Other names are resolved
                                                                            // against the layer list.
                                                                            if (layerName.equalsIgnoreCase("standard")) {
                                                                                layerName = "Network";
                                                                            } else {
                                                                                layerName = dCon.getCPAccessLayerName(layerList, layerName);
                                                                            }
                                                                            String installTarget = "";
                                                                            // Installation targets arrive either as a single
                                                                            // string or as an array of objects with a name.
                                                                            // Either way they end up as one comma-joined string.
                                                                            if (layerObject.has("installation-targets")) {
                                                                                Object targetObj = layerObject.get("installation-targets");
                                                                                if (targetObj instanceof String) {
                                                                                    installTarget = targetObj.toString();
                                                                                } else if (targetObj instanceof JSONArray) {
                                                                                    JSONArray targetArray = (JSONArray) targetObj;
                                                                                    for (int tarCount = 0; tarCount < targetArray.length(); tarCount++) {
                                                                                        JSONObject targetObject = targetArray.getJSONObject(tarCount);
                                                                                        String targetName = targetObject.get("name").toString();
                                                                                        if (installTarget.equals("")) {
                                                                                            installTarget = targetName;
                                                                                        } else {
                                                                                            installTarget = installTarget + "," + targetName;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                            // A package with no targets gives one empty entry
                                                                            // here, which matches nothing, so the package is
                                                                            // skipped.
                                                                            String[] targetArray = installTarget.split(",");
                                                                            for (int tarCount = 0; tarCount < targetArray.length; tarCount++) {
                                                                                String targetName = targetArray[tarCount].trim();
                                                                                // The package is fetched if any target is "all", the
                                                                                // gateway name or the cluster name, compared
                                                                                // case-insensitively.
                                                                                if (targetName.equalsIgnoreCase("all") || targetName.equalsIgnoreCase(resName) || (clusterName != null && targetName.equalsIgnoreCase(clusterName))) {
                                                                                    command = tempCommand.replace("@@accessLayer@@", layerName);
                                                                                    msg = dCon.executeCommand(cli, command, ">,$,#,:", false);
                                                                                    // No output ends this package's target loop, and
                                                                                    // nothing is added for the package.
                                                                                    if (msg == null) {
                                                                                        break;
                                                                                    }
                                                                                    messageData = msg.getData();
                                                                                    messageData = StringUtils.substringAfter(messageData, "{");
                                                                                    messageData = StringUtils.substringBeforeLast(messageData, "}");
                                                                                    configBuilder = new StringBuilder("{").append("\n").append(messageData).append("\n").append("}");
                                                                                    messageData = configBuilder.toString();
                                                                                    JSONObject configDataObj = new JSONObject(messageData);
                                                                                    configArray.put(configDataObj);
                                                                                    // Stops after the first matching target, so each
                                                                                    // package adds at most one rulebase result.
                                                                                    break;
                                                                                }
                                                                            }
                                                                        }
                                                                        // The unused-object listing is stored alongside the
                                                                        // rules, and it stays an empty object when the
                                                                        // command returns nothing.
                                                                        command = "mgmt show unused-objects --format json";
                                                                        msg = dCon.executeCommand(cli, command, ">,$,#,:", false);
                                                                        JSONObject unusedObj = new JSONObject();
                                                                        if (msg != null) {
                                                                            messageData = msg.getData();
                                                                            messageData = StringUtils.substringAfter(messageData, "{");
                                                                            messageData = StringUtils.substringBeforeLast(messageData, "}");
                                                                            configBuilder = new StringBuilder("{").append("\n").append(messageData).append("\n").append("}");
                                                                            messageData = configBuilder.toString();
                                                                            unusedObj = new JSONObject(messageData);
                                                                        }
                                                                        JSONObject resultObj = new JSONObject();
                                                                        resultObj.put("ruleDetails", configArray);
                                                                        resultObj.put("unusedObjects", unusedObj);
                                                                        // The document holds ruleDetails, one entry per
                                                                        // matching package, and unusedObjects, and is
                                                                        // pretty-printed with two-space indentation.
                                                                        configData = resultObj.toString(2);
                                                                    }
                                                                }
                                                        }//end of rulebase                                                      
                                                        else {
                                                            // Every other command in the list is run only for
                                                            // its effect on the session, and its output is
                                                            // discarded.
                                                            dCon.executeCommand(cli, command, ">,$,#,:", false);
                                                        }
                                                    }// end of compliance command iteration loop 
                                                }//end of if else sub
                                                runningConfigData = configData;
                                            }//end of Check Point
                                            else {
                                                runningConfigData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", Boolean.TRUE, cli, Boolean.FALSE);
                                            }
                                            // Runs after every CLI-mode fetch, including the
                                            // testing setup, where cli is null.
                                            dCon.setEnableModeStatus(cli, Boolean.TRUE);
                                            if (runningConfigData != null) {
                                                saveConfig(runningConfigData, rID, scheduleId, scheduleName, backupType, resourceName);
                                            }
                                        }
                                    }//end of else
                                 }//end of try
                                catch (Exception exp) {
                                    // A fetch or save failure outside the VDOM loop ends here. The
                                    // finally block still runs.
                                    LOGGER.log(Level.INFO, " ConfigbackupFetcherTask: Got Exception while executing the task for device with RID {0} ", rID);
                                    exp.printStackTrace();
                                    gotException = true;
                                    errMsg = exp.getMessage();
                                }
                                finally {
                                        LOGGER.info("@@ConfigFetcherTask::: Going to remove RID:"+ rID + " entry in DeviceConnection.getInstance().backupProgressList ...");
                                        DeviceConnection.getInstance();     
                                        // Removes the device ID, not the last VDOM ID, which
                                        // matches the entry added at the start of run.
                                        DeviceConnection.backupProgressList.remove(this.baseRID);
                                        // baseRID is null only if the try failed before it was
                                        // set. rID is then used for cleanup and status.
                                        if(this.baseRID == null && rID != null) this.baseRID = rID;                            
                                        dCon.cleanUp(cli,this.baseRID);
                                        DeviceConnection.getInstance();
                                        // If no CLI connection status is recorded as active for
                                        // the device, a configBackup status of 0 is written for
                                        // it.
                                        boolean fwaCliStatus = DeviceConnection.getFWACLIStatus(this.baseRID);
                                        if(!fwaCliStatus) {
                                          DeviceConnection.getInstance();
                                          DeviceConnection.addOrUpdateFWACLIConnectionStatus(this.baseRID,"configBackup",new Integer(0));
                                        }
                                        String message = null;
                                    try{
                                                    if(prop != null)
                                                    {
                                                        // The fetch-time map is keyed by the device ID as
                                                        // text, for example "101".
                                                        String dummyKey = String.valueOf(this.baseRID);
                                                        LOGGER.fine("@@ConfigBackupFetcherTask:::: before closing session, updating the lastFetchTimeMap for the key:::"+dummyKey);
                                                        FwConfigMgmt.updateConfigFetcherMap(dummyKey);
                                                        if(!isTestingSetup){
                                                            // After a VDOM loop rID is the last VDOM's ID, so
                                                            // the validation data is read for that ID. The
                                                            // errMsg field is added as errorString.
                                                            JSONObject validationObj = dCon.getDeviceRuleValidationData(rID);
                                                            validationObj.put("errorString", this.errMsg);
                                                             message = validationObj.toString();
                                                        }
                                                    }
                                                // When the gotException field is set, a failed row
                                                // is written with the validation message, and the
                                                // schedule's recipients, if any, receive a failure
                                                // mail.
                                                if (this.gotException){  
                                                    updateStatus(scheduleId, rID, 0, backupType, message);                                   
                                                    HashMap mailMap = getMailSettings(scheduleId);
                                                    if (mailMap.containsKey("toaddress")) {
                                                        String to = (String) mailMap.get("toaddress");
                                                        String subject = (String) mailMap.get("subject");
                                                        mailMap.put("comment","ScheduleName: "+scheduleName+"<br>"+"Scheduled config backup of Device: " + this.resourceName + " is failed.");
                                                        mailMap.put("alertMessage", "Scheduled config backup of Device: " + this.resourceName + " and ScheduleName: " + scheduleName + " is failed.");
                                                        ResourceBundle rb = ProductBundle.getInstance().getBundle();
                                                        mailMap.put("CommonMailHeader", rb.getString("StatusAlertMail.Header"));
                                                        LOGGER.info("Configbackup fetcher task going to initiate notification mail for schedule name:" + scheduleName);
                                                        OpManagerUtil.getInstance().sendMail(null, HTMLFileReader.getMailContent(7, mailMap), "BOTH", null, subject, to.split(","), null, null);                                                                                             
                                                        }
                                                    }   
                                                LOGGER.log(Level.INFO, " ConfigBackupFetcherTask: Task completed for device with RID {0} ", rID);
                                            } catch (Exception e) 
                                            {                          
                                                e.printStackTrace();
                                            }
                                }
	}	
    }
        
      /**
       * Exceptions are printed and not rethrown, so a failed save never reaches the per-VDOM or
       * device catch; a failed insert writes its own failed row. The success mail is sent only when the
       * schedule has a notification row.
       */
      private void saveConfig(String runningConfigData, Long rID, Long scheduleId, String scheduleName, String backupType,String resourceName) throws Exception{
          try{
          // The row is inserted first. Statistics and the success mail follow only if no exception
          // was raised, since a failed insert jumps straight to the catch.
          insertIntoBackupDB(runningConfigData, rID, scheduleId, backupType);
          // Refreshes the backup statistics for this ID right after the new row is stored.
          RuleMgmtCountPopulator.populateRuleMgmtStatistics(rID, "ConfigBackupStats");
          HashMap mailMap = getMailSettings(scheduleId);
          if (mailMap.containsKey("toaddress")) {
              String to = (String) mailMap.get("toaddress");
              String subject = (String) mailMap.get("subject");
              mailMap.put("comment","ScheduleName: "+scheduleName+"<br>"+"Scheduled config backup of Device: " + resourceName + " is successful");
              mailMap.put("alertMessage", "Scheduled config backup of Device: " + resourceName + " and ScheduleName: " + scheduleName + " is successful");
              ResourceBundle rb = ProductBundle.getInstance().getBundle();
              mailMap.put("CommonMailHeader", rb.getString("StatusAlertMail.Header"));
              LOGGER.info("Configbackup fetcher task going to initiate notification mail for schedule name:" + scheduleName);
              OpManagerUtil.getInstance().sendMail(null, HTMLFileReader.getMailContent(7, mailMap), "BOTH", null, subject, to.split(","), null, null);
              }
          }
        catch(Exception e) {
              e.printStackTrace();
       }
      }
      
    /**
     * Counts the rows stored for this schedule and resource with COUNT(VERSION_NO). It returns 0
     * when there are none or the query fails, which lets the pruning logic skip deletion.
     */
    private int getScheduleBackupCount(Long rID, Long scheduleId) throws Exception {
        int backupCount = 0;
        Connection conn = null;
        DataSet ds = null;
        try {
            conn = RelationalAPI.getInstance().getConnection();
            SelectQuery query = new SelectQueryImpl(Table.getTable("FWAConfigBackup"));
            Criteria crt = new Criteria(new Column("FWAConfigBackup", "SCHEDULEID"), scheduleId, QueryConstants.EQUAL);
            crt = crt.and(new Criteria(new Column("FWAConfigBackup", "RID"), rID, QueryConstants.EQUAL));
            Column selCol = new Column("FWAConfigBackup", "VERSION_NO");
            selCol = selCol.count();
            query.addSelectColumn(selCol);
            query.setCriteria(crt);
            ds = RelationalAPI.getInstance().executeQuery(query, conn);
            // The count query yields one row, and its first column is the count.
            while (ds.next()) {
                backupCount = (int) ds.getValue(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The result set and connection are closed on every path, including failure.
            try {                
                if (null != ds) {
                    ds.close();
                }
                if (null != conn) {
                    conn.close();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return backupCount;
    }

        /**
         * Prunes first, then stores the configuration as a success row with version one higher
         * than the current maximum. For example, with versions up to 4 the new row is 5, and with
         * none it is 1.
         */
        private void insertIntoBackupDB(String configData, Long rID, Long scheduleId, String backupType) throws Exception {
        try {
            // Pruning runs before the version number is read, so the new row's number is computed
            // from what remains.
            deleteExcessBackupDB(rID, scheduleId, backupType);
            // The text is stored encrypted, as UTF-8 bytes streamed into FILE_CONTENTS.
            String encryptedConfigFile = encryptionObj.encryptLog(configData);
            InputStream is = new ByteArrayInputStream(encryptedConfigFile.getBytes("UTF-8"));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = format.format(new Date());
            // Formatting and parsing the current time back cuts it to whole seconds, so
            // BACKUP_TIME holds no milliseconds.
            long time = format.parse(date).getTime();
            Timestamp timestamp = new Timestamp(time);
            Long maxVersion = getMaxConfigVersion(scheduleId, rID, "running") + 1l;
            Row confRow = new Row("FWAConfigBackup");
            confRow.set("SCHEDULEID", scheduleId);
            confRow.set("VERSION_NO", maxVersion);
            confRow.set("RID", rID);
            confRow.set("FILE_CONTENTS", is);
            confRow.set("CONFIG_TYPE", "running");
            confRow.set("BACKUP_TIME",timestamp);
            confRow.set("IS_SUCCESS", true);
            DataObject confDo = DataAccess.constructDataObject();
            confDo.addRow(confRow);
            DataAccess.add(confDo);           
        } catch (Exception e) {
            e.printStackTrace();
            // A failed insert still leaves a failed status row for this schedule and ID. The
            // exception is then rethrown to the caller.
            updateStatus(scheduleId, rID, 0, backupType, e.getMessage());
            throw e;
        }     
    }
        
        /**
         * Builds one query for the device with this display name, left-joining its details, own
         * credentials, resource row and any device info profile with its credentials. It returns
         * null if the query throws.
         */
        private DataObject getDO(String displayName) throws Exception {
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
            sql.addSelectColumn(new Column("DeviceDetails", "*"));
            String[] frsVsfriCol = {"DDID"};
            Join friVsDC = new Join("DeviceDetails", "DeviceCredentials", frsVsfriCol, frsVsfriCol, Join.LEFT_JOIN);
            sql.addJoin(friVsDC);
            Join friVsResources = new Join("DeviceDetails", "Resources", new String[]{"RID"},new String[]{"RESOURCEID"}, Join.LEFT_JOIN);
            sql.addJoin(friVsResources);
            // The match is on Resources.DISPLAYNAME, so two resources sharing a display name would
            // both be read.
            Criteria crt1 = new Criteria(new Column("Resources", "DISPLAYNAME"), displayName, QueryConstants.EQUAL);
            sql.setCriteria(crt1);
            String[] jCols = {"RID"};
            // The profile tables are joined by DDID, then DIPID. The caller checks whether
            // DIPToResourcesMapping is present to choose its credential source.
            Join ddToMappingTable = new Join("DeviceDetails", "DIPToResourcesMapping", frsVsfriCol, frsVsfriCol, Join.LEFT_JOIN);
            String[] jCols_1 = {"DIPID"};
            Join dipToMappingTable = new Join("DIPToResourcesMapping", "DeviceInfoProfiles", jCols_1, jCols_1, Join.LEFT_JOIN);
            Join dpcToMappingTable = new Join("DeviceInfoProfiles", "DIPCredentials", jCols_1, jCols_1, Join.LEFT_JOIN);
            sql.addJoin(ddToMappingTable);
            sql.addJoin(dipToMappingTable);
            sql.addJoin(dpcToMappingTable);
            sql.addSelectColumn(new Column("Resources", "*"));
            sql.addSelectColumn(new Column("DeviceDetails", "*"));
            sql.addSelectColumn(new Column("DeviceCredentials", "*"));
            sql.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
            sql.addSelectColumn(new Column("DeviceInfoProfiles", "*"));
            sql.addSelectColumn(new Column("DIPCredentials", "*"));
            return DataAccess.get(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

   
    /**
     * Writes a status row with no file contents. A status of 0 stores IS_SUCCESS false and any
     * other value stores true. Pruning runs first, as for a real backup, so status rows count
     * toward retention like backup rows. Every exception is printed and swallowed.
     */
    private void updateStatus(Long scheduleId, Long rID,int status,String backupType,String errorMsg) {
        try {
            deleteExcessBackupDB(rID, scheduleId, backupType);
            boolean isSuccess = (status == 0) ? false : true;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = format.format(new Date());
            long time = format.parse(date).getTime();
            Timestamp timestamp = new Timestamp(time);            
            // The version numbers of status rows and backup rows share one sequence per schedule,
            // ID and config type.
            Long maxVersion  = getMaxConfigVersion(scheduleId, rID, "running");
            Row confRow = new Row("FWAConfigBackup");
            confRow.set("SCHEDULEID", scheduleId);
            confRow.set("VERSION_NO", maxVersion+1L );
            confRow.set("RID", rID);
            confRow.set("IS_SUCCESS", isSuccess);
            confRow.set("CONFIG_TYPE", "running");
            confRow.set("BACKUP_TIME",timestamp);
            confRow.set("ERRORSTRING", errorMsg);
            DataObject confDo = DataAccess.constructDataObject();
            confDo.addRow(confRow);
            DataAccess.add(confDo);
        } catch (DataAccessException dExp) {
            dExp.printStackTrace();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
    
        /**
         * Returns a map with toaddress and subject from the schedule's notification row. The map
         * is empty when there is no row or the query fails, and callers send mail only when
         * toaddress is present.
         */
        private HashMap getMailSettings(Long scheduleId) {
        HashMap resultMap = new HashMap();
        try {
            SelectQueryImpl schSQL = new SelectQueryImpl(new Table("FWAConfigBackupNotifications"));
            schSQL.addSelectColumn(new Column("FWAConfigBackupNotifications", "*"));
            Criteria crt = new Criteria(new Column("FWAConfigBackupNotifications", "SCHEDULEID"), scheduleId, QueryConstants.EQUAL);
            schSQL.setCriteria(crt);
            DataObject dobj = DataAccess.get(schSQL);
            if (!dobj.isEmpty()) {
                Row row = dobj.getFirstRow("FWAConfigBackupNotifications");
                resultMap.put("toaddress", (String) row.get("TO_ADDRESS"));
                resultMap.put("subject", (String) row.get("SUBJECT"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultMap;
    } 
        
      /**
       * Finds the highest VERSION_NO for this resource, config type and schedule by sorting
       * descending and reading the first row. It returns 0 when no row exists or the query fails,
       * so the next version is 1.
       */
      public static Long getMaxConfigVersion(Long scheduleId,Long rID,String configType) {
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("FWAConfigBackup"));
            sql.addSelectColumn(new Column("FWAConfigBackup", "*"));
            Criteria crit = new Criteria(new Column("FWAConfigBackup", "RID"), rID, QueryConstants.EQUAL);
            crit = crit.and(new Criteria(new Column("FWAConfigBackup","CONFIG_TYPE"), configType, QueryConstants.EQUAL));
            crit = crit.and(new Criteria(new Column("FWAConfigBackup","SCHEDULEID"), scheduleId, QueryConstants.EQUAL));
            sql.setCriteria(crit);
            sql.addSortColumn(new SortColumn("FWAConfigBackup", "VERSION_NO", false));
            DataObject rDobj =DataAccess.get(sql);
            if (rDobj.isEmpty()) {
                return new Long(0L);
            }
            long versionNo = (Long) rDobj.getFirstValue("FWAConfigBackup", "VERSION_NO");
            Long maxVersionNo = new Long(versionNo);
            return maxVersionNo;
        } catch (Exception ex) {
            ex.printStackTrace();
            return new Long(0L);
        }
    }   
      
      /**
       * Applies the retention type before a new row is added. "latest" deletes every row for the
       * schedule and ID. A type containing "last" keeps fewer than N old rows, so N rows remain
       * once the new one is added. Any other type prunes nothing. Errors are printed and
       * swallowed, so a failed prune never blocks the insert.
       */
      private void deleteExcessBackupDB(Long rID, Long scheduleId, String backupType) throws Exception {
        try {
            int backupCount = getScheduleBackupCount(rID, scheduleId);
            LOGGER.fine("configbackup-----backupCount:" + backupCount);
            if("latest".equals(backupType)) {
                Criteria crit = new Criteria(new Column("FWAConfigBackup", "SCHEDULEID"), scheduleId, QueryConstants.EQUAL);
                crit = crit.and(new Criteria(new Column("FWAConfigBackup", "RID"), rID, QueryConstants.EQUAL));
                DataAccess.delete(crit);
            }else if(backupType.contains("last")) {    
                // The count is everything after the first five characters, so a six-character type
                // ending in 7 gives N = 7. A non-numeric rest throws, and the exception is
                // swallowed, so nothing is pruned.
                String type = backupType.substring(5);
                int btypeCount = Integer.parseInt(type);
                // Pruning runs only when N is at or below the current count. With N = 3 and three
                // rows, one is removed, and with five rows, three are removed, leaving two.
                if(btypeCount <= backupCount){
                    SelectQueryImpl schSQL = new SelectQueryImpl(new Table("FWAConfigBackup"));
                    schSQL.addSelectColumn(new Column("FWAConfigBackup", "*"));
                    Criteria crit = new Criteria(new Column("FWAConfigBackup", "SCHEDULEID"), scheduleId, QueryConstants.EQUAL);
                    crit = crit.and(new Criteria(new Column("FWAConfigBackup", "RID"), rID, QueryConstants.EQUAL));
                    schSQL.setCriteria(crit);
                    DataObject dobj = DataAccess.get(schSQL);
                    // Sorting ascending by version puts the oldest row first, so removal starts
                    // with it.
                    SortColumn sort = new SortColumn("FWAConfigBackup", "VERSION_NO", true);
                    dobj.sortRows("FWAConfigBackup", new SortColumn[] { sort });
                    while(!dobj.isEmpty() && btypeCount <= backupCount){
                        Row bkRow = dobj.getFirstRow("FWAConfigBackup");
                        dobj.deleteRow(bkRow);
                        // Each deletion is written to the database at once and the count drops by
                        // one, and the loop ends when the count falls below N or no rows are left.
                        DataAccess.update(dobj);
                        backupCount--;
                    }
                }
          }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
        
}
