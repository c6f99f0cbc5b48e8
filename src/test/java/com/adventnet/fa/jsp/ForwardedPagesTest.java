/*
 * Starts the server on port 18173, signs in as admin, and opens pages that are reached only by
 * following another page's link, form or forward. Each test inserts the rows a page needs directly
 * with JDBC, requests the page, then checks the HTML or reads the stored result back with SQL. The
 * get, post and count helpers all run through the JVM-wide cookie manager installed in start, so
 * every request shares the signed-in session. Many tests first delete rows with the keys they are
 * about to insert, so a rerun against the same database does not collide with earlier rows.
 */
package com.adventnet.fa.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.FwParserEngine;
import com.adventnet.fa.server.imp.DataArchiver;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.mfw.Starter;

import java.io.File;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Pages reached only through another page's link or an Action's forward, after sign-in: the report
 * page and its frame (report.do, then singleDash.do?key=), a block as a report made it
 * (cd.do?reportId=), the device lists of the status and device details pages (the shipped blocks),
 * the intranet, LEA and syslog settings (department.do?mode=edit, index2.do?url=LeaSettings,
 * url=SysLogSettings), the imported log files with their delete link (handleRequest.do), the
 * report a custom report page makes (customReport.do), a filter's delete, the filter wizard's steps,
 * "Resolve DNS" (resolveDNSStatus.do), a device's edit popup (editProperty.do), the syslog check
 * (troubleshoot.do), a configuration difference (getDiff.do), the alerts of a profile (its link
 * from the alert profiles, alertDetails.do), the user list's delete and edit links, the import screen
 * and the archived files.
 */
public class ForwardedPagesTest {
    /**
     * Every request path is appended to this base; its port must match the http.port property set
     * in start.
     */
    private static final String BASE = "http://127.0.0.1:18173/fw/";

    @BeforeClass
    public static void start() throws Throwable {
        // The block and block-group tables are emptied before the server starts, so blocks
        // inserted by earlier runs do not show on the report pages.
        TestDatabase.empty("ReportBuildingBlock", "ReportBuildingBlockGroup");
        // The services list holds only a comment line, so the server is started with no service
        // named in it.
        File list = new File(System.getProperty("server.dir"), "target/test-services.conf");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "# no service\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("services", "target/test-services.conf");
        System.setProperty("http.port", "18173");
        Starter.start(); // applies the schema again: its seed rows (Resources_Column) come back
        CookieHandler.setDefault(new CookieManager());
        get("");
        // The login is posted after a first request has opened the session; redirects are not
        // followed, so the 302 of a successful login can be asserted.
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "j_security_check").openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("j_username=admin&j_password=admin".getBytes(StandardCharsets.ISO_8859_1));
        }
        assertEquals(302, c.getResponseCode());
        get(""); // the saved request: the sign-in is kept in the session from here on
    }

    @AfterClass
    public static void stop() {
        // Shutting down and clearing the properties lets another test class in the same JVM start
        // the server on its own port.
        Starter.shutdown();
        System.clearProperty("http.port");
        System.clearProperty("services");
    }

    @Test
    public void forwardedPagesShowTheRowsPut() throws Exception {
        // These tables are emptied so the device lists, intranet, LEA and syslog pages below show
        // only the rows inserted next.
        TestDatabase.empty("ResourcesToReportConfig", "Resources", "Department", "SysLogServerSettings", "UnParsedRecords", "LeaServers");
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            // The only device; its display name "Edge firewall 173" is the text most of the pages
            // below are checked for, and its BANDWIDTH of 100 is what the block's own SQL would
            // list.
            c.prepareStatement("INSERT INTO Resources (RESOURCEID, RESOURCENAME, RESOURCETYPE, VENDOR_TYPE, DISPLAYNAME, LOG_FORMAT, BANDWIDTH, LIC_STATUS)"
                    + " VALUES (9173, 'edge173', 'Firewall', 'Fortinet', 'Edge firewall 173', 'Fortinet', 100, 1)").executeUpdate();
            // report.do looks up this group by the name 'Devices 173', and its one TABLE block
            // lists every device's name and speed.
            c.prepareStatement("INSERT INTO ReportBuildingBlockGroup (RBBGID, RBBGNAME, TITLE) VALUES (9173, 'Devices 173', 'Devices 173')").executeUpdate();
            c.prepareStatement("INSERT INTO ReportBuildingBlock (RBBGID, ORDERID, RBBNAME, TITLE, DISPLAYTYPE, SQLTYPE, SQLSTRING) VALUES (9173, 1, 'Device speeds 173', 'Device speeds 173', 'TABLE', 1,"
                    + " 'SELECT DISPLAYNAME AS \"Device\", BANDWIDTH AS \"Speed\" FROM Resources')").executeUpdate();
            c.prepareStatement("INSERT INTO Department (DEPT_ID, DEPT_NAME) VALUES (9173, 'Intranet')").executeUpdate();
            // The node row is tied to the department by DEPT_ID 9173, and the department edit page
            // is expected to list its node name.
            c.prepareStatement("INSERT INTO IPAddress (DEPT_ID, NODE_ID, NODE_NAME) VALUES (9173, 1, '10.17.3.173')").executeUpdate();
            c.prepareStatement("INSERT INTO SysLogServerSettings (SYSLOGSERVERNAME) VALUES ('syslog173')").executeUpdate();
            c.prepareStatement("INSERT INTO LeaServers (FIREWALL_NAME, FIREWALL_IP, LEA_PORT, AUTH_LOGIN) VALUES ('lea173', '127.0.0.1', 18184, false)").executeUpdate();
            // The collector is deleted by name before it is inserted, so a rerun does not add a
            // second row with the same name.
            c.prepareStatement("DELETE FROM SyslogCollectors WHERE SYSLOGSERVERNAME = 'collector173'").executeUpdate();
            c.prepareStatement("INSERT INTO SyslogCollectors (SYSLOGSERVERNAME, PORT, STATUS, DSERVER_ID) VALUES ('collector173', 17173, 'DOWN', '1')").executeUpdate();
            c.prepareStatement("INSERT INTO UnParsedRecords (RESOURCE, RECORD) VALUES ('rogue173', 'garbled 173')").executeUpdate();
            // The report row is replaced by key, and its mapping's generated SQL returns the
            // constant 173173 as Speed, so that text can only come from the report's SQL, never
            // from the block's own SQL, which would show 100.
            c.prepareStatement("DELETE FROM ReportConfig WHERE REPORTID = 9173").executeUpdate();
            c.prepareStatement("INSERT INTO ReportConfig (REPORTID, PROFILENAME) VALUES (9173, 'Profile 173')").executeUpdate();
            c.prepareStatement("INSERT INTO ReportConfigToRBBMapping (REPORTID, RBBNAME, GENSQL) VALUES (9173, 'Device speeds 173',"
                    + " 'SELECT DISPLAYNAME AS \"Device\", 173173 AS \"Speed\" FROM Resources')").executeUpdate();
        }
        String report = get("report.do?RBBGNAME=Devices%20173");
        // report.do's page holds its frame as a singleDash.do?key= link; the regex captures that
        // link up to the closing quote.
        Matcher frame = Pattern.compile("singleDash\\.do\\?key=[^\"]*").matcher(report);
        assertTrue(report, frame.find());
        // Any space in the captured link is replaced with %20, because URL sends the path exactly
        // as written.
        String blocks = get(frame.group().replace(" ", "%20"));
        assertTrue(blocks, blocks.contains("Device speeds 173") && blocks.contains("Edge firewall 173"));

        String ofReport = get("cd.do?RBBNAME=Device%20speeds%20173&reportId=9173&completeData=true"); // the block as the report made it
        // 173173 appears only if cd.do ran the report's stored SQL rather than the block's.
        assertTrue(ofReport, ofReport.contains("173173"));

        String status = get("statusInfo.do?showdata=Packet");
        assertTrue(status, status.contains("Edge firewall 173"));

        String details = get("index2.do?url=appStatus&helpP=systemStatus"); // the settings page's device details
        // One page must show both the device and the unparsed record inserted above.
        assertTrue(details, details.contains("Edge firewall 173") && details.contains("garbled 173"));
        String home = get("index2.do?tab=home"); // the home link: a device is added, so the body is the overview
        assertTrue(home, home.contains("Edge firewall 173"));

        String users = get("index2.do?url=usermgmt"); // where the user management Action returns
        // The user list must link to user id 1 with the text admin.
        assertTrue(users, users.contains("USER_ID=1\">admin"));

        String departments = get("department.do?mode=edit");
        assertTrue(departments, departments.contains("10.17.3.173"));

        String lea = get("index2.do?url=LeaSettings&helpP=checkSettings"); // the settings page's link
        // The settings page must list both the syslog server setting and the LEA server inserted
        // above.
        assertTrue(lea, lea.contains("syslog173") && lea.contains("lea173"));
        String syslog = get("index2.do?url=SysLogSettings&helpP=sysSettings");
        assertTrue(syslog, syslog.contains("collector173"));

        // the imported-logs list's delete link (handleRequest.do?action=deleteImport) drops the import
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            // RETURNING gives back the generated IL_ID, which the delete link below needs.
            ResultSet rs = c.prepareStatement("INSERT INTO ImportedLogs (FILE_NAME, LOG_TYPE, STATUS) VALUES ('import173.log', 'Firewall', 1) RETURNING IL_ID").executeQuery();
            rs.next();
            long id = rs.getLong(1);
            // The collector inserted above is removed again before the imported-logs page is
            // opened.
            c.prepareStatement("DELETE FROM SyslogCollectors WHERE SYSLOGSERVERNAME = 'collector173'").executeUpdate();
            String imports = get("mindex.do?url=importedLogDetails");
            assertTrue(imports, imports.contains("import173.log"));
            get("handleRequest.do?action=deleteImport&il_id=" + id);
            PreparedStatement left = c.prepareStatement("SELECT 1 FROM ImportedLogs WHERE IL_ID = ?");
            left.setLong(1, id);
            assertFalse(left.executeQuery().next());
        }
    }

    /** The custom report page offers the columns of CustomReport.xml; the report it makes lists the rows of its period (today, not 2024) in its table and graph. */
    @Test
    public void customReportMadeOnItsPageListsTheRows() throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            c.prepareStatement("DELETE FROM Protocol_Bandwidth_Hr WHERE RID = 9035").executeUpdate();
            c.prepareStatement("DELETE FROM Protocols WHERE PROTOCOL_NAME = 'proto35'").executeUpdate();
            // The CTE inserts the protocol and uses its generated id for two hourly rows: one at
            // the current hour with 35035 bytes and one at a fixed past hour. Only the first lies
            // in the report's period, so only 35035 may appear.
            c.prepareStatement("WITH p AS (INSERT INTO Protocols (PROTOCOL_NAME) VALUES ('proto35') RETURNING PROTOCOL_ID) INSERT INTO Protocol_Bandwidth_Hr"
                    + " (RID, PROTOCOL_ID, HOUR, REQUEST_COUNT, TOTAL_BYTES) SELECT 9035, PROTOCOL_ID, h, 3, b FROM p, (VALUES (date_trunc('hour', now()), 35035), ('2024-01-05 10:00', 2024)) v(h, b)").executeUpdate();
        }
        // The page must offer Protocol as a column, as read from CustomReport.xml.
        assertTrue(get("customReport.do").contains("<option value=\"Protocol\">"));
        HttpURLConnection add = (HttpURLConnection) new URL(BASE + "customReport.do").openConnection();
        add.setDoOutput(true);
        try (OutputStream out = add.getOutputStream()) {
            // The form asks for a report named "Protocols 35" with Protocol and Bytes as columns,
            // the sum of bytes, grouping by Protocol, ordering by Bytes and a pie graph.
            out.write(("next=addCustomReport&customReportName=Protocols+35&selectedRightList=Protocol&selectedRightList=Bytes&selectedAggregate=Sum+of+Bytes"
                    + "&selectedOtherColumn=Protocol&selectedGroupOne=Protocol&selectedOrderByColumn=Bytes&selectedGraphType=pie").getBytes(StandardCharsets.ISO_8859_1));
        }
        assertEquals(200, add.getResponseCode());
        // The report group made from the custom report is named after it with a _CR suffix; the
        // space in the name is sent as %20.
        Matcher frame = Pattern.compile("singleDash\\.do\\?key=[^\"]*").matcher(get("report.do?RBBGNAME=Protocols%2035_CR"));
        assertTrue(frame.find());
        String blocks = get(frame.group().replace(" ", "%20"));
        // (?s) lets . cross line breaks, so the regex requires, in this order, the graph block
        // with proto35 and 35035 and then the table block with the same two values.
        assertTrue(blocks, blocks.matches("(?s).*Protocols 35 Graph.*proto35.*35035.*Protocols 35 Table.*proto35.*35035.*"));
        // Text wrapped in ??? is what a message tag writes for a key it cannot resolve, so any
        // such text on the page fails the test.
        assertFalse(blocks, blocks.contains("???"));
    }

    /**
     * A profile's alert link (mindex.do?url=alertAudit&rbbName=FAAlertAudit&value=) and an alert's
     * link (alertDetails.do?auditId=) list the profile's alerts with their headings and times.
     */
    @Test
    public void profilesAlertLinkListsItsAlerts() throws Exception {
        // A fixed time in epoch milliseconds; the second alert is one minute later (time + 60000).
        long time = 1797500000000L;
        long profile, audit;
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            c.prepareStatement("DELETE FROM NotificationFilters WHERE FILTER_NAME = 'Alert list 39'").executeUpdate();
            // The profile is inserted with RETURNING so its generated NF_ID can be used for the
            // alerts and in the profile's link.
            ResultSet rs = c.prepareStatement("INSERT INTO NotificationFilters (FILTER_NAME, NOTIFICATION_METHOD, HITS, CRITICALITY, ENABLED, FILTER_TYPE) VALUES ('Alert list 39', 'email', 2, 'High', true, 'Alert') RETURNING NF_ID").executeQuery();
            rs.next();
            profile = rs.getLong(1);
            // Both alerts belong to the profile; only the id from the first returned row is kept,
            // and it is used in the alertDetails.do link.
            PreparedStatement a = c.prepareStatement("INSERT INTO LAAlertAudit (NF_ID, NOTIFIEDTIME, SOURCE, CRITICALITY, STATUS, RECORD_COLUMN) VALUES (?, ?, 'edge39a', 'High', 1, 'FirewallRecords'), (?, ?, 'edge39b', 'High', 1, 'FirewallRecords') RETURNING AUDIT_ID");
            a.setLong(1, profile);
            a.setLong(2, time);
            a.setLong(3, profile);
            a.setLong(4, time + 60000);
            rs = a.executeQuery();
            rs.next();
            audit = rs.getLong(1);
        }
        // The expected time text is formatted in this JVM's default zone and locale, the same ones
        // the in-process server uses, with the pattern the pages are expected to use.
        String readable = new java.text.SimpleDateFormat("HH:mm:ss MMM dd yyyy").format(new java.util.Date(time));
        // The profile's alert list and an alert's details page are checked the same way.
        for (String link : new String[]{"mindex.do?url=alertAudit&rbbName=FAAlertAudit&alertType=Alert&completeData=true&subTab=alert&value=" + profile, "alertDetails.do?auditId=" + audit}) {
            String page = get(link);
            assertTrue(page, page.contains(">edge39a<") && page.contains(">edge39b<") && page.contains(readable) && page.contains(">Time<") && page.contains(">Profile<"));
            // A raw millisecond value or an unresolved NOTIFIEDTIME key would mean the time was
            // not formatted as readable text.
            assertFalse(page, page.contains("???NOTIFIEDTIME???") || page.contains(String.valueOf(time)));
        }
    }

    /** A filter made on the filter page (createFilter.do) is deleted by its delete link with its expressions and user. */
    @Test
    public void filterMadeOnItsPageIsDeleted() throws Exception {
        RelationalAPI.getInstance().execute("DELETE FROM Filters WHERE FILTERNAME = 'Filter 35'");
        get("createFilter.do");
        get("createFilter.do?next=filter_08&filterName=Filter+35&componentName=include_filters&selectedView=http&selectedView=ssh");
        // The sum of the filter's rows in Filters, FilterToLAExpression and UserToFilters must be
        // 4 after creation and 0 after the delete link, so the delete must clear all three tables.
        String mapped = "SELECT (SELECT COUNT(*) FROM Filters WHERE FILTERNAME = 'Filter 35') + (SELECT COUNT(*) FROM FilterToLAExpression WHERE FILTERNAME = 'Filter 35')"
                + " + (SELECT COUNT(*) FROM UserToFilters WHERE FILTERNAME = 'Filter 35')";
        assertEquals(4, count(mapped));
        get("handleRequest.do?action=DeleteFilter&filterName=Filter+35");
        assertEquals(0, count(mapped));
    }

    /** The filter wizard run through its steps (01 to 05, then Finish) stores the filter with its internal and external hosts and days. */
    @Test
    public void filterWizardStoresHostsAndDays() throws Exception {
        RelationalAPI.getInstance().execute("DELETE FROM Filters WHERE FILTERNAME = 'Filter 51'");
        get("createFilter.do?component=include_filters&profileName=p51");
        // Each wizard step reuses this prefix and appends its own step name and fields;
        // processedList grows by one step name per step, e.g. Protocols, then
        // Protocols-InternalHosts-ExternalHosts.
        String common = "createFilter.do?filterName=Filter+51&componentName=include_filters&mode=null&reportid=&next=";
        // Step 02's page must offer the destinationCriteria field that step 03 fills.
        assertTrue(get(common + "filter_02&selectedView=http&processedList=Protocols").contains("name=\"destinationCriteria\""));
        get(common + "filter_03&criteriaOptions=10.51.0.1&destinationCriteria=10.51.9.9&processedList=Protocols-InternalHosts-ExternalHosts");
        get(common + "filter_04&selectedEventList=Alert&processedList=Protocols-InternalHosts-Priorities");
        // Step 05's page must offer the days, Monday among them, that the final step sends.
        assertTrue(get(common + "filter_05&userSelected=bob51&processedList=Protocols-InternalHosts-Priorities-AuthUsers").contains("value=\"Monday\""));
        get(common + "filter_08&days=Monday&days=Friday&processedList=Protocols-InternalHosts-Priorities-AuthUsers-Days");
        // Each expression is matched by its TABLE_NAME=VALUE pair; four matches mean both hosts
        // and both days were stored for the filter.
        assertEquals(4, count("SELECT COUNT(*) FROM FilterToLAExpression f JOIN LAExpression e ON e.EXP_ID = f.EXP_ID WHERE f.FILTERNAME = 'Filter 51'"
                + " AND e.TABLE_NAME || '=' || e.VALUE IN ('InternalHosts=10.51.0.1', 'ExternalHosts=10.51.9.9', 'Days=Monday', 'Days=Friday')"));
    }

    /** "Resolve DNS" (resolveDNSStatus.do?auto=true) starts the automatic resolving and says so; closing its layer (stopDNS=true) stops it. */
    @Test
    public void resolveDNSStatusStartsAndStops() throws Exception {
        assertTrue(get("resolveDNSStatus.do?auto=true").contains("are being resolved"));
        // The server runs in this JVM, so the resolving thread can be found here by its name,
        // AutoDNSThread.
        assertTrue(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> "AutoDNSThread".equals(t.getName())));
        assertTrue(get("resolveDNSStatus.do?stopDNS=true").contains("has stopped"));
    }

    /** A device's edit popup (editProperty.do, the status page's link) shows its values; saved, its display name and link speeds are stored and listed. */
    @Test
    public void devicePropertiesEditedOnItsPopupAreStored() throws Exception {
        // The device row is replaced by key so the edit starts from known values: display name
        // edge517 and both speeds 1024.
        RelationalAPI.getInstance().execute("DELETE FROM Resources WHERE RESOURCEID = 9517");
        RelationalAPI.getInstance().execute("INSERT INTO Resources (RESOURCEID, RESOURCENAME, RESOURCETYPE, VENDOR_TYPE, DISPLAYNAME, BANDWIDTH, UP_LINK_SPEED, LIC_STATUS)"
                + " VALUES (9517, 'edge517', 'Firewall', 'Fortinet', 'edge517', 1024, 1024, 1)");
        // disName comes last, so each call appends the display name and then the two speeds.
        String edit = "editProperty.do?resName=edge517&resType=Firewall&venType=Fortinet&resIP=10.51.7.1&disName=";
        // The popup must show the current display name as a field value.
        assertTrue(get(edit + "edge517&upLinkSpeed=1024.0&downLinkSpeed=1024.0").contains("value=\"edge517\""));
        get(edit.replace("?", "?mode=save&") + "Edge+51&upLinkSpeed=2048&downLinkSpeed=4096");
        // The up-link speed is expected in UP_LINK_SPEED and the down-link speed in BANDWIDTH.
        assertEquals(1, count("SELECT COUNT(*) FROM Resources WHERE RESOURCEID = 9517 AND DISPLAYNAME = 'Edge 51' AND UP_LINK_SPEED = 2048 AND BANDWIDTH = 4096"));
        // The status page's edit link must carry the new values, with the speeds written as 2048.0
        // and 4096.0 and each & escaped as &amp;.
        assertTrue(get("index2.do?url=appStatus&helpP=systemStatus").contains("disName=Edge+51&amp;resType=Firewall&amp;venType=Fortinet&amp;upLinkSpeed=2048.0&amp;downLinkSpeed=4096.0"));
    }

    /** The report wizard's filter step goes on to its options page, whose Finish stores the report with the options chosen. */
    @Test
    public void reportWizardStoresTheOptionsChosen() throws Exception {
        RelationalAPI.getInstance().execute("DELETE FROM ReportConfig WHERE PROFILENAME = 'Wizard 50'");
        // The options page must keep the profile name, the selected report group and Add_Profile
        // as its next step in its fields, and must offer the PDF format.
        String options = get("createProfile.do?next=Profile_Report_Options&profilename=Wizard+50&mode=null&SaveReportAs=null&selectedReports=null");
        assertTrue(options, options.contains("name=\"SaveReportAs\" value=\"Wizard 50\"") && options.contains("name=\"reportGroup\" value=\"101\"") && options.contains("name=\"next\" value=\"Add_Profile\"") && options.contains("value=\"PDF Format\""));
        get("createProfile.do?next=Add_Profile&profilename=Wizard+50&selectedReports=101&SaveReportAs=wiz50&MailId=ops%40example.com&ReportFormat=PDF+Format&mode=&reportId=&profileName=&taskType=");
        // One joined row means the report was stored with every chosen option and mapped to report
        // group 101.
        assertEquals(1, count("SELECT COUNT(*) FROM ReportConfig c JOIN ReportConfigToRBBGMapping m ON m.REPORTID = c.REPORTID WHERE c.PROFILENAME = 'Wizard 50'"
                + " AND c.SAVEREPORTAS = 'wiz50' AND c.MAILID = 'ops@example.com' AND c.REPORTFORMAT = 'PDF Format' AND m.RBBGID = 101"));
    }

    /** The schedule list's Enable/Disable link disables the schedule, its Delete link deletes it with its schedule rows; each shows the list again. */
    @Test
    public void scheduleListLinksDisableAndDeleteTheSchedule() throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            c.prepareStatement("DELETE FROM ReportConfig WHERE REPORTID = 9506").executeUpdate();
            c.prepareStatement("DELETE FROM Schedule WHERE SCHEDULE_NAME = 'Schedule 50'").executeUpdate();
            c.prepareStatement("INSERT INTO ReportConfig (REPORTID, PROFILENAME) VALUES (9506, 'Profile 50')").executeUpdate();
            c.prepareStatement("INSERT INTO TaskDetails (TASKNAME, REPORTID, TYPE) VALUES ('Schedule 50', 9506, 'Daily')").executeUpdate();
            c.prepareStatement("INSERT INTO Schedule (SCHEDULE_NAME) VALUES ('Schedule 50')").executeUpdate();
            c.prepareStatement("INSERT INTO TaskToScheduleMap (TASKNAME, SCHEDULENAME) VALUES ('Schedule 50', 'Schedule 50')").executeUpdate();
            // The schedule's input row is inserted with ADMIN_STATUS 3 through the generated
            // SCHEDULE_ID of the schedule inserted just before it.
            c.prepareStatement("INSERT INTO Task_Input (SCHEDULE_ID, ADMIN_STATUS) SELECT SCHEDULE_ID, 3 FROM Schedule WHERE SCHEDULE_NAME = 'Schedule 50'").executeUpdate();
        }
        // The schedule list's link for report 9506 is taken as written on the page, up to its
        // closing quote.
        Matcher enable = Pattern.compile("enableSchedule\\.do\\?REPORTID=9506[^\"]*").matcher(get("scheduleForm.do"));
        assertTrue(enable.find());
        String list = get(enable.group().replace(" ", "%20"));
        // The list shown after the link must still hold the schedule, now with the disabled timer
        // icon.
        assertTrue(list, list.contains("Schedule 50") && list.contains("timer_ico_dis.gif"));
        // count returns the first column of the first row, so here it reads ADMIN_STATUS itself,
        // which the link must have changed from 3 to 4.
        assertEquals(4, count("SELECT ADMIN_STATUS FROM Task_Input i JOIN Schedule s ON s.SCHEDULE_ID = i.SCHEDULE_ID WHERE s.SCHEDULE_NAME = 'Schedule 50'"));
        list = get("deleteSchedule.do?TASKNAME=Schedule%2050&module=FIREWALL");
        // The list is shown again after the delete, and the deleted schedule's name must be gone
        // from it.
        assertTrue(list, list.contains("Schedules") && !list.contains("Schedule 50"));
        assertEquals(0, count("SELECT COUNT(*) FROM TaskDetails WHERE TASKNAME = 'Schedule 50'"));
        // its schedule goes too (its Task_Input with it), so that it does not run again
        assertEquals(0, count("SELECT COUNT(*) FROM Schedule WHERE SCHEDULE_NAME = 'Schedule 50'"));
    }

    /**
     * The syslog check (troubleshoot.do) shows the ports up, down and stopped and that unparsed
     * lines came; a device's configuration difference (getDiff.do) shows the two versions and the
     * lines in which they differ.
     */
    @Test
    public void troubleshootAndConfigDiffShowWhatTheirActionsSet() throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            c.prepareStatement("DELETE FROM SyslogCollectors WHERE SYSLOGSERVERNAME = 'collector35'").executeUpdate();
            // One collector with three ports, one each for the UP, DOWN and STOPPED statuses, so
            // each row of the troubleshooting page has one port to show.
            c.prepareStatement("INSERT INTO SyslogCollectors (SYSLOGSERVERNAME, PORT, STATUS, DSERVER_ID) VALUES ('collector35', 17351, 'UP', '1'), ('collector35', 17352, 'DOWN', '1'), ('collector35', 17353, 'STOPPED', '1')").executeUpdate();
            c.prepareStatement("INSERT INTO UnParsedRecords (RESOURCE, RECORD) VALUES ('rogue35', 'garbled 35')").executeUpdate();
        }
        storeTwoVersions();
        // Called after the rows above are in place, so the reload can pick them up before the page
        // is requested.
        FACacheManager.getInstance().reloadSyslogDetails();
        // Runs of whitespace are collapsed to one space, so the regex can match the table cells
        // however the page indents them.
        String troubleshoot = get("troubleshoot.do").replaceAll("\\s+", " ");
        // The cells must appear in this order: ports up with 17351, ports down with 17352, ports
        // stopped with 17353, and Yes for received lines.
        assertTrue(troubleshoot, troubleshoot.matches("(?s).*ports up</td><td>[^<]*17351.*ports down</td><td>[^<]*17352.*ports stopped</td><td>[^<]*17353.*received</td><td>Yes<.*"));

        // Compares running versions 1 and 2 of device 9351, stored by storeTwoVersions.
        String diff = get("getDiff.do?reportType=specificDiff&id=9351&displayName=Router+35&file1_configType=running&file1_versionNo=1&file2_configType=running&file2_versionNo=2");
        assertTrue(diff, diff.contains("Router 35") && diff.contains("alice35") && diff.contains("bob35"));
        // The changed address line is shown side by side, and the line added in version 2 has an
        // empty left cell.
        assertTrue(diff, diff.contains("<td> ip address 10.35.0.1 255.255.255.0</td><td> ip address 10.35.0.2 255.255.255.0</td>")
                && diff.contains("<td></td><td>access-list 135 deny ip any host 10.35.9.9</td>"));
        // The hostname line is the same in both versions, so it must not be listed.
        assertFalse(diff, diff.contains("hostname r35"));
    }

    /** The device 'Router 35' (9351) with two running versions, stored encrypted as the configuration manager stores them. */
    private static void storeTwoVersions() throws Exception {
        EncryptionAPI enc = EncryptionAPI.getEncryptionObj();
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            // The device's versions, latest-version row and resource row are deleted first, so
            // each test calling this starts with the same two versions.
            c.prepareStatement("DELETE FROM ConfigVersions WHERE RID = 9351").executeUpdate();
            c.prepareStatement("DELETE FROM LatestConfig WHERE RID = 9351").executeUpdate();
            c.prepareStatement("DELETE FROM Resources WHERE RESOURCEID = 9351").executeUpdate();
            c.prepareStatement("INSERT INTO Resources (RESOURCEID, RESOURCENAME, RESOURCETYPE, VENDOR_TYPE, DISPLAYNAME, LOG_FORMAT) VALUES (9351, 'r35', 'Firewall', 'Cisco IOS', 'Router 35', 'Cisco IOS')").executeUpdate();
            // One prepared insert is reused for both versions; MODIFIED_TIME is set from the
            // database clock.
            PreparedStatement v = c.prepareStatement("INSERT INTO ConfigVersions (VERSION_NO, RID, FILE_CONTENTS, CHANGED_BY, CONFIG_TYPE, MODIFIED_TIME) VALUES (?, 9351, ?, ?, 'running', now())");
            // Each entry holds the version number, who changed it, and the configuration text.
            String[][] versions = {{"1", "alice35", "hostname r35\ninterface Gi0/1\n ip address 10.35.0.1 255.255.255.0\nend\n"},
                {"2", "bob35", "hostname r35\ninterface Gi0/1\n ip address 10.35.0.2 255.255.255.0\naccess-list 135 deny ip any host 10.35.9.9\nend\n"}};
            for (String[] version : versions) {
                v.setLong(1, Long.parseLong(version[0]));
                // The text is encrypted with the same API the application uses and stored as UTF-8
                // bytes.
                v.setBytes(2, enc.encryptLog(version[2]).getBytes(StandardCharsets.UTF_8));
                v.setString(3, version[1]);
                v.executeUpdate();
            }
            // Version 2 is recorded as the device's latest running configuration.
            c.prepareStatement("INSERT INTO LatestConfig (RID, VERSION_NO, CONFIG_TYPE) VALUES (9351, 2, 'running')").executeUpdate();
        }
    }

    /** The same version on both sides of getDiff.do: the page says there is no difference. */
    @Test
    public void configDiffOfAVersionWithItselfSaysNoDifference() throws Exception {
        storeTwoVersions();
        // Version 2 is compared with itself, so there are no lines to differ.
        String diff = get("getDiff.do?reportType=specificDiff&id=9351&displayName=Router+35&file1_configType=running&file1_versionNo=2&file2_configType=running&file2_versionNo=2");
        assertTrue(diff, diff.contains("No difference between the configuration versions."));
    }

    /** A diff that fails (asked with no configuration type) shows the failure, not that the versions do not differ. */
    @Test
    public void configDiffThatFailsSaysSo() throws Exception {
        storeTwoVersions();
        // With reportType=general and no configuration types, the page is expected to show the
        // NullPointerException text rather than the no-difference message.
        String diff = get("getDiff.do?reportType=general&id=9351&displayName=Router+35");
        assertTrue(diff, !diff.contains("No difference") && diff.contains("NullPointerException"));
    }

    /** The shell's diff (baseURL=mindex.do, its leftTreeDiff forward) shows the lines in which the two versions differ. */
    @Test
    public void configDiffInTheShellShowsTheDifferingLines() throws Exception {
        storeTwoVersions();
        String diff = get("mindex.do?url=getDiff&baseURL=mindex.do&reportType=specificDiff&id=9351&displayName=Router+35&file1_configType=running&file1_versionNo=1&file2_configType=running&file2_versionNo=2");
        // fire_top.jsp in the page shows the diff is drawn inside the shell; the added line proves
        // the two versions were compared.
        assertTrue(diff, diff.contains("fire_top.jsp") && diff.contains("<td></td><td>access-list 135 deny ip any host 10.35.9.9</td>"));
    }

    /** A file-based device's Rules link (showBrowse.do) gives the file chooser; its form, posted with a rules file, stores the file's rules. */
    @Test
    public void rulesFileChosenOnTheBrowsePageIsStored() throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            c.prepareStatement("DELETE FROM DeviceRules WHERE RID = 9361").executeUpdate();
            c.prepareStatement("DELETE FROM DeviceDetails WHERE DDID = 9361").executeUpdate();
            c.prepareStatement("DELETE FROM Resources WHERE RESOURCEID = 9361").executeUpdate();
            c.prepareStatement("INSERT INTO Resources (RESOURCEID, RESOURCENAME, RESOURCETYPE, VENDOR_TYPE, DISPLAYNAME, LOG_FORMAT) VALUES (9361, 'fw36', 'Firewall', 'FortiGate', 'Firewall 36', 'FortiGate')").executeUpdate();
            // The device's details row has FETCH_RULES set, matching the fetchRules=true the Rules
            // link sends.
            c.prepareStatement("INSERT INTO DeviceDetails (DDID, RID, MODE, STATUS, FETCH_RULES) VALUES (9361, 9361, 0, 1, true)").executeUpdate();
        }
        String page = get("showBrowse.do?resID=9361&resName=Firewall+36&ddid=9361&importType=Rules&genCompRpt=false&genCM=false&fetchRules=true&mode=0");
        // The form's action attribute is read from the page, so the post goes wherever the page
        // sends it.
        Matcher action = Pattern.compile("<form name=\"browseForm\"[^>]*action=\"([^\"]+)\"").matcher(page);
        assertTrue(page, action.find());
        StringBuilder body = new StringBuilder();
        // Every hidden field of the page is copied into the multipart body as its own part, so the
        // post carries the values the page set.
        for (Matcher hidden = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(page); hidden.find(); ) {
            body.append("--b36\r\nContent-Disposition: form-data; name=\"").append(hidden.group(1)).append("\"\r\n\r\n").append(hidden.group(2)).append("\r\n");
        }
        // The file part holds one rules line made of a name, a hash and a description.
        body.append("--b36\r\nContent-Disposition: form-data; name=\"ruleFileName\"; filename=\"rules36.csv\"\r\n\r\nallow-web36,0xab36,accept tcp any any port 80\r\n--b36--\r\n");
        // The boundary in the content type must match the --b36 separators in the body.
        post(action.group(1), body.toString(), "multipart/form-data; boundary=b36");
        // The hash is expected without its 0x prefix: 0xab36 is stored as ab36.
        assertEquals(1, count("SELECT COUNT(*) FROM DeviceRules WHERE RID = 9361 AND DDID = 9361 AND RULE = 'allow-web36' AND RULEHASH = 'ab36' AND DESCRIPTION = 'accept tcp any any port 80'"));
    }

    /** A FortiGate's VDOM link (listVDOM.do) lists the VDOMs that ComplianceAPIHandler.listVDOM reads, with their rules and report links. */
    @Test
    public void vdomLinkListsTheDevicesVdoms() throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            c.prepareStatement("DELETE FROM DeviceDetails WHERE DDID = 9371").executeUpdate();
            c.prepareStatement("DELETE FROM ResourcesToReportConfig WHERE RESOURCEID IN (9371, 9372)").executeUpdate();
            c.prepareStatement("DELETE FROM Resources WHERE RESOURCEID IN (9371, 9372)").executeUpdate();
            c.prepareStatement("INSERT INTO Resources (RESOURCEID, RESOURCENAME, RESOURCETYPE, VENDOR_TYPE, DISPLAYNAME, LOG_FORMAT, IPADDRESS, PHYSICALDEVIP) VALUES"
                    + " (9371, 'fw37', 'Firewall', 'FortiGate', 'Firewall 37', 'FortiGate', '10.37.0.1', NULL), (9372, 'dmz37', 'Firewall', 'FortiGate', 'dmz37', 'FortiGate', '10.37.0.1', '10.37.0.1')").executeUpdate();
            c.prepareStatement("INSERT INTO ResourcesToReportConfig (RESOURCEID, REPORTID) VALUES (9371, 9371), (9372, 9372)").executeUpdate();
            c.prepareStatement("INSERT INTO DeviceDetails (DDID, RID, MODE, STATUS, GEN_COMP_RPT, GEN_CONF_MGMT_RPT, FETCH_RULES) VALUES (9371, 9371, 4, 1, true, false, true)").executeUpdate();
        }
        FAServerUtil.addResListForDDID(9371L, java.util.Arrays.asList(9371L, 9372L)); // as the device's add (FetchRulesAction) maps its VDOMs
        String page = get("listVDOM.do?resID=9371&resName=Firewall+37&ddid=9371&profBased=false&genCompRpt=true&genCM=false&fetchRules=true");
        // The VDOM dmz37 must be listed with its rules link, its report link for report 9372 and
        // its compliance link.
        assertTrue(page, page.contains("<td>dmz37</td>") && page.contains("updateRules.do?id=9371&mode=view&rid=9372&isVdom=true")
                && page.contains("reportId=9372") && page.contains("addDevCrd.do?mode=genCompRpt&id=9371&resID=9372"));
    }

    /** A user added on the Add User form and deleted by the user list's delete link is gone from the list and the logins. */
    @Test
    public void userDeletedFromTheListIsGone() throws Exception {
        // Any earlier user with this login name is deleted first, so the add does not meet a
        // duplicate.
        RelationalAPI.getInstance().execute("DELETE FROM AaaUser WHERE USER_ID IN (SELECT USER_ID FROM AaaLogin WHERE NAME = 'ops51a')");
        // A null type leaves the connection's default content type for the form body.
        post("userManagementForm.do", "addField=true&userName=ops51a&password=Secret-51&userGroup=Operator&email=ops51a%40example.com", null);
        // count reads the new user's USER_ID, giving a link such as deleteUser.do?USER_ID=5.
        String delete = "deleteUser.do?USER_ID=" + count("SELECT USER_ID FROM AaaLogin WHERE NAME = 'ops51a'");
        // The user list must contain exactly this delete link.
        assertTrue(get("index2.do?url=usermgmt").contains(delete));
        String list = get(delete);
        assertFalse(list, list.contains("ops51a"));
        // The login row must be gone as well as the user's line in the list.
        assertEquals(0, count("SELECT COUNT(*) FROM AaaLogin WHERE NAME = 'ops51a'"));
    }

    /** A user's edit page (the list's link) shows the user; the e-mail and role saved on it are stored. */
    @Test
    public void userEditPageSavesEmailAndRole() throws Exception {
        RelationalAPI.getInstance().execute("DELETE FROM AaaUser WHERE USER_ID IN (SELECT USER_ID FROM AaaLogin WHERE NAME = 'ops51b')");
        post("userManagementForm.do", "addField=true&userName=ops51b&password=Secret-51&userGroup=Operator&email=ops51b%40example.com", null);
        // count reads the new user's USER_ID, which both the edit link and the save need.
        long id = count("SELECT USER_ID FROM AaaLogin WHERE NAME = 'ops51b'");
        String page = get("index2.do?url=editUserForm&USER_ID=" + id);
        assertTrue(page, page.contains("value=\"ops51b\"") && page.contains("value=\"ops51b@example.com\"") && page.contains("value=\"Operator\" selected"));
        // addField=false together with USER_ID saves over the existing user; the password is sent
        // empty.
        post("userManagementForm.do", "addField=false&USER_ID=" + id + "&userName=ops51b&password=&userGroup=Guest&email=new51b%40example.com", null);
        // The chosen group Guest is expected in FIRST_NAME, and the new e-mail in the user's
        // contact info.
        assertEquals(1, count("SELECT COUNT(*) FROM AaaUser u JOIN AaaUserContactInfo uc ON uc.USER_ID = u.USER_ID JOIN AaaContactInfo ci ON ci.CONTACTINFO_ID = uc.CONTACTINFO_ID"
                + " WHERE u.USER_ID = " + id + " AND u.FIRST_NAME = 'Guest' AND ci.EMAILID = 'new51b@example.com'"));
    }

    /** The import screen's form (the header's "Import Logs") posts a file uploaded to importLog.do, which imports its lines. */
    @Test
    public void importScreenUploadsAFileThatIsImported() throws Exception {
        String form = get("index2.do?url=importLogFileScreen&subTab=importLog&tab=system");
        // The form must post to importLog.do as multipart data with a file field named uploadFile.
        assertTrue(form, form.contains("action=\"importLog.do\" method=\"post\" enctype=\"multipart/form-data\"") && form.contains("name=\"uploadFile\""));
        RelationalAPI.getInstance().execute("DELETE FROM ImportedLogs WHERE FILE_NAME = 'upload51.log'");
        TestDatabase.empty("Resources"); // a device the licence holds no row for takes its first line
        FwParserEngine engine = FwParserEngine.getInstance();
        // The parser engine in this JVM is initialised with the rules file under server.dir and
        // given a data archiver before the upload.
        engine.init(new File(System.getProperty("server.dir", "."), "server/conf/FirewallLogParserRules.xml").getPath());
        engine.setDataArchiver(new DataArchiver(engine.context));
        // The device licence is reset before the line from an unknown device arrives.
        FirewallLicenseManager.getInstance().resetDeviceLicense();
        String line = "<14>Jan  5 10:00:00 PA-220 1,2024/01/05 10:00:00,012801012345,TRAFFIC,end,2049,2024/01/05 10:00:00,"
                + "192.168.51.1,93.184.216.34,203.0.113.5,93.184.216.34,allow-web,,,web-browsing,vsys1,trust,untrust,ethernet1/2,ethernet1/1,"
                + "Log-Forwarding,2024/01/05 10:00:00,12345,1,51000,80,40000,80,0x400000,tcp,allow,5000,1200,3800,20,2024/01/05 09:59:50,10,"
                + "any,0,7000000,0x0,192.168.0.0-192.168.255.255,United States,0,12,8,tcp-fin\n";
        String body = "--b51\r\nContent-Disposition: form-data; name=\"importType\"\r\n\r\nfile\r\n--b51\r\nContent-Disposition: form-data; name=\"logtype\"\r\n\r\nlocal\r\n"
                + "--b51\r\nContent-Disposition: form-data; name=\"uploadFile\"; filename=\"upload51.log\"\r\n\r\n" + line + line + "\r\n--b51--\r\n";
        post("importLog.do", body, "multipart/form-data; boundary=b51");
        // Polls up to 100 times at 200 ms, about 20 seconds, for the import row to reach STATUS
        // 1007 with 2 records; the loop stops as soon as the row is found.
        for (int i = 0; i < 100 && count("SELECT COUNT(*) FROM ImportedLogs WHERE FILE_NAME = 'upload51.log' AND STATUS = 1007 AND RECORDS = 2") == 0; i++) {
            Thread.sleep(200);
        }
        // Fails if the polling above ran out before the import row reached that state.
        assertEquals(1, count("SELECT COUNT(*) FROM ImportedLogs WHERE FILE_NAME = 'upload51.log' AND STATUS = 1007 AND RECORDS = 2"));
    }

    /** The settings' "Archived Files" lists each archive under readable headings with its load link. */
    @Test
    public void archivedFilesListTheArchivesWithTheirLoadLink() throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            c.prepareStatement("DELETE FROM Resources WHERE RESOURCENAME = 'edge51'").executeUpdate();
            c.prepareStatement("INSERT INTO Resources (RESOURCENAME, DISPLAYNAME, RESOURCETYPE) VALUES ('edge51', 'Edge 51', 'Firewall')").executeUpdate();
            // The archive row takes the generated RESOURCEID of the device inserted just before
            // it.
            c.prepareStatement("INSERT INTO FAArchivedFiles (RID, FILE_NAME, START_TIME, ARCHIVED_TIME, SIZE, STATUS) SELECT RESOURCEID, 'edge51_1.gz', 1, 2, 371, 0 FROM Resources WHERE RESOURCENAME = 'edge51'").executeUpdate();
        }
        // count reads the archive's generated AFID, which its load link must carry.
        long afid = count("SELECT AFID FROM FAArchivedFiles WHERE FILE_NAME = 'edge51_1.gz'");
        String page = get("index2.do?url=archivedFiles&helpP=archivedFiles");
        // The list must have a File Name heading, the device's display name, the file name, and a
        // load link whose & is escaped as &amp;.
        assertTrue(page, page.contains("<th>File Name</th>") && page.contains("Edge 51") && page.contains("edge51_1.gz") && page.contains("loadArchive.do?afid=" + afid + "&amp;needResp=true"));
        assertFalse(page, page.replace("???indexPage???", "").contains("???")); // the help link reads its own bundle, WEB-INF/helpLink
    }

    /**
     * Returns the first column of the first row as a long, so it is also used to read single ids
     * and values; a query with no row makes getLong fail instead of returning 0.
     */
    private static long count(String sql) throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection(); ResultSet rs = c.prepareStatement(sql).executeQuery()) {
            rs.next();
            return rs.getLong(1);
        }
    }

    /**
     * Posts the body as UTF-8; a null type keeps the connection's default form content type.
     */
    private static void post(String path, String body, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        c.setDoOutput(true);
        if (type != null) c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        // The body is read to its end so the whole response is received before the test goes on.
        c.getInputStream().readAllBytes();
    }

    /**
     * Asserts status 200 and reads the body as ISO-8859-1, so every byte maps to one character and
     * decoding can never fail.
     */
    private static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
