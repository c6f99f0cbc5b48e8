/*
 * Runs a scheduled job for one device schedule: it loads the schedule's device rows, opens a CLI
 * session, and, depending on flags in the connection properties, fetches and stores firewall
 * rules, writes the running configuration to disk for a compliance report, and versions startup
 * and running configurations. executeTask drives everything in sequence over one shared session;
 * the private helpers write to the database or file system and use the instance fields for command
 * lists and fetched configuration text. Devices listed as VDOM hosts repeat the work for each
 * matching DDSchedules row. At the end, the session is always released and the DeviceDetails
 * status is set to success or failure.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.cli.CLISession;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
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

/**
 * Task-engine job. One instance's fields carry state between executeTask and its helpers, so a
 * single instance should not run two executions at once.
 */
public class RuleFetcherTask implements Task{
    private static final Logger LOGGER = Logger.getLogger(RuleFetcherTask.class.getName());
    private DataObject obj = null;
    private DeviceConnection dCon = DeviceConnection.getInstance();
    private DeviceCommandParser dcp = DeviceCommandParser.getInstance();
    /**
     * Holds the command list for the current fetch; each step that retrieves configuration
     * overwrites it before use.
     */
    List complianceCmds = new ArrayList();
    /**
     * Set by the startup fetch in executeTask and read later by handleConflict. For non-Cisco
     * devices it is never assigned here.
     */
    private String startupConfigData = null;
    private String runningConfigData = null;
    private EncryptionAPI encryptionObj = EncryptionAPI.getEncryptionObj();

    @Override
    public void executeTask(TaskContext context) {
        String deviceType = null;
        String rules = null;
        DataObject doo = null;
        CLISession cli = null;
        Long rID = null;
        Long baseRID = null;
        String mode = null;
        String tempResName = null;
        Properties prop = null;
        boolean gotException = false;
        String errMsg = null;
        try {
            doo = this.getDO(context);
            // The credentials source depends on the query result: if the DIP mapping table has
            // rows, the DIPCredentials table supplies the connection properties; otherwise the
            // default table is used.
            boolean isDIPBased = doo.getTableNames().contains("DIPToResourcesMapping") ? true : false;
            prop = isDIPBased == false ? dCon.getPropertiesFromDO(doo) : dCon.getPropertiesFromDO(doo, "DIPCredentials");
            mode = prop.getProperty("mode");
            deviceType = prop.getProperty("deviceType");
            rID = new Long(prop.getProperty("resourceID"));
            // rID is reassigned for each VDOM row, so the original resource ID is kept here for
            // cleanup, the fetch-time key and logging in the finally block.
            baseRID = rID;
            tempResName = (String) LaCacheManager.getInstance().getResourceName(rID);
            LOGGER.info("RuleFetcherTask::::::: Executing task for the resource ::: " + (String) LaCacheManager.getInstance().getResourceName(rID) + " with RID :::" + rID);
            List vdomDevicesList = FAServerUtil.getVdomDevicesList();
            String ipAddress = (String)doo.getFirstValue("Resources", "IPADDRESS");
            // The resource's IP address decides the branch. A device whose address is in the VDOM
            // list is processed once for each of its schedule rows.
            boolean isVdom = vdomDevicesList.contains(ipAddress);

            // One session is opened and shared by every fetch below; the finally block releases it
            // with dCon.cleanUp.
            cli = dCon.createSession(prop); //Get the CLI Session
            // ----- VDOM based code..
            if (isVdom) {
                // Each DDSchedules row names a VDOM resource. Its RID and resource name replace
                // rID and the vdomName property before any command runs.
                Iterator itr = doo.getRows("DDSchedules");
                while(itr.hasNext()) {
                    // The try inside the loop lets one failing VDOM be recorded while the
                    // remaining rows still run. errMsg keeps only the most recent failure.
                    try {
                    Row ddSchRow = (Row)itr.next();
                    rID = (Long) ddSchRow.get("RID");
                    String vdomName = (String)LaCacheManager.getInstance().getResourceName(rID);
                    prop.put("vdomName", vdomName);
                    Long schID = (Long) ddSchRow.get("SCHEDULEID");
                    // Unlike the non-VDOM branch, this branch does not check mode. Only the three
                    // property flags decide which steps run.
                    if ("true".equals(prop.getProperty("fetchRules", "false"))) {
                        LOGGER.log(Level.FINE, " Handling rules fetching for UnUsed Rules Report....");
                        LOGGER.log(Level.FINE, " RuleFetcherTask :::::::::::::::::: device type is :::::: {0} ", deviceType);
                        rules = dCon.fetchRules(prop, cli, Boolean.TRUE);
                        dCon.setEnableModeStatus(cli, Boolean.TRUE);
                        Map rulesVsDescription = dCon.parseRules(rules, deviceType, rID);
                        // Existing DeviceRules rows for this resource are deleted before the
                        // parsed rules are written, so the table holds only the latest fetch.
                        DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, 0));
                        // The DeviceDetails ID comes from the first row of the loaded object, so
                        // every VDOM row is stored under that same ID.
                        Long frid = (Long) doo.getFirstValue("DeviceDetails", "DDID");
                        dCon.updateDB(rID, frid, rulesVsDescription);
                        LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling Completed for resID::{0}", rID);
                    }
                    if ("true".equals(prop.getProperty("genCompRpt", "false"))) {
                        LOGGER.log(Level.FINE, " About to call RuleFetcherTask's handleComplianceReportGeneration() method ");
                        this.handleComplianceReportGeneration(prop, deviceType, rID, cli, isVdom);
                        dCon.setEnableModeStatus(cli, Boolean.TRUE);
                        LOGGER.log(Level.FINE, " RuleFetcherTask.handleComplianceReportGeneration() Completed for resID:::{0}", rID);
                    }
                    if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) {
                        LOGGER.log(Level.FINE, " About to execute RuleFetcherTask's change management related for resID:::{0}", rID);
                        FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
                        // A value of 0 stands for no stored version. It stays 0 for non-Cisco
                        // devices until the running lookup below.
                        Long maxVersion = new Long(0);
                        if ("Cisco".equals(deviceType)) {
                            LOGGER.log(Level.FINE, " It is Cisco Device and hence executing startup config related stuff....");
                            maxVersion = confMgmt.getMaxConfigVersion(rID, "startup");
                            complianceCmds = this.dcp.getVdomStartupComplianceCommands(deviceType);
                            startupConfigData = this.dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "startup", Boolean.TRUE, cli, true);
                            dCon.setEnableModeStatus(cli, Boolean.TRUE);
                            if (startupConfigData != null) {
                                // A positive max version means history exists, so a new version is
                                // added only when the content differs. Otherwise the text is
                                // stored as version 1.
                                if (maxVersion > 0) {
                                    confMgmt.checkInNewVersionIfDiffExists(startupConfigData, rID, "startup", "N/A", prop, Boolean.FALSE, maxVersion);
                                } else {
                                    this.insertWithOutDiff(startupConfigData, rID, "startup");
                                }

                            }
                        }
                        // The running configuration is always processed, and Cisco devices fetch
                        // startup first. This order ensures startupConfigData is set before
                        // handleConflict compares the two.
                        maxVersion = confMgmt.getMaxConfigVersion(rID, "running");
                        complianceCmds = this.dcp.getVdomRunningComplianceCommands(deviceType);
                        runningConfigData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", Boolean.TRUE, cli, true);
                        dCon.setEnableModeStatus(cli, Boolean.TRUE);
                        if (runningConfigData != null) {
                            if (maxVersion > 0) {
                                confMgmt.checkInNewVersionIfDiffExists(runningConfigData, rID, "running", "N/A", prop, Boolean.FALSE, maxVersion);
                            } else {
                                this.insertWithOutDiff(runningConfigData, rID, "running");
                                // The startup/running comparison only runs on the first running
                                // check-in for a Cisco device. Later runs go through the diff path
                                // above.
                                if ("Cisco".equals(deviceType)) {
                                    this.handleConflict(runningConfigData, startupConfigData, rID);
                                }
                            }
                        }
                    }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        gotException = true;
                        // Appends the failing VDOM's RID to the message, for example "timeout for
                        // rid::42".
                        errMsg = ee.getMessage();
                        errMsg = errMsg + " for rid::" + rID.toString();
                    }
                }
            } else {
                // mode "2" skips rule fetching and mode "3" skips compliance. For example, mode
                // "2" with all flags true runs compliance and config management, mode "3" runs
                // rules and config management, and any other mode runs all three.
                if (!"2".equals(mode)) {
                    if ("true".equals(prop.getProperty("fetchRules", "false"))) {
                        LOGGER.log(Level.FINE, " Handling rules fetching for UnUsed Rules Report....");
                        LOGGER.log(Level.FINE, " RuleFetcherTask :::::::::::::::::: device type is :::::: {0} ", deviceType);
                        rules = dCon.fetchRules(prop, cli, Boolean.FALSE);
                        dCon.setEnableModeStatus(cli, Boolean.TRUE);
                        Map rulesVsDescription = dCon.parseRules(rules, deviceType, rID);
                        DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, 0));
                        // This overload receives the whole loaded object, whereas the VDOM branch
                        // passes rID and the DeviceDetails ID explicitly.
                        dCon.updateDB(doo, rulesVsDescription);
                        LOGGER.log(Level.FINE, " RuleFetcherTask.RuleHandling Completed ");
                    }
                }
                if (!"3".equals(mode)) {
                    if ("true".equals(prop.getProperty("genCompRpt", "false"))) {
                        LOGGER.log(Level.FINE, " About to call RuleFetcherTask's handleComplianceReportGeneration() method ");
                        this.handleComplianceReportGeneration(prop, deviceType, rID, cli, isVdom);
                        dCon.setEnableModeStatus(cli, Boolean.TRUE);
                        LOGGER.log(Level.FINE, " RuleFetcherTask.handleComplianceReportGeneration() Completed ");
                    }
                }
                // Config management ignores mode here, and runs whenever genConfMgmtReport is
                // "true".
                if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) {
                    LOGGER.log(Level.FINE, " About to execute RuleFetcherTask's change management related ");
                    FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
                    Long maxVersion = new Long(0);
                    if ("Cisco".equals(deviceType)) {
                        LOGGER.log(Level.FINE, " It is Cisco Device and hence executing startup config related stuff....");
                        maxVersion = confMgmt.getMaxConfigVersion(rID, "startup");
                        complianceCmds = this.dcp.getStartupComplianceCommands(deviceType);
                        startupConfigData = this.dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "startup", Boolean.TRUE, cli, false);
                        dCon.setEnableModeStatus(cli, Boolean.TRUE);
                        if (startupConfigData != null) {
                            if (maxVersion > 0) {
                                confMgmt.checkInNewVersionIfDiffExists(startupConfigData, rID, "startup", "N/A", prop, Boolean.FALSE, maxVersion);
                            } else {
                                this.insertWithOutDiff(startupConfigData, rID, "startup");
                            }

                        }
                    }
                    maxVersion = confMgmt.getMaxConfigVersion(rID, "running");
                    complianceCmds = this.dcp.getRunningComplianceCommands(deviceType);
                    runningConfigData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", Boolean.TRUE, cli, false);
                    dCon.setEnableModeStatus(cli, Boolean.TRUE);
                    if (runningConfigData != null) {
                        if (maxVersion > 0) {
                            confMgmt.checkInNewVersionIfDiffExists(runningConfigData, rID, "running", "N/A", prop, Boolean.FALSE, maxVersion);
                        } else {
                            this.insertWithOutDiff(runningConfigData, rID, "running");
                            if ("Cisco".equals(deviceType)) {
                                this.handleConflict(runningConfigData, startupConfigData, rID);
                            }
                        }
                    }
                }
            }
        } catch (Exception exp) {
            // Any uncaught exception ends the remaining steps for a non-VDOM device. In the VDOM
            // branch, only failures outside the per-row try reach this handler.
            LOGGER.log(Level.INFO, " RulesFetcherTask: Got Exception while executing the task for device with RID {0} ", rID);
            exp.printStackTrace();
            gotException = true;
            errMsg = exp.getMessage();
        } finally {
            // The fetch-time map is updated only when properties were read. Its key is the base
            // resource ID followed by the login name, for example 42 and "admin" give "42admin".
            if(prop != null){
                String dummyKey = baseRID.toString() + prop.getProperty("loginName");
                LOGGER.fine("@@RuleFetcherTask:::: before closing session, updating the lastFetchTimeMap for the key:::" + dummyKey);
                FwConfigMgmt.updateConfigFetcherMap(dummyKey);
            }
            // Runs on every exit path, including failure, so the CLI session opened above is
            // released.
            dCon.cleanUp(cli, baseRID);
            // Status -1 with the last error message marks failure, and status 1 with a null
            // message marks success. One failed VDOM row is enough to mark the whole task as
            // failed.
            if (gotException) {
               this.updateStatus(doo, -1, errMsg);
           } else {
               this.updateStatus(doo, 1, null);
           }
            LOGGER.log(Level.INFO, " RulesFetcherTask: Task completed for device with RID {0} ", baseRID);
        }
        
    }

    /**
     * Saves the first version of a configuration. It adds a ConfigVersions row as version 1 with
     * placeholder diff fields, then a LatestConfig row that points at version 1.
     */
    private void insertWithOutDiff(String configData, Long rID, String configType) throws Exception {
        // The text is encrypted before storage, and the stored stream holds the UTF-8 bytes of the
        // encrypted string.
        String encryptedConfigFile = encryptionObj.encryptLog(configData);
        InputStream is = new ByteArrayInputStream(encryptedConfigFile.getBytes("UTF-8"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = format.format(new Date());
        // Formatting and then re-parsing the time removes the milliseconds, so 10:15:30.750 is
        // stored as 10:15:30.000.
        long time = format.parse(date).getTime();
        Timestamp timestamp = new Timestamp(time);

        Row confRow = new Row("ConfigVersions");
        confRow.set("VERSION_NO", new Long(1));
        confRow.set("RID", rID);
        confRow.set("FILE_CONTENTS", is);
        confRow.set("CHANGED_BY", "N/A");
        confRow.set("ANNOTATION", "-");
            confRow.set("CONFIG_TYPE", configType);
        confRow.set("MODIFIED_TIME", timestamp);
        confRow.set("DIFF_CONTENTS", "-");
        confRow.set("DIFF_COUNT", new Integer(0));

        DataObject confDo = DataAccess.constructDataObject();
        confDo.addRow(confRow);
        DataAccess.add(confDo);

        // Added in a separate data object after the version row. If this add fails, the version
        // row is already stored.
        Row latestConfRow = new Row("LatestConfig");
        latestConfRow.set("RID", rID);
        latestConfRow.set("VERSION_NO", new Long(1));
        latestConfRow.set("CONFIG_TYPE", configType);
        DataObject doo = DataAccess.constructDataObject();
        doo.addRow(latestConfRow);
        DataAccess.add(doo);
    }

    /**
     * The comparison reads the instance fields startupConfigData and runningConfigData rather than
     * the parameters. With no startup text, for example on a non-Cisco device, it returns without
     * writing anything.
     */
    private void handleConflict(String runningConfig, String startupConfig, Long rID) throws Exception {
        if (startupConfigData == null) {
            return;
        }
        byte[] startupContents = startupConfigData.getBytes();
        byte[] runningContents = runningConfigData.getBytes();
        FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
        // The startup bytes are passed first and the running bytes second. checkForDiff decides
        // from the result whether a conflict row is needed.
        HashMap conflictContents = confMgmt.getDiff(startupContents, runningContents, "Cisco");
        boolean conflictExists = confMgmt.checkForDiff(conflictContents);
        if (conflictExists) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = format.format(new Date());
            long time = format.parse(date).getTime();
            Timestamp timestamp = new Timestamp(time);
            String conflictContentData = confMgmt.getDiffContentsOnly(conflictContents);

            // The diff summary has the form "<diff text><-><count>". For example, "lines...<->3"
            // stores "lines..." as DIFF_CONTENTS and 3 as DIFF_COUNT. Without the separator, index
            // 1 throws and the exception reaches the caller.
            String[] dbContents = conflictContentData.split("<->");
            String dbDiffContents = dbContents[0];
            String diffCount = dbContents[1];
            int tempCount = Integer.parseInt(diffCount);
            Integer diff_count = new Integer(tempCount);
            try {
                DataObject conflictDO = DataAccess.constructDataObject();
                Row conflictRow = new Row("StartupRunningConflict");
                conflictRow.set("RID", rID);
                // Both version numbers are 1 because this is only called right after the first
                // running version is inserted.
                conflictRow.set("STARTUP_VNO", new Long(1));
                conflictRow.set("RUNNING_VNO", new Long(1));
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
     * Fetches the running configuration without the flag the config-management path passes, writes
     * it to a per-resource file, then has dCon build the compliance report from that file path.
     * All exceptions are printed and swallowed, so a failure here does not set the task's error
     * status.
     */
    private void handleComplianceReportGeneration(Properties prop, String deviceType, Long rID,CLISession cli, Boolean isVdom) {
        FileOutputStream fOut = null;
        try {
            String resourceID = rID.toString();
            String configData = "";
            //Now , Compliance Report Generation
            if(isVdom){
                complianceCmds = this.dcp.getVdomRunningComplianceCommands(deviceType);
                configData = this.dCon.reteriveConfigurationData(prop,"auto",complianceCmds,rID,"running",Boolean.FALSE, cli, true);
            }else{
                complianceCmds = this.dcp.getRunningComplianceCommands(deviceType);
                configData = this.dCon.reteriveConfigurationData(prop,"auto",complianceCmds,rID,"running",Boolean.FALSE, cli, false);
            }
            // The path is
            // <server.home>/server/configData/<resourceID>/<resourceName>_ConfigFile.txt. The
            // directory is named by ID and the file by the cached resource name.
            String dirPath = System.getProperty("server.home") + File.separator + "server" + File.separator + "configData" + File.separator + resourceID;
            String resourceName = LaCacheManager.getInstance().getResourceName(resourceID);
            String fileName = resourceName + "_ConfigFile.txt";
            String storagePath = dirPath + File.separator + fileName;
            File f = new File(dirPath, fileName);
            if (!f.exists()) {
                LOGGER.log(Level.INFO, " DeviceConnection: File does not exists ... creating new one .... !!");
                new File(dirPath).mkdirs();
                f.createNewFile();
            }
            // Opening with append false overwrites the previous fetch, so the report always reads
            // only the latest configuration.
            fOut = new FileOutputStream(f, false);
            fOut.write(configData.getBytes());
            if (fOut != null) {
                fOut.close();
            }
            LOGGER.log(Level.FINE, " RuleFetcherTask :::: Configuration data for the device stored @ location :::: {0} ", storagePath);
            // Runs only after the stream is closed, so the report reads the fully written file.
            // The finally block closes the stream again only if an exception occurred before that
            // close.
            dCon.generateComplianceReport(storagePath,rID);
            LOGGER.log(Level.FINE, " RuleFetcherTask.generateComplianceReport() Completed .... !!!");
        } catch (Exception exp) {
            exp.printStackTrace();
        }finally {
            try {
                if (fOut != null) {
                    fOut.close();
                }
            } catch (Exception exp) {
                fOut = null;
            }
        }
    }

    public void stopTask() {
    }

    /**
     * Loads every row the task needs for one schedule. It takes SCHEDULE_ID from the Task_Input
     * row and joins DDSchedules to DeviceDetails, then to credentials, Resources, notifications
     * and the DIP mapping, profile and credential tables.
     */
    private DataObject getDO(TaskContext context) throws Exception {
        DataObject tInput = context.getTaskInputDO();
        Row row = tInput.getFirstRow("Task_Input");
        Long scheduleId = (Long) row.get("SCHEDULE_ID");

        SelectQueryImpl sql = new SelectQueryImpl(new Table("DDSchedules"));
        String[] frsVsfriCol = {"DDID"};
        Join frsVsfri = new Join("DDSchedules", "DeviceDetails", frsVsfriCol, frsVsfriCol, 2);
        Join friVsDC = new Join("DeviceDetails", "DeviceCredentials", frsVsfriCol, frsVsfriCol, 1);
        // DeviceDetails.RID is joined to Resources.RESOURCEID. executeTask reads
        // Resources.IPADDRESS from this join to decide on VDOM handling.
        Join friVsResources = new Join("DeviceDetails", "Resources", new String[]{"RID"}, new String[]{"RESOURCEID"}, 1);

        Join friVsDDNotifications = new Join("DeviceDetails", "DDNotifications", frsVsfriCol, frsVsfriCol, 1);

        String[] jCols = {"RID"};
        // The DIP chain selects all columns like the other tables. Whether DIPToResourcesMapping
        // rows come back decides which credentials executeTask uses.
        Join ddToMappingTable = new Join("DeviceDetails", "DIPToResourcesMapping", frsVsfriCol, frsVsfriCol, 1);
        String[] dipCols = {"DIPID"};
        Join dipToMappingTable = new Join("DIPToResourcesMapping", "DeviceInfoProfiles", dipCols, dipCols, 1);
        Join dpcToMappingTable = new Join("DeviceInfoProfiles", "DIPCredentials", dipCols, dipCols, 1);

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

        // Filters to the scheduled ID, so the result can include several DDSchedules rows, which
        // the VDOM branch iterates.
        sql.setCriteria(new Criteria(new Column("DDSchedules", "SCHEDULEID"), scheduleId, 0));
        return DataAccess.get(sql);
    }

    /**
     * Writes the outcome to the first DeviceDetails row: the error text (null on success), the
     * status code and the current time. Failures are printed and not rethrown, so the task's
     * finally block always completes.
     */
    private void updateStatus(DataObject doo, int status, String errorMsg) {
        try {
            Row fri = doo.getFirstRow("DeviceDetails");
            fri.set("ERRORSTRING", errorMsg);
            fri.set("STATUS", new Integer(status));
            fri.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
            doo.updateRow(fri);
            // Persists the whole data object, but only the DeviceDetails row was marked as
            // updated.
            DataAccess.update(doo);
        } catch (DataAccessException dExp) {
            dExp.printStackTrace();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
}
