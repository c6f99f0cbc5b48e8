/*
 * Runs a singleton background thread that repeatedly scans every DeviceDetails row and raises an
 * attention event for each device whose fail alert is enabled, whose STATUS is -1 and whose
 * LAST_UPDATED_ON is older than its FAILALERT_SCH_DAYS. Static helpers cover the rest. One group
 * stores and fires device rule fail alerts, one builds and fires compliance-standard alerts from
 * StandardAlertDetails, and one compares rule counts against thresholds in
 * FWAAlertCriteriaDetails, throttled by a last-alarm time kept in EXTRA_COLUMN. Every alert goes
 * out through OpManagerServerUtil.generateEvent. The thread and triggerFailAlertTask share the
 * static instance, used as the wait/notify monitor, and the static firstTimeSkip flag, so
 * getInstance must run before init, updateRunningThread or triggerFailAlertTask.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.api.util.RuleExpiryScheduleUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.SQLConstructor;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.Connection;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements Runnable so that init can hand the single shared instance to a thread. The static
 * helpers below need no instance, except triggerFailAlertTask, which reaches the running loop
 * through drAlertObj.
 */
public class DeviceRuleAlert implements Runnable {

    private static final Logger LOGGER = Logger.getLogger(DeviceRuleAlert.class.getName());
    /**
     * Holds the lone instance created by getInstance. It is also the monitor that run waits on and
     * updateRunningThread notifies, so both must lock this same object.
     */
    private static DeviceRuleAlert drAlertObj = null;
    /**
     * Read once at the top of each loop pass. After shut sets it, the thread still finishes its
     * current wait and pass before it exits.
     */
    private boolean ShutDown = false;
    /**
     * When true, the next loop pass only computes the wait time and skips the device scan. It
     * starts true, so the pass right after init does no scan. triggerFailAlertTask sets it back to
     * true, so the pass it wakes does not raise the same alert a second time.
     */
    private static  boolean firstTimeSkip = true;
    ProductBundle pb=ProductBundle.getInstance();
    ResourceBundle bundle = pb.getBundle();
    private Map timeMap=null;
    /**
     * Taken from the JVM system property isAdminServer; any value other than the exact string
     * "true" counts as false.
     */
    boolean isAdminServer = "true".equals(System.getProperty("isAdminServer"));
    /**
     * Picks one of two bundle keys by isAdminServer. A missing key makes ResourceBundle throw
     * while the instance is being built.
     */
    private String subject=isAdminServer?bundle.getString("CAAlert.Subject.Value"):bundle.getString("FWAlert.Subject");
    /**
     * CATEGORY value that marks the FWAAlertDetails rows read for rule-management alerts.
     */
    public static final String RULEMGMT_ALERT_NAME = "Rulemgmt_Notification";

    /**
     * Lazily creates the instance under the class lock, so concurrent first callers still get one
     * object. Every later call returns that same object.
     */
    public static synchronized DeviceRuleAlert getInstance() {

        if (drAlertObj == null) {
            drAlertObj = new DeviceRuleAlert();
        }
        return drAlertObj;
    }
    /**
     * Wakes the loop when it is blocked in wait, so it recomputes the wait time straight away. It
     * locks and notifies drAlertObj rather than this, so getInstance must have run first or a
     * NullPointerException follows.
     */
    public void updateRunningThread() {
        synchronized (drAlertObj) {
            drAlertObj.notify();
        }
    }
    /**
     * Each call starts a new thread running run on the shared instance, so a second call would
     * start a second scanning loop.
     */
    public void init() {
        Thread t = new Thread(drAlertObj, "DeviceRuleAlertThread");
        t.start();
    }
    public void shut() {
        ShutDown = true;

    }

    /**
     * Each pass reads the smallest schedule in days, scans the devices unless firstTimeSkip is
     * set, then sleeps that many days or until it is notified. Any exception in a pass is printed
     * and the loop carries on to its wait.
     */
    public void run() {
        while (!ShutDown) {
            long waitTime = 0;
            try {
                // The wait is worked out before the scan, so a schedule changed during the scan
                // only takes effect on the next pass or after a notify.
                waitTime = getMinWaitingTime();
                
                if(!firstTimeSkip) {
                    // Loads every DeviceDetails row with all columns. Only rows that meet the
                    // checks below raise an event.
                    SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
                    sql.addSelectColumn(new Column("DeviceDetails", "*"));
                    DataObject dobj = DataAccess.get(sql);
                    if (dobj != null) {
                        Iterator iter = dobj.getRows("DeviceDetails");
                        while (iter.hasNext()) {
                            Row r = (Row) iter.next();
                            Long resourceid =(Long) r.get("RID");
                            String resource=(String) LaCacheManager.getInstance().getResourceName(resourceid);
                            // Unboxes FAILALERT_SCH_DAYS and STATUS. A null in either column, or
                            // in LAST_UPDATED_ON or FAILALERT_STATUS, throws and ends the rest of
                            // this pass at the outer catch.
                            int days = (Integer) r.get("FAILALERT_SCH_DAYS");
                            String failAlert_status = (String) r.get("FAILALERT_STATUS");
                            int status=(Integer) r.get("STATUS");
                            Timestamp timestamp = (Timestamp) r.get("LAST_UPDATED_ON");
                            long lastTime = timestamp.getTime();
                            Long ddid=(Long)r.get("DDID");
                            // Only rows whose FAILALERT_STATUS is "Enabled" (any case) and whose
                            // STATUS is exactly -1 are checked for age.
                            if (failAlert_status.equalsIgnoreCase("Enabled")&& status==-1)
                           {                      
                                Long curTime=System.currentTimeMillis();
                                long timediff = (curTime) - lastTime;
                                // The day count becomes milliseconds as days × 1440 minutes ×
                                // 60000 ms, in long arithmetic because of the L suffixes. For 2
                                // days the limit is 2 × 1440 × 60000 = 172,800,000 ms, so a row
                                // last updated 50 hours ago (180,000,000 ms) fires. With 0 days
                                // the limit is 0, and any row updated in the past fires on every
                                // pass.
                                if (timediff > days * 1440L * 60000L && curTime >= (days * 1440L * 60000L) + lastTime) {                        
                                        // The entity key is resource name + "_" + DDID, so each
                                        // device detail row raises its own alert. The source id is
                                        // the RESOURCEID found in the resource table by
                                        // RESOURCENAME.
                                        OpManagerServerUtil.generateEvent(FwaApiUtil.getValFromResTable("RESOURCENAME", resource, "RESOURCEID") + "", OpManagerUtil.getInstance().getAttentionSeverity(), resource+"_"+ddid , "Firewall", "Device Rule Configured for " + resource + " gets failed", "FWA_" + resource, resource, "FWA_DeviceRule");
                                        
                                        // Only FAILALERT_LAST_UPDATED gets the alert time.
                                        // LAST_UPDATED_ON, which drives the age check, is left as
                                        // it is, so the row fires again on each later pass while
                                        // it still meets the condition.
                                        r.set("FAILALERT_LAST_UPDATED",  new Timestamp(curTime));
                                        dobj.updateRow(r);
                                        // Writes the DataObject back once for each alerted row,
                                        // inside the loop, so an update that fails partway leaves
                                        // the earlier rows already saved.
                                        DataAccess.update(dobj);
                                }
                            }
                        }
                    }
                }
                // Set only after the pass finishes without an exception, so a failure in
                // getMinWaitingTime during a skipped pass leaves the skip in place for the next
                // pass.
                firstTimeSkip =false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Must hold the monitor to call wait. Without it, wait throws
            // IllegalMonitorStateException.
            synchronized (drAlertObj) {
                try {
                    // waitTime is in days and becomes milliseconds as days × 1440 × 60000. For 3
                    // days that is 259,200,000 ms. When no row has a positive schedule, waitTime
                    // is 0, and wait(0) blocks until updateRunningThread notifies.
                    drAlertObj.wait(waitTime * 1440 * 60000);
                } catch (InterruptedException ex) {
                   ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the smallest positive FAILALERT_SCH_DAYS across all DeviceDetails rows, or 0 when
     * there are no rows or none is positive. A null day value throws, and run catches it.
     */
    private long getMinWaitingTime() throws Exception {

        long waitTime = 0;
        SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
        sql.addSelectColumn(new Column("DeviceDetails", "*"));
        DataObject dobj = DataAccess.get(sql);
        if (dobj != null) {
            Iterator iter = dobj.getRows("DeviceDetails");
            while (iter.hasNext()) {
                Row r = (Row) iter.next();
                int days = (Integer) r.get("FAILALERT_SCH_DAYS");
                long interval = new Long(days);
                // Here waitTime == 0 means no candidate has been taken yet. Rows with 0 days are
                // skipped, so rows (0, 5) give 5, and rows (5, 0) also give 5.
                if(interval > 0 && (waitTime == 0 || interval < waitTime)) {
                    waitTime = interval;
                }
            }
        }
        return waitTime;
    }
    
    /**
     * Takes DDID first and RID second, the reverse of getDeviceDetailsRowVal. It deletes the
     * matching DeviceRuleAlertDetails rows, then turns the device's fail alert off. Errors are
     * only printed.
     */
    public static void deleteDeviceRuleAlert(Long dDID,Long rID) {
        
        try {
            Criteria crit = new Criteria(new Column("DeviceRuleAlertDetails", "RID"), rID, QueryConstants.EQUAL);
            crit = crit.and(new Criteria(new Column("DeviceRuleAlertDetails", "DDID"), dDID, QueryConstants.EQUAL));
            // The persistence layer deletes by criteria alone, so every row matching both RID and
            // DDID is removed.
            FAServerUtil.getPersistence().delete(crit);
            Criteria critt = new Criteria(new Column("DeviceDetails", "RID"), rID, QueryConstants.EQUAL);
            critt = critt.and(new Criteria(new Column("DeviceDetails", "DDID"), dDID, QueryConstants.EQUAL));
            DataObject dobj = DataAccess.get("DeviceDetails", critt);
            // Only the first matching DeviceDetails row is changed. Setting the days to 0 makes
            // getMinWaitingTime skip this device when it computes the wait.
            if(!dobj.isEmpty()){
                Row r = dobj.getFirstRow("DeviceDetails");
                r.set("FAILALERT_STATUS","Disabled");
                r.set("FAILALERT_SCH_DAYS",0);
                dobj.updateRow(r);
                DataAccess.update(dobj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns the DeviceDetails rows that match both RID and DDID, possibly an empty DataObject.
     * If the query throws it returns null, so callers must check for null as well as for empty.
     */
    public static DataObject getDeviceDetailsRowVal(Long rID,Long dDID) {
        DataObject dobj = null;
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
            sql.addSelectColumn(new Column("DeviceDetails", "*"));
            Criteria crit = new Criteria(new Column("DeviceDetails", "RID"), rID, QueryConstants.EQUAL);
            crit = crit.and(new Criteria(new Column("DeviceDetails", "DDID"), dDID, QueryConstants.EQUAL));
            sql.setCriteria(crit);
            dobj = DataAccess.get(sql);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return dobj;

    }
    /**
     * Filters on DDID only and returns null when the query throws. triggerFailAlertTask calls
     * isEmpty on the result without a null check.
     */
    public static DataObject getDeviceRuleAlertDetailsRowVal(Long dDID) {
        DataObject dobj = null;
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceRuleAlertDetails"));
            sql.addSelectColumn(new Column("DeviceRuleAlertDetails", "*"));
            Criteria crit = new Criteria(new Column("DeviceRuleAlertDetails", "DDID"), dDID, QueryConstants.EQUAL);
            sql.setCriteria(crit);
            dobj = DataAccess.get(sql);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return dobj;

    }
      /**
       * Raises the device rule fail event at once, without the age check that run applies, then
       * records the time and wakes the loop. The DeviceDetails row is found by DDID alone; rID is
       * used only to look up the resource name.
       */
      public static void triggerFailAlertTask(Long rID,Long dDID ) {
        try {
            String resource=(String) LaCacheManager.getInstance().getResourceName(rID);
            SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
            sql.addSelectColumn(new Column("DeviceDetails", "*"));
            Criteria crit = new Criteria(new Column("DeviceDetails", "DDID"), dDID, QueryConstants.EQUAL);
            sql.setCriteria(crit);
            DataObject dobj = DataAccess.get(sql);
            if(!dobj.isEmpty()){
                Row r = dobj.getFirstRow("DeviceDetails");
                // A null FAILALERT_SCH_DAYS means no alert was ever set up for this row. It is
                // logged at FINE and nothing fires.
                if(r.get("FAILALERT_SCH_DAYS") != null){
                    int days = (Integer)r.get("FAILALERT_SCH_DAYS");
                    String status = (String)r.get("FAILALERT_STATUS");
                    DataObject doo = getDeviceRuleAlertDetailsRowVal(dDID);
                    // The event is skipped only when the status is not "Enabled" and there are
                    // also no DeviceRuleAlertDetails rows for the DDID. A disabled status with
                    // stored alert details still fires. A null status throws here.
                    if(!status.equalsIgnoreCase("Enabled") && doo.isEmpty()){
                       LOGGER.log(Level.INFO,"DeviceRuleAlert :::: DeviceRule Fail Alert is disabled");
                    }else{
                        Long curTime=System.currentTimeMillis();
                        // Set before the notify below, so the loop pass it wakes skips its scan
                        // instead of firing this device again at once.
                        firstTimeSkip=true;                        
                        // Uses the same entity key, resource name + "_" + DDID, and the same event
                        // type as the loop, so both paths feed one alert per device row.
                        OpManagerServerUtil.generateEvent(FwaApiUtil.getValFromResTable("RESOURCENAME", resource, "RESOURCEID") + "", OpManagerUtil.getInstance().getAttentionSeverity(), resource+"_"+dDID , "Firewall", "Device Rule Configured for " + resource + " gets failed", "FWA_" + resource, resource, "FWA_DeviceRule");
                        r.set("FAILALERT_LAST_UPDATED", new Timestamp(curTime));
                                        dobj.updateRow(r);
                                        DataAccess.update(dobj);
                        // Reads the static drAlertObj, so this path also needs getInstance to have
                        // run before.
                        drAlertObj.updateRunningThread();
                    }
                }else{
                    LOGGER.log(Level.FINE,"DeviceRuleAlert ::::FAILALERT_SCH_DAYS column value is null..");
                }

            }else{
                LOGGER.log(Level.INFO,"DeviceRuleAlert ::::Device Rule is not configured");
            }
        }catch (Exception e) {
           e.printStackTrace();

        }

    }

     /**
      * Builds one single-key JSON object per distinct COMPLIANCE_TYPE stored for the device. The
      * key is the type and the value is that type's tooltip text. An empty array comes back when
      * there are no rows or when the query fails. A null COMPLIANCE_TYPE throws and ends the loop
      * early.
      */
     public static JSONArray isStandardAlertConfigured(Long rID) {
        Connection conn = null;
        DataSet ds = null;
        JSONArray alertConfiguredWidget = new JSONArray();
        try {
            SelectQueryImpl sq = new SelectQueryImpl(new Table("StandardAlertDetails"));
            Column col = new Column("StandardAlertDetails", "COMPLIANCE_TYPE");
            col.distinct();
            sq.addSelectColumn(col);
            Criteria alertCrit = new Criteria(new Column("StandardAlertDetails", "RID"), rID, QueryConstants.EQUAL);
            sq.setCriteria(alertCrit);
            // Opens a raw connection that the finally block must close, along with the DataSet, on
            // success and on failure alike.
            conn = RelationalAPI.getInstance().getConnection();
            ds = RelationalAPI.getInstance().executeQuery(sq, conn);
            JSONObject alertConfiguredMap = new JSONObject();
            while (ds.next()) {
                String comp_type = (String) ds.getValue(1);
                alertConfiguredMap = new JSONObject();
                // Gets the tooltip with the full stored type, before the name is shortened, so the
                // lookup in StandardAlertDetails still matches.
                String criteria = getStandardToolTipCriteria(rID, comp_type);
                if (comp_type.equalsIgnoreCase("NERC-CIP")) {
                    // Only "NERC-CIP" (any case) is shortened, to the part before the first
                    // hyphen, so its key becomes "NERC" while its criteria still come from the
                    // full name.
                    comp_type = comp_type.substring(0, comp_type.indexOf("-"));
                }
                alertConfiguredMap.put(comp_type, criteria);
                alertConfiguredWidget.put(alertConfiguredMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (ds != null) {
                    ds.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return alertConfiguredWidget;
    }
     
     /**
      * Joins every stored condition for one device and compliance type into a readable tooltip.
      * Each row adds "TYPE  <condition words> <percent>", and rows after the first are set off by
      * a line holding "(OR)". For example, rows (lesser, 80) and (greaterthan, 95) for NERC-CIP
      * give "NERC-CIP  lesser than 80", a newline, "     (OR) ", a newline, then "NERC-CIP
      * greater than or equal to 95".
      */
     public static String getStandardToolTipCriteria(Long rid, String comp_type) {
        StringBuilder criteria = new StringBuilder();
        try {
            Criteria crit = new Criteria(new Column("StandardAlertDetails", "RID"), rid, QueryConstants.EQUAL);
            crit = crit.and(new Criteria(new Column("StandardAlertDetails", "COMPLIANCE_TYPE"), comp_type, QueryConstants.EQUAL));
            DataObject dobj = DataAccess.get("StandardAlertDetails", crit);
            Row r;
            Iterator iter = dobj.getRows("StandardAlertDetails");
            while (iter.hasNext()) {
                r = (Row) iter.next();
                // The separator goes before each row but the first, so no separator trails the
                // text.
                if (criteria.length() != 0) {
                    criteria.append("\n     (OR) \n");
                }
                criteria.append(r.get("COMPLIANCE_TYPE"));
                criteria.append("  ");
                String cond = (String) r.get("CONDITION");
                // Matches each condition word ignoring case. A word outside the four known ones
                // adds no text, only the spaces around it and the percentage. A null CONDITION
                // throws, and the text built so far is returned.
                if (cond.equalsIgnoreCase("lesser")) {
                    criteria.append("lesser than");
                }
                if (cond.equalsIgnoreCase("lesserthan")) {
                    criteria.append("lesser than or equal to");
                }
                if (cond.equalsIgnoreCase("greater")) {
                    criteria.append("greater than");
                }
                if (cond.equalsIgnoreCase("greaterthan")) {
                    criteria.append("greater than or equal to");
                }
                criteria.append(" ");
                criteria.append(r.get("PERCENTAGE_VALUE"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return criteria.toString();
    }
     
    /**
     * Returns every StandardAlertDetails row for the device and compliance type. If the query
     * throws it returns null, which makes the isEmpty call in triggerStandardAlert throw; that
     * exception is then caught there.
     */
    public static DataObject getStandAlertDetails(Long rID, String complianceReportName) {
        DataObject dobj = null;
        try {
            Criteria alertCrit = new Criteria(new Column("StandardAlertDetails", "RID"), rID, QueryConstants.EQUAL);
            alertCrit = alertCrit.and(new Criteria(new Column("StandardAlertDetails", "COMPLIANCE_TYPE"), complianceReportName, QueryConstants.EQUAL));
            dobj = DataAccess.get("StandardAlertDetails", alertCrit);
            return dobj;
            
        } catch (Exception e) {
            e.printStackTrace();
            return dobj;
        }
    }

    /**
     * Checks the compliance percentage against each stored row and raises at most one event per
     * call: the first row whose condition holds fires, and break stops the rest. For example,
     * compliantPerc 70 and a row (lesser, 80) fire, since 70 < 80. A row (greaterthan, 70) also
     * fires, since 70 >= 70.
     */
    public static void triggerStandardAlert(Long rID, String displayName, String complianceReportName, Long compliantPerc, String reportGenTime) {

        try {
            DataObject dobj = getStandAlertDetails(rID, complianceReportName);
            String resource=(String) LaCacheManager.getInstance().getResourceName(rID);
            
            if (!dobj.isEmpty()) {
                Row r;
                Iterator iter = dobj.getRows("StandardAlertDetails");
                while (iter.hasNext()) {
                    r = (Row) iter.next();
                    // Both sides are Long and are unboxed by the comparisons below. A null
                    // PERCENTAGE_VALUE or compliantPerc throws there, and the outer catch swallows
                    // it.
                    Long percent_val = (Long)r.get("PERCENTAGE_VALUE");
                    String condn = (String) r.get("CONDITION");
                    String criticality=(String)r.get("PRIORITY");
                    // "High" gives severity 1, "Medium" gives 2, and anything else, null included,
                    // gives 3. The match is case-sensitive.
                    int severity=("High".equals(criticality))?1:("Medium".equals(criticality))?2:3;

                    // Matched with equals, so the case must be exact here, unlike the tooltip
                    // builder. A null CONDITION throws.
                    if (condn.equals("greater")) {
                        if (compliantPerc > percent_val) {
                                        // The entity key is resource name + "_" + RID + "#" +
                                        // report name, so each device and report pair keeps one
                                        // alert. All four branches send the same message text.
                                        OpManagerServerUtil.generateEvent(FwaApiUtil.getValFromResTable("RESOURCENAME", resource, "RESOURCEID") + "", severity, resource+"_"+rID+"#"+complianceReportName, "Firewall", complianceReportName + " report generated at " +" "+reportGenTime +" reached only "+compliantPerc+" compliance." , "FWA_" + resource, resource, "FWA_Standard");
                                break;
                        }
                    } else if (condn.equals("lesser")) {
                        if (compliantPerc < percent_val) {
                                         OpManagerServerUtil.generateEvent(FwaApiUtil.getValFromResTable("RESOURCENAME", resource, "RESOURCEID") + "", severity, resource+"_"+rID+"#"+complianceReportName, "Firewall", complianceReportName + " report generated at "+reportGenTime+" reached only "+compliantPerc+" compliance.", "FWA_" + resource, resource, "FWA_Standard");
                                break;
                        }
                    } else if (condn.equals("greaterthan")) {
                        if (compliantPerc >= percent_val) {
                                         OpManagerServerUtil.generateEvent(FwaApiUtil.getValFromResTable("RESOURCENAME", resource, "RESOURCEID") + "", severity, resource+"_"+rID+"#"+complianceReportName, "Firewall", complianceReportName + " report generated at "+reportGenTime+" reached only "+compliantPerc+" compliance.", "FWA_" + resource, resource, "FWA_Standard");
                                break;
                        }
                    } else {
                        if (compliantPerc <= percent_val) {
                                         OpManagerServerUtil.generateEvent(FwaApiUtil.getValFromResTable("RESOURCENAME", resource, "RESOURCEID") + "", severity, resource+"_"+rID+"#"+complianceReportName, "Firewall", complianceReportName + " report generated at "+reportGenTime+" reached only "+compliantPerc+" compliance.", "FWA_" + resource, resource, "FWA_Standard");
                                break;
                        }
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns an empty object when the device has no FWAAlertDetails rows in the rule-management
     * category. Otherwise it fills "templates" with one {id, type} per row and lets the criteria
     * helper add "alertNotificationFields". A null reqReportValues means criteria for all reports.
     */
    public static JSONObject getRuleMgmtAlertNotificationDetails(Long rID, String[] reqReportValues) {
        JSONObject jsonObject = new JSONObject();
        try {
            Criteria notiCrit = new Criteria(new Column("FWAAlertDetails", "RID"), rID, QueryConstants.EQUAL);
            notiCrit = notiCrit.and(new Criteria(new Column("FWAAlertDetails", "CATEGORY"), RULEMGMT_ALERT_NAME, QueryConstants.EQUAL));
            DataObject dobj = DataAccess.get("FWAAlertDetails", notiCrit);
            if (dobj.isEmpty()) {
                return jsonObject;
            }
            JSONObject alertObj = null;
            JSONArray notiTempAarray = new JSONArray();
            Iterator iter = dobj.getRows("FWAAlertDetails");

            while (iter.hasNext()) {
                Row row = (Row) iter.next();
                Long templateId = (Long) row.get("TEMPLATEID");
                String templateType = (String) row.get("TEMPLATE_TYPE");
                alertObj = new JSONObject();
                alertObj.put("id", templateId);
                alertObj.put("type", templateType);
                notiTempAarray.put(alertObj);
            }
            jsonObject.put("templates", notiTempAarray);
            // The helper writes into jsonObject and adds "alertNotificationFields" only when
            // criteria rows exist. Callers therefore test for that key rather than for an empty
            // object.
            getRuleMgmtAlertCriteriaDetails(rID, reqReportValues,jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    
    /**
     * Adds an "alertNotificationFields" array to completeData with one object per criteria row.
     * With no matching rows, or on an exception, completeData is left without the key.
     */
    public static void getRuleMgmtAlertCriteriaDetails(Long rID, 
            String[] reqReportValues, JSONObject completeData) {
        try {
            Criteria alertCrit = new Criteria(new Column("FWAAlertCriteriaDetails", "RID"), rID, QueryConstants.EQUAL);
            if(reqReportValues != null){
                // Limits the rows to the given report names with an IN match. Without this filter
                // every criterion for the device is returned.
                alertCrit = alertCrit.and(new Criteria(new Column("FWAAlertCriteriaDetails", "ALERT_REPORT_NAME"), reqReportValues, QueryConstants.IN));
            }
            DataObject dobj = DataAccess.get("FWAAlertCriteriaDetails", alertCrit);
            if (dobj.isEmpty()) {
                LOGGER.log(Level.INFO, "FWAAlertCriteriaDetails value is null..");
                return;
            }
            Iterator iter= dobj.getRows("FWAAlertCriteriaDetails");
            JSONArray alertNotificationArray = new JSONArray();
            while (iter.hasNext()) {
                Row row = (Row) iter.next();
                String alertReportName = (String) row.get("ALERT_REPORT_NAME");
                String type = (String) row.get("TYPE");
                String condition = (String) row.get("CONDITION");
                Long value = (Long) row.get("VALUE");
                String criticality = (String) row.get("PRIORITY");
                JSONObject extraObj = new JSONObject();
                // EXTRA_COLUMN is parsed as JSON only when it is not null and starts with "{". Any
                // other content is treated as an empty object, so the optional fields are simply
                // left out.
                if (row.get("EXTRA_COLUMN") != null && ((String) row.get("EXTRA_COLUMN")).startsWith("{")) {
                    extraObj = new JSONObject((String) row.get("EXTRA_COLUMN"));
                }
                Long lastAlarmGeneratedTime = null;
                if (extraObj.has("lastAlarmGeneratedTime")) {
                    lastAlarmGeneratedTime = extraObj.getLong("lastAlarmGeneratedTime");
                }
                JSONObject alertObj = new JSONObject();
                alertObj.put("reportName", alertReportName);
                alertObj.put("type", type);
                alertObj.put("condition", condition);
                alertObj.put("value", value);
                if (lastAlarmGeneratedTime != null) {
                    alertObj.put("lastAlarmGeneratedTime", lastAlarmGeneratedTime);
                }
                alertObj.put("criticality", criticality);
                if (extraObj.has("alertOccurrencesPerDay")) {
                    // Goes through toString before parsing, so the value may be stored either as a
                    // JSON number or as a numeric string.
                    alertObj.put("alertOccurrencesPerDay", Integer.parseInt(extraObj.get("alertOccurrencesPerDay").toString()));
                }
                alertNotificationArray.put(alertObj);
            }
            completeData.put("alertNotificationFields", alertNotificationArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
     
    /**
     * Evaluates every stored rule-management criterion for one device and one report. Each
     * criterion goes through the type check, the throttle, the per-report count and the threshold
     * test, and each one that passes raises one event. Criteria whose TYPE is unknown, or whose
     * report name has no counting branch, are skipped without an event.
     */
    public static void triggerRuleMgmtAlert(Long rID, String fwaReportName) {
        try {
            String resource = (String) LaCacheManager.getInstance().getResourceName(rID);
            JSONObject alertNotiDetails = getRuleMgmtAlertNotificationDetails(rID, new String[]{fwaReportName});
            // getRuleMgmtAlertNotificationDetails never returns null in the code shown; the key
            // check is what detects a device with no matching criteria or no alert template rows.
            if (alertNotiDetails == null || !alertNotiDetails.has("alertNotificationFields")) {
                LOGGER.log(Level.INFO, "triggerOverviewAlert : "+fwaReportName+" : Alert not configured..");
                return;
            }
            ResourceBundle bundle = ProductBundle.getInstance().getBundle();
            // Built anew on each call. It maps a criterion TYPE to the name passed to the counting
            // helper and to the label used in the message.
            HashMap<String, Properties> alertVsRbbMap = getAlertBasedRbbNameDetails();
            long currentTimeMillis = System.currentTimeMillis();
            // Uses one timestamp for the whole call, so every message and every stored last-alarm
            // time from this run shares the same instant.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date currentDate = new Date(currentTimeMillis);
            String formattedDateTime = dateFormat.format(currentDate);
            Long lastAlarmGeneratedTime;
            JSONArray alertNotificationArray = alertNotiDetails.getJSONArray("alertNotificationFields");
            for (int i = 0; i < alertNotificationArray.length(); i++) {
                JSONObject alertCritObj = alertNotificationArray.getJSONObject(i);
                String reportName = alertCritObj.get("reportName").toString();
                String reportType = alertCritObj.get("type").toString();
                String condition = alertCritObj.get("condition").toString();
                // VALUE goes through toString and parseLong, so a criterion without a stored VALUE
                // throws here and ends the whole call at the outer catch.
                Long value = Long.parseLong(alertCritObj.get("value").toString());
                lastAlarmGeneratedTime = null;
                if (alertCritObj.has("lastAlarmGeneratedTime")) {
                    lastAlarmGeneratedTime = alertCritObj.getLong("lastAlarmGeneratedTime");
                }
                String criticality = alertCritObj.get("criticality").toString();
                int severity = ("High".equals(criticality)) ? 1 : ("Medium".equals(criticality)) ? 2 : 3;
                // A criterion with no alertOccurrencesPerDay in EXTRA_COLUMN has no occurrence
                // limit, so 0 is used and the throttle never blocks it.
                int alertOccurrencesPerDay = alertCritObj.optInt("alertOccurrencesPerDay", 0);
                if (!alertVsRbbMap.containsKey(reportType)) {
                    continue;
                }
                Properties detailsProps = alertVsRbbMap.get(reportType);
                String rbbName = null;
                // ExpiredRulesCount is the only type in the map with no "rbbName", so it gets past
                // this check only when the report is ExpiryReport.
                if (!detailsProps.containsKey("rbbName") && !fwaReportName.equalsIgnoreCase("ExpiryReport")) {
                    continue;
                }
                // Skips the criterion while fewer whole days than alertOccurrencesPerDay have
                // passed since its last alarm.
                if (!checkAlertReqStatus(alertOccurrencesPerDay, lastAlarmGeneratedTime, currentTimeMillis)) {
                    LOGGER.log(Level.INFO, "triggerOverviewAlert : "+fwaReportName+" : Alert Occurrences not crossed so we are skipping the alert notification..");
                } else {
                    if (detailsProps.containsKey("rbbName")) {
                        rbbName = (String) detailsProps.get("rbbName");
                    }
                    String reportDisplyName = (String) detailsProps.get("reportDisplyName");
                    Long count = new Long(0);
                    // The count is chosen by the report name passed in, while the helper argument
                    // comes from the criterion TYPE, so each report's types must map to a name its
                    // branch understands.
                    if (fwaReportName.equalsIgnoreCase("OverviewReport")) {
                        Map reportCtxt = new HashMap();
                        reportCtxt.put("selResourceId", rID);
                        reportCtxt.put("FirewallRulesStatCount", true);
                        // Runs the named count report for this device. The first column of the
                        // last result row becomes the count, and with no rows the count stays 0.
                        TableDatasetModel data = SQLConstructor.generateReport(rbbName, reportCtxt, 2);
                        for (Object result : data.tableData) {
                            ArrayList list = (ArrayList) result;
                            count = (Long) list.get(0);
                        }
                    } else if (fwaReportName.equalsIgnoreCase("OptimizationReport")) {
                        // The count becomes the number of distinct AnomalyDetails entries of the
                        // given anomaly type for this device. 0 and failures both leave the count
                        // at 0.
                        Integer valueCount = getDeviceCountDetails(rID, rbbName);
                        if (valueCount > 0) {
                            count = Long.parseLong(valueCount.toString());
                        }
                    } else if (fwaReportName.equalsIgnoreCase("CleanupReport")) {
                        // The count becomes the number of unused interfaces or objects in the
                        // table named by rbbName for this device.
                        Integer valueCount = getUnassignedCountDetails(rID, rbbName);
                        if (valueCount > 0) {
                            count = Long.parseLong(valueCount.toString());
                        }
                    } else if (fwaReportName.equalsIgnoreCase("ExpiryReport")) {
                        // Counts the device's rules reported as expired by the rule expiry helper.
                        // A null or empty list leaves the count at 0.
                        ArrayList expiredRulesList = RuleExpiryScheduleUtil.getInstance().getExpiryConfgiuredRules(rID, "expired", "all", false);
                        if(expiredRulesList != null && expiredRulesList.size() > 0){
                            count = (long)expiredRulesList.size();
                        }
                    } else if (fwaReportName.equalsIgnoreCase("RiskReport")) {
                        // rbbName here is a key such as "critical" or "totalRules" in the risk
                        // summary JSON.
                        count = getRiskyRuleCount(rID, rbbName);
                    } else {
                        // A report name with no counting branch skips this criterion, so no event
                        // is raised and no time is stored.
                        continue;
                    }
                    // Conditions are matched case-sensitively and any unknown word raises nothing.
                    // For example, with VALUE 10 a count of 12 fires "greater" and "greaterthan",
                    // while a count of 10 fires only "greaterthan" and "lesserthan".
                    if (condition.equals("greater")) {
                        if (count > value) {
                            String message = MessageFormat.format(bundle.getString("FwaRuleMgmt.AlertNotification.countGreater"), reportDisplyName, count, value, formattedDateTime);
                            // The entity key is resource name + "_" + RID + "#" + criterion TYPE,
                            // and the event type is "FWA_" + the stored report name.
                            // getRuleMgmtAlertInfo later finds the alert by these two values.
                            OpManagerServerUtil.generateEvent(FwaApiUtil.getValFromResTable("RESOURCENAME", resource, "RESOURCEID") + "", severity, resource + "_" + rID + "#" + reportType, "Firewall", message, "FWA_" + resource, resource, "FWA_" + reportName);
                            // The last-alarm time is written by RID and TYPE, to the first
                            // matching row of this device.
                            updateLastAlarmGeneratedTime(rID, reportType, currentTimeMillis);
                        }
                    } else if (condition.equals("lesser")) {
                        if (count < value) {
                            String message = MessageFormat.format(bundle.getString("FwaRuleMgmt.AlertNotification.countLess"), reportDisplyName, count, value, formattedDateTime);
                            OpManagerServerUtil.generateEvent(FwaApiUtil.getValFromResTable("RESOURCENAME", resource, "RESOURCEID") + "", severity, resource + "_" + rID + "#" + reportType, "Firewall", message, "FWA_" + resource, resource, "FWA_" + reportName);
                            updateLastAlarmGeneratedTime(rID, reportType, currentTimeMillis);
                        }
                    } else if (condition.equals("greaterthan")) {
                        if (count >= value) {
                            String message = MessageFormat.format(bundle.getString("FwaRuleMgmt.AlertNotification.countGreaterOrEqual"), reportDisplyName, count, value, formattedDateTime);
                            OpManagerServerUtil.generateEvent(FwaApiUtil.getValFromResTable("RESOURCENAME", resource, "RESOURCEID") + "", severity, resource + "_" + rID + "#" + reportType, "Firewall", message, "FWA_" + resource, resource, "FWA_" + reportName);
                            updateLastAlarmGeneratedTime(rID, reportType, currentTimeMillis);
                        }
                    } else if (condition.equals("lesserthan")) {
                        if (count <= value) {
                            String message = MessageFormat.format(bundle.getString("FwaRuleMgmt.AlertNotification.countLessOrEqual"), reportDisplyName, count, value, formattedDateTime);
                            OpManagerServerUtil.generateEvent(FwaApiUtil.getValFromResTable("RESOURCENAME", resource, "RESOURCEID") + "", severity, resource + "_" + rID + "#" + reportType, "Firewall", message, "FWA_" + resource, resource, "FWA_" + reportName);
                            updateLastAlarmGeneratedTime(rID, reportType, currentTimeMillis);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Maps each criterion TYPE to the name handed to its counting helper, plus the display label
     * used in alert messages. Depending on the report, that name is a count report name, an
     * ANOMALYTYPE value, a table name or a risk summary key. Callers get a new map on each call.
     */
    public static HashMap<String, Properties> getAlertBasedRbbNameDetails() {
        HashMap<String, Properties> alertVsRbbMap = new HashMap<String, Properties>();
        try {
            Properties dataProps = new Properties();
            dataProps.put("rbbName", "Total_Rules_Count");
            dataProps.put("reportDisplyName", "Total rules count");
            alertVsRbbMap.put("TotalRulesCount", dataProps);
            dataProps = new Properties();
            dataProps.put("rbbName", "Allowed_Rules_Count");
            dataProps.put("reportDisplyName", "Allowed rules count");
            alertVsRbbMap.put("AllowedRulesCount", dataProps);
            dataProps = new Properties();
            dataProps.put("rbbName", "Denied_Rules_Count");
            dataProps.put("reportDisplyName", "Denied rules count");
            alertVsRbbMap.put("DeniedRulesCount", dataProps);
            dataProps = new Properties();
            dataProps.put("rbbName", "Inbound_Rules_Count");
            dataProps.put("reportDisplyName", "Inbound rules count");
            alertVsRbbMap.put("InboundRulesCount", dataProps);
            dataProps = new Properties();
            dataProps.put("rbbName", "Outbound_Rules_Count");
            dataProps.put("reportDisplyName", "Outbound rules count");
            alertVsRbbMap.put("OutboundRulesCount", dataProps);
            dataProps = new Properties();
            dataProps.put("rbbName", "Disabled_Rules_Count");
            dataProps.put("reportDisplyName", "Disabled rules count");
            // InactiveRulesCount reuses the disabled-rules count report, so inactive criteria
            // count disabled rules.
            alertVsRbbMap.put("InactiveRulesCount", dataProps);
            dataProps = new Properties();
            dataProps.put("rbbName", "Logging_Disabled_Rules_Count");
            dataProps.put("reportDisplyName", "Logging disabled rules count");
            alertVsRbbMap.put("LoggingDisabledRulesCount", dataProps);
            dataProps = new Properties();
            dataProps.put("rbbName", "Any_To_Any_Rules_Count");
            dataProps.put("reportDisplyName", "Any to Any rules count");
            alertVsRbbMap.put("AllowedAnyToAnyRulesCount", dataProps);
            dataProps = new Properties();
            dataProps.put("rbbName", "Any_Services_Rules_Count");
            dataProps.put("reportDisplyName", "Any Services rules count");
            alertVsRbbMap.put("AllowedRulesWithAnyServicesCount", dataProps);
            dataProps = new Properties();
            dataProps.put("rbbName", "Bidirectional_Rules_Count");
            dataProps.put("reportDisplyName", "Bidirectional rules count");
            alertVsRbbMap.put("BidirectionalRulesCount", dataProps);
            dataProps = new Properties();
            // These anomaly names are matched against AnomalyDetails.ANOMALYTYPE by
            // getDeviceCountDetails when the report is OptimizationReport.
            dataProps.put("rbbName", "Redundancy");
            dataProps.put("reportDisplyName", "Redundancy rules count");
            alertVsRbbMap.put("RedundancyRulesCount", dataProps);
            dataProps = new Properties();
            dataProps.put("rbbName", "Generalization");
            dataProps.put("reportDisplyName", "Generalization rules count");
            alertVsRbbMap.put("GeneralizationRulesCount", dataProps);
            dataProps = new Properties();
            dataProps.put("rbbName", "Correlation");
            dataProps.put("reportDisplyName", "Correlation rules count");
            alertVsRbbMap.put("CorrelationRulesCount", dataProps);
            dataProps = new Properties();
            dataProps.put("rbbName", "Shadow");
            dataProps.put("reportDisplyName", "Shadow rules count");
            alertVsRbbMap.put("ShadowRulesCount", dataProps);
            dataProps = new Properties();
            dataProps.put("rbbName", "Grouping");
            dataProps.put("reportDisplyName", "Grouping rules count");
            alertVsRbbMap.put("GroupingRulesCount", dataProps);
            dataProps = new Properties();
            // These two values are table names. getUnassignedCountDetails accepts only
            // InterfaceDetails and FirewallObjects and returns 0 for any other name.
            dataProps.put("rbbName", "InterfaceDetails");
            dataProps.put("reportDisplyName", "Unassigned interfaces count");
            alertVsRbbMap.put("UnassignedInterfacesCount", dataProps);
            dataProps = new Properties();
            dataProps.put("rbbName", "FirewallObjects");
            dataProps.put("reportDisplyName", "Unassigned objects count");
            alertVsRbbMap.put("UnassignedObjectsCount", dataProps);
            dataProps = new Properties();
            // Deliberately left without "rbbName". The expired count comes from the rule expiry
            // helper, and triggerRuleMgmtAlert lets this type through only for ExpiryReport.
            dataProps.put("reportDisplyName", "Expired rules count");
            alertVsRbbMap.put("ExpiredRulesCount", dataProps);
            dataProps = new Properties();
            // The risk values are keys read from the risk summary JSON by getRiskyRuleCount.
            dataProps.put("rbbName", "critical");
            dataProps.put("reportDisplyName", "Critical risky rules count");
            alertVsRbbMap.put("CriticalRiskyRulesCount", dataProps);
            dataProps = new Properties();
            dataProps.put("rbbName", "high");
            dataProps.put("reportDisplyName", "High risky rules count");
            alertVsRbbMap.put("HighRiskyRulesCount", dataProps);
            dataProps = new Properties();
            dataProps.put("rbbName", "medium");
            dataProps.put("reportDisplyName", "Medium risky rules count");
            alertVsRbbMap.put("MediumRiskyRulesCount", dataProps);
            dataProps = new Properties();
            dataProps.put("rbbName", "low");
            dataProps.put("reportDisplyName", "Low risky rules count");
            alertVsRbbMap.put("LowRiskyRulesCount", dataProps);
            dataProps = new Properties();
            dataProps.put("rbbName", "attention");
            dataProps.put("reportDisplyName", "Attention risky rules count");
            alertVsRbbMap.put("AttentionRiskyRulesCount", dataProps);
            dataProps = new Properties();
            dataProps.put("rbbName", "totalRules");
            dataProps.put("reportDisplyName", "Total risky rules count");
            alertVsRbbMap.put("TotalRiskyRulesCount", dataProps);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return alertVsRbbMap;
    }
    
    /**
     * Stores the alarm time under "lastAlarmGeneratedTime" in the EXTRA_COLUMN JSON of the first
     * row matching TYPE and RID, keeping the other keys. A row whose EXTRA_COLUMN does not start
     * with "{" gets no time, so checkAlertReqStatus never throttles that criterion. A null
     * EXTRA_COLUMN throws, and the error is only printed.
     */
    public static void updateLastAlarmGeneratedTime(Long rID, String reportType, Long generatedTime) {
        try {
            Criteria alertCrit = new Criteria(new Column("FWAAlertCriteriaDetails", "TYPE"), reportType, QueryConstants.EQUAL);
            alertCrit = alertCrit.and(new Criteria(new Column("FWAAlertCriteriaDetails", "RID"), rID, QueryConstants.EQUAL));
            DataObject dobj = DataAccess.get("FWAAlertCriteriaDetails", alertCrit);
            if (!dobj.isEmpty()) {
                Row row = dobj.getFirstRow("FWAAlertCriteriaDetails");
                String extraColumn = (String) row.get("EXTRA_COLUMN");
                if(extraColumn.startsWith("{")){
                    JSONObject object = new JSONObject(extraColumn);
                    object.put("lastAlarmGeneratedTime", generatedTime);
                    row.set("EXTRA_COLUMN", object.toString());
                    dobj.updateRow(row);
                    DataAccess.update(dobj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns true when an alert may fire. It does when there is no earlier alarm, or when the
     * whole days since the last one are at least alertOccurrencesPerDay. Any exception gives
     * false.
     */
    public static boolean checkAlertReqStatus(int alertOccurrencesPerDay, Long lastAlarmGeneratedTime,Long currentTimeMillis) {
        try {
            if (lastAlarmGeneratedTime == null) {
                return true;
            }
            long timeDifferenceMillis = currentTimeMillis - lastAlarmGeneratedTime;
            // 1000 × 60 × 60 × 24 = 86,400,000 fits in an int. Integer division drops part days:
            // with a limit of 2, a gap of 36 hours gives 1 day and blocks the alert, while 50
            // hours gives 2 days and allows it.
            long daysDifference = timeDifferenceMillis / (1000 * 60 * 60 * 24);
            if (daysDifference < alertOccurrencesPerDay) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    
    /**
     * Returns the distinct count of AnomalyPK for the device and anomaly type, or 0 when the query
     * fails. The DataSet and connection are closed in finally whatever the outcome.
     */
    public static Integer getDeviceCountDetails(Long rID, String anomalyType) {
        int count = 0;
        Connection conn = null;
        DataSet ds = null;
        try {
            SelectQuery sq = new SelectQueryImpl(new Table("AnomalyDetails"));
            Column selCol = new Column("AnomalyDetails", "AnomalyPK");
            selCol = selCol.distinct();
            selCol = selCol.count();
            sq.addSelectColumn(selCol);
            Criteria crit = new Criteria(new Column("AnomalyDetails", "RID"), rID, QueryConstants.EQUAL);
            crit = crit.and(new Criteria(new Column("AnomalyDetails", "ANOMALYTYPE"), anomalyType, QueryConstants.EQUAL));
            sq.setCriteria(crit);
            conn = RelationalAPI.getInstance().getConnection();
            ds = RelationalAPI.getInstance().executeQuery(sq, conn);
            // The count query yields a single row. The loop keeps the last value read, which is
            // that row's count.
            while (ds.next()) {
                count = (Integer) ds.getValue(1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (ds != null) {
                    ds.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }
    
    /**
     * Counts the distinct unused entries, USED = 0, for the device in FirewallObjects (by OBJID)
     * or InterfaceDetails (by INTERFACEID). Any other table name skips the query and returns 0.
     */
    public static Integer getUnassignedCountDetails(Long rID, String tableName) {
        int count = 0;
        Connection conn = null;
        DataSet ds = null;
        try {
            if (tableName.equalsIgnoreCase("FirewallObjects") || tableName.equalsIgnoreCase("InterfaceDetails")) {
                SelectQuery sq = new SelectQueryImpl(new Table(tableName));
                Column selCol = new Column(tableName, "OBJID");
                // The match is case-insensitive, so a differently cased table name is accepted
                // here and passed on to the query as written.
                if (tableName.equalsIgnoreCase("InterfaceDetails")) {
                    selCol = new Column(tableName, "INTERFACEID");
                }
                selCol = selCol.distinct();
                selCol = selCol.count();
                sq.addSelectColumn(selCol);
                Criteria crit = new Criteria(new Column(tableName, "RID"), rID, QueryConstants.EQUAL);
                crit = crit.and(new Criteria(new Column(tableName, "USED"), new Integer(0), QueryConstants.EQUAL));
                if (tableName.equalsIgnoreCase("FirewallObjects")) {
                    // Leaves out firewall objects whose NAME matches the pattern
                    // fwaCreatedCustomObject*, so those never count as unassigned.
                    crit = crit.and(new Criteria(new Column(tableName, "NAME"), "fwaCreatedCustomObject*", QueryConstants.NOT_LIKE));
                }
                sq.setCriteria(crit);
                conn = RelationalAPI.getInstance().getConnection();
                ds = RelationalAPI.getInstance().executeQuery(sq, conn);
                while (ds.next()) {
                    count = (Integer) ds.getValue(1);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (ds != null) {
                    ds.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return count;
    }
    
    /**
     * Reads the device's risk summary in "count" form and returns the integer under reportType. A
     * missing summary, a missing key or an error gives 0.
     */
    public static Long getRiskyRuleCount(Long rID, String reportType) {
        Long count = new Long(0);
        try{
            DataObject riskObj = RiskyRulesReportUtil.getInstance().getRiskSummaryDO(rID,"rid");
            JSONObject summaryJSON = RiskyRulesReportUtil.getInstance().getRiskSummaryInfoDetails(riskObj,"count");
            if(summaryJSON != null && summaryJSON.has(reportType)){
                count = (long) summaryJSON.getInt(reportType);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Lists the full rule-management alert setup of each resource joined from FWAAlertDetails,
     * filtered on Resources.LIC_STATUS and sorted by RID and display name. Each entry is
     * getRuleMgmtAlertNotificationDetails for all reports, plus "rid" and "resourceName". An empty
     * array comes back when nothing matches or the query fails.
     */
    public static JSONArray getRuleMgmtAlertCriteriaDetails() {
        JSONArray completeArray = new JSONArray();
        try {
            SelectQueryImpl selectQuery = new SelectQueryImpl(new Table("FWAAlertDetails"));
            Join join = new Join("FWAAlertDetails", "Resources", new String[]{"RID"}, new String[]{"RESOURCEID"}, 2);
            selectQuery.addJoin(join);
            selectQuery.addSelectColumn(new Column("Resources", "*"));
            Criteria crit = new Criteria(new Column("Resources", "LIC_STATUS"), 1L, 0);
            selectQuery.setCriteria(crit);
            selectQuery.addSortColumn(new SortColumn("FWAAlertDetails", "RID", true));
            selectQuery.addSortColumn(new SortColumn("Resources", "DISPLAYNAME", true));
            DataObject dobj = DataAccess.get(selectQuery);
            if (!dobj.isEmpty()) {
                Iterator itr = dobj.getRows("Resources");
                while (itr.hasNext()) {
                    Row row = (Row) itr.next();
                    Long rid = (Long) row.get("RESOURCEID");
                    String resourceName = (String) row.get("DISPLAYNAME");
                    // A null report list asks for criteria of every report. A resource whose alert
                    // rows lack this category gets an object holding only rid and resourceName.
                    JSONObject jsonObject = getRuleMgmtAlertNotificationDetails(rid, null);
                    jsonObject.put("rid", rid);
                    jsonObject.put("resourceName", resourceName);
                    completeArray.put(jsonObject);
                }
            } else {
                LOGGER.log(Level.FINE, "getRuleMgmtAlertCriteriaDetails ResultSet is empty..returning null...");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return completeArray;
    }

    /**
     * Lists the devices in DeviceDetails that have no FWAAlertDetails row at all, found through
     * the left join and the null-RID filter. Each device appears once as {rid, resourceName}. For
     * a device whose IP address is in the VDOM device list, each of its VDOM resources is added
     * too, once each.
     */
    public static JSONArray getAlertNotConfiguredDeviceList() {
        JSONArray completeArray = new JSONArray();
        try {
            SelectQueryImpl selectQuery = new SelectQueryImpl(new Table("DeviceDetails"));
            Join join = new Join("DeviceDetails", "Resources", new String[]{"RID"}, new String[]{"RESOURCEID"}, Join.INNER_JOIN);
            selectQuery.addJoin(join);
            Join join1 = new Join("DeviceDetails", "FWAAlertDetails", new String[]{"RID"}, new String[]{"RID"}, Join.LEFT_JOIN);
            selectQuery.addJoin(join1);
            selectQuery.addSelectColumn(new Column("Resources", "*"));
            Criteria crit = new Criteria(new Column("FWAAlertDetails", "RID"), null, QueryConstants.EQUAL);
            selectQuery.setCriteria(crit);
            DataObject dobj = DataAccess.get(selectQuery);
            // Used below with contains on the IP address, so the list is expected to hold IP
            // address strings.
            List vdomList = FAServerUtil.getVdomDevicesList();
            List tmpDeviceList = new ArrayList();
            if (!dobj.isEmpty()) {
                Iterator itr = dobj.getRows("Resources");

                while (itr.hasNext()) {
                    Row row = (Row) itr.next();
                    Long rid = (Long) row.get("RESOURCEID");
                    String resourceName = (String) row.get("DISPLAYNAME");
                    String ipAddress = (String) row.get("IPADDRESS");

                    // tmpDeviceList keeps the ids already output, so duplicates from the joins and
                    // VDOM resources already listed are each added only once.
                    if (!tmpDeviceList.contains(rid)) {
                        JSONObject resObj = new JSONObject();
                        resObj.put("rid", rid);
                        resObj.put("resourceName", resourceName);
                        completeArray.put(resObj);
                        tmpDeviceList.add(rid);
                    }

                    if (vdomList.contains(ipAddress)) {
                        List<Long> resList = FAServerUtil.getVdomResListForRid(rid);

                        // The VDOM resource ids come from FAServerUtil and are added without a
                        // check of their own against FWAAlertDetails.
                        for (Long resId : resList) {
                            if (!tmpDeviceList.contains(resId)) {
                                resourceName = (String) LaCacheManager.getInstance().getResourceName(resId);

                                JSONObject resObj = new JSONObject();
                                resObj.put("rid", resId);
                                resObj.put("resourceName", resourceName);
                                completeArray.put(resObj);
                                tmpDeviceList.add(resId);
                            }
                        }
                    }
                }
            } else {
                LOGGER.log(Level.FINE, "getAlertNotConfiguredDeviceList ResultSet is empty..returning null...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return completeArray;
    }

    /**
     * Returns the newest Alert, by descending ID, whose SOURCE is the device id as a string, whose
     * EVENTTYPE is "FWA_" + reportName, and whose ENTITY matches "*" + type. That fits the
     * resource_RID#TYPE keys written by triggerRuleMgmtAlert. With no match, or on failure, an
     * empty object comes back.
     */
    public static JSONObject getRuleMgmtAlertInfo(Long rID, String reportName, String type) {
        JSONObject resultObj=new JSONObject();
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("Alert"));
            sql.addSelectColumn(new Column("Alert", "*"));
            Criteria crt = new Criteria(new Column("Alert", "SOURCE"), rID.toString(), QueryConstants.EQUAL);
            crt = crt.and(new Criteria(new Column("Alert", "EVENTTYPE"), "FWA_"+reportName, QueryConstants.EQUAL));
            crt = crt.and(new Criteria(new Column("Alert", "ENTITY"), "*"+type, QueryConstants.LIKE));
            sql.setCriteria(crt);
            sql.addSortColumn(new SortColumn(new Column("Alert", "ID"), false));
            DataObject dobj = DataAccess.get(sql);
            if (!dobj.isEmpty()) {
                String resource = (String)LaCacheManager.getInstance().getResourceName(rID);
                // Only the first row is read. Because of the descending sort on ID, that row is
                // the most recent alert.
                Row row = dobj.getFirstRow("Alert");
                String message = (String)row.get("MMESSAGE");
                Long generatedTime = (Long)row.get("MODTIME");
                Integer alertID = (Integer)row.get("ID");
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // MODTIME is treated as epoch milliseconds and formatted in the server's default
                // time zone, in the same pattern as the alert messages.
                Date currentDate = new Date(generatedTime);
                String formattedDateTime = dateFormat.format(currentDate);
                resultObj.put("alertID",alertID);
                resultObj.put("message",message);
                resultObj.put("generatedTime",formattedDateTime);
                resultObj.put("reportName",reportName);
                resultObj.put("type",type);
                resultObj.put("deviceName", resource);
            }
        }catch(Exception ex) {
            ex.printStackTrace();
        }
        return resultObj;
    }

    /**
     * Maps each criterion TYPE of the device to its condition, value and, when present, the last
     * alarm time from EXTRA_COLUMN. If two rows share a TYPE, the later one read replaces the
     * earlier.
     */
    public static HashMap<String, Properties> getLastGeneratedTimeDetails(Long rID) {
        HashMap<String, Properties> dataMap = new HashMap<String, Properties>();
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("FWAAlertCriteriaDetails"));
            sql.addSelectColumn(new Column("FWAAlertCriteriaDetails", "*"));
            Criteria crt = new Criteria(new Column("FWAAlertCriteriaDetails", "RID"), rID, QueryConstants.EQUAL);
            sql.setCriteria(crt);
            DataObject dobj = DataAccess.get(sql);
            if (!dobj.isEmpty()) {
                Iterator iter = dobj.getRows("FWAAlertCriteriaDetails");
                while (iter.hasNext()) {
                    Row row = (Row) iter.next();
                    String alertType = (String) row.get("TYPE");
                    String condition = (String) row.get("CONDITION");
                    Long value = (Long) row.get("VALUE");
                    JSONObject extraObj = new JSONObject();
                    if (row.get("EXTRA_COLUMN") != null && ((String) row.get("EXTRA_COLUMN")).startsWith("{")) {
                        extraObj = new JSONObject((String) row.get("EXTRA_COLUMN"));
                    }
                    Long lastAlarmGeneratedTime = null;
                    if (extraObj.has("lastAlarmGeneratedTime")) {
                            lastAlarmGeneratedTime = extraObj.getLong("lastAlarmGeneratedTime");
                    }
                    Properties props = new Properties();
                    // Properties rejects null values, so a row with a null CONDITION or VALUE
                    // throws here and the map is returned with only the rows read before it.
                    props.put("condition",condition);
                    props.put("value",value);
                    if(lastAlarmGeneratedTime != null) {
                        props.put("lastAlarmGeneratedTime", lastAlarmGeneratedTime);
                    }
                    dataMap.put(alertType,props);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dataMap;
    }
}
