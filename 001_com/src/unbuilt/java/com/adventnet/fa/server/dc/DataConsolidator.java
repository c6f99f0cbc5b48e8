/*
 * Buffers persistence rows in one shared DataObject and writes each batch through a remote
 * persistence bean. consolidateData hands each parsed record, with this consolidator, to a
 * ConsolidatorTask on a pooled executor, and addToDO appends rows to dataCache while counting them
 * in recordCount. A flush, run by DOUpdateTask or ConditionalDOUpdateTask, stores the batch,
 * publishes every row to the NotificationEngine and swaps in an empty DataObject. The methods here
 * read and write dataCache, recordCount, updateDB and the failure buffer only while holding
 * synObject, so adds and flushes do not interleave. Batches that fail to store are merged into
 * exceptionCache and written to an XML file after ten failures.
 */
package com.adventnet.fa.server.dc;

import EDU.oswego.cs.dl.util.concurrent.ClockDaemon;
import EDU.oswego.cs.dl.util.concurrent.LinkedQueue;
import EDU.oswego.cs.dl.util.concurrent.PooledExecutor;

import com.adventnet.la.util.nf.NotificationEngine;
import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.ejb.PersistenceRemote;
import com.adventnet.persistence.ejb.PersistenceRemoteHome;
import com.adventnet.persistence.xml.Do2XmlConverter;

import java.io.File;
import java.io.FileOutputStream;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class DataConsolidator
{
	private static final Logger LOGGER = Logger.getLogger(DataConsolidator.class.getName());
	/**
	 * Rows added since the last flush attempt; compared with maxRecordCount and reset to 0 by each
	 * flush that runs, whether it succeeds or fails.
	 */
	private int recordCount = 0;
	/**
	 * Number of failed batches merged into exceptionCache since it was last written to disk;
	 * reaching 10 triggers storeExceptionData.
	 */
	private int exceptionCount = 0;
    public static final int MAX_BUFFER_SIZE = 100;
    public static final int MIN_THREADS = 1;
    public static final int INIT_THREADS = 1;
    public static final int MAX_THREADS = 3;
    public static final int THREAD_IDLE_TIME = 6 * 60 * 1000;
	public static final String TABLE_NAME = "ConsolidatedRecords" ;
	public DataObject dataCache = null;
	private DataObject exceptionCache = null;
	public Object synObject = new Object();
	private PooledExecutor executor = null;
	private static PersistenceRemote persistence = null;
	private SimpleDateFormat format = null;
	/**
	 * -1 means no row-count limit; a limit is set only by scheduleDOUpdate(int,int).
	 */
	int maxRecordCount = -1 ;
	ClockDaemon cd = new ClockDaemon();		

	/**
	 * False while a count-triggered flush started by checkIfUpdateDO is pending;
	 * ConditionalDOUpdateTask skips its own flush then, and a successful DOUpdateTask sets it back
	 * to true.
	 */
	boolean updateDB = true;
	
	public DataConsolidator()
	{
		synchronized(synObject)
		{
			try
			{
				// If the persistence lookup fails, dataCache stays null and later adds fail inside
				// the catch blocks of addToDO.
				dataCache =  getPersistence().constructDataObject();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				synObject.notifyAll();
			}
		}
		initializeExecutor();
		initializeDateFormat();
		CacheManager.getInstance().initialize();
	}

	private void initializeDateFormat()
	{
		Calendar.getInstance(TimeZone.getDefault());
		format = new SimpleDateFormat ("HH:mm:ss_dd-MM-yyyy") ;	
		format.setTimeZone(TimeZone.getDefault());
	}

	public String getTableName()
	{
		return TABLE_NAME;	
	}

	private void initializeExecutor()
	{
		// The queue is an unbounded LinkedQueue and waitWhenBlocked is set, so execute queues
		// tasks rather than rejecting them; one thread is created at once, and THREAD_IDLE_TIME is
		// 6 * 60 * 1000 = 360000 ms of idle time.
		executor = new PooledExecutor(new LinkedQueue());
		executor.setMinimumPoolSize(MIN_THREADS);
		executor.setKeepAliveTime(THREAD_IDLE_TIME);
		executor.waitWhenBlocked();
		executor.createThreads(INIT_THREADS);
	}

	/**
	 * Stops the worker threads, the clock daemon and the cache manager; rows still in dataCache
	 * are not written by this method.
	 */
	public void shutdown()
	{
		executor.shutdownNow();
		cd.shutDown();
		CacheManager.getInstance().shutdown();
	}

	/**
	 * Returns once the task is queued; if execute throws, the record is dropped after the stack
	 * trace is printed.
	 */
	public void consolidateData(Hashtable data , ParserEngineContext context )
	{
		try
		{
			executor.execute(new ConsolidatorTask(this, data, context));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public void addToDO(List rowList)
	{
		if(rowList.size()<=0)
			return;
		synchronized (synObject)
		{
			int size = rowList.size();
			for(int i=0; i<size; i++)
			{
				// Each row is counted before it is added, so a row whose add fails still counts
				// toward maxRecordCount.
				recordCount++;
				// A flush started here waits for synObject, which this loop holds, so the rest of
				// the list joins the batch being flushed.
				checkIfUpdateDO(recordCount);
				Row toAdd = null ;
				try
				{
					toAdd = (Row)rowList.get(i) ;
					add(toAdd);
				}
				catch (Exception ex)
				{
					LOGGER.log(Level.FINER, " Exception while adding Row {0}",toAdd);
					ex.printStackTrace();
					synObject.notifyAll();
					continue;
				}
			}
		}
	}

	/**
	 * Single-row form of addToDO with the same count-then-add order.
	 */
	public void addToDO(Row row)
	{
		synchronized(synObject)
		{
			recordCount++;
			checkIfUpdateDO(recordCount);
			try
			{
				add(row);
			}
			catch (Exception ex)
			{
				LOGGER.log(Level.FINER, " Exception while adding Row {0}",row);
				ex.printStackTrace();
				synObject.notifyAll();
				return ;
			}
		}
	}

	private void add(Row toAdd) throws Exception{ 
		dataCache.addRow(toAdd);
	}
	
	public void notifyEngine(DataObject data)
	{
		try
		{
			// Publishes every row of every table present in data, with 1 as the second publish
			// argument; an exception stops publishing the remaining rows and is only logged.
			List rawTableList = data.getTableNames();
			
			for (int i = 0; i < rawTableList.size(); i++) 
			{
				String tableName = (String) rawTableList.get(i);
				if(!data.containsTable(tableName))
					continue;
				Iterator rows = data.getRows(tableName);
				while(rows.hasNext())
				{
					Row row = (Row)rows.next();
					NotificationEngine.getInstance().publish(row , 1);
				}
			}
		}
		catch(Exception ee)
		{
			LOGGER.log(Level.FINER, " Exception while notifying {0}",data);
			ee.printStackTrace();
		}
	}

	/**
	 * Looks up "Persistence" in JNDI, narrows it to the home interface and creates the remote bean
	 * once, caching it in the static field. On a naming, remote or create failure it returns null
	 * and the next call tries again; callers dereference the result inside their own catch blocks.
	 */
	public static PersistenceRemote getPersistence()
	{
		if (persistence != null)
		    return persistence;
		try
		{
	        	InitialContext ic = new InitialContext();
	        	Object obj = ic.lookup("Persistence");
	        	PersistenceRemoteHome home = (PersistenceRemoteHome)PortableRemoteObject.narrow(obj, PersistenceRemoteHome.class);
			persistence =  home.create();
			return persistence;
		}
        	catch(javax.naming.NamingException me)
		{
        		me.printStackTrace();
		}
		catch (RemoteException me)
		{
			me.printStackTrace();
		}
		catch (javax.ejb.CreateException me)
		{
			me.printStackTrace();
		}
		return null;
	}
	
	private void checkIfUpdateDO(int recordCount)
	{
		// Fires only when the count equals maxRecordCount exactly: with a limit of 100 the 100th
		// row starts a flush, and rows 101 onward added before that flush takes the lock trigger
		// nothing until recordCount is reset to 0.
		if(maxRecordCount != -1 &&
			recordCount == maxRecordCount)
		{	
			updateDB = false;

		dumpDOToDB();
		}	
	}

	/**
	 * Starts a ConditionalDOUpdateTask after interval ms; that task re-queues itself with the same
	 * delay, and the row-count trigger in checkIfUpdateDO works alongside it.
	 */
	public void scheduleDOUpdate(int maxRecordCount,int interval)
	{
		this.maxRecordCount = maxRecordCount;
		ConditionalDOUpdateTask dumpTask = new ConditionalDOUpdateTask(cd,interval);
		cd.executeAfterDelay(interval,dumpTask);
	}

	/**
	 * Runs DOUpdateTask at a fixed period of interval ms with no row-count limit; false delays the
	 * first run by one period.
	 */
	public void scheduleDOUpdate(int interval)
	{
		DOUpdateTask dumpTask = new DOUpdateTask();
		cd.executePeriodically(interval,dumpTask,false);
	}

	/**
	 * Runs the flush on a new thread; when called from checkIfUpdateDO the caller holds synObject,
	 * so that thread waits until the current add finishes.
	 */
	public void dumpDOToDB()
	{
		DOUpdateTask dumpTask = new DOUpdateTask();
		Thread dt = new Thread(dumpTask);
		dt.start();
	}
	
	private void storeExceptionData(DataObject data)
	{
		FileOutputStream stream = null ;
		try
		{
			// Files go under jboss.server.base.dir/default/state, named by the time of writing to
			// the second; the directory is created if missing.
			String time = format.format(new Date()) ;
			String jbossHome = System.getProperty("jboss.server.base.dir");
			String fileName = new StringBuffer().append(jbossHome).append(File.separator).append("default").append(File.separator).append("state").toString() ;
	
			File file = new File(fileName) ;
			if(!file.exists())
				file.mkdirs();
			
			fileName = new StringBuffer().append(fileName).append(File.separator).append(time).append(".xml").toString() ;
			stream = new FileOutputStream(fileName) ;
			Do2XmlConverter.transform(data,stream,"DATA");
		}		
		catch(Exception ee)
		{
			LOGGER.log(Level.FINER, " Exception while storing DataObjects");
			ee.printStackTrace();
			// The rethrow reaches the caller's inner catch, so exceptionCache and exceptionCount
			// are not reset and the next failure tries again with the larger merged set.
			throw new RuntimeException(ee);
		}
		finally
		{
			if(stream != null)
			{
				try
				{
					stream.flush();
					stream.close();
				}
				catch(Exception ee)
				{
					ee.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Unconditional flush used by dumpDOToDB and the fixed-rate schedule; it does nothing when no
	 * rows were counted.
	 */
	class DOUpdateTask implements java.lang.Runnable
	{
		public void run()
		{
			synchronized(synObject)
			{	
				if(recordCount == 0)
					return ;	
				
				DataObject backup = null ;
				try
				{					
					// The clone is taken before the store so that, if add or notifyEngine throws,
					// the batch's rows can still be kept in exceptionCache.
					backup = (DataObject)dataCache.clone() ;
					getPersistence().add(dataCache);
					notifyEngine(dataCache);
					dataCache =  getPersistence().constructDataObject();
					recordCount = 0 ;
					updateDB = true;	
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					try
					{
						// A fresh cache is installed even on failure, so the failed rows survive
						// only through backup.
						dataCache =  getPersistence().constructDataObject();
						System.currentTimeMillis();	
						if (exceptionCache == null)
							exceptionCache = backup;	
						else
							exceptionCache.merge(backup);	
						exceptionCount++;
						// On the tenth failed batch the merged rows are written to an XML file,
						// and the buffer and count start over.
						if (exceptionCount >= 10)
						{
							storeExceptionData(exceptionCache);
							exceptionCache = getPersistence().constructDataObject();
							exceptionCount=0;
						}		
					}
					catch(Exception ee)
					{
						ee.printStackTrace();
					}		
					recordCount = 0 ;
					synObject.notifyAll();
					return ;
				}
			}
		}	
	}

	/**
	 * Flush task that re-queues itself on the clock daemon with the same delay when it finds no
	 * rows or after it flushes, working alongside the row-count trigger.
	 */
	class ConditionalDOUpdateTask implements java.lang.Runnable
	{
		int interval = 0;
		ClockDaemon cd = null;
		public ConditionalDOUpdateTask(ClockDaemon cd,int interval)
		{
			this.interval = interval;
			this.cd = cd;
		}		
		public void run()
		{
			synchronized(synObject)
			{	
				if(recordCount == 0)
				{
					rescheduleTask(interval);
					return ;
				}
				// While updateDB is false a count-triggered DOUpdateTask is pending for this
				// batch, so this run does not flush.
				if (updateDB)
				{	
					DataObject backup = null ;
					try
					{
						backup = (DataObject)dataCache.clone() ;
						getPersistence().add(dataCache) ;
						notifyEngine(dataCache);
						dataCache =  getPersistence().constructDataObject();
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
						try
						{
							dataCache =  getPersistence().constructDataObject();
							System.currentTimeMillis();	
							if (exceptionCache == null)
								exceptionCache = backup;	
							else
								exceptionCache.merge(backup);	
							exceptionCount++;
							if (exceptionCount >= 10)
							{
								storeExceptionData(exceptionCache);
								exceptionCache = getPersistence().constructDataObject();
								exceptionCount=0;
							}		
						}
						catch(Exception ee)
						{
							ee.printStackTrace();
						}		
						synObject.notifyAll();
					}
					// recordCount is reset after both success and failure; updateDB is left
					// unchanged by this task.
					recordCount = 0 ;
					rescheduleTask(interval);
				}
			}
		}	
		private void rescheduleTask(int interval)
		{
			cd.executeAfterDelay(interval,this);
		}
	}
}
