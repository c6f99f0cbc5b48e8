package com.adventnet.fa.util;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.ServerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The anomaly alert profiles (AnomalyFilters with their mail, script and SMS settings and their
 * criteria expressions) as the anomaly tasks read them, and the counters each task keeps between
 * runs: how often its threshold was crossed and in which week or month.
 */
public class AFConfManager {
    private static final Map<Object, Integer> LAST_OCCUR = new ConcurrentHashMap<Object, Integer>();
    private static final Map<Object, Integer> CALENDAR_TIME = new ConcurrentHashMap<Object, Integer>();

    /**
     * The profile run by a schedule: the AnomalyFilters row named as the schedule, its
     * MailSettings, ScriptSettings and SmsSettings rows and its LAExpression rows.
     */
    public static DataObject getScheduledProfile(Object scheduleId) throws Exception {
        return getProfile(new Criteria(new Column("Schedule", "SCHEDULE_ID"), scheduleId, QueryConstants.EQUAL), 2);
    }

    /** The anomaly profile of that id, as getScheduledProfile gives it (its schedule if any). */
    public static DataObject getAnomalyProfile(Long afid) throws Exception {
        return getProfile(new Criteria(new Column("AnomalyFilters", "AF_ID"), afid, QueryConstants.EQUAL), 1);
    }

    /** Deletes the anomaly profile of that id with its schedule. */
    public static void deleteFromDB(Long afid) throws Exception {
        DataObject p = DataAccess.get("AnomalyFilters", new Criteria(new Column("AnomalyFilters", "AF_ID"), afid, QueryConstants.EQUAL));
        if (!p.isEmpty()) deleteFromDB((String) p.getFirstValue("AnomalyFilters", "FILTER_NAME"));
    }

    /** Deletes the anomaly profile of that name with its schedule, its criteria and notification links, its report block and (by the schema's keys) its user rows. */
    public static void deleteFromDB(String name) throws Exception {
        Object afid = DataAccess.get("AnomalyFilters", new Criteria(new Column("AnomalyFilters", "FILTER_NAME"), name, QueryConstants.EQUAL)).getFirstValue("AnomalyFilters", "AF_ID");
        for (String t : new String[]{"AF2Criteria", "AFToMailSettings", "AFToSmsSettings", "AFToScriptSettings"}) DataAccess.delete(t, new Criteria(new Column(t, "AF_ID"), afid, QueryConstants.EQUAL));
        for (String t : new String[]{"AFToRBB", "ReportBuildingBlock"}) DataAccess.delete(t, new Criteria(new Column(t, "RBBNAME"), name + "_anomaly", QueryConstants.EQUAL));
        DataAccess.delete("Schedule", new Criteria(new Column("Schedule", "SCHEDULE_NAME"), name, QueryConstants.EQUAL));
        DataAccess.delete("AnomalyFilters", new Criteria(new Column("AnomalyFilters", "FILTER_NAME"), name, QueryConstants.EQUAL));
    }

    /** Enables or disables the anomaly profile of that id. */
    public static void changeAnomalyStatus(Long afid, boolean enabled) throws Exception {
        UpdateQuery uq = new UpdateQueryImpl("AnomalyFilters");
        uq.setUpdateColumn("ENABLED", Boolean.valueOf(enabled));
        uq.setCriteria(new Criteria(new Column("AnomalyFilters", "AF_ID"), afid, QueryConstants.EQUAL));
        DataAccess.update(uq);
    }

    private static DataObject getProfile(Criteria crit, int scheduleJoin) throws Exception {
        SelectQuery q = new SelectQueryImpl(new Table("AnomalyFilters"));
        q.addJoin(new Join("AnomalyFilters", "Schedule", new String[]{"FILTER_NAME"}, new String[]{"SCHEDULE_NAME"}, scheduleJoin));
        join(q, "AnomalyFilters", "AFToMailSettings", "AF_ID", "MailSettings", "MAILSETTINGSID");
        join(q, "AnomalyFilters", "AFToScriptSettings", "AF_ID", "ScriptSettings", "SCRIPTID");
        join(q, "AnomalyFilters", "AFToSmsSettings", "AF_ID", "SmsSettings", "SMSSETTINGSID");
        join(q, "AnomalyFilters", "AF2Criteria", "AF_ID", "LACriteria2Expressions", "CRIT_ID");
        q.addJoin(new Join("LACriteria2Expressions", "LAExpression", new String[]{"EXP_ID"}, new String[]{"EXP_ID"}, Join.LEFT_JOIN));
        for (String t : new String[]{"AnomalyFilters", "MailSettings", "ScriptSettings", "SmsSettings", "LAExpression"}) {
            q.addSelectColumn(new Column(t, "*"));
        }
        q.setCriteria(crit);
        DataObject profile = DataAccess.get(q);
        return profile.containsTable("AnomalyFilters") ? profile : null;
    }

    private static void join(SelectQuery q, String from, String map, String key, String to, String toKey) {
        q.addJoin(new Join(from, map, new String[]{key}, new String[]{key}, Join.LEFT_JOIN));
        q.addJoin(new Join(map, to, new String[]{toKey}, new String[]{toKey}, Join.LEFT_JOIN));
    }

    /** The window a threshold is summed over, as the alert texts give it: " in the last 1 Hour". */
    public static String getTimeString(String timeThreshold, String queryInterval) {
        String window = timeThreshold != null ? timeThreshold : queryInterval;
        if ("This Week".equals(window) || "This Month".equals(window)) {
            return " during " + window.toLowerCase();
        }
        return " in the last " + window;
    }

    /**
     * Fills the devices of the profile (the display names its RID expressions name, all devices
     * when it names none), comma separated, and its other expressions as "column comparator value".
     */
    public static void fillFromLAExpression(StringBuffer resources, StringBuffer criteria, DataObject profile) throws Exception {
        Iterator it = profile.getRows("LAExpression");
        while (it.hasNext()) {
            Row exp = (Row) it.next();
            if ("RID".equals(exp.get("COLUMN_NAME"))) {
                append(resources, ",", LaCacheManager.getInstance().getDisplayName(Long.valueOf((String) exp.get("VALUE"))));
            } else {
                append(criteria, " and ", exp.get("COLUMN_NAME") + " " + exp.get("COMPARATOR") + " " + exp.get("VALUE"));
            }
        }
        if (resources.length() == 0) {
            DataObject all = DataAccess.get("Resources", new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall", QueryConstants.EQUAL));
            for (Iterator r = all.getRows("Resources"); r.hasNext(); ) {
                append(resources, ",", (String) ((Row) r.next()).get("DISPLAYNAME"));
            }
        }
    }

    private static void append(StringBuffer sb, String separator, String value) {
        sb.append(sb.length() > 0 ? separator : "").append(value);
    }

    public static int getLastOccurCount(Object scheduleName) {
        Integer count = LAST_OCCUR.get(scheduleName);
        return count == null ? 0 : count;
    }

    public static void putLastOccurCount(Object scheduleName, Integer count) {
        LAST_OCCUR.put(scheduleName, count);
    }

    /** The week or month of the year counted last for the schedule, -1 before the first. */
    public static int getCalendarTimeVal(Object scheduleName) {
        Integer val = CALENDAR_TIME.get(scheduleName);
        return val == null ? -1 : val;
    }

    public static void putCalendarTimeVal(Object scheduleName, int val) {
        CALENDAR_TIME.put(scheduleName, val);
    }

    /**
     * With a pause set (ADV_NOTIFIER "pause_nextTime") one notification goes out per pause: it is
     * allowed once the next time has come, and the time after it is stored back in the row.
     */
    public static boolean doNotify(DataObject profile) throws Exception {
        Row filter = profile.getFirstRow("AnomalyFilters");
        String advNotifier = (String) filter.get("ADV_NOTIFIER");
        String[] pause = advNotifier == null ? new String[0] : advNotifier.split("_");
        if (pause.length != 2) {
            return true;
        }
        if (System.currentTimeMillis() <= Long.parseLong(pause[1])) {
            return false;
        }
        UpdateQuery query = new UpdateQueryImpl("AnomalyFilters");
        query.setCriteria(new Criteria(new Column("AnomalyFilters", "AF_ID"), filter.get("AF_ID"), QueryConstants.EQUAL));
        query.setUpdateColumn("ADV_NOTIFIER", pause[0] + "_" + ServerUtil.calculateNextNotificationTime(pause[0]));
        DataAccess.update(query);
        return true;
    }

    /** An interval as the profile screen writes it ("30 mins", "1 Hour", "2 Hours", "1 Day") in milliseconds. */
    public static long getTimeLong(String interval) {
        String[] p = interval.trim().split("\\s+");
        long n = Long.parseLong(p[0]);
        String unit = p.length > 1 ? p[1].toLowerCase() : "mins";
        long ms = unit.startsWith("sec") ? 1000L : unit.startsWith("min") ? 60000L : unit.startsWith("hour") || unit.startsWith("hr") ? 3600000L
                : unit.startsWith("day") ? 86400000L : unit.startsWith("week") ? 7 * 86400000L : 60000L;
        return n * ms;
    }

    /** A profile (re)scheduled: its schedule starts counting its occurrences anew. */
    public static void addScheduledProfile(DataObject profile, Object scheduleId) throws Exception {
        Object name = profile.getFirstValue(profile.containsTable("AnomalyFilters") ? "AnomalyFilters" : "NotificationFilters", "FILTER_NAME");
        if (name != null) {
            LAST_OCCUR.remove(name);
            CALENDAR_TIME.remove(name);
        }
    }
}
