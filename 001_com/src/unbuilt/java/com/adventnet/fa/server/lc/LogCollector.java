/*
 * Holds the fetchers of one collector in a key-to-fetcher table and fans each fetched record out
 * to the registered listeners. Adding a fetcher stores it and initializes it with this collector,
 * so the fetcher later reports records back through notifyListeners. Starting and stopping are
 * separate steps, done per key or for all fetchers. Subclasses supply start, and shutdown stops
 * every fetcher before clearing the listeners.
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

    public static final int SYSLOG_COLLECTOR = 1;
    public static final int LEA_SERVER = 2;
    public static final int TCP_FETCHER = 3;

    /**
     * Adding under an existing key replaces the old fetcher in the table without shutting it down.
     */
    Hashtable logFetchers = new Hashtable(2);
    Vector listeners = new Vector(2);
    /**
     * Held while listeners are notified, so records arriving from different fetcher threads reach
     * the listeners one at a time.
     */
    Object waiter = new Object();

    public LogCollector() {
    }

    public void shutdown() {
        stopLogFetchers();
        removeAllListeners();
    }

    public abstract void start();

    public void addLogFetcher(String key, LogFetcherInterface lfi) {
        logFetchers.put(key, lfi);
        LOGGER.log(Level.FINER," addLogFetcher :: {0}",lfi);
        lfi.initializeLogFetcher(this);
    }

    /**
     * Removes the table entry only; the fetcher is not shut down, so a running one keeps
     * delivering records.
     */
    public void removeLogFetcher(String key) {
        logFetchers.remove(key);
    }

    public void startLogFetcher(LogFetcherInterface lfi) {
        LOGGER.log(Level.FINER," LogCollector.startLogFetcher()");
        lfi.startLogFetcher();
    }

    /**
     * A key with no fetcher is ignored without any message.
     */
    public void startLogFetcher(String key) {
        LOGGER.log(Level.FINER," LogCollector.startLogFetcher()");
        LogFetcherInterface lfi = (LogFetcherInterface) logFetchers.get(key);
        if (lfi != null) {
            startLogFetcher(lfi);
        }
    }

    public void startLogFetchers() {
        LOGGER.log(Level.FINER," startLogFetchers :: {0}",logFetchers);
        Iterator e = logFetchers.values().iterator();

        while (e.hasNext()) {
            startLogFetcher((LogFetcherInterface) e.next());
        }
    }

    public void stopLogFetcher(String key) {
        LOGGER.log(Level.FINER," LogCollector.stopLogFetcher()");
        LogFetcherInterface lfi = (LogFetcherInterface) logFetchers.get(key);
        if (lfi != null) {
            stopLogFetcher(lfi);
        }
    }

    public void stopLogFetcher(LogFetcherInterface lfi) {
        lfi.shutdownLogFetcher();
    }

    public void stopLogFetchers() {
        Iterator e = logFetchers.values().iterator();

        while (e.hasNext()) {
            stopLogFetcher((LogFetcherInterface) e.next());
        }
    }

    public void addListener(LogCollectionListener lcl) {
        listeners.addElement(lcl);
    }

    public void removeListener(LogCollectionListener lcl) {
        listeners.remove(lcl);
    }

    public void removeAllListeners() {
        // Empties the list, so later notifications reach no listener.
        listeners.removeAllElements();
    }

    /**
     * Listeners run in list order on the calling fetcher's thread; an exception from one stops
     * delivery of that record to the listeners after it.
     */
    public void notifyListeners(Record record) {
        try {
            synchronized (waiter) {
                for (int i = 0; i < listeners.size(); i++) {
                    ((LogCollectionListener) listeners.elementAt(i)).recordReceived(record);
                }
            }
        } catch (Exception ie) {
            System.err.println(" Error while synchronizing ");
            ie.printStackTrace();
            // Takes the monitor first, since notify requires it.
            synchronized (waiter) {
                waiter.notify();
            }
        }
    }
}
