/*
 * Builds and wires the firewall log pipeline. The constructor loads constants, licence counts and
 * table limits, and on MySQL also tunes the ToMemory cruncher pointer from server variables.
 * bootServer then creates the collector, parser engine, archiver and notification engine and
 * starts the collector, and shutdown stops them all. The useReceiverFallback property (default
 * true) picks the setup: false builds a ParserEngine plus DataConsolidator and links the collector
 * to it, while true uses the shared FwParserEngine. shutdown relies on the fields bootServer
 * fills, so it must come after it.
 */
package com.adventnet.fa.server;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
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

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DServer
{
	private static final Logger LOGGER = Logger.getLogger(DServer.class.getName());

	/**
	 * 199 seconds in milliseconds, used as the consolidator's scheduled dump interval.
	 */
	public static final int DB_DUMP_INTERVAL = 1000 * 199;
	private ParserEngine parserEngine = null;
	private FwParserEngine fwEngine = null;
	private LogCollector logCollector = null;
	private DataConsolidator consolidator = null;
	private NotificationEngine notificationEngine = null;
	private String parserRuleFile = "FirewallLogParserRules.xml";
	private AuditHandler auditHandler = null;
	private DataArchiverInterface archiver = null;
	/**
	 * Parsed case-insensitively; any value other than "true" turns the fallback off and selects
	 * the ParserEngine path.
	 */
	private boolean useReceiverFallback = new Boolean(System.getProperty("useReceiverFallback","true"));

	public DServer(String parserRuleFile)
	{
		LOGGER.log(Level.FINER, "[DServer] Property Set for useReceiverFallback attribute is {0}",new Boolean(useReceiverFallback));
		this.parserRuleFile = parserRuleFile;
		new FWASSHD();
		FirewallConstants.loadFromDatabase();
		FAServerUtil.populateMemoryDetails();
		String dbType = System.getProperty("DBType", "mysql");
		// The ToMemory tuning queries MySQL server variables, so it is only attempted when DBType
		// is mysql, which is also the default.
		if ("mysql".equals(dbType))
			checkToMemoryVal();
		int fwCount = FirewallLicenseManager.getInstance().getDeviceHashSize();
		// Table limits are scaled to the licensed device count, so the licence manager is
		// consulted before this call.
		LimitFinder.resetTableLimits(fwCount);
		LaUtil.loadFromDatabase();
		LaCacheManager.setMaxDeviceCount(200);
	}

	/**
	 * Builds nothing: every module field stays null until bootServer, and the rule file keeps its
	 * default name unless setParserRule is called.
	 */
	public DServer()
	{
	}

	private void checkToMemoryVal()
	{

		int calcVal = getCalculatedToMemory();
		updateToMemory(calcVal);

	}

	/**
	 * Maps max_heap_table_size to a row budget: up to 32 MiB gives 10000, above that up to 150 MiB
	 * gives 50000, and above 150 MiB gives 100000. A utf8 database then takes three quarters of
	 * it. Example: a 64 MiB limit with utf8 gives 50000 * 3 / 4 = 37500. On a query error, the
	 * value reached so far is returned.
	 */
	private int getCalculatedToMemory()
	{
		int toMemoryVal = 10000;
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		ResultSet rsJap = null;
		try
		{
			RelationalAPI rapi = RelationalAPI.getInstance();
			con = rapi.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery("show variables like 'max_heap_table_size'");
			while (rs.next())
			{
				long val = Long.parseLong((String) rs.getObject(2));
				if ((val > 33554432L) && (val <= 157286400L))
					toMemoryVal = 50000;
				else if (val > 157286400L)
					toMemoryVal = 100000;
			}

			rsJap = stmt.executeQuery("show variables like 'character_set_database'");
			while (rsJap.next())
			{
				String charSet = (String) rsJap.getObject(2);
				if ("utf8".equals(charSet))
					toMemoryVal = toMemoryVal * 3 / 4;
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (rs!=null)
				{
					rs.close();
				}
				if (stmt!=null)
				{
					stmt.close();
				}
				if (con!=null)
				{
					con.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return toMemoryVal;
	}

	private void updateToMemory(int val)
	{
		try
		{
			UpdateQuery uquery = new UpdateQueryImpl("CruncherState");
			// Only the CruncherState row whose TABLE_NAME is ToMemory receives the new
			// CRUNCHER_POINTER value.
			Criteria crt = new Criteria(new Column("CruncherState", "TABLE_NAME"), "ToMemory", QueryConstants.EQUAL);
			uquery.setCriteria(crt);
			uquery.setUpdateColumn("CRUNCHER_POINTER", new Long(val));
			DataAccess.update(uquery);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void setParserRule(String parserRuleFile)
	{
		this.parserRuleFile = parserRuleFile;
	}

	public void bootServer()
	{
		LOGGER.log(Level.FINER," Booting Dserver !!!! ");
		initializeTray();
		initializeModules();
		// The collector-to-parser wiring exists only on the ParserEngine path; in fallback mode
		// parserEngine is null and no adopter is added.
		if (!this.useReceiverFallback)
				interlinkModules();
		startModules();
		test();
	}

	private void initializeTray()
	{
		String showTray = System.getProperty("com.adventnet.la.showtray");
		if (showTray != null && showTray.equals("true"))
		{
			System.out.println("TRAYICON:::::initializing ProductTrayIcon Thread");
			Thread trayIconThread = new Thread("TrayIconThread")
			{
				public void run()
				{
					ProductTrayIcon opcTrayIcon;
					try
					{
						opcTrayIcon = new ProductTrayIcon("../server/conf/TrayIconInfo.xml");
						opcTrayIcon.startAndRun();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			};
			trayIconThread.start();
		}
	}

	/**
	 * Creates the modules but starts none of them; startModules later starts only the collector.
	 */
	private void initializeModules()
	{
		logCollector = new FwLogCollector();
		if (!this.useReceiverFallback)
		{
			parserEngine = new ParserEngine(parserRuleFile);
			// The archiver is built from the engine's context and handed back to that same engine,
			// so the engine has to exist first.
			archiver = new DataArchiver(parserEngine.getContext());
			parserEngine.setDataArchiver(archiver);
			consolidator = new DataConsolidator();
			consolidator.scheduleDOUpdate(DB_DUMP_INTERVAL);
		}
		else
		{
			fwEngine = FwParserEngine.getInstance();
			fwEngine.init(parserRuleFile);
			archiver = new DataArchiver(fwEngine.context);
			fwEngine.setDataArchiver(archiver);
			
		}
		ImportLogManager.getInstance();
		notificationEngine = NotificationEngine.getInstance();
		initializeNF(notificationEngine);
	}

	private void interlinkModules()
	{
		CollectorParserAdopter adopter = new CollectorParserAdopter(parserEngine);
		logCollector.addListener(adopter);
		parserEngine.setParameter("DATA_CONSOLIDATOR", consolidator);
		parserEngine.setParameter("NOTIFICATION_ENGINE", notificationEngine);
	}

	private void startModules()
	{
		logCollector.start();
	}

	/**
	 * Stops the collector first, then the parser engine and consolidator on the ParserEngine path
	 * only. Next come imports and notifications, removing the audit handler under id 1, then the
	 * log-file flush, and the archiver last.
	 */
	public void shutdown()
	{
		LOGGER.log(Level.FINER," Shutting down Dserver");
		logCollector.shutdown();
		if(!this.useReceiverFallback)
		{
			parserEngine.shutdown();
			consolidator.shutdown();
		}
		ImportLogManager.shutdown();
		notificationEngine.deRegisterAuditHandler(1);
		notificationEngine.shutdown();
		FirewallConstants.fFlushLogFiles();
		archiver.shutdown();
	}

	private void test()
	{
		LOGGER.log(Level.FINER," From test");
	}

	/**
	 * Registers the firewall audit handler under id 1, the same id shutdown removes, then loads
	 * the stored notification configuration into the handler singleton.
	 */
	private void initializeNF(NotificationEngine ne)
	{
		DataObject conf = NFManager.getInstance().getNFConfiguration();
		NFConfHandler handler = NFConfHandler.getInstance();
		auditHandler = new FirewallAuditHandler();
		ne.registerAuditHandler(1, auditHandler);
		handler.populateConfiguration(conf);
	}

	public static void main(String[] args)
	{
		DServer ds = new DServer("C:\\Orange\\projects\\devuser\\fa\\conf\\FirewallLogParserRules.xml");
		ds.bootServer();
	}
}
