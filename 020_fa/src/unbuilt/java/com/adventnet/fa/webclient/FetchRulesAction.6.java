package com.adventnet.fa.webclient;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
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
import org.apache.struts.action.DynaActionForm;

public class FetchRulesAction extends Action {

    private static final Logger LOGGER = Logger.getLogger(FetchRulesAction.class.getName());

    Pattern subjectPattern = Pattern.compile("\\{(\\d+)\\}");
    ResourceBundle bundle = ProductBundle.getInstance().getBundle();


    //   method to add ChangeMgmt Scheduled Task
    private void addChangeMgmtSchedule(
        String scheduleName,
        java.sql.Timestamp startDate,
        Long repeatTimeFrequency,
        String description,
        String rptFor,
        Long reportId,
        String taskName,
        Long frid,
        Long rid) {

        try {

            DataObject doo = DataAccess.constructDataObject();
            // Add a row in Schedule table
            Row schRow = new Row("Schedule");
            schRow.set("SCHEDULE_NAME", scheduleName);
            doo.addRow(schRow);

            // Add row in Periodic table
            Row pRow = new Row("Periodic");
            // Copies the SCHEDULE_ID generated on the Schedule row, tying Periodic,
            // ChangeMgmtSchedules and the task map to the same schedule.
            pRow.set("SCHEDULE_ID", schRow.get("SCHEDULE_ID"));
            pRow.set("START_DATE", startDate);
            pRow.set("TIME_PERIOD", repeatTimeFrequency);
            pRow.set("UNIT_OF_TIME", "minutes");
            doo.addRow(pRow);

            // Add row in ChangeMgmtSchedules table
            Row cmSch = new Row("ChangeMgmtSchedules");
            cmSch.set("DDID", frid);
            cmSch.set("RID", rid);
            cmSch.set("DESCRIPTION", description);
            cmSch.set("SCHEDULEID", schRow.get("SCHEDULE_ID"));
            doo.addRow(cmSch);

            // Add row in TaskDetails table
            Row tdRow = null;
            // Maps the report period to a TaskDetails type and criterion code. Any other rptFor
            // leaves tdRow null, and it is still passed to addRow.
            if ("Previous Week".equals(rptFor)) {
                tdRow = addTaskDetailsRow("Weekly", description, 5, null, null, taskName, reportId);
            } else if ("Last 7 Days".equals(rptFor)) {
                tdRow = addTaskDetailsRow("Weekly", description, 6, null, null, taskName, reportId);
            } else if ("Previous Month".equals(rptFor)) {
                tdRow = addTaskDetailsRow("Monthly", description, 9, null, null, taskName, reportId);
            } else if ("Last 30 Days".equals(rptFor)) {
                tdRow = addTaskDetailsRow("Monthly", description, 10, null, null, taskName, reportId);
            }
            doo.addRow(tdRow);

            // Add row in TaskToScheduleMap table
            Row mapRow = new Row("TaskToScheduleMap");
            mapRow.set("TASKNAME", taskName);
            mapRow.set("SCHEDULENAME", scheduleName);
            doo.addRow(mapRow);
            
            LOGGER.log(Level.FINE,"FetchRulesAction.addChangeMgmtSchedule() DataObject is :::::::::::::: "+doo);

            // createSchedule runs before Scheduled_Task is built, because that row needs the
            // returned id. DataAccess.update then writes doo again with Scheduled_Task added.
            long scheduleID = getScheduler().createSchedule(doo);
            LOGGER.log(Level.FINER, " scheduleID<->{0}", new Long(scheduleID));

            Row taskInput = new Row("Task_Input");
            // Column indexes are used here rather than names. Index 2 of Task_Input receives the
            // schedule id.
            taskInput.set(2, new Long(scheduleID));

            // Add a row in ReportTaskInput table
            Row reportTaskInput = new Row("ReportTaskInput");
            // Links the report input to the generated INSTANCE_ID of Task_Input. Both rows go in
            // tIDO, which is handed to scheduleTask rather than to DataAccess.update.
            reportTaskInput.set("INSTANCE_ID", taskInput.get("INSTANCE_ID"));
            reportTaskInput.set("REPORTID", reportId);

            DataObject tIDO = new WritableDataObject();
            tIDO.addRow(taskInput);
            tIDO.addRow(reportTaskInput);


            String taskName1 = "ReportWorkFlow";

            Long taskID = getTaskID(taskName1);

            Row scheduledTaskRow = new Row("Scheduled_Task");
            scheduledTaskRow.set(1, Long.valueOf(scheduleID));
            scheduledTaskRow.set(2, taskID);
            // The timeout comes from the ReportTimeOut system property, defaulting to 1500. A
            // non-numeric value throws NumberFormatException, which the catch below only prints,
            // and nothing is scheduled.
            scheduledTaskRow.set(7, new Integer(Integer.parseInt(System.getProperty("ReportTimeOut", "1500"))));
            doo.addRow(scheduledTaskRow);
            DataAccess.update(doo);

            getScheduler().scheduleTask(scheduleName, taskName1, tIDO, 1, 5);

        }//try

        catch (Exception ee) {
            ee.printStackTrace();
        }

    }

    //   method to add ChangeMgmt VDOM Scheduled Task
    private void addChangeMgmtVdomSchedule(
        DynaActionForm dynaForm,
        HttpServletRequest request,
        Properties scheduleProp,
        Long ddid,
        List vdomList,
        int set,
        int start,
        int end,
        int size,
        int scheduleLimit) throws Exception {
        String sTime = scheduleProp.getProperty("startTime");
        // Throws NullPointerException if startTime or repeatFrequency is missing, and
        // NumberFormatException if it is not numeric. Both propagate to the caller.
        long startTime = Long.parseLong(sTime.trim());
        String rptFreq = scheduleProp.getProperty("repeatFrequency");
        long repeatFrequency = Long.parseLong(rptFreq.trim());
        String description = scheduleProp.getProperty("description");
        String rptFor = scheduleProp.getProperty("rptFor");
        String setNumber = Integer.toString(set);
        // rid starts as the first list entry. It is reassigned per device inside the loop, so this
        // only matters if the loop never runs.
        Long rid = (Long) vdomList.get(0);
        String scheduleName = null;
        HttpSession session = request.getSession();
        // Null if the session has no USER_ID, and USERID is then stored as null.
        Long uId = (Long) session.getAttribute("USER_ID");

        DataObject doo = DataAccess.constructDataObject();
        DataObject tIDO = new WritableDataObject();
        Row schRow = new Row("Schedule");

        // end value should not be greater than the size of the list
        end = (size > end) ? end : size;

        // All devices in this chunk share one Schedule and one Periodic row, added on the first
        // pass only. Each device adds its own report, filter and TaskDetails rows to the same
        // DataObject.
        for (int i = start; i < end; i++) {

            if (i == start) {
                String resName = (String) LaCacheManager.getInstance().getResourceName((Long) vdomList.get(i));

                scheduleName = resName + "_Vdom_ChangeMgmt_RptSchedule" + setNumber;
                schRow.set("SCHEDULE_NAME", scheduleName);

                doo.addRow(schRow);

                Row pRow = new Row("Periodic");
                pRow.set("SCHEDULE_ID", schRow.get("SCHEDULE_ID"));
                pRow.set("START_DATE", new Timestamp(startTime));
                pRow.set("TIME_PERIOD", new Long(repeatFrequency));
                pRow.set("UNIT_OF_TIME", "minutes");
                doo.addRow(pRow);
            }
            rid = (Long) vdomList.get(i);

            String device = (String) LaCacheManager.getInstance().getResourceName(rid);
            String taskName = device + "_Scheduled_CM_RptSch";
            String profileName = device + "_Scheduled_ChangeMgmt_Report";
            String reportType = (String) dynaForm.get("reportType");
            String i18NedSubject = bundle.getString("ChangeMgmtRpt.Subject");
            StringBuffer sb = new StringBuffer();
            int j = 0;
            String[] result = {device, bundle.getString("ChangeMgmtRptFor." + rptFor)};
            Matcher subjectMatcher = subjectPattern.matcher(i18NedSubject);
            // Replaces each {n} placeholder in subject order with result[0], result[1], and so on,
            // ignoring n itself. More than two placeholders would overrun result. Replacement text
            // containing '$' or '\' is treated as a group reference by appendReplacement.
            while (subjectMatcher.find()) {
                subjectMatcher.appendReplacement(sb, result[j]);
                j++;
            }
            subjectMatcher.appendTail(sb);
            String subject = sb.toString();


            try {

                Row reportConfig = new Row("ReportConfig");
                Object rcId = reportConfig.get("REPORTID");

                // Reads the REPORTID assigned when the Row was created, so the mapping, filter,
                // TaskDetails and ChangeMgmt2RptConfig rows can reference it before anything is
                // persisted. If none was assigned, this throws and the device is skipped by the
                // catch below.
                rcId.toString();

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
                LOGGER.log(Level.FINE, "FetchRulesAction .... the mailid setting in reportconfig is:::" + toMailId);
                reportConfig.set("MAILID", toMailId);
                reportConfig.set("SUBJECT", subject);
                doo.addRow(reportConfig);

                Long rbbgId = getRBBGID("Change_Mgmt Across All Devices");

                Row row = new Row("ReportConfigToRBBGMapping");

                row.set("REPORTID", reportConfig.get("REPORTID"));
                row.set("RBBGID", rbbgId);
                doo.addRow(row);

                String defaultFilterName = profileName + "_Default_Filter";

                //populating the filter table with default values
                //Inserting filterName
                Row filter = new Row("Filters");
                filter.set("FILTERNAME", defaultFilterName);
                doo.addRow(filter);

                // insert LAExpressions
                Row exp = new Row("LAExpression");
                exp.set("TABLE_NAME", "Resources");
                exp.set("COLUMN_NAME", "RESOURCEID");
                exp.set("COMPARATOR", "=");
                exp.set("VALUE", rid.toString());
                doo.addRow(exp);

                // insert FilterToLAExpression
                Row f2LaExp = new Row("FilterToLAExpression");
                f2LaExp.set("EXP_ID", exp.get("EXP_ID"));
                f2LaExp.set("FILTERNAME", defaultFilterName);
                doo.addRow(f2LaExp); //populating the filter table completed

                // populating other values of the reportconfig

                Row rcToFilter = new Row("ReportConfigToFilters");
                rcToFilter.set("FILTERNAME", defaultFilterName);
                rcToFilter.set("REPORTID", reportConfig.get("REPORTID"));
                rcToFilter.set("TYPE", "Include");
                doo.addRow(rcToFilter);

                Row rcToDefaultFilter = new Row("ReportConfigToDF");
                rcToDefaultFilter.set("FILTERNAME", defaultFilterName);
                rcToDefaultFilter.set("REPORTID", reportConfig.get("REPORTID"));
                doo.addRow(rcToDefaultFilter);

                // Add row in ChangeMgmt2RptConfig table
                Row cm2RptCfg = new Row("ChangeMgmt2RptConfig");
                cm2RptCfg.set("DDID", ddid);
                cm2RptCfg.set("RID", rid);
                cm2RptCfg.set("REPORTID", reportConfig.get("REPORTID"));
                cm2RptCfg.set("REPORTFORMAT", reportType);
                doo.addRow(cm2RptCfg);


                // Add row in ChangeMgmtSchedules table
                Row cmSch = new Row("ChangeMgmtSchedules");
                cmSch.set("DDID", ddid);
                cmSch.set("RID", rid);
                cmSch.set("DESCRIPTION", description);
                cmSch.set("SCHEDULEID", schRow.get("SCHEDULE_ID"));
                doo.addRow(cmSch);

                // Add row in TaskDetails table
                String type = "";
                int repCrit = 0;
                if ("Previous Week".equals(rptFor)) {
                    type = "Weekly";
                    repCrit = 5;
                } else if ("Last 7 Days".equals(rptFor)) {
                    type = "Weekly";
                    repCrit = 6;
                } else if ("Previous Month".equals(rptFor)) {
                    type = "Monthly";
                    repCrit = 9;
                } else if ("Last 30 Days".equals(rptFor)) {
                    type = "Monthly";
                    repCrit = 10;
                }
                Row tdRow = new Row("TaskDetails");
                tdRow.set("TASKNAME", taskName);
                tdRow.set("REPORTID", reportConfig.get("REPORTID"));
                tdRow.set("REPORT_CRITERIA", new Integer(repCrit));
                tdRow.set("REPORT_START_TIME", null);
                tdRow.set("REPORT_END_TIME", null);
                tdRow.set("NON_WORK_HOUR", "false");
                tdRow.set("TYPE", type);
                tdRow.set("DETAILS", description);
                doo.addRow(tdRow);
            }//try
            catch (Exception ee) {
                ee.printStackTrace();
            }
        } //for
        
        LOGGER.log(Level.FINE,"FetchRulesAction.addChangeMgmtSchedule() DataObject is :::::::::::::: "+doo);

        // createSchedule receives the whole DataObject, including the per-device rows, and returns
        // the schedule id used by Task_Input and Scheduled_Task.
        long scheduleID = getScheduler().createSchedule(doo);
        LOGGER.log(Level.FINER, " scheduleID<->{0}", new Long(scheduleID));

        Row taskInput = new Row("Task_Input");
        taskInput.set(2, new Long(scheduleID));
        tIDO.addRow(taskInput);

        String taskName = "ReportWorkFlow";

        Long taskID = getTaskID(taskName);

        Row scheduledTaskRow = new Row("Scheduled_Task");

        scheduledTaskRow.set(1, Long.valueOf(scheduleID));
        scheduledTaskRow.set(2, taskID);
        scheduledTaskRow.set(7, new Integer(Integer.parseInt(System.getProperty("ReportTimeOut", "1500"))));
        doo.addRow(scheduledTaskRow);

        DataAccess.update(doo);

        // scheduleName is still null when start >= end, because the schedule rows are only built
        // on the first loop pass.
        getScheduler().scheduleTask(scheduleName, taskName, tIDO, 1, 5);

        ++set;
        // set has already been incremented for the next call, so nextSet is one past it and
        // tempEnd is the end index of the chunk after this one.
        int nextSet = set + 1;
        int tempEnd = nextSet * scheduleLimit;

        // schedule the next set of devices, if any remain
        if (((tempEnd - size) != scheduleLimit) && ((tempEnd - size) <= scheduleLimit)) {
            start = set * scheduleLimit;
            end = size > tempEnd ? tempEnd : size;
            addChangeMgmtVdomSchedule(dynaForm, request, scheduleProp, ddid, vdomList, set, start, end, size, scheduleLimit);
        }
    } //addChangeMgmtVdomSchedule


    //   method to add a row to TaskDetails Table
    private Row addTaskDetailsRow(
        String type,
        String details,
        int repCrit,
        String startTime,
        String endTime,
        String taskName,
        Long reportID) throws Exception {

        Row tdRow = new Row("TaskDetails");
        tdRow.set("TASKNAME", taskName);
        tdRow.set("REPORTID", reportID);
        tdRow.set("REPORT_CRITERIA", new Integer(repCrit));
        tdRow.set("REPORT_START_TIME", startTime);
        tdRow.set("REPORT_END_TIME", endTime);
        tdRow.set("NON_WORK_HOUR", "false");
        tdRow.set("TYPE", type);
        tdRow.set("DETAILS", details);

        return tdRow;
    } //addTaskDetailsRow

    //   update status of a devicedetails row
    private void updateStatus(DataObject doo, int status, String error) {
        if (doo == null) {
            LOGGER.log(Level.INFO, "Error: Passed DataObject to updateStatus() is NULL");
            return;
        }
        try {
            // Assumes doo holds a DeviceDetails row; if not, fRInfo is null and set throws.
            Row fRInfo = doo.getFirstRow("DeviceDetails");
            fRInfo.set("STATUS", new Integer(status));
            if (error != null) {
                fRInfo.set("ERRORSTRING", error);
            }
            fRInfo.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
            doo.updateRow(fRInfo);
        } catch (DataAccessException dExp) {
            dExp.printStackTrace();
        }
    } //updateStatus
} //end of class FetchRulesAction
