/*
 * Creates and manages compliance report schedules. It works out a periodic schedule from the day,
 * hour and minute in the request, records detail rows, and enables, disables or deletes those rows
 * by report id. It also builds a copy of a report query narrowed to one device and sets up a
 * device's policy optimization report with its schedule and default filter. Schedules are created
 * and removed through ComplianceAPIHandler.getScheduler(), and detail rows are found by their
 * REPORTID.
 */
package com.adventnet.fa.server.api.util;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.api.handler.ComplianceAPIHandler;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * Report schedules of the rule views (rule expiry, risk analysis): a periodic schedule from the
 * request's selectedDay/selectedHour/selectedMinute, as the policy report schedules are made, and
 * its row in RuleExpiryScheduleDetails or RiskAnalysisScheduleDetails, keyed by the schedule's id.
 */
public class ComplianceUtil {
    private static ComplianceUtil instance = null;

    /**
     * Created lazily; the method is synchronized, so concurrent first calls share one instance.
     */
    public static synchronized ComplianceUtil getInstance() {
        if (instance == null) {
            instance = new ComplianceUtil();
        }
        return instance;
    }

    /**
     * Makes the report's schedule: daily at the hour and minute, or every day-count days. Returns
     * "scheduleId,description" ("Every 1 Day(s)@\t9 Hrs 30 Min"), or null when no day was chosen.
     */
    public String createAndScheduleTheReportTask(HttpServletRequest request, String reportName, Long rbbgId, Long rID, Long userId, boolean isUnUsedDetailsReport, boolean isDeviceGroup) throws Exception {
        String dayString = request.getParameter("selectedDay");
        if (dayString == null || "-".equals(dayString)) {
            return null;
        }
        // A missing or non-numeric hour or minute throws NumberFormatException before any schedule
        // is created.
        int day = Integer.parseInt(dayString);
        int hour = Integer.parseInt(request.getParameter("selectedHour"));
        int min = Integer.parseInt(request.getParameter("selectedMinute"));
        // Today at the chosen hour and minute with seconds zeroed. Milliseconds are left as they
        // are.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.HOUR_OF_DAY, hour);
        first.set(Calendar.MINUTE, min);
        first.set(Calendar.SECOND, 0);
        // If that time has already passed today, the first run moves ahead by the whole period,
        // not by one day. For example, day=3 and 9:30 chosen at 10:00 makes the first run three
        // days later at 9:30.
        if (first.getTimeInMillis() < System.currentTimeMillis()) {
            first.add(Calendar.DATE, day);
        }
        // The description has no comma, so callers can split the returned "id,description" at its
        // first comma.
        String description = "Every " + day + " Day(s)@\t" + hour + " Hrs " + min + " Min";
        DataObject doo = DataAccess.constructDataObject();
        Row schRow = new Row("Schedule");
        schRow.set("SCHEDULE_NAME", reportName + "_schedule");
        doo.addRow(schRow);
        Row pRow = new Row("Periodic");
        pRow.set("SCHEDULE_ID", schRow.get("SCHEDULE_ID"));
        pRow.set("START_DATE", new Timestamp(first.getTimeInMillis()));
        // The period in minutes is day × 1440 (day=7 gives 10080). The cast to long makes the
        // multiplication use long arithmetic.
        pRow.set("TIME_PERIOD", (long) day * 24 * 60);
        pRow.set("UNIT_OF_TIME", "minutes");
        doo.addRow(pRow);
        long scheduleID = ComplianceAPIHandler.getScheduler().createSchedule(doo);
        return scheduleID + "," + description;
    }

    public void insertIntoRuleExpiryScheduleDetails(Long rID, String reportName, String ruleCategory, String mailTo, Long reportId, String description, boolean isDeviceGroup) throws Exception {
        Row row = new Row("RuleExpiryScheduleDetails");
        row.set("REPORTID", reportId);
        row.set("RID", rID);
        row.set("REPORTNAME", reportName);
        row.set("RULE_CATEGORY", ruleCategory);
        row.set("EMAIL_ID", mailTo);
        row.set("SCHEDULE_DETAILS", description);
        // The creation time is stored as a local-time text string, not as a timestamp.
        row.set("CREATED_ON", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // New rule expiry schedules start enabled.
        row.set("STATUS", Boolean.TRUE);
        row.set("ISDEVICEGROUP", isDeviceGroup);
        add(row);
    }

    public void insertIntoRiskScheduleDetails(Long rID, String reportName, String reportFormat, String mailTo, Long reportId, String description, boolean isDeviceGroup) throws Exception {
        Row row = new Row("RiskAnalysisScheduleDetails");
        row.set("REPORTID", reportId);
        row.set("RID", rID);
        row.set("REPORTFORMAT", reportFormat);
        row.set("EMAIL_ID", mailTo);
        row.set("SCHEDULE_DETAILS", description);
        row.set("ISDEVICEGROUP", isDeviceGroup);
        add(row);
    }

    /** "delete" removes the schedule and its row; "enable" and "disable" set its status. */
    public void modifyRuleExpirySchedule(long reportId, String status) throws Exception {
        if ("delete".equals(status)) {
            deleteScheduledRuleExpiryReport(reportId, "Rule Expiry");
            return;
        }
        DataObject dobj = DataAccess.get("RuleExpiryScheduleDetails", new Criteria(new Column("RuleExpiryScheduleDetails", "REPORTID"), reportId, QueryConstants.EQUAL));
        // If no row matches the report id, nothing changes and no error is raised.
        if (!dobj.isEmpty()) {
            Row row = dobj.getFirstRow("RuleExpiryScheduleDetails");
            // Every status other than "enable", including unknown ones, sets STATUS to false.
            row.set("STATUS", "enable".equals(status));
            dobj.updateRow(row);
            DataAccess.update(dobj);
        }
    }

    /** Removes the report's schedule and its row ("Risk Analysis" or a rule expiry report). */
    public void deleteScheduledRuleExpiryReport(long reportId, String reportType) throws Exception {
        // Every report type other than "Risk Analysis" is treated as a rule expiry report.
        String table = "Risk Analysis".equals(reportType) ? "RiskAnalysisScheduleDetails" : "RuleExpiryScheduleDetails";
        DataAccess.delete(new Criteria(new Column(table, "REPORTID"), reportId, QueryConstants.EQUAL));
        // The report id is passed as the schedule id. The detail row is deleted before the
        // schedule is removed.
        ComplianceAPIHandler.getScheduler().removeSchedule(reportId);
    }

    public String createAndScheduleTheReportTask(HttpServletRequest request, String reportName, Long rbbgId, Long rID, Long userId, boolean isUnUsedDetailsReport) throws Exception {
        // Keeps the older signature and treats the target as a single device, not a device group.
        return createAndScheduleTheReportTask(request, reportName, rbbgId, rID, userId, isUnUsedDetailsReport, false);
    }

    /**
     * The policy report's query: the SQL of the report block rbbname narrowed to the device (and
     * to the policy when one is given), stored as block "reportName Table" of a new group
     * "reportName_PR" (the chosen columns, colList, are kept with the schedule's row).
     */
    public void createQuery(String reportName, String rbbname, Long rID, String policyId, String colList) throws Exception {
        DataObject rbb = DataAccess.get("ReportBuildingBlock", new Criteria(new Column("ReportBuildingBlock", "RBBNAME"), rbbname, QueryConstants.EQUAL));
        String sql = (String) rbb.getFirstValue("ReportBuildingBlock", "SQLSTRING");
        // Example: rID 5 gives "Resources.RESOURCEID = 5".
        String crit = "Resources.RESOURCEID = " + rID;
        // A policy id is added only when it is all digits. Null, empty or non-numeric values leave
        // the device condition on its own.
        if (policyId != null && policyId.matches("\\d+")) {
            crit += " and RuleDetails.POLICYID = " + policyId;
        }
        String lower = sql.toLowerCase();
        // The condition goes before the first " group by", or else before the first " order by",
        // or else at the end. Because of "> 0", a match at index 0 does not count.
        int mark = lower.indexOf(" group by") > 0 ? lower.indexOf(" group by") : lower.indexOf(" order by") > 0 ? lower.indexOf(" order by") : sql.length();
        // Example: "select * from Resources where A=1 order by B" with rID 5 becomes "select *
        // from Resources where A=1 and ( Resources.RESOURCEID = 5 )  order by B". Without " where
        // " before the mark, " where ( " is used instead.
        sql = sql.substring(0, mark) + (lower.substring(0, mark).contains(" where ") ? " and ( " : " where ( ") + crit + " ) " + sql.substring(mark);
        DataObject dao = DataAccess.constructDataObject();
        Row group = new Row("ReportBuildingBlockGroup");
        group.set("RBBGNAME", reportName + "_PR");
        group.set("REPORTTYPE", "COMMON");
        group.set("TITLE", reportName);
        group.set("DESCRIPTION", reportName);
        dao.addRow(group);
        Row report = new Row("ReportBuildingBlock");
        report.set("RBBNAME", reportName + " Table");
        report.set("SQLSTRING", sql);
        report.set("DISPLAYTYPE", "TABLE");
        report.set("TITLE", reportName + " Table");
        report.set("SQLTYPE", 1);
        report.set("DESCRIPTION", reportName + " Table");
        // The block takes its group id from the group row in the same DataObject, so both are
        // added in the one call below.
        report.set("RBBGID", group.get("RBBGID"));
        dao.addRow(report);
        DataAccess.add(dao);
    }

    /** "delete" removes the policy report's schedule and its row; "enable" and "disable" set it on or off. */
    public void modifySchedule(long reportId, String status) throws Exception {
        // One criteria is used both for the delete and for the lookup.
        Criteria crit = new Criteria(new Column("PolicyReportScheduleDetails", "REPORTID"), reportId, QueryConstants.EQUAL);
        if ("delete".equals(status)) {
            DataAccess.delete(crit);
            // As in deleteScheduledRuleExpiryReport, the report id is also the schedule id.
            ComplianceAPIHandler.getScheduler().removeSchedule(reportId);
            return;
        }
        DataObject dobj = DataAccess.get("PolicyReportScheduleDetails", crit);
        if (!dobj.isEmpty()) {
            Row row = dobj.getFirstRow("PolicyReportScheduleDetails");
            // ENABLE is true only for "enable"; any other status disables the schedule.
            row.set("ENABLE", "enable".equals(status));
            dobj.updateRow(row);
            DataAccess.update(dobj);
        }
    }

    /** The device's policy optimization schedule: its mail address (Sch_Email), type and details. */
    public String getScheduleJSON(Long rID) throws Exception {
        org.json.JSONObject json = new org.json.JSONObject();
        // The profile name follows the same "PolicyOptimizationReport_<id>" pattern. When no
        // config exists, the result is "{}".
        DataObject rc = DataAccess.get("ReportConfig", new Criteria(new Column("ReportConfig", "PROFILENAME"), "PolicyOptimizationReport_" + rID, QueryConstants.EQUAL));
        if (!rc.isEmpty()) {
            json.put("Sch_Email", rc.getFirstValue("ReportConfig", "MAILID"));
            // This is the task name that addReport gives the schedule, so a report added there is
            // found here.
            DataObject td = DataAccess.get("TaskDetails", new Criteria(new Column("TaskDetails", "TASKNAME"), "PolicyOptimizationReport_" + rID + "_schtask", QueryConstants.EQUAL));
            if (!td.isEmpty()) {
                json.put("Sch_Type", td.getFirstValue("TaskDetails", "TYPE"));
                json.put("Sch_Detail", td.getFirstValue("TaskDetails", "DETAILS"));
            }
        }
        return json.toString();
    }

    /**
     * Schedules the device's policy optimization report (ReportConfig reportId): its queries, the
     * schedule of the request's period, and a default filter on the device.
     */
    public void addReport(HttpServletRequest request, String deviceId, String reportId, String profileName) throws Exception {
        String defaultFilterName = "PolicyOptimizationReport_" + deviceId + "_Default_Filter";
        com.adventnet.la.webclient.AddScheduleForm asf = new com.adventnet.la.webclient.AddScheduleForm();
        asf.setProfileName(profileName);
        asf.setTaskName("PolicyOptimizationReport_" + deviceId + "_schtask");
        asf.setTaskType(request.getParameter("taskType"));
        // The hourly request fields fill the form's daily hour and minute fields.
        asf.setDailyHrs(request.getParameter("hourlyHrs"));
        asf.setDailyMns(request.getParameter("hourlyMns"));
        asf.setMonthDay(request.getParameter("monthDay"));
        asf.setMonthHrs(request.getParameter("monthHrs"));
        asf.setMonthMns(request.getParameter("monthMns"));
        asf.setWeekDay(request.getParameter("weekDay"));
        asf.setWeeklyHrs(request.getParameter("weeklyHrs"));
        asf.setWeeklyMns(request.getParameter("weeklyMns"));
        asf.setOnceOnlyTime(request.getParameter("onceOnlyTime"));
        DataObject doo = DataAccess.constructDataObject();
        Row row = new Row("ReportConfigToRBBGMapping");
        row.set("REPORTID", Long.valueOf(reportId));
        // The group id is looked up by the "Policy Optimization Queries" group name.
        row.set("RBBGID", com.adventnet.la.LaUtil.getRBBGID("Policy Optimization Queries"));
        doo.addRow(row);
        // The schedule is set up before doo is written. If this call throws, none of the mapping
        // or filter rows are stored.
        new com.adventnet.la.webclient.ScheduleUtil("PolicyOptimizationScheduling").execute(asf, reportId);
        Row filter = new Row("Filters");
        filter.set("FILTERNAME", defaultFilterName);
        doo.addRow(filter);
        Row exp = new Row("LAExpression");
        exp.set("TABLE_NAME", "Resources");
        exp.set("COLUMN_NAME", "RESOURCEID");
        exp.set("COMPARATOR", "=");
        // The filter matches the one device: Resources.RESOURCEID = deviceId.
        exp.set("VALUE", deviceId);
        doo.addRow(exp);
        Row f2LaExp = new Row("FilterToLAExpression");
        // Links the expression to the default filter by the expression's id from this DataObject.
        f2LaExp.set("EXP_ID", exp.get("EXP_ID"));
        f2LaExp.set("FILTERNAME", defaultFilterName);
        doo.addRow(f2LaExp);
        Row rcToFilter = new Row("ReportConfigToFilters");
        rcToFilter.set("FILTERNAME", defaultFilterName);
        rcToFilter.set("REPORTID", Long.valueOf(reportId));
        rcToFilter.set("TYPE", "Include");
        doo.addRow(rcToFilter);
        Row rcToDefaultFilter = new Row("ReportConfigToDF");
        rcToDefaultFilter.set("FILTERNAME", defaultFilterName);
        rcToDefaultFilter.set("REPORTID", Long.valueOf(reportId));
        doo.addRow(rcToDefaultFilter);
        // Mapping, filter, expression and link rows are all added in one call.
        DataAccess.add(doo);
        // Runs after the add, so the mapping and filter rows are already stored when the query is
        // generated.
        com.adventnet.fa.webclient.FwUtil.generateProfileSpecificQuery(Long.valueOf(reportId));
    }

    /**
     * Adds one row in a DataObject of its own. Both insert methods use this.
     */
    private static void add(Row row) throws Exception {
        DataObject doo = DataAccess.constructDataObject();
        doo.addRow(row);
        DataAccess.add(doo);
    }
}
