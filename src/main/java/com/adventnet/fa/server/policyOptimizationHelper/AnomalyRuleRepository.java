/*
 * Keeps one AnomalyRuleWriter per table name in a singleton and creates each writer on its first
 * request. getWriter, flushWriters and shutdown are synchronized on the instance, so lookups,
 * flushes and shutdown never interleave. flushWriters asks every current writer to flush and keeps
 * it, while shutdown stops each writer and empties the map.
 */
package com.adventnet.fa.server.policyOptimizationHelper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AnomalyRuleRepository
{

    private static final Logger LOGGER = Logger.getLogger(AnomalyRuleRepository.class.getName());
    /**
     * Insertion-ordered, so flush and shutdown visit writers in the order their tables were first
     * requested.
     */
    private LinkedHashMap writers = new LinkedHashMap();
    private static AnomalyRuleRepository repo;

    private AnomalyRuleRepository()
    {
    }

    public static synchronized AnomalyRuleRepository getInstance()
    {
        if (repo == null)
        {
            repo = new AnomalyRuleRepository();
        }
        return repo;

    }

    public synchronized AnomalyRuleWriter  getWriter(String tableName)
    {
        // An unseen name gets a new stored writer, so repeated calls with the same name return the
        // same object until shutdown.
        AnomalyRuleWriter obj = (AnomalyRuleWriter)writers.get(tableName);
        if (obj == null)
        {
            obj = new AnomalyRuleWriter(tableName);
            writers.put(tableName, obj);
        }
        return obj;

    }

    public synchronized void flushWriters()
    {
        Iterator iter =  writers.entrySet().iterator();
        while(iter.hasNext())
        {
                Map.Entry entry = (Map.Entry) iter.next();
                AnomalyRuleWriter writer = (AnomalyRuleWriter) entry.getValue();
                writer.flush();
        }
    }

    /**
     * Synchronized so a concurrent getWriter cannot change the map during this loop. Each writer
     * is removed from the map once shut down, so a later getWriter creates a new writer.
     */
    public synchronized void shutdown()
    {
        Iterator iter =  writers.entrySet().iterator();
        while(iter.hasNext())
        {
                Map.Entry entry = (Map.Entry) iter.next();
                AnomalyRuleWriter writer = (AnomalyRuleWriter) entry.getValue();
                LOGGER.log(Level.INFO, "AnomalyRuleRepository ShutDown called fr {0} ", new Object[]
                {
                    writer
                });
                writer.shutdown();
                // Removing through the iterator keeps the loop valid while the map shrinks.
                iter.remove();
        }
    }

}
