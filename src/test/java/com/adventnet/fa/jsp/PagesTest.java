package com.adventnet.fa.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.FirewallAdder;
import com.adventnet.fa.server.dataCollection.DeviceConfig;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.FwParserEngine;
import com.adventnet.fa.server.lc.RecordHandler;
import com.adventnet.fa.server.lc.WriterRepository;
import com.adventnet.la.util.dm.DataManagement;
import com.adventnet.la.util.pe.Record;
import com.adventnet.mfw.Starter;
import com.adventnet.mfw.message.Messenger;
import com.adventnet.mfw.service.ServiceUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.OperationInfo;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.ByteArrayInputStream;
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
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipInputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The firewall screens' pages after sign-in, reached as the shell reaches them (mindex.do?url=x includes x.do),
 * rendering the devices put in the database through the report tags and the web-client table tags.
 */
public class PagesTest {
    private static final String BASE = "http://127.0.0.1:18117/fw/";

    @BeforeClass
    public static void start() throws Throwable {
        TestDatabase.reseed();
        File list = new File(System.getProperty("server.dir"), "target/test-services.conf");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "# no service\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("services", "target/test-services.conf");
        System.setProperty("http.port", "18117");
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

    /** The licence page lists the device from its report block's rows. */
    @Test
    public void licensePageListsTheDevices() throws Exception {
        TestDatabase.empty("ResourcesToReportConfig", "Resources");
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            PreparedStatement r = c.prepareStatement("INSERT INTO Resources (RESOURCEID, RESOURCENAME, RESOURCETYPE, DISPLAYNAME, LOG_FORMAT, BANDWIDTH, IPADDRESS, LIC_STATUS) VALUES (?, ?, 'Firewall', ?, 'Fortinet', 100, '127.0.0.1', 1)");
            r.setLong(1, 9171);
            r.setString(2, "edge17");
            r.setString(3, "Edge firewall 17");
            r.executeUpdate();
            c.prepareStatement("INSERT INTO ResourcesToReportConfig VALUES (9171, 1)").executeUpdate();
        }
        String page = get("mindex.do?url=licenseMgmt");
        assertTrue(page, page.contains("Edge firewall 17"));
        assertFalse(page, page.replace("???indexPage???", "").contains("???")); // the help link reads its own bundle, WEB-INF/helpLink
    }

    /**
     * A new device's report (FirewallAdder: the group Rules) over the device's records: the report
     * page lists the group's blocks, a block its rows with their headings.
     */
    @Test
    public void deviceReportShowsTheRulesOfItsRecords() throws Exception {
        TestDatabase.empty("ReportConfigToRBBGMapping", "ResourcesToReportConfig", "ReportConfigToFilters", "ReportConfigToDF", "FilterToLAExpression", "Filters", "ReportConfig", "FirewallRecords");
        Object reportId = addDevice("edge24", "Edge 24", "127.0.0.24").getFirstValue("Resources", "REPORTID");
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            c.prepareStatement("INSERT INTO FirewallRecords (RESOURCE, RULE, SRC, DST, \"time\", STARTTIME) VALUES ('edge24', 'allow-24', '10.24.0.5', '10.24.0.9', now(), extract(epoch from now())), ('other24', 'other-24', '10.24.0.6', '10.24.0.9', now(), extract(epoch from now()))").executeUpdate();
        }
        String page = get("firereport.do?reportId=" + reportId + "&displayName=Edge+24");
        assertTrue(page, page.contains("Rules for Edge 24") && page.contains("DashboardReport.do?RBBNAME=Host_Based_Top_Rules"));
        String block = get("DashboardReport.do?RBBNAME=Host_Based_Top_Rules&reportId=" + reportId + "&rowCount=5&applyTimeCriteria=true");
        assertTrue(block, block.contains("Host Based - Top Rules") && block.contains("10.24.0.5") && block.contains("allow-24") && block.contains(">Source<"));
        assertFalse(block, block.contains("other-24") || block.contains("???"));
    }

    /** A device report asked for a row count without its selection (rS) still lists its blocks. */
    @Test
    public void deviceReportWithARowCountOnlyListsItsBlocks() throws Exception {
        Object reportId = addDevice("edge63", "Edge 63", "127.0.0.63").getFirstValue("Resources", "REPORTID");
        String page = get("firereport.do?reportId=" + reportId + "&displayName=Edge+63&rowCount=10");
        assertTrue(page, page.contains("DashboardReport.do?RBBNAME=Host_Based_Top_Rules"));
    }

    /** A device report's "Export Complete Report" links (exportReport.do) answer its rows as CSV and as a PDF. */
    @Test
    public void deviceReportExportsItsRows() throws Exception {
        TestDatabase.empty("ReportConfigToRBBGMapping", "ResourcesToReportConfig", "ReportConfigToFilters", "ReportConfigToDF", "FilterToLAExpression", "Filters", "ReportConfig", "FirewallRecords");
        Object reportId = addDevice("edge50", "Edge 50", "127.0.0.50").getFirstValue("Resources", "REPORTID");
        RelationalAPI.getInstance().execute("INSERT INTO FirewallRecords (RESOURCE, RULE, SRC, DST, \"time\", STARTTIME) VALUES ('edge50', 'allow-50', '10.50.0.5', '10.50.0.9', now(), extract(epoch from now()))");
        Matcher link = Pattern.compile("href=\"(exportReport\\.do[^\"]*FORMAT=CSV[^\"]*)\"").matcher(get("firereport.do?reportId=" + reportId + "&displayName=Edge+50"));
        assertTrue(link.find());
        String csv = link.group(1).replace("&amp;", "&").replace(" ", "%20");
        String rows = get(csv);
        assertTrue(rows, rows.startsWith("Edge 50") && rows.contains("Host Based - Top Rules") && rows.contains("Source=10.50.0.5, Rule=allow-50"));
        assertTrue(get(csv.replace("FORMAT=CSV", "FORMAT=pdf")).startsWith("%PDF"));
    }

    /**
     * The report list's links of a report made by the wizard: "Show Report" (index.do) opens it by its
     * id under its name, which its criteria and export links carry, its PDF export answers a PDF, and
     * "Last Scheduled Report" answers the file its schedule left under server/reports.
     */
    @Test
    public void reportListOpensExportsAndAnswersTheLastScheduledReport() throws Exception {
        RelationalAPI.getInstance().execute("DELETE FROM ReportConfig WHERE PROFILENAME = 'Report 50'");
        get("createProfile.do?profilename=Report+50&SaveReportAs=report50&reportType=PDF+Format&selectedReports=101&next=Add_Profile&taskType=Daily&dailyHrs=6&dailyMns=30");
        String id = String.valueOf(DataAccess.get("ReportConfig", new Criteria(new Column("ReportConfig", "PROFILENAME"), "Report 50", 0)).getFirstValue("ReportConfig", "REPORTID"));
        File stored = new File(System.getProperty("jboss.server.base.dir"), "reports/" + id + "/report50.pdf");
        stored.getParentFile().mkdirs();
        Files.write(stored.toPath(), "%PDF-1.4 scheduled 50".getBytes(StandardCharsets.ISO_8859_1));
        String list = get("mindex.do?url=fire_profile_dash");
        assertTrue(list, list.contains("href=\"exportReport.do?reportId=" + id + "\""));
        Matcher show = Pattern.compile("title=\"Show Report\" href=\"\\./(index\\.do\\?reportId=" + id + "&[^\"]*)\"").matcher(list);
        assertTrue(list, show.find());
        String report = get(show.group(1).replace(" ", "%20"));
        assertTrue(report, report.contains("DashboardReport.do?RBBNAME=Host_Based_Top_Rules") && report.contains("Rules for Report 50") && report.contains("viewCriteria.do?profileName=Report 50&reportId=" + id));
        Matcher csv = Pattern.compile("href=\"(exportReport\\.do\\?reportId=" + id + "&reportName=Report 50&[^\"]*FORMAT=CSV[^\"]*)\"").matcher(report);
        assertTrue(report, csv.find());
        assertTrue(get(csv.group(1).replace("&amp;", "&").replace(" ", "%20")).startsWith("Report 50"));
        assertTrue(get("exportReport.do?reportId=" + id).startsWith("%PDF"));
        Matcher last = Pattern.compile("title=\"Last Scheduled Report\" href=\"([^\"]*)\"").matcher(list);
        assertTrue(list, last.find());
        assertEquals("%PDF-1.4 scheduled 50", get(last.group(1)));
    }

    /**
     * The report list's export link names no period: the PDF states the report page's period (today
     * by default) and holds that period's records only.
     */
    @Test
    public void reportListExportCoversTheReportPagesPeriod() throws Exception {
        TestDatabase.empty("FirewallRecords");
        RelationalAPI.getInstance().execute("INSERT INTO FirewallRecords (RESOURCE, RULE, SRC, DST, \"time\", STARTTIME) VALUES ('edge57', 'allow-57', '10.57.0.5', '10.57.0.9', now(), extract(epoch from now())), ('edge57', 'old-57', '10.57.0.6', '10.57.0.9', '2024-01-05 10:00', 1704448800)");
        String[] report = listedReport("Report 57", "PDF");
        String pdf = new PdfTextExtractor(new PdfReader(get("exportReport.do?reportId=" + report[0]).getBytes(StandardCharsets.ISO_8859_1))).getTextFromPage(1);
        assertTrue(pdf, pdf.contains("Report 57\n" + report[1] + " - ") && pdf.contains("Rule=allow-57") && !pdf.contains("old-57") && !pdf.contains("null"));
    }

    /**
     * An HTML Format report's "Export HTML Report" (the same bare link) answers the zip holding its
     * HTML page, of the report page's period and records.
     */
    @Test
    public void reportListHtmlExportAnswersTheHtmlReport() throws Exception {
        TestDatabase.empty("FirewallRecords");
        RelationalAPI.getInstance().execute("INSERT INTO FirewallRecords (RESOURCE, RULE, SRC, DST, \"time\", STARTTIME) VALUES ('edge60', 'allow-60', '10.60.0.5', '10.60.0.9', now(), extract(epoch from now()))");
        String[] report = listedReport("Report 60", "HTML");
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(get("exportReport.do?reportId=" + report[0]).getBytes(StandardCharsets.ISO_8859_1)));
        String entry = "";
        while (!entry.equals(report[0] + "-report.html")) {
            entry = zip.getNextEntry().getName(); // createZip puts the page and its images in any order
        }
        String html = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains(report[1] + " - ") && html.contains("Rule=allow-60"));
    }

    /** "View Report Criteria" (viewCriteria.do) lists the criteria of a device's report: its device. */
    @Test
    public void viewCriteriaListsTheReportsCriteria() throws Exception {
        TestDatabase.empty("ReportConfigToRBBGMapping", "ResourcesToReportConfig", "ReportConfigToFilters", "ReportConfigToDF", "FilterToLAExpression", "Filters", "ReportConfig");
        DataObject device = addDevice("edge50c", "Edge 50c", "127.0.0.51");
        String page = get("viewCriteria.do?profileName=Edge+50c&reportId=" + device.getFirstValue("Resources", "REPORTID"));
        assertTrue(page, page.contains("Report Criteria: Edge 50c") && page.contains("<td>Resources</td><td>=</td><td>" + device.getFirstValue("Resources", "RESOURCEID") + "</td>"));
    }

    /** The alert profile list and the alert list show each profile with its hits in the alert audit. */
    @Test
    public void alertPagesListTheProfilesWithTheirAlerts() throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            c.prepareStatement("DELETE FROM NotificationFilters WHERE FILTER_NAME = 'Alert list 24'").executeUpdate();
            c.prepareStatement("INSERT INTO NotificationFilters (FILTER_NAME, NOTIFICATION_METHOD, HITS, CRITICALITY, ENABLED, FILTER_TYPE) VALUES ('Alert list 24', 'email', 0, 'High', true, 'Alert')").executeUpdate();
            c.prepareStatement("INSERT INTO LAAlertAudit (NF_ID, NOTIFIEDTIME, SOURCE, CRITICALITY) SELECT NF_ID, (extract(epoch from now()) * 1000)::bigint, s, 'High' FROM NotificationFilters, (VALUES ('edge1'), ('edge2')) v(s) WHERE FILTER_NAME = 'Alert list 24'").executeUpdate();
        }
        String profiles = get("alertProfile.do");
        assertTrue(profiles, profiles.contains("title=\"View alerts\">Alert list 24</a>"));
        String alerts = get("alert.do");
        assertTrue(alerts, alerts.contains(">Alert list 24</a>(2)"));
    }

    /** A note on an alert is recorded under the signed-in user, whatever name the request carries. */
    @Test
    public void alertNoteIsRecordedUnderTheSignedInUser() throws Exception {
        RelationalAPI.getInstance().execute("DELETE FROM AlertNote WHERE ALERTNOTE = 'note 79'");
        get("alert.do?updateDB=true&action=note&auditId=7901&userName=someone&alertNote=note+79");
        DataObject note = DataAccess.get("AlertNote", new Criteria(new Column("AlertNote", "ALERTNOTE"), "note 79", 0));
        assertEquals("admin", note.getFirstValue("AlertNote", "ADMINNAME"));
        assertTrue(note.getFirstValue("AlertNote", "TIME") instanceof Long); // the note history reads the time it wrote
    }

    /**
     * The report pages show seeded blocks: a group's trend (a time series), its dashboard and a
     * block's chart and rows, and the compliance tab's table of a block with its headings.
     */
    @Test
    public void reportPagesShowTheSeededBlocks() throws Exception {
        RelationalAPI.getInstance().execute("DELETE FROM Resources WHERE RESOURCENAME = 'edge24b'");
        RelationalAPI.getInstance().execute("INSERT INTO Resources (RESOURCENAME, DISPLAYNAME, RESOURCETYPE, LOG_FORMAT) VALUES ('edge24b', 'Edge 24b', 'Firewall', 'Fortinet')");
        String trend = get("trendReport.do?RBBGNAME=Traffic+Trend+Report&displayName=All");
        assertTrue(trend, trend.contains("graphs"));
        String dashboard = get("db_view.do?RBBGNAME=Rules");
        assertTrue(dashboard, dashboard.contains("Host Based - Top Rules"));
        String askme = get("askmeShowReport.do?RBBNAME=Top_Rules");
        assertTrue(askme, askme.contains(">Rule<"));
        String compliance = get("complianceTabReport.do?rbbname=Firewall_Syslog_Status&completeData=true");
        assertTrue(compliance, compliance.contains("Edge 24b") && compliance.contains("Display Name"));
    }

    /** A table page sorted by a column with no sort mode given lists its rows in the column's order. */
    @Test
    public void tablePageSortedWithoutAModeListsTheRows() throws Exception {
        RelationalAPI.getInstance().execute("DELETE FROM Resources WHERE RESOURCENAME = 'edge24c'");
        RelationalAPI.getInstance().execute("INSERT INTO Resources (RESOURCENAME, DISPLAYNAME, RESOURCETYPE, LOG_FORMAT) VALUES ('edge24c', 'Edge 24c', 'Firewall', 'Fortinet')");
        String page = get("complianceTabReport.do?rbbname=Firewall_Syslog_Status&completeData=true&orderBy=DISPLAYNAME");
        assertTrue(page, page.contains("Edge 24c"));
    }

    /**
     * A Snort alert, which names no rule, is stored under the rule Unknown, so the pie of the rules
     * over the records (askmeShowReport.do, Top_Rules) draws.
     */
    @Test
    public void rulesPieDrawsOverARecordWithoutARule() throws Exception {
        TestDatabase.empty("FirewallRecords");
        handle("127.0.0.41", "<33>Jan  5 10:00:00 ids1 snort[2311]: [1:2003:8] MS-SQL Worm propagation attempt [Classification: Misc Attack] [Priority: 2]: {UDP} 10.0.0.5:1234 -> 192.168.1.1:1434");
        String askme = get("askmeShowReport.do?RBBNAME=Top_Rules&FROM_INDEX=0"); // a page of its own, not the one cached for the plain link
        assertTrue(askme, askme.contains("title=\"Unknown\""));
        Matcher chart = Pattern.compile("graphs;[^\"]*").matcher(askme);
        assertTrue(askme, chart.find());
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + chart.group().replace("&amp;", "&")).openConnection();
        assertEquals("image/png", c.getContentType());
    }

    /**
     * The trend page draws the hours' bytes (Protocol_Bandwidth_Hr) of all devices, and of one
     * device by its report (a new device's report holds the traffic trend), under the group's heading.
     */
    @Test
    public void trendChartShowsTheHoursBytesOfTheDevicesChosen() throws Exception {
        TestDatabase.empty("ReportConfigToRBBGMapping", "ResourcesToReportConfig", "ReportConfigToFilters", "ReportConfigToDF", "FilterToLAExpression", "Filters", "ReportConfig", "Protocol_Bandwidth_Hr");
        DataObject edge = addDevice("edge39", "Edge 39", "127.0.0.39");
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            PreparedStatement p = c.prepareStatement("INSERT INTO Protocol_Bandwidth_Hr (RID, HOUR, TOTAL_BYTES) VALUES (?, date_trunc('hour', now()), 5000), (9039, date_trunc('hour', now()), 338100)");
            p.setLong(1, (Long) edge.getFirstValue("Resources", "RESOURCEID"));
            p.executeUpdate();
        }
        NumberFormat n = NumberFormat.getInstance();
        String all = get("trendReport.do?RBBGNAME=Traffic+Trend+Report&displayName=All");
        assertTrue(all, all.contains("Bytes: " + n.format(343100) + "'") && all.contains("All<span>&nbsp;-&nbsp;Traffic Trend</span>"));
        assertFalse(all, all.contains("VPN users"));
        String one = get("trendReport.do?RBBGNAME=Traffic+Trend+Report&displayName=Edge+39&reportId=" + edge.getFirstValue("Resources", "REPORTID"));
        assertTrue(one, one.contains("Bytes: " + n.format(5000) + "'") && !one.contains(n.format(343100)));
    }

    /** A point of the trend chart links the records of its hour, of the report's device only. */
    @Test
    public void trendPointLinksTheRecordsOfItsHour() throws Exception {
        TestDatabase.empty("ReportConfigToRBBGMapping", "ResourcesToReportConfig", "ReportConfigToFilters", "ReportConfigToDF", "FilterToLAExpression", "Filters", "ReportConfig", "Protocol_Bandwidth_Hr", "FirewallRecords");
        DataObject edge = addDevice("edge46", "Edge 46", "127.0.0.46");
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            c.prepareStatement("INSERT INTO Protocol_Bandwidth_Hr (RID, HOUR, TOTAL_BYTES) VALUES (" + edge.getFirstValue("Resources", "RESOURCEID") + ", date_trunc('hour', now()), 4600)").executeUpdate();
            c.prepareStatement("INSERT INTO FirewallRecords (RESOURCE, SRC, \"time\", STARTTIME) VALUES ('edge46', '10.46.0.5', now(), extract(epoch from now())),"
                    + " ('edge46', '10.46.0.6', '2024-01-05 10:00', 1704448800), ('other46', '10.46.0.7', now(), extract(epoch from now()))").executeUpdate();
        }
        Matcher point = Pattern.compile("openWindow\\('([^']*)'\\)").matcher(get("trendReport.do?RBBGNAME=Traffic+Trend+Report&displayName=Edge+46&reportId=" + edge.getFirstValue("Resources", "REPORTID")));
        assertTrue(point.find());
        String records = get(java.net.URLDecoder.decode(point.group(1), "UTF-8").replace(" ", "+"));
        assertTrue(records, records.contains(">10.46.0.5<") && !records.contains("10.46.0.6") && !records.contains("10.46.0.7") && !records.contains("???Source???"));
    }

    /** The live traffic block's complete data (cd.do) shows its headings. */
    @Test
    public void liveTrafficCompleteDataShowsItsHeadings() throws Exception {
        String page = get("cd.do?completeData=true&rbbname=LiveTrafficIn");
        assertTrue(page, page.contains(">Traffic<") && !page.contains("???Traffic???"));
    }

    /** A point of the week's live traffic chart (30 minute averages) drills down to its half hour. */
    @Test
    public void weekLiveTrafficPointDrillsDownToItsHalfHour() throws Exception {
        TestDatabase.empty("Live_Report_Hr");
        java.time.LocalDateTime hour = java.time.LocalDateTime.now().truncatedTo(java.time.temporal.ChronoUnit.HOURS).minusHours(1);
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            PreparedStatement ps = c.prepareStatement("INSERT INTO Live_Report_Hr (RID, HOUR, BPS_IN, BPS_OUT, IF_IND) VALUES (46, ?, 5000, 3000, 0)");
            ps.setTimestamp(1, java.sql.Timestamp.valueOf(hour));
            ps.executeUpdate();
        }
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd+HH'%3A'mm'%3A'ss");
        String page = get("basiclaid.do?rbbNames=LiveTrafficIn,LiveTrafficOut&livePeriod=week&RID=46&ifIndex=0&displayName=d46");
        assertTrue(page, page.contains("startDate%3D" + f.format(hour.minusMinutes(30)) + "%26endDate%3D" + f.format(hour.plusMinutes(30).minusSeconds(1))));
    }

    /**
     * A device made from a line its unifier keeps back (a Cisco ASA "Built" line) gets the vendor and
     * format of its Log-Format, so the Reports tab and the report customizing page open.
     */
    @Test
    public void reportsTabOpensWithADeviceOfAKeptBackLine() throws Exception {
        TestDatabase.empty("ResourcesToReportConfig", "Resources");
        FirewallAdder adder = new FirewallAdder();
        Messenger.subscribe("DataModelTopic", adder, true, null);
        try {
            handle("127.0.0.42", "<166>Jan  5 10:00:00 asa1 %ASA-6-302013: Built outbound TCP connection 4711 for outside:93.184.216.34/80 (93.184.216.34/80) to inside:10.0.0.5/51515 (203.0.113.5/51515)");
        } finally {
            Messenger.unsubscribe("DataModelTopic", adder);
        }
        DataObject asa = DataAccess.get("Resources", new Criteria(new Column("Resources", "RESOURCENAME"), "127.0.0.42", 0));
        assertEquals("Cisco|Cisco", asa.getFirstValue("Resources", "VENDOR_TYPE") + "|" + asa.getFirstValue("Resources", "LOG_FORMAT"));
        String tab = get("index2.do?url=reports_overview");
        assertTrue(tab, tab.contains("reportId=" + asa.getFirstValue("Resources", "REPORTID") + "&") && !tab.contains("Exception in"));
        get("customizeReportAction.do?action=customize");
    }

    /** A device first seen by a kept-back line is kept under the collector the line came to, so the report wizard lists it. */
    @Test
    public void reportWizardListsADeviceOfAKeptBackLine() throws Exception {
        handle("127.0.0.43", "<166>Jan  5 10:00:00 asa1 %ASA-6-302013: Built outbound TCP connection 4711 for outside:93.184.216.34/80 (93.184.216.34/80) to inside:10.0.0.5/51515 (203.0.113.5/51515)");
        String wizard = get("createProfile.do");
        assertTrue(wizard, wizard.contains("127.0.0.43 [ Firewall ]"));
    }

    /** Two devices of one display name under a collector each keep their own id in the report wizard. */
    @Test
    public void reportWizardKeepsTheIdOfEachDeviceOfOneName() throws Exception {
        long[] ids = new long[2];
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            c.prepareStatement("DELETE FROM Resources WHERE DISPLAYNAME = 'Twin 63'").executeUpdate();
            PreparedStatement device = c.prepareStatement("INSERT INTO Resources (RESOURCENAME, DISPLAYNAME, RESOURCETYPE) VALUES (?, 'Twin 63', 'Firewall') RETURNING RESOURCEID");
            PreparedStatement map = c.prepareStatement("INSERT INTO SyslogCollectorToFWMap (SYSLOGCOLLECTOR_ID, RID) SELECT MIN(SYSLOGCOLLECTOR_ID), ? FROM SyslogCollectors");
            for (int i = 0; i < 2; i++) {
                device.setString(1, "twin63" + i);
                ResultSet rs = device.executeQuery();
                rs.next();
                ids[i] = rs.getLong(1);
                map.setLong(1, ids[i]);
                map.executeUpdate();
            }
        }
        String wizard = get("createProfile.do");
        assertTrue(wizard, wizard.contains("value=\"" + ids[0] + "\"") && wizard.contains("value=\"" + ids[1] + "\""));
    }

    /** A block's complete data (cd.do) lists its rows, a page at a time. */
    @Test
    public void completeDataListsTheRows() throws Exception {
        block("CompleteData17", "SELECT FILTER_NAME AS \"Name\", HITS AS \"Hits\" FROM NotificationFilters WHERE FILTER_NAME = 'Alert page 17'");
        String page = get("cd.do?RBBNAME=CompleteData17&completeData=true");
        assertTrue(page, page.contains("Alert page 17"));
    }

    /** A complete-data page asked by its start index alone (no RANGE) lists the rows. */
    @Test
    public void completeDataFromAStartIndexListsTheRows() throws Exception {
        block("CompleteData63", "SELECT FILTER_NAME AS \"Name\", HITS AS \"Hits\" FROM NotificationFilters WHERE FILTER_NAME = 'Alert page 17'");
        String page = get("cd.do?RBBNAME=CompleteData63&completeData=true&FROM_INDEX=1");
        assertTrue(page, page.contains("Alert page 17"));
    }

    /** An Unknown-protocol drill-down (url=rgroup, as the report pages draw it) lists its block's rows. */
    @Test
    public void unknownProtocolDrillDownListsItsRows() throws Exception {
        block("Unknown50", "SELECT FILTER_NAME AS \"Name\", HITS AS \"Hits\" FROM NotificationFilters WHERE FILTER_NAME = 'Alert page 17'");
        String rows = get("mindex.do?url=rgroup&applyTimeCriteria=true&RBBNAME=Unknown50&value=Unassigned&logFormat=u");
        assertTrue(rows, rows.contains("Alert page 17"));
    }

    /** "Generate report" of the packet-count page answers its message, the roll-up having taken the records. */
    @Test
    public void generateReportRollsUpTheRecords() throws Exception {
        DataManagement dm = new DataManagement();
        dm.create(null);
        ServiceUtil.register("DataManagement", dm);
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            c.prepareStatement("INSERT INTO FirewallRecords (RESOURCE, PROTOCOL, \"time\") VALUES ('fw50', 'https', now())").executeUpdate();
            assertEquals("The report generation was started.", get("genreport.do"));
            ResultSet rs = c.createStatement().executeQuery("SELECT (SELECT MAX(LRID) FROM FirewallRecords) = (SELECT CRUNCHER_POINTER FROM CruncherState WHERE TABLE_NAME = 'RawToHourlyTraffic')");
            assertTrue(rs.next() && rs.getBoolean(1));
        } finally {
            ServiceUtil.register("DataManagement", null);
        }
    }

    /** The country-usage page's Applications tab opens the page. */
    @Test
    public void applicationsTabOpens() throws Exception {
        String page = get("mindex.do?url=appOverview&tab=home&subTab=report&type=app");
        assertTrue(page, page.contains("scheduleApp.do"));
    }

    /**
     * The SNMP settings form opens for an F5 and a Cisco IOS device: to add (the device and the live
     * reports offered, posting to action=save), and to edit once saved, showing the settings stored.
     */
    @Test
    public void snmpSettingsFormOpensForF5AndCiscoIos() throws Exception {
        DeviceConfig.init(); // as the server's start does (DService)
        for (String vendor : new String[]{"F5", "Cisco IOS"}) {
            TestDatabase.empty("FAReportSettings", "SnmpInfo", "ResourcesToReportConfig", "Resources");
            try (Connection c = RelationalAPI.getInstance().getConnection()) {
                PreparedStatement r = c.prepareStatement("INSERT INTO Resources (RESOURCEID, RESOURCENAME, RESOURCETYPE, VENDOR_TYPE, LOG_FORMAT, DISPLAYNAME, IPADDRESS) VALUES (9371, 'dev37', 'Firewall', ?, ?, 'Device 37', '127.0.0.37')");
                r.setString(1, vendor);
                r.setString(2, vendor);
                r.executeUpdate();
            }
            String form = get("reportSettings.do?action=addNew");
            assertTrue(form, form.contains("action=\"reportSettings.do?action=save\"") && form.contains("<option value=\"9371\">Device 37</option>") && form.contains("value=\"LiveReports\"> Live reports"));
            HttpURLConnection save = (HttpURLConnection) new URL(BASE + "reportSettings.do?action=save").openConnection();
            save.setDoOutput(true);
            try (OutputStream out = save.getOutputStream()) {
                out.write("dispName=9371&interval=10&selectedRbbgs=LiveReports&LiveReports=snmp&community=public&port=17137&version=v2".getBytes(StandardCharsets.ISO_8859_1));
            }
            assertEquals(200, save.getResponseCode());
            assertTrue(form, form.contains("onsubmit=\"return save(this)\"") && form.contains("location.href = \"deviceList.do\"")); // posted by script, then the list
            assertTrue(get("deviceList.do").contains("listDCForm"));
            String edit = get("reportSettings.do?action=edit&rid=9371&dispName=Device+37&ip=127.0.0.37&vendor=" + vendor.replace(" ", "+"));
            assertTrue(edit, edit.contains("name=\"community\" value=\"public\"") && edit.contains("name=\"port\" value=\"17137\"") && edit.contains("value=\"10\" selected") && edit.contains("value=\"LiveReports\" checked"));
            get("reportSettings.do?action=delete&rid=9371");
        }
    }

    /** A report block of that name with that query, and the alert profile "Alert page 17" it selects. */
    private static void block(String name, String sql) throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            PreparedStatement d = c.prepareStatement("DELETE FROM ReportBuildingBlock WHERE RBBNAME = ?");
            d.setString(1, name);
            d.executeUpdate();
            c.prepareStatement("DELETE FROM NotificationFilters WHERE FILTER_NAME = 'Alert page 17'").executeUpdate();
            c.prepareStatement("INSERT INTO NotificationFilters (FILTER_NAME, HITS, CRITICALITY, ENABLED) VALUES ('Alert page 17', 3, 'High', true)").executeUpdate();
            PreparedStatement b = c.prepareStatement("INSERT INTO ReportBuildingBlock (RBBNAME, TITLE, SQLSTRING, SQLTYPE) VALUES (?, ?, ?, 1)");
            b.setString(1, name);
            b.setString(2, name);
            b.setString(3, sql);
            b.executeUpdate();
        }
    }

    /**
     * The line as the syslog path handles it, sent by that host to a collector as its first line (a
     * new device's first line passes the licence gate); its record is written to its table.
     */
    private static void handle(String host, String line) throws Exception {
        String collector;
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            PreparedStatement d = c.prepareStatement("DELETE FROM Resources WHERE RESOURCENAME = ?");
            d.setString(1, host);
            d.executeUpdate();
            ResultSet rs = c.createStatement().executeQuery("SELECT MIN(SYSLOGCOLLECTOR_ID) FROM SyslogCollectors");
            rs.next();
            collector = rs.getString(1);
        }
        FirewallLicenseManager.getInstance().resetDeviceLicense();
        FwParserEngine.getInstance().init(new File(System.getProperty("server.dir", "."), "server/conf/FirewallLogParserRules.xml").getPath());
        RecordHandler handler = new RecordHandler(new Record(host, collector, line), null);
        handler.setDO(DataAccess.constructDataObject());
        handler.run();
        WriterRepository.getInstance().flushWriters();
    }

    /** A new firewall as FirewallAdder makes it (with its report), read back from Resources. */
    private static DataObject addDevice(String name, String displayName, String ip) throws Exception {
        DataAccess.delete(new Criteria(new Column("Resources", "RESOURCENAME"), name, 0));
        DataObject d = DataAccess.constructDataObject();
        d.addRow(TestDatabase.row("Resources", "RESOURCENAME", name, "DISPLAYNAME", displayName, "RESOURCETYPE", "Firewall", "IPADDRESS", ip));
        d = DataAccess.add(d);
        new FirewallAdder().onMessage(new OperationInfo(d));
        return DataAccess.get("Resources", new Criteria(new Column("Resources", "RESOURCENAME"), name, 0));
    }

    /**
     * Makes the report through the wizard's last step in "PDF Format" or "HTML Format", sees the report
     * list's export link of that format and answers the report's id and the report page's From.
     */
    private static String[] listedReport(String name, String format) throws Exception {
        DataAccess.delete(new Criteria(new Column("ReportConfig", "PROFILENAME"), name, 0));
        get("createProfile.do?profilename=" + name.replace(' ', '+') + "&ReportFormat=" + format + "+Format&selectedReports=101&next=Add_Profile");
        String id = String.valueOf(DataAccess.get("ReportConfig", new Criteria(new Column("ReportConfig", "PROFILENAME"), name, 0)).getFirstValue("ReportConfig", "REPORTID"));
        assertTrue(get("mindex.do?url=fire_profile_dash").contains("title=\"Export " + format + " Report\" href=\"exportReport.do?reportId=" + id + "\""));
        Matcher from = Pattern.compile("From:</span><span class=\"timeText\">&nbsp;([^<]*)<").matcher(get("index.do?reportId=" + id));
        assertTrue(from.find());
        return new String[] {id, from.group(1)};
    }

    private static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
