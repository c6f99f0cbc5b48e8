package com.adventnet.fa.server.lc;

import java.util.HashMap;
import java.util.List;

/**
 *   Singleton class that caches the sequential store associated with the port number
 *   which acts as the unique id for the store thereby ensuring only one storage object
 *   per collector exist at any point of time
 */
public class StoreRepository 
{
    //contains the buffer objects per port number 
    private  HashMap buffers      = new HashMap(); 
    //instance of this repository
    private  static StoreRepository  repo                  = null;
    
    private StoreRepository()
    {
        ;
    }
    
    /**
     *  returns an instance of this class
     */
    public static synchronized StoreRepository getInstance()
    {
        // The synchronized modifier keeps two first callers from each building a repository with
        // its own map.
        if (repo == null)
        {
            repo = new StoreRepository();
        }
        return repo;
    }
    
    /**
     *  returns the sequential store for the given port 
     *  If the no store exists for the port than will create a new
     *  storage and return that
     */
    public synchronized  RecordStore getRecordStore(long port)
    {
        // Stores are keyed by the boxed port, so repeated calls with one port always return the
        // same RecordStore; this method creates it on first use.
        RecordStore obj = (RecordStore) buffers.get(new Long(port));
        
        if (obj == null)
        {
            obj = new RecordStore(port);
            buffers.put(new Long(port), obj);
        }
        
        return obj;
    }
    
    
    /**
     *  returns the pending records for the processing 
     *  of the given store.
     */
     public synchronized List getRecordsToProcess(long sysLogPort) throws Exception
     {
        // No store is created here; if getRecordStore was never called for this port, rs is null
        // and the next line throws.
        RecordStore rs = (RecordStore) buffers.get(new Long(sysLogPort));
        return rs.getRecordsToProcess();
     }
}
