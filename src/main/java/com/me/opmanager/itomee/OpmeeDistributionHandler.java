/*
 * Holds data-access helpers for a distributed setup. Two static lists, filled lazily, hold the
 * default dashboard names and widget type IDs excluded from the central server, and one method
 * writes error-tracker rows. Each list query runs only until it first succeeds; a flag records the
 * success. Every caller gets the same shared list object. addErrorEntry is the only instance
 * method and goes through the singleton from getInstance.
 */
package com.me.opmanager.itomee;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OpmeeDistributionHandler {

    /**
     * Set after a load completes; while false, the next call queries again.
     */
    private static boolean dashboardFlag = false;
    private static boolean widgetFlag = false;
    public static ArrayList excludeDashboardList = new ArrayList();
    public static List<Long> excludedWidgetTypeList = new ArrayList<Long>();
    /**
     * Dashboard names kept on the central server: the NOT_IN criteria leaves them out of
     * excludeDashboardList.
     */
    private static String[] dashboardToBeShown = {"dashboard.name.enterprisedashboard",
            "dashboard.name.systemPerformancedashboard"};
    /**
     * Widget type names kept: the NOT_IN criteria leaves their IDs out of excludedWidgetTypeList.
     */
    private static String[] widgetTypeTobeShown = {"widget.typename.alarms", "widget.typename.ee",
            "widget.typename.general", "widget.typename.sysPerf", "widget.typename.summarwidgets"};
    public static final String ARCHIVE_FAILURE = "ARCHIVE_FAILURE";
    public static final String SHARED_FOLDER_DISCONNECTION = "SHARED_FOLDER_DISCONNECTION";

    private static final String TABLE_NAME = "EEErrorTracker";

    private static OpmeeDistributionHandler handler = null;

    /**
     * Creates the handler on the first call and returns that same object afterwards.
     */
    public static OpmeeDistributionHandler getInstance() {
        return handler == null ? (handler = new OpmeeDistributionHandler()) : handler;
    }

    /**
     * Loads the names only once. If the query throws, the list is cleared and the error is rethrown
     * unchecked, so the next call retries. The returned list is the shared static one.
     */
    public static synchronized ArrayList getCentralScalabilityExcludeDashboards() {
        try {
            if (!dashboardFlag) {
//               Select query to fetch Dashboard for excluding from Central Server.
                SelectQuery sq = new SelectQueryImpl(new Table("DefaultDashboards"));
                sq.addSelectColumn(new Column("DefaultDashboards", "*"));
                sq.addSelectColumn(new Column("Dashboard", "*"));
                // The inner join keeps only dashboards listed in DefaultDashboards; only the
                // Dashboard rows' names are collected.
                sq.addJoin(new Join("DefaultDashboards", "Dashboard", new String[]{"DASHBOARDID"}, new String[]{"DASHBOARDID"}, Join.INNER_JOIN));
                Criteria selCrit = new Criteria(new Column("Dashboard", "DASHBOARDNAME"), dashboardToBeShown, QueryConstants.NOT_IN);
                sq.setCriteria(selCrit);
                DataObject dobj = DataAccess.get(sq);
                if (!dobj.isEmpty()) {
                    Iterator iter = dobj.getRows("Dashboard");
                    while (iter.hasNext()) {
                        Row dashRow = (Row) iter.next();
                        excludeDashboardList.add(((String) dashRow.get("DASHBOARDNAME")).toString());
                    }
                }
            }
            // Reached only without an exception, including when the query returned no rows, which
            // leaves the list empty.
            dashboardFlag = true;

        } catch (Exception ex) {
            ex.printStackTrace();
            excludeDashboardList.clear();
            throw new RuntimeException(ex);
        }
        return excludeDashboardList;
    }

    /**
     * Unlike the dashboard loader, this one is not synchronized and lets query exceptions
     * propagate; widgetFlag then stays false, so a later call retries.
     */
    public static List<Long> getCentralScalabilityExcludeWidgets() throws Exception {
        if (!widgetFlag) {
            SelectQuery sq = new SelectQueryImpl(new Table("WidgetType"));
            sq.addSelectColumn(new Column("WidgetType", "*"));
            Criteria widgetCriteria = new Criteria(new Column("WidgetType", "TYPENAME"), widgetTypeTobeShown, QueryConstants.NOT_IN);
            sq.setCriteria(widgetCriteria);
            DataObject widgetDetailsDO = DataAccess.get(sq);
            if(!widgetDetailsDO.isEmpty()) {
                Iterator iter = widgetDetailsDO.getRows("WidgetType");
                while (iter.hasNext()) {
                    Row widRow = (Row)iter.next();
                    // TYPEID is read as a Long and unboxed into the list.
                    excludedWidgetTypeList.add(((Long)widRow.get("TYPEID")).longValue());
                }
            }
        }
        widgetFlag = true;
        return excludedWidgetTypeList;
    }

    /**
     * Inserts one EEErrorTracker row with error as IDENTIFIER, the message, and occurredTime in
     * epoch milliseconds, then returns true. Any failure is logged through the distributed error
     * logger and returns false.
     */
    public boolean  addErrorEntry(String error, String message, long occurredTime)
    {
        try {
            DataObject dataObj = DataAccess.constructDataObject();
            Row row = new Row(TABLE_NAME);
            // SERVERMODE records this node's failover role at the time of the write.
            row.set("SERVERMODE", ITOMFosUtil.getInstance().isPrimary() ? "PRIMARY" : "SECONDARY");
            row.set("MESSAGE", message);
            row.set("IDENTIFIER", error);
            row.set("OCCURRED_TIME", new Timestamp(occurredTime));
            dataObj.addRow(row);
            DataAccess.add(dataObj);
            return true;
        } catch (Exception e) {
            DistributedLogManager.DISTERR.fail("Error occurred while adding error entry in DB :: " + e.getMessage(), null);
        }
        return false;
    }

}
