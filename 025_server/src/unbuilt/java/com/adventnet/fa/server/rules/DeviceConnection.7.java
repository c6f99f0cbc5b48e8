package com.adventnet.fa.server.rules;
import com.adventnet.cli.CLISession;
import com.adventnet.fa.server.DynamicLocks;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.lc.V9Template;
import com.adventnet.fa.server.ruleReorder.RuleReorderDeviceHolder;
import com.adventnet.la.LaCacheManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * Fetches a device's configuration and rules from a session, an API or an uploaded file. It stores
 * the rules, writes compliance and config-management reports, and records startup/running
 * conflicts.
 */
public class DeviceConnection {

    private static final Logger LOGGER = Logger.getLogger(DeviceConnection.class.getName());

    /**
     * Both type lists must be set before a task runs, because run calls contains on them.
     */
    ArrayList<String> policyParsingSupportedDevList = null;
    public static ArrayList<String> apiPolicyParsingSupportedDevList = null;

    private DeviceCommandParser dcp = null; //No i18n
    /**
     * Resolved once when the class loads. If server.dir is unset, the path starts with "null".
     */
    private static String command = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "nipper"; //No i18n

    private String runningConfig = null;
    private String startupConfig = null;

    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //No i18n

    private HashMap<CLISession, Boolean> sessionVsEnableStatusMap = new HashMap<CLISession, Boolean>();

    public static boolean isTestingSetup = false;

    /**
     * One run handles one device. doo must hold a DeviceDetails row and a credentials table, and
     * may hold a FileDetails table. detail holds the host name, and optionally a device type and a
     * rule file name.
     */
    class FetcherTask extends TimerTask {

        private DataObject doo = null;
        private String detail = null;
        List complianceCmds = null;

        @Override
        public void run() {

            boolean error = false;
            String errStr = null;
            FileOutputStream fOut = null;
            CLISession cli = null;
            Long rID = null;
            boolean isPolicyParsingDone = false;
            Properties prop = null;
            String currentThreadName = Thread.currentThread().getName();
            String tableName = null;
            Long id = null;

            try {
                id = (Long) doo.getFirstValue("DeviceDetails", "DDID"); //No i18n
                Integer mode = (Integer) doo.getFirstValue("DeviceDetails", "MODE"); //No i18n
                Map rulesVsDesc = null;
                Map rulesVsHash = new HashMap();
                String deviceType = null;
                String hostName = null;
                String ip = null;
                String data[] = null;

                if (detail != null) {
                    // Splits detail on the literal "|_|". For example, "fw01|_|Cisco|_|rules.txt"
                    // gives host "fw01", type "Cisco" and rule file "rules.txt". Detail without
                    // the separator is taken whole as the host name.
                    data = detail.split("\\|_\\|"); //No i18n
                    if (data != null && data.length > 1) {
                        deviceType = data[1];
                        hostName = data[0];
                    } else {
                        hostName = detail;
                    }
                    ip = LaCacheManager.getInstance().getResourceIp(hostName);
                }

                List vdomList = FAServerUtil.getVdomDevicesList();
                // VDOM membership is decided by the IP resolved from the host name, before any
                // mgmtIp override.
                boolean isVdom = vdomList.contains(ip);
                tableName = "DIPCredentials"; //No i18n
                List tableNames = doo.getTableNames();
                tableName = tableNames.contains(tableName) ? "DIPCredentials" : "DeviceCredentials"; //No i18n

                prop = getPropertiesFromDO(doo, tableName);

                // A stored management IP replaces the resolved IP. It is then used as hostName
                // below and for the rule hash refresh at the end.
                if (prop.containsKey("mgmtIp")) { //No i18n
                    ip = (String) prop.get("mgmtIp");
                }

                String resourceID = prop.getProperty("resourceID");
                // resourceID must be numeric. Otherwise the outer catch marks the whole fetch as
                // failed.
                rID = new Long(resourceID);

                // A type segment in detail overrides the stored device type and points hostName at
                // the chosen IP.
                if (data.length > 1) {
                    prop.put("deviceType", deviceType); //No i18n
                    prop.put("hostName", ip); //No i18n
                }
                deviceType = prop.getProperty("deviceType"); //No i18n
                // The literal string "null" counts as a missing type, and the type is then looked
                // up by resource id.
                if ((deviceType == null) || ("null".equals(deviceType))) { //No i18n
                    deviceType = getDeviceType(rID);
                }

                // All virtual domains share one session. vdomName is overwritten on each pass so
                // each retrieval targets that domain. Configuration retrieval and policy parsing
                // use the parent rID, while rule fetch, reports and conflicts use the domain rid.
                if (isVdom) {
                    List resList = FAServerUtil.getResForDDID(id);

                    cli = createSession(prop);

                    for (Iterator itr = resList.iterator(); itr.hasNext(); ) {
                        Long rid = (Long) (itr.next());
                        String vdomName = (String) (LaCacheManager.getInstance().getResourceName(rid));
                        prop.put("vdomName", vdomName); //No i18n
                        complianceCmds = dcp.getVdomRunningComplianceCommands(deviceType);
                        String configData = reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", false, cli, true); //No i18n
                        sessionVsEnableStatusMap.put(cli, true);

                        // Policy parsing needs fetched text and a device type found in either
                        // supported list. It is skipped when genConfMgmtReport is "true", and
                        // isPolicyParsingDone then stays false for checkInConfigurationData.
                        if (configData != null && (policyParsingSupportedDevList.contains(deviceType) || apiPolicyParsingSupportedDevList.contains(deviceType)) && (!("true".equals(prop.getProperty("genConfMgmtReport", "false"))))) { //No i18n
                            FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
                            configMgmt.initiatePolicyProcessing(rID, deviceType, configData, "running", new Long(0), null, true); //No i18n
                            isPolicyParsingDone = true;
                        }

                        // Each virtual domain has its own try block. A failure sets error and
                        // appends the domain's rid, and the loop goes on to the next domain.
                        // errStr keeps only the last failure's message.
                        try {
                            if ("true".equals(prop.getProperty("fetchRules", "false"))) { //No i18n
                                rulesVsDesc = fetchFromDevice(prop, rid, rulesVsHash, cli, true);

                                // This reads the DDID again, which is the same value as id.
                                Long frid = (Long) doo.getFirstValue("DeviceDetails", "DDID"); //No i18n

                                updateDB(rid, frid, rulesVsDesc, rulesVsHash);
                                sessionVsEnableStatusMap.put(cli, true);
                            }

                            if ("true".equals(prop.getProperty("genCompRpt", "false"))) { //No i18n
                                // For example, resource 42 writes under
                                // <server.dir>/server/configData/42.
                                String dirPath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData" + File.separator + rid.toString(); //No i18n
                                String fileName = null;
                                // The file extension follows the device type. For rid 42,
                                // Paloalto, WatchGuard Firewall or Pfsense give "42_config.xml",
                                // SonicWall gives "42_config.exp", HUAWEI gives "42_config.cfg",
                                // and other types give "42_config.txt".
                                if ("Paloalto".equals(deviceType) || "WatchGuard Firewall".equals(deviceType) || "Pfsense".equals(deviceType)) { //No i18n
                                    fileName = rid + "_config.xml"; //No i18n
                                } else if ("SonicWall".equals(deviceType)) { //No i18n
                                    fileName = rid + "_config.exp"; //No i18n
                                } else if ("HUAWEI".equals(deviceType)) {
                                    fileName = rid + "_config.cfg";
                                } else {
                                    fileName = rid + "_config.txt"; //No i18n
                                }
                                String storagePath = dirPath + File.separator + fileName;
                                // SonicWall configuration is not written here. The compliance
                                // report is still generated from storagePath.
                                if (!"SonicWall".equals(deviceType)) {
                                    try {
                                        File f = new File(dirPath, fileName);
                                        if (!f.exists()) {
                                            new File(dirPath).mkdirs();
                                            f.createNewFile();
                                        }

                                        // Append is false, so each fetch replaces the previous
                                        // file. A null configData throws inside this try, and the
                                        // report below is then generated from whatever file is
                                        // already there.
                                        fOut = new FileOutputStream(f, false);
                                        fOut.write(configData.getBytes());

                                        if (fOut != null) {
                                            fOut.close();
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        fOut = null;
                                    }
                                }
                                generateComplianceReport(storagePath, rid);
                            }
                            if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) { //No i18n
                                boolean shouldInsertIntoConflictTable = true;
                                // For Cisco, the startup pass below replaces this result, so only
                                // the startup pass decides whether a conflict row is written.
                                shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "running", rid, cli, true, isPolicyParsingDone, configData); //No i18n
                                sessionVsEnableStatusMap.put(cli, true);

                                // Only Cisco gets a second pass over the startup configuration.
                                // configData is cleared so the startup pass does not receive the
                                // running configuration text.
                                if ("Cisco".equals(deviceType)) { //No i18n
                                    configData = null;
                                    complianceCmds = dcp.getVdomStartupComplianceCommands(deviceType);
                                    shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "startup", rid, cli, true, isPolicyParsingDone, configData); //No i18n
                                    sessionVsEnableStatusMap.put(cli, true);
                                }
                                // Compares the outer fields startupConfig and runningConfig, so
                                // both must be set before this point. A null one throws here, and
                                // the enclosing catch records that as an error.
                                if (shouldInsertIntoConflictTable && "Cisco".equals(deviceType)) { //No i18n
                                    byte[] startupContents = DeviceConnection.this.startupConfig.getBytes();
                                    byte[] runningContents = DeviceConnection.this.runningConfig.getBytes();
                                    FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
                                    HashMap conflictContents = confMgmt.getDiff(startupContents, runningContents, "Cisco");
                                    boolean conflictExists = confMgmt.checkForDiff(conflictContents);
                                    if (conflictExists) {
                                        // Formatting and then parsing the time cuts it to whole
                                        // seconds. For example, 12:30:45.678 is stored as
                                        // 12:30:45.000.
                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //No i18n
                                        String date = format.format(new Date());
                                        long time = format.parse(date).getTime();
                                        Timestamp timestamp = new Timestamp(time);
                                        String conflictContentData = confMgmt.getDiffContentsOnly(conflictContents);
                                        // The diff text is expected as contents, then "<->", then
                                        // a count. For example, "+a\n-b<->2" gives DIFF_CONTENTS
                                        // "+a\n-b" and DIFF_COUNT 2. A count that is not numeric
                                        // throws from parseInt.
                                        String dbContents[] = conflictContentData.split("<->"); //No i18n
                                        String dbDiffContents = dbContents[0];
                                        String diffCount = dbContents[1];
                                        int tempCount = Integer.parseInt(diffCount);
                                        Integer diff_count = new Integer(tempCount);
                                        try {
                                            // Both version numbers are fixed at 1. A failed insert
                                            // is only logged and does not mark the fetch as
                                            // failed.
                                            DataObject conflictDO = DataAccess.constructDataObject();
                                            Row conflictRow = new Row("StartupRunningConflict"); //No i18n
                                            conflictRow.set("RID", rid); //No i18n
                                            conflictRow.set("STARTUP_VNO", new Long(1)); //No i18n
                                            conflictRow.set("RUNNING_VNO", new Long(1)); //No i18n
                                            conflictRow.set("CHANGED_BY", "N/A"); //No i18n
                                            conflictRow.set("ANNOTATION", "-"); //No i18n
                                            conflictRow.set("MODIFIED_TIME", timestamp); //No i18n
                                            conflictRow.set("DIFF_CONTENTS", dbDiffContents); //No i18n  
                                            conflictRow.set("DIFF_COUNT", diff_count); //No i18n
                                            conflictDO.addRow(conflictRow);
                                            DataAccess.add(conflictDO);
                                        } catch (Exception e) {
                                            LOGGER.info("*** Exception while putting an entry in conflict table as conflict table has an entry with resourceID--->" + rID); //No i18n
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } catch (Exception ee) {
                            error = true;
                            errStr = ee.getMessage();
                            errStr += " for rid::" + rid.toString(); //No i18n
                            ee.printStackTrace();
                        }

                    }    // VDOM for loop ends here

                } else {

                    String configData = null;
                    // A non-VDOM configuration comes from one of three sources: an uploaded file
                    // when a FileDetails table is present, an API fetch when the mode property is
                    // "100", or otherwise a live session.
                    if (doo.containsTable("FileDetails")) { //No i18n

                        String configFileLoc = (String) doo.getFirstValue("FileDetails", "CONFIG_FILE_NAME"); //No i18n
                        LOGGER.log(Level.INFO, " FetchRulesAction ConfigFile name in DB is <---> {0} ", configFileLoc); //No i18n
                        if (configFileLoc != null) {
                            // SonicWall files are read through readAndDecode, and all other types
                            // are read as plain files.
                            if ("SonicWall".equals(deviceType)) {
                                configData = readAndDecode(configFileLoc);
                            } else {
                                configData = getConfigDataFromFile(configFileLoc);
                            }
                            DeviceCommandParser parser = dcp;
                            // A compliance report from an uploaded file is made only for types in
                            // nSupportedList.
                            if (DeviceCommandParser.nSupportedList.indexOf(deviceType) > -1) {
                                generateComplianceReport(configFileLoc, rID, deviceType, true);
                            }
                        }
                    } else if ("100".equals(prop.getProperty("mode"))) {
                        if ("Check Point".equals(deviceType)) {
                            configData = CheckPointRuleMgmtUtil.fetchCheckPointRuleDetails(rID);
                            if (configData != null) {
                                FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
                                configMgmt.initiatePolicyProcessing(rID, deviceType, configData, "running", new Long(0), null, true); //No i18n
                                isPolicyParsingDone = true;
                            }
                            String resourceName = (String) (LaCacheManager.getInstance().getResourceName(rID));
                        } else if ("Sophos XG".equals(deviceType)) {
                            // The static isTestingSetup flag switches Sophos XG to dummy
                            // configuration and rule data.
                            if (isTestingSetup)
                                configData = SophosXGRuleMgmtUtil.getSophosXGConfigData_dummy(rID);
                            else
                                configData = SophosXGRuleMgmtUtil.getSophosXGConfigData(rID);
                            if (configData != null) {
                                FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
                                configMgmt.initiatePolicyProcessing(rID, deviceType, configData, "running", new Long(0), null, true); //No i18n
                                isPolicyParsingDone = true;
                            }
                        } else if ("Sophos".equals(deviceType)) {

                            configData = SophosRuleMgmtUtil.getSophosUTMConfigData(rID);
                            if (configData != null) {
                                FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
                                configMgmt.initiatePolicyProcessing(rID, deviceType, configData, "running", new Long(0), null, true); //No i18n
                                isPolicyParsingDone = true;
                            }
                        } else if ("Paloalto".equals(deviceType)) {
                            configData = PaloaltoRuleMgmtUtil.getPaloaltoConfigData(rID);
                            if (configData != null) {
                                FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
                                configMgmt.initiatePolicyProcessing(rID, deviceType, configData, "running", new Long(0), null, true); //No i18n
                                isPolicyParsingDone = true;
                            }
                        }
                    } else {

                        // Check Point management API details replace the connection properties.
                        // This must happen before createSession so the session uses them.
                        // webServerPath becomes hostName, keyname and value become the management
                        // credentials, and userName and password become the login credentials.
                        if ("Check Point".equals(deviceType)) {
                            Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rID);
                            if (apiProps.containsKey("webServerPath")) { //No i18n
                                prop.setProperty("hostName", apiProps.getProperty("webServerPath")); //No i18n
                            }

                            if (apiProps.containsKey("domain")) { //No i18n
                                prop.setProperty("domain", apiProps.getProperty("domain"));
                            }

                            if (apiProps.containsKey("keyname")) { //No i18n
                                prop.setProperty("mgmtUserName", apiProps.getProperty("keyname")); //No i18n
                            }

                            if (apiProps.containsKey("value")) { //No i18n
                                prop.setProperty("mgmtPassword", apiProps.getProperty("value")); //No i18n
                            }

                            if (apiProps.containsKey("userName")) { //No i18n
                                prop.setProperty("loginName", apiProps.getProperty("userName")); //No i18n
                            }

                            if (apiProps.containsKey("password")) { //No i18n
                                prop.setProperty("password", apiProps.getProperty("password")); //No i18n
                            }
                        }

                        cli = createSession(prop);

                        // For Check Point, these commands still contain the placeholders filled in
                        // below.
                        complianceCmds = dcp.getRunningComplianceCommands(deviceType);

                        if ("Check Point".equals(deviceType)) {
                            StringUtils sp = new StringUtils();
                            String mgmtUserName = prop.getProperty("mgmtUserName");
                            String mgmtPassword = prop.getProperty("mgmtPassword");
                            String domain = null;
                            if (prop.containsKey("domain")) {
                                domain = prop.getProperty("domain");
                            }

                            // Fill the credential placeholders into the commands
                            List newComplianceCmds = new ArrayList();
                            for (int i = 0; i < complianceCmds.size(); i++) {
                                String command = (String) complianceCmds.get(i);
                                if (command.contains("@@user@@")) {
                                    command = command.replaceAll("@@user@@", mgmtUserName);
                                    command = command.replaceAll("@@password@@", mgmtPassword);
                                    if (domain != null) {
                                        command = command.replaceAll("@@domain@@", domain);
                                    } else {
                                        command = sp.substringBefore(command, " domain ");
                                    }
                                    newComplianceCmds.add(command);
                                } else {
                                    newComplianceCmds.add(command);
                                }
                            }

                            complianceCmds = newComplianceCmds;
                        }

                        // The configuration is read from the session only when a config-management
                        // report is asked for, under either property name. Otherwise configData
                        // stays null and the policy parsing below is skipped.
                        if ("true".equals(prop.getProperty("genConfMgmtRpt", "false")) || "true".equals(prop.getProperty("genConfMgmtReport", "false"))) { //No i18n
                            configData = reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", false, cli, false);
                        }
                        sessionVsEnableStatusMap.put(cli, true);

                        if ("Check Point".equals(deviceType)) {
                            String resourceName = (String) (LaCacheManager.getInstance().getResourceName(rID));
                            String promptToMatch = prop.getProperty("enablePrompt");
                            if (promptToMatch == null || "".equals(promptToMatch)) {
                                promptToMatch = ">";
                            }
                            if ("true".equals(prop.getProperty("genCompRpt", "false"))) { //No i18n
                                String protocol = "SSH";
                                if (prop.containsKey("protocol")) {
                                    protocol = prop.getProperty("protocol");
                                }
                            }
                        }
                    }

                    // The same policy-parsing gate as the VDOM path. configData is non-null here
                    // only if it came from a file, an API fetch, or a config-management retrieval.
                    if (configData != null && (policyParsingSupportedDevList.contains(deviceType) || apiPolicyParsingSupportedDevList.contains(deviceType)) && (!("true".equals(prop.getProperty("genConfMgmtReport", "false"))))) { //No i18n
                        FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
                        if (currentThreadName != null) {
                            // Registers the thread name before parsing starts, so the finally
                            // block sees it and waits on the DynamicLocks lock for this name. A
                            // null thread name is never registered, so no wait happens for it.
                            FAServerUtil.addToPolicyParsingThreadWaitList(currentThreadName);
                        }
                        boolean runAnomaly = true;
                        // Anomaly analysis is turned off for uploaded files whose resource already
                        // has a rule reorder in progress. Policy parsing still runs.
                        if(doo.containsTable("FileDetails") && RuleReorderDeviceHolder.getInstance().isDeviceAlreadyProcessing(rID)){ //No i18n
                            runAnomaly = false;
                        }
                        configMgmt.initiatePolicyProcessing(rID, deviceType, configData, "running", new Long(0), currentThreadName, runAnomaly); //No i18n
                        isPolicyParsingDone = true;
                    }

                    // The MODE column picks the rule source. 0 and the final else read a rule file
                    // named by the third detail segment, 100 uses the API types, 1 and 3 fetch
                    // from the device, and 2 reads a rule file and then writes reports.
                    if (mode.intValue() == 0) {

                        String fileNameInDB = (String) doo.getFirstValue("FileDetails", "FILE_NAME"); //No i18n

                        LOGGER.log(Level.INFO, " FetchRulesAction RuleFile name in DB is <---> {0} ", fileNameInDB); //No i18n
                        if (fileNameInDB != null) {
                            String fileName = data[2];
                            rulesVsDesc = fetchRulesFromFile(fileName, rulesVsHash);
                            updateDB(doo, rulesVsDesc, rulesVsHash);
                            LOGGER.log(Level.INFO, " DeviceConnection.FetcherTask.run() rulesVsDesc is :: {0}  ", rulesVsDesc); //No i18n
                        }
                    } else if (mode.intValue() == 100) {

                        if ("Check Point".equals(deviceType)) {
                            CheckPointRuleMgmtUtil cpUtil = new CheckPointRuleMgmtUtil();
                            if ("true".equals(prop.getProperty("fetchRules", "false"))) {
                                // Check Point and Sophos fetch-rules expect configData to be JSON
                                // from the API fetch above. Null or non-JSON text throws into the
                                // outer catch.
                                JSONObject configJson = new JSONObject(configData);
                                String resourceName = (String) (LaCacheManager.getInstance().getResourceName(rID));
                                String ruleData = cpUtil.getCPRuleDetails(configJson, resourceName);
                                rulesVsDesc = fetchRulesFromFileforCheckPoint(ruleData, rulesVsHash);
                                updateDB(doo, rulesVsDesc, rulesVsHash);
                            }

                            if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) { //No i18n
                                boolean shouldInsertIntoConflictTable = true;
                                shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "running", rID, cli, false, isPolicyParsingDone, configData); //No i18n
                            }
                        } else if ("Sophos XG".equals(deviceType)) {
                            if ("true".equals(prop.getProperty("fetchRules", "false"))) {
                                String ruleData = "";
                                if (isTestingSetup)
                                    ruleData = SophosXGRuleMgmtUtil.getSophosXGRuleData_dummy(rID);
                                else
                                    ruleData = SophosXGRuleMgmtUtil.getSophosXGRuleData(rID);
                                // Sophos XG rule data goes through the same parser as Check Point
                                // rule data.
                                rulesVsDesc = fetchRulesFromFileforCheckPoint(ruleData, rulesVsHash);
                                updateDB(doo, rulesVsDesc, rulesVsHash);
                            }
                            if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) { //No i18n
                                boolean shouldInsertIntoConflictTable = true;
                                shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "running", rID, cli, false, isPolicyParsingDone, configData); //No i18n
                            }
                        } else if ("Sophos".equals(deviceType)) {
                            if ("true".equals(prop.getProperty("fetchRules", "false"))) {
                                JSONObject configJson = new JSONObject(configData);
                                String ruleData = SophosRuleMgmtUtil.getSophosUTMRuleData(configJson);
                                rulesVsDesc = fetchRulesFromFileforCheckPoint(ruleData, rulesVsHash);
                                updateDB(doo, rulesVsDesc, rulesVsHash);
                            }

                            if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) { //No i18n
                                boolean shouldInsertIntoConflictTable = true;
                                shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "running", rID, cli, false, isPolicyParsingDone, configData); //No i18n
                            }
                        } else if ("Paloalto".equals(deviceType)) {

                            if ("true".equals(prop.getProperty("fetchRules", "false"))) {
                                String rules = PaloaltoRuleMgmtUtil.getPaloaltoRuleData(rID);
                                rulesVsDesc = parseRules(rules, deviceType, rulesVsHash, rID);
                                sessionVsEnableStatusMap.put(cli, true);
                                updateDB(doo, rulesVsDesc, rulesVsHash);
                            }
                            if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) { //No i18n
                                boolean shouldInsertIntoConflictTable = true;
                                shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "running", rID, cli, false, isPolicyParsingDone, configData); //No i18n
                            }
                        }
                    } else {
                        // Modes other than 0 and 100 need a session. One is opened only if the
                        // live-session branch did not already open it.
                        if (cli == null) {
                            cli = createSession(prop);
                        }
                        if (mode.intValue() == 1) {

                            if ("Check Point".equals(deviceType)) {
                                CheckPointRuleMgmtUtil cpUtil = new CheckPointRuleMgmtUtil();
                                if ("true".equals(prop.getProperty("fetchRules", "false"))) { //No i18n
                                    JSONObject configJson = new JSONObject(configData);
                                    String resourceName = (String) (LaCacheManager.getInstance().getResourceName(rID));
                                    String ruleData = cpUtil.getCPRuleDetails(configJson, resourceName);
                                    rulesVsDesc = fetchRulesFromFileforCheckPoint(ruleData, rulesVsHash);
                                    updateDB(doo, rulesVsDesc, rulesVsHash);
                                }
                            } else if ("true".equals(prop.getProperty("fetchRules", "false"))) { //No i18n
                                rulesVsDesc = fetchFromDevice(prop, rID, rulesVsHash, cli, false);
                                sessionVsEnableStatusMap.put(cli, true);
                                updateDB(doo, rulesVsDesc, rulesVsHash);
                            }

                            if ("true".equals(prop.getProperty("genCompRpt", "false")) && !"Check Point".equals(deviceType)) { //No i18n

                                String dirPath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData" + File.separator + rID.toString(); //No i18n
                                String fileName = null;
                                if ("Paloalto".equals(deviceType) || "WatchGuard Firewall".equals(deviceType) || "Pfsense".equals(deviceType)) { //No i18n
                                    fileName = rID + "_config.xml"; //No i18n
                                } else if ("SonicWall".equals(deviceType)) { //No i18n
                                    // In this path a SonicWall file is named after the host name,
                                    // for example "fw01_ConfigFile.exp", unlike "<rid>_config.exp"
                                    // in the VDOM path.
                                    fileName = hostName + "_ConfigFile.exp"; //No i18n
                                } else if ("HUAWEI".equals(deviceType)) {
                                    fileName = rID + "_config.cfg";
                                } else {
                                    fileName = rID + "_config.txt"; //No i18n
                                }

                                String storagePath = dirPath + File.separator + fileName;

                                if (!"SonicWall".equals(deviceType)) {
                                    try {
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
                                        fOut = null;
                                    }
                                }
                                generateComplianceReport(storagePath, rID);
                            }
                            if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) { //No i18n
                                boolean shouldInsertIntoConflictTable = true;
                                shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "running", rID, cli, false, isPolicyParsingDone, configData); //No i18n
                                sessionVsEnableStatusMap.put(cli, true);


                                // Outside VDOM, Firepower also gets the startup pass and the
                                // conflict check.
                                if ("Cisco".equals(deviceType) || "Firepower".equals(deviceType)) { //No i18n
                                    configData = null;
                                    complianceCmds = dcp.getStartupComplianceCommands(deviceType);
                                    shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "startup", rID, cli, false, isPolicyParsingDone, configData); //No i18n
                                    sessionVsEnableStatusMap.put(cli, true);
                                }
                                if (shouldInsertIntoConflictTable && ("Cisco".equals(deviceType) || "Firepower".equals(deviceType))) { //No i18n
                                    byte[] startupContents = DeviceConnection.this.startupConfig.getBytes();
                                    byte[] runningContents = DeviceConnection.this.runningConfig.getBytes();
                                    FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
                                    HashMap conflictContents = configMgmt.getDiff(startupContents, runningContents, deviceType);
                                    boolean conflictExists = configMgmt.checkForDiff(conflictContents);
                                    if (conflictExists) {
                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //No i18n
                                        String date = format.format(new Date());
                                        long time = format.parse(date).getTime();
                                        Timestamp timestamp = new Timestamp(time);
                                        String conflictContentData = configMgmt.getDiffContentsOnly(conflictContents);
                                        String dbContents[] = conflictContentData.split("<->"); //No i18n
                                        String dbDiffContents = dbContents[0];
                                        String diffCount = dbContents[1];
                                        int tempCount = Integer.parseInt(diffCount);
                                        Integer diff_count = new Integer(tempCount);
                                        try {
                                            DataObject conflictDO = DataAccess.constructDataObject();
                                            Row conflictRow = new Row("StartupRunningConflict"); //No i18n
                                            conflictRow.set("RID", rID); //No i18n
                                            conflictRow.set("STARTUP_VNO", new Long(1)); //No i18n
                                            conflictRow.set("RUNNING_VNO", new Long(1)); //No i18n
                                            conflictRow.set("CHANGED_BY", "N/A"); //No i18n
                                            conflictRow.set("ANNOTATION", "-"); //No i18n
                                            conflictRow.set("MODIFIED_TIME", timestamp); //No i18n
                                            conflictRow.set("DIFF_CONTENTS", dbDiffContents); //No i18n  
                                            conflictRow.set("DIFF_COUNT", diff_count); //No i18n
                                            conflictDO.addRow(conflictRow);
                                            DataAccess.add(conflictDO);
                                        } catch (Exception e) {
                                            LOGGER.log(Level.INFO, "*** Exception while putting an entry in conflict table as conflict table has an entry with resourceID--->" + rID); //No i18n
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                        } else if (mode.intValue() == 2) {

                            String fileNameInDB = (String) doo.getFirstValue("FileDetails", "FILE_NAME"); //No i18n

                            LOGGER.log(Level.INFO, " MODE 2 FetchRulesAction RuleFile name in DB is <---> {0} ", fileNameInDB); //No i18n
                            if (fileNameInDB != null) {
                                String fileName = data[2];
                                rulesVsDesc = fetchRulesFromFile(fileName, rulesVsHash);
                                updateDB(doo, rulesVsDesc, rulesVsHash);
                                LOGGER.log(Level.INFO, " MODE 2 DeviceConnection.FetcherTask.run() rulesVsDesc is :: {0}  ", rulesVsDesc); //No i18n
                            }

                            if ("true".equals(prop.getProperty("genCompRpt", "false"))) { //No i18n   

                                String dirPath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData" + File.separator + rID.toString(); //No i18n
                                String fileName = null;
                                if ("Paloalto".equals(deviceType) || "WatchGuard Firewall".equals(deviceType) || "Pfsense".equals(deviceType)) { //No i18n
                                    fileName = rID + "_config.xml";
                                } else if ("SonicWall".equals(deviceType)) { //No i18n
                                    fileName = hostName + "_ConfigFile.exp"; //No i18n
                                } else if ("HUAWEI".equals(deviceType)) {
                                    fileName = rID + "_config.cfg"; //No i18n
                                } else {
                                    fileName = rID + "_config.txt"; //No i18n
                                }

                                String storagePath = dirPath + File.separator + fileName;

                                if (!"SonicWall".equals(deviceType)) {

                                    try {
                                        File f = new File(dirPath, fileName);
                                        if (!f.exists()) {
                                            LOGGER.log(Level.INFO, " DeviceConnection: File does not exists ... creating new one .... !!"); //No i18n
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
                                        fOut = null;
                                    }
                                }
                                generateComplianceReport(storagePath, rID);
                            }
                            if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) { //No i18n
                                // When the configuration came from a file, no commands were
                                // loaded. Vyatta then loads its running commands before the
                                // check-in.
                                if (complianceCmds == null && "Vyatta".equals(deviceType)) { //No i18n
                                    complianceCmds = dcp.getRunningComplianceCommands(deviceType);
                                }
                                boolean shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "running", rID, cli, false, isPolicyParsingDone, configData); //No i18n
                                sessionVsEnableStatusMap.put(cli, true);
                            }
                        } else if (mode.intValue() == 3) {
                            if ("true".equals(prop.getProperty("fetchRules", "false"))) { //No i18n
                                rulesVsDesc = fetchFromDevice(prop, rID, rulesVsHash, cli, false);
                                updateDB(doo, rulesVsDesc, rulesVsHash);
                            }
                        } else {
                            String fileNameInDB = (String) doo.getFirstValue("FileDetails", "FILE_NAME"); //No i18n

                            LOGGER.log(Level.INFO, " FetchRulesAction RuleFile name in DB is <---> {0} ", fileNameInDB); //No i18n
                            if (fileNameInDB != null) {
                                String fileName = data[2];
                                rulesVsDesc = fetchRulesFromFile(fileName, rulesVsHash);
                                updateDB(doo, rulesVsDesc, rulesVsHash);
                                LOGGER.log(Level.INFO, " DeviceConnection.FetcherTask.run() rulesVsDesc is :: {0}  ", rulesVsDesc); //No i18n
                            }
                        }
                    }
                    // The rule hash cache for this IP is refreshed only when this run hashed at
                    // least one rule.
                    if (!rulesVsHash.isEmpty()) {
                        V9Template.populateRuleHashFromDB(ip);
                    }

                    LOGGER.log(Level.INFO, " DeviceConnection.FetcherTask() Completed Parsing of Rules and Configuration file."); //No i18n

                }
            } catch (Exception exp) {
                error = true;
                errStr = exp.getMessage();
                exp.printStackTrace();
            } finally {

                // The last-fetch key joins the resource id and the login name. For example, 42 and
                // "admin" give "42admin", and a missing login gives "42null".
                if (prop != null) {
                    String dummyKey = rID.toString() + prop.getProperty("loginName");
                    LOGGER.fine("@@DeviceConnection:::: after creating device rule... before closing session, updating the lastFetchTimeMap for the key:::" + dummyKey); //No i18n
                    FwConfigMgmt.updateConfigFetcherMap(dummyKey);
                }
                // Closes the session before any wait on policy parsing, so the device connection
                // is released while the status update is held back.
                cleanUp(cli, rID);
                //Start to update the status for this particular device/file
                try {

                    // Blocks this timer thread on the per-thread lock until it is notified, so
                    // STATUS is written only after policy parsing started for this thread ends.
                    // The thread was put on the wait list before initiatePolicyProcessing; without
                    // that entry this check is false and no wait happens.
                    if (FAServerUtil.shouldWaitTillPolicyParsing(currentThreadName)) {
                        Object lock = DynamicLocks.getLockFor(currentThreadName);
                        synchronized (lock) {
                            lock.wait();
                        }
                        FAServerUtil.removeFromPolicyParsingThreadWaitList(currentThreadName);
                    }

                    LOGGER.log(Level.FINER, " Starting to update the status .... "); //No i18n
                    Row dd = doo.getFirstRow("DeviceDetails"); //No i18n
                    // STATUS is 1 on success and -1 if any step failed, including a single virtual
                    // domain.
                    int statusInt = (error == true) ? -1 : 1;
                    LOGGER.fine("Abt: to update the status frm FetcherTask with STATUS VALUE AS " + statusInt); //No i18n
                    dd.set("STATUS", new Integer(statusInt)); //No i18n

                    // ERRORSTRING is set only on failure. On success the row keeps its earlier
                    // value.
                    if (errStr != null) {
                        dd.set("ERRORSTRING", errStr); //No i18n
                    }

                    if (fOut != null)
                        fOut.close();

                    // Persists the status. A failure here is only printed and leaves the stored
                    // status unchanged.
                    doo.updateRow(dd);
                    DataAccess.update(doo);

                } catch (Exception exp) {
                    fOut = null;
                    exp.printStackTrace();
                }
            }
        }

    }

}
