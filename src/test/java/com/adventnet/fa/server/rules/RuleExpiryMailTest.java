/*
 * Builds on the parsed Cisco device from RuleManagementApiTest and gives one of its rules a
 * schedule object with an end time. It then saves an expiry notification for that rule through the
 * rules API. A local SMTP receiver collects the mail the scheduled task sends, and the mail text
 * must name the rule, the device and the end time. Saving the same notification again must leave
 * exactly one Schedule row under the per-rule schedule name.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.SmtpReceiver;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A rule expiry notification saved through the rules API is scheduled on the task engine; its task
 * (CBWorkFlow) mails the rule's expiry to an SMTP server on this machine. Saved again, it replaces
 * its schedule.
 */
public class RuleExpiryMailTest {
    @Test
    public void expiringRuleIsMailed() throws Exception {
        // Calls the other class's setup directly; that resets its tables and sets its static rid,
        // which is read just after.
        RuleManagementApiTest.deviceWithParsedRules();
        // Clears the scheduling tables so the Schedule count at the end starts from zero.
        TestDatabase.empty("RuleExpiryNotificationSchedule", "Scheduled_Task", "Task_Input", "Schedule", "FWAConfigBackupSchedule");
        // Registers the CBWorkFlow task class only when no row of that name exists, so repeated
        // runs add no duplicate.
        RelationalAPI.getInstance().execute("INSERT INTO TaskEngine_Task (TASK_NAME, CLASS_NAME) SELECT 'CBWorkFlow', 'com.adventnet.fa.server.rules.ConfigBackupFetcherTask'"
                + " WHERE NOT EXISTS (SELECT 1 FROM TaskEngine_Task WHERE TASK_NAME = 'CBWorkFlow')");
        Long rid = RuleManagementApiTest.rid;
        // the device's rule "1" of INSIDE_OUT runs on a schedule that ends in 2030
        DataObject d = DataAccess.constructDataObject();
        // TO_DISPLAY holds a start and an end, each as a date@time pair; the expected mail shows
        // the end part with the @ turned into a space.
        d.addRow(TestDatabase.row("FirewallObjects", "RID", rid, "NAME", "until-2030", "OBJECT_TYPE", "Schedule", "TO_DISPLAY", "2024/01/01@00:00-2030/06/30@18:00"));
        DataAccess.add(d);
        // Points rule 1 of policy INSIDE_OUT at the new schedule by its NAME.
        RelationalAPI.getInstance().execute("UPDATE RuleDetails SET SCHEDULE = 'until-2030' WHERE RID = " + rid + " AND RULENAME = '1' AND POLICYID IN"
                + " (SELECT POLICYID FROM PolicyDetails WHERE POLICYNAME = 'INSIDE_OUT')");

        SmtpReceiver smtp = new SmtpReceiver();
        // Mail settings go in as JVM system properties, directing sending to the receiver's port
        // on this machine.
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", String.valueOf(smtp.port()));
        System.setProperty("mail.from", "fwa@localhost");
        try {
            // Rule numbers and mail ids are passed as JSON array strings; a beforedays value of
            // 3000 days reaches far ahead of the run, which the test relies on to get a mail
            // within the wait below.
            RuleManagementApiTest.call("saveFWAExpiryNotificationDetail", "rid", rid, "ruleNumbers", "[\"1\"]", "NotiMailId", "[\"admin@localhost\"]",
                    "NotiSubject", "Rule expiry", "expirytime", "9", "beforedays", "3000", "afterdays", "1");
            // A null result, meaning no mail came within the wait, fails the assertion below,
            // which prints the mail text as its message.
            String mail = smtp.next(30);
            assertTrue(mail, mail != null && mail.contains("Rule 1 of Device: asa is going to expire on 2030/06/30 18:00"));
            // saved again, it stands on the task engine once
            RuleManagementApiTest.call("saveFWAExpiryNotificationDetail", "rid", rid, "ruleNumbers", "[\"1\"]", "NotiMailId", "[\"admin@localhost\"]",
                    "NotiSubject", "Rule expiry", "expirytime", "9", "beforedays", "3000", "afterdays", "1");
            // The schedule name is built from the device id and rule number, e.g. rid 5 gives
            // ruleexpschedule_5_rule_1; one row after two saves shows the second save replaced the
            // first.
            assertEquals(1, DataAccess.get("Schedule", new Criteria(new Column("Schedule", "SCHEDULE_NAME"), "ruleexpschedule_" + rid + "_rule_1", 0)).size("Schedule"));
        } finally {
            // Closes the receiver even when an assertion fails.
            smtp.close();
        }
    }
}
