/*
 * Buffers database rows built from parsed log records and writes them to persistence in batches.
 * Incoming records go to a thread pool as ConsolidatorTask jobs, and rows reach the shared
 * dataCache through addToDO, with synObject guarding the cache and its counters. A flush copies
 * the cache, adds it through Persistence and swaps in a fresh one. It runs on a fixed period,
 * after a self-rescheduling delay, or on its own thread once recordCount reaches maxRecordCount.
 * Rows from failed flushes pile up in exceptionCache and go to an XML file after ten failures.
 */
package com.adventnet.fa.server.dc;

import EDU.oswego.cs.dl.util.concurrent.ClockDaemon;
import EDU.oswego.cs.dl.util.concurrent.LinkedQueue;
import EDU.oswego.cs.dl.util.concurrent.PooledExecutor;

import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.xml.Do2XmlConverter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DataConsolidator {

    private static final Logger LOGGER = Logger.getLogger(DataConsolidator.class.getName());

    /**
     * Rows added since the last flush; flush tasks reset it to 0, and a count of 0 makes them skip
     * the write.
     */
    private int recordCount = 0;
    /**
     * Failed flushes since exceptionCache was last written to a file.
     */
    private int exceptionCount = 0;

    public static final int MAX_BUFFER_SIZE = 100;
    public static final int MIN_THREADS = 1;
    public static final int INIT_THREADS = 1;
    public static final int MAX_THREADS = 3;
    public static final int THREAD_IDLE_TIME = 6 * 60 * 1000;

    public static final String TABLE_NAME = "ConsolidatedRecords";

    /**
     * Unflushed rows; every access in this class holds synObject, because flush tasks replace the
     * whole object.
     */
    public DataObject dataCache = null;
    private DataObject exceptionCache = null;

    public Object synObject = new Object();

    private PooledExecutor executor = null;
    private static Persistence persistence = null;

    private SimpleDateFormat format = null;

    /**
     * -1 turns off the count-triggered flush; scheduleDOUpdate(int, int) sets a real limit.
     */
    int maxRecordCount = -1;

    ClockDaemon cd = new ClockDaemon();

    /**
     * Cleared when the count trigger fires so the timed conditional flush stands aside;
     * DOUpdateTask sets it back after a successful write.
     */
    boolean updateDB = true;

    /**
     * If building the first cache fails, the error is printed and dataCache stays null; the
     * executor, date format and CacheManager are set up afterwards either way.
     */
    public DataConsolidator() {
        synchronized (synObject) {
            try {
                this.dataCache = getPersistence().constructDataObject();
            } catch (Exception ex) {
                ex.printStackTrace();
                synObject.notifyAll();
            }
        }
        
        initializeExecutor();
        initializeDateFormat();
        CacheManager.getInstance().initialize();
    }

    /**
     * format names the overflow XML files by hour, minute and second, then day, month and year, in
     * the default time zone.
     */
    private void initializeDateFormat() {
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        format = new SimpleDateFormat("HH:mm:ss_dd-MM-yyyy");
        format.setTimeZone(TimeZone.getDefault());
    }

    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Jobs wait in an unbounded LinkedQueue; one thread starts at once, the pool keeps at least
     * one, and idle threads beyond that end after six minutes.
     */
    private void initializeExecutor() {  
        this.executor = new PooledExecutor(new LinkedQueue());
        this.executor.setMinimumPoolSize(MIN_THREADS);
        this.executor.setKeepAliveTime(THREAD_IDLE_TIME);
        this.executor.waitWhenBlocked();
        this.executor.createThreads(INIT_THREADS);
    }

    /**
     * Stops the worker pool first, then the flush scheduler, then the cache manager.
     */
    public void shutdown() {
        executor.shutdownNow();
        cd.shutDown();
        CacheManager.getInstance().shutdown();
    }

    /**
     * If execute throws, the stack trace is printed and that record is dropped.
     */
    public void consolidateData(Hashtable data, ParserEngineContext context) {
        try {
            executor.execute(new ConsolidatorTask(this, data, context));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The count rises before each row is added, even for rows that then fail. With maxRecordCount
     * 100 and a count of 98, a list of five triggers the dump at its second row. The dump thread
     * waits for synObject, so all five rows go out in that flush.
     */
    public void addToDO(List rowList) {
        if (rowList.size() <= 0) {
            return;
        }
        synchronized (synObject) {
            int size = rowList.size();
            for (int i = 0; i < size; i++) {
                recordCount++;
                checkIfUpdateDO(recordCount);
                Row toAdd = null;
                try {
                    toAdd = (Row) rowList.get(i);
                    add(toAdd);
                } catch (Exception ex) {
                    LOGGER.log(Level.FINER, " Exception while adding Row {0}", toAdd);
                    ex.printStackTrace();
                    synObject.notifyAll();
                }
            }
        }
    }

    /**
     * Same counting and trigger as the list version, for a single row.
     */
    public void addToDO(Row row) {
        synchronized (synObject) {
            recordCount++;
            checkIfUpdateDO(recordCount);
            try {
                add(row);
            } catch (Exception ex) {
                LOGGER.log(Level.FINER, " Exception while adding Row {0}", row);
                ex.printStackTrace();
                synObject.notifyAll();
            }
        }
    }

    private void add(Row toAdd) throws Exception {
        this.dataCache.addRow(toAdd);        
    }

    /**
     * Walks every row of every table in the flushed object; any exception is logged and swallowed
     * so the flush still completes.
     */
    public void notifyEngine(DataObject data) {
        try {
            List rawTableList = (List) data.getTableNames();
            for (int i = 0; i < rawTableList.size(); i++) {
                String tableName = (String) rawTableList.get(i);
                if (data.containsTable(tableName)) {
                    Iterator rows = data.getRows(tableName);
                    while (rows.hasNext()) {
                        Row row = (Row) rows.next();
                    }
                }
            }
        } catch (Exception ee) {
            LOGGER.log(Level.FINER, " Exception while notifying {0}", data);
            ee.printStackTrace();
        }
    }

    /**
     * The Persistence bean is looked up once and cached in a static field; a failed lookup returns
     * null and is retried on the next call.
     */
    public static Persistence getPersistence() {
        if (persistence != null) {
            return persistence;
        }
        try {
            persistence = (Persistence) BeanUtil.lookup("Persistence");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return persistence;
    }

    /**
     * The equality test fires only on the exact count, once per cycle, since a flush resets the
     * count to 0.
     */
    private void checkIfUpdateDO(int recordCount) {
        if ((maxRecordCount != -1) && recordCount == maxRecordCount) {
            updateDB = false;
            dumpDOToDB();
        }
    }
    /**
     * A one-shot run after interval milliseconds; ConditionalDOUpdateTask then queues itself again
     * each time it runs.
     */
    public void scheduleDOUpdate(int maxRecordCount, int interval) {
        this.maxRecordCount = maxRecordCount;
        ConditionalDOUpdateTask dumpTask = new ConditionalDOUpdateTask(cd, interval);
        cd.executeAfterDelay(interval, dumpTask);
    }
    
    /**
     * startNow is false, so the first flush comes one full interval after this call.
     */
    public void scheduleDOUpdate(int interval) {
        DOUpdateTask dumpTask = new DOUpdateTask();
        cd.executePeriodically(interval, dumpTask, false);
    }

    /**
     * Runs the flush on its own thread so the caller, which holds synObject, is not held up; the
     * thread waits for the lock before writing.
     */
    public void dumpDOToDB() {
        DOUpdateTask dumpTask = new DOUpdateTask();
        Thread dt = new Thread(dumpTask);
        dt.start();
    }

    /**
     * Writes the rows as XML to server.home/server/state, creating the directory if needed. Any
     * failure is rethrown as a RuntimeException after logging, and the stream is flushed and
     * closed either way.
     */
    private void storeExceptionData(DataObject data) {
        FileOutputStream stream = null;
        try {
            String time = format.format(new Date());
            String micHome = System.getProperty("server.home");
            String fileName = micHome + File.separator + "server" + File.separator + "state";
            File file = new File(fileName);
            if (!file.exists()) {
                file.mkdirs();
            }
            fileName = fileName + File.separator + time + ".xml";
            stream = new FileOutputStream(fileName);
            Do2XmlConverter.transform(data, stream, "DATA");
        } catch (Exception ee) {
            LOGGER.log(Level.FINER, " Exception while storing DataObjects");
            ee.printStackTrace();
            throw new RuntimeException(ee);
        } finally {
            if (stream != null) {
                try {
                    stream.flush();
                    stream.close();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    /**
     * Unconditional flush used by the periodic schedule and by the count trigger.
     */
    class DOUpdateTask implements Runnable {

        @Override
        public void run() {
            synchronized (DataConsolidator.this.synObject) {
                if (DataConsolidator.this.recordCount == 0) {
                    return;
                }
                DataObject backup = null;
                try {
                    // The copy is taken before the write so the rows survive a failed add and can
                    // be kept in exceptionCache.
                    backup = (DataObject) DataConsolidator.this.dataCache.clone();
                    getPersistence().add(DataConsolidator.this.dataCache);
                    notifyEngine(DataConsolidator.this.dataCache);
                    DataConsolidator.this.dataCache = getPersistence().constructDataObject();
                    DataConsolidator.this.recordCount = 0;
                    DataConsolidator.this.updateDB = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    try {
                        // A fresh cache replaces the failed one at once so new rows keep arriving
                        // while the old ones sit in exceptionCache.
                        DataConsolidator.this.dataCache = getPersistence().constructDataObject();
                        long time = System.currentTimeMillis();
                        if (DataConsolidator.this.exceptionCache == null) {
                            DataConsolidator.this.exceptionCache = backup;
                        } else {
                            DataConsolidator.this.exceptionCache.merge(backup);
                        }
                        DataConsolidator.this.exceptionCount++;
                        // after repeated failures, dump the accumulated rows to a file
                        if (DataConsolidator.this.exceptionCount >= 10) {                            
                            DataConsolidator.this.storeExceptionData(DataConsolidator.this.exceptionCache);
                            DataConsolidator.this.exceptionCache = getPersistence().constructDataObject();
                            DataConsolidator.this.exceptionCount = 0;
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    // The count is reset on failure too, because the failed rows have left
                    // dataCache.
                    DataConsolidator.this.recordCount = 0;
                    DataConsolidator.this.synObject.notifyAll();
                }
            }
        }
    }

    /**
     * Timed flush that reschedules itself on the same ClockDaemon after each run that writes or
     * finds nothing.
     */
    class ConditionalDOUpdateTask implements Runnable {

        int interval = 0;
        ClockDaemon cd = null;

        public ConditionalDOUpdateTask(ClockDaemon cd, int interval) {
            this.interval = interval;
            this.cd = cd;
        }

        @Override
        public void run() {
            synchronized (DataConsolidator.this.synObject) {
                if (DataConsolidator.this.recordCount == 0) {
                    rescheduleTask(interval);
                    return;
                }
                // While updateDB is false the count-triggered dump owns the next write, so this
                // run does nothing more.
                if(!DataConsolidator.this.updateDB)
                    return;
                DataObject backup = null;
                try {
                    backup = (DataObject) DataConsolidator.this.dataCache.clone();
                    getPersistence().add(DataConsolidator.this.dataCache);
                    notifyEngine(DataConsolidator.this.dataCache);
                    DataConsolidator.this.dataCache = getPersistence().constructDataObject();                
                } catch (Exception ex) {
                    ex.printStackTrace();
                    try {
                        DataConsolidator.this.dataCache = getPersistence().constructDataObject();
                        long time = System.currentTimeMillis();
                        if (DataConsolidator.this.exceptionCache == null) {
                            DataConsolidator.this.exceptionCache = backup;
                        } else {
                            DataConsolidator.this.exceptionCache.merge(backup);
                        }
                        DataConsolidator.this.exceptionCount++;
                        // after repeated failures, dump the accumulated rows to a file
                        if (DataConsolidator.this.exceptionCount >= 10) {                            
                            DataConsolidator.this.storeExceptionData(DataConsolidator.this.exceptionCache);
                            DataConsolidator.this.exceptionCache = getPersistence().constructDataObject();
                            DataConsolidator.this.exceptionCount = 0;
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    DataConsolidator.this.synObject.notifyAll();
                }
                // Unlike DOUpdateTask, this leaves updateDB alone and resets the count after both
                // success and failure before queueing the next run.
                DataConsolidator.this.recordCount = 0;
                rescheduleTask(interval);
            }
        }
        /**
         * Queues this same task once more after interval milliseconds.
         */
        private void rescheduleTask(int interval) {            
            cd.executeAfterDelay(interval, this);
        }
    }
}
