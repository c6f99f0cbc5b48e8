/*
 * Drives the firewall screens end to end against one running server. The class setup starts the
 * server with an empty service list, signs in through the form login and keeps the session cookie
 * in the default cookie manager, so every request() and importRemoteFolder() call, and every
 * connection a test opens by hand, runs in that signed-in session. Each test removes the rows its
 * names could collide with, posts a screen's form or follows one of its links, then checks
 * database rows, in-memory caches, system properties or what local SMTP, SFTP and FTP servers or a
 * modem file received. The server, database and session are shared, so a test cleans up before
 * itself rather than relying on the order the cases run in.
 */
package com.adventnet.fa.webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.FwParserEngine;
import com.adventnet.fa.server.imp.DataArchiver;
import com.adventnet.fa.util.AFConfManager;
import com.adventnet.fa.server.lc.FwLogCollector;
import com.adventnet.fa.server.lc.WriterRepository;
import com.adventnet.la.util.pe.Record;
import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.la.util.dm.DataManagement;
import com.adventnet.fa.server.ProtocolUtility;
import com.adventnet.fa.server.SmtpReceiver;
import com.adventnet.la.util.nf.Notification;
import com.adventnet.la.util.nf.NotificationEngine;
import com.adventnet.mfw.Starter;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collections;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

/** The firewall screens, submitted through the running web host by the signed-in administrator. */
public class WebClientActionsTest {
    /**
     * The port here must match the http.port property set in start(), since that property is what
     * the started server listens on.
     */
    private static final String BASE = "http://127.0.0.1:18116/fw/";

    @BeforeClass
    public static void start() throws Throwable {
        // The schema is built before the server starts, so the server opens on existing tables.
        TestDatabase.schema();
        // The service list holds only a comment line, so the starter is given no service to
        // launch.
        File list = new File(System.getProperty("server.dir"), "target/test-services.conf");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "# no service\n".getBytes(StandardCharsets.UTF_8));
        // Both properties are set before Starter.start() so that the start reads them.
        System.setProperty("services", "target/test-services.conf");
        System.setProperty("http.port", "18116");
        Starter.start();
        // Installed before the first request so that the session cookie it receives is kept and
        // sent with the login post and with each later request.
        CookieHandler.setDefault(new CookieManager());
        // Opens the session that the login post then signs in.
        request("", null);
        // request() does not follow redirects, so a successful form login shows as 302 instead of
        // the page it leads to.
        assertEquals(302, request("j_security_check", "j_username=admin&j_password=admin").getResponseCode());
        // A 200 for the start page shows that the session is now signed in.
        assertEquals(200, request("", null).getResponseCode());
    }

    @AfterClass
    public static void stop() {
        // The properties are cleared after shutdown so that later test classes in the same JVM set
        // their own values.
        Starter.shutdown();
        System.clearProperty("http.port");
        System.clearProperty("services");
    }

    /**
     * A syslog port added on the settings screen is stored and a listener takes it; the same port
     * added again is refused with the screen's message and stands once; its Delete link stops the
     * listener and drops the row.
     */
    @Test
    public void syslogPortAddedStartsListener() throws Exception {
        // Binding port 0 lets the system choose a free loopback port; closing the socket at the
        // end of the try frees it again for the collector to take.
        int port;
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            port = s.getLocalPort();
        }
        // With the table emptied, the only row on this port afterwards is the one the post adds.
        TestDatabase.empty("SyslogCollectors");
        // The collector is started before the post, so the port that is added can be checked as
        // bound right after.
        new FwLogCollector().start();
        request("addSysLogSettings.do", "sysLogServerName=test&sysLogPort=" + port);
        // The port is cast to long to match how PORT is compared; comparison 0 is the equality
        // used with every Criteria in this class, while the IN case names QueryConstants.IN.
        Criteria onPort = new Criteria(new Column("SyslogCollectors", "PORT"), (long) port, 0);
        DataObject d = DataAccess.get("SyslogCollectors", onPort);
        assertFalse(d.isEmpty());
        // free() returns false only after every bind attempt has failed, so this check waits about
        // 2 seconds before it passes.
        assertFalse("port " + port + " is listened on", free(port));

        // The repeat add is posted by hand instead of through request() because the page body is
        // needed to find the refusal message.
        HttpURLConnection again = (HttpURLConnection) new URL(BASE + "addSysLogSettings.do").openConnection();
        again.setDoOutput(true);
        try (OutputStream out = again.getOutputStream()) {
            out.write(("sysLogServerName=test2&sysLogPort=" + port).getBytes(StandardCharsets.ISO_8859_1));
        }
        String page = new String(again.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("alert(\"This port is already in use by another syslog server.\")"));
        // Exactly one row on the port shows that the refused add stored nothing.
        assertEquals(1, DataAccess.get("SyslogCollectors", onPort).size("SyslogCollectors"));

        // The Delete link carries the collector row's id, read from the DataObject fetched before
        // the duplicate post.
        request("handleRequest.do?action=DeleteServer&SERVERNAME=test&sys_id=" + d.getFirstValue("SyslogCollectors", "SYSLOGCOLLECTOR_ID"), null);
        assertTrue(DataAccess.get("SyslogCollectors", onPort).isEmpty());
        // free() retries for up to about 2 seconds, which gives the listener time to close after
        // the delete.
        assertTrue("port " + port + " is no longer listened on", free(port));
    }

    /**
     * Tries up to 20 times, 100 ms apart, to bind the UDP port; the first bind that succeeds
     * returns true and the try-with-resources closes the socket at once. If the port is still held
     * after all 20 tries, about 2 seconds, it returns false. A port that is already free therefore
     * answers at once, while a port that is held costs the full wait.
     */
    private static boolean free(int port) throws Exception {
        for (int i = 0; i < 20; i++) {
            try (DatagramSocket s = new DatagramSocket(port)) {
                return true;
            } catch (SocketException e) {
                Thread.sleep(100);
            }
        }
        return false;
    }

    /** A protocol group added on the grouping screen shows in the group list. */
    @Test
    public void protocolGroupAddedIsListed() throws Exception {
        // The group is deleted first, so a non-null id afterwards can only come from this post.
        DataAccess.delete(new Criteria(new Column("ProtocolGroups", "PROTOCOL_GROUP"), "Test Group 16", 0));
        request("new_group.do?mode=add", "selectedGroupName=Test+Group+16&description=a+test+group");
        assertTrue(FwUtil.getGroupId("Test Group 16") != null);
        // Loading the list with reload=true refreshes the map that ProtocolUtility.getGroupsMap()
        // returns; the check reads that in-memory map, not the table.
        request("listProtocolGrouping.do?groupName=All&reload=true", null);
        assertTrue(ProtocolUtility.getGroupsMap().containsKey("Test Group 16"));
    }

    /** A protocol saved on the new protocol screen with no identifier chosen is stored and known at once. */
    @Test
    public void protocolWithoutIdentifiersSaved() throws Exception {
        // The row is deleted and the cache reloaded, so a protocol left from an earlier run is
        // gone from both and containsProtocol only passes if this post added it.
        DataAccess.delete(new Criteria(new Column("Protocols", "PROTOCOL_NAME"), "proto16", 0));
        ProtocolUtility.reloadProtocols();
        request("newProtocol.do?action=submit", "selectedProto=proto16&selectedGroup=Web");
        assertTrue(ProtocolUtility.containsProtocol("proto16"));
    }

    /** A protocol edited with a port range that another protocol holds keeps its identifiers. */
    @Test
    public void protocolEditWithATakenRangeKeepsItsIdentifiers() throws Exception {
        // The IN criteria deletes both protocols with one call.
        DataAccess.delete(new Criteria(new Column("Protocols", "PROTOCOL_NAME"), new String[] {"proto76a", "proto76b"}, QueryConstants.IN));
        ProtocolUtility.reloadProtocols();
        // The percent-escapes stand for "/", "[" and "]", so proto76a is given the range
        // identifier 47600-47610/tcp[range].
        request("newProtocol.do?action=submit", "selectedProto=proto76a&selectedGroup=Web&selectedIdentifiers=47600-47610%2Ftcp%5Brange%5D");
        request("newProtocol.do?action=submit", "selectedProto=proto76b&selectedGroup=Web&selectedIdentifiers=tcp-47699");
        // The edit keeps tcp-47699 and adds 47605-47606, which lies inside proto76a's range of
        // 47600 to 47610; the check that follows reads the first identifier row stored for
        // proto76b and expects tcp-47699.
        request("newProtocol.do?action=submit", "selectedProto=proto76b&selectedGroup=Web&selectedIdentifiers=tcp-47699&selectedIdentifiers=47605-47606%2Ftcp%5Brange%5D");
        assertEquals("tcp-47699", DataAccess.get("ProtocolIdentifiers", new Criteria(new Column("ProtocolIdentifiers", "PROTOCOL_ID"), FwUtil.getProtocolId("proto76b"), 0))
                .getFirstValue("ProtocolIdentifiers", "NAME"));
    }

    /** Two unknown identifiers given at once to one new group and protocol make that group and protocol once. */
    @Test
    public void unknownIdentifiersMakeTheirNewProtocolOnce() throws Exception {
        DataAccess.delete(new Criteria(new Column("Protocols", "PROTOCOL_NAME"), "proto90", 0));
        DataAccess.delete(new Criteria(new Column("ProtocolGroups", "PROTOCOL_GROUP"), "Group 90", 0));
        ProtocolUtility.reloadProtocols();
        // selectedIds is one comma-separated list whose entries each hold identifier, group and
        // protocol joined by "|**|"; both entries name Group 90 and proto90, so a single group row
        // and a single protocol row are expected below.
        request("unknownConfig.do", "next=update&isMultiple=single&selectedIds=" + URLEncoder.encode("tcp-49001|**|Group 90|**|proto90,tcp-49002|**|Group 90|**|proto90", "UTF-8"));
        assertEquals(1, DataAccess.get("Protocols", new Criteria(new Column("Protocols", "PROTOCOL_NAME"), "proto90", 0)).size("Protocols"));
        assertEquals(1, DataAccess.get("ProtocolGroups", new Criteria(new Column("ProtocolGroups", "PROTOCOL_GROUP"), "Group 90", 0)).size("ProtocolGroups"));
    }

    /** The DNS settings screen gives its option and cache size to the resolver. */
    @Test
    public void dnsSettingsReachResolver() throws Exception {
        request("resolveDNSConfig.do", "dnsUpdate=true&dnsOption=2&dnsMemorySize=10000");
        // The option is read back as an int, while the cache size comes back as the string
        // "10000".
        assertEquals(2, DNSResolverThread.getInstance().getDNSOption());
        assertEquals("10000", DNSResolverThread.getInstance().getDNSMemory());
    }

    /** A report filter applied again with a new source is stored, in the database as in memory. */
    @Test
    public void reportFilterAppliedAgainIsStored() throws Exception {
        // Both the filter and its report are deleted, so the report made next and its filter start
        // without stored expressions.
        DataAccess.delete(new Criteria(new Column("Filters", "FILTERNAME"), "Report 58_ReportFilter", 0));
        DataAccess.delete(new Criteria(new Column("ReportConfig", "PROFILENAME"), "Report 58", 0));
        DataObject d = DataAccess.constructDataObject();
        d.addRow(TestDatabase.row("ReportConfig", "PROFILENAME", "Report 58"));
        // REPORTID is generated by the add, so the id is read from the DataObject that
        // DataAccess.add returns.
        Object id = DataAccess.add(d).getFirstValue("ReportConfig", "REPORTID");
        // The same filter is applied twice with a different source, so the second apply has to
        // replace the first instead of adding to it.
        request("reportFilter.do", "reportId=" + id + "&filterName=Report+58_ReportFilter&srcFilterType=Include&criteriaOptions=10.0.58.1");
        request("reportFilter.do", "reportId=" + id + "&filterName=Report+58_ReportFilter&srcFilterType=Include&criteriaOptions=10.0.58.2");
        // The join has to give exactly one expression with the second source: rs.next() is true
        // once, the value matches, and there is no further row.
        try (Connection c = RelationalAPI.getInstance().getConnection(); ResultSet rs = c.createStatement().executeQuery(
                "select e.VALUE from FilterToLAExpression f join LAExpression e on e.EXP_ID = f.EXP_ID where f.FILTERNAME = 'Report 58_ReportFilter'")) {
            assertTrue(rs.next());
            assertEquals("10.0.58.2", rs.getString(1));
            assertFalse(rs.next());
        }
        // The in-memory exclusion map stores source addresses as their numeric form, so the check
        // looks for IPRange.getAddrLong of the second source inside the printed SRC array.
        String memory = Arrays.toString((String[]) com.adventnet.fa.server.ReportFilter.getExclusionMap((Long) id).get("SRC"));
        assertTrue(memory, memory.contains(String.valueOf(com.adventnet.la.util.IPRange.getAddrLong("10.0.58.2"))));
    }

    /** A view saved on the device views screen is the user's new view. */
    @Test
    public void deviceViewSaved() throws Exception {
        DataAccess.delete(new Criteria(new Column("UserResourceView", "VIEW_NAME"), "View 16", 0));
        DataAccess.delete(new Criteria(new Column("Resources", "RESOURCENAME"), "fw16", 0));
        DataObject d = DataAccess.constructDataObject();
        Row fw = new Row("Resources");
        fw.set("RESOURCENAME", "fw16");
        fw.set("DISPLAYNAME", "fw16");
        fw.set("RESOURCETYPE", "Firewall");
        d.addRow(fw);
        // RESOURCEID is generated by the add and then used as the view's single selected device.
        Object rid = DataAccess.add(d).getFirstValue("Resources", "RESOURCEID");
        request("viewDropdownPage.do", null); // the index page's dropdown, which makes the user's default view
        request("viewListPage.do?mode=addUpdate", "viewName=View+16&selectedDevices=" + rid);
        DataObject view = DataAccess.get("UserResourceView", new Criteria(new Column("UserResourceView", "VIEW_NAME"), "View 16", 0));
        // VIEW_RESOURCE holds the device ids as text, so it is compared with rid.toString().
        assertEquals(rid.toString(), view.getFirstValue("UserResourceView", "VIEW_RESOURCE"));
    }

    /** A view saved by a user who has no default view (his default was deleted) is stored, as his default. */
    @Test
    public void viewSavedWithoutADefaultView() throws Exception {
        DataAccess.delete(new Criteria(new Column("UserResourceView", "VIEW_NAME"), "View 78", 0));
        // Opening the dropdown first makes sure the user has view rows for the flip below to act
        // on.
        request("viewDropdownPage.do", null);
        // Negating DEFAULT_VIEWID on all of the user's view rows leaves none pointing at a real
        // view, and running the same statement again restores it: a default of 5 becomes -5 and
        // then 5.
        String flip = "UPDATE UserResourceView SET DEFAULT_VIEWID = -DEFAULT_VIEWID WHERE USER_ID = (SELECT USER_ID FROM AaaLogin WHERE NAME = 'admin')";
        RelationalAPI.getInstance().execute(flip); // no view is the default, as after the default view's delete
        request("viewListPage.do?mode=addUpdate", "viewName=View+78&selectedDevices=1");
        DataObject view = DataAccess.get("UserResourceView", new Criteria(new Column("UserResourceView", "VIEW_NAME"), "View 78", 0));
        // The view is read before the cleanup, and the cleanup runs before the assertions, so a
        // failing assertion does not leave the defaults negated for the other cases.
        DataAccess.delete(new Criteria(new Column("UserResourceView", "VIEW_NAME"), "View 78", 0));
        RelationalAPI.getInstance().execute(flip); // the old default comes back for the other cases
        assertFalse(view.isEmpty());
        // The new view's DEFAULT_VIEWID equal to its own VIEW_ID shows that it was made the
        // default.
        assertEquals(view.getFirstValue("UserResourceView", "VIEW_ID"), view.getFirstValue("UserResourceView", "DEFAULT_VIEWID"));
    }

    /** An alert profile saved appears among the alert filters. */
    @Test
    public void alertProfileSaved() throws Exception {
        DataAccess.delete(new Criteria(new Column("NotificationFilters", "FILTER_NAME"), "Alert 16", 0));
        // %3D is an encoded "=", so the single criterion matches records on their source address.
        request("createAnomaly.do", "profileType=Alert&action=submit&ref=settings&profileName=Alert+16&criticality=High"
                + "&alertOwner=admin&eventCount=1&timeInMinutes=5&applyThresholdFor=allFw&matchStatus=AND&firewallName=any"
                + "&rowCount=1&searchfield1=Source&textcondition1=%3D&searchtext1=10.0.0.1");
        assertFalse(DataAccess.get("NotificationFilters", new Criteria(new Column("NotificationFilters", "FILTER_NAME"), "Alert 16", 0)).isEmpty());
    }

    /** A mail profile made on the alert page mails the record that matches it. */
    @Test
    public void mailProfileMailsMatchingRecord() throws Exception {
        DataAccess.delete(new Criteria(new Column("NotificationFilters", "FILTER_NAME"), "Mail 26", 0));
        // The device is made first so that firewallName=fw26 names an existing device.
        device("fw26");
        // The receiver is closed by try-with-resources and the finally clears the mail.smtp.port
        // property that mailServer sets, so neither outlives this case.
        try (SmtpReceiver smtp = new SmtpReceiver()) {
            mailServer(smtp);
            request("createAnomaly.do", "profileType=Alert&action=submit&ref=settings&profileName=Mail+26&criticality=High"
                    + "&alertOwner=admin&eventCount=1&timeInMinutes=5&applyThresholdFor=allFw&matchStatus=AND&firewallName=fw26"
                    + "&mailSelected=email&mailId=ops%40example.com&alertSub=Mail+26"
                    + "&rowCount=1&searchfield1=Source&textcondition1=%3D&searchtext1=10.0.0.26");
            // The record carries only the fields the profile checks, the device and the source,
            // plus an LRID.
            Row record = new Row("FirewallRecords");
            record.set("LRID", 2626L);
            record.set("RESOURCE", "fw26");
            record.set("SRC", "10.0.0.26");
            NotificationEngine.getInstance().publish(new Notification(record, 1)); // as the engine's thread hands on a received record
            // The message is checked through the assertion instead of being assumed present, so a
            // missing mail fails with its null shown.
            String mail = smtp.next(10);
            assertTrue(mail, mail != null && mail.contains("RCPT TO:<ops@example.com>") && mail.contains("Subject: Mail 26"));
        } finally {
            System.clearProperty("mail.smtp.port");
        }
    }

    /** A profile with mail and SMS both chosen mails the record that matches it and texts it through the modem. */
    @Test
    public void mailAndSmsProfileMailsAndTexts() throws Exception {
        DataAccess.delete(new Criteria(new Column("NotificationFilters", "FILTER_NAME"), "Both 26", 0));
        device("fw26");
        // The modem file is deleted first so the content read later comes from this run only.
        File modem = new File(System.getProperty("server.dir"), "target/modem26");
        modem.delete();
        // The single SMS settings row names the file as its PORT, so what the SMS sender writes to
        // the modem lands in that file.
        TestDatabase.empty("SmsServerSettings");
        DataObject d = DataAccess.constructDataObject();
        Row sms = new Row("SmsServerSettings");
        sms.set("TYPE", "FIREWALL");
        sms.set("PORT", modem.getPath());
        d.addRow(sms);
        DataAccess.add(d);
        try (SmtpReceiver smtp = new SmtpReceiver()) {
            mailServer(smtp);
            request("createAnomaly.do", "profileType=Alert&action=submit&ref=settings&profileName=Both+26&criticality=High"
                    + "&alertOwner=admin&eventCount=1&timeInMinutes=5&applyThresholdFor=allFw&matchStatus=AND&firewallName=fw26"
                    + "&mailSelected=email&mailId=ops%40example.com&alertSub=Both+26&smsselected=sms&smsno=%2B15550126"
                    + "&rowCount=1&searchfield1=Source&textcondition1=%3D&searchtext1=10.0.0.27");
            // Both chosen methods are stored together as one comma-joined value.
            assertEquals("email,sms", DataAccess.get("NotificationFilters", new Criteria(new Column("NotificationFilters", "FILTER_NAME"), "Both 26", 0))
                    .getFirstValue("NotificationFilters", "NOTIFICATION_METHOD"));
            Row record = new Row("FirewallRecords");
            record.set("LRID", 2627L);
            record.set("RESOURCE", "fw26");
            record.set("SRC", "10.0.0.27");
            NotificationEngine.getInstance().publish(new Notification(record, 1));
            String mail = smtp.next(10);
            assertTrue(mail, mail != null && mail.contains("RCPT TO:<ops@example.com>") && mail.contains("Subject: Both 26"));
            String text = new String(Files.readAllBytes(modem.toPath()), StandardCharsets.UTF_8);
            // The text must begin with the text-mode command and the send command for the number
            // posted, each ending in a carriage return, and it must carry the profile name.
            assertTrue(text, text.startsWith("AT+CMGF=1\rAT+CMGS=\"+15550126\"\r") && text.contains("Both 26"));
        } finally {
            System.clearProperty("mail.smtp.port");
        }
    }

    /** The alert form is kept in the session: an SMS-only profile posted after a mail profile stores only SMS. */
    @Test
    public void profileStoresTheMethodsOfItsOwnPost() throws Exception {
        DataAccess.delete(new Criteria(new Column("NotificationFilters", "FILTER_NAME"), "Mail 27", 0));
        DataAccess.delete(new Criteria(new Column("NotificationFilters", "FILTER_NAME"), "Sms 27", 0));
        // The shared fields are posted by both profiles; only the notification fields differ
        // between them.
        String common = "profileType=Alert&action=submit&ref=settings&criticality=High&alertOwner=admin&eventCount=1&timeInMinutes=5"
                + "&applyThresholdFor=allFw&matchStatus=AND&firewallName=any&rowCount=1&searchfield1=Source&textcondition1=%3D&searchtext1=10.0.0.28";
        request("createAnomaly.do", common + "&profileName=Mail+27&mailSelected=email&mailId=ops%40example.com&alertSub=Mail+27");
        // The second post sends no mail fields, so "sms" alone in its row shows that the mail
        // choice kept from the first post in the session was not carried over.
        request("createAnomaly.do", common + "&profileName=Sms+27&smsselected=sms&smsno=%2B15550127");
        assertEquals("email", DataAccess.get("NotificationFilters", new Criteria(new Column("NotificationFilters", "FILTER_NAME"), "Mail 27", 0))
                .getFirstValue("NotificationFilters", "NOTIFICATION_METHOD"));
        assertEquals("sms", DataAccess.get("NotificationFilters", new Criteria(new Column("NotificationFilters", "FILTER_NAME"), "Sms 27", 0))
                .getFirstValue("NotificationFilters", "NOTIFICATION_METHOD"));
    }

    /** An anomaly profile made on the alert page is kept for its user, and its task mails when the traffic crosses it. */
    @Test
    public void anomalyProfileTaskMails() throws Exception {
        RelationalAPI db = RelationalAPI.getInstance();
        // Leftovers from an earlier run are deleted from the filter, its schedule and its building
        // block, the three places a profile of this name is stored.
        db.execute("DELETE FROM AnomalyFilters WHERE FILTER_NAME = 'Anomaly 26'");
        db.execute("DELETE FROM Schedule WHERE SCHEDULE_NAME = 'Anomaly 26'");
        db.execute("DELETE FROM ReportBuildingBlock WHERE RBBNAME = 'Anomaly 26_anomaly'");
        device("fw26");
        // the device's records of the hour that the profile's query reads, rolled up as the server does
        db.execute("DELETE FROM FirewallRecords WHERE PROTOCOL = 'anomaly26'");
        // The time is the start of the hour 15 minutes ago: at 10:07 that gives 09:00, at 10:20 it
        // gives 10:00. This is the hour the profile's 15-minute query window falls into; the
        // received bytes alone are above the 1 MB threshold.
        db.execute("INSERT INTO FirewallRecords (RESOURCE, \"time\", PROTOCOL, SENT, RCVD) VALUES ('fw26', date_trunc('hour', localtimestamp(0) - INTERVAL '15 MINUTE'), 'anomaly26', 1000000, 2000000)");
        DataManagement dm = new DataManagement();
        // Running the ConfigurationTablePopulator task group rolls the inserted record up into the
        // tables that the anomaly query reads.
        dm.create(null);
        dm.executeTaskGroups(Arrays.asList("ConfigurationTablePopulator-1"));
        try (SmtpReceiver smtp = new SmtpReceiver()) {
            mailServer(smtp);
            request("createAnomaly.do", "profileType=Anomaly&action=submit&ref=settings&profileName=Anomaly+26&anomalyCriticality=High"
                    + "&anomalyAlertOwner=admin&firewallName=fw26&reportType=Traffic&subReportType=Total+Traffic&subCritType=All"
                    + "&sumThreshold=1&sumThresholdUnit=MB&timeThreshold=1+Hour&queryInterval=15+Mins&notiFrequency=1"
                    + "&mailSelected=email&mailId=ops%40example.com&alertSub=Anomaly+%24PROFILENAME&protocolCondition=%3D&protocolValue=anomaly26");
            Object afId = DataAccess.get("AnomalyFilters", new Criteria(new Column("AnomalyFilters", "FILTER_NAME"), "Anomaly 26", 0)).getFirstValue("AnomalyFilters", "AF_ID");
            // A UserToAnomalyFilters row for the new AF_ID shows that the profile is kept for its
            // owner.
            assertFalse(DataAccess.get("UserToAnomalyFilters", new Criteria(new Column("UserToAnomalyFilters", "AF_ID"), afId, 0)).isEmpty());
            // the task notifies from the second crossing on (notification frequency 1): two runs, made due at once
            String due = "UPDATE Task_Input SET SCHEDULE_TIME = localtimestamp WHERE SCHEDULE_ID IN (SELECT SCHEDULE_ID FROM Schedule WHERE SCHEDULE_NAME = 'Anomaly 26')";
            // Setting the schedule time to now makes the profile's task due, so it runs without
            // waiting for its 15-minute interval.
            db.execute(due);
            Criteria audit = new Criteria(new Column("AnomalyAudit", "AF_ID"), afId, 0);
            // Waits up to 100 × 100 ms, about 10 seconds, for the first run's audit row before
            // making the task due a second time.
            for (int i = 0; i < 100 && DataAccess.get("AnomalyAudit", audit).isEmpty(); i++) Thread.sleep(100);
            db.execute(due);
            // The second run is the one that mails, so the receiver is given up to 15 to deliver.
            String mail = smtp.next(15);
            // $PROFILENAME in the posted subject is replaced with the profile name, which gives
            // "Anomaly Anomaly 26".
            assertTrue(mail, mail != null && mail.contains("RCPT TO:<ops@example.com>") && mail.contains("Subject: Anomaly Anomaly 26"));
        } finally {
            // The schedule is deleted even on failure, so the task stops coming due for later
            // cases.
            db.execute("DELETE FROM Schedule WHERE SCHEDULE_NAME = 'Anomaly 26'");
        }
    }

    /** A Duration anomaly profile over the event report sums the hourly table's DURATION, a number of seconds. */
    @Test
    public void durationAnomalyProfileSumsTheHour() throws Exception {
        RelationalAPI db = RelationalAPI.getInstance();
        db.execute("DELETE FROM AnomalyFilters WHERE FILTER_NAME = 'Duration 46'");
        db.execute("DELETE FROM ReportBuildingBlock WHERE RBBNAME = 'Duration 46_anomaly'");
        // Every row with a DURATION is deleted, so the query's sum can only come from the row
        // inserted next.
        db.execute("DELETE FROM Evt_Vs_Cli_Hr WHERE DURATION IS NOT NULL");
        // device() gives the id used as RID; the 7200 seconds of the row, two hours, are over the
        // one-hour threshold.
        db.execute("INSERT INTO Evt_Vs_Cli_Hr (RID, HOUR, DURATION) VALUES (" + device("fw46") + ", date_trunc('hour', localtimestamp(0) - INTERVAL '15 MINUTE'), 7200)");
        try {
            request("createAnomaly.do", "profileType=Anomaly&action=submit&ref=settings&profileName=Duration+46&anomalyCriticality=High&anomalyAlertOwner=admin"
                    + "&firewallName=fw46&reportType=Event+Report&subReportType=Duration&subCritType=All&sumThreshold=1&sumThresholdUnit=hours&timeThreshold=1+Hour"
                    + "&queryInterval=15+Mins&notiFrequency=1&protocolValue=");
            // The profile's stored QUERY is run directly, and its first column must be exactly
            // 7200, the seconds summed as they are stored.
            String query = (String) DataAccess.get("AnomalyFilters", new Criteria(new Column("AnomalyFilters", "FILTER_NAME"), "Duration 46", 0)).getFirstValue("AnomalyFilters", "QUERY");
            try (Connection c = db.getConnection(); ResultSet rs = c.createStatement().executeQuery(query)) {
                assertTrue(query, rs.next() && rs.getLong(1) == 7200);
            }
        } finally {
            // Only the schedule is cleaned up here; the filter and building block are deleted at
            // the start of the next run.
            db.execute("DELETE FROM Schedule WHERE SCHEDULE_NAME = 'Duration 46'");
        }
    }

    /** An anomaly profile edited on its page stands once with the new threshold and its schedule; a deleted profile's name is made again. */
    @Test
    public void anomalyProfileEditedAndMadeAgain() throws Exception {
        device("fw45");
        // AFConfManager.deleteFromDB clears any profile of this name left from an earlier run.
        AFConfManager.deleteFromDB("Anomaly 45");
        String profile = "profileType=Anomaly&action=submit&ref=settings&profileName=Anomaly+45&anomalyCriticality=High&anomalyAlertOwner=admin&firewallName=fw45"
                + "&reportType=Traffic&subReportType=Total+Traffic&subCritType=All&sumThresholdUnit=MB&timeThreshold=1+Hour&queryInterval=15+Mins&notiFrequency=1";
        request("createAnomaly.do", profile + "&mode=new&sumThreshold=1");
        Criteria named = new Criteria(new Column("AnomalyFilters", "FILTER_NAME"), "Anomaly 45", 0);
        Object afId = DataAccess.get("AnomalyFilters", named).getFirstValue("AnomalyFilters", "AF_ID");
        Criteria criteria = new Criteria(new Column("AF2Criteria", "AF_ID"), afId, 0);
        // The criteria rows are counted after the first save, so the edit can be checked to
        // replace them rather than add to them.
        int criteriaRows = DataAccess.get("AF2Criteria", criteria).size("AF2Criteria");
        request("createAnomaly.do", profile + "&mode=edit&profileId=" + afId + "&sumThreshold=2");
        assertEquals(criteriaRows, DataAccess.get("AF2Criteria", criteria).size("AF2Criteria"));
        DataObject edited = DataAccess.get("AnomalyFilters", named);
        assertEquals(1, edited.size("AnomalyFilters"));
        // SUM_THRESHOLD comes back as the string "2", not as a number.
        assertEquals("2", edited.getFirstValue("AnomalyFilters", "SUM_THRESHOLD"));
        // One schedule row under the profile name shows that the edit did not add a second
        // schedule.
        assertEquals(1, DataAccess.get("Schedule", new Criteria(new Column("Schedule", "SCHEDULE_NAME"), "Anomaly 45", 0)).size("Schedule"));

        // The delete link passes the profile's AF_ID as alertName.
        request("anomalyAction.do?action=DeleteAnomaly&alertName=" + afId, null);
        assertTrue(DataAccess.get("AnomalyFilters", named).isEmpty());
        // Posting the same name again after the delete has to make exactly one new row.
        request("createAnomaly.do", profile + "&mode=new&sumThreshold=1");
        assertEquals(1, DataAccess.get("AnomalyFilters", named).size("AnomalyFilters"));
    }

    /** An anomaly profile's edit link, in the session that made it, changes nothing and shows it; its page's post stores it once, and a new profile after it stands anew. */
    @Test
    public void anomalyEditLinkShowsTheProfile() throws Exception {
        device("fw49");
        AFConfManager.deleteFromDB("Anomaly 49");
        AFConfManager.deleteFromDB("Anomaly 49b");
        String profile = "profileType=Anomaly&action=submit&ref=settings&anomalyCriticality=High&anomalyAlertOwner=admin&firewallName=fw49&reportType=Traffic+Report"
                + "&subReportType=Hits&subCritType=All&sumThresholdUnit=times&timeThreshold=1+Hour&queryInterval=15+Mins&notiFrequency=1";
        request("createAnomaly.do", profile + "&profileName=Anomaly+49&sumThreshold=5");
        Criteria named = new Criteria(new Column("AnomalyFilters", "FILTER_NAME"), "Anomaly 49", 0);
        Object afId = DataAccess.get("AnomalyFilters", named).getFirstValue("AnomalyFilters", "AF_ID");
        // The edit link is opened by hand, so that its page body can be read.
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "createAnomaly.do?mode=edit&profileID=" + afId + "&profileType=Anomaly&ref=settings&tab=alert").openConnection();
        String page = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The page must show the name, select the Hits sub-report and fill in the threshold 5 that
        // the profile was saved with.
        assertTrue(page, page.contains("value=\"Anomaly 49\"") && page.contains("<option value=\"Hits\" selected>") && page.contains("name=\"sumThreshold\" value=\"5\""));
        // Opening the edit link must not store anything, so the profile still stands once.
        assertEquals(1, DataAccess.get("AnomalyFilters", named).size("AnomalyFilters"));
        request("createAnomaly.do", profile + "&profileName=Anomaly+49&sumThreshold=6&mode=edit&profileId=" + afId);
        assertEquals("6", DataAccess.get("AnomalyFilters", named).getFirstValue("AnomalyFilters", "SUM_THRESHOLD"));
        // A new name posted after an edit in the same session has to stand as its own row, while
        // Anomaly 49 stays at one row.
        request("createAnomaly.do", profile + "&profileName=Anomaly+49b&sumThreshold=7");
        assertEquals(1, DataAccess.get("AnomalyFilters", named).size("AnomalyFilters"));
        assertEquals(1, DataAccess.get("AnomalyFilters", new Criteria(new Column("AnomalyFilters", "FILTER_NAME"), "Anomaly 49b", 0)).size("AnomalyFilters"));
    }

    /** An alert profile's edit link shows its name and criteria; its page's post stores it once, with its criteria once. */
    @Test
    public void alertEditLinkShowsTheProfile() throws Exception {
        DataAccess.delete(new Criteria(new Column("NotificationFilters", "FILTER_NAME"), "Alert 49", 0));
        String profile = "profileType=Alert&action=submit&ref=settings&profileName=Alert+49&criticality=High&alertOwner=admin&timeInMinutes=5"
                + "&applyThresholdFor=allFw&matchStatus=AND&firewallName=any&rowCount=1&searchfield1=Source&textcondition1=is&searchtext1=10.0.0.49";
        // The threshold is appended separately so that the edit post below can send a different
        // count with the same fields.
        request("createAnomaly.do", profile + "&eventCount=1");
        Criteria named = new Criteria(new Column("NotificationFilters", "FILTER_NAME"), "Alert 49", 0);
        Object nfId = DataAccess.get("NotificationFilters", named).getFirstValue("NotificationFilters", "NF_ID");
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "createAnomaly.do?mode=edit&profileID=" + nfId + "&profileType=Alert&ref=settings&tab=alert").openConnection();
        String page = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The page must show the name and refill the first criterion's search text.
        assertTrue(page, page.contains("value=\"Alert 49\"") && page.contains("name=\"searchtext1\" value=\"10.0.0.49\""));
        Criteria criteria = new Criteria(new Column("Filters2Criteria", "NF_ID"), nfId, 0);
        int criteriaRows = DataAccess.get("Filters2Criteria", criteria).size("Filters2Criteria");
        request("createAnomaly.do", profile + "&eventCount=2&mode=edit&profileId=" + nfId);
        // THRESHOLD comes back as an Integer and is compared with the int 2, unlike SUM_THRESHOLD
        // in the anomaly cases, which is compared as a string.
        assertEquals(2, DataAccess.get("NotificationFilters", named).getFirstValue("NotificationFilters", "THRESHOLD"));
        // An unchanged number of criteria rows shows that the edit replaced them rather than
        // adding to them.
        assertEquals(criteriaRows, DataAccess.get("Filters2Criteria", criteria).size("Filters2Criteria"));
    }

    /** An alert profile saved on the alert form (its Save step) opens on its edit link with its name and criteria; its page's post stores it once, with its criteria once. */
    @Test
    public void alertFormProfileEditLinkShowsTheProfile() throws Exception {
        device("fw54");
        // A second device is made so that the profile's list of firewalls has a device to leave
        // out.
        device("fw54b"); // a device the profile leaves out
        DataAccess.delete(new Criteria(new Column("NotificationFilters", "FILTER_NAME"), "Form 54", 0));
        // %7C is an encoded "|", so the firewall entry reads localhost|**|fw54; next=Save is the
        // form's Save step.
        request("createAlert.do", "alertName=Form+54&firewalls=localhost%7C**%7Cfw54&match=AND&searchfield1=Source&textcondition1=is&searchtext1=10.0.0.54"
                + "&rowCount=1&criticality=High&thresholdCount=1&timeFrame=5&applyThresholdFor=allFw&next=Save");
        Criteria named = new Criteria(new Column("NotificationFilters", "FILTER_NAME"), "Form 54", 0);
        Object nfId = DataAccess.get("NotificationFilters", named).getFirstValue("NotificationFilters", "NF_ID");
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "createAnomaly.do?mode=edit&profileID=" + nfId + "&profileType=Alert&ref=settings&tab=alert").openConnection();
        String page = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("value=\"Form 54\"") && page.contains("name=\"searchtext1\" value=\"10.0.0.54\""));
        Criteria criteria = new Criteria(new Column("Filters2Criteria", "NF_ID"), nfId, 0);
        int criteriaRows = DataAccess.get("Filters2Criteria", criteria).size("Filters2Criteria");
        // The edit goes through createAnomaly.do with the alert page's own field names, not the
        // form's, and names the device with firewallName.
        request("createAnomaly.do", "mode=edit&action=submit&profileId=" + nfId + "&profileType=Alert&ref=settings&profileName=Form+54&eventCount=2&timeInMinutes=5"
                + "&applyThresholdFor=allFw&criticality=High&alertOwner=admin&matchStatus=AND&rowCount=1&searchfield1=Source&textcondition1=is&searchtext1=10.0.0.54&firewallName=fw54");
        DataObject edited = DataAccess.get("NotificationFilters", named);
        assertEquals(1, edited.size("NotificationFilters"));
        assertEquals(2, edited.getFirstValue("NotificationFilters", "THRESHOLD"));
        assertEquals(criteriaRows, DataAccess.get("Filters2Criteria", criteria).size("Filters2Criteria"));
    }

    /** The device of that name, made when missing; gives its id. */
    private static Object device(String name) throws Exception {
        DataObject d = DataAccess.get("Resources", new Criteria(new Column("Resources", "RESOURCENAME"), name, 0));
        if (d.isEmpty()) {
            Row fw = new Row("Resources");
            fw.set("RESOURCENAME", name);
            fw.set("DISPLAYNAME", name);
            fw.set("RESOURCETYPE", "Firewall");
            d.addRow(fw);
            d = DataAccess.add(d);
        }
        return d.getFirstValue("Resources", "RESOURCEID");
    }

    /** The alert mails go to the SMTP server of the mail settings, this receiver. */
    private static void mailServer(SmtpReceiver smtp) throws Exception {
        TestDatabase.empty("MailServerSettings");
        RelationalAPI.getInstance().execute("INSERT INTO MailServerSettings (TYPE, SENDER_MAILID, SMTPSERVER, SMTPSERVERPORT, ACTIVE_TLS) VALUES ('FIREWALL', 'fw@localhost', '127.0.0.1', "
                + smtp.port() + ", 'no')");
        System.setProperty("mail.smtp.port", String.valueOf(smtp.port()));
    }

    /** The quick-start choices on the home screen are kept for every later request. */
    @Test
    public void defaultConfigurationsStored() throws Exception {
        // The action's effect is checked through two system properties, which the whole JVM sees
        // from then on.
        request("storeDefaultConfigurations.do?mode=submit", "firewall=addFirewall&alerts=addAlerts");
        assertEquals("true", System.getProperty("Firewall.addProfile"));
        assertEquals("true", System.getProperty("Firewall.addAlert"));
    }

    /** The protocols are exported as XML to the browser. */
    @Test
    public void protocolsExported() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "export.do?export=export&data=protocol").openConnection();
        assertEquals(200, c.getResponseCode());
        String xml = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The protocol list is expected to include dns, so the exported XML is checked for that
        // name.
        assertTrue(xml, xml.contains("dns"));
    }

    /** The alert export of chosen profiles holds those profiles only. */
    @Test
    public void alertExportHoldsTheChosenProfiles() throws Exception {
        String common = "profileType=Alert&action=submit&ref=settings&criticality=High&alertOwner=admin&eventCount=1&timeInMinutes=5"
                + "&applyThresholdFor=allFw&matchStatus=AND&firewallName=any&rowCount=1&searchfield1=Source&textcondition1=%3D&searchtext1=10.0.0.71";
        // Both profiles are deleted and made again, so each stands once and only the first is
        // chosen below.
        for (String name : new String[]{"Export 71", "Other 71"}) {
            DataAccess.delete(new Criteria(new Column("NotificationFilters", "FILTER_NAME"), name, 0));
            request("createAnomaly.do", common + "&profileName=" + name.replace(' ', '+'));
        }
        Object nfId = DataAccess.get("NotificationFilters", new Criteria(new Column("NotificationFilters", "FILTER_NAME"), "Export 71", 0))
                .getFirstValue("NotificationFilters", "NF_ID");
        // The chosen profile is given as its NF_ID followed by _Alert.
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "export.do?export=export&data=alert&selected=" + nfId + "_Alert").openConnection();
        String xml = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("Export 71") && !xml.contains("Other 71"));
    }

    /** The RSS feed lists each device's reports with links into them. */
    @Test
    public void rssFeedListsDeviceReports() throws Exception {
        DataAccess.delete(new Criteria(new Column("Resources", "RESOURCENAME"), "rss16", 0));
        DataObject d = DataAccess.constructDataObject();
        Row fw = new Row("Resources");
        fw.set("RESOURCENAME", "rss16");
        // The device has no DISPLAYNAME, and the feed title shows its RESOURCENAME.
        fw.set("RESOURCETYPE", "Firewall");
        d.addRow(fw);
        Object rid = DataAccess.add(d).getFirstValue("Resources", "RESOURCEID");
        // Earlier mappings of this device are removed, so the feed lists only report 4716 for it.
        DataAccess.delete(new Criteria(new Column("ResourcesToReportConfig", "RESOURCEID"), rid, 0));
        d = DataAccess.constructDataObject();
        Row map = new Row("ResourcesToReportConfig");
        map.set("RESOURCEID", rid);
        map.set("REPORTID", 4716L);
        d.addRow(map);
        DataAccess.add(d);
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "servlet/FWARssFeedServlet").openConnection();
        String rss = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The feed is XML, so the "&" in the report link appears as &amp;.
        assertTrue(rss, rss.contains("<title>rss16#traffic</title>") && rss.contains("quickReport.do?reportId=4716&amp;"));
    }

    /** The live bandwidth screen's interface speeds are stored; a speed of 0 stands for 1024. */
    @Test
    public void interfaceSpeedStored() throws Exception {
        // RID 4716 is used as a fixed device id for the interface row; no Resources row is made
        // for it.
        DataAccess.delete(new Criteria(new Column("InterfaceInfo", "RID"), 4716L, 0));
        DataObject d = DataAccess.constructDataObject();
        Row itf = new Row("InterfaceInfo");
        itf.set("RID", 4716L);
        itf.set("IF_NAME", "port16");
        d.addRow(itf);
        DataAccess.add(d);
        // upSpeed 2048 is kept as given while downSpeed 0 is stored as 1024.
        request("snmpQuery.do", "formSubmit=speed&deviceId=4716&ifName=port16&upSpeed=2048&downSpeed=0");
        DataObject r = DataAccess.get("InterfaceInfo", new Criteria(new Column("InterfaceInfo", "RID"), 4716L, 0));
        // The speeds are compared as floats with no tolerance, after reading them as any Number.
        assertEquals(2048f, ((Number) r.getFirstValue("InterfaceInfo", "IF_UPLINK_SPEED")).floatValue(), 0f);
        assertEquals(1024f, ((Number) r.getFirstValue("InterfaceInfo", "IF_DOWNLINK_SPEED")).floatValue(), 0f);
    }

    /** An interface query asked while the one before still runs (here waiting on a port with no agent) is run after it. */
    @Test
    public void snmpQueryAskedDuringAnotherIsRun() throws Exception {
        // a server stopped earlier in this JVM (DServiceStartTest) has stopped the singleton before it started
        java.lang.reflect.Field stop = com.adventnet.fa.server.SNMPQueryThread.class.getDeclaredField("stopThread");
        stop.setAccessible(true);
        stop.set(com.adventnet.fa.server.SNMPQueryThread.getInstance(), false);
        Criteria rid = new Criteria(new Column("InterfaceInfo", "RID"), 4717L, 0);
        DataAccess.delete(rid);
        // The form is left open at the SNMP port so each request can append its own.
        String form = "formSubmit=snmp&deviceId=4717&deviceIP=127.0.0.1&snmpComm=public&snmpPort=";
        // Port 1 has no agent, so this first query waits while the second is asked.
        request("snmpQuery.do", form + "1");
        // The pause lets the first query start before the second one arrives.
        Thread.sleep(500);
        // The agent's port comes from the snmp.agent.port property, 11161 when it is unset.
        request("snmpQuery.do", form + Integer.getInteger("snmp.agent.port", 11161));
        // Waits up to 150 × 200 ms, about 30 seconds, for the second query's interface row of
        // device 4717.
        for (int i = 0; i < 150 && DataAccess.get("InterfaceInfo", rid).isEmpty(); i++) Thread.sleep(200);
        assertFalse(DataAccess.get("InterfaceInfo", rid).isEmpty());
    }

    /** An interface description with one single quote, not a quoted name, is kept whole instead of ending the interface query. */
    @Test
    public void interfaceDescriptionWithOneQuoteKept() throws Exception {
        // handleSNMPDescription is private, so it is reached by reflection on the singleton.
        java.lang.reflect.Method name = com.adventnet.fa.server.SNMPQueryThread.class.getDeclaredMethod("handleSNMPDescription", String.class);
        name.setAccessible(true);
        assertEquals("Bob's uplink", name.invoke(com.adventnet.fa.server.SNMPQueryThread.getInstance(), "Bob's uplink"));
    }

    /** A device credential profile added on the rules screen is stored with its credentials. */
    @Test
    public void deviceProfileAdded() throws Exception {
        DataAccess.delete(new Criteria(new Column("DeviceInfoProfiles", "PROFILENAME"), "Profile 16", 0));
        // The credentials are posted as the rules screen sends them, with SSH chosen as the
        // protocol.
        request("addDevCrd.do?type=dProf&mode=add", "deviceInfoProfileName=Profile+16&deviceInfoProfileDesc=a+test+profile&protocol=SSH&loginName=fwadmin&password=secret&port=22");
        DataObject p = DataAccess.get("DeviceInfoProfiles", new Criteria(new Column("DeviceInfoProfiles", "PROFILENAME"), "Profile 16", 0));
        // The protocol is stored as its code, 2 for SSH.
        assertEquals(2, p.getFirstValue("DeviceInfoProfiles", "PROTOCOL"));
        // Each credential is a row of its own, keyed by the profile's DIPID and the credential's
        // name; the login is the row named loginName.
        DataObject c = DataAccess.get("DIPCredentials", new Criteria(new Column("DIPCredentials", "DIPID"), p.getFirstValue("DeviceInfoProfiles", "DIPID"), 0)
                .and(new Criteria(new Column("DIPCredentials", "CREDENTIAL_NAME"), "loginName", 0)));
        assertEquals("fwadmin", c.getFirstValue("DIPCredentials", "CREDENTIAL_VALUE"));
    }

    /** The user-IP settings screen turns the proxy and AD user mapping off. */
    @Test
    public void proxyADMappingDisabled() throws Exception {
        assertEquals(200, request("userIPConfig.do", "doAction=updateAD&submitAction=disableProxyAd&isAdProxyDisabled=true").getResponseCode());
        assertTrue(com.adventnet.fa.server.FirewallConstants.isProxyAdDisabled());
        // The mapping is turned on again, so later cases run with the default setting.
        request("userIPConfig.do", "doAction=updateAD&submitAction=disableProxyAd&isAdProxyDisabled=false");
    }

    /** A rescan on the AD import screen keeps the network's domains (the resolver's search list). */
    @Test
    public void adDomainsRescanned() throws Exception {
        DataAccess.delete(new Criteria(new Column("FADiscoveredDomains", "NAME"), "corp16.example", 0));
        File resolv = new File(System.getProperty("server.dir"), "target/resolv16.conf");
        // The file holds a single search line, the domain the rescan should keep.
        Files.write(resolv.toPath(), "search corp16.example\n".getBytes(StandardCharsets.UTF_8));
        // The resolv.conf property points the rescan at this file and is cleared in the finally,
        // while the row is checked after it.
        System.setProperty("resolv.conf", resolv.getPath());
        try {
            assertEquals(200, request("adUserImport.do", "next=rescan").getResponseCode());
        } finally {
            System.clearProperty("resolv.conf");
        }
        assertFalse(DataAccess.get("FADiscoveredDomains", new Criteria(new Column("FADiscoveredDomains", "NAME"), "corp16.example", 0)).isEmpty());
    }

    /** A device's data collection turned off on the device settings screen is stored so. */
    @Test
    public void deviceDataCollectionDisabled() throws Exception {
        DataAccess.delete(new Criteria(new Column("FAReportSettings", "RID"), 4716L, 0));
        DataObject d = DataAccess.constructDataObject();
        Row r = new Row("FAReportSettings");
        r.set("RID", 4716L);
        r.set("RBBGID", 1L);
        // The row starts enabled, so the stored false can only come from the link.
        r.set("ENABLED", true);
        d.addRow(r);
        DataAccess.add(d);
        // The link passes the current state, enabled=true, and the row ends disabled.
        request("reportSettings.do?action=ed&rid=4716&enabled=true", null);
        assertEquals(false, DataAccess.get("FAReportSettings", new Criteria(new Column("FAReportSettings", "RID"), 4716L, 0)).getFirstValue("FAReportSettings", "ENABLED"));
    }

    /** The archive settings screen keeps the hours between archive files (stored in milliseconds). */
    @Test
    public void archiveIntervalKept() throws Exception {
        request("archiveConfig.do", "updateData=true&enableArchiving=true&fileInterval=2&zipInterval=24");
        // Two hours are stored as 2 × 3,600,000 = 7,200,000 milliseconds, compared as a float with
        // no tolerance.
        assertEquals(2 * 3600000f, com.adventnet.fa.server.FirewallConstants.getArchiveFileLong(), 0f);
    }

    /** The data retention screen keeps how long archives are kept (the settings row it updates). */
    @Test
    public void archiveRetentionKept() throws Exception {
        // The value is set to -1 first, so reading 60 afterwards shows that the post wrote it.
        com.adventnet.db.api.RelationalAPI.getInstance().execute("UPDATE SystemConfigurations SET CONF_VALUE = '-1' WHERE CONF_NAME = 'archiveDWS'");
        request("dws.do", "dbDWS=-1&archiveDWS=60");
        assertEquals("60", DataAccess.get("SystemConfigurations", new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "archiveDWS", 0)).getFirstValue("SystemConfigurations", "CONF_VALUE"));
    }

    /**
     * An archive the archiver made is loaded through the archive page's load link: its lines go
     * through the parser into the record tables, and the archive is marked loaded with the days
     * its records span.
     */
    @Test
    public void archiveLoadedBackIntoRecords() throws Exception {
        String host = "10.16.0.9";
        // A single syslog traffic line in a firewall's comma-separated format; its source field is
        // the value checked in FirewallRecords at the end.
        String line = "<14>Jan  5 10:00:00 PA-220 1,2024/01/05 10:00:00,012801012345,TRAFFIC,end,2049,2024/01/05 10:00:00,"
                + "192.168.16.9,93.184.216.34,203.0.113.5,93.184.216.34,allow-web,,,web-browsing,vsys1,trust,untrust,ethernet1/2,ethernet1/1,"
                + "Log-Forwarding,2024/01/05 10:00:00,12345,1,51000,80,40000,80,0x400000,tcp,allow,5000,1200,3800,20,2024/01/05 09:59:50,10,"
                + "any,0,7000000,0x0,192.168.0.0-192.168.255.255,United States,0,12,8,tcp-fin";
        // The device and its records are deleted by address, so both the device row and every
        // record found later are from this run.
        DataAccess.delete(new Criteria(new Column("Resources", "IPADDRESS"), host, 0));
        DataAccess.delete(new Criteria(new Column("FirewallRecords", "RESOURCE"), host, 0));
        DataObject d = DataAccess.constructDataObject();
        Row fw = new Row("Resources");
        fw.set("RESOURCENAME", host);
        fw.set("DISPLAYNAME", host);
        fw.set("IPADDRESS", host);
        fw.set("RESOURCETYPE", "Firewall");
        d.addRow(fw);
        Object rid = DataAccess.add(d).getFirstValue("Resources", "RESOURCEID");
        // the parser engine and its archiver, as DServer sets them up
        FwParserEngine engine = FwParserEngine.getInstance();
        engine.init(new File(System.getProperty("server.dir", "."), "server/conf/FirewallLogParserRules.xml").getPath());
        // Archives go to a new temporary directory, given with a trailing separator.
        DataArchiver.setBaseArchiveDirectory(Files.createTempDirectory("archive").toString() + File.separator);
        DataArchiver archiver = new DataArchiver(engine.context);
        engine.setDataArchiver(archiver);
        FirewallConstants.enableArchiving(true);
        // The device licence is reset so that the new device can have its records parsed.
        FirewallLicenseManager.getInstance().resetDeviceLicense();
        // Two copies of the same line are archived under the device's address.
        archiver.archiveRecord(new Record(host, "1", line));
        archiver.archiveRecord(new Record(host, "1", line));
        Criteria ofDevice = new Criteria(new Column("FAArchivedFiles", "RID"), rid, 0);
        DataObject archived = DataAccess.get("FAArchivedFiles", ofDevice);
        // Asks the archiver for its zip file up to 100 times, 200 ms apart, until FAArchivedFiles
        // holds a row for the device.
        for (int i = 0; i < 100 && archived.isEmpty(); i++) {
            archiver.createInstantZipFile();
            Thread.sleep(200);
            archived = DataAccess.get("FAArchivedFiles", ofDevice);
        }
        archiver.shutdown();
        // STATUS 0 before the load and 2 after it are the two states this case tells apart.
        assertEquals(0L, archived.getFirstValue("FAArchivedFiles", "STATUS"));
        request("loadArchive.do?afid=" + archived.getFirstValue("FAArchivedFiles", "AFID") + "&needResp=true", null);
        Object src = null;
        // Each round flushes the writers, so buffered records reach FirewallRecords; the loop ends
        // once the source is found and the archive shows STATUS 2, or after about 20 seconds.
        for (int i = 0; i < 100 && (src == null || !Long.valueOf(2).equals(archived.getFirstValue("FAArchivedFiles", "STATUS"))); i++) {
            Thread.sleep(200);
            WriterRepository.getInstance().flushWriters();
            src = DataAccess.get("FirewallRecords", new Criteria(new Column("FirewallRecords", "RESOURCE"), host, 0)).getFirstValue("FirewallRecords", "SRC");
            archived = DataAccess.get("FAArchivedFiles", ofDevice);
        }
        assertEquals("192.168.16.9", src);
        assertEquals(2L, archived.getFirstValue("FAArchivedFiles", "STATUS"));
        // LOG_STARTTIME holds the day of the line's timestamp as a yyyy-MM-dd string.
        assertEquals("2024-01-05", archived.getFirstValue("FAArchivedFiles", "LOG_STARTTIME"));
    }

    /**
     * A remote folder named on the import screen's form (multipart, as the page submits it) is
     * listed by SFTP on a server on this machine and its file fetched; the file's lines go through
     * the parser, and the file's ImportedLogs row is complete with the lines read.
     */
    @Test
    public void remoteFolderImportedBySftp() throws Exception {
        String line = "<14>Jan  5 10:00:00 PA-220 1,2024/01/05 10:00:00,012801012345,TRAFFIC,end,2049,2024/01/05 10:00:00,"
                + "192.168.16.16,93.184.216.34,203.0.113.5,93.184.216.34,allow-web,,,web-browsing,vsys1,trust,untrust,ethernet1/2,ethernet1/1,"
                + "Log-Forwarding,2024/01/05 10:00:00,12345,1,51000,80,40000,80,0x400000,tcp,allow,5000,1200,3800,20,2024/01/05 09:59:50,10,"
                + "any,0,7000000,0x0,192.168.0.0-192.168.255.255,United States,0,12,8,tcp-fin\n";
        // The temporary directory becomes the SFTP root, so the remote folder /logs/ is its logs
        // subfolder.
        File home = Files.createTempDirectory("sftp16").toFile();
        new File(home, "logs").mkdirs();
        // Three copies of the line make the three records that ImportedLogs has to count.
        Files.write(new File(home, "logs/import16.log").toPath(), (line + line + line).getBytes(StandardCharsets.UTF_8));
        DataAccess.delete(new Criteria(new Column("ImportedLogs", "FILE_NAME"), "import16.log", 0));
        // Earlier records from this source are deleted, so the record found later is from this
        // import.
        DataAccess.delete(new Criteria(new Column("FirewallRecords", "SRC"), "192.168.16.16", 0));
        TestDatabase.empty("Resources"); // as ImportLogTest: a device the licence holds no row for takes its first line
        FwParserEngine engine = FwParserEngine.getInstance();
        engine.init(new File(System.getProperty("server.dir", "."), "server/conf/FirewallLogParserRules.xml").getPath());
        engine.setDataArchiver(new DataArchiver(engine.context));
        FirewallLicenseManager.getInstance().resetDeviceLicense();
        // Turning off sshd's Bouncy Castle provider makes it use the JDK's own security providers.
        System.setProperty("org.apache.sshd.security.provider.BC.enabled", "false");
        SshServer sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        // Port 0 lets the server pick a free port, which is read back with getPort() after
        // start().
        sshd.setPort(0);
        // The host key is kept inside the temporary home.
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(new File(home, "hostkey.ser").toPath()));
        // Only the user name and password that importRemoteFolder posts are accepted.
        sshd.setPasswordAuthenticator((user, password, session) -> "loguser".equals(user) && "logpass".equals(password));
        sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(home.toPath()));
        sshd.start();
        try {
            // The location gives the user, the host and the folder in one value.
            assertEquals(200, importRemoteFolder("SFTP", sshd.getPort(), "loguser@127.0.0.1/logs/"));
            Criteria ofFile = new Criteria(new Column("ImportedLogs", "FILE_NAME"), "import16.log", 0);
            DataObject imported = DataAccess.get("ImportedLogs", ofFile);
            Object src = null;
            // Flushes the writers each round and ends once a record is found and the file's STATUS
            // is 1007, or after about 20 seconds.
            for (int i = 0; i < 100 && (src == null || !Long.valueOf(1007).equals(imported.getFirstValue("ImportedLogs", "STATUS"))); i++) {
                Thread.sleep(200);
                WriterRepository.getInstance().flushWriters();
                src = DataAccess.get("FirewallRecords", new Criteria(new Column("FirewallRecords", "SRC"), "192.168.16.16", 0)).getFirstValue("FirewallRecords", "RESOURCE");
                imported = DataAccess.get("ImportedLogs", ofFile);
            }
            // The record's device is the remote host named on the form, not the host name inside
            // the line.
            assertEquals("127.0.0.1", src);
            assertEquals(1007L, imported.getFirstValue("ImportedLogs", "STATUS"));
            // RECORDS counts the three lines that were read.
            assertEquals(3L, imported.getFirstValue("ImportedLogs", "RECORDS"));
        } finally {
            // The server is stopped at once, even when an assertion failed.
            sshd.stop(true);
        }
    }

    /** A remote folder at the top of an FTP server (user@host/) takes the files of its subfolders. */
    @Test
    public void remoteTopFolderImportedByFtp() throws Exception {
        FakeFtpServer ftp = new FakeFtpServer();
        // Port 0 lets the FTP server pick a free control port, read back after start().
        ftp.setServerControlPort(0);
        // The user's home is the FTP root, so the location user@host/ lists from the top.
        ftp.addUserAccount(new UserAccount("loguser", "logpass", "/"));
        UnixFakeFileSystem fs = new UnixFakeFileSystem();
        fs.add(new DirectoryEntry("/logs"));
        // The only file lies in a subfolder, so an ImportedLogs row for it shows that the import
        // descended into subfolders.
        fs.add(new FileEntry("/logs/import17.log", "line\n"));
        ftp.setFileSystem(fs);
        Criteria ofFile = new Criteria(new Column("ImportedLogs", "FILE_NAME"), "import17.log", 0);
        DataAccess.delete(ofFile);
        // The parser engine is given its rules before the import, since the fetched file's lines
        // go through it.
        FwParserEngine.getInstance().init(new File(System.getProperty("server.dir", "."), "server/conf/FirewallLogParserRules.xml").getPath());
        ftp.start();
        try {
            assertEquals(200, importRemoteFolder("FTP", ftp.getServerControlPort(), "loguser@127.0.0.1/"));
            assertFalse(DataAccess.get("ImportedLogs", ofFile).isEmpty());
        } finally {
            ftp.stop();
        }
    }

    /** A profile's DNS status set to one of the three resolution options matches that option only. */
    @Test
    public void profileDnsStatusTellsTheResolutionOptionsApart() {
        ProfileInfo profile = new ProfileInfo();
        profile.setDnsStatus(ProfileInfo.RESOLVE_HOSTNAMES_USING_CACHE);
        // The option set is cache resolution, and the profile must match neither of the other two
        // options.
        assertFalse(profile.getDnsStatus().equals(ProfileInfo.DO_NOT_RESOLVE_HOSTNAMES) || profile.getDnsStatus().equals(ProfileInfo.RESOLVE_UNRESOLVED_HOSTNAMES));
    }

    /**
     * Opens the path under BASE without following redirects, so a 302 is seen as such. A non-null
     * form is posted as ISO-8859-1 bytes and its stream closed before the response is read. Bodies
     * of answers below 400 are drained, because getInputStream throws for 4xx and 5xx. The
     * connection is returned for its response code.
     */
    private static HttpURLConnection request(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        c.setInstanceFollowRedirects(false);
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        if (c.getResponseCode() < 400) {
            try (InputStream in = c.getInputStream()) {
                in.readAllBytes();
            }
        }
        return c;
    }

    /** Posts the import screen's remote folder form (user loguser, password logpass, no repeat) and gives the response code. */
    private static int importRemoteFolder(String protocol, int port, String location) throws Exception {
        String[] form = {"importType", "directory", "logtype", "remote", "protocol", protocol, "remotehostName", "127.0.0.1",
            "ftpPort", String.valueOf(port), "remoteuserName", "loguser", "remotepasswd", "logpass", "remoteTime", "0",
            "remotedirlocation", location};
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "importLog.do").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b16");
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append("--b16\r\nContent-Disposition: form-data; name=\"").append(form[i]).append("\"\r\n\r\n").append(form[i + 1]).append("\r\n");
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.append("--b16--\r\n").toString().getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }
}
