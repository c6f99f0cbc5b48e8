/*
 * Tests DataManagement on the test database and its task scheduling. Two tests seed records, run
 * the named ConfigurationTablePopulator task groups, and read the summary tables back with plain
 * SQL as strings, each row ending in "|". Three tests build groups of Counting tasks and register
 * them in the processor's task group hash, so the service finds them by name. They count runs
 * across real sleeps and stop their groups in finally blocks, so no schedule outlives its test.
 * Counting's static RUNS map is shared by all tasks, keyed by task name, and filled by task before
 * any run.
 */
package com.adventnet.la.util.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class DataManagementTest {
    /** The first task group crunches the raw rows into the hourly traffic table; a later row of the same hour recomputes that hour. */
    @Test
    public void firstTaskGroupFillsTheHourlyTrafficTable() throws Exception {
        // Emptying these tables makes the hourly table hold only rows made from the three records
        // below.
        TestDatabase.empty("FirewallRecords", "Resources", "Protocol_Bandwidth_Hr", "CruncherState");
        DataObject d = DataAccess.constructDataObject();
        Row res = new Row("Resources");
        res.set("RESOURCENAME", "fw-dm");
        d.addRow(res);
        Row state = new Row("CruncherState");
        state.set("TABLE_NAME", "RawToHourlyTraffic");
        // The cruncher's state row for RawToHourlyTraffic exists, with pointer 0, before the first
        // run.
        state.set("CRUNCHER_POINTER", 0L);
        d.addRow(state);
        d.addRow(raw("dm-web", 100, 1000, "2024-01-05 10:05:00"));
        d.addRow(raw("dm-web", 200, 2000, "2024-01-05 10:40:00"));
        d.addRow(raw("dm-dns", 10, 20, "2024-01-05 11:00:00"));
        DataAccess.add(d);

        DataManagement dm = new DataManagement();
        // create is called before any task group is run.
        dm.create(null);
        dm.executeTaskGroups(Arrays.asList("ConfigurationTablePopulator-1"));
        // dm-web has two records in the 10:00 hour, so its count is 2 and its bytes are
        // 100+1000+200+2000 = 3300. dm-dns has one record at 11:00, giving 10+20 = 30. The rows
        // are ordered by HOUR.
        assertEquals("dm-web 2024-01-05 10:00:00 2 3300|dm-dns 2024-01-05 11:00:00 1 30|", hourly());

        DataObject more = DataAccess.constructDataObject();
        more.addRow(raw("dm-web", 1, 2, "2024-01-05 10:59:00"));
        DataAccess.add(more);
        dm.executeTaskGroups(Arrays.asList("ConfigurationTablePopulator-1"));
        // The extra 1+2 bytes at 10:59 fall in the 10:00 hour, which becomes count 3 and 3303
        // bytes, while the dm-dns row stays the same.
        assertEquals("dm-web 2024-01-05 10:00:00 3 3303|dm-dns 2024-01-05 11:00:00 1 30|", hourly());
    }

    /**
     * One run of the four task groups fills every summary family from its records table (firewall,
     * proxy and RADIUS rows of one hour): its hourly table, and through the days and months its
     * yearly table, with the same figures (the records' DURATION in each family that has it).
     */
    @Test
    public void everySummaryFamilyIsRolledUpToTheYear() throws Exception {
        // Each entry gives a table prefix, the select list for its rows, and the expected rows.
        // "user" is quoted because USER is a reserved word in SQL. Req_Vs_Cli's category id sits
        // in ERROR_COUNT and is turned into a name through Categories. For example,
        // User_Vs_Bandwidth for alice is 3 requests (two web records and one VPN record), a
        // duration of 10+20+7200 = 7230, and bytes of 3300.
        String[][] families = {
                {"User_Vs_Protocol", "\"user\", PROTOCOL, REQUEST_COUNT, TOTAL_BYTES, DURATION", "alice dm-vpn 1 0 7200|alice dm-web 2 3300 30|null dm-web 1 0 0|null null 1 0 0|null null 1 0 0|"},
                {"User_Vs_Bandwidth", "\"user\", REQUEST_COUNT, DURATION, TOTAL_BYTES", "alice 3 7230 3300|null 1 0 0|null 1 0 0|null 1 0 0|"},
                {"Dest_Vs_Bandwidth", "DEST, REQUEST_COUNT, TOTAL_BYTES", "10.0.0.5 1 0|93.184.216.34 2 3300|null 1 0|null 2 0|"},
                {"Evt_Count", "EVENT_COUNT, TOTAL_BYTES", "6 3300|"},
                {"Attack_Vs_Cli", "ATTACK, SRC, REQUEST_COUNT", "worm-x 203.0.113.7 1|"},
                {"Virus_Vs_Cli", "VIRUS, FILENAME, REQUEST_COUNT", "eicar a.exe 1|"},
                {"Evt_Vs_Cli", "MSG, \"user\", EVENT_COUNT, DURATION", "User alice logged out alice 1 7200|"},
                {"Req_Vs_Cli", "REQUEST, (select CATEGORY_NAME from Categories where CATEGORY_ID = ERROR_COUNT), REQUEST_COUNT", "example.com News 1|"},
                {"AbsoluteRules", "RULENAME, TYPE, COUNT, TOTAL_BYTES", "r5 permit 2 3300|"},
                {"Rules_Vs_Pro", "RULE, STATUS, COUNT, TOTAL_BYTES", "r5 permit 2 3300|"},
                {"VPN_Evt_Vs_Pro", "VPN_NAME, \"user\", REQUEST_COUNT, DURATION", "SSLVPN alice 1 7200|"},
                {"Http_Vs_Url", "URL, METHOD, HTTP_ID, REQUEST_COUNT, TOTAL_BYTES", "http://example.com/ GET 1 2 6144|"},
                {"Peer_Vs_Url", "URL, PEER_ID, TOTAL_BYTES", "http://example.com/ 1 6144|"},
                {"Cache_Vs_Cli", "URL, CACHE_ID, TOTAL_BYTES", "http://example.com/ 1 6144|"},
                {"Radius_Evt_Vs_Pro", "\"user\", OPERATION, BYTES_INBOUND, BYTES_OUTBOUND, SESSION_TIME", "alice Stop 700 4200 30|"}};
        TestDatabase.empty("FirewallRecords", "SquidRecords", "RadiusRecords", "Resources", "Categories", "CruncherState");
        for (String[] f : families) {
            // Each family has four levels, and all four are emptied, so the year row can only come
            // from this run.
            for (String level : new String[]{"_Hr", "_Dy", "_Mo", "_Year"}) TestDatabase.empty(f[0] + level);
        }
        TestDatabase.reseed();
        DataObject d = DataAccess.constructDataObject();
        for (String name : new String[]{"fw-dm", "proxy-dm", "radius-dm"}) d.addRow(TestDatabase.row("Resources", "RESOURCENAME", name));
        // All records share one time, so they fall into the 10:00 hour of 2024-01-05 and the year
        // starting 2024-01-01.
        String time = "2024-01-05 10:05:00";
        d.addRow(fw(time, "USER", "alice", "PROTOCOL", "dm-web", "SRC", "10.0.0.5", "DST", "93.184.216.34", "SENT", 100L, "RCVD", 1000L, "DURATION", 10L, "RULE", "r5", "STATUS", "permit"));
        d.addRow(fw(time, "USER", "alice", "PROTOCOL", "dm-web", "SRC", "10.0.0.5", "DST", "93.184.216.34", "SENT", 200L, "RCVD", 2000L, "DURATION", 20L, "RULE", "r5", "STATUS", "permit"));
        // The event type picks the family. The expected rows show the type 3 record under
        // Attack_Vs_Cli (ATTACK worm-x), the type 4 record under Virus_Vs_Cli and the type 6
        // record under Req_Vs_Cli.
        d.addRow(fw(time, "PROTOCOL", "dm-web", "SRC", "203.0.113.7", "DST", "10.0.0.5", "EVENT_TYPE", 3, "VIRUS", "worm-x"));
        d.addRow(fw(time, "SRC", "10.0.0.6", "EVENT_TYPE", 4, "VIRUS", "eicar", "FILENAME", "a.exe"));
        d.addRow(fw(time, "USER", "alice", "PROTOCOL", "dm-vpn", "SRC", "10.0.0.5", "MSG", "User alice logged out", "VPN", "SSLVPN", "DURATION", 7200L));
        d.addRow(fw(time, "SRC", "10.0.0.5", "EVENT_TYPE", 6, "REQUEST", "example.com", "CATEGORY", "News"));
        for (int i = 0; i < 2; i++) {
            // There are two identical proxy rows of 3072 bytes each, so the Http, Peer and Cache
            // families expect 6144 bytes.
            d.addRow(TestDatabase.row("SquidRecords", "RESOURCE", "proxy-dm", "TIME", Timestamp.valueOf(time), "SRC", "10.0.0.5", "AUTHUSER", "alice",
                    "DST", "example.com", "REQUEST", "http://example.com/", "OPERATION", "GET", "BYTES", "3072", "HTTPSTATUS", "1",
                    "HIERARCHY_CODE", "1", "RESULT_CODE", "1"));
        }
        // RECEIVED 700 and SENT 4200 come back as BYTES_INBOUND 700 and BYTES_OUTBOUND 4200 in the
        // RADIUS family.
        d.addRow(TestDatabase.row("RadiusRecords", "RESOURCE", "radius-dm", "TIME", Timestamp.valueOf(time), "USER", "alice", "SRC", "10.0.0.5",
                "OPERATION", "Stop", "SENT", "4200", "RECEIVED", "700", "SESSIONID", "4711", "ACTSESSIONTIME", "30"));
        DataAccess.add(d);

        DataManagement dm = new DataManagement();
        dm.create(null);
        // All four groups run in one call and in this order, so the day, month and year tables are
        // filled from the hourly ones.
        dm.executeTaskGroups(Arrays.asList("ConfigurationTablePopulator-1", "ConfigurationTablePopulator-2", "ConfigurationTablePopulator-3",
                "ConfigurationTablePopulator-4"));
        StringBuilder expected = new StringBuilder(), actual = new StringBuilder();
        for (String[] f : families) {
            // The hourly and yearly lines share one expected string, so the roll-up must keep
            // every figure unchanged.
            expected.append(f[0]).append("_Hr ").append(f[2]).append('\n').append(f[0]).append("_Year ").append(f[2]).append('\n');
            actual.append(f[0]).append("_Hr ").append(rows(f[0] + "_Hr", f[1], "2024-01-05 10:00:00")).append('\n')
                    .append(f[0]).append("_Year ").append(rows(f[0] + "_Year", f[1], "2024-01-01 00:00:00")).append('\n');
        }
        // One comparison over all families shows every wrong table in a single failure message.
        assertEquals(expected.toString(), actual.toString());
    }

    /** A group whose first task waits to be scheduled on need: running the group runs the other task. */
    @Test
    public void runningAGroupSkipsATaskScheduledOnNeed() throws Exception {
        DataManagement dm = new DataManagement();
        dm.create(null);
        DMTaskConfig onNeed = task("dm-on-need", 1, "HOUR");
        onNeed.setScheduleOnNeed(true);
        DMTaskConfig hourly = task("dm-hourly", 1, "HOUR");
        // A null scheduler gives the group a scheduler of its own.
        DMTaskGroup group = group(dm, "dm-on-need-group", null, onNeed, hourly);
        try {
            dm.executeTaskGroups(Arrays.asList("dm-on-need-group"));
            // The hourly task's one run comes from running the group, since its one-hour interval
            // cannot come due during the test.
            assertEquals(1, Counting.runs(hourly));
            assertEquals(0, Counting.runs(onNeed));
        } finally {
            // The group is stopped even when an assertion fails, so its tasks do not keep running
            // into later tests.
            group.stopTaskGroup();
        }
    }

    /** Run now runs a cyclic task once at once, and the task then keeps one schedule: runs at 1 s, 3 s and 6 s. */
    @Test
    public void runNowRunsTheTaskOnceAndKeepsOneSchedule() throws Exception {
        DataManagement dm = new DataManagement();
        dm.create(null);
        DMTaskConfig cyclic = task("dm-cyclic", 3, "SEC");
        DMTaskGroup group = group(dm, "dm-run-now-group", null, cyclic);
        try {
            dm.runTaskGroupNow("dm-run-now-group");
            // 7.5 s covers the runs at 1 s, 3 s and 6 s and ends before a next run at 9 s, so a
            // count of 3 also rules out a second schedule.
            Thread.sleep(7500);
            assertEquals(3, Counting.runs(cyclic));
        } finally {
            group.stopTaskGroup();
        }
    }

    /** Stopping one group on the shared scheduler stops its tasks only; started again, its tasks run again. */
    @Test
    public void stoppingAGroupOnTheSharedSchedulerStopsOnlyItsTasks() throws Exception {
        DataManagement dm = new DataManagement();
        dm.create(null);
        DMTaskConfig stopped = task("dm-stopped", 1, "SEC");
        DMTaskConfig other = task("dm-other", 1, "SEC");
        DMTaskGroup first = group(dm, "dm-stopped-group", "global", stopped);
        // Both groups use the "global" scheduler, so this test checks that stopping one group
        // leaves the other's tasks on that scheduler.
        DMTaskGroup second = group(dm, "dm-other-group", "global", other);
        try {
            first.stopTaskGroup();
            // The short pause gives a run already under way time to finish before the counts are
            // taken.
            Thread.sleep(200);
            int stoppedRuns = Counting.runs(stopped), otherRuns = Counting.runs(other);
            // At a 1 s interval, 2.5 s leaves room for at least two runs of the other task, while
            // the stopped task's count must not move.
            Thread.sleep(2500);
            assertEquals(stoppedRuns, Counting.runs(stopped));
            assertTrue(Counting.runs(other) > otherRuns);
            // The group is restarted on the same shared scheduler, so its task must run again.
            first.startTaskGroup();
            Thread.sleep(2500);
            assertTrue(Counting.runs(stopped) > stoppedRuns);
        } finally {
            first.stopTaskGroup();
            second.stopTaskGroup();
        }
    }

    /** A task that counts its runs. */
    public static class Counting extends DMTask {
        /**
         * The map is concurrent because tasks run on scheduler threads. A task whose name has no
         * entry makes run throw a NullPointerException, so task() registers the counter first.
         */
        static final java.util.Map<String, AtomicInteger> RUNS = new java.util.concurrent.ConcurrentHashMap<String, AtomicInteger>();

        @Override
        public void run() {
            RUNS.get(getTaskConfig().getName()).incrementAndGet();
        }

        static int runs(DMTaskConfig config) {
            return RUNS.get(config.getName()).get();
        }
    }

    /**
     * Builds a cyclic Counting task config and puts a zero counter under its name before
     * returning, so the task's first run is counted.
     */
    private static DMTaskConfig task(String name, int interval, String unit) {
        DMTaskConfig config = new DMTaskConfig();
        config.setName(name);
        config.setClassName(Counting.class.getName());
        config.setType("cyclic");
        config.setInterval(interval);
        config.setIntervalUnit(unit);
        Counting.RUNS.put(name, new AtomicInteger());
        return config;
    }

    /** A group of the tasks on the named shared scheduler (null: one of its own), known to the service by its name. */
    private static DMTaskGroup group(DataManagement dm, String name, String scheduler, DMTaskConfig... tasks) {
        DMTaskGroupConfig config = new DMTaskGroupConfig();
        Properties props = new Properties();
        props.setProperty("name", name);
        if (scheduler != null) props.setProperty("scheduler", scheduler);
        config.setConfiguration(props);
        for (DMTaskConfig t : tasks) config.addTask(t);
        DMTaskGroup group = new DMTaskGroup(config, null);
        group.startTaskGroup();
        dm.getDMProcessor().getTaskGroupHash().put(name, group);
        return group;
    }

    /**
     * The values alternate between column names and values. RESOURCE and TIME are set afterwards,
     * so every record belongs to fw-dm at the given time.
     */
    private static Row fw(String time, Object... values) {
        Row r = TestDatabase.row("FirewallRecords", values);
        r.set("RESOURCE", "fw-dm");
        r.set("TIME", Timestamp.valueOf(time));
        return r;
    }

    /** The table's rows of that hour (and of the device the records came from), the columns joined by spaces, ordered. */
    private static String rows(String table, String columns, String hour) throws Exception {
        StringBuilder sb = new StringBuilder();
        try (Connection c = RelationalAPI.getInstance().getConnection();
             PreparedStatement ps = c.prepareStatement("select " + columns + " from " + table + " where HOUR = ? and RID is not null order by 1, 2")) {
            ps.setTimestamp(1, Timestamp.valueOf(hour));
            try (ResultSet rs = ps.executeQuery()) {
                int n = rs.getMetaData().getColumnCount();
                while (rs.next()) {
                    // StringBuilder.append writes "null" for a null string, which is where the
                    // "null" entries in the expected rows come from.
                    for (int i = 1; i <= n; i++) sb.append(i > 1 ? " " : "").append(rs.getString(i));
                    sb.append('|');
                }
            }
        }
        return sb.toString();
    }

    /**
     * Builds a firewall record for fw-dm with only a protocol, sent and received bytes, and a
     * time.
     */
    private static Row raw(String protocol, long sent, long rcvd, String time) {
        Row r = new Row("FirewallRecords");
        r.set("RESOURCE", "fw-dm");
        r.set("PROTOCOL", protocol);
        r.set("SENT", sent);
        r.set("RCVD", rcvd);
        r.set("TIME", Timestamp.valueOf(time));
        return r;
    }

    private static String hourly() throws Exception {
        StringBuilder sb = new StringBuilder();
        try (Connection c = RelationalAPI.getInstance().getConnection();
             ResultSet rs = c.createStatement().executeQuery("select p.PROTOCOL_NAME, h.HOUR, h.REQUEST_COUNT, h.TOTAL_BYTES from Protocol_Bandwidth_Hr h"
                     + " join Protocols p on p.PROTOCOL_ID = h.PROTOCOL_ID join Resources r on r.RESOURCEID = h.RID order by h.HOUR")) {
            while (rs.next()) {
                // Timestamp.toString gives "2024-01-05 10:00:00.0", and removing ".0" leaves
                // "2024-01-05 10:00:00".
                sb.append(rs.getString(1)).append(' ').append(rs.getTimestamp(2).toString().replace(".0", "")).append(' ')
                        .append(rs.getLong(3)).append(' ').append(rs.getLong(4)).append('|');
            }
        }
        return sb.toString();
    }
}
