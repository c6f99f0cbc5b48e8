/*
 * Holds one RecordWriter per table name behind a single shared instance: getWriter creates a
 * writer on its first request and returns that same writer afterwards, while flushWriters and
 * shutdown pass the call to every writer created so far. All methods synchronize on the instance,
 * so no writer is added while the map is being walked.
 */
package com.adventnet.fa.server.lc;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WriterRepository {

    private static final Logger LOGGER =
        Logger.getLogger(WriterRepository.class.getName());

    private HashMap writers = new HashMap();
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

	public synchronized RecordWriter getWriter(String tableName)
	{
		RecordWriter obj=(RecordWriter)writers.get(tableName);
		if ( obj == null ) {
			obj = new RecordWriter(tableName);
			writers.put(tableName,obj);
		}
		return obj;
	}

	public synchronized void flushWriters()
	{    
		Iterator iter = writers.entrySet().iterator();
        while( iter.hasNext() )
		{
            Map.Entry entry = (Map.Entry)iter.next();
            RecordWriter writer = (RecordWriter)entry.getValue();
            writer.flush();
        }
	}

    /**
     * Writers stay in the map after shutdown, so a later getWriter for the same table returns the
     * writer that was shut down.
     */
    public synchronized void shutdown() {
		Iterator iter = writers.entrySet().iterator();
        while( iter.hasNext() )
		{
            Map.Entry entry = (Map.Entry)iter.next();
            RecordWriter writer = (RecordWriter)entry.getValue();
            LOGGER.log(Level.INFO,"WriterRepository ShutDown called fr {0} ",new Object[]{writer});
            writer.shutdown();
        }
    }
}
