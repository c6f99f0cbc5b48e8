/*
 * Schedules and tracks log import tasks, each identified by an IL_ID row in the ImportedLogs
 * table. A single shared instance is created on the first getInstance call. It starts a
 * ClockDaemon and a two-thread ScheduledThreadPoolExecutor, then reschedules the stored rows that
 * still qualify. importLog inserts a row through updateDB when no IL_ID is present, then keeps the
 * ImportLogTask in statmap and its scheduling handle in taskHash under that IL_ID, and
 * enableImport and disableImport consult taskHash to decide whether a task is running.
 * updateStatus writes status codes and progress values back to the row, and a missing row causes
 * the task to be disabled.
 */
package com.adventnet.fa.server.imp;

import EDU.oswego.cs.dl.util.concurrent.ClockDaemon;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class handles various events like Log Import Start,Import complete,Log
 * Import error, etc.<br>
 * It schedules periodic event for retriving the file from remote system using
 * FTP.<br>
 * This class inserts a table entry for each Imported Log with specific
 * ImportLogID(IL_ID)<br>
 * This class maintains each import task with the corresponding IL_ID.
 *
 *
 */
public class ImportLogManager {

    private static final Logger LOGGER = Logger.getLogger(ImportLogManager.class.getName());
    /**
     * Status codes stored in the STATUS column and returned by enableImport and disableImport.
     * Their numeric order matters because initializeTasks filters with STATUS less than
     * SIGNATURE_MISMATCHED, which excludes codes 1018 to 1021 for rows without a positive
     * interval.
     */
    public static final int IMPORT_STARTED = 1000;
    public static final int LOCALLY_AVAILABLE = 1001;
    public static final int NOT_MODIFIED = 1002;
    public static final int MARKER_FOUND = 1003;
    public static final int PARSING_WHOLE_FILE = 1004;
    public static final int BATCH_PROCESS = 1005;
    public static final int BATCH_REPORTS = 1006;
    public static final int IMPORT_COMPLETE = 1007;
    public static final int MODIFIED = 1008;
    public static final int IMPORT_FAILED = 1009;
    public static final int FTP_FAILED = 1016;
    public static final int YET_TO_PARSE_NEWFILE = 1015;
    public static final int ENABLED = 1010;
    public static final int DISABLED = 1011;
    public static final int ALREADY_STOPPED = 1012;
    public static final int ALREADY_RUNNING = 1013;
    public static final int NO_SUCH_TASK = 1014;
    public static final int SIGNATURE_VERIFIED = 1017;
    public static final int SIGNATURE_MISMATCHED = 1018;
    public static final int SIGNATURE_EXCEPTION = 1019;
    public static final int IMPORT_COMPLETE_WITH_SIGN = 1020;
    public static final int START_TIME_SCHEDULED = 1021;
    /**
     * Shared instance; shutdown sets it back to null, so the next getInstance builds a fresh one
     * with new schedulers and reloads tasks from the table.
     */
    private static ImportLogManager logMgr = null;
    private ClockDaemon scheduler = null;
    private ScheduledThreadPoolExecutor scheduledExecutor = null;
    /**
     * Maps IL_ID to its ImportLogTask so disableImport can set the abort flag on the task object
     * itself.
     */
    private HashMap statmap = new HashMap();
    /**
     * Maps IL_ID to the scheduling handle from either the ClockDaemon or scheduledExecutor; the
     * presence of a key is what marks a task as running.
     */
    private Hashtable taskHash = new Hashtable();

    /**
     * The schedulers must exist before initializeTasks, because it calls importLog, which
     * schedules each reloaded row.
     */
    private ImportLogManager() {
        startScheduler();
        initializeTasks();
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the first call also runs
     * the database reload inside the constructor.
     */
    public static synchronized ImportLogManager getInstance() {
        if (logMgr != null) {
            return logMgr;
        } else {
            logMgr = new ImportLogManager();
            return logMgr;
        }
    }

    public int enableImport(Long il_id) throws Exception {
        if (taskHash.get(il_id) != null) {
            return ALREADY_RUNNING;
        }
        // getConfiguration also returns null when the lookup throws, so a lookup failure is
        // reported as NO_SUCH_TASK too.
        DataObject dobj = getConfiguration(il_id);
        if (dobj == null) {
            return NO_SUCH_TASK;
        }
        Row row = dobj.getFirstRow("ImportedLogs");
        // The row already carries IL_ID, so the updateDB call inside importLog returns without
        // inserting a duplicate row.
        importLog(getProperties(row));
        updateStatus(il_id, ENABLED, "MESSAGE", "Successfully enabled");
        return ENABLED;
    }

    /**
     * Copies only non-null column values because Hashtable rejects null values; a null column
     * simply has no key in the result.
     */
    private Hashtable getProperties(Row row) {
        List list = row.getColumns();
        Hashtable doHash = new Hashtable();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            if (row.get(name) != null) {
                doHash.put(name, row.get(name));
            }
        }
        return doHash;
    }

    public int disableImport(Long il_id) throws Exception {
        if (taskHash.get(il_id) == null) {
            return ALREADY_STOPPED;
        }
        // The task entry is dropped and flagged before its handle is cancelled, so a run already
        // in progress can see the abort flag.
        ImportLogTask tsk = (ImportLogTask) statmap.remove(il_id);
        tsk.abort = true;
        Object taskHandle = taskHash.remove(il_id);
        try {
            // A handle from the ClockDaemon is cancelled here; a handle from scheduledExecutor
            // makes this call fail, and the catch removes it from the executor queue instead.
            ClockDaemon.cancel(taskHandle);
        } catch (Exception e) {
            scheduledExecutor.remove((Runnable) taskHandle);
        }
        updateStatus(il_id, DISABLED, "MESSAGE", "Successfully disabled");
        return DISABLED;
    }

    /**
     * Returns a copy of the given import information that is safe to log,
     * with the remote password masked.
     */
    private static Hashtable maskPassword(Hashtable hash) {
        if (hash == null) {
            return null;
        }
        // Works on a copy so the caller's table keeps the real password for the import itself.
        Hashtable copy = new Hashtable(hash);
        if (copy.containsKey("REMOTE_PASSWORD")) {
            copy.put("REMOTE_PASSWORD", "***");
        }
        return copy;
    }

    /**
     * This method prefetches the periodic interval for the task<br>
     * If periodic interval is there, it is executed periodically at the given
     * interval.<br>
     * If periodic interval is not there only one execution is done after a 1 ms delay.<br>
     * Import log task will be stored in a hash map for that particular import
     * log IL_ID.
     *
     * @param hash import logger information.
     */
    public void importLog(Hashtable hash) throws Exception {
        // Must run first because it assigns IL_ID to new entries; a failed insert leaves IL_ID
        // absent and the check below throws.
        updateDB(hash);
        if (hash.get("IL_ID") == null) {
            throw new Exception("Unable to store import log entry");
        }
        LOGGER.log(Level.FINER, "ImportLogMgr:import log request<->{0}", maskPassword(hash));
        long timeInMilliSec = -1;
        long delayTime = -1;
        String timeTostart = null;
        try {
            Long tempLong = null;
            // TIME_INTERVAL is in minutes, given as Long or String; for example "15" gives
            // 15*60*1000 = 900000 ms, and the parsed Long is written back. Any parse or cast error
            // lands in the catch, and the task then runs once.
            if (hash.get("TIME_INTERVAL") != null) {
                Object tObj = hash.get("TIME_INTERVAL");
                if (tObj != null && tObj instanceof Long) {
                    tempLong = (Long) tObj;
                    timeInMilliSec = tempLong * 60 * 1000;
                } else if (tObj != null && !"".equalsIgnoreCase((String) tObj)) {
                    tempLong = Long.valueOf((String) tObj);
                    timeInMilliSec = tempLong * 60 * 1000;
                }
                hash.put("TIME_INTERVAL", tempLong);
            }
            // DELAY_TIME is read only for a positive interval; it is in seconds, as produced by
            // logicalDelay.
            if (tempLong != null && tempLong > 0 && hash.get("DELAY_TIME") != null) {
                delayTime = (Long) hash.get("DELAY_TIME");

            }
        } catch (Exception e) {
            timeInMilliSec = -1;
            LOGGER.log(Level.INFO, "Invalid time format<->{0}<->", hash.get("TIME_INTERVAL"));
            e.printStackTrace();
        }
        ImportLogTask task = new ImportLogTask(hash);
        statmap.put((Long) hash.get("IL_ID"), task);
        Object taskHandle = null;
        // An interval of -1 (absent or invalid) or 0 means a single run rather than a periodic
        // one.
        if ((timeInMilliSec != -1) && (timeInMilliSec != 0)) {            
            if (delayTime > 0) { 
                // Tasks with a start delay go to the executor, with both delay and period in
                // seconds; 900000 ms becomes a 900-second period.
                taskHandle = scheduledExecutor.scheduleWithFixedDelay(task, delayTime, timeInMilliSec / 1000, TimeUnit.SECONDS);
                LOGGER.log(Level.WARNING, "New scheduler, delay is " + delayTime + " scheduleInter " + timeInMilliSec / 1000);
            } else {
                // The true argument makes the ClockDaemon run the first execution immediately,
                // then every timeInMilliSec milliseconds.
                taskHandle = scheduler.executePeriodically(timeInMilliSec, task, true);
            }
        } else {
            // A single execution 1 ms from now; its handle is still stored, so the task counts as
            // running until it is disabled.
            taskHandle = scheduler.executeAfterDelay(1l, task);
        }
        // Replaces any earlier handle stored for the same IL_ID.
        taskHash.put((Long) hash.get("IL_ID"), taskHandle);
    }

    /**
     * Inserts an entry into DB for an imported log that has no IL_ID yet.
     *
     * @param hash import logger information.
     */
    public void updateDB(Hashtable hash) {
        LOGGER.log(Level.FINER, "ImportLogMgr:updateDB request<->{0}", maskPassword(hash));
        // An IL_ID already in the table means the row is stored, so nothing is inserted.
        if (hash.containsKey("IL_ID")) {
            return;
        }
        LOGGER.log(Level.FINER, "ImportLogMgr:adding new entry <->{0}", maskPassword(hash));

        String fileName = (String) hash.get("FILE_NAME");
        // For example "/logs/app.log" yields "app.log". A location with no slash, or with only a
        // leading one at index 0, leaves FILE_NAME unset, and it is then stored as "-".
        if (fileName == null) {
            String loc = (String) hash.get("remotefilelocation");
            int indexOfSlash = loc != null ? loc.lastIndexOf("/") : -1;
            if (indexOfSlash > 0) {
                fileName = loc.substring(indexOfSlash + 1, loc.length());
                hash.put("FILE_NAME", fileName);
            }
        }

        Object obj = hash.get("LOCATION");
        String location = null;
        // A File contributes its path; any other object contributes its string form.
        if (obj instanceof File) {
            location = ((File) obj).getPath();
        } else {
            location = obj.toString();
        }

        String[] params = {"FILE_NAME", "LOG_TYPE", "REMOTE_CLIENT", "SIZE", "PROTOCOL", "REMOTE_HOSTNAME", "REMOTE_USERNAME", "REMOTE_PASSWORD", "REMOTE_DIR", "TIME_INTERVAL"};
        Row row = new Row("ImportedLogs");
        row.set("LOCATION", location);
        // FTPPORT arrives as a string and is stored as an int; a non-numeric value throws out of
        // this method.
        if (hash.containsKey("FTPPORT")) {
            int port = Integer.parseInt((String) hash.get("FTPPORT"));
            row.set("FTPPORT", port);
        }
        String key = null;
        String val = null;
        for (int i = 0; i < params.length; i++) {
            key = params[i];
            val = (String) hash.get(key);
            // Missing values are stored as "-", except TIME_INTERVAL, which is left unset so the
            // row has no interval.
            if (val == null && !key.equals("TIME_INTERVAL")) {
                val = "-";
            }
            if (val != null) {
                row.set(key, val);
            }
        }
        String importedTime = null;
        // A Long is taken as epoch milliseconds and formatted as "dd MMM yyyy HH:mm:ss"; any other
        // value is stored as given.
        if (hash.get("IMPORTED_TIME") instanceof Long) {
            Long time = (Long) hash.get("IMPORTED_TIME");
            String DATE_FORMAT = "dd MMM yyyy HH:mm:ss";
            DateFormat df = new SimpleDateFormat(DATE_FORMAT);
            importedTime = df.format(new java.util.Date(time.longValue()));
        } else {
            importedTime = (String) hash.get("IMPORTED_TIME");
        }
        row.set("IMPORTED_TIME", importedTime);
        LOGGER.log(Level.FINER, " IMPORTED_TIME :: {0}", importedTime);
        Long status = new Long(IMPORT_STARTED);
        String mess = "Importing of log records started...";
        // A scheduled start time replaces the started status and blanks the imported time to "-"
        // until the first run.
        if (hash.get("DELAY_TIME") != null) {
            status = new Long(START_TIME_SCHEDULED);
            mess = "Start time has been scheduled";
            row.set("IMPORTED_TIME", "-");
        }
        row.set("STATUS", status);
        row.set("MESSAGE", mess);
        try {
            DataObject dobj = DataAccess.constructDataObject();
            dobj.addRow(row);
            dobj = DataAccess.add(dobj);
            // Reads back the IL_ID generated on insert; if the insert fails, IL_ID stays absent
            // and importLog throws.
            hash.put("IL_ID", dobj.getFirstValue("ImportedLogs", "IL_ID"));
        } catch (Exception ex) {
            ex.printStackTrace();
            LOGGER.log(Level.INFO, "Failed to get IL_ID");
        }
    }

    /**
     * Shuts down scheduler immediately
     */
    private void shutdownScheduler() {
        scheduler.shutDown();
        scheduledExecutor.shutdownNow();
    }

    /**
     * Shuts down scheduler immediately
     */
    public static void shutdown() {
        // Both the ClockDaemon and the executor are shut down here, and the next getInstance
        // starts them again with the stored tasks. Nothing happens if the instance was never
        // created.
        if (logMgr != null) {
            logMgr.shutdownScheduler();
            logMgr = null;
        }
    }

    private void startScheduler() {
        scheduler = new ClockDaemon();
        // Two core threads serve the delayed periodic tasks from importLog.
        scheduledExecutor = new ScheduledThreadPoolExecutor(2);
    }

    private void initializeTasks() {
        try {
            Table expTable = new Table("ImportedLogs");
            SelectQueryImpl sql = new SelectQueryImpl(expTable);
            Column col = new Column("ImportedLogs", "*");
            sql.addSelectColumn(col);
            // The combined criteria are (STATUS not DISABLED and not IMPORT_COMPLETE and below
            // SIGNATURE_MISMATCHED) or TIME_INTERVAL above zero. Periodic rows therefore load
            // whatever their status, which is why the loop still skips DISABLED rows.
            Criteria crit = new Criteria(new Column("ImportedLogs", "STATUS"), new Integer(DISABLED), QueryConstants.NOT_EQUAL);
            Criteria completedCrit = new Criteria(new Column("ImportedLogs", "STATUS"), new Integer(IMPORT_COMPLETE), QueryConstants.NOT_EQUAL);
            crit = crit.and(completedCrit);
            Criteria mismatchedCrit = new Criteria(new Column("ImportedLogs", "STATUS"), new Integer(SIGNATURE_MISMATCHED), QueryConstants.LESS_THAN);
            crit = crit.and(mismatchedCrit);
            Criteria zeroIntervalCrit = new Criteria(new Column("ImportedLogs", "TIME_INTERVAL"), new Long(0), QueryConstants.GREATER_THAN);
            crit = crit.or(zeroIntervalCrit);
            sql.setCriteria(crit);
            DataObject dobj = DataAccess.get(sql);
            Iterator it = dobj.getRows("ImportedLogs");
            while (it.hasNext()) {
                Row row = (Row) it.next();
                String type = (String) row.get("LOG_TYPE");
                String endDate = (String) row.get("ENDDATE");
                // A null interval is treated as 0, so the logicalDelay branch below is skipped for
                // that row.
                long timeInterval = row.get("TIME_INTERVAL") != null ? (Long) row.get("TIME_INTERVAL") : 0;
                int status = Integer.parseInt(row.get("STATUS").toString());
                // LOG_TYPE may end with an "!-HH:MM" start time; for example "X!-09:30" becomes
                // "09:30" and splits into ["09","30"].
                int delayStart = type.lastIndexOf("!-");
                LOGGER.log(Level.FINER, "Initializing task {0}", maskPassword(getProperties(row)));
                if (status != DISABLED) {
                    Hashtable hash = getProperties(row);
                    if (delayStart > -1) {
                        type = type.substring(delayStart + 2);
                        String[] time = type.split(":");
                        // With no ENDDATE, the hour and minute are placed in the hash for
                        // FAServerUtil.calculateTimeGap. Otherwise, a positive interval gets
                        // DELAY_TIME in seconds from logicalDelay.
                        if (endDate == null) {
                            hash.put("timeTostartHour", time[0]);
                            hash.put("timeTostartMins", time[1]);
                            FAServerUtil.calculateTimeGap(hash);
                        } else if (timeInterval > 0) {
                            hash.put("DELAY_TIME", logicalDelay(time, timeInterval));
                        }
                        LOGGER.log(Level.WARNING, "on start up" + time[0] + " mins is " + time[1]);
                    }
                    // Each row already has an IL_ID, so importLog schedules it without inserting a
                    // new row.
                    importLog(hash);
                }
            }
        } catch (Exception e) {
            // The single try surrounds the whole loop, so an exception on one row stops the
            // remaining rows from being scheduled.
            e.printStackTrace();
            LOGGER.log(Level.INFO, "unable to intialize task ");
        }
    }

    public DataObject getConfiguration(Long il_id) {
        if (il_id == null) {
            return null;
        }
        DataObject dobj = null;
        try {
            Row row = new Row("ImportedLogs");
            row.set("IL_ID", il_id);
            // Looks up by IL_ID; errors are logged and null is returned, so callers treat a
            // failure like a missing row.
            dobj = DataAccess.get("ImportedLogs", row);
            return dobj;
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.log(Level.INFO, "Failed to get RECORD_MARKER");
        }
        return null;
    }

    private void updateStatus(Long il_id, int type, Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        updateStatus(il_id, type, map);
    }

    /**
     * Called when the row for a task cannot be found; it stops the task through the shared
     * instance.
     */
    public void cleanInvalidEntry(Long il_id) {
        LOGGER.log(Level.INFO, "Unable to fetch import log entry so disabling:{0}", il_id);
        try {
            getInstance().disableImport(il_id);
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.log(Level.INFO, "Unable to disable import log task:{0}", il_id);
        }
    }

    public void updateStatus(Long il_id, int type, HashMap hash) {
        try {
            DataObject dobj = getInstance().getConfiguration(il_id);
            if (dobj == null) {
                // The recursion ends after one round. disableImport removes the handle before
                // calling updateStatus, which again finds no row and comes back here, and the
                // second disableImport returns ALREADY_STOPPED.
                cleanInvalidEntry(il_id);
                return;
            }
            Row row = dobj.getFirstRow("ImportedLogs");
            row.set("STATUS", new Long(type));

            LOGGER.log(Level.FINER, "Import complete debug{0}<->{1}", new Object[]{maskPassword(getProperties(row)), hash});
            if (hash != null) {
                // RECORDS is removed from the caller's map so the copy loop below cannot overwrite
                // the sum. For example, a stored 100 plus 50 gives 150, while PARSING_WHOLE_FILE
                // resets the count to 0 whatever was passed.
                Long records = (Long) hash.remove("RECORDS");
                if (records != null) {
                    Long rowLong = (Long) row.get("RECORDS");
                    if (type == PARSING_WHOLE_FILE) {
                        row.set("RECORDS", new Long(0));
                    } else {
                        row.set("RECORDS", new Long((rowLong != null ? (rowLong.longValue() + records.longValue()) : records.longValue())));
                    }
                }
                // Each remaining key is written as a column name with its value.
                Iterator it = hash.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    row.set(key, hash.get(key));
                }
                // Clears any earlier message when the caller supplies none.
                if (!hash.containsKey("MESSAGE")) {
                    row.set("MESSAGE", "");
                }
                // Runs after the copy loop, replacing a raw Long copied there with formatted text.
                if (hash.get("IMPORTED_TIME") != null && hash.get("IMPORTED_TIME") instanceof Long) {
                    Long time = (Long) hash.get("IMPORTED_TIME");
                    String DATE_FORMAT = "dd MMM yyyy HH:mm:ss";
                    DateFormat df = new SimpleDateFormat(DATE_FORMAT);
                    String importedtime = df.format(new java.util.Date(time.longValue()));
                    row.set("IMPORTED_TIME", importedtime);
                }
            }
            dobj.updateRow(row);
            LOGGER.log(Level.FINER, "Final data object...<->{0}", maskPassword(getProperties(row)));
            DataAccess.update(dobj);
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.log(Level.INFO, "Exception while updating import log status :{0}", new Integer(type));
        }
    }

    /**
     * Computes the seconds from now until the next run on a grid anchored at the start time arr
     * (hour and minute strings) with a step of interval minutes. The calculation works in minutes
     * of the day.
     */
    public static long logicalDelay(String[] arr, long interval) {
        Date date = new Date();
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(date);

        int hourofDay = calendar.get(Calendar.HOUR_OF_DAY) * 60;
        int minofHour = calendar.get(Calendar.MINUTE);
        int hour = Integer.parseInt(arr[0]) * 60;
        int mins = Integer.parseInt(arr[1]);

        int presentTime = hourofDay + minofHour;
        int startTime = hour + mins;

        long delay = 0;
        // Intervals longer than a day are reduced modulo 1440, and exact multiples become 1440;
        // for example 2880 gives 1440 and 1500 gives 60.
        if (interval > 24 * 60) {
            interval %= (24 * 60);
            if (interval == 0) {
                interval = 24 * 60;
            }
        }

        // Past the start time: now 10:00 (600), start 09:30 (570), interval 60 gives 30%60=30,
        // then 60-30=30 minutes, so the next run is 10:30. A difference that is an exact multiple
        // yields a full interval, not zero.
        if (presentTime > startTime) {
            delay = (presentTime - startTime);
            delay %= interval;
            delay = (interval - delay);
        } else {
            // Before the start time: now 08:00 (480), start 09:30 (570), interval 60 gives
            // 90%60=30 minutes, so the first run at 08:30 is on the same hourly grid as 09:30.
            // Equal times give 0.
            delay = (startTime - presentTime);
            delay %= interval;
        }

        LOGGER.log(Level.WARNING, " PresentTime :: " + presentTime + " StartTime :: " + startTime + " delayinMins " + delay);
        // Converts minutes to seconds to match the TimeUnit.SECONDS delay in importLog.
        return delay * 60;
    }
}
