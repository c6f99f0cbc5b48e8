/*
 * Starts and stops the firewall analyzer server module. start() first runs the one-time
 * post-migration work and the compliance checklist sync. It then decides whether this installation
 * is an admin server; on any other server it boots DServer with the parser rules file, subscribes
 * FirewallAdder to DataModelTopic and starts the background singletons. Most one-time steps are
 * guarded by SystemConfigurations rows (regenerateSQL, DatabaseMigration, ConfigVersionsMigration,
 * HF_INIT, isMETrackerEnabled) or by system properties, and most steps catch their own exceptions
 * so startup goes on. The private report-group helpers add rows to ReportConfigToRBBGMapping only
 * where the report-to-group pair is not already present. stop() uses the ds and cleanup fields
 * that start() sets only on a non-admin server, and returns before reaching them when StartUPUtil
 * reports an admin server.
 */
package com.adventnet.fa.server;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.util.CreateSchema;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.api.FwCloudDataUtil;
import com.adventnet.fa.server.dataCollection.DeviceConfig;
import com.adventnet.fa.server.lc.IPFIXStaticFlowHandler;
import com.adventnet.fa.server.lc.PacketUtil;
import com.adventnet.fa.server.lc.WriterRepository;
import com.adventnet.la.ExportCleanup;
import com.adventnet.la.LaUtil;
import com.adventnet.la.QueryParser;
import com.adventnet.la.SQLGenerator;
import com.adventnet.la.enterprise.AdminServerUtil;
import com.adventnet.la.enterprise.EnterpriseException;
import com.adventnet.la.enterprise.startup.StartUPUtil;
import com.adventnet.la.packetCapture;
import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.la.util.DepartmentUtil;
import com.adventnet.la.util.ServerUtil;
import com.adventnet.la.util.dm.MySQLErrorResolver;
import com.adventnet.mfw.message.Messenger;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.xml.Do2XmlConverter;
import com.adventnet.persistence.xml.Xml2DoConverter;
import com.me.tools.zcutil.METrack;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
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
import java.util.logging.Level;
import java.util.logging.Logger;

public class DService implements DServiceMBean
{
    private static final Logger LOGGER = Logger.getLogger(DService.class.getName());
    
    /**
     * Subscribed to DataModelTopic in start(); stays null on an admin server or when its
     * constructor throws.
     */
    private FirewallAdder fwAdder = null;
    private boolean isServerShutdown = false;
	/**
	 * Created and booted only on the non-admin path of start(); stop() calls its shutdown, so stop
	 * must take the admin early return whenever start did.
	 */
	DServer ds = null;
    /**
     * Created in start() after the table creation steps; stop() calls stopCleanUp on this
     * instance.
     */
    private ExportCleanup cleanup;
    
    /**
     * Set at the beginning of start() to server.dir/server/conf and used there to locate
     * FirewallLogParserRules.xml for DServer.
     */
    private String confFile = null;
    
    /**
     * Constructing the service already calls ServerUtil.setModuleType, before create() or start()
     * runs.
     */
    public DService() throws Exception
    {
		ServerUtil.setModuleType(1);
    }

    public void create(DataObject serviceDO)
    {
		// No Op   
    }

    /**
     * Order matters here. Migration runs before the checklist sync because a completed migration
     * deletes CheckListQueries_<dbType>.xml, which createComplianceCheckListXML then rebuilds from
     * the database. The installation type must be known before high-flow preparation and before
     * the admin-server early return.
     */
    public void start()
    {
		System.setProperty("sortedIndex", "false");
		// DBType defaults to mysql when unset; stop() uses the same default, so both pick the same
		// observer branch.
		String dbType = System.getProperty("DBType","mysql");
		this.confFile = System.getProperty("server.dir")+File.separator+"server"+File.separator+"conf";
		String rulesFilePath = confFile+File.separator+"FirewallLogParserRules.xml";
        regenerateSQLForMigration(dbType);
        createComplianceCheckListXML(dbType);
        // On a non-admin enterprise install this also deletes the .txt files in server/tmp; it
        // returns false when enterprise.txt is absent.
        boolean isAdminServer = checkInstallationType();
		StatusPoll spObject = StatusPoll.getInstance();
		// StatusPoll is initialized on both server types; stop() shuts it down first.
		spObject.init();
		if(!isAdminServer)
		{
            // Does real work only when the highFlow property asks for it and no HF_INIT row is
            // recorded yet.
            prepareFWAForHighFlowRate();
		}
		FirewallStatusNotifier statusNotifier = FirewallStatusNotifier.getInstance();
        // The notifier thread runs on both server types; stop() stops it again.
        statusNotifier.startThread();
        //Adding listener
        if("mysql".equals(dbType))
        {
        	// The notifier observes MySQL error resolution only for mysql, and stop() removes it
        	// under the same condition.
        	MySQLErrorResolver errorResolver = MySQLErrorResolver.getInstance();
        	errorResolver.addObserver(statusNotifier);
        }
        // Runs on admin and non-admin servers alike, because it comes before the admin early
        // return.
        initMETracker();
        if("mssql".equals(dbType))
        {
            // Sets isWinAuthType from the stored connection URL; other database types never set it
            // here.
            setSQLAuthenticationType();
        }
		// Everything below runs only on a non-admin server: DServer, FirewallAdder, table
		// creation, the cleanup thread and the remaining singletons.
		if(isAdminServer)
		{
			LOGGER.log(Level.INFO,"INFO: Existing installation type is ::: Admin Server. Hence, skipping Syslog & Parser Rules intialization.");
			return;
		}
        // Clears leftover record files in server/records and server/tmp before DServer boots;
        // stop() repeats the same cleanup.
        cleanUpOldFiles();
		ds = new DServer(rulesFilePath);
		ds.bootServer();
		try
		{
			fwAdder = new FirewallAdder();
			// A failed subscription is logged at FINER only, and startup continues without
			// FirewallAdder receiving events.
			Messenger.subscribe("DataModelTopic", fwAdder, true, null);
		}
		catch(Exception exp)
		{
			LOGGER.log(Level.FINER,"WARNING: Unable to Register FirewallAdder with MessageListener");
			exp.printStackTrace();
		}
        
        // Only the presence of the property is tested: any value, even "false", skips the schema
        // creation step.
        if(System.getProperty("disableDropTableFix")==null){
            createTables(dbType);
        }

        
        // The same presence test as above; setting the property to any value skips this step.
        if(System.getProperty("disableAutoNumberFix")==null){
            new com.adventnet.fa.server.Autonumberfix().start();
        }
        // Device command-line sessions go through FwaCLIHandler when isNewCLIHandReq is "true";
        // isTestingSetup reads devices' stored test data, skipComplianceGeneration skips the
        // compliance reports of a device sync.
        if ("true".equalsIgnoreCase(System.getProperty("isNewCLIHandReq"))) {
            com.adventnet.fa.server.rules.DeviceConnection.isNewCLIHandReq = true;
        }
        if ("true".equalsIgnoreCase(System.getProperty("isTestingSetup"))) {
            com.adventnet.fa.server.rules.DeviceConnection.isTestingSetup = true;
        }
        if ("true".equalsIgnoreCase(System.getProperty("skipComplianceGeneration"))) {
            com.adventnet.fa.server.rules.DeviceConnection.skipComplianceGeneration = true;
        }

        LOGGER.log(Level.INFO,"DService: Calling ExportCleanup Thread frm startService()");
        // stop() calls stopCleanUp on this instance, so it must exist whenever stop() passes its
        // admin check.
        cleanup = new ExportCleanup();
        DWSManager dwsm = DWSManager.getInstance();
        dwsm.init();
        LiveVPNCount lvc = LiveVPNCount.getInstance();
        lvc.init();
        DeviceConfig.init();

		try 
		{
			SelectQuery query = new SelectQueryImpl(new Table("SystemConfigurations"));
			query.addSelectColumn(new Column("SystemConfigurations","*"));
			// Fetches both 7000Patch rows in one IN query.
			Criteria crit = new Criteria(new Column("SystemConfigurations","CONF_NAME"), new String[]{"7000PatchTables","7000PatchTime"}, QueryConstants.IN);
			query.setCriteria(crit);
			DataObject dataObj = DataAccess.get(query);
			// The patch info is handed on only when both rows exist; a single row or none is
			// ignored without a log entry.
			if(dataObj.size("SystemConfigurations") == 2)
			{
				LaUtil.getInstance().setFA7000PatchInfo(dataObj);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
        // The anti-virus scanner search is skipped on mssql; on other databases it runs only while
        // getAVScanner reports "0".
        if(!"mssql".equals(dbType))
        {
            String avStatus = FirewallConstants.getAVScanner();
            if("0".equals(avStatus))
            {
                startScannerSearch();
            }
        }
        FAServerUtil.loadReportFilter();
        // The pseudo-query checks are switched on only after the report filter has been loaded.
        LaUtil.shouldCheckForPsuedoQuery = true;
        QueryParser.shouldCheckForPsuedoQuery = true;
        // A cloud repository file left in server/conf (validatedDomains.csv) is read on its own thread.
        if (new File(FwCloudDataUtil.cloudRepoToolFile).exists()) {
            new Thread(FwCloudDataUtil::processClosedNetworkCludRepoData).start();
        }
        packetCapture.getPacketCapture();
    }

    /**
     * The tracker is on by default. An isMETrackerEnabled row turns it off unless its CONF_VALUE
     * is exactly "true", and the match is case-sensitive, so "TRUE" disables it. The METrack
     * object is built before the lookup. Any exception, including one from that constructor, is
     * logged and leaves the tracker neither started nor disabled.
     */
    private void initMETracker()
    {
        try
        {
            boolean isMETrackEnabled = true;
            String confDir = System.getProperty("server.dir")+File.separator+"server"+File.separator+"conf";
            METrack me = new METrack(confDir, System.getProperty("server.dir"), "mickeylite", null);
            SelectQueryImpl sql = new SelectQueryImpl(new Table("SystemConfigurations"));
            sql.addSelectColumn(new Column("SystemConfigurations", "*"));
            sql.setCriteria(new Criteria(new Column("SystemConfigurations", "CONF_NAME"),
                                         "isMETrackerEnabled",
                                         QueryConstants.EQUAL));
            DataObject dobj = DataAccess.get(sql);
            if(! dobj.isEmpty())
            {
                isMETrackEnabled = "true".equals((String)dobj.getFirstValue("SystemConfigurations","CONF_VALUE"));
            }
            if(isMETrackEnabled)
            {
                Thread metrack = new Thread(me);
                metrack.start();
            }
            else
            {
                METrack.disable();
            }
        }
        catch(Exception exp)
        {
            LOGGER.log(Level.WARNING," Exception while initializing ME Tracker ", exp);
        }
    }
    /**
     * Reads server.dir/conf/database_params.conf and sets isWinAuthType to "true" when its url
     * property contains "Domain=", otherwise "false". Without the file the property is left as it
     * was. With a file but no url key, getProperty returns null and indexOf throws
     * NullPointerException, which the catch prints, so isWinAuthType stays unset.
     */
    private void setSQLAuthenticationType()
    {
        try
        {
            String dbConFile = System.getProperty("server.dir")+File.separator+"conf"+File.separator+"database_params.conf";
            File dbFile = new File(dbConFile);
            if(dbFile.exists())
            {
                Properties dbProp = getDBProperies(dbFile);
                String connectionUrl = dbProp.getProperty("url");
                if(connectionUrl.indexOf("Domain=") != -1)
                {
                    System.setProperty("isWinAuthType","true");
                }
                else
                    System.setProperty("isWinAuthType","false");
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

     }
    /**
     * A read error is printed rather than thrown, so the caller may get an empty or partly filled
     * Properties. The stream is closed in finally whether or not load succeeded.
     */
    private Properties getDBProperies(File dbConfFile) 
    {
        Properties dbProp = new Properties();
        FileInputStream fi = null;
        try
        {
            fi = new FileInputStream(dbConfFile);
            dbProp.load(fi);

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if(fi != null)
                {
                    fi.close();
                }
            }
            catch(Exception ee)
            {
                ee.printStackTrace();
            }
        }
        return dbProp;
    }
    
    /**
     * Reads the schema definition from
     * server.dir/conf/FirewallAnalyzer/<dbType>/DatabaseSchema.conf, for example
     * conf/FirewallAnalyzer/postgres/DatabaseSchema.conf when DBType is postgres. It passes that
     * definition to CreateSchema and then calls createTables for the FirewallAnalyzer module. If
     * the file is absent, FileNotFoundException skips both calls and is logged at INFO.
     */
    private void createTables(String dbType)
    {
        try {
            LOGGER.log(Level.FINER,"Executing drop table fix");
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
            try (FileInputStream fis = new FileInputStream(f))
            {
                // try-with-resources closes the stream before createTables runs; the second
                // argument is true only for mysql.
                cs.createSchemas(true,"mysql".equals(dbType),fis);
            }
             cs.createTables("FirewallAnalyzer");
        }
        catch(Exception e)
        {
            LOGGER.log(Level.INFO,"Exception while executing drop table fix");
            e.printStackTrace();
        }
    }

    /**
     * Runs the first-start-after-migration work only when a regenerateSQL row exists with
     * CONF_VALUE "true". A row with any other value does nothing and logs nothing; no row at all
     * logs a normal warm start. The flag rows are deleted only at the end, so an exception that
     * reaches the outer catch leaves them in place and the whole sequence repeats on the next
     * start. One example is an absent ConfigVersions.txt, whose FileReader throws.
     */
    private void regenerateSQLForMigration(String dbType)
    {
        try
        {
            SelectQuery query= new SelectQueryImpl(new Table("SystemConfigurations"));
            query.addSelectColumn(new Column("SystemConfigurations", "*"));
            Criteria crit1 = new Criteria (new Column("SystemConfigurations","CONF_NAME"),"regenerateSQL",QueryConstants.EQUAL);
            query.setCriteria(crit1);

            DataObject obj = DataAccess.get(query);
            // A non-empty table list means the regenerateSQL row was found.
            if(obj.getTableNames().size() > 0)
            {

                Row migRow = new Row("SystemConfigurations");
                migRow.set("CONF_NAME","regenerateSQL");
                // The row is looked up again inside the fetched DataObject by matching CONF_NAME.
                Row finalRow = obj.getRow("SystemConfigurations",migRow);

                boolean isppm8000 = false;
                // Only a CONF_VALUE of exactly "true" starts the migration work.
                if("true".equals((String)finalRow.get("CONF_VALUE")))
                {

                    query= new SelectQueryImpl(new Table("SystemConfigurations"));
                    query.addSelectColumn(new Column("SystemConfigurations", "*"));
                    crit1 = new Criteria (new Column("SystemConfigurations","CONF_NAME"),"DatabaseMigration",QueryConstants.EQUAL);
                    query.setCriteria(crit1);

                    obj = DataAccess.get(query);

                    String dataMig = "false";
                    try{
                        // A missing DatabaseMigration row, or a lookup that throws
                        // DataAccessException, counts as "false".
                        dataMig = obj.isEmpty() ? "false" : (String) obj.getFirstValue("SystemConfigurations","CONF_VALUE");
                    }
                    catch (com.adventnet.persistence.DataAccessException de){
                        dataMig = "false";
                    }
                    // When data migration is not flagged, the seven compliance query groups below
                    // are mapped onto existing device reports. Rerunning this does not duplicate
                    // mappings, because associateRBBGToDefaultReports skips report and group pairs
                    // that already exist.
                    if("false".equals(dataMig))
                    {
                        isppm8000 = true;
                        SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
                        sql.addSelectColumn(new Column("ReportBuildingBlockGroup","*"));
                        DataObject newRBBG = DataAccess.get(sql);
                        String[] fireRBBG = {"PCI-DSS Compliance Queries","SANS Compliance Queries",
                                            "ISO Compliance Queries","NIST Compliance Queries","NERC-CIP Compliance Queries",
                                             "Service CheckList Queries","Compliance Queries for PDF"};
                        // devType "fire" is not "Squid", so the report lookup is made with no
                        // resource-type criteria.
                        addNewRBBGToExistingDevices(newRBBG,"fire",fireRBBG);
                    }
                    query= new SelectQueryImpl(new Table("SystemConfigurations"));
                    query.addSelectColumn(new Column("SystemConfigurations", "*"));
                    crit1 = new Criteria (new Column("SystemConfigurations","CONF_NAME"),"ConfigVersionsMigration",QueryConstants.EQUAL);
                    query.setCriteria(crit1);

                    obj = DataAccess.get(query);

                    String changeMgmtDataMig = "false";
                    try{
                        changeMgmtDataMig = obj.isEmpty() ? "false" : (String) obj.getFirstValue("SystemConfigurations","CONF_VALUE");
                    }
                    catch (com.adventnet.persistence.DataAccessException de){
                        changeMgmtDataMig = "false";
                    }
                    // Only an explicit "true" ConfigVersionsMigration row restores the saved
                    // configuration versions from
                    // server.dir/ConfigVersionsBackup/ConfigVersions.txt.
                    if("true".equals(changeMgmtDataMig))
                    {
                        String separator = File.separator;
                        StringBuffer fileData = new StringBuffer(1000);
                        String backupDir = System.getProperty("server.dir")+separator+"ConfigVersionsBackup";
                        String ConfigVersionsBackupfilename = backupDir+separator+"ConfigVersions.txt";
                        BufferedReader reader = new BufferedReader(new FileReader(ConfigVersionsBackupfilename));
                        char[] buf = new char[1024];
                        int numRead=0;
                        // Reads the whole file in 1024-char chunks; only the numRead characters of
                        // each chunk are appended, so a short final read adds nothing stale.
                        while((numRead=reader.read(buf)) != -1)
                        {
                            String readData = String.valueOf(buf, 0, numRead);
                            fileData.append(readData);
                            buf = new char[1024];
                        }
                        reader.close();
                        String fileContent = fileData.toString();
                        StringBuffer buffer = new StringBuffer();
                        final StringCharacterIterator iterator = new StringCharacterIterator(fileContent);
                        // The backup file is flattened into one line: real CR and LF become the
                        // two-character sequences \r and \n, and NUL
                        // characters are dropped. The record delimiter search and the later
                        // unescaping of FILE_CONTENTS both depend on this encoding.
                        for ( char character = iterator.current(); character != CharacterIterator.DONE; character = iterator.next()){
                            if(character == '\r')
                            {
                                 buffer.append("\\r");
                            }
                            else if(character == '\n')
                            {
                                buffer.append("\\n");
                            }
                            else if(character == ((char)0)) {
                                LOGGER.log(Level.FINER," Ignoring ^@ char");
                            }
                            else
                            {
                                buffer.append(character);
                            }
                         }
                        fileContent = buffer.toString();

                        int prevIndex = 0;
                        // Each record ends with the 9-character delimiter |&&|&&| followed by a
                        // backslash and n, the newline already escaped above. Example: for content
                        // A|&&|&&|\nB|&&|&&|\n, the delimiter is found at 1, the record is "A",
                        // and the next search starts at 1+9=10, where B begins. A delimiter found
                        // at position 0, or none at all, ends the loop.
                        int lineIndex = fileContent.indexOf("|&&|&&|\\n",prevIndex);
                        while(lineIndex > 0)
                        {
                            String subContent = fileContent.substring(prevIndex,lineIndex);
                            // Fields inside a record are split on |&&|, and ten are expected:
                            // VERSION_ID, VERSION_NO, RID, file contents, CHANGED_BY, ANNOTATION,
                            // CONFIG_TYPE, MODIFIED_TIME, DIFF_CONTENTS and DIFF_COUNT, in that
                            // order. A record with fewer fields or a non-numeric id throws inside
                            // this try. That record is printed and skipped, and parsing moves on
                            // to the next one.
                            String[] data = subContent.split("\\|\\&\\&\\|");
                            try
                            {
                                Row confRow = new Row("ConfigVersions");
                                confRow.set("VERSION_ID", new Long(data[0]));
                                confRow.set("VERSION_NO", new Long(data[1]));
                                confRow.set("RID", new Long(data[2]));
                                String configData = data[3];
                                StringBuffer temp = new StringBuffer();
                                try {
                                    final StringCharacterIterator charIterator = new StringCharacterIterator(configData);
                                    for ( char myCharacter = charIterator.current(); myCharacter != CharacterIterator.DONE; myCharacter = charIterator.next()){
                                        if(myCharacter != ((char)0)) {
                                            temp.append(myCharacter);
                                         }
                                    }
                                }
                                catch(Exception e) {
                                    e.printStackTrace();
                                }
                                // A trailing newline is appended before unescaping, so the stored
                                // contents always end with a line break.
                                temp.append("\n");
                                configData = temp.toString();
                                try {
                                    // Turns the escaped \t, \r and \n sequences back into real
                                    // tab, CR and LF characters, which also restores the CR and LF
                                    // escaped when the file was flattened above.
                                    configData = configData.replaceAll("\\\\t", "\t");
                                    configData = configData.replaceAll("\\\\r", "\r");
                                    configData = configData.replaceAll("\\\\n", "\n");
                                }catch(Exception e) {
                                    e.printStackTrace();
                                }
                                // FILE_CONTENTS is stored as a stream of the UTF-8 bytes of the
                                // restored text.
                                InputStream is= new ByteArrayInputStream(configData.getBytes("UTF-8"));
                                confRow.set("FILE_CONTENTS", is);
                                confRow.set("CHANGED_BY", data[4]);
                                confRow.set("ANNOTATION", data[5]);
                                confRow.set("CONFIG_TYPE", data[6]);
                                // Timestamp.valueOf accepts only the yyyy-[m]m-[d]d
                                // hh:mm:ss[.f...] form; any other text throws
                                // IllegalArgumentException and the record is skipped.
                                Timestamp timeStamp = Timestamp.valueOf(data[7]);
                                confRow.set("MODIFIED_TIME",timeStamp);
                                String diffCnts = data[8];
                                // Only the \n escapes are turned back into newlines in
                                // DIFF_CONTENTS; any \r or \t sequences keep their escaped form.
                                diffCnts = diffCnts.replaceAll("\\\\n", "\n");
                                confRow.set("DIFF_CONTENTS", diffCnts);
                                confRow.set("DIFF_COUNT", new Integer(data[9]));
                                DataObject confDo = DataAccess.constructDataObject();
                                confDo.addRow(confRow);
                                // Each record is stored by its own DataAccess.add, so records
                                // added earlier stay stored when a later one fails.
                                DataAccess.add(confDo);
                            }
                            catch(Exception ee)
                            {
                                ee.printStackTrace();
                            }
                            // skip past the record delimiter
                            prevIndex = lineIndex + 9;
                            lineIndex = fileContent.indexOf("|&&|&&|\\n",prevIndex);
                        }
                        //Deleting file
                        File configVersionsDir = new File(backupDir);
                        // Deletes the first entry that listFiles returns and then the directory;
                        // File.delete removes a directory only when it is empty.
                        File[] files = configVersionsDir.listFiles();
                        files[0].delete();//Deleting ConfigVersion file
                        configVersionsDir.delete();//Deleting the backup dir ConfigVersionsBackup
                    }

                    //recreating log analyzer tables
                    try 
                    {
                        // A failure while recreating the LogAnalyzer tables is logged and does not
                        // stop the remaining migration steps.
                        CreateSchema cs = new CreateSchema(RelationalAPI.getInstance().getDataSource());
                        cs.createTables("LogAnalyzer");
                    } 
                    catch (Exception exp) 
                    {
                        LOGGER.log(Level.WARNING, " Unable to recreate la tables", exp);
                    }
                    //updating resource to department mapping
                    DepartmentUtil.populateResToDept();
                    SelectQueryImpl selectquery = new SelectQueryImpl(new Table("ReportConfig"));
                    selectquery.addSelectColumn(new Column("ReportConfig", "*"));
                    DataObject dataOb = DataAccess.get(selectquery);
                    Iterator reportIter = dataOb.getRows("ReportConfig");
                    // Regenerates SQL for every report in ReportConfig, using a fresh SQLGenerator
                    // with an empty parameter map for each REPORTID.
                    while(reportIter.hasNext())
                    {
                        Row reportRow = (Row) reportIter.next();
                        Long reportId = (Long) reportRow.get("REPORTID");
                        HashMap map = new HashMap();
                        SQLGenerator sqlGen = new SQLGenerator(reportId, map);
                        sqlGen.generate();
                        LOGGER.log(Level.FINER,"DService: SQL regeneration completed for the ReportID:"+reportId);
                    }

                    //trend generation runs in a separate thread
                    	new Thread("SpecialTrendExecutor")
                    	{
                    		// Trend tasks run on their own thread, concurrently with the flag
                    		// deletion and file cleanup that follow; this method does not wait for
                    		// them.
                    		public void run()
                    		{
                    			LOGGER.log(Level.INFO,"DService: Starting SpecialTrendExecutor :::::::::::");
                    			PacketUtil.executeTrendTasks();
                    			LOGGER.log(Level.INFO,"DService: Ending SpecialTrendExecutor :::::::::::");
                    		}
                    	}.start();

                    //delete the regenerateSQL & DatabaseMigration & ConfigVersionsMigration column values
                    Criteria migCriteria1 = new Criteria (new Column("SystemConfigurations","CONF_NAME"),"regenerateSQL",QueryConstants.EQUAL);
                    // Removing all three flag rows sends later starts down the normal warm-start
                    // path.
                    DataAccess.delete(migCriteria1);
                    migCriteria1 = new Criteria (new Column("SystemConfigurations","CONF_NAME"),"DatabaseMigration",QueryConstants.EQUAL);
                    DataAccess.delete(migCriteria1);
                    migCriteria1 = new Criteria (new Column("SystemConfigurations","CONF_NAME"),"ConfigVersionsMigration",QueryConstants.EQUAL);
                    DataAccess.delete(migCriteria1);
                    renameSumScripts();


                    File ppmFile = new File(System.getProperty("server.dir")+File.separator+"ppmFile.txt");
                    if(ppmFile.exists()){
                        ppmFile.delete();
                    }
                    // Deleting the checklist XML lets createComplianceCheckListXML, which start()
                    // calls next, write a fresh copy from the database.
                    File checkListXml = new File(System.getProperty("server.dir")+File.separator+"conf"+File.separator+"FirewallAnalyzer"+File.separator+"CheckListQueries_"+dbType+".xml");
                    if(checkListXml.exists())
                    {
                        checkListXml.delete();
                    }

                }
            }
            else
            {
                LOGGER.log(Level.INFO,"INFO::::This is a normal warm start. Not the first warm start after Migration.");
            }
          }
          catch (Exception e)
          {
              e.printStackTrace();
          }
    }

    /**
     * For each of .bat and .sh in server.dir/bin, sum_mlite<ext> takes the place of sum<ext> only
     * when both files exist; when sum<ext> is absent nothing is renamed.
     */
    private void renameSumScripts() {
        try
        {
            String sumLocation = System.getProperty("server.dir")+File.separator+"bin"+File.separator;
            String[] sumFiles = {".bat",".sh"};
            for(int i=0;i<sumFiles.length;i++){
                String fileExtn = sumFiles[i];
                File sumLiteFile = new File(sumLocation+"sum_mlite"+fileExtn);
                if(sumLiteFile.exists()) {
                    File sumFile = new File(sumLocation+"sum"+fileExtn);
                    if(sumFile.exists()){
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
     * rbbArray and rbbgArray are parallel: the building block at index j gets LINKINGRBBGNAME set
     * to the group name at the same index, so Top Proxy Virus is linked to Proxy Virus Drill Down.
     * An exception ends the loop and is logged at INFO.
     */
    private void updateNewRBBGEntries() {
        try
        {
            String[] rbbArray = new String[]{"Top Proxy Virus"};
            String[] rbbgArray = new String[]{"Proxy Virus Drill Down"};
            int size = rbbArray.length;

            for(int j = 0;j < size;j++)
            {
                UpdateQueryImpl upQ = new UpdateQueryImpl("RBBGraphOptions");
                upQ.setCriteria(new Criteria(new Column("RBBGraphOptions","RBBNAME"),rbbArray[j],QueryConstants.EQUAL));
                upQ.setUpdateColumn("LINKINGRBBGNAME",rbbgArray[j]);
                DataAccess.update(upQ);
            }
        }
        catch(Exception e)
        {
            LOGGER.log(Level.INFO,"Exception while updating LinkingRBBG into RBBGraphOptions (DService)");
            e.printStackTrace();
        }
    }

    /**
     * Finds the RBBGID of the "Rules" group and collects the reports mapped to it that are not
     * resource-specific. Those reports are then mapped to the group named by
     * rbbgForUserCreatedRptProf, whose id is read from the supplied DataObject rather than the
     * database. Nothing is mapped when that id is null or no report qualifies, and any exception
     * ends the method with no log entry.
     */
    private void addRBBGToExistingUserCreatedRptProfs(DataObject newRBBG, String rbbgForUserCreatedRptProf)
    {

        try
        {
            List reportIdList = null;
            Criteria crit = new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"),"Rules",QueryConstants.EQUAL);
            DataObject dobj = DataAccess.get("ReportBuildingBlockGroup",crit);
            Long ruleRbbgId = (Long)dobj.getFirstValue("ReportBuildingBlockGroup","RBBGID");
            reportIdList = getRptIdAsoociatedToRulesRpt(ruleRbbgId);
            Criteria crt = new Criteria(new Column("ReportBuildingBlockGroup","RBBGNAME"),rbbgForUserCreatedRptProf,QueryConstants.EQUAL);
            Long newUnUsedRuleRbbgId = (Long)newRBBG.getValue("ReportBuildingBlockGroup","RBBGID",crt);
            if(newUnUsedRuleRbbgId == null){
                LOGGER.log(Level.WARNING," RBBGID obtained for the rbbg "+rbbgForUserCreatedRptProf+"is NULL");
            }
            if(reportIdList != null && reportIdList.size()>0 && newUnUsedRuleRbbgId != null){

                  associateRBBGToUserCreatedRptProfs(newUnUsedRuleRbbgId,reportIdList);
            }

        }
        catch(Exception ee)
        {

        }
    }

    /**
     * Works on each IP address that has Cisco resources. Where an IP has more than one resource,
     * one row gets an empty PHYSICALDEVIP and every other row at that IP gets the IP itself. Then
     * every Resources row at that IP, single or shared, gets PHYSICALDEVICENAME set to the DNS
     * name resolved for the IP.
     */
    private void updateVdomRelatedForCisco()
    {
         Connection con = null;
        Statement stmt =null;
        ResultSet rs = null;
        try
        {

            RelationalAPI relAPI = RelationalAPI.getInstance();
            con = relAPI.getConnection();
            stmt = con.createStatement();
            String vdomQuery = "select IPADDRESS,count(RESOURCEID) from Resources where VENDOR_TYPE='Cisco' group by IPADDRESS";
            rs = stmt.executeQuery(vdomQuery);
            String ipAddress = null;
            String dnsName = null;
            long resCount = 0;
            while(rs.next()){
                ipAddress = rs.getString(1);
                resCount = rs.getLong(2);
                // DNS is resolved once per IP, including IPs with a single resource, because the
                // name update below applies to both cases.
                dnsName = DNSResolverThread.getInstance().getDNSName(ipAddress,true);
                if(resCount > 1){
                    boolean isFirst = true;

                    SelectQueryImpl query = new SelectQueryImpl(new Table("Resources"));
                    query.addSelectColumn(new Column("Resources","*"));
                    // This fetch matches on IP only, so rows at the same IP with another vendor
                    // type are updated as well.
                    Criteria crit = new Criteria(new Column("Resources","IPADDRESS"),ipAddress,QueryConstants.EQUAL);
                    query.setCriteria(crit);
                    DataObject doo = DataAccess.get(query);
                    if(!doo.isEmpty())
                    {
                        Criteria new_crt = new Criteria(new Column("Resources","RESOURCENAME"),"admin",QueryConstants.EQUAL);
                        String devName = (String)doo.getValue("Resources","RESOURCENAME",new_crt);
                        Iterator itr = doo.getRows("Resources");
                        while(itr.hasNext())
                        {
                            try
                            {
                                Row row = (Row)itr.next();
                                String resName = (String)row.get("RESOURCENAME");
                                // && binds tighter than ||, so a row matches when its name equals
                                // devName, or when devName is null and no row has been cleared
                                // yet. Example: rows admin, vd1 and vd2 give admin an empty value
                                // and vd1 and vd2 the IP; rows vd1 and vd2 give vd1 an empty value
                                // and vd2 the IP. A null RESOURCENAME throws, and that row is left
                                // unchanged.
                                if(resName.equals(devName) || devName == null && isFirst){
                                    row.set("PHYSICALDEVIP","");
                                    isFirst = false;
                                }
                                else
                                    row.set("PHYSICALDEVIP", ipAddress);
                                doo.updateRow(row);
                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                            }
                        }
                    }
                    // One update writes every changed row for this IP.
                    DataAccess.update(doo);
                }
                UpdateQueryImpl query = new UpdateQueryImpl("Resources");
                query.setCriteria(new Criteria(new Column("Resources","IPADDRESS"),ipAddress,QueryConstants.EQUAL));
                query.setUpdateColumn("PHYSICALDEVICENAME",dnsName);
                com.adventnet.persistence.DataAccess.update(query);

            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try{
                if(stmt != null){
                    stmt.close();
                }
                if(con != null){
                    con.close();
                }
                if(rs !=null){
                    rs.close();
                }
            }catch(Exception ee){
                ee.printStackTrace();
            }

        }


    }

    /**
     * Returns the ids of reports mapped to ruleRbbgId that are not listed in
     * ResourcesToReportConfig. The list is empty when nothing matches or the query fails.
     */
    private List getRptIdAsoociatedToRulesRpt(Long ruleRbbgId)
    {
        List reportIdList = new ArrayList();
        try{
             SelectQueryImpl query = new SelectQueryImpl(new Table("ReportConfig"));

            Column selCol1 = new Column("ReportConfig", "*");
            Column selCol2 = new Column("ReportConfigToRBBGMapping", "*");
            String[] colName = {"REPORTID"};
            Join join_1 = new Join("ReportConfig", "ReportConfigToRBBGMapping", colName,colName,Join.INNER_JOIN);

            query.addSelectColumn(selCol1);
            query.addSelectColumn(selCol2);
            query.addJoin(join_1);
            // Resource-specific reports are excluded through NOT_IN on the ids collected by
            // getResourceSpecificReportIDList.
            Criteria crt = new Criteria(new Column("ReportConfig","REPORTID"),getResourceSpecificReportIDList(),QueryConstants.NOT_IN);
            crt = crt.and(new Criteria(new Column("ReportConfigToRBBGMapping","RBBGID"),ruleRbbgId,QueryConstants.EQUAL));
            query.setCriteria(crt);

            DataObject doo = DataAccess.get(query);

            if(!doo.isEmpty()){
                Long rptID = null;
                Iterator itr = doo.getRows("ReportConfig");
                while(itr.hasNext())
                {
                    Row row = (Row)itr.next();
                    rptID = (Long)row.get("REPORTID");
                    reportIdList.add(rptID);
                }
            }
        }
        catch(Exception ee){
           ee.printStackTrace();
        }
        return reportIdList;
    }

    /**
     * Collects every REPORTID found in ResourcesToReportConfig as an Object[] for use in a
     * criteria. A failed query yields whatever ids were gathered before the failure, possibly
     * none.
     */
    private Object[] getResourceSpecificReportIDList() {
        List<Long> resRptIDList = new ArrayList<Long>();
        try
        {
            SelectQueryImpl resQuery = new SelectQueryImpl(new Table("ResourcesToReportConfig"));
            Column resToRptCnfgCol = new Column("ResourcesToReportConfig","*");
            Column rptCnfgCol = new Column("ReportConfig","*");
            String[] col = {"REPORTID"};
            Join join = new Join("ResourcesToReportConfig", "ReportConfig", col, col, Join.LEFT_JOIN);
            resQuery.addSelectColumn(resToRptCnfgCol);
            resQuery.addSelectColumn(rptCnfgCol);
            resQuery.addJoin(join);
            DataObject resRptConfigDO = DataAccess.get(resQuery);
            Iterator iter = resRptConfigDO.getRows("ResourcesToReportConfig");
            while(iter.hasNext())
            {
                 Row row = (Row) iter.next();
                 Long resRptID = (Long)row.get("REPORTID");
                 resRptIDList.add(resRptID);
            }
        }
        catch(Exception ee)
        {
            ee.printStackTrace();
        }
        return resRptIDList.toArray();
    }

    /**
     * Adds a mapping from each listed report to newUnUsedRuleRbbgId unless one already exists,
     * checking the database once per report and writing all new rows in one add. Ids in
     * reportIdList that have no ReportConfig row are not visited.
     */
    private void associateRBBGToUserCreatedRptProfs(Long newUnUsedRuleRbbgId, List reportIdList)
    {
        try
        {

            DataObject addDO = DataAccess.constructDataObject();
            Object[]  reportIdArray = reportIdList.toArray();
            Criteria crt = new Criteria(new Column("ReportConfig","REPORTID"),reportIdArray,QueryConstants.IN);
            DataObject dobj = DataAccess.get("ReportConfig",crt);
            Iterator itr = dobj.getRows("ReportConfig");
            while(itr.hasNext())
            {
                Row row = (Row)itr.next();
                Long repId = (Long)row.get("REPORTID");
                Criteria crt1 = new Criteria(new Column("ReportConfigToRBBGMapping","REPORTID"),repId,QueryConstants.EQUAL);
                Criteria crt2 = new Criteria(new Column("ReportConfigToRBBGMapping","RBBGID"),newUnUsedRuleRbbgId,QueryConstants.EQUAL);
                DataObject doo = DataAccess.get("ReportConfigToRBBGMapping",crt1.and(crt2));

                if(doo.isEmpty())
                {
                       Row newRow = new Row("ReportConfigToRBBGMapping");
                       newRow.set("RBBGID",newUnUsedRuleRbbgId);
                       newRow.set("REPORTID",repId);
                       addDO.addRow(newRow);
                }
            }
            // An empty DataObject has no table names, so nothing is written when every report
            // already had the mapping.
            if(addDO.getTableNames().size() > 0)
                DataAccess.add(addDO);

        }
        catch(Exception ee){
            ee.printStackTrace();
        }
    }

    /**
     * Resolves each name in leftSideRBBG to an id taken from newRBBG; a name with no match gives
     * null, which is logged and skipped later. It then picks the reports tied to resources and
     * maps every resolved id to them.
     */
    private void addNewRBBGToExistingDevices(DataObject newRBBG, String devType,String[] leftSideRBBG)
    {

        try
        {
            List reportIdList = null;
            int length = leftSideRBBG.length;
            Long[] rbbgIds = new Long[length];
            int j =0;
            for(int i=0;i<length;i++){
                String rbbgName = leftSideRBBG[i];
                Criteria crt = new Criteria(new Column("ReportBuildingBlockGroup","RBBGNAME"),rbbgName,QueryConstants.EQUAL);
                rbbgIds[j] = (Long)newRBBG.getValue("ReportBuildingBlockGroup","RBBGID",crt);
                if(rbbgIds[j] == null){
                    LOGGER.log(Level.WARNING," RBBGID obtained for the rbbg "+rbbgName+"is NULL");
                }
                j++;
         }

         Criteria crit = null;
           // Only "Squid" adds a RESOURCETYPE criteria; for any other devType crit stays null and
           // is passed on as it is.
           if("Squid".equals(devType))
          crit = new Criteria(new Column("Resources","RESOURCETYPE"),devType,QueryConstants.EQUAL);
          reportIdList = getReportIdToAddRBBG(crit);
          if(reportIdList != null && reportIdList.size()>0 )
            {
                for(int a=0;a<rbbgIds.length;a++){
                  Long rbbgId = rbbgIds[a];
                  if(rbbgId != null){
                    associateRBBGToDefaultReports(rbbgId,reportIdList);
                  }
                }
              }

        }

        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Looks each group name up in the database and stores the ids in the order the rows come back.
     * A name with no row therefore leaves an unused null slot at the end rather than at its own
     * index. If the names together match more rows than rbbgIds holds, the write past the array
     * throws and the outer catch ends the method before any mapping. resCrit "app" excludes
     * resources of four vendor types; any other value passes null criteria.
     */
    private void addExistingRBBGToExistingDevices(String[] rbbgNamesList, String resCrit)
    {
        try
        {

            List reportIdList = null;
            Long[] rbbgIds = new Long[rbbgNamesList.length];
            int j =0;
            SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
            Column col = new Column("ReportBuildingBlockGroup","RBBGID");
            sql.addSelectColumn(col);
            for(int i=0;i < rbbgNamesList.length;i++)
            {
               Criteria crit = new Criteria(new Column("ReportBuildingBlockGroup","RBBGNAME"), rbbgNamesList[i], QueryConstants.EQUAL);
               sql.setCriteria(crit);
               DataObject dObj = DataAccess.get(sql);
               Iterator it = dObj.getRows("ReportBuildingBlockGroup");
               while(it.hasNext())
               {
                    Row row = (Row)it.next();
                    rbbgIds[j] = (Long) row.get("RBBGID");
                    if(rbbgIds[j] == null){
                        LOGGER.log(Level.WARNING," RBBGID obtained for the rbbg "+rbbgNamesList[j]+"is NULL");
                    }
                    j++;
               }

            }
            Criteria crit = null;
            if("app".equals(resCrit)){
                crit = new Criteria(new Column("Resources","VENDOR_TYPE"),new String[] {"FortiGate","Unknown CLF","CiscoVPN","ANCHIVA"} ,QueryConstants.NOT_IN);
            }
          
          reportIdList = getReportIdToAddRBBG(crit);
          if(reportIdList != null && reportIdList.size()>0 )
            {
                for(int a=0;a<rbbgIds.length;a++){

                  Long rbbgId = rbbgIds[a];
                  if(rbbgId != null){
                      associateRBBGToDefaultReports(rbbgId,reportIdList);                      
                  }                  
                }
              }


        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Returns the REPORTID of each ResourcesToReportConfig row whose resource, joined on
     * RESOURCEID, matches crit. A report is added once per matching mapping row, with no
     * de-duplication.
     */
    private List getReportIdToAddRBBG(Criteria crit){
         List reportIdList = new ArrayList();
        try{

            SelectQueryImpl query = new SelectQueryImpl(new Table("ResourcesToReportConfig"));

            Column selCol1 = new Column("ResourcesToReportConfig", "*");
            Column selCol2 = new Column("Resources", "*");
            String[] colName = {"RESOURCEID"};
            Join join_1 = new Join("ResourcesToReportConfig", "Resources", colName,colName,Join.INNER_JOIN);

            query.addSelectColumn(selCol1);
            query.addSelectColumn(selCol2);
            query.addJoin(join_1);
            query.setCriteria(crit);
            DataObject doo = DataAccess.get(query);
            Iterator itr = doo.getRows("ResourcesToReportConfig");
            while(itr.hasNext())
            {
                Row row = (Row)itr.next();
                Long repId = (Long)row.get("REPORTID");
                reportIdList.add(repId);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return reportIdList;
    }

    /**
     * 
     * @param rbbgId Associate Queries(For ex PCI-DSS) to the Reports
     * @param reportIdList
     */
    private void associateRBBGToDefaultReports(Long rbbgId, List reportIdList)
    {
         // Loads the resource-to-report rows whose report already has at least one group mapping;
         // both joins are inner and no criteria narrows them. For each row it queues rbbgId for
         // that report when the report is in reportIdList and the prefetched mappings lack that
         // pair. Reports that have no mapping yet never receive rbbgId here.
         try
        {
            DataObject addDO = DataAccess.constructDataObject();
            SelectQueryImpl select = new SelectQueryImpl(new Table("ResourcesToReportConfig"));
            Column col_1 = new Column("ResourcesToReportConfig","*");
            Column col_2 = new Column("ReportConfigToRBBGMapping","*");
            String[] colName1 = {"RESOURCEID"};
            String[] colName2={"REPORTID"};
            Join join_1 = new Join("ResourcesToReportConfig", "Resources", colName1,colName1,Join.INNER_JOIN);
            Join join_2 = new Join("ResourcesToReportConfig","ReportConfigToRBBGMapping",colName2,colName2,Join.INNER_JOIN);
            select.addJoin(join_1);
            select.addJoin(join_2);
            select.addSelectColumn(col_1);
            select.addSelectColumn(col_2);

            DataObject doo = DataAccess.get(select);
            Iterator itr = doo.getRows("ResourcesToReportConfig");
            while(itr.hasNext())
            {

                Row row = (Row)itr.next();
                Long repId = (Long)row.get("REPORTID");

                        Criteria crit1 = new Criteria(new Column("ReportConfigToRBBGMapping","REPORTID"),repId,QueryConstants.EQUAL);
                        Criteria crit2 = new Criteria(new Column("ReportConfigToRBBGMapping", "RBBGID"), rbbgId, QueryConstants.EQUAL);
                        Row resultRow = doo.getRow("ReportConfigToRBBGMapping",crit1.and(crit2));
                    if(resultRow == null){ //If query entry not exists for the report then add the query
                            if(reportIdList.contains(repId))
                            {
                                            Row newRow = new Row("ReportConfigToRBBGMapping");
                                            newRow.set("RBBGID",rbbgId);
                                            newRow.set("REPORTID",repId);
                                            addDO.addRow(newRow);
                            }
                    }
            }
            // All queued mappings are written in one add; nothing is written when none were
            // queued.
            if(addDO.getTableNames().size()>0)
               DataAccess.add(addDO);
        }
         catch(Exception dExp){
             LOGGER.log(Level.WARNING," Exception while associate RBBG To DefaultReports",dExp);
         }

    }
    public void destroy()
    {
    }

    /**
     * Shuts down StatusPoll and the status notifier on every server; an admin server then only
     * shuts down AdminServerUtil and returns. Otherwise it saves each resource's last update time
     * before shutting down DServer and the remaining singletons, relying on ds and cleanup having
     * been set by start().
     */
    public void stop() throws EnterpriseException
    {
		StatusPoll spObject = StatusPoll.getInstance();
		spObject.shut();
        String dbType = System.getProperty("DBType","mysql");
        FirewallStatusNotifier statusNotifier = FirewallStatusNotifier.getInstance();
        statusNotifier.stopThread();
        if("mysql".equals(dbType))
        {
        	MySQLErrorResolver errorResolver = MySQLErrorResolver.getInstance();
        	errorResolver.deleteObserver(statusNotifier);
        }
		if(StartUPUtil.getInstance().isAdminServer())
		{
			AdminServerUtil.getInstance().shutDown();
			//Admin server shutdown
			return;
		}
       try{
          // Keys are resource names and values are epoch milliseconds. Each value becomes
          // LAST_UPDATE_TIME on the Resources rows with that name, formatted in the JVM default
          // time zone; for example, 0 in UTC gives 1970-01-01 00:00:00. An exception ends the
          // loop, so later resources are not written.
          Map timeDetails = PacketUtil.getLastUpdateMap();
          Iterator itr = timeDetails.keySet().iterator();            
          SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          UpdateQueryImpl updateSQL = null;
          while(itr.hasNext()){
               String name = (String)itr.next();
               Long time = (Long)timeDetails.get(name);
               updateSQL = new UpdateQueryImpl("Resources");
               Criteria crt = new Criteria(new Column("Resources","RESOURCENAME"),name,QueryConstants.EQUAL);            
               updateSQL.setCriteria(crt);
               updateSQL.setUpdateColumn("LAST_UPDATE_TIME", sdf.format(new Date(time)));
               DataAccess.update(updateSQL);
          }
        }
      catch (Exception exp){
              exp.printStackTrace();               
         }           
        // The presence of cleanAutoNumberFix, whatever its value, triggers this; run() is called
        // directly, so it finishes on this thread before the shutdowns below.
        if(System.getProperty("cleanAutoNumberFix") != null){
            new com.adventnet.fa.server.Autonumberfix(false).run();
        }
       ds.shutdown();              
       WriterRepository.getInstance().shutdown();       
       // Record files are cleared again after DServer and the writers have shut down.
       this.cleanUpOldFiles();
       this.cleanup.stopCleanUp();
       DWSManager dwsm = DWSManager.getInstance();
       dwsm.shut();
       SNMPQueryThread snmpThread = SNMPQueryThread.getInstance();
       snmpThread.stopSNMPThread();
       IPFIXStaticFlowHandler.getInstance().shutdown();
       METrack.shutdown();
       LOGGER.log(Level.INFO,"DService: Called ExportCleanup() stopCleanUp() ");
     } 
         

    public void setListenCISNotification(String v)
    {
        
    }
    
    
    /**
     * Deletes every entry of server/records with no name filter. It then deletes only those
     * entries of server/tmp whose name contains FirewallRecords, SquidRecords or UnParsedRecords
     * anywhere; for example tmp_SquidRecords_1 matches but report.txt does not. If the tmp
     * directory does not exist, the method ends after the records pass.
     */
    private void cleanUpOldFiles()
	{
        LOGGER.log(Level.INFO,"DService: cleanUp of old files called .. ");
		String[] filePattern = {"FirewallRecords","SquidRecords","UnParsedRecords"};// NO I18N
		String dir = System.getProperty("server.dir")+File.separator+"server"+File.separator+"records";
		File location = new File(dir);
		// deleteFiles passes over the null that listFiles gives for a missing records directory.
		File[] recordFiles = location.listFiles();
		this.deleteFiles(recordFiles);
		String tmpLoc = System.getProperty("server.dir")+File.separator+"server"+File.separator+"tmp";
		location = new File(tmpLoc);
		if(!location.exists())
		{
			return;
		}
		File[] fNames = location.listFiles(
				new FilenameFilter(){
			public boolean accept(File dir, String name){
				boolean status = false;
				for(int i=0;i<filePattern.length;i++)
				{
					String pattern = filePattern[i];
					if(name.indexOf(pattern)>=0)
					{
						status = true;
						break;
					}
				}
				return status;
			}
		});
		this.deleteFiles(fNames);
	}
    /**
     * A null array, as listFiles gives for a missing directory, is ignored; each delete result is
     * logged, and a false result does not stop the loop.
     */
    private void deleteFiles(File[] fNames){
		if(fNames==null)
		{
			return ;
		}
		for(int j=0;j<fNames.length;j++)
		{
			boolean deleted = fNames[j].delete();
			LOGGER.log(Level.INFO,"[DService] FileName to Delete is {0} Status is {1}",new Object[]{fNames[j],deleted});
		}

	}
	/**
	 * Sets virusScanner to "1" before trying the script, so that value is stored even on Linux and
	 * SunOS, which return without running anything. On Windows it runs searchscans.vbs through cmd
	 * by a path relative to the working directory. On any other OS the command stays empty, and
	 * Runtime.exec throws IllegalArgumentException, which the catch prints.
	 */
	public void startScannerSearch() {

        try
        {
            UpdateQueryImpl uq = new UpdateQueryImpl("SystemConfigurations");
            uq.setCriteria(new Criteria(new Column("SystemConfigurations","CONF_NAME"),
                    "virusScanner",QueryConstants.EQUAL));
            uq.setUpdateColumn("CONF_VALUE", "1");
            DataAccess.update(uq);
        }
        catch(Exception e)
        {
            LOGGER.log(Level.INFO,"Exception in updation before running the anti-virus scanner script");
            e.printStackTrace();
        }
		String osName = System.getProperty("os.name");
		try
		{
			String commandToExecute = "";

			if (osName.equals("Linux") || osName.equals("SunOS"))
				return;
			else if (osName.startsWith("Win"))
				commandToExecute = "cmd  /c " + ".\\..\\troubleshooting\\searchscans.vbs ";

			LOGGER.log(Level.FINER,"Command to start Firewall server  {0}",commandToExecute);
			Runtime.getRuntime().exec(commandToExecute);
		}
		catch (Exception err)
		{
			err.printStackTrace();
		}

	}
	/**
	 * If enterprise.txt is absent under server.dir, the install is standalone and the method
	 * returns false without touching StartUPUtil. Otherwise StartUPUtil is initialized and asked;
	 * on a non-admin server every .txt in server/tmp is deleted, and the log line reports the name
	 * match, not the deletion. An EnterpriseException is printed and the result stays false.
	 */
	private boolean checkInstallationType() 
	{
		long start = System.currentTimeMillis();
		boolean isAdminServer = false;
		String enterpriseTxt = System.getProperty("server.dir")+File.separator+"enterprise.txt";
		File enterpriseTxtFile = new File(enterpriseTxt);
		if(!enterpriseTxtFile.exists())
		{
			return false;
		}
		try
		{
			StartUPUtil sUtil = StartUPUtil.getInstance();
			sUtil.initialize();
			isAdminServer = sUtil.isAdminServer();
			if(!isAdminServer)
			{
                File location = new File(System.getProperty("server.dir")+File.separator+"server"+ File.separator+"tmp");
				File[] fNames = location.listFiles(new FilenameFilter(){
					public boolean accept(File dir, String name){
					boolean matched = name.endsWith(".txt");
						LOGGER.log(Level.INFO,"Status Of Delete is "+matched+" for fileName "+name);
						return matched;
					}
				});
				this.deleteFiles(fNames);
			}
		}catch(EnterpriseException exp){
			exp.printStackTrace();
		}

		long totalTimeTaken = System.currentTimeMillis() - start;
		return isAdminServer;
	}
   
    /**
     * Keeps the Service CheckList Queries building blocks in step with
     * server.dir/conf/FirewallAnalyzer/CheckListQueries_<dbType>.xml. When the file is absent, the
     * current database rows are written to it. When it exists, its rows are diffed against the
     * database rows. If the diff touches ReportBuildingBlock, it is applied with DataAccess.update
     * and SQL is regenerated in checklist mode for each report mapped to this group; the file is
     * not rewritten in that case.
     */
    private void createComplianceCheckListXML(String dbType){
        try
        {
            File checkListXml = new File(System.getProperty("server.dir")+File.separator+"conf"+File.separator+"FirewallAnalyzer"+File.separator+"CheckListQueries_"+dbType+".xml");
            Long rbbgId = LaUtil.getRBBGID("Service CheckList Queries"); //NO I18N
            Criteria crt = new Criteria(new Column("ReportBuildingBlock", "RBBGID"),rbbgId, QueryConstants.EQUAL);
            DataObject doo = DataAccess.get("ReportBuildingBlock", crt);
            if (!checkListXml.exists()) {
                Do2XmlConverter.transform(doo, checkListXml.toString(),
                        true);
            } else { //Existing file exists
                DataObject doo2 = Xml2DoConverter.transform(
                        checkListXml.toURL());
                DataObject diff = doo.diff(doo2);

                if (diff.containsTable("ReportBuildingBlock")) {
                    DataAccess.update(diff);
                    SelectQueryImpl selectquery = new SelectQueryImpl(
                            new Table("ReportConfigToRBBGMapping"));
                    selectquery.addSelectColumn(new Column("ReportConfigToRBBGMapping",
                            "*"));
                    Criteria crt1 = new Criteria(new Column("ReportConfigToRBBGMapping","RBBGID"),rbbgId, QueryConstants.EQUAL);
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
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
     /**
      * Shared lookup arguments for prepareFWAForHighFlowRate: the table list and the criteria for
      * the HF_INIT row that marks high-flow preparation as done.
      */
     private static List tableNames = Arrays.asList(
            new String[] { "SystemConfigurations" });
    private static Criteria crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "HF_INIT", QueryConstants.EQUAL);

    /**
     * Runs only when highFlow is set to something other than "false" (unset counts as "false") and
     * no HF_INIT row exists yet. It runs the RawTableSplitter-1 task group, drops the time indexes
     * on FirewallRecords and creates empty _BK copies of FirewallRecords and SquidRecords. It then
     * records HF_INIT as true, so later starts skip the whole preparation.
     */
    private void prepareFWAForHighFlowRate()
    {
        if("false".equals(System.getProperty("highFlow","false")))
        {
            return;
        }
   
        DataObject dobj = null;
        LOGGER.log(Level.INFO," DService.prepareFWAForHighFlowRate() seems highFlow property is set. So trying to run the pre-requisites for high flow.");
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        try
        {
            dobj = DataAccess.get(tableNames, crt);
            if (!dobj.isEmpty())
            {
                LOGGER.log(Level.INFO,"Seems high flow rate pre-requisties have already been performed in this server. So doing nothing !!");
                return;
            }
            LOGGER.log(Level.INFO," DService.prepareFWAForHighFlowRate() STEP-1 about to run the Raw table splitter task ");
            PacketUtil.executeFreeFlowTaskGroups(new String[]{"RawTableSplitter-1"}); 
            LOGGER.log(Level.INFO," DService.prepareFWAForHighFlowRate() Complete running of RawTableSplitter Task");

            RelationalAPI relAPI = RelationalAPI.getInstance();
            con = relAPI.getConnection();
            stmt = con.createStatement();
            // The statements run in order inside one try, so if one fails the rest of that branch
            // is skipped; HF_INIT is still written below, so they are not retried on later starts.
            try
            {
                LOGGER.log(Level.INFO," DService.prepareFWAForHighFlowRate() STEP-2 about to remove the index defined in RawTables");
                // postgres is matched only when DBType is set explicitly; an unset DBType falls
                // into the mysql branch, and any other value into the last branch.
                if("postgres".equals(System.getProperty("DBType")))
                {
                    stmt.executeUpdate("DROP INDEX FirewallRecords_TIME_IDX");
                    stmt.executeUpdate("DROP INDEX FirewallRecords_STARTTIME_IDX");
                    stmt.executeUpdate("CREATE TABLE IF NOT EXISTS FirewallRecords_BK ( LIKE FirewallRecords INCLUDING DEFAULTS )");
                    stmt.executeUpdate("CREATE TABLE IF NOT EXISTS SquidRecords_BK ( LIKE SquidRecords INCLUDING DEFAULTS )");
                }
                else if("mysql".equals(System.getProperty("DBType","mysql")))
                {
                    stmt.executeUpdate("DROP INDEX Firewall_TIME ON FirewallRecords");    
                    stmt.executeUpdate("DROP INDEX Firewall_STARTTIME on FirewallRecords");
                    stmt.executeUpdate("CREATE TABLE IF NOT EXISTS FirewallRecords_BK LIKE FirewallRecords");
                    stmt.executeUpdate("CREATE TABLE IF NOT EXISTS SquidRecords_BK LIKE SquidRecords ");
                }
                else
                {
                    stmt.executeUpdate("DROP INDEX FirewallRecords.Firewall_TIME");
                    stmt.executeUpdate("DROP INDEX FirewallRecords.Firewall_STARTTIME");
                    stmt.executeUpdate("if NOT EXISTS (select * from sysobjects where name='FirewallRecords_BK') SELECT TOP 0 * into FirewallRecords_BK from FirewallRecords go");
                    stmt.executeUpdate("if NOT EXISTS (select * from sysobjects where name='SquidRecords_BK') SELECT TOP 0 * into SquidRecords_BK from SquidRecords go");
                 }
            }
            catch (Exception exp)
            {
                LOGGER.log(Level.WARNING, "Exception occurred while dropping index on RawTables", exp);
            }
            LOGGER.log(Level.INFO, " DService.prepareFWAForHighFlowRate() Complete removing index on RawTables");
            Row r = new Row("SystemConfigurations");
            r.set("CONF_NAME", "HF_INIT");
            r.set("CONF_VALUE", "true");
            // dobj came back empty from the HF_INIT lookup, so the new row is its only content.
            dobj.addRow(r);
            DataAccess.add(dobj);
            LOGGER.log(Level.INFO, " DService.prepareFWAForHighFlowRate() Completed: Updating System Configuration");
        }
        catch (DataAccessException dExp)
        {
            // A data-access or SQL failure before HF_INIT is written leaves no marker, so the
            // preparation is attempted again on the next start.
            LOGGER.log(Level.WARNING, " Exception occurred. ", dExp);
        }
        catch (SQLException sExp)
        {
            LOGGER.log(Level.WARNING, " Exception occurred. ", sExp);
        }
        finally{
            try{
                if(rs != null)
                    rs.close();
                if(con != null)
                    con.close();
                if(stmt != null)
                    stmt.close();
            }
            catch(Exception exp){
                con = null;
                stmt = null;
            }
        }
        

        LOGGER.log(Level.INFO, " DService.prepareFWAForHighFlowRate() Complete the Pre-requisites of converting the installation to support high flow");

    }
}
