/*
 * Keeps one background worker for housekeeping. Its jobs are dropping or re-creating split tables
 * listed in MetaTable, running the management-records cleanup group, and deleting archived files
 * older than the configured retention. Callers get the singleton, call init to start the worker,
 * dropAndTruncate to queue work and wake it, and shut to stop it. Between passes the worker waits
 * on the singleton's monitor until the next 01:00 or a notify, so queued work runs at once.
 * dropTask and shutDown are volatile so the worker sees changes made by other threads.
 */
package com.adventnet.fa.server;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.lc.PacketUtil;
import com.adventnet.la.util.MetaTableCache;
import com.adventnet.la.util.dm.MssqlProcessHandler;
import com.adventnet.logsearch.index.api.LogIndexingAPI;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.StringTokenizer;

public class DWSManager implements Runnable {
    private static DWSManager mObj = null;
	private volatile boolean dropTask = false;
	private volatile boolean shutDown = false;
	private boolean runSplitter = false;
	private Thread worker = null;
	private ArrayList dropKey = null;
	private ArrayList truncateKey = null;
	/**
	 * Task group handed to executeFreeFlowTaskGroups on each pass while runSplitter is set.
	 */
	private String taskArray[] = { "MgmtRecords CleanUpTask" };
	
	private static boolean isMssql = "mssql".equals(System.getProperty("DBType","mysql"));
	private static boolean isPostgres = "postgres".equals(System.getProperty("DBType"));
	
    private DWSManager() {
    }

    public static synchronized DWSManager getInstance() {
        if (mObj == null) {
            mObj = new DWSManager();
        }
        return mObj;
    }

    public void init() {
        // After shut, the woken worker is let finish, and a new one runs the loop again.
        if (worker != null && shutDown) {
            try {
                worker.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        shutDown = false;
        // The worker runs this same singleton, so its loop reads the fields that dropAndTruncate
        // fills.
        worker = new Thread(mObj);
        worker.start();
    }

    /**
     * The flag is set before notifying so the woken worker leaves its loop instead of waiting
     * again.
     */
    public void shut() {
        this.shutDown = true;
        synchronized(mObj) {
            mObj.notify();
        }
    }
    
    /**
     * Both lists must be non-null. dropTask is set only if either list holds a key, but the worker
     * is woken regardless. runSplitter keeps its new value for every later pass until it is set
     * again. Keys are matched as substrings of LOOKUP_TABLENAME.
     */
    public void dropAndTruncate(ArrayList dKey,ArrayList tKey, boolean rSplitter)
    {
        dropKey = dKey;
		truncateKey = tKey;
		runSplitter = rSplitter;
		if (dropKey.size() > 0 || truncateKey.size() > 0) 
		{
			dropTask = true;
		}
    	synchronized(mObj) {
    		mObj.notify();
    	}
    }

    public void run() {
		while (!shutDown) 
		{
			if (dropTask) 
			{
				// Cleared before the work, so a request that lands meanwhile runs on the next pass.
				dropTask = false;
				dropAndTruncateTask();
			}
			if(runSplitter)
			{
				PacketUtil.executeFreeFlowTaskGroups(taskArray);
			}
			// -1, meaning no setting or an unreadable one, skips archive cleanup on this pass.
			int archiveDWS = getArchiveDWS();
			if (archiveDWS > -1) {
				LogIndexingAPI.getInstance().cleanupIndexesByDB(archiveDWS);
				archiveDeleteTask(archiveDWS);
			}
			synchronized (mObj) {
				try {
					// A notify sent during the pass has already fired, so waiting here would miss
					// the pending request or shutdown until the next 01:00.
					if (!dropTask && !shutDown)
						mObj.wait(getAdjustedSleepTime());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
	    }
	}

	private void dropAndTruncateTask() {
		Connection con = null;
		Statement stmt = null;
		try {
			RelationalAPI rapi = RelationalAPI.getInstance();
			con = rapi.getConnection();
			stmt = con.createStatement();
			dropTables(stmt);
			truncateTables(stmt);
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
			}
		}
	}
    private void archiveDeleteTask(int archiveDWS) 
    {
		// Turns the retention in days into a cutoff time, with the long literal keeping the
		// product in long arithmetic; 30 days gives now minus 2,592,000,000 ms.
		Long critTime = new Long(System.currentTimeMillis() - (archiveDWS * 24l * 60 * 60 * 1000));
		try 
		{
			SelectQuery squery = new SelectQueryImpl(new Table("FAArchivedFiles"));
			squery.addSelectColumn(new Column("FAArchivedFiles", "*"));
			Criteria crt = new Criteria(new Column("FAArchivedFiles", "ARCHIVED_TIME"), critTime, QueryConstants.LESS_THAN);
			squery.setCriteria(crt);
			DataObject dobj = DataAccess.get(squery);
			Iterator iter = dobj.getRows("FAArchivedFiles");
			while (iter.hasNext()) 
			{
				String fname = (String) ((Row) iter.next()).get("FILE_NAME");
				new File(fname).delete();
			}
			// Uses the same ARCHIVED_TIME criterion as the select, so the rows removed match the
			// files just deleted.
			FAServerUtil.getPersistence().delete(crt);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
    private void dropTables(Statement stmt) throws Exception
    {
    	if (dropKey.size() > 0) 
    	{
    		// Builds an OR of substring matches, one per key; keys A and B give "LOOKUP_TABLENAME
    		// like '%A%' or LOOKUP_TABLENAME like '%B%'".
    		String crit = "LOOKUP_TABLENAME like '%" + dropKey.get(0) + "%'";
    		for(int i=1;i<dropKey.size();i++)
    		{
    			crit = crit + " or LOOKUP_TABLENAME like '%" + dropKey.get(i) + "%'";
    		}
    		ResultSet rs = stmt.executeQuery("select TABLE_NAME,LOOKUP_TABLENAME from MetaTable where " + crit);
    		String dropTables = "";
    		MetaTableCache mtc = MetaTableCache.getInstance();
    		String baseTable="";
    		String splitTable="";
    		while (rs.next())
    		{
    			baseTable=rs.getString(1);
    			splitTable=rs.getString(2);
    			dropTables = dropTables + splitTable + ",";
    			// Each split table also leaves the in-memory cache under its base table; a cache
    			// failure is only printed and does not stop the drop.
    			boolean result = mtc.remove(baseTable, splitTable);
    			if (!result)
    			{
    				System.out.println("Error while deleting the table "+splitTable+" stored in memory(MetaTableCache)");
    			}
    		}
    		if (dropTables.length() > 0) 
    		{
    			dropTables = dropTables.substring(0, dropTables.length()-1);
    			// The metadata rows go only once the tables are gone.
    			if (dropTablesFromDatabase(dropTables,stmt)) {
    			stmt.executeUpdate("delete from MetaTable where " + crit);
    			System.out.println("Dropped tables : " + dropTables);
    			}
    		}
    		rs.close();
    	}
    }
    private boolean dropTablesFromDatabase(String dropTableList, Statement stmt) {
		try
		{
			// On MSSQL each table gets its own statement behind a sysobjects existence check, so
			// tables before a failing one stay dropped. On Postgres the list is truncated in one
			// statement, and elsewhere one statement drops them all. Returns false if any
			// statement throws.
			if(isMssql){
				StringTokenizer stoken=new StringTokenizer(dropTableList,",");
				while(stoken.hasMoreTokens()) {
					String table=stoken.nextToken();
			    	String dropTableQuery = "IF EXISTS(select * from sysobjects where name='"+table+"') DROP TABLE "+table;
			    	stmt.executeUpdate(dropTableQuery);
				}
			}else if(isPostgres){
				String dropTableQuery = "truncate table " + dropTableList;
				stmt.executeUpdate(dropTableQuery);	
			}
			else{
		    	String dropTableQuery = "drop table if exists " + dropTableList;
		    	stmt.executeUpdate(dropTableQuery);
			}
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}
	/**
	 * Empties tables by capturing each one's create statement, dropping the tables and replaying
	 * the captured statements, so they return empty with the same structure. On Postgres nothing
	 * is captured, because the drop step there already truncates.
	 */
	private void truncateTables(Statement stmt) throws Exception
    {
		if (truncateKey.size() > 0) 
		{
			// Resized below once the number of matching tables is known.
			String createQuery[]=new String[60];
			String crit = "LOOKUP_TABLENAME like '%" + truncateKey.get(0) + "%'";
			for(int i=1;i<truncateKey.size();i++)
			{
				crit = crit + " or LOOKUP_TABLENAME like '%" + truncateKey.get(i) + "%'";
			}
			ResultSet rs = stmt.executeQuery("select LOOKUP_TABLENAME from MetaTable where " + crit);
			String dropTables = "";
			while (rs.next()) {
				dropTables = dropTables + rs.getString(1) + ",";
			}
			int count=0;
			if (dropTables.length() > 0) 
			{
				dropTables = dropTables.substring(0, dropTables.length() - 1);
				String tableNames[] = dropTables.split(",");
				createQuery=new String[tableNames.length];
				MssqlProcessHandler sqlHandler = MssqlProcessHandler.getInstance() ;
				for(int i=0; i<tableNames.length; i++ ) {
		    		String tableName = tableNames[i];
		    		if(isMssql) {
			    		String sqlTableQuery = sqlHandler.constructCompleteQuery(tableName);
		    			createQuery[count]=sqlTableQuery;
		    			count++;
			        } else if(!isPostgres){
		    			// MySQL's "show create table" returns the table name in column 1 and the
		    			// full CREATE statement in column 2.
		    			rs = stmt.executeQuery("show create table "+tableName);
		    			if (rs.next()) {
		    				createQuery[count]=rs.getString(2);
		    				count++;
		    			}
			        }
		    	}
				dropTablesFromDatabase(dropTables,stmt);
			}
			if(!isPostgres){
				for(int i=0;i<count;i++)
				{
	    			stmt.executeUpdate(createQuery[i]);
				}
			}
			System.out.println("Truncated tables : " + dropTables);
			rs.close();
		}
    }
    /**
     * Milliseconds from now until 01:00:00 tomorrow, with the current sub-second part kept. At
     * 22:00 this is 3 hours; at 00:30 it is 24.5 hours, passing over tonight's 01:00.
     */
    private long getAdjustedSleepTime() {
		GregorianCalendar gregCalen = new GregorianCalendar();
		gregCalen.set(Calendar.HOUR_OF_DAY, 1);
		gregCalen.set(Calendar.MINUTE, 0);
		gregCalen.set(Calendar.SECOND, 0);
		gregCalen.add(Calendar.DAY_OF_MONTH, 1);
		return gregCalen.getTimeInMillis() - System.currentTimeMillis();
	}
    /**
     * Reads archiveDWS from SystemConfigurations as a day count; a missing row, a non-numeric
     * value or a query failure all give -1.
     */
    private int getArchiveDWS() {
		int archiveDWS = -1;
		try {
			SelectQuery query = new SelectQueryImpl(new Table("SystemConfigurations"));
			query.addSelectColumn(new Column("SystemConfigurations", "*"));
			Criteria crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "archiveDWS", QueryConstants.EQUAL);
			query.setCriteria(crt);
			DataObject obj = DataAccess.get(query);
			Iterator iter = obj.getRows("SystemConfigurations");
			if (iter.hasNext()) {
				Row row = (Row) iter.next();
				archiveDWS = Integer.parseInt((String) row.get("CONF_VALUE"));
			} else {
				archiveDWS = -1;
			}
		} catch (Exception e) {
		}
		return archiveDWS;
	}
}
