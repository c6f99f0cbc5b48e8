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
        int day = Integer.parseInt(dayString);
        int hour = Integer.parseInt(request.getParameter("selectedHour"));
        int min = Integer.parseInt(request.getParameter("selectedMinute"));
        Calendar first = Calendar.getInstance();
        first.set(Calendar.HOUR_OF_DAY, hour);
        first.set(Calendar.MINUTE, min);
        first.set(Calendar.SECOND, 0);
        if (first.getTimeInMillis() < System.currentTimeMillis()) {
            first.add(Calendar.DATE, day);
        }
        String description = "Every " + day + " Day(s)@\t" + hour + " Hrs " + min + " Min";
        DataObject doo = DataAccess.constructDataObject();
        Row schRow = new Row("Schedule");
        schRow.set("SCHEDULE_NAME", reportName + "_schedule");
        doo.addRow(schRow);
        Row pRow = new Row("Periodic");
        pRow.set("SCHEDULE_ID", schRow.get("SCHEDULE_ID"));
        pRow.set("START_DATE", new Timestamp(first.getTimeInMillis()));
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
        row.set("CREATED_ON", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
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
        if (!dobj.isEmpty()) {
            Row row = dobj.getFirstRow("RuleExpiryScheduleDetails");
            row.set("STATUS", "enable".equals(status));
            dobj.updateRow(row);
            DataAccess.update(dobj);
        }
    }

    /** Removes the report's schedule and its row ("Risk Analysis" or a rule expiry report). */
    public void deleteScheduledRuleExpiryReport(long reportId, String reportType) throws Exception {
        String table = "Risk Analysis".equals(reportType) ? "RiskAnalysisScheduleDetails" : "RuleExpiryScheduleDetails";
        DataAccess.delete(new Criteria(new Column(table, "REPORTID"), reportId, QueryConstants.EQUAL));
        ComplianceAPIHandler.getScheduler().removeSchedule(reportId);
    }

    private static void add(Row row) throws Exception {
        DataObject doo = DataAccess.constructDataObject();
        doo.addRow(row);
        DataAccess.add(doo);
    }
}
