/*
 * Runs one scheduled firewall collection job: it loads a device's schedule, credential and
 * resource rows, opens a CLI session when the mode needs one, then fetches rules, compliance input
 * and configuration text and stores them. executeTask drives the work. The properties flags
 * fetchRules, genCompRpt and genConfMgmtReport pick which stages run, while mode and deviceType
 * choose between API helper classes and CLI commands. Devices whose IP is in the vdom list are
 * handled once per DDSchedules row, each with its own RID; other devices take a single path. New
 * configuration text is stored either as a first version through insertWithOutDiff or through
 * FwConfigMgmt's diff check-in, and the finally block cleans up the session and records success or
 * failure on the DeviceDetails row.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.cli.CLIMessage;
import com.adventnet.cli.CLISession;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.PureFirewallConstants;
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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Is the Task class for rule fetcher
 */
public class RuleFetcherTask implements Task {
    /**
     * Class-wide logger; most progress messages go out at FINE, and only task failure and
     * completion go out at INFO.
     */
    private static final Logger LOGGER = Logger.getLogger(RuleFetcherTask.class.getName());

    private DataObject obj = null;
    
    /**
     * Shared DeviceConnection instance that opens sessions, runs commands, retrieves
     * configuration, parses rules, writes rule rows and cleans up after the task.
     */
    private DeviceConnection dCon = DeviceConnection.getInstance();
    /**
     * Supplies the per-device-type command lists (startup, running and vdom variants) that are
     * passed to configuration retrieval.
     */
    private DeviceCommandParser dcp = DeviceCommandParser.getInstance();
    /**
     * Holds the command list for the next retrieval. It is reassigned before every use, so no
     * stage depends on an earlier list. The Check Point and Stormshield CLI paths declare locals
     * of the same name that hide this field inside their blocks.
     */
    List complianceCmds = new ArrayList();
    /**
     * Kept as an instance field rather than a local because handleConflict reads it after
     * executeTask has retrieved the Cisco startup config. It stays null unless the Cisco startup
     * stage ran and returned data.
     */
    private String startupConfigData = null;
    /**
     * Written by every running-config stage and read directly by handleConflict. Its value carries
     * over from one DDSchedules iteration to the next in the vdom loop until it is overwritten.
     */
    private String runningConfigData = null;

    /**
     * Used only by insertWithOutDiff, which encrypts configuration text before storing it as the
     * first version.
     */
    private EncryptionAPI encryptionObj = EncryptionAPI.getEncryptionObj();
    
    /**
     * Entry point called by the task engine with a context whose input row carries the schedule
     * id. It builds properties from the fetched rows, optionally opens a session, runs the
     * selected stages, and in finally refreshes validation status, closes the session and writes
     * the task status. Exceptions inside the vdom loop are recorded per row and the loop
     * continues. Any other exception stops the remaining stages and is recorded once.
     */
    public void executeTask(final TaskContext context) {
        String rules = null;
        DataObject doo = null;
        CLISession cli = null;
        // rID is reassigned to each virtual domain's RID inside the vdom loop, while baseRID keeps
        // the parent device's RID for the Palo Alto config fetch, session cleanup and the
        // fetch-time key in finally.
        Long rID = null,baseRID=null;
        Properties prop = null;
        // gotException and errMsg are filled only by the two catch blocks and decide whether
        // updateStatus writes -1 with the message or 1 with no message. In the vdom loop a later
        // failure overwrites the message of an earlier one.
        boolean gotException = false;
        String errMsg = null;
        String dummyKey="";
        String tempRnap = null;

        try {
            // Loads the joined schedule, device, credential, notification, resource and DIP rows
            // for the scheduled job; every later lookup reads this DataObject.
            doo = this.getDO(context);
            // When the fetched rows include the DIPToResourcesMapping table, credentials are read
            // from the DIPCredentials table instead of the device's own credential table.
            final boolean isDIPBased = doo.getTableNames().contains("DIPToResourcesMapping");
            prop = (!isDIPBased)?dCon.getPropertiesFromDO(doo):dCon.getPropertiesFromDO(doo, "DIPCredentials");
            
            // mode is compared against the strings "100", "2" and "3" further down. "100" skips
            // opening a session and selects the API-based branches, "2" skips the CLI rule fetch,
            // and "3" skips compliance report generation.
            String mode = prop.getProperty("mode");
            String deviceType = prop.getProperty("deviceType");   
            
            // The resource id arrives as a string property and is parsed to a Long. A missing or
            // non-numeric value throws here and is handled by the outer catch.
            rID = new Long(prop.getProperty("resourceID"));
            baseRID=rID;
            
            tempRnap = (String)LaCacheManager.getInstance().getResourceName(rID);
            LOGGER.info("RuleFetcherTask::::::: Executing task for the resource ::: "
                    + (String)LaCacheManager.getInstance().getResourceName(rID) + " with RID :::" + rID);
            // A device counts as vdom-capable only when its Resources IPADDRESS appears in the
            // list from FAServerUtil. That single boolean chooses between the per-domain loop and
            // the single-device path.
            final List vdomDevicesList = FAServerUtil.getVdomDevicesList();
            final String ipAddress = (String)doo.getFirstValue("Resources", "IPADDRESS");
            boolean isVdom = vdomDevicesList.contains(ipAddress);
            new StringUtils();
            // In mode "100" no session is opened and cli stays null, so every later call that
            // receives cli in that mode receives null.
            if (!"100".equals(mode)) {
                // For Check Point, management API details overwrite the connection properties
                // under different keys: webServerPath becomes hostName, keyname becomes
                // mgmtUserName, value becomes mgmtPassword, userName becomes loginName, and
                // password stays password. Each key is copied only if present, so missing entries
                // keep the value from the device rows. The loginName written here also changes the
                // fetch-time key built in finally.
                if ("Check Point".equals(deviceType)) {
                    final Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rID);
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
                // Chooses between two session factories. With the new CLI handler, prompt values
                // for this RID are registered before getSession, so the session can match the
                // device's prompts; otherwise DeviceConnection creates the session from the
                // properties alone.
                if(DeviceConnection.isNewCLIHandReq){
                    FwaCLIHandler.getInstance();
                    FwaCLIHandler.setPromptValues(prop, rID);
                    cli=FwaCLIHandler.getInstance().getSession(prop);
                }else{
                    cli = this.dCon.createSession(prop);
                }
            }
            
            // Virtual-domain path. Everything inside runs once per DDSchedules row with that row's
            // RID, and all of them share the single session opened for the parent device.
            if (isVdom) {
                String paloaltoVdomConfig = null;
                String globalConfig = null;
                // For FortiGate over SSH, the global configuration is fetched once before the loop
                // so it can be prepended to each domain's running config. The vdomGlobalConfig
                // property is set to "true" only for this retrieval and is reset to "false" after
                // a non-null result.
                boolean isFortigate = "FortiGate".equalsIgnoreCase(deviceType);
                final String protocol = prop.getProperty("protocol");
                if (isFortigate && protocol.equals("SSH")) {
                    this.complianceCmds = this.dcp.getVdomGlobalConfigRunningComplianceCommands(deviceType);
                    prop.setProperty("vdomGlobalConfig", "true");
                    String retConfig = this.dCon.reteriveConfigurationData(prop, "auto", this.complianceCmds, rID, "running", 
                        Boolean.FALSE, cli, Boolean.TRUE);
                    if(retConfig != null){
                        this.dCon.setEnableModeStatus(cli, Boolean.TRUE);
                        // Keeps the text from "config global" up to the last "edit root", or to
                        // the end if "edit root" is absent or comes first. For retConfig
                        // "x\nconfig global\nset a\nedit root\nend", startIndex is 2 and
                        // globalConfig becomes "config global\nset a\n". A match at position 0 is
                        // not taken, which leaves globalConfig null.
                        final int startIndex = retConfig.indexOf("config global");
                        if (startIndex > 0) {
                            final int endIndex = retConfig.lastIndexOf("edit root");
                            if (endIndex > startIndex){
                                globalConfig = retConfig.substring(startIndex, endIndex);
                            }else{
                                globalConfig = retConfig.substring(startIndex);
                            }
                        }
                        prop.setProperty("vdomGlobalConfig", "false");
                    }else{
                        LOGGER.fine("Rule Fetcher task--in fortigate vdom device rule--------retConfig value is null");
                    }
                }
                // Each DDSchedules row names one virtual domain. Its RID replaces rID, and its
                // resource name is stored as vdomName in the shared properties so later retrieval
                // and file naming pick up the current domain.
                final Iterator itr = doo.getRows("DDSchedules");
                while (itr.hasNext()) {
                    // The per-row try keeps one domain's failure from stopping the others. The
                    // catch records the message with that row's RID and moves on to the next row.
                    try {
                        final Row ddSchRow = (Row)itr.next();
                        rID = (Long)ddSchRow.get("RID");
                        String vdomName = (String)LaCacheManager.getInstance().getResourceName(rID);
                        prop.put("vdomName", vdomName);
                        final Long schID = (Long)ddSchRow.get("SCHEDULEID");
                        if ("true".equals(prop.getProperty("fetchRules", "false"))) {
                            LOGGER.log(Level.FINE, " Handling rules fetching for UnUsed Rules Report....");
                            LOGGER.log(Level.FINE, " RuleFetcherTask :::::::::::::::::: device type is :::::: {0} ", deviceType);
                            Map rulesVsDescription = null;
                            // Palo Alto in mode "100" reads the configuration over the API using
                            // baseRID, the parent device, and derives rules from that text. The
                            // config is kept in paloaltoVdomConfig and reused later in the same
                            // iteration as the running config, so the API is not called twice.
                            if ("100".equals(mode) && "Paloalto".equalsIgnoreCase(deviceType)) {
                                paloaltoVdomConfig = PaloaltoRuleMgmtUtil.getPaloaltoConfigData(baseRID);
                                rules = PaloaltoRuleMgmtUtil.getPaloaltoRuleDataUsingConfigData(paloaltoVdomConfig);
                                Map rulesVsHash = new HashMap();
                                rulesVsDescription = this.dCon.fetchRulesFromFileforCheckPoint(rules, rulesVsHash);
                            }
                            else {
                                // Every other device fetches rules over the shared CLI session and
                                // parses them per device type. setEnableModeStatus runs right
                                // after each CLI retrieval, as it does after every later CLI
                                // stage.
                                rules = this.dCon.fetchRules(prop, cli, Boolean.TRUE);
                                this.dCon.setEnableModeStatus(cli, Boolean.TRUE);
                                rulesVsDescription = this.dCon.parseRules(rules, deviceType, rID);
                            }
                            // Existing DeviceRules rows for this domain's RID are deleted before
                            // updateDB inserts the new set, so the stored rules are replaced
                            // rather than merged. This step must stay ahead of updateDB.
                            DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, 0));
                            // Uses the parent device's DDID from the first DeviceDetails row,
                            // because the domain RID has no DeviceDetails row of its own in this
                            // DataObject. The three-argument updateDB variant takes the RID and
                            // DDID explicitly.
                            final Long frid = (Long)doo.getFirstValue("DeviceDetails", "DDID");
                            this.dCon.updateDB(rID, frid, rulesVsDescription);
                            LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling Completed for resID::{0}", rID);
                            // After storing rules, the validation data for the RID is read back.
                            // If it has a completeRuleDetail array, that array updates the command
                            // status under the "rule" category. The same pattern repeats after
                            // every rule and config stage.
                            JSONObject validationObj = DeviceConnection.getDeviceRuleValidationData(rID);
                            if (validationObj != null && validationObj.has("completeRuleDetail")) {
                                final JSONArray completeRuleDetail = validationObj.getJSONArray("completeRuleDetail");
                                DeviceConnection.updateCommandStatus(rID, completeRuleDetail, "rule");
                            }
                        }
                        // Compliance input is produced for every vdom device type except Paloalto.
                        // TRUE selects the vdom command list and retrieval flag inside
                        // handleComplianceReportGeneration.
                        if ("true".equals(prop.getProperty("genCompRpt", "false")) && !"Paloalto".equals(deviceType)) {
                            LOGGER.log(Level.FINE, " About to call RuleFetcherTask's handleComplianceReportGeneration() method ");
                            this.handleComplianceReportGeneration(prop, deviceType, rID, cli, Boolean.TRUE);
                            this.dCon.setEnableModeStatus(cli, Boolean.TRUE);
                            LOGGER.log(Level.FINE, " RuleFetcherTask.handleComplianceReportGeneration() Completed for resID:::{0}", rID);
                        }
                        if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) {
                            LOGGER.log(Level.FINE, " About to execute RuleFetcherTask's change management related for resID:::{0}", rID);
                            final FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
                            Long maxVersion = new Long(0L);
                            // Only Cisco gets a startup-config stage. The highest stored startup
                            // version decides the storage route: above 0 goes through the diff
                            // check-in, and 0 inserts version 1 directly. Nothing is stored if
                            // retrieval returned null.
                            if ("Cisco".equals(deviceType)) {
                                LOGGER.log(Level.FINE, " It is Cisco Device and hence executing startup config related stuff....");
                                maxVersion = confMgmt.getMaxConfigVersion(rID, "startup");
                                this.complianceCmds = this.dcp.getVdomStartupComplianceCommands(deviceType);
                                startupConfigData = this.dCon.reteriveConfigurationData(prop, "auto", this.complianceCmds, rID, "startup", 
                                    Boolean.TRUE, cli, Boolean.TRUE);
                                this.dCon.setEnableModeStatus(cli, Boolean.TRUE);
                                if (startupConfigData != null) {
                                    if (maxVersion > 0L) {
                                        confMgmt.checkInNewVersionIfDiffExists(startupConfigData, rID, "startup", "N/A", prop, Boolean.FALSE, 
                                            maxVersion);
                                    }
                                    else {
                                        this.insertWithOutDiff(startupConfigData, rID, "startup");
                                    }
                                }
                            } else if (isFortigate) {
                                // The prompt to match starts as the enablePrompt property. An
                                // entry for this RID in ridAndPromptMap overrides it, with
                                // enablePrompt taking precedence over exactPrompt. The chosen
                                // prompt is used to read FortiGate version data over the session.
                                String promptToMatch = prop.getProperty("enablePrompt");
                                if (DeviceConnection.ridAndPromptMap.containsKey(rID)) {
                                    final Properties promptProps = (Properties)DeviceConnection.ridAndPromptMap.get(rID);
                                    if (promptProps.containsKey("enablePrompt")) {
                                        promptToMatch = promptProps.getProperty("enablePrompt");
                                    }
                                    else if (promptProps.containsKey("exactPrompt")) {
                                        promptToMatch = promptProps.getProperty("exactPrompt");
                                    }
                                }
                                DeviceConnection.populateFortiVersionData("CLI", cli, promptToMatch, rID);
                            }
                            // The running-config source depends on the device: a cached Palo Alto
                            // vdom config if one was fetched this run, the Palo Alto API in mode
                            // "100", or CLI retrieval with the vdom running command list
                            // otherwise.
                            maxVersion = confMgmt.getMaxConfigVersion(rID, "running");
                            this.complianceCmds = this.dcp.getVdomRunningComplianceCommands(deviceType);
                            if ("Paloalto".equalsIgnoreCase(deviceType) && paloaltoVdomConfig != null) {
                                runningConfigData = paloaltoVdomConfig;
                            }
                            else if ("100".equals(mode) && "Paloalto".equalsIgnoreCase(deviceType)) {
                                runningConfigData = PaloaltoRuleMgmtUtil.getPaloaltoConfigData(baseRID);
                            }
                            else {
                                runningConfigData = this.dCon.reteriveConfigurationData(prop, "auto", this.complianceCmds, rID, "running", 
                                    Boolean.TRUE, cli, Boolean.TRUE);
                                this.dCon.setEnableModeStatus(cli, Boolean.TRUE);
                            }
                            // The FortiGate merge happens only when global config and running
                            // config are both present. In every other case, Palo Alto output is
                            // cut down to the current virtual system before it is stored.
                            if (!isFortigate || globalConfig == null || runningConfigData == null) {
                                String vdname = null;
                                if ("Paloalto".equalsIgnoreCase(deviceType) && runningConfigData != null) {
                                    if (paloaltoVdomConfig == null) {
                                        paloaltoVdomConfig = runningConfigData;
                                    }
                                    // Picks the vsys name for the current domain. A name without
                                    // "vsys" defaults to "vsys1", a name such as "fw-vsys2"
                                    // becomes "vsys2" (the text after the last hyphen), and a
                                    // plain "vsys3" is used as is. removePaloaltoUnwantedVsysData
                                    // then strips the other virtual systems from the text.
                                    vdname = this.dCon.getVdomName(ipAddress, vdomName);
                                    if (!vdname.contains("vsys")) {
                                        vdname = "vsys1";
                                    }
                                    else if (vdname.contains("-vsys")) {
                                        vdname = StringUtils.substringAfterLast(vdname, "-");
                                    }
                                    runningConfigData = this.dCon.removePaloaltoUnwantedVsysData(runningConfigData, vdname);
                                }
                            }
                            else {
                                // Prepends the global section to the domain's running config,
                                // separated by a newline. The RID is then mapped to "root" when
                                // the domain name equals the base device's resource name, and to
                                // the domain name otherwise, for later policy processing.
                                runningConfigData = globalConfig + "\n" + runningConfigData;
                                final String vdname = this.dCon.getVdomName(ipAddress, vdomName);
                                final String baseDeviceName = this.dCon.getBaseDeviceResName(ipAddress, vdomName);
                                PolicyProcessorUtilityClass.setRidToVdomNameMap(rID, (vdname.equals(baseDeviceName)) ? "root" : vdname);
                            }
                            // Stores the running config like the startup config. The Cisco
                            // startup/running conflict check runs only on the first insert,
                            // because handleConflict always records version 1 for both configs.
                            if (runningConfigData != null) {
                                if (maxVersion > 0L) {
                                    confMgmt.checkInNewVersionIfDiffExists(runningConfigData, rID, "running", "N/A", prop, Boolean.FALSE, 
                                        maxVersion);
                                }
                                else {
                                    this.insertWithOutDiff(runningConfigData, rID, "running");
                                    if ("Cisco".equals(deviceType)) {
                                        this.handleConflict(runningConfigData, startupConfigData, rID);
                                    }
                                }
                            }
                            // Refreshes the "Config" command status from the validation data once
                            // this domain's configuration stage is done.
                            JSONObject validationObj = DeviceConnection.getDeviceRuleValidationData(rID);
                            if (validationObj != null && validationObj.has("completeConfigDetail")) {
                                final JSONArray completeConfigDetail2 = validationObj.getJSONArray("completeConfigDetail");
                                DeviceConnection.updateCommandStatus(rID, completeConfigDetail2, "Config");
                            }
                        }
                    }
                    catch (Exception ee) {
                        ee.printStackTrace();
                        gotException = true;
                        // Appends the failing row's RID to the message, so the status shows which
                        // domain failed. With several failures only the last message survives.
                        errMsg = ee.getMessage();
                        errMsg = errMsg + " for rid::" + rID.toString();
                    }
                }
            }
            else {
                // Single-device path. configData starts as an empty string; the Check Point
                // branches fill it, and the config-management stage reuses it to skip a second
                // fetch when it is non-empty.
                String configData="";
                // API-based rule fetch for mode "100", chosen by exact deviceType match. A device
                // type with no branch fetches nothing, but the validation status below is still
                // refreshed.
                if("100".equals(mode)  && "true".equals(prop.getProperty("fetchRules","false"))){
                    if("Check Point".equals(deviceType)){
                        CheckPointRuleMgmtUtil cpUtil = new CheckPointRuleMgmtUtil();
                        // Check Point rule data is built from API JSON. The rule details are
                        // resolved against the gateway name when one is known (the cached resource
                        // name otherwise) and against the cluster name, so rules installed on the
                        // gateway or its cluster are matched.
                        configData = CheckPointRuleMgmtUtil.fetchCheckPointRuleDetails(rID,true);
                        if(configData != null){
                            JSONObject configJson = new JSONObject(configData);
                            String resourceName = (String)LaCacheManager.getInstance().getResourceName(rID);
                            final String tmpResName = DeviceConnection.getGatewayName(rID);
                            if ( tmpResName != null) {
                                resourceName = tmpResName;
                            }
                            final String clusterName = DeviceConnection.getClusterName(rID);
                            rules = cpUtil.getCPRuleDetails(configJson,resourceName,clusterName);
                            DeviceConnection.addOrUpdateValidationJSONFile(rID,"ruleStatus","true");
                            Map rulesVsHash = new HashMap();
                            final Map rulesVsDesc = this.dCon.fetchRulesFromFileforCheckPoint(rules, rulesVsHash);
                            // Same replace-then-insert order as in the vdom loop. The two-argument
                            // updateDB takes the device rows from the fetched DataObject instead
                            // of an explicit RID and DDID.
                            DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, 0));
                            this.dCon.updateDB(doo, rulesVsDesc);
                            LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling Completed ");
                        }else{
                            LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling CP config data is null ");
                        }
                    }else if("Sophos".equals(deviceType)){
                        // Sophos UTM config is fetched as JSON and converted to rule text. It is
                        // skipped entirely when the fetch returns null, and its validation flag is
                        // set under configStatus rather than ruleStatus.
                        configData = SophosRuleMgmtUtil.getSophosUTMConfigData(rID);
                        if(configData != null){
                        JSONObject configJson = new JSONObject(configData);
                        rules = SophosRuleMgmtUtil.getSophosUTMRuleData(configJson);
                        DeviceConnection.addOrUpdateValidationJSONFile(rID,"configStatus","true");
                        Map rulesVsHash = new HashMap();
                        final Map rulesVsDesc = this.dCon.fetchRulesFromFileforCheckPoint(rules, rulesVsHash);
                        DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, 0));
                        this.dCon.updateDB(doo, rulesVsDesc);
                        LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling Completed ");
                        }
                    }else if("Sophos XG".equals(deviceType)){
                        // isTestingSetup switches Sophos XG to the dummy data source; the rest of
                        // the flow is identical.
                        if(DeviceConnection.isTestingSetup){
                            rules = SophosXGRuleMgmtUtil.getSophosXGRuleData_dummy(rID);
                        }else{
                            rules = SophosXGRuleMgmtUtil.getSophosXGRuleData(rID);
                        } 
                        Map rulesVsHash = new HashMap();
                        final Map rulesVsDesc = this.dCon.fetchRulesFromFileforCheckPoint(rules, rulesVsHash);
                        DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, 0));
                        this.dCon.updateDB(doo, rulesVsDesc);
                        LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling Completed ");
                    }else if("Paloalto".equals(deviceType)){
                        // Palo Alto rules come from the API but go through parseRules, like CLI
                        // output, instead of the generic file parser. The setEnableModeStatus call
                        // receives the null session left by mode "100".
                        rules = PaloaltoRuleMgmtUtil.getPaloaltoRuleData(rID);
                        this.dCon.setEnableModeStatus(cli, Boolean.TRUE);
                        final Map rulesVsDescription = this.dCon.parseRules(rules, deviceType, rID);
                        DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, 0));
                        this.dCon.updateDB(doo, rulesVsDescription);
                    }else if("SonicWall".equals(deviceType)){
                        configData = SonicwallRuleMgmtUtil.getSonicallConfigData(rID);
                        // Assumes the SonicWall helper returns a JSON object string. A null or
                        // malformed result makes the JSONObject constructor throw, and the outer
                        // catch marks the task failed.
                        JSONObject configJson = new JSONObject(configData);
                        rules = SonicwallRuleMgmtUtil.getSonicwallRuleData(configJson);
                        DeviceConnection.addOrUpdateValidationJSONFile(rID,"ruleStatus","true");
                        Map rulesVsHash = new HashMap();
                        final Map rulesVsDesc = this.dCon.fetchRulesFromFileforCheckPoint(rules, rulesVsHash);
                        DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, 0));
                        this.dCon.updateDB(doo, rulesVsDesc);
                        LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling Completed ");
                    } else if("FortiGate".equals(deviceType)){
                        rules = FortigateRuleMgmtUtil.getRuleData(rID);
                        Map rulesVsHash = new HashMap();
                        final Map rulesVsDesc = this.dCon.fetchRulesFromFileforCheckPoint(rules, rulesVsHash);
                        DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, 0));
                        this.dCon.updateDB(doo, rulesVsDesc);
                        LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling Completed ");
                    }else if("Firepower".equals(deviceType)){
                        configData = CiscoFirepowerRuleMgmtUtil.getConfigData(rID);
                        // Firepower configuration is parsed as a JSON array, not an object, before
                        // rules are extracted from it.
                        JSONArray configArray = new JSONArray(configData);
                        rules = CiscoFirepowerRuleMgmtUtil.getRuleData(configArray);
                        DeviceConnection.addOrUpdateValidationJSONFile(rID,"ruleStatus","true");
                        Map rulesVsHash = new HashMap();
                        final Map rulesVsDesc = this.dCon.fetchRulesFromFileforCheckPoint(rules, rulesVsHash);
                        DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, 0));
                        this.dCon.updateDB(doo, rulesVsDesc);
                        LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling Completed ");
                    }
                    JSONObject validationObj = DeviceConnection.getDeviceRuleValidationData(rID);
                    if (validationObj != null && validationObj.has("completeRuleDetail")) {
                        final JSONArray completeRuleDetail = validationObj.getJSONArray("completeRuleDetail");
                        DeviceConnection.updateCommandStatus(rID, completeRuleDetail, "rule");
                    }
                } else if (!"2".equals(mode) &&"true".equals(prop.getProperty("fetchRules", "false"))){
                    LOGGER.log(Level.FINE, " Handling rules fetching for UnUsed Rules Report....");
                    LOGGER.log(Level.FINE, " RuleFetcherTask :::::::::::::::::: device type is :::::: {0} ", deviceType);

                    if ("Check Point".equals(deviceType)) {
                        CLIMessage msg = null;
                        // This local list hides the complianceCmds field. It is the Check Point
                        // running command list, walked one command at a time below.
                        List complianceCmds = this.dcp.getRunningComplianceCommands(deviceType);
                        if (("Check Point".equals(deviceType))) {
                            new StringUtils();
                            final Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rID);
                            final String domain = apiProps.getProperty("domain");
                            final String mgmtUserName = apiProps.getProperty("keyname");
                            final String mgmtPassword = apiProps.getProperty("value");
                            // Prompt resolution is the same as in the FortiGate vdom branch: the
                            // property value, overridden by enablePrompt or exactPrompt from
                            // ridAndPromptMap for this RID.
                            String promptToMatch = prop.getProperty("enablePrompt");
                            if (DeviceConnection.ridAndPromptMap.containsKey(rID)) {
                                final Properties promptProps = (Properties) DeviceConnection.ridAndPromptMap.get(rID);
                                if (promptProps.containsKey("enablePrompt")) {
                                    promptToMatch = promptProps.getProperty("enablePrompt");
                                } else if (promptProps.containsKey("exactPrompt")) {
                                    promptToMatch = promptProps.getProperty("exactPrompt");
                                }
                            }
                            // The default prompt list accepts any of the characters ">", "$", "#"
                            // and ":" as end of output. With the new CLI handler, the single
                            // resolved prompt is used instead.
                            String promptVal = ">,$,#,:";
                            if (DeviceConnection.isNewCLIHandReq) {
                                promptVal = promptToMatch;
                            }
                            // Commands with @@user@@ get the management user and password
                            // substituted. If the domain is null, "-" or empty, everything from "
                            // domain " onward is dropped; otherwise @@domain@@ is replaced. For
                            // "cmd user @@user@@ domain @@domain@@" with domain "-", the result is
                            // "cmd user X".
                            for (int i = 0; i < complianceCmds.size(); i++) {
                                String command = (String) complianceCmds.get(i);
                                if (command.contains("@@user@@")) {
                                    command = command.replace("@@user@@", mgmtUserName);
                                    command = command.replace("@@password@@", mgmtPassword);
                                    if ((domain == null) || ("-".equals(domain)) || ("".equals(domain))) {
                                        command = StringUtils.substringBefore(command, " domain ");
                                    } else {
                                        command = command.replace("@@domain@@", domain);
                                    }
                                }
                                // The access-rulebase command is expanded into a multi-step
                                // collection: layer names, packages, a rulebase per matching
                                // package, then unused objects. With isTestingSetup, the whole
                                // command list is handed to reteriveConfigurationData instead.
                                if(command.contains("mgmt_cli show access-rulebase name")){
                                    if (DeviceConnection.isTestingSetup) {
                                        configData = this.dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", Boolean.FALSE, cli, Boolean.FALSE);
                                    }else {
                                        // The install-target match uses the gateway name when one
                                        // is known and falls back to the cached resource name; the
                                        // cluster name is an extra accepted target.
                                        String  resName = DeviceConnection.getGatewayName(rID);
                                        if(resName == null) {
                                            resName = (String)LaCacheManager.getInstance().getResourceName((Long)rID);
                                        }
                                        final String clusterName = DeviceConnection.getClusterName(rID);
                                        ArrayList layerList = new ArrayList();
                                        // Lists up to 50 access layers and records their names.
                                        // getCPAccessLayerName later uses this list to turn a
                                        // package name into its layer name.
                                        msg = this.dCon.executeCommand(cli, "mgmt_cli show access-layers limit 50 offset 0 details-level \"standard\" --format json", promptVal, false);
                                        if (msg != null) {
                                            String messageData = msg.getData();
                                            // Keeps the text between the first "{" and the last
                                            // "}" and rewraps it in braces, so prompt echoes
                                            // around the JSON are dropped. For output "gw>
                                            // {\"a\":1}\ngw>", messageData becomes
                                            // "{\n\"a\":1\n}". Every mgmt_cli response below is
                                            // cleaned the same way.
                                            messageData = StringUtils.substringAfter(messageData, "{");
                                            messageData = StringUtils.substringBeforeLast(messageData, "}");
                                            StringBuilder configBuilder = new StringBuilder("{").append("\n").append(messageData).append("\n").append("}");
                                            messageData = configBuilder.toString();
                                            JSONObject layerObj = new JSONObject(messageData);
                                            JSONArray layerArray = layerObj.getJSONArray("access-layers");
                                            for (int count = 0; count < layerArray.length(); count++) {
                                                JSONObject layerObject = layerArray.getJSONObject(count);
                                                String layerName = layerObject.getString("name");
                                                layerList.add(layerName);
                                            }
                                        }
                                        // Each package becomes one rulebase request. The package
                                        // named "standard" (in any case) maps to the "Network"
                                        // layer; any other package name is resolved against the
                                        // collected layer names.
                                        msg = this.dCon.executeCommand(cli, "mgmt_cli show packages details-level \"full\" --format json", promptVal, false);
                                        if (msg != null) {
                                            String messageData = msg.getData();
                                            messageData = StringUtils.substringAfter(messageData, "{");
                                            messageData = StringUtils.substringBeforeLast(messageData, "}");
                                            StringBuilder configBuilder = new StringBuilder("{").append("\n").append(messageData).append("\n").append("}");
                                            messageData = configBuilder.toString();
                                            JSONObject layerObj = new JSONObject(messageData);
                                            JSONArray layerArray = layerObj.getJSONArray("packages");
                                            String tempCommand =command;
                                            JSONArray configArray = new JSONArray();
                                            for (int count = 0; count < layerArray.length(); count++) {
                                                JSONObject layerObject = layerArray.getJSONObject(count);
                                                String layerName = layerObject.getString("name");
                                                if(layerName.equalsIgnoreCase("standard")) {
                                                    layerName = "Network";
                                                }
                                                else {
                                                    layerName = DeviceConnection.getCPAccessLayerName(layerList,layerName);
                                                }
                                                // Normalises installation-targets into a
                                                // comma-joined string. A plain string is used as is,
                                                // and an array of objects is joined by their names,
                                                // so [{"name":"gw1"},{"name":"cl1"}] gives
                                                // "gw1,cl1". A package without targets keeps "" and
                                                // splits to one empty entry that never matches.
                                                String installTarget = "";
                                                if (layerObject.has("installation-targets")) {
                                                    Object targetObj = layerObject.get("installation-targets");
                                                    if (targetObj instanceof String) {
                                                        installTarget = targetObj.toString();
                                                    }else if (targetObj instanceof JSONArray) {
                                                        final JSONArray targetArray = (JSONArray) targetObj;
                                                        for (int tarCount = 0; tarCount < targetArray.length(); tarCount++) {
                                                            final JSONObject targetObject = targetArray.getJSONObject(tarCount);
                                                            String targetName = targetObject.get("name").toString();
                                                            if (installTarget.equals("")) {
                                                                installTarget = targetName;
                                                            }
                                                            else {
                                                                installTarget = installTarget + "," + targetName;
                                                            }
                                                        }
                                                    }
                                                }
                                                // A package is fetched only if one of its targets is
                                                // "all", the gateway or resource name, or the
                                                // cluster name, compared case-insensitively. The
                                                // break after the first match fetches each package
                                                // at most once, even when several of its targets
                                                // match.
                                                String[] targetArray = installTarget.split(",");
                                                for (int tarCount = 0; tarCount < targetArray.length; tarCount++) {
                                                    final String targetName = targetArray[tarCount].trim();
                                                    if (targetName.equalsIgnoreCase("all") || targetName.equalsIgnoreCase(resName) || (clusterName != null && targetName.equalsIgnoreCase(clusterName))) {
                                                        // Every match builds its command from tempCommand,
                                                        // the unsubstituted rulebase template, so
                                                        // @@accessLayer@@ is still present for later
                                                        // packages.
                                                        command=tempCommand.replaceAll("@@accessLayer@@",layerName);
                                                        msg = this.dCon.executeCommand(cli, command, promptVal, false);
                                                        // A null msg here skips this package; msg is not
                                                        // checked for null for the unused-objects command.
                                                        if (msg == null) {
                                                            break;
                                                        }
                                                        messageData = msg.getData();
                                                        messageData = StringUtils.substringAfter(messageData, "{");
                                                        messageData = StringUtils.substringBeforeLast(messageData, "}");
                                                        configBuilder = new StringBuilder("{").append("\n").append(messageData).append("\n").append("}");
                                                        messageData = configBuilder.toString();
                                                        final JSONObject configDataObj = new JSONObject(messageData);
                                                        configArray.put(configDataObj);
                                                        break;
                                                    }
                                                }
                                            }
                                            // After all packages, the unused-object list is
                                            // fetched. Rulebases and unused objects are combined
                                            // as ruleDetails and unusedObjects in one JSON
                                            // document, serialised with an indent of 2; that
                                            // document is the configData parsed below.
                                            command =  "mgmt show unused-objects --format json";
                                            msg = this.dCon.executeCommand(cli, command, promptVal, false);
                                            messageData = msg.getData();
                                            messageData = StringUtils.substringAfter(messageData, "{");
                                            messageData = StringUtils.substringBeforeLast(messageData, "}");
                                            configBuilder = new StringBuilder("{").append("\n").append(messageData).append("\n").append("}");
                                            messageData = configBuilder.toString();
                                            JSONObject unusedObj = new JSONObject(messageData);
                                            JSONObject resultObj = new JSONObject();
                                            resultObj.put("ruleDetails", configArray);
                                            resultObj.put("unusedObjects", unusedObj);
                                            configData = resultObj.toString(2);
                                        }
                                    }
                                }else{
                                    // Any other command, such as a login step, is run for its side
                                    // effect on the session, and its output is not kept.
                                    msg = this.dCon.executeCommand(cli, command, promptVal, false);
                                }
                            }
                        }
                        // If no command matched the rulebase text, configData stays "" rather than
                        // null. The JSONObject constructor then throws, and the outer catch marks
                        // the task failed.
                        if(configData != null){   
                            JSONObject configJson = new JSONObject(configData);
                            String resourceName = (String)LaCacheManager.getInstance().getResourceName(rID);
                            CheckPointRuleMgmtUtil cpUtil = new CheckPointRuleMgmtUtil();
                            final String tmpResName = DeviceConnection.getGatewayName(rID);
                            if ( tmpResName != null) {
                                resourceName = tmpResName;
                            }
                            final String clusterName = DeviceConnection.getClusterName(rID);
                            rules = cpUtil.getCPRuleDetails(configJson, resourceName, clusterName);
                            DeviceConnection.addOrUpdateValidationJSONFile(rID, "ruleStatus", "true");
                            Map rulesVsHash = new HashMap();
                            final Map rulesVsDesc = this.dCon.fetchRulesFromFileforCheckPoint(rules, rulesVsHash);
                            DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, 0));
                            this.dCon.updateDB(doo, rulesVsDesc);
                            LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling Completed ");
                        } else {
                            LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling CP config data is null ");
                        }  
                    } else if ("Stormshield".equals(deviceType)) {
                        // Stormshield runs its whole command list in one call and gets the output
                        // per command as a map. The helper assembles the config text from that
                        // map, and rules are stored only when the result is non-null.
                        StormshieldRuleMgmtUtil sUtil = new StormshieldRuleMgmtUtil();
                        List complianceCmds = this.dcp.getRunningComplianceCommands(deviceType);
                        HashMap<String, String> resultMap = this.dCon.executeAllCommands(prop, complianceCmds, rID, cli);
                        configData = StormshieldRuleMgmtUtil.getStormshieldConfigData(resultMap);
                        if (configData != null) {
                            rules = sUtil.getStormshieldRuleDetails(configData);
                            Map rulesVsHash = new HashMap();
                            final Map rulesVsDesc = this.dCon.fetchRulesFromFileforCheckPoint(rules, rulesVsHash);
                            DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, 0));
                            this.dCon.updateDB(doo, rulesVsDesc);
                            LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling Completed "); 
                        }
                    }else{
                        // Generic CLI rule fetch; FALSE is the non-vdom variant of the flag passed
                        // TRUE in the vdom loop.
                        rules = this.dCon.fetchRules(prop, cli, Boolean.FALSE);
                        this.dCon.setEnableModeStatus(cli, Boolean.TRUE);
                        Map rulesVsDescription = this.dCon.parseRules(rules, deviceType, rID);
                        DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, 0));
                        this.dCon.updateDB(doo, rulesVsDescription); 
                    }
                    LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling Completed ");
                    JSONObject validationObj = DeviceConnection.getDeviceRuleValidationData(rID);
                    if (validationObj != null && validationObj.has("completeRuleDetail")) {
                        final JSONArray completeRuleDetail = validationObj.getJSONArray("completeRuleDetail");
                        DeviceConnection.updateCommandStatus(rID, completeRuleDetail, "rule");
                    }
                }
                // Resource name cached for the Check Point config download below.
                final String resourceName = (String)LaCacheManager.getInstance().getResourceName(rID);         
                // CLI compliance reports run except in modes "3" and "100" and for Check Point.
                // Passing FALSE selects the normal running command list.
                if (!"3".equals(mode) && !"100".equals(mode) && "true".equals(prop.getProperty("genCompRpt", "false"))
                        && !"Check Point".equals(deviceType)) {
                    LOGGER.log(Level.FINE, " About to call RuleFetcherTask's handleComplianceReportGeneration() method ");
                    this.handleComplianceReportGeneration(prop, deviceType, rID, cli, Boolean.FALSE);
                    this.dCon.setEnableModeStatus(cli, Boolean.TRUE);
                    LOGGER.log(Level.FINE, " RuleFetcherTask.handleComplianceReportGeneration() Completed ");
                }
                // API-based configuration management for mode "100". Each device type fetches its
                // config over the API and stores it through the same max-version rule: diff
                // check-in when a version already exists, direct version-1 insert otherwise.
                if ("100".equals(mode) && "true".equals(prop.getProperty("genConfMgmtReport", "false"))) {
                    LOGGER.log(Level.FINE, " About to execute RuleFetcherTask's change management related ");
                    final FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
                    final Long max = confMgmt.getMaxConfigVersion(rID, "running");
                    String runningConfig = "";
                    if ("Check Point".equals(deviceType)) {
                        // Check Point's running config is the same JSON rule-detail document
                        // fetched for rules. When the fetch returns null, nothing is stored and
                        // runningConfig is set to "".
                        final  String checkpointData = CheckPointRuleMgmtUtil.fetchCheckPointRuleDetails(rID,true);
                        if ( checkpointData != null ) {
                            runningConfig = checkpointData;
                            if (runningConfig != null) {
                                if (max > 0) {
                                    confMgmt.checkInNewVersionIfDiffExists(runningConfig, rID, "running", "N/A", prop, Boolean.FALSE, max);
                                }
                                else {
                                    this.insertWithOutDiff(runningConfig, rID, "running");
                                }
                            }
                            if ("true".equals(prop.getProperty("genCompRpt", "false")) && !"Check Point".equals(deviceType)) {
                                boolean nipperFilesDload = false;
                                if (DeviceConnection.isTestingSetup) {
                                    nipperFilesDload = CheckPointRuleMgmtUtil.downloadCPConfigFiles_dummy(rID, resourceName);
                                }else {
                                    String  tmpResName = DeviceConnection.getGatewayName(rID);
                                    if ( tmpResName == null ) {
                                        tmpResName = resourceName;
                                    }
                                    nipperFilesDload = CheckPointRuleMgmtUtil.downloadCPConfigFiles(rID, tmpResName);
                                }
                                if (nipperFilesDload) {
                                    LOGGER.log(Level.FINE, " About to call Checkpoint RuleFetcherTask's handleComplianceReportGeneration() method ");
                                    // The Check Point config files are downloaded into the per-RID
                                    // directory under CONFIGDATA_DIR, and the compliance report is
                                    // generated from that directory path.
                                    final String configFilePath = PureFirewallConstants.CONFIGDATA_DIR + rID;
                                    this.dCon.generateComplianceReport(configFilePath, rID, deviceType, true, null);
                                    LOGGER.log(Level.FINE, "Checkpoint RuleFetcherTask.handleComplianceReportGeneration() Completed for resID:::{0}", rID);
                                }
                            }
                        } else {
                            runningConfig = "";
                        }
                    } else if ("Sophos".equals(deviceType)) {
                        // Sophos UTM, Sophos XG, SonicWall and Firepower all follow the same
                        // fetch-then-store shape and skip storage on a null result. Only Sophos XG
                        // has a dummy source for testing setups.
                        runningConfig = SophosRuleMgmtUtil.getSophosUTMConfigData(rID);
                        if (runningConfig != null) {
                            if (max > 0) {
                                confMgmt.checkInNewVersionIfDiffExists(runningConfig, rID, "running", "N/A", prop, Boolean.FALSE, max);
                            }
                            else {
                                this.insertWithOutDiff(runningConfig, rID, "running");
                            }
                        }
                    } else if ("Sophos XG".equals(deviceType)) {
                        if(DeviceConnection.isTestingSetup){
                            runningConfig =  SophosXGRuleMgmtUtil.getSophosXGConfigData_dummy(rID);
                        }else{
                            runningConfig = SophosXGRuleMgmtUtil.getSophosXGConfigData(rID);
                        } 
                        if (runningConfig != null) {
                            if (max > 0) {
                                confMgmt.checkInNewVersionIfDiffExists(runningConfig, rID, "running", "N/A", prop, Boolean.FALSE, max);
                            }
                            else {
                                this.insertWithOutDiff(runningConfig, rID, "running");
                            }
                        }
                    } else if ("Paloalto".equals(deviceType)) {
                        runningConfig = PaloaltoRuleMgmtUtil.getPaloaltoConfigData(rID);
                        if (runningConfig != null) {
                            if (max > 0) {
                                confMgmt.checkInNewVersionIfDiffExists(runningConfig, rID, "running", "N/A", prop, Boolean.FALSE, max);
                            }
                            else {
                                this.insertWithOutDiff(runningConfig, rID, "running");
                            }
                        }
                        // After storing, Palo Alto virtual-system data is populated through the
                        // API. Session and prompt are null because no CLI is used in this mode.
                        this.dCon.populatePaloaltoVsysData("API",null,null,rID);
                    } else if ("SonicWall".equals(deviceType)) {
                        runningConfig = SonicwallRuleMgmtUtil.getSonicallConfigData(rID);
                        if (runningConfig != null) {
                            if (max > 0) {
                                confMgmt.checkInNewVersionIfDiffExists(runningConfig, rID, "running", "N/A", prop, Boolean.FALSE, max);
                            }
                            else {
                                this.insertWithOutDiff(runningConfig, rID, "running");
                            }
                        }
                    } else if ("FortiGate".equals(deviceType)) {                                                   
                        runningConfig = FortigateRuleMgmtUtil.getConfigData(rID);
                        // FortiGate version data is populated over the API before the config is
                        // stored, whether or not the fetch returned data.
                        DeviceConnection.populateFortiVersionData("API",null,null,rID);
                        if (runningConfig != null) {
                            if (max > 0) {
                                confMgmt.checkInNewVersionIfDiffExists(runningConfig, rID, "running", "N/A", prop, Boolean.FALSE, max);
                            }
                            else {
                                this.insertWithOutDiff(runningConfig, rID, "running");
                            }
                            // With genCompRpt set, the FortiGate config is written to
                            // CONFIGDATA_DIR + rID + separator + rID + "_config.txt" (for RID 42
                            // the last two parts are "42" and "42_config.txt"). A report is
                            // generated only if the device type is in nSupportedList.
                            if ("true".equals(prop.getProperty("genCompRpt", "false")) && configData != null) {
                                final String dirPath2 = PureFirewallConstants.CONFIGDATA_DIR + rID.toString();
                                final String fileName2 = rID + "_config.txt";
                                final String storagePath2 = dirPath2 + File.separator + fileName2;
                                FileOutputStream fOut = null;
                                try {
                                    final File f = new File(dirPath2, fileName2);
                                    // The directory is created only when the file is missing,
                                    // because FileOutputStream needs the parent directory to
                                    // exist. The stream is opened with append false, so each run
                                    // overwrites the previous file.
                                    if (!f.exists()) {
                                        new File(dirPath2).mkdirs();
                                        f.createNewFile();
                                    }
                                    fOut = new FileOutputStream(f, false);
                                    fOut.write(runningConfig.getBytes());
                                    if (fOut != null) {
                                        fOut.close();
                                    }
                                }
                                catch (Exception ex) {
                                    ex.printStackTrace();
                                } finally{
                                    // The finally close covers the case where write threw before
                                    // the close in the try. Closing a FileOutputStream a second
                                    // time has no effect.
                                    try{
                                        if (fOut != null) {
                                            fOut.close();
                                        }
                                    }catch(Exception ex){
                                        fOut = null;
                                    }
                                }
                                if (DeviceCommandParser.nSupportedList.indexOf(deviceType) > -1 && !"Check Point".equals(deviceType)) {
                                    this.dCon.generateComplianceReport(storagePath2, rID);
                                }
                            }
                        }
                    } else if("Firepower".equals(deviceType)){
                        runningConfig = CiscoFirepowerRuleMgmtUtil.getConfigData(rID);
                        if (runningConfig != null) {
                            if (max > 0) {
                                confMgmt.checkInNewVersionIfDiffExists(runningConfig, rID, "running", "N/A", prop, Boolean.FALSE, max);
                            }
                            else {
                                this.insertWithOutDiff(runningConfig, rID, "running");
                            }
                        }
                    }
                    // Refreshes the "Config" command status for the API path, as the vdom and CLI
                    // paths do.
                    JSONObject validationObj = DeviceConnection.getDeviceRuleValidationData(rID);
                    if (validationObj != null && validationObj.has("completeConfigDetail")) {
                        final JSONArray completeConfigDetail = validationObj.getJSONArray("completeConfigDetail");
                        DeviceConnection.updateCommandStatus(rID, completeConfigDetail, "Config");
                    }
                             
                } else if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) {
                    LOGGER.log(Level.FINE, " About to execute RuleFetcherTask's change management related ");

                    final FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
                    Long maxVersion = new Long(0L);

                    if ("Cisco".equals(deviceType)) {
                        LOGGER.log(Level.FINE, " It is Cisco Device and hence executing startup config related stuff....");
                        maxVersion = confMgmt.getMaxConfigVersion(rID, "startup");
                        // Cisco startup retrieval with the normal startup command list. FALSE as
                        // the last flag marks the non-vdom retrieval.
                        this.complianceCmds = this.dcp.getStartupComplianceCommands(deviceType);
                        startupConfigData = this.dCon.reteriveConfigurationData(prop, "auto", this.complianceCmds, rID, "startup", 
                                Boolean.TRUE, cli, Boolean.FALSE);
                        this.dCon.setEnableModeStatus(cli, Boolean.TRUE);
                        if (startupConfigData != null) {
                            if (maxVersion > 0L) {
                                confMgmt.checkInNewVersionIfDiffExists(startupConfigData, rID, "startup", "N/A", prop, Boolean.FALSE, 
                                        maxVersion);
                            }
                            else {
                                this.insertWithOutDiff(startupConfigData, rID, "startup");
                            }
                        }
                    }
                    // The running version number is read after the startup stage and decides
                    // between diff check-in and first insert for the running config.
                    maxVersion = confMgmt.getMaxConfigVersion(rID, "running");
                    this.complianceCmds = this.dcp.getRunningComplianceCommands(deviceType);
                    if ("Check Point".equals(deviceType)) {
                        // A Check Point rule document already collected earlier in this run is
                        // reused as the running config. The mgmt_cli sequence below runs only when
                        // configData is null or empty.
                        if ((configData != null) && (!configData.equals(""))) {
                            runningConfigData = configData;
                        } else {
                            CLIMessage msg = null;
                            String promptToMatch = prop.getProperty("enablePrompt");
                            if (dCon.ridAndPromptMap.containsKey(rID)) {
                                final Properties promptProps = (Properties) (this.dCon.ridAndPromptMap).get(rID);
                                if (promptProps.containsKey("enablePrompt")) {
                                    promptToMatch = promptProps.getProperty("enablePrompt");
                                } else if (promptProps.containsKey("exactPrompt")) {
                                    promptToMatch = promptProps.getProperty("exactPrompt");
                                }
                            } 
                            String promptVal = ">,$,#,:";
                            if (DeviceConnection.isNewCLIHandReq) {
                                promptVal = promptToMatch;
                            }
                            new StringUtils();
                            for (int i = 0; i < complianceCmds.size(); i++) {
                                String command = (String) complianceCmds.get(i);
                                if(command.contains("@@user@@")){
                                    // Here the management API details are read only for commands
                                    // that carry the @@user@@ placeholder; the substitution rules
                                    // match those in the rule-fetch path.
                                    final Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rID);
                                    final String domain = apiProps.getProperty("domain");
                                    final String mgmtUserName = apiProps.getProperty("keyname");
                                    final String mgmtPassword = apiProps.getProperty("value");
                                    command = command.replace("@@user@@", mgmtUserName);
                                    command = command.replace("@@password@@", mgmtPassword);
                                    if ((domain == null) || ("-".equals(domain)) || ("".equals(domain))) {
                                        command = StringUtils.substringBefore(command, " domain ");
                                    } else {
                                        command = command.replace("@@domain@@", domain);
                                    }
                                }
                                if(command.contains("mgmt_cli show access-rulebase name")){
                                    if (DeviceConnection.isTestingSetup) {
                                        configData = this.dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", Boolean.FALSE, cli, Boolean.FALSE);
                                    }else {
                                        String  resName = DeviceConnection.getGatewayName(rID);
                                        if(resName == null) {
                                            resName = (String)LaCacheManager.getInstance().getResourceName(rID);
                                        }
                                        final String clusterName = DeviceConnection.getClusterName(rID);
                                        ArrayList layerList = new ArrayList();
                                        // Same layer, package and unused-object collection as the
                                        // rule-fetch path, producing the combined JSON document in
                                        // configData.
                                        msg = this.dCon.executeCommand(cli, "mgmt_cli show access-layers limit 50 offset 0 details-level \"standard\" --format json", promptVal, false);
                                        if (msg != null) {
                                            String messageData = msg.getData();
                                            messageData = StringUtils.substringAfter(messageData, "{");
                                            messageData = StringUtils.substringBeforeLast(messageData, "}");
                                            StringBuilder configBuilder = new StringBuilder("{").append("\n").append(messageData).append("\n").append("}");
                                            messageData = configBuilder.toString();
                                            JSONObject layerObj = new JSONObject(messageData);
                                            JSONArray layerArray = layerObj.getJSONArray("access-layers");
                                            for (int count = 0; count < layerArray.length(); count++) {
                                                JSONObject layerObject = layerArray.getJSONObject(count);
                                                String layerName = layerObject.getString("name");
                                                layerList.add(layerName);
                                            }
                                        } 
                                        msg = this.dCon.executeCommand(cli, "mgmt_cli show packages details-level \"full\" --format json", promptVal, false);
                                        if (msg != null) {
                                            String messageData = msg.getData();
                                            messageData = StringUtils.substringAfter(messageData, "{");
                                            messageData = StringUtils.substringBeforeLast(messageData, "}");
                                            StringBuilder configBuilder = new StringBuilder("{").append("\n").append(messageData).append("\n").append("}");
                                            messageData = configBuilder.toString();
                                            JSONObject layerObj = new JSONObject(messageData);
                                            JSONArray layerArray = layerObj.getJSONArray("packages");
                                            String tempCommand =command;
                                            JSONArray configArray = new JSONArray();
                                            for (int count = 0; count < layerArray.length(); count++) {
                                                JSONObject layerObject = layerArray.getJSONObject(count);
                                                String layerName = layerObject.getString("name");
                                                if(layerName.equalsIgnoreCase("standard")) {
                                                    layerName = "Network";
                                                }else {
                                                    layerName = DeviceConnection.getCPAccessLayerName(layerList,layerName);
                                                }
                                                String installTarget = "";
                                                if (layerObject.has("installation-targets")) {
                                                    Object targetObj = layerObject.get("installation-targets");
                                                    if (targetObj instanceof String) {
                                                        installTarget = targetObj.toString();
                                                    }else if (targetObj instanceof JSONArray) {
                                                        final JSONArray targetArray = (JSONArray) targetObj;
                                                        for (int tarCount = 0; tarCount < targetArray.length(); tarCount++) {
                                                            final JSONObject targetObject = targetArray.getJSONObject(tarCount);
                                                            String targetName = targetObject.get("name").toString();
                                                            if (installTarget.equals("")) {
                                                                installTarget = targetName;
                                                            }
                                                            else {
                                                                installTarget = installTarget + "," + targetName;
                                                            }
                                                        }
                                                    }
                                                }
                                                String[] targetArray = installTarget.split(",");
                                                for (int tarCount = 0; tarCount < targetArray.length; tarCount++) {
                                                    String targetName = targetArray[tarCount].trim();
                                                    if (targetName.equalsIgnoreCase("all") || targetName.equalsIgnoreCase(resName) || (clusterName != null && targetName.equalsIgnoreCase(clusterName))) {
                                                        command=tempCommand.replaceAll("@@accessLayer@@",layerName);
                                                        msg = this.dCon.executeCommand(cli, command, promptVal, false);
                                                        messageData = msg.getData();
                                                        messageData = StringUtils.substringAfter(messageData, "{");
                                                        messageData = StringUtils.substringBeforeLast(messageData, "}");
                                                        configBuilder = new StringBuilder("{").append("\n").append(messageData).append("\n").append("}");
                                                        messageData = configBuilder.toString();
                                                        final JSONObject configDataObj = new JSONObject(messageData);
                                                        configArray.put(configDataObj);
                                                        break;
                                                    }
                                                }
                                            }
                                            command =  "mgmt show unused-objects --format json";
                                            msg = this.dCon.executeCommand(cli, command, promptVal, false);
                                            messageData = msg.getData();
                                            messageData = StringUtils.substringAfter(messageData, "{");
                                            messageData = StringUtils.substringBeforeLast(messageData, "}");
                                            configBuilder = new StringBuilder("{").append("\n").append(messageData).append("\n").append("}");
                                            messageData = configBuilder.toString();
                                            JSONObject unusedObj = new JSONObject(messageData);
                                            JSONObject resultObj = new JSONObject();
                                            resultObj.put("ruleDetails", configArray);
                                            resultObj.put("unusedObjects", unusedObj);
                                            configData = resultObj.toString(2); 
                                        }  
                                    } 
                                }else{
                                    msg = this.dCon.executeCommand(cli, command, promptVal, false);
                                }
                            }
                        }
                        // The running config is whatever configData now holds. An empty string is
                        // not null, so it is still stored below.
                        runningConfigData = configData;
                    } else {
                        // Non-Check Point devices retrieve the running config over CLI. For
                        // Paloalto and FortiGate the session is then reused to populate vsys data
                        // or version data, with the prompt resolved from ridAndPromptMap as
                        // elsewhere.
                        runningConfigData = this.dCon.reteriveConfigurationData(prop, "auto", this.complianceCmds, rID, "running", 
                                Boolean.TRUE, cli, Boolean.FALSE);
                        if ("Paloalto".equals(deviceType) || "FortiGate".equals(deviceType)) {
                            String promptToMatch = prop.getProperty("enablePrompt");
                            if (DeviceConnection.ridAndPromptMap.containsKey(rID)) {
                                final Properties promptProps = (Properties) DeviceConnection.ridAndPromptMap.get(rID);
                                if (promptProps.containsKey("enablePrompt")) {
                                    promptToMatch = promptProps.getProperty("enablePrompt");//No I18N
                                } 
                                else if (promptProps.containsKey("exactPrompt")) {
                                    promptToMatch = promptProps.getProperty("exactPrompt");//No I18N
                                }
                            } 
                            if ("Paloalto".equals(deviceType)) {
                                this.dCon.populatePaloaltoVsysData("CLI", cli, promptToMatch, rID);
                            } 
                            else if ("FortiGate".equals(deviceType)) {
                                DeviceConnection.populateFortiVersionData("CLI", cli, promptToMatch, rID);
                            }
                        }
                    }
                    this.dCon.setEnableModeStatus(cli, Boolean.TRUE);
                    // Same storage rule as the vdom loop: diff check-in when a version exists;
                    // otherwise insert version 1 and, for Cisco only, record a startup/running
                    // conflict.
                    if (runningConfigData != null) {
                        if (maxVersion > 0L) {
                            confMgmt.checkInNewVersionIfDiffExists(runningConfigData, rID, "running", "N/A", prop, Boolean.FALSE, 
                                    maxVersion);
                        }
                        else {
                            this.insertWithOutDiff(runningConfigData, rID, "running");
                            if ("Cisco".equals(deviceType)) {
                                this.handleConflict(runningConfigData, startupConfigData, rID);
                            }
                        }
                    }
                    JSONObject validationObj = DeviceConnection.getDeviceRuleValidationData(rID);
                    if (validationObj != null && validationObj.has("completeConfigDetail")) {
                        final JSONArray completeConfigDetail2 = validationObj.getJSONArray("completeConfigDetail");
                        DeviceConnection.updateCommandStatus(rID, completeConfigDetail2, "Config");
                    }
                }
            }
        }

        catch (Exception exp) {
            // The logged RID is the current rID, which in the vdom path may be a domain RID rather
            // than the base device's.
            LOGGER.log(Level.INFO, " RulesFetcherTask: Got Exception while executing the task for device with RID {0} ", rID);
            exp.printStackTrace();
            gotException = true;
            errMsg = exp.getMessage();
        }finally {
            // Runs only when properties were built. The key is the base RID followed by the login
            // name, and for Check Point that login name came from the API details. The key is
            // passed to FwConfigMgmt to update the fetch-time map.
            if( prop != null ) {
                dummyKey = baseRID.toString() + prop.getProperty("loginName");
                LOGGER.fine("@@RuleFetcherTask:::: before closing session, updating the lastFetchTimeMap for the key:::"+dummyKey);
                FwConfigMgmt.updateConfigFetcherMap(dummyKey);

                // Validation status is refreshed again, even after an exception, so partially
                // completed stages are still reflected. The rule category is refreshed only when
                // fetchRules was requested and the config category only when genConfMgmtReport
                // was.
                JSONObject validationObj = DeviceConnection.getDeviceRuleValidationData(rID);
                if("true".equals(prop.getProperty("fetchRules","false")) && validationObj != null && validationObj.has("completeRuleDetail")){
                    final JSONArray completeRuleDetail = validationObj.getJSONArray("completeRuleDetail");
                    DeviceConnection.updateCommandStatus(rID, completeRuleDetail, "rule");
                }
                if("true".equals(prop.getProperty("genConfMgmtReport","false")) && validationObj != null && validationObj.has("completeConfigDetail")){
                    final JSONArray  completeConfigDetail = validationObj.getJSONArray("completeConfigDetail");
                    DeviceConnection.updateCommandStatus(rID, completeConfigDetail, "Config");
                }
            }
            // The session is cleaned up under the base RID on every outcome, including when no
            // session was opened.
            dCon.cleanUp(cli,baseRID);
            // The status row gets -1 with the recorded message if either catch fired, and 1 with a
            // null message otherwise.
            if ( gotException ) {
                updateStatus( doo, -1, errMsg );
            }
            else { 
                updateStatus( doo, 1, null );
            }

            LOGGER.log(Level.INFO, " RulesFetcherTask: Task completed for device with RID {0} ", baseRID);
        }
    }
 
    /**
     * Stores configuration text as the first version for an RID and config type. The caller must
     * use this only when no version exists, because the version number is always 1. The text is
     * encrypted, turned into UTF-8 bytes and passed as a stream for FILE_CONTENTS. DIFF_CONTENTS
     * is "-" and DIFF_COUNT is 0 because there is nothing to compare against.
     */
    private void insertWithOutDiff(String configData, Long rID, String configType) throws Exception {
        String encryptedConfigFile = encryptionObj.encryptLog(configData);
        InputStream is =  new ByteArrayInputStream(encryptedConfigFile.getBytes("UTF-8"));
        // Formatting the current time and parsing it back drops the milliseconds, so 12:30:45.678
        // is stored as 12:30:45.000.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = format.format(new Date());
        long time = format.parse(date).getTime();
        Timestamp timestamp = new java.sql.Timestamp(time);

        Row confRow = new Row("ConfigVersions");
        confRow.set("VERSION_NO", new Long(1));
        confRow.set("RID", rID);
        confRow.set("FILE_CONTENTS", is);
        confRow.set("CHANGED_BY", "N/A");//No I18N
        confRow.set("ANNOTATION", "-");//No I18N
        confRow.set("CONFIG_TYPE", configType);//No I18N
        confRow.set("MODIFIED_TIME", timestamp);
        confRow.set("DIFF_CONTENTS", "-");
        confRow.set("DIFF_COUNT", new Integer(0));
        DataObject confDo = DataAccess.constructDataObject();
        confDo.addRow(confRow);
        DataAccess.add(confDo);

        // A LatestConfig row pointing at version 1 for the same RID and config type is added in a
        // separate add after the version row.
        Row latestConfRow = new Row("LatestConfig");
        latestConfRow.set("RID", rID);
        latestConfRow.set("VERSION_NO", new Long(1));
        latestConfRow.set("CONFIG_TYPE", configType);
        DataObject doo = DataAccess.constructDataObject();
        doo.addRow(latestConfRow);
        DataAccess.add(doo);
    }

    /**
     * Compares the startup config against the running config using the instance fields rather than
     * the parameters passed in. No startup config (null) means no conflict is recorded.
     */
    private void handleConflict(String runningConfig, String startupConfig, Long rID) throws Exception {
        // Builds a diff of startup against running using the Cisco rules. Only when checkForDiff
        // reports a difference is a StartupRunningConflict row added, with the diff text and
        // count.
        if (startupConfigData == null) {
            return;
        }
        byte[] startupContents = startupConfigData.getBytes();
        byte[] runningContents = runningConfigData.getBytes();
        FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
        HashMap conflictContents = confMgmt.getDiff(startupContents, runningContents, "Cisco");
        boolean conflictExists = confMgmt.checkForDiff(conflictContents);
        if (conflictExists) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = format.format(new Date());
            long time = format.parse(date).getTime();
            Timestamp timestamp = new java.sql.Timestamp(time);
            // The diff summary comes back as text and count joined by "<->". For "line a
            // changed<->3", DIFF_CONTENTS is "line a changed" and DIFF_COUNT is 3.
            String conflictContentData = confMgmt.getDiffContentsOnly(conflictContents);
            String[] dbContents = conflictContentData.split("<->");
            String dbDiffContents = dbContents[0];
            String diffCount = dbContents[1];
            int tempCount = Integer.parseInt(diffCount);
            Integer diff_count = new Integer(tempCount);
            try{
                DataObject conflictDO = DataAccess.constructDataObject();
                Row conflictRow = new Row("StartupRunningConflict");
                conflictRow.set("RID", rID);
                // Both version numbers are 1 because this runs only right after the first running
                // version was inserted.
                conflictRow.set("STARTUP_VNO", new Long(1));
                conflictRow.set("RUNNING_VNO", new Long(1));
                conflictRow.set("CHANGED_BY", "N/A");//No I18N
                conflictRow.set("ANNOTATION", "-");//No I18N
                conflictRow.set("MODIFIED_TIME", timestamp);
                conflictRow.set("DIFF_CONTENTS", dbDiffContents);
                conflictRow.set("DIFF_COUNT", diff_count);
                conflictDO.addRow(conflictRow);
                DataAccess.add(conflictDO);
            } catch(Exception e){
                LOGGER.log(Level.INFO,"*** Exception while putting an entry in conflict table as conflict table has an entry with resourceID--->"+rID);
                e.printStackTrace();
            }
        }
    }

    /**
     * Retrieves the running configuration over the session, writes it to a per-RID file under
     * CONFIGDATA_DIR, and generates a compliance report from that path if the device type is in
     * nSupportedList. isVdom picks the vdom command list and passes TRUE to retrieval. Every
     * exception is printed and swallowed, so the caller's later stages still run.
     */
    private void handleComplianceReportGeneration(final Properties prop, final String deviceType, final Long rID, final CLISession cli, final Boolean isVdom) {

        String configData = "";
        FileOutputStream fOut = null;
        try {
            final String resourceID = rID.toString();
            configData = "";
            if (isVdom) {
                this.complianceCmds = this.dcp.getVdomRunningComplianceCommands(deviceType);
                configData = this.dCon.reteriveConfigurationData(prop, "auto", this.complianceCmds, rID, "running", Boolean.FALSE, cli, 
                        Boolean.TRUE);
            }
            else {
                this.complianceCmds = this.dcp.getRunningComplianceCommands(deviceType);
                configData = this.dCon.reteriveConfigurationData(prop, "auto", this.complianceCmds, rID, "running", Boolean.FALSE, cli, 
                        Boolean.FALSE);
            }
            final String dirPath = PureFirewallConstants.CONFIGDATA_DIR + resourceID;
            String fileName = null;
            // The file name depends on the device type. Paloalto, WatchGuard Firewall and
            // Stormshield use rID + "_config.xml"; SonicWall uses the domain name (in vdom mode)
            // or the resource name + "_ConfigFile.exp"; all others use rID + "_config.txt". For
            // RID 7 on FortiGate this gives "7_config.txt".
            if (!"Paloalto".equals(deviceType) && !"WatchGuard Firewall".equals(deviceType) && !"Stormshield".equals(deviceType)) {
                if ("SonicWall".equals(deviceType)) {
                    final String tmpFileName =(( isVdom )? (String)prop.get("vdomName"): (String)LaCacheManager.getInstance().getResourceName(rID));
                    fileName = tmpFileName + "_ConfigFile.exp";
                }
                else {
                    fileName = rID + "_config.txt";
                }
            }
            else {
                fileName = rID + "_config.xml";
            }
            final String storagePath = dirPath + File.separator + fileName;
            // SonicWall output is not written here; the report for it is generated from the .exp
            // path. All other types overwrite their file with the retrieved text.
            if (!"SonicWall".equals(deviceType)) {
                try {
                    final File f = new File(dirPath, fileName);
                    if (!f.exists()) {
                        new File(dirPath).mkdirs();
                        f.createNewFile();
                    }
                    fOut = new FileOutputStream(f, false);
                    fOut.write(configData.getBytes());
                    if (fOut != null) {
                        fOut.close();
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (DeviceCommandParser.nSupportedList.indexOf(deviceType) > -1) {
                LOGGER.log(Level.FINE, " RuleFetcherTask :::: Configuration data for the device stored @ location :::: {0} ", storagePath);
                this.dCon.generateComplianceReport(storagePath, rID);
                LOGGER.log(Level.FINE, " RuleFetcherTask.generateComplianceReport() Completed .... !!!");
            }
        }
        catch (Exception exp) {
            exp.printStackTrace();
        }
        finally {
            try {
                if (fOut != null) {
                    fOut.close();
                }
            }
            catch (Exception ex2) {
                fOut = null;
            }
        }
    }

    /**
     * This method returns the details of the device & the schedule details.
     */
    private DataObject getDO(final TaskContext context) throws Exception {
        // Reads SCHEDULE_ID from the task's Task_Input row and selects every column of DDSchedules
        // and its joined tables for that schedule. DeviceDetails joins on DDID, Resources on RID
        // to RESOURCEID, and the DIP profile and credential tables on DIPID. executeTask reads
        // properties, IP address, DDID and the per-domain schedule rows from the result.
        final DataObject tInput = context.getTaskInputDO();
        final Row row = tInput.getFirstRow("Task_Input");
        final Long scheduleId = (Long)row.get("SCHEDULE_ID");
        final SelectQueryImpl sql = new SelectQueryImpl(new Table("DDSchedules"));
        final String[] frsVsfriCol = { "DDID" };
        final Join frsVsfri = new Join("DDSchedules", "DeviceDetails", frsVsfriCol, frsVsfriCol, 2);
        final Join friVsDC = new Join("DeviceDetails", "DeviceCredentials", frsVsfriCol, frsVsfriCol, 1);
        final Join friVsResources = new Join("DeviceDetails", "Resources", new String[] { "RID" }, new String[] { "RESOURCEID" }, 1);
        final Join friVsDDNotifications = new Join("DeviceDetails", "DDNotifications", frsVsfriCol, frsVsfriCol, 1);
        final String[] jCols = { "RID" };
        final Join ddToMappingTable = new Join("DeviceDetails", "DIPToResourcesMapping", frsVsfriCol, frsVsfriCol, 1);
        final String[] jCols_1 = { "DIPID" };
        final Join dipToMappingTable = new Join("DIPToResourcesMapping", "DeviceInfoProfiles", jCols_1, jCols_1, 1);
        final Join dpcToMappingTable = new Join("DeviceInfoProfiles", "DIPCredentials", jCols_1, jCols_1, 1);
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
        sql.setCriteria(new Criteria(new Column("DDSchedules", "SCHEDULEID"), scheduleId, 0));
        return DataAccess.get(sql);
    }

    /**
     * This method is used to update the status of the task
     */
    private void updateStatus(final DataObject doo, final int status, final String errorMsg) {
        // Writes the error text, status code and current time to the first DeviceDetails row only
        // and saves the DataObject. Failures are printed and not rethrown, so the finally block in
        // executeTask always completes.
        try {
            final Row fri = doo.getFirstRow("DeviceDetails");
            fri.set("ERRORSTRING", errorMsg);
            fri.set("STATUS", new Integer(status));
            fri.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
            doo.updateRow(fri);
            DataAccess.update(doo);
        }
        catch (final DataAccessException dExp) {
            dExp.printStackTrace();
        }
        catch (final Exception exp) {
            exp.printStackTrace();
        }

    }

    /**
     * Empty, so a stop request does not interrupt an executeTask call already in progress.
     */
    public void stopTask() {
    }

}
