package com.adventnet.fa.server.api;

import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The schedule of a report profile made on the report tab: its TaskDetails row (schedule type,
 * report period code, when it runs, working-hour range), in the form the profile's edit view
 * (FWAReportTabApiHandler.editRptProfile) reads back.
 */
public class FWAScheduleUtil {
    /** Report periods by their code (REPORT_CRITERIA); "_true" marks the period's check box. */
    private static final List<String> PERIODS = Arrays.asList(null, "Previous Day", "Last 24 Hours", "Previous Week_true",
            "Last 7 Days_true", "Previous Week", "Last 7 Days", "Previous Month_true", "Last 30 Days_true", "Previous Month",
            "Last 30 Days", "Previous Hour", "Last 60 Minutes", "Previous Day_true", "Last 24 Hours_true");

    /** Stores the schedule given by schType (Once, Hourly, Daily, Weekly, Monthly, Custom); none without it. */
    public static void createSchedule(HashMap<String, String> p, Long reportId) throws Exception {
        String type = p.get("schType");
        String details;
        String criteria;
        if ("Once".equals(type)) {
            details = "Once at " + p.get("onceOnlyTime");
            criteria = code(p.get("onceTimeCrit"), null);
        } else if ("Hourly".equals(type)) {
            details = "Hourly at " + p.get("hourlyMns") + "th minute";
            criteria = code(p.get("hourlyTimeCrit"), null);
        } else if ("Daily".equals(type)) {
            details = "Daily at " + p.get("dailyHrs") + " Hrs " + p.get("dailyMns") + " Mins";
            criteria = code(p.get("dailyTimeCrit"), p.get("dailyCheck"));
        } else if ("Weekly".equals(type)) {
            details = p.get("weekDay") + " at " + p.get("weeklyHrs") + " Hrs " + p.get("weeklyMns") + " Mins";
            criteria = code(p.get("weeklyTimeCrit"), p.get("weeklyCheck"));
        } else if ("Monthly".equals(type)) {
            details = p.get("monthDay") + "th at " + p.get("monthHrs") + " Hrs " + p.get("monthMns") + " Mins";
            criteria = code(p.get("monthTimeCrit"), p.get("monthlyCheck"));
        } else if ("Custom".equals(type)) {
            details = "Custom at " + p.get("schedDur");
            criteria = ("true".equals(p.get("weeklyCheck")) ? "16_" : "15_") + p.get("schedDur");
        } else {
            return;
        }
        Row task = new Row("TaskDetails");
        task.set("REPORTID", reportId);
        task.set("TYPE", type);
        task.set("REPORT_CRITERIA", criteria);
        task.set("DETAILS", details);
        task.set("REPORT_START_TIME", p.get("startTime"));
        task.set("REPORT_END_TIME", p.get("endTime"));
        task.set("NON_WORK_HOUR", p.get("nonworkHour"));
        DataObject d = DataAccess.constructDataObject();
        d.addRow(task);
        DataAccess.add(d);
    }

    private static String code(String period, String check) {
        int code = PERIODS.indexOf("true".equals(check) ? period + "_true" : period);
        return code > 0 ? String.valueOf(code) : period;
    }
}
