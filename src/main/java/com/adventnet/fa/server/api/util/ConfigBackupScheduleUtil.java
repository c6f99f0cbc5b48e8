/*
 * Stores periodic configuration-backup schedules. Creating or updating one first registers a
 * Schedule row and a Periodic row with the scheduler and attaches the backup task to it. Only then
 * is an FWAConfigBackupSchedule row written under the scheduler's returned id, followed by an
 * optional notification row. An update removes the old scheduler entry and rows, then recreates
 * them under a new id. Enabling and disabling work on the task through the schedule name stored
 * with that id.
 */
package com.adventnet.fa.server.api.util;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.api.handler.ComplianceAPIHandler;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.me.opmanager.server.util.UserUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.fa.server.FACacheManager;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Schedules of the periodic configuration backup. A schedule (FWAConfigBackupSchedule, keyed by
 * the scheduler's schedule id) runs the task CBWorkFlow (ConfigBackupFetcherTask) for its devices
 * at HH:MM (RECURRENCE_DETAILS) every hour, day, week or 30 days (RECURRENCE_TYPE Hourly, Daily,
 * Weekly, Monthly). Request parameters: SCHEDULE_NAME, SCHEDULE_ID (on update), DEVICE_LIST
 * (display names, comma-separated), RECURRENCE_TYPE, RECURRENCE_DETAILS, BACKUP_TYPE,
 * SKIP_MAIL, EMAIL_ADDRESS, MAIL_SUBJECT.
 */
public class ConfigBackupScheduleUtil {
    private static ConfigBackupScheduleUtil instance = null;

    /**
     * Synchronized, so that two concurrent first calls cannot each create an instance.
     */
    public static synchronized ConfigBackupScheduleUtil getInstance() {
        if (instance == null) {
            instance = new ConfigBackupScheduleUtil();
        }
        return instance;
    }

    /**
     * Any type other than Hourly, Weekly or Monthly, including null, falls back to daily (1440
     * minutes). Monthly is a fixed 30 days, which is 43200 minutes.
     */
    private static long periodMinutes(String type) {
        return "Hourly".equals(type) ? 60 : "Weekly".equals(type) ? 7 * 24 * 60 : "Monthly".equals(type) ? 30 * 24 * 60 : 24 * 60;
    }

    /** Creates the scheduler's schedule (its id returned) and sets the backup task on it. */
    private long schedule(String name, String type, String time) throws Exception {
        Calendar first = Calendar.getInstance();
        // For "09:15", the first part is the hour and the last part is the minute. A value without
        // a colon uses the same number for both. A null time gives 00:00.
        String[] hm = time == null ? new String[]{"0", "0"} : time.split(":");
        // Hourly schedules keep the current hour and only set the minute.
        if (!"Hourly".equals(type)) first.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0].trim()));
        first.set(Calendar.MINUTE, Integer.parseInt(hm[hm.length - 1].trim()));
        first.set(Calendar.SECOND, 0);
        // A start time that has already passed is moved one period ahead. For example, daily 09:15
        // requested at 10:00 starts tomorrow at 09:15, and hourly :15 requested at 10:40 starts at
        // 11:15.
        if (first.getTimeInMillis() < System.currentTimeMillis()) first.add(Calendar.MINUTE, (int) periodMinutes(type));
        DataObject doo = DataAccess.constructDataObject();
        Row schRow = new Row("Schedule");
        schRow.set("SCHEDULE_NAME", "ConfigBackup_" + name);
        doo.addRow(schRow);
        Row pRow = new Row("Periodic");
        // Ties the Periodic row to the Schedule row added above, so both are stored together by
        // createSchedule.
        pRow.set("SCHEDULE_ID", schRow.get("SCHEDULE_ID"));
        pRow.set("START_DATE", new Timestamp(first.getTimeInMillis()));
        pRow.set("TIME_PERIOD", periodMinutes(type));
        pRow.set("UNIT_OF_TIME", "minutes");
        doo.addRow(pRow);
        // The returned id becomes SCHEDULEID in the backup and notification tables.
        long scheduleID = ComplianceAPIHandler.getScheduler().createSchedule(doo);
        Row taskInput = new Row("Task_Input");
        taskInput.set("SCHEDULE_ID", scheduleID);
        DataObject tIDO = new WritableDataObject();
        tIDO.addRow(taskInput);
        // The task is registered under the same name as the schedule. updateScheduleStatus reads
        // that name back from the Schedule table to address the task, so the two names must stay
        // equal.
        ComplianceAPIHandler.getScheduler().scheduleTask("ConfigBackup_" + name, "CBWorkFlow", tIDO, 1, 5);
        return scheduleID;
    }

    private void fill(Row row, HttpServletRequest request, Long userId) throws Exception {
        row.set("SCHEDULENAME", request.getParameter("SCHEDULE_NAME"));
        row.set("DEVICELIST", request.getParameter("DEVICE_LIST"));
        row.set("RECURRENCE_TYPE", request.getParameter("RECURRENCE_TYPE"));
        row.set("RECURRENCE_DETAILS", request.getParameter("RECURRENCE_DETAILS"));
        row.set("BACKUP_TYPE", request.getParameter("BACKUP_TYPE"));
        // Only the exact string "true" sets SKIP_MAIL. A missing or differently cased value stores
        // false.
        row.set("SKIP_MAIL", "true".equals(request.getParameter("SKIP_MAIL")));
        // A null userId becomes the string "null" before the lookup.
        row.set("LAST_MODIFIED_BY", UserUtil.getInstance().getUserDetailsForUserId(userId + "").getProperty("USERNAME"));
    }

    private void saveNotification(Long scheduleId, HttpServletRequest request) throws Exception {
        // Any earlier notification is deleted first, so this code leaves at most one notification
        // row per schedule. A blank or missing address leaves none.
        DataAccess.delete(new Criteria(new Column("FWAConfigBackupNotifications", "SCHEDULEID"), scheduleId, QueryConstants.EQUAL));
        String to = request.getParameter("EMAIL_ADDRESS");
        if (to != null && !to.trim().isEmpty()) {
            DataObject doo = DataAccess.constructDataObject();
            Row nf = new Row("FWAConfigBackupNotifications");
            nf.set("SCHEDULEID", scheduleId);
            nf.set("TO_ADDRESS", to);
            nf.set("SUBJECT", request.getParameter("MAIL_SUBJECT"));
            nf.set("ENABLED", true);
            nf.set("ALERTTYPE", "ConfigBackup");
            doo.addRow(nf);
            DataAccess.add(doo);
        }
    }

    public void createConfigBackupSchedule(HttpServletRequest request) throws Exception {
        Long userId = ComplianceAPIHandler.getUserId(request);
        // The scheduler entry is created before the database row, because the row is keyed by the
        // scheduler's id.
        long scheduleId = schedule(request.getParameter("SCHEDULE_NAME"), request.getParameter("RECURRENCE_TYPE"), request.getParameter("RECURRENCE_DETAILS"));
        DataObject doo = DataAccess.constructDataObject();
        Row row = new Row("FWAConfigBackupSchedule");
        row.set("SCHEDULEID", scheduleId);
        row.set("USER_ID", userId);
        row.set("ENABLED", true);
        fill(row, request, userId);
        doo.addRow(row);
        DataAccess.add(doo);
        saveNotification(scheduleId, request);
    }

    /** Stores the schedule's new settings and puts it on the scheduler again under them. */
    public void updateConfigBackupSchedule(HttpServletRequest request) throws Exception {
        // A missing or non-numeric SCHEDULE_ID throws here, before anything is changed.
        Long oldId = Long.valueOf(request.getParameter("SCHEDULE_ID"));
        Criteria crit = new Criteria(new Column("FWAConfigBackupSchedule", "SCHEDULEID"), oldId, QueryConstants.EQUAL);
        DataObject doo = DataAccess.get("FWAConfigBackupSchedule", crit);
        Row old = doo.getFirstRow("FWAConfigBackupSchedule");
        // The old scheduler entry is removed before the new one is created. The new entry gets a
        // different id, so the row is rewritten under that id.
        ComplianceAPIHandler.getScheduler().removeSchedule(oldId);
        long scheduleId = schedule(request.getParameter("SCHEDULE_NAME"), request.getParameter("RECURRENCE_TYPE"), request.getParameter("RECURRENCE_DETAILS"));
        Row row = new Row("FWAConfigBackupSchedule");
        row.set("SCHEDULEID", scheduleId);
        row.set("USER_ID", old.get("USER_ID"));
        row.set("ENABLED", old.get("ENABLED"));
        // LAST_MODIFIED_BY records the requesting user, while USER_ID keeps the original owner.
        fill(row, request, ComplianceAPIHandler.getUserId(request));
        DataAccess.delete(crit);
        DataAccess.delete(new Criteria(new Column("FWAConfigBackupNotifications", "SCHEDULEID"), oldId, QueryConstants.EQUAL));
        DataObject added = DataAccess.constructDataObject();
        added.addRow(row);
        DataAccess.add(added);
        saveNotification(scheduleId, request);
        // A newly created schedule runs unless its task is skipped, so a schedule that was
        // disabled is disabled again to keep its state.
        if (!Boolean.TRUE.equals(old.get("ENABLED"))) updateScheduleStatus(scheduleId, "disable");
    }

    /** Enabling lets the backup task run on its schedule again; disabling makes it skip its runs. */
    public void updateScheduleStatus(Long scheduleId, String action) throws Exception {
        DataObject doo = DataAccess.get("Schedule", new Criteria(new Column("Schedule", "SCHEDULE_ID"), scheduleId, QueryConstants.EQUAL));
        String scheduleName = (String) doo.getFirstValue("Schedule", "SCHEDULE_NAME");
        // Any action other than exactly "enable" sets the task to skip, so it disables the
        // schedule.
        ComplianceAPIHandler.getScheduler().setScheduledTaskSkipStatus(scheduleName, "CBWorkFlow", !"enable".equals(action));
    }

    /** The user's devices with rule settings: those of the schedule (selectedDeviceList) and the others (remainingDeviceList), by display name. */
    public HashMap<String, List> getDeviceRuleResList(List selectedDevices, HttpServletRequest request) throws Exception {
        List<String> selected = new ArrayList<String>();
        List<String> remaining = new ArrayList<String>();
        // Only devices that have rule settings and also belong to the requesting user are listed.
        long[] ruleDevices = FwUtil.getDeviceRuleExistsResArray();
        long[] userDevices = FwUtil.getUserCompleteDeviceArray(ComplianceAPIHandler.getUserId(request));
        for (long rid : ruleDevices) {
            boolean own = false;
            // The loop checks every user device for each rule device.
            for (long u : userDevices) own |= u == rid;
            if (!own) continue;
            // The display name is matched by equality against selectedDevices. A selected name
            // that is not in this filtered set appears in neither list.
            String name = FACacheManager.getInstance().getDisplayName(rid);
            (selectedDevices.contains(name) ? selected : remaining).add(name);
        }
        HashMap<String, List> lists = new HashMap<String, List>();
        lists.put("selectedDeviceList", selected);
        lists.put("remainingDeviceList", remaining);
        return lists;
    }
}
