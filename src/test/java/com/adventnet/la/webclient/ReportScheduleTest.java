/*
 * Tests report scheduling end to end with a real server. Class setup seeds a device, report
 * configs, a Rules block mapping, one firewall record and mail settings. It also loads the shipped
 * work-engine schema and starts the server with only WorkEngineService, sending mail to a local
 * SmtpReceiver. The tests submit "Once" schedule forms through ScheduleUtil and then wait on the
 * mail, the PDF file and the report's SystemStatus row. Teardown shuts the server down and clears
 * the system properties set in setup. pdfText and the mailer check are standalone helpers for
 * reading the output and building messages.
 */
package com.adventnet.la.webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.util.CreateSchema;
import com.adventnet.fa.server.SmtpReceiver;
import com.adventnet.la.util.Mailer;
import com.adventnet.mfw.Starter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import javax.mail.Message;

/**
 * A report scheduled once (the add-schedule form's "Once") runs through the work engine's
 * ReportWorkFlow: ReportTask exports the report to its PDF file, which lists the blocks of the
 * report's groups with their rows, and mails it to the report's address.
 */
public class ReportScheduleTest {
    /**
     * The receiver is shared by all tests and closed in stop.
     */
    static SmtpReceiver smtp;

    @BeforeClass
    public static void start() throws Throwable {
        TestDatabase.empty("FirewallRecords", "ReportTaskInput", "TaskToScheduleMap", "TaskDetails", "SystemStatus", "ResourcesToReportConfig",
                "ReportConfigToFilters", "ReportConfigToDF", "ReportConfig", "Resources", "MailServerSettings");
        // Schedules left by an earlier run under these task names are deleted, so the new ones can
        // be added again.
        RelationalAPI.getInstance().execute("DELETE FROM Schedule WHERE SCHEDULE_NAME IN ('WeeklyFirewallTask', 'UnmailedFirewallTask')");
        // the workflow ReportWorkFlow and the owner's key, as the shipped schema gives them (other tests empty the work-engine tables)
        try (InputStream in = new FileInputStream(new File(System.getProperty("server.dir"), "conf/FirewallAnalyzer/postgres/DatabaseSchema.conf"))) {
            new CreateSchema(RelationalAPI.getInstance().getDataSource()).createSchemas(true, false, in);
        }
        smtp = new SmtpReceiver();
        // The port is set before the server starts, so report mail reaches this receiver.
        System.setProperty("mail.smtp.port", String.valueOf(smtp.port()));
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            c.prepareStatement("INSERT INTO Resources (RESOURCEID, RESOURCENAME, RESOURCETYPE, DISPLAYNAME, LOG_FORMAT) VALUES (7301, 'edge7', 'Firewall', 'Edge firewall 7', 'Fortinet')").executeUpdate();
            c.prepareStatement("INSERT INTO ReportConfig (REPORTID, PROFILENAME, USERID, REPORTFORMAT, MAILID, SAVEREPORTAS) VALUES (7301, 'Weekly firewall', 1, 'PDF', 'ops@example.com', 'weekly')").executeUpdate();
            c.prepareStatement("INSERT INTO ResourcesToReportConfig (RESOURCEID, REPORTID) VALUES (7301, 7301)").executeUpdate();
            // Mapping the report to the Rules block group is what puts the "Rules - Top Rules"
            // block into the PDF.
            c.prepareStatement("INSERT INTO ReportConfigToRBBGMapping (REPORTID, RBBGID) SELECT 7301, RBBGID FROM ReportBuildingBlockGroup WHERE RBBGNAME = 'Rules'").executeUpdate();
            // The record is stamped with the current time, so it falls inside the report's period
            // and shows up as "Rule=allow-7301".
            c.prepareStatement("INSERT INTO FirewallRecords (RESOURCE, RULE, SRC, DST, \"time\", STARTTIME) VALUES ('edge7', 'allow-7301', '10.73.0.1', '10.73.0.2', now(), extract(epoch from now()))").executeUpdate();
            c.prepareStatement("INSERT INTO MailServerSettings (TYPE, SMTPSERVER) VALUES ('SMTP', '127.0.0.1')").executeUpdate();
        }
        File list = new File(System.getProperty("server.dir"), "target/test-services-schedule.conf");
        list.getParentFile().mkdirs();
        // The services list holds only WorkEngineService, so the server starts nothing else. The
        // services property points to this file relative to server.dir.
        Files.write(list.toPath(), "WorkEngineService=com.adventnet.workengine.service.WorkEngineService\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("services", "target/test-services-schedule.conf");
        System.setProperty("http.port", "18213");
        // All tables, schedules and properties must be in place before the server starts, since
        // its work engine begins running schedules at start.
        Starter.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        // The server is shut down before the properties are cleared and the receiver is closed, so
        // nothing is still sending mail.
        Starter.shutdown();
        System.clearProperty("http.port");
        System.clearProperty("services");
        System.clearProperty("mail.smtp.port");
        smtp.close();
    }

    @Test
    public void onceScheduleExportsAndMailsTheReport() throws Exception {
        // The path is built from REPORTID 7301 and SAVEREPORTAS "weekly". Deleting the file first
        // means an old PDF cannot pass the checks.
        File pdf = new File(System.getProperty("server.dir"), "server/reports/7301/weekly.pdf");
        pdf.delete();
        AddScheduleForm form = new AddScheduleForm();
        form.setTaskName("WeeklyFirewallTask");
        form.setProfileName("7301");
        form.setTaskType("Once");
        form.setHiddenField("true");
        // The date is given in MM-dd-yyyy form, together with a separate HH:mm:ss time.
        form.setDate5("12-17-2026");
        form.setTime5("04:00:00");
        new ScheduleUtil("FirewallAnalyzer").execute(form, "7301");

        String mail;
        do {
            // next returns null when no message arrives in time, and the null check then fails the
            // test.
            mail = smtp.next(60);
            assertNotNull("the scheduled report sent no mail", mail);
        } while (!mail.contains("RCPT TO:<ops@example.com>")); // the task engine also runs the database's other schedules
        // The report is attached as weekly.zip.
        assertTrue(mail, mail.contains("weekly.zip"));
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(pdf)) {
            assertEquals(4, in.read(head));
        }
        // A PDF file starts with the four bytes "%PDF".
        assertEquals("%PDF", new String(head, StandardCharsets.ISO_8859_1));
        String text = pdfText(pdf);
        assertTrue(text, text.contains("Rules - Top Rules") && text.contains("Rule=allow-7301"));
        // the task records its run once the mail is sent
        assertTrue(runStatus(7301, 50));
    }

    /** A report with no mail address is sent to no one, so its run is recorded as failed. */
    @Test
    public void reportWithoutMailAddressIsRecordedAsFailed() throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            c.prepareStatement("INSERT INTO ReportConfig (REPORTID, PROFILENAME, USERID, REPORTFORMAT, SAVEREPORTAS) VALUES (7302, 'Unmailed firewall', 1, 'PDF', 'unmailed')").executeUpdate();
            c.prepareStatement("INSERT INTO ResourcesToReportConfig (RESOURCEID, REPORTID) VALUES (7301, 7302)").executeUpdate();
            c.prepareStatement("INSERT INTO ReportConfigToRBBGMapping (REPORTID, RBBGID) SELECT 7302, RBBGID FROM ReportBuildingBlockGroup WHERE RBBGNAME = 'Rules'").executeUpdate();
        }
        AddScheduleForm form = new AddScheduleForm();
        form.setTaskName("UnmailedFirewallTask");
        form.setProfileName("7302");
        form.setTaskType("Once");
        form.setHiddenField("true");
        form.setDate5("12-17-2026");
        form.setTime5("04:00:00");
        new ScheduleUtil("FirewallAnalyzer").execute(form, "7302");
        // 300 tries at 200 ms each wait up to 60 s for the failed run's status row.
        assertFalse(runStatus(7302, 300));
    }

    /** The STATUS of the report's SystemStatus row, waited for up to tries x 200 ms. */
    private static boolean runStatus(long reportId, int tries) throws Exception {
        for (int i = 0; i < tries; i++) {
            try (Connection c = RelationalAPI.getInstance().getConnection();
                 PreparedStatement p = c.prepareStatement("SELECT STATUS FROM SystemStatus WHERE REPORT_ID = ?")) {
                p.setLong(1, reportId);
                try (ResultSet r = p.executeQuery()) {
                    if (r.next()) {
                        // Returns as soon as a status row appears, so the result is the first
                        // STATUS recorded for the report.
                        return r.getBoolean(1);
                    }
                }
            }
            Thread.sleep(200);
        }
        // fail throws an AssertionError, so the return after it exists only for the compiler.
        fail("no status row for the report's run");
        return false;
    }

    /** The text of the PDF's pages: its compressed content streams inflated. */
    static String pdfText(File pdf) throws Exception {
        // ISO-8859-1 maps each byte to one character, so string offsets match byte offsets and
        // getBytes restores the original bytes.
        String raw = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        StringBuilder text = new StringBuilder();
        // The search also finds "stream" inside "endstream", so each match is checked below.
        for (int at = raw.indexOf("stream"); at >= 0; at = raw.indexOf("stream", at + 1)) {
            int start = raw.indexOf('\n', at) + 1, end = raw.indexOf("endstream", start);
            // A match preceded by "end" is the tail of "endstream" and is skipped. A stream with
            // no "endstream" after it is skipped too.
            if (end < 0 || raw.startsWith("end", at - 3)) continue;
            java.util.zip.Inflater inflater = new java.util.zip.Inflater();
            inflater.setInput(raw.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
            // One inflate call fills at most this 65536-byte buffer, so only that much text is
            // read from each stream.
            byte[] out = new byte[65536];
            try {
                // Inflater expects zlib data. Streams that are not zlib data raise
                // DataFormatException and add no text.
                text.append(new String(out, 0, inflater.inflate(out), StandardCharsets.ISO_8859_1));
            } catch (java.util.zip.DataFormatException notCompressed) {
                // an image or font stream
            }
        }
        return text.toString();
    }

    /** A Cc list set on the mailer reaches the message it builds. */
    @Test
    public void mailerKeepsItsCcList() throws Exception {
        Mailer m = new Mailer();
        m.setToAddress("admin@localhost");
        m.setccAddress("audit@localhost");
        // initialize runs before constructMessage, and the Cc address is set before either of
        // them.
        m.initialize();
        m.constructMessage();
        // getRecipients returns an array, and Arrays.toString gives the expected
        // "[audit@localhost]" for a single Cc address.
        assertEquals("[audit@localhost]", Arrays.toString(m.getMailMessage().getRecipients(Message.RecipientType.CC)));
    }
}
