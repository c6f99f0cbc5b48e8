/*
 * Collects rows for one table in a pair of alternating temp files, and a background thread
 * bulk-loads each finished file into that table with a LOAD DATA INFILE statement. Callers append
 * delimited lines through save under the writeObj lock. Each pass of the run loop calls flush,
 * which closes the current file, records it in fileToDump and opens the other file, and then loads
 * and deletes the closed one. The loop then waits on dumper for the configured dump interval, or
 * less if save wakes it. If a load fails, the file is renamed with a timestamp prefix, or deleted
 * if the rename fails.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.persistence.Row;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RecordWriter extends Thread
{
	private static final Logger LOGGER = Logger.getLogger(RecordWriter.class.getName());
	/**
	 * Toggles between 0 and 1 so the temp files alternate between tableName_1.txt and
	 * tableName_0.txt.
	 */
	private int fileCount=0;
	private String tableName=null;
	private FileWriter fWriter=null;
	private PrintWriter writer=null;
	private String fileName=null;
	/**
	 * Name of the closed file waiting to be loaded; it is set back to null after a successful
	 * load.
	 */
	private String fileToDump=null;
	/**
	 * Guards writer and flowCount, so save never writes while writeToFile is rotating the file.
	 */
	Object writeObj=new Object();
	/**
	 * Monitor the run loop waits on; save notifies it to start a load early.
	 */
	Object dumper=new Object();
	/**
	 * Number of lines written to the current file since the last rotation.
	 */
	private int flowCount=0;
	/**
	 * Read only at the top of each run pass, so the thread exits after its current wait ends.
	 */
	boolean shutdown =false;


	/**
	 * The first temp file is opened before the thread starts, so save can write as soon as the
	 * constructor returns.
	 */
	public RecordWriter(String table)
	{
		super("LoadThread for "+table);
		LOGGER.log(Level.INFO,"RecordWriter Constructor Called for  {0}",table);
		this.tableName=table;
		LOGGER.log(Level.FINE,"RecordWriter abt to call initTempFile()");
		initTempFile();
		start();
	}

	/**
	 * The row is formatted outside the lock, and only the counter update and the println are
	 * serialized, so concurrent callers never interleave within a line.
	 */
	public void save(Row row, String ip)
	{
		String data = getData(row);
		synchronized(writeObj)
		{
			flowCount++;
			writer.println(data);
		}
		PacketUtil.incrementCount((String)row.get("RESOURCE"),ip);
		// An early wake-up happens only when the DUMP_NOTIFY system property is set, to any value,
		// and more than 300 lines are pending; otherwise the loop waits out the full dump
		// interval.
		if(flowCount > 300 && System.getProperty("DUMP_NOTIFY")!=null)
		{
			synchronized(dumper)
			{
				dumper.notifyAll();;
			}
		}

	}
	/**
	 * The order matters: writeToFile moves the current file into fileToDump, and dumpToDatabase
	 * then loads it. Both are synchronized on this, which the thread already holds, so the lock is
	 * simply re-entered.
	 */
	public synchronized void flush()
	{
		writeToFile();
		dumpToDatabase();
	}
	public void run()
	{
		while(true)
		{	
			if (shutdown)
				return;
			try
			{
				LOGGER.log(Level.FINER," FILE TO DUMP FROM RECORD WRITER =={0}",fileToDump);
				flush();
			}
			catch(Exception exp)
			{
				LOGGER.log(Level.WARNING,"Exception occured while Saving data to file or dumping data into DB ", exp);
			}
			finally
			{
				try
				{
					synchronized(dumper)
					{
						dumper.wait(FirewallConstants.getRawDumpingTime());
					}
				}
				catch(Exception exp)
				{
					LOGGER.log(Level.WARNING,"Exception while waiting ",exp);
				}
			}
		}
	}


	/**
	 * The load uses the same '|**|' field separator that getData writes. After a successful load
	 * the file is deleted and fileToDump is cleared. On any exception the file is kept under a
	 * backup name or removed through clearInterrupt.
	 */
	private synchronized void dumpToDatabase()
	{
		RelationalAPI rapi = RelationalAPI.getInstance();
		Connection con=null;
		Statement stmt=null;
		try
		{
			if(fileToDump != null)
			{
				File tmpFile = new File(System.getProperty("java.io.tmpdir")+File.separator+fileToDump);	
				String filePath=tmpFile.getCanonicalPath();
				// Backslashes are turned into forward slashes because a backslash is an escape
				// character inside the quoted SQL path literal.
				filePath = filePath.replace('\\','/');
				String sql="load data infile '"+filePath+"' into table "+tableName+" fields terminated by '|**|' ";
				con=rapi.getConnection();
				stmt=con.createStatement();
				long st=System.currentTimeMillis();
				int recordcount=stmt.executeUpdate(sql);			
				LOGGER.log(Level.FINER,"Loaded {0} rows to Table {1}",new Object[]{new Integer(recordcount),tableName});
				deleteTempFiles(fileToDump);
				fileToDump=null;
			}
		}
		catch(Exception exp)
		{
			LOGGER.log(Level.FINER,"[RecordWriter.run()] Exception while loading data to table {0}",tableName);
			exp.printStackTrace();
			clearInterrupt();
		}
		finally
		{
			try
			{
				if(stmt!=null)
					stmt.close();
			}
			catch(Exception exp)
			{
				stmt=null;
			}
			try
			{
				if(con!=null)
					con.close();
			}
			catch(Exception exp)
			{
				stmt=null;
				con=null;
			}
		}
	}

	/**
	 * Joins the row values with '|**|', writes nulls as \N and escapes the other values. For
	 * example, the values [5, null, "a|b"] become 5|**|\N|**|a\|b.
	 */
	private String getData(Row row)
	{
		List values=row.getValues();
		StringBuffer sb=new StringBuffer();
		String delimiter="|**|";
		Object value;
		int size = values.size();
		int i=0;
		while(i<size)
		{
			if(i>0)
				sb.append(delimiter);
			value=values.get(i);
			if(value==null)
				sb.append("\\N");
			else
				sb.append(escape(String.valueOf(value)));
			i++;
		}	
		return sb.toString();
	}

	private static String escape(String s)
	{
		// The backslash is replaced first, so the backslashes added for '|', newline and carriage
		// return are not doubled again.
		return s.replace("\\","\\\\").replace("|","\\|").replace("\n","\\n").replace("\r","\\r");
	}

	/**
	 * Returns early when nothing was written, so an empty file is never rotated out and loaded.
	 */
	private synchronized void writeToFile()
	{
		if (flowCount == 0)
			return;
		synchronized(writeObj)
		{
			writer.flush();
			closeTempFileWriters();
			flowCount=0;
		}
	}
	/**
	 * Hands the just-closed file to fileToDump, replacing any previous value, and immediately
	 * opens the other file for new lines.
	 */
	private void closeTempFileWriters()
	{
		closeFlowWriters();
		writer=null;
		fWriter=null;
		fileToDump=fileName;
		fileName=null;
		initTempFile();
	}
	private void closeFlowWriters()
	{
		try
		{
			writer.close();
			fWriter.close();
		}
		catch(IOException e)
		{
			LOGGER.log(Level.FINER," Exception while closing file {0}",e.getMessage());
		}
	}
	/**
	 * A first call turns fileCount from 0 to 1 and opens orders_1.txt for table orders; the next
	 * call opens orders_0.txt. Passing false to FileWriter truncates any file left over from an
	 * earlier use.
	 */
	private void initTempFile()
	{
		try
		{
			if(fileCount==0)
				fileCount=1;
			else
				fileCount=0;
			fileName=""+tableName+"_"+fileCount+".txt";
			fWriter=new FileWriter(System.getProperty("java.io.tmpdir")+File.separator+fileName,false);
			writer=new PrintWriter(new BufferedWriter(fWriter),false);
			LOGGER.log(Level.FINER,"[RecordWriter.initTempFile()] Created new temp file as {0}{1}{2}",new Object[]{System.getProperty("java.io.tmpdir"),File.separator,fileName});
		}
		catch(IOException e)
		{
			LOGGER.log(Level.WARNING," Exception while opening file for table: {0}",tableName);		
			LOGGER.log(Level.WARNING," Exception while opening file to log flows: {0}",e);
		}
	}
	public String getTempFileName()
	{
		return fileName;
	}
	public String getTableName()
	{
		return tableName;
	}
	/**
	 * Resolves the name against java.io.tmpdir; a null name does nothing.
	 */
	private void deleteTempFiles(String fileName)
	{
		try
		{
			if(fileName == null)
				return;
			File tmpFile = new File(System.getProperty("java.io.tmpdir")+File.separator+fileName);
			boolean del=tmpFile.delete();
			tmpFile = null;
			LOGGER.log(Level.FINER," Deleted tmp file {0} when closing service{1}",new Object[]{fileName,new Boolean(del)});
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * Only flushes and closes the current file; the lines in it are not loaded here, and the run
	 * loop stops once its wait ends.
	 */
	public void shutdown()
	{
		shutdown = true;
		synchronized (writeObj)
		{
			writer.flush();
			closeFlowWriters();
		}
	}
	/**
	 * Clears the thread's interrupted status so the following dumper.wait does not throw straight
	 * away, then moves the failed file out of the way.
	 */
	private void clearInterrupt()
	{
		Thread th = Thread.currentThread();
		if(th.isInterrupted())
		{
			LOGGER.log(Level.FINER,"[RecordWriter.clearInterrupt()] Thread was interrupted while running loading File {0}",fileToDump);		
			Thread.interrupted();		
			LOGGER.log(Level.FINER,"[RecordWriter.clearInterrupt()] Interruption cleared ");		
		}
		backUpTheFile();
	}
	/**
	 * The new File(newName) has no directory, so the rename target is resolved against the working
	 * directory rather than java.io.tmpdir.
	 */
	private void backUpTheFile()
	{
		boolean renamed=false;
		try
		{
			File tmpFile = new File(System.getProperty("java.io.tmpdir")+File.separator+fileToDump);
			String newName =  System.currentTimeMillis()+"_"+fileToDump;
			LOGGER.log(Level.FINER,"[RecordWriter.backUpTheFile] {0}",newName);		
			renamed = tmpFile.renameTo(new File(newName));
			LOGGER.log(Level.FINER,"Rename Status :  {0}",new Boolean(renamed));		
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
		}
		finally
		{
			if(!renamed)//Not renamed so delete the file
			{
				deleteTempFiles(fileToDump);
			}	
		}
	}
}
