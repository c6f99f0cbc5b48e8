/*
 * Sets up a firewall resource with one traffic record, an anomaly profile whose query crosses its
 * threshold, and mail and SMS settings, then schedules the profile's task and checks each outcome.
 * The mail goes to a local SMTP receiver and the SMS to a temporary file named as the modem port,
 * and both are read back after the task fires. Rows are added through one data object so that link
 * rows can take the keys of the profile, mail and SMS rows built beside them. Leftovers of earlier
 * runs are cleared first, so the test can run again on the same database.
 */
package com.adventnet.fa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.SmtpReceiver;
import com.adventnet.la.util.dm.DataManagement;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.taskengine.Scheduler;

import java.io.File;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.Arrays;

import org.junit.Test;

public class AnomalyTaskTest {
    /**
     * An anomaly profile on a schedule of the task engine: when its query over the hourly table that
     * the device's records were rolled up into finds its traffic above the threshold, the task
     * (AFWorkFlow) mails the alert to the SMTP server of the mail settings, sends it to the SMS modem
     * and audits it.
     */
    @Test
    public void thresholdCrossedSendsTheAlert() throws Exception {
        // Emptying the profile, settings, link and audit tables leaves the rows added below as the
        // only ones, so the task finds one profile and the audit check reads its row.
        TestDatabase.empty("AnomalyFilters", "AFToMailSettings", "MailSettings", "AFToSmsSettings", "SmsSettings", "AF2Criteria",
                "AnomalyAudit", "MailServerSettings", "SmsServerSettings");
        // Only the rows this test owns are removed here, by name, so an earlier failed run leaves
        // no schedule, record or resource that would clash with the inserts.
        RelationalAPI.getInstance().execute("DELETE FROM Schedule WHERE SCHEDULE_NAME = 'anomaly-test'");
        RelationalAPI.getInstance().execute("DELETE FROM FirewallRecords WHERE RESOURCE = 'anomaly-fw'");
        RelationalAPI.getInstance().execute("DELETE FROM Resources WHERE RESOURCENAME = 'anomaly-fw'");
        RelationalAPI.getInstance().execute("INSERT INTO Resources (RESOURCENAME) VALUES ('anomaly-fw')");
        RelationalAPI.getInstance().execute("INSERT INTO FirewallRecords (RESOURCE, \"time\", SENT, RCVD) VALUES ('anomaly-fw', localtimestamp(0), 3000000, 1000000)");
        // The test relies on this task group to roll the inserted record up into the hourly table
        // the profile's query reads; without that step the query finds no row.
        DataManagement dm = new DataManagement();
        dm.create(null);
        dm.executeTaskGroups(Arrays.asList("ConfigurationTablePopulator-1"));
        File modem = File.createTempFile("modem", ".txt");
        try (SmtpReceiver smtp = new SmtpReceiver()) {
            DataObject d = new WritableDataObject();
            // The mail server row points at the receiver's own port, read after it opens, so the
            // alert lands where the test listens.
            row(d, "MailServerSettings", "TYPE", "FIREWALL", "SMTPSERVER", "127.0.0.1", "SMTPSERVERPORT", (long) smtp.port(), "SENDER_MAILID", "fw@localhost", "ACTIVE_TLS", "no");
            // The SMS port is the temporary file's path, so whatever the task writes to the modem
            // can be read back at the end.
            row(d, "SmsServerSettings", "TYPE", "FIREWALL", "PORT", modem.getPath());
            // SUM_THRESHOLD 1 with unit MB matches the query's bound, since 1 MB is 1024 × 1024 =
            // 1048576 bytes, and the record's 3000000 sent and 1000000 received bytes lie above
            // it.
            Row filter = row(d, "AnomalyFilters", "FILTER_NAME", "anomaly-test", "NOTIFICATION_METHOD", "email,sms", "CRITICALITY", "High",
                    "REPORT_TYPE", "Traffic", "SUB_REPORT_TYPE", "Total Traffic", "SUB_CRITERIA_TYPE", "All", "SUM_THRESHOLD", "1",
                    "SUM_THRESHOLD_UNIT", "MB", "TIME_THRESHOLD", "1 Hour", "QUERY_INTERVAL", "15 Mins", "NOTI_FREQUENCY", 1, "ENABLED", true,
                    "QUERY", "select sum(TOTAL_BYTES) as Total_Bytes from User_Vs_Bandwidth_Hr where RID = (select RESOURCEID from Resources where RESOURCENAME = 'anomaly-fw')"
                    + " having sum(TOTAL_BYTES)>1048576");
            Row mail = row(d, "MailSettings", "TO_ADDRESS", "admin@example.com", "SUBJECT", "Anomaly $PROFILENAME");
            // The link rows read AF_ID and the settings keys from rows held in the same data
            // object, which the single add below stores together.
            row(d, "AFToMailSettings", "AF_ID", filter.get("AF_ID"), "MAILSETTINGSID", mail.get("MAILSETTINGSID"));
            Row sms = row(d, "SmsSettings", "TO_NUMBER", "+100");
            row(d, "AFToSmsSettings", "AF_ID", filter.get("AF_ID"), "SMSSETTINGSID", sms.get("SMSSETTINGSID"));
            DataAccess.add(d);

            Scheduler scheduler = (Scheduler) BeanUtil.lookup("Scheduler");
            DataObject s = new WritableDataObject();
            Row schedule = row(s, "Schedule", "SCHEDULE_NAME", "anomaly-test");
            row(s, "Periodic", "SCHEDULE_ID", schedule.get("SCHEDULE_ID"), "TIME_PERIOD", 1L, "UNIT_OF_TIME", "seconds",
                    "START_DATE", new Timestamp(System.currentTimeMillis()));
            // A one-second periodic schedule starting now makes the task fire soon and then again
            // each second until the schedule is removed.
            long scheduleId = scheduler.createSchedule(s);
            DataObject input = new WritableDataObject();
            input.addRow(new Row("Task_Input"));
            scheduler.scheduleTask("anomaly-test", "AFWorkFlow", input, 0, 0);
            String received;
            // next waits for a mail up to the given limit; the finally removes the schedule even
            // when none arrives, so the task stops repeating.
            try {
                received = smtp.next(30);
            } finally {
                scheduler.removeSchedule(scheduleId);
            }
            assertNotNull("no alert mail reached the SMTP server", received);
            assertTrue(received, received.contains("RCPT TO:<admin@example.com>"));
            assertTrue(received, received.contains("Subject: Anomaly anomaly-test"));
            assertTrue(received, received.contains("3 MB"));
            // The SMS may still be being written when the mail has already come in, so the modem
            // file is read after a short pause.
            Thread.sleep(500);
            String sent = new String(Files.readAllBytes(modem.toPath()), "UTF-8");
            assertTrue(sent, sent.contains("AT+CMGS=\"+100\"") && sent.contains("anomaly-test"));
            DataObject audit = DataAccess.get("AnomalyAudit", new Criteria(new Column("AnomalyAudit", "AF_ID"), filter.get("AF_ID"), 0));
            assertEquals(1, audit.getFirstValue("AnomalyAudit", "STATUS"));
        } finally {
            modem.delete();
        }
    }

    /**
     * Takes the values as column and value pairs, so an odd count throws on the last name and a
     * name that is not a String fails the cast; the row is added to the data object and returned
     * so callers can read its keys.
     */
    static Row row(DataObject d, String table, Object... values) throws Exception {
        Row r = new Row(table);
        for (int i = 0; i < values.length; i += 2) r.set((String) values[i], values[i + 1]);
        d.addRow(r);
        return r;
    }
}
