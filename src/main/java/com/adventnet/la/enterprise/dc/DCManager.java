/*
 * Keeps one process-wide scheduler that runs a DataCollector for each collector row on a fixed
 * delay, and tracks each collector's task, status and down time. addScheduleForSyncing registers a
 * task only when the collector ID has none yet, while restartCollectorTask cancels any existing
 * task and schedules a fresh one. Both build the collector through getDataCollectorObj, which uses
 * the class name from DataHandlerUtil when one is configured. Task handles live in
 * collectorTaskMap keyed by CID, so stop and restart act on the same entry. Status changes are
 * written to the DataCollectionStatus table and mirrored in the active-collector set and the
 * down-time map.
 */
package com.adventnet.la.enterprise.dc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.enterprise.AdminServerUtil;
import com.adventnet.la.enterprise.EnterpriseConstants;
import com.adventnet.la.enterprise.EnterpriseException;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeSet;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class DCManager {

    /**
     * Lazily created singleton; getInstance is synchronized so only one instance, and so one
     * scheduler, is ever built.
     */
    private static DCManager dcManager = null;

    private ScheduledThreadPoolExecutor scheduler = null;

    /**
     * Default core thread count, replaced by the corePoolSize system property when set; a
     * non-numeric value makes the constructor throw NumberFormatException.
     */
    private int schedulerPoolSize = 6;

    /**
     * Maps collector ID to the ScheduledFuture of its task; a missing key means no task is
     * scheduled for that collector.
     */
    private HashMap collectorTaskMap = null;

    /**
     * Maps collector ID to the millisecond time it was first reported inactive; the entry is
     * removed when it is reported active again.
     */
    private Map collectorTime = null;

    private ResourceBundle rb = ProductBundle.getInstance().getBundle();

    // IDs of collectors currently marked active
    private TreeSet<Long> activeColl = null;

    private DCManager() {
        super();
        collectorTaskMap = new HashMap();
        collectorTime = new HashMap();
        activeColl = new TreeSet();
        if (System.getProperty("corePoolSize") != null)
            schedulerPoolSize = Integer.parseInt(System
                    .getProperty("corePoolSize"));
        // All collector tasks share this pool, so when there are more due tasks than threads they
        // wait for a free thread.
        scheduler = new ScheduledThreadPoolExecutor(schedulerPoolSize);
    }

    public static synchronized DCManager getInstance() {
        if (dcManager == null) {
            dcManager = new DCManager();
        }
        return dcManager;
    }

    public void shutdown() throws EnterpriseException {
        // No new tasks are accepted afterwards, so later add or restart calls fail with an
        // EnterpriseException wrapping the rejection.
        scheduler.shutdown();
    }

    public boolean addScheduleForSyncing(Row collectorRow)
            throws EnterpriseException {
        Long cid = null;
        try {
            cid = (Long) collectorRow.get("CID");
            // A collector already in the map is left as is and the method still returns true, so
            // repeated calls do not stack tasks.
            if (collectorTaskMap.get(cid) == null) {
                DataCollector dataCollector = getDataCollectorObj(collectorRow);
                // initial delay and interval are in EnterpriseConstants.TIMEUNIT
                Object taskID = scheduler.scheduleWithFixedDelay(dataCollector,
                        120L,
                        300L,
                        EnterpriseConstants.TIMEUNIT);
                collectorTaskMap.put(cid, taskID);
                // Adds the collector to activeColl or removes it, according to the row's status
                // flag; restarts do not touch this set.
                updateActiveCollMap((Boolean) collectorRow
                        .get("COLLECTOR_STATUS"), cid);
            }
            return true;
        } catch (Exception dExp) {
            dExp.printStackTrace();
            throw new EnterpriseException(
                    "Unable to add scheduled task for collector with ID: "
                            + cid, dExp);
        }
    }

    public void restartCollectorTask(Row collectorRow, boolean runNow)
            throws EnterpriseException {
        Long cid = null;
        try {
            cid = (Long) collectorRow.get("CID");
            // runNow true starts the first cycle immediately; otherwise it waits the same 120
            // units as a newly added schedule.
            long initialDelay = 120L;
            if (runNow) {
                initialDelay = 0L;
            }
            // Cancels the previous task with interruption and removes its map entry first, so only
            // the new task stays mapped to this CID; the stored status is not rewritten.
            stopCollectorTask(cid, true, false);
            DataCollector dataCollector = getDataCollectorObj(collectorRow);
            Object taskID = scheduler
                    .scheduleWithFixedDelay(dataCollector, initialDelay,
                            300L,
                            EnterpriseConstants.TIMEUNIT);
            collectorTaskMap.put(cid, taskID);
        } catch (Exception e) {
            e.printStackTrace();
            throw new EnterpriseException(
                    "Problem while restarting the schedule task for Collector "
                            + cid, e);
        }
    }

    public void restartCollectorTask(Long cid, boolean runNow)
            throws EnterpriseException {
        try {
            // Loads the collector's row by CID so the Row-based overload rebuilds the collector
            // from the stored settings.
            SelectQueryImpl sql = new SelectQueryImpl(new Table("Collectors"));
            sql.addSelectColumn(new Column("Collectors", "*"));
            sql.setCriteria(new Criteria(
                    new Column("Collectors", "CID"), cid,
                    QueryConstants.EQUAL));
            DataObject dobj = DataAccess.get(sql);
            restartCollectorTask(dobj.getFirstRow("Collectors"), runNow);
        } catch (DataAccessException dExp) {
            throw new EnterpriseException(dExp.getMessage(), dExp);
        }
    }

    public void stopCollectorTask(Long cid, boolean cancelNow,
            boolean updateStatus, String msg) throws EnterpriseException {
        // Removing before cancelling means an unknown or already stopped ID does nothing, not even
        // a status update.
        Object taskID = collectorTaskMap.remove(cid);
        if (taskID != null) {
            ((ScheduledFuture) taskID).cancel(cancelNow);
            if (updateStatus) {
                updateDataCollectionStatus(cid,
                        2, msg);
            }
            // purge drops the cancelled future from the executor's queue at once instead of
            // leaving it until its scheduled time.
            scheduler.purge();
        }
    }

    public void stopCollectorTask(Long cID, boolean cancelNow,
            boolean updateStatus) throws EnterpriseException {
        // Uses the bundle's Collector.Setting.Stopped text as the status message.
        stopCollectorTask(cID, cancelNow, updateStatus,
                rb.getString("Collector.Setting.Stopped"));
    }

    // Just updates the status.. The collector is not stopped..
    public void handleBuildMismatch(Long id) {
        updateDataCollectionStatus(id,
                4,
                "Build number mismatch between admin and this distributed server");
    }

    public void updateDataCollectionStatus(Long collectorID, int status,
            String errmsg) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SelectQueryImpl sql = new SelectQueryImpl(new Table(
                    "DataCollectionStatus"));
            sql.setCriteria(new Criteria(new Column("DataCollectionStatus",
                    "CID"), collectorID, QueryConstants.EQUAL));
            sql.addSelectColumn(new Column("DataCollectionStatus", "*"));
            DataObject dobj = DataAccess.get(sql);
            // Messages longer than 200 characters are cut to their first 200; null and empty
            // messages pass through unchanged.
            if (errmsg != null && !"".equals(errmsg)) {
                int errmsgLen = errmsg.length();
                if (errmsgLen > 200) {
                    errmsg = errmsg.substring(0, 200);
                }
            }
            // With no existing status row, a new one is inserted whose message column is errmsg,
            // or the bundle's initial status text when errmsg is empty.
            if (dobj.isEmpty()) {
                // Columns are set by position: 1 the collector ID, 2 the timestamp text, 3 the
                // status code, 4 the message.
                Row r = new Row("DataCollectionStatus");
                r.set(1, collectorID);
                r.set(2, sdf.format(new Date(System.currentTimeMillis())));
                r.set(3, new Integer(status));
                dobj.addRow(r);
                r.set(4, (errmsg != null && !"".equals(errmsg)) ? errmsg
                        : rb.getString("Initial_collStatus"));
                dobj = DataAccess.add(dobj);
            } else {
                // The update stores errmsg as given, so a null or empty message replaces earlier
                // text instead of falling back to the bundle default.
                Row r = dobj.getRow("DataCollectionStatus");
                r.set(2, sdf.format(new Date(System.currentTimeMillis())));
                r.set(3, new Integer(status));
                r.set(4, errmsg);
                dobj.updateRow(r);
                dobj = DataAccess.update(dobj);
            }
        } catch (DataAccessException dExp) {
            // Failures are only logged; callers never get an exception from a status write.
            System.out.println("Exception while updating status ...... ");
            dExp.printStackTrace();
        }
    }

    public void updateCollectorStatus(long collectorID, boolean status) {
        try {
            // Going active removes and returns the recorded down time; going inactive only reads
            // it, so repeated inactive reports keep the first time. Example: inactive at 1000 and
            // again at 5000 leaves 1000 in the map until an active report clears it.
            Object time = (status) ? collectorTime.remove(collectorID)
                    : collectorTime.get(collectorID);
            if (!status && time == null) {
                collectorTime.put(collectorID, System.currentTimeMillis());
            }
            // The admin record is updated before activeColl; if this throws, the set is unchanged
            // but the down-time entry has already been adjusted.
            AdminServerUtil.getInstance().updateCollector(collectorID,
                    "COLLECTOR_STATUS", status);
            updateActiveCollMap(status, collectorID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, after printing the stack trace, when DataHandlerUtil fails or the configured
     * class cannot be loaded or built from a public Row constructor.
     */
    private DataCollector getDataCollectorObj(Row collectorRow) {
        DataCollector collector = null;
        try {
            String collectorName = DataHandlerUtil.getInstance()
                    .getDataCollectorName();
            if (collectorName != null) {
                Constructor tempCons = Class.forName(collectorName)
                        .getConstructor(Row.class);
                collector = (DataCollector) tempCons
                        .newInstance(collectorRow);
            } else {
                collector = new com.adventnet.la.enterprise.dc.DataCollector(
                        collectorRow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return collector;
    }

    public Map getCollectorDownTime() {
        // Returns the live map, so callers see later changes and can modify it.
        return collectorTime;
    }

    private void updateActiveCollMap(boolean status, long collectorID) {
        if (status) {
            activeColl.add(collectorID);
        } else {
            activeColl.remove(collectorID);
        }
    }

    /**
     * Returns the live set, ordered by collector ID.
     */
    public TreeSet<Long> getActiveColl() {
        return activeColl;
    }
}
