package com.adventnet.la.enterprise;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.api.FwaApiDBUtil;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.enterprise.dc.DCManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.tools.update.installer.UpdateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The admin server of the enterprise edition, which runs no syslog listener of its own: its
 * collectors (Collectors rows), what it keeps about each in memory (time zone, whether the licence
 * management reached it, its flow data) and its own build.
 */
public class AdminServerUtil {
    private static final Logger LOGGER = Logger.getLogger(AdminServerUtil.class.getName());
    private static AdminServerUtil instance;
    private final Map<Long, String> collectorTimeZone = new ConcurrentHashMap<Long, String>();
    private final Map<Long, Boolean> licStatus = new ConcurrentHashMap<Long, Boolean>();
    private final Map flowMap = new ConcurrentHashMap();

    public static synchronized AdminServerUtil getInstance() {
        if (instance == null) instance = new AdminServerUtil();
        return instance;
    }

    /** Made at the admin server's start (server.type AS), which schedules each collector's collection. */
    private AdminServerUtil() {
        if (!"AS".equals(System.getProperty("server.type"))) return;
        try {
            for (Object row : getCollectorRow().values()) DCManager.getInstance().addScheduleForSyncing((Row) row);
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Unable to schedule the collection of the collectors", e);
        }
    }

    /**
     * The devices of a view (comma-separated resource ids) as the collectors name them. Each
     * collector numbers its resources in its own id range, which the admin server keeps, so the
     * ids are the same on both sides.
     */
    public String getSelectedViewDevice(String viewDevices) {
        return viewDevices;
    }

    public boolean isCollectorAdded() throws com.adventnet.persistence.DataAccessException {
        return !DataAccess.get("Collectors", (Criteria) null).isEmpty();
    }

    public void shutDown() {
        LOGGER.log(Level.INFO, "Admin server shut down");
    }

    /** Set when the admin server reaches its collectors through a proxy; nothing reads it. */
    public void setAdminProxyConfig(boolean viaProxy) {
    }

    public String getAdminBuildNumber() throws EnterpriseException {
        try {
            return UpdateManager.getCurrentServicePackVersion();
        } catch (Exception e) {
            throw new EnterpriseException(e);
        }
    }

    /** The collector's Collectors row (null when there is none). */
    public Row getCollectorDetails(long collectorID) throws Exception {
        DataObject dobj = DataAccess.get("Collectors", new Criteria(new Column("Collectors", "CID"), collectorID, QueryConstants.EQUAL));
        return dobj.isEmpty() ? null : dobj.getFirstRow("Collectors");
    }

    /** Every collector's Collectors row, by its id. */
    public Hashtable getCollectorRow() throws Exception {
        Hashtable rows = new Hashtable();
        for (Iterator it = DataAccess.get("Collectors", (Criteria) null).getRows("Collectors"); it.hasNext(); ) {
            Row r = (Row) it.next();
            rows.put(r.get("CID"), r);
        }
        return rows;
    }

    /** The collectors whose id ranges hold the devices given to the operator. */
    public List<Long> getColIdForOprUser(String userId) throws Exception {
        List<Long> ids = new ArrayList<Long>();
        for (Object rid : FwUtil.getUserDeviceIdList(Long.valueOf(userId))) {
            Long cid = getCollectorID((Long) rid);
            if (cid != null && !ids.contains(cid)) ids.add(cid);
        }
        return ids;
    }

    /** The Collectors rows of the operator's collectors, by id. */
    public Hashtable getCollRowForOprUser(String userId) throws Exception {
        Hashtable rows = getCollectorRow();
        rows.keySet().retainAll(getColIdForOprUser(userId));
        return rows;
    }

    /** The first collector that is up (an operator's own only), -1 when none is. */
    public long getActiveCollectorID(String userId) throws Exception {
        List<Long> own = FwaApiDBUtil.getInstance().isOperator(userId) ? getColIdForOprUser(userId) : null;
        for (Long cid : DCManager.getInstance().getActiveColl()) {
            if (own == null || own.contains(cid)) return cid;
        }
        return -1;
    }

    public String getCollectorTimeZone(long collectorID) {
        return collectorTimeZone.get(collectorID);
    }

    /** Writes the changed columns of the collector's row. */
    public void updateRow(String collectorID, Row row) throws Exception {
        DataObject dobj = DataAccess.get("Collectors", new Criteria(new Column("Collectors", "CID"), Long.valueOf(collectorID), QueryConstants.EQUAL));
        dobj.updateRow(row);
        DataAccess.update(dobj);
    }

    /** The collector's devices: resource id to display name. */
    public Map getCollDevices(String collectorID) throws Exception {
        Map devices = new HashMap();
        for (Iterator it = DataAccess.get("Resources", getRangeCriteria(Long.valueOf(collectorID), "Resources", "RESOURCEID")).getRows("Resources"); it.hasNext(); ) {
            Row r = (Row) it.next();
            devices.put(r.get("RESOURCEID"), r.get("DISPLAYNAME"));
        }
        return devices;
    }

    public void updateCollector(long collectorID, String column, Object value) throws EnterpriseException {
        UpdateQueryImpl uq = new UpdateQueryImpl("Collectors");
        uq.setCriteria(new Criteria(new Column("Collectors", "CID"), collectorID, QueryConstants.EQUAL));
        uq.setUpdateColumn(column, value);
        try {
            DataAccess.update(uq);
        } catch (Exception e) {
            throw new EnterpriseException(e);
        }
    }

    public void setCollectorTimeZone(long collectorID, String timeZone) {
        if (timeZone != null) collectorTimeZone.put(collectorID, timeZone);
    }

    /** Whether the licence management has not reached the collector yet. */
    public boolean isNonLicMgmtAppliedCollector(long collectorID) {
        return !Boolean.TRUE.equals(licStatus.get(collectorID));
    }

    public void updateLicStatusInCollectorMap(long collectorID, boolean applied) {
        licStatus.put(collectorID, applied);
    }

    /** Forgets what is kept in memory about a collector that was deleted. */
    public void clearCollectorCache(Long collectorID) {
        collectorTimeZone.remove(collectorID);
        licStatus.remove(collectorID);
        flowMap.remove(collectorID);
    }

    public Map getFlowMap() {
        return flowMap;
    }

    /**
     * The resource ids a collector gives out: from its START_ID up to the next collector's
     * START_ID (exclusive), the last collector's range being open-ended.
     */
    public Long[] getIDRangeForCollector(Long collectorID) throws Exception {
        DataObject dobj = DataAccess.get("Collectors", (Criteria) null);
        Long start = null, end = Long.MAX_VALUE;
        for (Iterator it = dobj.getRows("Collectors"); it.hasNext(); ) {
            Row r = (Row) it.next();
            if (collectorID.equals(r.get("CID"))) start = (Long) r.get("START_ID");
        }
        for (Iterator it = dobj.getRows("Collectors"); start != null && it.hasNext(); ) {
            Long s = (Long) ((Row) it.next()).get("START_ID");
            if (s != null && s > start && s - 1 < end) end = s - 1;
        }
        return new Long[]{start, end};
    }

    /** The criteria on table.column that selects the ids of the collector's range. */
    public static Criteria getRangeCriteria(Long collectorID, String table, String column) throws Exception {
        Long[] range = getInstance().getIDRangeForCollector(collectorID);
        return new Criteria(new Column(table, column), range[0], QueryConstants.GREATER_EQUAL).and(new Criteria(new Column(table, column), range[1], QueryConstants.LESS_EQUAL));
    }

    /** The collector whose id range holds the resource id, or null. */
    public Long getCollectorID(long resourceID) throws Exception {
        Long found = null, start = null;
        for (Iterator it = DataAccess.get("Collectors", (Criteria) null).getRows("Collectors"); it.hasNext(); ) {
            Row r = (Row) it.next();
            Long s = (Long) r.get("START_ID");
            if (s != null && s <= resourceID && (start == null || s > start)) { start = s; found = (Long) r.get("CID"); }
        }
        return found;
    }

    /** Views' devices are read from UserResourceView each time (getSelectedViewDevice): nothing is kept to reload. */
    public void reloadDefaultViewDetails() throws EnterpriseException {
    }
}
