/*
 * Exports the rows an archive run selects from a table into a tab-separated data file named after
 * the lookup table and time range. One instance is built when the class loads. A static block
 * picks an MSSQL or PostgreSQL handler by database name and, for PostgreSQL, works out the CS and
 * probe offset strings and whether the database host is remote. notifyArchiveEvent passes each
 * call to that handler. The handler builds a select that shifts DATETIME columns between the CS
 * and probe zones when those zones differ, runs it, writes the file and keeps the file name in
 * archiveVec while writing. The PostgreSQL handler may write the file locally first, through COPY
 * or JDBC, and then copy it to shared storage.
 */
package com.me.opmanager.extranet.remote.communication.fw;

import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureServerUtils;
import com.adventnet.nms.util.PureUtils;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.server.FileHandler;
import com.me.opmanager.itomee.OpmeeDistributionHandler;
import com.me.opmanager.itomee.SharedFolderConnectionChecker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

import org.postgresql.copy.CopyManager;
import org.postgresql.core.BaseConnection;

public class NotifyMonitorEvents
{
	/**
	 * Set once in the static block to the MSSQL or PostgreSQL handler, and every archive export
	 * goes through it.
	 */
	private NotificationHandler handler = null;
	/**
	 * Offset strings such as "+5:30" for the CS zone and the local probe zone. They stay empty
	 * unless the PostgreSQL branch runs with differing zones.
	 */
	private static String csTZ = "";
	private static String probeTZ = "";
	/**
	 * True when the CS time zone ID differs from the local one, and only then are DATETIME columns
	 * shifted in the export query. It is declared before nme and the static block because static
	 * initializers run in text order.
	 */
	private static boolean handleTZ = !NmsUtil.getCSTimeZone().equals(NmsUtil.getTimeZoneID());
	private static NotifyMonitorEvents nme = new NotifyMonitorEvents();
	/**
	 * Names of data files being written right now. Each handler adds the name before querying and
	 * removes it in its finally block, which also runs on the early return for a disconnected
	 * share.
	 */
	public static Vector archiveVec = new Vector();
	/**
	 * Its false initializer runs before the static block, so the value the block assigns is kept;
	 * moving this field below the block would reset it.
	 */
	private static boolean isRemoteDB = false;

	/**
	 * Any database name other than MSSQL selects the PostgreSQL handler. The offset strings and
	 * isRemoteDB are computed only on that path, so under MSSQL they keep their defaults.
	 */
	static
	{
		if (PureServerUtils.getDatabaseName().equals("MSSQL"))
		{
			nme.handler = nme.new MSSQLHandler();
		}
		else
		{
			nme.handler = nme.new PgSQLHandler();
			if (handleTZ)
			{
				// One timestamp serves both zones, so a daylight-saving change between the two
				// lookups cannot make their offsets disagree.
				long millis = System.currentTimeMillis();
				// CS time zone
				int CSOFFSET = TimeZone.getTimeZone(NmsUtil.getCSTimeZone()).getOffset(millis);
				if (CSOFFSET >= 0)
				{
					csTZ = "+";
				}

				// Worked example: +05:30 is 19800000 ms, giving 330 minutes, 5 hours, 30 minutes
				// and "+5:30". Minutes are not zero-padded, so +01:00 gives "+1:0", and a negative
				// half-hour offset gives "-5:30".
				int totalminutes = CSOFFSET / (60 * 1000);
				int hours = totalminutes / 60;
				int minutes = Math.abs(totalminutes % 60);

				csTZ = csTZ + hours + ":" + minutes;

				// Probe time zone
				int PROBEOFFSET = TimeZone.getDefault().getOffset(millis);
				if (PROBEOFFSET >= 0)
				{
					probeTZ = "+";
				}

				totalminutes = PROBEOFFSET / (60 * 1000);
				hours = totalminutes / 60;
				minutes = Math.abs(totalminutes % 60);
				probeTZ = probeTZ + hours + ":" + minutes;
			}
			//check whether DB is remote or local. This flag is use in notifyArchiveEvent
		String url = PureServerUtils.url;
			int startpos = url.indexOf("://");
			int endpos = url.lastIndexOf(":");
			String dbHost = url.substring(startpos+3,endpos);
			try{
				// If the host cannot be resolved, the exception is only printed and isRemoteDB
				// stays false, so the local export path is used.
				InetAddress dbhostIP = InetAddress.getByName(dbHost);
				if(!dbhostIP.isAnyLocalAddress()&&!dbhostIP.isLoopbackAddress())
					isRemoteDB = true;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	public static NotifyMonitorEvents getInstance()
	{
		return nme;
	}

	/**
	 * Runs the export only if a backend connection could be locked to this thread. The connection
	 * is returned afterwards in both cases.
	 */
	public void notifyArchiveEventWithLock(String archivedTable, String timeWindow, String lookupTableName, String startTime, String endTime)
	{
		if(NmsUtil.relapi.getConnectionPool().lockBEConnectionForCurrentThread())
		{
			notifyArchiveEvent(archivedTable, timeWindow, lookupTableName, startTime,endTime);
		}
		NmsUtil.relapi.getConnectionPool().returnBEConnection();
	}



	/**
	 * Exports only when the server role is 2 and this is not the EE console; otherwise the call
	 * does nothing.
	 */
	public void notifyArchiveEvent(String archivedTable, String timeWindow, String lookupTableName, String startTime, String endTime)
	{
		if (NmsUtil.getServerRole() == 2 && !NmsUtil.isEEConsole)
		{
			nme.handler.notifyArchiveEvent(archivedTable, timeWindow, lookupTableName, startTime, endTime);

		}
	}

	interface NotificationHandler
	{
		public abstract void notifyArchiveEvent(String archivedTable, String timeWindow, String lookupTableName, String startTime, String endTime);
	}

	/**
	 * Always reads through JDBC and writes through FileHandler straight to the shared
	 * communication path, with no later copy step.
	 */
	class MSSQLHandler implements NotificationHandler
	{
		public void notifyArchiveEvent(String archivedTable, String timeWindow, String lookupTableName, String startTime, String endTime)
		{
			String dataDir = FileHandler.getFilePath("communication"+File.separator+"archivedata"+File.separator+"data");
			// The file name joins the lookup table, start and end with commas, so table T with
			// times 100 and 200 gives "T,100,200".
			String dataFileName = lookupTableName + "," + startTime + "," + endTime;
			String srcFile = dataDir + File.separator + dataFileName;
			// Backslashes become forward slashes, so C:\a\b gives C:/a/b.
			srcFile = srcFile.replace('\\', '/');
			ResultSet rs = null;
			StringBuilder query = new StringBuilder("select ");
			OutputStream fos = null;
			// A table whose lookup name starts with STATS, in any letter case, is always selected
			// with * and never time-shifted.
			if (handleTZ && !lookupTableName.toUpperCase().startsWith("STATS"))
			{
				constructQueryForMSSQL(query, archivedTable);
			}
			else
			{
				query = query.append("* ");
			}
			query = query.append("from ").append(archivedTable).append(" where ").append(timeWindow);
			try
			{
				// Added inside try so that the finally block always removes it, even on the early
				// return below.
				archiveVec.add(dataFileName);
				DistributedLogManager.archive.log("ARCHIVE NOTIFICATION : Archive notification for table : " + archivedTable + ". About to execute query : "
						+ query, 2);
				rs = NmsUtil.relapi.getConnectionPool().executeQueryUsingBECon(query.toString());
				ResultSetMetaData rsmd = rs.getMetaData();
				int count = rsmd.getColumnCount();
				FileHandler dataFileHandle=new FileHandler(srcFile);
				// When the shared folder is down, the failure is logged and recorded as an
				// ARCHIVE_FAILURE entry, and the method returns before opening the file.
				if(SharedFolderConnectionChecker.isNetworkShareDisconnected())
				{
				        DistributedLogManager.archive.fail("Shared Folder disconnected",null);
				        String msg = "Archive Failure:archivedTable="+archivedTable+":timeWindow="+timeWindow+":lookupTableName="+lookupTableName+":startTime="+startTime+":endTime="+endTime;
				        OpmeeDistributionHandler.getInstance().addErrorEntry("ARCHIVE_FAILURE",msg,System.currentTimeMillis());
				        return;
				}
				fos = dataFileHandle.getOutputStream();
				PrintWriter pw = new PrintWriter(fos);
				// Each row becomes its column values in order, joined by tabs, with nulls written
				// as empty text and a CRLF at the end, so (1, null, x) gives 1, tab, tab, x, CRLF.
				while (rs.next())
				{
					StringBuilder row = new StringBuilder();
					String data = rs.getString(1);
					if(data == null) {
						data = "";
					}
					row.append(data);
					for (int i = 2; i <= count; i++)
					{
						String subsequentData = rs.getString(i);
						if(subsequentData == null) {
							subsequentData = "";
						}
						row.append("\t").append(subsequentData);
					}
					row.append("\r\n");
					pw.write(row.toString());
				}
				pw.flush();
				fos.flush();
				rs.close();
				DistributedLogManager.archive.log("ARCHIVE NOTIFICATION : Data loaded from MSSQL table : " + archivedTable + " to file  : " + srcFile
						+ " : really ? " + new File(srcFile).exists(), 2);
			}
			catch (Exception e)
			{
				DistributedLogManager.DISTERR.fail(NmsUtil.GetString("Problem occured while loading data file from table  : " + archivedTable + " with query " + query), e);
			}
			finally
			{
				// Close errors are only printed, so they never leave the handler.
				try
				{
					archiveVec.remove(dataFileName);
					if (rs != null)
					{
						rs.close();
					}
					if (fos != null)
					{
						fos.close();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Picks between a remote path, which reads through JDBC straight into storage, and a local
	 * path, which writes a local file and then copies it to shared storage.
	 */
	class PgSQLHandler implements NotificationHandler
	{
		public void notifyArchiveEvent(String archivedTable, String timeWindow, String lookupTableName, String startTime, String endTime)
		{
			// The default location is under the local install root; in some storage setups it is
			// replaced below by the shared path.
			String dataDir = PureUtils.rootDir + "state" + File.separator + "communication" + File.separator + "archivedata" + File.separator + "data";
			// -1 means the OS name does not contain "windows", that is, a non-Windows system.
			int osCheck = System.getProperty("os.name").toLowerCase().indexOf("windows");
			if(osCheck== -1){
				// On non-Windows systems, each existing directory on the data path is made
				// writable for its owner. Directories that are missing are not created here.
				File f = new File(PureUtils.rootDir+File.separator+"state");
				if(f.exists())
					f.setWritable(true,true);
				File f1 = new File(PureUtils.rootDir+File.separator+"state"+File.separator+"communication");
				if(f1.exists())
					f1.setWritable(true,true);
				File f2 = new File(PureUtils.rootDir+File.separator+"state"+File.separator+"communication"+File.separator+"archivedata");
				if(f2.exists())
					f2.setWritable(true,true);
				File f3 = new File(dataDir);
				if(f3.exists())
					f3.setWritable(true,true);
			}
			// Evaluated once, so the path choice and the branch below agree.
			boolean centralDbFlag = isCentralMssql();
			// Storage type 1 always uses the shared path. Type 2 uses it only when the database is
			// remote or central MSSQL; otherwise the file is written locally and later copied by
			// CopyToRemoteServer.
			if(FileHandler.getFileStorageType() == 1 || (((isRemoteDB) | centralDbFlag) && FileHandler.getFileStorageType() == 2)) {
				dataDir = FileHandler.getFilePath("communication"+File.separator+"archivedata"+File.separator+"data");
			}
			String dataFileName = lookupTableName + "," + startTime + "," + endTime;
			String srcFile = dataDir + File.separator + dataFileName;
			srcFile = srcFile.replace('\\', '/');
			ResultSet rs = null;
			StringBuilder executeQuery = new StringBuilder("select ");
			OutputStream fos = null;
			if (handleTZ && !lookupTableName.toUpperCase().startsWith("STATS"))
			{
				constructQueryForPgSQL(executeQuery, archivedTable);
			}
			else
			{
				executeQuery = executeQuery.append("* ");
			}
			executeQuery = executeQuery.append("from ").append(archivedTable).append(" where ").append(timeWindow);
			try
			{
				archiveVec.add(dataFileName);
				String query = executeQuery.toString();
				// For a remote database or a central MSSQL database, rows are fetched over JDBC
				// and written through FileHandler in the same tab and CRLF layout as the MSSQL
				// handler.
				if (isRemoteDB || centralDbFlag)
				{
					DistributedLogManager.archive.log("ARCHIVE NOTIFICATION : Archive notification for table : " + archivedTable + ". About to execute query [REMOTE DB]: " + query, 2);
					rs = NmsUtil.relapi.getConnectionPool().executeQueryUsingBECon(query);
					ResultSetMetaData rsmd = rs.getMetaData();
					int count = rsmd.getColumnCount();
					FileHandler dataFileHandle=new FileHandler(srcFile);
					if(FileHandler.isNetworkShareDisconnected())
					{
						DistributedLogManager.archive.fail("Shared Folder disconnected",null);
						String msg = "Archive Failure:archivedTable="+archivedTable+":timeWindow="+timeWindow+":lookupTableName="+lookupTableName+":startTime="+startTime+":endTime="+endTime;
						OpmeeDistributionHandler.getInstance().addErrorEntry("ARCHIVE_FAILURE",msg,System.currentTimeMillis());
						return;
					}
					fos = dataFileHandle.getOutputStream();
					PrintWriter pw = new PrintWriter(fos);
					while (rs.next())
					{
						StringBuilder row = new StringBuilder();
						String data = rs.getString(1);
						// Nulls become empty text only when the central database is MSSQL.
						if(data == null) {
							data = centralDbFlag ? "" : data; //NO i18n
						}
						row.append(data);
						for (int i = 2; i <= count; i++)
						{
							String subsequentData = rs.getString(i);
							if(subsequentData == null) {
								subsequentData = centralDbFlag ? "" : subsequentData; //NO i18n
							}
							row.append("\t").append(subsequentData);
						}
						row.append("\r\n");
						pw.write(row.toString());
					}
					pw.flush();
					fos.flush();
					rs.close();
					DistributedLogManager.archive.log("ARCHIVE NOTIFICATION : Data loaded from PGSQL table [REMOTE DB]: " + archivedTable + " to file  : " + srcFile + " : really ? " + (new File(srcFile).exists()), 2);
				}
				else {
				    FileOutputStream fileOut = null;
				    try
				    {
					// COPY is used on Windows, or on other systems when the USE_PG_COPY_QUERY
					// parameter is "true" in any letter case. It streams the query result in
					// PostgreSQL's text format into the local file.
					if(osCheck!= -1 || (NmsUtil.getParameter("USE_PG_COPY_QUERY") != null && NmsUtil.getParameter("USE_PG_COPY_QUERY").equalsIgnoreCase("true")))
					{
					    fileOut = new FileOutputStream(srcFile);
					    // CopyManager needs the pooled connection to be a PostgreSQL
					    // BaseConnection; any other class fails the cast and ends in the outer
					    // catch.
					    CopyManager cm = new CopyManager( (BaseConnection) NmsUtil.relapi.getConnectionPool().getConnection());
					    cm.copyOut("COPY ("+ query +") TO STDOUT", fileOut);
					}
					else
					{
					    rs = NmsUtil.relapi.getConnectionPool().executeQueryUsingBECon(query);
					    ResultSetMetaData rsmd = rs.getMetaData();
					    int count = rsmd.getColumnCount();
					    FileHandler dataFileHandle=new FileHandler(srcFile);
					    if(FileHandler.isNetworkShareDisconnected())
					    {
						    DistributedLogManager.archive.fail("Shared Folder disconnected",null);
						    String msg = "Archive Failure:archivedTable="+archivedTable+":timeWindow="+timeWindow+":lookupTableName="+lookupTableName+":startTime="+startTime+":endTime="+endTime;
						    OpmeeDistributionHandler.getInstance().addErrorEntry("ARCHIVE_FAILURE",msg,System.currentTimeMillis());
						    return;
					    }
					    fos = dataFileHandle.getOutputStream();
					    PrintWriter pw = new PrintWriter(fos);
					    while (rs.next())
					    {
						    StringBuilder row = new StringBuilder();
						    String data = rs.getString(1);
						    row.append(data);
						    for (int i = 2; i <= count; i++)
						    {
							    String subsequentData = rs.getString(i);
							    row.append("\t").append(subsequentData);
						    }
						    row.append("\r\n");
						    pw.write(row.toString());
					    }
					    pw.flush();
					    fos.flush();
					    rs.close();
					}
				    }
				    catch(Exception e)
				    {
					// Rethrown so the outer catch logs it, while the inner finally still closes
					// the COPY output stream.
					throw e;
				    }
				    finally
				    {
					if(fileOut!=null)
					{
					    try{fileOut.close();}catch(Exception e){}
					}
				    }
				    DistributedLogManager.archive.log("ARCHIVE NOTIFICATION : Archive notification for table : " + archivedTable + ". About to execute query : " + query, 2);
				    NmsUtil.relapi.getConnectionPool().executeUsingBECon(query);
				    DistributedLogManager.archive.log("ARCHIVE NOTIFICATION : Data loaded from PgSQL table : " + archivedTable + " to file  : " + srcFile + " : really ? " + new File(srcFile).exists(), 2);

					// Runs only after the local file is complete, and copies it to shared storage
					// when the storage type is 2.
					CopyToRemoteServer(srcFile, dataFileName);
				}
			}
			catch (Exception e)
			{
				DistributedLogManager.DISTERR.fail(NmsUtil.GetString("Problem occured while loading data file from table  : " + archivedTable + " with following query " + executeQuery), e);
			}
			finally
			{
				try
				{
					archiveVec.remove(dataFileName);
					if (rs != null)
					{
						rs.close();
					}
					if (fos != null)
					{
						fos.close();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Builds the select column list for MySQL, wrapping each DATETIME column in CONVERT_TZ from
	 * the probe offset to the CS offset.
	 */
	private void constructQueryForMySQL(StringBuilder sb, String archiveTable)
	{
		TableDefinition td = null;
		try
		{
			td = MetaDataUtil.getTableDefinitionByName(archiveTable);
			List columns = td.getColumnList();
			for (int i = 0; i < columns.size(); i++)
			{
				ColumnDefinition cd = (ColumnDefinition) columns.get(i);
				String columnName = cd.getColumnName();
				if (cd.getDataType().equals("DATETIME"))
				{
					sb = sb.append("CONVERT_TZ(" + columnName + ",'" + probeTZ + "','" + csTZ + "'), ");
				}
				else
				{
					sb = sb.append(columnName).append(" ,");
				}
			}
			sb = sb.deleteCharAt(sb.length() - 1);
		}
		catch (Exception e)
		{
			DistributedLogManager.DISTERR.fail(NmsUtil.GetString("Exception while getting table information for : " + archiveTable), e);
		}
	}

	/**
	 * Appends the table's columns from its metadata, each followed by " ,". The final deleteCharAt
	 * drops the last comma, so the list ends in a space before "from".
	 */
	private void constructQueryForPgSQL(StringBuilder sb, String archiveTable)
	{
		try
		{
			TableDefinition td = MetaDataUtil.getTableDefinitionByName(archiveTable);
			List columns = td.getColumnList();
			for (int i = 0; i < columns.size(); i++)
			{
				ColumnDefinition cd = (ColumnDefinition) columns.get(i);
				String columnName = cd.getColumnName();
				if (cd.getDataType().equals("DATETIME"))
				{
					// Reads the stored value as CS time and converts it to the probe zone, for
					// example "((col AT TIME ZONE '+5:30') AT TIME ZONE '+0:0') ,".
					sb = sb.append("((").append(columnName).append(" AT TIME ZONE '").append(csTZ).append("') AT TIME ZONE '").append(probeTZ).append("') ,");
				}
				else
				{
					sb = sb.append(columnName).append(" ,");
				}
			}
			sb = sb.deleteCharAt(sb.length() - 1);
		}
		catch (Exception e)
		{
			DistributedLogManager.DISTERR.fail(NmsUtil.GetString("Exception while getting table information for : " + archiveTable), e);
		}
	}

	/**
	 * Shifts each DATETIME column by the CS offset minus the probe offset, in milliseconds, taken
	 * at the current instant. With CS at +05:30 and probe at +00:00 the difference is 19800000, so
	 * column c becomes "DATEADD(ms,19800000,c) ,".
	 */
	private void constructQueryForMSSQL(StringBuilder sb, String archiveTable)
	{
		long millis = System.currentTimeMillis();
		// CS time zone
		int CSOFFSET = TimeZone.getTimeZone(NmsUtil.getCSTimeZone()).getOffset(millis);
		int PROBEOFFSET = TimeZone.getDefault().getOffset(millis);

		int diff = CSOFFSET - PROBEOFFSET;
		TableDefinition td = null;
		try
		{
			td = MetaDataUtil.getTableDefinitionByName(archiveTable);
			List columns = td.getColumnList();
			for (int i = 0; i < columns.size(); i++)
			{
				ColumnDefinition cd = (ColumnDefinition) columns.get(i);
				String columnName = cd.getColumnName();
				if (cd.getDataType().equals("DATETIME"))
				{
					sb = sb.append("DATEADD(ms," + diff + "," + columnName + ") ,");
				}
				else
				{
					sb = sb.append(columnName).append(" ,");
				}
			}
			sb = sb.deleteCharAt(sb.length() - 1);
		}
		catch (Exception e)
		{
			DistributedLogManager.DISTERR.fail(NmsUtil.GetString("Exception while getting table information for " + archiveTable), e);
		}
	}

	/**
	 * Splits a millisecond offset into whole hours and leftover minutes, joined by a colon.
	 */
	private String getFormatedTZ(int offSet)
	{
		String tz = null;
		if (offSet > 0)
		{
			tz = "+";
		}
		int totalminutes = offSet / (60 * 1000);
		int hours = totalminutes / 60;
		int minutes = totalminutes % 60;

		tz = tz + hours + ":" + minutes;

		return tz;
	}

	/**
	 * Compares the central database name with mssql, ignoring case.
	 */
	private boolean isCentralMssql() {
		String db = NmsUtil.getCentralDBName();
		if (db.toLowerCase().equals("mssql")) {
			return true;
		}
		return false;
	}

	/**
	 * Copies the local data file into the shared data directory, creating the directory first if
	 * it is missing, and does so only when the storage type is 2. Returns false if any step throws
	 * and true otherwise, including when nothing was copied.
	 */
	private boolean CopyToRemoteServer(String srcFile, String dataFileName)
	{
		OutputStream ops = null;
		FileInputStream fis = null;
		try
		{
			FileHandler fHandle = new FileHandler(FileHandler.getFilePath("communication" + File.separator + "archivedata" + File.separator + "data")); //NO i18n
			FileHandler handler =fHandle ;
			if(FileHandler.getFileStorageType() == 2)
			{
				fis = new FileInputStream(srcFile);
				if(!fHandle.exists()){
					fHandle.mkdirs();
				}
				fHandle = new FileHandler(FileHandler.getFilePath("communication" + File.separator + "archivedata" + File.separator + "data" + File.separator + dataFileName));
				ops = fHandle.getOutputStream();
				final int BUFFER = 100;
				byte data[] = new byte[100];
				int count = 0;
				// Reads up to 100 bytes at a time until read returns -1 at end of file.
				while((count = fis.read(data, 0, BUFFER)) != -1)
					ops.write(data,0,count);
				ops.flush();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
		finally
		{
			try
			{
				if(fis!=null)
					fis.close();
			}catch(Exception e){}

			try
			{
				if(ops!=null)
					ops.close();
			}catch(Exception e){}
		}
		return true;
	}
}
