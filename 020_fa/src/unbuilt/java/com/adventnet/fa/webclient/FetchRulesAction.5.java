package com.adventnet.fa.webclient;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.SQLGenerator;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.DynaActionForm;

/**
 * Struts action that builds device and vdom schedules, and the change-management scheduled reports
 * for them, from the submitted form.
 */
public class FetchRulesAction extends Action {

    private static final Logger LOGGER = Logger.getLogger(FetchRulesAction.class.getName());
    private String typeSeparator = "|_|";
    /**
     * Matches numbered placeholders such as {0} and {1} in the localized report subject, capturing
     * the digits.
     */
    Pattern subjectPattern = Pattern.compile("\\{(\\d+)\\}");
    ResourceBundle bundle = ProductBundle.getInstance().getBundle();

    /**
     * Creates one periodic "RFWorkFlow" schedule for each selected device, or batched schedules
     * for a device that has vdoms. selectedDay, selectedHour and selectedMinute must be numeric
     * strings, or parsing throws before anything is stored.
     */
    private void addSchedule(ActionForm form, DataObject doo, List deviceNameList, List ddIds) throws Exception {
        DynaActionForm dynaForm = (DynaActionForm) form;

        int day = Integer.parseInt((String) dynaForm.get("selectedDay"));
        int hour = Integer.parseInt((String) dynaForm.get("selectedHour"));
        int min = Integer.parseInt((String) dynaForm.get("selectedMinute"));

        // When the DataObject has DIPToResourcesMapping rows, the DDID and RID pairs come from
        // there. Otherwise ddIds and deviceNameList are read in parallel.
        boolean isUsingProfile = doo.getTableNames().contains("DIPToResourcesMapping");

        Calendar cal = Calendar.getInstance();
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        int currentMin = cal.get(Calendar.MINUTE);
        long cTime = System.currentTimeMillis();

        // Minutes from now until the next midnight. At 14:20 this is 9*60 + 40 = 580. At 23:45 it
        // is 15.
        int minutesTillMidNight = -1;
        if (currentHour == 23) {
            minutesTillMidNight = 60 - (currentMin); // less than or equal to 59

        } else {
            minutesTillMidNight = ((23 - currentHour) * 60) + (60 - currentMin);

        }
        // The period is in minutes. day 1 always gives 1440. day 3 at 02:30 gives 2*1440 + 150 =
        // 3030.
        int repeatFrequency = day == 1 ? 24 * 60 : ((day - 1) * 24 * 60) + (hour * 60) + min; // in min

        long startTime = -1;
        long y, m, d;
        // For a daily run whose hour has already passed, the first run is tomorrow at hour:min,
        // counted from the next midnight. Otherwise it is today at hour:min, set on the current
        // calendar, which keeps the current seconds.
        if (day == 1) {
            if (currentHour > hour) {

                startTime = ((cTime) + ((minutesTillMidNight * 60 + hour * 60 * 60 + min * 60) * 1000)); // system time + secs rem

            } else {

                Calendar.getInstance();
                y = cal.get(Calendar.YEAR);
                m = cal.get(Calendar.MONTH);
                d = cal.get(Calendar.DAY_OF_MONTH);

                cal.set((int) y, (int) m, (int) d, hour, min);
                startTime = cal.getTimeInMillis();

            }
        } else {
            // For multi-day periods the first run is the next midnight plus one full period. At
            // 14:20 with a period of 3030, that is 580 + 3030 = 3610 minutes from now.
            startTime = (cTime) + ((minutesTillMidNight * 60 + repeatFrequency * 60) * 1000); // system time + secs rem

        }

        Iterator itr = isUsingProfile ? doo.getRows("DIPToResourcesMapping") : ddIds.iterator();

        // counter indexes deviceNameList and moves forward once per element on both branches, so
        // that list must line up with ddIds.
        for (int counter = 0; itr.hasNext();) {
            DataObject schDO = DataAccess.constructDataObject();
            String scheduleName = null;
            Long frid = null;
            Long rid = null;
            boolean isVdom = true;
            List vdomList = new ArrayList();
            String description = "";
            String device = null;

            if (isUsingProfile) { //Using Profile
                Row mappingRow = (Row) itr.next();
                rid = (Long) mappingRow.get("RID");
                frid = (Long) mappingRow.get("DDID");

                // Need to check whether the selection made is a device/vdom
                vdomList = FAServerUtil.getResForDDID(frid);
                if (vdomList == null) {
                    device = (String) LaCacheManager.getInstance().getResourceName(rid);
                    scheduleName = device + "_Schedule";
                    isVdom = false;
                }
            } else {
                frid = (Long) itr.next();
                vdomList = FAServerUtil.getResForDDID(frid);
                if (vdomList == null) {
                    device = (String) deviceNameList.get(counter++);
                    rid = (Long) LaCacheManager.getInstance().getFirewallId(device);
                    scheduleName = device + "_Schedule";
                    isVdom = false;
                }
            }
            if (isVdom) {
                // In profile mode, a vdom resource that already has a DDSchedules row is not
                // scheduled again.
                Boolean needToSchedule = isUsingProfile ? checkSchedule(rid, "DDSchedules") : Boolean.TRUE;
                if (needToSchedule) {
                    description = "Every " + day + " Day(s)@\t" + hour + " Hrs " + min + " Min";
                    Properties scheduleProp = new Properties();
                    scheduleProp.put("startTime", Long.toString(startTime));
                    scheduleProp.put("repeatFrequency", Integer.toString(repeatFrequency));
                    scheduleProp.put("description", description);

                    // at most scheduleLimit resources go into one schedule
                    int scheduleLimit = 5;
                    int start = 0;
                    int end = scheduleLimit;    // if resources < limit, then size should be used
                    int set = 0; //used in creating another schedule if size>limit
                    int size = vdomList.size(); //indicates the total number of resources
                    addVdomSchedule(scheduleProp, frid, vdomList, set, start, end, size, scheduleLimit);
                }
                // Keeps counter aligned with deviceNameList even though vdom entries do not read
                // from it.
                counter++;
            } else {

                Row schRow = new Row("Schedule");
                schRow.set("SCHEDULE_NAME", scheduleName);
                schDO.addRow(schRow);

                Row pRow = new Row("Periodic");
                // The same SCHEDULE_ID value read from the Schedule row ties the Periodic and
                // DDSchedules rows to it inside this DataObject.
                pRow.set("SCHEDULE_ID", schRow.get("SCHEDULE_ID"));
                pRow.set("START_DATE", new Timestamp(startTime));
                pRow.set("TIME_PERIOD", new Long(repeatFrequency));
                schDO.addRow(pRow);

                description = "Every " + day + " Day(s)@\t" + hour + " Hrs " + min + " Min";

                Row frSch = new Row("DDSchedules");
                frSch.set("DDID", frid);
                frSch.set("RID", rid);
                frSch.set("DESCRIPTION", description);
                frSch.set("SCHEDULEID", schRow.get("SCHEDULE_ID"));
                schDO.addRow(frSch);

                LOGGER.log(Level.FINE, "FetchRulesAction.addSchedule() DataObject is :::::::::::::: " + schDO);

                // The returned id is needed for both the task input and the Scheduled_Task row
                // below.
                long scheduleID = getScheduler().createSchedule(schDO);

                Row taskInput = new Row("Task_Input");
                taskInput.set(2, new Long(scheduleID));

                DataObject tIDO = new WritableDataObject();
                tIDO.addRow(taskInput);

                // ScheduledTask
                String taskName = "RFWorkFlow";
                Long taskID = getTaskID(taskName);
                Row scheduledTaskRow = new Row("Scheduled_Task");
                scheduledTaskRow.set(1, new Long(scheduleID));
                scheduledTaskRow.set(2, taskID);
                // The ReportTimeOut system property defaults to 1500 and must parse as an int.
                scheduledTaskRow.set(7, new Integer(Integer.parseInt(System.getProperty("ReportTimeOut", "1500"))));
                schDO.addRow(scheduledTaskRow);
                // The Scheduled_Task row is persisted before scheduleTask is called with the same
                // schedule name.
                DataAccess.update(schDO);
                getScheduler().scheduleTask(scheduleName, taskName, tIDO, 1, 5);
            }
        }
    }

    /**
     * Creates one schedule covering vdomList[start, end) and then recurses for the next batch.
     * vdomList must be non-empty, because element 0 is read unconditionally.
     */
    private void addVdomSchedule(Properties scheduleProp, Long ddid, List vdomList, int set, int start, int end, int size, int scheduleLimit) throws Exception {
        String sTime = scheduleProp.getProperty("startTime");
        long startTime = Long.parseLong(sTime.trim());
        String rptFreq = scheduleProp.getProperty("repeatFrequency");
        long repeatFrequency = Long.parseLong(rptFreq.trim());
        String description = scheduleProp.getProperty("description");
        String setNumber = Integer.toString(set);

        Long rid = (Long) vdomList.get(0);

        String scheduleName = null;
        
        //DataObject should be created before the loop
        DataObject schDO = DataAccess.constructDataObject();
        Row schRow = new Row("Schedule");
        // Clamps the batch to the list size, so a last batch can be shorter than scheduleLimit.
        end = (size > end) ? end : size;
        for (int i = start; i < end; i++) {
            // The Schedule and Periodic rows are added once per batch. The name comes from the
            // batch's first resource plus the set number, which keeps names distinct across
            // batches.
            if (i == start) {
                String resName = (String) LaCacheManager.getInstance().getResourceName((Long) vdomList.get(i));
                scheduleName = resName + "_vdom_schedule" + setNumber;
                      
                schRow.set("SCHEDULE_NAME", scheduleName);
                schDO.addRow(schRow);
        
                Row pRow = new Row("Periodic");
                pRow.set("SCHEDULE_ID", schRow.get("SCHEDULE_ID"));
                pRow.set("START_DATE", new Timestamp(startTime));
                pRow.set("TIME_PERIOD", new Long(repeatFrequency));
                schDO.addRow(pRow);
            }
            // Each resource in the batch gets its own DDSchedules row pointing at the shared
            // schedule.
            Row frSch = new Row("DDSchedules");
            frSch.set("DDID", ddid);
            frSch.set("RID", (Long) vdomList.get(i));
            frSch.set("DESCRIPTION", description);
            frSch.set("SCHEDULEID", schRow.get("SCHEDULE_ID"));
            schDO.addRow(frSch);
        }

        LOGGER.log(Level.FINE, "FetchRulesAction.addVdomSchedule() DataObject is :::::::::::::: " + schDO);

        long scheduleID = getScheduler().createSchedule(schDO);

        Row taskInput = new Row("Task_Input");
        taskInput.set(2, new Long(scheduleID));

        DataObject tIDO = new WritableDataObject();
        tIDO.addRow(taskInput);

        // ScheduledTask
        String taskName = "RFWorkFlow";
        Long taskID = getTaskID(taskName);
        Row scheduledTaskRow = new Row("Scheduled_Task");
        scheduledTaskRow.set(1, new Long(scheduleID));
        scheduledTaskRow.set(2, taskID);
        scheduledTaskRow.set(7, new Integer(Integer.parseInt(System.getProperty("ReportTimeOut", "1500"))));
        schDO.addRow(scheduledTaskRow);
        DataAccess.update(schDO);
        getScheduler().scheduleTask(scheduleName, taskName, tIDO, 1, 5);

        // Example with size 12 and limit 5: the sets cover 0-5, 5-10 and 10-12. After set 2,
        // tempEnd is 20 and 20 - 12 = 8 > 5, so the recursion stops.
        set++;
        int nextSet = set + 1;
        int tempEnd = nextSet * scheduleLimit;
        // Recursion stops once the next batch would start at or beyond size.
        if ((tempEnd - size == scheduleLimit) || (tempEnd - size) > scheduleLimit) {
            //No resources are left for another schedule
        } else {

            start = set * scheduleLimit;
            end = (size > tempEnd) ? tempEnd : size;
            addVdomSchedule(scheduleProp, ddid, vdomList, set, start, end, size, scheduleLimit);
        }

    }

    /**
     * Returns TRUE when no row in tableName has this RID, and also when the query throws, so a
     * failed lookup still lets scheduling go ahead.
     */
    private Boolean checkSchedule(Long rid, String tableName) {
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table(tableName));
            sql.addSelectColumn(new Column(tableName, "*"));
            sql.setCriteria(new Criteria(new Column(tableName, "RID"), rid, 0));
            DataObject dobj = DataAccess.get(sql);
            if (dobj.isEmpty()) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return Boolean.TRUE;
    }

    /**
     * This method creates a default schedule, default filter with the default exp and adds expr to filter, filters to reportconfig,
     * adds ChangeMgmt2RptConfig saves these to DB and then generates reports.
     * @param form
     * @param doo
     * @param request
     * @throws Exception
     */
    private void addChangeMgmtScheduledReporting(ActionForm form, DataObject doo, HttpServletRequest request) throws Exception {
        DynaActionForm dynaForm = (DynaActionForm) form;


        List deviceNameList = new ArrayList();
        List ddIds = new ArrayList();

        String device = (String) dynaForm.get("selectedDeviceName");
        // selectedDeviceName must contain the "|_|" separator. Only the part before it is used as
        // the device name.
        device = device.substring(0, device.indexOf(typeSeparator));
        deviceNameList.add(device);

        Long frid = (Long) doo.getFirstValue("DeviceDetails", "DDID");
        ddIds.add(frid);
        addChangeMgmtScheduledReporting(form, doo, deviceNameList, ddIds, request);

    }

    /**
     * Builds change-management schedules and reports. For a plain device it creates a ReportConfig
     * with its filter chain, then the schedule. For vdoms it creates batched schedules and
     * regenerates SQL for the reports already mapped to the DDID.
     */
    private void addChangeMgmtScheduledReporting(ActionForm form, DataObject dObj, List deviceNameList, List ddIds, HttpServletRequest request) throws Exception {

        DynaActionForm dynaForm = (DynaActionForm) form;

        int day = 0;
        int hour = Integer.parseInt((String) dynaForm.get("selectedCMHour"));
        int min = Integer.parseInt((String) dynaForm.get("selectedCMMinute"));
        String rptFor = (String) dynaForm.get("selRptOption");
        
        String dayString = (String) dynaForm.get("selectedCMDay");
        // A day value of "-" means no change-management schedule was chosen, so nothing is
        // created.
        if ("-".equals(dayString)) {
            return;
        }
        day = Integer.parseInt(dayString);

        boolean isUsingProfile = dObj.getTableNames().contains("DIPToResourcesMapping");

        Calendar cal = Calendar.getInstance();
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        int currentMin = cal.get(Calendar.MINUTE);
        long cTime = System.currentTimeMillis();

        int minutesTillMidNight = -1;
        if (currentHour == 23) {
            minutesTillMidNight = 60 - (currentMin); // less than or equal to 59

        } else {
            minutesTillMidNight = ((23 - currentHour) * 60) + (60 - currentMin);

        }
        // Same start-time and period arithmetic as addSchedule, but driven by the CM form fields.
        int repeatFrequency = day == 1 ? 24 * 60 : ((day - 1) * 24 * 60) + (hour * 60) + min; // in min

        long startTime = -1;
        long y, m, d;
        if (day == 1) {
            if (currentHour > hour) {

                startTime = ((cTime) + ((minutesTillMidNight * 60 + hour * 60 * 60 + min * 60) * 1000)); // system time + secs rem

            } else {

                Calendar.getInstance();
                y = cal.get(Calendar.YEAR);
                m = cal.get(Calendar.MONTH);
                d = cal.get(Calendar.DAY_OF_MONTH);

                cal.set((int) y, (int) m, (int) d, hour, min);
                startTime = cal.getTimeInMillis();

            }
        } else {
            startTime = (cTime) + ((minutesTillMidNight * 60 + repeatFrequency * 60) * 1000); // system time + secs rem

        }

        // rptFor is appended to the description and passed into the subject and schedule below.
        String description = "Every " + day + " Day(s)@\t" + hour + " Hrs " + min + " Min" + " For " + rptFor;

        Iterator itr = isUsingProfile ? dObj.getRows("DIPToResourcesMapping") : ddIds.iterator();

        for (int counter = 0; itr.hasNext();) {
            DataObject doo = DataAccess.constructDataObject();
            String scheduleName = null;
            String taskName = null;
            Long frid = null;
            Long rid = null;
            String device = "";
            boolean isVdom = true;
            List vdomList = new ArrayList();

            if (isUsingProfile) { //Using Profile
                Row mappingRow = (Row) itr.next();
                rid = (Long) mappingRow.get("RID");
                frid = (Long) mappingRow.get("DDID");
                vdomList = FAServerUtil.getResForDDID(frid);
                if (vdomList == null) {
                    device = (String) LaCacheManager.getInstance().getResourceName(rid);
                    scheduleName = device + "_Scheduled_ChangeMgmt_Reportschedule";
                    taskName = device + "_Scheduled_CM_RptSch";
                    isVdom = false;
                }
            } else {
                frid = (Long) itr.next();
                vdomList = FAServerUtil.getResForDDID(frid);
                if (vdomList == null) {
                    device = (String) deviceNameList.get(counter++);
                    rid = (Long) LaCacheManager.getInstance().getFirewallId(device);
                    scheduleName = device + "_Scheduled_ChangeMgmt_Reportschedule";
                    taskName = device + "_Scheduled_CM_RptSch";
                    isVdom = false;
                }
            }

            if (isVdom) {
                // In profile mode, vdom resources that already have ChangeMgmtSchedules rows are
                // skipped.
                Boolean needToSchedule = isUsingProfile ? checkSchedule(rid, "ChangeMgmtSchedules") : Boolean.TRUE;

                if (needToSchedule) {
                    Properties scheduleProp = new Properties();
                    scheduleProp.put("startTime", Long.toString(startTime));
                    scheduleProp.put("repeatFrequency", Integer.toString(repeatFrequency));
                    scheduleProp.put("description", description);
                    scheduleProp.put("rptFor", rptFor);

                    // at most scheduleLimit resources go into one schedule
                    int scheduleLimit = 5;
                    int start = 0;
                    int end = scheduleLimit;    // if resources < limit, then size should be used
                    int set = 0; //used in creating another schedule if size>limit
                    int size = vdomList.size(); //indicates the total number of resources
                    addChangeMgmtVdomSchedule(dynaForm, request, scheduleProp, frid, vdomList, set, start, end, size, scheduleLimit);  //creation of ChangeMgmtSchedule is here

                    //Now generate the LA for every report mapped to this device
                    SelectQueryImpl sql = new SelectQueryImpl(new Table("ChangeMgmt2RptConfig"));
                    sql.addSelectColumn(new Column("ChangeMgmt2RptConfig", "*"));
                    sql.setCriteria(new Criteria(new Column("ChangeMgmt2RptConfig", "DDID"), frid, 0));
                    DataObject dobj = DataAccess.get(sql);
                    if (!dobj.isEmpty()) {
                        Iterator it = dobj.getRows("ChangeMgmt2RptConfig");
                        while (it.hasNext()) {
                            Row cm2RptCnfgRow = (Row) it.next();
                            Long rptID = (Long) cm2RptCnfgRow.get("REPORTID");
                            HashMap map = new HashMap();
                            SQLGenerator sqlGen = new SQLGenerator(rptID, map);
                            sqlGen.generate();
                        }
                    }
                }
                // Keeps counter aligned with deviceNameList, as in addSchedule.
                counter++;
            } else {//When a device and not a vdom is selected
                HttpSession session = request.getSession();
                // The report owner is the USER_ID stored in the HTTP session.
                Long uId = (Long) session.getAttribute("USER_ID");

                String profileName = device + "_Scheduled_ChangeMgmt_Report";
                String reportType = (String)dynaForm.get("reportType");

                String i18NedSubject = bundle.getString("ChangeMgmtRpt.Subject");
                StringBuffer sb = new StringBuffer();
                int i = 0;
                // Placeholders are filled in order of appearance. The first gets the device name
                // and the second the localized rptFor text. A subject with more than two
                // placeholders would index past this array, and '$' or '\' in the values is
                // interpreted by appendReplacement.
                String[] result = new String[]{device, bundle.getString("ChangeMgmtRptFor." + rptFor)};
                Matcher subjectMatcher = subjectPattern.matcher(i18NedSubject);
                while (subjectMatcher.find()) {
                  subjectMatcher.appendReplacement(sb, result[i]);
                  i++;
                }
                subjectMatcher.appendTail(sb);
                String subject = sb.toString();
                try {

                    Row reportConfig = new Row("ReportConfig");
                    reportConfig.get("REPORTID");
                    reportConfig.set("USERID", uId);
                    reportConfig.set("PROFILENAME", profileName);
                    reportConfig.set("REPORTTYPE", "SYSTEM");
                    reportConfig.set("LANGUAGE", "ENGLISH");
                    reportConfig.set("DATEFORMAT", "mm.dd.yy");
                    reportConfig.set("THEME", "abc");
                    reportConfig.set("LOGO", "def");
                    reportConfig.set("REPORTFORMAT", reportType);
                    reportConfig.set("SAVEREPORTAS", profileName);
                    String pattern = "yyyy-MM-dd HH:mm:ss";
                    SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                    String formated = sdf.format(new Date());
                    reportConfig.set("CREATED_ON", formated);
                    String toMailId = (String) dynaForm.get("ScheduleMailId");
                    LOGGER.log(Level.FINE,"FetchRulesAction .... the mailid setting in reportconfig is:::" + toMailId );
                    reportConfig.set("MAILID", toMailId);
                    reportConfig.set("SUBJECT", subject);

                    // Until DataAccess.add runs, the REPORTID read from reportConfig is only used
                    // to link the mapping, filter and default-filter rows in this same DataObject.
                    doo.addRow(reportConfig);
                    Long rbbgId = getRBBGID("Change_Mgmt Across All Devices");
                    //To map R and P we use ReportConfigToRBBGMapping table
                    Row row = new Row("ReportConfigToRBBGMapping");
                    row.set("REPORTID", reportConfig.get("REPORTID"));
                    row.set("RBBGID", rbbgId);
                    doo.addRow(row);

                    //Now the Filters for P

                    String defaultFilterName = profileName + "_Default_Filter";

                    // Default filter chain: one Resources.RESOURCEID = rid expression, attached as
                    // an Include filter and also registered as the report's default filter.
                    Row filter = new Row("Filters");
                    filter.set("FILTERNAME", defaultFilterName);
                    doo.addRow(filter);

                    //create and add default expr
                    Row exp = new Row("LAExpression");
                    exp.set("TABLE_NAME", "Resources");
                    exp.set("COLUMN_NAME", "RESOURCEID");
                    exp.set("COMPARATOR", "=");
                    exp.set("VALUE", rid.toString());
                    doo.addRow(exp);

                    Row f2LaExp = new Row("FilterToLAExpression");
                    f2LaExp.set("EXP_ID", exp.get("EXP_ID"));
                    f2LaExp.set("FILTERNAME", defaultFilterName);
                    doo.addRow(f2LaExp);

                    Row rcToFilter = new Row("ReportConfigToFilters");
                    rcToFilter.set("FILTERNAME", defaultFilterName);
                    rcToFilter.set("REPORTID", reportConfig.get("REPORTID"));
                    rcToFilter.set("TYPE", "Include");
                    doo.addRow(rcToFilter);

                    //add the default filter
                    Row rcToDefaultFilter = new Row("ReportConfigToDF");
                    rcToDefaultFilter.set("FILTERNAME", defaultFilterName);
                    rcToDefaultFilter.set("REPORTID", reportConfig.get("REPORTID"));
                    doo.addRow(rcToDefaultFilter);

                    // The DataObject returned by add is used from here on, because the generated
                    // REPORTID is read from it.
                    doo = DataAccess.add(doo); //Save the new row to all the tables

                    Long reportId = (Long) doo.getFirstValue("ReportConfig", "REPORTID");

                    //reportid generated  for the created report .Now generate the LA
                    if (reportId != null) {
                        //Create las here
                        HashMap map = new HashMap();
                        SQLGenerator sqlGen = new SQLGenerator(reportId, map);    
                        sqlGen.generate();    

                        //Now add the row to CHNGMgmt2RPtCnfg Table
                        Row cm2RptCfg = new Row("ChangeMgmt2RptConfig");
                        cm2RptCfg.set("DDID", frid);
                        cm2RptCfg.set("RID", rid);
                        cm2RptCfg.set("REPORTID", reportId);
                        cm2RptCfg.set("REPORTFORMAT", reportType);
                        DataObject temp = DataAccess.constructDataObject();
                        temp.addRow(cm2RptCfg);
                        DataAccess.add(temp);

                        addChangeMgmtSchedule(scheduleName, new Timestamp(startTime), new Long(repeatFrequency), description, rptFor, reportId, taskName, frid, rid);
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

}
