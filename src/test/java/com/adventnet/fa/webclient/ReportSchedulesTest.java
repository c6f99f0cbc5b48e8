package com.adventnet.fa.webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.mfw.Starter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The report wizard, report, compliance and policy optimization schedules, support file, and
 * the askme and compliance report pages, after sign-in.
 */
public class ReportSchedulesTest {
    private static final String BASE = "http://127.0.0.1:18191/fw/";

    @BeforeClass
    public static void start() throws Throwable {
        TestDatabase.reseed();
        File list = new File(System.getProperty("server.dir"), "target/test-services-020b.conf");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "WorkEngineService=com.adventnet.workengine.service.WorkEngineService\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("services", "target/test-services-020b.conf");
        System.setProperty("http.port", "18191");
        Starter.start();
        CookieHandler.setDefault(new CookieManager());
        get("");
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "j_security_check").openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("j_username=admin&j_password=admin".getBytes(StandardCharsets.ISO_8859_1));
        }
        assertEquals(302, c.getResponseCode());
        get("");
    }

    @AfterClass
    public static void stop() {
        Starter.shutdown();
        System.clearProperty("http.port");
        System.clearProperty("services");
    }

    /** The report wizard's last step stores the report and its daily schedule at the hour and minute given. */
    @Test
    public void wizardSchedulesTheNewReport() throws Exception {
        drop("Firewall daily 20b");
        get("createProfile.do?profilename=Firewall+daily+20b&SaveReportAs=daily20b&reportType=PDF&selectedReports=&next=Add_Profile"
                + "&taskType=Daily&dailyHrs=6&dailyMns=30&dailyTimeCrit=Previous+Day");
        assertEquals("Daily|From ", taskOf("Firewall daily 20b").substring(0, 11));
        assertTrue(taskOf("Firewall daily 20b"), taskOf("Firewall daily 20b").contains("06:30:00"));
    }

    /** "Schedule this report" on the wizard's last page opens the schedule form for the new report, which schedules it. */
    @Test
    public void wizardOpensTheScheduleForm() throws Exception {
        drop("Wizard form 20b");
        String form = post("createProfile.do", "profilename=Wizard+form+20b&SaveReportAs=wizform20b&MailId=&ReportFormat=PDF+Format"
                + "&ShouldSchedule=yes&selectedReports=101&next=Add_Profile&mode=&reportId=&profileName=&taskType=");
        String id = values("SELECT REPORTID FROM ReportConfig WHERE PROFILENAME = ?", "Wizard form 20b").get(0);
        assertTrue(form, form.contains("name=\"pId\" value=\"" + id + "\">Wizard form 20b"));
        post("addSchedule.do", "hiddenField=true&taskName=Wizard+form+20b+daily&profileName=Wizard+form+20b&pId=" + id
                + "&mail=&taskType=Daily&startDate2=12-31-2030&startTime2=06:30:00&dayInterval=Everyday");
        assertEquals("Daily|From 12-31-2030, 06:30:00, everyday.", taskOf("Wizard form 20b"));
    }

    /** A report made by the wizard gets a second schedule from the schedule form; both stay and are exported. */
    @Test
    public void wizardReportGetsASecondSchedule() throws Exception {
        drop("Firewall twice 20b");
        get("createProfile.do?profilename=Firewall+twice+20b&SaveReportAs=twice20b&reportType=PDF&selectedReports=101&next=Add_Profile"
                + "&taskType=Daily&dailyHrs=6&dailyMns=30&dailyTimeCrit=Previous+Day");
        String id = values("SELECT REPORTID FROM ReportConfig WHERE PROFILENAME = ?", "Firewall twice 20b").get(0);
        get("addSchedule.do?profileName=" + id + "&taskName=Firewall+twice+20b+weekly&taskType=Weekly&hiddenField=true&startTime3=10:15:00&days=Monday");
        assertEquals(Arrays.asList("Daily", "Weekly"),
                values("SELECT t.TYPE FROM TaskDetails t JOIN ReportConfig r ON r.REPORTID = t.REPORTID WHERE r.PROFILENAME = ? ORDER BY t.TYPE", "Firewall twice 20b"));
        // the report export joins the report to its tasks and their schedules
        String xml = get("export.do?export=export&data=report");
        assertTrue(xml, xml.contains("Firewall twice 20b") && xml.contains("Firewall twice 20b weekly"));
    }

    /** A weekly schedule on two days runs the report on each of them: both days' schedules get the report's input. */
    @Test
    public void weeklyScheduleRunsTheReportOnEveryChosenDay() throws Exception {
        drop("Two days 20b");
        RelationalAPI.getInstance().execute("INSERT INTO ReportConfig (REPORTID, PROFILENAME, USERID, REPORTFORMAT, SAVEREPORTAS) VALUES (9207, 'Two days 20b', 1, 'PDF', 'twodays20b')");
        get("addSchedule.do?profileName=9207&taskName=Two+days+20b+weekly&taskType=Weekly&hiddenField=true&startTime3=10:15:00&days=Monday&days=Thursday");
        assertEquals(Arrays.asList("Two days 20b weekly0", "Two days 20b weekly1"),
                values("SELECT s.SCHEDULE_NAME FROM Schedule s JOIN Task_Input t ON t.SCHEDULE_ID = s.SCHEDULE_ID JOIN ReportTaskInput i ON i.INSTANCE_ID = t.INSTANCE_ID"
                        + " JOIN ReportConfig r ON r.REPORTID = i.REPORTID WHERE r.PROFILENAME = ? ORDER BY 1", "Two days 20b"));
    }

    /** The schedule form of a report (by its id) schedules it, sets the address it is mailed to and lists the schedules. */
    @Test
    public void scheduleFormSchedulesTheReport() throws Exception {
        drop("Weekly 20b");
        RelationalAPI.getInstance().execute("INSERT INTO ReportConfig (REPORTID, PROFILENAME, USERID, REPORTFORMAT, SAVEREPORTAS) VALUES (9203, 'Weekly 20b', 1, 'PDF', 'weekly20b')");
        String list = get("addSchedule.do?profileName=9203&taskName=Weekly+20b+task&taskType=Once&hiddenField=true&date5=12-31-2030&time5=10:00:00&mail=ops%40example.com");
        assertEquals("Once|At 12-31-2030, 10:00:00.", taskOf("Weekly 20b"));
        assertTrue(list, list.contains("Weekly 20b task") && list.contains("At 12-31-2030, 10:00:00."));
        try (Connection c = RelationalAPI.getInstance().getConnection();
             ResultSet r = c.prepareStatement("SELECT MAILID FROM ReportConfig WHERE REPORTID = 9203").executeQuery()) {
            assertTrue(r.next());
            assertEquals("ops@example.com", r.getString(1));
        }
    }

    /**
     * The schedule list's "New Schedule" and the report list's "Add Schedule" open the schedule form;
     * a daily schedule posted from it (the report chosen from the list) is stored and listed.
     */
    @Test
    public void scheduleLinksOpenTheForm() throws Exception {
        drop("Form 20b");
        RelationalAPI.getInstance().execute("INSERT INTO ReportConfig (REPORTID, PROFILENAME, USERID, REPORTFORMAT, SAVEREPORTAS) VALUES (9205, 'Form 20b', 1, 'PDF', 'form20b')");
        String form = get("index2.do?url=addSchedule&helpP=newSchedule");
        assertTrue(form, form.contains("action=\"addSchedule.do\"") && form.contains("<option value=\"9205\">Form 20b</option>"));
        form = get("index2.do?url=addSchedule&profileName=Form%2020b&profileID=9205");
        assertTrue(form, form.contains("name=\"pId\" value=\"9205\""));
        String list = post("addSchedule.do", "hiddenField=true&taskName=Form+20b+daily&profileName=9205&mail=&taskType=Daily&date5=12-31-2030&time5=00:00:00"
                + "&startDate1=12-31-2030&startTime1=00:00:00&hourInterval=1&startDate2=12-31-2030&startTime2=06:30:00&dayInterval=Everyday"
                + "&startTime3=00:00:00&startTime4=00:00:00&radioButton=Day&dayOfMonth=1&dayOfWeek=Sunday");
        assertEquals("Daily|From 12-31-2030, 06:30:00, everyday.", taskOf("Form 20b"));
        assertTrue(list, list.contains("Form 20b daily"));
    }

    /** The report list's "Delete Report" deletes the report's schedules with it, so that they do not run. */
    @Test
    public void deletedReportLeavesNoSchedule() throws Exception {
        drop("Deleted 20b");
        RelationalAPI.getInstance().execute("INSERT INTO ReportConfig (REPORTID, PROFILENAME, USERID, REPORTFORMAT, SAVEREPORTAS) VALUES (9206, 'Deleted 20b', 1, 'PDF', 'deleted20b')");
        post("addSchedule.do", "hiddenField=true&taskName=Deleted+20b+hourly&profileName=Deleted+20b&pId=9206&taskType=Hourly&startDate1=12-31-2030&startTime1=06:30:00&hourInterval=1");
        String rows = "SELECT SCHEDULE_NAME FROM Schedule WHERE SCHEDULE_NAME = ? UNION ALL SELECT TASKNAME FROM TaskDetails WHERE REPORTID = 9206";
        assertEquals(Arrays.asList("Deleted 20b hourly", "Deleted 20b hourly"), values(rows, "Deleted 20b hourly"));
        get("handleRequest.do?action=DeleteProfile&reportId=9206&fwdUrl=%2Ffw%2Fmindex.do%3Furl%3Dfire_profile_dash");
        assertEquals(Arrays.asList(), values(rows, "Deleted 20b hourly"));
    }

    /** A compliance report scheduled for a device is listed with its schedule, under the device's reports. */
    @Test
    public void complianceScheduleIsListed() throws Exception {
        drop("ComplianceSTDReport_9201_PCI DSS");
        get("compliancePolicySchedule.do?action=addReport&rid=9201&selReport=PCI+DSS&taskType=Weekly&weekDay=Monday&weeklyHrs=2&weeklyMns=15&mailId=ops%40example.com");
        String json = get("compliancePolicySchedule.do?action=scheduleList&rid=9201");
        assertTrue(json, json.contains("\"reportName\":\"PCI DSS\"") && json.contains("\"Sch_Type\":\"Weekly\"") && json.contains("ops@example.com"));
    }

    /**
     * A device's compliance report scheduled once can be deleted, its schedule with it, and scheduled
     * again, mapped to its standard's group and the group of the compliance PDF.
     */
    @Test
    public void complianceOnceReportIsAddedAgainAfterADelete() throws Exception {
        drop("ComplianceSTDReport_9204_PCI DSS");
        String add = "compliancePolicySchedule.do?action=addReport&rid=9204&selReport=PCI+DSS&taskType=Once&onceOnlyTime=12-31-2030+10:00&mailId=ops%40example.com";
        get(add);
        get("compliancePolicySchedule.do?action=deleteSingle&rid=9204&reportName=PCI+DSS");
        // the deleted report's schedule (with its Task_Input) is gone, so that it does not run again
        assertEquals(Arrays.asList(), values("SELECT SCHEDULE_NAME FROM Schedule WHERE SCHEDULE_NAME LIKE ? || '%'", "ComplianceSTDReport_9204_PCI DSS"));
        get(add);
        String json = get("compliancePolicySchedule.do?action=scheduleList&rid=9204");
        assertTrue(json, json.contains("\"Sch_Type\":\"Once\""));
        assertEquals(Arrays.asList("Compliance Queries for PDF", "PCI-DSS Compliance Queries"), values("SELECT g.RBBGNAME FROM ReportConfig r JOIN ReportConfigToRBBGMapping m"
                + " ON m.REPORTID = r.REPORTID JOIN ReportBuildingBlockGroup g ON g.RBBGID = m.RBBGID WHERE r.PROFILENAME = ? ORDER BY g.RBBGNAME", "ComplianceSTDReport_9204_PCI DSS"));
    }

    /** A device's compliance report deleted through the compliance API's deleteSingle takes its schedule with it. */
    @Test
    public void complianceReportDeletedByTheApiTakesItsSchedule() throws Exception {
        drop("ComplianceSTDReport_9206_SANS");
        get("compliancePolicySchedule.do?action=addReport&rid=9206&selReport=SANS&taskType=Weekly&weekDay=Monday&weeklyHrs=2&weeklyMns=15&mailId=ops%40example.com");
        String schedules = "SELECT SCHEDULE_NAME FROM Schedule WHERE SCHEDULE_NAME LIKE ? || '%'";
        assertEquals(1, values(schedules, "ComplianceSTDReport_9206_SANS").size());
        get("api/json/fwacompliance/deleteSingle?apiKey=841401dd1e3890f091d147a5727dd5d9&rid=9206&reportName=SANS");
        assertEquals(Arrays.asList(), values(schedules, "ComplianceSTDReport_9206_SANS"));
    }

    /** Adding a device's policy optimization report again replaces it: one report stays. */
    @Test
    public void policyOptimizationReportIsReplaced() throws Exception {
        drop("PolicyOptimizationReport_9202");
        String add = "policyOptimizationSchedule.do?action=addReport&rID=9202&taskType=Once&onceOnlyTime=12-31-2030+10:00&mailId=a%40example.com";
        get(add);
        get(add.replace("a%40", "b%40"));
        try (Connection c = RelationalAPI.getInstance().getConnection();
             ResultSet r = c.prepareStatement("SELECT MAILID FROM ReportConfig WHERE PROFILENAME = 'PolicyOptimizationReport_9202'").executeQuery()) {
            assertTrue(r.next());
            assertEquals("b@example.com", r.getString(1));
            assertTrue(!r.next());
        }
    }

    /** The support file request records the free disk space and the flow rate in logs/troubleshoot.txt. */
    @Test
    public void supportFileRecordsTheFigures() throws Exception {
        File trouble = new File(System.getProperty("server.dir"), "logs/troubleshoot.txt");
        trouble.getParentFile().mkdirs();
        trouble.delete();
        get("supportAction.do?action=file");
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(trouble)) {
            p.load(in);
        }
        assertTrue(p.toString(), p.getProperty("FreeDiskSpace").endsWith(" GB") && p.getProperty("FlowRate") != null);
    }

    /** The askme report page shows its block's chart and rows. */
    @Test
    public void askmeReportShowsTheRows() throws Exception {
        block("Askme20b", "BOTH");
        String page = get("mindex.do?url=askmeShowReport&RBBNAME=Askme20b");
        assertTrue(page, page.contains("Alert page 20b"));
        // its rows link to the block its graph links to, by that block's place
        assertTrue(page, page.contains("RBBORDERID=92099"));
    }

    /** The compliance tab's report page shows a block's rows. */
    @Test
    public void complianceReportShowsTheRows() throws Exception {
        block("Compliance20b", "TABLE");
        String page = get("complianceTabReport.do?rbbname=Compliance20b&completeData=true");
        assertTrue(page, page.contains("Alert page 20b"));
    }

    /** A report block of that name and display type listing the alert profile "Alert page 20b". */
    private static void block(String name, String type) throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            PreparedStatement d = c.prepareStatement("DELETE FROM ReportBuildingBlock WHERE RBBNAME = ?");
            d.setString(1, name);
            d.executeUpdate();
            c.prepareStatement("DELETE FROM NotificationFilters WHERE FILTER_NAME = 'Alert page 20b'").executeUpdate();
            c.prepareStatement("INSERT INTO NotificationFilters (FILTER_NAME, HITS, CRITICALITY, ENABLED) VALUES ('Alert page 20b', 3, 'High', true)").executeUpdate();
            PreparedStatement b = c.prepareStatement("INSERT INTO ReportBuildingBlock (RBBNAME, TITLE, DISPLAYTYPE, SQLSTRING, SQLTYPE, ORDERID, RBBID) VALUES (?, ?, ?, ?, 1, ?, ?)");
            b.setString(1, name);
            b.setString(2, name);
            b.setString(3, type);
            b.setString(4, "SELECT FILTER_NAME AS \"Name\", HITS AS \"Hits\" FROM NotificationFilters WHERE FILTER_NAME = 'Alert page 20b'");
            b.setLong(5, 92000 + name.length());
            b.setLong(6, 92000 + name.length());
            b.executeUpdate();
            d = c.prepareStatement("DELETE FROM RBBGraphOptions WHERE RBBNAME = ?");
            d.setString(1, name);
            d.executeUpdate();
            PreparedStatement g = c.prepareStatement("INSERT INTO RBBGraphOptions (RBBID, RBBNAME, GRAPHTYPE, XCOLUMN, YCOLUMN, LINKINGRBBNAME) VALUES (?, ?, 'pie', 'Name', 'Hits', 'Linked20b')");
            g.setLong(1, 92000 + name.length());
            g.setString(2, name);
            g.executeUpdate();
            c.prepareStatement("DELETE FROM ReportBuildingBlock WHERE RBBNAME = 'Linked20b'").executeUpdate();
            c.prepareStatement("INSERT INTO ReportBuildingBlock (RBBNAME, TITLE, DISPLAYTYPE, SQLSTRING, SQLTYPE, ORDERID, RBBID) VALUES ('Linked20b', 'Linked20b', 'TABLE', 'SELECT 1', 1, 92099, 92099)").executeUpdate();
        }
    }

    /**
     * A standard compliance report of a new device (its report made by FirewallAdder) runs its
     * section's check over the device's parsed rules: a rule allowing any source to any destination
     * fails PCI DSS 1.2.1, and the report kept for the last-report page lists the rule.
     */
    @Test
    public void standardComplianceReportChecksTheRules() throws Exception {
        for (String t : new String[] {"ReportConfigToFilters", "ReportConfigToDF", "FilterToLAExpression", "Filters"}) {
            RelationalAPI.getInstance().execute("DELETE FROM " + t + " WHERE FILTERNAME = 'edge20c_DefaultFilter'");
        }
        RelationalAPI.getInstance().execute("DELETE FROM ReportConfig WHERE PROFILENAME = 'edge20c_Traffic'");
        RelationalAPI.getInstance().execute("DELETE FROM Resources WHERE RESOURCENAME = 'edge20c'");
        com.adventnet.persistence.DataObject d = com.adventnet.persistence.DataAccess.constructDataObject();
        d.addRow(TestDatabase.row("Resources", "RESOURCENAME", "edge20c", "DISPLAYNAME", "edge20c", "RESOURCETYPE", "Firewall", "IPADDRESS", "127.0.0.20"));
        d = com.adventnet.persistence.DataAccess.add(d);
        new com.adventnet.fa.server.FirewallAdder().onMessage(new com.adventnet.persistence.OperationInfo(d));
        Object rid = d.getFirstValue("Resources", "RESOURCEID");
        Object reportId = com.adventnet.fa.server.api.FwaApiUtil.getValFromResTable("RESOURCEID", rid, "REPORTID");
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            c.prepareStatement("INSERT INTO DeviceDetails (RID, MODE, STATUS, ISPROFILEBASED) VALUES (" + rid + ", 0, 1, false)").executeUpdate();
            c.prepareStatement("INSERT INTO RuleDetails (RID, RULENAME, RULE_SRC, RULE_DST, SERVICE, ACTION, ANY_SRC, ANY_DST) VALUES (" + rid + ", 'open-20c', 'all', 'all', 'ALL', 'accept', true, true)").executeUpdate();
        }
        String device = "rID=" + rid + "&reportID=" + reportId + "&displayName=edge20c&resourceName=edge20c&reportName=PCI+DSS&deviceType=FortiGate";
        String result = get("standardComplianceReport.do?action=regenerate&" + device);
        assertTrue(result, result.contains("\"failedSectionDisplayOrder\":[\"1.2.1\"]"));
        String report = get("standardComplianceReport.do?action=lastGen&" + device);
        assertTrue(report, !report.contains("\"error\""));
        String json = new String(Files.readAllBytes(new File(System.getProperty("server.dir"), "server/configData/" + rid + "/PCI_DSS/edge20c_JSON.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(json, json.contains("open-20c"));
    }

    /** Drops the report of that profile name and its schedule rows. */
    private static void drop(String profile) throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            PreparedStatement d = c.prepareStatement("DELETE FROM TaskDetails WHERE REPORTID IN (SELECT REPORTID FROM ReportConfig WHERE PROFILENAME = ?)");
            d.setString(1, profile);
            d.executeUpdate();
            d = c.prepareStatement("DELETE FROM ReportConfig WHERE PROFILENAME = ?");
            d.setString(1, profile);
            d.executeUpdate();
            d = c.prepareStatement("DELETE FROM Schedule WHERE SCHEDULE_NAME LIKE ?");
            d.setString(1, profile + "%");
            d.executeUpdate();
            d = c.prepareStatement("DELETE FROM TaskToScheduleMap WHERE TASKNAME LIKE ?");
            d.setString(1, profile + "%");
            d.executeUpdate();
        }
    }

    /** TYPE|DETAILS of the schedule of the report of that profile name. */
    private static String taskOf(String profile) throws Exception {
        List<String> tasks = values("SELECT t.TYPE || '|' || t.DETAILS FROM TaskDetails t JOIN ReportConfig r ON r.REPORTID = t.REPORTID WHERE r.PROFILENAME = ?", profile);
        assertTrue("no schedule for " + profile, !tasks.isEmpty());
        return tasks.get(0);
    }

    /** The first column of each row the query (on a profile name) gives. */
    private static List<String> values(String sql, String profile) throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            PreparedStatement q = c.prepareStatement(sql);
            q.setString(1, profile);
            ResultSet r = q.executeQuery();
            List<String> out = new ArrayList<String>();
            while (r.next()) out.add(r.getString(1));
            return out;
        }
    }

    /** The page's answer to the path, posted with the body when one is given. */
    private static String post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    private static String get(String path) throws Exception {
        return post(path, null);
    }
}
