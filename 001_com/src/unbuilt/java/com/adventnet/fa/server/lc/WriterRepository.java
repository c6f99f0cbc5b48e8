/*
 * Keeps one process-wide map from table name to RecordWriter, creating each writer the first time
 * its table is requested. flushWriters and shutdown apply the operation to every writer. All
 * methods lock the repository, so creation and iteration never overlap.
 */
package com.adventnet.fa.server.lc;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WriterRepository 
{
	private static final Logger LOGGER = Logger.getLogger(WriterRepository.class.getName());

	/**
	 * Keys are table names and values are RecordWriter instances.
	 */
	private HashMap writers=new HashMap();
	private static WriterRepository repo;
	private WriterRepository() 
	{

	}

	public static synchronized WriterRepository getInstance()
	{
		if(repo==null)
			repo=new WriterRepository();
		return repo;
	}

	/**
	 * Repeated calls for the same table return the same writer; creating one also starts its load
	 * thread.
	 */
	public synchronized RecordWriter getWriter(String tableName)
	{
		RecordWriter obj=(RecordWriter)writers.get(tableName);
		if(obj==null)
		{
			obj=new RecordWriter(tableName);
			writers.put(tableName,obj);
		}
		return obj;
	}
	/**
	 * Each flush runs on the caller's thread while the repository lock is held, so getWriter
	 * blocks until all flushes finish.
	 */
	public synchronized void flushWriters()
	{
		Iterator iter=writers.entrySet().iterator();
		while(iter.hasNext())
		{
			Map.Entry entry=(Map.Entry)iter.next();
			RecordWriter writer=(RecordWriter)entry.getValue();
			writer.flush();
		}
	}

	/**
	 * Entries stay in the map, so a later getWriter returns the writer that was shut down.
	 */
	public synchronized void shutdown()
	{
		Iterator iter=writers.entrySet().iterator();
		while(iter.hasNext())
		{
			Map.Entry entry=(Map.Entry)iter.next();
			RecordWriter writer=(RecordWriter)entry.getValue();
			LOGGER.log(Level.INFO,"WriterRepository ShutDown called fr {0} ",new Object[]{writer});
			writer.shutdown();
		}
	}
		
}
