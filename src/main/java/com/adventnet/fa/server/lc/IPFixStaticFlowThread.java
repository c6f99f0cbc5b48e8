/*
 * Buffers IPFIX signature names learned at run time, per entity, and bulk-loads them into the
 * given table from a background thread. The constructor opens the first CSV file under the server
 * tmp directory, reads the MSSQL connection parameters and starts the thread. updateSignatures
 * stores each name in vendorMap and appends a line to the current CSV file, which is also recorded
 * in tempMap. On each pass, run closes that file and switches to the other one, then loads the
 * closed file with bcp on MSSQL, COPY on Postgres, or LOAD DATA INFILE otherwise, and deletes it.
 * flowObj guards tempMap and the writers, and dumpObj is the monitor used to wake the thread
 * early.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.la.util.FixedHashMap;
import com.adventnet.la.util.ResourceCheckerUtil;
import com.adventnet.la.util.ServerUtil;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public  class IPFixStaticFlowThread extends Thread {
	private static final Logger LOGGER = Logger.getLogger(IPFixStaticFlowThread.class.getName());

	/**
	 * Upper bound on the number of names kept in one entity's map, read from the IPFIXMapSize
	 * property with a default of 10000.
	 */
	protected static int MAX_CAP = Integer.parseInt(System.getProperty("IPFIXMapSize","10000"));
	private PrintWriter pWriter = null;
	private FileWriter writer = null;
	private boolean shutdown =false;
	/**
	 * When DBType is unset, the default "mysql" makes this false, so the LOAD DATA INFILE branch
	 * is used.
	 */
	boolean isMssql = "mssql".equals(System.getProperty("DBType","mysql"));
	boolean isPostgres = "postgres".equals(System.getProperty("DBType"));
	private static boolean isWinAuthType = "true".equals(System.getProperty("isWinAuthType", "false"));
	private String dbserver = "";
	private String dbname = "";
	private String dbuser = "";
	private String dbpass = "";
	private String commandToExecute = null;

	Object flowObj = new Object();
	Object dumpObj = new Object();
	 
	/**
	 * Names written to the current CSV file since the last swap, keyed by the sum id+entId; for
	 * example, id 42 with entId 3 is stored under 45.
	 */
	private Map <Integer, String> tempMap = new HashMap();
	/**
	 * Maps each entity id to its own map from signature id to name.
	 */
	private Map <Integer,Map <Integer,String>> vendorMap = Collections.synchronizedMap(new FixedHashMap < > (100));

	/**
	 * Longest wait between load passes, in milliseconds (five minutes), unless loadDatainFile or
	 * shutdown wakes the thread.
	 */
	private int waitBeforeDump = 300000;
	File file = null;
	private String table = null;
	String tempfile = null;
	String fileName = null;
	private static String tmpDir = System.getProperty("server.home") + File.separator + "server" + File.separator + "tmp";
	/**
	 * Alternates between 0 and 1 so the two CSV files of a table take turns.
	 */
	private int fileCount  = 0;
	
	public IPFixStaticFlowThread(String table){
	  LOGGER.log(Level.FINER,"IPFixStaticFlowThread for table {0} " , table);  
	  this.table = table;
	  createTempFile();
	  generateMssqlParams();
	  start();
	}
	
	/**
	 * The first call flips fileCount from 0 to 1, so it opens table_1.CSV; the next call opens
	 * table_0.CSV. The file is opened with append false, so any earlier content is discarded.
	 */
	private void createTempFile(){
		try{
			
			//Two temp files for a table will be used alternatively one after other
			if( fileCount == 0 ) {
				fileCount =1;
			}
			else {
				fileCount =0;
			}
			
			fileName = table+"_"+fileCount +".CSV";
			writer = new FileWriter(tmpDir+File.separator+fileName,false);
			pWriter = new PrintWriter(new BufferedWriter(writer),false);
		}
		catch(IOException e){
			LOGGER.log(Level.WARNING," Exception while opening file to log flows: {0}", e);  
		}
	}
	
	/**
	 * Only MSSQL needs these values, because its rows are loaded by running bcp as an external
	 * process. A missing DBPass becomes an empty string so it can be put into the command.
	 */
	private void generateMssqlParams(){
		// Following code is added to insert the data by using the bcp utility
		
		if(isMssql)
		 {
			String xmlFilePath = System.getProperty("server.home") + File.separator + "conf"  + File.separator + "database_params.conf";
			HashMap DBParams = ResourceCheckerUtil.getConstraints(xmlFilePath,"firewall");
			if(DBParams!=null)
			{
				dbserver = (String)DBParams.get("DBServer");
				dbname = (String)DBParams.get("DBName");
				dbuser = (String)DBParams.get("DBUser");
				dbpass = (String)DBParams.get("DBPass");
				if(dbpass==null){
					dbpass="";
				}
			}
			// For Windows Operating Systems
			String osName = System.getProperty("os.name");
			if (osName.toLowerCase().indexOf("windows nt") > -1 || osName.equalsIgnoreCase("windows 2000") || osName.equalsIgnoreCase("windows xp") ||osName.equalsIgnoreCase("Windows 2003") || osName.equalsIgnoreCase("windows vista"))
			 {
			   commandToExecute = "cmd  /c ";
			 }
			else if (osName.indexOf("95") >= 0 || osName.indexOf("98") >= 0)
			 {
			   commandToExecute = "command.com /c ";
			 }
		}
	}

	//Loads the signature names of the given table into vendorMap
	public void populateDataMap(String table,DataObject dobj){
		try {
		LOGGER.log(Level.FINER," populateDataMap for {0}", table);
		int ent_id = (Integer)dobj.getFirstValue(table,"ENT_ID");
		Map dataMap = Collections.synchronizedMap(new FixedHashMap < > (MAX_CAP,(float) 0.75,true));
		vendorMap.put(ent_id,dataMap);
		String value = null;
		boolean isAppl = "IPFIXApplications".equals(table);
		Iterator itr = dobj.getRows(table);
		while(itr.hasNext()){
			Row row = (Row) itr.next();
			value = isAppl ?  row.get(2) +","+row.get(3) : (String)row.get(2) ;
			dataMap.put(row.get(1),value);
		}
		LOGGER.log(Level.FINER," dataMap size {0}",dataMap.size());
		}
		catch(Exception ee){
			LOGGER.log(Level.INFO," Exception while inserting into mem : {0}",ee);
		}
	}
	
	//Dynamically fetched signature names will be updated here
	public void updateSignatures(int flowSetId,int key,String value,int entId){
		// Creates the entity's map on first use. The name goes into memory only while the map
		// holds fewer than MAX_CAP entries, but it is always written to the file.
		Map <Integer,String> dataMap = vendorMap.get(entId);
		if(dataMap == null) {
			dataMap = Collections.synchronizedMap(new FixedHashMap < > (MAX_CAP,(float) 0.75,true));
			vendorMap.put(entId,dataMap);
		}
		if(dataMap.size() < MAX_CAP) {
			dataMap.put(key,value);
		}
		loadDatainFile(key,value,entId);
	}

	private void loadDatainFile(int id,String name,int entId ){
		try{
		// One CSV line per name, in the form id,name,entId, for example 42,http,3.
		String data = id + ","+name +","+entId;
		synchronized(flowObj){
			tempMap.put(id+entId,name);
		pWriter.println(data);
		}
		// Past 1000 buffered names the thread is woken at once instead of waiting out the full
		// timed wait.
		if(tempMap.size() >1000){
		  synchronized(dumpObj){
			dumpObj.notify();
		  }
		}
		}
		catch(Exception e){
		  e.printStackTrace();
		}
	}

	public void run() {      
		// Each pass swaps the files before it loads, so the file being loaded is already closed
		// and is not written to any more.
		while(!shutdown) {
		  try {
			dumpToFile();
			updateDatabase();
			synchronized(dumpObj){
			  try{
				dumpObj.wait(waitBeforeDump);
			  }catch(Exception ee){
				ee.printStackTrace();
			  }
			}
		  }
		  catch(Exception eee){
			eee.printStackTrace();
		  }
		}
    }
	
	//Closes the current temp file and switches to the other one, so the closed file can be inserted into DB
	private synchronized void dumpToFile(){
		LOGGER.log( Level.FINER,"inside dumpToFile ;;;;;;;;;;;;; "+tempMap.size());
		// The wait stays the 300000 ms (five minute) timed wait, so a small batch is still
		// loaded on a later pass; a pending file that failed to load is retried before a swap.
		if(tempMap.size() == 0 || tempfile != null){
			return;
		}
		synchronized(flowObj){
			pWriter.flush();
			closeWriters();
			tempMap = new HashMap();
		}
	}

	/**
	 * The name of the file just closed is kept in tempfile so updateDatabase can load it, and only
	 * then is the other file opened.
	 */
	private void closeWriters() {
		try{
			pWriter.close();
			writer.close();
			pWriter = null;
			writer = null;
			tempfile = fileName; 
			fileName = null;
			createTempFile();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * tempfile is cleared only after a load succeeds. If an exception occurs it stays set, so
	 * dumpToFile will not swap again and the same file is tried on the next pass.
	 */
	private void updateDatabase(){
		RelationalAPI relAPI = null;
		Connection con = null;
		Statement stmt = null;
		try{
			if(tempfile!= null){
				String file = tmpDir+File.separator +tempfile;
				// Backslashes are turned into forward slashes before the path is put into the SQL
				// statements and the bcp command.
				file = file.replace("\\","/");
				if(isMssql){
					loadDataInMssql(file);
				}
				else {
					relAPI = RelationalAPI.getInstance();
					con = relAPI.getConnection();
					stmt = con.createStatement();
					if(isPostgres) {
						// All three statements run in one transaction; the temp table is dropped
						// at commit, and EXCEPT leaves out rows the table already holds.
						con.setAutoCommit(false);
						String temp_table =table +"_Temp";
						stmt.addBatch("CREATE TEMP TABLE " +temp_table+ " (LIKE " +table + ") ON COMMIT DROP");
						stmt.addBatch("COPY " +temp_table+ " FROM '" +file+ "' DELIMITER ','");
						stmt.addBatch("INSERT INTO " + table +" SELECT * FROM "+temp_table + " EXCEPT SELECT * FROM " + table);
						stmt.executeBatch();
						con.commit();
					}  
					else   {
						// IGNORE skips rows that clash with existing keys, and each line ends in
						// the platform line separator that println writes.
						String query = "LOAD DATA INFILE '"+ file +"' IGNORE INTO TABLE " + table + " FIELDS TERMINATED BY ',' LINES TERMINATED BY '" + System.lineSeparator() + "'";
						stmt.execute(query);
				    }				 
				}
				deleteFile(tempfile);
				tempfile = null;
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally {
			try {
				if (con != null) {
					if (stmt != null) {
						stmt.close();
					}
					con.close();
				}
			} catch (Exception ee) {
				stmt = null;
				con = null;
				ee.printStackTrace();
			}
		}
	}
	
	private void loadDataInMssql(String file) throws Exception {
		// The lock is released in the finally block whether or not bcp succeeds.
		ServerUtil.BCPLOCK.lock();
		String command = null;
		BufferedReader in = null;
		FileOutputStream fos = null;
		try{
			if(isWinAuthType)
	        {
	        	command = commandToExecute + " ..\\bin\\bcp.exe " + dbname + ".dbo." + table + " in \"" + file + "\" -S " + dbserver + " -T -t \",\" -r \"\\n\" -e ..\\logs\\ipfixMssqlerr.txt -c -q";
	        }
	        else {
	        	command = commandToExecute + " ..\\bin\\bcp.exe " + dbname + ".dbo." + table + " in \"" + file + "\" -S " + dbserver + " -U " + dbuser + " -P \"" + dbpass + "\" -t \",\" -r \"\\n\" -e ..\\logs\\ipfixMssqlerr.txt -c -q";
	        }
			// The log file is overwritten on each run and receives the merged output of bcp.
			fos = new FileOutputStream(System.getProperty("server.home") + File.separator +"logs" + File.separator +"loadIpfixData.log");
			
			// Same tokens as Runtime.exec(command); the error stream is merged so it is drained too.
			Process p = new ProcessBuilder(command.trim().split("\\s+")).redirectErrorStream(true).start();
			in = new BufferedReader(new InputStreamReader(p.getInputStream()));
			int c;
			while((c= in.read()) != -1) {
				fos.write(c);
			}
			int exitCode = p.waitFor();
			// A nonzero status is thrown as an exception, so updateDatabase keeps the file and
			// tries it again.
			if(exitCode != 0) {
				throw new IOException("bcp import exited with status " + exitCode);
			}
	    }
		catch(Exception ex){
			throw ex;
		}
		finally{
			ServerUtil.BCPLOCK.unlock();
			if(in != null) {
				try{
				   in.close();
				}catch(Exception ee){
					LOGGER.log( Level.INFO," Exception while closing buffer reader ::: {0} ",ee);
				}
			}
			if(fos != null) {
				try{
				  fos.close();
				}catch(Exception ee){
				  LOGGER.log(Level.INFO," Exception while closing fos ::: {0} ",ee);
				}
			}
		}
	}
	
	private void deleteFile(String file){
		try {
			if(file != null){
				File f = new File(tmpDir+File.separator+file);
				// The result of delete is not checked.
				f.delete();
				f = null;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	//Map stores the name of signatures for id. Get the name for id from map and return
	public String getSigName(int id,int entId) {
		String sig = null;
		if(vendorMap.get(entId) != null) {
			Map<Integer,String> dataMap = vendorMap.get(entId);
			sig = dataMap.get(id);
			if(sig == null){
			   synchronized(flowObj){
				   sig = tempMap.get(id+entId);
			   }
			}
			LOGGER.log(Level.FINER," Signature Name for ID {0} is {1}",new Object[]{id,sig});
		}
		return sig;
	}

	/**
	 * A null name is ignored, and the entity's map must already exist in vendorMap.
	 */
	public void updateMap(int id,String name,int entId ) {
		if(name != null) {
		   Map<Integer,String> dataMap = vendorMap.get(entId);
           dataMap.put(id, name);
		}
	}
	
	/**
	 * Returns the live synchronized map, not a copy.
	 */
	public Map getMap() {
		return vendorMap;
	}
	
	/**
	 * The swap and load run on the calling thread, so the buffered names are loaded before this
	 * method returns. The notify ends the thread's timed wait so the loop sees the shutdown flag,
	 * and the final close releases the empty file that the swap opened.
	 */
	public void shutdown() {
		shutdown = true;
		
		//Remaining data in tempMap should be flushed into file and inserted into database 
		synchronized(flowObj){
			pWriter.flush();
			closeWriters();
		    updateDatabase();
			pWriter.close();
		}
		synchronized(dumpObj){
			dumpObj.notify();
		}
	}
}
