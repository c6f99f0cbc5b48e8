/*
 * Polls firewall devices over CLI sessions for their running configuration, and for one device
 * type also their startup configuration. Each configuration is stored as an encrypted, numbered
 * version whenever it differs from the last stored one. A new running version starts policy
 * parsing and mail or SMS alerts, and a running/startup mismatch is kept in a conflict table.
 * Fetches arrive on demand through insertIfDiffExists or queued through initiateConfigFetching,
 * and a shared per-resource-and-user timestamp map spaces queued fetches at least three minutes
 * apart. The diff from DiffUtil is cleaned by exclusion rules and certificate-line handling before
 * it is counted, turned into an HTML mail body or compared rule by rule.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.cli.CLIResourceManager;
import com.adventnet.cli.CLISession;
import com.adventnet.cli.util.CLILogMgr;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.LaUtil;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.HTMLFileReader;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.la.util.SmtpMailer;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One process-wide instance, reached through getInstance, holds the collaborators and the shared
 * maps. Mail and SMS settings live in mutable instance fields, so every thread sees whatever
 * getMailSettings or getSmsSettings loaded last.
 */
public class FwConfigMgmt {

    private static final Logger LOGGER = Logger.getLogger(FwConfigMgmt.class.getName());
    /**
     * Created lazily by the synchronized getInstance and never replaced afterwards.
     */
    private static FwConfigMgmt confMgmt = null;
    /**
     * Collaborators are looked up once in the private constructor, and every fetch and parse on
     * every thread goes through these same objects.
     */
    private DeviceConnection dCon = null;
    private DeviceCommandParser dcp = null;
    private CLIConnectionManager cliConnMgr = null;
    private PolicyParserManager policyParseMgr = null;
    /**
     * The encryption object encrypts configurations before insertNewVersion stores them. The
     * decryption object turns stored versions back into text before they are diffed.
     */
    private EncryptionAPI encryptionObj = null;
    private EncryptionAPI decryptionObj = null;
    /**
     * Defaults for outgoing mail. getMailSettings overwrites all of them from the FIREWALL row of
     * MailServerSettings each time an alert mail is about to be sent.
     */
    private String from = "firewallreport@localdomain.com";
    private String mailHost = "smtp";
    private String mailPort = "25";
    private String user = null;
    private String password = null;
    /**
     * The TLS flag is passed to SmtpMailer unchanged, as the string read from ACTIVE_TLS.
     */
    private String tls = "no";
    /**
     * Serial port handed to LaUtil.sendSms. getSmsSettings replaces it with the PORT column when
     * that settings row loads.
     */
    private String smsPort = "COM1";
    /**
     * Holds a device's very first running configuration only until the startup fetch in the same
     * run removes it. That startup fetch diffs against it to seed the conflict table.
     */
    private Map<String, String> runningConfigMemMap = null;
    /**
     * Group 1 captures the first run of non-space characters after "by" on the header line.
     * getChangedByFromFile uses it to name who changed a polled configuration.
     */
    private String runningCnfgPattern = ".*Last configuration.*by (\\S+).*";
    private String startupCnfgPattern = ".*NVRAM config last updated .*by (\\S+).*";
    /**
     * Static but assigned in the constructor, so getInstance must have run before
     * updateConfigFetcherMap is called. Keys are a resource ID concatenated with a user name, and
     * values are epoch milliseconds.
     */
    private static Map<String, Long> lastFetchTimeMap = null;
    /**
     * Static, so deletions of parsed rule data are serialized across all threads, not just across
     * callers of this instance.
     */
    private static final ReentrantLock DELETELOCK = new ReentrantLock();
    /**
     * Supplies the localized headings used in diff summaries, mail subjects and SMS text.
     */
    ResourceBundle bundle = ProductBundle.getInstance().getBundle();
    static {
        // Runs once when the class loads, before any session is created. It caps CLI connections
        // at 10 and the system-wide total at 50.
        CLIResourceManager.getInstance().setMaxConnections(10);
        CLIResourceManager.getInstance().setSystemWideMaxConnections(50);
        // The CLI library's debug output turns on only when the system property FWA_CLI_DEBUG is
        // exactly "true". Any other value, or no value, leaves it off.
        boolean debug = "true".equals(System.getProperty("FWA_CLI_DEBUG"));
        CLILogMgr.setDebugOption(debug);
    }

    /**
     * Private, so getInstance is the only way to create the object. Both shared maps start out
     * synchronized, which lets fetch tasks on different threads read and write them without extra
     * locking.
     */
    private FwConfigMgmt() {
        dCon = DeviceConnection.getInstance();
        dcp = DeviceCommandParser.getInstance();
        cliConnMgr = CLIConnectionManager.getInstance();
        policyParseMgr = PolicyParserManager.getInstance();
        encryptionObj = EncryptionAPI.getEncryptionObj();
        decryptionObj = EncryptionAPI.getDecryptionObj();
        // key - resourceID + changedBy . Value - running config.
        runningConfigMemMap = Collections.synchronizedMap(new HashMap<String, String>(50));
        // key - resourceID + logged in user. Value - last CLI fetch time. This is to avoid more than one session getting created on demand.
        lastFetchTimeMap = Collections.synchronizedMap(new HashMap<String, Long>(100));
    }

    /**
     * Synchronized so that two threads racing on first use cannot build two instances with two
     * separate timestamp maps.
     */
    public static synchronized FwConfigMgmt getInstance() {
        if (confMgmt == null) {
            confMgmt = new FwConfigMgmt();
        }
        return confMgmt;
    }

    /**
     * Fetches a running configuration with no credentials or session and sends it straight to
     * policy parsing, using a fixed device type and version number. No version is stored,
     * exceptions are only printed, and the method always returns null.
     */
    public Hashtable insertIfDiffExists_dummy(String resourceName, String changedBy, Long rID, String threadName) {
    
        try{
    
            String configData =  dCon.reteriveConfigurationData(null, "auto", null, rID, "running", Boolean.TRUE, null,Boolean.FALSE); 
            initiatePolicyProcessing(rID, "Cisco", configData, "running", new Long("25"), threadName);
        }
        catch(Exception ee){
            ee.printStackTrace();
        }
    
    
        return null;
    } 

  /**
   * Passes a null thread name, so checkInNewVersionIfDiffExists does not add anything to the
   * policy-parsing wait list.
   */
  public Hashtable insertIfDiffExists(String resourceName, String changedBy, Long rID) {
        return insertIfDiffExists(resourceName, changedBy, rID, null);
    }

    /**
     * Synchronous fetch for one resource. It opens a CLI session and fetches the running
     * configuration. That configuration is stored as the first version or diffed against the
     * latest version. For one device type the startup configuration follows over the same session.
     * It returns the check-in details of a new running version, or null when nothing new was
     * stored or the fetch was skipped.
     */
    public Hashtable insertIfDiffExists(String resourceName, String changedBy, Long rID,String threadName) {
        LOGGER.log(Level.FINE, " FWConfigMgmt:::Inside insertIfDiffExists method...resourceID -->{0} changedBy -->{1} resourceName -->{2}", new Object[]{rID, changedBy, resourceName});
        Hashtable reqDetails = new Hashtable();
        DataObject dObj = null;
        Properties prop = null;
        boolean isVdom = false;
        Long baseRID = new Long(0);
        String configMemKey = null;
        CLISession cli = null;
        try {
            // FALSE skips the three-minute spacing check, so an on-demand fetch runs even right
            // after a queued one. The vector holds, in order: a flag, the DataObject, the
            // credential Properties, the vdom flag and the base resource ID. A vector of one
            // element means the fetch is skipped.
            Vector fetchingTaskDetails = getConfigFetchDetails(resourceName, changedBy, rID, Boolean.FALSE);
            if (fetchingTaskDetails.size() > 1) {
                dObj = (DataObject) fetchingTaskDetails.get(1);
                prop = (Properties) fetchingTaskDetails.get(2);
                isVdom = (Boolean) fetchingTaskDetails.get(3);
                baseRID = (Long) fetchingTaskDetails.get(4);
                // The session is opened before any version lookup and is always released in the
                // finally block through dCon.cleanUp. That release covers the early return below
                // too.
                cli = dCon.createSession(prop);
            } else {
                return null;
            }

            String resID = rID.toString();
            // Same key format as the logout path uses, so the running configuration stored below
            // can be found again when the startup configuration arrives.
            configMemKey = resID + changedBy;
            List complianceCmds = null;

            String configData = null;

            new DiffUtil();

            String deviceType = prop.getProperty("deviceType");
            // Zero means no running version has been stored yet for this resource. The startup
            // branch below reuses this same running-based value to decide whether the startup
            // configuration is also a first insert.
            Long maxVersion = getMaxConfigVersion(rID, "running");

            Timestamp timestamp = new Timestamp(System.currentTimeMillis());

            // For a virtual domain, vdomName in the properties tells the fetch which domain to
            // read, and the final TRUE selects the vdom fetch mode. Enable mode is then marked on
            // the shared session so the startup fetch can reuse it.
            if (isVdom) {
                String vdomName = (String) LaCacheManager.getInstance().getResourceName(rID);
                prop.put("vdomName", vdomName);
                complianceCmds = dcp.getVdomRunningComplianceCommands(deviceType);
                configData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", Boolean.TRUE, cli,Boolean.TRUE);
                dCon.setEnableModeStatus(cli, Boolean.TRUE);

            } else {
                complianceCmds = dcp.getRunningComplianceCommands(deviceType);
                configData =  dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", Boolean.TRUE, cli,Boolean.FALSE);
                dCon.setEnableModeStatus(cli, Boolean.TRUE);
            }

            // A failed running fetch does not stop the run. The result is cleared and the startup
            // fetch and status update still happen.
            if (configData == null) {
                reqDetails = null;
                LOGGER.info("@@FWConfigMgmt::: inside insertIfDiffExists method...didn't get running config...hence setting the return details to null and proceeding for startup config fetching...for rid::"+rID);
                
            } else {
                // First capture: the configuration is stored as version 1 with "-" as its diff and
                // a count of 0. No policy parsing or alert starts here, and null is returned.
                if (maxVersion.equals(new Long(0))) { // For First Time
                    timestamp = new Timestamp(System.currentTimeMillis());
                    insertNewVersion(rID, maxVersion, changedBy, timestamp, "-", configData, "running", "-", new Integer(0));

                    // Store the running config in runningConfigMemMap.
                    if ("Cisco".equalsIgnoreCase(deviceType)) {
                        // Only this device type has a startup fetch later in this run, so only its
                        // first running configuration is kept for the conflict comparison.
                        runningConfigMemMap.put(configMemKey, configData);
                    }
                    reqDetails = null;

                } else {
                    // Check for diff with existing version in db
                    // If diff exists then insert into config table and start policy processing.
                    reqDetails = checkInNewVersionIfDiffExists(configData, rID, "running", changedBy,prop,Boolean.FALSE, maxVersion,threadName);
                }

            }

            // The startup fetch is made only for this device type, compared case-insensitively.
            if ("Cisco".equalsIgnoreCase(deviceType)) {
                if (isVdom) {
                    // Fetching the startup config
                    String vdomName = (String) LaCacheManager.getInstance().getResourceName(rID);
                    prop.put("vdomName", vdomName);
                    complianceCmds = dcp.getVdomStartupComplianceCommands(deviceType);
                    configData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "startup", Boolean.TRUE, cli,Boolean.TRUE);
                } else {
                  // Fetching the startup config
                    complianceCmds = dcp.getStartupComplianceCommands(deviceType);
                    configData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rID, "startup", Boolean.TRUE, cli,Boolean.FALSE);
                }

                // Removed before the null check so that a failed startup fetch does not leave a
                // running configuration parked in the shared map.
                String runningConfig = runningConfigMemMap.remove(configMemKey);
                if(configData == null){
                    LOGGER.info("@@FWConfigMgmt ::: inside insertIfDiffExists method:::: got null startup config for rid ::::"+rID);
                
                }else{
                    // Tied to the running version count: when the running configuration was new in
                    // this run, the startup configuration is inserted as its first version too.
                    if (maxVersion.equals(new Long(0))) { // For First Time
                        timestamp = new Timestamp(System.currentTimeMillis());
                        insertNewVersion(rID, maxVersion, changedBy, timestamp, "-", configData, "startup", "-", new Integer(0));   

                        byte startupContents[] = configData.getBytes();
                        byte runningContents[] = (runningConfig != null) ? runningConfig.getBytes() : null;
                        // Without a parked running configuration, for example when the running
                        // fetch returned null, no conflict diff is attempted.
                        HashMap conflictContents = (runningConfig != null) ? getDiff(startupContents, runningContents, deviceType) : null;
                        boolean conflictExists = (runningConfig != null) && checkForDiff(conflictContents);
                        if (conflictExists) {
                            LOGGER.fine("inside conflict exists...for the very first insert ...");
                            // getDiffContentsOnly appends "<->" and the change count. For
                            // "\nAdded...\nx\n\n<->1" the count parsed is 1, and the text before
                            // the last marker is stored.
                            String conflictContentData = getDiffContentsOnly(conflictContents);
                            int realCont = conflictContentData.lastIndexOf("<->");
                            String diffCount = conflictContentData.substring(realCont + 3);
                            String dbDiffContents = conflictContentData.substring(0, realCont);
                            int tempCount = Integer.parseInt(diffCount);
                            Integer diff_count = new Integer(tempCount);

                            try {
                                DataObject conflictDO = DataAccess.constructDataObject();
                                Row conflictRow = new Row("StartupRunningConflict");
                                conflictRow.set("RID", rID);
                                // Both sides were just inserted as their first versions, so the
                                // conflict row points at version 1 of each.
                                conflictRow.set("STARTUP_VNO", new Long(1));
                                conflictRow.set("RUNNING_VNO", new Long(1));
                                conflictRow.set("CHANGED_BY", changedBy);
                                conflictRow.set("ANNOTATION", "-");
                                conflictRow.set("MODIFIED_TIME", timestamp);
                                conflictRow.set("DIFF_CONTENTS", dbDiffContents);
                                conflictRow.set("DIFF_COUNT", diff_count);
                                conflictDO.addRow(conflictRow);
                                DataAccess.add(conflictDO);
                            } catch (Exception e) {
                                LOGGER.log(Level.INFO, " Exception while putting an entry in conflict table as conflict table has an entry with resourceID--->" + rID);
                                e.printStackTrace();
                            }
                        }
                    } else {

                        // Check for diff with existing version in db.
                        // If diff exists then insert into config table and
                        // update the startup and running conflict table.
                        //  Ignoring this return for time being.
                        checkInNewVersionIfDiffExists(configData, rID, "startup", changedBy, prop,Boolean.FALSE, maxVersion);

                    }
                }
            }
            // Status 1 marks success on the DeviceDetails row. The catch below writes -1 with the
            // exception message instead.
            updateStatus(dObj, 1, null);
        } catch (Exception ee) {
            LOGGER.warning("@@FWConfigMgmt:::: Got exception in insertIfDiffExists method for the resource::: " + resourceName);
            ee.printStackTrace();
            updateStatus(dObj, -1, ee.getMessage());
        } finally {
            LOGGER.fine("@@FWConfigMgmt:::: Inside closing the CLI Session for ondemand config fetch.....");
            // use the prop.. if fetching task details not returned null. 
            if (prop != null) {

                    // Keyed by resource and login name. The throttle in getConfigFetchDetails
                    // looks up the resource and changedBy, so the two keys line up only when the
                    // device reports the same user name that the credentials use.
                    String dummyKey = rID.toString() + prop.getProperty("loginName");
                    LOGGER.info("@@FWConfigMgmt:::: before closing session for ondemand config fetch, updating the lastFetchTimeMap for the key:::" + dummyKey);
                    lastFetchTimeMap.put(dummyKey, new Long(System.currentTimeMillis()));

                    // If vdom, update the lastfetchtimemap for the base vdom 
                    if (isVdom && !rID.equals(baseRID)) {
                        dummyKey = baseRID.toString() + prop.getProperty("loginName");
                        LOGGER.info("@@FWConfigMgmt:::: updating the lastFetchTimeMap for the base vdom rid...and the key is :::" + dummyKey);
                        lastFetchTimeMap.put(dummyKey, new Long(System.currentTimeMillis()));
                        // The session is released under the base resource ID when the fetch was
                        // for a non-base vdom.
                        rID = baseRID;
                    }
                    
            }

	    dCon.cleanUp(cli,rID);
        }
        // An empty table, meaning a check-in that found nothing new, is returned as null just like
        // a skipped fetch.
        return (reqDetails != null && reqDetails.size() > 0) ? reqDetails : null;

    } 


    /**
     * Decides whether a fetch may run and gathers what it needs. A one-element vector holding
     * FALSE means skip. That happens without a premium license, inside the three-minute window
     * when asked to check it, without a DeviceDetails row, when change management is off, or on
     * any exception.
     */
    private Vector getConfigFetchDetails(String resourceName, String changedBy, Long rID, Boolean checkForLastFetch) {

        Vector fetchingTaskDetails = new Vector();

        try {
            DataObject dObj = null;
            FirewallLicenseManager.getInstance();
            // Configuration fetching is a premium feature, so it is refused before any lookup is
            // made.
            if (!FirewallLicenseManager.showPremiumFeatures()) {
                LOGGER.info("@@FWConfigMgmt::: inside getConfigFetchDetails method...returning null...as because of professional license..");
                fetchingTaskDetails.add(Boolean.FALSE);
                return fetchingTaskDetails;
            }

            // Callers that pass null or 0 get the ID resolved from the resource name through the
            // cache.
            if ((rID == null) || (rID.equals(new Long(0)))) {
                rID = (Long) LaCacheManager.getInstance().getFirewallId(resourceName);
            }

            String dummyKey = rID.toString() + changedBy;

            long timeNow = System.currentTimeMillis();
            // Only queued fetches ask for this check. A fetch stamped at time t is skipped at
            // t+120000 ms, because that is under 180000, and allowed at t+200000 ms.
            if ((checkForLastFetch) && (lastFetchTimeMap.get(dummyKey) != null)) {

                Long lastFetchTime = lastFetchTimeMap.get(dummyKey);
                long lastFetchinMS = lastFetchTime.longValue();
                if ((timeNow - lastFetchinMS) < 3 * 60 * 1000) {
                    LOGGER.info("@@FWConfigMgmt::: As CLISession has created less than 3 mins ago, returning null....for rid::" + rID);
                    fetchingTaskDetails.add(Boolean.FALSE);
                    return fetchingTaskDetails;
                }
            }

            // Virtual domains are recognized by their device IP appearing in the vdom device list.
            String ip = (String) LaCacheManager.getInstance().getResourceIp(rID);

            List vdomList = FAServerUtil.getVdomDevicesList();
            boolean isVdom = vdomList.contains(ip);
            Long tempRID = rID;
            // Several resources share one IP under a vdom device. The DeviceDetails row joined to
            // a resource with that IP supplies the base RID that owns the credentials. When no
            // such row exists, the resource's own ID is kept.
            if (isVdom) {

                //Getting the dataobject for the resource for the ip. 
                SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
                sql.addSelectColumn(new Column("DeviceDetails", "*"));

                Join devRuleToRes = new Join("DeviceDetails", "Resources", new String[]{"RID"}, new String[]{"RESOURCEID"}, Join.INNER_JOIN);
                sql.addJoin(devRuleToRes);

                sql.addSelectColumn(new Column("Resources", "*"));
                sql.setCriteria(new Criteria(new Column("Resources", "IPADDRESS"), ip, 0));

                DataObject tempDO = DataAccess.get(sql);

                if (!tempDO.isEmpty()) {
                    tempRID = (Long) tempDO.getFirstValue("DeviceDetails", "RID");
                }
            }

            boolean isProfileBased = false;
            // Returns "true" or "false" from DeviceDetails, or null when the device has no
            // DeviceDetails row.
            String temp = isProfBased(tempRID);
            if (temp == null) {
                LOGGER.info("@@FWConfigMgmt::: inside getConfigFetchDetails method...returning null...as DeviceRule not configured.." + rID);
                fetchingTaskDetails.add(Boolean.FALSE);
                return fetchingTaskDetails;
            } else {
                Boolean isProfTemp = Boolean.valueOf(temp);
                isProfileBased = isProfTemp.booleanValue();
                LOGGER.fine("isprofbased val in getConfigFetchDetails method is:::" + isProfileBased);
                // Profile-based devices take their credentials from a shared profile, so their
                // DataObject and credential table differ from a device with its own credentials.
                dObj = (isProfileBased) ? getProfileDO(tempRID) : getDO(tempRID);
            }

            LOGGER.fine("@@FWConfigMgmt::: inside getConfigFetchDetails method::::dataobject based on rid is:::" + dObj);
            String tableName = isProfileBased ? "DIPCredentials" : "DeviceCredentials";
            Properties prop = dCon.getPropertiesFromDO(dObj, tableName);
            LOGGER.fine("@@FWConfigMgmt::: inside getConfigFetchDetails method::::properties from DO is:::" + prop);
            // The fetch proceeds only when genConfMgmtReport is exactly "true". A missing value or
            // any other value skips it.
            String cmEnabled = (String) prop.get("genConfMgmtReport");
            if (!"true".equals(cmEnabled)) {
                LOGGER.info("Change Mgmt is not configured...returning null...for ddid -> " + (Long) prop.get("DDID"));
                fetchingTaskDetails.add(Boolean.FALSE);
                return fetchingTaskDetails;
            } 
            
                
            // Callers read these by position, 1 through 4, so the order here must not change.
            fetchingTaskDetails.add(Boolean.TRUE);
            fetchingTaskDetails.add(dObj);
            fetchingTaskDetails.add(prop);
            fetchingTaskDetails.add(Boolean.valueOf(isVdom));
            fetchingTaskDetails.add(tempRID);

            return fetchingTaskDetails;
        } 
        catch (Exception ee) {
            LOGGER.info("@@FWConfigMgmt::: Exception while getting FetchingTaskDetails for rid :: "+rID);
            ee.printStackTrace();
            fetchingTaskDetails.add(Boolean.FALSE);
            return  fetchingTaskDetails;
        }
    }
    
    
    /**
     * Runs anomaly analysis by default.
     */
    public void initiatePolicyProcessing(Long rID, String deviceType, String configData, String configType, Long versionNo,String currentThreadName) {
        initiatePolicyProcessing(rID, deviceType, configData, configType, versionNo, currentThreadName, true);
    }

    public void initiatePolicyProcessing(Long rID, String deviceType, String configData, String configType, Long versionNo, String currentThreadName, boolean runAnomaly) {
        LOGGER.log(Level.FINE, " FWConfigMgmt:::Inside initiatePolicyProcessing method...deviceType --> {0},resourceID -->{1}", new Object[]{deviceType, rID});
        // Parse for running config only.
        if ("running".equals(configType)) {
            String displayName =  FACacheManager.getInstance().getDisplayName(rID);            
            policyParseMgr.createPolicyParserTask(displayName, rID, deviceType, configData, versionNo, currentThreadName, runAnomaly);
        }

    }

    /**
     * Asynchronous entry point. When the fetch is allowed, it queues a fetcher task on the CLI
     * connection manager with the gathered details and returns at once. Nothing runs in demo mode.
     */
    public void initiateConfigFetching(String deviceType, String resourceName, String changedBy, Long rID) {

        if ("true".equals(System.getProperty("isDemo"))) {
            return;
        }
        LOGGER.log(Level.FINE, " FWConfigMgmt:::Inside initiateConfigFetching method...deviceType --> {0},resourceID -->{1} changedBy -->{2}", new Object[]{deviceType, rID, changedBy});

        // TRUE applies the three-minute spacing check, so repeated triggers for the same resource
        // and user shortly after a fetch are dropped.
        Vector fetchingTaskDetails = getConfigFetchDetails(resourceName, changedBy, rID, Boolean.TRUE);

        if (fetchingTaskDetails.size() > 1) {
            DataObject dObj = (DataObject) fetchingTaskDetails.get(1);
            Properties prop = (Properties) fetchingTaskDetails.get(2);
            Boolean isVdom = (Boolean) fetchingTaskDetails.get(3);
            Long baseRID = (Long) fetchingTaskDetails.get(4);


            cliConnMgr.createConfigFetcherTask(dObj, prop, resourceName, deviceType, changedBy, rID, isVdom, baseRID);
        }

    }

    /** The unifiers name where the change came from; this generation records no source. */
    public void initiateConfigFetching(String deviceType, String resourceName, String changedBy, Long rID, String source) {
        // The source argument is not passed on, so fetches behave the same whatever their source.
        initiateConfigFetching(deviceType, resourceName, changedBy, rID);
    }

    /**
     * Config fetching handling from the logout syslog.This will get executed in a new Thread(Task) created in CLIConnMgr.
     */
    
    public void logoutSyslogConfigFetchHandling(DataObject dObj,Properties prop,String resourceName, String changedBy, Long rID,Boolean isVdom,Long baseRID) {

        LOGGER.log(Level.FINER, " FWConfigMgmt:::Inside logoutSyslogConfigFetchHandling method...prop --> {0},resourceName -->{1} changedBy -->{2} rID -->{3} baseRID -->{4} ", new Object[]{prop, resourceName, changedBy,rID, baseRID});

        String dummyKey = null;
        String configMemKey = null;
	CLISession cli = null;
        boolean gotException = false;
        String errMsg = null;
        try {
            
           // Zero means the caller only knew the name, so the ID is resolved from the cache.
           if (rID.equals(new Long(0))) {
                rID = (Long) LaCacheManager.getInstance().getFirewallId(resourceName);
            }
           
            // Same key format the throttle check reads, so the stamp written in the finally block
            // delays the next queued fetch for this resource and user.
            dummyKey = rID.toString() + changedBy;
            List resList = new ArrayList();


            if (isVdom) {

                // The DDID-to-resources cache is rebuilt once when it has no entry for this
                // device. An empty DataObject leaves the list empty, so no resource is fetched.
                if (!dObj.isEmpty()) {
                    Long frid = (Long) dObj.getFirstValue("DeviceDetails", "DDID");
                    resList = FAServerUtil.getResForDDID(frid);
                    if (resList == null) {
                        FAServerUtil.populateDDIDToResMap();
                        resList = FAServerUtil.getResForDDID(frid);
                    }
                }

            }else{
                resList.add(rID);
            }
      		
            long timeNow = System.currentTimeMillis();
       
            // One session serves every resource in the list and is released only once, in the
            // finally block.
            cli = dCon.createSession(prop);
            
            Iterator it = resList.iterator();
            while(it.hasNext()){ 
                Long rid = (Long)it.next();

                try{

                     String resID = rid.toString();
                     configMemKey = resID + changedBy;
                     List complianceCmds = null;

                     String configData = null;

                     new DiffUtil();

                     String deviceType = prop.getProperty("deviceType");
                     Long maxVersion = getMaxConfigVersion(rid, "running");

                     Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        
                    if (isVdom) {
                        
                        String vdomName = (String) LaCacheManager.getInstance().getResourceName(rid);
                        // The shared properties are rewritten with each domain's name before its
                        // fetch, so every fetch must read vdomName before the next iteration
                        // changes it.
                        prop.put("vdomName", vdomName);
                        complianceCmds = dcp.getVdomRunningComplianceCommands(deviceType);
                        configData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rid, "running", Boolean.TRUE, cli,Boolean.TRUE);
                        dCon.setEnableModeStatus(cli, Boolean.TRUE);
                    } else {
                        
                        complianceCmds = dcp.getRunningComplianceCommands(deviceType);
                        configData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rid, "running", Boolean.TRUE, cli, Boolean.FALSE);
                        dCon.setEnableModeStatus(cli, Boolean.TRUE);
                    }

                    // This return leaves the whole method, not just this resource. Resources after
                    // this one are not fetched, and the finally block records success unless an
                    // earlier resource failed.
                    if (configData == null) 
                    {
                         return;
                    } 
                    else {
                        
                         if (maxVersion.equals(new Long(0))) { // For First Time

                             // Every first version stored in one run gets the time captured before
                             // the loop, not the moment of its own fetch.
                             timestamp = new Timestamp(timeNow);
                             insertNewVersion(rid, maxVersion, changedBy, timestamp, "-", configData, "running", "-", new Integer(0));

                             // Store the running config in runningConfigMemMap.     
                             if ("Cisco".equalsIgnoreCase(deviceType)) {
                                   runningConfigMemMap.put(configMemKey, configData);
                             }                               
                         } else {
                       
                              // Check for diff with existing version in db
                              // If diff exists then insert into config table and start policy processing.
                              checkInNewVersionIfDiffExists(configData, rid, "running", changedBy,prop,Boolean.TRUE, maxVersion);
                          }

                        }
                        if ("Cisco".equalsIgnoreCase(deviceType)) {
                        // Fetching the startup config.    
                        if (isVdom) {        
                              String vdomName = (String) LaCacheManager.getInstance().getResourceName(rid);
                              prop.put("vdomName", vdomName);      
                              complianceCmds = dcp.getVdomStartupComplianceCommands(deviceType);     
                              configData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rid, "startup", Boolean.TRUE, cli,Boolean.TRUE);
                     
                         } else {
                              complianceCmds = dcp.getStartupComplianceCommands(deviceType);
                              configData = dCon.reteriveConfigurationData(prop, "auto", complianceCmds, rid, "startup", Boolean.TRUE,cli,Boolean.FALSE);
                         }
                         if(configData == null) {
                             return;
                         }else{
                         
                              // Removed as soon as the startup configuration arrives, so the
                              // shared map keeps nothing for this key after this point.
                              String runningConfig = runningConfigMemMap.remove(configMemKey);              
                              if ( maxVersion.equals(new Long(0)) ) { // For First Time
                                   timestamp = new Timestamp(timeNow);
                                   insertNewVersion(rid, maxVersion, changedBy, timestamp, "-", configData, "startup", "-", new Integer(0));  
                                   byte startupContents[] = configData.getBytes();                        
                                   byte runningContents[] = runningConfig.getBytes();
                                   HashMap conflictContents = getDiff(startupContents, runningContents,deviceType);
                                   boolean conflictExists = checkForDiff(conflictContents);
                                  if (conflictExists) {
                                      LOGGER.fine("inside conflict exists...for the very first insert which has came through logout syslog...");
                                      String conflictContentData = getDiffContentsOnly(conflictContents);                                                    
                                      int realCont = conflictContentData.lastIndexOf("<->");
                                      String diffCount = conflictContentData.substring(realCont + 3);
                                      String dbDiffContents = conflictContentData.substring(0, realCont);                                                     
                                      int tempCount = Integer.parseInt(diffCount);
                                      Integer diff_count = new Integer(tempCount);
                                      try {
                                           DataObject conflictDO = DataAccess.constructDataObject();
                                           Row conflictRow = new Row("StartupRunningConflict");
                                           conflictRow.set("RID", rid);
                                           conflictRow.set("STARTUP_VNO", new Long(1));
                                           conflictRow.set("RUNNING_VNO", new Long(1));
                                           conflictRow.set("CHANGED_BY", changedBy);
                                           conflictRow.set("ANNOTATION", "-");
                                           conflictRow.set("MODIFIED_TIME", timestamp);
                                           conflictRow.set("DIFF_CONTENTS", dbDiffContents);
                                           conflictRow.set("DIFF_COUNT", diff_count);
                                           conflictDO.addRow(conflictRow);
                                           DataAccess.add(conflictDO);
                                       } catch (Exception e) {
                                           LOGGER.log(Level.INFO, " Exception while putting an entry in conflict table as conflict table has an entry with resourceID--->" + rid);
                                           e.printStackTrace();
                                       }                                   
                                     }
                                } else {

                                // Check for diff with existing version in db.
                                // If diff exists then insert into config table and update the startup and running conflict table.
                                checkInNewVersionIfDiffExists(configData, rid, "startup", changedBy,prop,Boolean.TRUE, maxVersion);

                            }

                        }
                     }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        errMsg = ex.getMessage();
			errMsg = errMsg +" for rid::"+rid.toString();
                        gotException = true;
		       
                        // Not throwing the exception. For each resource, if exception, continue getting the remaining resources config.
                    }
            }
                
        
        } catch (Exception ee) {
        
	    gotException = true;
            errMsg = ee.getMessage();
            LOGGER.warning("@@FWConfigMgmt:::: Got exception in logoutSyslogConfigFetchHandling method for the resource::: " + resourceName);
            ee.printStackTrace();
            
        } finally {
            LOGGER.info("@@FWConfigMgmt:::: Inside closing the CLI Session (Logout Syslog)...before that updating the lastFetchTimeMap for the key:::" + dummyKey);
            // Stamped even after a failure, so a device that keeps failing is still tried at most
            // once every three minutes per user.
            lastFetchTimeMap.put(dummyKey, new Long(System.currentTimeMillis()));
            
            dCon.cleanUp(cli,rID); 
            
            // Status -1 when any resource or the setup failed, otherwise 1.
            if (gotException) {
            	updateStatus(dObj, -1, errMsg);
            
            } else {
            	updateStatus(dObj, 1, null);
            }
            
        } 
            

    }

    /**
     * Lets other code mark a fetch as just done, so queued fetches for that key wait three
     * minutes. The key must be the resource ID followed by the user name, with no separator.
     */
    public static void updateConfigFetcherMap(String dummyKey) {
    
        LOGGER.info(" FWConfigMgmt::::: updating lastFetchTimeMap for the key::: "+dummyKey +" with value -> "+ (System.currentTimeMillis()));   
        lastFetchTimeMap.put(dummyKey, new Long(System.currentTimeMillis()));   
    
    }  
    
    /**
     * Writes the status, error text and current time to the first DeviceDetails row and saves it.
     * A null message clears the error. Database errors are printed, not thrown, so a status write
     * never fails a fetch.
     */
    private void updateStatus(DataObject doo, int status, String errorMsg) {
        try {
            Row fri = doo.getFirstRow("DeviceDetails");
            fri.set("ERRORSTRING", errorMsg);
            fri.set("STATUS", new Integer(status));
            fri.set("LAST_UPDATED_ON", new java.sql.Timestamp(System.currentTimeMillis()));
            doo.updateRow(fri);
            DataAccess.update(doo);

        } catch (DataAccessException dExp) {
            dExp.printStackTrace();
        }
    }

    /**
     * Left joins keep the DeviceDetails row even when the device has no credentials or
     * notification settings yet. In that case the joined tables are simply missing from the
     * DataObject.
     */
    public DataObject getDO(Long resourceId) throws Exception {
        SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
        sql.addSelectColumn(new Column("DeviceDetails", "*"));

        //Join with DeviceCredentials table.
        String[] jCols1 = new String[]{"DDID"};
        Join j1 = new Join("DeviceDetails", "DeviceCredentials", jCols1, jCols1, Join.LEFT_JOIN);
        sql.addJoin(j1);
        sql.addSelectColumn(new Column("DeviceCredentials", "*"));

        Join j2 = new Join("DeviceDetails", "DDNotifications", jCols1, jCols1, Join.LEFT_JOIN);
        sql.addJoin(j2);
        sql.addSelectColumn(new Column("DDNotifications", "*"));

        //Join with Resources table.
        Join j3 = new Join("DeviceDetails", "Resources", new String[]{"RID"}, new String[]{"RESOURCEID"}, Join.LEFT_JOIN);
        sql.addJoin(j3);
        sql.addSelectColumn(new Column("Resources", "*"));

        //Set the criteria.
        sql.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), resourceId, QueryConstants.EQUAL));
        return DataAccess.get(sql);
    }

    /**
     * Inner joins mean a profile, its credentials, a resource mapping, device details and the
     * resource must all exist, or the result is empty. Device credentials and notifications are
     * still optional.
     */
    public DataObject getProfileDO(Long resourceId) throws Exception {
        SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
        sql.addSelectColumn(new Column("DeviceInfoProfiles", "*"));

        String[] joinColumn = {"DIPID"};

        Join dipTodipCred = new Join("DeviceInfoProfiles", "DIPCredentials", joinColumn, joinColumn, Join.INNER_JOIN);
        sql.addJoin(dipTodipCred);
        sql.addSelectColumn(new Column("DIPCredentials", "*"));


        // Inner Join with DIPToResourcesMapping table.
        String[] j1Cols = new String[]{"DIPID"};
        Join j1 = new Join("DeviceInfoProfiles", "DIPToResourcesMapping", j1Cols, j1Cols, Join.INNER_JOIN);
        sql.addJoin(j1);
        sql.addSelectColumn(new Column("DIPToResourcesMapping", "*"));

        // Inner Join DIPToResourcesMapping with DeviceDetails
        String[] j2Cols = new String[]{"DDID"};
        Join j2 = new Join("DIPToResourcesMapping", "DeviceDetails", j2Cols, j2Cols, Join.INNER_JOIN);
        sql.addJoin(j2);
        sql.addSelectColumn(new Column("DeviceDetails", "*"));

        // Join with Resources table.
        Join j3 = new Join("DIPToResourcesMapping", "Resources", new String[]{"RID"}, new String[]{"RESOURCEID"}, Join.INNER_JOIN);
        sql.addJoin(j3);
        sql.addSelectColumn(new Column("Resources", "*"));


        Join j4 = new Join("DeviceDetails", "DeviceCredentials", j2Cols, j2Cols, Join.LEFT_JOIN);
        sql.addJoin(j4);
        sql.addSelectColumn(new Column("DeviceCredentials", "*"));

        Join j5 = new Join("DeviceDetails", "DDNotifications", j2Cols, j2Cols, Join.LEFT_JOIN);
        sql.addJoin(j5);
        sql.addSelectColumn(new Column("DDNotifications", "*"));

        //Set the criteria.
        sql.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), resourceId, QueryConstants.EQUAL));

        return DataAccess.get(sql);
    }

    /**
     * Reads the LatestConfig pointer for this resource and type, not a maximum over
     * ConfigVersions. Zero is returned both when no version exists and when the query fails.
     */
    public Long getMaxConfigVersion(Long rID, String configType) {
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("LatestConfig"));
            sql.addSelectColumn(new Column("LatestConfig", "*"));
            Criteria crit = new Criteria(new Column("LatestConfig", "RID"), rID, QueryConstants.EQUAL);
            crit = crit.and(new Criteria(new Column("LatestConfig", "CONFIG_TYPE"), configType, QueryConstants.EQUAL));
            sql.setCriteria(crit);
            DataObject rDobj = DataAccess.get(sql);

            if (rDobj.isEmpty()) {
                return new Long(0);
            } else {
                long versionNo = ((Long) rDobj.getFirstValue("LatestConfig", "VERSION_NO")).longValue();

                Long maxVersionNo = new Long(versionNo);

                return maxVersionNo;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new Long(0);
    }

    /**
     * Null means the device has no DeviceDetails row, or the query failed. Callers treat either as
     * "not configured".
     */
    public String isProfBased(Long rID) {
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
            sql.addSelectColumn(new Column("DeviceDetails", "*"));
            Criteria crit = new Criteria(new Column("DeviceDetails", "RID"), rID, QueryConstants.EQUAL);
            sql.setCriteria(crit);
            DataObject dObj = DataAccess.get(sql);
            String isProfileBased = null;
            if (!dObj.isEmpty()) {
                isProfileBased = ((Boolean) dObj.getFirstValue("DeviceDetails", "ISPROFILEBASED")).toString();
            }
            return isProfileBased;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Exact match on version, type and resource, so a version number of 0 finds nothing. Returns
     * null on a query error.
     */
    public DataObject getLatestConfigFromDB(Long maxVersion, String configType, Long rID) {
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("ConfigVersions"));
            sql.addSelectColumn(new Column("ConfigVersions", "*"));
            Criteria crit = new Criteria(new Column("ConfigVersions", "VERSION_NO"), maxVersion, QueryConstants.EQUAL);
            crit = crit.and(new Criteria(new Column("ConfigVersions", "CONFIG_TYPE"), configType, QueryConstants.EQUAL));
            crit = crit.and(new Criteria(new Column("ConfigVersions", "RID"), rID, QueryConstants.EQUAL));
            sql.setCriteria(crit);
            return DataAccess.get(sql);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;

        }

    }

    // Runs the diff through DiffUtil and discards the excluded changes.
    public HashMap getDiff(byte[] fileContents1, byte[] fileContents2,String deviceType) {

        // DiffUtil fills four aligned vectors: the lines of each file and a per-line code for each
        // side, held as strings such as "0", "1", "3" or "5". Index i of all four refers to the
        // same aligned position.
        DiffUtil diffUtil = new DiffUtil();
        diffUtil.doDiff(fileContents1, fileContents2);
        HashMap diffDetails = new HashMap();
        /*
         * Put all the details into the hashmap and return the diffDetails.
         */
        Vector firstDiff = diffUtil.getFirstDiff();
        diffDetails.put("firstDiff", firstDiff);
        Vector secondDiff = diffUtil.getSecondDiff();
        diffDetails.put("secondDiff", secondDiff);
        Vector firstFile = diffUtil.getFirstFile();
        diffDetails.put("firstFile", firstFile);
        Vector secondFile = diffUtil.getSecondFile();
        diffDetails.put("secondFile", secondFile);
        
        // The raw bytes are kept because the certificate check searches each file as a whole
        // string, not line by line.
        diffDetails.put("firstFileBytes", fileContents1);
        diffDetails.put("secondFileBytes", fileContents2);
        
        // The returned map is the same object, with its code vectors possibly rewritten.
        diffDetails = getDiffWithDiscardedComments(diffDetails, deviceType);
        
        return diffDetails;
    }
    
    
    /**
     * Returns the diff map with discarded changes based on criteria check. 
     */
   private HashMap getDiffWithDiscardedComments(HashMap diffDetails, String deviceType) {
        
        // A null device type leaves the diff exactly as DiffUtil produced it.
        try {     
         
            if(deviceType != null) {
                
                // Loaded once per diff, and every changed line is tested against these enabled
                // rules.
                DataObject excludeCriteriaDO = getExcludeCriteriaDO(deviceType);
                
                // Certificate lines are neutralized before exclusion rules run. This device type
                // uses fixed markers inside updateCertificateDiff, so both marker arguments can be
                // null.
                if(deviceType.contains("Cisco")) {
                        updateCertificateDiff(diffDetails, deviceType, null, null);
                }
                
                if(deviceType.contains("FortiGate")) {
                    // The other type gets two passes: one for certificate blocks and one for the
                    // span from a private key to its certificate line.
                    updateCertificateDiff(diffDetails, deviceType, "BEGIN CERTIFICATE", "END CERTIFICATE");
                    updateCertificateDiff(diffDetails, deviceType, "set private-key", "set certificate");
                }
                   
                Vector firstFile = (Vector) diffDetails.get("firstFile");
                Vector firstDiff = (Vector) diffDetails.get("firstDiff");
                Vector secondFile = (Vector) diffDetails.get("secondFile");
                Vector secondDiff = (Vector) diffDetails.get("secondDiff");

                String criteriaRegex = null;
                String firstContent = null;
                String secondContent = null;
                List modifyIndexList = new ArrayList();
                HashMap certificateMap = new HashMap();
                Row criteriaRow = null;
                String diffValue = null;                
                
                // A changed position is marked when each side is either blank or matches an
                // exclusion rule. For example, a first line matching a rule against an empty
                // second line is marked, while a matching line against an ordinary line is not.
                for (int i = 0; i < firstDiff.size(); i++) {

                    diffValue = (String) firstDiff.get(i);
                    if (!diffValue.equals("0")) {

                        firstContent = (String) firstFile.get(i);
                        secondContent = (String) secondFile.get(i);
                        
                        boolean isFirstContentEmpty = (firstContent == null || firstContent.trim().length() == 0);
                        boolean isSecondContentEmpty = (secondContent == null || secondContent.trim().length() == 0);                            
                        boolean isFirstContainsCriteria = containsExclusionCriteria(firstContent, excludeCriteriaDO);
                        boolean isSecondContainsCriteria = containsExclusionCriteria(secondContent, excludeCriteriaDO);                     
                    
                        if((isFirstContainsCriteria && isSecondContainsCriteria) || 
                           (isFirstContainsCriteria && isSecondContentEmpty) ||
                           (isFirstContentEmpty && isSecondContainsCriteria) || 
                           (isFirstContentEmpty && isSecondContentEmpty) ) {
                            modifyIndexList.add(new Integer(i));                            
                        }
                    }
                }

                // Codes are replaced with "0" at the same index rather than removed, so the four
                // vectors stay aligned.
                int index = -1;
                Iterator itr = modifyIndexList.iterator();
                while (itr.hasNext()) {
                    index = ((Integer) itr.next()).intValue();
                    firstDiff.remove(index);
                    secondDiff.remove(index);
                    firstDiff.add(index, "0");
                    secondDiff.add(index, "0");
                }
                diffDetails.put("firstDiff", firstDiff);
                diffDetails.put("secondDiff", secondDiff);
            }
        }catch(Exception e) {
            LOGGER.log(Level.SEVERE, "Exception while discard the comments.", e);
        }        
        
        return diffDetails;
    }
   
   
   /**
    * Returns DO for the specific vendor type which contains the enabled exclude rules criterias. 
    */
   private DataObject getExcludeCriteriaDO(String deviceType) throws Exception {
       
             
       // Inner joins keep only criteria linked to this vendor type and to an enabled rule. Sorting
       // by CRIT_ID then SEQUENCE sets the order in which validateExcludeCriteria combines a
       // rule's criteria.
       SelectQueryImpl sql = new SelectQueryImpl(new Table("ExcludeRuleCriteria"));
       Join exdRuleCrit2DevType, devTypeToExdRule;
       String[] critIDCol = {"CRIT_ID"};
       exdRuleCrit2DevType = new Join("ExcludeRuleCriteria", "DevTypeToExdCritMap", critIDCol, critIDCol, Join.INNER_JOIN);
       devTypeToExdRule = new Join("DevTypeToExdCritMap", "ExcludeRule", critIDCol, critIDCol, Join.INNER_JOIN);
       
       sql.addJoin(exdRuleCrit2DevType);
       sql.addJoin(devTypeToExdRule);
       
       sql.addSelectColumn(new Column("ExcludeRuleCriteria", "*"));
       sql.addSelectColumn(new Column("DevTypeToExdCritMap", "*"));
       sql.addSelectColumn(new Column("ExcludeRule", "*"));
      
       Criteria crt = new Criteria(new Column("DevTypeToExdCritMap", "VENDOR_TYPE"), deviceType, QueryConstants.EQUAL);
       crt = crt.and(new Criteria(new Column("ExcludeRule", "ENABLE"), Integer.valueOf(1), QueryConstants.EQUAL));
       sql.setCriteria(crt);
       sql.addSortColumn(new SortColumn("ExcludeRuleCriteria", "CRIT_ID", true));
       sql.addSortColumn(new SortColumn("ExcludeRuleCriteria", "SEQUENCE", true));
       return DataAccess.get(sql);
   }
   /**
    * Returns true if the given data contains the exclude rule criteria. 
    */
   private boolean containsExclusionCriteria(String content, DataObject excludeCriteriaDO) throws Exception {
       
        // Blank or null text never matches a rule, so blank lines are handled only by the
        // emptiness checks in the caller.
        boolean containsCriteria = false;
        
        boolean isEmpty = (content == null || content.trim().length() == 0);
              
        if(isEmpty) {
            return false;
        }
    
        // Trimmed once here, so patterns are matched against the line without its indentation.
        content = content.trim();
        Iterator ruleItr = excludeCriteriaDO.getRows("ExcludeRule");
        Row ruleRow = null;
        Iterator ruleCriteriaItr = null;
        
        while(ruleItr.hasNext()) {
            ruleRow = (Row) ruleItr.next();
            // Returns only the criteria rows related to this rule, so each rule's criteria are
            // evaluated as one group.
            ruleCriteriaItr = excludeCriteriaDO.getRows("ExcludeRuleCriteria",ruleRow);
            containsCriteria = validateExcludeCriteria(ruleCriteriaItr, content);
            // Any single matching rule is enough, and the remaining rules are not checked.
            if(containsCriteria) {
                break;
            }
        }     
        return containsCriteria;
    }
   /**
    * Returns true if the given data satisfies the logical operator descriptor of the exclude rule.
    */
    private boolean validateExcludeCriteria(Iterator ruleCriteriaItr, String content) throws Exception {
     
        // Each criterion is a regular expression searched anywhere in the line. Condition 20
        // anchors it to the line start, after optional whitespace. With one criterion its own
        // result decides, and with several the operators combine them in order. An empty criteria
        // list yields false.
        boolean match = false;
        Row ruleCritRow = null;
        String op = null; 
        int condition = 10; 
        String pattern = null;
        ArrayList<String> operatorList = new ArrayList<String>();
        ArrayList<Boolean>  conResultList = new ArrayList<Boolean>();
        boolean containsCriteria = false;
            
            while(ruleCriteriaItr.hasNext()) {
                ruleCritRow = (Row) ruleCriteriaItr.next();
                op = (String)ruleCritRow.get("OPERATOR");
	            condition = ((Integer)ruleCritRow.get("CRIT_CONDITION")).intValue();
                pattern = (String) ruleCritRow.get("CRITERIA");
            
                // For example, "shutdown" with condition 20 becomes "^\s*shutdown". It then
                // matches "shutdown now" but not "no shutdown".
                if(condition == 20) {
                     pattern = "^\\s*"+pattern.trim();
                }            
            
                // Patterns are compiled again for every line checked, and an invalid pattern
                // throws out to getDiffWithDiscardedComments, which keeps the unfiltered diff.
                Pattern p = Pattern.compile(pattern.trim());
                Matcher m = p.matcher(content);
                match = m.find();            
    
                LOGGER.fine("pattern : "+pattern.trim()+" content : "+content+" match  result : "+ match);
        
                operatorList.add(op);
                conResultList.add(Boolean.valueOf(match));
            }

            // Holds the last criterion's match, which is the whole answer only when there was a
            // single criterion.
            containsCriteria = match;

        
            if(conResultList.size() > 1 ) {
                containsCriteria = evaluateCriteriaOp(operatorList,conResultList);
            }
   
        return containsCriteria;
    }
    
    
    /**
     * Folds the results left to right, starting from false. "NA" replaces the running value, "and"
     * and "or" combine with it, and an unknown operator leaves it unchanged. For operators [NA,
     * or, and] and results [true, false, true]: true, then true, then true.
     */
    private boolean evaluateCriteriaOp(ArrayList<String> operatorList,ArrayList<Boolean> conResultList) throws Exception {
        
        LOGGER.fine("Inside evaluateCriteriaOp....Operator List : "+operatorList + " Result List : "+ conResultList);
        
        int conCount = conResultList.size();
        
        boolean resultSoFar = false;
        
        for(int i = 0; i < conCount;i++) {
            
                String currOp = operatorList.get(i);
                boolean currResult = conResultList.get(i);
           
                if(currOp.equals("and")) {
                    resultSoFar = (resultSoFar && currResult);
                }
                else if(currOp.equals("or")) {
                    resultSoFar = (resultSoFar || currResult);
                }
                else if(currOp.equals("NA")){
                    resultSoFar = currResult;
                }
        }          
        return resultSoFar;
    }

	/**
	 * This method adjusts the diff code of certificates
	 * ie. from index where the certificate begins to where it ends.
	 * 
	 * If one file holds the certificate in single line form and the other
	 * in multi line form, the certificate lines are marked as unchanged.
	 */
    private void updateCertificateDiff(HashMap diffDetails, String deviceType, String matchString, String endString) throws Exception{
		int fromIndex = 0;  // certificate matching string found index
		int multiLineStartIndex = -1;  // this will indicate when multiline certificate starts
		int multiLineEndIndex = -1;  // this will indicate when multiline certifiate ends

		// This device type always uses its own block markers, whatever the caller passed.
		if(deviceType.contains("Cisco")) {
			matchString = "pki certificate ";
			endString = "quit";
		}

		// With DOTALL the ".*" may run across line breaks, so a file matches when "certificate "
		// appears somewhere before a later "cer".
		String singleLineRegEx = "\\s*certificate .*cer";
		// Decoded with the platform default charset, which is also how the bytes were produced by
		// getBytes in the callers.
		String firstFileString = new String((byte[])diffDetails.get("firstFileBytes"));
		String secondFileString = new String((byte[])diffDetails.get("secondFileBytes"));
		Pattern patternSLRX = null;

		// The rest of the operations are done only if both files contain certificates.
		if(firstFileString.contains(matchString) && secondFileString.contains(matchString)){
			LOGGER.log(Level.FINE, "Both the files contains the match string '" + matchString +"'.");
			patternSLRX = Pattern.compile(singleLineRegEx, Pattern.MULTILINE|Pattern.DOTALL);

			Vector firstDiff = null;
			Vector secondDiff = null;
			Vector firstFile = (Vector)diffDetails.get("firstFile");
			Vector secondFile = (Vector)diffDetails.get("secondFile");
			// Lines are neutralized only when one file holds the certificate in single-line form
			// and the other in multi-line form.
			boolean isFirstContainsSLRX = patternSLRX.matcher(firstFileString).find();
			boolean isSecondContainsSLRX = patternSLRX.matcher(secondFileString).find();
			boolean isFirstContainsMLRX = containsMLRX(firstFile, matchString, endString, deviceType);
			boolean isSecondContainsMLRX = containsMLRX(secondFile, matchString, endString, deviceType);

			// Either firstfile or secondfile should contain single line certificate 
			// and other file should contain multiline certificate. Only then we will apply the
			// code below. Otherwise if both the files contains single line Or both contains multiline 
			// then existing diff code is enough.
			if((isFirstContainsSLRX && isSecondContainsMLRX) || (isFirstContainsMLRX && isSecondContainsSLRX)){
				LOGGER.log(Level.FINE, "Entered into the Certificate elemination block.");
				firstDiff = (Vector)diffDetails.get("firstDiff");
				secondDiff = (Vector)diffDetails.get("secondDiff");
				HashMap certificateInfo = null;
				HashMap infoMap = new HashMap(); // this info map will help to get the Certificate Details.
				infoMap.put("IS_FIRST_CONTAINS_MLRX", isFirstContainsMLRX);
				infoMap.put("FROM_INDEX", new Integer(fromIndex));
				infoMap.put("MATCH_STRING", matchString);
				infoMap.put("END_STRING", endString);
				// Each pass finds the next block from fromIndex and resumes at that block's end.
				// When no end is found, the search end is -1, and the next call returns the vector
				// size, which ends the loop.
				for(int index, searchEndIndex; fromIndex < secondDiff.size(); fromIndex = searchEndIndex){
				  	certificateInfo = getCertificatePositionDetails(diffDetails, infoMap, deviceType);
				  	LOGGER.log(Level.FINEST, "Certificate Info is " + certificateInfo + " for index=" + fromIndex);
					multiLineStartIndex = ((Integer)certificateInfo.get("MULTILINE_START_INDEX")).intValue();
					multiLineEndIndex = ((Integer)certificateInfo.get("MULTILINE_END_INDEX")).intValue();
					boolean isMultiLineStarted = ((Boolean)certificateInfo.get("IS_MULTILINE_STARTED")).booleanValue();
					searchEndIndex = ((Integer)certificateInfo.get("SEACH_END_INDEX")).intValue();
					// Resets every position from the block start through its end line, inclusive,
					// to unchanged on both sides.
					if(isMultiLineStarted && multiLineEndIndex >= multiLineStartIndex){
						for(index = multiLineStartIndex; index <= searchEndIndex; index++){
							firstDiff.remove(index);
							secondDiff.remove(index);
							firstDiff.add(index, "0");
							secondDiff.add(index, "0");
						}
						diffDetails.put("firstDiff", firstDiff);
						diffDetails.put("secondDiff", secondDiff);
						LOGGER.log(Level.FINEST, "Multiline sentence diff successfully updated for the index=" + fromIndex);
					}
			  	// The next search starts at the end line of the block just handled, not after it.
			  	infoMap.put("FROM_INDEX", new Integer(searchEndIndex));
				}
			}
		}
	}

    /**
     * Scans from FROM_INDEX for the first line holding the match string on either side while the
     * other side is blank or also holds it. It then looks for the end marker in the file that has
     * the multi-line form. The start, end, search end and a started flag are returned.
     */
    private HashMap getCertificatePositionDetails(HashMap diffDetails, HashMap infoMap, String deviceType) throws Exception{
    	boolean isFirstContainsMLRX = ((Boolean)infoMap.get("IS_FIRST_CONTAINS_MLRX")).booleanValue();
    	int fromIndex = ((Integer)infoMap.get("FROM_INDEX")).intValue();
    	String matchString = (String)infoMap.get("MATCH_STRING");
    	String endString = (String)infoMap.get("END_STRING");
	String firstFileContent = null;
	String secondFileContent = null;
	int multiLineStartIndex = -1;  // this will indicate when multiline certificate starts
	int multiLineEndIndex = -1;  // this will indicate when multiline certificate ends
	int searchEndIndex = -1;
	boolean isMultiLineStarted = false;
	Vector firstFile = (Vector)diffDetails.get("firstFile"); 
	Vector secondFile = (Vector)diffDetails.get("secondFile");
	// -1 means the previous search found no end, so the result pretends the search reached the
	// last line, which stops the caller's loop.
	if(fromIndex == -1){
		HashMap certificateInfo = new HashMap();
		certificateInfo.put("MULTILINE_START_INDEX", new Integer(multiLineStartIndex));
		certificateInfo.put("MULTILINE_END_INDEX", new Integer(multiLineEndIndex));
		certificateInfo.put("IS_MULTILINE_STARTED", isMultiLineStarted);
		certificateInfo.put("SEACH_END_INDEX", new Integer(secondFile.size()));
		return certificateInfo;
	}
	for(int i = fromIndex; i < secondFile.size(); i++){
		firstFileContent = (String)firstFile.get(i);
		secondFileContent = (String)secondFile.get(i);
		firstFileContent = (firstFileContent == null || firstFileContent.trim().length() == 0 ) ? "" : firstFileContent;
		secondFileContent = (secondFileContent == null || secondFileContent.trim().length() == 0 ) ? "" : secondFileContent;
		if(isMultiLineStarted == false){
			// A block starts when the match string is on both sides, or on one side while the
			// other side is blank.
			isMultiLineStarted = (firstFileContent.contains(matchString) && secondFileContent.contains(matchString)) ||
					     (firstFileContent.equals("") && secondFileContent.contains(matchString)) ||
					     (firstFileContent.contains(matchString) && secondFileContent.equals(""));

                	multiLineStartIndex = (isMultiLineStarted == true) ? i : -1;
		}
		if(isMultiLineStarted == true){
			String multiLineMLRXContent = (isFirstContainsMLRX == true ) ? firstFileContent : secondFileContent;
			try{
				// The end is the first line holding the end marker whose following line does not
				// mention "certificate". Reading past the last line throws and is ignored, so the
				// final line can never close a block.
				String nextLineMLRXContent = (isFirstContainsMLRX == true ) ? (String)firstFile.get(i+1) : (String)secondFile.get(i+1);
				if(multiLineMLRXContent.contains(endString) && !nextLineMLRXContent.contains("certificate")){
					multiLineEndIndex = i;
					searchEndIndex = multiLineEndIndex;
					break;
				}
			}catch(Exception e){

			}	
		}
	}
	// When no end is found, the end and the search end stay -1 even if a start was seen.
	HashMap certificateInfo = new HashMap();
	certificateInfo.put("MULTILINE_START_INDEX", new Integer(multiLineStartIndex));
	certificateInfo.put("MULTILINE_END_INDEX", new Integer(multiLineEndIndex));
	certificateInfo.put("IS_MULTILINE_STARTED", isMultiLineStarted);
	certificateInfo.put("SEACH_END_INDEX", new Integer(searchEndIndex));
	return certificateInfo;
    }

   /**
    * True only when a start line is followed, at or after it, by an end line. For this device type
    * the trimmed end line must equal the marker exactly and the next line must not mention
    * "certificate". The other type only needs the marker anywhere in the line. The last line
    * cannot serve as the end.
    */
   private boolean containsMLRX(Vector fileContent, String startString, String endString, String deviceType) throws Exception{
	String content = null;
	boolean isStartStrIdentified = false;
	boolean isEndStrIdentified = false;
	for(int i=0; i < fileContent.size(); i++){
		content = (String)fileContent.get(i);
		content = (content == null || content.trim().length() == 0 ) ? "" : content;
		if(isStartStrIdentified == false && content.contains(startString)){
			isStartStrIdentified = true;
		}
		
		if(isStartStrIdentified == true && isEndStrIdentified == false){
			if(deviceType.contains("Cisco")){
				if(i+1 < fileContent.size()){
					String certContent = fileContent.get(i+1).toString();
					if(content.trim().equals(endString) && !certContent.contains("certificate")){
						isEndStrIdentified = true;
					}
				}
			}else{
				if(i+1 < fileContent.size()){
					fileContent.get(i+1).toString();
					if(content.trim().contains(endString)){
						isEndStrIdentified = true;
					}
				}
			}
		}

		if(isStartStrIdentified == true && isEndStrIdentified == true){
		    break;
		}
	}
	return (isStartStrIdentified == true && isEndStrIdentified == true);
   }

    /**
     * True as soon as any position has two different codes, or a first code other than "0". A diff
     * cleaned entirely to "0"/"0" pairs therefore reports no change.
     */
    public boolean checkForDiff(HashMap diffMap) {

        boolean isEqual = true;
        Vector firstDiff = (Vector) diffMap.get("firstDiff");
        Vector secondDiff = (Vector) diffMap.get("secondDiff");
        String diff1 = null;
        String diff2 = null;
        for (int i = 0; i < firstDiff.size(); i++) {
            diff1 = (String) firstDiff.get(i);
            diff2 = (String) secondDiff.get(i);
            if (!(diff1.equals(diff2)) || !(diff1.equals(new String("0")))) {
                isEqual = false;
                break;
            }
        }
        return !isEqual;
    }

    /**
     * Stores the configuration as version maxVersion+1, UTF-8 encoded after encryption, and moves
     * the LatestConfig pointer to it. An "Unknown" or empty user becomes "N/A". Any error is
     * printed, not thrown, so the ConfigVersions row may be saved while the pointer update fails.
     */
    public void insertNewVersion(Long rID, Long maxVersion, String changedBy, Timestamp timestamp, String annotation, String configData, String configType, String dbDiffContents, Integer diffCount) {
        try {
            long newVersion = maxVersion.longValue();
            newVersion++;
            maxVersion = new Long(newVersion);
           String encryptedConfigFile = encryptionObj.encryptLog(configData);
            InputStream is = new ByteArrayInputStream(encryptedConfigFile.getBytes("UTF-8"));

            changedBy = (changedBy.equalsIgnoreCase("Unknown") || "".equals(changedBy)) ? "N/A" : changedBy;
            LOGGER.log(Level.FINER, "@FWConfigMgmt:::inserting new row in ConfigVersions table....");
            DataObject dObj1 = DataAccess.constructDataObject();
            Row configVersionRow = new Row("ConfigVersions");
            configVersionRow.set("VERSION_NO", maxVersion);
            configVersionRow.set("RID", rID);
            configVersionRow.set("FILE_CONTENTS", is);
            configVersionRow.set("CHANGED_BY", changedBy);
            configVersionRow.set("ANNOTATION", "-");
            configVersionRow.set("CONFIG_TYPE", configType);
            configVersionRow.set("MODIFIED_TIME", timestamp);     
            configVersionRow.set("DIFF_CONTENTS", dbDiffContents);
            configVersionRow.set("DIFF_COUNT", diffCount);
            dObj1.addRow(configVersionRow);
            DataAccess.add(dObj1);

            // Version 1 means no pointer row exists yet for this resource and type, so one is
            // added. Later versions update the existing row in place.
            if (maxVersion.equals(new Long(1))) {
                Row latestConfRow = new Row("LatestConfig");
                latestConfRow.set("RID", rID);
                latestConfRow.set("VERSION_NO", maxVersion);
                latestConfRow.set("CONFIG_TYPE", configType);
                DataObject dObj2 = DataAccess.constructDataObject();
                dObj2.addRow(latestConfRow);
                DataAccess.add(dObj2);
            } else {
                SelectQueryImpl sql = new SelectQueryImpl(new Table("LatestConfig"));
                sql.addSelectColumn(new Column("LatestConfig", "*"));
                Criteria crit = new Criteria(new Column("LatestConfig", "RID"), rID, QueryConstants.EQUAL);
                crit = crit.and(new Criteria(new Column("LatestConfig", "CONFIG_TYPE"), configType, QueryConstants.EQUAL));
                sql.setCriteria(crit);
                DataObject dObj2 = DataAccess.get(sql);
                Row row = dObj2.getFirstRow("LatestConfig");
                row.set("VERSION_NO", maxVersion);
                dObj2.updateRow(row);
                DataAccess.update(dObj2);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Passes a null thread name, so nothing is added to the policy-parsing wait list.
     */
    public Hashtable checkInNewVersionIfDiffExists(String configData, Long rID, String configType, String changedBy, Properties prop, Boolean isSyslogBased, Long maxVersion) {
        return checkInNewVersionIfDiffExists(configData, rID, configType, changedBy, prop, isSyslogBased, maxVersion, null);
    }

    /**
     * Diffs a fetched configuration against the latest stored one of the same type. When they
     * differ, it stores a new version and, for one device type, refreshes the conflict table. It
     * then starts policy parsing for running configurations and sends alerts. It returns the new
     * version's time, number and diff, or null when nothing changed or on any error.
     */
    public Hashtable checkInNewVersionIfDiffExists(String configData, Long rID, String configType, String changedBy, Properties prop, Boolean isSyslogBased, Long maxVersion,String threadName) {
        Hashtable reqDetails = new Hashtable();
        try {
            DataObject confDo = null;
            // The caller's version is ignored and re-read, so a version stored since the caller's
            // lookup is still counted.
            maxVersion = getMaxConfigVersion(rID, configType);
            confDo = getLatestConfigFromDB(maxVersion, configType, rID);
            LOGGER.fine("@FWConfigMgmt...*** After getting dataobject for maxversion ****" + confDo);
            // A missing stored stream leaves an empty string, which is what gets decrypted and
            // compared.
            InputStream dbConfigDataStream = (InputStream) confDo.getFirstValue("ConfigVersions", "FILE_CONTENTS");
            String dbConfigData = new String();
            if(dbConfigDataStream != null){
                Writer writer = new StringWriter();

                char[] buffer = new char[1024];
                try {
                    Reader reader = new BufferedReader(
                    new InputStreamReader(dbConfigDataStream, "UTF-8"));
                    int n;
                    while ((n = reader.read(buffer)) != -1) {
                        writer.write(buffer, 0, n);
                    }
                } finally {
                    dbConfigDataStream.close();
                }

                dbConfigData = writer.toString();
            }
            dbConfigData = decryptionObj.decryptLog(dbConfigData);
            byte fileContents[] = configData.getBytes();
            byte existingContents[] = dbConfigData.getBytes();
            String deviceType = prop.getProperty("deviceType");
            // The stored configuration is passed first, so the second-side codes describe the new
            // one. Code 1 on the second side is therefore a line added by the new configuration.
            HashMap diffContents = this.getDiff(existingContents, fileContents,deviceType);
            boolean diffExists = this.checkForDiff(diffContents);
            LOGGER.fine("@FWConfigMgmt...diffExists:::" + diffExists);
            String annotation = "-";
            if (diffExists) {
                String diffContentData = this.getDiffContentsOnly(diffContents);
                // For a summary ending in "\n<->4", the count is 4, and everything before the last
                // "<->" is stored as the diff text.
                int realCont = diffContentData.lastIndexOf("<->");
                String diffCount = diffContentData.substring(realCont + 3);
                String dbDiffContents = diffContentData.substring(0, realCont);
                // Formatting and parsing back drops the milliseconds, so a time of 10:15:30.789 is
                // stored as 10:15:30.000.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = format.format(new Date());
                long time = format.parse(date).getTime();
                Timestamp timestamp = new Timestamp(time);
                // The author is read from the configuration header only for polled fetches of this
                // device type, compared case-insensitively. Syslog-triggered fetches keep the name
                // they were given.
                changedBy = (isSyslogBased.booleanValue() || !"cisco".equalsIgnoreCase(deviceType)) ? changedBy : getChangedByFromFile(configData, configType);
                this.insertNewVersion(rID, maxVersion, changedBy, timestamp, annotation, configData, configType, dbDiffContents, new Integer(diffCount));
                reqDetails.put("CREATED_ON", timestamp);
                // Brought in line with the number insertNewVersion just stored, so MAXVERSION and
                // the parser get the new version number.
                long newVersion = maxVersion.longValue();
                newVersion++;
                maxVersion = new Long(newVersion);
                reqDetails.put("MAXVERSION", maxVersion);
                reqDetails.put("diffContents", diffContents);

                // Exact, case-sensitive comparison here, unlike the case-insensitive checks used
                // for the author lookup and the startup fetch.
                if("Cisco".equals(deviceType)){
                    updateConflictTable(rID, configType, fileContents, maxVersion, changedBy, timestamp, annotation);
                }

                // The thread is registered on the wait list before parsing is queued, so it is
                // already listed when the parse starts.
                if (threadName != null) {
                    FAServerUtil.addToPolicyParsingThreadWaitList(threadName);
                }
                this.initiatePolicyProcessing(rID, deviceType, configData, configType, maxVersion,threadName);
                this.triggerAlertTask(prop, diffContents, configType, rID, changedBy);
            }
            else{
                return null;
            }
            return reqDetails;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Searches the first 41 lines of the configuration for the header that names who last changed
     * it, using the running or startup pattern. For "! Last configuration change by admin" the
     * result is "admin". With no match, or on a read error, it returns "N/A".
     */
    private String getChangedByFromFile(String configData, String configType){

          Pattern pattern = "running".equals(configType) ? Pattern.compile(runningCnfgPattern) : Pattern.compile(startupCnfgPattern);
          String changedBy = "N/A";
          BufferedReader br = new BufferedReader(new StringReader(configData));
          String str = null ;
          int i = 0;

          try{
              while((str = br.readLine()) != null && i <= 40){
                  i++;
                  Matcher matcher = pattern.matcher(str);
                  if(matcher.find()){
                      changedBy = matcher.group(1);
                      return changedBy;
                  }
              }
          }catch(Exception ee){
              ee.printStackTrace();
          }

          return changedBy;    
    }

    /**
     * Compares a just-stored configuration with the latest stored one of the other type. If they
     * differ, it updates or creates the single conflict row for the resource with both version
     * numbers. If they match, any conflict rows for the resource are deleted. Errors are printed,
     * not thrown.
     */
    private void updateConflictTable(Long rID, String configType, byte[] fileContents, Long maxVersion, String changedBy, Timestamp timestamp, String annotation) {
        LOGGER.fine("FWConfigMgmt:::updating conflict table ****");
        Long temp = new Long(1);
        Long startupVersion = new Long(1);
        Long runningVersion = new Long(1);
        DataObject doo = null;
        String existingConfigData = null;
        byte existingContents[] = null;
        try {
            // A new running version is compared with the latest startup version, and a new startup
            // version with the latest running version.
            if ("running".equals(configType)) {
                runningVersion = maxVersion;
                startupVersion = getMaxConfigVersion(rID, "startup");
                doo = getLatestConfigFromDB(startupVersion, "startup", rID);
                InputStream dbConfigDataStream = (InputStream) doo.getFirstValue("ConfigVersions", "FILE_CONTENTS");
                String dbConfigData = new String();
                if(dbConfigDataStream != null){
                    Writer writer = new StringWriter();

                    char[] buffer = new char[1024];
                    try {
                        Reader reader = new BufferedReader(
                        new InputStreamReader(dbConfigDataStream, "UTF-8"));
                        int n;
                        while ((n = reader.read(buffer)) != -1) {
                            writer.write(buffer, 0, n);
                        }
                    } finally {
                        dbConfigDataStream.close();
                    }

                    dbConfigData = writer.toString();
                }
                dbConfigData = decryptionObj.decryptLog(dbConfigData);
                existingContents = dbConfigData.getBytes();

            } else {
                startupVersion = maxVersion;
                runningVersion = getMaxConfigVersion(rID, "running");
                doo = getLatestConfigFromDB(runningVersion, "running", rID);
                InputStream dbConfigDataStream = (InputStream) doo.getFirstValue("ConfigVersions", "FILE_CONTENTS");
                String dbConfigData = new String();
                if(dbConfigDataStream != null){
                    Writer writer = new StringWriter();

                    char[] buffer = new char[1024];
                    try {
                        Reader reader = new BufferedReader(
                        new InputStreamReader(dbConfigDataStream, "UTF-8"));
                        int n;
                        while ((n = reader.read(buffer)) != -1) {
                            writer.write(buffer, 0, n);
                        }
                    } finally {
                        dbConfigDataStream.close();
                    }

                    dbConfigData = writer.toString();
                }
                dbConfigData = decryptionObj.decryptLog(dbConfigData);
                existingContents = dbConfigData.getBytes();
            }
            // The same fixed device type the caller checked is passed, so that type's certificate
            // handling and exclusion rules apply to the conflict diff.
            HashMap conflictContents = this.getDiff(existingContents, fileContents,"Cisco");
            boolean conflictExists = this.checkForDiff(conflictContents);
            LOGGER.fine("conflict exists::::" + conflictExists);
            if (conflictExists) {

                String conflictContentData = this.getDiffContentsOnly(conflictContents);
                int realCont = conflictContentData.lastIndexOf("<->");
                String diff_Count = conflictContentData.substring(realCont + 3);
                String diff_Contents = conflictContentData.substring(0, realCont);
                int tempCount = Integer.parseInt(diff_Count);
                Integer diffCount = new Integer(tempCount);

                SelectQueryImpl select = new SelectQueryImpl(new Table("StartupRunningConflict"));
                select.addSelectColumn(new Column("StartupRunningConflict", "*"));
                Criteria crt = new Criteria(new Column("StartupRunningConflict", "RID"), rID, QueryConstants.EQUAL);
                select.setCriteria(crt);
                doo = DataAccess.get(select);
                // A resource keeps at most one conflict row. It is updated in place when present.
                if (!doo.isEmpty()) {
                    Row row = doo.getFirstRow("StartupRunningConflict");
                    row.set("RUNNING_VNO", runningVersion);
                    row.set("STARTUP_VNO", startupVersion);
                    row.set("CHANGED_BY", changedBy);
                    row.set("ANNOTATION", annotation);
                    row.set("MODIFIED_TIME", timestamp);
                    row.set("DIFF_COUNT", diffCount);
                    row.set("DIFF_CONTENTS", diff_Contents);
                    doo.updateRow(row);
                    DataAccess.update(doo);

                } else {
                    doo = DataAccess.constructDataObject();
                    Row conflictRow = new Row("StartupRunningConflict");
                    conflictRow.set("RID", rID);
                    conflictRow.set("STARTUP_VNO", startupVersion);
                    conflictRow.set("RUNNING_VNO", runningVersion);
                    conflictRow.set("CHANGED_BY", changedBy);
                    conflictRow.set("ANNOTATION", annotation);
                    conflictRow.set("MODIFIED_TIME", timestamp);
                    conflictRow.set("DIFF_CONTENTS", diff_Contents);
                    conflictRow.set("DIFF_COUNT", diffCount);
                    doo.addRow(conflictRow);
                    DataAccess.add(doo);
                }

            } else {
                LOGGER.info("FWConfigMgmt ::::inside no conflict and hence deleting entry in table.....");
                // Deletes by criteria on RID, so every conflict row for this resource is removed.
                Criteria delCri = new Criteria(new Column("StartupRunningConflict", "RID"), rID, QueryConstants.EQUAL);
                DataAccess.delete(delCri);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a plain-text summary of the diff. Added lines come first, then modified, then
     * deleted, each under a localized heading, and the total ends the text after "<->". One added
     * line "x" gives the added heading, then "x", then "<->1". With no changes the result is just
     * "<->0".
     */
    public String getDiffContentsOnly(HashMap diffContents) {

        int changeCount = 0;
        String addDetails = "";
        String delDetails = "";
        String modDetails = "";
        boolean added = false;
        boolean modified = false;
        boolean deleted = false;
        String consolidateChanges = "";
        StringBuffer addBuffer = new StringBuffer();
        StringBuffer delBuffer = new StringBuffer();
        StringBuffer modBuffer = new StringBuffer();

        addBuffer.append("\n" + bundle.getString("ChangeMgmtMail.AddedContentsString") + "\n");
        modBuffer.append("\n" + bundle.getString("ChangeMgmtMail.ModifiedContentsString") + "\n");
        delBuffer.append("\n" + bundle.getString("ChangeMgmtMail.DeletedContentsString") + "\n");

        Vector firstDiff = (Vector) diffContents.get("firstDiff");
        Vector secondDiff = (Vector) diffContents.get("secondDiff");
        Vector firstFile = (Vector) diffContents.get("firstFile");
        Vector secondFile = (Vector) diffContents.get("secondFile");
        String secondFileContent = "";

        for (int i = 0; i < secondDiff.size(); i++) {
            int firstDiffCode = Integer.parseInt((String) firstDiff.get(i));
            int secondDiffCode = Integer.parseInt((String) secondDiff.get(i));
            // Positions where both codes are 0 are unchanged and are skipped.
            if      (!((firstDiffCode == secondDiffCode) && (secondDiffCode == 0))) {
                      secondFileContent = (String) secondFile.get(i);
                      // Escaped angle brackets are turned back into plain characters, because this
                      // summary is stored and counted as plain text.
                      secondFileContent = secondFileContent.replaceAll("&lt;","<");
                      secondFileContent = secondFileContent.replaceAll("&gt;",">");

                      // A deleted line exists only in the first file, so its text comes from
                      // there.
                      if ((secondDiffCode == 5) && (firstDiffCode != 5)) {
                            secondFileContent =(String) firstFile.get(i);
                            secondFileContent = secondFileContent.replaceAll("&lt;","<");
                            secondFileContent = secondFileContent.replaceAll("&gt;",">");
                            delBuffer.append(secondFileContent + "\n");
                            deleted = true;
                            changeCount++;
                       }
                       if (secondDiffCode == 1) {
                            addBuffer.append(secondFileContent + "\n");
                            added = true;
                            changeCount++;
                       }
                       if ((firstDiffCode == 3) && (secondDiffCode == 3)) {
                            modBuffer.append(secondFileContent + "\n");
                            modified = true;
                            changeCount++;
                        }
             }
        }
        addBuffer.append("\n");
        delBuffer.append("\n");
        modBuffer.append("\n");

        addDetails = addBuffer.toString();
        delDetails = delBuffer.toString();
        modDetails = modBuffer.toString();
        if (added) {
            consolidateChanges = addDetails;
        }
        if (modified) {
            consolidateChanges = consolidateChanges + modDetails;
        }
        if (deleted) {
            consolidateChanges = consolidateChanges + delDetails;
        }

        // Callers split on the last "<->", so the marker inside line text does not confuse the
        // count.
        consolidateChanges = consolidateChanges + "<->" + changeCount;
        return consolidateChanges;
    }

    /**
     * Adds "showStatus": one "yes" or "no" per aligned line, telling which lines to show around
     * changes. A changed indented line that does not begin with "edit" shows its whole enclosing
     * module. Any other changed line shows just itself.
     */
    public static HashMap getContextSpecificDiff(HashMap diffData, String personality) {

        Vector firstDiff = (Vector) diffData.get("firstDiff");
        Vector secondDiff = (Vector) diffData.get("secondDiff");
        Vector firstFile = (Vector) diffData.get("firstFile");
        Vector secondFile = (Vector) diffData.get("secondFile");
        Vector toShow = new Vector();
        for (int i = 0; i < firstDiff.size(); i++) {
            int firstDiffCode = Integer.parseInt((String) firstDiff.get(i));
            int secondDiffCode = Integer.parseInt((String) secondDiff.get(i));
            if ((firstDiffCode == secondDiffCode) && (secondDiffCode == 0)) {

                // Entries may already exist at this index when a module expansion ran ahead, so
                // they are overwritten rather than appended.
                if (toShow.size() > i) {
                    toShow.set(i, "no");
                } else {
                    toShow.add("no");
                }
            } else {
                String secondFileContent = (String) secondFile.get(i);

                if ((secondDiffCode == 5) && (firstDiffCode != 5)) {
                    secondFileContent = (String) firstFile.get(i);
                }
                if ((secondFileContent.trim().length() > 0) && (secondFileContent.charAt(0) == ' ') && !(secondFileContent.trim().startsWith("edit"))) {
                    int[] modules = getStartAndEndModules(secondFile, i, firstDiff);
                    int startOfModule = modules[0];
                    int endOfModule = modules[1];
                    int isBlock = modules[2];
                    // A module of one line adds nothing. When the module has no header, entries
                    // are appended rather than set at their indexes.
                    if (startOfModule != endOfModule) {
                        for (int k = startOfModule; k <= endOfModule; k++) {
                            if ((isBlock == 1) && toShow.size() > k) {
                                toShow.set(k, "yes");
                            } else {
                                toShow.add("yes");
                            }
                        }               // for loop ends here
                    }
                    // Jumps past the module's end so its lines are not expanded again.
                    if (endOfModule > i) {
                        i = endOfModule;
                    }             // to avoid repeated check for the whole module

                } else {
                    toShow.add("yes");
                }

            }

        }
        diffData.put("showStatus", toShow);
        return diffData;
    }

    /**
     * Sends an SMS when the alert type contains "sms" and SMS settings load. It sends mail when
     * the type is "bothMails" or "notiMail", enableNotify is "true" and mail settings load. A null
     * alert type sends nothing.
     */
    public void triggerAlertTask(Properties prop, HashMap diffContents, String configType, Long resourceID, String changedBy) {
        LOGGER.fine("FWConfigMgmt::::inside triggerAlerttask method and properties are-->" + prop);
        Long ddId = (Long) prop.get("DDID");
        String deviceName = FACacheManager.getInstance().getDisplayName(resourceID);
        String alertType = prop.getProperty("alertType");
        String notiEnabled = prop.getProperty("enableNotify");
        if (alertType != null) {
            if ((alertType.indexOf("sms") > -1) && this.getSmsSettings()) {
                String toNo = prop.getProperty("toNo");
                String smsMsg = this.composeSmsMsg(prop, diffContents, deviceName, changedBy);
                // call sendSms().
                LaUtil.getInstance().sendSms(smsPort, toNo, smsMsg);
            }
            // The settings query runs before every alert mail, so changes to mail settings take
            // effect without a restart.
            if ((alertType.equals("bothMails") || alertType.equals("notiMail")) && "true".equals(notiEnabled)) {
                if (this.getMailSettings()) {
                    this.sendMail(prop, diffContents, configType, ddId, deviceName, changedBy);
                }
            }
        }
    }

    /**
     * Mails the change report to the first address in toMailId, where addresses are separated by
     * "##". The template is context-based or plain depending on the notification type setting.
     * Failures are printed or logged and never thrown.
     */
    private void sendMail(Properties prop, HashMap diffContents, String configType, Long ddId, String deviceName, String changedBy) {

        String errMsg = null;
        try {
            String to = prop.getProperty("toMailId");
            if (to != null) {
                String[] mailIds = to.split("##");
                to = mailIds[0].toString();
            }
            LOGGER.fine("finally mailid to which sending the notification is:::" + to);
            Timestamp timestamp = new Timestamp(new Date().getTime());
            String modifiedTime = timestamp.toString();
            String sub = deviceName + " " + bundle.getString("CMMail.Subject") + " " + modifiedTime;
            //Forming smtp mailer.
            SmtpMailer mailer = new SmtpMailer(mailHost, this.from, to, sub, null, user, password,mailPort,tls);
            String contextBasedNotification = FirewallConstants.getNotificationType();
            boolean isContextBased = Boolean.valueOf(contextBasedNotification).booleanValue();
            HashMap map = this.prepareMessageBody(prop, diffContents, ddId, deviceName, changedBy, isContextBased);
            map.put("configType", configType);
            String clickHereString = bundle.getString("ManualDNS.ClickLink");
            map.put("clickHere", clickHereString);
            if (isContextBased) {
                errMsg = mailer.sendMessage(HTMLFileReader.getMailContent(HTMLFileReader.change_Mgmt_ContextBased_MAIL_INDEX, map));
            } else {
                errMsg = mailer.sendMessage(HTMLFileReader.getMailContent(HTMLFileReader.change_Mgmt_MAIL_INDEX, map));
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        if (errMsg != null) {
            LOGGER.log(Level.INFO, "error msg while sending mail is:::" + errMsg);
        }
    }

    /**
     * Fills the template values: device name, user, time and a disable link, plus either separate
     * added, deleted and modified HTML sections or one combined table of changed rows. Text from
     * the configuration is HTML-escaped before insertion.
     */
    public static HashMap prepareMessageBody(Properties prop, HashMap diffContents, Long ddId, String deviceName, String changedBy, boolean isContextBased) throws IOException {
        HashMap result = new HashMap();
        String addDetails = "";
        String delDetails = "";
        String modDetails = "";
        StringBuffer addBuffer = new StringBuffer();
        StringBuffer delBuffer = new StringBuffer();
        StringBuffer modBuffer = new StringBuffer();
        String changedDetails = "";
        StringBuffer changedBuffer = new StringBuffer();

        result.put("deviceName", escapeHtml(deviceName));
        result.put("changedBy", escapeHtml(changedBy));
        Timestamp timestamp = new Timestamp(new Date().getTime());
        String modifiedTime = timestamp.toString();
        result.put("modTime", modifiedTime);

        Vector firstDiff = (Vector) diffContents.get("firstDiff");
        Vector secondDiff = (Vector) diffContents.get("secondDiff");
        Vector firstFile = (Vector) diffContents.get("firstFile");
        Vector secondFile = (Vector) diffContents.get("secondFile");
        String secondFileContent = "";
        String firstFileContent = "";
        int firstDiffCode = 0;
        int secondDiffCode = 0;
        int startOfModule = 0;
        int endOfModule = 0;

        // In the plain mode each section gets its own display toggle, and the template hides
        // sections with no rows.
        if(!isContextBased) {
            for (int i = 0; i < secondDiff.size(); i++) {

                firstDiffCode = Integer.parseInt((String) firstDiff.get(i));
                secondDiffCode = Integer.parseInt((String) secondDiff.get(i));

                if (!((firstDiffCode == secondDiffCode) && (secondDiffCode == 0))) {
                    secondFileContent = (String) secondFile.get(i);
                    if ((secondDiffCode == 5) && (firstDiffCode != 5)) {
                        secondFileContent = (String) firstFile.get(i);
                        delBuffer.append(escapeHtml(secondFileContent));
                        delBuffer.append("<br>");
                    }
                    if (secondDiffCode == 1) {
                        addBuffer.append(escapeHtml(secondFileContent));
                        addBuffer.append("<br>");
                    }
                    if ((firstDiffCode == 3) && (secondDiffCode == 3)) {
                        firstFileContent = ((String) firstFile.get(i)); // first File
                        // Trimmed unless the line is empty or a single space, so word highlighting
                        // ignores indentation.
                        firstFileContent = (firstFileContent.equals("") || firstFileContent.equals(" ")) ? firstFileContent : firstFileContent.trim();
                        secondFileContent = (secondFileContent.equals("") || secondFileContent.equals(" ")) ? secondFileContent : secondFileContent.trim(); // second File
                        String[] contents = highlightDiff(firstFileContent, secondFileContent);
                        firstFileContent = contents[0];
                        secondFileContent = contents[1];
                        modBuffer.append("<tr><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;'>");
                        modBuffer.append(firstFileContent);
                        modBuffer.append("</td><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;'>");
                        modBuffer.append(secondFileContent);
                        modBuffer.append("</td></tr>");
                    }
                }
            }

            addDetails = addBuffer.toString();
            delDetails = delBuffer.toString();
            modDetails = modBuffer.toString();
            if (!addDetails.equals("") && (addDetails != null)) {
                result.put("addDisplay", "display:block");
                result.put("addedContents", addDetails);
            } else {
                result.put("addDisplay", "display:none");
            }
            if (!delDetails.equals("") && (delDetails != null)) {
                result.put("delDisplay", "display:block");
                result.put("delContents", delDetails);
            } else {
                result.put("delDisplay", "display:none");
            }
            if (!modDetails.equals("") && (modDetails != null)) {
                result.put("modDisplay", "display:block");
                result.put("modContents", modDetails);
            } else {
                result.put("modDisplay", "display:none");
            }
        } else {    // Context Specific
            // In the context mode, changed lines inside an indented module expand to the whole
            // module, and the loop then resumes after it. Deleted, added and modified rows each
            // get their own background color.
            for (int i = 0; i < secondDiff.size(); i++) {

                firstDiffCode = Integer.parseInt((String) firstDiff.get(i));
                secondDiffCode = Integer.parseInt((String) secondDiff.get(i));

                if (!((firstDiffCode == secondDiffCode) && (secondDiffCode == 0))) {

                    secondFileContent = (String) secondFile.get(i);
                    firstFileContent = (String) firstFile.get(i);
                    if ((secondDiffCode == 5) && (firstDiffCode != 5)) {
                        secondFileContent = (String) firstFile.get(i);
                        if ((secondFileContent.trim().length() > 0) && (secondFileContent.charAt(0) == ' ') && !(secondFileContent.trim().startsWith("edit"))) {
                            int[] modules = getStartAndEndModules(secondFile, i, firstDiff); // returns the first and the last module start position
                            startOfModule = modules[0];
                            endOfModule = modules[1];
                            handleDiffBetweenStartAndEndModules(firstDiff, secondDiff, firstFile, secondFile, startOfModule, endOfModule, changedBuffer);
                            // Jumps to the module end, and the for-loop increment moves on to the
                            // line after it.
                            i = endOfModule;
                        } else {
                            changedBuffer.append("<tr><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#FAC1C1;'>");
                            changedBuffer.append(escapeHtml(firstFileContent));
                            changedBuffer.append("</td><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#FAC1C1;'>");
                            changedBuffer.append("&nbsp;&nbsp;");
                        }
                    } else if (secondDiffCode == 1) {
                        if ((secondFileContent.trim().length() > 0) && (secondFileContent.charAt(0) == ' ') && !(secondFileContent.trim().startsWith("edit"))) {
                            int[] modules = getStartAndEndModules(secondFile, i, firstDiff); // returns the first and the last module start position
                            startOfModule = modules[0];
                            endOfModule = modules[1];
                            handleDiffBetweenStartAndEndModules(firstDiff, secondDiff, firstFile, secondFile, startOfModule, endOfModule, changedBuffer);
                            i = endOfModule;
                        } else {
                            changedBuffer.append("<tr><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#C5EEAF;'>");
                            changedBuffer.append("&nbsp;&nbsp;");
                            changedBuffer.append("</td><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#C5EEAF;'>");
                            changedBuffer.append(escapeHtml(secondFileContent));
                        }
                    } else if ((firstDiffCode == 3) && (secondDiffCode == 3)) {
                        if ((secondFileContent.trim().length() > 0) && (secondFileContent.charAt(0) == ' ') && !(secondFileContent.trim().startsWith("edit"))) {
                            int[] modules = getStartAndEndModules(secondFile, i, firstDiff); // returns the first and the last module start position
                            startOfModule = modules[0];
                            endOfModule = modules[1];
                            handleDiffBetweenStartAndEndModules(firstDiff, secondDiff, firstFile, secondFile, startOfModule, endOfModule, changedBuffer);
                            i = endOfModule;
                        } else {
                            String[] contents = highlightDiff(firstFileContent, secondFileContent);
                            firstFileContent = contents[0];
                            secondFileContent = contents[1];
                            changedBuffer.append("<tr><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#BAC1FF;'>");
                            changedBuffer.append(firstFileContent);
                            changedBuffer.append("</td><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#BAC1FF;'>");
                            changedBuffer.append(secondFileContent);
                        }
                    }
                }
            }
            changedDetails = changedBuffer.toString();
            result.put("changedContents", changedDetails);
        }
        // Gives recipients a link that turns these notifications off for this device.
        String disableUrl = getDisableLink(ddId);
        result.put("disableUrl", disableUrl);
        return result;
    }

    /**
     * Escapes &, <, >, double quote and single quote, and returns null for null. Text that already
     * holds &lt; or &gt; is first decoded so it is not escaped twice.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        // Escaped angle brackets are decoded first so that text which is already escaped is not
        // escaped twice. For example, "a&lt;b" becomes "a&lt;b", not "a&amp;lt;b".
        String plain = text.replace("&lt;", "<").replace("&gt;", ">");
        StringBuilder sb = new StringBuilder(plain.length() + 16);
        for (int i = 0; i < plain.length(); i++) {
            char c = plain.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Splits both lines on single whitespace characters and bolds words on each side that do not
     * appear in the other. "permit tcp any" against "permit udp any" gives "permit <b>tcp</b> any
     * " and "permit <b>udp</b> any ". Each word is escaped, and each result ends with a space.
     */
    private static String[] highlightDiff(String firstFileContent, String secondFileContent) {

        String[] result = new String[2];
        String [] split1 = firstFileContent.split("\\s");
        String [] split2 = secondFileContent.split("\\s");
        List l1 = Arrays.asList(split1);
        List l2 = Arrays.asList(split2);
        int len1 = split1.length;
        int len2 = split2.length;
        // Sized for the first line's words, so positions with no common word stay null. Splitting
        // never yields null words, so those nulls never match.
        String[] commonStrings = new String[len1];
        int ii = 0;
        for(int i=0;i<len1;i++) {
            if(l2.contains(split1[i])) {
                commonStrings[ii] = split1[i];
                ii++;
            }
        }

        List commonStringList = Arrays.asList(commonStrings);
        StringBuffer sb1 = new StringBuffer();
        StringBuffer sb2 = new StringBuffer();
        for(int i=0;i<len2;i++) {
            if(commonStringList.contains(split2[i])) {
                sb2.append(escapeHtml(split2[i]));
            } else {
                sb2.append("<b>");
                sb2.append(escapeHtml(split2[i]));
                sb2.append("</b>");
            }
            sb2.append(" ");
        }
        for(int i=0;i<len1;i++) {
            if(commonStringList.contains(split1[i])) {
                sb1.append(escapeHtml(split1[i]));
            } else {
                sb1.append("<b>");
                sb1.append(escapeHtml(split1[i]));
                sb1.append("</b>");
            }
            sb1.append(" ");
        }
        result[0] = sb1.toString();
        result[1] = sb2.toString();
        return result;
    }

    /**
     * Writes one table row per line from som to eom, colored by the pair of codes: (5,1) as added,
     * (2,5) as deleted, (3,3) as modified with word highlighting, and anything else as plain
     * context.
     */
    private static void handleDiffBetweenStartAndEndModules(Vector firstDiff, Vector secondDiff, Vector firstFile, Vector secondFile, int som, int eom, StringBuffer changedBuffer) {
        String firstFileContent = "";
        String secondFileContent = "";
        int firstDiffCode = 0;
        int secondDiffCode = 0;
        if (som != eom) {
            firstDiffCode = Integer.parseInt((String) firstDiff.get(som));
            secondDiffCode = Integer.parseInt((String) secondDiff.get(som));
            // When the module's first line is itself changed, the rows start one line later.
            if (!((firstDiffCode == secondDiffCode) && (secondDiffCode == 0))) {
                som = som + 1;
            }
            for (int k = som; k <= eom; k++) {
                secondFileContent = (String) secondFile.get(k);
                firstFileContent = (String) firstFile.get(k);
                firstDiffCode = Integer.parseInt((String) firstDiff.get(k));
                secondDiffCode = Integer.parseInt((String) secondDiff.get(k));
                if ((firstDiffCode == 5) && (secondDiffCode == 1)) {
                    changedBuffer.append("<tr><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#C5EEAF;'>");
                    changedBuffer.append("&nbsp;&nbsp;");
                    changedBuffer.append("</td><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#C5EEAF;'>");
                    changedBuffer.append(escapeHtml(secondFileContent));
                } else if ((firstDiffCode == 2) && (secondDiffCode == 5)) {
                    changedBuffer.append("<tr><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#FAC1C1;'>");
                    changedBuffer.append(escapeHtml(firstFileContent));
                    changedBuffer.append("</td><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#FAC1C1;'>");
                    changedBuffer.append("&nbsp;&nbsp;");
                } else if ((firstDiffCode == 3) && (secondDiffCode == 3)) {
                    String[] contents = highlightDiff(firstFileContent, secondFileContent);
                    firstFileContent = contents[0];
                    secondFileContent = contents[1];
                    changedBuffer.append("<tr><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#BAC1FF;'>");
                    changedBuffer.append(firstFileContent);
                    changedBuffer.append("</td><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;background:#BAC1FF;'>");
                    changedBuffer.append(secondFileContent);
                } else {
                    changedBuffer.append("<tr><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;'>");
                    changedBuffer.append(escapeHtml(firstFileContent));
                    changedBuffer.append("</td><td style='border-bottom:1px solid #e7e7e7;padding-left:8px;font-family:Arial, Verdana, Helvetica, sans-serif;color:#000; font-size:12px; font-weight:normal;'>");
                    changedBuffer.append(escapeHtml(secondFileContent));
                }
            }   // for loop ends here
        }
    }

    /**
     * Finds the module around changed line i in the second file. It walks back to the nearest line
     * that is unindented or starts with "edit", and forward to a "next" line or the line before
     * the next unindented one. It returns {start, end, 1 if both bounds were found else 0}.
     */
    private static int[] getStartAndEndModules(Vector secondFile, int i, Vector firstDiff) {
        int modules[] = new int[3];
        boolean isBlock = true;
        int startOfModule = i - 1;
        int endOfModule = i;
        String tmpLine = null;
        String trimmedLine = null;

        // With lines "config x", "    edit 1", "        set a", "    next" and i=2, the backward
        // walk stops at "    edit 1", so start=1. The forward walk stops at "    next", so end=3,
        // giving {1, 3, 1}.
        while (startOfModule >= 0) {
            tmpLine = (String) secondFile.get(startOfModule);
            trimmedLine = tmpLine.trim();
            if ((tmpLine.length() > 0) && ((tmpLine.charAt(0) != ' ') || (trimmedLine.startsWith("edit")))) {
                break;
            }
            startOfModule = startOfModule - 1;
        }

        while (endOfModule < secondFile.size()) {
            tmpLine = (String) secondFile.get(endOfModule);
            trimmedLine = tmpLine.trim();
            if ((tmpLine.length() > 0)) {
                if (tmpLine.charAt(0) != ' ') {
                    endOfModule = endOfModule - 1;
                    break;
                } else if (trimmedLine.startsWith("next")) {
                    break;
                }
            }
            endOfModule = endOfModule + 1;
        }
        // No header above the line: the module starts at the changed line itself and is not
        // treated as a block.
        if (startOfModule == -1) {
            isBlock = false;
            startOfModule = i;
        }
        // No end found before the file ended: the start moves to the line after i and the end to
        // the last line, and the module is not treated as a block.
        if (endOfModule == firstDiff.size()) {
            isBlock = false;
            startOfModule = i + 1;
            endOfModule = endOfModule - 1;
        }
        modules[0] = startOfModule;
        modules[1] = endOfModule;
        modules[2] = isBlock ? 1 : 0;
        return modules;
    }

    public static String getDisableLink(Long ddId) {
        String protocol = FAServerUtil.getServerProtocol();
        String hostName = "localhost";
        try {
            hostName = InetAddress.getLocalHost().getHostName();
        } catch (Exception ee) {
            ee.printStackTrace();
            hostName = "localhost";
        }
        String port = FAServerUtil.getServerPort();
        String message = "";
        if (protocol != null && port != null) {
            message = protocol + "://" + hostName + ":" + port + "/fw/addDevCrd.do?mode=disableEmail&ddId=" + ddId;
        }
        return message;
    }

    /**
     * A single line made of localized labels, the device name, the current time and the user. The
     * diff itself is not included.
     */
    private String composeSmsMsg(Properties prop, HashMap diffContents, String deviceName, String changedBy) {
        String message = "";
        Timestamp timestamp = new Timestamp(new Date().getTime());
        String modifiedTime = timestamp.toString();
        message = bundle.getString("CMSms.HeadString") + " " + deviceName + " " + bundle.getString("CMSms.ModTime") + " " + modifiedTime + " " + bundle.getString("CMSms.User") + " " + changedBy;
        return message;
    }

    /**
     * Loads the FIREWALL row of MailServerSettings into the sender, host, port, user, password and
     * TLS fields. Any exception, including a missing row, returns false. Fields set before the
     * failure keep their new values.
     */
    private boolean getMailSettings() {
        boolean mailSet = false;
        try {
            SelectQuery sql = new SelectQueryImpl(new Table("MailServerSettings"));
            Column col = new Column("MailServerSettings", "*");
            Criteria crt = new Criteria(new Column("MailServerSettings", "TYPE"), "FIREWALL", QueryConstants.EQUAL);
            sql.addSelectColumn(col);
            sql.setCriteria(crt);
            DataObject doo = DataAccess.get(sql);
            Row r = doo.getFirstRow("MailServerSettings");
            this.from = (String) r.get("SENDER_MAILID");
            this.mailHost = (String) r.get("SMTPSERVER");
            this.mailPort = ((Long)r.get("SMTPSERVERPORT")).toString();
            this.user = (String)r.get("USERNAME");
            this.password = (String)r.get("PASSWORD");
            this.tls = (String)r.get("ACTIVE_TLS");
            mailSet = true;
        } catch (Exception e) {
        }
        return mailSet;
    }

    /**
     * Loads the SMS port from the FIREWALL row of SmsServerSettings. On any exception, including a
     * missing row, it returns false and the previous port stays.
     */
    private boolean getSmsSettings() {
        boolean smsSet = false;
        try {
            SelectQuery sql = new SelectQueryImpl(new Table("SmsServerSettings"));
            Column col = new Column("SmsServerSettings", "*");
            Criteria crt = new Criteria(new Column("SmsServerSettings", "TYPE"), "FIREWALL", QueryConstants.EQUAL);
            sql.addSelectColumn(col);
            sql.setCriteria(crt);
            DataObject doo = DataAccess.get(sql);
            Row r = doo.getFirstRow("SmsServerSettings");
            this.smsPort = (String) r.get("PORT");
            smsSet = true;
        } catch (Exception e) {
        }
        return smsSet;
    }

    /**
     * Returns the modification time of the latest running version, cut at its last colon, which
     * drops the seconds. Only resources with more than one running version get a value, and the
     * rest get null. The resource ID must be numeric text.
     */
    public String getLatestConfigFile(String resourceID) {
        Long rID = new Long(resourceID);
        Long maxVersion = getMaxConfigVersion(rID, "running");
        if (maxVersion > 1) {
            try {
                SelectQueryImpl sql = new SelectQueryImpl(new Table("ConfigVersions"));
                sql.addSelectColumn(new Column("ConfigVersions", "*"));
                Criteria crit = new Criteria(new Column("ConfigVersions", "RID"), rID, QueryConstants.EQUAL);
                crit = crit.and(new Criteria(new Column("ConfigVersions", "VERSION_NO"), maxVersion, QueryConstants.EQUAL));
                sql.setCriteria(crit);
                DataObject latestFileDO = DataAccess.get(sql);
                if (latestFileDO.isEmpty()) {
                    return null;
                }
                // Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.f...", so cutting at the last
                // colon leaves "yyyy-mm-dd hh:mm".
                String latestDiffFile = latestFileDO.getFirstValue("ConfigVersions", "MODIFIED_TIME").toString();
                int colonIndex = latestDiffFile.lastIndexOf(":");
                latestDiffFile = latestDiffFile.substring(0, colonIndex);
                return latestDiffFile;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Clears the resource's stored policies, rules, objects and interfaces under a process-wide
     * lock. It then parses the configuration with the processor for its device type and returns
     * that processor. Unsupported types throw before anything is deleted.
     */
    public PolicyProcessor deleteExistingAndProcessLatestConfig(Long rID, String deviceType, String displayName, String configData,Long versionNo)throws Exception{
        if (!("FortiGate".equals(deviceType) || "Cisco".equals(deviceType) || "Check Point".equals(deviceType))) {
            throw new Exception("No policy processor for device type " + deviceType);
        }
        
        boolean error = false;
        Exception exp = null;
            try{
                
                // The lock is released in the finally block even when a delete fails. The failure
                // is rethrown only after unlocking, and in that case no parsing happens.
                DELETELOCK.lock();
                Criteria delCrit = new Criteria(new Column("PolicyDetails","RID"),rID,QueryConstants.EQUAL);
                DataAccess.delete(delCrit);
                delCrit = new Criteria(new Column("RuleDetails","RID"),rID,QueryConstants.EQUAL);
                DataAccess.delete(delCrit);
                delCrit = new Criteria(new Column("FirewallObjects","RID"),rID,QueryConstants.EQUAL);
                DataAccess.delete(delCrit);

                // Existing interfaces are deleted too, so that stale interfaces are not matched while processing the new config.
                delCrit = new Criteria(new Column("InterfaceDetails","RID"),rID,QueryConstants.EQUAL);
                DataAccess.delete(delCrit);
            
            }
            catch(Exception ee){
                ee.printStackTrace();
                error = true;
                exp = ee;
                
            }
            finally{
                DELETELOCK.unlock();
                if(error){
                    throw exp;
                }
            }

        // Parsing runs outside the lock, so another thread may delete this resource's data again
        // while the parse is still running.
        LOGGER.info("@@FwConfigMgmt:::: Before Processing Firewall Rules....");
        long start = System.currentTimeMillis();
        PolicyProcessor pp = null;
        if("FortiGate".equals(deviceType)){
            pp = new FortiGatePolicyProcessor(rID,displayName,configData,versionNo);
        }
        else if("Cisco".equals(deviceType)) {
            pp = new CiscoPolicyProcessor(rID,displayName,configData,versionNo);
        }
        else if("Check Point".equals(deviceType)) {
            pp = new CheckPointPolicyProcessor(rID,displayName,configData,versionNo);
        }
        pp.startParsing();
        long totalTimeTaken = (System.currentTimeMillis()-start);
        LOGGER.info("@@FwConfigMgmt:::: Finished Parsing Firewall Rules for the firewall:::"+displayName+ " and the time taken is::"+ totalTimeTaken);

        return pp;
    }
    


    /** Devices whose rules belong to named policies; their rule lines start with the policy name. */
    List<String> policySupportedDevices = Arrays.asList("Cisco", "Check Point", "Firepower", "Vyatta", "Netfilter", "Forcepoint");

    /** The rule comparison gives a context width; this generation shows whole modules around each change. */
    public static HashMap getContextSpecificDiff(HashMap diffData, String personality, int lineCount) {
        // lineCount is not used, so this always returns whole modules.
        return getContextSpecificDiff(diffData, personality);
    }

    /** The rule comparison diffs its rule listings as configurations are diffed. */
    public HashMap getDiffForRuleComparison(byte[] fileContents1, byte[] fileContents2, String deviceType) {
        // Rule listings go through the same exclusion-rule and certificate filtering as
        // configurations.
        return getDiff(fileContents1, fileContents2, deviceType);
    }

    /**
     * Each parsed rule (RuleDetails row) as one ";;"-separated line: policy (for devices with
     * named policies, else "-"), rule name (empty for SonicWall SCP exports), source and its
     * detail, destination and its detail, interfaces, service and its detail, action, status, log.
     */
    public String formRuleDetailsForComparison(DataObject doo, String deviceType, boolean isSonicwallScp) throws Exception {
        Iterator itr = doo.getRows("RuleDetails");
        StringBuilder policyConfig = new StringBuilder();
        while (itr.hasNext()) {
            Row doRow = (Row) itr.next();
            StringBuilder ruleLine = new StringBuilder();
            // Devices not in policySupportedDevices always get "-" as the policy field. For the
            // others, a null EXTRA_COLUMN is written as the text "null".
            ruleLine.append(policySupportedDevices.contains(deviceType) ? doRow.get("EXTRA_COLUMN") + ";;" : "-;;");
            // Newlines inside a rule name are flattened to spaces so that each rule stays on one
            // line of the listing.
            ruleLine.append(isSonicwallScp ? ";;" : ((String) doRow.get("RULENAME")).replaceAll("\n", " ") + ";;");
            for (String col : new String[]{"RULE_SRC", "DETAILED_SRC", "RULE_DST", "DETAILED_DST"}) {
                // Null values in these columns are appended as "null" by StringBuilder, while
                // interface and log columns write "-" instead.
                ruleLine.append((String) doRow.get(col)).append(";;");
            }
            for (String col : new String[]{"SRC_INT", "DST_INT"}) {
                ruleLine.append(doRow.get(col) != null ? (String) doRow.get(col) : "-").append(";;");
            }
            for (String col : new String[]{"SERVICE", "DETAILED_SERVICE", "ACTION"}) {
                ruleLine.append((String) doRow.get(col)).append(";;");
            }
            // Only the exact value "Yes" counts as enabled. Anything else, including null, is
            // written as disabled.
            ruleLine.append("Yes".equals(doRow.get("RULE_STATUS")) ? "enabled" : "disabled").append(";;");
            ruleLine.append(doRow.get("LOG") != null ? (String) doRow.get("LOG") : "-").append(";;");
            policyConfig.append(ruleLine).append("\n");
        }
        return policyConfig.toString();
    }

    /**
     * Parses each configuration (at most two) into its rule listing for a rule comparison, with
     * the device type's policy processor: "parsedData" holds the listings, "isInFormat" is false
     * when a configuration lacks its vendor's rule section or the vendor has no processor.
     */
    public HashMap getParsedDataForRuleComparison(String[] fileData, String deviceType, Long rID) {
        // Only two device types can be parsed, and each configuration must contain that type's
        // rule-section marker. Otherwise the result is marked not in format and the remaining
        // configurations are left unparsed.
        HashMap parsedDataMap = new HashMap();
        boolean isInFormat = true;
        String[] parsedData = new String[2];
        try {
            int fc = 0;
            // The output array holds two listings, so a third configuration throws, which the
            // catch turns into isInFormat false.
            for (String configData : fileData) {
                PolicyProcessor pp = null;
                if ("FortiGate".equals(deviceType) && configData.contains("config firewall policy")) {
                    pp = new FortiGatePolicyProcessor(0L, null, configData, 0L);
                } else if ("Cisco".equals(deviceType) && configData.contains("access-list ")) {
                    pp = new CiscoPolicyProcessor(0L, null, configData, 0L);
                }
                if (pp == null) {
                    isInFormat = false;
                    break;
                }
                pp.startParsingForRuleComparison();
                // The processor runs with resource ID 0, no display name and version 0, so this
                // parse is not tied to any stored resource.
                parsedData[fc++] = formRuleDetailsForComparison(pp.processResultsForRuleComaprison(0L, deviceType, ""), deviceType, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            isInFormat = false;
        }
        parsedDataMap.put("isInFormat", isInFormat);
        parsedDataMap.put("parsedData", parsedData);
        parsedDataMap.put("isSonicwallScp", false);
        return parsedDataMap;
    }

    /** Inserts a new version when the configuration differs, with the annotation given. */
    public Hashtable insertIfDiffExists(String resourceName, String changedBy, Long rID, String threadName, String annotation) {
        // Reads the LatestConfig running version before and after the fetch. The annotation is
        // written only when the version changed, meaning a new running version was stored.
        Long before = getMaxConfigVersion(rID, "running");
        Hashtable details = insertIfDiffExists(resourceName, changedBy, rID, threadName);
        Long after = getMaxConfigVersion(rID, "running");
        if (annotation != null && after != null && !after.equals(before)) {
            try {
                DataObject doo = getLatestConfigFromDB(after, "running", rID);
                Row row = doo.getFirstRow("ConfigVersions");
                row.set("ANNOTATION", annotation);
                doo.updateRow(row);
                DataAccess.update(doo);
            } catch (Exception e) {
                // A failed annotation is only logged, and the fetch result is still returned.
                LOGGER.log(Level.WARNING, "Cannot annotate version " + after + " of " + resourceName, e);
            }
        }
        return details;
    }

    /**
     * Parses the configuration with its vendor's policy processor, which writes the security audit
     * report; the report's path (by resource name, else by display name).
     */
    public String getFWASecurityAuditGeneratedFile(Long rID, String deviceType, String configData)
    {
        // Builds the expected report path under the shared or home directory at
        // server/configData/<rID>/<resource name>_ComplianceReport.html before parsing. That path
        // is returned even when parsing fails.
        PolicyProcessor pp = null;
        String resourceName = (String) LaCacheManager.getInstance().getResourceName(new Long(rID.longValue()));
        String path = ITOMFosUtil.getInstance().getSharedPathOrHomeDir()+File.separator+"server"+File.separator+"configData"+File.separator+rID+File.separator+resourceName+"_ComplianceReport.html";
        try
        {
            String displayName = FACacheManager.getInstance().getDisplayName(rID);
            // Device types matched by none of these branches leave the processor null, so the
            // parse call throws and is caught, and the resource-name path is returned.
            if ("Cisco".equals(deviceType) || "Firepower".equals(deviceType))
            {
                pp = new CiscoPolicyProcessor(rID, displayName, configData,0L);
            }
            else if("Check Point".equals(deviceType))
            {
                pp = new CheckPointPolicyProcessor(rID, displayName, configData, 0L);
            }
            else if ("FortiGate".equals(deviceType))
            {
                pp = new FortiGatePolicyProcessor(rID,displayName, configData,0L);
            }
            pp.startParsing();
            // Memory held by the processor is released both on success and in the catch, whenever
            // a processor was built.
            pp.cleanupMemory();
            File file = new File(path);
            // When no report exists under the resource name after parsing, the path switches to
            // the display name. That second file is not checked for existence.
            if(!file.exists()){
                path = ITOMFosUtil.getInstance().getSharedPathOrHomeDir()+File.separator+"server"+File.separator+"configData"+File.separator+rID+File.separator+displayName+"_ComplianceReport.html";
            }
        }catch(Exception ee)
        {
            ee.printStackTrace();
            if(pp != null){
                pp.cleanupMemory();
            }
        }
        return path;
    }
}
