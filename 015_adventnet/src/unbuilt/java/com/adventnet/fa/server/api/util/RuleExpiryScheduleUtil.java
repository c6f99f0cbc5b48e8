/*
 * Turns a firewall rule's schedule object into a daily e-mail notification schedule, and sorts
 * rules that use schedule objects into active, inactive, expired or upcoming lists.
 * createRuleExpiryNotification reads the schedule's display text through getRuleExpiryStartDate
 * and builds the notification window with getExpiryNotifyTime. It then replaces any earlier entry
 * through deleteExistingNotificationRow and registers a periodic task. getExpiryConfgiuredRules
 * joins rules to their schedule objects and merges in stored settings from
 * getExpiryNotificationDetails. It tests each schedule, or each group member, with
 * addRuleExpiryResult and checkRuleScheduleState, which read the current clock and the weekday
 * from getToday. Query and parsing work runs inside try blocks that print the trace and return
 * null, an empty result or a partial result.
 */
package com.adventnet.fa.server.api.util;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.api.handler.ComplianceAPIHandler;
import com.adventnet.ncm.util.NCMServerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;

import java.sql.Connection;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

public class RuleExpiryScheduleUtil {

    private static final Logger LOGGER = Logger.getLogger(RuleExpiryScheduleUtil.class.getName());
    private static RuleExpiryScheduleUtil ruleExpiryUtil = null;

    /**
     * Creates the single shared instance lazily; the method is synchronized, so two concurrent
     * first calls cannot create two instances. The class has no instance fields, so the instance
     * only serves as the way to reach the methods.
     */
    public synchronized static RuleExpiryScheduleUtil getInstance() {
        if (ruleExpiryUtil == null) {
            ruleExpiryUtil = new RuleExpiryScheduleUtil();
        }
        return ruleExpiryUtil;
    }

    /**
     * For device "rid", creates one notification schedule for each entry in the comma-separated
     * "ruleNumbers" parameter. For each rule the steps are: find the expiry day from its schedule
     * object, build Schedule, Periodic and notification rows, drop any earlier notification,
     * create the schedule, add the Scheduled_Task row, persist, then schedule the "CBWorkFlow"
     * task. The try wraps the whole loop, so a bad "rid" or a failure on one rule leaves the later
     * rules without a schedule.
     */
    public void createRuleExpiryNotification(HttpServletRequest request) {
        try {
            String ruleNames = request.getParameter("ruleNumbers");
            String resId = request.getParameter("rid");
            Long rID = new Long(resId);
            String toMail = request.getParameter("NotiMailId");
            String subject = request.getParameter("NotiSubject");
            String expirytime = request.getParameter("expirytime"); //Notification Send Time
            String beforedays = request.getParameter("beforedays");
            String afterdays = request.getParameter("afterdays");
            StringUtils sUtil = new StringUtils();

            if (ruleNames != null) {

                for (String rule : ruleNames.split(",")) {
                    //Schedule data creation
                    String scheduleName = "ruleexpschedule_" + rID + "_rule_" + rule;
                    DataObject schedule = DataAccess.constructDataObject();
                    Row scheduleRow = new Row("Schedule");
                    scheduleRow.set("SCHEDULE_NAME", scheduleName);
                    schedule.addRow(scheduleRow);

                    // Holds the TO_DISPLAY text of the rule's schedule object, or null when no
                    // object matches; a null makes the contains call below throw, which ends the
                    // loop.
                    String expiryDate = getRuleExpiryStartDate(rID, rule);
                    // Normalizes a one-time range shown as "yyyy/MM/dd@HH:mm-yyyy/MM/dd@HH:mm".
                    // "@" becomes a space, and the single "-" is read as the range separator and
                    // turned into a comma, with ":00" seconds added to each end. The "-" count is
                    // tested before "/" is swapped for "-", so the date separators are never
                    // counted as the range separator.
                    if (expiryDate.contains("@")) {
                        expiryDate = expiryDate.replaceAll("@", " ");
                        if (expiryDate.contains("-")) {
                            int count = StringUtils.countMatches(expiryDate, "-");
                            if (count == 1) {
                                String startDate = StringUtils.substringBefore(expiryDate, "-") + ":00";
                                String endDate = StringUtils.substringAfter(expiryDate, "-") + ":00";;
                                expiryDate = startDate + "," + endDate;
                            }
                        }
                        if (expiryDate.contains("/")) {
                            expiryDate = expiryDate.replaceAll("/", "-");
                        }
                    }

                    // Keeps only the end date, taking the text after the first comma up to the
                    // last space: "S T:00,E U:00" gives "E". The hour from "expirytime" is then
                    // appended, so "9" yields "E 9:00:00" in the yyyy-MM-dd HH:mm:ss form that
                    // getExpiryNotifyTime parses.
                    expiryDate = expiryDate.substring(expiryDate.indexOf(",") + 1, expiryDate.lastIndexOf(" "));
                    expiryDate = expiryDate + " " + expirytime + ":00:00";

                    Row perScheduleRow = new Row("Periodic");
                    // The "-" prefix makes the before count negative. With beforedays "3" and
                    // afterdays "2", the window runs from three days before the expiry day at the
                    // chosen hour to two days after it. Non-numeric input throws and ends the
                    // loop.
                    int days = Integer.parseInt("-" + beforedays);
                    Timestamp startDate = getExpiryNotifyTime(expiryDate, days);

                    days = Integer.parseInt("+" + afterdays);
                    Timestamp endDate = getExpiryNotifyTime(expiryDate, days);

                    perScheduleRow.set("START_DATE", startDate);
                    perScheduleRow.set("END_DATE", endDate);
                    // One run every 24 hours between START_DATE and END_DATE gives a daily
                    // notification inside the window.
                    perScheduleRow.set("TIME_PERIOD", new Long(24));
                    perScheduleRow.set("UNIT_OF_TIME", "Hours");
                    // The Schedule row's SCHEDULE_ID value is copied into the Periodic row and the
                    // notification row, tying all three together inside this DataObject.
                    perScheduleRow.set("SCHEDULE_ID", scheduleRow.get("SCHEDULE_ID"));

                    schedule.addRow(perScheduleRow);

                    // Runs before the new rows are stored, so one device and rule never keeps two
                    // notification schedules.
                    deleteExistingNotificationRow(rID, rule);

                    Row expirySchRow = new Row("RuleExpiryNotificationSchedule");
                    expirySchRow.set("RID", rID);
                    expirySchRow.set("SCHEDULEID", scheduleRow.get("SCHEDULE_ID"));
                    expirySchRow.set("POLICYNAME", "-");
                    expirySchRow.set("RULENAME", rule);
                    expirySchRow.set("SCHEDULED_TIME", expirytime);
                    // Stored as "before N days,after M days"; getExpiryNotificationDetails cuts
                    // this exact shape apart, so the two must change together.
                    expirySchRow.set("SCHEDULED_DAYS", "before " + beforedays + " days,after " + afterdays + " days");
                    expirySchRow.set("TO_ADDRESS", toMail);
                    expirySchRow.set("SUBJECT", subject);
                    schedule.addRow(expirySchRow);

                    LOGGER.log(Level.FINE, "RuleExpiry.addSchedule() DataObject is :::::::::::::: " + schedule);
                    // The id returned here links the task input row and the Scheduled_Task row
                    // below to this schedule.
                    long scheduleID = ComplianceAPIHandler.getScheduler().createSchedule(schedule);

                    // Columns in this row and in Scheduled_Task are set by position: the schedule
                    // id, the task id, and a timeout from the ReportTimeOut system property, which
                    // defaults to 1500.
                    Row taskInput = new Row("Task_Input");
                    taskInput.set(2, new Long(scheduleID));
                    DataObject tIDO = new WritableDataObject();
                    tIDO.addRow(taskInput);
                    String taskName = "CBWorkFlow";
                    Long taskID = ComplianceAPIHandler.getTaskID(taskName);
                    Row scheduledTaskRow = new Row("Scheduled_Task");
                    scheduledTaskRow.set(1, Long.valueOf(scheduleID));
                    scheduledTaskRow.set(2, taskID);
                    scheduledTaskRow.set(7, new Integer(Integer.parseInt(System.getProperty("ReportTimeOut", "1500"))));
                    schedule.addRow(scheduledTaskRow);
                    // The DataObject, now including the Scheduled_Task row, is written before
                    // scheduleTask is called with the same schedule name.
                    DataAccess.update(schedule);
                    ComplianceAPIHandler.getScheduler().scheduleTask(scheduleName, taskName, tIDO, 1, 5);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes by device id and rule name together, so the same rule name on another device is left
     * alone. The rows' schedules and tasks go with them.
     */
    public void deleteExistingNotificationRow(long rID, String rule) {
        try {
            Criteria deleteSchedulesCrt = new Criteria(new Column("RuleExpiryNotificationSchedule", "RID"), rID, QueryConstants.EQUAL);
            deleteSchedulesCrt = deleteSchedulesCrt.and(new Criteria(new Column("RuleExpiryNotificationSchedule", "RULENAME"), rule, QueryConstants.EQUAL));
            // Each matching row's SCHEDULEID is read and removed from the scheduler before the
            // rows are deleted, because the ids can no longer be found once the rows are gone.
            Iterator itr = DataAccess.get("RuleExpiryNotificationSchedule", deleteSchedulesCrt).getRows("RuleExpiryNotificationSchedule");
            while (itr.hasNext()) {
                ComplianceAPIHandler.getScheduler().removeSchedule((Long) ((Row) itr.next()).get("SCHEDULEID"));
            }
            DataAccess.delete(deleteSchedulesCrt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shifts a "yyyy-MM-dd HH:mm:ss" time by whole days through Calendar, which carries over month
     * and year ends; negative days go backward, so -3 from day 2 of a month lands in the previous
     * month. The parser ignores text after the seconds, such as the fraction in
     * Timestamp.toString(), so results are to the second. Returns null if the text cannot be
     * parsed.
     */
    public Timestamp getExpiryNotifyTime(String expiryDate, int days) {
        Timestamp notifyTime = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(expiryDate);
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(java.util.Calendar.DAY_OF_MONTH, days);
            String result = sdf.format(new java.util.Date(calendar.getTimeInMillis()));
            long time = sdf.parse(result).getTime();
            notifyTime = new Timestamp(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notifyTime;
    }

    /**
     * Returns the TO_DISPLAY text of the first Schedule-type FirewallObjects row on device rID
     * whose NAME equals the SCHEDULE of a RuleDetails row with this rule name. Returns null when
     * nothing matches or the query fails. The device filter applies to the FirewallObjects side of
     * the join.
     */
    public String getRuleExpiryStartDate(Long rID, String rulename) {
        String expiryValue = null;
        try {
            SelectQueryImpl schSQL = new SelectQueryImpl(new Table("RuleDetails"));
            schSQL.addSelectColumn(new Column("RuleDetails", "*"));
            Join j = new Join("RuleDetails", "FirewallObjects", new String[]{"SCHEDULE"}, new String[]{"NAME"}, 2);
            schSQL.addJoin(j);
            schSQL.addSelectColumn(new Column("FirewallObjects", "*"));
            Criteria crt = new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Schedule", QueryConstants.EQUAL);
            crt = crt.and(new Criteria(new Column("RuleDetails", "RULENAME"), rulename, QueryConstants.EQUAL));
            Criteria crt1 = crt.and(new Criteria(new Column("FirewallObjects", "RID"), new Long(rID), QueryConstants.EQUAL));
            schSQL.setCriteria(crt1);
            DataObject dobj = (DataObject) DataAccess.get(schSQL);
            if (!dobj.isEmpty()) {
                Row row = dobj.getFirstRow("FirewallObjects");
                expiryValue = (String) row.get("TO_DISPLAY");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return expiryValue;
    }

    /**
     * Rebuilds the values saved by createRuleExpiryNotification for one device and rule, under the
     * keys expirytime, beforedays, afterdays, mailid and mailsubject. When several rows match, the
     * last one read wins. With no row the map stays empty, which getExpiryConfgiuredRules reads as
     * no notification.
     */
    public HashMap getExpiryNotificationDetails(Long rID, String ruleName) {
        HashMap scheduleMap = new HashMap();
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("RuleExpiryNotificationSchedule"));
            sql.addSelectColumn(new Column("RuleExpiryNotificationSchedule", "*"));
            Criteria crt = new Criteria(new Column("RuleExpiryNotificationSchedule", "RID"), rID, QueryConstants.EQUAL);
            crt = crt.and(new Criteria(new Column("RuleExpiryNotificationSchedule", "RULENAME"), ruleName, QueryConstants.EQUAL));
            sql.setCriteria(crt);
            DataObject doo = DataAccess.get(sql);
            Iterator itr = doo.getRows("RuleExpiryNotificationSchedule");
            while (itr.hasNext()) {
                Row r = (Row) itr.next();
                scheduleMap.put("expirytime", (String) r.get("SCHEDULED_TIME"));
                String scheduledays = (String) r.get("SCHEDULED_DAYS");
                String[] day = scheduledays.split(",");
                String before = day[0];
                // "before " is seven characters and "after " is six, so "before 3 days" gives "3"
                // and "after 2 days" gives "2". Any other shape throws, and the map comes back
                // holding only what was put before the failure.
                before = before.substring(7, before.indexOf("days")).trim();
                String after = day[1];
                after = after.substring(6, after.indexOf("days")).trim();
                scheduleMap.put("beforedays", before);
                scheduleMap.put("afterdays", after);
                scheduleMap.put("mailid", (String) r.get("TO_ADDRESS"));
                scheduleMap.put("mailsubject", (String) r.get("SUBJECT"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scheduleMap;
    }

    /**
     * Maps each Schedule-type object on the device, except the one named "always", to its type,
     * day list, daily window and start and end timestamps. The keys match those read by
     * checkRuleScheduleState and addRuleExpiryResult, so an entry can be passed to them once
     * filter and type are added. A repeated name keeps the last row read.
     */
    public HashMap loadFirewallScheduleObjects(Long rID) {
        HashMap<String, HashMap> resultMap = new HashMap<String, HashMap>();
        try {
            SelectQueryImpl schSQL = new SelectQueryImpl(new Table("FirewallObjects"));
            schSQL.addSelectColumn(new Column("FirewallObjects", "*"));
            Criteria crt = new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Schedule", QueryConstants.EQUAL);
            Criteria crt1 = crt.and(new Criteria(new Column("FirewallObjects", "RID"), rID, QueryConstants.EQUAL));
            crt1 = crt1.and(new Criteria(new Column("FirewallObjects", "NAME"), "always", QueryConstants.NOT_EQUAL));
            schSQL.setCriteria(crt1);

            DataObject doo = DataAccess.get(schSQL);
            Iterator itr = doo.getRows("FirewallObjects");
            while (itr.hasNext()) {
                Row r = (Row) itr.next();
                HashMap scheduleMap = new HashMap();
                String scheduleName = (String) r.get("NAME");
                scheduleMap.put("scheduleType", (String) r.get("SUB_TYPE"));
                scheduleMap.put("daysOfWeek", (String) r.get("DAYSOFWEEK"));
                scheduleMap.put("time", (String) r.get("TIME"));
                scheduleMap.put("startTime", (java.sql.Timestamp) r.get("STARTTIME"));
                scheduleMap.put("endTime", (java.sql.Timestamp) r.get("ENDTIME"));

                resultMap.put(scheduleName, scheduleMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultMap;
    }

    /**
     * Converts firewall text such as "yyyy/MM/dd@HH:mm:ss" into a Timestamp. It swaps "@" for a
     * space and "/" for "-", then parses through getExpiryNotifyTime with a zero-day shift; text
     * that cannot be parsed gives null.
     */
    private Timestamp getModifiedTime(String date) {
        Timestamp startTime = null;
        try {
            String sdate = date.replaceAll("@", " ");
            sdate = sdate.replaceAll("/", "-");
            startTime = getExpiryNotifyTime(sdate, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startTime;
    }

    /**
     * Lists the device's rules that use a schedule object other than "always" and pass the type
     * and filter tests. Each rule is a map of rule fields, schedule fields, stored notification
     * settings and a computed "state". The query already drops one-time schedules for type
     * "recurring" and recurring ones for type "expired"; the remaining type and filter logic is in
     * addRuleExpiryResult. The finally block closes the DataSet and connection on every path.
     */
    public ArrayList getExpiryConfgiuredRules(Long rID, String type, String filter) {
        Connection conn = null;
        DataSet ds = null;
        ArrayList ruleDetails = new ArrayList();
        // Loaded once before the query; group members in the loop below are resolved by name
        // against this map.
        HashMap<String, HashMap> scheduleMap = loadFirewallScheduleObjects(rID);
        StringUtils util = new StringUtils();
        try {
            SelectQueryImpl schSQL = new SelectQueryImpl(new Table("RuleDetails"));
            schSQL.addSelectColumn(new Column("RuleDetails", "*"));
            Join j = new Join("RuleDetails", "FirewallObjects", new String[]{"SCHEDULE"}, new String[]{"NAME"}, 2);
            schSQL.addJoin(j);
            schSQL.addSelectColumn(new Column("FirewallObjects", "*"));
            Criteria crt = new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Schedule", QueryConstants.EQUAL);
            crt = crt.and(new Criteria(new Column("RuleDetails", "RID"), rID, QueryConstants.EQUAL));

            if ("recurring".equals(type)) {
                crt = crt.and(new Criteria(new Column("FirewallObjects", "SUB_TYPE"), "onetime", QueryConstants.NOT_EQUAL));
            } else if ("expired".equals(type)) {
                crt = crt.and(new Criteria(new Column("FirewallObjects", "SUB_TYPE"), "recurring", QueryConstants.NOT_EQUAL));
            }

            // Also restricting FirewallObjects to this device stops same-named objects from other
            // devices from joining.
            Criteria crt1 = crt.and(new Criteria(new Column("FirewallObjects", "RID"), rID, QueryConstants.EQUAL));
            crt1 = crt1.and(new Criteria(new Column("FirewallObjects", "NAME"), "always", QueryConstants.NOT_EQUAL));
            schSQL.setCriteria(crt1);

            RelationalAPI relapi = RelationalAPI.getInstance();
            conn = relapi.getConnection();
            ds = relapi.executeQuery(schSQL, conn);
            LOGGER.fine("getExpiryConfgiuredRules---schSQL---------------:" + schSQL);

            while (ds.next()) {
                HashMap rule = new HashMap();

                String ruleName = (String) ds.getValue("RULENAME");
                rule.put("ruleNumber", ruleName);
                rule.put("scheduleName", ds.getValue("SCHEDULE"));

                String scheduleType = (String) ds.getValue("SUB_TYPE");
                rule.put("scheduleType", scheduleType);

                String daysOfWeek = (String) ds.getValue("DAYSOFWEEK");
                rule.put("daysofweek", daysOfWeek);
                String time = (String) ds.getValue("TIME");
                rule.put("time", time);
                java.sql.Timestamp startTime = (java.sql.Timestamp) ds.getValue("STARTTIME");
                rule.put("starttime", startTime);
                java.sql.Timestamp endTime = (java.sql.Timestamp) ds.getValue("ENDTIME");
                rule.put("endtime", endTime);
                String valueInConf = (String) ds.getValue("VALUE_IN_CONFIG");
                String toDisplay = (String) ds.getValue("TO_DISPLAY");

                rule.put("srcInt", ds.getValue("SRC_INT"));
                rule.put("dstInt", ds.getValue("DST_INT"));
                rule.put("source", ds.getValue("RULE_SRC"));
                rule.put("destination", ds.getValue("RULE_DST"));
                rule.put("service", ds.getValue("SERVICE"));
                rule.put("action", ds.getValue("ACTION"));

                // Stored notification settings, if any, are merged into the rule map so the
                // listing can show them.
                HashMap expiryNotifMap = getExpiryNotificationDetails(rID, ruleName);
                String deviceType = ComplianceAPIHandler.getDeviceTypeFor(rID);

                if (!expiryNotifMap.isEmpty()) {
                    rule.putAll(expiryNotifMap);
                }

                boolean isPaloalto = false;
                boolean isCheckpoint = false;

                if ("Paloalto".equals(deviceType)) {
                    isPaloalto = true;
                } else if ("Check Point".equals(deviceType)) {
                    isCheckpoint = true;
                }
                // Paloalto and Check Point schedules are parsed from their text. Other vendors
                // take this path only for schedule groups, whose members are looked up by name.
                // Any other schedule is tested on its own row in the else branch.
                if ("ScheduleGroup".equals(scheduleType) || isPaloalto || isCheckpoint) {

                    boolean isAdded = false;
                    boolean isActive = false;
                    boolean skip = false;
                    boolean isrecurring = false;
                    // For these vendors, display text containing "daily" replaces VALUE_IN_CONFIG,
                    // and "daily" is inserted after every "<br>", so every segment after the split
                    // takes the daily branch.
                    if ((isPaloalto || isCheckpoint) && toDisplay.contains("daily")) {
                        valueInConf = toDisplay.replaceAll(">", ">daily");
                    }
                    // Each "<br>" segment is one schedule or one group member; the loop ends early
                    // once a member makes the rule skipped or active.
                    for (String val : valueInConf.split("<br>")) {
                        val = val.trim();
                        HashMap schMap = new HashMap();
                        if (isPaloalto || isCheckpoint) {

                            schMap.put("filter", filter);
                            schMap.put("type", type);
                            schMap.put("scheduleType", scheduleType);

                            //For Paloalto and Check Point schedule checking
                            if (val.contains("daily")) {
                                // A daily entry counts for every weekday, and its second
                                // space-separated token is the "HH:mm-HH:mm" window. Reassigning
                                // these locals does not change the values already put into rule.
                                daysOfWeek = "sunday monday tuesday wednesday thursday friday saturday";
                                schMap.put("daysOfWeek", daysOfWeek);
                                String[] tm = val.split(" ");
                                schMap.put("time", tm[1]);
                            } else if (val.contains("/")) {
                                // A segment containing "/" is an absolute range
                                // "yyyy/MM/dd@HH:mm-yyyy/MM/dd@HH:mm". Splitting on "-" gives its
                                // two ends, and ":00" seconds are added before conversion.
                                String[] data = val.split("-");
                                startTime = getModifiedTime(data[0] + ":00");
                                endTime = getModifiedTime(data[1] + ":00");
                                schMap.put("startTime", startTime);
                                schMap.put("endTime", endTime);
                            } else if (val.trim().startsWith("day ")) {
                                // For text starting with "day ", the last token is the time window
                                // and everything before it is the day list.
                                time = StringUtils.substringAfterLast(val, " ").trim();
                                daysOfWeek = StringUtils.substringBefore(val, time).trim();
                                schMap.put("daysOfWeek", daysOfWeek);
                                schMap.put("time", time);
                            } else {
                                // Any other segment is read as two tokens, "<days> <window>".
                                String[] rec = val.split(" ");
                                daysOfWeek = rec[0];
                                time = rec[1];
                                schMap.put("daysOfWeek", daysOfWeek);
                                schMap.put("time", time);
                            }
                        } else {

                            //For Other Vendor Types
                            schMap = scheduleMap.get(val);
                        }
                        if (schMap != null && !schMap.isEmpty()) {
                            schMap.put("filter", filter);
                            schMap.put("type", type);
                            String schType = (String) schMap.get("scheduleType");

                            // isrecurring stays true once any member is recurring. With type
                            // "expired", a recurring member marks the whole rule skipped. With
                            // type "recurring", a one-time member seen before any recurring member
                            // does the same.
                            if ("recurring".equals(schType)) {
                                isrecurring = true;
                            }
                            if (("expired".equals(type) && isrecurring) || ("recurring".equals(type) && "onetime".equals(schType) && !isrecurring)) {
                                skip = true;
                                break;
                            }
                            // The first member for which addRuleExpiryResult returns the rule
                            // admits it, and each of those calls also rewrites the rule's "state".
                            // After that, later members are only checked for being active now; the
                            // first active one sets "active" and ends the loop.
                            if (!isAdded) {
                                ArrayList expiryList = addRuleExpiryResult(rule, schMap);
                                if (!expiryList.isEmpty()) {
                                    isAdded = true;
                                }
                            } else {
                                String state = checkRuleScheduleState(schMap);
                                if ("active".equals(state)) {
                                    isActive = true;
                                    rule.put("state", "active");
                                    break;
                                }
                            }
                        }
                        if (isActive) {
                            break;
                        }
                    }
               
                    // For grouped or vendor-parsed schedules, daysofweek is replaced with the
                    // display text, with "@" shown as a space and "," as " to ", so "S@T,E@U"
                    // becomes "S T to E U".
                    if (isAdded && !skip) {
                        toDisplay = toDisplay.replaceAll("@", " ");
                        rule.put("daysofweek", toDisplay.replaceAll(",", " to "));
                        ruleDetails.add(rule);
                    }

                } else {
                    // A single plain schedule: its own row values are tested, and the rule is
                    // listed when addRuleExpiryResult returns it.
                    HashMap filterMap = new HashMap();
                    filterMap.put("filter", filter);
                    filterMap.put("daysOfWeek", daysOfWeek);
                    filterMap.put("time", time);
                    filterMap.put("startTime", startTime);
                    filterMap.put("endTime", endTime);
                    filterMap.put("type", type);
                    filterMap.put("scheduleType", scheduleType);

                    ArrayList expiryList = addRuleExpiryResult(rule, filterMap);
                    if (!expiryList.isEmpty()) {
                        ruleDetails.add(rule);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            NCMServerUtil.closeDataSet(ds);
            NCMServerUtil.closeConnection(conn);
        }
        return ruleDetails;
    }

    /**
     * Returns a Date holding only the current hour and minute; the date part is the parser's
     * default, not today.
     */
    private Date getCurrentTime() {
        Date cTime = null;
        try {
            SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("HH:mm");
            LocalDateTime now = LocalDateTime.now();
            cTime = parser.parse(dtf.format(now));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cTime;
    }

    /**
     * Gives today's weekday as a lower-case English name, such as "monday", which callers match by
     * substring against daysOfWeek text.
     */
    private String getToday() {

        String today = null;
        try {
            Calendar calendar = Calendar.getInstance();
            Date date = calendar.getTime();
            today = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date.getTime()).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return today;
    }

    /**
     * Returns "active", "inactive" or "expired" for a schedule map against the current clock, or
     * null if anything throws, such as a time without "-". Active means now lies between startTime
     * and endTime inclusive, or the schedule is recurring, lists today and now lies inside today's
     * daily window. Expired needs an endTime in the past, so an inactive schedule with no endTime
     * is "inactive".
     */
    public String checkRuleScheduleState(HashMap filterMap) {
        //checking Current Rule State
        try {
             String daysOfWeek = (String) filterMap.get("daysOfWeek");
            String time = (String) filterMap.get("time");
            String scheduleType = (String) filterMap.get("scheduleType");
            
            java.sql.Timestamp startTime = (java.sql.Timestamp) filterMap.get("startTime");
            java.sql.Timestamp endTime = (java.sql.Timestamp) filterMap.get("endTime");

            Timestamp currentTime = new Timestamp(System.currentTimeMillis());
            
            String today = getToday();

            Date sTime = null;
            Date eTime = null;
            if (time != null) {
                // Places "HH:mm-HH:mm" on today's local date, so "08:00-17:00" gives today at
                // 08:00:00 and 17:00:00. With "22:00-02:00" the end falls before the start, so the
                // two window tests never hold together.
                String[] timedata = time.split("-");
                String cdate = new Timestamp(System.currentTimeMillis()).toString();
                cdate = cdate.substring(0, cdate.indexOf(" "));
                String date = cdate + " " + timedata[0] + ":00";
                sTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
                date = cdate + " " + timedata[1] + ":00";
                eTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
            }

            Date cTime = new java.util.Date();

            boolean expired = (endTime != null) ? currentTime.compareTo(endTime) > 0 : false;

            boolean isStartTimePass = (startTime != null && currentTime.compareTo(startTime) >= 0);
            boolean isEndTimePass = (endTime != null && currentTime.compareTo(endTime) <= 0);
            boolean issTimePass = (sTime != null && cTime.compareTo(sTime) >= 0);
            boolean iseTimePass = (eTime != null && cTime.compareTo(eTime) <= 0);
            boolean active = (isStartTimePass && isEndTimePass) || ("recurring".equals(scheduleType) && (daysOfWeek != null && daysOfWeek.contains(today) && issTimePass && iseTimePass));

            if (active) {
                return "active";
            } else if (!expired) {
                return "inactive";
            } else {
                return "expired";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sets the rule's "state" by the same tests as checkRuleScheduleState, then returns a list
     * holding the rule if it passes type and filter, else an empty list. For "active" with numeric
     * filter N, one-time windows overlapping the next N days pass; N = 1 adds recurring schedules
     * listing tomorrow, other N all recurring ones. A non-numeric filter passes only rules active
     * now. "expired" passes windows that ended within N days, or any expired one. "upcoming"
     * passes future windows or recurring schedules, and other types pass everything.
     */
    public ArrayList addRuleExpiryResult(HashMap rule, HashMap filterMap) {
        LOGGER.finer("addRuleExpiryResult----------------filterMap:" + filterMap);
        java.util.ArrayList ruleDetails = new java.util.ArrayList();
        try {
            //filterParams
            String filter = (String) filterMap.get("filter");
            String daysOfWeek = (String) filterMap.get("daysOfWeek");
            String time = (String) filterMap.get("time");
            String type = (String) filterMap.get("type");
            String scheduleType = (String) filterMap.get("scheduleType");
            java.sql.Timestamp startTime = (java.sql.Timestamp) filterMap.get("startTime");
            java.sql.Timestamp endTime = (java.sql.Timestamp) filterMap.get("endTime");

            Timestamp currentTime = new Timestamp(System.currentTimeMillis());
            
            String today = getToday();

            Date sTime = null;
            Date eTime = null;
            if (time != null) {
                String[] timedata = time.split("-");
                String cdate = new Timestamp(System.currentTimeMillis()).toString();
                cdate = cdate.substring(0, cdate.indexOf(" "));
                String date = cdate + " " + timedata[0] + ":00";
                sTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
                date = cdate + " " + timedata[1] + ":00";
                eTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
            }

            Date cTime = new java.util.Date();


            boolean isTypeactive = "active".equals(type);
            boolean isTypeexpired = "expired".equals(type);

            boolean expired = (endTime != null) ? currentTime.compareTo(endTime) > 0 : false;

            boolean isStartTimePass = (startTime != null && currentTime.compareTo(startTime) >= 0);
            boolean isEndTimePass = (endTime != null && currentTime.compareTo(endTime) <= 0);
            boolean issTimePass = (sTime != null && cTime.compareTo(sTime) >= 0);
            boolean iseTimePass = (eTime != null && cTime.compareTo(eTime) <= 0);
            boolean active = (isStartTimePass && isEndTimePass) || ("recurring".equals(scheduleType) && (daysOfWeek != null && daysOfWeek.contains(today) && issTimePass && iseTimePass));

            if (active) {
                rule.put("state", "active");
            } else if (expired) {
                rule.put("state", "expired");
            } else {
                rule.put("state", "inactive");
            }

            java.util.Calendar calendar = java.util.Calendar.getInstance();
            Date date = calendar.getTime();

            if (isTypeactive) {
                if (filter.matches("\\d+")) {
                    int days = Integer.parseInt("+" + filter);
                    // Timestamp.toString() ends in a fraction of a second that the parser ignores,
                    // so filterTime is now plus N days to the second. With filter "7", a one-time
                    // window starting in three days and ending in ten overlaps the range and is
                    // kept.
                    Timestamp filterTime = getExpiryNotifyTime(currentTime.toString(), days);
                    Date fTime = new java.util.Date(filterTime.getTime());
                    String tomorrow = null;
                    // True when the window has not yet ended and starts no later than filterTime.
                    boolean isFutureActive = (startTime != null && endTime.compareTo(currentTime) >= 0 && startTime.compareTo(filterTime) <= 0);
                    if ("1".equals(filter)) {

                        calendar.setTime(date);
                        calendar.add(java.util.Calendar.DATE, 1);
                        date = calendar.getTime();
                        tomorrow = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date.getTime()).toLowerCase();

                        if (isFutureActive || ("recurring".equals(scheduleType) && daysOfWeek.contains(tomorrow) && sTime != null && sTime.compareTo(fTime) <= 0)) {
                            ruleDetails.add(rule);
                        }

                    } else if (isFutureActive || "recurring".equals(scheduleType)) {
                        ruleDetails.add(rule);
                    }
                } else if (active) {
                    ruleDetails.add(rule);
                }
            } else if (isTypeexpired) {
                if (filter.matches("\\d+")) {
                    // The negative shift puts filterTime N days back. With "30", a window that
                    // ended five days ago is kept and one that ended forty days ago is not.
                    int days = Integer.parseInt("-" + filter);
                    Timestamp filterTime = getExpiryNotifyTime(currentTime.toString(), days);
                    boolean isExpired = (endTime != null && endTime.compareTo(currentTime) < 0 && endTime.compareTo(filterTime) > 0);
                    if (isExpired) {
                        ruleDetails.add(rule);
                    }
                } else if (expired) {
                    ruleDetails.add(rule);
                }
            } else if ("upcoming".equals(type)) {
                if ((startTime != null && startTime.compareTo(currentTime) > 0 && endTime.compareTo(currentTime) > 0) || "recurring".equals(scheduleType)) {
                    ruleDetails.add(rule);
                }
            } else {
                ruleDetails.add(rule);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ruleDetails;
    }

    /**
     * Reads the device's rule-expiry report schedules, one map per row, and adds the device's
     * cached display name to each. STATUS is stored under both "enable" and "status". An exception
     * on a row ends the loop and returns the rows already collected.
     */
    public ArrayList getRuleExpiryScheduleDetails(Long rID) {
        ArrayList schList = new java.util.ArrayList();
        HashMap schMap;
        FACacheManager facache = FACacheManager.getInstance();
        String displayName = facache.getDisplayName(rID);
        try {
            SelectQueryImpl schSQL = new SelectQueryImpl(new Table("RuleExpiryScheduleDetails"));
            schSQL.addSelectColumn(new Column("RuleExpiryScheduleDetails", "*"));
            Criteria crt = new Criteria(new Column("RuleExpiryScheduleDetails", "RID"), new Long(rID), QueryConstants.EQUAL);
            schSQL.setCriteria(crt);
            DataObject dobj = (DataObject) DataAccess.get(schSQL);

            if (!dobj.isEmpty()) {
                Iterator iter = dobj.getRows("RuleExpiryScheduleDetails");
                while (iter.hasNext()) {
                    schMap = new HashMap();
                    Row row = (Row) iter.next();
                    schMap.put("Category", (String) row.get("RULE_CATEGORY"));
                    schMap.put("reportName", (String) row.get("REPORTNAME"));
                    schMap.put("displayName", displayName);
                    schMap.put("createdOn", (String) row.get("CREATED_ON"));
                    // Unboxing STATUS throws if the column is null, which ends the loop.
                    boolean status = (boolean) row.get("STATUS");
                    schMap.put("enable", status);
                    schMap.put("mailID", (String) row.get("EMAIL_ID"));
                    schMap.put("ReportID", row.get("REPORTID"));
                    schMap.put("status", status);

                    schMap.put("lastGenerated", (String) row.get("LAST_GENERATED"));

                    String schDetails = (String) row.get("SCHEDULE_DETAILS");
                    schMap.put("scheduleDetails", schDetails);
                    // SCHEDULE_DETAILS is cut at fixed markers. A value such as "Every 2 Days @ 10
                    // Hrs 30 Mins" gives schDays "2" (first space up to " Day"), schHrs "10" (two
                    // past "@" up to " Hrs") and schMins "30" (four past "Hrs" up to " Min").
                    schMap.put("schDays", schDetails.substring(schDetails.indexOf(" ") + 1, schDetails.indexOf(" Day")));
                    schMap.put("schHrs", schDetails.substring(schDetails.indexOf("@") + 2, schDetails.indexOf(" Hrs")));
                    schMap.put("schMins", schDetails.substring(schDetails.indexOf("Hrs") + 4, schDetails.indexOf(" Min")));
                    schList.add(schMap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return schList;
    }

}
