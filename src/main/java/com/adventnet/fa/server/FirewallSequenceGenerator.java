/*
 * Hands out increasing ids for one table's key column, starting one above the largest id already
 * in use. The constructor fills the query templates with the table and column names and finds that
 * start through findMax. findMax checks the table itself, the newest numbered lookup table when
 * the table gives 0, and the CruncherState pointer. After that, getNext only counts upward in
 * memory, without touching the database.
 */
package com.adventnet.fa.server;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.persistence.DataAccessException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FirewallSequenceGenerator {
	private static final Logger LOGGER = Logger.getLogger(FirewallSequenceGenerator.class.getName());
	protected int batchSize = 100000;

	protected long currentPointer = 0;

	private String tableName;
	private String columnName;
	private String query;
	private String metaTableQu;
	/**
	 * Templates whose placeholder words the constructor replaces with the table and column names.
	 */
	private String masterquery = "select max(toBeReplacedColName) as MAXID from toBeReplacedTableName";
	private String metaTableQuery = "select lookup_tablename from MetaTable where lookup_tablename like 'toBeReplacedTableName_%' order by start_time";
	private String cruncherQuery = "select cruncher_pointer as MAXID from CruncherState where table_name='toBeReplacedTableName'";


	/**
	 * Any failure finding the start becomes an IllegalStateException, so no generator is built
	 * without a starting id.
	 */
	public FirewallSequenceGenerator(String tableName, String columnName) {
		try{
			this.tableName = tableName;
			this.columnName=columnName;
			this.query = masterquery.replaceAll("toBeReplacedTableName", tableName);
			this.cruncherQuery=cruncherQuery.replaceAll("toBeReplacedTableName", tableName);
			this.query = query.replaceAll("toBeReplacedColName", columnName);
			this.metaTableQu=metaTableQuery.replaceAll("toBeReplacedTableName", tableName);
			setCurrentPointer(findMax());
			LOGGER.log(Level.INFO, "setting the pk ID for "+this.tableName+"---->"+currentPointer);
		}
		catch (Exception e) {
			throw new IllegalStateException("Unable to find the largest "+columnName+" of "+tableName, e);
		}

	}

	private void setCurrentPointer(long currentPointer) {
		this.currentPointer = currentPointer;
	}

	/**
	 * Returns the current value, then increments it; synchronized, so two threads never get the
	 * same id from one generator.
	 */
	public synchronized long getNext() {
		return this.currentPointer++;

	}

	private void triggerUpdate(){
	}

	/**
	 * Example: a largest id of 41 in the table and a cruncher pointer of 50 give 51 as the first
	 * id; with no ids and no pointer the result is 1.
	 */
	private long findMax() throws DataAccessException{
		long maxid=0;
		long collectorID=-1;
		try{


			maxid=getId(query);
			// Fall back to the latest lookup table when the main table is empty
			if(maxid==0)
				maxid=checkForMetaTableEntry(tableName);
			collectorID =getId(cruncherQuery);
			maxid=((maxid>collectorID)?maxid:collectorID);
			
		}
		catch (Exception e) {
			throw new DataAccessException(e);
		}
		return maxid+1;


	}
	private RelationalAPI api=RelationalAPI.getInstance();

	/**
	 * Picks the lookup table with the highest number after the first underscore, e.g. _12 over _7,
	 * and returns its largest id; errors are printed and give 0.
	 */
	private long checkForMetaTableEntry(String tableName){
		String lookuptableName1=null;
		long checkLatest1=0;
		long maxid=0;
		ResultSet set=null;
		Connection conn = null;
		Statement stmt = null;
		try{



			conn = api.getConnection();
			stmt = conn.createStatement();
			set = getDbSet(metaTableQu, conn, stmt);
			while(set.next()){
				String lookuptableName=set.getString("lookup_tablename");
				// A table name whose part after the first underscore is not numeric is skipped.
				long checkLatest;
				try{
					checkLatest=new Long(lookuptableName.substring(lookuptableName.indexOf("_")+1));
				}
				catch (NumberFormatException e) {
					continue;
				}
				if(checkLatest>checkLatest1){
					lookuptableName1=lookuptableName;
					checkLatest1=checkLatest;
				}

			}

			if(lookuptableName1!=null){
				String metaQuery=masterquery.replaceAll("toBeReplacedTableName", lookuptableName1);
				metaQuery=metaQuery.replaceAll("toBeReplacedColName", columnName);
				maxid=getId(metaQuery);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			try {
				if(conn!=null)
				conn.close();
				if(stmt!=null)
				stmt.close();
				set.close();
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		return maxid;
	}
	private ResultSet getDbSet(String query,Connection conn,Statement stmt) throws Exception{
		ResultSet set = null;
		
		try{
		
		
		 set = stmt.executeQuery(query);
			}
		catch (Exception e) {
			throw e;
		}
		
		return set;
		
	}
	/**
	 * Reads MAXID from the last result row; no rows or a SQL NULL give 0, since getLong returns 0
	 * for NULL.
	 */
	private long getId(String query) throws Exception{
		long maxid=0;
		ResultSet set=null;
		Connection conn = null;
		Statement stmt = null;
		try{



			conn = api.getConnection();
			stmt = conn.createStatement();
			set = getDbSet(query, conn, stmt);
			set.getMetaData();

			while (set.next()) {
				maxid = set.getLong("MAXID");

			}
		}
		catch (Exception e) {
			throw e;
		}
		finally{
			try {
				if(conn!=null)
				conn.close();
				if(stmt!=null)
				stmt.close();
				set.close();
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		return maxid;
	}

	/**
	 * Builds a generator for FirewallRecords.LRID, which logs the starting id it found.
	 */
	public static void main(String args[]){
		    new FirewallSequenceGenerator("FirewallRecords","LRID");
		
		
	}
}
