/*
 * Runs a scheduled configuration backup. executeTask reads the schedule id from the task input and
 * loads the enabled schedule row. It then starts one BackupFetcherTask thread for each device
 * named in the row's comma-separated device list. Each thread either opens a CLI session and runs
 * the device type's running-config commands, or, in mode "100", calls a helper for that type; for
 * resources on the vdom list it repeats the fetch for every vdom child. A fetched config goes
 * through saveConfig to insertIntoBackupDB, which trims old rows by the schedule's retention
 * setting, encrypts the text and adds a FWAConfigBackup row numbered by getMaxConfigVersion.
 * Failures are written through updateStatus as rows with IS_SUCCESS false, and both outcomes mail
 * the schedule's addresses when getMailSettings finds a notification row.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.cli.CLIMessage;
import com.adventnet.cli.CLISession;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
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
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance serves a scheduled run; the per-device threads it starts share its dCon, dcp and
 * encryptionObj and call its private helpers through the enclosing instance.
 */
public class ConfigBackupFetcherTask implements Task {

    private static final Logger LOGGER = Logger.getLogger(ConfigBackupFetcherTask.class.getName());
    private DataObject obj = null;
    /**
     * Shared by every thread to create sessions, run commands, read running config and clean up
     * sessions.
     */
    private DeviceConnection dCon = DeviceConnection.getInstance();
    /**
     * Supplies the command lists for each device type, including the vdom variants.
     */
    private DeviceCommandParser dcp = DeviceCommandParser.getInstance();
    List complianceCmds = new ArrayList();
    private String runningConfigData = null;
    /**
     * Encrypts each config text before it is stored in FILE_CONTENTS.
     */
    private EncryptionAPI encryptionObj = EncryptionAPI.getEncryptionObj();

    /**
     * Reads SCHEDULE_ID from the first Task_Input row and does nothing unless a matching schedule
     * row has ENABLED true. The try wraps the whole device loop, so an exception for one device is
     * printed and no thread is started for the devices after it.
     */
    @Override
    public void executeTask(TaskContext tc) {
        DataObject tInput;
        DataObject doo = null;
        Properties prop = null;
        try {
            tInput = tc.getTaskInputDO();
            Row row = tInput.getFirstRow("Task_Input");
            Long scheduleId = (Long) row.get("SCHEDULE_ID");
            LOGGER.info("@@ConfigFetcherTask::: inside Configbackup schedule Task executeTask method...for scheduleId::" + scheduleId);
            SelectQueryImpl schSql = new SelectQueryImpl(new Table("FWAConfigBackupSchedule"));
            schSql.addSelectColumn(new Column("FWAConfigBackupSchedule", "*"));
            Criteria crt = new Criteria(new Column("FWAConfigBackupSchedule", "SCHEDULEID"), scheduleId, 0);
            crt = crt.and(new Criteria(new Column("FWAConfigBackupSchedule", "ENABLED"), true, 0));
            schSql.setCriteria(crt);
            DataObject dobj = DataAccess.get(schSql);
            // An unknown or disabled schedule gives an empty result, and the run ends without
            // writing any rows.
            if (!dobj.isEmpty()) {
                Row schRow = dobj.getFirstRow("FWAConfigBackupSchedule");
                String devices = (String) schRow.get("DEVICELIST");
                // Names are split on commas without trimming, so "a, b" looks up "a" and " b"; a
                // null list throws here and the catch below prints it.
                String[] deviceList = devices.split(",");
                String scheduleName = (String) schRow.get("SCHEDULENAME");
                // BACKUP_TYPE is the retention setting that insertIntoBackupDB reads, for example
                // "latest".
                String backupType = (String) schRow.get("BACKUP_TYPE");
                for (String displayName : deviceList) {

                    doo = getDO(displayName);
                    // When the fetched rows include DIPToResourcesMapping, connection properties
                    // come from the profile's DIPCredentials rows instead of the device's own
                    // credentials.
                    boolean isDIPBased = doo.getTableNames().contains("DIPToResourcesMapping");
                    prop = (!isDIPBased) ? this.dCon.getPropertiesFromDO(doo) : this.dCon.getPropertiesFromDO(doo, "DIPCredentials");
                    // The schedule name and retention type travel to the thread inside the same
                    // Properties object, and run reads them back.
                    prop.setProperty("scheduleName", scheduleName);
                    prop.setProperty("backupType", backupType);
                    // One thread per device. executeTask returns without waiting; each thread
                    // keeps its own complianceCmds and runningConfigData.
                    Thread t = new Thread(new BackupFetcherTask(prop, displayName, scheduleId, doo));
                    t.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches and stores the config of one device on its own thread. gotException and errMsg
     * collect the outcome so that run's finally block can write a failed row and send a failure
     * mail.
     */
    class BackupFetcherTask implements Runnable {

        /**
         * Holds the display name from the schedule list; the failure mail in run uses this field.
         */
        private String resourceName;
        /**
         * The parent device id. In run, rID moves through the vdom children, but the fetch map key
         * and cleanUp always use this value.
         */
        private Long baseRID;
        private DataObject doo = null;
        private Boolean isVdom = Boolean.FALSE;
        private Properties prop = null;
        boolean gotException = false;
        String errMsg = null;
        private Long scheduleId;

        /**
         * run reads resourceID, mode, deviceType, scheduleName and backupType from prop, so the
         * caller must set them before the thread starts.
         */
        BackupFetcherTask(Properties prop, String resourceName, Long scheduleId, DataObject doo) {
            this.resourceName = resourceName;
            this.doo = doo;
            this.prop = prop;
            this.isVdom = isVdom;
            this.scheduleId = scheduleId;
        }

        /**
         * A fetched config goes to saveConfig. An exception during session setup or the fetch sets
         * gotException, which leads to a failure row and mail in finally. A null config is neither
         * saved nor reported as failed.
         */
        @Override
        public void run() {
            CLISession cli = null;
            String resID = prop.getProperty("resourceID");
            // resourceID is parsed before the try block, so a missing or non-numeric value ends
            // the thread with a NumberFormatException and nothing is written.
            Long rID = new Long(resID);
            String scheduleName = prop.getProperty("scheduleName");
            String message = null;
            Long failedRID = null;
            try {
                LOGGER.info("@@ConfigFetcherTask::: inside Configbackup schedule Task run method...for rID::" + rID);
                String mode = prop.getProperty("mode");
                String deviceType = prop.getProperty("deviceType");
                String backupType = prop.getProperty("backupType");
                String runningConfigData = null;
                List complianceCmds = null;

                //For Vdom related devices
                baseRID = rID;
                LOGGER.info("Configbackup Fetchertask::::::: Executing task for the resource ::: " + (String) LaCacheManager.getInstance().getResourceName(rID) + " with RID :::" + rID);
                List vdomDevicesList = FAServerUtil.getVdomDevicesList();
                String ipAddress = (String) doo.getFirstValue("Resources", "IPADDRESS");
                // The vdom path is chosen when the device IP is on the server's vdom device list,
                // not by device type.
                boolean isVdom = vdomDevicesList.contains(ipAddress);

                // Every mode except "100" opens a CLI session first; in mode "100" cli stays null
                // and the per-type helpers fetch the config themselves.
                if (!"100".equals(mode)) {
                    // For this device type the rule-management API details override the connection
                    // settings. webServerPath becomes hostName, keyname and value become the
                    // management user and password, and userName and password become the login.
                    // Any key missing from apiProps leaves prop unchanged.
                    if ("Check Point".equals(deviceType)) {
                        Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rID);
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
                        cli = dCon.createSession(prop);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Wrapping sends the failure to the outer catch. new Exception(e) takes
                        // e.toString() as its message, so errMsg then starts with the original
                        // exception's class name.
                        throw new Exception(e);
                    }
                }

                // Each vdom is fetched over the same session. A failure is caught per vdom so the
                // remaining vdoms still run, and errMsg keeps only the message of the last
                // failure.
                if (isVdom) {
                    List vdomList = FAServerUtil.getVdomResListForRid(rID);
                    Iterator itr = vdomList.iterator();
                    while (itr.hasNext()) {
                        try {
                            // rID is reassigned to each vdom resource in turn, while baseRID keeps
                            // the parent device. After the loop, the finally block uses the rID of
                            // the last vdom that failed for validation data and the failure row,
                            // but the parent for the fetch map and cleanUp.
                            rID = (Long) itr.next();
                            String vdomName = (String) LaCacheManager.getInstance().getResourceName(rID);
                            // vdomName is set before each fetch so the reader sees the current
                            // vdom; after the loop, prop keeps the last vdom's name.
                            prop.put("vdomName", vdomName);
                            complianceCmds = dcp.getVdomRunningComplianceCommands(deviceType);
                            runningConfigData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", true, cli, true);
                            // Enable mode is marked on after each vdom fetch, before the next
                            // iteration reuses the session.
                            dCon.setEnableModeStatus(cli, Boolean.TRUE);
                            if (runningConfigData != null) {
                                saveConfig(runningConfigData, rID, scheduleId, scheduleName, backupType, vdomName);
                            }
                        } catch (Exception ee) {
                            ee.printStackTrace();
                            gotException = true;
                            errMsg = ee.getMessage();
                            errMsg += " for rid::" + rID.toString();
                            failedRID = rID;
                        }
                    }
                } else {
                    // configData starts empty, so the command loop below always runs; it changes
                    // only when the access-rulebase command yields output.
                    String configData = "";
                    // This local shadows the field only inside this branch; the failure mail in
                    // finally still uses the field.
                    String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
                    // Mode "100" picks a helper by device type. A type with no branch leaves
                    // runningConfigData null, so nothing is saved and no failure is recorded.
                    if ("100".equals(mode)) {
                        LOGGER.log(Level.FINE, " About to execute Configbackup fetcher task api mode:::devicetype::" + deviceType);
                        if ("Check Point".equals(deviceType)) {
                            runningConfigData = CheckPointRuleMgmtUtil.fetchCheckPointRuleDetails(rID, true);
                        } else if ("Sophos".equals(deviceType)) {
                            runningConfigData = SophosRuleMgmtUtil.getSophosUTMConfigData(rID);
                        } else if ("Sophos XG".equals(deviceType)) {
                            // The testing flag on DeviceConnection swaps in the dummy fetch for
                            // this type.
                            if(DeviceConnection.isTestingSetup) {
                        	runningConfigData = SophosXGRuleMgmtUtil.getSophosXGConfigData_dummy(rID);
                            } else {
                        	runningConfigData = SophosXGRuleMgmtUtil.getSophosXGConfigData(rID);
                            }    
                        } else if ("Paloalto".equals(deviceType)) {
                            runningConfigData = PaloaltoRuleMgmtUtil.getPaloaltoConfigData(rID);
                        } else if ("SonicWall".equals(deviceType)) {
                            runningConfigData = SonicwallRuleMgmtUtil.getSonicallConfigData(rID);
                        }
                        else if ("FortiGate".equals(deviceType)) {
                            runningConfigData = FortigateRuleMgmtUtil.getConfigData(rID);
                        }

                        if (runningConfigData != null) {
                            saveConfig(runningConfigData, rID, scheduleId, scheduleName, backupType, resourceName);
                        }
                    } else {

                        // The parser supplies the command list. For the first type below, the list
                        // is run one command at a time instead of going through
                        // reteriveConfigurationData.
                        complianceCmds = dcp.getRunningComplianceCommands(deviceType);
                        if ("Check Point".equals(deviceType)) {
                            CLIMessage msg = null;
                            if (configData == null || configData.equals("")) {
                                StringUtils strUtils = new StringUtils();
                                for (int i = 0; i < complianceCmds.size(); i++) {
                                    String command = (String) complianceCmds.get(i);
                                    // Commands holding @@user@@ get the management user and
                                    // password filled in. With no usable domain (null, "-" or
                                    // empty), the text from " domain " onward is cut off, so a
                                    // command ending in " domain @@domain@@" is sent without that
                                    // option; substringBefore returns the command unchanged if "
                                    // domain " is absent.
                                    if (command.contains("@@user@@")) {
                                        Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rID);
                                        String domain = apiProps.getProperty("domain");
                                        String mgmtUserName = apiProps.getProperty("keyname");
                                        String mgmtPassword = apiProps.getProperty("value");
                                        command = command.replace("@@user@@", mgmtUserName);
                                        command = command.replace("@@password@@", mgmtPassword);
                                        if (domain == null || ("-".equals(domain)) || "".equals(domain)) {
                                            command = strUtils.substringBefore(command, " domain ");
                                        } else {
                                            command = command.replace("@@domain@@", domain);
                                        }
                                    }
                                    // Only the access-rulebase command produces stored data; every
                                    // other command in the list runs for its side effects, and its
                                    // output is discarded.
                                    if (command.contains("mgmt_cli show access-rulebase name")) {
                                        if (DeviceConnection.isTestingSetup) {
                                            // In the testing setup the whole command list goes to
                                            // reteriveConfigurationData, and its result becomes
                                            // configData.
                                            configData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", false, cli, true);
                                        } else {
                                            // Lists the access layers first, asking for limit 50
                                            // from offset 0; the rulebase command then runs once
                                            // per layer name.
                                            msg = dCon.executeCommand(cli, "mgmt_cli show access-layers limit 50 offset 0 details-level \"standard\" --format json", ">,$,#,:", false);
                                            if (msg != null) {
                                                String messageData = msg.getData();
                                                // Keeps the text between the first "{" and the last
                                                // "}" and wraps it again in braces, dropping prompt
                                                // text around the JSON. Output without "{" becomes
                                                // an empty object, so getJSONArray throws and the
                                                // outer catch records a failure.
                                                messageData = strUtils.substringAfter(messageData, "{");
                                                messageData = strUtils.substringBeforeLast(messageData, "}");
                                                StringBuilder configBuilder = new StringBuilder();
                                                configBuilder.append("{").append("\n");
                                                configBuilder.append(messageData).append("\n");
                                                configBuilder.append("}");
                                                messageData = configBuilder.toString();
                                                JSONObject layerObj = new JSONObject(messageData);
                                                JSONArray layerArray = layerObj.getJSONArray("access-layers");

                                                // tempCommand keeps the template so each layer
                                                // replaces @@accessLayer@@ in a fresh copy.
                                                // Replacing in command itself would reuse the first
                                                // layer's name for every later layer.
                                                String tempCommand = command;
                                                JSONArray configArray = new JSONArray();
                                                for (int count = 0; count < layerArray.length(); count++) {
                                                    JSONObject layerObject = layerArray.getJSONObject(count);
                                                    String layerName = layerObject.getString("name");
                                                    command = tempCommand.replace("@@accessLayer@@", layerName);
                                                    msg = dCon.executeCommand(cli, command, ">,$,#,:", false);
                                                    // A layer whose command returns no message is
                                                    // skipped, so configArray can hold fewer entries
                                                    // than layerArray.
                                                    if (msg == null) {
                                                        continue;
                                                    }
                                                    messageData = msg.getData();
                                                    messageData = strUtils.substringAfter(messageData, "{");
                                                    messageData = strUtils.substringBeforeLast(messageData, "}");
                                                    configBuilder = new StringBuilder();
                                                    configBuilder.append("{").append("\n");
                                                    configBuilder.append(messageData).append("\n");
                                                    configBuilder.append("}");
                                                    messageData = configBuilder.toString();
                                                    JSONObject configDataObj = new JSONObject(messageData);
                                                    configArray.put(configDataObj);
                                                }
                                                // Unused objects are fetched once, after the layers;
                                                // when this returns no message, unusedObjects stays
                                                // an empty object.
                                                command = "mgmt show unused-objects --format json";
                                                msg = dCon.executeCommand(cli, command, ">,$,#,:", false);
                                                JSONObject unusedObj = new JSONObject();
                                                if (msg != null) {
                                                    messageData = msg.getData();
                                                    messageData = strUtils.substringAfter(messageData, "{");
                                                    messageData = strUtils.substringBeforeLast(messageData, "}");
                                                    configBuilder = new StringBuilder();
                                                    configBuilder.append("{").append("\n");
                                                    configBuilder.append(messageData).append("\n");
                                                    configBuilder.append("}");
                                                    messageData = configBuilder.toString();
                                                    unusedObj = new JSONObject(messageData);
                                                }
                                                // Result shape: {"ruleDetails": [one object per
                                                // layer], "unusedObjects": {...}}, printed with an
                                                // indent of 2.
                                                JSONObject resultObj = new JSONObject();
                                                resultObj.put("ruleDetails", configArray);
                                                resultObj.put("unusedObjects", unusedObj);
                                                configData = resultObj.toString(2);
                                            }
                                        }
                                    } else {
                                        dCon.executeCommand(cli, command, ">,$,#,:", false);
                                    }
                                }

                            }
                            runningConfigData = configData;
                        } else {
                            // Other device types read the running config through the shared
                            // reader, using the parser's command list.
                            runningConfigData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", true, cli, false);
                        }
                        dCon.setEnableModeStatus(cli, Boolean.TRUE);
                        if (runningConfigData != null) {
                            saveConfig(runningConfigData, rID, scheduleId, scheduleName, backupType, resourceName);
                        }
                    }
                }
            } catch (Exception exp) {
                // Reached from errors in session setup, JSON parsing or a fetch outside the vdom
                // loop; only the message is kept, for the status row.
                LOGGER.log(Level.INFO, " ConfigbackupFetcherTask: Got Exception while executing the task for device with RID {0} ", rID);
                exp.printStackTrace();
                gotException = true;
                errMsg = exp.getMessage();
            } finally {
                try {
                    // Runs after success and after failure. The fetch map is updated under the
                    // parent id. The failure message is the device's validation JSON with
                    // errorString set to errMsg, which stays null after a success.
                    if (prop != null) {
                        String dummyKey = String.valueOf(baseRID);
                        LOGGER.fine("@@ConfigBackupFetcherTask:::: before closing session, updating the lastFetchTimeMap for the key:::" + dummyKey);
                        FwConfigMgmt.updateConfigFetcherMap(dummyKey);
                        // Uses the failed vdom when one failed; otherwise rID, which after the
                        // vdom loop is the last vdom processed.
                        JSONObject validationObj = DeviceConnection.getDeviceRuleValidationData(failedRID != null ? failedRID : rID);
                        validationObj.put("errorString", errMsg);
                        message = validationObj.toString();

                    }
                    // The session is cleaned up under baseRID even when cli is null in mode "100".
                    dCon.cleanUp(cli, baseRID);
                    // On failure, one row with IS_SUCCESS false is written for the failed
                    // resource, carrying the validation JSON as ERRORSTRING. The schedule's
                    // addresses are then mailed if a notification row exists.
                    if (gotException) {
                        updateStatus(scheduleId, failedRID != null ? failedRID : rID, 0, message);
                        HashMap mailMap = getMailSettings(scheduleId);
                        if (mailMap.containsKey("toaddress")) {
                            String to = (String) mailMap.get("toaddress");
                            String subject = (String) mailMap.get("subject");
                            mailMap.put("comment", "ScheduleName: " + scheduleName + "<br>Scheduled config backup of Device: " + resourceName + " is failed.");
                            mailMap.put("alertMessage", "Scheduled config backup of Device: " + resourceName + " and ScheduleName: " + scheduleName + " is failed.");
                            ResourceBundle rb = ProductBundle.getInstance().getBundle();
                            mailMap.put("CommonMailHeader", rb.getString("StatusAlertMail.Header"));
                            LOGGER.info("Configbackup fetcher task going to initiate notification mail for schedule name:" + scheduleName);
                            // TO_ADDRESS holds comma-separated addresses, which are split here;
                            // getMailContent builds the body from mailMap.
                            OpManagerUtil.getInstance().sendMail(null, HTMLFileReader.getMailContent(7, mailMap), "BOTH", null, subject, to.split(","), null, null);
                        }
                    }
                    LOGGER.log(Level.INFO, " ConfigBackupFetcherTask: Task completed for device with RID {0} ", rID);
                } catch (Exception e) {
                    // Errors while writing the status or mailing are only printed, so the thread
                    // ends without rethrowing.
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Errors here are only printed, never rethrown; a failed insert writes its own failed row.
     * The success mail is sent only when the schedule has a notification row.
     */
    private void saveConfig(String runningConfigData, Long rID, Long scheduleId, String scheduleName, String backupType, String resourceName) throws Exception {
        try {
            // insertIntoBackupDB writes its own failed row and rethrows. The catch below then
            // skips the success mail and keeps the error from reaching run, so gotException stays
            // false.
            insertIntoBackupDB(runningConfigData, rID, scheduleId, backupType);
            HashMap mailMap = getMailSettings(scheduleId);
            // No notification row means an empty map, and no mail is sent.
            if (mailMap.containsKey("toaddress")) {
                String to = (String) mailMap.get("toaddress");
                String subject = (String) mailMap.get("subject");

                mailMap.put("comment", "ScheduleName: " + scheduleName + "<br>Scheduled config backup of Device: " + resourceName + " is successful");
                mailMap.put("alertMessage", "Scheduled config backup of Device: " + resourceName + " and ScheduleName: " + scheduleName + " is successful");
                ResourceBundle rb = ProductBundle.getInstance().getBundle();
                mailMap.put("CommonMailHeader", rb.getString("StatusAlertMail.Header"));
                LOGGER.info("Configbackup fetcher task going to initiate notification mail for schedule name:" + scheduleName);
                OpManagerUtil.getInstance().sendMail(null, HTMLFileReader.getMailContent(7, mailMap), "BOTH", null, subject, to.split(","), null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Counts the backups stored for the resource under the given schedule
    private int getScheduleBackupCount(Long rID, Long scheduleId) throws Exception {
        Connection conn = null;
        DataSet ds = null;
        int backupCount = 0;
        try {
            conn = RelationalAPI.getInstance().getConnection();
            SelectQuery query = new SelectQueryImpl(Table.getTable("FWAConfigBackup"));
            // Counts rows of every config type and both outcomes, because failed status rows share
            // SCHEDULEID and RID; COUNT on VERSION_NO skips rows where it is null.
            Criteria crt = new Criteria(new Column("FWAConfigBackup", "SCHEDULEID"), scheduleId, 0);
            crt = crt.and(new Criteria(new Column("FWAConfigBackup", "RID"), rID, 0));
            Column selCol = new Column("FWAConfigBackup", "VERSION_NO");
            selCol = selCol.count();
            query.addSelectColumn(selCol);
            query.setCriteria(crt);
            ds = RelationalAPI.getInstance().executeQuery(query, conn);
            // The count query yields one row. An error leaves the count at 0, so no old rows get
            // trimmed.
            while (ds.next()) {
                backupCount = (Integer) ds.getValue(1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != ds) {
                    ds.close();
                }

                if (null != conn) {
                    conn.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return backupCount;
    }

    /**
     * Retention is applied before the new row is added, so the count taken first covers only rows
     * stored before this backup.
     */
    private void insertIntoBackupDB(String configData, Long rID, Long scheduleId, String backupType) throws Exception {
        try {
            int backupCount = getScheduleBackupCount(rID, scheduleId);
            // "latest" deletes every stored row for this schedule and resource, so
            // getMaxConfigVersion later returns 0 and the new row gets version 1.
            if ("latest".equals(backupType)) {
                Criteria crit = new Criteria(new Column("FWAConfigBackup", "SCHEDULEID"), scheduleId, 0);
                crit = crit.and(new Criteria(new Column("FWAConfigBackup", "RID"), rID, 0));
                DataAccess.delete(crit);
            } else if (backupType.contains("last")) {
                // The limit is the text after the first five characters of backupType. A
                // non-numeric tail makes parseInt throw, and the catch below writes a failed row.
                String type = backupType.substring(5);
                int btypeCount = Integer.parseInt(type);
                // When the stored count has reached the limit, the first rows after sorting on
                // VERSION_NO are removed until one fewer than the limit remain. With a limit of 3
                // and 3 rows stored, one is deleted and one added, leaving 3. If 5 rows are
                // already stored, 3 are deleted and 3 remain after the insert.
                if (btypeCount <= backupCount) {
                    SelectQueryImpl schSQL = new SelectQueryImpl(new Table("FWAConfigBackup"));
                    schSQL.addSelectColumn(new Column("FWAConfigBackup", "*"));
                    Criteria crit = new Criteria(new Column("FWAConfigBackup", "SCHEDULEID"), scheduleId, 0);
                    crit = crit.and(new Criteria(new Column("FWAConfigBackup", "RID"), rID, 0));
                    schSQL.setCriteria(crit);
                    DataObject dobj = DataAccess.get(schSQL);
                    // true sorts ascending here, so the oldest versions are deleted first;
                    // getMaxConfigVersion sorts with false to get the highest first.
                    SortColumn sort = new SortColumn("FWAConfigBackup", "VERSION_NO", true);
                    dobj.sortRows("FWAConfigBackup", new SortColumn[]{sort});
                    if (!dobj.isEmpty()) {
                        for (int i = backupCount - btypeCount; i >= 0 && !dobj.isEmpty(); i--) {
                            Row bkRow = dobj.getFirstRow("FWAConfigBackup");
                            dobj.deleteRow(bkRow);
                        }
                        // The deletions take effect only when the changed DataObject is written
                        // back here.
                        DataAccess.update(dobj);
                    }
                }
            }
            // The stored content is the encrypted text as UTF-8 bytes, not the plain config.
            String encryptedConfigFile = this.encryptionObj.encryptLog(configData);
            InputStream is = new ByteArrayInputStream(encryptedConfigFile.getBytes("UTF-8"));
            // Formatting and reparsing drops the milliseconds, so a time 789 ms past a second is
            // stored as that whole second.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = format.format(new Date());
            long time = format.parse(date).getTime();
            Timestamp timestamp = new Timestamp(time);
            // The version is read after trimming, and the highest versions survive it, so
            // numbering keeps rising. For example, with versions 4, 5 and 6 and a limit of 3,
            // version 4 is deleted and the new row gets 7.
            Long maxVersion = getMaxConfigVersion(scheduleId, rID, "running");
            maxVersion = maxVersion.longValue() + 1l;
            Row confRow = new Row("FWAConfigBackup");
            confRow.set("SCHEDULEID", scheduleId);
            confRow.set("VERSION_NO", maxVersion);
            confRow.set("RID", rID);
            confRow.set("FILE_CONTENTS", is);
            confRow.set("CONFIG_TYPE", "running");
            confRow.set("BACKUP_TIME", timestamp);
            confRow.set("IS_SUCCESS", Boolean.TRUE);
            DataObject confDo = DataAccess.constructDataObject();
            confDo.addRow(confRow);
            DataAccess.add(confDo);
        } catch (Exception e) {
            e.printStackTrace();
            // The failed row takes a version read after any trimming; the exception then goes back
            // to saveConfig.
            updateStatus(scheduleId, rID, 0, e.getMessage());
            throw e;
        }
    }

    /**
     * Looks up the device by Resources.DISPLAYNAME, joined with its details, its credentials and
     * the chain DIPToResourcesMapping, DeviceInfoProfiles and DIPCredentials; returns null if the
     * query throws.
     */
    private DataObject getDO(String displayName) throws Exception {
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
            sql.addSelectColumn(new Column("DeviceDetails", "*"));
            String frsVsfriCol[] = {"DDID"};
            Join friVsDC = new Join("DeviceDetails", "DeviceCredentials", frsVsfriCol, frsVsfriCol, 1);
            sql.addJoin(friVsDC);
            // Resources join on DeviceDetails.RID to Resources.RESOURCEID; the other joins match
            // on the shared DDID or DIPID column.
            Join friVsResources = new Join("DeviceDetails", "Resources", new String[]{"RID"}, new String[]{"RESOURCEID"}, 1);
            sql.addJoin(friVsResources);
            Criteria crt1 = new Criteria(new Column("Resources", "DISPLAYNAME"), displayName, 0);
            sql.setCriteria(crt1);
            String[] jCols = {"RID"};
            Join ddToMappingTable = new Join("DeviceDetails", "DIPToResourcesMapping", frsVsfriCol, frsVsfriCol, 1);
            String[] jCols_1 = {"DIPID"};
            Join dipToMappingTable = new Join("DIPToResourcesMapping", "DeviceInfoProfiles", jCols_1, jCols_1, 1);
            Join dpcToMappingTable = new Join("DeviceInfoProfiles", "DIPCredentials", jCols_1, jCols_1, 1);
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
     * Adds a status row for the schedule and resource with no file content. Status 0 gives
     * IS_SUCCESS false and any other value gives true; both callers in this class pass 0. Errors
     * are only printed.
     */
    private void updateStatus(Long scheduleId, Long rID, int status, String errorMsg) {
        try {
            boolean isSuccess = (status != 0) ? true : false;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = format.format(new Date());
            long time = format.parse(date).getTime();
            Timestamp timestamp = new Timestamp(time);
            Long maxVersion = getMaxConfigVersion(scheduleId, rID, "running");
            Row confRow = new Row("FWAConfigBackup");
            confRow.set("SCHEDULEID", scheduleId);
            // The status row takes the next version number, just as a backup row would, so it also
            // counts toward retention.
            confRow.set("VERSION_NO", (maxVersion + 1l));
            confRow.set("RID", rID);
            confRow.set("IS_SUCCESS", isSuccess);
            confRow.set("CONFIG_TYPE", "running");
            confRow.set("BACKUP_TIME", timestamp);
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
     * Does nothing; the started threads are not stored anywhere, so a stop request cannot reach
     * them.
     */
    @Override
    public void stopTask() {

    }

    /**
     * Returns TO_ADDRESS and SUBJECT of the schedule's first notification row under "toaddress"
     * and "subject". The map is empty when there is no row or the query fails, and callers treat
     * that as no mail.
     */
    private HashMap getMailSettings(Long scheduleId) {
        HashMap resultMap = new HashMap();
        try {
            SelectQueryImpl schSQL = new SelectQueryImpl(new Table("FWAConfigBackupNotifications"));
            schSQL.addSelectColumn(new Column("FWAConfigBackupNotifications", "*"));
            Criteria crt = new Criteria(new Column("FWAConfigBackupNotifications", "SCHEDULEID"), scheduleId, 0);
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
     * Returns 0 when no row matches or the query fails. Otherwise it returns the highest
     * VERSION_NO of the matching rows, and callers add 1 to get the next version.
     */
    public static Long getMaxConfigVersion(final Long scheduleId, final Long rID, final String configType) {
        try {
            final SelectQueryImpl sql = new SelectQueryImpl(new Table("FWAConfigBackup"));
            sql.addSelectColumn(new Column("FWAConfigBackup", "*"));
            Criteria crit = new Criteria(new Column("FWAConfigBackup", "RID"), rID, 0);
            crit = crit.and(new Criteria(new Column("FWAConfigBackup", "CONFIG_TYPE"), configType, 0));
            // All three filters apply, so versions are numbered separately per schedule, resource
            // and config type. With stored versions 1, 2 and 4 the result is 4 and the next row
            // gets 5; gaps left by deleted rows are not refilled.
            crit = crit.and(new Criteria(new Column("FWAConfigBackup", "SCHEDULEID"), scheduleId, 0));
            sql.setCriteria(crit);
            final DataObject rDobj = DataAccess.get(sql);
            if (rDobj.isEmpty()) {
                return new Long(0L);
            }
            // Sorting with false puts the highest VERSION_NO first, and getFirstValue reads that
            // row.
            rDobj.sortRows("FWAConfigBackup", new SortColumn[]{new SortColumn("FWAConfigBackup", "VERSION_NO", false)});
            final Long maxVersionNo = new Long((long) rDobj.getFirstValue("FWAConfigBackup", "VERSION_NO"));
            return maxVersionNo;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new Long(0L);
    }

}
