package com.me.opmanager.itomee;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the dashboard names and widget type IDs from the listed names and caches them for the
 * life of the process. The lists are public and mutable, and the lazy fill of the widget list is
 * not synchronized.
 */
public class OpmeeDistributionHandler {

    private static boolean dashboardFlag = false;
    private static boolean widgetFlag = false;
    public static ArrayList excludeDashboardList = new ArrayList();
    public static List<Long> excludedWidgetTypeList = new ArrayList ();
    private static String dashboardToBeShown[] = new String [] {"dashboard.name.enterprisedashboard",
                                                                       "dashboard.name.systemPerformancedashboard",
                                                                       };
    
    private static String widgetTypeTobeShown[] = new String [] {
                                                                      "widget.typename.alarms",
                                                                       "widget.typename.ee",
                                                                       "widget.typename.general",
                                                                       "widget.typename.sysPerf",
                                                                       };
    public static synchronized ArrayList getCentralScalabilityExcludeDashboards () {
        try {
            if (!dashboardFlag) {
                SelectQuery sq = new SelectQueryImpl(new Table("DefaultDashboards"));
                sq.addSelectColumn(new Column("DefaultDashboards", "*"));
                sq.addSelectColumn(new Column("Dashboard", "*"));
                // Join type 2 combined with criteria comparison 9 keeps only the dashboards whose
                // name is in dashboardToBeShown. The names found are added to the exclude list, so
                // the list name does not match what the list holds.
                sq.addJoin(new Join("DefaultDashboards", "Dashboard", new String[]{"DASHBOARDID"}, new String[]{"DASHBOARDID"}, 2));
                Criteria selCrit = new Criteria(new Column("Dashboard","DASHBOARDNAME"),dashboardToBeShown,9);
                sq.setCriteria(selCrit);
                DataObject dobj = DataAccess.get(sq);
                if(!dobj.isEmpty()){
                    Iterator iter=dobj.getRows("Dashboard");
                    while(iter.hasNext()){
                    Row dashRow = (Row)iter.next();
                    excludeDashboardList.add(((String)dashRow.get("DASHBOARDNAME")).toString());
                    }
                }
                
                
            }
            // The flag is set even when no rows came back, so a missing dashboard is not looked up
            // again until the process restarts. If the query throws, the flag stays false, the
            // list is cleared and the error is rethrown unchecked, and the next call retries.
            dashboardFlag = true;
        } catch (Exception ex) {
           ex.printStackTrace();
           excludeDashboardList.clear();
           throw new RuntimeException(ex);
        }
       return excludeDashboardList;

    }
    /**
     * A query failure propagates to the caller and leaves widgetFlag false, so the next call runs
     * the query again.
     */
    public static  List<Long> getCentralScalabilityExcludeWidgets() throws Exception{
        if(!widgetFlag){
                SelectQuery sq = new SelectQueryImpl(new Table("WidgetType"));
                sq.addSelectColumn(new Column("WidgetType", "*"));
                Criteria widgetCriteria = new Criteria(new Column("WidgetType", "TYPENAME"),widgetTypeTobeShown,9);
                sq.setCriteria(widgetCriteria);
                DataObject widgetDetailsDO = DataAccess.get(sq);
                if(!widgetDetailsDO.isEmpty()){
                    Iterator iter=widgetDetailsDO.getRows("WidgetType");
                    while(iter.hasNext()){
                        Row widRow = (Row)iter.next();
                        // Each TYPEID is unboxed and boxed again as a Long. A null TYPEID would
                        // throw here, after earlier IDs were already added, and a retry would add
                        // those IDs a second time.
                        excludedWidgetTypeList.add(((Long)widRow.get("TYPEID")).longValue());
                    }
                }
        }
        widgetFlag = true;
        return excludedWidgetTypeList;
    }
    }
