/*
 * Starts a server in one of two roles, collector (DS) or admin server (AS), taking the role from
 * stored properties or, on a first start, from enterprise.txt. initialize is the entry point. For
 * a collector it may register with the admin server, seeds cruncher pointers and the LAAlertAudit
 * identity, and records the tables to sync in TablesToSync.xml and CruncherState. For an admin
 * server it sets up the admin utility and an optional proxy. The role flags it sets are shared
 * with the getters and loadEnterpriseProp, and enterprise.txt is rewritten last with the final
 * role.
 */
package com.adventnet.la.enterprise.startup;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.la.enterprise.AdminServerUtil;
import com.adventnet.la.enterprise.EnterpriseException;
import com.adventnet.la.enterprise.EnterpriseStartUpUtil;
import com.adventnet.la.enterprise.FwaEEProperties;
import com.adventnet.la.enterprise.HTTPUtil;
import com.adventnet.la.enterprise.dc.DataHandlerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.persistence.xml.Do2XmlConverter;
import com.adventnet.persistence.xml.Xml2DoConverter;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class StartUPUtil
{
	/**
	 * Created lazily by getInstance; the synchronized getter keeps concurrent first calls to one
	 * instance.
	 */
	private static StartUPUtil sUtil = null;
	private boolean isWarmStart = false;
	private final String dbKey = "server.type";
	/**
	 * When this file is absent on a converted server, initialize treats the start as the first
	 * after conversion. saveTablesToSync diffs against it on warm starts.
	 */
	private String fileToSave = System.getProperty("server.home") + File.separator + "server" + File.separator + "conf" + File.separator + "TablesToSync.xml";
	/**
	 * Read for install properties on a first start and by loadEnterpriseProp; updateFile
	 * overwrites it at the end of initialize.
	 */
	private File enterpriseTxt = new File(System.getProperty("server.home") + File.separator + "enterprise.txt");

	private boolean isAdminServer = false;
	private boolean isCollector = false;
	private boolean isMssql = "mssql".equals(System.getProperty("DBType", "mysql"));
	/**
	 * The two defaults differ: with DBType unset, isMssql is false and isPostgres is true.
	 */
	private boolean isPostgres = "postgres".equals(System.getProperty("DBType", "postgres"));

	/**
	 * Table names, after the Sync_ prefix is stripped, that populateDataObjects keeps; every other
	 * returned property is skipped.
	 */
	private List includedProp = Arrays.asList(new String[] {"Resources"});

	private StartUPUtil(){}
	public static synchronized StartUPUtil getInstance()
	{
		if(sUtil == null)
		{
			sUtil = new StartUPUtil();
		}
		return sUtil;
	}

	public void initialize() throws EnterpriseException
	{
		FwaEEProperties eePropInst = FwaEEProperties.getInstance();
		String serverType = eePropInst.getServerType();
		Properties installProps = null;
		// A stored server type means a warm start. A null type means a first start, so the role is
		// loaded from enterprise.txt into the DB and read again.
		boolean isWarmStart = serverType != null;

		if(!isWarmStart)
		{
			installProps = EnterpriseStartUpUtil.getInstallProperties(enterpriseTxt);
			if(installProps == null)
			{
				throw new EnterpriseException("Unable to reterive install properties");
			}

			eePropInst.loadPropInDB(installProps);
			serverType = eePropInst.getServerType();
		}

		if("DS".equals(serverType))
		{
			boolean isConverted = isWarmStart && eePropInst.isConv();
			boolean isFirstStartAfterConversion = isConverted && !(new File(fileToSave)).exists();
			Properties prop = eePropInst.getPropDetails();
			// Only first-start install properties can reach this test, since installProps stays
			// null on a warm start. A first start carrying server.startidrange is then handled as
			// warm, registering with the given adminserver.id.
			if(installProps != null && installProps.containsKey("server.startidrange"))
			{
				isWarmStart = true;
				prop.setProperty("adminserver.id", installProps.getProperty("adminserver.id"));
			}

			// Every warm start, including the first start after conversion, registers with the
			// Admin Server, so installProps holds the returned properties for the reads below.
			if (isWarmStart)
			{
				installProps = EnterpriseStartUpUtil.registerWithAdminServer(prop, System.getProperty("server.home"), isConverted);
				eePropInst.updateInDB(installProps);
			}
			// On a first start without server.startidrange no registration happens, so these reads
			// use the enterprise.txt properties.
			String fwaDELicExStatus = installProps.getProperty("EELicStatus");
			if(fwaDELicExStatus != null)
			{
				FirewallConstants.setFwDELicStatus(fwaDELicExStatus);
			}
			String error = installProps.getProperty("error");
			if (error != null)
			{
				throw new EnterpriseException("Error occured while registring with Admin Server !!");
			}

			// Only a plain first start sets the cruncher pointers of the listed record tables to
			// startIDRange.
			if (!isWarmStart)
			{
				initalizeTheCruncherPointer(installProps.getProperty("startIDRange"));
			}

			// isEmptyLAAlertAudit runs only when both earlier tests fail. It may reseed
			// LAAlertAudit itself and then return false, so the startIDRange seed is not applied
			// over that.
			if(!isWarmStart || isFirstStartAfterConversion || isEmptyLAAlertAudit())
			{
				setAutoIncrementSeed(installProps.getProperty("startIDRange"));
			}

			System.setProperty(dbKey, "DS");
			isCollector = true;
			saveTablesToSync(installProps, isWarmStart, isFirstStartAfterConversion);
			DataHandlerUtil.getInstance();
		}
		else if(!"AS".equals(serverType))
		{
			throw new EnterpriseException("Invalid Server Type value encountered, hence quitting.");
		}
		else
		{
			isAdminServer = true;
			System.setProperty(dbKey, "AS");
			System.setProperty("isAdminServer", "true");
			AdminServerUtil.getInstance();

			String proxyHost = eePropInst.getProxyServer();
			if(proxyHost != null && !"".equals(proxyHost))
			{
				  HTTPUtil.getInstance().init(eePropInst.getProxyDetails());
				  AdminServerUtil.getInstance().setAdminProxyConfig(true);
			}
		}
		// The start ID is written only for a collector, so the AS entry holds just the role.
		updateFile(serverType, eePropInst.getStartId() .toString());
	}

	public boolean isAdminServer()
	{
		return isAdminServer;
	}

	public boolean isCollectorServer()
	{
		return isCollector;
	}

	/**
	 * Fetches the FwaEEProperties row whose CONF_NAME is server.type and returns its CONF_VALUE,
	 * or null when no row matches. Any failure becomes an EnterpriseException.
	 */
	private String getServerTypeFrmDB() throws EnterpriseException
	{
		String toReturn = null;
		try
		{
		  SelectQueryImpl sql = new SelectQueryImpl(new Table("FwaEEProperties"));
		  sql.addSelectColumn(new Column("FwaEEProperties", "*"));
		  sql.setCriteria(new Criteria (new Column("FwaEEProperties", "CONF_NAME"), dbKey, 0));
		  DataObject dobj = DataAccess.get(sql);
		  toReturn = dobj.isEmpty() ? null : (String)dobj.getFirstValue("FwaEEProperties", "CONF_VALUE");
		  return toReturn;
		}
		catch(Exception exp)
		{
		  exp.printStackTrace();
		  throw new EnterpriseException("Unable to fech server type from DB ", exp);
		}
	}

	/**
	 * Expects the server type first and, for DS, the start ID second; val[1] is read only in the
	 * DS case. FileWriter truncates the file, so any other keys in it are lost.
	 */
	private void updateFile(String ... val) throws EnterpriseException
	{
		try
		{
			try (FileWriter fileWriter = new FileWriter(enterpriseTxt))
			{
				Properties p = new Properties();
				p.put(dbKey, val[0]);
				if("DS".equals(val[0]))
				{
					p.put("startIDRange", val[1]);
				}
				p.store(fileWriter, null);
			}
		}
		catch (Exception dExp)
		{
			dExp.printStackTrace();
			throw new EnterpriseException(dExp);
		}
	}

	/**
	 * Builds the new sync list and cruncher rows. On a warm start with an earlier
	 * TablesToSync.xml, each SystemConfigurations row in the diff of old and new lists gets a
	 * CruncherState row with pointer 0. The XML and CruncherState rows are written only when
	 * non-empty.
	 */
	private void saveTablesToSync(Properties returnedProps, boolean isWarmStart, boolean isFirstStartAfterConversion) throws EnterpriseException
	{
		try
		{
			DataObject latestTablesToSync = new WritableDataObject();
			DataObject cruncherState = new WritableDataObject();
			populateDataObjects(latestTablesToSync, cruncherState, returnedProps, isWarmStart, isFirstStartAfterConversion );

			if (isWarmStart && new File(fileToSave).exists())
			{
				DataObject oldTablesToSync = Xml2DoConverter.transform(fileToSave);
				DataObject diffDo = oldTablesToSync.diff(latestTablesToSync);
				Iterator itr = diffDo.getRows("SystemConfigurations");
				while (itr.hasNext())
				{
					Row r = (Row) itr.next();
					String tableName = (String) r.get(1);
					Row temp = new Row("CruncherState");
					temp.set(1, tableName);
					temp.set(2, new Long(0));
					cruncherState.addRow(temp);
				}
			}

			if(latestTablesToSync.getTableNames().size() >0)
				Do2XmlConverter.transform(latestTablesToSync, fileToSave);

			if (cruncherState.getTableNames().size() > 0)
				DataAccess.add(cruncherState);

		}
		catch(Exception exp)
		{
		  exp.printStackTrace();
		  throw new EnterpriseException("Error occurred while persisting tables to sync !!!", exp);
		}
	}

	/**
	 * Each property name maps to a table by removing the first Sync_. For example,
	 * Sync_Resources=COL gives the SystemConfigurations row (Resources, COL). CruncherState rows
	 * are added only on a first start or the first start after conversion.
	 */
	private void populateDataObjects(DataObject latestTablesToSync, DataObject cruncherState, Properties returnedProps, boolean isWarmStart, boolean isFirstStartAfterConversion) throws EnterpriseException
	{
		try
		{
			Enumeration enu = returnedProps.propertyNames();
			while(enu.hasMoreElements())
			{
				String synctableName = (String) enu.nextElement();
				String tableName = synctableName.replaceFirst("Sync_", "");
				if (!includedProp.contains(tableName))   //only tables listed in includedProp are synced
				{
					continue;
				}

				String columnName = returnedProps.getProperty(synctableName);
				Row r = new Row("SystemConfigurations");
				r.set(1, tableName);
				r.set(2, columnName);
				latestTablesToSync.addRow(r);

				if (!isWarmStart || isFirstStartAfterConversion)
				{
					long cruncherPointer = 0;
					// After a conversion, tables in excludeCruncherTables start at the collector
					// start ID instead of 0.
					if (isFirstStartAfterConversion && excludeCruncherTables.contains(tableName))
					{
						cruncherPointer = EnterpriseStartUpUtil.getCollectorStartID();
					}
					Row cruncherRow = new Row("CruncherState");
					cruncherRow.set(1, tableName);
					cruncherRow.set(2, new Long(cruncherPointer));
					cruncherState.addRow(cruncherRow);
				}
			}
		}
		catch(DataAccessException dExp)
		{
			dExp.printStackTrace();
			throw new EnterpriseException(dExp);
		}
	}

	/**
	* This method update the cruncher pointer of all the Live/Batch records
	* during Fresh installation
	*/
	private void initalizeTheCruncherPointer(String startid)
	{
		try
		{
			// A null or non-numeric startid throws NumberFormatException here; it is only logged
			// and no pointer changes.
			Long sID = new Long(startid);

			String[] tableNames = {"FirewallRecords","FirewallRecords_1","FirewallRecords_2",
								   "SquidRecords","SquidRecords_1","SquidRecords_2",
								   "LiveFirewallRecords", "LiveSquidRecords"};
			Criteria finalCriteria = null;
			Column  col = new Column("CruncherState","TABLE_NAME");
			for( int i = 0 ; i < tableNames.length ; i++ )
			{
				Criteria crt = new Criteria(col,tableNames[i],0);
				// The per-table criteria are joined with OR, so one update sets CRUNCHER_POINTER
				// on every listed table's row.
				finalCriteria = finalCriteria == null ? crt : finalCriteria.or(crt);
			}

			UpdateQueryImpl uQuery = new UpdateQueryImpl("CruncherState");
			uQuery.setCriteria(finalCriteria);
			uQuery.setUpdateColumn("CRUNCHER_POINTER",sID);
			DataAccess.update(uQuery);
		}
		catch(NumberFormatException nfe)
		{
			nfe.printStackTrace();
		}
		catch(DataAccessException dExp)
		{
			dExp.printStackTrace();
		}
	}

	/**
	 * Audit tables whose cruncher pointer starts at the collector start ID after a conversion.
	 */
	private static HashSet excludeCruncherTables = new HashSet();
	static
	{
		excludeCruncherTables.add("LAAlertAudit");
		excludeCruncherTables.add("AnomalyAudit");
	}

	/**
	 * Returns the shared static set itself, so a caller's changes also change what
	 * populateDataObjects sees.
	 */
	public HashSet getExcludeCruncherTables()
	{
		return excludeCruncherTables;
	}

	private void setAutoIncrementSeed(String startID)
	{
		// Context defaults to fw, so no reseed happens unless Context is set to another value.
		if("fw".equals(System.getProperty("Context","fw")))
		{
			return;
		}
		Connection con = null ;
		Statement stmt = null;
		try
		{
			// the seed is concatenated into the SQL, so it must be a plain number
			long seed = Long.parseLong(startID);
			con = RelationalAPI.getInstance().getConnection();
			stmt = con.createStatement();
			// Postgres sets the AUDIT_ID sequence, MSSQL reseeds the identity, and any other type
			// uses MySQL's AUTO_INCREMENT. Failures, including a non-numeric startID, are only
			// logged and leave the seed unchanged.
			if(isPostgres)
			{
				stmt.execute("select setval('laalertaudit_audit_id_seq' ,"+seed+")");
			}
			else if(isMssql)
			{
				stmt.execute("DBCC CHECKIDENT ('LAAlertAudit', RESEED, "+seed+")");
			}
			else
			{
				stmt.execute("ALTER TABLE LAAlertAudit AUTO_INCREMENT = "+seed);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if(stmt!=null)
				{
					stmt.close();
				}
				if(con!=null)
				{
					con.close();
				}
			}
			catch (Exception e) {}
		}
	}
	
	
	/**
	 * Checks whether the LAAlertAudit Table is empty or not.
	 * If the table is empty but ALERT_HOUR_TIMER in DataManagementTiming is set,
	 * the AutoIncrement seed is set just past that timer value.
	 * Returns true only if the table is empty and the timer is not set.
	 * @return isEmpty
	 */
	private boolean isEmptyLAAlertAudit()
	{
		Connection con = null ;
		Statement stmt = null;
		ResultSet rs = null;
		boolean emptyAlerttable = true;
		Long AuditID = 0L;
		String alerthrTimer = "0";
		
		// Only a DBType that is neither mssql nor postgres, outside the fw context, is inspected.
		// Every other case reports not empty.
		if(isMssql || isPostgres || "fw".equals(System.getProperty("Context","fw")))
		{
			return false;
		}
		
		try
		{
			con = RelationalAPI.getInstance().getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery("Select Max(AUDIT_ID) from LAAlertAudit");
			if (rs.next())
			{
				// MAX over an empty table is SQL NULL, taken as 0. Any nonzero maximum means rows
				// exist.
				AuditID = (Long) rs.getObject(1);
				AuditID = (AuditID == null)?0L:AuditID;
				if(AuditID != 0L)
				{
					return !emptyAlerttable;
				}
			}
			
			// A missing timer row or a null TIMESTAMP leaves the timer at 0.
			rs = stmt.executeQuery("Select TIMESTAMP from DataManagementTiming where TIMER_NAME='ALERT_HOUR_TIMER'");
			if(rs.next())
			{
				 alerthrTimer = (String) rs.getObject(1);
				 alerthrTimer = (alerthrTimer == null)?"0":alerthrTimer;
			}
			
			if(AuditID == 0L && "0".equals(alerthrTimer))
			{
				return emptyAlerttable;
			}
			
			if(AuditID ==0L && !"0".equals(alerthrTimer))
			{
				long splitIncrement = 1L;      //seed starts right after the alert hour timer value
				// For example, a timer of 1500 gives a seed of 1501.
				long splitAlerttable = Long.parseLong(alerthrTimer) + splitIncrement;
				setAutoIncrementSeed(Long.toString(splitAlerttable));
				return !emptyAlerttable;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if(rs != null)
				{
					rs.close();
				}
				if(stmt!=null)
				{
					stmt.close();
				}
				if(con!=null)
				{
					con.close();
				}
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		// Reached only after a caught exception, such as a non-numeric timer value, so failures
		// count as not empty.
		return false;
	}

	/**
	 * True only when the stored sequence is non-null and equals reqUid; any exception yields
	 * false.
	 */
	public boolean validate(String reqUid)
	{
		boolean toReturn = false;
		try
		{
			String sq = FwaEEProperties.getInstance().getSeq();
			if(sq == null || !sq.equals(reqUid))
			{
				return toReturn;
			}

			toReturn = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return toReturn;
	}

	/**
	 * Sets a role flag from enterprise.txt without touching the DB. Errors such as missing
	 * properties are only logged, and flags are never cleared here.
	 */
	public void loadEnterpriseProp()
	{
		try
		{
			Properties prop =  EnterpriseStartUpUtil.getInstallProperties(enterpriseTxt);
			String type  = prop.getProperty(dbKey);
			if("DS".equals(type))
			{
				isCollector = true;
			}
			else if("AS".equals(type))
			{
				isAdminServer = true;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Finds the Collectors row for the numeric startId and checks that its UID equals reqUid. A
	 * non-numeric startId, a null reqUid or any lookup failure yields false.
	 */
	public boolean validateCollectorReq(String reqUid, String startId)
	{
	  boolean toReturn = false;
	  try
	  {
		SelectQueryImpl sql = new SelectQueryImpl(new Table("Collectors"));
		sql.addSelectColumn(new Column("Collectors", "*"));
		sql.setCriteria(new Criteria (new Column("Collectors", "START_ID"), new Long(startId), 0));
		DataObject dobj = DataAccess.get(sql);

		String uid = (String)dobj.getFirstValue("Collectors", "UID");
		toReturn = reqUid.equals(uid);
	  }
	  catch(Exception exp)
	  {
		exp.printStackTrace();
	  }
		return toReturn;
	}
}
