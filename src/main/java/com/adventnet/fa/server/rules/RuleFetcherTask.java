/*
 * Runs one scheduled job for a device schedule. It loads the schedule's joined device records,
 * builds connection properties and opens a CLI session unless the mode is 100. Then, as the
 * fetchRules, genCompRpt and genConfMgmtReport properties ask, it refreshes the stored rule rows,
 * writes configuration files for compliance reports, and checks in new configuration versions.
 * Devices whose IP address is in the vdom list repeat these steps for each DDSchedules row under
 * that row's RID; other devices run once, branching by mode and device type. The finally block
 * cleans up the session, records the fetch time when properties were built, and writes a success
 * or failure status back to DeviceDetails.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.cli.CLISession;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.taskengine.Task;
import com.adventnet.taskengine.TaskContext;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * Implements the task engine's Task contract; all work happens inside executeTask, and stopTask is
 * empty, so a running execution cannot be halted through this class.
 */
public class RuleFetcherTask implements Task {

    private static final Logger LOGGER = Logger.getLogger(RuleFetcherTask.class.getName());

    private DataObject obj = null;
    /**
     * Shared connection and command-parser instances, taken once when the task object is built and
     * reused for every call in a run.
     */
    private DeviceConnection dCon = DeviceConnection.getInstance();
    private DeviceCommandParser dcp = DeviceCommandParser.getInstance();
    
    /**
     * Holds the command list most recently obtained from the parser; executeTask and
     * handleComplianceReportGeneration both overwrite it, so its content is only meaningful right
     * after it is assigned.
     */
    List complianceCmds = new ArrayList();
    /**
     * Startup and running configuration text from the latest fetch; handleConflict reads these
     * fields directly, so they must be set in the same pass before it is called.
     */
    private String startupConfigData = null;
    private String runningConfigData = null;
    /**
     * Used by insertWithOutDiff to encrypt configuration text before it is stored as a first
     * version.
     */
    private EncryptionAPI encryptionObj = EncryptionAPI.getEncryptionObj();

    /**
     * Drives the whole run for the schedule in the context. Every failure is caught, either per
     * vdom row or around the whole body, and turned into a failure status. Cleanup and status
     * writes always happen in finally, whatever branch ran.
     */
    public void executeTask(TaskContext context) {
        String rules = null;
        DataObject doo = null;
        CLISession cli = null;
        Long rID = null;
        Long baseRID = null;
        String tempResName = null;
        Properties prop = null;
        boolean gotException = false;
        String errMsg = null;

        try {
            // Loads every joined row for this schedule; all later property and table lookups read
            // from this single DataObject.
            doo = getDO(context);
            // The DIPCredentials table is referred only for DIP based devices.
            // IP based devices read their credentials the default way,
            // otherwise the DIPCredentials table is used.
            boolean isDIPBased = doo.getTableNames().contains("DIPToResourcesMapping");
            // Properties built here carry mode, deviceType, resourceID, loginName and the feature
            // flags that steer every later branch.
            prop = (isDIPBased == false ) ? dCon.getPropertiesFromDO(doo) : dCon.getPropertiesFromDO(doo, "DIPCredentials");

            String mode = prop.getProperty("mode");
            String deviceType = prop.getProperty("deviceType");
            // A missing or non-numeric resourceID throws here and drops straight to the outer
            // catch.
            rID = new Long(prop.getProperty("resourceID"));
            // Keeps the original resource ID, because rID is reassigned for each vdom row; cleanup
            // and the fetch-time key must use the base device.
            baseRID = rID;
            tempResName = (String) LaCacheManager.getInstance().getResourceName(rID);
            LOGGER.info("RuleFetcherTask::::::: Executing task for the resource ::: " + (String) LaCacheManager.getInstance().getResourceName(rID) + " with RID :::" + rID );
            // Vdom handling
            List vdomDevicesList = FAServerUtil.getVdomDevicesList();
            String ipAddress = (String) doo.getFirstValue("Resources", "IPADDRESS");
            // The device is handled per vdom only when its Resources IP address appears in the
            // shared vdom device list.
            boolean isVdom = (vdomDevicesList.contains(ipAddress));
            //Creating Connection
            if ("100".equals(mode)) {

            } else {
                // For this device type, API details override the connection properties before the
                // session opens: webServerPath becomes hostName, keyname becomes mgmtUserName,
                // value becomes mgmtPassword and userName becomes loginName. Only keys present in
                // apiProps replace anything, so absent keys leave the original property values in
                // place.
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
                // The session is opened with the overridden properties, so the API host and login
                // take effect for this device type.
                cli = dCon.createSession(prop);
            }
            if (isVdom) {
                // Each DDSchedules row for the schedule is treated as one vdom and runs the same
                // fetch, compliance and versioning steps through the shared session.
                Iterator itr = doo.getRows("DDSchedules");
                while (itr.hasNext()) {
                    try {
                        Row ddSchRow = (Row) itr.next();
                        // rID now names the vdom resource, so every table write in this iteration
                        // is keyed by it rather than by the base device.
                        rID = (Long) ddSchRow.get("RID");
                        String vdomName = (String) LaCacheManager.getInstance().getResourceName(rID);
                        // vdomName is written into the shared properties, so the fetch and
                        // retrieve calls below see the current vdom; the value from the last row
                        // stays in prop after the loop.
                        prop.put("vdomName", vdomName);
                        Long schID = (Long) ddSchRow.get("SCHEDULEID");
                        //Handling rules fetching
                        if ("true".equals(prop.getProperty("fetchRules", "false"))) {
                            LOGGER.log(Level.FINE, " Handling rules fetching for UnUsed Rules Report....");
                            LOGGER.log(Level.FINE, " RuleFetcherTask :::::::::::::::::: device type is :::::: {0} ", deviceType);

                            // The TRUE flag selects the vdom form of the fetch, while the non-vdom
                            // path below passes FALSE.
                            rules = dCon.fetchRules(prop, cli, Boolean.TRUE);
                            // Enable-mode status is reset after each device exchange, which keeps
                            // the session ready for the next command set.
                            dCon.setEnableModeStatus(cli, Boolean.TRUE);
                            //Parsing the rules w.r.t DeviceType
                            Map rulesVsDescription = dCon.parseRules(rules, deviceType, rID);
                            // Existing DeviceRules rows for this RID are deleted before the new
                            // parse is stored, so the table holds only the latest rules for each
                            // vdom.
                            DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, QueryConstants.EQUAL));
                            // The DDID of the first DeviceDetails row is passed with the vdom RID,
                            // because updateDB here must tie the rules to the parent device rather
                            // than read them from doo.
                            Long frid = (Long) doo.getFirstValue("DeviceDetails", "DDID");
                            //Update the parser rules in DB

                            dCon.updateDB(rID, frid, rulesVsDescription);

                            LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling Completed for resID::{0}", rID);
                        }
                        // Compliance Report Generation
                        if ("true".equals(prop.getProperty("genCompRpt", "false"))) {
                            LOGGER.log(Level.FINE, " About to call RuleFetcherTask's handleComplianceReportGeneration() method ");
                            // The isVdom flag makes handleComplianceReportGeneration use the vdom
                            // running commands and a vdom fetch.
                            handleComplianceReportGeneration(prop, deviceType, rID, cli, isVdom);
                            dCon.setEnableModeStatus(cli, Boolean.TRUE);
                            LOGGER.log(Level.FINE, " RuleFetcherTask.handleComplianceReportGeneration() Completed for resID:::{0}", rID);
                        }
                        // Config Versioning and change management
                        if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) {
                            LOGGER.log(Level.FINE, " About to execute RuleFetcherTask's change management related for resID:::{0}", rID);

                            FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
                            // maxVersion starts at 0 and is only queried for startup configs on
                            // the device type that has them; 0 means no prior version exists.
                            Long maxVersion = new Long(0);
                            if ("Cisco".equals(deviceType)) {
                                LOGGER.log(Level.FINE, " It is Cisco Device and hence executing startup config related stuff....");
                                maxVersion = confMgmt.getMaxConfigVersion(rID, "startup");

                                complianceCmds = dcp.getVdomStartupComplianceCommands(deviceType);
                                // The last TRUE argument marks this as a vdom retrieval; the
                                // non-vdom equivalent below passes FALSE.
                                startupConfigData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "startup", Boolean.TRUE, cli, Boolean.TRUE);
                                dCon.setEnableModeStatus(cli, Boolean.TRUE);

                                if (startupConfigData != null) {
                                    // With an existing version, a new one is checked in only when
                                    // it differs; with none, version 1 is inserted directly, so a
                                    // first fetch always yields a stored copy.
                                    if (maxVersion > 0) {
                                        confMgmt.checkInNewVersionIfDiffExists(startupConfigData, rID, "startup", "N/A", prop, Boolean.FALSE, maxVersion);
                                    } else {
                                        insertWithOutDiff(startupConfigData, rID, "startup");
                                    }
                                }
                            }

                            // Running configuration is versioned for every device type,
                            // independent of the startup step above.
                            maxVersion = confMgmt.getMaxConfigVersion(rID, "running");
                            complianceCmds = dcp.getVdomRunningComplianceCommands(deviceType);
                            runningConfigData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", Boolean.TRUE, cli, Boolean.TRUE);
                            dCon.setEnableModeStatus(cli, Boolean.TRUE);
                            if (runningConfigData != null) {
                                if (maxVersion > 0) {
                                    confMgmt.checkInNewVersionIfDiffExists(runningConfigData, rID, "running", "N/A", prop, Boolean.FALSE, maxVersion);
                                } else {
                                    insertWithOutDiff(runningConfigData, rID, "running");
                                    // A startup/running conflict is checked only when the running
                                    // config is stored for the first time, using the startup text
                                    // fetched earlier in this iteration.
                                    if ("Cisco".equals(deviceType)) {
                                        handleConflict(runningConfigData, startupConfigData, rID);
                                    }
                                }
                            }
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        gotException = true;
                        errMsg = ee.getMessage();
                        errMsg = errMsg + " for rid::" + rID.toString();
                    }
                }
            } else {
                // Mode 100 with fetchRules reads rules through per-type API utilities. No session
                // exists in this mode.
                if ("100".equals(mode) && "true".equals(prop.getProperty("fetchRules", "false"))) {
                    
                    if("Check Point".equals(deviceType)){
                    CheckPointRuleMgmtUtil cpUtil = new CheckPointRuleMgmtUtil();
                    // The rule details come back as JSON text; when null, the branch only logs,
                    // and the existing DeviceRules rows stay untouched.
                    String configData = CheckPointRuleMgmtUtil.fetchCheckPointRuleDetails(rID);

                    if (configData != null) {
                        JSONObject configJson = new JSONObject(configData);
                        String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
                        rules = cpUtil.getCPRuleDetails(configJson, resourceName);
                        // An empty map is handed to the file parser together with the rule text;
                        // only the returned description map is stored.
                        Map rulesVsHash = new HashMap();
                        Map rulesVsDesc = dCon.fetchRulesFromFileforCheckPoint(rules, rulesVsHash);
                        DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, QueryConstants.EQUAL));
                        dCon.updateDB(doo, rulesVsDesc);
                        LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling Completed ");
                    } else {
                        LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling CP config data is null ");
                    }
                    } else if("Sophos".equals(deviceType)){
                        // Same API pattern for this type: fetch JSON, extract rule text, delete
                        // old rows, store the parse. A null result is skipped without logging.
                        String configData = SophosRuleMgmtUtil.getSophosUTMConfigData(rID);
                        if (configData != null) {
                        JSONObject configJson = new JSONObject(configData);
                        rules = SophosRuleMgmtUtil.getSophosUTMRuleData(configJson);
                        Map rulesVsHash = new HashMap();
                        Map rulesVsDesc = dCon.fetchRulesFromFileforCheckPoint(rules, rulesVsHash);
                        DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, QueryConstants.EQUAL));
                        dCon.updateDB(doo, rulesVsDesc);
                        LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling Completed ");
                        }
                    } else if ("Sophos XG".equals(deviceType)){
                        // The testing-setup flag switches to the testing variant of the rule
                        // fetch.
                        if (DeviceConnection.isTestingSetup) {
                            rules = SophosXGRuleMgmtUtil.getSophosXGRuleData_dummy(rID);
                        } else {
                            rules = SophosXGRuleMgmtUtil.getSophosXGRuleData(rID);
                        }
                        Map rulesVsHash = new HashMap();
                        Map rulesVsDesc = dCon.fetchRulesFromFileforCheckPoint(rules, rulesVsHash);
                        DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, QueryConstants.EQUAL));
                        dCon.updateDB(doo, rulesVsDesc);
                        LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling Completed ");
                    } else if ("Paloalto".equals(deviceType)){
                        // This type's API rule data goes through the same parseRules used for CLI
                        // devices, keyed by deviceType.
                        rules = PaloaltoRuleMgmtUtil.getPaloaltoRuleData(rID);
                        dCon.setEnableModeStatus(cli, Boolean.TRUE);
                        Map rulesVsDescription = dCon.parseRules(rules, deviceType, rID);
                        DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, QueryConstants.EQUAL));
                        dCon.updateDB(doo, rulesVsDescription);
                    }
                } else if (!"2".equals(mode) && "true".equals(prop.getProperty("fetchRules", "false"))) {
                    LOGGER.log(Level.FINE, " Handling rules fetching for UnUsed Rules Report....");
                    LOGGER.log(Level.FINE, " RuleFetcherTask :::::::::::::::::: device type is :::::: {0} ", deviceType);
                    if ("Check Point".equals(deviceType)) {
                        // This local list shadows the complianceCmds field, so the placeholder
                        // substitution below does not change the field.
                        List complianceCmds = dcp.getRunningComplianceCommands(deviceType);
                        if ("Check Point".equals(deviceType)) {
                            StringUtils str = new StringUtils();
                            Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rID);
                            String domain = apiProps.getProperty("domain");
                            String mgmtUserName = apiProps.getProperty("keyname");
                            String mgmtPassword = apiProps.getProperty("value");

                            List newComplianceCmds = new ArrayList();
                            // Commands containing @@user@@ get the API user and password
                            // substituted. The domain placeholder is filled when a domain exists;
                            // otherwise the command is cut before " domain ". For example, "login
                            // @@user@@ @@password@@ domain @@domain@@" with user u, password p and
                            // no domain becomes "login u p". Commands without @@user@@ pass
                            // through unchanged.
                            for (int i = 0; i < complianceCmds.size(); i++) {
                                String command = (String) complianceCmds.get(i);
                                if (command.contains("@@user@@")) {
                                    command = command.replace("@@user@@", mgmtUserName);
                                    command = command.replace("@@password@@", mgmtPassword);
                                    if (domain != null) {
                                        command = command.replace("@@domain@@", domain);
                                    } else {
                                        command = StringUtils.substringBefore(command, " domain ");
                                    }
                                }
                                newComplianceCmds.add(command);
                            }
                            complianceCmds = newComplianceCmds;
                        }
                        // The running configuration comes back as JSON and is parsed into rules
                        // the same way as the mode 100 API path.
                        String configData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", Boolean.FALSE, cli, Boolean.FALSE);
                        if (configData != null) {
                            JSONObject configJson = new JSONObject(configData);
                            String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
                            CheckPointRuleMgmtUtil cpUtil = new CheckPointRuleMgmtUtil();
                            rules = cpUtil.getCPRuleDetails(configJson, resourceName);
                            Map rulesVsHash = new HashMap();
                            Map rulesVsDesc = dCon.fetchRulesFromFileforCheckPoint(rules, rulesVsHash);
                            DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, QueryConstants.EQUAL));
                            dCon.updateDB(doo, rulesVsDesc);
                            LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling Completed ");

                        } else {
                            LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling CP config data is null ");
                        }
                    } else {
                        // Other device types fetch raw rule text through the session and parse it
                        // by device type before replacing the stored rows.
                        rules = dCon.fetchRules(prop, cli, Boolean.FALSE);
                        dCon.setEnableModeStatus(cli, Boolean.TRUE);
                        //Parsing the rules w.r.t DeviceType
                        Map rulesVsDescription = dCon.parseRules(rules, deviceType, rID);
                        DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, QueryConstants.EQUAL));
                        //Update the parser rules in DB
                        dCon.updateDB(doo, rulesVsDescription);
                    }

                    LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling Completed ");
                }

                // In this non-vdom branch rID still equals the base resource ID, so this is the
                // device's own name.
                String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
                // Compliance Report Generation
                if (!"3".equals(mode) && !"100".equals(mode) && "true".equals(prop.getProperty("genCompRpt", "false"))) {
                    LOGGER.log(Level.FINE, " About to call RuleFetcherTask's handleComplianceReportGeneration() method ");
                    if ("Check Point".equals(deviceType)) {
                        // API details are fetched again only when mgmtUserName is absent, for
                        // example when the earlier override found no keyname key.
                        if (!prop.containsKey("mgmtUserName")) {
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
                        // Missing or empty enablePrompt defaults to ">", and protocol defaults to
                        // SSH when the property is absent.
                        String promptToMatch = prop.getProperty("enablePrompt");
                        if (promptToMatch == null || "".equals(promptToMatch)) {
                            promptToMatch = ">";
                        }
                        String protocol = "SSH";
                        if (prop.containsKey("protocol")) {
                            protocol = prop.getProperty("protocol");
                        }
                        boolean nipperFilesDload = false;
                        // Configuration files are downloaded over the session; only on success is
                        // a report generated from the per-resource directory
                        // server.dir/server/configData/<rID>, for example rID 42 gives
                        // .../configData/42.
                        if (DeviceConnection.isTestingSetup) {
                            nipperFilesDload = CheckPointRuleMgmtUtil.downloadCPConfigFilesUsingCli_dummy(rID, resourceName, cli, promptToMatch, protocol);
                        } else {
                            nipperFilesDload = CheckPointRuleMgmtUtil.downloadCPConfigFilesUsingCli(rID, resourceName, cli, promptToMatch, protocol);
                        }
                        if (nipperFilesDload) {
                            String configFilePath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData" + File.separator + rID;
                            dCon.generateComplianceReport(configFilePath, rID, deviceType, Boolean.valueOf(true), null);
                        }
                    } else {
                        // Other device types write the running config to a file and generate the
                        // report through the shared helper.
                        handleComplianceReportGeneration(prop, deviceType, rID, cli, isVdom);
                        dCon.setEnableModeStatus(cli, Boolean.TRUE);
                    }
                    LOGGER.log(Level.FINE, " RuleFetcherTask.handleComplianceReportGeneration() Completed ");
                }
                // In mode 100, versioning pulls the running config from per-type API utilities.
                // maxVersion is read once for the running type and decides between a diff check-in
                // and a first insert.
                if ("100".equals(mode) && "true".equals(prop.getProperty("genConfMgmtReport", "false"))) { // Config Versioning and change management
                    LOGGER.log(Level.FINE, " About to execute RuleFetcherTask's change management related ");
                    FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
                    Long maxVersion = confMgmt.getMaxConfigVersion(rID, "running");
                    if ("Check Point".equals(deviceType)) {
                        runningConfigData = CheckPointRuleMgmtUtil.fetchCheckPointRuleDetails(rID);
                        if (runningConfigData != null) {
                            if (maxVersion > 0) {
                                confMgmt.checkInNewVersionIfDiffExists(runningConfigData, rID, "running", "N/A", prop, Boolean.FALSE, maxVersion);
                            } else {
                                insertWithOutDiff(runningConfigData, rID, "running");
                            }
                        }
                        // Compliance Report Generation
                        if ("true".equals(prop.getProperty("genCompRpt", "false"))) {
                            boolean nipperFilesDload = false;
                            if (DeviceConnection.isTestingSetup) {
                                nipperFilesDload = CheckPointRuleMgmtUtil.downloadCPConfigFiles_dummy(rID, resourceName);
                            } else {
                                nipperFilesDload = CheckPointRuleMgmtUtil.downloadCPConfigFiles(rID, resourceName);
                            }
                            if (nipperFilesDload) {
                                LOGGER.log(Level.FINE, " About to call Checkpoint RuleFetcherTask's handleComplianceReportGeneration() method ");
                                String configFilePath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData" + File.separator + rID;
                                dCon.generateComplianceReport(configFilePath, rID, deviceType, Boolean.valueOf(true), null);
                                LOGGER.log(Level.FINE, "Checkpoint RuleFetcherTask.handleComplianceReportGeneration() Completed for resID:::{0}", rID);
                            }
                        }
                    } else if ("Sophos".equals(deviceType)){
                        runningConfigData = SophosRuleMgmtUtil.getSophosUTMConfigData(rID);
                        if (runningConfigData != null){
                            if (maxVersion > 0) {
                                confMgmt.checkInNewVersionIfDiffExists(runningConfigData, rID, "running", "N/A", prop, Boolean.FALSE, maxVersion);
                            } else {
                                insertWithOutDiff(runningConfigData, rID, "running");
                            }
                        }
                    } else if ("Sophos XG".equals(deviceType)){
                        // The testing-setup flag picks the testing variant of the config fetch;
                        // both results go through the same null check and versioning.
                        if (DeviceConnection.isTestingSetup) {
                            runningConfigData = SophosXGRuleMgmtUtil.getSophosXGConfigData_dummy(rID);
                        } else {
                            runningConfigData = SophosXGRuleMgmtUtil.getSophosXGConfigData(rID);
                        }
                        if (runningConfigData != null){
                            if (maxVersion > 0) {
                                confMgmt.checkInNewVersionIfDiffExists(runningConfigData, rID, "running", "N/A", prop, Boolean.FALSE, maxVersion);
                            } else {
                                insertWithOutDiff(runningConfigData, rID, "running");
                            }
                        }
                    } else if ("Paloalto".equals(deviceType)){
                        runningConfigData = PaloaltoRuleMgmtUtil.getPaloaltoConfigData(rID);
                        if (runningConfigData != null){
                            if (maxVersion > 0) {
                                confMgmt.checkInNewVersionIfDiffExists(runningConfigData, rID, "running", "N/A", prop, Boolean.FALSE, maxVersion);
                            } else {
                                insertWithOutDiff(runningConfigData, rID, "running");
                            }
                        }
                    }
                } else if("true".equals(prop.getProperty("genConfMgmtReport", "false"))) { // Config Versioning and change management
                    LOGGER.log(Level.FINE, " About to execute RuleFetcherTask's change management related ");
                    FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
                    Long maxVersion = new Long(0);
                    if("Cisco".equals(deviceType)){
                        LOGGER.log(Level.FINE, " It is Cisco Device and hence executing startup config related stuff....");
                        maxVersion = confMgmt.getMaxConfigVersion(rID, "startup");

                        complianceCmds = dcp.getStartupComplianceCommands(deviceType);
                        // The final FALSE marks a non-vdom retrieval; the startup text is kept in
                        // the field for the conflict check further down.
                        startupConfigData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "startup", Boolean.TRUE, cli, Boolean.FALSE);
                        dCon.setEnableModeStatus(cli, Boolean.TRUE);
                        if (startupConfigData != null) {
                                if (maxVersion > 0) {
                                        confMgmt.checkInNewVersionIfDiffExists(startupConfigData, rID, "startup", "N/A", prop, Boolean.FALSE, maxVersion);
                                } else {
                                        insertWithOutDiff(startupConfigData, rID, "startup");
                                }
                        }
                    }

                    // maxVersion is reloaded for the running type, so the startup value read above
                    // does not leak into the running decision.
                    maxVersion = confMgmt.getMaxConfigVersion(rID, "running");
                    complianceCmds = dcp.getRunningComplianceCommands(deviceType);
                    
                    if ("Check Point".equals(deviceType)) {
                        StringUtils str = new StringUtils();
                        List newComplianceCmds = new ArrayList();
                        for (int i = 0; i < complianceCmds.size(); i++) {
                            String command = (String) complianceCmds.get(i);
                            // Here API details are fetched for each placeholder command, unlike
                            // the rule-fetch path, which fetches them once; the substitution and
                            // the domain truncation are the same.
                            if (command.contains("@@user@@")) {
                                Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rID);
                                String domain = apiProps.getProperty("domain");
                                String mgmtUserName = apiProps.getProperty("keyname");
                                String mgmtPassword = apiProps.getProperty("value");
                                command = command.replace("@@user@@", mgmtUserName);
                                command = command.replace("@@password@@", mgmtPassword);
                                if (domain != null) {
                                    command = command.replace("@@domain@@", domain);
                                } else {
                                    command = StringUtils.substringBefore(command, " domain ");
                                }
                            }
                            newComplianceCmds.add(command);
                        }
                        complianceCmds = newComplianceCmds;
                    }

                    runningConfigData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", Boolean.TRUE, cli, Boolean.FALSE);
                    dCon.setEnableModeStatus(cli, Boolean.TRUE);
                    if(runningConfigData != null) {
                        if(maxVersion > 0) {
                            confMgmt.checkInNewVersionIfDiffExists(runningConfigData, rID, "running", "N/A", prop, Boolean.FALSE, maxVersion);
                        } else {
                            insertWithOutDiff(runningConfigData, rID, "running");
                            // Conflict detection runs only on the first stored running version,
                            // and only when startup text was fetched in this run.
                            if("Cisco".equals(deviceType)){
                                handleConflict(runningConfigData, startupConfigData, rID);
                            }
                        }
                    }
                }
            }
        } //try
        catch (Exception exp) {
            // Any exception outside the vdom loop abandons all remaining steps; its message
            // becomes the stored error string.
            LOGGER.log(Level.INFO, " RulesFetcherTask: Got Exception while executing the task for device with RID {0} ", rID);
            exp.printStackTrace();
            gotException = true;
            errMsg = exp.getMessage();
        } //catch
        finally {
            if (prop != null) {
                // The fetch-time key concatenates the base RID with loginName; RID 42 with login
                // admin gives "42admin", and a missing login gives "42null".
                String dummyKey = baseRID.toString()+prop.getProperty("loginName");
                LOGGER.fine("@@RuleFetcherTask:::: before closing session, updating the lastFetchTimeMap for the key:::"+dummyKey);
                FwConfigMgmt.updateConfigFetcherMap(dummyKey);
            }
            // Cleanup is called in every case with the base RID, including mode 100, where cli is
            // null.
            dCon.cleanUp(cli, baseRID);

            // Updating the status
            if (gotException == true) {
                updateStatus(doo, -1, errMsg);
            } else {
                updateStatus(doo, 1, null);
            }

            LOGGER.log(Level.INFO, " RulesFetcherTask: Task completed for device with RID {0} ", baseRID);
        } //finally
    }   

    // Insert the first fetched configurations.
    private void insertWithOutDiff(String configData, Long rID, String configType) throws Exception {
        // Stores the first version (number 1) of a configuration type for a resource. The text is
        // encrypted and then streamed as UTF-8 bytes into the FILE_CONTENTS column.
        String encryptedConfigFile = encryptionObj.encryptLog(configData);
        InputStream is = new ByteArrayInputStream(encryptedConfigFile.getBytes("UTF-8"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = format.format(new Date());
        // Formatting and re-parsing the date drops milliseconds, so 12:00:00.789 becomes
        // 12:00:00.000 in MODIFIED_TIME.
        long time = format.parse(date).getTime();
        Timestamp timestamp = new Timestamp(time);
        //new version insertion
        Row confRow = new Row("ConfigVersions");
        confRow.set("VERSION_NO", new Long(1L));
        confRow.set("RID", rID);
        confRow.set("FILE_CONTENTS", is);
        confRow.set("CHANGED_BY", "N/A");
        confRow.set("ANNOTATION", "-");
        confRow.set("CONFIG_TYPE", configType);
        confRow.set("MODIFIED_TIME", timestamp);
        confRow.set("DIFF_CONTENTS", "-");
        confRow.set("DIFF_COUNT", new Integer(0));

        // The version row and the LatestConfig row are added in two separate calls, so the version
        // row is added before the LatestConfig insert is attempted.
        DataObject confDo = DataAccess.constructDataObject();
        confDo.addRow(confRow);
        DataAccess.add(confDo);

        //update LatestConfig table
        Row latestConfRow = new Row("LatestConfig");
        latestConfRow.set("RID", rID);
        latestConfRow.set("VERSION_NO", new Long(1L));
        latestConfRow.set("CONFIG_TYPE", configType);

        DataObject doo = DataAccess.constructDataObject();
        doo.addRow(latestConfRow);
        DataAccess.add(doo);
    }

    /**
     * Compares the startupConfigData and runningConfigData fields and records one conflict row
     * when they differ. It returns at once when no startup text was fetched.
     */
    private void handleConflict(String runningConfig, String startupConfig, Long rID) throws Exception {
        // Compare running and startup to determine conflict
        if (startupConfigData == null) {
            return;
        }
        byte[] startupContents = startupConfigData.getBytes();
        byte[] runningContents = runningConfigData.getBytes();
        FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
        // The diff is taken with startup as the base and running as the changed side; checkForDiff
        // decides whether anything differs.
        HashMap conflictContents = confMgmt.getDiff(startupContents, runningContents, "Cisco");
        boolean conflictExists = confMgmt.checkForDiff(conflictContents);
        if (conflictExists) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = format.format(new Date());
            long time = format.parse(date).getTime();
            Timestamp timestamp = new Timestamp(time);

            String conflictContentData = confMgmt.getDiffContentsOnly(conflictContents);
            // The diff summary is split on "<->": the first part is stored as text and the second
            // as the count. For example, "...lines...<->3" gives DIFF_COUNT 3. A non-numeric count
            // throws NumberFormatException to the caller.
            String[] dbContents = conflictContentData.split("<->");
            String dbDiffContents = dbContents[0];
            String diffCount = dbContents[1];
            int tempCount = Integer.parseInt(diffCount);
            Integer diff_count = new Integer(tempCount);
            // Both version numbers are 1 because this runs only on a first running insert; a
            // failing insert, as the log message puts it, is logged and swallowed.
            try {
                DataObject conflictDO = DataAccess.constructDataObject();
                Row conflictRow = new Row("StartupRunningConflict");
                conflictRow.set("RID", rID);
                conflictRow.set("STARTUP_VNO", new Long(1L));
                conflictRow.set("RUNNING_VNO", new Long(1L));
                conflictRow.set("CHANGED_BY", "N/A");
                conflictRow.set("ANNOTATION", "-");
                conflictRow.set("MODIFIED_TIME", timestamp);
                conflictRow.set("DIFF_CONTENTS", dbDiffContents);
                conflictRow.set("DIFF_COUNT", diff_count);
                conflictDO.addRow(conflictRow);
                DataAccess.add(conflictDO);
            } catch (Exception e) {
                LOGGER.log(Level.INFO, "*** Exception while putting an entry in conflict table as conflict table has an entry with resourceID--->" + rID);
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the running configuration through the session, writes it under
     * server.dir/server/configData/<rID>, then asks the connection to build a compliance report
     * from that path. All failures are printed and swallowed, so the caller never sees them and
     * the task status is not marked failed.
     */
    private void handleComplianceReportGeneration(Properties prop, String deviceType, Long rID, CLISession cli, Boolean isVdom) {

        FileOutputStream fOut = null;
        try {
            String resourceID = rID.toString();
            String configData = "";
            // isVdom chooses the vdom command set and the vdom retrieval flag; otherwise the
            // standard running commands are used.
            if (isVdom) {

                complianceCmds = dcp.getVdomRunningComplianceCommands(deviceType);
                configData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", Boolean.FALSE, cli, Boolean.TRUE);

            } else {

                complianceCmds = dcp.getRunningComplianceCommands(deviceType);
                configData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", Boolean.FALSE, cli, Boolean.FALSE);
            }
            String dirPath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData" + File.separator + resourceID;

            //Storing the running configuration data into the location of the current resource
            String fileName = null;
            // The file extension depends on device type: two types get .xml, one gets .exp, all
            // others get .txt. For example, rID 42 gives "42_config.txt".
            if("Paloalto".equals(deviceType) || "WatchGuard Firewall".equals(deviceType)) {
                fileName = rID + "_config.xml";
            } else if ("SonicWall".equals(deviceType)) {
                fileName = rID + "_config.exp";
            } else {//General Compliance Report
                fileName = rID + "_config.txt";
            }
            String storagePath = dirPath + File.separator + fileName;

            // For the .exp type nothing is written here; the report is still generated from the
            // computed path.
            if(!"SonicWall".equals(deviceType)){
                 try {
            // The directory and file are created when missing, and the stream opens with append
            // false, so each run overwrites the previous contents. A write failure is only
            // printed, and report generation still runs on whatever file exists.
            File f = new File(dirPath, fileName);
            if (!f.exists()) {
                new File(dirPath).mkdirs();
                f.createNewFile();
            }

            fOut = new FileOutputStream(f, false);
            fOut.write(configData.getBytes());
            if (fOut != null) {
                fOut.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
            }

            LOGGER.log(Level.FINE, " RuleFetcherTask :::: Configuration data for the device stored @ location :::: {0} ", storagePath);

            // Uses the two-argument report call with the file path, unlike the API-download
            // branches, which pass a directory and extra flags.
            dCon.generateComplianceReport(storagePath, rID);
            LOGGER.log(Level.FINE, " RuleFetcherTask.generateComplianceReport() Completed .... !!!");

        } //try
        catch (Exception exp) {
            exp.printStackTrace();
        } //catch
        finally {
            // fOut may already be closed by the write block; closing a closed FileOutputStream
            // again has no effect.
            try {
                if (fOut != null) {
                    fOut.close();
                }
            } //try
            catch (Exception exp) {
                fOut = null;
            } //catch            
        } //finally
    }

    public void stopTask() {
    }

    /**
     * Reads SCHEDULE_ID from the first Task_Input row and loads everything tied to that schedule
     * in one query. The inner join to DeviceDetails on DDID means a schedule without device
     * details returns no rows. The left joins keep the device even when credentials,
     * notifications, resource or DIP rows are missing.
     */
    private DataObject getDO(TaskContext context) throws Exception {

        DataObject tInput = context.getTaskInputDO();

        //Extracting data from the DataObject

        Row row = tInput.getFirstRow("Task_Input");

        Long scheduleId = (Long) row.get("SCHEDULE_ID");

        SelectQueryImpl sql = new SelectQueryImpl(new Table("DDSchedules"));
        String[] frsVsfriCol = new String[]{"DDID"};
        Join frsVsfri = new Join("DDSchedules", "DeviceDetails", frsVsfriCol, frsVsfriCol, Join.INNER_JOIN);

        Join friVsDC = new Join("DeviceDetails", "DeviceCredentials", frsVsfriCol, frsVsfriCol, Join.LEFT_JOIN);

        // Resources is matched by DeviceDetails.RID against Resources.RESOURCEID, the source of
        // the IP address used for the vdom check.
        Join friVsResources = new Join("DeviceDetails", "Resources", new String[]{"RID"}, new String[]{"RESOURCEID"}, Join.LEFT_JOIN);

        Join friVsDDNotifications = new Join("DeviceDetails", "DDNotifications", frsVsfriCol, frsVsfriCol, Join.LEFT_JOIN);

        // Joining tables w.r.t DIP 
        String[] jCols = new String[]{"RID"};
        // The DIP chain goes DeviceDetails to DIPToResourcesMapping by DDID, then to
        // DeviceInfoProfiles and DIPCredentials by DIPID; these tables feed the credential choice
        // in executeTask.
        Join ddToMappingTable = new Join("DeviceDetails", "DIPToResourcesMapping", frsVsfriCol, frsVsfriCol, Join.LEFT_JOIN);
        String[] jCols_1 = new String[]{"DIPID"};
        Join dipToMappingTable = new Join("DIPToResourcesMapping", "DeviceInfoProfiles", jCols_1, jCols_1, Join.LEFT_JOIN);
        Join dpcToMappingTable = new Join("DeviceInfoProfiles", "DIPCredentials", jCols_1, jCols_1, Join.LEFT_JOIN);

        sql.addJoin(frsVsfri);
        sql.addJoin(friVsDC);
        sql.addJoin(friVsResources);
        sql.addJoin(friVsDDNotifications);
        sql.addJoin(ddToMappingTable);
        sql.addJoin(dipToMappingTable);
        sql.addJoin(dpcToMappingTable);

        sql.addSelectColumn(new Column("DDSchedules", "*"));
        sql.addSelectColumn(new Column("Resources", "*"));
        sql.addSelectColumn(new Column("DeviceDetails", "*"));
        sql.addSelectColumn(new Column("DeviceCredentials", "*"));
        sql.addSelectColumn(new Column("DDNotifications", "*"));
        sql.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
        sql.addSelectColumn(new Column("DeviceInfoProfiles", "*"));
        sql.addSelectColumn(new Column("DIPCredentials", "*"));

        sql.setCriteria(new Criteria(new Column("DDSchedules", "SCHEDULEID"), scheduleId, QueryConstants.EQUAL));

        return DataAccess.get(sql);
    }
    
    
    
    /**
     * This method is to update the status code of this task execution in the database.
     *
     */
    private void updateStatus(DataObject doo, int status, String errorMsg) {

        try {

          
            Row fri = doo.getFirstRow("DeviceDetails");
            fri.set("ERRORSTRING", errorMsg);
            fri.set("STATUS", new Integer(status));
            fri.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));

            doo.updateRow(fri);
            DataAccess.update(doo);

        } //try
        catch (DataAccessException dExp) {
            dExp.printStackTrace();
        } //catch
        catch (Exception exp) {
            exp.printStackTrace();
        } //catch

    }

}
