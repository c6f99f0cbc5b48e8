/*
 * Boots the firewall log-analysis server on its own thread. run loads constants, memory and
 * resource details, and sizes table limits from the licensed device count. It then calls
 * bootServer and, unless disabled, rebuilds schema tables. The useReceiverFallback property
 * (default true) selects one of two pipelines. With it off, a ParserEngine, DataArchiver and
 * DataConsolidator are built and wired to the log collector through a CollectorParserAdopter. With
 * it on, the FwParserEngine singleton and an archiver are set up without that wiring. Both paths
 * create the log collector and the notification engine with an audit handler, and shutdown tears
 * down the modules that the same flag selected.
 */
package com.adventnet.fa.server;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.util.CreateSchema;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.ad.ADHandlerForLA;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.dc.DataConsolidator;
import com.adventnet.fa.server.dc.FirewallAuditHandler;
import com.adventnet.fa.server.imp.DataArchiver;
import com.adventnet.fa.server.imp.ImportLogManager;
import com.adventnet.fa.server.lc.CollectorParserAdopter;
import com.adventnet.fa.server.lc.FwLogCollector;
import com.adventnet.fa.server.lc.LogCollector;
import com.adventnet.fa.server.rules.FWASSHD;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.LaUtil;
import com.adventnet.la.tray.ProductTrayIcon;
import com.adventnet.la.util.dm.LimitFinder;
import com.adventnet.la.util.nf.AuditHandler;
import com.adventnet.la.util.nf.NFConfHandler;
import com.adventnet.la.util.nf.NFManager;
import com.adventnet.la.util.nf.NotificationEngine;
import com.adventnet.la.util.pe.DataArchiverInterface;
import com.adventnet.la.util.pe.ParserEngine;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DServer extends Thread{

    private static final Logger LOGGER = Logger.getLogger(DServer.class.getName());

    /**
     * Passed to scheduleDOUpdate when the consolidator is created.
     */
    public static final int DB_DUMP_INTERVAL = 199000; 
    private ParserEngine parserEngine = null;
    private FwParserEngine fwEngine = null;
    private LogCollector logCollector = null;
    private DataConsolidator consolidator = null;
    private NotificationEngine notificationEngine = null;
    private String parserRuleFile ="FirewallLogParserRules.xml";
    private AuditHandler auditHandler = null;
    private DataArchiverInterface archiver = null;
    /**
     * Any value other than a case-insensitive "true" turns fallback off.
     */
    private boolean useReceiverFallback = new Boolean(System.getProperty("useReceiverFallback", "true")).booleanValue();

	public void run() {
		try{
			LOGGER.log(Level.FINER,"[DServer] Property Set for useReceiverFallback attribute is {0}", new Boolean(useReceiverFallback).booleanValue());
                // Replaces the default or any value set through setParserRule before run, so the
                // rule file always comes from server.dir.
                parserRuleFile = System.getProperty("server.dir")+File.separator+"server"+File.separator+"conf"+File.separator+"FirewallLogParserRules.xml";
                new FWASSHD();
                FirewallConstants.loadFromDatabase();
                FAServerUtil.populateMemoryDetails();
                FwaApiUtil.loadResourceDetails();
                String osName = System.getProperty("os.name", "windows");
                if(osName.toLowerCase().startsWith("windows")){
                // Directory integration is initialized only when os.name starts with "windows"; an
                // unset property counts as Windows.
                ADHandlerForLA.initialize(); 
                }
                int fwCount = FirewallLicenseManager.getInstance().getDeviceHashSize();
                // Table limits follow the current device count from the license manager.
                LimitFinder.resetTableLimits(fwCount);

                LaUtil.loadFromDatabase();
                LaCacheManager.setMaxDeviceCount(200);
                bootServer();
                // Any value for disableDropTableFix, even an empty one, skips the schema rebuild.
                if(System.getProperty("disableDropTableFix") == null){
                    createTables();
                }
        	}
		catch (Exception ex){
			ex.printStackTrace();
		}
	}

        private void checkToMemoryVal() {
        // The computed limit is written straight to the ToMemory cruncher-state row.
        int calcVal = getCalculatedToMemory();
        updateToMemory(calcVal);
        
    }

    // Derives the in-memory row limit from the database's heap table size and character set
    private int getCalculatedToMemory() {
        int toMemoryVal = 10000;

        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        ResultSet rsJap = null;



        try {
            RelationalAPI rapi = RelationalAPI.getInstance();
            con = rapi.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery("show variables like 'max_heap_table_size'");
            while (rs.next()) {
                 long val = Long.parseLong((String)rs.getObject(2));
                // Sizes are in bytes. For example, 64 MB (67108864) gives 50000 and 200 MB gives
                // 100000, while 32 MB or less keeps 10000.
                if(val > (32 * 1024* 1024) && val <= (150 * 1024* 1024))
                {
                    toMemoryVal = 50000;
                }else if(val > (150 * 1024* 1024))
                {
                    toMemoryVal = 100000;
                }
            }
            rsJap = stmt.executeQuery("show variables like 'character_set_database'");
            while(rsJap.next()){
                String csetdb = (String)rsJap.getObject(2);
                if("utf8".equals(csetdb))
                {
                    // Integer arithmetic cuts the limit by a quarter, e.g. 100000 becomes 75000
                    // and 50000 becomes 37500.
                    toMemoryVal = toMemoryVal*3/4;
                }
            }
        } catch (Exception ee) {
            // On any failure the value computed so far is returned, which is 10000 if nothing was
            // read.
            ee.printStackTrace();
        }finally
        {
            try{
            if (rs != null) {
                rs.close();
            }if (stmt != null) {
                stmt.close();
            }if (con != null) {
                con.close();
            }
            }
            catch(Exception ee)
            {
                ee.printStackTrace();
            }
        }
         return toMemoryVal;
    }

    private void updateToMemory(int val) {
        try {
            UpdateQuery uquery = new UpdateQueryImpl("CruncherState");
            // Targets the CruncherState rows whose TABLE_NAME is "ToMemory"; CRUNCHER_POINTER
            // receives the limit.
            Criteria crt = new Criteria(new Column("CruncherState", "TABLE_NAME"), "ToMemory", 0);
            uquery.setCriteria(crt);
            uquery.setUpdateColumn("CRUNCHER_POINTER", new Long(val));
            DataAccess.update(uquery);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	public void setParserRule(String parserRuleFile) {
		this.parserRuleFile = parserRuleFile;
	}
	
	/**
	 * Order matters: modules must exist before they are linked, and the collector starts last so
	 * data does not arrive before its listeners are attached.
	 */
	public void bootServer(){
	    LOGGER.log(Level.FINER," Booting Dserver !!!! ");
		initializeModules();
                // Linking needs parserEngine and consolidator, which are created only when
                // fallback is off.
                if(!useReceiverFallback){
                    interlinkModules();
                }
                startModules();
	}
	private void initializeTray() {
		String showTray = System.getProperty("com.adventnet.la.showtray");
		if (showTray != null && showTray.equals("true")) {
			System.out.println("TRAYICON:::::initializing ProductTrayIcon Thread");
			Thread trayIconThread = new Thread("TrayIconThread") {
				@Override
				public void run() {
					try {
						ProductTrayIcon opcTrayIcon = new ProductTrayIcon("../server/conf/TrayIconInfo.xml");
						opcTrayIcon.startAndRun();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			trayIconThread.start();
		}
	}

	private void initializeModules(){
            // The log collector is created in both modes; only the parsing side differs.
            logCollector = new FwLogCollector();
            if(!useReceiverFallback)
            {
                parserEngine = new ParserEngine(parserRuleFile);
                archiver = new DataArchiver(parserEngine.getContext());
                parserEngine.setDataArchiver(archiver);
                consolidator = new DataConsolidator();
                // The periodic update begins here, before the collector has started.
                consolidator.scheduleDOUpdate(DB_DUMP_INTERVAL);
            }
            else
            {
                fwEngine = FwParserEngine.getInstance();
                fwEngine.init(parserRuleFile);
                // The archiver is built from the engine's context, so init must run first.
                archiver = new DataArchiver(fwEngine.context);
                fwEngine.setDataArchiver(archiver);
            }
            ImportLogManager.getInstance();
	    notificationEngine = NotificationEngine.getInstance();
            // Registering the audit handler and loading notification settings happen after both
            // engines exist.
            initializeNF(notificationEngine);
	}
	
	private void interlinkModules(){
		CollectorParserAdopter adopter = 
            new CollectorParserAdopter(parserEngine);
			
		// The adopter passes collected logs to the parser engine.
		logCollector.addListener(adopter);
		// These named parameters give the parser engine access to the consolidator and
		// notification engine.
		parserEngine.setParameter("DATA_CONSOLIDATOR",consolidator);
		parserEngine.setParameter("NOTIFICATION_ENGINE",notificationEngine);
	}
	
	private void startModules(){
		logCollector.start(); 
	}
	
	public void shutdown(){
		LOGGER.log(Level.FINER," Shutting down Dserver");
		// The collector stops first, so no new data reaches the modules being shut down.
		logCollector.shutdown();
                // This guard matches initializeModules, because these objects are null in fallback
                // mode.
                if(!useReceiverFallback){
                    parserEngine.shutdown();
                    consolidator.shutdown();

                }
               
                ImportLogManager.shutdown();
                // Id 1 matches the registration in initializeNF.
                notificationEngine.deRegisterAuditHandler(1);
		notificationEngine.shutdown();
                FirewallConstants.fFlushLogFiles();
                // The archiver closes last, after log files have been flushed.
                archiver.shutdown();
	}

        private void test()
        {
            LOGGER.log(Level.FINER," From test");
        }
	
	private void initializeNF(NotificationEngine ne){
		DataObject conf = NFManager.getInstance().getNFConfiguration();
		NFConfHandler handler = NFConfHandler.getInstance();
		auditHandler = new FirewallAuditHandler();
                // The handler is registered before populateConfiguration applies the stored
                // notification settings.
                ne.registerAuditHandler(1,auditHandler);
		handler.populateConfiguration(conf);
	}
        
        public static void main(String[] args)
        {
        }
        private void createTables() {
        try{
        String dbType = System.getProperty("DBType", "postgres");
        LOGGER.log(Level.FINER, "Executing drop table fix");
        CreateSchema cs = new CreateSchema(RelationalAPI.getInstance().getDataSource());
        StringBuffer sb = new StringBuffer();
        // Resolves to server.dir/conf/FirewallAnalyzer/<DBType>/DatabaseSchema.conf, with DBType
        // defaulting to postgres.
        sb.append(System.getProperty("server.dir")).append(File.separator).append("conf").append(File.separator).append("FirewallAnalyzer").append(File.separator).append(dbType).append(File.separator).append("DatabaseSchema.conf");
        File f = new File(sb.toString());
        // Only mysql passes true as the second flag to createSchemas. The input stream is closed
        // after use.
        FileInputStream fis = new FileInputStream(f);
        try{
        if(!"mysql".equals(dbType)){
            cs.createSchemas(true, false, fis);
        }else{
            cs.createSchemas(true, true, fis);
        }
        }finally{
            fis.close();
        }
        }
        catch(Exception e){
            // Failures are only logged and printed; run still finishes normally.
            LOGGER.log(Level.INFO, "Exception while executing drop table fix");
            e.printStackTrace();
        }
    }
}
