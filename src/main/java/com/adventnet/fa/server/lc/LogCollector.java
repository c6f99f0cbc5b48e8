/*
 * Keeps a keyed table of log fetchers and a list of listeners, and hands each received record to
 * every listener. Subclasses supply start(). Fetchers are registered with addLogFetcher, which
 * passes them this collector, and are then started, paused, resumed or shut down by key or all at
 * once. notifyListeners delivers records under a lock, so only one record is handed out at a time.
 * shutdown shuts down every registered fetcher before dropping all listeners.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.la.util.pe.Record;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LogCollector {

    private static final Logger LOGGER = Logger.getLogger(LogCollector.class.getName());
    /**
     * type constant for syslogcollector
     */
    public static final int SYSLOG_COLLECTOR = 1;

    /**
     * type constant for leaserver
     */
    public static final int LEA_SERVER = 2;

    /**
     * type constant for tcp syslog fetcher
     */
    public static final int TCP_FETCHER = 3;

    public LogCollector()
    {

    }

    /**
     * call this method to stop listening for the logs and call any cleanup code required
     **/
    public void shutdown()
    {
        // Fetchers are shut down before listeners are cleared; the fetchers stay in the table
        // afterwards.
        stopLogFetchers();
        removeAllListeners();
    }

    /**
     * call this method to start listening for the logs
     **/
    public abstract void start();

    /**
     * Fetchers keyed by name, starting with capacity 2; being a Hashtable, a null key or fetcher
     * makes put throw.
     */
    Hashtable<String, LogFetcherInterface> logFetchers = new Hashtable<String, LogFetcherInterface>(2);

    public void addLogFetcher(String key,LogFetcherInterface lfi)
    {
        // Adding under a key already in use replaces the earlier fetcher in the table; the earlier
        // one is not shut down here.
        logFetchers.put(key, lfi);
        LOGGER.log(Level.FINER, " addLogFetcher :: {0}", lfi);
        // The fetcher is initialized only after it is in the table, and it receives this
        // collector.
        lfi.initializeLogFetcher(this);
    }

    public void removeLogFetcher(String key)
    {
        // Only drops the entry; the fetcher itself is neither stopped nor shut down.
        logFetchers.remove(key);
    }

    public void startLogFetcher(LogFetcherInterface lfi)
    {
        LOGGER.log(Level.FINER, " LogCollector.startLogFetcher()");
        lfi.startLogFetcher();
    }

    public void startLogFetcher(String key)
    {
        LOGGER.log(Level.FINER, " LogCollector.startLogFetcher()");
        // An unknown key is ignored without error.
        LogFetcherInterface lfi = logFetchers.get(key);
        if(lfi!=null)
        {
            startLogFetcher(lfi);
        }
    }

    public void startLogFetchers()
    {
        LOGGER.log(Level.FINER, " startLogFetchers :: {0}", logFetchers);
        Iterator<LogFetcherInterface> e = logFetchers.values().iterator();
        while(e.hasNext())
        {
            startLogFetcher(e.next());
        }
    }

    public void stopLogFetcher(String key)
    {
        LOGGER.log(Level.FINER, " LogCollector.stopLogFetcher()");
        LogFetcherInterface lfi = logFetchers.get(key);
        if(lfi!=null)
        {
            stopLogFetcher(lfi);
        }
    }

    public void stopLogFetcher(LogFetcherInterface lfi)
    {
        // Uses shutdownLogFetcher, which per the interface also frees resources, unlike the
        // stopLogFetcher call in disableLogFetcher.
        lfi.shutdownLogFetcher();
    }

    public void stopLogFetchers()
    {
        Iterator<LogFetcherInterface> e = logFetchers.values().iterator();
        while(e.hasNext())
        {
            stopLogFetcher(e.next());
        }
    }

    /**
     * Resumes a fetcher through restartLogFetcher; returns false for an unknown key, otherwise the
     * fetcher's own result.
     */
    public boolean enableLogFetcher(String key)
    {
        LOGGER.log(Level.INFO, " LogCollector.enableLogFetcher() called for :::::: {0}  ", key);
        boolean toReturn=false;
        LogFetcherInterface lfi = logFetchers.get(key);
        if(lfi!=null)
        {

            toReturn = lfi.restartLogFetcher();
        }
        return toReturn;
    }

    /**
     * Pauses with stopLogFetcher rather than shutdownLogFetcher, so enableLogFetcher can resume
     * the same fetcher; returns false for an unknown key.
     */
    public boolean disableLogFetcher(String key)
    {
        LOGGER.log(Level.INFO, " LogCollector.disableLogFetcher() called for ::::: {0} ", key);
        boolean toReturn=false;
        LogFetcherInterface lfi = logFetchers.get(key);
        if(lfi!=null)
        {
            toReturn = lfi.stopLogFetcher();
        }
        return toReturn;
    }

    // vector that holds on to all add log listeners
    Vector<LogCollectionListener> listeners = new Vector<LogCollectionListener>(2);

    public void addListener(LogCollectionListener lcl)
    {
        listeners.addElement(lcl);
    }

    public void removeListener(LogCollectionListener lcl)
    {
        listeners.remove(lcl);
    }

    public void removeAllListeners()
    {
        listeners.removeAllElements();
    }
    /**
     * Lock shared by every caller of notifyListeners.
     */
    Object waiter = new Object();

    /**
     * Delivers the record to listeners in the order they were added, holding waiter so concurrent
     * callers hand over records one at a time. If a listener throws, the remaining listeners miss
     * that record, the error is printed and one thread waiting on waiter, if any, is woken.
     */
    public void notifyListeners(Record record)
    {
        try{
            synchronized(waiter)
            {
                // The size is read on every pass, so the loop follows the list as it stands at
                // each step.
                for (int i=0; i<listeners.size(); i++) {
                    listeners.elementAt(i).recordReceived(record);
                }
            }
        }
        catch(Exception ie){System.err.println(" Error while synchronizing ");ie.printStackTrace();synchronized(waiter){waiter.notify();}}
    }
}
