/*
 * Writes rows for one table as delimited text lines into a temporary file and bulk-loads that file
 * into the database from its own thread. The save methods append lines under writeObj and count
 * them in flowCount. run calls flush after each wait, which is timed by
 * FirewallConstants.getRawDumpingTime or cut short through dumper once enough lines arrive and
 * DUMP_NOTIFY is set. When lines were written, flush closes the current file, opens the other of
 * two alternating names and loads the closed one with PostgreSQL COPY, MSSQL bcp or MySQL LOAD
 * DATA, holding PacketUtil.baseTableLock during the load. The instance monitor serializes rotation
 * and loading, and fileToDump keeps a file until its load succeeds.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.la.util.ResourceCheckerUtil;
import com.adventnet.la.util.ServerUtil;
import com.adventnet.logsearch.index.api.LogIndexingAPI;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

public class RecordWriter extends Thread  {
    private static final Logger LOGGER = Logger.getLogger(RecordWriter.class.getName());
    private int fileCount = 0;
	private String tableName = null;


	private FileWriter fWriter = null;
	private PrintWriter writer = null;

	private String fileName = null;
    private String fileToDump = null;

	/**
	 * Templates used only for their column lists, which fix the column order of lines built from a
	 * Hashtable.
	 */
	private static Row firewallrecords = new Row("FirewallRecords");
	private static Row squidrecords = new Row("SquidRecords");
    /**
     * Guards writer and flowCount, so no line is printed while the file is being swapped.
     */
    Object writeObj = new Object();
    /**
     * Monitor that run waits on; the save methods notify it to start a flush early.
     */
    Object dumper = new Object();
	
    /**
     * Lines written to the current temp file since its last rotation; zero means there is nothing
     * to rotate.
     */
    private int flowCount = 0;
    boolean shutdown = false;
    // Whether dumpToDatabase holds PacketUtil.baseTableLock, so a failed load still releases it.
    private boolean locked = false;
    private static String tmpFileDir = System.getProperty("server.home")+File.separator+"server"+File.separator+"tmp";
    /**
     * True only when DBType is mssql; with DBType unset, neither this nor isPostgres holds, so the
     * MySQL path is taken.
     */
    private static boolean dbType = "mssql".equals(System.getProperty("DBType", "mysql"));
    private static boolean isPostgres = "postgres".equals(System.getProperty("DBType"));
    private static boolean isWinAuthType = "true".equals(System.getProperty("isWinAuthType", "false"));
    private String dbserver = "";
    private String dbname = "";
    private String dbuser = "";
    private String dbpass = "";
    private String commandToExecute = null;
    private String bcpPerfParams = "";
    /**
     * PostgreSQL COPY text form uses tab; MySQL and bcp use the four-character |**| terminator
     * that the commands in dumpToDatabase name.
     */
    String delimiter = isPostgres ? "\t" : "|**|";

	private static final boolean DUMP_INTO_DB = Boolean.valueOf(System.getProperty("dumpintodb", "true"));

	public RecordWriter(String tableName){
		super("LoadThread for "+tableName);
        LOGGER.log(Level.INFO,"RecordWriter Constructor Called for  {0}",tableName);
		this.tableName = tableName;	
		LOGGER.log(Level.FINE,"RecordWriter abt to call initTempFile()");
		initTempFile();
        populateMSSQLDBValues();
        populateBcpPerfParams(tableName);
		start();
	}

    /**
     * Only for MSSQL: reads server, database, user and password from the firewall section of
     * conf/database_params.conf, turning a missing password into an empty string. It picks the
     * shell prefix for bcp from os.name: cmd /c for Windows names other than 95 and 98, and
     * command.com /c for those two.
     */
    private void populateMSSQLDBValues(){
        if(dbType){
            String xmlFilePath = System.getProperty("server.home")+File.separator+"conf"+File.separator+"database_params.conf";
            HashMap DBParams = ResourceCheckerUtil.getConstraints(xmlFilePath,"firewall");
            if(DBParams != null){
                dbserver = (String)DBParams.get("DBServer");
                dbname   = (String)DBParams.get("DBName");
                dbuser   = (String)DBParams.get("DBUser");
                dbpass   = (String)DBParams.get("DBPass");
            }
            if(dbpass == null){
                dbpass = "";
            }
            String osName = System.getProperty("os.name");
            if(osName.equalsIgnoreCase("windows nt") || osName.equalsIgnoreCase("windows 2000") || osName.equalsIgnoreCase("windows xp") || osName.equalsIgnoreCase("Windows 2003") || osName.equalsIgnoreCase("windows vista"))
                commandToExecute = "cmd  /c ";
            else if(osName.startsWith("Win") && !((osName.indexOf("95") >= 0) || (osName.indexOf("98") >= 0)))//No i18n
                commandToExecute  = "cmd  /c ";
            else if(osName.indexOf("95") >= 0 || osName.indexOf("98") >= 0)
                commandToExecute = "command.com /c ";
        }
    }

    /**
     * Example with the default properties for a table named SquidRecords: -a 4096 -b 1000 -h
     * "ORDER (SQID ASC)"; any table not starting with squid orders by LRID.
     */
    private void populateBcpPerfParams(String tableName){
        if(dbType){
            String bcpBatchSize = System.getProperty("bcpBatchSize","1000");
            String bcpNetPacketSize = System.getProperty("bcpNetSize","4096");
            String bcpOrderBy=  "\"ORDER (LRID ASC)\"";
            String lowerTable = tableName.toLowerCase();
            if(lowerTable.startsWith("squid"))
                bcpOrderBy=  "\"ORDER (SQID ASC)\"";
            bcpPerfParams = " -a "+bcpNetPacketSize + " -b "+bcpBatchSize+ " -h "+bcpOrderBy ;
        }
    }
	
	/**
	 * PacketUtil.incrementCount decides whether the record is written; when it returns false the
	 * record is neither counted here nor written. The early wake-up threshold here is more than
	 * 50000 lines, against 300 for rows, and needs DUMP_NOTIFY set.
	 */
	public void save(final Hashtable unifiedOutput, final String ip, final Boolean fromImport, final Boolean considerAsVdom, final String physicalDevName){
		boolean writeData = PacketUtil.incrementCount((String)unifiedOutput.get("FW"),ip,unifiedOutput,fromImport,considerAsVdom,physicalDevName);
		if(!writeData){
			return;
		}
		final String data = getData(unifiedOutput);
        synchronized(writeObj){
			flowCount++;
            writer.println(data);  						
		}
		if(flowCount > 50000 && System.getProperty("DUMP_NOTIFY") != null){
			synchronized(dumper){
				dumper.notifyAll();
			}
		}
	}
	
	/**
	 * Stores the row and then hands a firewall or proxy record, with its raw line (RAWLOG), to the
	 * log index for the raw log search.
	 */
	public void save(final Row row, final String rawLog){
		LOGGER.log(Level.FINER,"[RecordWriter.save()] Inside RecordWriter's save() method **** for table::"+tableName);
		final String data = getData(row);
		synchronized(writeObj){
			flowCount++;
            writer.println(data);  						
		}
		if("FirewallRecords".equals(tableName) || "SquidRecords".equals(tableName)){
			try{
				Hashtable values = new Hashtable();
				// Only non-null columns are copied, since Hashtable rejects null values.
				for(Object column : row.getColumns()){
					Object value = row.get((String)column);
					if(value != null){
						values.put(column, value);
					}
				}
				if(rawLog != null){
					values.put("RAWLOG", rawLog);
				}
				LuceneDataImpl record = new LuceneDataImpl();
				record.setData(values, tableName);
				LogIndexingAPI.getInstance().addData(record);
			}
			catch(Exception exp){
				LOGGER.log(Level.WARNING,"Record of "+tableName+" not indexed",exp);
			}
		}
		if(flowCount > 300 && System.getProperty("DUMP_NOTIFY") != null){
            LOGGER.log(Level.FINER,"[RecordWriter.save()] flowCount greater than or eq to 300 for table:::"+tableName);
			synchronized(dumper){
				dumper.notifyAll();
			}
		}
	}
	
    /**
     * COPY and LOAD DATA text form: a backslash, tab, newline or carriage return in a value is
     * escaped, so the value stays in its own column and row.
     */
    private static String escape(String s){
        // Matcher.quoteReplacement puts a backslash before each backslash and dollar sign, and
        // both loaders read a backslashed ordinary character as itself. Example: a value holding a
        // tab becomes a backslash followed by t.
        s = Matcher.quoteReplacement(s).replace("\t","\\t").replace("\n","\\n").replace("\r","\\r");
        // LOAD DATA takes a backslashed character literally, so a "|" cannot start the delimiter.
        return isPostgres ? s : s.replace("|","\\|");
    }

    /**
     * Joins the values in row order with delimiter. Strings are escaped and nulls written as \N
     * except for MSSQL, where strings go unescaped and a null leaves the field empty. Example for
     * a, null, 5: MySQL a|**|\N|**|5|**|, PostgreSQL a, tab, \N, tab, 5, MSSQL a|**||**|5|**|.
     */
    private String getData(final Row row){
        final List values = row.getValues();
        final StringBuffer sb = new StringBuffer();
        final int size = values.size();
        for(int i=0;i<size;i++){
    	    if(i > 0){
		        sb.append(delimiter);
	        }
    	    Object value = values.get(i);
    	    if(value != null){
        		if(!dbType && value instanceof String){
                    sb.append(escape(value.toString()));
        		}
        		else{
                    sb.append(values.get(i));
        		}
	        }
	        else if(value == null && !dbType){
        		sb.append("\\N");
	        }
        }
        // Non-PostgreSQL lines end with the delimiter, matching bcp's row terminator of |**|
        // followed by a newline.
        if(!isPostgres){
            sb.append(delimiter);
        }
        return sb.toString();
    }
	
	/**
	 * Rotates first, then loads the file just closed; when nothing was written since the last
	 * rotation, only a pending load is tried again.
	 */
	public synchronized void flush(){
		writeToFile();
		dumpToDatabase();
	}

	/**
	 * The wait sits in finally so a failed flush is still followed by a pause rather than an
	 * immediate retry. shutdown does not notify dumper, so the loop ends only after its current
	 * wait.
	 */
	public void run(){
		while(!shutdown){
            try{
                LOGGER.log(Level.FINER," FILE TO DUMP FROM RECORD WRITER =={0}",fileToDump);
				flush();
	        }
			catch(Exception exp){
				LOGGER.log(Level.WARNING,"Exception occured while Saving data to file or dumping data into DB ",exp);
			}
			finally{
				try{
					synchronized(dumper){
						dumper.wait(FirewallConstants.getRawDumpingTime());
					}
				}
				catch(Exception exp){
					LOGGER.log(Level.WARNING,"Exception while waiting ",exp);
				}
			}	
        }
	}	

	private synchronized void dumpToDatabase(){
		RelationalAPI rapi = RelationalAPI.getInstance();
		Connection con = null;
		Statement stmt = null;
		// Nothing is loaded until a rotation has set fileToDump.
		if(fileToDump != null){//No I18N
			try{
				File tmpFile = new File(tmpFileDir+File.separator+fileToDump);
				// Backslashes become forward slashes so a Windows path can go into the quoted SQL
				// literal and the bcp argument unchanged.
				String filePath =tmpFile.getCanonicalPath();
                filePath = filePath.replace('\\','/');
                if(isPostgres){
                    lock();
                    con = rapi.getConnection();
                    stmt = con.createStatement();
                    LOGGER.log(Level.FINER,"Dropping Table Indexes");
                    // Sent as a batch, so a failure arrives as BatchUpdateException and its
                    // chained errors are printed below.
                    stmt.addBatch("copy "+tableName+" from  '"+filePath+"' delimiter '\t'");
                    stmt.executeBatch();
                    unlock();
		    		LOGGER.log(Level.FINER,"Index recreation is finished");
                }
                else if(dbType){
                    lock();
                    // -T uses Windows authentication; otherwise user and password are passed on
                    // the command line.
                    if(isWinAuthType)
                        loadDataInToMSSQL(commandToExecute+" ..\\bin\\bcp.exe "+dbname+".dbo."+tableName +" in \""+filePath+"\" -S "+dbserver+" -T -t \"|**|\" -r \"|**|\\n\" -e ..\\logs\\loaddataerr.txt "+bcpPerfParams+" -c -q");
                    else
                        loadDataInToMSSQL(commandToExecute+" ..\\bin\\bcp.exe "+dbname+".dbo."+tableName +" in \""+filePath+"\" -S "+dbserver+" -U "+dbuser+" -P \""+dbpass+"\" -t \"|**|\" -r \"|**|\\n\" -e ..\\logs\\loaddataerr.txt "+bcpPerfParams+" -c -q");
                    unlock();
                }else{
		    		String sql = "load data local infile '"+filePath+"' into table "+tableName+" fields terminated by '|**|' ";//No i18N
    		    	con = rapi.getConnection();
	    	    	stmt = con.createStatement();
                    // For MySQL the table lock covers only the statement itself, not getting the
                    // connection.
                    lock();
		    	    int recordCount = stmt.executeUpdate(sql);
                    unlock();
                    LOGGER.log(Level.INFO,recordCount+" Records written");
                    LOGGER.log(Level.FINER,"Loaded {0} rows to Table {1}",new Object[]{new Integer(recordCount),tableName});
		    	}
                // Reached only after a load without exception, so a failed file stays in
                // fileToDump for writeToFile to try again.
                deleteTempFiles(fileToDump);
                fileToDump = null;
		    }
		    catch(BatchUpdateException exp){
		        LOGGER.log(Level.FINER,"[RecordWriter.run()] Exception while loading data to table {0}",tableName);
		        exp.printStackTrace();
                SQLException ex = exp.getNextException();
                while(ex != null){
                    ex.printStackTrace();
                    ex = ex.getNextException();
                }
		        // Clearing a pending interrupt keeps the next dumper.wait in run from throwing at
		        // once.
		        clearInterrupt();
		    }
		    catch(Exception exp){
                LOGGER.log(Level.FINER,"[RecordWriter.run()] Exception while loading data to table {0}",tableName);
		        exp.printStackTrace();
		        clearInterrupt();
		    }
		    finally{
                // Releases the table lock when an exception skipped the explicit unlock.
                if(locked){
                    unlock();
                }
                // stmt is null on the MSSQL path; each close is tried on its own.
                try{
                    if(stmt != null) stmt.close();
                }
                catch(Exception exp){
                    stmt = null;
                }
                try{
                    if(con != null) con.close();
                }
                catch(Exception exp){
                    con = null;
                }
            }
		}
	}

    /**
     * BCPLOCK lets only one bcp run at a time among all holders of that lock. The tool's output
     * goes to logs/loadData.log, truncated each run, and is read to end of stream before waitFor
     * so the process cannot block on a full pipe. A nonzero exit is thrown, so the file stays
     * pending for another try.
     */
    private void loadDataInToMSSQL(String command) throws Exception{
         ServerUtil.BCPLOCK.lock();
         BufferedReader in = null;
         FileOutputStream fos = null;
         try{
             fos = new FileOutputStream(System.getProperty("server.home")+File.separator+"logs"+File.separator+"loadData.log");//No I18
             // Same tokens as Runtime.exec(command); the error stream is merged so it is drained too.
             Process p = new ProcessBuilder(command.trim().split("\\s+")).redirectErrorStream(true).start();
             in = new BufferedReader(new InputStreamReader(p.getInputStream()));
             int c ;
             while((c = in.read()) != -1){
                 fos.write(c);
             }
             int exitCode = p.waitFor();
             if(exitCode != 0){
                 throw new Exception("bcp exited with code "+exitCode);
             }
         }
         catch(Exception ex){
             throw ex;
         }
         finally{
             ServerUtil.BCPLOCK.unlock();
             if(in != null){
                 try{
                     in.close();
                 }
                 catch(Exception ee){}
             }
             if(fos != null){
                 try{
                     fos.close();
                 }
                 catch(Exception ee){}
             }
        }
    }

    /**
     * Uses the column order of the FirewallRecords template when the tableName entry matches that
     * name in any case, and of the SquidRecords template otherwise. Missing keys become null
     * fields, with the same escaping and null rules as the Row form.
     */
    private String getData(final Hashtable unifiedOutput){
		List columns = null;
		if("FirewallRecords".equalsIgnoreCase((String)unifiedOutput.get("tableName"))){//No I18N
			columns = firewallrecords.getColumns();
		}
		else{
			columns = squidrecords.getColumns();
		}
		final StringBuffer sb = new StringBuffer();
        final int size = columns.size();
		Object value = null;
		for(int i=0;i<size;i++){
    		if(i > 0){
                sb.append(delimiter);
        	}
            if(unifiedOutput == null){
                LOGGER.log(Level.WARNING,"Unified output is null");
            }else{
                value = unifiedOutput.get(columns.get(i));
            }
            if(value != null){
        		if(!dbType && value instanceof String){
                    sb.append(escape(value.toString()));
        		}
        		else{
                    sb.append(value);
        		}
    	     }
    		 else if(value == null && !dbType){
        		sb.append("\\N");//NO i18n
	        }
    	}
        if(!isPostgres){
            sb.append(delimiter);
        }
		return sb.toString();
    }

	/**
	 * Files with no rows are never rotated, so no empty file is queued for loading. A file whose
	 * load failed is tried once more before the rotation reopens its name; if that fails too, it
	 * is kept under a backup name rather than truncated.
	 */
	private synchronized void writeToFile(){
		if(flowCount == 0){
			return;
		}
		if(fileToDump != null){
			dumpToDatabase();
			if(fileToDump != null){
				backUpTheFile();
			}
		}
		// Held while swapping files so a concurrent save writes wholly to the old file or to the
		// new one, and flowCount restarts at zero together with the swap.
		synchronized(writeObj){
			writer.flush();
			closeTempFileWriters();
			flowCount = 0;
		}
	}

	/**
	 * Hands the closed file to fileToDump and opens the other name; any load still pending here
	 * would be replaced, which is why writeToFile settles it first.
	 */
	private void closeTempFileWriters(){
		closeFlowWriters();
		writer = null;
		fWriter = null;
        fileToDump = fileName;
		fileName = null;
		initTempFile();
	}

	private void closeFlowWriters(){
		try{
			writer.close();
			fWriter.close();
		}catch(IOException e){
			LOGGER.log(Level.FINER," Exception while closing file {0}",e.getMessage());
		}
	}

	/**
	 * fileCount alternates 1, 0, 1 and so on, so the names alternate between tableName_1.txt and
	 * tableName_0.txt; opening with append false empties the file. If opening fails, writer stays
	 * null.
	 */
	private void initTempFile(){
		try {
			if(fileCount  == 0){
				fileCount = 1;
			}
			else{
				fileCount = 0;
			}
			fileName = tableName+"_"+fileCount+".txt";//No I18N
			fWriter = new FileWriter(tmpFileDir+File.separator+fileName,false);
			writer = new PrintWriter(new BufferedWriter(fWriter), false);
			LOGGER.log(Level.FINER,"[RecordWriter.initTempFile()] Created new temp file as {0}{1}{2}",new Object[]{tmpFileDir,File.separator,fileName});
		} catch (IOException e) {
			LOGGER.log(Level.WARNING," Exception while opening file for table: {0}",tableName);
			LOGGER.log(Level.WARNING," Exception while opening file to log flows: {0}",e);
		}
	}

	public String getTempFileName(){
		return fileName;
	}
	
	public String getTableName(){
		return tableName;
	}

	private void deleteTempFiles(final String fileName){
	    try{
            if(fileName == null) return;
    		File tmpFile = new File(tmpFileDir+File.separator+fileName);
    		boolean del = tmpFile.delete();
    		tmpFile = null;
    		LOGGER.log(Level.FINER," Deleted tmp file {0} when closing service{1}",new Object[]{fileName,new Boolean(del)});
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
	}

    /**
     * Flushes and closes the current file without loading it, so it stays in the temp directory
     * under its name.
     */
    public void shutdown(){
        shutdown = true;
        synchronized(writeObj){
    	    writer.flush();
    		closeFlowWriters();
        }
    }

    private void clearInterrupt(){
        Thread th = Thread.currentThread();
        if(th.isInterrupted()){
            LOGGER.log(Level.FINER,"[RecordWriter.clearInterrupt()] Thread was interrupted while running loading File {0}",fileToDump);
            Thread.interrupted();
            LOGGER.log(Level.FINER,"[RecordWriter.clearInterrupt()] Interruption cleared ");
         }
    }

    /**
     * The new name is the current time in milliseconds plus the old name, with no directory, so it
     * resolves against the process working directory rather than tmpFileDir. If the rename fails,
     * the file is deleted.
     */
    private void backUpTheFile(){
        boolean renamed = false;
        try{
            File tmpFile = new File(tmpFileDir+File.separator+fileToDump);
             String newName = System.currentTimeMillis()+"_"+fileToDump;
            LOGGER.log(Level.FINER,"[RecordWriter.backUpTheFile] {0}",newName);
            renamed = tmpFile.renameTo(new File(newName));
            LOGGER.log(Level.FINER,"Rename Status :  {0}",new Boolean(renamed));
        }
        catch(Exception exp){
            exp.printStackTrace();
        }
        finally{
            if(!renamed){
                deleteTempFiles(fileToDump);
            }
        }
    }

	/**
	 * locked records that the table lock is held so the finally in dumpToDatabase can release it.
	 */
	private void lock(){
		PacketUtil.baseTableLock.get().lock();
		locked = true;
	}

	/**
	 * The flag is cleared before the release so a later finally does not unlock a second time.
	 */
	private void unlock(){
		locked = false;
		PacketUtil.baseTableLock.get().unlock();
	}
}
