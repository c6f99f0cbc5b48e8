/*
 * Runs the server module's start and stop lifecycle as a management bean, and holds a set of
 * one-shot data migrations that run inside start(). start() first replays any pending
 * post-migration work flagged in SystemConfigurations. It then decides whether this is an admin
 * server and migrates exported customer users and alerts when a migration file and flag are
 * present. Only on non-admin servers does it go on to launch the collection server, listeners and
 * helper threads. stop() saves per-device update times, flushes trend task groups and shuts the
 * started components down in turn. Most steps are guarded by marker rows or files that are removed
 * once the work is done, and nearly every step catches its own exceptions so one failure does not
 * halt startup.
 */
package com.adventnet.fa.server;

import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.ForeignKeyColumnDefinition;
import com.adventnet.db.persistence.metadata.ForeignKeyDefinition;
import com.adventnet.db.util.CreateSchema;
import com.adventnet.ds.query.AlterTableQuery;
import com.adventnet.ds.query.AlterTableQueryImpl;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.ad.ADHandlerForLA;
import com.adventnet.fa.server.api.FwCloudDataUtil;
import com.adventnet.fa.server.dataCollection.DeviceConfig;
import com.adventnet.fa.server.lc.IPFIXStaticFlowHandler;
import com.adventnet.fa.server.lc.PacketUtil;
import com.adventnet.fa.server.lc.WriterRepository;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.util.AFConfManager;
import com.adventnet.la.ExportCleanup;
import com.adventnet.la.LaUtil;
import com.adventnet.la.QueryParser;
import com.adventnet.la.SQLGenerator;
import com.adventnet.la.enterprise.AdminServerUtil;
import com.adventnet.la.enterprise.EnterpriseException;
import com.adventnet.la.enterprise.startup.StartUPUtil;
import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.la.util.DepartmentUtil;
import com.adventnet.la.util.ServerUtil;
import com.adventnet.la.util.SimulateRecords;
import com.adventnet.me.itom.framework.FrameworkUtil;
import com.adventnet.me.opmanager.server.util.AttachmentSecurityUtil;
import com.adventnet.me.opmanager.server.util.MickeyLiteUtil;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.mfw.message.Messenger;
import com.adventnet.netflow.utils.PortCheckApiHandler;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.xml.Do2XmlConverter;
import com.adventnet.persistence.xml.Xml2DoConverter;
import com.adventnet.start.checks.StartupLogUtil;
import com.google.common.primitives.Longs;
import com.calvodex.opmanager.server.util.DeviceSynchHandler;

import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.CharacterIterator;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

/**
 * Lifecycle bean: the container calls start() and stop(), and the fields below hold the components
 * start() creates so that stop() can shut the same instances down.
 */
public class DService implements DServiceMBean {

    private static final Logger LOGGER = Logger.getLogger(DService.class.getName());
    /**
     * Created and subscribed to DataModelTopic in start(); stays null on admin servers or when its
     * constructor throws.
     */
    private FirewallAdder fwAdder = null; //NO I18N
    private boolean isServerShutdown = false;
    /**
     * Collection server, created and started by start() only after the admin-server early return;
     * stop() calls shutdown() on it, so stop relies on start having taken the non-admin path.
     */
    DServer ds = null;
    /**
     * Export cleanup helper, set in start() on non-admin servers only and stopped in stop().
     */
    private ExportCleanup cleanup;
    private String confFile = null;

    /**
     * Sets the module type before any other call, so utilities used later in start() already see
     * it; the value 1 is passed as is.
     */
    public DService() throws Exception {
        ServerUtil.setModuleType(1);
    }

    /**
     * Container hook that does no work; all setup happens in start().
     */
    public void create(DataObject serviceDO) {
    }

    /**
     * Startup sequence. Pending migration work runs first, then the installation type is decided.
     * Customer data migration runs for every server type. After that, admin servers return early
     * and non-admin servers start collection, listeners and helper threads. Each step catches its
     * own errors, so a failing step is printed and the following steps still run.
     */
    public void start() {
        // Start time used for the elapsed-time entries written to the startup log on both return
        // paths.
        long startTime = System.currentTimeMillis();
        StartupLogUtil.getInstance().logMessage("DService", "[Start Method Called]");
        System.setProperty("sortedIndex", "false"); // either false (or) true returns the order in which inserts are happened
        // DBType defaults to postgres when the property is unset; the same value selects the SQL
        // dialect in the migration helpers called below.
        String dbType = System.getProperty("DBType", "postgres");
        // Runs before anything else, so SQL regeneration, report group re-linking and config
        // version import finish before collectors and report threads start using those tables.
        regenerateSQLForMigration(dbType);
        // Besides returning the type, this initializes the enterprise startup utility and, on
        // non-admin enterprise installs, deletes .txt files in server/tmp.
        boolean isAdminServer = checkInstallationType();
        StatusPoll spObject = StatusPoll.getInstance();
        // Status polling is initialized for both server types; stop() shuts it down first.
        spObject.init();
        // Non-admin only: convert to the high-flow layout when the highFlow property asks for it,
        // then copy three system properties into static DeviceConnection flags. Each flag is only
        // ever set to true here, the match is case-insensitive, and a missing property leaves the
        // flag at its default.
        if (!isAdminServer) {

            // following call is responsible covert the installation (with customer data) a high flow one with some DB fix
            prepareFWAForHighFlowRate();
            //Setting isTestingSetup property as true and this is used for tesing the devices for getting free ports and community string for SSH and WMI.
            String isTestingSetup = System.getProperty("isTestingSetup");
            if (isTestingSetup != null && "true".equalsIgnoreCase(isTestingSetup)) {
                DeviceConnection.isTestingSetup = true;
            }
            String isNewCLIHandReq = System.getProperty("isNewCLIHandReq");
            if (isNewCLIHandReq != null && "true".equalsIgnoreCase(isNewCLIHandReq)) {
                DeviceConnection.isNewCLIHandReq = true;
            }
            //this property is used to skip compliance generation during device sync.
            String skipComplianceGeneration = System.getProperty("skipComplianceGeneration");
            if (skipComplianceGeneration != null && "true".equalsIgnoreCase(skipComplianceGeneration)) {
                DeviceConnection.skipComplianceGeneration = true;
            }
        }
        // Only the mssql dialect needs authentication type detection, which publishes
        // isWinAuthType as a system property.
        if ("mssql".equals(dbType)) {

            //Modifications for MSSQL authentication type -- windows or LDAP & SQL
            setSQLAuthenticationType();
        }
        // These two migrations run for admin servers too, because they come before the early
        // return below.
        repopulateRbbAfterMig(dbType);
        migrateEECustomerData();
        // Admin servers stop here. No old-file cleanup, collection server, listener or background
        // thread is started, which matches stop() returning early for the same case.
        if (isAdminServer) {
            LOGGER.log(Level.INFO, "INFO: Existing installation type is ::: Admin Server. Hence, skipping Syslog & Parser Rules intialization.");
            StartupLogUtil.getInstance().logMessage("DService", "[Started]", (System.currentTimeMillis() - startTime));
            return;
        }
        // Clears leftover raw record files before the collection server starts writing new ones;
        // stop() runs the same cleanup again.
        cleanUpOldFiles();
        ds = new DServer();
        ds.start();
        try {
            // A failure to build or subscribe the listener is logged at FINER and startup
            // continues without it.
            this.fwAdder = new FirewallAdder();
            Messenger.subscribe("DataModelTopic", fwAdder, true, null); //NO I18N
        } catch (Exception exp) {
            LOGGER.log(Level.FINER, "WARNING: Unable to Register FirewallAdder with MessageListener");
            exp.printStackTrace();
        }

        // Runs unless disableAutoNumberFix is set to any value. Here the fix runs on its own
        // thread, while stop() runs a separate instance inline when cleanAutoNumberFix is set.
        if (System.getProperty("disableAutoNumberFix") == null) {
            Autonumberfix autoFix = new Autonumberfix();
            autoFix.start();
        }
        LOGGER.log(Level.INFO, "DService: Calling ExportCleanup Thread frm startService()");
        // Created here so that stop() can call stopCleanUp() on the same instance.
        cleanup = new ExportCleanup();
        // The DWS manager and live VPN counter are singletons initialized on each non-admin start;
        // stop() shuts down the DWS manager.
        DWSManager dwsm = DWSManager.getInstance();
        dwsm.init();
        LiveVPNCount lvc = LiveVPNCount.getInstance();
        lvc.init();
        DeviceConfig.init();
        FAServerUtil.loadReportFilter();
        // Turns on pseudo-query checking in both query helpers through their static flags.
        LaUtil.shouldCheckForPsuedoQuery = true;
        QueryParser.shouldCheckForPsuedoQuery = true;
        // Closed-network cloud repository data is processed on a separate thread only when the
        // tool file exists, so startup does not wait for it; its failures are printed and do not
        // reach start().
        File file = new File(FwCloudDataUtil.cloudRepoToolFile);
        if (file.exists()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        FwCloudDataUtil.processClosedNetworkCludRepoData();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

            }).start();
        }
        AttachmentSecurityUtil.getInstance();
        LaUtil.getInstance().updateSchReportMailerList(); // to update the MailDetails table for LA scheduled report


        // Starts the record simulator when the first FWSimulator row has STATUS true, passing that
        // row's VENDOR_TYPE and SRC_RANGE to SimulateRecords. An empty table or any error leaves
        // the simulator off.
        try {
            SelectQuery query = new SelectQueryImpl(new Table("FWSimulator"));
            query.addSelectColumn(new Column("FWSimulator", "*"));
            DataObject resultDO = DataAccess.get(query);
            if (!resultDO.isEmpty()) {
                Row row = resultDO.getFirstRow("FWSimulator");
                // STATUS is cast to Boolean and unboxed, so a null value throws and ends in the
                // catch below without starting the simulator.
                boolean status = (Boolean) row.get("STATUS");
                if (status) {

                    String vendor = (String) row.get("VENDOR_TYPE");
                    String srcRange = (String) row.get("SRC_RANGE");
                    Thread simulatorThread = SimulateRecords.getInstance(vendor, srcRange);
                    simulatorThread.start();
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        // The Windows firewall rule for the syslog ports is added only on Windows hosts and only
        // for FWA or OPMPLUS installs.
        String osName = System.getProperty("os.name");
        if (osName.startsWith("Win") && (NmsUtil.isFWA || NmsUtil.isOPMPLUS) && !isAdminServer) {
            addWinFirewallRule();
        }
        // During data pre-population the collector on the default syslog port is marked UP.
        if ("true".equals(System.getProperty("isDataPrePopulationStart"))) {
            updateDefaultPortStatus();
        }
        StartupLogUtil.getInstance().logMessage("DService", "[Started]", (System.currentTimeMillis() - startTime));
    }

    /**
     * Builds an INSERT ... SELECT that copies every column of the table's _BKP copy back into the
     * table, wrapping the listed contact and credential columns in the database's decrypt
     * function. Column names are upper-cased before matching, so mailid matches MAILID. Example on
     * postgres with columns ID and MAILID: insert into T select ID,pgp_sym_decrypt(MAILID,...)
     * from T_BKP.
     */
    private String getUpdateQuery(ResultSet rs, String table, String dbType) throws Exception {
        StringBuffer col = new StringBuffer();
        List colList = Arrays.asList(new String[]{"TO_ADDRESS", "MAILID", "TO_NUMBER", "REMOTE_USERNAME", "REMOTE_PASSWORD", "EMAIL_ID"});
        ResultSetMetaData metaData = rs.getMetaData();
        // JDBC column indexes are 1-based, hence the loop runs from 1 to getColumnCount()
        // inclusive.
        for (int i = 1; i <= metaData.getColumnCount(); i++) {
            String colName = metaData.getColumnName(i);
            LOGGER.log(Level.INFO, "colName :::::: " + colName);
            if (colList.contains(colName.toUpperCase())) {

                if ("mssql".equalsIgnoreCase(dbType)) {
                    col.append("convert(nvarchar, decryptbykey(" + colName + ")),");
                } else if ("postgres".equalsIgnoreCase(dbType)) {
                    col.append("pgp_sym_decrypt(" + colName + ",'<db-encryption-key>','cipher-algo=aes256'),");
                }
            } else {
                col.append(colName + ",");
            }

        }
        // Drops the trailing comma left by the loop; the select list keeps the result set's column
        // order, which the INSERT relies on to line up with the target columns.
        String colString = col.toString().substring(0, col.length() - 1);
        String query = "insert into " + table + " select " + colString + " from " + table + "_BKP";
        LOGGER.log(Level.INFO, "going to execute :::::: " + query);
        return query;
    }

    /**
     * Rebuilds the report building blocks when their stored SQL is in the wrong dialect for the
     * current database. It deletes the affected rows and reloads the report configuration XML.
     * Every error is printed and swallowed, so startup continues.
     */
    private void repopulateRbbAfterMig(String dbType) {
        try {
            LOGGER.log(Level.INFO, "inside repopulateRbbAfterMig");
            boolean needRepopulation = false;
            DataObject doo = DataAccess.get("ReportBuildingBlock", new Criteria(new Column("ReportBuildingBlock", "RBBNAME"), "Top Hosts - Sent", 0));
            if (!doo.isEmpty()) {
                String sqlString = (String) doo.getFirstValue("ReportBuildingBlock", "SQLSTRING");
                // Detects SQL stored in the other database's dialect: a postgres-style ::FLOAT
                // cast found on mssql, or a TOP 5 clause found on postgres. Either one means the
                // blocks do not match the current database and must be reloaded.
                if (("mssql".equals(dbType) && sqlString.indexOf("::FLOAT") > -1) || ("postgres".equals(dbType) && sqlString.indexOf("select TOP 5 ") > -1)) {
                    needRepopulation = true;
                }
                if (needRepopulation) {
                    // Finds the report configuration file by URL pattern. Its FILEID ties the
                    // UVHValues rows that are cleared before the XML is reloaded.
                    doo = DataAccess.get("ConfFile", new Criteria(new Column("ConfFile", "URL"), "*FirewallAnalyzer/reportconfig*", SelectQuery.LIKE));
                    Object fileid = doo.getFirstValue("ConfFile", "FILEID");
                    DataAccess.delete("UVHValues", new Criteria(new Column("UVHValues", "FILEID"), fileid, SelectQuery.EQUAL));
                    // Deletes every ReportBuildingBlockGroup except the four listed groups, which
                    // are kept across the reload.
                    Criteria cd = new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), new String[]{"User_Details", "Schedule", "UserSession", "Bookmark"}, SelectQuery.NOT_IN);
                    DataAccess.delete(cd);
                    String url = (String) doo.getFirstValue("ConfFile", "URL");
                    // Matcher.quoteReplacement keeps backslashes and dollar signs in the
                    // server.home path from being read as regex replacement syntax, which matters
                    // for Windows paths.
                    url = url.replaceAll("\\$\\{server.home\\}", Matcher.quoteReplacement(System.getProperty("server.home")));
                    // The XML is parsed from the resolved file URL and its rows are added after
                    // the deletes above.
                    DataObject dff = Xml2DoConverter.transform(new URL(url));
                    DataAccess.add(dff);
                    LOGGER.log(Level.INFO, "ReportBuildingBlock cleanup completed");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the isWinAuthType system property from the JDBC URL in conf/database_params.conf.
     * Nothing is set when the file is absent.
     */
    private void setSQLAuthenticationType() {
        try {
            String dbConFile = System.getProperty("server.dir") + File.separator + "conf" + File.separator + "database_params.conf";
            File dbFile = new File(dbConFile);
            if (dbFile.exists()) {
                Properties dbProp = getDBProperies(dbFile);
                String connectionUrl = dbProp.getProperty("url");
                // A Domain= parameter in the JDBC URL marks Windows authentication; otherwise the
                // property is set to false. A missing url property throws, is printed, and leaves
                // isWinAuthType unset.
                if (connectionUrl.indexOf("Domain=") != -1) {
                    System.setProperty("isWinAuthType", "true");
                } else {
                    System.setProperty("isWinAuthType", "false");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a properties file. On a read error it prints the exception and returns whatever was
     * loaded, possibly an empty Properties, instead of throwing.
     */
    private Properties getDBProperies(File dbConfFile) {
        Properties dbProp = new Properties();
        FileInputStream fi = null;
        try {
            fi = new FileInputStream(dbConfFile);
            dbProp.load(fi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fi != null) {
                    fi.close();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        return dbProp;
    }

    /**
     * Recreates the FirewallAnalyzer schema from
     * server.dir/conf/FirewallAnalyzer/<dbType>/DatabaseSchema.conf and then creates its tables.
     * Errors are logged at INFO and swallowed.
     */
    private void createTables(String dbType) {
        try {
            LOGGER.log(Level.FINER, "Executing drop table fix");
            CreateSchema cs = new CreateSchema(RelationalAPI.getInstance().getDataSource());
            StringBuffer sb = new StringBuffer();
            sb.append(System.getProperty("server.dir"));
            sb.append(File.separator);
            sb.append("conf");
            sb.append(File.separator);
            sb.append("FirewallAnalyzer");
            sb.append(File.separator);
            sb.append(dbType);
            sb.append(File.separator);
            sb.append("DatabaseSchema.conf");
            File f = new File(sb.toString());

            // Only the mysql dialect passes true as the second createSchemas flag; every other
            // dbType passes false.
            if (!"mysql".equals(dbType)) {
                cs.createSchemas(true, false, new FileInputStream(f));
            } else {
                cs.createSchemas(true, true, new FileInputStream(f));
            }
            // Creates the FirewallAnalyzer module tables from the schema definitions loaded just
            // above.
            cs.createTables("FirewallAnalyzer");
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "Exception while executing drop table fix");
            e.printStackTrace();
        }
    }

    /**
     * Replays work that must follow a database migration. This covers re-linking new report
     * groups, importing exported config versions, recreating LogAnalyzer tables and regenerating
     * every report's SQL. It then starts trend tasks and removes the marker rows. All of it is
     * gated on the regenerateSQL row in SystemConfigurations.
     */
    private void regenerateSQLForMigration(String dbType) {
        try {
            SelectQuery query = new SelectQueryImpl(new Table("SystemConfigurations"));
            query.addSelectColumn(new Column("SystemConfigurations", "*"));
            Criteria crit1 = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "regenerateSQL", SelectQuery.EQUAL);
            query.setCriteria(crit1);
            DataObject obj = DataAccess.get(query);
            // No regenerateSQL row means this is not the first start after a migration, so nothing
            // below runs.
            if (obj.getTableNames().size() <= 0) {
                LOGGER.log(Level.INFO, "INFO::::This is a normal warm start. Not the first warm start after Migration.");
                return;
            }
            // A template row keyed on CONF_NAME is used to pick the matching row out of the query
            // result.
            Row migRow = new Row("SystemConfigurations");
            migRow.set("CONF_NAME", "regenerateSQL");
            Row finalRow = obj.getRow("SystemConfigurations", migRow);

            boolean isppm8000 = false;
            // All work is gated on CONF_VALUE being exactly the string true; any other value skips
            // everything, and the marker row stays in place.
            if ("true".equals((String) finalRow.get("CONF_VALUE"))) {
                String buildString = OpManagerUtil.getInstance().getBuildNumber();
                // parseInt throws on a non-numeric build string, which aborts the whole block
                // through the outer catch and leaves every marker row for the next start.
                int currentBuildNumber = Integer.parseInt(buildString);
                SelectQuery query1 = new SelectQueryImpl(new Table("SystemConfigurations"));
                query1.addSelectColumn(new Column("SystemConfigurations", "*"));
                Criteria crit = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "isNewReportsReq", SelectQuery.EQUAL);
                query1.setCriteria(crit);
                DataObject obj1 = DataAccess.get(query1);
                String isNewReportsReq = "false";
                if (!obj1.isEmpty()) {
                    isNewReportsReq = (String) obj1.getFirstValue("SystemConfigurations", "CONF_VALUE");
                }
                // New SUM-related groups are linked when the build number equals 12300 or the
                // isNewReportsReq flag is true; the flag row is deleted afterwards, so a
                // flag-driven run happens once.
                if (currentBuildNumber == 12300 || "true".equals(isNewReportsReq)) { //For SUM rbbg update for existing devices
                    SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
                    sql.addSelectColumn(new Column("ReportBuildingBlockGroup", "*"));
                    DataObject newRBBG = DataAccess.get(sql);
                    String[] fireRBBG = new String[]{"API Client Traffic Report", "API Client Queries", "UserTrafficDetails", "UserSnapshotReports", "EndUser_Queries", "Drilldown Queries"};
                    String[] squidRBBG = new String[]{"Proxy Website Details", "Proxy User Snapshot"};
                    // Each call looks up the named groups in the snapshot just read and re-links
                    // them to the reports of Firewall-type resources (fire) or Squid resources.
                    addNewRBBGToExistingDevices(newRBBG, "fire", fireRBBG);
                    addNewRBBGToExistingDevices(newRBBG, "Squid", squidRBBG);
                    Criteria migCriteria1 = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "isNewReportsReq", SelectQuery.EQUAL);
                    DataAccess.delete(migCriteria1);
                }
                //For Filters rbbg update for vpn devices.
                DataObject vpnObj = DataAccess.get("SystemConfigurations", new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "vpnRptRepopulation", SelectQuery.EQUAL));
                // The repopulation flags below all work the same way. When the flag's
                // SystemConfigurations row exists, the listed groups are re-linked for Firewall
                // devices, and then the row is deleted so the work is not repeated.
                if (!vpnObj.isEmpty()) {
                    SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
                    sql.addSelectColumn(new Column("ReportBuildingBlockGroup", "*"));
                    DataObject newRBBG = DataAccess.get(sql);
                    String[] fireRBBG = new String[]{"Active_VPNUsers", "VPNSession_Report", "VPNUserReport", "VPNOverview"};
                    addNewRBBGToExistingDevices(newRBBG, "fire", fireRBBG);
                    DataAccess.delete("SystemConfigurations", new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "vpnRptRepopulation", SelectQuery.EQUAL));
                }

                // Same pattern for the 125217_RptRepopulation flag and its two groups.
                DataObject newrptObj = DataAccess.get("SystemConfigurations", new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "125217_RptRepopulation", SelectQuery.EQUAL));
                if (!newrptObj.isEmpty()) {
                    SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
                    sql.addSelectColumn(new Column("ReportBuildingBlockGroup", "*"));
                    DataObject newRBBG = DataAccess.get(sql);
                    String[] fireRBBG = new String[]{"SOX Compliance Queries", "VPNUsageReport"};
                    addNewRBBGToExistingDevices(newRBBG, "fire", fireRBBG);
                    DataAccess.delete("SystemConfigurations", new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "125217_RptRepopulation", SelectQuery.EQUAL));
                }

                // Same pattern for the StandardRptRepopulation flag and its two compliance groups.
                DataObject compObj = DataAccess.get("SystemConfigurations", new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "StandardRptRepopulation", SelectQuery.EQUAL));
                if (!compObj.isEmpty()) {
                    SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
                    sql.addSelectColumn(new Column("ReportBuildingBlockGroup", "*"));
                    DataObject newRBBG = DataAccess.get(sql);
                    String[] fireRBBG = new String[]{"HIPAA Compliance Queries", "GDPR Compliance Queries"};
                    addNewRBBGToExistingDevices(newRBBG, "fire", fireRBBG);
                    DataAccess.delete("SystemConfigurations", new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "StandardRptRepopulation", SelectQuery.EQUAL));
                }

                // Reads ConfigVersionsMigration; an absent row or a lookup error counts as false.
                query = new SelectQueryImpl(new Table("SystemConfigurations"));
                query.addSelectColumn(new Column("SystemConfigurations", "*"));
                crit1 = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "ConfigVersionsMigration", SelectQuery.EQUAL);
                query.setCriteria(crit1);
                obj = DataAccess.get(query);
                String changeMgmtDataMig = "false";
                try {
                    changeMgmtDataMig = obj.isEmpty() ? "false" : (String) obj.getFirstValue("SystemConfigurations", "CONF_VALUE");
                } catch (DataAccessException e) {
                    changeMgmtDataMig = "false";
                }

                // Imports configuration versions exported to
                // ConfigVersionsBackup/ConfigVersions.txt back into the ConfigVersions table, one
                // row per record.
                if ("true".equals(changeMgmtDataMig)) {
                    String separator = File.separator;
                    StringBuffer fileData = new StringBuffer(1000);
                    String backupDir = System.getProperty("server.dir") + separator + "ConfigVersionsBackup";
                    String ConfigVersionsBackupfilename = backupDir + separator + "ConfigVersions.txt";

                    // The file is read whole in 1024-character chunks, and only the numRead
                    // characters of each chunk are appended.
                    BufferedReader reader = new BufferedReader(new FileReader(ConfigVersionsBackupfilename));
                    char[] buf = new char[1024];
                    int numRead = 0;
                    while ((numRead = reader.read(buf)) != -1) {
                        String readData = String.valueOf(buf, 0, numRead);
                        fileData.append(readData);
                        buf = new char[1024];
                    }
                    reader.close();
                    String fileContent = fileData.toString();
                    StringBuffer buffer = new StringBuffer();
                    // Escapes the text before splitting. Single quotes are doubled, CR and LF
                    // become a backslash followed by r or n, and NUL characters are dropped. After
                    // this pass no real newline remains, so the record terminator is |&&|&&|
                    // followed by a backslash and n.
                    final StringCharacterIterator iterator = new StringCharacterIterator(fileContent);
                    char character = iterator.current();
                    while (character != CharacterIterator.DONE) {
                        if (character == '\'') {
                            buffer.append("''");
                        } else if (character == '\r') {
                            buffer.append("\\r");
                        } else if (character == '\n') {
                            buffer.append("\\n");
                        } else if (character == '\0') {
                            LOGGER.log(Level.FINER, " Ignoring ^@ char");
                        } else {
                            buffer.append(character);
                        }
                        character = iterator.next();
                    }
                    fileContent = buffer.toString();
                    int prevIndex = 0;
                    // The terminator is seven characters of |&&|&&| plus a backslash and n, 7 + 2
                    // = 9 characters, which is why the next search starts at lineIndex + 9.
                    int lineIndex = fileContent.indexOf("|&&|&&|\\n", prevIndex);
                    // The loop ends once no further terminator is found after prevIndex.
                    while (lineIndex > 0) {
                        String subContent = fileContent.substring(prevIndex, lineIndex);
                        // Fields inside a record are separated by |&&|. Ten fields are read in
                        // order: VERSION_ID, VERSION_NO, RID, file contents, CHANGED_BY,
                        // ANNOTATION, CONFIG_TYPE, MODIFIED_TIME, DIFF_CONTENTS, DIFF_COUNT. A
                        // record with fewer fields or a non-numeric id throws, and only that
                        // record is skipped by the catch below.
                        String[] data = subContent.split("\\|\\&\\&\\|");
                        try {
                            Row confRow = new Row("ConfigVersions");
                            confRow.set("VERSION_ID", new Long(data[0]));
                            confRow.set("VERSION_NO", new Long(data[1]));
                            confRow.set("RID", new Long(data[2]));
                            String configData = data[3];
                            StringBuffer temp = new StringBuffer();
                            try {
                                // Removes any remaining NUL characters from the config text; a
                                // newline is then appended to the end of the text.
                                StringCharacterIterator charIterator = new StringCharacterIterator(configData);
                                char myCharacter = charIterator.current();
                                while (myCharacter != CharacterIterator.DONE) {

                                    if (myCharacter != '\0') {
                                        temp.append(myCharacter);
                                    }
                                    myCharacter = charIterator.next();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            temp.append("\n");
                            configData = temp.toString();
                            try {
                                // Turns the escaped sequences back into real tab, CR and LF
                                // characters; each pattern matches a literal backslash followed by
                                // the letter.
                                configData = configData.replaceAll("\\\\t", "\t");
                                configData = configData.replaceAll("\\\\r", "\r");
                                configData = configData.replaceAll("\\\\n", "\n");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The contents are stored as a UTF-8 byte stream in FILE_CONTENTS.
                            InputStream is = new ByteArrayInputStream(configData.getBytes("UTF-8"));
                            confRow.set("FILE_CONTENTS", is);
                            confRow.set("CHANGED_BY", data[4]);
                            confRow.set("ANNOTATION", data[5]);
                            confRow.set("CONFIG_TYPE", data[6]);
                            // Timestamp.valueOf needs the yyyy-mm-dd hh:mm:ss[.fffffffff] form and
                            // throws on anything else, which skips the record.
                            Timestamp timeStamp = Timestamp.valueOf(data[7]);
                            confRow.set("MODIFIED_TIME", timeStamp);
                            String diffCnts = data[8];
                            // In the diff text only the escaped newlines are turned back into real
                            // ones.
                            diffCnts = diffCnts.replaceAll("\\\\n", "\n");
                            confRow.set("DIFF_CONTENTS", diffCnts);
                            confRow.set("DIFF_COUNT", new Integer(data[9]));
                            // Each record is added in its own DataObject, so a failing record does
                            // not stop the others from being stored.
                            DataObject confDo = DataAccess.constructDataObject();
                            confDo.addRow(confRow);
                            DataAccess.add(confDo);
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                        prevIndex = lineIndex + 9;
                        lineIndex = fileContent.indexOf("|&&|&&|\\n", prevIndex);
                    }
                    // After the import the first listed file is deleted and then the directory;
                    // File.delete only removes a directory once it is empty.
                    File configVersionsDir = new File(backupDir);
                    File[] files = configVersionsDir.listFiles();
                    files[0].delete();
                    configVersionsDir.delete();
                }

                // Recreates the LogAnalyzer tables; a failure is logged as a warning and the
                // migration continues.
                try {
                    CreateSchema cs = new CreateSchema(RelationalAPI.getInstance().getDataSource());
                    cs.createTables("LogAnalyzer");
                } catch (Exception exp) {
                    LOGGER.log(Level.WARNING, " Unable to recreate la tables", exp);
                }
                DepartmentUtil.populateResToDept();
                // Regenerates the stored SQL of every report in ReportConfig so that it matches
                // the current database; each report gets a fresh, empty parameter map.
                SelectQueryImpl selectquery = new SelectQueryImpl(new Table("ReportConfig"));
                selectquery.addSelectColumn(new Column("ReportConfig", "*"));
                DataObject dataOb = DataAccess.get(selectquery);
                Iterator reportIter = dataOb.getRows("ReportConfig");
                while (reportIter.hasNext()) {
                    Row reportRow = (Row) reportIter.next();
                    Long reportId = (Long) reportRow.get("REPORTID");
                    HashMap map = new HashMap();
                    SQLGenerator sqlGen = new SQLGenerator(reportId, map);
                    sqlGen.generate();
                    LOGGER.log(Level.FINER, "DService: SQL regeneration completed for the ReportID:" + reportId);
                }
                // Trend tasks run on a named background thread, so startup goes on while they
                // execute.
                Thread t = new Thread("SpecialTrendExecutor") {
                    @Override
                    public void run() {
                        LOGGER.log(Level.INFO, "DService: Starting SpecialTrendExecutor :::::::::::");
                        PacketUtil.executeTrendTasks();
                        LOGGER.log(Level.INFO, "DService: Ending SpecialTrendExecutor :::::::::::");
                    }
                };
                t.start();
                // The marker rows are deleted only after all the work above. Any exception before
                // this point skips these deletes, so the whole block runs again on the next start.
                Criteria migCriteria1 = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "regenerateSQL", SelectQuery.EQUAL);
                DataAccess.delete(migCriteria1);

                migCriteria1 = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "DatabaseMigration", SelectQuery.EQUAL);
                DataAccess.delete(migCriteria1);

                migCriteria1 = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "ConfigVersionsMigration", SelectQuery.EQUAL);
                DataAccess.delete(migCriteria1);

                // When the tftpRootDir system property is set, its value overwrites the stored
                // setting.
                if (System.getProperty("tftpRootDir") != null) {
                    UpdateQueryImpl uq = new UpdateQueryImpl("SystemConfigurations");
                    uq.setCriteria(new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "tftpRootDir", SelectQuery.EQUAL));
                    uq.setUpdateColumn("CONF_VALUE", System.getProperty("tftpRootDir"));
                    DataAccess.update(uq);
                }

                // Removing CheckListQueries_<dbType>.xml makes createComplianceCheckListXML write
                // a fresh snapshot from the database the next time it runs.
                File ppmFile = new File(System.getProperty("server.dir") + File.separator + "ppmFile.txt");
                if (ppmFile.exists()) {
                    ppmFile.delete();
                }
                File checkListXml = new File(System.getProperty("server.dir") + File.separator + "conf" + File.separator + "FirewallAnalyzer" + File.separator + "CheckListQueries_" + dbType + ".xml");
                if (checkListXml.exists()) {
                    checkListXml.delete();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the named foreign key from childTable through an ALTER TABLE query. Failures are
     * logged and printed and never thrown, so a caller cannot tell whether the drop happened.
     */
    private void dropForeignKey(String childTable, String oldFK) {
        try {
            LOGGER.log(Level.INFO, "dropForeignKey()::::Going to drop FK..........: " + oldFK);
            AlterTableQuery aq = new AlterTableQueryImpl(childTable);
            aq.removeForeignKey(oldFK);
            DataAccess.alterTable(aq);
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "dropForeignKey::::Problem while dropping FK..........: " + oldFK);
            e.printStackTrace();
        }
    }

    /**
     * Adds a single-column foreign key named newFK from childTable.childCol to
     * masterTable.masterCol. When onDel is true, setConstraints(1) is applied to the definition.
     * Errors are logged and swallowed.
     */
    private void recreateForeignKey(String childTable, String childCol, String masterTable, String masterCol, String newFK, boolean onDel) {
        try {
            LOGGER.log(Level.INFO, "recreateForeignKey()::::Going to create new FK ..........: " + newFK);
            AlterTableQuery aq1 = new AlterTableQueryImpl(childTable);
            ForeignKeyDefinition fkDef = new ForeignKeyDefinition();
            fkDef.setName(newFK);
            fkDef.setMasterTableName(masterTable);
            ForeignKeyColumnDefinition fkcd = new ForeignKeyColumnDefinition();
            ColumnDefinition childColumnDefinition = new ColumnDefinition();
            childColumnDefinition.setColumnName(childCol);
            fkcd.setLocalColumnDefinition(childColumnDefinition);
            ColumnDefinition masterColumnDefinition = new ColumnDefinition();
            masterColumnDefinition.setColumnName(masterCol);
            fkcd.setReferencedColumnDefinition(masterColumnDefinition);
            fkDef.addForeignKeyColumns(fkcd);
            if (onDel) {
                fkDef.setConstraints(1);
            }
            aq1.addForeignKey(fkDef);
            DataAccess.alterTable(aq1);
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "FirewallDDChangeListener::::Problem while recreating FK..........: " + newFK);
            e.printStackTrace();
        }
    }

    /**
     * Re-encodes every ActiveDirectoryInfo PASSWORD. The stored text goes through
     * ADHandlerForLA.getCodedPassword, and the result goes through AuthUtil.encryptString. All
     * rows are changed in memory and written back in one update. A null PASSWORD throws on
     * toString and aborts the whole batch before anything is written.
     */
    private void updateADPassWord() {
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("ActiveDirectoryInfo"));
            sql.addSelectColumn(new Column("ActiveDirectoryInfo", "*"));
            DataObject dobj = DataAccess.get(sql);
            Iterator itr = dobj.getRows("ActiveDirectoryInfo");
            while (itr.hasNext()) {
                Row devRow = (Row) itr.next();
                devRow.set("PASSWORD", AuthUtil.encryptString(ADHandlerForLA.getCodedPassword(devRow.get("PASSWORD").toString())));
                dobj.updateRow(devRow);
            }
            DataAccess.update(dobj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the build number from troubleshooting/build.properties. Returns -1 when the file is
     * missing or the value cannot be parsed.
     */
    private int getOldFWABuildNumber() {

        int buildNumber = -1;
        String buildFile = System.getProperty("server.dir") + File.separator + "troubleshooting" + File.separator + "build.properties";
        if (!(new File(buildFile).exists())) {
            return buildNumber;
        }
        FileInputStream fi = null;
        Properties buildProp = new Properties();
        try {
            fi = new FileInputStream(new File(buildFile));
            buildProp.load(fi);
            String buildNumberString = (String) buildProp.get("buildnumber");
            // Only the first four characters are kept, so buildnumber 12345 gives 1234. A value
            // shorter than four characters, or a missing key, throws, and the method returns -1.
            buildNumberString = buildNumberString.substring(0, 4);
            buildNumber = Integer.parseInt(buildNumberString);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fi != null) {
                    fi.close();
                }

            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        return buildNumber;
    }

    /**
     * Converts every Firewall-type alert audit into an event with the event generator. It reads
     * them straight from the database with plain JDBC and releases the result set, statement and
     * connection in finally. A failure on one row is printed and the loop moves on to the next.
     */
    private void generateFWANormalAlertsAsOPMEvents() {
        Connection conn = null;
        Statement stmt = null;
        ResultSet rst = null;
        // Joins each audit row to its resource by name and to its notification filter, newest
        // AUDIT_ID first; only audits of TYPE Firewall are read.
        String qry = "select LAAlertAudit.AUDIT_ID as AUDIT_ID, NotificationFilters.FILTER_NAME as FILTER_NAME, Resources.DISPLAYNAME as RESOURCE, LAAlertAudit.CRITICALITY as CRITICALITY, NotificationFilters.THRESHOLD as THRESHOLD, NotificationFilters.PERIOD as PERIOD from LAAlertAudit inner join Resources on LAAlertAudit.SOURCE = Resources.RESOURCENAME inner join NotificationFilters on LAAlertAudit.NF_ID=NotificationFilters.NF_ID where LAAlertAudit.TYPE='Firewall' order by AUDIT_ID desc";

        try {
            conn = RelationalAPI.getInstance().getConnection();
            stmt = conn.createStatement();
            rst = stmt.executeQuery(qry);
            String audit_id = null;
            String filter_name = null;
            String res_name = null;
            String criticality = null;
            String thresold = null;
            String period = null;
            long alertCounter = 0l;
            int severity;
            long alert_start = System.currentTimeMillis();
            LOGGER.log(Level.INFO, "FWA_Normal alerts sync. START..........:>>>>>>>>>>>>>");
            while (rst.next()) {
                alertCounter += 1l;
                audit_id = rst.getString("AUDIT_ID");
                filter_name = rst.getString("FILTER_NAME");
                res_name = rst.getString("RESOURCE");
                criticality = rst.getString("CRITICALITY");
                thresold = rst.getString("THRESHOLD");
                period = rst.getString("PERIOD");
                try {
                    // High maps to severity 1 and Medium to 2; anything else, including null, maps
                    // to 3.
                    severity = ("High".equals(criticality)) ? 1 : ("Medium".equals(criticality)) ? 2 : 3;
                    // PERIOD is in milliseconds, and dividing by 60000 gives whole minutes: 300000
                    // gives 5, and 90000 gives 1 because the division truncates. A null or
                    // non-numeric PERIOD throws, and only this row is skipped.
                    Object min = (Long.valueOf(period)) / (60000L);
                    String msg = filter_name + ": More than " + thresold + " events generated in " + min + " minutes";
                    // The event key combines filter name and audit id, so filter F with audit 42
                    // gives F_42; the event category is FWA_Normal.
                    OpManagerServerUtil.generateEvent(res_name, severity, filter_name + "_" + audit_id, "Unknown", msg, "FWA_" + filter_name, res_name, "FWA_Normal");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            long alert_end = System.currentTimeMillis();
            long time_taken = (alert_end - alert_start);
            LOGGER.log(Level.INFO, "FWA_Normal alerts sync. END >>>>>>>>>>>>>" + alertCounter + " normal alerts loads in " + time_taken + " ms");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (rst != null) {
                    rst.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Converts every anomaly audit into an event in the same way as the normal alerts, building
     * each message in one reused buffer. A failing row is printed and skipped.
     */
    private void generateFWAAnomalyAlertsAsOPMEvents() {
        Connection conn = null;
        Statement stmt = null;
        ResultSet rst = null;
        // Joins each anomaly audit to its filter to get thresholds, units, report type and timing,
        // newest AUDIT_ID first.
        String qry = "select AnomalyAudit.AUDIT_ID as AUDIT_ID, AnomalyFilters.FILTER_NAME as FILTER_NAME, SOURCE as RESOURCE, AnomalyAudit.CRITICALITY as CRITICALITY, AnomalyFilters.SUM_THRESHOLD as SUM_THRESHOLD, AnomalyFilters.SUM_THRESHOLD_UNIT as SUM_THRESHOLD_UNIT, AnomalyFilters.SUB_REPORT_TYPE as SUB_REPORT_TYPE, AnomalyFilters.TIME_THRESHOLD as TIME_THRESHOLD, AnomalyFilters.QUERY_INTERVAL as QUERY_INTERVAL from AnomalyAudit inner join AnomalyFilters on AnomalyAudit.AF_ID=AnomalyFilters.AF_ID order by AUDIT_ID desc";

        try {
            conn = RelationalAPI.getInstance().getConnection();
            stmt = conn.createStatement();
            rst = stmt.executeQuery(qry);
            String audit_id = null;
            String filter_name = null;
            String res_name = null;
            String criticality = null;
            String sum_thresold = null;
            String sum_thresold_unit = null;
            String sub_report_type = null;
            String time_threshold = null;
            String query_interval = null;
            long alertCounter = 0l;
            int severity;
            long alert_start = System.currentTimeMillis();
            StringBuffer msg = new StringBuffer();
            LOGGER.log(Level.INFO, "FWA_Anomaly alerts sync. START......:>>>>>>>>>>>>>");
            while (rst.next()) {
                alertCounter += 1l;
                audit_id = rst.getString("AUDIT_ID");
                filter_name = rst.getString("FILTER_NAME");
                res_name = rst.getString("RESOURCE");
                criticality = rst.getString("CRITICALITY");
                sum_thresold = rst.getString("SUM_THRESHOLD");
                sum_thresold_unit = rst.getString("SUM_THRESHOLD_UNIT");
                sub_report_type = rst.getString("SUB_REPORT_TYPE");
                time_threshold = rst.getString("TIME_THRESHOLD");
                query_interval = rst.getString("QUERY_INTERVAL");
                try {
                    severity = ("High".equals(criticality)) ? 1 : ("Medium".equals(criticality)) ? 2 : 3;
                    // AFConfManager builds the time part of the message from the time threshold
                    // and the query interval.
                    String timeString = AFConfManager.getTimeString(time_threshold, query_interval);
                    // A unit of times is dropped from the message; any other unit is kept with a
                    // leading space, so 100 with MB gives 100 MB.
                    String unit = ("times".equals(sum_thresold_unit)) ? "" : " " + sum_thresold_unit;
                    msg.delete(0, msg.length());
                    msg.append(filter_name + ": ");
                    msg.append(sub_report_type + " exceeds Threshold value...:");
                    msg.append(sum_thresold + unit + timeString);
                    OpManagerServerUtil.generateEvent(res_name, severity, filter_name + "_" + audit_id, "Unknown", msg.toString(), "FWA_" + filter_name, res_name, "FWA_Anomaly");
                    // The shared buffer is cleared before each row is built and again after each
                    // send.
                    msg.delete(0, msg.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            long alert_end = System.currentTimeMillis();
            long time_taken = (alert_end - alert_start);
            LOGGER.log(Level.INFO, "FWA_Anomaly alerts sync. END >>>>>>>>>>>>>" + alertCounter + " anomaly alerts loads in " + time_taken + " ms");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (rst != null) {
                    rst.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Swaps in update_conf_fwabe.xml as update_conf.xml when both files exist, and keeps the
     * previous file as update_conf_8500.xml.
     */
    private void renameUpdateConfXML() {
        try {
            String upXMLDir = System.getProperty("server.dir") + File.separator + "conf" + File.separator;
            File fwaUpFile = new File(upXMLDir + "update_conf.xml");
            File opmUpFile = new File(upXMLDir + "update_conf_fwabe.xml");
            if (opmUpFile.exists() && fwaUpFile.exists()) {
                LOGGER.log(Level.INFO, "8500 ppm change >>>>>Going to rename update_conf_fwabe.xml......:>>>>>>>>>");
                // The current update_conf.xml is moved aside first so its name is free for the
                // second rename; rename results are not checked.
                fwaUpFile.renameTo(new File(upXMLDir + "update_conf_8500.xml"));
                opmUpFile.renameTo(fwaUpFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For the .bat and .sh variants, replaces the sum script in bin with the sum_mlite script.
     */
    private void renameSumScripts() {
        try {
            String sumLocation = System.getProperty("server.dir") + File.separator + "bin" + File.separator;
            String[] sumFiles = {".bat", ".sh"};
            for (int i = 0; i < sumFiles.length; i++) {
                String fileExtn = sumFiles[i];
                // The swap happens only when both scripts exist; if sum is absent, sum_mlite is
                // left where it is.
                File sumLiteFile = new File(sumLocation + "sum_mlite" + fileExtn);
                if (sumLiteFile.exists()) {
                    File sumFile = new File(sumLocation + "sum" + fileExtn);
                    if (sumFile.exists()) {
                        sumFile.delete();
                        sumLiteFile.renameTo(sumFile);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets LINKINGRBBGNAME in RBBGraphOptions for each block name. The two arrays are paired by
     * index, so entries must stay aligned when more are added.
     */
    private void updateNewRBBGEntries() {
        try {
            String[] rbbArray = {"Top Proxy Virus"};
            String[] rbbgArray = {"Proxy Virus Drill Down"};
            int size = rbbArray.length;
            for (int j = 0; j < size; j++) {
                UpdateQueryImpl upQ = new UpdateQueryImpl("RBBGraphOptions");
                upQ.setCriteria(new Criteria(new Column("RBBGraphOptions", "RBBNAME"), rbbArray[j], SelectQuery.EQUAL));
                upQ.setUpdateColumn("LINKINGRBBGNAME", rbbgArray[j]);
                DataAccess.update(upQ);
            }
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "Exception while updating LinkingRBBG into RBBGraphOptions (DService)");
            e.printStackTrace();
        }
    }

    /**
     * Links the named group from newRBBG to every report that already maps the Rules group,
     * leaving out resource-specific reports.
     */
    private void addRBBGToExistingUserCreatedRptProfs(DataObject newRBBG, String rbbgForUserCreatedRptProf) {
        try {
            List reportIdList = null;
            Criteria crit = new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), "Rules", SelectQuery.EQUAL);
            DataObject dobj = DataAccess.get("ReportBuildingBlockGroup", crit);
            Long ruleRbbgId = (Long) dobj.getFirstValue("ReportBuildingBlockGroup", "RBBGID");
            reportIdList = getRptIdAsoociatedToRulesRpt(ruleRbbgId);
            Criteria crt = new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), rbbgForUserCreatedRptProf, SelectQuery.EQUAL);
            Long newUnUsedRuleRbbgId = (Long) newRBBG.getValue("ReportBuildingBlockGroup", "RBBGID", crt);
            if (newUnUsedRuleRbbgId == null) {
                LOGGER.log(Level.WARNING, " RBBGID obtained for the rbbg " + rbbgForUserCreatedRptProf + "is NULL");
            }

            // Linking happens only when some such reports exist and the named group was found in
            // newRBBG.
            if (reportIdList != null && reportIdList.size() > 0 && newUnUsedRuleRbbgId != null) {
                associateRBBGToUserCreatedRptProfs(newUnUsedRuleRbbgId, reportIdList);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Sets physical device details for Cisco resources. It fills PHYSICALDEVIP on resources that
     * share an IP address and PHYSICALDEVICENAME, from DNS, on all of them.
     */
    private void updateVdomRelatedForCisco() {
        ResultSet rs = null;
        Connection con = null;
        Statement stmt = null;
        try {
            RelationalAPI relAPI = RelationalAPI.getInstance();
            con = relAPI.getConnection();
            stmt = con.createStatement();
            // Groups the Cisco resources by IP address and counts how many resources share each
            // IP.
            String vdomQuery = "select IPADDRESS,count(RESOURCEID) from Resources where VENDOR_TYPE='Cisco' group by IPADDRESS";
            rs = stmt.executeQuery(vdomQuery);
            String ipAddress = null;
            String dnsName = null;
            long resCount = 0l;
            while (rs.next()) {
                ipAddress = rs.getString(1);
                resCount = rs.getLong(2);
                // The DNS name is resolved for every IP, shared or not, and is written to
                // PHYSICALDEVICENAME for all resources on that IP at the end of the loop body.
                dnsName = DNSResolverThread.getInstance().getDNSName(ipAddress, true);
                if (resCount > 1l) { // several resources share this IP: mark the VDOMs with the physical device IP
                    boolean isFirst = true;
                    SelectQueryImpl query = new SelectQueryImpl(new Table("Resources"));
                    query.addSelectColumn(new Column("Resources", "*"));
                    Criteria crit = new Criteria(new Column("Resources", "IPADDRESS"), ipAddress, SelectQuery.EQUAL);
                    query.setCriteria(crit);
                    DataObject doo = DataAccess.get(query);
                    if (!doo.isEmpty()) {
                        // Looks for a resource named admin on this IP; devName is admin if that
                        // row exists and null otherwise.
                        Criteria new_crt = new Criteria(new Column("Resources", "RESOURCENAME"), "admin", SelectQuery.EQUAL);
                        String devName = (String) doo.getValue("Resources", "RESOURCENAME", new_crt); //To get from master
                        Iterator itr = doo.getRows("Resources");
                        while (itr.hasNext()) {
                            try {
                                Row row = (Row) itr.next();
                                String resName = (String) row.get("RESOURCENAME");
                                if (!resName.equals(devName) && !(devName == null && isFirst)) {
                                    row.set("PHYSICALDEVIP", ipAddress); // PHYSICALDEVIP for vdom devices
                                } else {
                                    row.set("PHYSICALDEVIP", "");
                                    isFirst = false;
                                }
                                doo.updateRow(row);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                    // All changed rows for this IP are written back in one update.
                    DataAccess.update(doo);
                }
                UpdateQueryImpl query = new UpdateQueryImpl("Resources");
                query.setCriteria(new Criteria(new Column("Resources", "IPADDRESS"), ipAddress, SelectQuery.EQUAL));
                query.setUpdateColumn("PHYSICALDEVICENAME", dnsName);
                DataAccess.update(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (con != null) {
                    con.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Returns the ids of reports that map the given group, leaving out resource-specific reports;
     * errors give whatever was collected so far.
     */
    private List getRptIdAsoociatedToRulesRpt(Long ruleRbbgId) {
        List reportIdList = new ArrayList();
        try {
            SelectQueryImpl query = new SelectQueryImpl(new Table("ReportConfig"));
            Column selCol1 = new Column("ReportConfig", "*");
            Column selCol2 = new Column("ReportConfigToRBBGMapping", "*");
            String[] colName = {"REPORTID"};
            Join join_1 = new Join("ReportConfig", "ReportConfigToRBBGMapping", colName, colName, Join.INNER_JOIN);
            query.addSelectColumn(selCol1);
            query.addSelectColumn(selCol2);
            query.addJoin(join_1);
            // Resource-specific report ids are excluded, leaving only report profiles that map the
            // group and are not tied to a resource.
            Criteria crt = new Criteria(new Column("ReportConfig", "REPORTID"), getResourceSpecificReportIDList(), SelectQuery.NOT_IN);
            crt = crt.and(new Criteria(new Column("ReportConfigToRBBGMapping", "RBBGID"), ruleRbbgId, SelectQuery.EQUAL));
            query.setCriteria(crt); //to avoid the duplicate rules RBBG for the resource specific reports 
            DataObject doo = DataAccess.get(query);
            if (!doo.isEmpty()) {
                Long rptID = null;
                Iterator itr = doo.getRows("ReportConfig"); //To get REPORTID (from ReportConfig table)
                while (itr.hasNext()) {
                    Row row = (Row) itr.next();
                    rptID = (Long) row.get("REPORTID");
                    reportIdList.add(rptID);
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return reportIdList;
    }

    /**
     * Collects the REPORTID of every ResourcesToReportConfig row, as an array usable as a NOT_IN
     * value.
     */
    private Object[] getResourceSpecificReportIDList() {
        List<Long> resRptIDList = new ArrayList();
        try {
            SelectQueryImpl resQuery = new SelectQueryImpl(new Table("ResourcesToReportConfig")); //  obtains the report names and id's of the resorce specific reports.
            Column resToRptCnfgCol = new Column("ResourcesToReportConfig", "*");
            Column rptCnfgCol = new Column("ReportConfig", "*");
            String[] col = {"REPORTID"};
            // The left join keeps every ResourcesToReportConfig row, so a mapping whose report is
            // missing from ReportConfig still adds its REPORTID.
            Join join = new Join("ResourcesToReportConfig", "ReportConfig", col, col, Join.LEFT_JOIN);
            resQuery.addSelectColumn(resToRptCnfgCol);
            resQuery.addSelectColumn(rptCnfgCol);
            resQuery.addJoin(join);
            DataObject resRptConfigDO = DataAccess.get(resQuery);
            Iterator iter = resRptConfigDO.getRows("ResourcesToReportConfig");
            while (iter.hasNext()) {
                Row row = (Row) iter.next();
                Long resRptID = (Long) row.get("REPORTID");
                resRptIDList.add(resRptID);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return resRptIDList.toArray();
    }

    /**
     * Adds a mapping from the given group to each listed report that lacks one, batching all new
     * rows into one add.
     */
    private void associateRBBGToUserCreatedRptProfs(Long newUnUsedRuleRbbgId, List reportIdList) {
        try {
            DataObject addDO = DataAccess.constructDataObject();
            Object[] reportIdArray = reportIdList.toArray();
            Criteria crt = new Criteria(new Column("ReportConfig", "REPORTID"), reportIdArray, SelectQuery.IN);
            DataObject dobj = DataAccess.get("ReportConfig", crt);
            Iterator itr = dobj.getRows("ReportConfig");
            while (itr.hasNext()) {
                Row row = (Row) itr.next();
                Long repId = (Long) row.get("REPORTID");
                Criteria crt1 = new Criteria(new Column("ReportConfigToRBBGMapping", "REPORTID"), repId, SelectQuery.EQUAL);
                Criteria crt2 = new Criteria(new Column("ReportConfigToRBBGMapping", "RBBGID"), newUnUsedRuleRbbgId, SelectQuery.EQUAL);
                DataObject doo = DataAccess.get("ReportConfigToRBBGMapping", crt1.and(crt2));
                // A mapping is queued only when the pair is not in the database yet, so repeated
                // runs do not add it twice.
                if (doo.isEmpty()) {
                    Row newRow = new Row("ReportConfigToRBBGMapping");
                    newRow.set("RBBGID", newUnUsedRuleRbbgId);
                    newRow.set("REPORTID", repId);
                    addDO.addRow(newRow);
                }
            }
            // Nothing is added when no row was queued, since an empty DataObject has no table
            // names.
            if (addDO.getTableNames().size() > 0) {
                DataAccess.add(addDO);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Re-links the named groups to the reports of the given device type. It first deletes each
     * existing report-to-group pair and then calls associateRBBGToDefaultReports for each group
     * found.
     */
    private void addNewRBBGToExistingDevices(DataObject newRBBG, String devType, String[] leftSideRBBG) {
        try {
            List reportIdList = null;
            int j = 0;
            int length = leftSideRBBG.length;
            Long[] rbbgIds = new Long[length];
            for (int i = 0; i < length; i++) {
                String rbbgName = leftSideRBBG[i];
                Criteria crt = new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), rbbgName, SelectQuery.EQUAL);
                // j always equals i here, so rbbgIds keeps the order of leftSideRBBG. A name
                // missing from newRBBG leaves a null slot, which is skipped below.
                rbbgIds[j] = (Long) newRBBG.getValue("ReportBuildingBlockGroup", "RBBGID", crt); //rbbgId
                if (rbbgIds[j] == null) {
                    LOGGER.log(Level.WARNING, " RBBGID obtained for the rbbg " + rbbgName + "is NULL");
                }
                j++;
            }
            Criteria crit = null;
            // fire selects resources of type Firewall and Squid selects type Squid; any other
            // devType leaves crit null.
            if ("fire".equals(devType)) {
                crit = new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall", SelectQuery.EQUAL);
            } else if ("Squid".equals(devType)) {
                crit = new Criteria(new Column("Resources", "RESOURCETYPE"), devType, SelectQuery.EQUAL);
            }
            reportIdList = getReportIdToAddRBBG(crit); //obtains the report names and id's of the required device.
            if (reportIdList != null && reportIdList.size() > 0) {
                // Each existing pair is deleted one at a time, so 3 reports and 4 groups give 12
                // delete calls; a failing delete is printed and the rest continue.
                for (int i = 0; i < reportIdList.size(); i++) {
                    Long repId = (Long) reportIdList.get(i);
                    for (int jj = 0; jj < rbbgIds.length; jj++) {
                        Long rbbgId = rbbgIds[jj];
                        if (rbbgId != null) {
                            try {
                                Criteria crit1 = new Criteria(new Column("ReportConfigToRBBGMapping", "REPORTID"), repId, SelectQuery.EQUAL);
                                Criteria crit2 = new Criteria(new Column("ReportConfigToRBBGMapping", "RBBGID"), rbbgId, SelectQuery.EQUAL);
                                Criteria crt = crit1.and(crit2);
                                DataAccess.delete("ReportConfigToRBBGMapping", crt);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Each found group is then re-linked to the same reports, recreating the pairs
                // just removed.
                for (int k = 0; k < rbbgIds.length; k++) {
                    Long rbbg_Id = rbbgIds[k];
                    if (rbbg_Id != null) {
                        associateRBBGToDefaultReports(rbbg_Id, reportIdList);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Links existing groups, looked up by name in the database, to the reports of resources
     * matching resCrit.
     */
    private void addExistingRBBGToExistingDevices(String[] rbbgNamesList, String resCrit) {
        try {
            List reportIdList = null;
            int j = 0;
            Long[] rbbgIds = new Long[rbbgNamesList.length];
            SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
            Column col = new Column("ReportBuildingBlockGroup", "RBBGID");
            sql.addSelectColumn(col);
            for (int i = 0; i < rbbgNamesList.length; i++) {
                Criteria crit = new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), rbbgNamesList[i], SelectQuery.EQUAL);
                sql.setCriteria(crit);
                DataObject dObj = DataAccess.get(sql);
                Iterator it = dObj.getRows("ReportBuildingBlockGroup");
                while (it.hasNext()) {
                    Row row = (Row) it.next();
                    // j advances once per row returned, so rbbgIds fills in query order; unfilled
                    // slots stay null and are skipped below.
                    rbbgIds[j] = (Long) row.get("RBBGID");
                    if (rbbgIds[j] == null) {
                        LOGGER.log(Level.WARNING, " RBBGID obtained for the rbbg " + rbbgNamesList[j] + "is NULL");
                    }
                    j++;
                }
            }
            Criteria crit = null;
            // For app, resources of the four listed vendor types are excluded; any other resCrit
            // leaves crit null.
            if ("app".equals(resCrit)) {
                crit = new Criteria(new Column("Resources", "VENDOR_TYPE"), new String[]{"FortiGate", "Unknown CLF", "CiscoVPN", "ANCHIVA"}, SelectQuery.NOT_IN);
            }
            reportIdList = getReportIdToAddRBBG(crit); //obtains the report names and id's of the required device.
            if (reportIdList != null && reportIdList.size() > 0) {
                for (int a = 0; a < rbbgIds.length; a++) {
                    Long rbbgId = rbbgIds[a];
                    if (rbbgId != null) {
                        associateRBBGToDefaultReports(rbbgId, reportIdList);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the REPORTID of each ResourcesToReportConfig row whose resource matches crit; errors
     * give whatever was collected so far.
     */
    private List getReportIdToAddRBBG(Criteria crit) {
        List reportIdList = new ArrayList();
        try {
            SelectQueryImpl query = new SelectQueryImpl(new Table("ResourcesToReportConfig"));
            Column selCol1 = new Column("ResourcesToReportConfig", "*");
            Column selCol2 = new Column("Resources", "*");
            String[] colName = {"RESOURCEID"};
            Join join_1 = new Join("ResourcesToReportConfig", "Resources", colName, colName, Join.INNER_JOIN);
            query.addSelectColumn(selCol1);
            query.addSelectColumn(selCol2);
            query.addJoin(join_1);
            query.setCriteria(crit);
            DataObject doo = DataAccess.get(query);
            // One id is added per resource mapping row, so a report linked to several matching
            // resources appears more than once.
            Iterator itr = doo.getRows("ResourcesToReportConfig");
            while (itr.hasNext()) {
                Row row = (Row) itr.next();
                Long repId = (Long) row.get("REPORTID");
                reportIdList.add(repId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reportIdList;
    }

    /**
     * Adds the given group to each listed report found through its resource mapping, skipping
     * pairs already in the fetched data, and writes all new rows in one add.
     */
    private void associateRBBGToDefaultReports(Long rbbgId, List reportIdList) {
        try {
            DataObject addDO = DataAccess.constructDataObject();
            SelectQueryImpl select = new SelectQueryImpl(new Table("ResourcesToReportConfig"));
            Column col_1 = new Column("ResourcesToReportConfig", "*");
            Column col_2 = new Column("ReportConfigToRBBGMapping", "*");
            String[] colName1 = {"RESOURCEID"};
            String[] colName2 = {"REPORTID"};
            Join join_1 = new Join("ResourcesToReportConfig", "Resources", colName1, colName1, Join.INNER_JOIN);
            Join join_2 = new Join("ResourcesToReportConfig", "ReportConfigToRBBGMapping", colName2, colName2, Join.INNER_JOIN);
            select.addJoin(join_1);
            select.addJoin(join_2);
            select.addSelectColumn(col_1);
            select.addSelectColumn(col_2);
            // Both joins are inner, so only reports that have a resource mapping and at least one
            // group mapping are visited.
            DataObject doo = DataAccess.get(select);
            Iterator itr = doo.getRows("ResourcesToReportConfig");
            while (itr.hasNext()) {
                Row row = (Row) itr.next();
                Long repId = (Long) row.get("REPORTID");
                Criteria crit1 = new Criteria(new Column("ReportConfigToRBBGMapping", "REPORTID"), repId, SelectQuery.EQUAL);
                Criteria crit2 = new Criteria(new Column("ReportConfigToRBBGMapping", "RBBGID"), rbbgId, SelectQuery.EQUAL);
                // The check for an existing report-and-group pair runs on the fetched rows rather
                // than through a new query.
                Row resultRow = doo.getRow("ReportConfigToRBBGMapping", crit1.and(crit2));
                if (resultRow == null) {
                    // Only reports in the caller's list get the new mapping.
                    if (reportIdList.contains(repId)) {
                        Row newRow = new Row("ReportConfigToRBBGMapping");
                        newRow.set("RBBGID", rbbgId);
                        newRow.set("REPORTID", repId);
                        addDO.addRow(newRow);
                    }
                }
            }
            if (addDO.getTableNames().size() > 0) { //Checking datapresent in data Object or not
                DataAccess.add(addDO);
            }
        } catch (Exception dExp) {
            LOGGER.log(Level.WARNING, " Exception while associate RBBG To DefaultReports", dExp);
        }
    }

    /**
     * Container hook with no cleanup; shutdown work is done in stop().
     */
    public void destroy() {
    }

    /**
     * Shutdown sequence. Polling stops and unparsed records are purged for both server types.
     * Admin servers then shut down the admin utility and return. Otherwise per-device update times
     * are saved, populator task groups are flushed, and the collection components started in
     * start() are shut down one after another.
     */
    public void stop() throws EnterpriseException {
        long stopTime = System.currentTimeMillis();
        StartupLogUtil.getInstance().logMessage("DService", "[Stop Method Called]");
        StatusPoll spObject = StatusPoll.getInstance();
        spObject.shut();
        String dbType = System.getProperty("DBType", "postgres");
        // Runs on every stop before the admin-server check, so both server types clear the table.
        deleteUnparsedRecords();
        // Admin servers return here; none of the collection components below were started for
        // them.
        if (StartUPUtil.getInstance().isAdminServer()) {
            AdminServerUtil.getInstance().shutDown();
            StartupLogUtil.getInstance().logMessage("DService", "[Stopped]", (System.currentTimeMillis() - stopTime));
            return;
        }
        try {
            // Writes each device's last update time, held in memory as epoch milliseconds keyed by
            // resource name, into Resources.LAST_UPDATE_TIME. The format is yyyy-MM-dd HH:mm:ss in
            // the server's default time zone, so 0 becomes 1970-01-01 00:00:00 on a UTC host.
            Map timeDetails = PacketUtil.getLastUpdateMap();
            Iterator itr = timeDetails.keySet().iterator();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            UpdateQueryImpl updateSQL = null;
            while (itr.hasNext()) {
                String name = (String) itr.next();
                Long time = (Long) timeDetails.get(name);
                updateSQL = new UpdateQueryImpl("Resources");
                Criteria crt = new Criteria(new Column("Resources", "RESOURCENAME"), name, SelectQuery.EQUAL);
                updateSQL.setCriteria(crt);
                updateSQL.setUpdateColumn("LAST_UPDATE_TIME", sdf.format(new Date(time.longValue())));
                DataAccess.update(updateSQL);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        try {
            // Runs the table populator and trend task groups once more before shutdown; in
            // high-flow mode only populators 5 to 7 run.
            String[] array = {"ConfigurationTablePopulator-1", "ConfigurationTablePopulator-2", "ConfigurationTablePopulator-3", "ConfigurationTablePopulator-4", "ConfigurationTablePopulator-5", "ConfigurationTablePopulator-6", "ConfigurationTablePopulator-7", "Hourly_Trend_Table_Populator", "Daily_Trend_Table_Populator", "DOW_Trend_Table_Populator"};
            if ("true".equals(System.getProperty("highFlow", "false"))) {
                array = new String[]{"ConfigurationTablePopulator-5", "ConfigurationTablePopulator-6", "ConfigurationTablePopulator-7"};
            }
            PacketUtil.executeTaskGroups(array);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // When cleanAutoNumberFix is set, the fix runs inline with the false constructor argument,
        // so stop waits for it to finish.
        if (System.getProperty("cleanAutoNumberFix") != null) {
            Autonumberfix autoFix = new Autonumberfix(false);
            autoFix.run();
        }
        // Shutdown order: collection server, writer repository, old record files, export cleanup,
        // DWS manager, SNMP thread, IPFIX handler. ds and cleanup are set only by a non-admin
        // start().
        ds.shutdown();
        WriterRepository.getInstance().shutdown();
        cleanUpOldFiles();
        cleanup.stopCleanUp();
        DWSManager dwsm = DWSManager.getInstance();
        dwsm.shut();
        SNMPQueryThread snmpThread = SNMPQueryThread.getInstance();
        snmpThread.stopSNMPThread();
        IPFIXStaticFlowHandler.getInstance().shutdown();
        LOGGER.log(Level.INFO, "DService: Called ExportCleanup() stopCleanUp() ");
        StartupLogUtil.getInstance().logMessage("DService", "[Stopped]", (System.currentTimeMillis() - stopTime));
    }

    /**
     * Notification setting, accepted and ignored.
     */
    @Override
    public void setListenCISNotification(String v) {
    }

    /**
     * Deletes every file in server/records and the raw record files in server/tmp. It is called at
     * both start and stop.
     */
    private void cleanUpOldFiles() {
        LOGGER.log(Level.INFO, "DService: cleanUp of old files called .. ");
        final String[] filePattern = {"FirewallRecords", "SquidRecords", "UnParsedRecords"};
        String dir = System.getProperty("server.dir") + File.separator + "server" + File.separator + "records";
        File location = new File(dir);
        // If the records directory is missing, the method returns before touching server/tmp as
        // well.
        if (!location.exists()) {
            return;
        }
        File[] recordFiles = location.listFiles();
        deleteFiles(recordFiles);
        String tmpLoc = System.getProperty("server.dir") + File.separator + "server" + File.separator + "tmp";
        location = new File(tmpLoc);
        if (!location.exists()) {
            return;
        }
        // In tmp, only names containing FirewallRecords, SquidRecords or UnParsedRecords are
        // deleted, so SquidRecords_3.txt matches and other files are kept.
        File[] fNames = location.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                boolean status = false;
                for (int i = 0; i < filePattern.length; i++) {
                    String pattern = filePattern[i];
                    if (name.indexOf(pattern) >= 0) {
                        status = true;
                        break;
                    }
                }
                return status;
            }
        });
        deleteFiles(fNames);
    }

    /**
     * Accepts null because File.listFiles returns null when the path is not a readable directory.
     * Each delete result is logged, and a failed delete is not retried.
     */
    private void deleteFiles(File[] fNames) {
        if (fNames == null) {
            return;
        }
        for (int j = 0; j < fNames.length; j++) {
            boolean deleted = fNames[j].delete();
            LOGGER.log(Level.INFO, "[DService] FileName to Delete is {0} Status is {1}", new Object[]{fNames[j], deleted});
        }
    }

    /**
     * Removes every row of UnparsedRecords with one raw SQL statement; errors are printed, and the
     * statement and connection are closed in finally.
     */
    private void deleteUnparsedRecords() {
        String query = "delete from UnparsedRecords";
        Connection con = null;
        Statement stmt = null;
        try {
            RelationalAPI rapi = RelationalAPI.getInstance();
            con = rapi.getConnection();
            stmt = con.createStatement();
            stmt.execute(query);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (con != null) {
                    con.close();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Sets virusScanner to 1 in SystemConfigurations, then on Windows launches the searchscans.vbs
     * script through cmd, relative to the working directory. A failed update is logged and the
     * launch is still attempted.
     */
    public void startScannerSearch() {
        try {
            UpdateQueryImpl uq = new UpdateQueryImpl("SystemConfigurations");
            uq.setCriteria(new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "virusScanner", SelectQuery.EQUAL));
            uq.setUpdateColumn("CONF_VALUE", "1");
            DataAccess.update(uq);
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "Exception in updation before running the anti-virus scanner script");
            e.printStackTrace();
        }

        String osName = System.getProperty("os.name");
        try {
            String commandToExecute = "";
            // Linux and SunOS return after the update; an OS matching neither test keeps the empty
            // command, and exec of an empty string throws IllegalArgumentException, which the
            // catch prints.
            if (osName.equals("Linux") || osName.equals("SunOS")) {
                return;
            } else if (osName.startsWith("Win")) {
                commandToExecute = "cmd  /c .\\..\\troubleshooting\\searchscans.vbs ";
            }
            LOGGER.log(Level.FINER, "Command to start Firewall server  {0}", commandToExecute);
            Runtime.getRuntime().exec(commandToExecute);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Decides whether this install is an admin server and, as a side effect, clears server/tmp
     * .txt files on non-admin enterprise installs.
     */
    private boolean checkInstallationType() {
        if (!NmsUtil.isFWA) {
            return false;
        }
        boolean isAdminServer = false;
        String enterpriseTxt = System.getProperty("server.dir") + File.separator + "enterprise.txt";
        File enterpriseTxtFile = new File(enterpriseTxt);
        // An FWA framework without enterprise.txt is reported as non-admin without consulting the
        // enterprise utility.
        if (FrameworkUtil.isFWA && !enterpriseTxtFile.exists()) {
            return false;
        }
        try {
            StartUPUtil sUtil = StartUPUtil.getInstance();
            // initialize() runs on every call, and both start() and performADAndAAAMigration call
            // this method.
            sUtil.initialize();
            isAdminServer = sUtil.isAdminServer();
            if (!isAdminServer) {
                File location = new File(System.getProperty("server.dir") + File.separator + "server" + File.separator + "tmp");
                // On non-admin servers every .txt file in server/tmp is removed. The log line
                // records whether the name matched the filter, not whether the deletion succeeded.
                File[] fNames = location.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        boolean matched = name.endsWith(".txt");
                        LOGGER.log(Level.INFO, "Status Of Delete is " + matched + " for fileName " + name);
                        return matched;
                    }
                });
                deleteFiles(fNames);
            }
        } catch (EnterpriseException exp) {
            exp.printStackTrace();
        }
        // An EnterpriseException leaves the result false, so startup proceeds as a non-admin
        // server.
        return isAdminServer;
    }

    /**
     * Keeps the Service CheckList Queries blocks in step with an XML snapshot in
     * conf/FirewallAnalyzer. The first call writes the snapshot; later calls compare the database
     * rows against it.
     */
    private void createComplianceCheckListXML(String dbType) {
        try {
            File checkListXml = new File(System.getProperty("server.dir") + File.separator + "conf" + File.separator + "FirewallAnalyzer" + File.separator + "CheckListQueries_" + dbType + ".xml");
            Long rbbgId = LaUtil.getRBBGID("Service CheckList Queries");
            Criteria crt = new Criteria(new Column("ReportBuildingBlock", "RBBGID"), rbbgId, SelectQuery.EQUAL);
            DataObject doo = DataAccess.get("ReportBuildingBlock", crt);
            if (!checkListXml.exists()) {
                Do2XmlConverter.transform(doo, checkListXml.toString(), true);
            } else {
                DataObject doo2 = Xml2DoConverter.transform(checkListXml.toURL());
                // The diff between the database rows and the snapshot is applied only when it
                // touches ReportBuildingBlock. SQL is then regenerated, with the checklist flag,
                // for every report mapped to the group.
                DataObject diff = doo.diff(doo2);
                if (diff.containsTable("ReportBuildingBlock")) {
                    DataAccess.update(diff);
                    SelectQueryImpl selectquery = new SelectQueryImpl(new Table("ReportConfigToRBBGMapping"));
                    selectquery.addSelectColumn(new Column("ReportConfigToRBBGMapping", "*"));
                    Criteria crt1 = new Criteria(new Column("ReportConfigToRBBGMapping", "RBBGID"), rbbgId, SelectQuery.EQUAL);
                    selectquery.setCriteria(crt1);
                    DataObject dataOb = DataAccess.get(selectquery);
                    Iterator reportIter = dataOb.getRows("ReportConfigToRBBGMapping");
                    while (reportIter.hasNext()) {
                        Row reportRow = (Row) reportIter.next();
                        Long reportId = (Long) reportRow.get("REPORTID");
                        HashMap map = new HashMap();
                        SQLGenerator sqlGen = new SQLGenerator(reportId, map);
                        sqlGen.setChecklistCrt(true);
                        sqlGen.generate();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shared table list and criteria for the HF_INIT marker row that prepareFWAForHighFlowRate
     * checks and writes.
     */
    private static List tableNames = Arrays.asList("SystemConfigurations");
    private static Criteria crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "HF_INIT", SelectQuery.EQUAL);

    /**
     * One-time preparation for high flow rates. It splits the raw tables, drops the time indexes
     * on FirewallRecords and creates empty _BK copies of both raw tables. It then records HF_INIT
     * so later starts skip the work.
     */
    private void prepareFWAForHighFlowRate() {
        // Runs unless highFlow is unset or exactly false, so any other value, such as TRUE,
        // enables it.
        if ("false".equals(System.getProperty("highFlow", "false"))) {
            return; // This needs to be modified as true if this needs to be run without setting a property(highFlow)
        }
        DataObject dobj = null;
        LOGGER.log(Level.INFO, " DService.prepareFWAForHighFlowRate() seems highFlow property is set. So trying to run the pre-requisites for high flow.");
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            // An existing HF_INIT row means the preparation already ran on this database. The
            // empty result is reused below to carry the new marker row.
            dobj = DataAccess.get(tableNames, crt);
            if (!dobj.isEmpty()) {
                LOGGER.log(Level.INFO, "Seems high flow rate pre-requisties have already been performed in this server. So doing nothing !!");
                return;
            }
            LOGGER.log(Level.INFO, " DService.prepareFWAForHighFlowRate() STEP-1 about to run the Raw table splitter task ");

            //STEP-1: Run the Raw table Splitter  
            PacketUtil.executeFreeFlowTaskGroups(new String[]{"RawTableSplitter-1"});
            LOGGER.log(Level.INFO, " DService.prepareFWAForHighFlowRate() Complete running of RawTableSplitter Task");

            // Index drops and backup table creation use plain JDBC statements in dialect-specific
            // SQL.
            RelationalAPI relAPI = RelationalAPI.getInstance();
            con = relAPI.getConnection();
            stmt = con.createStatement();
            //Step- 2: Drop indices defined in FireRawTables
            try {
                LOGGER.log(Level.INFO, " DService.prepareFWAForHighFlowRate() STEP-2 about to remove the index defined in RawTables");
                //firewall
                if ("postgres".equals(System.getProperty("DBType"))) {
                    stmt.executeUpdate("DROP INDEX FirewallRecords_TIME_IDX");
                    stmt.executeUpdate("DROP INDEX FirewallRecords_STARTTIME_IDX");
                    stmt.executeUpdate("CREATE TABLE IF NOT EXISTS FirewallRecords_BK ( LIKE FirewallRecords INCLUDING DEFAULTS )");
                    stmt.executeUpdate("CREATE TABLE IF NOT EXISTS SquidRecords_BK ( LIKE SquidRecords INCLUDING DEFAULTS )");
                } //else -- pertinent to mysql
                else if ("mysql".equals(System.getProperty("DBType"))) {
                    stmt.executeUpdate("DROP INDEX Firewall_TIME ON FirewallRecords");
                    stmt.executeUpdate("DROP INDEX Firewall_STARTTIME on FirewallRecords");
                    stmt.executeUpdate("CREATE TABLE IF NOT EXISTS FirewallRecords_BK LIKE FirewallRecords");
                    stmt.executeUpdate("CREATE TABLE IF NOT EXISTS SquidRecords_BK LIKE SquidRecords ");
                } else { // gets entered only for MSSQL
                    stmt.executeUpdate("DROP INDEX FirewallRecords.Firewall_TIME");
                    stmt.executeUpdate("DROP INDEX FirewallRecords.Firewall_STARTTIME");
                    stmt.executeUpdate("if NOT EXISTS (select * from sysobjects where name='FirewallRecords_BK') SELECT TOP 0 * into FirewallRecords_BK from FirewallRecords go");
                    stmt.executeUpdate("if NOT EXISTS (select * from sysobjects where name='SquidRecords_BK') SELECT TOP 0 * into SquidRecords_BK from SquidRecords go");
                }
            } catch (Exception exp) {
                LOGGER.log(Level.WARNING, "Exception occurred while dropping index on RawTables", exp);
                // we should continue even if this index drop fails! no problem with this exception
            }
            LOGGER.log(Level.INFO, " DService.prepareFWAForHighFlowRate() Complete removing index on RawTables");

            //Step- 3: Update ConfTable
            Row r = new Row("SystemConfigurations");
            // The marker is written only after the steps above. A DataAccessException or
            // SQLException from the splitter or the connection setup leaves no HF_INIT row, so the
            // preparation repeats on the next start.
            r.set("CONF_NAME", "HF_INIT");
            r.set("CONF_VALUE", "true");
            dobj.addRow(r);
            DataAccess.add(dobj);
            LOGGER.log(Level.INFO, " DService.prepareFWAForHighFlowRate() Completed: Updating System Configuration");

        } catch (DataAccessException dExp) {
            LOGGER.log(Level.WARNING, " Exception occurred. ", dExp);
        } catch (SQLException sExp) {
            LOGGER.log(Level.WARNING, " Exception occurred. ", sExp);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (con != null) {
                    con.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception exp) {
                con = null;
                stmt = null;
            }
        }
        LOGGER.log(Level.INFO, " DService.prepareFWAForHighFlowRate() Complete the Pre-requisites of converting the installation to support high flow");
    }

    /**
     * Reads the exported user list from the given XML file. It creates accounts once, remaps old
     * user ids in dependent tables and, on success, deletes the file and copies the availability
     * alert links. Finally it maps logins to domains and, on admin servers, migrates operator
     * views to collectors.
     */
    private void performADAndAAAMigration(File userDetailFile) {
        try {
            XMLDecoder decode = new XMLDecoder(new BufferedInputStream(new FileInputStream(userDetailFile)));
            List<Properties> list = (List<Properties>) decode.readObject();
            // tempList is the same list object, so the changes doMigrateUserDetailsForPlugin makes
            // to each Properties entry (password, group, authMeth, privileges) are visible to
            // updateUserIDDetails.
            List<Properties> tempList = list;
            Object userMigStatus = getSystemConfigurationsValue("8500UserMigStatus");
            // Accounts are created only while 8500UserMigStatus is not true; that marker is
            // written at the end of doMigrateUserDetailsForPlugin.
            if ((userMigStatus == null) || ((userMigStatus != null) && !("true".equals(userMigStatus.toString())))) {
                doMigrateUserDetailsForPlugin(list);
            }
            boolean updateStatus = updateUserIDDetails(tempList);
            // Deleting the input file after a successful id remap stops migrateEECustomerData from
            // running this migration on later starts.
            if (updateStatus) {
                userDetailFile.delete();
                updateFWAAvaAlertData();
            }
            populateLoginToDomainMapping();  // maps migrated logins to their discovered domains
            boolean isAdminServer = checkInstallationType();
            if (isAdminServer) {              // handles 8500 FWA operator migration with collectors
                adminServerOperRoleMigHanlding();
            }
        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, "Exception Occurred in performADAndAAAMigration() in DService.java");
            ex.printStackTrace();
        }
    }

    /**
     * Creates an account for each listed user except admin. It records the original password hash
     * and salt and the email addresses, then restores both lists after all accounts exist. A
     * failure on one user is printed and the rest continue.
     */
    public void doMigrateUserDetailsForPlugin(List<Properties> list) {
        LOGGER.log(Level.INFO, " Going to add 8500 users in to 12.x FWA version .....");
        String authMethod = "local";
        List<Properties> passwordList = new ArrayList<Properties>();
        List<Properties> mailIdList = new ArrayList<Properties>();
        Long value = Long.valueOf(-1);
        try {
            Properties pwdProps;
            for (Properties prop : list) {
                try {
                    LOGGER.log(Level.SEVERE, "UserDetails == " + prop.getProperty("userName"));
                    String loginName = prop.getProperty("userName");

                    // authMethod is set per user: "domain" for domain users, "local" for the
                    // others.
                    if (!("admin".equals(loginName))) {
                        // For non-admin users, the original password and salt are saved so
                        // doUpdateLoginPassword can restore them after the account is created with
                        // a placeholder password.
                        String salt = prop.getProperty("salt");
                        String password = prop.getProperty("password");
                        pwdProps = new Properties();
                        pwdProps.setProperty("loginName", loginName);
                        pwdProps.setProperty("password", password);
                        pwdProps.setProperty("salt", salt);
                        passwordList.add(pwdProps);

                        // Only non-empty email addresses are queued for doUpdateMailId.
                        String email = prop.getProperty("email");
                        if (!(email == null || "".equals(email))) {
                            Properties mailProps = new Properties();
                            mailProps.setProperty("userName", loginName);
                            mailProps.setProperty("email", email);
                            mailIdList.add(mailProps);
                        }

                        String privilege = prop.getProperty("group");
                        List<String> privileges = new ArrayList<String>(1);
                        // Administrator, matched in any case, gets the FullAccessAdmin privilege,
                        // and every other group gets ROUser. The local privilege variable is not
                        // written back to prop.
                        if (privilege.equalsIgnoreCase("Administrator")) {
                            privilege = "Administrator";
                            privileges.add("FullAccessAdmin");
                        } else {
                            privilege = "Operator";
                            privileges.add("ROUser");
                        }
                        // Guest is the only group renamed in prop, to Operator; other group values
                        // pass through unchanged.
                        if (prop.getProperty("group").equalsIgnoreCase("Guest")) {
                            prop.remove("group");
                            prop.setProperty("group", "Operator");
                        }
                        String domain = prop.getProperty("domain");
                        // Users with a domain get authMeth domain and AD_AUTH as password; others
                        // get authMeth local and a fixed placeholder password.
                        if (domain != null) {
                            password = "AD_AUTH";
                            authMethod = "domain";
                        } else {
                            password = "Dummy123";
                            authMethod = "local";
                        }
                        prop.setProperty("password", password);
                        prop.setProperty("authMeth", authMethod);
                        prop.put("privileges", privileges);
                        LOGGER.log(Level.WARNING, "Properties  ", prop);
                        DataObject dObj = MickeyLiteUtil.constructAddUserDO(prop);
                        LOGGER.log(Level.WARNING, "DataObject ", dObj);
                        // When a user DataObject is built, a User_TZone row with the server's
                        // default zone ID is added before the account is created.
                        if (!(dObj == null) && !(dObj.isEmpty())) {
                            Row userTZoneRow = new Row("User_TZone");
                            userTZoneRow.set("ZONE_ID", TimeZone.getDefault().getID());
                            userTZoneRow.set("USER_ID", dObj.getRow("AaaUser").get("USER_ID"));
                            dObj.addRow(userTZoneRow);
                            passwordList.add(pwdProps);
                            AuthUtil.createUserAccount(dObj);
                        }
                        LOGGER.log(Level.SEVERE, "Password List Properties   ", passwordList);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            LOGGER.log(Level.INFO, " 8500 users added in 12.x FWA.....");

            LOGGER.log(Level.INFO, " Going to update 8500 user passwords in to 12.x FWA version .....");

            doUpdateLoginPassword(passwordList);

            doUpdateMailId(mailIdList);
            LOGGER.log(Level.INFO, " 8500 users password updated in 12.x FWA.....");
            // The marker is written after all users are tried, including when some of them failed
            // one by one.
            Row r = new Row("SystemConfigurations");
            r.set("CONF_NAME", "8500UserMigStatus");
            r.set("CONF_VALUE", "true");
            DataObject dobj = DataAccess.constructDataObject();
            dobj.addRow(r);
            DataAccess.add(dobj);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes each saved password hash and salt back onto the account with the same login name;
     * users with no matching login are skipped.
     */
    public void doUpdateLoginPassword(List<Properties> passwordList) {
        String dbName = null;
        String query = null;
        String loginName = null;
        String password = null;
        String salt = null;
        String encryptKey = null;
        String symmKeyName = null;
        try {
            if (!(passwordList.isEmpty())) {
                for (Properties prop : passwordList) {
                    SelectQuery sq = new SelectQueryImpl(new Table("AaaPassword"));
                    sq.addSelectColumn(new Column("AaaPassword", "*"));
                    // Walks from the login name to its password row through AaaLogin, AaaAccount
                    // and AaaAccPassword; only the first matching AaaPassword row is updated.
                    sq.addJoin(new Join("AaaPassword", "AaaAccPassword", new String[]{"PASSWORD_ID"}, new String[]{"PASSWORD_ID"}, Join.INNER_JOIN));
                    sq.addJoin(new Join("AaaAccPassword", "AaaAccount", new String[]{"ACCOUNT_ID"}, new String[]{"ACCOUNT_ID"}, Join.INNER_JOIN));
                    sq.addJoin(new Join("AaaAccount", "AaaLogin", new String[]{"LOGIN_ID"}, new String[]{"LOGIN_ID"}, Join.INNER_JOIN));
                    sq.setCriteria(new Criteria(new Column("AaaLogin", "NAME"), prop.getProperty("loginName"), SelectQuery.EQUAL));
                    DataObject dObj = DataAccess.get(sq);
                    LOGGER.log(Level.SEVERE, "Dataobject for Particular User :: " + prop.getProperty("loginName"));
                    if (!dObj.isEmpty()) {
                        Row rw = dObj.getFirstRow("AaaPassword");
                        Long pwdID = (Long) rw.get("PASSWORD_ID");
                        LOGGER.log(Level.SEVERE, "Dataobject for Particular PasswordID :: " + pwdID);
                        UpdateQuery updateQuery = new UpdateQueryImpl("AaaPassword");
                        // PASSWORD and SALT are written exactly as exported, replacing the
                        // placeholder set at account creation.
                        updateQuery.setUpdateColumn("PASSWORD", prop.getProperty("password"));
                        updateQuery.setUpdateColumn("SALT", prop.getProperty("salt"));
                        Criteria updateCriteria = new Criteria(new Column("AaaPassword",
                                "PASSWORD_ID"), pwdID, SelectQuery.EQUAL);
                        updateQuery.setCriteria(updateCriteria);
                        DataAccess.update(updateQuery);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds a LoginToDomainMapping row for each login with a domain name that matches a discovered
     * domain.
     */
    private void populateLoginToDomainMapping() {
        try {
            LOGGER.log(Level.INFO, " Going to update 8500 login and domain informations in to 12.x FWA version .....");
            SelectQuery sq = new SelectQueryImpl(new Table("AaaLogin"));
            Criteria crit = new Criteria(new Column("AaaLogin", "DOMAINNAME"), null, SelectQuery.NOT_EQUAL);
            sq.setCriteria(crit);
            sq.addSelectColumn(new Column("AaaLogin", "LOGIN_ID"));
            sq.addSelectColumn(new Column("AaaLogin", "DOMAINNAME"));
            sq.setDistinct(true);
            DataObject dobj = DataAccess.get(sq);
            if (dobj != null) {
                Iterator iter = dobj.getRows("AaaLogin");
                HashMap<String, Long> domainMap = new HashMap<String, Long>();
                while (iter.hasNext()) {
                    Row loginTable = (Row) iter.next();
                    Long loginID = (Long) loginTable.get("LOGIN_ID");
                    String domainName = (String) loginTable.get("DOMAINNAME");
                    Long domainId = null;
                    // Domain ids are cached by name. A name with no FADiscoveredDomains row is not
                    // cached, so it is looked up again for each login that uses it.
                    if (!domainMap.containsKey(domainName)) {
                        Criteria domainCrit = new Criteria(new Column("FADiscoveredDomains", "NAME"), domainName, SelectQuery.EQUAL);
                        DataObject domainDobj = DataAccess.get("FADiscoveredDomains", domainCrit);
                        if (!domainDobj.isEmpty()) {
                            Row domainRow = domainDobj.getRow("FADiscoveredDomains");
                            domainId = (Long) domainRow.get("DID");
                        }
                        if (domainId != null) {
                            domainMap.put(domainName, domainId);
                        }
                    } else {
                        domainId = domainMap.get(domainName);
                    }
                    // Logins whose domain was not found get no mapping; each found pair is added
                    // in its own DataObject.
                    if (domainId != null) {
                        Row newRow = new Row("LoginToDomainMapping");
                        newRow.set("LOGINID", loginID);
                        newRow.set("DOMAINID", domainId);
                        DataObject newDObj = DataAccess.constructDataObject();
                        newDObj.addRow(newRow);
                        DataAccess.add(newDObj);
                    }
                }
            }
            LOGGER.log(Level.INFO, " 8500 login and domain informations updated in to 12.x FWA version .....");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Moves ownership of filters, widgets, reports, FTP settings, bookmarks, portlets, status,
     * availability alerts and resource views from each user's exported id to the id the same login
     * has now.
     */
    public boolean updateUserIDDetails(List<Properties> list) {
        boolean serverType = "true".equals(System.getProperty("isAdminServer"));
        LOGGER.log(Level.INFO, " Going to update 8500 user and resourceid  informations in to 12.x FWA version .....");
        new ArrayList();
        ArrayList tempList = new ArrayList();
        try {
            ArrayList updatedList = new ArrayList();
            for (Properties prop : list) {
                LOGGER.log(Level.SEVERE, "UserDetails == " + prop.getProperty("userName"));
                String loginName = prop.getProperty("userName");
                Long newUserId = getCurrentUserId(loginName);
                // tempList holds the logins already processed, so a user listed twice is remapped
                // once.
                if (!(tempList.contains(loginName))) {

                    String userId = null;
                    Criteria crit;
                    DataObject dobj;
                    // Remapping needs both the exported userId and a current id for the login.
                    // Otherwise the user is skipped and not added to tempList.
                    if (prop.containsKey("userId") && (newUserId != null)) {

                        // NotificationFilter Table..
                        Long oldUserId = Long.parseLong(prop.getProperty("userId").toString());
                        crit = new Criteria(new Column("UserToNotificationFilters", "USER_ID"), oldUserId, SelectQuery.EQUAL);

                        dobj = DataAccess.get("UserToNotificationFilters", crit);
                        if (!dobj.isEmpty()) {
                            Iterator itr = dobj.getRows("UserToNotificationFilters");
                            while (itr.hasNext()) {
                                Row row = (Row) itr.next();
                                Long nfId = (Long) row.get("NF_ID");
                                String key = "UserToNotificationFilters.NF_ID" + nfId;
                                // updatedList records each row already moved, keyed by table and
                                // primary key. For example, user A's filter NF_ID 9 moves from old
                                // id 5 to new id 7. If user B's old id is 7, B's query also
                                // returns NF_ID 9, but its key is already recorded, so the row
                                // stays with A.
                                if (!(updatedList.contains(key))) {
                                    UpdateQuery updateQuery = new UpdateQueryImpl("UserToNotificationFilters");
                                    updateQuery.setUpdateColumn("USER_ID", newUserId);
                                    Criteria updateCriteria = new Criteria(new Column("UserToNotificationFilters", "NF_ID"), nfId, SelectQuery.EQUAL);
                                    updateQuery.setCriteria(updateCriteria);
                                    DataAccess.update(updateQuery);
                                    updatedList.add(key);
                                }
                            }
                        }
                        // Anomalyfilter Table..

                        crit = new Criteria(new Column("UserToAnomalyFilters", "USER_ID"), oldUserId, SelectQuery.EQUAL);

                        dobj = DataAccess.get("UserToAnomalyFilters", crit);
                        if (!dobj.isEmpty()) {
                            Iterator itr = dobj.getRows("UserToAnomalyFilters");
                            while (itr.hasNext()) {
                                Row row = (Row) itr.next();
                                Long afId = (Long) row.get("AF_ID");
                                String key = "UserToAnomalyFilters.AF_ID" + afId;
                                if (!(updatedList.contains(key))) {
                                    UpdateQuery updateQuery = new UpdateQueryImpl("UserToAnomalyFilters");
                                    updateQuery.setUpdateColumn("USER_ID", newUserId);
                                    Criteria updateCriteria = new Criteria(new Column("UserToAnomalyFilters", "AF_ID"), afId, SelectQuery.EQUAL);
                                    updateQuery.setCriteria(updateCriteria);
                                    DataAccess.update(updateQuery);
                                    updatedList.add(key);
                                }
                            }
                        }
                        //Dashboard Table..

                        crit = new Criteria(new Column("UserVsWidgetList", "USER_ID"), oldUserId, SelectQuery.EQUAL);

                        dobj = DataAccess.get("UserVsWidgetList", crit);
                        if (!dobj.isEmpty()) {
                            Iterator itr = dobj.getRows("UserVsWidgetList");
                            while (itr.hasNext()) {
                                Row row = (Row) itr.next();
                                String widgetList = (String) row.get("WIDGET_LIST");
                                // For tables updated by old id plus a second column, the key
                                // includes the old id, for example the table and column prefix,
                                // then the widget list text, then the old id.
                                String key = "UserVsWidgetList.WIDGET_LIST" + widgetList + oldUserId;
                                if (!(updatedList.contains(key))) {
                                    UpdateQueryImpl updateQuery = new UpdateQueryImpl("UserVsWidgetList");
                                    updateQuery.setUpdateColumn("USER_ID", newUserId);
                                    Criteria updateCriteria = new Criteria(new Column("UserVsWidgetList", "USER_ID"), oldUserId, SelectQuery.EQUAL);
                                    updateCriteria = updateCriteria.and(new Criteria(new Column("UserVsWidgetList", "WIDGET_LIST"), widgetList, SelectQuery.EQUAL));
                                    updateQuery.setCriteria(updateCriteria);
                                    DataAccess.update(updateQuery);
                                    updatedList.add(key);
                                }
                            }
                        }
                        // ReportConfig Table...

                        crit = new Criteria(new Column("ReportConfig", "USERID"), oldUserId, SelectQuery.EQUAL);

                        dobj = DataAccess.get("ReportConfig", crit);
                        if (!dobj.isEmpty()) {
                            Iterator itr = dobj.getRows("ReportConfig");
                            while (itr.hasNext()) {
                                Row row = (Row) itr.next();
                                Long reportid = (Long) row.get("REPORTID");
                                String key = "ReportConfig.REPORTID" + reportid;
                                if (!(updatedList.contains(key))) {
                                    UpdateQueryImpl updateQuery = new UpdateQueryImpl("ReportConfig");
                                    updateQuery.setUpdateColumn("USERID", newUserId);
                                    Criteria updateCriteria = new Criteria(new Column("ReportConfig", "REPORTID"), reportid, SelectQuery.EQUAL);
                                    updateQuery.setCriteria(updateCriteria);
                                    DataAccess.update(updateQuery);
                                    updatedList.add(key);
                                }
                            }
                        }
                        // FtpSettings Table...

                        crit = new Criteria(new Column("FtpSettings", "USERID"), oldUserId, SelectQuery.EQUAL);

                        dobj = DataAccess.get("FtpSettings", crit);
                        if (!dobj.isEmpty()) {
                            Iterator itr = dobj.getRows("FtpSettings");
                            while (itr.hasNext()) {
                                Row row = (Row) itr.next();
                                Long ftpid = (Long) row.get("FTPID");
                                String key = "FtpSettings.FTPID" + ftpid;
                                if (!(updatedList.contains(key))) {
                                    UpdateQueryImpl updateQuery = new UpdateQueryImpl("FtpSettings");
                                    updateQuery.setUpdateColumn("USERID", newUserId);
                                    Criteria updateCriteria = new Criteria(new Column("FtpSettings", "FTPID"), ftpid, SelectQuery.EQUAL);
                                    updateQuery.setCriteria(updateCriteria);
                                    DataAccess.update(updateQuery);
                                    updatedList.add(key);
                                }
                            }
                        }
                        // UserToFilters Table.. 

                        crit = new Criteria(new Column("UserToFilters", "USERID"), oldUserId, SelectQuery.EQUAL);

                        dobj = DataAccess.get("UserToFilters", crit);
                        if (!dobj.isEmpty()) {
                            Iterator itr = dobj.getRows("UserToFilters");
                            while (itr.hasNext()) {
                                Row row = (Row) itr.next();
                                String filtername = (String) row.get("FILTERNAME");
                                String key = "UserToFilters.FILTERNAME" + filtername + oldUserId;
                                if (!(updatedList.contains(key))) {
                                    UpdateQueryImpl updateQuery = new UpdateQueryImpl("UserToFilters");
                                    updateQuery.setUpdateColumn("USERID", newUserId);
                                    Criteria updateCriteria = new Criteria(new Column("UserToFilters", "USERID"), oldUserId, SelectQuery.EQUAL);
                                    updateCriteria = updateCriteria.and(new Criteria(new Column("UserToFilters", "FILTERNAME"), filtername, SelectQuery.EQUAL));
                                    updateQuery.setCriteria(updateCriteria);
                                    DataAccess.update(updateQuery);
                                    updatedList.add(key);
                                }
                            }
                        }
                        // Bookmark Table...

                        crit = new Criteria(new Column("Bookmark", "USER_ID"), oldUserId, SelectQuery.EQUAL);

                        dobj = DataAccess.get("Bookmark", crit);
                        if (!dobj.isEmpty()) {
                            Iterator itr = dobj.getRows("Bookmark");
                            while (itr.hasNext()) {
                                Row row = (Row) itr.next();
                                String title = (String) row.get("TITLE");
                                String key = "Bookmark.TITLE" + title + oldUserId;
                                if (!(updatedList.contains(key))) {
                                    UpdateQuery updateQuery = new UpdateQueryImpl("Bookmark");
                                    updateQuery.setUpdateColumn("USER_ID", newUserId);
                                    Criteria updateCriteria = new Criteria(new Column("Bookmark", "USER_ID"), oldUserId, SelectQuery.EQUAL);
                                    updateCriteria = updateCriteria.and(new Criteria(new Column("Bookmark", "TITLE"), title, SelectQuery.EQUAL));
                                    updateQuery.setCriteria(updateCriteria);
                                    DataAccess.update(updateQuery);
                                    updatedList.add(key);
                                }
                            }
                        }
                        //Portlet Table..

                        crit = new Criteria(new Column("Portlet", "USER_ID"), oldUserId, SelectQuery.EQUAL);

                        dobj = DataAccess.get("Portlet", crit);
                        if (!dobj.isEmpty()) {
                            Iterator itr = dobj.getRows("Portlet");
                            while (itr.hasNext()) {
                                Row row = (Row) itr.next();
                                String id = (String) row.get("ID");
                                String key = "Portlet.ID" + id + oldUserId;
                                if (!(updatedList.contains(key))) {
                                    UpdateQuery updateQuery = new UpdateQueryImpl("Portlet");
                                    updateQuery.setUpdateColumn("USER_ID", newUserId);
                                    Criteria updateCriteria = new Criteria(new Column("Portlet", "USER_ID"), oldUserId, SelectQuery.EQUAL);
                                    updateCriteria = updateCriteria.and(new Criteria(new Column("Portlet", "ID"), id, SelectQuery.EQUAL));
                                    updateQuery.setCriteria(updateCriteria);
                                    DataAccess.update(updateQuery);
                                    updatedList.add(key);
                                }
                            }
                        }

                        // SystemStatus table...
                        crit = new Criteria(new Column("SystemStatus", "USER_ID"), oldUserId, SelectQuery.EQUAL);

                        dobj = DataAccess.get("SystemStatus", crit);
                        if (!dobj.isEmpty()) {
                            Iterator itr = dobj.getRows("SystemStatus");
                            while (itr.hasNext()) {
                                Row row = (Row) itr.next();
                                Long ssid = (Long) row.get("SSID");
                                String key = "SystemStatus.SSID" + ssid;
                                if (!(updatedList.contains(key))) {
                                    UpdateQueryImpl updateQuery = new UpdateQueryImpl("SystemStatus");
                                    updateQuery.setUpdateColumn("USER_ID", newUserId);
                                    Criteria updateCriteria = new Criteria(new Column("SystemStatus", "SSID"), ssid, SelectQuery.EQUAL);
                                    updateQuery.setCriteria(updateCriteria);
                                    DataAccess.update(updateQuery);
                                    updatedList.add(key);
                                }
                            }
                        }
                        // FWAvailabilityAlert table...
                        crit = new Criteria(new Column("FWAvailabilityAlert", "USER_ID"), oldUserId, SelectQuery.EQUAL);

                        dobj = DataAccess.get("FWAvailabilityAlert", crit);
                        if (!dobj.isEmpty()) {
                            Iterator itr = dobj.getRows("FWAvailabilityAlert");
                            while (itr.hasNext()) {
                                Row row = (Row) itr.next();
                                Long faaId = (Long) row.get("FAA_ID");
                                String key = "FWAvailabilityAlert.FAA_ID" + faaId;
                                if (!(updatedList.contains(key))) {
                                    UpdateQueryImpl updateQuery = new UpdateQueryImpl("FWAvailabilityAlert");
                                    updateQuery.setUpdateColumn("USER_ID", newUserId);
                                    Criteria updateCriteria = new Criteria(new Column("FWAvailabilityAlert", "FAA_ID"), faaId, SelectQuery.EQUAL);
                                    updateQuery.setCriteria(updateCriteria);
                                    DataAccess.update(updateQuery);
                                    updatedList.add(key);
                                }
                            }
                        }
                        // UserResourceView Table...
                        crit = new Criteria(new Column("UserResourceView", "USER_ID"), oldUserId, SelectQuery.EQUAL);

                        dobj = DataAccess.get("UserResourceView", crit);
                        if (!dobj.isEmpty()) {
                            Iterator itr = dobj.getRows("UserResourceView");
                            while (itr.hasNext()) {
                                Row row = (Row) itr.next();
                                Long viewId = (Long) row.get("VIEW_ID");
                                String key = "UserResourceView.VIEW_ID" + viewId;
                                if (!(updatedList.contains(key))) {
                                    UpdateQueryImpl updateQuery = new UpdateQueryImpl("UserResourceView");
                                    updateQuery.setUpdateColumn("USER_ID", newUserId);
                                    Criteria updateCriteria = new Criteria(new Column("UserResourceView", "VIEW_ID"), viewId, SelectQuery.EQUAL);
                                    updateQuery.setCriteria(updateCriteria);
                                    DataAccess.update(updateQuery);
                                    updatedList.add(key);
                                }
                            }
                        }
                        tempList.add(loginName);
                    }
                }
            }
            LOGGER.log(Level.INFO, " 8500 user and resourceid  informations updated in 12.x FWA version .....");
            // Returns true only when the loop finishes. Any exception aborts the remaining users
            // and returns false, which keeps the input file for another attempt.
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the USER_ID of the first AaaLogin row with this name, or null when there is none or
     * the lookup fails.
     */
    public Long getCurrentUserId(String userName) {
        Long userId = null;
        try {
            SelectQuery query1 = new SelectQueryImpl(new Table("AaaLogin"));
            query1.addSelectColumn(new Column("AaaLogin", "*"));
            Criteria crit = new Criteria(new Column("AaaLogin", "NAME"), userName, SelectQuery.EQUAL);
            query1.setCriteria(crit);
            DataObject obj1 = DataAccess.get(query1);
            if (!obj1.isEmpty()) {
                userId = (Long) obj1.getFirstValue("AaaLogin", "USER_ID");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return userId;
    }

    /**
     * Returns the first CONF_VALUE stored under confName, or null when absent or on error; callers
     * compare its toString() with true.
     */
    public Object getSystemConfigurationsValue(String confName) {
        Object value = null;
        try {
            SelectQuery query = new SelectQueryImpl(new Table("SystemConfigurations"));
            query.addSelectColumn(new Column("SystemConfigurations", "*"));
            Criteria crit = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), confName, SelectQuery.EQUAL);
            query.setCriteria(crit);
            DataObject dataObj = DataAccess.get(query);
            if (!dataObj.isEmpty()) {
                value = dataObj.getFirstValue("SystemConfigurations", "CONF_VALUE");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return value;
    }

    /**
     * Moves operator users on an admin server to collector-based views. Each view's first resource
     * id gives its collector, a collector-to-view mapping is created or updated, and every handled
     * user's view is then opened to all resources.
     */
    public void adminServerOperRoleMigHanlding() {
        try {
            LOGGER.log(Level.INFO, " Going update 8500 Admin server operator user details.");
            ArrayList updatedUserIdList = new ArrayList();
            Criteria crit = new Criteria(new Column("AaaUser", "DESCRIPTION"), "Operator", SelectQuery.EQUAL);
            DataObject dataObj = DataAccess.get("AaaUser", crit);
            if (!dataObj.isEmpty()) {
                Iterator iter = dataObj.getRows("AaaUser");
                while (iter.hasNext()) {
                    Row row = (Row) iter.next();
                    Long userID = (Long) row.get("USER_ID");
                    Criteria userCrit = new Criteria(new Column("UserResourceView", "USER_ID"), userID, SelectQuery.EQUAL);
                    // Only views whose DEFAULT_VIEWID is not -1 are considered, and only the first
                    // such row per user is used.
                    Criteria viewCrit = new Criteria(new Column("UserResourceView", "DEFAULT_VIEWID"), -1, SelectQuery.NOT_EQUAL);
                    DataObject userDObj = DataAccess.get("UserResourceView", userCrit.and(viewCrit));
                    if (!userDObj.isEmpty()) {
                        Row userRow = userDObj.getFirstRow("UserResourceView");
                        Long viewId = (Long) userRow.get("DEFAULT_VIEWID");
                        String viewResource = (String) userRow.get("VIEW_RESOURCE");
                        // A VIEW_RESOURCE of 1=1 is skipped. Otherwise the first comma-separated
                        // entry is the resource id, so 101,102 gives 101.
                        if ((viewResource != null) && !(viewResource.equals("1=1"))) {
                            String resourceId = "";
                            if (viewResource.contains(",")) {
                                String[] strAry = viewResource.split(",");
                                resourceId = strAry[0];
                            } else {
                                resourceId = viewResource;
                            }

                            // parseLong throws on a non-numeric entry, which ends the whole method
                            // through the outer catch.
                            Long collectorId = AdminServerUtil.getInstance().getCollectorID(Long.parseLong(resourceId));
                            Criteria colecCit = new Criteria(new Column("Collectors", "CID"), collectorId, SelectQuery.EQUAL);
                            DataObject colecDObj = DataAccess.get("Collectors", colecCit);
                            if (!colecDObj.isEmpty()) {
                                Row collecRow = colecDObj.getFirstRow("Collectors");
                                String displayName = (String) collecRow.get("DISPLAYNAME");
                                Criteria urvMapCit = new Criteria(new Column("CollectorToURVMapping", "VIEW_ID"), viewId, SelectQuery.EQUAL);
                                DataObject urvDObj = DataAccess.get("CollectorToURVMapping", urvMapCit);
                                DataObject newDObj = DataAccess.constructDataObject();
                                // Creates the collector-to-view mapping, or updates the existing
                                // one, using the collector display name plus _DV, so East becomes
                                // East_DV.
                                if (urvDObj.isEmpty()) {
                                    Row urvRow = new Row("CollectorToURVMapping");
                                    urvRow.set("CID", collectorId);
                                    urvRow.set("VIEW_ID", viewId);
                                    urvRow.set("DISPLAYNAME", displayName + "_DV");
                                    newDObj.addRow(urvRow);
                                    DataAccess.add(newDObj);
                                } else {
                                    Row urvRow = urvDObj.getFirstRow("CollectorToURVMapping");
                                    urvRow.set("CID", collectorId);
                                    urvRow.set("DISPLAYNAME", displayName + "_DV");
                                    urvDObj.updateRow(urvRow);
                                    DataAccess.update(urvDObj);
                                }
                                updatedUserIdList.add(userID);
                            }
                        }
                    }

                }
                // Every user handled above gets VIEW_RESOURCE 1=1 in one update, which also makes
                // a rerun skip them. Longs.toArray turns the collected ids into a long array for
                // the IN criteria.
                if (!updatedUserIdList.isEmpty()) {
                    long[] longValues = Longs.toArray(updatedUserIdList);
                    Criteria userCrit = new Criteria(new Column("UserResourceView", "USER_ID"), longValues, SelectQuery.IN);
                    UpdateQueryImpl uq = new UpdateQueryImpl("UserResourceView");
                    uq.setCriteria(userCrit);
                    uq.setUpdateColumn("VIEW_RESOURCE", "1=1");
                    DataAccess.update(uq);
                }

            }
            LOGGER.log(Level.INFO, " 8500 Admin server operator user details updated successfully.");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Queues one device sync per distinct IP address found in Resources, passing its resource id
     * and display name.
     */
    private void syncExistingDevicesToOPM() {
        Connection conn = null;
        Statement stmt = null;
        ResultSet rst = null;
        String qry = "select RESOURCEID,IPADDRESS,DISPLAYNAME from Resources order by RESOURCEID ASC";
        try {
            conn = RelationalAPI.getInstance().getConnection();
            stmt = conn.createStatement();
            rst = stmt.executeQuery(qry);

            String dev_id = null;
            String dev_ip = null;
            String dis_name = null;
            List ipList = new ArrayList();
            while (rst.next()) {
                dev_id = rst.getString("RESOURCEID");
                dev_ip = rst.getString("IPADDRESS");
                dis_name = rst.getString("DISPLAYNAME");
                // Rows are ordered by RESOURCEID, so the lowest id per IP is queued; ids 3 and 7
                // on the same IP queue only 3.
                if (!(ipList.contains(dev_ip))) {
                    ipList.add(dev_ip);
                    LOGGER.log(Level.INFO, "FWA_OPM device Sync. call for Device-name..........:>>>>>>>>>>>>>" + dev_ip);
                    DeviceSynchHandler.getInstance().addDeviceInQueue(dev_ip, "FWA", new Long(dev_id), dis_name);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (rst != null) {
                    rst.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds a comma-separated list of every syslog collector port and registers one inbound UDP
     * allow rule for all of them.
     */
    private void addWinFirewallRule() {
        try {
            String portList = "";
            StringBuffer ports = new StringBuffer();
            SelectQuery select = new SelectQueryImpl(new Table("FASyslogCollectors"));
            select.addSelectColumn(new Column("FASyslogCollectors", "*"));
            DataObject portsDO = DataAccess.get(select);
            Iterator portItr = portsDO.getRows("FASyslogCollectors");
            while (portItr.hasNext()) {
                Row rRow = (Row) portItr.next();
                Long portNumber = (Long) rRow.get("PORT");
                ports.append(portNumber + "");
                ports.append(",");
            }
            portList = ports.toString();
            // The trailing comma is trimmed, so ports 514 and 1514 give 514,1514; with no
            // collectors an empty list is passed.
            if (portList.endsWith(",")) {
                portList = portList.substring(0, portList.lastIndexOf(","));
            }
            PortCheckApiHandler.getInstance().addFireWallPort("FWAListenerAllow", portList, "Firewall Syslogs", "UDP", "Block", "Allow", "IN");
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Marks the syslog collector on port 1514 as UP; other ports are left unchanged.
     */
    private void updateDefaultPortStatus() {
        try {
            UpdateQuery query = new UpdateQueryImpl("FASyslogCollectors");
            Criteria crt = new Criteria(new Column("FASyslogCollectors", "PORT"), new Long(1514), SelectQuery.EQUAL);
            query.setCriteria(crt);
            query.setUpdateColumn("STATUS", "UP");
            DataAccess.update(query);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Runs the customer data migration when the exported user file and a migration flag are both
     * present. It migrates users, queues device syncs and converts stored alerts to events once.
     */
    private void migrateEECustomerData() {
        Object isMigSetup = getSystemConfigurationsValue("isEnterpriseMigSetup");
        Object is12MigSetup = getSystemConfigurationsValue("is12dotXMigSetup");

        File dummyFileForMigration = new File(System.getProperty("server.dir") + File.separator + "bin" + File.separator + "fwa" + File.separator + "UserDetails.xml");
        // Runs only when UserDetails.xml exists and either isEnterpriseMigSetup or
        // is12dotXMigSetup is true; the file is deleted once user ids are remapped, which ends the
        // repeats.
        if (dummyFileForMigration.exists() && ((isMigSetup != null && "true".equals(isMigSetup.toString())) || (is12MigSetup != null && "true".equals(is12MigSetup.toString())))) {
            performADAndAAAMigration(dummyFileForMigration);
            // Device sync runs on every start that passes the check above, not only the first.
            syncExistingDevicesToOPM();
            //For 8500 Alerts Migration ...
            Object alertMigStatus = getSystemConfigurationsValue("8500AlertsMigStatus");
            // Alerts are converted only while 8500AlertsMigStatus is not true; the marker is added
            // after both conversions have run.
            if ((alertMigStatus == null) || ((alertMigStatus != null) && !("true".equals(alertMigStatus.toString())))) {
                LOGGER.log(Level.INFO, " Going to migrate 8500 alerts in to 12.x FWA version .....");
                generateFWANormalAlertsAsOPMEvents();
                generateFWAAnomalyAlertsAsOPMEvents();
                LOGGER.log(Level.INFO, " 8500 alerts migration completed.....");
                try {
                    Row r = new Row("SystemConfigurations");
                    r.set("CONF_NAME", "8500AlertsMigStatus");
                    r.set("CONF_VALUE", "true");
                    DataObject dobj = DataAccess.constructDataObject();
                    dobj.addRow(r);
                    DataAccess.add(dobj);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }
    }

    /**
     * Stores each queued email on every AaaLogin row with that user name, through ContactDetails.
     */
    public void doUpdateMailId(List<Properties> mailIdList) {
        try {
            if (!(mailIdList.isEmpty())) {
                for (Properties prop : mailIdList) {
                    String userName = prop.getProperty("userName");
                    String email = prop.getProperty("email");
                    Criteria crit = new Criteria(new Column("AaaLogin", "NAME"), userName, SelectQuery.EQUAL);
                    DataObject dObj = DataAccess.get("AaaLogin", crit);
                    LOGGER.log(Level.SEVERE, "Dataobject for Particular User :: " + dObj);
                    if (!dObj.isEmpty()) {
                        Iterator itr = dObj.getRows("AaaLogin");
                        while (itr.hasNext()) {
                            Row rRow = (Row) itr.next();
                            Long userId = (Long) rRow.get("USER_ID");
                            Criteria userIdCrit = new Criteria(new Column("ContactDetails", "USERID"), userId, SelectQuery.EQUAL);
                            DataObject userIdDObj = DataAccess.get("ContactDetails", userIdCrit);
                            // Creates a ContactDetails row when the user has none; otherwise it
                            // overwrites EMAILID on the first existing row.
                            if (userIdDObj.isEmpty()) {
                                Row row = new Row("ContactDetails");
                                row.set("USERID", userId);
                                row.set("EMAILID", email);
                                userIdDObj.addRow(row);
                                DataAccess.add(userIdDObj);
                            } else {
                                Row row = userIdDObj.getFirstRow("ContactDetails");
                                row.set("EMAILID", email);
                                userIdDObj.updateRow(row);
                                DataAccess.update(userIdDObj);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies collector and resource links for each availability alert from the two exported XML
     * files into FWAAToCollectors and FWAAToResources, adding only pairs not already stored.
     */
    public void updateFWAAvaAlertData() {
        try {
            String collFile = System.getProperty("server.dir") + File.separator + "bin" + File.separator + "fwa" + File.separator + "FWAAToCollectors.xml";
            DataObject collDobj = null;
            File collFileAvailability = new File(collFile);
            // Each export file is optional; a missing file leaves its DataObject null, and links
            // of that kind are skipped.
            if (collFileAvailability.exists()) {
                collDobj = Xml2DoConverter.transform(collFile);
            }
            String resFile = System.getProperty("server.dir") + File.separator + "bin" + File.separator + "fwa" + File.separator + "FWAAToResources.xml";
            DataObject resDobj = null;
            File resFileAvailability = new File(resFile);
            if (resFileAvailability.exists()) {
                resDobj = Xml2DoConverter.transform(resFile);
            }
            DataObject alertDobj = DataAccess.get("FWAvailabilityAlert", (Criteria) null);
            if (!alertDobj.isEmpty()) {
                Iterator itr = alertDobj.getRows("FWAvailabilityAlert");
                while (itr.hasNext()) {
                    Row alertRow = (Row) itr.next();
                    Long faaId = (Long) alertRow.get("FAA_ID");
                    if ((collDobj != null) && !(collDobj.isEmpty())) {
                        Criteria crit1 = new Criteria(new Column("FWAAToCollectors", "FAA_ID"), faaId, SelectQuery.EQUAL);
                        Iterator itr1 = collDobj.getRows("FWAAToCollectors", crit1);
                        while (itr1.hasNext()) {
                            Row collRow = (Row) itr1.next();
                            Long cid = (Long) collRow.get("CID");
                            Criteria crit2 = new Criteria(new Column("FWAAToCollectors", "CID"), cid, SelectQuery.EQUAL);
                            // Each candidate pair is checked against the database before it is
                            // added, so existing collector or resource links are not duplicated.
                            DataObject checkDobj = DataAccess.get("FWAAToCollectors", crit1.and(crit2));
                            if (checkDobj.isEmpty()) {
                                Row collNewRow = new Row("FWAAToCollectors");
                                collNewRow.set("CID", cid);
                                collNewRow.set("FAA_ID", faaId);
                                checkDobj.addRow(collNewRow);
                                DataAccess.add(checkDobj);
                            }
                        }
                    }
                    if ((resDobj != null) && !(resDobj.isEmpty())) {
                        Criteria crit1 = new Criteria(new Column("FWAAToResources", "FAA_ID"), faaId, SelectQuery.EQUAL);
                        Iterator itr1 = resDobj.getRows("FWAAToResources", crit1);
                        while (itr1.hasNext()) {
                            Row collRow = (Row) itr1.next();
                            Long cid = (Long) collRow.get("RID");
                            Criteria crit2 = new Criteria(new Column("FWAAToResources", "RID"), cid, SelectQuery.EQUAL);
                            DataObject checkDobj = DataAccess.get("FWAAToResources", crit1.and(crit2));
                            if (checkDobj.isEmpty()) {
                                Row collNewRow = new Row("FWAAToResources");
                                collNewRow.set("RID", cid);
                                collNewRow.set("FAA_ID", faaId);
                                checkDobj.addRow(collNewRow);
                                DataAccess.add(checkDobj);
                            }
                        }
                    }

                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
